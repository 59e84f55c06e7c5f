package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;

/**
 * The NISCSIHostClusterChangedEvent interface is an event extension used with the
 * iSCSI hostclusters component of NISystem to deliver events for all changes.
 *
 * @see NISCSIHostCluster
 */
public interface NISCSIHostClusterChangedEvent extends NISCSIHostClusterEvent
{
  /**
   * Get the old version of the SCSI host cluster.
   * @return The old version of the resource.
   */
  public NISCSIHostCluster getOldResource();

  /**
   * Get the new version of the SCSI host cluster.
   * @return The new version of the resource.
   */
  public NISCSIHostCluster getNewResource();
}
