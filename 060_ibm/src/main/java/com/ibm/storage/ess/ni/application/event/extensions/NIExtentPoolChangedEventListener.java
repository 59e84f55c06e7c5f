package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIExtentPoolChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIExtentPoolChangedEventListener extends NIExtentPoolEventListener
{
}
