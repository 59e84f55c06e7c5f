package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * <p>The TCT changed event.</p>
 * 
 */
public interface NITCTChangedEvent extends NITCTEvent {

}
