package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * A NISCSIHostClusterEventListener is the listener interface for receiving
 * iSCSI host cluster events about a nisystem.
 */
public interface NISCSIHostClusterEventListener extends NIResourceEventListener
{}
