package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIPPRCLogicalPathEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCLogicalPathEventListener extends NIPPRCPathEventListener
{
}
