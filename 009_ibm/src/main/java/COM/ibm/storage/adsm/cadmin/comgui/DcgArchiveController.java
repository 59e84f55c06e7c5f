/*
 * Drives an archive run for files the user selects in a client file system tree. The constructor
 * gets an IM from the parent controller, checks the session, calls imBeginBackup and seeds
 * arOptions from the reply; a failure at any step sets badError and stops setup. Message codes
 * sent to cgListenToInforms run the rest: 3400 builds the tree view and prepares its data, 3401
 * reads the chosen options and starts a DcgArchiveThread, and 3500, 3402 and 3610 tear down the
 * views and log off. The query callbacks fill arOptions.uniqueDescr and mcList while their queries
 * run. The fields found, initialNode, selRet and fileSpec form a selection cursor that
 * cgPerformArchiveBasedOnTree and cgArchiveFileSystemTree both move.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DActivityLow;
import COM.ibm.storage.adsm.cadmin.clientgui.DActivityWindow;
import COM.ibm.storage.adsm.cadmin.clientgui.DArchiveByTree;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DFailedListView;
import COM.ibm.storage.adsm.cadmin.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;
import COM.ibm.storage.adsm.cadmin.csv.SessConst;
import COM.ibm.storage.adsm.cadmin.csv.Session;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Frame;
import java.util.Vector;

/**
 * Controller for archiving the files selected in the client file system tree.
 */
public class DcgArchiveController extends DcgBaseController implements GlobalConst, RCConst, ctConstants, SessConst,
        mcQryInterface {
    /**
     * Supplies the IM through getNewIM, checks the session through doCheckSess, and receives the
     * 3007 and 3026 informs from this controller.
     */
    private DcgBaseController parentController;
    private Object mySupervisor;
    /**
     * Passed to ciCreateArchiveByTree when message 3400 builds the tree view.
     */
    private Object myOwner;
    protected DArchiveByTree treeView;
    private DActivityWindow activityView;
    private DFailedListView failedListView;
    private DcgArOptions arOptions;
    private DcgClientFileSystemTree filesystemTree;
    private DcgBackupStats archiveStats;
    /**
     * Taken from archIm in cgInitializeController. It is set to null after logoff (3610) or
     * session destruction (3025), but archIm is kept.
     */
    private Session theSession;
    /**
     * Cleared when an archive starts and set when one ends with a nonzero rc; on 3500 it decides
     * whether the tree window is shown again or destroyed.
     */
    private boolean redisplayTreeView;
    private boolean treeInitialized;
    private IM archIm;
    private String node;
    private int tcpport;
    private String token;
    private short idType;
    private short funcType;
    private String version;
    private Thread myThread;
    private ThreadGroup myThreadGroup;
    /**
     * Filled by imBeginBackup in the constructor. cgSetDefaultOptions reads it, and its
     * tapePromptForced flag is passed to each DcgBackupStats.
     */
    private imBeginBackupRet beginBackupResp;
    /**
     * Rebuilt by cgGenerateMCList and filled by cgMCQryCallBack during imMCQry; mcMap holds
     * indexes into it.
     */
    private Vector mcList;
    /**
     * Set to true by cgMCQryCallBack once any returned class has an archive copy group, and never
     * reset here; an archive cannot start while it is false.
     */
    private boolean hasAnArchiveCG;
    /**
     * Stays empty unless the user overrides the management class; each imBackupIn carries it as
     * overrideInclExclList.
     */
    private String mcName;
    /**
     * Maps each management class menu position to an mcList index, with 9999 for the DEFAULT
     * entry. It is built by cgGenerateMCList and read by cgMapMCMenu.
     */
    private short[] mcMap;
    private LinkedList_t mcMenuList;
    /**
     * Ensures imLogoff is sent at most once, whether the session ends through 3610 or through
     * 3025.
     */
    private boolean bSentLogoff;
    private boolean tapePromptAsk;
    public DcgArchiveThread arThread;
    /**
     * Set when the session is destroyed (3025), so that dismissing the activity window destroys
     * the tree view instead of showing it again.
     */
    public boolean forceDestroySession;
    /**
     * found and the next four fields are the selection cursor. initialNode is the current selected
     * node, null meaning the search starts at the tree's beginning.
     */
    private boolean found;
    private cgTreeLink_t initialNode;
    private fileSpec_t fileSpec;
    private fmName fm;
    private cgSelectionRet selRet;
    /**
     * Taken from filesystemTree when an archive starts. Every entry's FsID is reset to 0 so the
     * loop can tell which file systems it has already registered.
     */
    private corrCTable_t clientCorrTable;
    private corrCEntry_t clientCorrEntry;
    /**
     * Server-side correlation table, built again for each archive run in
     * cgPerformArchiveBasedOnTree.
     */
    private corrSTable_t corrTable;

/**
 *
 * @return cgGetUserCancel returns whether the user has canceled
 *
 */
public boolean cgGetUserCancel() {
    // When no activity window exists the method returns true, so a caller polling for cancellation
    // treats a missing window as cancelled.
    if (activityView != null) {
	    return activityView.ciGetUserCancel();
	}
	else return true;
  }

/**
 *
 * Builds the client file system tree, queries the archive descriptions and
 * the management classes and initializes the archive tree view.
 *
 * @return rc Status of function
 *
 */
public short cgPrepareArchiveTree() {
	// rc reports only the description query; tree building and view setup do not change it.
	short rc = 0;
	String tracePrefix = "DcgArchiveController (cgPrepareArchiveTree): " ;
	if (DDsmApplet.DEBUG_COMGUI)
	  DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering" , archIm.imGetSessID());

	// The 3 is the same archive code used later for backupType and DcgBackupStats.
	filesystemTree = new DcgClientFileSystemTree((short) 3 ,
                                                     archIm , theSession);

	// The root node is named from session string 65, and inserting it with a null reference node
	// makes it the tree's top-level entry.
	DcgBaseNode machineNode = filesystemTree.cgCreateMachineNode
		(theSession.sessGetString((short) 65), 0) ;
        if (DDsmApplet.DEBUG_COMGUI)
          DcgGlobalSoup.trObject.trPrint(tracePrefix + "after cgCreateMachineNode(), machineNode.name = "
		  + machineNode.name , archIm.imGetSessID());

	filesystemTree.cgInsSibling(null , machineNode) ;

    // cgSetDefaultOptions always sets isDescrMenuSupported to true, so after a successful
    // construction this query runs.
    if (arOptions.isDescrMenuSupported) {
      // query the unique archive descriptions, using the session's wildcard character as mask
	  Character f = new Character(theSession.sessGetChar((short) 1));
      String UniqueDescriptionMask = f.toString();
      rc = cgQueryDescriptions(UniqueDescriptionMask);
      // Both 0 and 906 pass silently. Any other code is shown in an alert, but the tree is still
      // prepared and the code is returned.
      if ((rc != 0) && (rc != 906)) {

	    DMessageAlertBox obj = new DMessageAlertBox(new Frame());
		obj.msgAlertBoxString(
			DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc),
				new Object [] {"<?>", "<?>"}), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
	  }
	}

    // The menu selection is reset to position 0 before cgGenerateMCList rebuilds mcList, mcMap and
    // the menu. This must happen before ciInitializeOptions so the view receives the new list.
    arOptions.mcMenuItem = 0;
	arOptions.mcMenuList = null;
    arOptions.mcMenuList = cgGenerateMCList();

	treeView.ciInitializeOptions(arOptions);

    // The window items are set up before the list boxes are filled from the new filesystemTree.
    treeView.ciInitializeWindowItems();
    treeView.ciInitializeListboxes(filesystemTree, false);
    if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Exiting" , archIm.imGetSessID());
    return(rc);
} // End of function cgPrepareArchiveTree

