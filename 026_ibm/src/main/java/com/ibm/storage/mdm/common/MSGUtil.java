package com.ibm.storage.mdm.common;

import java.util.Date;

/**
 * Message helpers for CmdResult: builds the argument array that MessageFormat fills into a
 * bundle text.
 */
public class MSGUtil {

	private MSGUtil() {
	}

	/**
	 * Returns the inserts as MessageFormat arguments. When a base date is given it follows the
	 * inserts as one more argument, so a bundle text can show it with a {n,date} or {n,time}
	 * placeholder.
	 */
	public static Object[] insertDate(String[] inserts, Date baseDate) {
		int count = (inserts == null) ? 0 : inserts.length;
		Object[] args = new Object[baseDate == null ? count : count + 1];
		if (count > 0) {
			System.arraycopy(inserts, 0, args, 0, count);
		}
		if (baseDate != null) {
			args[count] = baseDate;
		}
		return args;
	}
}
