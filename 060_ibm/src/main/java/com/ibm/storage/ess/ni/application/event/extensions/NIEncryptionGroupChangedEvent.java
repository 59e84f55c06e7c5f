package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;

/**
 * Event for when an encryption group is changed
 */
public interface NIEncryptionGroupChangedEvent extends NIEncryptionGroupEvent
{
    /**
     * Set the data on this event object. This implementation also sets the resources from the data.
     *
     * @param data the data.
     */
    public void setData(byte[] data);

    /**
     * Get the old Resources.
     *
     * @return the old Resources.
     */
    public NIEncryptionGroup[] getOldResources();

    /**
     * Get the new Resources.
     *
     * @return the new Resources.
     */
    public NIEncryptionGroup[] getNewResources();

    /**
     * Get the listener Types.
     *
     * @return the Types.
     */
    public Class[] getListenerTypes();
}
