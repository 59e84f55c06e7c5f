package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIArrayDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIArrayDeletedEventListener extends NIArrayEventListener
{
}
