package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreDiskController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreMediaController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreTabController;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import javax.swing.JFrame;

/****************************************************************************/
/**
  * Class that represents the client tree shown in File Restore window
  *
****************************************************************************/
public class DcgServerFileSystemTree extends DcgFileSystemTree
implements RCConst, GlobalConst, SessConst, ctConstants, dstypes, DFcgNLSMsgs
{
   private Session sess;
   public boolean isFSDelete;	/* Label as volume instead of image in the NAS machine node */
   private static int BSET_NAME   = 2;
// Is this restore a windows file system image restore
   public boolean isImageRestore;

/****************************************************************************/
/**
  * Retrieves information about the entries under a leaf node for the
  * express restore
  *
  * @param nodeLink tree link for the parent node
  * @param nodeType node type of the parent
  * @return 0 for success; otherwise error code
  *
****************************************************************************/
public short cgGetExpressNodeEntries(DFcgTreeLink nodeLink, short nodeType)
{
   // Any case that fetches nothing leaves rc at 0, so a node with no loader counts as successfully
   // expanded.
   short rc       = 0;
   AgentSpecificInfo agtInfo = DcgSharedBaseController.agentInfo;
   BackupSetLocation_t bsetLoc = new BackupSetLocation_t();
   DcgFileLevelNode fileLevelNode = null;
   DcgNasImageStringNode imgNode = null;

   imDomQryIn  i_inputs= new imDomQryIn();
   char delimiter = agtInfo.agentDirDelimiter;

   if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
      DFcgTrace.trPrintf(
         "DcgServerFileSystemTree (cgGetExpressNodeEntries): Entering",
         sess.getSessID() );

   // The node behind nodeLink must exist, because its nodeType is read with no null check.
   DFcgBaseNode fsTreeNode = cgGetDataItem( nodeLink );
   DcgSysObjectNode sysObjNode;
   DcgEventLogEventNode eventNode;
   DcgSysStateNode sysStateNode;
   DcgSysServiceNode sysServiceNode;
   DcgRegistryNode registryNode;
   DcgRegistryHiveNode registryHiveNode;
   DcgEventLogNode eventLogNode;
   int selectionState = 0;
   int imageExist = 0;

   // isImageRestore is refreshed from the controller on every call. For any other controller type
   // it keeps its previous value.
   if (controller instanceof DcgRestoreTabController)
   	isImageRestore = ((DcgRestoreTabController)controller).isImageRestore;

   else if (controller instanceof DcgRestoreMediaController)
        isImageRestore = ((DcgRestoreMediaController)controller).isImageRestore;
        else if (controller instanceof DcgRestoreDiskController)
        isImageRestore = ((DcgRestoreDiskController)controller).isImageRestore;



   // The switch uses the stored node's own type. The nodeType argument is only forwarded to the
   // helpers, and some cases forward fsTreeNode.nodeType instead.
   switch(fsTreeNode.nodeType)
   {
      // volume, NAS volume, directory or file
      case 1:
      case 2:
      case 3:
      case 39:
         if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf(
               "DcgServerFileSystemTree (cgGetExpressNodeEntries): " +
               "node type is VOL, NAS_VOL, DIR, or FILE",
               sess.getSessID() );
		 // File level nodes under WAS go through the WAS query, which passes Integer.MIN_VALUE as
		 // its second argument. All other nodes go through the generic file query.
		 if(cgIsWasFileLevel(nodeLink))
			 rc = cgGetWASFileEntries(nodeLink, Integer.MIN_VALUE);
		 else
         rc = cgGetFileEntries(nodeLink, nodeType, null);
         break;

      // machine
      case 7:
         {
			if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf(
                  "DcgServerFileSystemTree (cgGetExpressNodeEntries): " +
                  "node type is MACHINE",
                  sess.getSessID() );

            selectionState = cgGetSelectionState(nodeLink);
            // Under the tab and disk controllers, a plain restore lists filespaces. An image
            // restore inserts a single image node instead, and only when node type check 6 passes.
            if ( controller instanceof DcgRestoreTabController ||
            controller instanceof DcgRestoreDiskController)
            {
               if (!(isImageRestore))
               {
			      rc = cgGetFilespaceEntries(nodeLink);
               }
               else
               {
                  if (DMiscUtils.clmCheckNodeType(6, agtInfo, funcType))
                  {
                  	  cgInsChild(nodeLink, cgCreateImageNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), selectionState));
                  }
               }
            }

            // get the image if it exists.
            	if (imageExist == 0)
            	{
                    if (DMiscUtils.clmCheckNodeType(6, agtInfo, funcType))
                    {
                      cgCreateImageNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), selectionState);
                    }
               	 }
            // get the backup set
            if ((imageExist != 0 ||
                sess.sessTestFuncMap((short)49,
                    (short)10) &&
                funcType != 97 &&
                funcType != 36) &&
                (controller instanceof DcgRestoreMediaController))
            {
               // An image restore under the media controller shows one image node here instead of
               // the backup sets.
               if (isImageRestore)
               {
                 cgInsChild(nodeLink, cgCreateImageNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), selectionState));
  	  		  }
  	  		  else
  	  	      rc = cgGetBackupSetEntries(nodeLink, BSET_NAME);
            }
            // get the system object
            	if (funcType == 5 && imageExist == 0)
            	{
                    if (agtInfo.isClusterEnabled == false &&
                        DMiscUtils.clmCheckNodeType(0, agtInfo, funcType) &&
                        sess.sessGetBool((short)88) == false && !isImageRestore)
                    {
                      sysObjNode = cgCreateSysObjectNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMOBJECT),
                                                  selectionState);
                      // The system object node is created whenever the checks pass, but it joins
                      // the tree only under the tab or disk controller.
                      if ( controller instanceof DcgRestoreTabController ||
                			controller instanceof DcgRestoreDiskController)
               			{
                      	cgInsChild(nodeLink,sysObjNode);
               			}
                    }
                    // system state and services
                    if (agtInfo.isClusterEnabled == false &&
                      agtInfo.isDotNET &&
                      sess.sessGetBool((short)88) == false &&
                      !isImageRestore)
                    {
                      if (DMiscUtils.clmCheckNodeType(17, agtInfo, funcType))
                      {
                        sysStateNode = cgCreateSysStateNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE),
                                                  selectionState);
                        if ( (controller instanceof DcgRestoreTabController ||
                      		controller instanceof DcgRestoreDiskController))
               	      {
                        	cgInsChild(nodeLink,sysStateNode);
               	      }
                      }
                      if (DMiscUtils.clmCheckNodeType(18, agtInfo, funcType))
                      {
                        sysServiceNode = cgCreateSysServiceNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSERVICES),
                                                  selectionState);
                      if ( (controller instanceof DcgRestoreTabController ||
                			                      		controller instanceof DcgRestoreDiskController))
               				      {
                      	cgInsChild(nodeLink,sysServiceNode);
               				     }
                      }
                    }
            	}
         }
         break;

      case 8:
         rc = cgGetBackupSetEntries(nodeLink, BSET_NAME);
         break;

      // event log
      case 10:
         // The application, security and system event children are always added in that order, and
         // each takes the parent's selection state.
         selectionState = cgGetSelectionState(nodeLink);
         eventNode = cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_APPLICATIONCHECK),
                                               selectionState);
         cgInsChild(nodeLink,eventNode);
         eventNode = cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SECURITYCHECK),
                                               selectionState);
         cgInsChild(nodeLink,eventNode);
         eventNode = cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SYSTEMCHECK),
                                               selectionState);
         cgInsChild(nodeLink,eventNode);
         break;

      // get system-specific information
      case 11:
         // Each system object case passes its own single power of two. For example, 256 is 1 << 8
         // and 512 is 1 << 9. Integer.MIN_VALUE in other calls is 1 << 31, the sign bit alone.
         rc = cgGetSysObjEntries( nodeLink, nodeType, 256,
                                  agtInfo, fsTreeNode.tocSetToken );
         break;

      // system object container
      case 13:
         // The system object query runs only while children are not yet loaded. The event log and
         // registry children below are inserted on every call, whatever areChildrenLoaded says.
         if ( fsTreeNode.areChildrenLoaded == false )
         {
            rc = cgGetSysObjEntries( nodeLink, fsTreeNode.nodeType,
                                     Integer.MIN_VALUE,
                                     agtInfo, fsTreeNode.tocSetToken );
         }
         selectionState = cgGetSelectionState(nodeLink);
         if (DMiscUtils.clmCheckNodeType(3, agtInfo, funcType))
         {
           eventLogNode = cgCreateEventLogNode(DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG),
                                               selectionState);
           cgInsChild(nodeLink,eventLogNode);
         }
         if (DMiscUtils.clmCheckNodeType(2, agtInfo, funcType))
         {
           registryNode = cgCreateRegistryNode(DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY),
                                               selectionState);
           cgInsChild(nodeLink,registryNode);
         }
         break;

      case 14:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 512,
                                  agtInfo, fsTreeNode.tocSetToken );
         break;

      case 15:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 128,
                                  agtInfo, fsTreeNode.tocSetToken );
         break;

      // image
      case 16:

              if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                    DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetExpressNodeEntries): node type is IMAGE", sess.getSessID() );
                if (controller instanceof DcgRestoreMediaController)

                    {
                         // When the node is selected, get the list of backup sets
                         rc = cgGetBackupSetEntries(nodeLink, BSET_NAME);
                         // this return code is not treated as an error here
                         if (rc == 42)
                               rc = 0;
                             }
                    else
                    {
                   rc = cgGetFileEntries(nodeLink, nodeType, null);
                    }

              break;

      // registry
      case 17:
         selectionState = cgGetSelectionState(nodeLink);
         registryHiveNode = cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_MACHINE_HIVE),
                                                 selectionState);
         cgInsChild(nodeLink,registryHiveNode);
         registryHiveNode = cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_USERS_HIVE),
                                                 selectionState);
         cgInsChild(nodeLink,registryHiveNode);
         break;

      // NAS filespace
      case 18:
         DFcgTreeLink parentLink = cgGetParent(nodeLink);
         // A filespace whose parent is a NAS machine (type 38) is queried through the NAS path.
         // Every other parent uses the regular filespace query.
         if ( cgGetDataItem( parentLink ).nodeType == 38 )
         {
            rc = cgGetNasFilespaceEntries(nodeLink, false);
         }
         else
         {
            rc = cgGetFilespaceEntries(nodeLink);
         }
         break;

      // filespace
      case 21:
         // With clientView 1, only a backup set node whose TOC exists can be expanded. Otherwise
         // an alert is shown and rc stays 0, so the caller sees success with no children.
         if (agtInfo.clientView == 1)
         {
            if ((fsTreeNode instanceof DcgBackupSetNode) &&
               (((DcgBackupSetNode)fsTreeNode).tocExists != 0))
               // get the directories for a local snapshot filespace
               rc = cgGetBackupSetFilespaceEntries(nodeLink, nodeType);
            else
               new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                  DFcgNLS.nlmessage(DSJ_EXPRESS_BSET_LOADTOC_ERROR),
                  1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
         }
         else
            rc = cgGetFileEntries(nodeLink, nodeType, null);
         break;

      // This node type has no children to fetch, so expansion simply succeeds.
      case 22:
         rc = 0;
         break;

      case 25:
         rc = cgGetRegistrySubkeys(nodeLink);
         break;

      case 28:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 8192,
         						agtInfo, fsTreeNode.tocSetToken );
         break;
      case 29:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 4096,
         						agtInfo, fsTreeNode.tocSetToken );
         break;
      case 30:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 16384,
         						agtInfo, fsTreeNode.tocSetToken );
         break;
      case 31:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 32768,
         						agtInfo, fsTreeNode.tocSetToken );
         break;

      // get DRCD images
      case 32:
         if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetExpressNodeEntries): node type is DRCDIMAGE", sess.getSessID() );
         rc = cgGetDRCDImage(nodeLink, nodeType);
         break;

      case 33:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 65536,
         						agtInfo, fsTreeNode.tocSetToken );
         break;
      case 34:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 131072,
         						agtInfo, fsTreeNode.tocSetToken );
         break;
      case 35:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 262144,
      		   agtInfo, fsTreeNode.tocSetToken);
         break;
      case 36:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 2097152,
         						agtInfo, fsTreeNode.tocSetToken);
         break;

      // NAS machine
      case 38:
        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetExpressNodeEntries): node type is trNAS_MACHINE_NODE", sess.getSessID() );

        // The last flag of the file level node is true only when session string 53 is "WinNT" and
        // this is not a filespace delete.
        if (sess.sessGetString( (short)53).equals("WinNT") && !isFSDelete)
            fileLevelNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), 0, false,true);
        else
            fileLevelNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), 0, false,false);
        cgInsChild(nodeLink, fileLevelNode);

        if (isFSDelete)
           imgNode = cgCreateNasImageStringNode(DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_VOLUME), 0);
         else
                imgNode = cgCreateNasImageStringNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), 0);

            cgInsChild(nodeLink, imgNode);

        break;

      // NAS image
      case 40:
         if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf(
               "DcgServerFileSystemTree (cgGetExpressNodeEntries): " +
               "node type is trNAS_IMAGE_NODE",
               sess.getSessID() );
         break;

      // root
      case 41:
         if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf(
               "DcgServerFileSystemTree (cgGetExpressNodeEntries): node type is ROOT",
               sess.getSessID() );
         break;

      // image for NAS
        case 45:
            if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetExpressNodeEntries): node type is IMAGE for NAS", sess.getSessID() );

            // The filespace is found among the image node's siblings, the children of its parent.
            // The first type 18 child is used. If none is found the method returns 1 and loads
            // nothing.
            DFcgTreeLink parentSibling;
            DFcgTreeLink filespaceNode;

            DFcgTreeLink parent = cgGetParent(nodeLink);
            parentSibling = cgGetChild(parent);
            // Find the filespace node.
            while ( cgGetDataItem( parentSibling ).nodeType != 18)
            {
                parentSibling = cgGetSibling(parentSibling);
                if ( parentSibling == null )
                   return 1;
            }

            // Load the selected filespace node's directories.
            suspendNodeLoad();
            rc = cgLoadNode(parentSibling, false, false);
            resumeNodeLoad();

            // Load the files/directories for each of these directories
            filespaceNode = cgGetChild(parentSibling);

            // Each directory under the filespace is passed as the third argument, and its entries
            // go under the image node. The first nonzero rc stops the walk and is returned, even
            // if some directories were already loaded.
            while(filespaceNode != null)
            {
           	   rc = cgGetFileEntries(nodeLink, nodeType, filespaceNode);
           	   if (rc!=0)
                		return rc;

           	  	// Grab the next filespacenode.
           	 filespaceNode = cgGetSibling(filespaceNode);
            }

            break;

      // system services
      case 48:
         // Services and state entries are fetched only once per node. Later calls leave the
         // existing children as they are.
         if ( fsTreeNode.areChildrenLoaded == false )
         {
            rc = cgGetSysServicesEntries( nodeLink, fsTreeNode.nodeType,
                                     Integer.MIN_VALUE,
                                     agtInfo, fsTreeNode.tocSetToken );
         }
         selectionState = cgGetSelectionState(nodeLink);
         break;

      // system state
      case 49:
         if ( fsTreeNode.areChildrenLoaded == false )
         {
            rc = cgGetSysStateEntries( nodeLink, fsTreeNode.nodeType,
                                     Integer.MIN_VALUE,
                                     agtInfo, fsTreeNode.tocSetToken );
         }
         selectionState = cgGetSelectionState(nodeLink);
         break;

      case 50:
         rc = cgGetSysServicesEntries( nodeLink, fsTreeNode.nodeType, 8388608,
         			agtInfo, fsTreeNode.tocSetToken);
         break;
      case 51:
         rc = cgGetSysStateEntries( nodeLink, fsTreeNode.nodeType, 4194304,
         			agtInfo, fsTreeNode.tocSetToken);
         break;

         // Unknown node types are traced even when debug tracing is off, and the method still
         // returns 0.
         default:
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetExpressNodeEntries): " +
                               "unknown node type " + fsTreeNode.nodeType, sess.getSessID() );
   }

   return (rc);
}

}
