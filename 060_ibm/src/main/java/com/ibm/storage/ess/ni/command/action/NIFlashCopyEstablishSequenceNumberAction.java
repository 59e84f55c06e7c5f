/*
 * Holds volume pairs, establish options and a long sequence number for a FlashCopy establish, plus
 * a copy-result array. The constructor stores the inputs, and toStringImpl prints volumes,
 * options, the sequence number and results in that order for NICommand.toString and log.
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

public class NIFlashCopyEstablishSequenceNumberAction extends NIFlashCopyAction {
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyEstablishSequenceNumberAction.class);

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
        // A null array prints "null" after the label; otherwise each pair goes on a new line.
        if (volumes == null) {
            sb.append(volumes);
        } else {
            for (int i = 0; i < volumes.length; i++) {
                sb.append('\n').append(volumes[i]);
            }
        }
        sb.append("\noptions: ");
        // Options follow the same rule: "null" for a missing array, one per line otherwise.
        if (options == null) {
            sb.append(options);
        } else {
            for (int i = 0; i < options.length; i++) {
                sb.append('\n').append(options[i]);
            }
        }
        // The long is joined into the string as a decimal, so 42 gives the line "sequenceNumber:
        // 42", placed between the options and the results.
        sb.append("\nsequenceNumber: " + sequenceNumber);
        sb.append("\nresults: ");
        // The results section is last and reads "results: null" while no array is held.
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
     * Any long is accepted, including 0 or a negative value. The arrays are stored by reference.
     */
    public NIFlashCopyEstablishSequenceNumberAction(NIResourceIDPair[] volumes, NIFlashCopyEstablish[] options, long sequenceNumber) {
        super();
        this.volumes = volumes;
        this.options = options;
        this.sequenceNumber = sequenceNumber;
    }

    private NIResourceIDPair[] volumes;
    private NIFlashCopyEstablish[] options;
    private NICopyResult[] results;
    /**
     * Set only by the constructor in this class, and shown by toStringImpl between options and
     * results.
     */
    private long sequenceNumber;

    private static final long serialVersionUID = 1;
}
