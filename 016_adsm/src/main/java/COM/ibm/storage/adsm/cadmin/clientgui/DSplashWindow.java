/*
 * Shows a borderless splash frame while the program loads. instance() creates one window and keeps
 * it in a static field. The constructor shows an empty frame and starts a thread whose run() hands
 * itself to the event dispatch thread. There, init() gets localized strings from adjustNLS(),
 * places labels over the splash image, centers the frame and packs it. setProgress() may be called
 * from any thread once init() has built the shared text field, and closeSplash() disposes the
 * window.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class DSplashWindow extends JFrame implements Runnable
{
    private static final long serialVersionUID = -2757890308158257899L;

    /**
     * Holds the single window made by instance(), typed as Object and cast back on return; once
     * set, it is never cleared here.
     */
    public static Object instance = null;
    /**
     * Stays null until init() builds the field, so setProgress() calls made before then are
     * dropped.
     */
    private static JTextField progressTextField = null; // static so it can be used by other parts

    // SPLASH
    Thread p_SplashThread; // this is the thread used to create the splash window.
    JPanel jPanel; // this will be our main window.

    JLabel progressLabel	 = null;
    JLabel iconLabel		 = null;
    JLabel productNameLabel	 = null;
    JLabel productFamilyLabel= null; 
    JTextArea copyrightTextArea  = null; 
    JTextArea release            = null;

    private String productName;
    private String productFamily;
    private String copyrightStr;
    private String releaseStr;
    /**
     * Together with the operating system name, decides which product name adjustNLS() shows.
     */
    private boolean p_isApplication;

    /**
     * Creating the window shows an empty undecorated frame right away; the content is built by
     * run() on the event dispatch thread, and init() ends with pack() and setVisible(true) again.
     */
    public DSplashWindow(boolean isApplication) 
    {
        super();
        p_isApplication = isApplication;
        // Must come before setVisible(true), because Swing rejects changing decoration once the
        // frame is displayable.
        this.setUndecorated(true);
        setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HUB_TITEL));
        setIconImage(DDsmImageLoader.getImageIcon("dsmwin32.gif").getImage());

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Centers the still empty frame; init() later moves it so the splash image is centered.
        setLocationRelativeTo(null);
        setVisible(true);

        // Start a new thread to bring up a splash screen.
        p_SplashThread = new Thread(this);
        // The new thread only reposts run() to the event dispatch thread, so it ends almost at
        // once.
        p_SplashThread.start();
    }

    public static DSplashWindow instance(boolean p_fullInstallation) 
    {
        try
        {
            // Only the first call builds the window; later calls return it whatever their
            // argument. If construction throws, the trace is printed, null is returned and the
            // field stays null, so the next call tries again.
            if (instance == null)
                instance = createInstance(p_fullInstallation);
        }
        catch(Exception p_exc) 
        {
            p_exc.printStackTrace();
        }
        return (DSplashWindow)instance;
    }

    private static Object createInstance(boolean p_fullInstallation) 
    {
        return new DSplashWindow(p_fullInstallation);
    }

    // SPLASH
    public void run()
    {
        // The first call arrives on the splash thread and is queued; the queued second call passes
        // this test and runs init() on the event dispatch thread.
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(this);
            return;
        }
        try
        {
            // Uses the same class lock as the static synchronized setProgress(), so a progress
            // update waits until the layout is complete.
            synchronized (DSplashWindow.class)
            {
                init();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shares the monitor of this window with the final block of init(). Clearing p_SplashThread
     * here means that if init() has not yet packed, it will not show the closed window again.
     */
    public synchronized void closeSplash()
    {
        setVisible(false);
        getContentPane().setVisible(false);
        dispose();
        jPanel = null;
        p_SplashThread = null;
    }

    public void setSplashVisible(boolean visible)
    {
        setVisible(visible);
    }

    public static synchronized void setProgress(String message)
    {
        // Copies the field into a local under the lock, and the text is then set later on the
        // event dispatch thread.
        final JTextField field = progressTextField;
        final String text = message;
        if( field != null )
            SwingUtilities.invokeLater(new Runnable() { public void run() { field.setText(text); } });
    }

    /**
     * Runs on the event dispatch thread. adjustNLS() must come first because the labels below read the
     * strings it fills in.
     */
    private void init() throws Exception
    {
        adjustNLS();
        int iconWidth = DscrIConst.TSM_SPLASH_ICON.getIconWidth();
        int iconHeight = DscrIConst.TSM_SPLASH_ICON.getIconHeight();


        this.getContentPane().setLayout(new BorderLayout());
        jPanel = new JPanel();

        // With no layout manager, every child needs explicit setBounds, and all coordinates are
        // pixels over the splash image.
        jPanel.setLayout(null);
        jPanel.setBackground(Color.white);  // only to realize the size of the frame, we won't see this color
        jPanel.setAlignmentX((float) 0.0);
        jPanel.setAlignmentY((float) 0.0);

        // The preferred size equals the icon, so pack() makes the window exactly the image size.
        jPanel.setPreferredSize(new Dimension(iconWidth, iconHeight));
        // this will set the JPanel size, thus the window size will be set according to that JPanel
        iconLabel = new JLabel();
        iconLabel.setAlignmentX((float) 0.0);
        iconLabel.setAlignmentY((float) 0.0);
        iconLabel.setIcon(DscrIConst.TSM_SPLASH_ICON);
        iconLabel.setBounds(new Rectangle(0, 0, iconWidth, iconHeight));

        progressLabel = new JLabel();

        progressLabel.setAlignmentX((float) 0.0);
        progressLabel.setAlignmentY((float) 0.0);
        progressLabel.setIcon(DscrIConst.PROGRESS_ICON);
        // The progress image spans x 20 to 131, and the text field at x 140 starts 9 pixels to its
        // right on nearly the same row.
        progressLabel.setBounds(new Rectangle(20, 340, 111, 8));

        progressTextField = new JTextField();

        progressTextField.setFont(DscrIConst.SPLASH_COPYRIGHT_FONT);
        progressTextField.setForeground(DscrIConst.TIVOLI_TEXT_COLOR);
        progressTextField.setEditable(false);
        progressTextField.setOpaque(false);
        progressTextField.setBorder(BorderFactory.createEmptyBorder());
        // This text, built from two fixed message arguments, shows until setProgress() replaces
        // it.
        progressTextField.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, new Object[]{"... ", "10 "}));
        progressTextField.setBounds(new Rectangle(140, 337, 350, 14));

        productFamilyLabel = new JLabel();
        productFamilyLabel.setForeground(DscrIConst.TIVOLI_TEXT_COLOR);
        productFamilyLabel.setOpaque(false);
        productFamilyLabel.setFont(DscrIConst.SPLASH_FAMILY_FONT);
        productFamilyLabel.setText(productFamily);
        // Family, name and release lines stack downward at y 252, 273 and 296.
        productFamilyLabel.setBounds(new Rectangle(88, 252, 440, 23));

        productNameLabel = new JLabel();
        productNameLabel.setForeground(DscrIConst.TIVOLI_TEXT_COLOR);
        productNameLabel.setOpaque(false);
        productNameLabel.setFont(DscrIConst.SPLASH_FAMILY_FONT);
        productNameLabel.setText(productName);
        productNameLabel.setBounds(new Rectangle(88, 273, 440, 23));

        release = new JTextArea();
        release.setFont(DscrIConst.SPLASH_VERSION_FONT);
        release.setForeground(DscrIConst.TIVOLI_TEXT_COLOR);
        release.setEditable(false);
        release.setOpaque(false);
        release.setText(releaseStr);
        release.setBounds(new Rectangle(89, 296, 410, 16));

        copyrightTextArea = new JTextArea();
        copyrightTextArea.setLineWrap(true);
        copyrightTextArea.setWrapStyleWord(true);
        copyrightTextArea.setFont(DscrIConst.SPLASH_COPYRIGHT_FONT);
        copyrightTextArea.setOpaque(false);
        copyrightTextArea.setForeground(DscrIConst.TIVOLI_COPYRIGHT_TEXT_COLOR);
        copyrightTextArea.setEditable(false);

        copyrightTextArea.setText(copyrightStr);

        copyrightTextArea.setBounds(new Rectangle(20, 370, 550, 75));

        // closeSplash() can run on another thread and set jPanel to null after it was assigned
        // above.
        if (jPanel != null) // otherwise we get a NullPointerException
        {
            jPanel.add(progressLabel, null);
            jPanel.add(progressTextField, null);
            jPanel.add(productFamilyLabel, null);
            jPanel.add(productNameLabel, null);
            jPanel.add(release, null);
            jPanel.add(copyrightTextArea, null);
            // The icon is added last because Swing paints lower-index children on top in a null
            // layout. This keeps all text in front of the image.
            jPanel.add(iconLabel, null);

            jPanel.setVisible(true);

            getContentPane().add(jPanel, BorderLayout.CENTER);
        }

        Dimension screenSize = this.getToolkit().getScreenSize();
        // Subtracts half the icon size from the screen center; for example, a 1280-pixel-wide
        // screen and a 600-pixel icon give x = 640 - 300 = 340.
        setLocation(screenSize.width/2 - iconLabel.getSize().width/2, 
                    screenSize.height/2 - iconLabel.getSize().height/2);

        synchronized (this)
        {
            if (p_SplashThread != null)
            {
                pack();
                setVisible(true);
            }
        }
    }

    public void adjustNLS() 
    {
        //
        //  SET Product Name
        //
        String substring1 = new String("");
        String substring2 = new String("");
        String substring3 = new String("");
        String substring4 = new String("");
        String substring5 = new String("");
        // The Windows application gets the express client name, and every other case gets the
        // general client name.
        if ((System.getProperty("os.name").startsWith("Win")) && p_isApplication)
        {
            productName = DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_ABOUT_EXPRESS_CLIENTNAME);

        }
        else
        {
            productName = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_CLIENTNAME);
        }
        productFamily = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_PRODUCTNAME);

        // Splitting on dots yields "6", "2", "1", "00" and a fifth token of one space. A string
        // with fewer than four parts would make nextToken() throw, and run() would print the
        // trace.
        StringTokenizer t5 = new StringTokenizer ("6.2.1.00. ", ".");
        if (t5 != null)
        {
            substring1 = t5.nextToken();
            substring2 = t5.nextToken();
            substring3 = t5.nextToken();
            substring4 = t5.nextToken();
            if (t5.hasMoreTokens())
            {
                substring5 = t5.nextToken();
            }
        }
        // Fills the five version parts into the localized version message; the fifth is an empty
        // string when no fifth token exists.
        releaseStr = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_VERSION, new Object[]{substring1, substring2, substring3, substring4, substring5});
        // Joins the legal messages with single spaces and puts the Java notice after a blank line,
        // which the wrapping text area shows as a separate paragraph.
        copyrightStr = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_LICENSEDMAT) + " " +
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_COPYRIGHT,new Object[]{"2010"})
                                        + " " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_RIGHTSRESERVED) + " " + 
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_TRADEMARK1) + " " + 
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_TRADEMARK2) + " " + 
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_TRADEMARK3) + " " +  
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_GOVTRIGHTS) + " " + 
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_GOVTRIGHTS2) + " " + 
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_GOVTRIGHTS3) + "\n\n" + 
                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_COPYRIGHT_JAVA);
    }
}
