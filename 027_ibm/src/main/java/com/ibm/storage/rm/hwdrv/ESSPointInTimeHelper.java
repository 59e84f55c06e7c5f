package com.ibm.storage.rm.hwdrv;

public class ESSPointInTimeHelper extends ESSHelper {

	/**
	 * Computes the name by which this driver is referenced. Receiving two
	 * Objects will allow people to subclass and throw anything in for those
	 * Objects. The session name is not part of the name.
	 * 
	 * @param source
	 *            Source ESSVolumeIdentification
	 * @param target
	 *            Target ESSVolumeIdentification
	 * @return newName The name by which this driver will be retrieved by name
	 */
	public static String computeDriverName(Object source, Object target,
			String sessionName) {
		// sessionName is ignored, so two sessions over the same source and target get the same
		// driver name.
		return ESSHelper.computeDriverName(source, target);
	}

}
