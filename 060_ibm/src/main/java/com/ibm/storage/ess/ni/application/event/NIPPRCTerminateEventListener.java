package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIPPRCTerminateEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCTerminateEventListener extends NIPPRCEventListener
{
}
