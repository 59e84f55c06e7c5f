/*
 * Applet that starts the client application. start reads the page parameters, sets up localized
 * strings, help and the image loader, and works out the host address. It then creates
 * DDsmApplication and calls its StartUp. stop and destroy send inform 3024 to the application's
 * controller once start has created it. The public static debug flags and appletRef are shared
 * with other classes.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;
import COM.ibm.storage.adsm.cadmin.nls.DHelp;

import java.awt.Graphics;
import java.net.MalformedURLException;
import java.net.URL;

public class DDsmApplet extends java.applet.Applet
{
  // Print version information
  private static final String strVersion =
    "Name: Examplesoft ADSM Web Backup/Archive Client applet\r\n" +
    "Copyright: 5655-A30 (C) Copyright Examplesoft Corporation 1990, 1998\r\n" +
    "Applet version: 1.1.0 \r\n";

  // Default path for images
  private static final String defaultImageLocation =
    "/COM/ibm/storage/adsm/cadmin/clientgui/images/";

  private DDsmApplication theApp;
  private java.awt.Button login;
  private java.awt.Button cancel;
  private java.awt.Panel loginPanel;
  private String loginID;
  private String sec_token;
  private String versionID;
  private String tcppStr;
  private int tcpp;
  private java.awt.Label nodeLabel;
  private java.awt.Label passwordLabel;
  private java.awt.TextField nodeEntry;
  private java.awt.TextField passwordEntry;
  public String platformName;
  private URL docURL;
  private String hostIPAddr;

  /**
   * Public static debug switches read by other classes; DBackupRegistry, for example, checks
   * DEBUG_GUI before tracing.
   */
  public static boolean DEBUG_NLS = false;
  public static boolean DEBUG_HELP = false;
  public static boolean DEBUG_PERFORMANCE = false;
  public static boolean DEBUG_AUTHENTICATE = false;
  public static boolean DEBUG_COMGUI = false;
  public static boolean DEBUG_CSV = false;
  public static boolean DEBUG_GUI = false;
  public static boolean DEBUG_IM = false;
  public static boolean DEBUG_IM_DUMP = false;
  public static boolean DEBUG_IM_MAIN = false;
  public static boolean DEBUG_TCPIP_TIMEOUT = false;
  public static String traceStr = new String("");
  public static String timeoutStr = "0";
  /**
   * Set only in start, so repaintApplet works only after start has run.
   */
  private static  DDsmApplet appletRef;

  public void paint(Graphics g)
    {
    }

    public void paintApplet() {
         paint(this.getGraphics());
    }

    /**
     * stop then calls destroy, so the 3024 call is made twice on stop. Both methods skip the call
     * when start has not set theApp.
     */
    public void stop() {
         if (DEBUG_GUI)
              DcgGlobalSoup.trObject.trPrint("In DDsmApplet.stop()");
         if (theApp != null)
         theApp.appController.cgListenToInforms( (short) 3024,
                                             null, null);
         this.destroy();
    }

	/**
	 * appletRef is null until start runs, and this call depends on it.
	 */
	public static void repaintApplet() {
	     appletRef.paintApplet();
	}

    public void destroy() {
         if (DEBUG_GUI)
              DcgGlobalSoup.trObject.trPrint("In DDsmApplet.destroy()");
         if (theApp != null)
         theApp.appController.cgListenToInforms( (short) 3024,
                                             null, null);
    }

    /**
     * Reads the parameters "tcpp", "loginID", "sec_token", "version" and "platform_name" from the
     * page.
     */
    public void start()
    {

    String homeURL = new String("");
        if (DEBUG_GUI)
              DcgGlobalSoup.trObject.trPrint("in DDsmApplet.start()");

         appletRef = this;

         // These instances are not kept; only their construction runs here, before the application
         // is created.
         new DDsmNLS(this);
         new DHelp(this);

       tcppStr = this.getParameter("tcpp");

       loginID = this.getParameter("loginID");

        // get the sec token to be sent to server for authentication
        sec_token = this.getParameter("sec_token");

       versionID = this.getParameter("version");

        // Get the platform name
        platformName = this.getParameter("platform_name");
        // A missing "platform_name" becomes an empty string, so later string comparisons never see
        // null.
        if(platformName == null)
            platformName="";

       // parseInt throws NumberFormatException if "tcpp" is missing or not numeric, which stops
       // start before the application is created.
       tcpp = Integer.parseInt(tcppStr);

       // Create a new DDsmImageLoader and load it with images
       new DDsmImageLoader(this, defaultImageLocation);
       
       try {
         // The host is taken from the document base URL. A page loaded from a file: URL has an
         // empty host and falls through to the check below.
         docURL = new URL( getDocumentBase(), "" );
         hostIPAddr = new String();
         hostIPAddr = docURL.getHost();
       } catch (MalformedURLException mfue) {
            System.out.println("Malformed URL exception");
            hostIPAddr = "";
       }

       // When no host was found, the "agent_machine" parameter is used instead and
       // DEBUG_TCPIP_TIMEOUT is turned off.
       if ("".equals(hostIPAddr)) {
        hostIPAddr = this.getParameter("agent_machine");
        DEBUG_TCPIP_TIMEOUT = false;
       }
       
       if (DEBUG_GUI) {
          DcgGlobalSoup.trObject.trPrint("Host IP = " + hostIPAddr);
       }
       
       // theApp stays null until this line, which is why stop and destroy check it before
       // notifying the controller.
       theApp = new DDsmApplication( loginID, 1);
       theApp.StartUp(tcpp, loginID, sec_token, versionID, hostIPAddr, this);

    }

    public void init()
    {
             if (DEBUG_GUI)
               DcgGlobalSoup.trObject.trPrint("In DDsmApplet.init()");
    }

    // Method returns applet info
   public String getAppletInfo()
   {
      return strVersion;
   }
}
