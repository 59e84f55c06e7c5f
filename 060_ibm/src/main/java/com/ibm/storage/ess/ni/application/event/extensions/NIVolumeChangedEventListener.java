package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIVolumeChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIVolumeChangedEventListener extends NIVolumeEventListener
{
}
