package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIPPRCPairCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCPairCreatedEventListener extends NIPPRCPairEventListener
{
}
