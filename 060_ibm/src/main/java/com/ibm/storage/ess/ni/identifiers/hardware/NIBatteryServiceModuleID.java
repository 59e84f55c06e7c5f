package com.ibm.storage.ess.ni.identifiers.hardware;

import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

/**
 * Hardware identifier of a battery service module, built from a facility and display ID. Comparison comes from the
 * base class.
 */
public class NIBatteryServiceModuleID extends NIHardwareResourceID
{

    private static final long serialVersionUID = 1L;

    public NIBatteryServiceModuleID(NIStorageFacilityID sfID, String displayID)
    {
        super(sfID, displayID);
    }

}
