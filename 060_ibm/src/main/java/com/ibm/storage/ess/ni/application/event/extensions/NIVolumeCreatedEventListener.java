package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIVolumeCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIVolumeCreatedEventListener extends NIVolumeEventListener
{
}
