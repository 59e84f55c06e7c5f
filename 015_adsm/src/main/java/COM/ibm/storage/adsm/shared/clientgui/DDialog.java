package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.awt.Font;

import javax.swing.JFrame;

/**
 * Classes extending DDialog should call super(Frame parent, String title, boolean modal) in their constructor.
 * DDialog determines the correct font sizes to use for the system it is running on, based on the large fonts
 * NLS property.
 */

public abstract class DDialog extends DFciDialog {
	/**
	 * These fonts are static and shared by all dialogs. Every DDialog construction recomputes and
	 * overwrites them, and subclasses read them after super().
	 */
	public static Font defaultDialogFont = null;
	public static Font boldDialogFont = null;
	public static Font italicDialogFont = null;
	public static Font defaultHeaderFont = null;
	/**
	 * Font size to use for dialogs
	 */
	public static int defaultDialogFontSize = 12;
	/**
	 * Font size to use for key headers
	 */
	public static int defaultHeaderFontSize = 12;

	/**
	 * @param parent
	 */
	public DDialog(JFrame parent) {
		this(parent, "", true);
	}

	/**
	 * DDialog constructor comment.
	 * @param parent JFrame
	 * @param s String
	 */
	public DDialog(JFrame parent, String s) {
		this(parent, s, true);
	}

	/**
	 * DDialog constructor comment.
	 * @param parent JFrame
	 * @param s String
	 * @param modal boolean
	 */
	public DDialog(JFrame parent, String s, boolean modal) {
		super(parent, s, modal);
		InitDialog();
	}
	/**
	 * DDialog constructor comment.
	 * @param parent JFrame
	 * @param modal boolean
	 */
	public DDialog(JFrame parent, boolean modal) {
		this(parent, "", modal);
	}

	/**
	 * Set up the default fonts for the dialog
	 */
	public void InitDialog() {
		int fontSize;
		int headerFontSize;
		// The menu font size picks the path, but sizes above the threshold come from the message
		// box font size. Without large fonts, menu size 12 gives 12 for body and 14 for header,
		// while 13 gives the message box size for both. With large fonts, any menu size up to 17
		// gives 17.
		if (DFcgNLS.useLargeFonts) {
			if (DFcgNLS.systemMenuFontSize <= 17) {
				fontSize = 17;
				headerFontSize = 17;
			} else {
				fontSize = Math.max(17, DFcgNLS.systemMessageBoxFontSize);
				headerFontSize = Math.max(17, DFcgNLS.systemMessageBoxFontSize);
			}
		} else {
			if (DFcgNLS.systemMenuFontSize <= 12) {
				fontSize = 12;
				headerFontSize = 14;
			} else {
				fontSize = DFcgNLS.systemMessageBoxFontSize;
				headerFontSize = DFcgNLS.systemMessageBoxFontSize;
			}
		}
		defaultDialogFont = new Font("SansSerif", Font.PLAIN, fontSize);
		boldDialogFont = new Font("SansSerif", Font.BOLD, fontSize);
		italicDialogFont = new Font("SansSerif", Font.ITALIC, fontSize);
		defaultHeaderFont = new Font("SansSerif", Font.BOLD, headerFontSize);
		defaultDialogFontSize = fontSize;
		defaultHeaderFontSize = headerFontSize;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("DDialog: defaultDialogFontSize = " + defaultDialogFontSize + " defaultHeaderFontSize = " + defaultHeaderFontSize);

		SetDefaultFont(defaultDialogFont);
		SetDefaultHeaderFont(defaultHeaderFont);

		super.InitDialog();
	}
}
