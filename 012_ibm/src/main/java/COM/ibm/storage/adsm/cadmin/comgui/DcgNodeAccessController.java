/*
 * Runs the node access rule dialog for one client node over its own server session. The
 * constructor gets an IM object and session from the parent controller, checks them, and records
 * any failure in the bad-error flag. cgListenToInforms handles the show, destroy-window and
 * destroy-session messages. cgReadEntries starts a query whose rows arrive in
 * cgNodeAccessQryCallBack and collect in retAccessList, with errors going to
 * cgNodeAccessErrorCallBack. The write, delete and check methods send lists of imNodeAccessQryRet
 * entries through imSetNodeAccess, and the cgGet/cgSet methods share one DNodeAccessRuleRet.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DNodeAccessListDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DNodeAccessRuleRet;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JFrame;

public class DcgNodeAccessController extends DcgBaseController implements
    GlobalConst, RCConst, SessConst, dstypes, DFcgNLSMsgs
{
	/**
	 * Supplies the IM object, the session check and application mode; the constructor casts it to
	 * DcgApplicationController, so it must be of that type.
	 */
	private DcgBaseController parentController;
	private Object mySupervisor;
	private Object myOwner;

	public IM       imAuth;
	public Session  theSession;
	/**
	 * Copied from the parent's isApplicationMode once, at construction.
	 */
	public boolean  isApplication;

	private String node;
	private int    tcpport;
	private String token;
	private String version;

	private fmName fm;

	/**
	 * Makes sure imLogoff is sent at most once; both the destroy-window and destroy-session
	 * handlers set it.
	 */
	private boolean bSentLogoff;


	// Local DNodeAccessRuleRet object
	private DNodeAccessRuleRet nodeAccRet = null;

	// Held by this controller and used by the dialogs
  // List of imNodeAccessQryRet nodes
	public LinkedList nodeAccessInfoList = null;

	// Server info list
	public LinkedList serverInfoList = null;

	// Holds list of Entries to delete
  // List of imNodeAccessQryRet nodes
	public LinkedList deleteInfoList = null;

	// Recursive nodeAccess list
	public LinkedList recursiveList = null;

	// Vector to hold the node access query returns
	public Vector	retAccessList;

	/**
	 * Takes its steps in order: get the IM object, take its session, check the session, then set
	 * up from the node owner. A failure in the last two returns early, leaving nodeAccRet and
	 * every list null, so callers must test the bad-error flag or isNodeRetObjNull before using
	 * them.
	 */
	public DcgNodeAccessController(DcgBaseController _parentController,
						           Object _mySupervisor,
						           Object _myOwner,
						           String _node,
						           int    _tcpport,
								   String _token,
								   String _version)
	{
		parentController = _parentController;
		mySupervisor = _mySupervisor;
		myOwner = _myOwner;

		version = _version;

		node = _node;
		tcpport = _tcpport;
		token = _token;

		bSentLogoff = false;
		isApplication = parentController.isApplicationMode();
		// Clears the flag first so that only the failures found below can set it.
		setBadError(false);

		boolean bDebug = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

		if (bDebug)
			DFcgTrace.trPrintf("DcgNodeAccessController (constructor): Entering");

		imAuth = parentController.getNewIM(parentController,
														tcpport);

		// A null IM does not return here, so the null-session check below still shows the
		// connect-failure alert.
		if (imAuth == null)
		{
			if (bDebug)
				DFcgTrace.trPrintf("DcgNodeAccessController (constructor): getNewIM returned NULL");

			setBadError(true);
		}
		else
		{
			theSession = imAuth.imGetSess();
		}

		// Unfortunately some of the code uses theSession (cgSetUpFromNodeOwner)
		if (theSession == null)
		{
			if (bDebug)
				DFcgTrace.trPrintf("DcgNodeAccessController (constructor): theSession == NULL!!!");

			DMessageAlertBox mba = new DMessageAlertBox(new JFrame());
			mba.msgAlertBoxString(DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE),
										   1,
										   DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

			setBadError(true);

			mba = null;
		}
		else
		{
			fm = new fmName(theSession);
		}

		// The session check runs only when an IM object exists, and a bad return code stops
		// construction before the lists are created.
		if (imAuth != null)
		{
			short rc = parentController.doCheckSess(imAuth);

			if (rc != RC_OK)
			{
				if (bDebug)
					DFcgTrace.trPrintf("DcgNodeAccessController (constructor): doCheckSess " +
															"got bad RC = " + rc);

				setBadError(true);

				return;
			}
		}

		if ( ((DcgApplicationController)parentController).
									cgSetUpFromNodeOwner(false, theSession) != RC_OK)
		{
			setBadError(true);
			System.out.println("DcgFilespaceDelController: " +
							   "error from cgSetUpFromNodeOwner()");
			return;
		}

		// Reached only if cgSetUpFromNodeOwner returned RC_OK and the session check did not fail.
		nodeAccRet = new DNodeAccessRuleRet();

		retAccessList = new Vector();

		nodeAccessInfoList = new LinkedList();
		serverInfoList = new LinkedList();
		deleteInfoList = new LinkedList();
		recursiveList  = new LinkedList();

		// Done
		if (bDebug)
			DFcgTrace.trPrintf("DcgNodeAccessController (constructor): Exiting");

	}

	/**
	 * Opens the node access list dialog with a new JFrame as its owner and returns the dialog's
	 * return code unchanged.
	 */
	public short cgDoNodeAccessDialog()
	{
		short retCode = RC_OK;
		JFrame dialogFrame = new JFrame();

		boolean bDebug = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

		if (bDebug)
			DFcgTrace.trPrintf("DcgNodeAccessController (cgDoAuthorization): Entering");

		retCode = DNodeAccessListDialog.ciDoNodeAccessList (this, dialogFrame);

		if (bDebug)
			DFcgTrace.trPrintf("DcgNodeAccessController (cgDoAuthorization): Exiting, rc = " + retCode);


		return retCode;
	}

	/**
	 * Dispatches on the inform number, and the return value is RC_OK unless imLogoff fails.
	 */
	public short cgListenToInforms(DFcgInforms _inf)
	{
		short rc = RC_OK;
		boolean bDebug = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

		switch (_inf.cgGetMessage())
		{
		case 3600:   // iCreateOrShowPrimaryView

			if (bDebug)
				DFcgTrace.trPrintf("DcgNodeAccessController (cgListenToInforms): case iCreateOrShowPrimaryView " +
								   "before call to cgDoAuthorization");

			// Entries are queried before the dialog opens, so retAccessList already holds the
			// server rows when the dialog shows.
			cgReadEntries();
			rc = cgDoNodeAccessDialog();

			if (bDebug)
				DFcgTrace.trPrintf("DcgNodeAccessController (cgListenToInforms): case iCreateOrShowPrimaryView " +
								   "after call to cgDoAuthorization");

			break;

		case 3610:   // iDestroyWindow
			if (bDebug && imAuth != null)
				DFcgTrace.trPrintf("DcgNodeAccessController (cgListenToInforms): case iDestroyWindow",
								   imAuth.imGetSessID() );

			// Log off only once
			if (bSentLogoff == false)
			{
				bSentLogoff = true;
				if (imAuth != null)
				{
					// A failing logoff return code becomes this method's result and is mapped to a
					// message whose two inserts are filled with "<?>".
					rc = imAuth.imLogoff();
					if (rc != RC_OK)
					{
						if (bDebug)
							DFcgTrace.trPrintf("DcgNodeAccessController (cgListenToInforms): " +
											   "after call to imLogoff, rc = " + rc,
											   imAuth.imGetSessID() );

						DMessageAlertBox
							pDlg = new DMessageAlertBox(new JFrame());
						pDlg.msgAlertBoxString(
							DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
												new Object[] { "<?>", "<?>" }),
                            1,
                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );

						pDlg = null;
					}
				}
				// The session reference is dropped even when the logoff fails.
				theSession = null;
			}
			break;

		case 3025:   // iDestroySession
			if (bDebug)
				DFcgTrace.trPrintf("DcgNodeAccessController (cgListenToInforms): case iDestroySession",
								   imAuth.imGetSessID() );

 			if (theSession != null)
 			{
				theSession.sessClose(imAuth.imGetSessID());

				theSession.sessTerminate();

				theSession = null;
				// Because of this flag, a later 3610 inform skips imLogoff for a session already
				// terminated.
				bSentLogoff = true;     // prevent re-do in destroyWindow handler
 			}

			// Message 3500 matches no case and falls to default, so this call only traces; its
			// result is discarded, and rc stays RC_OK.
			cgListenToInforms(new DFcgInforms(3500));
			break;

		default:
			if (bDebug)
				DFcgTrace.trPrintf("DcgNodeAccessController (cgListenToInforms): case default");

			break;
		}

		return(rc);
	}

	////////////////////////////////////////////////////////////////////////
	// Operation Privileges processing
	////////////////////////////////////////////////////////////////////////
	public void cgNodeAccessQryCallBack(imNodeAccessQryRet _res)
	{
		if (_res.type.equals("Backup"))
			_res.type = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_BACKUP);
		else if (_res.type.equals("Archive"))
			_res.type = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_ARCHIVE);

		retAccessList.addElement(_res);
	}

	/**
	 * Return codes 0 to 3 each show an alert and set the bad-error flag. For 0 and 2, "Backup"
	 * picks the backup message and any other type the archive one. Any other code clears the flag,
	 * so for example rc 5 after an earlier rc 1 leaves the controller marked as not in error.
	 */
	public void cgNodeAccessErrorCallBack(String _type, short _rc)
	{
		switch (_rc)
		{
			case 0:
				DMessageAlertBox
					mba0 = new DMessageAlertBox(new JFrame());

				if (_type.equals ("Backup"))
					mba0.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHERR_NO_FS_BA),
								   1,
								   DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
				else
					mba0.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHERR_NO_FS_AR),
								   1,
								   DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );

				setBadError(true);
				mba0 = null;
				break;		

			case 1:
				DMessageAlertBox
					mba1 = new DMessageAlertBox(new JFrame());
				mba1.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHERR_QRY_ERROR),
							   1,
							   DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
				setBadError(true);
				mba1 = null;
				break;

			case 2:
				DMessageAlertBox
					mba2 = new DMessageAlertBox(new JFrame());

				if (_type.equals ("Backup"))
					mba2.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHERR_NO_FILES_BA),
								   1,
								   DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
				else
					mba2.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHERR_NO_FILES_AR),
								   1,
								   DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );

				setBadError(true);
				mba2 = null;
				break;
				
			case 3:   // FS Not known.
				DMessageAlertBox
					mba3 = new DMessageAlertBox(new JFrame());

				mba3.msgAlertBoxString(DFcgNLS.nlmessage(DSI_RC_FSNotKnown),
								   1,
								   DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );


				setBadError(true);
				mba3 = null;
				break;

			default:
				setBadError(false);
				break;
		}
                    
	}

