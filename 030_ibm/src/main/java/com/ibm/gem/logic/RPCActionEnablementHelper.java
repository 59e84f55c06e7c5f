package com.ibm.gem.logic;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects, for the menu actions the browser asks about, whether each is disabled or hidden and
 * why. The result maps each asked action id to its "disabled", "disabledReason" and "hidden"
 * values; actions the browser did not ask about are left out.
 */
public class RPCActionEnablementHelper {

	public static final String DISABLED = "disabled";
	public static final String DISABLED_REASON = "disabledReason";
	public static final String HIDDEN = "hidden";

	private final Map<String, Object> result = new LinkedHashMap<String, Object>();

	private RPCActionEnablementHelper(String[] supportedActions) {
		if (supportedActions != null) {
			for (String action : Arrays.asList(supportedActions)) {
				Map<String, Object> state = new HashMap<String, Object>();
				state.put(DISABLED, Boolean.FALSE);
				state.put(DISABLED_REASON, null);
				state.put(HIDDEN, Boolean.FALSE);
				result.put(action, state);
			}
		}
	}

	public static RPCActionEnablementHelper create(String[] supportedActions) {
		return new RPCActionEnablementHelper(supportedActions);
	}

	public boolean isActionSupported(String action) {
		return result.containsKey(action);
	}

	public void setDisabled(String action, boolean disabled) {
		set(action, DISABLED, Boolean.valueOf(disabled));
	}

	public void setDisabledReason(String action, String reason) {
		set(action, DISABLED_REASON, reason);
	}

	public void setHidden(String action, boolean hidden) {
		set(action, HIDDEN, Boolean.valueOf(hidden));
	}

	@SuppressWarnings("unchecked")
	private void set(String action, String key, Object value) {
		Object state = result.get(action);
		if (state != null) {
			((Map<String, Object>) state).put(key, value);
		}
	}

	public Map<String, Object> getActionEnablementResult() {
		return result;
	}
}
