/*
 * Opens a separate server connection for the set-user operation, which changes the from node and
 * from owner, and lets the user pick new values. The constructor asks the parent controller for a
 * new IM on the given port, takes its Session, runs the parent's session check, then reads the
 * session's auth level. Any failing step sets the inherited bad-error flag, and a connection
 * failure or too low an authority also shows an alert box. After that, informs drive the
 * controller: message 3802 runs cgDoSetUser, which shows the set-user dialog and writes the chosen
 * node and owner back through the parent DcgApplicationController.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.clientgui.DSetUser;
import COM.ibm.storage.adsm.cadmin.clientgui.DSetUserRet;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgAppState;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import javax.swing.JFrame;

/**
 * The interfaces are implemented only to share their constants; setBadError comes from the
 * superclass hierarchy.
 */
public class DcgAuthorisationController extends DcgBaseController implements GlobalConst, RCConst, ctConstants, SessConst, dstypes {

	/**
	 * The dialog view reference; here it is only cleared, when inform 3801 arrives.
	 */
	private DSetUser windowView;
    private DcgBaseController parentController;
    /**
     * myOwner is handed to DSetUser.ciDoSetUser as the dialog owner; mySupervisor is only stored.
     */
    private Object mySupervisor, myOwner;
    /**
     * IM obtained from the parent on tcpport; when it is null, theSession also stays null.
     */
    private IM authIm;
    private Session theSession;
    private String node;
    private int tcpport;
    private String token, version;
    private fmName fm;
    /**
     * isApplication is passed through unchanged to the set-user dialog.
     */
    private boolean bSentLogoff, isApplication;
    private short funcType;

    public DcgAuthorisationController() {
		super();
	}
        
    public DcgAuthorisationController(DDsmApplication appRef,
    							      DcgBaseController contRef,
    							      Object sup,
    							      Object owner) {
		super();
	}