/**
 *
 * Creates an Archive Controller
 *
 * @param parentController Who dispatched me or is my MC ?
 * @param mySupervisor  Who am I associated with
 * @param myOwner Who should be blocked during execution
 * @param node String: address of client node we are trying to access
 * @param tcpport Integer: TCP/IP port number for logon
 * @param token String: token for authenticated logon
 * @param version String: version
 *
 */
public DcgArchiveController(DcgBaseController parentController, Object mySupervisor,
		Object myOwner , String node, int tcpport, String token ,String version)
{
	// Construction order matters. The IM and session come first, then imBeginBackup, then defaults
	// taken from its reply; each later step needs the earlier one.
	String tracePrefix = "DcgArchiveController (DcgArchiveController): ";
	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering");
	this.parentController = parentController;
	this.mySupervisor = mySupervisor;
	this.myOwner = myOwner;
        this.version = version;
	// Any step below can set badError, which leaves the object partly built. The caller has to
	// check badError before sending messages.
	badError = false;
	mcList = new Vector();
	mcMenuList = null;
	beginBackupResp = new imBeginBackupRet();
	hasAnArchiveCG = false;
	bSentLogoff = false;
	selRet = new cgSelectionRet();
	mcName = new String();
	forceDestroySession = false;

	this.node = node;
	this.tcpport = tcpport;
	this.token = token;

       fileSpec = null;
	// arOptions must exist before cgInitializeController and cgSetDefaultOptions run.
	arOptions =  new DcgArOptions();
	cgInitializeController() ;
	if (badError) return;
	// The reply fills beginBackupResp, which cgSetDefaultOptions reads. A nonzero rc is mapped to
	// an alert text and marks the controller bad.
	short rc = archIm.imBeginBackup(beginBackupResp);
	if (rc != 0) {
	  if (DDsmApplet.DEBUG_COMGUI)
	    System.out.println("DcgArchiveController constructor - after call to imBeginArchive, rc = " + Integer.toString(rc));

	  DMessageAlertBox obj = new DMessageAlertBox(new Frame());
		obj.msgAlertBoxString(
			DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc),
				new Object [] {"<?>", "<?>"}), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		badError = true;
		return;
	}
	// initialize the options from the begin backup response
	cgSetDefaultOptions();
	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Exiting");
} // End of constructor DcgArchiveController

/**
 *
 * Queries the unique archive descriptions
 * @param UniqueDescriptionMask descr mask
 * @return rc Status of function
 *
 */
public short cgQueryDescriptions(String UniqueDescriptionMask) {
  // Holds the return code of hlQryUniqueArchDescr, which is passed back to cgPrepareArchiveTree.
  short rc;
  String tracePrefix = "DcgArchiveController (cgQueryDescriptions): ";
  if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering", archIm.imGetSessID());
  // The list is rebuilt on every call, with the default description inserted first so it is always
  // entry 0. cgArchDescQryCallBack inserts at the bottom, so anything it adds lands below this
  // entry.
  arOptions.uniqueDescr = new LinkedList_t();
  archiveDescription_t oneUniqueDescr = new archiveDescription_t ();
  // defaultDescription must already be set, which cgSetDefaultOptions does in the constructor.
  oneUniqueDescr.description = (arOptions.defaultDescription).toString();
  arOptions.uniqueDescr.InsertAtTop(arOptions.uniqueDescr , oneUniqueDescr) ;
  // This controller is passed as the callback target of the query.
  rc = Utils.hlQryUniqueArchDescr(UniqueDescriptionMask, archIm, this);
  if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Exiting", archIm.imGetSessID());
  return rc;
} // End of function cgQueryDescriptions

