package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEventListener;

/**
 * Listener type for {@link NIEnclosureEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIEnclosureEventListener extends NIEventListener
{
}
