package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIArrayCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIArrayCreatedEventListener extends NIArrayEventListener
{
}
