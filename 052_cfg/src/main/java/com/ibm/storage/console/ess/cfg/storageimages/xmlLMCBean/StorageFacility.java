/*
 * Typed wrapper over a storage facility element: its images are an indexed, repeatable
 * "storage-facility-image" child element, and mtms is held as an attribute. Each method forwards
 * to the ComplexType base using these XML names and casts the value it reads.
 */
package com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class StorageFacility extends ComplexType
{

	public void setStorageFacilityImage(int index, StorageFacility_Image storageFacilityImage) {
		setElementValue(index, "storage-facility-image", storageFacilityImage);
	}

	

	public StorageFacility_Image getStorageFacilityImage(int index) {
		return (StorageFacility_Image) getElementValue("storage-facility-image", "StorageFacility_Image", index);
	}

	

	public int getStorageFacilityImageCount() {
		return sizeOfElement("storage-facility-image");
	}

	

	public boolean removeStorageFacilityImage(int index) {
		return removeElement(index, "storage-facility-image");
	}

	

	public void setMtms(mtms mtms) {
		setAttributeValue("mtms", mtms);
	}

	

	public mtms getMtms() {
		return (mtms)getAttributeValue("mtms",  "mtms");
	}

	

	public boolean removeMtms() {
		return removeAttribute( "mtms");
	}

	
}
