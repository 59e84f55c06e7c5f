package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;

import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Text field held to the Unicode font from DFcgNLS. It is also kept out of keyboard focus
 * traversal.
 */
public class DUnicodeTextField extends JTextField {
    
    private Font unicodeFont = null;
    
    public DUnicodeTextField() {
        super();

        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        // Look-and-feel setup inside super() can call setFont while unicodeFont is still null, so
        // the font is set again after the lookup.
        setFont(unicodeFont);
    }
    
    public DUnicodeTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    }
    
    public DUnicodeTextField(int columns) {
        super(columns);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    }
    
    public DUnicodeTextField(String text) {
        super(text);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    }
    
    public DUnicodeTextField(String text, int columns) {
        super(text, columns);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    }
    
    /**
     * Always false, so keyboard traversal skips this field.
     */
    public boolean isFocusTraversable() {
        return false;
    }/* isFocusTraversable */
    
    public void setFont( Font f ) {
        // Whatever font is passed, the stored unicodeFont is applied.
        f = null;
        super.setFont(unicodeFont);
    }/* setFont() */
    
}/* class DUnicodeTextField */
