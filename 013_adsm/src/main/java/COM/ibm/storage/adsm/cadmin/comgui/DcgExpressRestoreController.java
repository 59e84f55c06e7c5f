/*
 * Runs an express restore on its own server connection. Construction asks the parent controller
 * for a new IM, takes its Session and checks the logon, and reports any failure through
 * getBadError. Inform 3600 builds the restore tree and creates up to three child controllers
 * (active disk, inactive disk, media), chosen by the wizard options; each is listed in
 * controllerList and shares the one tree view. Teardown runs in two steps: 3602 drops the view and
 * tells the parent, then iDestroyWindow logs off at most once and sends iDestroySession to every
 * listed child.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DExpressRestWizardOptions;
import COM.ibm.storage.adsm.cadmin.clientgui.DExpressRestoreByTree;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestoreWizard;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.AttribDep;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Vector;

import javax.swing.JFrame;

public class DcgExpressRestoreController extends DcgBaseController implements GlobalConst, RCConst, ctConstants, SessConst, dstypes, DFcgNLSMsgs
{
    /**
     * Source of new connections and session checks, and receiver of forwarded informs;
     * cgInitializeController casts it to DcgApplicationController, so it must be one.
     */
    private DcgBaseController parentController;
    /**
     * The three child controllers stay null when their wizard option is off or when their own
     * setup reported a bad error.
     */
    private DcgRestoreTabController recentController;
    private DcgRestoreDiskController diskController;
    private DcgRestoreMediaController mediaController;
    private String version;
    private String node;

    private int tcpport;

    private String token;

    private DExpressRestoreByTree restoreView;
    private IM Im;
    private Session theSession;
    /**
     * Children are added here only after a good setup, so teardown signals only controllers that
     * are actually in use.
     */
    private Vector controllerList = new Vector(6, 1);
    private DRestoreWizard restWiz = null;
    /**
     * Both constructors replace this default, so its initial value is never read.
     */
    private DExpressRestWizardOptions wizOpts = new DExpressRestWizardOptions();
    private boolean isRestoreWizard = false;
    /**
     * Set only when this controller closed its own session under iDestroySession.
     */
    public boolean forceDestroySession;
    /**
     * Guards against a second logoff: iDestroyWindow calls imLogoff only when this is still false.
     */
    public boolean bSentLogoff;
    public boolean cliIsLocalBackupSet;
    public boolean isImageRestore;

    /**
     * Wizard variant: the delegate runs the full connection setup first, and then the given
     * options replace the ones it built. The restore type is set again on the new object so the
     * wizard's options carry it. These fields are set even when setup has already flagged a bad
     * error.
     */
    public DcgExpressRestoreController(DcgBaseController baseController, String node,
			       int tcpport, String token, String version, boolean cliIsLocalBackupSet,
			       boolean isImageRestore, DExpressRestWizardOptions wOpts, DRestoreWizard rw)
    {
        this(baseController, node, tcpport, token, version, cliIsLocalBackupSet, isImageRestore);

	restWiz = rw;
	wizOpts = wOpts;
	isRestoreWizard = true;

	if (isImageRestore)
		wizOpts.setFileRestoreType(DExpressRestWizardOptions.TYPE_IMAGE);
	else
		wizOpts.setFileRestoreType(DExpressRestWizardOptions.TYPE_FILE);
    }

    /**
     * The connection is opened here, so callers must test getBadError after construction before
     * using the controller.
     */
    public DcgExpressRestoreController(DcgBaseController baseController, String node,
			       int tcpport, String token, String version, boolean cliIsLocalBackupSet,
			       boolean isImageRestore)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		DFcgTrace.trPrintf("DcgExpressRestoreController (DcgExpressRestoreController): Entering");

        this.parentController = baseController;
        this.version = version;
        restoreView = null;
        // Cleared before init so that a true value afterwards can only come from
        // cgInitializeController.
        setBadError(false);
	bSentLogoff = false;
	forceDestroySession = false;
	this.cliIsLocalBackupSet = cliIsLocalBackupSet;
        this.isImageRestore = isImageRestore;

	wizOpts = new DExpressRestWizardOptions();
	if (isImageRestore)
		wizOpts.setFileRestoreType(DExpressRestWizardOptions.TYPE_IMAGE);
	else
		wizOpts.setFileRestoreType(DExpressRestWizardOptions.TYPE_FILE);

        this.node =  node;
	this.tcpport = tcpport;
	this.token = token;
        // node, tcpport and token are assigned before this call because initialization and later
        // child creation read them.
        cgInitializeController();

	if (getBadError())
		return;

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		DFcgTrace.trPrintf("DcgExpressRestoreController (DcgExpressRestoreController): Exiting");
    }

    /**
     * Passes the raw object-info bytes to imObjInfoQry, which fills attribdep. Any nonzero rc
     * becomes a single alert box with text looked up through DcgRCMap; the caller is not told of
     * the failure.
     */
    public void cgGetPlatformSpecificInfo(byte objInfo[], AttribDep attribdep)
    {
        short rc = 0;
     	imObjInfoIn imobjinfoin = new imObjInfoIn();
	int i = 0;

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	   DFcgTrace.trPrintf("DcgExpressRestoreController (cgGetPlatformSpecificInfo): Entering", Im.imGetSessID());

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	   DFcgTrace.trPrintf("DcgExpressRestoreController (cgGetPlatformSpecificInfo): before call to imObjInfoQry", Im.imGetSessID());

	imobjinfoin.objInfo = objInfo;
	rc = Im.imObjInfoQry(imobjinfoin, attribdep);

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	   DFcgTrace.trPrintf("DcgExpressRestoreController (cgGetPlatformSpecificInfo): after call to imObjInfoQry, rc = " + rc, Im.imGetSessID());

	if (rc != 0) {

		String messageBox;
		DMessageAlertBox msgalrtbox2 = new DMessageAlertBox(new JFrame());

	        AttribDep attribDpPtr = null;
	   	// "<?>" fills the two message arguments because no error or server text is available at
	   	// this point.
	   	String serverErrorMsg = "<?>";
		String errMsg = "<?>";                                       

		// Only a default branch exists, so every nonzero rc is reported the same way.
		switch( rc )
                {

			default:
                           // perform generalized error processing
                           messageBox = DFcgNLS.nlmessage(DcgRCMap.cgMap( rc ), new Object[] { errMsg, serverErrorMsg });
                           msgalrtbox2.msgAlertBoxString( messageBox, 1,
					                  DFcgNLS.nlmessage(  DSI_GENERIC_TITLE ));
                           attribDpPtr = null;
			   break;
               	}
	}

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	   DFcgTrace.trPrintf("DcgExpressRestoreController (cgGetPlatformSpecificInfo): Exiting", Im.imGetSessID());

   }

    /**
     * Steps run in order: get IM, take its Session, store it as Im.sessObj, check the logon, set
     * up the node owner. The first failure sets bad error and returns, so later steps never run
     * and theSession may stay null.
     */
    public void cgInitializeController()
    {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	   DFcgTrace.trPrintf("DcgExpressRestoreController (cgInitializeController):Entering");

	// An IM that is already present is reused as is; that case only writes a trace line.
	if(Im == null) {

		// get a connection to the server.. get a new Im object..
        	Im = parentController.getNewIM(parentController, tcpport);

        	if(Im == null) {		// able to connect?

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			   DFcgTrace.trPrintf("DcgExpressRestoreController (cgInitializeController):getNewIM returned NULL");

			setBadError(true);
			return;
		}

	} else {

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		   DFcgTrace.trPrintf("DcgExpressRestoreController (cgInitializeController):restIm != null!?!");

	}

        // grab a local pointer to the connected IM's Session object.
       	// you'll need this session quite regularly because it is used on every server call.
        theSession = Im.imGetSess();

	if (theSession == null) {

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		   DFcgTrace.trPrintf("DcgExpressRestoreController (cgInitializeController):theSession == NULL!!!");

		DMessageAlertBox msgalertbox = new DMessageAlertBox(new JFrame());
		String messageBox;

		messageBox = DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE);
		msgalertbox.msgAlertBoxString( messageBox, 1,
				DFcgNLS.nlmessage(  DSI_GENERIC_TITLE ));

		setBadError(true);
		return;
	} else {

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		   DFcgTrace.trPrintf("DcgExpressRestoreController (cgInitializeController):theSession != null (expected result)");
	}

	// assign theSession to Im.sessObj - for DcgBaseController to work right
	Im.sessObj = theSession;

	short logoffRC = 0;

	// check to make sure we're still logged on..
	if ((logoffRC = parentController.doCheckSess(Im)) != 0) {

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressRestoreController (cgInitializeController):doCheckSess got bad RC = " + logoffRC);

		setBadError(true);
		return;
	}

	// need to call this to set up the owner of the selected node properly
	if (((DcgApplicationController)parentController).cgSetUpFromNodeOwner(true, theSession) != 0) {

		setBadError(true);
		System.out.println("DcgExpressRestoreController: error from cgSetUpFromNodeOwner()");
		return;
	}

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	   DFcgTrace.trPrintf("DcgExpressRestoreController (cgInitializeController):Exiting");

    }

    /**
     * Dispatches on the inform number. The return value is nonzero only when imLogoff fails under
     * iDestroyWindow; every other case returns 0.
     */
    public short cgListenToInforms(DFcgInforms informMsg)
    {

        Object data = informMsg.cgGetData();
	short imRC = 0;

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		DFcgTrace.trPrintf("DcgExpressRestoreController (cgListenToInforms): Entering informMsg = " + Integer.toString(informMsg.cgGetMessage()), Im.imGetSessID());

        switch(informMsg.cgGetMessage()) {

        case 3600:		// show the restore tree

		// create the Restore view
	
		restoreView = new DExpressRestoreByTree(theSession.sessGetChar((short) 58), cliIsLocalBackupSet, true, wizOpts, restWiz);

                // create and send alert messages to the restDisk and restMedia controllers.
                // and set their treeView to be the same.  this view will be updated
                // at a later time, but tree will be sent to it so both tree views
                // are in sync.
    
        	if (wizOpts.isDiskActive()) {

        		// Children are created in a fixed order: active disk, inactive disk, media. A
        		// child with a bad error is dropped, and the break leaves the whole case, so later
        		// children, the tree and all start informs are skipped.
        		recentController = new DcgRestoreTabController(parentController, theApp, node, tcpport, isImageRestore, wizOpts, this);
        		if (recentController.getBadError()) {
  
        		    recentController = null;
			    break;
			}

        		controllerList.addElement(recentController);
        		recentController.treeView = restoreView;
		}

        	if (wizOpts.isDiskInactive()) {
	
        		diskController = new DcgRestoreDiskController(parentController, theApp, node, tcpport, isImageRestore, wizOpts, this);

			if (diskController.getBadError()) {

        			diskController = null;
			        break;
			}

        		controllerList.addElement(diskController);
        		diskController.treeView = restoreView;
		}

        	if (wizOpts.isMedia()) {

        		mediaController = new DcgRestoreMediaController(parentController, theApp, node, tcpport, isImageRestore, wizOpts, this);

			if (mediaController.getBadError()) {

        			mediaController = null;
			        break;
			}

        		controllerList.addElement(mediaController);
        		mediaController.treeView = restoreView;
		}

                // send the disk restTree and media restTree the tree they're looking at.  they're
                // the same tree.
        	restoreView.ciCreateRestoreByTree(
        				this,
        				recentController,
        				diskController,
        				mediaController);

		// The inactive-disk child gets 3600 first. When the options are not "all", it then gets
		// 3609 with a point-in-time record.
		if (wizOpts.isDiskInactive()) {
        		DFcgInforms inform = new DFcgInforms(3600);
        		diskController.cgListenToInforms(inform);

			if (!wizOpts.isAll()) {

                		inform = new DFcgInforms(3609);
                		// Example: PIT-only gives pitActive=true and isFromToSet=true.
                		// Inactive-only gives pitActive=false plus the from/to dates. If both
                		// hold, the second block runs last and leaves pitActive false. pitDate is
                		// copied in every case.
                		pitRestData_t newDate = new pitRestData_t();

				newDate.pitSupported = true;

				if (wizOpts.isPITOnly()) {
	
					newDate.pitActive = true;
					newDate.isFromToSet = true;
				}

				if (wizOpts.isInactiveOnly()) {

					newDate.isFromToSet = true;
					newDate.toDate = wizOpts.getToDate();
					newDate.fromDate = wizOpts.getFromDate();
					newDate.pitActive = false;
				}

				newDate.pitDate = wizOpts.getRestorePIT();
                		inform.cgSetData((Object) newDate);
                		diskController.cgListenToInforms(inform);

			}
		}

		// check if we even have a media controller..
		if (wizOpts.isMedia()) {
        		DFcgInforms inform = new DFcgInforms(3600);
        		mediaController.cgListenToInforms(inform);
	        }

        	if (wizOpts.isDiskActive()) {
        		DFcgInforms inform = new DFcgInforms(3600);
        		recentController.cgListenToInforms(inform);
		}

        	break;

    	// The view is destroyed first, then the parent gets 3005 with this controller, then a
    	// nested iDestroyWindow does the logoff and child teardown.
    	case 3602:				// destroy the view

		cgCancelPrimaryView();						// kill current TREE view

		DFcgInforms inform = new DFcgInforms(3005, this);
		parentController.cgListenToInforms(inform);	

		cgListenToInforms(new DFcgInforms(DFcgInforms.iDestroyWindow));
		break;

    	case 3603:			// send to tree
		// Data must be a String; restoreView must still exist, because after 3602 it is null.
		restoreView.ciStatusMessage((String)data);
        	break;

        case 3650:
                // Data must be an Attrib. The query fills its d, and then its volume-mount-point
                // flag is copied into d.
                cgGetPlatformSpecificInfo(((Attrib)data).objInfo, ((Attrib)data).d);
		((Attrib)data).d.bVolMountPoint = ((Attrib)data).bVolMountPoint;
                break;

 	case 3609:
		// Forwarded unchanged; this relies on the inactive-disk child created under 3600.
		diskController.cgListenToInforms(informMsg);
 	   	break;

	case DFcgInforms.iDestroySession:

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressRestoreController (cgListenToInforms): case iDestroySession", Im.imGetSessID());

		// The session is closed and terminated here, so bSentLogoff is set to keep a later
		// iDestroyWindow from sending imLogoff on a dead session.
		if (theSession != null) {
			theSession.sessClose(Im.imGetSessID());		// this'd better not be a local backup set

			theSession.sessTerminate();

			theSession = null;
			bSentLogoff = true;		// no use logging off twice now, is it?
			forceDestroySession = true;	// we may need to break out of this thread
		}

		// 3500 is sent back through this same method; no case here handles it, so it ends in the
		// default branch.
		cgListenToInforms( new DFcgInforms( 3500 ));
		break;

	case 3020:
		// pass on to the parent together with our IM
		parentController.cgListenToInforms(new DFcgInforms(3020, Im));
		break;

	case 3026:
		parentController.cgListenToInforms(new DFcgInforms(3026));
		break;

        case DFcgInforms.iDestroyWindow:

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgExpressRestoreController (cgListenToInforms): case iDestroyWindow", Im.imGetSessID());

		// The old flag is read before setting it, so re-entry or a later call sees true and skips
		// logoff.
		boolean alreadyLoggedOff = bSentLogoff;

		bSentLogoff = true;

		if (Im != null && !alreadyLoggedOff) {

			imRC = Im.imLogoff();

			if (imRC != 0) {

				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgExpressRestoreController (cgListenToInforms): after call to imLogoff, rc = " + imRC, Im.imGetSessID());

		    		DMessageAlertBox msgalertbox = new DMessageAlertBox(new JFrame());
		    		String messageBox;

				String errorMsg = "<?>";
				String serverErrorMsg = "<?>";

				// The rc is mapped to a message and shown; imRC keeps the failure and is returned
				// to the caller.
				messageBox = DFcgNLS.nlmessage( DcgRCMap.cgMap(imRC) , new Object[] {errorMsg, serverErrorMsg});
				msgalertbox.msgAlertBoxString( messageBox, 1,
	                			DFcgNLS.nlmessage(  DSI_GENERIC_TITLE ));
				errorMsg = null;
	 		}
		}

		// Cleared whether or not logoff succeeded, so getSession returns null from here on.
		theSession = null;

		// Each registered child closes its own session in turn.
		for (int i = 0; i < controllerList.size(); i++) {

		    	((DcgBaseController)controllerList.elementAt(i)).cgListenToInforms(new DFcgInforms(DFcgInforms.iDestroySession));
		}

	    	break;

        default:				// pass the alerts on
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgExpressRestoreController (cgListenToInforms): ERROR! - case default informMsg.cgGetMessage() = " + informMsg.cgGetMessage(), Im.imGetSessID());
    	}

	data = null;
 	
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	   DFcgTrace.trPrintf("DcgExpressRestoreController (cgListenToInforms): Exiting", Im.imGetSessID());

    	return imRC;
   }


    public final DExpressRestoreByTree getTreeView()
    {

        return restoreView;
    }

    public IM getIM() {

	return Im;
    }

    /**
     * Only affects later calls; theSession and Im.sessObj are not updated to match.
     */
    public void setIM(IM im) {

	Im = im;
    }

    public Session getSession() {

	return theSession;
    }

    /**
     * restoreView is set to null after destroying it, so a second call does nothing.
     */
    public void cgCancelPrimaryView() {

        if(restoreView != null) {

            restoreView.ciDestroyRestoreByTree(restoreView);
    	    restoreView = null;
        }

    }

}
