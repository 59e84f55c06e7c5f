/*
 * Turns a raw PPRC path-state value into a two-valued path state and a reason code, and keeps the
 * raw value for callers that want it. The constructor picks between two modes. Outside 2105 mode,
 * a state of 0x13 is first folded into 0x0C, and then setPPRCPathStatus derives both outputs. In
 * 2105 mode the same mapping runs, but for any state other than 0x00, 0x01 or 0x0C the reason code
 * is then replaced by the raw state itself. Getters return the stored fields unchanged, and
 * toString joins state and reason code for logging.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathStatus;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NILogicalPPRCPathStatusImpl implements Serializable, NILogicalPPRCPathStatus
{
    private static final long serialVersionUID = 1L;
    
    private static final Logger logger = NILoggerFactory.getLogger(NILogicalPPRCPathImpl.class);

    private static final int PATH_STATE_NONE = 0x00;

    private static final int PATH_ESTABLISHED_ESCON = 0x01;

    private static final int PATH_ESTABLISHED_FCP = 0x0C;

    private static final int PATH_ESTABLISHED_FCP_MC = 0x13;
    
    /**
     * Derived state: 1 when the raw value is 0x01 or 0x0C, otherwise 2; the initial -1 is always
     * replaced, since both constructors end up in setPPRCPathStatus.
     */
    private int PPRCPathStatus = UNKNOWN_PATHSTATUS;
    
    /**
     * Holds -1 for an established path and 0 for state 0x00; otherwise it holds a code computed
     * from the raw state, or in 2105 mode the raw state itself.
     */
    private int reasonCode = UNKNOWN_PATHSTATUS;  

    /**
     * Raw state after any folding, so a 0x13 read outside 2105 mode is stored here as 0x0C.
     */
    private int PPRCPathStatus2105;

    public static final int UNKNOWN_PATHSTATUS = -1;

    /**
     * A path state read outside 2105 mode.
     */
    public NILogicalPPRCPathStatusImpl(int ni_pathState)
    {
        this(ni_pathState, false);
    }


    public NILogicalPPRCPathStatusImpl(int ni_pathState, boolean only2105Mode)
    {
        if (!only2105Mode)
        {
            // Folding 0x13 into 0x0C makes it count as an established FCP path, giving status 1
            // and reason -1.
            if(ni_pathState == PATH_ESTABLISHED_FCP_MC)
            {
                ni_pathState = PATH_ESTABLISHED_FCP;
            }

            setPPRCPathStatus(ni_pathState);
        }
        else
        {
            setPPRCPathStatus(ni_pathState);

            // Overrides the mapped reason code with the raw state, so 0x0A gives reason 10 here
            // instead of 255, and an unfolded 0x13 gives reason 19 with status 2.
            if (ni_pathState != PATH_ESTABLISHED_ESCON && ni_pathState != PATH_ESTABLISHED_FCP
                    && ni_pathState != PATH_STATE_NONE)
            {
                reasonCode = ni_pathState;
            }
        }
    }

    private void setPPRCPathStatus(int ni_pathState)
    {
        PPRCPathStatus2105 = ni_pathState;

        /*
         * Values for pathState: 0 - none, 1 - established, ESCON pairs,
         * 12 - established, FCP pairs. Any other value is an error that is
         * mapped to a reason code.
         */

        if (PPRCPathStatus2105 == PATH_ESTABLISHED_ESCON)
        {
            PPRCPathStatus = 1;
            reasonCode = -1;
        }
        else if (PPRCPathStatus2105 == PATH_ESTABLISHED_FCP)
        {
            PPRCPathStatus = 1;
            reasonCode = -1;
        }
        else if (PPRCPathStatus2105 == PATH_STATE_NONE)
        {
            PPRCPathStatus = 2;
            reasonCode = PATH_STATE_NONE;
        }
        else // unknown error
        {
            PPRCPathStatus = 2;
            switch (PPRCPathStatus2105)
            {
            // These four raw states get fixed reason codes counting down from 255 instead of the
            // nibble arithmetic in the default branch.
            case 0x0A:
                reasonCode = 255;
                break;
            case 0x1A:
                reasonCode = 254;
                break;
            case 0x1B:
                reasonCode = 253;
                break;
            case 0x1C:
                reasonCode = 252;
                break;
            default:
                // Subtracts six for each unit of the high nibble, which turns hex digits that
                // spell a decimal number into that number: 0x25 is 37, its high nibble is 2, and
                // 37 - 12 = 25.
                reasonCode = ((PPRCPathStatus2105 & 0xf0) >>> 4) * 6;
                reasonCode = PPRCPathStatus2105 - reasonCode;
            }
        }
    }

    public int getReasonCode()
    {
        return reasonCode;
    }

    public int getPathState()
    {
        return PPRCPathStatus;
    }
    
    public int get2105PathState()
    {
        return PPRCPathStatus2105;
    }
    
    public String toString()
    {
        try
        {
            StringBuffer path = new StringBuffer();
            path.append(":PPRCPathStatus:");
            path.append(PPRCPathStatus);
            path.append("PPRCPath ReasonCode:");
            path.append(reasonCode);
            return path.toString();
        }
        catch (Exception e)
        {
            // Logs the exception and returns a placeholder so that toString itself never throws.
            logger.throwable(e);
            return "ERROR";
        }
    }

}
