/*
 * Common parent of the encryption group created and deleted event types.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIEncryptionGroupEvent extends NIEvent
{
    public Class[] getListenerTypes();
}
