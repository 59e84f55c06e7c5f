package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;

/**
 * Event for when an encryption group is created
 */
public interface NIEncryptionGroupCreatedEvent extends NIEncryptionGroupEvent
{
    public void setData(byte[] data);

    /**
     * Get the created Resources.
     *
     * @return the created Resources.
     */
    public NIEncryptionGroup[] getResources();
}
