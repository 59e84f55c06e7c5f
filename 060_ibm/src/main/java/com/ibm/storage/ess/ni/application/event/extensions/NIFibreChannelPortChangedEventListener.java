package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEventListener;

/**
 * Listener type for {@link NIFibreChannelPortChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFibreChannelPortChangedEventListener extends NIEventListener
{
}
