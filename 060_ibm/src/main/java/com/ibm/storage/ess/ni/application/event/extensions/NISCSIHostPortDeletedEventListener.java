package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISCSIHostPortDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISCSIHostPortDeletedEventListener extends NISCSIHostPortEventListener
{
}
