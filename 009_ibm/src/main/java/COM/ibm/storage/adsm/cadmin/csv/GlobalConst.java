/*
 * Gathers the storage client's shared numeric codes, bit flags, size limits and fixed strings into
 * one interface, so any class that implements it, or names GlobalConst, can use them without
 * qualification. It holds no state and runs no code. Every field is initialised with a constant
 * expression, so the compiler copies each value into the classes that read it; after changing a
 * value, recompile every user or it keeps the old one. Most groups are small enumerations compared
 * with ==, while the R_, B_, REG_, REG95_, REG98_ and GT_ groups are bits or masks combined with |
 * and tested with &. Several groups reuse the same numbers or prefixes with unrelated meanings, so
 * a value only has meaning together with the group it came from.
 */
package COM.ibm.storage.adsm.cadmin.csv;

/**
 *   A holder for constants used by the class files
 */

public interface GlobalConst

{
   /**
     * func map size
     */

    public static final short FUNC_MAP_SIZE = 16;

   /**
     * maximum id length
     */
    
    public static final int MAX_ID_LENGTH = 64;

   /**
     * maximum servername length
     */
    
    public static final int MAX_SERVERNAME_LEN = 64;

    /**
     * functional map level
     */

    public static final short FM_LOW_LEVEL = 2;	/* if ser lev < 2, lowest select supp */

    /**
     * identify connection method
     */

    public static final byte ID_FAST = 1;		/* fast connection */
    /**
     * ID_FAST (1) and ID_SLOW (2) are byte codes with no 0 member, so a byte field that was never
     * assigned matches neither connection method.
     */
    public static final byte ID_SLOW = 2;		/* slow connection */


   /**
     * maximum machine name length
     */

    public static final int MACHINENAME_MAX = 65;	/* max node name */


   /**
     * Correlation table type
     */

    public static final byte SERVER_CORRTABLE = 0;	/* tell the server to kill a session */
    /**
     * SERVER_CORRTABLE is 0 and CLIENT_CORRTABLE is 1, so a byte field left at Java's default of 0
     * already selects the server table.
     */
    public static final byte CLIENT_CORRTABLE = 1;	/* tell the client to kill a session */
	
    /**
     * Confirmation dialog
     */
 
    public static final short CONFIRM_DEFAULT_NUM = 5;

    /**
     * CONFIRM_YES and CONFIRM_NO start at 1 and leave 0 free, so an unassigned byte field reads as
     * neither answer rather than quietly as a no.
     */
    public static final byte CONFIRM_YES = 1;
    public static final byte CONFIRM_NO = 2;

    /**
     * Type for replace prompt
     */

    public static final byte REPLACE_PROMPT = 1;
    /**
     * The REPLACE_ codes run 1 to 4 and use their own numbering, separate from the DoOverwrite
     * codes below, where 1 has a different meaning; map a value explicitly rather than passing it
     * from one set to the other.
     */
    public static final byte REPLACE_YES = 2;
    public static final byte REPLACE_NO = 3;
    public static final byte REPLACE_ALL = 4;

    /**
     * REPLACE_DEF aliases REPLACE_PROMPT (1). Both are compile-time constants, so the value 1 is
     * copied into every class that reads REPLACE_DEF, and a changed default only takes effect in
     * those classes once they are recompiled.
     */
    public static final byte REPLACE_DEF = REPLACE_PROMPT;


 
    /**
     * File replacement
     */

    public static final byte DoOverwriteFile = 1;
    /**
     * These existing-file answers run 1 to 5 with no 0 member, unlike the OVERWRITE_ codes further
     * down, which start at 0.
     */
    public static final byte DoOverwriteAllFiles = 2;
    public static final byte DoNotOverwriteFile = 3;
    public static final byte DoNotOverwriteAllFiles = 4;
    public static final byte FileExistCancelOperation = 5;

 
    /**
     * Tape prompt  response
     */

 
    public static final byte WaitForVolume = 1;
    /**
     * The tape-prompt responses are consecutive codes 1 to 6, so a response of 0 matches none of
     * them.
     */
    public static final byte WaitDontPrompt = 2;
    public static final byte SkipObject = 3;
    public static final byte SkipVolume = 4;
    public static final byte SkipAllObjects = 5;
    public static final byte MediaMountCancelOperation = 6;

    /**
     * Tape prompt options
     */

 

    public static final byte TAPEPROMPT_NO = 0;
    public static final byte TAPEPROMPT_YES = 1;
    /**
     * TAPEPROMPT_DEF aliases TAPEPROMPT_NO, which is 0, so for this option an unset byte field and
     * the declared default coincide.
     */
    public static final byte TAPEPROMPT_DEF = TAPEPROMPT_NO;
 
 

    /**
     * Create sub-directories on restore
     */
     
    public static final byte SUBDIR_YES = 1;
    public static final byte SUBDIR_NO = 2;
    /**
     * SUBDIR_DEF aliases SUBDIR_NO, which is 2 rather than 0. Unlike the tape-prompt option, an
     * unset byte field (0) is not the default here and must be assigned SUBDIR_DEF explicitly.
     */
    public static final byte SUBDIR_DEF = SUBDIR_NO;

   /**
    * RestoreMethod
    */
    public static final byte	RESTORETYPE_CLASSIC	= 1;
    /**
     * The restore-method codes are consecutive from 1 to 4 and have no 0 value, so a zeroed field
     * names no method.
     */
    public static final byte	RESTORETYPE_NOQUERY	= 2;
    public static final byte	RESTORETYPE_RETRIEVE	= 3;
    public static final byte    RESTORETYPE_REGISTRY    = 4;


   /**
     * Overwrite option
     */

    public static final byte OVERWRITE_NO = 0;
    /**
     * The OVERWRITE_ codes start at 0, unlike the DoOverwrite codes above, which start at 1, so
     * OVERWRITE_NO and an unset field compare equal.
     */
    public static final byte OVERWRITE_YES = 1;
    public static final byte OVERWRITE_ALL = 2;
    

/**
*   utility constants
*/ 
  public static final long thirtytwoKConstant = 0x7FFF;

/**
*   ObjReply, ObjNotify constants
*/ 
  public static final short rsNone = 0;
  /**
   * The rs states run 0 to 5 and the ba states below run 0 to 4. The two sets agree on 0 to 2 and
   * then diverge: 3 is rsPreparing but baComparing, and the reopen-session state is 5 in one set
   * and 4 in the other. Read each state only with the set it belongs to.
   */
  public static final short rsTransferring = 1;
  public static final short rsWaiting = 2;
  public static final short rsPreparing = 3;
  public static final short rsWaitForFiles = 4;
  public static final short rsReopenSess = 5;

