package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * Plain input record with public fields and no checks. Unset fields keep Java defaults.
 */
public class imBackupIn {
   public String   node;
   public String   fs;
   public String   hl;
   public String   ll;
   /**
    * The virtual names stay null unless set.
    */
   public String   virtualFS = null;
   public String   virtualHL = null;
   public byte     backupType;
   public boolean  fullyWildcarded;
   public boolean  wildcarded;
   public boolean  isSubdirsIncluded;
   public boolean  backupVolInfo;
   public boolean  dirsOnly;
   public boolean  filesOnly;
   public boolean  journaled;
   public boolean  solveSparseTree;

   public String   archDescription;

   public boolean  deleteAfterArchive;
   public boolean  isEntireFilespace;

   public boolean  isRootDir;
   public boolean  compression;
   public boolean  compressAlways;
   public boolean  skipNTPermissions;
   public boolean  skipNTSecurity;

   public byte     incrSpeed;
   public boolean  tapePrompt;

   public String   overrideInclExclList;
   public int      backHives;
   public boolean  backupRegistry;
   public int      objectType;
   public boolean  archSymLink;
   public boolean  imageTOC;
   public boolean  finished;
   public byte 	dRecover;
   public byte		txnFilesOnly;
   public String	DRImageDestination;
   public char 	driveLetter;
   public int      wasType;
   public String   wasInstanceName;
   public int      nlsMsgId;
   public boolean  bBumpSpecsCount;
   public int      actionType;
   public String   domCfgPath;

   /* Use with group backup */
   public int      parentGroupIdHi = 0;
   public int      parentGroupIdLo = 0;
   public String   optFilePath;
}
