/*
 * Declares a large set of named DFcgMessage handles as interface fields. Each is built by passing
 * the constructor one string literal that repeats the field's own name, so every key here is
 * unique and can be found by searching for its identifier. Interface fields are implicitly public,
 * static and final, so the handles are created together, in textual order, when the interface is
 * first initialized, and each field returns that same reference on every later read. No
 * initializer reads another field, and there are no methods or mutable state, so callers pick a
 * field and pass the object on. Grouping comes only from identifier prefixes such as API_, CLI_,
 * Img_, SESS_, COM_, DSJ_, DSW_ and DSI_, whose members are often spread over several places.
 */
package COM.ibm.storage.adsm.framework.nls;

/**
 * Holds fields only. The public final static written on each line restates what the language
 * already imposes on interface fields. A class may implement this interface to use the names
 * unqualified, or callers may write DFcgNLSMsgs.API_ObjName_Null; both reach the same single
 * object.
 */
public interface DFcgNLSMsgs
{
// ----------------------------------------------------------------------
// Java API messages
// ----------------------------------------------------------------------
	
	public final static DFcgMessage API_ObjName_Null                = new DFcgMessage("API_ObjName_Null");
	/**
	 * Each handle follows one pattern: a new DFcgMessage whose only argument is a literal spelled
	 * like the field, character for character and in the same mixed case. Java rejects two fields
	 * with one name in a type, so keeping that match also keeps every key distinct; a new entry
	 * should copy the pattern exactly.
	 */
	public final static DFcgMessage API_DataBlk_Null                = new DFcgMessage("API_DataBlk_Null");
	public final static DFcgMessage API_ObjAttr_Null                = new DFcgMessage("API_ObjAttr_Null");
	public final static DFcgMessage API_No_Session_Info             = new DFcgMessage("API_No_Session_Info");
	public final static DFcgMessage API_No_Policy_Info              = new DFcgMessage("API_No_Policy_Info");
	public final static DFcgMessage API_Zero_BufferLen              = new DFcgMessage("API_Zero_BufferLen");
	public final static DFcgMessage API_BufferPtr_Null              = new DFcgMessage("API_BufferPtr_Null");
	public final static DFcgMessage API_Invalid_ObjType             = new DFcgMessage("API_Invalid_ObjType");
	public final static DFcgMessage API_Invalid_Vote                = new DFcgMessage("API_Invalid_Vote");
	/**
	 * The declared type is DFcgMessage, not a primitive or String, so no field here is a
	 * compile-time constant. The compiler does not copy the value into reading classes; each read
	 * is a static field access resolved at run time, so editing a key here reaches callers without
	 * recompiling them.
	 */
	public final static DFcgMessage API_Internal_Error              = new DFcgMessage("API_Internal_Error");
	public final static DFcgMessage API_Invalid_Repository          = new DFcgMessage("API_Invalid_Repository");
	public final static DFcgMessage API_Invalid_Filespace_Name      = new DFcgMessage("API_Invalid_Filespace_Name");
	public final static DFcgMessage API_Invalid_ObjName             = new DFcgMessage("API_Invalid_ObjName");
	public final static DFcgMessage API_Invalid_Lowlevel_Qualifier  = new DFcgMessage("API_Invalid_Lowlevel_Qualifier");
	public final static DFcgMessage API_Invalid_ObjOwner            = new DFcgMessage("API_Invalid_ObjOwner");
	public final static DFcgMessage API_Invalid_Bind_Type           = new DFcgMessage("API_Invalid_Bind_Type");
	public final static DFcgMessage API_Invalid_SendType            = new DFcgMessage("API_Invalid_SendType");
	public final static DFcgMessage API_Invalid_DelType             = new DFcgMessage("API_Invalid_DelType");
	public final static DFcgMessage API_Invalid_ObjState            = new DFcgMessage("API_Invalid_ObjState");
	/**
	 * Because they are not constant expressions, these handles cannot be used as switch case
	 * labels. Code that branches on which message it holds must compare references or use another
	 * test.
	 */
	public final static DFcgMessage API_Mgmt_Class_Not_Found        = new DFcgMessage("API_Mgmt_Class_Not_Found");
	public final static DFcgMessage API_Invalid_Drive               = new DFcgMessage("API_Invalid_Drive");
	public final static DFcgMessage API_Filespace_Name_NULL         = new DFcgMessage("API_Filespace_Name_NULL");
	public final static DFcgMessage API_New_Password_Req            = new DFcgMessage("API_New_Password_Req");
	public final static DFcgMessage API_Old_Password_Req            = new DFcgMessage("API_Old_Password_Req");
	public final static DFcgMessage API_Owner_Not_Allowed           = new DFcgMessage("API_Owner_Not_Allowed");
	public final static DFcgMessage API_Node_Not_Allowed            = new DFcgMessage("API_Node_Not_Allowed");
	/**
	 * The first read of any field here initializes the whole interface, which runs every
	 * initializer in textual order and creates all the objects at once, not one per field on
	 * demand. Initializing a class that implements this interface does not initialize it, because
	 * the interface declares no default methods.
	 */
	public final static DFcgMessage API_Invalid_Call_Sequence       = new DFcgMessage("API_Invalid_Call_Sequence");
	public final static DFcgMessage API_Wildcard_Not_Allowed        = new DFcgMessage("API_Wildcard_Not_Allowed");
	public final static DFcgMessage API_Filespace_Not_Found         = new DFcgMessage("API_Filespace_Not_Found");
	public final static DFcgMessage API_Filespace_Not_Registered    = new DFcgMessage("API_Filespace_Not_Registered");
	public final static DFcgMessage API_FS_Already_Registered       = new DFcgMessage("API_FS_Already_Registered");
	/**
	 * If any constructor call here threw, that first access would fail with
	 * ExceptionInInitializerError. Every later access in the same class loader would then fail
	 * with NoClassDefFoundError, so no handle at all would be reachable, not just the faulty one.
	 */
	public final static DFcgMessage API_No_ObjID                 	 = new DFcgMessage("API_No_ObjID");
	public final static DFcgMessage API_Wrong_Version               = new DFcgMessage("API_Wrong_Version");
	public final static DFcgMessage API_Wrong_Version_Parm          = new DFcgMessage("API_Wrong_Version_Parm");
	public final static DFcgMessage API_Need_To_Call_EndTxn         = new DFcgMessage("API_Need_To_Call_EndTxn");
	public final static DFcgMessage API_Obj_Excluded                = new DFcgMessage("API_Obj_Excluded");
	public final static DFcgMessage API_No_Backup_CG                = new DFcgMessage("API_No_Backup_CG");
	public final static DFcgMessage API_No_Archive_CG               = new DFcgMessage("API_No_Archive_CG");
	public final static DFcgMessage API_Internal_Mem_Error          = new DFcgMessage("API_Internal_Mem_Error");

	/**
	 * The seven _Too_Long keys differ only in the segment before the suffix: Descr, ObjInfo, HL,
	 * Password, FS, LL and FSInfo. Each is its own object, and nothing here maps a segment to a
	 * field, so a caller must name the exact field.
	 */
	public final static DFcgMessage API_Descr_Too_Long              = new DFcgMessage("API_Descr_Too_Long");
	public final static DFcgMessage API_ObjInfo_Too_Long            = new DFcgMessage("API_ObjInfo_Too_Long");
	public final static DFcgMessage API_HL_Too_Long             		 = new DFcgMessage("API_HL_Too_Long");
	public final static DFcgMessage API_Password_Too_Long           = new DFcgMessage("API_Password_Too_Long");
	public final static DFcgMessage API_FS_Too_Long                 = new DFcgMessage("API_FS_Too_Long");
	public final static DFcgMessage API_LL_Too_Long                 = new DFcgMessage("API_LL_Too_Long");
	public final static DFcgMessage API_FSInfo_Too_Long             = new DFcgMessage("API_FSInfo_Too_Long");

	/**
	 * API_More_Data and API_Buff_Too_Small are set apart by blank lines only. Spacing means
	 * nothing to the compiler, and order only sets the sequence in which the objects are
	 * constructed.
	 */
	public final static DFcgMessage API_More_Data                   = new DFcgMessage("API_More_Data");
	public final static DFcgMessage API_Buff_Too_Small              = new DFcgMessage("API_Buff_Too_Small");

	/**
	 * API_No_Sys_Or_InclExcl_File is a separate key with its own object. It is not built from the
	 * two keys before it.
	 */
	public final static DFcgMessage API_No_Config_File              = new DFcgMessage("API_No_Config_File");
	public final static DFcgMessage API_No_InclExcl_File            = new DFcgMessage("API_No_InclExcl_File");
	public final static DFcgMessage API_No_Sys_Or_InclExcl_File     = new DFcgMessage("API_No_Sys_Or_InclExcl_File");

	public final static DFcgMessage API_Only_Root                   = new DFcgMessage("API_Only_Root");
	public final static DFcgMessage API_Issue_BindMC                = new DFcgMessage("API_Issue_BindMC");
	
	/**
	 * API_Check_Reason_Code carries no reason code of its own: the constructor receives nothing
	 * but the key string.
	 */
	public final static DFcgMessage API_Check_Reason_Code           = new DFcgMessage("API_Check_Reason_Code");

	/**
	 * API_Invalid_Highlevel_Qualifier spells the qualifier in full, while API_HL_Too_Long
	 * abbreviates it. The two keys are unrelated strings, so renaming one to match the other's
	 * pattern would change a key.
	 */
	public final static DFcgMessage API_Invalid_Highlevel_Qualifier	= new DFcgMessage("API_Invalid_Highlevel_Qualifier");
	public final static DFcgMessage API_Numobj_Exceed               = new DFcgMessage("API_Numobj_Exceed");

	//-----------------------------------------------------------------------------
	//						Java API specific messages
	//-----------------------------------------------------------------------------

	public final static DFcgMessage API_Invalid_Action       = new DFcgMessage("API_Invalid_Action");
	public final static DFcgMessage API_Key_Missing          = new DFcgMessage("API_Key_Missing");
	public final static DFcgMessage API_Key_Bad              = new DFcgMessage("API_Key_Bad");

// ----------------------------------------------------------------------
// Java DSI messages
// ----------------------------------------------------------------------
	public final static DFcgMessage DSI_RUNNING            = new DFcgMessage("DSI_RUNNING");
	public final static DFcgMessage DSI_COMPLETED          = new DFcgMessage("DSI_COMPLETED");
	public final static DFcgMessage DSI_CANCELLED          = new DFcgMessage("DSI_CANCELLED");
	public final static DFcgMessage DSI_CANCEL_PENDING     = new DFcgMessage("DSI_CANCEL_PENDING");
	/**
	 * DSI_FAILED and DSI_CANCELLED are separate handles from the DSI_RC_ keys declared later, such
	 * as DSI_RC_UserAbort. Nothing here links the two families.
	 */
	public final static DFcgMessage DSI_FAILED             = new DFcgMessage("DSI_FAILED");
	public final static DFcgMessage DSI_PROC_NOT_FOUND     = new DFcgMessage("DSI_PROC_NOT_FOUND");
	public final static DFcgMessage DSI_INT_SERVER_ERROR   = new DFcgMessage("DSI_INT_SERVER_ERROR");

	/**
	 * These three GUI_ keys sit inside the DSI_ section. GUI_ keys also appear from GUI_PCT_SIGN
	 * onward, so searching by prefix finds them all where the headings would not.
	 */
	public final static DFcgMessage GUI_NAS_OBJECT         = new DFcgMessage("GUI_NAS_OBJECT");
	/**
	 * The _STATUS_REASON and _STATUS keys share everything up to the last word. Each is a full
	 * string of its own; neither is formed by appending text to the other.
	 */
	public final static DFcgMessage GUI_REMOTE_OP_FAILED_TO_START_STATUS_REASON  = new DFcgMessage("GUI_REMOTE_OP_FAILED_TO_START_STATUS_REASON");
	public final static DFcgMessage GUI_REMOTE_OP_FAILED_TO_START_STATUS = new DFcgMessage("GUI_REMOTE_OP_FAILED_TO_START_STATUS");

// ----------------------------------------------------------------------
// Java API messages
// ----------------------------------------------------------------------

	public final static DFcgMessage API_Null_Msg                      = new DFcgMessage("API_Null_Msg");
	public final static DFcgMessage API_Invalid_Retcode               = new DFcgMessage("API_Invalid_Retcode");
	public final static DFcgMessage API_Invalid_Offset                = new DFcgMessage("API_Invalid_Offset");
	public final static DFcgMessage API_Invalid_Length                = new DFcgMessage("API_Invalid_Length");
	public final static DFcgMessage API_POR_Not_Supported             = new DFcgMessage("API_POR_Not_Supported");
	public final static DFcgMessage API_Exceed_Max_MP                 = new DFcgMessage("API_Exceed_Max_MP");
	public final static DFcgMessage API_Duplicate_Object              = new DFcgMessage("API_Duplicate_Object");
	public final static DFcgMessage GUI_MB_MOVED	                    = new DFcgMessage("GUI_MB_MOVED");
	public final static DFcgMessage API_Invalid_Access_Type           = new DFcgMessage("API_Invalid_Access_Type");
	public final static DFcgMessage API_No_Files_Backed_Up            = new DFcgMessage("API_No_Files_Backed_Up");
	public final static DFcgMessage API_No_Files_Archived             = new DFcgMessage("API_No_Files_Archived");
	/**
	 * The CLI_Abort_ keys from here to CLI_Abort_Retry_Single_Txn form one run. Four more
	 * CLI_Abort_ keys (No_Auth, No_Server, No_Host_Addr, Machine_Same) sit much further down, so
	 * this run is not the whole family.
	 */
	public final static DFcgMessage CLI_Abort_Mover_Type              = new DFcgMessage("CLI_Abort_Mover_Type");
	public final static DFcgMessage CLI_Abort_Item_In_Use             = new DFcgMessage("CLI_Abort_Item_In_Use");
	public final static DFcgMessage CLI_Abort_Lock_Conflict           = new DFcgMessage("CLI_Abort_Lock_Conflict");
	public final static DFcgMessage CLI_Abort_Srv_Plugin_Comm_Error   = new DFcgMessage("CLI_Abort_Srv_Plugin_Comm_Error");
	public final static DFcgMessage CLI_Abort_Srv_Plugin_Os_Error     = new DFcgMessage("CLI_Abort_Srv_Plugin_Os_Error");
	public final static DFcgMessage CLI_Abort_Invalid_Operation       = new DFcgMessage("CLI_Abort_Invalid_Operation");
	public final static DFcgMessage CLI_Abort_Stgpool_Undefined       = new DFcgMessage("CLI_Abort_Stgpool_Undefined");
	public final static DFcgMessage CLI_Abort_Invalid_Data_Format     = new DFcgMessage("CLI_Abort_Invalid_Data_Format");
	public final static DFcgMessage CLI_Abort_Datamover_Undefined     = new DFcgMessage("CLI_Abort_Datamover_Undefined");
	public final static DFcgMessage CLI_Abort_Crc_Failed              = new DFcgMessage("CLI_Abort_Crc_Failed");
	public final static DFcgMessage CLI_Abort_Invalid_Group_Action    = new DFcgMessage("CLI_Abort_Invalid_Group_Action");
	/**
	 * API_Senddata_With_Zero_Size is the only API_ key inside the CLI_Abort_ run. Its place in the
	 * list has no effect on its value.
	 */
	public final static DFcgMessage API_Senddata_With_Zero_Size        = new DFcgMessage("API_Senddata_With_Zero_Size");
	public final static DFcgMessage CLI_Abort_Disk_Undefined                   = new DFcgMessage("CLI_Abort_Disk_Undefined");
	public final static DFcgMessage CLI_Abort_Bad_Destination                  = new DFcgMessage("CLI_Abort_Bad_Destination");
	public final static DFcgMessage CLI_Abort_Datamover_Not_Available          = new DFcgMessage("CLI_Abort_Datamover_Not_Available");
	public final static DFcgMessage CLI_Abort_Stgpool_Copy_Cont_No             = new DFcgMessage("CLI_Abort_Stgpool_Copy_Cont_No");
	public final static DFcgMessage CLI_Abort_Retry_Single_Txn                 = new DFcgMessage("CLI_Abort_Retry_Single_Txn");
	/**
	 * The six API_Almgr_ keys keep tails exactly as written, lower-case letters included, such as
	 * Cksum_bad and Trial_exprd. A search for the key text has to use that spelling.
	 */
	public final static DFcgMessage API_Almgr_Open_Fail                             = new DFcgMessage("API_Almgr_Open_Fail");
	public final static DFcgMessage API_Almgr_Read_Fail                             = new DFcgMessage("API_Almgr_Read_Fail");
	public final static DFcgMessage API_Almgr_Write_Fail                            = new DFcgMessage("API_Almgr_Write_Fail");
	public final static DFcgMessage API_Almgr_Data_Fmt                              = new DFcgMessage("API_Almgr_Data_Fmt");
	public final static DFcgMessage API_Almgr_Cksum_bad                             = new DFcgMessage("API_Almgr_Cksum_bad");
	public final static DFcgMessage API_Almgr_Trial_exprd                   = new DFcgMessage("API_Almgr_Trial_exprd");

// ----------------------------------------------------------------------
// Java GUI messages
// ----------------------------------------------------------------------

  public final static DFcgMessage GUI_PCT_SIGN		= new DFcgMessage("GUI_PCT_SIGN");
  public final static DFcgMessage GUI_SHOW_IN_TASK_WINDOW			= new DFcgMessage("GUI_SHOW_IN_TASK_WINDOW");
  public final static DFcgMessage GUI_REFRESH_BUTTON				= new DFcgMessage("GUI_REFRESH_BUTTON");
  public final static DFcgMessage GUI_DISMISSED      = new DFcgMessage("GUI_DISMISSED");

	public final static DFcgMessage Img_NOT_SYSDrive_Skip 				= new DFcgMessage("Img_NOT_SYSDrive_Skip");

	public final static DFcgMessage CLI_OPERATING_SYSTEM_EXCLUDE_ERROR 				= new DFcgMessage("CLI_OPERATING_SYSTEM_EXCLUDE_ERROR");

	/**
	 * DSI_RC_UnsupportedFSOperation is declared far from the main DSI_RC_ run that starts at
	 * DSI_RC_Successful. Other DSI_RC_ keys (LoopedSymLink, NotFileOwner, SocketFile,
	 * InvalidFileName, DirInUse, FileInUse, Diff_Rebuild and more) are also scattered, so listing
	 * the family means searching the whole file.
	 */
	public final static DFcgMessage DSI_RC_UnsupportedFSOperation							= new DFcgMessage("DSI_RC_UnsupportedFSOperation");
	public final static DFcgMessage DSI_INFO_NOT_AVAIL											= new DFcgMessage("DSI_INFO_NOT_AVAIL");
	
	public final static DFcgMessage GUI_CancelFailed												= new DFcgMessage("GUI_CancelFailed");

	/**
	 * SESS_ keys are split across several places: four in this block, six SESS_Reject_ keys later,
	 * then DLL, SHM and NP_ERROR keys. SESS_Reject_Nodetype_Mismatch and the later
	 * SESS_Reject_Invalid_Node_Type are two distinct keys.
	 */
	public final static DFcgMessage SESS_Reject_Nodetype_Mismatch	   								= new DFcgMessage("SESS_Reject_Nodetype_Mismatch");
	
	public final static DFcgMessage SESS_No_WSOCK32_DLL		   								= new DFcgMessage("SESS_No_WSOCK32_DLL");
	
	public final static DFcgMessage GUI_NodeCannotBeSelected		=   new DFcgMessage("GUI_NodeCannotBeSelected");

	public final static DFcgMessage SESS_Communications_Severed	  = new DFcgMessage("SESS_Communications_Severed");
	public final static DFcgMessage SESS_Memory_Exhausted = new DFcgMessage("SESS_Memory_Exhausted");	

	/**
	 * These seven COM_ keys are one of several COM_ groups; COM_Invalid_Nodename, eight COM_TCA_
	 * keys, COM_Inv_Trace_Keyword and COM_OptFile_Open_Failure come later. COM_OptFileNotFound and
	 * COM_OptFile_Open_Failure are separate keys.
	 */
	public final static DFcgMessage COM_OptFileNotFound = new DFcgMessage("COM_OptFileNotFound");			
	public final static DFcgMessage COM_Invalid_Keyword = new DFcgMessage("COM_Invalid_Keyword");				
	public final static DFcgMessage COM_Invalid_Option = new DFcgMessage("COM_Invalid_Option");		
	public final static DFcgMessage COM_Patt_Too_Complex = new DFcgMessage("COM_Patt_Too_Complex");
	public final static DFcgMessage COM_Patt_Missing_Bracket = new DFcgMessage("COM_Patt_Missing_Bracket");
	public final static DFcgMessage COM_Patt_Missing_Delim = new DFcgMessage("COM_Patt_Missing_Delim");
	public final static DFcgMessage COM_Unmatched_Quotes = new DFcgMessage("COM_Unmatched_Quotes");

	/**
	 * Img_Device_Not_Local_Cl and the later Img_Device_Not_Local differ only by the _Cl tail. Both
	 * exist as separate objects, so choosing between them means naming the exact field.
	 */
	public final static DFcgMessage Img_Device_Not_Local_Cl = new DFcgMessage("Img_Device_Not_Local_Cl");		

	public final static DFcgMessage CLI_Direct_Storage_Agent_Unsupported = new DFcgMessage("CLI_Direct_Storage_Agent_Unsupported");		
	
	public final static DFcgMessage CLI_Sharename_Path_Not_Found 				= new DFcgMessage("CLI_Sharename_Path_Not_Found");
	/**
	 * CLI_Invalid_Restore_Destination and DSJ_INVALID_DESTINATION_DIRECTORY further down are
	 * unrelated strings, even though their words overlap.
	 */
	public final static DFcgMessage CLI_Invalid_Restore_Destination 			= new DFcgMessage("CLI_Invalid_Restore_Destination");


// ----------------------------------------------------------------------
// Java messages
// ----------------------------------------------------------------------

