package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIExtentPoolDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIExtentPoolDeletedEventListener extends NIExtentPoolEventListener
{
}
