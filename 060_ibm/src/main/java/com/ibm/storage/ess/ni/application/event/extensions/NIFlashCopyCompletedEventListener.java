package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIFlashCopyCompletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFlashCopyCompletedEventListener extends NIFlashCopyEventListener
{
}
