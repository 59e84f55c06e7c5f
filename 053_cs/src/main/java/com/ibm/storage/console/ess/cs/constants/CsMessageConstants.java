/*
 * Defines the message keys for the copy services console, grouped into button labels and PPRC,
 * FlashCopy, storage path and async PPRC messages. Most keys are built at class initialization by
 * prepending the private CSM prefix, so PPRC_TARGET_VOLUMES_NOT_SELECTED becomes
 * "CSM_PPRC_TARGET_VOLUMES_NOT_SELECTED". The three button keys carry no prefix. The class has no
 * methods and no instance state.
 */
package com.ibm.storage.console.ess.cs.constants;

/*******************************************************************************
 *                                                                             *
 *                         CS  Messages Constants                              *
 *                                                                             *
 ******************************************************************************/
public class CsMessageConstants {
    /**
     * CSM is not final, so the fields built from it are not compile-time constants. Their values
     * are computed when this class initializes rather than inlined into callers, and a caller that
     * reads one triggers that initialization. CSM must stay declared above its users, because
     * static initializers run in textual order and javac rejects a forward reference to it by
     * simple name.
     */
    private static String CSM = "CSM_";
    private static String ESS = "ESS_";
    
    //General
    public static final String OK_BUTTON                 	            = "OK_BUTTON";
    /**
     * Button keys have no CSM_ prefix, so their values equal the field names, for example
     * "CANCEL_BUTTON".
     */
    public static final String CANCEL_BUTTON              	            = "CANCEL_BUTTON";
    public static final String CONTINUE_BUTTON                          = "CONTINUE_BUTTON";
    
    // PPRC Messages
    public static final String 			PPRC_TARGET_VOLUMES_NOT_SELECTED				    = CSM + "PPRC_TARGET_VOLUMES_NOT_SELECTED";
    /**
     * Every PPRC and FlashCopy key here joins "CSM_" with a literal that repeats the field name,
     * for example "CSM_PPRC_SOURCE_VOLUMES_NOT_SELECTED".
     */
    public static final String 			PPRC_SOURCE_VOLUMES_NOT_SELECTED    				= CSM + "PPRC_SOURCE_VOLUMES_NOT_SELECTED";

    //-----------------   FlashCopy  Messages   ----------------------------------
    public static final String 			FLC_TARGET_VOLUMES_NOT_SELECTED				        = CSM + "FLC_TARGET_VOLUMES_NOT_SELECTED";
    public static final String          FLC_TARGET_VOLUMES_ONE_TO_N_NOT_SELECTED            = CSM + "FLC_TARGET_VOLUMES_ONE_TO_N_NOT_SELECTED";
    public static final String 			FLC_SOURCE_VOLUMES_NOT_SELECTED    				    = CSM + "FLC_SOURCE_VOLUMES_NOT_SELECTED";
    public static final String          FLC_REL_NO_LONGER_EXISTS			                = CSM + "FLC_REL_NO_LONGER_EXISTS";
    /**
     * DELETE_PPRC_CONFIRM sits among the FlashCopy messages, but like the rest its value is
     * "CSM_DELETE_PPRC_CONFIRM".
     */
    public static final String          DELETE_PPRC_CONFIRM 				                = CSM + "DELETE_PPRC_CONFIRM";
    public static final String          FLC_REFRESH_FAILED									= CSM + "FLC_REFRESH_FAILED";
    public static final String          FLC_REVERSE_FAILED					                = CSM + "FLC_REVERSE_FAILED"; 
    
    public static final String	FLC_NO_INHIBIT_TARGET_WRITES_OPTION							= CSM + "FLC_NO_INHIBIT_TARGET_WRITES_OPTION";
    public static final String	FLC_RR_CHANGE_ENABLED_OPTION_NOT_SELECTED					= CSM + "FLC_RR_CHANGE_ENABLED_OPTION_NOT_SELECTED";
    public static final String	FLC_RR_ONLINE_TARGET_OPTION_NOT_SELECTED					= CSM + "FLC_RR_ONLINE_TARGET_OPTION_NOT_SELECTED";
    public static final String  FLC_RR_INHIBIT_TARGET_WRITES_OPTION_NOT_SELECTED            = CSM + "FLC_RR_INHIBIT_TARGET_WRITES_OPTION_NOT_SELECTED";
    public static final String  FLC_RR_FAST_REVERSE_NOT_SELECTED             				= CSM + "FLC_RR_FAST_REVERSE_NOT_SELECTED";
    public static final String  FLC_INVALID_OPTIONS             							= CSM + "FLC_INVALID_OPTIONS";
	public static final String	DELETE_FLC_CONFIRM 				    							= CSM + "DELETE_FLC_CONFIRM";
	public static final String	FLC_SIZE_INCONSISTENCY_WARNING									= CSM + "FLC_SIZE_INCONSISTENCY_WARNING";
	public static final String	FLC_NO_RELATIONSHIP_SELECTED									= CSM + "FLC_NO_RELATIONSHIP_SELECTED";
    
