package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackDelController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import javax.swing.JFrame;

/**
 * Fills the file system tree from the server's backup data. Each node name's filespace list comes
 * from corrTable, and the entries below each filespace come from IM queries.
 */
public class DcgServerFileSystemTree extends DcgFileSystemTree implements RCConst,
                                                                    GlobalConst,
                                                                    SessConst,
                                                                    ctConstants,
                                                                    dstypes,
                                                                    DFcgNLSMsgs
{

   /*----------------------------------------*/
   /* data                                   */
   /*----------------------------------------*/

   protected IMBase       IM;               // reference to the IM
   private   Session      sess;             // session which owns this tree
   private   serverTreeQueryAttr_t qryAttr; // attribute for query
   private   corrSTable_t corrTable;        // node names and fsList-Table
   private   DFcgTreeLink treeNode;

   private   int          numLoaded;        // # of items currently loaded
   public    boolean      isFSDelete = false;

   protected boolean      isAltUser  = false;
   protected String       altHl;

   /*----------------------------------------*/
   /* functions                              */
   /*----------------------------------------*/

   //---------------------------------------------------------------------
   // loads files under a directory from the Server using IM
   //---------------------------------------------------------------------
  public short cgGetFileEntries(DFcgTreeLink treeNode,short treeFlag,DFcgTreeLink link) throws NullPointerException
  {

      cgGetFilespacePathRet getFilespacePath_t = new cgGetFilespacePathRet();
      corrEntry_t   fsIdent  = null;
      short         rc       = 0;
      // Saves activeState because the NAS and backup-set branches overwrite qryAttr.activeState
      // with 255 or 1. It is put back just before the normal return.
      short         bsState  = qryAttr.activeState;
      imBackQryIn   bQryIn_t = null;

      String        pathName = null;
      String        fileSpace= null;
      String        fullPath = null;
      String        tempStr = null;

      int fsID;
      short codePage;
      String sessDelim,
      baseNode, delimiter, fullPathAlt;

   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Entering",
                        sess.getSessID());

    this.treeNode = treeNode;

   DFcgBaseNode itemNode = cgGetDataItem(treeNode);
   String nodeName = cgGetMachineNodeName(treeNode);

   // Call dsmBeginQuery

   bQryIn_t = new imBackQryIn();
   bQryIn_t.copyGroup=0;
   bQryIn_t.mgmtClass=0;
   bQryIn_t.defunct=1;
   bQryIn_t.ordering=1;                  // QNPATH; QPATH;
   bQryIn_t.isNas=false;


   // NAS: at different processing depending on the correct flags
    if ((cgIsNasFileLevel(this.treeNode)) && ((treeFlag & 0x30) == 0x00)){

       // This branch is taken for a NAS file-level node only when neither 0x30 bit is set in
       // treeFlag; treeFlag 48 is handled by the query further down.
       DcgNASVolNode NasTreeItem = (DcgNASVolNode)(cgGetDataItem(cgGetVolNode(this.treeNode)));

       // 124 is returned when the volume's filespace is not in the correspondence table for this
       // machine node.
       if ((fsIdent = corrTable.ctFindItem(NasTreeItem.fsID, null, cgGetMachineNodeName(this.treeNode))) == null) {
            return 124;
       }

       if ((cgGetDataItem(this.treeNode)).nodeType == 39){
           // rc 3034 from loading images is turned into 0, so the node loads as empty instead of
           // failing. An empty image table also returns 0 before any TOC is loaded.
           if ((rc = cgLoadNasImages(fsIdent)) != 0){
              return ((rc == 3034)? 0 : rc);
           }

           if (fsIdent.nasFlParams.imageTable.length<=0){
             return 0;
           } else {
             // controller must be a DcgRestoreController here, or the cast throws
             // ClassCastException.
             fsIdent.nasFlParams.loadToc(((DcgRestoreController)controller).treeView, IM);

             if (fsIdent.nasFlParams.loadTocRc != 0)
               return fsIdent.nasFlParams.loadTocRc;

           }
       }
       // Passes the token of the loaded TOC so the query reads from that table of contents.
       bQryIn_t.tocSetToken = fsIdent.nasFlParams.tocSetToken;
       System.out.println("tocSetToken = " + bQryIn_t.tocSetToken);
       bQryIn_t.isNas=true;

       // selectionMode 3 queries with activeState 255; every other mode uses 1.
       if(fsIdent.nasFlParams.selectionMode == 3){
          qryAttr.activeState = 255;
       }
       else
          qryAttr.activeState = 1;
    }

    // BACKUPSET: at different processing depending on the correct flags
    else if ((cgIsBackupSetFileLevel(this.treeNode)) && ((treeFlag & 4) == 0x00)){

       // Same steps as the NAS branch, using nodeType 21. It is skipped when the directory bit 4
       // is set, and it leaves isNas false.
       DcgVolNode BackupSetTreeItem = (DcgVolNode)(cgGetDataItem(cgGetVolNode(this.treeNode)));

       if ((fsIdent = corrTable.ctFindItem(BackupSetTreeItem.fsID, null, cgGetMachineNodeName(this.treeNode))) == null) {
         return 124;
       }

       if ((cgGetDataItem(this.treeNode)).nodeType == 21){
         if ((rc = cgLoadNasImages(fsIdent)) != 0){
            return ((rc == 3034)? 0 : rc);
         }

         if (fsIdent.nasFlParams.imageTable.length<=0){
           return 0;
         } else {
           fsIdent.nasFlParams.loadToc(((DcgRestoreController)controller).treeView, IM);
           if (fsIdent.nasFlParams.loadTocRc != 0)
             return fsIdent.nasFlParams.loadTocRc;

         }
       }
       bQryIn_t.tocSetToken = fsIdent.nasFlParams.tocSetToken;
       System.out.println("tocSetToken = " + bQryIn_t.tocSetToken);
       if(fsIdent.nasFlParams.selectionMode == 3){
          qryAttr.activeState = 255;
       } else{
         qryAttr.activeState = 1;
       }
    }
       else {     // treeNode may be null here
        // For ordinary nodes the token comes from the item node, or 0 when treeNode is null.
        bQryIn_t.tocSetToken = ( treeNode != null ? (itemNode).tocSetToken : 0);
    }


   // get the filespacename and the pathname
   if (link == null)
     link = treeNode;
    // Paths are resolved from link when one is given, otherwise from treeNode.
    getFilespacePath_t = cgGetFilespacePath(link, true, null);

   fileSpace = getFilespacePath_t.fileSpace;
   // A null pathName becomes empty so that the concat below cannot throw.
   pathName  = getFilespacePath_t.pathName == null ? new String()
                                                   : getFilespacePath_t.pathName;
   rc        = getFilespacePath_t.rc;
   fsIdent   = (corrEntry_t) getFilespacePath_t.fsIdent;

   // A path lookup failure returns before any query is sent.
   if (rc != 0)  return rc;

   if (sess.sessGetBool((short) 64))
    fullPathAlt = fileSpace.concat(pathName);
   else
     fullPathAlt = pathName;

   // For example, fileSpace "/home" and pathName "/user" give "/home/user". Here it is used only
   // for the status callback.
   fullPath    = fileSpace.concat(pathName);

   fsID        = corrTable.ctGetfsID(fsIdent);
   codePage    = corrTable.ctGetCodePage(fsIdent);

   if (loadCallback != null)   //load status callback
       DcgStatusBar.cgLoadTreeCallback(fullPath,0,loadCallbackData);

    // The delimiter used for the low-level and high-level names comes from the session
    sessDelim = new Character(sess.sessGetChar((short) 1)).toString();

    baseNode = nodeName;
    delimiter = sessDelim.intern();

    bQryIn_t.nodeName = baseNode;
    bQryIn_t.hl = pathName;


    // The session is treated as an alternate user when session value 65 differs from 38, or 8
    // differs from 39. The session delimiter is then appended to hl for the directory query. For
    // example, with delimiter '/', hl "/data" becomes "/data/". tempStr keeps "/data" so the file
    // query can restore it, but the altered hl stays in effect for the 0x800 and 48 queries.
    if((!sess.sessGetString((short) 65).equals(sess.sessGetString((short) 38))) ||
       (!sess.sessGetString((short) 8).equals(sess.sessGetString((short) 39)))) {
      isAltUser=true;
      /*------------------------------------*/
      /* set up the high-level string       */
      /*------------------------------------*/
      altHl = new String(bQryIn_t.hl);
      tempStr     =  new String(bQryIn_t.hl);
      bQryIn_t.hl = bQryIn_t.hl.concat(sessDelim);
    }

    bQryIn_t.fsName = fileSpace;
    bQryIn_t.fsID = fsID;
    bQryIn_t.codePage = codePage;
    // An empty owner (session value 39) becomes the wildcard "*". "root" also becomes "*" unless
    // the OS name in session value 53 is "NetWare" or starts with "Win".
    bQryIn_t.owner = sess.sessGetString((short) 39);
    if (bQryIn_t.owner.equals(""))
      bQryIn_t.owner="*";
    else
    {
      String osname = sess.sessGetString((short) 53);
      if (bQryIn_t.owner.equals("root") && !osname.equals("NetWare") && !osname.startsWith("Win") )
        bQryIn_t.owner="*";
    }
    bQryIn_t.pitRestDate = qryAttr.pitDate;
    bQryIn_t.isFromToSet = qryAttr.isFromToSet;
    bQryIn_t.toDate = qryAttr.toDate;
    bQryIn_t.fromDate = qryAttr.fromDate;
    bQryIn_t.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(fsIdent);
    bQryIn_t.bIsMacHfsFS = corrTable.ctGetMacHfsFS(fsIdent);

    // Get Dirs
   if ((treeFlag & 4) != 0)
   {
      bQryIn_t.objType = 2;
      bQryIn_t.objState = qryAttr.activeState;
      Character cdmd;
      if ( fsIdent != null) {
        cdmd = new Character((fsIdent).dirDelimiter);
      }else{
        cdmd = new Character(DcgSharedBaseController.agentInfo.agentDirDelimiter);
      }
      Character cddm = new Character(delimiter.charAt(0));
      bQryIn_t.ll = new StringBuffer().append(cdmd.toString()).append(cddm.toString()).toString();
      rc = IM.imBackQry(bQryIn_t, this);
      // rc 121 and 2 are accepted as non-errors. Any other nonzero rc shows a mapped alert and
      // returns at once, so the queries for the remaining treeFlag bits are skipped.
      if (rc != 0 && rc != 121 && rc != 2) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st "+
                              "call to imBackQry, rc = " + rc, sess.getSessID());
       DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
       msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                                         new Object[] {"<?>", "<?>"}),
                               1,
                               DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
       return rc;
      }
   }

   // LL_ent
   if ((treeFlag & 2) != 0)
   {
      if (funcType != 97 || funcType != 98)
      {

         // Unlike the directory query, this dereferences fsIdent with no null check.
         Character cdmd = new Character((fsIdent).dirDelimiter);
         Character cddm = new Character(delimiter.charAt(0));
         bQryIn_t.ll = new StringBuffer().append(cdmd.toString()).append(cddm.toString()).toString();
         if (isAltUser)
         bQryIn_t.hl=tempStr;
         bQryIn_t.objType = 1;
         // Only a DcgBackDelController picks the state from its type: 0 gives 1, 1 gives 2, 2
         // gives 255, and any other type gives 1. Other controllers use qryAttr.activeState, which
         // the NAS or backup-set branch may already have changed.
         if (controller instanceof DcgBackDelController)
         {
            switch (((DcgBackDelController)controller).getBackDelType())
            {
                case 0:
                    bQryIn_t.objState = 1;
                    break;
                case 1:
                    bQryIn_t.objState = 2;
                    break;
                case 2:
                    bQryIn_t.objState = 255;
                    break;
                default:
                    bQryIn_t.objState = 1;
            }
         } else
            bQryIn_t.objState = qryAttr.activeState;
         rc = IM.imBackQry(bQryIn_t, this);
         if (rc != 0 && rc != 121 && rc != 2) {

           if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
              DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 2st "+
                                 "call to imBackQry, rc = " + rc, sess.getSessID());
       DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
       msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                                         new Object[] {"<?>", "<?>"}),
                               1,
                               DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
         return rc;
         }
      }
   }

   if ((treeFlag & 0x800) != 0)
   {
     // Reloads the correspondence table for the node with 255 before the objType 6 query. ll
     // starts with session char 58 rather than a directory delimiter.
     if (((rc = corrTable.ctGetTable((short) 255, nodeName)) != 0))
       return rc;
     bQryIn_t.objType = 6;
     Character cdmd = new Character(sess.sessGetChar((short) 58));
     Character cddm = new Character(delimiter.charAt(0));
     bQryIn_t.ll = new StringBuffer().append(cdmd.toString()).append(cddm.toString()).toString();
     if (controller instanceof DcgBackDelController)
     {
        switch (((DcgBackDelController)controller).getBackDelType())
        {
           case 0:
              bQryIn_t.objState = 1;
              break;
           case 1:
              bQryIn_t.objState = 2;
              break;
           case 2:
              bQryIn_t.objState = 255;
              break;
           default:
              bQryIn_t.objState = 1;
        }
     } else
        bQryIn_t.objState = qryAttr.activeState;
     rc = IM.imBackQry(bQryIn_t, this);
     if (rc != 0 && rc != 121 && rc != 2) {
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                  DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st "+
                                     "call to imBackQry, rc = " + rc, sess.getSessID());
       DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
       msgBox.msgAlertBoxString(DFcgNLS.nlmessage( DcgRCMap.cgMap(rc), new Object[] {"<?>", "<?>"}),
                               1,
                               DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
       return rc;
     }
    }

   // Runs only when treeFlag is exactly 48, meaning both 0x30 bits and nothing else. This is the
   // same case the NAS branch above skips. It queries objType 253 with isNas set, and ll begins
   // with session char 58 followed by the session delimiter, the same order as the 0x800 query
   // even though the variable names are swapped.
   if (treeFlag == 48)
   {
      bQryIn_t.fsName = fileSpace;
      bQryIn_t.objType = 253;
      Character cddm = new Character(sess.sessGetChar((short) 58));
      Character cdmd = new Character(delimiter.charAt(0));
      bQryIn_t.ll = new StringBuffer().append(cddm.toString()).append(cdmd.toString()).toString();
      bQryIn_t.objState = qryAttr.activeState;
      bQryIn_t.isNas=true;
      rc = IM.imBackQry(bQryIn_t, this);
      if (rc != 0 && rc != 121 && rc != 2) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after dsGET_NAS_ALL "+
                              "call to imBackQry, rc = " + rc, sess.getSessID());
      DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
      msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                                        new Object[] {"<?>", "<?>"}),
                               1,
                               DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
        return rc;
      }
   }

   // Restores the activeState saved at entry.
   qryAttr.activeState = bsState;
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Exiting",
                        sess.getSessID());

   return 0;
  }

  //-----------------------------------------------------------------------------------------------
   // used to load all the filespace node entries for a server
   //-----------------------------------------------------------------------------------------------
   public short cgGetFilespaceEntries(DFcgTreeLink nodeLink) {
      corrEntry_t  fsIdent;
      short        rc        = 0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFilespaceEntries): Entering",
                         sess.getSessID());

      DFcgBaseNode itemNode = cgGetDataItem(nodeLink);
      int parentSelState    = cgGetSelectionState(nodeLink);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFilespaceEntries): parentSelState=" +
                         parentSelState, sess.getSessID());

      String nodeName = cgGetMachineNodeName(nodeLink);

      // Loads the correspondence table for this node with 255 before walking it; a failure returns
      // without inserting children.
      if ((rc = corrTable.ctGetTable((short) 255, nodeName)) != 0)
         return rc;

      // Every path through the loop must advance fsIdent itself; a continue without ctGetNextItem
      // would repeat the same entry forever.
      for (fsIdent = corrTable.ctGetNextItem(null, nodeName); fsIdent != null; )
      {
         // Web and mail filespace types are always left out of this tree.
         if (fsIdent.fsType.equals("TSMVFS") ||  //GUI should not display Web objects.
             fsIdent.fsType.equals("WASND")  || //GUI should not display Web objects.
             fsIdent.fsType.equals("WAS")    || //GUI should not display Web objects.
             fsIdent.fsType.equals("API:DominoData"))       //GUI will not display Mail objects
         {
             fsIdent = corrTable.ctGetNextItem(fsIdent, nodeName);
             continue;
         }

    // Skip RAW and system filespaces unless filespaces are being deleted.
    if ((!isFSDelete) &&
            (fsIdent.fsType.equals("RAW")          ||
             fsIdent.fileSpace.equals("SYSTEM OBJECT")     || //GUI should not display SYSTEM OBJECT.
             fsIdent.fileSpace.equals("ASR")               || //GUI should not display ASR
             fsIdent.fileSpace.startsWith("SYSTEM")        )) //GUI should not display other SYSTEM.
        {
            fsIdent = corrTable.ctGetNextItem(fsIdent, nodeName);
            continue;
        }


         cgInsChild(nodeLink, cgCreateVolNode(fsIdent, parentSelState));

       if (loadCallback != null)
         DcgStatusBar.cgLoadTreeCallback(itemNode.name,0,loadCallbackData);

         fsIdent = corrTable.ctGetNextItem(fsIdent, nodeName);

      }
   return 0;
   }

   /*------------------------------------*/
   /*  cgGetNasFilespaceEntries          */
   /*------------------------------------*/
   public short cgGetNasFilespaceEntries(DFcgTreeLink nodeLink, boolean firstAgentFilepaceOnly)
   {
      // This instance is replaced by the first ctGetNextItem result before it is used.
      corrEntry_t  fsIdent_t    = new corrEntry_t();
      short        rc           = 0;
      String nodeName;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
         DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetNasFilespaceEntries):" +
                            "Entering", IM.imGetSessID());
      }

      DFcgBaseNode machineNodeItem = cgGetDataItem(cgGetMachineNode(nodeLink));
      DFcgBaseNode itemNode = cgGetDataItem(nodeLink);
      nodeName     = machineNodeItem.name;

      if (loadCallback != null)   //load status callback
         DcgStatusBar.cgLoadTreeCallback(itemNode.name, 0, loadCallbackData);

      // The NAS list loads the table with 32 instead of 255, and the node name comes from the
      // machine node's own name.
      if ((rc = corrTable.ctGetTable((short) 32, nodeName)) != 0)
      return rc;

      fsIdent_t = corrTable.ctGetNextItem(null, nodeName);

      while (fsIdent_t != null)
      {
       cgInsChild(nodeLink, cgCreateNASVolNode(fsIdent_t, 0, firstAgentFilepaceOnly));
         if (loadCallback != null)  //load status callback
           DcgStatusBar.cgLoadTreeCallback(itemNode.name, ++numLoaded, loadCallbackData);
         fsIdent_t = corrTable.ctGetNextItem(fsIdent_t, nodeName);

      }

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
         DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetNasFilespaceEntries):" +
                            "Exiting", IM.imGetSessID());
      }
      return 0;
    }

   //-----------------------------------------------------------------------------------------------
   // used to load the WAS filespace node entries for a server
   //-----------------------------------------------------------------------------------------------
   public short cgGetWASFilespaceEntries(DFcgTreeLink nodeLink)
   {
      corrEntry_t fsIdent_t    = null;
      short rc              = 0;
      boolean isWASND       = false;
      boolean isWAS         = false;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetWASFilespaceEntries): Entering",
                         sess.getSessID());

      DFcgBaseNode itemNode = cgGetDataItem(nodeLink);
      int parentSelState    = cgGetSelectionState(nodeLink);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetWASFilespaceEntries): parentSelState=" + parentSelState,
                         sess.getSessID());

      String nodeName = cgGetMachineNodeName(nodeLink);

      if ((rc = corrTable.ctGetTable((short) 255, nodeName)) != 0)
         return rc;

      for (fsIdent_t = corrTable.ctGetNextItem(null, nodeName); fsIdent_t != null; ) {

        isWASND = fsIdent_t.fsType.equals("WASND");
        isWAS = fsIdent_t.fsType.equals("WAS");

        if (fsIdent_t.fsType.equals("TSMVFS"))
        {
             fsIdent_t = corrTable.ctGetNextItem(fsIdent_t, nodeName);
             continue;
        }

        // This is the reverse of cgGetFilespaceEntries: only WASND and WAS filespaces are inserted
        // here.
        if (isWASND || isWAS ) //GUI will display WASND and WAS objects only
        {
            cgInsChild(nodeLink, cgCreateWASFilespaceNode(fsIdent_t, parentSelState));
            if (loadCallback != null)   //load status callback
               DcgStatusBar.cgLoadTreeCallback(itemNode.name,0,loadCallbackData);
        }
        fsIdent_t = corrTable.ctGetNextItem(fsIdent_t, nodeName);
      }
      return 0;
    }
}
