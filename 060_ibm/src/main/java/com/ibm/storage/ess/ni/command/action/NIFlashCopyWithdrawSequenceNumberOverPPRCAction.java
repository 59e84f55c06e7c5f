/*
 * Holds the conduit LSS, volume pairs, withdraw options and sequence number of a FlashCopy
 * withdraw request sent through that conduit, and renders them with the results array as text. The
 * constructor stores each value unchanged, keeping the arrays by reference. toStringImpl writes
 * the conduit line, then the volumes, the sequence number, the options and the results, in that
 * order. Null arrays print as null, and each element of a non-null array gets its own line.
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

public class NIFlashCopyWithdrawSequenceNumberOverPPRCAction extends NIFlashCopyAction
{
    private static final Logger logger    = NILoggerFactory.getLogger(NIFlashCopyWithdrawSequenceNumberOverPPRCAction.class);
    private static final long   serialVersionUID = 1L;

    private NILSSID conduitLSS;

    private NIResourceIDPair[]  volumes;

    private NIFlashCopyWithdraw[]    options;

    /**
     * @uml.property name="sequenceNumber"
     */
    private long                sequenceNumber;

    private NICopyResult[]               results;

    /**
     * Nothing is checked: null arrays and any long value are accepted and printed as they are.
     */
    public NIFlashCopyWithdrawSequenceNumberOverPPRCAction(NILSSID conduitLSS, NIResourceIDPair[] volumes, NIFlashCopyWithdraw[] options, long sequenceNumber)
    {
    	this.conduitLSS = conduitLSS;
        this.volumes = volumes;
        this.options = options;
        this.sequenceNumber = sequenceNumber;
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
     * Returns the same array the object holds, so edits made through it change later toStringImpl
     * output.
     */
    public NICopyResult[] getResults()
    {
        return results;
    }

    @Override
    public String toStringImpl()
    {
        StringBuffer sb = new StringBuffer();

        // The trailing newline starts the volumes section on a new line.
        sb.append("conduit: ").append(conduitLSS).append('\n');

        sb.append("volumes: ");
        // Null is written as the text null. Otherwise each pair goes on its own line, and an empty
        // array shows only the label.
        if(volumes == null)
        {
            sb.append(volumes);
        }
        else
        {
            for(int i = 0; i < volumes.length; i++)
                sb.append('\n').append(volumes[i]);
        }

        // The sequence number is placed between volumes and options; a value of 0 prints as
        // "sequenceNumber: 0".
        sb.append("\nsequenceNumber: " + sequenceNumber);
        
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

        // Results close the text, formatted the same way as the earlier arrays.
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