  public static final short baNone = 0;
  public static final short baTransferring = 1;
  public static final short baWaiting = 2;
  public static final short baComparing = 3;
  public static final short baReopenSess = 4;

  /**
   * DSM_EVENT_GUI (12) is the bitwise union of DSM_EVENT_ERRORLOG (4) and DSM_EVENT_SERVER (8). A
   * test such as (kind & DSM_EVENT_SERVER) != 0 is therefore also true for 12; use == where only
   * the exact kind should match. DSM_EVENT_CACHE (16) shares no bit with the others.
   */
  public static final short DSM_EVENT_ERRORLOG = 4;
  public static final short DSM_EVENT_SERVER   = 8;
  public static final short DSM_EVENT_CACHE    = 16;
  public static final short DSM_EVENT_GUI      = 12;

  /**
   * The preserveState values are consecutive from 0 to 3 and compared for equality;
   * preserveState_None is 0, so an unset short field starts in that state.
   */
  public static final short preserveState_None = 0;
  public static final short preserveState_Partial = 1;
  public static final short preserveState_Complete = 2;
  public static final short preserveState_NoBase = 3;

   /**
    * These four values share the RP_ prefix and the numbers 1 to 3 with the ObjReport codes below;
    * for example, RP_uncompressed and RP_START are both 1, so keep the two kinds in separate
    * fields. Numerically, RP_compressed_ignore (3) equals RP_uncompressed | RP_compressed.
    */
   public static final int RP_ignoreState=0;
   public static final int RP_uncompressed = 1;
   public static final int RP_compressed = 2;
   public static final int RP_compressed_ignore = 3;


/**
*   ObjReport constants
*/ 
    public static final int RP_START = 1;
    /**
     * The ObjReport codes run from 1 to 25 without gaps, and each is compared for equality rather
     * than combined as bits.
     */
    public static final int RP_RESTORING = 2;
    public static final int RP_RESTORED = 3;
    public static final int RP_FAILED = 4;
    public static final int RP_FILE_EXISTS = 5;
    public static final int RP_DISK_FULL = 6;
    public static final int RP_ACCESS_DENIED = 7;
    public static final int RP_WAIT = 8;
    public static final int RP_FINISHED = 9;
    public static final int RP_WAKEUP = 10;
    public static final int RP_DATA_UNAVAILABLE = 11;
    public static final int RP_FILE_READONLY = 12;
    public static final int RP_DIR_REST = 13;
    public static final int RP_SIZE_EXCEEDED = 14;
    public static final int RP_WAITMSG = 15;
    public static final int RP_WAIT_FOR_FILES = 16;
    public static final int RP_RESTART_NOT_POSSIBLE = 17;
    public static final int RP_FILES_PROCESSED = 18;
    public static final int RP_NULL_SYMLINK = 19;
    /**
     * RP_REOPEN_SESS_BEGIN to RP_REOPEN_SESS_FAILED are 20 to 24, a numbering independent of the
     * TL_REOPEN_SESS values further down (72, 73 and 80 to 82), so a value cannot be copied
     * unchanged between a report code and a transaction-list status.
     */
    public static final int RP_REOPEN_SESS_BEGIN = 20;
    public static final int RP_REOPEN_SESS_WAIT = 21;
    public static final int RP_REOPEN_SESS_CANCELED = 22;
    public static final int RP_REOPEN_SESS_REOPENED = 23;
    public static final int RP_REOPEN_SESS_FAILED = 24;
    public static final int RP_STATS = 25;


/**
*   RestoreStatsValid constants
*/ 

    public static final int R_EXAMINED = (1<<0);	// Nbr objs examined
    /**
     * Each RestoreStatsValid flag is a single bit, from 1<<0 to 1<<14, so one int records which
     * statistics fields carry valid data. Set flags with | and test them with &; for example,
     * (valid & R_BYTES) != 0 checks bit 4, value 16.
     */
    public static final int R_LASTERRMSG = (1<<1);	// highest RC and text rcvd
    public static final int R_RESTORED = (1<<2);	// Nbr obj succ restored
    public static final int R_FAILED = (1<<3);	// Nbr obj reject by client
    public static final int R_BYTES = (1<<4);	// Bytes of filedata xferred
    public static final int R_ELAPTIME = (1<<5);	// Elapsed time in seconds
    public static final int R_FILESPACE = (1<<6);	// Filespace being worked on
    public static final int R_PATHNAME = (1<<7);	// Pathname being worked on
    public static final int R_FILENAME = (1<<8);	// Filename being worked on
    public static final int R_FILESIZE = (1<<9);	// sizeof current file nym
    public static final int R_TRANBYTES = (1<<10);	// cnt bytes xfer, current file
    public static final int R_TRANRATE = (1<<11);	// transfer rate (bytes/second)
    public static final int R_FILEPROGSET = (1<<12);	// max bytes in current file
    public static final int R_FILEPROGUPD = (1<<13);	// cnt bytes xfer, current file
    public static final int R_STATUSMSG = (1<<14);	// generic status message
    /**
     * R_STATUS_ALL ORs every R_ bit from 0 to 14 except R_FILEPROGSET (bit 12, 0x1000), which
     * gives 0x7FFF - 0x1000 = 0x6FFF. A mask test with it is therefore false for a word holding
     * only R_FILEPROGSET.
     */
    public static final int R_STATUS_ALL = (R_EXAMINED | R_LASTERRMSG | R_RESTORED |
	R_FAILED | R_BYTES | R_ELAPTIME | R_FILESPACE | R_PATHNAME | R_FILENAME |
	R_FILESIZE | R_TRANBYTES | R_TRANRATE | R_FILEPROGUPD |
	R_STATUSMSG);
    /**
     * R_STATUS_APPLET keeps only R_FAILED (8), R_FILESPACE (64) and R_STATUSMSG (16384), so it
     * equals 16456 (0x4048) and selects a three-field subset of the restore statistics.
     */
    public static final int R_STATUS_APPLET = (R_FAILED | R_FILESPACE |
	R_STATUSMSG);


/**
*   BackupStatsValid constants
*/ 

