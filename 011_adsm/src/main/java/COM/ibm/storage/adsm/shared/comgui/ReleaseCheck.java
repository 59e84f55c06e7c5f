/*
 * Decides whether a feature tied to a ReleaseVersion is available by comparing its value with a
 * number that is derived once from the build version and then cached.
 */
package COM.ibm.storage.adsm.shared.comgui;

import java.util.StringTokenizer;

public class ReleaseCheck {
	
	private static int COMPILE_VRL = -1;
	
	public static boolean isFuncSupportedInVersion(ReleaseVersion version) {

		if (getCompileVRL() >= version.getVal()) {
			return true;
		}
		return false;
	}

	/**
	 * Parse Version, Release, and Level from the release version string.
	 * Return Integer as VRL
	 */
	private static int getCompileVRL() {
		if (COMPILE_VRL < 0) {
			try {
				StringTokenizer tk1 = new StringTokenizer(Release.version, ".");

				if (tk1 != null) {
					COMPILE_VRL = Integer.parseInt(tk1.nextToken()) * 100
							+ Integer.parseInt(tk1.nextToken()) * 10
							+ Integer.parseInt(tk1.nextToken());
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
				System.out
						.println("Defaulting TSM version to 0. This may result in a loss of certain functionality.");
				COMPILE_VRL = 0;
			}
		}

		return COMPILE_VRL;
	}
	
}
