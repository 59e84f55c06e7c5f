package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStorageServerDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStorageServerDeletedEventListener extends NIStorageServerEventListener
{
}
