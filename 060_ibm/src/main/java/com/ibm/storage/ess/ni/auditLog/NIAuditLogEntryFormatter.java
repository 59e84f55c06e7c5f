package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogEntry;

public class NIAuditLogEntryFormatter {
	
	public static final int MAX_LENGTH_INPUT = 160;
	private static final String DELIMITER = ",";

	/**
	 * Builds one comma-separated row per chunk of at most 160 input characters. Continuation rows
	 * begin with "C" instead of the source. The input parameter must not be null. An empty input
	 * still gives one row ending in "".
	 */
	public static String formatEntry(NIAuditLogEntry logEntry) {
		return formatEntry(logEntry, true);
	}

	/**
	 * With multiLine false (the syslog form) the whole input parameter stays in one row, so the
	 * entry is a single line; with multiLine true the rows are built as described above.
	 */
	public static String formatEntry(NIAuditLogEntry logEntry, boolean multiLine) {
		String logEntryStr = "";
		String inputStr = logEntry.getInputParameter();
		String fragInput = "";
		StringBuffer buffer = new StringBuffer();
		int beginLocation = 0;
		
		String source = logEntry.getSource();
		String time = logEntry.getTime();
		String userName = logEntry.getUserName();
		String logLocation = logEntry.getLogLocation();
		String SFIID = logEntry.getNodeID();
		String type = logEntry.getType();
		String ID = logEntry.getID();
		String IDText = logEntry.getIDText();
		String objectID = logEntry.getObjectID();
		String exitCode = logEntry.getExitCode();
		
		do {
			if (beginLocation == 0) {
				buffer.append(source + DELIMITER);
			} else {
				buffer.append("\n" + "C" + DELIMITER);
			}
			buffer.append(time + DELIMITER);
			buffer.append(userName + DELIMITER);
			buffer.append(logLocation + DELIMITER);
			buffer.append(SFIID + DELIMITER);
			buffer.append(type + DELIMITER);
			buffer.append(ID + DELIMITER);
			buffer.append(IDText + DELIMITER);
			buffer.append(objectID + DELIMITER);
			buffer.append(exitCode + DELIMITER);

			int endLocation = ((!multiLine || inputStr.length() < beginLocation + MAX_LENGTH_INPUT)
					? inputStr.length() : beginLocation + MAX_LENGTH_INPUT);
			fragInput = inputStr.substring(beginLocation, endLocation);
			
			//if data is truncated in middle of a word, reduce data size to before the 
			//beginning of that word; the next row starts after that space
			int skip = 1;
			// Breaks at the last space only while input remains, and that space is dropped. For
			// example, with 200 characters and a space at 150, the rows hold 0-149 and 151-199.
			int startIndex = beginLocation + fragInput.length(); 
			if (startIndex < inputStr.length()) {
				int index = fragInput.lastIndexOf(' ');
				if (index > -1) {
					fragInput = fragInput.substring(0, index);
				} else {
					// no word boundary in this row, so the word is split
					skip = 0;
				}
			}
			
			buffer.append("\"" + fragInput + "\"");
			
			// Advances by at least one character on each pass, so the loop ends.
			beginLocation = beginLocation + fragInput.length() + skip;
		} while (beginLocation < inputStr.length());
		logEntryStr = buffer.toString();	
			
		return logEntryStr;
	}

}
