package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NISCSIHost;

/**
 * Describes a changed event for a SCSI host connection
 */
public interface NISCSIHostChangedEvent extends NISCSIHostEvent
{
    /**
     * Sets the data in this event to the extraction of the values
     * from the byte array passed in.
     *
     * @param data the byte array to extract data from
     */
    public void setData(byte[] data);

    /**
     * returns the listener type, forcing a rebuild if we have changed the listener types
     */
    public Class[] getListenerTypes();

    /**
     * Return the old resource before the change occurred.
     */
    public NISCSIHost getOldResource();

    /**
     * Return the new resource
     */
    public NISCSIHost getNewResource();
}