	public final static DFcgMessage Fs_Not_A_Mount_Point                 = new DFcgMessage("Fs_Not_A_Mount_Point");
	public final static DFcgMessage Dev_Is_Fs                            = new DFcgMessage("Dev_Is_Fs");
	/**
	 * The Img_ keys from here to Img_Write_Failure are the first of several Img_ runs. Others are
	 * Img_Mount_Failure onward, the Img_Snapshot_ keys, the Img_Toc_ keys and
	 * Img_Volume_Lock_Failure; Img_NOT_SYSDrive_Skip and Img_Device_Not_Local_Cl sit in the GUI
	 * block.
	 */
	public final static DFcgMessage Img_Internal_Err                     = new DFcgMessage("Img_Internal_Err");
	public final static DFcgMessage Img_Caller_Pilib_High                = new DFcgMessage("Img_Caller_Pilib_High");
	public final static DFcgMessage Img_Rest_Ok_Mount_Fail               = new DFcgMessage("Img_Rest_Ok_Mount_Fail");
	public final static DFcgMessage Img_Os_Syscall_Err                   = new DFcgMessage("Img_Os_Syscall_Err");
	public final static DFcgMessage Img_Device_Not_Local                 = new DFcgMessage("Img_Device_Not_Local");
	public final static DFcgMessage Img_Read_Failure                     = new DFcgMessage("Img_Read_Failure");
	public final static DFcgMessage Img_Write_Failure                    = new DFcgMessage("Img_Write_Failure");
	public final static DFcgMessage CLI_Inv_Domain                       = new DFcgMessage("CLI_Inv_Domain");
	public final static DFcgMessage CLI_No_Volume_Label                  = new DFcgMessage("CLI_No_Volume_Label");
	/**
	 * GUI_NAS and GUI_NAS_OBJECT in the DSI block are separate keys. The text of GUI_NAS is a
	 * prefix of the other, so a plain prefix test on the strings would match both.
	 */
	public final static DFcgMessage GUI_LastImageBackup                  = new DFcgMessage("GUI_LastImageBackup");
	public final static DFcgMessage GUI_NAS                              = new DFcgMessage("GUI_NAS");
	public final static DFcgMessage CLI_Comm_Error_During_Query          = new DFcgMessage("CLI_Comm_Error_During_Query");
	public final static DFcgMessage CLI_No_Match_Found                   = new DFcgMessage("CLI_No_Match_Found");
	public final static DFcgMessage CLI_NO_PS_Data_Found                 = new DFcgMessage("CLI_NO_PS_Data_Found");
	public final static DFcgMessage CLI_Invalid_Management_Class         = new DFcgMessage("CLI_Invalid_Management_Class");
	/**
	 * Img_Snapshot_Cache_Location_Invalid and _Conflict write Cache_Location with an underscore,
	 * while Img_Snapshot_CacheLocation_Full and _Percent_Exceeded run the words together. No
	 * single exact search finds all four.
	 */
	public final static DFcgMessage Img_Snapshot_Cache_Location_Invalid  = new DFcgMessage("Img_Snapshot_Cache_Location_Invalid");
	/**
	 * DSI_PswdChangeNotAllowed abbreviates password as Pswd, while DSI_Pw_Incorrect,
	 * DSI_KeyPw_Incorrect and DSI_PW_Invalid use Pw or PW. These are independent keys whose
	 * spellings must be matched exactly.
	 */
	public final static DFcgMessage DSI_PswdChangeNotAllowed            = new DFcgMessage("DSI_PswdChangeNotAllowed");
	public final static DFcgMessage CLI_No_Label                         = new DFcgMessage("CLI_No_Label");
	public final static DFcgMessage CLI_Invalid_Drive_Spec               = new DFcgMessage("CLI_Invalid_Drive_Spec");
	/**
	 * CLI_SUBST_Drive and COMMON_SubstDrive are different keys in case and separators. The same
	 * holds for CLI_No_Label, DSI_DriveHasNoLabel and COMMON_FilesystemNoLabel.
	 */
	public final static DFcgMessage CLI_SUBST_Drive                      = new DFcgMessage("CLI_SUBST_Drive");
	public final static DFcgMessage POST_RESTORE_PROCESSING_FAILURE    = new DFcgMessage("POST_RESTORE_PROCESSING_FAILURE");
	public final static DFcgMessage CLI_Invalid_SetAccess                = new DFcgMessage("CLI_Invalid_SetAccess");
	public final static DFcgMessage CLI_File_Unavailable                 = new DFcgMessage("CLI_File_Unavailable");
	/**
	 * CLI_NoFileSpaces and the later CLI_No_File_Spaces_Found are separate keys. Each field builds
	 * its own object, so neither is an alias of the other.
	 */
	public final static DFcgMessage CLI_NoFileSpaces                     = new DFcgMessage("CLI_NoFileSpaces");
	public final static DFcgMessage CLI_NTRunning_as_Local_System_Account = new DFcgMessage("CLI_NTRunning_as_Local_System_Account");
	/**
	 * The four cluster-disk keys come as two pairs, NOT_CLUSTER and CLUSTER, each split into Disk1
	 * and Disk2. Nothing here joins a pair into one message, so a use of both halves has to read
	 * both fields; CLI_Cluster_Not_Enabled below is a fifth, mixed-case key.
	 */
	public final static DFcgMessage CLI_NOT_CLUSTER_Disk1                = new DFcgMessage("CLI_NOT_CLUSTER_Disk1");
	public final static DFcgMessage CLI_NOT_CLUSTER_Disk2                = new DFcgMessage("CLI_NOT_CLUSTER_Disk2");
	public final static DFcgMessage CLI_CLUSTER_Disk1                    = new DFcgMessage("CLI_CLUSTER_Disk1");
	public final static DFcgMessage CLI_CLUSTER_Disk2                    = new DFcgMessage("CLI_CLUSTER_Disk2");
	public final static DFcgMessage CLI_Cluster_Not_Enabled 					= new DFcgMessage("CLI_Cluster_Not_Enabled");
	public final static DFcgMessage COM_Invalid_Nodename 							= new DFcgMessage("COM_Invalid_Nodename");
	/**
	 * Img_Mount_Failure and Img_Umount_Failure differ by one letter. Img_Rest_Ok_Mount_Fail
	 * further up is a third, unrelated key.
	 */
	public final static DFcgMessage Img_Mount_Failure                     = new DFcgMessage("Img_Mount_Failure");
	public final static DFcgMessage Img_Umount_Failure                    = new DFcgMessage("Img_Umount_Failure");
	public final static DFcgMessage Img_Fs_Not_Mounted                   = new DFcgMessage("Img_Fs_Not_Mounted");
	public final static DFcgMessage Img_Lv_Too_Small                     = new DFcgMessage("Img_Lv_Too_Small");
	public final static DFcgMessage Img_Wrong_Fstype                     = new DFcgMessage("Img_Wrong_Fstype");
	/**
	 * CLI_Use_Journal and JOURNAL_NP_ERROR share a word but no prefix. JOURNAL_NP_ERROR and the
	 * later SESS_NP_ERROR share only their tail.
	 */
	public final static DFcgMessage CLI_Use_Journal                      = new DFcgMessage("CLI_Use_Journal");
	public final static DFcgMessage JOURNAL_NP_ERROR                     = new DFcgMessage("JOURNAL_NP_ERROR");
	/**
	 * Img_Snapshot_PreCmd_Failed and _PostCmd_Failed have twins without the Img_ prefix further
	 * down. The two families are separate objects with separate keys, so moving a caller from one
	 * to the other changes which key it passes.
	 */
	public final static DFcgMessage Img_Snapshot_PreCmd_Failed           = new DFcgMessage("Img_Snapshot_PreCmd_Failed");
	public final static DFcgMessage Img_Snapshot_PostCmd_Failed          = new DFcgMessage("Img_Snapshot_PostCmd_Failed");
	/**
	 * The Toc segment is spelled several ways: Toc_Send_Fail, Toc_Del_Fail, Raw_Ok_Toc_Notsupp and
	 * No_Tocbkup_Found. Each key copies its form as written.
	 */
	public final static DFcgMessage Img_Toc_Send_Fail                    = new DFcgMessage("Img_Toc_Send_Fail");
	public final static DFcgMessage Img_Toc_Del_Fail                     = new DFcgMessage("Img_Toc_Del_Fail");
	/**
	 * Img_Rest_Fail_Check_log and Img_Bkup_Fail_Check_log end in a lower-case log, unlike
	 * CLI_Serv_Prob_See_Error_Log below. Case is part of each key.
	 */
	public final static DFcgMessage Img_Rest_Fail_Check_log              = new DFcgMessage("Img_Rest_Fail_Check_log");
	public final static DFcgMessage Img_Bkup_Fail_Check_log       			= new DFcgMessage("Img_Bkup_Fail_Check_log");
	public final static DFcgMessage Img_Raw_Ok_Toc_Notsupp               = new DFcgMessage("Img_Raw_Ok_Toc_Notsupp");
	public final static DFcgMessage Img_No_Tocbkup_Found                 = new DFcgMessage("Img_No_Tocbkup_Found");
	public final static DFcgMessage GUI_Rest_Nas_Confirm                 = new DFcgMessage("GUI_Rest_Nas_Confirm");
	public final static DFcgMessage Img_Snapshot_Too_Large               = new DFcgMessage("Img_Snapshot_Too_Large");
	public final static DFcgMessage Img_Snapshot_Cache_Location_Conflict = new DFcgMessage("Img_Snapshot_Cache_Location_Conflict");
	/**
	 * These four keys continue the CLI_Abort_ family begun in the second API block. Placement does
	 * not affect their keys.
	 */
	public final static DFcgMessage CLI_Abort_No_Auth                    = new DFcgMessage("CLI_Abort_No_Auth");
	public final static DFcgMessage CLI_Abort_No_Server                  = new DFcgMessage("CLI_Abort_No_Server");
	public final static DFcgMessage CLI_Abort_No_Host_Addr               = new DFcgMessage("CLI_Abort_No_Host_Addr");
	public final static DFcgMessage CLI_Abort_Machine_Same               = new DFcgMessage("CLI_Abort_Machine_Same");
	public final static DFcgMessage Img_Invalid_Incr                     = new DFcgMessage("Img_Invalid_Incr");
	public final static DFcgMessage CLI_Stale_File                       = new DFcgMessage("CLI_Stale_File");
	public final static DFcgMessage CLI_Serv_Prob_See_Error_Log          = new DFcgMessage("CLI_Serv_Prob_See_Error_Log");
	public final static DFcgMessage CLI_Int_Error_See_Error_Log          = new DFcgMessage("CLI_Int_Error_See_Error_Log");
	public final static DFcgMessage CLI_Cannot_Make                      = new DFcgMessage("CLI_Cannot_Make");
	/**
	 * Img_Snapshot_Failed, the later Snapshot_Failed and Snapshot_Failed_With_Error are three
	 * distinct keys. Snapshot_Failed_With_Error sits among Img_ keys although its name has no Img_
	 * prefix.
	 */
	public final static DFcgMessage Img_Snapshot_Failed                  = new DFcgMessage("Img_Snapshot_Failed");
	public final static DFcgMessage CLI_SM_Already_Recalled              = new DFcgMessage("CLI_SM_Already_Recalled");
	public final static DFcgMessage CLI_Getmnt_Failed                    = new DFcgMessage("CLI_Getmnt_Failed");	
	public final static DFcgMessage CLI_Mounts_Failed                    = new DFcgMessage("CLI_Mounts_Failed");
	public final static DFcgMessage CLI_MC_SM_Tech_None                  = new DFcgMessage("CLI_MC_SM_Tech_None");
	public final static DFcgMessage CLI_SM_Already_Migrated              = new DFcgMessage("CLI_SM_Already_Migrated");
	public final static DFcgMessage Img_Volume_Lock_Failure              = new DFcgMessage("Img_Volume_Lock_Failure");
	public final static DFcgMessage Snapshot_Failed_With_Error           = new DFcgMessage("Snapshot_Failed_With_Error");
	public final static DFcgMessage DSM_DELTAFILE_GENERATES_ERROR        = new DFcgMessage("DSM_DELTAFILE_GENERATES_ERROR");
	public final static DFcgMessage CLI_Client_Cache_Locked              = new DFcgMessage("CLI_Client_Cache_Locked");
	/**
	 * CLI_Client_Wrong_Key_To_Restore and the later CLI_Client_Wrong_Key_Pass_To_Restore differ by
	 * one word and are separate strings.
	 */
	public final static DFcgMessage CLI_Client_Wrong_Key_To_Restore      = new DFcgMessage("CLI_Client_Wrong_Key_To_Restore");
	public final static DFcgMessage CLI_Client_Back_Ground_Process      = new DFcgMessage("CLI_Client_Back_Ground_Process");
	public final static DFcgMessage CLI_Restore_Abort_No_Match           = new DFcgMessage("CLI_Restore_Abort_No_Match");
	/**
	 * Dropping Img_ from Img_Snapshot_CacheLocation_Full, _Percent_Exceeded, _Too_Many_FS_Writes,
	 * _Cache_Location_Conflict, _PreCmd_Failed, _PostCmd_Failed or _Failed gives another declared
	 * key. The same step on Img_Snapshot_Too_Large or Img_Snapshot_Cache_Location_Invalid gives no
	 * declared key.
	 */
	public final static DFcgMessage Img_Snapshot_CacheLocation_Full      = new DFcgMessage("Img_Snapshot_CacheLocation_Full");
	public final static DFcgMessage Img_Snapshot_CacheLocation_Percent_Exceeded = new DFcgMessage("Img_Snapshot_CacheLocation_Percent_Exceeded");
	public final static DFcgMessage Img_Snapshot_Too_Many_FS_Writes      = new DFcgMessage("Img_Snapshot_Too_Many_FS_Writes");
	/**
	 * The two LVSA_ keys are capitals. DSI_Lvsa_Incorrect_Version and DSI_Lvsa_Not_Installed write
	 * Lvsa in mixed case and are different strings.
	 */
	public final static DFcgMessage LVSA_Snapshot_Driver_Error           = new DFcgMessage("LVSA_Snapshot_Driver_Error");
	public final static DFcgMessage LVSA_Driver_Busy_With_Same_Volume    = new DFcgMessage("LVSA_Driver_Busy_With_Same_Volume");
	/**
	 * These six SESS_Reject_ keys are distinct from the DSI_RC_Reject keys later, even where the
	 * wording overlaps.
	 */
	public final static DFcgMessage SESS_Reject_Id_Unknown               = new DFcgMessage("SESS_Reject_Id_Unknown");
	public final static DFcgMessage SESS_Reject_Id_Locked                = new DFcgMessage("SESS_Reject_Id_Locked");
	public final static DFcgMessage SESS_Reject_Internal_Error           = new DFcgMessage("SESS_Reject_Internal_Error");
	public final static DFcgMessage SESS_Reject_Session_Canceled         = new DFcgMessage("SESS_Reject_Session_Canceled");
	public final static DFcgMessage SESS_Reject_Id_Not_Authorized        = new DFcgMessage("SESS_Reject_Id_Not_Authorized");
	public final static DFcgMessage SESS_Reject_Invalid_Node_Type        = new DFcgMessage("SESS_Reject_Invalid_Node_Type");
	public final static DFcgMessage Snapshot_PreCmd_Failed               = new DFcgMessage("Snapshot_PreCmd_Failed");
	public final static DFcgMessage Snapshot_PostCmd_Failed              = new DFcgMessage("Snapshot_PostCmd_Failed");
	public final static DFcgMessage Snapshot_Failed                      = new DFcgMessage("Snapshot_Failed");
	/**
	 * Snapshot_Failed_Continue_No_Snap and Snapshot_Failed_Continue_Vol_No_Snap differ only by
	 * Vol. Both extend Snapshot_Failed in text only; each object is built from its own full key.
	 */
	public final static DFcgMessage Snapshot_Failed_Continue_No_Snap     = new DFcgMessage("Snapshot_Failed_Continue_No_Snap");
	public final static DFcgMessage Snapshot_Failed_Continue_Vol_No_Snap = new DFcgMessage("Snapshot_Failed_Continue_Vol_No_Snap");
	public final static DFcgMessage Snapshot_CacheLocation_Full          = new DFcgMessage("Snapshot_CacheLocation_Full");
	public final static DFcgMessage Snapshot_CacheLocation_Percent_Exceeded = new DFcgMessage("Snapshot_CacheLocation_Percent_Exceeded");
	public final static DFcgMessage Snapshot_Too_Many_FS_Writes          = new DFcgMessage("Snapshot_Too_Many_FS_Writes");
	public final static DFcgMessage Snapshot_Cache_Location_Conflict     = new DFcgMessage("Snapshot_Cache_Location_Conflict");
	/**
	 * SESS_DLL_LoadFailure and SESS_DLL_Function_LoadFailure are two keys. SESS_No_WSOCK32_DLL
	 * earlier is a third name of a different shape.
	 */
	public final static DFcgMessage SESS_DLL_LoadFailure                 = new DFcgMessage("SESS_DLL_LoadFailure");
	public final static DFcgMessage SESS_DLL_Function_LoadFailure        = new DFcgMessage("SESS_DLL_Function_LoadFailure");
	/**
	 * Snapshot_Used_For_Vol_Name and Snapshot_Used_For_Vol differ only by the _Name tail, and each
	 * has its own object.
	 */
	public final static DFcgMessage Snapshot_Used_For_Vol_Name           = new DFcgMessage("Snapshot_Used_For_Vol_Name");
	public final static DFcgMessage Snapshot_Used_For_Vol                = new DFcgMessage("Snapshot_Used_For_Vol");
	/**
	 * CLI_BAD_NETPATH, CLI_SESS_DROP and CLI_BAD_EADATA are capitals after the prefix, unlike most
	 * CLI_ keys. The key strings keep that case.
	 */
	public final static DFcgMessage CLI_BAD_NETPATH                        = new DFcgMessage("CLI_BAD_NETPATH");
	public final static DFcgMessage CLI_SESS_DROP                          = new DFcgMessage("CLI_SESS_DROP");
	public final static DFcgMessage CLI_BAD_EADATA                         = new DFcgMessage("CLI_BAD_EADATA");
	public final static DFcgMessage CLI_Client_Wrong_Key_Pass_To_Restore   = new DFcgMessage("CLI_Client_Wrong_Key_Pass_To_Restore");
	/**
	 * SESS_SHM_TCPIP_Failure extends SESS_SHM_Failure in text only. All three SHM keys are
	 * separate objects.
	 */
	public final static DFcgMessage SESS_SHM_TCPIP_Failure       = new DFcgMessage("SESS_SHM_TCPIP_Failure");
	public final static DFcgMessage SESS_SHM_Failure             = new DFcgMessage("SESS_SHM_Failure");
	public final static DFcgMessage SESS_SHM_Not_Auth            = new DFcgMessage("SESS_SHM_Not_Auth");
	/**
	 * The eight COM_TCA_ keys form the largest COM_ run. DSI_TCA_No_Pswd_File later uses the same
	 * TCA segment under DSI_ and is a separate key.
	 */
	public final static DFcgMessage COM_TCA_Not_Found            = new DFcgMessage("COM_TCA_Not_Found");
	public final static DFcgMessage COM_TCA_Not_Valid            = new DFcgMessage("COM_TCA_Not_Valid");
	public final static DFcgMessage COM_TCA_Access_Denied	     	 = new DFcgMessage("COM_TCA_Access_Denied");
	public final static DFcgMessage COM_TCA_Fork_Failed          = new DFcgMessage("COM_TCA_Fork_Failed");
	public final static DFcgMessage COM_TCA_Died                 = new DFcgMessage("COM_TCA_Died");
	public final static DFcgMessage COM_TCA_Invalid_Request      = new DFcgMessage("COM_TCA_Invalid_Request");
	public final static DFcgMessage COM_TCA_SemGet_Error         = new DFcgMessage("COM_TCA_SemGet_Error");
	public final static DFcgMessage COM_TCA_Sem_Operation_Error  = new DFcgMessage("COM_TCA_Sem_Operation_Error");
	/**
	 * DSI_ENCRYPTION_NOTMATCH shares the ENCRYPTION segment with the encryption prompt keys
	 * further down, such as DSI_ENCRYPTION_KEY. All are independent keys.
	 */
	public final static DFcgMessage DSI_ENCRYPTION_NOTMATCH      = new DFcgMessage("DSI_ENCRYPTION_NOTMATCH");
	public final static DFcgMessage CLI_SM_Unable_To_Recall      = new DFcgMessage("CLI_SM_Unable_To_Recall");
	public final static DFcgMessage DSI_Lvsa_Incorrect_Version   = new DFcgMessage("DSI_Lvsa_Incorrect_Version");
	public final static DFcgMessage COM_Inv_Trace_Keyword        = new DFcgMessage("COM_Inv_Trace_Keyword");
	public final static DFcgMessage COM_OptFile_Open_Failure     = new DFcgMessage("COM_OptFile_Open_Failure");
	public final static DFcgMessage SESS_NP_ERROR        = new DFcgMessage("SESS_NP_ERROR");
	public final static DFcgMessage CLI_Archive_Descr_Invalid    = new DFcgMessage("CLI_Archive_Descr_Invalid");
	/**
	 * DSC_RC_OBJECTSET_LOCAL_ACCESS_ERROR is the only DSC_RC_ key; the other DSC_ keys are the
	 * month names. The DSI_ObjectSet_ keys write ObjectSet in mixed case.
	 */
	public final static DFcgMessage DSC_RC_OBJECTSET_LOCAL_ACCESS_ERROR    = new DFcgMessage("DSC_RC_OBJECTSET_LOCAL_ACCESS_ERROR");
	/**
	 * CLI_File_Exists_Skipping and CLI_Dir_Exists_Skipping differ only in their second word. The
	 * DSI_EXISTS_ keys later share the word Exists but not the prefix.
	 */
	public final static DFcgMessage CLI_File_Exists_Skipping        = new DFcgMessage("CLI_File_Exists_Skipping");
	public final static DFcgMessage CLI_Dir_Exists_Skipping         = new DFcgMessage("CLI_Dir_Exists_Skipping");


