package COM.ibm.storage.adsm.shared.comgui;

/**
 * Release
 *
 * TSM Client GUIs  Version information.
 * Ship year
 */

public class Release {
   public final static String version = "5.3.0.3";
   public final static String shipYear = "2005";
};
