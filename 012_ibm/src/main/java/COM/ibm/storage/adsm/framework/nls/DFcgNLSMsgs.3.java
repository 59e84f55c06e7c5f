package COM.ibm.storage.adsm.framework.nls;

/**
 * Registry of NLS messages used in the framework packages.
 *
 * Each message key is the same text as the name of its field.
 */
abstract public interface DFcgNLSMsgs
{
	/**
	 * Interface fields are implicitly public, static and final, so each message below is built
	 * once, when the interface is initialized. Because DFcgMessage is not a compile-time constant,
	 * the first read of any field initializes the interface and builds every message in this list.
	 * Each string must stay identical to its field name: renaming one without the other breaks the
	 * registry's stated rule.
	 */
	DFcgMessage DSI_PREFERCW_OPTIONS_FILE = new DFcgMessage(
			"DSI_PREFERCW_OPTIONS_FILE");

	DFcgMessage DSI_PREFERCW_ASK_TSM_SERVER_NAME = new DFcgMessage(
			"DSI_PREFERCW_ASK_TSM_SERVER_NAME");

	/**
	 * The _FDA entries are separate keys from their base names, not suffixes added at run time.
	 * Each needs its own field.
	 */
	DFcgMessage DSI_PREFERCW_ASK_TSM_SERVER_NAME_FDA = new DFcgMessage(
			"DSI_PREFERCW_ASK_TSM_SERVER_NAME_FDA");

	DFcgMessage DSI_PREFER_SETTING_SAVED = new DFcgMessage(
			"DSI_PREFER_SETTING_SAVED");

	DFcgMessage DSI_PREFERCW_TSM_SERVER_NAME_FDA = new DFcgMessage(
			"DSI_PREFERCW_TSM_SERVER_NAME_FDA");

	DFcgMessage DSI_PREFERCW_TSM_SERVER = new DFcgMessage(
			"DSI_PREFERCW_TSM_SERVER");

	DFcgMessage DSI_PREFERCW_TSM_CLIENT_SERVER_COMMUNICATIONS = new DFcgMessage(
			"DSI_PREFERCW_TSM_CLIENT_SERVER_COMMUNICATIONS");

	DFcgMessage DSI_PREFERCW_TSM_CLIENT_SERVER_COMMUNICATIONS_FDA = new DFcgMessage(
			"DSI_PREFERCW_TSM_CLIENT_SERVER_COMMUNICATIONS_FDA");

	DFcgMessage DSI_PREFERCW_ASK_COMMUNICATIONS_METHOD = new DFcgMessage(
			"DSI_PREFERCW_ASK_COMMUNICATIONS_METHOD");

	DFcgMessage DSI_PREFERCW_COMMUNICATIONS_METHOD_FDA = new DFcgMessage(
			"DSI_PREFERCW_COMMUNICATIONS_METHOD_FDA");

	DFcgMessage DSI_PREFERCW_ASK_COMMUNICATIONS_PARAMS = new DFcgMessage(
			"DSI_PREFERCW_ASK_COMMUNICATIONS_PARAMS");

	/**
	 * This key differs from the one above only in spelling, COMMUNICATION_PARAMETERS against
	 * COMMUNICATIONS_PARAMS. They are two separate entries, so neither field can be dropped in
	 * favour of the other.
	 */
	DFcgMessage DSI_PREFERCW_ASK_COMMUNICATION_PARAMETERS = new DFcgMessage(
			"DSI_PREFERCW_ASK_COMMUNICATION_PARAMETERS");

	DFcgMessage DSI_PREFERCW_ASK_COMMUNICATION_PARAMETERS_FDA = new DFcgMessage(
			"DSI_PREFERCW_ASK_COMMUNICATION_PARAMETERS_FDA");

	DFcgMessage DSI_PREFERCW_TSM_AUTHENTICATION = new DFcgMessage(
			"DSI_PREFERCW_TSM_AUTHENTICATION");

