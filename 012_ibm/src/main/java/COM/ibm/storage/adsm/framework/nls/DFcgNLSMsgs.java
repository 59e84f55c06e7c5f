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



	/**
	 * Interface fields are implicitly public, static and final, so each entry is one shared
	 * DFcgMessage, and any class implementing this interface can use it by its simple name. The
	 * objects are created when the interface is initialized. Because they are objects and not
	 * compile-time constants, callers do not inline them, and first reading any field here
	 * triggers that initialization. In every entry the string passed is identical to the field
	 * name; keep it that way when adding or renaming one.
	 */
	final static DFcgMessage DSI_CONN_SA_INFORMATION = new DFcgMessage( "DSI_CONN_SA_INFORMATION" );

	final static DFcgMessage TRACEFILE_Cannot_Open = new DFcgMessage( "TRACEFILE_Cannot_Open" );

	final static DFcgMessage DSI_Preview_NoFileSys = new DFcgMessage( "DSI_Preview_NoFileSys" );

	final static DFcgMessage LOGFILE_Cannot_Open = new DFcgMessage( "LOGFILE_Cannot_Open" );

	/**
	 * The two restore-complete entries differ only in their last words and are separate objects,
	 * so either one can be handed out independently.
	 */
	final static DFcgMessage dsmEvent_Restore_Complete_No_Failures = new DFcgMessage( "dsmEvent_Restore_Complete_No_Failures" );

	final static DFcgMessage dsmEvent_Restore_Complete_With_Failures = new DFcgMessage( "dsmEvent_Restore_Complete_With_Failures" );

	final static DFcgMessage COM_Invalid_Cloptset_Option = new DFcgMessage( "COM_Invalid_Cloptset_Option" );

	/**
	 * The four connect entries that follow are distinct objects with distinct keys. A reference
	 * comparison against one of them never matches another, even though the names differ only in
	 * their exception suffix.
	 */
	final static DFcgMessage DSJ_CONNECT_SOCKETEXCEPTION = new DFcgMessage( "DSJ_CONNECT_SOCKETEXCEPTION" );

	final static DFcgMessage DSJ_CONNECT_UNKNOWNHOSTEXCEPTION = new DFcgMessage( "DSJ_CONNECT_UNKNOWNHOSTEXCEPTION" );

	final static DFcgMessage DSJ_CONNECT_IOEXCEPTION = new DFcgMessage( "DSJ_CONNECT_IOEXCEPTION" );

	final static DFcgMessage DSJ_CONNECT_EXCEPTION = new DFcgMessage( "DSJ_CONNECT_EXCEPTION" );

	final static DFcgMessage DSJ_AGENT_AUTH_FAILED = new DFcgMessage( "DSJ_AGENT_AUTH_FAILED" );

	final static DFcgMessage DSJ_CHECKSESS_PROTOCOL_ERROR = new DFcgMessage( "DSJ_CHECKSESS_PROTOCOL_ERROR" );

	final static DFcgMessage DSJ_ABORT_BAD_VERIFIER = new DFcgMessage( "DSJ_ABORT_BAD_VERIFIER" );

	final static DFcgMessage DSJ_CONNECT_FAILURE = new DFcgMessage( "DSJ_CONNECT_FAILURE" );

	final static DFcgMessage DSJ_NONE_SELECTED = new DFcgMessage( "DSJ_NONE_SELECTED" );

	final static DFcgMessage DSJ_TCPIP_BROWSER_FAILURE = new DFcgMessage( "DSJ_TCPIP_BROWSER_FAILURE" );

	final static DFcgMessage DSJ_TCPIP_CLIENT_FAILURE = new DFcgMessage( "DSJ_TCPIP_CLIENT_FAILURE" );

	final static DFcgMessage DSJ_UNKNOWN_BROWSER_ERROR = new DFcgMessage( "DSJ_UNKNOWN_BROWSER_ERROR" );

	final static DFcgMessage DSJ_UNKNOWN_CLIENT_ERROR = new DFcgMessage( "DSJ_UNKNOWN_CLIENT_ERROR" );

	final static DFcgMessage DSJ_COMM_BROWSER_PROTOCOL_ERROR = new DFcgMessage( "DSJ_COMM_BROWSER_PROTOCOL_ERROR" );

	final static DFcgMessage DSJ_COMM_CLIENT_PROTOCOL_ERROR = new DFcgMessage( "DSJ_COMM_CLIENT_PROTOCOL_ERROR" );

	final static DFcgMessage DSJ_INCORRECT_NODENAME = new DFcgMessage( "DSJ_INCORRECT_NODENAME" );

	final static DFcgMessage DSJ_Reboot_Machine = new DFcgMessage( "DSJ_Reboot_Machine" );

	final static DFcgMessage DSJ_INVALID_DESTINATION_DIRECTORY = new DFcgMessage( "DSJ_INVALID_DESTINATION_DIRECTORY" );

	final static DFcgMessage DSJ_ERROR_STARTING_AGENT = new DFcgMessage( "DSJ_ERROR_STARTING_AGENT" );

	final static DFcgMessage DSJ_Expand_Entire_Warning = new DFcgMessage( "DSJ_Expand_Entire_Warning" );

	final static DFcgMessage DSJ_ID_OR_PW_UNKNOWN = new DFcgMessage( "DSJ_ID_OR_PW_UNKNOWN" );

	final static DFcgMessage DSJ_APPLET_AGENT_OUT_OF_SYNC = new DFcgMessage( "DSJ_APPLET_AGENT_OUT_OF_SYNC" );

	final static DFcgMessage DSJ_OPERATION_REQUIRES_CLIENT_OWNER = new DFcgMessage( "DSJ_OPERATION_REQUIRES_CLIENT_OWNER" );

	final static DFcgMessage DSJ_IMAGE_OPERATION_NOT_SUPPORTED = new DFcgMessage( "DSJ_IMAGE_OPERATION_NOT_SUPPORTED" );

	final static DFcgMessage CLI_Reboot_Required_Before_Continuing = new DFcgMessage( "CLI_Reboot_Required_Before_Continuing" );

	final static DFcgMessage DSI_Lvsa_Not_Installed = new DFcgMessage( "DSI_Lvsa_Not_Installed" );

	final static DFcgMessage DSI_PREFER_PREFERENCES_EDITOR = new DFcgMessage( "DSI_PREFER_PREFERENCES_EDITOR" );

	final static DFcgMessage DSI_PREFERG_GENERAL_PREFERENCES = new DFcgMessage( "DSI_PREFERG_GENERAL_PREFERENCES" );

	final static DFcgMessage DSI_PREFERB_BACKUP_PREFERENCES = new DFcgMessage( "DSI_PREFERB_BACKUP_PREFERENCES" );

	final static DFcgMessage DSI_PREFERR_RESTORE_PREFERENCES = new DFcgMessage( "DSI_PREFERR_RESTORE_PREFERENCES" );

	final static DFcgMessage DSI_PREFERW_CLIENT_PREFERENCES = new DFcgMessage( "DSI_PREFERW_CLIENT_PREFERENCES" );

	final static DFcgMessage DSI_PREFERD_DIAGNOSTIC_PREFERENCES = new DFcgMessage( "DSI_PREFERD_DIAGNOSTIC_PREFERENCES" );

	final static DFcgMessage DSI_PREFERIS_SNAPSHOT_PREFERENCES = new DFcgMessage( "DSI_PREFERIS_SNAPSHOT_PREFERENCES" );

	final static DFcgMessage DSI_PREFERI_INCLUDE_EXCLUDE_PREFERENCES = new DFcgMessage( "DSI_PREFERI_INCLUDE_EXCLUDE_PREFERENCES" );

	final static DFcgMessage DSI_PREFERC_GEN_COMMUNICATION_PREF = new DFcgMessage( "DSI_PREFERC_GEN_COMMUNICATION_PREF" );

	final static DFcgMessage DSI_PREFERS_SCHEDULE_PREF = new DFcgMessage( "DSI_PREFERS_SCHEDULE_PREF" );

	final static DFcgMessage DSI_PREFERM_COMMANDLINE_PREF = new DFcgMessage( "DSI_PREFERM_COMMANDLINE_PREF" );

	/**
	 * This entry shares the DSI_PREFERR prefix with the restore entries but has its own key.
	 * Grouping by prefix alone would wrongly sweep it in with them.
	 */
	final static DFcgMessage DSI_PREFERR_MISCELLANEOUS = new DFcgMessage( "DSI_PREFERR_MISCELLANEOUS" );

	/**
	 * This entry and DSI_PREFERG_BYTES_PER_TRANS_FORMAT have similar names but different keys and
	 * different objects, so they are not interchangeable.
	 */
	final static DFcgMessage DSI_PREFERG_BYTE_PER_TRANSFER_FORMAT = new DFcgMessage( "DSI_PREFERG_BYTE_PER_TRANSFER_FORMAT" );

	/**
	 * This entry is likewise separate from DSI_PREFERG_ERROR_LOG_KEEP_ENTRIES_FORMAT, despite both
	 * naming the error log.
	 */
	final static DFcgMessage DSI_PREFERG_ERROR_LOG_RETENTION_FORMAT = new DFcgMessage( "DSI_PREFERG_ERROR_LOG_RETENTION_FORMAT" );

	final static DFcgMessage DSI_PREFERG_GENERAL_SAVING = new DFcgMessage( "DSI_PREFERG_GENERAL_SAVING" );

	final static DFcgMessage DSI_PREFERG_GENERAL_SAVED = new DFcgMessage( "DSI_PREFERG_GENERAL_SAVED" );

	final static DFcgMessage DSI_PREFERG_BYTES_PER_TRANS_FORMAT = new DFcgMessage( "DSI_PREFERG_BYTES_PER_TRANS_FORMAT" );

	final static DFcgMessage DSI_PREFERG_ERROR_LOG_KEEP_ENTRIES_FORMAT = new DFcgMessage( "DSI_PREFERG_ERROR_LOG_KEEP_ENTRIES_FORMAT" );

	final static DFcgMessage DSI_PREFERG_CHOOSE_ERROR_LOG_FILE_NAME = new DFcgMessage( "DSI_PREFERG_CHOOSE_ERROR_LOG_FILE_NAME" );

	final static DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT_ADD = new DFcgMessage( "DSI_PREFERB_VIRTUAL_MOUNT_ADD" );

	final static DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT_REMOVE = new DFcgMessage( "DSI_PREFERB_VIRTUAL_MOUNT_REMOVE" );

	final static DFcgMessage DSI_PREFERB_BACKUP_SAVING = new DFcgMessage( "DSI_PREFERB_BACKUP_SAVING" );

	final static DFcgMessage DSI_PREFERB_BACKUP_SAVED = new DFcgMessage( "DSI_PREFERB_BACKUP_SAVED" );

	final static DFcgMessage DSI_PREFERB_CHOOSE_VIRTUAL_MOUNT = new DFcgMessage( "DSI_PREFERB_CHOOSE_VIRTUAL_MOUNT" );

	final static DFcgMessage DSI_PREFERI_STATEMENT_LIST = new DFcgMessage( "DSI_PREFERI_STATEMENT_LIST" );

	final static DFcgMessage DSI_PREFERI_INCLEXCL_SAVING = new DFcgMessage( "DSI_PREFERI_INCLEXCL_SAVING" );

	final static DFcgMessage DSI_PREFERI_INCLEXCL_SAVED = new DFcgMessage( "DSI_PREFERI_INCLEXCL_SAVED" );

	final static DFcgMessage DSI_PREFERR_RESTORE_SAVING = new DFcgMessage( "DSI_PREFERR_RESTORE_SAVING" );

	final static DFcgMessage DSI_PREFERR_RESTORE_SAVED = new DFcgMessage( "DSI_PREFERR_RESTORE_SAVED" );

	final static DFcgMessage DSI_PREFERW_PORTS = new DFcgMessage( "DSI_PREFERW_PORTS" );

	final static DFcgMessage DSI_PREFERD_CHOOSE_TRACE_FILE_NAME = new DFcgMessage( "DSI_PREFERD_CHOOSE_TRACE_FILE_NAME" );

	final static DFcgMessage Session_connection_error = new DFcgMessage( "Session_connection_error" );

	/**
	 * The key repeats the field name letter for letter, spelling included. Changing the spelling
	 * on only one side breaks the name-equals-key rule every entry here follows.
	 */
	final static DFcgMessage DSI_PREFERIS_CHACE_SETTINGS = new DFcgMessage( "DSI_PREFERIS_CHACE_SETTINGS" );

	final static DFcgMessage DSI_PREFERC_GEN_COMMSETTINGS = new DFcgMessage( "DSI_PREFERC_GEN_COMMSETTINGS" );

	final static DFcgMessage DSI_PREFERC_TCPIP_ADMIN_PORT = new DFcgMessage( "DSI_PREFERC_TCPIP_ADMIN_PORT" );

	final static DFcgMessage DSI_PREFERS_SESSION_INIT = new DFcgMessage( "DSI_PREFERS_SESSION_INIT" );

	final static DFcgMessage DSI_PREFERS_SESSION_CLIENT = new DFcgMessage( "DSI_PREFERS_SESSION_CLIENT" );

	final static DFcgMessage DSI_PREFERS_SESSION_SERVER = new DFcgMessage( "DSI_PREFERS_SESSION_SERVER" );

	final static DFcgMessage DSI_PREFERS_RETRY_SETTINGS = new DFcgMessage( "DSI_PREFERS_RETRY_SETTINGS" );

	final static DFcgMessage DSI_PREFERS_PREVENT_ANY_PRESCHEDULE_CMD = new DFcgMessage( "DSI_PREFERS_PREVENT_ANY_PRESCHEDULE_CMD" );

	final static DFcgMessage DSI_PREFERS_PREVENT_ANY_POSTSCHEDULE_CMD = new DFcgMessage( "DSI_PREFERS_PREVENT_ANY_POSTSCHEDULE_CMD" );

	final static DFcgMessage DSI_PREFERA_AUTHORIZATION_PREF = new DFcgMessage( "DSI_PREFERA_AUTHORIZATION_PREF" );

	final static DFcgMessage DSI_PREFERA_SERVICES = new DFcgMessage( "DSI_PREFERA_SERVICES" );

	final static DFcgMessage DSI_PREFERA_SERVICES_ALL = new DFcgMessage( "DSI_PREFERA_SERVICES_ALL" );

	final static DFcgMessage DSI_PREFERC_NLS_FORMAT = new DFcgMessage( "DSI_PREFERC_NLS_FORMAT" );

	final static DFcgMessage DSI_PREFERH_HSM_PREF = new DFcgMessage( "DSI_PREFERH_HSM_PREF" );

	final static DFcgMessage DSI_PREFERH_NUMBER_RECALL_DAEMONS = new DFcgMessage( "DSI_PREFERH_NUMBER_RECALL_DAEMONS" );

	/**
	 * The two generic entries are not tied to any one preferences page, so any page may share
	 * them.
	 */
	final static DFcgMessage DSI_GENERIC_MINIMUM = new DFcgMessage( "DSI_GENERIC_MINIMUM" );

	final static DFcgMessage DSI_GENERIC_MAXIMUM = new DFcgMessage( "DSI_GENERIC_MAXIMUM" );

	final static DFcgMessage DSI_PREFERH_MAX_NUMBER_PROC = new DFcgMessage( "DSI_PREFERH_MAX_NUMBER_PROC" );

	final static DFcgMessage DSI_PREFERH_HSM_PERIOD = new DFcgMessage( "DSI_PREFERH_HSM_PERIOD" );

	final static DFcgMessage DSI_PREFERH_HSM_MAX_MIN = new DFcgMessage( "DSI_PREFERH_HSM_MAX_MIN" );

	final static DFcgMessage DSI_PREFERD_DIAGNOSTIC_SAVING = new DFcgMessage( "DSI_PREFERD_DIAGNOSTIC_SAVING" );

	final static DFcgMessage DSI_PREFERD_DIAGNOSTIC_SAVED = new DFcgMessage( "DSI_PREFERD_DIAGNOSTIC_SAVED" );

	/**
	 * From here on, entries come in LOADING and LOADED pairs, one pair per page name. Each half is
	 * its own key, so the in-progress and finished states stay distinct.
	 */
	final static DFcgMessage DSI_PREFER_GENERAL_LOADING = new DFcgMessage( "DSI_PREFER_GENERAL_LOADING" );

	final static DFcgMessage DSI_PREFER_GENERAL_LOADED = new DFcgMessage( "DSI_PREFER_GENERAL_LOADED" );

	final static DFcgMessage DSI_PREFER_BACKUP_LOADING = new DFcgMessage( "DSI_PREFER_BACKUP_LOADING" );

	final static DFcgMessage DSI_PREFER_BACKUP_LOADED = new DFcgMessage( "DSI_PREFER_BACKUP_LOADED" );

	final static DFcgMessage DSI_PREFER_RESTORE_LOADING = new DFcgMessage( "DSI_PREFER_RESTORE_LOADING" );

	/**
	 * The key carries RESTOREP, unlike its LOADING partner's RESTORE. As everywhere in this
	 * interface, the key is the field name exactly as written.
	 */
	final static DFcgMessage DSI_PREFER_RESTOREP_LOADED = new DFcgMessage( "DSI_PREFER_RESTOREP_LOADED" );

	final static DFcgMessage DSI_PREFER_INCLUDE_EXCLUDE_LOADING = new DFcgMessage( "DSI_PREFER_INCLUDE_EXCLUDE_LOADING" );

	final static DFcgMessage DSI_PREFER_INCLUDE_EXCLUDE_LOADED = new DFcgMessage( "DSI_PREFER_INCLUDE_EXCLUDE_LOADED" );

	final static DFcgMessage DSI_PREFER_IMAGE_SNAPSHOT_LOADING = new DFcgMessage( "DSI_PREFER_IMAGE_SNAPSHOT_LOADING" );

	final static DFcgMessage DSI_PREFER_IMAGE_SNAPSHOT_LOADED = new DFcgMessage( "DSI_PREFER_IMAGE_SNAPSHOT_LOADED" );

	final static DFcgMessage DSI_PREFER_SCHEDULER_LOADING = new DFcgMessage( "DSI_PREFER_SCHEDULER_LOADING" );

	final static DFcgMessage DSI_PREFER_SCHEDULER_LOADED = new DFcgMessage( "DSI_PREFER_SCHEDULER_LOADED" );

	final static DFcgMessage DSI_PREFER_REGIONAL_SETTING_LOADING = new DFcgMessage( "DSI_PREFER_REGIONAL_SETTING_LOADING" );

	final static DFcgMessage DSI_PREFER_REGIONAL_SETTING_LOADED = new DFcgMessage( "DSI_PREFER_REGIONAL_SETTING_LOADED" );

	final static DFcgMessage DSI_PREFER_COMMUNICATION_LOADING = new DFcgMessage( "DSI_PREFER_COMMUNICATION_LOADING" );

	final static DFcgMessage DSI_PREFER_COMMUNICATION_LOADED = new DFcgMessage( "DSI_PREFER_COMMUNICATION_LOADED" );

	final static DFcgMessage DSI_PREFER_AUTHORIZATION_LOADING = new DFcgMessage( "DSI_PREFER_AUTHORIZATION_LOADING" );

	final static DFcgMessage DSI_PREFER_AUTHORIZATION_LOADED = new DFcgMessage( "DSI_PREFER_AUTHORIZATION_LOADED" );

	final static DFcgMessage DSI_PREFER_WEB_CLIENT_LOADING = new DFcgMessage( "DSI_PREFER_WEB_CLIENT_LOADING" );

	final static DFcgMessage DSI_PREFER_WEB_CLIENT_LOADED = new DFcgMessage( "DSI_PREFER_WEB_CLIENT_LOADED" );

	final static DFcgMessage DSI_PREFER_HSM_LOADING = new DFcgMessage( "DSI_PREFER_HSM_LOADING" );

	final static DFcgMessage DSI_PREFER_HSM_LOADED = new DFcgMessage( "DSI_PREFER_HSM_LOADED" );

	final static DFcgMessage DSI_PREFER_COMMAND_LINE_LOADING = new DFcgMessage( "DSI_PREFER_COMMAND_LINE_LOADING" );

	final static DFcgMessage DSI_PREFER_COMMAND_LINE_LOADED = new DFcgMessage( "DSI_PREFER_COMMAND_LINE_LOADED" );

	final static DFcgMessage DSI_PREFER_DIAGNOSTIC_LOADING = new DFcgMessage( "DSI_PREFER_DIAGNOSTIC_LOADING" );

	final static DFcgMessage DSI_PREFER_DIAGNOSTIC_LOADED = new DFcgMessage( "DSI_PREFER_DIAGNOSTIC_LOADED" );

	final static DFcgMessage DSI_PREFERM_DISPLAY_ON_SCREEN = new DFcgMessage( "DSI_PREFERM_DISPLAY_ON_SCREEN" );

	final static DFcgMessage DSI_GENERIC_ADD_DOTDOTDOT = new DFcgMessage( "DSI_GENERIC_ADD_DOTDOTDOT" );

	final static DFcgMessage DSI_PREFER_WARNING = new DFcgMessage( "DSI_PREFER_WARNING" );

	final static DFcgMessage DSI_PREFER_ERROR_INDICATOR = new DFcgMessage( "DSI_PREFER_ERROR_INDICATOR" );

	final static DFcgMessage DSI_PREFER_OPTIONS_SAVED = new DFcgMessage( "DSI_PREFER_OPTIONS_SAVED" );

	final static DFcgMessage DSI_PREFER_RESET_TOOLTIP = new DFcgMessage( "DSI_PREFER_RESET_TOOLTIP" );

	final static DFcgMessage DSI_PREFER_CANCEL_TOOLTIP = new DFcgMessage( "DSI_PREFER_CANCEL_TOOLTIP" );

	final static DFcgMessage DSI_PREFER_APPLY_TOOLTIP = new DFcgMessage( "DSI_PREFER_APPLY_TOOLTIP" );

	final static DFcgMessage DSI_PREFER_OK_TOOLTIP = new DFcgMessage( "DSI_PREFER_OK_TOOLTIP" );

	/**
	 * The SBAR entries form their own group with their own keys, separate from the saving, saved,
	 * loading and loaded pairs above, even where the wording overlaps.
	 */
	final static DFcgMessage DSI_PREFER_SBAR_NO_CHANGES = new DFcgMessage( "DSI_PREFER_SBAR_NO_CHANGES" );

	final static DFcgMessage DSI_PREFER_SBAR_OPTIONS_SAVED = new DFcgMessage( "DSI_PREFER_SBAR_OPTIONS_SAVED" );

	final static DFcgMessage DSI_PREFER_SBAR_CLOSING = new DFcgMessage( "DSI_PREFER_SBAR_CLOSING" );

	final static DFcgMessage DSI_PREFER_SBAR_RELOADING = new DFcgMessage( "DSI_PREFER_SBAR_RELOADING" );

	final static DFcgMessage DSI_PREFER_SBAR_RELOADED = new DFcgMessage( "DSI_PREFER_SBAR_RELOADED" );

	final static DFcgMessage DSI_PREFER_SBAR_NO_RELOAD_NECESSARY = new DFcgMessage( "DSI_PREFER_SBAR_NO_RELOAD_NECESSARY" );

	final static DFcgMessage DSI_PREFER_SBAR_WARNING_DEFAULT = new DFcgMessage( "DSI_PREFER_SBAR_WARNING_DEFAULT" );

	final static DFcgMessage DSI_PREFER_SBAR_ERROR_BETWEEN = new DFcgMessage( "DSI_PREFER_SBAR_ERROR_BETWEEN" );

	final static DFcgMessage DSI_PREFER_SBAR_NOT_LENGTH_MORE = new DFcgMessage( "DSI_PREFER_SBAR_NOT_LENGTH_MORE" );

	final static DFcgMessage DSI_PREFER_SETTING_LOADED = new DFcgMessage( "DSI_PREFER_SETTING_LOADED" );

	/**
	 * An entry ending in _FDA is a different object and key from the entry of the same name
	 * without the suffix. For example, DSI_PREFERCW_IMPORT_OPTIONS_FILE and
	 * DSI_PREFERCW_IMPORT_OPTIONS_FILE_FDA are two constants.
	 */
	final static DFcgMessage DSI_PREFERCW_CREATE_OPTIONS_FILE_FDA = new DFcgMessage( "DSI_PREFERCW_CREATE_OPTIONS_FILE_FDA" );

	final static DFcgMessage DSI_PREFER_LOADING_SETTING = new DFcgMessage( "DSI_PREFER_LOADING_SETTING" );

	final static DFcgMessage DSI_PREFERCW_UPDATE_OPTIONS_FILE_FDA = new DFcgMessage( "DSI_PREFERCW_UPDATE_OPTIONS_FILE_FDA" );

	final static DFcgMessage DSI_PREFERCW_IMPORT_OPTIONS_FILE = new DFcgMessage( "DSI_PREFERCW_IMPORT_OPTIONS_FILE" );

	final static DFcgMessage DSI_PREFERCW_IMPORT_OPTIONS_FILE_FDA = new DFcgMessage( "DSI_PREFERCW_IMPORT_OPTIONS_FILE_FDA" );

	final static DFcgMessage DSI_PREFERCW_OPTIONS_FILE_NAME_LOCATION = new DFcgMessage( "DSI_PREFERCW_OPTIONS_FILE_NAME_LOCATION" );

	final static DFcgMessage DSI_PREFERCW_CHOOSE_OPTIONS_FILE_NAME_LOCATION = new DFcgMessage( "DSI_PREFERCW_CHOOSE_OPTIONS_FILE_NAME_LOCATION" );

	final static DFcgMessage DSI_PREFERCW_OPTIONS_FILE_NAME_LOCATION_FDA = new DFcgMessage( "DSI_PREFERCW_OPTIONS_FILE_NAME_LOCATION_FDA" );

	final static DFcgMessage DSI_PREFERCW_ASK_OPTIONS_FILE_NAME = new DFcgMessage( "DSI_PREFERCW_ASK_OPTIONS_FILE_NAME" );

	final static DFcgMessage DSI_PREFERCW_ASK_OPTIONS_FILE_NAME_FDA = new DFcgMessage( "DSI_PREFERCW_ASK_OPTIONS_FILE_NAME_FDA" );

	/**
	 * DSI_PREFER_SAVING_SETTING and DSI_PREFER_LOADING_SETTING are singular forms with their own
	 * keys, apart from the per-page saving and loading entries above.
	 */
	final static DFcgMessage DSI_PREFER_SAVING_SETTING = new DFcgMessage( "DSI_PREFER_SAVING_SETTING" );

	final static DFcgMessage DSI_PREFERCW_OPTIONS_FILE_NAME_BROWSE_FDA = new DFcgMessage( "DSI_PREFERCW_OPTIONS_FILE_NAME_BROWSE_FDA" );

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


  // This part is for Command Line Interface messages.

  public final static DFcgMessage CLI_CONN_YES = new DFcgMessage("CLI_CONN_YES");
  /**
   * The string passed to each DFcgMessage matches its field name in every entry here. Keep the two
   * the same when adding or renaming an entry, because the string is the only value the object
   * receives and the Java identifier never reaches it.
   */
  public final static DFcgMessage CLI_CONN_NO = new DFcgMessage("CLI_CONN_NO");


  ///////////////////////////////////////////////////////////////////////////
  // This section is for GUI messages.
  ///////////////////////////////////////////////////////////////////////////

  public final static DFcgMessage GUI_NOT_CONNECTED = new DFcgMessage("GUI_NOT_CONNECTED");
  /**
   * DFcgMessage instances are not compile-time constants, so the Java compiler does not copy these
   * fields into the classes that read them. A changed key string takes effect without recompiling
   * callers. All fields here are created together the first time any one of them is read.
   */
  public final static DFcgMessage GUI_COMM_FAILURE_Question = new DFcgMessage("GUI_COMM_FAILURE_Question");

  // This section is for DOM messages.

  public final static DFcgMessage DSI_DOM_MACHINE_LABEL = new DFcgMessage("DSI_DOM_MACHINE_LABEL");
  public final static DFcgMessage DSI_DOM_DATADIR_LABEL = new DFcgMessage("DSI_DOM_DATADIR_LABEL");
  public final static DFcgMessage DSI_DOM_DBRESTORE_LABEL = new DFcgMessage("DSI_DOM_DBRESTORE_LABEL");
  public final static DFcgMessage DSI_DOM_DBACTIVATE_LABEL = new DFcgMessage("DSI_DOM_DBACTIVATE_LABEL");
  public final static DFcgMessage DSI_DOM_DBACTIVATE_OTHER_LABEL = new DFcgMessage("DSI_DOM_DBACTIVATE_OTHER_LABEL");
  public final static DFcgMessage DSI_DOM_ACTIVATE_Complete = new DFcgMessage("DSI_DOM_ACTIVATE_Complete");
  public final static DFcgMessage DSI_DOM_NoDbsToActivate = new DFcgMessage("DSI_DOM_NoDbsToActivate");
  /**
   * The DSI_OBJINFO_TYPE_DOM entries are distinct from the DSI_DOM entries with similar endings.
   * For example, DSI_OBJINFO_TYPE_DOM_SERVER and DSI_DOM_SERVER are two different constants with
   * two different key strings.
   */
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_MACHINE = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_MACHINE");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_SERVER = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_SERVER");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_DATADIR = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_DATADIR");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_DIR = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_DIR");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_DB = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_DB");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_LOG = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_LOG");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_RESTORE = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_RESTORE");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_RESTORELOG = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_RESTORELOG");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_ACTIVATE = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_ACTIVATE");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_NODE = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_NODE");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_ACTIVATE_OTHER = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_ACTIVATE_OTHER");
  public final static DFcgMessage DSI_DOM_INACTIVATELOG_Complete = new DFcgMessage("DSI_DOM_INACTIVATELOG_Complete");
  public final static DFcgMessage DSI_DOM_NoLogsToInactivate = new DFcgMessage("DSI_DOM_NoLogsToInactivate");
  public final static DFcgMessage DSI_DOM_ARCHIVELOG_Complete = new DFcgMessage("DSI_DOM_ARCHIVELOG_Complete");
  public final static DFcgMessage DSI_DOM_OBJECTS_ACTIVATED = new DFcgMessage("DSI_DOM_OBJECTS_ACTIVATED");
  public final static DFcgMessage DSI_DOM_OBJECTS_INACTIVATED = new DFcgMessage("DSI_DOM_OBJECTS_INACTIVATED");
  /**
   * Each line constructs its own DFcgMessage. Even if two entries were given the same key string,
   * they would still be two distinct objects, and an identity comparison between them would be
   * false.
   */
  public final static DFcgMessage DSI_DOM_SERVER = new DFcgMessage("DSI_DOM_SERVER");
  public final static DFcgMessage DSI_DOM_DB_LOGGED = new DFcgMessage("DSI_DOM_DB_LOGGED");
  public final static DFcgMessage DSI_DOM_VERSION = new DFcgMessage("DSI_DOM_VERSION");
  public final static DFcgMessage DSI_DOM_BUILD = new DFcgMessage("DSI_DOM_BUILD");
  public final static DFcgMessage DSI_DOM_TXN_LOGGING = new DFcgMessage("DSI_DOM_TXN_LOGGING");
  public final static DFcgMessage DSI_DOM_TXN_LOGGING_ARCHIVAL = new DFcgMessage("DSI_DOM_TXN_LOGGING_ARCHIVAL");
  public final static DFcgMessage DSI_DOM_TXN_LOGGING_LINEAR = new DFcgMessage("DSI_DOM_TXN_LOGGING_LINEAR");
  public final static DFcgMessage DSI_DOM_TXN_LOGGING_CIRCULAR = new DFcgMessage("DSI_DOM_TXN_LOGGING_CIRCULAR");
  public final static DFcgMessage DSI_DOM_TXN_NO_LOGGING = new DFcgMessage("DSI_DOM_TXN_NO_LOGGING");
  /**
   * This key sits in the DOM section but does not start with DSI_DOM. A search on that prefix
   * alone will miss it.
   */
  public final static DFcgMessage DSI_PIT_USE_IT_DOM = new DFcgMessage("DSI_PIT_USE_IT_DOM");

  /**
   * This group continues the DOM section after a blank line. The blank line carries no meaning,
   * and these keys belong to the same DSI_DOM family as those above.
   */
  public final static DFcgMessage DSI_DOM_TXN_LOGGING_ID = new DFcgMessage("DSI_DOM_TXN_LOGGING_ID");
  public final static DFcgMessage DSI_DOM_ACTIVATE_BUTTON = new DFcgMessage("DSI_DOM_ACTIVATE_BUTTON");
  public final static DFcgMessage DSI_DOM_ACTIVATEDB = new DFcgMessage("DSI_DOM_ACTIVATEDB");
  public final static DFcgMessage DSI_DOM_APPLYLOG = new DFcgMessage("DSI_DOM_APPLYLOG");
  public final static DFcgMessage DSI_DOM_RESTLOG_LABEL = new DFcgMessage("DSI_DOM_RESTLOG_LABEL");
  public final static DFcgMessage DSI_DOM_ARCHLOG_BUTTON = new DFcgMessage("DSI_DOM_ARCHLOG_BUTTON");
  public final static DFcgMessage DSI_DOM_INACTIVATELOG_BUTTON = new DFcgMessage("DSI_DOM_INACTIVATELOG_BUTTON");
  public final static DFcgMessage DSI_OS_LABEL = new DFcgMessage("DSI_OS_LABEL");

  ///////////////////////////////////////////////////////////////////////////
  // This section is for web messages.
  ///////////////////////////////////////////////////////////////////////////

  public final static DFcgMessage DSW_MENU_FILE = new DFcgMessage("DSW_MENU_FILE");
  /**
   * Interface fields are implicitly public, static and final, so the modifiers written on each
   * line add nothing. Any class that implements this interface can use these names unqualified. A
   * field of the same name declared in such a class hides the one here.
   */
  public final static DFcgMessage DSW_MENU_FILE_CONNECTION_INFO = new DFcgMessage("DSW_MENU_FILE_CONNECTION_INFO");
  public final static DFcgMessage DSW_MENU_EDIT = new DFcgMessage("DSW_MENU_EDIT");
  public final static DFcgMessage DSW_MENU_EDIT_SELECT = new DFcgMessage("DSW_MENU_EDIT_SELECT");
  public final static DFcgMessage DSW_MENU_EDIT_DESELECT = new DFcgMessage("DSW_MENU_EDIT_DESELECT");
  public final static DFcgMessage DSW_MENU_EDIT_BSLOC = new DFcgMessage("DSW_MENU_EDIT_BSLOC");
  public final static DFcgMessage DSW_MENU_EDIT_INCLUDE_ITEM = new DFcgMessage("DSW_MENU_EDIT_INCLUDE_ITEM");
  public final static DFcgMessage DSW_MENU_EDIT_EXCLUDE_ITEM = new DFcgMessage("DSW_MENU_EDIT_EXCLUDE_ITEM");

  /**
   * ADSM appears in these key names as given. The key strings must stay exactly as written,
   * including case, for the entries to keep matching their field names.
   */
  public final static DFcgMessage DSW_MENU_ADSM = new DFcgMessage("DSW_MENU_ADSM");
  public final static DFcgMessage DSW_MENU_ADSM_BACKUP = new DFcgMessage("DSW_MENU_ADSM_BACKUP");
  public final static DFcgMessage DSW_MENU_ADSM_RESTORE = new DFcgMessage("DSW_MENU_ADSM_RESTORE");
  public final static DFcgMessage DSW_MENU_ADSM_RESTART_RESTORE = new DFcgMessage("DSW_MENU_ADSM_RESTART_RESTORE");
  public final static DFcgMessage DSW_MENU_ADSM_ARCHIVE = new DFcgMessage("DSW_MENU_ADSM_ARCHIVE");
  public final static DFcgMessage DSW_MENU_ADSM_RETRIEVE = new DFcgMessage("DSW_MENU_ADSM_RETRIEVE");
  public final static DFcgMessage DSW_MENU_ADSM_BACKUP_DOMAIN = new DFcgMessage("DSW_MENU_ADSM_BACKUP_DOMAIN");

  public final static DFcgMessage DSW_MENU_UTILITIES = new DFcgMessage("DSW_MENU_UTILITIES");
  public final static DFcgMessage DSW_MENU_UTILS_CHANGE_PASSWORD = new DFcgMessage("DSW_MENU_UTILS_CHANGE_PASSWORD");
  public final static DFcgMessage DSW_MENU_UTILS_NODE_ACCESS_LIST = new DFcgMessage("DSW_MENU_UTILS_NODE_ACCESS_LIST");
  public final static DFcgMessage DSW_MENU_UTILS_ANOTHER_USER = new DFcgMessage("DSW_MENU_UTILS_ANOTHER_USER");
  public final static DFcgMessage DSW_MENU_UTILS_VIEW_POLICY = new DFcgMessage("DSW_MENU_UTILS_VIEW_POLICY");
  public final static DFcgMessage DSW_MENU_UTILS_DELETE_ARCHIVE = new DFcgMessage("DSW_MENU_UTILS_DELETE_ARCHIVE");
  public final static DFcgMessage DSW_MENU_UTILS_DELETE_DATA = new DFcgMessage("DSW_MENU_UTILS_DELETE_DATA");

  public final static DFcgMessage DSW_MENU_VIEW = new DFcgMessage("DSW_MENU_VIEW");
  /**
   * The two display keys differ only in ACTIVEINACTIVE_FILES versus ACTIVEFILESONLY. Take care not
   * to swap them when wiring menu items, since nothing in these declarations ties either key to a
   * particular menu position.
   */
  public final static DFcgMessage DSW_MENU_VIEW_DISPLAY_ACTIVEINACTIVE_FILES = new DFcgMessage("DSW_MENU_VIEW_DISPLAY_ACTIVEINACTIVE_FILES");
  public final static DFcgMessage DSW_MENU_VIEW_DISPLAY_ACTIVEFILESONLY = new DFcgMessage("DSW_MENU_VIEW_DISPLAY_ACTIVEFILESONLY");
  public final static DFcgMessage DSW_MENU_VIEW_FILE_DETAILS = new DFcgMessage("DSW_MENU_VIEW_FILE_DETAILS");
  public final static DFcgMessage DSW_MENU_VIEW_EXPAND = new DFcgMessage("DSW_MENU_VIEW_EXPAND");
  public final static DFcgMessage DSW_MENU_VIEW_EXPAND_ENTIRE = new DFcgMessage("DSW_MENU_VIEW_EXPAND_ENTIRE");
  public final static DFcgMessage DSW_MENU_VIEW_COLLAPSE = new DFcgMessage("DSW_MENU_VIEW_COLLAPSE");
  public final static DFcgMessage DSW_MENU_VIEW_COLLAPSE_ENTIRE = new DFcgMessage("DSW_MENU_VIEW_COLLAPSE_ENTIRE");

  public final static DFcgMessage DSW_MENU_HELP_INTERNET_RESOURCES = new DFcgMessage("DSW_MENU_HELP_INTERNET_RESOURCES");
  public final static DFcgMessage DSW_MENU_HELP_PROD_URL = new DFcgMessage("DSW_MENU_HELP_PROD_URL");
  public final static DFcgMessage DSW_MENU_HELP_PROD_TECH_SUPPORT_URL = new DFcgMessage("DSW_MENU_HELP_PROD_TECH_SUPPORT_URL");
  public final static DFcgMessage DSW_MENU_HELP_BRAND_URL = new DFcgMessage("DSW_MENU_HELP_BRAND_URL");
  public final static DFcgMessage DSW_MENU_HELP_REDBOOKS_URL = new DFcgMessage("DSW_MENU_HELP_REDBOOKS_URL");
  public final static DFcgMessage DSW_MENU_HELP_README = new DFcgMessage("DSW_MENU_HELP_README");
  public final static DFcgMessage DSW_MENU_HELP_BOOKS = new DFcgMessage("DSW_MENU_HELP_BOOKS");
  public final static DFcgMessage DSW_MENU_HELP = new DFcgMessage("DSW_MENU_HELP");
  public final static DFcgMessage DSW_MENU_HELP_TOPICS = new DFcgMessage("DSW_MENU_HELP_TOPICS");
  public final static DFcgMessage DSW_MENU_HELP_GET_STARTED = new DFcgMessage("DSW_MENU_HELP_GET_STARTED");

  public final static DFcgMessage DSW_STATUS_INTERNET_RESOURCES = new DFcgMessage("DSW_STATUS_INTERNET_RESOURCES");
  public final static DFcgMessage DSW_MENU_ABOUT_ADSM = new DFcgMessage("DSW_MENU_ABOUT_ADSM");

  public final static DFcgMessage DSW_MENU_ADSM_BACKUP_DOMAIN_IMAGE = new DFcgMessage("DSW_MENU_ADSM_BACKUP_DOMAIN_IMAGE");
  public final static DFcgMessage DSW_MENU_UTILS_ASRDISKETTE = new DFcgMessage("DSW_MENU_UTILS_ASRDISKETTE");
  public final static DFcgMessage DSW_CREATE_ASRDISKETTE = new DFcgMessage("DSW_CREATE_ASRDISKETTE");
  public final static DFcgMessage DSW_CREATE_ASRDISKETTE_TITLE = new DFcgMessage("DSW_CREATE_ASRDISKETTE_TITLE");
  /**
   * These keys carry the DSI prefix although they are declared in the web section. The prefix is
   * part of the key string and the section headings only group the declarations. Moving an entry
   * to another section changes its position and nothing else.
   */
  public final static DFcgMessage DSI_DISKINFO_SERIAL = new DFcgMessage("DSI_DISKINFO_SERIAL");
  public final static DFcgMessage DSI_DISKINFO_LUN = new DFcgMessage("DSI_DISKINFO_LUN");
  public final static DFcgMessage DSI_DISKINFO_EXPLAIN = new DFcgMessage("DSI_DISKINFO_EXPLAIN");

  public final static DFcgMessage DSW_MENU_UTILS_ADVANCED = new DFcgMessage("DSW_MENU_UTILS_ADVANCED");
  /**
   * This key has the DSJ prefix inside the web section. As above, the key string is what
   * distinguishes it, not where it is declared.
   */
  public final static DFcgMessage DSJ_VIEWDISKINFO_NOT_SUPPORTED = new DFcgMessage("DSJ_VIEWDISKINFO_NOT_SUPPORTED");
  public final static DFcgMessage DSI_COLDNT_ACQUIRE_SERIAL = new DFcgMessage("DSI_COLDNT_ACQUIRE_SERIAL");
  public final static DFcgMessage DSW_MENU_UTILS_QRY_DISKINFO = new DFcgMessage("DSW_MENU_UTILS_QRY_DISKINFO");
  public final static DFcgMessage DSI_DISKINFO_DIALOG = new DFcgMessage("DSI_DISKINFO_DIALOG");
  public final static DFcgMessage DSI_DISKINFO_DISKNAME = new DFcgMessage("DSI_DISKINFO_DISKNAME");

  /**
   * These status keys line up with the DSW_MENU_HELP URL keys, but their names do not follow one
   * pattern. The books entry is DSW_STATUS_BOOKS_URL while its menu counterpart is
   * DSW_MENU_HELP_BOOKS. Pairing the two lists by name alone fails on that entry, so match them by
   * hand.
   */
  public final static DFcgMessage DSW_STATUS_PROD_URL = new DFcgMessage("DSW_STATUS_PROD_URL");
  public final static DFcgMessage DSW_STATUS_PROD_TECH_SUPPORT_URL = new DFcgMessage("DSW_STATUS_PROD_TECH_SUPPORT_URL");
  public final static DFcgMessage DSW_STATUS_BRAND_URL = new DFcgMessage("DSW_STATUS_BRAND_URL");
  public final static DFcgMessage DSW_STATUS_README = new DFcgMessage("DSW_STATUS_README");
  public final static DFcgMessage DSW_STATUS_REDBOOKS_URL = new DFcgMessage("DSW_STATUS_REDBOOKS_URL");
  public final static DFcgMessage DSW_STATUS_BOOKS_URL = new DFcgMessage("DSW_STATUS_BOOKS_URL");

  public final static DFcgMessage DSW_MENU_UTILS_DPESSDB2 = new DFcgMessage("DSW_MENU_UTILS_DPESSDB2");
  public final static DFcgMessage DSW_MENU_UTILS_CFGWIZ = new DFcgMessage("DSW_MENU_UTILS_CFGWIZ");

  ///////////////////////////////////////////////////////////////////////////
  // This section is for Java version of ADSM messages.
  ///////////////////////////////////////////////////////////////////////////

  public final static DFcgMessage DSM_MENU_HELP_INTERNET_RESOURCES = new DFcgMessage("DSM_MENU_HELP_INTERNET_RESOURCES");
  /**
   * This block repeats the DSW_MENU_HELP URL, readme and books keys with a DSM prefix. Each DSW
   * and DSM pair is two separate constants with different key strings, so editing one leaves its
   * counterpart unchanged. DSW_MENU_HELP, DSW_MENU_HELP_TOPICS and DSW_MENU_HELP_GET_STARTED have
   * no DSM counterpart here.
   */
  public final static DFcgMessage DSM_MENU_HELP_PROD_URL = new DFcgMessage("DSM_MENU_HELP_PROD_URL");
  public final static DFcgMessage DSM_MENU_HELP_PROD_TECH_SUPPORT_URL = new DFcgMessage("DSM_MENU_HELP_PROD_TECH_SUPPORT_URL");
  public final static DFcgMessage DSM_MENU_HELP_BRAND_URL = new DFcgMessage("DSM_MENU_HELP_BRAND_URL");
  public final static DFcgMessage DSM_MENU_HELP_REDBOOKS_URL = new DFcgMessage("DSM_MENU_HELP_REDBOOKS_URL");
  public final static DFcgMessage DSM_MENU_HELP_README = new DFcgMessage("DSM_MENU_HELP_README");
  public final static DFcgMessage DSM_MENU_HELP_BOOKS = new DFcgMessage("DSM_MENU_HELP_BOOKS");

  // Strings for the ESSDB2 configuration wizard - Begin
  public final static DFcgMessage DSI_ESSDB2CFGWIZ_TITLE = new DFcgMessage("DSI_ESSDB2CFGWIZ_TITLE");
  /**
   * The wizard's keys use three different prefixes: DSI_ESSDB2, DSI_PREFER_CFGWIZ and
   * DSI_GENERIC_CFGWIZ. The Begin and End markers, not a shared prefix, mark which entries belong
   * to the wizard. New wizard keys go between those markers.
   */
  public final static DFcgMessage DSI_PREFER_CFGWIZ_ERROR_BETWEEN = new DFcgMessage("DSI_PREFER_CFGWIZ_ERROR_BETWEEN");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_NOT_LENGTH_MORE = new DFcgMessage("DSI_PREFER_CFGWIZ_NOT_LENGTH_MORE");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_REQUIRED = new DFcgMessage("DSI_PREFER_CFGWIZ_REQUIRED");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_CHAR_ERROR_BETWEEN = new DFcgMessage("DSI_PREFER_CFGWIZ_CHAR_ERROR_BETWEEN");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_NOT_MORE = new DFcgMessage("DSI_PREFER_CFGWIZ_NOT_MORE");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_AT_LEAST = new DFcgMessage("DSI_PREFER_CFGWIZ_AT_LEAST");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_LENGTH_AT_LEAST = new DFcgMessage("DSI_PREFER_CFGWIZ_LENGTH_AT_LEAST");
  public final static DFcgMessage DSI_ESSDB2_CFGWIZ_NOT_SUPPORTED = new DFcgMessage("DSI_ESSDB2_CFGWIZ_NOT_SUPPORTED");
  public final static DFcgMessage DSI_GENERIC_CFGWIZ_COMPLETED = new DFcgMessage("DSI_GENERIC_CFGWIZ_COMPLETED");
  public final static DFcgMessage DSI_ESSDB2_NOT_DETECTED = new DFcgMessage("DSI_ESSDB2_NOT_DETECTED");
  public final static DFcgMessage DSI_GENERIC_CFGWIZ_CANCEL = new DFcgMessage("DSI_GENERIC_CFGWIZ_CANCEL");
  // Strings for the ESSDB2 configuration wizard - End

  // Language string
  public final static DFcgMessage DSJ_LANGUAGE_ID = new DFcgMessage("DSJ_LANGUAGE_ID");


  // Help base string
  public final static DFcgMessage DSJ_HELPBASE = new DFcgMessage("DSJ_HELPBASE");

  // Object attribute strings
  public final static DFcgMessage DSJ_OBJINFO_ATTRIB_COMPRESSED = new DFcgMessage("DSJ_OBJINFO_ATTRIB_COMPRESSED");
  /**
   * These object attribute keys use the DSJ prefix, while the object information extras further
   * down use DSO. The two groups are separate key families despite the similar names.
   */
  public final static DFcgMessage DSJ_OBJINFO_ATTRIB_ENCRYPTED = new DFcgMessage("DSJ_OBJINFO_ATTRIB_ENCRYPTED");


  public final static DFcgMessage DSW_TSM_HOMEPAGE = new DFcgMessage("DSW_TSM_HOMEPAGE"); // TSM home page
  public final static DFcgMessage DSW_TECHSUPT_HOMEPAGE = new DFcgMessage("DSW_TECHSUPT_HOMEPAGE"); // Technical Support home page
  public final static DFcgMessage DSW_TIVOLI_HOMEPAGE = new DFcgMessage("DSW_TIVOLI_HOMEPAGE"); // Tivoli home page
  public final static DFcgMessage DSW_TSMPUBS_HOMEPAGE = new DFcgMessage("DSW_TSMPUBS_HOMEPAGE"); // TSM publications home page
  public final static DFcgMessage DSW_REDBOOKS_HOMEPAGE = new DFcgMessage("DSW_REDBOOKS_HOMEPAGE"); // Redbooks home page

  // This section is for the file chooser dialog.
  public final static DFcgMessage DSI_FILECHOOSER_FILESTYPE = new DFcgMessage("DSI_FILECHOOSER_FILESTYPE");
  public final static DFcgMessage DSI_FILECHOOSER_LOOKIN = new DFcgMessage("DSI_FILECHOOSER_LOOKIN");
  public final static DFcgMessage DSI_FILECHOOSER_LIST = new DFcgMessage("DSI_FILECHOOSER_LIST");
  public final static DFcgMessage DSI_FILECHOOSER_NEWFOLDER = new DFcgMessage("DSI_FILECHOOSER_NEWFOLDER");
  public final static DFcgMessage DSI_FILECHOOSER_HOME = new DFcgMessage("DSI_FILECHOOSER_HOME");

  // This section is for Extra info for Object Information dialog box.
  public final static DFcgMessage DSO_OBJINFO_EASIZE = new DFcgMessage("DSO_OBJINFO_EASIZE");
  public final static DFcgMessage DSO_OBJINFO_ACLSIZE = new DFcgMessage("DSO_OBJINFO_ACLSIZE");
  public final static DFcgMessage DSO_OBJINFO_LAST_ACCESS = new DFcgMessage("DSO_OBJINFO_LAST_ACCESS");
  public final static DFcgMessage DSO_OBJINFO_LAST_CHANGED = new DFcgMessage("DSO_OBJINFO_LAST_CHANGED");
  public final static DFcgMessage DSO_OBJINFO_ALLOC_SIZE = new DFcgMessage("DSO_OBJINFO_ALLOC_SIZE");

  // This section is for JavaGUI Applet
  public final static DFcgMessage DSJ_REGISTRY_MACHINE_HIVE = new DFcgMessage("DSJ_REGISTRY_MACHINE_HIVE");
  /**
   * The two registry hive keys sit in the applet section alongside the menu keys. Their grouping
   * here does not link them to any particular menu entry.
   */
  public final static DFcgMessage DSJ_REGISTRY_USERS_HIVE = new DFcgMessage("DSJ_REGISTRY_USERS_HIVE");
  public final static DFcgMessage DSJ_APPLET_PREF_TITLE = new DFcgMessage("DSJ_APPLET_PREF_TITLE");
  public final static DFcgMessage DSJ_MENU_EDIT_APPLET_PREF = new DFcgMessage("DSJ_MENU_EDIT_APPLET_PREF");
  public final static DFcgMessage DSJ_MENU_EDIT_CLIENT_PREF = new DFcgMessage("DSJ_MENU_EDIT_CLIENT_PREF");
  public final static DFcgMessage DSJ_MENU_EDIT_JAVA_DIAGNOSTIC = new DFcgMessage("DSJ_MENU_EDIT_JAVA_DIAGNOSTIC");
  public final static DFcgMessage DSJ_MENU_FILE_JAVAGUI_EXIT = new DFcgMessage("DSJ_MENU_FILE_JAVAGUI_EXIT");

  /**
   * This DSI key follows the JavaGUI applet section without a heading of its own. It is a separate
   * constant like every other entry, and its placement has no effect on its key.
   */
  public final static DFcgMessage DSI_IE_INFILES_BORDER_ARC = new DFcgMessage("DSI_IE_INFILES_BORDER_ARC");

    /**
     * Each field passes its own name, spelled exactly the same, as the key string. The string
     * literal is what DFcgMessage receives. Renaming only the field leaves the key as it was, and
     * editing only the string changes the key while the field name stays. The $NON-NLS-1$ marker
     * tells the Eclipse string-externalization tooling not to flag the first literal on the line
     * for translation, since the key itself is not display text.
     */
    public final static DFcgMessage DSI_IE_EXFILES_BORDER_ARC = new DFcgMessage("DSI_IE_EXFILES_BORDER_ARC"); //$NON-NLS-1$
    /**
     * Interface fields are implicitly public, static and final. Any class that implements this
     * interface can name these constants without qualification. Code in the same package or
     * elsewhere uses the DFcgNLSMsgs prefix.
     */
    public final static DFcgMessage DSJ_HUB_BACKUP_BUTTON      = new DFcgMessage("DSJ_HUB_BACKUP_BUTTON"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_ARCHIVE_BUTTON     = new DFcgMessage("DSJ_HUB_ARCHIVE_BUTTON"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_RESTORE_BUTTON     = new DFcgMessage("DSJ_HUB_RESTORE_BUTTON"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_RETRIEVE_BUTTON    = new DFcgMessage("DSJ_HUB_RETRIEVE_BUTTON"); //$NON-NLS-1$
    /**
     * These initializers create objects, so none of the fields is a compile-time constant. The
     * first access to any one of them initializes the interface. That builds every DFcgMessage
     * listed here at once, and each field then holds that single instance for the life of its
     * class loader.
     */
    public final static DFcgMessage DSJ_HUB_WELCOME            = new DFcgMessage("DSJ_HUB_WELCOME"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_BACKUP_HEADER      = new DFcgMessage("DSJ_HUB_BACKUP_HEADER"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_BACKUP_TEXT        = new DFcgMessage("DSJ_HUB_BACKUP_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_ARCHIVE_HEADER     = new DFcgMessage("DSJ_HUB_ARCHIVE_HEADER"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_ARCHIVE_TEXT       = new DFcgMessage("DSJ_HUB_ARCHIVE_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_BACKUP_BUTTON_TEXT = new DFcgMessage("DSJ_HUB_BACKUP_BUTTON_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_RESTORE_BUTTON_TEXT  = new DFcgMessage("DSJ_HUB_RESTORE_BUTTON_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_ARCHIVE_BUTTON_TEXT  = new DFcgMessage("DSJ_HUB_ARCHIVE_BUTTON_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_RETRIEVE_BUTTON_TEXT = new DFcgMessage("DSJ_HUB_RETRIEVE_BUTTON_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_BACKOPTIONS_NTSECURITY_CHECK = new DFcgMessage("DSJ_BACKOPTIONS_NTSECURITY_CHECK"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_RESTOPTIONS_NTSECURITY_CHECK = new DFcgMessage("DSJ_RESTOPTIONS_NTSECURITY_CHECK"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_ARCHDESCR_OK           = new DFcgMessage("DSJ_ARCHDESCR_OK"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CHGPASS_USERID         = new DFcgMessage("DSJ_CHGPASS_USERID"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_LOGIN_USERID           = new DFcgMessage("DSJ_LOGIN_USERID"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_PASSWORD_USERID        = new DFcgMessage("DSJ_PASSWORD_USERID"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONNECTION_TITLE       = new DFcgMessage("DSJ_CONNECTION_TITLE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_CLIENT_USER_ID    = new DFcgMessage("DSJ_CONN_CLIENT_USER_ID"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_CLIENT_IP_ADDR    = new DFcgMessage("DSJ_CONN_CLIENT_IP_ADDR"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_CLIENT_NODE_NAME  = new DFcgMessage("DSJ_CONN_CLIENT_NODE_NAME"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_CLIENT_TYPE       = new DFcgMessage("DSJ_CONN_CLIENT_TYPE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_CLIENT_VERSION    = new DFcgMessage("DSJ_CONN_CLIENT_VERSION"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTHORITY_LEVEL   = new DFcgMessage("DSJ_CONN_AUTHORITY_LEVEL"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTH_SYSTEM       = new DFcgMessage("DSJ_CONN_AUTH_SYSTEM"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTH_POLICY       = new DFcgMessage("DSJ_CONN_AUTH_POLICY"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTH_OWNER        = new DFcgMessage("DSJ_CONN_AUTH_OWNER"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTH_ACCESS       = new DFcgMessage("DSJ_CONN_AUTH_ACCESS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTH_NONE         = new DFcgMessage("DSJ_CONN_AUTH_NONE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_NOTE       = new DFcgMessage("DSJ_APPLET_PREF_NOTE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_TRACEFLAGS = new DFcgMessage("DSJ_APPLET_PREF_TRACEFLAGS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_ENABLE_TRACEFLAGS = new DFcgMessage("DSJ_APPLET_PREF_ENABLE_TRACEFLAGS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_ENTER_TRACEFLAGS  = new DFcgMessage("DSJ_APPLET_PREF_ENTER_TRACEFLAGS"); //$NON-NLS-1$
    public final static DFcgMessage DSI_FILECHOOSER_FILEFILTER_ALL    = new DFcgMessage("DSI_FILECHOOSER_FILEFILTER_ALL"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_OK_BUTTON         = new DFcgMessage("DSJ_APPLET_PREF_OK_BUTTON"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_CANCEL_BUTTON = new DFcgMessage("DSJ_APPLET_PREF_CANCEL_BUTTON"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_TRACE_NOTE    = new DFcgMessage("DSJ_APPLET_PREF_TRACE_NOTE"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_INDIRS_BORDER = new DFcgMessage("DSI_IE_INDIRS_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXDIRS_BORDER = new DFcgMessage("DSI_IE_EXDIRS_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_INCLUDE_DIRS = new DFcgMessage("DSI_IE_INCLUDE_DIRS"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXCLUDE_DIRS = new DFcgMessage("DSI_IE_EXCLUDE_DIRS"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_WRITE_PROMPT = new DFcgMessage("DSI_IE_WRITE_PROMPT"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_PREVIEW = new DFcgMessage("DSI_IE_PREVIEW"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_INCLUDE_FILES = new DFcgMessage("DSI_IE_INCLUDE_FILES"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BACKUPSET_FILEFILTER = new DFcgMessage("DSI_BACKUPSET_FILEFILTER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_INFILES_BORDER = new DFcgMessage("DSI_IE_INFILES_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_INCLUDE_SUBDIR = new DFcgMessage("DSI_IE_INCLUDE_SUBDIR"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXCLUDE_FILES = new DFcgMessage("DSI_IE_EXCLUDE_FILES"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXCLUDE_ALLDIR = new DFcgMessage("DSI_IE_EXCLUDE_ALLDIR"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXFILES_BORDER = new DFcgMessage("DSI_IE_EXFILES_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXCLUDE_SUBDIR = new DFcgMessage("DSI_IE_EXCLUDE_SUBDIR"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_EDIT_SELECT       = new DFcgMessage("DSJ_EDIT_SELECT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_EDIT_DESELECT     = new DFcgMessage("DSJ_EDIT_DESELECT"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_ONE_FILE = new DFcgMessage("DSI_IE_ONE_FILE"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_FILES_EXT = new DFcgMessage("DSI_IE_FILES_EXT"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_MATCHING_FILES = new DFcgMessage("DSI_IE_MATCHING_FILES"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_ENTER_PATTERN = new DFcgMessage("DSI_IE_ENTER_PATTERN"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_DIR_BORDER = new DFcgMessage("DSI_IE_DIR_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_ONE_DIR = new DFcgMessage("DSI_IE_ONE_DIR"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_SEL_DIR = new DFcgMessage("DSI_IE_SEL_DIR"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_ALL_DIRS = new DFcgMessage("DSI_IE_ALL_DIRS"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_FS_BORDER = new DFcgMessage("DSI_IE_FS_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_ALL_FS = new DFcgMessage("DSI_IE_ALL_FS"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_SEL_FS = new DFcgMessage("DSI_IE_SEL_FS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_VIEW_DISPLAYACTIVEINACTIVEFILES = new DFcgMessage("DSJ_VIEW_DISPLAYACTIVEINACTIVEFILES"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_VIEW_DISPLAYACTIVEFILESONLY = new DFcgMessage("DSJ_VIEW_DISPLAYACTIVEFILESONLY"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_VIEW_FILEDETAILS     = new DFcgMessage("DSJ_VIEW_FILEDETAILS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_DOS = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_DOS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_MAC = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_MAC"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_NFS = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_NFS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_FTAM = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_FTAM"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_LONG = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_LONG"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_BINDERY = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_BINDERY"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_ROOT = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_ROOT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_NDS = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_NDS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_SSINFO = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_SSINFO"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_SCHEMA = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_SCHEMA"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_KIND_NODE   = new DFcgMessage("DSJ_OBJINFO_KIND_NODE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE   = new DFcgMessage("DSJ_OBJINFO_NAMESPACE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_SHORT_NAME  = new DFcgMessage("DSJ_OBJINFO_SHORT_NAME"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_ARCOPT_SYMLINKS = new DFcgMessage("DSJ_ARCOPT_SYMLINKS");      //$NON-NLS-1$

    public final static DFcgMessage DSJ_MENU_VIEW_TASK_LIST         = new DFcgMessage("DSJ_MENU_VIEW_TASK_LIST");      //$NON-NLS-1$

    /**
     * The system-object keys are split between this block and the CLI_SYSOBJ block further down.
     * When searching for one, check both places.
     */
    public final static DFcgMessage CLI_SYSOBJ_EVENT_LOG            = new DFcgMessage("CLI_SYSOBJ_EVENT_LOG");      //$NON-NLS-1$
    public final static DFcgMessage CLI_SYSOBJ_RSM_DB               = new DFcgMessage("CLI_SYSOBJ_RSM_DB");         //$NON-NLS-1$
    public final static DFcgMessage CLI_SYSOBJ_WMI                  = new DFcgMessage("CLI_SYSOBJ_WMI");
    /**
     * These two WMIDB keys sit here, not under the "Conn - Dlg" and "ObjInfoDlg" headings where
     * the other DSI_CONN_FS and DSI_OBJINFO_TYPE keys are grouped.
     */
    public final static DFcgMessage DSI_OBJINFO_TYPE_WMIDB          = new DFcgMessage("DSI_OBJINFO_TYPE_WMIDB"); //$NON-NLS-1$
    public final static DFcgMessage DSI_CONN_FS_WMIDB               = new DFcgMessage("DSI_CONN_FS_WMIDB"); //$NON-NLS-1$


    public final static DFcgMessage DSI_BACKDEL_TITLE            = new DFcgMessage("DSI_BACKDEL_TITLE");      //$NON-NLS-1$
    public final static DFcgMessage DSW_MENU_UTILS_DELETE_BACKUP = new DFcgMessage("DSW_MENU_UTILS_DELETE_BACKUP");     //$NON-NLS-1$
    /**
     * The key keeps the mixed case of the field name. Java string comparison is case sensitive, so
     * DSI_BackDel_Question and an all-capitals form would be two different keys.
     */
    public final static DFcgMessage DSI_BackDel_Question         = new DFcgMessage("DSI_BackDel_Question"); //$NON-NLS-1$

	/**
	 * Lines from here on are indented with tabs instead of spaces. That has no effect on the
	 * constants themselves.
	 */
	public final static DFcgMessage CLI_SYSOBJ_SYSTEMSTATE 		   = new DFcgMessage("CLI_SYSOBJ_SYSTEMSTATE"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_SYSTEMSERVICES 	   = new DFcgMessage("CLI_SYSOBJ_SYSTEMSERVICES"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SystemWriter_Excluded 	   = new DFcgMessage("CLI_SystemWriter_Excluded"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SystemWriter_Not_Valid 	   = new DFcgMessage("CLI_SystemWriter_Not_Valid"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_ASR				   = new DFcgMessage("CLI_SYSOBJ_ASR"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_GROUPLIST		   = new DFcgMessage("CLI_SYSOBJ_GROUPLIST"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_BIT_SERVICE		   = new DFcgMessage("CLI_SYSOBJ_BIT_SERVICE"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_DHCP_DB			   = new DFcgMessage("CLI_SYSOBJ_DHCP_DB"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_RSS_DB			   = new DFcgMessage("CLI_SYSOBJ_RSS_DB"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_TLS_DB			   = new DFcgMessage("CLI_SYSOBJ_TLS_DB"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_IIS_DB			   = new DFcgMessage("CLI_SYSOBJ_IIS_DB"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_WINS_DB			   = new DFcgMessage("CLI_SYSOBJ_WINS_DB"); //$NON-NLS-1$
    public final static DFcgMessage DSI_ACTIVE_TITLE_BACKDELETE  = new DFcgMessage("DSI_ACTIVE_TITLE_BACKDELETE"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BackDel_Complete          = new DFcgMessage("DSI_BackDel_Complete"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BackDel_Stopped           = new DFcgMessage("DSI_BackDel_Stopped"); //$NON-NLS-1$

    // Messages for RegistryInfo
    public final static DFcgMessage dsmEvent_Save_RegistryKey_Failed       = new DFcgMessage("dsmEvent_Save_RegistryKey_Failed");       //$NON-NLS-1$
    /**
     * This key and the one above it begin in lower case, and the literal repeats that exactly.
     * Changing the case in the string gives a different key.
     */
    public final static DFcgMessage dsmEvent_Message_Too_Long               = new DFcgMessage("dsmEvent_Message_Too_Long");             //$NON-NLS-1$





    public final static DFcgMessage DSI_BackChoice_Org_Incr    = new DFcgMessage("DSI_BackChoice_Org_Incr"); //$NON-NLS-1$
    public final static DFcgMessage DSI_ACCUSER_DEFAULTNODE    = new DFcgMessage("DSI_ACCUSER_DEFAULTNODE"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BackChoice_Incr        = new DFcgMessage("DSI_BackChoice_Incr"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BackChoice_PartIncr    = new DFcgMessage("DSI_BackChoice_PartIncr"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BackChoice_Selective   = new DFcgMessage("DSI_BackChoice_Selective"); //$NON-NLS-1$

    public final static DFcgMessage DSI_ACTIVITY               = new DFcgMessage("DSI_ACTIVITY"); //$NON-NLS-1$
    public final static DFcgMessage DSI_ArchiveMCMenuItem      = new DFcgMessage("DSI_ArchiveMCMenuItem"); //$NON-NLS-1$
	public final static DFcgMessage DSI_BackChoice_Image       = new DFcgMessage("DSI_BackChoice_Image"); //$NON-NLS-1$
	public final static DFcgMessage DSI_ARCHIVE_ARCHIVE        = new DFcgMessage("DSI_ARCHIVE_ARCHIVE"); //$NON-NLS-1$
	public final static DFcgMessage DSI_CLASS                  = new DFcgMessage("DSI_CLASS"); //$NON-NLS-1$
	public final static DFcgMessage DSI_ARCHIVE_DESCRIPTION    = new DFcgMessage("DSI_ARCHIVE_DESCRIPTION"); //$NON-NLS-1$
	/**
	 * The key is spelled DSI_ARCHIVE_TITEL in both the field name and the literal. Changing the
	 * spelling in only one of them breaks their match.
	 */
	public final static DFcgMessage DSI_ARCHIVE_TITEL          = new DFcgMessage("DSI_ARCHIVE_TITEL"); //$NON-NLS-1$
	public final static DFcgMessage DSI_NODE_NAME              = new DFcgMessage("DSI_NODE_NAME"); //$NON-NLS-1$
	/**
	 * The four file-size keys are separate entries. Code that picks a unit chooses among these
	 * fields, so adding a unit here does not change which one is chosen.
	 */
	public final static DFcgMessage DSI_FILESIZE_BYTES         = new DFcgMessage("DSI_FILESIZE_BYTES"); //$NON-NLS-1$
	public final static DFcgMessage DSI_FILESIZE_KB            = new DFcgMessage("DSI_FILESIZE_KB"); //$NON-NLS-1$
	public final static DFcgMessage DSI_FILESIZE_MB            = new DFcgMessage("DSI_FILESIZE_MB"); //$NON-NLS-1$
	public final static DFcgMessage DSI_FILESIZE_GB            = new DFcgMessage("DSI_FILESIZE_GB"); //$NON-NLS-1$
	public final static DFcgMessage DSI_ButtonStop             = new DFcgMessage("DSI_ButtonStop"); //$NON-NLS-1$
	public final static DFcgMessage DSI_ADMIN_ID				= new DFcgMessage("DSI_ADMIN_ID"); //$NON-NLS-1$
	public final static DFcgMessage DSI_CONN_SERVER_INFORMATION = new DFcgMessage("DSI_CONN_SERVER_INFORMATION"); //$NON-NLS-1$
	public final static DFcgMessage DSI_DATE_STARTED           = new DFcgMessage("DSI_DATE_STARTED"); //$NON-NLS-1$
	public final static DFcgMessage DSI_BackChoice_ImageIncr   = new DFcgMessage("DSI_BackChoice_ImageIncr"); //$NON-NLS-1$

	/**
	 * No space separates the semicolon from the marker on this and the next few lines. The marker
	 * still applies, because it only has to follow the literal on the same line.
	 */
	public final static DFcgMessage DSI_RESTART_REPLACE_ALL    = new DFcgMessage("DSI_RESTART_REPLACE_ALL");//$NON-NLS-1$
    public final static DFcgMessage DSI_RESTART_TITLE          = new DFcgMessage("DSI_RESTART_TITLE");//$NON-NLS-1$
    public final static DFcgMessage DSI_RESTART_EXPLAIN        = new DFcgMessage("DSI_RESTART_EXPLAIN");//$NON-NLS-1$
    public final static DFcgMessage DSI_RESTART_CANCEL         = new DFcgMessage("DSI_RESTART_CANCEL"); //$NON-NLS-1$
	public final static DFcgMessage DSI_RESTART_RESTART        = new DFcgMessage("DSI_RESTART_RESTART"); //$NON-NLS-1$
	public final static DFcgMessage DSI_RESTART_WINDOW_TITLE   = new DFcgMessage("DSI_RESTART_WINDOW_TITLE"); //$NON-NLS-1$
	public final static DFcgMessage DSI_RESTART_DELETE         = new DFcgMessage("DSI_RESTART_DELETE"); //$NON-NLS-1$
	public final static DFcgMessage DSI_RESTART_COLHDR_SOURCE  = new DFcgMessage("DSI_RESTART_COLHDR_SOURCE"); //$NON-NLS-1$
	public final static DFcgMessage DSI_RESTART_COLHDR_STARTDATE = new DFcgMessage("DSI_RESTART_COLHDR_STARTDATE"); //$NON-NLS-1$
	public final static DFcgMessage DSI_ACCUSER_TITLE           = new DFcgMessage("DSI_ACCUSER_TITLE");      //$NON-NLS-1$
	public final static DFcgMessage DSI_ACCUSER_NODE            = new DFcgMessage("DSI_ACCUSER_NODE");      //$NON-NLS-1$
	public final static DFcgMessage DSI_ACCUSER_USER            = new DFcgMessage("DSI_ACCUSER_USER");      //$NON-NLS-1$
	public final static DFcgMessage DSI_ACCUSER_MYSELF          = new DFcgMessage("DSI_ACCUSER_MYSELF");      //$NON-NLS-1$
	public final static DFcgMessage DSI_ACCUSER_SET             = new DFcgMessage("DSI_ACCUSER_SET");      //$NON-NLS-1$

   // Conn - Dlg; description of different filsystems
	public static final DFcgMessage DSI_CONN_FS_REGISTRY = new DFcgMessage("DSI_CONN_FS_REGISTRY");      //$NON-NLS-1$
	/**
	 * The modifier order differs from the fields above ("static final" here, "final static"
	 * there), but Java treats both orders the same.
	 */
	public static final DFcgMessage DSI_CONN_FS_EVENTLOG = new DFcgMessage("DSI_CONN_FS_EVENTLOG");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_IMAGE = new DFcgMessage("DSI_CONN_FS_IMAGE");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_PORTABLEMEDIA = new DFcgMessage("DSI_CONN_FS_PORTABLEMEDIA");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_SYSTEMOBJECT = new DFcgMessage("DSI_CONN_FS_SYSTEMOBJECT");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_ACTIVEDIR = new DFcgMessage("DSI_CONN_FS_ACTIVEDIR");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_RSM = new DFcgMessage("DSI_CONN_FS_RSM");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_CLUSTERDB = new DFcgMessage("DSI_CONN_FS_CLUSTERDB");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_RAW = new DFcgMessage("DSI_CONN_FS_RAW");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_FILELEVEL = new DFcgMessage("DSI_CONN_FS_FILELEVEL");      //$NON-NLS-1$

   // ObjInfoDlg - Type of the object for different filesystems
	public static final DFcgMessage DSI_OBJINFO_TYPE_VOLUME_RAW = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME_RAW");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_REGISTRY = new DFcgMessage("DSI_OBJINFO_TYPE_REGISTRY");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_EVENTLOG = new DFcgMessage("DSI_OBJINFO_TYPE_EVENTLOG");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_PORTABLEMEDIA = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEMEDIA");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_SYSTEMOBJECT = new DFcgMessage("DSI_OBJINFO_TYPE_SYSTEMOBJECT");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_ACTIVEDIR = new DFcgMessage("DSI_OBJINFO_TYPE_ACTIVEDIR");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_RSM = new DFcgMessage("DSI_OBJINFO_TYPE_RSM");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_CLUSTERDB = new DFcgMessage("DSI_OBJINFO_TYPE_CLUSTERDB");      //$NON-NLS-1$


    /**
     * Every entry keeps one rule: the string passed to the constructor is exactly the field's own
     * name, character for character, including case and underscores. Renaming a field does not
     * change its string, so a rename has to edit both to keep the rule. A new entry should follow
     * the same pattern.
     */
    public final static DFcgMessage DSI_CONN_FS_PORTABLEBACKUPSETS_LOCAL             = new DFcgMessage("DSI_CONN_FS_PORTABLEBACKUPSETS_LOCAL");
    public final static DFcgMessage DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE             = new DFcgMessage("DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE");
    /**
     * These pair with the two DSI_CONN_FS_ entries above, with the same LOCAL and REMOTE split,
     * under the DSI_OBJINFO_TYPE_ prefix. The two prefixes give separate objects with different
     * strings, so one cannot stand in for the other.
     */
    public final static DFcgMessage DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSLOCAL          = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSLOCAL");
    public final static DFcgMessage DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSREMOTE         = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSREMOTE");
    public final static DFcgMessage DSI_OBJINFO_TYPE_PORTABLEBACKUPSET                = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEBACKUPSET");    	
        
    /**
     * Each line calls new, so every field is its own object. No two fields share an instance, and
     * == between two different fields is always false.
     */
    public final static DFcgMessage DSI_WHAT_IMAGE_TO_RESTORE                         = new DFcgMessage("DSI_WHAT_IMAGE_TO_RESTORE");
    public final static DFcgMessage DSI_IMAGE_PLUS_INCREMENTAL                        = new DFcgMessage("DSI_IMAGE_PLUS_INCREMENTAL");
    public final static DFcgMessage DSI_DELETE_INACTIVE_IMAGE                         = new DFcgMessage("DSI_DELETE_INACTIVE_IMAGE");
    public final static DFcgMessage DSI_RESTORE_IMAGE_ONLY                            = new DFcgMessage("DSI_RESTORE_IMAGE_ONLY");
    public final static DFcgMessage DSI_BACKUP_IMAGE_TOC                              = new DFcgMessage("DSI_BACKUP_IMAGE_TOC");
    /**
     * SYSVOL and COMPLUSDB each appear once under DSI_CONN_FS_ and once under DSI_OBJINFO_TYPE_.
     * As with the portable backup set entries, each pair holds two distinct objects with distinct
     * strings.
     */
    public final static DFcgMessage DSI_CONN_FS_SYSVOL                                = new DFcgMessage("DSI_CONN_FS_SYSVOL");   
    public final static DFcgMessage DSI_OBJINFO_TYPE_SYSVOL                           = new DFcgMessage("DSI_OBJINFO_TYPE_SYSVOL");
    public final static DFcgMessage DSI_CONN_FS_COMPLUSDB                             = new DFcgMessage("DSI_CONN_FS_COMPLUSDB");
    public final static DFcgMessage DSI_OBJINFO_TYPE_COMPLUSDB                        = new DFcgMessage("DSI_OBJINFO_TYPE_COMPLUSDB");
    public final static DFcgMessage DSI_STATUS                                        = new DFcgMessage("DSI_STATUS");
    public final static DFcgMessage DSI_CONN_FS_CERTSRV                               = new DFcgMessage("DSI_CONN_FS_CERTSRV");
    public final static DFcgMessage DSI_ABOUT_ADSM_TITEL                              = new DFcgMessage("DSI_ABOUT_ADSM_TITEL");
    /**
     * The DSI_COLUMN_ entries form a set of their own. Declaration order only affects the order in
     * which the objects are built during initialization. Nothing here ties a field to a position
     * or index.
     */
    public final static DFcgMessage DSI_COLUMN_NAME                                   = new DFcgMessage("DSI_COLUMN_NAME");
    public final static DFcgMessage DSI_COLUMN_SIZE                                   = new DFcgMessage("DSI_COLUMN_SIZE");
    public final static DFcgMessage DSI_COLUMN_MODIFIED                               = new DFcgMessage("DSI_COLUMN_MODIFIED");
    public final static DFcgMessage DSI_COLUMN_CREATED                                = new DFcgMessage("DSI_COLUMN_CREATED");
    public final static DFcgMessage DSI_COLUMN_MANAGEMENT                             = new DFcgMessage("DSI_COLUMN_MANAGEMENT");
    public final static DFcgMessage DSI_COLUMN_DIRECTORY                              = new DFcgMessage("DSI_COLUMN_DIRECTORY");
    public final static DFcgMessage DSI_COLUMN_BACKEDUP                               = new DFcgMessage("DSI_COLUMN_BACKEDUP");
    public final static DFcgMessage DSI_COLUMN_ARCHIVED                               = new DFcgMessage("DSI_COLUMN_ARCHIVED");
    public final static DFcgMessage DSI_COLUMN_ACCESSED                               = new DFcgMessage("DSI_COLUMN_ACCESSED");
    public final static DFcgMessage DSI_CONN_SERVER_NAME                              = new DFcgMessage("DSI_CONN_SERVER_NAME");
    public final static DFcgMessage DSI_CONN_SERVER_TYPE                              = new DFcgMessage("DSI_CONN_SERVER_TYPE");
    public final static DFcgMessage DSI_CONN_SERVER_VERSION                           = new DFcgMessage("DSI_CONN_SERVER_VERSION");
    public final static DFcgMessage DSI_CONN_DEL_BACKUP                               = new DFcgMessage("DSI_CONN_DEL_BACKUP");
    public final static DFcgMessage DSI_CONN_DEL_ARCHIVE                              = new DFcgMessage("DSI_CONN_DEL_ARCHIVE");
    public final static DFcgMessage DSI_CONN_ACCESS_DATE                              = new DFcgMessage("DSI_CONN_ACCESS_DATE");
    public final static DFcgMessage DSI_CONN_ACCESS_NODE                               = new DFcgMessage("DSI_CONN_ACCESS_NODE");
    public final static DFcgMessage DSI_CONN_USER_NAME                                = new DFcgMessage("DSI_CONN_USER_NAME");
    public final static DFcgMessage DSI_CONN_ACCESS_USER                              = new DFcgMessage("DSI_CONN_ACCESS_USER");
    public final static DFcgMessage DSI_CONN_WINDOW_TITLE                             = new DFcgMessage("DSI_CONN_WINDOW_TITLE");
    public final static DFcgMessage DSI_CONN_OK                                       = new DFcgMessage("DSI_CONN_OK");
    public final static DFcgMessage DSI_CONN_SELECT                                   = new DFcgMessage("DSI_CONN_SELECT");
    public final static DFcgMessage DSI_ACTIVITIES_SELECTED                           = new DFcgMessage("DSI_ACTIVITIES_SELECTED");
    public final static DFcgMessage DSI_CONN_BE_PATIENT                               = new DFcgMessage("DSI_CONN_BE_PATIENT");
    public final static DFcgMessage DSI_CONN_FS_LOCAL                                 = new DFcgMessage("DSI_CONN_FS_LOCAL");
    public final static DFcgMessage DSI_CONN_FS_REMOVABLE                             = new DFcgMessage("DSI_CONN_FS_REMOVABLE");
    public final static DFcgMessage DSI_CONN_FS_NETWORK                               = new DFcgMessage("DSI_CONN_FS_NETWORK");
    public final static DFcgMessage DSI_POLICY_WINDOW_TITLE                           = new DFcgMessage("DSI_POLICY_WINDOW_TITLE");
    public final static DFcgMessage DSI_POLICY_TITLE                                  = new DFcgMessage("DSI_POLICY_TITLE");
    public final static DFcgMessage DSI_NO_ACTIVITIES                                 = new DFcgMessage("DSI_NO_ACTIVITIES");
    public final static DFcgMessage DSI_POLICY_DOMAIN                                 = new DFcgMessage("DSI_POLICY_DOMAIN");
    public final static DFcgMessage DSI_POLICY_ACTIVE_POLICY                          = new DFcgMessage("DSI_POLICY_ACTIVE_POLICY");
    public final static DFcgMessage DSI_POLICY_ACTIVATION_DATE                        = new DFcgMessage("DSI_POLICY_ACTIVATION_DATE");
    public final static DFcgMessage DSI_POLICY_DEFAULT_MGM_CLASS                      = new DFcgMessage("DSI_POLICY_DEFAULT_MGM_CLASS");
    public final static DFcgMessage DSI_POLICY_MGM_CLASS                              = new DFcgMessage("DSI_POLICY_MGM_CLASS");
    /**
     * The DSI_PIT_ entries have their own OK and CANCEL, separate from the DSI_ARCOPT_,
     * DSI_BACKOPT_ and DSI_CHGPASS_ ones further down. Each prefix's buttons are separate objects
     * with separate strings, so changing one leaves the others as they are.
     */
    public final static DFcgMessage DSI_PIT_WINDOW_TITLE                              = new DFcgMessage("DSI_PIT_WINDOW_TITLE");
    public final static DFcgMessage DSI_PIT_TITLE                                     = new DFcgMessage("DSI_PIT_TITLE");
    public final static DFcgMessage DSI_PIT_NOTE                                      = new DFcgMessage("DSI_PIT_NOTE");
    public final static DFcgMessage DSI_PIT_USE_IT                                    = new DFcgMessage("DSI_PIT_USE_IT");
    public final static DFcgMessage DSI_PIT_CANCEL                                    = new DFcgMessage("DSI_PIT_CANCEL");
    public final static DFcgMessage DSI_PIT_OK                                        = new DFcgMessage("DSI_PIT_OK");
    public final static DFcgMessage DSI_PIT_DAY                                       = new DFcgMessage("DSI_PIT_DAY");
    public final static DFcgMessage DSI_PIT_MONTH                                     = new DFcgMessage("DSI_PIT_MONTH");
    public final static DFcgMessage DSI_PIT_YEAR                                      = new DFcgMessage("DSI_PIT_YEAR");
    public final static DFcgMessage DSI_PIT_HOUR                                      = new DFcgMessage("DSI_PIT_HOUR");
    public final static DFcgMessage DSI_PIT_MINUTE                                    = new DFcgMessage("DSI_PIT_MINUTE");
    public final static DFcgMessage DSI_NODES                                         = new DFcgMessage("DSI_NODES");
    public final static DFcgMessage DSI_OPTIONS_BUTTON                                = new DFcgMessage("DSI_OPTIONS_BUTTON");
    public final static DFcgMessage DSI_ACTIVE_TITLE_NASBACKUP                        = new DFcgMessage("DSI_ACTIVE_TITLE_NASBACKUP");
    public final static DFcgMessage DSI_ACTIVE_TITLE_NASRESTORE                       = new DFcgMessage("DSI_ACTIVE_TITLE_NASRESTORE");
    public final static DFcgMessage DSI_ACTIVE_ELAPSED_TIME                           = new DFcgMessage("DSI_ACTIVE_ELAPSED_TIME");
    public final static DFcgMessage DSI_DISMISS_BUTTON                                = new DFcgMessage("DSI_DISMISS_BUTTON");
    public final static DFcgMessage DSI_ACTIVE_TRANSFER_RATE                          = new DFcgMessage("DSI_ACTIVE_TRANSFER_RATE");
    public final static DFcgMessage DSI_ACTIVE_BYTES_TRANSFERRED                      = new DFcgMessage("DSI_ACTIVE_BYTES_TRANSFERRED");
    public final static DFcgMessage DSI_ACTIVE_COMPRESSIO_RATIO                       = new DFcgMessage("DSI_ACTIVE_COMPRESSIO_RATIO");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_INSPECTED                      = new DFcgMessage("DSI_ACTIVE_OBJECTS_INSPECTED");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_BACKED                         = new DFcgMessage("DSI_ACTIVE_OBJECTS_BACKED");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_FAILED                         = new DFcgMessage("DSI_ACTIVE_OBJECTS_FAILED");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_MARKED                         = new DFcgMessage("DSI_ACTIVE_OBJECTS_MARKED");
    public final static DFcgMessage DSI_ACTIVE_TITLE                                  = new DFcgMessage("DSI_ACTIVE_TITLE");
    public final static DFcgMessage DSI_ACTIVE_VIEW                                   = new DFcgMessage("DSI_ACTIVE_VIEW");
    public final static DFcgMessage DSI_ACTIVE_LASTERRMSG                             = new DFcgMessage("DSI_ACTIVE_LASTERRMSG");
    public final static DFcgMessage DSI_ACTIVE_AGGR_TRASNFER_RATE                     = new DFcgMessage("DSI_ACTIVE_AGGR_TRASNFER_RATE");
    public final static DFcgMessage DSI_ACTIVE_STATUS                                 = new DFcgMessage("DSI_ACTIVE_STATUS");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_UPDATED                        = new DFcgMessage("DSI_ACTIVE_OBJECTS_UPDATED");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_REBOUND                        = new DFcgMessage("DSI_ACTIVE_OBJECTS_REBOUND");
    public final static DFcgMessage DSI_NASDIFF_NASDIFF                               = new DFcgMessage("DSI_NASDIFF_NASDIFF");
    public final static DFcgMessage DSI_FILESIZE_TB                                   = new DFcgMessage("DSI_FILESIZE_TB");
    public final static DFcgMessage DSI_ACTIVE_STATUS_WAITING                         = new DFcgMessage("DSI_ACTIVE_STATUS_WAITING");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_ARCHIVED                       = new DFcgMessage("DSI_ACTIVE_OBJECTS_ARCHIVED");
    public final static DFcgMessage DSI_ACTIVE_TITLE_ARCHIVE                          = new DFcgMessage("DSI_ACTIVE_TITLE_ARCHIVE");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_DELETED                        = new DFcgMessage("DSI_ACTIVE_OBJECTS_DELETED");
    public final static DFcgMessage DSI_ACTIVE_TITLE_ARCHDELETE                  	  = new DFcgMessage("DSI_ACTIVE_TITLE_ARCHDELETE");
    public final static DFcgMessage DSI_NASFULL_NASFULL                               = new DFcgMessage("DSI_NASFULL_NASFULL");
    public final static DFcgMessage DSI_MENU_CLOSE_WINDOW                             = new DFcgMessage("DSI_MENU_CLOSE_WINDOW");
    public final static DFcgMessage DSI_MENU_FILE_DETAILS                             = new DFcgMessage("DSI_MENU_FILE_DETAILS");
    public final static DFcgMessage DSI_MENU_HELP                                     = new DFcgMessage("DSI_MENU_HELP");
    public final static DFcgMessage DSI_REPORT_BUTTON                                 = new DFcgMessage("DSI_REPORT_BUTTON");
    public final static DFcgMessage DSI_EXPAND_BUTTON                                 = new DFcgMessage("DSI_EXPAND_BUTTON");
    public final static DFcgMessage DSI_MENU_SELECT_FILE                              = new DFcgMessage("DSI_MENU_SELECT_FILE");
    public final static DFcgMessage DSI_MENU_DESELECT_FILE                            = new DFcgMessage("DSI_MENU_DESELECT_FILE");
    /**
     * The mixed case in this name carries into the string too. The string matches the field name
     * exactly, so any change to the field's case has to be made in the string as well.
     */
    public final static DFcgMessage DSI_Stat_Bytes_LanFree                            = new DFcgMessage("DSI_Stat_Bytes_LanFree");
    public final static DFcgMessage DSI_Stat_Bytes_SrvFree                            = new DFcgMessage("DSI_Stat_Bytes_SrvFree");
    /**
     * The tab in the spacing before the initializer has no effect. Only the field name and the
     * string literal matter.
     */
    public final static DFcgMessage DSI_PREFERS_CLIENT_SESSINIT                      	  = new DFcgMessage("DSI_PREFERS_CLIENT_SESSINIT");
    public final static DFcgMessage DSI_PREFERC_ADMIN_PORT                            = new DFcgMessage("DSI_PREFERC_ADMIN_PORT");
    public final static DFcgMessage DSI_AS_NODE_NAME                                  = new DFcgMessage("DSI_AS_NODE_NAME");
    public final static DFcgMessage DSI_MENU_HELP_ABOUT                               = new DFcgMessage("DSI_MENU_HELP_ABOUT");
    public final static DFcgMessage DSI_COLLAPSE_BUTTON                               = new DFcgMessage("DSI_COLLAPSE_BUTTON");
    public final static DFcgMessage DSI_CONN_SERVER_INFO                              = new DFcgMessage("DSI_CONN_SERVER_INFO");
    public final static DFcgMessage DSI_CONN_CLIENT_INFO                              = new DFcgMessage("DSI_CONN_CLIENT_INFO");
    public final static DFcgMessage DSI_CONN_AUTH_INFO                                = new DFcgMessage("DSI_CONN_AUTH_INFO");
    public final static DFcgMessage DSI_ARCOPT_OK                                     = new DFcgMessage("DSI_ARCOPT_OK");
    public final static DFcgMessage DSI_ARCOPT_CANCEL                                 = new DFcgMessage("DSI_ARCOPT_CANCEL");
    public final static DFcgMessage DSI_ARCOPT_OVERRIDE                               = new DFcgMessage("DSI_ARCOPT_OVERRIDE");
    public final static DFcgMessage DSI_ARCOPT_DELETE_AFTER                           = new DFcgMessage("DSI_ARCOPT_DELETE_AFTER");
    public final static DFcgMessage DSI_ARCOPT_MANAGEMENT_CLASS                       = new DFcgMessage("DSI_ARCOPT_MANAGEMENT_CLASS");
    public final static DFcgMessage DSI_ARCOPT_COMPRESS_GROW                          = new DFcgMessage("DSI_ARCOPT_COMPRESS_GROW");
    public final static DFcgMessage DSI_ARCOPT_COMPRESS                               = new DFcgMessage("DSI_ARCOPT_COMPRESS");
    public final static DFcgMessage DSI_ARCOPT_TITEL                                  = new DFcgMessage("DSI_ARCOPT_TITEL");
    public final static DFcgMessage DSI_ARCOPT_HEADER                                 = new DFcgMessage("DSI_ARCOPT_HEADER");
    public final static DFcgMessage DSI_NASBACKUP_NASBACKUP                           = new DFcgMessage("DSI_NASBACKUP_NASBACKUP");
    public final static DFcgMessage DSI_NASRESTORE_NASRESTORE                         = new DFcgMessage("DSI_NASRESTORE_NASRESTORE");
    public final static DFcgMessage DSI_BACKUP_BACKUP                                 = new DFcgMessage("DSI_BACKUP_BACKUP");
    public final static DFcgMessage DSI_OBJINO_EXCLUDED_CHECKBOX                      = new DFcgMessage("DSI_OBJINO_EXCLUDED_CHECKBOX");
    public final static DFcgMessage DSI_OBJINFO_IESOURCE                              = new DFcgMessage("DSI_OBJINFO_IESOURCE");
    public final static DFcgMessage DSI_OBJINFO_IEPATTERN                             = new DFcgMessage("DSI_OBJINFO_IEPATTERN");
    public final static DFcgMessage DSI_BACKUP_TITEL                                  = new DFcgMessage("DSI_BACKUP_TITEL");
    public final static DFcgMessage DSI_ADVANCED_LABEL                                = new DFcgMessage("DSI_ADVANCED_LABEL");
    /**
     * This is a second OK and CANCEL pair, this time under DSI_BACKOPT_. It is distinct from the
     * DSI_ARCOPT_ pair above and the DSI_CHGPASS_ pair below.
     */
    public final static DFcgMessage DSI_BACKOPT_OK                                    = new DFcgMessage("DSI_BACKOPT_OK");
    public final static DFcgMessage DSI_BACKOPT_CANCEL                                = new DFcgMessage("DSI_BACKOPT_CANCEL");
    public final static DFcgMessage DSI_BACKOPT_TITEL                                 = new DFcgMessage("DSI_BACKOPT_TITEL");
    public final static DFcgMessage DSI_BACKOPT_COMPRESS                              = new DFcgMessage("DSI_BACKOPT_COMPRESS");
    public final static DFcgMessage DSI_BACKOPT_COMPRESS_GROW                         = new DFcgMessage("DSI_BACKOPT_COMPRESS_GROW");
    public final static DFcgMessage DSI_BACKOPT_EFFICIENT                             = new DFcgMessage("DSI_BACKOPT_EFFICIENT");
    public final static DFcgMessage DSI_BACKOPT_HEADER                                = new DFcgMessage("DSI_BACKOPT_HEADER");
    public final static DFcgMessage DSI_PREFERCW_WIZARD_COMPLETED_NOTE                = new DFcgMessage("DSI_PREFERCW_WIZARD_COMPLETED_NOTE");
    public final static DFcgMessage DSI_CHGPASS_OK                                    = new DFcgMessage("DSI_CHGPASS_OK");
    public final static DFcgMessage DSI_CHGPASS_CANCEL                                = new DFcgMessage("DSI_CHGPASS_CANCEL");
    public final static DFcgMessage DSI_CHGPASS_TITEL                                 = new DFcgMessage("DSI_CHGPASS_TITEL");
    public final static DFcgMessage DSI_CHGPASS_PASSWORD_EXPIRED                      = new DFcgMessage("DSI_CHGPASS_PASSWORD_EXPIRED");
    public final static DFcgMessage DSI_CHGPASS_CURRENT                               = new DFcgMessage("DSI_CHGPASS_CURRENT");
    public final static DFcgMessage DSI_CHGPASS_NEW                                   = new DFcgMessage("DSI_CHGPASS_NEW");
    public final static DFcgMessage DSI_CHGPASS_VERIFY_NEW                            = new DFcgMessage("DSI_CHGPASS_VERIFY_NEW");
    public final static DFcgMessage DSI_RC_Diff_Rebuild                               = new DFcgMessage("DSI_RC_Diff_Rebuild");
    public final static DFcgMessage DSI_RC_Diff_Missing_Component                     = new DFcgMessage("DSI_RC_Diff_Missing_Component");
    public final static DFcgMessage DSI_HUBSMALL_LARGE                                = new DFcgMessage("DSI_HUBSMALL_LARGE");
    /**
     * These two entries differ only in their last word. Keep both strings exactly as written so
     * each stays equal to its own field name.
     */
    public final static DFcgMessage DSI_BackDelChoice_Active                          = new DFcgMessage("DSI_BackDelChoice_Active");
    public final static DFcgMessage DSI_BackDelChoice_Inactive                        = new DFcgMessage("DSI_BackDelChoice_Inactive");
    public final static DFcgMessage DSI_BackDelChoice_All                             = new DFcgMessage("DSI_BackDelChoice_All");
    public final static DFcgMessage DSI_HUB_SMALL                                     = new DFcgMessage("DSI_HUB_SMALL");
    public final static DFcgMessage DSI_HUB_TITEL                                     = new DFcgMessage("DSI_HUB_TITEL");
    public final static DFcgMessage DSI_LOGIN_WINDOW_TITEL                            = new DFcgMessage("DSI_LOGIN_WINDOW_TITEL");
    public final static DFcgMessage DSI_LOGIN_TITEL                                   = new DFcgMessage("DSI_LOGIN_TITEL");
    public final static DFcgMessage DSI_LOGIN_PASSWORD                                = new DFcgMessage("DSI_LOGIN_PASSWORD");
    public final static DFcgMessage DSI_LOGIN_CANCEL                                  = new DFcgMessage("DSI_LOGIN_CANCEL");
    public final static DFcgMessage DSI_LOGIN_LOGIN                                   = new DFcgMessage("DSI_LOGIN_LOGIN");
    public final static DFcgMessage DSI_PASSWORD_TITEL                                = new DFcgMessage("DSI_PASSWORD_TITEL");
    public final static DFcgMessage DSI_PASSWORD_LOGIN                                = new DFcgMessage("DSI_PASSWORD_LOGIN");
    public final static DFcgMessage DSI_PASSWORD_CANCEL                               = new DFcgMessage("DSI_PASSWORD_CANCEL");
    public final static DFcgMessage DSI_PASSWORD_ENTER_PASSWORD                       = new DFcgMessage("DSI_PASSWORD_ENTER_PASSWORD");
    public final static DFcgMessage DSI_OBJINFO_WHERE                                 = new DFcgMessage("DSI_OBJINFO_WHERE");
    public final static DFcgMessage DSI_OBJINFO_KIND                                  = new DFcgMessage("DSI_OBJINFO_KIND");
    public final static DFcgMessage DSI_OBJINFO_TYPE_DESCRIPTION                      = new DFcgMessage("DSI_OBJINFO_TYPE_DESCRIPTION");
    public final static DFcgMessage DSI_OBJINFO_TITEL                                 = new DFcgMessage("DSI_OBJINFO_TITEL");
    public final static DFcgMessage DSI_OBJINFO_WINDOW_TITEL                          = new DFcgMessage("DSI_OBJINFO_WINDOW_TITEL");
    public final static DFcgMessage DSI_OBJINFO_NAME                                  = new DFcgMessage("DSI_OBJINFO_NAME");
    public final static DFcgMessage DSI_OBJINFO_SIZE                                  = new DFcgMessage("DSI_OBJINFO_SIZE");
    public final static DFcgMessage DSI_OBJINFO_USER_ID                               = new DFcgMessage("DSI_OBJINFO_USER_ID");
    public final static DFcgMessage DSI_OBJINFO_GROUP_ID                              = new DFcgMessage("DSI_OBJINFO_GROUP_ID");
    public final static DFcgMessage DSI_OBJINFO_MODIFY_TIME                           = new DFcgMessage("DSI_OBJINFO_MODIFY_TIME");
    public final static DFcgMessage DSI_OBJINFO_CHANGE_TIME                           = new DFcgMessage("DSI_OBJINFO_CHANGE_TIME");
    public final static DFcgMessage DSI_OBJINFO_ACCESS_TIME                           = new DFcgMessage("DSI_OBJINFO_ACCESS_TIME");
    /**
     * The entries end here. A new entry can go anywhere in the interface, but adding one means
     * another object is constructed when the interface is first read.
     */
    public final static DFcgMessage DSI_OBJINFO_TYPE_DIRECTORY                        = new DFcgMessage("DSI_OBJINFO_TYPE_DIRECTORY");
    public final static DFcgMessage DSI_OBJINFO_TYPE_VOLUME                           = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME");

    /**
     * These fields are not compile-time constants, because their type is a class rather than a
     * primitive or String. So the compiler never copies their values into other classes: callers
     * read the field at run time, and a changed initializer here takes effect without recompiling
     * them. The first read of any field initializes the interface, and that runs every initializer
     * in this file in textual order. All of these objects are therefore created together, once per
     * class loader. final only fixes which object each field refers to; it says nothing about
     * whether that object's own state can change.
     */
    public final static DFcgMessage DSI_OBJINFO_TYPE_FILE
                    = new DFcgMessage("DSI_OBJINFO_TYPE_FILE");

    public final static DFcgMessage DSI_OBJINFO_TYPE_NETWORK
                    = new DFcgMessage("DSI_OBJINFO_TYPE_NETWORK");

    public final static DFcgMessage DSI_OBJINFO_TYPE_REMOVABLE
                    = new DFcgMessage("DSI_OBJINFO_TYPE_REMOVABLE");

    public final static DFcgMessage DSI_OBJINFO_TYPE_MACHINE
                    = new DFcgMessage("DSI_OBJINFO_TYPE_MACHINE");

    public final static DFcgMessage DSI_OBJINFO_ATTRIBUTES
                    = new DFcgMessage("DSI_OBJINFO_ATTRIBUTES");

    public final static DFcgMessage DSI_OBJINFO_CREATION_DATE
                    = new DFcgMessage("DSI_OBJINFO_CREATION_DATE");

    public final static DFcgMessage DSI_PREFERC_GEN_COMMUNICATION
                    = new DFcgMessage("DSI_PREFERC_GEN_COMMUNICATION");

    public final static DFcgMessage DSI_PREFERC_GEN_COMMMETHOD
                    = new DFcgMessage("DSI_PREFERC_GEN_COMMMETHOD");

    public final static DFcgMessage DSI_PREFERC_GEN_TCPIP
                    = new DFcgMessage("DSI_PREFERC_GEN_TCPIP");

    public final static DFcgMessage DSI_OBJINFO_STORED_SIZE
                    = new DFcgMessage("DSI_OBJINFO_STORED_SIZE");

    public final static DFcgMessage DSI_PREFERC_GEN_USEDIRECTORY
                    = new DFcgMessage("DSI_PREFERC_GEN_USEDIRECTORY");

    public final static DFcgMessage DSI_PREFERC_GEN_PIPE
                    = new DFcgMessage("DSI_PREFERC_GEN_PIPE");

    public final static DFcgMessage DSI_PREFERC_GEN_SHMEM
                    = new DFcgMessage("DSI_PREFERC_GEN_SHMEM");

    public final static DFcgMessage DSI_PREFERC_GEN_COMMON
                    = new DFcgMessage("DSI_PREFERC_GEN_COMMON");

    public final static DFcgMessage DSI_PREFERC_GEN_DURATION
                    = new DFcgMessage("DSI_PREFERC_GEN_DURATION");

    public final static DFcgMessage DSI_PREFERC_GEN_INTERVAL
                    = new DFcgMessage("DSI_PREFERC_GEN_INTERVAL");

    public final static DFcgMessage DSI_PREFERC_GEN_LARGE_BUFFERS
                    = new DFcgMessage("DSI_PREFERC_GEN_LARGE_BUFFERS");

    public final static DFcgMessage DSI_PREFERC_GEN_PIPE_NAME
                    = new DFcgMessage("DSI_PREFERC_GEN_PIPE_NAME");

    public final static DFcgMessage DSI_PREFERC_GEN_SHMEM_PORT
                    = new DFcgMessage("DSI_PREFERC_GEN_SHMEM_PORT");

    public final static DFcgMessage DSI_PREFERIS_FSIDLE_RETRIES
                    = new DFcgMessage("DSI_PREFERIS_FSIDLE_RETRIES");

    public final static DFcgMessage DSI_PREFERIS_FSIDLE_WAIT
                    = new DFcgMessage("DSI_PREFERIS_FSIDLE_WAIT");

    /**
     * The string matches the field name letter for letter, as it does throughout this file. The
     * compiler does not link the two tokens, so renaming the field leaves the string unchanged,
     * and editing the string leaves the field name unchanged. A mismatch still compiles.
     */
    public final static DFcgMessage DSI_PREFER_TITEL
                    = new DFcgMessage("DSI_PREFER_TITEL");

    public final static DFcgMessage DSI_PREFER_HELP
                    = new DFcgMessage("DSI_PREFER_HELP");

    public final static DFcgMessage DSI_PREFER_APPLY
                    = new DFcgMessage("DSI_PREFER_APPLY");

    public final static DFcgMessage DSI_PREFER_CANCEL
                    = new DFcgMessage("DSI_PREFER_CANCEL");

    public final static DFcgMessage DSI_PREFER_OK
                    = new DFcgMessage("DSI_PREFER_OK");

    public final static DFcgMessage DSI_PREFER_FSEL_FILTER
                    = new DFcgMessage("DSI_PREFER_FSEL_FILTER");

    public final static DFcgMessage DSI_PREFER_FSEL_DIR
                    = new DFcgMessage("DSI_PREFER_FSEL_DIR");

    public final static DFcgMessage DSI_PREFER_FSEL_FILES
                    = new DFcgMessage("DSI_PREFER_FSEL_FILES");

    public final static DFcgMessage DSI_PREFER_FSEL_SELECT
                    = new DFcgMessage("DSI_PREFER_FSEL_SELECT");

    public final static DFcgMessage DSI_PREFER_FSEL_OK
                    = new DFcgMessage("DSI_PREFER_FSEL_OK");

    public final static DFcgMessage DSI_PREFER_FSEL_DOFILTER
                    = new DFcgMessage("DSI_PREFER_FSEL_DOFILTER");

    public final static DFcgMessage DSI_PREFER_FSEL_CANCEL
                    = new DFcgMessage("DSI_PREFER_FSEL_CANCEL");

    public final static DFcgMessage DSI_PREFERG_GENERAL
                    = new DFcgMessage("DSI_PREFERG_GENERAL");

    /**
     * The literal is the only value this DFcgMessage receives. The field name serves only as the
     * handle callers write in source. Both spellings are kept exactly as they stand.
     */
    public final static DFcgMessage DSI_OBJINO_INCLUDED
                    = new DFcgMessage("DSI_OBJINO_INCLUDED");

    public final static DFcgMessage DSI_PREFERG_PROMPT_TAPES
                    = new DFcgMessage("DSI_PREFERG_PROMPT_TAPES");

    public final static DFcgMessage DSI_PREFERS_ERROR_LOG_MAX
                    = new DFcgMessage("DSI_PREFERS_ERROR_LOG_MAX");

    public final static DFcgMessage DSI_PREFERG_SELECT
                    = new DFcgMessage("DSI_PREFERG_SELECT");

    public final static DFcgMessage DSI_PREFERS_SCHED_LOG_MAX
                    = new DFcgMessage("DSI_PREFERS_SCHED_LOG_MAX");

    public final static DFcgMessage DSI_PREFERG_BYTES_PER_TRANS
                    = new DFcgMessage("DSI_PREFERG_BYTES_PER_TRANS");

    public final static DFcgMessage DSI_PREFERG_ERROR_PROCESSING
                    = new DFcgMessage("DSI_PREFERG_ERROR_PROCESSING");

    public final static DFcgMessage DSI_PREFERG_ERROR_FILE
                    = new DFcgMessage("DSI_PREFERG_ERROR_FILE");

    public final static DFcgMessage DSI_PREFERG_SELECT_ERROR_FILE
                    = new DFcgMessage("DSI_PREFERG_SELECT_ERROR_FILE");

    public final static DFcgMessage DSI_PREFERG_PRUNE_OLD
                    = new DFcgMessage("DSI_PREFERG_PRUNE_OLD");

    public final static DFcgMessage DSI_PREFERG_KEEP_ENTRIES
                    = new DFcgMessage("DSI_PREFERG_KEEP_ENTRIES");

    public final static DFcgMessage DSI_PREFERG_DAYS
                    = new DFcgMessage("DSI_PREFERG_DAYS");

    public final static DFcgMessage DSI_PREFERG_SAVE_PRUNED
                    = new DFcgMessage("DSI_PREFERG_SAVE_PRUNED");

    public final static DFcgMessage DSI_PREFERB_BACKUP
                    = new DFcgMessage("DSI_PREFERB_BACKUP");

    public final static DFcgMessage DSI_PREFERB_COMPRESS_OBJECTS
                    = new DFcgMessage("DSI_PREFERB_COMPRESS_OBJECTS");

    public final static DFcgMessage DSI_PREFERB_CONTINUE_GROW
                    = new DFcgMessage("DSI_PREFERB_CONTINUE_GROW");

    public final static DFcgMessage DSI_PREFERB_MEMORY_EFFICIENT
                    = new DFcgMessage("DSI_PREFERB_MEMORY_EFFICIENT");

    public final static DFcgMessage DSI_PREFERB_RETRY_IF_CHANGES
                    = new DFcgMessage("DSI_PREFERB_RETRY_IF_CHANGES");

    public final static DFcgMessage DSI_PREFERR_RESTORE
                    = new DFcgMessage("DSI_PREFERR_RESTORE");

    public final static DFcgMessage DSI_PREFERR_FILE_EXISTS
                    = new DFcgMessage("DSI_PREFERR_FILE_EXISTS");

    public final static DFcgMessage DSI_PREFERR_SHOW_PROMPT
                    = new DFcgMessage("DSI_PREFERR_SHOW_PROMPT");

    public final static DFcgMessage DSI_PREFERR_LEAVE_INTACT
                    = new DFcgMessage("DSI_PREFERR_LEAVE_INTACT");

    public final static DFcgMessage DSI_PREFERR_REPLACE_EXISTING
                    = new DFcgMessage("DSI_PREFERR_REPLACE_EXISTING");

    public final static DFcgMessage DSI_PREFERR_REPLACE_READONLY
                    = new DFcgMessage("DSI_PREFERR_REPLACE_READONLY");

    public final static DFcgMessage DSI_PREFERS_SCHEDULE
                    = new DFcgMessage("DSI_PREFERS_SCHEDULE");

    public final static DFcgMessage DSI_PREFERS_SCHEDULE_MODE
                    = new DFcgMessage("DSI_PREFERS_SCHEDULE_MODE");

    public final static DFcgMessage DSI_PREFERS_POLLING
                    = new DFcgMessage("DSI_PREFERS_POLLING");

    public final static DFcgMessage DSI_PREFERS_PROMPTED
                    = new DFcgMessage("DSI_PREFERS_PROMPTED");

    public final static DFcgMessage DSI_PREFERS_QUERY_SCHEDULE
                    = new DFcgMessage("DSI_PREFERS_QUERY_SCHEDULE");

    public final static DFcgMessage DSI_PREFERS_HOURS
                    = new DFcgMessage("DSI_PREFERS_HOURS");

    public final static DFcgMessage DSI_PREFERS_TCP_ADDRESS
                    = new DFcgMessage("DSI_PREFERS_TCP_ADDRESS");

    public final static DFcgMessage DSI_PREFERS_TCP_PORT
                    = new DFcgMessage("DSI_PREFERS_TCP_PORT");

    public final static DFcgMessage DSI_PREFERS_RETRY_PERIOD
                    = new DFcgMessage("DSI_PREFERS_RETRY_PERIOD");

    public final static DFcgMessage DSI_PREFERS_CMD_RETRIES
                    = new DFcgMessage("DSI_PREFERS_CMD_RETRIES");

    public final static DFcgMessage DSI_PREFERI_SNAP_FSIDLE_RETRIES
                    = new DFcgMessage("DSI_PREFERI_SNAP_FSIDLE_RETRIES");

    public final static DFcgMessage DSI_PREFERI_SNAP_FSIDLE_WAIT
                    = new DFcgMessage("DSI_PREFERI_SNAP_FSIDLE_WAIT");

    public final static DFcgMessage DSI_PREFERS_SCHEDULE_LOG
                    = new DFcgMessage("DSI_PREFERS_SCHEDULE_LOG");

    public final static DFcgMessage DSI_PREFERS_ERROR_FILE
                    = new DFcgMessage("DSI_PREFERS_ERROR_FILE");

    public final static DFcgMessage DSI_PREFERS_SELECT
                    = new DFcgMessage("DSI_PREFERS_SELECT");

    public final static DFcgMessage DSI_PREFERS_SELECT_ERROR_FILE
                    = new DFcgMessage("DSI_PREFERS_SELECT_ERROR_FILE");

    public final static DFcgMessage DSI_PREFERC_TCPIP_PORT
                    = new DFcgMessage("DSI_PREFERC_TCPIP_PORT");

    public final static DFcgMessage DSI_PREFERC_TCPIP_BUFSIZE
                    = new DFcgMessage("DSI_PREFERC_TCPIP_BUFSIZE");

    public final static DFcgMessage DSI_PREFERC_TCPIP_SERVER_ADDR
                    = new DFcgMessage("DSI_PREFERC_TCPIP_SERVER_ADDR");

    public final static DFcgMessage DSI_PREFERC_TCPIP_WINDOW_SIZE
                    = new DFcgMessage("DSI_PREFERC_TCPIP_WINDOW_SIZE");

    public final static DFcgMessage DSI_PREFERC_TCPIP_NO_DELAY
                    = new DFcgMessage("DSI_PREFERC_TCPIP_NO_DELAY");

    public final static DFcgMessage DSI_PREFERB_RESET_LAST_ACCESS_DATE
                    = new DFcgMessage("DSI_PREFERB_RESET_LAST_ACCESS_DATE");

    public final static DFcgMessage DSI_PREFERB_EXCLUDE_DOMAIN
                    = new DFcgMessage("DSI_PREFERB_EXCLUDE_DOMAIN");

    public final static DFcgMessage DSI_PREFERB_RESET_ARCHIVE_ATTRIB
                    = new DFcgMessage("DSI_PREFERB_RESET_ARCHIVE_ATTRIB");

    public final static DFcgMessage DSI_RESTOPT_WINDOW_TITEL
                    = new DFcgMessage("DSI_RESTOPT_WINDOW_TITEL");

    public final static DFcgMessage DSI_RESTOPT_TITEL
                    = new DFcgMessage("DSI_RESTOPT_TITEL");

    public final static DFcgMessage DSI_RESTOPT_OK
                    = new DFcgMessage("DSI_RESTOPT_OK");

    public final static DFcgMessage DSI_RESTOPT_CANCEL
                    = new DFcgMessage("DSI_RESTOPT_CANCEL");

    public final static DFcgMessage DSI_RESTOPT_WHAT_OBJECTS
                    = new DFcgMessage("DSI_RESTOPT_WHAT_OBJECTS");

    public final static DFcgMessage DSI_RESTOPT_ALL_SELECTED
                    = new DFcgMessage("DSI_RESTOPT_ALL_SELECTED");

    public final static DFcgMessage DSI_RESTOPT_FILES_ONLY
                    = new DFcgMessage("DSI_RESTOPT_FILES_ONLY");

    public final static DFcgMessage DSI_RESTOPT_DIRS_ONLY
                    = new DFcgMessage("DSI_RESTOPT_DIRS_ONLY");

    public final static DFcgMessage DSI_RESTOPT_ACTIONS_EXIST
                    = new DFcgMessage("DSI_RESTOPT_ACTIONS_EXIST");

    public final static DFcgMessage DSI_RESTOPT_REPLACE_FILES
                    = new DFcgMessage("DSI_RESTOPT_REPLACE_FILES");

    public final static DFcgMessage DSI_RESTOPT_ASK_USER
                    = new DFcgMessage("DSI_RESTOPT_ASK_USER");

    public final static DFcgMessage DSI_RESTOPT_REPLACE_RO
                    = new DFcgMessage("DSI_RESTOPT_REPLACE_RO");

    public final static DFcgMessage DSI_RETROPT_WINDOW_TITEL
                    = new DFcgMessage("DSI_RETROPT_WINDOW_TITEL");

    public final static DFcgMessage DSI_RETROPT_TITEL
                    = new DFcgMessage("DSI_RETROPT_TITEL");

    public final static DFcgMessage DSI_RETROPT_WHAT_OBJECTS
                    = new DFcgMessage("DSI_RETROPT_WHAT_OBJECTS");

    public final static DFcgMessage DSI_RESTOPT_ONLY_IF_NEWER
                    = new DFcgMessage("DSI_RESTOPT_ONLY_IF_NEWER");

    public final static DFcgMessage DSI_ENABLE_LANFREE
                    = new DFcgMessage("DSI_ENABLE_LANFREE");

    public final static DFcgMessage DSI_RESTORE_TITEL
                    = new DFcgMessage("DSI_RESTORE_TITEL");

    public final static DFcgMessage DSI_RESTORE_RESTORE
                    = new DFcgMessage("DSI_RESTORE_RESTORE");

    /**
     * This field and the two after it differ only in their unit suffix. Each is a separate object
     * with its own string, so code that picks one by unit must name the matching field. The same
     * holds for the seconds and milliseconds pair further down.
     */
    public final static DFcgMessage DSI_PREFERIS_GAPSIZE_KB
                    = new DFcgMessage("DSI_PREFERIS_GAPSIZE_KB");

    public final static DFcgMessage DSI_PREFERIS_GAPSIZE_MB
                    = new DFcgMessage("DSI_PREFERIS_GAPSIZE_MB");

    public final static DFcgMessage DSI_PREFERIS_GAPSIZE_GB
                    = new DFcgMessage("DSI_PREFERIS_GAPSIZE_GB");

    public final static DFcgMessage DSI_PREFERIS_FSIDLEWAIT_SEC
                    = new DFcgMessage("DSI_PREFERIS_FSIDLEWAIT_SEC");

    public final static DFcgMessage DSI_RESTORE_PIT
                    = new DFcgMessage("DSI_RESTORE_PIT");

    public final static DFcgMessage DSI_PREFERIS_FSIDLEWAIT_MILLISEC
                    = new DFcgMessage("DSI_PREFERIS_FSIDLEWAIT_MILLISEC");

    public final static DFcgMessage DSI_RESTDST_WINDOW_TITEL
                    = new DFcgMessage("DSI_RESTDST_WINDOW_TITEL");

    public final static DFcgMessage DSI_RESTDST_OK
                    = new DFcgMessage("DSI_RESTDST_OK");

    public final static DFcgMessage DSI_RESTDST_CANCEL
                    = new DFcgMessage("DSI_RESTDST_CANCEL");

    public final static DFcgMessage DSI_RESTDST_TITEL
                    = new DFcgMessage("DSI_RESTDST_TITEL");

    public final static DFcgMessage DSI_RESTDST_RESTORE_TO
                    = new DFcgMessage("DSI_RESTDST_RESTORE_TO");

    public final static DFcgMessage DSI_RESTDST_ORIGINAL
                    = new DFcgMessage("DSI_RESTDST_ORIGINAL");

    public final static DFcgMessage DSI_RESTDST_FOLLOWING
                    = new DFcgMessage("DSI_RESTDST_FOLLOWING");

    public final static DFcgMessage DSI_RESTDST_FSEL_SELECT
                    = new DFcgMessage("DSI_RESTDST_FSEL_SELECT");

    public final static DFcgMessage DSI_RESTDST_FSEL_SELECT_DIR
                    = new DFcgMessage("DSI_RESTDST_FSEL_SELECT_DIR");

    public final static DFcgMessage DSI_RESTDST_FSEL_OK
                    = new DFcgMessage("DSI_RESTDST_FSEL_OK");

    public final static DFcgMessage DSI_RESTDST_FSEL_CANCEL
                    = new DFcgMessage("DSI_RESTDST_FSEL_CANCEL");

    public final static DFcgMessage DSI_RESTDST_COMPLETE_PATH
                    = new DFcgMessage("DSI_RESTDST_COMPLETE_PATH");

    public final static DFcgMessage DSI_RESTDST_PARTIAL_PATH
                    = new DFcgMessage("DSI_RESTDST_PARTIAL_PATH");

    public final static DFcgMessage DSI_RESTDST_NOT_PRESERVE
                    = new DFcgMessage("DSI_RESTDST_NOT_PRESERVE");

    public final static DFcgMessage DSI_RESTDSTR_WINDOW_TITEL
                    = new DFcgMessage("DSI_RESTDSTR_WINDOW_TITEL");

    public final static DFcgMessage DSI_RESTDSTR_OK
                    = new DFcgMessage("DSI_RESTDSTR_OK");

    public final static DFcgMessage DSI_RESTDSTR_TITEL
                    = new DFcgMessage("DSI_RESTDSTR_TITEL");

    public final static DFcgMessage DSI_RESTDSTR_RESTORE_TO
                    = new DFcgMessage("DSI_RESTDSTR_RESTORE_TO");

    public final static DFcgMessage DSI_RESTDSTR_COMPLETE_PATH
                    = new DFcgMessage("DSI_RESTDSTR_COMPLETE_PATH");

    public final static DFcgMessage DSI_RESTDSTR_PARTIAL_PATH
                    = new DFcgMessage("DSI_RESTDSTR_PARTIAL_PATH");

    public final static DFcgMessage DSI_MISC_CMD
                    = new DFcgMessage("DSI_MISC_CMD");

    public final static DFcgMessage DSI_MISC_INVALID_LENGTH
                    = new DFcgMessage("DSI_MISC_INVALID_LENGTH");

    public final static DFcgMessage DSI_RESTDST_NOBASE
                    = new DFcgMessage("DSI_RESTDST_NOBASE");

    public final static DFcgMessage DSI_RESTDSTR_NOBASE
                    = new DFcgMessage("DSI_RESTDSTR_NOBASE");

    /**
     * Mixed case appears in both the field name and the string. Nothing here folds case, so a
     * literal that differed only in case would be a different argument.
     */
    public final static DFcgMessage DSI_BackChoice_ImageSnapshot
                    = new DFcgMessage("DSI_BackChoice_ImageSnapshot");

   /**
    * This entry starts with CLI_ instead of the DSI_ used by its neighbours, and the string
    * carries that same prefix. No prefix is added or stripped in this file; whatever is written in
    * the literal is exactly what the constructor gets.
    */
   public final static DFcgMessage CLI_Rest_Image_To_File_Confirm
                    = new DFcgMessage("CLI_Rest_Image_To_File_Confirm");

   public final static DFcgMessage DSI_PREFEI_INCLUDE_FS
                    = new DFcgMessage("DSI_PREFEI_INCLUDE_FS");

    public final static DFcgMessage DSI_RACTIVE_ELAPSED_TIME
                    = new DFcgMessage("DSI_RACTIVE_ELAPSED_TIME");

    public final static DFcgMessage DSI_RACTIVE_TRANSFER_RATE
                    = new DFcgMessage("DSI_RACTIVE_TRANSFER_RATE");

    public final static DFcgMessage DSI_RACTIVE_OBJECTS_INSPECTED
                    = new DFcgMessage("DSI_RACTIVE_OBJECTS_INSPECTED");

    public final static DFcgMessage DSI_RACTIVE_OBJECTS_RESTORED
                    = new DFcgMessage("DSI_RACTIVE_OBJECTS_RESTORED");

    public final static DFcgMessage DSI_RACTIVE_OBJECTS_FAILED
                    = new DFcgMessage("DSI_RACTIVE_OBJECTS_FAILED");

    public final static DFcgMessage DSI_RACTIVE_TITLE
                    = new DFcgMessage("DSI_RACTIVE_TITLE");

    public final static DFcgMessage DSI_RACTIVE_VIEW
                    = new DFcgMessage("DSI_RACTIVE_VIEW");

    public final static DFcgMessage DSI_RACTIVE_LASTERRMSG
                    = new DFcgMessage("DSI_RACTIVE_LASTERRMSG");

    public final static DFcgMessage DSI_RACTIVE_AGGR_TRANSFER_RATE
                    = new DFcgMessage("DSI_RACTIVE_AGGR_TRANSFER_RATE");

    public final static DFcgMessage DSI_RACTIVE_STATUS
                    = new DFcgMessage("DSI_RACTIVE_STATUS");

    public final static DFcgMessage DSI_RACTIVE_OBJECTS_RETRIEVED
                    = new DFcgMessage("DSI_RACTIVE_OBJECTS_RETRIEVED");

    public final static DFcgMessage DSI_RACTIVE_TITLE_RETRIEVE
                    = new DFcgMessage("DSI_RACTIVE_TITLE_RETRIEVE");

    public final static DFcgMessage DSI_RECALL_RECALL
                    = new DFcgMessage("DSI_RECALL_RECALL");

    public final static DFcgMessage DSI_MIGRATE_MIGRATE
                    = new DFcgMessage("DSI_MIGRATE_MIGRATE");

    public final static DFcgMessage DSI_RECONCILE_RECONCILE
                    = new DFcgMessage("DSI_RECONCILE_RECONCILE");

    public final static DFcgMessage DSI_THRESHMIG_THRESHMIG
                    = new DFcgMessage("DSI_THRESHMIG_THRESHMIG");

    public final static DFcgMessage DSI_REMOVEHSM_REMOVEHSM
                    = new DFcgMessage("DSI_REMOVEHSM_REMOVEHSM");

    public final static DFcgMessage DSI_TSM_ACTIVITIES
                    = new DFcgMessage("DSI_TSM_ACTIVITIES");

    public final static DFcgMessage DSI_MONITOR_TSM_ACTIVITIES
                    = new DFcgMessage("DSI_MONITOR_TSM_ACTIVITIES");

    /**
     * From here on the declarations are indented with tabs instead of spaces. The form of each
     * declaration is unchanged, and the whitespace has no effect on the compiled fields.
     */
    public final static DFcgMessage DSI_RC_DirInUse
		= new DFcgMessage("DSI_RC_DirInUse");

	public final static DFcgMessage DSI_EXISTS_TITLE
		= new DFcgMessage("DSI_EXISTS_TITLE");

	public final static DFcgMessage DSI_EXISTS_WINDOW_TITLE
		= new DFcgMessage("DSI_EXISTS_WINDOW_TITLE");

	public final static DFcgMessage DSI_EXISTS_NAME
		= new DFcgMessage("DSI_EXISTS_NAME");

	public final static DFcgMessage DSI_EXISTS_PATH
		= new DFcgMessage("DSI_EXISTS_PATH");

	public final static DFcgMessage DSI_EXISTS_ORIGINAL_FILE
		= new DFcgMessage("DSI_EXISTS_ORIGINAL_FILE");

	public final static DFcgMessage DSI_EXISTS_BACKUP_FILE
		= new DFcgMessage("DSI_EXISTS_BACKUP_FILE");

	public final static DFcgMessage DSI_EXISTS_MODIFIED_DATE
		= new DFcgMessage("DSI_EXISTS_MODIFIED_DATE");

    /**
     * New entries follow the same pattern: a public final static DFcgMessage field whose
     * constructor argument is a literal identical to the field name. Because interface fields are
     * initialized in textual order, a new entry's initializer should not read a field declared
     * below it; at that point the later field would still be null.
     */
    public final static DFcgMessage DSI_EXISTS_SIZE
    	= new DFcgMessage("DSI_EXISTS_SIZE");

    /**
     * Each //$NON-NLS-1$ marks the first string literal on its line as a key, not display text, so
     * the Eclipse string-externalization check does not flag it for translation. Any added line
     * needs its own marker.
     */
    public static final DFcgMessage DSI_EXISTS_DONT_RESTORE = new DFcgMessage("DSI_EXISTS_DONT_RESTORE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_RESTORE = new DFcgMessage("DSI_EXISTS_RESTORE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_CANCEL = new DFcgMessage("DSI_EXISTS_CANCEL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_APPLY_ALL = new DFcgMessage("DSI_EXISTS_APPLY_ALL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_ACCESS_WINDOW_TITLE = new DFcgMessage("DSI_EXISTS_ACCESS_WINDOW_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_ACCESS_TITLE = new DFcgMessage("DSI_EXISTS_ACCESS_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_ACCESS_SKIP = new DFcgMessage("DSI_EXISTS_ACCESS_SKIP");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_ACCESS_FORCEOVERWRITE = new DFcgMessage("DSI_EXISTS_ACCESS_FORCEOVERWRITE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_INUSE_WINDOW_TITLE = new DFcgMessage("DSI_EXISTS_INUSE_WINDOW_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_INUSE_TITLE = new DFcgMessage("DSI_EXISTS_INUSE_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_EXISTS_INUSE_FORCEOVERWRITE = new DFcgMessage("DSI_EXISTS_INUSE_FORCEOVERWRITE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_RC_FileInUse = new DFcgMessage("DSI_RC_FileInUse");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_WINDOW_TITLE = new DFcgMessage("DSI_MEDIA_WINDOW_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_TITLE = new DFcgMessage("DSI_MEDIA_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_EXPLAINATION = new DFcgMessage("DSI_MEDIA_EXPLAINATION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_OBJECT = new DFcgMessage("DSI_MEDIA_OBJECT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_DEVICE = new DFcgMessage("DSI_MEDIA_DEVICE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_VOLUME = new DFcgMessage("DSI_MEDIA_VOLUME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_ACTION = new DFcgMessage("DSI_MEDIA_ACTION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_WAITONCE = new DFcgMessage("DSI_MEDIA_WAITONCE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_WAITALWAYS = new DFcgMessage("DSI_MEDIA_WAITALWAYS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_SKIPOBJECT = new DFcgMessage("DSI_MEDIA_SKIPOBJECT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_SKIPTAPE = new DFcgMessage("DSI_MEDIA_SKIPTAPE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_SKIPALL = new DFcgMessage("DSI_MEDIA_SKIPALL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_CANCELOPERATION = new DFcgMessage("DSI_MEDIA_CANCELOPERATION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_MEDIA_OK = new DFcgMessage("DSI_MEDIA_OK");  //$NON-NLS-1$
    /**
     * The DSI_PREFERIS_ constants here and the DSI_PREFERI_ constants further down are separate
     * fields with separate keys. DSI_PREFERIS_IMAGE_GAP_SIZE and DSI_PREFERI_IMAGE_GAP_SIZE are
     * one pair, and DSI_PREFERIS_FSIDLE_WAIT_MIN and DSI_PREFERI_SNAP_FSIDLE_WAIT_MIN are another.
     * Neither member of a pair is a duplicate of the other, and the two are not interchangeable.
     */
    public static final DFcgMessage DSI_PREFERIS_IMAGE_SNAPSHOT = new DFcgMessage("DSI_PREFERIS_IMAGE_SNAPSHOT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_IMAGE_OPTIONS = new DFcgMessage("DSI_PREFERIS_IMAGE_OPTIONS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_IMAGE_GAP_SIZE = new DFcgMessage("DSI_PREFERIS_IMAGE_GAP_SIZE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_SNAPSHOT_OPTIONS = new DFcgMessage("DSI_PREFERIS_SNAPSHOT_OPTIONS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_CACHE_LOC = new DFcgMessage("DSI_PREFERIS_CACHE_LOC");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_CACHE_SIZE = new DFcgMessage("DSI_PREFERIS_CACHE_SIZE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPTION_VERIFY_KEY = new DFcgMessage("DSI_ENCRYPTION_VERIFY_KEY");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPTION_KEY = new DFcgMessage("DSI_ENCRYPTION_KEY");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPT_STATIC_TITLE = new DFcgMessage("DSI_ENCRYPT_STATIC_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPTION_SKIP = new DFcgMessage("DSI_ENCRYPTION_SKIP");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPTION_APPLY_ALL = new DFcgMessage("DSI_ENCRYPTION_APPLY_ALL");  //$NON-NLS-1$
    /**
     * These generic keys are distinct from the dialog-specific ones declared elsewhere in this
     * interface, such as DSI_MEDIA_OK, DSI_FSRENAME_OK and DSI_AUTHORISATION_OK. Changing one of
     * them leaves the others' keys as they were.
     */
    public static final DFcgMessage DSI_GENERIC_TITLE = new DFcgMessage("DSI_GENERIC_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_GENERIC_OK = new DFcgMessage("DSI_GENERIC_OK");  //$NON-NLS-1$
    public static final DFcgMessage DSI_GENERIC_CANCEL = new DFcgMessage("DSI_GENERIC_CANCEL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_GENERIC_YES = new DFcgMessage("DSI_GENERIC_YES");  //$NON-NLS-1$
    public static final DFcgMessage DSI_GENERIC_NO = new DFcgMessage("DSI_GENERIC_NO");  //$NON-NLS-1$
    public static final DFcgMessage DSI_GENERIC_CONTINUE = new DFcgMessage("DSI_GENERIC_CONTINUE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ENCRYPTION_FILENAME = new DFcgMessage("DSI_ENCRYPTION_FILENAME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_CONN_FS_MSDFS = new DFcgMessage("DSI_CONN_FS_MSDFS"); //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_TYPE_AFSDFS = new DFcgMessage("DSI_OBJINFO_TYPE_AFSDFS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_PREPOST_CMD = new DFcgMessage("DSI_PREFERIS_PREPOST_CMD"); //$NON-NLS-1$

    public static final DFcgMessage DSI_ESTIMAT_UNKNOWN = new DFcgMessage("DSI_ESTIMAT_UNKNOWN"); //$NON-NLS-1$
    public static final DFcgMessage DSI_ESTIMAT_RESET = new DFcgMessage("DSI_ESTIMAT_RESET"); //$NON-NLS-1$

    // Other miscellaneous messages
    public static final DFcgMessage DSI_OBJINFO_BACKUP_TIME = new DFcgMessage("DSI_OBJINFO_BACKUP_TIME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_ARCHIVE_TIME = new DFcgMessage("DSI_OBJINFO_ARCHIVE_TIME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_TYPE_VOLUME_LOCAL = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME_LOCAL"); //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_USAGE = new DFcgMessage("DSI_OBJINFO_USAGE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_LASTINCR_TIME = new DFcgMessage("DSI_OBJINFO_LASTINCR_TIME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_MGMTCLASS = new DFcgMessage("DSI_OBJINFO_MGMTCLASS"); //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_USAGE_STR = new DFcgMessage("DSI_OBJINFO_USAGE_STR"); //$NON-NLS-1$
    public static final DFcgMessage DSI_OBJINFO_FILESPACE_TYPE = new DFcgMessage("DSI_OBJINFO_FILESPACE_TYPE");  //$NON-NLS-1$
    

    // Find Dialog
    public static final DFcgMessage DSI_FIND_SEARCH = new DFcgMessage("DSI_FIND_SEARCH");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_FILTER = new DFcgMessage("DSI_FIND_FILTER");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_ANY = new DFcgMessage("DSI_FIND_NAME_ANY");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_MASK = new DFcgMessage("DSI_FIND_NAME_MASK");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_STARTS = new DFcgMessage("DSI_FIND_NAME_STARTS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_ENDS = new DFcgMessage("DSI_FIND_NAME_ENDS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_CONTAINS = new DFcgMessage("DSI_FIND_NAME_CONTAINS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NAME_IS = new DFcgMessage("DSI_FIND_NAME_IS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_SIZE_LARGER = new DFcgMessage("DSI_FIND_SIZE_LARGER");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_SIZE_EXACTLY = new DFcgMessage("DSI_FIND_SIZE_EXACTLY");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_SIZE_SMALLER = new DFcgMessage("DSI_FIND_SIZE_SMALLER");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_DATELABEL_ANY = new DFcgMessage("DSI_FIND_DATELABEL_ANY");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TYPE_ALL = new DFcgMessage("DSI_FIND_TYPE_ALL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TYPE_REGULAR = new DFcgMessage("DSI_FIND_TYPE_REGULAR");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TYPE_SPECIAL = new DFcgMessage("DSI_FIND_TYPE_SPECIAL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TITLE_BA = new DFcgMessage("DSI_FIND_TITLE_BA");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TITLE_RS = new DFcgMessage("DSI_FIND_TITLE_RS");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TITLE_AR = new DFcgMessage("DSI_FIND_TITLE_AR");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TITLE_RT = new DFcgMessage("DSI_FIND_TITLE_RT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_ACT_STOP = new DFcgMessage("DSI_FIND_ACT_STOP");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_ACT_TITLE = new DFcgMessage("DSI_FIND_ACT_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_ACT_SEARCHIN = new DFcgMessage("DSI_FIND_ACT_SEARCHIN");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_INVALID_DIR = new DFcgMessage("DSI_FIND_INVALID_DIR");  //$NON-NLS-1$
    public static final DFcgMessage DSI_INVALID_DIR_SELECTED = new DFcgMessage("DSI_INVALID_DIR_SELECTED");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_FILTER_WARNING = new DFcgMessage("DSI_FIND_FILTER_WARNING");  //$NON-NLS-1$
    public static final DFcgMessage DSI_IE_SELECT_INFO = new DFcgMessage("DSI_IE_SELECT_INFO");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_NO_MATCHES = new DFcgMessage("DSI_FIND_NO_MATCHES");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_DATELABEL_BETWEEN = new DFcgMessage("DSI_FIND_DATELABEL_BETWEEN");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FIND_TITLE_ARDEL = new DFcgMessage("DSI_FIND_TITLE_ARDEL");  //$NON-NLS-1$

    // Product info pandl messages
    public static final DFcgMessage DSI_ABOUT_PRODUCTNAME = new DFcgMessage("DSI_ABOUT_PRODUCTNAME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_CLIENTNAME = new DFcgMessage("DSI_ABOUT_CLIENTNAME");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_VERSION = new DFcgMessage("DSI_ABOUT_VERSION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_LICENSEDMAT = new DFcgMessage("DSI_ABOUT_LICENSEDMAT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_COPYRIGHT = new DFcgMessage("DSI_ABOUT_COPYRIGHT");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_RIGHTSRESERVED = new DFcgMessage("DSI_ABOUT_RIGHTSRESERVED");  //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_TRADEMARK1 = new DFcgMessage("DSI_ABOUT_TRADEMARK1");  //$NON-NLS-1$

    /**
     * By its prefix this constant belongs with the find-dialog titles such as
     * DSI_FIND_TITLE_ARDEL, even though it sits among the product info constants. Where a constant
     * is declared changes only the order in which the message objects are built.
     */
    public static final DFcgMessage DSI_FIND_TITLE_BADEL = new DFcgMessage("DSI_FIND_TITLE_BADEL");  //$NON-NLS-1$
    
    public static final DFcgMessage DSI_ABOUT_GOVTRIGHTS = new DFcgMessage("DSI_ABOUT_GOVTRIGHTS"); //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_GOVTRIGHTS2 = new DFcgMessage("DSI_ABOUT_GOVTRIGHTS2"); //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_GOVTRIGHTS3 = new DFcgMessage("DSI_ABOUT_GOVTRIGHTS3"); //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_TRADEMARK2 = new DFcgMessage("DSI_ABOUT_TRADEMARK2"); //$NON-NLS-1$
    public static final DFcgMessage DSI_ABOUT_TRADEMARK3 = new DFcgMessage("DSI_ABOUT_TRADEMARK3"); //$NON-NLS-1$

    /**
     * DSI_STATUSBAR_EXCLUDED_FILE and DSI_STATUSBAR_EXCLUDED further down are two separate keys,
     * not one key declared twice.
     */
    public static final DFcgMessage DSI_STATUSBAR_EXCLUDED_FILE = new DFcgMessage("DSI_STATUSBAR_EXCLUDED_FILE"); //$NON-NLS-1$
    
    public static final DFcgMessage DSI_OBJINFO_FSID = new DFcgMessage("DSI_OBJINFO_FSID"); //$NON-NLS-1$
    
    public static final DFcgMessage DSI_OBJINFO_UNICODE = new DFcgMessage("DSI_OBJINFO_UNICODE"); //$NON-NLS-1$

    public static final DFcgMessage DSI_FSRENAME_YES = new DFcgMessage("DSI_FSRENAME_YES");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_YESALL = new DFcgMessage("DSI_FSRENAME_YESALL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_NO = new DFcgMessage("DSI_FSRENAME_NO");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_NOALL = new DFcgMessage("DSI_FSRENAME_NOALL");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_CANCEL_OPERATION = new DFcgMessage("DSI_FSRENAME_CANCEL_OPERATION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_EXPLANATION = new DFcgMessage("DSI_FSRENAME_EXPLANATION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_WINDOW_TITLE = new DFcgMessage("DSI_FSRENAME_WINDOW_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_TITLE = new DFcgMessage("DSI_FSRENAME_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_GROUPBOX = new DFcgMessage("DSI_FSRENAME_GROUPBOX");  //$NON-NLS-1$
    public static final DFcgMessage DSI_FSRENAME_OK = new DFcgMessage("DSI_FSRENAME_OK");  //$NON-NLS-1$
    
    public static final DFcgMessage DSI_PIT_SECOND = new DFcgMessage("DSI_PIT_SECOND");  //$NON-NLS-1$


    /**
     * The extra spaces before the equals signs on this line and the next two are layout only and
     * have no effect on the key strings.
     */
    public static final DFcgMessage DSI_STATUSBAR_EXCLUDED   = new DFcgMessage("DSI_STATUSBAR_EXCLUDED"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_PATH_FILTERED   = new DFcgMessage("DSI_STATUSBAR_PATH_FILTERED"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_PATH       = new DFcgMessage("DSI_STATUSBAR_PATH"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_LOADING = new DFcgMessage("DSI_STATUSBAR_LOADING"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_LOADING_DONE = new DFcgMessage("DSI_STATUSBAR_LOADING_DONE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_SCANNING=new DFcgMessage("DSI_STATUSBAR_SCANNING"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_FILTERING=new DFcgMessage("DSI_STATUSBAR_FILTERING"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_INCLUDE_IMAGE = new DFcgMessage("DSI_PREFERI_INCLUDE_IMAGE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_IMAGE_TYPE = new DFcgMessage("DSI_PREFERI_IMAGE_TYPE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_PRE_SNAP_CMD = new DFcgMessage("DSI_PREFERI_PRE_SNAP_CMD"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_DUPLICATE = new DFcgMessage("DSI_AUTHERR_DUPLICATE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_NO_FS_BA = new DFcgMessage("DSI_AUTHERR_NO_FS_BA"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_NO_FS_AR = new DFcgMessage("DSI_AUTHERR_NO_FS_AR"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_QRY_ERROR = new DFcgMessage("DSI_AUTHERR_QRY_ERROR"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_NO_FILES_BA = new DFcgMessage("DSI_AUTHERR_NO_FILES_BA"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_NO_FILES_AR = new DFcgMessage("DSI_AUTHERR_NO_FILES_AR"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHERR_NO_NODE = new DFcgMessage("DSI_AUTHERR_NO_NODE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_POST_SNAP_CMD = new DFcgMessage("DSI_PREFERI_POST_SNAP_CMD"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_SNAP_CACHE_LOC = new DFcgMessage("DSI_PREFERI_SNAP_CACHE_LOC"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_SNAP_FSIDLE_WAIT_MIN = new DFcgMessage("DSI_PREFERI_SNAP_FSIDLE_WAIT_MIN"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERIS_FSIDLE_WAIT_MIN = new DFcgMessage("DSI_PREFERIS_FSIDLE_WAIT_MIN"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_FILE = new DFcgMessage("DSI_STATUSBAR_FILE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_STATUSBAR_OBJECT = new DFcgMessage("DSI_STATUSBAR_OBJECT"); //$NON-NLS-1$

    // General dialog options
    public static final DFcgMessage DSI_PREFERG_FSRENAME_NO = new DFcgMessage("DSI_PREFERG_FSRENAME_NO"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERG_FSRENAME_YES = new DFcgMessage("DSI_PREFERG_FSRENAME_YES"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERG_FSRENAME_PROMPT = new DFcgMessage("DSI_PREFERG_FSRENAME_PROMPT"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERG_FSRENAME_LABEL = new DFcgMessage("DSI_PREFERG_FSRENAME_LABEL"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_IMAGE_GAP_SIZE = new DFcgMessage("DSI_PREFERI_IMAGE_GAP_SIZE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_IMAGE_TYPE_SNAPSHOT = new DFcgMessage("DSI_PREFERI_IMAGE_TYPE_SNAPSHOT"); //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFERI_IMAGE_TYPE_DYNAMIC = new DFcgMessage("DSI_PREFERI_IMAGE_TYPE_DYNAMIC"); //$NON-NLS-1$
    
    public static final DFcgMessage DSI_HELP_BUTTON = new DFcgMessage("DSI_HELP_BUTTON");  //$NON-NLS-1$

    // authorisation dialog messages
    public static final DFcgMessage DSI_AUTHORISATION_FILESPACE = new DFcgMessage("DSI_AUTHORISATION_FILESPACE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_OK = new DFcgMessage("DSI_AUTHORISATION_OK"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_CANCEL = new DFcgMessage("DSI_AUTHORISATION_CANCEL"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_NODE = new DFcgMessage("DSI_AUTHORISATION_NODE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_PATH = new DFcgMessage("DSI_AUTHORISATION_PATH"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_USER = new DFcgMessage("DSI_AUTHORISATION_USER"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_FILENAME = new DFcgMessage("DSI_AUTHORISATION_FILENAME"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_TYPE = new DFcgMessage("DSI_AUTHORISATION_TYPE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_BACKUP = new DFcgMessage("DSI_AUTHORISATION_BACKUP"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_ARCHIVE = new DFcgMessage("DSI_AUTHORISATION_ARCHIVE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_ADD = new DFcgMessage("DSI_AUTHORISATION_ADD"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_CHANGE = new DFcgMessage("DSI_AUTHORISATION_CHANGE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_DELETE = new DFcgMessage("DSI_AUTHORISATION_DELETE"); //$NON-NLS-1$
    public static final DFcgMessage DSI_AUTHORISATION_TITLE = new DFcgMessage("DSI_AUTHORISATION_TITLE"); //$NON-NLS-1$
    
    /**
     * By its prefix this constant belongs with DSI_PREFERI_IMAGE_TYPE_SNAPSHOT and
     * DSI_PREFERI_IMAGE_TYPE_DYNAMIC above. Declaring it apart from them changes only the order in
     * which the objects are built.
     */
    public static final DFcgMessage DSI_PREFERI_IMAGE_TYPE_STATIC = new DFcgMessage("DSI_PREFERI_IMAGE_TYPE_STATIC"); //$NON-NLS-1$

    /** Preferences dialog messages **/
    public static final DFcgMessage DSI_PREFER_ERR_WINDOW_TITLE = new DFcgMessage("DSI_PREFER_ERR_WINDOW_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_TITLE = new DFcgMessage("DSI_PREFER_ERR_TITLE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_OPTION = new DFcgMessage("DSI_PREFER_ERR_OPTION");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_INVALID = new DFcgMessage("DSI_PREFER_ERR_INVALID");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_LINENUMBER = new DFcgMessage("DSI_PREFER_ERR_LINENUMBER");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_COMPLETE = new DFcgMessage("DSI_PREFER_ERR_COMPLETE");  //$NON-NLS-1$
    public static final DFcgMessage DSI_PREFER_ERR_REASON = new DFcgMessage("DSI_PREFER_ERR_REASON");  //$NON-NLS-1$

	
    /**
     * Every entry keeps one rule: the constructor string repeats the field name character for
     * character, case included. When adding or renaming an entry, change both together so no field
     * carries another field's string.
     */
    public final static DFcgMessage DSI_PREFER_ERR_OK					= new DFcgMessage( "DSI_PREFER_ERR_OK" );
    
    public final static DFcgMessage DSI_PREFER_NOT_RUNTIME					= new DFcgMessage( "DSI_PREFER_NOT_RUNTIME" );
	
	/**
	 * All DSI_AUTHORISATION entries keep this spelling in both the field and the string. New
	 * entries in this group should use the same prefix so they sort together.
	 */
	public final static DFcgMessage DSI_AUTHORISATION_FILESPACE_AND_DIRECTORY	= new DFcgMessage( "DSI_AUTHORISATION_FILESPACE_AND_DIRECTORY" );
	
	/**
	 * Adding and changing use separate title objects, so the two titles can differ.
	 */
	public final static DFcgMessage DSI_AUTHORISATION_ADD_TITLE					= new DFcgMessage( "DSI_AUTHORISATION_ADD_TITLE" );
	public final static DFcgMessage DSI_AUTHORISATION_CHANGE_TITLE					= new DFcgMessage( "DSI_AUTHORISATION_CHANGE_TITLE" );
	public final static DFcgMessage DSI_AUTHORISATION_SUBDIRS					= new DFcgMessage( "DSI_AUTHORISATION_SUBDIRS" );
	public final static DFcgMessage DSI_AUTHORISATION_MAIN_DIR					= new DFcgMessage( "DSI_AUTHORISATION_MAIN_DIR" );
	public final static DFcgMessage DSI_AUTHORISATION_ACCESS					= new DFcgMessage( "DSI_AUTHORISATION_ACCESS" );
	public final static DFcgMessage DSI_STATUSBAR_LOADING_DOTDOTDOT				= new DFcgMessage( "DSI_STATUSBAR_LOADING_DOTDOTDOT" );
	public final static DFcgMessage DSI_STATUSBAR_LOADED							= new DFcgMessage( "DSI_STATUSBAR_LOADED" );
	public final static DFcgMessage DSI_CFGWIZ_PLUGIN_NOT_AVAILABLE						= new DFcgMessage( "DSI_CFGWIZ_PLUGIN_NOT_AVAILABLE" );
	public final static DFcgMessage DSI_PREFER_PLUGIN_NOT_AVAILABLE						= new DFcgMessage( "DSI_PREFER_PLUGIN_NOT_AVAILABLE" );
    /**
     * The FSDELETE, ARCHDEL, ARCHDESCR and FAILLIST groups each share one prefix. Keep that prefix
     * on any entry added to a group.
     */
    public final static DFcgMessage DSI_FSDELETE_WINDOW_TITLE = new DFcgMessage( "DSI_FSDELETE_WINDOW_TITLE" );
    public final static DFcgMessage DSI_FSDELETE_TITLE = new DFcgMessage( "DSI_FSDELETE_TITLE" );
    public final static DFcgMessage DSI_FSDELETE_WARNING = new DFcgMessage( "DSI_FSDELETE_WARNING" );
    public final static DFcgMessage DSI_FSDELETE_DELETE = new DFcgMessage( "DSI_FSDELETE_DELETE" );
    public final static DFcgMessage DSI_FSDELETE_CANCEL = new DFcgMessage( "DSI_FSDELETE_CANCEL" );
    public final static DFcgMessage DSI_ARCHDEL_WINDOW_TITLE = new DFcgMessage( "DSI_ARCHDEL_WINDOW_TITLE" );
    public final static DFcgMessage DSI_ARCHDEL_DELETE = new DFcgMessage( "DSI_ARCHDEL_DELETE" );
    public final static DFcgMessage DSI_ARCHDESCR_TITLE = new DFcgMessage( "DSI_ARCHDESCR_TITLE" );
    public final static DFcgMessage DSI_ARCHDESCR_CANCEL = new DFcgMessage( "DSI_ARCHDESCR_CANCEL" );
    /**
     * The field name and its string have exactly the same spelling here. Renaming one side alone
     * breaks the pairing every other entry keeps.
     */
    public final static DFcgMessage DSI_FAILLIST_WINDOW_TITEL = new DFcgMessage( "DSI_FAILLIST_WINDOW_TITEL" );
    public final static DFcgMessage DSI_FAILLIST_REASON = new DFcgMessage( "DSI_FAILLIST_REASON" );
    public final static DFcgMessage DSI_FAILLIST_FILENAME = new DFcgMessage( "DSI_FAILLIST_FILENAME" );
    public final static DFcgMessage DSI_IE_REMOVE_EXCL_DIR = new DFcgMessage( "DSI_IE_REMOVE_EXCL_DIR" );
    public final static DFcgMessage DSI_RETRIEVE_RETRIEVE = new DFcgMessage("DSI_RETRIEVE_RETRIEVE");
    public final static DFcgMessage DSI_RETRIEVE_TITEL = new DFcgMessage("DSI_RETRIEVE_TITEL");
  
	public final static DFcgMessage DSI_POLICY_MC_NAME							= new DFcgMessage( "DSI_POLICY_MC_NAME" );
	public final static DFcgMessage DSI_POLICY_MC_DESCR						= new DFcgMessage( "DSI_POLICY_MC_DESCR" );
	public final static DFcgMessage DSI_POLICY_MC_COPY_GROUP					= new DFcgMessage( "DSI_POLICY_MC_COPY_GROUP" );
	public final static DFcgMessage DSI_POLICY_MC_COPY_GROUP_NAME				= new DFcgMessage( "DSI_POLICY_MC_COPY_GROUP_NAME" );
	public final static DFcgMessage DSI_POLICY_COPY_TYPE						= new DFcgMessage( "DSI_POLICY_COPY_TYPE" );
	public final static DFcgMessage DSI_POLICY_COPY_FREQUENCY					= new DFcgMessage( "DSI_POLICY_COPY_FREQUENCY" );
	public final static DFcgMessage DSI_POLICY_VER_DATA_EXST					= new DFcgMessage( "DSI_POLICY_VER_DATA_EXST" );
	public final static DFcgMessage DSI_POLICY_VER_DATA_DLTD					= new DFcgMessage( "DSI_POLICY_VER_DATA_DLTD" );
	public final static DFcgMessage DSI_POLICY_RET_XTRA_VERS					= new DFcgMessage( "DSI_POLICY_RET_XTRA_VERS" );
	public final static DFcgMessage DSI_POLICY_RET_ONLY_VERS					= new DFcgMessage( "DSI_POLICY_RET_ONLY_VERS" );  	
	public final static DFcgMessage DSI_POLICY_COPY_SER							= new DFcgMessage( "DSI_POLICY_COPY_SER" );
	public final static DFcgMessage DSI_POLICY_COPY_MODE						= new DFcgMessage( "DSI_POLICY_COPY_MODE" );
	public final static DFcgMessage DSI_POLICY_COPY_DEST_NAME					= new DFcgMessage( "DSI_POLICY_COPY_DEST_NAME" );
	public final static DFcgMessage DSI_POLICY_RETAIN_VERS						= new DFcgMessage( "DSI_POLICY_RETAIN_VERS" );
	public final static DFcgMessage DSI_POLICY_CMD_COPY_FREQUENCY				= new DFcgMessage( "DSI_POLICY_CMD_COPY_FREQUENCY" );
	public final static DFcgMessage DSI_ENABLE_SERVERFREE						= new DFcgMessage( "DSI_ENABLE_SERVERFREE" );
	public final static DFcgMessage DSI_POLICY_INFO_GROUP_TITLE					= new DFcgMessage( "DSI_POLICY_INFO_GROUP_TITLE" );
	/**
	 * The string keeps the same mixed case as the field, for example "NoLimit", "Days" and
	 * "Versions". Changing the case on only one side breaks the name-equals-string rule.
	 */
	public final static DFcgMessage DSI_POLICY_MC_NoLimit						= new DFcgMessage( "DSI_POLICY_MC_NoLimit" );
	public final static DFcgMessage DSI_POLICY_MC_Days							= new DFcgMessage( "DSI_POLICY_MC_Days" );
	public final static DFcgMessage DSI_POLICY_MC_Versions						= new DFcgMessage( "DSI_POLICY_MC_Versions" );
	public final static DFcgMessage DSI_POLICY_SER_Static						= new DFcgMessage( "DSI_POLICY_SER_Static" );
	public final static DFcgMessage DSI_POLICY_SER_SharedStatic					= new DFcgMessage( "DSI_POLICY_SER_SharedStatic" );
	/**
	 * As above, the field and its string have identical spelling. Edit both or neither.
	 */
	public final static DFcgMessage DSI_POLICY_SER_SharedDymanic				= new DFcgMessage( "DSI_POLICY_SER_SharedDymanic" );
	public final static DFcgMessage DSI_POLICY_SER_Dynamic						= new DFcgMessage( "DSI_POLICY_SER_Dynamic" );
	public final static DFcgMessage DSI_POLICY_MODE_Modified					= new DFcgMessage( "DSI_POLICY_MODE_Modified" );
	public final static DFcgMessage DSI_POLICY_MODE_Absolute					= new DFcgMessage( "DSI_POLICY_MODE_Absolute" );
	public final static DFcgMessage DSI_POLICY_COPY_Backup						= new DFcgMessage( "DSI_POLICY_COPY_Backup" );
	public final static DFcgMessage DSI_POLICY_COPY_Archive						= new DFcgMessage( "DSI_POLICY_COPY_Archive" );
  	/**
  	 * Three language-name entries sit here and the rest follow the national language sub-panel
  	 * comment. Field order has no effect on lookup by name, so either place works for a new
  	 * language, as long as the same naming rule is kept.
  	 */
  	public final static DFcgMessage DSI_PREFERC_NLS_BPORTUGESE = new DFcgMessage( "DSI_PREFERC_NLS_BPORTUGESE" );

    public final static DFcgMessage DSI_PREFERC_NLS_KOREAN = new DFcgMessage( "DSI_PREFERC_NLS_KOREAN" );

    public final static DFcgMessage DSI_PREFERC_NLS_TCHINESE = new DFcgMessage( "DSI_PREFERC_NLS_TCHINESE" );
    
    /**
     * PRESNAP and POSTSNAP are a matched pair that differ only in the first word of the suffix.
     */
    public final static DFcgMessage DSI_PREFERIS_PRESNAP_PREVENT = new DFcgMessage("DSI_PREFERIS_PRESNAP_PREVENT");
    public final static DFcgMessage DSI_PREFERIS_POSTSNAP_PREVENT = new DFcgMessage("DSI_PREFERIS_POSTSNAP_PREVENT");
    
    
    
	// local sub-panel: national language
	public final static DFcgMessage DSI_PREFERC_NLS_NLS = new DFcgMessage( "DSI_PREFERC_NLS_NLS" );

	public final static DFcgMessage DSI_PREFERC_NLS_LANGUAGE = new DFcgMessage( "DSI_PREFERC_NLS_LANGUAGE" );
	public final static DFcgMessage DSI_PREFERC_NLS_AMENG = new DFcgMessage( "DSI_PREFERC_NLS_AMENG" );
	public final static DFcgMessage DSI_PREFERC_NLS_GERMAN = new DFcgMessage( "DSI_PREFERC_NLS_GERMAN" );
	public final static DFcgMessage DSI_PREFERC_NLS_FRENCH = new DFcgMessage( "DSI_PREFERC_NLS_FRENCH" );
	public final static DFcgMessage DSI_PREFERC_NLS_SPANISH = new DFcgMessage( "DSI_PREFERC_NLS_SPANISH" );
	public final static DFcgMessage DSI_PREFERC_NLS_ITALLIAN = new DFcgMessage( "DSI_PREFERC_NLS_ITALLIAN" );
	public final static DFcgMessage DSI_PREFERC_NLS_JAPAN	= new DFcgMessage( "DSI_PREFERC_NLS_JAPAN" );
	public final static DFcgMessage DSI_PREFERC_NLS_SCHINESE = new DFcgMessage( "DSI_PREFERC_NLS_SCHINESE" );

	
		
	public final static DFcgMessage DSI_PREFERC_NLS_DATE = new DFcgMessage( "DSI_PREFERC_NLS_DATE" );
	  
	/**
	 * DATE1 to DATE5 differ only by their numeric suffix. Nothing in this file ties a suffix to a
	 * particular format, so a new variant takes the next unused number and a string with the same
	 * suffix.
	 */
	public final static DFcgMessage DSI_PREFERC_NLS_DATE1 = new DFcgMessage( "DSI_PREFERC_NLS_DATE1" );	  				
	public final static DFcgMessage DSI_PREFERC_NLS_DATE2 = new DFcgMessage( "DSI_PREFERC_NLS_DATE2" );	  				
	public final static DFcgMessage DSI_PREFERC_NLS_DATE3 = new DFcgMessage( "DSI_PREFERC_NLS_DATE3" );	  				
	public final static DFcgMessage DSI_PREFERC_NLS_DATE4 = new DFcgMessage( "DSI_PREFERC_NLS_DATE4" );	  				
	public final static DFcgMessage DSI_PREFERC_NLS_DATE5 = new DFcgMessage( "DSI_PREFERC_NLS_DATE5" );

	// local sub-panel: time format
	public final static DFcgMessage DSI_PREFERC_NLS_TIME = new DFcgMessage( "DSI_PREFERC_NLS_TIME" );
	/**
	 * TIME1 to TIME4 follow the same suffix scheme as the date entries. Each number is a separate
	 * object, not an index into a list.
	 */
	public final static DFcgMessage DSI_PREFERC_NLS_TIME1 = new DFcgMessage( "DSI_PREFERC_NLS_TIME1" );
	public final static DFcgMessage DSI_PREFERC_NLS_TIME2 = new DFcgMessage( "DSI_PREFERC_NLS_TIME2" );
	public final static DFcgMessage DSI_PREFERC_NLS_TIME3 = new DFcgMessage( "DSI_PREFERC_NLS_TIME3" );
	public final static DFcgMessage DSI_PREFERC_NLS_TIME4 = new DFcgMessage( "DSI_PREFERC_NLS_TIME4" );

	
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER" );
	  
	/**
	 * NUMBER1 to NUMBER6 follow the same suffix scheme. The extra spaces before "=" in NUMBER5 and
	 * NUMBER6 have no effect.
	 */
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER1 = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER1" );
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER2 = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER2" );
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER3 = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER3" );
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER4 = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER4" );
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER5  = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER5" );
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER6  = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER6" );
	  
	public final static DFcgMessage DSI_INFO_NOT_AVAIL = new DFcgMessage("DSI_INFO_NOT_AVAIL");
	
    // space management: node and connection settings
    public final static DFcgMessage DSI_SM_MACHINE_NAME_ID           = new DFcgMessage( "DSI_SM_MACHINE_NAME_ID" );
    /**
     * Each setting in this group comes as a set: an _ID entry, a plain label and an _FDA_DESC
     * entry, for example MACHINE_NAME, CLIENT_NODE_NAME and PORT. A new setting added here should
     * bring all three so the groups stay parallel.
     */
    public final static DFcgMessage DSI_SM_MACHINE_NAME              = new DFcgMessage( "DSI_SM_MACHINE_NAME" );
    public final static DFcgMessage DSI_SM_MACHINE_NAME_FDA_DESC     = new DFcgMessage( "DSI_SM_MACHINE_NAME_FDA_DESC" );
    public final static DFcgMessage DSI_SM_CLIENT_NODE_NAME_ID       = new DFcgMessage( "DSI_SM_CLIENT_NODE_NAME_ID" );
    public final static DFcgMessage DSI_SM_CLIENT_NODE_NAME          = new DFcgMessage( "DSI_SM_CLIENT_NODE_NAME" );
    public final static DFcgMessage DSI_SM_CLIENT_NODE_NAME_FDA_DESC = new DFcgMessage( "DSI_SM_CLIENT_NODE_NAME_FDA_DESC" );
    public final static DFcgMessage DSI_SM_PORT_ID                   = new DFcgMessage( "DSI_SM_PORT_ID" );
    public final static DFcgMessage DSI_SM_PORT_NUMBER               = new DFcgMessage( "DSI_SM_PORT_NUMBER" );
    public final static DFcgMessage DSI_SM_PORT_NUMBER_FDA_DESC      = new DFcgMessage( "DSI_SM_PORT_NUMBER_FDA_DESC" );
    /**
     * Password and save-password have no _ID entry in this group, only the texts listed here.
     */
    public final static DFcgMessage DSI_SM_PASSWORD_FDA_DESC         = new DFcgMessage( "DSI_SM_PASSWORD_FDA_DESC" );
    public final static DFcgMessage DSI_SM_SAVE_PASSWORD             = new DFcgMessage( "DSI_SM_SAVE_PASSWORD" );
    public final static DFcgMessage DSI_SM_SAVE_PASSWORD_FDA_DESC    = new DFcgMessage( "DSI_SM_SAVE_PASSWORD_FDA_DESC" );
    /**
     * The SSL set ends in _DESC rather than _FDA_DESC. Use the names exactly as they stand.
     */
    public final static DFcgMessage DSI_SM_SSL_ID                    = new DFcgMessage( "DSI_SM_SSL_ID" );
    public final static DFcgMessage DSI_SM_SSL                       = new DFcgMessage( "DSI_SM_SSL" );
    public final static DFcgMessage DSI_SM_SSL_DESC                  = new DFcgMessage( "DSI_SM_SSL_DESC" );
    public final static DFcgMessage DSI_SM_STATUS                    = new DFcgMessage( "DSI_SM_STATUS" );
    public final static DFcgMessage DSI_SM_OPTIONS_BUTTON_FDA_DESC   = new DFcgMessage( "DSI_SM_OPTIONS_BUTTON_FDA_DESC" );
    /**
     * Each of sign on and sign off has a label and a _TOOLTIP entry. Adding one without the other
     * leaves that action with only one of its two texts.
     */
    public final static DFcgMessage DSI_SM_SIGN_ON                   = new DFcgMessage( "DSI_SM_SIGN_ON" );
    public final static DFcgMessage DSI_SM_SIGN_ON_TOOLTIP           = new DFcgMessage( "DSI_SM_SIGN_ON_TOOLTIP" );
    public final static DFcgMessage DSI_SM_SIGN_OFF                  = new DFcgMessage( "DSI_SM_SIGN_OFF" );
    public final static DFcgMessage DSI_SM_SIGN_OFF_TOOLTIP          = new DFcgMessage( "DSI_SM_SIGN_OFF_TOOLTIP" );
    public final static DFcgMessage DSI_SM_CLOSE_DIALOG_TITLE        = new DFcgMessage( "DSI_SM_CLOSE_DIALOG_TITLE" );
    public final static DFcgMessage DSI_SM_CLOSE_DIALOG_TEXT         = new DFcgMessage( "DSI_SM_CLOSE_DIALOG_TEXT" );
    public final static DFcgMessage DSI_SM_PREFER_OK_FDA_DESC        = new DFcgMessage( "DSI_SM_PREFER_OK_FDA_DESC" );
    public final static DFcgMessage DSI_SM_PREFER_CANCEL_FDA_DESC    = new DFcgMessage( "DSI_SM_PREFER_CANCEL_FDA_DESC" );

    // space management: status bar and file system texts
    public final static DFcgMessage DSI_SM_WARNING_NODE_UPDATE_TITLE                 = new DFcgMessage( "DSI_SM_WARNING_NODE_UPDATE_TITLE" );
    /**
     * The loading and loaded entries come in pairs, one object for each state. Keep both halves
     * when adding a new loading step.
     */
    public final static DFcgMessage DSI_SM_STATUS_BAR_FS_LOADING                     = new DFcgMessage( "DSI_SM_STATUS_BAR_FS_LOADING" );
    public final static DFcgMessage DSI_SM_STATUS_BAR_FS_LOADED                      = new DFcgMessage( "DSI_SM_STATUS_BAR_FS_LOADED" );
    public final static DFcgMessage DSI_SM_STATUS_BAR_LOCAL_SETTINGS_LOADING         = new DFcgMessage( "DSI_SM_STATUS_BAR_LOCAL_SETTINGS_LOADING" );
    public final static DFcgMessage DSI_SM_STATUS_BAR_LOCAL_SETTINGS_LOADED          = new DFcgMessage( "DSI_SM_STATUS_BAR_LOCAL_SETTINGS_LOADED" );
    /**
     * NOT_FOUND sits beside LOADING and LOADED as a third outcome of the same settings step, and
     * ERROR_LOCAL_SETTINGS_NOT_SAVED is its counterpart on the saving side.
     */
    public final static DFcgMessage DSI_SM_STATUS_BAR_LOCAL_SETTINGS_NOT_FOUND       = new DFcgMessage( "DSI_SM_STATUS_BAR_LOCAL_SETTINGS_NOT_FOUND" );
    public final static DFcgMessage DSI_SM_STATUS_BAR_LOCAL_SETTINGS_SAVING          = new DFcgMessage( "DSI_SM_STATUS_BAR_LOCAL_SETTINGS_SAVING" );
    public final static DFcgMessage DSI_SM_STATUS_BAR_LOCAL_SETTINGS_SAVED           = new DFcgMessage( "DSI_SM_STATUS_BAR_LOCAL_SETTINGS_SAVED" );
    public final static DFcgMessage DSI_SM_ERROR_LOCAL_SETTINGS_NOT_SAVED            = new DFcgMessage( "DSI_SM_ERROR_LOCAL_SETTINGS_NOT_SAVED" );
    public final static DFcgMessage DSI_SM_NODE_NOT_CONNECTED                        = new DFcgMessage( "DSI_SM_NODE_NOT_CONNECTED" );
    public final static DFcgMessage DSI_SM_NODE_AUTHENTICATED                        = new DFcgMessage( "DSI_SM_NODE_AUTHENTICATED" );
    public final static DFcgMessage DSI_SM_NOT_DEFINED                               = new DFcgMessage( "DSI_SM_NOT_DEFINED" );
    public final static DFcgMessage DSI_SM_FS_NAME                                   = new DFcgMessage( "DSI_SM_FS_NAME" );
    public final static DFcgMessage DSI_SM_FS_TYPE                                   = new DFcgMessage( "DSI_SM_FS_TYPE" );
    public final static DFcgMessage DSI_SM_FS_STATE                                  = new DFcgMessage( "DSI_SM_FS_STATE" );
    public final static DFcgMessage DSI_SM_FS_SIZE                                   = new DFcgMessage( "DSI_SM_FS_SIZE" );
    public final static DFcgMessage DSI_SM_FS_FREE_SPACE                             = new DFcgMessage( "DSI_SM_FS_FREE_SPACE" );
    public final static DFcgMessage DSI_SM_FS_UTILIZATION                            = new DFcgMessage( "DSI_SM_FS_UTILIZATION" );
    public final static DFcgMessage DSI_SM_FS_RESIDENT_DATA                          = new DFcgMessage( "DSI_SM_FS_RESIDENT_DATA" );
    public final static DFcgMessage DSI_SM_FS_RESIDENT_FILES                         = new DFcgMessage( "DSI_SM_FS_RESIDENT_FILES" );
    public final static DFcgMessage DSI_SM_FS_FREE_INODES                            = new DFcgMessage( "DSI_SM_FS_FREE_INODES" );
    /**
     * Entries with the MFS prefix are separate from those with the FS prefix. They share no
     * objects, so each text change touches only its own field.
     */
    public final static DFcgMessage DSI_SM_MFS_SERVER_NAME                           = new DFcgMessage( "DSI_SM_MFS_SERVER_NAME" );
    public final static DFcgMessage DSI_SM_MFS_MIGRATED_DATA                         = new DFcgMessage( "DSI_SM_MFS_MIGRATED_DATA" );
    public final static DFcgMessage DSI_SM_MFS_MIGRATED_FILES                        = new DFcgMessage( "DSI_SM_MFS_MIGRATED_FILES" );
    public final static DFcgMessage DSI_SM_MFS_PREMIGRATED_DATA                      = new DFcgMessage( "DSI_SM_MFS_PREMIGRATED_DATA" );
    public final static DFcgMessage DSI_SM_MFS_PREMIGRATED_FILES                     = new DFcgMessage( "DSI_SM_MFS_PREMIGRATED_FILES" );
    public final static DFcgMessage DSI_SM_MFS_PREMIGRATED_PERCENTUAL                = new DFcgMessage( "DSI_SM_MFS_PREMIGRATED_PERCENTUAL" );
    public final static DFcgMessage DSI_SM_MFS_LOW_THRESHOLD                         = new DFcgMessage( "DSI_SM_MFS_LOW_THRESHOLD" );
    public final static DFcgMessage DSI_SM_MFS_HIGH_THRESHOLD                        = new DFcgMessage( "DSI_SM_MFS_HIGH_THRESHOLD" );
    public final static DFcgMessage DSI_SM_MFS_QUOTA                                 = new DFcgMessage( "DSI_SM_MFS_QUOTA" );
    public final static DFcgMessage DSI_SM_MFS_STUB_SIZE                             = new DFcgMessage( "DSI_SM_MFS_STUB_SIZE" );
    public final static DFcgMessage DSI_SM_MFS_MAX_CANDIDATES                        = new DFcgMessage( "DSI_SM_MFS_MAX_CANDIDATES" );
    public final static DFcgMessage DSI_SM_MFS_AGE_FACTOR                            = new DFcgMessage( "DSI_SM_MFS_AGE_FACTOR" );
    public final static DFcgMessage DSI_SM_MFS_SIZE_FACTOR                           = new DFcgMessage( "DSI_SM_MFS_SIZE_FACTOR" );
    /**
     * These four state texts are separate objects created by separate `new` calls. An identity
     * comparison between any two of them is therefore false, even if their strings were equal.
     */
    public final static DFcgMessage DSI_SM_FS_NOT_MANAGEABLE                         = new DFcgMessage( "DSI_SM_FS_NOT_MANAGEABLE" );
    public final static DFcgMessage DSI_SM_FS_NOT_MANAGED                            = new DFcgMessage( "DSI_SM_FS_NOT_MANAGED" );
    public final static DFcgMessage DSI_SM_FS_DEACTIVATED                            = new DFcgMessage( "DSI_SM_FS_DEACTIVATED" );
    public final static DFcgMessage DSI_SM_FS_ACTIVE                                 = new DFcgMessage( "DSI_SM_FS_ACTIVE" );
    /**
     * Properties, auto-migrate and deactivate each pair a label with a _TOOLTIP entry, in the same
     * way as sign on and sign off.
     */
    public final static DFcgMessage DSI_SM_FS_PROPERTIES                             = new DFcgMessage( "DSI_SM_FS_PROPERTIES" );
    public final static DFcgMessage DSI_SM_FS_PROPERTIES_TOOLTIP                     = new DFcgMessage( "DSI_SM_FS_PROPERTIES_TOOLTIP" );
    public final static DFcgMessage DSI_SM_FS_AUTO_MIGRATE                           = new DFcgMessage( "DSI_SM_FS_AUTO_MIGRATE" );
    public final static DFcgMessage DSI_SM_FS_AUTO_MIGRATE_TOOLTIP                   = new DFcgMessage( "DSI_SM_FS_AUTO_MIGRATE_TOOLTIP" );
    public final static DFcgMessage DSI_SM_FS_DEACTIVATE                             = new DFcgMessage( "DSI_SM_FS_DEACTIVATE" );
    public final static DFcgMessage DSI_SM_FS_DEACTIVATE_TOOLTIP                     = new DFcgMessage( "DSI_SM_FS_DEACTIVATE_TOOLTIP" );


  // menu text
  
  public static final DFcgMessage DSI_SM_FS_REACTIVATE = new DFcgMessage("DSI_SM_FS_REACTIVATE");
  /**
   * Fields in an interface are implicitly public static final, so each DFcgMessage here is built
   * once, when the interface is initialized, and every user shares that one instance. Each key
   * string repeats its field name exactly. Keep new entries in that form so a constant and the key
   * it carries cannot drift apart. Menu actions pair a label key with a matching _TOOLTIP key.
   */
  public static final DFcgMessage DSI_SM_FS_REACTIVATE_TOOLTIP = new DFcgMessage("DSI_SM_FS_REACTIVATE_TOOLTIP");
  public static final DFcgMessage DSI_SM_NODE_GLOBAL_DEACTIVATE = new DFcgMessage("DSI_SM_NODE_GLOBAL_DEACTIVATE");
  public static final DFcgMessage DSI_SM_NODE_GLOBAL_DEACTIVATE_TOOLTIP = new DFcgMessage("DSI_SM_NODE_GLOBAL_DEACTIVATE_TOOLTIP");
  public static final DFcgMessage DSI_SM_NODE_GLOBAL_REACTIVATE = new DFcgMessage("DSI_SM_NODE_GLOBAL_REACTIVATE");
  public static final DFcgMessage DSI_SM_NODE_GLOBAL_REACTIVATE_TOOLTIP = new DFcgMessage("DSI_SM_NODE_GLOBAL_REACTIVATE_TOOLTIP");
  public static final DFcgMessage DSI_SM_NODE_SPACE_USAGE = new DFcgMessage("DSI_SM_NODE_SPACE_USAGE");
  /**
   * The chart title key sits between the node space-usage label and that label's tooltip. It has
   * no tooltip of its own, so the pairing skips over it.
   */
  public static final DFcgMessage DSI_SM_SPACE_USAGE_CHART_TITLE = new DFcgMessage("DSI_SM_SPACE_USAGE_CHART_TITLE");
  public static final DFcgMessage DSI_SM_NODE_SPACE_USAGE_TOOLTIP = new DFcgMessage("DSI_SM_NODE_SPACE_USAGE_TOOLTIP");
  public static final DFcgMessage DSI_SM_NODE_PROPERTIES = new DFcgMessage("DSI_SM_NODE_PROPERTIES");
  public static final DFcgMessage DSI_SM_NODE_PROPERTIES_TOOLTIP = new DFcgMessage("DSI_SM_NODE_PROPERTIES_TOOLTIP");
  
  /**
   * Add, edit and remove have no _TOOLTIP partner, unlike the actions above them.
   */
  public static final DFcgMessage DSI_SM_NODE_ADD = new DFcgMessage("DSI_SM_NODE_ADD");
  public static final DFcgMessage DSI_SM_NODE_EDIT = new DFcgMessage("DSI_SM_NODE_EDIT");
  public static final DFcgMessage DSI_SM_NODE_REMOVE = new DFcgMessage("DSI_SM_NODE_REMOVE");
  
  public static final DFcgMessage DSI_SM_FILE_MENU = new DFcgMessage("DSI_SM_FILE_MENU");
  public static final DFcgMessage DSI_SM_EDIT_MENU = new DFcgMessage("DSI_SM_EDIT_MENU");
  public static final DFcgMessage DSI_SM_VIEW_MENU = new DFcgMessage("DSI_SM_VIEW_MENU");
  public static final DFcgMessage DSI_SM_ACTIONS_MENU = new DFcgMessage("DSI_SM_ACTIONS_MENU");
  public static final DFcgMessage DSI_SM_WINDOW_MENU = new DFcgMessage("DSI_SM_WINDOW_MENU");
  public static final DFcgMessage DSI_SM_HELP_MENU = new DFcgMessage("DSI_SM_HELP_MENU");

  public static final DFcgMessage DSI_SM_EXIT_MENU = new DFcgMessage("DSI_SM_EXIT_MENU");
  public static final DFcgMessage DSI_SM_SAVE_SETTINGS_MENU = new DFcgMessage("DSI_SM_SAVE_SETTINGS_MENU");
  /**
   * Saving settings now and saving them on exit are separate keys, so each menu item's text can be
   * translated on its own.
   */
  public static final DFcgMessage DSI_SM_SAVE_SETTINGS_ON_EXIT_MENU = new DFcgMessage("DSI_SM_SAVE_SETTINGS_ON_EXIT_MENU");

  public static final DFcgMessage DSI_SM_IMPORT_SETTINGS_MENU = new DFcgMessage("DSI_SM_IMPORT_SETTINGS_MENU");

  public static final DFcgMessage DSI_SM_BANNER_AREA = new DFcgMessage("DSI_SM_BANNER_AREA");
  public static final DFcgMessage DSI_SM_TOOLBAR = new DFcgMessage("DSI_SM_TOOLBAR");
  public static final DFcgMessage DSI_SM_REMEMBER_VIEW_SETTINGS = new DFcgMessage("DSI_SM_REMEMBER_VIEW_SETTINGS");
  public static final DFcgMessage DSI_SM_RESET_VIEW_SETTINGS = new DFcgMessage("DSI_SM_RESET_VIEW_SETTINGS");
 
  public static final DFcgMessage DSI_SM_ABOUT_SPACE_MANAGEMENT_CONSOLE = new DFcgMessage("DSI_SM_ABOUT_SPACE_MANAGEMENT_CONSOLE");
  public static final DFcgMessage DSI_SM_HELP_TOPICS = new DFcgMessage("DSI_SM_HELP_TOPICS");
 

  // shared
  public static final DFcgMessage DSI_SM_FS_STATE_UNKNOWN = new DFcgMessage("DSI_SM_FS_STATE_UNKNOWN");
  /**
   * NOT_DETERMINED is a separate key from STATE_UNKNOWN, with its own text. Replacing one with the
   * other changes what the user reads.
   */
  public static final DFcgMessage DSI_SM_FS_NOT_DETERMINED = new DFcgMessage("DSI_SM_FS_NOT_DETERMINED");
  public static final DFcgMessage DSI_SM_MY_TASKS = new DFcgMessage("DSI_SM_MY_TASKS");
  public static final DFcgMessage DSI_SM_MANAGE_RESOURCES = new DFcgMessage("DSI_SM_MANAGE_RESOURCES");
  
  public static final DFcgMessage DSI_SM_WELCOME = new DFcgMessage("DSI_SM_WELCOME");

  public static final DFcgMessage DSI_SM_FRAME_TITLE = new DFcgMessage("DSI_SM_FRAME_TITLE");
  public static final DFcgMessage DSI_SM_BANNER_TEXT = new DFcgMessage("DSI_SM_BANNER_TEXT");

  public static final DFcgMessage DSI_SM_FS_MANAGE = new DFcgMessage("DSI_SM_FS_MANAGE");
  public static final DFcgMessage DSI_SM_FS_MANAGE_TOOLTIP = new DFcgMessage("DSI_SM_FS_MANAGE_TOOLTIP");
  public static final DFcgMessage DSI_SM_FS_UNMANAGE = new DFcgMessage("DSI_SM_FS_UNMANAGE");
  public static final DFcgMessage DSI_SM_FS_UNMANAGE_TOOLTIP = new DFcgMessage("DSI_SM_FS_UNMANAGE_TOOLTIP");
  
  public static final DFcgMessage DSI_SM_FILE_SYSTEM_MENU = new DFcgMessage("DSI_SM_FILE_SYSTEM_MENU");
  public static final DFcgMessage DSI_SM_CLIENT_NODE_MENU = new DFcgMessage("DSI_SM_CLIENT_NODE_MENU");

  public static final DFcgMessage DSI_SM_CONTENTS_OF = new DFcgMessage("DSI_SM_CONTENTS_OF");
  public static final DFcgMessage DSI_SM_CLIENT_NODES = new DFcgMessage("DSI_SM_CLIENT_NODES");
  
  /**
   * From here on, each option label key is followed by an _FDA_DESC key that holds its
   * description. Option values such as QUIET and VERBOSE are named under their option and keep the
   * same pairing. A new option should add both keys together.
   */
  public static final DFcgMessage DSI_PREFER_VIEW = new DFcgMessage("DSI_PREFER_VIEW"); // Preferences View
  public static final DFcgMessage DSI_NODE_OPTS = new DFcgMessage("DSI_NODE_OPTS"); // Client node options
  public static final DFcgMessage DSI_GENERAL_OPTS_CLIENT = new DFcgMessage("DSI_GENERAL_OPTS_CLIENT"); // General client node options
  public static final DFcgMessage DSI_GENERAL_OPTS_NLSDATADIR = new DFcgMessage("DSI_GENERAL_OPTS_NLSDATADIR"); // NLS Data Directory
  public static final DFcgMessage DSI_GENERAL_OPTS_NLSDATADIR_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_NLSDATADIR_FDA_DESC"); // General client node options/NLSDATADIR 
  public static final DFcgMessage DSI_GENERAL_OPTS_DIRFORTSM = new DFcgMessage("DSI_GENERAL_OPTS_DIRFORTSM"); // Directory for Tivoli Storage Manager Files
  public static final DFcgMessage DSI_GENERAL_OPTS_DIRFORTSM_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_DIRFORTSM_FDA_DESC"); // Description for directory for tsm files
  public static final DFcgMessage DSI_GENERAL_OPTS_ERRORPROG = new DFcgMessage("DSI_GENERAL_OPTS_ERRORPROG"); // Program for Error Processing
  public static final DFcgMessage DSI_GENERAL_OPTS_ERRORPROG_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_ERRORPROG_FDA_DESC"); // Description for error program
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE"); // Message Output mode
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE_FDA_DESC"); // Description for message output mode
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE_QUIET = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE_QUIET"); // Quiet
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE_QUIET_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE_QUIET_FDA_DESC"); // Description for message output mode/quiet
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE_VERBOSE = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE_VERBOSE"); // Verbose
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE_VERBOSE_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE_VERBOSE_FDA_DESC"); // Description for message output mode/verbose
  public static final DFcgMessage DSI_SERVER_OPTS = new DFcgMessage("DSI_SERVER_OPTS"); // Server options
  public static final DFcgMessage DSI_SERVER_OPTS_PREF = new DFcgMessage("DSI_SERVER_OPTS_PREF"); // Server attribute prefix
  public static final DFcgMessage DSI_SERVER_OPTS_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_FDA_DESC"); // Server attribute options
  public static final DFcgMessage DSI_SERVER_OPTS_TYPE = new DFcgMessage("DSI_SERVER_OPTS_TYPE"); // Server attribute type
  public static final DFcgMessage DSI_SERVER_OPTS_TYPE_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_TYPE_FDA_DESC"); // server attribute options/type 
  public static final DFcgMessage DSI_SERVER_OPTS_VERSION = new DFcgMessage("DSI_SERVER_OPTS_VERSION"); // Server attribute version
  public static final DFcgMessage DSI_SERVER_OPTS_VERSION_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_VERSION_FDA_DESC"); // server attribute options/version
  public static final DFcgMessage DSI_SERVER_OPTS_LASTACCESSDATE = new DFcgMessage("DSI_SERVER_OPTS_LASTACCESSDATE"); // Last access date
  public static final DFcgMessage DSI_SERVER_OPTS_LASTACCESSDATE_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_LASTACCESSDATE_FDA_DESC"); // server attribute options/last access date
  public static final DFcgMessage DSI_SERVER_OPTS_DELBACKFILES = new DFcgMessage("DSI_SERVER_OPTS_DELBACKFILES"); // Delete backup files
  public static final DFcgMessage DSI_SERVER_OPTS_DELBACKFILES_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_DELBACKFILES_FDA_DESC"); // server attribute options/delbackfiles
  public static final DFcgMessage DSI_SERVER_OPTS_DELARCHFILES = new DFcgMessage("DSI_SERVER_OPTS_DELARCHFILES"); // Delete archive files
  public static final DFcgMessage DSI_SERVER_OPTS_DELARCHFILES_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_DELARCHFILES_FDA_DESC"); // server attribute options/delarchfiles
  public static final DFcgMessage DSI_POLICY_OPTS = new DFcgMessage("DSI_POLICY_OPTS"); // Policy options
  public static final DFcgMessage DSI_POLICY_OPTS_PREF = new DFcgMessage("DSI_POLICY_OPTS_PREF"); // attr: Policy attribute prefix
  public static final DFcgMessage DSI_POLICY_OPTS_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_FDA_DESC"); // attr: Policy options 
  public static final DFcgMessage DSI_POLICY_OPTS_ACTIVESET = new DFcgMessage("DSI_POLICY_OPTS_ACTIVESET"); // Active policy set 
  /**
   * These policy _FDA_DESC keys have no trailing comment. Each one describes the label key on the
   * line above it.
   */
  public static final DFcgMessage DSI_POLICY_OPTS_ACTIVESET_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_ACTIVESET_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_DEFMGMTCLASS = new DFcgMessage("DSI_POLICY_OPTS_DEFMGMTCLASS"); // Default management class 
  public static final DFcgMessage DSI_POLICY_OPTS_DEFMGMTCLASS_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_DEFMGMTCLASS_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_DOMAIN = new DFcgMessage("DSI_POLICY_OPTS_DOMAIN"); // Policy domain 
  public static final DFcgMessage DSI_POLICY_OPTS_DOMAIN_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_DOMAIN_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_ACTIVATIONDATE = new DFcgMessage("DSI_POLICY_OPTS_ACTIVATIONDATE"); // Activation date 
  public static final DFcgMessage DSI_POLICY_OPTS_ACTIVATIONDATE_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_ACTIVATIONDATE_FDA_DESC");
  public static final DFcgMessage DSI_POLICY_OPTS_MCLIST = new DFcgMessage("DSI_POLICY_OPTS_MCLIST"); // Management class list
  public static final DFcgMessage DSI_POLICY_OPTS_MCLIST_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCLIST_FDA_DESC"); 
  /**
   * The MC keys name the fields of one management class entry in the list keyed by MCLIST. Each
   * still has its own _FDA_DESC partner.
   */
  public static final DFcgMessage DSI_POLICY_OPTS_MCPREF = new DFcgMessage("DSI_POLICY_OPTS_MCPREF"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCPREF_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCPREF_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCNAME = new DFcgMessage("DSI_POLICY_OPTS_MCNAME"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCNAME_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCNAME_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCDESC = new DFcgMessage("DSI_POLICY_OPTS_MCDESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCDESC_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCDESC_FDA_DESC");
  public static final DFcgMessage DSI_POLICY_OPTS_MCSMTECH = new DFcgMessage("DSI_POLICY_OPTS_MCSMTECH"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCSMTECH_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCSMTECH_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCAUTOMIG = new DFcgMessage("DSI_POLICY_OPTS_MCAUTOMIG"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCAUTOMIG_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCAUTOMIG_FDA_DESC");
  public static final DFcgMessage DSI_POLICY_OPTS_MCMIGREQBACK = new DFcgMessage("DSI_POLICY_OPTS_MCMIGREQBACK"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCMIGREQBACK_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCMIGREQBACK_FDA_DESC");  
  public static final DFcgMessage DSI_POLICY_OPTS_MCDESTINATION = new DFcgMessage("DSI_POLICY_OPTS_MCDESTINATION"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCDESTINATION_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCDESTINATION_FDA_DESC");
  /**
   * Unlike the MSGMODE values, COPY_TYPE_SELECT and COPY_TYPE_NONE have no _FDA_DESC partner.
   */
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_TYPE = new DFcgMessage("DSI_POLICY_OPTS_COPY_TYPE"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_TYPE_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_TYPE_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_TYPE_SELECT = new DFcgMessage("DSI_POLICY_OPTS_COPY_TYPE_SELECT"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_TYPE_NONE = new DFcgMessage("DSI_POLICY_OPTS_COPY_TYPE_NONE"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_BACK = new DFcgMessage("DSI_POLICY_OPTS_COPY_BACK"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_BACK_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_BACK_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_NAME = new DFcgMessage("DSI_POLICY_OPTS_COPY_NAME"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_NAME_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_NAME_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_FREQ = new DFcgMessage("DSI_POLICY_OPTS_COPY_FREQ"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_FREQ_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_FREQ_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_VEREXISTS = new DFcgMessage("DSI_POLICY_OPTS_COPY_VEREXISTS"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_VEREXISTS_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_VEREXISTS_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_VERDELETED = new DFcgMessage("DSI_POLICY_OPTS_COPY_VERDELETED"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_VERDELETED_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_VERDELETED_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETEXTRA = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETEXTRA"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETEXTRA_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETEXTRA_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETONLY = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETONLY"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETONLY_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETONLY_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETVER = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETVER"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETVER_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETVER_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_SERIAL = new DFcgMessage("DSI_POLICY_OPTS_COPY_SERIAL"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_SERIAL_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_SERIAL_FDA_DESC"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_DEST = new DFcgMessage("DSI_POLICY_OPTS_COPY_DEST"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_DEST_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_DEST_FDA_DESC"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE_FDA_DESC"); 
    /**
     * MODIFIED and ABSOLUTE nest under COPY_MODE by name, the same way QUIET and VERBOSE nest
     * under MSGMODE. Each has its own _FDA_DESC.
     */
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE_MODIFIED = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE_MODIFIED"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE_MODIFIED_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE_MODIFIED_FDA_DESC"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE_ABSOLUTE = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE_ABSOLUTE"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE_ABSOLUTE_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE_ABSOLUTE_FDA_DESC"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_ARCH = new DFcgMessage("DSI_POLICY_OPTS_COPY_ARCH"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_ARCH_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_ARCH_FDA_DESC"); 

  /**
   * FS_INFO and FS_UTILIZATION_TITLE have no description key. The NAME, TYPE, SIZE and STATE keys
   * below have only an _FDA_DESC form, with no separate label key.
   */
  public static final DFcgMessage DSI_SM_FS_INFO = new DFcgMessage("DSI_SM_FS_INFO");
  public static final DFcgMessage DSI_SM_FS_UTILIZATION_TITLE = new DFcgMessage("DSI_SM_FS_UTILIZATION_TITLE");
  public static final DFcgMessage DSI_SM_FS_NAME_FDA_DESC = new DFcgMessage("DSI_SM_FS_NAME_FDA_DESC");
  public static final DFcgMessage DSI_SM_FS_TYPE_FDA_DESC = new DFcgMessage("DSI_SM_FS_TYPE_FDA_DESC");
  public static final DFcgMessage DSI_SM_FS_SIZE_FDA_DESC = new DFcgMessage("DSI_SM_FS_SIZE_FDA_DESC");
  public static final DFcgMessage DSI_SM_FS_STATE_FDA_DESC = new DFcgMessage("DSI_SM_FS_STATE_FDA_DESC");

  /**
   * The server name has only a description key. THRESHOLD goes back to the usual label plus
   * _FDA_DESC pair.
   */
  public static final DFcgMessage DSI_SM_MFS_SERVER_NAME_FDA_DESC = new DFcgMessage("DSI_SM_MFS_SERVER_NAME_FDA_DESC");
  public static final DFcgMessage DSI_SM_MFS_THRESHOLD = new DFcgMessage("DSI_SM_MFS_THRESHOLD");
  public static final DFcgMessage DSI_SM_MFS_THRESHOLD_FDA_DESC = new DFcgMessage("DSI_SM_MFS_THRESHOLD_FDA_DESC");


    /**
     * Interface fields are implicitly public, static and final, so the modifiers on each line add
     * nothing. Each field holds one DFcgMessage, created when the interface is first initialized
     * and shared by every user of the constant. The string passed in is the field name spelled
     * exactly, so a rename must change both or the field and its key will no longer match.
     */
    static final public DFcgMessage DSI_SM_MFS_MIGSTART = new DFcgMessage("DSI_SM_MFS_MIGSTART");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MIGSTOP = new DFcgMessage("DSI_SM_MFS_MIGSTOP");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_HIGH_THRESHOLD_FDA_DESC = new DFcgMessage("DSI_SM_MFS_HIGH_THRESHOLD_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_LOW_THRESHOLD_FDA_DESC = new DFcgMessage("DSI_SM_MFS_LOW_THRESHOLD_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MGMT = new DFcgMessage("DSI_SM_MFS_MGMT");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MGMT_FDA_DESC = new DFcgMessage("DSI_SM_MFS_MGMT_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MGMT_PREF = new DFcgMessage("DSI_SM_MFS_MGMT_PREF");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MGMT_SETTINGS = new DFcgMessage("DSI_SM_MFS_MGMT_SETTINGS");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_STUB_SIZE_LONG = new DFcgMessage("DSI_SM_MFS_STUB_SIZE_LONG");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_STUB_SIZE_LONG_FDA_DESC = new DFcgMessage("DSI_SM_MFS_STUB_SIZE_LONG_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_PREMIGRATED = new DFcgMessage("DSI_SM_MFS_PREMIGRATED");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_PREMIGRATED_FDA_DESC = new DFcgMessage("DSI_SM_MFS_PREMIGRATED_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_PREMIGRATED_SIZE = new DFcgMessage("DSI_SM_MFS_PREMIGRATED_SIZE");  //$NON-NLS-1$
    /**
     * These two keys carry the DSI_PREFER prefix although they sit among the MFS settings keys.
     * The field name is the key, so their position in the file does not group them.
     */
    static final public DFcgMessage DSI_PREFER_SBAR_WARNING_BLOCKSIZE = new DFcgMessage("DSI_PREFER_SBAR_WARNING_BLOCKSIZE");  //$NON-NLS-1$
    static final public DFcgMessage DSI_PREFER_SBAR_WARNING_BLOCKSIZE_MULT = new DFcgMessage("DSI_PREFER_SBAR_WARNING_BLOCKSIZE_MULT");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_QUOTA_FDA_DESC = new DFcgMessage("DSI_SM_MFS_QUOTA_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_CANDIDATES = new DFcgMessage("DSI_SM_MFS_CANDIDATES");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_CANDIDATES_PREF = new DFcgMessage("DSI_SM_MFS_CANDIDATES_PREF");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_CANDIDATES_FDA_DESC = new DFcgMessage("DSI_SM_MFS_CANDIDATES_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_CANDIDATES_ATTRS = new DFcgMessage("DSI_SM_MFS_CANDIDATES_ATTRS");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MAX_CANDIDATES_NUM = new DFcgMessage("DSI_SM_MFS_MAX_CANDIDATES_NUM");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MAX_CANDIDATES_FDA_DESC = new DFcgMessage("DSI_SM_MFS_MAX_CANDIDATES_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_AGE_FACTOR_FDA_DESC = new DFcgMessage("DSI_SM_MFS_AGE_FACTOR_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_SIZE_FACTOR_FDA_DESC = new DFcgMessage("DSI_SM_MFS_SIZE_FACTOR_FDA_DESC");  //$NON-NLS-1$

    // LOGON
    static final public DFcgMessage DSI_SM_LOGON = new DFcgMessage("DSI_SM_LOGON");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_LOGON_FDA_DESC = new DFcgMessage("DSI_SM_LOGON_FDA_DESC");  //$NON-NLS-1$

    // actions (see the *_TOOLTIP, too)
    static final public DFcgMessage DSI_SM_CLIENT_NODE_EDIT = new DFcgMessage("DSI_SM_CLIENT_NODE_EDIT");
    static final public DFcgMessage DSI_SM_CLIENT_NODE_ADD = new DFcgMessage("DSI_SM_CLIENT_NODE_ADD");

    /**
     * This key sits between the action keys and the tooltip keys but has no TOOLTIP suffix.
     */
    static final public DFcgMessage DSI_SM_NODE_DEACTIVATED = new DFcgMessage("DSI_SM_NODE_DEACTIVATED");
    // tooltips
    static final public DFcgMessage DSI_SM_NODE_ADD_TOOLTIP = new DFcgMessage("DSI_SM_NODE_ADD_TOOLTIP");
    static final public DFcgMessage DSI_SM_NODE_EDIT_TOOLTIP = new DFcgMessage("DSI_SM_NODE_EDIT_TOOLTIP");
    static final public DFcgMessage DSI_SM_NODE_REMOVE_TOOLTIP = new DFcgMessage("DSI_SM_NODE_REMOVE_TOOLTIP");

    // special text strings
    static final public DFcgMessage DSI_SM_NODE_ACTIVE = new DFcgMessage("DSI_SM_NODE_ACTIVE");
    static final public DFcgMessage DSI_SM_NODE_NOT_MANAGEABLE = new DFcgMessage("DSI_SM_NODE_NOT_MANAGEABLE");
    static final public DFcgMessage DSI_SM_NODE_NOT_MANAGED = new DFcgMessage("DSI_SM_NODE_NOT_MANAGED");

    // Tooltips
    static final public DFcgMessage DSI_SM_REFRESH_TOOLTIP = new DFcgMessage("DSI_SM_REFRESH_TOOLTIP");

    /**
     * The save and import tooltip keys are independent of DSI_SM_REFRESH_TOOLTIP just above,
     * though all three end in TOOLTIP.
     */
    static final public DFcgMessage DSI_SM_SAVE_SETTINGS_TOOLTIP = new DFcgMessage("DSI_SM_SAVE_SETTINGS_TOOLTIP");
    static final public DFcgMessage DSI_SM_IMPORT_SETTINGS_TOOLTIP = new DFcgMessage("DSI_SM_IMPORT_SETTINGS_TOOLTIP");

    // SIGNOFF_ALL
    static final public DFcgMessage DSI_SM_SIGNOFF_AND_CLOSE_DIALOG_TEXT = new DFcgMessage("DSI_SM_SIGNOFF_AND_CLOSE_DIALOG_TEXT");

    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_SIGNED_OFF = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_SIGNED_OFF");

    // popup menu actions
    static final public DFcgMessage DSI_SM_DEBUG_CONSOLE = new DFcgMessage("DSI_SM_DEBUG_CONSOLE");
    static final public DFcgMessage DSI_SM_DEBUG_CONSOLE_TITLE = new DFcgMessage("DSI_SM_DEBUG_CONSOLE_TITLE");
    static final public DFcgMessage DSI_SM_FRAME_TITLE_DEBUG = new DFcgMessage("DSI_SM_FRAME_TITLE_DEBUG");
    static final public DFcgMessage DSI_SM_CLOSE = new DFcgMessage("DSI_SM_CLOSE");
    static final public DFcgMessage DSI_SM_SAVE_AS = new DFcgMessage("DSI_SM_SAVE_AS");
    static final public DFcgMessage DSI_SM_ERROR_MESSAGE = new DFcgMessage("DSI_SM_ERROR_MESSAGE");
    static final public DFcgMessage DSI_SM_WARNING_MESSAGE = new DFcgMessage("DSI_SM_WARNING_MESSAGE");

    static final public DFcgMessage DSI_SM_DOWNLOAD_NOW = new DFcgMessage("DSI_SM_DOWNLOAD_NOW");

    // SM: general - logic messages
    static final public DFcgMessage DSI_SM_WARNING_NODE_UPDATE = new DFcgMessage("DSI_SM_WARNING_NODE_UPDATE");
    static final public DFcgMessage DSI_SM_WARNING_NODE_REMOVE = new DFcgMessage("DSI_SM_WARNING_NODE_REMOVE");
    static final public DFcgMessage DSI_SM_WARNING_FS_UNMANAGE = new DFcgMessage("DSI_SM_WARNING_FS_UNMANAGE");

    // login dialog (SM_NLS)
    static final public DFcgMessage DSI_SM_LOGON_DESCRIPTION = new DFcgMessage("DSI_SM_LOGON_DESCRIPTION");

    // Node tree
    static final public DFcgMessage DSI_SM_FILE_SYSTEMS = new DFcgMessage("DSI_SM_FILE_SYSTEMS");

    // FS properties dialog
    // dialog - titel
    static final public DFcgMessage DSI_SM_FS_PROPERTIES_TITLE = new DFcgMessage("DSI_SM_FS_PROPERTIES_TITLE");
    // popup menu
    static final public DFcgMessage DSI_SM_GENERAL_PROPERTIES = new DFcgMessage("DSI_SM_GENERAL_PROPERTIES");

    static final public DFcgMessage DSI_SM_FILE_SYSTEM_SPACE_FORMAT = new DFcgMessage("DSI_SM_FILE_SYSTEM_SPACE_FORMAT");

    // abbreviations
    static final public DFcgMessage DSI_SM_LOW_THRESHOLD_ABBREVIATION = new DFcgMessage("DSI_SM_LOW_THRESHOLD_ABBREVIATION");
    static final public DFcgMessage DSI_SM_HIGH_THRESHOLD_ABBREVIATION = new DFcgMessage("DSI_SM_HIGH_THRESHOLD_ABBREVIATION");
    static final public DFcgMessage DSI_SM_QUOTA_ABBREVIATION = new DFcgMessage("DSI_SM_QUOTA_ABBREVIATION");

    /**
     * This key has no SM infix and is looked up exactly as DSI_FILESIZE_BYTES_LONG.
     */
    static final public DFcgMessage DSI_FILESIZE_BYTES_LONG = new DFcgMessage("DSI_FILESIZE_BYTES_LONG");

    // Node tree popup menu
    static final public DFcgMessage DSI_SM_FS_SHOW_ALL = new DFcgMessage("DSI_SM_FS_SHOW_ALL");
    static final public DFcgMessage DSI_SM_FS_SHOW_MANAGED_ONLY = new DFcgMessage("DSI_SM_FS_SHOW_MANAGED_ONLY");
    static final public DFcgMessage DSI_SM_FS_SHOW_MANAGEABLE_ONLY = new DFcgMessage("DSI_SM_FS_SHOW_MANAGEABLE_ONLY");
    static final public DFcgMessage DSI_SM_REFRESH_AUTOM = new DFcgMessage("DSI_SM_REFRESH_AUTOM");
    static final public DFcgMessage DSI_SM_REFRESH_INTERVAL = new DFcgMessage("DSI_SM_REFRESH_INTERVAL");

    // GENERAL - FRAME
    static final public DFcgMessage DSI_SM_GENERAL_PROPERTIES_FDA_DESC = new DFcgMessage("DSI_SM_GENERAL_PROPERTIES_FDA_DESC");

    // messages for the status bar
    static final public DFcgMessage DSI_SM_FS_PROPERTIES_MODIFIED = new DFcgMessage("DSI_SM_FS_PROPERTIES_MODIFIED");
    static final public DFcgMessage DSI_SM_FS_PROPERTIES_NOT_MODIFIED = new DFcgMessage("DSI_SM_FS_PROPERTIES_NOT_MODIFIED");
    static final public DFcgMessage DSI_SM_EDITING_PROPERTIES = new DFcgMessage("DSI_SM_EDITING_PROPERTIES");

    // Status bar
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_GLOBAL_DEACTIVATING = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_GLOBAL_DEACTIVATING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_GLOBAL_DEACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_GLOBAL_DEACTIVATED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_NOT_GLOBAL_DEACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_NOT_GLOBAL_DEACTIVATED");

    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_GLOBAL_REACTIVATING = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_GLOBAL_REACTIVATING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_GLOBAL_REACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_GLOBAL_REACTIVATED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_NOT_GLOBAL_REACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_NOT_GLOBAL_REACTIVATED");

    /**
     * Connecting follows the same three-part naming as the global deactivate and reactivate keys
     * above.
     */
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_CONNECTING = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_CONNECTING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_CONNECTED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_CONNECTED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_NOT_CONNECTED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_NOT_CONNECTED");

    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_NOT_LOADED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_NOT_LOADED");

    static final public DFcgMessage DSI_SM_HELP_TOPICS_FDA_DESC = new DFcgMessage("DSI_SM_HELP_TOPICS_FDA_DESC");

    // Status bar
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_UNMANAGING = new DFcgMessage("DSI_SM_STATUS_BAR_FS_UNMANAGING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_UNMANAGED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_UNMANAGED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_NOT_UNMANAGED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_NOT_UNMANAGED");

    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_MANAGING = new DFcgMessage("DSI_SM_STATUS_BAR_FS_MANAGING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_MANAGED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_MANAGED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_NOT_MANAGED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_NOT_MANAGED");

    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_DEACTIVATING = new DFcgMessage("DSI_SM_STATUS_BAR_FS_DEACTIVATING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_DEACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_DEACTIVATED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_NOT_DEACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_NOT_DEACTIVATED");

    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_REACTIVATING = new DFcgMessage("DSI_SM_STATUS_BAR_FS_REACTIVATING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_REACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_REACTIVATED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_NOT_REACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_NOT_REACTIVATED");

    static final public DFcgMessage DSI_SM_HELP_ONLINE = new DFcgMessage("DSI_SM_HELP_ONLINE");

    static final public DFcgMessage DSI_SM_FS_CHOOSE_COLUMNS = new DFcgMessage("DSI_SM_FS_CHOOSE_COLUMNS");

    // ---------------------------------------------------------------------------
    // search and filter dialog
    // ---------------------------------------------------------------------------
    // title
    static final public DFcgMessage DSI_FIND_SEARCH_AND_FILTER = new DFcgMessage("DSI_FIND_SEARCH_AND_FILTER");
    /**
     * This key uses the DSW prefix, unlike the DSI keys around it, and both the field and its
     * string carry that prefix. It is looked up under that exact name, not a DSI form.
     */
    static final public DFcgMessage DSW_MENU_FIND = new DFcgMessage("DSW_MENU_FIND");

    /**
     * Input fields (row labels) for the search and filter dialog
     */
    static final public DFcgMessage DSI_FIND_SEARCH_FILES = new DFcgMessage("DSI_FIND_SEARCH_FILES");

    /**
     * Like every field here, this key string equals its field name. Row labels for the dialog are
     * separate keys, not variants of one key.
     */
    static final public DFcgMessage DSI_FIND_SEARCH_OPTIONS = new DFcgMessage("DSI_FIND_SEARCH_OPTIONS");

    static final public DFcgMessage DSI_FIND_SEL_DATE = new DFcgMessage("DSI_FIND_SEL_DATE");

    // selection box
    static final public DFcgMessage DSI_FIND_OWNER_AND_GROUP = new DFcgMessage("DSI_FIND_OWNER_AND_GROUP");

    static final public DFcgMessage DSI_FIND_SEL_TYPE = new DFcgMessage("DSI_FIND_SEL_TYPE");

    static final public DFcgMessage DSI_FIND_FILES_NAME = new DFcgMessage("DSI_FIND_FILES_NAME");

    static final public DFcgMessage DSI_FIND_FILES_MODIFIED = new DFcgMessage("DSI_FIND_FILES_MODIFIED");

    static final public DFcgMessage DSI_FIND_FILES_ACCESSED = new DFcgMessage("DSI_FIND_FILES_ACCESSED");

    static final public DFcgMessage DSI_FIND_FILES_ARCHIVED = new DFcgMessage("DSI_FIND_FILES_ARCHIVED");

    static final public DFcgMessage DSI_FIND_FILES_BACKED_UP = new DFcgMessage("DSI_FIND_FILES_BACKED_UP");

    static final public DFcgMessage DSI_FIND_START_PATH = new DFcgMessage("DSI_FIND_START_PATH");

    static final public DFcgMessage DSI_FIND_FILES_INSPECTED = new DFcgMessage("DSI_FIND_FILES_INSPECTED");

    static final public DFcgMessage DSI_FIND_MATCHES_FOUND = new DFcgMessage("DSI_FIND_MATCHES_FOUND");

    /**
     * selection, e. g. "Modified after"
     */
    static final public DFcgMessage DSI_FIND_AFTER_DATE = new DFcgMessage("DSI_FIND_AFTER_DATE");
    static final public DFcgMessage DSI_FIND_BEFORE_DATE = new DFcgMessage("DSI_FIND_BEFORE_DATE");
    static final public DFcgMessage DSI_FIND_EXACTLY_ON_DATE = new DFcgMessage("DSI_FIND_EXACTLY_ON_DATE");
    static final public DFcgMessage DSI_FIND_BETWEEN_DATE = new DFcgMessage("DSI_FIND_BETWEEN_DATE");
    // = "and" = conjunction (UND)
    static final public DFcgMessage DSI_FIND_AND_DATE = new DFcgMessage("DSI_FIND_AND_DATE");

    static final public DFcgMessage DSI_FIND_PREVIOUS_YEAR = new DFcgMessage("DSI_FIND_PREVIOUS_YEAR");
    static final public DFcgMessage DSI_FIND_NEXT_YEAR = new DFcgMessage("DSI_FIND_NEXT_YEAR");
    static final public DFcgMessage DSI_FIND_PREVIOUS_MONTH = new DFcgMessage("DSI_FIND_PREVIOUS_MONTH");
    static final public DFcgMessage DSI_FIND_NEXT_MONTH = new DFcgMessage("DSI_FIND_NEXT_MONTH");
    /**
     * Seven separate keys, one per weekday, starting with Monday; each is its own entry with no
     * shared base key.
     */
    static final public DFcgMessage DSI_FIND_MONDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_MONDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_TUESDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_TUESDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_WEDNESDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_WEDNESDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_THURSDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_THURSDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_FRIDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_FRIDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_SATURDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_SATURDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_SUNDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_SUNDAY_ABBREVIATION");

    // ---------------------------------------------------------------------------
    // MENU
    static final public DFcgMessage DSI_FIND_SEARCH_RESULTS = new DFcgMessage("DSI_FIND_SEARCH_RESULTS");

    static final public DFcgMessage DSI_MENU_SELECT_ALL_FILES = new DFcgMessage("DSI_MENU_SELECT_ALL_FILES");
    static final public DFcgMessage DSI_MENU_RESET_SEARCH_CRITERIA = new DFcgMessage("DSI_MENU_RESET_SEARCH_CRITERIA");

    // search state
    static final public DFcgMessage DSI_FIND_COMPLETED = new DFcgMessage("DSI_FIND_COMPLETED");  //$NON-NLS-1$
    static final public DFcgMessage DSI_FIND_STOP_BY_USER = new DFcgMessage("DSI_FIND_STOP_BY_USER");  //$NON-NLS-1$

    static final public DFcgMessage DSI_FIND_CLOSE = new DFcgMessage("DSI_FIND_CLOSE");

    // ---------------------------------------------------------------------------
    // tree filter:
    static final public DFcgMessage DSI_FIND_TREE_FILTERED = new DFcgMessage("DSI_FIND_TREE_FILTERED");
    static final public DFcgMessage DSI_FIND_MATCHES_UNDERNEATH = new DFcgMessage("DSI_FIND_MATCHES_UNDERNEATH");
    static final public DFcgMessage DSI_FIND_MATCHES_INFO = new DFcgMessage("DSI_FIND_MATCHES_INFO");

    // popup menu
    static final public DFcgMessage DSI_MENU_SEARCH = new DFcgMessage("DSI_MENU_SEARCH");

    static final public DFcgMessage DSI_MENU_STOP = new DFcgMessage("DSI_MENU_STOP");

    static final public DFcgMessage DSI_MENU_FILTER = new DFcgMessage("DSI_MENU_FILTER");

    static final public DFcgMessage DSI_FIND_REMOVE_FILTER = new DFcgMessage("DSI_FIND_REMOVE_FILTER");
    /**
     * This is a separate key from DSI_FIND_REMOVE_FILTER just above, differing only in its prefix.
     * Changing one entry leaves the other untouched.
     */
    static final public DFcgMessage DSW_MENU_REMOVE_FILTER = new DFcgMessage("DSW_MENU_REMOVE_FILTER");

    // ---------------------------------------------------------------------------
    // ACTIONS
    static final public DFcgMessage DSI_FIND_FILTER_APPLYING = new DFcgMessage("DSI_FIND_FILTER_APPLYING");
    static final public DFcgMessage DSI_FIND_FILTER_APPLIED = new DFcgMessage("DSI_FIND_FILTER_APPLIED");
    static final public DFcgMessage DSI_FIND_FILTER_NOT_APPLIED = new DFcgMessage("DSI_FIND_FILTER_NOT_APPLIED");

    // ---------------------------------------------------------------------------
    // actions - tooltips
    static final public DFcgMessage DSI_FIND_SEARCH_TOOLTIP = new DFcgMessage("DSI_FIND_SEARCH_TOOLTIP");
    static final public DFcgMessage DSI_FIND_FILTER_TOOLTIP = new DFcgMessage("DSI_FIND_FILTER_TOOLTIP");
    static final public DFcgMessage DSI_FIND_STOP_TOOLTIP = new DFcgMessage("DSI_FIND_STOP_TOOLTIP");

    static final public DFcgMessage DSI_FIND_CONFIRM_REMOVE_FILTER = new DFcgMessage("DSI_FIND_CONFIRM_REMOVE_FILTER");

    /**
     * The key passed to each constructor is the constant's own name, character for character.
     * Nothing here ties the two together, so renaming a field leaves its key unchanged, and
     * editing a key leaves the field name unchanged.
     */
    public static final DFcgMessage DSI_SM_ABOUT_PRODUCT = new DFcgMessage("DSI_SM_ABOUT_PRODUCT");
    /**
     * The field type is DFcgMessage, not String or a primitive, so none of these are compile-time
     * constants. Callers read the field at run time instead of inlining it, and the constants
     * cannot serve as switch case labels or annotation values.
     */
    public static final DFcgMessage DSI_SM_MFS_VIEW_ACTIVITIES = new DFcgMessage(
            "DSI_SM_MFS_VIEW_ACTIVITIES");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES_TOOLTIP = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES_TOOLTIP");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES_TITLE = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES_TITLE");
    public static final DFcgMessage DSI_SM_MFS_SCOUT_ACTIVITIES_TITLE = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_ACTIVITIES_TITLE");
    /**
     * DSI_SM_MFS_MASTER_PROCESS_ID and DSI_SM_MFS_PROCESS_ID (declared further down) are separate
     * constants with separate keys. One is not derived from the other.
     */
    public static final DFcgMessage DSI_SM_MFS_MASTER_PROCESS_ID = new DFcgMessage(
            "DSI_SM_MFS_MASTER_PROCESS_ID");
    public static final DFcgMessage DSI_SM_MFS_START_TIME = new DFcgMessage(
            "DSI_SM_MFS_START_TIME");
    public static final DFcgMessage DSI_SM_MFS_UPDATE_TIME = new DFcgMessage(
            "DSI_SM_MFS_UPDATE_TIME");
    public static final DFcgMessage DSI_SM_MFS_NO_ACTIVITIES_DETECTED = new DFcgMessage(
            "DSI_SM_MFS_NO_ACTIVITIES_DETECTED");
    public static final DFcgMessage DSI_SM_MFS_LAST_RUNNING_PROCESS_DETAILS = new DFcgMessage(
            "DSI_SM_MFS_LAST_RUNNING_PROCESS_DETAILS");
    public static final DFcgMessage DSI_SM_MFS_PROCESS_INFO = new DFcgMessage(
            "DSI_SM_MFS_PROCESS_INFO");
    public static final DFcgMessage DSI_SM_MFS_SCANNING_STATUS = new DFcgMessage(
            "DSI_SM_MFS_SCANNING_STATUS");
    public static final DFcgMessage DSI_SM_MFS_START_LOCATION = new DFcgMessage(
            "DSI_SM_MFS_START_LOCATION");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_LOCATION = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_LOCATION");
    public static final DFcgMessage DSI_SM_MFS_FILES_ANALYZED = new DFcgMessage(
            "DSI_SM_MFS_FILES_ANALYZED");
    /**
     * DSI_SM_MFS_CANDIDATES_FOUND_OF_MAX, declared further down, has its own key. Changing either
     * key leaves the other untouched.
     */
    public static final DFcgMessage DSI_SM_MFS_CANDIDATES_FOUND = new DFcgMessage(
            "DSI_SM_MFS_CANDIDATES_FOUND");
    public static final DFcgMessage DSI_SM_MFS_FILES_SKIPPED = new DFcgMessage(
            "DSI_SM_MFS_FILES_SKIPPED");
    public static final DFcgMessage DSI_SM_MFS_FILES_EXCLUDED = new DFcgMessage(
            "DSI_SM_MFS_FILES_EXCLUDED");
    public static final DFcgMessage DSI_SM_MFS_FILES_TOO_SMALL = new DFcgMessage(
            "DSI_SM_MFS_FILES_TOO_SMALL");
    public static final DFcgMessage DSI_SM_MFS_SYMBOLIC_LINKS = new DFcgMessage(
            "DSI_SM_MFS_SYMBOLIC_LINKS");
    public static final DFcgMessage DSI_SM_MFS_OTHER_SKIPPED_FILES = new DFcgMessage(
            "DSI_SM_MFS_OTHER_SKIPPED_FILES");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES_DETAILS = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES_DETAILS");
    public static final DFcgMessage DSI_SM_MFS_STATUS_SEARCHING_CANDIDATES = new DFcgMessage(
            "DSI_SM_MFS_STATUS_SEARCHING_CANDIDATES");
    public static final DFcgMessage DSI_SM_STATUS_REFRESHING_ACTIVITIES = new DFcgMessage(
            "DSI_SM_STATUS_REFRESHING_ACTIVITIES");
    public static final DFcgMessage DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING");
    public static final DFcgMessage DSI_SM_DIRECTORIES_ABBREVIATION = new DFcgMessage(
            "DSI_SM_DIRECTORIES_ABBREVIATION");
    /**
     * Each *_REFRESHED_ON constant has its own key: SCOUT here, AUTOMIG and RECONCILE further
     * down, plus DSI_SM_ACTIVITIES_STATUS_REFRESHED_ON. Editing one affects no other.
     */
    public static final DFcgMessage DSI_SM_MFS_SCOUT_ACTIVITIES_REFRESHED_ON = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_ACTIVITIES_REFRESHED_ON");
    public static final DFcgMessage DSI_SM_MFS_PROCESS_ID = new DFcgMessage("DSI_SM_MFS_PROCESS_ID");
    public static final DFcgMessage DSI_SM_MFS_CANDIDATES_FOUND_OF_MAX = new DFcgMessage(
            "DSI_SM_MFS_CANDIDATES_FOUND_OF_MAX");
    public static final DFcgMessage DSI_SM_MFS_AUTOMIG_ACTIVITIES_TITLE = new DFcgMessage(
            "DSI_SM_MFS_AUTOMIG_ACTIVITIES_TITLE");
    /**
     * The key repeats the field name's spelling exactly, as every entry in this interface does.
     * DSI_SM_MFS_RECONCILATION_PROCESS_STARTED and DSI_SM_MFS_RECONCILATION_PROCESS_COMPLETED
     * below follow the same spelling.
     */
    public static final DFcgMessage DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE = new DFcgMessage(
            "DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE");
    public static final DFcgMessage DSI_SM_ACTIVITIES_ON = new DFcgMessage("DSI_SM_ACTIVITIES_ON");
    public static final DFcgMessage DSI_SM_NEW_MIGRATED_FILES = new DFcgMessage(
            "DSI_SM_NEW_MIGRATED_FILES");
    public static final DFcgMessage DSI_SM_MFS_MONITOR_DAEMON_NOT_RUNNING = new DFcgMessage(
            "DSI_SM_MFS_MONITOR_DAEMON_NOT_RUNNING");
    public static final DFcgMessage DSI_SM_MFS_AUTOMIG_ACTIVITIES_REFRESHED_ON = new DFcgMessage(
            "DSI_SM_MFS_AUTOMIG_ACTIVITIES_REFRESHED_ON");
    public static final DFcgMessage DSI_SM_MFS_RECONCILE_ACTIVITIES_REFRESHED_ON = new DFcgMessage(
            "DSI_SM_MFS_RECONCILE_ACTIVITIES_REFRESHED_ON");
    public static final DFcgMessage DSI_SM_MFS_WORKING_MIGRATORS = new DFcgMessage(
            "DSI_SM_MFS_WORKING_MIGRATORS");
    public static final DFcgMessage DSI_SM_MFS_ACTIVATED_BY = new DFcgMessage(
            "DSI_SM_MFS_ACTIVATED_BY");
    public static final DFcgMessage DSI_SM_MFS_MIGRATION_STATUS_TITLE = new DFcgMessage(
            "DSI_SM_MFS_MIGRATION_STATUS_TITLE");
    public static final DFcgMessage DSI_SM_MFS_MIGRATED_SPACE = new DFcgMessage(
            "DSI_SM_MFS_MIGRATED_SPACE");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_THRESHOLD = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_THRESHOLD");
    public static final DFcgMessage DSI_SM_MFS_LOW_HIGH_THRESHOLD = new DFcgMessage(
            "DSI_SM_MFS_LOW_HIGH_THRESHOLD");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATION_STATUS_TITLE = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATION_STATUS_TITLE");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATED_SPACE = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATED_SPACE");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_PREMIGRATION_LEVEL = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_PREMIGRATION_LEVEL");
    public static final DFcgMessage DSI_SM_MFS_MAX_PREMIGRATION_LEVEL = new DFcgMessage(
            "DSI_SM_MFS_MAX_PREMIGRATION_LEVEL");
    public static final DFcgMessage DSI_SM_MFS_MIGRATING_FILES_TO_SERVER = new DFcgMessage(
            "DSI_SM_MFS_MIGRATING_FILES_TO_SERVER");
    /**
     * Each ACTIVATED_BY_* value is a distinct constant with a distinct key, separate from
     * DSI_SM_MFS_ACTIVATED_BY above.
     */
    public static final DFcgMessage DSI_SM_MFS_ACTIVATED_BY_HIGH_THRESHOLD_REACHED = new DFcgMessage(
            "DSI_SM_MFS_ACTIVATED_BY_HIGH_THRESHOLD_REACHED");
    public static final DFcgMessage DSI_SM_MFS_ACTIVATED_BY_NO_SPACE_CONDITION = new DFcgMessage(
            "DSI_SM_MFS_ACTIVATED_BY_NO_SPACE_CONDITION");
    public static final DFcgMessage DSI_SM_MFS_ACTIVATED_BY_USER = new DFcgMessage(
            "DSI_SM_MFS_ACTIVATED_BY_USER");
    public static final DFcgMessage DSI_SM_MFS_USER_QUOTA_REACHED = new DFcgMessage(
            "DSI_SM_MFS_USER_QUOTA_REACHED");
    public static final DFcgMessage DSI_SM_MFS_NEW_CANDIDATES = new DFcgMessage(
            "DSI_SM_MFS_NEW_CANDIDATES");
    public static final DFcgMessage DSI_SM_ACTIVITIES_STATUS_REFRESHED_ON = new DFcgMessage(
            "DSI_SM_ACTIVITIES_STATUS_REFRESHED_ON");
    public static final DFcgMessage DSI_SM_MFS_RECONCILE_STATUS = new DFcgMessage(
            "DSI_SM_MFS_RECONCILE_STATUS");
    public static final DFcgMessage DSI_SM_MFS_PROCESSED_FILES = new DFcgMessage(
            "DSI_SM_MFS_PROCESSED_FILES");
    public static final DFcgMessage DSI_SM_MFS_ORPHANS_FILES = new DFcgMessage(
            "DSI_SM_MFS_ORPHANS_FILES");
    public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRATION_STATUS = new DFcgMessage(
            "DSI_SM_MFS_FILES_EXPIRATION_STATUS");
    public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRATION_PERIOD = new DFcgMessage(
            "DSI_SM_MFS_FILES_EXPIRATION_PERIOD");
    public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRED_ON_SERVER = new DFcgMessage(
            "DSI_SM_MFS_FILES_EXPIRED_ON_SERVER");
    public static final DFcgMessage DSI_SM_MFS_FILES_NEWLY_MARKED = new DFcgMessage(
            "DSI_SM_MFS_FILES_NEWLY_MARKED");
    public static final DFcgMessage DSI_SM_MFS_FILES_PREVIOUSLY_MARKED = new DFcgMessage(
            "DSI_SM_MFS_FILES_PREVIOUSLY_MARKED");
    public static final DFcgMessage DSI_SM_MFS_RECONCILATION_PROCESS_STARTED = new DFcgMessage(
            "DSI_SM_MFS_RECONCILATION_PROCESS_STARTED");
    public static final DFcgMessage DSI_SM_MFS_READING_PREMIGRATION_TABLE = new DFcgMessage(
            "DSI_SM_MFS_READING_PREMIGRATION_TABLE");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATION_TABLE_READ = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATION_TABLE_READ");
    public static final DFcgMessage DSI_SM_MFS_QUERY_MIGRATION_LIST = new DFcgMessage(
            "DSI_SM_MFS_QUERY_MIGRATION_LIST");
    public static final DFcgMessage DSI_SM_MFS_MIGRATION_LIST_RETRIEVED = new DFcgMessage(
            "DSI_SM_MFS_MIGRATION_LIST_RETRIEVED");
    public static final DFcgMessage DSI_SM_MFS_QUERY_BACKUP_LIST = new DFcgMessage(
            "DSI_SM_MFS_QUERY_BACKUP_LIST");
    public static final DFcgMessage DSI_SM_MFS_BACKUP_LIST_RETRIEVED = new DFcgMessage(
            "DSI_SM_MFS_BACKUP_LIST_RETRIEVED");
    public static final DFcgMessage DSI_SM_MFS_TRAVERSING_FILE_SYSTEM = new DFcgMessage(
            "DSI_SM_MFS_TRAVERSING_FILE_SYSTEM");
    public static final DFcgMessage DSI_SM_MFS_UPDATING_PREMIGRATION_DB = new DFcgMessage(
            "DSI_SM_MFS_UPDATING_PREMIGRATION_DB");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATION_DB_UPDATED = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATION_DB_UPDATED");
    public static final DFcgMessage DSI_SM_MFS_EXPIRING_FILES_ON_SERVER = new DFcgMessage(
            "DSI_SM_MFS_EXPIRING_FILES_ON_SERVER");
    public static final DFcgMessage DSI_SM_MFS_RECONCILATION_PROCESS_COMPLETED = new DFcgMessage(
            "DSI_SM_MFS_RECONCILATION_PROCESS_COMPLETED");
    public static final DFcgMessage DSI_SM_MFS_FILE_SYSTEM_TRAVERSED = new DFcgMessage(
            "DSI_SM_MFS_FILE_SYSTEM_TRAVERSED");
    public static final DFcgMessage DSI_SM_MFS_RECALL_DAEMON_NOT_RUNNING = new DFcgMessage(
            "DSI_SM_MFS_RECALL_DAEMON_NOT_RUNNING");
    public static final DFcgMessage DSI_SM_MFS_LATEST_MIGRATED_FILES = new DFcgMessage(
            "DSI_SM_MFS_LATEST_MIGRATED_FILES");
    public static final DFcgMessage DSI_SM_MFS_LATEST_MIGRATED_DATA = new DFcgMessage(
            "DSI_SM_MFS_LATEST_MIGRATED_DATA");
    public static final DFcgMessage DSI_SM_MFS_LATEST_PREMIGRATED_FILES = new DFcgMessage(
            "DSI_SM_MFS_LATEST_PREMIGRATED_FILES");
    public static final DFcgMessage DSI_SM_MFS_LATEST_PREMIGRATED_DATA = new DFcgMessage(
            "DSI_SM_MFS_LATEST_PREMIGRATED_DATA");
    public static final DFcgMessage DSI_SM_FS_REFRESH = new DFcgMessage("DSI_SM_FS_REFRESH");
    /**
     * From here on, many keys end in _FDA_DESC. Several of them are an earlier key with that
     * suffix appended. For example, "DSI_SM_MFS_START_TIME" plus "_FDA_DESC" gives the key at the
     * DSI_SM_MFS_START_TIME_FDA_DESC entry. The suffixed constant is built independently, so
     * adding or renaming a base entry does not add or rename its counterpart.
     */
    public static final DFcgMessage DSI_FDA_BUTTON = new DFcgMessage("DSI_FDA_BUTTON");
    public static final DFcgMessage DSI_FDA_BUTTON_FDA_DESC = new DFcgMessage(
            "DSI_FDA_BUTTON_FDA_DESC");
    public static final DFcgMessage DSI_HELP_BUTTON_FDA_DESC = new DFcgMessage(
            "DSI_HELP_BUTTON_FDA_DESC");
    public static final DFcgMessage DSI_SM_PROPERTIES = new DFcgMessage("DSI_SM_PROPERTIES");
    public static final DFcgMessage DSI_SM_ERROR_LOADING_STATUS = new DFcgMessage(
            "DSI_SM_ERROR_LOADING_STATUS");
    /**
     * The FDA_DESC entries do not follow the order of the entries they echo, and some have no
     * unsuffixed twin in this interface. Look up a counterpart by name, not by position.
     */
    public static final DFcgMessage DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_SCOUT_ERROR_LOADING_STATUS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_ERROR_LOADING_STATUS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_STATUS_SEARCHING_CANDIDATES_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_STATUS_SEARCHING_CANDIDATES_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_SCOUT_NO_ACTIVITIES_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_NO_ACTIVITIES_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_MASTER_SCOUT_PROCESS_ID_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_MASTER_SCOUT_PROCESS_ID_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_SCOUT_PROCESS_ID_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_PROCESS_ID_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_START_TIME_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_START_TIME_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_UPDATE_TIME_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_UPDATE_TIME_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_START_LOCATION_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_START_LOCATION_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_LOCATION_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_LOCATION_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_FILES_ANALYZED_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_FILES_ANALYZED_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_CANDIDATES_FOUND_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_CANDIDATES_FOUND_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_FILES_EXCLUDED_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_FILES_EXCLUDED_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_FILES_TOO_SMALL_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_FILES_TOO_SMALL_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_SYMBOLIC_LINKS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SYMBOLIC_LINKS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_OTHER_SKIPPED_FILES_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_OTHER_SKIPPED_FILES_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES_DETAILS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES_DETAILS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_PROCESS_INFO_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_PROCESS_INFO_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_SCANNING_STATUS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SCANNING_STATUS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_FILES_SKIPPED_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_FILES_SKIPPED_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES_TITLE_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES_TITLE_FDA_DESC");
    /**
     * The ACT_*_BUTTON and REFRESH_* entries here have no unsuffixed counterpart declared in this
     * interface.
     */
    public static final DFcgMessage DSI_SM_ACT_REFRESH_BUTTON_FDA_DESC = new DFcgMessage(
            "DSI_SM_ACT_REFRESH_BUTTON_FDA_DESC");
    public static final DFcgMessage DSI_SM_ACT_CLOSE_BUTTON_FDA_DESC = new DFcgMessage(
            "DSI_SM_ACT_CLOSE_BUTTON_FDA_DESC");
    public static final DFcgMessage DSI_SM_ACT_OPTIONS_BUTTON_FDA_DESC = new DFcgMessage(
            "DSI_SM_ACT_OPTIONS_BUTTON_FDA_DESC");
    public static final DFcgMessage DSI_SM_REFRESH_AUTOM_FDA_DESC = new DFcgMessage(
            "DSI_SM_REFRESH_AUTOM_FDA_DESC");
    public static final DFcgMessage DSI_SM_REFRESH_INTERVAL_FDA_DESC = new DFcgMessage(
            "DSI_SM_REFRESH_INTERVAL_FDA_DESC");
    /**
     * The master and non-master AUTOMIG process id entries are two separate keys, matching the
     * split between DSI_SM_MFS_MASTER_SCOUT_PROCESS_ID_FDA_DESC and
     * DSI_SM_MFS_SCOUT_PROCESS_ID_FDA_DESC above.
     */
    public static final DFcgMessage DSI_SM_MFS_MASTER_AUTOMIG_PROCESS_ID_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_MASTER_AUTOMIG_PROCESS_ID_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_AUTOMIG_PROCESS_ID_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_AUTOMIG_PROCESS_ID_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_ACTIVATED_BY_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_ACTIVATED_BY_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_WORKING_MIGRATORS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_WORKING_MIGRATORS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_MIGRATION_STATUS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_MIGRATION_STATUS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_MIGRATED_FILES_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_MIGRATED_FILES_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_MIGRATED_DATA_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_MIGRATED_DATA_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_THRESHOLD_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_THRESHOLD_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_LOW_HIGH_THRESHOLD_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_LOW_HIGH_THRESHOLD_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATION_STATUS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATION_STATUS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATED_FILES_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATED_FILES_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATED_DATA_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATED_DATA_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_PREMIGRATION_LEVEL_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_PREMIGRATION_LEVEL_FDA_DESC");

  /**
   * Java makes every field here public, static and final whether or not it says so, so
   * implementing classes can use these names unqualified. Each value is built with new, so it is
   * not a compile-time constant. Callers therefore read it at run time instead of copying it into
   * their own class files, and a changed key takes effect without recompiling them.
   */
  public static final DFcgMessage DSI_SM_MFS_MAX_PREMIGRATION_LEVEL_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_MAX_PREMIGRATION_LEVEL_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_RECONCILE_PROCESS_ID_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_RECONCILE_PROCESS_ID_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_PROCESSED_FILES_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_PROCESSED_FILES_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_ORPHANS_FILES_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_ORPHANS_FILES_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRATION_STATUS_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_FILES_EXPIRATION_STATUS_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRATION_PERIOD_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_FILES_EXPIRATION_PERIOD_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRED_ON_SERVER_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_FILES_EXPIRED_ON_SERVER_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_FILES_NEWLY_MARKED_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_FILES_NEWLY_MARKED_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_FILES_PREVIOUSLY_MARKED_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_FILES_PREVIOUSLY_MARKED_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_QUOTA_LEVEL_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_QUOTA_LEVEL_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_REC_MIGRATED_FILES_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_REC_MIGRATED_FILES_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_REC_PREMIGRATED_FILES_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_REC_PREMIGRATED_FILES_FDA_DESC");

  /**
   * This key has no _FDA_DESC ending, unlike the entries around it. The suffix belongs to the key
   * string, so it cannot be added or dropped on the field alone.
   */
  public static final DFcgMessage DSI_SM_MFS_WORKING_MIGRATORS_OF_MAXIMUM =
    new DFcgMessage("DSI_SM_MFS_WORKING_MIGRATORS_OF_MAXIMUM");

  public static final DFcgMessage DSI_FDA_BUTTON_TOOLTIP =
    new DFcgMessage("DSI_FDA_BUTTON_TOOLTIP");

  public static final DFcgMessage DSI_HELP_BUTTON_TOOLTIP =
    new DFcgMessage("DSI_HELP_BUTTON_TOOLTIP");

  public static final DFcgMessage DSI_SM_ACT_REFRESH_BUTTON_TOOLTIP =
    new DFcgMessage("DSI_SM_ACT_REFRESH_BUTTON_TOOLTIP");

  public static final DFcgMessage DSI_SM_ACT_CLOSE_BUTTON_TOOLTIP =
    new DFcgMessage("DSI_SM_ACT_CLOSE_BUTTON_TOOLTIP");

  public static final DFcgMessage DSI_SM_ACT_OPTIONS_BUTTON_TOOLTIP =
    new DFcgMessage("DSI_SM_ACT_OPTIONS_BUTTON_TOOLTIP");

  public static final DFcgMessage DSI_SM_MFS_MONITOR_DAEMON_NOT_RUNNING_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_MONITOR_DAEMON_NOT_RUNNING_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_RECALL_DAEMON_NOT_RUNNING_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_RECALL_DAEMON_NOT_RUNNING_FDA_DESC");

  /**
   * The three AUTOMIG error keys and their _FDA_DESC variants further down are six separate
   * entries. Removing one of a pair leaves the other in place.
   */
  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_COMM_ERROR =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_COMM_ERROR");

  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_OTHER_ERROR =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_OTHER_ERROR");

  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_PRE_MIG_ERROR =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_PRE_MIG_ERROR");

  public static final DFcgMessage DSI_SM_MFS_RECONCILATION_PROCESS_FAILED =
    new DFcgMessage("DSI_SM_MFS_RECONCILATION_PROCESS_FAILED");

  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_COMM_ERROR_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_COMM_ERROR_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_PRE_MIG_ERROR_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_PRE_MIG_ERROR_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_OTHER_ERROR_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_OTHER_ERROR_FDA_DESC");

  /**
   * The DSW_ prefix begins here and belongs to the key string as well as the field name. Each
   * _HOMEPAGE key and its DSW_MENU_HELP_..._URL counterpart are separate entries, and nothing here
   * ties one to the other.
   */
  public static final DFcgMessage DSW_IBM_HOMEPAGE =
    new DFcgMessage("DSW_IBM_HOMEPAGE");

  public static final DFcgMessage DSW_HSM_HOMEPAGE =
    new DFcgMessage("DSW_HSM_HOMEPAGE");

  public static final DFcgMessage DSW_HSM_TECHSUPT_HOMEPAGE =
    new DFcgMessage("DSW_HSM_TECHSUPT_HOMEPAGE");

  public static final DFcgMessage DSW_TIVOLI_REDBOOKS_HOMEPAGE =
    new DFcgMessage("DSW_TIVOLI_REDBOOKS_HOMEPAGE");

  public static final DFcgMessage DSW_MENU_HELP_HSM_PROD_URL =
    new DFcgMessage("DSW_MENU_HELP_HSM_PROD_URL");

  public static final DFcgMessage DSW_MENU_HELP_HSM_PROD_TECH_SUPPORT_URL =
    new DFcgMessage("DSW_MENU_HELP_HSM_PROD_TECH_SUPPORT_URL");

  public static final DFcgMessage DSW_MENU_HELP_IBM_URL =
    new DFcgMessage("DSW_MENU_HELP_IBM_URL");

  public static final DFcgMessage DSW_MENU_HELP_TIVOLI_REDBOOKS_URL =
    new DFcgMessage("DSW_MENU_HELP_TIVOLI_REDBOOKS_URL");

  public static final DFcgMessage DSW_TIVOLI_TECHSUPT_HOMEPAGE =
    new DFcgMessage("DSW_TIVOLI_TECHSUPT_HOMEPAGE");

  public static final DFcgMessage DSW_MENU_HELP_TIVOLI_TECH_SUPPORT_URL =
    new DFcgMessage("DSW_MENU_HELP_TIVOLI_TECH_SUPPORT_URL");

  public static final DFcgMessage DSI_SM_HELP_TOPICS_FDA =
    new DFcgMessage("DSI_SM_HELP_TOPICS_FDA");

  public static final DFcgMessage DSI_SM_CLIENT_NODE_ADD_FDA_DESC =
    new DFcgMessage("DSI_SM_CLIENT_NODE_ADD_FDA_DESC");

  public static final DFcgMessage DSI_SM_CLIENT_NODE_EDIT_FDA_DESC =
    new DFcgMessage("DSI_SM_CLIENT_NODE_EDIT_FDA_DESC");

  public static final DFcgMessage DSI_SM_CHECK_LOG_FILES =
    new DFcgMessage("DSI_SM_CHECK_LOG_FILES");

  public static final DFcgMessage DSI_SM_CHECK_LOCAL_LOG_FILE =
    new DFcgMessage("DSI_SM_CHECK_LOCAL_LOG_FILE");

  public static final DFcgMessage DSI_SM_CONTACT_TECHNICAL_SUPPORT =
    new DFcgMessage("DSI_SM_CONTACT_TECHNICAL_SUPPORT");

  public static final DFcgMessage DSI_SM_TOOLBAR_LABELS =
    new DFcgMessage("DSI_SM_TOOLBAR_LABELS");

  public static final DFcgMessage DSI_SM_FS_STATUS_UPDATED =
    new DFcgMessage("DSI_SM_FS_STATUS_UPDATED");

  public static final DFcgMessage DSI_SM_MFS_LOCK =
    new DFcgMessage("DSI_SM_MFS_LOCK");

  /**
   * From here on, the keys carry DSI_PREFER, DSI_PREFERA, DSI_PREFERW and similar prefixes that
   * group them by name only. The interface gives no other structure, so moving a field does not
   * change its key or the order of anything but initialization.
   */
  public static final DFcgMessage DSI_PREFERS_SCHEDULE_CMD =
    new DFcgMessage("DSI_PREFERS_SCHEDULE_CMD");

  public static final DFcgMessage DSI_PREFERS_PRESCHEDULE =
    new DFcgMessage("DSI_PREFERS_PRESCHEDULE");

  public static final DFcgMessage DSI_PREFERS_POSTSCHEDULE =
    new DFcgMessage("DSI_PREFERS_POSTSCHEDULE");

  public static final DFcgMessage DSI_PREFERS_SCHEDCMD_WAIT =
    new DFcgMessage("DSI_PREFERS_SCHEDCMD_WAIT");

  public static final DFcgMessage DSI_PREFERS_COMMAND =
    new DFcgMessage("DSI_PREFERS_COMMAND");

  public static final DFcgMessage DSI_PREFERS_FORCE =
    new DFcgMessage("DSI_PREFERS_FORCE");

  /**
   * This key begins CLI_ and uses mixed case, and the string keeps that form exactly. Changing the
   * case of the field name or the key alone makes the two differ.
   */
  public static final DFcgMessage CLI_No_File_Spaces_Found_Matching =
    new DFcgMessage("CLI_No_File_Spaces_Found_Matching");

  public static final DFcgMessage DSI_PREFERA_AUTHORIZATION =
    new DFcgMessage("DSI_PREFERA_AUTHORIZATION");

  public static final DFcgMessage DSI_PREFERA_PASSWORD_ACCESS =
    new DFcgMessage("DSI_PREFERA_PASSWORD_ACCESS");

  public static final DFcgMessage DSI_PREFERA_PASSWORD_PROMPT =
    new DFcgMessage("DSI_PREFERA_PASSWORD_PROMPT");

  public static final DFcgMessage DSI_PREFERA_PASSWORD_GENERATE =
    new DFcgMessage("DSI_PREFERA_PASSWORD_GENERATE");

  public static final DFcgMessage DSI_PREFERA_PASSWORD =
    new DFcgMessage("DSI_PREFERA_PASSWORD");

  public static final DFcgMessage DSI_PREFERA_PASSWORD_DIR =
    new DFcgMessage("DSI_PREFERA_PASSWORD_DIR");

  public static final DFcgMessage CLI_TOC_CREATE =
    new DFcgMessage("CLI_TOC_CREATE");

  public static final DFcgMessage DSI_PREFERW_WEBCLIENT =
    new DFcgMessage("DSI_PREFERW_WEBCLIENT");

  public static final DFcgMessage DSI_PREFERW_HTTPPORT =
    new DFcgMessage("DSI_PREFERW_HTTPPORT");

  public static final DFcgMessage DSI_PREFERW_SSLPORT =
    new DFcgMessage("DSI_PREFERW_SSLPORT");

  public static final DFcgMessage DSI_PREFERW_REVOKE =
    new DFcgMessage("DSI_PREFERW_REVOKE");

  public static final DFcgMessage DSI_PREFERM_COMMANDLINE =
    new DFcgMessage("DSI_PREFERM_COMMANDLINE");

  public static final DFcgMessage DSI_PREFERM_QUIET =
    new DFcgMessage("DSI_PREFERM_QUIET");

  public static final DFcgMessage DSI_PREFERM_PAUSE =
    new DFcgMessage("DSI_PREFERM_PAUSE");

  public static final DFcgMessage DSI_PREFERM_DISPLAY_LINE =
    new DFcgMessage("DSI_PREFERM_DISPLAY_LINE");

  public static final DFcgMessage DSI_PREFERW_WEBPORTS =
    new DFcgMessage("DSI_PREFERW_WEBPORTS");

  public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE_WRAP =
    new DFcgMessage("DSI_PREFERD_TRACE_ENABLE_WRAP");

  public static final DFcgMessage DSI_PREFERD_DIAGNOSTIC =
    new DFcgMessage("DSI_PREFERD_DIAGNOSTIC");

  public static final DFcgMessage DSI_PREFERD_TRACE =
    new DFcgMessage("DSI_PREFERD_TRACE");

  public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE =
    new DFcgMessage("DSI_PREFERD_TRACE_ENABLE");

  public static final DFcgMessage DSI_PREFERD_TRACE_FILENAME =
    new DFcgMessage("DSI_PREFERD_TRACE_FILENAME");

  public static final DFcgMessage DSI_PREFERD_TRACE_FLAG =
    new DFcgMessage("DSI_PREFERD_TRACE_FLAG");

  /**
   * The mixed case of BackChoice_NoJournalIncr is reproduced exactly in the key string.
   */
  public static final DFcgMessage DSI_BackChoice_NoJournalIncr =
    new DFcgMessage("DSI_BackChoice_NoJournalIncr");

  /**
   * MAX1_SIZE and MAX2_SIZE are distinct keys. The digit is part of each key string.
   */
  public static final DFcgMessage DSI_PREFERD_TRACE_MAX1_SIZE =
    new DFcgMessage("DSI_PREFERD_TRACE_MAX1_SIZE");

  public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE_SPAN =
    new DFcgMessage("DSI_PREFERD_TRACE_ENABLE_SPAN");

  public static final DFcgMessage DSI_PREFERD_TRACE_MAX2_SIZE =
    new DFcgMessage("DSI_PREFERD_TRACE_MAX2_SIZE");

  public static final DFcgMessage DSI_PREFERB_BACKUP_REG =
    new DFcgMessage("DSI_PREFERB_BACKUP_REG");

  public static final DFcgMessage DSI_PREFERB_BACKUP_AFSMOUNT =
    new DFcgMessage("DSI_PREFERB_BACKUP_AFSMOUNT");

  public static final DFcgMessage DSI_PREFERB_BACKUP_DFSMOUNT =
    new DFcgMessage("DSI_PREFERB_BACKUP_DFSMOUNT");

  public static final DFcgMessage DSI_PREFERB_BACKUP_SYMLINK =
    new DFcgMessage("DSI_PREFERB_BACKUP_SYMLINK");

  public static final DFcgMessage DSI_PREFERB_ARCHIVE_SYMLINK =
    new DFcgMessage("DSI_PREFERB_ARCHIVE_SYMLINK");

  public static final DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT =
    new DFcgMessage("DSI_PREFERB_VIRTUAL_MOUNT");

  public static final DFcgMessage DSI_PREFERB_DOMAIN_GROUP =
    new DFcgMessage("DSI_PREFERB_DOMAIN_GROUP");

  public static final DFcgMessage DSI_PREFERB_BACKUP_TYPE =
    new DFcgMessage("DSI_PREFERB_BACKUP_TYPE");

  public static final DFcgMessage DSI_PREFERB_ALL_LOCAL =
    new DFcgMessage("DSI_PREFERB_ALL_LOCAL");

  public static final DFcgMessage DSI_PREFERB_ALL_LOFS =
    new DFcgMessage("DSI_PREFERB_ALL_LOFS");

  public static final DFcgMessage DSI_PREFERB_DOMAIN_LIST =
    new DFcgMessage("DSI_PREFERB_DOMAIN_LIST");

  public static final DFcgMessage DSI_PREFERV_DIR =
    new DFcgMessage("DSI_PREFERV_DIR");

  public static final DFcgMessage DSI_PREFERV_MOUNT_POINTS =
    new DFcgMessage("DSI_PREFERV_MOUNT_POINTS");

  public static final DFcgMessage DSI_PREFERI_INCLEXCL_TITLE =
    new DFcgMessage("DSI_PREFERI_INCLEXCL_TITLE");

  public static final DFcgMessage DSI_PREFERI_DFSINCLEXCL =
    new DFcgMessage("DSI_PREFERI_DFSINCLEXCL");

  public static final DFcgMessage DSI_PREFERI_DEFINE =
    new DFcgMessage("DSI_PREFERI_DEFINE");

  public static final DFcgMessage DSI_PREFERI_CATEGORY =
    new DFcgMessage("DSI_PREFERI_CATEGORY");

  public static final DFcgMessage DSI_PREFERI_TYPE =
    new DFcgMessage("DSI_PREFERI_TYPE");

  public static final DFcgMessage DSI_PREFERI_FILE_OR_PATTERN =
    new DFcgMessage("DSI_PREFERI_FILE_OR_PATTERN");

  public static final DFcgMessage DSI_PREFERI_MODIFY =
    new DFcgMessage("DSI_PREFERI_MODIFY");

  public static final DFcgMessage DSI_PREFERI_MGMTCLASS =
    new DFcgMessage("DSI_PREFERI_MGMTCLASS");

  public static final DFcgMessage DSI_PREFERI_STATEMENTS =
    new DFcgMessage("DSI_PREFERI_STATEMENTS");

  public static final DFcgMessage DSI_PREFERW_CADMODE =
    new DFcgMessage("DSI_PREFERW_CADMODE");

  public static final DFcgMessage DSI_PREFERW_CADMODE_SCHED =
    new DFcgMessage("DSI_PREFERW_CADMODE_SCHED");

  public static final DFcgMessage DSI_PREFERC_GEN_TCPIP_OPT =
    new DFcgMessage("DSI_PREFERC_GEN_TCPIP_OPT");

  public static final DFcgMessage DSI_PREFERC_GEN_NAMEDPIPE_OPT =
    new DFcgMessage("DSI_PREFERC_GEN_NAMEDPIPE_OPT");

  public static final DFcgMessage DSI_PREFERC_GEN_SHAREDMEMORY_OPT =
    new DFcgMessage("DSI_PREFERC_GEN_SHAREDMEMORY_OPT");

  public static final DFcgMessage DSI_PREFERH_CHECK_THRESHOLDS =
    new DFcgMessage("DSI_PREFERH_CHECK_THRESHOLDS");

  public static final DFcgMessage DSI_PREFERH_RECONCILE_INTERVAL =
    new DFcgMessage("DSI_PREFERH_RECONCILE_INTERVAL");

  public static final DFcgMessage DSI_PREFERH_MIGFILE_EXP =
    new DFcgMessage("DSI_PREFERH_MIGFILE_EXP");

  public static final DFcgMessage DSI_PREFERH_OPTION_FORMAT =
    new DFcgMessage("DSI_PREFERH_OPTION_FORMAT");

  public static final DFcgMessage DSI_PREFERH_KERNEL_MSG =
    new DFcgMessage("DSI_PREFERH_KERNEL_MSG");

  public static final DFcgMessage DSI_PREFERH_RESTORE_MIGSTATE =
    new DFcgMessage("DSI_PREFERH_RESTORE_MIGSTATE");

  public static final DFcgMessage DSI_PREFERG_RETURN_TO_TREE =
    new DFcgMessage("DSI_PREFERG_RETURN_TO_TREE");

  public static final DFcgMessage DSI_PREFERG_NTFS_SECURITY =
    new DFcgMessage("DSI_PREFERG_NTFS_SECURITY");

  public static final DFcgMessage DSI_PREFERG_SERVER_OPTIONS =
    new DFcgMessage("DSI_PREFERG_SERVER_OPTIONS");

  public static final DFcgMessage DSI_PREFERG_SERVER_NAME =
    new DFcgMessage("DSI_PREFERG_SERVER_NAME");

  public static final DFcgMessage DSI_PREFERG_DEFAULT_SERVER =
    new DFcgMessage("DSI_PREFERG_DEFAULT_SERVER");

  public static final DFcgMessage DSI_PREFERG_MIG_SERVER_NAME =
    new DFcgMessage("DSI_PREFERG_MIG_SERVER_NAME");

  public static final DFcgMessage DSI_PREFER_BROWSE =
    new DFcgMessage("DSI_PREFER_BROWSE");

  public static final DFcgMessage DSI_PREFER_SELECT =
    new DFcgMessage("DSI_PREFER_SELECT");

  public static final DFcgMessage DSI_PREFER_CHANGE =
    new DFcgMessage("DSI_PREFER_CHANGE");

  public static final DFcgMessage DSI_PREFER_UPDATE =
    new DFcgMessage("DSI_PREFER_UPDATE");

  public static final DFcgMessage DSI_PREFER_REMOVE =
    new DFcgMessage("DSI_PREFER_REMOVE");

  public static final DFcgMessage DSI_PREFER_MOVEUP =
    new DFcgMessage("DSI_PREFER_MOVEUP");

  public static final DFcgMessage DSI_PREFER_MOVEDOWN =
    new DFcgMessage("DSI_PREFER_MOVEDOWN");

  public static final DFcgMessage DSI_PREFER_PREVIEW =
    new DFcgMessage("DSI_PREFER_PREVIEW");

  public static final DFcgMessage DSI_PREFER_DEFINE =
    new DFcgMessage("DSI_PREFER_DEFINE");

  public static final DFcgMessage DSI_PREFER_MINUTES =
    new DFcgMessage("DSI_PREFER_MINUTES");

  public static final DFcgMessage DSI_PREFER_SECONDS =
    new DFcgMessage("DSI_PREFER_SECONDS");

  public static final DFcgMessage DSI_PREFER_KB =
    new DFcgMessage("DSI_PREFER_KB");

  public static final DFcgMessage DSI_PREFER_SELECT_DIR =
    new DFcgMessage("DSI_PREFER_SELECT_DIR");

  public static final DFcgMessage DSI_CFGWIZ_TITLE =
    new DFcgMessage("DSI_CFGWIZ_TITLE");

  public static final DFcgMessage DSI_PREFERH_HSM_TITLE =
    new DFcgMessage("DSI_PREFERH_HSM_TITLE");

  public static final DFcgMessage DSI_PREFERH_OPTION_LONG =
    new DFcgMessage("DSI_PREFERH_OPTION_LONG");

  public static final DFcgMessage DSI_PREFERH_OPTION_SHORT =
    new DFcgMessage("DSI_PREFERH_OPTION_SHORT");

  /**
   * These keys use the DSI_PREFEI_ prefix, not DSI_PREFERI_ like the entries above. The key
   * strings follow the field names exactly, so the two prefixes are separate keys.
   */
  public static final DFcgMessage DSI_PREFEI_INCLUDE =
    new DFcgMessage("DSI_PREFEI_INCLUDE");

  public static final DFcgMessage DSI_PREFEI_EXCLUDE =
    new DFcgMessage("DSI_PREFEI_EXCLUDE");

  public static final DFcgMessage DSI_PREFEI_NONE =
    new DFcgMessage("DSI_PREFEI_NONE");

  public static final DFcgMessage DSI_PREFEI_ARCHIVE =
    new DFcgMessage("DSI_PREFEI_ARCHIVE");

  public static final DFcgMessage DSI_PREFEI_BACKUP =
    new DFcgMessage("DSI_PREFEI_BACKUP");

  public static final DFcgMessage DSI_CFGWIZ_OPTFILETASK_STATIC_INSTRUCTION =
    new DFcgMessage("DSI_CFGWIZ_OPTFILETASK_STATIC_INSTRUCTION");

  public static final DFcgMessage DSI_CFGWIZ_OPTFILETASK_CREATE =
    new DFcgMessage("DSI_CFGWIZ_OPTFILETASK_CREATE");

  public static final DFcgMessage DSI_CFGWIZ_OPTFILETASK_IMPORT =
    new DFcgMessage("DSI_CFGWIZ_OPTFILETASK_IMPORT");

  public static final DFcgMessage DSI_CFGWIZ_OPTFILETASK_UPDATE =
    new DFcgMessage("DSI_CFGWIZ_OPTFILETASK_UPDATE");

  /**
   * This entry uses the DSI_PREFERA_ prefix of the earlier group but stands at the end. Position
   * has no effect on the key, only on initialization order.
   */
  public static final DFcgMessage DSI_PREFERA_SEND_PASSWORD_PROG =
    new DFcgMessage("DSI_PREFERA_SEND_PASSWORD_PROG");



  /**
   * Each constant passes a string equal to its own field name, spelled and cased exactly the same.
   * New entries should keep that pattern so a field and its key can be found from each other by a
   * plain text search.
   */
  public static DFcgMessage DSI_PREFERA_SEND_PASSWORD_ID = new DFcgMessage("DSI_PREFERA_SEND_PASSWORD_ID");
    public static DFcgMessage DSI_PREFERA_SEND_PASSWORD_BROWSE = new DFcgMessage("DSI_PREFERA_SEND_PASSWORD_BROWSE");
  public static DFcgMessage DSI_PREFERA_USERS = new DFcgMessage("DSI_PREFERA_USERS");
  public static DFcgMessage DSI_PREFERA_GROUPS = new DFcgMessage("DSI_PREFERA_GROUPS");
  public static DFcgMessage DSI_PREFERA_SELECT_USER = new DFcgMessage("DSI_PREFERA_SELECT_USER");

  public static DFcgMessage DSI_EVENTBACK_APPLICATIONCHECK = new DFcgMessage("DSI_EVENTBACK_APPLICATIONCHECK");
  public static DFcgMessage DSI_EVENTBACK_SECURITYCHECK = new DFcgMessage("DSI_EVENTBACK_SECURITYCHECK");
  public static DFcgMessage DSI_EVENTBACK_SYSTEMCHECK = new DFcgMessage("DSI_EVENTBACK_SYSTEMCHECK");
  public static DFcgMessage DSW_REG95BACK_CONFIG = new DFcgMessage("DSW_REG95BACK_CONFIG");
  public static DFcgMessage DSW_REG95BACK_ENUM = new DFcgMessage("DSW_REG95BACK_ENUM");
  public static DFcgMessage DSW_REG95BACK_HARDWARE = new DFcgMessage("DSW_REG95BACK_HARDWARE");
  public static DFcgMessage DSW_REG95BACK_NETWORK = new DFcgMessage("DSW_REG95BACK_NETWORK");
  public static DFcgMessage DSW_REG95BACK_SECURITY = new DFcgMessage("DSW_REG95BACK_SECURITY");
  public static DFcgMessage DSW_REGBACK_SAMCHECK = new DFcgMessage("DSW_REGBACK_SAMCHECK");
  public static DFcgMessage DSW_REGBACK_SECPOLICY = new DFcgMessage("DSW_REGBACK_SECPOLICY");
  public static DFcgMessage DSW_REGBACK_SOFTCONF = new DFcgMessage("DSW_REGBACK_SOFTCONF");
  public static DFcgMessage DSW_REGBACK_SYSCONF = new DFcgMessage("DSW_REGBACK_SYSCONF");
  public static DFcgMessage DSW_REGBACK_DEFPROFILE = new DFcgMessage("DSW_REGBACK_DEFPROFILE");
  public static DFcgMessage DSW_REGBACK_CURPROFILE = new DFcgMessage("DSW_REGBACK_CURPROFILE");
  public static DFcgMessage DSI_RESTDST_RESTORE_EVTLOG_TO = new DFcgMessage("DSI_RESTDST_RESTORE_EVTLOG_TO");
  public static DFcgMessage DSI_RESTDST_FSEL_SELECT_DIR_EVTLOG = new DFcgMessage("DSI_RESTDST_FSEL_SELECT_DIR_EVTLOG");
  public static DFcgMessage DSI_BSLOC_TITLE_STATIC = new DFcgMessage("DSI_BSLOC_TITLE_STATIC");
  public static DFcgMessage DSI_GENERIC_FILENAME_PROMPT= new DFcgMessage("DSI_GENERIC_FILENAME_PROMPT");
  /**
   * The mixed-case "_Warning" suffix is part of both the field name and the key string. Changing
   * the case on only one side breaks the name-equals-key pattern the rest of the file keeps.
   */
  public static DFcgMessage DSI_INACTIVE_SYSOBJ_Warning= new DFcgMessage("DSI_INACTIVE_SYSOBJ_Warning");
  public static DFcgMessage DSI_GENERIC_BROWSEDOTDOTDOT = new DFcgMessage("DSI_GENERIC_BROWSEDOTDOTDOT");
  public static DFcgMessage DSI_BSLOC_FILE_SELECT_TITLE = new DFcgMessage("DSI_BSLOC_FILE_SELECT_TITLE");
  public static DFcgMessage DSI_PREFER_EDIT = new DFcgMessage("DSI_PREFER_EDIT");
  public static DFcgMessage DSI_SETUP_BACK = new DFcgMessage("DSI_SETUP_BACK");
  public static DFcgMessage DSI_SETUP_NEXT = new DFcgMessage("DSI_SETUP_NEXT");
  public static DFcgMessage DSI_RESTART_RSM_Question= new DFcgMessage("DSI_RESTART_RSM_Question");
  public static DFcgMessage DSI_ACTIVATE_REG_Question= new DFcgMessage("DSI_ACTIVATE_REG_Question");
  public static DFcgMessage DSI_SETUP_FINISH = new DFcgMessage("DSI_SETUP_FINISH");
  public static DFcgMessage DSI_INACTIVE_SYSSERVICE_Warning= new DFcgMessage("DSI_INACTIVE_SYSSERVICE_Warning");
  public static DFcgMessage DSI_DEVICENAME_OTHER = new DFcgMessage("DSI_DEVICENAME_OTHER");
  public static DFcgMessage DSI_ACTIVE_PERFORMANCE = new DFcgMessage("DSI_ACTIVE_PERFORMANCE");
  public static DFcgMessage DSI_ACTIVE_XFER_RATE = new DFcgMessage("DSI_ACTIVE_XFER_RATE");
  public static DFcgMessage DSI_ACTIVE_OBJECT_COUNT = new DFcgMessage("DSI_ACTIVE_OBJECT_COUNT");
  public static DFcgMessage DSI_ACTIVE_BACKUP_HEADER = new DFcgMessage("DSI_ACTIVE_BACKUP_HEADER");
  public static DFcgMessage DSI_TASK_LIST = new DFcgMessage("DSI_TASK_LIST");
  public static DFcgMessage DSI_ARCHDEL_ARCHDEL = new DFcgMessage("DSI_ARCHDEL_ARCHDEL");
  public static DFcgMessage DSI_RACTIVE_RESTORE_HEADER = new DFcgMessage("DSI_RACTIVE_RESTORE_HEADER");
  public static DFcgMessage DSI_BACKDEL_BACKDEL = new DFcgMessage("DSI_BACKDEL_BACKDEL");
  public static DFcgMessage DSI_PREFERB_ALL_NFS = new DFcgMessage("DSI_PREFERB_ALL_NFS");
  public static DFcgMessage DSI_PREFERB_ALL_AUTO_LOFS = new DFcgMessage("DSI_PREFERB_ALL_AUTO_LOFS");
  public static DFcgMessage DSI_PREFERB_ALL_AUTO_NFS= new DFcgMessage("DSI_PREFERB_ALL_AUTO_NFS");
  public static DFcgMessage CLI_Rest_Image_Larger = new DFcgMessage("CLI_Rest_Image_Larger");
  public static DFcgMessage DSI_PREFEI_HSM= new DFcgMessage("DSI_PREFEI_HSM");
  public static DFcgMessage DSI_Rest_Image_FBFWarning=new DFcgMessage("DSI_Rest_Image_FBFWarning");
  // STAC Messages
  public static DFcgMessage DSI_IMG_STAC_NOT_IMPLEMENTED= new DFcgMessage("DSI_IMG_STAC_NOT_IMPLEMENTED");
  public static DFcgMessage DSI_IMG_STAC_LOW_RESOURCES= new DFcgMessage("DSI_IMG_STAC_LOW_RESOURCES");
  public static DFcgMessage DSI_IMG_STAC_ITEM_NOT_FOUND= new DFcgMessage("DSI_IMG_STAC_ITEM_NOT_FOUND");
  public static DFcgMessage DSI_IMG_STAC_ALREADY_INITIALIZED= new DFcgMessage("DSI_IMG_STAC_ALREADY_INITIALIZED");
  public static DFcgMessage DSI_IMG_STAC_INTERNAL= new DFcgMessage("DSI_IMG_STAC_INTERNAL");
  public static DFcgMessage DSI_IMG_STAC_ABORTED= new DFcgMessage("DSI_IMG_STAC_ABORTED");
  public static DFcgMessage DSI_IMG_STAC_NOTIFY_SUBTREE_CHANGED= new DFcgMessage("DSI_IMG_STAC_NOTIFY_SUBTREE_CHANGED");
  public static DFcgMessage DSI_IMG_STAC_INCOMPATIBLE_VERSION= new DFcgMessage("DSI_IMG_STAC_INCOMPATIBLE_VERSION");
  public static DFcgMessage DSI_IMG_STAC_NOT_INITIALIZED= new DFcgMessage("DSI_IMG_STAC_NOT_INITIALIZED");
  public static DFcgMessage DSI_IMG_STAC_OBJECT_IS_USED= new DFcgMessage("DSI_IMG_STAC_OBJECT_IS_USED");
  public static DFcgMessage DSI_ARCOPT_V2ARCHIVE = new DFcgMessage("DSI_ARCOPT_V2ARCHIVE");
  public static DFcgMessage DSI_IMG_STAC_ALREADY_INSTALLED = new DFcgMessage("DSI_IMG_STAC_ALREADY_INSTALLED");
  public static DFcgMessage DSI_IMG_STAC_NOT_INSTALLED = new DFcgMessage("DSI_IMG_STAC_NOT_INSTALLED");
  public static DFcgMessage DSI_IMG_STAC_INVALID_NAME = new DFcgMessage("DSI_IMG_STAC_INVALID_NAME");
  public static DFcgMessage DSI_IMG_STAC_NOT_REGISTERED = new DFcgMessage("DSI_IMG_STAC_NOT_REGISTERED");
  public static DFcgMessage DSI_IMG_STAC_BAD_MODULE = new DFcgMessage("DSI_IMG_STAC_BAD_MODULE");
  public static DFcgMessage DSI_IMG_STAC_INVALID_PROPERTY = new DFcgMessage("DSI_IMG_STAC_INVALID_PROPERTY");

  public static DFcgMessage DSI_IMG_STAC_CS_BAD_STORAGE = new DFcgMessage("DSI_IMG_STAC_CS_BAD_STORAGE");
  public static DFcgMessage DSI_IMG_STAC_CS_NOT_INITIALIZED = new DFcgMessage("DSI_IMG_STAC_CS_NOT_INITIALIZED");
  public static DFcgMessage DSI_IMG_STAC_CS_INITIALIZE_FAILED = new DFcgMessage("DSI_IMG_STAC_CS_INITIALIZE_FAILED");
  public static DFcgMessage DSI_IMG_STAC_CS_NO_VALUE = new DFcgMessage("DSI_IMG_STAC_CS_NO_VALUE");

  public static DFcgMessage DSI_IMG_STAC_SA_NO_MORE_DATA = new DFcgMessage("DSI_IMG_STAC_SA_NO_MORE_DATA");
  public static DFcgMessage DSI_IMG_STAC_SA_GENERIC = new DFcgMessage("DSI_IMG_STAC_SA_GENERIC");

  public static DFcgMessage DSI_IMG_STAC_CE_READ_ERROR = new DFcgMessage("DSI_IMG_STAC_CE_READ_ERROR");
  public static DFcgMessage DSI_IMG_STAC_CE_WRITE_ERROR = new DFcgMessage("DSI_IMG_STAC_CE_WRITE_ERROR");
  /**
   * These entries sit among the image messages, but declaration order does not group or scope
   * them. Order only fixes the textual sequence in which the static initializers run. Moving a
   * declaration changes nothing but that sequence.
   */
  public static DFcgMessage DSI_PREFEI_EXCLUDE_RESTORE = new DFcgMessage("DSI_PREFEI_EXCLUDE_RESTORE");
  public static DFcgMessage DSI_PREFEI_RESTORE = new DFcgMessage("DSI_PREFEI_RESTORE");
  public static DFcgMessage DSI_IMG_STAC_CE_SEEK_ERROR = new DFcgMessage("DSI_IMG_STAC_CE_SEEK_ERROR");
  public static DFcgMessage DSI_IMG_STAC_CE_COPY_OPERATION_COMPLETE = new DFcgMessage("DSI_IMG_STAC_CE_COPY_OPERATION_COMPLETE");

  public static DFcgMessage DSI_IMG_STAC_PM_ALREADY_REGISTERED = new DFcgMessage("DSI_IMG_STAC_PM_ALREADY_REGISTERED");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_COMPRESS = new DFcgMessage("DSI_PREFEI_EXCLUDE_COMPRESS");
  public static DFcgMessage DSI_PREFEI_INCLUDE_COMPRESS = new DFcgMessage("DSI_PREFEI_INCLUDE_COMPRESS");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_SUBFILE = new DFcgMessage("DSI_PREFEI_EXCLUDE_SUBFILE");
  public static DFcgMessage DSI_PREFEI_INCLUDE_SUBFILE = new DFcgMessage("DSI_PREFEI_INCLUDE_SUBFILE");
  public static DFcgMessage DSI_PREFEI_INCLUDE_SYSOBJ = new DFcgMessage("DSI_PREFEI_INCLUDE_SYSOBJ");
  public static DFcgMessage DSI_PREFERB_INCR_THRESHOLD = new DFcgMessage("DSI_PREFERB_INCR_THRESHOLD");
  public static DFcgMessage DSI_JOURNALWIZ_NOTIFY_ATTRIBUTESCB = new DFcgMessage("DSI_JOURNALWIZ_NOTIFY_ATTRIBUTESCB");
  public static DFcgMessage DSI_PREFEI_INCLUDE_SYSSTATE = new DFcgMessage("DSI_PREFEI_INCLUDE_SYSSTATE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_SYSTEMSERVICE = new DFcgMessage("DSI_PREFEI_EXCLUDE_SYSTEMSERVICE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_ATTRIB_SYMLINK = new DFcgMessage("DSI_PREFEI_EXCLUDE_ATTRIB_SYMLINK");
  public static DFcgMessage DSI_PREFEI_INCLUDE_ATTRIB_SYMLINK = new DFcgMessage("DSI_PREFEI_INCLUDE_ATTRIB_SYMLINK");
  public static DFcgMessage DSI_PREFEI_INCLUDE_ARCHIVE = new DFcgMessage("DSI_PREFEI_INCLUDE_ARCHIVE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_DIR = new DFcgMessage("DSI_PREFEI_EXCLUDE_DIR");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_FILE = new DFcgMessage("DSI_PREFEI_EXCLUDE_FILE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_FS = new DFcgMessage("DSI_PREFEI_EXCLUDE_FS");
  public static DFcgMessage DSI_PREFEI_INCLUDE_BACKUP = new DFcgMessage("DSI_PREFEI_INCLUDE_BACKUP");
  public static DFcgMessage DSI_PREFEI_INCLUDE_IMAGE = new DFcgMessage("DSI_PREFEI_INCLUDE_IMAGE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_BACKUP = new DFcgMessage("DSI_PREFEI_EXCLUDE_BACKUP");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_FILE_BACKUP = new DFcgMessage("DSI_PREFEI_EXCLUDE_FILE_BACKUP");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_IMAGE = new DFcgMessage("DSI_PREFEI_EXCLUDE_IMAGE");
  public static DFcgMessage DSI_PREFEI_INCLUDE_FILE = new DFcgMessage("DSI_PREFEI_INCLUDE_FILE");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_FILE_SPACEMGMT = new DFcgMessage("DSI_PREFEI_EXCLUDE_FILE_SPACEMGMT");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_SPACEMGMT = new DFcgMessage("DSI_PREFEI_EXCLUDE_SPACEMGMT");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_SYSTEMOBJECT = new DFcgMessage("DSI_PREFEI_EXCLUDE_SYSTEMOBJECT");
  public static DFcgMessage DSI_CONN_FS_FRS= new DFcgMessage("DSI_CONN_FS_FRS");
  public static DFcgMessage DSI_CONN_FS_SYSTEMFILES= new DFcgMessage("DSI_CONN_FS_SYSTEMFILES");
  public static DFcgMessage DSI_CONN_FS_DRCDIMAGE= new DFcgMessage("DSI_CONN_FS_DRCDIMAGE");
  public static DFcgMessage DSI_PREFERA_ENCRYPTION_PROMPT= new DFcgMessage("DSI_PREFERA_ENCRYPTION_PROMPT");
  public static DFcgMessage DSI_PREFERA_ENCRYPTION_SAVE= new DFcgMessage("DSI_PREFERA_ENCRYPTION_SAVE");
  public static DFcgMessage DSI_PREFERA_ENCRYPTION_GROUP= new DFcgMessage("DSI_PREFERA_ENCRYPTION_GROUP");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_ENCRYPTION= new DFcgMessage("DSI_PREFEI_EXCLUDE_ENCRYPTION");
  public static DFcgMessage DSI_PREFEI_INCLUDE_ENCRYPTION= new DFcgMessage("DSI_PREFEI_INCLUDE_ENCRYPTION");
  public static DFcgMessage DSI_PREFEI_EXCLUDE_ARCHIVE = new DFcgMessage("DSI_PREFEI_EXCLUDE_ARCHIVE");
  public static DFcgMessage DSI_PREFEI_INCLEXCL_CATAGORY = new DFcgMessage("DSI_PREFEI_INCLEXCL_CATAGORY");
  public static DFcgMessage DSI_PREFEI_INCLEXCL_TYPE = new DFcgMessage("DSI_PREFEI_INCLEXCL_TYPE");

  public static DFcgMessage DSI_BackChoice_NasFull = new DFcgMessage("DSI_BackChoice_NasFull");
  public static DFcgMessage DSI_BackChoice_NasDiff = new DFcgMessage("DSI_BackChoice_NasDiff");
  public static DFcgMessage DSI_OBJINFO_TYPE_VOLUME_NAS = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME_NAS");
  public static DFcgMessage DSI_OBJINFO_TYPE_ROOT = new DFcgMessage("DSI_OBJINFO_TYPE_ROOT");
  public static DFcgMessage DSI_OBJINFO_TYPE_NAS_MACHINE = new DFcgMessage("DSI_OBJINFO_TYPE_NAS_MACHINE");

  public static DFcgMessage DSI_WAS_MACHINE_LABEL = new DFcgMessage("DSI_WAS_MACHINE_LABEL");
  public static DFcgMessage DSI_WAS_NDNODE_LABEL = new DFcgMessage("DSI_WAS_NDNODE_LABEL");
  public static DFcgMessage DSI_WAS_APPNODE_LABEL = new DFcgMessage("DSI_WAS_APPNODE_LABEL");
    public static DFcgMessage DSI_WAS_RESTOREFILE_WARNING = new DFcgMessage("DSI_WAS_RESTOREFILE_WARNING");

  /**
   * The extra spaces before "=" only line up the column. The compiler ignores them, and the key
   * string in each constructor call is what each entry carries.
   */
  public static DFcgMessage DSI_PREFERG_GENERAL_FDA_DESC                        = new DFcgMessage("DSI_PREFERG_GENERAL_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_NODE_NAME_FDA_DESC                      = new DFcgMessage("DSI_PREFERG_NODE_NAME_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_ERROR_FILE_FDA_DESC                     = new DFcgMessage("DSI_PREFERG_ERROR_FILE_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_SERVER_NAME_FDA_DESC                    = new DFcgMessage("DSI_PREFERG_SERVER_NAME_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_DEFAULT_SERVER_FDA_DESC                 = new DFcgMessage("DSI_PREFERG_DEFAULT_SERVER_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_MIG_SERVER_NAME_FDA_DESC                = new DFcgMessage("DSI_PREFERG_MIG_SERVER_NAME_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_PROMPT_TAPES_FDA_DESC                   = new DFcgMessage("DSI_PREFERG_PROMPT_TAPES_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_RETURN_TO_TREE_FDA_DESC                 = new DFcgMessage("DSI_PREFERG_RETURN_TO_TREE_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_ENABLE_LANFREE_FDA_DESC                 = new DFcgMessage("DSI_PREFERG_ENABLE_LANFREE_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_ENABLE_SERVERFREE_FDA_DESC              = new DFcgMessage("DSI_PREFERG_ENABLE_SERVERFREE_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_SAVE_PRUNED_FDA_DESC                    = new DFcgMessage("DSI_PREFERG_SAVE_PRUNED_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_BYTES_PER_TRANS_FDA_DESC                = new DFcgMessage("DSI_PREFERG_BYTES_PER_TRANS_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_KEEP_ENTRIES_FDA_DESC                   = new DFcgMessage("DSI_PREFERG_KEEP_ENTRIES_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_KEEP_ENTRIES_FORMAT_FDA_DESC            = new DFcgMessage("DSI_PREFERG_KEEP_ENTRIES_FORMAT_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_BYTES_PER_TRANS_FORMAT_FDA_DESC         = new DFcgMessage("DSI_PREFERG_BYTES_PER_TRANS_FORMAT_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_ERROR_LOG_KEEP_ENTRIES_FORMAT_FDA_DESC = new DFcgMessage("DSI_PREFERG_ERROR_LOG_KEEP_ENTRIES_FORMAT_FDA_DESC");
  public static DFcgMessage DSI_PREFERG_ERROR_LOG_BROWSE_FDA_DESC               = new DFcgMessage("DSI_PREFERG_ERROR_LOG_BROWSE_FDA_DESC");
  public static DFcgMessage DSI_PREFERB_BACKUP_FDA_DESC                         = new DFcgMessage("DSI_PREFERB_BACKUP_FDA_DESC");
  public static DFcgMessage DSI_PREFERB_COMPRESS_OBJECTS_FDA_DESC               = new DFcgMessage("DSI_PREFERB_COMPRESS_OBJECTS_FDA_DESC");
  public static DFcgMessage DSI_PREFERB_CONTINUE_GROW_FDA_DESC                  = new DFcgMessage("DSI_PREFERB_CONTINUE_GROW_FDA_DESC");
  public static DFcgMessage DSI_PREFERB_ARCHIVE_SYMLINK_FDA_DESC                = new DFcgMessage("DSI_PREFERB_ARCHIVE_SYMLINK_FDA_DESC");
  public static DFcgMessage DSI_PREFERB_MEMORY_EFFICIENT_FDA_DESC               = new DFcgMessage("DSI_PREFERB_MEMORY_EFFICIENT_FDA_DESC");

	/**
	 * The string passed to DFcgMessage is the field name written out as a literal. Renaming a
	 * field does not change its key; only editing the literal does. Keys in this file stay
	 * distinct only while each literal matches its field name, because the compiler rejects
	 * duplicate field names but does not check duplicate strings. A new entry that copies a key
	 * under a different field name still compiles. The //$NON-NLS-1$ marker tells the Eclipse
	 * string-externalization check to skip the first string literal on its line. The key itself is
	 * therefore not flagged as text for translation, and the marker must stay with the literal if
	 * the line is split.
	 */
	public static final DFcgMessage DSI_PREFERB_ALL_LOCAL_FDA_DESC = new DFcgMessage("DSI_PREFERB_ALL_LOCAL_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_ALL_LOFS_FDA_DESC = new DFcgMessage("DSI_PREFERB_ALL_LOFS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_ALL_AUTO_LOFS_FDA_DESC = new DFcgMessage("DSI_PREFERB_ALL_AUTO_LOFS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_ALL_AUTO_NFS_FDA_DESC = new DFcgMessage("DSI_PREFERB_ALL_AUTO_NFS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_ALL_NFS_FDA_DESC = new DFcgMessage("DSI_PREFERB_ALL_NFS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_RETRY_IF_CHANGES_FDA_DESC = new DFcgMessage("DSI_PREFERB_RETRY_IF_CHANGES_FDA_DESC"); //$NON-NLS-1$	
	public static final DFcgMessage DSI_PREFERB_DOMAIN_LIST_FDA_DESC = new DFcgMessage("DSI_PREFERB_DOMAIN_LIST_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT_FDA_DESC = new DFcgMessage("DSI_PREFERB_VIRTUAL_MOUNT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT_ADD_FDA_DESC = new DFcgMessage("DSI_PREFERB_VIRTUAL_MOUNT_ADD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT_REMOVE_FDA_DESC = new DFcgMessage("DSI_PREFERB_VIRTUAL_MOUNT_REMOVE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_RESTORE_FDA_DESC = new DFcgMessage("DSI_PREFERR_RESTORE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_FILE_EXISTS_FDA_DESC = new DFcgMessage("DSI_PREFERR_FILE_EXISTS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_SHOW_PROMPT_FDA_DESC = new DFcgMessage("DSI_PREFERR_SHOW_PROMPT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_LEAVE_INTACT_FDA_DESC = new DFcgMessage("DSI_PREFERR_LEAVE_INTACT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_REPLACE_EXISTING_FDA_DESC = new DFcgMessage("DSI_PREFERR_REPLACE_EXISTING_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_STATEMENT_LIST_FDA_DESC = new DFcgMessage("DSI_PREFERI_STATEMENT_LIST_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_INCLEXCL_TITLE_FDA_DESC = new DFcgMessage("DSI_PREFERI_INCLEXCL_TITLE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_TYPE_FDA_DESC = new DFcgMessage("DSI_PREFERI_TYPE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_MGMTCLASS_FDA_DESC = new DFcgMessage("DSI_PREFERI_MGMTCLASS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_FILE_OR_PATTERN_FDA_DESC = new DFcgMessage("DSI_PREFERI_FILE_OR_PATTERN_FDA_DESC"); //$NON-NLS-1$ 
	public static final DFcgMessage DSI_PREFERI_INCLUDE_IMAGE_FDA_DESC = new DFcgMessage("DSI_PREFERI_INCLUDE_IMAGE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_MODIFY_FDA_DESC = new DFcgMessage("DSI_PREFERI_MODIFY_FDA_DESC"); //$NON-NLS-1$
	/**
	 * This key has no _FDA_DESC ending, unlike its neighbours. The text passed is exactly
	 * DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE, and anything that looks the message up by key must use
	 * that spelling.
	 */
	public static final DFcgMessage DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE = new DFcgMessage("DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SCHEDULE_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHEDULE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_POLLING_FDA_DESC = new DFcgMessage("DSI_PREFERS_POLLING_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_PROMPTED_FDA_DESC = new DFcgMessage("DSI_PREFERS_PROMPTED_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_QUERY_SCHEDULE_FDA_DESC = new DFcgMessage("DSI_PREFERS_QUERY_SCHEDULE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_TCP_ADDRESS_FDA_DESC = new DFcgMessage("DSI_PREFERS_TCP_ADDRESS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_TCP_PORT_FDA_DESC = new DFcgMessage("DSI_PREFERS_TCP_PORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_RETRY_PERIOD_FDA_DESC = new DFcgMessage("DSI_PREFERS_RETRY_PERIOD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_CMD_RETRIES_FDA_DESC = new DFcgMessage("DSI_PREFERS_CMD_RETRIES_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SCHEDULE_LOG_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHEDULE_LOG_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SCHEDULE_CMD_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHEDULE_CMD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_PRESCHEDULE_FDA_DESC = new DFcgMessage("DSI_PREFERS_PRESCHEDULE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_PREVENT_ANY_PRESCHEDULE_CMD_FDA_DESC = new DFcgMessage("DSI_PREFERS_PREVENT_ANY_PRESCHEDULE_CMD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_POSTSCHEDULE_FDA_DESC = new DFcgMessage("DSI_PREFERS_POSTSCHEDULE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_PREVENT_ANY_POSTSCHEDULE_CMD_FDA_DESC = new DFcgMessage("DSI_PREFERS_PREVENT_ANY_POSTSCHEDULE_CMD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SCHEDCMD_WAIT_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHEDCMD_WAIT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_COMMMETHOD_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_COMMMETHOD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_COMMON_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_COMMON_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_COMMUNICATION_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_COMMUNICATION_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_DURATION_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_DURATION_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_INTERVAL_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_INTERVAL_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_BUFSIZE_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_BUFSIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_NO_DELAY_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_NO_DELAY_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_PORT_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_PORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_SERVER_ADDR_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_SERVER_ADDR_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_WINDOW_SIZE_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_WINDOW_SIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_SHAREDMEMORY_OPT_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_SHAREDMEMORY_OPT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_SHMEM_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_SHMEM_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_SHMEM_PORT_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_SHMEM_PORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_NLS_NLS_FDA_DESC = new DFcgMessage("DSI_PREFERC_NLS_NLS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_NLS_DATE_FDA_DESC = new DFcgMessage("DSI_PREFERC_NLS_DATE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_NLS_TIME_FDA_DESC = new DFcgMessage("DSI_PREFERC_NLS_TIME_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_AUTHORIZATION_FDA_DESC = new DFcgMessage("DSI_PREFERA_AUTHORIZATION_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_PASSWORD_ACCESS_FDA_DESC = new DFcgMessage("DSI_PREFERA_PASSWORD_ACCESS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_PASSWORD_PROMPT_FDA_DESC = new DFcgMessage("DSI_PREFERA_PASSWORD_PROMPT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_PASSWORD_GENERATE_FDA_DESC = new DFcgMessage("DSI_PREFERA_PASSWORD_GENERATE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_PASSWORD_DIR_FDA_DESC = new DFcgMessage("DSI_PREFERA_PASSWORD_DIR_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_SEND_PASSWORD_BROWSE_FDA_DESC = new DFcgMessage("DSI_PREFERA_SEND_PASSWORD_BROWSE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_SEND_PASSWORD_ID_FDA_DESC = new DFcgMessage("DSI_PREFERA_SEND_PASSWORD_ID_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_GROUPS_FDA_DESC = new DFcgMessage("DSI_PREFERA_GROUPS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_USERS_FDA_DESC = new DFcgMessage("DSI_PREFERA_USERS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_ENCRYPTION_GROUP_FDA_DESC = new DFcgMessage("DSI_PREFERA_ENCRYPTION_GROUP_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_ENCRYPTION_PROMPT_FDA_DESC = new DFcgMessage("DSI_PREFERA_ENCRYPTION_PROMPT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_ENCRYPTION_SAVE_FDA_DESC = new DFcgMessage("DSI_PREFERA_ENCRYPTION_SAVE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_CADMODE_FDA_DESC = new DFcgMessage("DSI_PREFERW_CADMODE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_CADMODE_SCHED_FDA_DESC = new DFcgMessage("DSI_PREFERW_CADMODE_SCHED_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_CADMODE_WEBCL_FDA_DESC = new DFcgMessage("DSI_PREFERW_CADMODE_WEBCL_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_HTTPPORT_FDA_DESC = new DFcgMessage("DSI_PREFERW_HTTPPORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_REVOKE_FDA_DESC = new DFcgMessage("DSI_PREFERW_REVOKE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_SSLPORT_FDA_DESC = new DFcgMessage("DSI_PREFERW_SSLPORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_WEBCLIENT_FDA_DESC = new DFcgMessage("DSI_PREFERW_WEBCLIENT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_WEBPORTS_FDA_DESC = new DFcgMessage("DSI_PREFERW_WEBPORTS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERM_COMMANDLINE_FDA_DESC = new DFcgMessage("DSI_PREFERM_COMMANDLINE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERM_DISPLAY_LINE_FDA_DESC = new DFcgMessage("DSI_PREFERM_DISPLAY_LINE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERM_PAUSE_FDA_DESC  = new DFcgMessage("DSI_PREFERM_PAUSE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERM_QUIET_FDA_DESC = new DFcgMessage("DSI_PREFERM_QUIET_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_DIAGNOSTIC_FDA_DESC = new DFcgMessage("DSI_PREFERD_DIAGNOSTIC_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_ENABLE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_FILENAME_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_FILENAME_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_FLAG_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_FLAG_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_FILE_NAME_BROWSE_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_FILE_NAME_BROWSE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERIS_IMAGE_SNAPSHOT_FDA_DESC = new DFcgMessage("DSI_PREFERIS_IMAGE_SNAPSHOT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_HSM_TITLE_FDA_DESC = new DFcgMessage("DSI_PREFERH_HSM_TITLE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_CHECK_THRESHOLDS_FDA_DESC = new DFcgMessage("DSI_PREFERH_CHECK_THRESHOLDS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_RECONCILE_INTERVAL_FDA_DESC = new DFcgMessage("DSI_PREFERH_RECONCILE_INTERVAL_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_MAX_RECALL_DAEMONS_FDA_DESC = new DFcgMessage("DSI_PREFERH_MAX_RECALL_DAEMONS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_MIN_RECALL_DAEMONS_FDA_DESC = new DFcgMessage("DSI_PREFERH_MIN_RECALL_DAEMONS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_MAX_RECONCILE_PROC_FDA_DESC = new DFcgMessage("DSI_PREFERH_MAX_RECONCILE_PROC_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_MAX_THRESHOLD_PROC_FDA_DESC = new DFcgMessage("DSI_PREFERH_MAX_THRESHOLD_PROC_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_MIGFILE_EXP_FDA_DESC = new DFcgMessage("DSI_PREFERH_MIGFILE_EXP_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_OPTION_FORMAT_FDA_DESC = new DFcgMessage("DSI_PREFERH_OPTION_FORMAT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_KERNEL_MSG_FDA_DESC = new DFcgMessage("DSI_PREFERH_KERNEL_MSG_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_RESTORE_MIGSTATE_FDA_DESC = new DFcgMessage("DSI_PREFERH_RESTORE_MIGSTATE_FDA_DESC"); //$NON-NLS-1$
	/**
	 * From here on, entries no longer follow the prefix grouping used above. Their position has no
	 * effect on any key or object. Each initializer stands alone and reads no other field, so
	 * entries can be moved without changing what any field holds.
	 */
	public static final DFcgMessage DSI_PREFERC_NLS_NUMBER_FDA_DESC = new DFcgMessage("DSI_PREFERC_NLS_NUMBER_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SCHEDULE_MODE_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHEDULE_MODE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SESSION_INIT_FDA_DESC = new DFcgMessage("DSI_PREFERS_SESSION_INIT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_ADMIN_PORT_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_ADMIN_PORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE_WRAP_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_ENABLE_WRAP_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE_SPAN_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_ENABLE_SPAN_FDA_DESC"); //$NON-NLS-1$
	/**
	 * MAX1 and MAX2 are part of two separate keys. The digit is part of the literal, so the two
	 * messages stay distinct only while both literals differ.
	 */
	public static final DFcgMessage DSI_PREFERD_TRACE_MAX1_SIZE_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_MAX1_SIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_MAX2_SIZE_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_MAX2_SIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_RESET_LAST_ACCESS_DATE_FDA_DESC  = new DFcgMessage("DSI_PREFERB_RESET_LAST_ACCESS_DATE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_MAKE_SPARSE_FILE_FDA_DESC = new DFcgMessage("DSI_PREFERR_MAKE_SPARSE_FILE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERIS_CACHE_SIZE_FDA_DESC  = new DFcgMessage("DSI_PREFERIS_CACHE_SIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERG_PRUNE_OLD_FDA_DESC  = new DFcgMessage("DSI_PREFERG_PRUNE_OLD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_REPLACE_READONLY_FDA_DESC  = new DFcgMessage("DSI_PREFERR_REPLACE_READONLY_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_CATEGORY_FDA_DESC = new DFcgMessage("DSI_PREFERI_CATEGORY_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERCW_OPTION_FILE_TASK_FDA_DESC = new DFcgMessage("DSI_PREFERCW_OPTION_FILE_TASK_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_SERVICES_ALL_FDA_DESC = new DFcgMessage("DSI_PREFERA_SERVICES_ALL_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERG_ASNODE_NAME_FDA_DESC = new DFcgMessage("DSI_PREFERG_ASNODE_NAME_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERG_ERROR_LOG_ENABLE_WRAP_FDA_DESC = new DFcgMessage("DSI_PREFERG_ERROR_LOG_ENABLE_WRAP_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERG_MAX_LOG_SIZE_FDA_DESC = new DFcgMessage("DSI_PREFERG_MAX_LOG_SIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_LOG_WRAP_FDA_DESC = new DFcgMessage("DSI_PREFERS_LOG_WRAP_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_MAX_LOG_SIZE_FDA_DESC = new DFcgMessage("DSI_PREFERS_MAX_LOG_SIZE_FDA_DESC"); //$NON-NLS-1$
	/**
	 * These three keys begin DSI_PREFA_ rather than the DSI_PREFERA_ used for the other entries on
	 * lines 59 to 70. The literal passed is exactly as written. Any lookup, resource entry or
	 * search by prefix has to use DSI_PREFA_ to match them.
	 */
	public static final DFcgMessage DSI_PREFA_ENCRYPTION_TYPE_FDA_DESC = new DFcgMessage("DSI_PREFA_ENCRYPTION_TYPE_FDA_DESC"); //$NON-NLS-1$
	/**
	 * The digits are part of the key text and are not read as numbers anywhere in this file.
	 */
	public static final DFcgMessage DSI_PREFA_56BITDES_FDA_DESC = new DFcgMessage("DSI_PREFA_56BITDES_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFA_128BITAES_FDA_DESC = new DFcgMessage("DSI_PREFA_128BITAES_FDA_DESC"); //$NON-NLS-1$
    // Keys the later panels use.
    public static final DFcgMessage DSJ_EXPRESS_COMMUNICATION_PREFERENCE_HELP_TEXT = new DFcgMessage("DSJ_EXPRESS_COMMUNICATION_PREFERENCE_HELP_TEXT");
    public static final DFcgMessage DSI_PREFERH_HSM_FOR_WINDOWS = new DFcgMessage("DSI_PREFERH_HSM_FOR_WINDOWS");
    public static final DFcgMessage DSI_PREFERH_HSM_FOR_WINDOWS_TITLE = new DFcgMessage("DSI_PREFERH_HSM_FOR_WINDOWS_TITLE");
    public static final DFcgMessage DSI_PREFERB_BACKUP_ARCHIVE_SETTINGS = new DFcgMessage("DSI_PREFERB_BACKUP_ARCHIVE_SETTINGS");
    public static final DFcgMessage DSI_PREFERB_SKIP_MIGRATED = new DFcgMessage("DSI_PREFERB_SKIP_MIGRATED");
    public static final DFcgMessage DSI_PREFERR_MIGRATED_FILES = new DFcgMessage("DSI_PREFERR_MIGRATED_FILES");
    public static final DFcgMessage DSI_PREFERR_MIGSTATE = new DFcgMessage("DSI_PREFERR_MIGSTATE");
    public static final DFcgMessage DSI_PREFERR_CHECK_STUB_ACCESS = new DFcgMessage("DSI_PREFERR_CHECK_STUB_ACCESS");
    public static final DFcgMessage DSI_SM_WARNING_AGENT_VERSION = new DFcgMessage("DSI_SM_WARNING_AGENT_VERSION");
    public static final DFcgMessage DSI_Clear = new DFcgMessage("DSI_Clear");
    // Keys the later panels use.
    public static final DFcgMessage COM_Inv_Trace_Keyword = new DFcgMessage("COM_Inv_Trace_Keyword");
    public static final DFcgMessage DSJ_JAVA_DIAGNOSTIC_TITLE = new DFcgMessage("DSJ_JAVA_DIAGNOSTIC_TITLE");
    public static final DFcgMessage DSJ_JAVA_DIAGNOSTIC_NODE = new DFcgMessage("DSJ_JAVA_DIAGNOSTIC_NODE");
    public static final DFcgMessage DSJ_JAVA_DIAGNOSTIC_TRACE = new DFcgMessage("DSJ_JAVA_DIAGNOSTIC_TRACE");
    public static final DFcgMessage DSJ_JAVA_DIAGNOSTIC_ENABLE_TRACEFLAGS = new DFcgMessage("DSJ_JAVA_DIAGNOSTIC_ENABLE_TRACEFLAGS");
    public static final DFcgMessage DSJ_JAVA_DIAGNOSTIC_ENTER_TRACEFLAGS = new DFcgMessage("DSJ_JAVA_DIAGNOSTIC_ENTER_TRACEFLAGS");
    public static final DFcgMessage DSJ_JAVA_DIAGNOSTIC_ENTER_TRACEFILE = new DFcgMessage("DSJ_JAVA_DIAGNOSTIC_ENTER_TRACEFILE");
    public static final DFcgMessage DSI_CannotSelectNdmpDir = new DFcgMessage("DSI_CannotSelectNdmpDir");
    public static final DFcgMessage DSJ_AGENT_NOT_START_EXCEPTION = new DFcgMessage("DSJ_AGENT_NOT_START_EXCEPTION");
    public static final DFcgMessage DSJ_AGENT_PORTNUM_NOT_READ = new DFcgMessage("DSJ_AGENT_PORTNUM_NOT_READ");
    public static final DFcgMessage Asnode_Invalid_Function = new DFcgMessage("Asnode_Invalid_Function");
    public static final DFcgMessage CLI_Client_Wrong_Key_Pass_To_Restore = new DFcgMessage("CLI_Client_Wrong_Key_Pass_To_Restore");
    public static final DFcgMessage DSI_MaxRestObjsExceeded = new DFcgMessage("DSI_MaxRestObjsExceeded");
    public static final DFcgMessage CLI_Invalid_Destination_Filespace = new DFcgMessage("CLI_Invalid_Destination_Filespace");
    public static final DFcgMessage DSI_TocLoadFail = new DFcgMessage("DSI_TocLoadFail");
    public static final DFcgMessage DSI_TocLoadAbort = new DFcgMessage("DSI_TocLoadAbort");
    public static final DFcgMessage DSI_LoadTocTitle = new DFcgMessage("DSI_LoadTocTitle");
    public static final DFcgMessage DSI_ServerLoadingToc = new DFcgMessage("DSI_ServerLoadingToc");
    public static final DFcgMessage DSI_LoadTocCancelPrompt = new DFcgMessage("DSI_LoadTocCancelPrompt");
    public static final DFcgMessage DSI_NasSelectiveRestore = new DFcgMessage("DSI_NasSelectiveRestore");
    public static final DFcgMessage DSI_Transferred = new DFcgMessage("DSI_Transferred");
    public static final DFcgMessage DSI_NoTocInfo = new DFcgMessage("DSI_NoTocInfo");
    public static final DFcgMessage DSI_FIND_ACT_SEARCHING = new DFcgMessage("DSI_FIND_ACT_SEARCHING");
    public static final DFcgMessage DSI_FIND_SEARCH_STOP = new DFcgMessage("DSI_FIND_SEARCH_STOP");
    public static final DFcgMessage DSI_FIND_SEARCH_STOP_TOOLTIP = new DFcgMessage("DSI_FIND_SEARCH_STOP_TOOLTIP");
    public static final DFcgMessage DSI_MENU_SEARCH_STOP = new DFcgMessage("DSI_MENU_SEARCH_STOP");
    public static final DFcgMessage DSI_FIND_SEARCH_NOT_COMPLETED = new DFcgMessage("DSI_FIND_SEARCH_NOT_COMPLETED");
    public static final DFcgMessage DSI_FIND_REC_NOT_AVAILABLE = new DFcgMessage("DSI_FIND_REC_NOT_AVAILABLE");
    public static final DFcgMessage DSI_FIND_MATCHES_INFO_FOUND_ONE = new DFcgMessage("DSI_FIND_MATCHES_INFO_FOUND_ONE");
    public static final DFcgMessage DSI_FIND_MATCHES_INFO_FOUND_MANY = new DFcgMessage("DSI_FIND_MATCHES_INFO_FOUND_MANY");
    public static final DFcgMessage DSI_NONDINST = new DFcgMessage("DSI_NONDINST");
    public static final DFcgMessage DSI_NOAPPINST = new DFcgMessage("DSI_NOAPPINST");
    public static final DFcgMessage Img_Invalid_Incr = new DFcgMessage("Img_Invalid_Incr");
    public static final DFcgMessage Was_LOCK_FAILED = new DFcgMessage("Was_LOCK_FAILED");
    public static final DFcgMessage Was_UNLOCK_FAILED = new DFcgMessage("Was_UNLOCK_FAILED");
    public static final DFcgMessage DSI_NdmpPitTitle = new DFcgMessage("DSI_NdmpPitTitle");
    public static final DFcgMessage DSI_SelectABackupDateDescription = new DFcgMessage("DSI_SelectABackupDateDescription");
    public static final DFcgMessage DSI_UseLatestDate = new DFcgMessage("DSI_UseLatestDate");
    public static final DFcgMessage DSI_UsePointInTime = new DFcgMessage("DSI_UsePointInTime");
    public static final DFcgMessage DSI_SelectImages = new DFcgMessage("DSI_SelectImages");
    public static final DFcgMessage DSI_UseSelectedImages = new DFcgMessage("DSI_UseSelectedImages");
    public static final DFcgMessage DSI_BACKUP_DATE = new DFcgMessage("DSI_BACKUP_DATE");
    public static final DFcgMessage DSI_NdmpSelectImagesTitle = new DFcgMessage("DSI_NdmpSelectImagesTitle");
    public static final DFcgMessage DSI_SelectBackupImagesDescription = new DFcgMessage("DSI_SelectBackupImagesDescription");
    public static final DFcgMessage DSI_SelectFullPrompt = new DFcgMessage("DSI_SelectFullPrompt");
    public static final DFcgMessage DSI_ENCRYPTION_NOTMATCH = new DFcgMessage("DSI_ENCRYPTION_NOTMATCH");
    public static final DFcgMessage SESS_SHM_Not_Auth = new DFcgMessage("SESS_SHM_Not_Auth");
    public static final DFcgMessage SESS_SHM_Failure = new DFcgMessage("SESS_SHM_Failure");
    public static final DFcgMessage SESS_SHM_TCPIP_Failure = new DFcgMessage("SESS_SHM_TCPIP_Failure");
    public static final DFcgMessage SESS_DLL_Function_LoadFailure = new DFcgMessage("SESS_DLL_Function_LoadFailure");
    public static final DFcgMessage SESS_DLL_LoadFailure = new DFcgMessage("SESS_DLL_LoadFailure");
    public static final DFcgMessage SESS_NP_ERROR = new DFcgMessage("SESS_NP_ERROR");
    public static final DFcgMessage CLI_Int_Error_See_Error_Log = new DFcgMessage("CLI_Int_Error_See_Error_Log");
    public static final DFcgMessage CLI_Serv_Prob_See_Error_Log = new DFcgMessage("CLI_Serv_Prob_See_Error_Log");
    public static final DFcgMessage SESS_Reject_Id_Unknown = new DFcgMessage("SESS_Reject_Id_Unknown");
    public static final DFcgMessage DSC_RC_OBJECTSET_LOCAL_ACCESS_ERROR = new DFcgMessage("DSC_RC_OBJECTSET_LOCAL_ACCESS_ERROR");
    public static final DFcgMessage SESS_Reject_Id_Locked = new DFcgMessage("SESS_Reject_Id_Locked");
    public static final DFcgMessage SESS_Reject_Internal_Error = new DFcgMessage("SESS_Reject_Internal_Error");
    public static final DFcgMessage SESS_Reject_Session_Canceled = new DFcgMessage("SESS_Reject_Session_Canceled");
    public static final DFcgMessage SESS_Reject_Id_Not_Authorized = new DFcgMessage("SESS_Reject_Id_Not_Authorized");
    public static final DFcgMessage SESS_Reject_Invalid_Node_Type = new DFcgMessage("SESS_Reject_Invalid_Node_Type");
    public static final DFcgMessage SESS_Reject_Invalid_SessionInit = new DFcgMessage("SESS_Reject_Invalid_SessionInit");
    public static final DFcgMessage SESS_Reject_Wrong_Port = new DFcgMessage("SESS_Reject_Wrong_Port");
    public static final DFcgMessage COM_TCA_Not_Valid = new DFcgMessage("COM_TCA_Not_Valid");
    public static final DFcgMessage COM_TCA_Not_Found = new DFcgMessage("COM_TCA_Not_Found");
    public static final DFcgMessage COM_TCA_Access_Denied = new DFcgMessage("COM_TCA_Access_Denied");
    public static final DFcgMessage CLI_Cannot_Make = new DFcgMessage("CLI_Cannot_Make");
    public static final DFcgMessage CLI_Stale_File = new DFcgMessage("CLI_Stale_File");
    public static final DFcgMessage CLI_Getmnt_Failed = new DFcgMessage("CLI_Getmnt_Failed");
    public static final DFcgMessage CLI_Mounts_Failed = new DFcgMessage("CLI_Mounts_Failed");
    public static final DFcgMessage CLI_MC_SM_Tech_None = new DFcgMessage("CLI_MC_SM_Tech_None");
    public static final DFcgMessage CLI_SM_Already_Migrated = new DFcgMessage("CLI_SM_Already_Migrated");
    public static final DFcgMessage CLI_BAD_NETPATH = new DFcgMessage("CLI_BAD_NETPATH");
    public static final DFcgMessage CLI_SESS_DROP = new DFcgMessage("CLI_SESS_DROP");
    public static final DFcgMessage CLI_Abort_Toc_Creation_Fail = new DFcgMessage("CLI_Abort_Toc_Creation_Fail");
    public static final DFcgMessage CLI_BAD_EADATA = new DFcgMessage("CLI_BAD_EADATA");
    public static final DFcgMessage CLI_Restoring_VMP_To_Non_Empty_Dir = new DFcgMessage("CLI_Restoring_VMP_To_Non_Empty_Dir");
    public static final DFcgMessage COM_TCA_Fork_Failed = new DFcgMessage("COM_TCA_Fork_Failed");
    public static final DFcgMessage COM_TCA_Died = new DFcgMessage("COM_TCA_Died");
    public static final DFcgMessage COM_TCA_Invalid_Request = new DFcgMessage("COM_TCA_Invalid_Request");
    public static final DFcgMessage COM_TCA_SemGet_Error = new DFcgMessage("COM_TCA_SemGet_Error");
    public static final DFcgMessage COM_TCA_Sem_Operation_Error = new DFcgMessage("COM_TCA_Sem_Operation_Error");
    public static final DFcgMessage COM_OptFile_Open_Failure = new DFcgMessage("COM_OptFile_Open_Failure");
    public static final DFcgMessage CLI_ErrorLog_Conflict = new DFcgMessage("CLI_ErrorLog_Conflict");
    public static final DFcgMessage CLI_SchedLog_Conflict = new DFcgMessage("CLI_SchedLog_Conflict");
    public static final DFcgMessage Snapshot_Failed_Continue_No_Snap = new DFcgMessage("Snapshot_Failed_Continue_No_Snap");
    public static final DFcgMessage Snapshot_PreCmd_Failed = new DFcgMessage("Snapshot_PreCmd_Failed");
    public static final DFcgMessage Snapshot_PostCmd_Failed = new DFcgMessage("Snapshot_PostCmd_Failed");
    public static final DFcgMessage Snapshot_Failed = new DFcgMessage("Snapshot_Failed");
    public static final DFcgMessage Snapshot_CacheLocation_Full = new DFcgMessage("Snapshot_CacheLocation_Full");
    public static final DFcgMessage Snapshot_CacheLocation_Percent_Exceeded = new DFcgMessage("Snapshot_CacheLocation_Percent_Exceeded");
    public static final DFcgMessage Snapshot_Too_Many_FS_Writes = new DFcgMessage("Snapshot_Too_Many_FS_Writes");
    public static final DFcgMessage LVSA_Snapshot_Driver_Error = new DFcgMessage("LVSA_Snapshot_Driver_Error");
    public static final DFcgMessage Snapshot_Cache_Location_Conflict = new DFcgMessage("Snapshot_Cache_Location_Conflict");
    public static final DFcgMessage LVSA_Driver_Busy_With_Same_Volume = new DFcgMessage("LVSA_Driver_Busy_With_Same_Volume");
    public static final DFcgMessage DSI_Lvsa_Incorrect_Version = new DFcgMessage("DSI_Lvsa_Incorrect_Version");
    public static final DFcgMessage CLI_SM_Unable_To_Recall = new DFcgMessage("CLI_SM_Unable_To_Recall");
    public static final DFcgMessage CLI_Archive_Descr_Invalid = new DFcgMessage("CLI_Archive_Descr_Invalid");
    public static final DFcgMessage CLI_Restore_Abort_No_Match = new DFcgMessage("CLI_Restore_Abort_No_Match");
    public static final DFcgMessage CLI_Server_DownLevel_func = new DFcgMessage("CLI_Server_DownLevel_func");
    public static final DFcgMessage CLI_StorageAgent_DownLevel = new DFcgMessage("CLI_StorageAgent_DownLevel");
    public static final DFcgMessage CLI_Server_And_StorageAgent_DownLevel = new DFcgMessage("CLI_Server_And_StorageAgent_DownLevel");
    public static final DFcgMessage Img_Volume_Lock_Failure = new DFcgMessage("Img_Volume_Lock_Failure");
    public static final DFcgMessage Img_Snapshot_CacheLocation_Full = new DFcgMessage("Img_Snapshot_CacheLocation_Full");
    public static final DFcgMessage Img_Snapshot_CacheLocation_Percent_Exceeded = new DFcgMessage("Img_Snapshot_CacheLocation_Percent_Exceeded");
    public static final DFcgMessage Img_Snapshot_Too_Many_FS_Writes = new DFcgMessage("Img_Snapshot_Too_Many_FS_Writes");
    public static final DFcgMessage Img_Snapshot_Failed = new DFcgMessage("Img_Snapshot_Failed");
    public static final DFcgMessage CLI_VSS_Initialize_For_Snapshot_Failed = new DFcgMessage("CLI_VSS_Initialize_For_Snapshot_Failed");
    public static final DFcgMessage CLI_VSS_Backup_Failed = new DFcgMessage("CLI_VSS_Backup_Failed");
    public static final DFcgMessage CLI_VSS_Query_SystemWriters_Failed = new DFcgMessage("CLI_VSS_Query_SystemWriters_Failed");
    public static final DFcgMessage CLI_VSS_Restore_Sysobj_Skip = new DFcgMessage("CLI_VSS_Restore_Sysobj_Skip");
    public static final DFcgMessage CLI_VSS_Restore_Failed = new DFcgMessage("CLI_VSS_Restore_Failed");
    public static final DFcgMessage DSM_DELTAFILE_GENERATES_ERROR = new DFcgMessage("DSM_DELTAFILE_GENERATES_ERROR");
    public static final DFcgMessage CLI_Client_Cache_Locked = new DFcgMessage("CLI_Client_Cache_Locked");
    public static final DFcgMessage CLI_Client_Wrong_Key_To_Restore = new DFcgMessage("CLI_Client_Wrong_Key_To_Restore");
    public static final DFcgMessage CLI_Client_Back_Ground_Process = new DFcgMessage("CLI_Client_Back_Ground_Process");
    public static final DFcgMessage CLI_Encryption_Type_Unknown = new DFcgMessage("CLI_Encryption_Type_Unknown");
    public static final DFcgMessage Was_FS_BADERROR = new DFcgMessage("Was_FS_BADERROR");
    public static final DFcgMessage Was_SERVER_DOWN = new DFcgMessage("Was_SERVER_DOWN");
    public static final DFcgMessage Was_NOT_INSTALLED = new DFcgMessage("Was_NOT_INSTALLED");
    public static final DFcgMessage Was_SET_PWD_FAILED = new DFcgMessage("Was_SET_PWD_FAILED");
    public static final DFcgMessage Was_PWD_NOT_VALIDATED = new DFcgMessage("Was_PWD_NOT_VALIDATED");
    public static final DFcgMessage Was_EAR_EXPANSION_FAILED = new DFcgMessage("Was_EAR_EXPANSION_FAILED");
    public static final DFcgMessage Was_INVALID_SECURITY_PROPS = new DFcgMessage("Was_INVALID_SECURITY_PROPS");
    public static final DFcgMessage Was_NO_EAR_EXPANDER = new DFcgMessage("Was_NO_EAR_EXPANDER");
    public static final DFcgMessage Was_REST_VER_MISMATCH = new DFcgMessage("Was_REST_VER_MISMATCH");
    public static final DFcgMessage Dom_Low_Struct_Level = new DFcgMessage("Dom_Low_Struct_Level");
    public static final DFcgMessage Dom_Unable_to_load_library = new DFcgMessage("Dom_Unable_to_load_library");
    public static final DFcgMessage Dom_PI_internal_error = new DFcgMessage("Dom_PI_internal_error");
    public static final DFcgMessage Dom_Cfg_File_not_found = new DFcgMessage("Dom_Cfg_File_not_found");
    public static final DFcgMessage Dom_TCP_error = new DFcgMessage("Dom_TCP_error");
    public static final DFcgMessage Dom_Fork_error = new DFcgMessage("Dom_Fork_error");
    public static final DFcgMessage Dom_Child_error = new DFcgMessage("Dom_Child_error");
    public static final DFcgMessage Dom_Child_startup_error = new DFcgMessage("Dom_Child_startup_error");
    public static final DFcgMessage Dom_ADSM_API_Error = new DFcgMessage("Dom_ADSM_API_Error");
    public static final DFcgMessage Dom_Could_Not_Load_ADSM_DLL = new DFcgMessage("Dom_Could_Not_Load_ADSM_DLL");
    public static final DFcgMessage Dom_Almgr_Trial_Expired = new DFcgMessage("Dom_Almgr_Trial_Expired");
    public static final DFcgMessage Dom_License_Error = new DFcgMessage("Dom_License_Error");
    public static final DFcgMessage Dom_Could_Not_Load_Notes_DLL = new DFcgMessage("Dom_Could_Not_Load_Notes_DLL");
    public static final DFcgMessage Dom_TDP_API_Error = new DFcgMessage("Dom_TDP_API_Error");
    public static final DFcgMessage Dom_Operation_In_Progress = new DFcgMessage("Dom_Operation_In_Progress");
    public static final DFcgMessage Proxy_Reject_No_Resources = new DFcgMessage("Proxy_Reject_No_Resources");
    public static final DFcgMessage Proxy_Reject_Duplicate_Id = new DFcgMessage("Proxy_Reject_Duplicate_Id");
    public static final DFcgMessage Proxy_Reject_Id_In_Use = new DFcgMessage("Proxy_Reject_Id_In_Use");
    public static final DFcgMessage Proxy_Reject_Internal_Error = new DFcgMessage("Proxy_Reject_Internal_Error");
    public static final DFcgMessage Proxy_Reject_Id_Not_Authorized = new DFcgMessage("Proxy_Reject_Id_Not_Authorized");
    public static final DFcgMessage Asnode_ServerFree_Invalid_Option = new DFcgMessage("Asnode_ServerFree_Invalid_Option");
    public static final DFcgMessage Asnode_Cluster_Invalid_Option = new DFcgMessage("Asnode_Cluster_Invalid_Option");
    public static final DFcgMessage Crypto_ICC_Error = new DFcgMessage("Crypto_ICC_Error");
    // Keys of the options editor pages.
    public static final DFcgMessage DSI_DPREFP_DISKCACHE_BUTTON = new DFcgMessage("DSI_DPREFP_DISKCACHE_BUTTON");
    public static final DFcgMessage DSI_DPREFP_DISKCACHE_TEXT = new DFcgMessage("DSI_DPREFP_DISKCACHE_TEXT");
    public static final DFcgMessage DSI_DPREFP_FSALGO_LABEL = new DFcgMessage("DSI_DPREFP_FSALGO_LABEL");
    public static final DFcgMessage DSI_DPREFP_MEMRESIDENT_BUTTON = new DFcgMessage("DSI_DPREFP_MEMRESIDENT_BUTTON");
    public static final DFcgMessage DSI_DPREFP_MEMSAVING_BUTTON = new DFcgMessage("DSI_DPREFP_MEMSAVING_BUTTON");
    public static final DFcgMessage DSI_DPREFP_SELECTFS_GROUP = new DFcgMessage("DSI_DPREFP_SELECTFS_GROUP");
    public static final DFcgMessage DSI_DPREFP_SELECT_ALLFILESPACES_BUTTON = new DFcgMessage("DSI_DPREFP_SELECT_ALLFILESPACES_BUTTON");
    public static final DFcgMessage DSI_DPREFP_SELECT_FILESPACES_GROUP = new DFcgMessage("DSI_DPREFP_SELECT_FILESPACES_GROUP");
    public static final DFcgMessage DSI_DPREFP_SELECT_FILESPACE_BUTTON = new DFcgMessage("DSI_DPREFP_SELECT_FILESPACE_BUTTON");
    public static final DFcgMessage DSI_PREFERB_FILE_BACKUP = new DFcgMessage("DSI_PREFERB_FILE_BACKUP");
    public static final DFcgMessage DSI_PREFERB_IMAGE_BACKUP = new DFcgMessage("DSI_PREFERB_IMAGE_BACKUP");
    public static final DFcgMessage DSI_PREFERB_IMAGE_BACKUPLIST = new DFcgMessage("DSI_PREFERB_IMAGE_BACKUPLIST");
    public static final DFcgMessage DSI_PREFERL_LOGGING = new DFcgMessage("DSI_PREFERL_LOGGING");
    public static final DFcgMessage DSI_PREFERP_CHOOSE_DCL = new DFcgMessage("DSI_PREFERP_CHOOSE_DCL");
    public static final DFcgMessage DSI_PREFERP_CHOOSE_FILESPACE = new DFcgMessage("DSI_PREFERP_CHOOSE_FILESPACE");
    public static final DFcgMessage DSI_PREFERP_STATEMENT_LIST_FDA_DESC = new DFcgMessage("DSI_PREFERP_STATEMENT_LIST_FDA_DESC");
    public static final DFcgMessage DSI_PREFERR_APPLY_ALL_FILESPACES = new DFcgMessage("DSI_PREFERR_APPLY_ALL_FILESPACES");
    public static final DFcgMessage DSI_PREFERR_APPLY_ALL_FILESPACES_FDA_DESC = new DFcgMessage("DSI_PREFERR_APPLY_ALL_FILESPACES_FDA_DESC");
    public static final DFcgMessage DSI_PREFERR_APPLY_ONE_FILESPACE = new DFcgMessage("DSI_PREFERR_APPLY_ONE_FILESPACE");
    public static final DFcgMessage DSI_PREFERR_APPLY_ONE_FILESPACE_FDA_DESC = new DFcgMessage("DSI_PREFERR_APPLY_ONE_FILESPACE_FDA_DESC");
    public static final DFcgMessage DSI_PREFERR_MEMORY_DISKCACHE = new DFcgMessage("DSI_PREFERR_MEMORY_DISKCACHE");
    public static final DFcgMessage DSI_PREFERR_MEMORY_DISKCACHE_FDA_DESC = new DFcgMessage("DSI_PREFERR_MEMORY_DISKCACHE_FDA_DESC");
    public static final DFcgMessage DSI_PREFERR_MEMORY_METHOD = new DFcgMessage("DSI_PREFERR_MEMORY_METHOD");
    public static final DFcgMessage DSI_PREFERR_MEMORY_METHOD_FDA_DESC = new DFcgMessage("DSI_PREFERR_MEMORY_METHOD_FDA_DESC");
    public static final DFcgMessage DSI_PREFERR_MEMORY_RESIDENT = new DFcgMessage("DSI_PREFERR_MEMORY_RESIDENT");
    public static final DFcgMessage DSI_PREFERR_MEMORY_RESIDENT_FDA_DESC = new DFcgMessage("DSI_PREFERR_MEMORY_RESIDENT_FDA_DESC");
    public static final DFcgMessage DSI_PREFERR_MEMORY_SAVING_INCR = new DFcgMessage("DSI_PREFERR_MEMORY_SAVING_INCR");
    public static final DFcgMessage DSI_PREFERR_MEMORY_SAVING_INCR_FDA_DESC = new DFcgMessage("DSI_PREFERR_MEMORY_SAVING_INCR_FDA_DESC");
    public static final DFcgMessage DSI_PREFERR_PERFORMANCE_TUNING = new DFcgMessage("DSI_PREFERR_PERFORMANCE_TUNING");
    public static final DFcgMessage DSI_PREFERR_PERFORMANCE_TUNING_FDA_DESC = new DFcgMessage("DSI_PREFERR_PERFORMANCE_TUNING_FDA_DESC");
    public static final DFcgMessage DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES = new DFcgMessage("DSI_PREFERR_PERFORMANCE_TUNING_PREFERENCES");
    public static final DFcgMessage DSI_PREFERS_POSTSCHEDULE_PREVENT = new DFcgMessage("DSI_PREFERS_POSTSCHEDULE_PREVENT");
    public static final DFcgMessage DSI_PREFERS_POSTSCHEDULE_PREVENT_FDA_DESC = new DFcgMessage("DSI_PREFERS_POSTSCHEDULE_PREVENT_FDA_DESC");
    public static final DFcgMessage DSI_PREFERS_PRESCHEDULE_PREVENT = new DFcgMessage("DSI_PREFERS_PRESCHEDULE_PREVENT");
    public static final DFcgMessage DSI_PREFERS_PRESCHEDULE_PREVENT_FDA_DESC = new DFcgMessage("DSI_PREFERS_PRESCHEDULE_PREVENT_FDA_DESC");
    public static final DFcgMessage DSI_PREFERS_SCHED_CMD_PREVENT = new DFcgMessage("DSI_PREFERS_SCHED_CMD_PREVENT");
    public static final DFcgMessage DSI_PREFERS_SCHED_CMD_PREVENT_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHED_CMD_PREVENT_FDA_DESC");
    public static final DFcgMessage DSI_PREFERS_SCHED_RESTRETR_PREVENT = new DFcgMessage("DSI_PREFERS_SCHED_RESTRETR_PREVENT");
    public static final DFcgMessage DSI_PREFERS_SCHED_RESTRETR_PREVENT_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHED_RESTRETR_PREVENT_FDA_DESC");
    public static final DFcgMessage DSI_PREFERS_SRV_PREPOST_PREVENT = new DFcgMessage("DSI_PREFERS_SRV_PREPOST_PREVENT");
    public static final DFcgMessage DSI_PREFERS_SRV_PREPOST_PREVENT_FDA_DESC = new DFcgMessage("DSI_PREFERS_SRV_PREPOST_PREVENT_FDA_DESC");
    public static final DFcgMessage DSI_PREFP_DUPLICATEFS_REPLACE = new DFcgMessage("DSI_PREFP_DUPLICATEFS_REPLACE");
    public static final DFcgMessage DSJ_COMPUTER_NAME = new DFcgMessage("DSJ_COMPUTER_NAME");
    public static final DFcgMessage DSJ_EXPRESS_BACKUP_COMMON_PREFERENCE_HELP_TEXT = new DFcgMessage("DSJ_EXPRESS_BACKUP_COMMON_PREFERENCE_HELP_TEXT");
    public static final DFcgMessage DSJ_EXPRESS_BACKUP_DOMAIN_PREFERENCE_HELP_TEXT = new DFcgMessage("DSJ_EXPRESS_BACKUP_DOMAIN_PREFERENCE_HELP_TEXT");
    public static final DFcgMessage DSJ_EXPRESS_BACKUP_IMAGE_PREFERENCE_HELP_TEXT = new DFcgMessage("DSJ_EXPRESS_BACKUP_IMAGE_PREFERENCE_HELP_TEXT");
    public static final DFcgMessage DSJ_EXPRESS_GENERAL_PREFERENCE_HELP_TEXT = new DFcgMessage("DSJ_EXPRESS_GENERAL_PREFERENCE_HELP_TEXT");
    public static final DFcgMessage DSJ_EXPRESS_GENERAL_PREFERENCE_WARN_TEXT = new DFcgMessage("DSJ_EXPRESS_GENERAL_PREFERENCE_WARN_TEXT");
    public static final DFcgMessage DSJ_EXPRESS_VERSION_TITLE = new DFcgMessage("DSJ_EXPRESS_VERSION_TITLE");
    public static final DFcgMessage DSI_AUTHENTICATION = new DFcgMessage("DSI_AUTHENTICATION");
    public static final DFcgMessage DSI_CFGWIZ_COMMON_TITLE_ID = new DFcgMessage("DSI_CFGWIZ_COMMON_TITLE_ID");
    public static final DFcgMessage DSI_CFGWIZ_COMMO_RADIO_USEDIRECTORY = new DFcgMessage("DSI_CFGWIZ_COMMO_RADIO_USEDIRECTORY");
    public static final DFcgMessage DSI_CFGWIZ_CONFIRM_WEB_CLIENT = new DFcgMessage("DSI_CFGWIZ_CONFIRM_WEB_CLIENT");
    public static final DFcgMessage DSI_CFGWIZ_DOMAIN_LIST = new DFcgMessage("DSI_CFGWIZ_DOMAIN_LIST");
    public static final DFcgMessage DSI_CFGWIZ_FAILED = new DFcgMessage("DSI_CFGWIZ_FAILED");
    public static final DFcgMessage DSI_CFGWIZ_LISTS_INCLEXCL = new DFcgMessage("DSI_CFGWIZ_LISTS_INCLEXCL");
    public static final DFcgMessage DSI_CFGWIZ_SCHEDULER_NAME = new DFcgMessage("DSI_CFGWIZ_SCHEDULER_NAME");
    public static final DFcgMessage DSI_CFGWIZ_START_OPTION = new DFcgMessage("DSI_CFGWIZ_START_OPTION");
    public static final DFcgMessage DSI_CFGWIZ_WEB_AGENT_NAME_ID = new DFcgMessage("DSI_CFGWIZ_WEB_AGENT_NAME_ID");
    public static final DFcgMessage DSI_CFGWIZ_WEB_CLIENT_PARAMETERS_ID = new DFcgMessage("DSI_CFGWIZ_WEB_CLIENT_PARAMETERS_ID");
    public static final DFcgMessage DSI_CLIENT_NODE_NAME = new DFcgMessage("DSI_CLIENT_NODE_NAME");
    public static final DFcgMessage DSI_CLIENT_NODE_NAME_DESC = new DFcgMessage("DSI_CLIENT_NODE_NAME_DESC");
    public static final DFcgMessage DSI_CLIENT_NODE_NAME_LENGTH_DESC = new DFcgMessage("DSI_CLIENT_NODE_NAME_LENGTH_DESC");
    public static final DFcgMessage DSI_CLIENT_OPTIONS_FILE_DESC = new DFcgMessage("DSI_CLIENT_OPTIONS_FILE_DESC");
    public static final DFcgMessage DSI_CLIENT_OPTIONS_FILE_STEP = new DFcgMessage("DSI_CLIENT_OPTIONS_FILE_STEP");
    public static final DFcgMessage DSI_CLIENT_OPTIONS_FILE_TITLE = new DFcgMessage("DSI_CLIENT_OPTIONS_FILE_TITLE");
    public static final DFcgMessage DSI_COMMUNICATION_OPTIONS = new DFcgMessage("DSI_COMMUNICATION_OPTIONS");
    public static final DFcgMessage DSI_COMPLETING_CONFIGURATION = new DFcgMessage("DSI_COMPLETING_CONFIGURATION");
    public static final DFcgMessage DSI_CONFIRM_AND_APPLY_DESC = new DFcgMessage("DSI_CONFIRM_AND_APPLY_DESC");
    public static final DFcgMessage DSI_CONFIRM_AND_APPLY_STEP = new DFcgMessage("DSI_CONFIRM_AND_APPLY_STEP");
    public static final DFcgMessage DSI_CONFIRM_AND_APPLY_TITLE = new DFcgMessage("DSI_CONFIRM_AND_APPLY_TITLE");
    public static final DFcgMessage DSI_CONN_FS_ACTIVEDIR_DESC = new DFcgMessage("DSI_CONN_FS_ACTIVEDIR_DESC");
    public static final DFcgMessage DSI_CW_CHOOSE_TASK = new DFcgMessage("DSI_CW_CHOOSE_TASK");
    public static final DFcgMessage DSI_CW_DESC_AUTHENTICATION = new DFcgMessage("DSI_CW_DESC_AUTHENTICATION");
    public static final DFcgMessage DSI_CW_DESC_COMMONINCLUDEEXCLUDE = new DFcgMessage("DSI_CW_DESC_COMMONINCLUDEEXCLUDE");
    public static final DFcgMessage DSI_CW_DESC_COMMOPTNAMEDPIPE = new DFcgMessage("DSI_CW_DESC_COMMOPTNAMEDPIPE");
    public static final DFcgMessage DSI_CW_DESC_COMMOPTSHAREDMEMORY = new DFcgMessage("DSI_CW_DESC_COMMOPTSHAREDMEMORY");
    public static final DFcgMessage DSI_CW_DESC_COMMOPTTCPIPV4 = new DFcgMessage("DSI_CW_DESC_COMMOPTTCPIPV4");
    public static final DFcgMessage DSI_CW_DESC_COMMOPTTCPIPV6 = new DFcgMessage("DSI_CW_DESC_COMMOPTTCPIPV6");
    public static final DFcgMessage DSI_CW_DESC_COMMOPTWEBCLIENT = new DFcgMessage("DSI_CW_DESC_COMMOPTWEBCLIENT");
    public static final DFcgMessage DSI_CW_DESC_DOMAINLIST = new DFcgMessage("DSI_CW_DESC_DOMAINLIST");
    public static final DFcgMessage DSI_CW_DESC_FASTBACKCLIENTNODEREGISTRATION = new DFcgMessage("DSI_CW_DESC_FASTBACKCLIENTNODEREGISTRATION");
    public static final DFcgMessage DSI_CW_DESC_FASTBACKPROTECTIONOPTIONS = new DFcgMessage("DSI_CW_DESC_FASTBACKPROTECTIONOPTIONS");
    public static final DFcgMessage DSI_CW_DESC_FASTBACKPROTECTIONTYPE = new DFcgMessage("DSI_CW_DESC_FASTBACKPROTECTIONTYPE");
    public static final DFcgMessage DSI_CW_DESC_FASTBACKREPOSITORYSELECTION = new DFcgMessage("DSI_CW_DESC_FASTBACKREPOSITORYSELECTION");
    public static final DFcgMessage DSI_CW_DESC_FASTBACKSCHEDULEOPTIONS = new DFcgMessage("DSI_CW_DESC_FASTBACKSCHEDULEOPTIONS");
    public static final DFcgMessage DSI_CW_DESC_FASTBACKSCHEDULESTART = new DFcgMessage("DSI_CW_DESC_FASTBACKSCHEDULESTART");
    public static final DFcgMessage DSI_CW_DESC_FASTBACKSERVERNODEREGISTRATION = new DFcgMessage("DSI_CW_DESC_FASTBACKSERVERNODEREGISTRATION");
    public static final DFcgMessage DSI_CW_DESC_FASTBACKVOLUMESELECTION = new DFcgMessage("DSI_CW_DESC_FASTBACKVOLUMESELECTION");
    public static final DFcgMessage DSI_CW_DESC_JOURNALDBLOCATION = new DFcgMessage("DSI_CW_DESC_JOURNALDBLOCATION");
    public static final DFcgMessage DSI_CW_DESC_JOURNALFSLIST = new DFcgMessage("DSI_CW_DESC_JOURNALFSLIST");
    public static final DFcgMessage DSI_CW_DESC_JOURNALMAXDBSIZE = new DFcgMessage("DSI_CW_DESC_JOURNALMAXDBSIZE");
    public static final DFcgMessage DSI_CW_DESC_JOURNALNOTIFYFILTERS = new DFcgMessage("DSI_CW_DESC_JOURNALNOTIFYFILTERS");
    public static final DFcgMessage DSI_CW_DESC_LOGINOPTIONSTASK = new DFcgMessage("DSI_CW_DESC_LOGINOPTIONSTASK");
    public static final DFcgMessage DSI_CW_DESC_OPTIONFILENAME = new DFcgMessage("DSI_CW_DESC_OPTIONFILENAME");
    public static final DFcgMessage DSI_CW_DESC_RECOMMENDEDINCLUDEEXCLUDE = new DFcgMessage("DSI_CW_DESC_RECOMMENDEDINCLUDEEXCLUDE");
    public static final DFcgMessage DSI_CW_DESC_SCHEDULERLOGFILES = new DFcgMessage("DSI_CW_DESC_SCHEDULERLOGFILES");
    public static final DFcgMessage DSI_CW_DESC_SCHEDULERREMOTEOPTIONS = new DFcgMessage("DSI_CW_DESC_SCHEDULERREMOTEOPTIONS");
    public static final DFcgMessage DSI_CW_DESC_SERVERSTANZA = new DFcgMessage("DSI_CW_DESC_SERVERSTANZA");
    public static final DFcgMessage DSI_CW_DESC_WEBACCEPTORNAME = new DFcgMessage("DSI_CW_DESC_WEBACCEPTORNAME");
    public static final DFcgMessage DSI_CW_DESC_WEBAGENTNAME = new DFcgMessage("DSI_CW_DESC_WEBAGENTNAME");
    public static final DFcgMessage DSI_CW_DESC_WEBPARAMETERS = new DFcgMessage("DSI_CW_DESC_WEBPARAMETERS");
    public static final DFcgMessage DSI_CW_DESC_WEBSELECTSERVICE = new DFcgMessage("DSI_CW_DESC_WEBSELECTSERVICE");
    public static final DFcgMessage DSI_CW_DESC_WEBSTARTOPTION = new DFcgMessage("DSI_CW_DESC_WEBSTARTOPTION");
    public static final DFcgMessage DSI_CW_DESC_WELCOMECHOOSEWIZARD = new DFcgMessage("DSI_CW_DESC_WELCOMECHOOSEWIZARD");
    public static final DFcgMessage DSI_CW_FIELD_AGENTNAME = new DFcgMessage("DSI_CW_FIELD_AGENTNAME");
    public static final DFcgMessage DSI_CW_FIELD_CADNAME = new DFcgMessage("DSI_CW_FIELD_CADNAME");
    public static final DFcgMessage DSI_CW_FIELD_DOMAINLIST = new DFcgMessage("DSI_CW_FIELD_DOMAINLIST");
    public static final DFcgMessage DSI_CW_FIELD_ERRORLOGNAME = new DFcgMessage("DSI_CW_FIELD_ERRORLOGNAME");
    public static final DFcgMessage DSI_CW_FIELD_FBNODENAME = new DFcgMessage("DSI_CW_FIELD_FBNODENAME");
    public static final DFcgMessage DSI_CW_FIELD_FBPOLICYSEL = new DFcgMessage("DSI_CW_FIELD_FBPOLICYSEL");
    public static final DFcgMessage DSI_CW_FIELD_FBPROTTYPE = new DFcgMessage("DSI_CW_FIELD_FBPROTTYPE");
    public static final DFcgMessage DSI_CW_FIELD_FBSCHEDDAYSOFWEEK = new DFcgMessage("DSI_CW_FIELD_FBSCHEDDAYSOFWEEK");
    public static final DFcgMessage DSI_CW_FIELD_FBSCHEDPERIOD = new DFcgMessage("DSI_CW_FIELD_FBSCHEDPERIOD");
    public static final DFcgMessage DSI_CW_FIELD_FBSCHEDSTARTTIME = new DFcgMessage("DSI_CW_FIELD_FBSCHEDSTARTTIME");
    public static final DFcgMessage DSI_CW_FIELD_FBSCHEDUNIT = new DFcgMessage("DSI_CW_FIELD_FBSCHEDUNIT");
    public static final DFcgMessage DSI_CW_FIELD_FBSERVERNODENAME = new DFcgMessage("DSI_CW_FIELD_FBSERVERNODENAME");
    public static final DFcgMessage DSI_CW_FIELD_FBSERVERSEL = new DFcgMessage("DSI_CW_FIELD_FBSERVERSEL");
    public static final DFcgMessage DSI_CW_FIELD_HTTPPORT = new DFcgMessage("DSI_CW_FIELD_HTTPPORT");
    public static final DFcgMessage DSI_CW_FIELD_INCLEXCLCOMMON = new DFcgMessage("DSI_CW_FIELD_INCLEXCLCOMMON");
    public static final DFcgMessage DSI_CW_FIELD_INCLEXCLINLIST = new DFcgMessage("DSI_CW_FIELD_INCLEXCLINLIST");
    public static final DFcgMessage DSI_CW_FIELD_JOURNALDBPATH = new DFcgMessage("DSI_CW_FIELD_JOURNALDBPATH");
    public static final DFcgMessage DSI_CW_FIELD_JOURNALDBSIZE = new DFcgMessage("DSI_CW_FIELD_JOURNALDBSIZE");
    public static final DFcgMessage DSI_CW_FIELD_MACHINENAME = new DFcgMessage("DSI_CW_FIELD_MACHINENAME");
    public static final DFcgMessage DSI_CW_FIELD_NAME = new DFcgMessage("DSI_CW_FIELD_NAME");
    public static final DFcgMessage DSI_CW_FIELD_NAMEDPIPENAME = new DFcgMessage("DSI_CW_FIELD_NAMEDPIPENAME");
    public static final DFcgMessage DSI_CW_FIELD_NOTIFYFILTER = new DFcgMessage("DSI_CW_FIELD_NOTIFYFILTER");
    public static final DFcgMessage DSI_CW_FIELD_NTACCOUNT = new DFcgMessage("DSI_CW_FIELD_NTACCOUNT");
    public static final DFcgMessage DSI_CW_FIELD_NTPASSWORD = new DFcgMessage("DSI_CW_FIELD_NTPASSWORD");
    public static final DFcgMessage DSI_CW_FIELD_OPTFILE = new DFcgMessage("DSI_CW_FIELD_OPTFILE");
    public static final DFcgMessage DSI_CW_FIELD_PASSWORDACCESS = new DFcgMessage("DSI_CW_FIELD_PASSWORDACCESS");
    public static final DFcgMessage DSI_CW_FIELD_SCHEDLOGNAME = new DFcgMessage("DSI_CW_FIELD_SCHEDLOGNAME");
    public static final DFcgMessage DSI_CW_FIELD_SERVERNAME = new DFcgMessage("DSI_CW_FIELD_SERVERNAME");
    public static final DFcgMessage DSI_CW_FIELD_SHMPORT = new DFcgMessage("DSI_CW_FIELD_SHMPORT");
    public static final DFcgMessage DSI_CW_FIELD_STARTNOW = new DFcgMessage("DSI_CW_FIELD_STARTNOW");
    public static final DFcgMessage DSI_CW_FIELD_TASK_IMPORT = new DFcgMessage("DSI_CW_FIELD_TASK_IMPORT");
    public static final DFcgMessage DSI_CW_FIELD_TASK_NEW = new DFcgMessage("DSI_CW_FIELD_TASK_NEW");
    public static final DFcgMessage DSI_CW_FIELD_TASK_REMOVE = new DFcgMessage("DSI_CW_FIELD_TASK_REMOVE");
    public static final DFcgMessage DSI_CW_FIELD_TASK_UPDATE = new DFcgMessage("DSI_CW_FIELD_TASK_UPDATE");
    public static final DFcgMessage DSI_CW_FIELD_TCPPORT = new DFcgMessage("DSI_CW_FIELD_TCPPORT");
    public static final DFcgMessage DSI_CW_FIELD_TCPSERVERADDRESS = new DFcgMessage("DSI_CW_FIELD_TCPSERVERADDRESS");
    public static final DFcgMessage DSI_CW_FIELD_TSMRETENTIONDAYS = new DFcgMessage("DSI_CW_FIELD_TSMRETENTIONDAYS");
    public static final DFcgMessage DSI_CW_FIELD_USEEXISTINGCAD = new DFcgMessage("DSI_CW_FIELD_USEEXISTINGCAD");
    public static final DFcgMessage DSI_CW_FIELD_WEBPORTS = new DFcgMessage("DSI_CW_FIELD_WEBPORTS");
    public static final DFcgMessage DSI_CW_GEN_PIPE_DESC = new DFcgMessage("DSI_CW_GEN_PIPE_DESC");
    public static final DFcgMessage DSI_CW_OPTION_TO_DEFAULT_VALUE = new DFcgMessage("DSI_CW_OPTION_TO_DEFAULT_VALUE");
    public static final DFcgMessage DSI_ERROR = new DFcgMessage("DSI_ERROR");
    public static final DFcgMessage DSI_FB_BACK_TO_PROTECT_FURTHER_DATA = new DFcgMessage("DSI_FB_BACK_TO_PROTECT_FURTHER_DATA");
    public static final DFcgMessage DSI_FB_CLIENT_NODE_SUMMARY = new DFcgMessage("DSI_FB_CLIENT_NODE_SUMMARY");
    public static final DFcgMessage DSI_FB_CLIENT_REGISTRATION_TASK = new DFcgMessage("DSI_FB_CLIENT_REGISTRATION_TASK");
    public static final DFcgMessage DSI_FB_CONFIRM_AND_APPLY_DESCR = new DFcgMessage("DSI_FB_CONFIRM_AND_APPLY_DESCR");
    public static final DFcgMessage DSI_FB_MAIN_TASK_DESCR = new DFcgMessage("DSI_FB_MAIN_TASK_DESCR");
    public static final DFcgMessage DSI_FB_POLICY_LIST_EMPTY = new DFcgMessage("DSI_FB_POLICY_LIST_EMPTY");
    public static final DFcgMessage DSI_FB_POLICY_SUMMARY = new DFcgMessage("DSI_FB_POLICY_SUMMARY");
    public static final DFcgMessage DSI_FB_PROGRESS_SENDING_OPTIONS = new DFcgMessage("DSI_FB_PROGRESS_SENDING_OPTIONS");
    public static final DFcgMessage DSI_FB_PROGRESS_UPDATING_NODE = new DFcgMessage("DSI_FB_PROGRESS_UPDATING_NODE");
    public static final DFcgMessage DSI_FB_PROTECTION_TYPE_TASK = new DFcgMessage("DSI_FB_PROTECTION_TYPE_TASK");
    public static final DFcgMessage DSI_FB_REPOSITORY_LIST_EMPTY = new DFcgMessage("DSI_FB_REPOSITORY_LIST_EMPTY");
    public static final DFcgMessage DSI_FB_REPOSITORY_LOCATION = new DFcgMessage("DSI_FB_REPOSITORY_LOCATION");
    public static final DFcgMessage DSI_FB_REPOSITORY_NAME = new DFcgMessage("DSI_FB_REPOSITORY_NAME");
    public static final DFcgMessage DSI_FB_REPOSITORY_SELECTION_TASK = new DFcgMessage("DSI_FB_REPOSITORY_SELECTION_TASK");
    public static final DFcgMessage DSI_FB_SCHEDULE_OPT_TASK = new DFcgMessage("DSI_FB_SCHEDULE_OPT_TASK");
    public static final DFcgMessage DSI_FB_SELECT_CLIENT = new DFcgMessage("DSI_FB_SELECT_CLIENT");
    public static final DFcgMessage DSI_FB_SELECT_POLICY = new DFcgMessage("DSI_FB_SELECT_POLICY");
    public static final DFcgMessage DSI_FB_SELECT_REP_LOC = new DFcgMessage("DSI_FB_SELECT_REP_LOC");
    public static final DFcgMessage DSI_FB_SERVER_NODE_SUMMARY = new DFcgMessage("DSI_FB_SERVER_NODE_SUMMARY");
    public static final DFcgMessage DSI_FB_SERVER_REGISTRATION_TASK = new DFcgMessage("DSI_FB_SERVER_REGISTRATION_TASK");
    public static final DFcgMessage DSI_FB_START_DAYS_SUMMARY = new DFcgMessage("DSI_FB_START_DAYS_SUMMARY");
    public static final DFcgMessage DSI_FB_TSM_POLICY_DOMAIN_SUMMARY = new DFcgMessage("DSI_FB_TSM_POLICY_DOMAIN_SUMMARY");
    public static final DFcgMessage DSI_FB_TSM_PROTECT_SUMMARY = new DFcgMessage("DSI_FB_TSM_PROTECT_SUMMARY");
    public static final DFcgMessage DSI_FB_TSM_RET_DAYS_SUMMARY = new DFcgMessage("DSI_FB_TSM_RET_DAYS_SUMMARY");
    public static final DFcgMessage DSI_FB_TSM_SCHED_START = new DFcgMessage("DSI_FB_TSM_SCHED_START");
    public static final DFcgMessage DSI_FB_VOLUMES_SUMMARY = new DFcgMessage("DSI_FB_VOLUMES_SUMMARY");
    public static final DFcgMessage DSI_FB_VOLUME_PROTECTION_OPT_TASK = new DFcgMessage("DSI_FB_VOLUME_PROTECTION_OPT_TASK");
    public static final DFcgMessage DSI_FB_VOLUME_SELECTION_TASK = new DFcgMessage("DSI_FB_VOLUME_SELECTION_TASK");
    public static final DFcgMessage DSI_FB_WIZARD_COMPLETED = new DFcgMessage("DSI_FB_WIZARD_COMPLETED");
    public static final DFcgMessage DSI_FB_WIZARD_ERROR_NO = new DFcgMessage("DSI_FB_WIZARD_ERROR_NO");
    public static final DFcgMessage DSI_FB_WIZARD_NO_SCRIPTS_CREATED = new DFcgMessage("DSI_FB_WIZARD_NO_SCRIPTS_CREATED");
    public static final DFcgMessage DSI_FB_WIZARD_SCHED_INSTRUCTION = new DFcgMessage("DSI_FB_WIZARD_SCHED_INSTRUCTION");
    public static final DFcgMessage DSI_FINISH_TO_CLOSE = new DFcgMessage("DSI_FINISH_TO_CLOSE");
    public static final DFcgMessage DSI_HELP_ON_ITEM = new DFcgMessage("DSI_HELP_ON_ITEM");
    public static final DFcgMessage DSI_HELP_ON_ITEM_FDA_DESC = new DFcgMessage("DSI_HELP_ON_ITEM_FDA_DESC");
    public static final DFcgMessage DSI_HOST_ADDRESS_CONFIGURATION = new DFcgMessage("DSI_HOST_ADDRESS_CONFIGURATION");
    public static final DFcgMessage DSI_IMAGE_CONFIRM_AND_APPLY_DESC = new DFcgMessage("DSI_IMAGE_CONFIRM_AND_APPLY_DESC");
    public static final DFcgMessage DSI_JOURNALWIZ_DBSIZE_TITLE = new DFcgMessage("DSI_JOURNALWIZ_DBSIZE_TITLE");
    public static final DFcgMessage DSI_JOURNALWIZ_FSLIST_JFSLIST = new DFcgMessage("DSI_JOURNALWIZ_FSLIST_JFSLIST");
    public static final DFcgMessage DSI_JOURNALWIZ_NOTIFY_TITLE = new DFcgMessage("DSI_JOURNALWIZ_NOTIFY_TITLE");
    public static final DFcgMessage DSI_JOURNALWIZ_PARAMS_TITLE = new DFcgMessage("DSI_JOURNALWIZ_PARAMS_TITLE");
    public static final DFcgMessage DSI_JOURNALWIZ_TASK_TITLE = new DFcgMessage("DSI_JOURNALWIZ_TASK_TITLE");
    public static final DFcgMessage DSI_JOURNAL_CONFIRM_AND_APPLY_DESC = new DFcgMessage("DSI_JOURNAL_CONFIRM_AND_APPLY_DESC");
    public static final DFcgMessage DSI_JOURNAL_INSTALL_END_MSG = new DFcgMessage("DSI_JOURNAL_INSTALL_END_MSG");
    public static final DFcgMessage DSI_JOURNAL_INSTALL_ERROR_MSG = new DFcgMessage("DSI_JOURNAL_INSTALL_ERROR_MSG");
    public static final DFcgMessage DSI_JOURNAL_INSTALL_START_MSG = new DFcgMessage("DSI_JOURNAL_INSTALL_START_MSG");
    public static final DFcgMessage DSI_JOURNAL_REMOVE_END_MSG = new DFcgMessage("DSI_JOURNAL_REMOVE_END_MSG");
    public static final DFcgMessage DSI_JOURNAL_REMOVE_ERROR_MSG = new DFcgMessage("DSI_JOURNAL_REMOVE_ERROR_MSG");
    public static final DFcgMessage DSI_JOURNAL_REMOVE_START_MSG = new DFcgMessage("DSI_JOURNAL_REMOVE_START_MSG");
    public static final DFcgMessage DSI_JOURNAL_UPDATE_END_MSG = new DFcgMessage("DSI_JOURNAL_UPDATE_END_MSG");
    public static final DFcgMessage DSI_JOURNAL_UPDATE_ERROR_MSG = new DFcgMessage("DSI_JOURNAL_UPDATE_ERROR_MSG");
    public static final DFcgMessage DSI_JOURNAL_UPDATE_START_MSG = new DFcgMessage("DSI_JOURNAL_UPDATE_START_MSG");
    public static final DFcgMessage DSI_JOURNAL_WIZARD_DESC = new DFcgMessage("DSI_JOURNAL_WIZARD_DESC");
    public static final DFcgMessage DSI_LOGIN_OPTIONS = new DFcgMessage("DSI_LOGIN_OPTIONS");
    public static final DFcgMessage DSI_NO_JBB_SUPPORTED_FS_FOUND = new DFcgMessage("DSI_NO_JBB_SUPPORTED_FS_FOUND");
    public static final DFcgMessage DSI_NO_TSM_SERVER_CONNECTION = new DFcgMessage("DSI_NO_TSM_SERVER_CONNECTION");
    public static final DFcgMessage DSI_OPEN_FILE_CONFIRM_AND_APPLY_DESC = new DFcgMessage("DSI_OPEN_FILE_CONFIRM_AND_APPLY_DESC");
    public static final DFcgMessage DSI_OPERATION_INTERRUPTED_MSG = new DFcgMessage("DSI_OPERATION_INTERRUPTED_MSG");
    public static final DFcgMessage DSI_OPTIONS_COMPLETE = new DFcgMessage("DSI_OPTIONS_COMPLETE");
    public static final DFcgMessage DSI_OPTION_FILE_NAME_STEP = new DFcgMessage("DSI_OPTION_FILE_NAME_STEP");
    public static final DFcgMessage DSI_OPTION_LENGTH_NOT_VALID = new DFcgMessage("DSI_OPTION_LENGTH_NOT_VALID");
    public static final DFcgMessage DSI_PREFERC_GEN_SHMEM_DESC = new DFcgMessage("DSI_PREFERC_GEN_SHMEM_DESC");
    public static final DFcgMessage DSI_PREFERC_GEN_TCPIP_DESC = new DFcgMessage("DSI_PREFERC_GEN_TCPIP_DESC");
    public static final DFcgMessage DSI_PREFERC_GEN_TCPIPv6 = new DFcgMessage("DSI_PREFERC_GEN_TCPIPv6");
    public static final DFcgMessage DSI_PREFERC_GEN_TCPIPv6_DESC = new DFcgMessage("DSI_PREFERC_GEN_TCPIPv6_DESC");
    public static final DFcgMessage DSI_PROGRESS_PREPARING = new DFcgMessage("DSI_PROGRESS_PREPARING");
    public static final DFcgMessage DSI_PROGRESS_SAVING = new DFcgMessage("DSI_PROGRESS_SAVING");
    public static final DFcgMessage DSI_QUERY_LOCAL_FS_FAILED = new DFcgMessage("DSI_QUERY_LOCAL_FS_FAILED");
    public static final DFcgMessage DSI_SCHEDULER_INSTALL_START_MSG = new DFcgMessage("DSI_SCHEDULER_INSTALL_START_MSG");
    public static final DFcgMessage DSI_SCHEDULER_LOGFILES = new DFcgMessage("DSI_SCHEDULER_LOGFILES");
    public static final DFcgMessage DSI_SCHEDULER_REMOTE_OPTIONS = new DFcgMessage("DSI_SCHEDULER_REMOTE_OPTIONS");
    public static final DFcgMessage DSI_SCHEDULER_REMOVE_START_MSG = new DFcgMessage("DSI_SCHEDULER_REMOVE_START_MSG");
    public static final DFcgMessage DSI_SCHEDULER_TITLE_DESC = new DFcgMessage("DSI_SCHEDULER_TITLE_DESC");
    public static final DFcgMessage DSI_SCHEDULER_UPDATE_START_MSG = new DFcgMessage("DSI_SCHEDULER_UPDATE_START_MSG");
    public static final DFcgMessage DSI_SCHEDULE_EVERY_SUMMARY = new DFcgMessage("DSI_SCHEDULE_EVERY_SUMMARY");
    public static final DFcgMessage DSI_SCHED_CONFIRM_AND_APPLY_DESC = new DFcgMessage("DSI_SCHED_CONFIRM_AND_APPLY_DESC");
    public static final DFcgMessage DSI_SCHED_SELECT_SERVICE = new DFcgMessage("DSI_SCHED_SELECT_SERVICE");
    public static final DFcgMessage DSI_SCHWIZ_COMPLETED_MSG = new DFcgMessage("DSI_SCHWIZ_COMPLETED_MSG");
    public static final DFcgMessage DSI_SCHWIZ_LOCAL_MACHINE_FDA_DESC = new DFcgMessage("DSI_SCHWIZ_LOCAL_MACHINE_FDA_DESC");
    public static final DFcgMessage DSI_SCHWIZ_NAMELOCNT_CADMODESCHED = new DFcgMessage("DSI_SCHWIZ_NAMELOCNT_CADMODESCHED");
    public static final DFcgMessage DSI_SCHWIZ_NAMELOCNT_LOCAL = new DFcgMessage("DSI_SCHWIZ_NAMELOCNT_LOCAL");
    public static final DFcgMessage DSI_SCHWIZ_NAMELOCNT_LOCREM = new DFcgMessage("DSI_SCHWIZ_NAMELOCNT_LOCREM");
    public static final DFcgMessage DSI_SCHWIZ_NAMELOCNT_NAME = new DFcgMessage("DSI_SCHWIZ_NAMELOCNT_NAME");
    public static final DFcgMessage DSI_SCHWIZ_NAMELOCNT_REMOTE = new DFcgMessage("DSI_SCHWIZ_NAMELOCNT_REMOTE");
    public static final DFcgMessage DSI_SCHWIZ_NAMELOCNT_REMOTE_FDA_DESC = new DFcgMessage("DSI_SCHWIZ_NAMELOCNT_REMOTE_FDA_DESC");
    public static final DFcgMessage DSI_SCHWIZ_SCHNAME_FDA_DESC = new DFcgMessage("DSI_SCHWIZ_SCHNAME_FDA_DESC");
    public static final DFcgMessage DSI_SCHWIZ_SCHNAME_ID = new DFcgMessage("DSI_SCHWIZ_SCHNAME_ID");
    public static final DFcgMessage DSI_SCHWIZ_SCHNAME_UPDATE_OR_REMOVE_DESC = new DFcgMessage("DSI_SCHWIZ_SCHNAME_UPDATE_OR_REMOVE_DESC");
    public static final DFcgMessage DSI_SCHWIZ_SCHNAME_UPDATE_REMOVE_FDA_DESC = new DFcgMessage("DSI_SCHWIZ_SCHNAME_UPDATE_REMOVE_FDA_DESC");
    public static final DFcgMessage DSI_SCHWIZ_TITLE = new DFcgMessage("DSI_SCHWIZ_TITLE");
    public static final DFcgMessage DSI_SCHWIZ_USE_CAD_FDA_DESC = new DFcgMessage("DSI_SCHWIZ_USE_CAD_FDA_DESC");
    public static final DFcgMessage DSI_SCHWIZ_USE_CAD_ID = new DFcgMessage("DSI_SCHWIZ_USE_CAD_ID");
    public static final DFcgMessage DSI_SELECT_WEB_SERVICE = new DFcgMessage("DSI_SELECT_WEB_SERVICE");
    public static final DFcgMessage DSI_SERVER_STANZA_STEP = new DFcgMessage("DSI_SERVER_STANZA_STEP");
    public static final DFcgMessage DSI_SETUP_WIZARD_STEP = new DFcgMessage("DSI_SETUP_WIZARD_STEP");
    public static final DFcgMessage DSI_SHOW_HELP_ON_ITEM_FDA_DESC = new DFcgMessage("DSI_SHOW_HELP_ON_ITEM_FDA_DESC");
    public static final DFcgMessage DSI_SNAPWIZ_DISABLE_IMAGE_MSG = new DFcgMessage("DSI_SNAPWIZ_DISABLE_IMAGE_MSG");
    public static final DFcgMessage DSI_SNAPWIZ_DISABLE_OFS_MSG = new DFcgMessage("DSI_SNAPWIZ_DISABLE_OFS_MSG");
    public static final DFcgMessage DSI_SNAPWIZ_IMAGE_CONFIG_SUCCESS = new DFcgMessage("DSI_SNAPWIZ_IMAGE_CONFIG_SUCCESS");
    public static final DFcgMessage DSI_SNAPWIZ_IMAGE_CONFIG_SUCCESS_NO_REBOOT = new DFcgMessage("DSI_SNAPWIZ_IMAGE_CONFIG_SUCCESS_NO_REBOOT");
    public static final DFcgMessage DSI_SNAPWIZ_INSTALL_LVSA_MSG = new DFcgMessage("DSI_SNAPWIZ_INSTALL_LVSA_MSG");
    public static final DFcgMessage DSI_SNAPWIZ_INSTALL_VSS_MSG = new DFcgMessage("DSI_SNAPWIZ_INSTALL_VSS_MSG");
    public static final DFcgMessage DSI_SNAPWIZ_OFS_CONFIG_SUCCESS = new DFcgMessage("DSI_SNAPWIZ_OFS_CONFIG_SUCCESS");
    public static final DFcgMessage DSI_SNAPWIZ_OFS_CONFIG_SUCCESS_NO_REBOOT = new DFcgMessage("DSI_SNAPWIZ_OFS_CONFIG_SUCCESS_NO_REBOOT");
    public static final DFcgMessage DSI_SNAPWIZ_UNINSTALL_LVSA_MSG = new DFcgMessage("DSI_SNAPWIZ_UNINSTALL_LVSA_MSG");
    public static final DFcgMessage DSI_TAKE_TIME_TO_COMPLETE = new DFcgMessage("DSI_TAKE_TIME_TO_COMPLETE");
    public static final DFcgMessage DSI_VALIDATE_OPTION_ERROR = new DFcgMessage("DSI_VALIDATE_OPTION_ERROR");
    public static final DFcgMessage DSI_VALIDATE_OPTION_WARNING = new DFcgMessage("DSI_VALIDATE_OPTION_WARNING");
    public static final DFcgMessage DSI_WAIT_TO_COMPLETE = new DFcgMessage("DSI_WAIT_TO_COMPLETE");
    public static final DFcgMessage DSI_WEBWIZ_PARAM_TITLE = new DFcgMessage("DSI_WEBWIZ_PARAM_TITLE");
    public static final DFcgMessage DSI_WEB_ACCEPTOR_NAME = new DFcgMessage("DSI_WEB_ACCEPTOR_NAME");
    public static final DFcgMessage DSI_WEB_CLIENT_TITLE = new DFcgMessage("DSI_WEB_CLIENT_TITLE");
    public static final DFcgMessage DSI_WEB_CLIENT_TITLE_DESC = new DFcgMessage("DSI_WEB_CLIENT_TITLE_DESC");
    public static final DFcgMessage DSI_WEB_SERVICE_INSTALL_END_MSG = new DFcgMessage("DSI_WEB_SERVICE_INSTALL_END_MSG");
    public static final DFcgMessage DSI_WEB_SERVICE_INSTALL_ERROR_MSG = new DFcgMessage("DSI_WEB_SERVICE_INSTALL_ERROR_MSG");
    public static final DFcgMessage DSI_WEB_SERVICE_INSTALL_START_MSG = new DFcgMessage("DSI_WEB_SERVICE_INSTALL_START_MSG");
    public static final DFcgMessage DSI_WEB_SERVICE_REMOVE_END_MSG = new DFcgMessage("DSI_WEB_SERVICE_REMOVE_END_MSG");
    public static final DFcgMessage DSI_WEB_SERVICE_REMOVE_ERROR_MSG = new DFcgMessage("DSI_WEB_SERVICE_REMOVE_ERROR_MSG");
    public static final DFcgMessage DSI_WEB_SERVICE_REMOVE_START_MSG = new DFcgMessage("DSI_WEB_SERVICE_REMOVE_START_MSG");
    public static final DFcgMessage DSI_WEB_SERVICE_UPDATE_END_MSG = new DFcgMessage("DSI_WEB_SERVICE_UPDATE_END_MSG");
    public static final DFcgMessage DSI_WEB_SERVICE_UPDATE_ERROR_MSG = new DFcgMessage("DSI_WEB_SERVICE_UPDATE_ERROR_MSG");
    public static final DFcgMessage DSI_WEB_SERVICE_UPDATE_START_MSG = new DFcgMessage("DSI_WEB_SERVICE_UPDATE_START_MSG");
    public static final DFcgMessage DSI_WIZARD_CLOSE_QUESTION = new DFcgMessage("DSI_WIZARD_CLOSE_QUESTION");
    public static final DFcgMessage DSI_WIZARD_FASTBACK_SUPPORT = new DFcgMessage("DSI_WIZARD_FASTBACK_SUPPORT");
    public static final DFcgMessage DSI_WIZARD_JOURNAL_ENGINE = new DFcgMessage("DSI_WIZARD_JOURNAL_ENGINE");
    public static final DFcgMessage DSI_WIZARD_LOAD_DATA_FAILED = new DFcgMessage("DSI_WIZARD_LOAD_DATA_FAILED");
    public static final DFcgMessage DSI_WIZARD_ONLINE_IMAGE = new DFcgMessage("DSI_WIZARD_ONLINE_IMAGE");
    public static final DFcgMessage DSI_WIZARD_ONLINE_IMAGE_TITLE_DESC = new DFcgMessage("DSI_WIZARD_ONLINE_IMAGE_TITLE_DESC");
    public static final DFcgMessage DSI_WIZARD_OPEN_FILE_SUPPORT = new DFcgMessage("DSI_WIZARD_OPEN_FILE_SUPPORT");
    public static final DFcgMessage DSI_WIZARD_OPEN_FILE_SUPPORT_TITLE_DESC = new DFcgMessage("DSI_WIZARD_OPEN_FILE_SUPPORT_TITLE_DESC");
    public static final DFcgMessage DSI_WIZARD_WEB_CLIENT = new DFcgMessage("DSI_WIZARD_WEB_CLIENT");
    public static final DFcgMessage DSW_SCHWIZ_NAMELOCNT_TITLE = new DFcgMessage("DSW_SCHWIZ_NAMELOCNT_TITLE");
    public static final DFcgMessage Explanation_Msg = new DFcgMessage("Explanation_Msg");
    public static final DFcgMessage Sysact_Msg = new DFcgMessage("Sysact_Msg");
    public static final DFcgMessage Uresp_Msg = new DFcgMessage("Uresp_Msg");
    public static final DFcgMessage DSI_OPENREG_CANCEL = new DFcgMessage("DSI_OPENREG_CANCEL");
    public static final DFcgMessage DSI_OPENREG_CONTACT = new DFcgMessage("DSI_OPENREG_CONTACT");
    public static final DFcgMessage DSI_OPENREG_NEW_NODE = new DFcgMessage("DSI_OPENREG_NEW_NODE");
    public static final DFcgMessage DSI_OPENREG_PASSWORD = new DFcgMessage("DSI_OPENREG_PASSWORD");
    public static final DFcgMessage DSI_OPENREG_REGISTER = new DFcgMessage("DSI_OPENREG_REGISTER");
    public static final DFcgMessage DSI_OPENREG_TITLE = new DFcgMessage("DSI_OPENREG_TITLE");
    public static final DFcgMessage DSI_OPENREG_WINDOW_TITLE = new DFcgMessage("DSI_OPENREG_WINDOW_TITLE");
    public static final DFcgMessage DSI_PW_Mismatch = new DFcgMessage("DSI_PW_Mismatch");
    public static final DFcgMessage DSI_GENERIC_CFGWIZ_MODIFY_ASSIGNMENT_HELP = new DFcgMessage("DSI_GENERIC_CFGWIZ_MODIFY_ASSIGNMENT_HELP");
    public static final DFcgMessage DSI_GENERIC_CFGWIZ_CREATE_ASSIGNMENT_HELP = new DFcgMessage("DSI_GENERIC_CFGWIZ_CREATE_ASSIGNMENT_HELP");
    public static final DFcgMessage DSI_GENERIC_CFGWIZ_ITEM_NOT_SELECTED = new DFcgMessage("DSI_GENERIC_CFGWIZ_ITEM_NOT_SELECTED");
    public static final DFcgMessage DSI_GENERIC_CFGWIZ_SELECT_ONE = new DFcgMessage("DSI_GENERIC_CFGWIZ_SELECT_ONE");
    public static final DFcgMessage DSI_ABOUT_COPYRIGHT_JAVA = new DFcgMessage("DSI_ABOUT_COPYRIGHT_JAVA");
    public static final DFcgMessage DSI_ABOUT_COPYRIGHT_PIHDW = new DFcgMessage("DSI_ABOUT_COPYRIGHT_PIHDW");
    public static final DFcgMessage CLI_VMBACKUP_VDDK_Copyright = new DFcgMessage("CLI_VMBACKUP_VDDK_Copyright");
};
