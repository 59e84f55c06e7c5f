/*
 * Async PPRC event that accepts raw bytes through setData and exposes its sub-events as
 * NIEventImpl objects.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public interface NIAsyncPPRCConstants extends NIEvent
{
    public void setData(byte[] data);

    public NIEventImpl[] getSubEvents();
}
