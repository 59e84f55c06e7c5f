package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * imBackup input
 */

public class imBackupIn
{

  /**
   * Plain holder with no constructor, so booleans start false, numbers 0 and strings null. This
   * differs from backupSpec_t, whose constructor sets solveSparseTree true and its strings empty.
   */
  public String      node;          /**< Node name. */
  public String      fs;            /**< File system name. */
  public String      hl;            /**< High-level portion of full filename. */
  public String      ll;            /**< Low-level portion of full filename. */
  public byte        backupType;    /**< Whether file is to be backed up fully, incrementally, or fully by
                                              recreating the parent directories. */
  public boolean     fullyWildcarded;/**< File spec is fully wildcarded. */
  public boolean     wildcarded;    /**< File spec is wildcarded. */
  public boolean     isSubdirsIncluded;/**< include_subdir spec exists. */
  public boolean     backupVolInfo; /**< Only vol info is wanted? */
  public boolean     dirsOnly;      /**< Only directories are wanted? */
  public boolean     filesOnly;     /**< Only files are wanted? */
  public boolean     journaled;     /**< Do we want journaled or non-journaled? */
  public boolean     solveSparseTree;/**< Do we need to solve the sparse file relationship. */
  public String      archDescription;/**< Optional archive description. */
  public boolean     deleteAfterArchive;/**< Delete the user's file after a successful backup? */
  public boolean     isEntireFilespace;/**< True if the backup is for an entire filespace. */
  public boolean     isRootDir;     /**< True if it is root directory. */
  public boolean     compression;   /**< is compression on ? */
  public boolean     compressAlways;/**< is compression Always? */
  public boolean     skipNTPermissions;/**< skip the backup of NT EAs, DACL, and Attrs */
  public boolean     skipNTSecurity;/**< skip the backup of NT security */
  /**
   * A byte, as in backupSpec_t, where it defaults to 2 rather than 0.
   */
  public byte        incrSpeed ;    /**< Estimate rate(fast or slow) of Incremental backup */
  public boolean     tapePrompt;    /**< Prompt the owner of the tape. */
  public String      overrideInclExclList;/**< Include/exclude list overriding the default one. */
  public int         backHives;     /**< Client wants to perform a backup of the registry hives? */
  public boolean     backupRegistry;/**< Client wants to perform a backup of the registry? */
  public int         objectType;    /**< An object code denoting what object is being processed. */
  public boolean     archSymLink;   /**< Allow the backing up of symbolic links? */
  public boolean     imageTOC;      /**< Do we want TOC backed with -image? */
  public boolean     finished;      /**< has backup finished transfering data to the server? */
  /**
   * dRecover and txnFilesOnly are bytes, matching backupSpec_t, where both default to 0.
   */
  public byte        dRecover;
  public byte        txnFilesOnly;
  public String      DRImageDestination; /**< imagetofile destination string. */
  public char        driveLetter;   /**< drive letter */

} /* end of imBackupIn */
