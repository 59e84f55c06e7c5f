/*
 * Drives the express backup dialogs of the client GUI. It opens its own session through the parent
 * controller, starts a backup with imBeginBackup and turns the reply into the list of backup
 * choices shown to the user. Views report events as numbered informs to cgListenToInforms, which
 * opens or dismisses the tree view, starts backups and logs off. There are three backup paths: the
 * default domain, the objects selected in the file system tree, and a disaster recovery image;
 * each builds a fresh status pair and hands this controller to a worker thread. Every request is
 * flattened into an imBackupIn record and sent with backIm.imBackup, and imLogoff is called at
 * most once per controller.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DExpressBackupByTree;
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
 * The message ids used unqualified in the alerts, such as DSI_GENERIC_TITLE, resolve through the
 * superclass or the implemented interfaces. The bad error flag from DcgBaseController records a
 * failed setup.
 */
public class DcgExpressBackupController extends DcgBaseController implements GlobalConst, RCConst, ctConstants, SessConst, dstypes, DFcgNLSMsgs {
	
    /**
     * Owner that supplies the session through getNewIM and doCheckSess, receives forwarded informs
     * and is passed to every imBackup call. It must be a DcgApplicationController, because
     * cgInitializeController casts it without a check.
     */
    private DcgBaseController parentController;
    private Object mySupervisor;
    private Object myOwner;
   
	/**
	 * Created on inform 3200 and destroyed and set to null on 3205. cgPerformBackupBasedOnTree and
	 * informs 3500 and 3603 use it directly, so they need an open tree view.
	 */
	private DExpressBackupByTree treeView;
	private DFailedListView failedListView;
    /**
     * Filled with the choice table and the server defaults by cgSetDefaultOptions. It is handed to
     * the tree view once through ciInitializeOptions and passed as-is to the disaster recovery
     * worker.
     */
    private DcgBaOptions baOptions;
    /**
     * Its selections drive cgBackupFileSystemTree. cgPrepareBackupTree builds it with mode 0,
     * while the default domain and image paths create one with mode 1 only when none exists.
     * Dismissing an open tree view sets it back to null.
     */
    public DcgClientFileSystemTree filesystemTree;
    /**
     * Taken from the application controller during setup and attached to each new status output.
     * Inform 3500 destroys its window and sets it to null.
     */
    private DcgActivityController activityCont;
 	/**
 	 * The status output and status block are replaced at the start of each backup run and passed
 	 * to every imBackup call of that run. The NAS cases of the tree loop write node names into the
 	 * block.
 	 */
 	private DcgBStatusOutput statusOutput;
	private DccStatusBlock statusBlock; // NAS node and filesystem names for the status output
  	/**
  	 * Taken from backIm in cgInitializeController and set to null by informs 3025 and 3610.
  	 * Methods that read session values must not run after either of those.
  	 */
  	private Session theSession;
 	/**
 	 * Decides whether inform 3500 shows the tree view again. It is set to true only when a tree
 	 * backup ends with a nonzero code, and to false when a tree backup starts and when a default
 	 * domain or image run fails.
 	 */
 	private boolean redisplayTreeView;
	private IM backIm;
	private String node;
	private int tcpport;
	private String token;
	private String version;
  	/**
  	 * Filled by imBeginBackup in the constructor. cgSetDefaultOptions copies its settings into
  	 * baOptions, and the default domain and image paths read compression and related flags
  	 * straight from it.
  	 */
  	private imBeginBackupRet beginBackupResp;
 	/**
 	 * Stays false until the first cgPrepareBackupTree. As a result, options and window items are
 	 * set up in the tree view once, while the list boxes are reloaded on every call.
 	 */
 	private boolean treeInitialized;
 	/**
 	 * Set once logoff has been sent or the session has been destroyed by 3025. Inform 3610 then
 	 * skips imLogoff, which keeps the logoff single even though several informs lead to 3610.
 	 */
 	private boolean bSentLogoff;
 	private fmName fm;
 	/**
 	 * Copied from the begin-backup reply in cgSetDefaultOptions and placed in every imBackupIn
 	 * that this class builds.
 	 */
 	private boolean tapePromptAsk;
    /**
     * Backup type for the default domain run: 0 on inform 3208 and 3 on 3209.
     * cgPerformBackupDefaultDomain reads it.
     */
    private byte backType;
    /**
     * Set by inform 3213. It makes cgBackupFileSystemTree send node type 57 as an archive log
     * action and show the archive log completion message.
     */
    private boolean fromArchivelogButton =false;
    /**
     * Started by cgPerformBackupBasedOnTree and interrupted by inform 3500. cgBackupFileSystemTree
     * returns early once it is interrupted.
     */
    public DcgExpressBackupThread backThread;
    /**
     * Started by cgPerformBackupDRImage. cgBackupDRImage reads its interrupt state, so this field
     * must be set before that method runs.
     */
    public DcgExpressBackupDRThread backDRThread;

    /**
     * Set when inform 3025 destroys the session. It stops inform 3500 from showing the tree view
     * again, so 3500 dismisses the tree instead.
     */
    public boolean  forceDestroySession;

	/**
	 * Setup runs in a fixed order: first the fields, then cgInitializeController opens the
	 * session, then imBeginBackup fills beginBackupResp, and only then cgSetDefaultOptions copies
	 * values out of that reply. A failure in either step sets the bad error flag and returns
	 * early, so callers must check getBadError before using the instance. A null or empty node
	 * argument is replaced with the login ID during setup.
	 */
	public DcgExpressBackupController(	DcgBaseController baseCtrl,Object mySupervisor,Object myOwner,String node,int tcpport,String token,String version)
	{
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgExpressBackupController (DcgExpressBackupController): Entering");
		
		short backInitRC=0;
		parentController=baseCtrl;
		
		this.mySupervisor = mySupervisor;
		this.myOwner = myOwner;
		
		this.version = version;
	   	treeView=null;
		activityCont=null;
		filesystemTree=null;
		setBadError(false);
		// Allocated before imBeginBackup so that the call receives the object it fills.
		beginBackupResp=new imBeginBackupRet();
		bSentLogoff=false;
		forceDestroySession=false;
		this.node = node; 
		this.tcpport=tcpport;
		this.token = token;			
		statusOutput=null;
		statusBlock=null;
		baOptions=new DcgBaOptions();
 		// On failure this call has already set the bad error flag, and the check below returns
 		// before any server call.
 		cgInitializeController();
		if(getBadError())
			return;
      	// A nonzero code is mapped through DcgRCMap to a message with two placeholder inserts, and
      	// the controller is marked unusable.
      	backInitRC=backIm.imBeginBackup(beginBackupResp);
        if(backInitRC!=0)
        {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgExpressBackupController (DcgExpressBackupController): after call to imBeginBackup, rc = " + backInitRC);
			new DMessageAlertBox(new JFrame()).
							msgAlertBoxString(	DFcgNLS.nlmessage(DcgRCMap.cgMap(backInitRC), new Object[] { "<?>", "<?>" }),
		            						1,
		                             		DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
			setBadError(true);
			return;
		}
       	// Must follow a successful imBeginBackup, because it reads compression, tape prompt and
       	// the forced flags from beginBackupResp.
       	cgSetDefaultOptions();
 		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgExpressBackupController (DcgExpressBackupController): Exiting");
	}
		
	/**
	 * Prepares a default domain backup of the type already stored in backType. It builds a new
	 * status output, status block and fm from the current session, and creates a mode 1 tree only
	 * when none exists. When cgHasABackupCG is false it alerts and dismisses through inform 3205
	 * instead of starting. Otherwise DcgExpressBackupDomainThread runs the work;
	 * cgPerformBackupDefaultDomain relies on the fm and status pair set here.
	 */
	public void cgBackupDefaultDomain()
	{
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDefaultDomain): Entering, beginBackupResp.domainList = " + beginBackupResp.domainList, backIm.imGetSessID());

    	statusOutput=new DcgBStatusOutput();
		statusBlock=new DccStatusBlock();

		fm=new fmName(theSession);

		if(filesystemTree==null)
			filesystemTree= new DcgClientFileSystemTree((short) 1,backIm,theSession);

		if(filesystemTree.cgHasABackupCG()==false)
		{
			new DMessageAlertBox(new JFrame()).msgAlertBoxString(
								DFcgNLS.nlmessage(DSI_No_Back_Copy_Groups),
	 							1,
	                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	     	// Inform 3205 in turn sends 3610, so this refusal also logs the session off.
	     	cgListenToInforms(new DFcgInforms(3205)); // tree dismissed
			return;
		}

		// The activity view is attached before the thread starts, so the worker finds it already
		// in place.
		statusOutput.cgSetActivityView(activityCont);

      	new DcgExpressBackupDomainThread(this).start();

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDefaultDomain): Exiting", backIm.imGetSessID());
	}

