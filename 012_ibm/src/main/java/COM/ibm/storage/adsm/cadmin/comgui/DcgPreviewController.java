/*
 * Runs a backup preview for one client session. The constructor gets an IM object and its Session
 * from the parent controller, checks the session, sets up node-owner data and builds a client file
 * system tree with a machine node at its root. Work arrives as informs through cgListenToInforms.
 * Inform 3600 shows the preview dialog. Inform 3035 walks the tree's current selections and sends
 * one imPreview request for each selected node. Informs 3610 and 3025 log off or close the
 * session. cgDoPreview turns each selected volume, directory or file node into a filespec, runs
 * its file space through the correlation tables, and marks the request for the last node as
 * finished. After a successful run the session is logged off through inform 3610. An applet then
 * opens downprev.dsm relative to its code base in a browser window, while an application shows a
 * completion box. The bSentLogoff flag and theSession are shared by these paths, so imLogoff runs
 * at most once per controller.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DPreview;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DMiscUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.cgGetAsFileSpecRet;
import COM.ibm.storage.adsm.shared.comgui.cgSelectionRet;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Holds the IM handle, session and file system tree for one preview. Failures during construction
 * are reported through setBadError rather than an exception, which leaves the later fields null.
 */
public class DcgPreviewController extends DcgBaseController
      implements GlobalConst, RCConst, SessConst, dstypes, DFcgNLSMsgs, ctConstants {

   private DcgBaseController parentController;            // parent controller
   private Object mySupervisor;                          // handle to the object that created me
   private fmName fm;                                    // handle to the Filemgr class
   /**
    * Set once the session has been logged off or closed. Case 3610 tests it so imLogoff runs at
    * most once. Case 3025 sets it so a later 3610 skips logoff on a session that was already
    * closed.
    */
   private boolean bSentLogoff;
   private boolean bIsApplication;                       // is preview running as an appliaction or applet?
   private JApplet appletRef = null;                     // handle to the Applet that we are running in (only applets)
   public IM imPreview;                                  // declare IM class target object
   public Session theSession;                            // declare Session class target object
   public DcgClientFileSystemTree fileSystemTree;        // handle to the file system tree
   /**
    * cgDoPreview copies this into myIn.filter for every request, so it must hold its value before
    * inform 3035 arrives.
    */
   public byte filter;                                   // what type of objects to list
   /**
    * Read twice per run: once as currBackupType for each backupSpec_t, and once directly into
    * myIn.backupType.
    */
   public byte backupType;                               // what type of backup it is
   /**
    * Copied into myIn.previewFileName for each request of a run.
    */
   public String prevFileName;                           // preview filename



/****************************************************************
**                        DcgPreviewController                 **
** This method is the constructor method for the preview dialog
** class.
**
*****************************************************************/
public DcgPreviewController(DcgBaseController startingController,
                            Object mySupervisor, int sessId,boolean bIsApplication) {
   // Setup runs in a fixed order and returns at the first failure with badError set: IM, session,
   // filemgr, session check, node-owner setup, then the tree. fileSystemTree stays null unless
   // every step succeeds, and cgDoPreview dereferences it.
   parentController = startingController;
   this.mySupervisor = mySupervisor;
   this.bSentLogoff = false;
   this.bIsApplication=bIsApplication;


   setBadError(false);

   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
       DFcgTrace.trPrintf("DcgPreviewController (constructor): Entering");
   }
   // If getNewIM returns null, theSession is never assigned and stays null. The null check below
   // then also shows the connect-failure box, so one path covers both failures.
   imPreview = parentController.getNewIM(parentController, sessId);
   if (imPreview == null) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
         DFcgTrace.trPrintf("DcgPreviewController (constructor): getNewIM returned NULL");
      }
      setBadError(true);

   } else {
      theSession = imPreview.imGetSess();   // get session from IM
   }

   // Reached with a null session both when getNewIM failed and when imGetSess returned null. In
   // either case the user sees the connection-failure message on a fresh JFrame owner, and
   // construction stops.
   if (theSession == null) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
         DFcgTrace.trPrintf("DcgPreviewController (constructor): theSession == NULL!!!");
      }
      String msgLabel = DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE);
      DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
      msgBox.msgAlertBoxString(msgLabel,1,
                               DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
      msgBox = null;
      setBadError(true);
      return;
   } else {

      // cgDoPreview builds a new fmName from the current theSession each time it runs, so this
      // instance serves only until the first preview.
      fm = new fmName(theSession);        // create and initialize instance of Filemgr
   }

   if (imPreview != null) {
      // A nonzero rc from doCheckSess aborts construction without a message box; only the trace
      // records the value.
      short rc = parentController.doCheckSess(imPreview);
      if (rc != 0) {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgPreviewController (constructor): doCheckSess got bad RC = " +
                               rc);
         }
         setBadError(true);
         return;
      }
   }


   // invoke cgSetUpFromNodeOwner method in DcgApplicationController to set up
   // the node owner data for this session
   if ( ((DcgApplicationController) startingController).cgSetUpFromNodeOwner(false,theSession)  !=
        0) {
      // The cast in the test above requires startingController to be a DcgApplicationController,
      // otherwise a ClassCastException escapes the constructor. A nonzero result from
      // cgSetUpFromNodeOwner ends setup before the tree is created.
      setBadError(true);
      System.out.println("DcgPreviewController: error from cgSetUpFromNodeOwner()");
      return;
   }

   // setup fs tree
   ciCreateFSTree(imPreview, theSession);
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
       DFcgTrace.trPrintf("DcgPreviewController (constructor): Exiting");
   }
} /* DcgPreviewController constructor */



