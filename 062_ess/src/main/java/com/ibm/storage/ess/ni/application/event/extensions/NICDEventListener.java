package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEventListener;

/**
 * An NICDEventListener object is an abstract interface for listeners which receive
 * notifications about changes or incidents to resources.
 */
public interface NICDEventListener extends NIEventListener {
}
