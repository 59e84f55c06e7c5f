package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIMArray;

/**
 * Carries the array state before and after a change; either may be null.
 */
public interface NIMArrayChangedEvent extends NIMArrayEvent
{
    /**
     * setData(byte[])  Clears the old and new resources; the data is not parsed.
     */
    public void setData(byte[] data);

    /**
     * getOldResource()
     * Returns an old NIMArray representing the state of the array before the event
     * occurred.
     */
    public NIMArray getOldResource();

    /**
     * getNewResource()
     * Returns a new NIMArray representing the state of the array after the event
     * occurred.
     */
    public NIMArray getNewResource();

    public Class[] getListenerTypes();
}
