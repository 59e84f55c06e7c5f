package com.ibm.storage.ia.helper;

/**
 * Splits one line of a profile into its key (the first word) and its value (the rest, trimmed).
 */
public class LineParser {

	private final String key;
	private Object value;

	public LineParser(String line) {
		String l = line == null ? "" : line.trim();
		int i = 0;
		while (i < l.length() && !Character.isWhitespace(l.charAt(i))) {
			i++;
		}
		key = l.substring(0, i);
		value = l.substring(i).trim();
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value == null ? null : value.toString();
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
