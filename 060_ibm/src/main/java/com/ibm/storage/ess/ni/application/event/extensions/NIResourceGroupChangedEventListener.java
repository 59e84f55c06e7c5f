package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIResourceGroupChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIResourceGroupChangedEventListener extends NIResourceGroupEventListener
{
}
