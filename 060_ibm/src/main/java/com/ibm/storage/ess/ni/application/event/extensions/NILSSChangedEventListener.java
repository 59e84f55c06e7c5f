package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NILSSChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NILSSChangedEventListener extends NILSSEventListener
{
}
