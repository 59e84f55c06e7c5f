/*
 * Storage server status event that takes a byte array and gives the server ID and an int event
 * type.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;

/**
 * Extends NIEvent directly, not NIStorageServerEvent.
 */
public interface NIStorageServerStatusEvent extends NIEvent
{
    public Class[] getListenerTypes();

    public void setData(byte[] data);

    public NIStorageServerID getStorageServerID();

    public int getEventType();
}
