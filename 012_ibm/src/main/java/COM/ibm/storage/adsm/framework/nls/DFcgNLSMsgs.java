package COM.ibm.storage.adsm.framework.nls;

// Declares message constants, each built from its key name.
public interface DFcgNLSMsgs
{
    /**
     * Interface fields are implicitly public, static and final, so each constant is created
     * exactly once, when this interface is initialized. DFcgMessage values are not compile-time
     * constants, so reading any one field initializes the interface and runs every initializer
     * below in textual order. Each string argument equals its field name character for character,
     * and no two fields share a string. A class that implements this interface can use these names
     * unqualified, and any field it declares with the same name hides the constant here.
     */
    public static final DFcgMessage API_ObjName_Null = new DFcgMessage("API_ObjName_Null");
    public static final DFcgMessage API_DataBlk_Null = new DFcgMessage("API_DataBlk_Null");
    public static final DFcgMessage API_ObjAttr_Null = new DFcgMessage("API_ObjAttr_Null");
    public static final DFcgMessage API_No_Session_Info = new DFcgMessage("API_No_Session_Info");
    public static final DFcgMessage API_No_Policy_Info = new DFcgMessage("API_No_Policy_Info");
    public static final DFcgMessage API_Zero_BufferLen = new DFcgMessage("API_Zero_BufferLen");
    public static final DFcgMessage API_BufferPtr_Null = new DFcgMessage("API_BufferPtr_Null");
    public static final DFcgMessage API_Invalid_ObjType = new DFcgMessage("API_Invalid_ObjType");
    public static final DFcgMessage API_Invalid_Vote = new DFcgMessage("API_Invalid_Vote");
    public static final DFcgMessage API_Internal_Error = new DFcgMessage("API_Internal_Error");
    public static final DFcgMessage API_Invalid_Repository = new DFcgMessage("API_Invalid_Repository");
    public static final DFcgMessage API_Invalid_Filespace_Name = new DFcgMessage("API_Invalid_Filespace_Name");
    public static final DFcgMessage API_Invalid_ObjName = new DFcgMessage("API_Invalid_ObjName");
    public static final DFcgMessage API_Invalid_Lowlevel_Qualifier = new DFcgMessage("API_Invalid_Lowlevel_Qualifier");
    public static final DFcgMessage API_Invalid_ObjOwner = new DFcgMessage("API_Invalid_ObjOwner");
    public static final DFcgMessage API_Invalid_Bind_Type = new DFcgMessage("API_Invalid_Bind_Type");
    public static final DFcgMessage API_Invalid_SendType = new DFcgMessage("API_Invalid_SendType");
    public static final DFcgMessage API_Invalid_DelType = new DFcgMessage("API_Invalid_DelType");
    public static final DFcgMessage API_Invalid_ObjState = new DFcgMessage("API_Invalid_ObjState");
    public static final DFcgMessage API_Mgmt_Class_Not_Found = new DFcgMessage("API_Mgmt_Class_Not_Found");
    public static final DFcgMessage API_Invalid_Drive = new DFcgMessage("API_Invalid_Drive");
    /**
     * "NULL" here differs from the "Null" used in API_ObjName_Null and the other null entries.
     * Making the case consistent would produce a different key string.
     */
    public static final DFcgMessage API_Filespace_Name_NULL = new DFcgMessage("API_Filespace_Name_NULL");
    public static final DFcgMessage API_New_Password_Req = new DFcgMessage("API_New_Password_Req");
    public static final DFcgMessage API_Old_Password_Req = new DFcgMessage("API_Old_Password_Req");
    public static final DFcgMessage API_Owner_Not_Allowed = new DFcgMessage("API_Owner_Not_Allowed");
    public static final DFcgMessage API_Node_Not_Allowed = new DFcgMessage("API_Node_Not_Allowed");
    public static final DFcgMessage API_Invalid_Call_Sequence = new DFcgMessage("API_Invalid_Call_Sequence");
    public static final DFcgMessage API_Wildcard_Not_Allowed = new DFcgMessage("API_Wildcard_Not_Allowed");
    public static final DFcgMessage API_Filespace_Not_Found = new DFcgMessage("API_Filespace_Not_Found");
    public static final DFcgMessage API_Filespace_Not_Registered = new DFcgMessage("API_Filespace_Not_Registered");
    public static final DFcgMessage API_FS_Already_Registered = new DFcgMessage("API_FS_Already_Registered");
    public static final DFcgMessage API_No_ObjID = new DFcgMessage("API_No_ObjID");
    /**
     * API_Wrong_Version, the line above, is a prefix of this name, so the two must be renamed
     * separately to keep each field matched to its own key.
     */
    public static final DFcgMessage API_Wrong_Version = new DFcgMessage("API_Wrong_Version");
    public static final DFcgMessage API_Wrong_Version_Parm = new DFcgMessage("API_Wrong_Version_Parm");
    public static final DFcgMessage API_Need_To_Call_EndTxn = new DFcgMessage("API_Need_To_Call_EndTxn");
    public static final DFcgMessage API_Obj_Excluded = new DFcgMessage("API_Obj_Excluded");
    public static final DFcgMessage API_No_Backup_CG = new DFcgMessage("API_No_Backup_CG");
    public static final DFcgMessage API_No_Archive_CG = new DFcgMessage("API_No_Archive_CG");
    public static final DFcgMessage API_Internal_Mem_Error = new DFcgMessage("API_Internal_Mem_Error");
    public static final DFcgMessage API_Descr_Too_Long = new DFcgMessage("API_Descr_Too_Long");
    public static final DFcgMessage API_ObjInfo_Too_Long = new DFcgMessage("API_ObjInfo_Too_Long");
    public static final DFcgMessage API_HL_Too_Long = new DFcgMessage("API_HL_Too_Long");
    public static final DFcgMessage API_Password_Too_Long = new DFcgMessage("API_Password_Too_Long");
    public static final DFcgMessage API_FS_Too_Long = new DFcgMessage("API_FS_Too_Long");
    public static final DFcgMessage API_LL_Too_Long = new DFcgMessage("API_LL_Too_Long");
    public static final DFcgMessage API_FSInfo_Too_Long = new DFcgMessage("API_FSInfo_Too_Long");
    public static final DFcgMessage API_More_Data = new DFcgMessage("API_More_Data");
    public static final DFcgMessage API_Buff_Too_Small = new DFcgMessage("API_Buff_Too_Small");
    public static final DFcgMessage API_No_Config_File = new DFcgMessage("API_No_Config_File");
    public static final DFcgMessage API_No_InclExcl_File = new DFcgMessage("API_No_InclExcl_File");
    public static final DFcgMessage API_No_Sys_Or_InclExcl_File = new DFcgMessage("API_No_Sys_Or_InclExcl_File");
    public static final DFcgMessage API_Only_Root = new DFcgMessage("API_Only_Root");
    public static final DFcgMessage API_Issue_BindMC = new DFcgMessage("API_Issue_BindMC");
    public static final DFcgMessage API_Check_Reason_Code = new DFcgMessage("API_Check_Reason_Code");
    public static final DFcgMessage API_Invalid_Highlevel_Qualifier = new DFcgMessage("API_Invalid_Highlevel_Qualifier");
    public static final DFcgMessage API_Numobj_Exceed = new DFcgMessage("API_Numobj_Exceed");
    public static final DFcgMessage API_Invalid_Action = new DFcgMessage("API_Invalid_Action");
    public static final DFcgMessage API_Key_Missing = new DFcgMessage("API_Key_Missing");
    public static final DFcgMessage API_Key_Bad = new DFcgMessage("API_Key_Bad");
    /**
     * The DSI_ status entries keep the key equal to the field name, like every other entry. Their
     * grouping here has no effect, because each field is looked up by name and not by position.
     */
    public static final DFcgMessage DSI_RUNNING = new DFcgMessage("DSI_RUNNING");
    public static final DFcgMessage DSI_COMPLETED = new DFcgMessage("DSI_COMPLETED");
    public static final DFcgMessage DSI_CANCELLED = new DFcgMessage("DSI_CANCELLED");
    public static final DFcgMessage DSI_CANCEL_PENDING = new DFcgMessage("DSI_CANCEL_PENDING");
    public static final DFcgMessage DSI_FAILED = new DFcgMessage("DSI_FAILED");
    public static final DFcgMessage DSI_PROC_NOT_FOUND = new DFcgMessage("DSI_PROC_NOT_FOUND");
    public static final DFcgMessage DSI_INT_SERVER_ERROR = new DFcgMessage("DSI_INT_SERVER_ERROR");
    public static final DFcgMessage GUI_NAS_OBJECT = new DFcgMessage("GUI_NAS_OBJECT");
    /**
     * The name on the next line is a prefix of this one, so renaming that one by plain text
     * replacement also changes this field and its key. The two remain separate keys.
     */
    public static final DFcgMessage GUI_REMOTE_OP_FAILED_TO_START_STATUS_REASON = new DFcgMessage("GUI_REMOTE_OP_FAILED_TO_START_STATUS_REASON");
    public static final DFcgMessage GUI_REMOTE_OP_FAILED_TO_START_STATUS = new DFcgMessage("GUI_REMOTE_OP_FAILED_TO_START_STATUS");
    public static final DFcgMessage CLI_TOC_MEDIA_WAIT = new DFcgMessage("CLI_TOC_MEDIA_WAIT");
    public static final DFcgMessage API_Invalid_Tsmbuffer = new DFcgMessage("API_Invalid_Tsmbuffer");
    /**
     * The lowercase "many" is part of the key, so it stays exactly as the field name spells it.
     */
    public static final DFcgMessage API_Too_many_Bytes = new DFcgMessage("API_Too_many_Bytes");
    public static final DFcgMessage API_Must_Release_Buffer = new DFcgMessage("API_Must_Release_Buffer");
    public static final DFcgMessage API_Buff_Array_Error = new DFcgMessage("API_Buff_Array_Error");
    public static final DFcgMessage API_Null_Msg = new DFcgMessage("API_Null_Msg");
    public static final DFcgMessage API_Invalid_Retcode = new DFcgMessage("API_Invalid_Retcode");
    public static final DFcgMessage API_Invalid_Offset = new DFcgMessage("API_Invalid_Offset");
    public static final DFcgMessage API_Invalid_Length = new DFcgMessage("API_Invalid_Length");
    public static final DFcgMessage API_POR_Not_Supported = new DFcgMessage("API_POR_Not_Supported");
    public static final DFcgMessage API_Exceed_Max_MP = new DFcgMessage("API_Exceed_Max_MP");
    public static final DFcgMessage API_Duplicate_Object = new DFcgMessage("API_Duplicate_Object");
    public static final DFcgMessage GUI_MB_MOVED = new DFcgMessage("GUI_MB_MOVED");
    public static final DFcgMessage API_Invalid_Access_Type = new DFcgMessage("API_Invalid_Access_Type");
    public static final DFcgMessage API_No_Files_Backed_Up = new DFcgMessage("API_No_Files_Backed_Up");
    public static final DFcgMessage API_No_Files_Archived = new DFcgMessage("API_No_Files_Archived");
    public static final DFcgMessage CLI_Abort_Mover_Type = new DFcgMessage("CLI_Abort_Mover_Type");
    public static final DFcgMessage CLI_Abort_Item_In_Use = new DFcgMessage("CLI_Abort_Item_In_Use");
    public static final DFcgMessage CLI_Abort_Lock_Conflict = new DFcgMessage("CLI_Abort_Lock_Conflict");
    public static final DFcgMessage CLI_Abort_Srv_Plugin_Comm_Error = new DFcgMessage("CLI_Abort_Srv_Plugin_Comm_Error");
    public static final DFcgMessage CLI_Abort_Srv_Plugin_Os_Error = new DFcgMessage("CLI_Abort_Srv_Plugin_Os_Error");
    public static final DFcgMessage CLI_Abort_Invalid_Operation = new DFcgMessage("CLI_Abort_Invalid_Operation");
    public static final DFcgMessage CLI_Abort_Stgpool_Undefined = new DFcgMessage("CLI_Abort_Stgpool_Undefined");
    public static final DFcgMessage CLI_Abort_Invalid_Data_Format = new DFcgMessage("CLI_Abort_Invalid_Data_Format");
    public static final DFcgMessage CLI_Abort_Datamover_Undefined = new DFcgMessage("CLI_Abort_Datamover_Undefined");
    public static final DFcgMessage CLI_Abort_Crc_Failed = new DFcgMessage("CLI_Abort_Crc_Failed");
    public static final DFcgMessage CLI_Abort_Invalid_Group_Action = new DFcgMessage("CLI_Abort_Invalid_Group_Action");
    public static final DFcgMessage API_Senddata_With_Zero_Size = new DFcgMessage("API_Senddata_With_Zero_Size");
    public static final DFcgMessage CLI_Abort_Disk_Undefined = new DFcgMessage("CLI_Abort_Disk_Undefined");
    public static final DFcgMessage CLI_Abort_Bad_Destination = new DFcgMessage("CLI_Abort_Bad_Destination");
    public static final DFcgMessage CLI_Abort_Datamover_Not_Available = new DFcgMessage("CLI_Abort_Datamover_Not_Available");
    public static final DFcgMessage CLI_Abort_Stgpool_Copy_Cont_No = new DFcgMessage("CLI_Abort_Stgpool_Copy_Cont_No");
    public static final DFcgMessage CLI_Abort_Retry_Single_Txn = new DFcgMessage("CLI_Abort_Retry_Single_Txn");
    public static final DFcgMessage CLI_Abort_Node_Not_Authorized = new DFcgMessage("CLI_Abort_Node_Not_Authorized");
    public static final DFcgMessage CLI_Abort_License_Violation = new DFcgMessage("CLI_Abort_License_Violation");
    public static final DFcgMessage API_Invalid_DataBlk = new DFcgMessage("API_Invalid_DataBlk");
    public static final DFcgMessage API_Encr_Not_Allowed = new DFcgMessage("API_Encr_Not_Allowed");
    public static final DFcgMessage API_Obj_Compressed = new DFcgMessage("API_Obj_Compressed");
    public static final DFcgMessage API_Obj_Encrypted = new DFcgMessage("API_Obj_Encrypted");
    public static final DFcgMessage API_POR_Not_Allowed = new DFcgMessage("API_POR_Not_Allowed");
    public static final DFcgMessage API_No_Encryption_Key = new DFcgMessage("API_No_Encryption_Key");
    public static final DFcgMessage API_Encr_Conflict = new DFcgMessage("API_Encr_Conflict");
    public static final DFcgMessage API_Almgr_Open_Fail = new DFcgMessage("API_Almgr_Open_Fail");
    public static final DFcgMessage API_Almgr_Read_Fail = new DFcgMessage("API_Almgr_Read_Fail");
    public static final DFcgMessage API_Almgr_Write_Fail = new DFcgMessage("API_Almgr_Write_Fail");
    public static final DFcgMessage API_Almgr_Data_Fmt = new DFcgMessage("API_Almgr_Data_Fmt");
    /**
     * The lowercase "bad" belongs to the key string as well as the field name. Capitalizing only
     * one side breaks the rule that they are identical; capitalizing both yields a different key.
     */
    public static final DFcgMessage API_Almgr_Cksum_bad = new DFcgMessage("API_Almgr_Cksum_bad");
    /**
     * The lowercase "exprd" is part of both the field name and the key, and the two change
     * together or not at all.
     */
    public static final DFcgMessage API_Almgr_Trial_exprd = new DFcgMessage("API_Almgr_Trial_exprd");
    public static final DFcgMessage GUI_PCT_SIGN = new DFcgMessage("GUI_PCT_SIGN");
    public static final DFcgMessage GUI_SHOW_IN_TASK_WINDOW = new DFcgMessage("GUI_SHOW_IN_TASK_WINDOW");
    public static final DFcgMessage GUI_REFRESH_BUTTON = new DFcgMessage("GUI_REFRESH_BUTTON");
    public static final DFcgMessage GUI_DISMISSED = new DFcgMessage("GUI_DISMISSED");
    public static final DFcgMessage DSI_INACTIVE_SYSSTATE_Warning = new DFcgMessage("DSI_INACTIVE_SYSSTATE_Warning");
    public static final DFcgMessage Img_NOT_SYSDrive_Skip = new DFcgMessage("Img_NOT_SYSDrive_Skip");
    /**
     * This entry is written in all capitals, while most others mix case. The key follows the field
     * name exactly, so either spelling would be valid as long as the two stay identical.
     */
    public static final DFcgMessage CLI_OPERATING_SYSTEM_EXCLUDE_ERROR = new DFcgMessage("CLI_OPERATING_SYSTEM_EXCLUDE_ERROR");
    public static final DFcgMessage Img_Use_Snapshot_Image_Backup = new DFcgMessage("Img_Use_Snapshot_Image_Backup");
    public static final DFcgMessage Img_Use_Static_Image_Backup = new DFcgMessage("Img_Use_Static_Image_Backup");
    public static final DFcgMessage Img_Use_Dynamic_Image_Backup = new DFcgMessage("Img_Use_Dynamic_Image_Backup");
    public static final DFcgMessage DSI_RC_UnsupportedFSOperation = new DFcgMessage("DSI_RC_UnsupportedFSOperation");
    public static final DFcgMessage Img_Open_Failure = new DFcgMessage("Img_Open_Failure");
    public static final DFcgMessage GUI_CancelFailed = new DFcgMessage("GUI_CancelFailed");
    public static final DFcgMessage SESS_Reject_Nodetype_Mismatch = new DFcgMessage("SESS_Reject_Nodetype_Mismatch");
    public static final DFcgMessage SESS_No_WSOCK32_DLL = new DFcgMessage("SESS_No_WSOCK32_DLL");
    public static final DFcgMessage GUI_NodeCannotBeSelected = new DFcgMessage("GUI_NodeCannotBeSelected");
    public static final DFcgMessage SESS_Communications_Severed = new DFcgMessage("SESS_Communications_Severed");
    public static final DFcgMessage SESS_Memory_Exhausted = new DFcgMessage("SESS_Memory_Exhausted");
    public static final DFcgMessage COM_OptFileNotFound = new DFcgMessage("COM_OptFileNotFound");
    public static final DFcgMessage COM_Invalid_Keyword = new DFcgMessage("COM_Invalid_Keyword");
    public static final DFcgMessage COM_Invalid_Option = new DFcgMessage("COM_Invalid_Option");
    public static final DFcgMessage COM_Patt_Too_Complex = new DFcgMessage("COM_Patt_Too_Complex");
    public static final DFcgMessage COM_Patt_Missing_Bracket = new DFcgMessage("COM_Patt_Missing_Bracket");
    public static final DFcgMessage COM_Patt_Missing_Delim = new DFcgMessage("COM_Patt_Missing_Delim");
    public static final DFcgMessage COM_Unmatched_Quotes = new DFcgMessage("COM_Unmatched_Quotes");
    public static final DFcgMessage Img_Device_Not_Local_Cl = new DFcgMessage("Img_Device_Not_Local_Cl");
    public static final DFcgMessage CLI_Direct_Storage_Agent_Unsupported = new DFcgMessage("CLI_Direct_Storage_Agent_Unsupported");
    public static final DFcgMessage CLI_Sharename_Path_Not_Found = new DFcgMessage("CLI_Sharename_Path_Not_Found");
    public static final DFcgMessage CLI_Invalid_Restore_Destination = new DFcgMessage("CLI_Invalid_Restore_Destination");
    /**
     * This entry, and Dev_Is_Fs on the next line, follow the same name-equals-key rule as the
     * prefixed entries.
     */
    public static final DFcgMessage Fs_Not_A_Mount_Point = new DFcgMessage("Fs_Not_A_Mount_Point");
    public static final DFcgMessage Dev_Is_Fs = new DFcgMessage("Dev_Is_Fs");
    public static final DFcgMessage Img_Internal_Err = new DFcgMessage("Img_Internal_Err");
    public static final DFcgMessage Img_Caller_Pilib_High = new DFcgMessage("Img_Caller_Pilib_High");
    public static final DFcgMessage Img_Rest_Ok_Mount_Fail = new DFcgMessage("Img_Rest_Ok_Mount_Fail");
    public static final DFcgMessage Img_Os_Syscall_Err = new DFcgMessage("Img_Os_Syscall_Err");
    /**
     * Img_Device_Not_Local is a prefix of Img_Device_Not_Local_Cl, so a rename of this name by
     * text match also alters that entry.
     */
    public static final DFcgMessage Img_Device_Not_Local = new DFcgMessage("Img_Device_Not_Local");
    public static final DFcgMessage Img_Read_Failure = new DFcgMessage("Img_Read_Failure");
    public static final DFcgMessage Img_Write_Failure = new DFcgMessage("Img_Write_Failure");
    public static final DFcgMessage CLI_Inv_Domain = new DFcgMessage("CLI_Inv_Domain");
    public static final DFcgMessage CLI_No_Volume_Label = new DFcgMessage("CLI_No_Volume_Label");
    public static final DFcgMessage GUI_LastImageBackup = new DFcgMessage("GUI_LastImageBackup");
    public static final DFcgMessage GUI_NAS = new DFcgMessage("GUI_NAS");
    public static final DFcgMessage CLI_Comm_Error_During_Query = new DFcgMessage("CLI_Comm_Error_During_Query");
    public static final DFcgMessage CLI_No_Match_Found = new DFcgMessage("CLI_No_Match_Found");
    /**
     * The uppercase "NO_PS" is spelled this way in both the name and the key. It differs from the
     * "No_" used in neighbouring entries and stays as written.
     */
    public static final DFcgMessage CLI_NO_PS_Data_Found = new DFcgMessage("CLI_NO_PS_Data_Found");
    public static final DFcgMessage CLI_Encrypt_Not_Authorized = new DFcgMessage("CLI_Encrypt_Not_Authorized");
    public static final DFcgMessage CLI_Invalid_Management_Class = new DFcgMessage("CLI_Invalid_Management_Class");
    public static final DFcgMessage Img_Snapshot_Cache_Location_Invalid = new DFcgMessage("Img_Snapshot_Cache_Location_Invalid");
    public static final DFcgMessage DSI_PswdChangeNotAllowed = new DFcgMessage("DSI_PswdChangeNotAllowed");
    public static final DFcgMessage CLI_No_Label = new DFcgMessage("CLI_No_Label");
    public static final DFcgMessage CLI_Invalid_Drive_Spec = new DFcgMessage("CLI_Invalid_Drive_Spec");
    public static final DFcgMessage CLI_SUBST_Drive = new DFcgMessage("CLI_SUBST_Drive");
    public static final DFcgMessage CLI_Invalid_SetAccess = new DFcgMessage("CLI_Invalid_SetAccess");
    public static final DFcgMessage CLI_File_Unavailable = new DFcgMessage("CLI_File_Unavailable");
    public static final DFcgMessage CLI_NoFileSpaces = new DFcgMessage("CLI_NoFileSpaces");
    public static final DFcgMessage CLI_NTRunning_as_Local_System_Account = new DFcgMessage("CLI_NTRunning_as_Local_System_Account");
    /**
     * CLI_CLUSTER_Disk1 is a substring of CLI_NOT_CLUSTER_Disk1, and the same holds for the Disk2
     * pair. A search-and-replace on the shorter name also rewrites the longer one, including its
     * key string.
     */
    public static final DFcgMessage CLI_NOT_CLUSTER_Disk1 = new DFcgMessage("CLI_NOT_CLUSTER_Disk1");
    public static final DFcgMessage CLI_NOT_CLUSTER_Disk2 = new DFcgMessage("CLI_NOT_CLUSTER_Disk2");
    public static final DFcgMessage CLI_CLUSTER_Disk1 = new DFcgMessage("CLI_CLUSTER_Disk1");
    public static final DFcgMessage CLI_CLUSTER_Disk2 = new DFcgMessage("CLI_CLUSTER_Disk2");
    public static final DFcgMessage CLI_NoImageDomain = new DFcgMessage("CLI_NoImageDomain");
    public static final DFcgMessage COM_Invalid_Nodename = new DFcgMessage("COM_Invalid_Nodename");
    public static final DFcgMessage Img_Mount_Failure = new DFcgMessage("Img_Mount_Failure");
    public static final DFcgMessage Img_Umount_Failure = new DFcgMessage("Img_Umount_Failure");
    public static final DFcgMessage Img_Fs_Not_Mounted = new DFcgMessage("Img_Fs_Not_Mounted");
    public static final DFcgMessage Img_Lv_Too_Small = new DFcgMessage("Img_Lv_Too_Small");
    public static final DFcgMessage Img_Wrong_Fstype = new DFcgMessage("Img_Wrong_Fstype");
    public static final DFcgMessage CLI_Use_Journal = new DFcgMessage("CLI_Use_Journal");
    /**
     * This entry is all caps with no category prefix in mixed case. The key string is the field
     * name itself, so it needs no mapping elsewhere.
     */
    public static final DFcgMessage JOURNAL_NP_ERROR = new DFcgMessage("JOURNAL_NP_ERROR");
    public static final DFcgMessage Img_Snapshot_PreCmd_Failed = new DFcgMessage("Img_Snapshot_PreCmd_Failed");
    public static final DFcgMessage Img_Snapshot_PostCmd_Failed = new DFcgMessage("Img_Snapshot_PostCmd_Failed");
    public static final DFcgMessage Img_Toc_Send_Fail = new DFcgMessage("Img_Toc_Send_Fail");
    public static final DFcgMessage Img_Toc_Del_Fail = new DFcgMessage("Img_Toc_Del_Fail");
    /**
     * "Check_log" has a lowercase "log" in both the name and the key, matching the next line. Both
     * entries keep that spelling.
     */
    public static final DFcgMessage Img_Rest_Fail_Check_log = new DFcgMessage("Img_Rest_Fail_Check_log");
    public static final DFcgMessage Img_Bkup_Fail_Check_log = new DFcgMessage("Img_Bkup_Fail_Check_log");
    public static final DFcgMessage Img_Raw_Ok_Toc_Notsupp = new DFcgMessage("Img_Raw_Ok_Toc_Notsupp");
    public static final DFcgMessage Img_No_Tocbkup_Found = new DFcgMessage("Img_No_Tocbkup_Found");
    public static final DFcgMessage GUI_Rest_Nas_Confirm = new DFcgMessage("GUI_Rest_Nas_Confirm");
    public static final DFcgMessage Img_Snapshot_Too_Large = new DFcgMessage("Img_Snapshot_Too_Large");
    public static final DFcgMessage Img_Snapshot_Cache_Location_Conflict = new DFcgMessage("Img_Snapshot_Cache_Location_Conflict");
    public static final DFcgMessage CLI_Abort_No_Auth = new DFcgMessage("CLI_Abort_No_Auth");
    public static final DFcgMessage CLI_Abort_No_Server = new DFcgMessage("CLI_Abort_No_Server");
    public static final DFcgMessage CLI_Abort_No_Host_Addr = new DFcgMessage("CLI_Abort_No_Host_Addr");
    public static final DFcgMessage CLI_Abort_Machine_Same = new DFcgMessage("CLI_Abort_Machine_Same");
};
