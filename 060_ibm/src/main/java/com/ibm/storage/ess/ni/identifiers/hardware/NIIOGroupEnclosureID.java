package com.ibm.storage.ess.ni.identifiers.hardware;

import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

/**
 * Hardware identifier of a I/O group enclosure, built from a facility and display ID. Comparison comes from the
 * base class.
 */
public class NIIOGroupEnclosureID extends NIHardwareResourceID
{

    private static final long serialVersionUID = 1L;

    public NIIOGroupEnclosureID(NIStorageFacilityID sfID, String displayID)
    {
        super(sfID, displayID);
    }

}
