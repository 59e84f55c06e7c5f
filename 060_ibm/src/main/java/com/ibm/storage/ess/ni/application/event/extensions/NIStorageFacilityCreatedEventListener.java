package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIStorageFacilityCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIStorageFacilityCreatedEventListener extends NIStorageFacilityEventListener
{
}
