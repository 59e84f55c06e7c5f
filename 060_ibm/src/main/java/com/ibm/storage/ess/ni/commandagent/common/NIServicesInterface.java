package com.ibm.storage.ess.ni.commandagent.common;

import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

/**
 * Hands out the service implementation registered for a service interface.
 */
public interface NIServicesInterface
{
	public Object getServiceInterface(Class service) throws NIUnsupportedException;
}
