/*
 * Runs a retrieve of stored objects from the server through a tree of selectable nodes. The
 * constructor gets an IM object and session from the parent controller, checks the session and
 * begins the restore. Inform 3600 then builds the tree view, and inform 3601 asks for a
 * destination, works out the path and replace settings, hides the tree and starts a
 * DcgRetrieveThread. cgRetrieveFileSystemTree makes one imRestore call per selected node. It reads
 * preservePath, optRet, bTapePrompt and activityView, which cgPerformRetrieveBasedOnTree sets, so
 * it must run after that method. Teardown runs through informs 3500, 3602 and 3610, and
 * bSentLogoff limits the logoff to one.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DFailedListView;
import COM.ibm.storage.adsm.cadmin.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestActivityLow;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestActivityWindow;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestoreDestinationDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DRetrieveByTree;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;
import COM.ibm.storage.adsm.cadmin.csv.SessConst;
import COM.ibm.storage.adsm.cadmin.csv.Session;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Frame;
import java.util.Date;

/*
 *  Controls the retrieve operation using a DRetrieveByTree,
 *  a DFailedListView, a DcgServerRvFileSystemTree and a DcgRetrieveThread.
 *  The DcgRestOptions and DcgRestoreDestOptions objects are updated by
 *  the user input in the tree view and the destination dialog.
 */

