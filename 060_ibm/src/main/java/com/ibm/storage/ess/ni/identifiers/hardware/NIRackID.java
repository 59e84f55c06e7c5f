/*
 * Identifies a rack by storage facility and display ID, inheriting comparison and hashing, and
 * exposes a rack number through getRackNumber.
 */
package com.ibm.storage.ess.ni.identifiers.hardware;

import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class NIRackID extends NIHardwareResourceID
{

    private int rackNum;

    private static final long serialVersionUID = 1L;

    public NIRackID(NIStorageFacilityID sfID, String displayID)
    {
        super(sfID, displayID);
    }

    public int getRackNumber() {
        return rackNum;
    }
}
