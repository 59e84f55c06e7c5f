package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIEventLostEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIEventLostEventListener extends NIEventListener
{
}
