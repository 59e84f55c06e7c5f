/*
 * Localized resource type that pairs its own resource ID with the NIRelationship returned by
 * getRelationship.
 */
package com.ibm.storage.ess.api.application.resource;

import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIWARelationship extends NIWALocalizedResource {

	@Override
	public NIResourceID getID();

	public NIRelationship getRelationship();
}
