/*
 * Static helpers: one formats the current local day of month and time for debug output, the other
 * copies an Enumeration's remaining elements into a new Vector.
 */
package com.ibm.storage.mdm.cli.pm;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Used for some handy common functions
 */
public class CIMProxy
{
	public static String getDebugTime()
	{
		Calendar now = Calendar.getInstance();
		// Fields are not zero-padded, so the 3rd at 09:05:07 gives "day: 3 9:5:7".
		return "day: " + now.get(Calendar.DATE) + " " + now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE) + ":" + now.get(Calendar.SECOND);
	}

	public static Vector convertEnumerationToVector(Enumeration enumeration)
	{
		Vector vec = new Vector();

		while(enumeration.hasMoreElements())
		{
			vec.add(enumeration.nextElement());
		}

		if (vec.size() == 0)
		{
		}
		return vec;
	}
}
