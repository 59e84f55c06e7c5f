package COM.ibm.storage.adsm.hsm.gui.view;

import static org.junit.Assert.*;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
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
 * text comes from the message bundle, which holds a line for every message key.
 */
public class DhgvHsmMainTest
{
    private static JFrame frame;

    @BeforeClass
    public static void startMain() throws Exception
    {
        Assume.assumeFalse("needs a display (run under xvfb-run)", GraphicsEnvironment.isHeadless());
        File logDir = Files.createTempDirectory("hsmgui").toFile();
        logDir.deleteOnExit();
        System.setProperty("DSM_LOG", logDir.getPath());
        DhgvHsmMain.main(new String[0]);
        long end = System.currentTimeMillis() + 20000;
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
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    private static boolean contains(Container c, Class<?> type)
    {
        for (Component k : c.getComponents())
            if (type.isInstance(k) || (k instanceof Container && contains((Container) k, type))) return true;
        return false;
    }

    @Test(timeout = 30000)
    public void mainOpensTheWindowWithItsTitle()
    {
        assertNotNull("no visible frame holds the HSM main panel", frame);
        assertEquals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FRAME_TITLE), frame.getTitle());
        assertFalse(frame.getTitle().endsWith("?????"));
        assertTrue(frame.getWidth() > 0 && frame.getHeight() > 0);
    }

    @Test(timeout = 30000)
    public void everyMessageKeyHasBundleTextAndArgumentsAreFilledIn() throws Exception
    {
        for (Field f : DFcgNLSMsgs.class.getFields()) {
            DFcgMessage m = (DFcgMessage) f.get(null);
            assertFalse("no text for " + m.ID, DFcgNLS.nlmessage(m).endsWith("?????"));
        }
        String s = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_CANDIDATES_FOUND_OF_MAX, new Object[] { "7", "9", "2" });
        assertTrue(s, s.contains("7") && s.contains("9") && s.contains("2"));
        assertTrue(DFcgNLS.nlmessage(new DFcgMessage("NO_SUCH_KEY")).endsWith("?????"));
    }
}
