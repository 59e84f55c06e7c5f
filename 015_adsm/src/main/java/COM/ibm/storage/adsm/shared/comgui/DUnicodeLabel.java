package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Label held to the Unicode font from DFcgNLS. The setFont override ignores its argument, so the
 * font cannot be changed from outside.
 */
public class DUnicodeLabel extends JLabel {
    
    private Font unicodeFont = null;
    
    public DUnicodeLabel() {
        super();

        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        // Look-and-feel setup inside super() can call setFont while unicodeFont is still null, so
        // the font is set again here once it is known.
        setFont(unicodeFont);
    }
    
    public DUnicodeLabel(Icon image) {
        super(image);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    }
    
    public DUnicodeLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    }
    
    public DUnicodeLabel(String text) {
        super(text);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    }
    
    public DUnicodeLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    }
    
    public DUnicodeLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    }
    
    public void setFont( Font f ) {
        // Whatever font is passed, the stored unicodeFont is applied.
        f = null;
        super.setFont(unicodeFont);
    }/* setFont() */
    
    
}
