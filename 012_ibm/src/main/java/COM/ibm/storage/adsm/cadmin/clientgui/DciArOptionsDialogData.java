package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;

/** Used to pass data and keep track of user selections while the
 Archive Options Dialog window is in use.
*/
public class DciArOptionsDialogData
{
  /** Whether files should be compressed */
  public boolean compressFiles;
  /** Whether files should always be compressed */
  public boolean compressFilesAlways;
  /** If the delete after archive box should be checked initially */
  public boolean deleteAfterArchive;
  /** If override management class should be enabled initially */
  public boolean overrideMgmtClass;
  /** If user is allowed to archive symbolic links */
  public boolean archSymLink;
  /** Which item in the mcMenuList is selected */
  public int mcMenuItem;
  /** List of entries to be put in the management class menu */
  public LinkedList_t mcMenuList;
  /** Whether user may not modify the compression option */
  public boolean compressionForced;
  /** Whether user may not modify the compress always option */
  public boolean compressAlwaysForced;

    // Fields that the later releases read and set.
    public boolean v2Archive;
    // end of added fields
}
