/*
 * Pairs a relationship identifier with the relationship it names; both are stored as given in the
 * constructor and read back unchanged through getID and getRelationship.
 */
package com.ibm.storage.ess.api.entity.resource;

import com.ibm.storage.ess.api.application.resource.NIWARelationship;
import com.ibm.storage.ess.api.identifiers.NIWARelationshipID;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;

public class NIWARelationshipImpl extends NIResourceImpl implements
		NIWARelationship {

	private static final long serialVersionUID = 1L;

	private NIWARelationshipID id;

	/**
	 * Kept by reference, so getRelationship returns the same object that was passed in, not a
	 * copy.
	 */
	private NIRelationship relationship;

	public NIWARelationshipImpl(NIWARelationshipID id, NIRelationship relationship) {
		this.id = id;
		this.relationship = relationship;
	}

	@Override
	public NIResourceID getID() {
		return id;
	}

	@Override
	public NIRelationship getRelationship() {
		return relationship;
	}
}
