/*
 * The Paths function panel, which keeps two pending reloads as flags and acts on at most one of
 * them each time the applet switches to it.
 */
package renroZo;

/**
 * The Paths function panel.
 */
public class rsPathsMainPanel extends rsFunctionPanel
{
	/** Set when the paths must be fetched again before they are shown. */
	public boolean reloadData = false;

	private boolean reinitPending = false;
	private boolean reloadFCPConnect = false;

	public rsPathsMainPanel(rsPprcApplet pprcApplet)
	{
		super(pprcApplet, "Paths");
	}

	public void processAfterPanelSwitch()
	{
		super.processAfterPanelSwitch();
		// A pending reinitialization takes precedence. A pending FCP connect reload stays set and
		// runs at a later switch.
		if (reinitPending)
		{
			reinitializePaths();
		}
		else if (reloadFCPConnect)
		{
			getFCPConnect();
		}
	}

	public void asynchronousRefreshPaths()
	{
		reloadData = false;
		validate();
	}

	public void reinitializePaths()
	{
		reinitPending = false;
		reloadData = false;
		validate();
	}

	public void setReinitPending(boolean reinitPending)
	{
		this.reinitPending = reinitPending;
	}

	public void setReloadFCPConnect(boolean reloadFCPConnect)
	{
		this.reloadFCPConnect = reloadFCPConnect;
	}

	public void getFCPConnect()
	{
		reloadFCPConnect = false;
		validate();
	}

	public void handleFailedFCPConnect()
	{
		// Only marks the connect data for reloading at the next panel switch.
		reloadFCPConnect = true;
	}
}
