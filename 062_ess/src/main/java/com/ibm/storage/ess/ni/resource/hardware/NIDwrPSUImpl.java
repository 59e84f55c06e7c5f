/*
 * Keeps two serial-number attributes of one DwrPSU resource, read from the attribute table in
 * setSpecialAttrs and returned unchanged by the getters; buildID makes its NIDwrPSUID from the
 * facility ID and display ID.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIDwrPSU;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIDwrPSUID;

import java.util.Hashtable;

public class NIDwrPSUImpl extends NIAbstractHardwareResource
    implements NIDwrPSU
{

    private static final long serialVersionUID = 1L;

    private String serialNumber;                
    private String psuSerialNumber;

    private static final String SF_ATTR_PSU_SERIAL_NUMBER = "PSU Serial Number";
    private static final String SF_ATTR_SERIAL_NUMBER     = "Serial Number";

    public NIDwrPSUImpl(NIStorageFacilityID sfID,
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

    protected void buildID() {
        rsrcID = new NIDwrPSUID(sfID, displayID);
    }


    public void setSpecialAttrs(Hashtable attrs)
    {
        setCommonAttrs(attrs);


        // The "PSU Serial Number" attribute is stored in serialNumber, which getSerialNumber
        // returns, while the "Serial Number" attribute is stored in psuSerialNumber, which
        // getPSUSerialNumber returns.
        if (attrs.containsKey(SF_ATTR_PSU_SERIAL_NUMBER))
        {
            serialNumber = getAttrVal(attrs, SF_ATTR_PSU_SERIAL_NUMBER);
        }

        // A key that is absent keeps the earlier value, which is null until it is first set.
        if (attrs.containsKey(SF_ATTR_SERIAL_NUMBER))
        {
            psuSerialNumber = getAttrVal(attrs, SF_ATTR_SERIAL_NUMBER);
        }

    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public String getPSUSerialNumber()
    {
        return psuSerialNumber;
    }

}
