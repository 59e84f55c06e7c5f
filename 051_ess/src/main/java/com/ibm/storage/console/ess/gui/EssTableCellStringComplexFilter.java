/*
 * Tests a string cell against two conditions and joins the results with "AND" or "OR". It reuses
 * the single condition and object-value slot inherited from DefaultTableStringFilter. For each
 * pair it loads the condition and value into that slot and runs the parent's matching, so after a
 * successful call the slot holds the second pair. The filter counts as set only when a first value
 * exists. Invalid input is logged and yields false.
 */
package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.components.table.DefaultTableStringFilter;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * EssTableCellStringComplexFilter.
 */
public class EssTableCellStringComplexFilter extends DefaultTableStringFilter {

	private static final String ERR_PARAM_NULL = "Value to match is null";
	private static final String ERR_PARAM_NOT_ESS = "Value to match is not EssTableStringCellInfo instance";
	private int firstCondition;
	private String firstObjectValue;
	private String logicalOperator;
	private int secondCondition;
	private String secondObjectValue;

	/**
	 * Only the first value is checked, so a filter with just a second value reports as not set.
	 */
	public boolean isFilterSet() {
		return null != getFirstObjectValue();
	}

	public void setFirstCondition(int condition) {
		firstCondition = condition;
	}

	public int getFirstCondition() {
		return firstCondition;
	}

	public void setFirstObjectValue(String objValue) {
		firstObjectValue = objValue;
	}

	public String getFirstObjectValue() {
		return firstObjectValue;
	}

	public void setLogicalOperator(String logop) {
		logicalOperator = logop;
	}

	public String getLogicalOperator() {
		return logicalOperator;
	}

	public void setSecondCondition(int secondFilterCondition) {
		secondCondition = secondFilterCondition;
	}

	public int getSecondCondition() {
		return secondCondition;
	}

	public void setSecondObjectValue(String secondFilterValue) {
		secondObjectValue = secondFilterValue;
	}

	public String getSecondObjectValue() {
		return secondObjectValue;
	}

	public boolean matches(Object matchTest) {
		boolean result = false;
		boolean firstResult = false;
		boolean secondResult = false;
		// A null argument or a non-string cell is logged rather than thrown, and the method
		// returns false.
		if (null == matchTest) {
			LogUtilities
					.logError(this, "matches", new ConsoleException(ConsoleConstants.FATAL_ERROR, ERR_PARAM_NULL));
		} else if (!(matchTest instanceof EssTableStringCellInfo)) {
			LogUtilities.logError(this, "matches", new ConsoleException(ConsoleConstants.FATAL_ERROR,
					ERR_PARAM_NOT_ESS));
		} else {
			String matchString = ((EssTableStringCellInfo) matchTest).getValue();
			// Each setCondition and setObjectValue pair must come right before its super.matches
			// call, because the parent matches against only the one inherited slot.
			setCondition(getFirstCondition());
			setObjectValue(getFirstObjectValue());
			firstResult = super.matches(matchString);
			setCondition(getSecondCondition());
			// The second value is passed unchanged, even when it was never set and is still null.
			setObjectValue(getSecondObjectValue());
			secondResult = super.matches(matchString);
			// Case-sensitive: with "AND", a true first result and a false second give false; with
			// "OR" they give true. Any other operator, including null, leaves the result false.
			if (("AND").equals(getLogicalOperator())) {
				result = firstResult & secondResult;
			}
			if (("OR").equals(getLogicalOperator())) {
				result = firstResult | secondResult;
			}
		}

		return result;
	}
}
