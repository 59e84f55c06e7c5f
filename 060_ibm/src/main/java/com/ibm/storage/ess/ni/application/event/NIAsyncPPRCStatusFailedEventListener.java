package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIAsyncPPRCStatusFailedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAsyncPPRCStatusFailedEventListener extends NIAsyncPPRCStatusEventListener
{
}
