package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class represents the welcome panel displayed on the right hand side of the main HsmMonitor frame.
 * It contains the product title, the release/patch level and copyright information.
 */

public class DhgvWelcome extends JPanel
{
    /**
     * Holds no text. It only shows the icon that jbInit loads.
     */
    JLabel jlblLogo = new JLabel();
    JTextArea versionTextArea = new JTextArea();
    JTextArea release = new JTextArea();
    JTextArea copyrightTextArea = new JTextArea();
    JScrollPane jscpCopyright = new JScrollPane();

    /**
     * Any exception from jbInit is printed and swallowed, so construction always finishes, though
     * the panel may then be only partly filled.
     */
    public DhgvWelcome() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Java-Initialisierung
    private void jbInit() throws Exception {
        // default layout
        this.setLayout(new GridBagLayout());

        jlblLogo.setIcon( DDsmImageLoader.getImageIcon("icon_welcome.png") );

        // --------------------------------------------------------------------------
        // ---- Top Level TextArea ----
        versionTextArea.setOpaque(false);
        versionTextArea.setRequestFocusEnabled(false);
        versionTextArea.setEditable(false);
        // Style 1 is Font.BOLD, which makes the title bold at 18 points.
        versionTextArea.setFont(new Font("Dialog", 1, 18));
        versionTextArea.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FRAME_TITLE));
        versionTextArea.setLineWrap(true);
        versionTextArea.setWrapStyleWord(true);

        // --------------------------------------------------------------------------
        // version and build level, split into its dot-separated parts
        String strInput = new String( "6.2.2.03. " ) ;
	
        String strMajor, strMinor, strMaintenance, strMQMIntMaintenance ;
        // 4 digits maintenance level
        String strMaintenanceLevel ;

        // Every part starts out empty. Only strMQMIntMaintenance can stay empty after tokenizing,
        // when the input has just four dot-separated parts.
        strMajor = new String("") ;
        strMinor = new String("") ;
        strMaintenance = new String("") ;
	strMaintenanceLevel = new String("") ;
        strMQMIntMaintenance = new String("") ;

        // With "." as the only delimiter, "6.2.2.03. " yields "6", "2", "2", "03" and then " ".
        // The trailing space after the last dot is a token of its own, so strMQMIntMaintenance
        // becomes a single space. Fewer than four parts would make nextToken throw
        // NoSuchElementException, which the constructor catches.
        StringTokenizer st = new StringTokenizer( strInput, ".") ;
        if( st != null ) {
            strMajor = st.nextToken() ;
            strMinor = st.nextToken() ;
            strMaintenance = st.nextToken() ;
            strMaintenanceLevel = st.nextToken() ;

            // The fifth part is optional, unlike the first four, which are read unconditionally.
            if( st.hasMoreTokens() )
               	strMQMIntMaintenance = st.nextToken() ;
        }
	    // ------------------------------------------------------------------------
        // ---- Define Version Level ----
        release.setFont(new Font("Dialog", 1, 12));
        release.setEditable(false);
        release.setOpaque(false);
        release.setRequestFocusEnabled(false);
            // The five parts are passed by position, so their order must match the placeholders of
            // DSI_ABOUT_VERSION.
            release.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_VERSION, new Object[] {strMajor, strMinor, strMaintenance, strMaintenanceLevel, strMQMIntMaintenance}));
        release.setLineWrap(true);
        release.setWrapStyleWord(true);


        // ---- Copyright ----
        copyrightTextArea.setLineWrap(true);
        copyrightTextArea.setWrapStyleWord(true);
        copyrightTextArea.setFont(new Font("Dialog", 0, 12));
        copyrightTextArea.setBorder(null);
        copyrightTextArea.setOpaque(false);
        copyrightTextArea.setRequestFocusEnabled(false);
        copyrightTextArea.setEditable(false);
        copyrightTextArea.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ABOUT_PRODUCT, new Object[] {"feedback@vendor.example"})
                                  + "\r\n\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_LICENSEDMAT)
                                  + "\r\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_COPYRIGHT, new Object[] {"2010"})
                                  + " " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_RIGHTSRESERVED)
                                  + "\r\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_TRADEMARK1)
                                  + " " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_TRADEMARK2)
                                  + " " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_TRADEMARK3)
                                  + " " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_GOVTRIGHTS)
                                  + " " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_GOVTRIGHTS2)
                                  + " " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ABOUT_GOVTRIGHTS3));

        // scroll Pane for copyright text
        jscpCopyright.getViewport().setBackground(Color.white);
        jscpCopyright.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        jscpCopyright.setOpaque(false);
        jscpCopyright.getViewport().add(copyrightTextArea);

        this.setBackground(Color.white);

        this.add(jlblLogo, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
                                                  ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20, 50, 0, 20), 0, 0));
        this.add(versionTextArea, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
                                                         ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(5, 50, 0, 20), 0, 0));
        this.add(release, new GridBagConstraints(0, 2, 2 , 1, 0.0, 0.0
                                                         ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(5, 50, 0, 20), 0, 0));
        this.add(jscpCopyright, new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0
                                                           , GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(10, 50, 0, 20), 0, 0));

    }
}
