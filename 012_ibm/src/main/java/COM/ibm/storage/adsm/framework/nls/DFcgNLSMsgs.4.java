package COM.ibm.storage.adsm.framework.nls;

// Message constants, each built from its own name.
public interface DFcgNLSMsgs
{
	/**
	 * The string passed to each constructor is the field's own name, with the same spelling and
	 * case. A new entry should follow that rule, and renaming a field means changing its string to
	 * match. A field that keeps its old string would no longer match its name.
	 */
	public static final DFcgMessage	DSI_RC_Reject_UnicodeNotAllowed	= new DFcgMessage("DSI_RC_Reject_UnicodeNotAllowed");
	public static final DFcgMessage	DSI_MC_Excluded_Implicit	= new DFcgMessage("DSI_MC_Excluded_Implicit");
	public static final DFcgMessage	DSI_TCA_No_Pswd_File	= new DFcgMessage("DSI_TCA_No_Pswd_File");
	public static final DFcgMessage DSI_Lose_Selection_Criteria	= new DFcgMessage("DSI_Lose_Selection_Criteria");
	public static final DFcgMessage DSI_FilespaceDelete_InProgress	= new DFcgMessage("DSI_FilespaceDelete_InProgress");	
	public static final DFcgMessage	DSI_RC_LoopedSymLink	= new DFcgMessage("DSI_RC_LoopedSymLink");
	public static final DFcgMessage	DSI_OBJINFO_TOC	= new DFcgMessage("DSI_OBJINFO_TOC");
	public static final DFcgMessage	DSI_NAS_DIFF_IMAGE	= new DFcgMessage("DSI_NAS_DIFF_IMAGE");
	public static final DFcgMessage	DSI_NAS_FULL_IMAGE	= new DFcgMessage("DSI_NAS_FULL_IMAGE");	
	public static final DFcgMessage	DSI_RC_NotFileOwner	= new DFcgMessage("DSI_RC_NotFileOwner");
	
	/**
	 * Field names must be unique within this interface, or it will not compile. A class that
	 * implements this interface and another type declaring a field of the same name cannot use
	 * that name unqualified. It has to write DFcgNLSMsgs.<name>.
	 */
	public static final DFcgMessage	DSI_DuplicateVolume	= new DFcgMessage("DSI_DuplicateVolume");
	public static final DFcgMessage	DSI_DriveHasNoLabel	= new DFcgMessage("DSI_DriveHasNoLabel");
	
	/**
	 * Entries do not all share the DSI_ prefix. The prefixes seen here include DSW_, DSC_, DSSM_,
	 * CLI_, COMMON_, IE_ and Img_, and TCPIP_connection_error has none. Whatever the prefix, the
	 * string still equals the field name character for character.
	 */
	public static final DFcgMessage IE_UNABLE_TO_REMOVE_STMT	= new DFcgMessage("IE_UNABLE_TO_REMOVE_STMT");

	// UNIX client fields
	public static final DFcgMessage	DSI_RC_SocketFile	= new DFcgMessage("DSI_RC_SocketFile");
	
	public static final DFcgMessage	DSI_ServerFree_Backup	= new DFcgMessage("DSI_ServerFree_Backup");
	public static final DFcgMessage	DSI_ServerFree_Restore	= new DFcgMessage("DSI_ServerFree_Restore");
	public static final DFcgMessage	DSI_Restart_Rsm_Service_Failed	= new DFcgMessage("DSI_Restart_Rsm_Service_Failed");
	public static final DFcgMessage	DSI_UNABLE_TO_START_DSM	= new DFcgMessage("DSI_UNABLE_TO_START_DSM");
	public static final DFcgMessage	DSI_RC_InvalidFileName	= new DFcgMessage("DSI_RC_InvalidFileName");
	