/**
 *
 * Sets the default archive options from the begin backup response
 *
 */
public void cgSetDefaultOptions() {
	String tracePrefix = "DcgArchiveController (cgSetDefaultOptions): ";
	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering" , archIm.imGetSessID());

    // flags is cleared first, so bit 0x0001 below is the only bit this method can set.
    arOptions.isDescrMenuSupported = true;
    arOptions.flags = 0;
	if (beginBackupResp.compression)
    arOptions.enableCompression = true;
    else
    arOptions.enableCompression = false;

    // Bit 0x0001 is set only when session short 20 is not 3.
    if (theSession.sessGetShort((short) 20) != 3)
    arOptions.flags |= 0x0001 ;
	arOptions.alwaysCompress = beginBackupResp.compressAlways;
    arOptions.deleteAfterArchive = false;
    arOptions.defaultDescription = new String(beginBackupResp.archDescription);
    // archDescription starts empty. cgPerformArchiveBasedOnTree replaces an empty or all-blank
    // entry with defaultDescription.
    arOptions.archDescription = new String();
    arOptions.overrideMgmtClass = false;
    // Kept on the controller and copied into every imBackupIn and DcgBackupStats.
    tapePromptAsk = beginBackupResp.tapePrompt;

	// defaults are set as forced or not
	arOptions.compressionForced = beginBackupResp.compressionForced;
	arOptions.compressAlwaysForced = beginBackupResp.compressAlwaysForced;
	arOptions.tapePromptForced = beginBackupResp.tapePromptForced;
	arOptions.domainForced = beginBackupResp.domainForced;
	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Exiting", archIm.imGetSessID());
} // End of function cgSetDefaultOptions

/**
 *
 * This function calls back from an imArchDescQry
 *
 * @param ret Archive descripton query return
 *
 */
public void cgArchDescQryCallBack(imArchDescQryRet ret) {
  // Each call adds one description, copying its file space, owner, insert date and version from
  // the query reply.
  archiveDescription_t oneUniqueDescr = new archiveDescription_t ();
  String tracePrefix = "DcgArchiveController (cgArchDescQryCallBack): ";
  if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering", archIm.imGetSessID());
  oneUniqueDescr.description = (ret.descr).toString();
  oneUniqueDescr.fsName = ret.fsName;
  oneUniqueDescr.fsID = ret.fsID;
  oneUniqueDescr.owner = ret.owner;
  oneUniqueDescr.insertDate = ret.insDate;
  oneUniqueDescr.descriptVersion = (short) ret.descrVer;
  // Entries are appended, so the list keeps the reply order below the default entry that
  // cgQueryDescriptions placed at the top.
  arOptions.uniqueDescr.InsertAtBottom(arOptions.uniqueDescr , oneUniqueDescr);
  if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering, added descr = " +
	oneUniqueDescr.description , archIm.imGetSessID());
} // End of function cgArchDescQryCallBack

/**
 *
 * @param msgId ct opcode
 * @param data Message data, typecast
 * @param srcController Controller that dispatched this message
 * @return rc Status of function
 *
 */
