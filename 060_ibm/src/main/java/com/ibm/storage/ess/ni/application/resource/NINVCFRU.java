/*
 * Describes a FRU tied to a storage server ID and carrying an int power state.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;

public interface NINVCFRU extends NIFRU
{
    public NIStorageServerID getServerID();

    public int getPowerState();

    public void setServerID(NIStorageServerID serverID);

    public void setPowerState(int powerState);
}
