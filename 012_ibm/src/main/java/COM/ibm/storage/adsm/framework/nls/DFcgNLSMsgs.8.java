package COM.ibm.storage.adsm.framework.nls;

/**
 * Holder of message constants. A class can use them by simple name if it implements this
 * interface; any other class can use them by qualifying with the interface name. Interface fields
 * are always public, static and final, so writing those modifiers on each one changes nothing.
 * Every field holds a DFcgMessage built from a string literal that repeats the field name exactly,
 * with the same case and underscores.
 */
public interface DFcgNLSMsgs
{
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
}
