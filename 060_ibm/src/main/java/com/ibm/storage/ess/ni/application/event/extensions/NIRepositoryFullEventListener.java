package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIRepositoryFullEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIRepositoryFullEventListener extends NIResourceEventListener
{
}
