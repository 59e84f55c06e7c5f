package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * Turns a PPRC status code into a relationship state value (the values listed at getStateValue)
 * and a suspend reason. Primary volumes get 1, 2 or 4; secondary volumes get 8, 16 or 32.
 */
public class NIPPRCStateImpl implements NIPPRCState, Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;
    private static final Logger logger = NILoggerFactory.getLogger(NIPPRCStateImpl.class);
    private int relationshipState = -1;
    private int suspendReason = -1;
  
    private static final int NOT_PART_OF_REMOTE_COPY_PAIR = 0;
    private static final int FULL_DUPLEX = 2;
    private static final int COPY_PENDING = 1;
    private static final int REMOTE_COPY_PENDING = 13;
    

    /**
     * Any code not listed below leaves both fields at -1 and logs a warning. For example, byteData
     * 5 with isPrimary false gives state 32 and suspendReason 5.
     */
    public NIPPRCStateImpl(int byteData, boolean isPrimary)
    {
    	suspendReason = -1;
    	relationshipState = -1;
        switch (byteData)
        {
            // Simplex ignores isPrimary: the state is 0 on both sides.
            case NOT_PART_OF_REMOTE_COPY_PAIR:
            	relationshipState = 0;
            	suspendReason = 12;
            	    break; 
            case COPY_PENDING:
           	  suspendReason = 1;
           	  if (isPrimary)
           	  {
           	    relationshipState = 2;
           	  }
           	  else
           	  {
           	    relationshipState = 16;
           	  }
                break;
            // This reports the same state as copy pending; only the suspend reason 13 differs.
            case REMOTE_COPY_PENDING:
           	  suspendReason = 13;
           	  if (isPrimary)
           	  {
           	    relationshipState = 2;
           	  }
           	  else
           	  {
           	    relationshipState = 16;
           	  }
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 15:
            case 16:
            case 18:
           	  // For these suspended codes the raw code itself becomes the suspend reason.
           	  suspendReason = byteData;
            	  if (isPrimary)
            	  {
            	    relationshipState = 4;
            	  } 
            	  else
            	  {
            	    relationshipState = 32;
            	  }
                break;
            case FULL_DUPLEX:
           	  // Full duplex gets suspend reason 1, as copy pending does, rather than -1.
           	  suspendReason = 1;
           	  if (isPrimary)
           	  {
           	    relationshipState = 1;
           	  }
           	  else
           	  {
           	    relationshipState = 8;
           	  }
                break;
            // Code 12 is also a suspended state, but its reason is the fixed value 3852 rather
            // than the code.
            case 12:
           	  suspendReason = 3852;
           	  if (isPrimary)
           	  {
           	    relationshipState = 4;
           	  } 
           	  else 
           	  {
           	    relationshipState = 32;
           	  }
           	  break;
            default:
           	  // relationshipState stays -1, so every is-method returns false and toString shows
           	  // UNKNOWN STATE.
           	  suspendReason = -1;
               logger.warning("Unknown PPRC state -- " + byteData);
                break;
        }
    }

    /**
     * The values are stored without checks, so the is-methods only match if stateValue is one of
     * the values listed at getStateValue.
     */
    public NIPPRCStateImpl(int stateValue, int suspendReason)
    {
        this.relationshipState = stateValue;
        this.suspendReason = suspendReason;
    }

    /**
     * Returns the suspend reason for suspended pairs
     */
    public int getSuspendReason()
    {
        return this.suspendReason;
    }

    /**
     * Returns the relationship state value:
     * 
     * 0= Simplex (not part of a remote copy pair), 1= Full duplex,
     * 2= Copy pending, 4= Suspended, 8= Secondary full duplex,
     * 16= Secondary copy pending, 32= Secondary suspended
     */
    public int getStateValue()
    {
        return this.relationshipState;
    }

    /**
     * This method will return a boolean determining whether or not the current
     * LSS is in Full Duplex state
     */
    public boolean isFullDuplex()
    {
        return relationshipState == 1;
    }

    /**
     * This method will return a boolean determining whether or not the current
     * LSS is in Primary Copy Pending state
     */
    public boolean isCopyPending()
    {
        return relationshipState == 2;
    }

    /**
     * This method will return a boolean determining whether or not the current
     * LSS is in Primary Suspended state
     */
    public boolean isSuspended()
    {
        return relationshipState == 4;
    }

    /**
     * This method will return a boolean determining whether or not the current
     * LSS is in Secondary Full Duplex state
     */
    public boolean isSecondaryFullDuplex()
    {
        return relationshipState == 8;
    }

    /**
     * This method will return a boolean determining whether or not the current
     * LSS is in Secondary Pending state
     */
    public boolean isSecondaryCopyPending()
    {
        return relationshipState == 16;
    }

    /**
     * This method will return a boolean determining whether or not the current
     * LSS is in Secondary Suspend state
     */
    public boolean isSecondarySuspended()
    {
        return relationshipState == 32;
    }

    
    /**
     * All fields are primitives, so the shallow copy is fully independent of the original. Returns
     * null only if cloning throws.
     */
    public Object clone() 
    {
        try
        {
            NIPPRCStateImpl clonedObj = (NIPPRCStateImpl)super.clone();
            return clonedObj;
        }
        catch (CloneNotSupportedException ex)
        {
          logger.throwable(ex);
        }
        return null;
    }
    
    public String toString()
    {
        String relationshipStateString = "";

        // check for simplex
        if (this.getStateValue() == NOT_PART_OF_REMOTE_COPY_PAIR)
        {
          relationshipStateString = "NOT_PART_OF_REMOTE_COPY_PAIR";
        }
        // check for copy pending
        else if (isCopyPending())
        {
          relationshipStateString = "COPY_PENDING";
        }
        // check for full duplex
        else if (isFullDuplex())
        {
          relationshipStateString = "FULL_DUPLEX";
        }
        // check for Suspended
        else if (isSuspended())
        {
          relationshipStateString = "SUSPENDED";
        }
        // check for secondary copy pending
        else if (isSecondaryCopyPending())
        {
          relationshipStateString = "SECONDARY_COPY_PENDING";
        }
        // check for secondary full duplex
        else if (isSecondaryFullDuplex())
        {
          relationshipStateString = "SECONDARY_FULL_DUPLEX";
        }
        // check for secondary suspended
        else if (isSecondarySuspended())
        {
          relationshipStateString = "SECONDARY_SUSPENDED";
        }
        // should never get here unless there is an error
        else
        {
          relationshipStateString = "UNKNOWN STATE";
        }

        StringBuffer buffer = new StringBuffer("NIPPRCStateImpl [");
        buffer.append("state = " + relationshipStateString + ", ");
        buffer.append("suspendReason = " + getSuspendReason() + ", ");
        buffer.append("relationshipState= " + relationshipState + "]");
        return buffer.toString();
    }
}
