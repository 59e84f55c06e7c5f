/*
 * Builds the application controller from the values DDsmApplet collects and drives its startup: a
 * 3000 inform, platform-based menu setup, an optional frame, option-file checks, controller
 * initialization and a second 3000 inform. In standalone or debug mode it wraps the applet in a
 * fixed-size frame whose closing ends the process through ciExitApplication. In standalone mode it
 * checks the option files and DSM_DIR once the frame is shown and exits with -1 on any failure.
 * appController is public and shared with DDsmApplet, which sends it informs from stop() and
 * destroy().
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgLoginData;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class DDsmApplication extends JPanel 
        implements GlobalConst, DFcgNLSMsgs {
    private DDsmApplet appletRef;
    private JFrame p_jfrmApplication;
    /**
     * Null until StartUp creates it, and cleared again by ciCleanUp(); callers such as
     * getHubNormalView() need StartUp to have run.
     */
    public DcgApplicationController appController;

    private boolean isApplication;

    private DcgLoginData loginData = null;

    public DDsmApplication() {
        super();
        appController=null;
    }
  
    public void ciCleanUp() {
        if (appController!=null) 	      
            appController = null;	
    }

    /**
     * Needs appController to be non-null, so the inform must be sent before ciCleanUp() clears it.
     * The process exits with status 0.
     */
    public void ciExitApplication() {
        DFcgInforms inform = new DFcgInforms(3024, appletRef);
        appController.cgListenToInforms(inform);
        inform = null;
        ciCleanUp();
        System.exit(0);
    }

    public void ciExitSplash() {
        // A splash window exists only in standalone mode, so nothing is closed in applet or debug
        // mode.
        if (isApplication) {
            DSplashWindow.instance().closeSplash();
        }
    }

    public void StartUp(int port, String loginID, String password, String token, String version,
            String agentAddr, DDsmApplet app, boolean standalone, boolean debug) {
        
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("in DDsmApplication.StartUp(), creating new DcgApplicationController");
        }
        
	// Set only when DSM_DIR is writable, in which case a 3032 inform is sent and
	// cgInitializeController is skipped.
	boolean bDSMDirWritable = false;
        this.appletRef = app;
        this.isApplication = standalone;
        
        appController = new DcgApplicationController(this, port, loginID, password, token, agentAddr, version, standalone);
        
        if(isApplication){
            DSplashWindow.setProgress(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, 
                    new Object[] {"... ", "60 "}));
        }

        // The first 3000 inform is sent before the platform and option-file checks; the same code
        // is sent again after initialization.
        DFcgInforms inform = new DFcgInforms(3000, appletRef);
        appController.cgListenToInforms(inform);
        inform = null;

        // The configuration wizard menu is kept only for AIX agents
        if (DcgSharedBaseController.agentInfo.agentPlatformName != null
                && !DcgSharedBaseController.agentInfo.agentPlatformName.equalsIgnoreCase("AIX")) {
           // A null agent platform name leaves the menu enabled, and a missing hub view is
           // skipped.
           DHubNormalView hubView =  appController.getHubNormalView();
           if (hubView != null) {
            hubView.disableConfigurationWizardMenu();
           }
        }	
        
        loginData = appController.getLoginData();
        // In a browser the applet is shown in the page; a frame is built only for standalone or
        // debug runs.
        if (standalone || debug) {
            p_jfrmApplication = new JFrame("Tivoli Storage Manager");

            if(isApplication){
            	DSplashWindow.setProgress(
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, 
                    new Object[] {"... ", "70 "}));
            }   
            // Disposing on close makes windowClosed fire, which calls ciExitApplication and so
            // ends the process.
            p_jfrmApplication.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            p_jfrmApplication.addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent evt) {
                    // Fires once the frame is first shown: progress reaches 100 and the splash
                    // closes, only in standalone mode.
                    DSplashWindow.setProgress(
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, 
                            new Object[] {"... ", "100 "}));
                    ciExitSplash();
                }
                public void windowClosed(WindowEvent evt) {
                    ciExitApplication();
                }
            });
	        
            p_jfrmApplication.setResizable(false);
            p_jfrmApplication.setSize(765, 482);
            
            // TSM Add applet to the frame as main component
            p_jfrmApplication.getContentPane().add("Center", appletRef);
	        
            // Relies on DDsmImageLoader having been set up by DDsmApplet.start() or main() before
            // StartUp.
            ImageIcon icon1 = DDsmImageLoader.getImageIcon("dsmwin32.gif");
            Image nfIcon = icon1.getImage();
            p_jfrmApplication.setIconImage(nfIcon );
            
            if (isApplication) {
                DSplashWindow.setProgress(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, 
                new Object[] {"... ", "80 "}));
            }
            p_jfrmApplication.show();
        }

        // check error conditions with option files after showing gui
        if (isApplication) {
            if (loginData.checkForSysFile()) {
                // dsm.sys exists, does dsm.opt ?
                if (!(loginData.checkForUsrFile())) {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                        DFcgTrace.trPrintf("in DDsmApplication.checkForOptionFiles(), Could not find option file dsm.opt");
                    }
                    System.out.println("Option File dsm.opt not found, close JavaGUI !");
                    DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
                    msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.COM_OptFileNotFound,
                        new Object[]{"dsm.opt"}), 1,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                    msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_UNABLE_TO_START_DSM),
                        1,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                    msgAlert = null;
                    System.exit(-1);
                }
            } else {
                // no dsm.sys: dsm.opt is needed unless running as root, and DSM_DIR must be found
                if (!(loginData.checkForUsrFile()) && !loginData.isRootUser()) {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                        DFcgTrace.trPrintf("in DDsmApplication.checkForOptionFiles(), Could not find option file dsm.opt");
                    }
                    System.out.println("Option File dsm.opt not found, close JavaGUI !");
                    DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
                    msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.COM_OptFileNotFound,
                        new Object[]{"dsm.opt"}), 1,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                    msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_UNABLE_TO_START_DSM),
                        1,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                    msgAlert = null;
                    System.exit(-1);
                }
                String sTmp = null;
                sTmp = loginData.getDsmDir();
                if (sTmp != null) {
                    System.out.println("DSM_DIR = " + sTmp);
                    File dsmDir = new File(sTmp);
                    if (dsmDir.canWrite()) {
                        // writable DSM_DIR: the controller is not initialized below
                        bDSMDirWritable = true; 
                        DFcgInforms inf = new DFcgInforms(3032, appletRef);
                        appController.cgListenToInforms(inf);   
                        inf = null;  
                    } else {	
                        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                            DFcgTrace.trPrintf("in DDsmApplication.StartUp(), Could not write to DSM_DIR, permission denied !");
                        }
                        System.out.println("Could not write to DSM_DIR, permission denied !");
                        DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
                        msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.COM_OptFileNotFound,
                            new Object[]{sTmp + "/dsm.sys"}),
                            1,
                            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
			msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_UNABLE_TO_START_DSM),
                        1,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                        msgAlert = null;
                        System.exit(-1);
                    } 
                } else {
                    System.out.println("Could not find DSM_DIR !!");
                    DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
                    msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_UNABLE_TO_START_DSM),
                                1,
                                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                    msgAlert = null;
                    System.exit(-1);
                }
            } // if sys file exists
	} // end applications only

        // Runs for applets, for debug runs, and for standalone runs where dsm.sys exists; it is
        // skipped only after the writable-DSM_DIR branch.
        if(!bDSMDirWritable)	
            appController.cgInitializeController();
	    
        inform = new DFcgInforms(3000, appletRef);
        appController.cgListenToInforms(inform);   
        inform = null;  
	   
    }  // end Startup()
    
    public DDsmApplet getAppletRef()
    {
        return appletRef;
    }
    
    public JFrame getApplicationFrame()
    {
        return (p_jfrmApplication);
    }

    public DHubNormalView getHubNormalView()
    {
        return (appController.getHubNormalView());
    }

	
} // end class
