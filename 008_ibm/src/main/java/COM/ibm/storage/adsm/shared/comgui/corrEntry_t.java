package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

/**
 * This class helps correlate our server filespaces with the client filespaces.
 */

public class corrEntry_t
{
	/**
	 * Every field starts as null or zero, because the empty constructor sets nothing.
	 */
	public llNode_t    link;

	public int         fsID;
	public String      fileSpace;                 // filespace name
	public String      fsAccess;                  // filespace access
	public String      fsType;                    // filespace type
	public char        dirDelimiter;
	public short       codePage;

	// selection stuff
	public Date        backStartDate;
	public Date        backCompleteDate;
	// server query info
	public FSInfo      fsInfo;

	public String      clientInfo;                // client info

	public corrEntry_t() {
	}

}
