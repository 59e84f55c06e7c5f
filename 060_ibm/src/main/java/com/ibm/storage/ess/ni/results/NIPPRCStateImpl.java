/*
 * Describes a PPRC relationship as one state code plus a suspend reason. One constructor decodes a
 * raw status value and the side being reported, choosing a source code (1, 2, 4) or its secondary
 * counterpart (8, 16, 32). The other constructor stores both values as given. Each is-method tests
 * for one exact code, and toString turns the code into a name.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NIPPRCStateImpl implements NIPPRCState, Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = NILoggerFactory
            .getLogger(NIPPRCStateImpl.class);

    /**
     * -1 means the raw value was not recognised; 0 means not part of a pair.
     */
    private int relationshipState = -1;

    private int suspendReason = -1;

    private static final int NOT_PART_OF_REMOTE_COPY_PAIR = 0x0000;

    private static final int FULL_DUPLEX = 0x0002;

    private static final int COPY_PENDING = 0x0001;

    private static final int REMOTE_COPY_PENDING = 0x000D;

    /*
     * Relationship state values: 1 full duplex, 2 copy pending, 4 suspended,
     * 8 secondary full duplex, 16 secondary copy pending, 32 secondary suspended
     */
    public NIPPRCStateImpl(int byteData, boolean source) {
        suspendReason = -1;
        relationshipState = -1;
        
        // For these suspended codes the raw value itself becomes the suspend reason. For example,
        // 5 with source false gives state 32 and reason 5.
        if ((byteData == 3)
                || (byteData == 4)
                || (byteData == 5)
                || (byteData == 6)
                || (byteData == 7)
                || (byteData == 8)
                || (byteData == 9)
                || (byteData == 10)
                || (byteData == 11)
                || (byteData == 14)
                || (byteData == 15)
                || (byteData == 16)) {
            suspendReason = byteData;

            if (source) {
                relationshipState = 4;
            } else {
                relationshipState = 32;
            }
        } else if (byteData == 12) {
            // Value 12 is also reported as suspended, but with reason 3852 instead of 12.
            suspendReason = 3852;
            
            if (source) {
                relationshipState = 4;
            } else {
                relationshipState = 32;
            }
        } else {
            // Reason 1 is the default for the cases below; the not-paired, remote-copy-pending and
            // unknown cases overwrite it.
            suspendReason = 1;

            switch (byteData) {
                case NOT_PART_OF_REMOTE_COPY_PAIR :
                    relationshipState = 0;
                    // Example: byteData 0 gives state 0 and reason 12 whatever the side.
                    suspendReason = 12;
                    break;
                case COPY_PENDING :
                    if (source) {
                        relationshipState = 2;
                    } else {
                        relationshipState = 16;
                    }
                    break;
                case FULL_DUPLEX :
                    if (source) {
                        relationshipState = 1;
                    } else {
                        relationshipState = 8;
                    }
                    break;
                case REMOTE_COPY_PENDING :
                    // Maps to the same states as copy pending and differs only in reason 13.
                    suspendReason = 13;
                    if (source) {
                        relationshipState = 2;
                    } else {
                        relationshipState = 16;
                    }
                    break;
                default :
                    // Unknown values leave state -1 and reason -1, so every is-method returns
                    // false and toString prints UNKNOWN STATE.
                    suspendReason = -1;
                    logger.warning("Unknown PPRC state -- " + byteData);
            }
        }
    }
    
    public NIPPRCStateImpl(int stateValue, int suspendReason) {
        // Stored without checking; a value outside the known codes makes every is-method return
        // false.
        this.relationshipState = stateValue;
        this.suspendReason = suspendReason;
    }
    
    public int getSuspendReason() {
        return suspendReason;
    }

    public int getStateValue() {
        return relationshipState;
    }

    public boolean isFullDuplex() {
        return relationshipState == 1;
    }

    public boolean isCopyPending() {
        return relationshipState == 2;
    }

    public boolean isSuspended() {
        return relationshipState == 4;
    }

    public boolean isSecondaryFullDuplex() {
        return relationshipState == 8;
    }

    public boolean isSecondaryCopyPending() {
        return relationshipState == 16;
    }

    public boolean isSecondarySuspended() {
        return relationshipState == 32;
    }
    
    /*
     * Currently we support only shallow copy
     */
    @Override
    public Object clone() {
        try {
            // Both fields are ints, so this shallow copy shares nothing with the original.
            NIPPRCStateImpl state = (NIPPRCStateImpl)super.clone();
            return state;
        } catch (CloneNotSupportedException e) {
            logger.throwable(e);
            return null;
        }
    }
    
    public String toString(){
        String relState;
        // Code 0 is tested first because no is-method covers it.
        if (this.getStateValue() == NOT_PART_OF_REMOTE_COPY_PAIR)
            relState = "NOT_PART_OF_REMOTE_COPY_PAIR";
        else if (this.isCopyPending())
            relState = "COPY_PENDING";
        else if (this.isFullDuplex())   
            relState = "FULL_DUPLEX";            
        else if (this.isSuspended())
            relState = "SUSPENDED"; 
        else if (this.isSecondaryCopyPending())
            relState = "SECONDARY_COPY_PENDING";
        else if (this.isSecondaryFullDuplex())
            relState = "SECONDARY_FULL_DUPLEX";
        else if (this.isSecondarySuspended())
            relState = "SECONDARY_SUSPENDED";
        else 
            relState = "UNKNOWN STATE";
        StringBuffer buffer = new StringBuffer("NIPPRCStateImpl [");
        buffer.append("state = " + relState + ", ");
        buffer.append("suspendReason = " + this.getSuspendReason() + "]");
        return buffer.toString();
    }
}
