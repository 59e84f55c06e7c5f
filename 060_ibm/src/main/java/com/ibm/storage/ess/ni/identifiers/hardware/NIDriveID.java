/*
 * Identifies a drive by storage facility and display ID; ordering, equality, hashing and the
 * printed form all come from NIHardwareResourceID.
 */
package com.ibm.storage.ess.ni.identifiers.hardware;

import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class NIDriveID extends NIHardwareResourceID
{
    private static final long serialVersionUID = 1L;
    private NIArraySiteID arrSiteID;

    public NIDriveID(NIStorageFacilityID sfID, String displayID)
    {
        super(sfID, displayID);
        // TODO: Populate this arySiteID
    }

}
