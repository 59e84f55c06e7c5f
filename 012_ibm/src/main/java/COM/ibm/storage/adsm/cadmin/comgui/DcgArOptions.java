package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;

/** Holds the archive options data.
   isDescrMenuSupported stores whether the drop-down comboBox for the
 archive description may be used.
*/
public class DcgArOptions
{
  /** flags controlling fields in this object */
  public int flags;
  /** Should compression be enabled initially */
  public boolean enableCompression;
  /** "Always Compress" initially on or off. */
  public boolean alwaysCompress;
  /** If the delete after archive box should be checked initially */
  public boolean deleteAfterArchive;
  /** archive description */
  public String archDescription;
  /** name of the default archive description */
  public String defaultDescription;
  /** list of String, each String is a descr in the select dropdown list */
  public LinkedList_t uniqueDescr;
  /** If override management class should be enabled initially */
  public boolean overrideMgmtClass;
  /** Which item in the mcMenuList is selected */
  public int mcMenuItem;
  /** List of entries to be put in the management class menu */
  public LinkedList_t mcMenuList;
  /** whether the description dropdown menu may be used */
  public boolean isDescrMenuSupported;
  /** If user is allowed to archive symbolic links */
  public boolean archSymLink;
  /** Whether user may not modify the compression option */
  public boolean compressionForced;
  /** Whether user may not modify the compress always option */
  public boolean compressAlwaysForced;
  /** Whether user may not modify the "prompt for tape name" option */
  public boolean tapePromptForced;
  /** Whether user may not modify the default archive domain name */
  public boolean domainForced;

    // Fields that the later releases read and set.
    public boolean v2Archive;
    // end of added fields
}
