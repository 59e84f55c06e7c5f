package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import static org.junit.Assert.*;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

/**
 * A11: started stand-alone in a client installation that has no dsm.sys yet, the client GUI opens
 * the configuration wizard; finishing it hands the entered options on in a temporary file, and
 * the agent the GUI starts next writes them to dsm.sys and names the server in dsm.opt.
 */
public class ConfigurationWizardTaskTest
{
    @Test(timeout = 60000)
    public void startWithoutSystemOptionsFileOpensTheWizardAndFinishHandsOnTheOptions() throws Exception
    {
        Assume.assumeFalse("needs a display (run under xvfb-run)", GraphicsEnvironment.isHeadless());
        // The start time lets the later scan of the shared temporary directory ignore javagui
        // files left there by earlier runs.
        long started = System.currentTimeMillis();
        File dir = Files.createTempDirectory("dsmcfgwiz").toFile();
        // Only dsm.opt is written; no dsm.sys exists yet.
        write(new File(dir, "dsm.opt"), "SErvername STANDIN_SERVER\n");
        File agent = new File(dir, "dsmagent");
        // The script reruns this JVM with the test's class path, passes the scratch directory as
        // standin.dsm.dir, and forwards every argument it is given.
        write(agent, "#!/bin/sh\nexec '" + System.getProperty("java.home") + "/bin/java' -cp '"
            + System.getProperty("java.class.path") + "' -Dstandin.dsm.dir='" + dir.getPath() + "' standin.adsm.ClientAgentStandIn \"$@\"\n");
        agent.setExecutable(true);
        System.setProperty("DSM_DIR", dir.getPath());
        System.setProperty("DSM_CONFIG", new File(dir, "dsm.opt").getPath());
        System.setProperty("DSM_LOG", dir.getPath());
        DDsmApplet.main(new String[0]);

        JDialog wizard = null;
        ConfigurationWizardTask task = null;
        // Polls every 100 ms for a visible dialog holding the wizard panel; only the test timeout
        // ends a wait that never succeeds.
        while (wizard == null) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isVisible() && find(((JDialog) w).getContentPane(), ConfigurationWizardTask.class) != null) {
                    wizard = (JDialog) w;
                    task = (ConfigurationWizardTask) find(wizard.getContentPane(), ConfigurationWizardTask.class);
                }
            Thread.sleep(100);
        }
        final ConfigurationWizardTask t = task;
        // invokeAndWait returns only after both fields hold their text on the event thread, so no
        // button is clicked before they are filled.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {
            t.jtxtNodeName.setText("WIZNODE");
            t.jtxtServerName.setText("wizserver");
        } });
        String next = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_NEXT);
        String finish = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH);
        // At most ten clicks, each on whichever visible Next or Finish button shows; the loop
        // stops once the dialog hides, and a dialog still open after ten clicks fails the
        // assertion below.
        for (int i = 0; i < 10 && wizard.isVisible(); i++) {
            final JButton button = button(wizard.getContentPane(), next, finish);
            assertNotNull("no Next/Finish button", button);
            SwingUtilities.invokeAndWait(new Runnable() { public void run() { button.doClick(); } });
        }
        assertFalse("Finish did not close the wizard", wizard.isVisible());

        String options = null;
        // A file counts if its name starts with javagui, it is at most a second older than the
        // start, and it mentions WIZNODE; with several matches, the last in listing order wins.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles())
            if (f.getName().startsWith("javagui") && f.lastModified() >= started - 1000) {
                String text = new String(Files.readAllBytes(f.toPath()));
                if (text.contains("WIZNODE")) options = text;
            }
        assertNotNull("no wizard options file", options);
        assertTrue(options, options.contains("<Options>"));
        assertTrue(options, options.contains("wizserver"));
        // No port was typed, so the 1500 must come from the wizard itself.
        assertTrue(options, options.contains("<Port") && options.contains("1500"));

        // the next operation starts the agent with them
        SwingUtilities.invokeLater(() -> COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView.doOperation("Backup"));
        File sys = new File(dir, "dsm.sys");
        for (long end = System.currentTimeMillis() + 30000; !sys.exists() && System.currentTimeMillis() < end; )
            Thread.sleep(200);
        assertTrue("no dsm.sys written", sys.exists());
        String stanza = new String(Files.readAllBytes(sys.toPath()));
        assertTrue(stanza, stanza.contains("SErvername  wizserver") && stanza.contains("NODename          WIZNODE")
            && stanza.contains("TCPPort           1500"));
        // dsm.opt began by naming STANDIN_SERVER, so this passes only once it has been rewritten.
        assertTrue(new String(Files.readAllBytes(new File(dir, "dsm.opt").toPath())).contains("SErvername  wizserver"));
    }

    @Test
    public void refilledAddressKeepsAnOutOfRangePortBlocking()
    {
        // The panel is built with no parent, and its handlers are called with a null event.
        ConfigurationWizardTask t = new ConfigurationWizardTask(null);
        // Port 99 is judged first, then the address is cleared and refilled; getStatus must still
        // give 3 afterwards.
        t.jtxtPort.setText("99");
        t.jtxtPort_focusLost(null);
        t.jtxtTcpIpAddress.setText("");
        t.jtxtTcpIpAddress_focusLost(null);
        t.jtxtTcpIpAddress.setText("server.example");
        t.jtxtTcpIpAddress_focusLost(null);
        assertEquals(3, t.getStatus());
    }

    private static void write(File f, String text) throws Exception
    {
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }

    /**
     * Depth-first over the descendants of c, not c itself, returning the first instance of type in
     * component order, or null.
     */
    private static Component find(Container c, Class<?> type)
    {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) return k;
            if (k instanceof Container && find((Container) k, type) != null) return find((Container) k, type);
        }
        return null;
    }

    /**
     * The same search, but for a visible JButton whose text equals a or b; hidden buttons are
     * skipped.
     */
    private static JButton button(Container c, String a, String b)
    {
        for (Component k : c.getComponents()) {
            if (k instanceof JButton && k.isVisible() && (a.equals(((JButton) k).getText()) || b.equals(((JButton) k).getText())))
                return (JButton) k;
            if (k instanceof Container && button((Container) k, a, b) != null) return button((Container) k, a, b);
        }
        return null;
    }
}
