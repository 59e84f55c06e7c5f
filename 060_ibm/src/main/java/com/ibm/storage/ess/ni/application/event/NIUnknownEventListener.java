package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIUnknownEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIUnknownEventListener extends NIEventListener
{
}
