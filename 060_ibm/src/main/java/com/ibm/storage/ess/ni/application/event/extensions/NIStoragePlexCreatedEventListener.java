package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStoragePlexCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStoragePlexCreatedEventListener extends NIStoragePlexEventListener
{
}
