package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.comgui.Release;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class DAboutLabel extends JLabel implements DFcgNLSMsgs {

    private static final long serialVersionUID = 3103366250803776413L;
    
    private boolean isSplashScreen = false;
    
    private ImageIcon bgImage = DDsmImageLoader.getImageIcon("splash.png");
    private JTextArea productNameTextArea;
    private JTextArea productVersionTextArea;
    private JTextArea copyrightTextArea;
    /**
     * Stays null unless the label is built as a splash screen, and setStatusText checks this
     * before writing.
     */
    private JTextArea progressTextField = null;
    
    private String productName;
    private String productVersion;
    
    private Font famFont = new Font("IBM Plex Sans", Font.PLAIN, 20);
    private Font verFont = new Font("IBM Plex Sans", Font.PLAIN, 12);
    private Font splashFont = new Font("IBM Plex Sans", Font.PLAIN, 9);
    private Font aboutFont = new Font("IBM Plex Sans", Font.PLAIN, 10);

    private Color tivColor = Color.white;
    private Color verColor = new Color(156,156,156);
    private Color cyan50Color = new Color(17, 146, 232);

    public DAboutLabel() {
        // The no-argument form builds the about-panel variant.
        this(false);
    }
    /** 
     * DAboutLabel constructor.
     */
    public DAboutLabel(boolean isSplashScreen) {
        super();
    
        this.isSplashScreen = isSplashScreen;
        
        setIcon(bgImage);
        setVerticalAlignment(SwingConstants.TOP);
    
        // With no layout manager, each child keeps the bounds set below, so those coordinates are
        // positions over the background image.
        setLayout(null);
    
        productNameTextArea = new JTextArea();
        productNameTextArea.setEditable(false);
        productNameTextArea.setLineWrap(true);
        productNameTextArea.setWrapStyleWord(true);
        productNameTextArea.setOpaque(false);
        productNameTextArea.setBounds(16, 66, 360, 75);
        add(productNameTextArea);
        
        if(this.isSplashScreen) {
            progressTextField = new JTextArea();
            progressTextField.setFont(verFont);
            progressTextField.setForeground(tivColor);
            progressTextField.setEditable(false);
            progressTextField.setLineWrap(true);
            progressTextField.setWrapStyleWord(true);
            progressTextField.setOpaque(false);
            progressTextField.setBorder(BorderFactory.createEmptyBorder());
            // The loading message starts at a fixed ten percent until setStatusText replaces it.
            progressTextField.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, new Object[] {"... ", "10% "}));
            
            JLabel progressIconLabel = new JLabel();
            progressIconLabel.setAlignmentX(0f);
            progressIconLabel.setAlignmentY(0f);
            progressIconLabel.setIcon(DscrIConst.PROGRESS_ICON);
             
            // The icon sits in its own panel so that a two-pixel top gap separates it from the
            // message above it.
            JPanel statusIconPanel = new JPanel(new BorderLayout());
            statusIconPanel.setOpaque(false);
            statusIconPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
            statusIconPanel.add(progressIconLabel, BorderLayout.NORTH);
            
            JPanel textAreaPanel = new JPanel(new BorderLayout());   
            textAreaPanel.setBounds(16, 158, 350, 56);
            textAreaPanel.setOpaque(false);
            textAreaPanel.add(progressTextField, BorderLayout.NORTH);
            textAreaPanel.add(statusIconPanel, BorderLayout.CENTER);
            
            add(textAreaPanel);

            // The check matches os.name by prefix, so any name starting with "Mac" hides the extra
            // logo.
            if (System.getProperty("os.name").startsWith("Mac") == false) {
                JLabel javaLogo = new JLabel(DDsmImageLoader.getImageIcon("javaLogo.png"));
                javaLogo.setBounds(537, 206, 25, 40);
                add(javaLogo);
            }
        }
    
        productVersionTextArea = new JTextArea();
        productVersionTextArea.setEditable(false);
        productVersionTextArea.setLineWrap(true);
        productVersionTextArea.setWrapStyleWord(true);
        productVersionTextArea.setOpaque(false);
        productVersionTextArea.setBounds(16, 194, 490, 20);
        add(productVersionTextArea);
    
        // The text area and its wrapping panel use the same rectangle, and the panel's
        // GridBagLayout, with weighty 1 and a CENTER anchor, centers the text area vertically in
        // that region.
        Rectangle copyrightBounds = new Rectangle(16, 222, 440, 71);
        copyrightTextArea = new JTextArea();
        copyrightTextArea.setEditable(false);
        copyrightTextArea.setLineWrap(true);
        copyrightTextArea.setWrapStyleWord(true);
        copyrightTextArea.setOpaque(false);
        copyrightTextArea.setBounds(copyrightBounds);
        
        JPanel copyrightPanel = new JPanel(new GridBagLayout());   
        copyrightPanel.setOpaque(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.CENTER;        
        gridBagConstraints.weighty = 1;
        copyrightPanel.add(copyrightTextArea, gridBagConstraints);
        copyrightPanel.setBounds(copyrightBounds);
        add(copyrightPanel);
    
        // This runs last because it writes into the text areas created above; calling it again
        // re-reads every message, so the text follows the current language.
        ciAdjustNLS();
    }
  
    /**
     *  Adjusts the contents of the label based on the current NLS language.
     */
    public void ciAdjustNLS() {
        // Each part defaults to empty, so when the version has no fifth part, plev is blank in the
        // formatted message.
        String ver = new String("");
        String rel = new String("");
        String lev = new String("");
        String crel = new String("");
        String plev = new String("");
    
        productName = DFcgNLS.nlmessage(DSI_ABOUT_CLIENTNAME);

        StringTokenizer tk1 = new StringTokenizer(Release.version, ".");

        if (tk1 != null) {
            ver = tk1.nextToken();
            rel = tk1.nextToken();
            lev = tk1.nextToken();
            crel = tk1.nextToken();
            if (tk1.hasMoreTokens()) {
                plev = tk1.nextToken();
            }
        }

        productVersion = DFcgNLS.nlmessage(DSI_ABOUT_VERSION, new Object[] { ver, rel, lev, crel, plev });

        productNameTextArea.setFont(famFont);
        productNameTextArea.setForeground(cyan50Color);
        DFciGuiUtil.ciSetStaticText(productNameTextArea, productName);
        productVersionTextArea.setFont(verFont);
        productVersionTextArea.setForeground(verColor);
        DFciGuiUtil.ciSetStaticText(productVersionTextArea, productVersion);
        copyrightTextArea.setForeground(tivColor);

        // The English notice always appears, and the localized one is appended only when its text
        // differs, so an English session shows it once.
        String englishCopyright = DFcgNLS.nlEngMessage(DSI_ABOUT_COPYRIGHT, new Object[] { Release.shipYear });
        String localCopyright = DFcgNLS.nlmessage(DSI_ABOUT_COPYRIGHT, new Object[] { Release.shipYear });

        if (!englishCopyright.equals(localCopyright))
            englishCopyright = englishCopyright + " " + localCopyright;

        String copyrightMsg = DFcgNLS.nlmessage(DSI_ABOUT_LICENSEDMAT) + " " + englishCopyright + " " + DFcgNLS.nlmessage(DSI_ABOUT_RIGHTSRESERVED) + " " + DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK1);
        
        // The splash variant appends three more notices and uses the smallest font; the about
        // variant adds a second line and a slightly larger font.
        if(isSplashScreen) {
            copyrightMsg = copyrightMsg + " " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_COPYRIGHT_JAVA); 
            copyrightMsg = copyrightMsg + " " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_COPYRIGHT_PIHDW);
            copyrightMsg = copyrightMsg + " " + DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_VMBACKUP_VDDK_Copyright);
            copyrightTextArea.setFont(splashFont);
        }else {
            copyrightMsg = copyrightMsg + "\nhttps://www.ibm.com/privacy/";
            copyrightTextArea.setFont(aboutFont);
        }
        DFciGuiUtil.ciSetStaticText(copyrightTextArea, copyrightMsg);
    }
  
    /**
     * Does nothing on the about variant, where no progress area exists.
     */
    public void setStatusText(String msg) {
        if(progressTextField != null) {
            progressTextField.setText(msg);        
        }
    }
}
