/*
 * Models a management console. Its number, LIC level, LAN IP, host name and four access or
 * connection codes are parsed from an attribute Hashtable by setSpecialAttrs; until that runs, the
 * getters return defaults. getLocation uses the parent's ID and getAddress resolves the stored IP.
 * getCombinedHardwareResource consults the routing table for any console other than the local
 * server and forces its state to 3 when neither ESS link of its entry is online.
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

/**
 * Implementation of the com.ibm.storage.ess.ni.application.resource.hardware.NIHMC
 * interface
 */
public class NIHMCImpl extends NIAbstractHardwareResource implements NIHMC
{
    private static final long serialVersionUID = 1L;
    private String licBundle;
    /**
     * Set to R7.3 on every setSpecialAttrs call whatever the attributes hold, and null before the
     * first call.
     */
    private String licRelease;
    /**
     * Console number. A value of 1 selects the parent rack in getLocation and the name HMC1; any
     * other value, including the default 0, maps to HMC2.
     */
    private int hmcNum;
    private int modemAccess;
    private int wuiAccess;
    private int cmdAccess;
    private int vpnConnection;
    private String ip;
    private String hostname;

    private static final String HMC_ATTR_LIC_BUNDLE = "LIC Level";
    private static final String HMC_ATTR_HMC_NUM = "HMC Number";
    private static final String HMC_ATTR_WUI_ACCESS = "WUI Access";
    private static final String HMC_ATTR_MODEM_ACCESS = "Modem Access";
    private static final String HMC_ATTR_COMMAND_ACCESS = "Command Access";
    private static final String HMC_ATTR_VPN_CONN = "VPN Connection";
    private static final String HMC_ATTR_LAN_IP = "LAN IP";
    private static final String HMC_ATTR_HOST_NAME = "Hostname";

    private static final String ATTR_VAL_ALLOWED = "allowed";
    private static final String ATTR_VAL_DISALLOWED = "disallowed";

    /**
     * Registers allowed and disallowed as 0 and 1 in the static strToInt table shared by all
     * subclasses. The WUI, modem, command and VPN texts are converted through these entries.
     */
    static
    {
        strToInt.put(ATTR_VAL_ALLOWED.toLowerCase(), new Integer(0));
        strToInt.put(ATTR_VAL_DISALLOWED.toLowerCase(), new Integer(1));
    }

    public void setSpecialAttrs(Hashtable attrs)
    {
        licRelease = "R7.3";
        setCommonAttrs(attrs);
        if (attrs.containsKey(HMC_ATTR_HMC_NUM))
        {
            hmcNum = getAttrIntVal(attrs, HMC_ATTR_HMC_NUM);
        }
        if (attrs.containsKey(HMC_ATTR_LIC_BUNDLE))
        {
            licBundle = getAttrVal(attrs, HMC_ATTR_LIC_BUNDLE);
        }
        if (attrs.containsKey(HMC_ATTR_LAN_IP))
        {
            ip = getAttrVal(attrs, HMC_ATTR_LAN_IP);
        }
        if (attrs.containsKey(HMC_ATTR_HOST_NAME))
        {
            hostname = getAttrVal(attrs, HMC_ATTR_HOST_NAME);
        }
        if (attrs.containsKey(HMC_ATTR_WUI_ACCESS))
        {
            wuiAccess = getEnumVal(getAttrVal(attrs, HMC_ATTR_WUI_ACCESS));
        }
        if (attrs.containsKey(HMC_ATTR_MODEM_ACCESS))
        {
            modemAccess = getEnumVal(getAttrVal(attrs, HMC_ATTR_MODEM_ACCESS));
        }
        if (attrs.containsKey(HMC_ATTR_COMMAND_ACCESS))
        {
            cmdAccess = getEnumVal(getAttrVal(attrs, HMC_ATTR_COMMAND_ACCESS));
        }
        if (attrs.containsKey(HMC_ATTR_VPN_CONN))
        {
            vpnConnection = getEnumVal(getAttrVal(attrs, HMC_ATTR_VPN_CONN));
        }
    }

    public NIHMCImpl(NIStorageFacilityID sfID, NIHardwareResource parent,
            boolean isContainer, String displayID, Hashtable attrs,
            String[] childrenIds, boolean getServiceableEvt)
    {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds,
                getServiceableEvt);
    }

    /**
     * returns the id of the parent rack for the first hmc, or null for any
     * other hmc or when there is no parent.
     */
    public NIRackID getLocation()
    {
        // Requires the parent's ID to be an NIRackID, or the cast throws ClassCastException.
        return (hmcNum == 1 && parent != null) ? 
                (NIRackID) parent.getID()  : null;        
    }

    public InetAddress getAddress()
    {
        try
        {
            // If no LAN IP was read, ip is null and getByName returns the loopback address instead
            // of failing. A host name rather than an IP literal may trigger a name lookup.
            return InetAddress.getByName(ip);
        }
        catch (UnknownHostException e)
        {
            // An unresolvable address is only logged at debug level, and the caller gets null.
            logger.debug_general("Invalid HMC IP address");
        }
        return null;
    }

    public String getLICBundle()
    {
        return licBundle;
    }

    public String getLICRelease()
    {
        return licRelease;
    }

    public int getModemAccess()
    {
        return modemAccess;
    }

    public int getWUIAccess()
    {
        return wuiAccess;
    }

    public int getVPNConnection()
    {
        return vpnConnection;
    }

    public int getCmdAccess()
    {
        return cmdAccess;
    }

    public int getHMCNum()
    {
        return hmcNum;
    }

    public String getHostName()
    {
        return hostname;
    }

    protected void buildID()
    {
        rsrcID = new NIHMCID(sfID, displayID);
    }
    
    

	/**
	 * Returns a one-element array holding this console and marks it combined. A console whose name
	 * differs, ignoring case, from the local ESS server name is looked up in the routing table.
	 * With no entry, or with neither the primary nor the secondary ESS online, its state becomes
	 * 3; the local console's state is left as is.
	 */
	public NIHardwareResource[] getCombinedHardwareResource() {
		NIHardwareResource[] rsrc = new NIHardwareResource[1];
		rsrc[0] = this;
		String hmcName = getHMCNum() == 1 ? "HMC1" : "HMC2";
		NIRoutingTableEntry hmcEntry;
		if (!hmcName
				.equalsIgnoreCase(NIMessageRouterMetaData.getEssServerName())) {
			hmcEntry = NIRoutingTable.getRoutingTable().get(hmcName);
			if (hmcEntry == null
					|| (!hmcEntry.isEssOnline() && !hmcEntry
							.isSecondaryEssOnline())) {
				// Assigns the inherited state field directly instead of calling setState.
				state = 3;
			}
		}
		setCombined(true);
		return rsrc;
	}
}
