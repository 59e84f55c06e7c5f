package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * This class represents the input parms for the Preview function
 */
public class imPreviewIn {
   /**
    * Holds the selection fields also found in imBackupIn, without archive, compression or group
    * options.
    */
   public String     node;
   public String     fs;
   public String     hl;
   public String     ll;

   public byte    backupType;

   public boolean    fullyWildcarded;
   public boolean    wildcarded;
   public boolean    isSubdirsIncluded;
   public boolean    backupVolInfo;
   public boolean    dirsOnly;
   public boolean    filesOnly;
   public boolean    solveSparseTree;
   public boolean    isEntireFilespace;
   public boolean    isRootDir;

   public String     overrideInclExclList;
   public int	      objectType;
   public boolean    finished;
   public char      driveLetter;
   public int       nlsMsgId;
   /**
    * filter, isFirst and previewFileName are specific to preview and absent from imBackupIn.
    */
   public byte      filter;
   public boolean   isFirst;
   public String    previewFileName;
}
