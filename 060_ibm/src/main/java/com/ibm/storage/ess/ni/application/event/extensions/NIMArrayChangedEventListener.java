package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIMArrayChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIMArrayChangedEventListener extends NIMArrayEventListener
{
}