	DFcgMessage DSI_PREFERCW_TSM_AUTHENTICATION_FDA = new DFcgMessage(
			"DSI_PREFERCW_TSM_AUTHENTICATION_FDA");

	DFcgMessage DSI_PREFERCW_OPTION_FILE_TASK = new DFcgMessage(
			"DSI_PREFERCW_OPTION_FILE_TASK");

	DFcgMessage DSI_PREFERCW_OPTION_FILE_TASK_FDA = new DFcgMessage(
			"DSI_PREFERCW_OPTION_FILE_TASK_FDA");

	DFcgMessage DSI_PREFERCW_TCP_IP_ADDRESS_AND_PORT = new DFcgMessage(
			"DSI_PREFERCW_TCP_IP_ADDRESS_AND_PORT");

	DFcgMessage DSI_PREFERCW_ASK_TSM_NODE_NAME = new DFcgMessage(
			"DSI_PREFERCW_ASK_TSM_NODE_NAME");

	DFcgMessage DSI_PREFERCW_COMPLETING_WIZARD = new DFcgMessage(
			"DSI_PREFERCW_COMPLETING_WIZARD");

	DFcgMessage DSI_PREFERCW_COMPLETING_WIZARD_FDA = new DFcgMessage(
			"DSI_PREFERCW_COMPLETING_WIZARD_FDA");

	DFcgMessage DSI_PREFERCW_WIZARD_COMPLETED = new DFcgMessage(
			"DSI_PREFERCW_WIZARD_COMPLETED");

	DFcgMessage DSI_PREFERCW_OPTION_REQUIRED = new DFcgMessage(
			"DSI_PREFERCW_OPTION_REQUIRED");

	DFcgMessage DSI_PREFERCW_OPTION_INVALID = new DFcgMessage(
			"DSI_PREFERCW_OPTION_INVALID");

	DFcgMessage DSI_PREFERCW_OPTION_REQUIRED_BETWEEN = new DFcgMessage(
			"DSI_PREFERCW_OPTION_REQUIRED_BETWEEN");

	/**
	 * The PREFERW, PREFERR and PREFERH prefixes differ from PREFERCW above. Keys are matched
	 * exactly, so keep each prefix as written.
	 */
	DFcgMessage DSI_PREFERW_WEB_CAD_PORT = new DFcgMessage(
			"DSI_PREFERW_WEB_CAD_PORT");

	DFcgMessage DSI_PREFERW_WEB_AGENT_PORT = new DFcgMessage(
			"DSI_PREFERW_WEB_AGENT_PORT");

	DFcgMessage DSI_PREFERW_PRIVILEGES = new DFcgMessage(
			"DSI_PREFERW_PRIVILEGES");

	DFcgMessage DSI_PREFERR_MAKE_SPARSE_FILE = new DFcgMessage(
			"DSI_PREFERR_MAKE_SPARSE_FILE");

	DFcgMessage DSI_PREFERH_NUM_MIG_THRESHOLD_PROC = new DFcgMessage(
			"DSI_PREFERH_NUM_MIG_THRESHOLD_PROC");

	DFcgMessage DSI_PREFERH_NUM_RECONCILE_PROC = new DFcgMessage(
			"DSI_PREFERH_NUM_RECONCILE_PROC");

	/**
	 * Not every key starts with DSI_. The Was_, PI_ and Group_ entries follow the same rule that
	 * the key equals the field name.
	 */
	DFcgMessage Was_REJECT_DOWNLEVEL = new DFcgMessage(
			"Was_REJECT_DOWNLEVEL");

	DFcgMessage Was_SERVER_UP_ON_RESTORE = new DFcgMessage(
			"Was_SERVER_UP_ON_RESTORE");

	DFcgMessage Was_RES_VALIDATION_FAILED = new DFcgMessage(
			"Was_RES_VALIDATION_FAILED");

	DFcgMessage PI_NOT_FOUND = new DFcgMessage("PI_NOT_FOUND");

