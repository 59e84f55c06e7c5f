/*
 * Maps help ID strings to HTML help pages and opens each page in a new browser window through the
 * applet context. The constructor loads the ID-to-file map from a properties resource beside the
 * applet class. It also builds the help directory from the document base and two DFcgNLS strings,
 * so DFcgNLS must be constructed first. All state is static: the static displayHelp and the
 * getters need one instance to have been created, and a later instance replaces that state.
 */
package COM.ibm.storage.adsm.framework.nls;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public class DFcgHelp
{
  private static Applet appletRef;

  private static Properties helpIDMap;
  private static String helpIDMapFileName;
  private static String helpDir;
  private static String defaultHelpFileName;

  public DFcgHelp(Applet applet, String helpIDMapFileName, String defaultHelpFile)
  {
    appletRef = applet;
    DFcgHelp.helpIDMapFileName = helpIDMapFileName;
    DFcgHelp.defaultHelpFileName = defaultHelpFile;

    helpIDMap = new Properties();
    try {

      // getResourceAsStream yields null for a missing resource; load then throws the
      // NullPointerException that is logged and rethrown below, and the finally block skips close.
      InputStream helpIDMapStream = appletRef.getClass().getResourceAsStream(helpIDMapFileName);
      try {
        helpIDMap.load( helpIDMapStream );
      }
      finally {
        if (helpIDMapStream != null)
          helpIDMapStream.close();
      }

    }
    catch (NullPointerException helpMapExcept) {
      System.out.println("DFcgHelp: Unable to open file: "+helpIDMapFileName +" : "+helpMapExcept.toString());
      throw helpMapExcept;
    }
    catch (IOException helpEx) {
      System.out.println("Error reading file: "+helpIDMapFileName +" : "+helpEx.toString());
    }

    URL it = appletRef.getDocumentBase();
    String rawDocBase = it.toString();
    // Ensures exactly one slash before the help base path; a document base that already ends in a
    // slash is used unchanged.
    if ( ! rawDocBase.endsWith("/") )
      helpDir = rawDocBase + "/";
    else
      helpDir = rawDocBase;
    helpDir += DFcgNLS.rb.getString("DSJ_HELPBASE") + "/" +
               DFcgNLS.rb.getString("DSJ_LANGUAGE_ID") + "/";
  }

  /**
   *   This method attempts to translate the ID string it is passed
   *   into an HTML help file.  It looks up the string in a
   *   mapping file.  It then creates a URL, taking the help directory
   *   and appending the help file name.
   */
  public static void displayHelp(String idString)
  {
    String helpFile = helpIDMap.getProperty(idString, defaultHelpFileName);

    // getProperty returns the default reference itself for an unmapped ID, so this identity test
    // detects the fallback.
    if ((helpFile == defaultHelpFileName) && (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP)))
      DFcgTrace.trPrintf("DFcgHelp: Unable to map help id "+idString+" in help ID map file "+helpIDMapFileName);

    String urlName = helpDir + helpFile;

    URL targetURL;

    try {
      targetURL = new URL( urlName);
    } catch (MalformedURLException ex) {
      String msg = ex.toString();
      System.out.println(msg);
      return;
    }

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
     DFcgTrace.trPrintf("DHelp.displayHelp "+idString+" = "+targetURL.toString());

    if (targetURL != null)
      appletRef.getAppletContext().showDocument(targetURL, "_blank");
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
