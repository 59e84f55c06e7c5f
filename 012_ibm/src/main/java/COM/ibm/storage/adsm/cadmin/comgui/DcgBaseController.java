/*
 * Abstract base for client GUI controllers that open server connections for one operation each and
 * check them. getNewIM builds an IM for the login host IP on a given port, turns each connection
 * exception into an alert and a null result, and records the application controller as appCont.
 * doCheckSess then runs the IM's session check. A non-zero code becomes an alert and, in
 * application mode, a status-bar message, while a zero code reads the session's delete and auth
 * flags and adjusts the hub view's menus. Because doCheckSess reaches the menus only through
 * appCont, those updates happen only after getNewIM has run on the same controller.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DMiscUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

import java.awt.Cursor;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.swing.JFrame;

/**
 * Implementing DFcgNLSMsgs lets message ids such as DSJ_CHECKSESS_PROTOCOL_ERROR be used
 * unqualified in doCheckSess.
 */
public abstract class DcgBaseController extends DcgSharedBaseController implements GlobalConst, RCConst, SessConst,
        																		   dstypes, DFcgNLSMsgs {

  /**
   * Used only to reset the applet cursor after a failed session check in application mode, so it
   * must be set whenever that mode is on and hubNormalView is set.
   */
  protected DDsmApplication      theApp;
  /**
   * Target for doCheckSess status-bar errors; the menu changes go instead to the view returned by
   * appCont.
   */
  protected DHubNormalView       hubNormalView;
  /**
   * Set by getNewIM; while it is null, doCheckSess skips every menu update.
   */
  DcgApplicationController appCont;

  public DcgBaseController() {
    super();
  }

  public DcgBaseController(DcgBaseController parent) {
    super(parent);
  }

    public short cgListenToInforms(DFcgInforms theInform) {
        return super.cgListenToInforms(theInform);
    }

  /**
   * Returns the raw imCheckSess code. Before that, it reports a non-zero code to the user, or for
   * 0 applies the menu changes driven by the session's authority. Callers such as the
   * authorisation controller stop on any non-zero value.
   */
  public short doCheckSess(IM testIm) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgBaseController (doCheckSess): Entering");
    }

    short rc = testIm.imCheckSess();

    if (rc != 0) {

        // create the alert box
        DMessageAlertBox alert = new DMessageAlertBox(new JFrame());

        switch (rc) {
            // 136 gets its own protocol-error text instead of the message mapped through DcgRCMap.
            case 136:
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                        DFcgTrace.trPrintf("DcgBaseController (doCheckSess): " +
                                 "got RC_COMM_PROTOCOL_ERROR!");
                }
                alert.msgAlertBoxString(
                        DFcgNLS.nlmessage(DSJ_CHECKSESS_PROTOCOL_ERROR),
                        1,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

                // The status and cursor updates need both application mode and a view. The base
                // isApplicationMode returns false, so only a subclass override turns them on.
                if (this.isApplicationMode() && (this.hubNormalView != null)) {
                    this.hubNormalView.setStatus(
                            DFcgNLS.nlmessage(DSJ_CHECKSESS_PROTOCOL_ERROR), false);
                    theApp.getAppletRef().setCursor(new Cursor(
                            Cursor.DEFAULT_CURSOR));
                }
                break;
            default:
            	// For a local backup set login no alert is shown; the inherited haveLoginData flag
            	// is set instead.
            	boolean isLocalLogin = testIm.loginData.isLocalBackupSet();
            	if (!isLocalLogin) {
                String theMsg = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc));
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                        DFcgTrace.trPrintf("DcgBaseController (doCheckSess): " +
                                 "got bad rc " +
                                 rc + " gives msg " +
                                 theMsg);
                }
                // The mapped message gets two literal "<?>" strings as its format arguments.
                alert.msgAlertBoxString(
                        DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }),
                        1,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            	}
            	else {
            		haveLoginData=true;
            	}

                // The status bar gets the mapped message even for a local backup set login, where
                // no alert appeared.
                if (this.isApplicationMode() && (this.hubNormalView != null)) {
                    this.hubNormalView.setStatus(
                            DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }), false);
                    theApp.getAppletRef().setCursor(new Cursor(
                            Cursor.DEFAULT_CURSOR));
                }
        }

        alert = null;
    }

    //
    // Based on the results of the checkSess, we can now enable/disable options according
    // to the auth level and whether delete is allowed.

        if(rc == 0) {

            //Call DHubNormalView to set Delete options
            //Need only be done in an Application case
              boolean delAuth = (testIm.imGetSess().sessGetShort((short) 13) == 1);
              // Each delete flag counts as granted only when the session value is exactly 1.
              boolean delAuth2 = (testIm.imGetSess().sessGetShort((short) 14) == 1);
              short  authLevel = testIm.imGetSess().sessGetShort((short) 66);
              // Authority is pushed to the view only when something is restricted. For example,
              // authLevel 2 with id 13 at 1 and id 14 at 0 gives delAuth true and delAuth2 false.
              // The view then gets processAuthority(2), processFSDelAuth(true, false),
              // processArchDelAuth(true) and processBackDelAuth(false). With level 2 and both
              // flags 1, nothing is called.
              if ((authLevel == 0) ||
           	      (authLevel == 1) ||
           	      (!delAuth) || (!delAuth2))
              {
                    if (this.appCont!= null) {
                          DHubNormalView dhub = appCont.getHubNormalView();
                    if (dhub!= null) {
                      dhub.processAuthority(authLevel);
                      dhub.processFSDelAuth(delAuth, delAuth2);
                      dhub.processArchDelAuth(delAuth);
                      dhub.processBackDelAuth(delAuth2);
                    }
                    }
              }

              // These menu checks run on every successful session check, whatever the auth level.
              // agentInfo is an inherited field, and a false result from clmCheckNodeType disables
              // the menu.
              if (this.appCont != null) {
                if (this.appCont.getHubNormalView() != null) {
                    /*
                     *  Disable the image/domain option unless the node type check passes
                     */
                      if (!DMiscUtils.clmCheckNodeType(6, agentInfo, (short) 2))
                          this.appCont.getHubNormalView().disableImageDomainMenu();
                }
                }

                if (this.appCont != null) {
                if (this.appCont.getHubNormalView() != null) {
                    // Disable disk info selection for non Win2k clients
                  if (!agentInfo.isWin2000) {
                          // Any client whose agentInfo does not report Windows 2000 loses the disk
                          // info menu.
                          this.appCont.getHubNormalView().disableDiskInfoMenu();
                  }
                }
            }
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgBaseController (doCheckSess): Exiting");
        }
        return(rc);
  }

  /**
   * Return a new initialized IM for the IP address in the session.
   */
  public IM getNewIM(DcgBaseController appController,
                     int port) {
    // appController must be a DcgApplicationController, because the cast that reads the host IP
    // sits outside any try, so a ClassCastException reaches the caller. A null return means the IM
    // constructor threw and an alert has already been shown.
    DMessageAlertBox alert;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgBaseController (getNewIM): Entering");
    }

    //********************************************************
    // Set up the IP address.
    String hostIP = ((DcgApplicationController)
            appController).getLoginData().getHostIPAddress();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgBaseController (getNewIM): hostIP = " + hostIP);
    }

    //********************************************************
    // Set up a new instance of IM
    IM testIm = null;

    // SocketException and UnknownHostException must be caught before IOException because both are
    // subclasses of it. Each gets its own message text with the exception string inserted, and the
    // last catch covers any other exception.
    try {
      testIm = new IM(port, hostIP, ((DcgApplicationController)
                                      appController));
    }
    catch (SocketException socExcep) {
        String msg = socExcep.toString();
        // Failures are also printed to standard output, whatever the trace flag says.
        System.out.println("DcgBaseController (getNewIM): " +
                           "new IM caught SocketException: " +
                           msg);
        alert = new DMessageAlertBox(new JFrame());
        alert.msgAlertBoxString(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_SOCKETEXCEPTION, new Object[] { msg }),
                1,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
        alert = null;
        return(null);
    }
    catch (UnknownHostException unknownHostExcep) {
        String msg = unknownHostExcep.toString();
        System.out.println("DcgBaseController (getNewIM): " +
                           "new IM caught UnknownHostException: " +
                           msg);
        alert = new DMessageAlertBox(new JFrame());
        alert.msgAlertBoxString(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_UNKNOWNHOSTEXCEPTION, new Object[] { msg }),
                1,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
        alert = null;
        return(null);
    }
    catch (IOException ioExcep) {
        String msg = ioExcep.toString();
        System.out.println("DcgBaseController (getNewIM): " +
                           "new IM caught IOException: " +
                           msg);
        alert = new DMessageAlertBox(new JFrame());
        alert.msgAlertBoxString(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_IOEXCEPTION, new Object[] { msg }),
                1,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
        alert = null;
        return(null);
    }
    catch (Exception theExcep) {
        String msg = theExcep.toString();
        System.out.println("DcgBaseController (getNewIM): " +
                           "new IM caught Exception: " +
                           msg);
        alert = new DMessageAlertBox(new JFrame());
        alert.msgAlertBoxString(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_EXCEPTION, new Object[] { msg }),
                1,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
        alert = null;
        return(null);
    }

    // Get a reference to the Application Controller
    try {
            // The controller passed in, which need not be this one, becomes appCont for later
            // doCheckSess calls on this object.
            appCont = ((DcgApplicationController) appController);
    }
    catch (Exception theExcep)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                String msg = theExcep.toString();
                DFcgTrace.trPrintf("DcgBaseController (getNewIM): " +
                 "cast for appCont got exception: " + theExcep);
        }
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgBaseController (getNewIM): Exiting");
    }
    return(testIm);
  }

    /**
     * The base answer is false, which keeps doCheckSess from touching the status bar or the
     * cursor.
     */
    public boolean isApplicationMode() {
        // Default value: false
        return false;
    }


    /**
     * The base answer is false; doCheckSess asks the IM's login data instead of this method.
     */
    public boolean isLocalBackupSet() {
        // Default value: false
        return false;
    }

	// Accessor methods
	public final DHubNormalView getHubNormalView() {
		// Final accessors for the view that doCheckSess uses for status messages; subclasses
		// cannot override them.
		return hubNormalView;
	}

	// Mutator methods
	public final void setHubNormalView(DHubNormalView hubNormalView) {
		this.hubNormalView = hubNormalView;
	}

}
