package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;

import java.awt.Font;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class DUnicodeComboBox extends JComboBox {
    private Font unicodeFont = null;

    /**
     * DUnicodeComboBox constructor comment.
     */
    public DUnicodeComboBox() {
        super();
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeComboBox constructor comment.
     * @param dataModel javax.swing.ComboBoxModel
     */
    public DUnicodeComboBox(ComboBoxModel dataModel) {
        super(dataModel);
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeComboBox constructor comment.
     * @param items java.lang.Object[]
     */
    public DUnicodeComboBox(Object[] items) {
        super(items);
        unicodeFont = DFcgNLS.getUnicodeFont();
        if(unicodeFont != null)
                setFont(unicodeFont);
    }
    /**
     * DUnicodeComboBox constructor comment.
     * @param items java.util.Vector
     */
    public DUnicodeComboBox(Vector items) {
        super(items);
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