    /**
     * parent must not be null, because it is dereferenced right away. The steps run in order
     * (connect, session check, auth check), and a failure in any of them sets the bad-error flag
     * so the caller can tell that construction failed.
     */
    public DcgAuthorisationController(DcgBaseController parent,
    								  Object sup,
    								  Object owner,
    								  String nodeIn,
    								  int tcpportIn,
    								  String tokenIn,
    								  String vIn,
    								  boolean isAppl) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
			        DFcgTrace.trPrintf("DcgAuthorisationController (constructor): Entering");
			}

			parentController = parent;
			mySupervisor = sup;
			myOwner = owner;
			version = vIn;
			node = nodeIn;
			tcpport = tcpportIn;
			token = tokenIn;
			isApplication = isAppl;

			// Cleared first, so the flag reflects only failures found by this constructor.
			setBadError(false);
			bSentLogoff = false;

			// get a new IM.
			authIm = parentController.getNewIM(parentController, tcpport);
			// getNewIM has already shown its own alert when it returns null. theSession then keeps
			// its default null, so the null-session branch below also runs and the constructor
			// returns before the auth check.
			if (authIm == null) {
			    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
			            DFcgTrace.trPrintf("DcgAuthorisationController (constructor): getNewIM returned NULL");
			    }
			    setBadError(true);
			}
			else {
			    theSession = authIm.imGetSess();
			}

			if (theSession == null) {
			    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
			            DFcgTrace.trPrintf("DcgAuthorisationController (constructor): theSession == NULL!!!");
			    }
			    // Modal-style alert with option 1 and the generic title, parented to a new JFrame,
			    // the same pattern every alert in these controllers uses.
			    DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
		      	alert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE),
		      		1,
		      		DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
		      	alert = null;
	            setBadError(true);
			}
			else {
			    // create our form name object.
			    fm = new fmName(theSession);
			}

			if (authIm != null) {
		        // check that out if our session is ok!
		        short rc;
			    // The parent's doCheckSess shows its own alert for a non-zero rc. For rc 0 it also
			    // updates the hub menus from the session's delete and auth flags. Any non-zero rc
			    // ends construction here.
			    if ((rc = parentController.doCheckSess(authIm)) != 0) {
			        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
			                DFcgTrace.trPrintf("DcgAuthorisationController (constructor): " +
	                                       "doCheckSess got bad RC = " + rc);
			        }
		            setBadError(true);
			        return;
			    }
		    }

		    // without a session there is no auth level to check
		    if (theSession == null) {
		            return;
		    }

		    // Check for sufficient authorisation to set the from node
		    // and from owner.
		    short authLevel = theSession.sessGetShort((short) 66);
		    // Levels 0 and 1 are refused, and any other value goes on to set up the from node and
		    // owner. For example, authLevel 2 calls cgSetUpFromNodeOwner(true, theSession), while
		    // authLevel 1 shows the client-owner alert.
		    if ((authLevel != 0) && (authLevel != 1)) {
		            // This cast needs the parent to be a DcgApplicationController; any other type
		            // throws ClassCastException out of the constructor.
		            if (((DcgApplicationController) parentController).cgSetUpFromNodeOwner(true, theSession) != 0) {
		                    setBadError(true);
		                    System.out.println("DcgAuthorisationController: error from cgSetUpFromNodeOwner()");
		                    return;
		            }
		    }
		    else {
		            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
		                    DFcgTrace.trPrintf(
		                            "DcgAuthorisationController (constructor): " +
		                            "insufficient auth level of " + authLevel);
		            }

		            // tell the user
			        DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
	  	            alert.msgAlertBoxString(
			                DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_OPERATION_REQUIRES_CLIENT_OWNER),
			                1,
			                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

	                // set the bad error flag
	                setBadError(true);
			        alert = null;

			        // Unlike the branch above, this cast is guarded, so the hub view hears of the
			        // refused level only when the parent is an application controller that has a
			        // view.
			        if (parentController instanceof DcgApplicationController) {
			            DHubNormalView normalMode = ((DcgApplicationController) parentController).getHubNormalView();
			            if (normalMode != null) {
			                normalMode.processAuthority(authLevel);
			            }
			        }
		    }
	}

    /**
     * Shows the set-user dialog, seeded with the current from node and owner, and applies its
     * result. It reads theSession without a null check, so it needs a constructor run that got
     * past the session checks.
     */
    public void cgDoSetUser() {

	    DSetUserRet setUserRet = new DSetUserRet();
	    DcgFromNodeOwnerRet fromRet = new DcgFromNodeOwnerRet();

	    // get the from node and from owner, for initialization
	    ((DcgApplicationController) parentController).cgGetFromNodeOwner();

		// The session strings at ids 53 and 65, myOwner and isApplication go straight to the
		// dialog, along with the current selection from DcgAppState.
		setUserRet = DSetUser.ciDoSetUser(
	    		DcgAppState.cgGetFromNode(), // get selected fromnode
	    		DcgAppState.cgGetFromOwner(), // get selected fromowner
		        new JFrame(),
		        myOwner,
		        theSession.sessGetString((short) 53),
		        theSession.sessGetString((short) 65),
		        isApplication);

	    // Return code 0 applies the node and user picked in the dialog. Code 140 resets both to
	    // the session node and owner held in DcgAppState. Any other code leaves the from node and
	    // owner unchanged.
	    if (setUserRet.retCode == 0) {
	        ((DcgApplicationController) parentController).cgSetFromNodeOwner(setUserRet.currentNode,
	                                    setUserRet.currentUser);
	    }
	    else
	    	if (setUserRet.retCode == 140)
	            ((DcgApplicationController) parentController).cgSetFromNodeOwner(DcgAppState.cgGetSessNode(),
	                                       DcgAppState.cgGetSessOwner());
	}
		    

    /**
     * Dispatches an inform by its message number and returns 0 in every case, because rc is never
     * reassigned. Unknown numbers are only traced.
     */
    public short cgListenToInforms(DFcgInforms theInform) {
            short rc = 0;

            // get the data out of the informing object
            theInform.cgGetData();

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
				    DFcgTrace.trPrintf("DcgAuthorisationController (cgListenToInforms): Entering informMsg = " +
									   Integer.toString(theInform.cgGetMessage()));
			}

            // switch on the attribute of the inform and decide what to do
            switch (theInform.cgGetMessage()) {
                    // decide what to do with the message
                   	case 3800:
                        break;

                   	case 3801:
                       	// Only the view reference is dropped; the IM and session stay held by this
                       	// controller.
                       	if (windowView != null)
                	            windowView = null;
                        break;

                   	case 3802:	// set-owner
	  		            // Runs synchronously on the calling thread, so the dialog's result is
	  		            // applied before this method returns.
	  		            cgDoSetUser();
                        break;

                	default:
    	                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                        	    DFcgTrace.trPrintf("DcgAuthorisationController (cgListenToInforms): " +
                                     "ERROR! - case default " +
                                     "informMsg.cgGetMessage() = " +
        	                             theInform.cgGetMessage());
                            }
                            break;
            }

            // drop our reference to the informing object
            theInform = null;

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
			        DFcgTrace.trPrintf("DcgAuthorisationController (cgListenToInforms): Exiting");
			}

            return(rc);
    }

}
