package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * The NISCSIHostClusterEvent interface is an event extension used with the
 * iSCSI hostclusters component of NISystem to deliver events for all changes.
 */
public interface NISCSIHostClusterEvent extends NIHostClusterEvent
{}