    public static final int B_EXAMINED = (1<<0);	/* Nbr objs examined      */
    /**
     * The BackupStatsValid bits use a different layout from the restore ones: B_LASTERRMSG is bit
     * 15 whereas R_LASTERRMSG is bit 1, and bits 15 to 19 have no restore counterpart. Never apply
     * an R_ mask to a backup validity word, or a B_ mask to a restore one.
     */
    public static final int B_EXPIRED = (1<<1);	/* Nbr objs expired       */
    public static final int B_BACKEDUP = (1<<2);	/* Nbr objs backed up     */
    public static final int B_FAILED = (1<<3);	/* Nbr objs rejected      */
    public static final int B_BYTES = (1<<4);	/* Bytes of data xferred  */
    public static final int B_ELAPTIME = (1<<5);	/* Elapsed time (seconds) */
    public static final int B_FILESPACE = (1<<6);	/* Filespace being worked on */
    public static final int B_PATHNAME = (1<<7);	/* Pathname being worked on */
    public static final int B_FILENAME = (1<<8);	/* current file info      */
    public static final int B_FILESIZE = (1<<9);	/* sizeof current file nym */
    public static final int B_TRANBYTES = (1<<10);	/* cnt bytes xfer, current file */
    public static final int B_TRANRATE = (1<<11);	/* transfer rate (bytes/second) */
    public static final int B_FILEPROGSET = (1<<12);	/* max bytes in current file */
    public static final int B_FILEPROGUPD = (1<<13);	/* cnt bytes xfer, current file */
    public static final int B_COMPRESSRATIO = (1<<14);	/* Current compression ratio */
    public static final int B_LASTERRMSG = (1<<15);	/* highest RC and text rcvd */
    public static final int B_STATUSMSG = (1<<16);	/* generic status message */
    public static final int B_ATTRUPDATE = (1<<17);	/* Nbr of attribute updates */
    public static final int B_REBOUND = (1<<18);	/* Nbr obj rebound to new mgmt cls */
    public static final int B_DELETED = (1<<19);	/* Nbr of arch del obj succ del */
    /**
     * B_STATUS_ALL ORs bits 0 to 19 except B_FILEPROGSET (bit 12), which gives 0xFFFFF - 0x1000 =
     * 0xFEFFF. The highest bit used, 1<<19, keeps every flag well inside a positive int.
     */
    public static final int B_STATUS_ALL = (B_EXAMINED | B_EXPIRED | B_BACKEDUP | B_FAILED |
	B_BYTES | B_ELAPTIME | B_FILESPACE | B_PATHNAME | B_FILENAME | B_FILESIZE |
	B_TRANBYTES | B_TRANRATE | B_FILEPROGUPD | B_COMPRESSRATIO |
	B_LASTERRMSG | B_STATUSMSG | B_ATTRUPDATE | B_REBOUND | B_DELETED);



/**
 * BackupType
 */

    public static final short BACKUPCHOICES_MAX = 3;	    /* number of possible backup choices */
    /**
     * The backup-type codes are zero-based and consecutive from 0 to 5, so each can index a
     * six-entry array directly. BACKUPCHOICES_MAX is a separate literal and is not computed from
     * these codes.
     */
    public static final byte backType_Incr = 0;
    public static final byte backType_PartIncr = 1;
    public static final byte backType_Selective = 2;
    public static final byte backType_Archive = 3;
    public static final byte backType_Registry = 4;
    public static final byte backType_Eventlog = 5;


/**
 * ARCHIVE FLAGS
 */

    public static final int AROPT_FLAG_COMPRESS_DISABLE = (1<<0);	/* Disable compression on backup */


/**
 * FILESPACE IDs
 */

    public static final int NULL_FSID = 0;   // null fsid, indicates unavailable


/**
 * COMPARISON OPERATORS
 */

    public static final short dsEqualTo = 0;
    /**
     * dsGreaterThan (1) and dsLessThan (2) each occupy their own bit, while dsEqualTo is 0.
     * Equality is the absence of both bits and cannot be detected with an & test, so compare the
     * whole value with ==.
     */
    public static final short dsGreaterThan = (1 << 0);
    public static final short dsLessThan = (1 << 1);

/**
 * DATE/TIME SPECIFIC VALUES FROM IBM STORAGE MANAGER
 */

    public static final int DATE_MINUS_INFINITE_J = 1900;
    /**
     * DATE_PLUS_INFINITE is 0xFFFF, or 65535, the largest unsigned 16-bit value. As an int it
     * stays positive, but stored in a Java short it would become -1.
     */
    public static final int DATE_PLUS_INFINITE = 0xFFFF;  // (~0 & 0xFFFF)
    /**
     * Each dsMIN_/dsMAX_ pair gives the lower and upper bound of one date or time field: day 1 to
     * 31, hour 0 to 23, minute and second 0 to 59. The day starts at 1, not 0, so a zeroed day
     * lies below its range.
     */
    public static final int dsMIN_DATE_DAY = 1;
    public static final int dsMAX_DATE_DAY = 31;
    public static final int dsMIN_DATE_YEAR = 1970;
    public static final int dsMAX_DATE_YEAR = 2089;
    public static final int dsMIN_DATE_HOUR = 0;
    public static final int dsMAX_DATE_HOUR = 23;
    public static final int dsMIN_DATE_MIN = 0;
    public static final int dsMAX_DATE_MIN = 59;
    public static final int dsMIN_DATE_SEC = 0;
    public static final int dsMAX_DATE_SEC = 59;


/****************************/
/*    START CONSTANTS       */
/****************************/

/*** SELECTION STATES ***/

    public static final short selState_empty = 0;
    /**
     * The selection states run from 0 to 3; selState_empty is 0, so a node whose short field was
     * never set reads as empty.
     */
    public static final short selState_partial = 1;
    public static final short selState_full = 2;
    public static final short selState_anchor = 3;

/*** TREE_NODE TYPES ***/

    public static final short trVOL_NODE = 1;
    /**
     * The tree-node types start at 1, so 0 is not a valid node type; the values are compared for
     * equality, not combined.
     */
    public static final short trDIR_NODE = 2;
    public static final short trFILE_NODE = 3;
    public static final short trLOCAL_NODE = 4;
    public static final short trNETWORK_NODE = 5;
    public static final short trREMOVABLE_NODE = 6;
    public static final short trMACHINE_NODE = 7;
    public static final short trDESCRIPTION_NODE = 8;

/*** CURRENT FUNCTION STATES FOR TREE ***/

    public static final short cfsSelective = 0;
    /**
     * The tree function states run consecutively from 0 to 10, with cfsNone last at 10 rather than
     * 0, so an unset short field reads as cfsSelective, not as no function.
     */
    public static final short cfsIncremental = 1;
    public static final short cfsBackup = 2;
    public static final short cfsArchive = 3;
    public static final short cfsArchDel = 4;
    public static final short cfsRestore = 5;
    public static final short cfsRetrieve = 6;
    public static final short cfsMigrate = 7;
    public static final short cfsRecall = 8;
    public static final short cfsDelFs = 9;
    public static final short cfsNone = 10;

/**** STRING NULL VALUES ****/
    public static final String dsnull_STRING = "";

/**** FORCE VALUES ****/
    public static final short NOFORCE = 0;
    /**
     * NOFORCE is 0 and FORCE is 1, so the pair behaves like a boolean held in a short, with 0 as
     * the unset value.
     */
    public static final short FORCE = 1;

/**** POLICY INCLUDE/EXCLUDE CHOICES ****/

