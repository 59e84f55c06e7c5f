/*
 * Start event for a code activation, carrying a list of progress entries along with the inherited
 * bundle.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

import java.util.List;

public interface NIRCLCodeActivationStartedEvent extends NIRCLCodeActivationEvent {
    List<NIRCLProgressEntry> getEntries();
}
