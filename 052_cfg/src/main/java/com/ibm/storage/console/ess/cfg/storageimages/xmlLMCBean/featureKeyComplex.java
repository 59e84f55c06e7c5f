/*
 * Typed wrapper over a feature key that holds two single-valued attributes, "type" as featureType
 * and "key" as featureKeySimple. Each accessor forwards to the ComplexType base and casts the
 * value it reads.
 */
package com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class featureKeyComplex extends ComplexType
{

	public void setType(featureType type) {
		setAttributeValue("type", type);
	}

	

	public featureType getType() {
		return (featureType)getAttributeValue("type",  "featureType");
	}

	

	public boolean removeType() {
		return removeAttribute( "type");
	}

	

	public void setKey(featureKeySimple key) {
		setAttributeValue("key", key);
	}

	

	public featureKeySimple getKey() {
		return (featureKeySimple)getAttributeValue("key",  "featureKeySimple");
	}

	

	public boolean removeKey() {
		return removeAttribute( "key");
	}

	
}
