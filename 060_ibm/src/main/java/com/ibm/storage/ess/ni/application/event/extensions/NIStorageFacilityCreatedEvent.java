package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;

public interface NIStorageFacilityCreatedEvent extends NIStorageFacilityEvent
{
    /**
     * extract data from passed byte array and apply to this object
     * set data from a byte array
     * @param data the byte array
     */
    public void setData(byte[] data);

    /**
     * @return the resource
     */
    public NIStorageFacility getResourceID();

    /**
     * get the list of listener class types
     * @return array of classes
     */
    public Class[] getListenerTypes();
}