public short cgListenToInforms(short msgId, Object data, DcgBaseController srcController)
{
    // Only 3400 and 3610 change rc; every other message returns 0.
    short rc = 0;
    String tracePrefix = "DcgArchiveController (cgListenToInforms): ";
    if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering", archIm.imGetSessID());
    switch (msgId)
    {
        case 3400: // prepare the archive tree
        {
    	  // Each 3400 builds a new tree view, which cgPrepareArchiveTree then fills.
    	  treeView = new DArchiveByTree();
	      treeView.ciCreateArchiveByTree(this,myOwner);
	      treeView.myController = this;
	      rc =  cgPrepareArchiveTree();
		}

		break;

		case 3401: // perform the archive
		{
		      cgPerformArchiveBasedOnTree();
		}
		break;

		case 3402: // destroy the archive tree
		{
		    // The tree view and filesystemTree are released together. The later steps still run
		    // when no tree view exists.
		    if (treeView != null )
		    {

		      treeView.ciDestroyArchiveByTree(treeView);
		      treeView = null;
              filesystemTree = null;
		    }

			// The parent is informed with 3007 before the session is logged off through 3610. The
			// 3610 step sends imLogoff only if bSentLogoff is still false.
			parentController.cgListenToInforms((short) 3007 , null, this);
			cgListenToInforms((short) 3610 , null, this);
		}

		break;
		case 3204:
			// hand the activity view to the statistics object
			if(activityView != null)
				archiveStats.cgDestroyActivityView() ;

			archiveStats.cgSetActivityView(activityView);
			break;

		// The session is closed and terminated directly. bSentLogoff is set so 3610 will not call
		// imLogoff on it, and forceDestroySession makes the 3500 step below destroy the tree
		// instead of showing it.
		case 3025: // iDestroySession
		if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "case iDestroySession", archIm.imGetSessID());

			// The IM is dying, mark session as bad

			if(theSession != null)
			{
				theSession.sessClose(archIm.imGetSessID());
                theSession.sessTerminate();

				theSession = null;
	            bSentLogoff = true;
				forceDestroySession = true;
			}

			cgListenToInforms((short) 3500 ,null, this);
			break;


		case 3026:

			parentController.cgListenToInforms((short) 3026 ,null, this);
			break;


		case 3610: // iDestroyWindow
			// logs the session off once

     		if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "case iDestroyWindow", archIm.imGetSessID());
            // The flag is set before imLogoff runs, so a failed logoff is not retried. theSession
            // is cleared even when archIm is null.
            if (!bSentLogoff)
            {   bSentLogoff = true;
		    if(archIm != null)
			{
				rc = archIm.imLogoff();

				if(rc != 0)
				{
				  if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "after call to imLogoff, rc = " + Integer.toString(rc)
						   , archIm.imGetSessID());
  	              // A failed logoff is reported to the user but does not stop the teardown.
  	              DMessageAlertBox obj = new DMessageAlertBox(new Frame());
		          obj.msgAlertBoxString(
			                  DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc), 
				                   new Object [] {"<?>", "<?>"}), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
			}
    		}

				theSession = null;
			}
			break;


		// For example, after a failed archive with the session still open, redisplayTreeView is
		// true, so the tree is shown again for a retry. After a successful archive it is false, so
		// 3402 destroys the tree and informs the parent; by then the success path has already
		// logged off, so 3610 does nothing.
		case 3500: // iActivityDismissed
		    if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "case iActivityDismissed", archIm.imGetSessID());

		  if (failedListView != null) failedListView = null;
		  if (archiveStats != null )
		  {
			// The failed list is dropped before the statistics object destroys its activity view.
			// All three references are cleared so a later run starts fresh.
			archiveStats.backupStatus.objFailedList = null;
		    archiveStats.cgDestroyActivityView();
		    archiveStats = null;
		  }
		  activityView = null;
		  // An archive thread exists only after an archive was started.
		  if (arThread != null) arThread.stop(); //after the activity window was destroyed, stop the thread
	        if (redisplayTreeView && !forceDestroySession)
	        {
	           treeView.ciShowWindow();
	        }
	        else
	        {
	        cgListenToInforms((short) 3402, null, this);
		  }
			break;

		// The statistics object is told the failed list is gone by being given the now-null view.
		case 3900: // failed list view closed
	  		failedListView = null;
	  		if (archiveStats != null ) archiveStats.cgSetFailedListView(failedListView);
			break;

		case 3501: // display the failed list
           // An open failed-list window is refilled from the current statistics and raised.
           // Otherwise a new one is created, owned by the tree view when one exists or by a new
           // Frame.
           if ( failedListView != null )
           {
            failedListView.ciInitListView(archiveStats.backupStatus.objFailedList);
            failedListView.ciWindowToFront();
           }
           else
           {   if ( treeView != null )
		   {  failedListView = new DFailedListView(treeView);}
		      else
		   {
		      failedListView = new DFailedListView(new Frame());
		   }
		   // The object returned by ciCreateListView is the one kept and wired to this controller.
		   failedListView = failedListView.ciCreateListView(activityView, activityView);
		   failedListView.myController = this;
	       failedListView.ciInitListView(archiveStats.backupStatus.objFailedList);

		  if (archiveStats != null ) archiveStats.cgSetFailedListView(failedListView);
	     }
		break;

		// data must be a String here; it is shown in the tree window's status area.
		case 3603: // status message
            treeView.ciStatusMessage((String)data);
		break;

    } // switch msgs
    if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Exiting", archIm.imGetSessID());
    return(rc);
} // End of function cgListenToInforms

/**
 *
 * Builds the management class menu list
 *
 * @return the management class menu list
 *
 */
public LinkedList_t cgGenerateMCList() {
	// Counts menu entries, including the DEFAULT entry, and serves as the next free mcMap slot.
	short mcCount = 0;
    String tracePrefix = "DcgArchiveController (cgGenerateMCList): ";
    if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering", archIm.imGetSessID());

    // mcList is replaced before the query, so it holds only the classes from this query through
    // cgMCQryCallBack.
    mcMenuList = new LinkedList_t();
	mcList = new Vector();
    archIm.imMCQry(this);
     if (mcList == null) {
       mcMenuList = null;
	   return null;
	 }

	 // map each menu position to its index in mcList;
	 // 9999 marks the DEFAULT entry
	 this.mcMap = new short[mcList.size() + 1];

	 for(short mc_count = 0; mc_count < mcList.size(); mc_count++)
	 {
		// Example: A has an archive copy group, and B is the default with one. Index 0 gives menu
		// [A] with mcMap[0]=0. At index 1, DEFAULT goes on top, the loop shifts mcMap to {9999,0},
		// and B is appended. The result is menu [DEFAULT, A, B] with mcMap {9999,0,1}.
		imMCQryRet bp = (imMCQryRet)mcList.elementAt(mc_count);
		// Check for Archive copy group.
		if (bp.arCopyGroup) {
		// The default class appears twice: as DEFAULT at the top and again under its own name at
		// the bottom.
		if (bp.defaultMC) {
           String temp = DDsmNLS.nlmessage("DSI_ArchiveMCMenuItem",
           new Object [] {"DEFAULT", new Integer(bp.arRetention)});
            mcMenuList.InsertAtTop(mcMenuList, temp);
			// Existing map entries move down one slot so they stay aligned with the menu lines,
			// which also moved down when DEFAULT went on top.
			for (int i2 = mcCount; i2 > 0; i2--) {
			mcMap[i2] = mcMap[i2 - 1];
			}
			mcMap[0] = (short)9999;
			mcCount++;
		}
        String temp = DDsmNLS.nlmessage("DSI_ArchiveMCMenuItem",
           new Object [] {bp.mcName, new Integer(bp.arRetention)});
        mcMenuList.InsertAtBottom(mcMenuList, temp);
        // Classes without an archive copy group are skipped, so menu positions can differ from
        // mcList indexes.
        mcMap[mcCount++] = (short)mc_count;
		}

	 }

	 if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Exiting", archIm.imGetSessID());
	 return mcMenuList;
  } // End of function cgGenerateMCList

