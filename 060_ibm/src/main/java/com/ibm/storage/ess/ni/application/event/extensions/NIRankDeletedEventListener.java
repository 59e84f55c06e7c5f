package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIRankDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIRankDeletedEventListener extends NIRankEventListener
{
}
