package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIArraySiteDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIArraySiteDeletedEventListener extends NIArraySiteEventListener
{
}
