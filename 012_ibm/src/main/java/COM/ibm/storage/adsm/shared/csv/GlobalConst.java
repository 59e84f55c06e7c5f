/*
 * Declares only compile-time constants: named codes for backup, archive, restore and retrieve
 * options, progress and reply states, status bit masks, object, filespace and tree-node types,
 * field length limits, Windows registry and event log selections, and file attribute bits. There
 * are no methods and no mutable state. Code reads the values either by implementing the interface,
 * which makes every name visible unqualified, or by writing GlobalConst.NAME. Some groups are
 * plain enumerations counted from 0 or 1. Others are single-bit flags meant to be OR-ed together
 * and tested with &. Several groups reuse the same numbers for different meanings, so a value only
 * has meaning together with the field or message that carries it.
 */
package COM.ibm.storage.adsm.shared.csv;

/**
 * Every field of an interface is implicitly public, static and final. javac copies each one
 * initialised by a constant expression into the classes that read it, so a changed value reaches a
 * caller only after that caller is recompiled. A class that implements this interface sees every
 * name unqualified, and a field of the same name declared in that class hides the one here.
 */
public interface GlobalConst
{
    /**
     * Declared as short, unlike the two int limits that follow. An expression mixing it with them
     * is promoted to int, so storing such a result back into a short needs an explicit cast.
     */
    public final static short FUNC_MAP_SIZE          = 16;
    public final static int   MAX_ID_LENGTH          = 64;
    /**
     * Has the same value, 64, as MAX_SERVERNAME_LENGTH further down, but is typed int rather than
     * short, so code using either name gets the same bound.
     */
    public final static int   MAX_SERVERNAME_LEN     = 64;

    public final static short FM_LOW_LEVEL           = 2;

    /**
     * The two identification speeds are 1 and 2, so a byte field left at its default of 0 matches
     * neither of them.
     */
    public final static byte  ID_FAST               = 1;
    public final static byte  ID_SLOW               = 2;
    public final static int   MACHINENAME_MAX       = 65;

    /**
     * SERVER_CORRTABLE is 0, which is also the default of an unassigned byte field, so such a
     * field reads as the server table until it is set.
     */
    public final static byte SERVER_CORRTABLE      = 0;
    public final static byte CLIENT_CORRTABLE      = 1;

    /**
     * CONFIRM_DEFAULT_NUM is a count, not an answer. The answers begin at 1, so a zero answer
     * matches neither CONFIRM_YES nor CONFIRM_NO.
     */
    public final static short CONFIRM_DEFAULT_NUM  = 5;
    public final static byte  CONFIRM_YES          = (byte)1;
    public final static byte  CONFIRM_NO           = (byte)2;

    /**
     * REPLACE_DEF has the same value as REPLACE_PROMPT (1), so the default replace behaviour is to
     * prompt. A switch over these bytes cannot list both REPLACE_PROMPT and REPLACE_DEF as case
     * labels, because duplicate case constants do not compile.
     */
    public final static byte  REPLACE_PROMPT       = (byte)1;
    public final static byte  REPLACE_YES          = (byte)2;
    public final static byte  REPLACE_NO           = (byte)3;
    public final static byte  REPLACE_ALL          = (byte)4;
    public final static byte  REPLACE_DEF          = (byte)1;

    /**
     * The overwrite answers are numbered 1 to 5 with no zero, and the all-files variants (2 and 4)
     * are interleaved with the single-file ones (1 and 3). They must therefore be told apart by
     * equality, not by a range or ordering test, and a zero answer matches none of them.
     */
    public final static byte  DoOverwriteFile           = (byte) 1;
    public final static byte  DoOverwriteAllFiles       = (byte) 2;
    public final static byte  DoNotOverwriteFile        = (byte) 3;
    public final static byte  DoNotOverwriteAllFiles    = (byte) 4;
    public final static byte  FileExistCancelOperation  = (byte) 5;

    /**
     * The media-mount answers run from 1 to 6 with the cancel choice last. They are a separate set
     * from the tape prompt flag below, which uses 0 and 1.
     */
    public final static byte  WaitForVolume            = (byte) 1;
    public final static byte  WaitDontPrompt           = (byte) 2;
    public final static byte  SkipObject               = (byte) 3;
    public final static byte  SkipVolume               = (byte) 4;
    public final static byte  SkipAllObjects           = (byte) 5;
    public final static byte  MediaMountCancelOperation= (byte) 6;
    /**
     * TAPEPROMPT_DEF equals TAPEPROMPT_NO (0), so tape prompting is off by default, and a byte
     * field that is never assigned already holds that default.
     */
    public final static byte  TAPEPROMPT_NO        = (byte)0;
    public final static byte  TAPEPROMPT_YES       = (byte)1;
    public final static byte  TAPEPROMPT_DEF       = (byte)0;

    /**
     * SUBDIR_DEF equals SUBDIR_NO (2), so subdirectories are left out by default. Unlike the tape
     * prompt, 0 is not a valid value here, so a field must be set to SUBDIR_DEF explicitly to get
     * the default.
     */
    public final static byte   SUBDIR_YES             = (byte)1;
    public final static byte   SUBDIR_NO              = (byte)2;
    public final static byte   SUBDIR_DEF             = (byte)2;

    /**
     * The restore types run from 1 to 17 without gaps, well under the byte limit of 127. They are
     * numbered independently of the backType_ codes further down: NTDS, for example, is 10 here
     * and 19 there, so a value cannot be passed from one set to the other unchanged.
     */
    public final static byte RESTORETYPE_CLASSIC   = (byte)1;
    public final static byte RESTORETYPE_NOQUERY   = (byte)2;
    public final static byte RESTORETYPE_RETRIEVE  = (byte)3;
    public final static byte RESTORETYPE_REGISTRY  = (byte)4;
    public final static byte RESTORETYPE_EVENTLOG  = (byte)5;
    public final static byte RESTORETYPE_ARCHDEL   = (byte)6;
    public final static byte RESTORETYPE_IMAGE     = (byte)7;
    public final static byte RESTORETYPE_RSM       = (byte)8;
    public final static byte RESTORETYPE_BACKUPSET = (byte)9;
    public final static byte RESTORETYPE_NTDS      = (byte)10;
    public final static byte RESTORETYPE_SYSVOL    = (byte)11;
    public final static byte RESTORETYPE_FRS       = (byte)12;
    public final static byte RESTORETYPE_COMPLUSDB = (byte)13;
    public final static byte RESTORETYPE_CLUSTERDB = (byte)14;
    public final static byte RESTORETYPE_SYSTEMFILES = (byte)15;
    public final static byte RESTORETYPE_CERTSRV = (byte)16;
    public final static byte RESTORETYPE_DRCDIMAGE = (byte)17;

    /**
     * The filespace name is a plain string. In each low-level name that follows, the Java literal
     * "\\" is a single backslash character, so "\\NTDS" is five characters long and begins with a
     * backslash.
     */
    public final static String PS_SYSOBJ_FS         = "SYSTEM OBJECT";
    public final static String PS_SYSOBJ_LL_NTDS    = "\\NTDS"; 
    public final static String PS_SYSOBJ_LL_SYSVOL  = "\\SYSVOL"; 
    public final static String PS_SYSOBJ_LL_SYSFILES= "\\SYSFILES"; 
    public final static String PS_SYSOBJ_LL_FRS     = "\\FRS"; 
    public final static String PS_SYSOBJ_LL_CLUSTERDB = "\\CLUSTERDB";
    /**
     * The low-level name here is "\\COMPDB", which is not the constant's own suffix (COMPLUSDB).
     * Code must use this constant rather than build the name from the type name, or the names will
     * not match.
     */
    public final static String PS_SYSOBJ_LL_COMPLUSDB= "\\COMPDB"; 
    public final static String PS_SYSOBJ_LL_CERTSRV = "\\CERTSRV"; 

    // Wildcard low-level name matching any system object
    public final static String PS_SYSOBJ_LL_ANYOBJ  = "\\*"; 


    /* Overwrite choices */
    public final static byte OVERWRITE_NO          = (byte) 0;
    /**
     * The OVERWRITE_ choices start at 0 for "no", whereas the DoOverwrite answers above start at 1
     * for overwrite-this-file and have no zero. The two sets therefore cannot be substituted for
     * each other.
     */
    public final static byte OVERWRITE_YES         = (byte) 1;
    public final static byte OVERWRITE_ALL         = (byte) 2;

    /**
     * 32767 is 2^15 - 1, equal to Short.MAX_VALUE, the largest value a signed short can hold.
     * Because it is declared long, comparing an int or long count against it needs no cast.
     */
    public final static long thirtytwoKConstant    = 32767;

    /*
    * RetrieveStates
    */
    public final static short rsNone               = (short)0;
    /**
     * The retrieve states step from 0 (none) to 5. The backup-authority states below share 0 to 2,
     * but put comparing at 3 and reopen-session at 4, so a state taken from one list must not be
     * read with the other list's names.
     */
    public final static short rsTransferring       = (short)1;
    public final static short rsWaiting            = (short)2;
    public final static short rsPreparing          = (short)3;
    public final static short rsWaitForFiles       = (short)4;
    public final static short rsReopenSess         = (short)5;

    /*
    * Backup Authority Retrieve States
    */

