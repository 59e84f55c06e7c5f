package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIPPRCEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCEventListener extends NICopyServicesEventListener
{
}
