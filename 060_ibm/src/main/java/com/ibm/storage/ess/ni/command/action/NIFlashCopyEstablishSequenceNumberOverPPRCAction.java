/*
 * Holds the inputs of a FlashCopy establish request sent through a conduit LSS and tagged with a
 * sequence number, and turns them into readable text. The constructor stores the conduit, the
 * volume pairs, the options and the sequence number. toStringImpl reads those fields, plus the
 * results array, into labelled sections separated by newlines. The constructor keeps the caller's
 * arrays by reference, so changes the caller makes to them later show up in the text.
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

public class NIFlashCopyEstablishSequenceNumberOverPPRCAction extends NIFlashCopyAction
{
    private static final Logger logger    = NILoggerFactory.getLogger(NIFlashCopyEstablishSequenceNumberOverPPRCAction.class);
    /**
     * Fixed serialization version; if it is changed, instances serialized under the old value no
     * longer deserialize.
     */
    private static final long   serialVersionUID = 1L;

    private NILSSID             conduitLSS;                  // Conduit

    private NIResourceIDPair[]  volumes;

    private NIFlashCopyEstablish[]    options;

    /**
     * @uml.property name="sequenceNumber"
     */
    private long                sequenceNumber;

    private NICopyResult[]               results;

    /**
     * Nothing is checked or copied here; null or empty arrays are accepted and show up as such in
     * toStringImpl.
     */
    public NIFlashCopyEstablishSequenceNumberOverPPRCAction(NILSSID conduitLSS, NIResourceIDPair[] volumes, NIFlashCopyEstablish[] options, long sequenceNumber)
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
     * Returns the held array itself rather than a copy, so a caller who edits its elements also
     * changes what toStringImpl prints.
     */
    public NICopyResult[] getResults()
    {
        return results;
    }

    @Override
    public String toStringImpl()
    {
        StringBuffer sb = new StringBuffer();

        // The conduit line ends with an explicit newline, so the volumes label that follows starts
        // on its own line.
        sb.append("conduit: ").append(conduitLSS).append('\n');

        sb.append("volumes: ");
        // A null array is appended as a null reference, which StringBuffer writes as the text
        // null. Otherwise each element goes on a new line under the label, so an empty array
        // leaves the label alone with nothing after it. Two pairs give "volumes: " followed by two
        // lines, one per pair.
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
        // The long is printed in decimal after the label; a value of 42 gives the line
        // "sequenceNumber: 42".
        sb.append("\nsequenceNumber: " + sequenceNumber);

        sb.append("\nresults: ");
        if(results == null)
        {
            sb.append(results);
        }
        else
        {
            // Results are printed one per line, the same way as volumes and options.
            for(int i = 0; i < results.length; i++)
                sb.append('\n').append(results[i]);
        }

        return sb.toString();
    }
}
