/*
 * Progress message during a code activation, carrying a list of progress entries and a separately
 * reported entry count.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

import java.util.List;

public interface NIRCLCodeActivationProgressMessageEvent extends NIRCLCodeActivationEvent {
    List<NIRCLProgressEntry> getEntries();
    int getNumEntries();
}
