package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.results.NIRelationship;

/**
 * The NIFlashCopyEvent is passed to NIFlashCopyEventListeners batched events.
 * Events for changes in flashcopy relationship will be reported as
 * NIFlashCopyEvents.
 */
public interface NIFlashCopyEvent extends NICopyServicesEvent
{
    /**
     * This overloaded routine populates the NIFlashCopyEvent with the data.
     *
     * @param data
     *            byte array of data received from device
     */
    public void setData(byte[] data);

    /**
     * This overloaded routine populates the NIFlashCopyEvent with the data.
     *
     * @param offset
     *            start of the relationship record within the array
     * @param data
     *            byte array of data received from device
     */
    public void setData(int offset, byte[] data);

    /**
     * Retrieves the NIResource objects associated with this event.
     *
     * @return The NIResource objects associated with this event.
     */
    public NIRelationship[] getRelationships();
}
