/*
 * Identifies an HA card by storage facility and display ID; equality and ordering use only those
 * inherited values and the runtime class.
 */
package com.ibm.storage.ess.ni.identifiers.hardware;

import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class NIHACardID extends NIHardwareResourceID
{

    private static final long serialVersionUID = 1L;
    private NIIOEnclosureID containerEnclosure;

    public NIHACardID(NIStorageFacilityID sfID, String displayID)
    {
        super(sfID, displayID);
    }

}
