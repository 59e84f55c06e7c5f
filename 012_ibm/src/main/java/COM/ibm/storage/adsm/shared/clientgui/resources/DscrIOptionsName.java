/*
 * Holds string keys for client option settings, laid out in sections that each open with a group
 * constant such as "GeneralPanel", "BackupPanel", "HsmPanel" or "MgmtFsInfo". The interface
 * declares no methods and holds no state; every field is implicitly public static final, so an
 * implementing class can use the names unqualified and any other class can read them as
 * DscrIOptionsName.NAME. Each value is a compile-time constant, so the compiler copies the text
 * into every class that uses it, and those classes keep the old string until they are recompiled
 * after a value changes. Some values hold a slash that separates a shared group segment, such as
 * "ErrorLog" or "TcpipPanel", from a leaf name.
 */
package COM.ibm.storage.adsm.shared.clientgui.resources;

/**
 * The string values are the keys, not the field names, and a few values repeat across fields.
 * Check for an existing value before adding or renaming a key.
 */
public interface DscrIOptionsName {

    //General panel options
    public static final String GENERAL_PANEL = "GeneralPanel";

    public static final String GENERAL_PANEL_NODE_NAME = "NodeName";

    public static final String GENERAL_PANEL_ASNODE_NAME = "AsNodeName";

    /**
     * The key text is "PromptBefMnt", not a spelled-out form of the field name. Code that matches
     * on the text must use this exact spelling.
     */
    public static final String GENERAL_PANEL_PROMPT_TAPES = "PromptBefMnt";

    public static final String GENERAL_PANEL_RETURN_TO_TREE =
        "TreeViewAfterBackup";

    public static final String GENERAL_PANEL_BYTES_PER_TRANS =
        "BytesPerTrans";

    public static final String GENERAL_PANEL_ENABLE_LANFREE =
        "EnableLANFree";

    public static final String GENERAL_PANEL_ENABLE_SERVERFREE =
        "EnableServerFree";

    /**
     * The "ErrorLog/" prefix groups this key and the next five. The scheduler log keys further
     * down reuse the same six leaf names under "SchedLog/", so only the part before the slash
     * tells the two sets apart. For example, "ErrorLog/RetentionDays" and "SchedLog/RetentionDays"
     * differ only in that prefix.
     */
    public static final String GENERAL_PANEL_ERROR_FILE =
        "ErrorLog/PathFileName";

    public static final String GENERAL_PANEL_PRUNE_OLD =
        "ErrorLog/PruneOldEntries";

    public static final String GENERAL_PANEL_SAVE_PRUNED =
        "ErrorLog/SavePrunedEntries";

    public static final String GENERAL_PANEL_KEEP_ENTRIES =
        "ErrorLog/RetentionDays";

    public static final String GENERAL_PANEL_ERROR_LOG_ENABLE_WRAP =
        "ErrorLog/EnableWrap";

    public static final String GENERAL_PANEL_MAX_LOG_SIZE =
        "ErrorLog/MaxLogSize";

    /**
     * "ServerName" is also the value of GENERAL_FS_SERVER in the GeneralFsInfo section. The string
     * alone does not say which of the two fields produced it.
     */
    public static final String GENERAL_PANEL_SERVER_NAME = "ServerName";

    public static final String GENERAL_PANEL_DEFAULT_SERVER =
        "DefaultServerName";

    public static final String GENERAL_PANEL_MIG_SERVER_NAME =
        "MigrateServerName";

    //Backup panel options
    public static final String BACKUP_PANEL = "BackupPanel";

    public static final String BACKUP_PANEL_COMPRESS_OBJECTS =
        "CompressObjects";

    public static final String BACKUP_PANEL_CONTINUE_GROW =
        "ContinueCompression";

    /**
     * This key and the four below it, plus DomainList, are the backup-section values that begin
     * with "Domain". ImgDomainList is a separate key with its own prefix.
     */
    public static final String BACKUP_PANEL_ALL_LOCAL =
        "DomainAllLocal";

    public static final String BACKUP_PANEL_ALL_LOFS =
        "DomainLoopback";

    public static final String BACKUP_PANEL_ALL_AUTO_LOFS =
        "DomainAutoLoopback";

