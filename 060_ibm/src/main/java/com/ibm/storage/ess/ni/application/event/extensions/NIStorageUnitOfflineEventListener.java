package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStorageUnitOfflineEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStorageUnitOfflineEventListener extends NIConnectionEventListener
{
}
