package renroZo;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A dialog of the applet, owned by the applet's frame. Closing it from the title bar hides and
 * releases it through setVisible(false), so subclasses that re-enable their owners there do so
 * on every close.
 */
public class rsPopupWindow extends Dialog
{
	public rsPopupWindow(Frame parentFrame, boolean modal)
	{
		super(parentFrame, modal);
		setBackground(rsAppletCommon.windowBgColor);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				setVisible(false);
				dispose();
			}
		});
	}

	/**
	 * Centres the window over its owner, or over the screen when the owner is not showing.
	 */
	protected void centerWindow()
	{
		setLocationRelativeTo((getOwner() != null && getOwner().isShowing()) ? getOwner() : null);
	}
}
