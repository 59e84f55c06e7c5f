/*
 * Tests a number cell against two conditions and joins the results with "AND" or "OR". The filter
 * has only the single condition and value slot it inherits from EssTableNumericFilter, so matches
 * loads the first condition and value into that slot, runs the parent's matching, then loads the
 * second pair and runs it again. After any successful call, the inherited slot therefore holds the
 * second condition. The two pairs and the operator are set through plain setters and are not
 * validated.
 */
package com.ibm.storage.console.ess.gui;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Locale;

/**
 * EssTableCellNumericComplexFilter.
 */
public class EssTableCellNumericComplexFilter extends EssTableNumericFilter {
	private static final String ERR_PARAM_NULL = "Value to match is null";
	private static final String ERR_PARAM_NOT_ESS = "Value to match is not EssTableNumberCellInfo instance";
	private String logicalOperator = null;
	private int firstCondition;
	private int firstObjectValue;
	private int secondCondition;
	private int secondObjectValue;

	public EssTableCellNumericComplexFilter(Locale clientLocale) {
		super(clientLocale);
	}

	/**
	 * Reports the filter as set even when no condition or value has been configured.
	 */
	public boolean isFilterSet() {
		return true;
	}

	public void setFirstCondition(int condition) {
		firstCondition = condition;
	}

	public int getFirstCondition() {
		return firstCondition;
	}

	public void setFirstObjectValue(int objValue) {
		firstObjectValue = objValue;
	}

	public int getFirstObjectValue() {
		return firstObjectValue;
	}

	public void setLogicalOperator(String logop) {
		logicalOperator = logop;
	}

	public String getLogicalOperator() {
		return logicalOperator;
	}

	public void setSecondCondition(int condition) {
		secondCondition = condition;
	}

	public int getSecondCondition() {
		return secondCondition;
	}

	public void setSecondObjectValue(int objValue) {
		secondObjectValue = objValue;
	}

	public int getSecondObjectValue() {
		return secondObjectValue;
	}

	public boolean matches(Object matchTest) {
		boolean result = false;
		boolean firstResult = false;
		boolean secondResult = false;
		// A null argument or an object of another type is logged rather than thrown, and the
		// method returns false.
		if (null == matchTest) {
			LogUtilities
					.logError(this, "matches", new ConsoleException(ConsoleConstants.FATAL_ERROR, ERR_PARAM_NULL));
		} else if (!(matchTest instanceof EssTableNumberCellInfo)) {
			LogUtilities.logError(this, "matches", new ConsoleException(ConsoleConstants.FATAL_ERROR,
					ERR_PARAM_NOT_ESS));
		} else {
			Number match = ((EssTableNumberCellInfo) matchTest).getValue();
			// Each setCondition and setObjectValue pair must come right before its super.matches
			// call, because the parent reads only the one inherited slot.
			setCondition(getFirstCondition());
			// The int value is turned into its decimal string for the parent, so 50 becomes "50".
			setObjectValue(Integer.toString(getFirstObjectValue()));
			firstResult = super.matches(match);
			setCondition(getSecondCondition());
			setObjectValue(Integer.toString(getSecondObjectValue()));
			secondResult = super.matches(match);
			// The operator is compared case-sensitively: "and", null or any other string matches
			// neither branch, so the result stays false. Both conditions are always evaluated
			// first.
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
