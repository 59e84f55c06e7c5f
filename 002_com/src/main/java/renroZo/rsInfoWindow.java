package renroZo;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window that shows details beside the applet, placed at the given left edge with the given
 * size. It is hidden and released when the user closes it or the shown panel changes.
 */
public class rsInfoWindow extends Frame
{
	private rsPprcApplet pprcApplet;

	public rsInfoWindow(rsPprcApplet pprcApplet, String title, int xLocation, int width, int height)
	{
		super(title);
		this.pprcApplet = pprcApplet;
		setBackground(rsAppletCommon.windowBgColor);
		setBounds(xLocation, 0, width, height);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				setVisible(false);
				dispose();
			}
		});
	}
}
