/*
 * Monitors one remote operation over its own session. The constructor asks the parent controller
 * for a fresh IM on the given TCP port and checks its session. Any failure sets the bad-error
 * flag, so callers must check getBadError before using the object. Inform 3654 passes the
 * operation's begin response to cgPerformMonitor, which starts a DcgMonitorThread holding this
 * controller. cgMonitorProcess runs imMonitorProcess and shows an alert for its outcome. Inform
 * 3025 closes the session and then interrupts the monitor thread through inform 3500.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.csv.Session;

public class DcgMonitorController extends DcgBaseController {

    /**
     * Supplies the IM and the session check during initialization; when it is a
     * DcgApplicationController it also supplies the default node name and the activity controller.
     */
    private DcgBaseController parentController;

    private Object            mySupervisor        = null;
    private Object            myOwner;
    private Session           theSession;
    private boolean           forceDestroySession;

    /**
     * Created once in cgInitializeController; every trace call and sessClose read its session ID,
     * so methods other than initialization assume it is non-null.
     */
    private IM                monitorIm;
    /**
     * Replaced by the parent's login ID when passed as null or empty and the parent is a
     * DcgApplicationController.
     */
    private String            node;
    /**
     * Used only to request the IM from the parent controller.
     */
    private int               tcpport;
    private String            token;
    private String            version;
    private boolean           bSentLogoff;

    /**
     * Holds the thread most recently started by cgPerformMonitor; cgMonitorProcess reads the
     * interrupt flag from this field, and inform 3500 interrupts whatever thread it holds.
     */
    private DcgMonitorThread  monThread;
    /**
     * Stays null unless the parent is a DcgApplicationController, and is then passed as null to
     * DcgBStatusOutput and to imMonitorProcess.
     */
    private DcgActivityController activityCont;

    public DcgMonitorController(DcgBaseController _parentController,
                                              Object _mySupervisor,
                                              Object _myOwner,
                                              String _node,
                                              int _tcpport,
                                              String _token,
                                              String _version)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgMonitorController (DcgMonitorController):Entering");
        }

        parentController   = _parentController;
        mySupervisor       = _mySupervisor;
        myOwner            = _myOwner;
        version            = _version;

        // Cleared first so that after construction the flag reflects only the outcome of
        // cgInitializeController, the sole way this constructor reports failure.
        setBadError(false);

        bSentLogoff        = false;

        forceDestroySession = false;

        node               = _node;
        tcpport            = _tcpport;
        token              = _token;

        // Initialization reads node and tcpport, so those fields must be assigned before this
        // call.
        cgInitializeController();
        // The early return only skips the exit trace; the object still exists and the caller must
        // test getBadError.
        if(getBadError())
            return;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgMonitorController (DcgMonitorController):Exiting");
        }
    }

    public void cgInitializeController() {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):Entering");
        }

        // -------------------------------------------------------------
        // Get a new IM and grab its session object for easy reference.
        // -------------------------------------------------------------
        if (monitorIm == null) {
            // A null IM leaves theSession and activityCont unset and marks the controller
            // unusable.
            monitorIm = parentController.getNewIM(parentController, tcpport);
            if (monitorIm == null) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):getNewIM returned NULL");
                }
                setBadError(true);
                return;
            }
        } else
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):monitorIm != null!?!");
            }

        // A session-less IM counts as a connection failure: the user sees the connect-failure
        // alert, with the extended text when the NLS catalog has one, and the bad-error flag is
        // set.
        theSession = monitorIm.imGetSess();
        if (theSession == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):theSession == NULL!!!");
            }
            DMessageAlertBox msgBox = new DMessageAlertBox(DDsmApplication.getApplicationFrame());

            String message = DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE);
            String extendedMessage =
                    DFcgNLS.getExtendedMsg(DFcgNLSMsgs.DSJ_CONNECT_FAILURE.getString());
            if (extendedMessage == null) {
                msgBox.msgAlertBoxString(message, 1,
                                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            }
            else {
                msgBox.msgAlertBoxString(message, extendedMessage,
                                   1,
                                   DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            }
            String msg = null;
            message = null;
            extendedMessage = null;
            setBadError(true);
            return;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):" +
                               "theSession != null (expected result)");
        }

        // Any nonzero code from the parent's session check marks the controller unusable; unlike
        // the missing-session case, no alert is shown here.
        short rc = parentController.doCheckSess(monitorIm);
        if (rc != 0) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):" +
                                   "doCheckSess got bad RC = " + rc);
            }
            setBadError(true);
            return;
        }
        // -------------------------------------------------------------

        if ((parentController instanceof DcgApplicationController) &&
            ((node == null) || (node.length() == 0))) {
            // An empty node name falls back to the login ID from the application controller's
            // login data.
            node =
              ((DcgApplicationController) parentController).getLoginData().getLoginID();
          }

        // The activity controller is fetched only from an application controller, and other
        // parents leave it null.
        if (parentController instanceof DcgApplicationController)
            activityCont = ((DcgApplicationController) parentController).getActivityController();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):Exiting");
        }

    }

    @Override
    public short cgListenToInforms(DFcgInforms aInform) {
        // rc is never reassigned, so every inform returns 0 whatever happens in the branches.
        short rc = 0;

        //---------------------------------------
        // Select on the request passed by caller
        //---------------------------------------
        switch (aInform.cgGetMessage()) {
            /* ====================
             * informDestroySession */
            case 3025:
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf(
                       "DcgMonitorController (cgListenToInforms):" +
                       "case GlobalConst.iDestroySession",
                       monitorIm.imGetSessID());
                }
                // The null check means only the first destroy inform closes the session, while
                // every destroy inform still goes on to stop the thread.
                if (theSession != null) {
                    /*---------------------------------*/
                    /* Directly issue the session call */
                    /*---------------------------------*/
                    theSession.sessClose(monitorIm.imGetSessID());
                    theSession = null;
                    bSentLogoff = true;
                    forceDestroySession = true;
                }
                // Re-dispatching inform 3500 through this same method stops the monitor thread
                // after the session is closed, reusing the stop branch.
                cgListenToInforms(new DFcgInforms(3500));
                break;

            /* =============
             * stop the monitor thread */
            case 3500:
                // Interrupting only sets the thread's flag; cgMonitorProcess polls it before and
                // after imMonitorProcess, and what happens inside that call depends on
                // imMonitorProcess itself.
                if (monThread != null)
                    monThread.interrupt();
                break;

            case 3654:
                // The inform's data reaches the thread unchanged, and cgMonitorProcess later casts
                // it to imRemoteOpBeginRespRet, so 3654 must carry that type or the cast throws.
                cgPerformMonitor(aInform.cgGetData());
                break;

            default:
                break;
        }

        return rc;
    }

    // Runs the monitor for a remote operation and reports its outcome
    public void cgMonitorProcess(Object aController) {
        short rc = 0;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                "DcgMonitorController (cgMonitorProcess): Entering",
                 monitorIm.imGetSessID());
        }

        // Returns before doing any work if a stop already arrived; this reads monThread, so
        // cgPerformMonitor must have run first or the field is null.
        if (monThread.isInterrupted())
            return;

        // The operation type in this response chooses which message family the alerts below use.
        imRemoteOpBeginRespRet respSRO = (imRemoteOpBeginRespRet) aController;


        // Progress output is bound to the activity view so imMonitorProcess can report through it.
        DcgBStatusOutput caller = new DcgBStatusOutput();
        caller.cgSetActivityView(activityCont);

        DMessageAlertBox msgBox;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                "DcgMonitorController (cgMonitorProcess): before call to imMonitor",
                monitorIm.imGetSessID());
        }

        // The return code selects the alert: 0 is success, 101 and 102 pick the Stopped and NoMem
        // messages, 3032 picks GUI_DISMISSED, and any other value is mapped through DcgRCMap.
        rc = monitorIm.imMonitorProcess(caller, respSRO, activityCont);

        // A stop that arrives while monitoring suppresses both the outcome alert and the closing
        // inform 3610.
        if (monThread.isInterrupted())
            return;

        if (rc != 0) {
            msgBox = new DMessageAlertBox(DDsmApplication.getApplicationFrame());

            switch (rc) {
                case 101:
                    String message;
                    String extendedMessage;

                    // Operation types 18, 19 and 14 use the Ba_ messages and every other type uses
                    // Rs_; for example type 19 with rc 101 shows DSI_Ba_Stopped, while type 5
                    // shows DSI_Rs_Stopped.
                    if ((respSRO.operationType == 18) ||
                        (respSRO.operationType == 19) ||
                        (respSRO.operationType == 14)) {
                        message = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Ba_Stopped);
                    } else {
                        message = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rs_Stopped);
                    }

                    msgBox.msgAlertBoxString(
                                    message,
                                    1,
                                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

                    break;

                case 102:

                    // The same type split as above picks the NoMem text, and the extended text is
                    // added only when the catalog has one.
                    if ((respSRO.operationType == 18) ||
                        (respSRO.operationType == 19) ||
                        (respSRO.operationType == 14)) {
                        message =
                                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Ba_NoMem);
                        extendedMessage =
                             DFcgNLS.getExtendedMsg(DFcgNLSMsgs.DSI_Ba_NoMem.getString());
                    } else {
                        message =
                                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rs_NoMem);
                        extendedMessage =
                             DFcgNLS.getExtendedMsg(DFcgNLSMsgs.DSI_Rs_NoMem.getString());
                    }

                    if (extendedMessage == null) {
                        msgBox.msgAlertBoxString(
                                  message,
                                  1,
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                    }
                    else {
                        msgBox.msgAlertBoxString(
                                  message,
                                  extendedMessage,
                                  1,
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                    }
                    extendedMessage = null;
                    break;

                case 3032:
                    message     =
                        DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_DISMISSED);
                    msgBox.msgAlertBoxString(
                                    message,
                                    1,
                                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                    break;

                default:
                    // DcgRCMap turns the numeric code into a message key; that message takes two
                    // inserts, both filled with the literal <?>.
                    message =
                        DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" });
                    extendedMessage =
                             DFcgNLS.getExtendedMsg(DcgRCMap.cgMap(rc).getString());
                    if(extendedMessage == null) {
                        msgBox.msgAlertBoxString(
                                    message,
                                    1,
                                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                    }
                    else {
                        msgBox.msgAlertBoxString(
                                  message,
                                  extendedMessage,
                                  1,
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                    }

                    message = null;
                    extendedMessage = null;

            } // end switch
        } // end if rc!=0
        else {
            msgBox = new DMessageAlertBox(DDsmApplication.getApplicationFrame());
            // Success also counts type 17 in the Ba_ family, unlike the failure branches, so a
            // type 17 that completes shows DSI_Ba_Complete but one that stops shows
            // DSI_Rs_Stopped; this alert passes 3 where the failure alerts pass 1.
            if ((respSRO.operationType == 18) ||
                (respSRO.operationType == 19) ||
                (respSRO.operationType == 17) ||
                (respSRO.operationType == 14)) {
                msgBox.msgAlertBoxString(
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Ba_Complete),
                        3,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            } else {
                msgBox.msgAlertBoxString(
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rs_Complete),
                        3,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            }

        }
        // Sent after every outcome that was not interrupted, success or failure; inform 3610 has
        // no case in this class's switch, so here it falls to the default branch and does nothing.
        cgListenToInforms(new DFcgInforms(3610));

        msgBox = null;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                    "DcgMonitorController (cgMonitorProcess): after call to imMonitor, rc = " + rc,
                    monitorIm.imGetSessID());
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                "DcgMonitorController (cgMonitorProcess): Exiting",
                monitorIm.imGetSessID());
        }
    }

    // Starts a monitor thread for the given remote operation
    public void cgPerformMonitor(Object aController)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                    "DcgMonitorController (cgPerformMonitor): Entering",
                    monitorIm.imGetSessID());
        }

        // Each call replaces monThread, so later stop informs reach only the newest thread.
        monThread = new DcgMonitorThread(aController, this);
        // Thread.start returns at once, so this method does not wait for monitoring to finish.
        monThread.start();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(
                    "DcgMonitorController (cgPerformMonitor): Exiting",
                    monitorIm.imGetSessID());
        }
    }

}
