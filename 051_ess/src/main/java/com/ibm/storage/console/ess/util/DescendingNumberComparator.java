/*
 * Sorts values in descending numeric order by comparing their double values.
 */
package com.ibm.storage.console.ess.util;

import java.util.Comparator;

public class DescendingNumberComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		int result = 0;
		// Nulls, non-Number values and NaN give 0; for example, 3 against 7.5 gives 1, so the
		// larger value sorts first.
		if (null != o1 && null != o2 && o1 instanceof Number && o2 instanceof Number) {
			Number n1 = (Number)o1;
			Number n2 = (Number)o2;
			if (n1.doubleValue() < n2.doubleValue()) {
				result = 1;
			}
			if (n1.doubleValue() > n2.doubleValue()) {
				result = -1;
			}
		}
		return result;
	}

}
