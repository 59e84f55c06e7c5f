package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;

import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class DUnicodeTextField extends JTextField {
    private Font unicodeFont = null;

    /**
     * DUnicodeTextField constructor comment.
     */
    public DUnicodeTextField() {
        super();
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeTextField constructor comment.
     * @param doc javax.swing.text.Document
     * @param text java.lang.String
     * @param columns int
     */
    public DUnicodeTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeTextField constructor comment.
     * @param columns int
     */
    public DUnicodeTextField(int columns) {
        super(columns);
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeTextField constructor comment.
     * @param text java.lang.String
     */
    public DUnicodeTextField(String text) {
        super(text);
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeTextField constructor comment.
     * @param text java.lang.String
     * @param columns int
     */
    public DUnicodeTextField(String text, int columns) {
        super(text, columns);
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
