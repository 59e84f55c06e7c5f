package com.ibm.gem.export;

/** The pieces of the CSV export format: line end, separator and the quoting of one field. */
public class CSV {
	public static final String R_N = "\r\n";
	public static final String COMMA_SEPARATOR = ",";
	private static final String QUOTE = "\"";

	private CSV() {
	}

	/**
	 * The field as CSV: a field holding a separator, a quote or a line break is quoted, with each
	 * quote doubled; null is an empty field.
	 */
	public static String escape(String field) {
		if (field == null) {
			return "";
		}
		if (field.contains(COMMA_SEPARATOR) || field.contains(QUOTE) || field.contains("\n") || field.contains("\r")) {
			return QUOTE + field.replace(QUOTE, QUOTE + QUOTE) + QUOTE;
		}
		return field;
	}
}