	/**
	 * The extra spaces before the equals sign are only layout. The key is the quoted text, which
	 * ends at the closing quote.
	 */
	public static final DFcgMessage	DSI_ObjectSet_Unsupported_Selection 	= new DFcgMessage("DSI_ObjectSet_Unsupported_Selection");  	
	public static final DFcgMessage	DSI_ObjectSet_Multiple_Sets_Not_Supported 	= new DFcgMessage("DSI_ObjectSet_Multiple_Sets_Not_Supported");
	public static final DFcgMessage	DSI_RESTORE_ONE_OBJECT_TYPE 	= new DFcgMessage("DSI_RESTORE_ONE_OBJECT_TYPE");
	public static final DFcgMessage	DSI_RC_IllegalOperationOnObject	= new DFcgMessage("DSI_RC_IllegalOperationOnObject");
	// NT - VSS messages:
	public static final DFcgMessage	DSI_RC_VSSRejectServerDownlevel	= new DFcgMessage("DSI_RC_VSSRejectServerDownlevel");
	public static final DFcgMessage	DSI_SysObj_Ntds_Backup_Offline	= new DFcgMessage("DSI_SysObj_Ntds_Backup_Offline");
	public static final DFcgMessage	DSI_SysObj_Ntds_Restore_Online	= new DFcgMessage("DSI_SysObj_Ntds_Restore_Online");
	public static final DFcgMessage	DSI_SysObj_CertSrv_Backup_Offline	= new DFcgMessage("DSI_SysObj_CertSrv_Backup_Offline");
	public static final DFcgMessage	DSI_SysObj_CertSrv_Restore_Online	= new DFcgMessage("DSI_SysObj_CertSrv_Restore_Online");
	
	public static final DFcgMessage	DSI_KeyPw_Incorrect	= new DFcgMessage("DSI_KeyPw_Incorrect");	
	public static final DFcgMessage	DSI_Invalid_Date	= new DFcgMessage("DSI_Invalid_Date");
	
	// NT specific messages
	
	public static final DFcgMessage	DSI_SysObj_Sysvol_Backup_Failed	= new DFcgMessage("DSI_SysObj_Sysvol_Backup_Failed");
	public static final DFcgMessage	DSI_SysObj_Sysvol_Restore_Failed	= new DFcgMessage("DSI_SysObj_Sysvol_Restore_Failed");	
	public static final DFcgMessage	DSI_Cluster_Service_Offline	= new DFcgMessage("DSI_Cluster_Service_Offline");
	
	public static final DFcgMessage	DSI_Abort_Fs_Rename_Error	= new DFcgMessage("DSI_Abort_Fs_Rename_Error");
	public static final DFcgMessage	DSI_RC_IllegalOperation	= new DFcgMessage("DSI_RC_IllegalOperation");
	public static final DFcgMessage	TCPIP_connection_error	= new DFcgMessage("TCPIP_connection_error");
	public static final DFcgMessage	DSI_BackDel_NoPerm	= new DFcgMessage("DSI_BackDel_NoPerm");
	public static final DFcgMessage	DSI_UNSUPPORTED_FILE_TYPE	= new DFcgMessage("DSI_UNSUPPORTED_FILE_TYPE");
	public static final DFcgMessage	DSI_RC_DescTooLong	= new DFcgMessage("DSI_RC_DescTooLong");
	public static final DFcgMessage	DSI_RC_FileOrDirectoryIsCorrupted	= new DFcgMessage("DSI_RC_FileOrDirectoryIsCorrupted");
	public static final DFcgMessage	DSI_RC_NO_SUBDIR	= new DFcgMessage("DSI_RC_NO_SUBDIR");
	
	public static final DFcgMessage	DSW_REGBACK_ERROR_DIRCREATE = new DFcgMessage("DSW_REGBACK_ERROR_DIRCREATE");
	public static final DFcgMessage	DSW_REGREST_FAILED = new DFcgMessage("DSW_REGREST_FAILED");
	public static final DFcgMessage	DSW_DIRSEL_RESTDEST_TITLE = new DFcgMessage("DSW_DIRSEL_RESTDEST_TITLE");

