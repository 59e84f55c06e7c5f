package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

public class DUnicodeLabel extends JLabel {
    private Font unicodeFont = null;

    /**
     * DUnicodeLabel constructor comment.
     */
    public DUnicodeLabel() {
        super();
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeLabel constructor comment.
     * @param image javax.swing.Icon
     */
    public DUnicodeLabel(Icon image) {
        super(image);
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeLabel constructor comment.
     * @param image javax.swing.Icon
     * @param horizontalAlignment int
     */
    public DUnicodeLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeLabel constructor comment.
     * @param text java.lang.String
     */
    public DUnicodeLabel(String text) {
        super(text);
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeLabel constructor comment.
     * @param text java.lang.String
     * @param image javax.swing.Icon
     * @param horizontalAlignment int
     */
    public DUnicodeLabel(String text, Icon image, int horizontalAlignment) {
        super(text, image, horizontalAlignment);
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeLabel constructor comment.
     * @param text java.lang.String
     * @param horizontalAlignment int
     */
    public DUnicodeLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * Always uses the unicode font, if one is available; the given font is ignored.
     */
    public void setFont(Font font)
    {
        font = null;
        if(unicodeFont != null)
                super.setFont(unicodeFont);
    }
}
