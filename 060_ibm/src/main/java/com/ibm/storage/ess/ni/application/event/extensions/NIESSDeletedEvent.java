package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIESS;

/**
 * <code>NIESSDeletedEventImpl</code> represents a notification
 * event that is produced by the deletion of an existing NIESS.
 *
 * <p>
 * The NIESS that was deleted can be retrieved through the
 * <code>getResourceID</code> method.
 */
public interface NIESSDeletedEvent extends NIESSEvent
{
    public void setData(byte[] data);

    /**
     * The deleted ESS identifier.
     *
     * @return The NIESS that was deleted.
     */
    public NIESS getResourceID();

    public Class[] getListenerTypes();
}
