/*
 * Holds the outcome of an acquire-preload event: a success flag and a list of progress entries,
 * with the bundle kept by NIRCLAcquirePreloadEventImpl. The constructor stores the list without
 * copying it, so later changes the caller makes show through getEntries.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRCLAcquirePreloadCompletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

import java.util.List;

public class NIRCLAcquirePreloadCompletedEventImpl extends NIRCLAcquirePreloadEventImpl
		implements NIRCLAcquirePreloadCompletedEvent{
	private static final long serialVersionUID = 1L;
	
	private boolean success;
	private List <NIRCLProgressEntry> newEntries; 

	public NIRCLAcquirePreloadCompletedEventImpl(String bundle, List <NIRCLProgressEntry> newEntries, boolean success) {
		super(bundle);
		this.success = success;
		this.newEntries = newEntries;
	}

	@Override
	public boolean isSuccessful() {
		return success;
	}

	@Override
	public List<NIRCLProgressEntry> getEntries() {
		return newEntries;
	}
}
