package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIAsyncPPRCEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAsyncPPRCEventListener extends NICopyServicesEventListener
{
}