    public final static short baNone               = (short)0;
    /**
     * For example, the value 4 means reopen-session in this list but wait-for-files in the
     * retrieve list above, while reopen-session there is 5.
     */
    public final static short baTransferring       = (short)1;
    public final static short baWaiting            = (short)2;
    public final static short baComparing          = (short)3;
    public final static short baReopenSess         = (short)4;

    /*
    * ClientEvents
    */
    public final static short DSM_EVENT_ERRORLOG   = (short)4;
    /**
     * These event codes should be compared with ==. The GUI code 12 has the same bits as 4 | 8, so
     * a mask test with & cannot tell it apart from the error-log and server codes.
     */
    public final static short DSM_EVENT_SERVER     = (short)8;
    public final static short DSM_EVENT_CACHE      = (short)16;
    public final static short DSM_EVENT_GUI        = (short)12;

    /*
    * Preserve states
    */
    public final static short preserveState_None      = (short)0;
    /**
     * The preserve states are consecutive from 0. A short that is never assigned therefore reads
     * as preserveState_None.
     */
    public final static short preserveState_Partial   = (short)1;
    public final static short preserveState_Complete  = (short)2;
    public final static short preserveState_NoBase    = (short)3;

    /*
     * BackupSet Info
     */

    public final static short BACKUPSET_VOLUME_NONE          = (short)0;
    /**
     * The volume markers run 0 to 4, with 0 meaning no volume position; first, next and last
     * precede the numbered form.
     */
    public final static short BACKUPSET_VOLUME_FIRST         = (short)1;
    public final static short BACKUPSET_VOLUME_NEXT          = (short)2;
    public final static short BACKUPSET_VOLUME_LAST          = (short)3;
    public final static short BACKUPSET_VOLUME_NUMBERED      = (short)4;

    /**
     * The backup-set device codes start the file device at 0, while the dsmVolumeType codes below
     * start it at 1 and shift every tape kind up by one. Converting a device code to a volume type
     * therefore adds one: DLT is 3 here and VOLUME_TYPE_TAPE_DLT is 4, and OTHER is 6 here and 7
     * below.
     */
    public final static short BACKUPSET_DEVICE_FILE          = (short)0;
    public final static short BACKUPSET_DEVICE_8MM           = (short)1;
    public final static short BACKUPSET_DEVICE_4MM           = (short)2;
    public final static short BACKUPSET_DEVICE_DLT           = (short)3;
    public final static short BACKUPSET_DEVICE_3570          = (short)4;
    public final static short BACKUPSET_DEVICE_3590          = (short)5;
    public final static short BACKUPSET_DEVICE_OTHER         = (short)6;

    /*
    * dsmVolumeType
    */
    public final static short VOLUME_TYPE_FILE       = (short)1;
    /**
     * The volume types run 1 to 7 with no zero, so an unassigned short matches no volume type.
     */
    public final static short VOLUME_TYPE_TAPE_8MM   = (short)2;
    public final static short VOLUME_TYPE_TAPE_4MM   = (short)3;
    public final static short VOLUME_TYPE_TAPE_DLT   = (short)4;
    public final static short VOLUME_TYPE_TAPE_3570  = (short)5;
    public final static short VOLUME_TYPE_TAPE_3590  = (short)6;
    public final static short VOLUME_TYPE_TAPE_OTHER = (short)7;


    /* Reply protocol */
    public final static int RP_ignoreState              = 0;
    /**
     * The compression states (0 to 3) and the event codes from RP_START onward both use 1, 2 and
     * 3. For example, 2 is RP_compressed in the first group and RP_RESTORING in the second, so the
     * meaning depends on which reply field carries the value.
     */
    public final static int RP_uncompressed             = 1;
    public final static int RP_compressed               = 2;
    public final static int RP_compressed_ignore        = 3;
    public final static int RP_START                    = 1;
    public final static int RP_RESTORING                = 2;
    public final static int RP_RESTORED                 = 3;
    public final static int RP_FAILED                   = 4;
    public final static int RP_FILE_EXISTS              = 5;
    public final static int RP_DISK_FULL                = 6;
    public final static int RP_ACCESS_DENIED            = 7;
    public final static int RP_WAIT                     = 8;
    public final static int RP_FINISHED                 = 9;
    public final static int RP_WAKEUP                   = 10;
    public final static int RP_DATA_UNAVAILABLE         = 11;
    public final static int RP_FILE_READONLY            = 12;
    public final static int RP_DIR_REST                 = 13;
    public final static int RP_SIZE_EXCEEDED            = 14;
    public final static int RP_WAITMSG                  = 15;
    public final static int RP_WAIT_FOR_FILES           = 16;
    public final static int RP_RESTART_NOT_POSSIBLE     = 17;
    public final static int RP_FILES_PROCESSED          = 18;
    public final static int RP_NULL_SYMLINK				= 19;
    public final static int RP_REOPEN_SESS_BEGIN        = 20;
    public final static int RP_REOPEN_SESS_WAIT         = 21;
    public final static int RP_REOPEN_SESS_CANCELED     = 22;
    public final static int RP_REOPEN_SESS_REOPENED     = 23;
    public final static int RP_REOPEN_SESS_FAILED       = 24;
    public final static int RP_FILE_IN_USE              = 25;
    public final static int RP_RESTART_RSM              = 26;
    public final static int RP_RESTART_RSM_FAILED       = 27;
    public final static int RP_RESTART_RSM_COMPLETED    = 28;
    public final static int RP_RESTART_RSM_LATER        = 29;
    public final static int RP_BACKUPSET_GET_VOLUME     = 30;
    /**
     * The numbering jumps from 30 to 36; 31 to 35 have no name in this interface, so a switch over
     * these codes sends those numbers to its default branch.
     */
    public final static int RP_DATA_SKIPPED             = 36;
    public final static int RP_DEST_VOL_LARGER          = 37;
    public final static int RP_SEND_LOCATION            = 38;
    public final static int RP_FBF_RESTORE_WARNING      = 39;
    public final static int RP_REBOOT_WARNING      		= 40;
    public final static int RP_MISSING_COMPONENT      	= 41;
    /**
     * RP_KEY has the same value, 84, as TL_KEY in the pane-message codes further down.
     */
    public final static int RP_KEY                      = 84; /* 'T' */
    public final static int RP_STATS                    = 99; /* 'c' */

    /*
     * == Restore Status ==
     * Status Records
     *   R_EXAMINED      ( 1) total files (entries)
     *   R_LASTERRMSG    ( 2) last error message
     *   R_RESTORED      ( 4) # files restored
     *   R_FAILED        ( 8) # files which failed
     *   R_BYTES         (16) total bytes to transfer
     *   R_ELAPTIME      (32) elapsed session time
     *   R_FILESPACE     (64) current filespace
     *   R_PATHNAME     (128) hl portion of pathname
     *   R_FILENAME     (256) ll portion of pathname
     *   R_FILESIZE     (512) size of current filename
     *   R_TRANBYTES   (1024) bytes transferred
     *   R_TRANRATE    (2048) transfer rate
     *   R_FILEPROGSET (4096) not part of R_STATUS_ALL
     *   R_FILEPROGUPD (8192) file progress update
     *   R_STATUSMSG  (16384) status message
     */

    public final static int R_EXAMINED             = 1;
    /**
     * Each R_ value is a distinct power of two from 1 to 16384. Any set of them OR-ed into one int
     * can therefore be tested flag by flag with (mask & R_X) != 0.
     */
    public final static int R_LASTERRMSG           = 2;
    public final static int R_RESTORED             = 4;
    public final static int R_FAILED               = 8;
    public final static int R_BYTES                = 16;
    public final static int R_ELAPTIME             = 32;
    public final static int R_FILESPACE            = 64;
    public final static int R_PATHNAME             = 128;
    public final static int R_FILENAME             = 256;
    public final static int R_FILESIZE             = 512;
    public final static int R_TRANBYTES            = 1024;
    public final static int R_TRANRATE             = 2048;
    public final static int R_FILEPROGSET          = 4096;
    public final static int R_FILEPROGUPD          = 8192;
    public final static int R_STATUSMSG            = 16384;

    /**
     * All fifteen R_ flags from 1 to 16384 add up to 32767. Leaving out R_FILEPROGSET (4096) makes
     * R_STATUS_ALL 28671, so (R_STATUS_ALL & R_FILEPROGSET) is 0.
     */
    public final static int R_STATUS_ALL           = R_EXAMINED | R_LASTERRMSG | R_RESTORED | R_FAILED | R_BYTES | R_ELAPTIME | R_FILESPACE | R_PATHNAME | R_FILENAME | R_FILESIZE | R_TRANBYTES | R_TRANRATE | R_FILEPROGUPD | R_STATUSMSG;
    /**
     * 8 | 64 | 16384 = 16456, so only the failed count, the filespace and the status message pass
     * this mask.
     */
    public final static int R_STATUS_APPLET        = R_FAILED | R_FILESPACE | R_STATUSMSG;

