package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;

/**    
 * DcgArOptions.java 
 * 
 * ArchiveOptions structure used to carry override options
 * from the option dialog.
 */
public class DcgArOptions {
	/**
	 * Public fields with Java defaults (0, false, null) until the option dialog fills them.
	 */
	public int flags;
	public boolean enableCompression;
	public boolean alwaysCompress;
	public boolean deleteAfterArchive;
	public String archDescription;
	public String defaultDescription;
	public LinkedList_t uniqueDescr;
	public boolean overrideMgmtClass;
	public int mcMenuItem;   // the selected MC
	public LinkedList_t mcMenuList;
	public boolean isDescrMenuSupported;
	public boolean archSymLink;
    public boolean v2Archive;
    
	/**
     * Booleans indicating if an option was locked by the administrator.
     **/
	public boolean compressionForced;					//FORCE REQUEST	
	public boolean compressAlwaysForced;				//FORCE REQUEST
    public boolean tapePromptForced;					//FORCE REQUEST
	public boolean domainForced;						//FORCE REQUEST
}
