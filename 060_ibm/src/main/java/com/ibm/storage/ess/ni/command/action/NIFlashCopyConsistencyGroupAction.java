/*
 * Holds the source LSS list for a FlashCopy consistency-group action plus a copy-result array.
 * toStringImpl renders both lists for NICommand.toString and log.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIFlashCopyConsistencyGroupAction extends NIFlashCopyAction {
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyConsistencyGroupAction.class);

    @Override
    public void execute(NIServer server, NIClientInterface client) {
    }

    /**
     * Returns null, so callers must test for it before iterating.
     */
    @Override
    public NIResourceID[] getResources() {
        return null;
    }

    /**
     * Returns the array itself, not a copy, so changes a caller makes to its elements are seen by
     * this object.
     */
    public NICopyResult[] getResults() {
        return results;
    }

    @Override
    public String toStringImpl() {
        final StringBuffer sb = new StringBuffer();
        sb.append("sourceLSS: ");
        // A null array prints "null" after the label, while each element of a non-null array goes
        // on its own line; for two LSSs this gives "sourceLSS: ", then one line per LSS.
        if (sourceLSS == null) {
            sb.append(sourceLSS);
        } else {
            for (int i = 0; i < sourceLSS.length; i++) {
                sb.append('\n').append(sourceLSS[i]);
            }
        }
        sb.append("\nresults: ");
        // Handled the same way as the sources: "null" for a missing array, and the bare label for
        // an empty one.
        if (results == null) {
            sb.append(results);
        } else {
            for (int i = 0; i < results.length; i++) {
                sb.append('\n').append(results[i]);
            }
        }
        return sb.toString();
    }

    /**
     * The array is kept by reference, and results stays null until something assigns it.
     */
    public NIFlashCopyConsistencyGroupAction(NILSSID[] sourceLSS) {
        super();
        this.sourceLSS = sourceLSS;
    }

    private NILSSID[] sourceLSS;
    private NICopyResult[] results;

    private static final long serialVersionUID = 1;
}
