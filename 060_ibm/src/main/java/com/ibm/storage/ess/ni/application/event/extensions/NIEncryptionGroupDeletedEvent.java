package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;

/**
 * Event for when an encryption group is deleted
 */
public interface NIEncryptionGroupDeletedEvent extends NIEncryptionGroupEvent
{
    public void setData(byte[] data);

    /**
     * Get the deleted Resources.
     *
     * @return the deleted Resources.
     */
    public NIEncryptionGroup[] getResources();

    /**
     * Get the listener Types.
     *
     * @return the Types.
     */
    public Class[] getListenerTypes();
}
