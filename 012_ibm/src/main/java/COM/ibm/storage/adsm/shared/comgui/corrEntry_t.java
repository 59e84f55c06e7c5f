package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

/**
 * Plain record for one filespace of a client node. All fields are public, and none is checked or
 * defaulted here.
 */
public class corrEntry_t {
	
	public llNode_t link;	    		// linked list positioning
	public String nodeName;    			// client nodename associated with this Filespace entry
	
	public int fsID;		            // filespace ID
	public String fileSpace;
	public String fsAccess;             // unicode filespace Access name
	public String fsType;          		// HFS, JFS, NTFS,...
	public char dirDelimiter;			// directory delimiter of this filespace
	public short codePage;			    // code page of this filespace
	public boolean isNAS;               // true if this is a NAS fileserver
	public Date backStartDate;			// last backup start date
	public Date backCompleteDate;		// last backup completion date
	public FSInfo fsInfo;       		// filesystem status information
	public String clientInfo;			// client information
	public NasFileLevelParams nasFlParams;	// NAS file-level parameters
}
