package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * Base for SCSI host events. It adds its listener type and decodes a host record whose field
 * widths match extractNISCSIHost in the cluster event, 597 bytes in all.
 */
public interface NISCSIHostEvent extends NIEvent
{
    /**
     * Returns the array of interfaces this event supports
     *
     * @return Class[] the array of listener interfaces this event type
     *         supports
     */
    public Class[] getListenerTypes();
}
