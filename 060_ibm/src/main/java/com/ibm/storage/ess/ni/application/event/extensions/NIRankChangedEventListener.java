package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIRankChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIRankChangedEventListener extends NIRankEventListener
{
}
