package com.ibm.hsg.sra.util;

import com.ibm.hsg.sra.common.Logger;

import java.util.regex.Pattern;

/**
 * This class supplies several string-handling static functions.
 * 
 */
public class StringUtil {

	private final static Logger log = new Logger(StringUtil.class.getSimpleName());

	/**
	 * Determines if a given string is valid and not empty
	 * 
	 * @param str
	 *            the input string
	 * @return true if the string is empty or invalid, otherwise return false
	 */
	public static boolean isEmpty(String str) {
		// Only spaces and newlines count as blank. " \n " is empty, while "\t" or "\r" is not.
		boolean blnEmpty;
		if (str == null) {
			blnEmpty = true;
		} else if ("".equals(str)) {
			blnEmpty = true;
		} else if ("".equals(str.replaceAll(" ", "").replaceAll("\n", ""))) {
			blnEmpty = true;
		} else {
			blnEmpty = false;
		}

		return blnEmpty;
	}

	/**
	 * Converts an integer to a hex string
	 * 
	 * @param i
	 *            The input integer
	 * @return the hex String
	 */
	public static String intToHexString(int i) {
		// Output is lowercase and unpadded, e.g. 255 gives "ff" and 10 gives "a". Negative values
		// keep a minus sign, e.g. -1 gives "-1".
		return Integer.toString(i, 16);
	}

	public static String wrapWithSquareBrackets(Object obj) {
		if (obj == null) {
			return "[]";
		}

		return new StringBuilder().append("[").append(obj).append("]")
				.toString();
	}

	/**
	 * Convert copy state (int) to a String
	 * 
	 * @param state
	 *            State of a copy pair (int)
	 * @return String representation of the copy state
	 */
	public static String convertStateToString(int state) {
		switch (state) {
		// Only states 1 and 8 are reported as complete. Every other value is in progress.
		case 1:
		case 8:
			return "complete";
		default:
			return "inProgress";
		}
	}

	/**
	 * Convert copy state (long) to a String
	 * 
	 * @param process
	 *            State of a copy pair (long)
	 * @return String representation of the copy state
	 */
	public static String convertStateToString(long process) {
		String state;
		// Only exactly 100 counts as complete. Both 99 and 101 are in progress.
		if (process == 100) {
			state = "complete";
		} else {
			state = "inProgress";
		}
		return state;
	}

	/**
	 * Joins character pairs with colons, e.g. "a1b2c3" becomes "a1:b2:c3". An empty string returns
	 * null, and an odd length throws StringIndexOutOfBoundsException at the last pair.
	 */
	public static String formatUUID(String uuid) {

		String tmpuuid = uuid;
		String formateduuid = null;
		for (int i = 0 ; i<tmpuuid.length();i+=2 )  {
			if (i==0) {
				formateduuid = tmpuuid.substring(i, i+2);
			} else {
				formateduuid = new StringBuilder(formateduuid).append(":").append(tmpuuid.substring(i, i+2)).toString();
			}
		}				
		
		return formateduuid;
	}
	
	/**
	 * To verify the format of device id.
	 * @param deviceId 	Lun Id
	 * @return	true if it is valid
	 */
	public static boolean isValidDeviceIdFormat(String deviceId) {
		boolean isValid = true;
		// Both checks always run. The id must be at least 19 characters, contain "IBM.2107", and
		// split on '-' into exactly three parts.
		if (deviceId.length() < 19 || deviceId.indexOf("IBM.2107") == -1) {
			isValid = false;
		}
		String[] ids = deviceId.split("-");
		if (ids.length != 3) {
			isValid = false;
		}
		return isValid;
	}
	
	/**
	 * To verify the format of array id.
	 * @param strArrayId Array Id
	 * @return	true if it is valid
	 */
	public static boolean isValidArrayIdFormat(String strArrayId) {
		boolean isValid = true;
		// Only length and the "IBM.2107" substring are checked. No dash count applies, unlike
		// device ids.
		if (strArrayId.length() < 15 || strArrayId.indexOf("IBM.2107") == -1) {
			isValid = false;
		}
		return isValid;
	}
	
	/**
	 * Commas separate alternatives, and "\," keeps a literal comma. Each alternative must match
	 * from the start of the name, ignoring case. "db,web" becomes "(^db|^web).*", and an empty
	 * filter gives ".*".
	 */
	public static Pattern getNameFilterPattern(String strNameFilter) {
		String strRegEx = ".*";
		if (!isEmpty(strNameFilter)) {
			// Escaped commas must be swapped out before backslashes are doubled, or the backslash
			// would survive and the comma would still split.
			strNameFilter = strNameFilter.replaceAll("\\\\,", "\uFFFF");
			strNameFilter = strNameFilter.replaceAll("\\\\", "\\\\\\\\");
			strNameFilter = strNameFilter.replaceAll("\\|", "\\\\|");
			strNameFilter = strNameFilter.replaceAll("\\(", "\\\\(");
			strNameFilter = strNameFilter.replaceAll("\\)", "\\\\)");
			strNameFilter = strNameFilter.replaceAll("\\[", "\\\\[");
			strNameFilter = strNameFilter.replaceAll("\\]", "\\\\]");
			strNameFilter = strNameFilter.replaceAll("\\^", "\\\\^");
			strNameFilter = strNameFilter.replaceAll("\\*", "\\\\*");
			strNameFilter = strNameFilter.replaceAll("\\?", "\\\\?");
			strNameFilter = strNameFilter.replaceAll("\\+", "\\\\+");
			strNameFilter = strNameFilter.replaceAll("\\.", "\\\\.");
			strNameFilter = strNameFilter.replaceAll("\\$", "\\\\\\$");
			strNameFilter = strNameFilter.replaceAll("\\{", "\\\\{");

			log.printInfo(new StringBuilder().append("Name Filter String:").append(strNameFilter).toString());

			String[] nameFilters = strNameFilter.split(",");

			// A filter of only commas, such as ",,", splits to an empty array, and the pattern
			// stays ".*".
			if (nameFilters.length > 0) {
				StringBuffer sbRegEx = new StringBuffer();
				sbRegEx.append("(");
				for (int i = 0; i < nameFilters.length; i++) {
					if (i == nameFilters.length - 1) {
						// The placeholder is turned back into a plain comma inside each
						// alternative, so "a\,b" becomes "^a,b".
						sbRegEx.append(new StringBuilder().append("^").append(nameFilters[i].replaceAll("\\uFFFF", ",")).toString());
					} else {
						sbRegEx.append(new StringBuilder().append("^").append(nameFilters[i].replaceAll("\\uFFFF", ",")).append("|").toString());
					}
				}
				sbRegEx.append(")");
				sbRegEx.append(".*");
				strRegEx = sbRegEx.toString();
			}
		}
		log.printInfo(new StringBuilder().append("String Regex:")
				.append(strRegEx).toString());
		Pattern pattern = Pattern.compile(strRegEx, Pattern.CASE_INSENSITIVE);
		return pattern;
	}
}
