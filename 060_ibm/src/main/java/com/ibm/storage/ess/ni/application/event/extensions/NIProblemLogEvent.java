/*
 * Common parent of the problem log created, changed and deleted events.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIProblemLogEvent extends NIEvent
{
    public Class[] getListenerTypes();
}