    /*
     * BackupArchive Status Updates
     */
    public final static int B_EXAMINED             = 1;
    /**
     * The B_ flags are powers of two from 1 up to 524288 (2^19), all within the positive int
     * range. They have the same values as the S_ flags further down, where S_COMPLETED takes the
     * value 4 that B_BACKEDUP uses here.
     */
    public final static int B_EXPIRED              = 2;
    public final static int B_BACKEDUP             = 4;
    public final static int B_FAILED               = 8;
    public final static int B_BYTES                = 16;
    public final static int B_ELAPTIME             = 32;
    public final static int B_FILESPACE            = 64;
    public final static int B_PATHNAME             = 128;
    public final static int B_FILENAME             = 256;
    public final static int B_FILESIZE             = 512;
    public final static int B_TRANBYTES            = 1024;
    public final static int B_TRANRATE             = 2048;
    public final static int B_FILEPROGSET          = 4096;
    public final static int B_FILEPROGUPD          = 8192;
    public final static int B_COMPRESSRATIO        = 16384;
    public final static int B_LASTERRMSG           = 32768;
    public final static int B_STATUSMSG            = 65536;
    public final static int B_ATTRUPDATE           = 131072;
    public final static int B_REBOUND              = 262144;
    public final static int B_DELETED              = 524288;

    /**
     * The twenty B_ flags together add up to 1048575 (2^20 - 1). Leaving out B_FILEPROGSET (4096)
     * makes B_STATUS_ALL 1044479.
     */
    public final static int B_STATUS_ALL           = B_EXAMINED | B_EXPIRED | B_BACKEDUP | B_FAILED | B_BYTES | B_ELAPTIME | B_FILESPACE | B_PATHNAME | B_FILENAME | B_FILESIZE | B_TRANBYTES | B_TRANRATE | B_FILEPROGUPD | B_COMPRESSRATIO | B_LASTERRMSG | B_STATUSMSG | B_ATTRUPDATE | B_REBOUND | B_DELETED;

    /*
    * Backup Choices Defaults
    */
    public final static short BACKUPCHOICES_MAX        = (short)5;

    /*
     * Object type flags
     */
    public final static int DSM_OBJTYPE_INVALID            = 0x00000000;
    /**
     * DSM_OBJTYPE_INVALID is 0, so it can only be checked by equality; masking any value with it
     * yields 0. The other values are single bits that combine, so FILE | DIRECTORY is 0x00000003.
     */
    public final static int DSM_OBJTYPE_FILE               = 0x00000001;
    public final static int DSM_OBJTYPE_DIRECTORY          = 0x00000002;
    public final static int DSM_OBJTYPE_VOLUME             = 0x00000004;
    public final static int DSM_OBJTYPE_BACKUPSET          = 0x00000008;
    public final static int DSM_OBJTYPE_IMAGEDIR           = 0x00000010;
    public final static int DSM_OBJTYPE_WIN_REG            = 0x00000020;
    public final static int DSM_OBJTYPE_WIN_EVENTLOG       = 0x00000040;
    public final static int DSM_OBJTYPE_WIN_RSM            = 0x00000080;
    public final static int DSM_OBJTYPE_WIN_CLUSTERDB      = 0x00000100;
    public final static int DSM_OBJTYPE_WIN_NTDS           = 0x00000200;
    public final static int DSM_OBJTYPE_RAWFS              = 0x00000400;
    public final static int DSM_OBJTYPE_WIN_ACTIVEDIR      = 0x00000800;
    public final static int DSM_OBJTYPE_WIN_FRS            = 0x00001000;
    public final static int DSM_OBJTYPE_WIN_SYSVOL         = 0x00002000;
    public final static int DSM_OBJTYPE_WIN_SYSTEMFILES    = 0x00004000;
    public final static int DSM_OBJTYPE_WIN_COMPLUSDB      = 0x00008000;
    public final static int DSM_OBJTYPE_WIN_CERTSRV        = 0x00010000;

    /**
     * As an int, 0x80000000 is the sign bit alone, so DSM_OBJTYPE_ANY equals Integer.MIN_VALUE
     * (-2147483648). A field holding it is negative, so a "> 0" check fails. Widening it to long
     * sign-extends it to 0xFFFFFFFF80000000 unless it is masked with 0xFFFFFFFFL.
     */
    public final static int DSM_OBJTYPE_ANY                = 0x80000000;

    /*
     * Preview fill flags
     */
    public final static short dsGET_FILENODES  = 0x0002;
    /**
     * The preview fill flags are single bits. File nodes plus directory nodes give 0x0002 | 0x0004
     * = 0x0006, and adding image directories gives 0x0806, still a positive short.
     */
    public final static short dsGET_DIRNODES   = 0x0004;
    public final static short dsGET_IMAGEDIRS  = 0x0800;

    /*
     * FileSpace Types
     */
    public final static short FS_RTAIX = (short)0;
    /**
     * These codes are not contiguous: nothing here is named 6, and the remaining groups start
     * again at 20 and at 25.
     */
    public final static short FS_DS    = (short)1;             /* DS_FS        */
    public final static short FS_NFS   = (short)2;             /* NFS          */
    public final static short FS_JFS   = (short)3;             /* Journaled JFS*/
    public final static short FS_AFS   = (short)4;             /* AFS          */
    public final static short FS_CDROM = (short)5;             /* CDROM        */
    public final static short FS_DFS   = (short)7;             /* DFS          */
    public final static short FS_AMFS  = (short)5;             /* AutoMount    */
    public final static short FS_FAT   = (short)20;            /* FAT          */
    public final static short FS_HPFS  = (short)21;            /* HPFS         */
    public final static short FS_MFS   = (short)25;            /* Macintosh fs */
    public final static short FS_HFS   = (short)26;            /* Macintosh fs */
    public final static short FS_NTFS  = (short)27;            /* NTFS         */
    public final static short FS_NTEXFAT  = (short)28;            /* NTEXFAT volume */
    public final static short FS_NDS   = (short)29;            /* Novell fs    */
    public final static short FS_NTDB  = (short)30;            /* Netware Trustee database */

    /**
     * FS_API, at 255, stands far above the other filespace codes, so a range check over 0 to 30
     * does not include it.
     */
    public final static short FS_API   = (short)255;           /* API          */

    /*
     * Description node types
     */
    public final static short dsDESC_ARCHIVE           = (short)1;
    /**
     * The description node types run 1 to 3, so 0 matches none of them.
     */
    public final static short dsDESC_BACKUPSETSLOCAL   = (short)2;
    public final static short dsDESC_BACKUPSETSREMOTE  = (short)3;

    /*
     * Backup types
     */
    public final static byte backType_Incr         = (byte)0;
    /**
     * The backup types run 0 to 20 without gaps. backType_Incr is 0, so a byte that is never
     * assigned reads as an incremental backup.
     */
    public final static byte backType_PartIncr     = (byte)1;
    public final static byte backType_Selective    = (byte)2;
    public final static byte backType_Image        = (byte)3;
    public final static byte backType_Archive      = (byte)4;
    public final static byte backType_Registry     = (byte)5;
    public final static byte backType_Eventlog     = (byte)6;
    public final static byte backType_Full         = (byte)7;
    public final static byte backType_FullIncr     = (byte)8;
    public final static byte backType_FullDiff     = (byte)9;
    public final static byte backType_ImageIncr    = (byte)10;
    public final static byte backType_RSM          = (byte)11;
    public final static byte backType_ImageDR      = (byte)12;
    public final static byte backType_SYSVOL       = (byte)13;
    public final static byte backType_FRS          = (byte)14;
    public final static byte backType_SysFiles     = (byte)15;
    public final static byte backType_ClusterDB    = (byte)16;
    public final static byte backType_COMPlusDB    = (byte)17;
    public final static byte backType_PSObjEnum    = (byte)18;
    public final static byte backType_NTDS         = (byte)19;
    public final static byte backType_CERTSRV      = (byte)20;

    /*
     * Archive options
     */
    public final static int AROPT_FLAG_COMPRESS_DISABLE     = 1;

    /*
     * Comparison operators
     */

    public final static short dsEqualTo                  = 0;
    /**
     * Equality is 0, the default of an unassigned short, so a comparison field that is never set
     * means "equal to".
     */
    public final static short dsGreaterThan              = 1;
    public final static short dsLessThan                 = 2;

    /*
     * Date limits
     */
    public final static int DATE_MINUS_INFINITE_J = 1900;
    /**
     * 65535 is 0xFFFF, the largest unsigned 16-bit value. The same bit pattern in a signed short
     * is -1, so this limit must stay in an int to compare as a positive year.
     */
    public final static int DATE_PLUS_INFINITE    = 65535;

    /*
     * Date field ranges
     */
    public final static int dsMIN_DATE_DAY = 1;
    /**
     * The day bound is fixed at 1 to 31 and does not vary by month, so a day that passes this
     * range can still be out of range for a shorter month.
     */
    public final static int dsMAX_DATE_DAY = 31;

    public final static int dsMIN_DATE_YEAR = 1970;
    /**
     * The years 1970 to 2089 inclusive span 120 years; any year outside this interval fails the
     * bound.
     */
    public final static int dsMAX_DATE_YEAR = 2089;