	/**
	 * This DSJ_ run is capitals after the prefix, except DSJ_Reboot_Machine and
	 * DSJ_Expand_Entire_Warning. The four DSJ_CONNECT_ exception names are plain keys; nothing
	 * here catches an exception or maps one to them.
	 */
	public final static DFcgMessage DSJ_CONNECT_SOCKETEXCEPTION                 = new DFcgMessage("DSJ_CONNECT_SOCKETEXCEPTION");
	public final static DFcgMessage DSJ_CONNECT_UNKNOWNHOSTEXCEPTION            = new DFcgMessage("DSJ_CONNECT_UNKNOWNHOSTEXCEPTION");
	public final static DFcgMessage DSJ_CONNECT_IOEXCEPTION                     = new DFcgMessage("DSJ_CONNECT_IOEXCEPTION");
	public final static DFcgMessage DSJ_CONNECT_EXCEPTION                       = new DFcgMessage("DSJ_CONNECT_EXCEPTION");
	public final static DFcgMessage DSJ_AGENT_AUTH_FAILED                       = new DFcgMessage("DSJ_AGENT_AUTH_FAILED");
	public final static DFcgMessage DSJ_CHECKSESS_PROTOCOL_ERROR               = new DFcgMessage("DSJ_CHECKSESS_PROTOCOL_ERROR");
	public final static DFcgMessage DSJ_ABORT_BAD_VERIFIER                      = new DFcgMessage("DSJ_ABORT_BAD_VERIFIER");
	public final static DFcgMessage DSJ_CONNECT_FAILURE                         = new DFcgMessage("DSJ_CONNECT_FAILURE");
	public final static DFcgMessage DSJ_NONE_SELECTED                           = new DFcgMessage("DSJ_NONE_SELECTED");
	/**
	 * The BROWSER and CLIENT pairs for TCPIP failure, unknown error and protocol error differ only
	 * in that word. Each half is its own key, so a caller choosing by side must name the right
	 * field.
	 */
	public final static DFcgMessage DSJ_TCPIP_BROWSER_FAILURE                   = new DFcgMessage("DSJ_TCPIP_BROWSER_FAILURE");
	public final static DFcgMessage DSJ_TCPIP_CLIENT_FAILURE                    = new DFcgMessage("DSJ_TCPIP_CLIENT_FAILURE");
	public final static DFcgMessage DSJ_UNKNOWN_BROWSER_ERROR                   = new DFcgMessage("DSJ_UNKNOWN_BROWSER_ERROR");
	public final static DFcgMessage DSJ_UNKNOWN_CLIENT_ERROR                    = new DFcgMessage("DSJ_UNKNOWN_CLIENT_ERROR");
	public final static DFcgMessage DSJ_COMM_BROWSER_PROTOCOL_ERROR             = new DFcgMessage("DSJ_COMM_BROWSER_PROTOCOL_ERROR");
	public final static DFcgMessage DSJ_COMM_CLIENT_PROTOCOL_ERROR              = new DFcgMessage("DSJ_COMM_CLIENT_PROTOCOL_ERROR");
	public final static DFcgMessage DSJ_INCORRECT_NODENAME                      = new DFcgMessage("DSJ_INCORRECT_NODENAME");
	public final static DFcgMessage DSJ_Reboot_Machine                          = new DFcgMessage("DSJ_Reboot_Machine");
	public final static DFcgMessage DSJ_INVALID_DESTINATION_DIRECTORY         	= new DFcgMessage("DSJ_INVALID_DESTINATION_DIRECTORY");
	public final static DFcgMessage DSJ_ERROR_STARTING_AGENT                    = new DFcgMessage("DSJ_ERROR_STARTING_AGENT");
	public final static DFcgMessage DSJ_Expand_Entire_Warning                    = new DFcgMessage("DSJ_Expand_Entire_Warning");
	public final static DFcgMessage DSJ_ID_OR_PW_UNKNOWN                    = new DFcgMessage("DSJ_ID_OR_PW_UNKNOWN");
	public final static DFcgMessage DSJ_APPLET_AGENT_OUT_OF_SYNC                    = new DFcgMessage("DSJ_APPLET_AGENT_OUT_OF_SYNC");
	public final static DFcgMessage DSJ_OPERATION_REQUIRES_CLIENT_OWNER         = new DFcgMessage("DSJ_OPERATION_REQUIRES_CLIENT_OWNER");
	public final static DFcgMessage DSJ_IMAGE_OPERATION_NOT_SUPPORTED         = new DFcgMessage("DSJ_IMAGE_OPERATION_NOT_SUPPORTED");

	/**
	 * CLI_Reboot_Required_Before_Continuing and DSJ_Reboot_Machine are separate keys. So are
	 * DSI_Lvsa_Not_Installed and DSI_Lvsa_Incorrect_Version.
	 */
	public final static DFcgMessage CLI_Reboot_Required_Before_Continuing                    = new DFcgMessage("CLI_Reboot_Required_Before_Continuing");
	public final static DFcgMessage DSI_Lvsa_Not_Installed                    = new DFcgMessage("DSI_Lvsa_Not_Installed");

	/**
	 * DSI_No_Back_Copy_Groups and DSI_No_Arch_Copy_Groups spell copy groups out, while
	 * API_No_Backup_CG and API_No_Archive_CG abbreviate them. All of these, with the two DSI_PS_
	 * keys, are distinct strings.
	 */
	public final static DFcgMessage DSI_PS_Invalid_DirMC                        = new DFcgMessage("DSI_PS_Invalid_DirMC");
	public final static DFcgMessage DSI_PS_No_CG_In_DirMC                       = new DFcgMessage("DSI_PS_No_CG_In_DirMC");
	public final static DFcgMessage DSI_No_Back_Copy_Groups                     = new DFcgMessage("DSI_No_Back_Copy_Groups");
	public final static DFcgMessage DSI_No_Arch_Copy_Groups                     = new DFcgMessage("DSI_No_Arch_Copy_Groups");
	/**
	 * DSI_Pw_Incorrect and DSI_Pw_DontMatch write Pw in mixed case; DSI_PW_Invalid further down
	 * writes PW in capitals. The two spellings are different keys.
	 */
	public final static DFcgMessage DSI_Pw_Incorrect                            = new DFcgMessage("DSI_Pw_Incorrect");
	public final static DFcgMessage DSI_Pw_DontMatch                            = new DFcgMessage("DSI_Pw_DontMatch");
	/**
	 * The Ba, Rs, Ar and Rt sets share tails but not all of them. Ba and Ar each have Stopped,
	 * NoSpace, NoMem and Complete, in different orders; Rs and Rt have only Stopped, NoMem and
	 * Complete. A choice built from an operation and an outcome finds a NoSpace key only for Ba
	 * and Ar.
	 */
	public final static DFcgMessage DSI_Ba_Stopped                              = new DFcgMessage("DSI_Ba_Stopped");
	public final static DFcgMessage DSI_Ba_NoSpace                              = new DFcgMessage("DSI_Ba_NoSpace");
	public final static DFcgMessage DSI_Ba_NoMem                                = new DFcgMessage("DSI_Ba_NoMem");
	public final static DFcgMessage DSI_Ba_Complete                             = new DFcgMessage("DSI_Ba_Complete");
	public final static DFcgMessage DSI_Rs_Stopped                              = new DFcgMessage("DSI_Rs_Stopped");
	public final static DFcgMessage DSI_Rs_NoMem                                = new DFcgMessage("DSI_Rs_NoMem");
	public final static DFcgMessage DSI_Rs_Complete                             = new DFcgMessage("DSI_Rs_Complete");
	public final static DFcgMessage DSI_Ar_NoMem                                = new DFcgMessage("DSI_Ar_NoMem");
	public final static DFcgMessage DSI_Ar_Stopped                              = new DFcgMessage("DSI_Ar_Stopped");
	public final static DFcgMessage DSI_Ar_NoSpace                              = new DFcgMessage("DSI_Ar_NoSpace");
	public final static DFcgMessage DSI_Ar_Complete                             = new DFcgMessage("DSI_Ar_Complete");
	public final static DFcgMessage DSI_Rt_Stopped                              = new DFcgMessage("DSI_Rt_Stopped");
	public final static DFcgMessage DSI_Rt_NoMem                                = new DFcgMessage("DSI_Rt_NoMem");
	public final static DFcgMessage DSI_Rt_Complete                             = new DFcgMessage("DSI_Rt_Complete");
	/**
	 * DSI_InvCharsIn_NodeName, COM_Invalid_Nodename and DSI_RC_AbortInvalidNodename are three
	 * separate node-name keys, each in its own style.
	 */
	public final static DFcgMessage DSI_InvCharsIn_NodeName                     = new DFcgMessage("DSI_InvCharsIn_NodeName");
	public final static DFcgMessage DSI_WildsAfter_InclExcl                     = new DFcgMessage("DSI_WildsAfter_InclExcl");
	/**
	 * The DSI_RC_ run from here to DSI_RC_AbortInvalidNodename is the largest single family. Most
	 * tails are one CamelCase word, but some use underscores, such as Reject_License_Max and
	 * Abort_No_DB_Space; each key keeps its field's form.
	 */
	public final static DFcgMessage DSI_RC_Successful                           = new DFcgMessage("DSI_RC_Successful");
	public final static DFcgMessage DSI_RC_AbortSystemError                     = new DFcgMessage("DSI_RC_AbortSystemError");
	public final static DFcgMessage DSI_RC_AbortNoMatch                         = new DFcgMessage("DSI_RC_AbortNoMatch");
	public final static DFcgMessage DSI_RC_AbortByClient                        = new DFcgMessage("DSI_RC_AbortByClient");
	public final static DFcgMessage DSI_RC_AbortActiveNotFound                  = new DFcgMessage("DSI_RC_AbortActiveNotFound");
	public final static DFcgMessage DSI_RC_AbortNoData                          = new DFcgMessage("DSI_RC_AbortNoData");
	public final static DFcgMessage DSI_RC_AbortNodeInUse                       = new DFcgMessage("DSI_RC_AbortNodeInUse");
	public final static DFcgMessage DSI_RC_AbortExpdateTooLow                   = new DFcgMessage("DSI_RC_AbortExpdateTooLow");
	public final static DFcgMessage DSI_RC_AbortDataOffline                     = new DFcgMessage("DSI_RC_AbortDataOffline");
	public final static DFcgMessage DSI_RC_AbortExcludedBySize                  = new DFcgMessage("DSI_RC_AbortExcludedBySize");
	/**
	 * DSI_RC_AbortNoStorSpaceSkip and the later DSI_RC_AbortNoStorSpaceStop differ only in the
	 * last word. DSI_RC_AbortWaitForSpace sits beside the Stop key; all three are separate
	 * objects.
	 */
	public final static DFcgMessage DSI_RC_AbortNoStorSpaceSkip                 = new DFcgMessage("DSI_RC_AbortNoStorSpaceSkip");
	/**
	 * Some tails stop part-way through a word as written, such as AbortMountNotPossibl,
	 * AbortSizeEstimateExc and RejectClosedRegistrat. Because key equals field name, a search must
	 * use that exact text.
	 */
	public final static DFcgMessage DSI_RC_AbortMountNotPossibl                 = new DFcgMessage("DSI_RC_AbortMountNotPossibl");
	public final static DFcgMessage DSI_RC_AbortSizeEstimateExc                 = new DFcgMessage("DSI_RC_AbortSizeEstimateExc");
	public final static DFcgMessage DSI_RC_AbortDataUnavailable                 = new DFcgMessage("DSI_RC_AbortDataUnavailable");
	public final static DFcgMessage DSI_RC_AbortRetry                           = new DFcgMessage("DSI_RC_AbortRetry");
	/**
	 * The DSI_RC_Reject keys here are interleaved with later ones such as Reject_License_Max,
	 * RejectServNoMemory and RejectIDInUse. DSI_RC_Reject_Inv_Client_Type and
	 * DSI_RC_Reject_UnicodeNotAllowed sit under the GUI windows heading.
	 */
	public final static DFcgMessage DSI_RC_RejectNoResources                    = new DFcgMessage("DSI_RC_RejectNoResources");
	public final static DFcgMessage DSI_RC_RejectVerifierExpired                = new DFcgMessage("DSI_RC_RejectVerifierExpired");
	public final static DFcgMessage DSI_RC_RejectDuplicateId                    = new DFcgMessage("DSI_RC_RejectDuplicateId");
	public final static DFcgMessage DSI_RC_RejectServerDisabled                 = new DFcgMessage("DSI_RC_RejectServerDisabled");
	public final static DFcgMessage DSI_RC_RejectClosedRegistrat                = new DFcgMessage("DSI_RC_RejectClosedRegistrat");
	public final static DFcgMessage DSI_RC_RejectClientDownlevel                = new DFcgMessage("DSI_RC_RejectClientDownlevel");
	public final static DFcgMessage DSI_RC_RejectServerDownlevel                = new DFcgMessage("DSI_RC_RejectServerDownlevel");
	public final static DFcgMessage DSI_RC_UserAbort                            = new DFcgMessage("DSI_RC_UserAbort");
	/**
	 * Memory-named keys appear in many families: DSI_RC_NoMemory, NoCompressMemory,
	 * RejectServNoMemory, AbortNoServMemory, the DSI_*_NoMem keys, SESS_Memory_Exhausted and
	 * API_Internal_Mem_Error. Nothing here relates one to another.
	 */
	public final static DFcgMessage DSI_RC_NoMemory                             = new DFcgMessage("DSI_RC_NoMemory");
	/**
	 * DSI_RC_FileNotFound and DSI_RC_PathNotFound differ by one word, as do DSI_RC_FileNameTooLong
	 * and DSI_RC_PathTooLong below. Each is a separate key.
	 */
	public final static DFcgMessage DSI_RC_FileNotFound                         = new DFcgMessage("DSI_RC_FileNotFound");
	public final static DFcgMessage DSI_RC_PathNotFound                         = new DFcgMessage("DSI_RC_PathNotFound");
	public final static DFcgMessage DSI_RC_AccessDenied                         = new DFcgMessage("DSI_RC_AccessDenied");
	public final static DFcgMessage DSI_RC_NoHandles                            = new DFcgMessage("DSI_RC_NoHandles");
	public final static DFcgMessage DSI_RC_FileExists                           = new DFcgMessage("DSI_RC_FileExists");
	public final static DFcgMessage DSI_RC_InvalidParm                          = new DFcgMessage("DSI_RC_InvalidParm");
	public final static DFcgMessage DSI_RC_InvalidHandle                        = new DFcgMessage("DSI_RC_InvalidHandle");
	public final static DFcgMessage DSI_RC_DiskFull                             = new DFcgMessage("DSI_RC_DiskFull");
	public final static DFcgMessage DSI_RC_ProtocolViolation                    = new DFcgMessage("DSI_RC_ProtocolViolation");
	public final static DFcgMessage DSI_RC_UnknownError                         = new DFcgMessage("DSI_RC_UnknownError");
	public final static DFcgMessage DSI_RC_UnexpectedError                      = new DFcgMessage("DSI_RC_UnexpectedError");
	public final static DFcgMessage DSI_RC_FileBeingExecuted                    = new DFcgMessage("DSI_RC_FileBeingExecuted");
	public final static DFcgMessage DSI_RC_DirNoSpace                           = new DFcgMessage("DSI_RC_DirNoSpace");
	public final static DFcgMessage DSI_RC_FileNameTooLong                      = new DFcgMessage("DSI_RC_FileNameTooLong");
	public final static DFcgMessage DSI_RC_FileSpaceLocked                      = new DFcgMessage("DSI_RC_FileSpaceLocked");
	public final static DFcgMessage DSI_RC_Finished                             = new DFcgMessage("DSI_RC_Finished");
	public final static DFcgMessage DSI_RC_UnknownFormat                        = new DFcgMessage("DSI_RC_UnknownFormat");
	public final static DFcgMessage DSI_RC_NoAuthorization                      = new DFcgMessage("DSI_RC_NoAuthorization");
	public final static DFcgMessage DSI_RC_FileSpaceNotFound                    = new DFcgMessage("DSI_RC_FileSpaceNotFound");
	public final static DFcgMessage DSI_RC_TxnAborted                           = new DFcgMessage("DSI_RC_TxnAborted");
	public final static DFcgMessage DSI_RC_SubdirAsFile                         = new DFcgMessage("DSI_RC_SubdirAsFile");
	public final static DFcgMessage DSI_RC_ProcessNoSpace                       = new DFcgMessage("DSI_RC_ProcessNoSpace");
	public final static DFcgMessage DSI_RC_PathTooLong                          = new DFcgMessage("DSI_RC_PathTooLong");
	public final static DFcgMessage DSI_RC_NotCompressed                        = new DFcgMessage("DSI_RC_NotCompressed");
	public final static DFcgMessage DSI_RC_TooManyBits                          = new DFcgMessage("DSI_RC_TooManyBits");
	public final static DFcgMessage DSI_RC_SystemError                          = new DFcgMessage("DSI_RC_SystemError");
	public final static DFcgMessage DSI_RC_NoServerResources                    = new DFcgMessage("DSI_RC_NoServerResources");
	/**
	 * DSI_RC_FSNotKnown, DSI_RC_FileSpaceNotFound and API_Filespace_Not_Found write FS, FileSpace
	 * and Filespace as shown. Each is its own key.
	 */
	public final static DFcgMessage DSI_RC_FSNotKnown                           = new DFcgMessage("DSI_RC_FSNotKnown");
	public final static DFcgMessage DSI_RC_WildcardDir                          = new DFcgMessage("DSI_RC_WildcardDir");
	public final static DFcgMessage DSI_RC_AuthFailure                          = new DFcgMessage("DSI_RC_AuthFailure");
	/**
	 * Continue, Overwrite, NoOverwrite, Retry and Skip are five one-word tails in a row.
	 * DSI_RC_Retry, DSI_RC_AbortRetry and CLI_Abort_Retry_Single_Txn are unrelated objects, since
	 * no key here is built from another.
	 */
	public final static DFcgMessage DSI_RC_Continue                             = new DFcgMessage("DSI_RC_Continue");
	public final static DFcgMessage DSI_RC_Overwrite                            = new DFcgMessage("DSI_RC_Overwrite");
	public final static DFcgMessage DSI_RC_NoOverwrite                          = new DFcgMessage("DSI_RC_NoOverwrite");
	public final static DFcgMessage DSI_RC_Retry                                = new DFcgMessage("DSI_RC_Retry");
	public final static DFcgMessage DSI_RC_Skip                                 = new DFcgMessage("DSI_RC_Skip");
	public final static DFcgMessage DSI_RC_AbortWaitForSpace                    = new DFcgMessage("DSI_RC_AbortWaitForSpace");
	public final static DFcgMessage DSI_RC_AbortNoStorSpaceStop                 = new DFcgMessage("DSI_RC_AbortNoStorSpaceStop");
	public final static DFcgMessage DSI_RC_Reject_License_Max                   = new DFcgMessage("DSI_RC_Reject_License_Max");
	public final static DFcgMessage DSI_RC_RejectServNoMemory                   = new DFcgMessage("DSI_RC_RejectServNoMemory");
	public final static DFcgMessage DSI_RC_UnknownFileDataType                  = new DFcgMessage("DSI_RC_UnknownFileDataType");
	public final static DFcgMessage DSI_RC_BufferOverflow                       = new DFcgMessage("DSI_RC_BufferOverflow");
	public final static DFcgMessage DSI_RC_ReadFailure                          = new DFcgMessage("DSI_RC_ReadFailure");
	public final static DFcgMessage DSI_RC_FileChanging                         = new DFcgMessage("DSI_RC_FileChanging");
	public final static DFcgMessage DSI_RC_NoCompressMemory                     = new DFcgMessage("DSI_RC_NoCompressMemory");
	public final static DFcgMessage DSI_RC_CompressGrew                         = new DFcgMessage("DSI_RC_CompressGrew");
	/**
	 * These four DSI_RC_ connection keys sit together. The DSJ_CONNECT_ keys above are a different
	 * family with capital tails.
	 */
	public final static DFcgMessage DSI_RC_ConnTimedout                         = new DFcgMessage("DSI_RC_ConnTimedout");
	public final static DFcgMessage DSI_RC_ConnRefused                          = new DFcgMessage("DSI_RC_ConnRefused");
	public final static DFcgMessage DSI_RC_BadHostName                          = new DFcgMessage("DSI_RC_BadHostName");
	public final static DFcgMessage DSI_RC_NetworkUnreachable                   = new DFcgMessage("DSI_RC_NetworkUnreachable");
	public final static DFcgMessage DSI_RC_SessTerminated                       = new DFcgMessage("DSI_RC_SessTerminated");
	public final static DFcgMessage DSI_RC_WriteFailure                         = new DFcgMessage("DSI_RC_WriteFailure");
	public final static DFcgMessage DSI_RC_OverFileSizeLimit                    = new DFcgMessage("DSI_RC_OverFileSizeLimit");
	public final static DFcgMessage DSI_RC_RejectIDInUse                        = new DFcgMessage("DSI_RC_RejectIDInUse");
	public final static DFcgMessage DSI_RC_FIOError                             = new DFcgMessage("DSI_RC_FIOError");
	public final static DFcgMessage DSI_RC_InvCommMethod                        = new DFcgMessage("DSI_RC_InvCommMethod");
	public final static DFcgMessage DSI_RC_WillAbort                            = new DFcgMessage("DSI_RC_WillAbort");
	/**
	 * FSWriteLocked, FSNotReady and FSIsBad use FS, while DSI_RC_FileSpaceLocked above uses
	 * FileSpace. Each key keeps its field's spelling.
	 */
	public final static DFcgMessage DSI_RC_FSWriteLocked                        = new DFcgMessage("DSI_RC_FSWriteLocked");
	public final static DFcgMessage DSI_RC_FSNotReady                           = new DFcgMessage("DSI_RC_FSNotReady");
	public final static DFcgMessage DSI_RC_FSIsBad                              = new DFcgMessage("DSI_RC_FSIsBad");
	/**
	 * The four log and DB space keys use underscores, unlike the CamelCase Abort keys around them.
	 * They pair Abort and Reject with Log and DB, giving four combinations.
	 */
	public final static DFcgMessage DSI_RC_Abort_No_Log_Space                   = new DFcgMessage("DSI_RC_Abort_No_Log_Space");
	public final static DFcgMessage DSI_RC_Abort_No_DB_Space                    = new DFcgMessage("DSI_RC_Abort_No_DB_Space");
	public final static DFcgMessage DSI_RC_Reject_No_Log_Space                  = new DFcgMessage("DSI_RC_Reject_No_Log_Space");
	public final static DFcgMessage DSI_RC_Reject_No_DB_Space                   = new DFcgMessage("DSI_RC_Reject_No_DB_Space");
	public final static DFcgMessage DSI_RC_AbortNoServMemory                    = new DFcgMessage("DSI_RC_AbortNoServMemory");
	public final static DFcgMessage DSI_RC_AbortFSNotDefined                    = new DFcgMessage("DSI_RC_AbortFSNotDefined");
	public final static DFcgMessage DSI_RC_AbortNodeAlreadyDef                  = new DFcgMessage("DSI_RC_AbortNodeAlreadyDef");
	public final static DFcgMessage DSI_RC_AbortNoDefaultDomain                 = new DFcgMessage("DSI_RC_AbortNoDefaultDomain");
	public final static DFcgMessage DSI_RC_AbortInvalidNodename                 = new DFcgMessage("DSI_RC_AbortInvalidNodename");
	/**
	 * DSI_Duplicate_Volname and DSI_DuplicateVolume under the GUI windows heading are distinct
	 * keys. So are DSI_Duplicate_Restore and API_Duplicate_Object.
	 */
	public final static DFcgMessage DSI_Duplicate_Volname                       = new DFcgMessage("DSI_Duplicate_Volname");
	/**
	 * The three DSI_MC_Fail keys differ in Exclude, BackCG and ArchCG. DSI_MC_Excluded_Implicit
	 * later is a fourth DSI_MC_ key of another shape.
	 */
	public final static DFcgMessage DSI_MC_FailExclude                          = new DFcgMessage("DSI_MC_FailExclude");
	public final static DFcgMessage DSI_MC_FailBackCG                           = new DFcgMessage("DSI_MC_FailBackCG");
	public final static DFcgMessage DSI_MC_FailArchCG                           = new DFcgMessage("DSI_MC_FailArchCG");
	/**
	 * The FsDel keys are split by DSI_File_Skipped_By_User. The capitalised DSI_FSDELETE_ keys and
	 * DSI_FilespaceDelete_InProgress are separate keys.
	 */
	public final static DFcgMessage DSI_FsDel_NoFileSys                         = new DFcgMessage("DSI_FsDel_NoFileSys");
	public final static DFcgMessage DSI_File_Skipped_By_User                    = new DFcgMessage("DSI_File_Skipped_By_User");
	public final static DFcgMessage DSI_FsDel_Cancelled                         = new DFcgMessage("DSI_FsDel_Cancelled");
	public final static DFcgMessage DSI_FsDel_Complete                          = new DFcgMessage("DSI_FsDel_Complete");
	public final static DFcgMessage DSI_FsDel_NoPermToDelFS                     = new DFcgMessage("DSI_FsDel_NoPermToDelFS");
	/**
	 * Archive delete is spelled ArDel here, ArchDel in DSI_ArchDel_NoPerm, and ARCHDEL near the
	 * end. A search for one spelling misses the others.
	 */
	public final static DFcgMessage DSI_ArDel_Stopped                           = new DFcgMessage("DSI_ArDel_Stopped");
	public final static DFcgMessage DSI_ArDel_Complete                          = new DFcgMessage("DSI_ArDel_Complete");
	public final static DFcgMessage DSI_ArchDel_NoPerm                          = new DFcgMessage("DSI_ArchDel_NoPerm");
	public final static DFcgMessage DSI_ArDel_Question                          = new DFcgMessage("DSI_ArDel_Question");
	public final static DFcgMessage DSI_FSDELETE_Question                       = new DFcgMessage("DSI_FSDELETE_Question");
	/**
	 * DSI_PWUpdated writes PW joined to the next word, while DSI_PW_Invalid separates it with an
	 * underscore.
	 */
	public final static DFcgMessage DSI_PWUpdated                               = new DFcgMessage("DSI_PWUpdated");
	public final static DFcgMessage DSI_PW_Invalid                              = new DFcgMessage("DSI_PW_Invalid");

