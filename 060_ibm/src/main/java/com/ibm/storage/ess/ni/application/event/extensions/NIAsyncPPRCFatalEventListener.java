package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIAsyncPPRCFatalEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAsyncPPRCFatalEventListener extends NIAsyncPPRCEventListener
{
}
