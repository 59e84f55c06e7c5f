/*
 * Holds the session, master LSS, master-to-subordinate volume pairs, options and action code for
 * pausing or terminating an asynchronous PPRC session. The constructor keeps its arguments as
 * given, and toStringImpl renders them with the result for NICommand.toString and log.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIAsyncPPRCPauseTerminateAction extends NIAsyncPPRCAction {
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyConsistencyGroupAction.class);

    @Override
    public void execute(NIServer server, NIClientInterface client) {
    }

    /**
     * Returns null, not an empty array, so callers must test for null before iterating.
     */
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
        // The first line is the master LSS and the session joined by a colon; a null value prints
        // as "null".
        sb.append(masterLSSID).append(":").append(sessionID).append('\n');
        sb.append("masterSubAssoc: ");
        // A null array prints "null" after the label. Otherwise each pair gets its own line, so an
        // empty array leaves the bare label.
        if (masterSubordinateAssoc == null) {
            sb.append(masterSubordinateAssoc);
        } else {
            for (int i = 0; i < masterSubordinateAssoc.length; i++) {
                sb.append('\n').append(masterSubordinateAssoc[i]);
            }
        }
        // Unlike the pairs, a null options array drops the options section entirely; when present,
        // the options sit on one line separated by spaces.
        if (options != null) {
            sb.append('\n').append("options: ");
            for (int i = 0; i < options.length; i++) {
                sb.append(options[i]).append(' ');
            }
        }
        sb.append('\n').append("results: ").append(results);
        return sb.toString();
    }

    /**
     * The arrays are stored by reference, so later changes made by the caller show up in later
     * toStringImpl output.
     */
    public NIAsyncPPRCPauseTerminateAction(NISessionID sessionID, NILSSID masterLSSID, NIResourceIDPair[] masterSubordinateAssoc, NIAsyncPPRC[] options, int action) {
        super();
        this.sessionID = sessionID;
        this.masterLSSID = masterLSSID;
        this.masterSubordinateAssoc = masterSubordinateAssoc;
        this.options = options;
        this.action = action;
    }

    private NILSSID masterLSSID;
    private NISessionID sessionID;
    private NIAsyncPPRC[] options;
    private NIAsyncPPRCResult results;
    private NIResourceIDPair[] masterSubordinateAssoc;
    /**
     * Keeps the constructor's code; NIAsyncPPRCAction.actionToString turns such a code into a
     * label, and unknown codes get the default label.
     */
    private int action;

    private static final long serialVersionUID = 1;
}
