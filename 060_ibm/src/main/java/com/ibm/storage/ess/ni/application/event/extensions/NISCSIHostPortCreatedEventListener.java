package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISCSIHostPortCreatedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISCSIHostPortCreatedEventListener extends NISCSIHostPortEventListener
{
}
