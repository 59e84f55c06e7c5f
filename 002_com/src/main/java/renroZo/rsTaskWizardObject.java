package renroZo;

/**
 * Holds the applet for the task wizard.
 */
public class rsTaskWizardObject
{
	private rsPprcApplet pprcApplet;

	public rsTaskWizardObject(rsPprcApplet pprcApplet)
	{
		this.pprcApplet = pprcApplet;
	}
}
