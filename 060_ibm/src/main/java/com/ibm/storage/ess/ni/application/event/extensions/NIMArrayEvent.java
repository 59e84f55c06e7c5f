/*
 * Common parent of the array changed event; adds getListenerTypes to NIEvent.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIMArrayEvent extends NIEvent
{
    public Class[] getListenerTypes();
}
