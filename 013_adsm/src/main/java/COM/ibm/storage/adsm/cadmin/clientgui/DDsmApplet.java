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

/**
* This is the applet class for TSM web client GUI.
*/
public class DDsmApplet extends JApplet implements dstypes, GlobalConst, DFcgNLSMsgs, DscrIConst, SecurityConst
{
    /**
     * String containing version.
     */
    private static final String strVersion = new StringBuffer()
            .append("Name: Tivoli Storage Manager Web Backup/Archive Client applet")
            .append(System.getProperty("line.separator"))
            .append("Copyright: 5655-A30 (C) Copyright IBM Corporation 1990, 1999")
            .append(System.getProperty("line.separator"))
            .append("Applet version: 4.1.0.0")
            .append(System.getProperty("line.separator"))
            .toString();

    /**
     * Default image location.
     */
    private static final String defaultImageLocation = "/COM/ibm/storage/adsm/cadmin/clientgui/images/";

    /**
     * Default location for NLS messages.
     */
    private static final String defaultMsgBundleName = "/COM/ibm/storage/adsm/cadmin/nls/dscjres.txt";
	private static final String msgBundleName = "dscjres.txt";

    /**
     * Default location for help map.
     */
    private static final String helpMapName = "/COM/ibm/storage/adsm/cadmin/nls/wchelpmp.txt";

    /**
     * name of file to use if help file not found.
     */
    private static final String helpErrorName = "fshnf.htm";

    /**
     * Object reference to TSM Web Client application.
     */
    private DDsmApplication theApp;

    /**
     * parameter String to the passed userID; used only by the applet interface.
     */

    public static String loginID = null;

    /**
     * parameter String to the passed loginPassword; used only by the applet interface.  This 
     * parameter is encrypted.
     */
    private String loginPwEncrypted = null;

    /** 
     * parameter String for the security token.
     */
    private String sec_token;

    /**
     * String to hold versions field, passed as parameter. used only by the applet interface
     */
    private String versionID;

    /**
     * The port passed as the tcpp parameter
     */
    private String tcppStr;

    /**
     * The port passed as the tcpp parameter
     */
    private int tcpp;

    /**
     * The name of platform
     */
    public String  platformName;

    /**
     * applet is starting, using resources locally.
     */
    private static boolean isApplication = false;

    /**
     * Start in debug mode.
     */
    private static boolean debug = false;

    /**
     * Document URL
     */
    private URL docURL;

    /**
     *  IP address or Host-Name
     */
    public static String hostIPAddr = new String();

    /**
     * Trace parameters
     */               
    public static String traceStr = new String("");

    /**
     * Reference to the unique NLS instance
     */
    protected static DFcgNLS aNLS = null;

    public static String timeoutStr = "0";

    /**
     * What trace ids to enable
     */
    private static int[] traceIds = new int[]
    { 
        DFcgTraceIds.DEBUG_NLS, DFcgTraceIds.DEBUG_HELP,
        DFcgTraceIds.DEBUG_PERFORMANCE,
        DFcgTraceIds.DEBUG_TREE, DFcgTraceIds.DEBUG_INSTR,              
                        DSharedTraceIds.DEBUG_AUTHENTICATE, 
                        DSharedTraceIds.DEBUG_COMGUI, 
                        DSharedTraceIds.DEBUG_GUI, 
                        DSharedTraceIds.DEBUG_IM, 
                        DSharedTraceIds.DEBUG_IM_DUMP, 
                        DSharedTraceIds.DEBUG_IM_MAIN, 
                        DSharedTraceIds.DEBUG_TCPIP_TIMEOUT 
    };

    /**
     * Returns the host address of the agent machine.
     */
    public static String getMachineName()
    {
        return hostIPAddr;
    }
            
    /**
     * The user ID passed as applet parameter.
     */
    public static String getUserID()
    {
        return loginID;
    }
    
    /**
     * Signals to us that we need to free up all of our resources.
     * 
     * Sends the application shutdown inform to the controller.
     */
    public void destroy()
    {       

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf("In DDsmApplet.destroy()");
        }
        
