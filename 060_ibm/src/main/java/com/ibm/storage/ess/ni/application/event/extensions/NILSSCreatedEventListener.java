package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NILSSCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NILSSCreatedEventListener extends NILSSEventListener
{
}
