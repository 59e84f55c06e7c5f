package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIVolumeDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIVolumeDeletedEventListener extends NIVolumeEventListener
{
}
