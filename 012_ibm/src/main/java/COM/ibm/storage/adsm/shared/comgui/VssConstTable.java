/*
 * Maps short VSS system-service names to NLS message ids. Each vssTableEntry in vssSystemServices
 * pairs one name with the DFcgMessage constant inherited from DFcgNLSMsgs. The table is an
 * instance field, so each VssConstTable builds its own copy.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

public final class VssConstTable implements DFcgNLSMsgs
{
    vssTableEntry[] vssSystemServices = 
	{	new vssTableEntry( "DHCP",			CLI_SYSOBJ_DHCP_DB ),
		new vssTableEntry( "EVENTLOG",		CLI_SYSOBJ_EVENT_LOG ),
		new vssTableEntry( "RSM", 			CLI_SYSOBJ_RSM_DB ),
		new vssTableEntry( "RSS", 			CLI_SYSOBJ_RSS_DB ),
		new vssTableEntry( "TLS", 			CLI_SYSOBJ_TLS_DB ),
		new vssTableEntry( "WMI", 			CLI_SYSOBJ_WMI ),
		new vssTableEntry( "IIS", 			CLI_SYSOBJ_IIS_DB ),
		new vssTableEntry( "CLUSTERDB",		DSI_CONN_FS_CLUSTERDB ),
		new vssTableEntry( "WINSDB", 		CLI_SYSOBJ_WINS_DB )
	};

public class vssTableEntry
{
	vssTableEntry( String s, DFcgMessage _id )
	{
		SynonymName = s;
		MsgId = _id;
	}

	public String SynonymName;
	public DFcgMessage MsgId;
}
}
