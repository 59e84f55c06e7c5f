/*
 * Holds release constants as public static strings for other code.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class Release
{
	public static final String version = "6.2.2.03. ";
	public static final String shipYear = "2010";
}
