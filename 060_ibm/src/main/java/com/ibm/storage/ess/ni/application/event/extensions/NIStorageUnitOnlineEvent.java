/*
 * Connection event for a storage unit coming online that gives its NIESSID and an int cluster.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public interface NIStorageUnitOnlineEvent extends NIConnectionEvent
{
    public NIESSID getESS();

    public int getCluster();
}
