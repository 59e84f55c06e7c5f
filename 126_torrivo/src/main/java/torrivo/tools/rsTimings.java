package torrivo.tools;

/**
 * Expected duration (ms) of each server action, and of each sub-action within it, by action
 * name.
 */
public interface rsTimings
{
	public int getActionTiming(String strAction);

	public int getSubActTiming(String strAction);
}