/****************************************************************
**                        cgListenToInforms                  ** *
** This method is responsible for switching between all the   **
** Informs that are sent to this controller. It takes the     **
** information from the Inform and then branches to other     **
** functions to handle the appropriate functionality.         **
** Returns a RC                                               **
**                                                            **
*****************************************************************/
public short cgListenToInforms(DFcgInforms notice) {
   // Dispatches on the inform's message code and returns the rc of the handler that ran. Codes
   // with no case here take the default branch and return 0. myURL is used only by the applet
   // branch of case 3035.
   short rc=0;
   URL myURL=null;

   switch (notice.cgGetMessage()) {

      case 3600:   // CREATE or SHOW Primary View
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                "DcgPreviewController (cgListenToInforms): case " +
                "iCreateOrShowPrimaryView before call to cgDoPreviewDialog");
         }
         // The rc from the dialog is returned unchanged to the sender of the inform.
         rc = cgDoPreviewDialog();     // Go do create or show Primary View Dialog
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                        "DcgPreviewController (cgListenToInforms): case " +
                        "iCreateOrShowPrimaryView after call to cgDoPreviewDialog");
         }
         break;

      case 3035:   // do the preview
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                      "DcgPreviewController (cgListenToInforms): case " +
                      "iDoPreview before call to cgDoPreview");
         }
         // On success, cgDoPreview has already sent inform 3610 before returning, so the browser
         // step or success box below runs after the session has been logged off.
         rc = cgDoPreview();           // Do Preview
         if (!this.bIsApplication){    // Only if preview is not an application
           // preview in progress, open the browser
           if (rc == 0) {
             // open a browser
             appletRef=((DDsmApplication)mySupervisor).getAppletRef();
             //open the browser to a preview file

             try {
               // If appletRef is null, this call throws NullPointerException. The catch then falls
               // back to the loopback URL, and showDocument below is skipped because appletRef is
               // still null.
               myURL=appletRef.getCodeBase();
             } catch (NullPointerException e){
               try {
                 myURL=new URL("http://127.0.0.1");
               } catch(Exception e3){
               }
             }
             // Builds the preview file location from the code base. For example, a code base
             // ending in "/dir" becomes ".../dir/downprev.dsm", while one already ending in "/"
             // gets the name appended directly, so the path never has a missing or doubled slash.
             String myString;
             // we need to append a / to the codebase before the file name
             if (!(myURL.toString().endsWith("/"))){
               myString=myURL.toString() + "/" + "downprev.dsm";
             } else {
               myString=myURL.toString() + "downprev.dsm";
             }

             try {
               // On MalformedURLException the assignment does not happen, so myURL keeps the code
               // base URL and that URL is what gets opened.
               myURL=new URL( myString );
             } catch (MalformedURLException e){
               System.out.println("DcgPreviewController (cgListenToInforms): error: " + e.toString());
             }
             if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP)) {
               DFcgTrace.trPrintf("DcgPreviewController (cgListenToInforms): error opening "+ myURL.toString());
             }

             // The standard applet showDocument call with target "_blank" asks the browser to open
             // the document in a new window. It is skipped when there is no applet reference.
             if (myURL != null && appletRef != null)
               appletRef.getAppletContext().showDocument(myURL,"_blank");

         } // end if rc == 0

         } else { // else if this a standalone application
           if (rc == 0) {
             // Application mode shows a success box only for rc 0; any failure rc has already
             // produced its own alert inside cgDoPreview.
             String message=DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Preview_Complete_Success);
             DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
             msgBox.msgAlertBoxString(message,3,
                               DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
             msgBox = null;
           }
         }

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                      "DcgPreviewController (cgListenToInforms): case " +
                      "iDoPreview after call to cgDoPreview");
         }
         break;

      case 3610:     // log off once and drop the session
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                      "DcgPreviewController (cgListenToInforms): case " +
                      "iDestroyWindow",
                          imPreview.imGetSessID());
         }
         // Guards against repeated 3610 informs, including the one cgDoPreview sends, so imLogoff
         // is called at most once. The flag is set before the call, so a failed logoff is not
         // retried.
         if (!bSentLogoff) {
            bSentLogoff = true;
            if (imPreview != null) {
               rc = imPreview.imLogoff();
               if (rc != 0) {
                  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                     DFcgTrace.trPrintf(
                        "DcgPreviewController (cgListenToInforms): " +
                        "after call to imLogoff, rc = " + rc,
                            imPreview.imGetSessID());
                  }
                  // The failing rc is mapped to a message key by DcgRCMap, and both message
                  // inserts are filled with the "<?>" placeholder.
                  String message =
                     DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                               new Object[] { "<?>", "<?>" });

                  DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
                  msgBox.msgAlertBoxString(message,1,
                               DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
                  msgBox = null;
               }
            }
            // theSession is cleared whether or not imLogoff succeeded, but only on the first 3610
            // this controller handles.
            theSession = null;
         }
         break;

         case 3025:     // close session and set flag
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
               DFcgTrace.trPrintf(
                        "DcgPreviewController (cgListenToInforms): case " +
                        "iDestroySession",
                            imPreview.imGetSessID());
            }
            // Close and terminate run only while the session is still held, which means no 3610
            // has cleared it yet. Setting bSentLogoff afterwards makes a later 3610 skip imLogoff.
            if (theSession != null) {
               theSession.sessClose(imPreview.imGetSessID());
               theSession.sessTerminate();
               theSession = null;
               bSentLogoff = true;
            }
            // Re-enters this dispatcher with inform 3500 and discards that rc. In this switch 3500
            // reaches the default branch, which only traces, and case 3025 itself returns 0.
            notice = new DFcgInforms(3500);
            cgListenToInforms(notice);
            notice = null;
            break;


      default:
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                      "DcgPreviewController (cgListenToInforms): case " +
                      "default");
      }
         break;
   }

   return rc;
} /* cgListenToInforms method */



