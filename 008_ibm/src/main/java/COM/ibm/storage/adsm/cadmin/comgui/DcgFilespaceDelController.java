/*
 * Runs the client's filespace deletion against the server. The constructor gets an IM from the
 * parent controller and takes its session, then checks that session, the client's authority level
 * and its backup or archive delete permission; each failure shows an alert and calls
 * setBadError(true). Message 3600 builds the server filesystem tree and opens the delete dialog,
 * and 3601 deletes each selected filesystem after the user confirms it. The deletion then sends
 * this controller 3610, which logs the IM off once, guarded by bSentLogoff. Both
 * cgDoFilespaceDelete and cgPerformDelete use theSession, imFsDel and fm, so they need a
 * constructor that got a session; cgPerformDelete also needs the tree that cgDoFilespaceDelete
 * builds.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DFilespaceDelDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.awt.Frame;

public class DcgFilespaceDelController extends DcgBaseController implements GlobalConst, RCConst, SessConst, dstypes 
{

	/**
	 * Supplies the IM and the session check, and is cast to DcgApplicationController to report a
	 * low authority level to the hub view.
	 */
	private DcgBaseController	 parentController;
	private Object                   mySupervisor;
       	private Object                   myOwner;
	private DcgServerFileSystemTree  filesystemTree;
        private Session                  theSession; 
        /**
         * Owns the session used here; it is the target of imFSDelete and imLogoff and gives the id
         * that sessClose needs.
         */
        private IM               	 imFsDel;
        private String                   node;
        private int                      tcpport;
        private String                   token;
        private short                    funcType;
	private String 			 version;
        /**
         * Built only when the constructor gets a session; cgPerformDelete uses it to make the
         * first file spec.
         */
        private fmName                   fm;
        /**
         * Ensures the logoff in message 3610 runs at most once; message 3025 also sets it, so a
         * 3610 after a 3025 does nothing.
         */
        private boolean			 bSentLogoff;


   /**
    * Each failed check marks a bad error. After a failed session check or too low an authority
    * level the constructor returns early; after a failed permission check it goes on to the exit
    * trace.
    */
   public DcgFilespaceDelController(DcgBaseController trueParent,
                              Object mySupervisor,
 			      Object myOwner,
 		              String node, int tcpport, String token,
			      String version)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): Entering");
      }

      this.parentController = trueParent;
      this.mySupervisor = mySupervisor;
      this.myOwner = myOwner;
      this.version = version;
      
      this.node = node;
      this.tcpport = tcpport;
      this.token = token;
      this.setBadError(false);
      this.bSentLogoff = false;

      filesystemTree = null;

      // A null IM leaves theSession at its default of null, so the block below also shows the
      // connect-failure alert in that case.
      imFsDel = parentController.getNewIM(trueParent,tcpport);
                                  
      if (imFsDel == null)
      {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): getNewIM returned NULL");
         }

         setBadError(true);
      }
      else
      {
         this.theSession = imFsDel.imGetSess();
      }

      if (theSession == null)
      {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): theSession == NULL!!!");
         }

         DMessageAlertBox msgBox8 = new DMessageAlertBox(new Frame());
         msgBox8.msgAlertBoxString(
                   DFcgNLS.rb.getString("DSJ_CONNECT_FAILURE"),
                   1,
                   DFcgNLS.rb.getString("DSI_GENERIC_TITLE")
                   );
         msgBox8 = null;

         setBadError(true);
      }
      else
      {
         // Only a non-null session gets a name helper; without one, fm stays null.
         fm = new fmName(theSession);
      }

      if (imFsDel != null)
      {
         // Any nonzero rc ends the constructor here, before the authority and permission checks.
         short rc7 = parentController.doCheckSess(imFsDel);

         if (rc7 != 0)
         {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            {
              DFcgTrace.trPrintf(
                 "DcgFilespaceDelController (constructor): " +
                       "doCheckSess got bad RC = " +
                       rc7);
            }

            setBadError(true);
            return;
         }
      }

      // Without a session there is nothing left to check
      if (theSession == null)
      {
         return;
      }

      // Per the trace below, a status of 0 or 1 counts as too low an authority level for this
      // operation.
      short aStatus = theSession.sessGetShort((short) 66);

      //see whether or not we have privilidge required

      if ((aStatus == 0)
       || (aStatus == 1)
      )
      {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf(
               "DcgFilespaceDelController (constructor): " +
                     "insufficient auth level of " +
                     aStatus);
         }

         DMessageAlertBox caBox = new DMessageAlertBox(new Frame());
         caBox.msgAlertBoxString(
                  DFcgNLS.rb.getString("DSJ_OPERATION_REQUIRES_CLIENT_OWNER"),
                  1,
                  DFcgNLS.rb.getString("DSI_GENERIC_TITLE")
                  );
         caBox = null;
         setBadError(true);

         // Only an application controller has a hub view, so other parents get just the alert.
         if (parentController instanceof DcgApplicationController)
         {
            DHubNormalView parentApp =
               ((DcgApplicationController) parentController).getHubNormalView();

            if (parentApp != null)
            {
               parentApp.processAuthority(aStatus);
            }
         }
         return;
      }

      // Deleting a filespace needs backup or archive delete permission
      if ((theSession.sessGetShort((short) 13) !=1)
      && (theSession.sessGetShort((short) 14) !=1))
      {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf(
               "DcgFilespaceDelController (constructor): " +
                     "archdel and backdel == false");
         }

         // No return follows this alert, so the constructor reaches its exit trace with the bad
         // error flag set.
         DMessageAlertBox caBox = new DMessageAlertBox(new Frame());
         caBox.msgAlertBoxString(
                  DFcgNLS.rb.getString("DSI_FsDel_NoPermToDelFS"),
                  1,
                  DFcgNLS.rb.getString("DSI_GENERIC_TITLE")
                  );
         caBox = null;
         setBadError(true);

      
      }

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): Exiting");
      }

   } /* end DcgFilespaceDelController constructor */



   /**
    * Builds a fresh tree in delete mode, with one machine node named from a session string at its
    * root, and loads that node's children before opening the dialog. The dialog's return code is
    * only traced.
    */
   public void cgDoFilespaceDelete()
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgFilespaceDelController (cgDoFilespaceDelete): Entering");
      }

      int retCode = 0;

      // A new tree replaces any earlier one, so cgPerformDelete always works on the selections
      // made in the latest dialog.
      filesystemTree =
         new DcgServerFileSystemTree((short) 9, imFsDel, theSession);
      filesystemTree.isFSDelete = true;

      DcgMachineNode savMachine =
         filesystemTree.cgCreateMachineNode(theSession.sessGetString((short) 65), 0);
      // Inserting beside a null link makes the machine node the first top-level entry of the empty
      // tree.
      DFcgTreeLink machineTreeLink =
         filesystemTree.cgInsSibling(null, savMachine);

      filesystemTree.cgLoadNode(machineTreeLink, false, false);
      
      retCode = DFilespaceDelDialog.ciDoFilespaceDelete(this,
                    filesystemTree, new Frame(), myOwner);
      
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgFilespaceDelController (cgDoFilespaceDelete): Exiting, rc = " +
            retCode);
      }

      return;
   }



  /**
   * Dispatches on the message number and returns a nonzero code only when the logoff in message
   * 3610 fails.
   */
  public short cgListenToInforms( DFcgInforms dTi )
  {
     short retCode = 0;

     switch (dTi.cgGetMessage())
     {

       case 3025 :
        {
           if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           {
              DFcgTrace.trPrintf(
                 "DcgFilespaceDelController (cgListenToInforms): case iDestroySession",
                 imFsDel.imGetSessID());
           }

           if (theSession != null)
           {
              // The session is closed with the IM's own session id, then terminated and dropped.
              theSession.sessClose(imFsDel.imGetSessID());
              theSession.sessTerminate();
              theSession = null;
              bSentLogoff = true;
           }

           // Message 3500 has no case here, so it reaches the default branch, which only traces.
           cgListenToInforms(new DFcgInforms(3500));
        }
        break;

       case 3600 :
        
           if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           {
              DFcgTrace.trPrintf(
                 "DcgFilespaceDelController (cgListenToInforms): " +
                       "case iCreateOrShowPrimaryView " +
                       "before call to cgDoFilespaceDelete");
           }   

           // Builds the tree and shows the selection dialog.
           cgDoFilespaceDelete();

           if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           {
              DFcgTrace.trPrintf(
                 "DcgFilespaceDelController (cgListenToInforms): " +
                       "case iCreateOrShowPrimaryView " +
                       "after call to cgDoFilespaceDelete");
           }

           break;

       case 3601 :
   
           if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           {
              DFcgTrace.trPrintf(
                 "DcgFilespaceDelController (cgListenToInforms): " +
                       "case iDoPrimaryAction " +
                       "before call to cgDoFilespaceDelete");
           }

           // Runs the delete pass over the current tree selections; that pass ends by sending 3610
           // to this controller.
           cgPerformDelete();

           if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           {
              DFcgTrace.trPrintf(
                 "DcgFilespaceDelController (cgListenToInforms): " +
                       "case iDoPrimaryAction " +
                       "after call to cgDoFilespaceDelete");
           }

           break;

     case 3610 :
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf(
            "DcgFilespaceDelController (cgListenToInforms): case iDestroyWindow",
            imFsDel.imGetSessID());
        }
   
        // The flag is set before the logoff call, so a 3610 that comes back during the logoff
        // returns here.
        if (this.bSentLogoff) break;
   
        this.bSentLogoff = true;
        if ( imFsDel != null)
        {
           retCode = imFsDel.imLogoff();
           if (retCode != 0)
           {
              if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
              {
                 DFcgTrace.trPrintf(
                 "DcgFilespaceDelController (cgListenToInforms): after call to imLogoff, rc = " +
                 retCode,
                 imFsDel.imGetSessID());
              }

              DMessageAlertBox alertBox = new DMessageAlertBox(new Frame());
              
              // The return code is mapped to a message key; both of its inserts are filled with
              // "<?>".
              alertBox.msgAlertBoxString(
                       DFcgNLS.nlsprintf(DcgRCMap.cgMap( retCode ),
                         new Object[] {
                                        "<?>",
                                        "<?>"
                                      }
                         ),
                       1,
                         DFcgNLS.rb.getString("DSI_GENERIC_TITLE")
                       );
              alertBox = null;
           }
        }

        // Dropped whether or not the logoff succeeded, so later deletes cannot use this
        // controller's session.
        theSession = null;

        break;

     default:
      {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf(
                 "DcgFilespaceDelController (cgListenToInforms): case default" );
         }

         break;
     }

    }

    return retCode;

  } /* end cgListenToInforms */



  /**
   * Walks the tree's selections from the first to the last, handling only nodes of type 1 as
   * filesystems. The user confirms each one before imFSDelete removes it by the fs id cached in
   * the correlation table. Declining one confirmation stops the walk, and selections after it are
   * not touched. After the walk the method always sends itself 3610, so one pass ends the session.
   */
  public void cgPerformDelete()
  {
     boolean bFound = false;
     boolean bFoundFS = false;

     // A placeholder: cgGetAsFileSpec gets it and returns the filesystem's real correlation entry
     // in its place.
     Object fsIdent = new Object();
     corrSTable_t corrTable = null;
     short nodeType = 0;
     DFcgTreeLink treeNode = null;
     String stringThatIHave = null;

     // Passed to the alert box only for names that start with '/'.
     String separators = new String(" \t\n\r\\");


     boolean deleteCancelled = false;

     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
     {
        DFcgTrace.trPrintf(
         "DcgFilespaceDelController (cgPerformDelete): Entering");
     }

     // Enumerate the selected filesystems, asking for confirmation
     // before deleting each one.

        fileSpec_t fileSpec = fm.fmNewFileSpec("", "", "");

        // We need the correlation table to get the cached node id.

        corrTable = filesystemTree.cgGetCorrTable();

        // Called before the first cgGetNextSelection, on the same tree, so enumeration starts from
        // prepared nodes.
        filesystemTree.cgPrepareNodesForOperation();

        // Now let's enumerate all nodes of the tree that are
        // type file system, and have been selected.

        {
          // A null start node asks for the first selection; later calls pass the node last
          // returned.
          cgSelectionRet rSExists =
            filesystemTree.cgGetNextSelection(treeNode, false);
   
          bFound = rSExists.found;
          treeNode = rSExists.retNode;

        }

        // Example: with three selected filesystems where the user declines the second, the first
        // is deleted, the second shows the cancelled alert, and the loop exits without asking
        // about the third.
        while (bFound && !deleteCancelled)
        {
             // Selected nodes of any type other than 1 fall to the default branch and are skipped.
             switch (filesystemTree.cgGetDataItem(treeNode).nodeType)
             {
                case 1 :
                {
                   // This node is selected and is an fs, so process it

                   bFoundFS = true;
                   // This is the point where we obtain the fs name.

                   cgGetAsFileSpecRet rgafsr =
                     filesystemTree.cgGetAsFileSpec(theSession, treeNode, fileSpec, nodeType, fsIdent);

                   // This rc is not checked; the loop goes on with the returned spec and
                   // identifier.
                   short rc = rgafsr.rc;
                   fileSpec = rgafsr.fileSpec;
                   nodeType = rgafsr.nodeType;

                   // Cast to corrEntry_t just below, so the identifier returned for a filesystem
                   // node must be a correlation entry.
                   fsIdent = rgafsr.fsIdent;

                   // Get the cached node id
                   int cachedFsID = corrTable.ctGetfsID( (corrEntry_t) fsIdent);

                   // Before proceeding, ask for confirmation.
                   String confirmMsg =
                      DFcgNLS.nlsprintf("DSI_FSDELETE_Question", new Object[] {fileSpec.fs});

                   DMessageAlertBox confirmBox = new DMessageAlertBox(new Frame());

                   boolean okToDelete = false;

                   // Reads the first character of the name, so a filesystem name must not be
                   // empty.
                   if (fileSpec.fs.charAt(0) == '/')
                   {
                       okToDelete
                         = confirmBox.msgAlertBoxString(confirmMsg,
                                                 4,
                                                 DFcgNLS.rb.getString("DSI_GENERIC_TITLE"),
                                                 separators);
                   }
                   else

                   {
                       okToDelete
                         = confirmBox.msgAlertBoxString(confirmMsg,
                                                 4,
                                                 DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
                   }

                   if (okToDelete)

                   
                   {
                      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                      {
                         DFcgTrace.trPrintf(
                         "DcgFilespaceDelController (cgPerformDelete): " +
                         "about to call imFSDelete for cachedFsID = " +
                         cachedFsID);
                      }

                      // The delete is sent with the id from the correlation table, not with the
                      // name shown in the confirmation.
                      short tmprc = imFsDel.imFSDelete(cachedFsID, (byte) 1);

                      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                      {
                         DFcgTrace.trPrintf(
                         "DcgFilespaceDelController (cgPerformDelete): " +
                         "just called imFSDelete for cachedFsID = " +
                         cachedFsID + " and got rc = " +
                         tmprc);
                      }

                      if (tmprc != 0)
                      {
                         // 27: no permission to delete the filespace
                         if (tmprc == 27)
                         {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                            {
                                DFcgTrace.trPrintf("DcgFilespaceDelController (cgPerformDelete): " +
                                "about to issue msg DSI_FsDel_NoPermToDelFS");
                            }
                            DMessageAlertBox msgBox27 = new DMessageAlertBox(new Frame());

                            msgBox27.msgAlertBoxString(
                              DFcgNLS.rb.getString("DSI_FsDel_NoPermToDelFS"),
                              1,
                              DFcgNLS.rb.getString("DSI_GENERIC_TITLE")
                            );
                            msgBox27 = null;
                         }
                         else
                         {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                            {
                               DFcgTrace.trPrintf(
                                  "DcgFilespaceDelController (cgPerformDelete): " +
                                        "got bad rc" +
                                        tmprc);
                            }

                            // Codes other than 27 are mapped through DcgRCMap, and both inserts
                            // are filled with "<?>".
                            DMessageAlertBox caBox2 = new DMessageAlertBox(new Frame());

                            caBox2.msgAlertBoxString(
                              DFcgNLS.nlsprintf(DcgRCMap.cgMap( tmprc ),
                                                new Object[] {
                                                               "<?>",
                                                               "<?>"
                                                             }
                              ),
                              1,
                              DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
                            caBox2 = null;

                         }
                      }
                      else
                      {
                         stringThatIHave = DFcgNLS.nlsprintf("DSI_FsDel_Complete",
                                                  new Object[] { fileSpec.fs });

                         DMessageAlertBox msgBox28 = new DMessageAlertBox(new Frame());

                         // Both branches make the same call with the separators, so a completed
                         // delete is reported the same way for every name.
                         if (fileSpec.fs.charAt(0) == '/')
                         {
                            msgBox28.msgAlertBoxString(stringThatIHave,
                                                3,
                                                DFcgNLS.rb.getString("DSI_GENERIC_TITLE"), separators);
                         }
                         else
                         {
                            msgBox28.msgAlertBoxString(stringThatIHave,
                                                3,
                                                DFcgNLS.rb.getString("DSI_GENERIC_TITLE"), separators);

                         }
                      }
                   }
                   else
                   {
                      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                      {
                        DFcgTrace.trPrintf(
                           "DcgFilespaceDelController (cgPerformDelete): " +
                                 "an FS delete was cancelled");
                      }
                      DMessageAlertBox msgBox29 = new DMessageAlertBox(new Frame());

                      msgBox29.msgAlertBoxString(
                                DFcgNLS.rb.getString("DSI_FsDel_Cancelled"),
                                1,
                              DFcgNLS.rb.getString("DSI_GENERIC_TITLE")
                                );
                      msgBox29 = null;
                      // Ends the while loop after this iteration; the selection step below still
                      // runs once more.
                      deleteCancelled = true;
                   }

                   confirmMsg = null;
                   confirmBox = null;

                break;

              } // end case FILE_SYSTEM

              default :
                {

                   break;

                }

             } // end switch

             // Moves on from the current node, whether it was a filesystem or skipped.
             cgSelectionRet rCSSNExists =
               filesystemTree.cgGetNextSelection(treeNode, false);
      
             bFound = rCSSNExists.found;
             treeNode = rCSSNExists.retNode;

             if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
             {
                DFcgTrace.trPrintf(
                   "DcgFilespaceDelController (cgPerformDelete): " +
                         "at end of while bFound and !deleteCancelled" +
                         " loop");
             }

        } // end while


        // Reached when no selected node had type 1, including when nothing was selected at all.
        if (!bFoundFS)
        {
           if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           {
              DFcgTrace.trPrintf("DcgFilespaceDelController (cgPerformDelete): " +
                 "about to issue msg DSI_FsDel_NoFileSys");
           }

           DMessageAlertBox msgBox39 = new DMessageAlertBox(new Frame());

           msgBox39.msgAlertBoxString(
             DFcgNLS.rb.getString("DSI_FsDel_NoFileSys"),
             1,
             DFcgNLS.rb.getString("DSI_GENERIC_TITLE")
             );
         }

         // Logs off through the 3610 handler, whose flag keeps the logoff from running twice.
         cgListenToInforms(new DFcgInforms(3610));
        
         corrTable = null;

         fsIdent = null;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
       DFcgTrace.trPrintf(
          "DcgFilespaceDelController (cgPerformDelete): Exiting");
    }

    return;

  } /* end cgPerformDelete */


} /* end class DcgFilespaceDelController */
