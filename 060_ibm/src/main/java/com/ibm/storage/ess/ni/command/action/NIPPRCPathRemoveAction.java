/*
 * Holds a source LSS, a target LSS and path-remove options for a PPRC path remove request, along
 * with one copy result. It renders them as text. The constructor stores the arguments unchanged.
 * toStringImpl prints "source:target", then the options one per line, then the single result.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIPPRCPathRemoveAction extends NIPPRCPathAction
{
	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCPathRemoveAction.class);
    private static final long   serialVersionUID = 1L;

    private NILSSID             sourceLSS;

    private NILSSID         targetLSS;

    private NIPPRCRemovePath[]        options;

    private NICopyResult results;

    /**
     * Arguments are kept by reference without checks.
     */
    public NIPPRCPathRemoveAction(NILSSID sourceLSS, NILSSID targetLSS, NIPPRCRemovePath[] options)
    {
        this.sourceLSS = sourceLSS;
        this.targetLSS = targetLSS;
        this.options = options;
    }

    @Override
    public void execute(NIServer application, NIClientInterface client)
    {
    }

    @Override
    public NIResourceID[] getResources()
    {
        return null;
    }

    /**
     * Returns the one held result, which may be null.
     */
    public NICopyResult getResults()
    {
        return results;
    }

    @Override
    public String toStringImpl()
    {
        StringBuffer sb = new StringBuffer();
        // The unlabelled first line joins the two LSS values with a colon.
        sb.append(sourceLSS).append(":").append(targetLSS);
        sb.append("\noptions: ");
        // Null prints as the text null. Otherwise there is one line per option, and an empty array
        // shows only the label.
        if(options == null)
        {
            sb.append(options);
        }
        else
        {
            for(int i = 0; i < options.length; i++)
                sb.append('\n').append(options[i]);
        }

        // A single result is appended directly, and null prints as "null".
        sb.append("\nresults: ").append(results);

        return sb.toString();
    }
}
