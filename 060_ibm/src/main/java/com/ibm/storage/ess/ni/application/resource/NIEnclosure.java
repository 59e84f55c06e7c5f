package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * NIEnclosureImpl describes the resource impl for Enclosures.
 */
public interface NIEnclosure extends NIResource
{
    /**
     * Returns the FRU id when one is set, otherwise the enclosure id.
     */
    public NIResourceID getID();

    public String getLocation();

    public int getRackNumber();

    public String getECLevel();

    /**
     * Only types that cast to NIEnclosureID are accepted. While fid is set, getID keeps returning
     * fid, and no change is recorded.
     */
    public void setID(NIResourceID id);

    public void setLocation(String location);

    public void setRackNumber(int rackNumber);

    public void setECLevel(String eCLevel);

    public String getLICLEVEL();
}
