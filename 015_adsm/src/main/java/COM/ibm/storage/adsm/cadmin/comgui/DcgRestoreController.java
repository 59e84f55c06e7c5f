/*
 * Drives a client restore session: the constructor gets an IM from the parent controller, checks
 * its session and calls imBeginRestore, then cgSetDefaultOptions seeds the option objects. Work
 * then arrives as numbered informs through cgListenToInforms: 3600 builds the tree view and fills
 * a server filesystem tree, 3601 runs cgPerformRestoreBasedOnTree, and 4000 starts the restartable
 * path. cgPerformRestoreBasedOnTree leaves a selection cursor, replace mapping and restore type in
 * fields, then starts a DcgRestoreThread. cgRestoreFileSystemTree reads those fields and checks
 * rThread for interruption, and the 3500, 3602 and 3610 informs return to the tree or close the
 * session, with imLogoff sent at most once.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DRestartableDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestoreByTree;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestoreDestinationDialog;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DBackupSetLocDialogRet;
import COM.ibm.storage.adsm.shared.clientgui.DBackupSetLocationDialog;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DsmOwner;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.AttribDep;
import COM.ibm.storage.adsm.shared.comgui.BackupSetLocation_t;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DcgBackupSetNode;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgImageDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgNASImageNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgRootNode;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgVolNode;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.RestoreSpec_t;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
import COM.ibm.storage.adsm.shared.comgui.cgGetAsFileSpecRet;
import COM.ibm.storage.adsm.shared.comgui.cgSelectionRet;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.comgui.serverTreeQueryAttr_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

import javax.swing.JFrame;

/**
 *
 * Controller for the Restore GUI. It does
 *
 * <UL>
 *   <LI> Initialization of the Restore Tree
 *   <LI> starts off a thread of action to do restore
 *   <LI> Calls on the DRestoreByTree object to do GUI specific work.</LI>
 * </UL>
 */
