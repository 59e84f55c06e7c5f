package com.ibm.storage.ess.ni.performance;

public class NIPerformanceUtil
{
	public static final int BYTE_INCREMENT_128KB = 128;
	
	public static final int TIME_INCREMENT_16MS = 16;

	/**
	 * Calculate I/O request per second
	 * 
	 * @param requests
	 *            number of requests
	 * @param interval
	 *            time interval in milliseconds
	 * @return I/O per Second
	 */
	protected static double calculateIOPS(long requests, int interval)
	{
		// A zero interval returns 0 instead of dividing by zero, which on doubles would give
		// Infinity or NaN.
		if (interval == 0)
		{
			return 0;
		}
		double iops = requests;
		iops = (iops * 1000) / interval;
		// Results are rounded to two decimals. For example, 5 requests over 3000 ms gives 1.6666…,
		// which rounds to 1.67.
		iops = Math.round(iops * 100.0) / 100.0;
		return iops;
	}

	/**
	 * Calculate kilo (K; 1024^1) I/O request per second
	 * 
	 * @param requests
	 *            number of requests
	 * @param interval
	 *            time interval in milliseconds
	 * @return kilo I/O per Second
	 */
	public static double calculateKIOPS(long requests, int interval)
	{
		if (interval == 0)
		{
			return 0;
		}
		double iops = requests;
		iops = (iops * 1000) / interval;
		// For example, 2048 requests over 1000 ms gives 2048 per second, which divides down to 2.0
		// kilo I/O per second.
		iops = iops / 1024;
		iops = Math.round(iops * 100.0) / 100.0;
		return iops;
	}
	
	/**
	 * Calculate average response time in Milliseconds
	 * 
	 * @param requests
	 *            number of requests
	 * @param accumulatedTime
	 *            accumulated response time in 16 millisecond increments
	 * @return average response time in Milliseconds
	 */
	public static double calculateResponseTime(long requests, long accumulatedTime)
	{
		if (requests == 0)
		{
			return 0.0;
		}

		// For example, 10 increments over 4 requests gives 160 ms / 4, which is 40.0 ms.
		double responseTime = accumulatedTime * TIME_INCREMENT_16MS; // 16 Milliseconds per increment
		responseTime = responseTime / (double) requests;
		responseTime = Math.round(responseTime * 100.0) / 100.0; 
		return responseTime;
	}

	/**
	 * Calculate Average Transfer Size in KB per request
	 * 
	 * @param size
	 *            Requested transfer size in 128 KB increments
	 * @param requests
	 *            number of requests
	 * @return Average Transfer Size in KB per Request
	 */
	public static double calculateTransferSize(long size,
			long requests)
	{
		if (requests == 0)
		{
			return 0;
		}
		// For example, 3 increments over 2 requests gives 384 KB / 2, which is 192.0 KB per
		// request.
		double transferSize = size * BYTE_INCREMENT_128KB; // 128 KB per
															// increment
		transferSize = transferSize / requests;
		transferSize = Math.round(transferSize * 100.0) / 100.0;
		return transferSize;
	}

	/**
	 * Calculate bandwidth in MB/s
	 * 
	 * @param size
	 *            Requested transfer size in 128 KB increments
	 * @param interval
	 *            Time interval in milliseconds
	 * @return bandwidth in MB/s
	 */
	public static double calculateBandwidth(long size, int interval)
	{
		if (interval == 0)
		{
			return 0;
		}
		// Dividing by 1024.0 keeps fractional MB. For example, size 8 is 1024 KB, which is 1.0 MB,
		// and over 500 ms that gives 2.0 MB/s.
		double bandwidth = ((size * BYTE_INCREMENT_128KB) / 1024.0);
		bandwidth = (bandwidth * 1000) / interval;
		bandwidth = Math.round(bandwidth * 100.0) / 100.0;
		return bandwidth;
	}

	/**
	 * Description: convert long to int for limited data type cases specific to
	 * performance statistic resources
	 * 
	 * @param longValue
	 * @return int value
	 */
	protected static int toInt(long longValue)
	{
		// Values above the int range clamp to Integer.MAX_VALUE, and any negative value becomes
		// -1.
		int intValue = Integer.MAX_VALUE;
		if (longValue >= 0L && longValue <= Integer.MAX_VALUE)
		{
			intValue = (int) longValue;
		}
		else if (longValue < 0L)
		{
			intValue = -1;
		}
		return intValue;
	}
	
	/**
	 * Check the upper limit on this statistic.
	 * 
	 * @param lCntr
	 *            the value
	 * @return true - if value is above the int range.
	 */
	protected static boolean checkLimits(long lCntr) 
	{
		if (lCntr > (long)Integer.MAX_VALUE) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Generate the IO Port ID formatted in hex
	 * @param ioportNumber
	 * @return the IO Port ID text
	 */
	public static String getIOPortIDText(int ioportNumber)
	{
		// For example, port 0x130 gives "I0130".
		return "I" + toHexText(ioportNumber, 4);
	}

	public static String toHexText(int value, int width)
	{
		String outData = Integer.toHexString(value).toUpperCase();
		int dataLength = outData.length();

		// Pads with leading zeros up to width, so 10 with width 4 gives "000A". Longer text is
		// never truncated, and negative values keep all 8 hex digits.
		for (int i = dataLength; i < width; i++)
		{
			outData = "0" + outData;
		}
		return outData;
	}

}
