package com.ibm.storage.csm.gui.event;

/**
 * Represents an event that was generated from the cache layer.
 */
abstract public class CacheEvent extends Event
{
	// the element of the cache involved in the event
	protected Object element = null;

	/**
	 * Creates a new instance of a <code>CacheEvent</code> object.
	 *
	 * @param element cached element representing the cache element involved with the event.
	 */
	public CacheEvent(Object element)
	{
		// The setter is final, so no subclass override can run during construction.
		setElement(element);
	}

	/**
	 * Modifies the element for which this event represents.
	 *
	 * @param ely cached element involved in this cache event.
	 */
	protected final void setElement(Object ely)
	{
		element = ely;
	}
	
	/**
	 * Returns the element involved with this event.
	 * you can determine what event this is by
	 * doing a "instanceof" test on the class of the
	 * event.
	 *
	 * @return <code>Object</code> object involved with this event.
	 */
	public final Object getElement()
	{
		return element;
	}
}