	//----------------------------------------------------------------
	// GUI windows
	//----------------------------------------------------------------

	public final static DFcgMessage DSI_Restart_Not_Possible                    = new DFcgMessage("DSI_Restart_Not_Possible");
	public final static DFcgMessage DSI_No_Restart_Restores                     = new DFcgMessage("DSI_No_Restart_Restores");
	public final static DFcgMessage DSI_Archive_Conversion                      = new DFcgMessage("DSI_Archive_Conversion");
	/**
	 * DSI_ServerFree_Backup and DSI_ServerFree_Restore, declared later, extend this name in text
	 * only; each field creates its own object.
	 */
	public final static DFcgMessage DSI_ServerFree                              = new DFcgMessage("DSI_ServerFree");

	public final static DFcgMessage DSI_Duplicate_Restore                       = new DFcgMessage("DSI_Duplicate_Restore");
	public final static DFcgMessage DSI_Abort_Restore_In_Progress               = new DFcgMessage("DSI_Abort_Restore_In_Progress");
	/**
	 * These two Reject keys use the underscore style of the Reject_No_ keys, not the CamelCase of
	 * the main Reject keys.
	 */
	public final static DFcgMessage DSI_RC_Reject_Inv_Client_Type               = new DFcgMessage("DSI_RC_Reject_Inv_Client_Type");
	public final static DFcgMessage DSI_RC_Reject_UnicodeNotAllowed               = new DFcgMessage("DSI_RC_Reject_UnicodeNotAllowed");
	public final static DFcgMessage DSI_MC_Excluded_Implicit                       = new DFcgMessage("DSI_MC_Excluded_Implicit");
	/**
	 * DSI_TCA_No_Pswd_File combines the TCA segment of the COM_TCA_ keys with the Pswd of
	 * DSI_PswdChangeNotAllowed. By prefix it belongs to neither family.
	 */
	public final static DFcgMessage DSI_TCA_No_Pswd_File                       	  = new DFcgMessage("DSI_TCA_No_Pswd_File");
	public final static DFcgMessage DSI_Lose_Selection_Criteria                    = new DFcgMessage("DSI_Lose_Selection_Criteria");
	public final static DFcgMessage DSI_FilespaceDelete_InProgress              = new DFcgMessage("DSI_FilespaceDelete_InProgress");
	public final static DFcgMessage DSI_RC_LoopedSymLink                        = new DFcgMessage("DSI_RC_LoopedSymLink");
	public final static DFcgMessage DSI_RC_NotFileOwner                         = new DFcgMessage("DSI_RC_NotFileOwner");
	public final static DFcgMessage DSI_DuplicateVolume                         = new DFcgMessage("DSI_DuplicateVolume");
	public final static DFcgMessage DSI_DriveHasNoLabel                         = new DFcgMessage("DSI_DriveHasNoLabel");
	/**
	 * DSI_RegBack_Error_SaveKey and DSW_REGBACK_ERROR_DIRCREATE share RegBack and Error with
	 * different case and prefix. They are distinct strings.
	 */
	public final static DFcgMessage DSI_RegBack_Error_SaveKey                   = new DFcgMessage("DSI_RegBack_Error_SaveKey");
	public final static DFcgMessage DSI_RC_SocketFile                           = new DFcgMessage("DSI_RC_SocketFile");
	public final static DFcgMessage DSI_ServerFree_Backup                              = new DFcgMessage("DSI_ServerFree_Backup");
	public final static DFcgMessage DSI_ServerFree_Restore                             = new DFcgMessage("DSI_ServerFree_Restore");
	public final static DFcgMessage DSI_Restart_Rsm_Service_Failed                  = new DFcgMessage("DSI_Restart_Rsm_Service_Failed");
	public final static DFcgMessage DSI_Restoring_VMP_To_Non_Empty_Dir              = new DFcgMessage("DSI_Restoring_VMP_To_Non_Empty_Dir");
	public final static DFcgMessage DSI_RC_InvalidFileName               				   = new DFcgMessage("DSI_RC_InvalidFileName");
	/**
	 * The two DSI_ObjectSet_ keys write ObjectSet in mixed case, unlike
	 * DSC_RC_OBJECTSET_LOCAL_ACCESS_ERROR. DSI_RESTORE_ONE_OBJECT_TYPE beside them is capitals.
	 */
	public final static DFcgMessage DSI_ObjectSet_Unsupported_Selection          = new DFcgMessage("DSI_ObjectSet_Unsupported_Selection");
	public final static DFcgMessage DSI_ObjectSet_Multiple_Sets_Not_Supported		 = new DFcgMessage("DSI_ObjectSet_Multiple_Sets_Not_Supported");
	public final static DFcgMessage DSI_RESTORE_ONE_OBJECT_TYPE						       = new DFcgMessage("DSI_RESTORE_ONE_OBJECT_TYPE");
	public final static DFcgMessage DSI_RC_IllegalOperationOnObject	                = new DFcgMessage("DSI_RC_IllegalOperationOnObject");
	/**
	 * The SysObj keys form a grid. Ntds and CertSrv each have Backup_Offline and Restore_Online,
	 * and Sysvol has Backup_Failed and Restore_Failed, so a name built from component and
	 * operation is declared for only these six combinations.
	 */
	public final static DFcgMessage DSI_SysObj_Ntds_Backup_Offline                          = new DFcgMessage("DSI_SysObj_Ntds_Backup_Offline");
	public final static DFcgMessage DSI_SysObj_Ntds_Restore_Online                          = new DFcgMessage("DSI_SysObj_Ntds_Restore_Online");
	public final static DFcgMessage DSI_SysObj_CertSrv_Backup_Offline                          = new DFcgMessage("DSI_SysObj_CertSrv_Backup_Offline");
	public final static DFcgMessage DSI_SysObj_CertSrv_Restore_Online                          = new DFcgMessage("DSI_SysObj_CertSrv_Restore_Online");
	/**
	 * DSI_KeyPw_Incorrect and DSI_Pw_Incorrect differ only by the Key segment and are separate
	 * objects.
	 */
	public final static DFcgMessage DSI_KeyPw_Incorrect                          = new DFcgMessage("DSI_KeyPw_Incorrect");
	public final static DFcgMessage DSI_Invalid_Date                          = new DFcgMessage("DSI_Invalid_Date");
	public final static DFcgMessage DSI_SysObj_Sysvol_Backup_Failed             = new DFcgMessage("DSI_SysObj_Sysvol_Backup_Failed");
	public final static DFcgMessage DSI_SysObj_Sysvol_Restore_Failed             = new DFcgMessage("DSI_SysObj_Sysvol_Restore_Failed");
	public final static DFcgMessage DSI_Cluster_Service_Offline                            = new DFcgMessage("DSI_Cluster_Service_Offline");
	public final static DFcgMessage DSI_Abort_Fs_Rename_Error                            = new DFcgMessage("DSI_Abort_Fs_Rename_Error");
	public final static DFcgMessage DSI_UNSUPPORTED_FILE_TYPE                            = new DFcgMessage("DSI_UNSUPPORTED_FILE_TYPE");


	/**
	 * This first DSW_ group holds REGBACK, REGREST, DIRSEL, OBJINFO_ATTRIB and RESTOPTIONS keys.
	 * The DSW_MENU_, DSW_REG95BACK_ and the remaining DSW_REGBACK_ keys come later.
	 */
	public final static DFcgMessage DSW_REGBACK_ERROR_DIRCREATE         = new DFcgMessage("DSW_REGBACK_ERROR_DIRCREATE");
	public final static DFcgMessage DSW_REGREST_FAILED          	       = new DFcgMessage("DSW_REGREST_FAILED");
	public final static DFcgMessage DSW_DIRSEL_RESTDEST_TITLE         	= new DFcgMessage("DSW_DIRSEL_RESTDEST_TITLE");
	public final static DFcgMessage DSW_DIRSEL_RETRDEST_TITLE         	= new DFcgMessage("DSW_DIRSEL_RETRDEST_TITLE");
	/**
	 * DSW_OBJINFO_ATTRIB_ covers ARCHIVE, HIDDEN, READONLY and SYSTEM. COMPRESSED and ENCRYPTED
	 * sit under DSJ_OBJINFO_ATTRIB_, so the attribute keys span two prefixes.
	 */
	public final static DFcgMessage DSW_OBJINFO_ATTRIB_ARCHIVE          = new DFcgMessage("DSW_OBJINFO_ATTRIB_ARCHIVE");
	public final static DFcgMessage DSW_OBJINFO_ATTRIB_HIDDEN           = new DFcgMessage("DSW_OBJINFO_ATTRIB_HIDDEN");
	public final static DFcgMessage DSW_OBJINFO_ATTRIB_READONLY         = new DFcgMessage("DSW_OBJINFO_ATTRIB_READONLY");
	public final static DFcgMessage DSW_OBJINFO_ATTRIB_SYSTEM           = new DFcgMessage("DSW_OBJINFO_ATTRIB_SYSTEM");
	/**
	 * DSW_RESTOPTIONS_NTSECURITY_CHECK and the later DSJ_RESTOPTIONS_NTSECURITY_CHECK differ only
	 * in prefix. DSJ_BACKOPTIONS_NTSECURITY_CHECK is the only BACKOPTIONS form; each is its own
	 * key.
	 */
	public final static DFcgMessage DSW_RESTOPTIONS_NTSECURITY_CHECK    = new DFcgMessage("DSW_RESTOPTIONS_NTSECURITY_CHECK");


	/**
	 * DSSM_ALREADY_RECALLED is capitals and DSSM_FS_InInactive mixed case; they share only the
	 * prefix. CLI_SM_Already_Recalled earlier is a separate key.
	 */
	public final static DFcgMessage DSSM_ALREADY_RECALLED			 				= new DFcgMessage("DSSM_ALREADY_RECALLED");

	public final static DFcgMessage DSSM_FS_InInactive								= new DFcgMessage("DSSM_FS_InInactive");
	/**
	 * CLI_Default_Archive_Description and the later DSI_ARCHIVE_DESCRIPTION share words under
	 * different prefixes and case.
	 */
	public final static DFcgMessage CLI_Default_Archive_Description					= new DFcgMessage("CLI_Default_Archive_Description");
	/**
	 * The month keys run January to August here and resume with September to December a few
	 * entries below, after the COMMON_ and CLI_ keys. A caller that needs all twelve must name
	 * fields from both places; nothing here ties them to month numbers.
	 */
	public final static DFcgMessage DSC_MONTH_JANUARY 								= new DFcgMessage("DSC_MONTH_JANUARY");
	public final static DFcgMessage DSC_MONTH_FEBRUARY								= new DFcgMessage("DSC_MONTH_FEBRUARY");
	public final static DFcgMessage DSC_MONTH_MARCH								= new DFcgMessage("DSC_MONTH_MARCH");
	public final static DFcgMessage DSC_MONTH_APRIL								= new DFcgMessage("DSC_MONTH_APRIL");
	public final static DFcgMessage DSC_MONTH_MAY								= new DFcgMessage("DSC_MONTH_MAY");
	public final static DFcgMessage DSC_MONTH_JUNE								= new DFcgMessage("DSC_MONTH_JUNE");
	public final static DFcgMessage DSC_MONTH_JULY								= new DFcgMessage("DSC_MONTH_JULY");
	public final static DFcgMessage DSC_MONTH_AUGUST								= new DFcgMessage("DSC_MONTH_AUGUST");

	/**
	 * COMMON_FilesystemNoLabel and COMMON_FilesystemNotAvailable differ only in the last word. The
	 * uneven indentation of these lines has no effect.
	 */
	public final static DFcgMessage COMMON_FilesystemNoLabel								= new DFcgMessage("COMMON_FilesystemNoLabel");

		public final static DFcgMessage COMMON_FilesystemNotAvailable								= new DFcgMessage("COMMON_FilesystemNotAvailable");
		public final static DFcgMessage COMMON_SubstDrive								= new DFcgMessage("COMMON_SubstDrive");

	public final static DFcgMessage CLI_No_File_Spaces_Found		= new DFcgMessage("CLI_No_File_Spaces_Found");

	/**
	 * CLI_Rest_Image_Confirm and CLI_Rest_Image_Larger near the end share the Rest_Image segment.
	 * GUI_Rest_Nas_Confirm pairs Rest with Nas instead.
	 */
	public final static DFcgMessage CLI_Rest_Image_Confirm				  = new DFcgMessage("CLI_Rest_Image_Confirm");
	/**
	 * These four complete the month set begun with DSC_MONTH_JANUARY. All twelve share the
	 * DSC_MONTH_ prefix and capitalised month names.
	 */
	public final static DFcgMessage DSC_MONTH_SEPTEMBER					= new DFcgMessage("DSC_MONTH_SEPTEMBER");
	public final static DFcgMessage DSC_MONTH_OCTOBER						= new DFcgMessage("DSC_MONTH_OCTOBER");
	public final static DFcgMessage DSC_MONTH_NOVEMBER						= new DFcgMessage("DSC_MONTH_NOVEMBER");
	public final static DFcgMessage DSC_MONTH_DECEMBER						= new DFcgMessage("DSC_MONTH_DECEMBER");
	/**
	 * CLI_CONN_YES and CLI_CONN_NO are one pair. DSI_GENERIC_YES and DSI_GENERIC_NO are a separate
	 * pair, and the FSRENAME keys have their own yes and no entries.
	 */
	public final static DFcgMessage CLI_CONN_YES						= new DFcgMessage("CLI_CONN_YES");
	public final static DFcgMessage CLI_CONN_NO						= new DFcgMessage("CLI_CONN_NO");


	/**
	 * The DSW_MENU_ names encode a menu path in their segments, such as FILE and then
	 * FILE_CONNECTION_INFO. That nesting exists only in the text; every field is a flat,
	 * independent object with no link to its parent key.
	 */
	public final static DFcgMessage DSW_MENU_FILE                              = new DFcgMessage("DSW_MENU_FILE");
	public final static DFcgMessage DSW_MENU_FILE_CONNECTION_INFO              = new DFcgMessage("DSW_MENU_FILE_CONNECTION_INFO");
	public final static DFcgMessage DSW_MENU_EDIT                              = new DFcgMessage("DSW_MENU_EDIT");
	public final static DFcgMessage DSW_MENU_EDIT_SELECT                       = new DFcgMessage("DSW_MENU_EDIT_SELECT");
	public final static DFcgMessage DSW_MENU_EDIT_DESELECT                     = new DFcgMessage("DSW_MENU_EDIT_DESELECT");
	public final static DFcgMessage DSW_MENU_EDIT_BSLOC                        = new DFcgMessage("DSW_MENU_EDIT_BSLOC");
	/**
	 * DSW_MENU_ADSM_BACKUP_DOMAIN_IMAGE is declared after the HELP keys, apart from its ADSM
	 * siblings. Field order and the menu path in the names are independent.
	 */
	public final static DFcgMessage DSW_MENU_ADSM                              = new DFcgMessage("DSW_MENU_ADSM");
	public final static DFcgMessage DSW_MENU_ADSM_BACKUP                       = new DFcgMessage("DSW_MENU_ADSM_BACKUP");
	public final static DFcgMessage DSW_MENU_ADSM_RESTORE                      = new DFcgMessage("DSW_MENU_ADSM_RESTORE");
	public final static DFcgMessage DSW_MENU_ADSM_RESTART_RESTORE              = new DFcgMessage("DSW_MENU_ADSM_RESTART_RESTORE");
	public final static DFcgMessage DSW_MENU_ADSM_ARCHIVE                      = new DFcgMessage("DSW_MENU_ADSM_ARCHIVE");
	public final static DFcgMessage DSW_MENU_ADSM_RETRIEVE                     = new DFcgMessage("DSW_MENU_ADSM_RETRIEVE");
	public final static DFcgMessage DSW_MENU_ADSM_BACKUP_DOMAIN                = new DFcgMessage("DSW_MENU_ADSM_BACKUP_DOMAIN");
	/**
	 * DSW_MENU_UTILITIES spells the word out, while its children use UTILS. A child key is
	 * therefore not the parent key with a suffix added.
	 */
	public final static DFcgMessage DSW_MENU_UTILITIES                         = new DFcgMessage("DSW_MENU_UTILITIES");
	public final static DFcgMessage DSW_MENU_UTILS_CHANGE_PASSWORD             = new DFcgMessage("DSW_MENU_UTILS_CHANGE_PASSWORD");
	public final static DFcgMessage DSW_MENU_UTILS_DELETE_ARCHIVE              = new DFcgMessage("DSW_MENU_UTILS_DELETE_ARCHIVE");
	public final static DFcgMessage DSW_MENU_UTILS_DELETE_DATA                 = new DFcgMessage("DSW_MENU_UTILS_DELETE_DATA");
	/**
	 * The two display keys have DSJ_ counterparts later, DSJ_VIEW_DISPLAYACTIVEINACTIVEFILES and
	 * DSJ_VIEW_DISPLAYACTIVEFILESONLY, which drop MENU and run the words together. The pairs are
	 * separate keys.
	 */
	public final static DFcgMessage DSW_MENU_VIEW                              = new DFcgMessage("DSW_MENU_VIEW");
	public final static DFcgMessage DSW_MENU_VIEW_DISPLAY_ACTIVEINACTIVE_FILES = new DFcgMessage("DSW_MENU_VIEW_DISPLAY_ACTIVEINACTIVE_FILES");
	public final static DFcgMessage DSW_MENU_VIEW_DISPLAY_ACTIVEFILESONLY      = new DFcgMessage("DSW_MENU_VIEW_DISPLAY_ACTIVEFILESONLY");
	public final static DFcgMessage DSW_MENU_VIEW_FILE_DETAILS                 = new DFcgMessage("DSW_MENU_VIEW_FILE_DETAILS");
	public final static DFcgMessage DSW_MENU_VIEW_EXPAND                       = new DFcgMessage("DSW_MENU_VIEW_EXPAND");
	public final static DFcgMessage DSW_MENU_VIEW_EXPAND_ENTIRE                = new DFcgMessage("DSW_MENU_VIEW_EXPAND_ENTIRE");
	public final static DFcgMessage DSW_MENU_VIEW_COLLAPSE                     = new DFcgMessage("DSW_MENU_VIEW_COLLAPSE");
	public final static DFcgMessage DSW_MENU_VIEW_COLLAPSE_ENTIRE              = new DFcgMessage("DSW_MENU_VIEW_COLLAPSE_ENTIRE");
	public final static DFcgMessage DSW_MENU_HELP                              = new DFcgMessage("DSW_MENU_HELP");
	public final static DFcgMessage DSW_MENU_HELP_TOPICS                       = new DFcgMessage("DSW_MENU_HELP_TOPICS");
	public final static DFcgMessage DSW_MENU_HELP_GET_STARTED                  = new DFcgMessage("DSW_MENU_HELP_GET_STARTED");
	public final static DFcgMessage DSW_MENU_ABOUT_ADSM                        = new DFcgMessage("DSW_MENU_ABOUT_ADSM");
	public final static DFcgMessage DSW_MENU_ADSM_BACKUP_DOMAIN_IMAGE          = new DFcgMessage("DSW_MENU_ADSM_BACKUP_DOMAIN_IMAGE");




	/**
	 * DSJ_LANGUAGE_ID is built exactly like the message keys. This interface makes no type
	 * distinction between it and any other handle.
	 */
	public final static DFcgMessage DSJ_LANGUAGE_ID = new DFcgMessage("DSJ_LANGUAGE_ID");


	/**
	 * DSJ_HELPBASE is likewise a plain DFcgMessage whose key is its own name.
	 */
	public final static DFcgMessage DSJ_HELPBASE                       = new DFcgMessage("DSJ_HELPBASE");

