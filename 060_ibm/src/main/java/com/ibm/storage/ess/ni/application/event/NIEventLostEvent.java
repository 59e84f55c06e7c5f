/*
 * Event carrying a short reason code alongside its listener types.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NIEventLostEvent extends NIEvent
{
    public short getReasonCode();

    public Class[] getListenerTypes();
}
