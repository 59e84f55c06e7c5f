package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

/**
 * Works out which node a service call must be directed to from its arguments.
 */
public interface NIDirectedNodeMethod
{
	public NIMessageRouterAddress getDirectedDestination(Object[] parameters) throws NIParameterInvalidServerException;
}
