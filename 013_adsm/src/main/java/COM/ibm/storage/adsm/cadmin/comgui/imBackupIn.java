package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * Backup request input passed by public fields. There is no constructor and no check here, so a
 * field the caller leaves unset keeps the Java default of 0, false or null.
 */
public class imBackupIn
{	
	public	String      node;              // nodeName
	public	String      fs;                // File space name
	public	String		hl;
	public	String		ll;
	public	byte		backupType;
	public	boolean		fullyWildcarded; // true if fs, hl, ll are "*"
	public	boolean		wildcarded;	     // true if hl, ll are not specific, but fs is
	public	boolean		isSubdirsIncluded;   // true if subdirectories should be backed up
	public	boolean		backupVolInfo;
	public	boolean 	dirsOnly;
	public	boolean		filesOnly;
	public	boolean		journaled;
	public	boolean		solveSparseTree;
	public  String		archDescription;
	public  boolean		deleteAfterArchive;
	public	boolean		isEntireFilespace;
	public	boolean     isRootDir;
	public	boolean		compression;
	public	boolean		compressAlways;
	public	boolean		skipNTPermissions;
        public	boolean		skipNTSecurity;
        public	byte        	incrSpeed;
	public	boolean		tapePrompt;
	public	String		overrideInclExclList;
	public  int 		backHives;
	public	boolean		backupRegistry;
	public  int         objectType;
	public	boolean     archSymLink;
	public	boolean     imageTOC;
	public	boolean		finished;
        public byte         dRecover;
	public 	byte		txnFilesOnly;
        public	String		DRImageDestination;
        public  char    driveLetter;
        public	int	wasType;   // the type of was object archive   
	public	String          wasInstanceName;  // The instance name for WAS object
	public		int	nlsMsgId;
	public	boolean		bBumpSpecsCount;

	// Single Plugin Data
	public  int        actionType;  // imPLUGIN_APP_ACTION_BACKUP, imPLUGIN_APP_ACTION_RESTORE
	public  String  domCfgPath;
	public  String  optFilePath;
         /**
          * These four are set explicitly to null and 0, the same values Java would give. A caller
          * that leaves them alone sends no virtual names and a zero parent group id.
          */
         public  String    virtualFS = null;
         public  String    virtualHL = null;    
         public  int       parentGroupIdHi  = 0;
         public  int       parentGroupIdLo  = 0;
         // remote node
         public  boolean isRemoteNode;
         public  String  remoteNodeName; 
         public  String  remoteNodeHlAddress; 
         public  String  remoteNodeLlAddress;
	//** VSS **/
         public	 String request;
         // for filebased backup using VSS
         public	 String backupXML;
         public	 String providerId;
   public byte     vssBackupType;
   public boolean  isPartialFileSupport;
         // for vss backup destination
         public  byte    backupDestination;
         // for vss backup preview support
         public  boolean isBackupPreview;
         // for vss software use support
         public  boolean isUseVSS;
         public	 String  tsmMC;
         public  String  localMC;

   public  int vssBitMap;           // Bitmap for vss options
   public  boolean bIsFSCaseSensitive;  // Is atom file system case sensitive?
   public  String  macHfsFsName;        // Apple HFS+ "restore as" file space name
   public  boolean bIsMacHfsFS;         // Is curr fs Mac HFS file system?
};
