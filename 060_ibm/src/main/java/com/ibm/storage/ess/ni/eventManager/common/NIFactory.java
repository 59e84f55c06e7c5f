package com.ibm.storage.ess.ni.eventManager.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.HashMap;

/**
 * This class is the base class for all factories for NI events.  The creation of
 * object instances is based on entries within a table.
 *
 * @see NIEventType
 *
 */
public class NIFactory
{
	private HashMap factoryMap = null;
	private static final Logger logger = NILoggerFactory.getLogger(NIFactory.class);

	/**
	 * Default constructor.
	 */
	public NIFactory()
	{
		// Starts with an empty map, so createInstance returns null for every key until
		// setFactoryMap installs a table.
		setFactoryMap(new HashMap());
	}

	/**
	 * Constructor that takes a map object of NIFactoryElements to make sure
	 * that the factories have a valid table from the beginning.
	 * @param map the table of NIFactoryElement objects containing Constructors
	 * for different types of instances
	 */
	public NIFactory(HashMap map)
	{
		setFactoryMap(map);
	}

	/**
	 * Set the factory map.
	 * @param map
	 */
	public void setFactoryMap(HashMap map)
	{
		factoryMap = map;
	}

	/**
	 * Create an instance of an object.
	 * @param key the key by which the table can find the appropriate object
	 * @param objArgs an ordered list of objects that are passed as arguments to the constructor
	 * @return the appropriate NI event subclass, or null on failure
	 */
	public Object createInstance(Object key, Object objArgs[])
	{
		try
		{
			// An unknown key gives a null element; that NullPointerException and any constructor
			// failure are logged and turn into a null return.
			NIFactoryElement elem = (NIFactoryElement)factoryMap.get(key);
			return (elem.getConstructor()).newInstance(objArgs);
		}
		catch (Exception e)
		{
			logger.throwable(e);
		}
		return null;
	}
}