	public static final DFcgMessage	DSW_DIRSEL_RETRDEST_TITLE = new DFcgMessage("DSW_DIRSEL_RETRDEST_TITLE");
	public static final DFcgMessage	DSW_OBJINFO_ATTRIB_ARCHIVE = new DFcgMessage("DSW_OBJINFO_ATTRIB_ARCHIVE");
	public static final DFcgMessage	DSW_OBJINFO_ATTRIB_HIDDEN = new DFcgMessage("DSW_OBJINFO_ATTRIB_HIDDEN");
	public static final DFcgMessage	DSW_OBJINFO_ATTRIB_READONLY = new DFcgMessage("DSW_OBJINFO_ATTRIB_READONLY");
	public static final DFcgMessage	DSW_OBJINFO_ATTRIB_SYSTEM = new DFcgMessage("DSW_OBJINFO_ATTRIB_SYSTEM");
	public static final DFcgMessage	DSW_RESTOPTIONS_NTSECURITY_CHECK = new DFcgMessage("DSW_RESTOPTIONS_NTSECURITY_CHECK");
	
	public static final DFcgMessage	DSI_SM_JAVA_VERSION_ERROR = new DFcgMessage("DSI_SM_JAVA_VERSION_ERROR");
	public static final DFcgMessage	DSI_SM_LOOK_AND_FEEL_ERROR = new DFcgMessage("DSI_SM_LOOK_AND_FEEL_ERROR");
	public static final DFcgMessage	DSI_SM_WIN_BROWSER_ERROR = new DFcgMessage("DSI_SM_WIN_BROWSER_ERROR");
	public static final DFcgMessage	DSI_SM_UNIX_BROWSER_ERROR = new DFcgMessage("DSI_SM_UNIX_BROWSER_ERROR");
	public static final DFcgMessage	DSI_SM_APPLET_BROWSER_ERROR = new DFcgMessage("DSI_SM_APPLET_BROWSER_ERROR");
	public static final DFcgMessage	DSI_SM_LOGON_ERROR = new DFcgMessage("DSI_SM_LOGON_ERROR");
	public static final DFcgMessage	DSI_SM_FS_LOADING_ERROR = new DFcgMessage("DSI_SM_FS_LOADING_ERROR");
	public static final DFcgMessage	DSI_SM_ERROR_LOADING_FS_PROPERTIES = new DFcgMessage("DSI_SM_ERROR_LOADING_FS_PROPERTIES");
	public static final DFcgMessage	DSI_SM_INIT_NODE_TABLE_ERROR = new DFcgMessage("DSI_SM_INIT_NODE_TABLE_ERROR");
	public static final DFcgMessage	DSI_SM_DELETE_HSM_SYSTEM_ERROR = new DFcgMessage("DSI_SM_DELETE_HSM_SYSTEM_ERROR");
	public static final DFcgMessage	DSI_SM_LOAD_FS_STATISTICS_ERROR = new DFcgMessage("DSI_SM_LOAD_FS_STATISTICS_ERROR");
	public static final DFcgMessage	DSI_SM_ERROR_LOADING_DATA = new DFcgMessage("DSI_SM_ERROR_LOADING_DATA");
	public static final DFcgMessage	DSI_SM_ERROR_STARTING_AUTOMIGRATION_FS = new DFcgMessage("DSI_SM_ERROR_STARTING_AUTOMIGRATION_FS");
	public static final DFcgMessage	DSI_SM_ERROR_GLOBAL_DEACTIVATING = new DFcgMessage("DSI_SM_ERROR_GLOBAL_DEACTIVATING");
	public static final DFcgMessage	DSI_SM_ERROR_GLOBAL_REACTIVATING = new DFcgMessage("DSI_SM_ERROR_GLOBAL_REACTIVATING");
	public static final DFcgMessage	DSI_SM_ERROR_ADDING_SPACE_MAN = new DFcgMessage("DSI_SM_ERROR_ADDING_SPACE_MAN");
	public static final DFcgMessage	DSI_SM_ERROR_REMOVING_SPACE_MAN = new DFcgMessage("DSI_SM_ERROR_REMOVING_SPACE_MAN");
	public static final DFcgMessage	DSI_SM_ERROR_DEACTIVATING_FS = new DFcgMessage("DSI_SM_ERROR_DEACTIVATING_FS");
	public static final DFcgMessage	DSI_SM_ERROR_REACTIVATING_FS = new DFcgMessage("DSI_SM_ERROR_REACTIVATING_FS");
	public static final DFcgMessage	DSI_SM_SAVE_CONFIGURATION_ERROR = new DFcgMessage("DSI_SM_SAVE_CONFIGURATION_ERROR");
	public static final DFcgMessage	DSI_SM_ERROR_SAVE_OPTIONS = new DFcgMessage("DSI_SM_ERROR_SAVE_OPTIONS");
	public static final DFcgMessage	DSI_SM_INVALID_TRACE_FLAGS = new DFcgMessage("DSI_SM_INVALID_TRACE_FLAGS");
	
