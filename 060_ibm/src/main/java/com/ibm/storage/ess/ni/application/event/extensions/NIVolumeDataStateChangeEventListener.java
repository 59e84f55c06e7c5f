package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIVolumeDataStateChangeEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIVolumeDataStateChangeEventListener extends NIVolumeEventListener
{
}
