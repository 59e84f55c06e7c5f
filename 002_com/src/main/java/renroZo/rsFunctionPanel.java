package renroZo;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Common part of the function panels the applet switches between: the panel's heading, and the
 * info window that belongs to the applet and is closed when the panel is switched to.
 */
public class rsFunctionPanel extends Panel
{
	protected rsPprcApplet pprcApplet;

	public rsFunctionPanel(rsPprcApplet pprcApplet, String heading)
	{
		this.pprcApplet = pprcApplet;
		setLayout(new BorderLayout());
		setBackground(rsAppletCommon.bgColor);
		add(new rsBaseLabel(heading, Label.LEFT, rsAppletCommon.plain20Font, rsAppletCommon.hdrColor),
				BorderLayout.NORTH);
	}

	/**
	 * Called by the applet after it switched to this panel.
	 */
	public void processAfterPanelSwitch()
	{
		closeInfoPanel();
	}

	public void closeInfoPanel()
	{
		rsInfoWindow infoWindow = pprcApplet.infoWindow;
		if (infoWindow != null && infoWindow.isVisible())
		{
			infoWindow.setVisible(false);
			infoWindow.dispose();
		}
	}
}
