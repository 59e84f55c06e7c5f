/*
 * Progress message during a preload acquisition, carrying a list of progress entries and a
 * separately reported entry count.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

import java.util.List;

public interface NIRCLAcquirePreloadProgressMessageEvent extends NIRCLAcquirePreloadEvent {
    List<NIRCLProgressEntry> getEntries() ;
    int getNumEntries();
}
