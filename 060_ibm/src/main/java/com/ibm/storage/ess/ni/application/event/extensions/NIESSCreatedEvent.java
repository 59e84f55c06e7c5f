package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIESS;

/**
 * <code>NIESSCreatedEventImpl</code> represents a notification
 * event that is produced by the addition of a new NIESS.
 *
 * <p>
 * The NIESS that was created can be retrieved through the
 * <code>getResourceID</code> method.
 */
public interface NIESSCreatedEvent extends NIESSEvent
{
    public void setData(byte[] data);

    /**
     * Null until it is set by the one-argument constructor or by setData.
     */
    public NIESS getResourceID();

    public Class[] getListenerTypes();
}
