/*
 * Async PPRC event tied to a session, with its own listener types.
 */
package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.identifiers.NISessionID;

public interface NIAsyncPPRCEvent extends NIEvent
{
    public NISessionID getSession();

    public Class[] getListenerTypes();
}