    public static final short IE_EXCLUDED = 0;
    /**
     * Only 0 and 4 are defined for the include/exclude choice, and 1 to 3 have no name in this
     * interface.
     */
    public static final short IE_EXCLIMPLICIT = 4;

/**** GET NODES SELECTION CHOICES ****/

    public static final short dsGET_DIRNODES = 1;
    /**
     * dsGET_DIRNODES (1) and dsGET_FILENODES (2) are distinct single bits.
     */
    public static final short dsGET_FILENODES = 2;

/** Policy info **/

	public static final short  bDontLoadPolicy = 0;
	public static final short  bLoadPolicy= 1;

/**********************************/
/**** GUI EVENT ID ASSIGNMENTS ****/
/**********************************/

   public static final short  iDisplayNormalView = 3000;
   /**
    * The GUI event IDs are grouped by hundreds, one block per view, from 3000 to 4200. Within 3000
    * to 3019, each display ID is even and its destroy ID is the next odd number; the pairing stops
    * at 3020, where two display IDs follow each other.
    */
   public static final short  iDestroyNormalView = 3001;
   public static final short  iDisplayBackupTree = 3002;
   public static final short  iDestroyBackupTree = 3003;
   public static final short  iDisplayRestoreTree = 3004;
   public static final short  iDestroyRestoreTree = 3005;
   public static final short  iDisplayArchiveTree = 3006;
   public static final short  iDestroyArchiveTree = 3007;
   public static final short  iDisplayRetrieveTree = 3008;
   public static final short  iDestroyRetrieveTree = 3009;
   public static final short  iDisplayGettingStarted = 3010;
   public static final short  iDisplayPreferences = 3011;
   public static final short  iDisplayArchiveDeleteTree = 3012;
   public static final short  iDestroyArchiveDeleteTree = 3013;
   public static final short  iDisplayAuthorisationView = 3014;
   public static final short  iDestroyAuthorisationView = 3015;
   public static final short  iDisplayFilespaceDelete = 3016;
   public static final short  iDestroyFilespaceDelete = 3017;
   public static final short  iDisplayPolicyInfoView = 3018;
   public static final short  iDestroyPolicyInfoView = 3019;
   public static final short  iDisplayConnectionInfo = 3020;
   public static final short  iDisplayChangePassword = 3021;
   public static final short  iDisplayDomainBackup = 3022;
   public static final short  iDisplayAppletPreferences = 3023;
   public static final short  iDestroyApplication = 3024;
   public static final short  iDestroySession = 3025;
   public static final short  iDisplayAboutBox = 3026;

/******* INTERNAL NORMAL VIEW EVENT ASSIGNMENTS *******/

   public static final short  iCreateOrShowNormalView = 3100;
   /**
    * The internal blocks keep the hundreds scheme: each starts at a round hundred (3100 for the
    * normal view, 3200 for backup, and so on up to 4100), so IDs from different blocks never
    * collide.
    */
   public static final short  iCreateOrShowSmallView = 3101;

/******* INTERNAL BACKUP VIEW EVENT ASSIGNMENTS *******/

   public static final short  iCreateOrShowBackupView = 3200;
   public static final short  iDoBackup = 3201;
   public static final short  iDisplayLowActivity = 3202;
   public static final short  iDisplayMidActivity = 3203;
   public static final short  iDisplayHighActivity = 3204;
   public static final short  iCancelBackupTree = 3205;
   public static final short  iDoEstimate = 3206;
   public static final short  iSaveScript = 3207;
   public static final short  iDoBackupDomain = 3208;

/******* INTERNAL INFORMATION VIEW EVENT ASSIGNMENTS *******/

   public static final short  iInformationWindowClosed = 3300;

/******* INTERNAL ARCHIVE VIEW EVENT ASSIGNMENTS *******/

   public static final short  iCreateOrShowArchiveView = 3400;
   public static final short  iDoArchive = 3401;
   public static final short  iCancelArchiveTree = 3402;

/******* INTERNAL ACTIVITY VIEW MESSAGE ASSIGNMENTS *******/

   public static final short  iActivityDismissed = 3500;
   public static final short  iActivityDisplayFailedView = 3501;
   public static final short  iHandleSkipButton = 3502;

/******* INTERNAL PRIMARY VIEW ASSIGNMENTS *******/

   public static final short  iCreateOrShowPrimaryView = 3600;
   public static final short  iDoPrimaryAction = 3601;
   public static final short  iCancelPrimaryView = 3602;
   public static final short  iUpdateStatusBar = 3603;
   public static final short  iToggleActiveInactive = 3604;
   public static final short  iCancelFind = 3605;

   /**
    * 3606 has no name between iCancelFind (3605) and iCreateFindResultsView (3607).
    */
   public static final short  iCreateFindResultsView = 3607;
   public static final short  iCancelFindResultsView = 3608;
   public static final short  iTogglePitDateActive = 3609;
   public static final short  iDestroyWindow = 3610;

/******* INTERNAL BASE TABLE VIEW EVENT ASSIGNMENTS *******/

   public static final short  iSelectionChanged = 3700;

/******* INTERNAL USER SETTING EVENT ASSIGNMENTS *******/

   public static final short  iCreateOrShowAuthorisationView = 3800;
   public static final short  iCancelAuthorisationView = 3801;
   public static final short  iDisplaySetUserDialog = 3802;

/******* INTERNAL FAILED VIEW EVENT ASSIGNMENTS *******/

   public static final short  iFailedViewDismissed = 3900;

/******* INTERNAL RESTARTABLE RESTORE EVENT ASSIGNMENTS *******/

   public static final short  iRestartableRestoreDialog = 4000;

/******* Find Result VIEW EVENT ASSIGNMENTS *******/
   public static final short  iDFindresultSelected = 4100;


/******* BACKUP/RESTORE REGISTRY EVENT ASSIGNMENTS *******/
   public static final short iBackupRegistry       = 4200;
   /**
    * The registry and event-log IDs take 4200 to 4203, a block of their own, consecutive like the
    * others.
    */
   public static final short iRestoreRegistry      = 4201;
   public static final short iBackupEventLog       = 4202;
   public static final short iRestoreEventLog      = 4203;

/***** MESSAGE DISPLAY TYPES *****/
   public static final short  msgWARNING = 1;
   /**
    * The message display types run from 1 to 4 and share the msg prefix with the activity states
    * msgReady to msgScanning further down, whose 1 to 4 mean something else; for example,
    * msgWARNING and msgDisplaying are both 1.
    */
   public static final short  msgCONTINUE = 2;
   public static final short  msgINFO = 3;
   public static final short  msgQUESTION = 4;

/*** LOCALLY DEFINED BASE LEVEL TREE SPECIFICS ***/

