package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIArraySiteChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIArraySiteChangedEventListener extends NIArraySiteEventListener
{
}
