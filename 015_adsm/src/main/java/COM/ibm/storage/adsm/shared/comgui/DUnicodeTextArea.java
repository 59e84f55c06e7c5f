package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;

import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * Read-only, word-wrapped text area held to the Unicode font from DFcgNLS. Every constructor calls
 * initTA and then fixes the font.
 */
public class DUnicodeTextArea extends JTextArea {
    
    private Font unicodeFont = null;
    
    public DUnicodeTextArea() {
        super();

        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        // Look-and-feel setup inside super() can call setFont while unicodeFont is still null, so
        // the font is set again after the lookup.
        initTA();       
        setFont(unicodeFont);
    }
    
    public DUnicodeTextArea(Document doc) {
        super(doc);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        initTA();
        setFont(unicodeFont);
    }
    
    public DUnicodeTextArea(Document doc, String text, int rows, int columns) {
        super(doc, text, rows, columns);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        initTA();
        setFont(unicodeFont);
    }
    
    public DUnicodeTextArea(int rows, int columns) {
        super(rows, columns);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        initTA();
        setFont(unicodeFont);
    }
    
    public DUnicodeTextArea(String text) {
        super(text);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        initTA();
        setFont(unicodeFont);
    }
    
    public DUnicodeTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        initTA();
        setFont(unicodeFont);
    }
    
    /**
     * Read-only, with wrapping at word boundaries instead of mid-word.
     */
    public void initTA() {
        setEditable(false);        
        setLineWrap(true);
        setWrapStyleWord(true);
    }
    
    public void setFont( Font f ) {
        // Whatever font is passed, the stored unicodeFont is applied.
        f = null;
        super.setFont(unicodeFont);
    }/* setFont() */
    
}/* class DUnicodeTextArea */
