package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * A NISCSIHostClusterChangedEventListener object is the listener interface for
 * receiving NISCSIHostClusterChangedEvent Objects.
 */
public interface NISCSIHostClusterChangedEventListener extends NIResourceEventListener
{}
