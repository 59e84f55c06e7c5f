package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * Input for one backup or archive request. All fields are public with no validation, so callers
 * set every field that applies before passing it on.
 */
public class imBackupIn
{
   public String node; 
   public String fs;
   public String hl;
   public String ll;
   public byte   backupType;
   public boolean fullyWildcarded;
   public boolean wildcarded;
   public boolean isSubdirsIncluded;
   public boolean backupVolInfo; 
   public boolean dirsOnly;
   public boolean filesOnly;
   public boolean journaled;
   public boolean solveSparseTree;
   public String archDescription;
   public boolean deleteAfterArchive;
   public boolean isEntireFilespace;

   public boolean isRootDir;         // Is true if backup type is root-dir. 

   public boolean compression;       
   public boolean compressAlways;       
   public boolean skipNTPermissions;
   public boolean skipNTSecurity;
   public byte   incrSpeed;
   public boolean tapePrompt;
   public String overrideInclExclList;
   public int    backHives;          //the number of hives to back up
   public boolean backupRegistry;      //Set to true to back up registry
   
   public int    objectType;
   public boolean archSymLink;
   public boolean imageTOC;
   public boolean finished;
   public byte   dRecover;
   public byte   txnFilesOnly;         
   public String DRImageDestination;   
   public char   driveLetter;          //drive letter to backup 

   public int    wasType;
   public String wasInstanceName;
   public int    nlsMsgId;             // Msg ID for the NLS message

   /**
    * The existing comment describes the specs-count flag; keep this flag consistent with it.
    */
   public boolean bBumpSpecsCount;     // bBumpSpecsCount of TRUE means this particular object specification is counted
                                       // toward the backup specifications limit.
                                       // bBumpSpecsCount of FALSE means this backup object is exempted
                                       // from counting toward the backup specifications limit.

   
   public int    actionType;
     
   public String domCfgPath;
   public String optFilePath;
                                      
   /**
    * Virtual file space and high-level name stay null unless given. Other reference fields left
    * unset are null as well.
    */
   public String virtualFS = null;  
   public String virtualHL = null;  
   /**
    * The parent group id is a high and low int pair. Both halves start at zero until set and
    * should be assigned together.
    */
   public int parentGroupIdHi = 0;
   public int parentGroupIdLo = 0;                                             
   public boolean isRemoteNode;
   public String remoteNodeName;
   public String remoteNodeHlAddress;
   public String remoteNodeLlAddress;
   public String request;
   public String backupXML;
   public String providerId;
   public byte   vssBackupType;
   public boolean isPartialFileSupport;
   public byte   backupDestination; 
   public boolean isBackupPreview;
   public boolean isUseVSS;
   public String tsmMC;
   public String localMC;

   public int vssBitMap;
   
   public boolean bIsFSCaseSensitive;
   
   public String macHfsFsName;
   public boolean bIsMacHfsFS;

   public byte diffSnapshotType;
}