   public static final short BASETREE_MIX_DIRSANDFILES = 1;

/*** ADSM TYPES OF ID MONIKER (STRING_LENGTH in APIMAX.H) ***/

   public static final short ID_ADMIN = 1;
   /**
    * The id kinds run from 1 to 4, with ID_UNKNOWN last at 4 rather than 0, so a zeroed field is
    * not a valid kind.
    */
   public static final short ID_NODE = 2;
   public static final short ID_FOREIGN_SERVER = 3;
   public static final short ID_UNKNOWN = 4;

/**** INTERNAL CONSTANTS for each ASCII parm ****/

   public static final short MAX_FSNAME_LENGTH = 1024;
   /**
    * These limits are shorts, and none exceeds 1024, far below the short maximum of 32767;
    * arithmetic on them promotes to int.
    */
   public static final short MAX_FSINFO_LENGTH = 512;
   public static final short MAX_VERIFIER_LENGTH = 64;
   public static final short MAX_PASSWORD_ATTEMPTS = 3;
   public static final short MAX_AUTHMSG_LENGTH = 64;

   public static final short MAX_DESCR_LENGTH = 255;
   public static final short MAX_LOCATION_LENGTH = 255;
   public static final short MAX_FILESPACE_LENGTH = 64;
   public static final short MAX_HL_LENGTH =1024;
   public static final short MAX_ALIAS_LENGTH = 1024;
   public static final short MAX_LL_LENGTH = 256;
   public static final short MAX_NODE_LENGTH = 64;
   public static final short MAX_ADMIN_LENGTH = 64;
   public static final short MAX_OWNER_LENGTH = 64;
   public static final short MAX_OBJINFO_LENGTH = 512;
   /**
    * MAX_SERVERNAME_LENGTH (64) has the same value as the int MAX_SERVERNAME_LEN near the top; the
    * two differ only in type.
    */
   public static final short MAX_SERVERNAME_LENGTH = 64;
   public static final short MAX_SERVERTYPE_LENGTH = 32;
   public static final short MAX_FSTYPE_LENGTH = 32;
   public static final short MAX_SCHED_LENGTH = 30;
   public static final short MAX_MCNAME_LENGTH = 30;
   public static final short MAX_CGNAME_LENGTH = 30;
   public static final short MAX_DOMAIN_LENGTH = 30;
   public static final short MAX_PSNAME_LENGTH = 30;
   public static final short MAX_STGPOOL_LENGTH = 30;
   public static final short MAX_PLATFORM_LENGTH = 16;
   public static final short MAX_CLNTOSLEVEL_LENGTH = 10;
   public static final short MAX_CLIENTOPT_LENGTH = 1024;
   public static final short MAX_URL_LENGTH = 200;

/**** Dsm enum "Tri-State" ****/

   public static final int COMPRESS_CD = 3;
   /**
    * COMPRESS_CD is an int while the other tri-state values are shorts. DEFUNCT_ANY_MATCH is 255,
    * which reads as -1 if narrowed to a Java byte, so compare such a value only after masking it
    * with 0xFF.
    */
   public static final short DEFUNCT_FALSE = 1;
   public static final short DEFUNCT_TRUE = 2;
   public static final short DEFUNCT_ANY_MATCH = 255;

/**** Dsm enum "Query Deletion" ****/

   public static final short OBJ_FILE = 1;
   /**
    * OBJ_FILES_AND_DIRECTORIES is 5, not OBJ_FILE | OBJ_DIRECTORY (3), so these are plain codes
    * compared with ==; OBJ_ANY_TYPE (255) is the any-match value.
    */
   public static final short OBJ_DIRECTORY = 2;
   public static final short OBJ_FILES_AND_DIRECTORIES = 5;
   public static final short OBJ_ANY_TYPE = 255;

/**** Dsm enum "Bool" ****/

   public static final short ORDERING_TRUE = 1;

/**** Dsm enum "Wildcard" ****/

   public static final int COPYGROUP_ANY_MATCH = 0;
   /**
    * Here the any-match value is 0, unlike the 255 used by DEFUNCT_ANY_MATCH, OBJ_ANY_TYPE and
    * OBJSTATE_ANY_MATCH, so the wildcard number depends on which field is being matched.
    */
   public static final int MGMTCLASS_ANY_MATCH = 0;

/**** Dsm enum "ObjectState" ****/

   public static final short OBJSTATE_ANY_MATCH = 255;
   /**
    * OBJSTATE_ANY_MATCH is 255, and the two concrete states are 1 and 2, so 0 is neither a state
    * nor the wildcard.
    */
   public static final short OBJSTATE_ACTIVE = 1;
   public static final short OBJSTATE_INACTIVE = 2;

/**** Dsm enum "DeleteArchive" ****/

   public static final short ARCHDEL_YES = 1;
   /**
    * In each of these three yes/no enums, YES is 1 and NO is 2, which leaves 0 unassigned rather
    * than meaning no.
    */
   public static final short ARCHDEL_NO = 2;

/**** Dsm enum "DeleteBackup" ****/

   public static final short BACKDEL_YES = 1;
   public static final short BACKDEL_NO = 2;

/**** Dsm enum "DisableBackDel" ****/

   public static final short DISBACKDEL_YES = 1;
   public static final short DISBACKDEL_NO = 2;

   /**** Dsm enum "Authorisation States" ****/
   public static final short  AUTH_OFF = 0;
   /**
    * AUTH_OFF is 0, so a short field that was never assigned reads as authorisation off.
    */
   public static final short  AUTH_ON  = 1;

/**** Dsm enum "Client Code Page Values" ****/

   public static final short CS_UNICODE_UCS2 = 1;
   /**
    * The code page ids are 1, 21 and 22; they are not consecutive and are compared for equality,
    * not used as indexes.
    */
   public static final short CS_ASCII = 21;
   public static final short CS_EBCDIC = 22;



/**** Dsm state values identifying the current activity being performed ****/

   public static final short msgReady = 0;
   /**
    * The activity states run from 0 to 4, and msgReady is 0, so an unset state reads as ready.
    */
   public static final short msgDisplaying = 1;
   public static final short msgLoading = 2;
   public static final short msgFiltering = 3;
   public static final short msgScanning = 4;


/**** Dsm MISC ****/

   public static final char dsNULL_CHAR = '\000';

   public static final String dsNULL_STRING = "";

   /**** Pattern matching speciality chars ****/

   // Matches any number of characters (or none)

   public static final byte ZERO_OR_MORE_CHARS = 0x18;

   // Matches one and only one character

   public static final byte SKIP_ONE_CHAR = 0x19;

/**** DsmTransactionList enum's ****/

