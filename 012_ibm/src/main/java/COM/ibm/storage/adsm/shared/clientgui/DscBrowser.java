package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

/**
 * This class contains methods to start a web browser.
 *
 * Methods implemented in the class must support:
 *  - the application running on Windows (use 'rundll32 url.dll,FileProtocolHandler url')
 *  - the application running on UNIX (different browsers start with different commands)
 *  - the applet runing in any JVM browser (use 'Parent.getAppletContext().showDocument(URL, String)' )
 *
 *
 **************************************************/
public class DscBrowser implements DscrIConst, DFcgNLSMsgs {

    private static String p_sCommand = null;

    static String p_sOperatingSystem = "";

    /**
     * This is the simple name of the runtime class, so a subclass gets its own name, for example
     * "COM.a.DscBrowser" gives "DscBrowser".
     */
    protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);

    protected String ENTERING = "Entering " + p_sClassName + ".";

    protected String INSIDE = "" + p_sClassName + ".";

    /**
    * Displays a URL, using an external browser application or the applet context, on a separate thread.
    *
    * @param parent - Applet connected to the browser window if required.
    * @param s - URL that will be opened by browser.
    * @param applicationType - Flag used to change behavior of browser.
    *                  <UL>
    *                    <LI> 1, 3 - external browser started by command
    *                    <LI> 0, 2 - browser of the applet, iff parent is a JApplet; an error message is shown otherwise
    *                  </UL>
    *
    */
    public static void displayURL(final Object parent, String s, final int applicationType) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf("Entering DscBrowser.displayURL(Parent, " + s + ", " + applicationType + ")");

        // Encode the extension so the browser does not resolve it as a local file type
        if (s.endsWith(".htm")) {
            // Only one of the two rewrites can apply: "index.html" does not end with ".htm", and
            // after the first rewrite the string ends with "%6D". For example "help/a.html"
            // becomes "help/a.ht%6D%6C".
            s = s.substring(0, s.length() - 4) + ".ht%6D";
        }
        if (s.endsWith(".html")) {
            s = s.substring(0, s.length() - 5) + ".ht%6D%6C";
        }

        // The anonymous thread needs an unchanging copy, because s is reassigned above.
        final String urlString = s;

        // Launching and waiting for the command blocks until it exits, so this runs on its own
        // thread and the caller returns at once. Values of applicationType other than 0 to 3 make
        // the thread do nothing.
        new Thread() {
            public void run() {
                final String M = "DscBrowser.displayURL";

                if ((applicationType == 1) || (applicationType == 3)) //External browser
                {
                    // This static field is rewritten by every external launch, so concurrent calls
                    // share it.
                    p_sOperatingSystem = System.getProperty("os.name");
                    if ((p_sOperatingSystem != null) && p_sOperatingSystem.startsWith("Windows")) {

                        String sStartingURLbyCommand = "rundll32 url.dll,FileProtocolHandler " + urlString;

                        if (!displayURLbyCommand(sStartingURLbyCommand)) {
                            JOptionPane.showMessageDialog(null, "\n\n" + DFcgNLS.nlmessage(DSI_SM_WIN_BROWSER_ERROR, new Object[] { "'rundll32 url.dll,FileProtocolHandler\n" + urlString + "'" }), DFcgNLS.nlmessage(DSI_SM_ERROR_MESSAGE), JOptionPane.OK_OPTION);
                        }
                        // On Windows the UNIX commands are never tried, even if rundll32 failed.
                        return;
                    }

                    //Try UNIX
                    boolean started = false;

                    // The names repeat on purpose. Index 0 and 3 pass the URL directly, and 1 and
                    // 2 use the "-remote openURL(...)" form. Order matters because the first
                    // command that exits with code 0 wins.
                    String webBrowsersByCommand[] = { "mozilla", "mozilla", "netscape", "netscape" };

                    for (int i = 0; i < webBrowsersByCommand.length; i++) {
                        String sStartingURLbyCommand = webBrowsersByCommand[i] + " ";

                        if (i == 0)
                            sStartingURLbyCommand += urlString;
                        else if (i == 1)
                            sStartingURLbyCommand += "-remote " + "openURL(" + urlString + ")";
                        else if (i == 2)
                            sStartingURLbyCommand += "-remote " + "openURL(" + urlString + ")";
                        else if (i == 3)
                            sStartingURLbyCommand += urlString;

                        // stop at the first command that starts a browser
                        started = displayURLbyCommand(sStartingURLbyCommand);

                        if (started) break;
                    }

                    // The error dialog appears only after all four commands have failed.
                    if (!started) {
                        JOptionPane.showMessageDialog(null, "\n\n" + DFcgNLS.nlmessage(DSI_SM_UNIX_BROWSER_ERROR, new Object[] { "mozilla, netscape" }), DFcgNLS.nlmessage(DSI_SM_ERROR_MESSAGE), JOptionPane.OK_OPTION);
                    }
                } else if ((applicationType == 0) || (applicationType == 2)) //Applet
                {
                    // The instanceof test already rejects null.
                    if ((parent != null) && (parent instanceof JApplet)) {
                        URL url = null;
                        try {
                            url = new URL("http://" + urlString);
                            ((JApplet) parent).getAppletContext().showDocument(url, "");
                            // Returning here skips the error dialog below, which is reached only
                            // on a malformed URL or a missing applet.
                            return;
                        } catch (MalformedURLException e) {
                            DFcgTrace.trPrintf(M + "() ->  MalformedURLException: " + "http://" + urlString);
                            e.printStackTrace();
                        }
                    } else
                        DFcgTrace.trPrintf(M + "() ->  Parent is null or not an applet instance!");

                    // show message if url can not be shown by the applet
                    JOptionPane.showMessageDialog(null, "\n\n" + DFcgNLS.nlmessage(DSI_SM_APPLET_BROWSER_ERROR, new Object[] { "dsmsm.log"}), DFcgNLS.nlmessage(DSI_SM_ERROR_MESSAGE), JOptionPane.OK_OPTION);
                }
            }
        }.start();
    }

    /**
    * Utility to help start browser by command.
    * @param s - command just about to be started
    * @return true if the command started and exited with code 0, false otherwise
    *
    */
    static boolean displayURLbyCommand(String s) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf("Entering DscBrowser.displayURLbyCommand(" + s + ")");

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_BROWSER))
            DFcgTrace.trPrintf("DscBrowser.displayURLbyCommand() -> Trying to open a browser with command: \n\t\t\t'" + s + "' ... ", false);

        Process process = null;
        //Catch out all exceptions. if the process could not be started - report failure
        try {
            // Any failure to start the command, not just an IOException, counts as "not started".
            process = Runtime.getRuntime().exec(s);
        } catch (Exception e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_BROWSER)) {
                System.out.println("failed!");
                e.printStackTrace();
            } else
                DFcgTrace.trPrintf("DscBrowser.displayURLbyCommand() -> Cannot open a browser with command: '" + s + "'");

            return false;
        }

        try {
            if (process != null) {
                try {
                    process.getOutputStream().close();
                } catch (IOException e) {
                }
                drainAndClose(process.getInputStream());
                drainAndClose(process.getErrorStream());
                // This blocks until the launched command exits. Only exit code 0 counts as
                // success.
                int exitCode = process.waitFor();

                if (exitCode == 0) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_BROWSER)) {
                        System.out.println("done!");
                    }

                    return true;
                }
            }
        } catch (InterruptedException e) {
            // An interrupted wait falls through and reports failure.
            e.printStackTrace();
        }

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_BROWSER)) DFcgTrace.trPrintf("DscBrowser.displayURLbyCommand() -> Browser not started...");

        return false;
    }

    private static void drainAndClose(final InputStream in) {
        Thread t = new Thread() {
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    while (in.read(buf) != -1) {
                    }
                } catch (IOException e) {
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }
}