	//DSI_SMA_Message
	public static final DFcgMessage DSI_SMA_HSMSYSTEM_OBJECT_NOT_FOUND = new DFcgMessage("DSI_SMA_HSMSYSTEM_OBJECT_NOT_FOUND");
	public static final DFcgMessage	DSI_SMA_COULD_NOT_CREATE_HSM_OBJECT = new DFcgMessage("DSI_SMA_COULD_NOT_CREATE_HSM_OBJECT");
	public static final DFcgMessage DSI_SMA_HSMFILESYSTEM_OBJECT_NOT_FOUND = new DFcgMessage("DSI_SMA_HSMFILESYSTEM_OBJECT_NOT_FOUND");
	public static final DFcgMessage DSI_SMA_PROTOCOL_ERROR = new DFcgMessage("DSI_SMA_PROTOCOL_ERROR");
	public static final DFcgMessage DSI_SMA_INTERNAL_ERROR = new DFcgMessage("DSI_SMA_INTERNAL_ERROR");
	//DSI_SMAPI_Messages
	public static final DFcgMessage DSI_SMAPI_LOCATE_OPTIONOBJECT_FAILS = new DFcgMessage("DSI_SMAPI_LOCATE_OPTIONOBJECT_FAILS");
	public static final DFcgMessage DSI_SMAPI_HSMSYSTEM_ISGLOBALACTIVE_FAILS = new DFcgMessage("DSI_SMAPI_HSMSYSTEM_ISGLOBALACTIVE_FAILS");
	/**
	 * Long names are copied into the string unchanged, with no shortening. Any edit to the field
	 * name has to be repeated in the quoted text.
	 */
	public static final DFcgMessage DSI_SMAPI_HSMCONNECTION_LOADCONNSET_GETGLOBALCB_ERROR = new DFcgMessage("DSI_SMAPI_HSMCONNECTION_LOADCONNSET_GETGLOBALCB_ERROR");
	public static final DFcgMessage DSI_SMAPI_CHECK_SERVER_SESSION_ERROR = new DFcgMessage("DSI_SMAPI_CHECK_SERVER_SESSION_ERROR");
	public static final DFcgMessage DSI_SMAPI_INITHSM_CREATESESS_FAILS = new DFcgMessage("DSI_SMAPI_INITHSM_CREATESESS_FAILS");
	public static final DFcgMessage DSI_SMAPI_INITHSM_DSMOPEN_FAILS = new DFcgMessage("DSI_SMAPI_INITHSM_DSMOPEN_FAILS");
	public static final DFcgMessage DSI_SMAPI_GET_FILESYSTEM_FAILS = new DFcgMessage("DSI_SMAPI_GET_FILESYSTEM_FAILS");
	public static final DFcgMessage DSI_SMAPI_GET_MGMT_LIST_ERROR = new DFcgMessage("DSI_SMAPI_GET_MGMT_LIST_ERROR");
	public static final DFcgMessage DSI_SMAPI_GET_MGMT_INFO_ERROR = new DFcgMessage("DSI_SMAPI_GET_MGMT_INFO_ERROR");
	public static final DFcgMessage	DSI_SMAPI_GET_FS_INFO_FAILS = new DFcgMessage("DSI_SMAPI_GET_FS_INFO_FAILS");
	public static final DFcgMessage	DSI_SMAPI_GET_FS_STATUS_FAILS = new DFcgMessage("DSI_SMAPI_GET_FS_STATUS_FAILS");
	public static final DFcgMessage DSI_SMAPI_CREATE_OBJECT_ERROR = new DFcgMessage("DSI_SMAPI_CREATE_OBJECT_ERROR");
	public static final DFcgMessage DSI_SMAPI_GET_MFSCONFIG_FAILS = new DFcgMessage("DSI_SMAPI_GET_MFSCONFIG_FAILS");
	public static final DFcgMessage DSI_SMAPI_FS_NOT_HSM_MANAGED = new DFcgMessage("DSI_SMAPI_FS_NOT_HSM_MANAGED");
	public static final DFcgMessage DSI_SMAPI_STUBSIZE_NOT_SUPPORTED = new DFcgMessage("DSI_SMAPI_STUBSIZE_NOT_SUPPORTED");
	public static final DFcgMessage DSI_SMAPI_MAXCANDIDATE_OUT_OF_RANGE = new DFcgMessage("DSI_SMAPI_MAXCANDIDATE_OUT_OF_RANGE");
	public static final DFcgMessage DSI_SMAPI_WRONG_SERVERNAME_IN_OPTFILE = new DFcgMessage("DSI_SMAPI_WRONG_SERVERNAME_IN_OPTFILE");
	public static final DFcgMessage DSI_SMAPI_COULD_NOT_MODIFY_OPTFILE = new DFcgMessage("DSI_SMAPI_COULD_NOT_MODIFY_OPTFILE");
	public static final DFcgMessage DSI_SMAPI_INCLEXCL_INCORRECT_IN_OPTFILE = new DFcgMessage("DSI_SMAPI_INCLEXCL_INCORRECT_IN_OPTFILE");
	public static final DFcgMessage DSI_SMAPI_UPDATE_PREFNODE_ERROR = new DFcgMessage("DSI_SMAPI_UPDATE_PREFNODE_ERROR");
	public static final DFcgMessage DSI_SMAPI_UPDATE_OWNERNODE_ERROR = new DFcgMessage("DSI_SMAPI_UPDATE_OWNERNODE_ERROR");
	/**
	 * The field name and its string match exactly, including the spelling MANGEDFS. Correcting one
	 * without the other breaks the name-equals-string rule.
	 */
	public static final DFcgMessage DSI_SMAPI_UPDATE_MANGEDFS_ERROR = new DFcgMessage("DSI_SMAPI_UPDATE_MANGEDFS_ERROR");
	public static final DFcgMessage DSI_SMAPI_UNABLE_TO_LOCK_SDR_FILE = new DFcgMessage("DSI_SMAPI_UNABLE_TO_LOCK_SDR_FILE");
	public static final DFcgMessage DSI_SMAPI_OPEN_FSSTATUS_FILE_FAILS = new DFcgMessage("DSI_SMAPI_OPEN_FSSTATUS_FILE_FAILS");
	public static final DFcgMessage DSI_SMAPI_LOAD_FSSTATISTICS_FAILS = new DFcgMessage("DSI_SMAPI_LOAD_FSSTATISTICS_FAILS");
	public static final DFcgMessage DSI_SMAPI_ADD_HSM_FAILS_ON_MOUNT = new DFcgMessage("DSI_SMAPI_ADD_HSM_FAILS_ON_MOUNT");
	public static final DFcgMessage DSI_SMAPI_ADD_HSM_FAILS_ON_UNSUPPORTED_FS = new DFcgMessage("DSI_SMAPI_ADD_HSM_FAILS_ON_UNSUPPORTED_FS");
	public static final DFcgMessage DSI_SMAPI_HSM_ALREADY_ADDED = new DFcgMessage("DSI_SMAPI_HSM_ALREADY_ADDED");
	public static final DFcgMessage DSI_SMAPI_ADD_HSM_FAILS = new DFcgMessage("DSI_SMAPI_ADD_HSM_FAILS");
	public static final DFcgMessage	DSI_SMAPI_REMOVE_HSM_FAILS = new DFcgMessage("DSI_SMAPI_REMOVE_HSM_FAILS");
	public static final DFcgMessage	DSI_SMAPI_START_AUTOMIG_FAILS = new DFcgMessage("DSI_SMAPI_START_AUTOMIG_FAILS");
	public static final DFcgMessage DSI_SMAPI_START_RECONCILE_FAILS = new DFcgMessage("DSI_SMAPI_START_RECONCILE_FAILS");
	public static final DFcgMessage	DSI_SMAPI_START_SCOUT_FAILS = new DFcgMessage("DSI_SMAPI_START_SCOUT_FAILS");
	public static final DFcgMessage	DSI_SMAPI_GENERIC_MIGRATE_ERROR = new DFcgMessage("DSI_SMAPI_GENERIC_MIGRATE_ERROR");
	public static final DFcgMessage	DSI_SMAPI_GENERIC_RECALL_ERROR = new DFcgMessage("DSI_SMAPI_GENERIC_RECALL_ERROR");
	
