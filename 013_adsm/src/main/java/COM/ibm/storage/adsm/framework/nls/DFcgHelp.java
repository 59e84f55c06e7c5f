package COM.ibm.storage.adsm.framework.nls;

import COM.ibm.storage.adsm.framework.javahelp.DFcgApplHelp;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;

import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JApplet;

/**
 * Routes help either to the applet's browser through mapped HTML files or to JavaHelp, depending
 * on which constructor ran. All state is static and shared.
 */
public class DFcgHelp implements DFcgNLSMsgs
{

	private static JApplet     appletRef = null;
	private static Properties  helpIDMap = null;
	private static String      helpIDMapFileName = null;
	private static String      helpDir = null;
	private static String      defaultHelpFileName = null;
	
	// Application (JavaHelp) version also needs to know which
	// environment it is executing within.
	private static boolean     isApplicationMode = false;
	
	public DFcgHelp(JApplet app, String helpIDMapFile, String defaultHelpFile)
	{
		java.net.URL TSMHelpURL = null;
		appletRef = app;
		helpIDMapFileName = helpIDMapFile;
		defaultHelpFileName = defaultHelpFile;
		
		// Load help ID map file
		helpIDMap = new Properties();
		
		InputStream helpIDMapStream = null;
		try
		{
			// A missing resource gives a null stream, which makes load throw NullPointerException.
			// That is rethrown, so the constructor fails.
			helpIDMapStream = app.getClass().
				getResourceAsStream(helpIDMapFileName);
			helpIDMap.load(helpIDMapStream);
		}
    catch(NullPointerException npe)
    {
			System.out.println("DFcgHelp() -> NullPointerException:Unable to open file: "
				+ helpIDMapFileName +
				" : " + npe.toString());
			throw ( npe );
    }
		catch (IOException ioe)
		{
			// A read error is only logged; the map stays empty and every id then falls back to the
			// default help file.
			System.out.println("DFcgHelp() -> Error reading file: " +
				helpIDMapFileName +
				" : " + ioe.toString());
		}
		finally
		{
			if (helpIDMapStream != null)
				try { helpIDMapStream.close(); } catch (IOException e) {}
		}
		
		// Load Help base URL for specified locale
		try 
		{
			// getCodeBase throws NullPointerException when the applet has no stub; the loopback
			// address is used instead.
			TSMHelpURL = app.getCodeBase();
		}
		catch(NullPointerException npe) 
		{ 
			try 
			{
		    	TSMHelpURL = new URL("http://127.0.0.1");
			} catch(Exception e){}
		}
		   	
		if(! TSMHelpURL.toString().endsWith("/") )
	    	helpDir = new String( TSMHelpURL.toString() + "/" );
    else
	    	helpDir = TSMHelpURL.toString();
    helpDir += DFcgNLS.nlmessage(DSJ_HELPBASE) + "/";
    if (DFcgNLS.getLocaleString() != null) {
      helpDir += DFcgNLS.getLocaleString() + "/";
    }
    else {
      helpDir += DFcgNLS.nlmessage(DSJ_LANGUAGE_ID) + "/";
    }    
	}

	/**
	 * Switches all later calls to JavaHelp. The flag is static and no shown code sets it back to
	 * false.
	 */
	public DFcgHelp(String helpIDMapFile)
	{
		isApplicationMode = true;
		// The instance is discarded; only the static fields it sets matter.
		new DFcgApplHelp( helpIDMapFile );
	}
	
