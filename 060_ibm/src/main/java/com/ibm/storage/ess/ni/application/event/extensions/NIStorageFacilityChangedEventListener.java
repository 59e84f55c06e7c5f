package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStorageFacilityChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStorageFacilityChangedEventListener extends NIStorageFacilityEventListener
{
}
