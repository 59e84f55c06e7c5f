/*
 * Holds the client's release version and ship year as constants.
 */
package COM.ibm.storage.adsm.shared.comgui;

/**
 * Release version information.
 * 
 */
public class Release {
	public static final String version = "5.1.6.0.";
	public static final String shipYear = "2003";
}
