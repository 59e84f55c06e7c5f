package renroZo;

import java.awt.BorderLayout;
import java.awt.List;
import java.util.Enumeration;

/**
 * The Control Units function panel: the physical control units the applet loaded from the server.
 */
public class rsControlUnitsMainPanel extends rsFunctionPanel
{
	/** Set when the control unit states must be fetched again before they are shown. */
	public boolean reloadLcuStates = false;

	private List unitList = new List();

	public rsControlUnitsMainPanel(rsPprcApplet pprcApplet)
	{
		super(pprcApplet, "Control Units");
		add(unitList, BorderLayout.CENTER);
		reinitFocusChoice();
	}

	public void asynchronousRefreshControlUnits(boolean force)
	{
		if (force || reloadLcuStates)
		{
			reloadLcuStates = false;
			reinitFocusChoice();
		}
	}

	/**
	 * Rebuilds the list from the applet's physical control units.
	 */
	public void reinitFocusChoice()
	{
		unitList.removeAll();
		Enumeration names = pprcApplet.pControlUnits.keys();
		while (names.hasMoreElements())
		{
			unitList.add((String)names.nextElement());
		}
	}
}
