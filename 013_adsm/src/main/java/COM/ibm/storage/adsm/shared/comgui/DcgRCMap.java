/*
 * Translates a numeric return code into a GUI message object through one static lookup, cgMap,
 * which holds no state of its own. The code is matched against a fixed switch of literal values,
 * and each match returns a DFcgMessage constant named without a qualifier through the interfaces
 * the class implements. Many distinct codes share one message, and a few contiguous blocks are
 * folded into a single result by stacked labels. Any code without a case falls to the default
 * branch, which returns DSI_RC_UnknownError, so every input reaches a return. Entry tracing and
 * unknown-code tracing are both gated by the DEBUG_COMGUI trace flag.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.RCConst;

/**
 * Implementing RCConst and DFcgNLSMsgs puts their constants in scope, which is how the switch
 * below names each DFcgMessage without a qualifier; the class declares no fields or constructor
 * and exposes only a static method.
 */
public class DcgRCMap implements RCConst, DFcgNLSMsgs {

    // handles mapping from communications core return codes to GUI messages

    public static DFcgMessage cgMap(short rc) {

        // cgMap takes the code as a short, so callers holding an int must narrow it first; every
        // label in the switch lies between -452 and 5802, well inside the short range of -32768 to
        // 32767. The flag test comes first so the trace string is only built when DEBUG_COMGUI is
        // on; with the flag off, a call costs one flag test plus the switch.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            // Only the entry is traced for known codes: matched cases return directly without an
            // exit line, so a trace showing Entering with no following UNKNOWN line means the code
            // was found in the table.
            DFcgTrace.trPrintf("DcgRCMap (cgMap):Entering, rc =  " + rc);
        }

