package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIAsyncPPRCEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAsyncPPRCEventListener extends NIEventListener
{
}
