package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackDelController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreMediaController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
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
 * Builds the lower levels of the backup server tree on demand, choosing the children or the loader
 * from the expanded node's nodeType.
 */
public class DcgServerFileSystemTree extends DcgFileSystemTree implements RCConst, GlobalConst, SessConst, ctConstants, dstypes, DFcgNLSMsgs {

   /* Cross-Reference to IM Data structure */
   protected IMBase IM;
   private Session sess;
   private serverTreeQueryAttr_t qryAttr;
   /* Cross-Reference to tree node */
   private DFcgTreeLink treeNode;
   /**
    * When true, file level and NAS image nodes take the volume label instead of the file level or
    * image label.
    */
   public boolean isFSDelete = false;
   /* True if we are restoring an image */
   public boolean isImageRestore = false;
   /**
    * Static, so it is shared by every instance; cgGetNodeEntries rewrites it on each call.
    */
   public static boolean isImageBkset = false;   
   /**
    * Passed to cgGetBackupSetEntries to choose between loading by description and loading by name.
    */
   private static int BSET_DESC = 1;
   private static int BSET_NAME = 2;

   /***************************************************************
    *  cgGetNodeEntries - given a tree node as a parameter, get the next layer of nodes
    *                     under this node.  Given a file system node, do the filespace load,
    *                     given one of the empty registry nodes, do the registry load, etc.
    ****************************************************************/
   public short cgGetNodeEntries(DFcgTreeLink treeNode, short funcType) {
      short rc = 0;
      boolean isLocalBackupSet = false;
      // Only a nonzero rc from a loader stops the entries for that loader; the switch itself
      // always falls through to the single return at the end.
      boolean isDataRetServer = false;
      DFcgBaseNode baseNode = null;
      BackupSetLocation_t curBackupSet = new BackupSetLocation_t();
      imDomQryIn domQryIn = new imDomQryIn();
      DcgFileLevelNode flNode;
      String pathDelim = String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);
      int selectedView = 0;
      int state;
      
      // selectedView stays 0 when there is no restore controller or no tree view. Case 57 then
      // takes the restore, log and activate branch, and case 41 adds the DOM machine node only
      // when views are not enabled.
      if (this.controller != null && this.controller instanceof DcgRestoreController)
       {
         //selectedView is only set if the tree view is available
         if(((DcgRestoreController)this.controller).getTreeView() != null)
         {
           selectedView = ((DcgRestoreController)this.controller).getTreeView().cgGetSelectedView();
         }
      }