public class DcgRetrieveController extends DcgBaseController
                                implements GlobalConst,RCConst, SessConst
{
  /**
   * Client options. The constructor creates a fresh instance and passes it to imBeginRestore; its
   * replace, tapePrompt and forced flags later seed restOptions, bTapePrompt and the restore
   * stats.
   */
  private clientOptions opt;
  /**
   * Comes from retrIm.imGetSess() during initialisation. Inform 3025 and inform 3610 set it back
   * to null, so code that runs after teardown cannot reach the session through this field.
   */
  private Session theSession;

  // the main tree view of the Retrieve window
  protected DRetrieveByTree    treeView;
  // the tree's underlying data model
  private DcgServerRvFileSystemTree filesystemTree;

  // file name helper for the retrieve
     private fmName fm;

  // options for the main retrieve tree view
  private DcgRestOptions restOptions;
  /**
   * Destination options filled in by the destination dialog. The restCompletePath, restPartialPath
   * and restNoBase flags choose preservePath, and restLocation becomes the destination sent with
   * every imRestore call.
   */
  private DcgRestoreDestOptions destOptions;

  /**
   * Created as a DRestActivityLow in cgPerformRetrieveBasedOnTree before the worker thread starts.
   * cgRetrieveFileSystemTree sets its controller and hands it to the restore stats.
   */
  private DRestActivityWindow activityView;
  private DFailedListView failedListView;
  /**
   * Created fresh on each run of cgRetrieveFileSystemTree and released on inform 3500. The
   * failed-list and activity windows reach the running restore through this object.
   */
  private DcgRestoreStats restoreStats;

  private Object      myOwner;
  /**
   * Receives informs that this controller passes up: 3026 is forwarded unchanged, and 3009 is sent
   * during teardown. It also supplies the IM object and the session check.
   */
  private DcgBaseController parentController;  // CG session controller reference.

  /**
   * redisplayTreeView is set only when a run ends with a nonzero rc. Inform 3500 then shows the
   * tree again so the user can retry, instead of tearing everything down.
   */
  private boolean
     treeInitialized,
     redisplayTreeView;

  private boolean showInactiveFiles;

    /**
     * The constructor stores token, node and version. Of these fields, only tcpport is used in the
     * shown code, where it is passed to getNewIM.
     */
    private String token;
    private String node;
    private String version;
    private int tcpport;

    /**
     * The IM object that this controller owns for its session. It carries begin-restore, the
     * per-node restore calls, the session id used at close, and logoff.
     */
    private IM retrIm;

    /**
     * funcType is set to 6 during initialisation, the same function code given to the tree model
     * and to both option objects.
     */
    private short
       idType,
       funcType;

    private Object mySupervisor;

    private Thread myThread;
    private ThreadGroup myThreadGroup;

    /**
     * Makes sure imLogoff runs at most once. Inform 3025 sets it after closing the session, so a
     * later inform 3610 skips the logoff.
     */
    private boolean bSentLogoff;

    /**
     * The worker started by cgPerformRetrieveBasedOnTree. Inform 3500 stops it when it is not
     * null.
     */
    public DcgRetrieveThread rThread;

    // set when the session is torn down, so the tree view is not shown again
    public boolean forceDestroySession;

    // state of the current walk through the selected nodes
    private fileSpec_t srcFileSpec;
    /**
     * found and initialNode hold the position in the walk over selected nodes. Each call to
     * cgGetNextSelection takes the last node returned and gives the next one, plus whether one was
     * found.
     */
    private boolean found;
    private cgTreeLink_t initialNode;
    private cgSelectionRet nextSelRet;

    /**
     * 0 means do not preserve, 1 partial path, 2 complete path and 3 no base. It is chosen from
     * destOptions before the thread starts and copied into every restore spec.
     */
    private short preservePath;
    /**
     * Replace rules that DRestoreUtil builds from restOptions before the thread starts. Every
     * node's replaceFile and overwrite values come from here.
     */
    private cgMapReplaceOptionRet optRet;
    private boolean useNoQuery;
    private byte restoreType;
    /**
     * True only when opt.tapePrompt equals 1. It goes both to the restore stats and to each
     * imRestoreIn.
     */
    private boolean bTapePrompt;

    /**
     * Builds the tree model with function code 6 and translates the client replace option into the
     * tree view's options. It then starts the model with a single machine node and fills the
     * view's windows and list boxes from that model. treeView must already exist, so this runs
     * from inform 3600 after the view is created.
     */
    public void cgPrepareRetrieveTree()
    {
        if (DDsmApplet.DEBUG_COMGUI)
            System.out.println("DcgRetrieveController at start of cgPrepareRetrieveTree()");

        filesystemTree = new DcgServerRvFileSystemTree((short) 6, retrIm, theSession);

        // map the replace client option onto the tree view options
        switch (opt.replace)
        {
            // Replace option 1 means prompt, without replacing by default.
            case 1:
                restOptions.replaceFiles = false;
                restOptions.promptReplace = true;
                restOptions.replaceReadOnly = false;
                break;
            // Replace option 2 means replace without a prompt, leaving read-only files alone.
            case 2:
                restOptions.replaceFiles = true;
                restOptions.promptReplace = false;
                restOptions.replaceReadOnly = false;
                break;
            // Replace option 4 is the same as 2, but read-only files are replaced as well.
            case 4:
                restOptions.replaceFiles = true;
                restOptions.promptReplace = false;
                restOptions.replaceReadOnly = true;
                break;
            // Any other value, for example 3 or 0, clears all three flags, so nothing is replaced
            // and the user is not prompted.
            default:
                restOptions.replaceFiles = false;
                restOptions.promptReplace = false;
                restOptions.replaceReadOnly = false;
                break;
        }

        // the machine node is the root of the tree
        DcgMachineNode machineNode = filesystemTree.cgCreateMachineNode(theSession.sessGetString((short) 65), 0);
        // The machine node, named from session string 65, is inserted against a null reference
        // node. It is the only node added here.
        filesystemTree.cgInsSibling(null, machineNode);

        // The options go in first so the window items and list boxes that follow start from the
        // replace settings mapped above.
        treeView.ciInitializeOptions(restOptions);
        treeView.ciInitializeWindowItems();
        treeView.ciInitializeListboxes(filesystemTree, false);

        if (DDsmApplet.DEBUG_COMGUI)
            System.out.println("DcgRetrieveController at end of cgPrepareRetrieveTree()");
    }

    /**
     * If cgInitializeController or imBeginRestore fails, the constructor returns early with
     * badError set, and the default options are left unapplied. Callers should check badError
     * before sending informs.
     */
    public DcgRetrieveController(DcgBaseController parentController, Object mySupervisor, Object myOwner,
                                 String node, int tcpport, String token, String version)
    {
        if (DDsmApplet.DEBUG_COMGUI)
            System.out.println("DcgRetrieveController now starting constructor");

        this.parentController = parentController;
        this.mySupervisor = mySupervisor;
        this.myOwner = myOwner;
        this.version = version;
        // Cleared before initialisation so that any true value afterwards comes from this
        // construction alone.
        badError = false;
        opt = new clientOptions();
        bSentLogoff = false;
        forceDestroySession = false;
        this.node = node;
        this.tcpport = tcpport;
        this.token = token;

        restOptions = new DcgRestOptions();
        destOptions = new DcgRestoreDestOptions();

        cgInitializeController();
        if (badError)
            return;

        // The restore is begun with the client options before any tree exists. A nonzero rc is
        // mapped to a message template whose two arguments are filled with "<?>".
        short rc = retrIm.imBeginRestore(opt);
        if (rc != 0)
        {
            if (DDsmApplet.DEBUG_COMGUI)
                System.out.println("DcgRetrieveController run - after call to imBeginRestore, rc = "
                                   + Integer.toString(rc));

            new DMessageAlertBox(new Frame()).msgAlertBoxString(
                                    DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc), new Object [] {"<?>", "<?>"}),
                                    1,
                                    DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
            badError = true;
            return;
        }

        // Reached only when begin-restore returned 0.
        cgSetDefaultOptions();

        if (DDsmApplet.DEBUG_COMGUI)
            System.out.println("DcgRetrieveController now ending constructor");
    }

    /**
     * Sets both option objects to function code 6. Files and directories are both selected, the
     * forced flags come from opt, and the destination is the original location with a partial
     * path. Left unchanged by the dialog, these give preservePath 1 in
     * cgPerformRetrieveBasedOnTree.
     */
    public void cgSetDefaultOptions()
    {
        restOptions.funcType = 6;
        restOptions.filesOnly = false;
        restOptions.dirsOnly = false;
        restOptions.bothFilesAndDirs = true;
        restOptions.replaceDirAttribs = false;
        restOptions.replaceIfNewer = false;
        restOptions.replaceForced = opt.replaceForced;
        restOptions.tapePromptForced = opt.tapePromptForced;
        restOptions.procSubDirsForced = opt.procSubDirsForced;

        destOptions.funcType = 6;
        destOptions.restOriginalLocation = true;
        destOptions.restLocation = new String();
        destOptions.restCompletePath = false;
        destOptions.restPartialPath = true;
        destOptions.restDoNotPreserve = false;
        destOptions.restNoBase = false;
        destOptions.setToDefaultLoc = false;
    }

    /**
     * Runs on inform 3601. It records the first selected node, shows the destination dialog and
     * opens the activity window. It then works out preservePath, the tape prompt and the replace
     * rules, hides the tree and starts the worker thread. If the dialog is cancelled, nothing else
     * happens and the tree stays visible.
     */
    public void cgPerformRetrieveBasedOnTree()
    {
        found = false;
        initialNode = null;
        redisplayTreeView = false;

        // The first selection is found before the dialog so the walk state is ready;
        // cgRetrieveFileSystemTree later restarts the walk from the root.
        nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
        found = nextSelRet.found;
        initialNode = nextSelRet.retNode;

        // ask for the destination; 101 means the dialog was cancelled
        if (new DRestoreDestinationDialog(treeView, true).ciDoRestoreDestination(destOptions, treeView, (short) 1)
            == 101)
        {
            // Returns before any activity window or thread is created, so the user can change the
            // selection and try again.
            return;
        }

        // Resets the volume spec and makes an empty source file spec for the coming walk.
        fm.fmNewVolSpec("");
        srcFileSpec = fm.fmNewFileSpec("", "", "");

        // The activity window uses the tree view as its parent; it stays up while the tree is
        // hidden below.
        activityView = new DRestActivityLow(treeView);
        ((DRestActivityLow) activityView).ciCreateRestActivityLow(treeView, treeView);

        filesystemTree.cgGetCorrTable();

        // Only the value 1 turns the tape prompt on; every other value turns it off.
        if (opt.tapePrompt == 1)
            bTapePrompt = true;
        else
            bTapePrompt = false;

        // 0 = do not preserve, 1 = partial path, 2 = complete path, 3 = no base
        if (destOptions.restCompletePath)
        {
            // Complete path wins over the other flags. With both complete and partial set, the
            // result is 2.
            preservePath = 2;
        }
        else if (destOptions.restPartialPath)
        {
            preservePath = 1;
        }
        else if (destOptions.restNoBase)
        {
            // No base becomes 3 only when cgCanUseNoBase passes. With two nodes selected, or with
            // a single file selected, it falls back to 1, partial path.
            if (cgCanUseNoBase())
                preservePath = 3;
            else
                preservePath = 1;
        }
        else
        {
            preservePath = 0;
        }

        // Built from restOptions before the thread starts, so the replace choice made on the tree
        // view is fixed for the whole run.
        optRet = DRestoreUtil.cgMapReplaceOption(restOptions);

        // The tree is hidden before the thread starts. It comes back only through inform 3500
        // after a failed run.
        treeView.ciHideWindow();

        rThread = new DcgRetrieveThread(this);
        rThread.start();
    }

   /**
    * Handles the informs sent by the views and by the parent controller.
    */
   public short
   cgListenToInforms(short InfoID, Object InfoData, DcgBaseController Base)
   {
     // Only inform 3610 writes rc, with the imLogoff result. Every other inform returns 0.
     short rc = 0;

     switch(InfoID)
     {
        // Inform 3025: closes the session by the IM session id, terminates it and marks the logoff
        // as sent. forceDestroySession stops inform 3500 from showing the tree again, so the chain
        // 3500, 3602, 3009 and 3610 runs all the way to teardown.
        case 3025:
        {
          if (DDsmApplet.DEBUG_COMGUI)
              System.out.println("retrieveController: in iDestroySession");

          if (theSession != null)
          {
            theSession.sessClose(retrIm.imGetSessID());
            theSession.sessTerminate();
            theSession = null;
            bSentLogoff = true;
            forceDestroySession = true;
          }
          // Runs even when there was no session, so the view cleanup still happens.
          cgListenToInforms((short) 3500, null, this);
          break;
        }

        case 3026:
        {
            // Inform 3026 is handled only by the parent. The informs are passed up with this
            // controller as the source.
            parentController.cgListenToInforms((short) 3026,null,this);  // pass the info along to the parent

           break;
        }

        // Informs 3206 and 3500 share the cleanup of the failed list, the restore stats, the
        // activity window and the worker thread.
        case 3206:
        case 3500:
        {
          if (DDsmApplet.DEBUG_COMGUI)
              System.out.println("retrieveController: in iActivityDismissed");

          if (failedListView != null)
          {
            failedListView = null;
          }
          if (restoreStats!= null)
          {
            // The stats object closes the activity window before this controller drops its
            // references.
            restoreStats.cgDestroyActivityView();
            // the restore stats object may be hanging around for a while!  get rid of the fl refs
            restoreStats.restoreStatus.objFailedList = null;
            restoreStats = null;
          }
          activityView = null;
          // Stops the worker when one was started, so no restore continues after the activity
          // window has been dismissed.
          if (rThread != null)
            rThread.stop();

          // After a failed run (redisplayTreeView true) that was not forced down, the tree is
          // shown again for another try. A successful run, or a forced teardown, goes on to inform
          // 3602.
          if (redisplayTreeView && !forceDestroySession)
          {
              treeView.ciShowWindow();
          }
          else
          {
             cgListenToInforms((short) 3602,null,this); // continue down with 3602
          }
          break;
        }

         // Inform 3501 shows the failed-object list. An existing view is refilled from the stats
         // and brought to the front. Otherwise a new view is made, pointed at this controller,
         // filled, and registered with the stats so that later failures reach it.
         case 3501:
         {
           if (failedListView != null)
           {
             if (restoreStats != null)
               failedListView.ciInitListView(restoreStats.restoreStatus.objFailedList);
             failedListView.ciWindowToFront();
           }
           else
           {
             if (treeView != null)
                  failedListView = new DFailedListView(treeView);
             else
               failedListView = failedListView.ciCreateListView(activityView, activityView);

             failedListView.myController = this;
             // With no restore stats yet, the view is started with a null list.
             failedListView.ciInitListView(restoreStats == null ? null : restoreStats.restoreStatus.objFailedList);

             if (restoreStats != null)
               restoreStats.cgSetFailedListView(failedListView);
           }
           break;
         }

        case 3600:
        { // user wants to start the retrieve

          // Inform 3600 creates the tree view and links it back to this controller before
          // cgPrepareRetrieveTree uses it.
          treeView = new DRetrieveByTree();
          treeView.ciCreateRetrieveByTree(this, myOwner);
          treeView.myController = this;

          cgPrepareRetrieveTree();

          break;
        }

        case 3601:
        {
          // Inform 3601 comes from the tree view when the user asks to run the retrieve.
          cgPerformRetrieveBasedOnTree();
          break;
        }

        case 3602:
        {
          // Inform 3602 destroys the tree view and drops the model. The parent is then told to
          // close with 3009, and the session is logged off through 3610.
          if (treeView != null)
          {
            treeView.ciDestroyRetrieveByTree(treeView);
            treeView = null;
            filesystemTree = null;
          }

          // Inform my parent to go away
          parentController.cgListenToInforms((short) 3009,null,this);

          // log off and drop the session
          cgListenToInforms((short) 3610,null,this);

          break;
        } // end case 3602 (the tree!, not withdraw!)

          case 3603:
          {
              // Inform 3603 expects InfoData to be a String and writes it to the tree view's
              // status line.
              treeView.ciStatusMessage((String)InfoData);
              break;
          }

        case 3610:
        {
          if (DDsmApplet.DEBUG_COMGUI)
              System.out.println("retrieveController: in iDestroyWindow");

          // The second and any later 3610 informs do nothing, so a session already closed by 3025
          // is not logged off again.
          if(bSentLogoff) break;
          // else:
          bSentLogoff=true;
          if (retrIm != null)
          {
            // A failed logoff is shown to the user, and its rc becomes the return value.
            if (0 != (rc = retrIm.imLogoff()))
            {
             if (DDsmApplet.DEBUG_COMGUI)
                 System.out.println("DcgRetrieveController cgListenToInforms - after call to imLogoff, rc = "
                                    + Integer.toString(rc));

             new DMessageAlertBox(new Frame()).msgAlertBoxString(
                                     DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc), new Object [] {"<?>", "<?>"}),
                                     1,
                                     DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
           }
          }
          // The session reference is dropped whether or not the logoff succeeded.
          theSession = null;

          break;
         } // end case 3610

         case 3900:
         {
           // Inform 3900 forgets the failed-list view and unlinks it from the stats, so the stats
           // stop updating it.
           failedListView = null;
           if (restoreStats != null)
             restoreStats.cgSetFailedListView(null);
           break;
         }

         default:
           break;

       } // end switch

       return rc;
    } // end cgListenToInforms

    /**
     * Gets a dedicated IM object from the parent for the port given to the constructor, reads its
     * session and lets the parent check that session. It then resets the view and model references
     * and creates the file-name helper and option objects. Any failure sets badError and returns;
     * only a missing session shows an alert here.
     */
    public void
    cgInitializeController()
    {
        short rc;

        if (DDsmApplet.DEBUG_COMGUI)
            System.out.println("DcgRetrieveController now starting cgInitializeController");

        // 1st:  get your very own IM object to play around with
        if (retrIm == null)
        {
          // requests a new IM object from your parent
          retrIm = parentController.getNewIM(this, parentController, tcpport);
          if (retrIm == null)
          {
            if (DDsmApplet.DEBUG_COMGUI)
                System.out.println("DcgBaseController getNewIM returned NULL to DcgRetrieveController!");

            badError = true;
            return;
          }
        }
        else
        {
          if (DDsmApplet.DEBUG_COMGUI)
              System.out.println("DcgRetreieveController cgInitializeController backIm != null!?!");
        }

        // 1.1: get the session object
        theSession = retrIm.imGetSess();
        if (theSession == null)
        {
          if (DDsmApplet.DEBUG_COMGUI)
              System.out.println("DcgRetrieveController cgInitializeController theSession == NULL!!!");

          new DMessageAlertBox(new Frame()).msgAlertBoxString(DDsmNLS.rb.getString("DSJ_CONNECT_FAILURE"),
                                      1,
                                      DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
          badError = true;
          return;
        }
        else
        {
          if (DDsmApplet.DEBUG_COMGUI)
              System.out.println("DcgRetrieveController cgInitializeController theSession != null (expected result)");
        }

        // 1.2: checkSess
        if (0 != (rc = parentController.doCheckSess(this, retrIm)))
        {
            if (DDsmApplet.DEBUG_COMGUI)
                System.out.println("DcgBaseController doCheckSess passed bad RC to DcgRetrieveController!");
            badError = true;
            return;
        }

        // 2: initialize member variables

        // set pointers to tree models to null
        treeView = null;
        activityView = null;
        failedListView = null;
        filesystemTree = null;
        restoreStats = null;

        funcType = 6;

            // The file-name helper is bound to this session; every file spec in the walk is built
            // through it.
            fm = new fmName(theSession);

        // initialize options classes, which serve as targets for user input
        restOptions = new DcgRestOptions();
            destOptions = new DcgRestoreDestOptions();
    } // end cgInitializeController

    /**
     * Walks every selected tree node and makes one imRestore call for each one, passing the shared
     * restore stats. For each node it builds a file spec and an imRestoreIn from the node kind,
     * the correspondence table and the options. The walk stops early on the first nonzero rc.
     * Afterwards it finalises the stats and either shows the error, keeping the tree for a retry,
     * or logs off and reports completion.
     */
    public void cgRetrieveFileSystemTree()
    {
        RestoreSpec_t restoreSpec = new RestoreSpec_t();
        imRestoreIn imRestIn = new imRestoreIn();

        boolean
            first = true;

        short
            rc = 0,
            nodeType = 0;

        Object
            fsIdent = new Object();

        Attrib clientAttrib = new Attrib();

        String impResult;
        String description = new String();

        String theFunc = "DcgRetrieveController cgRetrieveFileSystemTree imRestore ";
        corrSTable_t
            corrTable;

        // Prepares the client attributes of the nodes before the walk; only rc 0 restarts the
        // selection walk from the root.
        rc = filesystemTree.cgPrepareNodesForOperation();  // prepares client attributes in a table

        // at this point, the filesystem tree has been prepared for the operation
        // and is ready to have its nodes picked off one by one.
        if(rc==0)
        {
          // initialize the selection walk from the root of the tree
          initialNode = null;
          srcFileSpec = fm.fmNewFileSpec
              ("",""," "); // holder for the fileSpec for the dcgNodes

          nextSelRet = filesystemTree.cgGetNextSelection(initialNode,false);
          found = nextSelRet.found;
          initialNode = nextSelRet.retNode;
        }

        // The table maps each node's fsIdent to a filespace id and name.
        corrTable = filesystemTree.cgGetCorrTable();

        // initialize restore stats routine so other windows can communicate
        // with it before the session gets started
        restoreStats = new DcgRestoreStats(this, theSession, (short) 6, bTapePrompt, opt.tapePromptForced, corrTable);

        activityView.myController = this;

        restoreStats.cgInitRestoreStatus("DSI_ACTIVE_STATUS_PREPARING");
        restoreStats.cgSetActivityView(activityView); // lets the stats find the activity window
        // Re-read from the tree view so the current dirsOnly, filesOnly and replaceIfNewer
        // settings apply; optRet still holds the replace rules worked out before the thread
        // started.
        restOptions = treeView.ciGetOptions();
        while(found)    // loop through all the selected nodes
        {  // this block gets repeated for each restore call

            // Gives the node's file spec, its kind and its correspondence entry; a nonzero rc ends
            // the loop before imRestore is called for this node.
            cgGetAsFileSpecRet
                ret = filesystemTree.cgGetAsFileSpec(theSession,initialNode, srcFileSpec, nodeType, fsIdent );
            rc = ret.rc;
            srcFileSpec = ret.fileSpec;
            nodeType = ret.nodeType;
            fsIdent = ret.fsIdent;

            // process the block of info that's returned into the restore spec
            int fsID = 0;
            String
                fsName = new String();

            // get the filespace name from the correspondence table
            corrEntry_t corr = (corrEntry_t)fsIdent;
            fsID = corrTable.ctGetfsID(corr);
            fsName = corrTable.ctGetFilespaceName(corr);

            srcFileSpec = fm.fmSetfsID(srcFileSpec, fsID);

            // create the "specification" for this file or directory that will be
            // passed to the server
            restoreSpec.fsName = fsName.toString();

            // get the description
            description = filesystemTree.cgGetDescription(initialNode, description, (short) 0).description;

            restoreSpec.srcFileSpec = srcFileSpec;

            restoreSpec.dirsOnlyQuery = restOptions.dirsOnly;
            restoreSpec.filesOnlyQuery = restOptions.filesOnly;

            restoreSpec.preservePath = preservePath;

            // pass on the replace options rules that were parsed at the beg
            restoreSpec.replaceFile = optRet.replaceFile;
            restoreSpec.overwrite = optRet.overwrite;

            // copy over modification times comparison opt
            restoreSpec.restoreIfNewer = restOptions.replaceIfNewer;

            restoreSpec.description = description.toString();
            // bock is set only for file nodes, which keeps their names out of the upper-casing
            // below.
            boolean bock = false;  // true for a file node

            ServerAttrib srvAtt;

            // fill in the spec according to the kind of node selected
            switch ( nodeType)
            {
                // A drive node retrieves the whole filespace: it is wildcarded, subdirectories are
                // processed and volume information is included. Its file name becomes the
                // directory delimiter, taken from the entry or, when there is none, from the spec,
                // followed by session character 1.
                case 1: // server-side drive
                {
                    restoreSpec.isFullyWildcarded = true;
                    restoreSpec.isWildcarded = true;
                    restoreSpec.procSubDirs = true;
                    restoreSpec.restEntireFilespace = true;
                    restoreSpec.volInfo = true;

                    if (corr == null)
                    {
                        restoreSpec.srcFileSpec =
                            fm.fmSetFileName
                                (restoreSpec.srcFileSpec,
                                restoreSpec.srcFileSpec.strDirDelimiter);
                    }
                    else
                    {
                        Character
                            tmpChar = new Character(corr.dirDelimiter);
                        restoreSpec.srcFileSpec= fm.fmSetFileName (restoreSpec.srcFileSpec, tmpChar.toString());
                    }

                    // create a full path by concatenating the fs delim char
                    {
                        char fileDelim = theSession.sessGetChar((short) 1);
                        String szFileSep = new Character(fileDelim).toString();

                        restoreSpec.srcFileSpec = fm.fmConCat(restoreSpec.srcFileSpec, szFileSep,  2);
                    }

                    // at this point, the above steps have turned its listed name for display purposes into
                    // the true opsys name for this file that will be sent down to be processed.
                    srvAtt = new ServerAttrib();

                    imRestIn.fsID = srcFileSpec.fsID;
                    imRestIn.fs = srcFileSpec.fs.toString();

                    break;
                }
                // A directory node is wildcarded and takes its subdirectories too, but not the
                // whole filespace.
                case 2: // dir/folder node
                {
                    restoreSpec.isFullyWildcarded = true;
                    restoreSpec.isWildcarded = true;
                    restoreSpec.procSubDirs = true;
                    restoreSpec.restEntireFilespace = false;
                    restoreSpec.volInfo = false;

                    Character
                            tmpChar = new Character(corr.dirDelimiter);
                        restoreSpec.srcFileSpec= fm.fmSetFileName (restoreSpec.srcFileSpec, tmpChar.toString());

                    // create a full path by concatenating the fs delim char
                    {
                        char fileDelim = theSession.sessGetChar((short) 1);
                        String szFileSep = new Character(fileDelim).toString();
                        restoreSpec.srcFileSpec = fm.fmConCat(restoreSpec.srcFileSpec, szFileSep,  2);
                    }

                    // The node's own server attributes are used when present; otherwise a fresh
                    // set takes the fsID of the file spec.
                    srvAtt = ((DcgDirNode)filesystemTree.cgGetDataItem(initialNode)).sAttrib;

                    if(srvAtt == null)
                    {
                        srvAtt = new ServerAttrib();
                        srvAtt.fsID = srcFileSpec.fsID;
                    }

                    imRestIn.fsID = srvAtt.fsID;
                    imRestIn.fs = srcFileSpec.fs.toString();

                    break;
                }

                // A description node has the same flags as a drive, but its fsID and filespace
                // name come from the description node itself.
                case 8: // description node
                {
                    restoreSpec.isFullyWildcarded = true;
                    restoreSpec.isWildcarded = true;
                    restoreSpec.procSubDirs = true;
                    restoreSpec.restEntireFilespace = true;
                    restoreSpec.volInfo = true;

                    if (corr == null)
                    {
                        restoreSpec.srcFileSpec =
                            fm.fmSetFileName
                                (restoreSpec.srcFileSpec,
                                restoreSpec.srcFileSpec.strDirDelimiter);
                    }
                    else
                    {
                        Character
                            tmpChar = new Character(corr.dirDelimiter);
                        restoreSpec.srcFileSpec = fm.fmSetFileName (restoreSpec.srcFileSpec, tmpChar.toString());
                    }

                    // full path concat
                    {
                        char fileDelim = theSession.sessGetChar((short) 1);
                        String szFileSep = new Character(fileDelim).toString();
                        restoreSpec.srcFileSpec = fm.fmConCat(restoreSpec.srcFileSpec, szFileSep,  2);
                    }

                    if(DDsmApplet.DEBUG_COMGUI) System.out.println("DcgRetrieveController cgRetrieveFileSystemTree(). Desc node selected - about to get data item");

                    DcgDescriptionNode node = (DcgDescriptionNode) (filesystemTree.cgGetDataItem(initialNode));
                    srvAtt = new ServerAttrib();

                    imRestIn.fsID = node.fsID;
                    imRestIn.fs = node.fs.toString();

                    break;
                }

                // A file node is taken exactly as named: no wildcard and no subdirectories. Its
                // client attributes supply objInfo below.
                default: // file
                {
                    restoreSpec.isFullyWildcarded = false;
                    restoreSpec.isWildcarded = false;
                    restoreSpec.procSubDirs = false;
                    restoreSpec.restEntireFilespace = false;
                    restoreSpec.volInfo = false;

                    DcgCommonFSNode
                        nd = (DcgFileNode)filesystemTree.cgGetDataItem(initialNode);
                    clientAttrib = nd.cAttrib;
                    srvAtt = nd.sAttrib;

                    if(srvAtt == null)
                    {
                        srvAtt = new ServerAttrib();
                        srvAtt.fsID = srcFileSpec.fsID;
                    }

                    imRestIn.fsID = srvAtt.fsID;
                    imRestIn.fs = srcFileSpec.fs.toString();

                    bock = true;
                    break;
                }

            } // end switch

            // upper-case the name of non-file nodes when both session flags are set
            if(!bock && theSession.sessGetBool((short) 62) && theSession.sessGetBool((short) 63))
            {
              restoreSpec.srcFileSpec = fm.fmUpperCaseFullName(restoreSpec.srcFileSpec);
            }

            // stop on an error from cgGetAsFileSpec
            if(rc != 0)
            {
                break;
            }

            // get next selection
            nextSelRet = filesystemTree.cgGetNextSelection(initialNode,false);
            found = nextSelRet.found;
            initialNode = nextSelRet.retNode;

            // set up the imRestoreIn structure that is used by the imRestore method

            // use the filespace name from the table when the session flag is set and no drive letter is known
            if(theSession.sessGetBool((short) 64) && corr != null && corr.fsInfo.lastFSLetter == '\0')
            {
                imRestIn.fs = restoreSpec.fsName.toString();
            }

            imRestIn.hl = srcFileSpec.hl.toString();
            imRestIn.ll = srcFileSpec.ll.toString();
            imRestIn.destination = destOptions.restLocation.toString();

            // Type 3 is sent for every node in this controller.
            imRestIn.restoreType = 3;   // retrieve

            imRestIn.finished = !found;

            // Version and restore-order values come from the node's server attributes, or from a
            // fresh ServerAttrib for drive and description nodes.
            imRestIn.versIdHi = srvAtt.versIdHi;
            imRestIn.versIdLo = srvAtt.versIdLo;
            imRestIn.restoreOrder1 = srvAtt.restoreOrder1;
            imRestIn.restoreOrder2 = srvAtt.restoreOrder2;
            imRestIn.restoreOrder3 = srvAtt.restoreOrder3;
            imRestIn.restoreOrder4 = srvAtt.restoreOrder4;
            imRestIn.restoreOrder5 = srvAtt.restoreOrder5;
            imRestIn.objType   = srvAtt.objType;
            imRestIn.objState  = srvAtt.objState;

            imRestIn.objInfo = clientAttrib.objInfo;

            imRestIn.fullyWildcarded = restoreSpec.isFullyWildcarded ? true : false;
            imRestIn.wildcarded = restoreSpec.isWildcarded ? true : false;
            // 1 for yes, 2 for no
            if (restoreSpec.procSubDirs)
                imRestIn.procSubDirs = 1;
            else
                imRestIn.procSubDirs = 2;
            imRestIn.restoreVolInfo = restoreSpec.volInfo? true : false;

            imRestIn.replaceFile = restoreSpec.replaceFile;
            imRestIn.overwrite = restoreSpec.overwrite;
            imRestIn.restoreIfNewer = restoreSpec.restoreIfNewer ? true : false;

            imRestIn.dirsOnly = restoreSpec.dirsOnlyQuery ? true : false;
            imRestIn.filesOnly = restoreSpec.filesOnlyQuery ? true : false;
            imRestIn.preservePath = (byte) restoreSpec.preservePath;

            // point-in-time date is the current time
            imRestIn.pitDate = new Date();

            // A whole-filespace request clears hl and sets ll to the delimiter followed by session
            // character 1. With no entry, session character 58 is used as the delimiter.
            // Subdirectories, wildcards and volume information are then forced on.
            if (restoreSpec.restEntireFilespace) // set all args to show entire tree
            {
                imRestIn.restEntireFileSpace = true;

                imRestIn.hl = new String();
                Character tmpChar = new Character(theSession.sessGetChar((short) 1));

                if (corr == null)
                {
                    Character tmp = new Character(theSession.sessGetChar((short) 58));
                    imRestIn.ll = tmp.toString() + tmpChar.toString();
                }
                else
                {
                    imRestIn.ll = new String(new char[] {corr.dirDelimiter}) + tmpChar.toString();
                }

                imRestIn.procSubDirs = 1;
                imRestIn.wildcarded = true;
                imRestIn.restoreVolInfo = true;
                imRestIn.fullyWildcarded = true;
            }

            else
            {
                imRestIn.restEntireFileSpace = false;
            }

            imRestIn.tapePrompt = bTapePrompt;
            imRestIn.description = restoreSpec.description.toString();

            if (DDsmApplet.DEBUG_COMGUI)
            {
                System.out.println(theFunc + "fs = " + imRestIn.fs);
                System.out.println(theFunc + "hl = " + imRestIn.hl);
                System.out.println(theFunc + "ll = " + imRestIn.ll);
                System.out.println(theFunc + "destination = " + imRestIn.destination);
                System.out.println(theFunc + "restoreType (3 for retr) = " + Integer.toString(imRestIn.restoreType));
                impResult = imRestIn.finished ? "TRUE" : "FALSE";
                System.out.println(theFunc + "finished = " + impResult);

                System.out.println(theFunc + "fsID = " + Integer.toString(imRestIn.fsID));
                System.out.println(theFunc + "versIdHi = " + Integer.toString(imRestIn.versIdHi));
                System.out.println(theFunc + "versIdLo = " + Integer.toString(imRestIn.versIdLo));
                System.out.println(theFunc + "restoreOrder1 = " + Integer.toString(imRestIn.restoreOrder1));
                System.out.println(theFunc + "restoreOrder2 = " + Integer.toString(imRestIn.restoreOrder2));
                System.out.println(theFunc + "restoreOrder3 = " + Integer.toString(imRestIn.restoreOrder3));
                System.out.println(theFunc + "restoreOrder4 = " + Integer.toString(imRestIn.restoreOrder4));
                System.out.println(theFunc + "restoreOrder5 = " + Integer.toString(imRestIn.restoreOrder5));
                System.out.println(theFunc + "objState = " + Integer.toString(imRestIn.objState));
                impResult = imRestIn.objInfo == null ? "objInfo = NULL!!!" : "objInfo != null";
                System.out.println(theFunc + impResult);

                impResult = imRestIn.fullyWildcarded ? "TRUE" : "FALSE";
                System.out.println(theFunc + "fullyWildcarded = " + impResult);
                impResult = imRestIn.wildcarded ? "TRUE" : "FALSE";
                System.out.println(theFunc + "wildcarded = " + impResult);
                System.out.println(theFunc + "procSubDirs (1 for yes, 2 for no) = " + Integer.toString(imRestIn.procSubDirs));
                impResult = imRestIn.restEntireFileSpace ? "TRUE" : "FALSE";
                System.out.println(theFunc + "restEntireFileSpace = " + impResult);

                impResult = imRestIn.restoreVolInfo ? "TRUE" : "FALSE";
                System.out.println(theFunc + "restoreVolInfo = " + impResult);
                System.out.println(theFunc + "replaceFile = " + Integer.toString(imRestIn.replaceFile));
                if(imRestIn.overwrite == 0)
                    System.out.println(theFunc + "overwrite = OVERWRITE_NO");
                else
                {
                    impResult = imRestIn.overwrite == 1 ? "OVERWRITE_YES" : "OVERWRITE_ALL";
                    System.out.println(theFunc + "overwrite = " + impResult);
                }

                impResult = imRestIn.restoreIfNewer ? "TRUE" : "FALSE";
                System.out.println(theFunc + "restoreIfNewer = " + impResult);

                impResult = imRestIn.dirsOnly ? "TRUE" : "FALSE";
                System.out.println(theFunc + "dirsOnly = " + impResult);
                impResult = imRestIn.filesOnly ? "TRUE" : "FALSE";
                System.out.println(theFunc + "filesOnly = " + impResult);
                System.out.println(theFunc + "preservePath (0 for none/off, 1 for latent/partial, 2 for full/on, 3 for NoBase) = " + Integer.toString(imRestIn.preservePath));
                impResult = imRestIn.tapePrompt ? "TRUE" : "FALSE";
                System.out.println(theFunc + "tapePrompt = " + impResult);
                System.out.println(theFunc + "description = " + imRestIn.description);
            }

            // first is true only for the first request of the run.
            rc = retrIm.imRestore(first, imRestIn, restoreStats);
            first = false;

            // Success moves on to the next selection; any other rc ends the walk and is handled
            // below.
            if (rc==0) continue;
            // else:
            impResult = DDsmNLS.rb.getString(DcgRCMap.cgMap(rc));
            if (DDsmApplet.DEBUG_COMGUI)
              System.out.println(theFunc + "got bad RC: " +
                                   Integer.toString(rc) + " msg: " + impResult);
            break;
        } // end while loop

        // update activity window state based on overall RC
        if(restoreStats!=null)
        {
          // Final statistics are reported whether the walk succeeded, failed or was stopped.
          restoreStats.cgFinalStats();
        }

        if(activityView!=null)
        {
            activityView.ciActionComplete();
        }

        if(rc != 0)
        {
            // Marks the tree to be shown again when the activity window is dismissed, through
            // inform 3500.
            redisplayTreeView = true;
            DMessageAlertBox msgBox = new DMessageAlertBox(activityView);
            // check lastErrMsg
            if (restoreStats != null &&
                restoreStats.restoreStatus != null &&
                restoreStats.restoreStatus.lastErrMsg != null &&
                restoreStats.restoreStatus.lastErrMsg.length() > 0)
            {
                if (DDsmApplet.DEBUG_COMGUI)
                    System.out.println("DcgRestoreController cgRestoreFileSystemTree replace returned msg with lastErrMsg:  "
                                        + restoreStats.restoreStatus.lastErrMsg);

                msgBox.msgAlertBoxString(restoreStats.restoreStatus.lastErrMsg,
                                1,
                                DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
                restoreStats.restoreStatus.lastErrMsg = new String();
            }
            else
            {
                String errMsg;
                switch (rc)
                {
                 case 101: // stopped
                    errMsg = DDsmNLS.rb.getString("DSI_Rt_Stopped");
                    msgBox.msgAlertBoxString(errMsg,
                                             1,
                                             DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
                    break;

                 case 102: // out of memory
                    errMsg = DDsmNLS.rb.getString("DSI_Rt_NoMem");
                    msgBox.msgAlertBoxString(errMsg,
                                             1,
                                             DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
                    break;


                 // Other codes use the mapped message template with "<?>" in both arguments.
                 default:
                    errMsg = DcgRCMap.cgMap(rc);
                    impResult = DDsmNLS.nlsprintf(errMsg,
                                        new Object [] {"<?>", "<?>"} );
                    msgBox.msgAlertBoxString(impResult,
                                             1,
                                             DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
                    break;

                } // end switch
            }
        } // end if
        else // rc == 0
        {
            // On success the session is logged off before the completion message, so inform 3500
            // later goes straight to teardown.
            cgListenToInforms((short) 3610, null, this);

            new DMessageAlertBox(activityView).msgAlertBoxString(
                                                    DDsmNLS.rb.getString("DSI_Rt_Complete"),
                                                    3,
                                                    DDsmNLS.rb.getString("DSI_GENERIC_TITLE")
                                                    );
        }
    } // end cgRetrieveFileSystemTree

    /**
     * Returns true only when the first selection is a directory node (type 2) and there is no
     * second selection. One selected folder gives true; a folder plus a file gives false, and so
     * does a single file.
     */
    public boolean cgCanUseNoBase()
    {
        boolean bNoBase = false;

        cgTreeLink_t treeLink;

        cgSelectionRet
            selectionRet;

        selectionRet = filesystemTree.cgGetNextSelection(null,false);
        treeLink = selectionRet.retNode;

        // no base only applies when a single directory node is selected
        if (selectionRet.found && filesystemTree.cgGetNodeType(treeLink) == 2)
        {
            selectionRet = filesystemTree.cgGetNextSelection(treeLink, false);
            bNoBase = !selectionRet.found;
        }
        return bNoBase;
    }

}// end DcgRetrieveController