    public static final String BACKUP_PANEL_ALL_AUTO_NFS =
        "DomainAutoNfs";

    public static final String BACKUP_PANEL_ALL_NFS =
        "DomainNfs";

    public static final String BACKUP_PANEL_LOCAL_FILE_SPACE_LIST =
        "LocalFileSpaceList";

    public static final String BACKUP_PANEL_NETWORK_FILE_SPACE_LIST =
        "NetworkFileSpaceList";

    public static final String BACKUP_PANEL_REMOVABLE_FILE_SPACE_LIST =
        "RemovableFileSpaceList";

    public static final String BACKUP_PANEL_MSDFS_FILE_SPACE_LIST =
        "MsdfsFileSpaceList";

    public static final String BACKUP_PANEL_RAW_VOLUME_LIST =
        "RawVolumeList";

    public static final String BACKUP_PANEL_DOMAIN_LIST =
        "DomainList";

    public static final String BACKUP_PANEL_IMG_DOMAIN_LIST =
        "ImgDomainList";

    public static final String BACKUP_PANEL_MEMORY_MEMORY_EFFICIENT =
        "MemoryEfficientIncr";

    public static final String BACKUP_PANEL_BACKUP_REGISTRY =
        "BackupRegistry";

    /**
     * The name is used as it stands, double underscore included. The key the field carries is
     * "PreserveLastAccessDate", and string matching sees only that text.
     */
    public static final String BACKUP_PANEL__RESET_LAST_ACCESS_DATE =
        "PreserveLastAccessDate";

    public static final String BACKUP_PANEL_RETRY_IF_CHANGES =
        "RetryFile";

    public static final String BACKUP_PANEL_INCR_THRESHOLD =
        "IncrThreshold";

    public static final String BACKUP_PANEL_DIR_MC_LST = "DirMCLst";

    public static final String BACKUP_PANEL_DELTA_COMPRESS =
        "DeltaCompress";

    public static final String BACKUP_PANEL_CACHE_PATH = "CachePath";

    /**
     * The value "CacheSize" also belongs to IMAGE_SNAPSHOT_PANEL_CACHE_SIZE. Both fields yield an
     * equal string, so a key lookup by text cannot tell them apart.
     */
    public static final String BACKUP_PANEL_CACHE_SIZE = "CacheSize";

    public static final String BACKUP_PANEL_BACKUP_ONLY_AFS_MOUNTPOINT =
        "BackupOnlyAFSMountpoint";

    public static final String BACKUP_PANEL_BACKUP_ONLY_DFS_MOUNTPOINT =
        "BackupOnlyDFSMountpoint";

    public static final String BACKUP_PANEL_BACKUP_SYMLINKED_FILES =
        "BackupSymlinkedFiles";

    public static final String BACKUP_PANEL_ARCHIVE_SYMLINK =
        "ArchiveSymlinkedFiles";

    public static final String BACKUP_PANEL_VIRTUAL_MOUNT =
        "VirtualMountPointList";

    //RestorePanel options
    public static final String RESTORE_PANEL = "RestorePanel";

    public static final String RESTORE_PANEL_FILE_EXISTS =
        "ReplaceRadio";

    public static final String RESTORE_PANEL_REPLACE_READONLY =
        "ReplaceReadOnlyFiles";

    public static final String RESTORE_PANEL_MAKE_SPARSE_FILE =
        "doSparseFile";

    //IncludeExcludePanel options
    public static final String INCLUDE_EXCLUDE_PANEL = "InclExclPanel";
    public static final String INCLUDE_EXCLUDE_PANEL_STATEMENT_IN_LIST =
        "InclExclInList";
    public static final String INCLUDE_EXCLUDE_PANEL_STATEMENT_OUT_LIST =
        "InclExclOutList";
    public static final String INCLUDE_EXCLUDE_PANEL_STATEMENT_OUT_LIST_UPDATED =
        "InclExclUpdated";
    /**
     * "McList" and POLICY_OPTS_MCLIST's "MCList" differ only in letter case. String.equals is
     * case-sensitive, so the two are distinct keys.
     */
    public static final String INCLUDE_EXCLUDE_PANEL_MGMTCLASS_LIST =
        "McList";
    /**
     * The value is "DefaultMC", which is not the "DefaultMgmtClass" held by
     * POLICY_OPTS_DEFMGMTCLASS. The two fields are different keys.
     */
    public static final String INCLUDE_EXCLUDE_PANEL_MGMTCLASS_DEFAULT =
        "DefaultMC";
    public static final String INCLUDE_EXCLUDE_PANEL_INCLEXCL =
        "InclExcl";
    public static final String INCLUDE_EXCLUDE_PANEL_DFSINCLEXCL =
        "InclExclDfs";

