package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIESS;

/**
 * <code>NIESSChangedEventImpl</code> represents a notification event
 * that is produced by a change to an existing NIESS.
 *
 * <p>
 * The NIESS before and after the change can be retrieved through the
 * <code>getOldResource</code> and <code>getNewResource</code> methods.
 */
public interface NIESSChangedEvent extends NIESSEvent
{
    public void setData(byte[] data);

    /**
     * Null until it is set by the two-argument constructor or by setData.
     */
    public NIESS getOldResource();

    public NIESS getNewResource();

    public Class[] getListenerTypes();
}
