/*
 * Event for a deleted SCSI host; setData supplies its bytes and getResourceID returns the host.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NISCSIHost;

public interface NISCSIHostDeletedEvent extends NISCSIHostEvent
{
    public void setData(byte[] data);

    public NISCSIHost getResourceID();

    public Class[] getListenerTypes();
}
