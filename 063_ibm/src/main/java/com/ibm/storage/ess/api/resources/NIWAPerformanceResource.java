/*
 * Base for performance resources, whose subclasses implement getPerformance and expose IOPS,
 * response time and sample time through the getters named in getResourceClassMethodInfoList. The
 * two static helpers turn raw counters into rates rounded to two decimal places.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.ni.application.results.performance.NISampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Calendar;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

public abstract class NIWAPerformanceResource extends NIWAResource
{
	public static final int TIME_INCREMENT_16MS = 16;

	protected abstract Response getPerformance(String token, UriInfo ui);

	public String getResourceTypeInfoString()
	{
		return "performance";
	}

	public Object[] getResourceInfo()
	{
		return new Object[] { NISampleData.class, NIESSID.class };
	}

	public Object[][] getResourceClassMethodInfoList() throws NIWAException
	{
		Object[][] methodInfoList = { getLocalHandlerGet("IOPS", "getIOPS", NIWAJsonObjectEntity.class), getLocalHandlerGet("responseTime", "getResponseTime", NIWAJsonObjectEntity.class), getLocalHandlerGet("performancesampletime", "getPerformanceSampleTime", Calendar.class) };
		return methodInfoList;
	}

	protected static double calculateIOPS(long operations, int timeDifferenceInMilliSeconds)
	{
		if (timeDifferenceInMilliSeconds == 0)
		{
			return 0.0D;
		}

		// Gives operations per second: 500 operations over 2000 ms gives 250.0, and 1 operation
		// over 3000 ms gives 0.33. A zero interval returns 0 instead of dividing by zero.
		return Math.round(operations * 1000.0D / timeDifferenceInMilliSeconds * 100.0D) / 100.0D;
	}

	protected static double calculateResponseTime(long operations, long timeSamples)
	{
		// With no operations the average is 0 rather than a division by zero. Otherwise, 10
		// samples over 4 operations gives 160 / 4 = 40.0 ms.
		if (operations == 0L)
		{
			return 0.0D;
		}

		// time samples are counted in 16 ms increments
		return Math.round((double)(timeSamples * 16L) / operations * 100.0D) / 100.0D;
	}
}
