package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIPPRCPairDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCPairDeletedEventListener extends NIPPRCPairEventListener
{
}
