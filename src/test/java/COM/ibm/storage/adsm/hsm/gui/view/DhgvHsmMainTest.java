package COM.ibm.storage.adsm.hsm.gui.view;

import static org.junit.Assert.*;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.hsm.gui.logic.DhglOptionDataController;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmFileSystem;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmSystem;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsConfiguration;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmServiceCaller;
import standin.hsm.HsmAgentStandIn;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import javax.swing.JFrame;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A13: the space-management GUI starts from its main and shows its window; the window's
 * text comes from the message bundle, which holds a line for every message key. Its client
 * node logs on to the space-management agent (the stand-in, on a free loopback port) and
 * manages a file system there.
 */
public class DhgvHsmMainTest
{
    /**
     * Stays null if no matching frame appears within 20 s; the title test then fails with its
     * message.
     */
    private static JFrame frame;

    @BeforeClass
    public static void startMain() throws Exception
    {
        // The assumption sits in class setup, so a headless JVM skips every test here, even those
        // that need no window.
        Assume.assumeFalse("needs a display (run under xvfb-run)", GraphicsEnvironment.isHeadless());
        File logDir = Files.createTempDirectory("hsmgui").toFile();
        logDir.deleteOnExit();
        System.setProperty("DSM_LOG", logDir.getPath());
        DhgvHsmMain.main(new String[0]);
        long end = System.currentTimeMillis() + 20000;
        // Polls every 100 ms for up to 20 s for a visible JFrame whose content holds the main
        // panel.
        while (frame == null && System.currentTimeMillis() < end) {
            for (Frame f : Frame.getFrames())
                if (f instanceof JFrame && f.isVisible() && contains(((JFrame) f).getContentPane(), DhgvHsmMain.class))
                    frame = (JFrame) f;
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void closeWindow()
    {
        // Disposes every frame, not only the one found.
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    /**
     * Recurses through children only; unlike find, it never tests c itself.
     */
    private static boolean contains(Container c, Class<?> type)
    {
        for (Component k : c.getComponents())
            if (type.isInstance(k) || (k instanceof Container && contains((Container) k, type))) return true;
        return false;
    }

    /** The first showing component of a type in any window, waiting up to 10 seconds. */
    private static <T> T showing(Class<T> type) throws InterruptedException
    {
        // Searches only windows that are showing, every 100 ms for up to 10 s; null means nothing
        // of the type showed in time.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100))
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                T t = w.isShowing() ? find(w, type) : null;
                if (t != null) return t;
            }
        return null;
    }

    private static <T> T find(Container c, Class<T> type)
    {
        if (type.isInstance(c)) return type.cast(c);
        for (Component k : c.getComponents()) {
            T t = k instanceof Container ? find((Container) k, type) : null;
            if (t != null) return t;
        }
        return null;
    }

    @Test(timeout = 30000)
    public void mainOpensTheWindowWithItsTitle()
    {
        assertNotNull("no visible frame holds the HSM main panel", frame);
        assertEquals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FRAME_TITLE), frame.getTitle());
        // A text ending in ????? marks a key with no bundle line, as the last assertion of the
        // next test shows.
        assertFalse(frame.getTitle().endsWith("?????"));
        assertTrue(frame.getWidth() > 0 && frame.getHeight() > 0);
    }

