package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIESSDomainElementAddedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIESSDomainElementAddedEventListener extends NIInitialConfigurationEventListener
{
}
