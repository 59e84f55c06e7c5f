package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISystemEventExpiredEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISystemEventExpiredEventListener extends NISystemEventEventListener
{
}
