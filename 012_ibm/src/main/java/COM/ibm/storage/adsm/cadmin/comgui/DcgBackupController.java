/*
 * Runs backups for a client GUI over a session obtained through an IM object. The constructor
 * opens and checks that session, asks the IM to begin a backup, and builds the table of backup
 * choices and defaults from the reply. Work then starts from inform messages handled in
 * cgListenToInforms. These build the tree window and start the default-domain backup thread, the
 * disaster-recovery image thread or the tree backup thread, and they also tear the windows and
 * session down. Each backup fills an imBackupIn record and passes it to imBackup with freshly made
 * status objects, and non-zero return codes become localized alert boxes. The fields
 * redisplayTreeView, forceDestroySession and bSentLogoff link these steps: they decide whether the
 * tree window returns after the activity view closes, and make sure imLogoff is sent at most once.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DBackupByTree;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DFailedListView;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.AttribDep;
import COM.ibm.storage.adsm.shared.comgui.DMiscUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDomDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDomFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDomServerNode;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgRootNode;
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

import javax.swing.JFrame;

/**
 * Implements the constant interfaces so that message ids such as DSI_GENERIC_TITLE and the other
 * codes can be used without qualification throughout the class.
 */
public class DcgBackupController extends DcgBaseController
  implements GlobalConst, RCConst, ctConstants, SessConst, dstypes, DFcgNLSMsgs {
  /**
   * Controller that supplies new IM objects, checks the session and receives forwarded informs.
   * Several methods cast it to DcgApplicationController without testing its type first, so in
   * practice it has to be one.
   */
  private DcgBaseController parentController;
  private Object mySupervisor;
  /**
   * Passed as the owner when the tree window is created on inform 3200.
   */
  private Object myOwner;
  /**
   * Tree window, created on inform 3200 and destroyed and nulled on inform 3205.
   * cgPerformBackupBasedOnTree, inform 3603 and the redisplay paths call it without a null test,
   * so it must exist when they run.
   */
  private DBackupByTree treeView;
  private DFailedListView failedListView;
  /**
   * Choice table and default settings built by cgSetDefaultOptions. Tree backups index its
   * backupChoices with the choice number read from the tree window's options.
   */
  private DcgBaOptions baOptions;
  /**
   * Public tree of selectable nodes. cgPrepareBackupTree builds it in mode 0 for the tree window;
   * the default-domain and image paths build it lazily in mode 1 only to test for a backup copy
   * group. Inform 3205 nulls it.
   */
  public DcgClientFileSystemTree filesystemTree;
  /**
   * Activity controller fetched from the application controller. Inform 3500 destroys it and nulls
   * it, and fetches a new one only when the tree window is shown again.
   */
  private DcgActivityController activityCont;
  /**
   * Replaced by a fresh object at the start of every backup run and passed to imBackup. The
   * activity view is attached to it before the work starts.
   */
  private DcgBStatusOutput statusOutput;
  /**
   * Replaced for every run and passed to imBackup. NAS node cases in cgBackupFileSystemTree also
   * write the NAS node and file-space names into it.
   */
  private DccStatusBlock statusBlock;
  /**
   * Session taken from backIm during initialization. Informs 3025 and 3610 set it to null, and
   * most methods use it without a null test afterwards.
   */
  private Session theSession;
  /**
   * Decides whether the tree window is shown again. It is cleared when a tree backup starts and on
   * default-domain or image failures. It is set when a tree backup ends with an error, and it is
   * read both at the end of that backup and on inform 3500.
   */
  private boolean redisplayTreeView;
  /**
   * IM through which every session, backup, include/exclude and logoff call goes. If it is already
   * set, cgInitializeController keeps it instead of asking the parent for a new one.
   */
  private IM backIm;
  /**
   * Node name. When it is empty, it falls back to the login ID of the application controller
   * during initialization.
   */
  private String node;
  /**
   * Port passed to getNewIM when the IM is created.
   */
  private int tcpport;
  private String token;
  private String version;
  /**
   * Reply of imBeginBackup. Its compression, security, speed, tape-prompt and forced flags seed
   * the option defaults and the default-domain and image backup inputs.
   */
  private imBeginBackupRet beginBackupResp;
  /**
   * False until the first cgPrepareBackupTree has set the window's options and items. Later tree
   * builds only refresh the listboxes.
   */
  private boolean treeInitialized;
  /**
   * Once true, inform 3610 skips imLogoff. Inform 3025 sets it after closing the session itself,
   * so the logoff step that follows does not run against the closed session.
   */
  private boolean bSentLogoff;
  /**
   * Name helper bound to the current session, rebuilt at the start of each backup run.
   */
  private fmName fm;
  /**
   * Copied from beginBackupResp.tapePrompt by cgSetDefaultOptions and put into every imBackupIn
   * this class sends.
   */
  private boolean tapePromptAsk;
  /**
   * Backup type for the default-domain path. Inform 3208 sets it to 0 and inform 3209 sets it to 3
   * just before cgBackupDefaultDomain; cgPerformBackupDefaultDomain reads it.
   */
  private byte backType;
  /**
   * True only for a run started by inform 3213. It switches node type 57 to the archive log action
   * and chooses the archive log completion message; inform 3201 clears it.
   */
  private boolean fromArchivelogButton = false;

  /**
   * Thread for the current tree backup. cgBackupFileSystemTree polls it for interruption, and
   * inform 3500 interrupts it.
   */
  public DcgBackupThread backThread;
  /**
   * Thread for the current image backup. cgBackupDRImage returns at once if it is already
   * interrupted.
   */
  public DcgBackupDRThread backDRThread;
  /**
   * Set when inform 3025 destroys the session. On inform 3500 it makes the controller close
   * instead of showing the tree window again.
   */
  public boolean forceDestroySession;

  /**
   * Stores the arguments, then initializes the IM and session. If that sets the bad-error flag,
   * the constructor returns before any backup is begun, and the caller is left to test the flag.
   * Otherwise it begins the backup and fills the option table.
   */
  public DcgBackupController(DcgBaseController contParent, Object supervisor, Object owner, String nodeName, int tcp_port, String usr_token, String ver) {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	    DFcgTrace.trPrintf("DcgBackupController (DcgBackupController): Entering");
    }
    parentController = contParent;
    mySupervisor = supervisor;
    myOwner = owner;
    version = ver;
    treeView = null;
    activityCont = null;
    filesystemTree = null;
    setBadError(false);
    // Allocated before imBeginBackup so that call has a record to fill. cgSetDefaultOptions and
    // the default-domain and image inputs read it later.
    beginBackupResp = new imBeginBackupRet();
    bSentLogoff = false;
    forceDestroySession = false;
    node = nodeName;
    tcpport = tcp_port;
    token = usr_token;
    statusOutput = null;
    statusBlock = null;
    // Created empty here. Its choice list is filled only after imBeginBackup succeeds, because the
    // defaults come from that reply.
    baOptions = new DcgBaOptions();

    /* Initialize controllers local data and anything else */
    cgInitializeController();
    // Initialization failed and has already reported itself, so no backup is begun on a missing or
    // unchecked session.
    if (getBadError()) {
	    return;
    }

    /* Call im function to begin the backup */
    short imRC = backIm.imBeginBackup(beginBackupResp);

    // A non-zero code from imBeginBackup is mapped to a message id by DcgRCMap, shown with two
    // placeholder inserts, and marks the controller bad. cgSetDefaultOptions is then skipped, so
    // baOptions keeps no choices.
    if (imRC != 0) {
	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace.trPrintf("DcgBackupController (DcgBackupController): after call to imBeginBackup, rc = " + imRC);
      }
      DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
      msgBox.msgAlertBoxString(
          DFcgNLS.nlmessage(
          DcgRCMap.cgMap(imRC),
          new Object[] { "<?>", "<?>" }),
          1,
          DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
      msgBox = null;
      setBadError(true);
      return;
    }

    // Must follow a successful imBeginBackup, because every default it sets is read from
    // beginBackupResp.
    cgSetDefaultOptions();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgBackupController (DcgBackupController): Exiting");
    }
  }

  /**
   * Starts a backup of the whole default domain on a separate thread and returns at once. The
   * backup kind comes from backType, which the inform handler sets before calling this method. The
   * fresh status objects and name helper made here are the ones cgPerformBackupDefaultDomain uses,
   * so it depends on this method running first.
   */
  public void cgBackupDefaultDomain() {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))  {
        DFcgTrace.trPrintf("DcgBackupController (cgBackupDefaultDomain): Entering, beginBackupResp.domainList = "+
                           beginBackupResp.domainList, backIm.imGetSessID());
      }

      statusOutput = new DcgBStatusOutput();
      statusBlock = new DccStatusBlock();
      fm = new fmName(theSession);

      if (filesystemTree == null) {
        /* Initialize file system tree if it is not already there*/
        filesystemTree = new DcgClientFileSystemTree((short) 1, backIm, theSession);
      }

      // Without a backup copy group, nothing can be backed up. The user is told, and inform 3205
      // closes the tree window, asks the parent to destroy this window and logs off.
      if (!filesystemTree.cgHasABackupCG()) {
        DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
        String msg = DFcgNLS.nlmessage(
            DSI_No_Back_Copy_Groups);
        msgBox.msgAlertBoxString(msg, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
        msgBox = null;
        msg = null;
        cgListenToInforms(new DFcgInforms(3205));
        return;
      }

      // The activity view is attached before the thread starts, so status from the backup has
      // somewhere to go.
      statusOutput.cgSetActivityView(activityCont);

      new DcgBackupDomainThread(this).start();

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace.trPrintf("DcgBackupController (cgBackupDefaultDomain): Exiting",
                             backIm.imGetSessID());
      }
  }

  /**
   * Sends one image backup for disaster recovery with an empty file spec. The recovery mode and
   * destination come from theBaOptions, while compression, security, speed and table-of-contents
   * settings come from beginBackupResp. A single imBackup call is made, so finished is always
   * true. Success logs off and shows completion; failure shows a mapped message and keeps the tree
   * hidden.
   */
  public void cgBackupDRImage(byte theBackupType, DcgBaOptions theBaOptions, corrCTable_t ctAllToBackup) {

    String    msg = null;

    imBackupIn in = new imBackupIn();
    short imRC = 0;

    // If the thread was interrupted, for example by inform 3500 after the activity window was
    // dismissed, nothing is sent.
    if ( backDRThread.isInterrupted() ) {
	    return;
    }

    /*  Setting up default fname */
    fm = new fmName(theSession);
    fileSpec_t fname = fm.fmNewFileSpec("", "", "");

    // The spec starts as type 3 with object type 16; the recovery mode below then chooses the
    // operation.
    backupSpec_t toBackup = new backupSpec_t(fname, (byte) 3);
    toBackup.objectType = 16;
    // dRecover 3 selects operation 12, and 1 or 2 select operation 3; in both cases the mode is
    // copied into the spec. For any other value, operationType and dRecover keep whatever
    // backupSpec_t set.
    if( theBaOptions.dRecover == 3 ){
	    toBackup.operationType = 12;
      toBackup.dRecover = theBaOptions.dRecover;
    }
    else if ( theBaOptions.dRecover == 1 ||
              theBaOptions.dRecover == 2 ) {
	    toBackup.operationType = 3;
	    toBackup.dRecover =  theBaOptions.dRecover;
    }
    // toString is called on DRImageDestination here and again when filling the input, so
    // theBaOptions must carry a non-null destination.
    toBackup.DRImageDestination = theBaOptions.DRImageDestination.toString();
    // The file space is left empty, and the remaining path and selection flags are copied
    // unchanged from the freshly built spec.
    in.fs = new String();
    in.hl = toBackup.fileSpec.hl.toString();
    in.ll = toBackup.fileSpec.ll.toString();
    in.backupType = theBackupType;
    in.fullyWildcarded = toBackup.isFullyWildcarded;
    in.wildcarded = toBackup.isWildcarded;
    in.isSubdirsIncluded = toBackup.isSubdirsIncluded;
    in.backupVolInfo = toBackup.backupVolInfo;
    in.dirsOnly = toBackup.dirsOnly;
    in.filesOnly = toBackup.filesOnly;
    in.solveSparseTree = toBackup.solveSparseTree;
    in.archDescription = toBackup.archDescription.toString();
    in.deleteAfterArchive = toBackup.deleteAfterArchive;
    in.isEntireFilespace = toBackup.isEntireFilespace;
    in.isRootDir = toBackup.isRootDir;
    in.dRecover = toBackup.dRecover;
    in.DRImageDestination = toBackup.DRImageDestination.toString();
    in.objectType = toBackup.objectType;
    in.overrideInclExclList = new String();
    in.compression = beginBackupResp.compression;
    in.compressAlways = beginBackupResp.compressAlways;
    in.skipNTPermissions = beginBackupResp.skipNTPermissions;
    in.skipNTSecurity = beginBackupResp.skipNTSecurity;
    in.tapePrompt = tapePromptAsk;
    in.incrSpeed = beginBackupResp.incrSpeed;
    in.imageTOC = beginBackupResp.backupImageTOC;
    in.finished = true;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): fs = "+in.fs, backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): hl = "+in.hl, backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): ll = "+in.ll, backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): backupType (0 incr, 1 partincr, 2 sel, 3 arc) = "+Integer.toString(in.backupType), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): fullyWildcarded = "+((in.fullyWildcarded == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): wildcarded = "+((in.wildcarded == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): isSubdirsIncluded = "+((in.isSubdirsIncluded == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): backupVolInfo = "+((in.backupVolInfo == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): dirsOnly = "+((in.dirsOnly == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): filesOnly = "+((in.filesOnly == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): solveSparseTree = "+((in.solveSparseTree == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): archDescription = "+in.archDescription, backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): deleteAfterArchive = "+((in.deleteAfterArchive == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): isEntireFilespace = "+((in.isEntireFilespace == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): isRootDir = "+((in.isRootDir == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): compression = "+((in.compression == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): compressAlways = "+((in.compressAlways == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): skipNTPermissions = "+((in.skipNTPermissions == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): tapePrompt = "+((in.skipNTSecurity == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): skipNTSecurity = "+((in.tapePrompt == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): incrSpeed (1 fast, 2 slow) = "+in.incrSpeed, backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): overrideInclExclList (arch only) = "+in.overrideInclExclList, backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): imageTOC = "+((in.imageTOC == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): finished = "+((in.finished == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
      }

      /* Perform the backup */
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	      DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): before call to imBackup", backIm.imGetSessID());
      // Blocks this worker thread until the backup ends. Progress is reported through statusOutput
      // and statusBlock, and the parent controller is handed to the IM as well.
      imRC = backIm.imBackup(in, statusOutput, statusBlock, parentController);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): after call to imBackup, rc = " +
                            imRC, backIm.imGetSessID());

      // On failure the tree window is marked not to return. Each known code gets its own message,
      // and code 170 inserts the empty spec's file space in both places of its message.
      if (imRC != 0) {
	      redisplayTreeView = false;
        DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
        switch (imRC) {
          case 11:
            msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoSpace), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            break;
          case 101:
            msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_Stopped), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            break;
          case 102:
            msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoMem), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            break;
          case 170: /* substituted drive */
            msgBox.msgAlertBoxString(
                DFcgNLS.nlmessage(CLI_SUBST_Drive, new Object[] {fname.fs, fname.fs }),
                                  1,
                                  DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            break;
          case 601: /* no label, message already shown */
	          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
              DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): got RC_NO_LABEL - already printed msg");
            break;
          default:
            msgBox.msgAlertBoxString(DFcgNLS.nlmessage(
                                  DcgRCMap.cgMap(imRC),
                                  new Object []{"<?>", "<?>"}),
                1,
                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            break;
        } /* end switch imRC */
        msgBox = null;
        msg = null;
      }
      else
      {
        // On success, inform 3610 logs off first, and only then is the completion message shown.
        cgListenToInforms(new DFcgInforms(3610));
	      msg = DFcgNLS.nlmessage(
            DSI_Ba_Complete);
            DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
        msgBox.msgAlertBoxString(msg,
                                 3,
                                 DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
        msgBox = null;
      } /* end if rc != 0 */

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace.trPrintf("DcgBackupController (cgBackupDRImage): Exiting",
                             backIm.imGetSessID());
      }
  } /* end cgBackupDRImage */

  /**
   * Backs up every selected node of filesystemTree, sending one imBackup call per node in
   * selection order. A first pass flags whether any node is a system-object type. The second pass
   * turns each node into an imBackupIn according to the node's tree type, rejects combinations the
   * chosen backup type cannot handle, and stops at the first non-zero code. Afterwards it either
   * reports the error and keeps the tree window, or closes it and shows completion. The three
   * parameters are the same values DcgBackupThread is constructed with.
   */
  public void cgBackupFileSystemTree(byte theBackupType,
                                     DcgBaOptions theBaOptions,
                                     corrCTable_t ctAllToBackup) {
    String    msg = null;
    short     lastNode = 0;
    DFcgTreeLink currentNode = null;
    String    nasNodeName = null;
    Object    fsID = new Object();
    Object    mountList = null;
    boolean   bumpSpecsCount = false;

    cgSelectionRet selRet = new cgSelectionRet();
    cgGetAsFileSpecRet fileSpecRet = new cgGetAsFileSpecRet();
    imBackupIn in = new imBackupIn();

    short imRC = 0;
    // The agent's directory delimiter as a string. It is used to split Domino file names into
    // their path part and name part.
    String fsLlDelim = String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): Entering", backIm.imGetSessID());
    }

    // The thread may already have been interrupted by inform 3500, in which case no work is done.
    if ( backThread.isInterrupted() ) {
	    return;
    }

    /* Set backupType to what was passed in */
    byte backupType = theBackupType;

    // Fresh status objects and name helper for this run, so nothing is carried over from an
    // earlier backup.
    statusOutput = new DcgBStatusOutput();
    statusBlock = new DccStatusBlock();
    fm = new fmName(theSession);

    /* Prepare tree for Operation */
    imRC = filesystemTree.cgPrepareNodesForOperation();

    /* Look through the selection for system object nodes */
    while (true) {
      // First pass: walks the selections until one whose file spec type is 48 to 51 is found, or
      // the selections run out. bumpSpecsCount then records, for every later imBackup call,
      // whether the selection contains such a node.
      selRet = filesystemTree.cgGetNextSelection(currentNode, false);
      currentNode = selRet.retNode;
      /*  Setting default fname */
      fileSpec_t fileSpec = fm.fmNewFileSpec("", "", "");
      /*  Set up attributes from the node found   */
      fileSpecRet = filesystemTree.cgGetAsFileSpec(theSession, currentNode,
                                                   fileSpec, lastNode, fsID);
      switch (fileSpecRet.nodeType) {
        case 48:
        case 49:
        case 50:
        case 51:
          bumpSpecsCount = true;
          break;
        default:
          break;
      }

      // The loop continues only while more selections exist and no system-object type has been met
      // yet. Either condition ending it leaves bumpSpecsCount final.
      if (selRet.found && !bumpSpecsCount) {
        continue;
      }
      else
      {
        break;
      }
    }


    // Resets the walk, so the second pass starts again from the first selected node.
    selRet = new cgSelectionRet();
    currentNode = null;
    msg = null;
    fileSpecRet = null;
    // The second pass runs only if cgPrepareNodesForOperation returned 0. Otherwise imRC goes
    // straight to the error reporting below.
    if (imRC == 0) {
      selRet = filesystemTree.cgGetNextSelection(currentNode, false);
      boolean found = selRet.found;
      currentNode = selRet.retNode;
      // These five settings come from the options passed in and are set once, so they apply to
      // every node sent in this run.
      in.compression = theBaOptions.enableCompression;
      in.compressAlways = theBaOptions.alwaysCompress;
      in.skipNTPermissions = theBaOptions.skipNTPermissions;
      in.skipNTSecurity = theBaOptions.skipNTSecurityCRC;
      in.imageTOC = theBaOptions.backupImageTOC;
      statusOutput.cgSetActivityView(activityCont);

      // Server-side file-space table for the node named by session string 38. It is used below to
      // register a file space the first time a node from it is backed up.
      corrSTable_t cst = new corrSTable_t(theSession,
                                          theSession.sessGetString((short) 38), backIm);

      // Every entry of the correlation table gets its associated file-space id reset to 0. This
      // way the first node of each file space in this run goes through ctCheckAddFileSpace again.
      corrCTable_t ct = filesystemTree.cgGetCorrTable();
      corrCEntry_t loopEntry = null;
      while ( (loopEntry = ct.ctGetNextItem(loopEntry, (short) 255, "") ) != null) {
        ct.ctSetAssociatedFsID(loopEntry, 0);
      }

      // The mount list is read from the first selected node only and reused for every node in the
      // run. It is skipped when nothing is selected.
      if (found)
        mountList = filesystemTree.cgGetMountList(currentNode);

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	      DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): before start of while loop", backIm.imGetSessID());

      /* Perform a backup on each selected node. */
      while (found == true && imRC == 0) {
        /*  Setting default fname */
        fileSpec_t fileSpec = fm.fmNewFileSpec("", "", "");

        /*  Set up attributes from the node found   */
        backupType = theBackupType;

	      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): inside start of while loop", backIm.imGetSessID());


	      // For backup types 29 and 30, the node is not converted to a file spec, so fileSpecRet
	      // and lastNode are not refreshed for that node. For all other types, both are taken from
	      // the current node.
	      if(backupType != 29 && backupType != 30) {
	        fileSpecRet = filesystemTree.cgGetAsFileSpec(theSession, currentNode,
                                                       fileSpec, lastNode, fsID);
          lastNode = fileSpecRet.nodeType;
        }

        // Filled only by the file-system cases, from the file spec's fsIdent, and used to look up
        // and record the file-space id.
        corrCEntry_t entry = null;
        nasNodeName = theSession.sessGetString((short) 38);
        // Built with the type chosen by the user. The cases below may change backupType for this
        // node only, because it is reset at the top of each iteration.
        backupSpec_t toBackup = new backupSpec_t(fileSpec, backupType);
        // Every call carries the flag from the first pass, whatever type the current node is.
        in.bBumpSpecsCount = bumpSpecsCount;

        // Chooses by the tree node's own type, not by the file spec type. Each case sets the
        // object type, the wildcard flags and, where needed, an overriding backupType.
        switch (filesystemTree.cgGetDataItem(currentNode).nodeType) {
          // Volume node, traced as trVOL_NODE: the whole file space is backed up. The low-level
          // name becomes the entry's directory delimiter followed by the session character at
          // index 1, the same character the directory case names wildcard.
          case 1: {
	          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	            DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): inside while loop - case trVOL_NODE", backIm.imGetSessID());

            imRC = fileSpecRet.rc;
            fileSpec = fileSpecRet.fileSpec;
            lastNode = fileSpecRet.nodeType;
            fsID = fileSpecRet.fsIdent;
            entry = (corrCEntry_t) fsID;

            /* 1st node of directory so check for fsID
               if not fsID create it */
            int setFsID = ct.ctGetAssociatedFsID(entry);
            // An id of 0 means this file space has not been registered in this run. The drive
            // letter and volume are stripped so that fs holds only the remote file-space name,
            // which is then checked or added on the server.
            if (setFsID == 0) {
              char driveLetter = entry.driveLetter;

              // A zero drive letter is passed on as 0. Any other letter is first converted to its
              // numeric id.
              if (driveLetter != 0)
                driveLetter = (char) DMiscUtils.utDRIVELETTERtoID(driveLetter);

              /* We need to strip the entire name to get the remote fs name */
              fileSpec = fm.fmSetDriveLetter(fileSpec, (char) 0);
              fileSpec = fm.fmSetVolume(fileSpec, "");
              imRC = cst.ctCheckAddFileSpace(nasNodeName, fileSpec.fs, driveLetter, setFsID, fileSpec);

              // This break leaves only the switch. The imRC test after the switch then ends the
              // loop before anything is sent.
              if (imRC != 0)
                break;

              ct.ctSetAssociatedFsID(entry, setFsID);
            }

            // After the lookup, the mount entry and file-space id are attached. The drive letter,
            // cleared for the lookup, is put back when the agent uses drive letters.
            fileSpec = fm.fmSetMountEntry(fileSpec, mountList);
            fileSpec = fm.fmSetfsID(fileSpec, setFsID);
            if (DcgSharedBaseController.agentInfo.useDriveLetters) {
              fileSpec = fm.fmSetDriveLetter(fileSpec, entry.driveLetter);
            }

            // Sparse-tree solving follows filesOnly, and the root-directory and volume-information
            // flags mark a whole-file-space backup.
            toBackup.solveSparseTree = toBackup.filesOnly;
            toBackup.isFullyWildcarded = true;
            toBackup.isWildcarded = true;
            toBackup.isSubdirsIncluded = true;
            toBackup.isEntireFilespace = true;
            toBackup.backupVolInfo = true;
            toBackup.isRootDir = true;
            toBackup.objectType = 4;
            Character ch = new Character(theSession.sessGetChar((short) 1));
            toBackup.fileSpec.ll = entry.dirDelimiter + ch.toString();
            ch = null;
          }
          break;
          // Directory node, traced as trDIR_NODE: the same file-space registration as the volume
          // case, then either the directory itself or everything below it.
          case 2: {
	          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	            DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): inside while loop - case trDIR_NODE", backIm.imGetSessID());

            imRC = fileSpecRet.rc;
            fileSpec = fileSpecRet.fileSpec;
            lastNode = fileSpecRet.nodeType;
            fsID = fileSpecRet.fsIdent;
            entry = (corrCEntry_t) fsID;

            /* 1st node of directory so check for fsID
               if not fsID create it */
            int setFsID = ct.ctGetAssociatedFsID(entry);

            if (setFsID == 0) {
              char driveLetter = entry.driveLetter;

              if (driveLetter != 0)
                driveLetter = (char) DMiscUtils.utDRIVELETTERtoID(driveLetter);

              /* We need to strip the entire name to get the remote fs name */
              fileSpec = fm.fmSetDriveLetter(fileSpec, (char) 0);
              fileSpec = fm.fmSetVolume(fileSpec, "");

              imRC = cst.ctCheckAddFileSpace(nasNodeName, fileSpec.fs,
                                             driveLetter, setFsID, fileSpec);
              if (imRC != 0)
                break;

              ct.ctSetAssociatedFsID(entry, setFsID);
            } // end if setFsID == 0

            fileSpec = fm.fmSetMountEntry(fileSpec, mountList);
            fileSpec = fm.fmSetfsID(fileSpec, setFsID);

            if (DcgSharedBaseController.agentInfo.useDriveLetters) {
              fileSpec = fm.fmSetDriveLetter(fileSpec, entry.driveLetter);
            }

            DcgDirNode dirNode = (DcgDirNode) filesystemTree.cgGetDataItem(currentNode);
            // A volume mount point is backed up as a single entry with an empty file name, with no
            // wildcards and no subdirectories.
            if (dirNode.cAttrib.bVolMountPoint) {
              toBackup.isFullyWildcarded = false;
              toBackup.isWildcarded = false;
              toBackup.isSubdirsIncluded = false;
              fm.fmSetFileName(fileSpec, new String());
            }
            else
            {
              toBackup.isFullyWildcarded = true;
              toBackup.isWildcarded = true;
              toBackup.isSubdirsIncluded = true;
              // Any other directory gets the file name delimiter plus the wildcard character, with
              // subdirectories included. For a delimiter '/', the name becomes '/' followed by
              // that character.
              Character ch = new Character(entry.dirDelimiter);
              fileSpec_t nameSpec = fm.fmSetFileName(fileSpec, ch.toString());
              Character wildcard = new Character(theSession.sessGetChar((short) 1));
              fm.fmConCat(nameSpec, wildcard.toString(), 2);
              ch = null;
            }
            toBackup.solveSparseTree = toBackup.filesOnly;
            toBackup.isEntireFilespace = false;
            toBackup.backupVolInfo = false;
            toBackup.objectType = 2;
          }
          break;
          // File node, traced as trFILE_NODE: the same file-space registration, then the file
          // alone, with no wildcards or subdirectories and object type 1.
          case 3: {
	          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
               DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): inside while loop - case trFILE_NODE", backIm.imGetSessID());

            imRC = fileSpecRet.rc;
            fileSpec = fileSpecRet.fileSpec;
            lastNode = fileSpecRet.nodeType;
            fsID = fileSpecRet.fsIdent;
            entry = (corrCEntry_t) fsID;
            /* 1st node of directory so check for fsID
               if not fsID create it */

            int setFsID = ct.ctGetAssociatedFsID(entry);

            if (setFsID == 0) {
              char driveLetter = entry.driveLetter;

              if (driveLetter != 0)
                driveLetter = (char) DMiscUtils.utDRIVELETTERtoID(driveLetter);

              /* We need to strip the entire name to get the remote fs name */
              fileSpec = fm.fmSetDriveLetter(fileSpec, (char) 0);
              fileSpec = fm.fmSetVolume(fileSpec, "");

              imRC = cst.ctCheckAddFileSpace(nasNodeName, fileSpec.fs, driveLetter, setFsID, fileSpec);
              if (imRC != 0)  break;
              ct.ctSetAssociatedFsID(entry, setFsID);
            }

            fileSpec = fm.fmSetMountEntry(fileSpec, mountList);
            fileSpec = fm.fmSetfsID(fileSpec, setFsID);
            if (DcgSharedBaseController.agentInfo.useDriveLetters) {
              fileSpec = fm.fmSetDriveLetter(fileSpec, entry.driveLetter);
            }

            toBackup.solveSparseTree = toBackup.filesOnly;
            toBackup.objectType = 1;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
            toBackup.isSubdirsIncluded = false;
            toBackup.isEntireFilespace = false;
            toBackup.backupVolInfo = false;
          }
          break;
          // These three node types are sent as backup type 6, with the hive flags taken from the
          // node's event-log flags. Type 35 uses object type 262144 and the other two use 64, and
          // solveSparseTree is forced on.
          case 10:
          case 26:
          case 35: {
	          if (filesystemTree.cgGetDataItem(currentNode).nodeType == 35)
              toBackup.objectType = 262144;
	          else
	            toBackup.objectType = 64;

            backupType = 6;
            in.backHives = filesystemTree.cgGetEventLogFlags(currentNode);
            toBackup.dirsOnly = false;
            toBackup.filesOnly = false;
            toBackup.solveSparseTree = true;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
            toBackup.isSubdirsIncluded = false;
            toBackup.isEntireFilespace = false;
            toBackup.backupVolInfo = false;
          }
          break;
          // Overrides the backup type with 16 and includes subdirectories without wildcards; the
          // remaining flags keep the spec's defaults.
          case 11: {
            backupType = 16;
            toBackup.objectType = 256;
            toBackup.isSubdirsIncluded = true;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
          }
          break;
          // Only the object type changes. The backup type and every flag stay as the spec and the
          // user's choice set them.
          case 12: {
            toBackup.objectType = 8;
          }
          break;
          // Backup type 19 with operation 7, files only; solveSparseTree follows filesOnly and so
          // becomes true.
          case 14: {
            backupType = 19;
            toBackup.objectType = 512;
            toBackup.filesOnly = true;
            toBackup.solveSparseTree = toBackup.filesOnly;
            toBackup.operationType = 7;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
            toBackup.isSubdirsIncluded = false;
          }
          break;
          // Keeps the user's backup type and sends a single non-wildcarded object of type 128.
          case 15: {
            toBackup.objectType = 128;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
            toBackup.isSubdirsIncluded = false;
            toBackup.isEntireFilespace = false;
            toBackup.backupVolInfo = false;
          }
          break;
          // Sent as backup type 5 with backupRegistry set and hive flags from the node's registry
          // flags. Type 34 uses object type 131072 and the other three use 32.
          case 17:
          case 24:
          case 25:
          case 34: {
	          if (filesystemTree.cgGetDataItem(currentNode).nodeType == 34)
              toBackup.objectType = 131072;
	          else
	            toBackup.objectType = 32;

            backupType = 5;
            in.backHives = filesystemTree.cgGetRegistryFlags(currentNode);
            in.backupRegistry = true;
            toBackup.dirsOnly = false;
            toBackup.filesOnly = false;
            toBackup.solveSparseTree = true;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
            toBackup.isSubdirsIncluded = false;
            toBackup.isEntireFilespace = false;
            toBackup.backupVolInfo = false;
          }
          break;
          // Raw file system node, traced as trRAWFS_NODE: the whole file space as in the volume
          // case. The low-level name is the bare session character without a delimiter, and no
          // file-space registration is done.
          case 23: {
	          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	            DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): inside while loop - case trRAWFS_NODE", backIm.imGetSessID());
            toBackup.isFullyWildcarded = true;
            toBackup.isWildcarded = true;
            toBackup.isSubdirsIncluded = true;
            toBackup.isEntireFilespace = true;
            toBackup.backupVolInfo = true;
            toBackup.isRootDir = true;
            toBackup.objectType = 1024;
            Character ch = new Character(theSession.sessGetChar((short) 1));
            toBackup.fileSpec.ll = ch.toString();
            ch = null;
          }
          break;
          // Backup type 13, wildcarded with subdirectories but without the whole-file-space or
          // volume-information flags.
          case 28: {
            backupType = 13;
            toBackup.objectType = 8192;
            toBackup.dirsOnly = false;
            toBackup.filesOnly = false;
            toBackup.isFullyWildcarded = true;
            toBackup.isWildcarded = true;
            toBackup.isSubdirsIncluded = true;
            toBackup.isEntireFilespace = false;
            toBackup.backupVolInfo = false;
          }
          break;
          // Backup type 14 and operation 18, files only. For user types 29 and 30, the file spec
          // was not rebuilt for this node.
          case 29: {
            backupType = 14;
            toBackup.objectType = 4096;
            toBackup.filesOnly = true;
            toBackup.solveSparseTree = toBackup.filesOnly;
            toBackup.operationType = 18;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
            toBackup.isSubdirsIncluded = false;
          }
          break;
          // Same shape as the previous case, but with backup type 15 and object type 16384.
          case 30: {
            backupType = 15;
            toBackup.objectType = 16384;
            toBackup.filesOnly = true;
            toBackup.solveSparseTree = toBackup.filesOnly;
            toBackup.operationType = 18;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
            toBackup.isSubdirsIncluded = false;
          }
          break;
          // Backup type 17 for a single non-wildcarded object of type 32768.
          case 31: {
            backupType = 17;
            toBackup.objectType = 32768;
            toBackup.isSubdirsIncluded = false;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
          }
          break;
          // Backup type 20 with operation 7, files only; solveSparseTree follows filesOnly.
          case 33: {
            backupType = 20;
            toBackup.objectType = 65536;
            toBackup.filesOnly = true;
            toBackup.solveSparseTree = toBackup.filesOnly;
            toBackup.operationType = 7;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
            toBackup.isSubdirsIncluded = false;
          }
          break;
          // Backup type 27 for a single non-wildcarded object of type 2097152.
          case 36: {
            backupType = 27;
            toBackup.objectType = 2097152;
            toBackup.isSubdirsIncluded = false;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
          }
          break;
          // NAS node: the node name from the file spec replaces the session node name for this
          // call and is also written into the status block. nasNodeName is reset from the session
          // at the start of every iteration.
          case 38: {
            nasNodeName = fileSpecRet.nodeName;
            statusBlock.nasNodeName = nasNodeName;
            statusBlock.nasFsName = "";
          }
          break;
          // NAS volume node, traced as trNAS_VOL_NODE: takes the same NAS node name handling and
          // sets object type 524288.
          case 39: {
	          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
              DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): inside while loop - case trNAS_VOL_NODE", backIm.imGetSessID());

            nasNodeName = fileSpecRet.nodeName;
            statusBlock.nasNodeName = nasNodeName;
            statusBlock.nasFsName = "";
            toBackup.objectType = 524288;
          }
          break;
          // Sent as selective type 2. The file space becomes the localized system-services name,
          // the low-level name is the tree node's name, and the node's message id goes along with
          // it.
          case 48:
          case 50: {
            backupType = 2;
            toBackup.objectType = 8388608;
            toBackup.fileSpec.fs = DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSERVICES);
            toBackup.fileSpec.ll = filesystemTree.cgGetDataItem(currentNode).name;
            toBackup.isSubdirsIncluded = false;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
            in.nlsMsgId = filesystemTree.cgGetDataItem(currentNode).nlsMsgId;
          }
          break;
          // Also sent as type 2, with the localized system-state name as the file space. The
          // low-level name is left as the node produced it.
          case 49:
          case 51: {
            backupType = 2;
            toBackup.objectType = 4194304;
            toBackup.fileSpec.fs = DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE);
            toBackup.isSubdirsIncluded = false;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
            in.nlsMsgId = filesystemTree.cgGetDataItem(currentNode).nlsMsgId;
          }
          break;
          // An instance container: its children are loaded, and the first child is backed up with
          // instance type 0. With no child, the user is told, the activity view is hidden and the
          // method returns at once, skipping all completion handling below.
          case 52: {
            /* Back up the first instance below this node */
            filesystemTree.cgLoadNode(currentNode, false, false);
            DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());

            if (filesystemTree.cgGetChild(currentNode) == null) {
              msg = DFcgNLS.nlmessage(DSI_NONDINST);
              msgBox.msgAlertBoxString(msg, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
              msgBox = null;
              msg = null;
              statusOutput.cgHideActivityView(activityCont);
              return;
            }

            // currentNode now points at the child, so the next-selection lookup and the
            // deselection later in this iteration work from the child, not the container.
            currentNode = filesystemTree.cgGetChild(currentNode);
            in.wasType = 0;
            in.wasInstanceName = filesystemTree.cgGetDataItem(currentNode).name;
          }
          break;
          // Same as the previous case, but the instance type is 1 and a different message is shown
          // when there is no child.
          case 53: {
            /* Back up the first instance below this node */
            filesystemTree.cgLoadNode(currentNode, false, false);
            DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());

            if (filesystemTree.cgGetChild(currentNode) == null) {
              msg = DFcgNLS.nlmessage(DSI_NOAPPINST);
              msgBox.msgAlertBoxString(msg, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
              msgBox = null;
              msg = null;
              statusOutput.cgHideActivityView(activityCont);
              return;
            }

            currentNode = filesystemTree.cgGetChild(currentNode);
            in.wasType = 1;
            in.wasInstanceName = filesystemTree.cgGetDataItem(currentNode).name;
          }
          break;
          // An instance node selected directly: its own name is sent with instance type 0. The
          // next case does the same with type 1.
          case 54: {
            in.wasType = 0;
            in.wasInstanceName = filesystemTree.cgGetDataItem(currentNode).name;
          }
          break;
          case 55: {
            in.wasType = 1;
            in.wasInstanceName = filesystemTree.cgGetDataItem(currentNode).name;
          }
          break;
          // Domino nodes. Every variant ends with backup type 34 and the configuration and option
          // file paths of the enclosing server node, found by walking up from the current node.
          case 57:
          case 58:
          case 59:
          case 64: {
            // Only a type 57 node in a run started by inform 3213 takes the archive log action:
            // action type 2 with the fixed low-level name.
            if (filesystemTree.cgGetDataItem(currentNode).nodeType == 57 && fromArchivelogButton) {
			        in.actionType = 2;
              toBackup.fileSpec.ll = new String("Archivelog");
              DcgDomServerNode domServerNode = (DcgDomServerNode)filesystemTree.cgGetDataItem(currentNode);
            }
            else
            {
              // Server and database-group nodes back up everything below them, with '*' and
              // subdirectories included.
              if (filesystemTree.cgGetDataItem(currentNode).nodeType == 57 ||
                  filesystemTree.cgGetDataItem(currentNode).nodeType == 64) {
                toBackup.fileSpec.ll = "*";
                toBackup.isSubdirsIncluded = true;
              }
              // A directory node uses its relative name as the high-level part and '*' with
              // subdirectories below it.
              if (filesystemTree.cgGetDataItem(currentNode).nodeType == 58) {
                DcgDomDirNode domDirNode = (DcgDomDirNode) filesystemTree.cgGetDataItem(currentNode);
                toBackup.fileSpec.hl = domDirNode.cAttrib.domAttrib.relativeName;
                toBackup.fileSpec.ll = "*";
                toBackup.isSubdirsIncluded = true;
              }
              if (filesystemTree.cgGetDataItem(currentNode).nodeType == 59) {
                String relativeName = ((DcgDomFileNode) filesystemTree.cgGetDataItem(currentNode)).cAttrib.domAttrib.relativeName;

                // Filename starts after last delimiter character
                int posLastDelim = relativeName.lastIndexOf(fsLlDelim);
                // The name is split at the last delimiter, and the delimiter itself is dropped.
                // With delimiter "/", "mail/user.nsf" gives high level "mail" and low level
                // "user.nsf". A name with no delimiter goes entirely into the low level.
                if(posLastDelim != -1) {
                  toBackup.fileSpec.hl = relativeName.substring(0, posLastDelim);
                  toBackup.fileSpec.ll = relativeName.substring(posLastDelim +1);
                }
                else
                {
                  toBackup.fileSpec.ll = relativeName;
                }
              }
              // The action type is read from the choice at the controller's own
              // baOptions.backupChoiceNum, not from the options passed into this method.
              byte choiceNum = baOptions.backupChoiceNum;
              in.actionType = baOptions.backupChoices[choiceNum].actionType;
            }

            DFcgTreeLink domServerNode = filesystemTree.cgGetDominoServerNode(currentNode);
            DcgDomServerNode serverNode = (DcgDomServerNode)filesystemTree.cgGetDataItem(domServerNode);
            backupType = 34;
            in.domCfgPath = serverNode.domNodeAttrib.domCfgPath;
            in.optFilePath = serverNode.domNodeAttrib.optFilePath;
          }
          break;
          // Any other node type is sent as a single object of type 1, with no wildcards,
          // subdirectories or whole-file-space flags.
          default: {
	          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	            DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): inside while loop - case default", backIm.imGetSessID());

            toBackup.objectType = 1;
            toBackup.isFullyWildcarded = false;
            toBackup.isWildcarded = false;
            toBackup.isSubdirsIncluded = false;
            toBackup.isEntireFilespace = false;
            toBackup.backupVolInfo = false;
          }
          break;
        }

	      // Only an incremental backup (type 0) of a whole volume (object type 4) gets speed 1,
	      // and only when memEfficientIncremental is off. For example, with
	      // beginBackupResp.incrSpeed 2, memEfficientIncremental is true, so speed is 2.
	      if ((backupType == 0) && (toBackup.objectType == 4) && (theBaOptions.memEfficientIncremental == false)) {
	        toBackup.incrSpeed = 1;
	      }
	      else
	        toBackup.incrSpeed = 2;

        // The non-journaled incremental choice, type 25, is sent as type 0 with journaled false,
        // and every other type is journaled. Because this runs after the speed check, type 25
        // always gets speed 2.
        if (backupType == 25) {
	        toBackup.journaled = false;
	        backupType = 0;
        }
	      else
	        toBackup.journaled = true;

        // A failed file-space registration stops the run here, before anything is sent for this
        // node.
        if (imRC != 0)
          break;
        // The next selection is fetched before the backup so that finished can mark the last node.
        // The current node is replaced only after a successful call.
        selRet = filesystemTree.cgGetNextSelection(currentNode, false);
        found = selRet.found;

        // Holds the NAS node name for NAS nodes and the session's node name for everything else.
        in.node = nasNodeName;
        in.fs = toBackup.fileSpec.fs.toString();
        in.hl = toBackup.fileSpec.hl.toString();
        in.ll = toBackup.fileSpec.ll.toString();
        in.driveLetter = toBackup.fileSpec.driveLetter;
        in.backupType = backupType;
        in.fullyWildcarded = toBackup.isFullyWildcarded;
        in.wildcarded = toBackup.isWildcarded;
        in.isSubdirsIncluded = toBackup.isSubdirsIncluded;
        in.backupVolInfo = toBackup.backupVolInfo;
        in.dirsOnly = toBackup.dirsOnly;
        in.filesOnly = toBackup.filesOnly;
        in.journaled = toBackup.journaled;
        in.solveSparseTree = toBackup.solveSparseTree;
        in.archDescription = toBackup.archDescription.toString();
        in.deleteAfterArchive = toBackup.deleteAfterArchive;
        in.isEntireFilespace = toBackup.isEntireFilespace;
        in.isRootDir = toBackup.isRootDir;
        in.incrSpeed = toBackup.incrSpeed;
        in.tapePrompt = tapePromptAsk;
        in.objectType = toBackup.objectType;
        in.overrideInclExclList = new String();
        // For user types 29 and 30, every call is marked finished. Otherwise only the call for the
        // last selected node is.
        if (theBackupType == 29 || theBackupType == 30)
          in.finished = true;
        else
          in.finished = !found;

        /* Reject node types that the chosen backup type cannot handle */
        if (((theBackupType == 3 || theBackupType == 10 || theBackupType == 28) &&
             lastNode != 1 && lastNode != 23)
            ||
            (theBackupType == 10 && lastNode == 23)
            ||
            (theBackupType != 3 && theBackupType != 28 && lastNode == 23))
        {
          // lastNode is the file spec type of this node. Types 3, 10 and 28 need lastNode 1 or 23,
          // type 10 never accepts 23, and only types 3 and 28 accept 23. For example, type 10 on
          // lastNode 1 passes, type 10 on 23 is rejected, and type 0 on 23 is rejected by the last
          // clause.
          msg = null;
          DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
          String backType = null;
          // The message names the chosen backup type. Types without a label here get an empty
          // string.
          switch (theBackupType) {
            case 0:
              backType = DFcgNLS.nlmessage(DSI_BackChoice_Incr);
              break;
            case 1:
              backType = DFcgNLS.nlmessage(DSI_BackChoice_PartIncr);
              break;
            case 2:
              backType = DFcgNLS.nlmessage(DSI_BackChoice_Selective);
              break;
            case 3:
              backType = DFcgNLS.nlmessage(DSI_BackChoice_Image);
              break;
            case 10:
              backType = DFcgNLS.nlmessage(DSI_BackChoice_ImageIncr);
              break;
            case 23:
              backType = DFcgNLS.nlmessage(DSI_BackChoice_NasDiff);
              break;
            case 24:
              backType = DFcgNLS.nlmessage(DSI_BackChoice_NasFull);
              break;
            case 25:
              backType = DFcgNLS.nlmessage(DSI_BackChoice_NoJournalIncr);
              break;
            case 28:
              backType = DFcgNLS.nlmessage(DSI_BackChoice_ImageSnapshot);
              break;
            default:
              backType = new String("");
              break;
          }
          // For the listed special node types, the object is named by its high-level part alone.
          // Every other node is named by fs, hl and ll joined.
          switch(lastNode) {
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 17:
            case 28:
            case 29:
            case 30:
            case 31:
            case 33:
            case 34:
            case 35:
            case 36:
              msg = DFcgNLS.nlmessage(DSI_RC_IllegalOperation, new Object[]{backType, in.hl});
              break;
            default:
              String llPart;
              // A low-level part of exactly "\*" is dropped from the name. For fs "C:", hl "\data"
              // and ll "\*", the message shows "C:\data".
              if(in.ll.compareTo("\\*") == 0) {
                llPart = "";
              }
              else {
                llPart = in.ll;
              }
              msg = DFcgNLS.nlmessage(DSI_RC_IllegalOperation,
                                      new Object[]{backType, in.fs + in.hl + llPart});
              break;
            }
            msgBox.msgAlertBoxString(msg, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            msgBox = null;
            msg=null;
            // The rejected node is deselected so the next-selection lookup moves past it. The loop
            // then goes on without calling imBackup for it.
            filesystemTree.cgSetSelectionState(currentNode, 0, true);
            selRet = filesystemTree.cgGetNextSelection(currentNode, false);
            found = selRet.found;
            currentNode = selRet.retNode;
            continue;
          }

	      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	      {
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): node = "+in.node, backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): fs = "+in.fs, backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): hl = "+in.hl, backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): ll = "+in.ll, backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): backupType (0 incr, 1 partinc, 2 sel, 3 img, 4 arc, 5 reg, 6 evtlog, 10=imgincr, 11=rsm, 28=imgsnap) = "
                             + in.backupType, backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): objectType  = "+in.objectType, backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): backHives  = "+in.backHives, backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): fullyWildcarded = "+((in.fullyWildcarded == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): wildcarded = "+((in.wildcarded == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): isSubdirsIncluded = "+((in.isSubdirsIncluded == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): backupVolInfo = "+((in.backupVolInfo == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): dirsOnly = "+((in.dirsOnly == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): filesOnly = "+((in.filesOnly == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): solveSparseTree = "+((in.solveSparseTree == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): archDescription = "+in.archDescription, backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): deleteAfterArchive = "+((in.deleteAfterArchive == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): isEntireFilespace = "+((in.isEntireFilespace == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): isRootDir = "+((in.isRootDir == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): compression = "+((in.compression == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): compressAlways = "+((in.compressAlways == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): skipNTPermissions = "+((in.skipNTPermissions == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): skipNTSecurity = "+((in.skipNTSecurity == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): tapePrompt = "+((in.tapePrompt == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): backupRegistry = "+((in.backupRegistry == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): incrSpeed (1 fast, 2 slow) = "+in.incrSpeed, backIm.imGetSessID());
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): overrideInclExclList (arch only) = "+in.overrideInclExclList, backIm.imGetSessID());
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): imageTOC = "+((in.imageTOC == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): finished = "+((in.finished == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
        }

        /* Perform the backup */
	      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): before call to imBackup", backIm.imGetSessID());

        // Blocks until this node's backup ends; status arrives through the shared status objects.
        imRC = backIm.imBackup(in, statusOutput, statusBlock, parentController);

	      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): after call to imBackup, rc = " + imRC, backIm.imGetSessID());

        // On failure, currentNode still refers to the failing node, which the lock messages below
        // name.
        if (imRC != 0)
        {
          break;
        } /* end if rc != 0 */
        // Only successfully backed-up nodes are deselected. currentNode then moves to the
        // selection fetched before the call.
        filesystemTree.cgSetSelectionState(currentNode, 0, true);
        currentNode = selRet.retNode;
      } /* end while loop */
    } // end if imRC == 0

    // If inform 3500 interrupted the thread, the method ends silently: no error message, no
    // completion message, no redisplay.
    if ( backThread.isInterrupted() ) {
      return;
    }
    // On failure, the tree window is marked to return, both at the end of this method and when the
    // activity view is dismissed.
    if (imRC != 0)
    {
      redisplayTreeView = true;
      DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
      String msgStr = null;

      switch (imRC) {
        case 11:
          msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoSpace), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          break;
        case 101:
          msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_Stopped), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          break;
        case 102:
          msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoMem), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          break;
        case 162: /* invalid_incr */
        // Both codes give the same message, with the file space of the last input built.
        case 934: /* Image_Invalid_Incr */
          msgBox.msgAlertBoxString(DFcgNLS.nlmessage(Img_Invalid_Incr, new Object[] { in.fs }), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          break;
        case 991: /* backup validation failed */
          msgBox.msgAlertBoxString(DFcgNLS.nlmessage(Was_BACKUP_VALIDATION_FAILED), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          break;
        case 5118: /* lock failed */
          // Lock and unlock failures append the name of the node that failed to the localized
          // message.
          msgStr = DFcgNLS.nlmessage(Was_LOCK_FAILED) + ":" + " " + filesystemTree.cgGetDataItem(currentNode).name;
          msgBox.msgAlertBoxString(msgStr, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          break;
        case 5119: /* unlock failed */
          msgStr = DFcgNLS.nlmessage(Was_UNLOCK_FAILED) + ":" + " " + filesystemTree.cgGetDataItem(currentNode).name;
          msgBox.msgAlertBoxString(msgStr, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          break;
        default:
          msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(imRC),
                                                     new Object[] {"<?>", "<?>" }),
                                   1,
                                   DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          break;
      } /* end switch imRC */
      msgBox = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): at end of while loop", backIm.imGetSessID());

    } /* end if rc != 0 */
    else
    {
      // Success: inform 3205 closes the tree window and logs off through inform 3610.
      cgListenToInforms(new DFcgInforms(3205));

      // backupType here is the value left by the last node processed. No completion message is
      // shown when it is 23 or 24.
      if (backupType != 23 && backupType != 24)
      {
        DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());

        // A run started by inform 3213 reports completion of the archive log backup; every other
        // run reports a general backup completion.
        if (fromArchivelogButton) {
          msg = DFcgNLS.nlmessage(DSI_DOM_ARCHIVELOG_Complete);
          msgBox.msgAlertBoxString(msg,
                                   3,
                                   DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
        }
        else {
          msg = DFcgNLS.nlmessage(DSI_Ba_Complete);
          msgBox.msgAlertBoxString(msg,
                                   3,
                                   DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
        }
        msgBox = null;
        msg = null;
      }
    } /* end if rc != 0 */

    // Only a failed run shows the tree again here. cgPerformBackupBasedOnTree cleared the flag
    // before starting the thread.
    if (redisplayTreeView) {
      treeView.ciShowWindow();
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	    DFcgTrace.trPrintf("DcgBackupController (cgBackupFileSystemTree): Exiting", backIm.imGetSessID());
  }

  /**
   * Each pattern is sent with the mode and function at the same index, so both arrays must be at
   * least as long as pattern. A failure is shown but the loop goes on. The code from the first
   * failed pattern is returned, with 140 counted as success.
   */
  public short cgSendIncExcl(ieData_t ieData) {
      short imRC = 0;
      short failRC = 0;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	      DFcgTrace.trPrintf("DcgBackupController (cgSendIncExcl): Entering", backIm.imGetSessID());
      for (int ix = 0; ix < ieData.pattern.length; ix++) {
	      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		      DFcgTrace.trPrintf("DcgBackupController (cgSendIncExcl): before call to imInclExcl["+ix+"]",backIm.imGetSessID());
        imRC = backIm.imInclExcl(ieData.mode[ix], ieData.function[ix], ieData.pattern[ix]);

	      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		      DFcgTrace.trPrintf("DcgBackupController (cgSendIncExcl): after call to imInclExcl["+ix+"], rc = " + imRC,backIm.imGetSessID());

        if (imRC != 0) {
          DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
          switch (imRC) {
            case 140:
              /* This return code is ignored */
              imRC = 0;
            break;
            default:
              if (failRC == 0)
                failRC = imRC;
              msgBox.msgAlertBoxString(DFcgNLS.nlmessage(
                  DcgRCMap.cgMap(imRC),
                  new Object[] { "<?>", "<?>" }),
                                       1,
                                       DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
              break;
          }
          msgBox = null;
        } /* end if rc != 0 */
      } /* end for loop */

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgBackupController (cgSendIncExcl): Exiting",backIm.imGetSessID());
      return failRC;
  }

  /**
   * Sends the object info bytes to imObjInfoQry, which fills d. Any non-zero code is shown through
   * DcgRCMap and is not returned, so callers cannot tell a failure from the result.
   */
  public void cgGetPlatformSpecificInfo(byte[] ba, AttribDep d) {
    imObjInfoIn in = new imObjInfoIn();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	    DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Entering", backIm.imGetSessID());

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	    DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): before call to imObjInfoQry", backIm.imGetSessID());

    in.objInfo = ba;
    short imRC = backIm.imObjInfoQry(in, d);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	    DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): after call to imObjInfoQry, rc = " + imRC, backIm.imGetSessID());

    if (imRC != 0) {
      DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
      switch (imRC) {
          default:

            msgBox.msgAlertBoxString(DFcgNLS.nlmessage(
                                     DcgRCMap.cgMap(imRC),
                                     new Object[] { "<?>", "<?>" }),
                                     1,
                                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            msgBox = null;
            break;
      }
    } /* end if rc != 0 */
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Exiting", backIm.imGetSessID());
  }

  /**
   * Obtains the IM, takes its session, has the parent check the session and sets up from the node
   * owner, in that order. Any failure sets the bad-error flag and returns at once, so each later
   * step can assume the earlier ones succeeded.
   */
  public void cgInitializeController() {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgBackupController (cgInitializeController): Entering");

    // A missing IM is requested from the parent on the stored port. An IM already present, for
    // example one set through setIM, is kept, and the trace notes it.
    if (backIm == null) {
      backIm = parentController.getNewIM(parentController, tcpport);
      if (backIm == null) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          DFcgTrace.trPrintf("DcgBackupController (cgInitializeController): getNewIM returned NULL");
        setBadError(true);
        return;
      }
    }
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgBackupController (cgInitializeController): backIm != null!?!");
    }

    theSession = backIm.imGetSess();
    if (theSession == null) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf("DcgBackupController (cgInitializeController): theSession == NULL!!!");
      DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
      msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE),
                               1,
                               DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
      setBadError(true);
      msgBox = null;
      return;
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgBackupController (cgInitializeController): theSession != null (expected result)");

    short checkRC = parentController.doCheckSess(backIm);
    if (checkRC != 0) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf("DcgBackupController (cgInitializeController): doCheckSess returned bad RC = " + checkRC);
      setBadError(true);
      return;
    }

    // The node-owner setup casts the parent to DcgApplicationController without checking. A code
    // of 140 still fails the initialization but prints nothing.
    short ownerRC = ((DcgApplicationController) parentController).cgSetUpFromNodeOwner(false, theSession);
    if (ownerRC != 0) {
      setBadError(true);
      if (ownerRC != 140) {
        System.out.println("DcgBackupController: error from cgSetUpFromNodeOwner()");
      }
      return;
    }

    // A node name given to the constructor is kept. Only an empty or null one is replaced by the
    // login ID.
    if (parentController instanceof DcgApplicationController && (node == null || node.length() == 0)) {
      node = ((DcgApplicationController) parentController).getLoginData().getLoginID();
    }
    activityCont = ((DcgApplicationController) parentController).getActivityController();
    // Forces the next cgPrepareBackupTree to initialize the window's options and items.
    treeInitialized = false;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgBackupController (cgInitializeController): Exiting");
  }

  /**
   * Reads session flag 85, the same flag cgPrepareBackupTree uses to decide whether to load NAS
   * nodes.
   */
  public boolean cgIsNasEnabled() {
    if (theSession.sessGetBool((short) 85)) {
      return true;
    }
    return false;
  }

  /**
   * Dispatches inform messages by number. Several cases call this method again with a follow-up
   * message, so closing runs as chains. Returns 0 except for the include/exclude and logoff cases,
   * which return their code.
   */
  public short cgListenToInforms(DFcgInforms informMsg) {
    short rc = 0;
    Object data = informMsg.cgGetData();
	  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	    DFcgTrace.trPrintf("DcgBackupController (cgListenToInforms): Entering informMsg = " +
                         Integer.toString(informMsg.cgGetMessage()), backIm.imGetSessID());
    }

	  switch(informMsg.cgGetMessage()) {
	    // Forwarded to the parent together with this controller's IM.
	    case 3020: {
        DFcgInforms forwardMsg = new DFcgInforms(3020, backIm);
        parentController.cgListenToInforms(forwardMsg);
      }
      break;
	    // Closes and terminates the session once, marks logoff as sent and forces destruction,
	    // then dismisses the activity view. The chain runs 3025, 3500, 3205, 3610, and 3610 skips
	    // imLogoff because bSentLogoff is already set.
	    case 3025: {
	      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	      {
          DFcgTrace.trPrintf("DcgBackupController (cgListenToInforms): case iDestroySession", backIm.imGetSessID());
	      }

        if (theSession != null) {
          theSession.sessClose(backIm.imGetSessID());
          theSession.sessTerminate();
          theSession = null;
          bSentLogoff = true;
		      forceDestroySession = true;
        }
        cgListenToInforms(new DFcgInforms(3500));
      }
      break;
	    case 3026: {
        DFcgInforms forwardMsg = new DFcgInforms(3026);
        parentController.cgListenToInforms(forwardMsg);
      }
      break;
	    // Creates the tree window, passing session character 58 to its constructor, registers this
	    // controller with it, and builds the tree into it.
	    case 3200: {
        treeView = new DBackupByTree(theSession.sessGetChar((short) 58));
        treeView.ciCreateBackupByTree(this, myOwner);
        treeView.myController = this;
        cgPrepareBackupTree();
	    }
	    break;
	    // A normal tree backup clears the archive log flag before starting, so node type 57 takes
	    // the regular Domino path.
	    case 3201: {
        fromArchivelogButton = false;
        cgPerformBackupBasedOnTree();
	    }
	    break;
	    // Destroys the tree window and the tree, asks the parent to destroy this controller's
	    // window, then logs off through inform 3610.
	    case 3205: {
        if (treeView != null) {
	        treeView.ciDestroyBackupByTree(treeView);
          treeView = null;
          filesystemTree = null;
        }

        DFcgInforms iDestroyWindowMsg = new DFcgInforms(3003, this);
        parentController.cgListenToInforms(iDestroyWindowMsg);
        cgListenToInforms(new DFcgInforms(3610));
	    }
	    break;
	    case 3207: {
        DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
        msgBox.msgAlertBoxString("Save script dialog goes here", 3, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
        msgBox = null;
	    }
	    break;
	    // Incremental backup of the default domain: backType must be set before
	    // cgBackupDefaultDomain, because the worker reads it.
	    case 3208: {
        backType = 0;
        cgBackupDefaultDomain();
	    }
	    break;
	    // The image backup of the default domain is refused when the agent lacks node type 6
	    // support. The user is told, the controller is marked bad and the image domain menu is
	    // disabled, and the method returns 0 early.
	    case 3209: {
        if (!DMiscUtils.clmCheckNodeType(6, DcgSharedBaseController.agentInfo, (short) 2)) {
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgBackupController (cgListenToInforms): Image Node not supported at target plaform");
          DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
          msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSJ_IMAGE_OPERATION_NOT_SUPPORTED),
                                   1,
                                   DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          setBadError(true);
          msgBox = null;
          if (parentController instanceof DcgApplicationController) {
            DHubNormalView hubNormalView = ((DcgApplicationController) parentController).getHubNormalView();
            if (hubNormalView != null) {
              hubNormalView.disableImageDomainMenu();
            }
          }
          return rc;
        }
        backType = 3;
        cgBackupDefaultDomain();
	    }
	    break;
	    // Sends the include/exclude list. Only when every pattern succeeded is the tree told
	    // whether any entry used function 6.
	    case 3212: {
	      rc = cgSendIncExcl((ieData_t)data);
	      if (rc == 0) {
          boolean hasFunction6 = false;
          short[] function = ((ieData_t)data).function;
          for (int x = 0; x < function.length; x++) {
            if ( function[x] == 6 ) {
              hasFunction6 = true;
              break;
            }
          }
          filesystemTree.cgIeUpdateDataStorage(hasFunction6);
        }
	    }
	    break;
	    case 3213: {
        // This flag is cleared again by a normal tree backup (3201), so only this run takes the
        // archive log path for node type 57.
        fromArchivelogButton = true;
        cgPerformBackupBasedOnTree();
	    }
	    break;
	    // Closes the activity window and interrupts a running tree backup. The tree window
	    // returns, with a new activity controller, only after a failed tree backup when the
	    // session was not destroyed. Otherwise inform 3205 closes everything.
	    case 3500: {
	      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	      {
	        DFcgTrace.trPrintf("DcgBackupController (cgListenToInforms): case iActivityDismissed", backIm.imGetSessID());
	      }

	      if (activityCont != null) {
	        activityCont.cgDestroyActivityWindow();
          activityCont = null;
	      }

	      if (backThread != null)
	      {
		      backThread.interrupt();
	      }

        if ( redisplayTreeView && !forceDestroySession ) {
          activityCont = ((DcgApplicationController) parentController).getActivityController();
          treeView.ciShowWindow();
	      }
        else
        {
          cgListenToInforms(new DFcgInforms(3205));
        }
	    }
	    break;
	    // Shows the text carried by the message in the tree window, which must exist.
	    case 3603: {
        treeView.ciStatusMessage((String) data);
	    }
	    break;
	    // Logs off at most once per controller. Even when backIm is null, the session reference is
	    // dropped, and a logoff error is shown but still returned.
	    case 3610: {
	      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	        DFcgTrace.trPrintf("DcgBackupController (cgListenToInforms): case iDestroyWindow", backIm.imGetSessID());

        if (bSentLogoff) {
          break;
        }
        bSentLogoff = true;
        if (backIm != null) {
          rc = backIm.imLogoff();
          if (rc != 0) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
              DFcgTrace.trPrintf("DcgBackupController (cgListenToInforms): after call to imLogoff, rc = " + rc, backIm.imGetSessID());
            DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
            msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }),
                                     1,
                                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            msgBox = null;
          }
        }
        theSession = null;
	    }
	    break;
	    case 3611: {
        DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
        msgBox.msgAlertBoxString("Objects of different types cannot be backed up at the same time",
                                 1,
                                 DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	    }
	    break;
	    // Fills the attribute's platform details, then copies its mount-point flag into d after
	    // the query, so d ends up holding the Attrib's own flag.
	    case 3650: {
        cgGetPlatformSpecificInfo(((Attrib) data).objInfo, ((Attrib) data).d);
        ((Attrib) data).d.bVolMountPoint = ((Attrib) data).bVolMountPoint;
	    }
	    break;
	    // Forwarded only while an activity controller exists; after inform 3500 has dropped it,
	    // the message is ignored.
	    case 3651: {
        DFcgInforms forwardMsg = new DFcgInforms(3651);
        if (activityCont != null) {
          activityCont.cgListenToInforms(forwardMsg);
        }
	    }
	    break;
	    case 3652: {
        DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
        msgBox.msgAlertBoxString("Incompatible Selection:  NAS objects cannot be selected with other objects for backup",
                                 1,
                                 "Incompatible selection");
	    }
	    break;
	    case 3900: {
        failedListView = null;
	    }
	    break;
	    // Unknown messages are only traced, and rc stays 0.
	    default: {
	      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	        DFcgTrace.trPrintf("DcgBackupController (cgListenToInforms): ERROR! - case default informMsg.cgGetMessage() = " +
                             informMsg.cgGetMessage(), backIm.imGetSessID());
	    }
	    break;
   } // end switch informMsg

   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgBackupController (cgListenToInforms): Exiting", backIm.imGetSessID());
   return rc;
  }

  /**
   * Queries authorized nodes into the tree only when session byte 16 equals 1; otherwise returns 0
   * without a query.
   */
  public short cgLoadNASNodes() {
    short rc = 0;
    if (theSession.sessGetByte((short) 16) == 1) {
      rc = backIm.imQryAuthNodes(filesystemTree);
    }
    return rc;
  }

  /**
   * Sends one backup of the whole default domain, with empty names and all wildcard and
   * whole-file-space flags set. It uses fm, statusOutput and statusBlock, which
   * cgBackupDefaultDomain creates, so that method must run first. On success it logs off and then
   * reports completion.
   */
  public void cgPerformBackupDefaultDomain() {
      imBackupIn in = new imBackupIn();
      short imRC = 0;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): Entering", backIm.imGetSessID());

      byte backupType = backType;

      /*  Setting default fname */
      fileSpec_t fname = fm.fmNewFileSpec("", "", "");
      backupSpec_t toBackup = new backupSpec_t(fname, backupType);
      toBackup.isFullyWildcarded = true;
      toBackup.isWildcarded = true;
      toBackup.isSubdirsIncluded = true;
      toBackup.isEntireFilespace = true;
      toBackup.backupVolInfo = true;
      toBackup.isRootDir = true;
      in.fs = new String();
      in.hl = toBackup.fileSpec.hl.toString();
      in.ll = toBackup.fileSpec.ll.toString();
      in.backupType = backupType;
      in.fullyWildcarded = toBackup.isFullyWildcarded;
      in.wildcarded = toBackup.isWildcarded;
      in.isSubdirsIncluded = toBackup.isSubdirsIncluded;
      in.backupVolInfo = toBackup.backupVolInfo;
      in.dirsOnly = toBackup.dirsOnly;
      in.filesOnly = toBackup.filesOnly;
      in.solveSparseTree = toBackup.solveSparseTree;
      in.archDescription = toBackup.archDescription.toString();
      in.deleteAfterArchive = toBackup.deleteAfterArchive;
      in.isEntireFilespace = toBackup.isEntireFilespace;
      in.isRootDir = toBackup.isRootDir;
      in.overrideInclExclList = new String();
      in.compression = beginBackupResp.compression;
      in.compressAlways = beginBackupResp.compressAlways;
      in.skipNTPermissions = beginBackupResp.skipNTPermissions;
      in.skipNTSecurity = beginBackupResp.skipNTSecurity;
      in.tapePrompt = tapePromptAsk;
      in.incrSpeed = beginBackupResp.incrSpeed;
      in.imageTOC = beginBackupResp.backupImageTOC;

      // Only an incremental backup of the default domain is journaled; image and any other type
      // are not.
      if(backupType == 0) {
	      in.journaled = true;
      }
      else
      {
	      in.journaled = false;
      }
      // A single call covers the whole domain, so it is always marked finished.
      in.finished = true;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): fs = "+in.fs, backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): hl = "+in.hl, backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): ll = "+in.ll, backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): backupType (0 incr, 1 partincr, 2 sel, 3 arc) = "+Integer.toString(in.backupType), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): fullyWildcarded = "+((in.fullyWildcarded == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): wildcarded = "+((in.wildcarded == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): isSubdirsIncluded = "+((in.isSubdirsIncluded == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): backupVolInfo = "+((in.backupVolInfo == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): dirsOnly = "+((in.dirsOnly == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): filesOnly = "+((in.filesOnly == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): journaled = "+((in.journaled == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): solveSparseTree = "+((in.solveSparseTree == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): archDescription = "+in.archDescription, backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): deleteAfterArchive = "+((in.deleteAfterArchive == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): isEntireFilespace = "+((in.isEntireFilespace == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): isRootDir = "+((in.isRootDir == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): compression = "+((in.compression == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): compressAlways = "+((in.compressAlways == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): skipNTPermissions = "+((in.skipNTPermissions == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): tapePrompt = "+((in.skipNTSecurity == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): skipNTSecurity = "+((in.tapePrompt == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): incrSpeed (1 fast, 2 slow) = "+in.incrSpeed, backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): overrideInclExclList (arch only) = "+in.overrideInclExclList, backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): imageTOC = "+((in.imageTOC == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): finished = "+((in.finished == true) ? "TRUE" : "FALSE"), backIm.imGetSessID());
      }

      /* Perform the backup */
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): before call to imBackup", backIm.imGetSessID());

      imRC = backIm.imBackup(in, statusOutput, statusBlock, parentController);

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
{
		      DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): after call to imBackup, rc = " + imRC, backIm.imGetSessID());
}
      // A failure keeps the tree window from being shown again, and code 601 shows nothing because
      // its message was already displayed.
      if (imRC != 0)
      {
      	redisplayTreeView = false;
        DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
        switch (imRC) {
          case 11:
            msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoSpace), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            break;
          case 101:
            msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_Stopped), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            break;
          case 102:
            msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoMem), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            break;
          case 170: /* substituted drive */
            msgBox.msgAlertBoxString(
                DFcgNLS.nlmessage(CLI_SUBST_Drive, new Object[] {fname.fs, fname.fs }),
                                  1,
                                  DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            break;
          case 601: /* no label, message already shown */
	          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
              DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): got RC_NO_LABEL - already printed msg");
            break;
          default:
            msgBox.msgAlertBoxString(DFcgNLS.nlmessage(
                                  DcgRCMap.cgMap(imRC),
                                  new Object []{"<?>", "<?>"}),
                                  1,
                                  DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            break;
        } /* end switch imRC */
        msgBox = null;
      }
      else
      {
        // As in the image path, logoff comes before the completion message.
        cgListenToInforms(new DFcgInforms(3610));
	      DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
	      msgBox.msgAlertBoxString(
                              DFcgNLS.nlmessage(
                              DSI_Ba_Complete),
                              3,
                              DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
        msgBox = null;
      } /* end if rc != 0 */
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupDefaultDomain): Exiting", backIm.imGetSessID());
  }

  /**
   * Starts an image backup for disaster recovery on its own thread with type 3, the controller's
   * own baOptions and the tree's correlation table. The tree is built in mode 1 only if it is
   * missing, and it is used for the copy-group test.
   */
  public void cgPerformBackupDRImage() {
    String msg;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	   DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupBasedOnTree): Entering", backIm.imGetSessID());

    statusOutput = new DcgBStatusOutput();
    statusBlock = new DccStatusBlock();
    fm = new fmName(theSession);
    byte backupType = 3;

    if (filesystemTree == null) {
      /* Initialize file system tree if it is not already there*/
      filesystemTree = new DcgClientFileSystemTree((short) 1, backIm, theSession);
    }

    corrCTable_t ctAllToBackup = filesystemTree.cgGetCorrTable();
    
    // Without a backup copy group, the user is told and inform 3205 closes and logs off; no thread
    // is started.
    if (!filesystemTree.cgHasABackupCG()) {
      DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
      msg = DFcgNLS.nlmessage(
          DSI_No_Back_Copy_Groups);
      msgBox.msgAlertBoxString(msg, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
      msgBox = null;
      msg = null;
      cgListenToInforms(new DFcgInforms(3205));
      return;
    }


    statusOutput.cgSetActivityView(activityCont);

    backDRThread = new DcgBackupDRThread(backupType, baOptions, ctAllToBackup, this);
    backDRThread.start();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	  DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupBasedOnTree): Exiting",
			  backIm.imGetSessID());

  }

  /**
   * Starts a backup of the nodes selected in the tree window on a new DcgBackupThread and returns
   * at once. The tree window is hidden while the backup runs.
   */
  public void cgPerformBackupBasedOnTree() {
    String msg;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	    DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupBasedOnTree): Entering",
			    backIm.imGetSessID());

    redisplayTreeView = false;

    corrCTable_t table = filesystemTree.cgGetCorrTable();
    DcgBaOptions theOptions = treeView.ciGetOptions();

    // The choice number from the window's options indexes the controller's choice table. For
    // example, choice 2 is type 25 on a WinNT or Windows 2000 agent and type 2 (Selective) on any
    // other agent.
    byte backupType = baOptions.backupChoices[theOptions.backupChoiceNum].backupType;
    // The two NAS types skip the copy-group test; every other type needs a copy group. The alert
    // is shown over the tree window.
    if (backupType != 23 && backupType != 24 && !filesystemTree.cgHasABackupCG()) {
      DMessageAlertBox msgBox = new DMessageAlertBox(treeView);
      msg = DFcgNLS.nlmessage(
          DSI_No_Back_Copy_Groups);
      msgBox.msgAlertBoxString(msg, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
      msgBox = null;
      msg = null;
      cgListenToInforms(new DFcgInforms(3205));
      return;
    }

    /* Hide tree window while we do a backup */
    treeView.ciHideWindow();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	    DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupBasedOnTree): near end of cgPerformBackupBasedOnTree before call to cgBackupFileSystemTree", backIm.imGetSessID());

    // The thread receives the resolved type, the window's options and the correlation table, the
    // same three values cgBackupFileSystemTree takes.
    backThread = new DcgBackupThread(backupType, theOptions, table, this);
    backThread.start();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	    DFcgTrace.trPrintf("DcgBackupController (cgPerformBackupBasedOnTree): Exiting",
			    backIm.imGetSessID());
  }

  /**
   * Builds a fresh mode-0 tree with a machine node named by session string 38. The machine node
   * sits at the top unless NAS or Domino is enabled, in which case it goes under a common root
   * node labelled DSI_NODES. The tree is then handed to the window's listboxes.
   */
  public void cgPrepareBackupTree() {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgBackupController (cgPrepareBackupTree): Entering", backIm.imGetSessID());

    filesystemTree = new DcgClientFileSystemTree((short) 0, backIm, theSession);
    filesystemTree.cgSetController(this);
    String nodeName = theSession.sessGetString((short) 38);
    DcgMachineNode machineNode = filesystemTree.cgCreateMachineNode(nodeName, 0);

    if (!theSession.sessGetBool((short) 85) && !DcgSharedBaseController.agentInfo.isDomEnabled) {
      filesystemTree.cgInsSibling(null, machineNode);
    }
    else
    {
      /* Put the machine node under a common root node */
      DcgRootNode rootNode = filesystemTree.cgCreateRootNode(DFcgNLS.nlmessage(DSI_NODES), 0);
      DFcgTreeLink rootLink = filesystemTree.cgInsSibling(null, rootNode);
      filesystemTree.cgInsChild(rootLink, machineNode);
      // NAS nodes are loaded under the root only when session flag 85 is set. With only Domino
      // enabled, the root holds just the machine node here.
      if (theSession.sessGetBool((short) 85)) {
        cgLoadNASNodes();
      }
    }

    // The window's options and items are set up only on the first build; later builds pass
    // treeInitialized as true to the listboxes.
    if (!treeInitialized) {
      treeView.ciInitializeOptions(baOptions);
      treeView.ciInitializeWindowItems();
    }
    treeView.ciInitializeListboxes(filesystemTree, treeInitialized);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgBackupController (cgPrepareBackupTree): Exiting", backIm.imGetSessID());
    treeInitialized = true;
  }

  /**
   * Fills the 13-slot choice table from the agent's abilities and copies defaults and forced flags
   * from beginBackupResp. General choices are counted in backupChoicesCount, 3 to 7 of them. They
   * are followed by two NAS, two WAS-type and two Domino choices, whose counts are stored
   * separately, so 7 + 2 + 2 + 2 fills all 13 slots at most.
   */
  public void cgSetDefaultOptions() {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	      DFcgTrace.trPrintf("DcgBackupController (cgSetDefaultOptions): Entering",
			      backIm.imGetSessID());

      // Resets the index, counts and flags, so a repeated call rebuilds the table from slot 0.
      baOptions.backupChoiceNum = 0;
      baOptions.backupChoicesCount = 0;
      baOptions.flags = 0;

      int domBackupChoicesCount;
      int wasBackupChoicesCount;
      int nasBackupChoicesCount;
      baOptions.backupChoices = new BackupTypeChoices_t[13];
      for (int ii = 0; ii < 13; ii++)
        baOptions.backupChoices[ii] = new BackupTypeChoices_t();
      baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_Incr;
      baOptions.backupChoices[baOptions.backupChoicesCount].backupType = 0;
      (baOptions.backupChoicesCount)++;

      baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_PartIncr;
      baOptions.backupChoices[baOptions.backupChoicesCount].backupType = 1;
      baOptions.backupChoicesCount++;

      // The non-journaled incremental choice, type 25, is added only for a WinNT platform name or
      // a Windows 2000 agent. It shifts every later choice up by one slot.
      if (DcgSharedBaseController.agentInfo.agentPlatformName.equals("WinNT") || DcgSharedBaseController.agentInfo.isWin2000) {
          baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_NoJournalIncr;
          baOptions.backupChoices[baOptions.backupChoicesCount].backupType = 25;
          baOptions.backupChoicesCount++;
      }

      baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_Selective;
      baOptions.backupChoices[baOptions.backupChoicesCount].backupType = 2;
      baOptions.backupChoicesCount++;

      // The snapshot image choice, type 28, is offered only when the agent supports node type 16.
      if (DMiscUtils.clmCheckNodeType(16,
                     DcgSharedBaseController.agentInfo,
                     (short)0)) {
          baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_ImageSnapshot;
          baOptions.backupChoices[baOptions.backupChoicesCount].backupType = 28;
          baOptions.backupChoicesCount++;
      }

      // Image and incremental image choices, types 3 and 10, are added together when the agent
      // supports node type 6.
      if (DMiscUtils.clmCheckNodeType(6, DcgSharedBaseController.agentInfo, (short)0)) {
          baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_Image;
          baOptions.backupChoices[baOptions.backupChoicesCount].backupType = 3;
          baOptions.backupChoicesCount++;

          baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_ImageIncr;
          baOptions.backupChoices[baOptions.backupChoicesCount].backupType = 10;
          baOptions.backupChoicesCount++;
      }

          // The NAS choices start right after the last general choice. For an agent with 3 general
          // choices, NAS takes slots 3 and 4, WAS slots 5 and 6, and Domino slots 7 and 8.
          nasBackupChoicesCount = baOptions.backupChoicesCount;
          baOptions.backupChoices[nasBackupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_NasDiff;
          baOptions.backupChoices[nasBackupChoicesCount].backupType = 23;
          nasBackupChoicesCount++;

          baOptions.backupChoices[nasBackupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_NasFull;
          baOptions.backupChoices[nasBackupChoicesCount].backupType = 24;
          nasBackupChoicesCount++;

          baOptions.nasBackupChoicesCount = (nasBackupChoicesCount - baOptions.backupChoicesCount);
          wasBackupChoicesCount = nasBackupChoicesCount;
          baOptions.backupChoices[wasBackupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_NasFull;
          baOptions.backupChoices[wasBackupChoicesCount].backupType = 29;
          wasBackupChoicesCount++;

          baOptions.backupChoices[wasBackupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_NasDiff;
          baOptions.backupChoices[wasBackupChoicesCount].backupType = 30;
          wasBackupChoicesCount++;

          // Each group's count is the difference between its end slot and its start slot, always
          // 2. backupChoicesCount keeps counting the general choices only.
          baOptions.wasBackupChoicesCount = (wasBackupChoicesCount - nasBackupChoicesCount);
          domBackupChoicesCount = wasBackupChoicesCount;
          // Both Domino choices use backup type 34 and differ only in action type, 9 or 5, which
          // the Domino case of the tree backup reads back as the action to perform.
          baOptions.backupChoices[domBackupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_Selective;
          baOptions.backupChoices[domBackupChoicesCount].backupType = 34;
          baOptions.backupChoices[domBackupChoicesCount].actionType = 9;
          domBackupChoicesCount++;

          baOptions.backupChoices[domBackupChoicesCount].msgID = DFcgNLSMsgs.DSI_BackChoice_Incr;
          baOptions.backupChoices[domBackupChoicesCount].backupType = 34;
          baOptions.backupChoices[domBackupChoicesCount].actionType = 5;
          domBackupChoicesCount++;

          baOptions.domBackupChoicesCount = (domBackupChoicesCount - wasBackupChoicesCount);

      baOptions.skipNTPermissions = beginBackupResp.skipNTPermissions;
      baOptions.skipNTSecurityCRC = beginBackupResp.skipNTSecurity;
      baOptions.alwaysCompress = beginBackupResp.compressAlways;
      baOptions.enableCompression = beginBackupResp.compression;

      // A reply speed of 2 turns on memEfficientIncremental, which makes whole-volume incrementals
      // in tree backups use speed 2 instead of 1.
      if (beginBackupResp.incrSpeed == 2)
        baOptions.memEfficientIncremental = true;
      else
        baOptions.memEfficientIncremental = false;

      tapePromptAsk = beginBackupResp.tapePrompt;
      // The forced flags record which settings beginBackupResp marked as forced, copied as they
      // are.
      baOptions.compressionForced = beginBackupResp.compressionForced;
      baOptions.compressAlwaysForced = beginBackupResp.compressAlwaysForced;
      baOptions.skipNTPermsForced = beginBackupResp.skipNTPermsForced;
      baOptions.skipNTSecForced = beginBackupResp.skipNTSecForced;
      baOptions.incrSpeedForced = beginBackupResp.incrSpeedForced;
      baOptions.tapePromptForced = beginBackupResp.tapePromptForced;
      baOptions.backupRegForced = beginBackupResp.backupRegForced;
      baOptions.domainForced = beginBackupResp.domainForced;

      baOptions.backupImageTOC = beginBackupResp.backupImageTOC;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	  DFcgTrace.trPrintf("DcgBackupController (cgSetDefaultOptions): Exiting",
			  backIm.imGetSessID());
      }
  }

  /**
   * Returns the tree window, which is null before inform 3200 and after inform 3205.
   */
  public final DBackupByTree getTreeView() {
    return treeView;
  }

  /**
   * Returns the IM this controller uses for all of its server calls.
   */
  public IM getIM() {
    return backIm;
  }

  /**
   * Replaces the IM. A later cgInitializeController keeps this IM instead of asking the parent for
   * a new one.
   */
  public void setIM(IM passedIM) {
      backIm = passedIM;
  }
}
