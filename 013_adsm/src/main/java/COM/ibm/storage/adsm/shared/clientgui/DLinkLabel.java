package COM.ibm.storage.adsm.shared.clientgui;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * The label of a banner's title link (DTitleBanner): a label whose text colour the banner sets.
 */
public class DLinkLabel extends JLabel {

    public DLinkLabel() {
        super();
    }

    /**
     * Sets the colour the label's text is drawn in.
     */
    public void setFontColor(Color color) {
        setForeground(color);
    }
}
