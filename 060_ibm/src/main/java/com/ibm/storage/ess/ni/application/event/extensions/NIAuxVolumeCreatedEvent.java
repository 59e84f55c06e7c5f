package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;

/**
 * <font size="1" face="Arial, Helvetica, sans-serif">
 * This event holds an NI AuxVolume Created event instance.
 * </font>
 */
public interface NIAuxVolumeCreatedEvent extends NIAuxVolumeEvent
{
    public void setData(byte[] data);

    /**
     * <font size="1" face="Arial, Helvetica, sans-serif">
     * This method will obtain the resource ID for the aux volume that has been
     * created.
     * </font>
     *
     * @return The resource ID for the volume that has been created.
     */
    public NIAuxVolume getResourceID();

    public Class[] getListenerTypes();
}