	DFcgMessage Group_BACKUP_VALIDATION_FAILED = new DFcgMessage(
			"Group_BACKUP_VALIDATION_FAILED");

	DFcgMessage Was_BACKUP_VALIDATION_FAILED = new DFcgMessage(
			"Was_BACKUP_VALIDATION_FAILED");

	/**
	 * Mixed-case keys such as this one are kept in their exact case, because the string and the
	 * field name must match letter for letter.
	 */
	DFcgMessage DSI_PS_Invalid_DirMC = new DFcgMessage(
			"DSI_PS_Invalid_DirMC");

	DFcgMessage DSI_PS_No_CG_In_DirMC = new DFcgMessage(
			"DSI_PS_No_CG_In_DirMC");

	DFcgMessage DSI_MissingToc = new DFcgMessage("DSI_MissingToc");

	DFcgMessage DSI_No_Back_Copy_Groups = new DFcgMessage(
			"DSI_No_Back_Copy_Groups");

	DFcgMessage DSI_No_Arch_Copy_Groups = new DFcgMessage(
			"DSI_No_Arch_Copy_Groups");

	DFcgMessage DSI_Pw_Incorrect = new DFcgMessage("DSI_Pw_Incorrect");

	DFcgMessage DSI_Pw_DontMatch = new DFcgMessage("DSI_Pw_DontMatch");

	DFcgMessage DSI_RC_FileNameCasingConflict = new DFcgMessage(
			"DSI_RC_FileNameCasingConflict");

	DFcgMessage DSI_Ba_Stopped = new DFcgMessage("DSI_Ba_Stopped");

	DFcgMessage DSI_Ba_NoSpace = new DFcgMessage("DSI_Ba_NoSpace");

	DFcgMessage DSI_Ba_NoMem = new DFcgMessage("DSI_Ba_NoMem");

	DFcgMessage DSI_Ba_Complete = new DFcgMessage("DSI_Ba_Complete");

	DFcgMessage DSI_Rs_Stopped = new DFcgMessage("DSI_Rs_Stopped");

	DFcgMessage DSI_Rs_NoMem = new DFcgMessage("DSI_Rs_NoMem");

	DFcgMessage DSI_Rs_Complete = new DFcgMessage("DSI_Rs_Complete");

	DFcgMessage DSI_Ar_NoMem = new DFcgMessage("DSI_Ar_NoMem");

	DFcgMessage DSI_Ar_Stopped = new DFcgMessage("DSI_Ar_Stopped");

	DFcgMessage DSI_Ar_NoSpace = new DFcgMessage("DSI_Ar_NoSpace");

	DFcgMessage DSI_Ar_Complete = new DFcgMessage("DSI_Ar_Complete");

	DFcgMessage DSI_Rt_Stopped = new DFcgMessage("DSI_Rt_Stopped");

	DFcgMessage DSI_Rt_NoMem = new DFcgMessage("DSI_Rt_NoMem");

	DFcgMessage DSI_Rt_Complete = new DFcgMessage("DSI_Rt_Complete");

	DFcgMessage DSI_InvCharsIn_NodeName = new DFcgMessage(
			"DSI_InvCharsIn_NodeName");

	DFcgMessage DSI_WildsAfter_InclExcl = new DFcgMessage(
			"DSI_WildsAfter_InclExcl");

	/**
	 * From here the DSI_RC_ entries form a group of result messages. The order of fields has no
	 * effect, because each message is found by its key, not by its position.
	 */
	DFcgMessage DSI_RC_Successful = new DFcgMessage("DSI_RC_Successful");

	DFcgMessage DSI_RC_AbortSystemError = new DFcgMessage(
			"DSI_RC_AbortSystemError");

	DFcgMessage DSI_RC_AbortNoMatch = new DFcgMessage("DSI_RC_AbortNoMatch");

