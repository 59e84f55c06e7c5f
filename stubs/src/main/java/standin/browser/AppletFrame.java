/*
 * Stand-in for the web browser that hosts an applet: a Frame holds the applet and gives it an
 * AppletStub/AppletContext whose code base and parameters come from the command line. Applets
 * started in one JVM are on one page (they find each other through the context), and a document
 * an applet shows is loaded from its URL.
 */
package standin.browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Usage: AppletFrame &lt;applet class&gt; [codebase=http://host/] [width=w] [height=h] [name=value ...] [-- &lt;applet class&gt; ...]
 * Every name=value pair is an applet parameter; the code base defaults to http://127.0.0.1/ and the
 * applet's size to 500x120. Applets separated by -- are on one page.
 */
public class AppletFrame extends Frame implements AppletStub, AppletContext {
	private static final List<AppletFrame> page = new ArrayList<AppletFrame>();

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
				synchronized (page) {
					page.remove(AppletFrame.this);
				}
				dispose();
			}
		});
	}

	/** Shows the applet's frame, then runs init and start as a browser does. */
	public static AppletFrame launch(String[] args) throws Exception {
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		Properties params = new Properties();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			params.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		URL codeBase = new URL(params.getProperty("codebase", "http://127.0.0.1/"));
		AppletFrame frame = new AppletFrame(applet, codeBase, params);
		applet.setPreferredSize(new Dimension(Integer.parseInt(params.getProperty("width", "500")),
				Integer.parseInt(params.getProperty("height", "120"))));
		frame.pack();
		synchronized (page) {
			if (!page.isEmpty()) {
				AppletFrame above = page.get(page.size() - 1);
				frame.setLocation(above.getX(), above.getY() + above.getHeight());
			}
			page.add(frame);
		}
		frame.setVisible(true);
		applet.init();
		frame.active = true;
		applet.start();
		frame.validate();
		return frame;
	}

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: AppletFrame <applet class> [codebase=http://host/] [width=w] [height=h] [name=value ...] [-- <applet class> ...]");
			return;
		}
		int from = 0;
		for (int i = 0; i <= args.length; i++) {
			if (i == args.length || args[i].equals("--")) {
				launch(java.util.Arrays.copyOfRange(args, from, i));
				from = i + 1;
			}
		}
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
		applet.setPreferredSize(new Dimension(width, height));
		pack();
	}

	// AppletContext
	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/** The applet on this page whose name parameter is name. */
	public Applet getApplet(String name) {
		synchronized (page) {
			for (AppletFrame frame : page) {
				if (name != null && name.equals(frame.params.getProperty("name"))) {
					return frame.applet;
				}
			}
		}
		return null;
	}

	public Enumeration<Applet> getApplets() {
		List<Applet> applets = new ArrayList<Applet>();
		synchronized (page) {
			for (AppletFrame frame : page) {
				applets.add(frame.applet);
			}
		}
		return Collections.enumeration(applets);
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	/** Loads the document as the frame named target would, and prints what was loaded. */
	public void showDocument(final URL url, String target) {
		System.out.println("showDocument: " + url + " (" + target + ")");
		if (url == null) {
			return;
		}
		new Thread("load " + url) {
			public void run() {
				try {
					URLConnection c = url.openConnection();
					InputStream in = c instanceof HttpURLConnection && ((HttpURLConnection) c).getResponseCode() >= 400
							? ((HttpURLConnection) c).getErrorStream() : c.getInputStream();
					int length = 0;
					if (in != null) {
						byte[] buf = new byte[4096];
						for (int n; (n = in.read(buf)) > 0;) {
							length += n;
						}
						in.close();
					}
					System.out.println("loaded: " + url + (c instanceof HttpURLConnection
							? " (HTTP " + ((HttpURLConnection) c).getResponseCode() + ")" : "") + ", " + length + " bytes");
				} catch (Exception e) {
					System.out.println("not loaded: " + url + ": " + e);
				}
			}
		}.start();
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
