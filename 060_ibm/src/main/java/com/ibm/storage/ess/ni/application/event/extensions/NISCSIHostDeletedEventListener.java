package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISCSIHostDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISCSIHostDeletedEventListener extends NISCSIHostEventListener
{
}
