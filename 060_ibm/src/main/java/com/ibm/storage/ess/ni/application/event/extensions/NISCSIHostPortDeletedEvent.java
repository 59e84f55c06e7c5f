package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;

/**
 * implementation class for HostPort Deleted event, extends NISCSIHostPortEventImpl.java
 */
public interface NISCSIHostPortDeletedEvent extends NISCSIHostPortEvent
{
    /**
     * Set the byte order before reading anything. The reef flag sits at byte 12, and the single
     * host port record starts at byte 20.
     */
    public void setData(byte[] data);

    public NISCSIHostPort getResourceID();

    public Class[] getListenerTypes();
}
