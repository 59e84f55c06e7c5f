package COM.ibm.storage.adsm.framework.javahelp;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;

/**
 *  This class is used to display help within an application.
 *  <p>
 *  To display help, create an instance of DFcgApplHelp with param helpSetName.
 *  Then call the displayHelp method with the following.
 *    <ol>
 *     <li> param helpId -- the id of the help topic as defined in the HelpSet File
 *       <br> used by the JavaHelp HelpSet viewer.
 *     <li> param window -- the window the help display is placed beside and
 *       <br> activated for; may be null.
 *  </ol>
 *
 */

public class DFcgApplHelp implements DFcgNLSMsgs {

  /**
   * HelpSet, URL and broker are static, so they are shared by every instance and loaded at most
   * once per JVM.
   */
  private static HelpSet hs = null;
  private static URL hsURL = null;

  private static DefaultHelpBroker hb = null;
  private static String helpSetName = null;
  private static String DSM_DIR = null;
  private static String DSM_ROOT = null;

  /**
   *  Constructor
   * @param topic The Help Set name.
   */
  public DFcgApplHelp(String topic)
  {
    // These are static, so the last constructor call wins; once hs has loaded, a later helpSetName
    // is not used.
    helpSetName = topic;
    DSM_DIR = System.getProperty("DSM_DIR");
    DSM_ROOT = System.getProperty("DSM_ROOT");

  }

  /**
   *  This method is used to display help within an application.
   *  <p>
   *  The HelpSet is loaded from a jar under DSM_DIR, DSM_ROOT or the current
   *  directory on first use, else from the class path.
   *
   * @param helpId The help id.
   * @param window The window where display help.
   */
  public static void displayHelp(String helpId, java.awt.Window window)
  {
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
      DFcgTrace.trPrintf("Entering DFcgApplHelp.displayHelp(" + helpId + ", Window)");

    if(hs == null)
    {
      if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
        DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> Trying to load HelpSet File URL: jar:file:" + DSM_DIR + "/" + DFcgNLS.getLocaleString() + helpSetName);

      try
      {
        // Lookup order is DSM_DIR, then DSM_ROOT, then the current directory; an empty value
        // counts as unset. No separator is put between the locale string and helpSetName.
        if(DSM_DIR != null && DSM_DIR.equals("") == false)
          hsURL = new URL("jar:file:" + DSM_DIR + "/" + DFcgNLS.getLocaleString() + helpSetName);
        else if(DSM_ROOT != null && DSM_ROOT.equals("") == false)
          hsURL = new URL("jar:file:" + DSM_ROOT + "/" + DFcgNLS.getLocaleString() + helpSetName);
        else
          hsURL = new URL("jar:file:" + DFcgNLS.getLocaleString() + helpSetName);

        // No help jar installed there: the help set entry (the part after '!') is taken from the
        // class path.
        String jarPath = hsURL.getPath();
        if(!new File(jarPath.substring("file:".length(), jarPath.indexOf('!'))).exists())
        {
          URL classPathURL = DFcgApplHelp.class.getResource(helpSetName.substring(helpSetName.indexOf('!') + 1));
          if(classPathURL != null)
            hsURL = classPathURL;
        }
       }
      catch(MalformedURLException e)
      {
        // hsURL keeps its earlier value (null on the first try), and HelpSet creation below is
        // still attempted.
        System.out.println("Could not load HelpSet from location :"+hsURL);
        System.out.println("DFcgApplHelp.displayHelp() -> MalformedURLException");
        e.printStackTrace();
      }

      try
       {
        // hs is assigned only on success, so a failed load is retried on the next call.
        hs = new HelpSet(null, hsURL);
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
          DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> HelpSet created with name : " + hs.getTitle());
       }
      catch (HelpSetException e)
       {
        System.out.println("DFcgApplHelp.displayHelp() -> HelpSetException:Could not create Helpset from location : " + hsURL);
        e.printStackTrace();
      }
      }

    // The broker is created again whenever it is not bound to the current hs.
    if(hb == null || hb.getHelpSet() != hs)
    {
      if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
        DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> Trying to create HelpBroker ...");

      hb = new DefaultHelpBroker(hs);
    }

    // Place the help window beside the given window when there is room
    if(window != null && hb != null && hb.isDisplayed() == false && window.getSize().height > 200)
    {
      // Placement happens only for a window taller than 200 px whose help is not yet shown, so an
      // open help window is not moved; any exception here is ignored and help still displays.
      try
      {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int actWindowHeight = window.getSize().height;
        int actWindowWidth = 500;
        if( dim.width < (500+window.getSize().width))
            {
              actWindowWidth = dim.width-window.getSize().width;
        }
        // Below 201 px of width, size and location are left unchanged.
        if( actWindowWidth > 200)
        {
          hb.setSize( new Dimension(actWindowWidth, actWindowHeight) );
          // The window and help sit side by side, centred as a pair: with a 1920 px screen, an 800
          // px window and 500 px of help, the window goes to x=310 and the help to x=1110.
          window.setLocation(((dim.width-window.getSize().width)-actWindowWidth)/2, (dim.height-window.getSize().height)/2);
          hb.setLocation( new Point(((dim.width-window.getSize().width)-actWindowWidth)/2 + window.getSize().width, (dim.height-window.getSize().height)/2));
         }
      }
      catch(Exception ex)
        {}
       }

    try
     {
      if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
          DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> Display Help for ID : " + helpId);
      // JavaHelp throws BadIDException here for an id not in the HelpSet map.
      hb.setCurrentID(helpId);
      if(window != null)
         hb.setActivationWindow(window);

      hb.setDisplayed(true);

    }
    catch(BadIDException e)
    {
      System.out.println("DFcgApplHelp.displayHelp() -> BadIDException:Wrong ID specified " + helpId);
      e.printStackTrace();
    }
    catch(Exception e)
    {
      // Any other failure is logged and not rethrown to the caller.
      System.out.println("DFcgApplHelp.displayHelp() -> Exception:Error displaying help");
      e.printStackTrace();
    }
  }

  /**
   *  This method is return if the HelpSet broker is displayed or not.
   */
  public static boolean isDisplayed()
  {
    // Traced under DEBUG_GUI_SM_TREE, not DEBUG_HELP.
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
        DFcgTrace.trPrintf("DFcgApplHelp.isDisplayed()");
    // False until a first displayHelp call has created the broker.
    if(hb == null)
      return false;
    else
      return hb.isDisplayed();
  }

  /**
   *  Hook for adjusting the location of the help window; currently only traces the call.
   */
  public static void adjustLocation()
  {
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
        DFcgTrace.trPrintf("DFcgApplHelp.adjustLocation()");
  }

} // end class DFcgApplHelp
