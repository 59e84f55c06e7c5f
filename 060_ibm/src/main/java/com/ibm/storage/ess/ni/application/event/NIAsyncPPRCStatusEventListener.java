package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIAsyncPPRCStatusEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAsyncPPRCStatusEventListener extends NIAsyncPPRCEventListener
{
}
