package com.ibm.storage.ess.ni.agent.common.convert;

import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * Converts the answer of a query action on a resource class into an NI result.
 */
public interface NIResourceQueryClassActionConverter
{
	public NIResult convertQueryClassAction(String actionName, McClassActionRsp[] response, NIESSID ess) throws NIServerException;
}
