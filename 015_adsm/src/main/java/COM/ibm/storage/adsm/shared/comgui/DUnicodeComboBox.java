package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;

import java.awt.Font;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box held to the Unicode font from DFcgNLS. The setFont override ignores its argument, so
 * callers cannot change the font.
 */
public class DUnicodeComboBox extends JComboBox {

    private Font unicodeFont = null;
    
    public DUnicodeComboBox() {
        super();

        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        // Look-and-feel setup inside super() can call setFont while unicodeFont is still null, so
        // the font is set again after the lookup.
        setFont(unicodeFont);
    }
    
    public DUnicodeComboBox(ComboBoxModel aModel) {
        super(aModel);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    } 
    
    public DUnicodeComboBox(Object[] items) {
        super(items);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    }   
    
    public DUnicodeComboBox(Vector items) {
        super(items);
        
        // Find us the superior Unicode font for this platform
        unicodeFont = DFcgNLS.getUnicodeFont();
        setFont(unicodeFont);
    }   
    
    public void setFont(Font f) {
        // Whatever font is passed, the stored unicodeFont is applied.
        f = null;
        super.setFont(unicodeFont);
    }/* setFont() */

}
