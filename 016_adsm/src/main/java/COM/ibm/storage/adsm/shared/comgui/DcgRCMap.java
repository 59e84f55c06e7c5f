/*
 * Turns a numeric return code into the NLS message object to display for it. One static method
 * does the lookup with a single switch and returns a message constant from DFcgNLSMsgs. For three
 * codes the answer depends on the shared static isApplication flag. Many codes share one message,
 * so a message cannot be traced back to a single code, and any code without a case gets a default
 * message. When the DEBUG_COMGUI flag is on, DFcgTrace records each entry, and records an exit
 * line only for unmatched codes.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;

/**
 * Has no per-instance state, because both members are static. Callers use DcgRCMap.cgMap directly,
 * and every caller in the same class loader shares the one isApplication setting.
 */
public class DcgRCMap {

  /**
   * Chooses between two message variants for codes -60, 181 and 3028; every other code ignores it.
   * It is public, static and not final, so any assignment changes the result of every later cgMap
   * call. It must therefore hold the wanted value before the first lookup of one of those three
   * codes. At its initial false, -60 gives DSJ_TCPIP_BROWSER_FAILURE, 181 gives
   * DSJ_COMM_BROWSER_PROTOCOL_ERROR and 3028 gives DSJ_AGENT_AUTH_FAILED.
   */
  public static boolean isApplication = false;

