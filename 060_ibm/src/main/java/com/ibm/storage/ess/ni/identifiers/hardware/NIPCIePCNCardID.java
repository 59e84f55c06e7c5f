package com.ibm.storage.ess.ni.identifiers.hardware;

import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

/**
 * Hardware identifier of a PCIe PCN card, built from a facility and display ID. Comparison comes from the
 * base class.
 */
public class NIPCIePCNCardID extends NIHardwareResourceID
{

    private static final long serialVersionUID = 1L;

    public NIPCIePCNCardID(NIStorageFacilityID sfID, String displayID)
    {
        super(sfID, displayID);
    }

}
