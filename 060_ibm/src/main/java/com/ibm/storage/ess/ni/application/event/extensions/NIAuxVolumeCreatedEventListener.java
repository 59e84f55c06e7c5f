package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIAuxVolumeCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAuxVolumeCreatedEventListener extends NIAuxVolumeEventListener
{
}
