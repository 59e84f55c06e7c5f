/*
 * Turns a resource ID into a select string that picks the resource, and a resource into the
 * attributes that change it.
 */
package com.ibm.storage.ess.ni.agent.common.convert;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Converts a resource into the attributes that modify it.
 */
public interface NIResourceModificationConverter
{
	public String toSelectString(NIResourceID id) throws NIServerException;

	public McAttribute[] toMcAttributes_forModify(NIResource resource) throws NIServerException;
}