	public static final DFcgMessage	DSI_FIND_TREE_NOT_FILTERED	= new DFcgMessage("DSI_FIND_TREE_NOT_FILTERED");            
	public static final DFcgMessage	DSI_FIND_TREE_NOT_SEARCHED 	= new DFcgMessage("DSI_FIND_TREE_NOT_SEARCHED");
	
	// DSSM Messages   
	public static final DFcgMessage DSSM_SM_NoCandidates  = new DFcgMessage("DSSM_SM_NoCandidates");
	public static final DFcgMessage DSSM_SM_FileSystemExceedQuota = new DFcgMessage("DSSM_SM_FileSystemExceedQuota");
	
	//CLI optfile message
	public static final DFcgMessage DSI_OPT_UNABLE_TO_WRITE = new DFcgMessage("DSI_OPT_UNABLE_TO_WRITE");
	
	//DSM ret code
	public static final DFcgMessage	DSSM_ALREADY_RECALLED = new DFcgMessage("DSSM_ALREADY_RECALLED");
	/**
	 * The name and string are kept identical here too, including the InInactive spelling.
	 */
	public static final DFcgMessage	DSSM_FS_InInactive = new DFcgMessage("DSSM_FS_InInactive");
	
	// CLI Preview Command messages
	public static final DFcgMessage	DSI_Preview_Complete_Success = new DFcgMessage("DSI_Preview_Complete_Success");
	public static final DFcgMessage	DSI_Preview_Traverse	= new DFcgMessage("DSI_Preview_Traverse");
	public static final DFcgMessage	DSI_Preview_Function	= new DFcgMessage("DSI_Preview_Function");
	public static final DFcgMessage	DSI_Preview_Filter	= new DFcgMessage("DSI_Preview_Filter");
	public static final DFcgMessage	DSI_Preview_Description	= new DFcgMessage("DSI_Preview_Description");
	public static final DFcgMessage	DSI_Preview_Destination	= new DFcgMessage("DSI_Preview_Destination");
	public static final DFcgMessage	DSI_Preview_Title	= new DFcgMessage("DSI_Preview_Title");
	public static final DFcgMessage	DSI_Preview_Location	= new DFcgMessage("DSI_Preview_Location");

