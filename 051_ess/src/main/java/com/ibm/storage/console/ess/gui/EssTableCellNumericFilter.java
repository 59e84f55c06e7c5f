/*
 * Unwraps the Number from a number cell-info and hands it to the matching in
 * EssTableNumericFilter. A null argument or any other type is logged as an error, not thrown, and
 * the cell is rejected with false.
 */
package com.ibm.storage.console.ess.gui;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.io.Serializable;
import java.util.Locale;

/**
 * EssTableCellNumericFilter.
 * 
 */
public class EssTableCellNumericFilter extends EssTableNumericFilter implements Serializable {

	private static final String ERR_PARAM_NULL = "Value to match is null";
	private static final String ERR_PARAM_NOT_ESS = "Value to match is not EssTableNumberCellInfo instance";

	public EssTableCellNumericFilter(Locale clientLocale) {
		super(clientLocale);
	}

	public boolean matches(Object matchTest) {
		boolean result = false;
		if (null == matchTest) {
			LogUtilities
					.logError(this, "matches", new ConsoleException(ConsoleConstants.FATAL_ERROR, ERR_PARAM_NULL));
		} else if (!(matchTest instanceof EssTableNumberCellInfo)) {
			LogUtilities.logError(this, "matches", new ConsoleException(ConsoleConstants.FATAL_ERROR,
					ERR_PARAM_NOT_ESS));
		} else {
			// The wrapped number may itself be null, and it is passed to the parent unchanged.
			Number match = ((EssTableNumberCellInfo) matchTest).getValue();
			result = super.matches(match);
		}

		return result;
	}
}
