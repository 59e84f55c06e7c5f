/*
 * Holds volume pairs and establish options for a FlashCopy establish, plus a per-pair copy-result
 * array. The constructor stores the inputs, and toStringImpl renders the volumes, options and
 * results sections in that order for NICommand.toString and log.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIFlashCopyEstablishAction extends NIFlashCopyAction {
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyEstablishAction.class);

    @Override
    public void execute(NIServer server, NIClientInterface client) {
    }

    @Override
    public NIResourceID[] getResources() {
        return null;
    }

    /**
     * Returns the stored array, not a copy.
     */
    public NICopyResult[] getResults() {
        return results;
    }

    @Override
    public String toStringImpl() {
        final StringBuffer sb = new StringBuffer();
        sb.append("volumes: ");
        // Each section prints "null" after its label when the array is null; otherwise it prints
        // one element per line.
        if (volumes == null) {
            sb.append(volumes);
        } else {
            for (int i = 0; i < volumes.length; i++) {
                sb.append('\n').append(volumes[i]);
            }
        }
        // For two pairs and null options and results, the text is "volumes: ", the two pairs on
        // their own lines, then "options: null" and "results: null" on separate lines.
        sb.append("\noptions: ");
        if (options == null) {
            sb.append(options);
        } else {
            for (int i = 0; i < options.length; i++) {
                sb.append('\n').append(options[i]);
            }
        }
        sb.append("\nresults: ");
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
     * Both arrays are stored by reference, and a null for either is allowed; it prints as "null".
     */
    public NIFlashCopyEstablishAction(NIResourceIDPair[] volumes, NIFlashCopyEstablish[] options) {
        super();
        this.volumes = volumes;
        this.options = options;
    }

    private NIResourceIDPair[] volumes;
    private NIFlashCopyEstablish[] options;
    private NICopyResult[] results;

    private static final long serialVersionUID = 1;

}
