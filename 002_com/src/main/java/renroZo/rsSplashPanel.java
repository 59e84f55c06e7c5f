package renroZo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Panel;

/**
 * The first panel the applet shows: the splash picture with the copyright line under it.
 */
public class rsSplashPanel extends Panel
{
	public rsSplashPanel(Image splashImage, Image copyriteImage)
	{
		setLayout(new BorderLayout());
		setBackground(rsAppletCommon.bgColor);
		Panel splashPanel = new Panel(new FlowLayout(FlowLayout.CENTER));
		splashPanel.add(new rsImageCanvas(splashImage));
		Panel copyritePanel = new Panel(new FlowLayout(FlowLayout.CENTER));
		copyritePanel.add(new rsImageCanvas(copyriteImage));
		add(splashPanel, BorderLayout.CENTER);
		add(copyritePanel, BorderLayout.SOUTH);
	}
}
