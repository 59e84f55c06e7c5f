package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;

/**
 * The NISCSIHostClusterDeletedEvent interface is an event extension used with the
 * iSCSI hostclusters component of NISystem to deliver events for deleted host clusters.
 *
 * @see NISCSIHostCluster
 */
public interface NISCSIHostClusterDeletedEvent extends NISCSIHostClusterEvent
{
  /**
   * Get the NISCSIHostCluster related to this event.
   * @return The NISCSIHostCluster
   */
  public NISCSIHostCluster getResourceID();
}
