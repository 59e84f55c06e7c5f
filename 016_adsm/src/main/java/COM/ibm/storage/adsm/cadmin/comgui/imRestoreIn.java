package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/**
 * Input for a restore request. Fields are public and unchecked. clone() makes a shallow copy, so
 * one request can be varied without rebuilding it.
 */
public class imRestoreIn implements Cloneable
{
   public String  nodeName;            /* Node to be restored, when on behalf of, <blank> otherwise */ 
   public String  fs;                  /* File space */
   public String  hl;                  /* High-level name */
   public String  ll;                  /* Low-level name */
   public String  destination;         /* Destination string */

   public byte    restoreType;         /* Type of restore */
   public int     dsmObjectType;       /* Obj type to restore  (image, file etc) */
   public boolean finished;            /* TRUE if there are no more objects */

   /***********************************************************************
   * Hidden fields.  These are fields used to " filter " a query - not 
   * directly tied to the GUI, but used to restrict the potential # of objects
   * requested.
   ***********************************************************************/
   
   public int  fsID;         
   public int  versIdHi;          /* Hi-half of a 64-bit versionId */
   public int  versIdLo;          /* Low-half of a 64-bit versionId */
   /**
    * The five restore-order ints travel as a set and should be copied together.
    */
   public int  restoreOrder1;
   public int  restoreOrder2;
   public int  restoreOrder3;
   public int  restoreOrder4;
   public int  restoreOrder5;
   public byte objState;
   public byte objInfo[];


   /**********************************************************************
   * Wildcarding and Subdirectories.
   ***********************************************************************/
   public boolean fullyWildcarded; 
   public boolean wildcarded; 
   public byte    procSubDirs;        /* Subdirectories restore type. */ 
   public boolean restEntireFileSpace; /* Used when the file space is being */
                                       /* restored. */ 
   public boolean restoreVolInfo;

   /**********************************************************************
   * Restore modes
   ***********************************************************************/
   public byte    replaceFile;
   public byte    overwrite;           /* Overwrite */ 
   public boolean restoreIfNewer;      /* TRUE if restoring only if newer */
   public boolean dirsOnly;            /* TRUE if restoring only directories */ 
   public boolean filesOnly;           /* TRUE if restoring only files */ 
   public byte    preservePath;


   /***********************************************************************
   * Point in time 
   ***********************************************************************/
   public Date    pitDate;              /* Date.  If null, there's no date */ 


   /***********************************************************************
   * Passed back from query for informational purposes only - input to 
   * imBeginRestore
   ***********************************************************************/
   public boolean skipNTPermissions;
   public boolean skipNTSecurity;
   public boolean tapePrompt;
   public String  description;

   public int     restHives;          // the number of hives to restore
   public boolean restoreRegistry;     // set to true to restore registry

   public boolean regActivate;
   
   /**
    * Image size is split into a high and a low int, so a size past the int range needs both
    * halves.
    */
   public int     imageSizeHi;       
   public int     imageSizeLo;       
   public boolean imageIncremental;
   public boolean imageDeleteFiles;
   public Date    imageInsertDate;


   public String objectSetName;
   public boolean bsIsLocal;          /* Whether the object is local to a backup set restore */
      
                                                        
   /*******************************************************************
   * Used during restore of group leaders, these fields indicate to 
   *  the server the group leader info.  The original object info and
   *  restore orders of the base object are passed along with the
   *  group type.
   ********************************************************************/
   public byte groupType;     /* group type */
   /**
    * The group object id is kept as a high and low int pair like versIdHi and versIdLo. Set both
    * halves together.
    */
   public int groupObjIdHi;
   public int groupObjIdLo;
   public byte baseObjInfo[];
   public int baseRestoreOrder1;
   public int baseRestoreOrder2;
   public int baseRestoreOrder3;
   public int baseRestoreOrder4;
   public int baseRestoreOrder5;

   public Date insDate;

   public boolean isGroupLeader;

   public int  tocSetToken;
   public int nlsMsgId;
   public String groupPathName;
   

   public int wasType;
   public String wasInstanceName;
  
   
   
   public boolean bIsWasFile;
   public boolean bActivatedb;
   public boolean bApplyLogs;

   public int    actionType;
        
   public String domCfgPath;
   public String optFilePath;

   public byte qryRespData[];
 
   public int backDelType;  

   public String virtualFS;
   public String vituralHL;

   public byte eventType;
   public String requestToken;
   
   public int vssBitMap;
   
   public String vssRMSList;  /* comma delimited SWRevision List for restore */
   public String vssRestOpts; /* option for VSS restore, such as Legacy */
   
   public Date fromDate;
   public Date toDate;
    
   public boolean isFromToSet;                                     
   
   public boolean bIsFSCaseSensitive;
   
   public boolean bIsMacHfsFS;   
   
   public boolean bLockGroup;
   
   public boolean bIsolateGroup;
   
   // The following are for DB2 restore of restore(recover) of copied database to an 
   // alternate database and location
   
   public String altDb2DbName;
   public String altDb2DbPath;
   public String altDb2DbLogPath;
   public String altDb2DbContPath;
   
   public boolean bInplace;                   /* Flag to intiate an inplace restore */
   
   public String owner;
   
   public boolean bInstantRestore;

   /**
    * Field-by-field shallow copy. The arrays objInfo, baseObjInfo and qryRespData and every Date
    * are shared with the original, so changing their contents in one copy shows in the other.
    * Strings and primitives are unaffected.
    */
   @Override
   public Object clone()
   {
      Object o = null;
      try
      {
         // The class implements Cloneable, so super.clone() does not throw
         // CloneNotSupportedException here, and the catch path is not reached in practice.
         o = super.clone();
      }
      catch(CloneNotSupportedException e)
      {
         // If cloning ever failed, the message goes to standard output and null is returned, so a
         // caller casting the result would get null.
         System.out.println("imRestoreIn can't clone");
      }
      return o;
   }
  

}
