package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Listener type for {@link NIEncryptionGroupDeletedEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIEncryptionGroupDeletedEventListener extends NIEncryptionGroupEventListener
{
}