/**
 *
 * @param menuItem archive menu item
 * @return mcName Management class name
 *
 */
public String cgMapMCMenu(short menuItem) {
    String tracePrefix = "DcgArchiveController (cgMapMCMenu): ";
	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering", archIm.imGetSessID());

	// Continuing the mcMap example, item 0 returns "DEFAULT" and item 2 looks up mcList[1] and
	// returns B's name in upper case. menuItem must be below the number of menu entries.
	if(mcMap[menuItem] == 9999) {
		return "DEFAULT";
	}
	imMCQryRet bp = (imMCQryRet)mcList.elementAt(mcMap[menuItem]);
    if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Existing", archIm.imGetSessID());

	return bp.mcName.toUpperCase();
} // End of function cgMapMCMenu

/**
 *
 * Initializes this controller
 *
 */
public void cgInitializeController() {

        short rc;

    	String tracePrefix = "DcgArchiveController (cgInitializeController): ";
    	if (DDsmApplet.DEBUG_COMGUI)
        DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering");

	// A new IM is requested only when none is held. An existing one is kept and only traced.
	if(archIm == null)
	{
		archIm = parentController.getNewIM(this, parentController, tcpport);

		if(archIm == null)
		{
		    if (DDsmApplet.DEBUG_COMGUI)
			DcgGlobalSoup.trObject.
			  trPrint(tracePrefix + "getNewIM returned NULL");
		    badError = true;
		    return;
		}
	}
	else
	{
	    if (DDsmApplet.DEBUG_COMGUI)
		DcgGlobalSoup.trObject.trPrint(tracePrefix + "backIm != null!?!");
	}

	// A null session means the connection failed, so the user is alerted and the controller is
	// marked bad.
	theSession = archIm.imGetSess();

	if(theSession == null)
	{
	    if (DDsmApplet.DEBUG_COMGUI)
	    DcgGlobalSoup.trObject.trPrint(tracePrefix + "theSession == NULL!!!");
	    DMessageAlertBox obj = new DMessageAlertBox(new Frame());
		obj.msgAlertBoxString(DDsmNLS.rb.getString("DSJ_CONNECT_FAILURE"),
				      1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));

		badError = true;
		return;
	}
	if (DDsmApplet.DEBUG_COMGUI)
	  DcgGlobalSoup.trObject.trPrint(tracePrefix + "theSession != null (expected result)");

	 // A nonzero doCheckSess result marks the controller bad without an alert here.
	 if ((rc = parentController.doCheckSess(this, archIm)) != 0) {
	  if (DDsmApplet.DEBUG_COMGUI)
	    DcgGlobalSoup.trObject.trPrint(tracePrefix + "called doCheckSess got bad RC = " + rc);
	     badError = true;
	     return;
	 }
	// All views and per-run objects start out empty; they are created by later messages.
	treeView = null;
	activityView = null;
	failedListView = null;
	filesystemTree = null;
	archiveStats = null;
	funcType = 3;

    // Builds the file name helper on the session; it produces the file specs used in the archive
    // loop.
    fm = new fmName(theSession);
	if (DDsmApplet.DEBUG_COMGUI)  DcgGlobalSoup.trObject.trPrint(tracePrefix + "Exiting");
} // End of function cgInitializeController

