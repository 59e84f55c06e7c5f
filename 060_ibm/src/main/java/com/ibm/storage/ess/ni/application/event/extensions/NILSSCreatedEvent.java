/*
 * LSS creation event: setData fills it from bytes and getResourceID returns one LSS.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NILSS;

public interface NILSSCreatedEvent extends NILSSEvent
{
    public void setData(byte[] data);

    public NILSS getResourceID();

    public Class[] getListenerTypes();
}
