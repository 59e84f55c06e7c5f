package com.ibm.storage.csm.gui.event;

import java.util.List;

/**
 * CacheBulkEvent represents a bulk set of cache events. This is similar to the
 * Collection-view on the <code>compositePattern</code> if there is such as
 * thing.
 */
public class CacheBulkEvent extends CacheEvent
{
	
	private List cacheEventsList = null;
	public CacheBulkEvent(List cacheEvents)
	{
		// The first event's element stands for the whole batch, so the list must hold at least one
		// CacheEvent.
		super(((CacheEvent)cacheEvents.get(0)).getElement());
		cacheEventsList = cacheEvents;
	}

	public List getCacheEvents()
	{
		return cacheEventsList;
	}
}
