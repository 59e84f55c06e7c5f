/*
 * Models an HMC as a hardware resource whose fields are filled from a table of string attributes.
 * setSpecialAttrs copies the text fields and turns access and status words into integer codes
 * through localStrToInt. It also splits the RAM and disk size texts into a number and a unit, and
 * the getters read the stored fields. getCombinedHardwareResource checks the routing table for
 * this HMC's name and may set state before it marks the resource combined. getMachineType and
 * getMachineModel slice the MTMS string, so MTMS must be set first.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHMC;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHMCID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIRackID;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;

public class NIHMCImpl extends  NIAbstractHardwareResource implements NIHMC {

	private static final long serialVersionUID = 1L;

	/**
	 * Each field keeps its prior value when the matching key is absent from the table; ints start
	 * at 0 and strings at null.
	 */
	private String licBundle;
	private String licRelease;
	private int hmcNum;
	private int modemAccess;
	private int wuiAccess;
	private int cmdAccess;
	private int vpnConnection;
	private String ip;
	private String hostname;
	private int aosStatus;
	private int rscStatus;
	private int diskSize;
	private int ramSize;
	private String mtms;
	private String ramSizeUnit;
	private String diskSizeUnit;

	private static final String HMC_ATTR_LIC_BUNDLE = "LIC Level";
	private static final String HMC_ATTR_HMC_NUM = "HMC Number";
	private static final String HMC_ATTR_WUI_ACCESS = "WUI Access";
	private static final String HMC_ATTR_MODEM_ACCESS = "Modem Access";
	private static final String HMC_ATTR_COMMAND_ACCESS = "Command Access";
	private static final String HMC_ATTR_VPN_CONN = "VPN Connection";
	private static final String HMC_ATTR_LAN_IP = "LAN IP";
	private static final String HMC_ATTR_HOST_NAME = "Hostname";
	private static final String HMC_ATTR_AOS_STATUS = "AOS Status";
	private static final String HMC_ATTR_RSC_STATUS = "RSC Status";
	private static final String HMC_ATTR_DISK_SIZE = "Disk Size";
	private static final String HMC_ATTR_RAM_SIZE = "RAM Size";
	private static final String HMC_ATTR_MTMS = "MTMS";

	private static final String ATTR_VAL_ALLOWED = "allowed";
	private static final String ATTR_VAL_DISALLOWED = "disallowed";
	private static final String ATTR_VAL_ON = "on";
	private static final String ATTR_VAL_OFF = "off";

	/**
	 * Shared by all instances: "allowed" and "off" map to 0, while "disallowed" and "on" map to 1,
	 * and lookups lowercase the input first.
	 */
	public static Hashtable localStrToInt  = new Hashtable();

	static {
		localStrToInt.put(ATTR_VAL_ALLOWED.toLowerCase(), new Integer(0));
		localStrToInt.put(ATTR_VAL_DISALLOWED.toLowerCase(), new Integer(1));
		localStrToInt.put(ATTR_VAL_ON.toLowerCase(), new Integer(1));
		localStrToInt.put(ATTR_VAL_OFF.toLowerCase(), new Integer(0));
	}

	public void setSpecialAttrs(Hashtable attrs) {
		// Set on every call, whatever the table holds, before the common attributes are applied.
		licRelease = "R7.3";
		setCommonAttrs(attrs);
		if (attrs.containsKey(HMC_ATTR_HMC_NUM)) {
			hmcNum = getAttrIntVal(attrs, HMC_ATTR_HMC_NUM);
		}
		if (attrs.containsKey(HMC_ATTR_LIC_BUNDLE)) {
			licBundle = getAttrVal(attrs, HMC_ATTR_LIC_BUNDLE);
		}
		if (attrs.containsKey(HMC_ATTR_LAN_IP)) {
			ip = getAttrVal(attrs, HMC_ATTR_LAN_IP);
		}
		if (attrs.containsKey(HMC_ATTR_HOST_NAME)) {
			hostname = getAttrVal(attrs, HMC_ATTR_HOST_NAME);
		}
		if (attrs.containsKey(HMC_ATTR_WUI_ACCESS)) {
			// Access and status words outside the table become -1; for example, "Allowed" gives 0
			// and "blocked" gives -1.
			wuiAccess = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_WUI_ACCESS));
		}
		if (attrs.containsKey(HMC_ATTR_MODEM_ACCESS)) {
			modemAccess = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_MODEM_ACCESS));
		}
		if (attrs.containsKey(HMC_ATTR_COMMAND_ACCESS)) {
			cmdAccess = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_COMMAND_ACCESS));
		}
		if (attrs.containsKey(HMC_ATTR_VPN_CONN)) {
			vpnConnection = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_VPN_CONN));
		}
		if (attrs.containsKey(HMC_ATTR_RAM_SIZE)) {
			// Strips "GB" and trims, so "16 GB" gives "16", which parses to 16, and " GB" gives an
			// empty string and a size of -1. Text with another unit, such as "512 MB", still has
			// letters when it reaches parseInt, which throws NumberFormatException.
			String ramSizeStr = getAttrVal(attrs, HMC_ATTR_RAM_SIZE).replaceAll("GB", "").trim();			
			if (ramSizeStr==null || ramSizeStr.isEmpty()) {
				ramSize = -1;	
			} else {
				ramSize = Integer.parseInt(getAttrVal(attrs, HMC_ATTR_RAM_SIZE).replaceAll("GB", "").trim());
			}			
			// The unit is the text left after removing every digit and trimming, so "16 GB" yields
			// "GB".
			ramSizeUnit = getAttrVal(attrs, HMC_ATTR_RAM_SIZE).replaceAll("[0-9]", "").trim();
		}
		if (attrs.containsKey(HMC_ATTR_DISK_SIZE)) {
			// Uses the same parsing as the RAM size: "500 GB" gives 500 with unit "GB", and an
			// empty number gives -1.
			String diskSizeStr = getAttrVal(attrs, HMC_ATTR_DISK_SIZE).replaceAll("GB", "").trim();	
			if (diskSizeStr==null || diskSizeStr.isEmpty()) {
				diskSize = -1;	
			} else {
				diskSize = Integer.parseInt(getAttrVal(attrs, HMC_ATTR_DISK_SIZE).replaceAll("GB", "").trim());
			}			
			diskSizeUnit = getAttrVal(attrs, HMC_ATTR_DISK_SIZE).replaceAll("[0-9]", "").trim();
		}
		if (attrs.containsKey(HMC_ATTR_MTMS)) {
			mtms = getAttrVal(attrs, HMC_ATTR_MTMS);
		}
		if (attrs.containsKey(HMC_ATTR_AOS_STATUS)) {
			aosStatus = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_AOS_STATUS));
		}
		if (attrs.containsKey(HMC_ATTR_RSC_STATUS)) {
			rscStatus = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_RSC_STATUS));
		}
		
	}

	public NIHMCImpl(NIStorageFacilityID sfID, NIHardwareResource parent,
		boolean isContainer, String displayID, Hashtable attrs,
		String[] childrenIds, boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs,
			childrenIds, getServiceableEvt);
	}

	/**
	 * Only HMC number 1 with a parent reports a location, and the parent's ID must be an NIRackID
	 * or the cast throws ClassCastException; any other HMC gets null.
	 */
	public NIRackID getLocation() {
		if (hmcNum == 1 && parent != null) {
			return (NIRackID)parent.getID();
		} else {
			return null;
		}
		
	}

	/**
	 * Resolves the stored LAN IP, and on UnknownHostException it logs and returns null. If ip was
	 * never set, getByName(null) returns the loopback address.
	 */
	public InetAddress getAddress() {
		InetAddress result = null;
		try {
			result = InetAddress.getByName(ip);
		} catch (UnknownHostException ex) {
			logger.debug_general("Invalid HMC IP address");
		}
		return result;
	}

	public String getLICBundle() {
		return licBundle;
	}

	public String getLICRelease() {
		return licRelease;
	}

	public int getModemAccess() {
		return modemAccess;
	}

	public int getWUIAccess() {
		return wuiAccess;
	}

	public int getVPNConnection() {
		return vpnConnection;
	}

	public int getCmdAccess() {
		return cmdAccess;
	}

	public int getHMCNum() {
		return hmcNum;
	}

	public String getHostName() {
		return hostname;
	}

	protected void buildID() {
		rsrcID = new NIHMCID(sfID, displayID);
	}

	public int getAOSAccess() {
		return aosStatus;
	}

	public int getRSCAccess() {
		return rscStatus;
	}

	public int getRAMSize() {
		return ramSize;
	}

	public String getRAMSizeUnit() {
		return ramSizeUnit;
	}

	public int getDiskSize() {
		return diskSize;
	}

	public String getDiskSizeUnit() {
		return diskSizeUnit;
	}

	public String getMTMS() {
		return mtms;
	}
	
	/**
	 * Returns the first four MTMS characters; it throws NullPointerException if MTMS was never set
	 * and StringIndexOutOfBoundsException if MTMS is shorter than 4 characters.
	 */
	public String getMachineType() {
		return mtms.substring(0, 4);
	}
	
	/**
	 * Returns the characters at index 4 to 6, so MTMS needs at least 7 characters.
	 */
	public String getMachineModel() {
		return mtms.substring(4, 7);
	}

	/**
	 * Returns a one-element array holding this resource and always marks it combined.
	 */
	public NIHardwareResource[] getCombinedHardwareResource() {
		NIHardwareResource[] rsrc = new NIHardwareResource[1];
		rsrc[0] = this;
		// Any HMC number other than 1, including the default 0, is treated as HMC2.
		String hmcName = getHMCNum() == 1 ? "HMC1" : "HMC2";

		// No routing check is made when this HMC's name matches the local ESS server name,
		// compared ignoring case, and state then keeps its value.
		if (!hmcName.equalsIgnoreCase(NIMessageRouterMetaData.getEssServerName())) {			
			NIRoutingTableEntry hmcEntry = NIRoutingTable.getRoutingTable().get(hmcName);
			// Sets state to 3 when the name has no routing entry or neither the primary nor the
			// secondary instance is online; otherwise state is left untouched.
			if (hmcEntry == null || (!hmcEntry.isEssOnline() && !hmcEntry.isSecondaryEssOnline()) ) {	// ESS instance not online				
				state = 3;				
			}
		} 
		setCombined(true);
		return rsrc;
	}

	/**
	 * Looks the word up in this class's own localStrToInt, ignoring case; null or unknown words
	 * give -1.
	 */
	protected int getLocalEnumVal(String val) {
		if (val == null || !localStrToInt.containsKey(val.toLowerCase())) {
			return -1;
		} else {
			return ((Integer)localStrToInt.get(val.toLowerCase())).intValue();
		}
	}
}
