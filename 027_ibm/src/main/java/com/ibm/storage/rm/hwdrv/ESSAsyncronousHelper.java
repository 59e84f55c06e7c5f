package com.ibm.storage.rm.hwdrv;

/**
 * Misspelled duplicate of ESSAsynchronousHelper; prefer that class.
 * @see ESSAsynchronousHelper
 */
public class ESSAsyncronousHelper
extends ESSHelper {

	/**
	 * This method will compute the Driver name for use when creating the driver and pair.  It is the Session name.
	 */

	public static String computeDriverName(Object pair, Object dfile, String argsName) {
		// Same result as ESSAsynchronousHelper, so keep both in step.
		return argsName;
	}
}
