package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISystemEventCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISystemEventCreatedEventListener extends NISystemEventEventListener
{
}
