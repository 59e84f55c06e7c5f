/*
 * Turns a numeric return code, passed as a Java short, into one of the DFcgNLSMsgs message
 * constants, so a raw number can be shown as a message object. The static method cgMap does all
 * the work. When the DEBUG_COMGUI trace flag is on, it writes an entry trace line. It then picks
 * the message with one large switch and returns it. The class holds no fields and keeps nothing
 * between calls, so each call depends only on its argument. Any code without a case label goes to
 * the default branch, which traces the code when the flag is on and returns the generic
 * unknown-error message.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.RCConst;

/**
 * Implements both constant interfaces, yet every lookup below names its constant through the
 * DFcgNLSMsgs qualifier, so the switch does not depend on the inherited short names. The class has
 * no instance state and offers only the one static method.
 */
public class DcgRCMap implements RCConst, DFcgNLSMsgs {

	/*************************************************************************
	 *
	 * cgMap
	 *
	 * Map a dsmInt (error code from the API) into a DFcgMessage object.
	 * Unknown codes map to DSI_RC_UnknownError.
	 *
	 *************************************************************************/
	static public DFcgMessage cgMap(short rc) {
		/* Trace that we are in and out of this method. */
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
			// The trace string is built only inside the flag test, so the concatenation costs
			// nothing when tracing is off. For rc = 5 the line reads "rc =" followed by two spaces
			// and then 5, because of the extra " " piece.
			DFcgTrace.trPrintf("DcgRCMap (cgMap):Entering, rc = " + " " + rc);
		}
		// Declared without a value. Every case and the default assign it before their break, and
		// Java's definite-assignment rule would reject the return if a new case broke without
		// setting it.
		DFcgMessage message;
		// The switch works on the short directly. Every label lies between -452 and 5802, well
		// inside the short range of -32768 to 32767. A label outside that range, or a repeated
		// label, would not compile. A caller that narrows an int to short keeps only its low 16
		// bits before this match happens. The labels run in ascending order only for reading:
		// since each case ends in break, moving a case does not change any result.
		switch (rc) {
		// Negative codes form their own block, from -452 up to -50. They are matched exactly, so a
		// value such as -449 or -100, having no label, ends in the default branch.
		case -452:	message = DFcgNLSMsgs.SESS_SHM_Not_Auth;	break;
		case -451:	message = DFcgNLSMsgs.SESS_SHM_Failure;	break;
		case -450:	message = DFcgNLSMsgs.SESS_SHM_TCPIP_Failure;	break;
		case -304:	message = DFcgNLSMsgs.SESS_DLL_Function_LoadFailure;	break;
		case -303:	message = DFcgNLSMsgs.SESS_DLL_LoadFailure;	break;
		case -191:	message = DFcgNLSMsgs.JOURNAL_NP_ERROR;	break;
		case -190:	message = DFcgNLSMsgs.SESS_NP_ERROR;	break;
		// The negative block has gaps between -60 and -190 and between -191 and -303. Those codes,
		// like -59 or -56, are unknown here.
		case -60:	message = DFcgNLSMsgs.DSJ_TCPIP_BROWSER_FAILURE;	break;
		// Shares DSI_RC_UserAbort with code 101 below. The returned object therefore cannot tell
		// the two codes apart, and only rc itself still can.
		case -58:	message = DFcgNLSMsgs.DSI_RC_UserAbort;	break;
		case -55:	message = DFcgNLSMsgs.SESS_No_WSOCK32_DLL;	break;
		case -54:	message = DFcgNLSMsgs.DSI_RC_NetworkUnreachable;	break;
		case -53:	message = DFcgNLSMsgs.DSI_RC_BadHostName;	break;
		case -52:	message = DFcgNLSMsgs.DSI_RC_ConnRefused;	break;
		case -51:	message = DFcgNLSMsgs.DSI_RC_ConnTimedout;	break;
		case -50:	message = DFcgNLSMsgs.DSJ_TCPIP_CLIENT_FAILURE;	break;
		// Zero is a real case, not the default. A zero rc yields DSI_RC_Successful, so this method
		// returns a message object for success as well as for failure.
		case 0:	message = DFcgNLSMsgs.DSI_RC_Successful;	break;
		// The positive block starts here and runs mostly in steps of one. Each missing number goes
		// to the default branch rather than to a neighbour's message.
		case 1:	message = DFcgNLSMsgs.DSI_RC_AbortSystemError;	break;
		case 2:	message = DFcgNLSMsgs.DSI_RC_AbortNoMatch;	break;
		case 3:	message = DFcgNLSMsgs.DSI_RC_AbortByClient;	break;
		case 4:	message = DFcgNLSMsgs.DSI_RC_AbortActiveNotFound;	break;
		case 5:	message = DFcgNLSMsgs.DSI_RC_AbortNoData;	break;
		case 6:	message = DFcgNLSMsgs.DSJ_ABORT_BAD_VERIFIER;	break;
		case 7:	message = DFcgNLSMsgs.DSI_RC_AbortNodeInUse;	break;
		case 8:	message = DFcgNLSMsgs.DSI_RC_AbortExpdateTooLow;	break;
		case 9:	message = DFcgNLSMsgs.DSI_RC_AbortDataOffline;	break;
		case 10:	message = DFcgNLSMsgs.DSI_RC_AbortExcludedBySize;	break;
		case 11:	message = DFcgNLSMsgs.DSI_RC_AbortNoStorSpaceSkip;	break;
		case 12:	message = DFcgNLSMsgs.DSI_RC_AbortMountNotPossibl;	break;
		case 13:	message = DFcgNLSMsgs.DSI_RC_AbortSizeEstimateExc;	break;
		case 14:	message = DFcgNLSMsgs.DSI_RC_AbortDataUnavailable;	break;
		case 15:	message = DFcgNLSMsgs.DSI_RC_AbortRetry;	break;
		case 16:	message = DFcgNLSMsgs.DSI_RC_Abort_No_Log_Space;	break;
		case 17:	message = DFcgNLSMsgs.DSI_RC_Abort_No_DB_Space;	break;
		case 18:	message = DFcgNLSMsgs.DSI_RC_AbortNoServMemory;	break;
		// Code 19 has no label, so between 18 and 20 the lookup falls to the default branch. The
		// same holds for the other gaps in this run, such as 28, 31 and 35 to 37.
		case 20:	message = DFcgNLSMsgs.DSI_RC_AbortFSNotDefined;	break;
		case 21:	message = DFcgNLSMsgs.DSI_RC_AbortNodeAlreadyDef;	break;
		case 22:	message = DFcgNLSMsgs.DSI_RC_AbortNoDefaultDomain;	break;
		case 23:	message = DFcgNLSMsgs.DSI_RC_AbortInvalidNodename;	break;
		case 24:	message = DFcgNLSMsgs.CLI_Int_Error_See_Error_Log;	break;
		case 25:	message = DFcgNLSMsgs.CLI_Serv_Prob_See_Error_Log;	break;
		case 26:	message = DFcgNLSMsgs.DSI_RC_AbortWaitForSpace;	break;
		// Code 940 further down maps to this same SESS_Reject_Id_Unknown message.
		case 27:	message = DFcgNLSMsgs.SESS_Reject_Id_Unknown;	break;
		case 29:	message = DFcgNLSMsgs.DSI_RC_AbortNoStorSpaceStop;	break;
		// Code 62 below also returns DSI_RC_Reject_License_Max, so 30 and 62 produce the same
		// object.
		case 30:	message = DFcgNLSMsgs.DSI_RC_Reject_License_Max;	break;
		case 32:	message = DFcgNLSMsgs.DSI_Duplicate_Restore;	break;
		case 33:	message = DFcgNLSMsgs.API_Invalid_Offset;	break;
		case 34:	message = DFcgNLSMsgs.API_Invalid_Length;	break;
		case 38:	message = DFcgNLSMsgs.DSI_Abort_Restore_In_Progress;	break;
		case 41:	message = DFcgNLSMsgs.API_Exceed_Max_MP;	break;
		// Shares DSI_RC_FileNotFound with code 104.
		case 42:	message = DFcgNLSMsgs.DSI_RC_FileNotFound;	break;
		case 43:	message = DFcgNLSMsgs.DSC_RC_OBJECTSET_LOCAL_ACCESS_ERROR;	break;
		case 46:	message = DFcgNLSMsgs.DSI_Abort_Fs_Rename_Error;	break;
		case 47:	message = DFcgNLSMsgs.CLI_Abort_Invalid_Operation;	break;
		case 48:	message = DFcgNLSMsgs.CLI_Abort_Stgpool_Undefined;	break;
		case 49:	message = DFcgNLSMsgs.CLI_Abort_Invalid_Data_Format;	break;
		case 50:	message = DFcgNLSMsgs.CLI_Abort_Datamover_Undefined;	break;
		case 51:	message = DFcgNLSMsgs.DSI_RC_RejectNoResources;	break;
		case 52:	message = DFcgNLSMsgs.DSI_RC_RejectVerifierExpired;	break;
		case 53:	message = DFcgNLSMsgs.DSJ_ID_OR_PW_UNKNOWN;	break;
		case 54:	message = DFcgNLSMsgs.DSI_RC_RejectDuplicateId;	break;
		case 55:	message = DFcgNLSMsgs.DSI_RC_RejectServerDisabled;	break;
		case 56:	message = DFcgNLSMsgs.DSI_RC_RejectClosedRegistrat;	break;
		case 57:	message = DFcgNLSMsgs.DSI_RC_RejectClientDownlevel;	break;
		case 58:	message = DFcgNLSMsgs.DSI_RC_RejectServerDownlevel;	break;
		case 59:	message = DFcgNLSMsgs.DSI_RC_RejectIDInUse;	break;
		// Code 182 also maps to DSJ_UNKNOWN_BROWSER_ERROR, so two labels far apart give one
		// message.
		case 60:	message = DFcgNLSMsgs.DSJ_UNKNOWN_BROWSER_ERROR;	break;
		case 61:	message = DFcgNLSMsgs.SESS_Reject_Id_Locked;	break;
		case 62:	message = DFcgNLSMsgs.DSI_RC_Reject_License_Max;	break;
		case 63:	message = DFcgNLSMsgs.DSI_RC_RejectServNoMemory;	break;
		case 64:	message = DFcgNLSMsgs.DSI_RC_Reject_No_DB_Space;	break;
		case 65:	message = DFcgNLSMsgs.DSI_RC_Reject_No_Log_Space;	break;
		case 66:	message = DFcgNLSMsgs.SESS_Reject_Internal_Error;	break;
		case 67:	message = DFcgNLSMsgs.DSI_RC_Reject_Inv_Client_Type;	break;
		case 69:	message = DFcgNLSMsgs.SESS_Reject_Session_Canceled;	break;
		case 70:	message = DFcgNLSMsgs.DSI_RC_Reject_UnicodeNotAllowed;	break;
		case 71:	message = DFcgNLSMsgs.SESS_Reject_Id_Not_Authorized;	break;
		case 73:	message = DFcgNLSMsgs.SESS_Reject_Invalid_Node_Type;	break;
		case 74:	message = DFcgNLSMsgs.SESS_Reject_Invalid_SessionInit;	break;
		case 75:	message = DFcgNLSMsgs.SESS_Reject_Wrong_Port;	break;
		// The 100s block begins at 101 and reuses the message already returned for -58.
		case 101:	message = DFcgNLSMsgs.DSI_RC_UserAbort;	break;
		case 102:	message = DFcgNLSMsgs.DSI_RC_NoMemory;	break;
		// Second label for DSI_RC_FileNotFound, after 42. Code 103 has no case and is unknown
		// here.
		case 104:	message = DFcgNLSMsgs.DSI_RC_FileNotFound;	break;
		case 105:	message = DFcgNLSMsgs.DSI_RC_PathNotFound;	break;
		case 106:	message = DFcgNLSMsgs.DSI_RC_AccessDenied;	break;
		case 107:	message = DFcgNLSMsgs.DSI_RC_NoHandles;	break;
		case 108:	message = DFcgNLSMsgs.DSI_RC_FileExists;	break;
		case 109:	message = DFcgNLSMsgs.DSI_RC_InvalidParm;	break;
		case 110:	message = DFcgNLSMsgs.DSI_RC_InvalidHandle;	break;
		case 111:	message = DFcgNLSMsgs.DSI_RC_DiskFull;	break;
		case 112:	message = DFcgNLSMsgs.CLI_File_Unavailable;	break;
		case 113:	message = DFcgNLSMsgs.DSI_RC_ProtocolViolation;	break;
		case 114:	message = DFcgNLSMsgs.DSJ_UNKNOWN_CLIENT_ERROR;	break;
		case 115:	message = DFcgNLSMsgs.DSI_RC_UnexpectedError;	break;
		case 116:	message = DFcgNLSMsgs.DSI_RC_FileBeingExecuted;	break;
		case 117:	message = DFcgNLSMsgs.DSI_RC_DirNoSpace;	break;
		case 118:	message = DFcgNLSMsgs.DSI_RC_LoopedSymLink;	break;
		case 119:	message = DFcgNLSMsgs.DSI_RC_FileNameTooLong;	break;
		case 120:	message = DFcgNLSMsgs.DSI_RC_FileSpaceLocked;	break;
		case 121:	message = DFcgNLSMsgs.DSI_RC_Finished;	break;
		case 122:	message = DFcgNLSMsgs.DSI_RC_UnknownFormat;	break;
		case 123:	message = DFcgNLSMsgs.DSI_RC_NoAuthorization;	break;
		case 124:	message = DFcgNLSMsgs.DSI_RC_FileSpaceNotFound;	break;
		case 125:	message = DFcgNLSMsgs.DSI_RC_TxnAborted;	break;
		case 126:	message = DFcgNLSMsgs.DSI_RC_SubdirAsFile;	break;
		case 127:	message = DFcgNLSMsgs.DSI_RC_ProcessNoSpace;	break;
		case 128:	message = DFcgNLSMsgs.DSI_RC_PathTooLong;	break;
		case 129:	message = DFcgNLSMsgs.DSI_RC_NotCompressed;	break;
		case 130:	message = DFcgNLSMsgs.DSI_RC_TooManyBits;	break;
		// DSI_RC_SystemError is the target of five labels: 131, 139, 145, 146 and 147. A trace of
		// rc is the only way to tell which one occurred.
		case 131:	message = DFcgNLSMsgs.DSI_RC_SystemError;	break;
		case 132:	message = DFcgNLSMsgs.DSI_RC_NoServerResources;	break;
		// Code 134 has no label, so it falls between 133 and 135 to the default branch.
		case 133:	message = DFcgNLSMsgs.DSI_RC_FSNotKnown;	break;
		case 135:	message = DFcgNLSMsgs.DSI_RC_WildcardDir;	break;
		case 136:	message = DFcgNLSMsgs.DSJ_COMM_CLIENT_PROTOCOL_ERROR;	break;
		// Second use of DSI_RC_SystemError, sitting between a COM_TCA and a DSI_RC_Continue
		// mapping.
		case 137:	message = DFcgNLSMsgs.DSI_RC_AuthFailure;	break;
		case 138:	message = DFcgNLSMsgs.COM_TCA_Not_Valid;	break;
		case 139:	message = DFcgNLSMsgs.DSI_RC_SystemError;	break;
		case 140:	message = DFcgNLSMsgs.DSI_RC_Continue;	break;
		case 141:	message = DFcgNLSMsgs.DSI_RC_Overwrite;	break;
		case 142:	message = DFcgNLSMsgs.DSI_RC_NoOverwrite;	break;
		case 143:	message = DFcgNLSMsgs.DSI_RC_Retry;	break;
		case 144:	message = DFcgNLSMsgs.DSI_RC_Skip;	break;
		// Last of the five SystemError labels. Code 148 is absent and so is unknown.
		case 145:	message = DFcgNLSMsgs.DSI_RC_SystemError;	break;
		case 146:	message = DFcgNLSMsgs.DSI_RC_SystemError;	break;
		case 147:	message = DFcgNLSMsgs.DSI_RC_SystemError;	break;
		case 149:	message = DFcgNLSMsgs.COM_Patt_Missing_Delim;	break;
		case 150:	message = DFcgNLSMsgs.DSI_RC_UnknownFileDataType;	break;
		case 151:	message = DFcgNLSMsgs.DSI_RC_BufferOverflow;	break;
		case 152:	message = DFcgNLSMsgs.DSI_RC_ReadFailure;	break;
		case 153:	message = DFcgNLSMsgs.DSI_RC_FileChanging;	break;
		case 154:	message = DFcgNLSMsgs.DSI_RC_NoCompressMemory;	break;
		case 155:	message = DFcgNLSMsgs.DSI_RC_CompressGrew;	break;
		case 156:	message = DFcgNLSMsgs.DSI_RC_InvCommMethod;	break;
		case 157:	message = DFcgNLSMsgs.DSI_RC_WillAbort;	break;
		case 158:	message = DFcgNLSMsgs.DSI_RC_FSWriteLocked;	break;
		case 159:	message = DFcgNLSMsgs.DSI_File_Skipped_By_User;	break;
		case 160:	message = DFcgNLSMsgs.COM_TCA_Not_Found;	break;
		case 161:	message = DFcgNLSMsgs.COM_TCA_Access_Denied;	break;
		case 162:	message = DFcgNLSMsgs.DSI_RC_FSNotReady;	break;
		case 163:	message = DFcgNLSMsgs.DSI_RC_FSIsBad;	break;
		case 164:	message = DFcgNLSMsgs.DSI_RC_FIOError;	break;
		case 165:	message = DFcgNLSMsgs.DSI_RC_WriteFailure;	break;
		case 166:	message = DFcgNLSMsgs.DSI_RC_OverFileSizeLimit;	break;
		case 167:	message = DFcgNLSMsgs.CLI_Cannot_Make;	break;
		case 168:	message = DFcgNLSMsgs.DSI_TCA_No_Pswd_File;	break;
		// Codes 169 and 170 are skipped here, as are 173, 176 and 177 just below.
		case 171:	message = DFcgNLSMsgs.CLI_Stale_File;	break;
		case 172:	message = DFcgNLSMsgs.DSI_RC_SocketFile;	break;
		case 174:	message = DFcgNLSMsgs.SESS_Reject_Nodetype_Mismatch;	break;
		case 175:	message = DFcgNLSMsgs.DSI_RC_NotFileOwner;	break;
		case 178:	message = DFcgNLSMsgs.CLI_Getmnt_Failed;	break;
		case 179:	message = DFcgNLSMsgs.CLI_Mounts_Failed;	break;
		case 181:	message = DFcgNLSMsgs.DSJ_COMM_BROWSER_PROTOCOL_ERROR;	break;
		// Second label for DSJ_UNKNOWN_BROWSER_ERROR after 60. Code 183 is not mapped.
		case 182:	message = DFcgNLSMsgs.DSJ_UNKNOWN_BROWSER_ERROR;	break;
		case 184:	message = DFcgNLSMsgs.DSI_MC_FailBackCG;	break;
		case 185:	message = DFcgNLSMsgs.DSI_MC_FailExclude;	break;
		case 186:	message = DFcgNLSMsgs.DSI_MC_FailArchCG;	break;
		case 187:	message = DFcgNLSMsgs.CLI_Invalid_Management_Class;	break;
		case 188:	message = DFcgNLSMsgs.CLI_NO_PS_Data_Found;	break;
		case 189:	message = DFcgNLSMsgs.DSI_PS_Invalid_DirMC;	break;
		case 190:	message = DFcgNLSMsgs.DSI_PS_No_CG_In_DirMC;	break;
		case 191:	message = DFcgNLSMsgs.CLI_MC_SM_Tech_None;	break;
		case 192:	message = DFcgNLSMsgs.CLI_SM_Already_Migrated;	break;
		// After 192 the labels jump to 199, so 193 to 198 return DSI_RC_UnknownError.
		case 199:	message = DFcgNLSMsgs.DSI_RC_FileOrDirectoryIsCorrupted;	break;
		case 210:	message = DFcgNLSMsgs.CLI_BAD_NETPATH;	break;
		case 211:	message = DFcgNLSMsgs.CLI_SESS_DROP;	break;
		// Codes 212 to 230 have no case and go to the default branch.
		case 231:	message = DFcgNLSMsgs.CLI_Abort_Mover_Type;	break;
		case 232:	message = DFcgNLSMsgs.CLI_Abort_Item_In_Use;	break;
		case 233:	message = DFcgNLSMsgs.CLI_Abort_Lock_Conflict;	break;
		case 234:	message = DFcgNLSMsgs.CLI_Abort_Srv_Plugin_Comm_Error;	break;
		case 235:	message = DFcgNLSMsgs.CLI_Abort_Srv_Plugin_Os_Error;	break;
		case 236:	message = DFcgNLSMsgs.CLI_Abort_Crc_Failed;	break;
		case 237:	message = DFcgNLSMsgs.CLI_Abort_Invalid_Group_Action;	break;
		case 238:	message = DFcgNLSMsgs.CLI_Abort_Disk_Undefined;	break;
		case 239:	message = DFcgNLSMsgs.CLI_Abort_Bad_Destination;	break;
		case 240:	message = DFcgNLSMsgs.CLI_Abort_Datamover_Not_Available;	break;
		case 241:	message = DFcgNLSMsgs.CLI_Abort_Stgpool_Copy_Cont_No;	break;
		case 242:	message = DFcgNLSMsgs.CLI_Abort_Retry_Single_Txn;	break;
		case 243:	message = DFcgNLSMsgs.CLI_Abort_Toc_Creation_Fail;	break;
		// Codes 244 to 254 have no label between 243 and 255.
		case 255:	message = DFcgNLSMsgs.CLI_BAD_EADATA;	break;
		case 264:	message = DFcgNLSMsgs.CLI_Sharename_Path_Not_Found;	break;
		case 265:	message = DFcgNLSMsgs.dsmEvent_Save_RegistryKey_Failed;	break;
		case 266:	message = DFcgNLSMsgs.CLI_Invalid_Restore_Destination;	break;
		case 269:	message = DFcgNLSMsgs.CLI_NTRunning_as_Local_System_Account;	break;
		case 274:	message = DFcgNLSMsgs.CLI_Restoring_VMP_To_Non_Empty_Dir;	break;
		case 280:	message = DFcgNLSMsgs.DSI_UNSUPPORTED_FILE_TYPE;	break;
		case 292:	message = DFcgNLSMsgs.COM_TCA_Fork_Failed;	break;
		case 294:	message = DFcgNLSMsgs.COM_TCA_Died;	break;
		case 295:	message = DFcgNLSMsgs.COM_TCA_Invalid_Request;	break;
		case 297:	message = DFcgNLSMsgs.COM_TCA_SemGet_Error;	break;
		case 298:	message = DFcgNLSMsgs.COM_TCA_Sem_Operation_Error;	break;
		// The 400 block has its own gaps, for example 401, 403, 413, 414 and 416 to 419.
		case 400:	message = DFcgNLSMsgs.COM_Invalid_Option;	break;
		case 402:	message = DFcgNLSMsgs.COM_Unmatched_Quotes;	break;
		case 404:	message = DFcgNLSMsgs.CLI_Abort_No_Auth;	break;
		case 405:	message = DFcgNLSMsgs.CLI_Abort_No_Host_Addr;	break;
		case 406:	message = DFcgNLSMsgs.COM_OptFileNotFound;	break;
		case 407:	message = DFcgNLSMsgs.DSI_InvCharsIn_NodeName;	break;
		case 408:	message = DFcgNLSMsgs.CLI_Abort_Machine_Same;	break;
		case 409:	message = DFcgNLSMsgs.CLI_Abort_No_Server;	break;
		case 410:	message = DFcgNLSMsgs.COM_Invalid_Keyword;	break;
		case 411:	message = DFcgNLSMsgs.COM_Patt_Too_Complex;	break;
		case 412:	message = DFcgNLSMsgs.COM_Patt_Missing_Bracket;	break;
		case 415:	message = DFcgNLSMsgs.DSI_WildsAfter_InclExcl;	break;
		case 420:	message = DFcgNLSMsgs.COM_OptFile_Open_Failure;	break;
		case 421:	message = DFcgNLSMsgs.COM_Invalid_Nodename;	break;
		case 424:	message = DFcgNLSMsgs.CLI_ErrorLog_Conflict;	break;
		case 425:	message = DFcgNLSMsgs.CLI_SchedLog_Conflict;	break;
		case 426:	message = DFcgNLSMsgs.TRACEFILE_Cannot_Open;	break;
		case 427:	message = DFcgNLSMsgs.LOGFILE_Cannot_Open;	break;
		// A single 500 label. Everything from 501 up to 599 is unknown.
		case 500:	message = DFcgNLSMsgs.SESS_Communications_Severed;	break;
		case 600:	message = DFcgNLSMsgs.DSI_Duplicate_Volname;	break;
		case 601:	message = DFcgNLSMsgs.CLI_No_Label;	break;
		case 645:	message = DFcgNLSMsgs.DSI_RC_Diff_Rebuild;	break;
		case 646:	message = DFcgNLSMsgs.DSI_RC_Diff_Missing_Component;	break;
		// The 650s use the unprefixed Snapshot messages, and several of them recur.
		// Snapshot_Failed is reached from 653, 668 and 673. Snapshot_Too_Many_FS_Writes is reached
		// from 657 and 672. Codes 664 to 667 and 669 have no case.
		case 650:	message = DFcgNLSMsgs.Snapshot_Failed_Continue_No_Snap;	break;
		case 651:	message = DFcgNLSMsgs.Snapshot_PreCmd_Failed;	break;
		case 652:	message = DFcgNLSMsgs.Snapshot_PostCmd_Failed;	break;
		case 653:	message = DFcgNLSMsgs.Snapshot_Failed;	break;
		case 654:	message = DFcgNLSMsgs.Snapshot_CacheLocation_Full;	break;
		// Img_Snapshot_Too_Large is also returned for 4140 and 4192, so three codes share it.
		case 655:	message = DFcgNLSMsgs.Img_Snapshot_Too_Large;	break;
		case 656:	message = DFcgNLSMsgs.Snapshot_CacheLocation_Percent_Exceeded;	break;
		case 657:	message = DFcgNLSMsgs.Snapshot_Too_Many_FS_Writes;	break;
		// Code 4198 in the image block maps to the same LVSA_Snapshot_Driver_Error.
		case 658:	message = DFcgNLSMsgs.LVSA_Snapshot_Driver_Error;	break;
		case 659:	message = DFcgNLSMsgs.Snapshot_Cache_Location_Conflict;	break;
		// DSI_Lvsa_Not_Installed is returned for 660, 670 and 4142.
		case 660:	message = DFcgNLSMsgs.DSI_Lvsa_Not_Installed;	break;
		// CLI_Reboot_Required_Before_Continuing is returned for four codes: 661, 671, 4144 and
		// 4149.
		case 661:	message = DFcgNLSMsgs.CLI_Reboot_Required_Before_Continuing;	break;
		case 662:	message = DFcgNLSMsgs.LVSA_Driver_Busy_With_Same_Volume;	break;
		case 663:	message = DFcgNLSMsgs.Img_Snapshot_Cache_Location_Invalid;	break;
		// Second label for Snapshot_Failed, after 653.
		case 668:	message = DFcgNLSMsgs.Snapshot_Failed;	break;
		// Repeats the message of 660. The 670s pair with the 660s in this way for 670 and 671, and
		// 672 repeats 657.
		case 670:	message = DFcgNLSMsgs.DSI_Lvsa_Not_Installed;	break;
		case 671:	message = DFcgNLSMsgs.CLI_Reboot_Required_Before_Continuing;	break;
		case 672:	message = DFcgNLSMsgs.Snapshot_Too_Many_FS_Writes;	break;
		case 673:	message = DFcgNLSMsgs.Snapshot_Failed;	break;
		// DSI_Lvsa_Incorrect_Version is shared with 4154.
		case 674:	message = DFcgNLSMsgs.DSI_Lvsa_Incorrect_Version;	break;
		// A label with no statement falls through to the next label, so the ten codes 800 to 809
		// all reach the single assignment on 809 and share DSSM_FS_InInactive.
		case 800:
		case 801:
		case 802:
		case 803:
		case 804:
		case 805:
		case 806:
		case 807:
		case 808:
		case 809:	message = DFcgNLSMsgs.DSSM_FS_InInactive;	break;
		// Codes 810 and 811 share Fs_Not_A_Mount_Point in the same fall-through way.
		case 810:
		case 811:	message = DFcgNLSMsgs.Fs_Not_A_Mount_Point;	break;
		// Codes 812 to 816 share CLI_SM_Unable_To_Recall. Putting a case with its own statement
		// between two of these labels would send the earlier labels of the run to that new
		// statement instead. A code with a different message must therefore go outside the run.
		case 812:
		case 813:
		case 814:
		case 815:
		case 816:	message = DFcgNLSMsgs.CLI_SM_Unable_To_Recall;	break;
		// Codes 817 to 821 fall through to DSI_MC_Excluded_Implicit.
		case 817:
		case 818:
		case 819:
		case 820:
		case 821:	message = DFcgNLSMsgs.DSI_MC_Excluded_Implicit;	break;
		// The longest run: the 21 codes 822 to 842 all reach the assignment on 842 and return
		// DSSM_ALREADY_RECALLED.
		case 822:
		case 823:
		case 824:
		case 825:
		case 826:
		case 827:
		case 828:
		case 829:
		case 830:
		case 831:
		case 832:
		case 833:
		case 834:
		case 835:
		case 836:
		case 837:
		case 838:
		case 839:
		case 840:
		case 841:
		case 842:	message = DFcgNLSMsgs.DSSM_ALREADY_RECALLED;	break;
		// Labels resume at 924, so every code from 843 to 923 returns DSI_RC_UnknownError.
		case 924:	message = DFcgNLSMsgs.CLI_Archive_Descr_Invalid;	break;
		case 925:	message = DFcgNLSMsgs.DSI_FilespaceDelete_InProgress;	break;
		case 930:	message = DFcgNLSMsgs.Dev_Is_Fs;	break;
		case 933:	message = DFcgNLSMsgs.DSI_RC_FileInUse;	break;
		case 934:	message = DFcgNLSMsgs.Img_Invalid_Incr;	break;
		case 935:	message = DFcgNLSMsgs.DSI_RC_InvalidFileName;	break;
		// Second label for SESS_Reject_Id_Unknown after 27. It lies far from the first, so a
		// search by message name finds both.
		case 940:	message = DFcgNLSMsgs.SESS_Reject_Id_Unknown;	break;
		// Codes 941 to 957 and 959 are not mapped.
		case 958:	message = DFcgNLSMsgs.API_Duplicate_Object;	break;
		case 960:	message = DFcgNLSMsgs.CLI_Restore_Abort_No_Match;	break;
		case 961:	message = DFcgNLSMsgs.CLI_Direct_Storage_Agent_Unsupported;	break;
		case 981:	message = DFcgNLSMsgs.DSI_RC_DirInUse;	break;
		// Two separate validation messages for the neighbouring codes 990 and 991, with 992
		// unmapped between them and 993.
		case 990:	message = DFcgNLSMsgs.Group_BACKUP_VALIDATION_FAILED;	break;
		case 991:	message = DFcgNLSMsgs.Was_BACKUP_VALIDATION_FAILED;	break;
		case 993:	message = DFcgNLSMsgs.DSI_RC_FileNameCasingConflict;	break;
		case 996:	message = DFcgNLSMsgs.CLI_Server_DownLevel_func;	break;
		case 997:	message = DFcgNLSMsgs.CLI_StorageAgent_DownLevel;	break;
		// Codes 999 to 1999 have no case at all and return the unknown-error message.
		case 998:	message = DFcgNLSMsgs.CLI_Server_And_StorageAgent_DownLevel;	break;

		/***********************************************************************************
		 * API specific messages
		 ***********************************************************************************/
		case 2000:	message = DFcgNLSMsgs.API_ObjName_Null;	break;
		// The API block runs from 2000 to 2405 with holes. Codes 2003 and 2005, for example, fall
		// to the default branch.
		case 2001:	message = DFcgNLSMsgs.API_DataBlk_Null;	break;
		case 2002:	message = DFcgNLSMsgs.API_Null_Msg;	break;
		case 2004:	message = DFcgNLSMsgs.API_ObjAttr_Null;	break;
		case 2006:	message = DFcgNLSMsgs.API_No_Session_Info;	break;
		case 2007:	message = DFcgNLSMsgs.API_No_Policy_Info;	break;
		case 2008:	message = DFcgNLSMsgs.API_Zero_BufferLen;	break;
		case 2009:	message = DFcgNLSMsgs.API_BufferPtr_Null;	break;
		case 2010:	message = DFcgNLSMsgs.API_Invalid_ObjType;	break;
		case 2011:	message = DFcgNLSMsgs.API_Invalid_Vote;	break;
		case 2012:	message = DFcgNLSMsgs.API_Invalid_Action;	break;
		case 2014:	message = DFcgNLSMsgs.API_Internal_Error;	break;
		case 2015:	message = DFcgNLSMsgs.API_Invalid_Repository;	break;
		case 2016:	message = DFcgNLSMsgs.API_Invalid_Filespace_Name;	break;
		case 2017:	message = DFcgNLSMsgs.API_Invalid_ObjName;	break;
		case 2018:	message = DFcgNLSMsgs.API_Invalid_Lowlevel_Qualifier;	break;
		case 2019:	message = DFcgNLSMsgs.API_Invalid_ObjOwner;	break;
		case 2020:	message = DFcgNLSMsgs.API_Invalid_Bind_Type;	break;
		case 2021:	message = DFcgNLSMsgs.API_Invalid_Retcode;	break;
		case 2022:	message = DFcgNLSMsgs.API_Invalid_SendType;	break;
		case 2023:	message = DFcgNLSMsgs.API_Invalid_DelType;	break;
		case 2024:	message = DFcgNLSMsgs.API_Invalid_ObjState;	break;
		case 2025:	message = DFcgNLSMsgs.API_Mgmt_Class_Not_Found;	break;
		case 2026:	message = DFcgNLSMsgs.API_Invalid_Drive;	break;
		case 2027:	message = DFcgNLSMsgs.API_Filespace_Name_NULL;	break;
		case 2028:	message = DFcgNLSMsgs.API_Invalid_Highlevel_Qualifier;	break;
		case 2029:	message = DFcgNLSMsgs.API_Numobj_Exceed;	break;
		case 2030:	message = DFcgNLSMsgs.API_New_Password_Req;	break;
		case 2031:	message = DFcgNLSMsgs.API_Old_Password_Req;	break;
		case 2032:	message = DFcgNLSMsgs.API_Owner_Not_Allowed;	break;
		case 2033:	message = DFcgNLSMsgs.API_Node_Not_Allowed;	break;
		case 2034:	message = DFcgNLSMsgs.API_Key_Missing;	break;
		case 2035:	message = DFcgNLSMsgs.API_Key_Bad;	break;
		// Codes 2036 to 2040 are skipped between 2035 and 2041.
		case 2041:	message = DFcgNLSMsgs.API_Invalid_Call_Sequence;	break;
		case 2042:	message = DFcgNLSMsgs.API_Invalid_Tsmbuffer;	break;
		case 2043:	message = DFcgNLSMsgs.API_Too_many_Bytes;	break;
		case 2044:	message = DFcgNLSMsgs.API_Must_Release_Buffer;	break;
		case 2045:	message = DFcgNLSMsgs.API_Buff_Array_Error;	break;
		case 2046:	message = DFcgNLSMsgs.API_Invalid_DataBlk;	break;
		case 2047:	message = DFcgNLSMsgs.API_Encr_Not_Allowed;	break;
		case 2048:	message = DFcgNLSMsgs.API_Obj_Compressed;	break;
		case 2049:	message = DFcgNLSMsgs.API_Obj_Encrypted;	break;
		case 2050:	message = DFcgNLSMsgs.API_Wildcard_Not_Allowed;	break;
		case 2051:	message = DFcgNLSMsgs.API_POR_Not_Allowed;	break;
		case 2052:	message = DFcgNLSMsgs.API_No_Encryption_Key;	break;
		case 2053:	message = DFcgNLSMsgs.API_Encr_Conflict;	break;
		// Codes 2054 to 2059 have no label.
		case 2060:	message = DFcgNLSMsgs.API_Filespace_Not_Found;	break;
		case 2061:	message = DFcgNLSMsgs.API_Filespace_Not_Registered;	break;
		case 2062:	message = DFcgNLSMsgs.API_FS_Already_Registered;	break;
		case 2063:	message = DFcgNLSMsgs.API_No_ObjID;	break;
		case 2064:	message = DFcgNLSMsgs.API_Wrong_Version;	break;
		case 2065:	message = DFcgNLSMsgs.API_Wrong_Version_Parm;	break;
		case 2070:	message = DFcgNLSMsgs.API_Need_To_Call_EndTxn;	break;
		case 2080:	message = DFcgNLSMsgs.API_Obj_Excluded;	break;
		case 2081:	message = DFcgNLSMsgs.API_No_Backup_CG;	break;
		case 2082:	message = DFcgNLSMsgs.API_No_Archive_CG;	break;
		case 2090:	message = DFcgNLSMsgs.API_Internal_Mem_Error;	break;
		case 2100:	message = DFcgNLSMsgs.API_Descr_Too_Long;	break;
		case 2101:	message = DFcgNLSMsgs.API_ObjInfo_Too_Long;	break;
		case 2102:	message = DFcgNLSMsgs.API_HL_Too_Long;	break;
		case 2103:	message = DFcgNLSMsgs.API_Password_Too_Long;	break;
		case 2104:	message = DFcgNLSMsgs.API_FS_Too_Long;	break;
		case 2105:	message = DFcgNLSMsgs.API_LL_Too_Long;	break;
		case 2106:	message = DFcgNLSMsgs.API_FSInfo_Too_Long;	break;
		case 2107:	message = DFcgNLSMsgs.API_Senddata_With_Zero_Size;	break;
		case 2110:	message = DFcgNLSMsgs.API_Invalid_Access_Type;	break;
		case 2111:	message = DFcgNLSMsgs.CLI_Comm_Error_During_Query;	break;
		case 2112:	message = DFcgNLSMsgs.API_No_Files_Backed_Up;	break;
		case 2113:	message = DFcgNLSMsgs.API_No_Files_Archived;	break;
		case 2114:	message = DFcgNLSMsgs.CLI_Invalid_SetAccess;	break;
		case 2120:	message = DFcgNLSMsgs.dsmEvent_Message_Too_Long;	break;
		// The labels step from 2120 to 2200 and 2210, so everything in between is unknown.
		case 2200:	message = DFcgNLSMsgs.API_More_Data;	break;
		case 2210:	message = DFcgNLSMsgs.API_Buff_Too_Small;	break;
		case 2228:	message = DFcgNLSMsgs.API_No_Config_File;	break;
		case 2229:	message = DFcgNLSMsgs.API_No_InclExcl_File;	break;
		case 2230:	message = DFcgNLSMsgs.API_No_Sys_Or_InclExcl_File;	break;
		case 2231:	message = DFcgNLSMsgs.API_POR_Not_Supported;	break;
		case 2300:	message = DFcgNLSMsgs.API_Only_Root;	break;
		case 2301:	message = DFcgNLSMsgs.API_Issue_BindMC;	break;
		case 2302:	message = DFcgNLSMsgs.API_Check_Reason_Code;	break;
		// Codes 2400 to 2405 are a consecutive run, each with its own message.
		case 2400:	message = DFcgNLSMsgs.API_Almgr_Open_Fail;	break;
		case 2401:	message = DFcgNLSMsgs.API_Almgr_Read_Fail;	break;
		case 2402:	message = DFcgNLSMsgs.API_Almgr_Write_Fail;	break;
		case 2403:	message = DFcgNLSMsgs.API_Almgr_Data_Fmt;	break;
		case 2404:	message = DFcgNLSMsgs.API_Almgr_Cksum_bad;	break;
		case 2405:	message = DFcgNLSMsgs.API_Almgr_Trial_exprd;	break;
		// The 3000 block follows directly after 2405. Codes 2406 to 2999 are unmapped.
		case 3000:	message = DFcgNLSMsgs.DSI_No_Back_Copy_Groups;	break;
		case 3001:	message = DFcgNLSMsgs.DSI_No_Arch_Copy_Groups;	break;
		case 3003:	message = DFcgNLSMsgs.CLI_NoFileSpaces;	break;
		case 3005:	message = DFcgNLSMsgs.CLI_Inv_Domain;	break;
		case 3007:	message = DFcgNLSMsgs.CLI_Invalid_Drive_Spec;	break;
		case 3008:	message = DFcgNLSMsgs.CLI_SUBST_Drive;	break;
		case 3009:	message = DFcgNLSMsgs.CLI_No_Match_Found;	break;
		case 3015:	message = DFcgNLSMsgs.DSW_REGBACK_ERROR_DIRCREATE;	break;
		// Code 3016 repeats the message for 3015, so the two codes are indistinguishable in the
		// result.
		case 3016:	message = DFcgNLSMsgs.DSW_REGBACK_ERROR_DIRCREATE;	break;
		case 3017:	message = DFcgNLSMsgs.DSW_REGREST_FAILED;	break;
		case 3018:	message = DFcgNLSMsgs.CLI_NOT_CLUSTER_Disk1;	break;
		case 3019:	message = DFcgNLSMsgs.CLI_NOT_CLUSTER_Disk2;	break;
		case 3020:	message = DFcgNLSMsgs.CLI_CLUSTER_Disk1;	break;
		case 3021:	message = DFcgNLSMsgs.CLI_CLUSTER_Disk2;	break;
		case 3025:	message = DFcgNLSMsgs.DSJ_INCORRECT_NODENAME;	break;
		case 3026:	message = DFcgNLSMsgs.DSJ_ERROR_STARTING_AGENT;	break;
		case 3027:	message = DFcgNLSMsgs.DSJ_INVALID_DESTINATION_DIRECTORY;	break;
		case 3028:	message = DFcgNLSMsgs.DSJ_AGENT_AUTH_FAILED;	break;
		case 3029:	message = DFcgNLSMsgs.DSJ_APPLET_AGENT_OUT_OF_SYNC;	break;
		case 3030:	message = DFcgNLSMsgs.DSJ_OPERATION_REQUIRES_CLIENT_OWNER;	break;
		// After 3036 nothing is mapped until 4100.
		case 3036:	message = DFcgNLSMsgs.DSI_MissingToc;	break;

		/***********************************************************************************
		 * Image backup / restore messages
		 ***********************************************************************************/
		case 4100:	message = DFcgNLSMsgs.Img_Internal_Err;	break;
		// Img_Internal_Err is the most reused target in this block. Ten labels lead to it: 4100,
		// 4101, 4103, 4105, 4106, 4120, 4121, 4150, 4156 and 4189.
		case 4101:	message = DFcgNLSMsgs.Img_Internal_Err;	break;
		// Code 4102 returns a session message, SESS_Memory_Exhausted, instead of an Img one. Code
		// 4169 does the same.
		case 4102:	message = DFcgNLSMsgs.SESS_Memory_Exhausted;	break;
		case 4103:	message = DFcgNLSMsgs.Img_Internal_Err;	break;
		case 4104:	message = DFcgNLSMsgs.Img_Caller_Pilib_High;	break;
		case 4105:	message = DFcgNLSMsgs.Img_Internal_Err;	break;
		case 4106:	message = DFcgNLSMsgs.Img_Internal_Err;	break;
		case 4120:	message = DFcgNLSMsgs.Img_Internal_Err;	break;
		case 4121:	message = DFcgNLSMsgs.Img_Internal_Err;	break;
		case 4130:	message = DFcgNLSMsgs.Img_Rest_Ok_Mount_Fail;	break;
		case 4131:	message = DFcgNLSMsgs.Img_Toc_Send_Fail;	break;
		case 4132:	message = DFcgNLSMsgs.Img_Toc_Del_Fail;	break;
		case 4133:	message = DFcgNLSMsgs.Img_Rest_Fail_Check_log;	break;
		case 4134:	message = DFcgNLSMsgs.Img_Bkup_Fail_Check_log;	break;
		case 4135:	message = DFcgNLSMsgs.Img_Raw_Ok_Toc_Notsupp;	break;
		case 4136:	message = DFcgNLSMsgs.Img_No_Tocbkup_Found;	break;
		// Third label for Img_Snapshot_Too_Large, with 655 and 4192.
		case 4140:	message = DFcgNLSMsgs.Img_Snapshot_Too_Large;	break;
		case 4141:	message = DFcgNLSMsgs.Img_Snapshot_Cache_Location_Conflict;	break;
		case 4142:	message = DFcgNLSMsgs.DSI_Lvsa_Not_Installed;	break;
		// Codes 4144 and 4149 both give the reboot message. Codes 4145 to 4148 and 4143 have no
		// case.
		case 4144:	message = DFcgNLSMsgs.CLI_Reboot_Required_Before_Continuing;	break;
		case 4149:	message = DFcgNLSMsgs.CLI_Reboot_Required_Before_Continuing;	break;
		case 4150:	message = DFcgNLSMsgs.Img_Internal_Err;	break;
		case 4152:	message = DFcgNLSMsgs.LVSA_Driver_Busy_With_Same_Volume;	break;
		case 4153:	message = DFcgNLSMsgs.Img_Snapshot_Cache_Location_Invalid;	break;
		case 4154:	message = DFcgNLSMsgs.DSI_Lvsa_Incorrect_Version;	break;
		case 4156:	message = DFcgNLSMsgs.Img_Internal_Err;	break;
		// Img_Os_Syscall_Err is reached from sixteen codes: 4157, 4167, 4168, 4170 to 4181 and
		// 4183.
		case 4157:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4158:	message = DFcgNLSMsgs.Img_Device_Not_Local;	break;
		case 4161:	message = DFcgNLSMsgs.Img_Read_Failure;	break;
		case 4162:	message = DFcgNLSMsgs.Img_Write_Failure;	break;
		case 4165:	message = DFcgNLSMsgs.Img_Mount_Failure;	break;
		case 4166:	message = DFcgNLSMsgs.Img_Umount_Failure;	break;
		case 4167:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4168:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		// Interrupts the Img_Os_Syscall_Err run with the session memory message, the same as 4102.
		case 4169:	message = DFcgNLSMsgs.SESS_Memory_Exhausted;	break;
		case 4170:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4171:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4172:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4173:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4174:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4175:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4176:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4177:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4178:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4179:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4180:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4181:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		// The only code in 4170 to 4183 that does not give Img_Os_Syscall_Err, apart from 4169
		// before it.
		case 4182:	message = DFcgNLSMsgs.Img_Fs_Not_Mounted;	break;
		case 4183:	message = DFcgNLSMsgs.Img_Os_Syscall_Err;	break;
		case 4184:	message = DFcgNLSMsgs.Img_Lv_Too_Small;	break;
		case 4185:	message = DFcgNLSMsgs.Img_Wrong_Fstype;	break;
		case 4186:	message = DFcgNLSMsgs.CLI_Rest_Image_Larger;	break;
		case 4187:	message = DFcgNLSMsgs.Img_NOT_SYSDrive_Skip;	break;
		// Codes 4188 and 4191 are skipped on either side of this label.
		case 4189:	message = DFcgNLSMsgs.Img_Internal_Err;	break;
		case 4190:	message = DFcgNLSMsgs.Img_Volume_Lock_Failure;	break;
		case 4192:	message = DFcgNLSMsgs.Img_Snapshot_Too_Large;	break;
		// From 4193 to 4199 the Img-prefixed snapshot messages are used. The 650s use unprefixed
		// names, except that 4192 and 4198 return the same objects as 655 and 658.
		case 4193:	message = DFcgNLSMsgs.Img_Snapshot_PreCmd_Failed;	break;
		case 4194:	message = DFcgNLSMsgs.Img_Snapshot_PostCmd_Failed;	break;
		case 4195:	message = DFcgNLSMsgs.Img_Snapshot_CacheLocation_Full;	break;
		case 4196:	message = DFcgNLSMsgs.Img_Snapshot_CacheLocation_Percent_Exceeded;	break;
		case 4197:	message = DFcgNLSMsgs.Img_Snapshot_Too_Many_FS_Writes;	break;
		case 4198:	message = DFcgNLSMsgs.LVSA_Snapshot_Driver_Error;	break;
		case 4199:	message = DFcgNLSMsgs.Img_Snapshot_Failed;	break;

		/***********************************************************************************
		 * System object and VSS messages
		 ***********************************************************************************/
		case 4319:	message = DFcgNLSMsgs.DSI_SysObj_Ntds_Backup_Offline;	break;
		// The 4300s are sparse. Only the listed codes between 4319 and 4348 are known, so 4321 to
		// 4327 return the unknown-error message.
		case 4320:	message = DFcgNLSMsgs.DSI_SysObj_Ntds_Restore_Online;	break;
		case 4328:	message = DFcgNLSMsgs.DSI_SysObj_CertSrv_Backup_Offline;	break;
		case 4329:	message = DFcgNLSMsgs.DSI_SysObj_CertSrv_Restore_Online;	break;
		case 4332:	message = DFcgNLSMsgs.DSI_SysObj_Sysvol_Backup_Failed;	break;
		case 4333:	message = DFcgNLSMsgs.DSI_SysObj_Sysvol_Restore_Failed;	break;
		case 4337:	message = DFcgNLSMsgs.DSI_Cluster_Service_Offline;	break;
		case 4341:	message = DFcgNLSMsgs.CLI_VSS_Initialize_For_Snapshot_Failed;	break;
		case 4342:	message = DFcgNLSMsgs.CLI_VSS_Backup_Failed;	break;
		// CLI_VSS_Backup_Failed is returned for 4342, 4343 and 4345. Code 4344 between them has
		// its own query message.
		case 4343:	message = DFcgNLSMsgs.CLI_VSS_Backup_Failed;	break;
		case 4344:	message = DFcgNLSMsgs.CLI_VSS_Query_SystemWriters_Failed;	break;
		case 4345:	message = DFcgNLSMsgs.CLI_VSS_Backup_Failed;	break;
		// Codes 4346 and 4348 share CLI_VSS_Restore_Sysobj_Skip, with 4347 mapped to a restore
		// failure between them.
		case 4346:	message = DFcgNLSMsgs.CLI_VSS_Restore_Sysobj_Skip;	break;
		case 4347:	message = DFcgNLSMsgs.CLI_VSS_Restore_Failed;	break;
		case 4348:	message = DFcgNLSMsgs.CLI_VSS_Restore_Sysobj_Skip;	break;

		/***********************************************************************************
		 * Image STAC messages
		 ***********************************************************************************/
		case 4401:	message = DFcgNLSMsgs.DSI_IMG_STAC_NOT_IMPLEMENTED;	break;
		// The STAC block covers 4401 to 4437 without gaps, but folds many codes together. INTERNAL
		// is reached from 4402, 4403 and 4409, and LOW_RESOURCES from 4404 and 4405.
		case 4402:	message = DFcgNLSMsgs.DSI_IMG_STAC_INTERNAL;	break;
		case 4403:	message = DFcgNLSMsgs.DSI_IMG_STAC_INTERNAL;	break;
		case 4404:	message = DFcgNLSMsgs.DSI_IMG_STAC_LOW_RESOURCES;	break;
		case 4405:	message = DFcgNLSMsgs.DSI_IMG_STAC_LOW_RESOURCES;	break;
		// DSI_IMG_STAC_ITEM_NOT_FOUND is the target of five labels: 4406, 4407, 4415, 4426 and
		// 4437.
		case 4406:	message = DFcgNLSMsgs.DSI_IMG_STAC_ITEM_NOT_FOUND;	break;
		case 4407:	message = DFcgNLSMsgs.DSI_IMG_STAC_ITEM_NOT_FOUND;	break;
		case 4408:	message = DFcgNLSMsgs.DSI_IMG_STAC_ALREADY_INITIALIZED;	break;
		case 4409:	message = DFcgNLSMsgs.DSI_IMG_STAC_INTERNAL;	break;
		case 4410:	message = DFcgNLSMsgs.DSI_IMG_STAC_ABORTED;	break;
		case 4411:	message = DFcgNLSMsgs.DSI_IMG_STAC_NOTIFY_SUBTREE_CHANGED;	break;
		case 4412:	message = DFcgNLSMsgs.DSI_IMG_STAC_INCOMPATIBLE_VERSION;	break;
		case 4413:	message = DFcgNLSMsgs.DSI_IMG_STAC_NOT_INITIALIZED;	break;
		case 4414:	message = DFcgNLSMsgs.DSI_IMG_STAC_OBJECT_IS_USED;	break;
		case 4415:	message = DFcgNLSMsgs.DSI_IMG_STAC_ITEM_NOT_FOUND;	break;
		case 4416:	message = DFcgNLSMsgs.DSI_IMG_STAC_ALREADY_INSTALLED;	break;
		case 4417:	message = DFcgNLSMsgs.DSI_IMG_STAC_NOT_INSTALLED;	break;
		case 4418:	message = DFcgNLSMsgs.DSI_IMG_STAC_INVALID_NAME;	break;
		case 4419:	message = DFcgNLSMsgs.DSI_IMG_STAC_NOT_REGISTERED;	break;
		case 4420:	message = DFcgNLSMsgs.DSI_IMG_STAC_BAD_MODULE;	break;
		case 4421:	message = DFcgNLSMsgs.DSI_IMG_STAC_INVALID_PROPERTY;	break;
		// Codes 4421 and 4422 both return DSI_IMG_STAC_INVALID_PROPERTY.
		case 4422:	message = DFcgNLSMsgs.DSI_IMG_STAC_INVALID_PROPERTY;	break;
		case 4423:	message = DFcgNLSMsgs.DSI_IMG_STAC_CS_BAD_STORAGE;	break;
		case 4424:	message = DFcgNLSMsgs.DSI_IMG_STAC_CS_NOT_INITIALIZED;	break;
		case 4425:	message = DFcgNLSMsgs.DSI_IMG_STAC_CS_INITIALIZE_FAILED;	break;
		case 4426:	message = DFcgNLSMsgs.DSI_IMG_STAC_ITEM_NOT_FOUND;	break;
		case 4427:	message = DFcgNLSMsgs.DSI_IMG_STAC_CS_NO_VALUE;	break;
		case 4428:	message = DFcgNLSMsgs.DSI_IMG_STAC_SA_NO_MORE_DATA;	break;
		case 4429:	message = DFcgNLSMsgs.DSI_IMG_STAC_SA_GENERIC;	break;
		case 4430:	message = DFcgNLSMsgs.DSI_IMG_STAC_CE_READ_ERROR;	break;
		case 4431:	message = DFcgNLSMsgs.DSI_IMG_STAC_CE_WRITE_ERROR;	break;
		// DSI_IMG_STAC_CE_READ_ERROR is returned for 4430, 4432 and 4433, while 4431 between them
		// gives the write error.
		case 4432:	message = DFcgNLSMsgs.DSI_IMG_STAC_CE_READ_ERROR;	break;
		case 4433:	message = DFcgNLSMsgs.DSI_IMG_STAC_CE_READ_ERROR;	break;
		case 4434:	message = DFcgNLSMsgs.DSI_IMG_STAC_CE_SEEK_ERROR;	break;
		case 4435:	message = DFcgNLSMsgs.DSI_IMG_STAC_CE_COPY_OPERATION_COMPLETE;	break;
		case 4436:	message = DFcgNLSMsgs.DSI_IMG_STAC_PM_ALREADY_REGISTERED;	break;
		case 4437:	message = DFcgNLSMsgs.DSI_IMG_STAC_ITEM_NOT_FOUND;	break;
		// After the STAC run the labels become sparse again: 4504, 4509, then 4580 to 4584 with
		// 4583 missing.
		case 4504:	message = DFcgNLSMsgs.DSM_DELTAFILE_GENERATES_ERROR;	break;
		case 4509:	message = DFcgNLSMsgs.CLI_Client_Cache_Locked;	break;
		case 4580:	message = DFcgNLSMsgs.CLI_Client_Wrong_Key_To_Restore;	break;
		case 4581:	message = DFcgNLSMsgs.CLI_Client_Back_Ground_Process;	break;
		case 4582:	message = DFcgNLSMsgs.CLI_Encrypt_Not_Authorized;	break;
		case 4584:	message = DFcgNLSMsgs.CLI_Encryption_Type_Unknown;	break;

		/***********************************************************************************
		 * Process status messages
		 ***********************************************************************************/
		case 5000:	message = DFcgNLSMsgs.DSI_RUNNING;	break;
		// Codes 5000 to 5010 pass through the same switch as the failure codes, so the returned
		// object does not by itself show whether rc was an error. Code 5008 has no case.
		case 5001:	message = DFcgNLSMsgs.DSI_COMPLETED;	break;
		case 5002:	message = DFcgNLSMsgs.DSI_CANCELLED;	break;
		case 5003:	message = DFcgNLSMsgs.DSI_CANCEL_PENDING;	break;
		case 5004:	message = DFcgNLSMsgs.DSI_ACTIVE_STATUS_WAITING;	break;
		case 5005:	message = DFcgNLSMsgs.DSI_FAILED;	break;
		case 5006:	message = DFcgNLSMsgs.DSI_PROC_NOT_FOUND;	break;
		case 5007:	message = DFcgNLSMsgs.DSI_INT_SERVER_ERROR;	break;
		case 5009:	message = DFcgNLSMsgs.CLI_TOC_CREATE;	break;
		case 5010:	message = DFcgNLSMsgs.CLI_TOC_MEDIA_WAIT;	break;

		/***********************************************************************************
		 * WebSphere messages
		 ***********************************************************************************/
		case 5107:	message = DFcgNLSMsgs.Was_FS_BADERROR;	break;
		// Code 5108 and codes 5110 to 5117 are not mapped within this block.
		case 5109:	message = DFcgNLSMsgs.Was_SERVER_DOWN;	break;
		case 5118:	message = DFcgNLSMsgs.Was_LOCK_FAILED;	break;
		case 5119:	message = DFcgNLSMsgs.Was_UNLOCK_FAILED;	break;
		case 5120:	message = DFcgNLSMsgs.Was_NOT_INSTALLED;	break;
		case 5121:	message = DFcgNLSMsgs.Was_SERVER_UP_ON_RESTORE;	break;
		case 5122:	message = DFcgNLSMsgs.Was_REJECT_DOWNLEVEL;	break;
		case 5123:	message = DFcgNLSMsgs.Was_RES_VALIDATION_FAILED;	break;
		case 5124:	message = DFcgNLSMsgs.Was_SET_PWD_FAILED;	break;
		case 5125:	message = DFcgNLSMsgs.Was_PWD_NOT_VALIDATED;	break;
		case 5126:	message = DFcgNLSMsgs.Was_EAR_EXPANSION_FAILED;	break;
		case 5127:	message = DFcgNLSMsgs.Was_INVALID_SECURITY_PROPS;	break;
		case 5128:	message = DFcgNLSMsgs.Was_NO_EAR_EXPANDER;	break;
		case 5129:	message = DFcgNLSMsgs.Was_REST_VER_MISMATCH;	break;

		/***********************************************************************************
		 * Domino messages
		 ***********************************************************************************/
		case 5601:	message = DFcgNLSMsgs.Dom_Low_Struct_Level;	break;
		// Codes 5601 to 5617 are all present. Dom_PI_internal_error is reached from 5603, 5604 and
		// 5609.
		case 5602:	message = DFcgNLSMsgs.Dom_Unable_to_load_library;	break;
		case 5603:	message = DFcgNLSMsgs.Dom_PI_internal_error;	break;
		case 5604:	message = DFcgNLSMsgs.Dom_PI_internal_error;	break;
		case 5605:	message = DFcgNLSMsgs.Dom_Cfg_File_not_found;	break;
		case 5606:	message = DFcgNLSMsgs.Dom_TCP_error;	break;
		case 5607:	message = DFcgNLSMsgs.Dom_Fork_error;	break;
		case 5608:	message = DFcgNLSMsgs.Dom_Child_error;	break;
		case 5609:	message = DFcgNLSMsgs.Dom_PI_internal_error;	break;
		case 5610:	message = DFcgNLSMsgs.Dom_Child_startup_error;	break;
		case 5611:	message = DFcgNLSMsgs.Dom_ADSM_API_Error;	break;
		case 5612:	message = DFcgNLSMsgs.Dom_Could_Not_Load_ADSM_DLL;	break;
		case 5613:	message = DFcgNLSMsgs.Dom_Almgr_Trial_Expired;	break;
		case 5614:	message = DFcgNLSMsgs.Dom_License_Error;	break;
		case 5615:	message = DFcgNLSMsgs.Dom_Could_Not_Load_Notes_DLL;	break;
		case 5616:	message = DFcgNLSMsgs.Dom_TDP_API_Error;	break;
		case 5617:	message = DFcgNLSMsgs.Dom_Operation_In_Progress;	break;

		/***********************************************************************************
		 * Proxy node messages
		 ***********************************************************************************/
		case 5702:	message = DFcgNLSMsgs.Proxy_Reject_No_Resources;	break;
		// Only five proxy reject codes are mapped between 5702 and 5722. The others in that range,
		// such as 5703, return the unknown-error message.
		case 5705:	message = DFcgNLSMsgs.Proxy_Reject_Duplicate_Id;	break;
		case 5710:	message = DFcgNLSMsgs.Proxy_Reject_Id_In_Use;	break;
		case 5717:	message = DFcgNLSMsgs.Proxy_Reject_Internal_Error;	break;
		case 5722:	message = DFcgNLSMsgs.Proxy_Reject_Id_Not_Authorized;	break;
		case 5747:	message = DFcgNLSMsgs.Asnode_ServerFree_Invalid_Option;	break;
		case 5748:	message = DFcgNLSMsgs.Asnode_Cluster_Invalid_Option;	break;
		case 5749:	message = DFcgNLSMsgs.Asnode_Invalid_Function;	break;
		// Codes 5801 and 5802 share Crypto_ICC_Error. 5802 is the highest label, so every larger
		// short value goes to the default branch.
		case 5801:	message = DFcgNLSMsgs.Crypto_ICC_Error;	break;
		case 5802:	message = DFcgNLSMsgs.Crypto_ICC_Error;	break;
		// Every rc without a label lands here. This includes gaps inside blocks, such as 19, 5008
		// or 843, and any value below -452 or above 5802.
		default:
			// Only this branch writes an Exiting trace line. A known code returns without one, so
			// a trace that shows Exiting with UNKNOWN marks a code this table does not cover.
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
				DFcgTrace.trPrintf("DcgRCMap (cgMap):Exiting, ***UNKNOWN*** rc = " + " " + rc);
			}
			// This assignment means no input, in range or not, leaves message unset. For rc = 19
			// the result is DSI_RC_UnknownError.
			message = DFcgNLSMsgs.DSI_RC_UnknownError;
			break;
		} // End of switch(rc)
		// A single return serves every branch. Because each case reads a constant from an
		// interface, and interface fields are implicitly static and final, the same rc returns the
		// same object reference on every call.
		return message;
	} // End of cgMap
}
