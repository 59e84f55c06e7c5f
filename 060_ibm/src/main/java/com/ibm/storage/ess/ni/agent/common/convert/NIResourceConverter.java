package com.ibm.storage.ess.ni.agent.common.convert;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Converts between the storage unit's attribute lists and NI resources of one class.
 */
public interface NIResourceConverter
{
	public NIResource toResource(McAttribute[] attributes) throws NIServerException;

	public String toSelectString(NIResourceID id) throws NIServerException;
}
