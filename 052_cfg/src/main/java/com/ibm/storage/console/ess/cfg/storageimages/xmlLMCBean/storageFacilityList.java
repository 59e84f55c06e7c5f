/*
 * Root wrapper of the document. It holds storage facilities as an indexed, repeatable
 * "storage-facility" child element, with set, get, count and remove forwarded to the ComplexType
 * base. Reads are cast to StorageFacility.
 */
package com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class storageFacilityList extends ComplexType
{

	public void setStorageFacility(int index, StorageFacility storageFacility) {
		setElementValue(index, "storage-facility", storageFacility);
	}

	

	public StorageFacility getStorageFacility(int index) {
		return (StorageFacility) getElementValue("storage-facility", "StorageFacility", index);
	}

	

	public int getStorageFacilityCount() {
		return sizeOfElement("storage-facility");
	}

	

	public boolean removeStorageFacility(int index) {
		return removeElement(index, "storage-facility");
	}

	
}