	public static final DFcgMessage	DSW_MENU_UTILS_PREVIEW	= new DFcgMessage("DSW_MENU_UTILS_PREVIEW");

	public static final DFcgMessage	DSI_ENCRYPTION_Warning	= new DFcgMessage("DSI_ENCRYPTION_Warning");		
	public static final DFcgMessage	DSI_PREFA_ENCRYPTION_TYPE_TITLE	= new DFcgMessage("DSI_PREFA_ENCRYPTION_TYPE_TITLE");		
	/**
	 * The two encryption entries are separate messages, chosen by field. Adding another choice
	 * means adding another constant, not a value passed in at run time.
	 */
	public static final DFcgMessage	DSI_PREFA_56BITDES	= new DFcgMessage("DSI_PREFA_56BITDES");		
	public static final DFcgMessage	DSI_PREFA_128BITAES	= new DFcgMessage("DSI_PREFA_128BITAES");
		
	public static final DFcgMessage	DSI_NoObjToDelete	= new DFcgMessage("DSI_NoObjToDelete");
	//for image backup and restore

	public static final DFcgMessage	Img_Use_Online_Image_Backup	= new DFcgMessage("Img_Use_Online_Image_Backup");
	public static final DFcgMessage	Img_Use_Offline_Image_Backup	= new DFcgMessage("Img_Use_Offline_Image_Backup");
	public static final DFcgMessage	DSI_PREVIEW_PROCEED_QUESTION	= new DFcgMessage("DSI_PREVIEW_PROCEED_QUESTION");
	
