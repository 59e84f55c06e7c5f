package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIFlashCopyEstablishEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFlashCopyEstablishEventListener extends NIFlashCopyEventListener
{
}
