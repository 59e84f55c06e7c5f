/*
 * Constants for the dotted build version and ship year, read by GUI classes.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class Release {
    public static final String version      = "8.2.2.0";
    public static final String shipYear       = "2026";
}
