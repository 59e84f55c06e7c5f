package com.ibm.storage.ess.ni.agent.common.convert;

import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.results.NIConfigBatchResultImpl;

/**
 * Converts the answers of a batch action into one result per resource.
 */
public interface NIBatchResourceConverter
{
	public NIConfigBatchResultImpl[] convertBatchResponseAction(NIESSID ess,
            McClassActionRsp[] response) throws NIServerException;
}