/****************************************************************
**                        cgDoPreviewDialog                  ** *
** This method shows the preview dialog. It returns a RC.     **
**                                                            **
*****************************************************************/
public short cgDoPreviewDialog() {
   short rc = 0;

   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf(
                  "DcgPreviewController (cgDoPreviewDialog): Entering");
   }
   // The dialog receives this controller, a fresh JFrame owner and the current session; its rc is
   // returned unchanged.
   rc = DPreview.ciDoPreview(this,new JFrame(),theSession);

   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf(
                  "DcgPreviewController (cgDoPreviewDialog): " +
                  "Exiting, rc = " + rc);
   }
   return rc;
} /* cgDoPreviewDialog method */



/****************************************************************
**                             cgDoPreview                   ** *
** This method does the preview. It builds a filespec for each **
** selected node and calls imPreview for it.                   **
** Returns a RC.                                              **
**                                                            **
*****************************************************************/
public short cgDoPreview () {
    // Walks the selected tree nodes in order, builds one imPreviewIn per node and sends it with
    // imPreview. The walk stops at the first nonzero rc, which then picks the single error box
    // shown after the loop. A run that ends with rc 0 instead logs off through inform 3610.
    boolean found = false;
    corrCEntry_t currEntry = null;
    Object fsIdent = new Object();
    short rc = 0;
    short nodeType = 0;
    DFcgTreeLink retNode = null;
    cgSelectionRet selRet = new cgSelectionRet();
    cgGetAsFileSpecRet getAsRet = new cgGetAsFileSpecRet();
    // One request object is reused for every node. Each field is overwritten per node, and isFirst
    // is true only for the first imPreview call of a run.
    imPreviewIn myIn = new imPreviewIn();
    Object mountList = null;
    corrSTable_t corrSTable = null;
    corrCTable_t corrCTable = null;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace.trPrintf(
                    "DcgPreviewController (cgDoPreview): Entering",
                    imPreview.imGetSessID());
    }
    // Rebuilt from the current theSession on every run, so the filemgr always matches the session
    // in use.
    fm = new fmName(theSession);
    // If preparing the nodes fails, the whole walk is skipped and this rc goes straight to the
    // error box below.
    rc = fileSystemTree.cgPrepareNodesForOperation();
    if (rc == 0) {

        // The first call passes retNode while it is still null. Later calls pass the node that was
        // just handled.
        selRet = fileSystemTree.cgGetNextSelection(retNode, false);
        found = selRet.found;
        retNode = selRet.retNode;

        // Keep track of filespaces already used.
        corrSTable = new corrSTable_t(theSession,theSession.sessGetString((short) 38),imPreview);

        corrCTable = fileSystemTree.cgGetCorrTable();     /* point at correlation table entry   */
        corrCEntry_t corrEntry = null;
        // Visits every correlation entry, starting ctGetNextItem from null until it returns null,
        // and resets each associated fsID to 0. The per-node code tests for that 0 to decide
        // whether to call ctCheckAddFileSpace.
        while (true) {
            corrEntry = corrCTable.ctGetNextItem(corrEntry, (short) 255, "");
            if (corrEntry == null)
                break;
            corrCTable.ctSetAssociatedFsID(corrEntry, 0); // init
        }
        if (found) {
           // The mount list is taken once, from the first selected node, and attached to every
           // filespec built in this run.
           mountList = fileSystemTree.cgGetMountList(retNode);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgPreviewController (cgDoPreview): before " +
                               "start of while loop",
                               imPreview.imGetSessID());
        }
        // A local copy of backupType for the backupSpec_t constructor; the request later reads the
        // field directly.
        byte currBackupType = backupType;
        myIn.isFirst = true;
        // Continues while there is a selection and the last step succeeded; any nonzero rc leaves
        // the loop with retNode still on the failed node.
        while (found && rc == 0) {
            // clear the filespec buffer.
            fileSpec_t currSpec = fm.fmNewFileSpec("","","");
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgPreviewController (cgDoPreview): " +
                                   "inside start of while loop",
                                   imPreview.imGetSessID());
            }

            // Receives the nodeType and fsIdent left by the previous node (0 and a fresh Object on
            // the first pass) and returns updated values in getAsRet.
            getAsRet = fileSystemTree.cgGetAsFileSpec (theSession, retNode,
                                                       currSpec, nodeType,
                                                       fsIdent);
            nodeType = getAsRet.nodeType;
            // Uses the same session string index that names the machine node in ciCreateFSTree and
            // seeds corrSTable; it becomes myIn.node.
            String node = theSession.sessGetString((short) 38);
            backupSpec_t currBackSpec = new backupSpec_t (currSpec, currBackupType);

            // Chooses the spec settings from the tree item's node type. Per the trace texts, 1 is
            // a volume node, 2 a directory node and 3 a file node.
            switch (fileSystemTree.cgGetDataItem(retNode).nodeType) {
                case 1:
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                       DFcgTrace.trPrintf(
                             "DcgPreviewController (cgDoPreview): inside " +
                             "while loop - case trVOL_NODE",
                                 imPreview.imGetSessID());
                    }
                    // Only cases 1 to 3 copy rc, fileSpec, nodeType and fsIdent out of getAsRet.
                    // The default case leaves rc at the 0 that let the loop run.
                    rc = getAsRet.rc;
                    currSpec = getAsRet.fileSpec;
                    nodeType = getAsRet.nodeType;
                    fsIdent = getAsRet.fsIdent;
                    // Declared inside case 1, but Java switch scoping makes fsId visible in cases
                    // 2 and 3 as well, which assign it before using it.
                    int fsId = 0;
                    // fsIdent from cgGetAsFileSpec is cast to a correlation entry; anything else
                    // would raise ClassCastException here.
                    currEntry = (corrCEntry_t) fsIdent;
                    fsId = corrCTable.ctGetAssociatedFsID(currEntry);
                    // A 0 fsId, the value set by the reset loop, sends this entry through
                    // ctCheckAddFileSpace before its ID is stored with ctSetAssociatedFsID.
                    if (fsId == 0) {
                        char driveLetterValue = currEntry.driveLetter;
                        // A nonzero drive letter is converted to a numeric ID with
                        // utDRIVELETTERtoID before registration. A '\0' letter is passed through
                        // unchanged.
                        if (driveLetterValue != '\0') {  // If it's not NULL
                            driveLetterValue =
                               (char) DMiscUtils.utDRIVELETTERtoID(driveLetterValue);
                        }
                        // Before the file space is checked, the drive letter on the spec is
                        // cleared and its volume set empty; the converted letter is passed to
                        // ctCheckAddFileSpace separately.
                        currSpec = fm.fmSetDriveLetter(currSpec, '\0');
                        currSpec = fm.fmSetVolume(currSpec,"");
                        rc = corrSTable.ctCheckAddFileSpace(node,currSpec.fs,driveLetterValue, fsId,currSpec);
                        // This break leaves only the switch. The rc test after the switch then
                        // ends the while loop.
                        if (rc != 0)
                            break;
                        corrCTable.ctSetAssociatedFsID(currEntry, fsId);
                    }
                    currSpec = fm.fmSetMountEntry(currSpec, mountList);
                    currSpec = fm.fmSetfsID(currSpec, fsId);
                    // When agentInfo.useDriveLetters is set, the entry's own drive letter is put
                    // back on the spec after registration.
                    if (DcgSharedBaseController.agentInfo.useDriveLetters) {
                        currSpec = fm.fmSetDriveLetter(currSpec, currEntry.driveLetter);
                    }
                    // A volume node becomes a root-directory, fully wildcarded request that
                    // includes subdirectories and volume information and covers the entire file
                    // space, with objectType 4.
                    currBackSpec.solveSparseTree = currBackSpec.filesOnly;
                    currBackSpec.isFullyWildcarded = true;
                    currBackSpec.isWildcarded = true;
                    currBackSpec.isSubdirsIncluded = true;
                    currBackSpec.isEntireFilespace = true;
                    currBackSpec.backupVolInfo = true;
                    currBackSpec.isRootDir = true;
                    currBackSpec.objectType = 4;
                    Character myCharObj = new Character(theSession.sessGetChar((short) 1));
                    // The low-level name is the entry's directory delimiter followed by the
                    // character the session returns for index 1.
                    currBackSpec.fileSpec.ll=currEntry.dirDelimiter + myCharObj.toString();
                    myCharObj = null;
                    break;

                case 2:
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                        DFcgTrace.trPrintf("DcgPreviewController (cgDoPreview): inside " +
                                           "while loop - case trDIR_NODE",
                                           imPreview.imGetSessID());
                    }
                    rc = getAsRet.rc;
                    currSpec = getAsRet.fileSpec;
                    nodeType = getAsRet.nodeType;
                    fsIdent = getAsRet.fsIdent;
                    currEntry = (corrCEntry_t) fsIdent;
                    fsId = corrCTable.ctGetAssociatedFsID(currEntry);
                    if (fsId == 0) {
                        char driveLetterValue = currEntry.driveLetter;
                        if (driveLetterValue != '\0') {  // If it's not NULL
                            driveLetterValue =
                               (char) DMiscUtils.utDRIVELETTERtoID(driveLetterValue);
                        }
                        currSpec = fm.fmSetDriveLetter(currSpec, '\0');
                        currSpec = fm.fmSetVolume(currSpec,"");
                        rc = corrSTable.ctCheckAddFileSpace(node,currSpec.fs,driveLetterValue, fsId,currSpec);
                        if (rc != 0)
                            break;
                        corrCTable.ctSetAssociatedFsID(currEntry, fsId);
                    }
                    currSpec = fm.fmSetMountEntry(currSpec, mountList);
                    currSpec = fm.fmSetfsID(currSpec, fsId);
                    if (DcgSharedBaseController.agentInfo.useDriveLetters) {
                        currSpec = fm.fmSetDriveLetter(currSpec, currEntry.driveLetter);
                    }
                    // A volume mount point directory is sent with no wildcards and no
                    // subdirectories, and with an empty file name.
                    if (((DcgDirNode) fileSystemTree.cgGetDataItem(retNode)).cAttrib.bVolMountPoint) {
                        currBackSpec.isFullyWildcarded = false;
                        currBackSpec.isWildcarded = false;
                        currBackSpec.isSubdirsIncluded = false;
                        currSpec = fm.fmSetFileName(currSpec, new String());
                    }
                    else {
                        // Other directories get a file name made of the entry's delimiter followed
                        // by session character 1, and are sent wildcarded with subdirectories
                        // included.
                        currBackSpec.isFullyWildcarded = true;
                        currBackSpec.isWildcarded = true;
                        currBackSpec.isSubdirsIncluded = true;
                        myCharObj = new Character(currEntry.dirDelimiter);
                        currSpec = fm.fmSetFileName(currSpec,myCharObj.toString());
                        myCharObj = new Character(theSession.sessGetChar((short) 1));
                        fm.fmConCat(currSpec, myCharObj.toString(),
                                    2);
                        myCharObj = null;
                    }
                    // In all three node cases solveSparseTree mirrors filesOnly. This method never
                    // sets filesOnly or dirsOnly, so their values come from backupSpec_t.
                    currBackSpec.solveSparseTree = currBackSpec.filesOnly;
                    currBackSpec.isEntireFilespace = false;
                    currBackSpec.backupVolInfo = false;
                    currBackSpec.objectType = 2;
                    break;

                case 3:
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                       DFcgTrace.trPrintf(
                             "DcgPreviewController (cgDoPreview): inside " +
                             "while loop - case trFILE_NODE",
                                 imPreview.imGetSessID());
                    }
                    // A file node follows the same file space registration as the volume and
                    // directory cases, then becomes a single-object request.
                    rc = getAsRet.rc;
                    currSpec = getAsRet.fileSpec;
                    nodeType = getAsRet.nodeType;
                    fsIdent = getAsRet.fsIdent;
                    currEntry = (corrCEntry_t) fsIdent;
                    fsId = corrCTable.ctGetAssociatedFsID(currEntry);
                    if (fsId == 0) {
                        char driveLetterValue = currEntry.driveLetter;
                        if (driveLetterValue != '\0') {  // If it's not NULL
                            driveLetterValue =
                               (char) DMiscUtils.utDRIVELETTERtoID(driveLetterValue);
                        }
                        currSpec = fm.fmSetDriveLetter(currSpec, '\0');
                        currSpec = fm.fmSetVolume(currSpec,"");
                        rc = corrSTable.ctCheckAddFileSpace(node,currSpec.fs,driveLetterValue, fsId,currSpec);
                        if (rc != 0)
                            break;
                        corrCTable.ctSetAssociatedFsID(currEntry, fsId);
                    }
                    currSpec = fm.fmSetMountEntry(currSpec, mountList);
                    currSpec = fm.fmSetfsID(currSpec, fsId);
                    if (DcgSharedBaseController.agentInfo.useDriveLetters) {
                      fm.fmSetDriveLetter(currSpec, currEntry.driveLetter);
                    }
                    // File node settings: objectType 1, with no wildcards, no subdirectories, no
                    // whole-file-space scope and no volume information.
                    currBackSpec.solveSparseTree = currBackSpec.filesOnly;
                    currBackSpec.objectType = 1;
                    currBackSpec.isFullyWildcarded = false;
                    currBackSpec.isWildcarded = false;
                    currBackSpec.isSubdirsIncluded = false;
                    currBackSpec.isEntireFilespace = false;
                    currBackSpec.backupVolInfo = false;
                    break;

                default:
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                        DFcgTrace.trPrintf(
                                   "DcgPreviewController (cgDoPreview): inside " +
                                   "while loop - case default",
                                       imPreview.imGetSessID());
                    }
                    // Node types other than 1 to 3 are sent as a single non-wildcarded object,
                    // using the spec built before the switch.
                    currBackSpec.objectType = 1;
                    currBackSpec.isFullyWildcarded = false;
                    currBackSpec.isWildcarded = false;
                    currBackSpec.isSubdirsIncluded = false;
                    currBackSpec.isEntireFilespace = false;
                    currBackSpec.backupVolInfo = false;
                    break;
            }
            // Ends the walk on the first failed registration or getAsRet error, before any request
            // is sent for that node.
            if (rc != 0)
                break;
            // The next selection is fetched before this request is sent so that myIn.finished can
            // be set on the last node. retNode itself advances only after a successful imPreview.
            selRet = fileSystemTree.cgGetNextSelection(retNode, false);
            found = selRet.found;
            myIn.node = node;
            // The fs, hl and ll parts of the filespec are copied into the request as strings.
            myIn.fs = currBackSpec.fileSpec.fs.toString();
            myIn.hl = currBackSpec.fileSpec.hl.toString();
            myIn.ll = currBackSpec.fileSpec.ll.toString();
            myIn.driveLetter = currBackSpec.fileSpec.driveLetter;
            myIn.backupType = backupType;
            myIn.fullyWildcarded = currBackSpec.isFullyWildcarded;
            myIn.wildcarded = currBackSpec.isWildcarded;
            myIn.isSubdirsIncluded = currBackSpec.isSubdirsIncluded;
            myIn.backupVolInfo = currBackSpec.backupVolInfo;
            myIn.dirsOnly = currBackSpec.dirsOnly;
            myIn.filesOnly = currBackSpec.filesOnly;
            myIn.solveSparseTree = currBackSpec.solveSparseTree;
            myIn.isEntireFilespace = currBackSpec.isEntireFilespace;
            myIn.isRootDir = currBackSpec.isRootDir;
            myIn.objectType = currBackSpec.objectType;
            myIn.filter = filter;
            // true only on the request for the last selected node, where no further selection was
            // found.
            myIn.finished = !found;
            myIn.previewFileName=prevFileName;
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): node = " + myIn.node,
                   imPreview.imGetSessID());
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): fs = " + myIn.fs,
                   imPreview.imGetSessID());
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): hl = " + myIn.hl,
                   imPreview.imGetSessID());
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): ll = " + myIn.ll,
                   imPreview.imGetSessID());
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): backupType " +
                   "(0 incr, 1 partinc, 2 sel, 3 img, 4 arc, 5 reg, 6 evtlog, 10=imgincr, 11=rsm, 28=imgsnap) = " +
                   myIn.backupType, imPreview.imGetSessID());
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): objectType  = " +
                   myIn.objectType,
                       imPreview.imGetSessID());
                String boolStr = (myIn.fullyWildcarded == true) ? "TRUE" : "FALSE";
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): fullyWildcarded = " +
                   boolStr, imPreview.imGetSessID());
                boolStr = (myIn.wildcarded == true) ? "TRUE" : "FALSE";
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): wildcarded = " +
                   boolStr, imPreview.imGetSessID());
                boolStr = (myIn.isSubdirsIncluded == true) ? "TRUE" : "FALSE";
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): isSubdirsIncluded " +
                   "= " + boolStr, imPreview.imGetSessID());
                boolStr = (myIn.backupVolInfo == true) ? "TRUE" : "FALSE";
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): backupVolInfo = " +
                   boolStr, imPreview.imGetSessID());
                boolStr = (myIn.dirsOnly == true) ? "TRUE" : "FALSE";
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): dirsOnly = " +
                   boolStr, imPreview.imGetSessID());
                boolStr = (myIn.filesOnly == true) ? "TRUE" : "FALSE";
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): filesOnly = " +
                   boolStr, imPreview.imGetSessID());
                boolStr = (myIn.solveSparseTree == true) ? "TRUE" : "FALSE";
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): solveSparseTree = " +
                   boolStr, imPreview.imGetSessID());
                boolStr = (myIn.isEntireFilespace == true) ? "TRUE" : "FALSE";
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): isEntireFilespace = " +
                   boolStr, imPreview.imGetSessID());
                boolStr = (myIn.isRootDir == true) ? "TRUE" : "FALSE";
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): isRootDir = " +
                   boolStr, imPreview.imGetSessID());
                boolStr = (myIn.finished == true) ? "TRUE" : "FALSE";
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): finished = " +
                   boolStr, imPreview.imGetSessID());
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): before call to imBackup",
                       imPreview.imGetSessID());
            }
            // The rc from imPreview becomes the loop condition; a nonzero value stops the walk and
            // is reported after the loop.
            rc = imPreview.imPreview(myIn, parentController);
            // Cleared after the first call whatever its rc, so only one request per run carries
            // isFirst.
            myIn.isFirst = false;
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf(
                       "DcgPreviewController (cgDoPreview): after call to imPreview, rc = " +
                       rc, imPreview.imGetSessID());
            }
            if (rc == 0) {
                // Only a node that previewed successfully has its selection state set to 0 before
                // moving to the next node.
                fileSystemTree.cgSetSelectionState(retNode, 0, true);
                retNode = selRet.retNode;
            }
        }

    }
    // Shows one alert box for the failing rc. Codes 102, 101, 11 and 162 have fixed messages per
    // their comments, and 162 names myIn.fs from the last request built. Any other code is mapped
    // through DcgRCMap.
    if (rc != 0) {
        String message = new String();
        DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
        switch (rc) {
            case 102:      // No memory
                message =
                   DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Ba_NoMem);
                    msgBox.msgAlertBoxString(message,1,
                                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
                    msgBox = null;
                    break;

                case 101:      // user stop
                    message =
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Ba_Stopped);
                        msgBox.msgAlertBoxString(message,1,
                                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
                       msgBox = null;
                        break;

                case 11:       // no space
                    message =
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Ba_NoSpace);
                        msgBox.msgAlertBoxString(message,1,
                                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
                       msgBox = null;
                        break;

                    case 162:   // Invalid Image Backup
                        message = DFcgNLS.nlmessage(DFcgNLSMsgs.Img_Invalid_Incr,
                                                    new Object[] { myIn.fs });
                        msgBox.msgAlertBoxString(message,1,
                                                 DFcgNLS.nlmessage(DFcgNLSMsgs.
                                                                   DSI_GENERIC_TITLE));
                        msgBox = null;
                        break;


                   default:
                    message =
                       DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                                   new Object[] { "<?>", "<?>" });
                        msgBox.msgAlertBoxString(message,1,
                                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
                       msgBox = null;
                        break;
                }
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                   DFcgTrace.trPrintf(
                       "DcgPreviewController (cgDoPreview): at end of " +
                       "while loop",
                           imPreview.imGetSessID());
                }
    } else {
        // On success the session is logged off through inform 3610, so a second preview on this
        // controller finds no session. The rc of that logoff is not returned; this method still
        // returns 0.
        cgListenToInforms(new DFcgInforms(3610));
    }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace.trPrintf("DcgPreviewController (cgDoPreview): Exiting",
                           imPreview.imGetSessID());
    }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace.trPrintf(
                   "DcgPreviewController (cgDoPreview): " +
                   "Exiting, rc = " + rc);
    }

    return rc;
} /* cgDoPreview method */



