package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIPPRCPairChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCPairChangedEventListener extends NIPPRCPairEventListener
{
}
