/*
 * Dashboard enclosure bean that adds a read-only enclosureNum, taken from the enclosure's display
 * ID through StorageEnclosure.extractNumberText and computed once in the constructor.
 */
package com.ibm.gem.logic.systemhealth.dashboard.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.StorageEnclosure;
import com.ibm.gem.logic.systemhealth.beans.StorageEnclosureBean;

public class DashBoardStorageEnclosureBean extends StorageEnclosureBean {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String enclosureNum;

	public DashBoardStorageEnclosureBean(StorageEnclosure se) {
		super(se);
		enclosureNum = StorageEnclosure.extractNumberText(se.getDisplayID());
	}

	public String getEnclosureNum() {
		return enclosureNum;
	}

}
