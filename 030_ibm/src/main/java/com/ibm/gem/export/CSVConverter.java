package com.ibm.gem.export;

import java.util.List;

/** Turns a row of fields into one CSV line (without its line end). */
public class CSVConverter {

	private CSVConverter() {
	}

	public static String toCSV(List<String> fields) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fields.size(); i++) {
			if (i > 0) {
				sb.append(CSV.COMMA_SEPARATOR);
			}
			sb.append(CSV.escape(fields.get(i)));
		}
		return sb.toString();
	}
}
