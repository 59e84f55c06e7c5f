/*
 * Typed wrapper over a storage facility image: feature keys are an indexed, repeatable
 * "feature-key" child element of type featureKeyComplex, and the image number is held as the
 * "imageNumber" attribute. Every accessor forwards to the ComplexType base and casts reads.
 */
package com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class StorageFacility_Image extends ComplexType
{

	public void setFeatureKey(int index, featureKeyComplex featureKey) {
		setElementValue(index, "feature-key", featureKey);
	}

	

	public featureKeyComplex getFeatureKey(int index) {
		return (featureKeyComplex) getElementValue("feature-key", "featureKeyComplex", index);
	}

	

	public int getFeatureKeyCount() {
		return sizeOfElement("feature-key");
	}

	

	public boolean removeFeatureKey(int index) {
		return removeElement(index, "feature-key");
	}

	

	public void setImageNumber(imageNumber imageNumber) {
		setAttributeValue("imageNumber", imageNumber);
	}

	

	public imageNumber getImageNumber() {
		return (imageNumber)getAttributeValue("imageNumber",  "imageNumber");
	}

	

	public boolean removeImageNumber() {
		return removeAttribute( "imageNumber");
	}

	
}