	/**
	 * DSI_RC_AbortByClient and DSI_RC_UserAbort further down are two different keys and are not
	 * interchangeable.
	 */
	DFcgMessage DSI_RC_AbortByClient = new DFcgMessage(
			"DSI_RC_AbortByClient");

	DFcgMessage DSI_RC_AbortActiveNotFound = new DFcgMessage(
			"DSI_RC_AbortActiveNotFound");

	DFcgMessage DSI_RC_AbortNoData = new DFcgMessage("DSI_RC_AbortNoData");

	DFcgMessage DSI_RC_AbortNodeInUse = new DFcgMessage(
			"DSI_RC_AbortNodeInUse");

	DFcgMessage DSI_RC_AbortExpdateTooLow = new DFcgMessage(
			"DSI_RC_AbortExpdateTooLow");

	DFcgMessage DSI_RC_AbortDataOffline = new DFcgMessage(
			"DSI_RC_AbortDataOffline");

	DFcgMessage DSI_RC_AbortExcludedBySize = new DFcgMessage(
			"DSI_RC_AbortExcludedBySize");

	DFcgMessage DSI_RC_AbortNoStorSpaceSkip = new DFcgMessage(
			"DSI_RC_AbortNoStorSpaceSkip");

	/**
	 * The key is spelled as it stands, with the final letter of the word cut off. Lookups match
	 * the exact text, so the field name and the string keep this spelling together.
	 */
	DFcgMessage DSI_RC_AbortMountNotPossibl = new DFcgMessage(
			"DSI_RC_AbortMountNotPossibl");

	DFcgMessage DSI_RC_AbortSizeEstimateExc = new DFcgMessage(
			"DSI_RC_AbortSizeEstimateExc");

	DFcgMessage DSI_RC_AbortDataUnavailable = new DFcgMessage(
			"DSI_RC_AbortDataUnavailable");

	DFcgMessage DSI_RC_AbortRetry = new DFcgMessage("DSI_RC_AbortRetry");

	DFcgMessage DSI_RC_RejectNoResources = new DFcgMessage(
			"DSI_RC_RejectNoResources");

	DFcgMessage DSI_RC_RejectVerifierExpired = new DFcgMessage(
			"DSI_RC_RejectVerifierExpired");

	DFcgMessage DSI_RC_RejectDuplicateId = new DFcgMessage(
			"DSI_RC_RejectDuplicateId");

	DFcgMessage DSI_RC_ChooseFS = new DFcgMessage("DSI_RC_ChooseFS");

	DFcgMessage DSI_RC_RejectServerDisabled = new DFcgMessage(
			"DSI_RC_RejectServerDisabled");

	/**
	 * The key text is cut short here as well. Correcting the field or the string alone would break
	 * the match between them.
	 */
	DFcgMessage DSI_RC_RejectClosedRegistrat = new DFcgMessage(
			"DSI_RC_RejectClosedRegistrat");

	DFcgMessage DSI_RC_RejectClientDownlevel = new DFcgMessage(
			"DSI_RC_RejectClientDownlevel");

	DFcgMessage DSI_RC_RejectServerDownlevel = new DFcgMessage(
			"DSI_RC_RejectServerDownlevel");

	DFcgMessage DSI_RC_UserAbort = new DFcgMessage("DSI_RC_UserAbort");

	DFcgMessage DSI_RC_NoMemory = new DFcgMessage("DSI_RC_NoMemory");

	DFcgMessage DSI_RC_FileNotFound = new DFcgMessage(
			"DSI_RC_FileNotFound");

	DFcgMessage DSI_RC_PathNotFound = new DFcgMessage(
			"DSI_RC_PathNotFound");

	DFcgMessage DSI_RC_AccessDenied = new DFcgMessage("DSI_RC_AccessDenied");

	DFcgMessage DSI_RC_NoHandles = new DFcgMessage("DSI_RC_NoHandles");

	DFcgMessage DSI_RC_FileExists = new DFcgMessage("DSI_RC_FileExists");

	DFcgMessage DSI_RC_InvalidParm = new DFcgMessage("DSI_RC_InvalidParm");

