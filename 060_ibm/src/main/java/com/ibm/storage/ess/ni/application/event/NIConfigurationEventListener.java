package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIConfigurationEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIConfigurationEventListener extends NIEventListener
{
}
