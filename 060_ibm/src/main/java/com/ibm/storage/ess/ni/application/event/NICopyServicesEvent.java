/*
 * Common parent of the FlashCopy, PPRC, path and session events; adds only listener types.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NICopyServicesEvent extends NIEvent
{
    public Class[] getListenerTypes();
}
