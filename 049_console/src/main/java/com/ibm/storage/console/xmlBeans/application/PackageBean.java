package com.ibm.storage.console.xmlBeans.application;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Wrapper for PackageBean Complex Type
 * 
 * This class exposes the java class binding 
 * for an xml element conforming to the xSDschema 
 * complexType shown below:
 * 
**
<complexType name="PackageBean">
	<sequence>
		<element name="help_bundle_name" type="string" minOccurs="1" />
		<element name="label_bundles" type="LabelBundles" />
		<element name="message_bundles" type="MessageBundles" />
	</sequence>
	<attribute name="name" type="string" use="required" />
</complexType>
**
 */
public class PackageBean extends ComplexType {

	/**
	 * PackageBean constructor comment.
	 */
	public PackageBean() {
		super();
	}

	/**
	 * Java bound method for setting the 
	 * help_bundle_name element (string).
	 */
	public void setHelp_bundle_name(String help_bundle_name) {
		// help_bundle_name is a required string element (minOccurs 1).
		setElementValue("help_bundle_name", help_bundle_name);
	}

	/**
	 * Java bound method for getting the 
	 * help_bundle_name element (string).
	 */
	public String getHelp_bundle_name() {
		return (String)getElementValue("help_bundle_name");
	}

	/**
	 * Java bound method for setting the 
	 * label_bundles element (A complex type).
	 */
	public void setLabel_bundles(LabelBundles label_bundles) {
		setElementValue("label_bundles", label_bundles);
	}

	/**
	 * Java bound method for getting the 
	 * label_bundles element (A complex type).
	 */
	public LabelBundles getLabel_bundles() {
		// The element is "label_bundles"; its binding type name is "LabelBundles".
		return (LabelBundles)getElementValue("label_bundles", "LabelBundles");
	}

	/**
	 * Java bound method for setting the 
	 * message_bundles element (A complex type).
	 */
	public void setMessage_bundles(MessageBundles message_bundles) {
		setElementValue("message_bundles", message_bundles);
	}

	/**
	 * Java bound method for getting the 
	 * message_bundles element (A complex type).
	 */
	public MessageBundles getMessage_bundles() {
		// The element is "message_bundles"; its binding type name is "MessageBundles".
		return (MessageBundles)getElementValue("message_bundles", "MessageBundles");
	}

	/**
	 * Java bound method for setting the 
	 * name attribute for this complex type.
	 */
	public void setName(String name) {
		setAttributeValue("name", name);
	}

	/**
	 * Java bound method for getting the 
	 * name attribute for this complex type.
	 */
	public String getName() {
		// ApplicationBean.getPackageBean compares this exactly and case-sensitively, without a
		// null check.
		return (String) getAttributeValue("name");
	}

	/**
	 * Java bound method remove the
	 * help_bundle_name element from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removeHelp_bundle_name() {
		// help_bundle_name, label_bundles, message_bundles and name are all required, so any
		// removal here leaves a nonconforming document.
		return removeElement("help_bundle_name");
	}

	/**
	 * Java bound method remove the
	 * label_bundles element from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removeLabel_bundles() {
		return removeElement("label_bundles");
	}

	/**
	 * Java bound method remove the
	 * message_bundles element from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removeMessage_bundles() {
		return removeElement("message_bundles");
	}

	/**
	 * Java bound method remove the
	 * name attribute from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removeName() {
		return removeAttribute("name");
	}
}
