/*
 * Plain mutable holder for archive settings: compression choices, deletion after archive,
 * description options, management-class menu state and several forced flags. It has no behavior,
 * so callers read and write its public fields directly.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

/* Options for an archive operation. */
public class DcgArOptions {
    public int flags;
    public boolean enableCompression;
    public boolean alwaysCompress;
    public boolean deleteAfterArchive;
    public String archDescription;
    public String defaultDescription;
    public LinkedList_t uniqueDescr;
    public boolean overrideMgmtClass;
    public int mcMenuItem;            // currently selected MC in mc menu
    public LinkedList_t mcMenuList;
    public boolean isDescrMenuSupported;
    public boolean archSymLink;
    public boolean v2Archive;
    public boolean compressionForced;
    public boolean compressAlwaysForced;
    public boolean tapePromptForced;
    public boolean domainForced;
}
