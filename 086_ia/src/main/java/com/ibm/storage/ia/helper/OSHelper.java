package com.ibm.storage.ia.helper;

/**
 * Facts about the operating system the installer runs on.
 */
public class OSHelper {

	public static final String osName = System.getProperty("os.name");
	public static final boolean osWin = osName.toLowerCase().startsWith("windows");
	public static final boolean osLinux = osName.toLowerCase().startsWith("linux");
	public static final boolean osAIX = osName.toLowerCase().startsWith("aix");
	public static final boolean osSolaris = osName.toLowerCase().startsWith("sunos") || osName.toLowerCase().startsWith("solaris");
	public static final boolean osHPUX = osName.toLowerCase().startsWith("hp-ux");
	public static final String fileSeparator = System.getProperty("file.separator");
	public static final String pathSeparator = System.getProperty("path.separator");
	public static final String lineSeparator = System.getProperty("line.separator");

	/**
	 * The extension of scripts on this platform without the dot: "bat" on Windows, else "sh" (the
	 * shell of /bin that runs them).
	 */
	public static String getScriptExtension() {
		return osWin ? "bat" : "sh";
	}
}
