package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStorageFacilityDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStorageFacilityDeletedEventListener extends NIStorageFacilityEventListener
{
}
