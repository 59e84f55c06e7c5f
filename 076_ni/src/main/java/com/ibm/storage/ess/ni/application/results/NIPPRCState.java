package com.ibm.storage.ess.ni.application.results;

/**
 * This class represents the status of the PPRC Paths.
 */
public interface NIPPRCState
{
	
	/**
	 * Invalid state value.
	 */
	public static final int INVALID_STATE = -1;

	/**
	 * Suspend reason value: unknown.
	 */
	public static final int SUSPEND_REASON_UNKNOWN = 0;

	/**
	 * Suspend reason value: not suspended.
	 */
	public static final int SUSPEND_REASON_NOT_SUSPENDED = 1;
    

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_HOST_PRIMARY = 3;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_HOST_SECONDARY = 4;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_UPDATE_SECONDARY = 5;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_INTERNAL_CONDITIONS_BOTH = 6;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_SIMPLEX_SECONDARY = 7;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_INTERNAL_CONDITIONS_SECONDARY = 8;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_POWER = 9;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_FREEZE = 10;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_VOL_NOT_CONFIGURED = 11;
    
    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_PRESERVE_MIRROR_FAILED_RCU = 3852;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_VOL_NOT_IN_PPRC_RELATIONSHIP = 12;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_REMOTE_COPY_PENDING = 13;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_RELEASE_SPACE_FAILURE = 14;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_PAUSE_ON_CG_BOUNDARY = 15;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_SECONDARY_TARGET_OF_MULTI_TARGET_PPRC = 16;

    /**
     * Suspend reason value.
     */
    public static final int SUSPEND_REASON_SAFEGUARDED_COPY_INCREMENTAL_RECOVERY = 18;

    /**
     * State value.
     */
    public static final int STATE_NOT_PART_OF_REMOTE_COPY_PAIR = 0;

    /**
     * State value.
     */
    public static final int STATE_FULL_DUPLEX = 1;

    /**
     * State value.
     */
    public static final int STATE_COPY_PENDING = 2;

    /**
     * State value.
     */
    public static final int STATE_SUSPENDED = 4;

    /**
     * State value.
     */
    public static final int STATE_SECONDARY_FULL_DUPLEX = 8;

    /**
     * State value.
     */
    public static final int STATE_SECONDARY_COPY_PENDING = 16;

    /**
     * State value.
     */
    public static final int STATE_SECONDARY_SUSPENDED = 32;
    /**
     * Gets the suspend reason.
     *
     * @return The suspend reason.
     */
    public int getSuspendReason();

    /**
     * Returns the state as an int. Needs to be decoded
     * in order to understand what the state means.
     *
     * @return The State as an int.
     */
    public int getStateValue();

    /**
     * Gets the full duplex indicator.
     * @return if true full duplex.
     */
    public boolean isFullDuplex();

    /**
     * Gets the copy Pending indicator.
     *
     * @return if true the copy is pending.
     */
    public boolean isCopyPending();

    /**
     * Gets the suspended.
     *
     * @return the suspended flag.
     */
    public boolean isSuspended();

    /**
     * Gets the secondary full duplex.
     *
     * @return the secondary full duplex flag.
     */
    public boolean isSecondaryFullDuplex();

    /**
     * Gets the secondary copy pending flag.
     *
     * @return the copy pending flag.
     */
    public boolean isSecondaryCopyPending();

    /**
     * Gets the secondary suspended flag.
     *
     * @return the secondary suspended flag.
     */
    public boolean isSecondarySuspended();
}
