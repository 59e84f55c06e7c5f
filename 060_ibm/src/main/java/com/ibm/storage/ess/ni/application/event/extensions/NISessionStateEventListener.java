package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISessionStateEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISessionStateEventListener extends NISessionEventListener
{
}
