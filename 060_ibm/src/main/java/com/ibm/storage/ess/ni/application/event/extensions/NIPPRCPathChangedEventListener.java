package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIPPRCPathChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCPathChangedEventListener extends NIPPRCPathEventListener
{
}
