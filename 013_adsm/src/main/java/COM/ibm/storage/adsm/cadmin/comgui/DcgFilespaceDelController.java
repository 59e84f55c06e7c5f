/*
 * Drives deletion of file spaces for one node. The constructor opens a dedicated session through
 * the parent controller's getNewIM and checks it. cgDoFilespaceDelete builds a server file-system
 * tree and hands it to the delete dialog. cgPerformDelete walks the selected tree entries,
 * confirming and deleting each file space, then logs off. The framework reaches these through
 * cgListenToInforms; message 3600 must come before 3601, because cgPerformDelete reads the tree
 * that cgDoFilespaceDelete creates. All methods share imFsDel and theSession, bSentLogoff limits
 * imLogoff to one call per controller, and setup failures are recorded with setBadError(true)
 * rather than thrown.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DFilespaceDelDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgRootNode;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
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

import javax.swing.JFrame;

/**
 * Implementing the constant interfaces lets message ids such as DSI_GENERIC_TITLE and
 * DSJ_CONNECT_FAILURE be used without qualification.
 */
public class DcgFilespaceDelController extends DcgBaseController
        implements GlobalConst, RCConst, SessConst, dstypes, DFcgNLSMsgs {

    private DcgBaseController parentController;
    private Object mySupervisor;
    private Object myOwner;
    /**
     * Null until cgDoFilespaceDelete runs; cgLoadNASNodes and cgPerformDelete dereference it, so
     * that call has to come first.
     */
    private DcgServerFileSystemTree filesystemTree;
    private Session theSession;
    /**
     * Null when getNewIM fails, and theSession then also stays null.
     */
    private IM imFsDel;
    private String node;
    private int tcpport;
    private String token;
    private String version;
    /**
     * Built only once a session exists; cgPerformDelete uses it to make the empty file spec that
     * cgGetAsFileSpec fills.
     */
    private fmName fm;
    /**
     * Set when iDestroySession closes the session or when iDestroyWindow starts logoff; a later
     * iDestroyWindow then breaks out without calling imLogoff again.
     */
    private boolean bSentLogoff;

    /**
     * Sets up and validates the session in a fixed order and stops at the first failure: obtain
     * the IM and its session, check it with doCheckSess, run cgSetUpFromNodeOwner, then test the
     * authority level. Each failure sets the bad-error flag, but the object is still constructed,
     * so that flag is the only sign of the failure.
     */
    public DcgFilespaceDelController(DcgBaseController controller, Object supervisor,
            Object owner, String node, int port, String token, String version) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): Entering");

        this.parentController = controller;
        this.mySupervisor     = supervisor;
        this.myOwner          = owner;
        this.version          = version;
        this.node             = node;
        this.tcpport          = port;
        this.token            = token;
        setBadError(false);
        bSentLogoff = false;

        filesystemTree = null;

        // A null result leaves theSession null, which the next check turns into a
        // connection-failure alert.
        imFsDel = controller.getNewIM(controller, port);
        if (imFsDel == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): getNewIM returned NULL");
            setBadError(true);
        }
        else {
            theSession = imFsDel.imGetSess();
        }

        // Covers both a failed getNewIM and a null session; fm is built only past this point.
        if (theSession == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): theSession == NULL!!!");
            DMessageAlertBox msgDlg = new DMessageAlertBox(new JFrame());
            String message = DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE);
            msgDlg.msgAlertBoxString(message, 1,
                                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            setBadError(true);
            msgDlg = null;
            return;
        }
        else {
            fm = new fmName(theSession);
        }

        /*
         * check the status of the session, if still open, continue;
         * else branch to error handling
         */

        if (imFsDel != null) {
            // A nonzero rc from doCheckSess ends setup without any alert from this class.
            short rc = controller.doCheckSess(imFsDel);
            if (rc != 0) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): doCheckSess got bad RC = " + rc);
                setBadError(true);
                return;
            }
        }

        // The unconditional cast requires the parent controller to be a DcgApplicationController
        // at this point.
        if (((DcgApplicationController)controller).
                cgSetUpFromNodeOwner(false, theSession) != 0) {

            setBadError(true);
            System.out.println("DcgFilespaceDelController: error from cgSetUpFromNodeOwner()");
            return;
        }

        // auth level of the session
        short rc = theSession.sessGetShort((short) 66);
        // Levels 0 and 1 are refused below. Any other level is accepted only if at least one of
        // the two session values read next equals 1. For example, level 2 with both values 0 shows
        // the no-permission alert and sets the bad-error flag.
        if ((rc != 0) && (rc != 1)) {
            int archdel = 0, backdel = 0;
            archdel = (theSession.sessGetShort((short) 13) == 1) ? 1 : 0;
            backdel = (theSession.sessGetShort((short) 14) == 1) ? 1 : 0;
            if (archdel==0 && backdel==0) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): archdel and backdel == false");
                DMessageAlertBox msgDlg = new DMessageAlertBox(new JFrame());
                String message = DFcgNLS.nlmessage(DSI_FsDel_NoPermToDelFS);
                msgDlg.msgAlertBoxString(message, 1,
                                         DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                setBadError(true);
                msgDlg = null;
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): Exiting");
            // Both the accepted and the no-permission outcomes return here, so only levels 0 and 1
            // reach the client-owner alert.
            return;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): insufficient auth " +
                               "level of " + rc);

        DMessageAlertBox dialog = new DMessageAlertBox(new JFrame());
        String m = DFcgNLS.nlmessage(DSJ_OPERATION_REQUIRES_CLIENT_OWNER);
        dialog.msgAlertBoxString(m, 1,
                                 DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
        setBadError(true);
        dialog = null;

        // Hands the refused level to the hub view's processAuthority; this is skipped when the
        // parent is not an application controller or has no hub view registered.
        if (controller instanceof DcgApplicationController) {
            DHubNormalView hubNormalView =
                ((DcgApplicationController)controller).getHubNormalView();
            if (hubNormalView != null)
                hubNormalView.processAuthority(rc);
        }
    }

    /**
     * Builds the tree that the delete dialog shows and that cgPerformDelete later walks, then
     * opens the dialog with this controller as its owner.
     */
    public void cgDoFilespaceDelete() {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgFilespaceDelController (cgDoFilespaceDelete): Entering");

        filesystemTree = new DcgServerFileSystemTree((short) 13,imFsDel,theSession,
                                                     false);
        filesystemTree.isFSDelete     = true;
        filesystemTree.canMixNodes    = true;
        String localNode = theSession.sessGetString((short) 38);
        DcgMachineNode localMachNode = filesystemTree.cgCreateMachineNode(localNode,0);

        DFcgTreeLink sib;
        // When this flag is set, the local machine node is placed under a new root node and
        // cgLoadNASNodes queries NAS nodes into the same tree; otherwise the local machine node is
        // the top entry.
        if (theSession.sessGetBool((short) 85)) {  // NAS node permitted
            DFcgTreeLink lnk;
            DcgRootNode root = filesystemTree.cgCreateRootNode(DFcgNLS.
                                           nlmessage(DSI_NODES), 0);
            lnk = filesystemTree.cgInsSibling(null,root);
            sib = filesystemTree.cgInsChild(lnk,localMachNode);
            cgLoadNASNodes();
        }
        else
            sib = filesystemTree.cgInsSibling(null,localMachNode);

        // In both branches sib is the link of the local machine node, so the local node is the one
        // loaded.
        filesystemTree.cgLoadNode(sib,false,false);

        // The returned rc is only traced.
        short rc = DFilespaceDelDialog.ciDoFilespaceDelete(this,filesystemTree,
                       new JFrame());

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgFilespaceDelController (cgDoFilespaceDelete): Exiting, " +
                               "rc = " + rc);
	}

	// handles view, action, session and window messages
	public short cgListenToInforms(DFcgInforms theMsg) {

		// Only iDestroyWindow changes this, setting it to the imLogoff result; every other case
		// returns 0.
		short msgRC = 0;

		switch (theMsg.cgGetMessage()) {

        	case 3600: // iCreateOrShowPrimaryView

            	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                	DFcgTrace.trPrintf("DcgFilespaceDelController (cgListenToInforms): case " +
                                       "iCreateOrShowPrimaryView before call to " +
                                       "cgDoFilespaceDelete");
                cgDoFilespaceDelete();
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                	DFcgTrace.trPrintf("DcgFilespaceDelController (cgListenToInforms): case " +
                                       "iCreateOrShowPrimaryView after call to " +
                                       "cgDoFilespaceDelete");
            	break;

        	case 3601: // iDoPrimaryAction

            	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                	DFcgTrace.trPrintf("DcgFilespaceDelController (cgListenToInforms): case " +
                                       "iDoPrimaryAction before call to cgDoFilespaceDelete");
                // The primary action runs the deletion over the current tree selection, despite
                // what the trace text says.
                cgPerformDelete();
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                	DFcgTrace.trPrintf("DcgFilespaceDelController (cgListenToInforms): case " +
                                       "iDoPrimaryAction after call to cgDoFilespaceDelete");
            	break;

        	case 3025: // iDestroySession

            	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                	DFcgTrace.trPrintf("DcgFilespaceDelController (cgListenToInforms): case " +
                                       "iDestroySession", imFsDel.imGetSessID());
				// Closing here also sets bSentLogoff, so a later iDestroyWindow skips imLogoff on
				// the already terminated session.
				if (theSession != null) {
            		theSession.sessClose(imFsDel.imGetSessID());
                	theSession.sessTerminate();
                	theSession = null;
                	bSentLogoff = true;
            	}

            	// Re-dispatches message 3500 to this same method; in this class it matches no case
            	// and only reaches the default branch's trace.
            	DFcgInforms theInform = new DFcgInforms(3500);
            	cgListenToInforms(theInform);
            	theInform = null;
            	break;

        	case 3610: // iDestroyWindow

            	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                	DFcgTrace.trPrintf("DcgFilespaceDelController (cgListenToInforms): case " +
                                       "iDestroyWindow", imFsDel.imGetSessID());
                // The first iDestroyWindow claims the logoff. Repeated ones, including the one
                // cgPerformDelete sends after an earlier iDestroySession, do nothing.
                if (bSentLogoff)
                	break;
            	else
                	bSentLogoff = true;
            	if (imFsDel != null) {
            		msgRC = imFsDel.imLogoff();
            		if (msgRC != 0) {
               			DMessageAlertBox dialog;
                		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                   			DFcgTrace.trPrintf(
                       				"DcgFilespaceDelController (cgListenToInforms): after " +
                       				"call to imLogoff, rc = " + msgRC,
                       				imFsDel.imGetSessID());
						dialog = new DMessageAlertBox(new JFrame());
						// The logoff rc is mapped to a message id, and both of the message's
						// placeholders are filled with "<?>".
						String m = DFcgNLS.nlmessage(DcgRCMap.cgMap(msgRC),
                            	           new Object[]{"<?>","<?>"});
						dialog.msgAlertBoxString(m, 1,
                                                 DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
               			dialog = null;
                	}
            	}

            	// theSession is cleared even when imLogoff failed.
            	theSession = null;
            	break;

        	default:

            	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                	DFcgTrace.trPrintf("DcgFilespaceDelController (cgListenToInforms): case " +
                                       "default");
            	break;
		}
		return msgRC;
	}

    /**
     * Adds NAS nodes to filesystemTree only when session byte 16 equals 1. It returns 0 in every
     * case, whether or not nodes were loaded.
     */
    public short cgLoadNASNodes() {

        int rc = 0;
        if (!(theSession.sessGetByte((short) 16) == 1)) {
            return (short)rc;
        }

        // load the NAS nodes
        imFsDel.imQryAuthNodes(filesystemTree);

        return (short)rc;
    }

    /**
     * Walks every selected entry of the tree built by cgDoFilespaceDelete, asking for confirmation
     * and deleting one file space at a time, so one call can delete several. Each answer and
     * result gets its own alert. Except on the empty-table return, it ends by sending
     * iDestroyWindow to itself, which logs the session off, so the controller is finished after
     * one pass.
     */
    public void cgPerformDelete() {

        int lBufSize  = 0;
        int lNumEnts  = 0;
        int fsHandle  = 0;
        boolean bFound= false;
        boolean bFSFound = false;
        Object fsIdent= new Object();
        Object[] params;

        String TempFSName = null;
        String FullName    = new String(" \t" + System.getProperty("line.separator")
                                       + "\\");
        String NetAppName  =
                   new String(" \t" + System.getProperty("line.separator"));
        String NasFileServer=null;
        boolean c_bFSDelUIDRequired = false;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgFilespaceDelController (cgPerformDelete): Entering");

        fileSpec_t fs = null;
        // An empty spec that cgGetAsFileSpec fills and hands back for each entry.
        fs = fm.fmNewFileSpec("", "", "");

        corrSTable_t cTable = filesystemTree.cgGetCorrTable();

        // Prepares the nodes before the selection walk. The first cgGetNextSelection call passes
        // null, and every later call passes the current node to move on.
        filesystemTree.cgPrepareNodesForOperation();
        cgSelectionRet ret = (filesystemTree.cgGetNextSelection(null,false));
        bFound = ret.found;
        DFcgTreeLink currentSel = ret.retNode;

        boolean bFSCancelled = false;

        // if we found no file spaces to report use, error out
		if (cTable.ctGetNumEntries() == 0) {
            DMessageAlertBox msgDlg = new DMessageAlertBox(new JFrame());
            params = new Object[] { theSession.sessGetString((short) 38) };
            String message = DFcgNLS.nlmessage(CLI_No_File_Spaces_Found, params);
            msgDlg.msgAlertBoxString(message, 1,
                                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            return;
		}

        // Every branch of the switch advances currentSel, so the loop ends once cgGetNextSelection
        // reports no further selection.
        while (bFound) {
            short nodeType = filesystemTree.cgGetDataItem(currentSel).nodeType;
            String nodeName = filesystemTree.cgGetMachineNodeName(currentSel);

            boolean bNASNode = false;
            switch(nodeType) {
            // A NAS entry sets bNASNode and falls through into the file-system handling, so types
            // 40, 1 and 44 share one path.
            case 40: //Tree data item is of a NAS node
                bNASNode = true;
            case 1:
                //Tree data item is of the file system

            case 44: //Tree data item is of an NT Archive Store FS
                bFSFound = true;
                boolean bMountable = true;
                String UIDPrompt = null;

                // fs and fsIdent are passed in and replaced by the returned values, so each
                // iteration reuses the objects from the previous entry.
                cgGetAsFileSpecRet getRet = filesystemTree.cgGetAsFileSpec(theSession,
                                 currentSel,fs,nodeType,fsIdent);
                short rc = getRet.rc;
                fs = getRet.fileSpec;

                fsIdent = getRet.fsIdent;

                String ConfrmMsg=null;

                // A NAS file space is looked up in the table by space name and node, and shown as
                // node:space; for example, node N1 with space /vol1 gives N1:/vol1. Other entries
                // take their handle from the fsIdent entry and show the space name alone.
                if (bNASNode) {
                    StringBuffer sb = new StringBuffer(nodeName);
                    sb.append(":");
                    sb.append(fs.fs);
                    FullName = sb.toString();
                    corrEntry_t teste=cTable.ctFindItem(0,fs.fs,nodeName);
                    fsHandle=cTable.ctGetfsID(teste);
                }
                else {
                    fsHandle=cTable.ctGetfsID((corrEntry_t)fsIdent);
                    FullName=fs.fs;
                }

                params = new Object[] { FullName };
                ConfrmMsg = DFcgNLS.nlmessage(DSI_FSDELETE_Question, params);

                DMessageAlertBox msgDlg = new DMessageAlertBox(new JFrame());
                boolean choice =
                    msgDlg.msgAlertBoxString(ConfrmMsg,4,
                                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
			    // The answer from the confirmation alert decides the branch; true goes on to
			    // delete.
			    if (choice) {

                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        DFcgTrace.trPrintf("DcgFilespaceDelController (cgPerformDelete): about " +
                                           "to call imFSDelete for cachedFsID = " + fsHandle);

                    rc = imFsDel.imFSDelete(fsHandle,
                                            (byte)1,
                                             nodeName,bNASNode
                                           );
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        DFcgTrace.trPrintf("DcgFilespaceDelController (cgPerformDelete): just called " +
                                          "imFSDelete for cachedFsID = " +
                                           fsHandle + " and got rc = " + rc);
                    if (rc != 0)
                    {
                        // rc 27 gets the specific no-permission text, and any other nonzero rc is
                        // mapped through DcgRCMap with "<?>" placeholders.
                        if (rc  == 27) {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                DFcgTrace.trPrintf("DcgFilespaceDelController (cgPerformDelete): about " +
                                                   "to issue msg DSI_FsDel_NoPermToDelFS");
                            DMessageAlertBox dialog = new DMessageAlertBox(new JFrame());
                            String m = DFcgNLS.nlmessage(DSI_FsDel_NoPermToDelFS);
                            dialog.msgAlertBoxString(m, 1,
                                                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                        }
                        else {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                DFcgTrace.trPrintf("DcgFilespaceDelController (cgPerformDelete): got bad rc" +
                                               rc);
                            DMessageAlertBox dialog = new DMessageAlertBox(new JFrame());
                            String m = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                                           new Object[]{"<?>","<?>"});
							dialog.msgAlertBoxString(m, 1,
                                                 DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
							m = null;
                            dialog = null;
                        }
                    }
                    else {
                        params = new Object[] { FullName };
                        ConfrmMsg = DFcgNLS.nlmessage(DSI_FsDel_Complete, params);
                        DMessageAlertBox dialog = new DMessageAlertBox(new JFrame());
                        dialog.msgAlertBoxString(ConfrmMsg,3,
                                                 DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
						ConfrmMsg = null;
                        dialog = null;
                    }

                    UIDPrompt = null;
                }
                else {  // They answered No to the confirmation dialog

                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        DFcgTrace.trPrintf("DcgFilespaceDelController (cgPerformDelete): an FS " +
                                           "delete was cancelled");

					// A No answer skips only this file space; the walk goes on to the next
					// selection.
					bFSCancelled = true;
    			    UIDPrompt = null;
                    ConfrmMsg = null;
                    DMessageAlertBox dialog = new DMessageAlertBox(new JFrame());
                    String m = DFcgNLS.nlmessage(DSI_FsDel_Cancelled);
					dialog.msgAlertBoxString(m, 1,
                                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                    dialog = null;

		        }

                // find next current selection
                ret=filesystemTree.cgGetNextSelection(currentSel,false);
                bFound = ret.found;
                currentSel = ret.retNode;
                break;

            default:
                // find next current selection
                ret=filesystemTree.cgGetNextSelection(currentSel,false);
                bFound = ret.found;
                currentSel = ret.retNode;
                break;
            }
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("DcgFilespaceDelController (cgPerformDelete): at end of " +
                                   "while bFound and !deleteCancelled loop");
		}

        // if we didn't find at least one file space, report that fact
		if (!bFSFound) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf(
					 "DcgFilespaceDelController (cgPerformDelete): " +
					 "about to issue msg DSI_FsDel_NoFileSys");
  			DMessageAlertBox dialog  = new DMessageAlertBox(new JFrame());
			String m =
				DFcgNLS.nlmessage(DSI_FsDel_NoFileSys);
			dialog.msgAlertBoxString(
					m,
					1,
					DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
			dialog = null;
		}

        // Ends the session through the iDestroyWindow branch; if iDestroySession already ran,
        // bSentLogoff turns this into a no-op.
        DFcgInforms theInform = new DFcgInforms(3610);
		cgListenToInforms(theInform);
        theInform       = null;
        FullName        = null;
        TempFSName      = null;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgFilespaceDelController (cgPerformDelete): Exiting");
    }

} // End of DcgFilespaceDelController class
