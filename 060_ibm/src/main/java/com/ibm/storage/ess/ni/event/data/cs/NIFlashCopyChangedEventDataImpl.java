package com.ibm.storage.ess.ni.event.data.cs;

import com.ibm.storage.ess.ni.application.event.data.cs.NIFlashCopyChangedEventData;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;

import java.io.Serializable;

/**
 * Pairs a FlashCopy relationship with the attribute it held before the change. Both are stored
 * exactly as given, and either may be null.
 */
public class NIFlashCopyChangedEventDataImpl implements NIFlashCopyChangedEventData, Serializable {

	private static final long serialVersionUID = 1L;

	private NIRelationship relationship;
	private NIFlashCopyAttribute oldAttribute;

	public NIFlashCopyChangedEventDataImpl(NIRelationship relationship, NIFlashCopyAttribute oldAttribute) {
		super();
		this.oldAttribute = oldAttribute;
		this.relationship = relationship;
	}

	public NIRelationship getRelationship() {
		return relationship;
	}

	public NIFlashCopyAttribute getOldAttribute() {
		return oldAttribute;
	}
}
