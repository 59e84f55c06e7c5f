/*
 * Keeps the attributes of one HMC: its number, LIC level, LAN IP, host name and several access and
 * status flags, read from the attribute table given to setSpecialAttrs. Flag text becomes an
 * integer through the shared localStrToInt table. getLocation and getAddress derive a rack ID and
 * a network address from the stored number, parent and IP. When combined, the resource looks up
 * the routing-table entry named after this HMC, unless that name is the ESS server name. It sets
 * its state to 3 if the entry is missing or reports neither ESS online.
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

public class NIHMCImpl extends NIAbstractHardwareResource implements NIHMC
{
    private static final long serialVersionUID = 1L;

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
    
    private static final String ATTR_VAL_ALLOWED = "allowed";
    private static final String ATTR_VAL_DISALLOWED = "disallowed";
    private static final String ATTR_VAL_ON = "on";
    private static final String ATTR_VAL_OFF = "off";

    /**
     * One table serves two vocabularies: "allowed" is 0 and "disallowed" is 1 for the access
     * flags, while "on" is 1 and "off" is 0 for VPN, AOS and RSC; any other text becomes -1.
     */
    public static Hashtable localStrToInt = new Hashtable();

    static
    {
        localStrToInt.put(ATTR_VAL_ALLOWED.toLowerCase(), new Integer(0));
        localStrToInt.put(ATTR_VAL_DISALLOWED.toLowerCase(), new Integer(1));
        localStrToInt.put(ATTR_VAL_ON.toLowerCase(), new Integer(1));
        localStrToInt.put(ATTR_VAL_OFF.toLowerCase(), new Integer(0));
    }

    public void setSpecialAttrs(Hashtable attrs)
    {
        // Assigned a fixed string on every call and never read from the attribute table.
        licRelease = "R7.3";
        
        setCommonAttrs(attrs);
        // Each key is applied only when present; absent keys keep the field's previous value, and
        // int fields are 0 until first set.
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
            // For example "Disallowed" lower-cases to "disallowed" and gives 1.
            wuiAccess = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_WUI_ACCESS));
        }

        if (attrs.containsKey(HMC_ATTR_MODEM_ACCESS))
        {
            modemAccess = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_MODEM_ACCESS));
        }

        if (attrs.containsKey(HMC_ATTR_COMMAND_ACCESS))
        {
            cmdAccess = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_COMMAND_ACCESS));
        }

        if (attrs.containsKey(HMC_ATTR_VPN_CONN))
        {
            vpnConnection = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_VPN_CONN));
        }

        if (attrs.containsKey(HMC_ATTR_AOS_STATUS))
        {
            aosStatus = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_AOS_STATUS));
        }

        if (attrs.containsKey(HMC_ATTR_RSC_STATUS))
        {
            rscStatus = getLocalEnumVal(getAttrVal(attrs, HMC_ATTR_RSC_STATUS));
        }

    }

    public NIHMCImpl(NIStorageFacilityID sfID,
                     NIHardwareResource parent,
                     boolean isContainer,
                     String displayID,
                     Hashtable attrs,
                     String[] childrenIds,
                     boolean getServiceableEvt)
    {
        super(sfID,
              parent,
              isContainer,
              displayID,
              attrs,
              childrenIds,
              getServiceableEvt);
    }

    public NIRackID getLocation()
    {
        // Only HMC number 1 with a parent reports a location, taken from the parent's ID; that ID
        // must be an NIRackID, or the cast throws ClassCastException; every other case returns
        // null.
        return hmcNum == 1 && parent != null ? (NIRackID)parent.getID() : null;
    }

    public InetAddress getAddress()
    {
        InetAddress ret = null;
        
        try
        {
            // ip may be a literal address or a host name to resolve; a null or empty ip yields the
            // loopback address, which is how InetAddress.getByName behaves.
            ret = InetAddress.getByName(ip);
        }
        catch (UnknownHostException e)
        {
            // An unresolvable ip is only logged at debug level, and the method returns null.
            logger.debug_general("Invalid HMC IP address");
        }
        
        return ret;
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

    public int getAOSAccess()
    {
        return aosStatus;
    }

    public int getRSCAccess()
    {
        return rscStatus;
    }

    public NIHardwareResource[] getCombinedHardwareResource() {

        NIHardwareResource[] rsrc = new NIHardwareResource[1];
        rsrc[0] = this;
        
        // set HMC state down if ESS on that HMC is offline.
        String hmcName = getHMCNum() == 1 ? "HMC1" : "HMC2";
        // When this HMC's name equals the ESS server name, ignoring case, no routing check runs
        // and the state is left as it is.
        if(!hmcName.equalsIgnoreCase(NIMessageRouterMetaData.getEssServerName()))
        {
            NIRoutingTableEntry hmcEntry = NIRoutingTable.getRoutingTable().get(hmcName);
            // The state changes only when the entry is absent or both the ESS and the secondary
            // ESS report offline; one online side keeps it.
            if (hmcEntry == null || (!hmcEntry.isEssOnline() && !hmcEntry.isSecondaryEssOnline()) )
            {
                // Writes the inherited field directly instead of calling setState.
                state = 3;
            }
        }

        setCombined(true);
        // The array holds only this resource; no related objects are fetched.
        return rsrc;
    }

    protected int getLocalEnumVal(String val)
    {
        int ret = -1;
        if (val != null && localStrToInt.containsKey(val.toLowerCase()))
        {
            ret = ((Integer)localStrToInt.get(val.toLowerCase())).intValue();
        }

        return ret;
    }

}