/**
*
*  This function is where the actual archive is done: it walks the
*  selections of the file system tree and archives each one.
*  - Calls to imBackup are made here
*
*/
public void cgArchiveFileSystemTree()
{
  // nodeType and fsIdent carry each pass's cgGetAsFileSpec result into the next call.
  short nodeType = 0, rc;
  Object fsIdent = new Object();
  imBackupIn in = new imBackupIn();
  String tracePrefix = "DcgArchiveController (cgArchiveFileSystemTree): ";
  if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering", archIm.imGetSessID());
  // If preparing the nodes fails, rc stays nonzero. The loop is skipped, and the error path below
  // reports that rc.
  rc = filesystemTree.cgPrepareNodesForOperation();
  if (rc == 0 ) {
  // The cursor is reset again after node preparation, so the walk starts from the first selection.
  initialNode = null;      // null means start from beginning
  // fs, hl and ll all blank, so that the logic knows to
  // start from the beginning of file system tree for selections
  fileSpec = fm.fmNewFileSpec("","","");
  selRet = filesystemTree.cgGetNextSelection(initialNode, false);
  found = selRet.found;
  initialNode = selRet.retNode;
  }
  // Uses the clientCorrTable that cgPerformArchiveBasedOnTree set up, so that method must run
  // first in each archive.
  archiveStats = new DcgBackupStats(this, theSession, (short) 3, tapePromptAsk, beginBackupResp.tapePromptForced, clientCorrTable);
  archiveStats.cgInitBackupStatus();
  archiveStats.cgSetActivityView(activityView);
  if (DDsmApplet.DEBUG_COMGUI)
    DcgGlobalSoup.trObject.trPrint(tracePrefix + "at beginning of while loop", archIm.imGetSessID());
  // Each selected node becomes one imBackup call, and the first nonzero rc ends the walk.
  while (found && rc == 0)
    {
      cgGetAsFileSpecRet cgGetAsFileSpecRet_obj = filesystemTree.cgGetAsFileSpec (theSession, initialNode,
	     fileSpec, nodeType, fsIdent);
      rc = cgGetAsFileSpecRet_obj.rc;
      fileSpec = cgGetAsFileSpecRet_obj.fileSpec;
      nodeType = cgGetAsFileSpecRet_obj.nodeType;
      fsIdent = cgGetAsFileSpecRet_obj.fsIdent;
      // fsIdent is the client correlation entry of the file system that holds this node.
      clientCorrEntry =(corrCEntry_t)fsIdent;
      if( rc != 0)
      { if (DDsmApplet.DEBUG_COMGUI)
	  DcgGlobalSoup.trObject.trPrint(tracePrefix + "called cgGetAsFileSpec got bad rc = " + rc,
           archIm.imGetSessID());
          break;
      }
      //find out if we already have an entry for this particular filesystem
      int setFSIfReqInt = clientCorrTable.ctGetAssociatedFsID(clientCorrEntry);
      if (setFSIfReqInt == 0) {
	// A drive letter of 0 stays '\0'; any other letter is converted to its drive ID.
	char FSDesignator;
	  FSDesignator = clientCorrEntry.driveLetter;
	  if ( FSDesignator == 0 ) {FSDesignator = '\0';}
	  else {FSDesignator = (char)(Utils.utDRIVELETTERtoID(FSDesignator));}
        // register the file space with the server correlation table
	  rc = corrTable.ctCheckAddFileSpace (fileSpec.fs, FSDesignator, setFSIfReqInt, fileSpec);
	  // A failed registration ends the loop, and the error path reports this rc.
	  if ( rc != 0) {
	    if (DDsmApplet.DEBUG_COMGUI)
	    DcgGlobalSoup.trObject.trPrint(tracePrefix + "called ctCheckAddFileSpace got bad rc = "
	       + rc, archIm.imGetSessID());
            break;
          }
	  clientCorrTable.ctSetAssociatedFsID(clientCorrEntry, setFSIfReqInt);
      }

	fileSpec = fm.fmSetfsID(fileSpec, setFSIfReqInt);
	backupSpec_t backupSpec =new backupSpec_t
	  (fileSpec, (byte)3);
	backupSpec.dirsOnly = false;
	backupSpec.filesOnly = false;
	backupSpec.archDescription = arOptions.archDescription.toString();
	backupSpec.deleteAfterArchive = arOptions.deleteAfterArchive;
	// The default copies filesOnly (false); only the volume case sets it again.
	backupSpec.solveSparseTree = backupSpec.filesOnly;
	// the file node case must be last here, since it 'falls thru' to default
        switch(nodeType)
	{
	// A whole volume covers the entire file space including its root and volume information.
	case 1: // trVOL_NODE
	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix +
		 "in while loop - case trVOL_NODE", archIm.imGetSessID());
	backupSpec.isFullyWildcarded = true;
	backupSpec.isWildcarded = true;
	backupSpec.isSubdirsIncluded = true;
	backupSpec.isEntireFilespace = true;
	backupSpec.backupVolInfo = true;
	backupSpec.solveSparseTree = false;
	backupSpec.isRootDir = true;
	Character f = new Character(theSession.sessGetChar((short) 1));
	backupSpec.fileSpec.ll = clientCorrEntry.dirDelimiter +  f.toString();
	break;

	case 2: // trDIR_NODE
	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix +
		"in while loop - case trDIR_NODE", archIm.imGetSessID());
      	// A directory takes all of its contents and subdirectories, but not the whole file space
      	// or volume information.
      	backupSpec.isFullyWildcarded = true;
      	backupSpec.isWildcarded = true;
      	backupSpec.isSubdirsIncluded = true;
      	backupSpec.isEntireFilespace = false;
      	backupSpec.backupVolInfo = false;
		f = new Character(theSession.sessGetChar((short) 1));
		backupSpec.fileSpec.ll = clientCorrEntry.dirDelimiter +  f.toString();
      	break;

	case 3: // trFILE_NODE
	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix +
		"in while loop - case trFILE_NODE - default next", archIm.imGetSessID());
	default:

	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix +
		"in while loop - default - right after trFILE_NODE", archIm.imGetSessID());
	// A file, or any other node type, is archived by its exact name with no wildcards or
	// subdirectories.
	backupSpec.isFullyWildcarded = false;
      	backupSpec.isWildcarded = false;
      	backupSpec.isSubdirsIncluded = false;
      	backupSpec.isEntireFilespace = false;
      	backupSpec.backupVolInfo = false;
	break;
	}

	// The same imBackupIn is reused for every node, but each field shown here is set again on
	// every pass.
	in.compression = arOptions.enableCompression;
	in.compressAlways = arOptions.alwaysCompress;
	in.skipNTPermissions = false;
	in.skipNTSecurity = false;
	in.fs = backupSpec.fileSpec.fs.toString();
	in.hl = backupSpec.fileSpec.hl.toString();
	in.ll = backupSpec.fileSpec.ll.toString();
	// 3 selects archive, as the trace code below shows (0 incr, 1 partincr, 2 sel, 3 arc).
	in.backupType = 3;
	in.fullyWildcarded =    backupSpec.isFullyWildcarded;
	in.wildcarded =       backupSpec.isWildcarded;
	in.isSubdirsIncluded = backupSpec.isSubdirsIncluded;
	in.backupVolInfo =      backupSpec.backupVolInfo;
	in.dirsOnly =           backupSpec.dirsOnly;
	in.filesOnly =          backupSpec.filesOnly;
	in.solveSparseTree =    backupSpec.solveSparseTree;
	in.archDescription =    backupSpec.archDescription.toString();
	in.deleteAfterArchive = backupSpec.deleteAfterArchive;
	in.isEntireFilespace = backupSpec.isEntireFilespace;
	in.isRootDir =          backupSpec.isRootDir;
	in.incrSpeed = backupSpec.incrSpeed;
	in.tapePrompt = tapePromptAsk;
	// mcName is empty unless the current run overrides the management class.
	in.overrideInclExclList = mcName;

        if (DDsmApplet.DEBUG_COMGUI)
	  DcgGlobalSoup.trObject.trPrint
	  (tracePrefix + "fs = " + in.fs, archIm.imGetSessID());
        if (DDsmApplet.DEBUG_COMGUI)
	  DcgGlobalSoup.trObject.trPrint
	  (tracePrefix + "hl = " + in.hl, archIm.imGetSessID());
        if (DDsmApplet.DEBUG_COMGUI)
	  DcgGlobalSoup.trObject.trPrint
	  (tracePrefix + "ll = " + in.ll, archIm.imGetSessID());
        if (DDsmApplet.DEBUG_COMGUI)
	  DcgGlobalSoup.trObject.trPrint
	  (tracePrefix + " backupType (0 incr, 1 partincr, 2 sel, 3 arc) = " + Integer.toString(in.backupType), archIm.imGetSessID());
        if (DDsmApplet.DEBUG_COMGUI)
	  { String fullyWildcarded = in.fullyWildcarded? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "fullyWildcarded = " +
	      fullyWildcarded, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String wildcarded = in.wildcarded? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "wildcarded = " +
	      wildcarded, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String isSubdirsIncluded = in.isSubdirsIncluded? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "isSubdirsIncluded = " +
	      isSubdirsIncluded, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String backupVolInfo = in.backupVolInfo ? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "backupVolInfo = " +
	      backupVolInfo, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String dirsOnly = in.dirsOnly? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "dirsOnly = " +
	      dirsOnly, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String filesOnly = in.filesOnly? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "filesOnly = " +
	      filesOnly, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String solveSparseTree = in.solveSparseTree? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "solveSparseTree = " +
	     solveSparseTree, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "archDescription = " +
	      in.archDescription, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String deleteAfterArchive = in.deleteAfterArchive? "TRUE": "FALSE";
            DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "deleteAfterArchive = " +
	      deleteAfterArchive, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String isEntireFilespace = in.isEntireFilespace ? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "isEntireFilespace = " +
	     isEntireFilespace, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String isRootDir = in.isRootDir ? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "isRootDir = " +
	     isRootDir, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String compression = in.compression? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "compression = " +
	      compression, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String compressAlways = in.compressAlways? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "compressAlways = " +
	     compressAlways, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String skipNTPermissions = in.skipNTPermissions? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "skipNTPermissions = " +
	     skipNTPermissions, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String skipNTSecurity = in.skipNTSecurity? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "skipNTSecurity = " +
	      skipNTSecurity, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { String tapePrompt = in.tapePrompt? "TRUE": "FALSE";
	    DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "tapePrompt = " +
	      tapePrompt, archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "incrSpeed (1 fast, 2 slow) = " + Integer.toString(in.incrSpeed), archIm.imGetSessID());
	  }
        if (DDsmApplet.DEBUG_COMGUI)
	  { DcgGlobalSoup.trObject.trPrint
	    (tracePrefix + "overrideInclExclList = " +
	      in.overrideInclExclList, archIm.imGetSessID());
	  }
	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix +
		"before call to imBackup", archIm.imGetSessID());
	// archiveStats receives progress for this call. A nonzero rc ends the walk before the
	// deselect, so the failed node and all later ones stay selected.
	rc = archIm.imBackup(in, archiveStats);
	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix +
		"after call to imBackup, rc = " + rc, archIm.imGetSessID());
	if (rc != 0) break;
	// deselect this node
	filesystemTree.cgSetSelectionState(initialNode, 0, true);
	//get next selection
	selRet = filesystemTree.cgGetNextSelection(initialNode, false);
	found = selRet.found;
	initialNode = selRet.retNode;
    }  // while

	// update statistics
   	if(archiveStats != null)
	  	archiveStats.cgFinalStats();

 	if(activityView != null)
	  	activityView.ciActionComplete();


      if (rc != 0)  // if we had an error at the interface manager level
	    {
        // The activity window's dismissal (3500) will show the tree again so the user can retry.
        redisplayTreeView = true;
	    DMessageAlertBox obj = new DMessageAlertBox(activityView);
	    switch (rc)
	      {
          // Codes 11, 101 and 102 have their own messages; any other code is mapped through
          // DcgRCMap.
          case 11: // no space
          obj.msgAlertBoxString
            (DDsmNLS.rb.getString("DSI_Ar_NoSpace"),
             1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
          break;

	      case 101: // stopped
		 obj.msgAlertBoxString(
			    DDsmNLS.rb.getString("DSI_Ar_Stopped"),
			     1,  DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		  break;

	      case 102: // out of memory
		  obj.msgAlertBoxString(
			    DDsmNLS.rb.getString("DSI_Ar_NoMem"),
			     1,  DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		   break;

	      // No alert is shown for 601.
	      case 601: // RC_NO_LABEL
		  // we've already printed this message
		  if (DDsmApplet.DEBUG_COMGUI)
		    DcgGlobalSoup.trObject.
		    trPrint(tracePrefix + "got RC_NO_LABEL - already printed msg" );
		  break;

	      default:
          obj.msgAlertBoxString
		    (DDsmNLS.nlsprintf (DcgRCMap.cgMap(rc),
			               new Object [] { "<?>", "<?>" }),
		      1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));

	       break;
	      }
	    if (DDsmApplet.DEBUG_COMGUI)
	      DcgGlobalSoup.trObject.trPrint(tracePrefix + "at end of while loop", archIm.imGetSessID());
	}
     else
	{
	  // log the session off
	   cgListenToInforms((short) 3610, null, this);
	  DMessageAlertBox obj = new DMessageAlertBox(activityView);
	   obj.msgAlertBoxString(
	         DDsmNLS.rb.getString("DSI_Ar_Complete"),
	      3, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
     }
  } // End of function cgArchiveFileSystemTree


// PerformArchive
//  - Reads the options of the tree view and starts the archive thread
public void cgPerformArchiveBasedOnTree()
{
 String tracePrefix = "DcgArchiveController (cgPerformArchiveBasedOnTree): ";
 if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Entering", archIm.imGetSessID());
 // Cleared here, so only an error in this run can cause the tree to be shown again.
 redisplayTreeView = false;
 // fs, hl and ll all blank, so that the logic knows to
 // start from the beginning of file system tree for selections
 initialNode = null;      // null means start from beginning
 fileSpec = fm.fmNewFileSpec("","","");
 // The search result sets found, which is consulted when the archive loop starts.
 selRet = filesystemTree.cgGetNextSelection(initialNode, false);
 found = selRet.found;
 initialNode = selRet.retNode;

 // Without any archive copy group nothing can be archived. The user is alerted and 3402 closes the
 // tree, informs the parent and logs off.
 if (!hasAnArchiveCG) {
   DMessageAlertBox obj = new DMessageAlertBox(treeView);
   obj.msgAlertBoxString( DDsmNLS.rb.getString("DSI_No_Arch_Copy_Groups"),
		     1,  DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
   cgListenToInforms((short) 3402 , null, this); // no archive copy group: close the archive tree window
   return;
 }
 // Fills arOptions from the window, including the description and the management class choice used
 // below.
 treeView.ciGetOptions();
   // strip trailing blanks; if archive description has zero length, make it default
 if (arOptions.archDescription != null && arOptions.archDescription.length() != 0 ) {
 // Trailing blanks are removed one at a time, so "monthly  " becomes "monthly". A description made
 // only of blanks ends up empty and is then replaced by the default.
 while (arOptions.archDescription.endsWith(" ")) {
	arOptions.archDescription = arOptions.archDescription.substring(0,
		arOptions.archDescription.length()-1);
 }
 if (arOptions.archDescription.length() == 0)
        arOptions.archDescription = new String(arOptions.defaultDescription);
 }
 else
        arOptions.archDescription = new String(arOptions.defaultDescription);
 // The tree view is only hidden, so 3500 can show it again after an error.
 treeView.ciHideWindow();	    // hides only


 // create the activity window
if( activityView == null)
  {
    activityView = new DActivityLow(treeView);
    ((DActivityLow)activityView).ciCreateActivityLow(null, null);

    ((DActivityWindow)activityView).myController = this;
   }

  // A new server correlation table is built for each run from session string 38 and the IM.
  corrTable = new corrSTable_t(theSession,
		theSession.sessGetString((short) 38), archIm);


  // reset all of the FSIDs so we can detect which items were
  // archived

  clientCorrTable = filesystemTree.cgGetCorrTable();
  clientCorrEntry = null;
  // Each client correlation entry is visited, starting from null, with a mask of 0xff.
  while ((clientCorrEntry = clientCorrTable.ctGetNextItem(
	  clientCorrEntry, (short)0xff)) != null) {
	clientCorrTable.ctSetAssociatedFsID(clientCorrEntry, 0);
  }

 // set mc name
 if (arOptions.overrideMgmtClass)
    mcName = cgMapMCMenu((short)arOptions.mcMenuItem);
 else
    mcName = new String();

 // corrTable, clientCorrTable, mcName and activityView are all set before the thread starts, and
 // cgArchiveFileSystemTree reads each of them.
 arThread = new DcgArchiveThread(this);
 arThread.start();

 if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(tracePrefix + "Exiting", archIm.imGetSessID());
  } // End of function cgPerformArchiveBasedOnTree

  /**
  * @param  ret response from IM query calls management classes
  */
  public void cgMCQryCallBack (imMCQryRet ret)
  {
        // mcList must be non-null here; cgGenerateMCList creates it before calling imMCQry.
        mcList.addElement(ret);
        if (ret.arCopyGroup) hasAnArchiveCG = true;
  } // End of function cgMCQryCallBack

}  // End of class DcgArchiveController
