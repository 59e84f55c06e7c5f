package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStorageServerChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStorageServerChangedEventListener extends NIStorageServerEventListener
{
}
