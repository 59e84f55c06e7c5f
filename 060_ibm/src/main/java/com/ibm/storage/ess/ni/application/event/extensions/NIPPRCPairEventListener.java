package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIPPRCPairEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCPairEventListener extends NICopyServicesEventListener
{
}