	/**
	 * Five DSO_OBJINFO_ keys follow these two DSJ_ attribute keys; DSO_ appears nowhere else.
	 * DSO_OBJINFO_LAST_ACCESS and LAST_CHANGED differ from DSI_OBJINFO_ACCESS_TIME and CHANGE_TIME
	 * later.
	 */
	public final static DFcgMessage DSJ_OBJINFO_ATTRIB_COMPRESSED          = new DFcgMessage("DSJ_OBJINFO_ATTRIB_COMPRESSED");
	public final static DFcgMessage DSJ_OBJINFO_ATTRIB_ENCRYPTED          = new DFcgMessage("DSJ_OBJINFO_ATTRIB_ENCRYPTED");
	public final static DFcgMessage DSO_OBJINFO_EASIZE         = new DFcgMessage("DSO_OBJINFO_EASIZE");
	public final static DFcgMessage DSO_OBJINFO_ACLSIZE        = new DFcgMessage("DSO_OBJINFO_ACLSIZE");
	public final static DFcgMessage DSO_OBJINFO_LAST_ACCESS          = new DFcgMessage("DSO_OBJINFO_LAST_ACCESS");
	public final static DFcgMessage DSO_OBJINFO_LAST_CHANGED          = new DFcgMessage("DSO_OBJINFO_LAST_CHANGED");
	public final static DFcgMessage DSO_OBJINFO_ALLOC_SIZE          = new DFcgMessage("DSO_OBJINFO_ALLOC_SIZE");

	/**
	 * DSJ_REGISTRY_MACHINE_HIVE and DSJ_REGISTRY_USERS_HIVE differ only in the middle word.
	 */
	public final static DFcgMessage DSJ_REGISTRY_MACHINE_HIVE          = new DFcgMessage("DSJ_REGISTRY_MACHINE_HIVE");
	public final static DFcgMessage DSJ_REGISTRY_USERS_HIVE          = new DFcgMessage("DSJ_REGISTRY_USERS_HIVE");



	/**
	 * The title and menu keys open the applet preference set. Its other members, from NOTE to
	 * TRACE_NOTE, come after the connection keys.
	 */
	public final static DFcgMessage DSJ_APPLET_PREF_TITLE = new DFcgMessage("DSJ_APPLET_PREF_TITLE");
	public final static DFcgMessage DSJ_MENU_EDIT_APPLET_PREF = new DFcgMessage("DSJ_MENU_EDIT_APPLET_PREF");



	/**
	 * The four HUB button keys are matched by four _BUTTON_TEXT keys. HEADER and TEXT keys exist
	 * only for BACKUP and ARCHIVE, so picking a header by operation finds one for those two alone.
	 */
	public final static DFcgMessage DSJ_HUB_BACKUP_BUTTON            = new DFcgMessage("DSJ_HUB_BACKUP_BUTTON");
	public final static DFcgMessage DSJ_HUB_ARCHIVE_BUTTON              = new DFcgMessage("DSJ_HUB_ARCHIVE_BUTTON");
	public final static DFcgMessage DSJ_HUB_RESTORE_BUTTON             = new DFcgMessage("DSJ_HUB_RESTORE_BUTTON");
	public final static DFcgMessage DSJ_HUB_RETRIEVE_BUTTON            = new DFcgMessage("DSJ_HUB_RETRIEVE_BUTTON");

	/**
	 * DSJ_HUB_WELCOME is the only HUB key without an operation name. DSI_HUB_TITEL later is a HUB
	 * key under DSI_.
	 */
	public final static DFcgMessage DSJ_HUB_WELCOME       = new DFcgMessage("DSJ_HUB_WELCOME");
	public final static DFcgMessage DSJ_HUB_BACKUP_HEADER     = new DFcgMessage("DSJ_HUB_BACKUP_HEADER");
	public final static DFcgMessage DSJ_HUB_BACKUP_TEXT       = new DFcgMessage("DSJ_HUB_BACKUP_TEXT");
	public final static DFcgMessage DSJ_HUB_ARCHIVE_HEADER      = new DFcgMessage("DSJ_HUB_ARCHIVE_HEADER");
	public final static DFcgMessage DSJ_HUB_ARCHIVE_TEXT      = new DFcgMessage("DSJ_HUB_ARCHIVE_TEXT");
	public final static DFcgMessage DSJ_HUB_BACKUP_BUTTON_TEXT    = new DFcgMessage("DSJ_HUB_BACKUP_BUTTON_TEXT");
	public final static DFcgMessage DSJ_HUB_RESTORE_BUTTON_TEXT     = new DFcgMessage("DSJ_HUB_RESTORE_BUTTON_TEXT");
	public final static DFcgMessage DSJ_HUB_ARCHIVE_BUTTON_TEXT     = new DFcgMessage("DSJ_HUB_ARCHIVE_BUTTON_TEXT");
	public final static DFcgMessage DSJ_HUB_RETRIEVE_BUTTON_TEXT    = new DFcgMessage("DSJ_HUB_RETRIEVE_BUTTON_TEXT");


	public final static DFcgMessage DSJ_BACKOPTIONS_NTSECURITY_CHECK         = new DFcgMessage("DSJ_BACKOPTIONS_NTSECURITY_CHECK");
	public final static DFcgMessage DSJ_RESTOPTIONS_NTSECURITY_CHECK         = new DFcgMessage("DSJ_RESTOPTIONS_NTSECURITY_CHECK");

	/**
	 * The ARCHDESCR set spans prefixes: OK here is DSJ_, while TITLE and CANCEL later are DSI_.
	 */
	public final static DFcgMessage DSJ_ARCHDESCR_OK               = new DFcgMessage("DSJ_ARCHDESCR_OK");

	/**
	 * DSJ_CHGPASS_USERID is the only CHGPASS key under DSJ_. The change-password OK, CANCEL, TITEL
	 * and field keys use DSI_CHGPASS_.
	 */
	public final static DFcgMessage DSJ_CHGPASS_USERID             = new DFcgMessage("DSJ_CHGPASS_USERID");




	/**
	 * DSJ_LOGIN_USERID and DSJ_PASSWORD_USERID match the later DSI_LOGIN_ and DSI_PASSWORD_ keys
	 * by segment, not by prefix.
	 */
	public final static DFcgMessage DSJ_LOGIN_USERID = new DFcgMessage("DSJ_LOGIN_USERID");
	public final static DFcgMessage DSJ_PASSWORD_USERID = new DFcgMessage("DSJ_PASSWORD_USERID");


	/**
	 * The DSJ_CONN_CLIENT_ keys and DSJ_CONN_AUTHORITY_LEVEL are separate from the
	 * DSI_CONN_SERVER_ keys later. The client and server sets have different members and prefixes.
	 */
	public final static DFcgMessage DSJ_CONNECTION_TITLE = new DFcgMessage("DSJ_CONNECTION_TITLE");
	public final static DFcgMessage DSJ_CONN_CLIENT_USER_ID           = new DFcgMessage("DSJ_CONN_CLIENT_USER_ID");

	public final static DFcgMessage DSJ_CONN_CLIENT_IP_ADDR         = new DFcgMessage("DSJ_CONN_CLIENT_IP_ADDR");

	public final static DFcgMessage DSJ_CONN_CLIENT_NODE_NAME          = new DFcgMessage("DSJ_CONN_CLIENT_NODE_NAME");

	public final static DFcgMessage DSJ_CONN_CLIENT_TYPE       = new DFcgMessage("DSJ_CONN_CLIENT_TYPE");

	public final static DFcgMessage DSJ_CONN_CLIENT_VERSION       = new DFcgMessage("DSJ_CONN_CLIENT_VERSION");

	public final static DFcgMessage DSJ_CONN_AUTHORITY_LEVEL     = new DFcgMessage("DSJ_CONN_AUTHORITY_LEVEL");

	/**
	 * SYSTEM, POLICY, OWNER, ACCESS and NONE are five separate objects. No order or rank among
	 * them is expressed in code here.
	 */
	public final static DFcgMessage DSJ_CONN_AUTH_SYSTEM  = new DFcgMessage("DSJ_CONN_AUTH_SYSTEM");

	public final static DFcgMessage DSJ_CONN_AUTH_POLICY  = new DFcgMessage("DSJ_CONN_AUTH_POLICY");

	public final static DFcgMessage DSJ_CONN_AUTH_OWNER  = new DFcgMessage("DSJ_CONN_AUTH_OWNER");

	public final static DFcgMessage DSJ_CONN_AUTH_ACCESS  = new DFcgMessage("DSJ_CONN_AUTH_ACCESS");

	public final static DFcgMessage DSJ_CONN_AUTH_NONE  = new DFcgMessage("DSJ_CONN_AUTH_NONE");



	/**
	 * The applet preference set continues here. DSJ_APPLET_PREF_NOTE and
	 * DSJ_APPLET_PREF_TRACE_NOTE differ by the TRACE segment.
	 */
	public final static DFcgMessage DSJ_APPLET_PREF_NOTE = new DFcgMessage("DSJ_APPLET_PREF_NOTE");
	public final static DFcgMessage DSJ_APPLET_PREF_TRACEFLAGS = new DFcgMessage("DSJ_APPLET_PREF_TRACEFLAGS");
	public final static DFcgMessage DSJ_APPLET_PREF_ENABLE_TRACEFLAGS = new DFcgMessage("DSJ_APPLET_PREF_ENABLE_TRACEFLAGS");
	public final static DFcgMessage DSJ_APPLET_PREF_ENTER_TRACEFLAGS   = new DFcgMessage("DSJ_APPLET_PREF_ENTER_TRACEFLAGS");
	public final static DFcgMessage DSJ_APPLET_PREF_OK_BUTTON = new DFcgMessage("DSJ_APPLET_PREF_OK_BUTTON");
	public final static DFcgMessage DSJ_APPLET_PREF_CANCEL_BUTTON = new DFcgMessage("DSJ_APPLET_PREF_CANCEL_BUTTON");

	public final static DFcgMessage DSJ_APPLET_PREF_TRACE_NOTE= new DFcgMessage("DSJ_APPLET_PREF_TRACE_NOTE");




	/**
	 * DSJ_EDIT_SELECT and DSJ_EDIT_DESELECT repeat, without MENU, the segments of
	 * DSW_MENU_EDIT_SELECT and DESELECT. They are distinct strings.
	 */
	public final static DFcgMessage DSJ_EDIT_SELECT                        = new DFcgMessage("DSJ_EDIT_SELECT");
	public final static DFcgMessage DSJ_EDIT_DESELECT                      = new DFcgMessage("DSJ_EDIT_DESELECT");
	public final static DFcgMessage DSJ_VIEW_DISPLAYACTIVEINACTIVEFILES    = new DFcgMessage("DSJ_VIEW_DISPLAYACTIVEINACTIVEFILES");
	public final static DFcgMessage DSJ_VIEW_DISPLAYACTIVEFILESONLY        = new DFcgMessage("DSJ_VIEW_DISPLAYACTIVEFILESONLY");
	public final static DFcgMessage DSJ_VIEW_FILEDETAILS                   = new DFcgMessage("DSJ_VIEW_FILEDETAILS");
	/**
	 * The ten NAMESPACE_ keys run from DOS to SCHEMA. DSJ_OBJINFO_NAMESPACE, declared after them,
	 * is a separate key whose text is a prefix of each of theirs.
	 */
	public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_DOS= new DFcgMessage("DSJ_OBJINFO_NAMESPACE_DOS");
	public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_MAC= new DFcgMessage("DSJ_OBJINFO_NAMESPACE_MAC");
	public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_NFS= new DFcgMessage("DSJ_OBJINFO_NAMESPACE_NFS");
	public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_FTAM= new DFcgMessage("DSJ_OBJINFO_NAMESPACE_FTAM");
	public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_LONG= new DFcgMessage("DSJ_OBJINFO_NAMESPACE_LONG");
	public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_BINDERY= new DFcgMessage("DSJ_OBJINFO_NAMESPACE_BINDERY");
	public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_ROOT= new DFcgMessage("DSJ_OBJINFO_NAMESPACE_ROOT");
	public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_NDS= new DFcgMessage("DSJ_OBJINFO_NAMESPACE_NDS");
	public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_SSINFO= new DFcgMessage("DSJ_OBJINFO_NAMESPACE_SSINFO");
	public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_SCHEMA= new DFcgMessage("DSJ_OBJINFO_NAMESPACE_SCHEMA");
	/**
	 * DSJ_OBJINFO_KIND_NODE sits inside the namespace run but uses KIND; DSI_OBJINFO_KIND shares
	 * that segment under DSI_.
	 */
	public final static DFcgMessage DSJ_OBJINFO_KIND_NODE= new DFcgMessage("DSJ_OBJINFO_KIND_NODE");
	public final static DFcgMessage DSJ_OBJINFO_NAMESPACE = new DFcgMessage("DSJ_OBJINFO_NAMESPACE");	
	public final static DFcgMessage DSJ_OBJINFO_SHORT_NAME = new DFcgMessage("DSJ_OBJINFO_SHORT_NAME");		


	/**
	 * DSJ_ARCOPT_SYMLINKS is the only ARCOPT key under DSJ_; the other archive option keys use
	 * DSI_ARCOPT_.
	 */
	public final static DFcgMessage DSJ_ARCOPT_SYMLINKS                         = new DFcgMessage("DSJ_ARCOPT_SYMLINKS");	
	
	/**
	 * DSJ_MENU_VIEW_TASK_LIST, DSI_TASK_LIST and GUI_SHOW_IN_TASK_WINDOW share the task wording
	 * under three prefixes. Each is a distinct key.
	 */
	public final static DFcgMessage DSJ_MENU_VIEW_TASK_LIST = new DFcgMessage("DSJ_MENU_VIEW_TASK_LIST");
	
	/**
	 * WMIDB gets a CONN_FS_ and an OBJINFO_TYPE_ key with the same tail, the pattern many later
	 * CONN_FS_ keys follow.
	 */
	public final static DFcgMessage DSI_OBJINFO_TYPE_WMIDB 											= new DFcgMessage("DSI_OBJINFO_TYPE_WMIDB");
	public final static DFcgMessage DSI_CONN_FS_WMIDB 													= new DFcgMessage("DSI_CONN_FS_WMIDB");
	
	/**
	 * dsmEvent_Message_Too_Long is the only key starting with a lower-case letter, and its string
	 * keeps that case. Its Too_Long tail matches the API_ _Too_Long keys in name only.
	 */
	public final static DFcgMessage dsmEvent_Message_Too_Long                   = new DFcgMessage("dsmEvent_Message_Too_Long");
	/**
	 * The BackChoice_ keys are spread out. Four are here, ImageIncr a few entries on,
	 * ImageSnapshot among the restore keys, NoJournalIncr near the end, and NasFull and NasDiff at
	 * the very end.
	 */
	public final static DFcgMessage DSI_BackChoice_Incr                         = new DFcgMessage("DSI_BackChoice_Incr");
	public final static DFcgMessage DSI_BackChoice_PartIncr                     = new DFcgMessage("DSI_BackChoice_PartIncr");
	public final static DFcgMessage DSI_BackChoice_Selective                    = new DFcgMessage("DSI_BackChoice_Selective");
	/**
	 * DSI_ACTIVITY, DSI_ACTIVITIES_SELECTED, DSI_NO_ACTIVITIES, DSI_TSM_ACTIVITIES and
	 * DSI_MONITOR_TSM_ACTIVITIES are five separate keys.
	 */
	public final static DFcgMessage DSI_ACTIVITY                                = new DFcgMessage("DSI_ACTIVITY");
	public final static DFcgMessage DSI_ArchiveMCMenuItem							  = new DFcgMessage("DSI_ArchiveMCMenuItem");
	public final static DFcgMessage DSI_BackChoice_Image                    = new DFcgMessage("DSI_BackChoice_Image");
	/**
	 * DSI_ARCHIVE_ARCHIVE repeats its segment, as do BACKUP_BACKUP, RESTORE_RESTORE,
	 * RETRIEVE_RETRIEVE and others. The doubled form is simply the key text, and TITEL is spelled
	 * as written.
	 */
	public final static DFcgMessage DSI_ARCHIVE_ARCHIVE										= new DFcgMessage("DSI_ARCHIVE_ARCHIVE");
	public final static DFcgMessage DSI_CLASS																= new DFcgMessage("DSI_CLASS");
	public final static DFcgMessage DSI_ARCHIVE_DESCRIPTION								= new DFcgMessage("DSI_ARCHIVE_DESCRIPTION");
	public final static DFcgMessage DSI_ARCHIVE_TITEL																= new DFcgMessage("DSI_ARCHIVE_TITEL");
	public final static DFcgMessage DSI_NODE_NAME				= new DFcgMessage("DSI_NODE_NAME");
	/**
	 * BYTES, KB, MB and GB appear in increasing unit order. The constants carry no numeric factor;
	 * each is only a key.
	 */
	public final static DFcgMessage DSI_FILESIZE_BYTES   				= new DFcgMessage("DSI_FILESIZE_BYTES");
	public final static DFcgMessage DSI_FILESIZE_KB											= new DFcgMessage("DSI_FILESIZE_KB");
	public final static DFcgMessage DSI_FILESIZE_MB											= new DFcgMessage("DSI_FILESIZE_MB");
	public final static DFcgMessage DSI_FILESIZE_GB											= new DFcgMessage("DSI_FILESIZE_GB");
	/**
	 * DSI_ButtonStop puts Button first in mixed case. The OPTIONS, DISMISS, REPORT, EXPAND,
	 * COLLAPSE and HELP keys put BUTTON last in capitals.
	 */
	public final static DFcgMessage DSI_ButtonStop                      = new DFcgMessage("DSI_ButtonStop");
	public final static DFcgMessage DSI_ADMIN_ID											= new DFcgMessage("DSI_ADMIN_ID");
	public final static DFcgMessage DSI_DATE_STARTED				= new DFcgMessage("DSI_DATE_STARTED");
	public final static DFcgMessage DSI_BackChoice_ImageIncr				= new DFcgMessage("DSI_BackChoice_ImageIncr");

	/**
	 * The RESTART_ set has both TITLE and WINDOW_TITLE, plus two COLHDR keys.
	 * DSI_Restart_Not_Possible, DSI_Restart_Rsm_Service_Failed and DSI_RESTART_RSM_Question are
	 * outside this set.
	 */
	public final static DFcgMessage DSI_RESTART_TITLE 											  = new DFcgMessage("DSI_RESTART_TITLE");
	public final static DFcgMessage DSI_RESTART_EXPLAIN 										= new DFcgMessage("DSI_RESTART_EXPLAIN");
	public final static DFcgMessage DSI_RESTART_CANCEL 										    = new DFcgMessage("DSI_RESTART_CANCEL");
	public final static DFcgMessage DSI_RESTART_RESTART   									  = new DFcgMessage("DSI_RESTART_RESTART");
	public final static DFcgMessage DSI_RESTART_WINDOW_TITLE                    = new DFcgMessage("DSI_RESTART_WINDOW_TITLE");
	public final static DFcgMessage DSI_RESTART_DELETE                          = new DFcgMessage("DSI_RESTART_DELETE");
	public final static DFcgMessage DSI_RESTART_COLHDR_SOURCE									= new DFcgMessage("DSI_RESTART_COLHDR_SOURCE");
	public final static DFcgMessage DSI_RESTART_COLHDR_STARTDATE							  = new DFcgMessage("DSI_RESTART_COLHDR_STARTDATE");

	/**
	 * Changing CONN_FS_ to OBJINFO_TYPE_ gives a declared key for REGISTRY, EVENTLOG,
	 * PORTABLEMEDIA, SYSTEMOBJECT, ACTIVEDIR, RSM and CLUSTERDB. It does not for IMAGE, RAW or
	 * FILELEVEL.
	 */
	public final static DFcgMessage DSI_CONN_FS_REGISTRY     = new DFcgMessage("DSI_CONN_FS_REGISTRY");
	public final static DFcgMessage DSI_CONN_FS_EVENTLOG     = new DFcgMessage("DSI_CONN_FS_EVENTLOG");
	public final static DFcgMessage DSI_CONN_FS_IMAGE        = new DFcgMessage("DSI_CONN_FS_IMAGE");

	public final static DFcgMessage DSI_CONN_FS_PORTABLEMEDIA= new DFcgMessage("DSI_CONN_FS_PORTABLEMEDIA");
	public final static DFcgMessage DSI_CONN_FS_SYSTEMOBJECT= new DFcgMessage("DSI_CONN_FS_SYSTEMOBJECT");
	public final static DFcgMessage DSI_CONN_FS_ACTIVEDIR= new DFcgMessage("DSI_CONN_FS_ACTIVEDIR");
	public final static DFcgMessage DSI_CONN_FS_RSM= new DFcgMessage("DSI_CONN_FS_RSM");
	public final static DFcgMessage DSI_CONN_FS_CLUSTERDB= new DFcgMessage("DSI_CONN_FS_CLUSTERDB");
	public final static DFcgMessage DSI_CONN_FS_RAW					= new DFcgMessage("DSI_CONN_FS_RAW");
	public final static DFcgMessage DSI_CONN_FS_FILELEVEL		 = new DFcgMessage("DSI_CONN_FS_FILELEVEL");





	/**
	 * DSI_OBJINFO_TYPE_VOLUME_RAW has VOLUME before RAW, so it is not DSI_CONN_FS_RAW with its
	 * segment swapped. VOLUME, VOLUME_LOCAL and VOLUME_NAS are the other VOLUME kinds.
	 */
	public final static DFcgMessage DSI_OBJINFO_TYPE_VOLUME_RAW  = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME_RAW");
	public final static DFcgMessage DSI_OBJINFO_TYPE_REGISTRY    = new DFcgMessage("DSI_OBJINFO_TYPE_REGISTRY");
	public final static DFcgMessage DSI_OBJINFO_TYPE_EVENTLOG    = new DFcgMessage("DSI_OBJINFO_TYPE_EVENTLOG");
	public final static DFcgMessage DSI_OBJINFO_TYPE_PORTABLEMEDIA    = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEMEDIA");
	public final static DFcgMessage DSI_OBJINFO_TYPE_SYSTEMOBJECT    = new DFcgMessage("DSI_OBJINFO_TYPE_SYSTEMOBJECT");
	public final static DFcgMessage DSI_OBJINFO_TYPE_ACTIVEDIR    = new DFcgMessage("DSI_OBJINFO_TYPE_ACTIVEDIR");
	public final static DFcgMessage DSI_OBJINFO_TYPE_RSM    = new DFcgMessage("DSI_OBJINFO_TYPE_RSM");
	public final static DFcgMessage DSI_OBJINFO_TYPE_CLUSTERDB    = new DFcgMessage("DSI_OBJINFO_TYPE_CLUSTERDB");

