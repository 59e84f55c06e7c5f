package com.ibm.storage.ess.ni.exception;

/**
 * Reports non matching versions of jar files that are expected to share the
 * same version.
 */
public class NIMismatchedJarFileException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * One row per jar: column 0 holds the name, column 1 the version.
	 */
	private String[][] jarInfo = new String[2][2];
	
	public NIMismatchedJarFileException(String jar0Name, String jar0Version, String jar1Name, String jar1Version) {
		jarInfo[0][0] = jar0Name;
		jarInfo[0][1] = jar0Version;
		jarInfo[1][0] = jar1Name;
		jarInfo[1][1] = jar1Version;
	}
	
	public String getMessage() {
		StringBuffer sb = new StringBuffer();
		// For example, this gives "a.jar=1.0  b.jar=1.1  " with trailing spaces. A null entry
		// prints as "null".
		for (int i = 0; i < jarInfo.length; i++) {
			sb.append(jarInfo[i][0]).append("=").append(jarInfo[i][1]).append("  ");
		}
		return sb.toString();
	}
}
