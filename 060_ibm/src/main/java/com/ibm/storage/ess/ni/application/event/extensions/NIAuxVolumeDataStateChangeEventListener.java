package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIAuxVolumeDataStateChangeEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAuxVolumeDataStateChangeEventListener extends NIAuxVolumeEventListener
{
}
