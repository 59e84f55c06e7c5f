package renroZo;

/**
 * The Volumes function panel.
 */
public class rsVolumesMainPanel extends rsFunctionPanel
{
	/** Set when the volume states must be fetched again before they are shown. */
	public boolean reloadVolumeStates = false;

	public rsVolumesMainPanel(rsPprcApplet pprcApplet)
	{
		super(pprcApplet, "Volumes");
	}

	public void asynchronousRefreshVolumes(boolean force)
	{
		if (force || reloadVolumeStates)
		{
			reloadVolumeStates = false;
			validate();
		}
	}

	public void reinitFocusChoices()
	{
		reloadVolumeStates = true;
	}
}
