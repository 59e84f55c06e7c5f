package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIResourceGroupCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIResourceGroupCreatedEventListener extends NIResourceGroupEventListener
{
}
