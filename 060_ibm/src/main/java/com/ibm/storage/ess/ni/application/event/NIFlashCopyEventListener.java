package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIFlashCopyEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFlashCopyEventListener extends NICopyServicesEventListener
{
}
