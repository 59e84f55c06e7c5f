/*
 * Base listener type for TCT events, extending the generic event listener without adding methods.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEventListener;

public interface NITCTEventListener extends NIEventListener {
}
