/*
 * Shows a borderless splash window while the client starts, built with absolute positions over a
 * background image. The constructor starts a thread that runs jbInit, which first builds the text
 * through adjustNLS and then lays out and shows the window. setProgress updates the status line
 * from any thread through the Swing event queue. closeSplash hides and disposes the window and
 * clears splashThread, and jbInit checks that field under the same lock before showing it.
 * instance() keeps one shared window.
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
    * Held as Object and cast on return from instance().
    */
   public static Object instance;
   BorderLayout borderLayout = new BorderLayout();
   Thread splashThread;
   ImageIcon icon = DDsmImageLoader.getImageIcon("tsm_splash.gif");
   ImageIcon progressIcon = DDsmImageLoader.getImageIcon("busy_progress.gif");
   JPanel jPanel;
   JLabel progressLabel;
   /**
    * Static so the static setProgress can reach it; it stays null until jbInit creates it, so
    * progress messages sent before then are dropped.
    */
   private static JTextField progressTextField;
   JLabel iconLabel;
   JTextArea versionTextArea;
   JTextArea copyrightTextArea;
   JTextArea release;

   private Font famFont = new Font("SansSerif", Font.PLAIN, 18);
   private Font licFont = new Font("SansSerif", Font.PLAIN, 10);
   private Color tivColor = Color.black;
   private String productName;
   private String productFamily;
   private String copyrightStr;
   private String versionStr;
   private String releaseStr;

   /**
    * Returns at once; the window is built and shown on the new thread, not on the caller's thread.
    */
   public DSplashWindow() {
      splashThread = new Thread(this);
      splashThread.start();
   }

   /**
    * Creates the window on the first call and returns the same one afterwards; if creation throws,
    * the trace is printed and whatever instance already holds, possibly null, is returned.
    */
   public static DSplashWindow instance() {
      try {
         if (instance == null)
            instance = createInstance();
      } catch (Exception e) {
         e.printStackTrace();
      }
      return (DSplashWindow) instance;
   }

   private static Object createInstance() {
      DSplashWindow splash = new DSplashWindow();
      return splash;
   }

   public void run() {
      try {
         // Locking on the class means two windows can never build at the same time.
         synchronized (DSplashWindow.class) {
            jbInit();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Clearing splashThread under this lock stops a jbInit that has not yet reached its show step
    * from showing the window after it has been closed.
    */
   public synchronized void closeSplash() {
      setVisible(false);
      dispose();
      splashThread = null;
   }

   public static synchronized void setProgress(String someString) {
      // Copied into finals so the anonymous Runnable can use them; the text is then set later on
      // the event thread.
      final JTextField field = progressTextField;
      final String text = someString;
      if (field != null)
         SwingUtilities.invokeLater(new Runnable() { public void run() { field.setText(text); } });

   }

   private void jbInit() throws Exception {
      adjustNLS();
      this.getContentPane().setLayout(borderLayout);
      jPanel = new JPanel();
      // With no layout manager, every child below needs its own setBounds or it will not be seen.
      jPanel.setLayout(null);
      jPanel.setBackground(Color.white);
      jPanel.setAlignmentX(0.0F);
      jPanel.setAlignmentY(0.0F);
      jPanel.setPreferredSize(new Dimension(546, 435));
      javax.swing.border.Border border1 = BorderFactory.createLineBorder(Color.black, 2);
      jPanel.setBorder(border1);
      iconLabel = new JLabel();
      iconLabel.setAlignmentX(0.0F);
      iconLabel.setAlignmentY(0.0F);
      iconLabel.setIcon(icon);
      // Placed just inside the 2-pixel border of the 546 by 435 panel.
      iconLabel.setBounds(new Rectangle(2, 2, 544, 424));
      progressLabel = new JLabel();
      progressLabel.setAlignmentX(0.0F);
      progressLabel.setAlignmentY(0.0F);
      progressLabel.setIcon(progressIcon);
      progressLabel.setBounds(new Rectangle(30, 300, 111, 8));
      progressTextField = new JTextField();
      //
      // splash font and color
      //
      progressTextField.setFont(licFont);
      progressTextField.setForeground(tivColor);
      progressTextField.setEditable(false);
      progressTextField.setOpaque(false);
      //
      // splash border
      //
      javax.swing.border.Border border4 = BorderFactory.createEmptyBorder();
      progressTextField.setBorder(border4);
      // Sets the starting loading message, filled with two arguments.
      progressTextField.setText(DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[] { "... ", "10 " }));
      progressTextField.setBounds(new Rectangle(150, 297, 350, 14));
      versionTextArea = new JTextArea();
      //
      // splash font and color
      //
      versionTextArea.setForeground(tivColor);
      versionTextArea.setOpaque(false);
      versionTextArea.setFont(famFont);
      versionTextArea.append(versionStr);
      versionTextArea.setBounds(new Rectangle(90, 94, 440, 45));
      release = new JTextArea();
      //
      // splash font and color
      //
      release.setFont(licFont);
      release.setForeground(tivColor);
      release.setEditable(false);
      release.setOpaque(false);
      release.setText(releaseStr);
      release.setBounds(new Rectangle(90, 140, 410, 12));
      copyrightTextArea = new JTextArea();
      copyrightTextArea.setLineWrap(true);
      copyrightTextArea.setWrapStyleWord(true);
      //
      // splash font and color
      //
      copyrightTextArea.setFont(licFont);
      copyrightTextArea.setOpaque(false);
      copyrightTextArea.setForeground(tivColor);
      copyrightTextArea.setText(copyrightStr);
      copyrightTextArea.setBounds(new Rectangle(30, 380, 495, 75));
      jPanel.add(progressLabel, null);
      jPanel.add(progressTextField, null);
      jPanel.add(versionTextArea, null);
      jPanel.add(release, null);
      jPanel.add(copyrightTextArea, null);
      // The image is added last so that it gets the highest index; Swing paints the earlier
      // children over it.
      jPanel.add(iconLabel, null);
      jPanel.setVisible(true);
      this.getContentPane().add(jPanel, BorderLayout.CENTER);
      Dimension scrnSize = this.getToolkit().getScreenSize();
      // Centres the window on the image's 544 by 424 size; on a 1024 by 768 screen that gives 512
      // - 272 = 240 and 384 - 212 = 172.
      setLocation((scrnSize.width / 2 - iconLabel.getSize().width / 2), (scrnSize.height / 2 - iconLabel.getSize().height / 2));
      synchronized (this) {
         if (splashThread != null) {
            pack();
            this.setVisible(true);
         }
      }
   }

   public void adjustNLS() {
      String major = new String("");
      String minor = new String("");
      String level = new String("");
      String sub = new String("");
      String reserve = new String("");

      productName = DFcgNLS.nlmessage(DSI_ABOUT_CLIENTNAME);
      productFamily = DFcgNLS.nlmessage(DSI_ABOUT_PRODUCTNAME);
      versionStr = productFamily + "\n" + productName;
      // The dotted literal must have at least four parts, or nextToken throws and run() prints the
      // trace without showing the window.
      StringTokenizer st = new StringTokenizer("5.3.0.3", ".");
      if (st != null) {
         major = st.nextToken();
         minor = st.nextToken();
         level = st.nextToken();
         sub = st.nextToken();
         if (st.hasMoreTokens())
            reserve = st.nextToken();
      }
      releaseStr = DFcgNLS.nlmessage(DSI_ABOUT_VERSION, new Object[] { major, minor, level, sub, reserve });
      copyrightStr = DFcgNLS.nlmessage(DSI_ABOUT_LICENSEDMAT) + " " + DFcgNLS.nlmessage(DSI_ABOUT_COPYRIGHT, new Object[] { "2005" }) + " " + DFcgNLS.nlmessage(DSI_ABOUT_RIGHTSRESERVED) + " " + DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK1) + " " + DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK2) + " " + DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK3) + " " + DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS) + " " + DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS2) + " " + DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS3);
   }
}
