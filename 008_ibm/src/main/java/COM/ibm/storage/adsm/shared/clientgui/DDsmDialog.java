/*
 * Abstract dialog base that chooses default and header fonts for each subclass, then hands over to
 * the framework's own dialog setup.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;

import java.awt.Font;
import java.awt.Frame;

public abstract class DDsmDialog extends DFciDialog {
    public DDsmDialog(Frame frame) {
        this(frame, "", true);
    }
    public DDsmDialog(Frame frame, String title) {
        this(frame, title, true);
    }
    /**
     * All other constructors chain here, so InitDialog runs right after the superclass
     * constructor.
     */
    public DDsmDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        InitDialog();
    }
    public DDsmDialog(Frame frame, boolean modal) {
        this(frame, "", modal);
    }
    /**
    * Sets the default fonts before the dialog itself is initialized.
    */
    public void InitDialog() {
        int fontSize = 11;
        int headerFontSize = 14;

        // Large fonts give 17 for both sizes; otherwise 12 plain and 14 bold, so the starting
        // values are overwritten in both branches.
        if (DFcgNLS.useLargeFonts) {
            fontSize = 17;
            headerFontSize = 17;
        } else {
            fontSize = 12;
            headerFontSize = 14;
        }

        SetDefaultFont(new Font("SanSerif", Font.PLAIN, fontSize));
        SetDefaultHeaderFont(new Font("SanSerif", Font.BOLD, headerFontSize));

        super.InitDialog();
    }
}
