package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/**
 * Filled by Utils.ConnectionInfo for DConnectionInfo. authorityLevel, backDel and archDel hold
 * localized message text, not codes.
 */
public class connectionInfoParms 
{
	public String   serverName;
	public String   serverType;
	public String serverVersion;
	public Date serverDate;
	public  boolean isDataRetentionServer;
	// client info
	public String   clientUserID;
	public String   clientIPAddr;
	public String   clientNodeName; 
	public String   clientFromNode;
	public String   clientFromOwner;
	 
	public String   clientType;
	public String   clientVersion;
	public String   authorityLevel; 
	public String   backDel;             // client's backup deletion allowed YES or NO
         public String   archDel;             // client's archive deletion allowed YES or NO
         public boolean  isLanFreeMode;      // if isLanFreeMode is TRUE use LAN-free info, otherwise not
         // LAN-free info, valid only if (isLanFreeMode == true)
	public String   SAName;
	public String   SAType;   
	public String   SAVersion;
         
}   // end of class connectionInfoParms
