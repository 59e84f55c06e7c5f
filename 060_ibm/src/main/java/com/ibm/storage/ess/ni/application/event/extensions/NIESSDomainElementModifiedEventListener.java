package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIESSDomainElementModifiedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIESSDomainElementModifiedEventListener extends NIInitialConfigurationEventListener
{
}
