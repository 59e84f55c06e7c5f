package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIFlashCopyChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFlashCopyChangedEventListener extends NIFlashCopyEventListener
{
}
