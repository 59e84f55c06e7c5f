/*
 * Carries the data for a PPRC pair change: the pair's relationship and the attribute it held
 * before the change, both stored by the constructor and only read back through the getters.
 */
package com.ibm.storage.ess.ni.event.data.cs;

import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPairChangedEventData;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;

import java.io.Serializable;

public class NIPPRCPairChangedEventDataImpl implements NIPPRCPairChangedEventData, Serializable {

	private static final long serialVersionUID = 1L;
	private NIRelationship relationship;
	private NIPPRCAttribute oldAttribute;

	/**
	 * Neither argument is checked, so a null relationship or old attribute is stored as is and
	 * returned unchanged by its getter.
	 */
	public NIPPRCPairChangedEventDataImpl(NIRelationship relationship, NIPPRCAttribute oldAttribute) {
		super();
		this.oldAttribute = oldAttribute;
		this.relationship = relationship;
	}

	public NIRelationship getRelationship() {
		return relationship;
	}

	public NIPPRCAttribute getOldAttribute() {
		return oldAttribute;
	}
	
	

}
