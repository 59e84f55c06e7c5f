/*
 * Holds an array of LSS pairs for a PPRC freeze request, and renders them with the results array
 * as text. The constructor keeps the array reference as passed. toStringImpl prints the pairs
 * under the sourceLSS label, then the results, with one element per line and null arrays shown as
 * null.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIPPRCFreezeAction extends NIPPRCAction
{
	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCFreezeAction.class);
    private static final long   serialVersionUID = 1L;

    private NIResourceIDPair[]       lss;

    private NICopyResult[]           results;

    /**
     * The array is stored without a null check or copy.
     */
    public NIPPRCFreezeAction(NIResourceIDPair[] lss)
    {
        this.lss = lss;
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
     * Returns the internal results array directly.
     */
    public NICopyResult[] getResults()
    {
        return results;
    }

    @Override
    public String toStringImpl()
    {
        StringBuffer sb = new StringBuffer();
        // The pair array is labelled "sourceLSS: " in the output.
        sb.append("sourceLSS: ");
        // Null prints as the text null. Otherwise each pair goes on its own line, and an empty
        // array shows only the label.
        if(lss == null)
        {
            sb.append(lss);
        }
        else
        {
            for(int i = 0; i < lss.length; i++)
                sb.append('\n').append(lss[i]);
        }

        // Results follow in the same format.
        sb.append("\nresults: ");
        if(results == null)
        {
            sb.append(results);
        }
        else
        {
            for(int i = 0; i < results.length; i++)
                sb.append('\n').append(results[i]);
        }

        return sb.toString();
    }
}
