/*
 * Describes the remote-copy (PPRC) state of a volume through an int suspend reason, an int state
 * value and boolean queries for primary and secondary duplex, copy-pending and suspended
 * conditions. Named constants give each code.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIPPRCState {

    /** Return value if the state is invalid */
    int INVALID_STATE = -1;
    
    /**
     * Suspend reasons are enumerated codes rather than bit flags, so they are compared by
     * equality; 0x01 means not suspended, which is distinct from 0x00 for unknown.
     */
    public final static int SUSPEND_REASON_UNKNOWN                      = 0x00;
    public final static int SUSPEND_REASON_NOT_SUSPENDED                = 0x01;
    public final static int SUSPEND_REASON_HOST_PRIMARY                 = 0x03;
    
    
    /** PPRC is suspended due to the host sending a suspend to the secondary volume */
    public final static int SUSPEND_REASON_HOST_SECONDARY               = 0x04;
    
    /** PPRC is suspended due to an update made at the secondary volume */
    public final static int SUSPEND_REASON_UPDATE_SECONDARY             = 0x05;
    public final static int SUSPEND_REASON_INTERNAL_CONDITIONS_BOTH         = 0x06;
    public final static int SUSPEND_REASON_SIMPLEX_SECONDARY            = 0x07;
    public final static int SUSPEND_REASON_INTERNAL_CONDITIONS_SECONDARY    = 0x08;
    public final static int SUSPEND_REASON_POWER                        = 0x09;
    public final static int SUSPEND_REASON_FREEZE                       = 0x0A;
    public final static int SUSPEND_REASON_VOL_NOT_CONFIGURED           = 0x0B;
    public final static int SUSPEND_REASON_PRESERVE_MIRROR_FAILED_RCU   = 0x0F0C;
    public final static int SUSPEND_REASON_VOL_NOT_IN_PPRC_RELATIONSHIP   = 0x0C;
    public final static int SUSPEND_REASON_REMOTE_COPY_PENDING          = 0x0D;
    public final static int SUSPEND_REASON_RELEASE_SPACE_FAILURE       = 0x0E;
    public final static int SUSPEND_REASON_PAUSE_ON_CG_BOUNDARY         = 0x0F;
    
    
    /**
     * The six non-zero state constants are distinct single bits from 0x01 to 0x20, so they can be
     * tested or combined bitwise; zero means no bit is set.
     */
    public final static int STATE_NOT_PART_OF_REMOTE_COPY_PAIR = 0x00;
    
    public final static int STATE_FULL_DUPLEX           = 0x01;
    public final static int STATE_COPY_PENDING          = 0x02;
    public final static int STATE_SUSPENDED             = 0x04;
    public final static int STATE_SECONDARY_FULL_DUPLEX = 0x08;
    public final static int STATE_SECONDARY_COPY_PENDING = 0x10;
    public final static int STATE_SECONDARY_SUSPENDED   = 0x20;
    
    
    int getSuspendReason();
    
    /**
     * INVALID_STATE's -1 lies outside every state and suspend-reason code here, since those are
     * all zero or positive.
     */
    int getStateValue();
    
    
    
    /**
     * Each of the six boolean queries matches by name one of the six non-zero state constants.
     */
    boolean isFullDuplex();
    
    
    boolean isCopyPending();
    
    boolean isSuspended();
    
    boolean isSecondaryFullDuplex();
    
    boolean isSecondaryCopyPending();
    
    boolean isSecondarySuspended();
}
