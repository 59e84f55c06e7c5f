package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIEncryptionGroupChangedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIEncryptionGroupChangedEventListener extends NIEncryptionGroupEventListener
{
}
