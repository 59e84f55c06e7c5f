package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIAsyncPPRCSubordinateTermFailEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAsyncPPRCSubordinateTermFailEventListener extends NIAsyncPPRCEventListener
{
}
