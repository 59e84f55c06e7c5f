package com.ibm.storage.ess.ni.agent.common.convert;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Converts the answer of a query action on a resource into an NI result.
 */
public interface NIResourceQueryActionConverter
{
	public NIResult convertQueryAction(String actionName, McActionRsp[] response, NIESSID ess) throws NIServerException;

	public String toSelectString(NIResourceID id) throws NIServerException;
}
