/*
 * Completion event for a code activation, giving a success flag and the progress entries for the
 * finished run.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

import java.util.List;

public interface NIRCLCodeActivationCompletedEvent extends NIRCLCodeActivationEvent {
    boolean isSuccessful();

    List<NIRCLProgressEntry> getEntries();
}
