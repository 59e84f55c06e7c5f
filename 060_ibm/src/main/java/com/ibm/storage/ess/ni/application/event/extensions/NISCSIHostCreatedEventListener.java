package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISCSIHostCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISCSIHostCreatedEventListener extends NISCSIHostEventListener
{
}
