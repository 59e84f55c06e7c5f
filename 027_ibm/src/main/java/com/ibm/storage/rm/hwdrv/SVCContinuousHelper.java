package com.ibm.storage.rm.hwdrv;

public class SVCContinuousHelper extends SVCHelper {

	/**
	 * Compute a device name in the form
	 * deviceType:sourceSystemName::deviceType:targetSystemName
	 * 
	 * @param src
	 *            The source volume identification
	 * @param tgt
	 *            The target volume identification
	 * @param sessionName
	 *            - Not used
	 * 
	 * @return The computed device name
	 */
	static public String computeDriverName( Object src, Object tgt, String sessionName ) {
		// sessionName is ignored, so continuous drivers get the same name that SVCHelper.parseName
		// splits back apart.
		return SVCHelper.computeDriverName(src, tgt);
	}

}