    /**
     * Sends one disaster recovery image request for an empty file spec and reports the return
     * code. The object type and operation type of the spec follow baOptions.dRecover. Compression,
     * security skipping, incremental speed and table of contents come from beginBackupResp, not
     * from the options argument. The method returns at once when backDRThread has been
     * interrupted, so backDRThread must already be set, as cgPerformBackupDRImage does.
     */
    public void cgBackupDRImage(byte backupType, DcgBaOptions baOptions, corrCTable_t table)
    {
		imBackupIn backInput=new imBackupIn();
		short	   backupRC = 0;

		if(backDRThread.isInterrupted()==true)
		    return; 

        fm = new fmName(theSession);
        fileSpec_t fileSpec=fm.fmNewFileSpec("","","");

        // The spec is built with type 3, while the backupType argument is what goes into
        // backInput.backupType.
        backupSpec_t aBackupSpec = new backupSpec_t(fileSpec,(byte) 3);

      	// Object type 16 marks this spec. dRecover 3 selects operation type 12, dRecover 1 or 2
      	// selects operation type 3, and each of these also copies dRecover into the spec; any
      	// other value leaves both at the spec's defaults. Example: dRecover 2 gives operationType
      	// 3 and dRecover 2.
      	aBackupSpec.objectType = 16;
      	// operation type follows the disaster recovery choice of the options
      	if(baOptions.dRecover == 3){
      		aBackupSpec.operationType = 12;
      		aBackupSpec.dRecover = baOptions.dRecover;
      	} else if(	(baOptions.dRecover == 1) ||
      			 	(baOptions.dRecover == 2) 
      				){
      		aBackupSpec.operationType = 3;
  			aBackupSpec.dRecover = baOptions.dRecover;
      	}
  	    			
      	// The destination is taken as text from the options argument and copied again into
      	// backInput below.
      	aBackupSpec.DRImageDestination = baOptions.DRImageDestination.toString();
		    	
		// The file space name is empty, and the high and low level names come from the empty file
		// spec built above.
		backInput.fs=new String();
		backInput.hl=aBackupSpec.fileSpec.hl.toString();;
		backInput.ll=aBackupSpec.fileSpec.ll.toString();;
		backInput.backupType=backupType;
		backInput.fullyWildcarded=aBackupSpec.isFullyWildcarded;
		backInput.wildcarded=aBackupSpec.isWildcarded;
		backInput.isSubdirsIncluded=aBackupSpec.isSubdirsIncluded;
		backInput.backupVolInfo=aBackupSpec.backupVolInfo;
		backInput.dirsOnly=aBackupSpec.dirsOnly;
		backInput.filesOnly=aBackupSpec.filesOnly;
		backInput.solveSparseTree=aBackupSpec.solveSparseTree;
		backInput.archDescription=aBackupSpec.archDescription.toString();
		backInput.deleteAfterArchive=aBackupSpec.deleteAfterArchive;
		backInput.isEntireFilespace=aBackupSpec.isEntireFilespace;
		backInput.isRootDir=aBackupSpec.isRootDir;
		
		backInput.dRecover=aBackupSpec.dRecover;
		backInput.DRImageDestination=aBackupSpec.DRImageDestination.toString();
		backInput.objectType=aBackupSpec.objectType;
		
		backInput.overrideInclExclList=new String();
		
		// These settings come from the server's begin-backup reply, not from the options argument.
		backInput.compression=beginBackupResp.compression;
		backInput.compressAlways=beginBackupResp.compressAlways;
		backInput.skipNTPermissions=beginBackupResp.skipNTPermissions;
		backInput.skipNTSecurity=beginBackupResp.skipNTSecurity;
		backInput.tapePrompt=tapePromptAsk;;
		backInput.incrSpeed=beginBackupResp.incrSpeed;
		backInput.imageTOC=beginBackupResp.backupImageTOC;
		// This run sends a single request, so it is marked as the last one.
		backInput.finished=true;
		
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
			String dbg_msg;
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): fs = " + backInput.fs, backIm.imGetSessID());
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): hl = " + backInput.hl, backIm.imGetSessID());
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): ll = " + backInput.ll, backIm.imGetSessID());
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): backupType (0 incr, 1 partincr, 2 sel, 3 arc) = " + Integer.toString(backInput.backupType), backIm.imGetSessID());
			dbg_msg = backInput.fullyWildcarded ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): fullyWildcarded = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.wildcarded ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): wildcarded = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.isSubdirsIncluded ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): isSubdirsIncluded = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.backupVolInfo ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): backupVolInfo = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.dirsOnly ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): dirsOnly = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.filesOnly ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): filesOnly = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.solveSparseTree ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): solveSparseTree = " + dbg_msg, backIm.imGetSessID());
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): archDescription = " + backInput.archDescription, backIm.imGetSessID());
			dbg_msg = backInput.deleteAfterArchive ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): deleteAfterArchive = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.isEntireFilespace ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): isEntireFilespace = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.isRootDir ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): isRootDir = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.compression ? "TRUE" : "FALSE";			
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): compression = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.compressAlways ? "TRUE" : "FALSE";			
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): compressAlways = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.skipNTPermissions ? "TRUE" : "FALSE";			
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): skipNTPermissions = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.skipNTSecurity ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): tapePrompt = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.tapePrompt ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): skipNTSecurity = " + dbg_msg, backIm.imGetSessID());
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): incrSpeed (1 fast, 2 slow) = " + backInput.incrSpeed, backIm.imGetSessID());
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): overrideInclExclList (arch only) = " + backInput.overrideInclExclList, backIm.imGetSessID());
			dbg_msg = backInput.imageTOC ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): imageTOC = " + dbg_msg, backIm.imGetSessID());
			dbg_msg = backInput.finished ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): finished = " + dbg_msg, backIm.imGetSessID());
		}
		
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): before call to imBackup",backIm.imGetSessID());  
		backupRC=backIm.imBackup(backInput, statusOutput, statusBlock, parentController);
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): after call to imBackup, rc = " + backupRC,backIm.imGetSessID());  

		// On failure the tree view is not shown again. Codes 11, 101, 102 and 170 have their own
		// messages, 601 shows nothing because its message was already printed, and any other code
		// goes through DcgRCMap.cgMap with two placeholder inserts.
		if(backupRC!=0)
		{
			redisplayTreeView=false;

			DMessageAlertBox msgAlert=new DMessageAlertBox(new JFrame());

			switch(backupRC)
			{
			case 11:
				msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoSpace),
		                             1,
		                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
						break;
			case 101:
				msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_Stopped),
		                             1,
		                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
					break;
			case 102:
				msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoMem),
		                             1,
		                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
							break;
			case 170:
							// Both inserts use the file space of the empty spec built above.
							msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(CLI_SUBST_Drive, new Object[] { fileSpec.fs, fileSpec.fs }),
							1,
		 					DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
							break;
			case 601:	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
							DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): got RC_NO_LABEL - already printed msg");
						break;
			default:
					msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(backupRC), new Object[] { "<?>", "<?>" }),
									1,
		                    		DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
							break;
			}
		}
		else
		{
			// On success the session logs off first through 3610, and then the completion message
			// is shown with 3 as the second argument instead of the 1 used for errors.
			cgListenToInforms(new DFcgInforms(3610)); // destroy window / log off

	 					DMessageAlertBox msgAlert=new DMessageAlertBox(new JFrame());
	    				msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_Complete),
		                             3,
		                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupDRImage): Exiting", backIm.imGetSessID());
    }

	/**
	 * Backs up every selected object of filesystemTree with one imBackup call per selection. After
	 * cgPrepareNodesForOperation succeeds, it walks the selections with cgGetNextSelection. Each
	 * node becomes a spec whose flags, object type and sometimes backup type depend on the node
	 * type; combinations the image filter rejects are reported and skipped, and the rest are sent.
	 * The first nonzero code ends the walk and is reported after the loop, while a clean run
	 * dismisses the tree and logs off.
	 */
	public void cgBackupFileSystemTree(byte backupType,DcgBaOptions options, corrCTable_t table)	
	{
		short	   operationType = 0;
		DFcgTreeLink ourTreeLink = null;
		Object	   associatedObject = new Object();
		Object	   mountList = null;
		boolean	   gotValidTreeRoot = false;
		cgSelectionRet prevSelectionRet= new cgSelectionRet();
		cgGetAsFileSpecRet cgPrepareNodesForOperationAsFileSpecRet = new cgGetAsFileSpecRet();
		imBackupIn backInput=new imBackupIn();
		// Directory delimiter of the agent, used to split the relative names of node type 59.
		String	   cDirDelim=String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): Entering", backIm.imGetSessID());

		// An interrupted worker leaves before touching the tree or the server.
		if(backThread.isInterrupted()==true)
			return;

		byte origBackupType = backupType;

	  	statusOutput=new DcgBStatusOutput();
		statusBlock=new DccStatusBlock();

		fm=new fmName(theSession);

		// The backup loop runs only when this is 0. Later the same variable carries the codes of
		// file space registration and of each imBackup, and the code reported after the loop is
		// taken from it.
		short cgPrepareNodesForOperation_rc=filesystemTree.cgPrepareNodesForOperation();

       	// Check to see if we have a system object in our list
    	do
    	{
			// Scans the selections until one has node type 48 to 51 (the system services and
			// system state types handled below) or none remain. The result becomes bBumpSpecsCount
			// on every request. ourTreeLink is then reset to null so the main walk starts again at
			// the first selection.
			prevSelectionRet= filesystemTree.cgGetNextSelection(ourTreeLink,false);
			ourTreeLink=prevSelectionRet.retNode;

			fileSpec_t ourFileSpec= fm.fmNewFileSpec("","","");
			switch (filesystemTree.cgGetAsFileSpec(theSession,ourTreeLink,ourFileSpec, operationType, associatedObject).nodeType)
			{
				case 48:
				case 49:
				case 50:
				case 51:
					gotValidTreeRoot = true;
					break;
				default:
					break;
			}

		} while(prevSelectionRet.found && !gotValidTreeRoot);

		ourTreeLink = null;
		cgPrepareNodesForOperationAsFileSpecRet = null;

    if(cgPrepareNodesForOperation_rc==0)
    {
		// The walk starts over from the beginning. When nothing is selected, isDepSelected is
		// false: no request is sent and the run ends on the success path.
		cgSelectionRet nextIter= filesystemTree.cgGetNextSelection(ourTreeLink,false);
		boolean isDepSelected=nextIter.found;
 		ourTreeLink=nextIter.retNode;

		// Tree backups take these flags from the options chosen in the tree view. backInput is
		// reused for every selection, so these flags apply to all of them.
		backInput.compression = options.enableCompression;
		backInput.compressAlways = options.alwaysCompress;
		backInput.skipNTPermissions = options.skipNTPermissions;
		backInput.skipNTSecurity = options.skipNTSecurityCRC;
		backInput.imageTOC = options.backupImageTOC;

		statusOutput.cgSetActivityView(activityCont);

		// Collects the file spaces registered during this run under session string 38, the same
		// value that names the machine node in cgPrepareBackupTree.
		corrSTable_t resultsTable = new corrSTable_t(theSession,theSession.sessGetString((short) 38), backIm);

		corrCTable_t corrTable = filesystemTree.cgGetCorrTable();
		// Every correlation entry gets file system ID 0. The first volume, directory or file met
		// on each file system below therefore goes through ctCheckAddFileSpace again. A null entry
		// starts the iteration.
		corrCEntry_t corrAssociatedObj = null;

	    // first, dis-associate any previous file systems
		while ((corrAssociatedObj = corrTable.ctGetNextItem(corrAssociatedObj,(short) 255,"")) != null)
			corrTable.ctSetAssociatedFsID(corrAssociatedObj,0);

		// The mount list is looked up once, from the first selection, and used for the file specs
		// of this run.
		if (isDepSelected)
			mountList = filesystemTree.cgGetMountList(ourTreeLink);

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): before start of while loop", backIm.imGetSessID());

 		// Runs while a selection remains and no step has failed. Each pass advances ourTreeLink,
 		// leaves with break, or returns from the method.
 		while( isDepSelected&& (cgPrepareNodesForOperation_rc==0))
 		{
  			fileSpec_t aFileSpec= fm.fmNewFileSpec("","","");
  			backupType=origBackupType;
  			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): inside start of while loop", backIm.imGetSessID());

   			// For choices 29 and 30 the node is not converted to a file spec, so aFileSpec stays
   			// empty and operationType keeps its previous value.
   			if ( backupType != 29 && backupType != 30)
  			{
  				cgPrepareNodesForOperationAsFileSpecRet= filesystemTree.cgGetAsFileSpec(theSession, ourTreeLink, aFileSpec, operationType, associatedObject);
  				operationType = cgPrepareNodesForOperationAsFileSpecRet.nodeType;
  			}

  			// Cases 38 and 39 may replace this with a NAS node name before it is sent as
  			// backInput.node.
  			String	sessNodeName=theSession.sessGetString((short) 38);

  			backupSpec_t aBackupSpec = new backupSpec_t(aFileSpec,backupType);
  			backInput.bBumpSpecsCount = gotValidTreeRoot;

  			// Each node type sets the spec's object type and wildcard flags. Several types also
  			// change backupType, and that changed value is what imBackup receives.
  			switch(	filesystemTree.cgGetDataItem(ourTreeLink).nodeType)
  			{
  				// Volume: a correlation entry without a file system ID (0) is first registered
  				// through resultsTable.ctCheckAddFileSpace, with its drive letter converted by
  				// utDRIVELETTERtoID unless it is the zero char. A nonzero code leaves the switch
  				// and then the loop. Otherwise the spec is marked as a whole file space with
  				// volume info, root directory and object type 4, and its low level becomes the
  				// entry's delimiter followed by wildChar.
  				case 1: // volume node
  				{
  					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
  						DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): inside while loop - case trVOL_NODE", backIm.imGetSessID());
  					cgPrepareNodesForOperation_rc = cgPrepareNodesForOperationAsFileSpecRet.rc;
  					fileSpec_t volFileSpec = cgPrepareNodesForOperationAsFileSpecRet.fileSpec;
  					operationType = cgPrepareNodesForOperationAsFileSpecRet.nodeType;
  					associatedObject = cgPrepareNodesForOperationAsFileSpecRet.fsIdent;
  					corrCEntry_t corrEntry = (corrCEntry_t) associatedObject;
  					int fsID = corrTable.ctGetAssociatedFsID(corrEntry);
  					if (fsID == 0) {
  						char driveLetter = corrEntry.driveLetter;
  						if (driveLetter != '\0')
  							driveLetter = (char) DMiscUtils.utDRIVELETTERtoID(driveLetter);
  						fileSpec_t noDriveSpec = fm.fmSetDriveLetter(volFileSpec, '\0');
  						volFileSpec = fm.fmSetVolume(noDriveSpec, "");
  						cgPrepareNodesForOperation_rc = resultsTable.ctCheckAddFileSpace(sessNodeName, volFileSpec.fs, driveLetter, fsID, volFileSpec);
  						if (cgPrepareNodesForOperation_rc != 0)
  							break;
  						corrTable.ctSetAssociatedFsID(corrEntry, fsID);
  					}
  					fileSpec_t mountSpec = fm.fmSetMountEntry(volFileSpec, mountList);
  					fileSpec_t idSpec = fm.fmSetfsID(mountSpec, fsID);
  					fm.fmSetFSCaseSensitivity(idSpec, corrEntry.bIsFSCaseSensitive);
  					fm.fmSetBIsMacHfsFS(idSpec, corrEntry.bIsMacHfsFS);
  					fm.fmSetMacHfsFsName(idSpec, corrEntry.macHfsFsName);
  					if (agentInfo.useDriveLetters)
  						fm.fmSetDriveLetter(idSpec, corrEntry.driveLetter);
  					aBackupSpec.solveSparseTree = aBackupSpec.filesOnly;
  					aBackupSpec.isFullyWildcarded = true;
  					aBackupSpec.isWildcarded = true;
  					aBackupSpec.isSubdirsIncluded = true;
  					aBackupSpec.isEntireFilespace = true;
  					aBackupSpec.backupVolInfo = true;
  					aBackupSpec.isRootDir = true;
  					aBackupSpec.objectType = 4;
  					Character wildChar = new Character(theSession.sessGetChar((short) 1));
  					aBackupSpec.fileSpec.ll = corrEntry.dirDelimiter + wildChar.toString();
  					break;
  				}
  				// Directory: registered the same way as a volume. A volume mount point is sent
  				// without wildcards or subdirectories and with an empty file name. Any other
  				// directory is sent as delimiter plus wildChar with subdirectories included. A
  				// directory is never sent as an entire file space and uses object type 2.
  				case 2: // directory node
  				{
  					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
  						DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): inside while loop - case trDIR_NODE", backIm.imGetSessID());
  					cgPrepareNodesForOperation_rc = cgPrepareNodesForOperationAsFileSpecRet.rc;
  					fileSpec_t dirFileSpec = cgPrepareNodesForOperationAsFileSpecRet.fileSpec;
  					operationType = cgPrepareNodesForOperationAsFileSpecRet.nodeType;
  					associatedObject = cgPrepareNodesForOperationAsFileSpecRet.fsIdent;
  					corrCEntry_t corrEntry = (corrCEntry_t) associatedObject;
  					int fsID = corrTable.ctGetAssociatedFsID(corrEntry);
  					if (fsID == 0) {
  						char driveLetter = corrEntry.driveLetter;
  						if (driveLetter != '\0')
  							driveLetter = (char) DMiscUtils.utDRIVELETTERtoID(driveLetter);
  						fileSpec_t noDriveSpec = fm.fmSetDriveLetter(dirFileSpec, '\0');
  						dirFileSpec = fm.fmSetVolume(noDriveSpec, "");
  						cgPrepareNodesForOperation_rc = resultsTable.ctCheckAddFileSpace(sessNodeName, dirFileSpec.fs, driveLetter, fsID, dirFileSpec);
  						if (cgPrepareNodesForOperation_rc != 0)
  							break;
  						corrTable.ctSetAssociatedFsID(corrEntry, fsID);
  					}
  					fileSpec_t mountSpec = fm.fmSetMountEntry(dirFileSpec, mountList);
  					fileSpec_t idSpec = fm.fmSetfsID(mountSpec, fsID);
  					fm.fmSetFSCaseSensitivity(idSpec, corrEntry.bIsFSCaseSensitive);
  					fm.fmSetBIsMacHfsFS(idSpec, corrEntry.bIsMacHfsFS);
  					fm.fmSetMacHfsFsName(idSpec, corrEntry.macHfsFsName);
  					if (agentInfo.useDriveLetters)
  						idSpec = fm.fmSetDriveLetter(idSpec, corrEntry.driveLetter);
  					if (((DcgDirNode) filesystemTree.cgGetDataItem(ourTreeLink)).cAttrib.bVolMountPoint) {
  						aBackupSpec.isFullyWildcarded = false;
  						aBackupSpec.isWildcarded = false;
  						aBackupSpec.isSubdirsIncluded = false;
  						fm.fmSetFileName(idSpec, new String());
  					} else {
  						aBackupSpec.isFullyWildcarded = true;
  						aBackupSpec.isWildcarded = true;
  						aBackupSpec.isSubdirsIncluded = true;
  						Character delimChar = new Character(corrEntry.dirDelimiter);
  						fileSpec_t nameSpec = fm.fmSetFileName(idSpec, delimChar.toString());
  						Character wildChar = new Character(theSession.sessGetChar((short) 1));
  						fm.fmConCat(nameSpec, wildChar.toString(), 2);
  					}
  					aBackupSpec.solveSparseTree = aBackupSpec.filesOnly;
  					aBackupSpec.isEntireFilespace = false;
  					aBackupSpec.backupVolInfo = false;
  					aBackupSpec.objectType = 2;
  					break;
  				}
  				// File: registered the same way as a volume, then sent as a single object with
  				// object type 1 and no wildcards or subdirectories.
  				case 3: // file node
  				{
  					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
  						DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): inside while loop - case trFILE_NODE", backIm.imGetSessID());
  					cgPrepareNodesForOperation_rc = cgPrepareNodesForOperationAsFileSpecRet.rc;
  					fileSpec_t fileFileSpec = cgPrepareNodesForOperationAsFileSpecRet.fileSpec;
  					operationType = cgPrepareNodesForOperationAsFileSpecRet.nodeType;
  					associatedObject = cgPrepareNodesForOperationAsFileSpecRet.fsIdent;
  					corrCEntry_t corrEntry = (corrCEntry_t) associatedObject;
  					int fsID = corrTable.ctGetAssociatedFsID(corrEntry);
  					if (fsID == 0) {
  						char driveLetter = corrEntry.driveLetter;
  						if (driveLetter != '\0')
  							driveLetter = (char) DMiscUtils.utDRIVELETTERtoID(driveLetter);
  						fileSpec_t noDriveSpec = fm.fmSetDriveLetter(fileFileSpec, '\0');
  						fileFileSpec = fm.fmSetVolume(noDriveSpec, "");
  						cgPrepareNodesForOperation_rc = resultsTable.ctCheckAddFileSpace(sessNodeName, fileFileSpec.fs, driveLetter, fsID, fileFileSpec);
  						if (cgPrepareNodesForOperation_rc != 0)
  							break;
  						corrTable.ctSetAssociatedFsID(corrEntry, fsID);
  					}
  					fileSpec_t mountSpec = fm.fmSetMountEntry(fileFileSpec, mountList);
  					fileSpec_t idSpec = fm.fmSetfsID(mountSpec, fsID);
  					fm.fmSetFSCaseSensitivity(idSpec, corrEntry.bIsFSCaseSensitive);
  					fm.fmSetBIsMacHfsFS(idSpec, corrEntry.bIsMacHfsFS);
  					fm.fmSetMacHfsFsName(idSpec, corrEntry.macHfsFsName);
  					if (agentInfo.useDriveLetters)
  						fm.fmSetDriveLetter(idSpec, corrEntry.driveLetter);
  					aBackupSpec.solveSparseTree = aBackupSpec.filesOnly;
  					aBackupSpec.objectType = 1;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					aBackupSpec.isSubdirsIncluded = false;
  					aBackupSpec.isEntireFilespace = false;
  					aBackupSpec.backupVolInfo = false;
  					break;
  				}
  				// Node types 10, 26 and 35 share this path. Type 35 gets object type 262144 and
  				// the others get 64. backupType becomes 6, and backHives carries the event log
  				// flags read from the tree.
  				case 10: // event log nodes
  				case 26:
  				case 35:
  					if(filesystemTree.cgGetDataItem(ourTreeLink).nodeType == 35)
  						aBackupSpec.objectType = 262144;
  					else
  						aBackupSpec.objectType = 64;
  					backupType = 6;
  					backInput.backHives=filesystemTree.cgGetEventLogFlags(ourTreeLink);
  					aBackupSpec.dirsOnly = false;
  					aBackupSpec.filesOnly = false;
  					aBackupSpec.solveSparseTree = true;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					aBackupSpec.isSubdirsIncluded = false;
  					aBackupSpec.isEntireFilespace = false;
  					aBackupSpec.backupVolInfo = false;
  					break;
  				// Cases from here to 36 set only constants. Where backupType changes, the image
  				// filter after the switch still tests origBackupType and operationType rather than
  				// the new value.
  				case 11:
  					backupType = 16;
  					aBackupSpec.objectType = 256;
  					aBackupSpec.isSubdirsIncluded = true;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					break;
  				case 12:
  					aBackupSpec.objectType = 8;
  					break;
  				case 14:
  					backupType = 19;
  					aBackupSpec.objectType = 512;
  					aBackupSpec.filesOnly = true;
  					aBackupSpec.solveSparseTree = aBackupSpec.filesOnly;
  					aBackupSpec.operationType = 7;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					aBackupSpec.isSubdirsIncluded = false;
  					break;
  				case 15:
  					aBackupSpec.objectType = 128;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					aBackupSpec.isSubdirsIncluded = false;
  					aBackupSpec.isEntireFilespace = false;
  					aBackupSpec.backupVolInfo = false;
  					break;
  				// Node types 17, 24, 25 and 34 share this path. Type 34 gets object type 131072
  				// and the others get 32. backupType becomes 5, backHives carries the registry
  				// flags from the tree, and backupRegistry is set on backInput.
  				case 17: // registry nodes
  				case 24:
  				case 25:
  				case 34:
  					if( filesystemTree.cgGetDataItem(ourTreeLink).nodeType == 34 )
  						aBackupSpec.objectType = 131072;
  					else
  						aBackupSpec.objectType = 32;
  					backupType = 5;
          			backInput.backHives=filesystemTree.cgGetRegistryFlags(ourTreeLink);
      				backInput.backupRegistry=true;
  					aBackupSpec.dirsOnly = false;
  					aBackupSpec.filesOnly = false;
  					aBackupSpec.solveSparseTree = true;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					aBackupSpec.isSubdirsIncluded = false;
  					aBackupSpec.isEntireFilespace = false;
  					aBackupSpec.backupVolInfo = false;
  					break;
  				// Raw file system: an entire file space request with object type 1024. Its low
  				// level is wildChar alone, without the delimiter that volumes put in front of it.
  				case 23: // raw filesystem node
  				{
  					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
  						DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): inside while loop - case trRAWFS_NODE", backIm.imGetSessID());
  					aBackupSpec.isFullyWildcarded = true;
  					aBackupSpec.isWildcarded = true;
  					aBackupSpec.isSubdirsIncluded = true;
  					aBackupSpec.isEntireFilespace = true;
  					aBackupSpec.backupVolInfo = true;
  					aBackupSpec.isRootDir = true;
  					aBackupSpec.objectType = 1024;
  					Character wildChar = new Character(theSession.sessGetChar((short) 1));
  					aBackupSpec.fileSpec.ll = wildChar.toString();
  					break;
  				}
  				case 28:
  					backupType = 13;
  					aBackupSpec.objectType = 8192;
  					aBackupSpec.dirsOnly = false;
  					aBackupSpec.filesOnly = false;
  					aBackupSpec.isFullyWildcarded = true;
  					aBackupSpec.isWildcarded = true;
  					aBackupSpec.isSubdirsIncluded = true;
  					aBackupSpec.isEntireFilespace = false;
  					aBackupSpec.backupVolInfo = false;
  					break;
  				case 29:
  					backupType = 14;
  					aBackupSpec.objectType = 4096;
  					aBackupSpec.filesOnly = true;
  					aBackupSpec.solveSparseTree = aBackupSpec.filesOnly;
  					aBackupSpec.operationType = 18;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					aBackupSpec.isSubdirsIncluded = false;
  					break;
  				case 30:
  					backupType = 15;
  					aBackupSpec.objectType = 16384;
  					aBackupSpec.filesOnly = true;
  					aBackupSpec.solveSparseTree = aBackupSpec.filesOnly;
  					aBackupSpec.operationType = 18;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					aBackupSpec.isSubdirsIncluded = false;
  					break;
  				case 31:
  					backupType = 17;
  					aBackupSpec.objectType = 32768;
  					aBackupSpec.isSubdirsIncluded = false;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					break;
  				case 33:
  					backupType = 20;
  					aBackupSpec.objectType = 65536;
  					aBackupSpec.filesOnly = true;
  					aBackupSpec.solveSparseTree = aBackupSpec.filesOnly;
  					aBackupSpec.operationType = 7;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					aBackupSpec.isSubdirsIncluded = false;
  					break;
  				case 36:
  					backupType = 27;
  					aBackupSpec.objectType = 2097152;
  					aBackupSpec.isSubdirsIncluded = false;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					break;
  				// NAS node types 38 and 39: the request goes out under the node name from the file
  				// spec result. That name is also written into the status block with an empty file
  				// system name.
  				case 38: // NAS node
  					sessNodeName = cgPrepareNodesForOperationAsFileSpecRet.nodeName;
  					statusBlock.nasNodeName = sessNodeName;
  					statusBlock.nasFsName = "";
  					break;
  				case 39: // NAS volume node
  					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
  						DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): inside while loop - case trNAS_VOL_NODE", backIm.imGetSessID());
  					sessNodeName = cgPrepareNodesForOperationAsFileSpecRet.nodeName;
  					statusBlock.nasNodeName = sessNodeName;
  					statusBlock.nasFsName = "";
  					aBackupSpec.objectType = 524288;
  					break;
  				// System services nodes use backup type 2, the localized system services name as
  				// file space and the node's own name as low level. nlsMsgId travels in backInput.
  				case 48: // system services
  				case 50:
  					backupType = 2;
  					aBackupSpec.objectType = 8388608;
  					aBackupSpec.fileSpec.fs = DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSERVICES);
  					aBackupSpec.fileSpec.ll = filesystemTree.cgGetDataItem(ourTreeLink).name;
  					aBackupSpec.isSubdirsIncluded = false;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					backInput.nlsMsgId = filesystemTree.cgGetDataItem(ourTreeLink).nlsMsgId;
  					break;
  				// System state nodes use the same backup type, the localized system state name as
  				// file space, and no low level of their own.
  				case 49: // system state
  				case 51:
  					backupType = 2;
  					aBackupSpec.objectType = 4194304;
  					aBackupSpec.fileSpec.fs = DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE);
  					aBackupSpec.isSubdirsIncluded = false;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					backInput.nlsMsgId = filesystemTree.cgGetDataItem(ourTreeLink).nlsMsgId;
  					break;
  				// Types 52 and 53 load their children and back up the first child, recording
  				// wasType 0 or 1 and the child's name. When there is no child, an alert is shown,
  				// the activity view is hidden, and the whole method returns without the final
  				// messages or logoff.
  				case 52:
  				{
  					filesystemTree.cgLoadNode(ourTreeLink, false, false);
  					DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
  					if (filesystemTree.cgGetChild(ourTreeLink) == null) {
  						msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_NONDINST), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
  						statusOutput.cgHideActivityView(activityCont);
  						return;
  					}
  					// From here on ourTreeLink points at the child, so the next selection is
  					// searched for starting from the child.
  					ourTreeLink = filesystemTree.cgGetChild(ourTreeLink);
  					backInput.wasType = 0;
  					backInput.wasInstanceName = filesystemTree.cgGetDataItem(ourTreeLink).name;
  					break;
  				}
  				case 53:
  				{
  					filesystemTree.cgLoadNode(ourTreeLink, false, false);
  					DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
  					if (filesystemTree.cgGetChild(ourTreeLink) == null) {
  						msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_NOAPPINST), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
  						statusOutput.cgHideActivityView(activityCont);
  						return;
  					}
  					ourTreeLink = filesystemTree.cgGetChild(ourTreeLink);
  					backInput.wasType = 1;
  					backInput.wasInstanceName = filesystemTree.cgGetDataItem(ourTreeLink).name;
  					break;
  				}
  				// Types 54 and 55 are the instance nodes themselves, so their own names are used.
  				case 54:
  					backInput.wasType = 0;
  					backInput.wasInstanceName = filesystemTree.cgGetDataItem(ourTreeLink).name;
  					break;
  				case 55:
  					backInput.wasType = 1;
  					backInput.wasInstanceName = filesystemTree.cgGetDataItem(ourTreeLink).name;
  					break;

  				// Domino nodes
  				case 57:
  				// Node types 57, 58, 59 and 64 share this block. With fromArchivelogButton, type
  				// 57 is sent with actionType 2 and low level Archivelog. Otherwise 57 and 64 get
  				// low level * with subdirectories, 58 uses its relative name as high level, and 59
  				// splits its relative name at the last agent delimiter. Example: with delimiter /
  				// the name db/sub/f1 gives high level db/sub and low level f1. A name without a
  				// delimiter becomes the low level alone.
  				case 58:
  				case 59:
  				case 64:
  				{
  					if( (filesystemTree.cgGetDataItem(ourTreeLink).nodeType==57) && fromArchivelogButton)
  					{
  						backInput.actionType = 2;
  						aBackupSpec.fileSpec.ll = new String("Archivelog");
  						DcgDomServerNode archlogNode = (DcgDomServerNode)filesystemTree.cgGetDataItem(ourTreeLink);
  					} else {
  						if(	(filesystemTree.cgGetDataItem(ourTreeLink).nodeType==57) ||
  								(filesystemTree.cgGetDataItem(ourTreeLink).nodeType==64) )
  						{
  							aBackupSpec.fileSpec.ll ="*";
  							backInput.isSubdirsIncluded=true;
  						}
  						if(filesystemTree.cgGetDataItem(ourTreeLink).nodeType==58)
  						{
  							DcgDomDirNode dirData = (DcgDomDirNode)filesystemTree.cgGetDataItem(ourTreeLink);
  							aBackupSpec.fileSpec.hl = dirData.cAttrib.domAttrib.relativeName;
  							aBackupSpec.fileSpec.ll ="*";
  							backInput.isSubdirsIncluded=true;
  						}
  						if( filesystemTree.cgGetDataItem(ourTreeLink).nodeType==59)
  						{
  							String relativeName = ((DcgDomFileNode)filesystemTree.cgGetDataItem(ourTreeLink)).cAttrib.domAttrib.relativeName;
  							int index = relativeName.lastIndexOf(cDirDelim);
  							if(index != -1)
  							{
  								aBackupSpec.fileSpec.hl = relativeName.substring(0, index);
  								aBackupSpec.fileSpec.ll = relativeName.substring(index+1);
  							}
  							else
  							{
  								aBackupSpec.fileSpec.ll = relativeName;
  							}
  						}
  						// actionType comes from the controller's own baOptions, not from the
  						// options argument. Example: with no optional general choices,
  						// backupChoiceNum 7 is the first type 34 slot, which has actionType 9.
  						byte backupChoiceNum = baOptions.backupChoiceNum;
  						backInput.actionType = baOptions.backupChoices[backupChoiceNum].actionType;
  					}
  					// Each of these types takes the config and option file paths from the server
  					// node above it in the tree and is sent as backup type 34.
  					DFcgTreeLink serverLink = filesystemTree.cgGetDominoServerNode(ourTreeLink);
  					DcgDomServerNode treeNodeServerObject = (DcgDomServerNode)filesystemTree.cgGetDataItem(serverLink);
  					backupType = 34;
  					backInput.domCfgPath = treeNodeServerObject.domNodeAttrib.domCfgPath;
  					backInput.optFilePath = treeNodeServerObject.domNodeAttrib.optFilePath;
  				}
  				break;

  				// Any other node type is sent as a single object of type 1 without wildcards or
  				// subdirectories.
  				default:
  						if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): inside while loop - case default", backIm.imGetSessID());
  					aBackupSpec.objectType = 1;
  					aBackupSpec.isFullyWildcarded = false;
  					aBackupSpec.isWildcarded = false;
  					aBackupSpec.isSubdirsIncluded = false;
  					aBackupSpec.isEntireFilespace = false;
  					aBackupSpec.backupVolInfo = false;
  				break;
  			}

			// fast incremental only for whole volumes without memory efficient mode
			if(	(backupType == 0) &&
					(aBackupSpec.objectType == 4) && !options.memEfficientIncremental)
	      			aBackupSpec.incrSpeed = 1;
			else
	      			aBackupSpec.incrSpeed = 2; 
						  		
  			// incrSpeed above is 1 only for backup type 0 on a volume (object type 4) without
  			// memEfficientIncremental, and 2 otherwise. Choice 25 is then sent as type 0 with
  			// journaled false. Because the speed test ran first, a choice 25 volume still gets
  			// incrSpeed 2. Every other type is journaled.
  			if( backupType == 25)
  			{
  			  		aBackupSpec.journaled = false;
  			  		backupType = 0;
  			}	
  			else
  				aBackupSpec.journaled = true;

  			// A failed file space registration stops here, before anything is sent for this node.
  			if (cgPrepareNodesForOperation_rc != 0)
  				break;

  			// The next selection is fetched from the current link before this node's backup, and
  			// the finished flag is derived from it.
  			nextIter = filesystemTree.cgGetNextSelection(ourTreeLink,false);
  			isDepSelected=nextIter.found;

  			backInput.node=sessNodeName;
  			backInput.fs=aBackupSpec.fileSpec.fs.toString(); 
  			backInput.hl=aBackupSpec.fileSpec.hl.toString();
  			backInput.ll=aBackupSpec.fileSpec.ll.toString();
  			backInput.driveLetter=aBackupSpec.fileSpec.driveLetter;
  			backInput.bIsFSCaseSensitive=aBackupSpec.fileSpec.bIsFSCaseSensitive;
  			backInput.bIsMacHfsFS=aBackupSpec.fileSpec.bIsMacHfsFS;
  			backInput.macHfsFsName=aBackupSpec.fileSpec.macHfsFsName;     			
  			backInput.backupType=backupType;
  			backInput.fullyWildcarded=aBackupSpec.isFullyWildcarded;
  			backInput.wildcarded=aBackupSpec.isWildcarded;
  			backInput.isSubdirsIncluded=aBackupSpec.isSubdirsIncluded;
  			backInput.backupVolInfo=aBackupSpec.backupVolInfo;
  			backInput.dirsOnly=aBackupSpec.dirsOnly;
  			backInput.filesOnly=aBackupSpec.filesOnly;
  			backInput.journaled=aBackupSpec.journaled;
  			backInput.solveSparseTree=aBackupSpec.solveSparseTree;
  			backInput.archDescription=aBackupSpec.archDescription.toString();
  			backInput.deleteAfterArchive=aBackupSpec.deleteAfterArchive;
  			backInput.isEntireFilespace=aBackupSpec.isEntireFilespace;
  			backInput.isRootDir=aBackupSpec.isRootDir;
  			backInput.incrSpeed=aBackupSpec.incrSpeed;
  			backInput.tapePrompt=tapePromptAsk;
  			backInput.objectType=aBackupSpec.objectType;
  			backInput.overrideInclExclList= new String();

  			// With choices 29 and 30 every request is marked finished; otherwise only the last
  			// selection is. Example: three selected volumes are sent with finished false, false
  			// and true.
  			if(	(origBackupType != 29) && (origBackupType != 30) )
  				backInput.finished = (isDepSelected == false);
  			else
  				backInput.finished = true;

  			// image backups only for volumes or raw filesystems; raw filesystems only for image backups
  			if ( (origBackupType != 3 && origBackupType != 10 && origBackupType != 28 || operationType == 1 || operationType == 23)
  					&& (origBackupType != 10 || operationType != 23)
  					&& (origBackupType == 3 || origBackupType == 28 || operationType != 23) )
  			{
  				// Only requests that passed the image filter above get here. Choices 3, 10 and 28
  				// need operation type 1 or 23, choice 10 rejects 23, and 23 is allowed only with
  				// choices 3 and 28. Example: choice 3 with operation type 1 passes; choice 0 with
  				// 23 and choice 3 with 2 are rejected.
  				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				{
					String dbg_msg;
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): node = " + backInput.node, backIm.imGetSessID());
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): fs = " + backInput.fs, backIm.imGetSessID());
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): hl = " + backInput.hl, backIm.imGetSessID());
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): ll = " + backInput.ll, backIm.imGetSessID());
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): backupType (0 incr, 1 partinc, 2 sel, 3 img, 4 arc, 5 reg, 6 evtlog, 10=imgincr, 11=rsm, 28=imgsnap) = " + backInput.backupType, backIm.imGetSessID());
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): objectType  = " + backInput.objectType, backIm.imGetSessID());
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): backHives  = " + backInput.backHives, backIm.imGetSessID());
					dbg_msg = backInput.fullyWildcarded ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): fullyWildcarded = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.wildcarded ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): wildcarded = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.isSubdirsIncluded ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): isSubdirsIncluded = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.backupVolInfo ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): backupVolInfo = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.dirsOnly ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): dirsOnly = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.filesOnly ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): filesOnly = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.solveSparseTree ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): solveSparseTree = " + dbg_msg, backIm.imGetSessID());
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): archDescription = " + backInput.archDescription, backIm.imGetSessID());
					dbg_msg = backInput.deleteAfterArchive  ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): deleteAfterArchive = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.isEntireFilespace ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): isEntireFilespace = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.isRootDir ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): isRootDir = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.compression ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): compression = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.compressAlways ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): compressAlways = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.skipNTPermissions ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): skipNTPermissions = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.skipNTSecurity ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): skipNTSecurity = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.tapePrompt ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): tapePrompt = " + dbg_msg, backIm.imGetSessID());					
					dbg_msg = backInput.backupRegistry ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): backupRegistry = " + dbg_msg, backIm.imGetSessID());
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): incrSpeed (1 fast, 2 slow) = " + backInput.incrSpeed, backIm.imGetSessID());
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): overrideInclExclList (arch only) = " + backInput.overrideInclExclList, backIm.imGetSessID());
					dbg_msg = backInput.imageTOC ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): imageTOC = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.bIsFSCaseSensitive ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): bIsFSCaseSensitive = " + dbg_msg, backIm.imGetSessID());
					dbg_msg = backInput.bIsMacHfsFS ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): bIsMacHfsFS = " + dbg_msg, backIm.imGetSessID());
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): macHfsFsName = " + backInput.macHfsFsName, backIm.imGetSessID());
					dbg_msg = backInput.finished ? "TRUE" : "FALSE";
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): finished = " + dbg_msg, backIm.imGetSessID());
				}
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): before call to imBackup", backIm.imGetSessID());
				// The code goes into the loop variable. On 0, this node's selection state is set
				// to 0 and the walk moves to the prefetched next selection. Any other code ends
				// the loop at its condition.
				cgPrepareNodesForOperation_rc=backIm.imBackup(backInput, statusOutput, statusBlock, parentController); 			
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): after call to imBackup, rc = " + cgPrepareNodesForOperation_rc, backIm.imGetSessID());

  				if(cgPrepareNodesForOperation_rc==0)
  				{
  					filesystemTree.cgSetSelectionState(ourTreeLink,0,true);
  					ourTreeLink=nextIter.retNode;
  				}
  				continue;
  			}

  			// the selected object does not fit the chosen backup type
  			DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
  			String backupChoiceText;
  			switch (origBackupType)
  			{
  				case 0:
  					backupChoiceText = DFcgNLS.nlmessage(DSI_BackChoice_Incr);
  					break;
  				case 1:
  					backupChoiceText = DFcgNLS.nlmessage(DSI_BackChoice_PartIncr);
  					break;
  				case 2:
  					backupChoiceText = DFcgNLS.nlmessage(DSI_BackChoice_Selective);
  					break;
  				case 3:
  					backupChoiceText = DFcgNLS.nlmessage(DSI_BackChoice_Image);
  					break;
  				case 10:
  					backupChoiceText = DFcgNLS.nlmessage(DSI_BackChoice_ImageIncr);
  					break;
  				case 23:
  					backupChoiceText = DFcgNLS.nlmessage(DSI_BackChoice_NasDiff);
  					break;
  				case 24:
  					backupChoiceText = DFcgNLS.nlmessage(DSI_BackChoice_NasFull);
  					break;
  				case 25:
  					backupChoiceText = DFcgNLS.nlmessage(DSI_BackChoice_NoJournalIncr);
  					break;
  				case 28:
  					backupChoiceText = DFcgNLS.nlmessage(DSI_BackChoice_ImageSnapshot);
  					break;
  				default:
  					backupChoiceText = "";
  					break;
  			}
  			// For the listed operation types only the high level is shown. Otherwise file space,
  			// high level and low level are joined, and a low level of \* is shown as empty.
  			// Example: fs fs1, hl \dir and ll \* display as fs1\dir.
  			switch (operationType)
  			{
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
  					msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_RC_IllegalOperation, new Object[] { backupChoiceText, backInput.hl }),
  							1,
  							DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
  					break;
  				default:
  				{
  					String llText;
  					if (backInput.ll.compareTo("\\*") == 0)
  						llText = "";
  					else
  						llText = backInput.ll;
  					msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_RC_IllegalOperation,
  							new Object[] { backupChoiceText, backInput.fs + backInput.hl + llText }),
  							1,
  							DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
  					break;
  				}
  			}
  			filesystemTree.cgSetSelectionState(ourTreeLink,0,true);
  			nextIter = filesystemTree.cgGetNextSelection(ourTreeLink,false);
  			isDepSelected = nextIter.found;
  			ourTreeLink = nextIter.retNode;
  		}
    }

	// An interrupted worker returns here before any message or logoff.
	if(backThread.isInterrupted()==true)
		return;
    // A nonzero code makes the tree view show again afterwards. Codes 162 and 934 name the file
    // space of the last request, and 5118 and 5119 append the name of the node at ourTreeLink.
    if(cgPrepareNodesForOperation_rc!=0)
    {
		redisplayTreeView=true;

 		DMessageAlertBox msgAlert=new DMessageAlertBox(new JFrame());

		switch(cgPrepareNodesForOperation_rc)
		{
			case 11:	msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoSpace),
		                    						1,
		                    						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
									break;
			case 101:	msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_Stopped),
		                    						1,
		                    						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
									break;
			case 102:	msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoMem),
		                    						1,
		                    						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
									break;
			case 162:
			case 934:
							msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(Img_Invalid_Incr, new Object[] { backInput.fs }),
		                    					1,
		                    					DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
							break;
			case 991:
							msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(Was_BACKUP_VALIDATION_FAILED),
		                    					1,
		                    					DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
							break;
			case 5118:	{
									msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(Was_LOCK_FAILED)+":"+" "+ 
									filesystemTree.cgGetDataItem(ourTreeLink).name,
									1,
		                    		DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
									}
									break;
			case 5119:	{
									msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(Was_UNLOCK_FAILED)+":"+" "+ 
									filesystemTree.cgGetDataItem(ourTreeLink).name,
									1,
		                    		DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
									}
									break;
			default:		msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(cgPrepareNodesForOperation_rc),
		                    						new Object[] { "<?>", "<?>" }),
		                    						1,
		                    						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
							break;
		}
    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): at end of while loop", backIm.imGetSessID());
    }
	else
	{
		// A clean run dismisses the tree, which also logs off through 3610. The completion message
		// is shown unless backupType, as last set in the loop, is 23 or 24.
		cgListenToInforms(new DFcgInforms(3205)); // tree dismissed
		if((backupType!=23) && (backupType!=24))
		{
    		DMessageAlertBox msgAlert=new DMessageAlertBox(new JFrame());
    		if (fromArchivelogButton)
    			msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_DOM_ARCHIVELOG_Complete),
		                             3,
		                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
    		else
    			msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_Complete),
		                             3,
		                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
		}
    }
	
    // Only a run that failed with a nonzero code reaches this with redisplayTreeView true; the
    // hidden tree view is then shown again.
    if(redisplayTreeView)
    	treeView.ciShowWindow();
	
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		DFcgTrace.trPrintf("DcgExpressBackupController (cgBackupFileSystemTree): Exiting", backIm.imGetSessID());
	}

    /**
     * Sends each include/exclude entry with imInclExcl, taking mode, function and pattern at the
     * same index, so the other two arrays must be at least as long as pattern. Code 140 counts as
     * success. Other nonzero codes raise an alert, but the loop continues and only the code of the
     * last entry is returned. Example: a failure on the first of two entries followed by a success
     * returns 0.
     */
    public short cgSendIncExcl(ieData_t IYList)
    {
		short rc = 0;
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgSendIncExcl): Entering", backIm.imGetSessID());

		for(int i=0; i<IYList.pattern.length; ++i) {
			
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgExpressBackupController (cgSendIncExcl): before call to imInclExcl[" + i + "]", backIm.imGetSessID());

				rc = backIm.imInclExcl(IYList.mode[i], IYList.function[i], IYList.pattern[i]);
				
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgExpressBackupController (cgSendIncExcl): after call to imInclExcl[" + i + "], rc = " + rc, backIm.imGetSessID());
	
			if (rc != 0)
			{
				DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
				switch (rc)
				{
		        case 140:                 // not reported, treated as success
		            rc = 0;
		            break;
				default:
					msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }),
													1,
		                    						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
					break;
				}
			}
		}
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgSendIncExcl): Exiting", backIm.imGetSessID());
		return rc;
    }
	/**
	 * Passes the raw objectInfo bytes to imObjInfoQry with attrib1 as the target. A nonzero code
	 * is shown as a mapped alert and is not returned to the caller.
	 */
	public void cgGetPlatformSpecificInfo(byte[] objectInfo, AttribDep attrib1)
    {
		short	rc = 0;
		imObjInfoIn input = new imObjInfoIn();

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgGetPlatformSpecificInfo): Entering", backIm.imGetSessID());

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgGetPlatformSpecificInfo): before call to imObjInfoQry", backIm.imGetSessID());
 
		input.objInfo = objectInfo;
		rc = backIm.imObjInfoQry(input, attrib1);
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgGetPlatformSpecificInfo): after call to imObjInfoQry, rc = " + rc, backIm.imGetSessID());  

 		if(rc!=0)
		{
			DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
			switch(rc)
			{
			default:				msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
																				new Object[] { "<?>", "<?>" }),
			                    												1,
		                    													DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
									break;
			}
		}
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgGetPlatformSpecificInfo): Exiting", backIm.imGetSessID());
    }
	/**
	 * Gets the session for this controller in four checked steps: a new backIm from the parent for
	 * tcpport unless one is already set, its session, doCheckSess, and cgSetUpFromNodeOwner. Each
	 * failure sets the bad error flag and returns; only a null session shows an alert. On success
	 * an empty node name is replaced with the login ID, the activity controller is fetched, and
	 * the tree counts as not yet initialized.
	 */
	public void cgInitializeController()
	{
		short retCode = 0; 
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgInitializeController): Entering");

		// The constructor runs this before anything assigns backIm, so it is normally null here. A
		// non-null value set through setIM is kept and only traced.
		if (backIm == null) {
			backIm = parentController.getNewIM(parentController, tcpport);
			if (backIm == null) { // could not get a new IM
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgExpressBackupController (cgInitializeController): getNewIM returned NULL");
				setBadError(true);
				return;
			}

		} else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
			DFcgTrace.trPrintf("DcgExpressBackupController (cgInitializeController): backIm != null!?!");
		}
		// Every later step and every backup method uses this session, so setup stops here with a
		// connect failure alert when there is none.
		theSession = backIm.imGetSess();
		if (theSession == null) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgExpressBackupController (cgInitializeController): theSession == NULL!!!");
			DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
			msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

			setBadError(true);
			return;
		} else {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgExpressBackupController (cgInitializeController): theSession != null (expected result)");
		}
		 
		retCode = parentController.doCheckSess(backIm);
		if (retCode!=0)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgExpressBackupController (cgInitializeController): doCheckSess returned bad RC = " + retCode);
			setBadError(true);
			return;
		}
		
		short rc =((DcgApplicationController)parentController).cgSetUpFromNodeOwner(false, theSession);
		if(rc!=0) {
			setBadError(true);
			// Code 140 is the one failure of cgSetUpFromNodeOwner that is not printed, though it
			// still marks the controller unusable.
			if (rc != 140)
				System.out.println("DcgExpressBackupController: error from cgSetUpFromNodeOwner()");
			return;
		}

		if (parentController instanceof DcgApplicationController) {
			if ((node == null) || (node.length() == 0)) {
				node = ((DcgApplicationController)parentController).getLoginData().getLoginID();
			}
		}
		activityCont=((DcgApplicationController)parentController).getActivityController();
		treeInitialized = false;
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgInitializeController): Exiting");

   		return;
	}

	/**
	 * Reads session flag 85, the same flag cgPrepareBackupTree uses to decide whether to add NAS
	 * nodes; theSession must still be open.
	 */
	public boolean cgIsNasEnabled()
	{
		if(theSession.sessGetBool((short) 85)) // NAS capable session
			return true;
		else
			return false;
	}

    /**
     * Dispatches inform numbers coming from the views and from this class. Several cases send
     * further informs to this method, so one event can run a chain. Example: 3025 closes the
     * session and sets bSentLogoff and forceDestroySession. It then sends 3500, which destroys the
     * activity window, interrupts backThread and, because forceDestroySession is set, sends 3205.
     * 3205 drops the tree view, tells the parent with 3003 and sends 3610, which finds bSentLogoff
     * set and does nothing.
     */
    public short cgListenToInforms(DFcgInforms aInform) 
    {
    	DFcgInforms informMsg;
    	short rc = 0;
		Object messageData = aInform.cgGetData();
    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgListenToInforms): Entering informMsg = " + Integer.toString(aInform.cgGetMessage()), backIm.imGetSessID());
 		switch( aInform.cgGetMessage() )
		{
		// 3020 and 3026 are passed up to the parent, and 3020 also carries backIm.
		case 3020:
				informMsg=new DFcgInforms(3020,backIm);
				parentController.cgListenToInforms (informMsg);
					break;
    	case 3025: // destroy session
 					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
						DFcgTrace.trPrintf("DcgExpressBackupController (cgListenToInforms): case iDestroySession", backIm.imGetSessID());
					
					if (theSession != null) {
						theSession.sessClose(backIm.imGetSessID());
						theSession.sessTerminate();
						theSession = null; 
						bSentLogoff = true;
						forceDestroySession = true;
					}
					// Sent even when no session was open, so the activity window and the tree are
					// torn down in either case.
					cgListenToInforms( new DFcgInforms( 3500 ) );
	   				break;
		case 3026:
				informMsg=new DFcgInforms(3026);
				parentController.cgListenToInforms(informMsg);
   				break;
		case 3200: // backup by tree
				// The tree view is built with session char 58 before cgPrepareBackupTree runs,
				// because that method initializes options and list boxes on treeView.
				treeView = new DExpressBackupByTree(theSession.sessGetChar((short) 58));
				treeView.ciCreateBackupByTree( this , myOwner);
				treeView.myController = this;
	    		cgPrepareBackupTree();
	    			break;
	    case 3201: // go button
					cgPerformBackupBasedOnTree();
	    		break;
		case 3205: // tree dismissed
			    // Destroying an open tree view also drops filesystemTree, so the default domain
			    // and image paths build a new one next time.
			    if (treeView != null) { // destroy tree view first
					treeView.ciDestroyBackupByTree(treeView);
					treeView = null;
					filesystemTree = null;
				}
			    
				informMsg =new DFcgInforms(3003, this);
				parentController.cgListenToInforms(informMsg);
    			// Dismissal always sends 3610, which logs off unless that has already happened.
    			cgListenToInforms(new DFcgInforms(3610)); 
    			break;	
		case 3207:
				new DMessageAlertBox(new JFrame()).msgAlertBoxString("Save script dialog goes here",
		                                                               3,
		                                                               DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                    break;
		case 3208: // incremental backup of the default domain
				backType = 0;
                cgBackupDefaultDomain();
				break;
		case 3209: // image backup of the default domain
  				// Image backup of the default domain needs clmCheckNodeType(6, agentInfo, 2) to
  				// pass. Without it, the image domain menu of the hub view is disabled, the bad
  				// error flag is set, and 0 is returned before anything starts.
  				if (!DMiscUtils.clmCheckNodeType(6, agentInfo, (short) 2)) 
				{
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
							DFcgTrace.trPrintf("DcgExpressBackupController (cgListenToInforms): Image Node not supported at target plaform");
	    			new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(DSJ_IMAGE_OPERATION_NOT_SUPPORTED), 1,DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
 					setBadError(true);
					if(parentController instanceof DcgApplicationController) {
						DHubNormalView dHv = ((DcgApplicationController)parentController).getHubNormalView(); 
						if(dHv!= null) dHv.disableImageDomainMenu();
					}
					return rc;
				}
	    		backType = 3;
	    		cgBackupDefaultDomain();
	    		break;
		case 3212: // include/exclude list
	    		rc = cgSendIncExcl( (ieData_t)messageData);
				if (rc == 0 ) {
	    			// After a successful send, IYDefined is true when any function entry equals 6.
	    			// It is passed to filesystemTree, which must exist at this point.
	    			boolean IYDefined = false;
					short[] function = ((ieData_t)messageData).function;
					
					for (int iterator=0; iterator<function.length; ++iterator)
						if ( function[iterator] == 6 )
						{
							IYDefined = true;
						}
	    			filesystemTree.cgIeUpdateDataStorage (IYDefined);
	    		}
	    		break;
		case 3213: // Domino archive log button
	    		// Sends the tree backup through the archive log handling of node type 57 and its
	    		// own completion message.
	    		fromArchivelogButton=true;
	    		cgPerformBackupBasedOnTree();	
	    		break;
		case 3500: // activity dismissed
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgExpressBackupController (cgListenToInforms): case iActivityDismissed", backIm.imGetSessID());
				// Destroys the activity window and interrupts the tree worker. It then shows the
				// tree again after a failed tree run unless the session was destroyed by force;
				// otherwise it dismisses the tree through 3205.
				if(activityCont!=null)
	   			{
	   				activityCont.cgDestroyActivityWindow();
	   				activityCont=null;
	   			}
	   			if( backThread!=null)
					backThread.interrupt();
		   		
				if (redisplayTreeView == true && forceDestroySession == false) {
					treeView.ciShowWindow();
				} else
					cgListenToInforms( new DFcgInforms( 3205 ) );
	   			break;
		case 3603:
				treeView.ciStatusMessage((String)messageData);
				break;
    	case 3610: // destroy window, log off once
	    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
							DFcgTrace.trPrintf("DcgExpressBackupController (cgListenToInforms): case iDestroyWindow", backIm.imGetSessID());
					
					// bSentLogoff lets the body run only once; both this case and 3025 set it.
					if (bSentLogoff) break;

					bSentLogoff = true;
					if (backIm != null)
					{
						rc = backIm.imLogoff();
						if(rc!=0)
						{
							if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
								DFcgTrace.trPrintf("DcgExpressBackupController (cgListenToInforms): after call to imLogoff, rc = " + rc, backIm.imGetSessID());
							DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
							msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }),
		                         						1,
		                         						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
		   				}
					}
					// The session reference is cleared even when imLogoff failed or backIm was
					// null.
					theSession = null;
	    			break;
		case 3611:{
				new DMessageAlertBox(new JFrame()).msgAlertBoxString("Objects of different types cannot be backed up at the same time",1,DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
								   }
				break;
		case 3650: // platform specific info
				// The Attrib's d member is filled from its objInfo bytes before bVolMountPoint is
				// copied onto it.
				cgGetPlatformSpecificInfo (((Attrib)messageData).objInfo, ((Attrib)messageData).d);
	    		((Attrib)messageData).d.bVolMountPoint = ((Attrib)messageData).bVolMountPoint;
				break;
		case 3651:
				informMsg = new DFcgInforms(3651);
				// Forwarded only while an activity window exists.
				if(activityCont!=null)
					activityCont.cgListenToInforms( informMsg);
				break;
		case 3652:{
				new DMessageAlertBox(new JFrame()).msgAlertBoxString("Incompatible Selection:  NAS objects cannot be selected with other objects for backup",1, "Incompatible selection");
									}
				break;
		case 3900:
				failedListView = null;
		    	break;
		    	
		default:
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		    	DFcgTrace.trPrintf("DcgExpressBackupController (cgListenToInforms): ERROR! - case default informMsg.cgGetMessage() = " + aInform.cgGetMessage(), backIm.imGetSessID());
   			break;
		}

		informMsg = null;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgListenToInforms): Exiting", backIm.imGetSessID());
    	return rc;
    }

	/**
	 * Asks the server for authorized nodes into filesystemTree only when session byte 16 is 1;
	 * otherwise it returns 0 without a call.
	 */
	public short cgLoadNASNodes()
	{
        	short rc = 0;
        	if (theSession.sessGetByte((short) 16) == 1)
        		rc = backIm.imQryAuthNodes(filesystemTree);
		return rc;
	}

    /**
     * Starts a tree backup with the choice selected in the tree view. Unless the chosen type is 23
     * or 24, a missing backup copy group aborts with an alert and dismisses the tree. Otherwise
     * the tree view is hidden and DcgExpressBackupThread receives the type, the options, the
     * correlation table and this controller. redisplayTreeView is reset first, so only a failure
     * in the new run shows the tree again.
     */
    public void cgPerformBackupBasedOnTree()
    {
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupBasedOnTree): Entering", backIm.imGetSessID());

		redisplayTreeView=false;
		corrCTable_t table = filesystemTree.cgGetCorrTable();
		DcgBaOptions returnedOptions = treeView.ciGetOptions(); 
		// The type is read from the slot at backupChoiceNum. Example: with no optional general
		// choices, slot 3 holds the first NAS choice, type 23, which skips the copy group check.
		int backupType = returnedOptions.backupChoices[returnedOptions.backupChoiceNum].backupType;

		// NAS backups need no backup copy group
		if (backupType != 23 && backupType != 24 && filesystemTree.cgHasABackupCG()==false)
		{
			new DMessageAlertBox(treeView).msgAlertBoxString(DFcgNLS.nlmessage(DSI_No_Back_Copy_Groups),
                    												1,
                     												DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
			cgListenToInforms(new DFcgInforms(3205));
			return;
		}

		treeView.ciHideWindow();

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupBasedOnTree): near end of cgPerformBackupBasedOnTree before call to cgBackupFileSystemTree", backIm.imGetSessID());

		backThread = new DcgExpressBackupThread((byte)backupType,returnedOptions,table,this);
  		backThread.start();
  		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	    	DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupBasedOnTree): Exiting", backIm.imGetSessID());
    }
  
	/**
	 * Sends the default domain request: an empty file spec that is fully wildcarded as an entire
	 * file space with volume info and root directory. It uses backType and the server defaults in
	 * beginBackupResp. fm and the status pair must already have been set by cgBackupDefaultDomain.
	 * Return codes are reported as in cgBackupDRImage, and success logs off through 3610 before
	 * the completion alert.
	 */
	public void cgPerformBackupDefaultDomain()
	{
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
  			DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): Entering", backIm.imGetSessID());
	
		imBackupIn   backInput=new imBackupIn();
		short	     backupRC = 0;
        byte backupType=this.backType;


	    	fileSpec_t aFileSpec= fm.fmNewFileSpec("","","");
 	      	backupSpec_t aBackupSpec = new backupSpec_t(aFileSpec,backupType);
	      	aBackupSpec.isFullyWildcarded=true;
    	  	aBackupSpec.isWildcarded=true;
	      	aBackupSpec.isSubdirsIncluded=true;
    	  	aBackupSpec.isEntireFilespace=true;
	      	aBackupSpec.backupVolInfo=true;
    	  	aBackupSpec.isRootDir=true;	      
	      	
			backInput.fs=new String();
			backInput.hl=aBackupSpec.fileSpec.hl.toString();;
			backInput.ll=aBackupSpec.fileSpec.ll.toString();;
			backInput.backupType=backupType;
			backInput.fullyWildcarded=aBackupSpec.isFullyWildcarded;
			backInput.wildcarded=aBackupSpec.isWildcarded;
			backInput.isSubdirsIncluded=aBackupSpec.isSubdirsIncluded;
			backInput.backupVolInfo=aBackupSpec.backupVolInfo;
			backInput.dirsOnly =aBackupSpec.dirsOnly;
			backInput.filesOnly=aBackupSpec.filesOnly;
			backInput.solveSparseTree=aBackupSpec.solveSparseTree;
			backInput.archDescription=aBackupSpec.archDescription.toString();
			backInput.deleteAfterArchive=aBackupSpec.deleteAfterArchive;
			backInput.isEntireFilespace=aBackupSpec.isEntireFilespace;
			backInput.isRootDir=aBackupSpec.isRootDir;
			
			backInput.overrideInclExclList=new String();
			
			backInput.compression=beginBackupResp.compression;
			backInput.compressAlways=beginBackupResp.compressAlways;
			backInput.skipNTPermissions=beginBackupResp.skipNTPermissions;
			backInput.skipNTSecurity=beginBackupResp.skipNTSecurity;
			backInput.tapePrompt=tapePromptAsk;
			backInput.imageTOC=beginBackupResp.backupImageTOC;
		
			backInput.incrSpeed=beginBackupResp.incrSpeed;
			
			// only incremental backups are journaled
			if(backupType==0)
				backInput.journaled =true;
			else
				backInput.journaled =false;
			
			// Only backup type 0 (from inform 3208) is journaled; type 3 from 3209 is sent
			// without. finished is true because this is the only request.
			backInput.finished=true;
				
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
				String dbg_msg;
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): fs = " + backInput.fs, backIm.imGetSessID());
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): hl = " + backInput.hl, backIm.imGetSessID());
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): ll = " + backInput.ll, backIm.imGetSessID());
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): backupType (0 incr, 1 partincr, 2 sel, 3 arc) = " + Integer.toString(backInput.backupType), backIm.imGetSessID());
				dbg_msg = backInput.fullyWildcarded ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): fullyWildcarded = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.wildcarded ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): wildcarded = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.isSubdirsIncluded ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): isSubdirsIncluded = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.backupVolInfo ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): backupVolInfo = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.dirsOnly ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): dirsOnly = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.filesOnly ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): filesOnly = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.journaled ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): journaled = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.solveSparseTree ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): solveSparseTree = " + dbg_msg, backIm.imGetSessID());
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): archDescription = " + backInput.archDescription, backIm.imGetSessID());
				dbg_msg = backInput.deleteAfterArchive  ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): deleteAfterArchive = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.isEntireFilespace ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): isEntireFilespace = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.isRootDir ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): isRootDir = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.compression ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): compression = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.compressAlways  ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): compressAlways = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.skipNTPermissions ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): skipNTPermissions = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.skipNTSecurity ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): tapePrompt = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.tapePrompt ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): skipNTSecurity = " + dbg_msg, backIm.imGetSessID());
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): incrSpeed (1 fast, 2 slow) = " + backInput.incrSpeed, backIm.imGetSessID());
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): overrideInclExclList (arch only) = " + backInput.overrideInclExclList, backIm.imGetSessID());
				dbg_msg = backInput.imageTOC ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): imageTOC = " + dbg_msg, backIm.imGetSessID());
				dbg_msg = backInput.finished ? "TRUE" : "FALSE";
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): finished = " + dbg_msg, backIm.imGetSessID());
				
			}
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	    		DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): before call to imBackup", backIm.imGetSessID());
			backupRC=backIm.imBackup(backInput, statusOutput, statusBlock, parentController);
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): after call to imBackup, rc = " + backupRC, backIm.imGetSessID());

		if(backupRC!=0)
		{
			redisplayTreeView=false;

			DMessageAlertBox msgAlert=new DMessageAlertBox(new JFrame());

			switch(backupRC)
			{
			case 11:
				msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoSpace),
		                             1,
		                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
						break;
			case 101:
				msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_Stopped),
		                             1,
		                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
					break;
			case 102:
				msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_NoMem),
		                             1,
		                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
							break;
			case 170:
							// The empty spec's file space fills both inserts.
							msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(CLI_SUBST_Drive, new Object[] { aFileSpec.fs, aFileSpec.fs }),
							1,
		 					DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
							break;
			case 601:	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
							DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): got RC_NO_LABEL - already printed msg");
						break;
			default:
					msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(backupRC), new Object[] { "<?>", "<?>" }),
									1,
		                    		DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
							break;
			}
		}
		else
		{
			cgListenToInforms(new DFcgInforms(3610)); // destroy window / log off

	 		DMessageAlertBox msgAlert=new DMessageAlertBox(new JFrame());
	    	msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Ba_Complete),
		                             3,
		                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			  DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupDefaultDomain): Exiting", backIm.imGetSessID());
  	}

    /**
     * Starts a disaster recovery image run with a new status pair and fm and backupType fixed at
     * 3. A mode 1 tree is created only when none exists, and the same backup copy group check as
     * for the default domain applies. DcgExpressBackupDRThread receives the type, baOptions, the
     * tree's correlation table and this controller. backDRThread is assigned before start, so
     * cgBackupDRImage can test it.
     */
    public void cgPerformBackupDRImage() {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupBasedOnTree): Entering", backIm.imGetSessID());
    
    	statusOutput = new DcgBStatusOutput();
		statusBlock = new DccStatusBlock();
    	
    	fm=new fmName(theSession);
    	
    	int backupType = 3;
    	
		if(filesystemTree==null)
			filesystemTree= new DcgClientFileSystemTree((short) 1,backIm,theSession);
		
    	// Taken before the copy group check and handed to the worker unchanged.
    	corrCTable_t table = filesystemTree.cgGetCorrTable();
    												   
		if(filesystemTree.cgHasABackupCG()==false)
		{
			new DMessageAlertBox(new JFrame()).msgAlertBoxString(
								DFcgNLS.nlmessage(DSI_No_Back_Copy_Groups),
	 							1,
	                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	     	cgListenToInforms(new DFcgInforms(3205));
			return;
		}
	
		statusOutput.cgSetActivityView(activityCont);
		
    	backDRThread = new DcgExpressBackupDRThread((byte)backupType,baOptions,table,this); 
  		backDRThread.start();
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	    	DFcgTrace.trPrintf("DcgExpressBackupController (cgPerformBackupBasedOnTree): Exiting", backIm.imGetSessID());
    
    }
    
     /**
      * Builds a new mode 0 file system tree for the tree view. Because && binds tighter than ||,
      * the machine node named by session string 38 goes under a root node labeled DSI_NODES when
      * clientView is not 1 and the session is NAS capable, or whenever isDomEnabled is set. NAS
      * nodes are loaded only for a NAS capable session. Options and window items are initialized
      * only on the first call, while the list boxes get the new tree every time.
      */
     public void cgPrepareBackupTree()
    {
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgPrepareBackupTree): Entering", backIm.imGetSessID());

		DcgRootNode node1;
		filesystemTree= new DcgClientFileSystemTree((short) 0,backIm,theSession);
		filesystemTree.cgSetController(this);

		String nodeName=theSession.sessGetString((short) 38);

		DcgMachineNode mainNode = filesystemTree.cgCreateMachineNode(nodeName, 0 );

		if(DcgSharedBaseController.agentInfo.clientView != 1 && theSession.sessGetBool((short) 85) || DcgSharedBaseController.agentInfo.isDomEnabled){   
			//Displaying more than one node
			node1 = filesystemTree.cgCreateRootNode(DFcgNLS.nlmessage(DSI_NODES), 0 );
			// The root node is inserted first, and the link returned for it becomes the parent of
			// the machine node.
			DFcgTreeLink link = filesystemTree.cgInsSibling(null, node1);
			filesystemTree.cgInsChild(link, mainNode);
			if (theSession.sessGetBool((short) 85) )
				cgLoadNASNodes();
		} else { //Displaying only one node
			filesystemTree.cgInsSibling(null, mainNode);
		}

		if (treeInitialized == false) {
			treeView.ciInitializeOptions(baOptions);
			treeView.ciInitializeWindowItems();
		}
					
		treeView.ciInitializeListboxes(filesystemTree, treeInitialized);
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	    	DFcgTrace.trPrintf("DcgExpressBackupController (cgPrepareBackupTree): Exiting", backIm.imGetSessID());
		treeInitialized = true;
}

    /**
     * Fills baOptions with at most 13 choices in a 17 slot array, in groups: general choices
     * counted by backupChoicesCount, then NAS types 23 and 24, then types 29 and 30, then two type
     * 34 choices with actionType 9 and 5. Each group count is the slot index after the group minus
     * the group's start. Example: with every optional general choice, slots 0 to 6 give
     * backupChoicesCount 7, and the later groups use 7–8, 9–10 and 11–12. With none of them, the
     * later groups start at 3, 5 and 7.
     */
    public void cgSetDefaultOptions()
	{
 		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressBackupController (cgSetDefaultOptions): Entering", backIm.imGetSessID());
		
		baOptions.backupChoiceNum = 0;
		baOptions.backupChoicesCount = 0;	
		baOptions.flags = 0;
 		baOptions.backupChoices = new BackupTypeChoices_t[17];
		for (int i=0; i < 17; i++) baOptions.backupChoices[i] = new BackupTypeChoices_t();

		// default to incremental
		baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DSI_BackChoice_Incr;
		// The post-increment writes the type into the slot just named and moves backupChoicesCount
		// to the next free slot.
		baOptions.backupChoices[baOptions.backupChoicesCount++].backupType = 0;
		
		baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DSI_BackChoice_PartIncr;
	 	baOptions.backupChoices[baOptions.backupChoicesCount++].backupType = 1;		

		// The incremental without journal (type 25) is offered only for the two listed platform
		// names or when isWin2000 is set.
		if ( (agentInfo.agentPlatformName.equals("WinNT")) ||
			  agentInfo.isWin2000 ||
			 (agentInfo.agentPlatformName.equals("AIX"))	){	// incremental without journal
				baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DSI_BackChoice_NoJournalIncr;
	  			baOptions.backupChoices[baOptions.backupChoicesCount++].backupType = 25;
		}
		
		baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DSI_BackChoice_Selective;
		baOptions.backupChoices[baOptions.backupChoicesCount++].backupType = 2;
			
		// Snapshot image (28) is offered only when clmCheckNodeType(16, agentInfo, 0) is true;
		// image (3) and image incremental (10) only when the check with 6 is true.
		if (DMiscUtils.clmCheckNodeType(16, agentInfo, (short) 0)) {
			baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DSI_BackChoice_ImageSnapshot;
			baOptions.backupChoices[baOptions.backupChoicesCount++].backupType = 28;
				}
		
		if (DMiscUtils.clmCheckNodeType(6, agentInfo, (short) 0)) {
			baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DSI_BackChoice_Image;
		 	baOptions.backupChoices[baOptions.backupChoicesCount++].backupType = 3;		
    		baOptions.backupChoices[baOptions.backupChoicesCount].msgID = DSI_BackChoice_ImageIncr;
	       	baOptions.backupChoices[baOptions.backupChoicesCount++].backupType = 10;
		}

		// The later groups count with tmpIdx, so backupChoicesCount keeps counting only the
		// general choices.
		int tmpIdx = baOptions.backupChoicesCount;

		//NAS BACK OPS
		baOptions.backupChoices[tmpIdx].msgID = DSI_BackChoice_NasDiff; 
		baOptions.backupChoices[tmpIdx++].backupType = 23;

		baOptions.backupChoices[tmpIdx].msgID = DSI_BackChoice_NasFull; 
		baOptions.backupChoices[tmpIdx++].backupType = 24;
		
		baOptions.nasBackupChoicesCount = tmpIdx-baOptions.backupChoicesCount ;
		
		tmpIdx = baOptions.backupChoicesCount + baOptions.nasBackupChoicesCount;
		
		// Types 29 and 30 reuse the NAS full and differential message ids.
		baOptions.backupChoices[tmpIdx].msgID = DSI_BackChoice_NasFull;
		baOptions.backupChoices[tmpIdx++].backupType = 29;

		baOptions.backupChoices[tmpIdx].msgID = DSI_BackChoice_NasDiff;
		baOptions.backupChoices[tmpIdx++].backupType = 30;
		
		baOptions.wasBackupChoicesCount = tmpIdx - (baOptions.backupChoicesCount + baOptions.nasBackupChoicesCount);
		
		tmpIdx = baOptions.backupChoicesCount + baOptions.nasBackupChoicesCount + baOptions.wasBackupChoicesCount;
		
		// Domino choices
		baOptions.backupChoices[tmpIdx].msgID = DSI_BackChoice_Selective;
		baOptions.backupChoices[tmpIdx].backupType = 34;
		baOptions.backupChoices[tmpIdx++].actionType = 9;

		baOptions.backupChoices[tmpIdx].msgID = DSI_BackChoice_Incr;
		baOptions.backupChoices[tmpIdx].backupType = 34;
		baOptions.backupChoices[tmpIdx++].actionType = 5;
		
		baOptions.domBackupChoicesCount = tmpIdx - (baOptions.backupChoicesCount + baOptions.nasBackupChoicesCount + baOptions.wasBackupChoicesCount);
         
		// The skip flags, compression settings, forced flags and table of contents setting are
		// copied as they are from the begin-backup reply.
		baOptions.skipNTPermissions = beginBackupResp.skipNTPermissions;
		baOptions.skipNTSecurityCRC = beginBackupResp.skipNTSecurity;

			baOptions.alwaysCompress = beginBackupResp.compressAlways;
  			baOptions.enableCompression	= beginBackupResp.compression;
		
	//Incremental Processing if server puts 2 then do speed incremental
    	if (beginBackupResp.incrSpeed == 2)
	    	baOptions.memEfficientIncremental = true;	
    	else
	    	baOptions.memEfficientIncremental = false;
	    	
		// An incrSpeed of 2 from the server turns on memEfficientIncremental, which keeps volume
		// incrementals in cgBackupFileSystemTree at speed 2. The tape prompt is kept in
		// tapePromptAsk rather than in baOptions.
		tapePromptAsk = beginBackupResp.tapePrompt;
		
		baOptions.compressionForced 	= beginBackupResp.compressionForced;
		baOptions.compressAlwaysForced  = beginBackupResp.compressAlwaysForced;
		baOptions.skipNTPermsForced 	= beginBackupResp.skipNTPermsForced;
		baOptions.skipNTSecForced  		= beginBackupResp.skipNTSecForced;
    	baOptions.incrSpeedForced 		= beginBackupResp.incrSpeedForced;
		baOptions.tapePromptForced 		= beginBackupResp.tapePromptForced;
    	baOptions.backupRegForced 		= beginBackupResp.backupRegForced;
		baOptions.domainForced 			= beginBackupResp.domainForced;
		baOptions.backupImageTOC 		= beginBackupResp.backupImageTOC;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    		DFcgTrace.trPrintf("DcgExpressBackupController (cgSetDefaultOptions): Exiting", backIm.imGetSessID());
  	}
 	
	public final DExpressBackupByTree getTreeView(){
		return treeView;
	}
		
	public IM getIM(){
		return backIm;
	}

	/**
	 * A later call to cgInitializeController keeps a value set here instead of asking the parent
	 * for a new one.
	 */
	public void setIM(IM im){
		backIm = im;
	}
	
}
