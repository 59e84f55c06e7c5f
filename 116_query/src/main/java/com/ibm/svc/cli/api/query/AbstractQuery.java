package com.ibm.svc.cli.api.query;

import com.ibm.svc.cli.api.CliCommand;
import com.ibm.svc.cli.api.internal.CommandFailedException;
import com.ibm.svc.cli.api.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * An abstract base class used by all query commands. Provides functionality for
 * converting rows and columns from an SVC CLI call.
 * 
 */
public abstract class AbstractQuery implements CliCommand {

	/**
	 * DONE_ECHO is a compile-time constant, so it can be used here before its declaration and
	 * still gives "; echo 'done'". Every command appends this, and parseTable rejects any output
	 * that does not end with "done".
	 */
	public static final String ENDING_DELIMITER = "; echo '" + AbstractQuery.DONE_ECHO + "'";
	private static final String DONE_ECHO = "done";

	protected AbstractQuery() {
		super();
	}

	/**
	 * 
	 * @param count
	 * @throws CommandFailedException
	 *             if the check fails.
	 */
	protected void checkHeaderCount(int count) throws CommandFailedException {
		// Do nothing.
	}

	/**
	 * Parses the results table returned by SVC.
	 * 
	 * @param resultsString
	 * @return a list that represents the rows in the table. Each row is
	 *         represented by a map. The map uses the column header as a key and
	 *         the column of that row as the value for that key.
	 * @throws CommandFailedException
	 *             if the SVC call itself failed.
	 */
	protected List<Map<String, String>> parseTable(String resultsString)
			throws CommandFailedException {

		// Trim first so the CMMVC prefix and the trailing "done" match even with leading or
		// trailing whitespace and newlines.
		resultsString = resultsString.trim();

		// A reply that starts with a CMMVC message id is a CLI error, not a table. It is checked
		// before the end token.
		if (resultsString.startsWith("CMMVC")) {
			/*
			 * Authentication failures and errors.
			 */
			throw new CommandFailedException(resultsString.trim());
		}

		List<Map<String, String>> tableRows = new ArrayList<Map<String, String>>();

		// Output not ending in the end token is rejected as a whole and never parsed in part.
		if (!resultsString.endsWith(DONE_ECHO)) {
			String msg = "IWNH1215E End token not found in the query results.";
			throw new CommandFailedException(msg);
		}
		// strip off the ending terminal echo
		resultsString = resultsString.substring(0, resultsString.length()
				- DONE_ECHO.length());

		// StringTokenizer skips empty tokens, so blank lines never become rows. For example,
		// "a|b\n\n1|2" gives two tokens.
		StringTokenizer rows = new StringTokenizer(resultsString, "\n");

		// If only the end token came back, the result is an empty list, not an error.
		if (!rows.hasMoreTokens()) {
			return tableRows;
		}

		// The first line is the header row. Its names, lower-cased, become the keys of every row
		// map.
		String[] headers = getColumnsInRow(rows.nextToken());
		checkHeaderCount(headers.length);

		while (rows.hasMoreTokens()) {
			String row = rows.nextToken();
			String[] columnValues = getColumnsInRow(row);

			// A column-count mismatch is only logged, not thrown. The loop below still walks the
			// header count.
			if (columnValues.length != headers.length) {
				final String msg = "Number of columns in current row (" + columnValues.length + ") does not match "
						+ "the number of columns in the header row (" + headers.length + ")!";
				Logger.error(this, "parseTable(String)", msg);
			}

			/*
			 * Column headers are stored as lower-case keys.
			 */
			Map<String, String> rowMap = new HashMap<String, String>(
					columnValues.length);
			for (int columnIndex = 0; columnIndex < headers.length; ++columnIndex) {
				// Empty cells are left out, so callers see a missing key rather than "".
				if (columnIndex < columnValues.length && columnValues[columnIndex] != null && !"".equals(columnValues[columnIndex])) { // Ignore
																									// empty
																									// values
					rowMap.put(headers[columnIndex].toLowerCase(),
							columnValues[columnIndex]);
				}
			}
			tableRows.add(rowMap);
		}

		return tableRows;
	}

	private String[] getColumnsInRow(String row) {
		// split takes a regex, so the pipe is escaped. This matches the -delim '|' each command
		// passes, e.g. "id|name" gives ["id", "name"].
		return row.split("\\|");
	}

	/**
	 * Parses a single-object view of one "key|value" line per attribute. Lines that do not split
	 * into exactly two parts are skipped, including "key|" with an empty value and the trailing
	 * "done" line. There is no end-token check here.
	 */
	protected Map<String, String> parseStanza(String resultsString)
			throws CommandFailedException {
		if (resultsString.startsWith("CMMVC")) {
			/*
			 * Authentication failures and errors.
			 */
			throw new CommandFailedException(resultsString.trim());
		}

		Map<String, String> resultMap = new HashMap<String, String>();

		StringTokenizer tk = new StringTokenizer(resultsString, "\n");
		while (tk.hasMoreTokens()) {
			String[] keyValuePair = getColumnsInRow(tk.nextToken());
			if (keyValuePair.length != 2) {
				continue;
			}

			resultMap.put(keyValuePair[0].toLowerCase(), keyValuePair[1]);
		}

		return resultMap;
	}
}
