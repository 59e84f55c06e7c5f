package COM.ibm.storage.adsm.framework.nls;

import COM.ibm.storage.adsm.framework.javahelp.DFcgApplHelp;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JApplet;

/**
 * <pre>
 * This class is used to display visual aspects of help.

Help ID Mapping
===============
In applet mode this class uses the map in the specified resources file to
translate help IDs to URLs relative to the help directory.  The file is a
Java properties file.  A sample properties file follows.

  # help id mapping
  HID_MAIN                  	  	= wsm/wsmabout.htm
  HID_ABOUT		          	= wsm/wsmabout.htm
  HID_LOGIN       			= wsm/wsmlogin.htm

The keys are help IDs and the values are the page paths.  Any line starting
with # is interpreted as a comment.

The help directory is built from the applet code base, the help base and
the locale from the DFcgNLS class; if no locale is set, the default
language ID is used instead.

The default help file is used if the specified help ID cannot be mapped.
This file name is specified in the call to the DFcgHelp class constructor.
 * </pre>
 */
public class DFcgHelp implements DFcgNLSMsgs {
  /**
   * All state is static: the constructor that ran last sets it for the whole class, and the mode
   * it sets applies to every later call.
   */
  private static JApplet	      appletRef           = null;
  private static Properties	      helpIDMap		  = null;
  private static String		      helpIDMapFileName	  = null;
  private static String		      helpDir		  = null;
  private static String		      defaultHelpFileName = null;
  private static boolean              isApplicationMode   = false;

  /* Netscape-style browsers tried in application mode; */
  /* their remote commands are all '-remote openurl(...)' */
  private static int                  NUM_BROWSERS      = 3;
  /**
   * -1 means no browser has been remembered yet, so every entry in BROWSERS is tried.
   */
  private static int                  currentBrowser    = -1;
  private static String               BROWSERS[]        = {"mozilla",
                                                          "netscape",
                                                          "firefox"};


 /** Applet help constructor
   *  @param appletRef Applet reference used to get network paths.
   *  @param helpIDMapFileName File of help IDs that map to URLs.
   *  @param defaultHelpFileName Default help file if the help ID is invalid.
  */
  public DFcgHelp(JApplet appletRef, String helpIDMapFileName, String defaultHelpFileName) {
    URL	codeBase = null;

    //
    // Init instance variables
    //
    this.appletRef           = appletRef;
    // Assigning through this on a static field sets the class-wide value.
    this.helpIDMapFileName   = helpIDMapFileName;
    this.defaultHelpFileName = defaultHelpFileName;

    //
    // Construct the ID map property list.
    //
    helpIDMap = new Properties();

    InputStream helpIDMapStream = null;
    try {
      // A missing resource gives a null stream; Properties.load then throws NullPointerException,
      // which is logged and rethrown.
      helpIDMapStream =
        appletRef.getClass().getResourceAsStream( helpIDMapFileName );
      helpIDMap.load( helpIDMapStream );
    }
    catch(NullPointerException e) {
      System.out.println( "DFcgHelp() -> NullPointerException:Unable to open file: " + helpIDMapFileName + " : " + e.toString());
      throw(e);
    }
    catch(IOException e) {
      // A read error is only logged; ids missing from the map fall back to defaultHelpFileName.
      System.out.println( "DFcgHelp() -> Error reading file: " + helpIDMapFileName + " : " + e.toString());
    }
    finally {
      if (helpIDMapStream != null)
        try { helpIDMapStream.close(); } catch(IOException e) {}
    }

    //
    // Get the codeBase of the applet and construct the help subdirectory
    //
    try                    { codeBase = appletRef.getCodeBase(); }
    catch(NullPointerException e) {
      // When no code base is available, the loopback host is used as the base.
      try               { codeBase = new URL( "http://127.0.0.1" ); }
      catch(Exception e1) {}
    }

    // Add a '/' to the end of the URL if there isn't
    // one.
    if (!codeBase.toString().endsWith("/") )
         helpDir = codeBase.toString() + "/";
    else
       helpDir = codeBase.toString();

    helpDir = helpDir + DFcgNLS.nlmessage( DSJ_HELPBASE ) + "/";

    // If there is a locale, always use it, otherwise
    // use the default language.
    if ( DFcgNLS.getLocaleString() != null )
      helpDir += DFcgNLS.getLocaleString() + "/";
    else
      helpDir += DFcgNLS.nlmessage( DSJ_LANGUAGE_ID ) + "/";
     }


  /**
   * Parameterized constructor to be used to instantiate
   * ApplicationHelp
   * @param helpSetName The Help Set name passed to DFcgApplHelp.
  */
  public DFcgHelp( String helpSetName )
  {
    // Once set, this is never reset, so all later help goes through DFcgApplHelp.
    isApplicationMode = true;
    // The instance is discarded; only the static fields it sets matter.
    new DFcgApplHelp( helpSetName );
  }


  /**
   *  Displays help for a help ID with no owning window.
   */
  public static void displayHelp( String helpId ) {
     displayHelp( helpId, null );
  }

