package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIAddressGroupDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIAddressGroupDeletedEventListener extends NIAddressGroupEventListener
{
}
