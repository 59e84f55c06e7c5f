package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEventListener;

/**
 * Implemented by the class that get notified about volume's Serial events.
 */
public interface NIVolumeSerialChangedEventListener extends
    NIEventListener {
}
