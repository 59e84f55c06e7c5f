package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIFRUChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFRUChangedEventListener extends NIFRUEventListener
{
}
