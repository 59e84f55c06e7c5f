package com.ibm.storage.ess.ni.eventManager.common;

import java.lang.reflect.Constructor;

/**
 * NIEventFactoryElement initializes the factory element for NI events.
 *
 * @see NIFactoryElement
 *
 */
public class NIEventFactoryElement extends NIFactoryElement
{
	private Constructor constructor;
	private NIEventType eventType;

	/**
	 * Set the constructor for the NI Event class
	 * @param c The constructor for the NI Event object class
	 */
	public void setConstructor(Constructor c)
	{
		constructor = c;
	}

	/**
	 * Null until setConstructor is called; NIFactory.createInstance then catches the resulting
	 * exception and returns null.
	 */
	@Override
	public Constructor getConstructor()
	{
		return constructor;
	}

	/**
	 * Set the event type for the NI Event object.
	 * @param m The NI Event object type
	 */
	public void setEventType(NIEventType m)
	{
		eventType = m;
	}

	/**
	 * Debugging information.
	 */
	public void print()
	{
		System.out.println("NIEventFactoryElement");
	}
}
