/*
 * Event of no more specific kind, which only reports the listener types that may receive it.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NIUnknownEvent extends NIEvent
{
    public Class[] getListenerTypes();
}
