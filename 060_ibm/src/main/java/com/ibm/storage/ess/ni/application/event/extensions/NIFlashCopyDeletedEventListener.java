package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIFlashCopyDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFlashCopyDeletedEventListener extends NIFlashCopyEventListener
{
}
