package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIPPRCPathCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCPathCreatedEventListener extends NIPPRCPathEventListener
{
}
