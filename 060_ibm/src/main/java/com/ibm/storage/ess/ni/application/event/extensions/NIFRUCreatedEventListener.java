package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIFRUCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFRUCreatedEventListener extends NIFRUEventListener
{
}
