package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIAuxVolumeChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAuxVolumeChangedEventListener extends NIAuxVolumeEventListener
{
}