   public static final short TL_START = 0x40;
   /**
    * TL_START to TL_ERROR run from 0x40 to 0x47 (64 to 71). The reopen-session values continue at
    * 72 and 73, skip 74 to 79, and resume at 80 to 83, so the list is not contiguous.
    */
   public static final short TL_COMMITTED = 0x41;
   public static final short TL_FAILED = 0x42;
   public static final short TL_TIMER   = 0x43;
   public static final short TL_PROCESSED = 0x44;
   public static final short TL_SENT = 0x45;
   public static final short TL_WAIT = 0x46;
   public static final short TL_ERROR = 0x47;
   public static final short TL_REOPEN_SESS_BEGIN       = 72;
   public static final short TL_REOPEN_SESS_WAIT        = 73;
   public static final short TL_REOPEN_SESS_CANCELED    = 80;
   public static final short TL_REOPEN_SESS_REOPENED    = 81;
   public static final short TL_REOPEN_SESS_FAILED      = 82;
   public static final short TL_STATUS                  = 83;

   /**
    * diFinalStats is 255, above every TL_ status value in the list above, whose highest is 83.
    */
   public static final short diFinalStats = 255;

/**** DsmTransactionList enum "DsmTxnListElWhatId" ****/

   public static final short TL_BackFile            = 1;
   /**
    * The what-id codes have gaps: 3 and 10 to 15 are unassigned, so a lookup table indexed by
    * these codes needs holes at those positions.
    */
   public static final short TL_BackDir             = 2;
   public static final short TL_BackSymlink         = 4;
   public static final short TL_BackExpire          = 5;
   public static final short TL_ArchFile            = 6;
   public static final short TL_ArchDel             = 7;
   public static final short TL_BackRebind          = 8;
   public static final short TL_BackUpd             = 9;
   public static final short TL_BlockTime           = 16;
   public static final short TL_TxnTime             = 17;
   public static final short TL_WakeupTime          = 18;
   public static final short TL_CritError           = 19;
   public static final short TL_MediaWait           = 20;
   public static final short TL_MigrFile            = 21;
   public static final short TL_MigrDel             = 22;
   public static final short TL_BackMigr            = 23;
   public static final short TL_ArchMigr            = 24;
   public static final short TL_ArchFileThenDel     = 25;
   public static final short TL_MigrUpd             = 26;
   public static final short TL_BackUpdAttr         = 27;
   public static final short TL_ArchMigrThenDel     = 28;
   public static final short TL_ArchDir             = 29;
   public static final short TL_BackMntPnt          = 30;

/**** DsmObjTypeT ****/

   public static final short TL_INCREMENTAL       = 1;
   /**
    * These object types, 1 to 7, reuse the TL_ prefix and the numbers of the what-ids above; for
    * example, TL_INCREMENTAL and TL_BackFile are both 1, so the field a value came from decides
    * its meaning.
    */
   public static final short TL_SELECTIVE         = 2;
   public static final short TL_ARCHIVE           = 3;
   public static final short TL_RESTORE           = 4;
   public static final short TL_RETRIEVE          = 5;
   public static final short TL_MIGRATE           = 6;
   public static final short TL_RECALL            = 7;

/**** ENPending ****/

   public static final short TL_uncompressed      = 1;
   /**
    * The pending states run from 1 to 6, and TL_uncompressed again shares the value 1 with
    * TL_INCREMENTAL and TL_BackFile.
    */
   public static final short TL_compressed_read   = 2;
   public static final short TL_compressed_sent   = 3;
   public static final short TL_registry_saving   = 4;
   public static final short TL_registry_saved   = 5;
   public static final short TL_registry_failed   = 6;

/**** Native file system constants ****/

   public static final short GT_FILMASK	= (short)0x0007;	/* Mask for filetype fields */
   /**
    * The low three bits, selected by GT_FILMASK, hold a file-type code from 1 to 6. For example,
    * attrs 0x0012 & GT_FILMASK gives 2, which is GT_DIR.
    */
   public static final short GT_REG       = (short)0x0001;	/* Regular file */
   public static final short GT_DIR       = (short)0x0002;	/* Directory file */
   public static final short GT_CHR       = (short)0x0003;	/* Character special file */
   public static final short GT_SPEC      = (short)0x0004;	/* Special file, generic */
   /**
    * GT_BLK has the same value as GT_SPEC (4), so a masked type of 4 matches both names and cannot
    * tell them apart.
    */
   public static final short GT_BLK       = (short)0x0004;	/* Block special file */
   public static final short GT_FIFO      = (short)0x0005;	/* Named pipe (FIFO) */
   public static final short GT_UNKN      = (short)0x0006;	/* Unknown file type */
   /**
    * GT_LNKMASK (0x0038) covers bits 3 to 5, and the link codes GT_HARD to GT_LOOP are 1 to 6
    * shifted left by three (0x08 to 0x30). Compare (attrs & GT_LNKMASK) against them with ==,
    * because GT_MNT (0x18) contains the bits of both GT_HARD and GT_LNK. With attrs 0x0012, the
    * masked value is 0x10, which is GT_LNK.
    */
   public static final short GT_LNKMASK	= (short)0x0038;	/* Mask for link type fields */
   public static final short GT_HARD      = (short)0x0008;	/* File is hardlinked */
   public static final short GT_LNK       = (short)0x0010;	/* File is symlinked */
   public static final short GT_MNT       = (short)0x0018;	/* File is NFS mountpoint */
   public static final short GT_RMT       = (short)0x0020;	/* File is remote (distrib/AFS) */
   public static final short GT_VMT	= (short)0x0028;	/* File is Vnode Mount Point AFS */
   public static final short GT_LOOP      = (short)0x0030;	/* File is in a File System loop */
   /**
    * GT_RDMASK (0x00C0) covers bits 6 and 7, which hold GT_R (0x40) or GT_NR (0x80); GT_MLTLNK
    * (0x0100) is a lone bit outside every mask.
    */
   public static final short GT_RDMASK	= (short)0x00C0;	/* Mask for read control fields */
   public static final short GT_R	       = (short)0x0040;	/* File is server-side readable */
   public static final short GT_NR	= (short)0x0080;	/* File is server-side non-readable */
   public static final short GT_MLTLNK	= (short)0x0100;	/* File belong multi-link */
   /**
    * GT_LKMASK (0x0E00) covers bits 9 to 11, of which GT_NOLK (0x0200) and GT_LOCKED (0x0400) are
    * used. Every GT_ value is below 0x8000, so none of the (short) casts produces a negative
    * constant.
    */
   public static final short GT_LKMASK	= (short)0x0E00;	/* Mask for lock control fields */
   public static final short GT_NOLK      = (short)0x0200;	/* File has lock prohibitions */
   public static final short GT_LOCKED	= (short)0x0400;	/* File is locked */

   /**
    * Constant for sharing utility values
    */

    public static final long twoX32      = 4294967296L;  /* 2^32 */

   /****************************/

   /*      DMC CONSTANTS       */

