package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIAddressGroupChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAddressGroupChangedEventListener extends NIAddressGroupEventListener
{
}