        // Each case returns at once, so single-code cases never fall through; the only shared
        // bodies are the stacked labels in the 800 to 842 blocks. Labels are kept in ascending
        // order for reading, but Java requires them to be unique, so adding a code that already
        // has a case fails to compile rather than overriding it. Example: rc 24 matches and
        // returns CLI_Int_Error_See_Error_Log, while rc 19 has no case and ends in the default
        // branch.
        switch (rc) {
            // Negative codes run from -452 up to -50; values in between that are not listed, such
            // as -100 or -55, simply reach the default branch.
            case -452:                 return SESS_SHM_Not_Auth;
            case -451:                 return SESS_SHM_Failure;
            case -450:                 return SESS_SHM_TCPIP_Failure;
            case -304:                 return SESS_DLL_Function_LoadFailure;
            case -303:                 return SESS_DLL_LoadFailure;
            case -191:                 return JOURNAL_NP_ERROR;
            case -190:                 return SESS_NP_ERROR;
            // -60 returns DSJ_TCPIP_BROWSER_FAILURE, a different constant from the one used for 60
            // and 182, so the sign of a code matters in this table.
            case -60:                  return DSJ_TCPIP_BROWSER_FAILURE;
            // -58 and the positive code 101 both return DSI_RC_UserAbort; changing the message for
            // one of them does not change the other, since each has its own case line.
            case -58:                  return DSI_RC_UserAbort;
            case -54:                  return DSI_RC_NetworkUnreachable;
            case -53:                  return DSI_RC_BadHostName;
            case -52:                  return DSI_RC_ConnRefused;
            case -51:                  return DSI_RC_ConnTimedout;
            // -50 is the highest negative code with a case; -49 through -1 all fall to the default
            // branch and come back as DSI_RC_UnknownError.
            case -50:                  return DSJ_TCPIP_CLIENT_FAILURE;
            // A zero code also returns a message, DSI_RC_Successful, so callers that pass every
            // code through here must check the code, not whether a message came back, to tell
            // success from failure.
            case 0:                    return DSI_RC_Successful;
            // Codes 1 through 18 each have their own case with no gaps between them.
            case 1:                    return DSI_RC_AbortSystemError;
            case 2:                    return DSI_RC_AbortNoMatch;
            case 3:                    return DSI_RC_AbortByClient;
            case 4:                    return DSI_RC_AbortActiveNotFound;
            case 5:                    return DSI_RC_AbortNoData;
            case 6:                    return DSJ_ABORT_BAD_VERIFIER;
            case 7:                    return DSI_RC_AbortNodeInUse;
            case 8:                    return DSI_RC_AbortExpdateTooLow;
            case 9:                    return DSI_RC_AbortDataOffline;
            case 10:                   return DSI_RC_AbortExcludedBySize;
            case 11:                   return DSI_RC_AbortNoStorSpaceSkip;
            case 12:                   return DSI_RC_AbortMountNotPossibl;
            case 13:                   return DSI_RC_AbortSizeEstimateExc;
            case 14:                   return DSI_RC_AbortDataUnavailable;
            case 15:                   return DSI_RC_AbortRetry;
            case 16:                   return DSI_RC_Abort_No_Log_Space;
            case 17:                   return DSI_RC_Abort_No_DB_Space;
            case 18:                   return DSI_RC_AbortNoServMemory;
            // There is no case for 19, so it returns DSI_RC_UnknownError; the same holds for 28,
            // 31, 35 to 37 and the other gaps in the sequence.
            case 20:                   return DSI_RC_AbortFSNotDefined;
            case 21:                   return DSI_RC_AbortNodeAlreadyDef;
            case 22:                   return DSI_RC_AbortNoDefaultDomain;
            case 23:                   return DSI_RC_AbortInvalidNodename;
            case 24:                   return CLI_Int_Error_See_Error_Log;
            case 25:                   return CLI_Serv_Prob_See_Error_Log;
            case 26:                   return DSI_RC_AbortWaitForSpace;
            // 27 and 940 both return SESS_Reject_Id_Unknown.
            case 27:                   return SESS_Reject_Id_Unknown;
            case 29:                   return DSI_RC_AbortNoStorSpaceStop;
            // 30 and 62 both return DSI_RC_Reject_License_Max.
            case 30:                   return DSI_RC_Reject_License_Max;
            case 32:                   return DSI_Duplicate_Restore;
            case 33:                   return API_Invalid_Offset;
            case 34:                   return API_Invalid_Length;
            case 38:                   return DSI_Abort_Restore_In_Progress;
            case 41:                   return API_Exceed_Max_MP;
            case 42:                   return DSI_RC_FileNotFound;
            case 43:                   return DSC_RC_OBJECTSET_LOCAL_ACCESS_ERROR;
            case 46:                   return DSI_Abort_Fs_Rename_Error;
            case 47:                   return CLI_Abort_Invalid_Operation;
            case 48:                   return CLI_Abort_Stgpool_Undefined;
            case 49:                   return CLI_Abort_Invalid_Data_Format;
            case 50:                   return CLI_Abort_Datamover_Undefined;
            case 51:                   return DSI_RC_RejectNoResources;
            case 52:                   return DSI_RC_RejectVerifierExpired;
            case 53:                   return DSJ_ID_OR_PW_UNKNOWN;
            case 54:                   return DSI_RC_RejectDuplicateId;
            case 55:                   return DSI_RC_RejectServerDisabled;
            case 56:                   return DSI_RC_RejectClosedRegistrat;
            case 57:                   return DSI_RC_RejectClientDownlevel;
            case 58:                   return DSI_RC_RejectServerDownlevel;
            case 59:                   return DSI_RC_RejectIDInUse;
            // 60 and 182 share DSJ_UNKNOWN_BROWSER_ERROR.
            case 60:                   return DSJ_UNKNOWN_BROWSER_ERROR;
            case 61:                   return SESS_Reject_Id_Locked;
            case 62:                   return DSI_RC_Reject_License_Max;
            case 63:                   return DSI_RC_RejectServNoMemory;
            case 64:                   return DSI_RC_Reject_No_DB_Space;
            case 65:                   return DSI_RC_Reject_No_Log_Space;
            case 66:                   return SESS_Reject_Internal_Error;
            case 67:                   return DSI_RC_Reject_Inv_Client_Type;
            case 69:                   return SESS_Reject_Session_Canceled;
            case 70:                   return DSI_RC_Reject_UnicodeNotAllowed;
            case 71:                   return SESS_Reject_Id_Not_Authorized;
            case 73:                   return SESS_Reject_Invalid_Node_Type;
            case 74:                   return SESS_Reject_Invalid_SessionInit;
            case 75:                   return SESS_Reject_Wrong_Port;
            case 78:                   return Express_Client_Not_Supported;
            // 101 returns the same DSI_RC_UserAbort constant as -58.
            case 101:                  return DSI_RC_UserAbort;
            case 102:                  return DSI_RC_NoMemory;
            // 104 shares DSI_RC_FileNotFound with 42; code 103 has no case, so it falls to the
            // default branch.
            case 104:                  return DSI_RC_FileNotFound;
            case 105:                  return DSI_RC_PathNotFound;
            case 106:                  return DSI_RC_AccessDenied;
            case 107:                  return DSI_RC_NoHandles;
            case 108:                  return DSI_RC_FileExists;
            case 109:                  return DSI_RC_InvalidParm;
            case 110:                  return DSI_RC_InvalidHandle;
            case 111:                  return DSI_RC_DiskFull;
            case 112:                  return CLI_File_Unavailable;
            case 113:                  return DSI_RC_ProtocolViolation;
            case 114:                  return DSJ_UNKNOWN_CLIENT_ERROR;
            case 115:                  return DSI_RC_UnexpectedError;
            case 116:                  return DSI_RC_FileBeingExecuted;
            case 117:                  return DSI_RC_DirNoSpace;
            case 118:                  return DSI_RC_LoopedSymLink;
            case 119:                  return DSI_RC_FileNameTooLong;
            case 120:                  return DSI_RC_FileSpaceLocked;
            case 121:                  return DSI_RC_Finished;
            // 122 and 287 both return DSI_RC_UnknownFormat.
            case 122:                  return DSI_RC_UnknownFormat;
            case 123:                  return DSI_RC_NoAuthorization;
            case 124:                  return DSI_RC_FileSpaceNotFound;
            case 125:                  return DSI_RC_TxnAborted;
            case 126:                  return DSI_RC_SubdirAsFile;
            case 127:                  return DSI_RC_ProcessNoSpace;
            case 128:                  return DSI_RC_PathTooLong;
            case 129:                  return DSI_RC_NotCompressed;
            case 130:                  return DSI_RC_TooManyBits;
            // 131, 139, 145, 146 and 147 all collapse to DSI_RC_SystemError, so someone who sees
            // that message cannot tell which of the five codes produced it without the code
            // itself.
            case 131:                  return DSI_RC_SystemError;
            case 132:                  return DSI_RC_NoServerResources;
            case 133:                  return DSI_RC_FSNotKnown;
            // 134 is absent from this run, so it reaches the default branch.
            case 135:                  return DSI_RC_WildcardDir;
            case 136:                  return DSJ_COMM_CLIENT_PROTOCOL_ERROR;
            case 137:                  return DSI_RC_AuthFailure;
            case 138:                  return COM_TCA_Not_Valid;
            case 139:                  return DSI_RC_SystemError;
            case 140:                  return DSI_RC_Continue;
            case 141:                  return DSI_RC_Overwrite;
            case 142:                  return DSI_RC_NoOverwrite;
            case 143:                  return DSI_RC_Retry;
            case 144:                  return DSI_RC_Skip;
            case 145:                  return DSI_RC_SystemError;
            case 146:                  return DSI_RC_SystemError;
            case 147:                  return DSI_RC_SystemError;
            // Code 148 has no case between 147 and 149 and therefore maps to DSI_RC_UnknownError.
            case 149:                  return COM_Patt_Missing_Delim;
            case 150:                  return DSI_RC_UnknownFileDataType;
            case 151:                  return DSI_RC_BufferOverflow;
            case 152:                  return DSI_RC_ReadFailure;
            case 153:                  return DSI_RC_FileChanging;
            case 154:                  return DSI_RC_NoCompressMemory;
            case 155:                  return DSI_RC_CompressGrew;
            case 156:                  return DSI_RC_InvCommMethod;
            case 157:                  return DSI_RC_WillAbort;
            case 158:                  return DSI_RC_FSWriteLocked;
            case 159:                  return DSI_File_Skipped_By_User;
            case 160:                  return COM_TCA_Not_Found;
            case 161:                  return COM_TCA_Access_Denied;
            case 162:                  return DSI_RC_FSNotReady;
            case 163:                  return DSI_RC_FSIsBad;
            case 164:                  return DSI_RC_FIOError;
            case 165:                  return DSI_RC_WriteFailure;
            case 166:                  return DSI_RC_OverFileSizeLimit;
            case 167:                  return CLI_Cannot_Make;
            case 168:                  return DSI_TCA_No_Pswd_File;
            // 169 and 170 have no case and fall to default.
            case 171:                  return CLI_Stale_File;
            case 172:                  return DSI_RC_SocketFile;
            // 173, 176 and 177 have no case around here and fall to default.
            case 174:                  return SESS_Reject_Nodetype_Mismatch;
            case 175:                  return DSI_RC_NotFileOwner;
            case 178:                  return CLI_Getmnt_Failed;
            case 179:                  return CLI_Mounts_Failed;
            case 181:                  return DSJ_COMM_BROWSER_PROTOCOL_ERROR;
            case 182:                  return DSJ_UNKNOWN_BROWSER_ERROR;
            case 184:                  return DSI_MC_FailBackCG;
            case 185:                  return CLI_MC_Excluded;
            case 186:                  return DSI_MC_FailArchCG;
            case 187:                  return CLI_Invalid_Management_Class;
            case 188:                  return CLI_NO_PS_Data_Found;
            case 189:                  return DSI_PS_Invalid_DirMC;
            case 190:                  return DSI_PS_No_CG_In_DirMC;
            case 191:                  return CLI_MC_SM_Tech_None;
            case 192:                  return CLI_SM_Already_Migrated;
            // 199 is followed by a jump to 210; codes 193 to 198 and 200 to 209 all reach the
            // default.
            case 199:                  return DSI_RC_FileOrDirectoryIsCorrupted;
            case 210:                  return CLI_BAD_NETPATH;
            case 211:                  return CLI_SESS_DROP;
            case 223:                  return CLI_JOURNAL_QUERY_ERROR;
            case 231:                  return CLI_Abort_Mover_Type;
            case 232:                  return CLI_Abort_Item_In_Use;
            case 233:                  return CLI_Abort_Lock_Conflict;
            case 234:                  return CLI_Abort_Srv_Plugin_Comm_Error;
            case 235:                  return CLI_Abort_Srv_Plugin_Os_Error;
            case 236:                  return CLI_Abort_Crc_Failed;
            case 237:                  return CLI_Abort_Invalid_Group_Action;
            case 238:                  return CLI_Abort_Disk_Undefined;
            case 239:                  return CLI_Abort_Bad_Destination;
            case 240:                  return CLI_Abort_Datamover_Not_Available;
            case 241:                  return CLI_Abort_Stgpool_Copy_Cont_No;
            case 242:                  return CLI_Abort_Retry_Single_Txn;
            case 243:                  return CLI_Abort_Toc_Creation_Fail;
            case 244:                  return DSW_ARULE_CHG_NODE_INVALID;
            case 245:                  return DSJ_NASNODE_INVALID_OP;
            case 247:                  return CLI_Abort_Insert_Not_Allowed;
            case 248:                  return CLI_Abort_Delete_Not_Allowed;
            case 249:                  return CLI_Abort_Txn_Limit_Exceeded;
            case 250:                  return CLI_Abort_Object_Aready_Held;
            case 253:                  return CLI_Invalid_Backupset_Source_Entered;
            case 255:                  return CLI_BAD_EADATA;
            case 264:                  return CLI_Sharename_Path_Not_Found;
            case 265:                  return dsmEvent_Save_RegistryKey_Failed;
            case 266:                  return CLI_Invalid_Restore_Destination;
            case 267:                  return DSI_NTSecurity_AccessDenied;
            case 268:                  return DSI_NTPrivilege_NotHeld;
            case 269:                  return CLI_NTRunning_as_Local_System_Account;
            case 274:                  return DSI_Restoring_VMP_To_Non_Empty_Dir;
            case 280:                  return DSI_UNSUPPORTED_FILE_TYPE;
            // 287 gives DSI_RC_UnknownFormat, the same constant as 122.
            case 287:                  return DSI_RC_UnknownFormat;
            case 292:                  return COM_TCA_Fork_Failed;
            case 294:                  return COM_TCA_Died;
            case 295:                  return COM_TCA_Invalid_Request;
            case 297:                  return COM_TCA_SemGet_Error;
            case 298:                  return COM_TCA_Sem_Operation_Error;
            // Codes 299 to 399 have no cases, so the table resumes at 400 and everything in that
            // span maps to DSI_RC_UnknownError.
            case 400:                  return COM_Invalid_Option;
            case 402:                  return COM_Unmatched_Quotes;
            case 404:                  return CLI_Abort_No_Auth;
            case 405:                  return CLI_Abort_No_Host_Addr;
            case 406:                  return COM_OptFileNotFound;
            case 407:                  return DSI_InvCharsIn_NodeName;
            case 408:                  return CLI_Abort_Machine_Same;
            case 409:                  return CLI_Abort_No_Server;
            case 410:                  return COM_Invalid_Keyword;
            case 411:                  return COM_Patt_Too_Complex;
            case 412:                  return COM_Patt_Missing_Bracket;
            // 413, 414 and 416 to 419 have no case.
            case 415:                  return DSI_WildsAfter_InclExcl;
            case 420:                  return COM_OptFile_Open_Failure;
            case 421:                  return COM_Invalid_Nodename;
            case 424:                  return CLI_ErrorLog_Conflict;
            case 425:                  return CLI_SchedLog_Conflict;
            case 426:                  return TRACEFILE_Cannot_Open;
            case 427:                  return LOGFILE_Cannot_Open;
            // 500 is the only code from 428 through 599 with a case.
            case 500:                  return SESS_Communications_Severed;
            case 600:                  return DSI_Duplicate_Volname;
            case 601:                  return CLI_No_Label;
            case 645:                  return DSI_RC_Diff_Rebuild;
            case 646:                  return DSI_RC_Diff_Missing_Component;
            // Codes 650 to 663 and 668 to 674 form two runs whose messages overlap: 653, 668 and
            // 673 give Snapshot_Failed, 657 and 672 give Snapshot_Too_Many_FS_Writes, 660 and 670
            // give DSI_Lvsa_Not_Installed, and 661 and 671 give
            // CLI_Reboot_Required_Before_Continuing.
            case 650:                  return Snapshot_Failed_Continue_No_Snap;
            case 651:                  return Snapshot_PreCmd_Failed;
            case 652:                  return Snapshot_PostCmd_Failed;
            case 653:                  return Snapshot_Failed;
            case 654:                  return Snapshot_CacheLocation_Full;
            // 655 returns the same Img_Snapshot_Too_Large constant as 4140 and 4192, although the
            // codes around it return Snapshot_ constants.
            case 655:                  return Img_Snapshot_Too_Large;
            case 656:                  return Snapshot_CacheLocation_Percent_Exceeded;
            case 657:                  return Snapshot_Too_Many_FS_Writes;
            // 658 and 4198 both give LVSA_Snapshot_Driver_Error.
            case 658:                  return LVSA_Snapshot_Driver_Error;
            // 659 returns Snapshot_Cache_Location_Conflict, which is a distinct constant from the
            // Img_Snapshot_Cache_Location_Conflict returned for 4141.
            case 659:                  return Snapshot_Cache_Location_Conflict;
            case 660:                  return DSI_Lvsa_Not_Installed;
            case 661:                  return CLI_Reboot_Required_Before_Continuing;
            // 662 and 4152 both give LVSA_Driver_Busy_With_Same_Volume, and 663 and 4153 both give
            // Img_Snapshot_Cache_Location_Invalid.
            case 662:                  return LVSA_Driver_Busy_With_Same_Volume;
            case 663:                  return Img_Snapshot_Cache_Location_Invalid;
            // Codes 664 to 667 and 669 have no case and return DSI_RC_UnknownError.
            case 668:                  return Snapshot_Failed;
            case 670:                  return DSI_Lvsa_Not_Installed;
            case 671:                  return CLI_Reboot_Required_Before_Continuing;
            case 672:                  return Snapshot_Too_Many_FS_Writes;
            case 673:                  return Snapshot_Failed;
            // 674 and 4154 both return DSI_Lvsa_Incorrect_Version.
            case 674:                  return DSI_Lvsa_Incorrect_Version;
            // 700 to 703 give DiskCache_ constants; 675 to 699 and 704 to 799 reach default.
            case 700:                  return DiskCache_DiskFull_Error;
            case 701:                  return DiskCache_Access_Error;
            case 702:                  return DiskCache_NameLength_Exceeds_Key;
            case 703:                  return DiskCache_User_Must_Be_Root;
            // Stacked labels share one return: every code from 800 through 809, ten values, gives
            // DSSM_FS_InInactive. Removing a label from the stack sends that code to default
            // rather than to a neighbour.
            case 800: case 801: case 802: case 803: case 804:
            case 805: case 806: case 807: case 808: case 809:
                                       return DSSM_FS_InInactive;
            // 810 and 811 give Fs_Not_A_Mount_Point.
            case 810: case 811:
                                       return Fs_Not_A_Mount_Point;
            // 812 through 816, five codes, give CLI_SM_Unable_To_Recall.
            case 812: case 813: case 814: case 815: case 816:
                                       return CLI_SM_Unable_To_Recall;
            // 817 through 821, five codes, give DSI_MC_Excluded_Implicit.
            case 817: case 818: case 819: case 820: case 821:
                                       return DSI_MC_Excluded_Implicit;
            // 822 through 842 is the largest block, 21 codes, all returning DSSM_ALREADY_RECALLED;
            // the next case is 919, so 843 to 918 reach the default.
            case 822: case 823: case 824: case 825: case 826: case 827: case 828:
            case 829: case 830: case 831: case 832: case 833: case 834: case 835:
            case 836: case 837: case 838: case 839: case 840: case 841: case 842:
                                       return DSSM_ALREADY_RECALLED;
            case 919:                  return CLI_FS_Inaccessible;
            case 924:                  return CLI_Archive_Descr_Invalid;
            case 925:                  return DSI_FilespaceDelete_InProgress;
            case 927:                  return COM_Not_Adsm_Admin;
            case 930:                  return Dev_Is_Fs;
            case 933:                  return DSI_RC_FileInUse;
            case 934:                  return Img_Invalid_Incr;
            case 935:                  return DSI_RC_InvalidFileName;
            case 938:                  return SESS_Reject_User_Id_Locked;
            // 940 returns the same SESS_Reject_Id_Unknown constant as 27, while 938 returns the
            // separate SESS_Reject_User_Id_Locked constant.
            case 940:                  return SESS_Reject_Id_Unknown;
            case 958:                  return API_Duplicate_Object;
            case 960:                  return CLI_Restore_Abort_No_Match;
            case 961:                  return CLI_Direct_Storage_Agent_Unsupported;
            case 981:                  return DSI_RC_DirInUse;
            case 990:                  return Group_BACKUP_VALIDATION_FAILED;
            case 991:                  return Was_BACKUP_VALIDATION_FAILED;
            case 993:                  return DSI_RC_FileNameCasingConflict;
            case 996:                  return CLI_Server_DownLevel_func;
            case 997:                  return CLI_StorageAgent_DownLevel;
            case 998:                  return CLI_Server_And_StorageAgent_DownLevel;
            // The 2000 range returns mostly API_ constants; gaps such as 2003, 2005 and 2013 have
            // no case.
            case 2000:                 return API_ObjName_Null;
            case 2001:                 return API_DataBlk_Null;
            case 2002:                 return API_Null_Msg;
            case 2004:                 return API_ObjAttr_Null;
            case 2006:                 return API_No_Session_Info;
            case 2007:                 return API_No_Policy_Info;
            case 2008:                 return API_Zero_BufferLen;
            case 2009:                 return API_BufferPtr_Null;
            case 2010:                 return API_Invalid_ObjType;
            case 2011:                 return API_Invalid_Vote;
            case 2012:                 return API_Invalid_Action;
            case 2014:                 return API_Internal_Error;
            case 2015:                 return API_Invalid_Repository;
            case 2016:                 return API_Invalid_Filespace_Name;
            case 2017:                 return API_Invalid_ObjName;
            case 2018:                 return API_Invalid_Lowlevel_Qualifier;
            case 2019:                 return API_Invalid_ObjOwner;
            case 2020:                 return API_Invalid_Bind_Type;
            case 2021:                 return API_Invalid_Retcode;
            case 2022:                 return API_Invalid_SendType;
            case 2023:                 return API_Invalid_DelType;
            case 2024:                 return API_Invalid_ObjState;
            case 2025:                 return API_Mgmt_Class_Not_Found;
            case 2026:                 return API_Invalid_Drive;
            case 2027:                 return API_Filespace_Name_NULL;
            case 2028:                 return API_Invalid_Highlevel_Qualifier;
            case 2029:                 return API_Numobj_Exceed;
            case 2030:                 return API_New_Password_Req;
            case 2031:                 return API_Old_Password_Req;
            case 2032:                 return API_Owner_Not_Allowed;
            case 2033:                 return API_Node_Not_Allowed;
            case 2034:                 return API_Key_Missing;
            case 2035:                 return API_Key_Bad;
            // 2036 to 2040 have no case and fall to default.
            case 2041:                 return API_Invalid_Call_Sequence;
            case 2042:                 return API_Invalid_Tsmbuffer;
            case 2043:                 return API_Too_many_Bytes;
            case 2044:                 return API_Must_Release_Buffer;
            case 2045:                 return API_Buff_Array_Error;
            case 2046:                 return API_Invalid_DataBlk;
            case 2047:                 return API_Encr_Not_Allowed;
            case 2048:                 return API_Obj_Compressed;
            case 2049:                 return API_Obj_Encrypted;
            case 2050:                 return API_Wildcard_Not_Allowed;
            case 2051:                 return API_POR_Not_Allowed;
            case 2052:                 return API_No_Encryption_Key;
            case 2053:                 return API_Encr_Conflict;
            // 2054 to 2059 have no case.
            case 2060:                 return API_Filespace_Not_Found;
            case 2061:                 return API_Filespace_Not_Registered;
            case 2062:                 return API_FS_Already_Registered;
            case 2063:                 return API_No_ObjID;
            case 2064:                 return API_Wrong_Version;
            case 2065:                 return API_Wrong_Version_Parm;
            case 2070:                 return API_Need_To_Call_EndTxn;
            case 2080:                 return API_Obj_Excluded;
            case 2081:                 return API_No_Backup_CG;
            case 2082:                 return API_No_Archive_CG;
            case 2090:                 return API_Internal_Mem_Error;
            case 2100:                 return API_Descr_Too_Long;
            case 2101:                 return API_ObjInfo_Too_Long;
            case 2102:                 return API_HL_Too_Long;
            case 2103:                 return API_Password_Too_Long;
            case 2104:                 return API_FS_Too_Long;
            case 2105:                 return API_LL_Too_Long;
            case 2106:                 return API_FSInfo_Too_Long;
            case 2107:                 return API_Senddata_With_Zero_Size;
            case 2110:                 return API_Invalid_Access_Type;
            case 2111:                 return CLI_Comm_Error_During_Query;
            case 2112:                 return API_No_Files_Backed_Up;
            case 2113:                 return API_No_Files_Archived;
            case 2114:                 return CLI_Invalid_SetAccess;
            case 2120:                 return dsmEvent_Message_Too_Long;
            // 2200 and 2210 have cases, but the codes between them fall to default.
            case 2200:                 return API_More_Data;
            case 2210:                 return API_Buff_Too_Small;
            case 2228:                 return API_No_Config_File;
            case 2229:                 return API_No_InclExcl_File;
            case 2230:                 return API_No_Sys_Or_InclExcl_File;
            case 2231:                 return API_POR_Not_Supported;
            case 2300:                 return API_Only_Root;
            case 2301:                 return API_Issue_BindMC;
            case 2302:                 return API_Check_Reason_Code;
            case 2400:                 return API_Almgr_Open_Fail;
            case 2401:                 return API_Almgr_Read_Fail;
            case 2402:                 return API_Almgr_Write_Fail;
            case 2403:                 return API_Almgr_Data_Fmt;
            case 2404:                 return API_Almgr_Cksum_bad;
            case 2405:                 return API_Almgr_Trial_exprd;
            // Between 2405 and 3000 there are no cases, so a code such as 2500 comes back as
            // DSI_RC_UnknownError.
            case 3000:                 return DSI_No_Back_Copy_Groups;
            case 3001:                 return DSI_No_Arch_Copy_Groups;
            case 3003:                 return CLI_NoFileSpaces;
            case 3005:                 return CLI_Inv_Domain;
            case 3007:                 return Img_Invalid_Drive;
            case 3008:                 return CLI_SUBST_Drive;
            case 3009:                 return CLI_No_Match_Found;
            // 3015 and 3016 both give DSW_REGBACK_ERROR_DIRCREATE.
            case 3015:                 return DSW_REGBACK_ERROR_DIRCREATE;
            case 3016:                 return DSW_REGBACK_ERROR_DIRCREATE;
            case 3017:                 return DSW_REGREST_FAILED;
            // 3018 and 3019 share CLI_NOT_CLUSTER_Disk1, while 3020 and 3021 share
            // CLI_CLUSTER_Disk1.
            case 3018:                 return CLI_NOT_CLUSTER_Disk1;
            case 3019:                 return CLI_NOT_CLUSTER_Disk1;
            case 3020:                 return CLI_CLUSTER_Disk1;
            case 3021:                 return CLI_CLUSTER_Disk1;
            case 3025:                 return DSJ_INCORRECT_NODENAME;
            case 3026:                 return DSJ_ERROR_STARTING_AGENT;
            case 3027:                 return DSJ_INVALID_DESTINATION_DIRECTORY;
            case 3028:                 return DSJ_AGENT_AUTH_FAILED;
            case 3029:                 return DSJ_APPLET_AGENT_OUT_OF_SYNC;
            case 3030:                 return DSJ_OPERATION_REQUIRES_CLIENT_OWNER;
            case 3036:                 return DSJ_EXPRESS_BSET_LOADTOC_ERROR;
            // Img_Internal_Err is the result for ten codes in this block: 4100, 4101, 4103, 4105,
            // 4106, 4120, 4121, 4150, 4156 and 4189.
            case 4100:                 return Img_Internal_Err;
            case 4101:                 return Img_Internal_Err;
            // 4102 and 4169 return SESS_Memory_Exhausted, a SESS_ constant inside a block of
            // mostly Img_ results.
            case 4102:                 return SESS_Memory_Exhausted;
            case 4103:                 return Img_Internal_Err;
            case 4104:                 return Img_Caller_Pilib_High;
            case 4105:                 return Img_Internal_Err;
            case 4106:                 return Img_Internal_Err;
            case 4120:                 return Img_Internal_Err;
            case 4121:                 return Img_Internal_Err;
            case 4130:                 return Img_Rest_Ok_Mount_Fail;
            case 4131:                 return Img_Toc_Send_Fail;
            case 4135:                 return Img_Raw_Ok_Toc_Notsupp;
            case 4136:                 return Img_No_Tocbkup_Found;
            // 4140 and 4192 both give Img_Snapshot_Too_Large, as does 655.
            case 4140:                 return Img_Snapshot_Too_Large;
            // 4141 returns Img_Snapshot_Cache_Location_Conflict, not the
            // Snapshot_Cache_Location_Conflict returned for 659.
            case 4141:                 return Img_Snapshot_Cache_Location_Conflict;
            // 4142 gives DSI_Lvsa_Not_Installed, matching 660 and 670.
            case 4142:                 return DSI_Lvsa_Not_Installed;
            // 4144 and 4149 give CLI_Reboot_Required_Before_Continuing, as do 661 and 671; 4143
            // and 4145 to 4148 have no case.
            case 4144:                 return CLI_Reboot_Required_Before_Continuing;
            case 4149:                 return CLI_Reboot_Required_Before_Continuing;
            case 4150:                 return Img_Internal_Err;
            case 4152:                 return LVSA_Driver_Busy_With_Same_Volume;
            case 4153:                 return Img_Snapshot_Cache_Location_Invalid;
            case 4154:                 return DSI_Lvsa_Incorrect_Version;
            case 4156:                 return Img_Internal_Err;
            // Img_Os_Syscall_Err covers 4157, 4167, 4168, every code from 4170 to 4181, and 4183,
            // sixteen codes in all; 4182 in the middle of that run is the exception and returns
            // Img_Fs_Not_Mounted.
            case 4157:                 return Img_Os_Syscall_Err;
            case 4158:                 return Img_Device_Not_Local;
            case 4161:                 return Img_Read_Failure;
            case 4162:                 return Img_Write_Failure;
            case 4165:                 return Img_Mount_Failure;
            case 4166:                 return Img_Umount_Failure;
            case 4167:                 return Img_Os_Syscall_Err;
            case 4168:                 return Img_Os_Syscall_Err;
            case 4169:                 return SESS_Memory_Exhausted;
            case 4170:                 return Img_Os_Syscall_Err;
            case 4171:                 return Img_Os_Syscall_Err;
            case 4172:                 return Img_Os_Syscall_Err;
            case 4173:                 return Img_Os_Syscall_Err;
            case 4174:                 return Img_Os_Syscall_Err;
            case 4175:                 return Img_Os_Syscall_Err;
            case 4176:                 return Img_Os_Syscall_Err;
            case 4177:                 return Img_Os_Syscall_Err;
            case 4178:                 return Img_Os_Syscall_Err;
            case 4179:                 return Img_Os_Syscall_Err;
            case 4180:                 return Img_Os_Syscall_Err;
            case 4181:                 return Img_Os_Syscall_Err;
            case 4182:                 return Img_Fs_Not_Mounted;
            case 4183:                 return Img_Os_Syscall_Err;
            case 4184:                 return Img_Lv_Too_Small;
            case 4185:                 return Img_Wrong_Fstype;
            case 4186:                 return CLI_Rest_Image_Larger;
            case 4187:                 return Img_NOT_SYSDrive_Skip;
            case 4189:                 return Img_Internal_Err;
            case 4190:                 return Img_Volume_Lock_Failure;
            case 4192:                 return Img_Snapshot_Too_Large;
            case 4193:                 return Img_Snapshot_PreCmd_Failed;
            case 4194:                 return Img_Snapshot_PostCmd_Failed;
            case 4195:                 return Img_Snapshot_CacheLocation_Full;
            case 4196:                 return Img_Snapshot_CacheLocation_Percent_Exceeded;
            case 4197:                 return Img_Snapshot_Too_Many_FS_Writes;
            // 4198 gives LVSA_Snapshot_Driver_Error, the same constant as 658, while its
            // neighbours 4193 to 4197 and 4199 use Img_ constants.
            case 4198:                 return LVSA_Snapshot_Driver_Error;
            case 4199:                 return Img_Snapshot_Failed;
            case 4212:                 return CLI_Local_Backupset_Requested_Not_Found;
            case 4218:                 return CLI_Invalid_Backupset_Uplevel;
            case 4319:                 return DSI_SysObj_Ntds_Backup_Offline;
            case 4320:                 return DSI_SysObj_Ntds_Restore_Online;
            case 4328:                 return DSI_SysObj_CertSrv_Backup_Offline;
            case 4329:                 return DSI_SysObj_CertSrv_Restore_Online;
            case 4332:                 return DSI_SysObj_Sysvol_Backup_Failed;
            case 4333:                 return DSI_SysObj_Sysvol_Restore_Failed;
            case 4337:                 return DSI_Cluster_Service_Offline;
            case 4341:                 return CLI_VSS_Initialize_For_Snapshot_Failed;
            // 4342, 4343 and 4345 all give CLI_VSS_Backup_Failed; 4344 between them gives
            // CLI_VSS_Query_SystemWriters_Failed.
            case 4342:                 return CLI_VSS_Backup_Failed;
            case 4343:                 return CLI_VSS_Backup_Failed;
            case 4344:                 return CLI_VSS_Query_SystemWriters_Failed;
            case 4345:                 return CLI_VSS_Backup_Failed;
            // 4346 and 4348 share CLI_VSS_Restore_Sysobj_Skip, with 4347 returning
            // CLI_VSS_Restore_Failed between them.
            case 4346:                 return CLI_VSS_Restore_Sysobj_Skip;
            case 4347:                 return CLI_VSS_Restore_Failed;
            case 4348:                 return CLI_VSS_Restore_Sysobj_Skip;
            // Every code from 4401 through 4437 has a case, 37 in all with no gaps, so within this
            // run nothing reaches the default branch; several codes share a constant, noted below.
            case 4401:                 return DSI_IMG_STAC_NOT_IMPLEMENTED;
            // 4402, 4403 and 4409 all give DSI_IMG_STAC_INTERNAL.
            case 4402:                 return DSI_IMG_STAC_INTERNAL;
            case 4403:                 return DSI_IMG_STAC_INTERNAL;
            // 4404 and 4405 both give DSI_IMG_STAC_LOW_RESOURCES.
            case 4404:                 return DSI_IMG_STAC_LOW_RESOURCES;
            case 4405:                 return DSI_IMG_STAC_LOW_RESOURCES;
            // DSI_IMG_STAC_ITEM_NOT_FOUND is returned for five codes: 4406, 4407, 4415, 4426 and
            // 4437.
            case 4406:                 return DSI_IMG_STAC_ITEM_NOT_FOUND;
            case 4407:                 return DSI_IMG_STAC_ITEM_NOT_FOUND;
            case 4408:                 return DSI_IMG_STAC_ALREADY_INITIALIZED;
            case 4409:                 return DSI_IMG_STAC_INTERNAL;
            case 4410:                 return DSI_IMG_STAC_ABORTED;
            case 4411:                 return DSI_IMG_STAC_NOTIFY_SUBTREE_CHANGED;
            case 4412:                 return DSI_IMG_STAC_INCOMPATIBLE_VERSION;
            case 4413:                 return DSI_IMG_STAC_NOT_INITIALIZED;
            case 4414:                 return DSI_IMG_STAC_OBJECT_IS_USED;
            case 4415:                 return DSI_IMG_STAC_ITEM_NOT_FOUND;
            case 4416:                 return DSI_IMG_STAC_ALREADY_INSTALLED;
            case 4417:                 return DSI_IMG_STAC_NOT_INSTALLED;
            case 4418:                 return DSI_IMG_STAC_INVALID_NAME;
            case 4419:                 return DSI_IMG_STAC_NOT_REGISTERED;
            case 4420:                 return DSI_IMG_STAC_BAD_MODULE;
            // 4421 and 4422 both give DSI_IMG_STAC_INVALID_PROPERTY.
            case 4421:                 return DSI_IMG_STAC_INVALID_PROPERTY;
            case 4422:                 return DSI_IMG_STAC_INVALID_PROPERTY;
            case 4423:                 return DSI_IMG_STAC_CS_BAD_STORAGE;
            case 4424:                 return DSI_IMG_STAC_CS_NOT_INITIALIZED;
            case 4425:                 return DSI_IMG_STAC_CS_INITIALIZE_FAILED;
            case 4426:                 return DSI_IMG_STAC_ITEM_NOT_FOUND;
            case 4427:                 return DSI_IMG_STAC_CS_NO_VALUE;
            case 4428:                 return DSI_IMG_STAC_SA_NO_MORE_DATA;
            case 4429:                 return DSI_IMG_STAC_SA_GENERIC;
            // 4430, 4432 and 4433 give DSI_IMG_STAC_CE_READ_ERROR, while 4431 between them gives
            // DSI_IMG_STAC_CE_WRITE_ERROR.
            case 4430:                 return DSI_IMG_STAC_CE_READ_ERROR;
            case 4431:                 return DSI_IMG_STAC_CE_WRITE_ERROR;
            case 4432:                 return DSI_IMG_STAC_CE_READ_ERROR;
            case 4433:                 return DSI_IMG_STAC_CE_READ_ERROR;
            case 4434:                 return DSI_IMG_STAC_CE_SEEK_ERROR;
            case 4435:                 return DSI_IMG_STAC_CE_COPY_OPERATION_COMPLETE;
            case 4436:                 return DSI_IMG_STAC_PM_ALREADY_REGISTERED;
            case 4437:                 return DSI_IMG_STAC_ITEM_NOT_FOUND;
            case 4504:                 return DSM_DELTAFILE_GENERATES_ERROR;
            case 4509:                 return CLI_Client_Cache_Locked;
            case 4580:                 return CLI_Client_Wrong_Key_To_Restore;
            case 4581:                 return CLI_Client_Back_Ground_Process;
            case 4582:                 return CLI_Encrypt_Not_Authorized;
            case 4584:                 return CLI_Encryption_Type_Unknown;
            // 5000 to 5007 return one constant each with no gaps; 5008 has no case, and the run
            // continues at 5009 and 5010.
            case 5000:                 return DSI_RUNNING;
            case 5001:                 return DSI_COMPLETED;
            case 5002:                 return DSI_CANCELLED;
            case 5003:                 return DSI_CANCEL_PENDING;
            case 5004:                 return DSI_ACTIVE_STATUS_WAITING;
            case 5005:                 return DSI_FAILED;
            case 5006:                 return DSI_PROC_NOT_FOUND;
            case 5007:                 return DSI_INT_SERVER_ERROR;
            case 5009:                 return CLI_TOC_CREATE;
            case 5010:                 return CLI_TOC_MEDIA_WAIT;
            // Was_ constants cover 5107, 5109 and 5118 to 5129; 5108 and 5110 to 5117 fall to
            // default.
            case 5107:                 return Was_FS_BADERROR;
            case 5109:                 return Was_SERVER_DOWN;
            case 5118:                 return Was_LOCK_FAILED;
            case 5119:                 return Was_UNLOCK_FAILED;
            case 5120:                 return Was_NOT_INSTALLED;
            case 5121:                 return Was_SERVER_UP_ON_RESTORE;
            case 5122:                 return Was_REJECT_DOWNLEVEL;
            case 5123:                 return Was_RES_VALIDATION_FAILED;
            case 5124:                 return Was_SET_PWD_FAILED;
            case 5125:                 return Was_PWD_NOT_VALIDATED;
            case 5126:                 return Was_EAR_EXPANSION_FAILED;
            case 5127:                 return Was_INVALID_SECURITY_PROPS;
            case 5128:                 return Was_NO_EAR_EXPANDER;
            case 5129:                 return Was_REST_VER_MISMATCH;
            // 5601 to 5617 is a gapless Dom_ run of seventeen codes; 5603, 5604 and 5609 share
            // Dom_PI_internal_error.
            case 5601:                 return Dom_Low_Struct_Level;
            case 5602:                 return Dom_Unable_to_load_library;
            case 5603:                 return Dom_PI_internal_error;
            case 5604:                 return Dom_PI_internal_error;
            case 5605:                 return Dom_Cfg_File_not_found;
            case 5606:                 return Dom_TCP_error;
            case 5607:                 return Dom_Fork_error;
            case 5608:                 return Dom_Child_error;
            case 5609:                 return Dom_PI_internal_error;
            case 5610:                 return Dom_Child_startup_error;
            case 5611:                 return Dom_ADSM_API_Error;
            case 5612:                 return Dom_Could_Not_Load_ADSM_DLL;
            case 5613:                 return Dom_Almgr_Trial_Expired;
            case 5614:                 return Dom_License_Error;
            case 5615:                 return Dom_Could_Not_Load_Notes_DLL;
            case 5616:                 return Dom_TDP_API_Error;
            case 5617:                 return Dom_Operation_In_Progress;
            // Proxy_ codes are sparse: only 5702, 5705, 5710, 5717 and 5722 have cases, and the
            // values between them reach the default branch.
            case 5702:                 return Proxy_Reject_No_Resources;
            case 5705:                 return Proxy_Reject_Duplicate_Id;
            case 5710:                 return Proxy_Reject_Id_In_Use;
            case 5717:                 return Proxy_Reject_Internal_Error;
            case 5722:                 return Proxy_Reject_Id_Not_Authorized;
            // 5747 to 5749 are a contiguous Asnode_ run.
            case 5747:                 return Asnode_ServerFree_Invalid_Option;
            case 5748:                 return Asnode_Cluster_Invalid_Option;
            case 5749:                 return Asnode_Invalid_Function;
            // 5801 and 5802 are the highest codes in the table; anything above 5802, up to the
            // short maximum of 32767, ends in the default branch.
            case 5801:                 return Crypto_ICC_Error;
            case 5802:                 return Crypto_ICC_Cannot_Load;

                // The default branch handles every code not listed above, including gaps inside
                // the ranges and any negative value other than the fourteen listed.
                default:
                        // This is the only exit trace; it is written before the return so the
                        // unmatched code is recorded next to the ***UNKNOWN*** marker, for example
                        // with 19 at the end when cgMap is called with 19.
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                            DFcgTrace.trPrintf("DcgRCMap (cgMap):Exiting, ***UNKNOWN*** rc =  " + rc);

                        }
                    // The constant returned here is the same for every unmapped code, so the
                    // original number cannot be recovered from it; a caller that needs the code
                    // for display or logging must keep rc itself.
                    return DSI_RC_UnknownError;
            }
        }

}