    //ImageSnapshotPanel options
    public static final String IMAGE_SNAPSHOT_PANEL = "ImageSnapshotPanel";

    public static final String IMAGE_SNAPSHOT_PANEL_IMAGE_GAP_SIZE =
        "ImageGapSize";

    public static final String IMAGE_SNAPSHOT_PANEL_FSIDLE_RETRIES =
        "SnapshotFsIdleRetries";

    public static final String IMAGE_SNAPSHOT_PANEL_FSIDLE_WAIT =
        "SnapshotFsIdleWait";
    /**
     * Equal in text to BACKUP_PANEL_CACHE_SIZE, both being "CacheSize". Changing one value without
     * the other makes the two sections use different keys.
     */
    public static final String IMAGE_SNAPSHOT_PANEL_CACHE_SIZE =
        "CacheSize";
    public static final String IMAGE_SNAPSHOT_PANEL_CACHE_LOC =
        "CacheLoc";
    public static final String IMAGE_SNAPSHOT_PANEL_PRE_CMD =
        "PreSnapCmd";
    public static final String IMAGE_SNAPSHOT_PANEL_POST_CMD =
        "PostSnapCmd";
    public static final String IMAGE_SNAPSHOT_PANEL_PRESNAP_PREVENT =
        "BlockPreSnapCmd";
    public static final String IMAGE_SNAPSHOT_PANEL_POSTSNAP_PREVENT =
        "BlockPostSnapCmd";

    //SchedulerPanel options
    public static final String SCHEDULER_PANEL = "SchedulerPanel";
    /**
     * The "SchedModeFrame/" prefix covers this key and the next five. The log keys below use
     * "SchedLog/", and the retry and command keys between them have no prefix at all.
     */
    public static final String SCHEDULER_PANEL_SCHEDULE_MODE =
        "SchedModeFrame/SchedModeRadio";
    public static final String SCHEDULER_PANEL_QUERY_SCHEDULE =
        "SchedModeFrame/QueryHours";
    public static final String SCHEDULER_PANEL_TCP_ADDRESS =
        "SchedModeFrame/TcpClientAddress";
    public static final String SCHEDULER_PANEL_TCP_PORT =
        "SchedModeFrame/TcpClientPort";
    public static final String
    SCHEDULER_PANEL_SESSION_INIT = "SchedModeFrame/SessionInit";
    /**
     * The value is the SessionInit key with "ItemSelected" appended. The same base-plus-suffix
     * form pairs CommMethodList, OptionFormat, DateList, TimeList, NumberList and MessageMode with
     * their *ItemSelected keys.
     */
    public static final String SCHEDULER_PANEL_SESSION_INIT_SELECTED =
        "SchedModeFrame/SessionInitItemSelected";
    public static final String SCHEDULER_PANEL_RETRY_PERIOD =
        "RetryPeriod";
    public static final String SCHEDULER_PANEL_CMD_RETRIES =
        "MaxCmdRetries";
    public static final String SCHEDULER_PANEL_POSTSCHEDULE =
        "PostSchedCmd";
    /**
     * The key text ends in "Wait" although the field name ends in PREVENT, and PRESCHEDULE_PREVENT
     * below does the same with "PreSchedCmdWait". Matching uses the text.
     */
    public static final String SCHEDULER_PANEL_POSTSCHEDULE_PREVENT =
        "PostSchedCmdWait";
    public static final String SCHEDULER_PANEL_PRESCHEDULE =
        "PreSchedCmd";
    public static final String SCHEDULER_PANEL_PRESCHEDULE_PREVENT =
        "PreSchedCmdWait";
    public static final String SCHEDULER_PANEL_RUN_AS_SERVICE =
        "RunAsService";
    public static final String SCHEDULER_PANEL_PREBLOCK_CMD =
        "BlockCmd";
    public static final String SCHEDULER_PANEL_POSTBLOCK_CMD =
        "PostBlockCmd";
    /**
     * The six "SchedLog/" leaf names match the "ErrorLog/" ones. RetentionDays is declared here
     * before SavePrunedEntries, the reverse of the error-log order, but field order has no effect
     * on the keys.
     */
    public static final String SCHEDULER_PANEL_SCHEDULE_LOG =
        "SchedLog/PathFileName";
    public static final String SCHEDULER_PANEL_PRUNE_OLD =
        "SchedLog/PruneOldEntries";
    public static final String SCHEDULER_PANEL_KEEP_ENTRIES =
        "SchedLog/RetentionDays";
    public static final String SCHEDULER_PANEL_SAVE_PRUNED =
        "SchedLog/SavePrunedEntries";
    public static final String SCHEDULER_PANEL_LOG_WRAP =
        "SchedLog/EnableWrap";
    public static final String SCHEDULER_PANEL_MAX_LOG_SIZE =
        "SchedLog/MaxLogSize";

