/*
 * Wraps a dump-file identifier as a resource whose only data is that identifier, which getID
 * returns unchanged.
 */
package com.ibm.storage.ess.api.entity.resource;

import com.ibm.storage.ess.api.application.resource.NIWADumpFileResource;
import com.ibm.storage.ess.api.identifiers.NIWADumpFileResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;

public class NIWADumpFileResourceImpl extends NIResourceImpl implements NIWADumpFileResource {

	private static final long serialVersionUID = 1L;
	
	private NIWADumpFileResourceID id;

	/**
	 * The identifier is stored as given, with no null check, so getID returns whatever was passed
	 * here.
	 */
	public NIWADumpFileResourceImpl(NIWADumpFileResourceID id) {
		this.id = id;
	}

	@Override
	public NIResourceID getID() {
		return id;
	}
}
