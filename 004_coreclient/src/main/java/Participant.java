/**
 * A subject that can take part in the actions of an ActionCenter.
 */
public interface Participant {

	/** True when the action of that label may be applied to this participant. */
	public boolean getActionIsValid(String action);
}
