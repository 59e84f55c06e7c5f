package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIFlashCopyCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFlashCopyCreatedEventListener extends NIFlashCopyEventListener
{
}
