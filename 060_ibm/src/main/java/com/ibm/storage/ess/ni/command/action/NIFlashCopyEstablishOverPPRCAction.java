/*
 * Holds a conduit LSS, volume pairs and establish options for a FlashCopy establish sent over
 * PPRC, plus a copy-result array. The constructor stores its arguments, and toStringImpl prints
 * the conduit line, then the volumes, options and results sections, for NICommand.toString and
 * log.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIFlashCopyEstablishOverPPRCAction extends NIFlashCopyAction {
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyEstablishOverPPRCAction.class);

    @Override
    public void execute(NIServer server, NIClientInterface client) {
    }

    @Override
    public NIResourceID[] getResources() {
        return null;
    }

    /**
     * Returns the stored array itself, so callers share it with this object.
     */
    public NICopyResult[] getResults() {
        return results;
    }

    @Override
    public String toStringImpl() {
        final StringBuffer sb = new StringBuffer();
        // The conduit comes first on its own line and prints as "null" if none was given.
        sb.append("conduit: ").append(conduitLSS).append('\n');
        sb.append("volumes: ");
        // A null volume array prints "null" after the label; otherwise each pair goes on its own
        // line.
        if (volumes == null) {
            sb.append(volumes);
        } else {
            for (int i = 0; i < volumes.length; i++) {
                sb.append('\n').append(volumes[i]);
            }
        }
        // Options and results follow the same rule, each under its own heading that starts on a
        // new line.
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
     * The conduit and both arrays are stored as given, with no null check or copy.
     */
    public NIFlashCopyEstablishOverPPRCAction(NILSSID conduitLSS, NIResourceIDPair[] volumes, NIFlashCopyEstablish[] options) {
        super();
        this.conduitLSS = conduitLSS;
        this.volumes = volumes;
        this.options = options;
    }

    private NILSSID conduitLSS;
    private NIResourceIDPair[] volumes;
    private NIFlashCopyEstablish[] options;
    private NICopyResult[] results;

    private static final long serialVersionUID = 1;

}
