package COM.ibm.storage.adsm.framework.javahelp;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;

/**
 * Shows JavaHelp content when the help runs in application mode.
 */
public class DFcgApplHelp implements DFcgNLSMsgs 
{
	
	// Application variables
	private static HelpSet hs = null;
	private static URL hsURL = null;
	private static DefaultHelpBroker helpBroker = null;
	
	private static String helpSetName = null;
	private static String DSM_DIR = null;
	private static String DSM_ROOT = null;
	
	
	/**
	 * Every field is static, so each new instance overwrites the help set name and directories for
	 * all callers. On Windows the working directory stands in for DSM_DIR; elsewhere the DSM_DIR
	 * system property is used.
	 */
	public DFcgApplHelp (String helpSetName) {
	
		// Save the Help Set File name for later use ...
		this.helpSetName = helpSetName;

		// Get DSM_DIR and DSM_ROOT to be used later for creating the Help Set file's URL
		if (System.getProperty("os.name").startsWith("Win")) {
			DSM_DIR = System.getProperty("user.dir");
			// A trailing separator is appended because the locale string and help set name are
			// concatenated straight onto this directory.
			if (DSM_DIR != null && !DSM_DIR.endsWith("\\")) DSM_DIR+="\\";
			DSM_ROOT = System.getProperty("DSM_ROOT");
			if (DSM_ROOT != null && !DSM_ROOT.endsWith("\\")) DSM_ROOT+="\\";
		} else {
			DSM_DIR = System.getProperty("DSM_DIR");
			if (DSM_DIR != null && !DSM_DIR.endsWith("/")) DSM_DIR+="/";
			DSM_ROOT = System.getProperty("DSM_ROOT");
			if (DSM_ROOT != null && !DSM_ROOT.endsWith("/")) DSM_ROOT+="/";
		}
	}
	

