package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIVolumeGroupCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIVolumeGroupCreatedEventListener extends NIVolumeGroupEventListener
{
}