  /**
   * cgMap
   * <p>
   * Maps a return code to its NLS message.
   *
   * @param rc return code
   * @return the message for the return code, or DSI_RC_UnknownError
   */
  public static DFcgMessage cgMap( short rc ) {
    // The flag test also guards the string concatenation, so no trace text is built when tracing
    // is off. Every call is traced on entry, but the exit line is written only in the default
    // branch. A matched code returns straight from its case with no second trace line.
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgRCMap (cgMap):Entering, rc =  " + rc);
    // Each label is compared with the short value as is. Java requires every label to fit the
    // short range of -32768 to 32767 and rejects duplicate labels, so adding a code that already
    // has a case fails to compile instead of silently shadowing it. Label order does not change
    // which case matches; here the labels run upward from -452 to 6300, which makes gaps and
    // repeats easy to see. A caller holding an int must narrow it, and narrowing wraps: (short)
    // 65536 is 0, which maps to DSI_RC_Successful.
    switch (rc) {
      // The codes -452, -451 and -450 each return their own SESS_SHM message, and no other label
      // in the switch returns any of these three constants.
      case -452:
        return DFcgNLSMsgs.SESS_SHM_Not_Auth;

      case -451:
        return DFcgNLSMsgs.SESS_SHM_Failure;

      case -450:
        return DFcgNLSMsgs.SESS_SHM_TCPIP_Failure;

      // The run from -370 to -361 has no gaps and gives each of its ten codes a different SSL
      // message. Any code from -360 to -305 has no label and goes to the default.
      case -370:
        return DFcgNLSMsgs.SSL_Cert_Invalid;

      case -369:
        return DFcgNLSMsgs.SSL_Cert_Identity_Wrong;

      case -368:
        return DFcgNLSMsgs.SSL_Cert_Validity_Incorrect;

      case -367:
        return DFcgNLSMsgs.SSL_Cert_Not_Trusted;

      case -366:
        return DFcgNLSMsgs.SSL_Cannot_Load_Library;

      case -365:
        return DFcgNLSMsgs.SSL_Bad_Certificate;

      case -364:
        return DFcgNLSMsgs.SSL_Keyfile_Bad_Password;

      case -363:
        return DFcgNLSMsgs.SSL_Keyfile_Open_Failed;

      case -362:
        return DFcgNLSMsgs.SSL_Initialization_Failure;

      case -361:
        return DFcgNLSMsgs.SSL_Not_Supported;

      // Codes -304 and -303 return the two SESS_DLL load-failure messages. Codes -302 to -192 have
      // no label and reach the default.
      case -304:
        return DFcgNLSMsgs.SESS_DLL_Function_LoadFailure;

      case -303:
        return DFcgNLSMsgs.SESS_DLL_LoadFailure;

      // Codes -191 and -190 return JOURNAL_NP_ERROR and SESS_NP_ERROR respectively. These are the
      // only labels between -303 and -60.
      case -191:
        return DFcgNLSMsgs.JOURNAL_NP_ERROR;

      case -190:
        return DFcgNLSMsgs.SESS_NP_ERROR;

      // The result is decided by isApplication at the time of the call. For example, with
      // isApplication true, cgMap((short) -60) returns DSJ_TCPIP_CLIENT_FAILURE, the same constant
      // as -50; with it false, the call returns DSJ_TCPIP_BROWSER_FAILURE. Both branches of the
      // if/else return, so control cannot fall into case -58 even though no break is written.
      case -60:
        if (isApplication)
          return DFcgNLSMsgs.DSJ_TCPIP_CLIENT_FAILURE;
        else
          return DFcgNLSMsgs.DSJ_TCPIP_BROWSER_FAILURE;
      // Both -58 and 101 return DSI_RC_UserAbort, so from that message alone a caller cannot tell
      // which of the two codes was passed.
      case -58:
        return DFcgNLSMsgs.DSI_RC_UserAbort;

      // Codes -54 to -51 each return a distinct DSI_RC connection message. Code -55 has no label
      // and falls to the default, as do -57 and -56.
      case -54:
        return DFcgNLSMsgs.DSI_RC_NetworkUnreachable;

      case -53:
        return DFcgNLSMsgs.DSI_RC_BadHostName;

      case -52:
        return DFcgNLSMsgs.DSI_RC_ConnRefused;

      case -51:
        return DFcgNLSMsgs.DSI_RC_ConnTimedout;

      // Code -50 returns DSJ_TCPIP_CLIENT_FAILURE whatever the value of isApplication. Only -60
      // with isApplication true returns the same constant.
      case -50:
        return DFcgNLSMsgs.DSJ_TCPIP_CLIENT_FAILURE;

      // A non-default result does not by itself mark a failure. Code 0 yields DSI_RC_Successful,
      // and later labels such as 121, 140 to 144 and 5000 to 5004 yield finished, continue,
      // overwrite, retry, skip and status messages such as DSI_RUNNING.
      case 0:
        return DFcgNLSMsgs.DSI_RC_Successful;

      // Codes 1 to 18 map one to one onto abort messages. Code 19 has no label, so cgMap((short)
      // 19) passes every case, writes the exit trace if enabled and returns DSI_RC_UnknownError.
      // Codes 28 and 31 reach the default in the same way.
      case 1:
        return DFcgNLSMsgs.DSI_RC_AbortSystemError;

      case 2:
        return DFcgNLSMsgs.DSI_RC_AbortNoMatch;

      case 3:
        return DFcgNLSMsgs.DSI_RC_AbortByClient;

      case 4:
        return DFcgNLSMsgs.DSI_RC_AbortActiveNotFound;

      case 5:
        return DFcgNLSMsgs.DSI_RC_AbortNoData;

      case 6:
        return DFcgNLSMsgs.DSJ_ABORT_BAD_VERIFIER;

      case 7:
        return DFcgNLSMsgs.DSI_RC_AbortNodeInUse;

      case 8:
        return DFcgNLSMsgs.DSI_RC_AbortExpdateTooLow;

      case 9:
        return DFcgNLSMsgs.DSI_RC_AbortDataOffline;

      case 10:
        return DFcgNLSMsgs.DSI_RC_AbortExcludedBySize;

      case 11:
        return DFcgNLSMsgs.DSI_RC_AbortNoStorSpaceSkip;

      case 12:
        return DFcgNLSMsgs.DSI_RC_AbortMountNotPossibl;

      case 13:
        return DFcgNLSMsgs.DSI_RC_AbortSizeEstimateExc;

      case 14:
        return DFcgNLSMsgs.DSI_RC_AbortDataUnavailable;

      case 15:
        return DFcgNLSMsgs.DSI_RC_AbortRetry;

      case 16:
        return DFcgNLSMsgs.DSI_RC_Abort_No_Log_Space;

      case 17:
        return DFcgNLSMsgs.DSI_RC_Abort_No_DB_Space;

      case 18:
        return DFcgNLSMsgs.DSI_RC_AbortNoServMemory;

      case 20:
        return DFcgNLSMsgs.DSI_RC_AbortFSNotDefined;

      case 21:
        return DFcgNLSMsgs.DSI_RC_AbortNodeAlreadyDef;

      case 22:
        return DFcgNLSMsgs.DSI_RC_AbortNoDefaultDomain;

      case 23:
        return DFcgNLSMsgs.DSI_RC_AbortInvalidNodename;

      // Codes 24 and 25 return CLI messages whose names refer to the error log. The switch itself
      // writes nothing to a log beyond the optional trace line.
      case 24:
        return DFcgNLSMsgs.CLI_Int_Error_See_Error_Log;

      case 25:
        return DFcgNLSMsgs.CLI_Serv_Prob_See_Error_Log;

      case 26:
        return DFcgNLSMsgs.DSI_RC_AbortWaitForSpace;

      // Code 27 and code 940 both return SESS_Reject_Id_Unknown.
      case 27:
        return DFcgNLSMsgs.SESS_Reject_Id_Unknown;

      case 29:
        return DFcgNLSMsgs.DSI_RC_AbortNoStorSpaceStop;

      // Code 30 and code 62 both return DSI_RC_Reject_License_Max, so the two codes cannot be told
      // apart by their message.
      case 30:
        return DFcgNLSMsgs.DSI_RC_Reject_License_Max;

      case 32:
        return DFcgNLSMsgs.DSI_Duplicate_Restore;

      case 33:
        return DFcgNLSMsgs.API_Invalid_Offset;

      case 34:
        return DFcgNLSMsgs.API_Invalid_Length;

      case 38:
        return DFcgNLSMsgs.DSI_Abort_Restore_In_Progress;

      case 41:
        return DFcgNLSMsgs.API_Exceed_Max_MP;

      // Code 42 and code 104 both return DSI_RC_FileNotFound.
      case 42:
        return DFcgNLSMsgs.DSI_RC_FileNotFound;

      case 43:
        return DFcgNLSMsgs.DSC_RC_OBJECTSET_LOCAL_ACCESS_ERROR;

      case 46:
        return DFcgNLSMsgs.DSI_Abort_Fs_Rename_Error;

      case 47:
        return DFcgNLSMsgs.CLI_Abort_Invalid_Operation;

      case 48:
        return DFcgNLSMsgs.CLI_Abort_Stgpool_Undefined;

      case 49:
        return DFcgNLSMsgs.CLI_Abort_Invalid_Data_Format;

      case 50:
        return DFcgNLSMsgs.CLI_Abort_Datamover_Undefined;

      case 51:
        return DFcgNLSMsgs.DSI_RC_RejectNoResources;

      case 52:
        return DFcgNLSMsgs.DSI_RC_RejectVerifierExpired;

      // Code 53 returns a DSJ constant, DSJ_ID_OR_PW_UNKNOWN, while its neighbours from 51 to 59
      // return DSI_RC_Reject messages.
      case 53:
        return DFcgNLSMsgs.DSJ_ID_OR_PW_UNKNOWN;

      case 54:
        return DFcgNLSMsgs.DSI_RC_RejectDuplicateId;

      case 55:
        return DFcgNLSMsgs.DSI_RC_RejectServerDisabled;

      case 56:
        return DFcgNLSMsgs.DSI_RC_RejectClosedRegistrat;

      case 57:
        return DFcgNLSMsgs.DSI_RC_RejectClientDownlevel;

      case 58:
        return DFcgNLSMsgs.DSI_RC_RejectServerDownlevel;

      case 59:
        return DFcgNLSMsgs.DSI_RC_RejectIDInUse;

      // Code 60 always returns DSJ_UNKNOWN_BROWSER_ERROR, as does 182, whatever the value of
      // isApplication. This differs from 181, whose result does depend on the flag.
      case 60:
        return DFcgNLSMsgs.DSJ_UNKNOWN_BROWSER_ERROR;

      case 61:
        return DFcgNLSMsgs.SESS_Reject_Id_Locked;

      case 62:
        return DFcgNLSMsgs.DSI_RC_Reject_License_Max;

      case 63:
        return DFcgNLSMsgs.DSI_RC_RejectServNoMemory;

      case 64:
        return DFcgNLSMsgs.DSI_RC_Reject_No_DB_Space;

      case 65:
        return DFcgNLSMsgs.DSI_RC_Reject_No_Log_Space;

      case 66:
        return DFcgNLSMsgs.SESS_Reject_Internal_Error;

      case 67:
        return DFcgNLSMsgs.DSI_RC_Reject_Inv_Client_Type;

      case 68:
        return DFcgNLSMsgs.SESS_Reject_Client_Not_Archretprot;

      case 69:
        return DFcgNLSMsgs.SESS_Reject_Session_Canceled;

      case 70:
        return DFcgNLSMsgs.DSI_RC_Reject_UnicodeNotAllowed;

      case 71:
        return DFcgNLSMsgs.SESS_Reject_Id_Not_Authorized;

      case 73:
        return DFcgNLSMsgs.SESS_Reject_Invalid_Node_Type;

      case 74:
        return DFcgNLSMsgs.SESS_Reject_Invalid_SessionInit;

      case 75:
        return DFcgNLSMsgs.SESS_Reject_Wrong_Port;

      case 78:
        return DFcgNLSMsgs.Express_Client_Not_Supported;

      case 80:
        return DFcgNLSMsgs.SESS_Reject_User_Id_Locked;

      // Codes 101 to 133 each have a label, though several share a message with codes elsewhere in
      // the switch. Code 134 has no label and goes to the default.
      case 101:
        return DFcgNLSMsgs.DSI_RC_UserAbort;

      case 102:
        return DFcgNLSMsgs.DSI_RC_NoMemory;

      case 104:
        return DFcgNLSMsgs.DSI_RC_FileNotFound;

      case 105:
        return DFcgNLSMsgs.DSI_RC_PathNotFound;

      case 106:
        return DFcgNLSMsgs.DSI_RC_AccessDenied;

      case 107:
        return DFcgNLSMsgs.DSI_RC_NoHandles;

      case 108:
        return DFcgNLSMsgs.DSI_RC_FileExists;

      case 109:
        return DFcgNLSMsgs.DSI_RC_InvalidParm;

      case 110:
        return DFcgNLSMsgs.DSI_RC_InvalidHandle;

      case 111:
        return DFcgNLSMsgs.DSI_RC_DiskFull;

      case 112:
        return DFcgNLSMsgs.CLI_File_Unavailable;

      case 113:
        return DFcgNLSMsgs.DSI_RC_ProtocolViolation;

      // Code 114 returns DSJ_UNKNOWN_CLIENT_ERROR, which is a different constant from the default
      // branch's DSI_RC_UnknownError. A caller testing the result against the default message will
      // not catch this code.
      case 114:
        return DFcgNLSMsgs.DSJ_UNKNOWN_CLIENT_ERROR;

      case 115:
        return DFcgNLSMsgs.DSI_RC_UnexpectedError;

      case 116:
        return DFcgNLSMsgs.DSI_RC_FileBeingExecuted;

      case 117:
        return DFcgNLSMsgs.DSI_RC_DirNoSpace;

      case 118:
        return DFcgNLSMsgs.DSI_RC_LoopedSymLink;

      case 119:
        return DFcgNLSMsgs.DSI_RC_FileNameTooLong;

      case 120:
        return DFcgNLSMsgs.DSI_RC_FileSpaceLocked;

      case 121:
        return DFcgNLSMsgs.DSI_RC_Finished;

      // Code 122 and code 287 both return DSI_RC_UnknownFormat.
      case 122:
        return DFcgNLSMsgs.DSI_RC_UnknownFormat;

      case 123:
        return DFcgNLSMsgs.DSI_RC_NoAuthorization;

      case 124:
        return DFcgNLSMsgs.DSI_RC_FileSpaceNotFound;

      case 125:
        return DFcgNLSMsgs.DSI_RC_TxnAborted;

      case 126:
        return DFcgNLSMsgs.DSI_RC_SubdirAsFile;

      case 127:
        return DFcgNLSMsgs.DSI_RC_ProcessNoSpace;

      case 128:
        return DFcgNLSMsgs.DSI_RC_PathTooLong;

      case 129:
        return DFcgNLSMsgs.DSI_RC_NotCompressed;

      case 130:
        return DFcgNLSMsgs.DSI_RC_TooManyBits;

      // Codes 131, 139, 145, 146 and 147 all return DSI_RC_SystemError. Codes 134 and 148 have no
      // label, so they return the default message instead.
      case 131:
        return DFcgNLSMsgs.DSI_RC_SystemError;

      case 132:
        return DFcgNLSMsgs.DSI_RC_NoServerResources;

      case 133:
        return DFcgNLSMsgs.DSI_RC_FSNotKnown;

      case 135:
        return DFcgNLSMsgs.DSI_RC_WildcardDir;

      // Code 136 returns DSJ_COMM_CLIENT_PROTOCOL_ERROR unconditionally. Code 181 returns the same
      // constant only while isApplication is true.
      case 136:
        return DFcgNLSMsgs.DSJ_COMM_CLIENT_PROTOCOL_ERROR;

      // Code 137 returns DSI_RC_AuthFailure. Code 3028 returns the same constant when
      // isApplication is true.
      case 137:
        return DFcgNLSMsgs.DSI_RC_AuthFailure;

      case 138:
        return DFcgNLSMsgs.COM_TCA_Not_Valid;

      case 139:
        return DFcgNLSMsgs.DSI_RC_SystemError;

      // Codes 140 to 144 give five different messages, named for continue, overwrite,
      // no-overwrite, retry and skip, rather than error texts.
      case 140:
        return DFcgNLSMsgs.DSI_RC_Continue;

      case 141:
        return DFcgNLSMsgs.DSI_RC_Overwrite;

      case 142:
        return DFcgNLSMsgs.DSI_RC_NoOverwrite;

      case 143:
        return DFcgNLSMsgs.DSI_RC_Retry;

      case 144:
        return DFcgNLSMsgs.DSI_RC_Skip;

      case 145:
        return DFcgNLSMsgs.DSI_RC_SystemError;

      case 146:
        return DFcgNLSMsgs.DSI_RC_SystemError;

      case 147:
        return DFcgNLSMsgs.DSI_RC_SystemError;

      case 149:
        return DFcgNLSMsgs.COM_Patt_Missing_Delim;

      case 150:
        return DFcgNLSMsgs.DSI_RC_UnknownFileDataType;

      case 151:
        return DFcgNLSMsgs.DSI_RC_BufferOverflow;

      case 152:
        return DFcgNLSMsgs.DSI_RC_ReadFailure;

      case 153:
        return DFcgNLSMsgs.DSI_RC_FileChanging;

      case 154:
        return DFcgNLSMsgs.DSI_RC_NoCompressMemory;

      case 155:
        return DFcgNLSMsgs.DSI_RC_CompressGrew;

      case 156:
        return DFcgNLSMsgs.DSI_RC_InvCommMethod;

      case 157:
        return DFcgNLSMsgs.DSI_RC_WillAbort;

      case 158:
        return DFcgNLSMsgs.DSI_RC_FSWriteLocked;

      case 159:
        return DFcgNLSMsgs.DSI_File_Skipped_By_User;

      // Codes 160 and 161 belong to the COM_TCA messages, together with 138, 292, 295, 297 and
      // 298, which are listed elsewhere in ascending order.
      case 160:
        return DFcgNLSMsgs.COM_TCA_Not_Found;

      case 161:
        return DFcgNLSMsgs.COM_TCA_Access_Denied;

      case 162:
        return DFcgNLSMsgs.DSI_RC_FSNotReady;

      case 163:
        return DFcgNLSMsgs.DSI_RC_FSIsBad;

      case 164:
        return DFcgNLSMsgs.DSI_RC_FIOError;

      case 165:
        return DFcgNLSMsgs.DSI_RC_WriteFailure;

      case 166:
        return DFcgNLSMsgs.DSI_RC_OverFileSizeLimit;

      case 167:
        return DFcgNLSMsgs.CLI_Cannot_Make;

      case 168:
        return DFcgNLSMsgs.DSI_TCA_No_Pswd_File;

      case 171:
        return DFcgNLSMsgs.CLI_Stale_File;

      case 172:
        return DFcgNLSMsgs.DSI_RC_SocketFile;

      case 174:
        return DFcgNLSMsgs.SESS_Reject_Nodetype_Mismatch;

      case 175:
        return DFcgNLSMsgs.DSI_RC_NotFileOwner;

      case 178:
        return DFcgNLSMsgs.CLI_Getmnt_Failed;

      case 179:
        return DFcgNLSMsgs.CLI_Mounts_Failed;

      // As with -60, isApplication picks the result: true gives DSJ_COMM_CLIENT_PROTOCOL_ERROR,
      // false gives DSJ_COMM_BROWSER_PROTOCOL_ERROR. Both branches return, so control never
      // reaches case 182 below.
      case 181:
        if (isApplication)
          return DFcgNLSMsgs.DSJ_COMM_CLIENT_PROTOCOL_ERROR;
        else
          return DFcgNLSMsgs.DSJ_COMM_BROWSER_PROTOCOL_ERROR;
      case 182:
        return DFcgNLSMsgs.DSJ_UNKNOWN_BROWSER_ERROR;

      case 184:
        return DFcgNLSMsgs.DSI_MC_FailBackCG;

      case 185:
        return DFcgNLSMsgs.CLI_MC_Excluded;

      case 186:
        return DFcgNLSMsgs.DSI_MC_FailArchCG;

      case 187:
        return DFcgNLSMsgs.CLI_Invalid_Management_Class;

      case 188:
        return DFcgNLSMsgs.CLI_NO_PS_Data_Found;

      case 189:
        return DFcgNLSMsgs.DSI_PS_Invalid_DirMC;

      case 190:
        return DFcgNLSMsgs.DSI_PS_No_CG_In_DirMC;

      case 191:
        return DFcgNLSMsgs.CLI_MC_SM_Tech_None;

      case 192:
        return DFcgNLSMsgs.CLI_SM_Already_Migrated;

      // Codes 193 to 198 have no label and reach the default. Code 199 is the next code with its
      // own message.
      case 199:
        return DFcgNLSMsgs.DSI_RC_FileOrDirectoryIsCorrupted;

      case 209:
        return DFcgNLSMsgs.dsmEvent_EFS_Cant_raw_write;

      case 210:
        return DFcgNLSMsgs.CLI_BAD_NETPATH;

      case 211:
        return DFcgNLSMsgs.CLI_SESS_DROP;

      case 223:
        return DFcgNLSMsgs.CLI_JOURNAL_QUERY_ERROR;

      case 231:
        return DFcgNLSMsgs.CLI_Abort_Mover_Type;

      case 232:
        return DFcgNLSMsgs.CLI_Abort_Item_In_Use;

      case 233:
        return DFcgNLSMsgs.CLI_Abort_Lock_Conflict;

      case 234:
        return DFcgNLSMsgs.CLI_Abort_Srv_Plugin_Comm_Error;

      case 235:
        return DFcgNLSMsgs.CLI_Abort_Srv_Plugin_Os_Error;

      case 236:
        return DFcgNLSMsgs.CLI_Abort_Crc_Failed;

      case 237:
        return DFcgNLSMsgs.CLI_Abort_Invalid_Group_Action;

      case 238:
        return DFcgNLSMsgs.CLI_Abort_Disk_Undefined;

      case 239:
        return DFcgNLSMsgs.CLI_Abort_Bad_Destination;

      case 240:
        return DFcgNLSMsgs.CLI_Abort_Datamover_Not_Available;

      case 241:
        return DFcgNLSMsgs.CLI_Abort_Stgpool_Copy_Cont_No;

      case 242:
        return DFcgNLSMsgs.CLI_Abort_Retry_Single_Txn;

      case 243:
        return DFcgNLSMsgs.CLI_Abort_Toc_Creation_Fail;

      case 244:
        return DFcgNLSMsgs.DSW_ARULE_CHG_NODE_INVALID;

      case 245:
        return DFcgNLSMsgs.DSJ_NASNODE_INVALID_OP;

      case 247:
        return DFcgNLSMsgs.CLI_Abort_Insert_Not_Allowed;

      case 248:
        return DFcgNLSMsgs.CLI_Abort_Delete_Not_Allowed;

      case 249:
        return DFcgNLSMsgs.CLI_Abort_Txn_Limit_Exceeded;

      case 250:
        return DFcgNLSMsgs.CLI_Abort_Object_Aready_Held;

      case 253:
        return DFcgNLSMsgs.CLI_Invalid_Backupset_Source_Entered;

      // Codes 256 to 263 have no label and reach the default. The next labelled code is 264.
      case 255:
        return DFcgNLSMsgs.CLI_BAD_EADATA;

      case 264:
        return DFcgNLSMsgs.CLI_Sharename_Path_Not_Found;

      case 265:
        return DFcgNLSMsgs.dsmEvent_Save_RegistryKey_Failed;

      case 266:
        return DFcgNLSMsgs.CLI_Invalid_Restore_Destination;

      case 267:
        return DFcgNLSMsgs.DSI_NTSecurity_AccessDenied;

      case 268:
        return DFcgNLSMsgs.DSI_NTPrivilege_NotHeld;

      case 269:
        return DFcgNLSMsgs.CLI_NTRunning_as_Local_System_Account;

      case 274:
        return DFcgNLSMsgs.DSI_Restoring_VMP_To_Non_Empty_Dir;

      case 280:
        return DFcgNLSMsgs.DSI_UNSUPPORTED_FILE_TYPE;

      case 287:
        return DFcgNLSMsgs.DSI_RC_UnknownFormat;

      case 292:
        return DFcgNLSMsgs.COM_TCA_Fork_Failed;

      case 295:
        return DFcgNLSMsgs.COM_TCA_Invalid_Request;

      case 297:
        return DFcgNLSMsgs.COM_TCA_SemGet_Error;

      case 298:
        return DFcgNLSMsgs.COM_TCA_Sem_Operation_Error;

      // Codes 400 to 435 return option-file, pattern, log-file and node-name messages. Unlisted
      // values in this span, such as 401, 403 and 413, return the default.
      case 400:
        return DFcgNLSMsgs.COM_Invalid_Option;

      case 402:
        return DFcgNLSMsgs.COM_Unmatched_Quotes;

      case 404:
        return DFcgNLSMsgs.CLI_Abort_No_Auth;

      case 405:
        return DFcgNLSMsgs.CLI_Abort_No_Host_Addr;

      case 406:
        return DFcgNLSMsgs.COM_OptFileNotFound;

      case 407:
        return DFcgNLSMsgs.DSI_InvCharsIn_NodeName;

      case 408:
        return DFcgNLSMsgs.CLI_Abort_Machine_Same;

      case 409:
        return DFcgNLSMsgs.CLI_Abort_No_Server;

      case 410:
        return DFcgNLSMsgs.COM_Invalid_Keyword;

      case 411:
        return DFcgNLSMsgs.COM_Patt_Too_Complex;

      case 412:
        return DFcgNLSMsgs.COM_Patt_Missing_Bracket;

      case 415:
        return DFcgNLSMsgs.DSI_WildsAfter_InclExcl;

      case 420:
        return DFcgNLSMsgs.COM_OptFile_Open_Failure;

      case 421:
        return DFcgNLSMsgs.COM_Invalid_Nodename;

      case 424:
        return DFcgNLSMsgs.CLI_ErrorLog_Conflict;

      case 425:
        return DFcgNLSMsgs.CLI_SchedLog_Conflict;

      case 426:
        return DFcgNLSMsgs.TRACEFILE_Cannot_Open;

      case 427:
        return DFcgNLSMsgs.LOGFILE_Cannot_Open;

      case 433:
        return DFcgNLSMsgs.DSI_PNEW_Invalid;

      case 435:
        return DFcgNLSMsgs.CLI_Skip_SystemState_FS;

      case 500:
        return DFcgNLSMsgs.SESS_Communications_Severed;

      case 600:
        return DFcgNLSMsgs.DSI_Duplicate_Volname;

      case 601:
        return DFcgNLSMsgs.CLI_No_Label;

      case 645:
        return DFcgNLSMsgs.DSI_RC_Diff_Rebuild;

      case 646:
        return DFcgNLSMsgs.DSI_RC_Diff_Missing_Component;

      // Codes 651 to 663 return snapshot messages that the 4140 to 4199 range partly repeats under
      // other codes. For example, 651 returns Snapshot_PreCmd_Failed, while 4193 returns the
      // separate constant Img_Snapshot_PreCmd_Failed.
      case 651:
        return DFcgNLSMsgs.Snapshot_PreCmd_Failed;

      case 652:
        return DFcgNLSMsgs.Snapshot_PostCmd_Failed;

      case 654:
        return DFcgNLSMsgs.Snapshot_CacheLocation_Full;

      // Code 655 returns Img_Snapshot_Too_Large, the same constant as codes 4140 and 4192.
      case 655:
        return DFcgNLSMsgs.Img_Snapshot_Too_Large;

      case 656:
        return DFcgNLSMsgs.Snapshot_CacheLocation_Percent_Exceeded;

      case 657:
        return DFcgNLSMsgs.Snapshot_Too_Many_FS_Writes;

      case 658:
        return DFcgNLSMsgs.LVSA_Snapshot_Driver_Error;

      case 659:
        return DFcgNLSMsgs.Snapshot_Cache_Location_Conflict;

      // Codes 660, 670 and 4142 all return DSI_Lvsa_Not_Installed.
      case 660:
        return DFcgNLSMsgs.DSI_Lvsa_Not_Installed;

      // Codes 661, 671, 4144 and 4149 all return CLI_Reboot_Required_Before_Continuing.
      case 661:
        return DFcgNLSMsgs.CLI_Reboot_Required_Before_Continuing;

      case 662:
        return DFcgNLSMsgs.LVSA_Driver_Busy_With_Same_Volume;

      case 663:
        return DFcgNLSMsgs.Img_Snapshot_Cache_Location_Invalid;

      // Codes 670, 671 and 672 repeat the messages of 660, 661 and 657. Code 673 has no label and
      // goes to the default, and 674 shares DSI_Lvsa_Incorrect_Version with 4154.
      case 670:
        return DFcgNLSMsgs.DSI_Lvsa_Not_Installed;

      case 671:
        return DFcgNLSMsgs.CLI_Reboot_Required_Before_Continuing;

      case 672:
        return DFcgNLSMsgs.Snapshot_Too_Many_FS_Writes;

      case 674:
        return DFcgNLSMsgs.DSI_Lvsa_Incorrect_Version;

      case 700:
        return DFcgNLSMsgs.DiskCache_DiskFull_Error;

      case 701:
        return DFcgNLSMsgs.DiskCache_Access_Error;

      case 702:
        return DFcgNLSMsgs.DiskCache_NameLength_Exceeds_Key;

      case 703:
        return DFcgNLSMsgs.DiskCache_User_Must_Be_Root;

      // The stacked labels have no statements between them, so they fall through to the one
      // return. Every code from 800 to 809 therefore yields DSSM_FS_InInactive. To give one of
      // these codes its own message, remove its label here before adding the new case; keeping it
      // in both places is a duplicate-label compile error.
      case 800:
      case 801:
      case 802:
      case 803:
      case 804:
      case 805:
      case 806:
      case 807:
      case 808:
      case 809:
        return DFcgNLSMsgs.DSSM_FS_InInactive;

      // Both 810 and 811 fall through to Fs_Not_A_Mount_Point.
      case 810:
      case 811:
        return DFcgNLSMsgs.Fs_Not_A_Mount_Point;

      // The five codes 812 to 816 share CLI_SM_Unable_To_Recall.
      case 812:
      case 813:
      case 814:
      case 815:
      case 816:
        return DFcgNLSMsgs.CLI_SM_Unable_To_Recall;

      // The five codes 817 to 821 share DSI_MC_Excluded_Implicit.
      case 817:
      case 818:
      case 819:
      case 820:
      case 821:
        return DFcgNLSMsgs.DSI_MC_Excluded_Implicit;

      // All twenty-one codes from 822 to 842 return DSSM_ALREADY_RECALLED. Code 843 has no label,
      // and neither does anything up to 912, so those codes return the default message.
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
      case 842:
        return DFcgNLSMsgs.DSSM_ALREADY_RECALLED;

      case 913:
        return DFcgNLSMsgs.Invalid_Server_Msg;

      case 919:
        return DFcgNLSMsgs.CLI_FS_Inaccessible;

      case 924:
        return DFcgNLSMsgs.CLI_Archive_Descr_Invalid;

      case 925:
        return DFcgNLSMsgs.DSI_FilespaceDelete_InProgress;

      case 927:
        return DFcgNLSMsgs.COM_Not_Adsm_Admin;

      case 930:
        return DFcgNLSMsgs.Dev_Is_Fs;

      case 933:
        return DFcgNLSMsgs.DSI_RC_FileInUse;

      case 934:
        return DFcgNLSMsgs.Img_Invalid_Incr;

      case 935:
        return DFcgNLSMsgs.DSI_RC_InvalidFileName;

      case 940:
        return DFcgNLSMsgs.SESS_Reject_Id_Unknown;

      case 958:
        return DFcgNLSMsgs.API_Duplicate_Object;

      case 960:
        return DFcgNLSMsgs.CLI_Restore_Abort_No_Match;

      case 961:
        return DFcgNLSMsgs.CLI_Direct_Storage_Agent_Unsupported;

      case 981:
        return DFcgNLSMsgs.DSI_RC_DirInUse;

      case 990:
        return DFcgNLSMsgs.Group_BACKUP_VALIDATION_FAILED;

      case 991:
        return DFcgNLSMsgs.Was_BACKUP_VALIDATION_FAILED;

      case 993:
        return DFcgNLSMsgs.DSI_RC_FileNameCasingConflict;

      case 996:
        return DFcgNLSMsgs.CLI_Server_DownLevel_func;

      case 997:
        return DFcgNLSMsgs.CLI_StorageAgent_DownLevel;

      case 998:
        return DFcgNLSMsgs.CLI_Server_And_StorageAgent_DownLevel;

      // The API codes run from 2000 to 2405 with gaps. For example, 2003, 2005 and 2013 have no
      // label and go to the default.
      case 2000:
        return DFcgNLSMsgs.API_ObjName_Null;

      case 2001:
        return DFcgNLSMsgs.API_DataBlk_Null;

      case 2002:
        return DFcgNLSMsgs.API_Null_Msg;

      case 2004:
        return DFcgNLSMsgs.API_ObjAttr_Null;

      case 2006:
        return DFcgNLSMsgs.API_No_Session_Info;

      case 2007:
        return DFcgNLSMsgs.API_No_Policy_Info;

      case 2008:
        return DFcgNLSMsgs.API_Zero_BufferLen;

      case 2009:
        return DFcgNLSMsgs.API_BufferPtr_Null;

      case 2010:
        return DFcgNLSMsgs.API_Invalid_ObjType;

      case 2011:
        return DFcgNLSMsgs.API_Invalid_Vote;

      case 2012:
        return DFcgNLSMsgs.API_Invalid_Action;

      case 2014:
        return DFcgNLSMsgs.API_Internal_Error;

      case 2015:
        return DFcgNLSMsgs.API_Invalid_Repository;

      case 2016:
        return DFcgNLSMsgs.API_Invalid_Filespace_Name;

      case 2017:
        return DFcgNLSMsgs.API_Invalid_ObjName;

      case 2018:
        return DFcgNLSMsgs.API_Invalid_Lowlevel_Qualifier;

      case 2019:
        return DFcgNLSMsgs.API_Invalid_ObjOwner;

      case 2020:
        return DFcgNLSMsgs.API_Invalid_Bind_Type;

      case 2021:
        return DFcgNLSMsgs.API_Invalid_Retcode;

      case 2022:
        return DFcgNLSMsgs.API_Invalid_SendType;

      case 2023:
        return DFcgNLSMsgs.API_Invalid_DelType;

      case 2024:
        return DFcgNLSMsgs.API_Invalid_ObjState;

      case 2025:
        return DFcgNLSMsgs.API_Mgmt_Class_Not_Found;

      case 2026:
        return DFcgNLSMsgs.API_Invalid_Drive;

      case 2027:
        return DFcgNLSMsgs.API_Filespace_Name_NULL;

      case 2028:
        return DFcgNLSMsgs.API_Invalid_Highlevel_Qualifier;

      case 2029:
        return DFcgNLSMsgs.API_Numobj_Exceed;

      case 2030:
        return DFcgNLSMsgs.API_New_Password_Req;

      case 2031:
        return DFcgNLSMsgs.API_Old_Password_Req;

      case 2032:
        return DFcgNLSMsgs.API_Owner_Not_Allowed;

      case 2033:
        return DFcgNLSMsgs.API_Node_Not_Allowed;

      case 2034:
        return DFcgNLSMsgs.API_Key_Missing;

      case 2035:
        return DFcgNLSMsgs.API_Key_Bad;

      case 2041:
        return DFcgNLSMsgs.API_Invalid_Call_Sequence;

      case 2042:
        return DFcgNLSMsgs.API_Invalid_Tsmbuffer;

      case 2043:
        return DFcgNLSMsgs.API_Too_many_Bytes;

      case 2044:
        return DFcgNLSMsgs.API_Must_Release_Buffer;

      case 2045:
        return DFcgNLSMsgs.API_Buff_Array_Error;

      case 2046:
        return DFcgNLSMsgs.API_Invalid_DataBlk;

      case 2047:
        return DFcgNLSMsgs.API_Encr_Not_Allowed;

      case 2048:
        return DFcgNLSMsgs.API_Obj_Compressed;

      case 2049:
        return DFcgNLSMsgs.API_Obj_Encrypted;

      case 2050:
        return DFcgNLSMsgs.API_Wildcard_Not_Allowed;

      case 2051:
        return DFcgNLSMsgs.API_POR_Not_Allowed;

      case 2052:
        return DFcgNLSMsgs.API_No_Encryption_Key;

      case 2053:
        return DFcgNLSMsgs.API_Encr_Conflict;

      case 2060:
        return DFcgNLSMsgs.API_Filespace_Not_Found;

      case 2061:
        return DFcgNLSMsgs.API_Filespace_Not_Registered;

      case 2062:
        return DFcgNLSMsgs.API_FS_Already_Registered;

      case 2063:
        return DFcgNLSMsgs.API_No_ObjID;

      case 2064:
        return DFcgNLSMsgs.API_Wrong_Version;

      case 2065:
        return DFcgNLSMsgs.API_Wrong_Version_Parm;

      case 2070:
        return DFcgNLSMsgs.API_Need_To_Call_EndTxn;

      case 2080:
        return DFcgNLSMsgs.API_Obj_Excluded;

      case 2081:
        return DFcgNLSMsgs.API_No_Backup_CG;

      case 2082:
        return DFcgNLSMsgs.API_No_Archive_CG;

      case 2090:
        return DFcgNLSMsgs.API_Internal_Mem_Error;

      case 2100:
        return DFcgNLSMsgs.API_Descr_Too_Long;

      case 2101:
        return DFcgNLSMsgs.API_ObjInfo_Too_Long;

      case 2102:
        return DFcgNLSMsgs.API_HL_Too_Long;

      case 2103:
        return DFcgNLSMsgs.API_Password_Too_Long;

      case 2104:
        return DFcgNLSMsgs.API_FS_Too_Long;

      case 2105:
        return DFcgNLSMsgs.API_LL_Too_Long;

      case 2106:
        return DFcgNLSMsgs.API_FSInfo_Too_Long;

      case 2107:
        return DFcgNLSMsgs.API_Senddata_With_Zero_Size;

      case 2110:
        return DFcgNLSMsgs.API_Invalid_Access_Type;

      case 2111:
        return DFcgNLSMsgs.CLI_Comm_Error_During_Query;

      case 2112:
        return DFcgNLSMsgs.API_No_Files_Backed_Up;

      case 2113:
        return DFcgNLSMsgs.API_No_Files_Archived;

      case 2114:
        return DFcgNLSMsgs.CLI_Invalid_SetAccess;

      case 2120:
        return DFcgNLSMsgs.dsmEvent_Message_Too_Long;

      case 2200:
        return DFcgNLSMsgs.API_More_Data;

      case 2210:
        return DFcgNLSMsgs.API_Buff_Too_Small;

      case 2228:
        return DFcgNLSMsgs.API_No_Config_File;

      case 2229:
        return DFcgNLSMsgs.API_No_InclExcl_File;

      case 2230:
        return DFcgNLSMsgs.API_No_Sys_Or_InclExcl_File;

      case 2231:
        return DFcgNLSMsgs.API_POR_Not_Supported;

      case 2300:
        return DFcgNLSMsgs.API_Only_Root;

      case 2301:
        return DFcgNLSMsgs.API_Issue_BindMC;

      case 2302:
        return DFcgNLSMsgs.API_Check_Reason_Code;

      case 2400:
        return DFcgNLSMsgs.API_Almgr_Open_Fail;

      case 2401:
        return DFcgNLSMsgs.API_Almgr_Read_Fail;

      case 2402:
        return DFcgNLSMsgs.API_Almgr_Write_Fail;

      case 2403:
        return DFcgNLSMsgs.API_Almgr_Data_Fmt;

      case 2404:
        return DFcgNLSMsgs.API_Almgr_Cksum_bad;

      case 2405:
        return DFcgNLSMsgs.API_Almgr_Trial_exprd;

      // Codes 3015 and 3016 share one message, as do the pairs 3018 and 3019, and 3020 and 3021.
      case 3000:
        return DFcgNLSMsgs.DSI_No_Back_Copy_Groups;

      case 3001:
        return DFcgNLSMsgs.DSI_No_Arch_Copy_Groups;

      case 3003:
        return DFcgNLSMsgs.CLI_NoFileSpaces;

      case 3005:
        return DFcgNLSMsgs.CLI_Inv_Domain;

      case 3007:
        return DFcgNLSMsgs.Img_Invalid_Drive;

      case 3008:
        return DFcgNLSMsgs.CLI_SUBST_Drive;

      case 3009:
        return DFcgNLSMsgs.CLI_No_Match_Found;

      case 3015:
        return DFcgNLSMsgs.DSW_REGBACK_ERROR_DIRCREATE;

      case 3016:
        return DFcgNLSMsgs.DSW_REGBACK_ERROR_DIRCREATE;

      case 3017:
        return DFcgNLSMsgs.DSW_REGREST_FAILED;

      case 3018:
        return DFcgNLSMsgs.CLI_NOT_CLUSTER_Disk1;

      case 3019:
        return DFcgNLSMsgs.CLI_NOT_CLUSTER_Disk1;

      case 3020:
        return DFcgNLSMsgs.CLI_CLUSTER_Disk1;

      case 3021:
        return DFcgNLSMsgs.CLI_CLUSTER_Disk1;

      case 3024:
        return DFcgNLSMsgs.CLI_NOT_LOCAL_CLUSTER_Disk;

      case 3025:
        return DFcgNLSMsgs.DSJ_INCORRECT_NODENAME;

      case 3026:
        return DFcgNLSMsgs.DSJ_ERROR_STARTING_AGENT;

      case 3027:
        return DFcgNLSMsgs.DSJ_INVALID_DESTINATION_DIRECTORY;

      // With isApplication true, code 3028 returns DSI_RC_AuthFailure, the same constant as 137;
      // with it false, it returns DSJ_AGENT_AUTH_FAILED. Both branches return, so case 3029 is
      // never reached from here.
      case 3028:
        if (isApplication)
          return DFcgNLSMsgs.DSI_RC_AuthFailure;
        else
          return DFcgNLSMsgs.DSJ_AGENT_AUTH_FAILED;
      case 3029:
        return DFcgNLSMsgs.DSJ_APPLET_AGENT_OUT_OF_SYNC;

      case 3030:
        return DFcgNLSMsgs.DSJ_OPERATION_REQUIRES_CLIENT_OWNER;

      case 3036:
        return DFcgNLSMsgs.DSJ_EXPRESS_BSET_LOADTOC_ERROR;

      case 4050:
        return DFcgNLSMsgs.Img_GPFS_Not_Supported;

      // Img_Internal_Err is returned for ten codes: 4100, 4101, 4103, 4105, 4106, 4120, 4121,
      // 4150, 4156 and 4189.
      case 4100:
        return DFcgNLSMsgs.Img_Internal_Err;

      case 4101:
        return DFcgNLSMsgs.Img_Internal_Err;

      // Codes 4102 and 4169 both return SESS_Memory_Exhausted.
      case 4102:
        return DFcgNLSMsgs.SESS_Memory_Exhausted;

      case 4103:
        return DFcgNLSMsgs.Img_Internal_Err;

      case 4104:
        return DFcgNLSMsgs.Img_Caller_Pilib_High;

      case 4105:
        return DFcgNLSMsgs.Img_Internal_Err;

      case 4106:
        return DFcgNLSMsgs.Img_Internal_Err;

      case 4120:
        return DFcgNLSMsgs.Img_Internal_Err;

      case 4121:
        return DFcgNLSMsgs.Img_Internal_Err;

      case 4130:
        return DFcgNLSMsgs.Img_Rest_Ok_Mount_Fail;

      case 4131:
        return DFcgNLSMsgs.Img_Toc_Send_Fail;

      case 4135:
        return DFcgNLSMsgs.Img_Raw_Ok_Toc_Notsupp;

      case 4136:
        return DFcgNLSMsgs.Img_No_Tocbkup_Found;

      case 4140:
        return DFcgNLSMsgs.Img_Snapshot_Too_Large;

      case 4141:
        return DFcgNLSMsgs.Img_Snapshot_Cache_Location_Conflict;

      case 4142:
        return DFcgNLSMsgs.DSI_Lvsa_Not_Installed;

      case 4144:
        return DFcgNLSMsgs.CLI_Reboot_Required_Before_Continuing;

      case 4149:
        return DFcgNLSMsgs.CLI_Reboot_Required_Before_Continuing;

      case 4150:
        return DFcgNLSMsgs.Img_Internal_Err;

      case 4152:
        return DFcgNLSMsgs.LVSA_Driver_Busy_With_Same_Volume;

      case 4153:
        return DFcgNLSMsgs.Img_Snapshot_Cache_Location_Invalid;

      case 4154:
        return DFcgNLSMsgs.DSI_Lvsa_Incorrect_Version;

      case 4156:
        return DFcgNLSMsgs.Img_Internal_Err;

      // Img_Os_Syscall_Err covers sixteen codes: 4157, 4167, 4168, every code from 4170 to 4181,
      // and 4183.
      case 4157:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4158:
        return DFcgNLSMsgs.Img_Device_Not_Local;

      case 4161:
        return DFcgNLSMsgs.Img_Read_Failure;

      case 4162:
        return DFcgNLSMsgs.Img_Write_Failure;

      case 4165:
        return DFcgNLSMsgs.Img_Mount_Failure;

      case 4166:
        return DFcgNLSMsgs.Img_Umount_Failure;

      case 4167:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4168:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4169:
        return DFcgNLSMsgs.SESS_Memory_Exhausted;

      case 4170:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4171:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4172:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4173:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4174:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4175:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4176:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4177:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4178:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4179:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4180:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4181:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4182:
        return DFcgNLSMsgs.Img_Fs_Not_Mounted;

      case 4183:
        return DFcgNLSMsgs.Img_Os_Syscall_Err;

      case 4184:
        return DFcgNLSMsgs.Img_Lv_Too_Small;

      case 4185:
        return DFcgNLSMsgs.Img_Wrong_Fstype;

      case 4186:
        return DFcgNLSMsgs.CLI_Rest_Image_Larger;

      case 4187:
        return DFcgNLSMsgs.Img_NOT_SYSDrive_Skip;

      case 4189:
        return DFcgNLSMsgs.Img_Internal_Err;

      case 4190:
        return DFcgNLSMsgs.Img_Volume_Lock_Failure;

      // Codes 4192 to 4199 return Img_ prefixed snapshot constants, apart from 4198, which returns
      // LVSA_Snapshot_Driver_Error as 658 does. The neighbouring 650s mostly use the constants
      // without the prefix.
      case 4192:
        return DFcgNLSMsgs.Img_Snapshot_Too_Large;

      case 4193:
        return DFcgNLSMsgs.Img_Snapshot_PreCmd_Failed;

      case 4194:
        return DFcgNLSMsgs.Img_Snapshot_PostCmd_Failed;

      case 4195:
        return DFcgNLSMsgs.Img_Snapshot_CacheLocation_Full;

      case 4196:
        return DFcgNLSMsgs.Img_Snapshot_CacheLocation_Percent_Exceeded;

      case 4197:
        return DFcgNLSMsgs.Img_Snapshot_Too_Many_FS_Writes;

      case 4198:
        return DFcgNLSMsgs.LVSA_Snapshot_Driver_Error;

      case 4199:
        return DFcgNLSMsgs.Img_Snapshot_Failed;

      case 4212:
        return DFcgNLSMsgs.CLI_Local_Backupset_Requested_Not_Found;

      case 4218:
        return DFcgNLSMsgs.CLI_Invalid_Backupset_Uplevel;

      case 4221:
        return DFcgNLSMsgs.CLI_BackupSet_Not_Supported_FSType;

      case 4319:
        return DFcgNLSMsgs.DSI_SysObj_Ntds_Backup_Offline;

      case 4320:
        return DFcgNLSMsgs.DSI_SysObj_Ntds_Restore_Online;

      case 4328:
        return DFcgNLSMsgs.DSI_SysObj_CertSrv_Backup_Offline;

      case 4329:
        return DFcgNLSMsgs.DSI_SysObj_CertSrv_Restore_Online;

      case 4332:
        return DFcgNLSMsgs.DSI_SysObj_Sysvol_Backup_Failed;

      case 4333:
        return DFcgNLSMsgs.DSI_SysObj_Sysvol_Restore_Failed;

      case 4337:
        return DFcgNLSMsgs.DSI_Cluster_Service_Offline;

      // Codes 4342, 4343 and 4345 all return CLI_VSS_Backup_Failed. Codes 4346 and 4348 both
      // return CLI_VSS_Restore_Sysobj_Skip.
      case 4341:
        return DFcgNLSMsgs.CLI_VSS_Initialize_For_Snapshot_Failed;

      case 4342:
        return DFcgNLSMsgs.CLI_VSS_Backup_Failed;

      case 4343:
        return DFcgNLSMsgs.CLI_VSS_Backup_Failed;

      case 4344:
        return DFcgNLSMsgs.CLI_VSS_Query_SystemWriters_Failed;

      case 4345:
        return DFcgNLSMsgs.CLI_VSS_Backup_Failed;

      case 4346:
        return DFcgNLSMsgs.CLI_VSS_Restore_Sysobj_Skip;

      case 4347:
        return DFcgNLSMsgs.CLI_VSS_Restore_Failed;

      case 4348:
        return DFcgNLSMsgs.CLI_VSS_Restore_Sysobj_Skip;

      // The DSI_IMG_STAC messages are shared across codes. INTERNAL covers 4402, 4403 and 4409;
      // LOW_RESOURCES covers 4404 and 4405; ITEM_NOT_FOUND covers 4406, 4407, 4415, 4426 and 4437;
      // INVALID_PROPERTY covers 4421 and 4422; CE_READ_ERROR covers 4430, 4432 and 4433.
      case 4401:
        return DFcgNLSMsgs.DSI_IMG_STAC_NOT_IMPLEMENTED;

      case 4402:
        return DFcgNLSMsgs.DSI_IMG_STAC_INTERNAL;

      case 4403:
        return DFcgNLSMsgs.DSI_IMG_STAC_INTERNAL;

      case 4404:
        return DFcgNLSMsgs.DSI_IMG_STAC_LOW_RESOURCES;

      case 4405:
        return DFcgNLSMsgs.DSI_IMG_STAC_LOW_RESOURCES;

      case 4406:
        return DFcgNLSMsgs.DSI_IMG_STAC_ITEM_NOT_FOUND;

      case 4407:
        return DFcgNLSMsgs.DSI_IMG_STAC_ITEM_NOT_FOUND;

      case 4408:
        return DFcgNLSMsgs.DSI_IMG_STAC_ALREADY_INITIALIZED;

      case 4409:
        return DFcgNLSMsgs.DSI_IMG_STAC_INTERNAL;

      case 4410:
        return DFcgNLSMsgs.DSI_IMG_STAC_ABORTED;

      case 4411:
        return DFcgNLSMsgs.DSI_IMG_STAC_NOTIFY_SUBTREE_CHANGED;

      case 4412:
        return DFcgNLSMsgs.DSI_IMG_STAC_INCOMPATIBLE_VERSION;

      case 4413:
        return DFcgNLSMsgs.DSI_IMG_STAC_NOT_INITIALIZED;

      case 4414:
        return DFcgNLSMsgs.DSI_IMG_STAC_OBJECT_IS_USED;

      case 4415:
        return DFcgNLSMsgs.DSI_IMG_STAC_ITEM_NOT_FOUND;

      case 4416:
        return DFcgNLSMsgs.DSI_IMG_STAC_ALREADY_INSTALLED;

      case 4417:
        return DFcgNLSMsgs.DSI_IMG_STAC_NOT_INSTALLED;

      case 4418:
        return DFcgNLSMsgs.DSI_IMG_STAC_INVALID_NAME;

      case 4419:
        return DFcgNLSMsgs.DSI_IMG_STAC_NOT_REGISTERED;

      case 4420:
        return DFcgNLSMsgs.DSI_IMG_STAC_BAD_MODULE;

      case 4421:
        return DFcgNLSMsgs.DSI_IMG_STAC_INVALID_PROPERTY;

      case 4422:
        return DFcgNLSMsgs.DSI_IMG_STAC_INVALID_PROPERTY;

      case 4423:
        return DFcgNLSMsgs.DSI_IMG_STAC_CS_BAD_STORAGE;

      case 4424:
        return DFcgNLSMsgs.DSI_IMG_STAC_CS_NOT_INITIALIZED;

      case 4425:
        return DFcgNLSMsgs.DSI_IMG_STAC_CS_INITIALIZE_FAILED;

      case 4426:
        return DFcgNLSMsgs.DSI_IMG_STAC_ITEM_NOT_FOUND;

      case 4427:
        return DFcgNLSMsgs.DSI_IMG_STAC_CS_NO_VALUE;

      case 4428:
        return DFcgNLSMsgs.DSI_IMG_STAC_SA_NO_MORE_DATA;

      case 4429:
        return DFcgNLSMsgs.DSI_IMG_STAC_SA_GENERIC;

      case 4430:
        return DFcgNLSMsgs.DSI_IMG_STAC_CE_READ_ERROR;

      case 4431:
        return DFcgNLSMsgs.DSI_IMG_STAC_CE_WRITE_ERROR;

      case 4432:
        return DFcgNLSMsgs.DSI_IMG_STAC_CE_READ_ERROR;

      case 4433:
        return DFcgNLSMsgs.DSI_IMG_STAC_CE_READ_ERROR;

      case 4434:
        return DFcgNLSMsgs.DSI_IMG_STAC_CE_SEEK_ERROR;

      case 4435:
        return DFcgNLSMsgs.DSI_IMG_STAC_CE_COPY_OPERATION_COMPLETE;

      case 4436:
        return DFcgNLSMsgs.DSI_IMG_STAC_PM_ALREADY_REGISTERED;

      case 4437:
        return DFcgNLSMsgs.DSI_IMG_STAC_ITEM_NOT_FOUND;

      case 4504:
        return DFcgNLSMsgs.DSM_DELTAFILE_GENERATES_ERROR;

      case 4509:
        return DFcgNLSMsgs.CLI_Client_Cache_Locked;

      case 4580:
        return DFcgNLSMsgs.CLI_Client_Wrong_Key_Pass_To_Restore;

      case 4581:
        return DFcgNLSMsgs.CLI_Client_Back_Ground_Process;

      case 4582:
        return DFcgNLSMsgs.CLI_Encrypt_Not_Authorized;

      case 4584:
        return DFcgNLSMsgs.CLI_Encryption_Type_Unknown;

      // Codes 5000 to 5007 return status-style messages such as running, completed, cancelled and
      // failed. Code 5008 has no label and goes to the default.
      case 5000:
        return DFcgNLSMsgs.DSI_RUNNING;

      case 5001:
        return DFcgNLSMsgs.DSI_COMPLETED;

      case 5002:
        return DFcgNLSMsgs.DSI_CANCELLED;

      case 5003:
        return DFcgNLSMsgs.DSI_CANCEL_PENDING;

      case 5004:
        return DFcgNLSMsgs.DSI_ACTIVE_STATUS_WAITING;

      case 5005:
        return DFcgNLSMsgs.DSI_FAILED;

      case 5006:
        return DFcgNLSMsgs.DSI_PROC_NOT_FOUND;

      case 5007:
        return DFcgNLSMsgs.DSI_INT_SERVER_ERROR;

      case 5009:
        return DFcgNLSMsgs.CLI_TOC_CREATE;

      case 5010:
        return DFcgNLSMsgs.CLI_TOC_MEDIA_WAIT;

      // The Was_ messages cover 5107, 5109 and 5118 to 5129. Code 5108 and the codes 5110 to 5117
      // return the default.
      case 5107:
        return DFcgNLSMsgs.Was_FS_BADERROR;

      case 5109:
        return DFcgNLSMsgs.Was_SERVER_DOWN;

      case 5118:
        return DFcgNLSMsgs.Was_LOCK_FAILED;

      case 5119:
        return DFcgNLSMsgs.Was_UNLOCK_FAILED;

      case 5120:
        return DFcgNLSMsgs.Was_NOT_INSTALLED;

      case 5121:
        return DFcgNLSMsgs.Was_SERVER_UP_ON_RESTORE;

      case 5122:
        return DFcgNLSMsgs.Was_REJECT_DOWNLEVEL;

      case 5123:
        return DFcgNLSMsgs.Was_RES_VALIDATION_FAILED;

      case 5124:
        return DFcgNLSMsgs.Was_SET_PWD_FAILED;

      case 5125:
        return DFcgNLSMsgs.Was_PWD_NOT_VALIDATED;

      case 5126:
        return DFcgNLSMsgs.Was_EAR_EXPANSION_FAILED;

      case 5127:
        return DFcgNLSMsgs.Was_INVALID_SECURITY_PROPS;

      case 5128:
        return DFcgNLSMsgs.Was_NO_EAR_EXPANDER;

      case 5129:
        return DFcgNLSMsgs.Was_REST_VER_MISMATCH;

      // Codes 5603, 5604 and 5609 all return Dom_PI_internal_error. Every other code from 5601 to
      // 5617 has its own Dom_ message.
      case 5601:
        return DFcgNLSMsgs.Dom_Low_Struct_Level;

      case 5602:
        return DFcgNLSMsgs.Dom_Unable_to_load_library;

      case 5603:
        return DFcgNLSMsgs.Dom_PI_internal_error;

      case 5604:
        return DFcgNLSMsgs.Dom_PI_internal_error;

      case 5605:
        return DFcgNLSMsgs.Dom_Cfg_File_not_found;

      case 5606:
        return DFcgNLSMsgs.Dom_TCP_error;

      case 5607:
        return DFcgNLSMsgs.Dom_Fork_error;

      case 5608:
        return DFcgNLSMsgs.Dom_Child_error;

      case 5609:
        return DFcgNLSMsgs.Dom_PI_internal_error;

      case 5610:
        return DFcgNLSMsgs.Dom_Child_startup_error;

      case 5611:
        return DFcgNLSMsgs.Dom_ADSM_API_Error;

      case 5612:
        return DFcgNLSMsgs.Dom_Could_Not_Load_ADSM_DLL;

      case 5613:
        return DFcgNLSMsgs.Dom_Almgr_Trial_Expired;

      case 5614:
        return DFcgNLSMsgs.Dom_License_Error;

      case 5615:
        return DFcgNLSMsgs.Dom_Could_Not_Load_Notes_DLL;

      case 5616:
        return DFcgNLSMsgs.Dom_TDP_API_Error;

      case 5617:
        return DFcgNLSMsgs.Dom_Operation_In_Progress;

      // Only five of the Proxy_Reject codes are listed: 5702, 5705, 5710, 5717 and 5722. Other
      // codes in that span fall to the default.
      case 5702:
        return DFcgNLSMsgs.Proxy_Reject_No_Resources;

      case 5705:
        return DFcgNLSMsgs.Proxy_Reject_Duplicate_Id;

      case 5710:
        return DFcgNLSMsgs.Proxy_Reject_Id_In_Use;

      case 5717:
        return DFcgNLSMsgs.Proxy_Reject_Internal_Error;

      case 5722:
        return DFcgNLSMsgs.Proxy_Reject_Id_Not_Authorized;

      case 5748:
        return DFcgNLSMsgs.Asnode_Cluster_Invalid_Option;

      case 5749:
        return DFcgNLSMsgs.Asnode_Invalid_Function;

      case 5751:
        return DFcgNLSMsgs.Proxy_Skip_SystemState_FS;

      case 5801:
        return DFcgNLSMsgs.Crypto_ICC_Error;

      case 5802:
        return DFcgNLSMsgs.Crypto_ICC_Cannot_Load;

      case 5803:
        return DFcgNLSMsgs.Crypto_Encrypt_Error;

      case 5804:
        return DFcgNLSMsgs.Crypto_Decrypt_Error;

      case 5805:
        return DFcgNLSMsgs.Crypto_Digest_Error;

      // The AD_ messages cover 5821, 5822 and 5825 to 5832. Codes 5823 and 5824 have no label.
      case 5821:
        return DFcgNLSMsgs.AD_Cant_Connect;

      case 5822:
        return DFcgNLSMsgs.AD_No_Objects_Found;

      case 5825:
        return DFcgNLSMsgs.AD_Object_Reanimate_Failed_GUI;

      case 5826:
        return DFcgNLSMsgs.AD_Database_Was_Not_Backed_Up;

      case 5827:
        return DFcgNLSMsgs.AD_Object_Restore_Not_Allowed_GUI;

      case 5828:
        return DFcgNLSMsgs.AD_Unexpected_LDAP_Error;

      case 5829:
        return DFcgNLSMsgs.AD_Some_Attr_Not_Restored;

      case 5830:
        return DFcgNLSMsgs.AD_Cant_Launch_dsamain;

      case 5831:
        return DFcgNLSMsgs.AD_Cant_Mount_Ntds;

      case 5832:
        return DFcgNLSMsgs.AD_Object_Class_Violation_GUI;

      // 6300 is the highest label. Any larger code, up to the short maximum of 32767, returns the
      // default message.
      case 6300:
        return DFcgNLSMsgs.CLI_Digest_Validation_Error;

      // Reached for any code with no label: gaps inside each range, every code below -452 and
      // every code above 6300. For example, -1 and 19 both end here.
      default:
        // The trace line includes rc, so with DEBUG_COMGUI on an unmapped code can be found in the
        // trace output. It is the only exit trace the method writes.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          DFcgTrace.trPrintf("DcgRCMap (cgMap):Exiting, ***UNKNOWN*** rc =  " + rc);
        // Every branch ends in a return, the default included, and no case uses break. Java
        // therefore treats the switch as unable to complete normally and needs no return after it.
        // Adding a break anywhere would give a missing-return compile error unless a final return
        // were added below the switch.
        return DFcgNLSMsgs.DSI_RC_UnknownError;
    }

  }

}