    public final static int dsMIN_DATE_HOUR = 0;
    /**
     * The hour is 0 to 23 and the minute and second are 0 to 59. Day (1) and year (1970) are the
     * only lower bounds above 0, so a date with every field at zero passes the time checks but
     * fails the day and year checks.
     */
    public final static int dsMAX_DATE_HOUR = 23;
    public final static int dsMIN_DATE_MIN  = 0;
    public final static int dsMAX_DATE_MIN  = 59;
    public final static int dsMIN_DATE_SEC  = 0;
    public final static int dsMAX_DATE_SEC  = 59;

    /*
     * selectState values.
     */
    public final static short selState_empty    = (short)0;
    /**
     * Selection states go from empty (0) through partial and full to anchor (3); an unassigned
     * short reads as empty.
     */
    public final static short selState_partial  = (short)1;
    public final static short selState_full     = (short)2;
    public final static short selState_anchor   = (short)3;

    /**
     * The tree node types run from 1 to 34 without gaps, so 0 is no node type and the next free
     * code is 35.
     */
    public final static short trVOL_NODE         = (short)1;
    public final static short trDIR_NODE         = (short)2;
    public final static short trFILE_NODE        = (short)3;
    public final static short trLOCAL_NODE       = (short)4;
    public final static short trNETWORK_NODE     = (short)5;
    public final static short trREMOVABLE_NODE   = (short)6;
    public final static short trMACHINE_NODE     = (short)7;
    public final static short trDESCRIPTION_NODE = (short)8;
    public final static short trRAW_NODE         = (short)9;
    public final static short trEVENTLOG_NODE    = (short)10;
    public final static short trCLUSTERDB_NODE   = (short)11;
    public final static short trBACKUPSETS_NODE  = (short)12;
    public final static short trSYSTEMOBJECT_NODE = (short)13;
    public final static short trACTIVEDIR_NODE   = (short)14;
    public final static short trRSM_NODE         = (short)15;
    public final static short trIMAGE_NODE       = (short)16;
    public final static short trREGISTRY_NODE    = (short)17;
    public final static short trFILELEVEL_NODE   = (short)18;
    public final static short trBACKUPSETSLOCAL_NODE = (short)19;
    public final static short trBACKUPSETSREMOTE_NODE = (short)20;   
    public final static short trBACKUPSET_NODE   = (short)21;
    public final static short trIMAGEDIR_NODE    = (short)22;
    public final static short trRAWFS_NODE       = (short)23;   
    public final static short trREGISTRYKEY_NODE = (short)24;   
    public final static short trREGISTRYHIVE_NODE= (short)25;   
    public final static short trEVENTLOG_EVENT_NODE = (short)26;
    public final static short trBACKUPSETSDESC_NODE = (short)27;

    public final static short trSYSVOL_NODE       = (short)28;
    public final static short trFRS_NODE          = (short)29;
    public final static short trSYSTEMFILES_NODE  = (short)30;
    public final static short trCOMPLUSDB_NODE    = (short)31;
    public final static short trDRCDIMAGE_NODE    = (short)32;
    public final static short trNTDS_NODE         = (short)33;
    public final static short trCERTSRV_NODE      = (short)34;
       
    
    
    /*
     * FUNC_RUNNING Processing Type.
     */
    public final static short cfsSelective        = (short)0;
    /**
     * cfsSelective is 0 and cfsNone is 11, the highest value. A short that is never assigned
     * therefore reads as selective, not as none.
     */
    public final static short cfsIncremental      = (short)1;
    public final static short cfsBackup           = (short)2;
    public final static short cfsArchive          = (short)3;
    public final static short cfsArchDel          = (short)4;
    public final static short cfsRestore          = (short)5;
    public final static short cfsRetrieve         = (short)6;
    public final static short cfsMigrate          = (short)7;
    public final static short cfsRecall           = (short)8;
    public final static short cfsDelFs            = (short)9;
    public final static short cfsImageSel         = (short)10;
    public final static short cfsNone             = (short)11;

    /*
     * Null string
     */
    public final static String dsnull_STRING   = "";

    /*
     * Various global constants
     */
    public final static short NOFORCE             = (short)0;
    /**
     * NOFORCE is 0, so an unassigned short already means no force.
     */
    public final static short FORCE               = (short)1;

   /*
    * ExcludeInclude Object Selection States
    */
    public final static short IE_EXCLUDED = (short)0;
    /**
     * Only 0 and 4 are named as exclusion states here; values 1 to 3 have no name in this
     * interface.
     */
    public final static short IE_EXCLIMPLICIT = (short) 4; /*> Implicitly excluded */

    /* Policy loading
     */
    public final static short bDontLoadPolicy     = (short)0;
    /**
     * The policy-loading flag uses 0 for don't load, so a short that is never set skips loading.
     */
    public final static short bLoadPolicy         = (short)1;

    //>>>> Mapped message definitions <<<<//
    // Dialog displays
    public final static short iDisplayNormalView      = (short)3000;
    /**
     * The mapped message ids are grouped by hundreds: 3000s for dialogs, 3100s for views, 3200s
     * for backup, and so on up to the 4200s for registry and event log. Every id stays below
     * Short.MAX_VALUE (32767), so each one fits the short type used here.
     */
    public final static short iDestroyNormalView      = (short)3001;
    public final static short iDisplayBackupTree      = (short)3002;
    public final static short iDestroyBackupTree      = (short)3003;
    public final static short iDisplayRestoreTree     = (short)3004;
    public final static short iDestroyRestoreTree     = (short)3005;
    public final static short iDisplayArchiveTree     = (short)3006;
    public final static short iDestroyArchiveTree     = (short)3007;
    public final static short iDisplayRetrieveTree    = (short)3008;
    public final static short iDestroyRetrieveTree    = (short)3009;
    public final static short iDisplayGettingStarted  = (short)3010;
    public final static short iDisplayPreferences     = (short)3011; 
    public final static short iDisplayArchiveDeleteTree    = (short)3012;
    public final static short iDestroyArchiveDeleteTree    = (short)3013;
    public final static short iDisplayAuthorisationView    = (short)3014; 
    public final static short iDestroyAuthorisationView    = (short)3015;
    public final static short iDisplayFilespaceDelete      = (short)3016; 
    public final static short iDestroyFilespaceDelete      = (short)3017;
    public final static short iDisplayPolicyInfoView       = (short)3018;
    public final static short iDestroyPolicyInfoView       = (short)3019;
    public final static short iDisplayConnectionInfo       = (short)3020;
    public final static short iDisplayChangePassword       = (short)3021; 
    public final static short iDisplayDomainBackup         = (short)3022;  
    public final static short iDisplayAppletPreferences    = (short)3023;

    /**
     * These ids continue the 3000 sequence straight after the dialog entries, so a new dialog id
     * would clash with them unless it takes 3029 or above.
     */
    public final static short iDestroyApplication          = (short)3024;
    public final static short iDestroySession              = (short)3025;
    public final static short iDisplayAboutBox             = (short)3026;
    public final static short iDisplayDomainImageBackup    = (short)3027;
    public final static short iDisplayDRBackupImage        = (short)3028;


    /**
     * The view-creation ids sit alone in the 3100s: normal at 3100 and small at 3101.
     */
    public final static short iCreateOrShowNormalView      = (short)3100;
    public final static short iCreateOrShowSmallView       = (short)3101;

    // Backup specific messages
    public final static short iCreateOrShowBackupView      = (short)3200;
    /**
     * The backup messages run 3201 to 3210 without gaps after 3200, the create-or-show id.
     */
    public final static short iDoBackup                    = (short)3201;
    public final static short iDisplayLowActivity          = (short)3202;
    public final static short iDisplayMidActivity          = (short)3203;
    public final static short iDisplayHighActivity         = (short)3204;
    public final static short iCancelBackupTree            = (short)3205;
    public final static short iDoEstimate                  = (short)3206;
    public final static short iSaveScript                  = (short)3207;
    public final static short iDoBackupDomain              = (short)3208;
    public final static short iDoBackupDomainImage         = (short)3209;
    public final static short iDoBackupDRImage             = (short)3210;

    //Information window specific messages    
    public final static short iInformationWindowClosed              = (short)3300; 

    // Archive specific messages
    public final static short iCreateOrShowArchiveView     = (short)3400;
    public final static short iDoArchive                   = (short)3401;
    public final static short iCancelArchiveTree           = (short)3402;


    // Activity Window dismissed
    public final static short iActivityDismissed      = (short)3500;
    /**
     * Within the activity ids, 3503 to 3505 are skipped between 3502 and 3506.
     */
    public final static short iActivityDisplayFailedView = (short)3501;
    public final static short iHandleSkipButton = (short)3502;
    public final static short iActivityDisplayReport = (short)3506;
    public final static short iRemoveTaskHandle = (short)3507;

    // Primary view specific messages
    public final static short iCreateOrShowPrimaryView     = (short)3600;
    public final static short iDoPrimaryAction             = (short)3601;
    public final static short iCancelPrimaryView           = (short)3602;
    public final static short iUpdateStatusBar             = (short)3603;
    public final static short iToggleActiveInactive        = (short)3604;
    public final static short iCancelFind                  = (short)3605;
    /**
     * 3606 is skipped between iCancelFind and iCreateFindResultsView, and 3650 and 3651 stand
     * apart from the 3600 run.
     */
    public final static short iCreateFindResultsView       = (short)3607;
    public final static short iCancelFindResultsView       = (short)3608;
    public final static short iTogglePitDateActive         = (short)3609;
    public final static short iDestroyWindow               = (short)3610;
    public final static short iInvalidSelection            = (short)3611;
    public final static short iGetObjectInformation        = (short)3650;
    public final static short iDisplayTaskList             = (short)3651;