/********************************************************
** Public Method : ciCreateFSTree                      **
** The purpose of this method is to create the file    **
** system tree.                                        **
** This method does not return a value so there is no  **
** checking for errors.                                **
*********************************************************/
public void ciCreateFSTree(IM myIM, Session theSession) {

   // Create the tree
   fileSystemTree = new DcgClientFileSystemTree((short) 32,myIM, theSession);

   // Add style flag 1 to the default style
   short newStyle = fileSystemTree.cgGetStyleFlags();
   // Keeps the tree's default style bits and ORs in bit 1; for example, a default of 4 becomes 5.
   fileSystemTree.cgSetStyleFlags((short) (newStyle |
                                           1));

   // Registers this controller with the tree before any node is created or inserted.
   fileSystemTree.cgSetController(this);
   // The machine node is named with the same session string that cgDoPreview sends as myIn.node
   // for every request.
   DcgMachineNode theNode = fileSystemTree.cgCreateMachineNode(
                theSession.sessGetString((short) 38),
                0);

   // The machine node is inserted with a null reference sibling, and cgGetRoot is then used to
   // load and expand the tree.
   fileSystemTree.cgInsSibling(null, theNode);
   // Force the tree to load the root
   fileSystemTree.cgLoadNode(
               fileSystemTree.cgGetRoot(),
               false,
               false);
   // The root is loaded before it is expanded.
   fileSystemTree.cgSetExpand(
               fileSystemTree.cgGetRoot(),
               true);
}/* ciCreateFStree method */


/**
 * Returns the same flag that chooses, in inform 3035, between opening the preview file in a
 * browser (applet) and showing a success box (application).
 */
public boolean isApplicationMode() {
  // Returns true if preview runs as an applcation , false for applet
  return bIsApplication;
}

}/* DcgPreviewController class */
