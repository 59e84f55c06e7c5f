package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIExtentPoolCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIExtentPoolCreatedEventListener extends NIExtentPoolEventListener
{
}