	/**
	 * The CONN_FS_ pair writes PORTABLEBACKUPSETS_LOCAL and _REMOTE with an underscore; the
	 * OBJINFO_TYPE_ pair runs them together. DSI_OBJINFO_TYPE_PORTABLEBACKUPSET has no CONN_FS_
	 * form.
	 */
	public final static DFcgMessage DSI_CONN_FS_PORTABLEBACKUPSETS_LOCAL= new DFcgMessage("DSI_CONN_FS_PORTABLEBACKUPSETS_LOCAL");
	public final static DFcgMessage DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE= new DFcgMessage("DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE");
	public final static DFcgMessage DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSLOCAL  = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSLOCAL");
	public final static DFcgMessage DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSREMOTE  = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSREMOTE");
	public final static DFcgMessage DSI_OBJINFO_TYPE_PORTABLEBACKUPSET  = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEBACKUPSET");




	/**
	 * DSI_IMAGE_PLUS_INCREMENTAL and DSI_RESTORE_IMAGE_ONLY share IMAGE with DSI_BACKUP_IMAGE_TOC
	 * below. All are separate keys.
	 */
	public final static DFcgMessage DSI_WHAT_IMAGE_TO_RESTORE							  = new DFcgMessage("DSI_WHAT_IMAGE_TO_RESTORE");
	public final static DFcgMessage DSI_IMAGE_PLUS_INCREMENTAL										  = new DFcgMessage("DSI_IMAGE_PLUS_INCREMENTAL");
	public final static DFcgMessage DSI_DELETE_INACTIVE_IMAGE								  = new DFcgMessage("DSI_DELETE_INACTIVE_IMAGE");
	public final static DFcgMessage DSI_RESTORE_IMAGE_ONLY							  = new DFcgMessage("DSI_RESTORE_IMAGE_ONLY");

	public final static DFcgMessage DSI_BACKUP_IMAGE_TOC       		= new DFcgMessage("DSI_BACKUP_IMAGE_TOC");

	/**
	 * SYSVOL and COMPLUSDB each get a CONN_FS_ and an OBJINFO_TYPE_ key declared side by side. The
	 * uneven indentation has no effect.
	 */
	public final static DFcgMessage         DSI_CONN_FS_SYSVOL         = new DFcgMessage("DSI_CONN_FS_SYSVOL");
        public final static DFcgMessage         DSI_OBJINFO_TYPE_SYSVOL    = new DFcgMessage("DSI_OBJINFO_TYPE_SYSVOL");
	public final static DFcgMessage DSI_CONN_FS_COMPLUSDB = new DFcgMessage("DSI_CONN_FS_COMPLUSDB");
	public final static DFcgMessage DSI_OBJINFO_TYPE_COMPLUSDB  = new DFcgMessage("DSI_OBJINFO_TYPE_COMPLUSDB");


	/**
	 * DSI_STATUS is distinct from DSI_ACTIVE_STATUS, DSI_RACTIVE_STATUS and
	 * DSI_ACTIVE_STATUS_WAITING.
	 */
	public final static DFcgMessage DSI_STATUS = new DFcgMessage("DSI_STATUS");

	/**
	 * DSI_CONN_FS_CERTSRV has no OBJINFO_TYPE_ twin. The CertSrv in the SysObj keys is mixed case
	 * and a different string.
	 */
	public final static DFcgMessage DSI_CONN_FS_CERTSRV 		 = new DFcgMessage("DSI_CONN_FS_CERTSRV");
	public final static DFcgMessage DSI_ABOUT_ADSM_TITEL			= new DFcgMessage("DSI_ABOUT_ADSM_TITEL");
	/**
	 * The seven COLUMN_ keys hold no index or width, only key text.
	 */
	public final static DFcgMessage DSI_COLUMN_NAME     = new DFcgMessage("DSI_COLUMN_NAME");
	public final static DFcgMessage DSI_COLUMN_SIZE     = new DFcgMessage("DSI_COLUMN_SIZE");
	public final static DFcgMessage DSI_COLUMN_MODIFIED     = new DFcgMessage("DSI_COLUMN_MODIFIED");
	public final static DFcgMessage DSI_COLUMN_CREATED     = new DFcgMessage("DSI_COLUMN_CREATED");
	public final static DFcgMessage DSI_COLUMN_MANAGEMENT     = new DFcgMessage("DSI_COLUMN_MANAGEMENT");
	public final static DFcgMessage DSI_COLUMN_BACKEDUP     = new DFcgMessage("DSI_COLUMN_BACKEDUP");
	public final static DFcgMessage DSI_COLUMN_ARCHIVED     = new DFcgMessage("DSI_COLUMN_ARCHIVED");
	/**
	 * The server side uses NAME where the client keys above use NODE_NAME. TYPE and VERSION appear
	 * on both sides under different prefixes.
	 */
	public final static DFcgMessage DSI_CONN_SERVER_NAME     = new DFcgMessage("DSI_CONN_SERVER_NAME");
	public final static DFcgMessage DSI_CONN_SERVER_TYPE     = new DFcgMessage("DSI_CONN_SERVER_TYPE");
	public final static DFcgMessage DSI_CONN_SERVER_VERSION     = new DFcgMessage("DSI_CONN_SERVER_VERSION");
	public final static DFcgMessage DSI_CONN_DEL_BACKUP    = new DFcgMessage("DSI_CONN_DEL_BACKUP");
	public final static DFcgMessage DSI_CONN_DEL_ARCHIVE    = new DFcgMessage("DSI_CONN_DEL_ARCHIVE");
	public final static DFcgMessage DSI_CONN_ACCESS_DATE    = new DFcgMessage("DSI_CONN_ACCESS_DATE");
	public final static DFcgMessage DSI_CONN_WINDOW_TITLE        = new DFcgMessage("DSI_CONN_WINDOW_TITLE");
	public final static DFcgMessage DSI_CONN_OK                  = new DFcgMessage("DSI_CONN_OK");

	
	public final static DFcgMessage DSI_CONN_SELECT                  = new DFcgMessage("DSI_CONN_SELECT");
	public final static DFcgMessage DSI_ACTIVITIES_SELECTED										  = new DFcgMessage("DSI_ACTIVITIES_SELECTED");

	/**
	 * LOCAL, REMOVABLE and NETWORK are CONN_FS_ tails. REMOVABLE and NETWORK have OBJINFO_TYPE_
	 * twins; for LOCAL the nearest is DSI_OBJINFO_TYPE_VOLUME_LOCAL.
	 */
	public final static DFcgMessage DSI_CONN_BE_PATIENT =  new DFcgMessage("DSI_CONN_BE_PATIENT");
	public final static DFcgMessage DSI_CONN_FS_LOCAL    = new DFcgMessage("DSI_CONN_FS_LOCAL");
	public final static DFcgMessage DSI_CONN_FS_REMOVABLE= new DFcgMessage("DSI_CONN_FS_REMOVABLE");
	public final static DFcgMessage DSI_CONN_FS_NETWORK = new DFcgMessage("DSI_CONN_FS_NETWORK");
	public final static DFcgMessage DSI_NO_ACTIVITIES                      = new DFcgMessage("DSI_NO_ACTIVITIES");
	/**
	 * DAY through MINUTE are declared here, and DSI_PIT_SECOND much later near the FSRENAME keys,
	 * so the six time-part keys are not contiguous.
	 */
	public final static DFcgMessage DSI_PIT_WINDOW_TITLE = new DFcgMessage("DSI_PIT_WINDOW_TITLE");
	public final static DFcgMessage DSI_PIT_TITLE = new DFcgMessage("DSI_PIT_TITLE");
	public final static DFcgMessage DSI_PIT_NOTE = new DFcgMessage("DSI_PIT_NOTE");
	public final static DFcgMessage DSI_PIT_USE_IT = new DFcgMessage("DSI_PIT_USE_IT");
	public final static DFcgMessage DSI_PIT_CANCEL = new DFcgMessage("DSI_PIT_CANCEL");
	public final static DFcgMessage DSI_PIT_OK = new DFcgMessage("DSI_PIT_OK");
	public final static DFcgMessage DSI_PIT_DAY = new DFcgMessage("DSI_PIT_DAY");
	public final static DFcgMessage DSI_PIT_MONTH = new DFcgMessage("DSI_PIT_MONTH");
	public final static DFcgMessage DSI_PIT_YEAR = new DFcgMessage("DSI_PIT_YEAR");
	public final static DFcgMessage DSI_PIT_HOUR = new DFcgMessage("DSI_PIT_HOUR");
	public final static DFcgMessage DSI_PIT_MINUTE = new DFcgMessage("DSI_PIT_MINUTE");


	/**
	 * DSI_NODES, DSI_NODE_NAME and DSJ_CONN_CLIENT_NODE_NAME are separate keys.
	 */
	public final static DFcgMessage DSI_NODES = new DFcgMessage("DSI_NODES");
	public final static DFcgMessage DSI_OPTIONS_BUTTON                     = new DFcgMessage("DSI_OPTIONS_BUTTON");
	/**
	 * Changing ACTIVE to RACTIVE gives a declared key for ELAPSED_TIME, TRANSFER_RATE,
	 * OBJECTS_INSPECTED, OBJECTS_FAILED, TITLE, VIEW, LASTERRMSG and STATUS.
	 */
	public final static DFcgMessage DSI_ACTIVE_TITLE_NASBACKUP      = new DFcgMessage("DSI_ACTIVE_TITLE_NASBACKUP");
	public final static DFcgMessage DSI_ACTIVE_TITLE_NASRESTORE = new DFcgMessage("DSI_ACTIVE_TITLE_NASRESTORE");
	public final static DFcgMessage DSI_ACTIVE_ELAPSED_TIME = new DFcgMessage("DSI_ACTIVE_ELAPSED_TIME");
	public final static DFcgMessage DSI_DISMISS_BUTTON = new DFcgMessage("DSI_DISMISS_BUTTON");
	public final static DFcgMessage DSI_ACTIVE_TRANSFER_RATE = new DFcgMessage("DSI_ACTIVE_TRANSFER_RATE");
	public final static DFcgMessage DSI_ACTIVE_BYTES_TRANSFERRED  = new DFcgMessage("DSI_ACTIVE_BYTES_TRANSFERRED");
	/**
	 * DSI_ACTIVE_COMPRESSIO_RATIO has no RACTIVE_ twin. It must be written with COMPRESSIO, as
	 * declared.
	 */
	public final static DFcgMessage DSI_ACTIVE_COMPRESSIO_RATIO  = new DFcgMessage("DSI_ACTIVE_COMPRESSIO_RATIO");
	public final static DFcgMessage DSI_ACTIVE_OBJECTS_INSPECTED  = new DFcgMessage("DSI_ACTIVE_OBJECTS_INSPECTED");
	public final static DFcgMessage DSI_ACTIVE_OBJECTS_BACKED  = new DFcgMessage("DSI_ACTIVE_OBJECTS_BACKED");
	public final static DFcgMessage DSI_ACTIVE_OBJECTS_FAILED  = new DFcgMessage("DSI_ACTIVE_OBJECTS_FAILED");
	public final static DFcgMessage DSI_ACTIVE_OBJECTS_MARKED  = new DFcgMessage("DSI_ACTIVE_OBJECTS_MARKED");
	public final static DFcgMessage DSI_ACTIVE_TITLE   = new DFcgMessage("DSI_ACTIVE_TITLE");
	public final static DFcgMessage DSI_ACTIVE_VIEW   = new DFcgMessage("DSI_ACTIVE_VIEW");
	public final static DFcgMessage DSI_ACTIVE_LASTERRMSG = new DFcgMessage("DSI_ACTIVE_LASTERRMSG");
	/**
	 * DSI_ACTIVE_AGGR_TRASNFER_RATE and DSI_RACTIVE_AGGR_TRANSFER_RATE differ in the middle word.
	 * Changing ACTIVE to RACTIVE here does not give the other key.
	 */
	public final static DFcgMessage DSI_ACTIVE_AGGR_TRASNFER_RATE = new DFcgMessage("DSI_ACTIVE_AGGR_TRASNFER_RATE");
	public final static DFcgMessage DSI_ACTIVE_STATUS = new DFcgMessage("DSI_ACTIVE_STATUS");

	/**
	 * UPDATED, REBOUND, ARCHIVED and DELETED extend the OBJECTS_ tails above. TITLE has ARCHIVE,
	 * ARCHDELETE, NASBACKUP and NASRESTORE variants across both runs.
	 */
	public final static DFcgMessage DSI_ACTIVE_OBJECTS_UPDATED  = new DFcgMessage("DSI_ACTIVE_OBJECTS_UPDATED");
	public final static DFcgMessage DSI_ACTIVE_OBJECTS_REBOUND   = new DFcgMessage("DSI_ACTIVE_OBJECTS_REBOUND");
	/**
	 * DSI_NASDIFF_NASDIFF and DSI_NASFULL_NASFULL sit among the ACTIVE_ keys. The BackChoice_ keys
	 * at the end carry the same words in mixed case.
	 */
	public final static DFcgMessage DSI_NASDIFF_NASDIFF												= new DFcgMessage("DSI_NASDIFF_NASDIFF");
	public final static DFcgMessage DSI_ACTIVE_STATUS_WAITING		            			= new DFcgMessage("DSI_ACTIVE_STATUS_WAITING");
	public final static DFcgMessage DSI_ACTIVE_OBJECTS_ARCHIVED  = new DFcgMessage("DSI_ACTIVE_OBJECTS_ARCHIVED");
	public final static DFcgMessage DSI_ACTIVE_TITLE_ARCHIVE= new DFcgMessage("DSI_ACTIVE_TITLE_ARCHIVE");
	public final static DFcgMessage DSI_ACTIVE_OBJECTS_DELETED  = new DFcgMessage("DSI_ACTIVE_OBJECTS_DELETED");
	public final static DFcgMessage DSI_ACTIVE_TITLE_ARCHDELETE= new DFcgMessage("DSI_ACTIVE_TITLE_ARCHDELETE");
	public final static DFcgMessage DSI_NASFULL_NASFULL = new DFcgMessage("DSI_NASFULL_NASFULL");
	public final static DFcgMessage DSI_REPORT_BUTTON = new DFcgMessage("DSI_REPORT_BUTTON");
	
	public final static DFcgMessage DSI_EXPAND_BUTTON = new DFcgMessage("DSI_EXPAND_BUTTON");

	/**
	 * DSI_Stat_Bytes_LanFree and DSI_Stat_Bytes_SrvFree are a mixed-case pair. SrvFree and the
	 * ServerFree keys are different strings.
	 */
	public final static DFcgMessage DSI_Stat_Bytes_LanFree									  = new DFcgMessage("DSI_Stat_Bytes_LanFree");
	public final static DFcgMessage DSI_Stat_Bytes_SrvFree				   						= new DFcgMessage("DSI_Stat_Bytes_SrvFree");

	public final static DFcgMessage DSI_COLLAPSE_BUTTON = new DFcgMessage("DSI_COLLAPSE_BUTTON");
	/**
	 * SERVER_INFO, CLIENT_INFO and AUTH_INFO use DSI_, while the client and authority detail keys
	 * use DSJ_.
	 */
	public final static DFcgMessage DSI_CONN_SERVER_INFO = new DFcgMessage("DSI_CONN_SERVER_INFO");
	public final static DFcgMessage DSI_CONN_CLIENT_INFO = new DFcgMessage("DSI_CONN_CLIENT_INFO");
	public final static DFcgMessage DSI_CONN_AUTH_INFO = new DFcgMessage("DSI_CONN_AUTH_INFO");
	/**
	 * ARCOPT and BACKOPT share OK, CANCEL, COMPRESS, COMPRESS_GROW, TITEL and HEADER. ARCOPT adds
	 * OVERRIDE and MANAGEMENT_CLASS, BACKOPT adds EFFICIENT, and DSI_ARCOPT_V2ARCHIVE comes much
	 * later.
	 */
	public final static DFcgMessage DSI_ARCOPT_OK = new DFcgMessage("DSI_ARCOPT_OK");
	public final static DFcgMessage DSI_ARCOPT_CANCEL = new DFcgMessage("DSI_ARCOPT_CANCEL");
	public final static DFcgMessage DSI_ARCOPT_OVERRIDE = new DFcgMessage("DSI_ARCOPT_OVERRIDE");
	public final static DFcgMessage DSI_ARCOPT_MANAGEMENT_CLASS = new DFcgMessage("DSI_ARCOPT_MANAGEMENT_CLASS");
	public final static DFcgMessage DSI_ARCOPT_COMPRESS_GROW = new DFcgMessage("DSI_ARCOPT_COMPRESS_GROW");
	public final static DFcgMessage DSI_ARCOPT_COMPRESS = new DFcgMessage("DSI_ARCOPT_COMPRESS");
	public final static DFcgMessage DSI_ARCOPT_TITEL = new DFcgMessage("DSI_ARCOPT_TITEL");
	public final static DFcgMessage DSI_ARCOPT_HEADER = new DFcgMessage("DSI_ARCOPT_HEADER");
	/**
	 * DSI_BACKUP_TITEL pairs by name with DSI_ARCHIVE_TITEL, DSI_RESTORE_TITEL and
	 * DSI_RETRIEVE_TITEL, which are spread across the file.
	 */
	public final static DFcgMessage DSI_NASBACKUP_NASBACKUP = new DFcgMessage("DSI_NASBACKUP_NASBACKUP");
	public final static DFcgMessage DSI_NASRESTORE_NASRESTORE  = new DFcgMessage("DSI_NASRESTORE_NASRESTORE");
	public final static DFcgMessage DSI_BACKUP_BACKUP   = new DFcgMessage("DSI_BACKUP_BACKUP");
	public final static DFcgMessage DSI_BACKUP_TITEL = new DFcgMessage("DSI_BACKUP_TITEL");
	public final static DFcgMessage DSI_BACKOPT_OK   = new DFcgMessage("DSI_BACKOPT_OK");
	public final static DFcgMessage DSI_BACKOPT_CANCEL   = new DFcgMessage("DSI_BACKOPT_CANCEL");
	public final static DFcgMessage DSI_BACKOPT_TITEL = new DFcgMessage("DSI_BACKOPT_TITEL");
	public final static DFcgMessage DSI_BACKOPT_COMPRESS  = new DFcgMessage("DSI_BACKOPT_COMPRESS");
	public final static DFcgMessage DSI_BACKOPT_COMPRESS_GROW = new DFcgMessage("DSI_BACKOPT_COMPRESS_GROW");
	public final static DFcgMessage DSI_BACKOPT_EFFICIENT = new DFcgMessage("DSI_BACKOPT_EFFICIENT");
	public final static DFcgMessage DSI_BACKOPT_HEADER = new DFcgMessage("DSI_BACKOPT_HEADER");
	/**
	 * The CHGPASS_ set runs OK to VERIFY_NEW across a blank line. DSI_Pw_DontMatch is a separate
	 * key in another style.
	 */
	public final static DFcgMessage DSI_CHGPASS_OK   = new DFcgMessage("DSI_CHGPASS_OK");
	public final static DFcgMessage DSI_CHGPASS_CANCEL  = new DFcgMessage("DSI_CHGPASS_CANCEL");
	public final static DFcgMessage DSI_CHGPASS_TITEL = new DFcgMessage("DSI_CHGPASS_TITEL");
	public final static DFcgMessage DSI_CHGPASS_PASSWORD_EXPIRED  = new DFcgMessage("DSI_CHGPASS_PASSWORD_EXPIRED");
	public final static DFcgMessage DSI_CHGPASS_CURRENT  = new DFcgMessage("DSI_CHGPASS_CURRENT");

	public final static DFcgMessage DSI_CHGPASS_NEW     = new DFcgMessage("DSI_CHGPASS_NEW");
	public final static DFcgMessage DSI_CHGPASS_VERIFY_NEW    = new DFcgMessage("DSI_CHGPASS_VERIFY_NEW");
	/**
	 * These two DSI_RC_ keys sit among dialog keys and use underscores, unlike most DSI_RC_ tails.
	 */
	public final static DFcgMessage DSI_RC_Diff_Rebuild    = new DFcgMessage("DSI_RC_Diff_Rebuild");
	public final static DFcgMessage DSI_RC_Diff_Missing_Component     = new DFcgMessage("DSI_RC_Diff_Missing_Component");

	public final static DFcgMessage DSI_HUB_TITEL    = new DFcgMessage("DSI_HUB_TITEL");

	/**
	 * DSI_LOGIN_PASSWORD and DSI_PASSWORD_LOGIN below differ only in word order and are different
	 * keys.
	 */
	public final static DFcgMessage DSI_LOGIN_WINDOW_TITEL    = new DFcgMessage("DSI_LOGIN_WINDOW_TITEL");
	public final static DFcgMessage DSI_LOGIN_TITEL    = new DFcgMessage("DSI_LOGIN_TITEL");
	public final static DFcgMessage DSI_LOGIN_PASSWORD    = new DFcgMessage("DSI_LOGIN_PASSWORD");
	public final static DFcgMessage DSI_LOGIN_CANCEL   = new DFcgMessage("DSI_LOGIN_CANCEL");
	public final static DFcgMessage DSI_LOGIN_LOGIN  = new DFcgMessage("DSI_LOGIN_LOGIN");
	public final static DFcgMessage DSI_PASSWORD_TITEL   = new DFcgMessage("DSI_PASSWORD_TITEL");
	public final static DFcgMessage DSI_PASSWORD_LOGIN   = new DFcgMessage("DSI_PASSWORD_LOGIN");
	public final static DFcgMessage DSI_PASSWORD_CANCEL = new DFcgMessage("DSI_PASSWORD_CANCEL");
	public final static DFcgMessage DSI_PASSWORD_ENTER_PASSWORD = new DFcgMessage("DSI_PASSWORD_ENTER_PASSWORD");


