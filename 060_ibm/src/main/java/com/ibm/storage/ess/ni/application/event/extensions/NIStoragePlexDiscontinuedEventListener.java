package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStoragePlexDiscontinuedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStoragePlexDiscontinuedEventListener extends NIInitialConfigurationEventListener
{
}