    public final static short iSelectionChanged            = (short)3700;

    // Authorisation View specific
    public final static short iCreateOrShowAuthorisationView     = (short)3800;
    public final static short iCancelAuthorisationView           = (short)3801;
    // Authorisation Failed view specific
    public final static short iDisplaySetUserDialog              = (short)3802;
    
    // Following dismissal of restore failure window    
    public final static short iFailedViewDismissed 		         = (short)3900;

    //Restartable Restore Dialog
    public final static short iRestartableRestoreDialog          = (short)4000;      
 	/**
 	 * The restartable-restore and backup-set location dialogs share the 4000s.
 	 */
 	public final static short iDoBackupSetLocationDialog         = (short)4001;
 	
 	public final static short iDFindresultSelected           	 = (short)4100;

 	/**
 	 * In the 4200 block, the even ids back up and the odd ids restore, first for the registry
 	 * (4200 and 4201) and then for the event log (4202 and 4203).
 	 */
 	public final static short iBackupRegistry			 	 	 = (short)4200;
 	public final static short iRestoreRegistry			 	 	 = (short)4201;
 	public final static short iBackupEventLog			 	 	 = (short)4202;
 	public final static short iRestoreEventLog			 	 	 = (short)4203;

    //>>>> Popup Messages definitions <<<<//
    public final static short msgWARNING               = (short)1;
    /**
     * The popup kinds run 1 to 4 in the order warning, continue, info, question; 0 is not one of
     * them.
     */
    public final static short msgCONTINUE              = (short)2;
    public final static short msgINFO                  = (short)3;
    public final static short msgQUESTION              = (short)4;



    /**
     * 1 is the only tree-content mode defined here.
     */
    public final static short BASETREE_MIX_DIRSANDFILES             = (short)1;

    /*
     * IdentifyClient
     */
    public final static short ID_ADMIN       = (short)1;
    /**
     * The identification kinds run 1 to 4 with unknown last rather than at 0, so a zero value
     * matches none of them.
     */
    public final static short ID_NODE        = (short)2;
    public final static short ID_FOREIGN_SERVER = (short)3;
    public final static short ID_UNKNOWN     = (short)4;

    /* Miscellaneous */
    public final static short MAX_FSNAME_LENGTH = (short)1024;
    /**
     * The filespace-name limit here is 1024, larger than MAX_FILESPACE_LENGTH (64) in the query
     * manager sizes below. The two names hold different values and are not interchangeable.
     */
    public final static short MAX_FSINFO_LENGTH = (short)512;

    // Session limits
    public final static short MAX_VERIFIER_LENGTH  = (short)64;
    /**
     * Three attempts is the count limit; the verifier length beside it is 64.
     */
    public final static short MAX_PASSWORD_ATTEMPTS  = (short)3;
    public final static byte  REPOS_ALL           = (byte)1;


    /* Query manager structure sizes */
    public final static short MAX_AUTHMSG_LENGTH  = (short) 64;
    /**
     * A high-level part of MAX_HL_LENGTH (1024) plus a low-level part of MAX_LL_LENGTH (256) comes
     * to 1280 characters, before counting any filespace name or separator. Every limit in this
     * block is well under Short.MAX_VALUE.
     */
    public final static short MAX_DESCR_LENGTH = (short)255;
    public final static short MAX_LOCATION_LENGTH      = (short)255;
    public final static short MAX_FILESPACE_LENGTH     = (short)64;
    public final static short MAX_HL_LENGTH = (short)1024;
    public final static short MAX_ALIAS_LENGTH = (short)1024;
    public final static short MAX_LL_LENGTH        = (short)256;
    public final static short MAX_NODE_LENGTH   = (short) 64;
    public final static short MAX_ADMIN_LENGTH     = (short)64;
    public final static short MAX_OWNER_LENGTH     = (short)64;
    public final static short MAX_OBJINFO_LENGTH     = (short)512;
    /**
     * Has the same value, 64, as MAX_SERVERNAME_LEN near the top, typed here as short.
     */
    public final static short MAX_SERVERNAME_LENGTH = (short)64;
    public final static short MAX_SERVERTYPE_LENGTH = (short)32;
    public final static short MAX_FSTYPE_LENGTH = (short)32;
    public final static short MAX_SCHED_LENGTH = (short)30;
    public final static short MAX_MCNAME_LENGTH    = (short)30;
    public final static short MAX_CGNAME_LENGTH    = (short)30;
    public final static short MAX_DOMAIN_LENGTH    = (short)30;
    public final static short MAX_PSNAME_LENGTH    = (short)30;
    public final static short MAX_STGPOOL_LENGTH    = (short)30;
    public final static short MAX_PLATFORM_LENGTH    = (short)16;
    public final static short MAX_CLNTOSLEVEL_LENGTH    = (short)10;
    public final static short MAX_CLIENTOPT_LENGTH = (short)1024;
    public final static short MAX_URL_LENGTH       = (short)200;


    /* File IDs */
    public final static int NULL_FSID        = 0;

    /* Compression */
    public final static int COMPRESS_CD        = 3;

    /*
     * Query manager structure field values
     */
    public final static short DEFUNCT_FALSE        = (short)1;
    /**
     * The defunct flag uses 1 for false, 2 for true and 255 for any. 0 is not used, so a field
     * left at zero matches none of them.
     */
    public final static short DEFUNCT_TRUE         = (short)2;
    public final static short DEFUNCT_ANY_MATCH    = (short)255;

    /* Backup Object types */
    public final static short OBJ_FILE         = (short)1;
    /**
     * The object type codes are not contiguous (1, 2, 5, 6, 9, 11, 13). Files-and-directories has
     * its own code, 5, not 1 | 2 = 3, so these codes are compared by equality rather than combined
     * as bits.
     */
    public final static short OBJ_DIRECTORY    = (short)2;
    public final static short OBJ_FILES_AND_DIRECTORIES  = (short)5;
    public final static short OBJ_IMAGE        = (short)6;
    public final static short OBJ_DELTA        = (short)9;
    public final static short OBJ_GROUPLEADER  = (short)11;
    public final static short OBJ_DRCDIMAGE	   = (short)13;

    /**
     * OBJ_ANY_TYPE uses 255 for "any", as DEFUNCT_ANY_MATCH and OBJSTATE_ANY_MATCH do.
     * COPYGROUP_ANY_MATCH and MGMTCLASS_ANY_MATCH use 0 instead, so the wildcard value depends on
     * the field.
     */
    public final static short OBJ_ANY_TYPE     = (short)255;
 
    /**
     * Here true is 1 and false is 0, unlike the YES/NO pairs below, where yes is 1 and no is 2.
     */
    public final static short ORDERING_TRUE    = (short)1;
    public final static short ORDERING_FALSE   = (short)0;

    /** Matches any copy group */
    public final static int COPYGROUP_ANY_MATCH = 0;

    /** Matches any management class */
    public final static int MGMTCLASS_ANY_MATCH = 0;

    /** Object states */
    public final static short OBJSTATE_ANY_MATCH    = (short)(255);
    /**
     * Active is 1, inactive is 2 and any is 255. A short left at zero matches none of them.
     */
    public final static short OBJSTATE_ACTIVE  = (short)(1);
    public final static short OBJSTATE_INACTIVE = (short)(2);

    /** archDeleted */
    public final static short ARCHDEL_YES      = (short)(1);
    /**
     * This pair and the backDeleted and disBackDeleted pairs below all use 1 for yes and 2 for no,
     * so 0 is neither.
     */
    public final static short ARCHDEL_NO       = (short)(2);

    /** backDeleted */
    public final static short BACKDEL_YES      = (short)(1);
    public final static short BACKDEL_NO       = (short)(2);

    /** disBackDeleted */
    public final static short DISBACKDEL_YES      = (short)(1);
    public final static short DISBACKDEL_NO       = (short)(2);

    /** auth */
    public final static short AUTH_OFF   = (short)0;
    /**
     * AUTH_OFF is 0, so an unassigned short means authorisation is off.
     */
    public final static short AUTH_ON     = (short)1;

    /** usersAuthorised */
    public final static short USERAUTH_NONE = (short)0;
    /**
     * The user-authority values are bits that combine: ACCESS | OWNER is 3, and all four together
     * is 15. USERAUTH_NONE (0) can only be checked by equality.
     */
    public final static short USERAUTH_ACCESS = (short)1;
    public final static short USERAUTH_OWNER  = (short)2;
    public final static short USERAUTH_POLICY = (short)4;
    public final static short USERAUTH_SYSTEM = (short)8;

    /** Code sets */
    public final static short CS_UNICODE_UCS2 = (short)1;
    /**
     * The code sets are not contiguous (1, 21, 22), so they are compared by equality.
     */
    public final static short CS_ASCII        = (short)21;
    public final static short CS_EBCDIC       = (short)22;

