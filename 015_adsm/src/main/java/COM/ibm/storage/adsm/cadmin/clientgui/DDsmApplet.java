package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * DDsmApplet.java
 *
 *
 * This file is the main entry point for the ADSM Applet.
 *
 * The key lifecycle methods - init, start, stop and destroy are called by the browser or applet viewer.
 *
 */

public class DDsmApplet extends javax.swing.JApplet
                               implements dstypes, GlobalConst 	{

    private static final String strVersion = "Name: Tivoli Storage Manager Web Backup/Archive Client " +
		"applet" + System.getProperty("line.separator") + "Copyright: 5655-A30 (C) " +
		"Copyright Example Vendor 1990, 1999" + System.getProperty("line.separator") +
		"Applet version: 4.1.0.0" + System.getProperty("line.separator");

	private static final String defaultImageLocation 	= "/COM/ibm/storage/adsm/cadmin/clientgui/images/";

    private static final String defaultMsgBundleName 	= "/COM/ibm/storage/adsm/cadmin/nls/dscjres.txt";
	private static final String  msgBundleName      	= "dscjres.txt";

    private static final String helpMapName          	= "/COM/ibm/storage/adsm/cadmin/nls/wchelpmp.txt";
    private static final String helpErrorName       	= "fshnf.htm";

    private DDsmApplication theApp; 	// The main application

    public static String loginID 	= null;
	private String sec_token;
	private String versionID;
	private String tcppStr;
	private int tcpp;

	public String platformName;
    private URL docURL;
    public static String hostIPAddr = null;
	public static String traceStr = new String("");
	public static String timeoutStr = "0";

	/* --- D  O  C U M E N T A T I O N ------------------------------------------------
    *
	*  To add a new trace id you need to add it to the DFcgTraceIds or DSharedTraceIds
	*  class.  Also you must add the id to the traceIds array here.
	*
	*  ------------------------------------------------------------------------------*/

	private static int[] traceIds = { 	DFcgTraceIds.DEBUG_NLS,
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
							DSharedTraceIds.DEBUG_TCPIP_TIMEOUT};


	/**
	 *
	 * destroy.
	 */
	public void destroy()
	{
		if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
			DFcgTrace.trPrintf("In DDsmApplet.destroy()");

		// theApp is created only in start(), so it may still be null here.
		DFcgInforms inf = new DFcgInforms(3024);

		if (this.theApp != null && this.theApp.appController != null)
			this.theApp.appController.cgListenToInforms(inf);

		inf = null;

	} // end destroy()

	/**
	 * getAppletInfo.
	 * @return String
	 */
	public String getAppletInfo() {
		return strVersion;
	}

	/**
	 *
	 * getMachineName
	 *
	 */
	public static String getMachineName()
	{

		return hostIPAddr;
	} // end

	/**
	 *
	 * getUserID
	 *
	 */
	public static String getUserID()
	{

		return loginID;
	} // end

	/**
	 * init.
	 */
	public void init() {
	}
	/**
	 * start.
	 */
	public void start()
	{

		String agentMachine = new String("");

		// set up tracing
		DFcgTrace traceObj = new DFcgTrace(traceIds);

	    if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
			 DFcgTrace.trPrintf("in DDsmApplet.start()");

		try
		{
			// If the system look and feel cannot be set, the current one stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
		catch (Exception e)
		{}

		DFcgNLS curNLS = new DFcgNLS(this, msgBundleName, defaultMsgBundleName);
		DFcgNLS.setUnicodeFont();

	    if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
			DFcgTrace.trPrintf("Unicode font = " + DFcgNLS.getUnicodeFont().toString());

		DFcgHelp curHelp = new DFcgHelp(this, helpMapName, helpErrorName);

		// get parameters from browser
		try
		{
			// Without an applet stub, as when run from main(), getParameter throws
			// NullPointerException. The catch below then supplies defaults, with tcppStr set to
			// 2123.
			tcppStr  		= this.getParameter("tcpp");
			if( tcppStr == null )
			  tcppStr = "2123";
			loginID         = this.getParameter("loginID");
			sec_token       = this.getParameter("sec_token");
			versionID 	    = this.getParameter("version");
			platformName    = this.getParameter("platform_name");
			if( platformName == null )
			  platformName = "";
		}
		catch (NullPointerException e)
		{
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
            	DFcgTrace.trPrintf("In DDsmApplet.start().  Null Pointer Exception caught for getParameter().");
            	e.printStackTrace();
            }// end if
            tcppStr = "2123";
            loginID = "";
            sec_token = "";
            versionID = "";
            platformName = "";
        } // end catch

		// tcpp must be numeric; a missing parameter falls back to 2123. A non-numeric value makes
		// parseInt throw NumberFormatException, which nothing here catches.
		tcpp = Integer.parseInt(tcppStr);

		new DDsmImageLoader(this, defaultImageLocation);

		try
		{
			// Without a stub this throws before hostIPAddr is changed, so a host passed to main()
			// survives.
			docURL = new URL(this.getDocumentBase(),"");
			hostIPAddr = new String();
			hostIPAddr = docURL.getHost();
		}
		catch (MalformedURLException e) {
			System.out.println("Malformed URL exception");
			hostIPAddr = "";
		}
		catch (NullPointerException e)
		{
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
            	DFcgTrace.trPrintf("In DDsmApplet.start().  Null Pointer Exception caught for getDocumentBase().");
            	e.printStackTrace();
            }// end if
        } // end catch

		// An empty host, as from a document base whose URL has none, falls back to the
		// agent_machine parameter. A null hostIPAddr skips this branch.
		if((("").equals(hostIPAddr)) == true)
		{
		  try
		  {
			agentMachine = this.getParameter("agent_machine");
          }
		  catch (NullPointerException e)
		  {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			{
         		DFcgTrace.trPrintf("In DDsmApplet.start().  Null Pointer Exception caught for getParameter().");
	       		e.printStackTrace();
			}// end if
		  } // end catch
		  hostIPAddr = agentMachine;

		  // Turn off the TCP/IP timeout trace flag.
		  DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_TCPIP_TIMEOUT,false);

		} // end if

	    if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
			DFcgTrace.trPrintf("Host IP = "+hostIPAddr);

		// theApp exists only from here on, and stop() and destroy() depend on it.
		theApp = new DDsmApplication();

		//instantiate the WebBac app
		theApp.StartUp(tcpp, loginID, sec_token, versionID, hostIPAddr, this);

	} // end start()

	/**
     *
	 * stop.
	 */
	public void stop()
	{
        if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
		  DFcgTrace.trPrintf("In DDsmApplet.stop()");

		DFcgInforms inf = new DFcgInforms(3024);

		if (this.theApp != null && this.theApp.appController != null)
			this.theApp.appController.cgListenToInforms(inf);

		inf = null;

		// destroy() sends the same inform again, so each stop delivers it twice.
		this.destroy();

	} // end stop()

	/**
	 *
	 * main.
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {

		JFrame jf = new JFrame("TSM Applet Frame");
		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		DDsmApplet newApplet = new DDsmApplet();

		// Test local application
		if (args.length > 0)
		{
			// This is preset here because start() keeps it when it cannot read a document base.
			hostIPAddr = new String(args[0]);
		}

		newApplet.start();
		jf.getContentPane().add("Center",newApplet);
		jf.setSize(770, 520);
		jf.show();

	} // end main()

} // end DDsmApplet()
