/*
 * Holds the inputs of a FlashCopy withdraw request sent through a conduit LSS: the conduit, the
 * volume pairs and the withdraw options. It renders them, plus the results array, as text. The
 * constructor stores all three references unchanged. toStringImpl prints a conduit line first,
 * then the volumes, options and results sections in that order. A null array prints as null, and
 * each element of a non-null array gets its own line.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIFlashCopyWithdrawOverPPRCAction extends NIFlashCopyAction
{
	private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyWithdrawOverPPRCAction.class);
    private static final long  serialVersionUID = 1L;

    private NILSSID conduitLSS;

    private NIResourceIDPair[]  volumes;

    private NIFlashCopyWithdraw[]    options;

    private NICopyResult[]               results;

    /**
     * Arguments are stored as given, so null values reach toStringImpl, where they print as null.
     */
    public NIFlashCopyWithdrawOverPPRCAction(NILSSID conduitLSS, NIResourceIDPair[] volumes, NIFlashCopyWithdraw[] options)
    {
        this.conduitLSS = conduitLSS;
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
     * Returns the held results array directly, so changes made through it are visible to
     * toStringImpl.
     */
    public NICopyResult[] getResults()
    {
        return results;
    }

    @Override
    public String toStringImpl()
    {
        StringBuffer sb = new StringBuffer();

        // The explicit trailing newline puts the volumes label on the line after the conduit.
        sb.append("conduit: ").append(conduitLSS).append('\n');

        sb.append("volumes: ");
        // A null array prints as the text null. Otherwise one line per pair follows the label, and
        // an empty array leaves the label with nothing after it.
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

        // With two results, this section is "results: " followed by two lines, one for each
        // result.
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
