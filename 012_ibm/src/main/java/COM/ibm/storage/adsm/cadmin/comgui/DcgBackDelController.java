/*
 * Drives the deletion of backed-up objects that a user picks in a server file-system tree window.
 * The constructor gets a server interface object (restIm) and session, checks the node's authority
 * and delete permission, and loads default options. Informs passed to cgListenToInforms then
 * create the tree window, start a deletion and tear everything down. cgPerformBackDelBasedOnTree
 * confirms with the user, seeds a selection cursor (found, initialNode) and the option fields, and
 * starts a DcgBackDelThread. cgBackDelFileSystemTree advances that same cursor and submits one
 * imRestore request per selected node until the selections run out or a submission fails. Teardown
 * is a chain of informs that closes the tree, logs off once and notifies the parent controller.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DBackupDeleteByTree;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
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
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DcgAppState;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgImageDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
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

/****************************************************************************/
/*                                                                          */
/* DcgBackDelController                                                     */
/*                                                                          */
/* Description: Controller that deletes the backup objects selected in the  */
/*              backup delete tree view                                     */
/*                                                                          */
/****************************************************************************/
public class DcgBackDelController             extends DcgBaseController
                                          implements GlobalConst
                                                   , RCConst
                                                   , SessConst
                                                   , dstypes
                                                   , ctConstants
                                                   , DFcgNLSMsgs

