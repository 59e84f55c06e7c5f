/*
 * Listener type for TCT changed events; it adds no methods to the TCT event listener.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NITCTChangedEventListener extends NITCTEventListener {
}
