package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;

import java.util.StringTokenizer;

public class ESSHelper {
	/**
	 * These are indices into the array returned by parseName, in the same order as the fields
	 * written by computeDriverName.
	 */
	public static int SOURCE_BOX = 0;
	public static int SOURCE_SSID = 1;
	public static int SOURCE_LSS = 2;
	public static int TARGET_BOX = 3;
	public static int TARGET_SSID = 4;
	public static int TARGET_LSS = 5;
	
	/**
	 * Convenience method to parse the CCA from a string
	 * 
	 * @param volumeID
	 *            A string containing the volume's CCA
	 * @return The parsed CCA value
	 */
	public static int parseCCA (String volumeID) throws VolumeBuildException {
		// Parsing is left to ESSVolumeIdentification, so an unparseable string raises
		// VolumeBuildException.
		ESSVolumeIdentification volume = new ESSVolumeIdentification(volumeID);
		return volume.getVolumeID();
	}
	
	/**
	 * Computes the name by which this driver is referenced. Receiving two
	 * Objects will allow people to subclass and throw anything in for those
	 * Objects.
	 * 
	 * @param source
	 *            Source ESSVolumeIdentification
	 * @param target
	 *            Target ESSVolumeIdentification
	 * @return newName The name by which this driver will be retrieved by name
	 */
	public static String computeDriverName(Object source, Object target) {
		// Both arguments must be ESSVolumeIdentification instances, or the cast throws
		// ClassCastException.
		ESSVolumeIdentification srcVolID = (ESSVolumeIdentification) source;
		ESSVolumeIdentification tgtVolID = (ESSVolumeIdentification) target;

		// Now we can compute the name
		String newName = new String(new StringBuffer()
				.append(ESSVolumeIdentification.VOLUMETYPE).append(":")
				.append(srcVolID.getBoxName()).append(":")
				.append(Integer.toString(srcVolID.getSsid())).append(":")
				.append(Integer.toString(srcVolID.getLss())).append("::")
				.append(ESSVolumeIdentification.VOLUMETYPE).append(":")
				.append(tgtVolID.getBoxName()).append(":")
				.append(Integer.toString(tgtVolID.getSsid())).append(":")
				.append(Integer.toString(tgtVolID.getLss())).toString());

		// The name has the form TYPE:box:ssid:lss::TYPE:box:ssid:lss, where TYPE is VOLUMETYPE.
		// For example, box B1, SSID 4660, LSS 3 gives TYPE:B1:4660:3 for one side.
		return newName;
	}

	/**
	 * The target half of the driver name that computeDriverName gives for this target:
	 * TYPE:box:ssid:lss.
	 */
	public static String computeTargetPortionOfDriverName(ESSVolumeIdentification target) {
		return new StringBuffer().append(ESSVolumeIdentification.VOLUMETYPE).append(":")
				.append(target.getBoxName()).append(":")
				.append(Integer.toString(target.getSsid())).append(":")
				.append(Integer.toString(target.getLss())).toString();
	}

	/**
	 * Parses out the components of the RM driver name and loads them into an
	 * Object array
	 * 
	 * @param driverName
	 *            String representation of the RM driver name
	 * @return Array of Objects containing the various parsed out pieces, or
	 *         null if the name does not have the expected form
	 */
	public static Object[] parseName(String driverName) {
		// The array is filled by position through the SOURCE_* and TARGET_* indices.
		Object[] result = new Object[6];
		StringTokenizer st = new StringTokenizer(driverName, ":");

		// StringTokenizer returns no empty token for "::", so a well-formed name splits into
		// exactly 8 tokens. A box name containing ':' changes the count and makes this method
		// return null.
		if (st.countTokens() == 8) {
			// The two volume-type tokens (first and fifth) are read and discarded.
			st.nextToken();
			result[SOURCE_BOX] = st.nextToken();
			// A non-numeric SSID or LSS token throws NumberFormatException.
			result[SOURCE_SSID] = new Integer(st.nextToken());
			result[SOURCE_LSS] = new Integer(st.nextToken());
			st.nextToken();
			result[TARGET_BOX] = st.nextToken();
			result[TARGET_SSID] = new Integer(st.nextToken());
			result[TARGET_LSS] = new Integer(st.nextToken());

			return result;
		} else
			return null;

	}

}
