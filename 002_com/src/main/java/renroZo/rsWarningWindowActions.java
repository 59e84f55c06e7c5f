package renroZo;

/**
 * The owner of a warning (yes/no) status window: the window calls back the answer the user gave.
 */
public interface rsWarningWindowActions
{
	public void handleWarningWindowYes();

	public void handleWarningWindowNo();
}
