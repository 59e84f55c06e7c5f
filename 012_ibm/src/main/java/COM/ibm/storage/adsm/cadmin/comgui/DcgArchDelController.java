/*
 * Runs an archive delete chosen from a tree of server objects. The constructor asks the parent
 * controller for an IM and session, checks the node's authority, and calls imBeginRestore. Informs
 * then drive the rest: 3600 builds the tree view and server tree, and 3601 asks for confirmation,
 * hides the view and starts a DcgArchDelThread. cgArchDelFileSystemTree walks the selected nodes,
 * sends each one to imRestore, and stops early when rThread is interrupted. Shared fields
 * (archDelIm, theSession, fm, filesystemTree, rThread) link these steps, so the constructor must
 * succeed before any inform is handled.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DArchiveDeleteByTree;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.AttribDep;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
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

/*
 * DcgArchDelController.java -- CSV style controller for ArchiveDelete based on the tree interface
 */

public class DcgArchDelController extends DcgBaseController implements DFcgNLSMsgs, GlobalConst, RCConst, SessConst, dstypes {

	/**
	 * Supplies the IM, the session check, the activity controller and login data, and receives
	 * forwarded informs; cgInitializeController casts it to DcgApplicationController, so it must
	 * be one.
	 */
	private DcgBaseController parentController;
	private Object mySupervisor;
	private Object myOwner;

	/**
	 * Created on inform 3600 and destroyed and nulled on 3602; handlers for 3500 and 3603
	 * dereference it, so those informs need a live view.
	 */
	protected DArchiveDeleteByTree treeView;
	/**
	 * Server-side tree of selectable objects, built in cgPrepareArchiveDeleteTree; it supplies the
	 * selections, file specs and attributes the delete loop reads.
	 */
	private DcgServerRvFileSystemTree filesystemTree;
	/**
	 * Options object passed to imBeginRestore; its tapePrompt value is copied into bTapePrompt
	 * before each run.
	 */
	private clientOptions opt;
	private DcgActivityController activityCont;
	/**
	 * Recreated at the start of every delete run and passed to each imRestore call, together with
	 * statusBlock.
	 */
	private DcgBStatusOutput statusOutput;
	private DccStatusBlock statusBlock;

	/**
	 * Taken from archDelIm during initialization and nulled when the session is destroyed or
	 * logged off.
	 */
	private Session theSession;
	
	/**
	 * Reset to false before each run and set true when the run ends with an error, so that
	 * dismissing the activity window reopens the tree instead of closing everything.
	 */
	private boolean redisplayTreeView;	
	private IM archDelIm;
	/**
	 * May arrive empty; initialization then fills it from the application controller's login ID.
	 */
	private String node;
	private int tcpport;
	private String token;
	
	/**
	 * Set to 4 during initialization and handed to the server file-system tree as its function
	 * type.
	 */
	private short funcType;
	private String version;
	/**
	 * Makes the logoff on inform 3610 happen at most once, even though 3025 and 3602 can both lead
	 * there.
	 */
	private boolean bSentLogoff;

	/**
	 * Created fresh for each confirmed run; the delete loop and the 3500 handler both test or
	 * interrupt it, so it must exist before either runs.
	 */
	public DcgArchDelThread rThread;
	/**
	 * Once the session is destroyed this stays true, so dismissing the activity window tears down
	 * the frame instead of showing the tree again.
	 */
	public boolean forceDestroySession;

