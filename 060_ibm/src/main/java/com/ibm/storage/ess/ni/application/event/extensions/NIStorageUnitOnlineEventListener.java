package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStorageUnitOnlineEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStorageUnitOnlineEventListener extends NIConnectionEventListener
{
}
