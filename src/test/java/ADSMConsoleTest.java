/*
 * Starts a console server on loopback, feeds it text lines, opens the console applet against it
 * with an admin name, and reads back the items its Choice lists, once for each code page.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Choice;
import java.awt.GraphicsEnvironment;
import java.io.StringReader;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import standin.adsm.ConsoleServer;
import standin.browser.AppletFrame;

public class ADSMConsoleTest {

	@Before
	public void needsDisplay() {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
	}

	@Test(timeout = 20000)
	public void appletShowsTheServerLinesInBothCodePageModes() throws Exception {
		// ASCII: '~' framed messages, a '~' inside one escaped; other code pages: text lines
		String[] ascii = {"ANR0406I Session 1 started ~ for node WS01", "ANR0403I Session 1 ended"};
		assertArrayEquals(new String[] {"ADSM Server Console", ascii[0], ascii[1]}, shown("ASCII", ascii));
		String[] utf8 = {"ANR0406I Sitzung 1 f\u00fcr Knoten WS01 gestartet"};
		assertArrayEquals(new String[] {"ADSM Server Console", utf8[0]}, shown("UTF-8", utf8));
	}

	/** Runs the applet against a console server on loopback that sends the lines; returns the Choice items. */
	private static String[] shown(String codePage, String[] lines) throws Exception {
		// Built with port 0; getPort reads back the port actually in use.
		ConsoleServer server = new ConsoleServer(0, codePage);
		// serve blocks, so it runs on a thread of its own.
		Thread serving = new Thread(() -> {
			try {
				server.serve(new StringReader(String.join("\n", lines) + "\n"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		serving.start();
		AppletFrame frame = AppletFrame.launch(new String[] {"ADSMConsole", "port=" + server.getPort(), "admin=admin"});
		try {
			Choice display = (Choice) frame.getApplet().getComponent(0);
			// Expects one header item plus one item per line, polling every 50 ms with only the
			// test timeout as a limit.
			while (display.getItemCount() < lines.length + 1) {
				Thread.sleep(50);
			}
			// After the join, the admin name sent by the applet can be checked.
			serving.join();
			assertEquals("admin", server.getAdmin());
			String[] items = new String[display.getItemCount()];
			for (int i = 0; i < items.length; i++) {
				items[i] = display.getItem(i);
			}
			return items;
		} finally {
			// Cleanup runs even when an assertion fails.
			frame.getApplet().stop();
			frame.dispose();
			server.close();
		}
	}
}
