package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NISCSIHostChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NISCSIHostChangedEventListener extends NISCSIHostEventListener
{
}
