/*
 * Models an I/O port whose interface ID, WWPN, topology and port type are parsed from an attribute
 * Hashtable into numeric fields. setSpecialAttrs fills them after the common attributes.
 * getTopologyOption turns the stored topology number into an NIFabricTopology through
 * NIOptionConverter.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIIOPortID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;

import java.util.Hashtable;

/*
 * (non-Javadoc)
 * 
 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort
 */
public class NIIOPortImpl extends NIAbstractHardwareResource implements
        NIIOPort
{
    private static final long serialVersionUID = 1L;

    private int interfaceID;
    private long wwpn;
    private int topology;
    /**
     * Port type code: 21 for short wave, otherwise the strToInt code of the text, with long wave
     * registered as 20.
     */
    private int portType;

    private static final String ATTR_INTERFACE_ID = "Interface Identifier";
    private static final String ATTR_WWPN = "WWPN";
    private static final String ATTR_TOPOLOGY = "Topology";
    private static final String ATTR_PORT_TYPE = "Port Type";

    // possible values for portType
    private static final String PORT_TYPE_VALUE_LONG_WAVE = "long wave";
    private static final String PORT_TYPE_VALUE_SHORT_WAVE = "short wave";

    /**
     * Only long wave goes into the shared static strToInt table; short wave is caught by a direct
     * comparison in setSpecialAttrs.
     */
    static
    {
        strToInt.put(PORT_TYPE_VALUE_LONG_WAVE.toLowerCase(), new Integer(20));
    }

    public NIIOPortImpl(NIStorageFacilityID sfID, NIHardwareResource parent,
            boolean isContainer, String displayID, Hashtable attrs,
            String[] childrenIds, boolean getServiceableEvt)
    {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds,
                getServiceableEvt);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort#getTopology()
     */
    public int getTopology()
    {
        return topology;
    }
    
    public NIFabricTopology getTopologyOption()
    {
        return NIOptionConverter.toNIFabricTopology(topology);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort#getWWPN()
     */
    public long getWWPN()
    {
        return wwpn;
    }

    protected void buildID()
    {
        rsrcID = new NIIOPortID(sfID, displayID);
    }

    public void setSpecialAttrs(Hashtable attrs)
    {
        setCommonAttrs(attrs);

        if (attrs.containsKey(ATTR_INTERFACE_ID))
        {
            // Integer.parseInt throws NumberFormatException on non-numeric text, and the exception
            // leaves the later fields of this call unset.
            interfaceID = Integer.parseInt(getAttrVal(attrs, ATTR_INTERFACE_ID));
        }

        // Long.parseLong with radix 16 accepts at most 7FFFFFFFFFFFFFFF. For example,
        // 10000000C9ABCDEF parses, while a 16-digit value starting with 8 or higher throws
        // NumberFormatException.
        if (attrs.containsKey(ATTR_WWPN))
        {
            // WWPN is given as a hexadecimal string
            wwpn = Long.parseLong(getAttrVal(attrs, ATTR_WWPN), 16);
        }

        if (attrs.containsKey(ATTR_TOPOLOGY))
        {
            topology = Integer.parseInt(getAttrVal(attrs, ATTR_TOPOLOGY));
        }
        
        if (attrs.containsKey(ATTR_PORT_TYPE))
        {
            // Short wave is matched case-insensitively first and mapped to 21; every other text,
            // long wave included, goes through getEnumVal.
            if (PORT_TYPE_VALUE_SHORT_WAVE
                    .equalsIgnoreCase(getAttrVal(attrs, ATTR_PORT_TYPE)))
            {
                portType = 21;
            }
            else
            {
                portType = getEnumVal(getAttrVal(attrs, ATTR_PORT_TYPE));
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort#getInterfaceID()
     */
    public int getInterfaceID()
    {
        return interfaceID;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort#getPortType()
     */
    public int getPortType()
    {
        return portType;
    }
}
