/*
 * Converts between drive letters and 1-based ids by offset from 'A', so 'A' is 1 and 'C' is 3, and
 * id 3 converts back to 'C'. Lowercase letters do not fall in 1..26.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class DMiscUtils {

	public static int utDRIVELETTERtoID(char argDriveLetter) {
		int driveId;

		driveId	= (argDriveLetter - 'A') + 1;
		return driveId;
	}


	public static char utIDtoDRIVELETTER(int argDriveId) {
		char driveLetter;

		driveLetter = (char)(argDriveId + 'A' - 1);

		return driveLetter;
	}

}
