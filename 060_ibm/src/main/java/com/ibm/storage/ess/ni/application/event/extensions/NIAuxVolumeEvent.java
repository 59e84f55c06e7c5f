package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * Base class for aux volume events. It supplies extractNIAuxVolume to the subclasses, which parse
 * a volume record.
 */
public interface NIAuxVolumeEvent extends NIEvent
{
    /**
     * Returns the listener array type that will process this event.
     *
     * @return the listener class type that will process this event.
     */
    public Class[] getListenerTypes();
}
