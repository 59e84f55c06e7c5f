/*
 * Holds the session, subordinate LSS, master ESS and options for starting the subordinate side of
 * an asynchronous PPRC session. The constructor stores them, and toStringImpl renders the master
 * ESS, session, options and result for NICommand.toString and log.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIAsyncPPRCStartSubordinateAction extends NIAsyncPPRCAction {
    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCStartSubordinateAction.class);

    @Override
    public void execute(NIServer server, NIClientInterface client) {
    }

    @Override
    public NIResourceID[] getResources() {
        return null;
    }

    public NIAsyncPPRCResult getResults() {
        return results;
    }

    public NISessionID getSessionID() {
        return sessionID;
    }

    @Override
    public String toStringImpl() {
        final StringBuffer sb = new StringBuffer();
        // The header is the master ESS and the session joined by a colon; the subordinate LSS is
        // not part of this text.
        sb.append(masterESSID).append(":").append(sessionID).append('\n');
        // The header already ends in a newline and the heading adds another, so a blank line comes
        // before the options. A null array leaves the section out.
        if (options != null) {
            sb.append("\noptions: ");
            for (int i = 0; i < options.length; i++) {
                sb.append(options[i]).append(' ');
            }
        }
        // The results line always appears and reads "results: null" until a result object is held.
        sb.append('\n').append("results: ").append(results);
        return sb.toString();
    }

    /**
     * Unlike the pause/terminate and start/resume actions, this takes no action code. The options
     * array is stored by reference.
     */
    public NIAsyncPPRCStartSubordinateAction(NISessionID sessionID, NILSSID subordinateLSSID,
                                             NIESSID masterESSID, NIAsyncPPRC[] options) {
        super();
        this.sessionID = sessionID;
        this.subordinateLSSID = subordinateLSSID;
        this.masterESSID = masterESSID;
        this.options = options;
    }

    /**
     * Stored by the constructor, but unlike the master ESS it is not shown by toStringImpl.
     */
    private NILSSID subordinateLSSID;
    private NISessionID sessionID;
    private NIAsyncPPRC[] options;
    private NIESSID masterESSID;
    private NIAsyncPPRCResult results;

    private static final long serialVersionUID = 1;

}
