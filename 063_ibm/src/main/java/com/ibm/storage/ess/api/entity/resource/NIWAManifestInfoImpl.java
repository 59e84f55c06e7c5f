/*
 * Wraps a manifest-info identifier as a resource; the constructor stores it and getID hands back
 * the same reference, with no other state.
 */
package com.ibm.storage.ess.api.entity.resource;

import com.ibm.storage.ess.api.application.resource.NIWAManifestInfo;
import com.ibm.storage.ess.api.identifiers.NIWAManifestInfoID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;

public class NIWAManifestInfoImpl extends NIResourceImpl implements
		NIWAManifestInfo {

	private static final long serialVersionUID = 1L;
	private NIWAManifestInfoID id;

	public NIWAManifestInfoImpl(NIWAManifestInfoID id) {
		this.id = id;
	}

	/**
	 * The declared return type is the general resource ID, so callers that need the
	 * manifest-specific identifier must cast.
	 */
	@Override
	public NIResourceID getID() {
		return id;
	}

}
