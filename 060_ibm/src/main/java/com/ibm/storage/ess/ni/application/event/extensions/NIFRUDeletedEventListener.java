package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIFRUDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFRUDeletedEventListener extends NIFRUEventListener
{
}