	DFcgMessage DSI_RC_InvalidHandle = new DFcgMessage(
			"DSI_RC_InvalidHandle");

	DFcgMessage DSI_RC_DiskFull = new DFcgMessage("DSI_RC_DiskFull");

	DFcgMessage DSI_RC_ProtocolViolation = new DFcgMessage(
			"DSI_RC_ProtocolViolation");

	DFcgMessage DSI_RC_UnknownError = new DFcgMessage(
			"DSI_RC_UnknownError");

	DFcgMessage DSI_RC_UnexpectedError = new DFcgMessage(
			"DSI_RC_UnexpectedError");

	DFcgMessage DSI_RC_FileBeingExecuted = new DFcgMessage(
			"DSI_RC_FileBeingExecuted");

	DFcgMessage DSI_RC_DirNoSpace = new DFcgMessage("DSI_RC_DirNoSpace");

	DFcgMessage DSI_RC_FileNameTooLong = new DFcgMessage(
			"DSI_RC_FileNameTooLong");

	DFcgMessage DSI_RC_FileSpaceLocked = new DFcgMessage(
			"DSI_RC_FileSpaceLocked");

	DFcgMessage DSI_RC_Finished = new DFcgMessage("DSI_RC_Finished");

	DFcgMessage DSI_RC_UnknownFormat = new DFcgMessage(
			"DSI_RC_UnknownFormat");

	DFcgMessage DSI_RC_NoAuthorization = new DFcgMessage(
			"DSI_RC_NoAuthorization");

	DFcgMessage DSI_RC_FileSpaceNotFound = new DFcgMessage(
			"DSI_RC_FileSpaceNotFound");

	DFcgMessage DSI_RC_TxnAborted = new DFcgMessage("DSI_RC_TxnAborted");

	DFcgMessage DSI_RC_SubdirAsFile = new DFcgMessage(
			"DSI_RC_SubdirAsFile");

	DFcgMessage DSI_RC_ProcessNoSpace = new DFcgMessage(
			"DSI_RC_ProcessNoSpace");

	DFcgMessage DSI_RC_PathTooLong = new DFcgMessage(
			"DSI_RC_PathTooLong");

	DFcgMessage DSI_RC_NotCompressed = new DFcgMessage(
			"DSI_RC_NotCompressed");

	DFcgMessage DSI_RC_TooManyBits = new DFcgMessage("DSI_RC_TooManyBits");

	DFcgMessage DSI_RC_SystemError = new DFcgMessage("DSI_RC_SystemError");

	DFcgMessage DSI_RC_NoServerResources = new DFcgMessage(
			"DSI_RC_NoServerResources");

	DFcgMessage DSI_RC_FSNotKnown = new DFcgMessage("DSI_RC_FSNotKnown");

	DFcgMessage DSI_RC_WildcardDir = new DFcgMessage(
			"DSI_RC_WildcardDir");

	DFcgMessage DSI_RC_AuthFailure = new DFcgMessage(
			"DSI_RC_AuthFailure");

	/**
	 * Continue, Overwrite, NoOverwrite, Retry and Skip are separate keys, each with its own field.
	 */
	DFcgMessage DSI_RC_Continue = new DFcgMessage("DSI_RC_Continue");

	DFcgMessage DSI_RC_Overwrite = new DFcgMessage("DSI_RC_Overwrite");

	DFcgMessage DSI_RC_NoOverwrite = new DFcgMessage("DSI_RC_NoOverwrite");

	DFcgMessage DSI_RC_Retry = new DFcgMessage("DSI_RC_Retry");

	DFcgMessage DSI_RC_Skip = new DFcgMessage("DSI_RC_Skip");

	DFcgMessage DSI_RC_AbortWaitForSpace = new DFcgMessage(
			"DSI_RC_AbortWaitForSpace");

