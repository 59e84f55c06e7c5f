/*
 * Connects a restore session, builds the server backup tree shown in a DRestoreByTree view, and
 * turns the user's selections into IM restore calls. cgListenToInforms is the hub. Messages from
 * the view and the activity window open or refresh the tree, start a DcgRestoreThread, or tear
 * everything down through inform 3500, then 3602, then 3610. cgPerformRestoreBasedOnTree stores
 * the options and the first selection in fields before starting the thread.
 * cgRestoreFileSystemTree reads those fields and sends one imRestore call per selected node.
 * Restartable restores go through cgDoRestartable, whose IM fills restRestList via
 * cgRestartEntryCallBack.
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
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DcgAppState;
import COM.ibm.storage.adsm.shared.comgui.DcgBackupSetNode;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDomDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDomFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDomServerNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgImageDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgNASImageNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgRootNode;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.DcgVolNode;
import COM.ibm.storage.adsm.shared.comgui.DcgWASFilespaceNode;
import COM.ibm.storage.adsm.shared.comgui.DcgWASGroupLeaderNode;
import COM.ibm.storage.adsm.shared.comgui.DcgWASVolNode;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.RestoreSpec_t;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
import COM.ibm.storage.adsm.shared.comgui.cgGetAsFileSpecRet;
import COM.ibm.storage.adsm.shared.comgui.cgSelectionRet;
import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;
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

/** Controller for restoring from the server's filesystem tree.  It opens
 *  the restore-by-tree view, runs the restore of the selected objects and
 *  handles restartable restores.
*/

public class DcgRestoreController extends DcgBaseController implements GlobalConst,RCConst,SessConst,dstypes,ctConstants,DFcgNLSMsgs
{

  /**
   * Source of the IM (getNewIM), of session checks, and the target for forwarded informs.
   * cgInitializeController, cgDoBackupSetLocation and the destination dialog cast it to
   * DcgApplicationController without a type check, so those paths need that subclass.
   */
  private DcgBaseController parentController;
  private Object mySupervisor;

  /**
   * <code>myOwner</code> - the owner object passed to the restore tree view.
   * 
   */
  private Object myOwner;


  /**
   * <code>treeView</code> - the restore-by-tree view this controller is
   * handling, if any.
   * 
   */
  public DRestoreByTree    treeView;

  /**
   * <code>restOptions</code> - the options for this restore configuration
   * 
   */
  private DcgRestOptions restOptions;

  /**
   * <code>destOptions</code> - the restore destination options
   * 
   */
  private DcgRestoreDestOptions destOptions;

  /**
   * Tree of server objects behind treeView. It stays null until cgPrepareRestoreTree or
   * cgDoRestartable creates it, and cgCancelPrimaryView drops it again. The selection helpers that
   * read it can only be used while a tree exists.
   */
  private DcgServerFileSystemTree    filesystemTree;

  /**
   * <code>activityCont</code> - the DcgActivityController for the
   * activity window associated with this controller.
   * 
   */
  private DcgActivityController activityCont;

  /**
   * <code>statusOutput</code> - the status output object 
   * 
   */
  private DcgBStatusOutput statusOutput;

  /**
   * <code>statusBlock</code> - the status block object
   * 
   */
  private DccStatusBlock statusBlock;

  /**
   * <code>pitRestData</code> - point in time restore data
   * 
   */
  private pitRestData_t pitRestData;

  /**
   * <code>theSession</code> - session info
   * 
   */
  private Session theSession;

  /**
    * <code>redisplayTreeView</code> - boolean... flag indicating whether 
    * treeView should be redisplayed when the activity window is dismissed.
    * 
    */
   private boolean redisplayTreeView;

   /**
     * <code>showInactiveFiles</code> - boolean... flag indicating whether or
     * not inactive files should be retrieved from the server
     * 
     */
    private boolean showInactiveFiles;

   /**
     * <code>treeInitialized</code> - boolean... flag indicating whether the
     * tree has been initialized (if so, don't need to re-initialize the 
     * list boxes).
     * 
     */
    private boolean treeInitialized;

  /**
    * <code>restIm</code> - the IM this controller is using
    * 
    */
   private IM restIm;

   /**
    * Connection values taken from the constructor. tcpport is handed to getNewIM, and when node is
    * null or empty cgInitializeController replaces it with the application controller's login ID.
    */
   private String node;
   private int tcpport;
   private String token;
   private String version;

   /**
    * Client options handed to imBeginRestore in the constructor. cgSetDefaultOptions reads its
    * forced and image flags afterwards, and cgPerformRestoreBasedOnTree writes the two skip flags
    * back from the view before each restore.
    */
   private clientOptions opt;
   /**
    * Set once inform 3610 has sent the logoff, or once inform 3025 has terminated the session, so
    * a second 3610 does not call imLogoff again.
    */
   private boolean bSentLogoff;

   /**
    * Restartable restore entries for the current cgDoRestartable call. It is recreated empty
    * before imGetRestartList and is filled only by cgRestartEntryCallBack.
    */
   private LinkedList_t restRestList;
   /**
    * Source spec for the selection being restored. cgPerformRestoreBasedOnTree resets it to empty
    * strings, and cgGetAsFileSpec replaces it for each selection in cgRestoreFileSystemTree.
    */
   private fileSpec_t srcFileSpec;
   /**
    * Cursor over the tree selections, shared with the restore thread: found tells whether
    * initialNode holds a selection still to restore. Both are set before the thread starts and are
    * advanced inside the restore loop.
    */
   private boolean found;
   private DFcgTreeLink initialNode;
   private fmName fm;
   /**
    * Path handling code chosen from the destination dialog: 0 none, 1 partial, 2 complete, 3 no
    * base, as the trace output in cgRestoreFileSystemTree labels them. Every later selection in
    * the same run reuses it.
    */
   private short preservePath;
   /**
    * Replace and overwrite values that DRestoreUtil.cgMapReplaceOption derives from the view's
    * options. Each selection starts from these before its node type may force its own values.
    */
   private cgMapReplaceOptionRet optRet;
   /**
    * True when the only selection is a single unfiltered filesystem or directory. It switches
    * restoreType to 2 and sets restSpec.noQryRestore for each call.
    */
   private boolean useNoQuery;
   private cgSelectionRet nextSelRet;
   /**
    * Kind of restore sent to the IM. The inform handlers set 1, 27 or 29,
    * cgPerformRestoreBasedOnTree may switch it to 2, and each node type in the restore loop can
    * overwrite it. Its final value picks the completion message. The Dom file and log cases read
    * 27 and 29 before changing it.
    */
   private byte restoreType;
   /**
    * True when opt.tapePrompt is 1; it is copied into each imRestoreIn.
    */
   private boolean bTapePrompt;
   /**
    * True for a local backup set opened from the command line. cgInitializeController also sets it
    * when the user chooses to continue after a failed session check.
    */
   public boolean cliIsLocalBackupSet;
   /**
    * Thread running the current restore. cgDoRestartable and cgRestoreFileSystemTree poll its
    * interrupted flag, and inform 3500 interrupts it when the activity window goes away.
    */
   public DcgRestoreThread rThread;
   /**
    * Set by inform 3025 after the session has been terminated, so inform 3500 closes the view
    * instead of showing it again.
    */
   public boolean forceDestroySession;
   /**
    * Backup set location edited by the location dialog. cgSetDefaultOptions starts it with an
    * empty name and zero device type, order and number.
    */
   private BackupSetLocation_t bsLocation;

   // Maximum number of NAS file-level objects per filesystem in one restore.
   private static int MAX_REST_OBJECTS = 5000;

   // Whether the WAS restore warning is still to be shown during the current restore.
   private static boolean bWASwarning = true;

 /**
  * Class constructor.
  *
  *	<p>Create the IM for the restore, initialize private data,
  *     and call imBeginRestore
  */		  
  public DcgRestoreController(DcgBaseController parentController, 
                     Object mySupervisor, Object myOwner, 
                     String node, int tcpport, String token, String version,
                     boolean cliIsLocalBackupSet)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (DcgRestoreController):Entering");}
    // The fields cgInitializeController reads (parent, port, node and the local-backupset flag)
    // must all be set before it is called below.
    this.parentController = parentController;
    this.mySupervisor = mySupervisor;
    this.myOwner = myOwner;
    this.version = version;
    setBadError(false);

    opt = new clientOptions ();
    bSentLogoff = false;
    restRestList = null;

    forceDestroySession = false;

    // The field is copied from the argument because cgInitializeController can later turn it on,
    // and the later steps read the field rather than the argument.
    if (cliIsLocalBackupSet)
    { // Only set in local backupset(from command line) case
      this.cliIsLocalBackupSet = true;
    }
    else
    { // Default
      this.cliIsLocalBackupSet = false;
    }

    this.node = node;
    this.tcpport = tcpport;
    this.token = token;

    restOptions = new DcgRestOptions();

    destOptions = new DcgRestoreDestOptions();

    bsLocation = new BackupSetLocation_t();

    // Point-in-time defaults: the date is now and pitSupported is set. cgInitializeController then
    // marks the point in time inactive, so cgPrepareRestoreTree queries with its minus-infinite
    // date while pitActive stays false.
    pitRestData = new pitRestData_t();
    pitRestData.pitDate = new Date();
    pitRestData.pitSupported = true;

    // For a command-line local backup set, the application controller's IM is reused, so
    // cgInitializeController skips getNewIM for it.
    if (cliIsLocalBackupSet && parentController instanceof DcgApplicationController)
    {
      restIm = ((DcgApplicationController)parentController).getIM();
    }

    this.cgInitializeController();
    // A failed initialization ends construction here. The local-backup-set case is the exception:
    // it goes on to imBeginRestore anyway.
    if (getBadError())
    {
      if (!cliIsLocalBackupSet)
        return;
    }

