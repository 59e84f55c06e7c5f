package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

public class imRestoreIn implements Cloneable {
      public String   nodeName;
      public String   fs;
      public String   hl;
      public String   ll;
      public String   destination;
      public byte     restoreType;
      public int      dsmObjectType;
      public boolean  finished;
      public int      fsID;
      public int      versIdHi;
      public int	   versIdLo;
      public int      restoreOrder1;
      public int      restoreOrder2;
      public int      restoreOrder3;
      public int      restoreOrder4;
      public int	   restoreOrder5;
      public byte     objState;
      /**
       * Shared, not copied, by clone().
       */
      public byte     objInfo[];
      public boolean  fullyWildcarded;
      public boolean  wildcarded;
      public byte     procSubDirs;
      public boolean  restEntireFileSpace;
      public boolean  restoreVolInfo;
      public byte     replaceFile;
      public byte	   overwrite;
      public boolean  restoreIfNewer;
      public boolean  dirsOnly;
      public boolean  filesOnly;
      public byte     preservePath;
      /**
       * A mutable Date, shared between a clone and its original.
       */
      public Date pitDate;
      public boolean  skipNTPermissions;
      public boolean  skipNTSecurity;
      public boolean  tapePrompt;
      public String   description;
      public int      restHives;
      public boolean  restoreRegistry;
      public boolean  regActivate;
      public int 	   imageSizeHi;
      public int 	   imageSizeLo;  
      public boolean	   imageIncremental;
      public boolean	   imageDeleteFiles;
      public Date imageInsertDate;
      public String   objectSetName;
      public boolean  bsIsLocal;
      public byte	   groupType;
      public int	   groupObjIdHi;
      public int	   groupObjIdLo;
      public byte     baseObjInfo[];
      public int 	   baseRestoreOrder1;
      public int	   baseRestoreOrder2;
      public int 	   baseRestoreOrder3;
      public int	   baseRestoreOrder4;
      public int 	   baseRestoreOrder5;
      public Date insDate;
      public boolean  isGroupLeader;
      public int tocSetToken;
      public int      nlsMsgId;
      public String   groupPathName;
      public int      wasType;
      public String   wasInstanceName;

      public boolean       bIsWasFile;

      public boolean       bActivatedb;
      public boolean       bApplyLogs;
      public int 		actionType;
      public String      	domCfgPath;
      public String      	optFilePath;
      public byte[]		qryRespData;
      public int 		backDelType;
	  

    /**
     * Shallow copy through Object.clone: objInfo, baseObjInfo, qryRespData and the Date fields are
     * shared, so changing them in a copy also changes the original. Because the class implements
     * Cloneable, the catch branch and its null return are not reached.
     */
    public Object clone() {

	Object imr = null;
	try {
	    imr = super.clone();
	}
	catch (CloneNotSupportedException e) {
	   System.out.println("imRestoreIn can't clone");
	}
	return imr;
    }
}
