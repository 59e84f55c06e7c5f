/*
 * Applies DefaultTableStringFilter matching to the string held by an EssTableStringCellInfo. A
 * null argument or another type is logged as an error, not thrown, and rejected with false.
 */
package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.components.table.DefaultTableStringFilter;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.io.Serializable;

/**
 * EssTableCellStringFilter.
 */
public class EssTableCellStringFilter extends DefaultTableStringFilter implements Serializable {

	private static final String ERR_PARAM_NULL = "Value to match is null";

	private static final String ERR_PARAM_NOT_ESS = "Value to match is not EssTableStringCellInfo instance";

	public String getStringRepresentation() {
		// The cast requires the object value to be a String or null; any other type throws
		// ClassCastException.
		String result = (String) getObjectValue();
		return result;
	}

	public boolean matches(Object matchTest) {
		boolean result = false;
		if (null == matchTest) {
			LogUtilities
					.logError(this, "matches", new ConsoleException(ConsoleConstants.FATAL_ERROR, ERR_PARAM_NULL));
		} else if (!(matchTest instanceof EssTableStringCellInfo)) {
			LogUtilities.logError(this, "matches", new ConsoleException(ConsoleConstants.FATAL_ERROR,
					ERR_PARAM_NOT_ESS));
		} else {
			// The cell's string may be null and is passed to the parent unchanged.
			String matchString = ((EssTableStringCellInfo) matchTest).getValue();
			result = super.matches(matchString);
		}

		return result;
	}
}
