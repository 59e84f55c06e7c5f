package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStorageServerCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStorageServerCreatedEventListener extends NIStorageServerEventListener
{
}
