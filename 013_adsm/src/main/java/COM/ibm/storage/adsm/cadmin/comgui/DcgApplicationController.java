/*
 * Receives numbered informs from the hub views and turns each one into an action: creating and
 * starting a function controller, opening a dialog, wizard or report, checking or changing the
 * server session, or shutting everything down. cgListenToInforms is the single entry point, and
 * most of its cases test and set the shared bPerformingFunction flag so that a second function
 * cannot start while one is being launched. Launched controllers are kept in controllerList until
 * a close inform removes them, and the Preferences menu item is re-enabled only once that list is
 * empty. Login values live in the DcgLoginData built by the constructor, and IMret caches the IM
 * object from getNewIM so that later informs can reuse it. cgInitializeController decides the
 * local-backup-set mode that the restore, archive and connection-info cases read; until it runs
 * they see the constructor's false.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DAboutDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DAppletPreferences;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubExpressView;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubLoginView;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestoreWizWelcome;
import COM.ibm.storage.adsm.cadmin.clientgui.DSplashWindow;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DBaseOptionDataController;
import COM.ibm.storage.adsm.shared.clientgui.DLoginWindowRet;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DscBrowser;
import COM.ibm.storage.adsm.shared.clientgui.DsmOwner;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgAppState;
import COM.ibm.storage.adsm.shared.comgui.DcgLoginData;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.awt.Cursor;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

//////////////////////////////////////////////////////////////////
// Top-level GUI controller: dispatches the informs sent by the hub views
// to the controllers of the individual client functions.
//////////////////////////////////////////////////////////////////
public class DcgApplicationController
    extends DcgBaseController
    implements GlobalConst, RCConst, SessConst, dstypes, DFcgNLSMsgs
{

  /**************************************************************************/
  /*                           Instance variables.                          */
  /**************************************************************************/

  private boolean bPerformingFunction;

  /**
   * Login values for this run: port, login ID, password, token, host address, version and mode
   * flags. The constructor builds it, and most cases read it when they construct a function
   * controller. cgInitializeController overwrites its local-backup-set flag at the end.
   */
  private DcgLoginData loginData;

  /**
   * Raw constructor values kept beside loginData. In this class only case 3028 passes loginID,
   * tcpp, sec_token and version to a controller, and only getHostIPAddress returns hostIPAddr.
   * Changes made through loginData therefore do not reach these fields.
   */
  private String loginID, sec_token, version, hostIPAddr;
  private int tcpp;

  /* for local backup set */
  private boolean cliLocalBackupSet;

  /* IM at this level (set up locally) */
  private IM IMret;

  /**
   * Function controllers that are currently open. A case adds its controller when it launches a
   * function, and the controller is removed again on a construction error or a close inform. Case
   * 3024 sends 3025 to every entry, and an empty list is what re-enables the Preferences item. The
   * Vector starts with room for 6 entries and grows by 1.
   */
  private Vector controllerList = new Vector(6, 1);

  /* Is this an express client? */
  private int isExpress;

  /**
   * Created once in the constructor and kept for the whole run. Case 3651 forwards its inform to
   * it instead of creating a new controller, and getActivityController returns it.
   */
  private DcgActivityController activityCont = null;

  /**************************************************************************/
  /*                     Preferences Editor Class Strings                   */
  /**************************************************************************/

    protected static final String PREFERENCES_EDITOR_CLASS_NAME =
    "COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor";
    /**
     * Class.forName loads these fully qualified names in the LoadPreferencesEditor and
     * LoadConfigurationWizard threads, so both views are found by name at run time. A renamed or
     * absent class raises an exception that run catches and reports with a plugin-not-available
     * dialog.
     */
    protected static final String CONFIG_WIZARD_CLASS_NAME =
    "COM.ibm.storage.adsm.cadmin.comgui.pref.view.ConfigurationWizard";

  /**************************************************************************/
  /*                               Constructor                              */
  /**************************************************************************/
  public DcgApplicationController(
    DDsmApplication theApp, int tcpp, String loginID, String password,
    String sec_token, String hostIPAddr, String version,
    boolean bIsApplication)
  {
    // The raw arguments are kept here and are also copied into loginData below; nothing in this
    // class keeps the two copies in step afterwards.
    this.theApp        = theApp;
    this.loginID       = loginID;
    this.sec_token     = sec_token;
    this.tcpp          = tcpp;
    this.version       = version;
    this.hostIPAddr    = hostIPAddr;

    // hubNormalView is inherited and starts out null here. The cases in this class reach the view
    // through getHubNormalView, while the helper threads read the field directly.
    hubNormalView      = null;
    // The local-backup-set mode and the busy flag both start off; cgInitializeController later
    // sets the real local-backup-set value.
    this.cliLocalBackupSet = false;
    bPerformingFunction = false;

    // Application mode is set separately from bIsApplication, and isApplicationMode reads it back
    // from loginData.
    loginData = new DcgLoginData(tcpp, loginID, password, sec_token, hostIPAddr, version, false);
    loginData.setApplicationMode(bIsApplication);

    /* Is this an express client? */
    isExpress = agentInfo.clientView;

   // In a newly constructed object activityCont is still null, so a DcgActivityController is
   // always created here. It is then initialized with this controller as parent and a fresh
   // DsmOwner.
   if (activityCont == null) activityCont = new DcgActivityController(this);

   DsmOwner owner = new DsmOwner();
        activityCont.cgInitController(this, owner);
  }


  /**************************************************************************/
  /*                         cgListenToInforms()                            */
  /**************************************************************************/
  public short cgListenToInforms(DFcgInforms theInforms)
  {
    // rc is what the caller gets back. It stays 0 unless a case stores a session-check result in
    // it or returns 115 or another code early. A caught exception leaves whatever value rc held at
    // that moment.
    short rc = 0;
    // The payload's type depends on the message: close informs carry the closing
    // DcgBaseController, 3020 and 3033 cast it to IM, and 3514 casts it to DLoginWindowRet. Cases
    // 3000, 3018 and 3513 pass it on unchanged.
    Object data = theInforms.cgGetData();
    // Only case 3515 uses codeURL, when it builds the report URL outside application mode.
    URL codeURL = null;

    // Any exception thrown inside a case ends up in the catch at the end. That includes
    // InterruptedException from the sleep in case 3024 and ClassCastException from a payload of
    // the wrong type. The catch clears the busy flag and returns rc.
    try {
        // Holds the controller a case creates or looks up. Most cases set it back to null after
        // use; open functions stay tracked through controllerList.
        DcgBaseController controller = null;

        switch (theInforms.cgGetMessage())
        {
            // Routes the payload to the hub controller of the normal view as inform 3100.
            // DHubNormalView.myController is reused when it exists, and a new DcgHubController is
            // created otherwise. This controller is not added to controllerList, so it does not
            // affect the Preferences item.
            case 3000 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;
                    if (DHubNormalView.myController == null)
                        controller = new DcgHubController(this);
                    else
                        controller = DHubNormalView.myController;
                    controller.cgListenToInforms(new DFcgInforms(3100, data));
                    controller = null;
                    bPerformingFunction = false;
                }
                break;

            /* a function controller has been closed */
            case 3001:
            case 3003:
            case 3005:
            case 3007:
            case 3009:
            case 3013:
            case 3017:
            case 3510:
            case 3512:
            case 3614:
                // All ten close informs share this branch, and its payload is the controller that
                // closed. Removing that controller keeps controllerList in step with the functions
                // that are open. There is no busy-flag test, so a close is always processed, and
                // the flag is cleared at the end whatever its earlier state.
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): case of iDestroyxxxTree");

                //data should have pointer to controller to be killed
                if (data instanceof DcgBaseController) {
                    // Vector.removeElement removes only the first element equal to the argument. A
                    // controller that was never added, or was already removed, leaves the list
                    // unchanged.
                    controller = (DcgBaseController) data;
                    if (controller != null)
                    {
                        controllerList.removeElement(controller);
                        controller = null;
                    }
                } else {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                             "case of iDestroyxxxTree, but controller passed in is NULL!");
                }
                // Example: with backup and restore open the list holds 2 entries. Closing the
                // backup leaves 1, so the Preferences item stays disabled and only the remaining
                // count is printed.
                if (controllerList.isEmpty()) {
                    getHubNormalView().enablePreferenceItem();
                } else {
                    System.out.println("controllerList not empty count : "+controllerList.size());
                }

                // re-enable image backup
                if (agentInfo.clientView == 1)
                {
                    ((DHubExpressView)getHubNormalView()).enableImageBackupItem();
                }

                // By this point, in the express view, the image backup item that case 3027
                // disables has been re-enabled, whichever controller closed. The busy flag is
                // cleared just as unconditionally.
                bPerformingFunction = false;
                break;

            // Starts a backup. Express clients (clientView not 0) get DcgExpressBackupController
            // and all others get DcgBackupController; both are built from loginData's ID, port,
            // token and version. The controller is added to controllerList before its error flag
            // is checked, so a failed construction has to be removed again.
            case 3002 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    if (isExpressClient()) {
                        controller = new DcgExpressBackupController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
                    } else {
                        controller = new DcgBackupController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
                    }
                    controllerList.addElement(controller);
                    // On success the controller is started with inform 3200. The Preferences item
                    // is disabled until a close inform empties the list again.
                    if (controller.getBadError()) {
                        controllerList.removeElement(controller);
                        controller = null;
                        bPerformingFunction = false;
                    } else {
                        controller.cgListenToInforms(new DFcgInforms(3200));
                        getHubNormalView().disablePreferenceItem();
                        controller = null;
                        bPerformingFunction = false;
                    }
                }
                break;

            // Starts a restore, choosing express or normal as case 3002 does and passing the
            // local-backup-set flag. The express controller's last argument is false here; case
            // 3006 passes true for its variant.
            case 3004 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    if (isExpressClient()) {
                        controller = new DcgExpressRestoreController(this, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion(), isLocalBackupSet(), false);
                    } else {
                        controller = new DcgRestoreController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion(), isLocalBackupSet());
                    }
                    controllerList.addElement(controller);

                    // In local-backup-set mode a construction error is tolerated. With getBadError
                    // true and isLocalBackupSet true the condition is false, so the controller
                    // still gets inform 3600 and stays in the list. The controller is dropped only
                    // for a bad error with no local backup set.
                    if (controller.getBadError() && !isLocalBackupSet()) {
                        controllerList.removeElement(controller);
                        bPerformingFunction = false;
                        controller = null;
                    } else {
                        controller.cgListenToInforms(new DFcgInforms(3600));
                        getHubNormalView().disablePreferenceItem();
                        controller = null;
                        bPerformingFunction = false;
                    }
                }
                break;

            // Outside the express view (clientView other than 1) this inform starts an archive
            // controller. In the express view the same inform starts an express restore with its
            // last flag set to true. Either way, the controller is added to the list first.
            case 3006 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    if (agentInfo.clientView != 1) {
                        controller = new DcgArchiveController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());

                        controllerList.addElement(controller);
                        if (controller.getBadError()) {
                            controllerList.removeElement(controller);
                            bPerformingFunction = false;
                            controller = null;
                            // The archive path leaves on its own error before the shared check
                            // below, so a local backup set never keeps a failed archive
                            // controller. The express path relies on the shared check instead.
                            break;
                        }
                    } else { /* express mode: handled like a restore */
                        if (isExpressClient()) {
                            controller = new DcgExpressRestoreController(this, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion(), isLocalBackupSet(), true);
                        } else {
                            controller = new DcgRestoreController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion(), isLocalBackupSet());
                        }
                        controllerList.addElement(controller);
                    }

                    // Example: express view, local backup set and a bad error, so the controller
                    // is kept and sent 3600. Normal view with no bad error, so the archive
                    // controller is sent 3400.
                    if (controller.getBadError() && !isLocalBackupSet()) {
                        controllerList.removeElement(controller);
                        bPerformingFunction = false;
                        controller = null;
                    } else {
                        DFcgInforms localtheInforms;
                        if (agentInfo.clientView != 1) {
                            localtheInforms = new DFcgInforms(3400);
                        } else {
                            localtheInforms = new DFcgInforms(3600);
                        }
                        controller.cgListenToInforms(localtheInforms);

                        getHubNormalView().disablePreferenceItem();
                        controller = null;
                        bPerformingFunction = false;
                    }
                }
                break;

            // Retrieve follows the same pattern as the other tracked functions: add, check, start
            // with 3600, and disable the Preferences item on success.
            case 3008 :
                if (!bPerformingFunction) {
                    bPerformingFunction = true;

                    controller = new DcgRetrieveController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
                    controllerList.addElement(controller);

                    if (controller.getBadError()) {
                        controllerList.removeElement(controller);
                        controller = null;
                        bPerformingFunction = false;
                    } else {
                        controller.cgListenToInforms(new DFcgInforms(3600));
                        getHubNormalView().disablePreferenceItem();
                        controller = null;
                        bPerformingFunction = false;
                    }
                }
                break;

            // The Preferences Editor starts on its own thread and this case returns at once. The
            // busy flag is cleared right after start, so it does not cover the editor's lifetime.
            // The thread disables and re-enables the Preferences item itself.
            case 3011 :
                if (!bPerformingFunction) {
                    bPerformingFunction = true;

                    /* Present Preferences Editor on a separate thread */
                    LoadPreferencesEditor p_PreferencesEditor = new LoadPreferencesEditor(this);
                    p_PreferencesEditor.start();

                    bPerformingFunction = false;
                }
                break;

            // Archive delete uses the same tracked pattern as retrieve and keeps the Preferences
            // item disabled until it closes.
            case 3012 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    controller = new DcgArchDelController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
                    controllerList.addElement(controller);

                    if (controller.getBadError()) {
                        controllerList.removeElement(controller);
                        controller = null;
                        bPerformingFunction = false;
                    } else {
                        controller.cgListenToInforms(new DFcgInforms(3600));
                        getHubNormalView().disablePreferenceItem();
                        controller = null;
                        bPerformingFunction = false;
                    }
                }
                break;

            // Filespace delete is started with 3600 but is not added to controllerList and does
            // not touch the Preferences item. The open-function count and that menu item are
            // unaffected by it.
            case 3016 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    controller = new DcgFilespaceDelController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());

                    if (controller.getBadError()) {
                        controller = null;
                        bPerformingFunction = false;
                    } else {
                        controller.cgListenToInforms(new DFcgInforms(3600));
                        bPerformingFunction = false;
                    }
                }
                break;

            // The management class controller takes only the port besides its parents, and it
            // receives the inform payload with 3600. No error flag is checked and the controller
            // is not tracked.
            case 3018 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    controller = new DcgMgmtClassController(
                        this,
                        theApp,
                        null,
                        loginData.getTcpPort());
                    controller.cgListenToInforms(new DFcgInforms(
                        3600,
                        data));

                    controller = null;
                    bPerformingFunction = false;
                }
                break;

            // Connection information. A null payload falls back to the cached IMret. Outside
            // local-backup-set mode the session is checked and the from-node and owner are set up
            // first. Utils.ConnectionInfo then receives the session, version, login ID and current
            // node and owner, and the IM is logged off afterwards.
            case 3020 :
                if (!bPerformingFunction) {
                    bPerformingFunction = true;

                    if (data == null) {
                        data = IMret;
                    }

                    if (!isLocalBackupSet()) {
                        // An existing IM is reused only when one is available and the agent
                        // library is loaded. Otherwise a new IM is fetched into IMret and checked.
                        // A failed check breaks out of the case, and its nonzero rc becomes the
                        // return value.
                        if ((data != null) && loginData.isAgentLibLoaded()) {
                            if ((rc = doCheckSess((IM) data)) != 0) {
                                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                    DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): "
                                               + "2nd doCheckSess got bad RC = " + rc);
                                setBadError(true);
                                bPerformingFunction = false;
                                break;
                            }
                        } else {
                            IMret = getNewIM(this, loginData.getTcpPort());
                            if (IMret == null)
                            {
                                bPerformingFunction = false;
                                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                    DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                             " connInfo: DcgBaseController getNewIM returned NULL to DcgApplicationController!");

                                // The busy flag is cleared before 115 is returned for a missing
                                // IM, so later informs are not blocked.
                                return (115);
                            }

                            if ((rc = doCheckSess(IMret)) != 0) {
                                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                    DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): "
                                               + "1st doCheckSess got bad RC = " + rc);

                                setBadError(true);
                                bPerformingFunction = false;
                                break;
                            }

                            // A check that passes can still leave no session. The user then sees
                            // the connect-failure alert, the error flag is set and 115 is
                            // returned.
                            if (IMret.imGetSess() == null) {
                                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                    DFcgTrace.trPrintf(
                                        "DcgApplicationController.cgListenToInforms(): sess == NULL!");
                                new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                                    DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE),
                                    1,
                                    DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

                                setBadError(true);
                                controller = null;
                                bPerformingFunction = false;
                                return (115);
                            }

                            data = IMret; // assign the newly-created one to this var
                        }

                        // With bAuthorize false, cgSetUpFromNodeOwner may ask about accessing
                        // another node's data. If the user declines, the session values stay as
                        // they were and the flow still continues to the connection information.
                        cgSetUpFromNodeOwner(false, ((IM) data).imGetSess());
                    }

                    // In local-backup-set mode the block above is skipped. data is then used as
                    // given, or as the cached IMret, with no session check.
                    Utils.ConnectionInfo(((IM) data).imGetSess(), loginData.getVersion(),
                                         loginData.getLoginID(), cgGetFromNodeOwner());

                    // The busy flag is cleared before the logoff. Logoff happens only when a
                    // server session was used, that is, outside local-backup-set mode.
                    bPerformingFunction = false;

                    if (!isLocalBackupSet()) {
                        ((IM) data).imLogoff();
                    }

                    controller = null;
                }
                break;

            // Password change. A fresh IM is always fetched into IMret and checked, and a failed
            // check's rc is returned directly. The session flag read at index 16 decides between
            // the change dialog and the not-allowed message. Both paths end by logging off the IM
            // and clearing IMret.
            case 3021 :
                if (!bPerformingFunction) {
                    bPerformingFunction = true;

                    if ((IMret = getNewIM(this, loginData.getTcpPort())) == null)
                    {
                        bPerformingFunction = false;
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                            DFcgTrace.trPrintf("applicationController (cgListenToInforms): " +
                                           "DcgBaseController getNewIM returned NULL to DcgApplicationController!");
                        return (115);
                    }

                    rc = doCheckSess(IMret);

                    if (rc != 0)
                    {
                        bPerformingFunction = false;
                        return(rc);
                    }

                    /* only when the server allows a password update */
                    if (IMret.sessObj.sessGetByte((short) 16) == 1)
                    {
                        // ulNumOfFails counts rejected updates. Each pass asks for the new
                        // password through gsLoginCallback(4, null), and a nonzero result from
                        // that call ends the loop with no update. An update rc other than 0 or 927
                        // shows the mapped error and allows another pass while fewer than three
                        // failures have happened: failures 1 and 2 retry, and failure 3 ends the
                        // loop.
                        byte ulNumOfFails = 0;
                        boolean anotherGo = false;

                        do
                        {
                            anotherGo = false;
                            rc = loginData.gsLoginCallback(4, null);
                            if (rc == 0)
                            {
                                rc = IMret.imUpdVerifier(loginData.getNewPassword());
                                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                    DFcgTrace.trPrintf("applicationController (cgListenToInforms): " +
                                                "DcgapplicationController after imUpdVerifier, rc=" +
                                                rc, IMret.imGetSessID());
                                // An rc of 927 leaves the loop without a retry. rc is still
                                // nonzero, though, so the branch after the loop shows the message
                                // mapped from 927.
                                if (rc != 0 && rc != 927)
                                {
                                    new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                                        DFcgNLS.nlmessage(
                                            DcgRCMap.cgMap(rc),
                                            new Object []{"<?>", "<?>"}),
                                        1,
                                        DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                                    controller = null;
                                    ulNumOfFails++;
                                    if (ulNumOfFails < 3)
                                    {
                                        anotherGo = true;
                                    }
                                }
                            }

                        } while (anotherGo == true);

                        bPerformingFunction = false;
                        // Only a zero rc copies the new password into loginData, so later sessions
                        // built from loginData use it. Any other outcome, including a nonzero
                        // gsLoginCallback result, ends in an error alert mapped from rc.
                        if (rc == 0)
                        {
                            loginData.setPassword(loginData.getNewPassword());

                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                DFcgTrace.trPrintf("applicationController (cgListenToInforms): " +
                                                   "Changed Password successfully", IMret.imGetSessID());
                            new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                                DFcgNLS.nlmessage(DSI_PWUpdated),
                                3,
                                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                            controller = null;
                        }
                        else
                        {
                            new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                                DFcgNLS.nlmessage(
                                    DcgRCMap.cgMap(rc),
                                    new Object []{"<?>", "<?>"}),
                                1,
                                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                            controller = null;
                        }
                    }
                    else
                    {
                        bPerformingFunction = false;
                        new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                            DFcgNLS.nlmessage(DSI_PswdChangeNotAllowed),
                            3,
                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                        controller = null;
                    }
                    // IMret is logged off and cleared here. A later case that falls back to IMret
                    // then finds null and creates a new IM.
                    IMret.imLogoff();
                    IMret = null;
                }
                break;

            // Backup controller started with inform 3208. Unlike case 3002, it is added to
            // controllerList only after the error check, so a failed construction needs no
            // removal. The Preferences item is disabled before the controller starts.
            case 3022 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;
                    controller = new DcgBackupController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());

                    if (controller.getBadError()) {
                        bPerformingFunction = false;
                        controller = null;
                    } else {
                        controllerList.addElement(controller);

                        getHubNormalView().disablePreferenceItem();
                        controller.cgListenToInforms(new DFcgInforms(3208));
                        controller = null;
                        bPerformingFunction = false;
                    }
                }
                break;

            // Applet preferences dialog, given a new frame and the application-mode flag. The busy
            // flag is held only while doAppletPreferences runs.
            case 3023 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;
                    DAppletPreferences.doAppletPreferences(new JFrame(), loginData.isApplicationMode());
                    bPerformingFunction = false;
                }
                break;

            // Shutdown, with no busy-flag guard, so it runs even while a function is launching.
            // When an agent process exists, the cached IM is logged off first and the code waits
            // 500 ms before destroying the process. Every controller in controllerList is then
            // sent 3025.
            case 3024 :
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                {
                    DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms():  case of iDestroyApplication");
                    DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): controllerList.size() is "+controllerList.size());
                }
                if (this.loginData.getAgentProcess() != null) {
                    if (this.IMret != null)
                    {
                        this.IMret.imLogoff();
                        this.IMret = null;
                        java.lang.Thread.sleep(500);
                    }
                    this.loginData.getAgentProcess().destroy();
                }

                // Sends 3025 to the open controllers in list order, starting at index 0, without
                // removing any of them here.
                for (int i = 0; i < controllerList.size(); i++)
                    ((DcgBaseController)controllerList.elementAt(i)).cgListenToInforms(new DFcgInforms(3025));

                bPerformingFunction = false;
                break;

            // The About box receives true, a fixed text argument and whether this is an express
            // client; the busy flag covers only that call.
            case 3026 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;
                    DAboutDialog.ciDoAboutBox(true, "5.4.3.04. ", isExpressClient());
                    bPerformingFunction = false;
                }
                break;

            // The express view first disables its image backup item, which the shared close branch
            // re-enables. A backup controller then starts with 3209, and it is tracked only once
            // its error check has passed.
            case 3027 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    if (agentInfo.clientView == 1)
                    {
                        ((DHubExpressView)getHubNormalView()).disableImageBackupItem();
                    }

                    controller = new DcgBackupController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());

                    if (controller.getBadError()) {
                        bPerformingFunction = false;
                        controller = null;
                    } else {
                        controllerList.addElement(controller);

                        getHubNormalView().disablePreferenceItem();
                        controller.cgListenToInforms(new DFcgInforms(3209));
                        controller = null;
                        bPerformingFunction = false;
                    }
                }
                break;

            // Unlike the other cases, this one builds the controller from the raw constructor
            // fields. clearSecurityToken therefore affects it, and loginData updates do not. The
            // controller is started with 3210 and is not tracked in controllerList.
            case 3028 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;
                    controller = new DcgBackupController(this, theApp, null, loginID, tcpp, sec_token, version);

                    if (controller.getBadError()) {
                        controller = null;
                        bPerformingFunction = false;
                    } else {
                        controller.cgListenToInforms(new DFcgInforms(3210));
                        controller = null;
                        bPerformingFunction = false;
                    }
                }
                break;

            // Disk-information query, added to the list first, removed on an error and started
            // with 3600. It does not disable the Preferences item. While it stays in the list,
            // though, closing another function cannot re-enable that item.
            case 3031 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;
                    controller = new DcgQryDiskInfoController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
                    controllerList.addElement(controller);

                    if (controller.getBadError()) {
                        controllerList.removeElement(controller);
                        controller = null;
                        bPerformingFunction = false;
                    } else {
                        controller.cgListenToInforms(new DFcgInforms(3600));
                        bPerformingFunction = false;
                    }
                }
                break;

            // LoadConfigurationWizard starts on its own thread, and the busy flag is cleared right
            // after start, as in case 3011.
            case 3032:
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    new LoadConfigurationWizard(this).start();

                    bPerformingFunction = false;
                }
                break;

            // Session handling mirrors case 3020, but there is no local-backup-set shortcut: the
            // IM is reused only when given or cached and the agent library is loaded, and
            // otherwise it is created and checked. After the checks below, the IM in data is
            // logged off whatever the outcome.
            case 3033:
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    if (data == null)
                    {
                        data = IMret; /* reuse */
                    }
                    if ((data != null) && loginData.isAgentLibLoaded())
                    {
                        if ((rc = doCheckSess((IM) data)) != 0)
                        {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                                   "2nd doCheckSess got bad RC = " + rc);
                            setBadError(true);
                            bPerformingFunction = false;
                            break;
                        }
                    }
                    else
                    {
                        IMret = getNewIM(this, loginData.getTcpPort());
                        if (IMret == null)
                        {
                            bPerformingFunction = false;
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                             " configWiz: DcgBaseController getNewIM returned NULL to DcgApplicationController!");

                            return (115);
                        }

                        if ((rc = doCheckSess(IMret)) != 0)
                        {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                                   "1st doCheckSess got bad RC = " + rc);
                            setBadError(true);
                            bPerformingFunction = false;
                            break;
                        }
                        if (IMret.imGetSess() == null)
                        {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): sess == NULL!");
                            new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                                DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE),
                                1,
                                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                            setBadError(true);
                            controller = null;
                            bPerformingFunction = false;
                            return (115);
                        }
                        data = IMret; /* assign the newly-created one to this var */
                    }

                    // The checks run in order. A platform name other than AIX (compared
                    // case-insensitively) shows the not-supported alert and disables the wizard
                    // menu. Otherwise, a false isDb2Enabled shows the not-detected alert and
                    // disables that menu item. The DcgLoadConfigurationWizard thread starts with
                    // code 3033 only when both checks pass.
                    if(!agentInfo.agentPlatformName.equalsIgnoreCase("AIX")) {
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        {
                            DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): ESS DB2 Configuration Wizard is not supported at target plaform");
                        }

                        new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                            DFcgNLS.nlmessage(DSI_ESSDB2_CFGWIZ_NOT_SUPPORTED),
                            1,
                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                        setBadError(true);
                        controller = null;
                        DHubNormalView hubNormalView = getHubNormalView();
                        if (hubNormalView != null)
                        {
                            hubNormalView.disableConfigurationWizardMenu();
                        }
                    }
                    else if (!agentInfo.isDb2Enabled)
                    {
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        {
                            DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): ESS DB2 Plugin was not decected");
                        }
                        new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                            DFcgNLS.nlmessage(DSI_ESSDB2_NOT_DETECTED),
                            1,
                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                        setBadError(true);
                        controller = null;
                        DHubNormalView hubNormalView = getHubNormalView();
                        if (hubNormalView != null)
                        {
                            hubNormalView.disableEssDb2MenuItem();
                        }
                    }
                    else
                    {
                        /* Present DB2 Configuration Wizard on a separate thread */
                        new DcgLoadConfigurationWizard(this, 3033).start();
                    }

                    ((IM)data).imLogoff();
                    controller = null;
                    bPerformingFunction = false;
                }
                break;

            // Preview controller built from the port, the application mode and the isDataRetServer
            // flag. It is not tracked, and the Preferences item is left alone.
            case 3034 :
                if (! bPerformingFunction )
                {
                    bPerformingFunction = true;

                    controller = new DcgPreviewController(this, theApp, loginData.getTcpPort(), loginData.isApplicationMode(), loginData.isDataRetServer());

                    if (controller.getBadError()) {
                        controller = null;
                        bPerformingFunction = false;
                    } else {
                        controller.cgListenToInforms(new DFcgInforms(3600));
                        bPerformingFunction = false;
                    }
                }
                break;

            // Backup delete is tracked like retrieve and, like restore, receives the
            // local-backup-set flag.
            case 3509:
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    controller = new DcgBackDelController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion(), isLocalBackupSet());
                    controllerList.addElement(controller);

                    if (controller.getBadError()) {
                        controllerList.removeElement(controller);
                        controller = null;
                        bPerformingFunction = false;
                    } else {
                        controller.cgListenToInforms(new DFcgInforms(3600));

                        getHubNormalView().disablePreferenceItem();

                        controller = null;

                        bPerformingFunction = false;
                    }
                }
                break;

            // DcgDataRetEventsController takes only the login ID and port. It is tracked in the
            // list but does not disable the Preferences item.
            case 3511:
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    controller = new DcgDataRetEventsController(this, loginData.getLoginID(), loginData.getTcpPort());
                    controllerList.addElement(controller);

                    if (controller.getBadError()) {
                        controllerList.removeElement(controller);
                        controller = null;
                        bPerformingFunction = false;
                    } else {
                        controller.cgListenToInforms(new DFcgInforms(3600));
                        controller = null;
                        bPerformingFunction = false;
                    }
                }
                break;

            // Sends the login view's hub controller either 3103 or 3102, reusing
            // DHubLoginView.myController when it exists. Application mode always sends 3103.
            // Otherwise 3103 needs both a login ID and a password that are non-null and non-empty;
            // for example, ID node1 with an empty password gives 3102.
            case 3513 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    if (DHubLoginView.myController == null)
                        controller = new DcgHubController(this);
                    else
                        controller = DHubLoginView.myController;

                    DFcgInforms pInforms;

                    if (isApplicationMode())
                        pInforms = new DFcgInforms(3103, data);
                    else
                    {
                        boolean valdatalogin = true;
                        if (loginData.getLoginID() == null ||
                            "".equals(loginData.getLoginID()))
                        {
                            valdatalogin = false;
                        }
                        if (loginData.getPassword() == null ||
                            "".equals(loginData.getPassword()))
                        {
                            valdatalogin = false;
                        }

                        if (valdatalogin == true)
                            pInforms = new DFcgInforms(3103, data);
                        else
                            pInforms = new DFcgInforms(3102, data);
                    }

                    controller.cgListenToInforms(pInforms);
                    controller = null;
                    bPerformingFunction = false;
                }
                break;

            case 3514 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    // A null payload falls back to case 3000, with the applet reference as its
                    // data. The busy flag is cleared first, because the recursive call would
                    // otherwise find it set and do nothing.
                    if (data == null)
                    {
                        bPerformingFunction = false;
                        cgListenToInforms(new DFcgInforms(3000, theApp.getAppletRef()));
                        controller = null;
                    }
                    else
                    {
                        // Otherwise the payload is the login window's result. A new IM gets that
                        // login ID and password, its security token is cleared and noRetries is
                        // set before the session check. If the check passes, the normal view's hub
                        // controller receives 3103 with the window's applet reference. A null IM
                        // ends the case with rc 0, and a failed check ends it with the check's rc.
                        IMret = getNewIM(this, loginData.getTcpPort());
                        if (IMret == null && DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                            DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                     " connInfo: DcgBaseController getNewIM returned NULL to DcgApplicationController!");

                        if (IMret != null)
                        {
                            /* log on with the values entered in the login window */
                            DLoginWindowRet ret = (DLoginWindowRet) data;
                            IMret.loginData.setLoginID(ret.loginID);
                            IMret.loginData.setPassword(ret.password);
                            IMret.loginData.clearSecurityToken();
                            IMret.noRetries = true;
                            rc = doCheckSess(IMret);
                            if (rc == 0)
                            {
                                bPerformingFunction = false;
                                if (DHubNormalView.myController == null)
                                    controller = new DcgHubController(this);
                                else
                                    controller = DHubNormalView.myController;
                                controller.cgListenToInforms(new DFcgInforms(3103, ret.appletRef));
                                controller = null;
                            }
                        }
                    }
                    bPerformingFunction = false;
                }
                break;

            case 3515 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    if (isApplicationMode())
                    {
                        String userDir = new String(System.getProperty("user.dir"));
                        String reportDir = new String();
                        // In Java source the pattern "\\\\" is the regex for one backslash, so
                        // every backslash in the directory becomes a forward slash before the file
                        // URL is built.
                        reportDir = userDir.replaceAll("\\\\", "/");
                        String reportURL = new String("file:///" + reportDir + "/dsmreport.html");
                        DscBrowser.displayURL(theApp, reportURL, 1);
                    }
                    else
                    {
                        // getCodeBase is reached through the applet reference. A
                        // NullPointerException on that path, such as with no applet reference,
                        // switches to a fixed local URL instead.
                        try
                        {
                            codeURL = theApp.getAppletRef().getCodeBase();
                        }
                        catch (NullPointerException e)
                        {
                            try
                            {
                                codeURL = new URL("http://127.0.0.1");
                            }
                            catch (Exception e1)
                            {
                                DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): Exception detected:\n ");
                                e1.printStackTrace();
                            }
                        }
                        String codeBase;
                        // A slash is appended when the code base lacks one. A code base ending in
                        // gui therefore yields gui/dsmreport.html rather than guidsmreport.html.
                        if (!codeURL.toString().endsWith("/"))
                            codeBase = codeURL.toString() + "/";
                        else
                            codeBase = codeURL.toString();
                        String reportURL = codeBase + "dsmreport.html";
                        DscBrowser.displayURL(theApp.getAppletRef(), reportURL, 0);
                    }
                    bPerformingFunction = false;
                }
                break;

            // Restore wizard. A fresh IM is always fetched and checked, but the null-session test
            // is made only when the agent library is not loaded. DRestoreWizWelcome receives 0 for
            // 3516 and 1 for 3517. The Preferences item is disabled and the IM logged off once the
            // wizard object exists.
            case 3516 :
            case 3517 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    IMret = getNewIM(this, loginData.getTcpPort());
                    if (IMret == null)
                    {
                        bPerformingFunction = false;
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                            DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                     "ExpressRestoreWizard: DcgBaseController getNewIM returned NULL to DcgApplicationController!");
                        return (115);
                    }

                    if (!loginData.isAgentLibLoaded())
                    {
                        if ((rc = doCheckSess(IMret)) != 0)
                        {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                                   "1st doCheckSess got bad RC = " + rc);
                            setBadError(true);
                            bPerformingFunction = false;
                            break;
                        }
                        if (IMret.imGetSess() == null)
                        {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): sess == NULL!");
                            new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                                DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE),
                                1,
                                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                            setBadError(true);
                            controller = null;
                            return (115);
                        }
                    }
                    else
                    {
                        if ((rc = doCheckSess(IMret)) != 0)
                        {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                                DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                                   "2nd doCheckSess got bad RC = " + rc);
                            setBadError(true);
                            bPerformingFunction = false;
                            break;
                        }
                    }

                    new DRestoreWizWelcome(this, theInforms.cgGetMessage() == 3516 ? 0 : 1);
                    getHubNormalView().disablePreferenceItem();
                    IMret.imLogoff();
                    bPerformingFunction = false;
                }
                break;

            // Re-enables the Preferences item when the controller is not busy. The flag is cleared
            // after the if, so this case also resets a flag that some other path left set.
            case 3518:
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;
                    getHubNormalView().enablePreferenceItem();
                }
                bPerformingFunction = false;
                break;

            // Forwards 3651 to the activity controller created in the constructor; no new
            // controller is made.
            case 3651:
                if (!bPerformingFunction) {
                    bPerformingFunction = true;

                    if (activityCont != null) {
                        DFcgInforms localtheInforms = new DFcgInforms(3651);
                        activityCont.cgListenToInforms(localtheInforms);
                    }

                    bPerformingFunction = false;
                }
                break;

            // The busy flag is set if clear but is not used as a guard, so the activities query
            // controller is created even while another function is launching. The controller is
            // tracked, removed on a construction error and started with the same 3653 inform.
            case 3653:
                if (!bPerformingFunction) {
                    bPerformingFunction = true;
                }
                controller = new DcgQryActivitiesController(this,
                                                            theApp,
                                                            null,
                                                            loginData.getLoginID(),
                                                            loginData.getTcpPort(),
                                                            loginData.getSecurityToken(),
                                                            loginData.getVersion());

                controllerList.addElement(controller);

                if (controller.getBadError()) {
                    controllerList.removeElement(controller);
                    bPerformingFunction = false;
                    controller = null;
                    break;
                }
                controller.cgListenToInforms(new DFcgInforms(3653));
                controller = null;
                bPerformingFunction = false;
                break;

            // The monitor controller follows the same unguarded pattern. It receives the original
            // inform object rather than a new one, and it stays in controllerList after starting.
            case 3654:
                if (!bPerformingFunction) {
                    bPerformingFunction = true;
                }
                controller = new DcgMonitorController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
                controllerList.addElement(controller);

                if (controller.getBadError()) {
                    controllerList.removeElement(controller);
                    bPerformingFunction = false;
                    controller = null;
                    break;
                }
                controller.cgListenToInforms(theInforms);
                bPerformingFunction = false;
                break;

            // A new IM is fetched and checked before the busy flag is looked at. The session flag
            // at index 88 then decides the outcome: false starts DcgAuthorisationController with
            // 3802 when not busy, and true shows the invalid-function alert. The IM stays cached
            // in IMret, so a later 3020 or 3033 with a null payload can reuse it.
            case 3802:
            {
                IMret = getNewIM(this, loginData.getTcpPort());
                if (IMret == null)
                {
                    bPerformingFunction = false;
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                 " connInfo: DcgBaseController getNewIM returned NULL to DcgApplicationController!");
                    return (115);
                }

                if ((rc = doCheckSess(IMret)) != 0)
                {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                           "1st doCheckSess got bad RC = " + rc);
                    setBadError(true);
                    bPerformingFunction = false;
                    break;
                }

                Session sess = IMret.imGetSess();
                if (sess == null)
                {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): sess == NULL!");
                    new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                        DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE),
                        1,
                        DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                    setBadError(true);
                    controller = null;
                    return (115);
                }

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): sess.sessGetBool() == "
                                       + sess.sessGetBool((short) 88));

                /* not available when connected as another node */
                if (!sess.sessGetBool((short) 88))
                {
                    if (!bPerformingFunction)
                    {
                        bPerformingFunction = true;
                        controller = new DcgAuthorisationController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion(), loginData.isApplicationMode());
                        if (controller.getBadError()) {
                            controller = null;
                            bPerformingFunction = false;
                        } else {
                            controller.cgListenToInforms(new DFcgInforms(3802));
                            bPerformingFunction = false;
                        }
                    }
                    break;
                }
                new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                    DFcgNLS.nlmessage(Asnode_Invalid_Function),
                    1,
                    DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                controller = null;
                break;
            }

            // Same flow as case 3802, except that the controller started is
            // DcgNodeAccessController, with inform 3600.
            case 3806:
            {
                IMret = getNewIM(this, loginData.getTcpPort());
                if (IMret == null)
                {
                    bPerformingFunction = false;
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                 " connInfo: DcgBaseController getNewIM returned NULL to DcgApplicationController!");
                    return (115);
                }

                if ((rc = doCheckSess(IMret)) != 0)
                {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): " +
                                           "1st doCheckSess got bad RC = " + rc);
                    setBadError(true);
                    bPerformingFunction = false;
                    break;
                }

                Session sess = IMret.imGetSess();
                if (sess == null)
                {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                        DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): sess == NULL!");
                    new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                        DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE),
                        1,
                        DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                    setBadError(true);
                    controller = null;
                    return (115);
                }

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): sess.sessGetBool() == "
                                       + sess.sessGetBool((short) 88));

                /* not available when connected as another node */
                if (!sess.sessGetBool((short) 88))
                {
                    if (!bPerformingFunction)
                    {
                        bPerformingFunction = true;
                        controller = new DcgNodeAccessController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
                        if (controller.getBadError()) {
                            controller = null;
                            bPerformingFunction = false;
                        } else {
                            controller.cgListenToInforms(new DFcgInforms(3600));
                            bPerformingFunction = false;
                        }
                    }
                    break;
                }
                new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                    DFcgNLS.nlmessage(Asnode_Invalid_Function),
                    1,
                    DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                controller = null;
                break;
            }

            // Restore controller started with inform 4000 instead of 3600, with the
            // local-backup-set flag passed in. Unlike case 3004, a construction error always drops
            // it, even in local-backup-set mode. The Preferences item is not disabled here.
            case 4000 :
                if (!bPerformingFunction)
                {
                    bPerformingFunction = true;

                    controller = new DcgRestoreController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion(), isLocalBackupSet());
                    controllerList.addElement(controller);

                    if (controller.getBadError()) {
                        controllerList.removeElement(controller);
                        bPerformingFunction = false;
                        controller = null;
                    } else {
                        controller.cgListenToInforms(new DFcgInforms(4000));
                        controller = null;
                        bPerformingFunction = false;
                    }
                }
                break;

            // Messages not listed above are ignored and return 0.
            default:
                break;
        }
    }
    catch (Exception e)
    {
        // Exceptions are printed, not rethrown. The busy flag is cleared so that a failed launch
        // does not block later informs.
        DFcgTrace.trPrintf("DcgApplicationController.cgListenToInforms(): Exception detected:\n ");
        e.printStackTrace();
        bPerformingFunction = false;
    }

    return (rc);
  }

  /**************************************************************************/
  /*                        clearSecurityToken()                            */
  /**************************************************************************/
  public void clearSecurityToken()
  {
    // Only the sec_token field is emptied. loginData keeps its own token, so this changes what
    // case 3028 passes but not the controllers built from loginData.
    sec_token = new String("");
  }

  /**************************************************************************/
  /*                        cgInitializeController()                        */
  /**************************************************************************/
  public void cgInitializeController()
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf(
            "DcgApplicationController (cgInitializeController): Entering");

    // First contact with the server after construction. IMret is obtained and imDoFirstCheckSess
    // is run. The error is shown and a yes/no question asked only when four conditions hold: the
    // check failed, the code is not 0, 101, 136 or 137, the client is in application mode, and
    // loginData requests no local backup set. Yes switches to local-backup-set mode. The chosen
    // mode is then stored, and the file chooser texts are localized.
    bPerformingFunction = false;

    IMret = getNewIM(this, loginData.getTcpPort());
    if (IMret == null)
    {
        bPerformingFunction = false;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgApplicationController (cgInitializeController):  connInfo: " +
                             "DcgBaseController getNewIM returned NULL to DcgApplicationController!");
    }

    if (IMret != null)
    {
        // Example: an rc of 0, 101, 136 or 137 skips the question, and so does any rc when running
        // as an applet or when loginData already requests a local backup set. The else branch then
        // copies loginData's flag into cliLocalBackupSet.
        short rc = IMret.imDoFirstCheckSess();

        /* connection failed: offer to continue with a local backup set */
        if ((!loginData.isLocalBackupSet()) && isApplicationMode() &&
            (rc != 137) &&
            (rc != 101) &&
            (rc != 136) && (rc != 0))
        {
            // The splash window is closed before any of the dialogs below is shown.
            if (isApplicationMode())
                DSplashWindow.instance(true).closeSplash();

            DMessageAlertBox aBox = new DMessageAlertBox(new JFrame());
            aBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                                          new Object []{"<?>", "<?>"}),
                                  1,
                                  DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

            boolean response;
            // The question depends on the view: the express view gets the express wording and
            // every other view gets the general one. Windows and other platforms receive the same
            // text.
            if (agentInfo.clientView == 1)
            {
                response = aBox.msgAlertBoxString(DFcgNLS.nlmessage(EXPRESS_GUI_COMM_FAILURE_Question),
                        4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            }
            else if(!agentInfo.agentPlatformName.equalsIgnoreCase("Windows") &&
                    !agentInfo.agentPlatformName.equalsIgnoreCase("WinNT")) {
                response = aBox.msgAlertBoxString(DFcgNLS.nlmessage(GUI_COMM_FAILURE_Question),
                        4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            } else {
                response = aBox.msgAlertBoxString(DFcgNLS.nlmessage(GUI_COMM_FAILURE_Question),
                        4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            }

            // free the message box
            aBox = null;

            // Declining sends 3024 to this controller, which logs off, destroys any agent process
            // and notifies the open controllers. The JVM then exits with status -1, so
            // cgInitializeController does not return in that case.
            if (response)
            {
                cliLocalBackupSet = true;
            }
            else
            {
                // user does not want to proceed: shut the application down
                cgListenToInforms(new DFcgInforms(3024));
                System.exit(-1);
            }
        }
        else
        {
            if (loginData.isLocalBackupSet())
            {
                cliLocalBackupSet = true;
            }
            else
            {
                cliLocalBackupSet = false;
            }
        }
    }
    // This runs whether or not IMret was obtained. Without an IM, cliLocalBackupSet keeps its
    // current value, and that value is written into loginData.
    loginData.setLocalBackupSet(cliLocalBackupSet);

    // localize file chooser labels
    javax.swing.UIManager.put("FileChooser.lookInLabelText", DFcgNLS.nlmessage(DSI_FILECHOOSER_LOOKIN));
    javax.swing.UIManager.put("FileChooser.fileNameLabelText", DFcgNLS.nlmessage(DSI_GENERIC_FILENAME_PROMPT));
    javax.swing.UIManager.put("FileChooser.filesOfTypeLabelText", DFcgNLS.nlmessage(DSI_FILECHOOSER_FILESTYPE));
    javax.swing.UIManager.put("FileChooser.upFolderToolTipText", DFcgNLS.nlmessage(DSI_PREFER_MOVEUP));
    javax.swing.UIManager.put("FileChooser.upFolderAccessibleName", DFcgNLS.nlmessage(DSI_PREFER_MOVEUP));
    javax.swing.UIManager.put("FileChooser.homeFolderToolTipText", DFcgNLS.nlmessage(DSI_FILECHOOSER_HOME));
    javax.swing.UIManager.put("FileChooser.homeFolderAccessibleName", DFcgNLS.nlmessage(DSI_FILECHOOSER_HOME));
    javax.swing.UIManager.put("FileChooser.newFolderToolTipText", DFcgNLS.nlmessage(DSI_FILECHOOSER_NEWFOLDER));
    javax.swing.UIManager.put("FileChooser.newFolderAccessibleName", DFcgNLS.nlmessage(DSI_FILECHOOSER_NEWFOLDER));
    // UIManager.put changes the look-and-feel defaults for the whole application. File choosers
    // created after this call pick up these texts; ones created earlier keep their old labels.
    javax.swing.UIManager.put("FileChooser.listViewButtonToolTipText",DFcgNLS.nlmessage(DSI_FILECHOOSER_LIST));
    javax.swing.UIManager.put("FileChooser.listViewButtonAccessibleName", DFcgNLS.nlmessage(DSI_FILECHOOSER_LIST));
    javax.swing.UIManager.put("FileChooser.detailsViewButtonToolTipText",DFcgNLS.nlmessage(DSI_SM_MFS_ACTIVITIES_DETAILS));
    javax.swing.UIManager.put("FileChooser.detailsViewButtonAccessibleName",DFcgNLS.nlmessage(DSI_SM_MFS_ACTIVITIES_DETAILS));
    javax.swing.UIManager.put("FileChooser.acceptAllFileFilterText",DFcgNLS.nlmessage(DSI_FILECHOOSER_FILEFILTER_ALL));
    javax.swing.UIManager.put("FileChooser.cancelButtonText",DFcgNLS.nlmessage(DSI_GENERIC_CANCEL));
    javax.swing.UIManager.put("FileChooser.cancelButtonToolTipText",DFcgNLS.nlmessage(DSI_GENERIC_CANCEL));
    // the French cancel label needs its own mnemonic
    if (DFcgNLS.nlmessage(DSI_GENERIC_CANCEL).equals("Annuler"))
    {
    	// The mnemonic is set only when the localized cancel text is exactly that word. For any
    	// other text the look-and-feel's default mnemonic stays.
    	javax.swing.UIManager.put("FileChooser.cancelButtonMnemonic",new Integer('A'));
    }
    javax.swing.UIManager.put("FileChooser.openButtonText", DFcgNLS.nlmessage(DSI_GENERIC_OK));
    javax.swing.UIManager.put("FileChooser.openButtonToolTipText", DFcgNLS.nlmessage(DSI_GENERIC_OK));

    // column headers
    javax.swing.UIManager.put("FileChooser.fileNameHeaderText",DFcgNLS.nlmessage(DSI_COLUMN_NAME));
    javax.swing.UIManager.put("FileChooser.fileSizeHeaderText",DFcgNLS.nlmessage(DSI_COLUMN_SIZE));
    javax.swing.UIManager.put("FileChooser.fileTypeHeaderText",DFcgNLS.nlmessage(DSI_PREFERI_TYPE));
    javax.swing.UIManager.put("FileChooser.fileDateHeaderText",DFcgNLS.nlmessage(DSI_COLUMN_MODIFIED));
    javax.swing.UIManager.put("FileChooser.fileAttrHeaderText",DFcgNLS.nlmessage(DSI_JOURNALWIZ_NOTIFY_ATTRIBUTESCB));

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf("DcgApplicationController (cgInitializeController): Exiting");
    return;
  }

  /**************************************************************************/
  /*                        getActivityController()                          */
  /**************************************************************************/
  protected final DcgActivityController getActivityController()
  {
      // Returns the controller built in the constructor. Nothing in this class replaces it, so
      // callers get the same object for the whole run.
      return activityCont;
  }

  /**************************************************************************/
  /*                        getHostIPAddress()                              */
  /**************************************************************************/
  protected final String getHostIPAddress()
  {
      // Returns the host address given to the constructor, not a value read back from loginData.
      return hostIPAddr;
  }

  /**************************************************************************/
  /*                          getLoginData()                                */
  /**************************************************************************/
  public final DcgLoginData getLoginData() {
    return loginData;
  }

  /**************************************************************************/
  /*                            getIM()                                     */
  /**************************************************************************/
  public final IM getIM() {
    // May return null: before cgInitializeController, after getNewIM failed, or after case 3021
    // cleared it. A non-null value may already have been logged off by the case that used it.
    return IMret;
  }

  /**************************************************************************/
  /*                       cgSetUpFromNodeOwner()                           */
  /**************************************************************************/
  public short cgSetUpFromNodeOwner(boolean bAuthorize, Session sess) {
    // Decides which node and owner the session acts for and writes them into session fields 38 and
    // 39. The from-node and owner stored in DcgAppState are compared with the session values read
    // at indexes 65 and 8, and the method returns 0 or 140.
    int rc = 0;

    String fromNode = DcgAppState.cgGetFromNode();
    String fromOwner = DcgAppState.cgGetFromOwner();

    // get Node (& Owner) from server, for comparison
    String sessNode = sess.sessGetString((short) 65);
    String sessOwner = sess.sessGetString((short) 8);

    // first connection: take node and owner from the session
    if ((fromNode.equals("")))
    {
        // When the stored node is empty, the session's own node and owner become both the from
        // values and the session pair. The comparison below then sees matching values.
        DcgAppState.cgSetFromNode(sessNode);
        DcgAppState.cgSetFromOwner(sessOwner);
        DcgAppState.cgSetSessNodeOwner(sessNode, sessOwner);
        fromNode = sessNode;
        fromOwner = sessOwner;
    }

    // bAuthorize writes the stored pair into the session without asking, even when it differs from
    // the session's own node; otherwise a match writes the same pair back. Example: stored
    // NODEA/owner1 with session NODEA/owner1 is written silently, while a session reporting NODEB
    // leads to the prompt.
    if (bAuthorize)
    {
        sess.sessSetString((short) 38, fromNode);
        sess.sessSetString((short) 39, fromOwner);
    }
    else if (fromNode.equals(sessNode) && fromOwner.equals(sessOwner))
    {
        sess.sessSetString((short) 38, fromNode);
        sess.sessSetString((short) 39, fromOwner);
        rc = 0;
    }
    else
    {
        // node or owner differs from the session: ask before accessing another user's data
        if (!new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                DFcgNLS.nlmessage(DSI_Accessing_Another_User), 4, null))
        {
            // Declining returns 140 and leaves both the session fields and DcgAppState unchanged.
            // Accepting switches both to the session's node and owner. The session pair recorded
            // through cgSetSessNodeOwner is set only on first use.
            return (140);
        }

        sess.sessSetString((short) 38, sessNode);
        sess.sessSetString((short) 39, sessOwner);

        DcgAppState.cgSetFromNode(sessNode);
        DcgAppState.cgSetFromOwner(sessOwner);

        rc = 0;
    }

    return ((short) rc);
  }

  /**************************************************************************/
  /*                      cgGetFromNodeOwner()                            */
  /**************************************************************************/
  public DcgFromNodeOwnerRet cgGetFromNodeOwner() {
    // Builds a new DcgFromNodeOwnerRet from the DcgAppState values on each call. A later change to
    // that state does not alter an object already returned.
    DcgFromNodeOwnerRet ret = new DcgFromNodeOwnerRet();

    ret.fromNode = DcgAppState.cgGetFromNode();
    ret.fromOwner = DcgAppState.cgGetFromOwner();

    return ret;
  }

  /**************************************************************************/
  /*                       cgSetFromNodeOwner()                             */
  /**************************************************************************/
  public void cgSetFromNodeOwner(String fromNode, String fromOwner) {
    // Writes DcgAppState directly and touches neither a session nor the session pair. The next
    // cgSetUpFromNodeOwner compares against these values.
    DcgAppState.cgSetFromNode(fromNode);
    DcgAppState.cgSetFromOwner(fromOwner);
  }

  /* set any local backup set flag*/
  public void setLocalBackupSet(boolean bSet)
  {
      // Only loginData is updated. isLocalBackupSet reads cliLocalBackupSet, so this call does not
      // change what the cases in this class see.
      loginData.setLocalBackupSet(bSet);
  }

  /**************************************************************************/
  /*                        getApplicationFrame()                           */
  /**************************************************************************/
  public JFrame getApplicationFrame()
  {
    return theApp.getApplicationFrame();
  }
  /**************************************************************************/
  /*                        isApplicationMode()                             */
  /**************************************************************************/
  public boolean isApplicationMode()
  {
    // Comes from the constructor's bIsApplication through loginData. When it is false, cases 3513
    // and 3515 take their applet paths.
    return loginData.isApplicationMode();
  }
  /**************************************************************************/
  /*                        isLocalBackupSet()                            */
  /**************************************************************************/
  public boolean isLocalBackupSet()
  {
    // Returns the value decided in cgInitializeController, not loginData's flag, which
    // setLocalBackupSet can change on its own.
    return cliLocalBackupSet;
  }
    /**************************************************************************/
  /*                        isDataRetServer()                            */
  /**************************************************************************/
  public boolean isDataRetServer()
  {
    // Both server flags are read from loginData, and case 3034 passes isDataRetServer to the
    // preview controller.
    return loginData.isDataRetServer();
  }
    /**************************************************************************/
  /*                        isEventBasedServer()                            */
  /**************************************************************************/
  public boolean isEventBasedServer()
  {
    return loginData.isEventBasedServer();
  }

  /**************************************************************************/
  /*                        isExpressClient()                               */
  /**************************************************************************/
  public boolean isExpressClient() {
      // Any clientView other than 0 counts as express, so values of 1 and 2 both return true.
      // Several cases test clientView == 1 directly instead.
      if ((agentInfo.clientView == 0))
      {
           return false;
      }
      return true;
  }

 /**************************************************************************/
 /*      DcgApplicationController.LoadPreferencesEditor                   */
 /**************************************************************************/
    /** class helper for separate thread launching of Preferences Editor*/
    public class LoadPreferencesEditor
     extends Thread
    {

      /**
       * As an inner thread, this class uses the outer controller's theApp, loginData, agentInfo
       * and hubNormalView. It also keeps p_ApplicationController to hand to OptionDataController.
       */
      private DcgApplicationController p_ApplicationController;
      private DBaseOptionDataController p_targetController;

      public LoadPreferencesEditor (DcgApplicationController p_ApplicationController)
      {
          this.p_ApplicationController = p_ApplicationController;
      }

      /**
       * The steps run in order. The thread disables the Preferences item, shows the wait cursor
       * and a loading status, and builds the option controller. In application mode it then checks
       * write access, sets the express and application modes, and creates the editor by
       * reflection. Finally it restores the status, cursor and menu item.
       */
      public void run()
      {
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
              DFcgTrace.trPrintf("Entering DcgApplicationController.LoadPreferencesEditor.run()");

          // disable Preferences Menu Item
          getHubNormalView().disablePreferenceItem();

          java.awt.Cursor c1 = new Cursor(Cursor.WAIT_CURSOR);
          theApp.getAppletRef().setCursor(c1);

          hubNormalView.setStatus(DFcgNLS.nlmessage(
              DFcgNLSMsgs.DSI_STATUSBAR_LOADING_DOTDOTDOT,
              new Object [] {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_PREFERENCES_EDITOR)}),
              true);

          // The port variant of OptionDataController is used here, while the configuration wizard
          // thread uses the one-argument constructor.
          p_targetController = new OptionDataController(
                                      p_ApplicationController,
                                      loginData.getTcpPort());

          // An init error skips the editor and only resets the status and cursor. The Preferences
          // item is still re-enabled at the end of run.
          if (!p_targetController.isInitError())
          {
              try
              {
                  /* check for write access to the option files */
                  if (isApplicationMode() == true)
                  {
                      // On platforms other than Windows and WinNT, dsm.sys under the dsm directory
                      // must be writable first; on every platform the user options file must be
                      // writable too. Each failure shows the file path, restores the cursor and
                      // menu item, and returns early, before the final re-enable.
                      if (!agentInfo.agentPlatformName.equalsIgnoreCase("Windows") &&
                          !agentInfo.agentPlatformName.equalsIgnoreCase("WinNT") &&
                          !loginData.canWriteSysFile()) {
                          JOptionPane.showMessageDialog(null, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPT_UNABLE_TO_WRITE, new Object []{loginData.getDsmDir() + "/dsm.sys"}));
                          c1 = new Cursor(Cursor.DEFAULT_CURSOR);
                          theApp.getAppletRef().setCursor(c1);
                          getHubNormalView().enablePreferenceItem();
                          return;
                      }
                      if (loginData.canWriteUsrFile() == false)
                      {
                              JOptionPane.showMessageDialog(null, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPT_UNABLE_TO_WRITE, new Object []{loginData.getDsmConfig()}));
                              c1 = new Cursor(Cursor.DEFAULT_CURSOR);
                              theApp.getAppletRef().setCursor(c1);
                              getHubNormalView().enablePreferenceItem();
                              return;
                      }
                  }
                  // Windows and WinNT always force express mode 1 in the option controller, and
                  // other platforms pass the current clientView.
                  if (agentInfo.agentPlatformName.equalsIgnoreCase("Windows") ||
                  agentInfo.agentPlatformName.equalsIgnoreCase("WinNT")) {
                      p_targetController.setExpressMode(1);
                  } else {
                      p_targetController.setExpressMode(agentInfo.clientView);
                  }

                  p_targetController.setApplicationMode(isApplicationMode());


                  /* load the Preferences Editor by name */
                  Class target =
                               Class.forName(PREFERENCES_EDITOR_CLASS_NAME);

                  Object objectParmList[] = new Object[3];
                  objectParmList[0] = theApp.getApplicationFrame();
                  objectParmList[1] = p_targetController;
                  objectParmList[2] = loginData;
                  // getConstructors()[0] is invoked with the frame, the option controller and
                  // loginData, in that order. The first public constructor the editor class
                  // reports must therefore accept those three arguments.
                  Constructor targetConstructor[] =
                                         target.getConstructors();

                  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("Creating new instance of Preferences Editor...");
                  /* Create a new instance of the Preferences Editor using the constructor with
         3 arguments: Owner JFrame, the target's option data controller, and loginData)*/
                  targetConstructor[0].newInstance(objectParmList);

                  // In the express view, when prefEditorFromUpgrade is set, a restart notice
                  // follows the creation of the editor.
                  if ((agentInfo.clientView == 1) && (agentInfo.prefEditorFromUpgrade == true))
                  {
                      new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_GUI_RESTART),
                          1,
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                        objectParmList = null;
                  }

                  // set status bar appropriately
                  if (p_targetController.isOptionsSaved())
                  {
                      // isOptionsSaved is read after the editor object has been created. True
                      // leaves the options-saved text in the status bar; otherwise the status is
                      // cleared.
                      hubNormalView.setStatus(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SBAR_OPTIONS_SAVED) ,false);
                  }
                  else
                  {
                      hubNormalView.setStatus("" ,false);
                  }

                  c1 = new Cursor(Cursor.DEFAULT_CURSOR);
                  theApp.getAppletRef().setCursor(c1);
              }
              catch (NullPointerException e)
              {
                  // A NullPointerException only restores the cursor and traces. Any other
                  // exception, including a missing editor class, also shows the
                  // plugin-not-available dialog. Both cases then fall through to the menu
                  // re-enable after the if.
                  c1 = new Cursor(Cursor.DEFAULT_CURSOR);
                  theApp.getAppletRef().setCursor(c1);

                  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgApplicationController.LoadPreferencesEditor.run() ->" +
                                     "An error occurred loading the Preferences Editor. ");
                  e.printStackTrace();
              }
              catch (Exception priviledgeEx)
              {
                priviledgeEx.printStackTrace();
                c1 = new Cursor(Cursor.DEFAULT_CURSOR);
                theApp.getAppletRef().setCursor(c1);

                JOptionPane.showMessageDialog(null,
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_PLUGIN_NOT_AVAILABLE));
              }
          }
          else
          {
              hubNormalView.setStatus(" " ,false);
              theApp.getAppletRef().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }

          // enable Preferences menu item
          getHubNormalView().enablePreferenceItem();
      }

    };


    /**************************************************************************/
    /*     DcgApplicationController.LoadConfigurationWizard                   */
    /**************************************************************************/
    /** class helper for separate thread launching of Configuration Wizard*/
     public class LoadConfigurationWizard
     extends Thread
    {

      /**
       * Same structure as LoadPreferencesEditor, with three differences. This thread tests
       * hubNormalView for null before each status update, makes no write-access checks, and never
       * touches the Preferences item.
       */
      private DcgApplicationController p_ApplicationController;
      private DBaseOptionDataController p_targetController;

      public LoadConfigurationWizard (DcgApplicationController p_ApplicationController)
      {
          this.p_ApplicationController = p_ApplicationController;
      }

      public void run()
      {
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("Entering DcgApplicationController.LoadConfigurationWizard.run()");


          java.awt.Cursor c1 = new Cursor(Cursor.WAIT_CURSOR);
          theApp.getAppletRef().setCursor(c1);

          if (hubNormalView != null)
              hubNormalView.setStatus(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING_DOTDOTDOT, new Object [] {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_TITLE)}), true);

          // The one-argument OptionDataController is used here. An init error skips straight to
          // resetting the status and cursor below.
          p_targetController = new OptionDataController(p_ApplicationController);

          if (!p_targetController.isInitError())
          {
              try
              {

                  /* load the Configuration Wizard by name */
                  Class target =
                               Class.forName(CONFIG_WIZARD_CLASS_NAME);

                  Object objectParmList[] = new Object[2];
                  objectParmList[0] = theApp.getApplicationFrame();
                  objectParmList[1] = p_targetController;
                  // The wizard class's first reported public constructor must take the frame and
                  // the option controller, in that order.
                  Constructor targetConstructor[] =
                                         target.getConstructors();

                  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("Creating new instance of Configuration Wizard...");
                  /* Create a new instance of the Configuration Wizard using the constructor with
         2 arguments: Owner JFrame and the option data controller */
                  targetConstructor[0].newInstance(objectParmList);
              }
              catch (NullPointerException e)
              {
                  c1 = new Cursor(Cursor.DEFAULT_CURSOR);
                  theApp.getAppletRef().setCursor(c1);

                  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgApplicationController.LoadConfigurationWizard.run() ->" +
                                     "An error occurred loading the Configuration Wizard. ");
                  e.printStackTrace();
              }
              catch (Exception priviledgeEx)
              {
                c1 = new Cursor(Cursor.DEFAULT_CURSOR);
                theApp.getAppletRef().setCursor(c1);
                priviledgeEx.printStackTrace();
                JOptionPane.showMessageDialog(null,
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_PLUGIN_NOT_AVAILABLE));
              }
          }
          // The status and cursor are reset on every path, including after a successful start and
          // after a catch block has already restored the cursor.
          if (hubNormalView != null)
              hubNormalView.setStatus(" " ,false);
          c1 = new Cursor(Cursor.DEFAULT_CURSOR);
          theApp.getAppletRef().setCursor(c1);
      }

    };


  /**
   * The cgGet accessors read loginData rather than the raw constructor fields, so they reflect any
   * later change made to loginData.
   */
  public String cgGetNode()
  {
    return loginData.getLoginID();
  }
  public int   cgGetPort()
  {
    return loginData.getTcpPort();
  }
  public String cgGetToken()
  {
    return loginData.getSecurityToken();
  }
  public String cgGetVersion()
  {
    return loginData.getVersion();
  }

}
