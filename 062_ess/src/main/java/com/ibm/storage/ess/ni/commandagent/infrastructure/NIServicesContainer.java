package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Hashtable;

// Holds services that we can pass into commands
// Singleton with a private constructor; obtain it through getInstance.


public class NIServicesContainer implements NIServicesInterface
{
	private static final Logger logger =
			NILoggerFactory.getLogger(NIServicesContainer.class);

	// class and associated service instance
	private Hashtable serviceClasses = new Hashtable();
	// the singleton instance
	private static NIServicesContainer instance = null;

	// To use this object, call the getInstance method
	public static synchronized NIServicesContainer getInstance()
	{
		if (instance == null)
		{
			instance = new NIServicesContainer();
		}
		return instance;
	}


	private NIServicesContainer()
	{
	}


	/**
	 * Lookup is by interface Class. A service is never found under its implementation class.
	 */
	public Object getServiceInterface(Class service) throws NIUnsupportedException
	{
		Object serviceClass = serviceClasses.get(service);
		if (serviceClass == null)
		{
			logger.error("Service class requested is not registered as a service on this command agent", "NIServicesContainer", "getServiceInterface", new Object[]{service});
			throw new NIUnsupportedException("Requested service class " + service.getName() + " not supported on this node");
		}
		return serviceClass;
	}


	public void addServiceInterface(Object[] service)
	{
		if ((service == null) || (service.length == 0))
			return;

		Class[] interfaces = null;

		for (int i = 0; i < service.length; i++)
		{
			if (service[i] == null)
			{
				continue;
			}
			// A later service with the same directly declared interface replaces the earlier one.
			// Inherited interfaces are added after, only where no service holds them yet.
			interfaces = service[i].getClass().getInterfaces();
			for (int j = 0; j < interfaces.length; j++)
			{
				serviceClasses.put(interfaces[j], service[i]);
			}
			inherited(service[i].getClass(), service[i], true);
		}
	}


	public void removeServiceInterface(Object[] service)
	{
		if ((service == null) || (service.length == 0))
			return;

		Class[] interfaces = null;

		for (int i = 0; i < service.length; i++)
		{
			if (service[i] == null)
			{
				continue;
			}
			interfaces = service[i].getClass().getInterfaces();
			for (int j = 0; j < interfaces.length; j++)
			{
				// Removes by interface, whichever object is registered under it, so this can also
				// drop a different service registered for the same interface.
				serviceClasses.remove(interfaces[j]);
			}
			inherited(service[i].getClass(), service[i], false);
		}

	}


	/**
	 * Adds the parent and superclass interfaces of type for service where no service holds them
	 * yet, or removes those that map to service.
	 */
	private void inherited(Class type, Object service, boolean add)
	{
		if (type == null)
			return;
		Class[] parents = type.getInterfaces();
		for (int k = 0; k < parents.length; k++)
		{
			if (add && !serviceClasses.containsKey(parents[k]))
				serviceClasses.put(parents[k], service);
			else if (!add && serviceClasses.get(parents[k]) == service)
				serviceClasses.remove(parents[k]);
			inherited(parents[k], service, add);
		}
		inherited(type.getSuperclass(), service, add);
	}
}
