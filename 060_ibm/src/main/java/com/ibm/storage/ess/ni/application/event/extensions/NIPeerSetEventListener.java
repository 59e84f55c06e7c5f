package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIPeerSetEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPeerSetEventListener extends NIInitialConfigurationEventListener
{
}
