package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIAsyncPPRCStatusFatalEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAsyncPPRCStatusFatalEventListener extends NIAsyncPPRCStatusEventListener
{
}
