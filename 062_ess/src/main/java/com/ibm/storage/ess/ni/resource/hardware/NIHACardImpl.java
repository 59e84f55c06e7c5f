/*
 * Keeps the port count, port speed and port type of one HA card, read from the attribute table
 * passed to setSpecialAttrs. Port speed text is turned into a small integer through the shared
 * localStrToInt table. Port type text is compared, ignoring case, with three known values and
 * stored as 0, 1 or 2. The getters return the stored integers.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHACardID;

import java.util.Hashtable;

public class NIHACardImpl extends NIAbstractHardwareResource
    implements NIHACard
{

    private static final long serialVersionUID = 1L;
    
    // constants for attr names
    private static final String ATTR_NUM_OF_PORT = "Number Of IO Ports";
    private static final String ATTR_PORT_SPEED = "Port Speed";
    private static final String ATTR_TYPE = "Port Type";

    // constants for attr values
    private static final String ATTR_VAL_TYPE_FC_SW = "short wave";
    private static final String ATTR_VAL_TYPE_FC_LW_4KM = "long wave" ;
    private static final String ATTR_VAL_TYPE_FC_LW_10KM = "short wave lw 10km";
    private static final String ATTR_VAL_SPEED_4G = "4 Gb/s";
    private static final String ATTR_VAL_SPEED_8G = "8 Gb/s";
    private static final String ATTR_VAL_SPEED_16G = "16 Gb/s";
    
    private int portNum;
    private int type;
    private int portSpeed;
    /**
     * Keys are stored lower-case and getLocalEnumVal lower-cases its input, so matching ignores
     * case; the table is public and static and shared by every instance.
     */
    public static Hashtable localStrToInt = new Hashtable();

    static
    {
        // Port Speed
        localStrToInt.put(ATTR_VAL_SPEED_4G.toLowerCase(), new Integer(1));
        localStrToInt.put(ATTR_VAL_SPEED_8G.toLowerCase(), new Integer(2));
        localStrToInt.put(ATTR_VAL_SPEED_16G.toLowerCase(), new Integer(3));
    }
    
    public NIHACardImpl(NIStorageFacilityID sfID,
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
    
    public int getType()
    {
        return type;
    }

    public int getNumPorts()
    {
        return portNum;
    }

    public int getPortSpeed()
    {
        return portSpeed;
    }

    protected void buildID() {
        rsrcID = new NIHACardID(sfID, displayID);
    }
    
    public void setSpecialAttrs(Hashtable attrs)
    {
        setCommonAttrs(attrs);
        
        // Each key is applied only when present, so a table without it keeps the field's earlier
        // value.
        if (attrs.containsKey(ATTR_NUM_OF_PORT))
        {
            portNum = getAttrIntVal(attrs, ATTR_NUM_OF_PORT);
        }
        
        if (attrs.containsKey(ATTR_PORT_SPEED))
        {
            // For example "8 GB/s" lower-cases to "8 gb/s" and gives 2; an unknown speed or a null
            // value gives -1.
            portSpeed = getLocalEnumVal(getAttrVal(attrs, ATTR_PORT_SPEED));
        }

        if (attrs.containsKey(ATTR_TYPE))
        {
            // Each comparison ignores case; a value matching none of the three leaves type at its
            // previous value, which is 0 before any match.
            if (ATTR_VAL_TYPE_FC_SW.equalsIgnoreCase(getAttrVal(attrs, ATTR_TYPE)))
            {
                // fibre channel short wave
                type = 0;
            }
            else if (ATTR_VAL_TYPE_FC_LW_4KM.equalsIgnoreCase(getAttrVal(attrs, ATTR_TYPE)))
            {
                // fibre channel long wave 4km
                type = 1;
            }
            else if (ATTR_VAL_TYPE_FC_LW_10KM.equalsIgnoreCase(getAttrVal(attrs, ATTR_TYPE)))
            {
                // fibre channel long wave 10km
                type = 2;
            }
        }

    }
    
    protected int getLocalEnumVal(String val)
    {
        int ret = -1;
        // The null check comes first, so a null value returns -1 without calling toLowerCase.
        if (val != null && localStrToInt.containsKey(val.toLowerCase()))
        {
            ret = ((Integer)localStrToInt.get(val.toLowerCase())).intValue();
        }
        return ret;
    }
    
}
