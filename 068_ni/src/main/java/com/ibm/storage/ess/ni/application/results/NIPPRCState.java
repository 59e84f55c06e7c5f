package com.ibm.storage.ess.ni.application.results;

/**
 * Defines the PPRC State of a Volume
 */
public interface NIPPRCState {

    /**
     * Written as -1, which in two's complement has every bit set, so any STATE_ bit test passes on
     * it; check for this value before masking.
     */
    public static final int INVALID_STATE = -0x00000001;
    /**
     * Zero means the reason is unknown, which is not the same as SUSPEND_REASON_NOT_SUSPENDED.
     */
    public static final int SUSPEND_REASON_UNKNOWN = 0;
    public static final int SUSPEND_REASON_NOT_SUSPENDED = 1; 
    public static final int SUSPEND_REASON_HOST_PRIMARY = 3;
    public static final int SUSPEND_REASON_HOST_SECONDARY = 4;
    public static final int SUSPEND_REASON_UPDATE_SECONDARY = 5;
    public static final int SUSPEND_REASON_INTERNAL_CONDITIONS_BOTH = 6;
    public static final int SUSPEND_REASON_SIMPLEX_SECONDARY = 7;
    public static final int SUSPEND_REASON_INTERNAL_CONDITIONS_SECONDARY = 8;
    public static final int SUSPEND_REASON_POWER = 9;
    public static final int SUSPEND_REASON_FREEZE = 10;
    public static final int SUSPEND_REASON_VOL_NOT_CONFIGURED = 11;
    /**
     * This code is hex (3852 decimal) and sits outside the small sequential range of the other
     * reasons.
     */
    public static final int SUSPEND_REASON_PRESERVE_MIRROR_FAILED_RCU = 0x0F0C;
    public static final int SUSPEND_REASON_VOL_NOT_IN_PPRC_RELATIONSHIP = 12;
    public static final int SUSPEND_REASON_REMOTE_COPY_PENDING = 13;
    public static final int SUSPEND_REASON_RELEASE_SPACE_FAILURE = 14;
    public static final int SUSPEND_REASON_PAUSE_ON_CG_BOUNDARY = 15;
    public static final int SUSPEND_REASON_SECONDARY_TARGET_OF_MULTI_TARGET_PPRC = 16;
    public static final int SUSPEND_REASON_SAFEGUARDED_COPY_INCREMENTAL_RECOVERY = 18;
    public static final int SUSPEND_REASON_CASCADE_INCREMENTAL_RESYNCHRONIZATION = 19;

    /**
     * Zero sets no bits, so this state can only be tested by equality, never by masking.
     */
    public static final int STATE_NOT_PART_OF_REMOTE_COPY_PAIR = 0;
    /**
     * Each STATE_ value is a distinct power of two so it can be tested as one bit of
     * getStateValue(); for example, 1 | 32 gives 33.
     */
    public static final int STATE_FULL_DUPLEX = 1;
    public static final int STATE_COPY_PENDING = 2;
    public static final int STATE_SUSPENDED = 4;
    public static final int STATE_SECONDARY_FULL_DUPLEX = 8;
    public static final int STATE_SECONDARY_COPY_PENDING = 16;
    public static final int STATE_SECONDARY_SUSPENDED = 32;

    /**
     * gets the suspend reason for a PPRC pair,
     * one of the SUSPEND_REASON_ constants.
     *  
     * @return the suspend reason.
     */
    int getSuspendReason();

    /**
     * returns the PPRC State as a bit vector for setting up convenience methods.
     * 
     * @return the pprcstate as bit vector.
     */
    int getStateValue();


    /**
     * Returns true if a PPRC pair is in Full Duplex state
     * 
     * @return true when in full duplex state
     */
    boolean isFullDuplex();

    /**
     * Returns true if a PPRC pair is in Copy Pending State
     *  
     * @return true when in Copy Pending State
     */
    boolean isCopyPending();

    /**
     * Returns true if a PPRC pair is in suspended State
     *  
     * @return true when in suspended State
     */
    boolean isSuspended();

    /**
     * Returns true if a PPRC pair is in secondary full duplex State
     * 
     * @return true when in secondary full duplex State
     */
    boolean isSecondaryFullDuplex();

    /**
     * Returns true if a PPRC pair is in secondary copy pending State
     * 
     * @return true when in secondary copy pending State
     */
    boolean isSecondaryCopyPending();

    /**
     * Returns true if a PPRC pair is in secondary suspended State
     * 
     * @return true when in secondary suspended State
     */
    boolean isSecondarySuspended();

}