        // theApp is assigned in start(), so it may still be null here.
        DFcgInforms imKillAll = new DFcgInforms(3024);
        if (theApp != null && theApp.appController != null)
            theApp.appController.cgListenToInforms(imKillAll);
        imKillAll = null;
    }
    
    /**
     * Returns information about the applet.
     */
    public String getAppletInfo()
    {
        return strVersion;
    }

    /**
     * Does nothing; the setup is done in start().
     */
    public void init()
    {
    }

    /** 
     * Sets up trace, NLS, help and images, reads the applet parameters
     * and starts the application.
     */
    public void start()
    {
        // The application uses the default trace setup. The applet enables only the ids listed in
        // traceIds.
        if (isApplication)
        {
            // Trace is required to be enabled early as possible to allow
            // any DFcgTrace messages to be sent.
            new DFcgTrace();
            // In application mode, main created NLS before calling start(), which is why this
            // nlmessage call works here.
            DSplashWindow.setProgress(DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[] {"... ", "20 %"}));
        }
        else
        {
            new DFcgTrace(traceIds);
        }
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf("in DDsmApplet.start()");
        }
                      
        try
        {
            if (isApplication) {
                DSplashWindow.setProgress(DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[] {"... ", "30 %"}));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
            
         // make the static NLS reference available as quickly as possible
        if (!isApplication) 
        {
            // In application mode this is skipped, because main has already created NLS and called
            // setUnicodeFont.
            aNLS = new DFcgNLS(this, msgBundleName, defaultMsgBundleName, isApplication);
            DFcgNLS.setUnicodeFont();
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf(new StringBuffer()
                    .append("Unicode font = ")
                    .append(DFcgNLS.getUnicodeFont().toString()).toString());
        }
        
        // make the static help reference available as quickly as possible or Help menu items
        if (!isApplication) 
        {
            new DFcgHelp(this, helpMapName, helpErrorName);
        }
        else
        {
            // The application uses a help set inside a jar; the applet uses the help map and error
            // page.
            new DFcgHelp("/tsmhelp.jar!/help/TSMHelp.hs");
            DSplashWindow.setProgress(DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[] {"... ", "40 %"}));
        }

        // read all inputs
        try {
            // With no applet stub, as when started from main, getParameter throws
            // NullPointerException and the defaults below are used.
            tcppStr    = getParameter("tcpp");       
            if (tcppStr == null) tcppStr = "2123";
            hostIPAddr = getParameter("agent_machine");
            loginID    = getParameter("loginID"); 
            loginPwEncrypted = getParameter("loginPW");
            sec_token  = getParameter("sec_token");
            versionID  = getParameter("version");   
            platformName = getParameter("platform_name");
            // After this block, platformName is never null.
            if (platformName == null) platformName = "";
		} 
		catch (NullPointerException e) 
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			{
				DFcgTrace.trPrintf("In DDsmApplet.start().  Null Pointer Exception caught for getParameter().");	
				e.printStackTrace();
			}
			// These are the fallback values used when the parameters cannot be read.
			tcppStr = "2123";
			if (hostIPAddr == null) hostIPAddr = "";
			loginID = "";
			loginPwEncrypted = "";
			sec_token = "";
			versionID = "5.4.3.04. ";
			platformName = "";

		}
        // tcppStr must hold a decimal integer. A non-numeric value makes parseInt throw
        // NumberFormatException.
        tcpp   = Integer.parseInt(tcppStr);
                
        // Set up image loader for doing later image loading
        // image needed by applet not by application!! 
        if (!isApplication) new DDsmImageLoader(this, defaultImageLocation);
        
        // With an empty host, the host of the document URL is used. Without an applet stub,
        // getDocumentBase throws NullPointerException and the host stays empty.
        if (hostIPAddr == null || "".equals(hostIPAddr))
        {
			try
			{
				docURL = new URL(getDocumentBase(),"");
				hostIPAddr = docURL.getHost();
			}
			catch (MalformedURLException ex)
			{     
				System.out.println("Malformed URL exception");
				hostIPAddr = "";
			}
			catch (NullPointerException e1)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("In DDsmApplet.start().  Null Pointer Exception caught for getDocumentBase().");	
					e1.printStackTrace();
				}
			}
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf(new StringBuffer()
                .append("Host IP = ").append(hostIPAddr).toString());
        }
        
        // The application always connects to the local host. This override runs after the trace
        // above, so the trace shows the value before it.
        if (isApplication) {
            DSplashWindow.setProgress(DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[] {"... ", "50 %"}));
            hostIPAddr = "127.0.0.1";
        }
		
		
        // process Login password
		String loginPw="";
        // The password is decrypted only when both the password and the user ID are non-empty. The
        // key input comes from the user and host, so hostIPAddr has to be final before this call.
        if ((loginPwEncrypted != null) && !("".equals(loginPwEncrypted)) && 
			(loginID != null) && !("".equals(loginID)))
			loginPw = processLoginPw(loginID,hostIPAddr,loginPwEncrypted);
		else loginPw = "";

        // invoke the application
        theApp = new DDsmApplication();
        theApp.StartUp(tcpp,loginID,loginPw,sec_token,versionID,hostIPAddr,this,isApplication,debug);

	    
	    // Focus the user ID field if it is empty, otherwise the password field.
	    DHubLoginView loginpanel = theApp.appController.getHubLoginView();    
	    // loginpanel is captured by the Runnable, so it must stay effectively final.
	    if (loginpanel != null)
	    {
	    		// Runs on the Swing event thread, after the events already queued there.
	    		SwingUtilities.invokeLater(new Runnable() {
					public void run() {
		    	    	if (loginpanel.getUserIDField().getText().length() == 0)
		    			{
		    				loginpanel.getUserIDField().requestFocus();
		    			}
		    			else
		    			{
							loginpanel.getPassField().requestFocus();
		    			}
						}
	    		});
	    }
    }

    /**
     * Ends the application at the end of the client's time with us.
     */
    public void stop()
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf("In DDsmApplet.stop()");
        }
           
        // sends an inform to application shutdown
        DFcgInforms imKillAll = new DFcgInforms(3024);
        if (theApp != null && theApp.appController != null)
            theApp.appController.cgListenToInforms(imKillAll);
        imKillAll = null;
        
        // set back globals controller
        DHubNormalView.myController = null;
        DHubLoginView.myController  = null;
        destroy();
    }
    
    /**
     * Entry point for running in debug mode (with arguments) or as a
     * standalone application (without arguments).
     */
    public static void main(String args[])
    {
        DDsmApplet app = new DDsmApplet();
                
        // Any argument selects debug mode. The applet path is then kept: no DSM_* defaults, no log
        // redirection and no splash window.
        if (args.length > 0)
        {
            System.out.print("Applet starts in Debug mode");
            // Only "true" or "bTrue" turns debug on. The second argument, if given, is the host.
            if (args[0].equals("true") || args[0].equals("bTrue")) debug = true;
            if (args.length>1)
            {
                hostIPAddr = new String(args[1]);
            }
            else hostIPAddr = "127.0.0.1";
        }
        else
        {
            isApplication = true;
            
  		    try { 
			  // Any Throwable while probing the display ends the process with status -1 before any
			  // window is created.
			  GraphicsEnvironment.getLocalGraphicsEnvironment(); 
		    }
		    catch (Throwable thrown) { 
              System.out.println("exception " + thrown);
		      System.out.println("Can't connect to X11 window server");
  		      System.out.println("Make sure your DISPLAY environment variable is correct");
    		  System.exit(-1);
		    }         
            
			// DSM_DIR & DSM_LOG env initialization for MAC OS X into /Library/Logs/tivoli/tsm folder
			
			String osName = new String (System.getProperty("os.name"));
			// Applies only on Mac and only when DSM_LOG is unset. root gets the system-wide log
			// folder, and other users get one under their home directory.
			if (System.getProperty("DSM_LOG") == null && osName.startsWith("Mac"))
			{
				String userName = new String (System.getProperty("user.name"));
				String userHome = new String (System.getProperty("user.home"));
	
				if (userName.equalsIgnoreCase("root"))
				{
					System.setProperty("DSM_LOG", "/Library/Logs/tivoli/tsm");
				}
				else
				{
					System.setProperty("DSM_LOG", userHome + "/Library/Logs/tivoli/tsm");
				}
				
				// DSM_DIR is given a Mac default only inside this branch. The generic "." default
				// below then leaves it unchanged.
				if (System.getProperty("DSM_DIR") == null)
				{
                    System.setProperty("DSM_DIR", "/Library/Application Support/tivoli/tsm/client/ba/bin/");
				}
			}
            
            // Set defaults for the DSM_* properties that are unset or empty
            String oldStr;
            
            // set DSM_CONFIG
            oldStr = System.getProperty("DSM_CONFIG");
            // Null or empty values get defaults relative to the working directory.
            if (oldStr==null || oldStr.equalsIgnoreCase("")) System.setProperty("DSM_CONFIG","./dsm.opt");
            
            // set DSM_DIR
            oldStr = System.getProperty("DSM_DIR");
            if (oldStr==null || oldStr.equalsIgnoreCase("")) System.setProperty("DSM_DIR",".");
        
            // set DSM_LOG
            oldStr = System.getProperty("DSM_LOG");
            if (oldStr==null || oldStr.equalsIgnoreCase("")) System.setProperty("DSM_LOG",".");
        
            // set DSM_ROOT
            oldStr = System.getProperty("DSM_ROOT");
            if (oldStr==null || oldStr.equalsIgnoreCase("")) System.setProperty("DSM_ROOT",".");

            // set DSM_OPTIONS
            oldStr = System.getProperty("DSM_OPTIONS");
            // After this line, DSM_OPTIONS is never null.
            if (oldStr==null || oldStr.equalsIgnoreCase("")) System.setProperty("DSM_OPTIONS","");
            
            // Redirect output into dsmj.log for the application only
			File errorFileUnix = null;
            // Becomes false only when the log file exists but cannot be written; output then stays
            // on the console.
            boolean write = true;
			
            try 
            {
				String msgFile = System.getProperty("DSM_LOG");
				// For example, a DSM_LOG of "." gives "./dsmj.log".
				errorFileUnix = new File(new StringBuffer(msgFile).append("/dsmj.log").toString());
				if(errorFileUnix.exists())
				{
					if(!(errorFileUnix.canWrite())) 
					{
						JOptionPane.showMessageDialog
						(
							null,
							new StringBuffer().append("LogMsg: Unable to open log file ").append(errorFileUnix.getName()).append( " for output ! Write log informations to console !").toString(),
							"Warning",
							JOptionPane.WARNING_MESSAGE
						);
						write = false;
					}
				}
				if(write)
				{
					// The file is opened without append, so every start truncates an existing log.
					// A missing directory throws FileNotFoundException, and output stays on the
					// console.
					FileOutputStream fos = new FileOutputStream(errorFileUnix);				
					PrintStream ps = new PrintStream(fos);	
					System.setOut(ps); 
					System.setErr(ps);
				}          
            }
            catch (FileNotFoundException e) { System.out.println("Could not write to dsmj.log : "+e); }

            // make the static NLS reference available as quickly as possible
            aNLS = new DFcgNLS(app, msgBundleName, defaultMsgBundleName, isApplication);
            DFcgNLS.setUnicodeFont();

	        // Set up image loader for doing later image loading
		    // not used by application, but used by splash window
		    new DDsmImageLoader(app, defaultImageLocation);
            
            // Show the splash window
            DSplashWindow.instance(isApplication);
	    }
        
        // Calls start() directly, since no browser calls init() or start() here.
        app.start();  // execute without context
    } 

    /**
	 * Decrypts the login password passed as applet parameter.
	 */
	private String processLoginPw(String loginUser, String machineName, String loginPw)
	{
		Authenticate authenticate = new Authenticate((short) 1);
		// The shaker is built from the user ID and the machine name, so both must match the values
		// used when the password was encrypted.
		return authenticate.decryptLoginPW(authenticate.getShaker(loginUser, machineName), loginPw);
	}

}
