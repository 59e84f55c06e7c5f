package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStoragePlexInitiatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStoragePlexInitiatedEventListener extends NIInitialConfigurationEventListener
{
}
