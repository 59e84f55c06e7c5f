/*
 * Formats a trace event as one header line of date, time and every non-null attribute, each
 * followed by the separator, then the event text on the next line after two spaces.
 */
package com.ibm.storage.logging;

import com.ibm.ras.RASIEvent;
import com.ibm.ras.RASTraceEvent;
import com.ibm.ras.RASTraceFormatter;

public class DMTraceFormatter extends RASTraceFormatter
{
	public String format(RASIEvent event)
	{

		String s = getSeparator();
		StringBuffer sb = new StringBuffer(256);
		sb.append((new StringBuffer()).append(getDate(event.getTimeStamp()))
				.append(s).toString());
		sb.append((new StringBuffer()).append(getTime(event.getTimeStamp()))
				.append(s).toString());
		for (int i = 0; i < attribs.length; i++)
		{
			// Each attribute must be a String or the cast throws; absent ones are skipped with no
			// separator added.
			String attrValue = (String) event.getAttribute(attribs[i]);
			if (attrValue != null)
				sb.append((new StringBuffer()).append(attrValue).append(s).toString());
		}

		// the trace text goes on its own indented line
		sb.append(lineSep);
		sb.append("  ");
		sb.append(getText((RASTraceEvent) event));
		return sb.toString();
	}
}