    //CommunicationPanel options
    public static final String COMMUNICATION_PANEL = "CommPanel";
    public static final String COMMUNICATION_PANEL_METHOD_LIST =
        "CommMethodList";
    public static final String COMMUNICATION_PANEL_METHOD_SELECTED =
        "CommMethodListItemSelected";
    public static final String COMMUNICATION_PANEL_DURATION =
        "RestartDuration";
    public static final String COMMUNICATION_PANEL_INTERVAL =
        "RestartInterval";
    public static final String COMMUNICATION_PANEL_GEN_SHMEM_PORT =
        "ShmPort";
    /**
     * The "TcpipPanel/" prefix covers this key and the next four.
     * COMMUNICATION_PANEL_TCPIP_ADMIN_PORT holds the bare "AdminPort" with no prefix despite its
     * TCPIP field name.
     */
    public static final String COMMUNICATION_PANEL_TCPIP_BUFSIZE =
        "TcpipPanel/BufferSize";
    public static final String COMMUNICATION_PANEL_TCPIP_NO_DELAY =
        "TcpipPanel/NoDelay";
    public static final String COMMUNICATION_PANEL_TCPIP_PORT =
        "TcpipPanel/Port";
    public static final String COMMUNICATION_PANEL_TCPIP_SERVER_ADDR =
        "TcpipPanel/ServerAddress";
    public static final String COMMUNICATION_PANEL_TCPIP_WINDOW_SIZE =
        "TcpipPanel/WindowSize";
    public static final String COMMUNICATION_PANEL_TCPIP_ADMIN_PORT =
        "AdminPort";

    // CommandLinePanel options
    public static final String COMMAND_LINE_PANEL = "CmdLinePanel";
    /**
     * The key is "ProcessInfoDisplay" and PAUSE's key is "ScrollToEnd". Neither value repeats its
     * field name, so search by value when tracing where these keys are used.
     */
    public static final String COMMAND_LINE_PANEL_QUIET =
        "ProcessInfoDisplay";
    public static final String COMMAND_LINE_PANEL_PAUSE = "ScrollToEnd";
    public static final String COMMAND_LINE_PANEL_DISPLAY_LINE =
        "ScrollLines";

    // WebClientPanel options
    public static final String WEB_CLIENT_PANEL = "WebClientPanel";
    public static final String WEB_CLIENT_PANEL_HTTPPORT = "HttpPort";
    public static final String WEB_CLIENT_PANEL_SSLPORT = "HttpsPort";
    public static final String WEB_CLIENT_PANEL_CADPORT = "CadPort";
    public static final String WEB_CLIENT_PANEL_AGENTPORT = "AgentPort";
    public static final String WEB_CLIENT_PANEL_REVOKE =
        "RevokeRemoteAccess";
    /**
     * The two "Cad...Mode" values pair with the "CadPort" key above through their shared "Cad"
     * prefix. WEB_CLIENT_PANEL_WEBCL and WEB_CLIENT_PANEL_SCHED are used as named.
     */
    public static final String WEB_CLIENT_PANEL_WEBCL =
        "CadWebClientMode";
    public static final String WEB_CLIENT_PANEL_SCHED =
        "CadScheduleMode";

