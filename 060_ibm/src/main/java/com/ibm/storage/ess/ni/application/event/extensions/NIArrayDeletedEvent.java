/*
 * Array deletion event that setData fills from raw bytes, with the removed array returned by
 * getResourceID.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIArray;

public interface NIArrayDeletedEvent extends NIArrayEvent
{
    public void setData(byte[] data);

    public NIArray getResourceID();

    public Class[] getListenerTypes();
}
