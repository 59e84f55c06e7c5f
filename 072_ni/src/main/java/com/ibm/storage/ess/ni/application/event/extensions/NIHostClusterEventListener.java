package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Implemented by the class that get notified about Host Cluster Object events.
 */
public interface NIHostClusterEventListener extends
    NIResourceEventListener {
}