	/**
	 * MODIFY_TIME, CHANGE_TIME and ACCESS_TIME are DSI_OBJINFO_ keys. The DSO_OBJINFO_LAST_ keys
	 * above are separate.
	 */
	public final static DFcgMessage DSI_OBJINFO_WHERE    = new DFcgMessage("DSI_OBJINFO_WHERE");
	public final static DFcgMessage DSI_OBJINFO_KIND    = new DFcgMessage("DSI_OBJINFO_KIND");
	public final static DFcgMessage DSI_OBJINFO_TYPE_DESCRIPTION     = new DFcgMessage("DSI_OBJINFO_TYPE_DESCRIPTION");
	public final static DFcgMessage DSI_OBJINFO_TITEL   = new DFcgMessage("DSI_OBJINFO_TITEL");
	public final static DFcgMessage DSI_OBJINFO_WINDOW_TITEL   = new DFcgMessage("DSI_OBJINFO_WINDOW_TITEL");
	public final static DFcgMessage DSI_OBJINFO_NAME   = new DFcgMessage("DSI_OBJINFO_NAME");
	public final static DFcgMessage DSI_OBJINFO_SIZE   = new DFcgMessage("DSI_OBJINFO_SIZE");
	public final static DFcgMessage DSI_OBJINFO_USER_ID   = new DFcgMessage("DSI_OBJINFO_USER_ID");
	public final static DFcgMessage DSI_OBJINFO_GROUP_ID = new DFcgMessage("DSI_OBJINFO_GROUP_ID");
	public final static DFcgMessage DSI_OBJINFO_MODIFY_TIME  = new DFcgMessage("DSI_OBJINFO_MODIFY_TIME");
	public final static DFcgMessage DSI_OBJINFO_CHANGE_TIME  = new DFcgMessage("DSI_OBJINFO_CHANGE_TIME");
	public final static DFcgMessage DSI_OBJINFO_ACCESS_TIME = new DFcgMessage("DSI_OBJINFO_ACCESS_TIME");
	/**
	 * DIRECTORY, VOLUME, FILE, NETWORK, REMOVABLE and MACHINE are declared here, apart from the
	 * CONN_FS_-matched OBJINFO_TYPE_ keys and DSI_OBJINFO_TYPE_NAS_MACHINE at the end.
	 */
	public final static DFcgMessage DSI_OBJINFO_TYPE_DIRECTORY  = new DFcgMessage("DSI_OBJINFO_TYPE_DIRECTORY");
	public final static DFcgMessage DSI_OBJINFO_TYPE_VOLUME = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME");
	public final static DFcgMessage DSI_OBJINFO_TYPE_FILE  = new DFcgMessage("DSI_OBJINFO_TYPE_FILE");
	public final static DFcgMessage DSI_OBJINFO_TYPE_NETWORK = new DFcgMessage("DSI_OBJINFO_TYPE_NETWORK");
	public final static DFcgMessage DSI_OBJINFO_TYPE_REMOVABLE = new DFcgMessage("DSI_OBJINFO_TYPE_REMOVABLE");
	public final static DFcgMessage DSI_OBJINFO_TYPE_MACHINE  = new DFcgMessage("DSI_OBJINFO_TYPE_MACHINE");
	public final static DFcgMessage DSI_OBJINFO_ATTRIBUTES = new DFcgMessage("DSI_OBJINFO_ATTRIBUTES");
	public final static DFcgMessage DSI_OBJINFO_CREATION_DATE  = new DFcgMessage("DSI_OBJINFO_CREATION_DATE");


	/**
	 * RESTOPT and RETROPT share WINDOW_TITEL, TITEL and WHAT_OBJECTS. Only RESTOPT has OK, CANCEL,
	 * the object and action keys and ONLY_IF_NEWER, which is placed after the RETROPT keys.
	 */
	public final static DFcgMessage DSI_RESTOPT_WINDOW_TITEL = new DFcgMessage("DSI_RESTOPT_WINDOW_TITEL");
	public final static DFcgMessage DSI_RESTOPT_TITEL  = new DFcgMessage("DSI_RESTOPT_TITEL");
	public final static DFcgMessage DSI_RESTOPT_OK   = new DFcgMessage("DSI_RESTOPT_OK");
	public final static DFcgMessage DSI_RESTOPT_CANCEL   = new DFcgMessage("DSI_RESTOPT_CANCEL");
	public final static DFcgMessage DSI_RESTOPT_WHAT_OBJECTS = new DFcgMessage("DSI_RESTOPT_WHAT_OBJECTS");
	public final static DFcgMessage DSI_RESTOPT_ALL_SELECTED  = new DFcgMessage("DSI_RESTOPT_ALL_SELECTED");
	public final static DFcgMessage DSI_RESTOPT_FILES_ONLY = new DFcgMessage("DSI_RESTOPT_FILES_ONLY");

	public final static DFcgMessage DSI_RESTOPT_DIRS_ONLY   = new DFcgMessage("DSI_RESTOPT_DIRS_ONLY");

	/**
	 * These four action keys carry no order or exclusivity here; each is only its key.
	 */
	public final static DFcgMessage DSI_RESTOPT_ACTIONS_EXIST = new DFcgMessage("DSI_RESTOPT_ACTIONS_EXIST");
	public final static DFcgMessage DSI_RESTOPT_REPLACE_FILES  = new DFcgMessage("DSI_RESTOPT_REPLACE_FILES");
	public final static DFcgMessage DSI_RESTOPT_ASK_USER = new DFcgMessage("DSI_RESTOPT_ASK_USER");
	public final static DFcgMessage DSI_RESTOPT_REPLACE_RO = new DFcgMessage("DSI_RESTOPT_REPLACE_RO");
	public final static DFcgMessage DSI_RETROPT_WINDOW_TITEL  = new DFcgMessage("DSI_RETROPT_WINDOW_TITEL");
	public final static DFcgMessage DSI_RETROPT_TITEL    = new DFcgMessage("DSI_RETROPT_TITEL");
	public final static DFcgMessage DSI_RETROPT_WHAT_OBJECTS = new DFcgMessage("DSI_RETROPT_WHAT_OBJECTS");
	public final static DFcgMessage DSI_RESTOPT_ONLY_IF_NEWER = new DFcgMessage("DSI_RESTOPT_ONLY_IF_NEWER");

	/**
	 * RESTDST and RESTDSTR share WINDOW_TITEL, TITEL, OK, RESTORE_TO, COMPLETE_PATH, PARTIAL_PATH
	 * and NOBASE. Only RESTDST has CANCEL, ORIGINAL, FOLLOWING, NOT_PRESERVE and the FSEL_ keys.
	 */
	public final static DFcgMessage DSI_RESTORE_TITEL   = new DFcgMessage("DSI_RESTORE_TITEL");
	public final static DFcgMessage DSI_RESTORE_RESTORE   = new DFcgMessage("DSI_RESTORE_RESTORE");
	public final static DFcgMessage DSI_RESTORE_PIT  = new DFcgMessage("DSI_RESTORE_PIT");
	public final static DFcgMessage DSI_RESTDST_WINDOW_TITEL  = new DFcgMessage("DSI_RESTDST_WINDOW_TITEL");
	public final static DFcgMessage DSI_RESTDST_OK    = new DFcgMessage("DSI_RESTDST_OK");
	public final static DFcgMessage DSI_RESTDST_CANCEL = new DFcgMessage("DSI_RESTDST_CANCEL");
	public final static DFcgMessage DSI_RESTDST_TITEL    = new DFcgMessage("DSI_RESTDST_TITEL");
	public final static DFcgMessage DSI_RESTDST_RESTORE_TO = new DFcgMessage("DSI_RESTDST_RESTORE_TO");
	public final static DFcgMessage DSI_RESTDST_ORIGINAL  = new DFcgMessage("DSI_RESTDST_ORIGINAL");
	public final static DFcgMessage DSI_RESTDST_FOLLOWING = new DFcgMessage("DSI_RESTDST_FOLLOWING");
	/**
	 * DSI_RESTDST_FSEL_SELECT_DIR_EVTLOG near the end extends FSEL_SELECT_DIR in name only and is
	 * a separate key.
	 */
	public final static DFcgMessage DSI_RESTDST_FSEL_SELECT = new DFcgMessage("DSI_RESTDST_FSEL_SELECT");
	public final static DFcgMessage DSI_RESTDST_FSEL_SELECT_DIR      = new DFcgMessage("DSI_RESTDST_FSEL_SELECT_DIR");
	public final static DFcgMessage DSI_RESTDST_FSEL_OK      = new DFcgMessage("DSI_RESTDST_FSEL_OK");
	public final static DFcgMessage DSI_RESTDST_FSEL_CANCEL = new DFcgMessage("DSI_RESTDST_FSEL_CANCEL");
	public final static DFcgMessage DSI_RESTDST_COMPLETE_PATH = new DFcgMessage("DSI_RESTDST_COMPLETE_PATH");
	public final static DFcgMessage DSI_RESTDST_PARTIAL_PATH = new DFcgMessage("DSI_RESTDST_PARTIAL_PATH");

	public final static DFcgMessage DSI_RESTDST_NOT_PRESERVE = new DFcgMessage("DSI_RESTDST_NOT_PRESERVE");
	public final static DFcgMessage DSI_RESTDSTR_WINDOW_TITEL  = new DFcgMessage("DSI_RESTDSTR_WINDOW_TITEL");
	public final static DFcgMessage DSI_RESTDSTR_OK = new DFcgMessage("DSI_RESTDSTR_OK");
	public final static DFcgMessage DSI_RESTDSTR_TITEL = new DFcgMessage("DSI_RESTDSTR_TITEL");
	public final static DFcgMessage DSI_RESTDSTR_RESTORE_TO = new DFcgMessage("DSI_RESTDSTR_RESTORE_TO");
	public final static DFcgMessage DSI_RESTDSTR_COMPLETE_PATH = new DFcgMessage("DSI_RESTDSTR_COMPLETE_PATH");
	public final static DFcgMessage DSI_RESTDSTR_PARTIAL_PATH  = new DFcgMessage("DSI_RESTDSTR_PARTIAL_PATH");
	/**
	 * DSI_MISC_INVALID_LENGTH is the only MISC key. API_Invalid_Length is a different key.
	 */
	public final static DFcgMessage DSI_MISC_INVALID_LENGTH      = new DFcgMessage("DSI_MISC_INVALID_LENGTH");
	public final static DFcgMessage DSI_RESTDST_NOBASE = new DFcgMessage("DSI_RESTDST_NOBASE");
	public final static DFcgMessage DSI_RESTDSTR_NOBASE = new DFcgMessage("DSI_RESTDSTR_NOBASE");
	/**
	 * DSI_BackChoice_ImageSnapshot is placed among restore keys, far from the other BackChoice_
	 * keys.
	 */
	public final static DFcgMessage DSI_BackChoice_ImageSnapshot = new DFcgMessage("DSI_BackChoice_ImageSnapshot");
	/**
	 * Beyond the ACTIVE_ tails, RACTIVE adds OBJECTS_RESTORED, OBJECTS_RETRIEVED, TITLE_RETRIEVE
	 * and, near the end, RESTORE_HEADER.
	 */
	public final static DFcgMessage DSI_RACTIVE_ELAPSED_TIME = new DFcgMessage("DSI_RACTIVE_ELAPSED_TIME");
	public final static DFcgMessage DSI_RACTIVE_TRANSFER_RATE = new DFcgMessage("DSI_RACTIVE_TRANSFER_RATE");
	public final static DFcgMessage DSI_RACTIVE_OBJECTS_INSPECTED = new DFcgMessage("DSI_RACTIVE_OBJECTS_INSPECTED");
	public final static DFcgMessage DSI_RACTIVE_OBJECTS_RESTORED   = new DFcgMessage("DSI_RACTIVE_OBJECTS_RESTORED");
	public final static DFcgMessage DSI_RACTIVE_OBJECTS_FAILED = new DFcgMessage("DSI_RACTIVE_OBJECTS_FAILED");
	public final static DFcgMessage DSI_RACTIVE_TITLE   = new DFcgMessage("DSI_RACTIVE_TITLE");
	public final static DFcgMessage DSI_RACTIVE_VIEW   = new DFcgMessage("DSI_RACTIVE_VIEW");
	public final static DFcgMessage DSI_RACTIVE_LASTERRMSG  = new DFcgMessage("DSI_RACTIVE_LASTERRMSG");
	public final static DFcgMessage DSI_RACTIVE_AGGR_TRANSFER_RATE   = new DFcgMessage("DSI_RACTIVE_AGGR_TRANSFER_RATE");
	public final static DFcgMessage DSI_RACTIVE_STATUS    = new DFcgMessage("DSI_RACTIVE_STATUS");
	public final static DFcgMessage DSI_RACTIVE_OBJECTS_RETRIEVED    = new DFcgMessage("DSI_RACTIVE_OBJECTS_RETRIEVED");
	public final static DFcgMessage DSI_RACTIVE_TITLE_RETRIEVE    = new DFcgMessage("DSI_RACTIVE_TITLE_RETRIEVE");
	
	/**
	 * These five keys follow the doubled-segment form; the doubling is part of the text that must
	 * be matched.
	 */
	public final static DFcgMessage DSI_RECALL_RECALL  = new DFcgMessage("DSI_RECALL_RECALL");
	public final static DFcgMessage DSI_MIGRATE_MIGRATE    = new DFcgMessage("DSI_MIGRATE_MIGRATE");
	public final static DFcgMessage DSI_RECONCILE_RECONCILE    = new DFcgMessage("DSI_RECONCILE_RECONCILE");
	public final static DFcgMessage DSI_THRESHMIG_THRESHMIG    = new DFcgMessage("DSI_THRESHMIG_THRESHMIG");
	public final static DFcgMessage DSI_REMOVEHSM_REMOVEHSM    = new DFcgMessage("DSI_REMOVEHSM_REMOVEHSM");
	
	/**
	 * DSI_TSM_ACTIVITIES and DSI_MONITOR_TSM_ACTIVITIES differ only by MONITOR.
	 */
	public final static DFcgMessage DSI_TSM_ACTIVITIES           = new DFcgMessage("DSI_TSM_ACTIVITIES");
	public final static DFcgMessage DSI_MONITOR_TSM_ACTIVITIES      = new DFcgMessage("DSI_MONITOR_TSM_ACTIVITIES");
	
	/**
	 * DSI_RC_DirInUse here and DSI_RC_FileInUse below bracket the EXISTS_ keys, outside the main
	 * DSI_RC_ run.
	 */
	public final static DFcgMessage DSI_RC_DirInUse = new DFcgMessage("DSI_RC_DirInUse");
	/**
	 * The EXISTS_ keys form a plain set, an ACCESS_ set and an INUSE_ set. FORCEOVERWRITE appears
	 * under both ACCESS_ and INUSE_ as two distinct keys.
	 */
	public final static DFcgMessage DSI_EXISTS_TITLE  = new DFcgMessage("DSI_EXISTS_TITLE");
	public final static DFcgMessage DSI_EXISTS_WINDOW_TITLE   = new DFcgMessage("DSI_EXISTS_WINDOW_TITLE");
	public final static DFcgMessage DSI_EXISTS_NAME  = new DFcgMessage("DSI_EXISTS_NAME");
	public final static DFcgMessage DSI_EXISTS_PATH    = new DFcgMessage("DSI_EXISTS_PATH");
	public final static DFcgMessage DSI_EXISTS_ORIGINAL_FILE = new DFcgMessage("DSI_EXISTS_ORIGINAL_FILE");
	public final static DFcgMessage DSI_EXISTS_BACKUP_FILE = new DFcgMessage("DSI_EXISTS_BACKUP_FILE");
	public final static DFcgMessage DSI_EXISTS_MODIFIED_DATE = new DFcgMessage("DSI_EXISTS_MODIFIED_DATE");
	public final static DFcgMessage DSI_EXISTS_SIZE    = new DFcgMessage("DSI_EXISTS_SIZE");
	public final static DFcgMessage DSI_EXISTS_DONT_RESTORE = new DFcgMessage("DSI_EXISTS_DONT_RESTORE");
	public final static DFcgMessage DSI_EXISTS_RESTORE   = new DFcgMessage("DSI_EXISTS_RESTORE");
	public final static DFcgMessage DSI_EXISTS_CANCEL = new DFcgMessage("DSI_EXISTS_CANCEL");
	public final static DFcgMessage DSI_EXISTS_APPLY_ALL = new DFcgMessage("DSI_EXISTS_APPLY_ALL");
	/**
	 * DSI_EXISTS_ACCESS_SKIP has no INUSE_ counterpart; the INUSE_ set holds WINDOW_TITLE, TITLE
	 * and FORCEOVERWRITE.
	 */
	public final static DFcgMessage DSI_EXISTS_ACCESS_WINDOW_TITLE    = new DFcgMessage("DSI_EXISTS_ACCESS_WINDOW_TITLE");
	public final static DFcgMessage DSI_EXISTS_ACCESS_TITLE    = new DFcgMessage("DSI_EXISTS_ACCESS_TITLE");
	public final static DFcgMessage DSI_EXISTS_ACCESS_SKIP     = new DFcgMessage("DSI_EXISTS_ACCESS_SKIP");

	public final static DFcgMessage DSI_EXISTS_ACCESS_FORCEOVERWRITE    = new DFcgMessage("DSI_EXISTS_ACCESS_FORCEOVERWRITE");
	public final static DFcgMessage DSI_EXISTS_INUSE_WINDOW_TITLE    = new DFcgMessage("DSI_EXISTS_INUSE_WINDOW_TITLE");
	public final static DFcgMessage DSI_EXISTS_INUSE_TITLE    = new DFcgMessage("DSI_EXISTS_INUSE_TITLE");
	public final static DFcgMessage DSI_EXISTS_INUSE_FORCEOVERWRITE  = new DFcgMessage("DSI_EXISTS_INUSE_FORCEOVERWRITE");
	public final static DFcgMessage DSI_RC_FileInUse  = new DFcgMessage("DSI_RC_FileInUse");
	/**
	 * WAITONCE, WAITALWAYS, SKIPOBJECT, SKIPTAPE, SKIPALL and CANCELOPERATION are keys only. The
	 * objects carry no flag or ordinal, so code acting on a choice must compare which field it
	 * holds.
	 */
	public final static DFcgMessage DSI_MEDIA_WINDOW_TITLE     = new DFcgMessage("DSI_MEDIA_WINDOW_TITLE");
	public final static DFcgMessage DSI_MEDIA_TITLE         = new DFcgMessage("DSI_MEDIA_TITLE");
	/**
	 * DSI_MEDIA_EXPLAINATION and DSI_FSRENAME_EXPLANATION are spelled differently; the two tails
	 * are not interchangeable.
	 */
	public final static DFcgMessage DSI_MEDIA_EXPLAINATION     = new DFcgMessage("DSI_MEDIA_EXPLAINATION");
	public final static DFcgMessage DSI_MEDIA_OBJECT   = new DFcgMessage("DSI_MEDIA_OBJECT");
	public final static DFcgMessage DSI_MEDIA_DEVICE         = new DFcgMessage("DSI_MEDIA_DEVICE");
	public final static DFcgMessage DSI_MEDIA_VOLUME         = new DFcgMessage("DSI_MEDIA_VOLUME");
	public final static DFcgMessage DSI_MEDIA_ACTION         = new DFcgMessage("DSI_MEDIA_ACTION");
	public final static DFcgMessage DSI_MEDIA_WAITONCE      = new DFcgMessage("DSI_MEDIA_WAITONCE");
	public final static DFcgMessage DSI_MEDIA_WAITALWAYS      = new DFcgMessage("DSI_MEDIA_WAITALWAYS");
	public final static DFcgMessage DSI_MEDIA_SKIPOBJECT    = new DFcgMessage("DSI_MEDIA_SKIPOBJECT");
	public final static DFcgMessage DSI_MEDIA_SKIPTAPE      = new DFcgMessage("DSI_MEDIA_SKIPTAPE");
	public final static DFcgMessage DSI_MEDIA_SKIPALL      = new DFcgMessage("DSI_MEDIA_SKIPALL");
	public final static DFcgMessage DSI_MEDIA_CANCELOPERATION      = new DFcgMessage("DSI_MEDIA_CANCELOPERATION");
	public final static DFcgMessage DSI_MEDIA_OK          = new DFcgMessage("DSI_MEDIA_OK");
	/**
	 * ENCRYPTION names the VERIFY_KEY, KEY, SKIP, APPLY_ALL and FILENAME keys, but
	 * DSI_ENCRYPT_STATIC_TITLE uses ENCRYPT. FILENAME is declared after the GENERIC keys.
	 */
	public final static DFcgMessage DSI_ENCRYPTION_VERIFY_KEY = new DFcgMessage("DSI_ENCRYPTION_VERIFY_KEY");
	public final static DFcgMessage DSI_ENCRYPTION_KEY = new DFcgMessage("DSI_ENCRYPTION_KEY");
	public final static DFcgMessage DSI_ENCRYPT_STATIC_TITLE = new DFcgMessage("DSI_ENCRYPT_STATIC_TITLE");
	public final static DFcgMessage DSI_ENCRYPTION_SKIP    = new DFcgMessage("DSI_ENCRYPTION_SKIP");
	public final static DFcgMessage DSI_ENCRYPTION_APPLY_ALL    = new DFcgMessage("DSI_ENCRYPTION_APPLY_ALL");
	/**
	 * The six GENERIC_ keys are each one fixed object with its own key.
	 * DSI_GENERIC_FILENAME_PROMPT later is a seventh.
	 */
	public final static DFcgMessage DSI_GENERIC_TITLE = new DFcgMessage("DSI_GENERIC_TITLE");
	public final static DFcgMessage DSI_GENERIC_OK   = new DFcgMessage("DSI_GENERIC_OK");
	public final static DFcgMessage DSI_GENERIC_CANCEL   = new DFcgMessage("DSI_GENERIC_CANCEL");
	public final static DFcgMessage DSI_GENERIC_YES   = new DFcgMessage("DSI_GENERIC_YES");
	public final static DFcgMessage DSI_GENERIC_NO   = new DFcgMessage("DSI_GENERIC_NO");
	public final static DFcgMessage DSI_GENERIC_CONTINUE   = new DFcgMessage("DSI_GENERIC_CONTINUE");
    public final static DFcgMessage DSI_ENCRYPTION_FILENAME = new DFcgMessage("DSI_ENCRYPTION_FILENAME");
	
