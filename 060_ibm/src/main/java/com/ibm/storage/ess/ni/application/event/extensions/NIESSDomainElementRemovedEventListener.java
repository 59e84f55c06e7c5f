package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIESSDomainElementRemovedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIESSDomainElementRemovedEventListener extends NIInitialConfigurationEventListener
{
}
