/*
 * Drives the client GUI end to end. A one-time setup writes a client installation into a temporary
 * directory: option files, a server node file, and a dsmagent script that runs the agent class on
 * this JVM's class path with its stderr going to agent.log. It points the DSM_ properties at that
 * directory, starts DDsmApplet's main, answers the login dialog and keeps the main window in the
 * static frame. The scenario tests work that shared window as a user does, through menu items,
 * tree windows and buttons, and check the effects in the agent's log, the data directories, the
 * server's catalog and the node file. The helpers poll against deadlines, taking a snapshot of the
 * open windows or the log length beforehand so that only what appears later counts. The GUI, the
 * agent, the node file and the catalog persist across tests, so backups, archives and the password
 * change made by one test stay visible to those after it.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import static org.junit.Assert.*;

import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VerbDiSignOnAuth;
import COM.ibm.storage.adsm.shared.csv.VerbHeader;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import java.awt.Window;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.NotebookPage;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Authorization;
import COM.ibm.storage.adsm.shared.clientgui.DChangePassword;
import COM.ibm.storage.adsm.shared.clientgui.DLoginWindow;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;
import COM.ibm.storage.adsm.shared.clientgui.DHierArrayView;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import COM.ibm.storage.adsm.framework.javahelp.DFcgApplHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A3: the client GUI started stand-alone from DDsmApplet's main launches the local client agent
 * from DSM_DIR (here the agent stand-in), identifies itself to it and shows its main window.
 */
public class DDsmAppletTest
{
    /**
     * The main window found by startStandAlone, or null if none showed before its deadline; most
     * window tests check it first.
     */
    private static JFrame frame;
    /**
     * Receives the agent's stderr through the script's redirect, for awaitLog and the identify
     * test to read. Its parent directory is the installation directory, where the tests also put
     * their data.
     */
    private static File agentLog;
    /**
     * The server's node file. The password and access-rule tests read it back to see what the
     * server stored.
     */
    private static File nodes;

    @BeforeClass
    public static void startStandAlone() throws Exception
    {
        // Inside @BeforeClass, a failed assumption skips every test of the class, including those
        // that open no window.
        Assume.assumeFalse("needs a display (run under xvfb-run)", GraphicsEnvironment.isHeadless());
        // GUI and agent run in a zone where the class starts at 00:00, so the present is in the hour after midnight
        int minutes = (int) (System.currentTimeMillis() / 60000 % 1440);
        // Builds a zone whose offset equals the minutes since UTC midnight, so local time reads
        // 00:00 at this moment. For example, at 14:37 UTC minutes is 877 and the zone is
        // GMT-14:37. The point-in-time test relies on this to find hour 0.
        String zone = String.format("GMT-%02d:%02d", minutes / 60, minutes % 60);
        // Set before the GUI starts, so its dates use the same zone that the agent gets through
        // -Duser.timezone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(zone));
        File dir = Files.createTempDirectory("dsmgui").toFile();
        agentLog = new File(dir, "agent.log");
        // A client installation: option files and the agent the GUI starts.
        write(new File(dir, "dsm.sys"), "SErvername STANDIN_SERVER\n   TCPServeraddress 127.0.0.1\n   NODename TESTNODE\n");
        write(new File(dir, "dsm.opt"), "SErvername STANDIN_SERVER\n");
        // The server's nodes: sign-on checks TESTNODE's password; its policy domain and access rules
        // (the rule for /srv/* listed before the one for /srv).
        nodes = new File(dir, "nodes");
        // Fields of each ACCess line are separated by tabs. Every rule names OTHERNODE, and three
        // rules give the three table rows the rule-change test waits for.
        write(nodes, "AUTHentication on\nNODename TESTNODE\n   PASSword secret\n   AUTHority owner\n   ARCHDELete yes\n"
            + "   BACKDELete yes\n   DOMain TESTDOMAIN\n   ACCess Backup\tOTHERNODE\t*\t/\t/tmp\t*\n"
            + "   ACCess Backup\tOTHERNODE\t*\t/\t/srv/*\t*\n   ACCess Backup\tOTHERNODE\t*\t/\t/srv\t*\n");
        File agent = new File(dir, "dsmagent");
        // The script runs the agent class with this JVM's java binary and class path, the same
        // zone and the installation directory. It passes the GUI's arguments through with "$@" and
        // sends stderr to agent.log.
        write(agent, "#!/bin/sh\nexec '" + System.getProperty("java.home") + "/bin/java' -cp '"
            + System.getProperty("java.class.path") + "' -Duser.timezone=" + zone + " -Dstandin.dsm.dir='" + dir.getPath()
            + "' standin.adsm.ClientAgentStandIn \"$@\" 2>'"
            + agentLog.getPath() + "'\n");
        // The GUI starts the script as a program, which needs the execute bit.
        agent.setExecutable(true);
        // Set in this JVM before main runs. Later tests read DSM_DIR and DSM_CONFIG back, and the
        // options-file test empties DSM_CONFIG and then restores it.
        System.setProperty("DSM_DIR", dir.getPath());
        System.setProperty("DSM_CONFIG", new File(dir, "dsm.opt").getPath());
        System.setProperty("DSM_LOG", dir.getPath());
        // the agent asks for the node's password: the login dialog, which holds up the start, takes it
        Thread start = new Thread(() -> DDsmApplet.main(new String[0]), "gui-start");
        // Daemon, so a main that does not return cannot keep the JVM alive after the tests.
        start.setDaemon(true);
        start.start();
        // An empty snapshot lets any visible login window count, since none existed before main
        // started.
        final DLoginWindow login = await(DLoginWindow.class, new Window[0]);
        // The field is set on the event thread.
        SwingUtilities.invokeAndWait(() -> login.passField.setText("secret"));
        // click presses the button through invokeLater, so a dialog that blocks cannot stall this
        // thread.
        click(login, DFcgNLSMsgs.DSI_LOGIN_LOGIN);
        // Polls for up to 30 s for a visible JFrame that holds a DHubImagePanel. If none appears,
        // frame stays null and setup still returns.
        long end = System.currentTimeMillis() + 30000;
        while (frame == null && System.currentTimeMillis() < end) {
            for (Frame f : Frame.getFrames())
                if (f instanceof JFrame && f.isVisible() && contains(((JFrame) f).getContentPane(), DHubImagePanel.class))
                    frame = (JFrame) f;
            Thread.sleep(100);
        }
    }

