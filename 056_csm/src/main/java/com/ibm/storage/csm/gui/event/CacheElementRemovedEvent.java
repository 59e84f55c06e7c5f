package com.ibm.storage.csm.gui.event;

public class CacheElementRemovedEvent extends CacheEvent
{
	/**
	 * Stays false when the one-argument constructor is used, so a forced removal and an unknown
	 * cause look the same.
	 */
	private boolean wasElementExpired = false;

	/**
	 * Creates a new instance of a cache element removed event.
	 * This event indicates a specific cached element has been
	 * removed from the cache either by force or by expiry.
	 *
	 * @param element a <code>Object</code> value.
	 */
	public CacheElementRemovedEvent(Object element)
	{
		super(element);
	}

	/**
	 * Creates a new instance of <code>CacheElementRemovedEvent.java</code>.
	 * This version of the constructor records whether the element
	 * was removed because it expired.
	 *
	 * @param element a <code>Object</code> value.
	 * @param expired a <code>boolean</code> value.
	 */
	public CacheElementRemovedEvent(Object element, boolean expired)
	{
		super(element);
		wasElementExpired = expired;
	}

	public boolean wasElementExpired()
	{
		return wasElementExpired;
	}
}
