package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIResourceGroupDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIResourceGroupDeletedEventListener extends NIResourceGroupEventListener
{
}
