package com.ibm.storage.console.ess.gui;

import com.ibm.storage.console.gui.BaseTableCellComparator;

import java.util.Date;
import java.util.Locale;

/**
 * Implementation of the EssTable comparator
 */
public class EssTableCellComparator extends BaseTableCellComparator {
	public EssTableCellComparator(IEssTableColumn column, Locale locale) {
		super(column, locale);
	}

	/**
	 * Orders two cells of one column by the column type: 1 is number, 2 is date, anything else is
	 * string. A null value sorts before any non-null value, and two nulls compare equal.
	 */
	public int compare(Object cell1, Object cell2) {

		int result = 0;
		// Both cells must be the cell info subclass that matches the column type, or the casts
		// below throw ClassCastException.
		EssTableCellInfo tablecellinfo1 = (EssTableCellInfo) cell1;
		EssTableCellInfo tablecellinfo2 = (EssTableCellInfo) cell2;
		// see if we are sorting by String, Number, or Date
		switch (getColumn().getType()) {
		case IEssTableColumn.DATA_TYPE_NUMBER: // number column
			// need to get the cell ino value object, and then the value
			// so that we can cast it to a number
			Number numberval1 = ((EssTableNumberCellInfo) tablecellinfo1).getValue();
			Number numberval2 = ((EssTableNumberCellInfo) tablecellinfo2).getValue();
			if (null != numberval1 && null != numberval2) {
				// Comparing through doubleValue lets different Number types be compared, e.g.
				// Integer 3 against Double 2.5 gives 1.
				if (numberval1.doubleValue() > numberval2.doubleValue()) {
					result = 1;
				} else if (numberval1.doubleValue() < numberval2.doubleValue()) {
					result = -1;
				} else {
					result = 0;
				}
			} else if (null != numberval1) {
				result = 1; // numberval2 is null
			} else if (null != numberval2) {
				result = -1; // numberval1 is null
			}
			break;
		case IEssTableColumn.DATA_TYPE_DATETIME: // date column
			// need to cast the cell info object
			Date dateval1 = ((EssTableDateCellInfo) tablecellinfo1).getValue();
			Date dateval2 = ((EssTableDateCellInfo) tablecellinfo2).getValue();
			if (null != dateval1 && null != dateval2) {
				result = dateval1.compareTo(dateval2);
			} else if (null != dateval1) {
				result = 1; // dateval2 is null
			} else if (null != dateval2) {
				result = -1; // dateval1 is null
			}
			break;
		default:
			// need to get value of cell info object
			String val1 = ((EssTableStringCellInfo) tablecellinfo1).getValue();
			String val2 = ((EssTableStringCellInfo) tablecellinfo2).getValue();
			if (null != val1 && null != val2) {
				// This is case-sensitive code-unit order, so "B" sorts before "a".
				result = val1.compareTo(val2);
			} else if (null != val1) {
				result = 1; // val2 is null
			} else if (null != val2) {
				result = -1; // val1 is null;
			}
			break;
		}

		return result;
	}
}
