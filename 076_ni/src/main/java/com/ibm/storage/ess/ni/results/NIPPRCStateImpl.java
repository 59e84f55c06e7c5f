/*
 * Turns a raw remote-copy state byte and a source/target flag into a relationship state code and a
 * suspend reason, or takes both values directly. The is* predicates each test the state code for
 * one value, and toString uses them to name the state. Source-side results use codes 1, 2 and 4,
 * target-side results use 8, 16 and 32, and byte 0 gives code 0.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NIPPRCStateImpl implements NIPPRCState, Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    private final static Logger logger = NILoggerFactory
            .getLogger(NIPPRCStateImpl.class);

    /**
     * Stays -1 when the constructor meets a byte it has no case for, and toString then reports
     * UNKNOWN STATE.
     */
    private int relationshipState = -1;

    private int suspendReason = -1;

    // begin --- ess defined constants
    private final static int NOT_PART_OF_REMOTE_COPY_PAIR = 0;
    private final static int FULL_DUPLEX = 2;
    private final static int COPY_PENDING = 1;

    private final static int REMOTE_COPY_PENDING = 0xd;

    // end --- ess defined constants

    public NIPPRCStateImpl(int byteData, boolean source) {
        suspendReason = -1;
        relationshipState = -1;

        // Every byte in this list yields a suspended state with the byte itself as the reason; for
        // example, byte 5 with source false gives state 32 and reason 5.
        switch (byteData) {
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 0xA:
        case 0xB:
        case 0xE:
        case 0xF:
        case 0x10:
        case 0x12:
            suspendReason = byteData;
            if (source) {
                relationshipState = 4;
            } else {
                relationshipState = 32;
            }
            break;
        // Byte 0xC is suspended like the list above, but its reason is stored as 0xf0c instead of
        // the byte.
        case 0xC:
            suspendReason = 0xf0c;
            if (source) {
                relationshipState = 4;
            } else {
                relationshipState = 32;
            }
            break;
        // Reason 1 is set first so that the inner cases only override it where they need to: byte
        // 0 gives state 0 and reason 12, and byte 13 gives reason 13.
        default:
            suspendReason = 1;
            switch (byteData) {
            case 0:
                relationshipState = 0;
                suspendReason = 12;
                break;
            // Byte 1 with source true gives state 2, which isCopyPending reports, while byte 2
            // gives state 1, which isFullDuplex reports.
            case 1:
                if (source) {
                    relationshipState = 2;
                } else {
                    relationshipState = 16;
                }
                break;
            case 2:
                if (source) {
                    relationshipState = 1;
                } else {
                    relationshipState = 8;
                }
                break;
            case 13:
                suspendReason = 13;
                if (source) {
                    relationshipState = 2;
                } else {
                    relationshipState = 16;
                }
                break;
            // Both fields end at -1 and a warning carrying the byte is logged; no exception is
            // thrown.
            default:
                suspendReason = -1;
                logger.warning("Unknown PPRC state -- " + byteData);
                break;
            }
        }
    }

    /**
     * Stores both values unchecked, so any code not matched by a predicate prints as UNKNOWN
     * STATE.
     */
    public NIPPRCStateImpl(int stateValue, int suspendReason) {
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
        return (relationshipState == 1);
    }

    public boolean isCopyPending() {
        return (relationshipState == FULL_DUPLEX);
    }

    public boolean isSuspended() {
        return (relationshipState == 4);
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

    /**
     * Object.clone copies the two int fields. Because the class implements Cloneable the exception
     * is not expected, and if it occurs it is logged and null is returned.
     */
    public Object clone() {
        try {
            NIPPRCStateImpl state = (NIPPRCStateImpl) super.clone();
            return state;
        } catch (CloneNotSupportedException e) {
            logger.throwable(e);
            return null;
        }
    }

    public String toString() {
        String relState = null;
        
        // Each test compares the state code with a distinct value, so at most one branch matches
        // and the order of the tests does not change the result.
        if(getStateValue() == NOT_PART_OF_REMOTE_COPY_PAIR) {
            relState = "NOT_PART_OF_REMOTE_COPY_PAIR";
        } else if(isCopyPending()) {
            relState = "COPY_PENDING";
        } else if(isFullDuplex()) {
            relState = "FULL_DUPLEX";
        } else if(isSuspended()) {
            relState = "SUSPENDED";
        } else if(isSecondaryCopyPending()) {
            relState = "SECONDARY_COPY_PENDING";
        } else if(isSecondaryFullDuplex()) {
            relState = "SECONDARY_FULL_DUPLEX";
        } else if(isSecondarySuspended()) {
            relState = "SECONDARY_SUSPENDED";
        } else {
            relState = "UNKNOWN STATE";
        }
        
        StringBuffer buffer = new StringBuffer("NIPPRCStateImpl [");
        buffer.append("state = " + relState + ", ");
        buffer.append("suspendReason = " + getSuspendReason() + "]");
        return buffer.toString();
    }

}
