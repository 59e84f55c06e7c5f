package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIAddressGroupCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAddressGroupCreatedEventListener extends NIAddressGroupEventListener
{
}
