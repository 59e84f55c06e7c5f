package com.ibm.storage.console.xmlBeans.application;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Wrapper for LabelBundle Complex Type
 * 
 * This class exposes the java class binding 
 * for an xml element conforming to the xSDschema 
 * complexType shown below:
 * 
**
<complexType name="LabelBundle" content="unspecified">
	<attribute name="name" type="string" use="required" />
	<attribute name="prefix" type="string" use="required" />
</complexType>
**
 */
public class LabelBundle extends ComplexType {

	/**
	 * LabelBundle constructor comment.
	 */
	public LabelBundle() {
		super();
	}

	/**
	 * Java bound method for setting the 
	 * name attribute for this complex type.
	 */
	public void setName(String name) {
		// Both name and prefix are required attributes in the schema above.
		setAttributeValue("name", name);
	}

	/**
	 * Java bound method for getting the 
	 * name attribute for this complex type.
	 */
	public String getName() {
		return (String) getAttributeValue("name");
	}

	/**
	 * Java bound method for setting the 
	 * prefix attribute for this complex type.
	 */
	public void setPrefix(String prefix) {
		// Stored as an attribute, not a child element.
		setAttributeValue("prefix", prefix);
	}

	/**
	 * Java bound method for getting the 
	 * prefix attribute for this complex type.
	 */
	public String getPrefix() {
		return (String) getAttributeValue("prefix");
	}

	/**
	 * Java bound method remove the
	 * name attribute from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removeName() {
		// Removing a required attribute leaves a document the schema rejects.
		return removeAttribute("name");
	}

	/**
	 * Java bound method remove the
	 * prefix attribute from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removePrefix() {
		// Removing a required attribute leaves a document the schema rejects.
		return removeAttribute("prefix");
	}
}
