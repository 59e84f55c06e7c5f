package COM.ibm.storage.adsm.framework.nls;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JApplet;

/**
 * Provides a common implementation for loading help topics mapped by a help map file
 */
public class DFcgHelp implements DFcgNLSMsgs
{
  /**
   * Static and shared: each construction replaces these, and the static methods use the latest
   * values.
   */
  private static JApplet appletRef = null;
  private static Properties helpIDMap = null;
  private static String helpIDMapFileName = null;
  private static String helpDir = null;
  private static String defaultHelpFileName = null;

  /**
   * Constructs an instance and loads the help ID map file.
   * <P>Constructor initializes data members, loads the help ID map from a
   * properties file and retrieves the base URL for loading the help.
   */
  public DFcgHelp(JApplet argAppletRef, String argHelpIDMapFileName, String argDefaultHelpFileName)
    {
	URL documentBase = null;
	appletRef = argAppletRef;
	helpIDMapFileName = argHelpIDMapFileName;
	defaultHelpFileName = argDefaultHelpFileName;

	// Load the help id map properties file
	helpIDMap = new Properties();
	InputStream helpIDMapStream = null;
	try
	{
	  // A missing map resource gives a null stream, so load throws NullPointerException, which is
	  // rethrown. A read error only leaves the map empty or partial, and lookups then fall back to
	  // the default file.
	  helpIDMapStream = argAppletRef.getClass().getResourceAsStream(argHelpIDMapFileName);
	  helpIDMap.load(helpIDMapStream);
	}
	catch(NullPointerException npe)
	{
	  System.out.println("DFcgHelp: Unable to open file: " + argHelpIDMapFileName + " : " + npe.toString());
	  throw npe;
	}
	catch(IOException ioe)
	{
	  System.out.println("Error reading file: " + argHelpIDMapFileName + " : " + ioe.toString());
	}
	finally
	{
	  if (helpIDMapStream != null)
	    try { helpIDMapStream.close(); } catch (IOException e) {}
	}

	// Determine the help directory URL using the applet document base 
	try
	{
	  documentBase = argAppletRef.getDocumentBase();
	}
	catch(NullPointerException ex)
	{
	  try
	  {
	   documentBase = new URL("http://127.0.0.1");
	  }
	  catch(Exception e){}
	}

	// URL must end with a slash so that the help pathname can be appended
	if(documentBase.toString().endsWith("/")==false)helpDir = documentBase.toString() + "/";
	else helpDir = documentBase.toString();

	// The help pages are located beneath the help base directory.
	helpDir = helpDir + DFcgNLS.nlmessage(DSJ_HELPBASE) + "/";

	// ...then beneath a directory for the language. Use the language id of
	// the loaded resource bundle if one was set, otherwise the language id message.
	if(DFcgNLS.langID != null)
	  helpDir = helpDir + DFcgNLS.langID + "/";
	else
	  helpDir = helpDir + DFcgNLS.nlmessage(DSJ_LANGUAGE_ID) + "/";
    }

  /**
   * Loads help specified by the help topic ID.
   * <p>Parses the help ID map file properties to extract the mapped
   * help pathname.
   */
  public static void displayHelp(String helpId)
    {
      // helpId must not be null. The getting-started topic skips the map, so it resolves even when
      // no map was loaded.
      String pathname =  null;

      // Special case for the "getting started" help topic
      if(helpId.equals("HID_HELP_GETTINGSTARTED"))
	pathname = "start.htm";
      else
      {
	// If there is a map file then get the map name associated
	// with the help ID. If the name is not found
	// the default help will be displayed if available.
	if(helpIDMap!=null)
	{
	  // For an unmapped ID this returns the defaultHelpFileName object itself, and the trace below
	  // tests for that by identity. With neither a mapping nor a default, pathname stays null.
	  pathname = helpIDMap.getProperty(helpId, defaultHelpFileName);
	}
      }

      // Display the help...
      if(pathname != null)
      {
	// ...but first log help not mapped if tracing
	// is on for troubleshooting
	if(pathname == defaultHelpFileName && DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
	  DFcgTrace.trPrintf("DFcgHelp: Unable to map help id " + helpId + " in help ID map file " + helpIDMapFileName);

	pathname = helpDir + pathname;

	URL helpURL = null;

	// Build the URL object for the help
	try
	{
	  // Before any construction helpDir is null, so the text has no protocol and the method prints
	  // and returns.
	  helpURL = new URL(pathname);
	}
	catch (MalformedURLException mfURL)
	{
	  String msg = mfURL.toString();
	  System.out.println(msg);
	  return;
	}

	// Display the help
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
	  DFcgTrace.trPrintf("DHelp.displayHelp "+ helpId + " = " + helpURL.toString() );

	if (helpURL != null)
	  appletRef.getAppletContext().showDocument( helpURL, "_blank" );
      }
      // ...otherwise help wasn't mapped, and there is
      // no default help topic.
      else if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
        DFcgTrace.trPrintf("DFcgHelp: Unable to map help id " + helpId + " in help ID map file " + helpIDMapFileName);
    }

  /**
   * Returns base URL to the help
   */
  public static String getHelpDir()
    {
      return(helpDir);
    }

   /**
   * Returns help map file name
   */
  public static String getHelpIDMap()
    {
      return(helpIDMapFileName);
    }
}
