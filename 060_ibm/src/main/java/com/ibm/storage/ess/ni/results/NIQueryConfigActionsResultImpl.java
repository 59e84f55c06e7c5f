package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

/**
 * Config result that carries the config actions returned for an extent pool.
 * (If you only need to return status of operation, then use
 * {@link NIResultImpl}.)
 *
 */
public class NIQueryConfigActionsResultImpl extends NIConfigResultImpl implements
		NIConfigResult, NIResult {

	private static final long serialVersionUID = 1L;

	/** The config actions of this result */
	private final NIQueryConfigAction[] configActions;

	/**
	 * Create an instance of this class.
	 * 
	 * @param id The NIExtentPoolID to which this response pertains or null if not specified.
	 * @param success true, if the outcome is positive; false otherwise.
	 * @param errorCode The error code.
	 * @param configActions the config actions.
	 */
	public NIQueryConfigActionsResultImpl(NIExtentPoolID id, boolean success,
			long errorCode, NIQueryConfigAction[] configActions) {
		super(id, success, errorCode);
		// The array is stored as passed, not copied, so later changes to it by the caller show up
		// in this result.
		this.configActions = configActions;
	}

	/**
	 * Get the contents of the returned actions
	 * 
	 * @return The config actions.
	 */
	public NIQueryConfigAction[] getConfigActions() {
		return configActions;
	}

	/**
	 * Format & return the contents of this instance as a string.
	 * 
	 * @return contents as a string
	 */
	@Override
	public String toString() {
		String str = super.toString();

		// Actions are listed only for a successful result with a non-null array. A failed result
		// prints only the base text, even if actions were passed in. An empty array prints ";
		// Config Actions: []".
		if (isSuccessful() && configActions != null) {
			str = str + "; Config Actions: [";
			for (int i = 0; i < configActions.length; i++) {
				// The separator goes before every element except the first, giving "[a, b]".
				str = str + (i == 0 ? "" : ", ");
				str = str + configActions[i].toString();
			}
			str = str + "]";
		}
		return str;
	}
}
