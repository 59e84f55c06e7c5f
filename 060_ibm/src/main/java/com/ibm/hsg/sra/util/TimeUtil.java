package com.ibm.hsg.sra.util;

import java.util.Date;

/**
 * Time checks for the adapter's bounded wait loops.
 */
public class TimeUtil {

	/**
	 * True once timeOutSecs seconds or more have passed since startedDate. A limit of 0 or less is
	 * reached at once.
	 */
	public static boolean isTimeOut(Date startedDate, int timeOutSecs) {
		return System.currentTimeMillis() - startedDate.getTime() >= timeOutSecs * 1000L;
	}
}
