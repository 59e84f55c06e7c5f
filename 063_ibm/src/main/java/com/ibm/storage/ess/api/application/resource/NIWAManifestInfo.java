/*
 * Localized resource type that only redeclares getID and adds no further members.
 */
package com.ibm.storage.ess.api.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIWAManifestInfo extends NIWALocalizedResource {

	@Override
	public NIResourceID getID();

}
