package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * A NISCSIHostClusterCreatedEventListener object is the listener interface for
 * receiving NISCSIHostClusterCreatedEvent Objects.
 */
public interface NISCSIHostClusterCreatedEventListener extends NIResourceEventListener
{}
