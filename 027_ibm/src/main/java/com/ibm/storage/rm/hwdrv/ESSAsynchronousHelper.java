package com.ibm.storage.rm.hwdrv;

/**
 * ESSAsynchronousHelper class <br>
 * <p>
 * This class houses helper functions. It contains the computeDriverName method which determines
 * the Driver name to be used when creating the Driver and Pair. <br>
 * 
 */
public class ESSAsynchronousHelper
extends ESSHelper {

	/**
	 * This method will compute the Driver name for use when creating the driver and pair.  It is the Session name.
	 */

	public static String computeDriverName(Object pair, Object dfile, String argsName) {
		// pair and dfile are ignored. The driver name is argsName exactly as passed, even when it
		// is null.
		return argsName;
	}
}
