package com.ibm.storage.csm.gui.event;

/**
 * Fired when an element is placed in the cache; getElement returns the added value.
 */
public class CacheElementAddedEvent extends CacheEvent
{
	/**
	 * Creates a new instance of <code>CacheElementAddedEvent.java</code>.
	 *
	 * @param element value that was added to the cache.
	 */
	public CacheElementAddedEvent(Object element)
	{
		super(element);
	}

}
