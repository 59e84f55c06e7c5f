package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIPPRCPathEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCPathEventListener extends NICopyServicesEventListener
{
}