	/**
	 * displayHelp shows the Help information for the given help id in the
	 * default help browser.
	 * 
	 * @param helpId The help id for which to show help.
	 * @param window The window the help belongs to, may be null.
	 */
	public static void displayHelp(String helpId, Window window) {
		
	    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
		DFcgTrace.trPrintf("Entering DFcgApplHelp.displayHelp(" + helpId
			+ ", Window)");

		// Load the help set on first use
		if(hs == null) {
		
		    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
		    DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> Trying to load HelpSet File URL: " + "jar:file:" + DSM_DIR + DFcgNLS.getLocaleString() + helpSetName);
	    	
		    try{
	            // Lookup order is DSM_DIR, then DSM_ROOT, then a path relative to the working
	            // directory. With DSM_DIR "/opt/tsm/" the URL starts "jar:file:/opt/tsm/" followed
	            // directly by the locale string and the help set name.
	            if (DSM_DIR != null && !DSM_DIR.equals("")) {
		            hsURL = new URL("jar:file:"+DSM_DIR+ DFcgNLS.getLocaleString() + helpSetName);
	            } else if (DSM_ROOT != null && !DSM_ROOT.equals("")){
		            hsURL = new URL("jar:file:"+DSM_ROOT+ DFcgNLS.getLocaleString() + helpSetName);
	            } else {
		        	hsURL = new URL("jar:file:" + DFcgNLS.getLocaleString() + helpSetName);
	            }

	        } catch (MalformedURLException mURLe) {
	        	// On this exception hsURL keeps whatever it held before, so the HelpSet below is
	        	// built from that value.
	        	System.out.println("Could not load HelpSet from location :"+hsURL);
	        	System.out.println("DFcgApplHelp.displayHelp() -> MalformedURLException");
	        }
	        try{
	            // hs stays null if both this load and the fallback fail, so the next call tries
	            // the whole lookup again.
	            hs = new HelpSet(null, hsURL);

			    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
			    DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> HelpSet created with name : " + hs.getTitle());
	        	
	        } catch(HelpSetException hse) {
	        	System.out.println("DFcgApplHelp.displayHelp() -> HelpSetException:Could not create Helpset from location : "+hsURL);
	        	
	        	// Fall back to the alternate help set names (tsmxhelp.jar, TSMXHelp.hs).
	        	// Works only if the default help set names (TSMHelp.hs, tsmhelp.jar) are unchanged.
	        	helpSetName = helpSetName.replaceAll("tsmhelp.jar", "tsmxhelp.jar");
	        	// replaceAll treats these names as regular expressions, so each dot matches any
	        	// character. The renamed helpSetName is static and stays in effect for later
	        	// loads.
	        	helpSetName = helpSetName.replaceAll("TSMHelp.hs", "TSMXHelp.hs");
	        	
	        	System.out.println("Trying HelpSet '" + helpSetName + "' instead.");
	        	
	            try{
		            if (DSM_DIR != null && !DSM_DIR.equals("")) {
			            hsURL = new URL("jar:file:"+DSM_DIR+ DFcgNLS.getLocaleString() + helpSetName);
		            } else if (DSM_ROOT != null && !DSM_ROOT.equals("")){
			            hsURL = new URL("jar:file:"+DSM_ROOT+ DFcgNLS.getLocaleString() + helpSetName);
		            } else {
			        	hsURL = new URL("jar:file:" + DFcgNLS.getLocaleString() + helpSetName);
		            }
		        } catch (MalformedURLException mURLe) {
		        	System.out.println("Could not load HelpSet from location :"+hsURL);
		        	System.out.println("DFcgApplHelp.displayHelp() -> MalformedURLException");
		        }
		        try{
		            hs = new HelpSet(null, hsURL);

				    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
				    DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> HelpSet created with name : " + hs.getTitle());
		        	
		        } catch(HelpSetException hse1) {
		            System.out.println("DFcgApplHelp.displayHelp() -> HelpSetException:Could not create Helpset from location : "+hsURL);       
		        }
	        
	        
	        }
            
		}
		
        // Create the HelpBroker for the current hs; showing and hiding it initializes its window.
        if ((hs != null) && (helpBroker == null || helpBroker.getHelpSet() != hs)) {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
			DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> Trying to create HelpBroker ..."); 
           
			helpBroker = new DefaultHelpBroker(hs);
            helpBroker.setDisplayed( true );
            helpBroker.setDisplayed( false );
        }
		
        // Right align the help window with the active window (if possible)
		// - Assumes that the parent window occupies the entire left side of the screen
        if (window != null && helpBroker != null) {

    		// Layout is applied only when help is not already showing and the parent is taller
    		// than 200 pixels, so an open help window keeps its place.
    		if (!helpBroker.isDisplayed()&&(window.getSize().height>200)) {
    			try {
    				Toolkit tk = Toolkit.getDefaultToolkit();
    				Dimension dim = tk.getScreenSize();
    				int helpHeight = window.getSize().height;
    				int helpWidth  = 500;
    				if ((dim.width) < (helpWidth+window.getSize().width)) {
    					helpWidth = dim.width - window.getSize().width;
    				}
    				// If the computed width is 200 pixels or less, neither window is moved or
    				// resized.
    				if (helpWidth>200) {
	    				helpBroker.setSize(new Dimension(helpWidth, helpHeight));
	    				// Parent and help are centred side by side as a pair. Screen 1920x1080,
	    				// window 1000x800, help 500 gives the window (210,140) and the help
	    				// (1210,140), with the help as tall as the window.
	    				window.setLocation(((dim.width-window.getSize().width-helpWidth)/2), ((dim.height-window.getSize().height)/2));
	    				helpBroker.setLocation(new Point(((dim.width-window.getSize().width-helpWidth)/2)+window.getSize().width , (dim.height-window.getSize().height)/2));
    				}
    			} catch (Exception e) {}
    		}
        } 
    		
        try {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
			DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> Display Help for ID : " + helpId); 
			// The activation window must be set before display so the help is tied to the calling
			// window.
			if (window != null) helpBroker.setActivationWindow(window);
			// An unknown id throws BadIDException; it is only logged and the help is not shown.
			helpBroker.setCurrentID(helpId);
			helpBroker.setDisplayed( true );
        } catch(BadIDException bIDe){
        	System.out.println("DFcgApplHelp.displayHelp() -> BadIDException:Wrong ID specified " + helpId);
        	bIDe.printStackTrace();
        } catch(Exception ex) {
            System.out.println("DFcgApplHelp.displayHelp() -> Exception:Error displaying help");
            ex.printStackTrace();
        }
	}

	
	/**
 	 * Return true if the currently active HelpBroker window is displaying. Otherwise return false.
 	 * 
 	 * @return True if the Help BrowserWindow is displaying. Otherwise it returns false.
 	 */
    public static boolean isDisplayed() {

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf("DFcgApplHelp.isDisplayed()");
		
		// Before the first displayHelp call there is no broker, so help counts as not displayed.
		if (helpBroker == null) {
			return false;
		} else {
			return helpBroker.isDisplayed();
		}
	}
	
    
	/**
	 * Adjust location of the helpwindow. 
	 * 
	 * Only traces the call; the location is not changed.
	 */
	public static void adjustLocation() {

		// The call is traced under the GUI tree flag, not the help flag.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf("DFcgApplHelp.adjustLocation()");
	}

}
