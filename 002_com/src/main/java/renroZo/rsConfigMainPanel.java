package renroZo;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

/**
 * The Configuration function panel. The applet's own administration panel extends it with its
 * components, answers their events and the answers of its warning windows.
 */
public abstract class rsConfigMainPanel extends rsFunctionPanel
	implements ActionListener, ItemListener, rsWarningWindowActions
{
	public rsConfigMainPanel(rsPprcApplet pprcApplet)
	{
		super(pprcApplet, "Configuration");
	}

	/**
	 * Rebuilds the panel's choices after the applet reloaded its configuration.
	 */
	public abstract void reinitFocusChoice();
}
