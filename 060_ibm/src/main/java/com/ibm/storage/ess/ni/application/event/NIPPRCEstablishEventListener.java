package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIPPRCEstablishEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCEstablishEventListener extends NIPPRCEventListener
{
}
