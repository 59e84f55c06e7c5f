/*
 * Storage server change event that takes a byte array through setData and gives the server before
 * and after the change.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIStorageServer;

public interface NIStorageServerChangedEvent extends NIStorageServerEvent
{
    public void setData(byte[] data);

    public NIStorageServer getOldResource();

    public NIStorageServer getNewResource();

    public Class[] getListenerTypes();
}