    // AuthorizationPanel options
    public static final String AUTHORIZATION_PANEL = "AuthPanel";
    public static final String AUTHORIZATION_PANEL_PASSWORD_ACCESS =
        "PasswordAccess";
    public static final String AUTHORIZATION_PANEL_PASSWORD =
        "Password";
    public static final String AUTHORIZATION_PANEL_PASSWORD_DIR =
        "PasswordDir";
    public static final String AUTHORIZATION_PANEL_SEND_PASSWORD_PROG =
        "Mailprog";
    public static final String AUTHORIZATION_PANEL_ENCRYPTION_GROUP =
        "EncryptKey";
    public static final String AUTHORIZATION_PANEL_ENCRYPTION_TYPE =
        "EncryptType";
    /**
     * "UnixUserList" and USERS_LIST's "UnixUserListString" differ only by the "String" suffix, and
     * the groups keys differ the same way. Swapping _USERS for _USERS_LIST selects a different
     * key.
     */
    public static final String AUTHORIZATION_PANEL_USERS =
        "UnixUserList";
    /**
     * "UnixUserSelected" drops "List" from its base. It does not follow the
     * base-plus-"ItemSelected" form the other selection keys use.
     */
    public static final String AUTHORIZATION_PANEL_USER_SELECTED =
        "UnixUserSelected";
    public static final String AUTHORIZATION_PANEL_GROUPS =
        "UnixGroupList";
    public static final String AUTHORIZATION_PANEL_USERS_LIST =
        "UnixUserListString";
    public static final String AUTHORIZATION_PANEL_GROUPS_LIST =
        "UnixGroupListString";

    // HSM panel options
    public static final String HSM_PANEL = "HsmPanel";
    public static final String HSM_PANEL_CHECK_THRESHOLDS =
        "CheckUsageInterval";
    public static final String HSM_PANEL_RECONCILE_INTERVAL =
        "ReconcileInterval";
    public static final String HSM_PANEL_MAX_RECALL_DAEMONS =
        "MaxDaemons";
    public static final String HSM_PANEL_MIN_RECALL_DAEMONS =
        "MinDaemons";
    public static final String HSM_PANEL_MAX_RECONCILE_PROC =
        "ReconcileProcesses";
    public static final String HSM_PANEL_MAX_THRESHOLD_PROC =
        "MigrationProcesses";
    public static final String HSM_PANEL_MIGFILE_EXP =
        "KeepFileDuration";
    public static final String HSM_PANEL_OPTION_FORMAT =
        "OptionFormat";
    /**
     * Built as "OptionFormat" plus "ItemSelected", pairing with HSM_PANEL_OPTION_FORMAT just
     * above.
     */
    public static final String HSM_PANEL_OPTION_FORMAT_SELECTED =
        "OptionFormatItemSelected";
    public static final String HSM_PANEL_KERNEL_MSG =
        "DisplayKernelMessages";
    public static final String HSM_PANEL_RESTORE_MIGSTATE =
        "RestoreToStubfiles";

    // NLS panel options
    public static final String NLS_PANEL = "NlsPanel";
    public static final String NLS_PANEL_LANGUAGE =
        "LanguageRadio";
    public static final String NLS_PANEL_DATE = "DateList";
    /**
     * Each of the three NLS list keys is followed by its *ItemSelected partner, so the date, time
     * and number pairs follow one pattern.
     */
    public static final String NLS_PANEL_DATE_SELECTED =
        "DateListItemSelected";
    public static final String NLS_PANEL_TIME = "TimeList";
    public static final String NLS_PANEL_TIME_SELECTED =
        "TimeListItemSelected";
    public static final String NLS_PANEL_NUMBER = "NumberList";
    public static final String NLS_PANEL_NUMBER_SELECTED =
        "NumberListItemSelected";

