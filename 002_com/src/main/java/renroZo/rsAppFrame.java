/*
 * A frame in the applet's background colour that stops its applet when the user closes the window.
 */
package renroZo;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The applet's own window. Closing it stops the applet.
 */
public class rsAppFrame extends Frame
{
	private rsPprcApplet pprcApplet;

	public rsAppFrame(rsPprcApplet pprcApplet)
	{
		this.pprcApplet = pprcApplet;
		setBackground(rsAppletCommon.appletBgColor);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// The listener reaches the frame's own field through the outer-class reference;
				// the window itself is not hidden or disposed here.
				rsAppFrame.this.pprcApplet.stop();
			}
		});
	}
}