	/** displayHelp shows the Help information for the given help id in the
	 * default help browser.
	 * @param helpID The help id for which to show help.
	 * @param parentWindow The window the help belongs to, may be null.
	 */
	public static void displayHelp(String helpID, Window parentWindow) {
		
	    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
		DFcgTrace.trPrintf("Entering DFcgHelp.displayHelp(" + helpID
			+ ", Window)");
		
		if (!isApplicationMode) {
			// If we're in applet mode, display the help on a URL.
		
			URL helpURL = null;
			
			String helpFileName = null;
			// Handle special case of 'Getting Started' (HID_HELP_GETTINGSTARTED)
			if( helpID.equals("HID_HELP_GETTINGSTARTED") ) 
			{
				helpFileName = "start.htm";
			}
			else // Not "Getting Started", do a lookup on map file
			{
				if( helpIDMap != null )
					helpFileName = helpIDMap.getProperty( helpID, defaultHelpFileName );
			}
			if( helpFileName != null ) 
			{
				// Identity comparison works here because getProperty returns the default reference
				// itself when the id is absent.
				if(helpFileName == defaultHelpFileName) {
					if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))

					DFcgTrace.trPrintf("DFcgHelp.displayHelp() -> Unable to map help id " +
						helpID + " in help ID map file " + helpIDMapFileName);
				}
				
		    	String helpUrlText = new String(helpDir + helpFileName);
				
		    	// Make Express substitutions
				if( DcgSharedBaseController.agentInfo.clientView == 1) 
					helpUrlText = helpUrlText.replaceAll( DFcgNLS.nlmessage(DSJ_HELPBASE), DFcgNLS.nlmessage(DSJ_EXPRESS_HELPBASE) );
				
				try 
				{
					helpURL = new URL( helpUrlText );
				}
				catch(MalformedURLException e){ 
					System.out.println(new String( "DFcgHelp().displayHelp() -> MalformedURLException:"+ e));
					return;
				}
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
				{
					DFcgTrace.trPrintf( "DHelp.displayHelp " + helpID + " = " +
						helpURL.toString() );
				}
				
		    	if ( helpURL != null )
		    	{
		    		// "_blank" asks the browser to open each help page in a new window.
		    		appletRef.getAppletContext().
						showDocument(helpURL, "_blank");
				}
			}
			else // Found no map file entry 
			{
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
				DFcgTrace.trPrintf( "DFcgHelp: Unable to map help id " + helpID +
					" in help ID map file " +
					helpIDMapFileName );
			}
		}
		else
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
			DFcgTrace.trPrintf( "Application Help started");
			DFcgApplHelp.displayHelp(helpID, parentWindow);
		}
		return;
	}

	/** Displays a URL using a browser
	 * 
	 * @param urlString the String representing the URL to display
	 */
	public static void displayURL(String urlString)
	{
		if (urlString != null)
		{
			if (!isApplicationMode) 
			{
				URL url = null;
				
				try 
				{
					url = new URL( urlString);
				}
				catch(MalformedURLException e)
				{ 
					System.out.println(new String( "DFcgHelp().displayURL() -> MalformedURLException:" + e));
					return;
				}
				
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
				{
					DFcgTrace.trPrintf( "DHelp.displayURL: URL = " + url.toString() );
				}
				
				if ( url != null )
				{
					appletRef.getAppletContext().showDocument(url, "_blank");
				}
			}
			else displayURLforApp(urlString);
		}
		else 
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
			DFcgTrace.trPrintf("DFcgHelp: Unable to display URL.  URL is null.");
		}
		return;
	}
	
	/**
	 * Browsers are tried in this order until one accepts the URL.
	 */
	private static String[] BROWSERS = {"mozilla", "netscape", "firefox", "/usr/bin/open"};
	private static int NUM_BROWSERS = BROWSERS.length;
	private static int currentBrowser = -1;
	public static void displayURLforApp(String urlString){
		if (urlString != null)
		{
			if (isApplicationMode) 
			{
				String cmd=null;
				Process p=null;
				boolean res=false;
				// Once a browser has worked, only that one is tried again
				int startIndex=(currentBrowser>=0)?currentBrowser:0;
				int endIndex=(currentBrowser>=0)?currentBrowser+1:NUM_BROWSERS;
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
					DFcgTrace.trPrintf( "DHelp.displayURLforApp: URL = " + urlString );
				for (int i=startIndex;(i<endIndex);i++){
					try{
						// Ask a running browser to open the URL; if that fails, start the browser with it
						String[] remoteCmd = {BROWSERS[i], "-remote", "openurl(" + urlString + ")"};
						cmd = BROWSERS[i] + " -remote openurl(" + urlString + ")";
						p = Runtime.getRuntime().exec(remoteCmd);
						try
						{
							// waitFor blocks until the -remote command exits; exit code 0 means a
							// running browser accepted the URL.
							res = p.waitFor() == 0;
							if (res)
							{
								currentBrowser = i;
								break;
							}
							else
							{
								String[] startCmd = {BROWSERS[i], urlString};
								cmd = BROWSERS[i]+" "+urlString;
								Runtime.getRuntime().exec(startCmd);
								// A browser that opened the URL is remembered.
								currentBrowser = i;
								break;
							}
						}
						catch (InterruptedException e)
						{
							System.err.println("Error bringing up browser, "+
							    	 "cmd='" + cmd + "'");
						}
						finally
						{
							p.destroy();
						}
					}
					catch(IOException e){
						// exec throws IOException when the executable cannot be started, so the
						// next entry is tried.
						System.out.println("Browser "+BROWSERS[i]+" is not found. Trying another browser...");
					}
				}
			}
			else displayURL(urlString);
		}
		else 
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
			DFcgTrace.trPrintf("DFcgHelp: Unable to display URL.  URL is null.");
		}
		return;
	}
	
	public static String getHelpDir()
	{
		return helpDir;
	}
	
	public static String getHelpIDMap()
	{
		return helpIDMapFileName;
	}
}
