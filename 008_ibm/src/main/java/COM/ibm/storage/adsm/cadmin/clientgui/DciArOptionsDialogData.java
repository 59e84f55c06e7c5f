/*
 * Carries an options dialog's values as public fields with no behavior: boolean switches, an int
 * menu item and a LinkedList_t menu list.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.LinkedList_t;

public class DciArOptionsDialogData {
    public boolean compressFiles;
    public boolean compressFilesAlways;
    public boolean deleteAfterArchive;
    public boolean overrideMgmtClass;
    public boolean archSymLink;
    public boolean v2Archive;
    public int mcMenuItem;
    public LinkedList_t mcMenuList;
    public boolean compressionForced;
    public boolean compressAlwaysForced;
}
