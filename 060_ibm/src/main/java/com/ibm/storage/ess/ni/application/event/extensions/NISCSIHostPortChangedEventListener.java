package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISCSIHostPortChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISCSIHostPortChangedEventListener extends NISCSIHostPortEventListener
{
}
