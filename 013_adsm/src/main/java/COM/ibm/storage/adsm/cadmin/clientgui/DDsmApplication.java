/*
 * Starts the storage-manager admin GUI. StartUp builds the DcgApplicationController and, for the
 * standalone application or disconnected mode, a top-level frame. In application mode it checks
 * the option files and the DSM directory, then picks a Swing look and feel from the client view
 * and platform. Numbered inform events go to the controller, and the frame is then sized and
 * shown. The splash progress is advanced from 60 to 100 percent along the way. Closing the frame
 * disposes it, which fires windowClosed and then ciExitApplication. The fields set in StartUp are
 * shared with that listener and the exit methods, so StartUp must run first.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DCollapsePanel;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgLoginData;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.imSendOptionIn;
import COM.ibm.storage.adsm.shared.csv.DTNFormatOptions;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Implementing GlobalConst and DFcgNLSMsgs puts the message ids, such as DSI_STATUSBAR_LOADING, in
 * scope unqualified. setLookAndFeel refreshes only this panel's own component tree.
 */
public class DDsmApplication extends JPanel 
	implements GlobalConst, DFcgNLSMsgs {

	private DDsmApplet appletRef;
	/**
	 * Created only when StartUp runs with isApp or isDisconnected; otherwise it stays null and
	 * getApplicationFrame returns null.
	 */
	private JFrame p_jfrmApplication;


	/**
	 * Set by StartUp and cleared by ciCleanUp. Every other method here dereferences it, so they
	 * all need StartUp to have run and ciCleanUp not to have run yet.
	 */
	public DcgApplicationController appController = null;

  /**
   * Copy of StartUp's isApp flag; ciExitSplash uses it to decide whether a splash window exists to
   * close.
   */
  private boolean isApplication;

    /**
     * Fetched from the controller right after it is built; supplies the option-file checks, the
     * root test and the DSM directory.
     */
    private DcgLoginData loginData = null;

  /**
   * Help set location, loaded only for the standalone application when the client view is 1.
   */
  static final String TSM_HELP_EXP = "/tsmxhelp.jar!/help/TSMXHelp.hs";

  /**
   * Cleared the first time the upgrade prompt is shown, so this instance shows it at most once
   * even if StartUp is called again.
   */
  private boolean bFirstTime = true;

	public DDsmApplication () {
		super();
	}


	/**
	 * Cleanup the system
	 */
	public void ciCleanUp() {
		// Only drops the reference; it does not notify the controller. ciExitApplication therefore
		// sends its inform before calling this.
		if (appController != null) {
			appController = null;
		}
	}


	/**
	 * Exit the system
	 */
	public void ciExitApplication() {
		// Inform 3024 is sent while appController is still set. After ciCleanUp it would be null,
		// and System.exit(0) then ends the whole JVM.
		DFcgInforms informNode = new DFcgInforms(3024, appletRef);
		appController.cgListenToInforms( informNode );
        informNode = null;
		ciCleanUp();
		System.exit(0);
	}

    public void ciExitSplash() {
        if (isApplication)
        {
            // Only the standalone application shows a splash window, so other modes skip this.
            DSplashWindow.instance(isApplication).closeSplash();
        }
    }


	/**
	 * CADMIN APPLICATION initialization method
	 */
	public void StartUp(int ivClientView, String subst, String subsst3, String subsst0,
						String imReq, String s, DDsmApplet ivAppletRef, boolean isApp, boolean isDisconnected) {
		// The order matters: the controller must exist before loginData can be read from it. The
		// frame is built before the option checks, and controller initialization, look and feel
		// and informs follow before the frame is shown.
		if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
			DFcgTrace.trPrintf("in DDsmApplication.StartUp(), creating new DcgApplicationController");

        // Becomes 1 only on the non-Windows, no-dsm.sys path when the DSM directory is writable;
        // inform 3032 is then sent in place of cgInitializeController.
        int dsm_ok = 0;
		this.appletRef = ivAppletRef;
        isApplication = isApp;

		appController = new DcgApplicationController(this,
								ivClientView, subst, subsst3, subsst0, s, imReq, isApp);

        if (isApp)
        {
            DSplashWindow.setProgress(DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[] { "... ", "60 %" }));
        }

        loginData = appController.getLoginData();

        if (isApp
         || isDisconnected)
        {
            // create the Frame
            p_jfrmApplication = new JFrame("Tivoli Storage Manager");
            if (isApp)
            {
                DSplashWindow.setProgress(DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[]{"... ","70 %"}));
            }
            // DISPOSE_ON_CLOSE lets windowClosed fire after the user closes the frame, and that
            // handler exits the application.
            p_jfrmApplication.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

            p_jfrmApplication.addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent we)
                {
                    // Runs once the frame is first shown. It sets the splash to 100 percent and
                    // closes it. In the express view it then moves focus into the task panel at
                    // index 1 of focusableTasks, using that panel's focus policy.
                    DSplashWindow.setProgress(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, new Object[]{"... ","100 %"}));
                    ciExitSplash();

                    if (appController.getHubNormalView() instanceof DHubExpressView)
                    {
                        DCollapsePanel task = (DCollapsePanel)((DHubExpressView)appController.getHubNormalView()).focusableTasks.elementAt(1);
                        (task.focusTravelPolicy.getComponentAfter(null, task)).requestFocus();
                    }
                }

                public void windowClosed(WindowEvent we)
                {
                    ciExitApplication();
                }
            });

            // Fixed-size frame; StartUp later sets 760x600 or 765x482 depending on the client
            // view.
            p_jfrmApplication.setResizable(false);
            ImageIcon tsmImage = DDsmImageLoader.getImageIcon("dsmwin32.gif");
            Image tsmImageIcon = tsmImage.getImage();
            p_jfrmApplication.setIconImage(tsmImageIcon);
        }


        if (isApp)
        {
            // check option files
            if (System.getProperty("os.name").startsWith("Win")
             || loginData.checkForSysFile())
            {
                if ( !loginData.checkForUsrFile())
                {
                    if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                      DFcgTrace.trPrintf("in DDsmApplication.checkForOptionFiles(), Could not find option file dsm.opt");

                    System.out.println("Option File dsm.opt not found, close JavaGUI !");
                    DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
                    alert.msgAlertBoxString(DFcgNLS.nlmessage(COM_OptFileNotFound, new Object[]{"dsm.opt"}),
                                            1,
                         DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

                    alert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_UNABLE_TO_START_DSM),
                                            1,
                                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                    alert = null;
                    System.exit(-1);
                }
            }
            else    // non-Windows platform without dsm.sys
            {

              // Non-Windows without dsm.sys: a missing dsm.opt is tolerated only for a root user,
              // because the code below can still set up the DSM directory.
              boolean isRootUser = loginData.isRootUser();

              // on Mac OS a writable DSM directory counts as root access
            if (System.getProperty("os.name").startsWith("Mac"))
            {
                // On Mac the root test is replaced by write access to the DSM directory. A null
                // directory or a SecurityException counts as no access.
                String dsmDir = loginData.getDsmDir();
                if (dsmDir != null)
                {
                    File dsmDirFile = new File(dsmDir);
                    try
                    {
                        isRootUser = dsmDirFile.canWrite();
                    }
                    catch (SecurityException e)
                    {
                        isRootUser = false;
                    }
                }
                else
                {
                    isRootUser = false;
                }
            }

              // Exits only when both hold. For example, no dsm.opt on a Mac with a read-only DSM
              // directory gives isRootUser false, so the process exits with -1.
              if ( !loginData.checkForUsrFile()
                  && !isRootUser )
              {
                  if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("in DDsmApplication.checkForOptionFiles(), Could not find option file dsm.opt");

                  System.out.println("Option File dsm.opt not found, close JavaGUI !");
                  DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
                  alert.msgAlertBoxString(DFcgNLS.nlmessage(COM_OptFileNotFound, new Object[]{"dsm.opt"}),
                                          1,
                                          DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                  alert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_UNABLE_TO_START_DSM),
                                          1,
                                          DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                  alert = null;
                  System.exit(-1);
              }

                DSplashWindow.setProgress(DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[]{"... ","80 %"}));

              String dsmDir = loginData.getDsmDir();

              if (dsmDir != null)
            {
                File dsmDirFile = new File(dsmDir);

                // Writable directory: dsm_ok becomes 1, inform 3032 is sent, and
                // cgInitializeController below is skipped.
                if (dsmDirFile.canWrite())
                {
                  dsm_ok = 1;
                  DFcgInforms informNode = new DFcgInforms(3032, appletRef);
                  appController.cgListenToInforms( informNode );
                    informNode = null;
                }
                else
                {
                    if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                        DFcgTrace.trPrintf("in DDsmApplication.StartUp(), Could not write to DSM_DIR, permission denied !");

                    System.out.println("Could not write to DSM_DIR, permission denied !");
                    DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
                    // The not-found message names dsmDir plus "/dsm.sys", because this branch is
                    // reached only when no dsm.sys was detected.
                    alert.msgAlertBoxString(DFcgNLS.nlmessage(COM_OptFileNotFound, new Object[]{dsmDir+"/dsm.sys"}),
                                            1,
                                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                    alert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_UNABLE_TO_START_DSM),
                                            1,
                                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                    alert = null;
                    System.exit(-1);
                }

                }
                else        // DSM_DIR not found
                {
                    // A null DSM directory on this path is fatal: one alert is shown, then the
                    // process exits with -1.
                    System.out.println("Could not find DSM_DIR !!");
                    DMessageAlertBox alert = new DMessageAlertBox(new JFrame());
                    alert.msgAlertBoxString(DFcgNLS.nlmessage(DSI_UNABLE_TO_START_DSM),
                                            1,
                                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                    alert = null;
                    System.exit(-1);
                }
            }
            DSplashWindow.setProgress(DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[]{"... ","90 %"}));
        }


        // Reached with dsm_ok 0 when not in application mode, on Windows, or when dsm.sys exists;
        // the controller is initialized normally.
        if (dsm_ok == 0)
        {
            appController.cgInitializeController();
        }

		DFcgInforms informNode = null;
        // With client view 1, Mac gets the system look and others get the Tivoli look, followed by
        // inform 3513. With any other view, the Tivoli look is used only for the application on a
        // non-Mac system, followed by inform 3000. For example, a non-application run on Linux
        // with view 0 gets the system look and inform 3000.
        if (DcgSharedBaseController.agentInfo.clientView == 1)
        {
            if (System.getProperty("os.name").startsWith("Mac"))
            {
                setLookAndFeel(1);
            }
            else
            {
                setLookAndFeel(0);
            }

            // Init Help
            if (isApp)
            {
                new DFcgHelp(TSM_HELP_EXP);
            }

          informNode = new DFcgInforms(3513, appletRef);
        } else
		{
			//  Check if we are running in the application and not on Mac OS
			if (isApp && ( ! System.getProperty("os.name").startsWith("Mac")) )
		    {
		        setLookAndFeel(0);
            }
            else
            {
                setLookAndFeel(1);
            }

          informNode = new DFcgInforms(3000, appletRef);
		}
		appController.cgListenToInforms( informNode );
		informNode = null;

        if (isApp)
        {
            // p_jfrmApplication is non-null here because isApp also created it above; the applet
            // reference fills the frame's center.
            if (DcgSharedBaseController.agentInfo.clientView == 1)
            {
                p_jfrmApplication.setSize(760,600);
            }
            else
            {
                p_jfrmApplication.setSize(765,482);
            }
            p_jfrmApplication.getContentPane().add("Center", ivAppletRef);

            p_jfrmApplication.show();
        }

        // The upgrade prompt is shown only for an express upgrade against a server flagged
        // is5404QServer, in client view 1, with the prompt enabled, and only the first time.
        // prefEditorFromUpgrade is reset before asking.
        if (DcgSharedBaseController.agentInfo.isExpressUpgrade
            && DcgSharedBaseController.agentInfo.is5404QServer
            && bFirstTime == true
            && DcgSharedBaseController.agentInfo.clientView == 1
            && DcgSharedBaseController.agentInfo.cViewUpgradePrompt == true)
        {
            DcgSharedBaseController.agentInfo.prefEditorFromUpgrade = false;
            bFirstTime = false;
            DMessageAlertBox alertBox = new DMessageAlertBox(new JFrame());
            boolean response = alertBox.msgAlertBoxString(DFcgNLS.nlmessage(CLI_VIEWS_UPGRADE_PROMPT_LABEL),
                                                          4,
                                                          DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

            imSendOptionIn IMSendOptionIn = new imSendOptionIn();
            IM im = null;
            im = appController.getIM();
            // The "supressPrompt" option is sent through the IM whatever the user answers.
            // doCheckSess is called with the same IM first.
            IMSendOptionIn.optionType = 1;
            IMSendOptionIn.key = "supressPrompt";
            IMSendOptionIn.value = "true";
            appController.doCheckSess(im);
            im.imSendOption(IMSendOptionIn);
            // Only a yes answer marks the preference editor as opened from the upgrade and sends
            // inform 3011.
            if (response == true)
            {
                DcgSharedBaseController.agentInfo.prefEditorFromUpgrade = true;
                informNode = new DFcgInforms(3011);
                appController.cgListenToInforms( informNode );
                informNode = null;
            }
            alertBox = null;
        }

        // Initialize the date, time and number formatters.
        if (isApp)
        {
            DTNFormatOptions formatOptions = new DTNFormatOptions();
            IM im = null;
            im = appController.getIM();
            int rc = 0;

            // query the date, time and number format options; fall back to defaults on failure

            if ((im != null)
             && ((rc = im.imQueryDTNFormatOptions(formatOptions)) != 0))
            {
                formatOptions.dateFormatOption = 1;
                formatOptions.timeFormatOption = 1;
                formatOptions.numberFormatOption = 1;
            }
            DFcgNLS.initDateFormatter(formatOptions.dateFormatOption);
            DFcgNLS.initTimeFormatter(formatOptions.timeFormatOption);
            // The combined date-time formatter takes both the date and the time options, so it
            // must use the same values as the two formatters above.
            DFcgNLS.initDateTimeFormatter(formatOptions.dateFormatOption, formatOptions.timeFormatOption);
            DFcgNLS.initNumberFormatter(formatOptions.numberFormatOption);
        }
    }//End StartUp


    public DDsmApplet getAppletRef()
    {
        return appletRef;
    }


    public JFrame getApplicationFrame()
    {
        return  p_jfrmApplication;
    }

    public DHubNormalView getHubNormalView()
    {
        // Delegates to the controller, so it needs StartUp to have created it.
        return appController.getHubNormalView();
    }

    /**
     * Type 0 loads the Tivoli look by class name, 1 the platform's system look, and 2 Metal. Any
     * other value changes nothing but still refreshes the tree. A failed switch is only traced and
     * leaves the current look in place.
     */
    public void setLookAndFeel(int type)
    {
        try
        {
            if (type == 0)
            {
                UIManager.setLookAndFeel("com.ibm.ps.uil.plaf.UilTivoliLookAndFeel");
            }
            else if (type == 1)
            {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
            else if (type == 2)
            {
                UIManager.setLookAndFeel(new MetalLookAndFeel());
            }

            SwingUtilities.updateComponentTreeUI(this);
		}
        catch ( ClassNotFoundException e )
		{
			if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
				DFcgTrace.trPrintf("DDsmApplication::setLookAndFeel(): caught ClassNotFoundException");
		}
        catch ( InstantiationException e )
		{
			if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
				DFcgTrace.trPrintf("DDsmApplication::setLookAndFeel(): caught InstantiationException");
		}
        catch ( IllegalAccessException e )
		{
			if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
				DFcgTrace.trPrintf("DDsmApplication::setLookAndFeel(): caught IllegalAccessException");
		}
        catch ( UnsupportedLookAndFeelException e )
		{
			if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
				DFcgTrace.trPrintf("DDsmApplication::setLookAndFeel(): caught UnsupportedLookAndFeelException");
		}
    }
} // End DDsmApplication
