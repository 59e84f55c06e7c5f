/*
 * Serves as the applet entry point of the web client. start() sets up tracing, message, help and
 * image services, reads the page parameters and works out the host address, then hands them to a
 * new DDsmApplication. Host address and login ID are kept in static fields so other code can read
 * them through getMachineName() and getUserID(). stop() and destroy() pass inform 3024 to the
 * application's controller, but only once start() has created the application and its controller
 * exists. repaintApplet() depends on start() having stored this instance first.
 */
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

import java.applet.Applet;
import java.awt.Button;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.net.URL;

public class DDsmApplet extends Applet implements dstypes, GlobalConst {

    /**
     * Returned unchanged by getAppletInfo().
     */
    private static final String strVersion = "Name: Tivoli Storage Manager Web Backup/Archive Client applet\r\nCopyright: 5655-A30 (C) Copyright Example Vendor 1990, 1999\r\nApplet version: 4.1.0.0 \r\n";

    /**
     * Resource paths under the applet's code base; the NLS, help and image loaders built in
     * start() receive them.
     */
    private static final String defaultImageLocation = "/COM/ibm/storage/adsm/cadmin/clientgui/images/";
    private static final String defaultMsgBundleName = "/COM/ibm/storage/adsm/cadmin/nls/dscjres.txt";
    private static final String msgBundleName = "dscjres.txt";
    private static final String helpMapName = "/COM/ibm/storage/adsm/cadmin/nls/wchelpmp.txt";
    private static final String helpErrorName = "fshnf.htm";

    // Instance reference to the only application created by this applet.
    private DDsmApplication theApp;

    private Button login,
            cancel;
    private Panel loginPanel;
    /**
     * Static, so getUserID() can return it without an applet reference; it stays null until
     * start() reads the loginID parameter.
     */
    public static String loginID;
    private String sec_token;
    private String versionID;
    private String tcppStr;
    private int tcpp;
    private Label nodeLabel,
            passwordLabel;
    private TextField nodeEntry,
            passwordEntry;
    public String platformName;
    private java.net.URL docURL;
    /**
     * Filled by start() from the document URL's host, or from the agent_machine parameter when
     * that host is empty.
     */
    public static String hostIPAddr;

    // ********************************************
    // Trace selection string.
    // It's global to all objects of this class,
    // so it's static.
    // ********************************************
    public static String traceStr = new String("");

    // **************************************************
    // * tcpip timeout value
    // **************************************************
    public static String timeoutStr = "0";

    // ********************************************************
    // * initialize the trace flags relevant to this application
    // ********************************************************
    private static DDsmApplet appletRef;
    /**
     * The trace flags this applet registers; start() hands them to the DFcgTrace constructor
     * before any flag is tested.
     */
    private static int traceIds[] = { DFcgTraceIds.DEBUG_NLS,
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

    public DDsmApplet() {
    } // end of constructor

    /**
     * Can run while theApp or its controller is still null, so the inform is only sent when both
     * exist.
     */
    @Override
    public void destroy() {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("In DDsmApplet.destroy()");

        // theApp is only created in start(), so it may still be null here.
        DFcgInforms inform = new DFcgInforms(3024);
        if (theApp != null && theApp.appController != null)
            theApp.appController.cgListenToInforms(inform);
        inform = null;
    } // end of destroy

    @Override
    public String getAppletInfo() {
        return (strVersion);
    }

    public static String getMachineName() {
        return (hostIPAddr);
    }

    public static String getUserID() {
        return (loginID);
    }

    @Override
    public void init() {
    }

    @Override
    public void paint(Graphics g) {
    }

    public void paintApplet() {
        paint(getGraphics());
    }

    /**
     * appletRef is only assigned in start(), so calling this before start() throws a
     * NullPointerException.
     */
    public static void repaintApplet() {
        appletRef.paintApplet();
    }

    // **************************************************************************
    // * Called when the applet starts: sets up tracing, NLS, help and image
    // * services, reads the applet parameters, determines the host address and
    // * then creates and starts the DDsmApplication object.
    // **************************************************************************
    @Override
    public void start() {
        String str = new String("");
        // Created first so the trace flag checks below refer to the registered ids.
        DFcgTrace tr = new DFcgTrace(traceIds);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("in DDsmApplet.start()");

        // Recorded here, not in the constructor, so repaintApplet() reaches the instance that has
        // actually started.
        appletRef = this;

        // initialize nls support
        @SuppressWarnings("unused")
        DFcgNLS nls = new DFcgNLS(this, msgBundleName, defaultMsgBundleName);

        // initialize the help -- must be AFTER nls is initialized
        @SuppressWarnings("unused")
        DFcgHelp help = new DFcgHelp(this, helpMapName, helpErrorName);

        // tcpp must be present and numeric: Integer.parseInt throws NumberFormatException on null
        // or non-digit text, and start() then ends before the application is created.
        tcppStr = getParameter("tcpp");
        loginID = getParameter("loginID");
        sec_token = getParameter("sec_token");
        versionID = getParameter("version");
        platformName = getParameter("platform_name");
        // Only platform_name gets a default; the other parameters may stay null and are passed on
        // as they are.
        if (platformName == null)
            platformName = "";
        tcpp = Integer.parseInt(tcppStr);

        // initialize the images
        @SuppressWarnings("unused")
        DDsmImageLoader ImageLoader = new DDsmImageLoader(this, defaultImageLocation);

        // The empty relative spec resolves to the document base itself, so getHost() yields the
        // host the page was served from.
        try {
            docURL = new URL(getDocumentBase(), "");
            hostIPAddr = new String();
            hostIPAddr = docURL.getHost();
        } catch (MalformedURLException mue) {
            System.out.println("Malformed URL exception");
            hostIPAddr = "";
        }

        // An empty host comes either from a URL with no host part (such as a local file) or from
        // the exception path. The agent_machine parameter is then used, and the TCP/IP timeout
        // trace flag is turned off.
        if ("".equals(hostIPAddr)) {
            hostIPAddr = (String) getParameter("agent_machine");

            // If it is a local applet, the timeout check is switched off
            DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_TCPIP_TIMEOUT, false);
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf(new StringBuffer("Host IP = ").append(hostIPAddr).toString());

        // Created last, so the application receives the parsed port, the parameters and the
        // resolved host.
        theApp = new DDsmApplication();
        theApp.StartUp(tcpp, loginID, sec_token, versionID, hostIPAddr, this);
    } // end of start

    @Override
    public void stop() {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("In DDsmApplet.stop()");

        // Same guarded inform as destroy(); destroy() is then called, so the controller receives
        // inform 3024 twice on stop.
        DFcgInforms inform = new DFcgInforms(3024);
        if (theApp != null && theApp.appController != null)
            theApp.appController.cgListenToInforms(inform);
        inform = null;

        destroy();
    } // end of stop
} // end of DDsmApplet class