public class DcgRestoreController
        extends DcgBaseController
        implements GlobalConst,
                   RCConst,
                   SessConst,
                   dstypes,
                   ctConstants,
                   DFcgNLSMsgs
{
   /** parent controller  ***/
   private DcgBaseController parentController;

   /**
    * Supervisor object handed in by the constructor and stored as given.
    */
   private Object mySupervisor;

   /** owner passed on to the tree view **/
   private Object myOwner;

   /** restore-by-tree view **/
   protected DRestoreByTree treeView;

   /**
    * Restore options: seeded by cgSetDefaultOptions, adjusted by cgPrepareRestoreTree from
    * opt.replace, then replaced by the tree view's options in cgPerformRestoreBasedOnTree; its
    * uniqueDescr list is appended to by cgObjSetDescQryCallBack.
    */
   private DcgRestOptions restOptions;
   /**
    * Destination choices filled in by the destination dialog; restLocation becomes each request's
    * destination and the path flags pick preservePath.
    */
   private DcgRestoreDestOptions destOptions;
   /**
    * Server-side tree of restorable objects, rebuilt on every cgPrepareRestoreTree, set to null by
    * cgCancelPrimaryView and created on demand by cgDoRestartable.
    */
   private DcgServerFileSystemTree filesystemTree;
   /**
    * Activity window controller; normally taken from the application controller during
    * cgInitializeController and only created here when that left it null.
    */
   private DcgActivityController activityCont;
   /**
    * Status output and status block are recreated for each restore run and passed to imRestore or
    * imRestartEntry.
    */
   private DcgBStatusOutput statusOutput;
   private DccStatusBlock statusBlock;
   /**
    * Point-in-time settings; when pitActive is false the date sent with each request is set to
    * minus infinite instead.
    */
   private pitRestData_t pitRestData;
   /**
    * Server session taken from restIm; informs 3025 and 3610 set it to null.
    */
   private Session theSession;
   /**
    * Set when a restore is cancelled, rejected or fails so that inform 3500 shows the tree again
    * instead of closing it; cleared at the start of each tree restore.
    */
   private boolean redisplayTreeView;
   /**
    * Toggled by inform 3604; drives the tree query's activeState, the inactive-query flag,
    * objState and whether a no-query restore is allowed.
    */
   private boolean showInactiveFiles;
   /**
    * False until the first cgPrepareRestoreTree, which then initializes options and window items;
    * later rebuilds only clear and refill the list boxes.
    */
   private boolean treeInitialized;
   /**
    * IM that carries out all server work for this controller; created once and reused when
    * cgInitializeController runs again.
    */
   private IM restIm;
   /**
    * Node name; defaulted to the login ID by cgInitializeController when null or empty.
    */
   private String node;
   /**
    * Port handed to getNewIM when the IM is created.
    */
   private int tcpport;
   private String token;
   private String version;
   /**
    * Client option values passed to imBeginRestore and read by cgSetDefaultOptions and
    * cgPrepareRestoreTree.
    */
   private clientOptions opt; /* initialized from client options */
   /**
    * Guards imLogoff so inform 3610 sends it only once; inform 3025 also sets it after closing the
    * session itself.
    */
   private boolean bSentLogoff;
   /**
    * Restartable entries for the restart dialog; rebuilt by cgDoRestartable and prepended by
    * cgRestartEntryCallBack.
    */
   private LinkedList_t restRestList;
   /**
    * File spec of the current selection, reset to empty strings per tree restore and refilled by
    * cgGetAsFileSpec for each selected node.
    */
   private fileSpec_t srcFileSpec;

   /**
    * Selection cursor: found says whether initialNode holds another selected node still to be
    * restored.
    */
   private boolean found;
   private DFcgTreeLink initialNode;
   /**
    * Name formatter bound to the session, used to build and edit file specs.
    */
   private fmName fm;
   /**
    * Path handling code sent with each request: 0 none, 1 partial, 2 complete, 3 no base, set from
    * the destination dialog.
    */
   private short preservePath;
   /**
    * Replace and overwrite values mapped from restOptions, copied into each restore spec unless a
    * node type fixes its own.
    */
   private cgMapReplaceOptionRet optRet;
   /**
    * True when cgCanUseNoQuery accepted the selection; switches restoreType to 2 and is copied
    * into each restore spec.
    */
   private boolean useNoQuery;
   private cgSelectionRet nextSelRet;
   /**
    * Restore type code sent with each request; the trace text in cgRestoreFileSystemTree lists 1
    * as classic, 2 as no-query, 4 as registry, 5 as event log and 7 as image.
    */
   private byte restoreType;
   /**
    * Copied into every restore request; true only when opt.tapePrompt is 1.
    */
   private boolean bTapePrompt;
   /**
    * Restore worker thread; inform 3500 interrupts it and the restore methods check its
    * interrupted flag before doing work.
    */
   public DcgRestoreThread rThread;
   /**
    * Set when the session is destroyed through inform 3025 so that inform 3500 cancels the view
    * instead of showing the tree again.
    */
   public boolean forceDestroySession;
   /**
    * Backup set location edited by the location dialog and reset by cgSetDefaultOptions.
    */
   private BackupSetLocation_t bsLocation;
   /*--------------------------------------------------------------------------*/
   /* Constructor: initializes the controller and begins the restore session   */
   /*--------------------------------------------------------------------------*/
   public DcgRestoreController(DcgBaseController parentController,
                               Object mySupervisor,
                               Object myOwner,
                               String node,
                               int tcpport,
                               String token,
                               String version
                               )
   {

      // The constructor stores the arguments first because cgInitializeController reads
      // parentController, tcpport and node; a bad error from initialization returns before
      // imBeginRestore, while a failed imBeginRestore only shows a message and flags the error.
      if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
         DFcgTrace.trPrintf("DcgRestoreController (DcgRestoreController):Entering" );

      short imRc;

      this.parentController = parentController;
      this.mySupervisor = mySupervisor;
      this.myOwner = myOwner;
      this.version = version;

      // Cleared first so the getBadError check below reflects only failures from this
      // construction.
      setBadError(false);


      opt = new clientOptions();
      bSentLogoff = false;
      restRestList = null;
      forceDestroySession = false;

      this.node = node;
      this.tcpport = tcpport;
      this.token = token;

      restOptions = new DcgRestOptions();
      destOptions = new DcgRestoreDestOptions();

      bsLocation = new BackupSetLocation_t();

      // pitSupported is set once here; pitActive and pitDate are reset again in
      // cgInitializeController.
      pitRestData = new pitRestData_t();
      pitRestData.pitDate = new Date();
      pitRestData.pitSupported = true;

      cgInitializeController();

      /* if the cgInitializeController routine encounters a fatal error */
      /* it sets the bad error flag, so there is nothing more to do      */
      if ( getBadError() )
      {
        // On this path restIm or theSession may be unset, so neither imBeginRestore nor
        // cgSetDefaultOptions is run.
        return;
      }

      // The client options object goes to the IM here, before cgSetDefaultOptions copies values
      // out of it.
      imRc = restIm.imBeginRestore(opt);
      if (imRc != 0)
      {
         if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf("DcgRestoreController (DcgRestoreController):"
                               + "after call to imBeginRestore, rc = " + imRc);

         DMessageAlertBox msgAlertBox;
         msgAlertBox = new DMessageAlertBox(new JFrame());
         // The return code is mapped to a message key and both message inserts are filled with
         // "<?>".
         msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(imRc),
         new Object[] {"<?>", "<?>"}),
         1,
         DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

         // Processing continues after the error flag so the option objects still get their
         // defaults.
         setBadError(true);
      }

      /* set initial state of buttons and options to default job setting    */
      cgSetDefaultOptions();

      if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
         DFcgTrace.trPrintf("DcgRestoreController (DcgRestoreController):Exiting" );

   } /* end of Constructor */

   /**
    * Cancels Tree View  ***/
   public void cgCancelPrimaryView()
   {
      // The null check makes repeated cancels harmless; dropping filesystemTree means the next
      // tree view starts from a freshly built tree.
      if (treeView != null)
      {
         treeView.ciDestroyRestoreByTree(treeView);
         treeView = null;
         filesystemTree = null;
      }

   } /* End of cgCancelPrimaryView */

   /**
    * Returns whether no-base file can be set up for restore according to GUI rules */
   public boolean cgCanUseNoBase()
   {
      // True only when exactly one node is selected and it has node type 2, the type
      // cgRestoreFileSystemTree reads as a DcgDirNode. The first search starts from null; a second
      // search from the found node must find nothing. Example: one directory checked gives true; a
      // directory and a file give false.
      boolean possible = false;
      DFcgTreeLink sNode = null, retNode;
      short nT;
      cgSelectionRet ret;

      ret = filesystemTree.cgGetNextSelection(sNode, false);
      retNode = ret.retNode;
      if (ret.found)
      {
         nT = filesystemTree.cgGetNodeType(retNode);
         if (nT == 2)
         {
            ret = filesystemTree.cgGetNextSelection(retNode, false);
            if (ret.found == false)
            {
               possible = true;
            }
         }
      }

      return (possible);
   }

   /** Returns whether the single selected fs or directory can be restored without a query ***/
   private boolean cgCanUseNoQuery(boolean inact)
   {
      // Requires the session function-map test on (49, 6) to pass and inactive files to be hidden;
      // then exactly one selected node of type 1 or 2 that is not filtered. A true result makes
      // cgPerformRestoreBasedOnTree use restore type 2.
      boolean result = false;
      DFcgTreeLink retNode;
      short nT;
      DFcgTreeLink sNode = null;
      cgSelectionRet checkRet;

      if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
         DFcgTrace.trPrintf("DcgRestoreController (cgCanUseNoQuery):Entering",restIm.imGetSessID() );

      if (theSession.sessTestFuncMap((short) 49, (short) 6)
          && !inact)
      {
         checkRet = filesystemTree.cgGetNextSelection(sNode, false);
         retNode = checkRet.retNode;
         if (checkRet.found)
         {
            nT = filesystemTree.cgGetNodeType(retNode);
            if ((nT == 1)
                || (nT == 2))
            {
               if (!filesystemTree.cgNodeIsFiltered(retNode))
               {
                  checkRet = filesystemTree.cgGetNextSelection(retNode, false);
                  if (checkRet.found == false)
                  {
                     result = true;
                  }
               }
            }
         }
      }

      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
      {
         if (result)
            DFcgTrace.trPrintf("DcgRestoreController (cgCanUseNoQuery):Exiting with bTrue",restIm.imGetSessID());
         else
            DFcgTrace.trPrintf("DcgRestoreController (cgCanUseNoQuery):Exiting with bFalse",restIm.imGetSessID());
      }

      return (result);
   }

   /** Dialog to choose a session to restart   ****/
   /** Returns the dialog rc and the entry chosen ***/
   private cgChooseRestartSessionRet cgChooseRestartSession()
   {
      // Shows the restart dialog over restRestList; for rc 0 or 923 the entry at the dialog's
      // selectedItem index is fetched, and for other codes retEntry stays as constructed.
      short rc;
      cgChooseRestartSessionRet ret = new cgChooseRestartSessionRet();
      DcgRestartableRequest rest;

      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgRestoreController (cgChooseRestartSession):Entering",restIm.imGetSessID());

      rest = new DcgRestartableRequest();
      rc = DRestartableDialog.ciDoRestartable(new JFrame(),
                                                  restRestList,
                                                  rest);
      ret.rc = rc;
      if ((rc == 0) || (rc == 923))
      {
         ret.retEntry = (imRestartEntry) (restRestList.GetData(restRestList.GetItemAt(restRestList, rest.selectedItem)));
      }

      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgRestoreController (cgChooseRestartSession):Exiting",restIm.imGetSessID());

      return (ret);
   }



   /**
    * Shows the backup set location dialog on the shared bsLocation and returns the dialog's
    * retCode; inform 4001 passes that code back as its result.
    */
   public  short cgDoBackupSetLocation()
   {

      short ret = 0;
      DBackupSetLocationDialog bslocDialog = null;
      DBackupSetLocDialogRet bsldRet = null;

      bslocDialog = new DBackupSetLocationDialog(new JFrame());
      bsldRet = new DBackupSetLocDialogRet();
      // The dialog returns its own result object, replacing the one created above.
      bsldRet = bslocDialog.ciDoBslocDialog(bsLocation);
      ret = bsldRet.retCode;

      /* if the user clicks ok and no volume order was set, */
      /* start with the first volume                         */
      if (ret == 0)
      {
         // volOrder 0 is the value cgSetDefaultOptions leaves, so an OK with no order chosen
         // starts at volume 1 of order 1.
         if (bsLocation.volOrder == 0)
         {
            bsLocation.volOrder = 1;
            bsLocation.volNumber = 1;
         }
      }

      return(ret);
   }


   /** does selected restartable session  ***/
   /** returns possible return codes      ***/
   /** 0 ok						***/
   public short cgDoRestartable()
   {
      // Returns 0 when rThread is already interrupted or the chosen restart succeeds, the
      // imRestartEntry rc when a restart or cancel fails, 121 when the dialog is dismissed, and -1
      // when no restartable entries exist. rThread must be set before the call.
      short rc = 0;
      imRestartEntry entry;
      DMessageAlertBox msgAlertBox;
      cgChooseRestartSessionRet ret;

      ret = new cgChooseRestartSessionRet();


      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgRestoreController (cgDoRestartable):Entering",restIm.imGetSessID());

      // An interrupt from inform 3500 means the activity window is gone, so nothing further is
      // done.
      if (rThread.isInterrupted())
      {
         return ((short) 0);
      }

      /* initialize a DcgServerFileSystemTree                                  */
      if (filesystemTree == null)
         filesystemTree = new DcgServerFileSystemTree((short) 5,
                                                      restIm, theSession);

      /* initialize the corrTable */
      filesystemTree.cgGetCorrTable().ctGetTable((short) 0xff,
         theSession.sessGetString((short) 65)
      );

      statusOutput = new DcgBStatusOutput();
      statusBlock = new DccStatusBlock();

      // A fresh list is made before querying so entries added through cgRestartEntryCallBack come
      // only from this query.
      restRestList = new LinkedList_t();
      restIm.imGetRestartList(this);

      /* If there are restartable entries, have the user choose one     */
      if (restRestList.GetNumItems() > 0)
      {
         ret = cgChooseRestartSession();

         rc = ret.rc;
         entry = ret.retEntry;

         if (rc == 0)
         {
            /* create an activity controller */
            if (activityCont == null)
               activityCont = new DcgActivityController(this);
            // This path creates its activity controller with this controller, while the tree path
            // uses the parent controller.
            DsmOwner owner = new DsmOwner();
            activityCont.cgInitController(this, owner);
            statusOutput.cgSetActivityView(activityCont);

            // cancel false with restart true asks imRestartEntry to resume the entry; the 923
            // branch below sends the opposite pair to cancel it.
            entry.cancel = false;
            entry.restart = true;
            rc = restIm.imRestartEntry(entry, this, statusOutput, statusBlock);

            if (rc != 0)
            {
               msgAlertBox = new DMessageAlertBox(new JFrame());
               switch (rc)
               {
                  // 101 and 102 have their own stopped and out-of-memory messages; other codes go
                  // through the generic rc mapping.
                  case 101:
                     msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Rs_Stopped),
                     1,
                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                     break;

                  case 102:
                     msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Rs_NoMem),
                     1,
                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                     break;

                  default:
                     msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(
                            DcgRCMap.cgMap(rc), new Object[] {"<?>", "<?>"}),
                            1,
                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));


               } /* end switch on return code from imRestartEntry */
            } /* end if rc != 0 for imRestartEntry */
            else
            {
               msgAlertBox = new DMessageAlertBox(new JFrame());
               // Style 3 is used for the completion notice, while errors use style 1.
               msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Rs_Complete),
               3,
               DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

            } /* rs complete, rc == 0 */
         } /* user choose entry and clicked ok */
         else if (rc == 923)  /* start to cancel entry */
         {
            /* cancel the restartable entry */
            entry.cancel = true;
            entry.restart = false;
            rc = restIm.imRestartEntry(entry, this, statusOutput, statusBlock);

         } /* user chosen delete obj */
         else if (rc == 101)
         {
            // A dismissed dialog sends inform 3610, which logs off once, before reporting 121.
            DFcgInforms inform = new DFcgInforms(3610);
            cgListenToInforms(inform);

            rc = 121;

         } /* user cancelled  */
         else
            rc = 121;
      } /* there is at least one restartable entry to deal with */
      else
      {
         msgAlertBox = new DMessageAlertBox(new JFrame());
         msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(
            DSI_No_Restart_Restores),
            1,
            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
         // -1 tells the caller that there was nothing to restart.
         rc = -1;
      } /* there is nothing to do */

      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgRestoreController (cgDoRestartable):"
                            + "Exiting, rc = " + rc
                            , restIm.imGetSessID());

      return(rc);
   } /* end of cgDoRestartable */


   /**
    * returns reference to backupset structure */

   public final BackupSetLocation_t cgGetBSLocation()
   {
      // Returns the field itself, so a caller's changes alter the location later edited by
      // cgDoBackupSetLocation.
      return bsLocation;
   }


   /**
    * call imObjInfoQry */
   public void cgGetPlatformSpecificInfo( byte[] objInfo, AttribDep d )
   {
      // Wraps the object info bytes and asks the IM to fill d through imObjInfoQry; inform 3650
      // calls this with an Attrib's objInfo and d. A nonzero rc only shows a mapped message,
      // leaving d as the query left it.
      imObjInfoIn info = new imObjInfoIn();
      short rc = 0;
      DMessageAlertBox msgAlertBox;

      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Entering", restIm.imGetSessID());


      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): before call to imObjInfoQry",restIm.imGetSessID());
      info.objInfo = objInfo;
      rc = restIm.imObjInfoQry(info, d);
      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): after call to imObjInfoQry, rc = " + rc,restIm.imGetSessID());


      if (rc != 0)
      {
         msgAlertBox =  new DMessageAlertBox(new JFrame());

         switch(rc)
         {
            default:
               msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(
                                 DcgRCMap.cgMap(rc), new Object[] {"<?>", "<?>"}),
                                 1,
                                 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
               break;
         } /* end switch on imObjInfoQry rc */
      } /* end if rc indicates failure */
      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Exiting", restIm.imGetSessID());
   }


   /**
    * This method does following:
    * <UL>
    * <li> Creates an IM
    * <li>  Checks the Session
    * <li>  Gets the ActivityController of the application controller
    * <li>  Resets the tree and point in time state
    * </UL>
    */
   public void cgInitializeController()
   {
      // Order matters: the IM is obtained or reused, then its session fetched, then checked with
      // doCheckSess; each failure flags a bad error and returns before the later fields are set.
      // Both the constructor and inform 4000 call this, and the second call reuses restIm.
      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):Entering");

      if (restIm == null)
      {
         // The parent builds the IM for this port; a null result leaves nothing to work with, so
         // construction stops.
         restIm = parentController.getNewIM(parentController, tcpport);
         if (restIm == null)
         {
            if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):getNewIM returned NULL");
            setBadError(true);
            return;
         }

      }
      else
      {
         if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):restIm != null!?!");
      }

      theSession = restIm.imGetSess();
      if (theSession == null)
      {
         if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):theSession == NULL!!!");

         DMessageAlertBox errorMsg;

         errorMsg = new DMessageAlertBox(new JFrame());
         // No session means the connection failed, so the user gets the connect-failure message
         // before the error flag is set.
         errorMsg.msgAlertBoxString(DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE),
         1,
         DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

         this.setBadError(true);

         return;
      }
      else
      {
         if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):theSession != null (expected result)");
      }

      // Any nonzero rc from the parent's session check aborts initialization with the bad error
      // flag set.
      short dsRC = parentController.doCheckSess(restIm);
      if ( dsRC != 0 )
      {
         if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):doCheckSess got bad RC = " + dsRC);
         this.setBadError(true);
         return;
      }


      /* default the node to the login id if it was not given */
      if (parentController instanceof DcgApplicationController)
      {
         // A null or empty node name falls back to the login ID of the application controller.
         if ((node == null) || (node.length() == 0))
            node = ((DcgApplicationController) parentController).getLoginData().getLoginID();
      }

      /* use the application's activity controller */
      activityCont = ((DcgApplicationController) parentController).getActivityController();

      /* initially do not show inactive files         */
      showInactiveFiles = false;
      // Forces the next cgPrepareRestoreTree to initialize options and window items rather than
      // just clearing the list boxes.
      treeInitialized = false;

      /* initialize the formatter for setting fsIDs in dsmOpenFile_t struct */
      fm = new fmName(theSession);

      // Point-in-time restore starts off, with the current time as the initial date.
      pitRestData.pitActive = false;
      pitRestData.pitDate = new Date();

      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):Exiting");

    } /* end of cgInitializeController */


   /* Dispatches the informs sent to this controller                           */
   public short cgListenToInforms( DFcgInforms inform )
   {
      // Dispatches inform codes; the return value is the imLogoff rc for 3610, the dialog rc for
      // 4001 and 0 otherwise. Several cases send further informs, such as 3500 to 3602 to 3610.
      short rc = 0;
      Object myData = inform.cgGetData();

      switch (inform.cgGetMessage())
      {
         case 3020:
         {
            // Forwarded to the parent with restIm as data.
            DFcgInforms temp = new DFcgInforms(3020, restIm);
            parentController.cgListenToInforms(temp);
            break;
         }

         case 3025: /* iDestroySession */
         {
            // Closes the session, terminates it, then marks logoff as sent so 3610 will not call
            // imLogoff on a dead session; forceDestroySession stops 3500 from reshowing the tree.
            if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
               DFcgTrace.trPrintf("DcgRestoreController (cgListenToInforms):case iDestroySession");


            /* first terminate the session */
            if (theSession != null)
            {
               // The session is closed for this IM's session ID before it is terminated.
               theSession.sessClose(restIm.imGetSessID());
               theSession.sessTerminate();
               theSession = null;
               bSentLogoff = true;
               forceDestroySession = true;
            }

            // Finishes as if the activity window was dismissed, which here cancels the view
            // because forceDestroySession is set.
            DFcgInforms temp = new DFcgInforms(3500);
            cgListenToInforms(temp);
            break;
         } /* end case iDestroySession  */

         case 3026:
         {
            // Forwarded to the parent with no data.
            DFcgInforms temp = new DFcgInforms(3026);
            parentController.cgListenToInforms(temp);
            break;
         }

         case 3500: /* iActivityDismissed */
            // Destroys the activity window, then either shows the tree again (only if a redisplay
            // was requested, the view exists and the session was not destroyed) or cancels the
            // view through 3602.
            if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
               DFcgTrace.trPrintf("DcgRestoreController (cgListenToInforms):case iActivityDismissed");

            /* destroy the activityWindow */
            activityCont.cgDestroyActivityWindow();

            /* Either redisplay the filesystem tree or cancel the primary view */
            if ((redisplayTreeView) && (treeView != null) && !forceDestroySession)
            {
               treeView.ciShowWindow();
            }
            else
            {
               inform = new DFcgInforms(3602);
               cgListenToInforms(inform);
            }

            // The interrupt is what the isInterrupted checks in the restore methods see, so a
            // dismissed window stops further restore work.
            if (rThread != null)      rThread.interrupt();

            break;

         case 3600:
            // The view must exist before cgPrepareRestoreTree, which calls its initialization
            // methods.
            treeView = new DRestoreByTree(theSession.sessGetChar((short) 58));
            treeView.ciCreateRestoreByTree(this, myOwner);
            treeView.myController = this;

            /* now extract data and create the nodes    */

            cgPrepareRestoreTree();
            break;

         case 3601:
            // Starts a restore of the current tree selections.
            cgPerformRestoreBasedOnTree();
            break;

         case 3602:
         {
            // Cancels the view, tells the parent with 3005 that this controller is done, then logs
            // off through 3610.
            cgCancelPrimaryView();
            DFcgInforms temp = new DFcgInforms(3005, this);
            parentController.cgListenToInforms(temp);
            cgListenToInforms(new DFcgInforms(3610));
            break;
         }

         case 3603:
            // Data must be a String, shown in the tree view's status area.
            treeView.ciStatusMessage((String) myData);
            break;

         case 3604:
            // Flips between active-only and all versions and rebuilds the tree with the new query
            // state.
            if (showInactiveFiles)
               showInactiveFiles = false;
            else
               showInactiveFiles = true;
            cgPrepareRestoreTree();
            break;

         case 3609:
            // Rebuilds the tree without changing any settings.
            cgPrepareRestoreTree();
            break;

         case 3610: /* iDestroyWindow */
            if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
               DFcgTrace.trPrintf("DcgRestoreController (cgListenToInforms):case iDestroyWindow");

            /* only sent logoff once */
            if (bSentLogoff == false)
            {
               bSentLogoff = true;

               if (restIm!= null)
               {
                  // A nonzero logoff rc is shown to the user and becomes this method's return
                  // value.
                  rc = restIm.imLogoff();
                  if (rc != 0)
                  {
                     if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
                        DFcgTrace.trPrintf("DcgRestoreController (cgListenToInforms):"
                                           + "after call to imLogoff, rc = " + rc);

                     DMessageAlertBox msgAlertBox;
                     msgAlertBox = new DMessageAlertBox(new JFrame());
                     msgAlertBox.msgAlertBoxString
                              (DFcgNLS.nlmessage(
                                 DcgRCMap.cgMap(rc), new Object[] {"<?>", "<?>"}),
                                 1,
                              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                  }
               }
               theSession = null;

            }
            break;

         case 3611:
         {
            DMessageAlertBox msgAlertBox = new DMessageAlertBox(new JFrame());
            // Shows the message that only one object type can be restored at a time.
            msgAlertBox.msgAlertBoxString(
                     DFcgNLS.nlmessage(DSI_RESTORE_ONE_OBJECT_TYPE),
                     1,
                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            break;
         }

         case 3650:
         {
            // Data must be an Attrib; its objInfo and d go to cgGetPlatformSpecificInfo.
            cgGetPlatformSpecificInfo(((Attrib) myData).objInfo, ((Attrib) myData).d);
            break;
         }

         case 3652:
         {
            DMessageAlertBox msgAlertBox = new DMessageAlertBox(new JFrame());
            // This message text and title are fixed English strings, not NLS messages.
            msgAlertBox.msgAlertBoxString(
                     "Incompatible Selection:  NAS objects cannot be selected with other objects for restore",
                     1,
                     "Incompatible selection");
            break;
         }

         case 4000:
            // Reinitializes (reusing restIm) before the restartable thread starts.
            cgInitializeController();
            cgPerformRestartableRestore();

            break;

         case 4001:
         {
            // Result of the location dialog, returned as this inform's rc.
            rc = cgDoBackupSetLocation();
            break;
         }

         default:
            break;
      }

      return (rc);
   }  /* end of cgListenToInforms  */

   /**
    * Loads the authorized nodes into the tree when the session allows it */
   public short cgLoadNASNodes()
   {
      // Authorized nodes are queried into the current filesystemTree only when session byte 16 is
      // 1; the method returns 0 in every case. cgPrepareRestoreTree calls it after the nodes-level
      // root is in place.
      short rc = 0;
      if (theSession.sessGetByte((short) 16) == 1)
      {
         restIm.imQryAuthNodes(filesystemTree);
      }
      return(rc);
   }

   /**
    * Converts one description query result into an archive description and appends it to the
    * bottom of restOptions.uniqueDescr; descr is turned into a String and descrVer narrowed to
    * short.
    */
   public void cgObjSetDescQryCallBack(imObjSetDescQryRet item)
   {
     archiveDescription_t tempDescr = new archiveDescription_t();

      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgArchiveController (cgArchDescQryCallBack): Entering", restIm.imGetSessID());
      tempDescr.description = item.descr.toString();
      tempDescr.fsName = item.fsName;
      tempDescr.fsID = item.fsID;
      tempDescr.owner = item.owner;
      tempDescr.insertDate = item.insDate;
      tempDescr.descriptVersion = (short) item.descrVer;

      restOptions.uniqueDescr.InsertAtBottom(restOptions.uniqueDescr, tempDescr);
      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgArchiveController (cgArchDescQryCallBack): Entering, added descr = " + tempDescr.description, restIm.imGetSessID());


   }



   /**
    * Starts a thread in restartable mode; this sets the rThread that cgDoRestartable checks for
    * interruption.
    */
   public void cgPerformRestartableRestore()
   {
      rThread = new DcgRestoreThread(this, true); /* true is for restartable  */
      rThread.start();
   }

   /**
    * Sets up the state that cgRestoreFileSystemTree consumes, hides the tree view and starts the
    * restore thread. If cgPrepareNodesForOperation fails, found stays false and the restore loop
    * runs zero times.
    */
   public void cgPerformRestoreBasedOnTree()
   {
      short rc = 0;

      // The cursor and redisplay flag are reset so nothing carries over from a previous run.
      found = false;
      initialNode = null;
      redisplayTreeView = false;

      /* gets tape prompting for use on DSM calls */
      if (opt.tapePrompt == 1)
         bTapePrompt = true;
      else bTapePrompt = false;

      // The table reference returned here is not kept.
      filesystemTree.cgGetCorrTable();

      /* check for and prepare selected nodes for restoration              */
      rc = filesystemTree.cgPrepareNodesForOperation();
      if (rc == 0)
      {
         // Searching from a null node returns the first selected node, which becomes the start of
         // the restore loop.
         nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
         found = nextSelRet.found;
         initialNode = nextSelRet.retNode;
      } /* found selected node(s) */

      // Classic restore by default; switched to 2 below when a no-query restore is possible.
      restoreType = 1;

      fm.fmNewVolSpec("");

      /* initialize srcFileSpec to empty strings */
      srcFileSpec = fm.fmNewFileSpec("","", "");

      /* take the options set in the tree view */
      restOptions = treeView.ciGetOptions();

      // Replace and overwrite are mapped once here and copied into each request unless a node type
      // fixes its own values.
      optRet = DRestoreUtil.cgMapReplaceOption(restOptions);

      /* put NT options into options structure */
      opt.skipNTPermissions = restOptions.skipNTPermissions;
      opt.skipNTSecurity = restOptions.skipNTSecurityCRC ;

      /* temporarily hide the GUI so that only activity window is displayed */
      treeView.ciHideWindow();

      /* create an activity controller */
      if (activityCont == null)
      {
         // Only reached when cgInitializeController left no activity controller.
         activityCont = new DcgActivityController(parentController);
         DsmOwner owner = new DsmOwner();
         activityCont.cgInitController(this, owner);
      }
      // The no-query check uses the current inactive-files setting, so showing inactive versions
      // keeps restore type 1.
      useNoQuery = cgCanUseNoQuery(showInactiveFiles);
      if (useNoQuery)
         restoreType = 2;

      rThread = new DcgRestoreThread(this);
      rThread.start();
   } /* end of cgPerformRestoreBasedOnTree */


   public void cgPrepareRestoreTree()
   {

      /* get the filesystem tree, set to restore tree type, initialize open query attribs, etc*/
      serverTreeQueryAttr_t openQry = new serverTreeQueryAttr_t();

      // A new tree is built on every call, replacing any earlier one.
      filesystemTree = new DcgServerFileSystemTree((short) 5,
                                                   restIm, theSession);

      /* call back to controller is used to notify of primary view errors */
      filesystemTree.cgSetController(this);

      /* check to see if to show inactive files  */
      if (showInactiveFiles)
      {
         // Showing inactive files queries with activeState 255, otherwise 1.
         openQry.activeState = 255;
      }
      else
      {
         openQry.activeState = 1;
      }

      // Maps the client replace option to the three view flags: 1 prompts, 2 replaces, 4 replaces
      // including read-only files, and any other value replaces nothing.
      switch (opt.replace)
      {
         case 1:
            restOptions.replaceFiles    = false;
            restOptions.promptReplace   = true;
            restOptions.replaceReadOnly = false;
            break;
         case 2:
            restOptions.replaceFiles    = true;
            restOptions.promptReplace   = false;
            restOptions.replaceReadOnly = false;
            break;
         case 4:
            restOptions.replaceFiles    = true;
            restOptions.promptReplace   = false;
            restOptions.replaceReadOnly = true;
            break;
         default:
         {
            restOptions.replaceFiles    = false;
            restOptions.promptReplace   = false;
            restOptions.replaceReadOnly = false;
         }
      }


      /* determine point in time restore date */
      if (pitRestData.pitActive)
      {
         // An active point-in-time uses the stored date; otherwise the query date is set to minus
         // infinite.
         openQry.pitDate = pitRestData.pitDate;
      }
      else
      {
          openQry.pitDate = new Date();
          DDateUtils.dateSetMinusInfinite(openQry.pitDate);
      }


      /* put the attributes into the queryAttr member */
      filesystemTree.cgSetQueryAttributes(openQry);

      // The same session string names the machine node here and seeds the correspondence table in
      // cgDoRestartable and the destination tree in cgRestoreFileSystemTree.
      String machineName = theSession.sessGetString((short) 65);

      /* create the machine node; a root node is added above it when */
      /* the session can display multiple nodes                      */
      DFcgBaseNode machineNode = filesystemTree.cgCreateMachineNode(machineName, (short) 0);

      if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
         DFcgTrace.trPrintf("DcgRestoreController (cgPrepareRestoreTree):after cgCreateMachineNode(), machineNode.name = " + machineNode.name, restIm.imGetSessID());

      // With session flag 85 set, a nodes-level root labeled by DSI_NODES goes on top with the
      // machine node as its child, and authorized nodes are loaded under it; otherwise the machine
      // node is the top-level node.
      if (theSession.sessGetBool((short) 85))
      {
         DcgRootNode nodesLevel = filesystemTree.cgCreateRootNode(DFcgNLS.nlmessage(DSI_NODES),
                                                                            (short) 0);

         DFcgTreeLink nodesLevelNode = filesystemTree.cgInsSibling(null, nodesLevel);
         filesystemTree.cgInsChild(nodesLevelNode, machineNode);

         /* add authorized nodes                   */
         cgLoadNASNodes();
      }
      else
      {
         filesystemTree.cgInsSibling(null, machineNode);
      }


      if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
         DFcgTrace.trPrintf("DcgRestoreController (cgPrepareRestoreTree):after cgInsSibling",restIm.imGetSessID());

      /* initialize the tree view after filesystem tree is filled with data */
      if (treeInitialized == false)
      {
         // First build initializes options and window items; later builds only clear the list
         // boxes before they are refilled.
         treeView.ciInitializeOptions(restOptions);
         treeView.ciInitializeWindowItems(pitRestData);
      }
      else
      {
         treeView.ciClearListboxes();
      }

      treeView.ciInitializeListboxes(filesystemTree, treeInitialized);
      if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
         DFcgTrace.trPrintf("DcgRestoreController (cgPrepareRestoreTree):after call to cgInitializeListboxes",restIm.imGetSessID());

      // Set after the list boxes are filled, so the ciInitializeListboxes call above sees false
      // only on the first build.
      treeInitialized = true;

   } /* end of cgPrepareRestoreTree */


   /**
    * Prepends each restartable entry to restRestList, so the list holds entries in reverse order
    * of arrival and the dialog's selectedItem index refers to that order.
    */
   public void cgRestartEntryCallBack(imRestartEntry item)
   {

      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgRestoreController (cgRestartEntryCallBack):Entering", restIm.imGetSessID());

      restRestList.InsertAtTop(restRestList, item);

      if (DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgRestoreController (cgRestartEntryCallBack):Exiting", restIm.imGetSessID());


   } /*  end of cgRestartEntryCallBack */



   public void cgRestoreFileSystemTree()
   {
      // Walks the selected nodes from initialNode, builds one request per node and calls imRestore
      // with first true only on the first call and finished true on the last. The loop stops at
      // the first rc other than 0 or 956, and some node types or a declined prompt end the run
      // early through inform 3500.
      short restoreRc = 0;
      short type = 0;
      int imNumNodes = 0;
      // createDestinationDirStruct is chosen per node type; promptDestination makes the
      // destination dialog appear at most once per run.
      boolean createDestinationDirStruct = true;
      boolean promptDestination = true;
      // Filespace identity passed into and back out of cgGetAsFileSpec for each selection.
      Object fs = new Object();
      // Collects filespace names for the confirmation asked after the last image or NAS selection.
      String stringFS = new String();
      Attrib a = new Attrib();
      Attrib g = new Attrib();
      ServerAttrib t1 = new ServerAttrib();
      RestoreSpec_t restSpec = new RestoreSpec_t();
      imRestoreIn in = new imRestoreIn();
      // Only one backup set selection is allowed per run; a second one is rejected.
      boolean restAllSet = false;
      // Declared outside the loop and only ever set to false here, so once a type 34 node skips
      // the activation question, later registry selections skip it too.
      boolean askActivate = true;
      corrEntry_t corrEntry;
      DMessageAlertBox msgAlertBox;
      DcgClientFileSystemTree destFilesysTree;
      DcgMachineNode destMachineNode;

      if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
         DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):Entering", restIm.imGetSessID());

      // Stops at once when the activity window has already been dismissed.
      if (rThread.isInterrupted())
      {
         return;
      }

      statusOutput = new DcgBStatusOutput();
      statusBlock = new DccStatusBlock();
      statusOutput.cgSetActivityView(activityCont);
      corrSTable_t ds = filesystemTree.cgGetCorrTable();

      boolean first = true;

      /* client tree used by the destination dialog */
      destFilesysTree = new DcgClientFileSystemTree((short) 2,
                                                    restIm, theSession);
      destMachineNode = destFilesysTree.cgCreateMachineNode(
            theSession.sessGetString((short) 65),
         (short) 0);

      while (found)
      {
         // Returns the selection's file spec, node type and filespace identity; the type and
         // identity from the previous selection are passed back in.
         cgGetAsFileSpecRet cfGAFS = filesystemTree.cgGetAsFileSpec(theSession, initialNode, srcFileSpec, type, fs);
         srcFileSpec = cfGAFS.fileSpec;
         type = cfGAFS.nodeType;
         fs = cfGAFS.fsIdent;

         /* these node types carry no correspondence entry */
         if ((type != 21) && (type != 32) && (type != 22) &&
             (type != 8) && (type != 12) && (type != 19) &&
             (type != 20))

         {
            // For the excluded types fs is not a correspondence entry, so corrEntry is null and
            // the table lookups below receive null.
            corrEntry = (corrEntry_t) fs;
         }
         else
         {
            corrEntry = null;
         }

         int fs_ID = ds.ctGetfsID(corrEntry);
         String fsName = ds.ctGetFilespaceName(corrEntry);
         // A missing filespace name becomes an empty string so the calls to toString below do not
         // fail.
         if (fsName == null)
            fsName = new String();

         // The filespace ID from the correspondence table is written into the spec.
         srcFileSpec = fm.fmSetfsID(srcFileSpec, fs_ID);

         // Types 16, 22 and 32 take the filespace name from the spec's high-level part; type 40
         // and all others use the table name.
         if ((type != 22) &&
             (type != 16) &&
             (type != 32) &&
             (type != 40))
         {
            restSpec.fsName = fsName.toString();
         }
         else
         {
            if (type == 40)
            {
               restSpec.fsName = fsName.toString();
            }
            else
            { /* use highlevel from spec */
               restSpec.fsName = srcFileSpec.hl.toString();
            }

            /* collect the names for the confirmation message */
            if (stringFS.length() == 0)
            {
              if (type == 40)
                stringFS += cfGAFS.nodeName;

              stringFS += restSpec.fsName;
            }
            else
            {
              String os = stringFS + ", ";
              if (type == 40)
                os += cfGAFS.nodeName;

              stringFS = os + restSpec.fsName;
            }
         }


         // These fields come from the options for every node; several cases below override
         // replaceFile and overwrite.
         restSpec.srcFileSpec = srcFileSpec;
         restSpec.dirsOnlyQuery = restOptions.dirsOnly;
         restSpec.filesOnlyQuery = restOptions.filesOnly;
         restSpec.preservePath = preservePath;
         restSpec.replaceFile = optRet.replaceFile;
         restSpec.overwrite = optRet.overwrite;

         if (showInactiveFiles)
         {
            restSpec.inactiveQuery = true;
         }
         else
         {
            restSpec.inactiveQuery = false;
         }

         restSpec.restoreIfNewer = restOptions.replaceIfNewer;
         restSpec.pitDate = pitRestData.pitDate;
         restSpec.pitDateEntered = pitRestData.pitActive;

         // No point-in-time date entered means the request is sent with a minus-infinite date.
         if (restSpec.pitDateEntered == false)
         {
            DDateUtils.dateSetMinusInfinite(restSpec.pitDate);
         }

         /* for group info */
         in.isGroupLeader = false;


         switch (type)
         {

            case 1:
            {
               // Type 1 nodes restore a whole filespace with subdirectories and volume info; the
               // file name becomes the directory delimiter followed by session char 1, and the
               // fsID comes from the volume node's own identity.
               in.dsmObjectType = 4;
               restSpec.isFullyWildcarded =  true;
               restSpec.isWildcarded = true;
               restSpec.procSubDirs = true;
               restSpec.restEntireFilespace = true;
               restSpec.volInfo = true;

               Character temp = new Character(corrEntry.dirDelimiter);
               restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec, temp.toString());
               char ownerChar = theSession.sessGetChar((short) 1);
               String owner = new Character(ownerChar).toString();
               restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, owner, 2);
               DcgVolNode volNode = (DcgVolNode) filesystemTree.cgGetDataItem(initialNode);
               t1 = volNode.sAttrib;

               in.fsID = ds.ctGetfsID((corrEntry_t) volNode.fsIdent);

               createDestinationDirStruct = true;
               break;
            }

            case 2:
            {
               // Type 2 nodes restore a directory and its subdirectories without the whole
               // filespace; fsID comes from the node's server attributes.
               in.dsmObjectType = 2;
               restSpec.isFullyWildcarded =  true;
               restSpec.isWildcarded = true;
               restSpec.procSubDirs = true;
               restSpec.restEntireFilespace = false;
               restSpec.volInfo = false;

               Character temp = new Character(corrEntry.dirDelimiter);
               restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec, temp.toString());
               char ownerChar = theSession.sessGetChar((short) 1);
               String owner = new Character(ownerChar).toString();
               restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, owner, 2);
               t1 = ((DcgDirNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;

               in.fsID = t1.fsID;
               createDestinationDirStruct = true;
               break;
            }

            case 3:
            {
               // Type 3 nodes are single files: no wildcarding, and client, server and group
               // attributes come from the file node.
               in.dsmObjectType = 1;

               restSpec.isFullyWildcarded = false;
               restSpec.isWildcarded = false;
               restSpec.procSubDirs = false;
               restSpec.restEntireFilespace = false;
               restSpec.volInfo = false;
               DcgFileNode fNode = (DcgFileNode) filesystemTree.cgGetDataItem(initialNode);
               a = fNode.cAttrib;
               t1 = fNode.sAttrib;
               g = fNode.gAttrib;
               in.fsID = t1.fsID;
               createDestinationDirStruct = true;
               break;
            }

            case 8:
            case 12:
            case 19:
            case 20:
            {
               /* multiple object sets are not supported */
               msgAlertBox = new DMessageAlertBox(new JFrame());
               // These object set types end the run: a message, then 3500 shows the tree again
               // because the redisplay flag is set.
               msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(
                  DSI_ObjectSet_Multiple_Sets_Not_Supported),
                  1,
                  DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
               redisplayTreeView = true;

               DFcgInforms inform = new DFcgInforms(3500);
               cgListenToInforms(inform);
               return;
            }

            case 10:
            case 26:
            case 35:
            {
               // Types 10, 26 and 35 use function 5; type 35 takes the node's attributes, restore
               // type 19 and no destination, while 10 and 26 use empty attributes, restore type 5
               // and prompt for a destination. Flags for these types come from the tree's event
               // log flags.
               restSpec.func = 5;
               if (type == 35)
               {
                  in.dsmObjectType = 262144;
                  t1 = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
                  restoreType = 19;
                  createDestinationDirStruct = false;
               }
               else
               {
                  in.dsmObjectType = 64;
                  t1 = new ServerAttrib();
                  restoreType = 5;
                  createDestinationDirStruct = true;
               }

               // get the flags from the GUI
               in.restHives = filesystemTree.cgGetEventLogFlags(initialNode);
               break;
            }

            case 11:
            {
               // Type 11 uses restore type 14 with replace 4 and overwrite 2 fixed, whatever the
               // options.
               restSpec.func = 5;
               restoreType = 14;
               in.dsmObjectType = 256;
               t1 = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
               createDestinationDirStruct = false;
               in.fsID = t1.fsID;
               restSpec.replaceFile = 4;
               restSpec.overwrite = 2;
               break;
            }

            case 14:
            {
               // Type 14 copies only the node's objInfo into a fresh Attrib, with replace and
               // overwrite fixed at 2.
               restSpec.func = 5;
               restoreType = 10;
               in.dsmObjectType = 512;
               DcgCommonFSNode cNode = (DcgCommonFSNode) filesystemTree.cgGetDataItem(initialNode);
               t1 = cNode.sAttrib;
               a = new Attrib();
               a.objInfo = cNode.cAttrib.objInfo;
               createDestinationDirStruct = false;
               restSpec.replaceFile = 2;
               in.fsID = t1.fsID;
               restSpec.overwrite = 2;
               break;
            }

            case 15:
            {
               restSpec.func = 5;
               in.dsmObjectType = 128;
               restoreType = 8;
               // Clearing the low-level part of the shared srcFileSpec empties the ll sent in the
               // request below.
               srcFileSpec.ll = new String();
               t1 = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
               createDestinationDirStruct = false;
               restSpec.replaceFile = 2;
               restSpec.overwrite = 2;
               break;
            }

            case 16:
            case 22:
            {
               // Types 16 and 22 are image restores (restore type 7, function 3) with group leader
               // flag, insert date and fsID taken from the image node.
               in.dsmObjectType = 16;
               restoreType = 7;
               restSpec.isFullyWildcarded = true;
               restSpec.isWildcarded = true;
               restSpec.procSubDirs = true;
               restSpec.restEntireFilespace = false;
               restSpec.volInfo = false;
               restSpec.func = 3;

               DcgImageDirNode imageNode = (DcgImageDirNode) filesystemTree.cgGetDataItem(initialNode);
               a = imageNode.cAttrib;
               t1 = imageNode.sAttrib;
               in.isGroupLeader = imageNode.isGroupLeader;
               in.fsID = t1.fsID;
               in.imageInsertDate = imageNode.sAttrib.insDate;

               Character temp;
               // corrEntry is null for type 22, so a '\0' delimiter is used in that case.
               if (corrEntry != null)
               {
                  temp = new Character(corrEntry.dirDelimiter);
               }
               else
               {
                  temp = new Character('\0');
               }
               restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec, temp.toString());
               char ownerChar = theSession.sessGetChar((short) 1);
               String owner = new Character(ownerChar).toString();
               restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, owner, 2);

               /* with more than one checked sibling, do not create the destination */
               if (createDestinationDirStruct && ((type == 22) || (type == 32)))
               {
                  DFcgTreeLink temp2 = filesystemTree.cgGetParent(initialNode);
                  for (DFcgTreeLink c = filesystemTree.cgGetChild(temp2); c != null; c = filesystemTree.cgGetSibling(c))
                  {
                     if (filesystemTree.cgGetSelectionState(c) == 3)
                     {
                        imNumNodes++;
                        if (imNumNodes > 1)
                        {
                           createDestinationDirStruct = false;
                           break;
                        }
                     }
                  }
               }
               break;
            }

            case 17:
            case 24:
            case 25:
            case 34:
            {
               // Type 34 uses its node's attributes and restore type 18; types 17, 24 and 25 use
               // empty attributes and restore type 4.
               if (type == 34)
               {
                  in.dsmObjectType = 131072;
                  restoreType = 18;
                  t1 = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
               }
               else
               {
                  in.dsmObjectType = 32;
                  restoreType = 4;
                  t1 = new ServerAttrib();
               }

               if (type == 34)
               {
                  DFcgTreeLink parentLink = filesystemTree.cgGetParent(initialNode);
                  // When the parent is in selection state 2, activation is assumed and the
                  // question is not asked.
                  if (filesystemTree.cgGetSelectionState(parentLink) == 2)
                  {
                     askActivate = false;
                  }
               }

               if (askActivate)
               {
                  msgAlertBox = new DMessageAlertBox(new JFrame());
                  // Style 4 asks a question; the answer becomes the activation flag for the
                  // request.
                  in.regActivate = msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(
                     DSI_ACTIVATE_REG_Question),
                     4,
                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
               }
               else
               {
                  in.regActivate = true;
               }

               restSpec.func = 5;
               // Registry restores use the tree's registry flags, fixed replace and overwrite of 2
               // and no destination prompt.
               in.restHives = filesystemTree.cgGetRegistryFlags(initialNode);
               in.restoreRegistry = true;
               restSpec.replaceFile = 2;
               restSpec.overwrite = 2;
               createDestinationDirStruct = false;
               break;
            }

            case 21:
            {
               // A second backup set selection shows the unsupported-selection message and returns
               // to the tree.
               if (restAllSet)
               {
                  msgAlertBox = new DMessageAlertBox(new JFrame());
                  msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(
                     DSI_ObjectSet_Unsupported_Selection),
                     1,
                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                  redisplayTreeView = true;

                  DFcgInforms inform = new DFcgInforms(3500);
                  cgListenToInforms(inform);
                  return;
               }
               restAllSet = true;
               createDestinationDirStruct = true;
               in.dsmObjectType = 8;
               restoreType = 9;
               restSpec.noQryRestore = true;
               restSpec.restEntireFilespace = true;
               restSpec.isFullyWildcarded =  true;
               restSpec.isWildcarded = true;
               restSpec.procSubDirs = true;
               // Backup set entries carry no correspondence entry; the object set name is used
               // instead of a delimiter-based ll.
               corrEntry = null;

               DFcgTreeLink sNode = filesystemTree.cgGetParent(filesystemTree.cgGetParent(initialNode));
               // The backup set is marked local when its grandparent has node type 19.
               if (filesystemTree.cgGetNodeType(sNode) == 19)
               {
                  in.bsIsLocal = true;
               }
               else
               {
                  in.bsIsLocal = false;
               }

               DcgBackupSetNode bSet = (DcgBackupSetNode) filesystemTree.cgGetDataItem(initialNode);
               t1 = new ServerAttrib();
               restSpec.objectSetName = bSet.name;

               break;
            }

            case 28:
            {
               // Types 28, 29, 30, 31, 33 and 36 all use function 5, take server attributes from
               // the common filesystem node, skip the destination prompt and fix replace and
               // overwrite; they differ in object type, restore type and replace value.
               restSpec.func = 5;
               restoreType = 11;
               in.dsmObjectType = 8192;
               t1 = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
               createDestinationDirStruct = false;
               in.fsID = t1.fsID;
               restSpec.overwrite = 2;
               restSpec.replaceFile = 2;
               break;
            }

            case 29:
            {
               restSpec.func = 5;
               restoreType = 12;
               in.dsmObjectType = 4096;
               t1 = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
               createDestinationDirStruct = false;
               in.fsID = t1.fsID;
               restSpec.replaceFile = 2;
               restSpec.overwrite = 2;
               break;
            }

            case 30:
            {
               restSpec.func = 5;
               restoreType = 15;
               in.dsmObjectType = 16384;
               t1 = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
               createDestinationDirStruct = false;
               restSpec.replaceFile = 4;
               restSpec.overwrite = 2;
               break;
            }

            case 31:
            {
               restSpec.func = 5;
               restoreType = 13;
               in.dsmObjectType = 32768;
               t1 = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
               createDestinationDirStruct = false;
               in.fsID = t1.fsID;
               restSpec.replaceFile = 2;
               restSpec.overwrite = 2;
               break;
            }

            case 33:
            {
               restSpec.func = 5;
               restoreType = 16;
               in.dsmObjectType = 65536;
               t1 = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
               createDestinationDirStruct = false;
               in.fsID = t1.fsID;
               restSpec.overwrite = 2;
               restSpec.replaceFile = 2;
               break;
            }

            case 36:
            {
               restSpec.func = 5;
               restoreType = 21;
               in.dsmObjectType = 2097152;
               t1 = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
               createDestinationDirStruct = false;
               in.fsID = t1.fsID;
               restSpec.replaceFile = 2;
               restSpec.overwrite = 2;
               break;
            }

            case 40:
            {
               // Type 40 is a NAS image: the request carries the NAS node name, and the file name
               // is the delimiter plus session char 1.
               in.dsmObjectType = 524288;
               restoreType = 20;
               in.nodeName = cfGAFS.nodeName;
               restSpec.isFullyWildcarded = true;
               restSpec.isWildcarded = true;
               restSpec.procSubDirs = true;
               restSpec.restEntireFilespace = false;
               restSpec.volInfo = false;

               Character temp = new Character(corrEntry.dirDelimiter);
               restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec, temp.toString());
               char ownerChar = theSession.sessGetChar((short) 1);
               String owner = new Character(ownerChar).toString();
               restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, owner, 2);

               DcgNASImageNode nasNode = (DcgNASImageNode) filesystemTree.cgGetDataItem(initialNode);
               t1 = nasNode.sAttrib;
               in.fsID = t1.fsID;
               in.imageInsertDate = nasNode.sAttrib.insDate;

               /* with more than one NAS image selected, do not create the destination */
               if (filesystemTree.numNasImagesSelected > 1)
               {
                  createDestinationDirStruct = false;
                  break;
               }
               createDestinationDirStruct = true;
               break;
            }

            default:
            {
               if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
                    DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):inside while loop - case default",restIm.imGetSessID());


               // Any other type is handled like a single file, reading the node as a DcgFileNode.
               in.dsmObjectType = 1;

               restSpec.isFullyWildcarded = false;
               restSpec.isWildcarded = false;
               restSpec.procSubDirs = false;
               restSpec.restEntireFilespace = false;
               restSpec.volInfo = false;

               DcgFileNode fNode = (DcgFileNode) filesystemTree.cgGetDataItem(initialNode);
               a = fNode.cAttrib;
               g = fNode.gAttrib;
               t1 = fNode.sAttrib;

               in.fsID = t1.fsID;

               createDestinationDirStruct = true;
               break;
            } /* end default clause */
         } /* end switch on node type */

         // Function 5 restores of inactive versions ask for confirmation first; declining returns
         // to the tree before this selection is restored.
         if ((restSpec.inactiveQuery == true) && (restSpec.func == 5))
         {
            msgAlertBox = new DMessageAlertBox(new JFrame());
            if (!(msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_INACTIVE_SYSOBJ_Warning),
                                                4,
                                                DFcgNLS.nlmessage(DSI_GENERIC_TITLE))))
            {
               redisplayTreeView = true;
               DFcgInforms inform = new DFcgInforms(3500);
               cgListenToInforms(inform);
               return;
            }
         }

         /* prompt once for a directory on the client to which to restore */
         if ((createDestinationDirStruct == true) && (promptDestination == true))
         {
            DRestoreDestinationDialog gDest = new DRestoreDestinationDialog(
                treeView, false,  this, in.dsmObjectType);
            // A dialog result of 101 means the user cancelled, so the run ends and the tree is
            // shown again.
            if (gDest.ciDoRestoreDestination
               (destOptions, treeView, in.dsmObjectType, destFilesysTree, destMachineNode) == 101)
            {
               redisplayTreeView = true;

               DFcgInforms inform = new DFcgInforms(3500);
               cgListenToInforms(inform);
               return;
            }

            promptDestination = false;

            /* assign the user's selected preserve path option */
            if (destOptions.restCompletePath == true)
            {
               preservePath = 2;
            }
            else if (destOptions.restPartialPath == true)
            {
               preservePath = 1;
            }
            else if (destOptions.restNoBase == true)
            {
               if (cgCanUseNoBase())
                  preservePath = 3;
               else
                  preservePath = 1;
            }
            else
            {
               preservePath = 0;
            }

            // The field is kept so later selections pick up the same value at the
            // restSpec.preservePath assignment above.
            restSpec.preservePath = preservePath;
         } /* prompt a user for a destination directory */

         restSpec.noQryRestore = useNoQuery;

         /* move to the next selected object*/
         nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
         found = nextSelRet.found;
         initialNode = nextSelRet.retNode;


         /* confirm after the last image selected */
         if (((type == 22) || (type == 16) || (type == 40)) && !found)
         {
            msgAlertBox = new DMessageAlertBox(new JFrame());

            if (destOptions.restOriginalLocation == false)
            {
               if (type == 40)
                  stringFS = cfGAFS.nodeName + destOptions.restLocation;
               else
                  stringFS = new String(destOptions.restLocation);
            }

            boolean bCnf;
            if (type == 40)
            {
               bCnf = (msgAlertBox.msgAlertBoxString(
                           DFcgNLS.nlmessage(GUI_Rest_Nas_Confirm, new Object[] {stringFS}),
                           4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE)));
            }
            else
            {
               bCnf = (msgAlertBox.msgAlertBoxString(
                           DFcgNLS.nlmessage(CLI_Rest_Image_Confirm, new Object[] {stringFS}),
                           4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE)));
            }
            if (bCnf == false)
            {
               redisplayTreeView = true;
               DFcgInforms inform = new DFcgInforms(3500);
               cgListenToInforms(inform);
               return;
            }
         } /* last image selected for recursive restore */

         // With session flag 64 set and no lastFSLetter available, the filespace name is sent;
         // otherwise the spec's own fs part is used.
         if (theSession.sessGetBool((short) 64)
             && ((corrEntry == null) || (corrEntry.fsInfo == null) || (corrEntry.fsInfo.lastFSLetter == '\0')))
         {
            in.fs = restSpec.fsName.toString();
         }
         else
         {
            in.fs = srcFileSpec.fs.toString();
         }
         in.hl = srcFileSpec.hl.toString();
         in.ll = srcFileSpec.ll.toString();
         in.destination = destOptions.restLocation.toString();
         in.restoreType = restoreType;
         in.finished = !found;
         in.versIdHi = t1.versIdHi;
         in.versIdLo = t1.versIdLo;
         in.restoreOrder1 = t1.restoreOrder1;
         in.restoreOrder2 = t1.restoreOrder2;
         in.restoreOrder3 = t1.restoreOrder3;
         in.restoreOrder4 = t1.restoreOrder4;
         in.restoreOrder5 = t1.restoreOrder5;
         // For image and NAS types the first two restore order values are also sent as the image
         // size.
         if ((type == 22) || (type == 16) || (type == 40))
         {
            in.imageSizeHi = t1.restoreOrder1;
            in.imageSizeLo = t1.restoreOrder2;
         }
         in.groupType = (byte) t1.groupType;
         in.groupObjIdHi = t1.groupObjIdHi;
         in.groupObjIdLo = t1.groupObjIdLo;
         in.baseRestoreOrder1 = t1.baseRestoreOrder1;
         in.baseRestoreOrder2 = t1.baseRestoreOrder2;
         in.baseRestoreOrder3 = t1.baseRestoreOrder3;
         in.baseRestoreOrder4 = t1.baseRestoreOrder4;
         in.baseRestoreOrder5 = t1.baseRestoreOrder5;
         in.baseObjInfo = g.objInfo;
         in.insDate = t1.insDate;
         // objState is 2 when inactive files are shown and 1 otherwise.
         if (showInactiveFiles)
            in.objState = 2;
         else
            in.objState = 1;
         in.objInfo = a.objInfo;
         in.fullyWildcarded = restSpec.isFullyWildcarded;
         in.wildcarded = restSpec.isWildcarded;
         // procSubDirs is sent as 1 for yes and 2 for no.
         if (restSpec.procSubDirs)
            in.procSubDirs = 1;
         else
            in.procSubDirs = 2;
         in.restoreVolInfo = restSpec.volInfo;
         in.replaceFile = restSpec.replaceFile;
         in.overwrite = restSpec.overwrite;
         in.restoreIfNewer = restSpec.restoreIfNewer;
         in.dirsOnly = restSpec.dirsOnlyQuery;
         in.filesOnly = restSpec.filesOnlyQuery;
         in.preservePath = (byte) restSpec.preservePath;
         in.pitDate = restSpec.pitDate;
         // Whole-filespace restores clear hl and force subdirectories, wildcards and volume info;
         // type 21 sends the object set name, while other types set ll to the delimiter plus
         // session char 1.
         if (restSpec.restEntireFilespace)
         {
            in.restEntireFileSpace = true;
            in.hl = new String();
            Character temp = new Character(theSession.sessGetChar((short) 1));
            if (type == 21)
            {
               in.objectSetName = restSpec.objectSetName;
            }
            else
            {
               in.ll = String.valueOf(corrEntry.dirDelimiter) + temp.toString();
            }
            in.procSubDirs = 1;
            in.wildcarded = true;
            in.restoreVolInfo = true;
            in.fullyWildcarded = true;
         }
         else
         {
            in.restEntireFileSpace = false;
         }
         in.skipNTSecurity = restOptions.skipNTSecurityCRC;
         in.skipNTPermissions = restOptions.skipNTPermissions;
         in.tapePrompt = bTapePrompt;
         in.imageIncremental = restOptions.imageAndIncr;
         in.imageDeleteFiles = restOptions.imageDeleteInactive;
         in.description = null;

         if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
         {
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):fs = " + in.fs,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):hl = " + in.hl,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):ll = " + in.ll,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):destination = " + in.destination,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreType (1=classic, 2=noqry, 3=retr, 4=reg, 5=evtlg, 6=archdel, 7=img, 8=rsm) = " + in.restoreType,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):dsmObjectType = " + in.dsmObjectType,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):finished = " + ((in.finished) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):fsID = " + in.fsID,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):versIdHi = " + in.versIdHi,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):versIdLo = " + in.versIdLo,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreOrder1 = " + in.restoreOrder1,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreOrder2 = " + in.restoreOrder2,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreOrder3 = " + in.restoreOrder3,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreOrder4 = " + in.restoreOrder4,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreOrder5 = " + in.restoreOrder5,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):objState = " + in.objState,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):" + ((in.objInfo == null) ? "objInfo = NULL!!!" : "objInfo != null"),restIm.imGetSessID());

            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):fullyWildcarded = " + ((in.fullyWildcarded) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):wildcarded = " + ((in.wildcarded) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):procSubDirs (1 for yes, 2 for no) = " + in.procSubDirs,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restEntireFileSpace = " + ((in.restEntireFileSpace) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreVolInfo = " + ((in.restoreVolInfo) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):replaceFile = " + in.replaceFile,restIm.imGetSessID());

            if (in.overwrite == 0)
               DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):overwrite = OVERWRITE_NO",restIm.imGetSessID());
            else
               DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):overwrite = " + ((in.overwrite == 1) ? "OVERWRITE_YES" : "OVERWRITE_ALL"),restIm.imGetSessID());

            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreIfNewer = " + ((in.restoreIfNewer) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):dirsOnly = " + ((in.dirsOnly) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):filesOnly = " + ((in.filesOnly) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):preservePath (0 for none/off, 1 for latent/partial, 2 for full/on, 3 for noBase) = " + in.preservePath,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):skipNTSecurity = " + ((in.skipNTSecurity) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):skipNTPermissions = " + ((in.skipNTPermissions) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):tapePrompt = " + ((in.tapePrompt) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):pitDate = " + in.pitDate,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):description = " + in.description,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restHives=" + in.restHives,restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreRegistry = " + ((in.restoreRegistry) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):regActivate = " + ((in.regActivate) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):imageIncremental = " + ((in.imageIncremental) ? "TRUE" : "FALSE"),restIm.imGetSessID());
            DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):imageDeleteFiles = " + ((in.imageDeleteFiles) ? "TRUE" : "FALSE"),restIm.imGetSessID());
         }

         // first is true only on the first call of the run; finished marks the last.
         restoreRc = restIm.imRestore(first, in,
                                      this /* Supervisor */,
                                      statusOutput, statusBlock);
         first = false;
         // 956 counts as success here and triggers the reboot message after the loop; any other
         // nonzero rc ends the loop.
         if ((restoreRc != 0) && (restoreRc != 956))
         {
            String result = DFcgNLS.nlmessage(DcgRCMap.cgMap(restoreRc));
            if ( DFcgTrace.trIsFlagEnabled(COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds.DEBUG_COMGUI) )
            {
               DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):bad RC from imRestore: "
                                  + restoreRc
                                  + " msg: " + result, restIm.imGetSessID());
            }
            break;
         }
      } /* while found */

      // If the window was dismissed during the run, no result message is shown.
      if (rThread.isInterrupted())
      {
         return;
      }

      // On failure the tree is shown again after the message, through 3500 with redisplay set.
      if ( (restoreRc != 0) && (restoreRc != 956) )
      {
         /* set to redisplay prev view */
         redisplayTreeView = true;

         msgAlertBox = new DMessageAlertBox(new JFrame());
         switch (restoreRc)
         {
            case 101:
               msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Rs_Stopped),
                                             1,
                                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
               break;

            case 102:
               msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Rs_NoMem),
                                             1,
                                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
               break;

            default:
               msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(
                                             DcgRCMap.cgMap(restoreRc), new Object[] {"<?>", "<?>"}),
                                             1,
                                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
         } /* end switch on return code */


         DFcgInforms inform = new DFcgInforms(3500);
         cgListenToInforms(inform);

         return;
      }


      // On success the session is logged off through 3610 before the completion message.
      DFcgInforms inform = new DFcgInforms(3610);
      cgListenToInforms(inform);


      msgAlertBox = new DMessageAlertBox(new JFrame());

      // restoreType holds the last selection's type, so a run ending on a NAS image (20) shows no
      // completion message.
      if (restoreType != 20)
      {
         msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Rs_Complete),
            3,
            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
      }

      /* the machine needs to be rebooted to complete the restore */
      if (restoreRc == 956)
      {
         msgAlertBox = new DMessageAlertBox(new JFrame());
         msgAlertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSJ_Reboot_Machine),
                                       3,
                                       DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
      }

   }  /* end of cgRestoreFileSystemTree */


   /**
    * Seeds restore, destination and backup set options; the forced flags and NT skip values come
    * from opt. Destination starts at the original location with partial path, and the backup set
    * volume order starts at 0.
    */
   void cgSetDefaultOptions()
   {
      restOptions.funcType = 5;

      restOptions.filesOnly = false;
      restOptions.dirsOnly = false;
      restOptions.bothFilesAndDirs = true;
      restOptions.replaceDirAttribs = false;
      restOptions.replaceIfNewer = false;
      restOptions.skipNTPermissions = opt.skipNTPermissions;
      restOptions.skipNTSecurityCRC = opt.skipNTSecurity;

      restOptions.replaceForced = opt.replaceForced;
      restOptions.tapePromptForced = opt.tapePromptForced;
      restOptions.skipNTPermsForced = opt.skipNTPermsForced;
      restOptions.skipNTSecForced = opt.skipNTSecForced;
      restOptions.procSubDirsForced = opt.procSubDirsForced;

      // imageOnly is always the opposite of imageAndIncr.
      restOptions.imageOnly = !opt.imageIncremental;
      restOptions.imageAndIncr = opt.imageIncremental;
      restOptions.imageDeleteInactive = opt.imageDeleteFiles;

      destOptions.funcType = 5;
      destOptions.restOriginalLocation = true;
      destOptions.restLocation = new String();
      destOptions.restCompletePath = false;
      destOptions.restPartialPath = true;
      destOptions.restDoNotPreserve = false;
      destOptions.restNoBase = false;
      destOptions.setToDefaultLoc = false;

      // volOrder 0 lets cgDoBackupSetLocation start at volume 1 when the user sets no order.
      bsLocation.name = new String();
      bsLocation.deviceType = 0;
      bsLocation.volOrder = 0;
      bsLocation.volNumber = 0;

   } /* end cgSetDefaultOptions */

    public final DRestoreByTree getTreeView(){
        return treeView;
    }

    public final DcgBaseController getParentController(){
        return parentController;
    }

    /**
     * Shows the tree view again only when the last restore requested a redisplay.
     */
    public void redisplayTreeView(){
        if(redisplayTreeView){
            treeView.ciShowWindow();
        }
    }
} /* end of DcgRestoreController.java */
