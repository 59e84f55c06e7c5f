/*
 * Pairs a bundle, held by NIRCLCodeActivationEventImpl, with a list of progress entries;
 * getEntries returns the very list given to the constructor, with no copy or null check.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRCLCodeActivationStartedEvent;
import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

import java.util.List;

public class NIRCLCodeActivationStartedEventImpl extends NIRCLCodeActivationEventImpl
		implements NIRCLCodeActivationStartedEvent{

	private static final long serialVersionUID = 1L;
	private List <NIRCLProgressEntry> entries;
	
	public NIRCLCodeActivationStartedEventImpl(String bundle, List <NIRCLProgressEntry> entries) {
		super(bundle);
		this.entries = entries;
	}

	@Override
	public List<NIRCLProgressEntry> getEntries() {
		return entries;
	}

}