    //---------------------------------------------------------------------
    /* Displayed message states */
    public final static short msgReady      = (short)0;
    /**
     * The display states run 0 to 4, with 0 meaning ready, the default of an unassigned short.
     */
    public final static short msgDisplaying = (short)1;
    public final static short msgLoading    = (short)2;
    public final static short msgFiltering  = (short)3;
    public final static short msgScanning   = (short)4; // indicate when scanning

    //>*** Chars ***//
    /* Nul char, Null string */
    public final static char     dsNULL_CHAR       = '\0';
    public final static String   dsNULL_STRING     = "";

    /* Search function - special characters. For internal use */
    public final static byte  ZERO_OR_MORE_CHARS   = (byte) 24; // '*' Asterisk
    /**
     * 24 and 25 are not the character codes of '*' (42) and '?' (63), so a literal '*' or '?' byte
     * in text does not compare equal to these wildcard values.
     */
    public final static byte  SKIP_ONE_CHAR        = (byte) 25; // '?' Question

    /* variables and constants for pane mapped messages */
    public final static short   TL_START = (short)64;/* '@' Started                */
    /**
     * The pane-message codes 64 to 71 are consecutive, then the sequence resumes at 83 to 85 after
     * the reopen-session codes. TL_KEY has the same value, 84, as RP_KEY.
     */
    public final static short   TL_COMMITTED    = (short)65; /* 'A' Committed              */
    public final static short   TL_FAILED    = (short)66; /* 'B' Failed              */
    public final static short   TL_TIMER    = (short)67; /* 'C' Timer                  */
    public final static short   TL_PROCESSED    = (short)68; /* 'D' Number of files done   */
    public final static short   TL_SENT         = (short)69; /* 'E' Xmitting data & status */
    public final static short   TL_WAIT         = (short)70; /* 'F' Wait                   */
    public final static short   TL_ERROR        = (short)71; /* 'G' Error                  */
    public final static short   TL_KEY             = (short)84; /* 'T' Encryption key */
    public final static short   TL_CREATEDRCD = (short)85; /* 'U' Created DRC Document   */

    /* Reopen session states */
    public final static short TL_REOPEN_SESS_BEGIN     =  (short)72;
    /**
     * The reopen-session codes are 72 and 73, then jump to 80 to 82; 74 to 79 have no name in this
     * interface.
     */
    public final static short TL_REOPEN_SESS_WAIT      =  (short)73;
    public final static short TL_REOPEN_SESS_CANCELED  =  (short)80;
    public final static short TL_REOPEN_SESS_REOPENED  =  (short)81;
    public final static short TL_REOPEN_SESS_FAILED    =  (short)82;
    public final static short TL_STATUS                =  (short)83;

    /**
     * 255 lies outside every TL_ range defined here, so it cannot collide with them.
     */
    public final static short diFinalStats        = (short)(255);

    /* File actions */
    public final static short TL_BackFile       = (short)1;
    /**
     * 3 is not named among the file actions. The informational codes (16 to 20) and the HSM codes
     * (21 to 30) continue the same numbering, so within 1 to 30 every named action, question or
     * HSM code is distinct; 10 to 15 are not used.
     */
    public final static short TL_BackDir        = (short)2;
    public final static short TL_BackSymlink    = (short)4;
    public final static short TL_BackExpire     = (short)5;
    public final static short TL_ArchFile       = (short)6;
    public final static short TL_ArchDel        = (short)7;
    public final static short TL_BackRebind        = (short)8;
    public final static short TL_BackUpd        = (short)9;

    /* Informational Questions */
    public final static short TL_BlockTime      = (short)16;
    public final static short TL_TxnTime        = (short)17;
    public final static short TL_WakeupTime     = (short)18;
    public final static short TL_CritError      = (short)19;
    public final static short TL_MediaWait      = (short)20;

    /* HSM actions */
    public final static short TL_MigrFile       = (short)21;
    public final static short TL_MigrDel        = (short)22;
    public final static short TL_BackMigr       = (short)23;
    public final static short TL_ArchMigr       = (short)24;
    public final static short TL_ArchFileThenDel= (short)25;
    public final static short TL_MigrUpd        = (short)26;
    public final static short TL_BackUpdAttr    = (short)27;
    public final static short TL_ArchMigrThenDel= (short)28;
    
    public final static short TL_ArchDir        = (short)29;
    public final static short TL_BackMntPnt     = (short)30;

    /* Tree & App states */
    public final static short TL_INCREMENTAL            = (short)1;
    /**
     * The tree and application states 1 to 7 reuse numbers that name file actions above: 1 is both
     * TL_INCREMENTAL and TL_BackFile. Which meaning applies depends on the field that carries the
     * value.
     */
    public final static short TL_SELECTIVE        = (short)2;
    public final static short TL_ARCHIVE            = (short)3;
    public final static short TL_RESTORE        = (short)4;
    public final static short TL_RETRIEVE        = (short)5;
    public final static short TL_MIGRATE            = (short)6;
    public final static short TL_RECALL            = (short)7;

    /* Compression messages */
    public final static short TL_uncompressed       = (short)1;
    /**
     * The compression codes 1 to 3 and the registry progress codes 4 to 6 form one sequence, so a
     * single code field can carry either kind without a clash.
     */
    public final static short TL_compressed_read    = (short)2;
    public final static short TL_compressed_sent    = (short)3;

    /* Registry progress */
    public final static short TL_registry_saving    = (short)4;
    public final static short TL_registry_saved     = (short)5;
    public final static short TL_registry_failed    = (short)6;

    /* File type bits */
    public final static short GT_FILMASK  = (short)0x0007;  /* file type    */
    /**
     * The file type sits in the low three bits: type = attr & GT_FILMASK. For example, 0x0012 &
     * 0x0007 = 2, which is GT_DIR.
     */
    public final static short GT_REG      = (short)0x0001;  /* file is regul*/
    public final static short GT_DIR      = (short)0x0002;  /* file is a dir*/
    public final static short GT_CHR      = (short)0x0003;  /* char device  */
    public final static short GT_SPEC     = (short)0x0004;  /* special file */
    public final static short GT_BLK      = (short)0x0004;  /* block device */
    public final static short GT_FIFO     = (short)0x0005;  /* FIFO pipe file*/
    public final static short GT_UNKN     = (short)0x0006;  /* unknown      */

    public final static short GT_LNKMASK  = (short)0x0038;  /* link type    */
    /**
     * The link types are multiples of 8 inside GT_LNKMASK (0x0038), so they are compared after
     * masking, without shifting. For example, 0x0012 & 0x0038 = 0x0010, which is GT_LNK, and
     * 0x0018 is a mount point.
     */
    public final static short GT_HARD     = (short)0x0008;  /* hard link    */
    public final static short GT_LNK      = (short)0x0010;  /* symbolic link*/
    public final static short GT_MNT      = (short)0x0018;  /* mount point  */
    public final static short GT_RMT      = (short)0x0020;  /* NFS/RPC      */
    public final static short GT_VMT      = (short)0x0028;  /* virtual mount*/
    public final static short GT_LOOP     = (short)0x0030;  /* loop         */

    public final static short GT_RDMASK   = (short)0x00C0;  /* readability  */
    /**
     * Readable and non-readable are separate bits within GT_RDMASK (0x00C0).
     */
    public final static short GT_R        = (short)0x0040;  /* Read         */
    public final static short GT_NR       = (short)0x0080;  /* Non Read     */

    /**
     * 0x0100 lies outside the type, link and read masks, so it is tested alone with &.
     */
    public final static short GT_MLTLNK   = (short)0x0100;  /* Multilink File */

    public final static short GT_LKMASK   = (short)0x0E00;  /* writeability */
    /**
     * GT_LKMASK (0x0E00) covers 0x0200, 0x0400 and 0x0800, and only the first two are named. Every
     * mask here is at most 0x0E00 (3584), so each one stays a positive short.
     */
    public final static short GT_NOLK     = (short)0x0200;  /* No write lock*/
    public final static short GT_LOCKED   = (short)0x0400;  /* file locked  */

    /*
     * 2 to the power of 32
     */
    public final static long twoX32 = 0x100000000L;

    //Option Defaults
    public final static String PSQ_DEFAULT_MC_NAME = "DEFAULT";
    /**
     * 9999 is a menu index set above any ordinary item count.
     */
    public final static short MC_MENU_DEFAULT_ITEM = (short)9999;

    // Registry commands
    public final static short CMD_REGBACKUP = 0;
    /**
     * The registry commands run 0 to 2, so an unassigned short means backup.
     */
    public final static short CMD_REGRESTORE = 1;
    public final static short CMD_REGINCR = 2;
    
    
    //
    // Bit values for the Registry Backup and Restore methods
    //
    //
    // Bit in the nREGFlags specifying which parts of the
    //   Windows Registry are to be backed-up/restored.
    //
    public final static int REG_FLAGS_MACHINE_SAM      = 0x01000000;
    /**
     * The machine registry parts use bits 24 to 27 of the top byte: SAM 0x01, SECURITY 0x02,
     * SYSTEM 0x04 and SOFTWARE 0x08 in that byte. The two lines that follow are written out of bit
     * order.
     */
    public final static int REG_FLAGS_MACHINE_SECURITY = 0x02000000;
    public final static int REG_FLAGS_MACHINE_SOFTWARE = 0x08000000;
    public final static int REG_FLAGS_MACHINE_SYSTEM   = 0x04000000;