   /****************************/

   /****************************************************************************

   *   PSQ default mgt class name

   *****************************************************************************/

   public static final String PSQ_DEFAULT_MC_NAME  = "DEFAULT";

   /**

   * Default menu item value for included mc in dmc view.

   */

     public static final int MC_MENU_DEFAULT_ITEM = 9999;

  /*****************************************************************/

  /* REGISTRY BACKUP, RESTORE AND UTILITY CONSTANTS  */

  /*****************************************************************/

  /* ENUM for different Registry Commands */

  public static final short  CMD_REGBACKUP  = 0;

  /**
   * The registry commands run consecutively from 0 to 2, and CMD_REGBACKUP is 0, the value an
   * unset short field holds.
   */
  public static final short  CMD_REGRESTORE = 1;

  public static final short  CMD_REGINCR    = 2;

  /**
   * Each registry part has its own bit, from 1<<27 down to 1<<22, so a flags word can name any
   * subset; REG_FLAGS_MACHINE_SOFTWARE alone is 0x08000000.
   */
  public static final int REG_FLAGS_MACHINE_SOFTWARE  =   (1 << 27);

  public static final int REG_FLAGS_MACHINE_SYSTEM    =   (1 << 26);

  public static final int REG_FLAGS_MACHINE_SECURITY  =   (1 << 25);

  public static final int REG_FLAGS_MACHINE_SAM       =   (1 << 24);

  public static final int REG_FLAGS_USER_DEFAULT      =   (1 << 23);

  public static final int REG_FLAGS_USER_CURRENT      =   (1 << 22);

  /**
   * REG_FLAGS_ENTIRE ORs the six part bits 22 to 27, giving 0x0FC00000; (flags & REG_FLAGS_ENTIRE)
   * == REG_FLAGS_ENTIRE is true only when every part is selected.
   */
  public static final int REG_FLAGS_ENTIRE            =   REG_FLAGS_MACHINE_SOFTWARE |

                                                          REG_FLAGS_MACHINE_SYSTEM |

                                                          REG_FLAGS_MACHINE_SECURITY |

                                                          REG_FLAGS_MACHINE_SAM |

                                                          REG_FLAGS_USER_DEFAULT |

                                                          REG_FLAGS_USER_CURRENT;

  /**
   * REG_FLAGS_UNDEFINED is 0, meaning that no part bit is set.
   */
  public static final int REG_FLAGS_UNDEFINED         =   0;

  /* Registry Sub-Key Names for Backup and Restore */

    public static final String  REG_MACHINE_SUBKEY_SAM      =   "SAM";

    /**
     * Each subkey name here is at most eight characters; REG_USER_SUBKEY_DEFAULT is the only one
     * beginning with a dot.
     */
    public static final String  REG_MACHINE_SUBKEY_SECURITY =   "SECURITY";

    public static final String  REG_MACHINE_SUBKEY_SOFTWARE =   "SOFTWARE";

    public static final String  REG_MACHINE_SUBKEY_SYSTEM   =   "SYSTEM";

    public static final String  REG_USER_SUBKEY_DEFAULT     =   ".DEFAULT";

    public static final String  REG_USER_SUBKEY_CURRENT     =   "CURUSER";

    public static final String  REG_SUBKEY_ALL              =   "ENTIRE";



  /* File Names for Registry Backup and Restore */

    public static final int    MAX_SUBKEY_LENGTH             =    15;

    /**
     * Both 15-character limits exceed the length of every name below; the longest, "CurUser.Key",
     * has 11 characters.
     */
    public static final int    MAX_BACKUP_FILENAME_LENGTH    =    15;

    public static final int    MAX_REGFILES                  =    10;

    public static final String  REG_BACKUP_FILENAME_SAM      =   "Sam" ;

    public static final String  REG_BACKUP_FILENAME_SECURITY =   "Security" ;

    public static final String  REG_BACKUP_FILENAME_SOFTWARE =   "Software" ;

    public static final String  REG_BACKUP_FILENAME_SYSTEM   =   "System" ;

    public static final String  REG_BACKUP_FILENAME_DEFAULT  =   "Default" ;

    public static final String  REG_FILENAME_USERKEY         =   "CurUser.Key";



  /* ADSM System Directory (Obj Name) for Registry Backup and Restore */

    public static final String  ADSM_SYSTEM_DIR               =  "x:\\adsm.sys";

    /**
     * In Java source, "\\" is a single backslash, so REG_ROOT_DIR holds \Registry. Each of these
     * directory names starts with a backslash so it can be appended to a parent path; for example,
     * ADSM_SYSTEM_DIR + REG_ROOT_DIR gives x:\adsm.sys\Registry.
     */
    public static final String  REG_ROOT_DIR                   =  "\\Registry";

    public static final String  REG_SAVE_DIR                   =  "\\Registry.Sav";

    public static final String  REG_MACHINE_DIR                =  "\\Machine";

    public static final String  REG_USERS_DIR                  =  "\\Users";

    public static final String  HKEY_LOCAL_MACHINE_STR         =  "HKEY_LOCAL_MACHINE";

    public static final String  HKEY_USERS_STR                 =  "HKEY_USERS";



  /* MISC */

    /* Registry Backup Status */

    public static final int     REG_BACKUP_STATUS_BACKINGUP   =   0;

    /**
     * The backup statuses are 0 to 2 and the restore statuses continue at 3 to 5, so one int can
     * hold either kind and every value stays distinct.
     */
    public static final int     REG_BACKUP_STATUS_BACKEDUP    =   1;

    public static final int     REG_BACKUP_STATUS_FAILED      =   2;

    /* Registry Restore Status */

    public static final int     REG_RESTORE_STATUS_RESTORING   =   3;

    public static final int     REG_RESTORE_STATUS_RESTORED    =   4;

    public static final int     REG_RESTORE_STATUS_FAILED      =   5;



  /*****************************************************************/

  /* REGISTRY BACKUP, RESTORE AND UTILITY CONSTANTS FOR WINDOWS 95  */

  /*****************************************************************/

  public static final int REG95_FLAGS_MACHINE_CONFIG  =   (1 << 27);

  /**
   * The REG95_ flags reuse the bit positions of the REG_ flags with different meanings: bit 27 is
   * REG95_FLAGS_MACHINE_CONFIG here and REG_FLAGS_MACHINE_SOFTWARE there. A flags word must be
   * read with the set it was built from.
   */
  public static final int REG95_FLAGS_MACHINE_ENUM    =   (1 << 26);

  public static final int REG95_FLAGS_MACHINE_HARDWARE  = (1 << 25);

  public static final int REG95_FLAGS_MACHINE_NETWORK   = (1 << 24);

  public static final int REG95_FLAGS_MACHINE_SECURITY  = (1 << 23);

