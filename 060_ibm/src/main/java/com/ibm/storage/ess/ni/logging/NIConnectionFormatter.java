package com.ibm.storage.ess.ni.logging;

import com.ibm.storage.ess.logging.FormattedLogEntry;
import com.ibm.storage.ess.logging.LogEntry;
import com.ibm.storage.ess.logging.ThrowableLogEntry;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Format logging output for ISAN
 * @see NIFormatter
 *
 */
public class NIConnectionFormatter extends NIFormatter 
{

	/**
	 * Default constructor
	 */
	public NIConnectionFormatter() {
		super();
	}
	/**
	 * Format a LogEntry Class
	 * @param le LogEntry Entry to use as source in logging
	 * @throws none
	 * @return NIStringFormattedLogEntry
	 */
	public FormattedLogEntry format(LogEntry le)
	{
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		
		// Throwable entries use the parent's stack-trace layout.
		if((le instanceof ThrowableLogEntry)) {
			return super.format((ThrowableLogEntry) le);
		}
		
		StringBuffer sb = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		// The layout is "timestamp,message" followed by " Type: value" items, with no level, class
		// or method. An example item is " java.lang.Integer: 5".
		sb2.append("").append(sdf.format(new Date(le.getTimeStamp()))).append(",");
		sb2.append(le.getMessage());
		Object[] data = le.getData();

		for(int i = 0; i < data.length; i++) {
			if(data[i] == null) {
				continue;
			}
		    sb2.append(" ").append(data[i].getClass().getName()).append(": ");
		    sb2.append(data[i]);
		}
		// Splits the text into lines of at most 1023 characters, the same way NIFormatter does.
		while (sb2.length() > 1023){
			sb.append(sb2.substring(0,1023)).append("\n");
			sb2.delete(0,1023);
		}
		sb.append(sb2.toString());
		return new NIStringFormattedLogEntry(sb.toString(),sb.length());
	}
	
}
