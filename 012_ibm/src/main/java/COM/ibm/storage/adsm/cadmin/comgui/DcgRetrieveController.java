package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DRestoreDestinationDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DRetrieveByTree;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DsmOwner;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.AttribDep;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.RestoreSpec_t;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
import COM.ibm.storage.adsm.shared.comgui.cgGetAsFileSpecRet;
import COM.ibm.storage.adsm.shared.comgui.cgSelectionRet;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

import javax.swing.JFrame;

/**
 * Controller for retrieve-by-tree. The constructor opens the IM session and starts the restore.
 * Inform 3600 builds the tree view, 3601 starts the retrieve on a worker thread, and informs 3500,
 * 3602 and 3610 tear things down in that order.
 */
public class DcgRetrieveController extends DcgBaseController implements GlobalConst,
		RCConst, SessConst, dstypes, DFcgNLSMsgs {

  // Declarations. Some of these are initialized in cgInitializeController.
  private DcgBaseController parentController;
  private Object mySupervisor;
  private Object myOwner;
  protected DRetrieveByTree treeView;
  private DcgRestOptions restOptions;
  private DcgRestoreDestOptions destOptions;
  private DcgServerRvFileSystemTree filesystemTree;
  private clientOptions opt;
  private DcgActivityController activityCont;
  private DcgBStatusOutput statusOutput;
  private DccStatusBlock statusBlock;
  private Session theSession;
  private boolean redisplayTreeView;
  private IM retrIm; // Initialized in cgInitializeController.
  private String node;
  private int tcpport;
  private String token;
  private short funcType;
  private String version;
  private boolean bSentLogoff;

  public DcgRetrieveThread rThread;
  public boolean forceDestroySession;

  private fileSpec_t srcFileSpec;
  private boolean found;
  private DFcgTreeLink initialNode;
  private fmName fm;
  private short preservePath;
  private cgMapReplaceOptionRet optRet;
  private cgSelectionRet nextSelRet;
  private boolean bTapePrompt;

  /**
   * Callers must check getBadError() after construction. On any failure the constructor returns
   * early, and cgSetDefaultOptions is then never run.
   */
  public DcgRetrieveController(DcgBaseController parentController,
      Object mySupervisor, Object myOwner, String node, int tcpport,
      String token, String version) {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace
          .trPrintf("DcgRetrieveController (DcgRetrieveController): Entering");
    }

    // Save the controllers. Initialize the rest later.
    this.parentController = parentController;
    this.mySupervisor = mySupervisor;
    this.myOwner = myOwner;
    this.version = version;

    // Set an indicator to detect large problems.
    setBadError(false);

    // The client options are needed before the retrieve begins.
    opt = new clientOptions();

    // Set logoff indicator to false
    bSentLogoff = false;
    forceDestroySession = false;

    // Save the node info.
    this.node = node;
    this.tcpport = tcpport;
    this.token = token;

    // Get the option and operation-specific option objects.
    restOptions = new DcgRestOptions();
    destOptions = new DcgRestoreDestOptions();

    // Initialize the environment.
    cgInitializeController();
    // Stop here if cgInitializeController failed, because retrIm or theSession may be null and
    // imBeginRestore would dereference it.
    if (getBadError()) {
      return;
    }

    // Begin the retrieve operation.
    short rc = retrIm.imBeginRestore(opt);
    if (rc != RC_OK) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace
            .trPrintf(
                "DcgRetrieveController (DcgRetrieveController): after call to imBeginRestore, rc = "
                    + rc);
      }
      // Alert the user to the problem. Note, use rc to decide what's the
      // problem. If there is a standard message use it.
      JFrame frame = new JFrame();
      DMessageAlertBox msgToUser = new DMessageAlertBox(frame);
      msgToUser.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
          new Object[] { "<?>", "<?>" }), 1,
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      // The failure is shown to the user and only flagged here; no exception is raised.
      setBadError(true);
      frame = null;
      msgToUser = null;
      return;
    }

    // Initialize the default options.
    cgSetDefaultOptions();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace
          .trPrintf("DcgRetrieveController (DcgRetrieveController): Exiting");
    }
  }

  /**
   * True only when exactly one node is selected and it has node type 2 (a directory in
   * cgRetrieveFileSystemTree). No selection or several selections give false.
   */
  public boolean cgCanUseNoBase() {
    boolean bCanUseNoBase = false;
    DFcgTreeLink node;
    cgSelectionRet nextSelRet = filesystemTree.cgGetNextSelection(null, false);
    boolean found;

    found = nextSelRet.found;
    node = nextSelRet.retNode;

    // A second selection after the first directory rules NoBase out.
    if ((found) && (filesystemTree.cgGetNodeType(node) == 2)) {
      // The first selection is a directory node; check for further selections.
      nextSelRet = filesystemTree.cgGetNextSelection(node, false);
      found = nextSelRet.found;
      // If that was the only node then we have a winner.
      if (!found)
        bCanUseNoBase = true;
    }// if

    return bCanUseNoBase;
  }// cgCanUseNoBase

  /**
   * Any rc other than RC_OK is shown in an alert box and is not returned, so callers cannot react
   * to the failure.
   */
  public void cgGetPlatformSpecificInfo(byte objInfo[], AttribDep d) {
    imObjInfoIn objInfoIn = new imObjInfoIn();

    // Initialize local variables for output parameters
    short rc = 0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace
          .trPrintf(
              "DcgBackupController (cgGetPlatformSpecificInfo): Entering",
              retrIm.imGetSessID());
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace
          .trPrintf(
              "DcgBackupController (cgGetPlatformSpecificInfo): before call to imObjInfoQry",
              retrIm.imGetSessID());
    }

    // Load info into objInfoIn
    objInfoIn.objInfo = objInfo;

    // d is filled in by imObjInfoQry; the caller reads the result from it.
    rc = retrIm.imObjInfoQry(objInfoIn, d);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace
          .trPrintf(
              "DcgBackupController (cgGetPlatformSpecificInfo): after call to imObjInfoQry, rc = "
                  + rc, retrIm.imGetSessID());
    }

    if (rc != RC_OK) {
      // ALERT USER PROBLEM
      JFrame frame = new JFrame();
      DMessageAlertBox msgToUser = new DMessageAlertBox(frame);

      switch (rc) {
        default:
          msgToUser
              .msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                  new Object[] { "<?>", "<?>" }), 1,
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          frame = null;
          msgToUser = null;
          break;
      }
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace
          .trPrintf(
              "DcgBackupController (cgGetPlatformSpecificInfo): Exiting",
              retrIm.imGetSessID());
    }
  }

  /**
   * Sets up retrIm, theSession, fm and fresh option objects. Sets the bad-error flag and returns
   * early on each failure, leaving later fields unset.
   */
  public void cgInitializeController() {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace
          .trPrintf("DcgRetrieveController (cgInitializeController): Entering");
    }

    // Set the IM.
    if (retrIm == null) {
      // The IM is created only once. A second call reuses the existing one and only traces.
      retrIm = parentController.getNewIM(parentController, tcpport);
      if (retrIm == null) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace
              .trPrintf("DcgRetrieveController (cgInitializeController): getNewIM returned NULL");
        }
        setBadError(true);
        return;
      }
    } else { // Something is wrong.
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace
            .trPrintf("DcgRetrieveController (cgInitializeController): backIm != null!?!");
      }
    }

    // Now make sure Session was created sucessfully.
    theSession = retrIm.imGetSess();
    // The session must exist before doCheckSess, which takes it through retrIm.
    if (theSession == null) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace
            .trPrintf("DcgRetrieveController (cgInitializeController): theSession == NULL!!!");
      }
      JFrame frame = new JFrame();
      DMessageAlertBox msgToUser = new DMessageAlertBox(frame);
      msgToUser.msgAlertBoxString(
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE),
          1,
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      setBadError(true);
      frame = null;
      msgToUser = null;
      return;
    } else {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace
            .trPrintf("DcgRetrieveController (cgInitializeController): theSession != null (expected result)");
      }
    }

    // Check if the session is still alive.
    short rc = parentController.doCheckSess(retrIm);
    if (rc != RC_OK) { // We have a problem.
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace
            .trPrintf(
                "DcgRetrieveController (cgInitializeController): called doCheckSess got bad RC = "
                    + rc);
      }
      setBadError(true);
      return;
    }

    // Set up from the node owner.
    if (((DcgApplicationController) parentController).cgSetUpFromNodeOwner(
        true, theSession) != RC_OK) { // We have a problem.
      // parentController must be a DcgApplicationController. The cast above throws
      // ClassCastException otherwise, so the instanceof test below always passes when it is
      // reached.
      setBadError(true);
      System.out
          .println("DcgRetrieveController: error from cgSetUpFromNodeOwner()");
      return;
    }

    // Fall back to the login ID when no node name was given.
    if ((parentController instanceof DcgApplicationController)
        && (node == null || node.length() == 0)) {
      // A null or empty node name falls back to the login ID.
      node = ((DcgApplicationController) parentController).getLoginData()
          .getLoginID();
    }

    // Get activity window handle. It may be created later.
    activityCont = ((DcgApplicationController) parentController)
        .getActivityController();

    // Initialize the rest of the required variables.
    treeView = null;
    filesystemTree = null;
    statusOutput = null;
    statusBlock = null;

    // Matches the funcType 6 given to the option objects and the tree type 6 in
    // cgPrepareRetrieveTree.
    funcType = 6;

    fm = new fmName(theSession);

    // These replace the objects made in the constructor, so cgSetDefaultOptions must run after
    // this method.
    restOptions = new DcgRestOptions();
    destOptions = new DcgRestoreDestOptions();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace
          .trPrintf("DcgRetrieveController (cgInitializeController): Exiting");
    }
  }

  /**
   * Returns RC_OK unless a logoff in case 3610 fails, in which case that rc is returned. Unknown
   * messages are ignored.
   */
  public short cgListenToInforms(DFcgInforms inform) {

    short rc = RC_OK; // Preset to OK.

    // Get data part of the inform.
    Object data = inform.cgGetData();
    DFcgInforms newInform;

    switch (inform.cgGetMessage()) {
      case 3020: // filespaces expanded
        //
        // Browsetree window is ready, so inform parent window
        //
        newInform = new DFcgInforms(3020, retrIm);
        parentController.cgListenToInforms(newInform);
        break;

      case 3026: // Pass on to the parent.
        newInform = new DFcgInforms(3026);
        parentController.cgListenToInforms(newInform);
        break;

      // Setting bSentLogoff keeps case 3610 from logging off a closed session. forceDestroySession
      // makes case 3500 close the tree view instead of showing it again.
      case 3025: // iDestroySession: destroy the session.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgListenToInforms): case iDestroySession",
                  retrIm.imGetSessID());
        }
        // Destroy the session.
        if (theSession != null) {
          theSession.sessClose(retrIm.imGetSessID());
          theSession.sessTerminate();
          theSession = null;
          bSentLogoff = true;
          forceDestroySession = true;
        }
        // Always ends with the activity-dismissed handling, even when the session was already
        // null.
        newInform = new DFcgInforms(3500);
        cgListenToInforms(newInform);
        break;

      case 3610: // iDestroyWindow: log off the session once.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgListenToInforms): case iDestroyWindow",
                  retrIm.imGetSessID());
        }

        // bSentLogoff ensures imLogoff runs at most once, whether 3610 comes from 3602, from a
        // successful retrieve or from outside.
        if (!bSentLogoff) {
          bSentLogoff = true;
          // Do the logoff here, on-the-fly.
          if (retrIm != null) {
            rc = retrIm.imLogoff();
            if (rc != RC_OK) {
              if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace
                    .trPrintf(
                        "DcgRetrieveController (cgListenToInforms): after call to imLogoff, rc = "
                            + rc, retrIm.imGetSessID());
              }
              // Alert the user to the problem. Note, use rc to decide what's the
              // problem.
              JFrame frame = new JFrame();
              DMessageAlertBox msgToUser = new DMessageAlertBox(frame);
              msgToUser.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap
                  .cgMap(rc), new Object[] { "<?>", "<?>" }),
                  1, DFcgNLS
                      .nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
              frame = null;
              msgToUser = null;
            }
          } // retrIm != null

          theSession = null;
        }

        break;

      case 3601: // Initiate op.
        cgPerformRetrieveBasedOnTree();
        break;

      // Needs a live theSession. cgPrepareRetrieveTree relies on treeView being set first.
      case 3600: // Create a retrieveByTree dialog.
        // Start the ball rolling and create treeview.
        treeView = new DRetrieveByTree(theSession
            .sessGetChar((short) 58));
        treeView.ciCreateRetrieveByTree(this, myOwner);
        treeView.myController = this;
        cgPrepareRetrieveTree();
        break;

      case 3602: // Destroy the tree view and tell the parent.
        if (treeView != null) {
          treeView.ciDestroyRetrieveByTree(treeView);
          treeView = null;
          filesystemTree = null;
        }
        // The parent is told 3009 before the logoff in 3610 runs. Both happen even when no tree
        // view existed.
        newInform = new DFcgInforms(3009, this);
        parentController.cgListenToInforms(newInform);
        cgListenToInforms(new DFcgInforms(3610));
        break;

      case 3603: // Show a status message in the tree view.
        // Needs a live tree view, and data must be a String.
        treeView.ciStatusMessage((String) data);
        break;

      // The chain is 3500, then 3602, then 3610, so dismissing the activity can log off the
      // session.
      case 3500: // iActivityDismissed
        // Stop thread and end activity, if needed.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgListenToInforms): case iActivityDismissed",
                  retrIm.imGetSessID());
        }

        if (activityCont != null) {
          activityCont.cgDestroyActivityWindow();
          activityCont = null;
        }

        // Stop the thread.
        if (rThread != null) {
          // interrupt() only sets the flag. cgRetrieveFileSystemTree checks it at its start and
          // after its loop, not between objects.
          rThread.interrupt();
        }

        // redisplayTreeView is set only on the error path of cgRetrieveFileSystemTree, so a failed
        // retrieve brings the tree back for another try.
        if (redisplayTreeView) {
          if (!forceDestroySession) {
            treeView.ciShowWindow();
          } else {
            // The session is gone, so close the tree view.
            newInform = new DFcgInforms(3602);
            cgListenToInforms(newInform);
          }
        } else {
          // Close the tree view.
          newInform = new DFcgInforms(3602);
          cgListenToInforms(newInform);
        }
        break;

      // data must be an Attrib.
      case 3650: // get platform specific info
        Attrib attrib = (Attrib) data;

        cgGetPlatformSpecificInfo(attrib.objInfo, attrib.d);
        break;
    }

    return rc;
  }

  /**
   * Runs on the event thread. It collects the destination and options, then hands the work to
   * rThread and returns at once.
   */
  public void cgPerformRetrieveBasedOnTree() {
    // Save the current session in use so we can restore it when we're done with
    // DRestoreDestinationDialog.
    Session savedSess = theSession;

    // Cleared so that only a failure in this run brings the tree view back.
    found = false;
    initialNode = null;
    redisplayTreeView = false;

    // Get the first source filespace selected.
    nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
    found = nextSelRet.found;
    initialNode = nextSelRet.retNode;

    // Okay, pop up the restoreDestination dialog.
    DRestoreDestinationDialog getDest = new DRestoreDestinationDialog(
        treeView, true, this, false, false, null, false,
        ((DcgApplicationController) parentController).isApplicationMode());

    // Create a dummy client filesystem tree for the destination dialog.
    DcgClientFileSystemTree dummy = new DcgClientFileSystemTree(
        (short) 34, retrIm, theSession);
    // Add sibling for root for the hierarchy.
    DcgMachineNode rootnode = dummy.cgCreateMachineNode(theSession
        .sessGetString((short) 38), 0);

    // Pop up the dialog and get a destination.
    if (getDest.ciDoRestoreDestination(destOptions, treeView,
        0 /* Restore */, dummy, rootnode) == 101) { // The dialog was cancelled.
      // On cancel the tree view stays shown and no thread is started.
      return;
    }

    // Reset the saved theSession.
    theSession = savedSess;

    // Initialize this var, it's required in the call.
    fm.fmNewVolSpec("");
    // This is required too.
    srcFileSpec = fm.fmNewFileSpec("", "", "");

    filesystemTree.cgGetCorrTable();

    // Only tapePrompt value 1 turns prompting on; any other value turns it off.
    if (opt.tapePrompt == 1) {
      bTapePrompt = true;
    } else {
      bTapePrompt = false;
    }

    // Get the correct path option.
    if (destOptions.restCompletePath) {
      // Precedence is complete path (2), then partial path (1), then NoBase (3), else none (0).
      // NoBase falls back to 1 when cgCanUseNoBase is false.
      preservePath = 2;
    } else if (destOptions.restPartialPath) {
      preservePath = 1;
    } else if (destOptions.restNoBase) {
      // Call a function to see if NoBase can be used or not.
      if (cgCanUseNoBase()) {
        preservePath = 3;
      } else {
        preservePath = 1; // Assume not using no base.
      }
    } else {
      preservePath = 0;
    }

    // Get the file option(s) for this object.
    optRet = DRestoreUtil.cgMapReplaceOption(restOptions);

    // Hide the tree view while the retrieve runs.
    treeView.ciHideWindow();

    // Bring up an activity controller.

    if (activityCont == null) {
      // An activity controller that already exists is reused but initialized again for this run.
      activityCont = new DcgActivityController(parentController);
    }
    activityCont.cgInitController(this, new DsmOwner());

    // Done with all pre-processing. Now create a thread for the actual
    // retrieve and return to the event loop (so that activityController can
    // respond to user button action).
    rThread = new DcgRetrieveThread(this);
    // Every field the retrieve reads (preservePath, optRet, bTapePrompt, fm, srcFileSpec,
    // destOptions) must be set before start(). Writes made after it are not guaranteed visible to
    // the thread.
    rThread.start();
    return;
  }

  /**
   * Needs treeView and theSession. The filesystem tree is built fresh each time, so earlier
   * selections are lost.
   */
  public void cgPrepareRetrieveTree() {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf(
          "DcgRetrieveController (cgPrepareRetrieveTree): Entering",
          retrIm.imGetSessID());
    }

    // Now initialize controller-level control variables.
    filesystemTree = new DcgServerRvFileSystemTree((short) 6,
        retrIm, theSession);

    // replace 1 prompts, 2 replaces but not read-only files, 4 also replaces read-only files. Any
    // other value neither replaces nor prompts.
    switch (opt.replace) {
      case 1:
        restOptions.replaceFiles = false;
        restOptions.promptReplace = true;
        restOptions.replaceReadOnly = false;
        break;
      case 2:
        restOptions.replaceFiles = true;
        restOptions.promptReplace = false;
        restOptions.replaceReadOnly = false;
        break;
      case 4:
        restOptions.replaceFiles = true;
        restOptions.promptReplace = false;
        restOptions.replaceReadOnly = true;
        break;
      default:
        restOptions.replaceFiles = false;
        restOptions.promptReplace = false;
        restOptions.replaceReadOnly = false;
    }

    // Create the machine node and add a sibling to the root of the
    // selection tree.
    String machinename = theSession.sessGetString((short) 38);
    // Inserting as a sibling of null places the machine node at the top level of the selection
    // tree.
    DcgMachineNode newnode = filesystemTree.cgCreateMachineNode(machinename, 0);
    // Add the node to the selection tree.
    filesystemTree.cgInsSibling(null, newnode);

    // Options must reach the tree view before its window items and list boxes are initialized.
    treeView.ciInitializeOptions(restOptions);
    treeView.ciInitializeWindowItems();

    // Now, fill in the treeView listOfFilesystems box.
    treeView.ciInitializeListboxes(filesystemTree, false);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace
          .trPrintf(
              "DcgRetrieveController (cgPrepareRetrieveTree): Exiting",
              retrIm.imGetSessID());
    }
  }

  /**
   * Sends each selected node to imRestore, one call per node. Needs rThread, treeView,
   * filesystemTree and activityCont set by cgPerformRetrieveBasedOnTree.
   */
  public void cgRetrieveFileSystemTree() {
    String description;
    int descIndex = 0;
    imRestoreIn restoreIn;
    boolean firstCall;
    cgGetAsFileSpecRet specRet;

    // Used in input to IM calls
    RestoreSpec_t restSpec;
    Object fsIdent;
    Attrib cAttrib;
    ServerAttrib sAttrib;

    corrEntry_t corrEntry;
    int fsID;
    String fsName;
    short nodeType;
    short rc;

    // Setup of local variables
    restSpec = new RestoreSpec_t();
    fsIdent = new Object();
    cAttrib = new Attrib();
    restoreIn = new imRestoreIn();
    rc = RC_OK;
    nodeType = 0;
    description = new String();

    // A stop requested before work began skips everything, including the logoff and the alerts.
    if (rThread.isInterrupted()) {
      return; // Return immediately if we're being stopped.
    }

    // Prepare the selected nodes for the operation.
    rc = filesystemTree.cgPrepareNodesForOperation();
    // When preparation fails, found and initialNode keep the values set in
    // cgPerformRetrieveBasedOnTree.
    if (rc == RC_OK) {
      // Get the first source filespace selected.
      initialNode = null;
      // A fresh file spec is needed by cgGetAsFileSpec.
      srcFileSpec = fm.fmNewFileSpec("", "", "");

      nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
      found = nextSelRet.found;
      initialNode = nextSelRet.retNode;
    }// if

    // Initialize activity window output here.
    statusOutput = new DcgBStatusOutput();
    // Output is tied to the activity window, so activityCont must be set before this runs.
    statusBlock = new DccStatusBlock();
    statusOutput.cgSetActivityView(activityCont);

    // Get the filesystem table for use in the operation.
    corrSTable_t corrTable = filesystemTree.cgGetCorrTable();

    // Now actually perform the retrieve.
    firstCall = true;
    // Get the options just before the retrieve.
    restOptions = treeView.ciGetOptions();
    // restOptions is read from the tree view again here, so its dirsOnly, filesOnly and
    // replaceIfNewer settings are current. The replace settings come from optRet, which was mapped
    // earlier in cgPerformRetrieveBasedOnTree.
    while (found == true) {
      specRet = filesystemTree.cgGetAsFileSpec(theSession, initialNode,
          srcFileSpec, nodeType, fsIdent);
      // srcFileSpec, nodeType and fsIdent are fed back into cgGetAsFileSpec on every pass, so each
      // call sees the previous node's values.
      rc = specRet.rc;
      srcFileSpec = specRet.fileSpec;
      nodeType = specRet.nodeType;
      fsIdent = specRet.fsIdent;
      // done getting returned info from cgGetAsFileSpec

      // Convert from the converted fsIdent variable into its component parts.
      corrEntry = (corrEntry_t) fsIdent;
      // fsIdent is expected to be a corrEntry_t, and the filespace ID and name both come from the
      // correspondence table.
      fsID = corrTable.ctGetfsID(corrEntry);
      fsName = corrTable.ctGetFilespaceName(corrEntry);
      srcFileSpec = fm.fmSetfsID(srcFileSpec, fsID);

      restSpec.fsName = fsName.toString();

      // save the description. Do it here in case we need it down below.
      description = filesystemTree.cgGetDescription(initialNode, description,
          (short) 0, (short) descIndex).description;

      // Store the results.
      restSpec.fromNode = specRet.nodeName;
      // srcFileSpec is set above.
      restSpec.srcFileSpec = srcFileSpec;
      restSpec.dirsOnlyQuery = restOptions.dirsOnly;
      restSpec.filesOnlyQuery = restOptions.filesOnly;
      restSpec.preservePath = preservePath;
      restSpec.replaceFile = optRet.replaceFile;
      restSpec.overwrite = optRet.overwrite;
      restSpec.restoreIfNewer = restOptions.replaceIfNewer;
      restSpec.description = description.toString();

      // Each branch must set dsmObjectType, the wildcard flags, sAttrib and restoreIn.fs. The
      // default label sits before case 8, but Java still matches case 8 by its value.
      switch (nodeType) {
        case 1: // File Space Node
          // Filespace nodes are sent as object type 4 and restore the whole filespace with volume
          // info.
          restoreIn.dsmObjectType = 4;
          restSpec.isFullyWildcarded = true;
          restSpec.isWildcarded = true;
          restSpec.procSubDirs = true;
          restSpec.restEntireFilespace = true;
          restSpec.volInfo = true;

          // Set the file name to the directory delimiter.
          if (corrEntry == null) {
            // Without a correspondence entry, the file spec's own delimiter is used.
            restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec,
                restSpec.srcFileSpec.strDirDelimiter);
          } else {
            Character chFSLetter = new Character(corrEntry.dirDelimiter);
            restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec,
                chFSLetter.toString());
          }
          // Append the session character to the file spec.
          char mapper = theSession.sessGetChar((short) 1);
          Character mapperChar = new Character(mapper);
          String mapperString = mapperChar.toString();
          restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, mapperString,
              2);

          // A blank ServerAttrib leaves the version and restore-order fields at their defaults for
          // a whole-filespace restore.
          sAttrib = new ServerAttrib();
          restoreIn.fsID = srcFileSpec.fsID;
          restoreIn.fs = srcFileSpec.fs.toString();

          break;
        case 2: // Directory Node
          // Directory nodes are sent as object type 2, with subdirectories and wildcards but not
          // the whole filespace.
          restoreIn.dsmObjectType = 2;
          restSpec.isFullyWildcarded = true;
          restSpec.isWildcarded = true;
          restSpec.procSubDirs = true;
          restSpec.restEntireFilespace = false;
          restSpec.volInfo = false;

          // Set the file name to the directory delimiter.
          Character chFSLetter = new Character(corrEntry.dirDelimiter);
          restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec,
              chFSLetter.toString());

          // Append the session character to the file spec.
          mapper = theSession.sessGetChar((short) 1);
          mapperChar = new Character(mapper);
          mapperString = mapperChar.toString();
          restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, mapperString,
              2);
          // Get server-returned Attributes from service.
          sAttrib = ((DcgDirNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
          // We'll get a NULL sAttrib if server didn't return any info, so
          // drive on and clean up stuff for imRestore.
          if (sAttrib == null) {
            // The server gave no attributes. A blank set keeps the copy step below from failing
            // and takes the filespace ID from the file spec.
            sAttrib = new ServerAttrib();
            sAttrib.fsID = srcFileSpec.fsID;
          }
          restoreIn.fsID = sAttrib.fsID;
          restoreIn.fs = srcFileSpec.fs.toString();
          break;
        default: // File Node
          // Any other node type is treated as a single file: object type 1, no wildcards and no
          // subdirectories.
          restoreIn.dsmObjectType = 1;
          restSpec.isFullyWildcarded = false;
          restSpec.isWildcarded = false;
          restSpec.procSubDirs = false;
          restSpec.restEntireFilespace = false;
          restSpec.volInfo = false;
          DcgFileNode fitem = (DcgFileNode) filesystemTree
              .cgGetDataItem(initialNode);
          cAttrib = fitem.cAttrib;
          sAttrib = fitem.sAttrib;
          // We'll get a NULL sAttrib if server didn't return any info, so
          // drive on and clean up stuff for imRestore.
          if (sAttrib == null) {
            sAttrib = new ServerAttrib();
            sAttrib.fsID = srcFileSpec.fsID;
          }
          restoreIn.fsID = sAttrib.fsID;
          restoreIn.fs = srcFileSpec.fs.toString();
          break;

        // Description nodes are handled like filespace nodes, but the filespace ID and name come
        // from the description node itself.
        case 8: // Description Node
          restoreIn.dsmObjectType = 4;
          restSpec.isFullyWildcarded = true;
          restSpec.isWildcarded = true;
          restSpec.procSubDirs = true;
          restSpec.restEntireFilespace = true;
          restSpec.volInfo = true;

          // Set the file name to the directory delimiter.
          if (corrEntry == null) {
            restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec,
                restSpec.srcFileSpec.strDirDelimiter);
          } else {
            Character cTemp = new Character(corrEntry.dirDelimiter);
            restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec,
                cTemp.toString());
          }
          // Append the session character to the file spec.
          mapper = theSession.sessGetChar((short) 1);
          Character cTemp = new Character(mapper);
          String sTemp = cTemp.toString();
          restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, sTemp,
              2);

          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace
                .trPrintf(
                    "DcgRetrieveController (cgRetrieveFileSystemTree): Desc node selected - about to get data item",
                    retrIm.imGetSessID());
          }

          DcgDescriptionNode dnitem = (DcgDescriptionNode) filesystemTree
              .cgGetDataItem(initialNode);
          // The version and restore-order fields stay at their defaults here too.
          sAttrib = new ServerAttrib();
          // Take the filespace data from the description node.
          restoreIn.fsID = dnitem.fsID;
          restoreIn.fs = dnitem.fs.toString();
          break;
      }// switch on nodeType

      // The next selection is fetched before imRestore so that finished can mark the last object.
      // Moving it after the call would leave finished false on the last object.
      if (rc == RC_OK) {

        // Prepare the restoreIn variable for passage into imRestore.

        nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
        found = nextSelRet.found;
        initialNode = nextSelRet.retNode;
        // When session flag 64 is set and the filespace has no drive letter, the filespace name is
        // sent in place of fs. corrEntry must be non-null here.
        if ((theSession.sessGetBool((short) 64))
            && (corrEntry.fsInfo.lastFSLetter == 0)) {
          // No filesystem letter, so use the filespace name.
          restoreIn.fs = restSpec.fsName.toString();
        }

        restoreIn.hl = srcFileSpec.hl.toString();
        restoreIn.ll = srcFileSpec.ll.toString();
        restoreIn.destination = destOptions.restLocation.toString();

        // Restore type 3 marks a retrieve, as the trace below also records.
        restoreIn.restoreType = 3;
        // Set flag to indicate this is the last object.
        if (!found) {
          restoreIn.finished = true;
        } else {
          restoreIn.finished = false;
        }
        // For each case, have filled in, at least, restSpec, srcFileSpec,
        // cAttrib and sAttrib.
        restoreIn.versIdHi = sAttrib.versIdHi;
        restoreIn.versIdLo = sAttrib.versIdLo;
        restoreIn.restoreOrder1 = sAttrib.restoreOrder1;
        restoreIn.restoreOrder2 = sAttrib.restoreOrder2;
        restoreIn.restoreOrder3 = sAttrib.restoreOrder3;
        restoreIn.restoreOrder4 = sAttrib.restoreOrder4;
        restoreIn.restoreOrder5 = sAttrib.restoreOrder5;
        restoreIn.objState = sAttrib.objState;
        restoreIn.objInfo = cAttrib.objInfo;
        if (restSpec.isFullyWildcarded) {
          restoreIn.fullyWildcarded = true;
        } else {
          restoreIn.fullyWildcarded = false;
        }
        if (restSpec.isWildcarded) {
          restoreIn.wildcarded = true;
        } else {
          restoreIn.wildcarded = false;
        }
        if (restSpec.procSubDirs) {
          // procSubDirs is coded as 1 for yes and 2 for no.
          restoreIn.procSubDirs = 1;
        } else {
          restoreIn.procSubDirs = 2;
        }
        if (restSpec.volInfo) {
          restoreIn.restoreVolInfo = true;
        } else {
          restoreIn.restoreVolInfo = false;
        }
        restoreIn.replaceFile = restSpec.replaceFile;
        restoreIn.overwrite = restSpec.overwrite;
        if (restSpec.restoreIfNewer) {
          restoreIn.restoreIfNewer = true;
        } else {
          restoreIn.restoreIfNewer = false;
        }
        if (restSpec.dirsOnlyQuery) {
          restoreIn.dirsOnly = true;
        } else {
          restoreIn.dirsOnly = false;
        }
        if (restSpec.filesOnlyQuery) {
          restoreIn.filesOnly = true;
        } else {
          restoreIn.filesOnly = false;
        }

        // preservePath values 0 to 3 fit in a byte without loss.
        restoreIn.preservePath = (byte) restSpec.preservePath;
        // The point-in-time date is always the moment of this call.
        restoreIn.pitDate = new Date();

        // A whole-filespace request overrides hl, ll and the flags set above, whatever the node
        // branch chose.
        if (restSpec.restEntireFilespace) {
          restoreIn.restEntireFileSpace = true;

          restoreIn.hl = new String();
          Character cTemp2;
          Character cTemp = new Character(theSession
              .sessGetChar((short) 1));
          if (corrEntry == null) {
            cTemp2 = new Character(theSession
                .sessGetChar((short) 58));
            // ll is the directory delimiter followed by the session character for key 1; with '/'
            // and 'x' it becomes "/x". Key 58 supplies the delimiter when there is no
            // correspondence entry.
            restoreIn.ll = new StringBuffer().append(cTemp2.toString()).append(
                cTemp.toString()).toString();
          } else {
            restoreIn.ll = new StringBuffer().append(corrEntry.dirDelimiter)
                .append(cTemp.toString()).toString();
          }
          restoreIn.procSubDirs = 1;
          restoreIn.wildcarded = true;
          restoreIn.restoreVolInfo = true;
          restoreIn.fullyWildcarded = true;

          cTemp2 = null;

        } else { // !restEntire
          restoreIn.restEntireFileSpace = false;
        }

        // The tape-prompt choice is fixed when the retrieve starts and is the same for every
        // object.
        restoreIn.tapePrompt = bTapePrompt;
        // Pass the description taken above for this node.
        restoreIn.description = description.toString();
        // Pass the node name too.
        restoreIn.nodeName = specRet.nodeName;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): fs = "
                      + restoreIn.fs, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): hl = "
                      + restoreIn.hl, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): ll = "
                      + restoreIn.ll, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): destination = "
                      + restoreIn.destination, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): restoreType (3 for retr) = "
                      + restoreIn.restoreType, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): dsmObjectType = "
                      + restoreIn.dsmObjectType, retrIm.imGetSessID());
          String yesOrNo;
          if (restoreIn.finished) {
            yesOrNo = "TRUE";
          } else {
            yesOrNo = "FALSE";
          }
          DFcgTrace.trPrintf(
              "DcgRetrieveController (cgRetrieveFileSystemTree): finished = "
                  + yesOrNo, retrIm.imGetSessID());
          DFcgTrace.trPrintf(
              "DcgRetrieveController (cgRetrieveFileSystemTree): fsID = "
                  + restoreIn.fsID, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): versIdHi = "
                      + restoreIn.versIdHi, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): versIdLo = "
                      + restoreIn.versIdLo, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): restoreOrder1 = "
                      + restoreIn.restoreOrder1, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): restoreOrder2 = "
                      + restoreIn.restoreOrder2, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): restoreOrder3 = "
                      + restoreIn.restoreOrder3, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): restoreOrder4 = "
                      + restoreIn.restoreOrder4, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): restoreOrder5 = "
                      + restoreIn.restoreOrder5, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): objState = "
                      + restoreIn.objState, retrIm.imGetSessID());
          String isNull;
          if (restoreIn.objInfo == null)
            isNull = "objInfo = NULL!!!";
          else
            isNull = "objInfo != null";
          DFcgTrace.trPrintf(
              "DcgRetrieveController (cgRetrieveFileSystemTree): " + isNull,
              retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): fullyWildcarded = "
                      + (restoreIn.fullyWildcarded ? "TRUE" : "FALSE"),
                  retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): wildcarded = "
                      + (restoreIn.wildcarded ? "TRUE" : "FALSE"),
                  retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): procSubDirs (1 for yes, 2 for no) = "
                      + restoreIn.procSubDirs, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): restEntireFileSpace = "
                      + (restoreIn.restEntireFileSpace ? "TRUE" : "FALSE"),
                  retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): restoreVolInfo = "
                      + (restoreIn.restoreVolInfo ? "TRUE" : "FALSE"),
                  retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): replaceFile = "
                      + restoreIn.replaceFile, retrIm.imGetSessID());
          if (restoreIn.overwrite == 0) {
            DFcgTrace
                .trPrintf(
                    "DcgRetrieveController (cgRetrieveFileSystemTree): overwrite = OVERWRITE_NO",
                    retrIm.imGetSessID());
          } else {
            String overwriteOption;
            if (restoreIn.overwrite == 1) {
              overwriteOption = "OVERWRITE_YES";
            } else {
              overwriteOption = "OVERWRITE_ALL";
            }
            DFcgTrace.trPrintf(
                "DcgRetrieveController (cgRetrieveFileSystemTree): overwrite = "
                    + overwriteOption, retrIm.imGetSessID());
          }
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): restoreIfNewer = "
                      + (restoreIn.restoreIfNewer ? "TRUE" : "FALSE"),
                  retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): dirsOnly = "
                      + (restoreIn.dirsOnly ? "TRUE" : "FALSE"),
                  retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): filesOnly = "
                      + (restoreIn.filesOnly ? "TRUE" : "FALSE"),
                  retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): preservePath (0 for none/off, 1 for latent/partial, 2 for full/on, 3 for NoBase) = "
                      + restoreIn.preservePath, retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): tapePrompt = "
                      + (restoreIn.tapePrompt ? "TRUE" : "FALSE"),
                  retrIm.imGetSessID());
          DFcgTrace
              .trPrintf(
                  "DcgRetrieveController (cgRetrieveFileSystemTree): description = "
                      + restoreIn.description, retrIm.imGetSessID());
        }

        // firstCall is true only for the first object.
        rc = retrIm.imRestore(firstCall, restoreIn, this, statusOutput,
            statusBlock);

        // Only the first imRestore call gets firstCall true.
        firstCall = false;

        // rc 956 does not stop the loop. Any other rc that is not RC_OK ends the loop at the
        // object that failed.
        if ((rc != RC_OK) && (rc != 956)) {
          // Set up variables for use in the trace and alert sections.
          String strMsg = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc));
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace
                .trPrintf(
                    "DcgRetrieveController (cgRetrieveFileSystemTree): got bad RC = "
                        + Integer.toString(rc) + ", Msg = " + strMsg,
                    retrIm.imGetSessID());
          }
          break; // The alert box is shown below.
        }

      } else { // cgGetAsFileSpec did not return RC_OK
        break;
      }
    }// while found

    // A stopped run shows no alert and does not log off; case 3500 handles the cleanup.
    if (rThread.isInterrupted()) {
      return; // Return immediately if stopped.
    }

    // Only the rc of the last call decides the outcome. A 956 from an earlier object followed by
    // RC_OK shows no reboot message.
    if ((rc != RC_OK) && (rc != 956)) {
      // Show the tree view again when the activity is dismissed.
      redisplayTreeView = true;

      // Alert the user to the problem. Note, use rc to decide what's the
      // problem.
      JFrame frame = new JFrame();
      DMessageAlertBox msgToUser = new DMessageAlertBox(frame);

      // rc 101 reports a stopped retrieve and 102 a lack of memory. rc 124 names the destination
      // filespace from restoreIn.fs.
      switch (rc) {
        case 101:
          msgToUser.msgAlertBoxString(DFcgNLS
              .nlmessage(DFcgNLSMsgs.DSI_Rt_Stopped), 1,
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;
        case 102:
          msgToUser.msgAlertBoxString(DFcgNLS
              .nlmessage(DFcgNLSMsgs.DSI_Rt_NoMem), 1,
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;
        // restoreIn.fs holds the value sent with the failing call.
        case 124:
          msgToUser.msgAlertBoxString(DFcgNLS.nlmessage(
              DFcgNLSMsgs.CLI_Invalid_Destination_Filespace,
              new Object[] { restoreIn.fs }), 1,
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;
        default: // Show the generic message for this rc.
          msgToUser.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
              new Object[] { "<?>", "<?>" }), 1,
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;
      }
      frame = null;
      msgToUser = null;
    } else {
      // No errors: log off and show the completion message.
      cgListenToInforms(new DFcgInforms(3610));
      // On success the logoff (3610) has already run before this box. redisplayTreeView stays
      // false, so dismissing the activity closes the tree view.
      JFrame frame = new JFrame();
      DMessageAlertBox msgToUser = new DMessageAlertBox(frame);
      msgToUser.msgAlertBoxString(DFcgNLS
          .nlmessage(DFcgNLSMsgs.DSI_Rt_Complete), 3,
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      // 956 counts as success but adds a second box asking for a reboot.
      if (rc == 956) {
        msgToUser = new DMessageAlertBox(new JFrame());
        msgToUser.msgAlertBoxString(DFcgNLS
            .nlmessage(DFcgNLSMsgs.DSJ_Reboot_Machine),
            3, DFcgNLS
                .nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      }

      frame = null;
      msgToUser = null;
    }
    restSpec = null;
    fsIdent = null;
    cAttrib = null;

    return; // we're done!
  }

  /**
   * Must run after cgInitializeController, which replaces both option objects.
   */
  public void cgSetDefaultOptions() {
    // Set up the default options.
    restOptions.funcType = 6;
    // By default both files and directories are included, and nothing replaces newer or changes
    // directory attributes.
    restOptions.filesOnly = false;
    restOptions.dirsOnly = false;
    restOptions.bothFilesAndDirs = true;
    restOptions.replaceDirAttribs = false;
    restOptions.replaceIfNewer = false;
    // Initialize pref-only-related options.
    restOptions.replaceForced = opt.replaceForced;
    // The forced flags are copied from the client options.
    restOptions.tapePromptForced = opt.tapePromptForced;
    restOptions.procSubDirsForced = opt.procSubDirsForced;

    destOptions.funcType = 6;
    // The default destination is the original location with the partial path kept.
    destOptions.restOriginalLocation = true;
    destOptions.restLocation = new String();
    destOptions.restCompletePath = false;
    destOptions.restPartialPath = true;
    destOptions.restDoNotPreserve = false;
    destOptions.restNoBase = false;
    destOptions.setToDefaultLoc = false;

  }

  /**
   * Shares its name with the field, which Java allows. The tree view is shown only after a failed
   * retrieve.
   */
  public void redisplayTreeView() {
    if (redisplayTreeView) {
      treeView.ciShowWindow();
    }
  }

}// OF DcgRetrieveController Definition
