package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIPPRCPathDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCPathDeletedEventListener extends NIPPRCPathEventListener
{
}
