package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.rm.base.RMMsg;

/**
 * DriverMsgs class <br>
 * This class contains the message keys for Rep Mgr relate to various drivers. <br>
 * 
 */
public class DriverMsgs extends RMMsg {

    /**
     * Indicate that the pair was successfully created on the hardware.
     */
    public static final String CREATE_PAIR_SUCCESSFUL = "IWNR2001I";

    /**
     * Indicate that the pair was successfully deleted on the hardware.
     */
    public static final String DEL_PAIR_SUCCESSFUL = "IWNR2002I";

    /**
     * Indicate that the pair was successfully started.
     */
    public static final String START_SUCCESSFUL = "IWNR2011I";

    /**
     * Indicate that the pair was successfully stopped.
     */
    public static final String STOP_SUCCESSFUL = "IWNR2012I";

    /**
     * Indicate that the pair was successfully terminated.
     */
    public static final String TERMINATE_SUCCESSFUL = "IWNR2013I";

    /**
     * Indicate that the pair was successfully frozen.
     */
    public static final String FREEZE_SUCCESSFUL = "IWNR2014I";

    /**
     * Indicate that the pair was successfully thawed.
     */
    public static final String THAW_SUCCESSFUL = "IWNR2015I";

    /**
     * Indicate that the pair was successfully flashed.
     */
    public static final String FLASH_SUCCESSFUL = "IWNR2016I";
    
    /**
     * Indicate that the pair was successfully paused.
     */
    public static final String PAUSE_SUCCESSFUL = "IWNR2017I";

    /**
     * Indicate that the pair is suspended and its consistency is unknown.
     */
    public static final String PAIR_SUS_CONSISTENCY_UNKNOWN = "IWNR2051W";

    /**
     * Indicate that the pair is consistent per hardware.
     */
    public static final String PAIR_SUS_BY_HW_CONSISTENT = "IWNR2052W";

    /**
     * Indicate that pair already started when it was generated.
     */
    public static final String PAIR_UNKNOWN_START = "IWNR2053W";

    /**
     * Indicate that the pair was started out side of Replication Manager
     */
    public static final String PAIR_STARTED_OUT_SIDE_OF_RM = "IWNR2070E";

    /**
     * Indicate a command failed.
     */
    public static final String CMD_FAILURE = "IWNR2101E";

    /**
     * Indicate that pair was not verified on hardware.
     */
    public static final String PAIR_NOT_VERIFIED = "IWNR2102E";

    /**
     * Indicate that Rep Mgr could not communication with driver.
     */
    public static final String DRIVER_COMMUNICATION_EXCEPTION = "IWNR2103E";

    /**
     * Indicate that Rep Mgr was unable to determine the state of the Consistency Group
     */
    public static final String UNABLE_TO_DETERMINE_CCA = "IWNR2104E";

    /**
     * Indicate that the password sent was NULL.
     */
    public static final String NULL_PASSWORD = "IWNR2105E";

    /**
     * Indicate that the username sent was NULL.
     */
    public static final String NULL_USERNAME = "IWNR2106E";

    /**
     * Indicate that Rep Mgr was unable to create a proxy for the target path admin.
     */
    public static final String UNABLE_TO_CREATE_PROXY = "IWNR2107E";

    /**
     * Indicate that a hardware level error has occurred.
     */
    public static final String HW_LEVEL_ERROR = "IWNR2108E";

    /**
     * Indicate that the hardware layer returned an error
     */
    public static final String HWLAYER_ERROR_RETURNED = "IWNR2109E";

    /**
     * Indicate that Rep Mgr was unable to determine the state of the pair.
     */
    public static final String UNABLE_TO_DETERMINE_PAIR_STATE = "IWNR2110E";
    
    /**
     * Indicate that pathadmin has never had a successful connection
     */
    public static final String PATH_ADMIN_NEVER_HAD_EXCEPTION = "IWNR2302E";

    /**
     * Indicate that pathadmin connection could not be reestablished
     */
    public static final String PATH_ADMIN_FAIL_TO_ESTABLISH = "IWNR2303E";

    /**
     * Indicate that the command was invalid
     */
    public static final String INVALID_CMD = "IWNR2304E";
    
    /**
     * Indicate that a failure occured during proxy call
     */
    public static final String PROXY_NULLPOINTER_EXCEPTION = "IWNR2310E";
    
    /**
     * Indicate that a generic failure occured during proxy call
     */
    public static final String PROXY_OTHER_EXCEPTION = "IWNR2311E";
    
    /**
     * Indicate that a network related failure occured during proxy call
     */
    public static final String PROXY_CANNOT_OPEN_SOCKET = "IWNR2312E";
    
    /**
     * Indicate that a remote failure occured during proxy call
     */
    public static final String PROXY_TARGET_SERVLET_NOT_CONFIGURED = "IWNR2313E";

    /**
     * Indicate that a no suitable deserializer was found
     */
    public static final String PROXY_NO_DESERIALIZER_FOUND = "IWNR2314E";

    /**
     * Indicate that the DriverControl class could not be found to perform the service.
     */
    public static final String CONTROL_CLASS_NOT_FOUND = "IWNR2401E";

    /**
     * Indicate that an internal exception occurred in a driver.
     */
    public static final String DRIVER_INTERNAL_EXCEPTION = "IWNR2999E";

}