	//ARCHIVE
			
	public static final DFcgMessage	CLI_Default_Archive_Description	= new DFcgMessage("CLI_Default_Archive_Description");

	/**
	 * The month names are split into two blocks: January through August here, and September
	 * through December further down. Declaration order changes only the order of construction.
	 * Each entry's text comes from its own name, not from its position.
	 */
	public static final DFcgMessage	DSC_MONTH_JANUARY	= new DFcgMessage("DSC_MONTH_JANUARY");
	public static final DFcgMessage	DSC_MONTH_FEBRUARY	= new DFcgMessage("DSC_MONTH_FEBRUARY");
	public static final DFcgMessage	DSC_MONTH_MARCH	= new DFcgMessage("DSC_MONTH_MARCH");
	public static final DFcgMessage	DSC_MONTH_APRIL	= new DFcgMessage("DSC_MONTH_APRIL");
	public static final DFcgMessage	DSC_MONTH_MAY	= new DFcgMessage("DSC_MONTH_MAY");
	public static final DFcgMessage	DSC_MONTH_JUNE	= new DFcgMessage("DSC_MONTH_JUNE");
	public static final DFcgMessage	DSC_MONTH_JULY	= new DFcgMessage("DSC_MONTH_JULY");
	public static final DFcgMessage	DSC_MONTH_AUGUST	= new DFcgMessage("DSC_MONTH_AUGUST");
	
	public static final DFcgMessage COMMON_FilesystemNoLabel = new DFcgMessage("COMMON_FilesystemNoLabel");
	public static final DFcgMessage COMMON_FilesystemNotAvailable = new DFcgMessage("COMMON_FilesystemNotAvailable");
	public static final DFcgMessage COMMON_SubstDrive = new DFcgMessage("COMMON_SubstDrive");
	public static final DFcgMessage CLI_No_File_Spaces_Found = new DFcgMessage("CLI_No_File_Spaces_Found");
	public static final DFcgMessage CLI_Rest_Image_Confirm = new DFcgMessage("CLI_Rest_Image_Confirm");
	
	/**
	 * These four entries complete the month set that starts with DSC_MONTH_JANUARY. Code that
	 * picks a month by field name needs all twelve to exist.
	 */
	public static final DFcgMessage DSC_MONTH_SEPTEMBER = new DFcgMessage("DSC_MONTH_SEPTEMBER");
	public static final DFcgMessage DSC_MONTH_OCTOBER = new DFcgMessage("DSC_MONTH_OCTOBER");
	public static final DFcgMessage DSC_MONTH_NOVEMBER = new DFcgMessage("DSC_MONTH_NOVEMBER");
	public static final DFcgMessage DSC_MONTH_DECEMBER = new DFcgMessage("DSC_MONTH_DECEMBER");

}
