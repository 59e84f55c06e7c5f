package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIPPRCPhysicalPathEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCPhysicalPathEventListener extends NIPPRCPathEventListener
{
}