    // Diagnostic panel
    public static final String DIAGNOSTIC_PANEL = "DiagnosticPanel";
    /**
     * The diagnostic values start with a lowercase letter, unlike the other sections. With
     * case-sensitive String comparison, that first letter is part of the key.
     */
    public static final String DIAGNOSTIC_PANEL_TRACE_ENABLE =
        "traceEnable";
    public static final String DIAGNOSTIC_PANEL_TRACE_FILE_NAME =
        "traceFileName";
    public static final String DIAGNOSTIC_PANEL_TRACE_FLAGS =
        "traceFlags";
    public static final String DIAGNOSTIC_PANEL_ENABLE_WRAP =
        "wrapEnable";
    public static final String DIAGNOSTIC_PANEL_MAX_SIZE =
        "traceMaxSize";
    public static final String DIAGNOSTIC_PANEL_ENABLE_SPAN =
        "spanEnable";
    public static final String DIAGNOSTIC_PANEL_SEG_SIZE =
        "traceSegSize";

    // General node options
    public static final String GENERAL_OPTS = "GeneralNodeOpt";
    public static final String GENERAL_OPTS_NLSDATADIR = "NlsDataDir";
    public static final String GENERAL_OPTS_DIRFORTSM  = "DirForTsm";

    /**
     * GENERAL_OPTS_MSGMODE below holds the same "MessageMode" text. Either field therefore yields
     * an equal key, while MessageModeItemSelected stays distinct.
     */
    public static final String GENERAL_OPTS_MSGMODE_LIST = "MessageMode";
    public static final String GENERAL_OPTS_MSGMODE_SELECTED =
        "MessageModeItemSelected";
    public static final String GENERAL_OPTS_ERRORPROG    = "ErrorProgram";
    public static final String GENERAL_OPTS_MSGMODE      = "MessageMode";

    // Server node options
    public static final String SERVER_OPTS = "ServerNodeOpt";
    /**
     * Both "ServerType" and "ServerVersion" belong to the ServerNodeOpt section. LastAccessDate,
     * DelBackFiles and DelArchFiles follow in that section.
     */
    public static final String SERVER_OPTS_TYPE = "ServerType";
    public static final String SERVER_OPTS_VERSION = "ServerVersion";
    public static final String SERVER_OPTS_LASTACCESSDATE
        = "LastAccessDate";
    public static final String SERVER_OPTS_DELBACKFILES
        = "DelBackFiles";
    public static final String SERVER_OPTS_DELARCHFILES
        = "DelArchFiles";

    // Policy node options
    public static final String POLICY_OPTS = "PolicyNodeOpt";
    public static final String POLICY_OPTS_DEFMGMTCLASS
        = "DefaultMgmtClass";
    public static final String POLICY_OPTS_DOMAIN       = "PolicyDomain";
    public static final String POLICY_OPTS_ACTIVESET    = "ActivePolicySet";
    public static final String POLICY_OPTS_ACTIVATIONDATE
        = "ActivationDate";
    /**
     * "MCList" with capital C, which String.equals treats as distinct from the include/exclude
     * section's "McList".
     */
    public static final String POLICY_OPTS_MCLIST       = "MCList";