    // A nonzero return is mapped through DcgRCMap to a message with two unknown-value placeholders
    // and marks a bad error. The constructor still goes on to set the default options.
    short rc = restIm.imBeginRestore(opt);
    if (rc != 0)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {DFcgTrace.trPrintf("DcgRestoreController (DcgRestoreController):after call to imBeginRestore, rc = "+rc);}
      DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
      alert.msgAlertBoxString(
        DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),new Object[]{"<?>","<?>"}), 
        1, 
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      setBadError(true);
    }

    // set defaults from client options
    cgSetDefaultOptions();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (DcgRestoreController):Exiting");}
  }


  /**
   * Destroys the view and drops the tree with it, so the next inform 3600 starts from a fresh
   * tree. With no view open it does nothing, so repeated calls are harmless.
   */
  public void cgCancelPrimaryView()
  {
    if (treeView != null)
    {
      treeView.ciDestroyRestoreByTree(treeView);
      treeView = null;
      filesystemTree = null;
    }
  }

 /**
  * Not true just because restore is "no base"... must make sure there's no
  * objs in the selection after the selected directory node.
  */		  
  public boolean cgCanUseNoBase()
  {
    // Example: a single selected directory (node type 2) gives true. A directory followed by any
    // other selection, or a lone file, gives false. Only the destination dialog path uses this, to
    // choose preservePath 3 over 1.
    boolean canUse = false;
    cgSelectionRet ret;
    DFcgTreeLink searchNode = null;
    short nodeType = 0;

    // A null start node asks for the first selection in the tree.
    ret = filesystemTree.cgGetNextSelection(searchNode, false);
    searchNode = ret.retNode;
    if (ret.found)
    {
      nodeType = filesystemTree.cgGetNodeType(searchNode);
      if (nodeType == 2)
      {
        ret = filesystemTree.cgGetNextSelection(searchNode, false);
        if (!ret.found)
          canUse = true;
      }
    }
    return canUse;
  }

 /**
  * Check if we can use noQuery restore, i.e. the only selection is a single
  * unfiltered filesystem or directory node.
  */		  
  private boolean cgCanUseNoQuery(boolean myInactiveFiles)
  {
    // Besides the single unfiltered filesystem or directory selection, the session's function map
    // test with 49 and 6 must pass and inactive files must be hidden. Any failing condition leaves
    // the result false. Node types 1 and 2 are the filesystem and directory cases of the restore
    // switch.
    boolean canUse = false;
    cgSelectionRet ret;
    DFcgTreeLink searchNode = null;
    short nodeType = 0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgCanUseNoQuery):Entering", restIm.imGetSessID());}
    if (theSession.sessTestFuncMap((short)49, (short)6))
    {
      if (myInactiveFiles == false) // not used for inactive files
      {
        // Need to make sure there at least one selection
        ret = filesystemTree.cgGetNextSelection(searchNode, false);
        searchNode = ret.retNode;
        if (ret.found)
        {
          nodeType = filesystemTree.cgGetNodeType(searchNode);
          if ((nodeType == 1) || (nodeType == 2))
          {
            if (!filesystemTree.cgNodeIsFiltered(searchNode))
            {
              // A second selection anywhere disqualifies the no-query restore, even one on another
              // filesystem.
              ret = filesystemTree.cgGetNextSelection(searchNode, false);
              if (!ret.found)
              {
                canUse = true;
              }
            }
          }
        }
      }
    }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      if (canUse)
        {DFcgTrace.trPrintf("DcgRestoreController (cgCanUseNoQuery):Exiting with bTrue", restIm.imGetSessID());}
      else
        {DFcgTrace.trPrintf("DcgRestoreController (cgCanUseNoQuery):Exiting with bFalse", restIm.imGetSessID());}
    }
    return canUse;
  }

  /**
   * Show the list of restartable restores and let the user select one.
   */
  private cgChooseRestartSessionRet cgChooseRestartSession()
  {
    // rc carries the dialog result and retEntry the chosen entry. retEntry is only set for results
    // 0 and 923 and stays null otherwise.
    cgChooseRestartSessionRet ret;
    ret = new cgChooseRestartSessionRet();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgChooseRestartSession):Entering", restIm.imGetSessID());}

    DcgRestartableRequest request = new DcgRestartableRequest();
    ret.rc = DRestartableDialog.ciDoRestartable(new JFrame(), restRestList, request);
    // Result 0 restarts and 923 cancels the chosen entry in cgDoRestartable, so both need the
    // entry. It is found by the dialog's selectedItem position in restRestList.
    if ((ret.rc == 0) || (ret.rc == 923))
      ret.retEntry = (imRestartEntry)restRestList.GetData(restRestList.GetItemAt(restRestList,request.selectedItem));

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgChooseRestartSession):Exiting", restIm.imGetSessID());}

    return ret;
  }

  /**
   * Get the backupset location.
   */
  public short cgDoBackupSetLocation()
  {
    short rc;
    // The dialog is built with the parent's application-mode flag, which needs the parent cast to
    // DcgApplicationController.
    DBackupSetLocationDialog myDialog = new DBackupSetLocationDialog(new JFrame(), ((DcgApplicationController)parentController).isApplicationMode());
    DBackupSetLocDialogRet ret;
    ret = new DBackupSetLocDialogRet();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgDoBackupSetLocation):Entering", restIm.imGetSessID());}

    ret = myDialog.ciDoBslocDialog(bsLocation);
    rc = ret.retCode;

    // Example: the user accepts the dialog with volume order 0, so both volOrder and volNumber
    // become 1. A nonzero order or a failed dialog result leaves the values as they came back.
    if ((rc == 0) && (bsLocation.volOrder == 0))
    {  // If we get 0, we assume that it is the first volume, and we default
       // the volume order to its one-based value.
      bsLocation.volOrder = bsLocation.volNumber = 0x00000001;  
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgDoBackupSetLocation):Exiting", restIm.imGetSessID());}

    return rc;
  }

  /**
   * The user requested a restartable restore.  Get the list of available
   * restartable restores, let the user select one and restart or cancel it.
   */
  public short cgDoRestartable()
  {
    // Returns 0 when interrupted and -1 when no restartable restores exist. Returns 121 when the
    // choice is cancelled, and otherwise the IM result of restarting or cancelling the entry.
    // rThread must be set before the call, as cgPerformRestartableRestore does.
    short rc;
    cgChooseRestartSessionRet ret;
    ret = new cgChooseRestartSessionRet();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgDoRestartable):Entering", restIm.imGetSessID());}

    // Check whether interrupted
    if (rThread.isInterrupted())
      return 0;

    // The correspondence table needs a tree, so one is built here when no tree view has created
    // it. It is built with the local-backupset flag off.
    if (filesystemTree == null)
    {
      filesystemTree = new DcgServerFileSystemTree((short)5, restIm, theSession, false);
    }

    corrSTable_t correspondencetable = filesystemTree.cgGetCorrTable();
    correspondencetable.ctGetTable((short)255,theSession.sessGetString((short)38));

    // Fresh status objects for this run. The restart path attaches statusOutput to the activity
    // window before calling the IM.
    statusOutput = new DcgBStatusOutput();
    statusBlock = new DccStatusBlock();

    // imGetRestartList reports each entry through cgRestartEntryCallBack, which inserts into this
    // list, so the list must exist before the call.
    restRestList = new LinkedList_t();

    // Get restartable restore list; entries arrive through cgRestartEntryCallBack
    restIm.imGetRestartList(this);
    if (restRestList.GetNumItems() > 0) // returns number of objects on list
    {
      ret = cgChooseRestartSession();
      rc = ret.rc;
      imRestartEntry theEntry = ret.retEntry;
      if (rc == 0)
      {
        // Here the activity window is owned by this controller, whereas
        // cgPerformRestoreBasedOnTree creates it with the parent controller.
        if (activityCont == null)
        {
          activityCont = new DcgActivityController(this);
        }

        DsmOwner myOwner = new DsmOwner();
        activityCont.cgInitController(this, myOwner); // display the activity window
        statusOutput.cgSetActivityView(activityCont);

        // The entry's flags tell imRestartEntry which action to take: restart here, cancel in the
        // 923 branch.
        theEntry.cancel = false;
        theEntry.restart = true;

        rc = restIm.imRestartEntry(theEntry, this, statusOutput, statusBlock);

        // 101 and 102 have their own messages, and any other failure is mapped through DcgRCMap.
        // Success shows an information-style message instead.
        if (rc != 0)
        {
          DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
          switch (rc)
          {
            case 102:
              alert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rs_NoMem), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
              break;
            case 101:
              alert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rs_Stopped), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
              break;
            default:
              alert.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),new Object[]{"<?>","<?>"}), 
                1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
              break;
          }
        }
        else
        {
          DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
          alert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rs_Complete), 3, 
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
        }
      }
      else if (rc == 923)
      {
        // Cancelling an entry reuses imRestartEntry with the flags reversed and shows no message.
        // Its result becomes the return value.
        theEntry.cancel = true;
        theEntry.restart = false;
        rc = restIm.imRestartEntry(theEntry, this, statusOutput, statusBlock);
      }
      else if (rc == 101)
      {
        // Dialog result 101 sends inform 3610 to this controller, which logs the session off, and
        // the call then reports 121 like a plain cancel.
        DFcgInforms inf = new DFcgInforms(3610);
        cgListenToInforms(inf);
        rc = 121;
      }
      else  // restart request was canceled.
      {
        rc = 121;
      }
    }
    else
    {
      DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
      alert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_No_Restart_Restores), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      rc = -1;
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgDoRestartable):Exiting, rc = " + rc, restIm.imGetSessID());}

    return rc;
  }

 /**
  *	Returns bsLocation
  */
  public final BackupSetLocation_t cgGetBSLocation()
  {
    // Returns the field itself, so changes made by the caller affect later restores and later
    // location dialogs.
    return bsLocation;
  }

  /**
   *	Queries the platform specific object info through the IM and reports
   *	a failure to the user.
   */
  public void cgGetPlatformSpecificInfo(byte[] objInfo, AttribDep d)
  {
    // Reached through inform 3650 with the Attrib of the object shown in the view. The object info
    // bytes and the AttribDep go to imObjInfoQry, and only a failure is visible here, as an alert.
    imObjInfoIn in = new imObjInfoIn();
    DMessageAlertBox alert;

    short rc = 0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Entering", restIm.imGetSessID());}

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): before call to imObjInfoQry", restIm.imGetSessID());}

    in.objInfo = objInfo;

    rc = restIm.imObjInfoQry(in, d);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): after call to imObjInfoQry, rc = " + rc, restIm.imGetSessID());}

    if (rc != 0)
    {
      alert = new DMessageAlertBox(new JFrame());
      alert.msgAlertBoxString(
        DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),new Object[]{"<?>","<?>"}), 
        1, 
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Exiting", restIm.imGetSessID());}
  }


  /**
   * Runs from the constructor and again for inform 4000. Any failure sets the bad-error flag and
   * returns early, so on a first run fields such as fm and activityCont stay unset.
   */
  public void cgInitializeController()
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):Entering");}

    // An IM that is already present is kept, either the reused local-backupset IM or the one from
    // an earlier run for inform 4000. Only a missing IM is requested from the parent.
    if (restIm == null)
    {
      restIm = parentController.getNewIM(parentController, tcpport);
      if (restIm == null)
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):getNewIM returned NULL");}
        setBadError(true);
        return;
      }
    }
    else
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):restIm != null!?!");}
    }


    // Without a session the controller cannot work, so the user sees a connect failure and the
    // bad-error flag is set.
    theSession = restIm.imGetSess();
    if (theSession == null)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):theSession == NULL!!!");}
      DMessageAlertBox a = new DMessageAlertBox(new JFrame());
      a.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE), 
        1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      setBadError(true);
      return;
    }
    else
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):theSession != null (expected result)");}
    }
    restIm.sessObj = theSession;
    // A failed session check outside local-backupset mode asks the user a yes/no question. Yes
    // switches this controller and the application to local backup set mode. No stops
    // initialization with a bad error.
    short rc = parentController.doCheckSess(restIm);
    if ((rc != 0) && (!cliIsLocalBackupSet))
    {
      DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
      boolean canContinue = alert.msgAlertBoxString(
        DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_COMM_FAILURE_Question), 
        4, 
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      alert = null;
      if (!canContinue)
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):doCheckSess got bad RC = "+rc);}
        setBadError(true);
        return;
      }
      cliIsLocalBackupSet = true;
      if (parentController instanceof DcgApplicationController)
         ((DcgApplicationController)parentController).setLocalBackupSet(true);
    }

    // The parent is cast without a check here. A nonzero result stops initialization before node,
    // the activity controller and fm are set.
    if (((DcgApplicationController)parentController).cgSetUpFromNodeOwner(true, theSession) != 0)
    {
      setBadError(true);
      System.out.println("DcgRestoreController: error from cgSetUpFromNodeOwner()");
      return;
    }

    // An empty node name falls back to the login ID of the application controller.
    if (parentController instanceof DcgApplicationController)
    {
      if ((node == null) || (node.length() == 0))
        node = ((DcgApplicationController)parentController).getLoginData().getLoginID();
    }
    // The application's activity controller may be null; the restore paths create one when they
    // need it.
    activityCont = ((DcgApplicationController)parentController).getActivityController();
    // These resets make the next cgPrepareRestoreTree run its full first-time setup and query
    // active files with no point in time.
    this.showInactiveFiles = false;
    treeInitialized = false;
    fm = new fmName(theSession);

    pitRestData.pitActive = false;
    pitRestData.pitDate = new Date();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgInitializeController):Exiting");}
  }

  /**
   * Dispatches the numeric informs from the view, the activity window and this controller itself.
   * Only the 3610 logoff and the 4001 location dialog set the return value; other informs return
   * 0.
   */
  public short cgListenToInforms(DFcgInforms inf)
  {
    short rc = 0;
    Object infData = inf.cgGetData();

    switch (inf.cgGetMessage())
    {
      case 3610:  // iDestroyWindow
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {DFcgTrace.trPrintf("DcgRestoreController (cgListenToInforms):case iDestroyWindow");}
        // bSentLogoff makes this case run once. Later 3610 informs do nothing, such as the one
        // 3602 sends after 3025.
        if (bSentLogoff)
          break;
        bSentLogoff = true;

        if (restIm != null)
        {

          rc = restIm.imLogoff();
          if (rc != 0)
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
              {DFcgTrace.trPrintf("DcgRestoreController (cgListenToInforms):after call to imLogoff, rc = "+rc);}
            DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
            alert.msgAlertBoxString(
              DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),new Object[]{"<?>","<?>"}), 
              1, 
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          }
        }
        // The session reference is dropped even when the logoff failed.
        theSession = null;
        break;

      case 3020:  // pass up to the parent with this controller's IM
        {
          // Forwarded with this controller's IM as data, so the parent knows which session it
          // concerns.
          DFcgInforms inf2 = new DFcgInforms(3020, restIm);
          parentController.cgListenToInforms(inf2);
          break;
        }

      case 3026:  // pass up to the parent
        {
          DFcgInforms inf2 = new DFcgInforms(3026);
          parentController.cgListenToInforms(inf2);
          break;
        }

      case 3600:  // open the restore tree view
        // Session char 58 and the local-backupset flag are passed to the view, and then the tree
        // is built and loaded into the new view.
        treeView = new DRestoreByTree(theSession.sessGetChar((short)58),
                                                            cliIsLocalBackupSet);
        treeView.ciCreateRestoreByTree(this, myOwner);
        treeView.myController = this;
        this.cgPrepareRestoreTree();
        break;

      case 3602:  // close the tree view and log off
        {
          // The view is destroyed first. Next the parent learns through inform 3005 that this
          // controller is closing, and then 3610 logs the session off.
          this.cgCancelPrimaryView();
          DFcgInforms inf2 = new DFcgInforms(3005, this);
          parentController.cgListenToInforms(inf2);
          inf2 = new DFcgInforms(3610);
          cgListenToInforms(inf2);
          break;
        }

      case 3601:  // restore the tree selections
        // restoreType must be set before the thread starts, because the Dom file and log cases in
        // cgRestoreFileSystemTree read 27 and 29 to pick their action.
        restoreType = 1;
        cgPerformRestoreBasedOnTree();
        break;

      // Domino Activate
      case 3612:
        restoreType = 27;
        cgPerformRestoreBasedOnTree();
        break;

      // Domino Inactivate Logs
      case 3613:
        restoreType = 29;
        cgPerformRestoreBasedOnTree();
        break;

      case 3603:  // status message for the tree view
        // The inform's data must be a String.
        treeView.ciStatusMessage((String)infData);
        break;

      case 3650:  // object info
        // The inform's data must be an Attrib.
        this.cgGetPlatformSpecificInfo(((Attrib)infData).objInfo, ((Attrib)infData).d);
        break;

      case 3611:
        {
          DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
          alert.msgAlertBoxString(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RESTORE_ONE_OBJECT_TYPE), 
            1, 
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;
        }

      case 3604:  // toggle display of inactive files
        // Flips the flag and rebuilds the tree. cgPrepareRestoreTree turns the flag into the
        // query's activeState, and cgCanUseNoQuery refuses a no-query restore while it is on.
        if (showInactiveFiles)
        {
          showInactiveFiles = false;
        }
        else
        {
          showInactiveFiles = true;
        }
        this.cgPrepareRestoreTree();
        break;

      case 3609:  // refresh the tree
        this.cgPrepareRestoreTree();
        break;

      case 3025:  // iDestroySession
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {DFcgTrace.trPrintf("DcgRestoreController (cgListenToInforms):case iDestroySession");}
        // With a live session, this controller's IM session is closed, the main session is
        // terminated, and flags are set so the following 3500 closes the view instead of reshowing
        // it. Either way, 3500 follows.
        if (theSession != null)
        {
          // close all open sessions for this IM
          theSession.sessClose(restIm.imGetSessID());

          // now terminate the main session (the one the user logged
          // in with)
          theSession.sessTerminate();
          theSession = null;
          bSentLogoff = true;
          this.forceDestroySession = true;
        }
        cgListenToInforms(new DFcgInforms(3500));
        break;

      case 3500:  // iActivityDismissed
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {DFcgTrace.trPrintf("DcgRestoreController (cgListenToInforms):case iActivityDismissed");}

        // The activity window is destroyed first. The tree view comes back only when a failed or
        // cancelled restore asked for it, the view exists and the session was not destroyed.
        // Otherwise 3602 closes the view and logs off.
        if (activityCont != null)
        {
          activityCont.cgDestroyActivityWindow();
          activityCont = null;
        }

        if (this.redisplayTreeView && ((this.treeView != null)) &&
                                        (!this.forceDestroySession))
          this.treeView.ciShowWindow();
        else
          cgListenToInforms(new DFcgInforms(3602));

        // The restore thread may be waiting; interrupt it.
        if (rThread != null)
          rThread.interrupt();

        break;

      case 4000:  // restartable restore
        // Reinitializes, keeping the existing IM, before starting the restartable restore thread.
        this.cgInitializeController();
        this.cgPerformRestartableRestore();
        break;

      case 4001:  // backup set location
        // The dialog result becomes this inform's return value.
        rc = this.cgDoBackupSetLocation();
        break;

      default:
        break;
    }

    return rc;
  }

  public short cgLoadNASNodes()
  {
    // Authorized nodes are queried into the tree only when session byte 16 is 1. The result is 0
    // either way.
    if (theSession.sessGetByte((short)16) == 1)
    {
      restIm.imQryAuthNodes(filesystemTree);
    }

    return 0;
  }

  /**
   * Callback called by IM's imObjSetDescQry
   */
  public void cgObjSetDescQryCallBack(imObjSetDescQryRet ret)
  {
    // Each call adds one description to the end of restOptions.uniqueDescr, so entries keep the
    // order in which the IM reports them. The description is converted to a String and its version
    // is narrowed to short.
    archiveDescription_t q = new archiveDescription_t();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgArchiveController (cgArchDescQryCallBack): Entering", restIm.imGetSessID());}

    q.description = ret.descr.toString();
    q.fsName = ret.fsName;
    q.fsID = ret.fsID;
    q.owner = ret.owner;
    q.insertDate = ret.insDate;
    q.descriptVersion = (short)ret.descrVer;
    restOptions.uniqueDescr.InsertAtBottom(restOptions.uniqueDescr, q);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgArchiveController (cgArchDescQryCallBack): Entering, added descr = "+q.description, restIm.imGetSessID());}
  }

  /** Run restartable restore in its own thread.
  */
  public void cgPerformRestartableRestore()
  {
    // Replaces any earlier thread reference. cgDoRestartable checks this thread's interrupted
    // flag.
    rThread = new DcgRestoreThread(this, true);
    rThread.start();
  }

  /**
   * Perform a restore based on the selections in the restore by tree.
   * All the policy relative items were set, so just query filesystemTree
   * to get what's selected.
   */
  public void cgPerformRestoreBasedOnTree()
  {
    // Clears the selection cursor and the redisplay flag for this run. If node preparation fails
    // below, found stays false.
    found = false;
    initialNode = null;
    redisplayTreeView = false;

    if (opt.tapePrompt == 1)
    {
      bTapePrompt = true;
    }
    else
    {
      bTapePrompt = false;
    }

    filesystemTree.cgGetCorrTable();

    // Example: preparation returns a nonzero code, so no selection is read.
    // cgRestoreFileSystemTree then finds found false, sets noObjects, and ends with the
    // nothing-to-restore message after closing the view.
    boolean errorsFound = filesystemTree.cgPrepareNodesForOperation() != 0;
    if (!errorsFound)
    {
      nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
      found = nextSelRet.found;
      initialNode = nextSelRet.retNode;
    }

    // Starts the source spec from empty strings; cgGetAsFileSpec fills it per selection.
    fm.fmNewVolSpec("");
    srcFileSpec = fm.fmNewFileSpec("","","");

    // The view's current options replace the defaults. The replace setting is then mapped into the
    // replace and overwrite values each selection starts from.
    restOptions = treeView.ciGetOptions();
    optRet = DRestoreUtil.cgMapReplaceOption(restOptions);

    // The skip flags also go back into opt.
    opt.skipNTPermissions = restOptions.skipNTPermissions;
    opt.skipNTSecurity = restOptions.skipNTSecurityCRC;

    // The tree view is hidden while the activity window runs; inform 3500 later either shows it
    // again or closes it.
    treeView.ciHideWindow();

    // Display activity view
    if (activityCont == null)
    {
      activityCont = new DcgActivityController(parentController);
      activityCont.cgInitController(this, new DsmOwner());
    }

    // A no-query restore overrides the inform handler's restoreType with 2, unless a node case in
    // the restore loop changes it again.
    useNoQuery = cgCanUseNoQuery(showInactiveFiles);
    if (useNoQuery)
    {
      restoreType = 2;
    }

      // Restore should be run in its own thread, so invoke a new one to
      // execute this routine.
      rThread = new DcgRestoreThread(this);
      // Every field the restore reads is set above, before the thread starts: found, initialNode,
      // the options, restoreType and useNoQuery.
      rThread.start();
  }

  public void cgPrepareRestoreTree()
  {
    // Collects the query attributes, which both branches below apply to the tree at the end.
    serverTreeQueryAttr_t q = new serverTreeQueryAttr_t();
    // Get the node name
    String fromNode = DcgAppState.cgGetFromNode();

    // With no point in time active, the query gets a fresh date that DDateUtils sets to minus
    // infinity, instead of the stored date.
    if (pitRestData.pitActive)
    {
      q.pitDate = pitRestData.pitDate;
    }
    else
    {
      q.pitDate = new Date();
      DDateUtils.dateSetMinusInfinite(q.pitDate);
    }

    // The inactive toggle selects active state 255 rather than 1 for the query.
    if (this.showInactiveFiles)
    {
      q.activeState = 255;
    }
    else
    {
      q.activeState = 1;
    }

    // An initialized tree whose root is not the workstation node has a separate root node above
    // it. Only then is the existing tree rebuilt in place for a possibly changed from-node; in
    // every other case a new tree is built.
    if ((treeInitialized) &&
	(filesystemTree.cgGetRoot() != filesystemTree.cgGetWorkstationNode()))
    {
      //netid to be displayed is changing. We have to delete the old one and create the new one.
      filesystemTree.cgPropagateSelectionChangeDown(
                      filesystemTree.cgGetRoot(), 0);
      // Selections are cleared first. Then the from-node's correspondence entries and the old
      // workstation node are removed, and a new machine node for fromNode is inserted.
      filesystemTree.cgGetCorrTable().ctRemNodeEntries(fromNode);
      filesystemTree.cgRemoveNode(filesystemTree.cgGetWorkstationNode());

      //add new one
      DcgMachineNode newNode = filesystemTree.cgCreateMachineNode(fromNode, 0);
      // The new node goes after the root's first child when there is one; otherwise it becomes the
      // root's only child.
      DFcgTreeLink oldNode = filesystemTree.cgGetChild(filesystemTree.cgGetRoot());
      if (oldNode != null)
        filesystemTree.cgInsSibling(oldNode, newNode);
      else
        filesystemTree.cgInsChild(filesystemTree.cgGetRoot(), newNode);
      // The root is collapsed and the NAS image and Dom nodes are removed. Then the view's
      // workstation entry is removed and added again to match.
      filesystemTree.cgSetExpand(filesystemTree.cgGetRoot(), false);
      filesystemTree.cgRemoveNasImageNodes();
      filesystemTree.cgRemoveDomNodes();
      treeView.ciRemoveWorkstation();
      treeView.ciAddWorkstation();
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {DFcgTrace.trPrintf("DcgRestoreController (cgPrepareRestoreTree):after call to ciAddWorkstation", restIm.imGetSessID());}
    }
    else
    {
      // The new tree gets this controller and the local-backupset flag.
      filesystemTree = new DcgServerFileSystemTree((short)5, 
                                                  restIm, theSession,
                                                  cliIsLocalBackupSet);
      filesystemTree.cgSetController(this);

      // Map the replace option to the tree view's option flags.
      switch (opt.replace)
      {
        case 2:   // replace all
          restOptions.replaceFiles = true;
          restOptions.promptReplace = false;
          restOptions.replaceReadOnly = false;
          break;

        case 1:   // prompt
          restOptions.replaceFiles = false;
          restOptions.promptReplace = true;
          restOptions.replaceReadOnly = false;
          break;

        case 4:  // replace read only
          restOptions.replaceFiles = true;
          restOptions.promptReplace = false;
          restOptions.replaceReadOnly = true;
          break;

        // Any other replace value clears all three flags.
        default:
          restOptions.replaceFiles = false;
          restOptions.promptReplace = false;
          restOptions.replaceReadOnly = false;
          break;
      }

      DcgMachineNode machineNode = filesystemTree.cgCreateMachineNode(fromNode, 0);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {DFcgTrace.trPrintf("DcgRestoreController (cgPrepareRestoreTree):after cgCreateMachineNode(), machineNode.name = "+machineNode.name, restIm.imGetSessID());}
      // Without session flag 85 and without Dom support, the machine node is the top-level entry.
      // Otherwise a labelled root node holds it as a child, and authorized NAS nodes are loaded
      // only when flag 85 is set.
      if ( !(theSession.sessGetBool((short)85)) &&
           !(DcgSharedBaseController.agentInfo.isDomEnabled) )
      {
        filesystemTree.cgInsSibling(null, machineNode);
      }
      else
      {
        DcgRootNode rootNode = 
          filesystemTree.cgCreateRootNode
            ( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NODES),
              0
            );
        DFcgTreeLink inserted =
          filesystemTree.cgInsSibling(null, rootNode);
        filesystemTree.cgInsChild(inserted, machineNode);

        // Load the authorized NAS nodes as well.
        if (theSession.sessGetBool((short)85) == true)
        {
          cgLoadNASNodes();
        }
      }
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {DFcgTrace.trPrintf("DcgRestoreController (cgPrepareRestoreTree):after cgInsSibling", restIm.imGetSessID());}

      // The first build also pushes the options and point-in-time data into the view. Later builds
      // only clear the list boxes before reloading them.
      if (!treeInitialized)
      {
        treeView.ciInitializeOptions(restOptions);
        treeView.ciInitializeWindowItems(pitRestData);
      }
      else
        treeView.ciClearListboxes();

      treeView.ciInitializeListboxes(filesystemTree, treeInitialized);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {DFcgTrace.trPrintf("DcgRestoreController (cgPrepareRestoreTree):after call to cgInitializeListboxes", restIm.imGetSessID());}
    }

    filesystemTree.cgSetQueryAttributes(q);

    // Marks the tree as built, so later calls take the rebuild or list-box path.
    treeInitialized = true;
  }

  /**
   * Callback called by IM's imGetRestartList for each restartable restore.
   */
  public void cgRestartEntryCallBack(imRestartEntry entry)
  {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgRestartEntryCallBack):Entering", restIm.imGetSessID());}

    // Inserting at the top stores the entries in reverse order of the callbacks. The dialog's
    // selected index is taken against this order.
    restRestList.InsertAtTop(restRestList, entry);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgRestartEntryCallBack):Exiting", restIm.imGetSessID());}
  }

 /**
  * Perform the restore portion of restore b/t, in the background.
  */		  
  public void cgRestoreFileSystemTree()
  {
    // rc stays 0 unless a check or imRestore fails. With found false on entry, the method goes
    // straight to closing the view and the nothing-to-restore message.
    short rc = 0;
    short nodeType = 0;
    int selectedSiblings = 0;
    // askDestination becomes false after the first destination dialog, so each run shows at most
    // one dialog. Its preservePath and destination then apply to every later selection.
    boolean showDestDialog = true;
    boolean askDestination = true;
    Object fsIdent = new Object();
    String restoreNames = new String();
    Attrib cAttrib = new Attrib();
    Attrib gAttrib = new Attrib();
    ServerAttrib sAttrib = new ServerAttrib();
    DMessageAlertBox alert;
    DFcgTreeLink relatedNode = null;
    RestoreSpec_t restSpec = new RestoreSpec_t();
    imRestoreIn in = new imRestoreIn();
    // Only one object set may be restored per run; a second one aborts the run.
    boolean objectSetSeen = false;
    boolean activateRegistry = true;
    // Set when a NAS file-level selection is the last one on its filesystem; it makes the next
    // call start a new query.
    boolean finishedEarly = false;
    boolean nasFileLevel = false;
    boolean noObjects = false;
    // Set when the selections span more than one filesystem; the directory and file cases then
    // skip the destination dialog.
    boolean fsChanged = false;

    String dirDelimiterStr = String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):Entering", restIm.imGetSessID());}

    if (this.found)
    {
      // An interrupted thread ends here without any message.
      if (this.rThread.isInterrupted())
	return;
      // Setup the display of status during restore
      statusOutput = new DcgBStatusOutput();
      statusBlock = new DccStatusBlock();
      statusOutput.cgSetActivityView(activityCont);

      corrSTable_t correspondencetable = filesystemTree.cgGetCorrTable();
      // True for the first imRestore call. Afterwards it takes the value of finishedEarly, so a
      // new query starts only after a NAS filesystem boundary.
      boolean firstQuery = true;

      // Create a node to be used to store the response from query TOC's
      DcgClientFileSystemTree responseTOC = new DcgClientFileSystemTree((short)34, restIm, theSession);
      // The client tree and the machine node named by session string 38 are only passed to the
      // destination dialog.
      DcgMachineNode machineNode = responseTOC.cgCreateMachineNode(theSession.sessGetString((short)38),0);

      // Only the first selection decides. A Dom first selection forces a complete-path restore and
      // leaves entry null for every selection.
      boolean cgIsDomNode = filesystemTree.cgIsDomNode(this.initialNode);
      // For the Domino databases, the only destination supported is the original location
      if (cgIsDomNode)
      {
        this.destOptions.restCompletePath = true;
        this.destOptions.restPartialPath = false;
      }

      // Count the selected NAS file-level objects per filesystem; too many
      // of them cancel the restore.
      if (this.found && filesystemTree.cgIsNasFileLevel(this.initialNode))
      {
        // The counter starts at 1 for the first selection, grows by one for each further selection
        // on the same filesystem, and restarts when the filesystem changes. Example with the limit
        // of 5000: 5000 selections on one filesystem pass. Reading a 5001st makes the count 5001,
        // and the next check cancels with rc 3035, which the error path reports as too many
        // objects.
        nasFileLevel = true;
        DFcgTreeLink tmpNode = this.initialNode;
        int objectCount = 1;
        int referenceFSid = filesystemTree.cgGetFsId(this.initialNode);

        while (true)
        {
          if (objectCount > MAX_REST_OBJECTS)
          {
            rc = 3035;
            noObjects = true;
            found = false;
            break;
          }
          cgSelectionRet selRet = filesystemTree.cgGetNextSelection(tmpNode,false);
          if ((selRet == null) || !selRet.found)
            break;

          tmpNode = selRet.retNode;
          int tempFSid = filesystemTree.cgGetFsId(selRet.retNode);
          if (tempFSid != referenceFSid)
          {
            referenceFSid = tempFSid;
            fsChanged = true;
            objectCount = 0;
          }
          objectCount++;
        }
      } 

      // Each pass turns one selection into imRestoreIn fields and calls imRestore. The same
      // restSpec and in objects are reused, so a field one case sets stays set for later
      // selections unless a later case overwrites it.
      while (this.found)
      {
        // The previous node type and fsIdent are passed in, and the updated ones come back with
        // the file spec.
        cgGetAsFileSpecRet ret = filesystemTree.cgGetAsFileSpec(
                  theSession, this.initialNode, srcFileSpec, 
                  nodeType, fsIdent);
	rc = ret.rc;
        srcFileSpec = ret.fileSpec;
        nodeType = ret.nodeType;
        fsIdent = ret.fsIdent;

        corrEntry_t entry;
        // For the listed node types and for Dom trees, fsIdent is not used as a correspondence
        // entry, so entry is null. The cases that dereference entry must therefore not be among
        // these types.
        if ( (nodeType != 21) && (nodeType != 32) && (nodeType != 22) && (nodeType != 40) &&
             (nodeType != 8) && (nodeType != 12) && (nodeType != 19) && (nodeType != 20) &&
             (!cgIsDomNode) )
        {
        	entry = (corrEntry_t) fsIdent;
        }
        else
        {
        	entry = null;
        }

        int myFSID = correspondencetable.ctGetfsID(entry);
        String myFSName = correspondencetable.ctGetFilespaceName(entry);

        if (myFSName == null)
        	myFSName = new String();

        srcFileSpec = fm.fmSetfsID(srcFileSpec, myFSID);
        // Image and NAS selections also build restoreNames for the final confirmation. Example:
        // NAS node N1 with /v1, then N2 with /v2, give N1/v1, N2/v2; image selections /a and then
        // /b give /a, /b.
        if ((nodeType == 22) || (nodeType == 16) || (nodeType == 32)
            || (nodeType == 40) || (nodeType == 45) )
        {
          if (nodeType == 40)
          {
            restSpec.fsName = ret.fileSpec.fs;
            nasFileLevel = true;
          }
          else
            {restSpec.fsName = srcFileSpec.hl.toString();}
          if (restoreNames.length() == 0)
      	  {
            if (nodeType == 40)
      	    	restoreNames = restoreNames + ret.nodeName;
            restoreNames = restoreNames + restSpec.fsName;
      	  }
      	  else
      	  {
            String nasNodeName = "";
            if (nodeType == 40)
            	nasNodeName = ret.nodeName;
            restoreNames = restoreNames + ", " + nasNodeName + restSpec.fsName;
      	  }
        }
        else
        {
          restSpec.fsName = myFSName.toString();
        }

        // The options are copied into the spec again for each selection, before the node case
        // below can override them.
        restSpec.srcFileSpec = srcFileSpec;
        restSpec.dirsOnlyQuery = restOptions.dirsOnly;
        restSpec.filesOnlyQuery = restOptions.filesOnly;
        restSpec.preservePath = this.preservePath;
        restSpec.replaceFile = optRet.replaceFile;
        restSpec.overwrite = optRet.overwrite;
        restSpec.inactiveQuery = showInactiveFiles;
        restSpec.restoreIfNewer = restOptions.replaceIfNewer;
        restSpec.pitDate = pitRestData.pitDate;
        restSpec.pitDateEntered = pitRestData.pitActive;

	// restSpec.pitDate refers to the same Date object as pitRestData.pitDate, so setting it to
	// minus infinity here changes the stored date as well.
	if (!restSpec.pitDateEntered)
          DDateUtils.dateSetMinusInfinite(restSpec.pitDate);

        // Reset for each selection; only the image and NAS cases set other values.
        in.isGroupLeader = false;
        in.nodeName = machineNode.name;

        switch (nodeType)
        {

          // restore of filesystem
          case 1:
          // Whole filespace: the file name is the entry's directory delimiter followed by the
          // session delimiter. Attributes come from the volume node and fsID from its
          // correspondence entry, so entry must not be null here.
          case 39:
          {
            in.dsmObjectType = 4;
            restSpec.isFullyWildcarded = true;
            restSpec.isWildcarded = true;
            restSpec.procSubDirs = true;
            restSpec.restEntireFilespace = true;
            restSpec.volInfo = true;
            Character objDelimChar = new Character(entry.dirDelimiter);
            restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec, objDelimChar.toString());
            char fsDelim = theSession.sessGetChar((short)1);
            String delimiterStr = new Character(fsDelim).toString();
            restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, delimiterStr, 2);
            DcgVolNode fsroot = (DcgVolNode) filesystemTree.cgGetDataItem(this.initialNode);
            sAttrib = fsroot.sAttrib;
            in.fsID = correspondencetable.ctGetfsID((corrEntry_t)(fsroot.fsIdent));
            showDestDialog = true;
            break;
          }

          // restore of a directory
          case 2:
          {
            // Directory: the spec is wildcarded and includes subdirectories. WAS file-level
            // directories take a separate path that rebuilds the spec from their WAS ancestors.
            in.dsmObjectType = 2;
            restSpec.isFullyWildcarded = true;
            restSpec.isWildcarded = true;
            restSpec.procSubDirs = true;
            restSpec.restEntireFilespace = false;
            restSpec.volInfo = false;
            Character objDelimChar = new Character(entry.dirDelimiter);
            restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec, objDelimChar.toString());
            char fsDelim = theSession.sessGetChar((short)1);
            String delimiterStr = new Character(fsDelim).toString();
            restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, delimiterStr, 2);
            if (filesystemTree.cgIsWasFileLevel(this.initialNode))
            {
              boolean bRet;
              alert = new DMessageAlertBox(new JFrame());
              // The warning is asked once per run, and because the flag is static, every
              // controller shares it. Declining dismisses the activity window, reshows the view
              // and resets the flag. Accepting clears the flag until the run ends.
              if( bWASwarning )
              {
                bRet = alert.msgAlertBoxString( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_RESTOREFILE_WARNING), 4, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                redisplayTreeView = true;
                if (!bRet)
                {
                  cgListenToInforms(new DFcgInforms(3500));
                  bWASwarning = true; // reset when leaving the restore
                  return;
                }
                bWASwarning = false;  // do not ask again during this restore
              }
              // The group path is the type-47 ancestor's name plus the high-level part and a
              // delimiter. The spec then shrinks to an empty high level and a low level of just
              // the delimiter.
              DFcgTreeLink temp = cgGetWasNodeDetails(this.initialNode, (short)47, true);
              in.groupPathName = filesystemTree.cgGetDataItem(temp).name + restSpec.srcFileSpec.hl + delimiterStr;

              restSpec.srcFileSpec.hl = "";
              restSpec.srcFileSpec.ll = delimiterStr;
              this.restoreType = 23;

              //Now get the group leader object
              DFcgTreeLink leader = cgGetWasNodeDetails(temp, (short)46, true);
              // The group leader (type 46) above supplies the instance name and attributes. The
              // type-44 node above it decides wasType from its label prefix; if neither label
              // matches, wasType keeps its old value.
              DcgWASGroupLeaderNode leaderNode = (DcgWASGroupLeaderNode) filesystemTree.cgGetDataItem(leader);
              in.wasInstanceName = leaderNode.name;
              sAttrib = leaderNode.sAttrib;
              cAttrib = leaderNode.cAttrib;

              //Now get the NODE name (application node or nd node)
              relatedNode = cgGetWasNodeDetails(leader, (short)44, true);
              if (filesystemTree.cgGetDataItem(relatedNode).name.startsWith(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_APPNODE_LABEL)))
                in.wasType = 1;
              else
              if (filesystemTree.cgGetDataItem(relatedNode).name.startsWith(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_NDNODE_LABEL)))
                in.wasType = 0;

              // WAS restores force replace and overwrite value 2 and skip the destination dialog.
              restSpec.overwrite = 2;
              restSpec.replaceFile = 2;
              showDestDialog = false;
            }
            else
            {
              // A plain directory gets the session delimiter appended a second time and takes its
              // attributes from the directory node.
              restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, delimiterStr, 2);
              sAttrib = ((DcgDirNode) filesystemTree.cgGetDataItem(this.initialNode)).sAttrib;
              showDestDialog = true;
            }
            in.fsID = sAttrib.fsID;
            // When the selections span several filesystems, the destination dialog is skipped.
            if (fsChanged)
              showDestDialog = false;
            break;
          }

          // restore of a file
          case 3:
          {
            // Single file: no wildcards and no subdirectories. The three attribute sets come from
            // the file node.
            in.dsmObjectType = 1;
            restSpec.isFullyWildcarded = false;
            restSpec.isWildcarded = false;
            restSpec.procSubDirs = false;
            restSpec.restEntireFilespace = false;
            restSpec.volInfo = false;
            DcgFileNode fileNode = (DcgFileNode) filesystemTree.cgGetDataItem(this.initialNode);
            cAttrib = fileNode.cAttrib;
            sAttrib = fileNode.sAttrib;
            gAttrib = fileNode.gAttrib;
            in.fsID = sAttrib.fsID;
            if (fsChanged)
              showDestDialog = false;
            else
              showDestDialog = true;
            // WAS file: the same once-per-run warning as in the directory case. Then the instance
            // name comes from the type-46 ancestor, wasType from the type-44 node, and the
            // filespace name from the type-47 ancestor.
            if (filesystemTree.cgIsWasFileLevel(this.initialNode))
            {
              boolean bRet;
              alert = new DMessageAlertBox(new JFrame());
              if( bWASwarning )
              {
                bRet = alert.msgAlertBoxString( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_RESTOREFILE_WARNING), 4, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                redisplayTreeView = true;
                if (!bRet)
                {
                  cgListenToInforms(new DFcgInforms(3500));
                  bWASwarning = true; // reset when leaving the restore
                  return;
                }
                bWASwarning = false;  // do not ask again during this restore
              }
              in.bIsWasFile = true;
              DFcgTreeLink leader = cgGetWasNodeDetails(this.initialNode, (short)46, true);
              in.wasInstanceName = filesystemTree.cgGetDataItem(leader).name;
              DFcgTreeLink wasNode = cgGetWasNodeDetails(leader, (short)44, true);
              if (filesystemTree.cgGetDataItem(wasNode).name.startsWith(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_APPNODE_LABEL)))
                in.wasType = 1;
              else
              if (filesystemTree.cgGetDataItem(wasNode).name.startsWith(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_NDNODE_LABEL)))
                in.wasType = 0;
              restSpec.overwrite = 2;
              restSpec.replaceFile = 2;
              showDestDialog = false;
              relatedNode = cgGetWasNodeDetails(this.initialNode, (short)47, true);
              srcFileSpec.fs = filesystemTree.cgGetDataItem(relatedNode).name;
              // Except for the four platform names listed, the destination is the WAS filespace
              // plus the high level. For those names it is left to the destOptions location below,
              // unless already set.
              if (!DcgSharedBaseController.agentInfo.agentPlatformName.equals("WinNT")
                  && !DcgSharedBaseController.agentInfo.agentPlatformName.equals("Windows")
                  && !DcgSharedBaseController.agentInfo.agentPlatformName.equals("Win98")
                  && !DcgSharedBaseController.agentInfo.agentPlatformName.equals("WinME"))
              {
                in.destination = srcFileSpec.fs + restSpec.srcFileSpec.hl;
              }
            }
            break;
          }

          // multiple object sets are not supported
          case 8:
          case 12:
          case 19:
          case 20:
	    // These node types abort the whole run. Earlier selections have already gone to imRestore,
	    // and the view is shown again after the activity window closes.
	    alert = new DMessageAlertBox(new JFrame());
	    alert.msgAlertBoxString
	    	(
	    		DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ObjectSet_Multiple_Sets_Not_Supported),
	    		1,
	    		DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)
	      	);
	    redisplayTreeView = true;
            cgListenToInforms(new DFcgInforms(3500));
	    return;

          case 10:
          case 26:
          case 35:
            // System-object style restores (func 5). Type 35 uses its node's attributes and skips
            // the dialog. Types 10 and 26 send empty attributes and keep the dialog. The node's
            // event log flags become restHives.
            restSpec.func = 5;
            if (nodeType == 35)
            {
              in.dsmObjectType = 262144;
              sAttrib = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode)).sAttrib;
              this.restoreType = 19;
              showDestDialog = false;
            }
            else
            {
              in.dsmObjectType = 64;
              sAttrib = new ServerAttrib();
              this.restoreType = 5;
              showDestDialog = true;
            }
            in.restHives = filesystemTree.cgGetEventLogFlags(this.initialNode);
            break;

          case 11:
            // Fixed settings for type 11: its own restore and object type, the node's attributes,
            // no dialog, replace value 4 and overwrite 2.
            restSpec.func = 5;
            this.restoreType = 14;
            in.dsmObjectType = 256;
            sAttrib = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode)).sAttrib;
            showDestDialog = false;
            in.fsID = sAttrib.fsID;
            restSpec.replaceFile = 4;
            restSpec.overwrite = 2;
            break;

          case 14:
          {
            // Only the object info is copied from the node into a fresh Attrib.
            restSpec.func = 5;
            this.restoreType = 10;
            in.dsmObjectType = 512;
            DcgCommonFSNode sysObjNode = (DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode);
            sAttrib = sysObjNode.sAttrib;
            cAttrib = new Attrib();
            cAttrib.objInfo = sysObjNode.cAttrib.objInfo;
            showDestDialog = false;
            restSpec.replaceFile = 2;
            in.fsID = sAttrib.fsID;
            restSpec.overwrite = 2;
            break;
          }

          case 15:
            restSpec.func = 5;
            in.dsmObjectType = 128;
            this.restoreType = 8;
            // The low-level name is cleared for this type.
            srcFileSpec.ll = new String();
            sAttrib = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode)).sAttrib;
            showDestDialog = false;
            restSpec.replaceFile = 2;
            restSpec.overwrite = 2;
            break;

          // image restore
          case 16:
          case 22:
          case 45:
          {
            // Image restore: func 3, with the destination options' function type set to 22. entry
            // may be null for types 22 and 45, and then the character '\0' is used as the
            // delimiter.
            in.dsmObjectType = 16;
            this.restoreType = 7;
            restSpec.isFullyWildcarded = true;
            restSpec.isWildcarded = true;
            restSpec.procSubDirs = true;
            restSpec.restEntireFilespace = false;
            restSpec.volInfo = false;
            restSpec.func = 3;
            DcgImageDirNode imageNode = (DcgImageDirNode) filesystemTree.cgGetDataItem(this.initialNode);
            cAttrib = imageNode.cAttrib;
            sAttrib = imageNode.sAttrib;
            in.isGroupLeader = imageNode.isGroupLeader;
            in.fsID = sAttrib.fsID;
            in.imageInsertDate = imageNode.sAttrib.insDate;
            destOptions.funcType = 22;
            Character objDelimChar;
            if (entry != null)
              objDelimChar = new Character(entry.dirDelimiter);
            else
              objDelimChar = new Character('\0');
            restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec, objDelimChar.toString());
            char fsDelim = theSession.sessGetChar((short)1);
            String delimiterStr = new Character(fsDelim).toString();
            restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, delimiterStr, 2);
            // No destination dialog when more than one sibling is selected
            if (showDestDialog && ((nodeType == 22) || (nodeType == 32) || (nodeType == 40)))
            {
              // Counts the node's selected siblings (selection state 3). Example: with two
              // selected image siblings, the second raises the count to 2 and the dialog is
              // dropped.
              DFcgTreeLink parentNode = filesystemTree.cgGetParent(this.initialNode);
              for (DFcgTreeLink child = filesystemTree.cgGetChild(parentNode); child != null; child = filesystemTree.cgGetSibling(child))
              {
                if (filesystemTree.cgGetSelectionState(child) == 3 && ++selectedSiblings > 1)
                {
                  showDestDialog = false;
                  break;
                }
              }
            }
            break;
          }

          // registry restore
          case 17:
          case 24:
          case 25:
          case 34:
            // Registry restore: type 34 uses its node's attributes, and the other types send empty
            // attributes.
            if (nodeType == 34)
            {
              in.dsmObjectType = 131072;
              this.restoreType = 18;
              sAttrib = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode)).sAttrib;
            }
            else
            {
              in.dsmObjectType = 32;
              this.restoreType = 4;
              sAttrib = new ServerAttrib();
            }
            if (nodeType == 34)
            {
              // When the parent's selection state is 2, the user is not asked and activation is
              // on. Otherwise the yes/no answer sets regActivate.
              DFcgTreeLink parentNode = filesystemTree.cgGetParent(this.initialNode);
              if (filesystemTree.cgGetSelectionState(parentNode) == 2)
                activateRegistry = false;
            }
            if (activateRegistry)
            {
              alert = new DMessageAlertBox(new JFrame());
              in.regActivate = alert.msgAlertBoxString(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVATE_REG_Question),
                4,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            }
            else
            {
              in.regActivate = true;
            }
            // All registry types use func 5, the node's registry flags as hives, forced replace
            // and overwrite, and no dialog.
            restSpec.func = 5;
            in.restHives = filesystemTree.cgGetRegistryFlags(this.initialNode);
            in.restoreRegistry = true;
            restSpec.replaceFile = 2;
            restSpec.overwrite = 2;
            showDestDialog = false;
            break;

          // restore of Object Set
          case 21:
          {
            // A second object set in one run aborts with a message and reshows the view. The
            // selections before it have already been restored.
            if (objectSetSeen)
            {
              alert = new DMessageAlertBox(new JFrame());
              alert.msgAlertBoxString(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ObjectSet_Unsupported_Selection),
                1,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
              redisplayTreeView = true;
              cgListenToInforms(new DFcgInforms(3500));
              return;
            }
            objectSetSeen = true;
            showDestDialog = true;
            in.dsmObjectType = 8;
            this.restoreType = 9;
            restSpec.noQryRestore = true;
            restSpec.restEntireFilespace = true;
            restSpec.isFullyWildcarded = true;
            restSpec.isWildcarded = true;
            restSpec.procSubDirs = true;

            // With entry cleared, later code reads no correspondence data; the whole-filespace
            // step sends objectSetName instead.
            entry = null;  // no correspondence table for object sets

            // this sets whether object set is on local or remote BS
            DFcgTreeLink ancestorNode = filesystemTree.cgGetParent(filesystemTree.cgGetParent(this.initialNode));
            // The set counts as local when its grandparent is a type 19 node.
            if (filesystemTree.cgGetNodeType(ancestorNode) == 19)
              in.bsIsLocal = true;
            else
              in.bsIsLocal = false;

            DcgBackupSetNode objSetNode = (DcgBackupSetNode) filesystemTree.cgGetDataItem(this.initialNode);
            sAttrib = new ServerAttrib();
            restSpec.objectSetName = objSetNode.name;
            break;
          }

          // Cases 28 through 36 share one pattern: func 5, their own restoreType and
          // dsmObjectType, attributes from the DcgCommonFSNode, no dialog, and forced replace and
          // overwrite. They differ only in those values, and type 30 uses replace value 4.
          case 28:
            restSpec.func = 5;
            this.restoreType = 11;
            in.dsmObjectType = 8192;
            sAttrib = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode)).sAttrib;
            showDestDialog = false;
            in.fsID = sAttrib.fsID;
            restSpec.overwrite = 2;
            restSpec.replaceFile = 2;
            break;

          case 29:
            restSpec.func = 5;
            this.restoreType = 12;
            in.dsmObjectType = 4096;
            sAttrib = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode)).sAttrib;
            showDestDialog = false;
            in.fsID = sAttrib.fsID;
            restSpec.replaceFile = 2;
            restSpec.overwrite = 2;
            break;

          case 30:
            restSpec.func = 5;
            this.restoreType = 15;
            in.dsmObjectType = 16384;
            sAttrib = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode)).sAttrib;
            showDestDialog = false;
            restSpec.replaceFile = 4;
            restSpec.overwrite = 2;
            break;

          case 31:
            restSpec.func = 5;
            this.restoreType = 13;
            in.dsmObjectType = 32768;
            sAttrib = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode)).sAttrib;
            showDestDialog = false;
            in.fsID = sAttrib.fsID;
            restSpec.replaceFile = 2;
            restSpec.overwrite = 2;
            break;

          case 33:
            restSpec.func = 5;
            this.restoreType = 16;
            in.dsmObjectType = 65536;
            sAttrib = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode)).sAttrib;
            showDestDialog = false;
            in.fsID = sAttrib.fsID;
            restSpec.overwrite = 2;
            restSpec.replaceFile = 2;
            break;

          case 36:
            restSpec.func = 5;
            this.restoreType = 21;
            in.dsmObjectType = 2097152;
            sAttrib = ((DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode)).sAttrib;
            showDestDialog = false;
            in.fsID = sAttrib.fsID;
            restSpec.replaceFile = 2;
            restSpec.overwrite = 2;
            break;

          // NAS image restore
          case 40:
          {
            // NAS image: nodeName comes from the file-spec result. The dialog is shown only when
            // at most one NAS image is selected.
            in.dsmObjectType = 524288;
            this.restoreType = 20;
            in.nodeName = ret.nodeName;
            restSpec.isFullyWildcarded = true;
            restSpec.isWildcarded = true;
            restSpec.procSubDirs = true;
            restSpec.restEntireFilespace = false;
            restSpec.volInfo = false;
            Character objDelimChar;
            if (entry != null)
              objDelimChar = new Character(entry.dirDelimiter);
            else
              objDelimChar = new Character('\0');
            restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec, objDelimChar.toString());
            char fsDelim = theSession.sessGetChar((short)1);
            String delimiterStr = new Character(fsDelim).toString();
            restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, delimiterStr, 2);
            DcgNASImageNode nasNode = (DcgNASImageNode) filesystemTree.cgGetDataItem(this.initialNode);
            sAttrib = nasNode.sAttrib;
            in.fsID = sAttrib.fsID;
            in.imageInsertDate = nasNode.sAttrib.insDate;
            if (filesystemTree.numNasImagesSelected > 1)
              showDestDialog = false;
            else
              showDestDialog = true;
            break;
          }

          // WAS restore
          case 44:
          case 46:
          case 47:
          {
            // WAS object: the whole filespace is restored with forced replace and overwrite and no
            // dialog, so entry must not be null. The node type decides where the instance name,
            // attributes and wasType come from.
            this.restoreType = 23;
            in.dsmObjectType = Integer.MIN_VALUE;
            restSpec.isFullyWildcarded = true;
            restSpec.isWildcarded = true;
            restSpec.procSubDirs = true;
            restSpec.restEntireFilespace = true;
            restSpec.volInfo = true;
            restSpec.overwrite = 2;
            restSpec.replaceFile = 2;
            Character objDelimChar = new Character(entry.dirDelimiter);
            restSpec.srcFileSpec = fm.fmSetFileName(restSpec.srcFileSpec, objDelimChar.toString());
            char fsDelim = theSession.sessGetChar((short)1);
            String delimiterStr = new Character(fsDelim).toString();
            restSpec.srcFileSpec = fm.fmConCat(restSpec.srcFileSpec, delimiterStr, 2);
            // Volume (47): the parent is the group leader, and wasType comes from the type-44
            // ancestor.
            if (filesystemTree.cgGetDataItem(this.initialNode).nodeType == 47)
            {
              DcgWASVolNode volNode = (DcgWASVolNode) filesystemTree.cgGetDataItem(this.initialNode);
              DFcgTreeLink parentNode = filesystemTree.cgGetParent(this.initialNode);
              DcgWASGroupLeaderNode leaderNode = (DcgWASGroupLeaderNode) filesystemTree.cgGetDataItem(parentNode);
              in.wasInstanceName = leaderNode.name;
              sAttrib = leaderNode.sAttrib;
              cAttrib = leaderNode.cAttrib;
              relatedNode = cgGetWasNodeDetails(this.initialNode, (short)44, true);
              if (filesystemTree.cgGetDataItem(relatedNode).name.startsWith(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_APPNODE_LABEL)))
                in.wasType = 1;
              else if (filesystemTree.cgGetDataItem(relatedNode).name.startsWith(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_NDNODE_LABEL)))
                in.wasType = 0;
            }
            // Group leader (46): uses its own attributes, and wasType comes from its parent's
            // label.
            if (filesystemTree.cgGetDataItem(this.initialNode).nodeType == 46)
            {
              DcgWASGroupLeaderNode leaderNode = (DcgWASGroupLeaderNode) filesystemTree.cgGetDataItem(this.initialNode);
              sAttrib = leaderNode.sAttrib;
              cAttrib = leaderNode.cAttrib;
              in.wasInstanceName = leaderNode.name;
              relatedNode = filesystemTree.cgGetParent(this.initialNode);
              if (filesystemTree.cgGetDataItem(relatedNode).name.startsWith(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_APPNODE_LABEL)))
                in.wasType = 1;
              else if (filesystemTree.cgGetDataItem(relatedNode).name.startsWith(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_NDNODE_LABEL)))
                in.wasType = 0;
            }
            // WAS filespace (44): its children are loaded and the first child is taken as the
            // group leader. fsID comes from the correspondence table rather than from the
            // attributes.
            if (filesystemTree.cgGetDataItem(this.initialNode).nodeType == 44)
            {
              in.fsID = myFSID;
              DcgWASFilespaceNode wasFsNode = (DcgWASFilespaceNode) filesystemTree.cgGetDataItem(this.initialNode);
              filesystemTree.cgLoadNode(this.initialNode, false, false);
              relatedNode = filesystemTree.cgGetChild(this.initialNode);
              in.wasInstanceName = filesystemTree.cgGetDataItem(relatedNode).name;
              DcgWASGroupLeaderNode leaderNode = (DcgWASGroupLeaderNode) filesystemTree.cgGetDataItem(relatedNode);
              sAttrib = leaderNode.sAttrib;
              cAttrib = leaderNode.cAttrib;
              if (wasFsNode.name.startsWith(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_APPNODE_LABEL)))
                in.wasType = 1;
              else if (wasFsNode.name.startsWith(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_NDNODE_LABEL)))
                in.wasType = 0;
            }
            else
            {
              in.fsID = sAttrib.fsID;
            }
            showDestDialog = false;
            break;
          }

          case 48:
          case 50:
          {
            // func 11 restore: the high-level part moves into the low level and the high level is
            // cleared.
            restSpec.func = 11;
            DcgCommonFSNode sysNode = (DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode);
            in.dsmObjectType = 8388608;
            this.restoreType = 25;
            sAttrib = sysNode.sAttrib;
            in.nlsMsgId = sysNode.nlsMsgId;
            showDestDialog = false;
            in.fsID = sAttrib.fsID;
            restSpec.replaceFile = 2;
            restSpec.overwrite = 2;
            srcFileSpec.ll = srcFileSpec.hl;
            srcFileSpec.hl = "";
            break;
          }

          case 49:
          case 51:
          {
            // func 12 restore, with the same spec rewrite as the previous case. These types also
            // end the loop after this one selection.
            restSpec.func = 12;
            DcgCommonFSNode sysNode = (DcgCommonFSNode) filesystemTree.cgGetDataItem(this.initialNode);
            in.dsmObjectType = 4194304;
            this.restoreType = 24;
            sAttrib = sysNode.sAttrib;
            in.nlsMsgId = sysNode.nlsMsgId;
            showDestDialog = false;
            in.fsID = sAttrib.fsID;
            restSpec.replaceFile = 2;
            restSpec.overwrite = 2;
            srcFileSpec.ll = srcFileSpec.hl;
            srcFileSpec.hl = "";
            break;
          }

          // Domino directories
          case 58:
          case 60:
          case 64:
          {
            this.restoreType = 26;
            in.actionType = 7;
            in.bActivatedb = restOptions.domActivate;
            if ((nodeType != 64) && (nodeType != 60))
            {
              DcgDomDirNode domDirNode = (DcgDomDirNode) filesystemTree.cgGetDataItem(this.initialNode);
              srcFileSpec.ll = domDirNode.cAttrib.domAttrib.relativeName + dirDelimiterStr + "*";
            }
            else
            {
              srcFileSpec.ll = "*";
            }
            in.qryRespData = null;
            restSpec.procSubDirs = true;
            relatedNode = filesystemTree.cgGetDominoServerNode(this.initialNode);
            DcgDomServerNode serverNode = (DcgDomServerNode) filesystemTree.cgGetDataItem(relatedNode);
            in.domCfgPath = serverNode.domNodeAttrib.domCfgPath;
            in.optFilePath = serverNode.domNodeAttrib.optFilePath;
            break;
          }

          // Domino file
          case 59:
          {
            // Under the activate inform (27), the file keeps restoreType 27, sets apply-logs and
            // skips the dialog. Otherwise restoreType becomes 26, with action 8 under a type-61
            // parent, or action 7 plus the activate option.
            if (this.restoreType == 27)
            {
              in.bApplyLogs = restOptions.domApplyLog;
              showDestDialog = false;
            }
            else
            {
              DFcgTreeLink parentNode = filesystemTree.cgGetParent(this.initialNode);
              if (filesystemTree.cgGetDataItem(parentNode).nodeType == 61)
              {
                in.actionType = 8;
              }
              else
              {
                in.actionType = 7;
                in.bActivatedb = restOptions.domActivate;
              }
              this.restoreType = 26;
            }
            DcgDomFileNode domFileNode = (DcgDomFileNode) filesystemTree.cgGetDataItem(this.initialNode);
            String relativeName = domFileNode.cAttrib.domAttrib.relativeName;
            // Example: relative name mail/user.nsf with delimiter / gives high level mail and low
            // level user.nsf. A name with no delimiter only sets the low level.
            int lastDelim = relativeName.lastIndexOf(dirDelimiterStr);
            if (lastDelim != -1)
            {
              srcFileSpec.hl = relativeName.substring(0, lastDelim);
              srcFileSpec.ll = relativeName.substring(lastDelim + 1);
            }
            else
            {
              srcFileSpec.ll = relativeName;
            }
            in.qryRespData = domFileNode.cAttrib.domAttrib.qryRespData;
            relatedNode = filesystemTree.cgGetDominoServerNode(this.initialNode);
            DcgDomServerNode serverNode = (DcgDomServerNode) filesystemTree.cgGetDataItem(relatedNode);
            in.domCfgPath = serverNode.domNodeAttrib.domCfgPath;
            in.optFilePath = serverNode.domNodeAttrib.optFilePath;
            break;
          }

          case 61:
          {
            // Under the inactivate-logs inform (29), this node itself is restored with action 4,
            // low level Inactivatelogs and restoreType 26; the completion message checks for that
            // pair.
            if (this.restoreType == 29)
            {
              showDestDialog = false;
              in.actionType = 4;
              this.restoreType = 26;
              relatedNode = filesystemTree.cgGetDominoServerNode(this.initialNode);
              DcgDomServerNode serverNode = (DcgDomServerNode) filesystemTree.cgGetDataItem(relatedNode);
              srcFileSpec.ll = new String("Inactivatelogs");
              in.domCfgPath = serverNode.domNodeAttrib.domCfgPath;
              in.optFilePath = serverNode.domNodeAttrib.optFilePath;
              break;
            }
            // Otherwise the node is only a container. Its children are loaded and the cursor moves
            // to the first selected child without an imRestore call. If no child is selected, the
            // loop ends and rc keeps its previous value.
            filesystemTree.cgLoadNode(this.initialNode, false, false);
            nextSelRet = filesystemTree.cgFindSelectionInChildren(this.initialNode, true, false);
            this.found = nextSelRet.found;
            this.initialNode = nextSelRet.retNode;
            continue;
          }

          case 62:
            // Same descent for type 62, with the other search flag.
            filesystemTree.cgLoadNode(this.initialNode, false, false);
            nextSelRet = filesystemTree.cgFindSelectionInChildren(this.initialNode, false, false);
            this.found = nextSelRet.found;
            this.initialNode = nextSelRet.retNode;
            continue;

          case 65:
          case 66:
          case 67:
            // Types 65 to 67 descend without loading children first.
            nextSelRet = filesystemTree.cgFindSelectionInChildren(this.initialNode, true, false);
            this.found = nextSelRet.found;
            this.initialNode = nextSelRet.retNode;
            continue;

          default:
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
              DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):inside while loop - case default", restIm.imGetSessID());
            // Any other node type is treated as a single file and cast to DcgFileNode.
            in.dsmObjectType = 1;
            restSpec.isFullyWildcarded = false;
            restSpec.isWildcarded = false;
            restSpec.procSubDirs = false;
            restSpec.restEntireFilespace = false;
            restSpec.volInfo = false;
            DcgFileNode fileNode = (DcgFileNode) filesystemTree.cgGetDataItem(this.initialNode);
            cAttrib = fileNode.cAttrib;
            gAttrib = fileNode.gAttrib;
            sAttrib = fileNode.sAttrib;
            in.fsID = sAttrib.fsID;
            showDestDialog = true;
            break;
          }
        }

      // Inactive versions of func 5, 11 or 12 restores need confirmation. Declining reshows the
      // view after closing the activity window.
      if (restSpec.inactiveQuery && ((restSpec.func == 5) || (restSpec.func == 11) || (restSpec.func == 12)))
      {
        boolean confirmDialog;
        alert = new DMessageAlertBox(new JFrame());

        if (restSpec.func == 5)
        {
          // for restore inactive system objects
          confirmDialog = alert.msgAlertBoxString(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_INACTIVE_SYSOBJ_Warning),
                4,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
        }
        else if (restSpec.func == 11)
        {
          // for restore inactive system service info
          confirmDialog = alert.msgAlertBoxString(
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_INACTIVE_SYSSERVICE_Warning),
              4,
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
        }
        else  // for restore inactive system state
        {
          confirmDialog = alert.msgAlertBoxString(
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_INACTIVE_SYSSTATE_Warning),
              4,
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
        }

        if (! confirmDialog)
        {
           redisplayTreeView = true;
           cgListenToInforms(new DFcgInforms(3500));
           return;
        }
      }

      // set the destination

      if (showDestDialog && askDestination)
      {
        corrCTable_t nodeCorr = null;
        // NAS file-level restores give the dialog a client correspondence table for the NAS node.
        if (nasFileLevel)
        {
          nodeCorr = new corrCTable_t(theSession, restIm);
          nodeCorr.ctGetTable((short)32, ret.nodeName);
        }
        DRestoreDestinationDialog rd;
        rd = new DRestoreDestinationDialog(treeView,
                               false,
                               this,
                               nasFileLevel,
                               cgIsDomNode,
                               nodeCorr,
                    cliIsLocalBackupSet,
                    ((DcgApplicationController)parentController).isApplicationMode());

        short rdrc = rd.ciDoRestoreDestination(destOptions, treeView, in.dsmObjectType, responseTOC, machineNode);
        // Dialog result 101 cancels the whole run and reshows the view.
        if (rdrc == 101)
        {
          redisplayTreeView = true;
          cgListenToInforms(new DFcgInforms(3500));
          return;
        }

        askDestination = false;

        // Example: no-base chosen with one selected directory gives 3. With anything more
        // selected, it falls back to partial path 1.
        if (destOptions.restCompletePath)
        { this.preservePath = 2; }
        else if (destOptions.restPartialPath)
        { this.preservePath = 1; }
        else if (destOptions.restNoBase)
        {
          if (cgCanUseNoBase())
            {this.preservePath = 3;}
          else
            {this.preservePath = 1;}
        }
        else {this.preservePath = 0;}
        restSpec.preservePath = this.preservePath;
      }

      // false == noquery
      restSpec.noQryRestore = this.useNoQuery;

      // find next selection to compute whether we are finished.

      DFcgTreeLink prevNode = this.initialNode;
      // The cursor advances here. For types 49 and 51 the loop ends after this one selection.
      if ((nodeType != 49) && (nodeType != 51))
      {
      	nextSelRet = filesystemTree.cgGetNextSelection(this.initialNode, false);
      	this.found = nextSelRet.found;
      	this.initialNode = nextSelRet.retNode;  //get next selected node if any
      }
      else
      	this.found = false;

      // Image and NAS restores ask for confirmation before the last call. When not restoring to
      // the original location, the message names the destination instead of the collected names.
      if (  ((nodeType == 22) || (nodeType == 16) || (nodeType == 40) || (nodeType == 45))
            && (this.found == false) )
      {
        alert = new DMessageAlertBox(new JFrame());
        if (this.destOptions.restOriginalLocation == false)
        {
          if (nodeType == 40)
            {restoreNames = ret.nodeName + this.destOptions.restLocation;}
          else
            {restoreNames = new String(this.destOptions.restLocation);}
        }

        boolean canContinue;
        if (nodeType == 40)
        {
          canContinue=alert.msgAlertBoxString(
                DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_Rest_Nas_Confirm, 
                new Object[]{restoreNames}),
                4,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
        }
        else
        {
          canContinue=alert.msgAlertBoxString(
                DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_Rest_Image_Confirm, 
                new Object[]{restoreNames}),
                4,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
        }
        if (!canContinue)
        {
          redisplayTreeView = true;
          cgListenToInforms(new DFcgInforms(3500));
          return;
        }
      }

      // With session flag 64, a missing entry, missing fs info or a zero lastFSLetter makes the
      // call use the filespace name instead of the spec's fs part.
      if (theSession.sessGetBool((short)64) == true)
      {
        if ( (entry == null) || (entry.fsInfo == null) ||
             (entry.fsInfo.lastFSLetter == 0) )
        {
          in.fs = restSpec.fsName.toString();
        }
        else
        {
          in.fs = srcFileSpec.fs.toString();
        }
      }
      else
      {
        in.fs = srcFileSpec.fs.toString();
      }

      in.hl = srcFileSpec.hl.toString();
      in.ll = srcFileSpec.ll.toString();
      // The destination is only filled when unset. Because in is reused, the first destination set
      // stays for every later selection.
      if (in.destination == null)
      {
        in.destination = destOptions.restLocation.toString();
      }
      in.restoreType = this.restoreType;
      // finished tells the IM that this is the last call of the run.
      in.finished = ! this.found;

      in.versIdHi = sAttrib.versIdHi;
      in.versIdLo = sAttrib.versIdLo;
      in.restoreOrder1 = sAttrib.restoreOrder1;
      in.restoreOrder2 = sAttrib.restoreOrder2;
      in.restoreOrder3 = sAttrib.restoreOrder3;
      in.restoreOrder4 = sAttrib.restoreOrder4;
      in.restoreOrder5 = sAttrib.restoreOrder5;

      if ( (nodeType == 22) || (nodeType == 16) ||
           (nodeType == 40)  || (nodeType == 45))
      {
        // For image and NAS types, the first two restore-order fields also carry the image size.
        in.imageSizeHi = sAttrib.restoreOrder1;
        in.imageSizeLo = sAttrib.restoreOrder2;
      }

      in.groupType = (byte)sAttrib.groupType;
      in.groupObjIdHi = sAttrib.groupObjIdHi;
      in.groupObjIdLo = sAttrib.groupObjIdLo;
      in.baseRestoreOrder1 = sAttrib.baseRestoreOrder1;
      in.baseRestoreOrder2 = sAttrib.baseRestoreOrder2;
      in.baseRestoreOrder3 = sAttrib.baseRestoreOrder3;
      in.baseRestoreOrder4 = sAttrib.baseRestoreOrder4;
      in.baseRestoreOrder5 = sAttrib.baseRestoreOrder5;

      in.baseObjInfo = gAttrib.objInfo;

      in.insDate = sAttrib.insDate;

      // The inactive view requests state 2, otherwise state 1.
      if (showInactiveFiles)
      	{in.objState = 2;}
      else
      	{in.objState = 1;}

      in.objInfo = cAttrib.objInfo;

      if (restSpec.isFullyWildcarded)
        {in.fullyWildcarded = true;}
      else
        {in.fullyWildcarded = false;}
      if (restSpec.isWildcarded)
        {in.wildcarded = true;}
      else
        {in.wildcarded = false;}
      // procSubDirs uses 1 for yes and 2 for no.
      if (restSpec.procSubDirs)
        {in.procSubDirs = 1;}
      else
        {in.procSubDirs = 2;}
      if (restSpec.volInfo)
        {in.restoreVolInfo = true;}
      else
        {in.restoreVolInfo = false;}
      in.replaceFile = restSpec.replaceFile;
      in.overwrite = restSpec.overwrite;
      if (restSpec.restoreIfNewer)
        {in.restoreIfNewer = true;}
      else
        {in.restoreIfNewer = false;}
      if (restSpec.dirsOnlyQuery)
        {in.dirsOnly = true;}
      else
        {in.dirsOnly = false;}
      if (restSpec.filesOnlyQuery)
        {in.filesOnly = true;}
      else
        {in.filesOnly = false;}
      in.preservePath = (byte)restSpec.preservePath;

      in.pitDate = restSpec.pitDate;
      // A whole-filespace restore empties the high level and turns on subdirectories, wildcards
      // and volume info. Object sets send the set name. Other types send a low level built from
      // entry's delimiter and the session delimiter, so entry must be set.
      if (restSpec.restEntireFilespace)
      {
        in.restEntireFileSpace = true;
        in.hl = new String();
        Character objDelimiterObjName = new Character(theSession.sessGetChar((short)1));

        if (nodeType == 21)
          {in.objectSetName = restSpec.objectSetName;}
        else
          {in.ll = entry.dirDelimiter + objDelimiterObjName.toString();}

        in.procSubDirs = 1;
        in.wildcarded = true;
        in.restoreVolInfo = true;
        in.fullyWildcarded = true;
      }
      else
        {in.restEntireFileSpace = false;}

      in.skipNTSecurity = restOptions.skipNTSecurityCRC;
      in.skipNTPermissions = restOptions.skipNTPermissions;
      in.tapePrompt = bTapePrompt;
      in.imageIncremental = restOptions.imageAndIncr;
      in.imageDeleteFiles = restOptions.imageDeleteInactive;
      in.description = null;

      // prevNode is checked because initialNode already points at the next selection. Example: A1
      // and A2 on filesystem A, then B1 on B. A1 loads A's TOC. A2 sees that B1 is on another
      // filesystem, so it is sent as finished and the next call starts a new query. B1 then loads
      // B's TOC.
      if (filesystemTree.cgIsNasFileLevel(prevNode))
      {
        // A missing correspondence entry or missing NAS parameters stop the run with rc 115.
        if ( (entry == null) || (entry.nasFlParams == null) )
        {
          rc = 115;   // TOC failed
          break;
        }
        System.out.println
        (
        	"tocSetToken = " + entry.nasFlParams.tocSetToken
        );

        if (firstQuery)
        {
          // Now, make sure we have the appropriate toc
          System.out.println("Make sure toc is loaded");
          // The TOC is loaded only at the start of a query, and a load failure ends the run with
          // its code.
          entry.nasFlParams.loadToc(treeView, restIm);
          if (entry.nasFlParams.loadTocRc != 0)
          {
            rc = entry.nasFlParams.loadTocRc;
            break;
          }
        }

        // The next selection is on another filesystem: finish this restore here.
        if ((prevNode != null) &&
            (filesystemTree.cgGetFsId(prevNode) !=
            filesystemTree.cgGetFsId(this.initialNode)))
        {
          finishedEarly = true;
          in.finished = true;
        }
        in.tocSetToken = entry.nasFlParams.tocSetToken;
        in.restoreType = 22;
        this.restoreType = 22;
        in.nodeName = ret.nodeName;

        in.objState = sAttrib.objState;
      }
      else
      	{in.tocSetToken = 0;}

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):fs = "+in.fs, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):hl = "+in.hl, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):ll = "+in.ll, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):destination = "+in.destination, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreType (1=classic, 2=noqry, 3=retr, 4=reg, 5=evtlg, 6=archdel, 7=img, 8=rsm) = "+in.restoreType, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):dsmObjectType = "+in.dsmObjectType, restIm.imGetSessID());
        String finishedText;
        if (in.finished)
          finishedText = "TRUE";
        else
          finishedText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):finished = "+finishedText, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):fsID = "+in.fsID, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):versIdHi = "+in.versIdHi, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):versIdLo = "+in.versIdLo, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreOrder1 = "+in.restoreOrder1, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreOrder2 = "+in.restoreOrder2, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreOrder3 = "+in.restoreOrder3, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreOrder4 = "+in.restoreOrder4, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreOrder5 = "+in.restoreOrder5, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):objState = "+in.objState, restIm.imGetSessID());
        String objInfoState;
        if (in.objInfo == null)
          objInfoState = "objInfo = NULL!!!";
        else
          objInfoState = "objInfo != null";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):"+objInfoState, restIm.imGetSessID());

        String fullyWildcardedText;
        if (in.fullyWildcarded)
          fullyWildcardedText = "TRUE";
        else
          fullyWildcardedText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):fullyWildcarded = "+fullyWildcardedText, 
          restIm.imGetSessID());
        String wildcardedText;
        if (in.wildcarded)
          wildcardedText = "TRUE";
        else
          wildcardedText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):wildcarded = "+wildcardedText, 
          restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):procSubDirs (1 for yes, 2 for no) = "+in.procSubDirs, 
          restIm.imGetSessID());
        String restEntireText;
        if (in.restEntireFileSpace)
          restEntireText = "TRUE";
        else
          restEntireText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restEntireFileSpace = "+restEntireText, 
          restIm.imGetSessID());
        String volInfoText;
        if (in.restoreVolInfo)
          volInfoText = "TRUE";
        else
          volInfoText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreVolInfo = "+volInfoText, 
          restIm.imGetSessID());  

        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):replaceFile = "+in.replaceFile, 
          restIm.imGetSessID());
        if (in.overwrite == 0) {
          DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):overwrite = OVERWRITE_NO", restIm.imGetSessID());
        }
        else {
          String overwriteText;
          if (in.overwrite == 1) {
            overwriteText = "OVERWRITE_YES";
          }
          else {
            overwriteText = "OVERWRITE_ALL";
          }
          DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):overwrite = "+overwriteText, restIm.imGetSessID());  
        }
        String restoreIfNewerText;

        if (in.restoreIfNewer)
          restoreIfNewerText = "TRUE";
        else
          restoreIfNewerText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreIfNewer = "+restoreIfNewerText, 
          restIm.imGetSessID());
        String dirsOnlyText;
        if (in.dirsOnly)
          dirsOnlyText = "TRUE";
        else
          dirsOnlyText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):dirsOnly = "+dirsOnlyText, 
          restIm.imGetSessID());
        String filesOnlyText;
        if (in.filesOnly)
          filesOnlyText = "TRUE";
        else
          filesOnlyText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):filesOnly = "+filesOnlyText, 
          restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):"+
          "preservePath (0 for none/off, 1 for latent/partial, 2 for full/on, 3 for noBase) = "+in.preservePath, 
          restIm.imGetSessID());
        String skipSecurityText;
        if (in.skipNTSecurity)
          skipSecurityText = "TRUE";
        else
          skipSecurityText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):skipNTSecurity = "+skipSecurityText, 
          restIm.imGetSessID());
        String skipPermissionsText;
        if (in.skipNTPermissions)
          skipPermissionsText = "TRUE";
        else
          skipPermissionsText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):skipNTPermissions = "+skipPermissionsText, 
          restIm.imGetSessID());
        String tapePromptText;
        if (in.tapePrompt)
          tapePromptText = "TRUE";
        else
          tapePromptText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):tapePrompt = "+tapePromptText, 
          restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):pitDate = "+in.pitDate, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):description = "+in.description, restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restHives="+in.restHives, restIm.imGetSessID());
        String restoreRegistryText;
        if (in.restoreRegistry)
          restoreRegistryText = "TRUE";
        else
          restoreRegistryText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):restoreRegistry = "+restoreRegistryText, 
          restIm.imGetSessID());
        String regActivateText;
        if (in.regActivate)
          regActivateText = "TRUE";
        else
          regActivateText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):regActivate = "+regActivateText, 
          restIm.imGetSessID());
        String imageIncrementalText;
        if (in.imageIncremental)
          imageIncrementalText = "TRUE";
        else
          imageIncrementalText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):imageIncremental = "+imageIncrementalText, 
          restIm.imGetSessID());
        String imageDeleteText;
        if (in.imageDeleteFiles)
          imageDeleteText = "TRUE";
        else
          imageDeleteText = "FALSE";
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):imageDeleteFiles = "+imageDeleteText, 
          restIm.imGetSessID());
        DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):tocSetToken = "+in.tocSetToken);
      }
      // 956 counts as success and later shows a reboot message. Any other nonzero code stops the
      // loop.
      rc = restIm.imRestore(firstQuery, in, this, statusOutput, statusBlock);
      firstQuery = finishedEarly;
      finishedEarly = false;
      if ((rc != 0) && (rc != 956))
      {
        String rcmesg = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc));
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {DFcgTrace.trPrintf("DcgRestoreController (cgRestoreFileSystemTree):bad RC from imRestore: "+rc+" msg: "+rcmesg, restIm.imGetSessID());}
        break;
      }
      }

      // Reset the WAS warning for the next restore
      bWASwarning = true;

      // An interrupt after the loop skips all messages.
      if (this.rThread.isInterrupted())
      {
        return;
      }
    }
    else
      {noObjects = true;}

    // Each failure code gets its message. Then 3500 closes the activity window and shows the view
    // again, because redisplayTreeView is set.
    if ( (rc != 0) && (rc != 956))
    {
      redisplayTreeView = true;
      alert = new DMessageAlertBox(new JFrame());
      switch (rc)
      {
        case 101:
          alert.msgAlertBoxString(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rs_Stopped), 
            1, 
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;

        case 102:
          alert.msgAlertBoxString(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rs_NoMem), 
            1, 
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;

        // too many objects selected for one restore
        case 3035:
          alert.msgAlertBoxString(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MaxRestObjsExceeded), 
            1, 
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;

        // 124 names the destination filespace sent in the last call.
        case 124:
          alert.msgAlertBoxString(
            DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_Invalid_Destination_Filespace, 
            new Object[]{in.fs}), 
            1, 
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;

        case 5121:
        {
          // 5121 and 5123 prefix the message with the WAS group leader's name. It is searched
          // downward from types 43 and 44, upward from type 47 or a WAS file-level node, or it is
          // the node itself for type 46.
          if ((filesystemTree.cgGetDataItem(this.initialNode).nodeType != 43) &&
              (filesystemTree.cgGetDataItem(this.initialNode).nodeType != 44))
          {
            if ((filesystemTree.cgGetDataItem(this.initialNode).nodeType != 47) &&
                !filesystemTree.cgIsWasFileLevel(this.initialNode))
            {
              if (filesystemTree.cgGetDataItem(this.initialNode).nodeType == 46)
                relatedNode = this.initialNode;
            }
            else
              relatedNode = cgGetWasNodeDetails(this.initialNode, (short)46, true);
          }
          else
            relatedNode = cgGetWasNodeDetails(this.initialNode, (short)46, false);

          alert.msgAlertBoxString(filesystemTree.cgGetDataItem(relatedNode).name + ":" + "\n" +
            DFcgNLS.nlmessage(DFcgNLSMsgs.Was_SERVER_UP_ON_RESTORE), 1,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;
        }
        case 5123:
        {
          if ((filesystemTree.cgGetDataItem(this.initialNode).nodeType != 43) &&
              (filesystemTree.cgGetDataItem(this.initialNode).nodeType != 44))
          {
            if ((filesystemTree.cgGetDataItem(this.initialNode).nodeType != 47) &&
                !filesystemTree.cgIsWasFileLevel(this.initialNode))
            {
              if (filesystemTree.cgGetDataItem(this.initialNode).nodeType == 46)
                relatedNode = this.initialNode;
            }
            else
              relatedNode = cgGetWasNodeDetails(this.initialNode, (short)46, true);
          }
          else
            relatedNode = cgGetWasNodeDetails(this.initialNode, (short)46, false);

          alert.msgAlertBoxString(filesystemTree.cgGetDataItem(relatedNode).name + ":" + "\n" +
            DFcgNLS.nlmessage(DFcgNLSMsgs.Was_RES_VALIDATION_FAILED), 1,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;
        }

        default:
          alert.msgAlertBoxString(
            DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),new Object[]{"<?>","<?>"}), 
            1, 
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          break;
      }

      // set focus to tree view and dismiss the activity window
      cgListenToInforms(new DFcgInforms(3500));
      return;
    }

    // Success closes the view and logs off before the completion messages are shown.
    cgListenToInforms(new DFcgInforms(3602));

    alert = new DMessageAlertBox(new JFrame());
    // NAS restores (20 and 22) and runs with nothing restored get no completion message here.
    // Types 27, and 26 with action 4, have their own messages.
    if ((this.restoreType != 20) && (this.restoreType != 22) && (!noObjects))
    {
      if (this.restoreType == 27)
      {
        alert.msgAlertBoxString(
           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_ACTIVATE_Complete), 
           3, 
           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      }
      else if ((this.restoreType == 26) && (in.actionType == 4))
      {
        alert.msgAlertBoxString(
           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_INACTIVATELOG_Complete), 
           3, 
           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      }
      else
      {
        alert.msgAlertBoxString(
           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rs_Complete), 
           3, 
           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      }
    }
    if (rc == 956)
    {
      alert = new DMessageAlertBox(new JFrame());
      alert.msgAlertBoxString(
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_Reboot_Machine), 
              3,
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
    }

    // Nothing restored: the message is chosen for activate (27), inactivate logs (29) or the
    // general case.
    if (noObjects)
    {
      if( this.restoreType == 27 )
      {
        DMessageAlertBox noDbsAlert = new DMessageAlertBox(new JFrame());
        noDbsAlert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_NoDbsToActivate), 
          3, 
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      }
      else if( this.restoreType == 29 )
        alert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_NoLogsToInactivate), 
          3, 
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      else
      {
        DMessageAlertBox noObjAlert = new DMessageAlertBox(new JFrame());
        noObjAlert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NoObjToRestore), 
          3, 
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      }
    }
  }

  /**
   * Set up the default options for the controller from the client options.
   */
  void cgSetDefaultOptions()
  {
    // Set restore options
    this.restOptions.funcType = 5;

    // By default both files and directories are restored, with neither the
    // replace-directory-attributes nor the newer-only option.
    this.restOptions.filesOnly = false;
    this.restOptions.dirsOnly = false;
    this.restOptions.bothFilesAndDirs = true;

    this.restOptions.replaceDirAttribs = false;
    this.restOptions.replaceIfNewer = false;

    // The skip settings and the forced flags are copied from the client options.
    this.restOptions.skipNTPermissions = opt.skipNTPermissions;
    this.restOptions.skipNTSecurityCRC = opt.skipNTSecurity;

    this.restOptions.replaceForced = opt.replaceForced;
    this.restOptions.tapePromptForced = opt.tapePromptForced;
    this.restOptions.skipNTPermsForced = opt.skipNTPermsForced;
    this.restOptions.skipNTSecForced = opt.skipNTSecForced;
    this.restOptions.procSubDirsForced = opt.procSubDirsForced;

    // imageOnly is the opposite of the incremental image option.
    this.restOptions.imageOnly = !opt.imageIncremental;
    this.restOptions.imageAndIncr = opt.imageIncremental;
    this.restOptions.imageDeleteInactive = opt.imageDeleteFiles;

    // domino defaults
    this.restOptions.domActivate = false;
    this.restOptions.domApplyLog = false;

    // Set destination options
    this.destOptions.funcType = 5;
    // The default destination is the original location with partial path, so a dialog left
    // untouched gives preservePath 1.
    this.destOptions.restOriginalLocation = true;
    this.destOptions.restLocation = new String();
    this.destOptions.restCompletePath = false;
    this.destOptions.restPartialPath = true;
    this.destOptions.restDoNotPreserve = false;
    this.destOptions.restNoBase = false;
    this.destOptions.setToDefaultLoc = false;

    // Set backup set location
    this.bsLocation.name = new String();
    // A zero volume order is later turned into 1 by cgDoBackupSetLocation.
    this.bsLocation.deviceType = 0;
    this.bsLocation.volOrder = 0;
    this.bsLocation.volNumber = 0;
  }

  public final DRestoreByTree getTreeView()
  {
    return this.treeView;
  }

  public final DcgBaseController getParentController()
  {
    return parentController;
  }

  /**
   * Shows the view again only when the last run set the field of the same name.
   */
  public void redisplayTreeView()
  {
    if (redisplayTreeView)
      treeView.ciShowWindow();
  }
  
  
  public boolean cgAreNasNodesLoaded()
  {
    boolean loaded = false;
    if (theSession.sessGetBool((short)85) == true)
    {
    }
    return loaded;
  }

  /**
    Returns the first node of the given type, walking down through first
    children, or up through parents (stopping at the WAS cell node).
  */
  public DFcgTreeLink cgGetWasNodeDetails(DFcgTreeLink startNode, short node, boolean bGoUp)
  {
    // Down: follows first children, starting at startNode's first child, until the type matches.
    // Up: follows parents until the type matches or a type 7 node is reached, and in that case the
    // type 7 node is returned. Example: going up from a WAS file for type 46 returns its group
    // leader.
    DFcgTreeLink returnNode = null;
    if (!bGoUp)
    {
      returnNode = filesystemTree.cgGetChild(startNode);
      while (filesystemTree.cgGetDataItem(returnNode).nodeType != node)
        returnNode = filesystemTree.cgGetChild(returnNode);
    }
    else
    {
      returnNode = filesystemTree.cgGetParent(startNode);
      while ( filesystemTree.cgGetDataItem(returnNode).nodeType != node &&
            filesystemTree.cgGetDataItem(returnNode).nodeType != 7 )
        returnNode = filesystemTree.cgGetParent(returnNode);
    }
    return returnNode;
  }
}