  /**
   *  Displays help for a help ID: in applet mode as a page in the browser,
   *  in application mode through DFcgApplHelp.
   *
   * @param helpId a string identifying the help ID.
   * @param window the window where display help.
   */
  public static void displayHelp( String helpId, Window window ) {
     if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
        DFcgTrace.trPrintf("Entering DFcgHelp.displayHelp(" + helpId + ", Window)");

     String     helpFileName = null;
     // applet mode maps the help ID to a page; application mode uses DFcgApplHelp
     if(!isApplicationMode)
     {
       // Map the help ID to a file
       // (.getProperty( <String>, <String> ) returns the default if the first
       //  is not present.)
       if (helpId.equals("HID_HELP_GETTINGSTARTED"))
       {
         // This id is hard-wired and bypasses the map.
         helpFileName = "start.htm";
       }
       else
         if (helpIDMap != null)
           helpFileName = helpIDMap.getProperty( helpId, defaultHelpFileName );

       // Null when no map was loaded, or when the id is missing and the default is null.
       if (  helpFileName != null ) {
         // Reference comparison: getProperty returns the default object itself for a missing key,
         // so this detects the fallback; a mapped value with the same text does not match.
         if ( (helpFileName == defaultHelpFileName) &&
              (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))) {

	     DFcgTrace.trPrintf("DFcgHelp.displayHelp() -> Unable to map help id " +
			  helpId + " in help ID map file " + helpIDMapFileName);
         }


         //
         // Load the help page
         //
         String helpUrlText = helpDir + helpFileName;

         // Use the help web page as the source
         URL url;
         try                    { url = new URL( helpUrlText ); }
         catch ( MalformedURLException e ) {
           String message = e.toString();

           System.out.println( "DFcgHelp().displayHelp() -> MalformedURLException:" +  message);
	   return;
         }
         if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
             DFcgTrace.trPrintf("DHelp.displayHelp " + helpId + " = " + url.toString());

         // Display the page in a new browser window.
         if ( url != null )
           appletRef.getAppletContext().showDocument( url, "_blank" );
       }
       else
       {
         if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
             DFcgTrace.trPrintf("DFcgHelp: Unable to map help id " +
			  helpId + " in help ID map file " + helpIDMapFileName);
       }
     }
     else
     {
         if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
             DFcgTrace.trPrintf("Application Help started");
       DFcgApplHelp.displayHelp( helpId, window );
    }

  } //end displayHelp()

  /**
   * Applet mode opens the URL in a new browser window; application mode hands it to
   * displayURLforApp. Each method delegates only in the other's mode, so they do not loop.
   */
  public static void displayURL( String urlText ) {
     if ( urlText != null )
     {
       if ( !isApplicationMode )
       {
         URL url;
         try                    { url = new URL( urlText ); }
         catch ( MalformedURLException e ) {
           String message = e.toString();

           System.out.println( "DFcgHelp().displayURL() -> MalformedURLException:" +  message);
	   return;
         }

         if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
             DFcgTrace.trPrintf("DHelp.displayURL: URL = " + url.toString());


         // Display the page in a new browser window.
         if ( url != null )
           appletRef.getAppletContext().showDocument( url, "_blank" );
        }
       else
       {
         displayURLforApp( urlText );
        }
     }
     else
     {
         if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
             DFcgTrace.trPrintf("DFcgHelp: Unable to display URL.  URL is null.");
     }

  }  
  /**
   *  Used to display help within the application.
   *
   * @param urlText a string identifying the help URL which
   shall be displayed.
   */
  public static void displayURLforApp( String urlText ) {
 
     if ( urlText != null )
     {
       if ( isApplicationMode )
       {
         Object obj = null;
         if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
             DFcgTrace.trPrintf("DHelp.displayURLforApp: URL = " + urlText);

         //
         // Try each browser with '-remote openurl(...)'; if the remote
         // call fails, start that browser directly with the URL.
         //
           String str = null;
           int begin, end;
            // check first if we have a starting point to save time
           if (currentBrowser >= 0)
           {
             // Once a browser has been remembered, only that one is tried.
             begin = currentBrowser;
             end = currentBrowser + 1;
           }
           else
           {
             // start from zero ...
             begin = 0; 
             end = NUM_BROWSERS;
           }

           for (int i=begin; i<end; i++)
           {
             try
             {
               // str is used only in error messages.
               str = BROWSERS[i] + " -remote openurl(" + urlText + ")";
               // The array form passes the URL as one argument with no shell word splitting.
               Process proc = Runtime.getRuntime().exec(
                   new String[] { BROWSERS[i], "-remote", "openurl(" + urlText + ")" });
               try
               {
                 // Blocks until the remote command exits. A nonzero status starts the browser
                 // directly; with status 0 the page is open, so that browser is remembered.
                 if (proc.waitFor() == 0)
                 {
                   currentBrowser = i;
                   break;
                 }
                 else
                 {
                   // the remote call failed, so start the browser
                   // directly with the URL on its command line
                   str = BROWSERS[i] + " " + urlText;
                   Runtime.getRuntime().exec(new String[] { BROWSERS[i], urlText });
                   // A browser that opened the page is remembered for later calls.
                   currentBrowser = i;
                   break;
                 }
               }
               catch (InterruptedException ex)
               {
                 // An interrupted wait is logged and the loop moves to the next browser.
                 System.err.println("Error bringing up browser, cmd='" + str + "'");
               }
               finally
               {
                 proc.destroy();
               }
             }
             catch (IOException e)
             {
               // exec throws IOException when the program cannot be started; the next browser is
               // tried.
               System.out.println("Browser " + BROWSERS[i] + " is not found. Trying another browser...");
             }
           }
     }
     else
     displayURL( urlText );
    }
     else
     {
         if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
             DFcgTrace.trPrintf("DFcgHelp: Unable to display URL.  URL is null.");
     }

  }  

  /** Get the help directory.
    * @return The helpDir.
    */
  public static String  getHelpDir() { return helpDir; }

  /** Get the helpIDMap file name.
    * @return The helpIDMapFileName.
    */
  public static String  getHelpIDMap() { return helpIDMapFileName; }
}
