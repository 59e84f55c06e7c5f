/*
 * Starts the client GUI either as an applet in a browser or, through main(), as a standalone
 * program that embeds the applet in a frame. start() turns on tracing, sets the look and feel,
 * prepares messages, help and images, and reads the port, agent host, login ID, encrypted
 * password, token and version from applet parameters or from defaults. It settles the host
 * address, decrypts the password and then hands everything to DDsmApplication.StartUp. The static
 * isApplication flag, set only by main() when no arguments are given, picks the branch taken at
 * each step. In that mode main() prepares messages and images before start() runs.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.SecurityConst;
import COM.ibm.storage.adsm.shared.csv.Authenticate;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class DDsmApplet extends JApplet implements dstypes, GlobalConst, DFcgNLSMsgs, DscrIConst, SecurityConst {
    /**
     * Text that getAppletInfo() returns, with each entry ending in the platform line separator.
     */
    private static final String strVersion = new StringBuffer()
        .append("Name: Tivoli Storage Manager Web Backup/Archive Client applet")
        .append(System.getProperty("line.separator"))
        .append("Copyright: 5655-A30 (C) Copyright IBM Corporation 1990, 1999")
        .append(System.getProperty("line.separator"))
        .append("Applet version: 4.1.0.0")
        .append(System.getProperty("line.separator"))
        .toString();
    private static final String defaultImageLocation = "/COM/ibm/storage/adsm/cadmin/clientgui/images/";
    private static final String defaultMsgBundleName = "/COM/ibm/storage/adsm/cadmin/nls/dscjres.txt";
    private static final String msgBundleName = "dscjres.txt";
    private static final String helpMapName = "/COM/ibm/storage/adsm/cadmin/nls/wchelpmp.txt";
    private static final String helpErrorName = "fshnf.htm";
    
    private DDsmApplication theApp;
    
    /**
     * Static so that getUserID() and other classes can read it without an applet reference;
     * start() overwrites it on each call.
     */
    public static String loginID = null;
    private String loginPwEncrypted = null;
    private String sec_token;
    private String versionID;
    private String tcppStr;
    private int tcpp;
    public String platformName;
    
    /**
     * False for a browser applet and for main() with arguments; true only when main() runs with no
     * arguments.
     */
    private static boolean isApplication = false;
    /**
     * Set by main() when the first argument is "true" or "bTrue"; StartUp then opens a frame even
     * though isApplication is false.
     */
    private static boolean debug = false;
    
    private URL docURL;
    /**
     * Read through getMachineName(). main() may set it from its second argument, and start() may
     * replace it with the document host or the loopback address.
     */
    public static String hostIPAddr = new String();
    
    //  TSM TRACE
    public static String traceStr = new String("");
    
    protected static DFcgNLS aNLS = null;
    
    public static String timeoutStr = "0";    
    /**
     * Passed to DFcgTrace only in applet mode; the standalone path uses the no-argument trace
     * constructor.
     */
    private static int[] traceIds = {
                                    DFcgTraceIds.DEBUG_NLS,
                                    DFcgTraceIds.DEBUG_HELP,
                                    DFcgTraceIds.DEBUG_PERFORMANCE,
                                    DFcgTraceIds.DEBUG_TREE,
                                    DFcgTraceIds.DEBUG_INSTR,
                                    DSharedTraceIds.DEBUG_AUTHENTICATE,
                                    DSharedTraceIds.DEBUG_COMGUI,
                                    DSharedTraceIds.DEBUG_GUI,
                                    DSharedTraceIds.DEBUG_IM,
                                    DSharedTraceIds.DEBUG_IM_DUMP,
                                    DSharedTraceIds.DEBUG_IM_MAIN,
									DSharedTraceIds.DEBUG_TCPIP_TIMEOUT
                                    };
    
    /**
     * Sends inform 3024 to the controller, the same code ciExitApplication sends before exiting.
     * theApp is only set at the end of start(), so nothing is sent if start() failed before it.
     */
    public void destroy(){
        // Tracing is set up in start(), so this check relies on start() having run first.
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("In DDsmApplet.destroy()");
        }
        DFcgInforms inf = new DFcgInforms(3024);
        if (theApp != null)
            theApp.appController.cgListenToInforms(inf);    
        inf = null;
    }
    
    public String getAppletInfo(){
        return strVersion;
    }
    
    static public String getMachineName(){
        return hostIPAddr;
    }
    
    static public String getUserID(){
        return loginID;
    }
    
    /**
     * Left empty because all setup happens in start(), which main() calls directly without calling
     * init().
     */
    public void init(){	
    }
    
    public void start(){
        
        // TSM NEW TRACE + SPLASH WINDOW
        if (!isApplication){
            // Tracing is created first so that every later trIsFlagEnabled check in start() reads
            // a configured trace.
            new DFcgTrace(traceIds);
        } else {
            new DFcgTrace();
            // The progress messages use DFcgNLS, which main() has already created in this mode;
            // start() only creates it in applet mode.
            DSplashWindow.setProgress(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, 
                new Object[] {"... ", "20 "}));	    
        }
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("in DDsmApplet.start()");
        }
        
        // TSM LOOK & FEEL
        try{                          
            // A look-and-feel failure is only printed, and startup continues with the current look
            // and feel.
            if (!isApplication) {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } else {
                UIManager.setLookAndFeel("com.ibm.ps.uil.plaf.UilTivoliLookAndFeel");
                SwingUtilities.updateComponentTreeUI(this);
                DSplashWindow.setProgress(
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, 
                    new Object[] {"... ", "30 "}));
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
        
        if (!isApplication) {
            // In application mode main() has already built the message bundle and set the font, so
            // this runs only for the applet.
            aNLS = new DFcgNLS(this, msgBundleName, defaultMsgBundleName, isApplication);
            DFcgNLS.setUnicodeFont();
            if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("Unicode font = " + DFcgNLS.getUnicodeFont().toString());
            }
        }
        
        if (!isApplication){
            // The applet reads a help map from its resources, while the standalone program opens a
            // help set inside a jar.
            new DFcgHelp(this, helpMapName, helpErrorName);
        }else{
            DFcgHelp newDFcgHelp = new DFcgHelp("/tsmhelp.jar!/help/TSMHelp.hs");	
            DSplashWindow.setProgress(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, 
                new Object[] {"... ", "40 "}));
        }
        
        //grab the parameters
        try {	
            // Without an applet stub, as when started from main(), getParameter throws
            // NullPointerException, and the catch below supplies every value.
            tcppStr = getParameter("tcpp");
            if(tcppStr == null)
                tcppStr = "2123";
            hostIPAddr = getParameter("agent_machine");
            loginID = getParameter("loginID");
            loginPwEncrypted = getParameter("loginPW");
            sec_token = getParameter("sec_token");
            versionID = getParameter("version");
            
            platformName = getParameter("platform_name");
            if(platformName == null)
                platformName = "";
            
        } catch (NullPointerException e) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("In DDsmApplet.start().  Null Pointer Exception caught for getParameter().");
                e.printStackTrace();
                }
            tcppStr = "2123";
            // Keeps a host that main() set from its arguments and only replaces null with an empty
            // string.
            if (hostIPAddr == null)
                hostIPAddr = "";
            loginID = "";
            loginPwEncrypted = "";
            sec_token = "";
            versionID = "5.3.0.3";
            platformName = "";
            
        }
        
        // Throws NumberFormatException if the tcpp parameter is not numeric. The default string
        // "2123" gives the port 2123.
        tcpp = Integer.parseInt(tcppStr);
        
        if (!isApplication) {        
            // The standalone path loads images in main() instead.
            DDsmImageLoader newDDsmImageLoader = new DDsmImageLoader(this, defaultImageLocation);
        }
        
        // With no agent_machine value, the agent host is taken from the host of the page that
        // loaded the applet. Without a stub, the NullPointerException leaves hostIPAddr as it was.
        if (hostIPAddr == null || "".equals(hostIPAddr)) {
            try{
                docURL = new URL(this.getDocumentBase(), "");
                hostIPAddr = docURL.getHost();
            }
            catch (MalformedURLException MUE) {
                System.out.println("Malformed URL exception");
                hostIPAddr = "";
            } //end try/catch
            catch (NullPointerException e) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("In DDsmApplet.start().  Null Pointer Exception caught for getDocumentBase().");
                    e.printStackTrace();
                } //end if
            } //end try/catch
            
        } //end if

        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Host IP = " + hostIPAddr);
        }

        if (isApplication){            
            DSplashWindow.setProgress(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, 
            new Object[] {"... ", "50 "}));
            // The standalone program always addresses the local agent, overriding any host found
            // above.
            hostIPAddr = "127.0.0.1";	    
        }
	
        // TSM SET LOGIN ID AND PD:
	    
        String bLoginPD;
        // The password is decrypted only when both the ID and the encrypted password are
        // non-empty; otherwise an empty password is passed on. Decryption uses hostIPAddr, so the
        // host must be final before this point.
        if ((loginPwEncrypted != null) && (!"".equals(loginPwEncrypted)) && (loginID != null) && (!"".equals(loginID)) ){
            bLoginPD = processLoginPw(loginID, hostIPAddr, loginPwEncrypted);	    
        }else{
            bLoginPD = new String("");
        }

        // Assigned before StartUp runs, so destroy() and stop() can reach the controller once
        // StartUp has created it.
        theApp = new DDsmApplication();
        theApp.StartUp(tcpp, loginID, bLoginPD, sec_token, versionID, hostIPAddr, this, isApplication, debug);

    } // end start()
    
    public void stop(){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("In DDsmApplet.stop()");
        }
        // Sends the same inform as destroy(), then clears the hub view's static controller
        // reference and calls destroy().
        DFcgInforms inf = new DFcgInforms(3024);
        if (theApp != null)
            theApp.appController.cgListenToInforms(inf);    
        inf = null;   
        DHubNormalView.myController = null;

        destroy();
    }
    
    
    public static void main(String[] args){
        DDsmApplet app = new DDsmApplet();
        // Becomes false only when an existing log file cannot be written, so output stays on the
        // console.
        boolean file_handler = true;
        // With arguments, isApplication stays false and start() follows the applet path, including
        // the parameter defaults, with debug possibly set.
        if (args.length > 0) {	    
            System.out.print("Applet starts in Debug mode");
            if ((args[0].equals("true")) || (args[0].equals("bTrue"))) debug = true;		
            if (args.length > 1){
                hostIPAddr = new String(args[1]);
            }else{
                hostIPAddr = "127.0.0.1" ;
            }
        } else {	
            isApplication = true ;
	    
            // Test if X - server is available
            try {
                // Getting the local graphics environment fails when no display server is
                // reachable; the program then prints a hint and exits with -1.
                GraphicsEnvironment hhh =  
                GraphicsEnvironment.getLocalGraphicsEnvironment() ;
            } catch (Throwable ule) {
                System.out.println("exception "+ule) ;
                System.out.println("Can't connect to X11 window server") ;
                System.out.println("Make sure your DISPLAY " +
                "environment variable is correct") ;
                System.exit(-1) ;
            }		
	    
            try {
                
                // The log file is named dsmj.log in the directory given by the DSM_LOG system
                // property.
                String logPath = System.getProperty("DSM_LOG") ;
                File filLogFile = new File(logPath +"/dsmj.log");				
		
		if(filLogFile.exists() && !filLogFile.canWrite()) {
					// Log file not writable: keep logging to the console
					JOptionPane.showMessageDialog(null, 
											"LogMsg: " + "Unable to open log file " + filLogFile.getName()
											+ " for output ! Write log informations to console !", "Warning", JOptionPane.WARNING_MESSAGE);
					file_handler = false ;				
				}

		if (file_handler) {
                // Opening without append truncates an existing log; both standard output and
                // standard error then go to it.
                FileOutputStream fos = new FileOutputStream(filLogFile) ;
				PrintStream ps = new PrintStream(fos) ;						
                System.setOut(ps);
                System.setErr(ps);
		}
            } catch (FileNotFoundException fnfe) {
                System.out.println("Could not write to dsmj.log : "+fnfe) ;
            }

            // Messages, font and images are prepared here because start() skips them in
            // application mode and reports splash progress through DFcgNLS.
            aNLS = new DFcgNLS(app, msgBundleName, defaultMsgBundleName, isApplication) ;
            DFcgNLS.setUnicodeFont();
            
            new DDsmImageLoader(app, defaultImageLocation);
            // Gets the splash window before start() reports loading progress to it.
            DSplashWindow ssplash = DSplashWindow.instance();
        }	//endif
        app.start();
        	
    }  //main()
    
    // Decrypts the login password using the login ID and host address
    private String processLoginPw(String pdLogin, String pdHostIP, String pdloginPD){
        
        //Create the Authenticate object
        Authenticate auth = new Authenticate((short) 1);
        // Derives a value from the login ID and host address, which decryptLoginPW then uses
        // together with the encrypted password.
        String sha = auth.getShaker(pdLogin, pdHostIP);
	
        return auth.decryptLoginPW(sha, pdloginPD);
    }
}  // end class
