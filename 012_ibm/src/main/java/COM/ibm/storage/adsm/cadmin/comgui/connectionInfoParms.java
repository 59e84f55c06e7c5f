package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

 /**
  * Title: Connection Information Input parameters
  * <BR>Description: This class stores the client connection and server connection
  * information which is displayed by
  * <SPAN STYLE="font-family: Monospaced;">DConnectionInfo.java</SPAN>
  * to display connection information to the users.
  * <PRE>
  * Member Variables:
  *
  *	serverName	- Name of server
  *	serverType	- Server platform type
  *	serverVersion	- Server version
  *	serverDate      - Server Date and Time
  *	clientUserID    - Client User ID
  *	clientIPAddr	- Client's machine name
  *	clientNodeName  - Client's current node name
  *	clientFromNode  - Node the data is accessed from
  *	clientFromOwner - Owner the data is accessed as
  *	clientType	- Client platform type
  *	clientVersion	- Client version
  *	authorityLevel  - Authority level of client
  *	backDel	 	- Backup delete allowed
  *	archDel		- Archive delete allowed
  *	isLanFreeMode	- Lan free mode flag
  *	SAName		- Storage agent's node name
  *	SAType		- Storage agent's platform type
  *	SAVersion	- Storage agent's version
  *
  * </PRE><p>
 */

public class connectionInfoParms
{
		public String	serverName;
		public String	serverType;
		public String	serverVersion;
		public Date	serverDate;
		public String	clientUserID;
		public String	clientIPAddr;
		public String	clientNodeName;
		/**
		 * Never empty when built by Utils.ConnectionInfo, which falls back to clientNodeName.
		 */
		public String	clientFromNode;
		/**
		 * Utils.ConnectionInfo shows "root" when the owner is empty.
		 */
		public String   clientFromOwner;
		public String	clientType;
		public String	clientVersion;
		/**
		 * Localized display text, not the numeric level.
		 */
		public String	authorityLevel;
		public String	backDel;
		public String	archDel;
		/**
		 * When false, Utils.ConnectionInfo sets the three SA fields to "".
		 */
		public boolean	isLanFreeMode;
		public String	SAName;
		public String	SAType;
		public String	SAVersion;
}
