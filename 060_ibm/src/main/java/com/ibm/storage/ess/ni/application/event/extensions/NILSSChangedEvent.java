/*
 * LSS event carrying the LSS before and after a change, filled from bytes through setData.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NILSS;

public interface NILSSChangedEvent extends NILSSEvent
{
    public void setData(byte[] data);

    public NILSS getOldResource();

    public NILSS getNewResource();

    public Class[] getListenerTypes();
}
