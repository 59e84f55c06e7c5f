package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIArraySiteCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIArraySiteCreatedEventListener extends NIArraySiteEventListener
{
}