// NODE ACCESS INFO COMMON FOR ALL FILESPACES
	public boolean isNodeRetObjNull()
	{
		if (nodeAccRet == null)
			return true;

		if (nodeAccRet.node.length() > 0)
			return false;

		return true;
	}

	/**
	 * These getters read the one shared rule object, so they need a fully constructed controller.
	 */
	public String cgGetNode()
	{
		return (nodeAccRet.node);
	}
    
	public String cgGetUser()
	{
		return (nodeAccRet.user);
	}

	public String cgGetType()
	{
		return (nodeAccRet.type);
	}

	public String cgGetFileSpace()
	{
		return (nodeAccRet.fileSpace);
	}

	public String cgGetDirName()
	{
		// Expecting delimiter + "*" (e.g. "/*") for all dirs
		Character agentDir = new Character(DcgSharedBaseController.agentInfo.agentDirDelimiter);
		if (nodeAccRet.dirName.equals(agentDir + "*"))
			return "";
		else
			return (nodeAccRet.dirName);
	}

	public String cgGetFileName()
	{
		return (nodeAccRet.fileName);
	}

	public int cgGetRetCode()
	{
		return (nodeAccRet.retCode);
	}




// NODE ACCESS INFO
	public void cgSetNode(String _node)
	{
		nodeAccRet.node = _node;
	}

	public void cgSetUser(String _user)
	{
		nodeAccRet.user = _user;
	}

	public void cgSetType(String _type)
	{
		nodeAccRet.type = _type;
	}

	public void cgSetFileSpace(String _fileSpace)
	{
		nodeAccRet.fileSpace = _fileSpace;
	}

	public void cgSetDirName(String _dirName)
	{
		nodeAccRet.dirName = _dirName;
	}
	
	public void cgSetFileName(String _fileName)
	{
		nodeAccRet.fileName = _fileName;
	}



	public short cgReadEntries()
	{
 		short retCode = RC_OK;

		// The query input is sent as created here, with no fields set.
		imNodeAccessQryIn inAccessQry = new imNodeAccessQryIn();

		final String ME = "DcgNodeAccessController (cgReadEntries): ";

		boolean bDebug = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

		if (bDebug)
			DFcgTrace.trPrintf(ME + "Entering", imAuth.imGetSessID() );

		// This controller is the callback target: rows reach cgNodeAccessQryCallBack and errors
		// reach cgNodeAccessErrorCallBack.
		imAuth.imNodeAccessQry(inAccessQry, this);

		if (bDebug)
			DFcgTrace.trPrintf(ME + "Exiting", imAuth.imGetSessID() );


		// Always RC_OK, whatever the query produced, so callers learn of query errors only from
		// the bad-error flag.
		return retCode;
	}





	/**
	 * Sends the whole nodeAccessInfoList in one imSetNodeAccess call.
	 */
	public short cgWriteEntries()
	{
		short retCode = RC_OK;

		final String ME = "DcgNodeAccessController (cgWriteEntries): ";
		boolean bDebug = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

		if (bDebug)
			DFcgTrace.trPrintf(ME +"Entering", imAuth.imGetSessID() );

		// The result of imSetNodeAccess is returned to the caller.
		retCode = imAuth.imSetNodeAccess(this, nodeAccessInfoList);
	
		if (bDebug)
			DFcgTrace.trPrintf(ME +"Exiting", imAuth.imGetSessID() );

		return retCode;
	}



	/**
	 * Uses the same server call as cgWriteEntries and differs only in passing deleteInfoList.
	 */
	public short cgDeleteEntries()
	{
		final String ME = "DcgNodeAccessController (cgDeleteEntries): ";
		boolean bDebug = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

		if (bDebug)
			DFcgTrace.trPrintf(ME + "Entering", imAuth.imGetSessID() );

		short retCode = imAuth.imSetNodeAccess(this, deleteInfoList);

		if (bDebug)
			DFcgTrace.trPrintf(ME + "Exiting", imAuth.imGetSessID() );


		return retCode;
	}



	// -1 means the entry wasn't found in the list
	public int cgFindEntry(imNodeAccessQryRet _inquireRet)
	{
		final String ME = "DcgNodeAccessListController (cgFindEntry): ";
		boolean bDebug = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

		if (bDebug)
			DFcgTrace.trPrintf(ME + "Entering", imAuth.imGetSessID() );

			for (int i = 0; i < nodeAccessInfoList.size(); i++)
			{
				imNodeAccessQryRet retEntry =(imNodeAccessQryRet)nodeAccessInfoList.get(i);
 				if (retEntry.node.equalsIgnoreCase(_inquireRet.node) &&
					retEntry.type.equalsIgnoreCase(_inquireRet.type) &&
					retEntry.fileSpace.equalsIgnoreCase(_inquireRet.fileSpace) &&
					retEntry.dirName.equalsIgnoreCase(_inquireRet.dirName)&&
					retEntry.fileName.equalsIgnoreCase(_inquireRet.fileName))
				{
					return i;
				}
			}

		return -1;
	}



	// Check one entry on the list for existence via probe
	public short cgCheckEntry(imNodeAccessQryRet _inquireRet)
	{
		short retCode = RC_OK;
		LinkedList tmpList = new LinkedList();

		final String ME = "DcgNodeAccessController (cgCheckEntries): ";
		boolean bDebug = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

		if (bDebug)
			DFcgTrace.trPrintf(ME + "Entering", imAuth.imGetSessID() );

			tmpList.add(_inquireRet);	// for imSetNodeAccess parameter use

			retCode = imAuth.imSetNodeAccess(this, tmpList);
		
		if (bDebug)
			DFcgTrace.trPrintf(ME + "Exiting", imAuth.imGetSessID() );


		// Any return code other than RC_OK becomes -1 and RC_OK becomes 0, so the actual code is
		// not passed on to the caller.
		if (retCode != RC_OK)
			return -1;
		else
			return 0;
	}
}
