package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;

/**
 * <font size="1" face="Arial, Helvetica, sans-serif">
 * This event holds an NI AuxVolume Changed event instance.
 * </font>
 */
public interface NIAuxVolumeChangedEvent extends NIAuxVolumeEvent
{
    public void setData(byte[] data);

    /**
     * <font size="1" face="Arial, Helvetica, sans-serif">
     * This method will obtain the resource ID for the volume that has changed prior to the
     * change (previous set values).
     * </font>
     *
     * @return The resource ID for the volume that has changed prior to the
     *         change (previous set values).
     */
    public NIAuxVolume getOldResource();

    /**
     * <font size="1" face="Arial, Helvetica, sans-serif">
     * This method will obtain the resource ID for the volume that has changed after the
     * change (current set values).
     * </font>
     *
     * @return The resource ID for the volume that has changed after the
     *         change (current set values).
     */
    public NIAuxVolume getNewResource();

    public Class[] getListenerTypes();
}
