package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Event reporting a data-state change for a block of aux volumes: a volume bitmap plus the new and
 * old state byte for each of 256 entries.
 */
public interface NIAuxVolumeDataStateChangeEvent extends NIAuxVolumeEvent
{
    public void setData(byte[] data);

    /**
     * Returns the listener array type that will process this event.
     *
     * @return the listener class type that will process this event.
     */
    public Class[] getListenerTypes();
}
