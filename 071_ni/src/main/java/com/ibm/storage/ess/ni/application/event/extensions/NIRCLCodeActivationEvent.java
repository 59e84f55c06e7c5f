/*
 * Common parent of the code activation events: each one exposes a bundle string through getBundle.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIRCLCodeActivationEvent extends NIRemoteCodeLoadEvent {
    String getBundle();
}
