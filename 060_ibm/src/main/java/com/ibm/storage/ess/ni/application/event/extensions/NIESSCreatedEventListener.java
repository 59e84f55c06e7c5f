package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIESSCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIESSCreatedEventListener extends NIESSEventListener
{
}
