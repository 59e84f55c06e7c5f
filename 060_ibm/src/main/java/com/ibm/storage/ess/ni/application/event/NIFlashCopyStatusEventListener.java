package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIFlashCopyStatusEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFlashCopyStatusEventListener extends NIFlashCopyEventListener
{
}
