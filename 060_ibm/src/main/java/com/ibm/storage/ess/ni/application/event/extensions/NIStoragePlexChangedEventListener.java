package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStoragePlexChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStoragePlexChangedEventListener extends NIStoragePlexEventListener
{
}