    /**
     * The four machine bits OR together to 0x0F000000.
     */
    public final static int REG_FLAGS_MACHINE_ALL      =
                                REG_FLAGS_MACHINE_SAM      |
                                REG_FLAGS_MACHINE_SECURITY |
                                REG_FLAGS_MACHINE_SYSTEM   |
                                REG_FLAGS_MACHINE_SOFTWARE;

    /**
     * The two user bits sit just below the machine bits; together they make REG_FLAGS_USER_ALL
     * 0x00C00000.
     */
    public final static int REG_FLAGS_USER_DEFAULT     = 0x00800000;
    public final static int REG_FLAGS_USER_CURRENT     = 0x00400000;

    public final static int REG_FLAGS_USER_ALL         =
                                REG_FLAGS_USER_DEFAULT |
                                REG_FLAGS_USER_CURRENT;

    /**
     * 0x0F000000 | 0x00C00000 = 0x0FC00000, which leaves the low 22 bits and the top 4 bits clear.
     */
    public final static int REG_FLAGS_ENTIRE           =
	                            REG_FLAGS_MACHINE_ALL |
                                REG_FLAGS_USER_DEFAULT |
                                REG_FLAGS_USER_CURRENT;

    public final static int REG_FLAGS_UNDEFINED        = 0x00000000;  // all of the above turned off.

    //
    // Registry subkey names
    //
    public final static String REG_MACHINE_SUBKEY_SAM		= "SAM";
    /**
     * The longest subkey names here are eight characters ("SECURITY", "SOFTWARE", ".DEFAULT"),
     * within MAX_SUBKEY_LENGTH (15).
     */
    public final static String REG_MACHINE_SUBKEY_SECURITY	= "SECURITY"; 
    public final static String REG_MACHINE_SUBKEY_SOFTWARE	= "SOFTWARE";
    public final static String REG_MACHINE_SUBKEY_SYSTEM		= "SYSTEM";

    public final static String REG_USER_SUBKEY_DEFAULT         = ".DEFAULT";
    public final static String REG_USER_SUBKEY_CURRENT         = "CURUSER";

    public final static String REG_SUBKEY_ALL                  = "ENTIRE";

    public final static int MAX_SUBKEY_LENGTH            = 15;

    // For Backup Files
    //
    public final static int MAX_BACKUP_FILENAME_LENGTH	  = 15;
    /**
     * 10 is the registry file count; the Windows 95 variant below allows 14.
     */
    public final static int MAX_REGFILES                 = 10;

    public final static String REG_BACKUP_FILENAME_SAM      = "Sam";
    public final static String REG_BACKUP_FILENAME_SECURITY = "Security";
    public final static String REG_BACKUP_FILENAME_SOFTWARE = "Software";
    public final static String REG_BACKUP_FILENAME_SYSTEM   = "System";
    public final static String REG_BACKUP_FILENAME_DEFAULT  = "Default";

    /**
     * "CurUser.Key" is 11 characters, within MAX_BACKUP_FILENAME_LENGTH (15).
     */
    public final static String REG_FILENAME_USERKEY         = "CurUser.Key";

    public final static String ADSM_SYSTEM_DIR              = "x:\\adsm.sys";
    /**
     * Each directory part starts with one backslash, so parts append directly into a path:
     * REG_ROOT_DIR + REG_MACHINE_DIR gives "\Registry\Machine".
     */
    public final static String REG_ROOT_DIR                 = "\\Registry";
    public final static String REG_SAVE_DIR                 = "\\Registry.Sav";
    public final static String REG_MACHINE_DIR              = "\\Machine";
    public final static String REG_USERS_DIR                = "\\Users";

    /**
     * These are the full names of the two registry roots, spelled out rather than abbreviated.
     */
    public final static String HKEY_LOCAL_MACHINE_STR       = "HKEY_LOCAL_MACHINE";
    public final static String HKEY_USERS_STR               = "HKEY_USERS";


    //
    // Status of Registry Backup / update
    //
    public final static int REG_BACKUP_STATUS_BACKINGUP  = 0;
    /**
     * The backup statuses (0 to 2) and restore statuses (3 to 5) form one sequence, so a single
     * int tells both the phase and the outcome: any value below 3 belongs to a backup.
     */
    public final static int REG_BACKUP_STATUS_BACKEDUP   = 1;
    public final static int REG_BACKUP_STATUS_FAILED     = 2;

    public final static int REG_RESTORE_STATUS_RESTORING = 3;
    public final static int REG_RESTORE_STATUS_RESTORED  = 4;
    public final static int REG_RESTORE_STATUS_FAILED    = 5;


    // For Windows 95 Registry Files
    //
    //
    // Bit in the nREG95Flags specifying which parts of the
    //   Windows 95 Registry are to be backed-up/restored.
    //
    public final static int REG95_FLAGS_MACHINE_CONFIG   = 0x00000100;
    public final static int REG95_FLAGS_MACHINE_ENUM     = 0x000000c0;
    public final static int REG95_FLAGS_MACHINE_HARDWARE = 0x00000080;
    public final static int REG95_FLAGS_MACHINE_NETWORK  = 0x00000040;
    public final static int REG95_FLAGS_MACHINE_SECURITY = 0x00000020;
    
    public final static int REG95_FLAGS_MACHINE_SOFTWARE = 0x00000010;
    public final static int REG95_FLAGS_MACHINE_SYSTEM   = 0x00000008;

    /**
     * These seven machine values OR together to 0x1F8: 0x100 | 0xC0 | 0x20 | 0x10 | 0x08, since
     * 0x80 and 0x40 are already contained in 0xC0.
     */
    public final static int REG95_FLAGS_MACHINE_ALL      =
                                REG95_FLAGS_MACHINE_CONFIG |
                                REG95_FLAGS_MACHINE_ENUM   |
                                REG95_FLAGS_MACHINE_HARDWARE |
                                REG95_FLAGS_MACHINE_NETWORK  |
                                REG95_FLAGS_MACHINE_SECURITY |
                                REG95_FLAGS_MACHINE_SOFTWARE |
                                REG95_FLAGS_MACHINE_SYSTEM;

    /**
     * The two user bits OR to 0x6 in REG95_FLAGS_USER_ALL.
     */
    public final static int REG95_FLAGS_USER_DEFAULT     = 0x00000004;
    public final static int REG95_FLAGS_USER_CURRENT     = 0x00000002;

    public final static int REG95_FLAGS_USER_ALL         =
                                REG95_FLAGS_USER_DEFAULT | REG95_FLAGS_USER_CURRENT;

    /**
     * 0x1F8 | 0x4 | 0x2 = 0x1FE, leaving bit 0x1 unset. This word uses the low bits, whereas
     * REG_FLAGS uses the top byte.
     */
    public final static int REG95_FLAGS_ENTIRE           =
	                            REG95_FLAGS_MACHINE_ALL |
                                REG95_FLAGS_USER_DEFAULT |
                                REG95_FLAGS_USER_CURRENT;

    public final static int REG95_FLAGS_UNDEFINED        = 0x00000000;  // all of the above turned off.


    //
    // Windows 95 Registry subkey names
    //
    public final static String REG95_MACHINE_SUBKEY_CONFIG	= "CONFIG";
    /**
     * These subkey names match the REG_ set where they share a name (SECURITY, SOFTWARE, SYSTEM,
     * .DEFAULT, CURUSER), plus three more.
     */
    public final static String REG95_MACHINE_SUBKEY_ENUM   	= "ENUM";
    public final static String REG95_MACHINE_SUBKEY_HARDWARE	= "HARDWARE"; 
    public final static String REG95_MACHINE_SUBKEY_NETWORK   	= "NETWORK";
    public final static String REG95_MACHINE_SUBKEY_SECURITY	= "SECURITY";
    
    public final static String REG95_MACHINE_SUBKEY_SOFTWARE	= "SOFTWARE";
    public final static String REG95_MACHINE_SUBKEY_SYSTEM      = "SYSTEM";

    public final static String REG95_USER_SUBKEY_DEFAULT        = ".DEFAULT";
    public final static String REG95_USER_SUBKEY_CURRENT        = "CURUSER";

    public final static String REG95_SUBKEY_ALL                 = "ENTIRE";

    // For Backup Files (Windows 95)!
    //
    public final static int MAX_95REGFILES                = 14;

    public final static String REG95_BACKUP_FILENAME_CONFIG     = "Config";
    public final static String REG95_BACKUP_FILENAME_ENUM       = "Enum";
    public final static String REG95_BACKUP_FILENAME_HARDWARE   = "Hardware";
    public final static String REG95_BACKUP_FILENAME_NETWORK    = "Network";
    public final static String REG95_BACKUP_FILENAME_SECURITY   = "Security";
    
    public final static String REG95_BACKUP_FILENAME_SOFTWARE   = "Software";
    public final static String REG95_BACKUP_FILENAME_SYSTEM     = "System";
    public final static String REG95_BACKUP_FILENAME_DEFAULT    = "Default";

    public final static String ADSM95_SYSTEM_DIR                 = "x:\\adsm95.sys";
    public final static String ADSM98_SYSTEM_DIR                 = "x:\\adsm98.sys";

