/*
 * Stand-in for the web browser that hosts an applet: a Frame holds the applet and gives it an
 * AppletStub/AppletContext whose code base and parameters come from the command line.
 */
package standin.browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Usage: AppletFrame &lt;applet class&gt; [codebase=http://host/] [name=value ...]
 * Every name=value pair is an applet parameter; the code base defaults to http://127.0.0.1/.
 */
public class AppletFrame extends Frame implements AppletStub, AppletContext {
	private final Applet applet;
	private final URL codeBase;
	private final Properties params = new Properties();
	private final Map<String, InputStream> streams = new HashMap<String, InputStream>();
	private boolean active;

	public AppletFrame(Applet applet, URL codeBase, Properties params) {
		super(applet.getClass().getName());
		this.applet = applet;
		this.codeBase = codeBase;
		this.params.putAll(params);
		applet.setStub(this);
		setLayout(new BorderLayout());
		add(applet, BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				active = false;
				AppletFrame.this.applet.stop();
				AppletFrame.this.applet.destroy();
				dispose();
			}
		});
	}

	/** Builds the frame, then runs init and start as a browser does, and shows the frame. */
	public static AppletFrame launch(String[] args) throws Exception {
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		Properties params = new Properties();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			params.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		URL codeBase = new URL(params.getProperty("codebase", "http://127.0.0.1/"));
		AppletFrame frame = new AppletFrame(applet, codeBase, params);
		applet.init();
		frame.active = true;
		applet.start();
		frame.setSize(500, 120);
		frame.setVisible(true);
		return frame;
	}

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: AppletFrame <applet class> [codebase=http://host/] [name=value ...]");
			return;
		}
		launch(args);
	}

	public Applet getApplet() {
		return applet;
	}

	// AppletStub
	public boolean isActive() {
		return active;
	}

	public URL getDocumentBase() {
		return codeBase;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public String getParameter(String name) {
		return params.getProperty(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		applet.setSize(width, height);
		pack();
	}

	// AppletContext
	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return name != null && name.equals(params.getProperty("name")) ? applet : null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	public void showDocument(URL url) {
		System.out.println("showDocument: " + url);
	}

	public void showDocument(URL url, String target) {
		System.out.println("showDocument: " + url + " (" + target + ")");
	}

	public void showStatus(String status) {
		System.out.println("status: " + status);
	}

	public void setStream(String key, InputStream stream) {
		if (stream == null) {
			streams.remove(key);
		} else {
			streams.put(key, stream);
		}
	}

	public InputStream getStream(String key) {
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys() {
		return streams.keySet().iterator();
	}
}
