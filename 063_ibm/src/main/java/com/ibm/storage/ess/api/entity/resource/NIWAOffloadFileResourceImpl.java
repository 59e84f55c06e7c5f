/*
 * Holds the type and status codes of an offload file as a resource; unlike the identifier-based
 * resources, it takes no ID from the caller and creates an empty identifier of its own.
 */
package com.ibm.storage.ess.api.entity.resource;

import com.ibm.storage.ess.api.application.resource.NIWAOffloadFileResource;
import com.ibm.storage.ess.api.identifiers.NIWAEmptyResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;

public class NIWAOffloadFileResourceImpl extends NIResourceImpl implements
		NIWAOffloadFileResource {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each instance gets its own new empty identifier object.
	 */
	private NIWAEmptyResourceID id = new NIWAEmptyResourceID();
	private int type;
	private int status;

	/**
	 * Both codes are stored as given with no range check; the package subclass uses this
	 * constructor to fix the type.
	 */
	public NIWAOffloadFileResourceImpl(int type, int status) {
		this.type = type;
		this.status = status;
	}

	@Override
	public NIResourceID getID() {
		return id;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public int getStatus() {
		return status;
	}
}
