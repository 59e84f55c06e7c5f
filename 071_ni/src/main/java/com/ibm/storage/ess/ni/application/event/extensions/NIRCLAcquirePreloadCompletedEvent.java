/*
 * Completion event for a preload acquisition, giving a success flag and the progress entries for
 * the finished run.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

import java.util.List;

public interface NIRCLAcquirePreloadCompletedEvent extends NIRCLAcquirePreloadEvent {
    boolean isSuccessful();

    List<NIRCLProgressEntry> getEntries();
}
