/*
 * Holds the volume pairs and withdraw options of a FlashCopy withdraw request, and renders them
 * together with the results array as labelled text. The constructor only stores the two arrays by
 * reference. toStringImpl then writes three sections in a fixed order: volumes, options, results.
 * A null array prints as null, and each element of a non-null array gets its own line.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIFlashCopyWithdrawAction extends NIFlashCopyAction
{
    private static final Logger logger    = NILoggerFactory.getLogger(NIFlashCopyWithdrawAction.class);
    private static final long   serialVersionUID = 1L;

    private NIResourceIDPair[]  volumes;

    private NIFlashCopyWithdraw[]    options;

    private NICopyResult[]               results;

    /**
     * No null or length check is made; the volumes and options arrays are not matched against each
     * other here.
     */
    public NIFlashCopyWithdrawAction(NIResourceIDPair[] volumes, NIFlashCopyWithdraw[] options)
    {
        this.volumes = volumes;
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
     * Returns the internal array reference, not a copy.
     */
    public NICopyResult[] getResults()
    {
        return results;
    }

    @Override
    public String toStringImpl()
    {
        StringBuffer sb = new StringBuffer();
        // The first label has no leading newline, so the text starts with "volumes: ". Each later
        // label starts with "\n" to begin a new line.
        sb.append("volumes: ");
        // Null is appended as the text null. A non-null array puts each element on its own line,
        // so an empty array prints only the label.
        if(volumes == null)
        {
            sb.append(volumes);
        }
        else
        {
            for(int i = 0; i < volumes.length; i++)
                sb.append('\n').append(volumes[i]);
        }

        sb.append("\noptions: ");
        if(options == null)
        {
            sb.append(options);
        }
        else
        {
            for(int i = 0; i < options.length; i++)
                sb.append('\n').append(options[i]);
        }

        // With one result r, this section reads "results: " followed by a newline and the text of
        // r.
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
