/*
 * Array change event that setData fills from raw bytes, and that gives the array before and after
 * the change.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIArray;

public interface NIArrayChangedEvent extends NIArrayEvent
{
    public void setData(byte[] data);

    public NIArray getOldResource();

    public NIArray getNewResource();

    public Class[] getListenerTypes();
}
