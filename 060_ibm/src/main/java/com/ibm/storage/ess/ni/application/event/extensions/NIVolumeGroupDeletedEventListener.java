package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIVolumeGroupDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIVolumeGroupDeletedEventListener extends NIVolumeGroupEventListener
{
}
