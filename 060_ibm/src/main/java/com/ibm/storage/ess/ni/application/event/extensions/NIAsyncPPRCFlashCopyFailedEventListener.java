package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIAsyncPPRCFlashCopyFailedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAsyncPPRCFlashCopyFailedEventListener extends NIAsyncPPRCEventListener
{
}