  public static final int REG95_FLAGS_MACHINE_SOFTWARE  = (1 << 22);

  public static final int REG95_FLAGS_MACHINE_SYSTEM    = (1 << 21);

  /**
   * REG98_FLAGS_MACHINE_DRIVER (bit 20) and REG98_FLAGS_USER_SOFTWARE (bit 17) sit between and
   * below the REG95_ bits, which occupy 27 to 21 and 19 to 18.
   */
  public static final int REG98_FLAGS_MACHINE_DRIVER    = (1 << 20);

  public static final int REG95_FLAGS_USER_DEFAULT      = (1 << 19);

  public static final int REG95_FLAGS_USER_CURRENT      = (1 << 18);

  public static final int REG98_FLAGS_USER_SOFTWARE    = (1 << 17);



  /**
   * REG95_FLAGS_ENTIRE ORs bits 27 to 21 and 19 to 18, giving 0x0FE00000 | 0x000C0000 =
   * 0x0FEC0000; it leaves out both REG98_ bits.
   */
  public static final int REG95_FLAGS_ENTIRE            =   REG95_FLAGS_MACHINE_CONFIG |

                                                            REG95_FLAGS_MACHINE_ENUM |

                                                            REG95_FLAGS_MACHINE_HARDWARE |

                                                            REG95_FLAGS_MACHINE_NETWORK |

                                                            REG95_FLAGS_MACHINE_SECURITY |

                                                            REG95_FLAGS_MACHINE_SOFTWARE |

                                                            REG95_FLAGS_MACHINE_SYSTEM |

                                                            REG95_FLAGS_USER_DEFAULT |

                                                            REG95_FLAGS_USER_CURRENT;

  /**
   * REG98_FLAGS_ENTIRE adds bits 20 and 17, so every bit from 17 to 27 is set (0x0FFE0000).
   * REG98_FLAGS_ENTIRE & ~REG95_FLAGS_ENTIRE is 0x00120000, exactly the two REG98_ bits.
   */
  public static final int REG98_FLAGS_ENTIRE            =   REG95_FLAGS_MACHINE_CONFIG |

                                                            REG95_FLAGS_MACHINE_ENUM |

                                                            REG95_FLAGS_MACHINE_HARDWARE |

                                                            REG95_FLAGS_MACHINE_NETWORK |

                                                            REG95_FLAGS_MACHINE_SECURITY |

                                                            REG95_FLAGS_MACHINE_SOFTWARE |

                                                            REG95_FLAGS_MACHINE_SYSTEM |

                                                            REG98_FLAGS_MACHINE_DRIVER |

                                                            REG95_FLAGS_USER_DEFAULT |

                                                            REG95_FLAGS_USER_CURRENT |

                                                            REG98_FLAGS_USER_SOFTWARE;

  /**
   * REG95_FLAGS_UNDEFINED is 0, the same as REG_FLAGS_UNDEFINED, meaning that no part bit is set.
   */
  public static final int REG95_FLAGS_UNDEFINED         =   0;

  /* Registry Sub-Key Names for Backup and Restore */

    public static final String  REG95_MACHINE_SUBKEY_CONFIG   =   "CONFIG";

    public static final String  REG95_MACHINE_SUBKEY_ENUM     =   "ENUM";

    public static final String  REG95_MACHINE_SUBKEY_HARDWARE =   "HARDWARE";

    public static final String  REG95_MACHINE_SUBKEY_NETWORK  =   "NETWORK";

    public static final String  REG95_MACHINE_SUBKEY_SECURITY =   "SECURITY";

    public static final String  REG95_MACHINE_SUBKEY_SOFTWARE =   "SOFTWARE";

    public static final String  REG95_MACHINE_SUBKEY_SYSTEM   =   "SYSTEM";

    public static final String  REG98_MACHINE_SUBKEY_DRIVER   =   "DRIVER";

    public static final String  REG95_USER_SUBKEY_DEFAULT     =   ".DEFAULT";

    public static final String  REG95_USER_SUBKEY_CURRENT     =   "CURUSER";

    /**
     * REG98_USER_SUBKEY_SOFTWARE has the same text as REG95_MACHINE_SUBKEY_SOFTWARE, "SOFTWARE",
     * so the name alone cannot tell the machine part from the user part; the flag bit (22 versus
     * 17) can.
     */
    public static final String  REG98_USER_SUBKEY_SOFTWARE    =   "SOFTWARE";

    public static final String  REG95_SUBKEY_ALL              =   "ENTIRE";



  /* File Names for Registry Backup and Restore */

    public static final int    MAX_95REGFILES                         =     14;

    /**
     * Several of these file names repeat the text of the REG_ ones ("Security", "Software",
     * "System", "Default"), so the name alone does not show which set a file belongs to.
     */
    public static final String  REG95_BACKUP_FILENAME_CONFIG          =    "Config";

    public static final String  REG95_BACKUP_FILENAME_ENUM            =    "Enum" ;

    public static final String  REG95_BACKUP_FILENAME_HARDWARE        =    "Hardware" ;

    public static final String  REG95_BACKUP_FILENAME_NETWORK         =    "Network";

    public static final String  REG95_BACKUP_FILENAME_SECURITY        =    "Security";

    public static final String  REG95_BACKUP_FILENAME_SOFTWARE        =    "Software";

    public static final String  REG95_BACKUP_FILENAME_SYSTEM          =    "System";

    public static final String  REG95_BACKUP_FILENAME_DEFAULT         =    "Default";

    public static final String  REG98_BACKUP_FILENAME_DRIVER          =    "Driver";



  /* ADSM System Directory (Obj Name) for Registry Backup and Restore */

    public static final String  ADSM95_SYSTEM_DIR               =  "x:\\adsm95.sys";

    /**
     * ADSM95_SYSTEM_DIR and ADSM98_SYSTEM_DIR share the x: prefix of ADSM_SYSTEM_DIR and differ
     * from each other only in their two digits.
     */
    public static final String  ADSM98_SYSTEM_DIR               =  "x:\\adsm98.sys";

    /**
     * REG95_ROOT_DIR through REG95_USERS_DIR have the same text as REG_ROOT_DIR through
     * REG_USERS_DIR, each beginning with a single backslash so it can be appended to a parent
     * path.
     */
    public static final String  REG95_ROOT_DIR                   =  "\\Registry";

    public static final String  REG95_SAVE_DIR                   =  "\\Registry.Sav";

    public static final String  REG95_MACHINE_DIR                =  "\\Machine";

    public static final String  REG95_USERS_DIR                  =  "\\Users";

    /**
     * UNKNOWN_PARM is the literal three-character text <?>, a non-empty marker that cannot be
     * confused with the empty-string constants.
     */
    public static final String  UNKNOWN_PARM                     =  "<?>" ;

}
