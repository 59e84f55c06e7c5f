/*
 * Holds a source LSS, a target LSS, path-establish options and candidate connections for a PPRC
 * path establish request, along with one copy result. It renders them as text. The constructor
 * stores every argument by reference. toStringImpl prints the two LSS values joined by a colon,
 * then the options and connections one per line, then the single result.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIPPRCPathEstablishAction extends NIPPRCPathAction
{
	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCPathEstablishAction.class);
    private static final long   serialVersionUID = 1L;

    private NILSSID                        sourceLSS;

    private NILSSID                        targetLSS;

    private NIPPRCEstablishPath[]                options;

    private NIPPRCCandidateConnection[]          connections;

    private NICopyResult results;

    /**
     * No argument is checked; null values print as null in toStringImpl.
     */
    public NIPPRCPathEstablishAction(NILSSID sourceLSS,
                                      NILSSID targetLSS,
                                      NIPPRCEstablishPath[] options,
                                      NIPPRCCandidateConnection[] connections)
    {
        this.sourceLSS = sourceLSS;
        this.targetLSS = targetLSS;
        this.options = options;
        this.connections = connections;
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
     * Returns the single held result, not an array, so the value may be null.
     */
    public NICopyResult getResults()
    {
        return results;
    }

    @Override
    public String toStringImpl()
    {
        StringBuffer sb = new StringBuffer();
        // The first line has no label: a source printing as A and a target printing as B give
        // "A:B".
        sb.append(sourceLSS).append(":").append(targetLSS);
        sb.append("\noptions: ");
        // Null prints as the text null. Otherwise each option goes on its own line, and an empty
        // array prints only the label.
        if(options == null)
        {
            sb.append(options);
        }
        else
        {
            for(int i = 0; i < options.length; i++)
                sb.append('\n').append(options[i]);
        }

        sb.append("\nconnections: ");
        // Connections use the same format, one candidate per line.
        if(connections == null)
        {
            sb.append(connections);
        }
        else
        {
            for(int i = 0; i < connections.length; i++)
                sb.append('\n').append(connections[i]);
        }

        // The result is a single object appended directly, so a null result prints as "results:
        // null".
        sb.append("\nresults: ").append(results);

        return sb.toString();
    }
}
