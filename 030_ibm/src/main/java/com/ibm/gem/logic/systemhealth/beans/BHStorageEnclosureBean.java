package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.gem.cache.resource.hardware.StorageEnclosure;

/** A storage enclosure reported as a BH enclosure. */
public class BHStorageEnclosureBean extends StorageEnclosureBean {
	private static final long serialVersionUID = 1L;

	public BHStorageEnclosureBean(StorageEnclosure se) {
		super(se);
		this.setComponentType("BHEnclosure");
	}
}
