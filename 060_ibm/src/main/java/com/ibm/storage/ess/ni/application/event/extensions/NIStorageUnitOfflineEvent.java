/*
 * Connection event for a storage unit going offline that gives its NIESSID and an int cluster.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public interface NIStorageUnitOfflineEvent extends NIConnectionEvent
{
    public NIESSID getESS();

    public int getCluster();
}
