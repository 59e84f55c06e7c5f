package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;

import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class DUnicodeTextArea extends JTextArea {
    private Font unicodeFont = null;

    /**
     * DUnicodeTextArea constructor comment.
     */
    public DUnicodeTextArea() {
        super();
        unicodeFont = DFcgNLS.getUnicodeFont();
        initTA();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeTextArea constructor comment.
     * @param doc javax.swing.text.Document
     */
    public DUnicodeTextArea(Document doc) {
        super(doc);
        unicodeFont = DFcgNLS.getUnicodeFont();
        initTA();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeTextArea constructor comment.
     * @param doc javax.swing.text.Document
     * @param text java.lang.String
     * @param rows int
     * @param columns int
     */
    public DUnicodeTextArea(Document doc, String text, int rows, int columns) {
        super(doc, text, rows, columns);
        unicodeFont = DFcgNLS.getUnicodeFont();
        initTA();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeTextArea constructor comment.
     * @param rows int
     * @param columns int
     */
    public DUnicodeTextArea(int rows, int columns) {
        super(rows, columns);
        unicodeFont = DFcgNLS.getUnicodeFont();
        initTA();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeTextArea constructor comment.
     * @param text java.lang.String
     */
    public DUnicodeTextArea(String text) {
        super(text);
        unicodeFont = DFcgNLS.getUnicodeFont();
        initTA();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeTextArea constructor comment.
     * @param text java.lang.String
     * @param rows int
     * @param columns int
     */
    public DUnicodeTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
        unicodeFont = DFcgNLS.getUnicodeFont();
        initTA();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * Sets up the text area as read-only, wrapping at word boundaries.
     */
    public void initTA() {
        //---------------------------------------
        // make the text area not editable
        //---------------------------------------
        setEditable(false);

        //---------------------------------------
        // when lines are wrapped, wrap them
        //   at word boundaries
        //---------------------------------------
        setWrapStyleWord(true);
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
