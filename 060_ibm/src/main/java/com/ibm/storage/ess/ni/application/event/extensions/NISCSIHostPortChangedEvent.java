package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;

/**
 * This is the implementation class for HostPort changed event
 */
public interface NISCSIHostPortChangedEvent extends NISCSIHostPortEvent
{
    /**
     * Header layout: byte 0 gives the byte order, the int at 4 is the size of the old record, the
     * int at 8 is read and discarded, byte 12 is the reef flag, and records start at byte 20.
     */
    public void setData(byte[] data);

    public NISCSIHostPort getOldResource();

    public NISCSIHostPort getNewResource();

    public Class[] getListenerTypes();
}
