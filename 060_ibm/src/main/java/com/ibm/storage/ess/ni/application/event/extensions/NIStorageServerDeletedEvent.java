/*
 * Storage server deletion event that takes a byte array and returns the deleted server as an
 * NIStorageServer.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIStorageServer;

public interface NIStorageServerDeletedEvent extends NIStorageServerEvent
{
    public void setData(byte[] data);

    public NIStorageServer getResourceID();

    public Class[] getListenerTypes();
}
