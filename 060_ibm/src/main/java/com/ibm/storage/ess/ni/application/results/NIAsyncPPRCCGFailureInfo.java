package com.ibm.storage.ess.ni.application.results;

/**
 * Information about the faulting storage unit.
 *
 *@ibm-api
 */
public interface NIAsyncPPRCCGFailureInfo
{
    /***************************************************************************************
     *@ibm-api Error condition: V_NOT_ACCESSIBLE(1), pointed volume is not accessible
     */
    public static final int ERR_NOT_ACCESSIBLE = 1;

    /**
     *@ibm-api Error condition: V_COMMUN_PATH_FAILURE(2), at least one lss path is not available
     */
    public static final int ERR_COMMUN_PATH_FAILURE = 2;

    /**
     *@ibm-api Error condition: V_MEMBERS_INCORRECT_STATE(3), one of the volumes haven't got to duplex yet within the predefined time interval
     */
    public static final int ERR_MEMBERS_INCORRECT_STATE = 3;
    
    /**
     *@ibm-api Error condition (4), max drain time was exceeded.
     */
    public static final int ERR_MAX_DRAINTIME_EXCEEDED  = 4;

    /**
     *@ibm-api Error condition: V_INVALID_PARAM, invalid pram specified 
     */
    public static final int ERR_INVALID_PARAM = 1024;

    /**
     *@ibm-api Error condition: V_TEMPORARILY_UNAVAILABLE, resource is temporarly unavailable
     */
    public static final int ERR_TEMPORARILY_UNAVAILABLE = 61445;

    /**
     *@ibm-api Error condition: V_LONG_BUSY, storage unit is in transition state
     */
    public static final int ERR_LONG_BUSY               = 61469;
    
    /**
     * @ibm-api state = V_PAUSETERM_XRC_INPROGRESS
     */
    public static final int STATE_PAUSETERM_XRC_INPROGRESS = 1;
    
    /**
     * @ibm-api state = V_STARTRESUME_XRC_INPROGRESS
     */
    public static final int STATE_STARTRESUME_XRC_INPROGRESS = 2;
    
    /**
     * @ibm-api state = V_BETWEEN_CG_FORMATIONS
     */
    public static final int STATE_BETWEEN_CG_FORMATIONS = 3;
    
    /**
     * @ibm-api state = V_XDC_START_INCR_INPROGRESS
     */
    public static final int STATE_XDC_START_INCR_INPROGRESS = 5;
    
    /**
     * @ibm-api state = V_DRAIN_IN_PROGRESS
     */
    public static final int STATE_DRAIN_IN_PROGRESS = 6;
    
    /**
     * @ibm-api state = V_EST_FLC_REVERT_INPROGRESS
     */
    public static final int STATE_EST_FLC_REVERT_INPROGRESS = 7;
    
    /**
     * @ibm-api state = V_WDRAW_FLC_COMMIT_INPROGRESS
     */
    public static final int STATE_WDRAW_FLC_COMMIT_INPROGRESS = 8;
    
    /**
     * @ibm-api state = V_XDC_INCR_COMPLETE_INPROGRESS
     */
    public static final int STATE_XDC_INCR_COMPLETE_INPROGRESS = 9;
    
    /**
     * @ibm-api state = V_WDRAW_FLC_REVERT_INPROGRESS
     */
    public static final int STATE_WDRAW_FLC_REVERT_INPROGRESS = 10;
    
    /**
     * @ibm-api state = V_ASYNCH_PPRC_PAUSED
     */
    public static final int STATE_ASYNCH_PPRC_PAUSED = 11;
    
    /**
     * @ibm-api state = V_POST_CONS_GRP_TASKS
     */
    public static final int STATE_POST_CONS_GRP_TASKS = 12;
    
    /**
     * @ibm-api state = V_FATAL_ASYNCH_PPRC
     */
    public static final int STATE_FATAL_ASYNCH_PPRC = 13;
    
    /**
     * @ibm-api state = V_ERR_RECOVERY
     */
    public static final int STATE_ERR_RECOVERY = 14;
    

    /**
     * The ESS sequence number of the storage facility image the pair was being configured on.
     *
     *@ibm-api
     */
    public String getESSSequence();

    /**
     * The reference number of the lss which the first failing pair in the range is on.
     *
     *@ibm-api
     */
    public int getFailingLSS( );


    /**
     * The error reason returned for the first failing pair in the range.
     *
     *@ibm-api
     */
    public int getErrorReason( );
    
    /**
     * The master state for the consistency group queried.
     *
     *@ibm-api
     */
    public int getMasterState( );
    
    /**
     * The Control Unit Type queried.
     *
     *@ibm-api
     */
    public String getControlUnitType( );
    
    /**
     * The Plant Of Manufacture queried.
     *
     *@ibm-api
     */
    public String getPlantOfManufacture( );

    /**
     * The status of the consistency group queried.
     */
    public int getStatus( );

}