	DFcgMessage DSI_RC_AbortNoStorSpaceStop = new DFcgMessage(
			"DSI_RC_AbortNoStorSpaceStop");

	/**
	 * Some keys mix underscores into the camel-case name. The underscores are part of the key and
	 * must stay in both places.
	 */
	DFcgMessage DSI_RC_Reject_License_Max = new DFcgMessage(
			"DSI_RC_Reject_License_Max");

	DFcgMessage DSI_RC_RejectServNoMemory = new DFcgMessage(
			"DSI_RC_RejectServNoMemory");

	DFcgMessage DSI_RC_UnknownFileDataType = new DFcgMessage(
			"DSI_RC_UnknownFileDataType");

	DFcgMessage DSI_RC_BufferOverflow = new DFcgMessage(
			"DSI_RC_BufferOverflow");

	DFcgMessage DSI_RC_ReadFailure = new DFcgMessage("DSI_RC_ReadFailure");

	DFcgMessage DSI_RC_FileChanging = new DFcgMessage(
			"DSI_RC_FileChanging");

	DFcgMessage DSI_RC_NoCompressMemory = new DFcgMessage(
			"DSI_RC_NoCompressMemory");

	DFcgMessage DSI_RC_CompressGrew = new DFcgMessage(
			"DSI_RC_CompressGrew");

	DFcgMessage DSI_RC_ConnTimedout = new DFcgMessage(
			"DSI_RC_ConnTimedout");

	DFcgMessage DSI_RC_ConnRefused = new DFcgMessage(
			"DSI_RC_ConnRefused");

	DFcgMessage DSI_RC_BadHostName = new DFcgMessage(
			"DSI_RC_BadHostName");

	DFcgMessage DSI_RC_NetworkUnreachable = new DFcgMessage(
			"DSI_RC_NetworkUnreachable");

	DFcgMessage DSI_RC_SessTerminated = new DFcgMessage(
			"DSI_RC_SessTerminated");

	DFcgMessage DSI_RC_WriteFailure = new DFcgMessage(
			"DSI_RC_WriteFailure");

	DFcgMessage DSI_RC_OverFileSizeLimit = new DFcgMessage(
			"DSI_RC_OverFileSizeLimit");

	DFcgMessage DSI_RC_RejectIDInUse = new DFcgMessage(
			"DSI_RC_RejectIDInUse");

	DFcgMessage DSI_RC_FIOError = new DFcgMessage("DSI_RC_FIOError");

	DFcgMessage DSI_RC_InvCommMethod = new DFcgMessage(
			"DSI_RC_InvCommMethod");

	DFcgMessage DSI_RC_WillAbort = new DFcgMessage("DSI_RC_WillAbort");

	DFcgMessage DSI_RC_FSWriteLocked = new DFcgMessage(
			"DSI_RC_FSWriteLocked");

	DFcgMessage DSI_RC_FSNotReady = new DFcgMessage("DSI_RC_FSNotReady");

	DFcgMessage DSI_RC_FSIsBad = new DFcgMessage("DSI_RC_FSIsBad");

	/**
	 * The Abort_ and Reject_ pairs for log and database space are four separate keys. None of them
	 * stands in for another.
	 */
	DFcgMessage DSI_RC_Abort_No_Log_Space = new DFcgMessage(
			"DSI_RC_Abort_No_Log_Space");

	DFcgMessage DSI_RC_Abort_No_DB_Space = new DFcgMessage(
			"DSI_RC_Abort_No_DB_Space");

	DFcgMessage DSI_RC_Reject_No_Log_Space = new DFcgMessage(
			"DSI_RC_Reject_No_Log_Space");

	DFcgMessage DSI_RC_Reject_No_DB_Space = new DFcgMessage(
			"DSI_RC_Reject_No_DB_Space");

	DFcgMessage DSI_RC_AbortNoServMemory = new DFcgMessage(
			"DSI_RC_AbortNoServMemory");

	DFcgMessage DSI_RC_AbortFSNotDefined = new DFcgMessage(
			"DSI_RC_AbortFSNotDefined");

