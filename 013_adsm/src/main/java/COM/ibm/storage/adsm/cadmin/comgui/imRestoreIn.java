package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/**
 * Restore request input passed by public fields. There is no constructor, so unset fields read 0,
 * false or null.
 */
public class imRestoreIn implements Cloneable
{
    public String   nodeName;          // name of node             
    public String   fs;                // File space name          
    public String   hl;                // high level name
    public String   ll;                // low level name
    public String   destination;       // restore destination
    public byte          restoreType;
    public int		dsmObjectType;
    public boolean		finished;
    public int		fsID;
    public int		versIdHi;
    public int		versIdLo;
    public int		restoreOrder1;

    public int		restoreOrder2;
    public int		restoreOrder3;
    public int		restoreOrder4;
    public int		restoreOrder5;

    public byte 	objState;
    public byte[]		objInfo;

    public boolean		fullyWildcarded;
    public boolean		wildcarded;
    public byte          procSubDirs;
    public boolean		restEntireFileSpace;
    public boolean		restoreVolInfo;
    public byte          replaceFile;
    public byte          overwrite;
    public boolean              restoreIfNewer;
    public boolean		dirsOnly;
    public boolean		filesOnly;
    public byte              preservePath;
    public java.util.Date	pitDate;
    public boolean		skipNTPermissions;
    public boolean              skipNTSecurity;
    public boolean		tapePrompt;
    public String           description;
    public int		restHives;
    public boolean		restoreRegistry;
    public boolean		regActivate;
    public int		imageSizeHi;
    public int		imageSizeLo;
    public boolean		imageIncremental;
    public boolean		imageDeleteFiles;
    public java.util.Date	imageInsertDate;
	
    public String	 		objectSetName;
    public boolean			bsIsLocal;

    public	byte	groupType;
    public	int		groupObjIdHi;
    public	int		groupObjIdLo;
    public	byte[]	baseObjInfo;
    public	int		baseRestoreOrder1;
    public	int		baseRestoreOrder2;
    public	int		baseRestoreOrder3;
    public	int		baseRestoreOrder4;
    public	int		baseRestoreOrder5;
    public	java.util.Date	insDate;

    public boolean		isGroupLeader;
    public int		tocSetToken;	// only makes sense when restoring
    // group contents
    public int			nlsMsgId;
    public String  groupPathName;
    public int	wasType;   // the type of was object archive   
    public String wasInstanceName;  // The instance name for WAS object
    // Single Plugin Data
    public boolean bIsWasFile; // whether it is single plugin object
    public boolean  bActivatedb;
    public boolean  bApplyLogs;
    public int             actionType;     //imPLUGIN_APP_ACTION_BACKUP, imPLUGIN_APP_ACTION_RESTORE
    public String domCfgPath;
    public String optFilePath;
    public byte[] qryRespData;  //Query Response data for Plugin restore
    public int     backDelType;

    //**Used for VSS restore**//
    public String virtualFS;
    public String vituralHL;

    public byte eventType; // event on FS for VSS
    public String requestToken;

   public int vssBitMap;           // Bitmap for vss options from restore window
   public Date fromDate;           // from/to dates
   public Date toDate;
   public boolean  isFromToSet;        // Is fromToTime has been set?
   public boolean bIsFSCaseSensitive;  // Is atom file system case sensitive?
   public boolean bIsMacHfsFS;         // Is curr fs Mac HFS file system?
 
   // DB2
   public boolean bLockGroup;
   public boolean bIsolateGroup;
   public String altDb2DbName;
   public String altDb2DbPath;
   public String altDb2DbLogPath;
   public String altDb2DbContPath;
   // inplace restore
   public boolean bInplace;

   public String owner;

   /**
    * Shallow copy: objInfo, baseObjInfo, qryRespData and all Date fields are shared with the
    * original. Replace such an array or date in the copy before changing it, or both requests
    * change.
    */
   public Object clone()
   {
     Object clone = null;

     try{
         // Object.clone returns a 'shallow copy' of the this object
         clone = super.clone();
     }
     catch(CloneNotSupportedException e) {
         // this should never happen since this class implements
         // cloneable
         System.out.println("imRestoreIn can't clone");
     }

     // Null only when super.clone fails; callers cast the result to imRestoreIn.
     return clone;
   };
};
