/*
 * Common parent of the preload acquisition events: each one exposes a bundle string through
 * getBundle.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIRCLAcquirePreloadEvent extends NIRemoteCodeLoadEvent {
    String getBundle();
}
