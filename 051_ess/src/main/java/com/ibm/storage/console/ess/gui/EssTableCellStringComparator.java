/*
 * Orders string cells by their value, ignoring case. A null value sorts before any non-null value,
 * and two nulls compare equal.
 */
package com.ibm.storage.console.ess.gui;

import com.ibm.storage.console.gui.BaseTableCellComparator;

import java.util.Locale;

public class EssTableCellStringComparator extends BaseTableCellComparator {
	public EssTableCellStringComparator(IEssTableColumn column, Locale locale) {
		super(column, locale);
	}

	public int compare(Object cell1, Object cell2) {

		int result = 0;
		// Both arguments must be EssTableStringCellInfo instances, or these casts throw
		// ClassCastException.
		EssTableCellInfo tablecellinfo1 = (EssTableCellInfo) cell1;
		EssTableCellInfo tablecellinfo2 = (EssTableCellInfo) cell2;
		String val1 = ((EssTableStringCellInfo) tablecellinfo1).getValue();
		String val2 = ((EssTableStringCellInfo) tablecellinfo2).getValue();
		// Both strings are lowercased with the default locale before comparing, so "abc" against
		// "ABD" compares "abc" with "abd" and gives a negative result.
		if (null != val1 && null != val2) {
			// ignore case when comparing strings
			result = val1.toLowerCase().compareTo(val2.toLowerCase());
		} else if (null != val1) {
			result = 1; // val2 is null
		} else if (null != val2) {
			result = -1; // val1 is null;
		}
		return result;
	}
}
