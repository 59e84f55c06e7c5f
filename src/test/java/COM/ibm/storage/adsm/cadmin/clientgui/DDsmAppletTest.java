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
import COM.ibm.storage.adsm.shared.clientgui.DHierArrayView;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import COM.ibm.storage.adsm.framework.javahelp.DFcgApplHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A3: the client GUI started stand-alone from DDsmApplet's main launches the local client agent
 * from DSM_DIR (here the agent stand-in), identifies itself to it and shows its main window.
 */
public class DDsmAppletTest
{
    private static JFrame frame;
    private static File agentLog;

    @BeforeClass
    public static void startStandAlone() throws Exception
    {
        Assume.assumeFalse("needs a display (run under xvfb-run)", GraphicsEnvironment.isHeadless());
        File dir = Files.createTempDirectory("dsmgui").toFile();
        agentLog = new File(dir, "agent.log");
        // A client installation: option files and the agent the GUI starts.
        write(new File(dir, "dsm.sys"), "SErvername STANDIN_SERVER\n   TCPServeraddress 127.0.0.1\n   NODename TESTNODE\n");
        write(new File(dir, "dsm.opt"), "SErvername STANDIN_SERVER\n");
        File agent = new File(dir, "dsmagent");
        write(agent, "#!/bin/sh\nexec '" + System.getProperty("java.home") + "/bin/java' -cp '"
            + System.getProperty("java.class.path") + "' -Dstandin.dsm.dir='" + dir.getPath()
            + "' standin.adsm.ClientAgentStandIn \"$@\" 2>'"
            + agentLog.getPath() + "'\n");
        agent.setExecutable(true);
        System.setProperty("DSM_DIR", dir.getPath());
        System.setProperty("DSM_CONFIG", new File(dir, "dsm.opt").getPath());
        System.setProperty("DSM_LOG", dir.getPath());
        DDsmApplet.main(new String[0]);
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
        String dir = new File("stubs/src/main/java/standin/adsm").getAbsolutePath();
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-DDSM_DIR=" + dir, "-DDSM_CONFIG=" + dir + "/dsm.opt", "-DDSM_LOG=" + log.getPath(),
            "-cp", System.getProperty("java.class.path"), DDsmApplet.class.getName());
        pb.environment().remove("CLASSPATH");
        Process gui = pb.start();
        try {
            ProcessHandle agent = null;
            for (long end = System.currentTimeMillis() + 30000; agent == null && System.currentTimeMillis() < end; Thread.sleep(200))
                agent = gui.descendants().filter(p -> p.info().commandLine().orElse("").contains("ClientAgentStandIn")).findFirst().orElse(null);
            assertNotNull("the GUI started no agent", agent);
            Thread.sleep(3000);
            String guiLog = new String(Files.readAllBytes(new File(log, "dsmj.log").toPath()));
            assertTrue("the agent ended: " + guiLog, agent.isAlive() && !guiLog.contains("dsmagent is terminated"));
        } finally {
            gui.descendants().forEach(ProcessHandle::destroy);
            gui.destroy();
        }
    }

    @Test(timeout = 10000)
    public void verbBytesReadBackThroughTheHeaderAndElementList() throws Exception
    {
        byte[] message = { 1, 2, 3, 4, 5 };
        byte[] bytes = new VerbDiSignOnAuth(message).getVerb(0);
        BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(bytes));
        VerbHeader header = new VerbHeader(true, 0);
        assertEquals(0, header.parseHeader(in));
        assertEquals(0x10800, header.getVerbCode());
        assertEquals(bytes.length, header.getLength());
        VerbDiSignOnAuth read = new VerbDiSignOnAuth(new byte[0]);
        assertEquals(0, read.setVerb(in, header.getLength(), 0));
        assertTrue(Arrays.equals(message, ((VChar) read.elementList.getElement(1)).getContent()));
        // a header that does not carry the verb magic is refused
        bytes[3] = 0;
        assertEquals(181, new VerbHeader(true, 0).parseHeader(new BufferedInputStream(new ByteArrayInputStream(bytes))));
    }

    @Test(timeout = 40000)
    public void editMenuOpensTheOptionsEditorWithItsPages() throws Exception
    {
        assertNotNull("no main window", frame);
        JMenuBar bar = null;
        for (Component k : frame.getRootPane().getComponents())
            if (k instanceof Container && bar == null) bar = findBar((Container) k);
        assertNotNull("no menu bar", bar);
        JMenuItem item = null;
        String text = DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_MENU_EDIT_CLIENT_PREF).replace("&", "");
        for (int m = 0; m < bar.getMenuCount(); m++) {
            JMenu menu = bar.getMenu(m);
            for (int i = 0; menu != null && i < menu.getItemCount(); i++)
                if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) item = menu.getItem(i);
        }
        assertNotNull("no options editor item in the menus", item);
        final JMenuItem chosen = item;
        javax.swing.SwingUtilities.invokeLater(new Runnable() { public void run() { chosen.doClick(); } });
        JDialog editor = null;
        long end = System.currentTimeMillis() + 30000;
        while (editor == null && System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isVisible() && contains(((JDialog) w).getContentPane(), NotebookPage.class))
                    editor = (JDialog) w;
            Thread.sleep(100);
        }
        assertNotNull("the options editor did not open", editor);
        assertEquals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_PREFERENCES_EDITOR), editor.getTitle());
        // its first page shows the node name of the installation's dsm.sys, read by the agent
        assertTrue("the node name of dsm.sys is not shown", showsText(editor.getContentPane(), "TESTNODE"));
    }

    @Test(timeout = 40000)
    public void helpMenuShowsTheHelpSetOfTheClassPath() throws Exception
    {
        // No help jar is installed in DSM_DIR: the help set comes from the class path.
        assertNotNull("no main window", frame);
        final JMenuItem item = findItem(DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP_TOPICS));
        assertNotNull("no help topics item", item);
        javax.swing.SwingUtilities.invokeLater(new Runnable() { public void run() { item.doClick(); } });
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
        File data = new File(agentLog.getParentFile(), "data").getCanonicalFile();
        File file = new File(data, "a.txt");
        data.mkdirs();
        write(file, "round trip");
        assertTrue(file.setLastModified(1000000000000L));

        SwingUtilities.invokeLater(() -> DHubNormalView.doOperation("Backup"));
        final DBackupByTree backup = await(DBackupByTree.class);
        final DHierArrayView backupTree = openPath(backup, data);
        SwingUtilities.invokeAndWait(() -> {
            backupTree.DisEnableCheckmark((DefaultMutableTreeNode) backupTree.getSelectionPath().getLastPathComponent());
            JComboBox<?> types = find(backup, JComboBox.class);
            for (int i = 0; i < types.getItemCount(); i++)
                if (DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BackChoice_Selective).equals(types.getItemAt(i))) types.setSelectedIndex(i);
            backup.HandleBackupButton();
        });
        for (long end = System.currentTimeMillis() + 20000; !agentLogHas("backed up") && System.currentTimeMillis() < end; )
            Thread.sleep(200);
        assertTrue("the agent backed up nothing", agentLogHas("backed up"));
        assertTrue(file.delete());

        SwingUtilities.invokeLater(() -> DHubNormalView.doOperation("Restore"));
        final DRestoreByTree restore = await(DRestoreByTree.class);
        final DHierArrayView restoreTree = openPath(restore, data);
        SwingUtilities.invokeAndWait(() -> restoreTree.DisEnableCheckmark((DefaultMutableTreeNode) restoreTree.getSelectionPath().getLastPathComponent()));
        SwingUtilities.invokeLater(() -> restore.HandleRestoreButton());
        final DRestoreDestinationDialog destination = await(DRestoreDestinationDialog.class);
        SwingUtilities.invokeLater(() -> {
            for (AbstractButton b : all(destination, AbstractButton.class, new java.util.ArrayList<AbstractButton>()))
                if (DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RESTDST_OK).equals(b.getText())) b.doClick();
        });
        for (long end = System.currentTimeMillis() + 20000; !file.exists() && System.currentTimeMillis() < end; )
            Thread.sleep(200);
        assertTrue("the file was not restored", file.exists());
        // the copy is written first and given its date last
        for (long end = System.currentTimeMillis() + 20000; file.lastModified() != 1000000000000L && System.currentTimeMillis() < end; )
            Thread.sleep(200);
        assertEquals("round trip", new String(Files.readAllBytes(file.toPath())));
        assertEquals(1000000000000L, file.lastModified());
    }

    private static boolean agentLogHas(String text) throws Exception
    {
        return new String(Files.readAllBytes(agentLog.toPath())).contains(text);
    }

    /** Waits for a visible window of that type. */
    private static <W extends Window> W await(Class<W> type) throws Exception
    {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isVisible()) return type.cast(w);
        fail("no " + type.getSimpleName() + " window");
        return null;
    }

    /**
     * Opens the tree of a function window down to a local directory, as a user expands it: the
     * first file-system group, then each name of the path. The directory is left highlighted.
     */
    private static DHierArrayView openPath(final Window window, File dir) throws Exception
    {
        final DHierArrayView tree = find(window, DHierArrayView.class);
        final java.util.List<String> names = new java.util.ArrayList<String>();
        for (File f = dir; f != null; f = f.getParentFile())
            names.add(0, f.getParentFile() == null ? "/" : "/" + f.getName());
        SwingUtilities.invokeAndWait(() -> tree.expandRow(1));
        for (final String name : names)
            SwingUtilities.invokeAndWait(() -> {
                for (int r = 0; r < tree.getRowCount(); r++)
                    if (name.equals(tree.getPathForRow(r).getLastPathComponent().toString())) {
                        tree.setSelectionRow(r);
                        tree.expandRow(r);
                        tree.HandleGetFilesForNode();
                        return;
                    }
                fail(name + " is not in the tree");
            });
        return tree;
    }

    private static <T> T find(Component c, Class<T> type)
    {
        java.util.List<T> l = all(c, type, new java.util.ArrayList<T>());
        return l.isEmpty() ? null : l.get(0);
    }

    private static <T> java.util.List<T> all(Component c, Class<T> type, java.util.List<T> l)
    {
        if (type.isInstance(c)) l.add(type.cast(c));
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) all(k, type, l);
        return l;
    }

    private static JMenuItem findItem(String text)
    {
        JMenuBar bar = null;
        for (Component k : frame.getRootPane().getComponents())
            if (k instanceof Container && bar == null) bar = findBar((Container) k);
        for (int m = 0; bar != null && m < bar.getMenuCount(); m++) {
            JMenu menu = bar.getMenu(m);
            for (int i = 0; menu != null && i < menu.getItemCount(); i++)
                if (menu.getItem(i) != null && text.replace("&", "").equals(menu.getItem(i).getText())) return menu.getItem(i);
        }
        return null;
    }

    private static boolean showsText(Container c, String text)
    {
        for (Component k : c.getComponents())
            if ((k instanceof javax.swing.JTextField && text.equals(((javax.swing.JTextField) k).getText()))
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