{
   /**
    * Supplies the interface object, the session check and the node-owner setup. It is cast to
    * DcgApplicationController in several places, so initialization only works when it is of that
    * type.
    */
   private DcgBaseController parentController;
   private Object            mySupervisor;
   private Object            myOwner;
   /**
    * Created on inform 3600 and set back to null by cgCancelPrimaryView. Inform 3603 uses it
    * without a null check, so that inform is only valid between those two points.
    */
   public  DBackupDeleteByTree       treeView;
   private DcgRestOptions    restOptions;
   /**
    * Server-side tree holding the user's selections; it is built by cgPrepareBackDelTree and
    * dropped by cgCancelPrimaryView. cgPerformBackDelBasedOnTree and cgBackDelFileSystemTree both
    * read selections from it.
    */
   private DcgServerFileSystemTree   filesystemTree;
   private DcgActivityController activityCont;
   private DcgBStatusOutput  statusOutput;
   private DccStatusBlock    statusBlock;
   /**
    * Point-in-time settings. pitActive is set false during initialization, so tree queries and
    * requests normally use a date moved to minus infinity instead of pitDate.
    */
   private pitRestData_t     pitRestData;

   private Session           theSession;

   /**
    * Set true only when a deletion ends with an error code, so that inform 3500 shows the tree
    * window again instead of closing it. The public method of the same name reads this flag.
    */
   private boolean           redisplayTreeView;
   private boolean           showInactiveFiles;
   /**
    * False until cgPrepareBackDelTree first finishes; it decides between building the tree from
    * scratch and rebuilding only its machine node.
    */
   private boolean           treeInitialized;

   /**
    * Interface object used for every server call here; it is obtained from the parent in
    * cgInitializeController, or kept if already set.
    */
   private IM                restIm;
   private String            node;
   private int               tcpport;
   private String            token;
   private String            version;
   private clientOptions     opt;
   /**
    * Guards the logoff in inform 3610 so imLogoff runs at most once. Inform 3025 also sets it,
    * because that case closes the session itself.
    */
   private boolean           bSentLogoff;
   private LinkedList_t      restRestList;

   private fileSpec_t        srcFileSpec;
   /**
    * Selection cursor shared by two methods: cgPerformBackDelBasedOnTree seeds found and
    * initialNode with the first selected node, and cgBackDelFileSystemTree advances them with
    * cgGetNextSelection until found becomes false.
    */
   private boolean           found;
   private DFcgTreeLink      initialNode;
   private fmName            fm;
   private short             preservePath;
   /**
    * Replace settings mapped from the window options in cgPerformBackDelBasedOnTree. It stays null
    * until then, and cgBackDelFileSystemTree reads it for every request.
    */
   private cgMapReplaceOptionRet optRet;
   private boolean           useNoQuery; 
   private cgSelectionRet    nextSelRet;
   /**
    * Request type sent with every object. It is set to 28 when a deletion starts and switched to
    * 30 at the first image node, after which it stays 30 for the rest of that run.
    */
   private byte              restoreType;
   private boolean           bTapePrompt;
   public  boolean           cliIsLocalBackupSet;
   /**
    * A new thread is created for each deletion. Inform 3500 interrupts it, and
    * cgBackDelFileSystemTree checks its interrupted flag before and after submitting.
    */
   public  DcgBackDelThread  rThread;
   /**
    * Set by inform 3025; it makes inform 3500 close the tree window and log off instead of
    * redisplaying the window.
    */
   public boolean forceDestroySession;
   
   private static int MAX_REST_OBJECTS = 5000; //max objects per filespace in a NAS file level request

   private boolean bMsgRet;

   /**
    * Stores the connection values, builds the option and point-in-time holders, then initializes
    * the session. When ignoreBadError is false, an initialization failure returns at once and the
    * default options are never applied. Otherwise it begins the server operation with opt. If that
    * call fails, it shows the mapped message and flags a bad error, but default options are still
    * set.
    */
   public DcgBackDelController(DcgBaseController parent, Object supervisor,
                               Object owner, String node, int port,
                               String token, String versionStr, boolean ignoreBadError)
   {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	     DFcgTrace.trPrintf("DcgBackDelController(DcgBackDelController):Entering");

      parentController = parent;
      mySupervisor   = supervisor;
      myOwner        = owner;
      version        = versionStr;
      // Cleared first so that getBadError below only sees failures recorded during this
      // construction.
      setBadError(false);
      opt            = new clientOptions();
      bSentLogoff    = false;
      restRestList   = null;
      forceDestroySession = false;

      cliIsLocalBackupSet = false;

      this.node      = node;
      this.tcpport   = port;
      this.token     = token;

      restOptions     = new DcgRestOptions();

      pitRestData     = new pitRestData_t();
      pitRestData.pitDate   = new Date();
      pitRestData.pitSupported = true;
      // Initialization can flag a bad error without returning; with ignoreBadError true,
      // construction continues past that flag.
      cgInitializeController();
      if(ignoreBadError == false && getBadError()){
         return;
      }


      short rc = 0;
      // cgSetDefaultOptions below copies fields from opt, so whatever this call leaves in opt is
      // what the window options start from.
      rc = restIm.imBeginRestore(opt);

      if (rc != 0)
      {
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	        DFcgTrace.trPrintf("DcgBackDelController(DcgBackDelController):after call to imBeginRestore, rc = " + rc);

         bMsgRet = new DMessageAlertBox(new JFrame()).msgAlertBoxString( 
   		                 DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[]{"<?>", "<?>"}),
                                 1,
                                 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
         setBadError(true);
      }


      // Reached even when imBeginRestore failed, as long as the early return above was not taken.
      cgSetDefaultOptions();
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	     DFcgTrace.trPrintf("DcgBackDelController(DcgBackDelController):Exiting");

   }

   public void cgCancelPrimaryView()
   {
      if (treeView != null)
      {
         treeView.ciDestroyBackupDeleteByTree(treeView);
         treeView = null;
         filesystemTree = null;
      }
   }

  /*************************************************************************/
  /*                                                                       */
  /* cgGetPlatformSpecificInfo                                             */
  /*                                                                       */
  /* Description: Queries the platform specific attributes of an object    */
  /*                                                                       */
  /*************************************************************************/
  public void cgGetPlatformSpecificInfo(byte[] objInfo,
                                        AttribDep tblInfo)
  {
    // Wraps the caller's raw object info in an input block and passes it, with tblInfo, to
    // imObjInfoQry. A non-zero return code is only shown to the user as its mapped message;
    // nothing is returned to the caller. Inform 3650 reaches this method.
    imObjInfoIn   objHdl    = new imObjInfoIn();
    short         rc        = 0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	     DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Entering", restIm.imGetSessID());

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	     DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): before call to imObjInfoQry", restIm.imGetSessID());

    objHdl.objInfo = objInfo;
    rc = restIm.imObjInfoQry(objHdl, tblInfo);
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	     DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): after call to imObjInfoQry, rc = " + rc, restIm.imGetSessID());

    if ( rc != 0 )
      {
         bMsgRet = new DMessageAlertBox(new JFrame()).msgAlertBoxString(  
			DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[]{"<?>", "<?>"}),
                        1,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	     DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Exiting", restIm.imGetSessID());

    return;
  }

   /**
    * Gets the interface object and session, checks the session, sets up the from-node owner, and
    * then checks authority; each failure calls setBadError(true). The first four failures return
    * at once. The authority and delete-permission checks only record the error and continue, so
    * both of their alerts can appear and the remaining fields are still set.
    */
   public void cgInitializeController()
   {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	     DFcgTrace.trPrintf("DcgBackDelController (cgInitializeController):Entering");
      // An existing restIm is kept and only traced, so calling this again reuses the same
      // interface object.
      if (restIm ==null)
      {
         restIm = parentController.getNewIM(parentController, tcpport);
         if (restIm ==null)
         {
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	        DFcgTrace.trPrintf("DcgBackDelController (cgInitializeController):getNewIM returned NULL");
            setBadError(true);
            return ;
         }
      }
      else
      {
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	        DFcgTrace.trPrintf("DcgBackDelController (cgInitializeController):restIm != null!?!");
      }
      theSession = restIm.imGetSess();
      if (theSession == null)
      {
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	        DFcgTrace.trPrintf("DcgBackDelController (cgInitializeController):theSession == NULL!!!");
         bMsgRet = new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                         DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE),
                         1,
                         DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
         setBadError(true);
         return;
      }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	     DFcgTrace.trPrintf("DcgBackDelController (cgInitializeController):theSession != null (expected result)");
      restIm.sessObj = theSession;

      short rc = parentController.doCheckSess(restIm);
      if (rc != 0)
      {
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	        DFcgTrace.trPrintf("DcgBackDelController (cgInitializeController):doCheckSess got bad RC = "+rc);
         setBadError(true);
         return;
      }

      // A non-zero result from node-owner setup ends initialization with only a console line; no
      // alert is shown.
      if(((DcgApplicationController)parentController).cgSetUpFromNodeOwner(true, theSession)!=0)
      {
         setBadError(true);
         System.out.println("DcgBackDelController: error from cgSetUpFromNodeOwner()");
         return ;
      }

      // levels 0 and 1 do not allow the operation
      short authLevel = theSession.sessGetShort((short) 66);
      // A level of 0 or 1 shows the owner-required alert and flags the error. For example, level 2
      // passes this check.
      if ((  authLevel == 0 )
         || ( authLevel == 1))
      {
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	        DFcgTrace.trPrintf("DcgBackDelController (cgInitializeController):insufficient auth level of "
                                      + authLevel);
         bMsgRet = new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                         DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_OPERATION_REQUIRES_CLIENT_OWNER),
                         1,
                         DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
         setBadError(true);
      }
      // Delete permission holds only when this session value equals exactly 1; any other value,
      // including 0, shows the no-permission alert.
      boolean archDel = theSession.sessGetShort((short) 14) == 1;
      if (archDel == false)
      {
	 if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	     DFcgTrace.trPrintf("DcgBackDelController (cgInitializeController):archdel == false");
         bMsgRet = new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                         DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BackDel_NoPerm),
                         1,
                         DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
         setBadError(true);
      }

      // When no node name was passed in (null or empty), the login ID becomes the node name.
      if(parentController instanceof DcgApplicationController  && (node == null || node.length()==0))
         node = ((DcgApplicationController)parentController).getLoginData().getLoginID();

      activityCont   = ((DcgApplicationController)parentController).getActivityController();

      // showInactiveFiles stays false in this class, and marking the tree unbuilt makes the next
      // cgPrepareBackDelTree build it from scratch.
      showInactiveFiles = false;
      treeInitialized = false;
      fm = new fmName(theSession);

      // Point-in-time is switched off, so cgPrepareBackDelTree and cgBackDelFileSystemTree use a
      // minus-infinity date rather than this one.
      pitRestData.pitActive   = false;
      pitRestData.pitDate     = new Date();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	     DFcgTrace.trPrintf("DcgBackDelController (cgInitializeController):Exiting");
      return;
   }

   /**
    * Dispatches informs by message number, and several cases call this method again to chain
    * steps. For example, 3025 closes the session and sends 3500. When the tree is not to be
    * redisplayed, 3500 sends 3602. That case cancels the window, tells the parent with 3510 and
    * sends 3610 to log off. Only the logoff case sets the returned rc, and unknown numbers are
    * ignored.
    */
   public short cgListenToInforms(DFcgInforms info)
   {
      short rc = 0;
      Object obj = info.cgGetData();
      int    infoFlag = info.cgGetMessage() ;
      DFcgInforms cgInfo = null;
      switch (infoFlag)
      {
      // Forwarded to the parent with the interface object attached.
      case 3020:
         cgInfo = new DFcgInforms(3020, restIm);
         parentController.cgListenToInforms(cgInfo);
         break;
      case 3025: //destroy session
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	           DFcgTrace.trPrintf("DcgBackDelController (cgListenToInforms):case iDestroySession");
         // Closing the session here and setting bSentLogoff makes the later 3610 step skip
         // imLogoff. forceDestroySession makes the 3500 step take the close path.
         if (theSession != null)
         {
            //close out the session, then terminate it
            theSession.sessClose(restIm.imGetSessID());
            theSession.sessTerminate();
            theSession = null;
            bSentLogoff = true;
            forceDestroySession = true;
         }
         cgListenToInforms(new DFcgInforms(3500));
         break;
      case 3026:
         cgInfo = new DFcgInforms(3026);
         parentController.cgListenToInforms(cgInfo);
         break;
      case 3500: //activity dismissed
	       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	           DFcgTrace.trPrintf("DcgBackDelController (cgListenToInforms):case iActivityDismissed");
         activityCont.cgDestroyActivityWindow();
         // The tree reappears only after an error (redisplayTreeView) and only when the session
         // was not forcibly destroyed; otherwise the window is closed and logoff follows. In both
         // cases the deletion thread, if any, is interrupted.
         if (redisplayTreeView && treeView != null && ! forceDestroySession )
            treeView.ciShowWindow();
         else
            cgListenToInforms(new DFcgInforms(3602));         
          //interrupt the back delete thread
          if (rThread != null)
             rThread.interrupt();
          
         break;
      case 3600: //create the tree window
         // The window is created from a session character value and wired back to this controller.
         // It is then filled by cgPrepareBackDelTree, which needs treeView to exist.
         treeView = new DBackupDeleteByTree(theSession.sessGetChar((short) 58));
         treeView.ciCreateBackupDeleteByTree(this, myOwner);
         treeView.myController = this;

         cgPrepareBackDelTree();
         break;

      case 3601: //start the back delete
         // Runs on the caller's thread; the submissions themselves happen on the thread this
         // method starts.
         cgPerformBackDelBasedOnTree();

         break;
      case 3602: //close the tree window, then log off
         cgCancelPrimaryView();
         // The parent receives this controller with 3510 only after the window is gone, and logoff
         // is sent after that.
         cgInfo = new DFcgInforms(3510, this);
         parentController.cgListenToInforms(cgInfo);
         cgListenToInforms(new DFcgInforms(3610));
         break;
      case 3603: //status message
         // The inform data must be a String here, and treeView must be non-null.
         treeView.ciStatusMessage((String) obj);
         break;
      case 3610: //destroy window
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	           DFcgTrace.trPrintf("DcgBackDelController (cgListenToInforms):case iDestroyWindow");
          // The bSentLogoff guard makes repeated 3610 informs harmless. theSession is dropped even
          // when restIm is null or logoff fails.
          if ( bSentLogoff == false)
          {
            bSentLogoff = true;
            if (restIm != null)
            {
               rc = restIm.imLogoff();
              if (rc != 0)
              {
               if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	                 DFcgTrace.trPrintf("DcgBackDelController (cgListenToInforms):after call to imLogoff, rc = " + rc);
                  bMsgRet = new DMessageAlertBox(new JFrame()).msgAlertBoxString(  
			          DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[]{"<?>", "<?>"}),
                         1,
                         DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
              }
            }
            theSession = null;
          }
          break;
      case 3611:
         bMsgRet = new DMessageAlertBox(new JFrame()).msgAlertBoxString( 
		       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RESTORE_ONE_OBJECT_TYPE),
                       1,
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
         break;
      case 3650: //platform specific attributes requested
         // The inform data must be an Attrib; its object info and dependent table are passed to
         // the platform-info query.
         Attrib request = (Attrib) obj;
         cgGetPlatformSpecificInfo(request.objInfo, request.d);
         break;
      case 4500:
         // Re-runs tree preparation with the current restOptions, so a changed backDelType changes
         // the active-state filter of the query.
         cgPrepareBackDelTree();
         break;
      default:
         break;
      }
      cgInfo = null;
      return(rc);
   }

   /**
    * Asks for confirmation, then positions the selection cursor at the first selected node. It
    * fixes the request type, an empty source spec and the replace options, then hides the window
    * and starts the deletion thread. Declining leaves everything as it was, except that found,
    * initialNode and redisplayTreeView have already been reset.
    */
   public void cgPerformBackDelBasedOnTree( )
   {
      found = false;
      initialNode = null;
      redisplayTreeView = false;

	 // Ask the user to confirm the deletion
	 String strMsg1 = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BackDel_Question);
         // The alert's boolean result is the user's answer; false returns before anything is
         // hidden or started.
         boolean answer = new DMessageAlertBox(new JFrame()).msgAlertBoxString(strMsg1,
                         4,
                         DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
	 if (answer == false)
	   return;
	 
          bTapePrompt = false;
         // The cursor is seeded only when node preparation returns 0. Otherwise found stays false,
         // and cgBackDelFileSystemTree later reports that there is nothing to delete.
         if (filesystemTree.cgPrepareNodesForOperation() == 0 )
         { 
           nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
           found = nextSelRet.found;
           initialNode = nextSelRet.retNode;
         }
      restoreType = 28;
       // Starts from an empty file spec; cgGetAsFileSpec fills it in for each node during
       // submission.
       srcFileSpec = fm.fmNewFileSpec("", "", "");

      // restOptions is replaced by the window's options and optRet is derived from them; both are
      // read for every request built afterwards.
      restOptions = treeView.ciGetOptions();
      optRet = DRestoreUtil.cgMapReplaceOption(restOptions);

      treeView.ciHideWindow();

      // An activity controller is created here only when initialization did not get one from the
      // parent.
      if(activityCont == null){
         activityCont   = new DcgActivityController(parentController);
         activityCont.cgInitController(this, new DsmOwner());
      }

      // the deletion runs on its own thread
      rThread =  new DcgBackDelThread(this);
      // rThread is replaced on each start, so informs that interrupt it reach only the latest
      // thread.
      rThread.start();
      return;
   }



   /**
    * Builds or rebuilds the server tree for the from node and sets its query attributes. The
    * active-state filter follows backDelType: 0 gives 1, 1 gives 2, 2 gives 255, and anything else
    * falls back to 1. On first use it creates a new tree and initializes the window. On later
    * calls where the root is not the workstation node, it only replaces the machine node under the
    * root and refreshes the window's workstation entry.
    */
   public void cgPrepareBackDelTree()
   {
      serverTreeQueryAttr_t     attributes = new serverTreeQueryAttr_t();
      String                    fromNode;
      corrSTable_t              corrTable;
      DcgMachineNode            destNode, machineNode1;
      DFcgTreeLink              rootChild;

      fromNode = DcgAppState.cgGetFromNode();
      // pitActive is false after initialization, so normally the query date is moved to minus
      // infinity rather than left at now.
      if ( pitRestData.pitActive)
        attributes.pitDate = pitRestData.pitDate;
      else {
        attributes.pitDate = new Date();
        DDateUtils.dateSetMinusInfinite(attributes.pitDate);
      }
      switch (restOptions.backDelType) {
      case 0: //active only
         attributes.activeState = 1;
         break;
      case 1: //inactive only
         attributes.activeState = 2;
         break;
      case 2: //active or inactive
         attributes.activeState = 255;
         break;
      default:
	 attributes.activeState = 1;
         break;
      }

      // Rebuild path. Selections are cleared from the root down, and the from node's correlation
      // entries and the old workstation node are dropped. A new machine node is then inserted
      // beside the root's first child, or as the root's only child when it has none.
      if (treeInitialized == true && filesystemTree.cgGetRoot() != filesystemTree.cgGetWorkstationNode())
      {
         filesystemTree.cgPropagateSelectionChangeDown(filesystemTree.cgGetRoot(),0);
         corrTable = filesystemTree.cgGetCorrTable();
         corrTable.ctRemNodeEntries(fromNode);
         //Remove the workstation node
         filesystemTree.cgRemoveNode(filesystemTree.cgGetWorkstationNode());
         destNode = filesystemTree.cgCreateMachineNode(fromNode, 0);

         rootChild = filesystemTree.cgGetChild(filesystemTree.cgGetRoot());
         if (rootChild != null)
             filesystemTree.cgInsSibling(rootChild, destNode);
         else
             filesystemTree.cgInsChild(filesystemTree.cgGetRoot(), destNode);

         //Collapse the root node
         filesystemTree.cgSetExpand(filesystemTree.cgGetRoot(), false);

         // NAS image nodes are removed, and the window's workstation entry is removed and added
         // back so that it shows the new machine node.
         filesystemTree.cgRemoveNasImageNodes();
         treeView.ciRemoveWorkstation();

         treeView.ciAddWorkstation();
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	        DFcgTrace.trPrintf("DcgBackDelController (cgPrepareBackDelTree):after call to ciAddWorkstation", restIm.imGetSessID());
      }
      else
      {

         // Replace options are forced to replace without prompting and without replacing read-only
         // files, before the window is initialized with them.
         restOptions.replaceFiles   = true;
         restOptions.promptReplace  = false;
         restOptions.replaceReadOnly = false;

         // A new tree of type 36 bound to this interface object and session. cliIsLocalBackupSet
         // is read here, so it must be set before this point to take effect.
         filesystemTree = new DcgServerFileSystemTree((short)36,restIm,theSession,cliIsLocalBackupSet);
         filesystemTree.cgSetController(this);
         //create machine node
         machineNode1 = filesystemTree.cgCreateMachineNode(fromNode, 0);

       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          DFcgTrace.trPrintf("DcgBackDelController (cgPrepareBackDelTree):after cgCreateMachineNode(), machineNode.name = " + machineNode1.name, restIm.imGetSessID());

         // insert node
         filesystemTree.cgInsSibling( null, machineNode1 );

       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	        DFcgTrace.trPrintf("DcgBackDelController (cgPrepareBackDelTree):after cgInsSibling", restIm.imGetSessID());

         // Window options and point-in-time items are initialized only the first time; later
         // builds just clear and refill the list boxes.
         if(treeInitialized == false){
            treeView.ciInitializeOptions(restOptions);
            treeView.ciInitializeWindowItems(pitRestData);
         }
         else
         {
            treeView.ciClearListboxes();
         }
         treeView.ciInitializeListboxes(filesystemTree, treeInitialized);

       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	        DFcgTrace.trPrintf("DcgBackDelController (cgPrepareBackDelTree):after call to cgInitializeListboxes", restIm.imGetSessID());
      }

         // Query attributes are applied on both paths after the tree exists. treeInitialized is
         // set last so the next call can take the rebuild path.
         filesystemTree.cgSetQueryAttributes(attributes);
         treeInitialized = true;

   }


  /*************************************************************************/
  /*  cgBackDelFileSystemTree                                              */
  /*  Submits a back delete request for every node selected in the file    */
  /*  system tree.                                                         */
  /*************************************************************************/
  public void cgBackDelFileSystemTree()
   {
      // Walks the cursor left by cgPerformBackDelBasedOnTree, submits a request per selected node,
      // then reports the outcome. It relies on optRet, srcFileSpec, restoreType and rThread having
      // been set there first. For NAS file-level selections, it first counts consecutive
      // selections per filespace. If a run is longer than MAX_REST_OBJECTS, it gives up with rc
      // 3035. Any code other than 0 or 956 stops the loop, shows an alert and redisplays the tree.
      // Otherwise the window closes and completion is reported.
      short                   rc = 0;
      short                   nodeType = 0;
      int                     treeNodeLevel = 0;

      Object fsIdent =   new Object();
      String fsNamesInRest = new String();

      // The attribute holders start as empty objects. Cases 1 and 2 below leave cAttrib and
      // gAttrib untouched, so those keep the values from an earlier node or from these initial
      // objects.
      Attrib              cAttrib =   new Attrib();

      Attrib              gAttrib = new Attrib();
      ServerAttrib        sAttrib = new ServerAttrib();
      RestoreSpec_t       restoreSpec = new RestoreSpec_t();
      // One restoreIn block is reused for every submission, so a field set for one node stays set
      // for later nodes unless it is overwritten.
      imRestoreIn         restoreIn = new imRestoreIn();
      corrSTable_t        corrTable;
      DcgMachineNode      destNode;
      boolean             processIt = true;
      int                 rcNumObjects = 0;
      int		  rcFSChanged = 0;


    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	     DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):Entering", restIm.imGetSessID());


   if (found)
   {
      // Returns early, with no alerts, when the thread was interrupted before any submission.
      if (rThread.isInterrupted())
         return;

      statusOutput                             = new DcgBStatusOutput();
      statusBlock                              = new DccStatusBlock();
      statusOutput.cgSetActivityView(activityCont);

      boolean firstRestore = true;

      corrTable = filesystemTree.cgGetCorrTable();

      // A temporary client tree supplies a machine node named from a session string; that name
      // becomes the nodeName of every request.
      DcgClientFileSystemTree tempFSTree = new  DcgClientFileSystemTree((short)36, restIm, theSession);
      destNode = tempFSTree.cgCreateMachineNode(theSession.sessGetString((short) 38), 0);

      int imNumberOfObjects =0;

      // limit the number of objects per filespace for NAS file level requests
      if(found && filesystemTree.cgIsNasFileLevel(initialNode))
           {
           DFcgTreeLink tNode = initialNode;
           cgSelectionRet selRet;

           // Counting starts at 1 for initialNode and advances through the following selections.
           // When the filespace id changes, the count restarts at 0 and is bumped to 1 for that
           // node, and rcFSChanged records that more than one filespace is selected. Example: 5001
           // consecutive selections in one filespace bring the count to 5001, which fails the loop
           // test and is above 5000.
           imNumberOfObjects = 1;
           int curId = filesystemTree.cgGetFsId(tNode), nextId;
           while(imNumberOfObjects <= MAX_REST_OBJECTS && (selRet = filesystemTree.cgGetNextSelection(tNode, false)) != null && selRet.found)
              {
              tNode = selRet.retNode;
              nextId = filesystemTree.cgGetFsId(selRet.retNode);
              if(nextId != curId)
                  {
                  curId = nextId;
                  rcFSChanged = 1;
                  imNumberOfObjects = 0;
                  }
              imNumberOfObjects++;
              }
           // Too many objects: the submit loop is skipped, and rc 3035 leads to the max-objects
           // alert below.
           if(imNumberOfObjects > MAX_REST_OBJECTS)
              {
              found = false;
              rc = 3035;
              rcNumObjects = 1;
              }
           }
      // Each pass handles initialNode and then advances the cursor; the loop ends when the
      // selections run out or a submission fails.
      while (found)
	  	{          
	   // Turns the current node into a file spec, node type and filespace identity, passing the
	   // previous pass's values in.
	   cgGetAsFileSpecRet retNtes = filesystemTree.cgGetAsFileSpec(theSession, initialNode, srcFileSpec,
                                                                         nodeType, fsIdent);
           rc = retNtes.rc; srcFileSpec = retNtes.fileSpec; nodeType = retNtes.nodeType; fsIdent = retNtes.fsIdent; 

           // nodes of these types carry no correlation entry
           corrEntry_t corrEntry1 = null;
           // For these three node types fsIdent is not treated as a correlation entry, so
           // corrEntry1 stays null. Cases 1 and 2 read corrEntry1's delimiter without a check, so
           // they depend on their nodes being of other types.
           if(nodeType != 32 && nodeType != 22 && nodeType != 8)
              corrEntry1 = ( corrEntry_t ) fsIdent;

           int fsID = corrTable.ctGetfsID(corrEntry1);
           String fsName = corrTable.ctGetFilespaceName(corrEntry1);
 
   		 if (fsName == null)
   		    fsName = new String();


   		  // The filespace id from the correlation table is stamped into the file spec before the
   		  // spec is copied into restoreSpec.
   		  srcFileSpec = fm.fmSetfsID(srcFileSpec, fsID);
   		  // For these node types the filespace name comes from the spec itself instead of the
   		  // correlation table: the fs part for type 40, otherwise the high-level part.
   		  // fsNamesInRest collects these names, separated by commas.
   		  if (nodeType == 22 || nodeType == 16 || nodeType == 32 ||
   		  		nodeType == 40 || nodeType == 45)
   		   {
   		   	if (nodeType == 40)
   		   	  restoreSpec.fsName = retNtes.fileSpec.fs;          
   		  	else
   		   	  restoreSpec.fsName = srcFileSpec.hl.toString();

			if (fsNamesInRest.length() == 0)
			  {
			  if (nodeType == 40)
			    fsNamesInRest = fsNamesInRest+retNtes.nodeName;
			  fsNamesInRest = fsNamesInRest + restoreSpec.fsName;
			  }
   		   	else
   		   	  {
   		   	  fsNamesInRest = fsNamesInRest+", ";
   		   	  if (nodeType == 40)
   		   	    fsNamesInRest = fsNamesInRest+retNtes.nodeName;
  		      fsNamesInRest = fsNamesInRest + restoreSpec.fsName;
			  }
   		   }
   		  else
   		   {
   		  	  restoreSpec.fsName = fsName.toString();
   		   }

   		  // The per-node spec gathers the window options, the mapped replace settings and the
   		  // point-in-time values; these are copied field by field into restoreIn below.
   		  restoreSpec.srcFileSpec = srcFileSpec;
   		  restoreSpec.dirsOnlyQuery = restOptions.dirsOnly;
   		  restoreSpec.filesOnlyQuery = restOptions.filesOnly;
   		  restoreSpec.preservePath = preservePath;
   		  restoreSpec.replaceFile = optRet.replaceFile;
   		  restoreSpec.overwrite = optRet.overwrite;
   		  restoreSpec.inactiveQuery = showInactiveFiles;
   		  restoreSpec.restoreIfNewer = restOptions.replaceIfNewer;
   		  restoreSpec.pitDate = pitRestData.pitDate;
   		  restoreSpec.pitDateEntered = pitRestData.pitActive;

   		  // Without point-in-time, the date is moved to minus infinity. restoreSpec.pitDate refers
   		  // to the same Date object as pitRestData.pitDate.
   		  if (!restoreSpec.pitDateEntered) 
   		  		DDateUtils.dateSetMinusInfinite(restoreSpec.pitDate);

                    restoreIn.isGroupLeader = false;

   		  restoreIn.nodeName = destNode.name;


   		    // The kind of node decides the object type and wildcard flags. Case 1 uses a
   		    // DcgVolNode for a whole filespace, case 2 a DcgDirNode with its subdirectories, and
   		    // case 3 a single DcgFileNode. Cases 16 and 22 use a DcgImageDirNode, and any other
   		    // type is handled like a single file.
   		    switch (retNtes.nodeType) {
			case 1: 
	    		{
	    		restoreIn.dsmObjectType        = 4;
		    	restoreSpec.isFullyWildcarded  = true;
		    	restoreSpec.isWildcarded       = true;
		    	restoreSpec.procSubDirs        = true;
				restoreSpec.restEntireFilespace = true;
				restoreSpec.volInfo            = true;
	    		// The file name is built from two characters: the filespace's directory delimiter,
	    		// then a character read from the session.
	    		Character dirDel = new Character(corrEntry1.dirDelimiter);
            String srcstr = dirDel.toString();
            restoreSpec.srcFileSpec =  fm.fmSetFileName(restoreSpec.srcFileSpec, srcstr);
				char type =  theSession.sessGetChar((short) 1);
				Character strDelType = new Character(type);
				String strDel = strDelType.toString();
				restoreSpec.srcFileSpec =  fm.fmConCat(restoreSpec.srcFileSpec, strDel, 2);		    		
					 
	    		// For a volume, the filespace id comes from the volume node's own correlation
	    		// entry rather than from sAttrib.
	    		DcgVolNode rVdir = (DcgVolNode)filesystemTree.cgGetDataItem(initialNode);		    	
	    		sAttrib = rVdir.sAttrib;
			restoreIn.fsID = corrTable.ctGetfsID((corrEntry_t) rVdir.fsIdent);

			processIt = true;
			break;
		}
            case 2:  
	    		{
	    		// Subdirectories are processed, but the filespace is not restored whole and volume
	    		// info is off.
	    		restoreIn.dsmObjectType        = 2;
                        restoreSpec.isFullyWildcarded  = true;
	    		restoreSpec.isWildcarded       = true;
	    		restoreSpec.procSubDirs        = true;
				restoreSpec.restEntireFilespace= false;
				restoreSpec.volInfo            = false;
	    		Character dirDel = new Character(corrEntry1.dirDelimiter);
                String srcstr = dirDel.toString();
                restoreSpec.srcFileSpec =  fm.fmSetFileName(restoreSpec.srcFileSpec, srcstr);
                char type =  theSession.sessGetChar((short) 1);
                Character strDelType = new Character(type);
                String strDel = strDelType.toString();
                restoreSpec.srcFileSpec =  fm.fmConCat(restoreSpec.srcFileSpec, strDel, 2);
	    		DcgDirNode dirnode = (DcgDirNode)filesystemTree.cgGetDataItem(initialNode);
			sAttrib = dirnode.sAttrib;
			 	   processIt = true;
			restoreIn.fsID = sAttrib.fsID;
			 	   if(rcFSChanged != 0) 		       
			 	      processIt = false;
		    	break;
		    	}
		    case 3: 
		    	{    	 
		    	// No wildcards or subdirectories; all three attribute sets come from the file
		    	// node.
		    	restoreIn.dsmObjectType        = 1;
		    	restoreSpec.isFullyWildcarded = false;
		    	restoreSpec.isWildcarded = false;
		    	restoreSpec.procSubDirs = false;
			restoreSpec.restEntireFilespace = false;
			restoreSpec.volInfo = false;
		   
		   	DcgFileNode rdata = (DcgFileNode) filesystemTree.cgGetDataItem(initialNode);
			cAttrib = rdata.cAttrib;
			sAttrib = rdata.sAttrib;
			gAttrib = rdata.gAttrib;
			restoreIn.fsID = sAttrib.fsID;
				
			if(rcFSChanged != 0)
			   processIt = false;
			else
			   processIt = true;
		    	break;
		    	}
		    case 16:
            case 22:
		    	{
		     	// Sets restoreType to 30, which later requests in this run keep, and takes
		     	// group-leader status and the insert date from the image node.
		     	restoreIn.dsmObjectType        = 16;
		     	restoreType = 30;	
		    	restoreSpec.isFullyWildcarded  = true;
		    	restoreSpec.isWildcarded       = true;
	            restoreSpec.procSubDirs        = true;
		    	restoreSpec.restEntireFilespace = false;
				restoreSpec.volInfo            = false;
		    	restoreSpec.func               = 40;
		    	
		    	DcgImageDirNode idata = (DcgImageDirNode)filesystemTree.cgGetDataItem(initialNode);
			cAttrib = idata.cAttrib;
			sAttrib = idata.sAttrib;
			restoreIn.isGroupLeader = idata.isGroupLeader;
			restoreIn.fsID = sAttrib.fsID;

			restoreIn.imageInsertDate = idata.sAttrib.insDate;

                     Character strDelimiter;
                     // Type 22 nodes have a null corrEntry1, so the zero character is used as the
                     // delimiter for them.
                     if(corrEntry1 != null)
                          strDelimiter = new Character(corrEntry1.dirDelimiter);
                     else
                          strDelimiter = new Character((char)0);
                     String strType = strDelimiter.toString();
                     restoreSpec.srcFileSpec =  fm.fmSetFileName(restoreSpec.srcFileSpec, strType);
                    char type =  theSession.sessGetChar((short) 1);
                    Character strDelType = new Character(type);
                    String strDel = strDelType.toString();
                    restoreSpec.srcFileSpec =  fm.fmConCat(restoreSpec.srcFileSpec, strDel, 2);	    		


			//submit only once when more than one sibling is selected
			if (processIt==true && (nodeType == 22 || nodeType == 32 || nodeType == 40)){
			       
			        DFcgTreeLink temp = filesystemTree.cgGetParent(initialNode);
				 temp = filesystemTree.cgGetChild(temp);
				 while (temp != null){
				 if (filesystemTree.cgGetSelectionState(temp) == 3){
					treeNodeLevel ++;
					if (treeNodeLevel >1){
					  processIt = false; 
				          break;
					}
				 } 
				 temp = filesystemTree.cgGetSibling(temp); 
				}
               }
		    	break;
		    	}
			
		default: 
			{
		    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 	           DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):inside while loop - case default", restIm.imGetSessID());
		    	// Any other type is submitted as a single object using the file node's attributes;
		    	// the cast requires the data item to be a DcgFileNode.
		    	restoreIn.dsmObjectType        = 1;
		    	restoreSpec.isFullyWildcarded = false;
		    	restoreSpec.isWildcarded = false;
	            restoreSpec.procSubDirs = false;
		    	restoreSpec.restEntireFilespace = false;
				restoreSpec.volInfo = false;
				
		    	DcgFileNode rdata = (DcgFileNode) filesystemTree.cgGetDataItem(initialNode);
			cAttrib = rdata.cAttrib;
			gAttrib = rdata.gAttrib;
			sAttrib = rdata.sAttrib;
			restoreIn.fsID = sAttrib.fsID;

				processIt = true;
			break;
		    }
		    }
			
		// The cursor moves before the request is filled in, so the request for the last selected
		// node can be marked finished.
		DFcgTreeLink oldInitialNode = initialNode;
		nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
		found = nextSelRet.found;
		initialNode = nextSelRet.retNode;
		// When this session flag is set, a node whose correlation entry lacks fsInfo, or has
		// lastFSLetter 0, uses the filespace name from restoreSpec. In every other case fs comes
		// from the file spec.
		if (theSession.sessGetBool((short) 64))
		  {
		  if (corrEntry1 == null || corrEntry1.fsInfo == null || corrEntry1.fsInfo.lastFSLetter == 0)
		    restoreIn.fs = restoreSpec.fsName.toString();
		  else
                    restoreIn.fs                   = srcFileSpec.fs.toString();
		  }
		else
                    restoreIn.fs                   = srcFileSpec.fs.toString();
		restoreIn.hl                   = srcFileSpec.hl.toString();
		restoreIn.ll                   = srcFileSpec.ll.toString();
		restoreIn.restoreType          = restoreType;
		restoreIn.finished             = (found == false);

		// Version and order values are copied from the node's server attributes, which for cases 1
		// and 2 came from the volume or directory node.
		restoreIn.versIdHi             = sAttrib.versIdHi;
		restoreIn.versIdLo             = sAttrib.versIdLo;	
		restoreIn.restoreOrder1        = sAttrib.restoreOrder1;
		restoreIn.restoreOrder2        = sAttrib.restoreOrder2;
		restoreIn.restoreOrder3        = sAttrib.restoreOrder3;
		restoreIn.restoreOrder4        = sAttrib.restoreOrder4;
		restoreIn.restoreOrder5        = sAttrib.restoreOrder5;

		// For these types, the image size fields reuse restoreOrder1 and restoreOrder2. For other
		// types they keep whatever an earlier pass left in restoreIn.
		if(nodeType==22 || nodeType==16 || nodeType==40 ||nodeType==45)
		{
		restoreIn.imageSizeHi          = sAttrib.restoreOrder1;
		restoreIn.imageSizeLo          = sAttrib.restoreOrder2;
		}


		restoreIn.groupType            = (byte)sAttrib.groupType;	
		restoreIn.groupObjIdHi         = sAttrib.groupObjIdHi;	
		restoreIn.groupObjIdLo         = sAttrib.groupObjIdLo;	

		restoreIn.baseRestoreOrder1         = sAttrib.baseRestoreOrder1;
		restoreIn.baseRestoreOrder2         = sAttrib.baseRestoreOrder2;
		restoreIn.baseRestoreOrder3         = sAttrib.baseRestoreOrder3;
		restoreIn.baseRestoreOrder4         = sAttrib.baseRestoreOrder4;
		restoreIn.baseRestoreOrder5         = sAttrib.baseRestoreOrder5;
		// Base object info comes from gAttrib, which cases 1 and 2 do not set.
		restoreIn.baseObjInfo  = gAttrib.objInfo;
		restoreIn.insDate              = sAttrib .insDate;
		restoreIn.backDelType          = restOptions.backDelType;
		// objState follows backDelType: 0 gives 1, 1 gives 2, 2 gives -1, and anything else gives
		// 1. The tree query in cgPrepareBackDelTree uses 255 for the both-states case.
		switch (restOptions.backDelType) {
		case 0: //active only
		  restoreIn.objState = 1;
		  break;
		case 1: //inactive only
		  restoreIn.objState = 2;
		  break;
		case 2: //active or inactive
		  restoreIn.objState = -1;
		  break;
		default:
		  restoreIn.objState = 1;
		  break;		
		}
		restoreIn.objInfo              = cAttrib.objInfo;
		

		if (restoreSpec.isFullyWildcarded)
		   restoreIn.fullyWildcarded   = true;
		else
		   restoreIn.fullyWildcarded   = false;

		if (restoreSpec.isWildcarded)
		   restoreIn.wildcarded        = true;
		else
		   restoreIn.wildcarded        = false;

		// procSubDirs uses 1 for yes and 2 for no, not 0 and 1.
		if (restoreSpec.procSubDirs == true )
		   restoreIn.procSubDirs       = 1;
		else
		   restoreIn.procSubDirs       = 2;

		if (restoreSpec.volInfo)
		   restoreIn.restoreVolInfo    = true;
		else
		   restoreIn.restoreVolInfo    = false;

		restoreIn.replaceFile          = restoreSpec.replaceFile;

		restoreIn.overwrite            = restoreSpec.overwrite;

		if (restoreSpec.restoreIfNewer)
		   restoreIn.restoreIfNewer    = true;
		else
		   restoreIn.restoreIfNewer    = false;

		if (restoreSpec.dirsOnlyQuery)
		   restoreIn.dirsOnly          = true;
		else
		   restoreIn.dirsOnly          = false;

		if (restoreSpec.filesOnlyQuery)
		   restoreIn.filesOnly         = true;
		else
		   restoreIn.filesOnly         = false;

		restoreIn.preservePath         = (byte)restoreSpec.preservePath;
		restoreIn.pitDate              = restoreSpec.pitDate;

		// A whole-filespace request overrides the earlier settings: an empty high-level name,
		// subdirectories on, and all wildcard and volume-info flags true.
		if (restoreSpec.restEntireFilespace)
		 { 
		  restoreIn.restEntireFileSpace = true;
		  restoreIn.hl                = new String();
	      restoreIn.procSubDirs       = 1;
          restoreIn.wildcarded        = true; 
          restoreIn.restoreVolInfo    = true;
          restoreIn.fullyWildcarded   = true;
		 }
		else
		 {
		 restoreIn.restEntireFileSpace = false;
		 }

		// The NT skip flags and image flags come from the window options. tapePrompt comes from
		// bTapePrompt, which cgPerformBackDelBasedOnTree cleared. The description and tocSetToken
		// are cleared on every pass.
		restoreIn.skipNTSecurity = restOptions.skipNTSecurityCRC;
        restoreIn.skipNTPermissions = restOptions.skipNTPermissions;
		restoreIn.tapePrompt = bTapePrompt;
		restoreIn.imageIncremental = restOptions.imageAndIncr;
		restoreIn.imageDeleteFiles = restOptions.imageDeleteInactive;
		
		restoreIn.description = null;
		restoreIn.tocSetToken = 0;
				
		// Dumps every request field only when the debug flag is on, without changing restoreIn.
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 		{
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):fs = "
			 + restoreIn.fs, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):hl = "
			 + restoreIn.hl, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):ll = "
			 + restoreIn.ll, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):destination = "
			 + restoreIn.destination, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):restoreType (1=classic, 2=noqry, 3=retr, 4=reg, 5=evtlg, 6=archdel, 7=img, 8=rsm) = "
			+ restoreIn.restoreType, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):dsmObjectType = "
			+ restoreIn.dsmObjectType, restIm.imGetSessID());
		   String trTemp = "";
		   if (restoreIn.finished)
			  trTemp = "TRUE";
		   else
			  trTemp = "FALSE";
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):finished = "
			 + trTemp, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):fsID = "
			+ restoreIn.fsID, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):versIdHi = "
			+ restoreIn.versIdHi, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):versIdLo = "
			+ restoreIn.versIdLo, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):restoreOrder1 = "
			+ restoreIn.restoreOrder1, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):restoreOrder2 = "
			+ restoreIn.restoreOrder2, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):restoreOrder3 = "
			+ restoreIn.restoreOrder3, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):restoreOrder4 = "
			+ restoreIn.restoreOrder4, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):restoreOrder5 = "
			+ restoreIn.restoreOrder5, restIm.imGetSessID());
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):objState = "
			+ restoreIn.objState, restIm.imGetSessID());
		   if (restoreIn.objInfo == null)
		   {
			  DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):objInfo = NULL!!!"
				, restIm.imGetSessID());
		   }
		   else
		   {
			  DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):objInfo != null"
			 , restIm.imGetSessID());
		   }

		   String trTemp2 = "";
		   if (restoreIn.fullyWildcarded)
			  trTemp2 = "TRUE";
		   else
			  trTemp2 = "FALSE";

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):fullyWildcarded = "
			+ trTemp2, restIm.imGetSessID());

		   if (restoreIn.wildcarded)
			  trTemp2 = "TRUE";
		   else
			  trTemp2 = "FALSE";

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):wildcarded = "
			+ trTemp2, restIm.imGetSessID());

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):procSubDirs (1 for yes, 2 for no) = "
			+ restoreIn.procSubDirs, restIm.imGetSessID());

		   if (restoreIn.restEntireFileSpace)
			  trTemp2 = "TRUE";
		   else
			  trTemp2 = "FALSE";

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):restEntireFileSpace = "
			+ trTemp2, restIm.imGetSessID());

		   if (restoreIn.restoreVolInfo)
			  trTemp2 = "TRUE";
		   else
			  trTemp2 = "FALSE";

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):restoreVolInfo = "
			+ trTemp2, restIm.imGetSessID());

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):replaceFile = "
			+ restoreIn.replaceFile, restIm.imGetSessID());

		   if (restoreIn.overwrite == 0)
		   {
			  DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):overwrite = OVERWRITE_NO"
						,restIm.imGetSessID());
		   }
		   else if (restoreIn.overwrite == 1)
		   {
			  DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):overwrite = OVERWRITE_YES"
						,restIm.imGetSessID());
		   }
		   else
		   {
			  DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):overwrite = OVERWRITE_ALL"
						,restIm.imGetSessID());
		   }

		   if (restoreIn.restoreIfNewer)
			  trTemp2 = "TRUE";
		   else
			  trTemp2 = "FALSE";

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):restoreIfNewer = "
					+ trTemp2, restIm.imGetSessID());

		   if (restoreIn.dirsOnly)
			  trTemp2 = "TRUE";
		   else
			  trTemp2 = "FALSE";

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):dirsOnly = "
					+ trTemp2, restIm.imGetSessID());

		   if (restoreIn.filesOnly)
			  trTemp2 = "TRUE";
		   else
			  trTemp2 = "FALSE";

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):filesOnly = "
					+ trTemp2, restIm.imGetSessID());

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):preservePath (0 for none/off, 1 for latent/partial, 2 for full/on, 3 for noBase) = "
			+ restoreIn.preservePath, restIm.imGetSessID());

                  if (restoreIn.skipNTSecurity)
                     trTemp2 = "TRUE";
                  else
                     trTemp2 = "FALSE";

                  DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):skipNTSecurity = "
                     + trTemp2, restIm.imGetSessID());

                  if (restoreIn.skipNTPermissions)
                     trTemp2 = "TRUE";
                  else
                     trTemp2 = "FALSE";

                  DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):skipNTPermissions = "
                     + trTemp2, restIm.imGetSessID());
		 if (restoreIn.tapePrompt)
        	{ trTemp2 = "TRUE";
	 } else {
               trTemp2 = "FALSE";
         }
           		DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):tapePrompt = " + trTemp2, restIm.imGetSessID());



		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):pitDate = "
			   + restoreIn.pitDate, restIm.imGetSessID());

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):description = "
			 + restoreIn.description, restIm.imGetSessID());


		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):restHives="
			+restoreIn.restHives, restIm.imGetSessID());
		   if (restoreIn.restoreRegistry)
			trTemp2 = "TRUE";
		   else
			trTemp2 = "FALSE";
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):restoreRegistry = "
			 + trTemp2, restIm.imGetSessID());
		   if (restoreIn.regActivate)
			trTemp2 = "TRUE";
		   else
			trTemp2 = "FALSE";
		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):regActivate = "
			 + trTemp2, restIm.imGetSessID());




		   if (restoreIn.imageIncremental)
			  trTemp2 = "TRUE";
		   else
			  trTemp2 = "FALSE";

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):imageIncremental = "
			+ trTemp2, restIm.imGetSessID());

		   if ( restoreIn.imageDeleteFiles)
			  trTemp2 = "TRUE";
		   else
			  trTemp2 = "FALSE";

		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):imageDeleteFiles = "
			+ trTemp2, restIm.imGetSessID());


		   DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):tocSetToken = "
			+ restoreIn.tocSetToken);


      }

      // firstRestore is true only on the first call of this run. statusOutput and statusBlock,
      // created fresh for the run, are passed to every call.
      rc = restIm.imRestore(firstRestore, restoreIn, this, statusOutput, statusBlock);
      firstRestore = false;            



      // 956 counts as success alongside 0. Any other code is traced and ends the loop, leaving rc
      // for the alert below.
      if ( rc != 956 && rc != 0 ) {
         DFcgMessage jrmes = DcgRCMap.cgMap(rc);
         String rmes = DFcgNLS.nlmessage(jrmes);
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgBackDelController (cgBackDelFileSystemTree):bad RC from imRestore: " + rc + " msg: " + rmes, restIm.imGetSessID());
         break;
      }

      }      
      // An interrupt during submission, which inform 3500 sends, ends the method with no alerts
      // and no window changes.
      if (rThread.isInterrupted())
         return;

    }
   else //did not find source selection
   {
      // No selection was found. rc stays 0, so the success path runs and also shows the
      // nothing-to-delete message.
      rcNumObjects = 1;
   }
  // Error path: the tree is marked for redisplay and a message is chosen by rc. Codes 101, 102,
  // 124 and 3035 have their own texts, and others use the mapped message. Inform 3500 then closes
  // the activity window and shows the tree again.
  if ( rc != 0 && rc != 956)
      {
      redisplayTreeView = true;
      
       DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
       switch(rc){
         case 101:
                    bMsgRet = msgBox.msgAlertBoxString(
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rs_Stopped),
                          1,
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                          break;
        case 102:
                    bMsgRet = msgBox.msgAlertBoxString(
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rs_NoMem),
                          1,
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                          break;
        case 124:
	        bMsgRet = msgBox.msgAlertBoxString(
	                       DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_Invalid_Destination_Filespace, new Object[]{restoreIn.fs}), 
                        1, 
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                 break;
         case 3035:
               bMsgRet = msgBox.msgAlertBoxString(
                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MaxRestObjsExceeded),
                        1,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                 break;
          default:
           	 bMsgRet = msgBox.msgAlertBoxString(  
		         DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[]{"<?>", "<?>"}),
                        1,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                 break;
         }
	 
         cgListenToInforms(new DFcgInforms(3500));
      }
      else 
     {   

       // The success path closes the tree window and logs off through inform 3602 before showing
       // the completion alert.
       cgListenToInforms(new DFcgInforms(3602));
        	       	
 bMsgRet = new DMessageAlertBox(new JFrame()).msgAlertBoxString( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BackDel_Complete), 
                       3,
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

      // On this path rcNumObjects is 1 only when the cursor was empty at the start, because the
      // 3035 case takes the error branch.
      if (rcNumObjects == 1)	    
         bMsgRet = new DMessageAlertBox(new JFrame()).msgAlertBoxString( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NoObjToDelete), 
		       3, 
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
      }

      return;
   }

    /**
     * Sets the default window options: function 36 and both files and directories. Replacement of
     * directory attributes and replacement only when newer are turned off. The NT, force and image
     * flags are copied from opt. imageOnly is the negation of opt.imageIncremental, so exactly one
     * of imageOnly and imageAndIncr is true. backDelType 0 makes active-only the starting choice.
     */
    void cgSetDefaultOptions() {
         restOptions.funcType         = 36;

         restOptions.filesOnly       = false;
         restOptions.dirsOnly        = false;
         restOptions.bothFilesAndDirs = true;
  
         restOptions.replaceDirAttribs = false;
         restOptions.replaceIfNewer    = false;
         
         restOptions.skipNTPermissions = opt.skipNTPermissions;
         restOptions.skipNTSecurityCRC = opt.skipNTSecurity;
         
         restOptions.replaceForced       = opt.replaceForced;
         restOptions.tapePromptForced    = opt.tapePromptForced;
         restOptions.skipNTPermsForced   = opt.skipNTPermsForced;
         restOptions.skipNTSecForced     = opt.skipNTSecForced;
         restOptions.procSubDirsForced   = opt.procSubDirsForced;
        
         restOptions.imageOnly         = !opt.imageIncremental;
         restOptions.imageAndIncr      = opt.imageIncremental;
         restOptions.imageDeleteInactive= opt.imageDeleteFiles;
         restOptions.backDelType = 0; //active    
    }


   /**************************************************************************
   *
   * function: getTreeView
   *   returns treeView object reference
   *
   **************************************************************************/
   public final DBackupDeleteByTree getTreeView(){
      return treeView;
   }

   /**************************************************************************
   *
   * function: getParentController
   *   returns controller object reference
   *
   **************************************************************************/
   public final DcgBaseController getParentController(){
      return parentController;
   }
   /**
    * Shows the tree window only when the last deletion ended with an error; treeView must still
    * exist when that flag is set.
    */
   public void redisplayTreeView()
   {
      if (redisplayTreeView)
      {
         treeView.ciShowWindow();   
      }
   }
  /**
   * Current delete type from the window options: 0 active only, 1 inactive only, 2 both, as mapped
   * in cgPrepareBackDelTree and cgBackDelFileSystemTree.
   */
  public int getBackDelType(){
    return restOptions.backDelType; 
  }
   
}
