/*
 * Describes one restore or retrieve request as a plain record of public fields. func picks the
 * operation from the func_ codes, and the fields carry source and destination file specs, option
 * flags, date bounds, and source node, owner and file space. It has no logic, and the empty
 * constructor leaves every field at its Java default.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class RestoreSpec_t {
   /**
    * The function codes run 0 to 6, then 11 and 12.
    */
   public final static short func_Restore = 0;
   public final static short func_Archive = 1;
   public final static short func_Archive_Delete = 2;
   public final static short func_Image_Restore = 3;
   public final static short func_BackupSet_Restore = 4;
   public final static short func_SystemObjects_Restore = 5;
   public final static short func_DRImage_Restore = 6;
   public final static short func_SystemServices_Restore = 11;
   public final static short func_SystemState_Restore = 12;
	 
   public RestoreSpec_t() {
   };

   public fileSpec_t srcFileSpec;
   public fileSpec_t destFileSpec;

   public short func;
   public byte replaceFile;
   public byte overwrite;
   public byte mountWait;

   public boolean procSubDirs;
   public boolean volInfo;
   public boolean restEntireFilespace;
   public boolean pickRestore;
   public boolean uniqueRestore;
   public boolean noQryRestore;
   public boolean inactiveQuery;
   public boolean filesOnlyQuery;
   public boolean dirsOnlyQuery;
   public boolean statQuery;
   public boolean detailQuery;
   public boolean restoreIfNewer;
   public boolean restartRestore;
   public boolean followLink;

   public boolean isWildcarded;
   public boolean isFullyWildcarded;

   /**
    * Each date below is meaningful only when its matching Entered flag is true.
    */
   public boolean fromDateEntered;
   public boolean toDateEntered;
   public boolean pitDateEntered;

   public java.util.Date fromDate;
   public java.util.Date toDate;
   public java.util.Date pitDate;

   public short preservePath;

   public boolean found;
   public boolean singleFile;
   public boolean solveSparseTree;

   public int branchLen;

   public String description;
   public String fromNode;
   public String fromOwner;

   public String fsName;
   
   
   /************************************************************************/
   /* System Objects                                                       */
   /************************************************************************/
   public int     objectSetType;
   public String  objectSetName;
   public String  objectSetNameSource;
   public int	  objectSetVolumeType;
	
}
