package com.ibm.storage.ess.ni.logging;

import com.ibm.storage.ess.logging.FormattedLogEntry;
import com.ibm.storage.ess.logging.Formatter;
import com.ibm.storage.ess.logging.LogEntry;
import com.ibm.storage.ess.logging.ThrowableLogEntry;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Format Output for ISAN Log file 
 * @see NIConnectionFormatter
 *
 */
public class NIFormatter implements Formatter 
{
	/**
	 * Format a LogEntry  
	 * @param le LogEntry Entry to use as source in logging
	 * @throws none
	 * @return NIStringFormattedLogEntry
	 */
	public FormattedLogEntry format(LogEntry le)
	{
		// The explicit cast picks the ThrowableLogEntry overload, because overloads are chosen by
		// static type.
		if((le instanceof ThrowableLogEntry)) {
			return format((ThrowableLogEntry)le);
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		StringBuffer sb = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		sb.append("[").append(le.getLevel()).append("]");
		// Pads "[level]" to 21 characters so class names line up. A longer level is not cut.
		while(sb.length() <= 20) {
			sb.append(" ");
		}
		sb.append(" ").append(le.getClassName()).append(".");
		sb.append(le.getMethodName()).append("()");
		sb.append("\n");
		sb2.append(" [").append(sdf.format(new Date(le.getTimeStamp())));
		sb2.append("] ");               
		sb2.append("\"").append(le.getMessage()).append("\"");
		Object[] data = le.getData();

		// Null items are skipped. Other items print as their class name and value, such as "
		// java.lang.Integer: 5".
		for(int i = 0; i < data.length; i++) {
			if(data[i] == null) {
				continue;
			}
		    sb2.append(" ").append(data[i].getClass().getName()).append(": ");
		    sb2.append(data[i]);
		}
		// Only the message part is split, into lines of at most 1023 characters. For example, 2500
		// characters become lines of 1023, 1023 and 454.
		while (sb2.length() > 1023){
			sb.append(sb2.substring(0,1023)).append("\n");
			sb2.delete(0,1023);
		}
		sb.append(sb2.toString());
		// The size is a character count. NIFileHandler adds it to its file size to decide when to
		// trim or rotate.
		return new NIStringFormattedLogEntry(sb.toString(),sb.length());
	}
	
	/**
	 * Format a ThrowableLogEntry Class
	 * @param le ThrowableLogEntry Entry to use as source in logging
	 * @throws none
	 * @return NIStringFormattedLogEntry
	 */
	protected FormattedLogEntry format(ThrowableLogEntry le)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[").append(le.getLevel()).append("]");
		while (sb.length() <= 20){
			sb.append(" ");
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		sb.append(" [").append(sdf.format(new Date(le.getTimeStamp())));
		sb.append("]\n");
			
		// The stack trace is not split at 1023 characters.
		sb.append(getStackTrace(le.getThrowable()));
		return new NIStringFormattedLogEntry(sb.toString(),sb.length());
	}	
	
	/**
	 * Return the data for a given Throwable
	 * @param Throwable to use
	 * @throws none
	 * @return String the stack trace
	 */	
	private String getStackTrace(Throwable t)
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);	
		t.printStackTrace(pw);
		return sw.toString();
	}
}
