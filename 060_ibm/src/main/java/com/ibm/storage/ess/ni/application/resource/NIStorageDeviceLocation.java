package com.ibm.storage.ess.ni.application.resource;

import java.util.Date;

/**
 * An implementation class of a storage device location nucleus object.
 */
public interface NIStorageDeviceLocation extends NIResource
{
    public String getLocationCode();

    public int getState();

    public Date getStateChangeTime();
}
