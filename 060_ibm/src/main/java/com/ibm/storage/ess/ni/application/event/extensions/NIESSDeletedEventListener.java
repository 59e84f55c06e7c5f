package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIESSDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIESSDeletedEventListener extends NIESSEventListener
{
}
