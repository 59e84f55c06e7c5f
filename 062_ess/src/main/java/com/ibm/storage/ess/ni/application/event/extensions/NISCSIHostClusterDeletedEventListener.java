package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * A NISCSIHostClusterDeletedEventListener object is the listener interface for
 * receiving NISCSIHostClusterDeletedEvent Objects.
 */
public interface NISCSIHostClusterDeletedEventListener extends NIResourceEventListener
{}