    /**
     * These directory parts have the same values as the REG_ directory parts, so both registries
     * build identical relative paths.
     */
    public final static String REG95_ROOT_DIR                    = "\\Registry";
    public final static String REG95_SAVE_DIR                    = "\\Registry.Sav";
    public final static String REG95_MACHINE_DIR                 = "\\Machine";
    public final static String REG95_USERS_DIR                   = "\\Users";


    //
    // Bit in the nEventLogFlags specifying which parts of the
    //   Windows Event Log are to be backed-up/restored.
    //
    public final static int EVENT_LOG_FLAGS_APPLICATION = 0x08000000;
    /**
     * These event log bits occupy the same positions as REG_FLAGS_MACHINE_SOFTWARE, SYSTEM and
     * SECURITY. An event log selection and a registry selection must therefore be held in separate
     * ints.
     */
    public final static int EVENT_LOG_FLAGS_SECURITY    = 0x04000000;
    public final static int EVENT_LOG_FLAGS_SYSTEM      = 0x02000000;

    /**
     * The three log bits OR together to 0x0E000000.
     */
    public final static int EVENT_LOG_FLAGS_ENTIRE =
	                                EVENT_LOG_FLAGS_APPLICATION |
                                    EVENT_LOG_FLAGS_SECURITY    |
                                    EVENT_LOG_FLAGS_SYSTEM;

    public final static int EVENT_LOG_FLAGS_UNDEFINED = 0x00000000;  // all of the above turned off.


    /**
     * A three-character placeholder string: "<?>".
     */
    public final static String UNKNOWN_PARM = "<?>";


    public final static int FILE_NORMAL         = 0x00000000;
    /**
     * The file attributes are bits: READONLY | HIDDEN is 0x3. FILE_NORMAL (0) can only be checked
     * by equality. 0x8 is not named between SYSTEM and DIRECTORY.
     */
    public final static int FILE_READONLY       = 0x00000001;
    public final static int FILE_HIDDEN         = 0x00000002;
    public final static int FILE_SYSTEM         = 0x00000004;
    public final static int FILE_DIRECTORY      = 0x00000010;
    public final static int FILE_ARCHIVED       = 0x00000020;
    public final static int FILE_COMPRESSED     = 0x00000800;
    public final static int FILE_ENCRYPTED      = 0x00004000;

    /**
     * SYSTEM_OBJECT_TYPES_VECT_SIZE rounds up by integer division: (32 + 8 - 1) / 8 = 39 / 8 = 4
     * bytes. With 33 types it would become 40 / 8 = 5.
     */
    public final static int MAX_SYSTEM_OBJECT_TYPES = 32;

    // Bytes needed to hold one bit per system object type
    public final static int SYSTEM_OBJECT_TYPES_VECT_SIZE =
    	(MAX_SYSTEM_OBJECT_TYPES + 8 - 1) / 8;


    //***** System Object Bit Numbers.  Bit number 0 represents the
    //***** right (i.e. least significant) bit in the byte.


    public final static int BIT_SYSTEM_OBJECT_NODE   = 0;
    /**
     * The bit numbers run 0 to 13, within the 32 that the vector holds. If the vector is addressed
     * as byte n / 8 and bit n % 8, then BIT_FRS_NODE (8) is bit 0 of byte 1 and BIT_NTDS_NODE (13)
     * is mask 0x20 in byte 1.
     */
    public final static int BIT_ACTIVE_DIR_NODE      = 1;
    public final static int BIT_REGISTRY_NODE        = 2;
    public final static int BIT_EVENT_LOG_NODE       = 3;
    public final static int BIT_CLUSTER_DB_NODE      = 4;
    public final static int BIT_RSM_NODE             = 5;
    public final static int BIT_IMAGE_NODE           = 6;
    public final static int BIT_BACKUPSETS_NODE		 = 7;

    public final static int BIT_FRS_NODE 			 = 8;
    public final static int BIT_SYSVOL_NODE 		 = 9;
    public final static int BIT_SYSTEMFILES_NODE 	 = 10;
    public final static int BIT_COMPLUS_DB_NODE      = 11;
    public final static int BIT_CERTSRV_NODE         = 12;
    public final static int BIT_NTDS_NODE            = 13;
    
    
    /* Tape states and tape sub states
     */
    public final static byte tsNone = (byte)0;
    /**
     * The tape states run 0 to 8, with 0 meaning none, the default of an unassigned byte.
     */
    public final static byte tsStart = (byte)1;
    public final static byte tsSent = (byte)2;
    public final static byte tsStatus = (byte)3;
    public final static byte tsCommitted = (byte)4;
    public final static byte tsFailed = (byte)5;
    public final static byte tsTapePrompt = (byte)6;
    public final static byte tsReopenSess = (byte)7;
    public final static byte tsEncryptKey = (byte)8;

    public final static byte tsSubNone = (byte)0;
    /**
     * The sub-states 1 to 5 qualify a reopen; tsSubNone (0) is the value whenever no reopen is in
     * progress.
     */
    public final static byte tsSubReopen_Begin = (byte)1;
    public final static byte tsSubReopen_Success = (byte)2;
    public final static byte tsSubReopen_Canceled = (byte)3;
    public final static byte tsSubReopen_Failed = (byte)4;
    public final static byte tsSubReopen_Wait = (byte)5;

    public final static int sbNone                       = 0;
    /**
     * These states agree with the backup-authority list on 0 to 4, but put preparing at 5, where
     * the retrieve list has it at 3. Values taken from the rs list cannot be used here unchanged.
     */
    public final static int sbTransferring               = 1;
    public final static int sbWaiting                    = 2;
    public final static int sbComparing                  = 3;
    public final static int sbReopenSess                 = 4;
    public final static int sbPreparing                  = 5;
    public final static int sbWaitForFiles               = 6;
    public final static int sbPreparingSystemObject      = 7;
    public final static int sbRestartingSystemObject     = 8;
    public final static int sbRestartComplete            = 9;
    public final static int sbRestartFailed              = 10;
    public final static int sbMustRestart                = 11;

    /**
     * The S_ flags have the same values as the B_ flags; S_COMPLETED (4) stands where B_BACKEDUP
     * is.
     */
    public final static int S_EXAMINED = 1;
    public final static int S_EXPIRED = 2;
    public final static int S_COMPLETED = 4;
    public final static int S_FAILED = 8;
    public final static int S_BYTES = 16;
    public final static int S_ELAPTIME = 32;
    public final static int S_FILESPACE = 64;
    public final static int S_PATHNAME = 128;
    public final static int S_FILENAME = 256;
    public final static int S_FILESIZE = 512;
    public final static int S_TRANBYTES = 1024;
    public final static int S_TRANRATE = 2048;
    public final static int S_FILEPROGSET = 4096;
    public final static int S_FILEPROGUPD = 8192;
    public final static int S_COMPRESSRATIO = 16384;
    public final static int S_LASTERRMSG = 32768;
    public final static int S_STATUSMSG = 65536;
    public final static int S_ATTRUPDATE = 131072;
    public final static int S_REBOUND = 262144;
    /**
     * S_STATUS_ALL below ORs 19 of these 20 flags, leaving out S_FILEPROGSET (4096), which gives
     * 1044479, the same value as B_STATUS_ALL.
     */
    public final static int S_DELETED = 524288;

    public final static int S_STATUS_ALL = (
         S_EXAMINED | S_EXPIRED | S_COMPLETED | S_FAILED |
         S_BYTES | S_ELAPTIME | S_FILESPACE | S_PATHNAME |
         S_FILENAME | S_FILESIZE | S_TRANBYTES | S_TRANRATE |
         S_FILEPROGUPD | S_COMPRESSRATIO | S_LASTERRMSG | S_STATUSMSG |
         S_ATTRUPDATE | S_REBOUND | S_DELETED);

    /**
     * The error-message limit is 500, larger than MAX_MINI_STAT_MSG (256) below.
     */
    public final static int ERRMSGMAX                    = 500;
    /**
     * A negative marker that lies outside any real ratio. A compression-ratio field has to be
     * checked for this value before it is used as a ratio.
     */
    public final static int COMPRESSRATIO_NOTUSED        = -999;
    public final static int MAX_MINI_STAT_MSG            = 256;

    /* DR types */
    public final static byte DRTYPE_NONE = 0;
    /**
     * The DR types run 0 to 3 as bytes; an unassigned byte reads as DRTYPE_NONE.
     */
    public final static byte DRTYPE_ALL = 1;
    public final static byte DRTYPE_SYSTEM = 2;
    public final static byte DRTYPE_CDIMAGE = 3;

    public final static short COMPGRP_NONE = (short)0;
    /**
     * COMPGRP_ and TAGTYPE_ use the same numbers for the same names (SUBFILE 1, ENCRYPTED 2,
     * COMPRESSED 3), so a code carries over between them unchanged.
     */
    public final static short COMPGRP_SUBFILE = (short)1;
    public final static short COMPGRP_ENCRYPTED = (short)2;
    public final static short COMPGRP_COMPRESSED = (short)3;

    public final static short TAGTYPE_NONE = (short)0;
    public final static short TAGTYPE_SUBFILE = (short)1;
    public final static short TAGTYPE_ENCRYPTED = (short)2;
    public final static short TAGTYPE_COMPRESSED = (short)3;

}
