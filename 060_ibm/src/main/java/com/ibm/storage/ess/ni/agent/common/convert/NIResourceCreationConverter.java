package com.ibm.storage.ess.ni.agent.common.convert;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Converts a resource into the attributes that create it, and the created attributes back into its ID.
 */
public interface NIResourceCreationConverter
{
	public McAttribute[] toMcAttributes_forCreate(NIResource resource) throws NIServerException;

	public NIResourceID toResourceID(McAttribute[] attributes) throws NIServerException;
}