    // Management Class options
    public static final String MC_OPTS                  = "ManagementClassOpt";
    /**
     * Java attaches no grouping to interface fields. These keys belong to the ManagementClassOpt
     * section only by their place after MC_OPTS, and they share the POLICY_OPTS_ prefix with the
     * policy-node fields above.
     */
    public static final String POLICY_OPTS_MCNAME       = "MCName";
    public static final String POLICY_OPTS_MCDESC       = "Description";
    public static final String POLICY_OPTS_MCSMTECH     = "SMTech";
    public static final String POLICY_OPTS_MCAUTOMIG    = "Automig";
    public static final String POLICY_OPTS_MCMIGREQBACK = "MigReqBackup";
    public static final String POLICY_OPTS_MCDESTINATION= "Destination";
    public static final String POLICY_OPTS_COPY_TYPE    = "CopyType";
    public static final String POLICY_OPTS_COPY_NAME    = "CopyName";
    /**
     * The backup copy keys use a "BackCopy" prefix. The archive copy keys below reuse the Freq,
     * Dest, Serial and Mode leaves under "ArchCopy", so only the prefix separates, for example,
     * "BackCopyDest" from "ArchCopyDest".
     */
    public static final String POLICY_OPTS_COPY_BACK_FREQ   = "BackCopyFreq";
    public static final String POLICY_OPTS_COPY_BACK_DEST   = "BackCopyDest";
    public static final String POLICY_OPTS_COPY_BACK_SERIAL =
        "BackCopySerial";
    public static final String POLICY_OPTS_COPY_BACK_MODE   = "BackCopyMode";
    public static final String POLICY_OPTS_COPY_VEREXISTS   =
        "BackCopyVerExists";
    public static final String POLICY_OPTS_COPY_VERDELETED  =
        "BackCopyVerDeleted";
    public static final String POLICY_OPTS_COPY_RETEXTRA    =
        "BackCopyRetExtra";
    public static final String POLICY_OPTS_COPY_RETONLY     =
        "BackCopyRetOnly";
    public static final String POLICY_OPTS_COPY_ARCH_FREQ   = "ArchCopyFreq";
    public static final String POLICY_OPTS_COPY_ARCH_DEST   = "ArchCopyDest";
    public static final String POLICY_OPTS_COPY_ARCH_SERIAL =
        "ArchCopySerial";
    public static final String POLICY_OPTS_COPY_ARCH_MODE   = "ArchCopyMode";
    /**
     * "ArchCopyRetVer" is the only archive copy key without a backup copy counterpart of the same
     * leaf. The backup side instead has VerExists, VerDeleted, RetExtra and RetOnly.
     */
    public static final String POLICY_OPTS_COPY_RETVER      = "ArchCopyRetVer";

    // GeneralFsPane info
    public static final String GENERAL_FS = "GeneralFsInfo";
    public static final String GENERAL_FS_NAME          = "FsName";
    public static final String GENERAL_FS_TYPE          = "FsType";
    public static final String GENERAL_FS_SIZE          = "FsSize";
    public static final String GENERAL_FS_STATE         = "FsState";
    /**
     * Same "ServerName" text as GENERAL_PANEL_SERVER_NAME. Which field is meant is known only from
     * the section it is used with.
     */
    public static final String GENERAL_FS_SERVER        = "ServerName";
    public static final String GENERAL_FS_FREE_SPACE    = "FreeSpace";
    public static final String GENERAL_FS_MIGRATED_DATA = "MigratedData";
    // ThresholdFsPane info
    public static final String THRESHOLD_FS = "ThresholdFsInfo";
    /**
     * The high and low threshold keys form the whole ThresholdFsInfo section.
     */
    public static final String THRESHOLD_FS_HIGH = "HighThreshold";
    public static final String THRESHOLD_FS_LOW = "LowThreshold";
    // MgmtFsPane info
    public static final String MGMT_FS = "MgmtFsInfo";
    public static final String MGMT_FS_QUOTA = "Quota";
    public static final String MGMT_FS_STUB_SIZE = "StubSize";
    public static final String MGMT_FS_BLOCK_SIZE = "BlockSize";
    public static final String MGMT_FS_FRAGMENT_SIZE = "FragmentSize";
    /**
     * "PremigrateFsInfo" ends in "FsInfo" like the section values GeneralFsInfo, ThresholdFsInfo,
     * MgmtFsInfo and CandidatesFsInfo. It is nonetheless declared as a MGMT_FS_ member, so its
     * name decides which section it is listed under.
     */
    public static final String MGMT_FS_PREMIGRATE = "PremigrateFsInfo";
    // CandidatesFsPane info
    public static final String CANDIDATES_FS = "CandidatesFsInfo";
    /**
     * "AgeFactor", "SizeFactor" and "MaxCandidates" make up the CandidatesFsInfo section, the last
     * group of keys in the interface.
     */
    public static final String CANDIDATES_FS_AGE = "AgeFactor";
    public static final String CANDIDATES_FS_SIZE = "SizeFactor";
    public static final String CANDIDATES_FS_MAX = "MaxCandidates";
}
