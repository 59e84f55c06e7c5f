/*
 * Converts a numeric return code into a symbolic name string for use in user messages. The static
 * cgMap method holds one switch that pairs each listed code with a fixed name, and any code
 * without a case gets the name DSI_RC_UnknownError. No state is kept between calls, so calls can
 * come in any order and from any thread. The only outside touch points are the static flag
 * DDsmApplet.DEBUG_COMGUI and the trPrint method of DcgGlobalSoup.trObject, which receive trace
 * text when the flag is on.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;

/**
 * A class that provides a static map function to convert a return code value to the symbolic name
 * for that value.
 */

public class DcgRCMap implements RCConst
{
  /**
  * This function expects a DSM return code value.  It returns a string containing
  * the symbolic text associated with that value.  Use this function to obtain a
  * textual representation of a return code to be used
  * in messages rebounded to the user.
  * <p>
  * @param rc   The DSM return code to be converted to a string.
   * @return   A string containing the symbolic expression for that return code.
  */
  public static String cgMap( short rc)
  {
     // Prefix shared by both trace messages below, so each traced line names the class and method
     // it came from.
     String strLog = "DcgRCMap (cgMap):";
     // Left unassigned on purpose: every case, including default, assigns it before breaking,
     // which satisfies Java's definite-assignment check at the return. A new case that forgets its
     // break falls through, and its name is overwritten by the next case's name.
     String str;
     // The entry trace runs for every call while DDsmApplet.DEBUG_COMGUI is true. It does not
     // change the returned name. The short is concatenated as a signed decimal, so a code of -51
     // appears as "Entering, rc =  -51".
     if( DDsmApplet.DEBUG_COMGUI )
     {
        DcgGlobalSoup.trObject.trPrint( strLog + "Entering, rc =  " + rc);
     }
     // Java requires every case label to be a distinct constant that fits in a short, so each
     // numeric value maps to at most one name, and the order of the cases has no effect on
     // matching. Because the parameter is a short, an int caller must cast first. For example,
     // (short)70000 becomes 4464, which has no case and yields the default name.
     switch( rc)
     {
     // Zero maps to the success name. Codes 1 through 30 carry mostly abort-style names, with
     // other prefixes mixed in. Values 19 and 28 have no case, so they reach the default branch.
     case 0:
        str = new String( "DSI_RC_Successful");
        break;
     case 1:
        str = new String( "DSI_RC_AbortSystemError");
        break;
     case 2:
        str = new String( "DSI_RC_AbortNoMatch");
        break;
     case 3:
        str = new String( "DSI_RC_AbortByClient");
        break;
     case 4:
        str = new String( "DSI_RC_AbortActiveNotFound");
        break;
     case 5:
        str = new String( "DSI_RC_AbortNoData");
        break;
     case 6:
        str = new String( "DSJ_ABORT_BAD_VERIFIER");
        break;
     case 7:
        str = new String( "DSI_RC_AbortNodeInUse");
        break;
     case 8:
        str = new String( "DSI_RC_AbortExpdateTooLow");
        break;
     case 9:
        str = new String( "DSI_RC_AbortDataOffline");
        break;
     case 10:
        str = new String( "DSI_RC_AbortExcludedBySize");
        break;
     case 11:
        str = new String( "DSI_RC_AbortNoStorSpaceSkip");
        break;
     case 12:
        str = new String( "DSI_RC_AbortMountNotPossibl");
        break;
     case 13:
        str = new String( "DSI_RC_AbortSizeEstimateExc");
        break;
     case 14:
        str = new String( "DSI_RC_AbortDataUnavailable");
        break;
     case 15:
        str = new String( "DSI_RC_AbortRetry");
        break;
     case 16:
        str = new String( "DSI_RC_Abort_No_Log_Space");
        break;
     case 17:
        str = new String( "DSI_RC_Abort_No_DB_Space");
        break;
     case 18:
        str = new String( "DSI_RC_AbortNoServMemory");
        break;
     case 20:
        str = new String( "DSI_RC_AbortFSNotDefined");
        break;
     case 21:
        str = new String( "DSI_RC_AbortNodeAlreadyDef");
        break;
     case 22:
        str = new String( "DSI_RC_AbortNoDefaultDomain");
        break;
     case 23:
        str = new String( "DSI_RC_AbortInvalidNodename");
        break;
     case 24:
        str = new String( "CLI_Int_Error_See_Error_Log");
        break;
     case 25:
        str = new String( "CLI_Serv_Prob_See_Error_Log");
        break;
     case 26:
        str = new String( "DSI_RC_AbortWaitForSpace");
        break;
     case 27:
        str = new String( "SESS_Reject_Id_Unknown");
        break;
     case 29:
        str = new String( "DSI_RC_AbortNoStorSpaceStop");
        break;
     // Code 30 and code 62 both return DSI_RC_Reject_License_Max, so a caller cannot recover the
     // numeric code from this string alone.
     case 30:
        str = new String( "DSI_RC_Reject_License_Max");
        break;
     // Values 31 and 33 through 37 are not listed between 30 and 38, so they fall to the default
     // name.
     case 32:
        str = new String( "DSI_Duplicate_Restore");
        break;
     case 38:
        str = new String( "DSI_Abort_Restore_In_Progress");
        break;
     // Codes 51 through 71 carry mostly reject-style names. Value 68 is absent from this block and
     // returns DSI_RC_UnknownError.
     case 51:
        str = new String( "DSI_RC_RejectNoResources");
        break;
     case 52:
        str = new String( "DSI_RC_RejectVerifierExpired");
        break;
     case 53:
        str = new String( "DSJ_ID_OR_PW_UNKNOWN");
        break;
     case 54:
        str = new String( "DSI_RC_RejectDuplicateId");
        break;
     case 55:
        str = new String( "DSI_RC_RejectServerDisabled");
        break;
     case 56:
        str = new String( "DSI_RC_RejectClosedRegistrat");
        break;
     case 57:
        str = new String( "DSI_RC_RejectClientDownlevel");
        break;
     case 58:
        str = new String( "DSI_RC_RejectServerDownlevel");
        break;
     case 59:
        str = new String( "DSI_RC_RejectIDInUse");
        break;
     // Code 60 shares DSJ_UNKNOWN_BROWSER_ERROR with code 182, so that string does not identify
     // which of the two was passed.
     case 60:
        str = new String( "DSJ_UNKNOWN_BROWSER_ERROR");
        break;
     case 61:
        str = new String( "SESS_Reject_Id_Locked");
        break;
     case 62:
        str = new String( "DSI_RC_Reject_License_Max");
        break;
     case 63:
        str = new String( "DSI_RC_RejectServNoMemory");
        break;
     case 64:
        str = new String( "DSI_RC_Reject_No_DB_Space");
        break;
     case 65:
        str = new String( "DSI_RC_Reject_No_Log_Space");
        break;
     case 66:
        str = new String( "SESS_Reject_Internal_Error");
        break;
     case 67:
        str = new String( "DSI_RC_Reject_Inv_Client_Type");
        break;
     case 69:
        str = new String( "SESS_Reject_Session_Canceled");
        break;
     case 70:
        str = new String( "DSI_RC_Reject_UnicodeNotAllowed");
        break;
     case 71:
        str = new String( "DSJ_ADMIN_NOT_AUTHORIZED");
        break;
     // Client-side codes begin at 101, and 103 has no case. Code 101 returns DSI_RC_UserAbort, the
     // same name that -58 returns further down.
     case 101:
        str = new String( "DSI_RC_UserAbort");
        break;
     case 102:
        str = new String( "DSI_RC_NoMemory");
        break;
     case 104:
        str = new String( "DSI_RC_FileNotFound");
        break;
     case 105:
        str = new String( "DSI_RC_PathNotFound");
        break;
     case 106:
        str = new String( "DSI_RC_AccessDenied");
        break;
     case 107:
        str = new String( "DSI_RC_NoHandles");
        break;
     case 108:
        str = new String( "DSI_RC_FileExists");
        break;
     case 109:
        str = new String( "DSI_RC_InvalidParm");
        break;
     case 110:
        str = new String( "DSI_RC_InvalidHandle");
        break;
     case 111:
        str = new String( "DSI_RC_DiskFull");
        break;
     case 112:
        str = new String( "CLI_File_Unavailable");
        break;
     case 113:
        str = new String( "DSI_RC_ProtocolViolation");
        break;
     case 114:
        str = new String( "DSJ_UNKNOWN_CLIENT_ERROR");
        break;
     case 115:
        str = new String( "DSI_RC_UnexpectedError");
        break;
     case 116:
        str = new String( "DSI_RC_FileBeingExecuted");
        break;
     case 117:
        str = new String( "DSI_RC_DirNoSpace");
        break;
     case 118:
        str = new String( "DSI_RC_LoopedSymLink");
        break;
     case 119:
        str = new String( "DSI_RC_FileNameTooLong");
        break;
     case 120:
        str = new String( "DSI_RC_FileSpaceLocked");
        break;
     // Codes 121 and 140 through 144 map to names such as DSI_RC_Finished, DSI_RC_Continue and
     // DSI_RC_Skip, so a nonzero code here does not always carry an error-style name.
     case 121:
        str = new String( "DSI_RC_Finished");
        break;
    case 122:
        str = new String( "DSI_RC_UnknownFormat");
        break;
    case 123:
        str = new String( "DSI_RC_NoAuthorization");
        break;
    case 124:
        str = new String( "DSI_RC_FileSpaceNotFound");
        break;
    case 125:
        str = new String( "DSI_RC_TxnAborted");
        break;
    case 126:
        str = new String( "DSI_RC_SubdirAsFile");
        break;
    case 127:
        str = new String( "DSI_RC_ProcessNoSpace");
        break;
    case 128:
        str = new String( "DSI_RC_PathTooLong");
        break;
    case 129:
        str = new String( "DSI_RC_NotCompressed");
        break;
    case 130:
        str = new String( "DSI_RC_TooManyBits");
        break;
    // DSI_RC_SystemError is returned for six codes: 131, 139, 145, 146, 147 and -150. The mapping
    // is many-to-one and cannot be inverted from the string.
    case 131:
        str = new String( "DSI_RC_SystemError");
        break;
    case 132:
        str = new String( "DSI_RC_NoServerResources");
        break;
    case 133:
        str = new String( "DSI_RC_FSNotKnown");
        break;
    // Value 134 has no case and falls to the default between 133 and 135.
    case 135:
        str = new String( "DSI_RC_WildcardDir");
        break;
    case 136:
        str = new String( "DSJ_COMM_CLIENT_PROTOCOL_ERROR");
        break;
    case 137:
        str = new String( "DSI_RC_AuthFailure");
        break;
    case 138:
        str = new String( "COM_TCA_Not_Valid");
        break;
    case 139:
        str = new String( "DSI_RC_SystemError");
        break;
    case 140:
        str = new String( "DSI_RC_Continue");
        break;
    case 141:
        str = new String( "DSI_RC_Overwrite");
        break;
    case 142:
        str = new String( "DSI_RC_NoOverwrite");
        break;
    case 143:
        str = new String( "DSI_RC_Retry");
        break;
    case 144:
        str = new String( "DSI_RC_Skip");
        break;
    case 145:
        str = new String( "DSI_RC_SystemError");
        break;
    case 146:
        str = new String( "DSI_RC_SystemError");
        break;
    case 147:
        str = new String( "DSI_RC_SystemError");
        break;
    // Value 148 is skipped, so only 149 onward in this run gets a specific name.
    case 149:
        str = new String( "COM_Patt_Missing_Delim");
        break;
    case 150:
        str = new String( "DSI_RC_UnknownFileDataType");
        break;
    case 151:
        str = new String( "DSI_RC_BufferOverflow");
        break;
    case 152:
        str = new String( "DSI_RC_ReadFailure");
        break;
    case 153:
        str = new String( "DSI_RC_FileChanging");
        break;
    case 154:
        str = new String( "DSI_RC_NoCompressMemory");
        break;
    case 155:
        str = new String( "DSI_RC_CompressGrew");
        break;
    case 156:
        str = new String( "DSI_RC_InvCommMethod");
        break;
    case 157:
        str = new String( "DSI_RC_WillAbort");
        break;
    case 158:
        str = new String( "DSI_RC_FSWriteLocked");
        break;
    case 159:
        str = new String( "DSI_RC_SkippedByUser");
        break;
    case 160:
        str = new String( "COM_TCA_Not_Found");
        break;
    case 161:
        str = new String( "COM_TCA_Access_Denied");
        break;
    case 162:
        str = new String( "DSI_RC_FSNotReady");
        break;
    case 163:
        str = new String( "DSI_RC_FSIsBad");
        break;
    case 164:
        str = new String( "DSI_RC_FIOError");
        break;
    case 165:
        str = new String( "DSI_RC_WriteFailure");
        break;
    case 166:
        str = new String( "DSI_RC_OverFileSizeLimit");
        break;
    case 167:
        str = new String( "CLI_Cannot_Make");
        break;
    case 168:
        str = new String( "DSI_TCA_No_Pswd_File");
        break;
    // Values 169, 170, 172, 173, 176, 177, 180 and 183 have no case, so in this range only the
    // listed codes get a specific name.
    case 171:
        str = new String( "CLI_Stale_File");
        break;
    case 174:
        str = new String( "SESS_Reject_Nodetype_Mismatch");
        break;
    case 175:
        str = new String( "DSI_RC_NotFileOwner");
        break;
    case 178:
        str = new String( "CLI_Getmnt_Failed");
        break;
    case 179:
        str = new String( "CLI_Mounts_Failed");
        break;
    case 181:
        str = new String( "DSJ_COMM_BROWSER_PROTOCOL_ERROR");
        break;
    case 182:
        str = new String( "DSJ_UNKNOWN_BROWSER_ERROR");
        break;
    case 184:
        str = new String( "DSI_MC_FailBackCG");
        break;
    case 185:
        str = new String( "DSI_MC_FailExclude");
        break;
    case 186:
        str = new String( "DSI_MC_FailArchCG");
        break;
    case 187:
        str = new String( "CLI_Invalid_Management_Class");
        break;
    case 188:
        str = new String( "CLI_NO_PS_Data_Found");
        break;
    case 189:
        str = new String( "DSI_PS_Invalid_DirMC");
        break;
    case 190:
        str = new String( "DSI_PS_No_CG_In_DirMC");
        break;
    case 191:
        str = new String( "CLI_MC_SM_Tech_None");
        break;
    // Between 191 and 400 only a handful of codes are listed: 210, 211, 255, 264, 265, 267, 268,
    // and the 29x group placed further down among the negative cases.
    case 210:
        str = new String( "CLI_BAD_NETPATH");
        break;
    case 211:
        str = new String( "CLI_SESS_DROP");
        break;
    case 255:
        str = new String( "CLI_BAD_EADATA");
        break;
    case 264:
        str = new String( "CLI_Sharename_Path_Not_Found");
        break;
    case 265:
        str = new String( "DSI_RegBack_Error_SaveKey");
        break;
    case 267:
        str = new String( "DSI_RC_NTSecurityAccessDenied");
        break;
    case 268:
        str = new String( "DSI_RC_NTPriviledge_NotHeld");
        break;
    // Codes 400 through 420 cover option-file and pattern names. Values in that range without a
    // case, such as 401 or 403, fall to default.
    case 400:
        str = new String( "COM_Invalid_Option");
        break;
    case 402:
        str = new String( "COM_Unmatched_Quotes");
        break;
    case 404:
        str = new String( "CLI_Abort_No_Auth");
        break;
    case 405:
        str = new String( "CLI_Abort_No_Host_Addr");
        break;
    case 406:
        str = new String( "COM_OptFileNotFound");
        break;
    case 407:
        str = new String( "DSI_InvCharsIn_NodeName");
        break;
    case 408:
        str = new String( "CLI_Abort_Machine_Same");
        break;
    case 409:
        str = new String( "CLI_Abort_No_Server");
        break;
    case 410:
        str = new String( "COM_Invalid_Keyword");
        break;
    case 411:
        str = new String( "COM_Patt_Too_Complex");
        break;
    case 412:
        str = new String( "COM_Patt_Missing_Bracket");
        break;
    case 415:
        str = new String( "DSI_WildsAfter_InclExcl");
        break;
    case 420:
        str = new String( "COM_OptFile_Open_Failure");
        break;
    case 500:
        str = new String( "SESS_Communications_Severed");
        break;
    case 600:
        str = new String( "DSI_Duplicate_Volname");
        break;
    case 601:
        str = new String( "CLI_No_Label");
        break;
    // Codes 924 and 925 are listed on their own. Nothing between 602 and 923 has a case.
    case 924:
        str = new String( "CLI_Archive_Descr_Invalid");
        break;
    case 925:
        str = new String( "DSI_FilespaceDelete_InProgress");
        break;
    // The 3000 block is sparse: 3002 to 3004, 3006, 3010 to 3015 and 3018 to 3024 all return the
    // default name.
    case 3000:
        str = new String( "DSI_No_Back_Copy_Groups");
        break;
    case 3001:
        str = new String( "DSI_No_Arch_Copy_Groups");
        break;
    case 3005:
        str = new String( "CLI_Inv_Domain");
        break;
    case 3007:
        str = new String( "CLI_Invalid_Drive_Spec");
        break;
    case 3008:
        str = new String( "CLI_Subst_Drive");
        break;
    case 3009:
        str = new String( "CLI_No_Match_Found");
        break;
    case 3016:
        str = new String( "DSW_REGBACK_ERROR_DIRCREATE");
        break;
    case 3017:
        str = new String( "DSW_REGREST_FAILED");
        break;
    case 3025:
        str = new String( "DSJ_INCORRECT_NODENAME");
        break;
    case 3026:
        str = new String( "DSJ_ERROR_STARTING_AGENT");
        break;
    case 3027:
        str = new String( "DSJ_INVALID_DESTINATION_DIRECTORY");
        break;
    case 3028:
        str = new String( "DSJ_AGENT_AUTH_FAILED");
        break;
    // Negative codes start here. The signed short reaches them directly, with no conversion. This
    // group spans -401 to -422, and -403 to -405 have no case.
    case -422:
        str = new String( "SESS_AppcUnknownError");
        break;
    case -421:
        str = new String( "SESS_PCSWINNotLoaded");
        break;
    case -420:
        str = new String( "SESS_PcsRouterWrongLevel");
        break;
    case -419:
        str = new String( "SESS_PcsRouterNotInstalled");
        break;
    case -418:
        str = new String( "SESS_PcsInsufficientMemory");
        break;
    case -417:
        str = new String( "SESS_AppcUnsuccessful");
        break;
    case -416:
        str = new String( "SESS_AppcParameterCheck");
        break;
    case -415:
        str = new String( "SESS_AppcStateCheck");
        break;
    case -414:
        str = new String( "SESS_AppcDeallocateError");
        break;
    case -413:
        str = new String( "SESS_AppcResourceError");
        break;
    case -412:
        str = new String( "SESS_AppcProgramError");
        break;
    case -411:
        str = new String( "SESS_AppcTpError");
        break;
    case -410:
        str = new String( "SESS_AppcTpnNotRecognized");
        break;
    case -409:
        str = new String( "SESS_AppcSyncLevelError");
        break;
    case -408:
        str = new String( "SESS_AppcSecurityInvalid");
        break;
    case -407:
        str = new String( "SESS_AppcTypeMismatch");
        break;
    case -406:
        str = new String( "SESS_AppcAllocateError");
        break;
    case -402:
        str = new String( "SESS_AppcMissingTP");
        break;
    case -401:
        str = new String( "SESS_AppcMissingLU");
        break;
    // The cases from -50 to -60 are written out of numeric order. Because a switch matches by
    // value, the order has no effect. Values -56, -57 and -59 are not listed.
    case -50:
        str = new String( "DSJ_TCPIP_CLIENT_FAILURE");
        break;
    case -55:
        str = new String( "SESS_No_WSOCK32_DLL");
        break;
    case -54:
        str = new String( "DSI_RC_NetworkUnreachable");
        break;
    case -53:
        str = new String( "DSI_RC_BadHostName");
        break;
    case -52:
        str = new String( "DSI_RC_ConnRefused");
        break;
    case -51:
        str = new String( "DSI_RC_ConnTimedout");
        break;
    // Codes -150 through -161, plus -190, form the next negative group. Only -150 shares its name,
    // DSI_RC_SystemError, with positive codes.
    case -150:
        str = new String( "DSI_RC_SystemError");
        break;
    case -151:
        str = new String( "SESS_Netbios_Error");
        break;
    case -152:
        str = new String( "SESS_No_ACSNETB_DLL");
        break;
    case -153:
        str = new String( "DSI_RC_SessTerminated");
        break;
    case -190:
        str = new String( "SESS_NP_ERROR");
        break;
    case -160:
        str = new String( "SESS_Netbios_Not_Installed");
        break;
    case -161:
        str = new String( "SESS_Netbios_Reboot");
        break;
    case -158:
        str = new String( "SESS_Netbios_Name_Error");
        break;
    case -157:
        str = new String( "SESS_Unknown_LAN_Error");
        break;
    case -156:
        str = new String( "SESS_No_LAN_Resources");
        break;
    case -155:
        str = new String( "SESS_LAN_Error");
        break;
    case -154:
        str = new String( "SESS_LAN_Access_Failure");
        break;
    case -159:
        str = new String( "SESS_Netbios_Timeout");
        break;
   // Code -58 returns the same DSI_RC_UserAbort string as code 101.
   case -58:
        str = new String( "DSI_RC_UserAbort");
        break;
    case -60:
        str = new String( "DSJ_TCPIP_BROWSER_FAILURE");
        break;
    // Codes -300 through -307 are all listed, so every value in that range gets a specific name.
    case -300:
       str = new String( "SESS_TLI_Error");
       break;
    case -301:
       str = new String( "SESS_IPXSPX_FAILURE");
       break;
    case -302:
       str = new String( "SESS_TLI_DLL_Missing");
       break;
    case -303:
       str = new String( "SESS_DLL_LoadFailure");
       break;
    case -304:
       str = new String( "SESS_DLL_Function_LoadFailure");
       break;
    case -305:
       str = new String( "SESS_IPXConn_Refused");
       break;
    case -306:
       str = new String( "SESS_IPXConn_Timedout");
       break;
    case -307:
       str = new String( "SESS_IPXAddress_Unreachable");
       break;
/*
 * Shared memory return codes
 */
    case -450:
        // Only -450, -451 and -452 are listed in this group. A code such as -453 gets the default
        // name.
        str = new String( "SESS_SHM_TCPIP_Failure");
        break;
    case -451:
        str = new String( "SESS_SHM_Failure");
        break;
    case -452:
        str = new String( "SESS_SHM_Not_Auth");
        break;
    // These positive codes sit among the negative cases, which matches the same as if they were
    // placed in order. Values 293 and 296 are not listed and reach the default.
    case 294:
        str = new String( "COM_TCA_Died");
        break;
    case 297:
        str = new String( "COM_TCA_SemGet_Error");
        break;
    case 295:
        str = new String( "COM_TCA_Invalid_Request");
        break;
    case 298:
        str = new String( "COM_TCA_Sem_Operation_Error");
        break;
    case 292:
        str = new String( "COM_TCA_Fork_Failed");
        break;
/*
 *  Sess Protocol returncodes
 */
    case -226:
        // The -201 to -227 group skips -217 and -223 through -225, which therefore return
        // DSI_RC_UnknownError.
        str = new String( "CLI_CpicSna6000LoadFail");
        break;
    case -227:
        str = new String( "SESS_CPIC_Startup_Failure");
        break;
    case -222:
        str = new String( "SESS_CPIC_Function_LoadFailure_2");
        break;
    case -221:
        str = new String( "SESS_CPIC_DLL_LoadFailure_2");
        break;
    case -220:
        str = new String( "SESS_CPIC_Missing_DLL_2");
        break;
    case -201:
        str = new String( "SESS_CPIC_ALLOCATE_FAILURE");
        break;
    case -202:
        str = new String( "SESS_CPIC_TYPE_MISMATCH");
        break;
    case -203:
        str = new String( "SESS_CPIC_PIP_NOT_SPECIFIED");
        break;
    case -204:
        str = new String( "SESS_CPIC_SECURITY_NOT_VALID");
        break;
    case -205:
        str = new String( "SESS_CPIC_SYNC_LVL_NOT_SUPRTED");
        break;
    case -206:
        str = new String( "SESS_CPIC_TPN_NOT_RECOGNIZED");
        break;
    case -207:
        str = new String( "SESS_CPIC_TP_ERROR");
        break;
    case -208:
        str = new String( "SESS_CPIC_PARAMETER_ERROR");
        break;
    case -209:
        str = new String( "SESS_CPIC_PRODUCT_SPECIFIC_ERR");
        break;
    case -210:
        str = new String( "SESS_CPIC_PROGRAM_ERROR");
        break;
    case -211:
        str = new String( "SESS_CPIC_RESOURCE_ERROR");
        break;
    case -212:
        str = new String( "SESS_CPIC_DEALLOCATE_ERROR");
        break;
    case -213:
        str = new String( "SESS_CPIC_SVC_ERROR");
        break;
    case -214:
        str = new String( "SESS_CPIC_PROGRAM_STATE");
        break;
    case -215:
        str = new String( "SESS_CPIC_PROGRAM_PARAMETER");
        break;
    case -216:
        str = new String( "SESS_CPIC_UNSUCCESSFUL");
        break;
    case -218:
        str = new String( "SESS_CPIC_MISSING_LU");
        break;
    case -219:
        str = new String( "SESS_CPIC_MISSING_TP");
        break;
    // Reached by any short without a case, for example 19, -1 or 32767, and also by out-of-range
    // ints after a caller's cast wraps them into an unlisted value.
    default:
        if( DDsmApplet.DEBUG_COMGUI)
        {
           // The exit trace is written only on this unknown-code path. Known codes produce only
           // the entry trace, so a missing exit line in the trace means the code was recognised.
           DcgGlobalSoup.trObject.trPrint( strLog + "Exiting, ***UNKNOWN*** rc =  " + rc);
        }
        // No listed case returns this name, so getting DSI_RC_UnknownError always means rc had no
        // case of its own.
        str = new String( "DSI_RC_UnknownError");
     }
     // Every branch builds a new String, so the result is never null, but it is a distinct object
     // on each call. Callers must compare it with equals rather than ==, for example against
     // "DSI_RC_Successful" for code 0.
     return str;
  }
}
