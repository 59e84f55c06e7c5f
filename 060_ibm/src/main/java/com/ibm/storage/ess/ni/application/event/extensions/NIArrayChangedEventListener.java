package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIArrayChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIArrayChangedEventListener extends NIArrayEventListener
{
}
