package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * The NIHostClusterEvent interface is an event extension used with the
 * hostclusters component of NISystem to deliver events for all changes.
 */
public interface NIHostClusterEvent extends NIResourceEvent
{}
