/*
 * Builds and shows a splash screen on a background thread, with a single shared window handed out
 * by instance(). The constructor starts a thread whose run() calls jbInit(), which first fills the
 * text fields in adjustNLS() and then places every component at fixed pixel bounds. closeSplash()
 * and jbInit() share splashThread under the window's lock, so a close that arrives before the
 * build finishes keeps the window from appearing. setProgress() is static and writes to the static
 * progress field, so it reaches whichever window built that field most recently.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class DSplashWindow extends JWindow implements Runnable, DFcgNLSMsgs {
	/**
	 * Held as Object and cast on return; the isApp value of the first successful call fixes the
	 * product name for every later caller.
	 */
	public static Object instance = null;

	BorderLayout borderLayout = new BorderLayout();
	Thread splashThread;
	ImageIcon icon = DDsmImageLoader.getImageIcon("tsm_splash.gif");
	ImageIcon progressIcon = DDsmImageLoader.getImageIcon("busy_progress.gif");
	JPanel jPanel;
	JLabel progressLabel;
	
	private static JTextField progressTextField;
	JLabel iconLabel;
	JLabel productNameLabel;
	JLabel productFamilyLabel;
	JTextArea copyrightTextArea;
	JTextArea release;

	private Font famFont = new Font("SansSerif", Font.PLAIN, 18);
	private Font licFont = new Font("SansSerif", Font.PLAIN, 10);
	private Color tivColor = Color.black;

	private String productName;
	private String productFamily;
	private String copyrightStr;
	private String releaseStr;
	private boolean isApp;

	public DSplashWindow(boolean appRunning) {
		/**
		 * isApp flag selects the TSM Express client name on Windows
		 */

		this.isApp = appRunning;

		/** Build and display window */

		splashThread = new Thread(this);
		// Returns before any component exists, so a setProgress() call made now finds
		// progressTextField null and its text is dropped.
		splashThread.start();
	}

	/** Return the shared instance of DSplashWindow class */

	public static DSplashWindow instance(boolean isApp) {
		try {
			if (instance == null) {
				// Not synchronized, so two threads calling at once can each see null and each
				// start a window.
				instance = createInstance(isApp);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return (DSplashWindow) instance;
	}

	private static Object createInstance(boolean isApp) {
		return new DSplashWindow(isApp);
	}

	public void run() {
		try {
			// Builds while holding the class lock, which the static synchronized setProgress()
			// also takes, so progress updates wait until the whole layout is built.
			synchronized (DSplashWindow.class) {
				jbInit();
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Shares the window's lock with the check in jbInit(); clearing splashThread here stops a
	 * build still in progress from packing and showing the window.
	 */
	public synchronized void closeSplash() {

		setVisible(false);
		dispose();

		splashThread = null;
	}

	/**
	 * Status change call back. Call passes the current item being loaded.
	 * 
	 * @param status
	 *            String item currently being registered into loader
	 */

	public static synchronized void setProgress(String status) {
		// Copied into finals for the anonymous Runnable; the text is then set later on the event
		// dispatch thread, not on the caller's thread.
		final JTextField field = progressTextField;
		final String text = status;
		if (field != null) {
			SwingUtilities.invokeLater(new Runnable() { public void run() { field.setText(text); } });
		}
	}

	private void jbInit() throws Exception {
		adjustNLS();

		this.getContentPane().setLayout(borderLayout);

		jPanel = new JPanel();
		// With no layout manager, each child appears only where its setBounds() puts it.
		jPanel.setLayout(null);
		jPanel.setBackground(Color.white);
		jPanel.setAlignmentX(0.0f);
		jPanel.setAlignmentY(0.0f);
		jPanel.setPreferredSize(new Dimension(546, 435));
		jPanel.setBorder(BorderFactory.createLineBorder(Color.black, 2));

		iconLabel = new JLabel();
		iconLabel.setAlignmentX(0.0f);
		iconLabel.setAlignmentY(0.0f);
		iconLabel.setIcon(icon);
		// Offset by 2 pixels so the image sits inside the 2-pixel line border.
		iconLabel.setBounds(new Rectangle(2, 2, 544, 424));

		progressLabel = new JLabel();
		progressLabel.setAlignmentX(0.0f);
		progressLabel.setAlignmentY(0.0f);
		progressLabel.setIcon(progressIcon);
		progressLabel.setBounds(new Rectangle(30, 300, 111, 8));

		progressTextField = new JTextField();
		progressTextField.setFont(licFont);
		progressTextField.setForeground(tivColor);
		progressTextField.setEditable(false);
		progressTextField.setOpaque(false);
		progressTextField.setBorder(BorderFactory.createEmptyBorder());
		// Starts with a fixed "10 %" loading message until the first setProgress() replaces it.
		progressTextField.setText(DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING,
				new Object[] { "... ", "10 %" }));
		progressTextField.setBounds(new Rectangle(150, 297, 350, 14));

		productFamilyLabel = new JLabel();
		productFamilyLabel.setForeground(tivColor);
		productFamilyLabel.setOpaque(false);
		productFamilyLabel.setFont(famFont);
		productFamilyLabel.setText(productFamily);
		productFamilyLabel.setBounds(new Rectangle(90, 94, 440, 23));

		productNameLabel = new JLabel();
		productNameLabel.setForeground(tivColor);
		productNameLabel.setOpaque(false);
		productNameLabel.setFont(famFont);
		productNameLabel.setText(productName);
		productNameLabel.setBounds(new Rectangle(90, 117, 440, 23));

		release = new JTextArea();
		release.setFont(licFont);
		release.setForeground(tivColor);
		release.setEditable(false);
		release.setOpaque(false);
		release.setText(releaseStr);
		release.setBounds(new Rectangle(90, 140, 410, 12));

		copyrightTextArea = new JTextArea();
		copyrightTextArea.setLineWrap(true);
		copyrightTextArea.setWrapStyleWord(true);
		copyrightTextArea.setFont(licFont);
		copyrightTextArea.setOpaque(false);
		copyrightTextArea.setForeground(tivColor);
		copyrightTextArea.setText(copyrightStr);
		copyrightTextArea.setBounds(new Rectangle(30, 380, 495, 75));

		jPanel.add(progressLabel, null);
		jPanel.add(progressTextField, null);
		jPanel.add(productFamilyLabel, null);
		jPanel.add(productNameLabel, null);
		jPanel.add(release, null);
		jPanel.add(copyrightTextArea, null);
		// Added last, so it has the highest index and Swing paints it beneath the earlier
		// children, making the image the backdrop for the text.
		jPanel.add(iconLabel, null);

		jPanel.setVisible(true);

		this.getContentPane().add(jPanel, BorderLayout.CENTER);

		Dimension screenSize = getToolkit().getScreenSize();
		// Uses the bounds set above (544 by 424). On a 1920 by 1080 screen this gives 960 - 272 =
		// 688 and 540 - 212 = 328.
		this.setLocation(screenSize.width / 2 - (iconLabel.getSize().width / 2),
				screenSize.height / 2 - (iconLabel.getSize().height / 2));
		synchronized (this) {
			if (splashThread != null) {
				this.pack();
				this.setVisible(true);
			}
		}
	}

	/**
	 * Handle national language text.
	 */

	public void adjustNLS() {

		String majorVersion = new String("");
		String minorVersion = new String("");
		String releaseNumber = new String("");
		String levelNumber = new String("");
		String subLevelNumber = new String("");

		/**
		 * Build the product name and product family Strings from nlmessage()
		 * calls.
		 */

		if (System.getProperty("os.name").startsWith("Win") && isApp) {
			// Picks the Express client name only when both conditions hold; otherwise the standard
			// client name is used.
			productName = DFcgNLS.nlmessage(DSJ_ABOUT_EXPRESS_CLIENTNAME);
		} else {
			productName = DFcgNLS.nlmessage(DSI_ABOUT_CLIENTNAME);
		}

		productFamily = DFcgNLS.nlmessage(DSI_ABOUT_PRODUCTNAME);

		// Splitting on "." gives "5", "4", "3", "04" and then a single space, so subLevelNumber
		// ends up as " " rather than empty.
		StringTokenizer st = new StringTokenizer("5.4.3.04. ", ".");
		if (st != null) {
			majorVersion = st.nextToken();
			minorVersion = st.nextToken();
			releaseNumber = st.nextToken();
			levelNumber = st.nextToken();			
			if (st.hasMoreTokens()) {
				subLevelNumber = st.nextToken();
			}
		}
		// Passes all five parts, in order, to the version message, which builds the release line.
		releaseStr = DFcgNLS.nlmessage(
				DSI_ABOUT_VERSION,
				new Object[] { majorVersion, minorVersion, releaseNumber,
						levelNumber, subLevelNumber });

		// Joins the localized legal notices into one string with single spaces; the text area's
		// word wrap breaks it into lines.
		copyrightStr = DFcgNLS.nlmessage(DSI_ABOUT_LICENSEDMAT)
				+ " "
				+ DFcgNLS.nlmessage(DSI_ABOUT_COPYRIGHT,
						new Object[] { "2010" }) + " "
				+ DFcgNLS.nlmessage(DSI_ABOUT_RIGHTSRESERVED) + " "
				+ DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK1) + " "
				+ DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK2) + " "
				+ DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK3) + " "
				+ DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS) + " "
				+ DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS2) + " "
				+ DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS3);
	}

}
