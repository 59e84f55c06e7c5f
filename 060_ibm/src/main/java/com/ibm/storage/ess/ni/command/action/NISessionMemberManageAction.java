/*
 * Holds a session-member request for one LSS and session ID, as either an explicit list of volume
 * numbers or a first-to-last range, plus session options. The constructor that is called decides
 * the form: the list form stores the caller's array, and the range form stores the two bounds with
 * an empty array. toStringImpl relies on that empty array to choose between printing the list and
 * printing the range. results starts null and prints as "null" until it is assigned.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NISessionMemberManageAction extends NISessionAction
{
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyConsistencyGroupAction.class);
    private static final long serialVersionUID        = 1L;
    
    private NILSSID LSS;
    private NISessionID sessionID;
    /**
     * Explicit volume numbers; the range constructor sets this to an empty array, which is what
     * tells toStringImpl to print the range instead.
     */
    private int[] volume;
    private NISession[] options;
    /**
     * Range bounds, printed only when volume is null or empty; under the list constructor both
     * stay 0.
     */
    private int firstVolume;
    private int lastVolume;
    private int action;
    private NISessionResult results;
    
    /**
     * List form: keeps the array reference as given, and the bounds stay 0, so passing a null or
     * empty array prints "0-0".
     */
    public NISessionMemberManageAction(NILSSID LSS, NISessionID sessionID,
            int[] volume, NISession[] options)
    {
        this.LSS = LSS;
        this.sessionID = sessionID;
        this.volume = volume;
        this.options = options;
    }
    
    /**
     * Range form: the bounds are not checked for order, so 10 and 3 prints "10-3".
     */
    public NISessionMemberManageAction(NILSSID LSS, NISessionID sessionID,
                                       int firstVolume, int lastVolume,
                                       NISession[] options)
        {
            this.LSS = LSS;
            this.sessionID = sessionID;
            this.firstVolume = firstVolume;
            this.lastVolume = lastVolume;
            this.options = options;
            this.volume = new int[0];
            logger.debug_general("Constructor...");
    }

    @Override
    public void execute(NIServer server, NIClientInterface commandInterface)
    {
    }

    @Override
    public NIResourceID[] getResources()
    {
        return null;
    }

    public NISessionResult getResults()
    {
        return results;
    }

    public NISessionID getSessionID()
    {
        return sessionID;
    }

    /**
     * Get string representation of this object
     * @return string representation
     */
    @Override
    public String toStringImpl()
    {
        StringBuffer sb = new StringBuffer();
        // Example output: "lss:session", a newline, then "volumes: 4-7" for a range or "volumes:
        // 4, 5, 9, " for a list, including the trailing separator; options are not printed.
        sb.append(LSS).append(":").append(sessionID).append('\n');
        sb.append("volumes: ");
        // the range constructor leaves an empty volume array
        if (volume == null || volume.length == 0)
            sb.append(firstVolume).append("-").append(lastVolume);
        else
            for (int i = 0; i < volume.length; i++)
                sb.append(volume[i]).append(", ");
        
        sb.append("\nresults: ").append(results);
        return sb.toString();
    }

}