    @Test(timeout = 30000)
    public void everyMessageKeyHasBundleTextAndArgumentsAreFilledIn() throws Exception
    {
        // Every public field of the message class is read as a static message; a field of any
        // other type would fail the cast.
        for (Field f : DFcgNLSMsgs.class.getFields()) {
            DFcgMessage m = (DFcgMessage) f.get(null);
            assertFalse("no text for " + m.ID, DFcgNLS.nlmessage(m).endsWith("?????"));
        }
        // Three distinct arguments, so each must have been placed into its own placeholder.
        String s = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_CANDIDATES_FOUND_OF_MAX, new Object[] { "7", "9", "2" });
        assertTrue(s, s.contains("7") && s.contains("9") && s.contains("2"));
        assertTrue(DFcgNLS.nlmessage(new DFcgMessage("NO_SUCH_KEY")).endsWith("?????"));
    }

    @Test(timeout = 60000)
    public void automigrationThroughTheAgentLeavesAStubAndRemovingSpaceManagementRecallsTheFile() throws Exception
    {
        // The agent manages a folder; a node that gives a wrong password is refused.
        File base = Files.createTempDirectory("hsmagent").toFile();
        File fs = new File(base, "fs");
        assertTrue(fs.mkdirs());
        // Seed 1 makes the 300000 bytes the same on every run; they are compared again after the
        // recall.
        byte[] content = new byte[300000];
        new java.util.Random(1).nextBytes(content);
        File big = new File(fs, "big.bin");
        Files.write(big.toPath(), content);
        File settings = new File(base, "hsmagent.properties");
        Files.write(settings.toPath(), ("port=0\nnode=HSMNODE\npassword=hsmpass\nversion=6.2.2.0\nserver=SERVER1\n"
            + "filesystems=" + fs.getPath() + "\nstorage=" + new File(base, "server").getPath() + "\n").getBytes());
        HsmAgentStandIn.main(new String[] { settings.getPath() });
        int port = HsmAgentStandIn.server.getServerSocket().getLocalPort();
        // Node name and port are right here, so only the password differs.
        DhgvClientNode intruder = new DhgvClientNode("HSMNODE", "localhost", port, false);
        try {
            intruder.createRemoteHsmSystem(intruder, "wrong".toCharArray());
            fail("a wrong password was accepted");
        } catch (HsmException e) {
            // refused
        }
        // A node set to SSL does not sign on over the agent's plain HTTP.
        DhgvClientNode secure = new DhgvClientNode("HSMNODE", "localhost", port, true);
        try {
            secure.createRemoteHsmSystem(secure, "hsmpass".toCharArray());
            fail("a node set to SSL signed on over plain HTTP");
        } catch (HsmException e) {
            // no TLS there
        }

        // Managed with a 1 MB quota, 512-byte stubs and thresholds under the file's share, its
        // automigration moves the file to the server and leaves the stub.
        DhgvClientNode node = new DhgvClientNode("HSMNODE", "localhost", port, false);
        node.createRemoteHsmSystem(node, "hsmpass".toCharArray());
        HsmFileSystem managed = (HsmFileSystem) node.getHsmSystem().getFsVector().get(0);
        assertEquals(fs.getPath(), managed.getMountPoint());
        HsmMfsConfiguration c = new HsmMfsConfiguration();
        // 300000 bytes of a 1 MB quota is about 28.6 percent (300000 / 1048576), above the high
        // threshold of 20, so the file is the one candidate the scout is expected to find.
        c.setHighThreshold(20);
        c.setLowThreshold(10);
        c.setQuota(1);
        c.setStubSize(512);
        c.setMaxCandidates(100);
        // The test expects 0 from each of these management calls.
        assertEquals(0, managed.addHsm(c));
        assertEquals(1, managed.getScoutProgress().getCandidatesFound());
        assertEquals(0, managed.startAutomigration());
        // Waits up to 20 s while automigration still runs, then checks its result.
        for (long end = System.currentTimeMillis() + 20000; managed.getAutomigrationState() && System.currentTimeMillis() < end; )
            Thread.sleep(100);
        assertEquals(0, managed.getAutomigrationResult());
        // The file has shrunk to exactly the 512-byte stub size set above.
        assertEquals(512, big.length());
        assertEquals(1, managed.getMfsStatistics().getMigratedFiles());

        // Removing space management recalls the file.
        assertEquals(0, managed.removeHsm());
        // The recall must restore every byte of the seeded content.
        assertArrayEquals(content, Files.readAllBytes(big.toPath()));

        // The general properties of the file system, no longer managed, still load.
        assertEquals("", new DhglOptionDataController(node, fs.getPath()).loadOptionData("GeneralFsInfo", "MigratedData").getValue());

        // A call the agent refuses leaves the file system object usable from another thread.
        Field caller = HsmSystem.class.getDeclaredField("serviceCaller");
        caller.setAccessible(true);
        final HsmFileSystem unknown = new HsmFileSystem(99, (HsmServiceCaller) caller.get(node.getHsmSystem()));
        Thread second = new Thread() {
            public void run() {
                try { unknown.getMountPoint(); } catch (HsmException e) { }
            }
        };
        // The second thread starts only after this call has failed. It calls the same object, so
        // it would stay blocked if the failure had left the object's lock held, and the 10 s join
        // would end with it still alive.
        try {
            unknown.getMountPoint();
            fail("the agent answered for an unknown file system");
        } catch (HsmException e) {
            second.start();
        }
        second.join(10000);
        assertFalse("a refused call kept the file system's lock", second.isAlive());
    }

    @Test(timeout = 60000)
    public void closingTheCopyGroupDialogByItsTitleBarShowsTheManagementClassDialogAgain() throws Exception
    {
        File base = Files.createTempDirectory("hsmpolicy").toFile();
        File settings = new File(base, "hsmagent.properties");
        Files.write(settings.toPath(), ("port=0\nnode=HSMNODE\npassword=hsmpass\nversion=6.2.2.0\nserver=SERVER1\n"
            + "filesystems=" + base.getPath() + "\nstorage=" + new File(base, "server").getPath() + "\n").getBytes());
        HsmAgentStandIn.main(new String[] { settings.getPath() });
        final DhgvClientNode node = new DhgvClientNode("HSMNODE", "localhost", HsmAgentStandIn.server.getServerSocket().getLocalPort(), false);
        node.createRemoteHsmSystem(node, "hsmpass".toCharArray());
        // Node properties, policy page, View of the management class, View of its backup copy group.
        Thread props = new Thread() {
            public void run() {
                try { new DhgvClientNodeProps(frame, new DhglOptionDataController(node)); } catch (HsmException e) { }
            }
        };
        props.setDaemon(true);
        props.start();
        final DhgvClientNodePropsPolicy policy = showing(DhgvClientNodePropsPolicy.class);
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            // The policy page's parent is a tabbed pane; its tab is brought forward before the
            // wait for management classes.
            public void run() { ((javax.swing.JTabbedPane) policy.getParent()).setSelectedComponent(policy); }
        });
        // Waits up to 10 s for the management class list to fill.
        for (long end = System.currentTimeMillis() + 10000; policy.mgmtClassesModel.isEmpty() && System.currentTimeMillis() < end; )
            Thread.sleep(100);
        // invokeLater lets this thread go on even if the click does not return while the dialog it
        // opens is showing.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() { policy.jlstMgmtClasses.setSelectedIndex(0); policy.jbtnViewDetails.doClick(); }
        });
        final DhgvClientNodePropsManagementClass mc = showing(DhgvClientNodePropsManagementClass.class);
        for (long end = System.currentTimeMillis() + 10000; mc.jcmbCopyGroup.getItemCount() == 0 && System.currentTimeMillis() < end; )
            Thread.sleep(100); // its copy groups load once it has opened
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            // The copy group is chosen by its bundle text for Backup.
            public void run() { mc.jcmbCopyGroup.setSelectedItem(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_Backup)); mc.jbtnViewDetails.doClick(); }
        });
        final DhgvClientNodePropsCopyGroup cg = showing(DhgvClientNodePropsCopyGroup.class);
        assertNotNull(cg);
        for (long end = System.currentTimeMillis() + 10000; mc.isShowing() && System.currentTimeMillis() < end; )
            Thread.sleep(100); // the copy group dialog hides its parent once it has opened
        assertFalse(mc.isShowing());
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            // Sends WINDOW_CLOSING, as the title bar's close box would, instead of calling
            // dispose.
            public void run() { cg.dispatchEvent(new java.awt.event.WindowEvent(cg, java.awt.event.WindowEvent.WINDOW_CLOSING)); }
        });
        // showing waits up to 10 s; this holds only if the same management class dialog object
        // shows again, and a null result fails it.
        assertSame("the management class dialog stays hidden", mc, showing(DhgvClientNodePropsManagementClass.class));
        // Every window except the shared frame is disposed, so the frame remains for the other
        // tests.
        for (java.awt.Window w : java.awt.Window.getWindows()) if (w != frame) w.dispose();
    }
}