      if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
      {
          // sess must be set whenever this trace flag is on, because every trace call here reads
          // its session id.
          DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): Entering", sess.getSessID() );
      }

      baseNode = cgGetDataItem( treeNode );

      // The branches below read the field this.funcType. The funcType parameter is only forwarded
      // to some loaders, and the two can differ.
      if ( this.funcType == 5 && DcgSharedBaseController.agentInfo.clientView != 0 )
         isLocalBackupSet = false;
      else if (this.funcType == 5 &&
         DcgSharedBaseController.agentInfo.clientView == 0)
      {
         // When funcType is 5 and clientView is 0, controller must be a DcgRestoreController or
         // this cast fails; for 36 it must be a DcgBackDelController.
         isLocalBackupSet = ((DcgRestoreController)controller).cliIsLocalBackupSet;
         isDataRetServer = ((!((DcgRestoreController)this.controller).isApplicationMode())
             && (((DcgRestoreController)this.controller).isDataRetServer()));
      }
      else if (this.funcType == 36)
         isLocalBackupSet = ((DcgBackDelController)this.controller).cliIsLocalBackupSet;

      // baseNode must not be null. Both flags are reset on every call, so an earlier image backup
      // set expansion does not carry over. isImageBkset is static, so it holds the result of the
      // most recent expansion in any tree.
      if ((baseNode.isBset) && (baseNode.isImgBset))
      {
         isImageBkset = true; 
         isImageRestore = true;
      }
      else
      {
         isImageBkset = false;
         isImageRestore = false;
      }

      switch (baseNode.nodeType) {
         case 1:
         case 2:
         case 3:
         case 39:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is VOL, NAS_VOL, DIR, or FILE", sess.getSessID() );
            /* WAS file level restore? */
            if( cgIsWasFileLevel( treeNode ) ) {
               rc  = cgGetWASFileEntries( treeNode, Integer.MIN_VALUE );
            } else {
               rc  = cgGetFileEntries( treeNode, funcType, null);
            }
            break;

         case 7:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is MACHINE", sess.getSessID() );

            state = cgGetSelectionState( treeNode );
            //Add a FileLevel node
            {
               // No file level node is added for a local backup set or a data retention server;
               // the image node below is skipped under the same condition.
               if (isLocalBackupSet || isDataRetServer)
                  ;
               else {
                  if (isFSDelete)
                     flNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_VOLUME), state, true, true);
                  else
                     flNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), state, true, true);
                  cgInsChild( treeNode,  flNode );
               }
            }

            //Add an Image node
            if (isLocalBackupSet || isDataRetServer)
                ;
            else {
               if (DMiscUtils.clmCheckNodeType(6,
                                               DcgSharedBaseController.agentInfo,
                                               this.funcType))
                  cgInsChild( treeNode,  cgCreateImageNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), state) );
            }

            // A local backup set always gets the portable media node. Otherwise the node needs the
            // function map test to pass and funcType to be neither 97 nor 36.
            if (isLocalBackupSet ||
                  (sess.sessTestFuncMap((short) 49, (short) 10) &&
                  (this.funcType != 97) &&
                  (this.funcType != 36))) {
               //Add a backup set for restore.
               cgInsChild( treeNode,  cgCreateBackupSetsNode(DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEMEDIA), state) );
            }

            //Add system object, system state, system services and WAS nodes
            if (this.funcType == 5 &&
                (!isLocalBackupSet) && (!isDataRetServer)) {
               // System object, system state and system services nodes are left out when
               // clustering is enabled or session bool 88 is set; state and services also need
               // isDotNET.
               if (!DcgSharedBaseController.agentInfo.isClusterEnabled &&
                     DMiscUtils.clmCheckNodeType(0,
                                                 DcgSharedBaseController.agentInfo,
                                                 this.funcType) &&
                     !(sess.sessGetBool((short) 88)))
                  cgInsChild( treeNode,  cgCreateSysObjectNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMOBJECT), state) );
               if (!DcgSharedBaseController.agentInfo.isClusterEnabled &&
                     (DcgSharedBaseController.agentInfo.isDotNET) &&
                     !(sess.sessGetBool((short) 88))) {
                  if (DMiscUtils.clmCheckNodeType(17,
                                                  DcgSharedBaseController.agentInfo,
                                                  this.funcType))
                     cgInsChild( treeNode,  cgCreateSysStateNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE), state) );
                  if (DMiscUtils.clmCheckNodeType(18,
                                                  DcgSharedBaseController.agentInfo,
                                                  this.funcType))
                     cgInsChild(treeNode, cgCreateSysServiceNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSERVICES), state));
               }
               // The WAS machine node is only added when funcType is 5 and the backup set and data
               // retention checks above pass, and never for 97 or 98.
               if (DcgSharedBaseController.agentInfo.isWasEnabled &&
                     this.funcType != 97 &&
                     this.funcType != 98)
                  cgInsChild( treeNode,  cgCreateWASMachineNode(DFcgNLS.nlmessage(DSI_WAS_MACHINE_LABEL), state, true) );
            }
            break;

         case 8:
            rc = cgGetBackupSetEntries( treeNode,  BSET_NAME );
            break;

         case 10:
            state = cgGetSelectionState(treeNode);
            // Only this first event log node gets the parent's tocSetToken; the security and
            // system nodes are created without it.
            DcgEventLogNode evLogNode = cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_APPLICATIONCHECK), state);
            evLogNode.tocSetToken = baseNode.tocSetToken;
            cgInsChild(treeNode, evLogNode);
            cgInsChild(treeNode, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SECURITYCHECK), state));
            cgInsChild(treeNode, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SYSTEMCHECK), state));
            break;
            
         case 11:
            // Each system object case passes a different single-bit value (256 = 1 << 8, 512 = 1
            // << 9, and so on); case 13 instead passes Integer.MIN_VALUE with baseNode.nodeType.
            rc  = cgGetSysObjEntries( treeNode, funcType,  256,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 50:
            rc = cgGetSysServicesEntries( treeNode, baseNode.nodeType, 8388608,
                                          DcgSharedBaseController.agentInfo,
                                          baseNode.tocSetToken);
            break;

         case 51:
            rc = cgGetSysStateEntries( treeNode, baseNode.nodeType, 4194304,
                                       DcgSharedBaseController.agentInfo,
                                       baseNode.tocSetToken);
            break;

         case 13:
            // The loader runs only when children are not loaded yet, so expanding again does not
            // duplicate them. The event log and registry nodes below are inserted on every call,
            // whatever areChildrenLoaded is.
            if (!baseNode.areChildrenLoaded)
            {
               rc  = cgGetSysObjEntries( treeNode, baseNode.nodeType, Integer.MIN_VALUE,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            }
            state = cgGetSelectionState(treeNode);
            //insert eventlogs and registry nodes
            if (DMiscUtils.clmCheckNodeType(3,
                                            DcgSharedBaseController.agentInfo,
                                            this.funcType))
               cgInsChild( treeNode,  cgCreateEventLogNode(DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG), state) );

            if (DMiscUtils.clmCheckNodeType(2,
                                            DcgSharedBaseController.agentInfo,
                                            this.funcType))
               cgInsChild( treeNode,  cgCreateRegistryNode(DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY), state) );
            
            break;

         case 48:
            if (!baseNode.areChildrenLoaded)
            {
               rc  = cgGetSysServicesEntries( treeNode, baseNode.nodeType, Integer.MIN_VALUE,
                                          DcgSharedBaseController.agentInfo,
                                          baseNode.tocSetToken);
            }
            state = cgGetSelectionState(treeNode);
            break;
            
         case 14:
            rc  = cgGetSysObjEntries( treeNode, funcType, 512,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 15:
            rc  = cgGetSysObjEntries( treeNode, funcType, 128,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;
            
         case 28:
            rc  = cgGetSysObjEntries( treeNode, funcType, 8192,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 29:
            rc  = cgGetSysObjEntries( treeNode, funcType, 4096,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 30:
            rc  = cgGetSysObjEntries( treeNode, funcType, 16384,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 31:
            rc  = cgGetSysObjEntries( treeNode, funcType, 32768,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 32:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is DRCDIMAGE", sess.getSessID() );
            rc = cgGetDRCDImage(treeNode, funcType);
            break;

         case 33:
            rc  = cgGetSysObjEntries( treeNode, funcType, 65536,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 34:
            rc  = cgGetSysObjEntries( treeNode, funcType, 131072,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 35:
            rc  = cgGetSysObjEntries( treeNode, funcType, 262144,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 36:
            rc  = cgGetSysObjEntries( treeNode, funcType, 2097152,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 12:
            state = cgGetSelectionState(treeNode);
            cgInsChild(treeNode, cgCreateBackupSetsLocalNode(DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEBACKUPSETS_LOCAL), state));
            // The local node is always added. The remote node needs a restore or restore media
            // controller whose local backup set flag is off, a passing function map test and
            // funcType 5. instanceof guards both casts.
            if ((this.controller instanceof DcgRestoreController) &&
                sess.sessTestFuncMap((short) 49, (short) 10) &&
                this.funcType == 5 &&
                !((DcgRestoreController)this.controller).cliIsLocalBackupSet && !isDataRetServer)
               cgInsChild(treeNode, cgCreateBackupSetsRemoteNode(DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE), state));
            else if ((controller instanceof DcgRestoreMediaController) &&
                sess.sessTestFuncMap((short) 49, (short) 10) &&
                this.funcType == 5 &&
                ! ((DcgRestoreMediaController)this.controller).cliIsLocalBackupSet)
			   cgInsChild(treeNode, cgCreateBackupSetsRemoteNode(DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE), state));
            break;
         case 17:
            state = cgGetSelectionState(treeNode);
            // Both hives carry the parent's tocSetToken so the registry loads below them use the
            // same set.
            DcgRegistryHiveNode hiveNode = cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_MACHINE_HIVE), state);            
            hiveNode.tocSetToken = baseNode.tocSetToken; 
            cgInsChild(treeNode, hiveNode);

            DcgRegistryHiveNode usersHiveNode = cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_USERS_HIVE), state);
            usersHiveNode.tocSetToken = baseNode.tocSetToken; 
            cgInsChild(treeNode, usersHiveNode);
            break;

         case 25:
            rc = cgGetRegistrySubkeys(treeNode);
            break;
            
         case 18:
            // Only a parent of type 7 or 38 loads entries; any other parent leaves rc at 0 with
            // nothing inserted.
            if (cgGetDataItem(cgGetParent(treeNode)).nodeType == 7)
               rc = cgGetFilespaceEntries( treeNode );
            //If the parent of the filespace node is a NAS MACHINE NODE
            else if (cgGetDataItem(cgGetParent(treeNode)).nodeType == 38)
               rc = cgGetNasFilespaceEntries(treeNode, false);
            else {
               if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                  DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): Error: Unexpected File Level Node -Not Expaned" );
            }
            break;

         case 21:
            // When the grandparent is type 19 the user gets an alert and nothing is loaded, and rc
            // stays 0. Otherwise entries load only when enhanced backup sets are enabled.
            if (cgGetDataItem(cgGetParent(cgGetParent(treeNode))).nodeType == 19) {
               new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(CLI_Local_Backupset_TOC_Not_Supported), 3,
                                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            }
            else {
               if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled) 
                  rc = cgGetBackupSetFilespaceEntries(treeNode, funcType);
            }
            break;

         case 19:
            rc = 0;
            DcgRestoreController restoreController = (DcgRestoreController)this.controller;
            BackupSetLocation_t bsLocation = restoreController.cgGetBSLocation();
            // Ask for the backup set location until the entries are read or the user gives up
            while (rc != 101) {
               if (bsLocation == null || bsLocation.name == null || bsLocation.name.equals("")) {
                  rc = restoreController.cgListenToInforms(new DFcgInforms(4001));
                  if (bsLocation == null || bsLocation.name == null || bsLocation.name.equals(""))
                     rc = 101;
               }
               if (rc == 0)
                  rc = cgGetDescriptionEntries(treeNode);
               // A 42 here becomes 4212 and the loop retries after the alert; a 3 becomes 101, so
               // the alert is shown once and the loop ends.
               if (rc == 42)
                  rc = 4212;
               else if (rc == 3)
                  rc = 101;
               // Success ends the loop without an alert.
               if (rc == 0 || bsLocation == null && bsLocation.name == null && bsLocation.name.equals(""))
                  break;
               // Clearing the name makes the check at the top of the loop prompt again on the next
               // pass, so each failed read asks for a new location.
               bsLocation.name = null;
               bsLocation.volNumber = 0;
               // The alert text comes from the mapped rc, with two placeholder arguments filled by
               // "<?>".
               new DMessageAlertBox(new JFrame())
                  .msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[]{"<?>", "<?>"}), 1,
                                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            }
            break;

         case 20:
            state = cgGetSelectionState(treeNode);
            // Both children are flagged as backup set items so that expanding the image child sets
            // isImageBkset and isImageRestore at the top of this method.
            flNode = cgCreateBSetFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), state, true, true);
            flNode.isBset = true;
            flNode.isFileBset = true;
            cgInsChild(treeNode, flNode);
            if (DMiscUtils.clmCheckNodeType(6,
                                            DcgSharedBaseController.agentInfo,
                                            this.funcType)) {
               int imageState = cgGetSelectionState(treeNode);
               DcgImageNode bsetImgNode = cgCreateImageNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), imageState);
               bsetImgNode.isBset = true;
               bsetImgNode.isImgBset = true;
               cgInsChild(treeNode, bsetImgNode);
            }
            break;

         case 22:
            rc = 0;
            break;

         case 56:
            // The IM query is handed this object, and this.treeNode is the node the query is made
            // for, so it is set before every query below.
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );

            rc = IM.imDomNodeQry(this);
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trDOM_MACHINE_NODE", sess.getSessID() );
            break;

         case 58:
         case 64:
            this.treeNode = treeNode;

            state = this.cgGetSelectionState( treeNode );
            String dbName = new String();
            if (baseNode.nodeType == 64)
            {
               dbName = "*";
               domQryIn.bfilterlist = 1;
               domQryIn.bsubdir = 1;
            }
            if (baseNode.nodeType == 58)
            {
               // This cast requires a type 58 node's data item to be a DcgDomDirNode.
               DcgDomDirNode domDirNode = (DcgDomDirNode)cgGetDataItem( treeNode );
               dbName = domDirNode.cAttrib.domAttrib.relativeName + pathDelim + "*";
               domQryIn.bfilterlist = 0;
               domQryIn.bsubdir = 0;
            }

            // Any activeState other than 1 queries inactive as well as active entries, i.e. active
            // = 0.
            if (qryAttr.activeState == 1)
               domQryIn.active = 1;
            else
               domQryIn.active = 0;

            // The point-in-time date is copied for the directory and database queries (58, 64, 76,
            // 77) but not for case 61.
            domQryIn.pitDate = qryAttr.pitDate;

            DcgDomServerNode domServerNode = (DcgDomServerNode)cgGetDataItem( cgGetDominoServerNode(treeNode) );
            domQryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 3;
            domQryIn.databaseName = dbName;
            domQryIn.domServerName = domServerNode.domNodeAttrib.name;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 60:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );
            cgInsChild( treeNode,
                       cgCreateDomDataNode(DFcgNLS.nlmessage(DSI_DOM_DATADIR_LABEL), state, true) );
            break;

         case 61:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );
            domServerNode = (DcgDomServerNode)cgGetDataItem(cgGetDominoServerNode(treeNode));
            domQryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 4;
            domQryIn.domServerName = domServerNode.domNodeAttrib.name;
            if (qryAttr.activeState == 1)
               domQryIn.active = 1;
            else
               domQryIn.active = 0;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 62:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );
            DFcgTreeLink domServerTreeLink = cgGetDominoServerNode(treeNode);
            domServerNode = (DcgDomServerNode)cgGetDataItem(domServerTreeLink);
            DcgDomServerNode domServerNode1 = (DcgDomServerNode)cgGetDataItem( domServerTreeLink );
            domQryIn.domCfgPath = domServerNode1.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode1.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 5;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 63:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );

            DcgDomNode domNode = (DcgDomNode)cgGetDataItem( treeNode );
            domQryIn.domCfgPath = domNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domNode.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 6;
            rc = IM.imDomQry(domQryIn, this, true);

            // Each child server is queried in turn with query type 1, and this.treeNode is pointed
            // at that child before its query. rc is overwritten each time, so only the last
            // query's result is returned.
            DFcgTreeLink childService = cgGetChild(treeNode);
            if (childService != null)
            {
               DcgDomServerNode dnode = (DcgDomServerNode) cgGetDataItem(childService);
               domQryIn.domCfgPath = dnode.domNodeAttrib.domCfgPath;
               domQryIn.optFilePath = dnode.domNodeAttrib.optFilePath;
               domQryIn.domServerName = dnode.domNodeAttrib.name;
               domQryIn.domQueryType = 1;
               this.treeNode = childService;
               rc = IM.imDomQry(domQryIn, this, false);

               childService = cgGetSibling(childService);
               while (childService != null)
               {
                  dnode = (DcgDomServerNode) cgGetDataItem(childService);
                  domQryIn.domCfgPath = dnode.domNodeAttrib.domCfgPath;
                  domQryIn.optFilePath = dnode.domNodeAttrib.optFilePath;
                  domQryIn.domServerName = dnode.domNodeAttrib.name;
                  domQryIn.domQueryType = 1;
                  this.treeNode = childService;
                  rc = IM.imDomQry(domQryIn, this, false);
                  childService = cgGetSibling(childService);
               }
            }
            // Reset so that the field again refers to the expanded node and not to the last child
            // server queried.
            this.treeNode = treeNode;
            break;

         case 74:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );

            domServerNode = (DcgDomServerNode)cgGetDataItem(cgGetDominoServerNode(treeNode));
            domQryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 12;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 75:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );

            domServerNode = (DcgDomServerNode)cgGetDataItem(cgGetDominoServerNode(treeNode));
            domQryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 11;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 57:
            this.treeNode = treeNode;
            int parentState  = this.cgGetSelectionState( treeNode );
            DcgDomServerNode domNode1 = (DcgDomServerNode)cgGetDataItem(cgGetDominoServerNode(treeNode));

            // Views other than 0 and 1 get DB2 nodes, and only when the server is DB2 enabled;
            // otherwise no children are added.
            if (selectedView != 0 && selectedView != 1)
            {
               if (domNode1.domNodeAttrib.db2Enabled)
               {
                  cgInsChild(treeNode,
                     cgCreateDomDb2NsfActivateNode(new String(DFcgNLS.nlmessage(DSI_DOM_DB2NSF_ACTIVATE)), parentState, false));
                  cgInsChild(treeNode,
                     cgCreateDomDb2RollForwardNode(new String(DFcgNLS.nlmessage(DSI_DOM_DB2_ROLLFORWARD)), parentState, false));
                  cgInsChild(treeNode,
                     cgCreateDomDb2RestoreFullNode(new String(DFcgNLS.nlmessage(DSI_DOM_FULLDB2_RESTORE)), parentState, false));
                  cgInsChild(treeNode,
                     cgCreateDomDb2RestoreGroupNode(new String(DFcgNLS.nlmessage(DSI_DOM_DB2GROUP_RESTORE)), parentState, false));
               }
            }
            else
            {
               cgInsChild(treeNode, cgCreateDomRestoreLogNode(DFcgNLS.nlmessage(DSI_DOM_RESTLOG_LABEL), parentState, true));
               cgInsChild(treeNode, cgCreateDomActivateNode(DFcgNLS.nlmessage(DSI_DOM_DBACTIVATE_LABEL), parentState, true));
               cgInsChild(treeNode, cgCreateDomRestoreNode(DFcgNLS.nlmessage(DSI_DOM_DBRESTORE_LABEL), parentState, true));
            }
            break;

         case 76:
         case 77:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState(treeNode);
            if (qryAttr.activeState == 1)
               domQryIn.active = 1;
            else
               domQryIn.active = 0;
            domQryIn.pitDate = qryAttr.pitDate;
            domServerNode = (DcgDomServerNode)cgGetDataItem( cgGetDominoServerNode(treeNode) );
            domQryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
            if (baseNode.nodeType == 77)
               domQryIn.domQueryType = 9;
            else
               domQryIn.domQueryType = 10;
            domQryIn.databaseName = new String("*").toString();
            domQryIn.domServerName = domServerNode.domNodeAttrib.name;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 85:
            if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled)
            {
               rc = cgGetBackupSetEntries( treeNode,  BSET_DESC );
            }
            else
            {
               rc = cgGetDescriptionEntries(treeNode);
            }
            break;

         case 16:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is IMAGE", sess.getSessID() );

            // Image nodes under a type 20 parent are backup set images. There a 42 from the loader
            // is returned as 0, unlike case 19, which turns 42 into 4212.
            if (cgGetDataItem(cgGetParent(treeNode)).nodeType != 20)
               rc = cgGetFileEntries( treeNode, funcType, null );
            else
            {
               if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled)
               {
                  rc = cgGetBackupSetEntries( treeNode,  BSET_DESC );
                  if (rc == 42)
                     rc = 0;
               }
               else
                  rc = 0; 
            }
            break;

         case 38:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trNAS_MACHINE_NODE", sess.getSessID() );

            // The last flag is true only for a "WinNT" platform string outside filespace delete;
            // both NAS children are created with state 0 instead of the parent's selection state.
            if (sess.sessGetString((short) 53).equals("WinNT") && !isFSDelete)
               flNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), 0, false, true);
            else
               flNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), 0, false, false);
            cgInsChild( treeNode,  flNode );
            DcgNasImageStringNode nasImgNode;
            if (isFSDelete)
               nasImgNode = cgCreateNasImageStringNode(DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_VOLUME), 0);
            else
               nasImgNode = cgCreateNasImageStringNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), 0);
            cgInsChild(treeNode, nasImgNode);
            break;

         case 40:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trNAS_IMAGE_NODE", sess.getSessID() );
             break;

         case 41:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is ROOT", sess.getSessID() );

            state = this.cgGetSelectionState( treeNode );
            // The DOM machine node needs DOM enabled and funcType not 97 or 98; when views are
            // enabled it also needs view 1 or 2.
            if (DcgSharedBaseController.agentInfo.isDomEnabled &&
                (this.funcType != 97 &&
                 this.funcType != 98) &&
                (!DcgSharedBaseController.agentInfo.isViewsEnabled ||
                 (selectedView == 1 ||
                  selectedView == 2)))
               cgInsChild( treeNode,  cgCreateDomMachineNode(DFcgNLS.nlmessage(DSI_DOM_MACHINE_LABEL), state, false) );
            break;

         case 45:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is IMAGE for NAS", sess.getSessID() );

            //The filespace node is one of the siblings of this node
            DFcgTreeLink nasParent = cgGetParent(treeNode);
            //Get the firstChild
            DFcgTreeLink nasFS = cgGetChild(nasParent);

            //Loop till hit the filespace node
            while (cgGetDataItem(nasFS).nodeType != 18) {
               // Returns 1 at once if no sibling has type 18, before anything is inserted.
               nasFS = cgGetSibling(nasFS);
               if (nasFS == null)
                  return 1;
            }
            //explicitly call the cgLoadNode method so that all the children
            //are loaded
            suspendNodeLoad();
            rc = cgLoadNode(nasFS, false, false);
            resumeNodeLoad();
            
            //Then get the file entries for each child of the filespace node
            DFcgTreeLink nasFSChild = cgGetChild(nasFS);
            // All entries go under the NAS image node, one filespace child at a time, and the loop
            // stops at the first nonzero rc.
            for( ; nasFSChild != null; nasFSChild = cgGetSibling(nasFSChild))
            {
        	   rc = this.cgGetFileEntries( treeNode, funcType, nasFSChild);
	           if (rc != 0)
                  break;
            }

            break;

         case 46:
            rc = cgGetWASVolEntries(treeNode, Integer.MIN_VALUE);
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_GROUPLEADER_NODE", sess.getSessID() );
            break;
            
         case 43:
            state = this.cgGetSelectionState( treeNode );
            rc = cgGetWASFilespaceEntries(treeNode);
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_MACHINE_NODE", sess.getSessID() );
            break;

         case 44:
            state = this.cgGetSelectionState( treeNode );
            rc = cgGetWASGroupLeaders( treeNode, Integer.MIN_VALUE );
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_FILESPACE_NODE", sess.getSessID() );
            break;

         case 47:
            rc = cgGetWASFileEntries( treeNode, Integer.MIN_VALUE );
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_VOL_NODE", sess.getSessID() );
            break;

         case 49:
            // Loads only on first expansion, as in cases 13 and 48.
            if (!baseNode.areChildrenLoaded)
            {
               rc  = cgGetSysStateEntries( treeNode, baseNode.nodeType, Integer.MIN_VALUE,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            }
            state = this.cgGetSelectionState( treeNode );
            break;

         default:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): unknown node type " + baseNode.nodeType, sess.getSessID() );
      }

      return( rc );
   }

}
