package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIVolumeGroupChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIVolumeGroupChangedEventListener extends NIVolumeGroupEventListener
{
}
