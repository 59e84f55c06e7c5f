package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStoragePlexDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStoragePlexDeletedEventListener extends NIStoragePlexEventListener
{
}
