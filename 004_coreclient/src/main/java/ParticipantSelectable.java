/**
 * An applet that takes part in an ActionCenter's selection: the center hands it the selector to
 * report to, and reads the participants it stands for while selected.
 */
public interface ParticipantSelectable {

	/** Reports this participant's current selection to the selector. */
	public void addItemListener(Object pSelector);

	/** Stops reporting to the selector. */
	public void removeItemListener(Object pSelector);

	/** The participants selected here; empty when not selected. */
	public Object[] getSelectedObjects();

	public void setSelected(boolean tf);
}
