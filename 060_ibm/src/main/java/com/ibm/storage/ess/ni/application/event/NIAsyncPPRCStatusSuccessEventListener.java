package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIAsyncPPRCStatusSuccessEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAsyncPPRCStatusSuccessEventListener extends NIAsyncPPRCStatusEventListener
{
}
