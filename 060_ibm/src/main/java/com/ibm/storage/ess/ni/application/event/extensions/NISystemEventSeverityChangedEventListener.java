package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISystemEventSeverityChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISystemEventSeverityChangedEventListener extends NISystemEventEventListener
{
}