	/**
	 * DSI_CONN_FS_MSDFS and DSI_OBJINFO_TYPE_AFSDFS have different tails, so they do not follow
	 * the CONN_FS_ to OBJINFO_TYPE_ pattern.
	 */
	public final static DFcgMessage DSI_CONN_FS_MSDFS = new DFcgMessage("DSI_CONN_FS_MSDFS");
	public final static DFcgMessage DSI_OBJINFO_TYPE_AFSDFS    = new DFcgMessage("DSI_OBJINFO_TYPE_AFSDFS");
	public final static DFcgMessage DSI_ESTIMAT_UNKNOWN  	  = new DFcgMessage("DSI_ESTIMAT_UNKNOWN");
	/**
	 * BACKUP_TIME, ARCHIVE_TIME and LASTINCR_TIME join MODIFY_TIME, CHANGE_TIME and ACCESS_TIME,
	 * making six OBJINFO_ TIME keys in two places.
	 */
	public final static DFcgMessage DSI_OBJINFO_BACKUP_TIME  	= new DFcgMessage("DSI_OBJINFO_BACKUP_TIME");
	public final static DFcgMessage DSI_OBJINFO_ARCHIVE_TIME  	= new DFcgMessage("DSI_OBJINFO_ARCHIVE_TIME");
	public final static DFcgMessage DSI_OBJINFO_TYPE_VOLUME_LOCAL    = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME_LOCAL");
	/**
	 * DSI_OBJINFO_USAGE and DSI_OBJINFO_USAGE_STR differ only by _STR and are separate objects.
	 */
	public final static DFcgMessage DSI_OBJINFO_USAGE  	= new DFcgMessage("DSI_OBJINFO_USAGE");
	public final static DFcgMessage DSI_OBJINFO_LASTINCR_TIME = new DFcgMessage("DSI_OBJINFO_LASTINCR_TIME");
	public final static DFcgMessage DSI_OBJINFO_MGMTCLASS         = new DFcgMessage("DSI_OBJINFO_MGMTCLASS");
	public final static DFcgMessage DSI_OBJINFO_USAGE_STR   = new DFcgMessage("DSI_OBJINFO_USAGE_STR");
	public final static DFcgMessage DSI_OBJINFO_FILESPACE_TYPE   = new DFcgMessage("DSI_OBJINFO_FILESPACE_TYPE");
	public final static DFcgMessage DSI_FIND_DATELABEL_BETWEEN   = new DFcgMessage("DSI_FIND_DATELABEL_BETWEEN");
	/**
	 * The ABOUT_ set includes three TRADEMARK keys and three GOVTRIGHTS keys, the first of them
	 * unnumbered. TRADEMARK1 comes before the GOVTRIGHTS keys and TRADEMARK2 and 3 after them.
	 */
	public final static DFcgMessage DSI_ABOUT_PRODUCTNAME       = new DFcgMessage("DSI_ABOUT_PRODUCTNAME");
	public final static DFcgMessage DSI_ABOUT_CLIENTNAME         = new DFcgMessage("DSI_ABOUT_CLIENTNAME");
	public final static DFcgMessage DSI_ABOUT_VERSION      = new DFcgMessage("DSI_ABOUT_VERSION");
	public final static DFcgMessage DSI_ABOUT_LICENSEDMAT      = new DFcgMessage("DSI_ABOUT_LICENSEDMAT");
	public final static DFcgMessage DSI_ABOUT_COPYRIGHT         = new DFcgMessage("DSI_ABOUT_COPYRIGHT");
	public final static DFcgMessage DSI_ABOUT_RIGHTSRESERVED    = new DFcgMessage("DSI_ABOUT_RIGHTSRESERVED");
	public final static DFcgMessage DSI_ABOUT_TRADEMARK1   = new DFcgMessage("DSI_ABOUT_TRADEMARK1");
	public final static DFcgMessage DSI_ABOUT_GOVTRIGHTS  = new DFcgMessage("DSI_ABOUT_GOVTRIGHTS");
	public final static DFcgMessage DSI_ABOUT_GOVTRIGHTS2  = new DFcgMessage("DSI_ABOUT_GOVTRIGHTS2");
	public final static DFcgMessage DSI_ABOUT_GOVTRIGHTS3  = new DFcgMessage("DSI_ABOUT_GOVTRIGHTS3");
	public final static DFcgMessage DSI_ABOUT_TRADEMARK2    = new DFcgMessage("DSI_ABOUT_TRADEMARK2");
	public final static DFcgMessage DSI_ABOUT_TRADEMARK3  = new DFcgMessage("DSI_ABOUT_TRADEMARK3");
	/**
	 * DSI_OBJINFO_FSID and DSI_OBJINFO_UNICODE close the OBJINFO additions.
	 * DSI_RC_Reject_UnicodeNotAllowed is a separate key.
	 */
	public final static DFcgMessage DSI_OBJINFO_FSID   = new DFcgMessage("DSI_OBJINFO_FSID");
	
	public final static DFcgMessage DSI_OBJINFO_UNICODE   = new DFcgMessage("DSI_OBJINFO_UNICODE");
	
	
	
	/**
	 * YES, YESALL, NO, NOALL and CANCEL_OPERATION are five separate objects. Only the ALL in two
	 * names marks which answers apply to all.
	 */
	public final static DFcgMessage DSI_FSRENAME_YES			= new DFcgMessage("DSI_FSRENAME_YES");
	public final static DFcgMessage DSI_FSRENAME_YESALL 		= new DFcgMessage("DSI_FSRENAME_YESALL");
	public final static DFcgMessage DSI_FSRENAME_NO   			 = new DFcgMessage("DSI_FSRENAME_NO");
	public final static DFcgMessage DSI_FSRENAME_NOALL      		= new DFcgMessage("DSI_FSRENAME_NOALL");
	public final static DFcgMessage DSI_FSRENAME_CANCEL_OPERATION         	= new DFcgMessage("DSI_FSRENAME_CANCEL_OPERATION");
	public final static DFcgMessage DSI_FSRENAME_EXPLANATION         = new DFcgMessage("DSI_FSRENAME_EXPLANATION");
	public final static DFcgMessage DSI_FSRENAME_WINDOW_TITLE			= new DFcgMessage("DSI_FSRENAME_WINDOW_TITLE");
	public final static DFcgMessage DSI_FSRENAME_TITLE = new DFcgMessage("DSI_FSRENAME_TITLE");
	public final static DFcgMessage DSI_FSRENAME_GROUPBOX  = new DFcgMessage("DSI_FSRENAME_GROUPBOX");
	public final static DFcgMessage DSI_FSRENAME_OK  = new DFcgMessage("DSI_FSRENAME_OK");
	/**
	 * DSI_PIT_SECOND completes the time-part keys begun with DSI_PIT_DAY.
	 */
	public final static DFcgMessage DSI_PIT_SECOND	= new DFcgMessage("DSI_PIT_SECOND");
	/**
	 * DSI_STATUSBAR_PATH_FILTERED extends DSI_STATUSBAR_PATH in text only. LOADING, LOADING_DONE,
	 * SCANNING and FILTERING follow below.
	 */
	public final static DFcgMessage DSI_STATUSBAR_PATH_FILTERED	= new DFcgMessage("DSI_STATUSBAR_PATH_FILTERED");
	public final static DFcgMessage DSI_STATUSBAR_PATH	= new DFcgMessage("DSI_STATUSBAR_PATH");
	
	public final static DFcgMessage DSI_STATUSBAR_LOADING	= new DFcgMessage("DSI_STATUSBAR_LOADING");
	public final static DFcgMessage DSI_STATUSBAR_LOADING_DONE	= new DFcgMessage("DSI_STATUSBAR_LOADING_DONE");
	public final static DFcgMessage DSI_STATUSBAR_SCANNING	= new DFcgMessage("DSI_STATUSBAR_SCANNING");
	public final static DFcgMessage DSI_STATUSBAR_FILTERING	= new DFcgMessage("DSI_STATUSBAR_FILTERING");
	public final static DFcgMessage DSI_HELP_BUTTON = new DFcgMessage("DSI_HELP_BUTTON");
	//Delete Filespace message DSI_FSDELETE_
	public final static DFcgMessage DSI_FSDELETE_WINDOW_TITLE  = new DFcgMessage("DSI_FSDELETE_WINDOW_TITLE");
	/**
	 * The FSDELETE_ dialog tails are capitals, while DSI_FSDELETE_Question earlier is mixed case.
	 */
	public final static DFcgMessage DSI_FSDELETE_TITLE    = new DFcgMessage("DSI_FSDELETE_TITLE");
	public final static DFcgMessage DSI_FSDELETE_WARNING    = new DFcgMessage("DSI_FSDELETE_WARNING");
	public final static DFcgMessage DSI_FSDELETE_DELETE    = new DFcgMessage("DSI_FSDELETE_DELETE");
	public final static DFcgMessage DSI_FSDELETE_CANCEL   = new DFcgMessage("DSI_FSDELETE_CANCEL");
	//Archive Delete
	public final static DFcgMessage DSI_ARCHDEL_WINDOW_TITLE         = new DFcgMessage("DSI_ARCHDEL_WINDOW_TITLE");
	public final static DFcgMessage DSI_ARCHDEL_DELETE    = new DFcgMessage("DSI_ARCHDEL_DELETE");
	public final static DFcgMessage DSI_ARCHDESCR_TITLE = new DFcgMessage("DSI_ARCHDESCR_TITLE");
	public final static DFcgMessage DSI_ARCHDESCR_CANCEL    = new DFcgMessage("DSI_ARCHDESCR_CANCEL");
	public final static DFcgMessage DSI_FAILLIST_WINDOW_TITEL = new DFcgMessage("DSI_FAILLIST_WINDOW_TITEL");
        public final static DFcgMessage DSI_FAILLIST_REASON	= new DFcgMessage ("DSI_FAILLIST_REASON");
        public final static DFcgMessage DSI_FAILLIST_FILENAME	= new DFcgMessage ("DSI_FAILLIST_FILENAME");
	/**
	 * DSI_RETRIEVE_RETRIEVE and DSI_RETRIEVE_TITEL complete the retrieve pairs.
	 * DSI_RACTIVE_TITLE_RETRIEVE spells TITLE.
	 */
	public final static DFcgMessage DSI_RETRIEVE_RETRIEVE = new DFcgMessage("DSI_RETRIEVE_RETRIEVE");
         public final static DFcgMessage DSI_RETRIEVE_TITEL	= new DFcgMessage ("DSI_RETRIEVE_TITEL");


	/**
	 * DSI_BackChoice_NoJournalIncr sits apart from the other BackChoice_ keys. It shares only the
	 * journal word with CLI_Use_Journal.
	 */
	public final static DFcgMessage DSI_BackChoice_NoJournalIncr   = new DFcgMessage("DSI_BackChoice_NoJournalIncr");
	/**
	 * The three EVENTBACK_ keys differ only in APPLICATION, SECURITY and SYSTEM.
	 */
	public final static DFcgMessage DSI_EVENTBACK_APPLICATIONCHECK = new DFcgMessage("DSI_EVENTBACK_APPLICATIONCHECK");
	public final static DFcgMessage DSI_EVENTBACK_SECURITYCHECK    = new DFcgMessage("DSI_EVENTBACK_SECURITYCHECK");
	public final static DFcgMessage DSI_EVENTBACK_SYSTEMCHECK      = new DFcgMessage("DSI_EVENTBACK_SYSTEMCHECK");

	/**
	 * REG95BACK keys and REGBACK keys are told apart by the 95 in the name.
	 * DSW_REGBACK_ERROR_DIRCREATE shares the REGBACK prefix but is declared far from this list.
	 */
	public final static DFcgMessage DSW_REG95BACK_CONFIG   		         = new DFcgMessage("DSW_REG95BACK_CONFIG");
	public final static DFcgMessage DSW_REG95BACK_ENUM 		         = new DFcgMessage("DSW_REG95BACK_ENUM");
	public final static DFcgMessage DSW_REG95BACK_HARDWARE                 = new DFcgMessage("DSW_REG95BACK_HARDWARE");
	public final static DFcgMessage DSW_REG95BACK_NETWORK                  = new DFcgMessage("DSW_REG95BACK_NETWORK");
	public final static DFcgMessage DSW_REG95BACK_SECURITY                  = new DFcgMessage("DSW_REG95BACK_SECURITY");
	public final static DFcgMessage DSW_REGBACK_SAMCHECK                   = new DFcgMessage("DSW_REGBACK_SAMCHECK");
	public final static DFcgMessage DSW_REGBACK_SECPOLICY                  = new DFcgMessage("DSW_REGBACK_SECPOLICY");
	public final static DFcgMessage DSW_REGBACK_SOFTCONF                   = new DFcgMessage("DSW_REGBACK_SOFTCONF");
	public final static DFcgMessage DSW_REGBACK_SYSCONF                    = new DFcgMessage("DSW_REGBACK_SYSCONF");
	public final static DFcgMessage DSW_REGBACK_DEFPROFILE                 = new DFcgMessage("DSW_REGBACK_DEFPROFILE");
	public final static DFcgMessage DSW_REGBACK_CURPROFILE                 = new DFcgMessage("DSW_REGBACK_CURPROFILE");
	
	/**
	 * The EVTLOG forms of RESTORE_TO and FSEL_SELECT_DIR are separate objects from the base
	 * RESTDST keys.
	 */
	public final static DFcgMessage DSI_RESTDST_RESTORE_EVTLOG_TO          = new DFcgMessage("DSI_RESTDST_RESTORE_EVTLOG_TO");
	public final static DFcgMessage DSI_RESTDST_FSEL_SELECT_DIR_EVTLOG     = new DFcgMessage("DSI_RESTDST_FSEL_SELECT_DIR_EVTLOG");
	
	/**
	 * DSI_BSLOC_TITLE_STATIC and DSW_MENU_EDIT_BSLOC share BSLOC under different prefixes.
	 */
	public final static DFcgMessage DSI_BSLOC_TITLE_STATIC = new DFcgMessage("DSI_BSLOC_TITLE_STATIC");
	public final static DFcgMessage DSI_GENERIC_FILENAME_PROMPT = new DFcgMessage("DSI_GENERIC_FILENAME_PROMPT");
	/**
	 * These keys end in mixed-case words after capital segments, and their keys keep that case.
	 */
	public final static DFcgMessage DSI_INACTIVE_SYSOBJ_Warning = new DFcgMessage("DSI_INACTIVE_SYSOBJ_Warning");
	public final static DFcgMessage DSI_RESTART_RSM_Question = new DFcgMessage("DSI_RESTART_RSM_Question");
	public final static DFcgMessage DSI_ACTIVATE_REG_Question = new DFcgMessage("DSI_ACTIVATE_REG_Question");
	public final static DFcgMessage DSI_DEVICENAME_OTHER = new DFcgMessage("DSI_DEVICENAME_OTHER");
	/**
	 * DSI_ACTIVE_XFER_RATE and DSI_ACTIVE_TRANSFER_RATE are two keys. So are OBJECT_COUNT and the
	 * OBJECTS_ keys.
	 */
	public final static DFcgMessage DSI_ACTIVE_PERFORMANCE  = new DFcgMessage("DSI_ACTIVE_PERFORMANCE");
	public final static DFcgMessage DSI_ACTIVE_XFER_RATE    = new DFcgMessage("DSI_ACTIVE_XFER_RATE");
	public final static DFcgMessage DSI_ACTIVE_OBJECT_COUNT = new DFcgMessage("DSI_ACTIVE_OBJECT_COUNT");
	public final static DFcgMessage DSI_ACTIVE_BACKUP_HEADER= new DFcgMessage("DSI_ACTIVE_BACKUP_HEADER");
	public final static DFcgMessage DSI_TASK_LIST                           = new DFcgMessage("DSI_TASK_LIST");
	public final static DFcgMessage DSI_ARCHDEL_ARCHDEL = new DFcgMessage("DSI_ARCHDEL_ARCHDEL");
	/**
	 * DSI_RACTIVE_RESTORE_HEADER pairs by name with DSI_ACTIVE_BACKUP_HEADER two lines above.
	 */
	public final static DFcgMessage DSI_RACTIVE_RESTORE_HEADER = new DFcgMessage("DSI_RACTIVE_RESTORE_HEADER");
	
	/**
	 * CLI_Rest_Image_Larger and DSI_Rest_Image_FBFWarning share Rest_Image under different
	 * prefixes.
	 */
	public final static DFcgMessage CLI_Rest_Image_Larger= new DFcgMessage("CLI_Rest_Image_Larger");
	public final static DFcgMessage DSI_Rest_Image_FBFWarning = new DFcgMessage("DSI_Rest_Image_FBFWarning");
	
	
	/**
	 * The IMG_STAC_ keys are the last long run. Some add a second segment (CS_, SA_, CE_, PM_),
	 * and DSI_ARCOPT_V2ARCHIVE sits inside the run.
	 */
	public final static DFcgMessage DSI_IMG_STAC_NOT_IMPLEMENTED = new DFcgMessage("DSI_IMG_STAC_NOT_IMPLEMENTED");
	public final static DFcgMessage DSI_IMG_STAC_LOW_RESOURCES = new DFcgMessage("DSI_IMG_STAC_LOW_RESOURCES");
	public final static DFcgMessage DSI_IMG_STAC_ITEM_NOT_FOUND =  new DFcgMessage("DSI_IMG_STAC_ITEM_NOT_FOUND");
	/**
	 * ALREADY_INITIALIZED and NOT_INITIALIZED are opposite in wording only. A check for one state
	 * has to name its own field.
	 */
	public final static DFcgMessage DSI_IMG_STAC_ALREADY_INITIALIZED =  new DFcgMessage("DSI_IMG_STAC_ALREADY_INITIALIZED");
	public final static DFcgMessage DSI_IMG_STAC_INTERNAL =  new DFcgMessage("DSI_IMG_STAC_INTERNAL");
	public final static DFcgMessage DSI_IMG_STAC_ABORTED =  new DFcgMessage("DSI_IMG_STAC_ABORTED");
	public final static DFcgMessage DSI_IMG_STAC_NOTIFY_SUBTREE_CHANGED =  new DFcgMessage("DSI_IMG_STAC_NOTIFY_SUBTREE_CHANGED");
	public final static DFcgMessage DSI_IMG_STAC_INCOMPATIBLE_VERSION =  new DFcgMessage("DSI_IMG_STAC_INCOMPATIBLE_VERSION");
	public final static DFcgMessage DSI_IMG_STAC_NOT_INITIALIZED =  new DFcgMessage("DSI_IMG_STAC_NOT_INITIALIZED");
	public final static DFcgMessage DSI_IMG_STAC_OBJECT_IS_USED =  new DFcgMessage("DSI_IMG_STAC_OBJECT_IS_USED");
	public final static DFcgMessage DSI_ARCOPT_V2ARCHIVE =  new DFcgMessage("DSI_ARCOPT_V2ARCHIVE");
	
	public final static DFcgMessage DSI_IMG_STAC_ALREADY_INSTALLED =  new DFcgMessage("DSI_IMG_STAC_ALREADY_INSTALLED");
	public final static DFcgMessage DSI_IMG_STAC_NOT_INSTALLED =  new DFcgMessage("DSI_IMG_STAC_NOT_INSTALLED");
	public final static DFcgMessage DSI_IMG_STAC_INVALID_NAME =  new DFcgMessage("DSI_IMG_STAC_INVALID_NAME");
	public final static DFcgMessage DSI_IMG_STAC_NOT_REGISTERED =  new DFcgMessage("DSI_IMG_STAC_NOT_REGISTERED");
	public final static DFcgMessage DSI_IMG_STAC_BAD_MODULE =  new DFcgMessage("DSI_IMG_STAC_BAD_MODULE");
	public final static DFcgMessage DSI_IMG_STAC_INVALID_PROPERTY =  new DFcgMessage("DSI_IMG_STAC_INVALID_PROPERTY");
	/**
	 * DSI_IMG_STAC_CS_NOT_INITIALIZED and DSI_IMG_STAC_NOT_INITIALIZED are distinct keys.
	 */
	public final static DFcgMessage DSI_IMG_STAC_CS_BAD_STORAGE =  new DFcgMessage("DSI_IMG_STAC_CS_BAD_STORAGE");
	public final static DFcgMessage DSI_IMG_STAC_CS_NOT_INITIALIZED =  new DFcgMessage("DSI_IMG_STAC_CS_NOT_INITIALIZED");
	public final static DFcgMessage DSI_IMG_STAC_CS_INITIALIZE_FAILED =  new DFcgMessage("DSI_IMG_STAC_CS_INITIALIZE_FAILED");
	public final static DFcgMessage DSI_IMG_STAC_CS_NO_VALUE =  new DFcgMessage("DSI_IMG_STAC_CS_NO_VALUE");
	/**
	 * DSI_IMG_STAC_SA_NO_MORE_DATA and API_More_Data are unrelated keys despite shared words.
	 */
	public final static DFcgMessage DSI_IMG_STAC_SA_NO_MORE_DATA = new DFcgMessage("DSI_IMG_STAC_SA_NO_MORE_DATA");	
	public final static DFcgMessage DSI_IMG_STAC_SA_GENERIC =  new DFcgMessage("DSI_IMG_STAC_SA_GENERIC");
	/**
	 * The CE_ keys differ in READ, WRITE and SEEK, with COPY_OPERATION_COMPLETE as a fourth CE_
	 * key.
	 */
	public final static DFcgMessage DSI_IMG_STAC_CE_READ_ERROR =  new DFcgMessage("DSI_IMG_STAC_CE_READ_ERROR");
	public final static DFcgMessage DSI_IMG_STAC_CE_WRITE_ERROR =  new DFcgMessage("DSI_IMG_STAC_CE_WRITE_ERROR");
	public final static DFcgMessage DSI_IMG_STAC_CE_SEEK_ERROR =  new DFcgMessage("DSI_IMG_STAC_CE_SEEK_ERROR");
	public final static DFcgMessage DSI_IMG_STAC_CE_COPY_OPERATION_COMPLETE =  new DFcgMessage("DSI_IMG_STAC_CE_COPY_OPERATION_COMPLETE");
	public final static DFcgMessage DSI_IMG_STAC_PM_ALREADY_REGISTERED =  new DFcgMessage("DSI_IMG_STAC_PM_ALREADY_REGISTERED");
	/**
	 * FRS, SYSTEMFILES and DRCDIMAGE add CONN_FS_ tails with no OBJINFO_TYPE_ counterpart by name.
	 */
	public final static DFcgMessage DSI_CONN_FS_FRS     = new DFcgMessage("DSI_CONN_FS_FRS");
	public final static DFcgMessage DSI_CONN_FS_SYSTEMFILES= new DFcgMessage("DSI_CONN_FS_SYSTEMFILES");
	public final static DFcgMessage DSI_CONN_FS_DRCDIMAGE= new DFcgMessage("DSI_CONN_FS_DRCDIMAGE");	
  /**
   * NasFull and NasDiff close the BackChoice family. They match in mixed case the
   * DSI_NASFULL_NASFULL and DSI_NASDIFF_NASDIFF keys.
   */
  public final static DFcgMessage DSI_BackChoice_NasFull = new DFcgMessage("DSI_BackChoice_NasFull");
  public final static DFcgMessage DSI_BackChoice_NasDiff = new DFcgMessage("DSI_BackChoice_NasDiff");
  /**
   * VOLUME_NAS, ROOT and NAS_MACHINE add to the OBJINFO_TYPE_ kinds. A field appended after these
   * only adds one more object to the interface's initialization.
   */
  public final static DFcgMessage DSI_OBJINFO_TYPE_VOLUME_NAS  = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME_NAS");
	public final static DFcgMessage DSI_OBJINFO_TYPE_ROOT  = new DFcgMessage("DSI_OBJINFO_TYPE_ROOT");
	public final static DFcgMessage DSI_OBJINFO_TYPE_NAS_MACHINE  = new DFcgMessage("DSI_OBJINFO_TYPE_NAS_MACHINE");
}
