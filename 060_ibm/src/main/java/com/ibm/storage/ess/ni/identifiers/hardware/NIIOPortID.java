/*
 * Identifies an I/O port by storage facility and display ID; equality, ordering and hashing use
 * only those inherited values.
 */
package com.ibm.storage.ess.ni.identifiers.hardware;

import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class NIIOPortID extends NIHardwareResourceID
{

    private static final long serialVersionUID = 1L;

    private NIHACardID haCardID;

    private int interfaceID;

    public NIIOPortID(NIStorageFacilityID sfID, String displayID)
    {
        super(sfID, displayID);
    }

}
