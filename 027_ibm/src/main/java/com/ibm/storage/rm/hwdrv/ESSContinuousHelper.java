package com.ibm.storage.rm.hwdrv;

/**
 * Helper class to compute driver names and to parse driver names for ESS Volume drivers.
 */
public class ESSContinuousHelper extends ESSHelper {

	/**
	 * Build a driver name using the source and target input parameters.
	 *
     * @param src
     *            the source ElementIdentifier
     * @param tgt
     *            the target ElementIdentifier
     * @param sessionName the session name - ignored by the ESS helper.
     *
     * @return the driver name constructed from the parameters
     */
	public static String computeDriverName(Object src, Object tgt, String sessionName) {
		// The session name is dropped, so the same source and target always yield the same driver
		// name.
		return computeDriverName(src, tgt);
	}
}
