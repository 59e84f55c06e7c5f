package renroZo;

import java.awt.BorderLayout;
import java.awt.Panel;

/**
 * The right-hand side of the applet: the header over the panel of the current function.
 */
public class rsMainPanel extends Panel
{
	public rsMainPanel(rsPprcApplet pprcApplet, rsHeaderPanel headerPanel, rsBasePanel functionPanel)
	{
		setLayout(new BorderLayout());
		setBackground(rsAppletCommon.appletBgColor);
		add(headerPanel, BorderLayout.NORTH);
		add(functionPanel, BorderLayout.CENTER);
	}
}
