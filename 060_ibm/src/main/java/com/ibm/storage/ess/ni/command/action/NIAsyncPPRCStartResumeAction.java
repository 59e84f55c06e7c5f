/*
 * Holds what is needed to start or resume an asynchronous PPRC session: the session, the master
 * LSS, master-to-subordinate volume pairs, options, an action code and optionally three timing
 * values. Each of the two constructors stores its arguments as given. toStringImpl renders
 * everything, timings included, for NICommand.toString and log.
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

public class NIAsyncPPRCStartResumeAction extends NIAsyncPPRCAction {
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyConsistencyGroupAction.class);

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
        sb.append(masterLSSID).append(":").append(sessionID).append('\n');
        // Each timing value is on its own labelled line and prints as a plain decimal int.
        sb.append("cgIntervalTime: ").append(cgIntervalTime).append('\n');
        sb.append("extDistConsisTime: ").append(extDistConsisTime).append('\n');
        sb.append("maxCGDrainTime: ").append(maxCGDrainTime).append('\n');
        // A null pair array prints "null" after the label; otherwise each pair goes on a new line.
        sb.append("masterSubAssoc: ");
        if (masterSubordinateAssoc == null) {
            sb.append(masterSubordinateAssoc);
        } else {
            for (int i = 0; i < masterSubordinateAssoc.length; i++) {
                sb.append('\n').append(masterSubordinateAssoc[i]);
            }
        }
        // The options heading starts with its own newline because the pair list ends without one;
        // a null options array leaves the section out.
        if (options != null) {
            sb.append("\noptions: ");
            for (int i = 0; i < options.length; i++) {
                sb.append(options[i]).append(' ');
            }
        }
        // The results line is always present and shows "null" while no result object is held.
        sb.append('\n').append("results: ").append(results);
        return sb.toString();
    }

    /**
     * Does not set the three timing fields, so they stay at the int default and print as
     * "cgIntervalTime: 0" and so on.
     */
    public NIAsyncPPRCStartResumeAction(NISessionID sessionID, NILSSID masterLSSID, NIResourceIDPair[] masterSubordinateAssoc, NIAsyncPPRC[] options, int action) {
        super();
        this.sessionID = sessionID;
        this.masterLSSID = masterLSSID;
        this.masterSubordinateAssoc = masterSubordinateAssoc;
        this.options = options;
        this.action = action;
    }

    /**
     * Stores the three timing values as given, with no range check, so negative values are kept
     * and printed as they are.
     */
    public NIAsyncPPRCStartResumeAction(NISessionID sessionID, int cgIntervalTime, int extDistConsisTime, int maxCGDrainTime, NILSSID masterLSSID, NIResourceIDPair[] masterSubordinateAssoc, NIAsyncPPRC[] options, int action) {
        super();
        this.sessionID = sessionID;
        this.cgIntervalTime = cgIntervalTime;
        this.extDistConsisTime = extDistConsisTime;
        this.maxCGDrainTime = maxCGDrainTime;
        this.masterLSSID = masterLSSID;
        this.masterSubordinateAssoc = masterSubordinateAssoc;
        this.options = options;
        this.action = action;
    }

    private NISessionID sessionID;
    private int cgIntervalTime;
    private int extDistConsisTime;
    private int maxCGDrainTime;
    private NILSSID masterLSSID;
    /**
     * Kept by reference, as are the options, so changes the caller makes after construction are
     * seen here.
     */
    private NIResourceIDPair[] masterSubordinateAssoc;
    private NIAsyncPPRC[] options;
    private int action;
    private int subordinateCount;
    private NIAsyncPPRCResult results;

    private static final long serialVersionUID = 1;
}
