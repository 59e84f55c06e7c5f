package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIESSChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIESSChangedEventListener extends NIESSEventListener
{
}
