/*
 * Carries a batch of progress entries for an acquire-preload next to the bundle held by the
 * parent. getNumEntries and toString both call size() on the stored list, so a null list passed to
 * the constructor makes them throw NullPointerException.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRCLAcquirePreloadProgressMessageEvent;
import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

import java.util.List;

public class NIRCLAcquirePreloadProgressMessageEventImpl extends NIRCLAcquirePreloadEventImpl
		implements NIRCLAcquirePreloadProgressMessageEvent{
	private static final long serialVersionUID = 1L;
	private List <NIRCLProgressEntry> newEntries; 

	public NIRCLAcquirePreloadProgressMessageEventImpl(String bundle, List <NIRCLProgressEntry> newEntries) {
		super(bundle);
		this.newEntries = newEntries;
	}

	@Override
	public int getNumEntries() {
		return newEntries.size();
	}

	@Override
	public List<NIRCLProgressEntry> getEntries() {
		return newEntries;
	}
	
	@Override
	public String toString() {
		// For entries a and b this builds "NIRCLAcquirePreloadProgressMessageEventImpl
		// [newEntries=2, newEntriesLis=[a, b, ]]", with ", " after every entry; an empty list
		// gives just "[newEntries=0]" after the prefix, and the bundle never appears in the text.
		StringBuffer buffer = new StringBuffer("NIRCLAcquirePreloadProgressMessageEventImpl [" +
				 "newEntries=" + newEntries.size());
		if (newEntries.size() > 0) {
			buffer.append(", newEntriesLis=[");
			for (NIRCLProgressEntry nirclProgressEntry : newEntries) {
				buffer.append(nirclProgressEntry + ", ");
			}
			buffer.append("]");
		} 
	
		buffer.append("]");
		
		return buffer.toString();
	}
}
