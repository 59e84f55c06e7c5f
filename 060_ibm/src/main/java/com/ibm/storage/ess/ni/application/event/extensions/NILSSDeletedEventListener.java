package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NILSSDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NILSSDeletedEventListener extends NILSSEventListener
{
}
