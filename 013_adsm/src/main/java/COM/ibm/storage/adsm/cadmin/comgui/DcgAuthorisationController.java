package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.clientgui.DSetUser;
import COM.ibm.storage.adsm.cadmin.clientgui.DSetUserRet;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgAppState;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

/* 
 class: DcgAuthorisationController
 support for setting the authorisationscurrent connected node and owner, or looking at another node's backup levels
 */
public class DcgAuthorisationController extends DcgBaseController implements
        GlobalConst, RCConst, ctConstants, SessConst, dstypes 
        {
    /* #####################
     private variables
     ####################### */

    // member variables (should always be labelled via 'this')
    private DSetUser windowView = null; // [our view]
    private DcgBaseController parentController; // what created us else null
    private Object mySupervisor; // who is to be told when we die
    private Object myOwner; // where this window was created ?
    private IM authIm = null; // ser setup and client version check
    private Session theSession = null; // session created during Login
    private String node = null;
    private int tcpport;
    private String token = null;
    private short funcType;
    private String version = null;
    private fmName fm = null;
    private boolean bSentLogoff = false;

    /* ------------------------------
     * private use only fields
     * ---------------------------- */

    private boolean isApplication;

    /* #####################
     init constructors 
     ####################### */

    /*
     ***************************************************************************
     *
     * Default constructor
     *
     ****************************************************************************
     */
    public DcgAuthorisationController() {
    }

    /*
     ***************************************************************************
     *
     * Called by application parent
     *
     ****************************************************************************
     */
    public DcgAuthorisationController(DDsmApplication theApp,
            DcgBaseController parentController, Object mySupervisor, Object myOwner) {
        return;
    } // ctor

    /*
     ***************************************************************************
     *
     * Called with login data
     *
     ****************************************************************************
     */
    public DcgAuthorisationController(DcgBaseController parentController,
            Object mySupervisor, Object myOwner, String node, int port,
            String token, String version, boolean applicationmode) {
        // This constructor connects to the port, checks the session, then checks session value 66.
        // Each failure path sets the bad-error flag before returning. Only levels other than 0 and
        // 1 reach the node/owner setup.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgAuthorisationController (constructor): Entering");
        }

        // save parentController;
        this.parentController = parentController; // (wish to give error message alert boxes etc. )
        this.mySupervisor = mySupervisor;
        this.myOwner = myOwner;
        this.version = version;
        this.node = node;
        this.tcpport = port;
        this.token = token;
        isApplication = applicationmode;

        // check is ok
        setBadError(false);

        // create the imInterface
        bSentLogoff = false;
        // This must run before doCheckSess. getNewIM records appCont, and doCheckSess needs
        // appCont to update the hub view menus.
        authIm = parentController.getNewIM( parentController, port ); 
        if ( authIm == null ) { 
            if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) { 
                DFcgTrace.trPrintf ("DcgAuthorisationController (constructor): getNewIM returned NULL");
            } 
            setBadError(true);
        } else { 
            // theSession is only set on this branch. A null authIm therefore also ends in the
            // connect-failure alert below.
            theSession = authIm.imGetSess();
        } 

        if ( theSession == null ) { 
            if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf ("DcgAuthorisationController (constructor): theSession == NULL!!!");
            }
            
            // FIXME:  pick and choose from texts

            new DMessageAlertBox (
                    new javax.swing.JFrame()).msgAlertBoxString (
                    DFcgNLS.nlmessage( DSJ_CONNECT_FAILURE ),
                    1,
                    DFcgNLS.nlmessage (DSI_GENERIC_TITLE)); 
            setBadError(true);
            return;
        }
        else { 
            // fm needs a non-null session, so it is only built after the null check.
            fm = new fmName (theSession); 
        }

        // got nice en/decoded interface
        if ( authIm != null ) { 
            // doCheckSess shows its own alert for a bad return code, so only tracing and the error
            // flag are handled here.
            short l_rc = parentController.doCheckSess(authIm);
            if ( l_rc != RC_OK ) { 
                if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf ("DcgAuthorisationController (constructor): doCheckSess got bad RC = "+l_rc);
                } 
                setBadError(true);
                return;
            }
        }
        
        // check the authorisation level
        short authorisation = 
            theSession.sessGetShort( (short) 66 );

        // levels 0 and 1 lack client owner authority; anything else sets up node and owner
        if ( authorisation != 0 &&
                authorisation != 1 ) {
            // This cast requires parentController to be a DcgApplicationController. Any other type
            // throws ClassCastException here, before the instanceof check further down.
            if ( ((DcgApplicationController)parentController).cgSetUpFromNodeOwner( true, theSession ) != RC_OK ) { 
                setBadError(true);
                System.out.println("DcgAuthorisationController: error from cgSetUpFromNodeOwner()");
                return;
            }
            // On success the bad-error flag stays false and no hub view update is made.
            return;
        }

        if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf ( "DcgAuthorisationController (constructor): insufficient auth level of "+authorisation);
        }
        // FIXME: refine message
        new DMessageAlertBox (new javax.swing.JFrame()).
            msgAlertBoxString (DFcgNLS.nlmessage ( DSJ_OPERATION_REQUIRES_CLIENT_OWNER ),
                    1,
                    DFcgNLS.nlmessage (DSI_GENERIC_TITLE)); 
        // The flag is set even though the session is usable. The hub view is still told the level
        // below so its menus match it.
        setBadError(true);
        
        DHubNormalView maincl = null;
        if ( parentController instanceof DcgApplicationController ) { 
            maincl = ((DcgApplicationController)parentController).getHubNormalView();
            if ( maincl != null ) { 
               maincl.processAuthority(authorisation);
            }
        }
    }//ctor

    /*
     ***************************************************************************
     *
     * Method: cgDoSetUser
     *
     ****************************************************************************
     */
    public void cgDoSetUser() {
        // get the current node and owner names
        DSetUserRet in = new DSetUserRet();
        DcgFromNodeOwnerRet out = new DcgFromNodeOwnerRet();

        // The cast needs parentController to be a DcgApplicationController.
        out = ((DcgApplicationController) parentController).cgGetFromNodeOwner();
        
        // get new connection target and log it in
        in = DSetUser.ciDoSetUser(DcgAppState.cgGetFromNode(), 
                                  DcgAppState.cgGetFromOwner(), 
                                  new javax.swing.JFrame(), 
                                  myOwner, 
                                  theSession.sessGetString((short) 53), 
                                  theSession.sessGetString((short) 65),
                                  isApplication );
       
        
        // get and return of ready (cancel is noop so vanishes)
        if ( in.retCode == RC_OK ) { 
            // On RC_OK currentNode must be non-null, or indexOf below throws NullPointerException.
            String newNode = in.currentNode;

            short rc;            
            // wild-carded node names are rejected without a query
            if ( !((newNode.indexOf('*') != -1) || 
                    (newNode.indexOf('?') != -1) ) ) 
            { 
                // Only the upper-cased form is queried. The name stored on success is
                // in.currentNode with its case as typed.
                rc = authIm.imQryNodes( newNode.toUpperCase(), (short) 0 );
            } else { 
                // Giving a wildcard name the same code 244 as a failed query sends it through the
                // same alert and re-prompt path.
                rc = 244;
            }

            if ( rc == RC_OK ) { 
                // we now know that the session in authIm is ready and waiting
                ((DcgApplicationController) parentController ).cgSetFromNodeOwner((String) in.currentNode, (String) in.currentUser ); 
            } else { 
          	    new DMessageAlertBox (new javax.swing.JFrame()).
	               msgAlertBoxString (DFcgNLS.nlmessage ( DcgRCMap.cgMap( rc ), new Object[] {"<?>", "<?>"} ),
	                  1,
	                  DFcgNLS.nlmessage (DSI_GENERIC_TITLE)); 
          	    
          	    // keep doing it until fail or the operator cancels
          	    if ( rc == 245 ||
          	         rc == 244 ) { 
          	        // Each retry adds a stack frame. The prompt repeats until the operator gets
          	        // another code or cancels.
          	        cgDoSetUser();
          	    }
            }
        } else if ( in.retCode == 140 ) { 
            // cancel means reset it to the original values from the session
            ((DcgApplicationController) parentController).cgSetFromNodeOwner( 
                    (String) DcgAppState.cgGetSessNode(), 
                    (String) DcgAppState.cgGetSessOwner() ); 
        } 

        return;
    } // do set user

    /*
     ***************************************************************************
     *
     * Method: cgListenToInforms
     *
     ****************************************************************************
     */
    public short cgListenToInforms(DFcgInforms informs) {
        int rc = 0;

        informs.cgGetData();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace
                    .trPrintf("DcgAuthorisationController (cgListenToInforms): Entering informMsg = "
                            + Integer.toString(informs.cgGetMessage()));
        }
        ;

        // 3800 and 3801 only drop the view reference. 3802 reopens the set-user dialog. Unknown
        // messages are only traced.
        switch (informs.cgGetMessage()) {
        // our set user said inform it
        case 3800:
        case 3801:
            if (windowView != null) {
                windowView = null;
            }
            break;

        // do the choose server bit again
        case 3802:
            cgDoSetUser();
            break;
        default:
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace
                        .trPrintf("DcgAuthorisationController (cgListenToInforms): ERROR! - case default informMsg.cgGetMessage() = "
                                + informs.cgGetMessage());
            }
        } // switch

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgAuthorisationController (cgListenToInforms): Exiting");
        }
        ;
        // rc is never changed, so this always returns 0, even for unknown messages.
        return (short) rc;

    } // method

}//class
