package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIAuxVolumeDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAuxVolumeDeletedEventListener extends NIAuxVolumeEventListener
{
}
