package renroZo;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Shown in place of the function panels when the applet cannot reach the Copy Services server.
 */
public class rsErrorConnectionMsgPanel extends Panel
{
	public rsErrorConnectionMsgPanel()
	{
		setLayout(new GridLayout(0, 1));
		setBackground(rsAppletCommon.bgColor);
		add(new rsBaseLabel("Unable to connect to the Copy Services server.", Label.CENTER,
				rsAppletCommon.bold14Font, rsAppletCommon.txtColor));
		add(new rsBaseLabel("Verify that the server is running, then exit and reconnect.", Label.CENTER,
				rsAppletCommon.plain12Font, rsAppletCommon.txtColor));
	}
}