	/**
	 * Iteration state for the delete loop: the current file spec, whether another selection
	 * exists, and the current tree node.
	 */
	private fileSpec_t srcFileSpec;
	private boolean found;
	private DFcgTreeLink initialNode;
	private fmName fm;
	private short preservePath;
	private cgSelectionRet nextSelRet;
	/**
	 * Captured from opt when a run is confirmed and copied into every request's tapePrompt.
	 */
	private boolean bTapePrompt;

	
	/**
	 * Stores the connection parameters, initializes the controller and starts the restore-style
	 * operation; a caller must check getBadError() afterwards, since every failure path returns
	 * early with it set.
	 */
	public DcgArchDelController(DcgBaseController parentController, Object mySupervisor,
							Object myOwner, String node, int tcpport, String token, String version) {
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgArchDelController (DcgArchDelController): Entering");

		this.parentController = parentController;
		this.mySupervisor = mySupervisor;
		this.myOwner = myOwner;
		this.version = version;
		// Cleared first so that a true value afterwards can only come from initialization or
		// imBeginRestore.
		setBadError(false);
		this.opt = new clientOptions();
		bSentLogoff = false;
		forceDestroySession = false;

		// save parameters for creating new IM
		this.node = node;
		this.tcpport = tcpport;
		this.token = token;

		// Acquires the IM and session and runs permission checks; if any of them fails,
		// imBeginRestore is never called.
		cgInitializeController();
		if (getBadError() == true)
			return;

		// Any nonzero rc is shown as a mapped NLS message with "<?>" placeholders, and the
		// controller is then marked bad.
		short rc = archDelIm.imBeginRestore(opt);
		if (rc != 0) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgArchDelController (DcgArchDelController): after call to imBeginRestore, rc = " + rc);

			DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame() );
			msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
								new Object[]{"<?>", "<?>"}),
								1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
			msgBox = null;

			setBadError(true);
			return;			
		}	
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgArchDelController (DcgArchDelController): Exiting");
	}


	/**
	 * Turns every selected tree node into an imRestoreIn with restore type 6 and sends it through
	 * imRestore, then reports success or the failing rc. For example, with three selected nodes
	 * imRestore is called three times: first is true only on the first call, and finished is true
	 * only on the third.
	 */
	public void cgArchDelFileSystemTree() {
		int				descriptionBytes	= 0;
		short 			rc            	= 0;
		short 			nodeType 		= 0;
		Object			fsIdent        	= new Object();
		String			description 	= new String("");
		RestoreSpec_t 	spec			= new RestoreSpec_t();
		Attrib 			attrib 			= new Attrib();
		imRestoreIn		inParms=new imRestoreIn();
		boolean first = true;
		
		// Returns at once, with no message, if the run was already cancelled; the same test guards
		// the loop and the final report.
		if (rThread.isInterrupted())
			return;

		/* Prepare nodes for Selective Operation  */
		rc = filesystemTree.cgPrepareNodesForOperation();
		
		// Only a successful prepare fetches the first selection; otherwise found keeps its earlier
		// value and the loop is skipped because rc is nonzero.
		if (rc == 0) {
			initialNode = null;
			srcFileSpec = fm.fmNewFileSpec("", "", "");
			nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
			found = nextSelRet.found;
			initialNode = nextSelRet.retNode;
		}		
		// A new status output and block are made for each run, and the output is wired to the
		// current activity controller.
		statusOutput = new DcgBStatusOutput();
		statusBlock = new DccStatusBlock();
		statusOutput.cgSetActivityView(activityCont);
		
		// The correspondence table maps each node's fsIdent entry to its filespace ID and name.
		corrSTable_t corrSTab = filesystemTree.cgGetCorrTable();
		
		while(found && rc == 0 && !rThread.isInterrupted()) {
			cgGetAsFileSpecRet ret = filesystemTree.cgGetAsFileSpec(theSession, initialNode,
					srcFileSpec, nodeType, fsIdent);
			rc = ret.rc;
			srcFileSpec = ret.fileSpec;
			nodeType = ret.nodeType;
			fsIdent = ret.fsIdent;
			// fsIdent returned by cgGetAsFileSpec is treated as a corrEntry_t; its filespace ID is
			// stamped into srcFileSpec before the spec is copied into spec.
			corrEntry_t corrEntry = (corrEntry_t) fsIdent;
			int fsID = corrSTab.ctGetfsID(corrEntry);
			String fsName = corrSTab.ctGetFilespaceName(corrEntry);
			srcFileSpec = fm.fmSetfsID(srcFileSpec, fsID);
			spec.fsName = fsName.toString();
			
			// Get description from tree if present
			description = filesystemTree.cgGetDescription(initialNode,
                    description, (short) 0, (short) descriptionBytes).description;
			spec.srcFileSpec = srcFileSpec;
			spec.preservePath = preservePath;
			spec.description = description.toString();
			ServerAttrib sAttrib;
			// Node type picks the object type and wildcard flags. Type 2 (directory) gives object
			// type 2, type 1 or 8 gives object type 4 with the whole filespace, and any other type
			// is handled as a single file with object type 1.
			switch(nodeType) {
			default:	// file
				inParms.dsmObjectType = 1;
				spec.isWildcarded = false;
				spec.isFullyWildcarded = false;
				spec.procSubDirs = false;
				spec.restEntireFilespace = false;
				spec.volInfo = false;
				
				// Get the attributes from the tree
				DcgFileNode fNode = (DcgFileNode) filesystemTree.cgGetDataItem(initialNode);
				// File nodes carry both client and server attributes; when server attributes are
				// missing, a blank ServerAttrib with the spec's fsID is used, so the version and
				// order fields sent later are its defaults.
				attrib = fNode.cAttrib;
				sAttrib = fNode.sAttrib;
				if (sAttrib == null) {
					sAttrib = new ServerAttrib();
					sAttrib.fsID = srcFileSpec.fsID;
				}
				inParms.fsID = sAttrib.fsID;
				inParms.fs = srcFileSpec.fs.toString();
				break;
				
			case 2:	// directory
				inParms.dsmObjectType = 2;
				spec.isWildcarded = spec.isFullyWildcarded = true;
				spec.procSubDirs = true;
				spec.restEntireFilespace = false;
				spec.volInfo = false;
				Character charRep = new Character(corrEntry.dirDelimiter);
				// The directory spec's file name becomes the entry's directory delimiter followed
				// by session character 1, joined by fmConCat with mode 2.
				spec.srcFileSpec = fm.fmSetFileName(spec.srcFileSpec, charRep.toString());
				charRep = new Character(theSession.sessGetChar((short)1));
				spec.srcFileSpec = fm.fmConCat(spec.srcFileSpec, charRep.toString(), 2);
				DcgDirNode sNode = (DcgDirNode) filesystemTree.cgGetDataItem(initialNode);
				sAttrib = sNode.sAttrib;
				if (sAttrib == null) {
					sAttrib = new ServerAttrib();
					sAttrib.fsID = srcFileSpec.fsID;
				}
				inParms.fsID = sAttrib.fsID;
				inParms.fs = srcFileSpec.fs.toString();
				break;
				
			case 1:
			case 8:	// whole filespace or description
				inParms.dsmObjectType = 4;
				spec.isWildcarded = spec.isFullyWildcarded = true;
				spec.procSubDirs = true;
				spec.restEntireFilespace = true;
				spec.volInfo = true;
				
				// Without a correspondence entry the file spec's own delimiter string is used;
				// otherwise the entry's delimiter is used.
				if (corrEntry == null) {
					spec.srcFileSpec = fm.fmSetFileName(spec.srcFileSpec,
							spec.srcFileSpec.strDirDelimiter); // C "\" or AIX "/"
				}
				else
				{
					Character dd = new
						Character(corrEntry.dirDelimiter);
					spec.srcFileSpec = fm.fmSetFileName(spec.srcFileSpec, dd.toString());
				}

				charRep = new Character(theSession.sessGetChar((short)1));
				spec.srcFileSpec = fm.fmConCat(spec.srcFileSpec,
						charRep.toString(), 2);
				// Whole-filespace deletes always use a blank ServerAttrib. Type 8 nodes take fsID
				// and fs from the description node, while type 1 nodes take them from the file
				// spec.
				sAttrib = new ServerAttrib();
				if (nodeType == 8) {
	                DcgDescriptionNode descrNode =
	                    (DcgDescriptionNode)filesystemTree.cgGetDataItem(initialNode);
	                inParms.fsID = descrNode.fsID;
	                inParms.fs = descrNode.fs.toString();
				}
				else {
					inParms.fsID = srcFileSpec.fsID;
					inParms.fs = srcFileSpec.fs.toString();
				}
				break;
			}
			// Stops the loop if cgGetAsFileSpec failed; no request is sent for that node.
			if (rc != 0)
				break;
			// The next selection is fetched before the request is built so that finished can be
			// set to true on the last request.
			nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
			found = nextSelRet.found;
			initialNode = nextSelRet.retNode;
		
			// When session flag 64 is set and the entry's lastFSLetter is '\0', the filespace name
			// from the table replaces the spec's fs.
			if (theSession.sessGetBool((short) 64) && corrEntry != null && corrEntry.fsInfo.lastFSLetter == '\0')
				inParms.fs = spec.fsName.toString();
			
			inParms.hl = srcFileSpec.hl.toString();
			inParms.ll = srcFileSpec.ll.toString();
			inParms.restoreType = 6;
			// imRestore learns from this flag that no more requests will follow in this run.
			inParms.finished = !found;
			inParms.versIdHi = sAttrib.versIdHi;
			inParms.versIdLo = sAttrib.versIdLo;
			inParms.restoreOrder1 = sAttrib.restoreOrder1;
			inParms.restoreOrder2 = sAttrib.restoreOrder2;
			inParms.restoreOrder3 = sAttrib.restoreOrder3;
			inParms.restoreOrder4 = sAttrib.restoreOrder4;
			inParms.restoreOrder5 = sAttrib.restoreOrder5;
			inParms.objState = sAttrib.objState;
			inParms.objInfo = attrib.objInfo;
			inParms.fullyWildcarded = spec.isFullyWildcarded;
			inParms.wildcarded = spec.isWildcarded;
			// procSubDirs is encoded as 1 for yes and 2 for no, as the trace output below also
			// states.
			inParms.procSubDirs = (byte)(spec.procSubDirs ? 1 : 2);
			inParms.restoreVolInfo = spec.volInfo;
			inParms.replaceFile = spec.replaceFile;
			inParms.overwrite = spec.overwrite;
			inParms.restoreIfNewer = spec.restoreIfNewer;
			inParms.dirsOnly = spec.dirsOnlyQuery;
			inParms.filesOnly = spec.filesOnlyQuery;
			inParms.preservePath = (byte)(spec.preservePath);
			inParms.pitDate = new Date();
			
			
			// For whole filespaces the high-level name is cleared and the low-level name becomes a
			// delimiter followed by session character 1. The delimiter comes from session
			// character 58 when there is no entry.
			if (spec.restEntireFilespace) {
				inParms.restEntireFileSpace = true;
				inParms.hl = new String();
				Character charRep = new Character(theSession.sessGetChar((short)1));
				if (corrEntry == null) {
					Character cc = new Character(theSession.sessGetChar((short) 58));
					inParms.ll = new StringBuffer().append(cc.toString()).append(charRep.toString()).toString();
				}
				else
					inParms.ll = new StringBuffer().append(corrEntry.dirDelimiter).append(charRep.toString()).toString();
				inParms.procSubDirs = (byte) 1;
				inParms.wildcarded = true;
				inParms.restoreVolInfo = true;
				inParms.fullyWildcarded = true;
				charRep = null;
			}
			else
				inParms.restEntireFileSpace = false;
				
			// Both values come from state set when the run was confirmed or taken from the tree.
			inParms.tapePrompt = bTapePrompt;
			inParms.description = spec.description.toString();
			inParms.nodeName = ret.nodeName;
			
			
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): fs = " + inParms.fs);
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): hl = " + inParms.hl);
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): ll = " + inParms.ll);
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): destination = " + inParms.destination);
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): restoreType (3 for retr) = " + Integer.toString(inParms.restoreType));
				DFcgTrace.trPrintf("DcgArchDelController (cgRetrieveFileSystemTree): dsmObjectType = " + inParms.dsmObjectType);
				String Bval = (inParms.finished) ? "TRUE" : "FALSE";
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): finished = " + Bval);
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): fsID = " + Integer.toString(inParms.fsID));
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): versIdHi = " + Integer.toString(inParms.versIdHi));
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): versIdLo = " + Integer.toString(inParms.versIdLo));
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): restoreOrder1 = " + Integer.toString(inParms.restoreOrder1));
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): restoreOrder2 = " + Integer.toString(inParms.restoreOrder2));
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): restoreOrder3 = " + Integer.toString(inParms.restoreOrder3));
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): restoreOrder4 = " + Integer.toString(inParms.restoreOrder4));
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): restoreOrder5 = " + Integer.toString(inParms.restoreOrder5));
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): objState = " + Integer.toString(inParms.objState));
				Bval = (inParms.objInfo==null) ? "objInfo = NULL!!!" : "objInfo != null";
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): " + Bval);
				Bval = (inParms.fullyWildcarded) ? "TRUE" : "FALSE";
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): fullyWildcarded = " + Bval);
				Bval = (inParms.wildcarded) ? "TRUE" : "FALSE";
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): wildcarded = " + Bval);
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): procSubDirs (1 for yes, 2 for no) = " + Integer.toString(inParms.procSubDirs));
				Bval = (inParms.restEntireFileSpace) ? "TRUE" : "FALSE";
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): restEntireFileSpace = " + Bval);
				Bval = (inParms.restoreVolInfo) ? "TRUE" : "FALSE";
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): restoreVolInfo = " + Bval);
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): replaceFile = " + Integer.toString(inParms.replaceFile));

				if (inParms.overwrite == 0) {
					Bval = "OVERWRITE_NO";
				}
				else
					Bval = (inParms.overwrite == 1) ? "OVERWRITE_YES" : "OVERWRITE_ALL";
				
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): overwrite = " + Bval);
				Bval = (inParms.restoreIfNewer) ? "TRUE" : "FALSE";
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): restoreIfNewer = " + Bval);
				Bval = (inParms.dirsOnly) ? "TRUE" : "FALSE";
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): dirsOnly = " + Bval);
				Bval = (inParms.filesOnly) ? "TRUE" : "FALSE";
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): filesOnly = " + Bval);
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): preservePath (0 for none/off, 1 for latent/partial, 2 for full/on, 3 for NoBase) = " + Integer.toString(inParms.preservePath));
				Bval = (inParms.tapePrompt) ? "TRUE" : "FALSE";
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): tapePrompt = " + Bval);
				System.out.println("DcgArchDelController (cgRetrieveFileSystemTree): description = " + inParms.description);
			}

			// first is true only for the first request of the run; any nonzero rc ends the loop,
			// and its mapped message appears only in the trace.
			rc = archDelIm.imRestore(first, inParms, this, statusOutput, statusBlock);
			first = false;
			if (rc != 0) { 
				String temp = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc));

				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgArchDelController (cgRetrieveFileSystemTree): imRestore got bad RC: " + rc + ", msg: " + temp);
				break;
			}
		}
		// Cancellation skips both the error dialog and the completion dialog.
		if (rThread.isInterrupted())
			return;
		
		// An error keeps the tree for redisplay. rc 101 shows the stopped message, rc 102 shows
		// the out-of-memory message, and any other rc shows its mapped message.
		if (rc != 0) {

			redisplayTreeView = true;
			DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame() );
			switch(rc) {
			case 101:
				msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ArDel_Stopped), 1, 
						DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
				break;
			case 102:
				msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rt_NoMem), 1, 
						DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
				break;
			default:
				msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[]{"<?>",
						"<?>"}), 1, 
						DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
				break;
			}
			msgBox = null;
		}
		else {
			// no error, tell view to close
			cgListenToInforms(new DFcgInforms(3602));
			DMessageAlertBox msgBox2 = new DMessageAlertBox(new JFrame() );
			msgBox2.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ArDel_Complete),
					3, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
			msgBox2 = null;
		}
	}



	/**
	 * Asks the IM for platform-specific details of an object and fills them into d; a failure is
	 * only reported in a dialog and is not returned to the caller.
	 */
	public void cgGetPlatformSpecificInfo(byte[] objInfo, AttribDep d) {

		imObjInfoIn inParms = new imObjInfoIn();
		short rc = 0;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Entering", archDelIm.imGetSessID());
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): before call to imObjInfoQry", archDelIm.imGetSessID());
		
		// call imObjInfoQry
		inParms.objInfo = objInfo;
		// The caller's raw objInfo bytes are passed through unchanged; imObjInfoQry writes its
		// results into d.
		rc = archDelIm.imObjInfoQry(inParms, d);
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): after call to imObjInfoQry, rc = " + rc, archDelIm.imGetSessID());
		
		// handle return code
		if (rc != 0) {
			DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame() );
			switch(rc) {
			// put individual messages for error handling here
			default:
				msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
									new Object[]{"<?>", "<?>"}),
									1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
									msgBox = null;
									break;
			}
		}
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Exiting", archDelIm.imGetSessID());
	}

	/**
	 * Gets an IM from the parent controller if none exists yet, takes its session, and runs the
	 * session, node-owner, authority and option checks, recording failures through setBadError. It
	 * finishes by setting up the activity controller, the node name and the name helper fm.
	 */
	public void cgInitializeController() {

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgArchDelController (cgInitializeController): Entering");
				
		// check that I have a properly initialized IM now
		if (archDelIm == null) {
			archDelIm = parentController.getNewIM(parentController, tcpport);
			if (archDelIm == null) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
					DFcgTrace.trPrintf("DcgArchDelController (cgInitializeController): getNewIM returned NULL!");
				}
				
				setBadError(true);
				return;
			}
		}
		else {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgArchDelController (cgInitializeController): IM created successfully!");
		}
			
		// IM was created, so get session and check it
		theSession = archDelIm.imGetSess();
		if (theSession == null) {
			
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
				DFcgTrace.trPrintf("DcgArchDelController (cgInitializeController): imGetSess returned NULL!");
			}
			DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame() );
			msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE),
					1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
					msgBox = null;
			setBadError(true);
			return;
		}
		else {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgArchDelController (cgInitializeController): Session created successfully!");
		}
		// A failed session check marks the controller bad without a dialog from this method.
		if (parentController.doCheckSess(archDelIm) != 0) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgArchDelController (cgInitializeController): called doCheckSess got bad RC!");
			setBadError(true);
			return;
		}	
		
		// A nonzero result from setting up the node owner stops initialization.
		if (((DcgApplicationController ) parentController).cgSetUpFromNodeOwner(false, theSession)
    			!= 0) {
			setBadError(true);
			System.out.println("DcgRetrieveController: error from cgSetUpFromNodeOwner()");
			return;
		}

		// see if the user is authorized to continue		
		// check to see if we are client owner
		short nodeAuthLevel = theSession.sessGetShort((short) 66);
		if (nodeAuthLevel == 0 || nodeAuthLevel == 1) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgArchDelController (cgInitializeController): insufficient auth level of " + nodeAuthLevel);
			
			DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
			msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_OPERATION_REQUIRES_CLIENT_OWNER), 
					1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
			msgBox = null;

			setBadError(true);
		}
			
		// Archive delete is permitted only when session value 13 equals 1; any other value shows
		// the no-permission message.
		boolean haveOption
			= theSession.sessGetShort((short) 13) == 1;
		if (!haveOption) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgArchDelController (cgInitializeController): archdel == false");

			DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
			msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ArchDel_NoPerm),
					1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
					msgBox = null;

			setBadError(true);
		}

		// check for update to node in controller structure
		if ((parentController instanceof DcgApplicationController) &&
		(node == null || node.length() == 0)) {
			node = ((DcgApplicationController)parentController).getLoginData().getLoginID();
		}
	
		activityCont = ((DcgApplicationController)parentController).getActivityController();
		
		// initialize necessary pointers
		treeView = null;
		filesystemTree = null;
		statusOutput = null;
		statusBlock = null;
		
		funcType = 4;
		
		// fm builds and edits file specs for this session and is used by every later run.
		fm = new fmName(theSession);
	}

	/**
	* Listen to informs.
	* <p>
	* <DL>
	* <DT><B>Inputs</B>
	* <DD> inInform [iPut] - Inform object
	*
	* <DT><B>Outputs</B>
	* <DD> none
	*
	* <P>
	* <DT><B>Return codes</B>
	* <DL>
	* <DD>0 - okay
	* </DL>
	* </DL>
	*
	* @param  inInform  informs object
	* @return           return code
	*/	

	public short cgListenToInforms(DFcgInforms inInform) {
		// Dispatches informs by message number. Most cases forward or trigger further informs
		// recursively, and rc changes only when a logoff fails.
		short rc = 0;
		DFcgInforms outInform;
		Object inData = inInform.cgGetData();
		switch(inInform.cgGetMessage()) {
		// Forwards 3020 to the parent with this controller's IM attached.
		case 3020:
			outInform = new DFcgInforms(3020, archDelIm);
			parentController.cgListenToInforms(outInform);
			break;

		case 3025:	// destroy session
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgArchDelController (cgListenToInforms): case iDestroySession");
			// Closes the session once and marks logoff as done, so a later 3610 does not log off
			// again. It also forces teardown on dismissal.
			if (theSession != null) {
				theSession.sessClose(archDelIm.imGetSessID());
				theSession = null;
				bSentLogoff = true;	// protect against another logoff
				forceDestroySession = true; // regardless if they let us continue or not to destroy
				
			}
			// dismiss the activity window
			cgListenToInforms(new DFcgInforms(3500));
			outInform = null;
			break;

		case 3026:
			outInform = new DFcgInforms(3026);
			parentController.cgListenToInforms(outInform);
			break;

		// Both 3206 and 3500 destroy the activity window and interrupt the worker thread, so
		// rThread must already exist.
		case 3206:
		case 3500:	// activity dismissed

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgArchDelController (cgListenToInforms): case iActivityDismissed");

			// destroy activity window
			activityCont.cgDestroyActivityWindow();
			activityCont = null;
			rThread.interrupt();

			
			// After an error with the session still open, a new activity controller is fetched and
			// the hidden tree is shown again; otherwise the frame is destroyed.
			if ((redisplayTreeView) && (forceDestroySession == false)) {
				activityCont = ((DcgApplicationController)parentController).getActivityController();
				treeView.ciShowWindow();
				break;
			}
			// destroy frame
			cgListenToInforms(new DFcgInforms(3602));
			break;

		case 3603 :	//  informative message
			// The inform's data must be a String, and the tree view must exist.
			treeView.ciStatusMessage((String) inData);
			break;

		case 3600:	// open the archive delete tree
			// The view is built with session character 58, then the server tree is filled into it;
			// cgPrepareArchiveDeleteTree needs treeView set first.
			treeView = new DArchiveDeleteByTree(theSession.sessGetChar((short) 58));
			treeView.ciCreateArchiveDeleteByTree(this);
			treeView.myController = this;
			cgPrepareArchiveDeleteTree();
			break;

		case 3601:
			cgPerformArchiveDeleteBasedOnTree();
			break;
			
		case 3602 :	// destroy window
			if (treeView != null) {
				treeView.ciDestroyArchiveDeleteByTree(treeView);
				treeView = null;
				filesystemTree = null;
			}

			// Tells the parent that this controller is finished with 3013, passing itself, and
			// then logs off through 3610.
			outInform = new DFcgInforms(3013, this);
			parentController.cgListenToInforms(outInform);
			outInform = null;

			cgListenToInforms(new DFcgInforms(3610));
			break;

		case 3650:	// platform specific info
			// The inform's data must be an Attrib; after the query, its bVolMountPoint is copied
			// onto the filled AttribDep.
			cgGetPlatformSpecificInfo(((Attrib)inData).objInfo, ((Attrib)inData).d);
			((Attrib)inData).d.bVolMountPoint = ((Attrib)inData).bVolMountPoint;
			break;
			
		case 3610 :	// log off
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgArchDelController (cgListenToInforms): case iDestroyWindow");

			// Repeated logoffs are ignored; a failed imLogoff is shown to the user but still
			// leaves bSentLogoff set and the session reference cleared.
			if (bSentLogoff == true)
				break;
			
			bSentLogoff = true;
			
			if (archDelIm != null) {

				rc = archDelIm.imLogoff();
				if (rc != 0) {

					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
						DFcgTrace.trPrintf("DcgArchDelController (cgListenToInforms): after call to imLogoff, rc = " + rc);

					DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame() );
			msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
								new Object[]{"<?>", "<?>"}),
								1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
			msgBox = null;
					
				}
			}
			theSession = null;
			break;

		default:
			break;
		}

		return rc;		
	}

	/**
	 * Asks the user to confirm and, if confirmed, resets the name specs, hides the tree and starts
	 * a new worker thread for the delete.
	 */
	public void cgPerformArchiveDeleteBasedOnTree() {

		// Clears the loop state left by any earlier run so the new run starts from the first
		// selection.
		found = false;
		initialNode = null;
		
		redisplayTreeView = false;
		DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame() );
		String message = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ArDel_Question);
		// If the user declines, the method returns here and no thread is created.
		boolean answer = msgBox.msgAlertBoxString(message, 4,
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
		msgBox = null;
		if (answer == false)
			return;
		
		fm.fmNewVolSpec("");
		srcFileSpec = fm.fmNewFileSpec("", "", "");
		
		// The tape prompt option is fixed for the whole run; only a value of 1 turns it on.
		bTapePrompt = (opt.tapePrompt == 1);		
		treeView.ciHideWindow();
		// A new thread is created on every confirmed run, replacing the reference used for
		// interruption checks.
		rThread = new DcgArchDelThread(this);
		rThread.start();	
	}

	/**
	 * Builds the server tree with funcType, the IM and the session, inserts one machine node named
	 * by session string 38, and hands the tree to the view's list boxes.
	 */
	public void cgPrepareArchiveDeleteTree() {

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgArchDelController (cgPrepareArchiveDeleteTree): Entering");

		filesystemTree = new DcgServerRvFileSystemTree(funcType, archDelIm, theSession);

		DcgMachineNode msNode = filesystemTree.cgCreateMachineNode(theSession.sessGetString((short) 38), 0);
		
        // The machine node is inserted with a null sibling, so it becomes the tree's first entry
        // before the view initializes.
        filesystemTree.cgInsSibling(null, msNode);
		treeView.ciInitializeWindowItems();	
		treeView.ciInitializeListboxes(filesystemTree, false);
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgArchDelController (cgPrepareArchiveDeleteTree): Exiting");
	}

}
