/*
 * Carries the connection details shown in the connection-information dialog. Utils.ConnectionInfo
 * fills all twelve fields from the session before passing this object to DConnectionInfo.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/** ConnectionInfo parameters */

public class connectionInfoParms
{
   public String serverName;
   public String serverType;
   public String serverVersion;
   public Date   serverDate;
   public String clientUserID;
   public String clientIPAddr;
   public String clientNodeName;
   public String clientType;
   public String clientVersion;
   public String authorityLevel;
   public String backDel;
   public String archDel;

} /* end of class connectionInfoParms */
