/*
 * Models a host adapter card whose port count, port speed and port type are parsed from an
 * attribute Hashtable into integer fields. setSpecialAttrs fills these fields after the common
 * attributes have been applied, and the getters only return them.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHACardID;

import java.util.Hashtable;

/*
 * (non-Javadoc)
 * 
 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIHACard
 */
public class NIHACardImpl extends NIAbstractHardwareResource implements
        NIHACard
{
    private static final long serialVersionUID = 1L;

    private static final String ATTR_NUM_OF_PORT = "Number Of IO Ports";
    private static final String ATTR_PORT_SPEED = "Port Speed";
    private static final String ATTR_TYPE = "Port Type";

    // possible values for ATTR_TYPE
    private static final String ATTR_VAL_TYPE_FC_SW = "short wave";
    private static final String ATTR_VAL_TYPE_FC_LW_4KM = "long wave";
    private static final String ATTR_VAL_TYPE_FC_LW_10KM = "short wave lw 10km";
    // possible values for ATTR_PORT_SPEED, registered in lower case
    // in order to avoid the case insensitive issue
    private static final String ATTR_VAL_SPEED_4G = "4 Gb/s";
    private static final String ATTR_VAL_SPEED_8G = "8 Gb/s";
    private static final String ATTR_VAL_SPEED_16G = "16 Gb/s";

    private int portNum;
    /**
     * Port type code: 0 for short wave, 1 for long wave and 2 for the 10 km text. When the text
     * matches none of them the field keeps its old value, which on a fresh object is 0, the same
     * as short wave.
     */
    private int type;
    private int portSpeed;

    /**
     * Registers 4, 8 and 16 Gb/s, lower-cased, under codes 1, 2 and 3 in the static strToInt table
     * shared by all subclasses.
     */
    static
    {
        strToInt.put(ATTR_VAL_SPEED_4G.toLowerCase(), new Integer(1));
        strToInt.put(ATTR_VAL_SPEED_8G.toLowerCase(), new Integer(2));
        strToInt.put(ATTR_VAL_SPEED_16G.toLowerCase(), new Integer(3));
    }

    public NIHACardImpl(NIStorageFacilityID sfID, NIHardwareResource parent,
            boolean isContainer, String displayID, Hashtable attrs,
            String[] childrenIds, boolean getServiceableEvt)
    {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds,
                getServiceableEvt);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIHACard#getType()
     */
    public int getType()
    {
        return type;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIHACard#getNumPorts()
     */
    public int getNumPorts()
    {
        return portNum;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIHACard#getPortSpeed()
     */
    public int getPortSpeed()
    {
        return portSpeed;
    }

    protected void buildID()
    {
        rsrcID = new NIHACardID(sfID, displayID);
    }

    public void setSpecialAttrs(Hashtable attrs)
    {
        setCommonAttrs(attrs);

        if (attrs.containsKey(ATTR_NUM_OF_PORT))
        {
            // Absent keys leave portNum, portSpeed and type at their previous values.
            portNum = getAttrIntVal(attrs, ATTR_NUM_OF_PORT);
        }
        
        if (attrs.containsKey(ATTR_PORT_SPEED))
        {
            portSpeed = getEnumVal(getAttrVal(attrs, ATTR_PORT_SPEED));
        }
        
        if (attrs.containsKey(ATTR_TYPE))
        {
            // The type texts are compared case-insensitively here rather than through strToInt.
            // Because equalsIgnoreCase needs a whole match, short wave does not also match short
            // wave lw 10km.
            if (ATTR_VAL_TYPE_FC_SW
                    .equalsIgnoreCase(getAttrVal(attrs, ATTR_TYPE)))
            {
            	type = 0;
            }
            else if (ATTR_VAL_TYPE_FC_LW_4KM
                    .equalsIgnoreCase(getAttrVal(attrs, ATTR_TYPE)))
            {
            	type = 1;
            }
            else if (ATTR_VAL_TYPE_FC_LW_10KM
                    .equalsIgnoreCase(getAttrVal(attrs, ATTR_TYPE)))
            {
            	type = 2;
            }
        }
    }
}
