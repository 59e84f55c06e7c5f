package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIPPRCStatusEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIPPRCStatusEventListener extends NIPPRCEventListener
{
}
