package torrivo.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

import standin.browser.AppletFrame;

/**
 * P8: the menu applet in the browser stand-in, its images the blank placeholders of the build:
 * the masthead and the eight buttons stack up at the images' sizes, and a pressed button opens
 * its page in the work frame and shows itself pressed.
 */
public class rsMenuTest {

    @After
    public void close() {
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    @Test(timeout = 60000)
    public void buttonsAreLaidOutAndOpenTheirPages() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        File graphics = new File(rsMenu.class.getResource("/torrivo/graphics/rsMasthead.gif").toURI()).getParentFile();
        rsMenu menu = (rsMenu) AppletFrame.launch(new String[] { "torrivo.tools.rsMenu",
                "codebase=" + graphics.getParentFile().toURI() + "html/", "PortSsl=8443", "width=150", "height=320" })
                .getApplet();
        EventQueue.invokeAndWait(menu::validate);
        assertEquals(9, menu.getComponentCount());
        assertEquals(80, menu.getComponent(0).getHeight());
        Component storage = menu.getComponent(5);
        assertEquals(150, storage.getWidth());
        assertEquals(30, storage.getHeight());
        assertEquals(80 + 4 * 30, storage.getY());

        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown, true));
        try {
            EventQueue.invokeAndWait(() -> storage.dispatchEvent(
                    new MouseEvent(storage, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
        } finally {
            System.setOut(out);
        }
        assertTrue(shown.toString(), shown.toString().contains("/cgi/rsSsctrl/7 (workframe)"));
        assertNotSame(storage, menu.getComponent(5));
    }
}
