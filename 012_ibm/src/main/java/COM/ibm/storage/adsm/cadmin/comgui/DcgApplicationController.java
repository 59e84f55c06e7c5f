/*
 * Routes numbered informs from the client GUI to per-function controllers, so that each request
 * builds a fresh controller from the saved login values and passes it a follow-up inform. Shared
 * state is the login data, the current agent session object IMret, the list of controllers still
 * alive, and the bPerformingFunction guard, which makes most cases ignore an inform that arrives
 * while another is being handled. The constructor records the connection values and sets up the
 * activity controller. cgInitializeController then opens the first agent session, decides whether
 * to work with a local backup set, and sets the localized file-chooser labels. Two nested Thread
 * classes build the preferences editor and the configuration wizard by reflection, so those
 * classes are loaded only when asked for.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DAboutDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DAppletPreferences;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DBaseOptionDataController;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DsmOwner;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgAppState;
import COM.ibm.storage.adsm.shared.comgui.DcgLoginData;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.awt.Cursor;
import java.lang.reflect.Constructor;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Dispatches application level informs to the function controllers.
 */
public class DcgApplicationController extends DcgBaseController implements
		GlobalConst,
		RCConst,
		SessConst,
		dstypes,
		DFcgNLSMsgs
{

  /**
   * A boolean denoting whether an operation is being performed.
   */
  private boolean bPerformingFunction;

  /**
   * The login data
   */
  private DcgLoginData loginData;

  /**
   * The login id
   */
  private String     loginID;

  /**
   * The security token
   */
  private String     sec_token;

  /**
   * The TCP port
   */
  private int        tcpp;

  /**
   * The version
   */
  private String     version;

  /**
   * The host IP address.
   */
  private String     hostIPAddr;

  /**
   * The local backup set.
   */
  private boolean    cliLocalBackupSet;

  /**
   * The list of controllers
   */
  private Vector     controllerList =
                                        new Vector( 6, 1 );

  /**
   * The activity controller.
   */
  private DcgActivityController activityCont =
                                                null;

  /**
   * The IM object
   */
  private IM         IMret;

  /**
   * The class name of the preferences editor.
   */
  protected static final String PREFERENCES_EDITOR_CLASS_NAME =
                                                                 "COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor";

  /**
   * The class name of the configuration wizard.
   */
  protected static final String CONFIG_WIZARD_CLASS_NAME =
                                                            "COM.ibm.storage.adsm.cadmin.comgui.pref.view.ConfigurationWizard";

  /**
   * Constructs the application controller.
   *
   * @param objRef         A reference to the application.
   * @param tcpPort        The TCP/IP port of the server.
   * @param nodename       The name of the node.
   * @param password       The password.
   * @param security_token The security token.
   * @param ip_addr        The IP address of the server.
   * @param version        The version.
   * @param  bAppMode
   *            Is the application a standalone or an applet mode?
   *
   */
  public DcgApplicationController( DDsmApplication objRef, int tcpPort,
      String nodename, String password, String security_token, String ip_addr,
      String version, boolean bAppMode )
  {
    // The connection values are kept twice: in these fields and in loginData below. Most informs
    // read them through loginData's getters, but case 3028 passes these fields directly.
    this.theApp = objRef;
    this.loginID = nodename;
    this.sec_token = security_token;
    this.tcpp = tcpPort;
    this.version = version;
    this.hostIPAddr = ip_addr;
    // hubNormalView is inherited and starts out null here. The two loader threads dereference
    // appController.hubNormalView with no null test, so it must be set elsewhere before either
    // thread runs.
    hubNormalView = null;
    // Stays false until cgInitializeController decides, from the first session check, whether to
    // switch to local backup set mode.
    cliLocalBackupSet = false;

    // Guard flag: a case that tests it does nothing while it is true. Each such case must set it
    // back to false on every exit path, or later informs of that kind are dropped.
    bPerformingFunction = false;

    // The password is not kept in a field of this class, only in loginData. Case 3021 later
    // replaces it there through setPassword after a successful change.
    this.loginData =
      new DcgLoginData( tcpp, loginID, password, sec_token, hostIPAddr,
          this.version, false );
    // isApplicationMode reads this value back from loginData, so it has to be stored before any
    // inform that calls isApplicationMode is handled.
    this.loginData.setApplicationMode( bAppMode );

    // activityCont is declared with a null initializer, so inside the constructor this test is
    // true and a new activity controller is created.
    if (activityCont == null)
    {
      // create the activity controller
      activityCont =
        new DcgActivityController( this );
    }

    // The activity controller is initialized with this controller and a fresh DsmOwner; case 3651
    // later forwards informs to it.
    DsmOwner owner = new DsmOwner();
    activityCont.cgInitController( this, owner );
  }

  /**
   * Handles an inform sent to the application controller.
   *
   * @param informs The inform.
   *
   * @return The return code.
   */
  @Override
  public short cgListenToInforms( DFcgInforms informs )
  {

    // rc stays 0 unless a session check or password change stores a code in it. Several cases
    // return 115 directly when no IM or session can be obtained.
    short rc = 0;
    // The inform's payload. It may be null; cases 3033 and 3020 fall back to IMret, and the
    // destroy cases expect a DcgBaseController here.
    Object data = informs.cgGetData();

    try
    {
      // Most cases follow one pattern: set the guard, build a controller from loginData, test
      // getBadError, forward a new inform code to it on success, then clear the guard. The calls
      // run synchronously, except the cases that start a loader thread.
      switch (informs.cgGetMessage())
      {
        case 3000:
        {
          // An inform 3000 that arrives while the guard is set is silently ignored; rc stays 0.
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            DcgBaseController hubController;
            // A hub controller held in DHubNormalView's static field is reused. Otherwise a new
            // one is built for this request, and this class keeps no reference to it.
            if (DHubNormalView.myController == null)
              hubController =
                new DcgHubController( this );
            else
              hubController =
                DHubNormalView.myController;

            // pass the request on to the hub controller
            hubController.cgListenToInforms( new DFcgInforms(
                3100, data ) );

            // Clearing data only drops this method's local reference; the hub controller has
            // already received the payload inside the 3100 inform.
            data = null;

            bPerformingFunction = false;
          }
        }
          break;

        // 3002 opens a backup controller and forwards 3200 to it. For example, with an empty list
        // the controller is added (size 0 to 1) and in application mode the preferences item is
        // disabled. A later destroy inform carrying this controller removes it (1 to 0), and the
        // item is enabled again.
        case 3002:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            DcgBaseController controller =
              new DcgBackupController( this, theApp, null, loginData.getLoginID(),
                  loginData.getTcpPort(), loginData.getSecurityToken(),
                  loginData.getVersion() );
            // The controller is added before its error flag is read, so the failure branch must
            // remove it again. Otherwise it would stay in the list and keep the preferences item
            // disabled.
            controllerList.addElement( controller );
            if (controller.getBadError() == true)
            {
              controllerList.removeElement( controller );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3200 ) );
              // Disabling the preferences item happens only in application mode. The matching
              // enable is in the destroy cases, which fire once controllerList becomes empty.
              if (isApplicationMode() == true)
                getHubNormalView().disablePreferenceItem();
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
          }
        }
          break;

        // 3004 builds a restore controller and passes it the local backup set flag. Unlike the
        // other cases, a bad error is tolerated in local backup set mode: with getBadError true
        // and isLocalBackupSet true, the else branch still forwards 3600 and keeps the controller
        // in the list.
        case 3004:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            DcgBaseController controller =
              new DcgRestoreController( this, theApp, null,
                  loginData.getLoginID(), loginData.getTcpPort(),
                  loginData.getSecurityToken(), loginData.getVersion(),
                  isLocalBackupSet() );
            controllerList.addElement( controller );
            // Both parts must hold to discard the controller. Bad error with no local backup set
            // is dropped; bad error with a local backup set carries on.
            if ((controller.getBadError() == true) && (isLocalBackupSet() == false))
            {
              controllerList.removeElement( controller );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3600 ) );
              if (isApplicationMode() == true)
                getHubNormalView().disablePreferenceItem();
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
          }
        }
          break;

        // 4000 also builds a restore controller, but it forwards the same code 4000 and does not
        // touch the preferences item.
        case 4000:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            DcgBaseController controller =
              new DcgRestoreController( this, theApp, null,
                  loginData.getLoginID(), loginData.getTcpPort(),
                  loginData.getSecurityToken(), loginData.getVersion(),
                  isLocalBackupSet() );
            controllerList.addElement( controller );
            if (controller.getBadError() == true)
            {
              controllerList.removeElement( controller );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  4000 ) );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
          }
        }
          break;

        // 3006 builds an archive controller and forwards 3400. It is tracked in controllerList and
        // disables the preferences item just like the backup case.
        case 3006:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            DcgBaseController controller =
              new DcgArchiveController( this, theApp, null, loginData.getLoginID(),
                  loginData.getTcpPort(), loginData.getSecurityToken(),
                  loginData.getVersion() );
            controllerList.addElement( controller );
            if (controller.getBadError() == true)
            {
              controllerList.removeElement( controller );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3400 ) );
              if (isApplicationMode() == true)
                getHubNormalView().disablePreferenceItem();
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }

          }
        }
          break;

        // 3008 builds a retrieve controller, tracked in controllerList, and forwards 3600 to it.
        case 3008:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;

            DcgBaseController controller =
              new DcgRetrieveController( this, theApp, null, loginData.getLoginID(),
                  loginData.getTcpPort(), loginData.getSecurityToken(),
                  loginData.getVersion() );
            controllerList.addElement( controller );
            if (controller.getBadError() == true)
            {
              controllerList.removeElement( controller );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3600 ) );
              if (isApplicationMode() == true)
                getHubNormalView().disablePreferenceItem();
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
          }
        }
          break;

        // 3034 builds a preview controller but does not add it to controllerList. It therefore
        // never receives the 3025 cleanup sent by case 3024, and it never keeps the preferences
        // item disabled.
        case 3034:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            DcgBaseController controller =
              new DcgPreviewController( this, theApp, loginData.getTcpPort(),
                  loginData.isApplicationMode() );
            if (controller.getBadError() == true)
            {
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3600 ) );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
          }
        }
          break;

        // 3509 builds a backup-delete controller, which also receives the local backup set flag.
        // It is tracked and forwarded 3600.
        case 3509:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;

            DcgBaseController controller =
              new DcgBackDelController( this, theApp, null, loginData.getLoginID(),
                  loginData.getTcpPort(), loginData.getSecurityToken(),
                  loginData.getVersion(), isLocalBackupSet() );
            controllerList.addElement( controller );
            if (controller.getBadError() == true)
            {
              controllerList.removeElement( controller );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3600 ) );
              if (isApplicationMode() == true)
                getHubNormalView().disablePreferenceItem();
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
          }
        }
          break;

        // 3012 builds an archive-delete controller, tracked in controllerList and forwarded 3600.
        case 3012:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            DcgBaseController controller =
              new DcgArchDelController( this, theApp, null, loginData.getLoginID(),
                  loginData.getTcpPort(), loginData.getSecurityToken(),
                  loginData.getVersion() );
            controllerList.addElement( controller );
            if (controller.getBadError() == true)
            {
              controllerList.removeElement( controller );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3600 ) );
              if (isApplicationMode() == true)
                getHubNormalView().disablePreferenceItem();
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;

            }

          }
        }
          break;

        // 3016 builds a filespace-delete controller that is not added to controllerList and leaves
        // the preferences item alone.
        case 3016:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;

            DcgBaseController controller =
              new DcgFilespaceDelController( this, theApp, null,
                  loginData.getLoginID(), loginData.getTcpPort(),
                  loginData.getSecurityToken(), loginData.getVersion() );

            if (controller.getBadError() == true)
            {
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3600 ) );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
          }
        }
          break;

        // 3018 skips the getBadError test and passes this inform's payload on inside the 3600
        // inform; no other controller case forwards the payload.
        case 3018:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            DcgBaseController controller =
              new DcgMgmtClassController( this, theApp, null, loginData.getTcpPort() );
            controller.cgListenToInforms( new DFcgInforms(
                3600, data ) );

            controller = null;
            data = null;
            bPerformingFunction = false;
            break;
          }
        }
          break;

        // 3651 needs no new controller. It is passed to the activity controller made in the
        // constructor, which is never set back to null in the code shown.
        case 3651 :
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            if (activityCont != null)
            {
              DFcgInforms activityInforms =
                new DFcgInforms(
                    3651);
              activityCont.cgListenToInforms( activityInforms );
            }
            bPerformingFunction = false;
          }
          break;
        }

        // The configuration wizard is built on a separate thread. The guard is cleared right after
        // start(), so it covers only the thread launch and not the wizard's loading.
        case 3032:
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            LoadConfigurationWizard configLoader =
              new LoadConfigurationWizard( this, this );
            configLoader.start();
          
            bPerformingFunction = false;
          }
          break;

        // 3011 opens the preferences editor only when both option files can be written. If either
        // check fails, a message names the file and the guard is never set, so the user can simply
        // retry.
        case 3011:
        {
          if (!bPerformingFunction)
          {
            // The system options file is tested first. Its path shown to the user is loginData's
            // dsm directory followed by "/dsm.sys".
            if (loginData.canWriteSysFile() == false)
            {
              JOptionPane.showMessageDialog(
                null,
                DFcgNLS.nlmessage(
                    DSI_OPT_UNABLE_TO_WRITE,
                    new Object[]
                      { loginData.getDsmDir() +
                          "/dsm.sys" } ) );
            }
            else if (loginData.canWriteUsrFile() == false)
            {
              // Reached only when the system file is writable. The message then shows the user
              // options path from getDsmConfig.
              JOptionPane.showMessageDialog(
                null,
                DFcgNLS.nlmessage(
                    DSI_OPT_UNABLE_TO_WRITE,
                    new Object[]
                      { loginData.getDsmConfig() } ) );
            }
            else
            {
              // As in case 3032, the guard is released right after the loader thread starts, so
              // the editor's loading is not covered by it.
              bPerformingFunction = true;
              LoadPreferencesEditor editorLoader =
                new LoadPreferencesEditor( this,
                    this );
              editorLoader.start();
              bPerformingFunction = false;
              break;
            }
          }
        }
          break;

        // 3033 needs a checked agent session before it can decide whether the wizard can run. It
        // reuses the payload or IMret when the agent library is loaded, and otherwise opens a new
        // IM. It then checks the platform and plug-in, and finally logs that session off.
        case 3033:
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;

            // Without a payload, the session object opened earlier (by cgInitializeController or
            // another case) is tried instead.
            if (data == null)
              data = IMret;

            // A non-null object is reused only while loginData reports the agent library loaded.
            // The preferences editor thread clears that flag after it stops the agent, which
            // forces the else branch to open a new IM.
            if ((data != null) &&
                (loginData.isAgentLibLoaded() == true))
            {
              rc = doCheckSess( (IM) data );
              if (rc != 0)
              {
                if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                  DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms(): 2nd doCheckSess got bad RC = " +
                        rc );

                setBadError( true );
                bPerformingFunction = false;
                break;
              }
            }
            else
            {
              // The new IM replaces IMret, so it becomes the session that getIM returns to other
              // code.
              IMret = getNewIM( this,
                  loginData.getTcpPort() );
              if (IMret == null)
              {
                if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                  DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms():  configWiz: DcgBaseController getNewIM returned NULL to DcgApplicationController!" );
                bPerformingFunction = false;
                return (115);
              }

              rc = doCheckSess( IMret );
              if (rc != 0)
              {
                if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                  DFcgTrace.trPrintf(
                    "DcgApplicationController.cgListenToInforms(): 1st doCheckSess got bad RC = " + rc );

                setBadError( true );
                bPerformingFunction = false;
                break;
              }

              // A successful check can still leave no session. In that case the user sees a
              // connection failure message, and the method returns 115 without logging anything
              // off.
              if (IMret.imGetSess() == null)
              {
                if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                  DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms(): sess == NULL!" );

                DMessageAlertBox msgAlertBox =
                  new DMessageAlertBox(
                      new JFrame() );
                msgAlertBox.msgAlertBoxString(
                  DFcgNLS.nlmessage( DFcgNLSMsgs.DSJ_CONNECT_FAILURE ),
                    1,
                    DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );

                setBadError( true );
                data = null;
                bPerformingFunction = false;
                return (115);
              }

              // From here on, data is the session that the log-off at the end of this case closes.
              data = IMret;
            }

            // The platform name comes from the shared agent information and is compared
            // case-insensitively. On any other platform the wizard is refused and its menu entry
            // is disabled for the rest of the hub view's life.
            if (!DcgSharedBaseController.agentInfo.agentPlatformName.equalsIgnoreCase( "AIX" ))
            {
              // ESS DB2 Configuration Wizard is only supported on AIX
              if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms(): ESS DB2 Configuration Wizard is not supported at target plaform" );

              DMessageAlertBox msgAlertBox =
                new DMessageAlertBox(
                    new JFrame() );
              msgAlertBox.msgAlertBoxString(
                DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_ESSDB2_CFGWIZ_NOT_SUPPORTED ),
                  1,
                  DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );

              setBadError( true );
              bPerformingFunction = false;

              // disable Configuration Wizard menu
              DHubNormalView hubNormalView =
                getHubNormalView();
              if (hubNormalView != null)
                hubNormalView.disableConfigurationWizardMenu();
            }
            else if (!DcgSharedBaseController.agentInfo.isDb2Enabled)
            {
              // ESS DB2 plugin was not detected
              if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms(): ESS DB2 Plugin was not decected" );

              // On a matching platform without the DB2 flag, the user is told and only the ESS DB2
              // menu item is disabled. The guard is cleared on this path too.
              DMessageAlertBox msgAlertBox =
                new DMessageAlertBox(
                    new JFrame() );
              msgAlertBox.msgAlertBoxString(
                DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_ESSDB2_NOT_DETECTED ),
                    1,
                    DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );

              setBadError( true );
              bPerformingFunction = false;

              // disable ESS DB2 Configuration Wizard menu
              DHubNormalView hubNormalView =
                getHubNormalView();
              if (hubNormalView != null)
                hubNormalView.disableEssDb2MenuItem();
            }
            else
            {
              // Load Configuration Wizard in a separate thread
              DcgLoadConfigurationWizard configLoader =
                new DcgLoadConfigurationWizard( this,
                    3033 );
              // Only this branch starts a loader thread. All three branches then fall through to
              // the log-off below, so the session opened for the check is closed whether or not
              // the wizard starts.
              configLoader.start();
              bPerformingFunction = false;
            }

            // log off the session opened for the check
            ((IM) data).imLogoff();
            data = null;
          }
          break;

        // 3020 shows connection information. Outside local backup set mode it gets a checked
        // session the same way as case 3033; in local backup set mode it uses the payload or IMret
        // as they are, with no check.
        case 3020:
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;

            if (data == null)
              data = IMret;

            // In local backup set mode no new session is opened, so data must already hold a
            // usable IM, or the cast and imGetSess below would fail.
            if (!isLocalBackupSet())
            {
              if ((data != null) &&
                    (loginData.isAgentLibLoaded() == true))
              {
                rc = doCheckSess( (IM) data );
                if (rc != 0)
                {
                  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                    DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms(): 2nd doCheckSess got bad RC = " +
                          rc );

                  setBadError( true );
                  bPerformingFunction = false;
                  break;
                }
              }
              else
              {
                // a new IM is created only when no usable one exists
                IMret = getNewIM( this,
                    loginData.getTcpPort() );

                if (IMret == null)
                {
                  bPerformingFunction = false;
                  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                    DFcgTrace.trPrintf(
                      "DcgApplicationController.cgListenToInforms():  connInfo: DcgBaseController getNewIM returned NULL to DcgApplicationController!" );

                  return (115);
                }

                rc = doCheckSess( IMret );
                if (rc != 0)
                {
                  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                    DFcgTrace.trPrintf(
                      "DcgApplicationController.cgListenToInforms(): 1st doCheckSess got bad RC = " + rc );

                  setBadError( true );
                  bPerformingFunction = false;
                  break;
                }

                if (IMret.imGetSess() == null)
                {
                  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                    DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms(): sess == NULL!" );

                  DMessageAlertBox msgAlertBox =
                    new DMessageAlertBox(
                        new JFrame() );
                  msgAlertBox.msgAlertBoxString(
                    DFcgNLS.nlmessage( DFcgNLSMsgs.DSJ_CONNECT_FAILURE ),
                        1,
                        DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );

                  setBadError( true );
                  data = null;
                  bPerformingFunction = false;
                  return (115);
                }

                data = IMret;
              }
            }

            // The details shown come from the session plus loginData's version and login ID, and
            // from the cached from-node and owner pair read through cgGetFromNodeOwner.
            Utils.ConnectionInfo(
              ((IM) data).imGetSess(),
              loginData.getVersion(),
              loginData.getLoginID(),
              cgGetFromNodeOwner()
              );

            bPerformingFunction = false;
            // Only a session opened or checked for this request is logged off. In local backup set
            // mode the IM is left open for later use.
            if (!isLocalBackupSet())
            {
              ((IM) data).imLogoff();
            }
            data = null;
          }
          break;

        // 3021 changes the node password. It always opens a new IM and logs it off and clears
        // IMret at the end, so getIM returns null afterwards until something else sets it.
        case 3021:
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            IMret = getNewIM(
              this,
              loginData.getTcpPort() );
            if (IMret == null)
            {
              bPerformingFunction = false;
              if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                DFcgTrace.trPrintf( "applicationController (cgListenToInforms): DcgBaseController getNewIM returned NULL to DcgApplicationController!" );

              return (115);
            }

            rc = doCheckSess( IMret );
            if (rc != 0)
            {
              bPerformingFunction = false;
              return (rc);
            }
            // The choice rests on byte 16 of the session object. Only the value 1 leads to the
            // password prompt; any other value shows the "not allowed" message.
            if (IMret.sessObj.sessGetByte( (short) 16 ) == 1)
            {
              // The loop allows at most three verifier updates. With numTries at 0, a failure
              // raises it to 1 and loops, then to 2 and loops, then to 3 and breaks. A non-zero rc
              // from the login callback breaks out at once with no message inside the loop.
              int numTries = 0;
              do
              {
                rc =
                  loginData.gsLoginCallback(
                    4,
                    null );
                // The callback with code 4 gathers the new password, which is read back through
                // getNewPassword for the verifier update.
                if (rc == 0)
                {
                  rc =
                    IMret.imUpdVerifier(
                        loginData.getNewPassword() );
                  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                    DFcgTrace.trPrintf(
                        "applicationController (cgListenToInforms): DcgapplicationController after imUpdVerifier, rc=" +
                              rc,
                              IMret.imGetSessID() );

                  // Each failed attempt shows the message mapped from rc, with both placeholders
                  // filled with "<?>", before the retry counter is raised.
                  if (rc != 0)
                  {
                    DMessageAlertBox msgAlertBox =
                      new DMessageAlertBox(
                          new JFrame() );
                    msgAlertBox.msgAlertBoxString(
                      DFcgNLS.nlmessage( DcgRCMap.cgMap( rc ),
                            new Object[]
                              {
                                "<?>",
                                "<?>"
                              } ),
                          1,
                          DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );
                    msgAlertBox = null;
                    numTries++;
                    // continue in this do-while(true) re-enters the loop body. Reaching the break
                    // below ends the loop: on success, after a cancelled callback, or after the
                    // third failure.
                    if (numTries < 3)
                      continue;
                  }
                }
                break;
              } while (true);

              bPerformingFunction = false;
              // rc holds the last callback or verifier result. Zero updates loginData's stored
              // password; anything else shows its mapped message once more.
              if (rc == 0)
              {
                // update password used by HubController
                loginData.setPassword(
                        loginData.getNewPassword() );
                if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                  DFcgTrace.trPrintf(
                        "applicationController (cgListenToInforms): Changed Password successfully",
                        IMret.imGetSessID() );

                DMessageAlertBox msgAlertBox =
                  new DMessageAlertBox(
                      new JFrame() );
                msgAlertBox.msgAlertBoxString(
                        DFcgNLS.nlmessage( DSI_PWUpdated ),
                        3,
                        DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );

                msgAlertBox = null;
              }
              else
              {
                DMessageAlertBox msgAlertBox =
                  new DMessageAlertBox(
                      new JFrame() );
                msgAlertBox.msgAlertBoxString(
                    DFcgNLS.nlmessage( DcgRCMap.cgMap( rc ),
                            new Object[]
                              {
                                "<?>",
                                "<?>"
                              } ),
                          1,
                          DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );
                msgAlertBox = null;
              }
            }
            else
            {
              bPerformingFunction = false;

              DMessageAlertBox msgAlertBox =
                new DMessageAlertBox(
                    new JFrame() );
              msgAlertBox.msgAlertBoxString(
                DFcgNLS.nlmessage( DSI_PswdChangeNotAllowed ),
                    3,
                    DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );
              msgAlertBox = null;
            }
            // The session is closed on every path that got this far, and IMret is cleared so no
            // closed IM stays reachable through getIM.
            IMret.imLogoff();
            IMret = null;
          }
          break;

        // 3022 builds a backup controller that is not tracked in controllerList and forwards 3208
        // to it.
        case 3022:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;

            DcgBaseController controller =
              new DcgBackupController( this, theApp, null, loginData.getLoginID(),
                  loginData.getTcpPort(), loginData.getSecurityToken(),
                  loginData.getVersion() );
            if (controller.getBadError() == true)
            {
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3208 ) );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
          }
        }
          break;

        // 3023 opens the applet preferences dialog on a new, unparented frame. It builds no
        // controller.
        case 3023:
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;

            DAppletPreferences.doAppletPreferences(
              new JFrame(),
              loginData.isApplicationMode() );

            bPerformingFunction = false;
          }
          break;

        // 3027 builds an untracked backup controller and forwards 3209 to it.
        case 3027:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;

            DcgBaseController controller =
              new DcgBackupController( this, theApp, null, loginData.getLoginID(),
                  loginData.getTcpPort(), loginData.getSecurityToken(),
                  loginData.getVersion() );
            if (controller.getBadError() == true)
            {
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3209 ) );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
          }
        }
          break;

        // 3028 passes the fields saved by the constructor instead of loginData's getters. The
        // security token it uses is therefore the one left by clearSecurityToken, if that has been
        // called.
        case 3028:

          if (!bPerformingFunction)
          {
            bPerformingFunction = true;

            DcgBaseController controller =
              new DcgBackupController( this, theApp, null, loginID, tcpp, sec_token,
                  version );
            if (controller.getBadError() == true)
            {
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3210 ) );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
          }
          break;

        // Here the guard decides nothing: the monitor controller is built even when another
        // function is running, and the guard is false after this case whatever its earlier value.
        case 3653:
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
          }

          DcgBaseController qryactController =
          new DcgMonitorController( this, theApp, null, loginData.getLoginID(),
              loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion() );
          controllerList.addElement( qryactController );
          if (qryactController.getBadError() == true)
          {
            controllerList.removeElement( qryactController );
            qryactController = null;
            data = null;
            bPerformingFunction = false;
            break;
          }
          else
          {
            qryactController.cgListenToInforms( new DFcgInforms( 3653 ) );
            qryactController = null;
            data = null;
            bPerformingFunction = false;
          }
          break;

        // 3654 works like 3653 but forwards the original inform object, payload included, instead
        // of a fresh 3653.
        case 3654:
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
          }

          DcgBaseController monitorController =
          new DcgMonitorController( this, theApp, null, loginData.getLoginID(),
              loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion() );
          controllerList.addElement( monitorController );
          if (monitorController.getBadError() == true)
          {
            controllerList.removeElement( monitorController );
            monitorController = null;
            data = null;
            bPerformingFunction = false;
            break;
          }
          else
          {
            monitorController.cgListenToInforms( informs );
            monitorController = null;
            data = null;
            bPerformingFunction = false;
          }
          break;

        // 3031 builds a disk information controller, tracks it in controllerList and forwards
        // 3600. It does not touch the preferences item.
        case 3031:
        {
          if (!bPerformingFunction)
          {
            bPerformingFunction = true;
            DcgBaseController controller =
              new DcgQryDiskInfoController( this, theApp, null, loginData.getLoginID(),
                  loginData.getTcpPort(), loginData.getSecurityToken(),
                  loginData.getVersion() );
            controllerList.addElement( controller );
            if (controller.getBadError() == true)
            {
              controllerList.removeElement( controller );
              controller = null;
              data = null;
              bPerformingFunction = false;
              break;
            }
            else
            {
              controller.cgListenToInforms( new DFcgInforms(
                  3600 ) );
              bPerformingFunction = false;
              break;
            }
          }
        }
          break;

        // 3802 opens and checks a new IM before it tests the guard, so a session is opened even
        // when the request is then ignored because another function is running.
        case 3802:
        {
          IMret = getNewIM(
            this,
            loginData.getTcpPort() );
          if (IMret == null)
          {
            bPerformingFunction = false;
            if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
              DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms():  connInfo: DcgBaseController getNewIM returned NULL to DcgApplicationController!" );

            return (115);
          }

          rc = doCheckSess( IMret );
          if (rc != 0)
          {
            if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
              DFcgTrace.trPrintf(
                "DcgApplicationController.cgListenToInforms(): 1st doCheckSess got bad RC = " + rc );

            setBadError( true );
            bPerformingFunction = false;

            break;
          }

          Session sess = IMret.imGetSess();
          if (sess == null)
          {
            if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
              DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms(): sess == NULL!" );

            DMessageAlertBox msgAlertBox =
              new DMessageAlertBox(
                  new JFrame() );
            msgAlertBox.msgAlertBoxString(
              DFcgNLS.nlmessage( DFcgNLSMsgs.DSJ_CONNECT_FAILURE ),
                  1,
                  DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );

            setBadError( true );
            data = null;
            return (115);
          }

          if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
            DFcgTrace.trPrintf(
              "DcgApplicationController.cgListenToInforms(): sess.sessGetBool() == " +
                  sess.sessGetBool( (short) 88 ) );

          // Session flag 88 decides the case: false leads to the authorisation controller, true
          // shows the invalid-function message. Neither path logs off the new IM, which stays in
          // IMret.
          if (sess.sessGetBool( (short) 88 ) == false)
          {
            if (!bPerformingFunction)
            {
              bPerformingFunction = true;

              DcgBaseController controller=
                new DcgAuthorisationController( this, theApp, null, loginData.getLoginID(),
                    loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion(),loginData.isApplicationMode() );
              if (controller.getBadError() == true)
              {
                controller = null;
                data = null;
                bPerformingFunction = false;
                break;
              }
              else
              {
                // The authorisation controller gets a fresh 3802 inform, not the original one. It
                // is not added to controllerList.
                controller.cgListenToInforms( new DFcgInforms( 3802 ));
                bPerformingFunction = false;
                break;
              }
            }
          }
          else
          {
            // This refusal path never changes the guard.
            DMessageAlertBox msgAlertBox =
              new DMessageAlertBox(
                  new JFrame() );
            msgAlertBox.msgAlertBoxString(
                DFcgNLS.nlmessage(
                    DFcgNLSMsgs.
                        Asnode_Invalid_Function ),
                    1,
                    DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );
            data = null;
            break;
          }
        }
        break;

        // 3806 repeats the 3802 session steps, but when flag 88 is false it hands a 3600 inform to
        // a node access controller.
        case 3806:
        {
          IMret = getNewIM(
            this,
            loginData.getTcpPort() );
          if (IMret == null)
          {
            bPerformingFunction = false;
            if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
              DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms():  connInfo: DcgBaseController getNewIM returned NULL to DcgApplicationController!" );

            return (115);
          }

          rc = doCheckSess( IMret );
          if (rc != 0)
          {
            if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
              DFcgTrace.trPrintf(
                "DcgApplicationController.cgListenToInforms(): 1st doCheckSess got bad RC = " + rc );

            setBadError( true );
            bPerformingFunction = false;

            break;
          }

          Session sess = IMret.imGetSess();
          if (sess == null)
          {
            if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
              DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms(): sess == NULL!" );

            DMessageAlertBox msgAlertBox =
              new DMessageAlertBox(
                  new JFrame() );
            msgAlertBox.msgAlertBoxString(
              DFcgNLS.nlmessage( DFcgNLSMsgs.DSJ_CONNECT_FAILURE ),
                  1,
                  DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );

            setBadError( true );
            data = null;
            return (115);
          }

          if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
            DFcgTrace.trPrintf(
              "DcgApplicationController.cgListenToInforms(): sess.sessGetBool() == " +
                  sess.sessGetBool( (short) 88 ) );

          if (sess.sessGetBool( (short) 88 ) == false)
          {
            if (!bPerformingFunction)
            {
              bPerformingFunction = true;

              DcgBaseController controller=
                new DcgNodeAccessController( this, theApp, null, loginData.getLoginID(),
                    loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion() );
              if (controller.getBadError() == true)
              {
                controller = null;
                data = null;
                bPerformingFunction = false;
                break;
              }
              else
              {
                controller.cgListenToInforms( new DFcgInforms( 3600 ) );

                bPerformingFunction = false;
                break;
              }
            }
          }
          else
          {
            DMessageAlertBox msgAlertBox =
              new DMessageAlertBox(
                  new JFrame() );
            msgAlertBox.msgAlertBoxString(
                DFcgNLS.nlmessage(
                    DFcgNLSMsgs.
                        Asnode_Invalid_Function ),
                    1,
                    DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );
            data = null;
            break;
          }
        }
        break;

        // The about box is given a literal version string and the current mode, and no controller
        // is built.
        case 3026:

          if (!bPerformingFunction)
          {
            bPerformingFunction = true;

            DAboutDialog.ciDoAboutBox(
              true,
              "5.3.0.3",
              isApplicationMode() );

            bPerformingFunction = false;
          }
          break;

        // 3024 is the shutdown step; cgInitializeController sends it to this controller before
        // calling System.exit. It stops the agent process if there is one, then sends 3025 to each
        // controller still in controllerList. Controllers that were never added receive nothing.
        case 3024:
        {
          if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          {
            DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms():  case of iDestroyApplication" );
            DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms(): controllerList.size() is " +
                    controllerList.size() );
          }

          // stop the agent process if one is running
          if (loginData.getAgentProcess() != null)
          {
            // The process is destroyed but its reference is left in loginData. stopAgentProcess,
            // by contrast, also clears the reference.
            loginData.getAgentProcess().destroy();
          }

          // Sending message to all controllers to
          // perform cleanup routines if necessary
          for (int x = 0; x < controllerList.size(); x++)
          {
            ((DcgBaseController) controllerList.elementAt( x )).cgListenToInforms(
                new DFcgInforms( 3025 ) );
          }
        }
          break;

        // These codes are sent when a function's window goes away. The payload must be the
        // controller itself; it is removed from controllerList.
        case 3001:
        case 3003:
        case 3005:
        case 3007:
        case 3009:
        case 3013:
        case 3017:
        case 3510:
        {
          if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          {
            DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms():  case of iDestroyxxxTree" );
          }

          if (data instanceof DcgBaseController)
          {
            DcgBaseController controller = (DcgBaseController) data;
            if (controller != null)
            {
              controllerList.removeElement( controller );
              controller = null;
              data = null;
            }
          }
          else if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          {
            DFcgTrace.trPrintf(
              "DcgApplicationController.cgListenToInforms(): case of iDestroyxxxTree, but controller passed in is NULL!" );
          }

          if (isApplicationMode() == true)
          {

            // The preferences item is enabled again only when the last tracked controller has
            // gone. For example, with backup and archive both open, the first destroy leaves a
            // size of 1 and only prints the count.
            if (controllerList.isEmpty())
            {
              getHubNormalView().enablePreferenceItem();
            }
            else
            {
              // Written to standard output, not to the trace, and with no DEBUG_COMGUI flag test.
              System.out.println( "controllerList not empty count : " +
                    controllerList.size() );
            }
          }

        }
          break;

        default:
          break;
      }
    }
    catch (Exception e)
    {
      // An exception from any case is only traced and printed. The guard is reset so the next
      // inform is not ignored, and rc is returned with whatever value it had.
      DFcgTrace.trPrintf( "DcgApplicationController.cgListenToInforms(): Exception detected:\n " );
      e.printStackTrace();
      bPerformingFunction = false;
    }

    // data is a local variable, so this only drops the reference before the return.
    data = null;
    return (rc);
  }

  /**
   * Clears out the security token string
   */
  public void clearSecurityToken()
  {
    // Only this field is replaced. loginData got its own reference to the old String in the
    // constructor, so getSecurityToken there is unaffected; case 3028, which reads this field,
    // gets the empty string.
    sec_token = new String( "" );

  }

  /**
   * Returns the activity controller.
   *
   * @return The activity controller.
   */
  final protected DcgActivityController getActivityController()
  {
    // The activity controller built in the constructor; this class never replaces it.
    return activityCont;
  }

  /**
   * Returns the host IP address.
   *
   * @return The host IP address.
   */
  final protected String getHostIPAddress()
  {
    return this.hostIPAddr;
  }

  /**
   * Returns the login data.
   *
   * @return The login data.
   */
  final public DcgLoginData getLoginData()
  {
    // The same object the loader threads and the cases above read, so a change made through it is
    // seen by all of them.
    return loginData;
  }

  /**
   * Returns the IM object.
   *
   * @return The IM.
   */
  final public IM getIM()
  {
    // Null before cgInitializeController, after a failed getNewIM, and after case 3021 finishes.
    return IMret;
  }

  /**
   * Sets up from node and owner.
   *
   * @param fromNODEandOWNER <code>true</code> if from node and owner are set; otherwise <code>false</code>.
   * @param sess The session.
   *
   * @return The return code.
   */
  public short cgSetUpFromNodeOwner( boolean fromNODEandOWNER,
                                    Session sess )
  {
    // Sets the session's fields 38 and 39 from the cached from-node and owner pair. With the flag
    // false it first compares that pair with the session's own values (fields 65 and 8) and asks
    // the user before switching. It returns 0, or 140 when the user declines.
    int rc = 0;

    String fromNODE = DcgAppState.cgGetFromNode();
    String fromOWNER = DcgAppState.cgGetFromOwner();

    String sessNODE = sess.sessGetString( (short) 65 );
    String sessOWNER = sess.sessGetString( (short) 8 );

    // First use: an empty cached node seeds the cache from the session's own values. The
    // comparison below then succeeds, so no question is asked. For example, with the cache "" and
    // the session node A and owner B, fields 38 and 39 become A and B and rc is 0.
    if (fromNODE.equals( "" ) == true)
    {
      DcgAppState.cgSetFromNode( sessNODE );
      DcgAppState.cgSetFromOwner( sessOWNER );

      DcgAppState.cgSetSessNodeOwner(sessNODE, sessOWNER);
      
      fromNODE = sessNODE;
      fromOWNER = sessOWNER;
    }

    // With the flag true the cached pair is copied into the session with no comparison, even if it
    // differs from the session's own node and owner.
    if (fromNODEandOWNER == true)
    {
      // use the cached from node and owner
      sess.sessSetString(
        (short) 38,
        fromNODE );
      sess.sessSetString(
        (short) 39,
        fromOWNER );
    }
    else
    {
      // Both node and owner must match by exact, case-sensitive equals. A match only copies the
      // pair into the session.
      if ((fromNODE.equals( sessNODE ) == true) && (fromOWNER.equals( sessOWNER ) == true))
      {
        sess.sessSetString(
          (short) 38,
          fromNODE );
        sess.sessSetString(
          (short) 39,
          fromOWNER );
        rc = 0;
      }
      else
      {

        // If the cache holds A/B but the session reports C/D, the user is asked. Declining returns
        // 140 before the session or the cache is touched.
        DMessageAlertBox msgAlertBox =
          new DMessageAlertBox(
              new JFrame() );
        if (msgAlertBox.msgAlertBoxString(
          DFcgNLS.nlmessage(
              DFcgNLSMsgs.DSI_Accessing_Another_User ),
              4,
              null ) == false)
        {
          return (140);
        }

        // switch to the session's node and owner
        sess.sessSetString(
          (short) 38,
          sessNODE );
        // Accepting switches the session to its own node and owner and then updates the cache.
        // Unlike the first-use branch, cgSetSessNodeOwner is not called here.
        sess.sessSetString(
          (short) 39,
          sessOWNER );
        DcgAppState.cgSetFromNode( sessNODE );
        DcgAppState.cgSetFromOwner( sessOWNER );
        rc = 0;
      }
    }
    // rc is 0 on every path that gets this far; only the declined question returns anything else.
    return (short) (rc);
  }

  /**
   * Returns the current from node and owner.
   *
   * @return The from node and owner.
   */
  public DcgFromNodeOwnerRet cgGetFromNodeOwner()
  {
    // A new object is returned on each call, holding the cached pair as it is now. Later changes
    // to the cache do not show up in it.
    DcgFromNodeOwnerRet ret =
      new DcgFromNodeOwnerRet();
    ret.fromNode = DcgAppState.cgGetFromNode();
    ret.fromOwner = DcgAppState.cgGetFromOwner();
    return ret;
  }

  /**
   * Sets the from node and owner.
   *
   * @param _fromNode The from node.
   * @param _fromOwner The from owner.
   */
  public void cgSetFromNodeOwner( String _fromNode,
                                 String _fromOwner )
  {
    // Writes only the cache in DcgAppState. A session picks the values up in cgSetUpFromNodeOwner.
    DcgAppState.cgSetFromNode( _fromNode );
    DcgAppState.cgSetFromOwner( _fromOwner );
  }

  /**
   * Changes only loginData's flag. isLocalBackupSet reads cliLocalBackupSet, which this method
   * leaves as it is; loginData's flag is what cgInitializeController consults.
   */
  public void setLocalBackupSet( boolean setFlag )
  {
    loginData.setLocalBackupSet( setFlag );
  }

  /**
   * @return The application frame.
   */
  public JFrame getApplicationFrame()
  {
    // Delegates to the application object stored by the constructor.
    return (theApp.getApplicationFrame());
  }

  /**
   * on return application is in application or applet mode
   *
   * @return
   *         <code>true</code> if application mode; otherwise <code>false</code> (applet mode).
   */
  public boolean isApplicationMode()
  {

    // Reads the mode stored in loginData by the constructor.
    return loginData.isApplicationMode();
  }

  /**
   * @return
   *         Returns the isLocalBackupSet.
   */
  public boolean isLocalBackupSet()
  {
    // Returns the field set in cgInitializeController, not loginData's copy of the flag.
    return cliLocalBackupSet;
  }

  /**
   * This inner class defines the Thread that loads the Preferences Editor.
   */
  public static class LoadPreferencesEditor extends Thread
  {
    /** The controller whose application, hub view and login data are used. */
    private final DcgApplicationController appController;

    /** The application controller. */
    private DcgApplicationController    p_ApplicationController;

    /** The target controller. */
    private DBaseOptionDataController targetController;

    /**
     * Creates a <code>LoadPreferencesEditor</code>.
     *
     * @param controller The application controller.
     * @param myController The current controller.
     */
    public LoadPreferencesEditor( DcgApplicationController controller,
                                 DcgApplicationController myController )
    {
      // Initialize the input parameter
      appController = controller;
      // Both references are the same object in the only caller shown, case 3011. myController goes
      // to the option data controller, and controller supplies the application, hub view and login
      // data.
      p_ApplicationController = myController;
    }

    /**
     * Code that runs in the thread.
     */
    public void run()
    {
      // On this thread the steps are: busy cursor and status text, build the option data, create
      // the editor by reflection, stop the agent, then report the options as saved. An early exit
      // or an exception restores the cursor.
      if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
      {
        DFcgTrace.trPrintf( "Entering DcgApplicationController.LoadPreferencesEditor.run()" );
      }

      // Set the busy cursor
      appController.theApp.getAppletRef().setCursor(
        new Cursor( Cursor.WAIT_CURSOR ) );

      // The status text wraps the editor's name in the localized "loading..." message. The final
      // true argument is passed on the loading call, and false on every call that ends it.
      appController.hubNormalView.setStatus(
        DFcgNLS
        .nlmessage(
            DSI_STATUSBAR_LOADING_DOTDOTDOT,
            new Object[]
              {
                DFcgNLS.nlmessage( DSI_PREFER_PREFERENCES_EDITOR )
              } ), true );

      // The option data controller gets the agent port from loginData. If it reports an init
      // error, the status and cursor are reset and no editor is created.
      targetController =
        new OptionDataController( p_ApplicationController, appController.loginData.getTcpPort() );

      if ( targetController.isInitError() )
      {
        appController.hubNormalView.setStatus( " ", false );
        appController.theApp.getAppletRef().setCursor(
          new Cursor( Cursor.DEFAULT_CURSOR ) );
        return;
      }

      // Start the appropriate preferences editor instance
      try
      {
        // Obtain a reference to the appropriate editor class refect
        Class appClass =
          Class
          .forName( DcgApplicationController
              .PREFERENCES_EDITOR_CLASS_NAME );

        // Obtain references to the required constructor arguments
        Object[] constructorArgs =
        { appController.theApp.getApplicationFrame(), targetController, appController.loginData };

        // Use the class reflect on the editor to obtain a Constructor
        Constructor constructor = appClass.getConstructors()[0];

        // The first public constructor of the class is used, so its parameters must take the
        // frame, the option data controller and the login data in that order. A missing class, a
        // class with no public constructor, or a mismatch reaches the general catch below, which
        // reports the plug-in as not available.
        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
        {
          DFcgTrace.trPrintf( "Creating new instance of Preferences Editor..." );
        }

        // Create a new instance of the preferences editor
        constructor.newInstance( constructorArgs );

        // Stop the running dsmagent process
        if (appController.loginData.getAgentProcess() != null)
        {
          if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          {
            DFcgTrace.trPrintf( "dsmagent is running, kill it..." );
          }

          // The agent is stopped only after the editor's constructor has returned. Setting the
          // library flag to false makes cases 3033 and 3020 open a new IM instead of reusing the
          // old one.
          appController.loginData.getAgentProcess().destroy();
          appController.loginData.setAgentLibLoaded( false );
        }
        // Reached only if creating the editor raised nothing. The "options saved" status is set as
        // soon as the constructor returns.
        appController.hubNormalView.setStatus(
          DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_PREFER_SBAR_OPTIONS_SAVED ),
          false );
        appController.theApp.getAppletRef().setCursor(
          new Cursor( Cursor.DEFAULT_CURSOR ) );

      }
      catch ( NullPointerException aException )
      {
        // On a NullPointerException only the cursor is restored. The "loading" status text set
        // earlier stays in the status bar.
        appController.theApp.getAppletRef().setCursor(
          new Cursor( Cursor.DEFAULT_CURSOR ) );

        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
        {
          DFcgTrace.trPrintf( "DcgApplicationController.LoadPreferencesEditor.run() ->"
            + "An error occurred loading the Preferences Editor. " );
        }

        aException.printStackTrace();
      }
      catch ( Exception e )
      {
        // Any other failure, including reflection errors, restores the cursor and shows the
        // plug-in-not-available message. The status bar text is not reset here either.
        e.printStackTrace();
        appController.theApp.getAppletRef().setCursor(
          new Cursor( Cursor.DEFAULT_CURSOR ) );

        JOptionPane.showMessageDialog( null, DFcgNLS
            .nlmessage( DFcgNLSMsgs.DSI_PREFER_PLUGIN_NOT_AVAILABLE ) );
      }
    }
  }

  /**
   * This inner class defines the Thread that loads the Configuration Wizard.
   */
  public static class LoadConfigurationWizard extends Thread
  {
    /** The controller whose application and hub view are used. */
    private final DcgApplicationController appController;

    /** The application controller. */
    private DcgApplicationController    p_ApplicationController;

    /** The target controller. */
    private DBaseOptionDataController targetController;

    /**
     * Creates a <code>LoadConfigurationWizard</code>.
     *
     * @param controller The application controller.
     * @param myController The current controller.
     */
    public LoadConfigurationWizard( DcgApplicationController controller,
                                   DcgApplicationController myController )
    {
      // Initialize the input parameter
      appController = controller;
      // Both references are the same object in the only caller shown, case 3032.
      p_ApplicationController = myController;
    }

    /**
     * Code that runs in the thread.
     */
    public void run()
    {
      // Same sequence as the preferences loader, but the wizard constructor takes only the frame
      // and the option data controller, and no agent process is stopped.
      if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
      {
        DFcgTrace.trPrintf( "Entering DcgApplicationController.LoadConfigurationWizard.run" +
                "()" );
      }

      // Set the busy cursor
      appController.theApp.getAppletRef().setCursor(
        new Cursor( Cursor.WAIT_CURSOR ) );

      // Send a message to the Hub View
      appController.hubNormalView.setStatus(
        DFcgNLS
        .nlmessage(
            DSI_STATUSBAR_LOADING_DOTDOTDOT,
            new Object[]
              {
                DFcgNLS.nlmessage( DSI_CFGWIZ_TITLE )
              } ), true );

      // This option data controller is built without a port argument, unlike the preferences
      // editor's.
      targetController =
        new OptionDataController( p_ApplicationController );
      // When the option data reports an init error, the wizard is skipped and control falls to the
      // reset at the end of run.
      if (!targetController.isInitError())
      {
        // Start the configuration wizard instance
        try
        {
          // Obtain a reference to the wizard class
          Class appClass =
            Class.forName( DcgApplicationController.CONFIG_WIZARD_CLASS_NAME );

          // Obtain references to the required constructor arguments
          Object[] constructorArgs =
          {appController.theApp.getApplicationFrame(), targetController};

          // Use the class reflect on the wizard to obtain a Constructor
          Constructor constructor = appClass.getConstructors()[0];

          if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          {
            DFcgTrace.trPrintf( "Creating new instance of Configuration Wizard..." );
          }

          // Create a new instance of the configuration wizard
          constructor.newInstance( constructorArgs );
        }
        catch ( NullPointerException aException )
        {
          // Restoring the cursor here is repeated by the final reset below, which runs after both
          // catch blocks.
          appController.theApp.getAppletRef().setCursor(
            new Cursor( Cursor.DEFAULT_CURSOR ) );

          if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          {
            DFcgTrace.trPrintf( "DcgApplicationController.LoadConfigurationWizard.run() ->"
              + "An error occurred loading the Configuration Wizard. " );
          }
          aException.printStackTrace();
        }
        catch ( Exception e )
        {
          appController.theApp.getAppletRef().setCursor(
            new Cursor( Cursor.DEFAULT_CURSOR ) );

          e.printStackTrace();

          JOptionPane.showMessageDialog( null, DFcgNLS
              .nlmessage( DSI_CFGWIZ_PLUGIN_NOT_AVAILABLE ) );
        }
      }

      // Reached after success, after an init error and after each catch, so the status text and
      // cursor are reset on every path out of this thread.
      appController.hubNormalView.setStatus( " ", false );
      appController.theApp.getAppletRef().setCursor(
        new Cursor( Cursor.DEFAULT_CURSOR ) );
    }
  }

  /**
   * Initializes the application controller.
   */
  public void cgInitializeController()
  {
    // Must run after the constructor and before informs that depend on IMret or the local backup
    // set decision. It opens the first session, may switch to local backup set mode or exit the
    // JVM, and then sets the file-chooser labels.
    if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    {
      DFcgTrace.trPrintf( "DcgApplicationController (cgInitializeController): Entering" );
    }

    // A null result skips the whole decision block below, and cliLocalBackupSet keeps the value it
    // had when this method was entered.
    IMret = getNewIM(
      this,
      loginData.getTcpPort() );
    // Here only the guard is reset and the failure is traced. Initialization goes on to write the
    // flag and set the labels without a session.
    if (IMret == null)
    {
      bPerformingFunction = false;
      if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
        DFcgTrace.trPrintf( "DcgApplicationController (cgInitializeController):  connInfo: DcgBaseController getNewIM returned NULL to DcgApplicationController!" );
    }

    // Decide whether to work with a local backup set
    if (IMret != null)
    {
      // Check if the server is up and running and if connection is established
      short rc = IMret.imDoFirstCheckSess();
      // In application mode an unexpected RC lets the user choose between
      // working with a local backup set and exiting
      if ((loginData.isLocalBackupSet() == false ) && isApplicationMode() &&
            (rc != 0x00000089) &&
            (rc != 0x65) &&
            (rc != 0x00000088) &&
            (rc != 0x0) )
        
      {
        // The prompt appears only in application mode, when loginData is not already in local
        // backup set mode and the first check returns a code outside the four listed. The mapped
        // message for rc is shown first, then the question.
        DMessageAlertBox msgAlertBox = new DMessageAlertBox(
          new JFrame() );
        msgAlertBox.msgAlertBoxString(
          DFcgNLS.nlmessage( DcgRCMap.cgMap( rc ),
                new Object[]
                  {
                    "<?>",
                    "<?>"
                  } ),
              1,
              DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );

        // With type 4 the alert box returns the user's answer as a boolean; true chooses to go on
        // with a local backup set.
        boolean msgButton =
          msgAlertBox
            .msgAlertBoxString(
              DFcgNLS.nlmessage( DFcgNLSMsgs.GUI_COMM_FAILURE_Question ),
                  4,
                  DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_GENERIC_TITLE ) );
        msgAlertBox = null;

        if(msgButton)
        {
          this.cliLocalBackupSet = true;
        }
        else
        {
          // Declining first sends the 3024 shutdown inform to this controller, so the agent
          // process is stopped and tracked controllers get 3025 before the JVM exits with -1.
          cgListenToInforms( new DFcgInforms( 3024 ) );

          System.exit( -1 );
        }
      }
      else if (loginData.isLocalBackupSet() == true)
        this.cliLocalBackupSet = true;
      else
        this.cliLocalBackupSet = false;
    }

    // Copies the decision back to loginData so both flags agree. For example, a first call with no
    // IM writes false (the constructor's value), even if loginData was set to true before.
    loginData.setLocalBackupSet( this.cliLocalBackupSet );

    // These UIManager defaults are read by file choosers created afterwards, so labels, tooltips
    // and column headers show the localized DFcgNLS text only in choosers built after this call.
    UIManager.put( "FileChooser.lookInLabelText", DFcgNLS.nlmessage( DSI_FILECHOOSER_LOOKIN ) );
    UIManager.put( "FileChooser.fileNameLabelText", DFcgNLS.nlmessage( DSI_GENERIC_FILENAME_PROMPT ) );
    UIManager.put( "FileChooser.filesOfTypeLabelText", DFcgNLS.nlmessage( DSI_FILECHOOSER_FILESTYPE ) );

    UIManager.put( "FileChooser.upFolderToolTipText", DFcgNLS.nlmessage( DSI_PREFER_MOVEUP ) );
    UIManager.put( "FileChooser.upFolderAccessibleName", DFcgNLS.nlmessage( DSI_PREFER_MOVEUP ) );

    UIManager.put( "FileChooser.homeFolderToolTipText", DFcgNLS.nlmessage( DSI_FILECHOOSER_HOME ) );
    UIManager.put( "FileChooser.homeFolderAccessibleName", DFcgNLS.nlmessage( DSI_FILECHOOSER_HOME ) );

    UIManager.put( "FileChooser.newFolderToolTipText", DFcgNLS.nlmessage( DSI_FILECHOOSER_NEWFOLDER ) );
    UIManager.put( "FileChooser.newFolderAccessibleName", DFcgNLS.nlmessage( DSI_FILECHOOSER_NEWFOLDER ) );

    UIManager.put( "FileChooser.listViewButtonToolTipText", DFcgNLS.nlmessage( DSI_FILECHOOSER_LIST ) );
    UIManager.put( "FileChooser.listViewButtonAccessibleName", DFcgNLS.nlmessage( DSI_FILECHOOSER_LIST ) );

    UIManager.put( "FileChooser.detailsViewButtonToolTipText", DFcgNLS.nlmessage( DSI_SM_MFS_ACTIVITIES_DETAILS ) );
    UIManager.put( "FileChooser.detailsViewButtonAccessibleName", DFcgNLS.nlmessage( DSI_SM_MFS_ACTIVITIES_DETAILS ) );

    UIManager.put( "FileChooser.acceptAllFileFilterText", DFcgNLS.nlmessage( DSI_FILECHOOSER_FILEFILTER_ALL ) );

    UIManager.put( "FileChooser.cancelButtonText", DFcgNLS.nlmessage( DSI_GENERIC_CANCEL ) );
    UIManager.put( "FileChooser.cancelButtonToolTipText", DFcgNLS.nlmessage( DSI_GENERIC_CANCEL ) );
    
    UIManager.put( "FileChooser.openButtonText", DFcgNLS.nlmessage( DSI_GENERIC_OK ) );
    UIManager.put( "FileChooser.openButtonToolTipText", DFcgNLS.nlmessage( DSI_GENERIC_OK ) );

    UIManager.put( "FileChooser.fileNameHeaderText", DFcgNLS.nlmessage( DSI_COLUMN_NAME ) );
    UIManager.put( "FileChooser.fileSizeHeaderText", DFcgNLS.nlmessage( DSI_COLUMN_SIZE ) );
    UIManager.put( "FileChooser.fileTypeHeaderText", DFcgNLS.nlmessage( DSI_PREFERI_TYPE ) );
    UIManager.put( "FileChooser.fileDateHeaderText", DFcgNLS.nlmessage( DSI_COLUMN_MODIFIED ) );
    UIManager.put( "FileChooser.fileAttrHeaderText", DFcgNLS.nlmessage( DSI_JOURNALWIZ_NOTIFY_ATTRIBUTESCB  ) );
    
    if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    {
      DFcgTrace.trPrintf( "DcgApplicationController (cgInitializeController): Exiting" );
    }
  }


  /**
   * Null until the setup wizard first asks; then the presence of the client options file.
   */
  private Boolean optionFilePresent = null;

  /**
   * Returns true when the client options file (dsm.sys) exists, or as last set by the setup
   * wizard.
   */
  public boolean isOptionFilePresent()
  {
    // Read once and then cached. Later changes to the file on disk are not seen unless
    // setOptionFilePresent overwrites the cached value.
    if (optionFilePresent == null)
      optionFilePresent = Boolean.valueOf( loginData.checkForSysFile() );
    return optionFilePresent.booleanValue();
  }

  public void setOptionFilePresent( boolean present )
  {
    // Overrides the cached answer. Subsequent isOptionFilePresent calls return this value without
    // checking the file again.
    optionFilePresent = Boolean.valueOf( present );
  }

  /** Returns the TCP/IP port of the agent session. */
  public int cgGetPort()
  {
    // Reads the port from loginData, not the tcpp field; the two are equal unless loginData's port
    // is changed elsewhere.
    return loginData.getTcpPort();
  }

  /**
   * Opens a new session to the client agent, for example after the setup wizard wrote a new
   * options file. Returns 0, or -1 when no session could be opened.
   */
  public short startAgent()
  {
    // Replaces IMret with a new session on loginData's port. A null result is reported as -1, and
    // IMret is left null.
    IMret = getNewIM( this, loginData.getTcpPort() );
    return (short) ((IMret == null) ? -1 : 0);
  }

  /** Stops the client agent process the GUI started, if one runs. */
  public void stopAgentProcess()
  {
    // Unlike case 3024, the process reference is also cleared, so a second call, or the later 3024
    // shutdown, finds no process to destroy.
    if (loginData.getAgentProcess() != null)
    {
      loginData.getAgentProcess().destroy();
      loginData.setAgentProcess( null );
    }
  }

}
