package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIPeerDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPeerDeletedEventListener extends NIInitialConfigurationEventListener
{
}