	DFcgMessage DSI_RC_AbortNodeAlreadyDef = new DFcgMessage(
			"DSI_RC_AbortNodeAlreadyDef");

	DFcgMessage DSI_RC_AbortNoDefaultDomain = new DFcgMessage(
			"DSI_RC_AbortNoDefaultDomain");

	DFcgMessage DSI_RC_AbortInvalidNodename = new DFcgMessage(
			"DSI_RC_AbortInvalidNodename");

	DFcgMessage DSI_Duplicate_Volname = new DFcgMessage(
			"DSI_Duplicate_Volname");

	DFcgMessage DSI_MC_FailExclude = new DFcgMessage(
			"DSI_MC_FailExclude");

	DFcgMessage DSI_MC_FailBackCG = new DFcgMessage("DSI_MC_FailBackCG");

	DFcgMessage DSI_MC_FailArchCG = new DFcgMessage("DSI_MC_FailArchCG");

	DFcgMessage DSI_FsDel_NoFileSys = new DFcgMessage(
			"DSI_FsDel_NoFileSys");

	DFcgMessage DSI_File_Skipped_By_User = new DFcgMessage(
			"DSI_File_Skipped_By_User");

	DFcgMessage DSI_FsDel_Cancelled = new DFcgMessage(
			"DSI_FsDel_Cancelled");

	DFcgMessage DSI_FsDel_Complete = new DFcgMessage(
			"DSI_FsDel_Complete");

	DFcgMessage DSI_FsDel_NoPermToDelFS = new DFcgMessage(
			"DSI_FsDel_NoPermToDelFS");

	DFcgMessage DSI_ArDel_Stopped = new DFcgMessage("DSI_ArDel_Stopped");

	DFcgMessage DSI_NoObjToRestore = new DFcgMessage(
			"DSI_NoObjToRestore");

	DFcgMessage DSI_ArDel_Complete = new DFcgMessage(
			"DSI_ArDel_Complete");

	DFcgMessage DSI_ArchDel_NoPerm = new DFcgMessage(
			"DSI_ArchDel_NoPerm");

	DFcgMessage DSI_ArDel_Question = new DFcgMessage(
			"DSI_ArDel_Question");

	DFcgMessage DSI_FSDELETE_Question = new DFcgMessage(
			"DSI_FSDELETE_Question");

	/**
	 * These keys differ from DSI_Pw_Incorrect and DSI_Pw_DontMatch in letter case. Java names and
	 * strings are case-sensitive, so these are distinct entries.
	 */
	DFcgMessage DSI_PWUpdated = new DFcgMessage("DSI_PWUpdated");

	DFcgMessage DSI_PW_Invalid = new DFcgMessage("DSI_PW_Invalid");

	DFcgMessage DSI_Restart_Not_Possible = new DFcgMessage(
			"DSI_Restart_Not_Possible");

	DFcgMessage DSI_Accessing_Another_User = new DFcgMessage(
			"DSI_Accessing_Another_User");

	DFcgMessage DSI_No_Restart_Restores = new DFcgMessage(
			"DSI_No_Restart_Restores");

	DFcgMessage DSI_Archive_Conversion = new DFcgMessage(
			"DSI_Archive_Conversion");

	DFcgMessage DSI_ServerFree = new DFcgMessage("DSI_ServerFree");

	DFcgMessage DSI_Duplicate_Restore = new DFcgMessage(
			"DSI_Duplicate_Restore");

	DFcgMessage DSI_Abort_Restore_In_Progress = new DFcgMessage(
			"DSI_Abort_Restore_In_Progress");

	/**
	 * A new message goes in as another field whose string equals the field name. Two fields
	 * sharing one key would be legal Java but would give two objects for the same message.
	 */
	DFcgMessage DSI_RC_Reject_Inv_Client_Type = new DFcgMessage(
			"DSI_RC_Reject_Inv_Client_Type");
}
