package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIRankCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIRankCreatedEventListener extends NIRankEventListener
{
}
