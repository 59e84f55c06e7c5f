/*
 * Computes a driver name from the source and target alone by delegating to SVCHelper.
 */
package com.ibm.storage.rm.hwdrv;

public class SVCPointInTimeHelper extends SVCHelper {

	public static String computeDriverName(Object src, Object tgt, String sessionName) {
		// sessionName is not used
		return SVCHelper.computeDriverName(src, tgt);
	}
}
