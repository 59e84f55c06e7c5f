package com.ibm.storage.console.xmlBeans.application;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Wrapper for LabelBundles Complex Type
 * 
 * This class exposes the java class binding 
 * for an xml element conforming to the xSDschema 
 * complexType shown below:
 * 
**
<complexType name="LabelBundles">
	<sequence>
		<element name="label_bundle" minOccurs="1" maxOccurs="unbounded"><complexType content="unspecified"><attribute name="name" type="string" use="required" /><attribute name="prefix" type="string" use="required" /></complexType></element>
	</sequence>
</complexType>
**
 */
public class LabelBundles extends ComplexType {

	/**
	 * LabelBundles constructor comment.
	 */
	public LabelBundles() {
		super();
	}

	/**
	 * Java bound method for setting the 
	 * label_bundle element.
	 */
	public void setLabel_bundle(int index, LabelBundle label_bundle) {
		// Indexes count from 0 to getLabel_bundleCount()-1.
		setElementValue(index, "label_bundle", label_bundle);
	}

	/**
	 * Java bound method for getting the 
	 * label_bundle element.
	 */
	public LabelBundle getLabel_bundle(int index) {
		// Wraps the indexed label_bundle element with the LabelBundle binding.
		return (LabelBundle)getElementValue("label_bundle", "LabelBundle", index);
	}

	/**
	 * Java bound method for getting the number of
	 * label_bundle elements.
	 */
	public int getLabel_bundleCount() {
		// Counts label_bundle children only.
		return sizeOfElement("label_bundle");
	}


	/**
	 * Java bound method remove a label_bundle
	 * element  at 
	 * a specific index from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removeLabel_bundle(int index) {
		// The schema needs at least one label_bundle, so removing the last leaves a nonconforming
		// document.
		return removeElement(index, "label_bundle");
	}
}
