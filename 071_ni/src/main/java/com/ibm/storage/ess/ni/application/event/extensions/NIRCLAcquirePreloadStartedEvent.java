/*
 * Start event for a preload acquisition, carrying a list of progress entries along with the
 * inherited bundle.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

import java.util.List;

public interface NIRCLAcquirePreloadStartedEvent extends NIRCLAcquirePreloadEvent {
    List<NIRCLProgressEntry> getEntries();
}
