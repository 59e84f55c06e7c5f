/*
 * Holds the session, subordinate LSS, master ESS, options and action code for terminating the
 * subordinate side of an asynchronous PPRC session. The constructor stores them as given, and
 * toStringImpl renders the master ESS, session, options and result for NICommand.toString and log.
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

public class NIAsyncPPRCTerminateSubordinateAction extends NIAsyncPPRCAction {
    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCTerminateSubordinateAction.class);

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
        // The header is the master ESS and the session joined by a colon; null parts print as
        // "null".
        sb.append(masterESSID).append(":").append(sessionID).append('\n');
        // The header ends in a newline and the heading starts with one, so a blank line comes
        // before the options. A null array omits the section, and the options are separated by
        // spaces.
        if (options != null) {
            sb.append("\noptions: ");
            for (int i = 0; i < options.length; i++) {
                sb.append(options[i]).append(' ');
            }
        }
        sb.append('\n').append("results: ").append(results);
        return sb.toString();
    }

    /**
     * The action code is stored without checking; NIAsyncPPRCAction.actionToString maps an unknown
     * code to its default label.
     */
    public NIAsyncPPRCTerminateSubordinateAction(NISessionID sessionID, NILSSID subordinateLSSID, NIESSID masterESSID, NIAsyncPPRC[] options, int action) {
        super();
        this.sessionID = sessionID;
        this.subordinateLSSID = subordinateLSSID;
        this.masterESSID = masterESSID;
        this.options = options;
        this.action = action;
    }
    private NILSSID subordinateLSSID;
    private NISessionID sessionID;
    private NIAsyncPPRC[] options;
    private NIESSID masterESSID;
    private NIAsyncPPRCResult results;
    /**
     * Takes an NIAsyncPPRCAction code, but toStringImpl does not include it in the text.
     */
    private int action;

    private static final long serialVersionUID = 1;

}
