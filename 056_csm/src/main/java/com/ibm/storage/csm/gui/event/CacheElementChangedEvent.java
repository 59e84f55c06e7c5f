package com.ibm.storage.csm.gui.event;

public class CacheElementChangedEvent extends CacheEvent
{
	/**
	 * Holds the value the cache had before the change; the new value is kept as the base element.
	 */
	protected Object previousElement = null;
	
	/**
	 * Creates a new instance of an event representing that an element that
	 * was previously in the cache has been changed.
	 *
	 * @param oldElement First parameter is the previous element that was in the cache.
	 * @param newElement the object element that is currently represented in the cache.
	 */
	public CacheElementChangedEvent(Object oldElement, Object newElement)
	{
		// The new value becomes getElement(), so listeners reading only the base element see the
		// current value.
		super(newElement);
		setPreviousElement(oldElement);
	}
	
	/**
	 * Modifies the reference to the element that was previously
	 * stored in the cache.
	 *
	 * @param obj a <code>Object</code> value.
	 */
	protected final void setPreviousElement(Object obj)
	{
		previousElement = obj;
	}
	/**
	 * Returns the previous element that acted as the value of
	 * the cached element.
	 *
	 * @return <code>Object</code> reference to value that was in the cache prior to the change.
	 */
	public final Object getPreviousElement()
	{
		return previousElement;
	}
	/**
	 * Equivalent to <code>getElement()</code>.
	 *
	 * @return a <code>Object</code> value.
	 */
	public final Object getCurrentElement()
	{
		return getElement();
	}
}