	//----- Storage Paths Messages
	public static final String	PATH_SOURCE_LSS_NOT_SELECTED									= CSM + "PATH_SOURCE_LSS_NOT_SELECTED";
	/**
	 * Path keys follow the same CSM_ scheme; PATH_AVAILABLE_TARGET_LSS and
	 * PATH_AVAILABLE_SOURCE_LSS resolve to "CSM_PATH_AVAILABLE_TARGET_LSS" and
	 * "CSM_PATH_AVAILABLE_SOURCE_LSS".
	 */
	public static final String	PATH_TARGET_LSS_NOT_SELECTED									= CSM + "PATH_TARGET_LSS_NOT_SELECTED";
	public static final String	PATH_SOURCE_IOPORTS_NOT_SELECTED								= CSM + "PATH_SOURCE_IOPORTS_NOT_SELECTED";
	public static final String	PATH_CONFIRM_DELETION											= CSM + "PATH_CONFIRM_DELETION";
	public static final String	PATH_WARN_PPRC_DELETION											= CSM + "PATH_WARN_PPRC_DELETION";
	public static final String PATH_AVAILABLE_TARGET_LSS            = CSM + "PATH_AVAILABLE_TARGET_LSS";
    public static final String PATH_AVAILABLE_SOURCE_LSS            = CSM + "PATH_AVAILABLE_SOURCE_LSS";   
    
  //----- Async PPRC Messages
	public static final String	ASYNC_PPRC_CREATE_MASTER_LSS_REQUIRED									= CSM + "ASYNC_PPRC_CREATE_MASTER_LSS_REQUIRED";
	/**
	 * Async PPRC keys also take the CSM_ prefix. The master LSS pair differs only in REQUIRED
	 * versus INVALID, which gives two separate keys.
	 */
	public static final String	ASYNC_PPRC_CREATE_MASTER_LSS_INVALID								    = CSM + "ASYNC_PPRC_CREATE_MASTER_LSS_INVALID";
	public static final String	ASYNC_PPRC_NO_SESSION_AVAIL								    = CSM + "ASYNC_PPRC_NO_SESSION_AVAIL";
	public static final String ASYNC_PPRC_CREATE_INVALID_SESSION_NUMBER											= CSM + "ASYNC_PPRC_CREATE_INVALID_SESSION_NUMBER";
	public static final String	ASYNC_PPRC_SELECT_VOLUMES_REQUIRED									    = CSM + "ASYNC_PPRC_SELECT_VOLUMES_REQUIRED";
	public static final String ASYNC_PPRC_PAUSE_CONFIRM = CSM + "ASYNC_PPRC_PAUSE_CONFIRM";
	public static final String ASYNC_PPRC_RESUME_CONFIRM = CSM + "ASYNC_PPRC_RESUME_CONFIRM";
	public static final String ASYNC_PPRC_CANNOT_CREATE_SESSION = CSM + "ASYNC_PPRC_CANNOT_CREATE_SESSION";
	public static final String ASYNC_PPRC_DELETE_CONFIRM											= CSM + "ASYNC_PPRC_DELETE_CONFIRM";
	public static final String	ASYNC_PPRC_SUBORDINATE									    = CSM + "ASYNC_PPRC_SUBORDINATE";	

	/**
	 * This key resolves to "CSM_RESET_RESERVATION_WARNING". Because of the prefix, no key in this
	 * class except the three button keys equals its own field name.
	 */
	public static final String	RESET_RESERVATION_WARNING									    = CSM + "RESET_RESERVATION_WARNING";
}