    private static void write(File f, String text) throws Exception
    {
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }

    private static boolean contains(Container c, Class<?> type)
    {
        // Depth-first search of the whole component tree; it returns true as soon as any
        // descendant is an instance of the type.
        for (Component k : c.getComponents())
            if (type.isInstance(k) || (k instanceof Container && contains((Container) k, type))) return true;
        return false;
    }

    @Test(timeout = 40000)
    public void mainOpensTheMainWindowAfterIdentifyingToTheAgent() throws Exception
    {
        assertNotNull("no visible frame holds the main (hub) panel", frame);
        assertTrue(frame.getWidth() > 0 && frame.getHeight() > 0);
        assertTrue("no menu bar", contains(frame.getContentPane(), JMenuBar.class));
        String log = new String(Files.readAllBytes(agentLog.toPath()));
        assertTrue("the agent got no identify verb: " + log, log.contains("verb 0x10400"));
    }

    @Test(timeout = 40000)
    public void agentOfTheClientInstallationRunsOnTheClassPathOfTheGuiCommand() throws Exception
    {
        // The stand-in installation's dsmagent, started by a GUI whose class path is given by -cp
        // alone: an agent that cannot start ends the GUI with a return-code dialog.
        File log = Files.createTempDirectory("dsmlog").toFile();
        // A fixed source directory serves as DSM_DIR, and the GUI reads dsm.opt from it. The path
        // is relative, so it resolves against the working directory the tests run in.
        String dir = new File("stubs/src/main/java/standin/adsm").getAbsolutePath();
        // Runs the GUI in a separate JVM whose class path is the -cp argument. DSM_LOG points at a
        // fresh directory, so dsmj.log holds only this run.
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-DDSM_DIR=" + dir, "-DDSM_CONFIG=" + dir + "/dsm.opt", "-DDSM_LOG=" + log.getPath(),
            "-cp", System.getProperty("java.class.path"), DDsmApplet.class.getName());
        // Removing CLASSPATH keeps an inherited variable from supplying the class path, which -cp
        // alone must carry.
        pb.environment().remove("CLASSPATH");
        Process gui = pb.start();
        try {
            ProcessHandle agent = null;
            // Polls every 200 ms for up to 30 s for a descendant process whose command line names
            // the agent class. commandLine() may be empty, hence the orElse("").
            for (long end = System.currentTimeMillis() + 30000; agent == null && System.currentTimeMillis() < end; Thread.sleep(200))
                agent = gui.descendants().filter(p -> p.info().commandLine().orElse("").contains("ClientAgentStandIn")).findFirst().orElse(null);
            assertNotNull("the GUI started no agent", agent);
            // The 3-second pause gives an agent that fails on start time to end, and the GUI time
            // to log it, before the check.
            Thread.sleep(3000);
            String guiLog = new String(Files.readAllBytes(new File(log, "dsmj.log").toPath()));
            // Both must hold: the process is still alive and dsmj.log lacks the termination line.
            // If dsmj.log is missing, the read throws.
            assertTrue("the agent ended: " + guiLog, agent.isAlive() && !guiLog.contains("dsmagent is terminated"));
        } finally {
            // Descendants are destroyed first, so the agent is not left running once the GUI that
            // started it is gone.
            gui.descendants().forEach(ProcessHandle::destroy);
            gui.destroy();
        }
    }

    @Test(timeout = 10000)
    public void optionsFileBesideTheSystemFileIsFoundWhenDsmConfigIsEmpty() throws Exception
    {
        // Saved so the finally block can restore it, because DSM_CONFIG is a JVM-wide property
        // that other tests share.
        String config = System.getProperty("DSM_CONFIG");
        System.setProperty("DSM_CONFIG", "");
        try {
            COM.ibm.storage.adsm.shared.comgui.DcgLoginData data = new COM.ibm.storage.adsm.shared.comgui.DcgLoginData(0, "", "", "", "", "", false);
            assertTrue(data.checkForSysFile());
            // With DSM_CONFIG empty, the options file must be found beside dsm.sys in DSM_DIR, and
            // the next assertion checks its absolute path.
            assertTrue("the start would end with 'dsm.opt not found'", data.checkForUsrFile());
            assertEquals(new File(System.getProperty("DSM_DIR"), "dsm.opt").getAbsolutePath(), data.getDsmConfig());
        } finally {
            System.setProperty("DSM_CONFIG", config);
        }
    }

    @Test(timeout = 10000)
    public void verbBytesReadBackThroughTheHeaderAndElementList() throws Exception
    {
        byte[] message = { 1, 2, 3, 4, 5 };
        // Serializes the verb with the message bytes; the bytes must then parse back through a
        // fresh header and a fresh verb.
        byte[] bytes = new VerbDiSignOnAuth(message).getVerb(0);
        BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(bytes));
        VerbHeader header = new VerbHeader(true, 0);
        // parseHeader returns 0 on success. The same stream then goes to setVerb, along with the
        // length the header read.
        assertEquals(0, header.parseHeader(in));
        assertEquals(0x10800, header.getVerbCode());
        // The header's length equals the length of the whole serialized verb.
        assertEquals(bytes.length, header.getLength());
        VerbDiSignOnAuth read = new VerbDiSignOnAuth(new byte[0]);
        assertEquals(0, read.setVerb(in, header.getLength(), 0));
        // Element 1 of the element list holds the message bytes.
        assertTrue(Arrays.equals(message, ((VChar) read.elementList.getElement(1)).getContent()));
        // a header that does not carry the verb magic is refused
        bytes[3] = 0;
        // A new header and a new stream read the altered bytes. The expected result is the
        // specific code 181, not just any nonzero value.
        assertEquals(181, new VerbHeader(true, 0).parseHeader(new BufferedInputStream(new ByteArrayInputStream(bytes))));
    }

    @Test(timeout = 10000)
    public void passwordWhoseUpperCaseIsLongerKeysTheFirstAuthenticationMessage() throws Exception
    {
        // the agent keys the first message with all bytes of the upper-cased password, as the GUI must
        COM.ibm.storage.adsm.shared.csv.Session session = new COM.ibm.storage.adsm.shared.csv.Session("127.0.0.1", 0);
        // "straße" upper-cases to "STRASSE", seven characters against six, so a key cut to the
        // original length would drop a byte.
        byte[] message = new COM.ibm.storage.adsm.shared.csv.Authenticate().auGenerateMsg1(session, "stra\u00dfe");
        // SecurityHandler is built only to get its crypto field.
        COM.ibm.storage.adsm.shared.comgui.Crypto crypto = new COM.ibm.storage.adsm.shared.comgui.SecurityHandler((short) 1).crypto;
        byte[] key = "STRASSE".getBytes();
        // utEncKey builds a key from all seven bytes, and cipherData in mode 0 must turn the first
        // message back into data that begins with the session key.
        byte[] plain = crypto.cipherData((short) 0, crypto.utEncKey(key, key.length), message, message.length);
        // Only the first KeySize bytes are compared, since the result of cipherData can be longer
        // than the key.
        assertTrue(Arrays.equals(session.sessGetSessKey(), Arrays.copyOf(plain, crypto.KeySize)));
    }

    @Test(timeout = 10000)
    public void fileMaskMatchesNamesWithParenthesesAndDoubleDotsLiterally()
    {
        COM.ibm.storage.adsm.shared.comgui.DcgFilterSpec spec = new COM.ibm.storage.adsm.shared.comgui.DcgFilterSpec();
        // Parentheses and dots in the mask must match themselves, while * matches any run of
        // characters.
        spec.setFileMask("a(1)..*");
        assertTrue(java.util.regex.Pattern.matches(spec.getRegexMask(), "a(1)..txt"));
        // A single dot cannot take the place of the mask's two literal dots.
        assertFalse(java.util.regex.Pattern.matches(spec.getRegexMask(), "a(1).txt"));
    }

    @Test(timeout = 40000)
    public void editMenuOpensTheOptionsEditorWithItsPages() throws Exception
    {
        assertNotNull("no main window", frame);
        JMenuBar bar = null;
        // The search starts from the root pane's children, because the menu bar is not in the
        // content pane; the first bar found is kept.
        for (Component k : frame.getRootPane().getComponents())
            if (k instanceof Container && bar == null) bar = findBar((Container) k);
        assertNotNull("no menu bar", bar);
        JMenuItem item = null;
        // The message text contains & characters that the menu item text lacks, so they are
        // removed before comparing.
        String text = DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_MENU_EDIT_CLIENT_PREF).replace("&", "");
        for (int m = 0; m < bar.getMenuCount(); m++) {
            JMenu menu = bar.getMenu(m);
            for (int i = 0; menu != null && i < menu.getItemCount(); i++)
                if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) item = menu.getItem(i);
        }
        assertNotNull("no options editor item in the menus", item);
        final JMenuItem chosen = item;
        // invokeLater rather than invokeAndWait: if the editor is modal, invokeAndWait would not
        // return until the editor closed.
        javax.swing.SwingUtilities.invokeLater(new Runnable() { public void run() { chosen.doClick(); } });
        JDialog editor = null;
        long end = System.currentTimeMillis() + 30000;
        while (editor == null && System.currentTimeMillis() < end) {
            // Any visible JDialog that holds a NotebookPage counts, and the last one in the window
            // list is kept.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isVisible() && contains(((JDialog) w).getContentPane(), NotebookPage.class))
                    editor = (JDialog) w;
            Thread.sleep(100);
        }
        assertNotNull("the options editor did not open", editor);
        assertEquals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_PREFERENCES_EDITOR), editor.getTitle());
        // its first page shows the node name of the installation's dsm.sys, read by the agent (filled after it shows)
        while (!showsText(editor.getContentPane(), "TESTNODE") && System.currentTimeMillis() < end) Thread.sleep(100);
        assertTrue("the node name of dsm.sys is not shown", showsText(editor.getContentPane(), "TESTNODE"));
        // authorization page: a user id picked for the password mail program replaces the one before, None removes it
        final Authorization auth = find(editor.getContentPane(), Authorization.class);
        // The fields are private, so setAccessible is needed before get.
        final java.lang.reflect.Field prog = Authorization.class.getDeclaredField("jtxtSendPasswordToProgram");
        final java.lang.reflect.Field uid = Authorization.class.getDeclaredField("jcmbSendPasswordToUID");
        prog.setAccessible(true);
        uid.setAccessible(true);
        final String[] mail = new String[2];
        // All combo and text changes run in one event-thread step, and the results are copied into
        // mail for the assertions that follow.
        SwingUtilities.invokeAndWait(() -> { try {
            JComboBox c = (JComboBox) uid.get(auth);
            // "none" goes in at index 0, so that selecting index 0 later chooses it, and two user
            // ids are added at the end.
            c.insertItemAt("none", 0);
            c.addItem("ann");
            c.addItem("bob");
            ((JTextComponent) prog.get(auth)).setText("/bin/mail");
            // Selecting ann and then bob checks that bob replaces ann rather than being added to
            // it: "/bin/mail bob", not "/bin/mail ann bob".
            c.setSelectedItem("ann");
            c.setSelectedItem("bob");
            mail[0] = ((JTextComponent) prog.get(auth)).getText();
            c.setSelectedIndex(0);
            mail[1] = ((JTextComponent) prog.get(auth)).getText();
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); } });
        assertEquals("/bin/mail bob", mail[0]);
        assertEquals("/bin/mail", mail[1]);
    }

    @Test(timeout = 40000)
    public void helpMenuShowsTheHelpSetOfTheClassPath() throws Exception
    {
        // No help jar is installed in DSM_DIR: the help set comes from the class path.
        assertNotNull("no main window", frame);
        // The item text comes from the message catalog, so the lookup follows the active locale.
        final JMenuItem item = findItem(DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP_TOPICS));
        assertNotNull("no help topics item", item);
        javax.swing.SwingUtilities.invokeLater(new Runnable() { public void run() { item.doClick(); } });
        // Polls a static flag of the help class for up to 30 s.
        for (long end = System.currentTimeMillis() + 30000; !DFcgApplHelp.isDisplayed() && System.currentTimeMillis() < end; )
            Thread.sleep(100);
        assertTrue("the help window did not open", DFcgApplHelp.isDisplayed());
    }

    @Test(timeout = 90000)
    public void selectiveBackupThenRestoreRoundTripsAFileThroughTheAgent() throws Exception
    {
        // A4 then A5: a directory of the installation, chosen in the backup tree and backed up
        // selectively, is restored to its place after its file is lost, with the file's own date.
        assertNotNull("no main window", frame);
        // The canonical form resolves links and relative parts, so names(data) gives the
        // directory's real path components.
        File data = new File(agentLog.getParentFile(), "data").getCanonicalFile();
        File file = new File(data, "a.txt");
        data.mkdirs();
        write(file, "round trip");
        // A fixed modification time that the restored copy must carry. setLastModified can fail,
        // so its result is asserted.
        assertTrue(file.setLastModified(1000000000000L));
        // backUpSelectively returns only after the agent logs "backed up".
        backUpSelectively(data);
        assertTrue(file.delete());

        // Windows already open are excluded, so await finds only the restore window this step
        // opens.
        Window[] before = Window.getWindows();
        // doOperation runs through invokeLater because it opens a window and could block the
        // caller.
        SwingUtilities.invokeLater(() -> DHubNormalView.doOperation("Restore"));
        final DRestoreByTree restore = await(DRestoreByTree.class, before);
        // Expands the first group, then the path from "/" down to the data directory, which is
        // left highlighted.
        final DHierArrayView restoreTree = openPath(restore, true, names(data));
        // Acts on the node that openPath left selected.
        SwingUtilities.invokeAndWait(() -> restoreTree.DisEnableCheckmark((DefaultMutableTreeNode) restoreTree.getSelectionPath().getLastPathComponent()));
        // invokeLater, because the button opens the destination dialog, which this thread then
        // answers.
        SwingUtilities.invokeLater(() -> restore.HandleRestoreButton());
        click(await(DRestoreDestinationDialog.class, before), DFcgNLSMsgs.DSI_RESTDST_OK);
        for (long end = System.currentTimeMillis() + 20000; !file.exists() && System.currentTimeMillis() < end; )
            Thread.sleep(200);
        assertTrue("the file was not restored", file.exists());
        // the copy is written first and given its date last
        for (long end = System.currentTimeMillis() + 20000; file.lastModified() != 1000000000000L && System.currentTimeMillis() < end; )
            Thread.sleep(200);
        assertEquals("round trip", new String(Files.readAllBytes(file.toPath())));
        assertEquals(1000000000000L, file.lastModified());
    }

    @Test(timeout = 90000)
    public void pointInTimeInTheHourAfterMidnightRestoresTheVersionOfThatTime() throws Exception
    {
        // A5 with a point in time at hour 0, picked in the restore window's point-in-time dialog:
        // of two versions, the one active at that time comes back.
        File data = new File(agentLog.getParentFile(), "pit").getCanonicalFile();
        File file = new File(data, "a.txt");
        data.mkdirs();
        write(file, "before");
        backUpSelectively(data);
        // A pause of more than a second on each side of the captured time puts it strictly between
        // the two backups at whole-second resolution.
        Thread.sleep(1100);
        final java.util.Calendar pit = java.util.Calendar.getInstance();
        // Holds only while the test runs within the hour after startStandAlone set the zone.
        assertEquals(0, pit.get(java.util.Calendar.HOUR_OF_DAY));
        Thread.sleep(1100);
        write(file, "after");
        backUpSelectively(data);
        assertTrue(file.delete());

        Window[] before = Window.getWindows();
        SwingUtilities.invokeLater(() -> DHubNormalView.doOperation("Restore"));
        final DRestoreByTree restore = await(DRestoreByTree.class, before);
        SwingUtilities.invokeLater(() -> restore.HandlePitRestoreButton());
        final DPitRestore dialog = await(DPitRestore.class, before);
        SwingUtilities.invokeAndWait(() -> {
            find(dialog, javax.swing.JCheckBox.class).doClick();
            // day, month, year, hour, minute, second; the date is left at the present
            java.util.List<JComboBox> fields = all(dialog, JComboBox.class, new java.util.ArrayList<JComboBox>());
            // setSelectedItem selects the item equal to the string, with no leading zero: hour 0
            // gives "0", and minute 7 gives "7".
            fields.get(3).setSelectedItem(Integer.toString(pit.get(java.util.Calendar.HOUR_OF_DAY)));
            fields.get(4).setSelectedItem(Integer.toString(pit.get(java.util.Calendar.MINUTE)));
            fields.get(5).setSelectedItem(Integer.toString(pit.get(java.util.Calendar.SECOND)));
        });
        click(dialog, DFcgNLSMsgs.DSI_PIT_OK);
        // The dialog closes once the time is accepted; if it is still visible after 10 s, the time
        // was refused.
        for (long end = System.currentTimeMillis() + 10000; dialog.isVisible() && System.currentTimeMillis() < end; )
            Thread.sleep(100);
        assertFalse("the point in time was refused", dialog.isVisible());
        final DHierArrayView restoreTree = openPath(restore, true, names(data));
        SwingUtilities.invokeAndWait(() -> restoreTree.DisEnableCheckmark((DefaultMutableTreeNode) restoreTree.getSelectionPath().getLastPathComponent()));
        // The log length is taken just before the restore, so only the restore's own " as at "
        // line ends the wait.
        long mark = agentLog.length();
        SwingUtilities.invokeLater(() -> restore.HandleRestoreButton());
        click(await(DRestoreDestinationDialog.class, before), DFcgNLSMsgs.DSI_RESTDST_OK);
        awaitLog(mark, " as at ");
        // The content must be that of the first version, the one active at the captured time.
        assertEquals("before", new String(Files.readAllBytes(file.toPath())));
    }

    @Test(timeout = 90000)
    public void archiveWithDescriptionThenRetrieveBringsBackTheArchivedFile() throws Exception
    {
        // A6 then A7: a directory archived with a description is found under that description in
        // the retrieve tree, and retrieved to its place after its file is lost.
        assertNotNull("no main window", frame);
        File data = new File(agentLog.getParentFile(), "archived").getCanonicalFile();
        File file = new File(data, "c.txt");
        data.mkdirs();
        write(file, "archived once");
        // Taken before the archive starts, so only its own "archived" line counts.
        long mark = agentLog.length();
        Window[] before = Window.getWindows();
        SwingUtilities.invokeLater(() -> DHubNormalView.doOperation("Archive"));
        final DArchiveByTree archive = await(DArchiveByTree.class, before);
        final DHierArrayView tree = openPath(archive, true, names(data));
        SwingUtilities.invokeAndWait(() -> {
            tree.DisEnableCheckmark((DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent());
            // The first combo box found in the archive window takes the description.
            find(archive, JComboBox.class).setSelectedItem("test archive");
            archive.HandleArchiveButton();
        });
        awaitLog(mark, "archived");
        assertTrue(file.delete());

        before = Window.getWindows();
        SwingUtilities.invokeLater(() -> DHubNormalView.doOperation("Retrieve"));
        final DRetrieveByTree retrieve = await(DRetrieveByTree.class, before);
        java.util.List<String> path = names(data);
        // The retrieve tree lists archived files under their description first, so the path begins
        // with it and no group is expanded.
        path.add(0, "test archive");
        final DHierArrayView retrieveTree = openPath(retrieve, false, path);
        SwingUtilities.invokeAndWait(() -> retrieveTree.DisEnableCheckmark((DefaultMutableTreeNode) retrieveTree.getSelectionPath().getLastPathComponent()));
        SwingUtilities.invokeLater(() -> retrieve.HandleRetrieveButton());
        click(await(DRestoreDestinationDialog.class, before), DFcgNLSMsgs.DSI_RESTDSTR_OK);
        for (long end = System.currentTimeMillis() + 20000; !file.exists() && System.currentTimeMillis() < end; )
            Thread.sleep(200);
        assertTrue("the file was not retrieved", file.exists());
        assertEquals("archived once", new String(Files.readAllBytes(file.toPath())));
    }

    @Test(timeout = 180000)
    public void backupDataThenItsFileSpaceAreDeletedFromTheServer() throws Exception
    {
        // A8: a directory backed up selectively loses its backup versions through the backup
        // delete window (the node file lets the node delete them), a directory backed up twice its
        // inactive versions, then their file space is deleted.
        assertNotNull("no main window", frame);
        File data = new File(agentLog.getParentFile(), "deleted").getCanonicalFile();
        data.mkdirs();
        write(new File(data, "d.txt"), "to be deleted");
        backUpSelectively(data);
        File catalog = null;
        // Looks in each subdirectory of storage; the last one that holds a catalog file is used.
        for (File f : new File(agentLog.getParentFile(), "storage").listFiles())
            if (new File(f, "catalog").exists()) catalog = new File(f, "catalog");
        // Confirms that the backup reached the catalog before it is deleted.
        assertTrue(new String(Files.readAllBytes(catalog.toPath())).contains("/d.txt"));

        long mark = agentLog.length();
        Window[] before = Window.getWindows();
        clickMenuItem(DFcgNLSMsgs.DSW_MENU_UTILS_DELETE_BACKUP);
        final DBackupDeleteByTree delete = await(DBackupDeleteByTree.class, before);
        final DHierArrayView tree = openPath(delete, true, names(data));
        SwingUtilities.invokeAndWait(() -> tree.DisEnableCheckmark((DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent()));
        click(delete, DFcgNLSMsgs.DSI_ARCHDEL_DELETE);
        // The delete asks for confirmation, and awaitButton finds the visible window that offers
        // Yes.
        click(awaitButton(DFcgNLSMsgs.DSI_GENERIC_YES), DFcgNLSMsgs.DSI_GENERIC_YES);
        awaitLog(mark, "deleted");
        assertFalse("the backup of the file is still stored", new String(Files.readAllBytes(catalog.toPath())).contains("/d.txt"));

        // "inactive" chosen in the same window, a ticked folder backed up twice loses the older
        // versions of its files only; the folder stays in the restore tree.
        File twice = new File(agentLog.getParentFile(), "twice").getCanonicalFile();
        twice.mkdirs();
        write(new File(twice, "e.txt"), "first");
        backUpSelectively(twice);
        write(new File(twice, "e.txt"), "second");
        backUpSelectively(twice);
        mark = agentLog.length();
        before = Window.getWindows();
        clickMenuItem(DFcgNLSMsgs.DSW_MENU_UTILS_DELETE_BACKUP);
        final DBackupDeleteByTree inactive = await(DBackupDeleteByTree.class, before);
        // Index 1 of the first combo box selects inactive versions, which raises a question that
        // is answered Yes next.
        SwingUtilities.invokeLater(() -> find(inactive, JComboBox.class).setSelectedIndex(1));
        click(awaitButton(DFcgNLSMsgs.DSI_GENERIC_YES), DFcgNLSMsgs.DSI_GENERIC_YES);
        final DHierArrayView older = openPath(inactive, true, names(twice));
        SwingUtilities.invokeAndWait(() -> older.DisEnableCheckmark((DefaultMutableTreeNode) older.getSelectionPath().getLastPathComponent()));
        click(inactive, DFcgNLSMsgs.DSI_ARCHDEL_DELETE);
        click(awaitButton(DFcgNLSMsgs.DSI_GENERIC_YES), DFcgNLSMsgs.DSI_GENERIC_YES);
        awaitLog(mark, "deleted");
        // Counts the occurrences of "\t/e.txt\t" as the number of split parts minus one; the -1
        // limit keeps trailing empty parts, so an occurrence at the end still counts. Two versions
        // give three parts and a count of 2, and one version gives 1.
        assertEquals("one version of the file stays", 1,
            new String(Files.readAllBytes(catalog.toPath())).split("\t/e.txt\t", -1).length - 1);
        before = Window.getWindows();
        SwingUtilities.invokeLater(() -> DHubNormalView.doOperation("Restore"));
        // openPath fails if any name is missing, so reaching the folder proves it is still listed.
        openPath(await(DRestoreByTree.class, before), true, names(twice));

        before = Window.getWindows();
        clickMenuItem(DFcgNLSMsgs.DSW_MENU_UTILS_DELETE_DATA);
        final DFilespaceDelDialog spaces = await(DFilespaceDelDialog.class, before);
        // After the group, the file-space list is opened by the single name "/".
        final DHierArrayView list = openPath(spaces, true, java.util.Arrays.asList("/"));
        SwingUtilities.invokeAndWait(() -> list.DisEnableCheckmark((DefaultMutableTreeNode) list.getSelectionPath().getLastPathComponent()));
        click(spaces, DFcgNLSMsgs.DSI_FSDELETE_DELETE);
        click(awaitButton(DFcgNLSMsgs.DSI_GENERIC_YES), DFcgNLSMsgs.DSI_GENERIC_YES);
        // The mark is still the one taken before the inactive delete. The catalog file itself must
        // then be gone.
        awaitLog(mark, "file space");
        assertFalse("the file space is still stored", catalog.exists());
    }

    @Test(timeout = 90000)
    public void passwordChangeIsKeptByTheServerWhosePolicyAndAccessRulesTheUtilitiesShow() throws Exception
    {
        // A9: change password checks the current one with the agent and stores the new one in the
        // server's node file; view policy shows the node's domain; the node access list its rule.
        assertNotNull("no main window", frame);
        Window[] before = Window.getWindows();
        clickMenuItem(DFcgNLSMsgs.DSW_MENU_UTILS_CHANGE_PASSWORD);
        final DChangePassword change = await(DChangePassword.class, before);
        SwingUtilities.invokeAndWait(() -> {
            // The three password fields in component order are the current password, the new one
            // and the new one repeated.
            java.util.List<JPasswordField> fields = all(change, JPasswordField.class, new java.util.ArrayList<JPasswordField>());
            fields.get(0).setText("secret");
            fields.get(1).setText("changed");
            fields.get(2).setText("changed");
        });
        click(change, DFcgNLSMsgs.DSI_CHGPASS_OK);
        // Polls the node file for CHANGED, because the server stores the new password upper-cased.
        // The assertion then expects the column-aligned form.
        for (long end = System.currentTimeMillis() + 20000; !new String(Files.readAllBytes(nodes.toPath())).contains("CHANGED") && System.currentTimeMillis() < end; )
            Thread.sleep(200);
        assertTrue("the new password is not stored", new String(Files.readAllBytes(nodes.toPath())).contains("PASSword      CHANGED"));

        before = Window.getWindows();
        clickMenuItem(DFcgNLSMsgs.DSW_MENU_UTILS_VIEW_POLICY);
        final DPolicyInfo policy = await(DPolicyInfo.class, before);
        // Checked once, without polling, right after the window shows.
        assertTrue("the node's policy domain is not shown", showsText(policy.getContentPane(), "TESTDOMAIN"));
        SwingUtilities.invokeLater(() -> policy.dispose());

        before = Window.getWindows();
        clickMenuItem(DFcgNLSMsgs.DSW_MENU_UTILS_NODE_ACCESS_LIST);
        final DNodeAccessListDialog access = await(DNodeAccessListDialog.class, before);
        final javax.swing.JTable rules = find(access, javax.swing.JTable.class);
        // The rows arrive after the dialog shows, so the table is polled until it has at least
        // one.
        for (long end = System.currentTimeMillis() + 20000; rules.getRowCount() == 0 && System.currentTimeMillis() < end; )
            Thread.sleep(200);
        // Every rule in the node file names OTHERNODE, and column 1 of the first row must show it.
        assertEquals("OTHERNODE", rules.getValueAt(0, 1));
        click(access, DFcgNLSMsgs.DSI_AUTHORISATION_CANCEL);
    }

    @Test(timeout = 120000)
    public void changedRuleWhoseSubdirectoryRuleTheServerListsFirstReplacesBothRules() throws Exception
    {
        // A9: the server lists the rule for /srv/* before the one for /srv; changing /srv's rule to
        // a backed-up directory replaces both on the server and leaves the other rules.
        assertNotNull("no main window", frame);
        // the completion messages of earlier operations are acknowledged first, as a user does
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isVisible() && ((JDialog) w).isModal())
                for (final AbstractButton b : all(w, AbstractButton.class, new java.util.ArrayList<AbstractButton>()))
                    if (javax.swing.UIManager.getString("OptionPane.okButtonText").equals(b.getText())) SwingUtilities.invokeAndWait(() -> b.doClick());
        File data = new File(agentLog.getParentFile(), "shared").getCanonicalFile();
        data.mkdirs();
        write(new File(data, "s.txt"), "shared");
        backUpSelectively(data);
        Window[] before = Window.getWindows();
        clickMenuItem(DFcgNLSMsgs.DSW_MENU_UTILS_NODE_ACCESS_LIST);
        final DNodeAccessListDialog access = await(DNodeAccessListDialog.class, before);
        final javax.swing.JTable rules = find(access, javax.swing.JTable.class);
        // Waits until all three rules of the node file are listed.
        for (long end = System.currentTimeMillis() + 20000; rules.getRowCount() < 3 && System.currentTimeMillis() < end; )
            Thread.sleep(200);
        SwingUtilities.invokeAndWait(() -> {
            // Selects the row whose column 4 is "/srv"; if several rows match, the last one stays
            // selected.
            for (int r = 0; r < rules.getRowCount(); r++)
                if ("/srv".equals(rules.getValueAt(r, 4))) rules.setRowSelectionInterval(r, r);
            // Sends a synthetic single click one pixel into the selected row's first cell, so the
            // table's mouse listeners see it as they would a user's click.
            rules.dispatchEvent(new java.awt.event.MouseEvent(rules, java.awt.event.MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 1, rules.getCellRect(rules.getSelectedRow(), 0, true).y + 1, 1, false));
        });
        before = Window.getWindows();
        // The snapshot is taken again, so await finds the rule dialog that Change opens.
        click(access, DFcgNLSMsgs.DSI_AUTHORISATION_CHANGE);
        final DNodeAccessRuleDialog rule = await(DNodeAccessRuleDialog.class, before);
        // In the rule dialog's tree, the backed-up directory is left highlighted as the rule's new
        // path.
        openPath(rule, true, names(data));
        click(rule, DFcgNLSMsgs.DSI_AUTHORISATION_OK);
        for (long end = System.currentTimeMillis() + 20000; rule.isVisible() && System.currentTimeMillis() < end; )
            Thread.sleep(100);
        click(access, DFcgNLSMsgs.DSI_AUTHORISATION_OK);
        for (long end = System.currentTimeMillis() + 20000; !new String(Files.readAllBytes(nodes.toPath())).contains(data.getPath() + "/*") && System.currentTimeMillis() < end; )
            Thread.sleep(200);
        String stored = new String(Files.readAllBytes(nodes.toPath()));
        assertTrue(stored, stored.contains(data.getPath() + "/*"));
        assertFalse("the rule for /srv/* is still stored", stored.contains("/srv/*"));
        assertTrue("the rule for /tmp is gone", stored.contains("/tmp\t*"));
    }

    @Test(timeout = 10000)
    public void searchDateSelectorShowsTheDatesOfTheFilterItRestores() throws Exception
    {
        // The search dialog restores a filter's date range this way; the dates must be the ones read back.
        final java.util.Date d1 = new java.util.Date(1700000000000L), d2 = new java.util.Date(1710000000000L);
        // A date-only format, so the comparison ignores the time of day.
        final java.text.DateFormat f = java.text.DateFormat.getDateInstance();
        SwingUtilities.invokeAndWait(() -> {
            COM.ibm.storage.adsm.shared.clientgui.DDateSelector dates = new COM.ibm.storage.adsm.shared.clientgui.DDateSelector();
            dates.setSelected(true);
            dates.setDataCriteria(4);
            dates.setSelectedDate1(d1);
            dates.setSelectedDate2(d2);
            assertEquals(f.format(d1), f.format(dates.getSelectedDate1()));
            assertEquals(f.format(d2), f.format(dates.getSelectedDate2()));
        });
    }

    @Test(timeout = 10000)
    public void aboutBoxWithoutTheSplashFlagIsSizedFromItsImage() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            DAboutDialog about = new DAboutDialog(false, true);
            assertTrue("the box has the image's width", about.getWidth() > 0);
            about.dispose();
        });
    }

    @Test(timeout = 10000)
    public void labelMadeWithTextShowsItOnceALayoutSizesIt() throws Exception
    {
        COM.ibm.extend.awt.MultiLineLabel label = new COM.ibm.extend.awt.MultiLineLabel("Objects were restored");
        label.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        // Giving the label bounds makes it split its text into lines, and the private lines array
        // is then read by reflection.
        label.setBounds(0, 0, 300, 40);
        java.lang.reflect.Field lines = COM.ibm.extend.awt.MultiLineLabel.class.getDeclaredField("lines");
        lines.setAccessible(true);
        // The first line must be the full text, unbroken.
        assertEquals("Objects were restored", ((String[]) lines.get(label))[0]);
    }

    @Test(timeout = 10000)
    public void numericSpinButtonRefusesAMinusAfterADigit() throws Exception
    {
        COM.ibm.extend.awt.SpinButton spin = new COM.ibm.extend.awt.SpinButton();
        java.lang.reflect.Field f = COM.ibm.extend.awt.SpinButton.class.getDeclaredField("editArea");
        f.setAccessible(true);
        java.awt.TextField edit = (java.awt.TextField) f.get(spin);
        edit.setText("5");
        edit.setCaretPosition(1);
        // A KEY_PRESSED event for the keypad minus with '-' as its character, passed straight to
        // keyPressed rather than through the event queue.
        java.awt.event.KeyEvent minus = new java.awt.event.KeyEvent(edit, java.awt.event.KeyEvent.KEY_PRESSED,
                0L, 0, java.awt.event.KeyEvent.VK_SUBTRACT, '-');
        spin.keyPressed(minus);
        assertTrue("the minus after 5 is consumed", minus.isConsumed());
    }

    @Test(timeout = 10000)
    public void backupStatusFillsTheObjectsUpdatedRow() throws Exception
    {
        DActivityLow window = new DActivityLow(null);
        COM.ibm.storage.adsm.cadmin.comgui.DcgBackupStatus status = new COM.ibm.storage.adsm.cadmin.comgui.DcgBackupStatus();
        status.objectsUpdated = 7;
        window.ciUpdateBackupStatus(status, 1 << 17);  // the flag DcgBackupStats sends for an updated object
        java.lang.reflect.Field f = DActivityLow.class.getDeclaredField("ivjObjectsUpdatedField");
        f.setAccessible(true);
        // Trimmed, since the label's text may carry padding.
        assertEquals("7", ((java.awt.Label) f.get(window)).getText().trim());
        window.dispose();
    }

    @Test(timeout = 10000)
    public void selectImagesButtonIsDisabledWhileImagesAreNotChosen() throws Exception
    {
        COM.ibm.storage.adsm.shared.comgui.NasFileLevelParams params = new COM.ibm.storage.adsm.shared.comgui.NasFileLevelParams("NODE", "/vol");
        params.setupImageTable();  // no image has point-in-time TOC information
        SwingUtilities.invokeAndWait(() -> {
            try {
                DPitNdmp pit = new DPitNdmp(null, params);
                java.lang.reflect.Field f = DPitNdmp.class.getDeclaredField("advancedButton");
                f.setAccessible(true);
                assertFalse(((javax.swing.JButton) f.get(pit)).isEnabled());
                pit.dispose();
            } catch (ReflectiveOperationException e) {
                // Wraps a reflection failure so that it surfaces from invokeAndWait as an error.
                throw new AssertionError(e);
            }
        });
    }

    /** A4's selective backup of a directory, chosen in the backup tree, waited for in the agent's log. */
    private static void backUpSelectively(File data) throws Exception
    {
        // The log length before the backup, so an earlier "backed up" line cannot end the wait.
        long mark = agentLog.length();
        Window[] before = Window.getWindows();
        SwingUtilities.invokeLater(() -> DHubNormalView.doOperation("Backup"));
        final DBackupByTree backup = await(DBackupByTree.class, before);
        final DHierArrayView backupTree = openPath(backup, true, names(data));
        SwingUtilities.invokeAndWait(() -> {
            backupTree.DisEnableCheckmark((DefaultMutableTreeNode) backupTree.getSelectionPath().getLastPathComponent());
            // In the first combo box of the backup window, selects the item whose text equals the
            // message for the selective choice.
            JComboBox<?> types = find(backup, JComboBox.class);
            for (int i = 0; i < types.getItemCount(); i++)
                if (DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BackChoice_Selective).equals(types.getItemAt(i))) types.setSelectedIndex(i);
            // Runs in the same event-thread step, after the node is marked and the backup type is
            // chosen.
            backup.HandleBackupButton();
        });
        awaitLog(mark, "backed up");
    }

    /** Waits for the agent to log a line with that text after the mark (its log's length then). */
    private static void awaitLog(long mark, String text) throws Exception
    {
        // Rereads the whole log every 200 ms for up to 20 s, and substring from mark skips the
        // text written before it. The int cast assumes the log stays under 2 GiB.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(200))
            if (new String(Files.readAllBytes(agentLog.toPath())).substring((int) mark).contains(text)) return;
        fail("the agent did not log '" + text + "'");
    }

    /** Clicks the button with that text in a window, as the user does. */
    private static void click(Window w, DFcgMessage text) throws Exception
    {
        // Polls every 100 ms for up to 20 s, skipping disabled buttons until they are enabled.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100))
            for (final AbstractButton b : all(w, AbstractButton.class, new java.util.ArrayList<AbstractButton>()))
                if (DFcgNLS.nlmessage(text).equals(b.getText()) && b.isEnabled()) {
                    // invokeLater, so a modal window opened by the click cannot block this thread.
                    // The method returns after the first matching button.
                    SwingUtilities.invokeLater(() -> b.doClick());
                    return;
                }
        fail("no enabled button " + DFcgNLS.nlmessage(text));
    }

    /** Waits for a visible window with a button of that text (a question the GUI asks). */
    private static Window awaitButton(DFcgMessage text) throws Exception
    {
        // Any visible window counts, old or new, as long as one of its buttons has the text; the
        // window is returned, not the button.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w.isVisible())
                    for (AbstractButton b : all(w, AbstractButton.class, new java.util.ArrayList<AbstractButton>()))
                        if (DFcgNLS.nlmessage(text).equals(b.getText())) return w;
        fail("no window asks " + DFcgNLS.nlmessage(text));
        // Never reached, because fail throws, but the compiler needs a return.
        return null;
    }

    private static void clickMenuItem(DFcgMessage text)
    {
        final JMenuItem item = findItem(DFcgNLS.nlmessage(text));
        assertNotNull("no menu item " + DFcgNLS.nlmessage(text), item);
        SwingUtilities.invokeLater(() -> item.doClick());
    }

    private static boolean agentLogHas(String text) throws Exception
    {
        return new String(Files.readAllBytes(agentLog.toPath())).contains(text);
    }

    /** Waits for a visible window of that type that was not open before. */
    private static <W extends Window> W await(Class<W> type, Window[] before) throws Exception
    {
        // Windows are compared with the snapshot by equality, so only windows not open at the
        // snapshot qualify.
        java.util.List<Window> old = java.util.Arrays.asList(before);
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isVisible() && !old.contains(w)) return type.cast(w);
        fail("no " + type.getSimpleName() + " window");
        return null;
    }

    /** The names of a local directory's path as the trees show them: "/", then "/" and each name. */
    private static java.util.List<String> names(File dir)
    {
        final java.util.List<String> names = new java.util.ArrayList<String>();
        // Walks up to the root and inserts each name at the front. For example, /tmp/dsmgui1/data
        // gives "/", "/tmp", "/dsmgui1", "/data".
        for (File f = dir; f != null; f = f.getParentFile())
            names.add(0, f.getParentFile() == null ? "/" : "/" + f.getName());
        return names;
    }

    /**
     * Opens the tree of a function window as a user expands it: the first group (when asked),
     * then each of the names. The last one is left highlighted.
     */
    private static DHierArrayView openPath(final Window window, boolean group, java.util.List<String> names) throws Exception
    {
        final DHierArrayView tree = find(window, DHierArrayView.class);
        if (group)
            SwingUtilities.invokeAndWait(() -> tree.expandRow(1));
        for (final String name : names)
            SwingUtilities.invokeAndWait(() -> {
                // Takes the first row whose last path component prints as the name, selects and
                // expands it, then calls HandleGetFilesForNode before moving on to the next name.
                for (int r = 0; r < tree.getRowCount(); r++)
                    if (name.equals(tree.getPathForRow(r).getLastPathComponent().toString())) {
                        tree.setSelectionRow(r);
                        tree.expandRow(r);
                        tree.HandleGetFilesForNode();
                        return;
                    }
                // The AssertionError thrown here reaches the caller through invokeAndWait, wrapped
                // in an InvocationTargetException.
                fail(name + " is not in the tree");
            });
        return tree;
    }

    private static <T> T find(Component c, Class<T> type)
    {
        java.util.List<T> l = all(c, type, new java.util.ArrayList<T>());
        // Search is pre-order, so the component itself comes first, then its children depth-first.
        return l.isEmpty() ? null : l.get(0);
    }

    private static <T> java.util.List<T> all(Component c, Class<T> type, java.util.List<T> l)
    {
        if (type.isInstance(c)) l.add(type.cast(c));
        // Adds matches to the caller's list in pre-order and returns that same list.
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) all(k, type, l);
        return l;
    }

    private static JMenuItem findItem(String text)
    {
        JMenuBar bar = null;
        for (Component k : frame.getRootPane().getComponents())
            if (k instanceof Container && bar == null) bar = findBar((Container) k);
        // Searches only the direct items of each top-level menu, not submenus; the null check
        // skips separators, for which getItem returns null.
        for (int m = 0; bar != null && m < bar.getMenuCount(); m++) {
            JMenu menu = bar.getMenu(m);
            for (int i = 0; menu != null && i < menu.getItemCount(); i++)
                if (menu.getItem(i) != null && text.replace("&", "").equals(menu.getItem(i).getText())) return menu.getItem(i);
        }
        return null;
    }

    private static boolean showsText(Container c, String text)
    {
        // Matches the exact text of text components and labels anywhere below the container.
        for (Component k : c.getComponents())
            if ((k instanceof JTextComponent && text.equals(((JTextComponent) k).getText()))
                || (k instanceof JLabel && text.equals(((JLabel) k).getText()))
                || (k instanceof Container && showsText((Container) k, text))) return true;
        return false;
    }

    private static JMenuBar findBar(Container c)
    {
        if (c instanceof JMenuBar) return (JMenuBar) c;
        for (Component k : c.getComponents())
            if (k instanceof Container && findBar((Container) k) != null) return findBar((Container) k);
        return null;
    }
}
