package com.ibm.storage.console.xmlBeans.application;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Wrapper for MessageBundles Complex Type
 * 
 * This class exposes the java class binding 
 * for an xml element conforming to the xSDschema 
 * complexType shown below:
 * 
**
<complexType name="MessageBundles">
	<sequence>
		<element name="message_bundle" minOccurs="1" maxOccurs="unbounded"><complexType content="unspecified"><attribute name="name" type="string" use="required" /><attribute name="prefix" type="string" use="required" /></complexType></element>
	</sequence>
</complexType>
**
 */
public class MessageBundles extends ComplexType {

	/**
	 * MessageBundles constructor comment.
	 */
	public MessageBundles() {
		super();
	}

	/**
	 * Java bound method for setting the 
	 * message_bundle element.
	 */
	public void setMessage_bundle(int index, MessageBundle message_bundle) {
		// Indexes count from 0 to getMessage_bundleCount()-1.
		setElementValue(index, "message_bundle", message_bundle);
	}

	/**
	 * Java bound method for getting the 
	 * message_bundle element.
	 */
	public MessageBundle getMessage_bundle(int index) {
		// Wraps the indexed message_bundle element with the MessageBundle binding.
		return (MessageBundle)getElementValue("message_bundle", "MessageBundle", index);
	}

	/**
	 * Java bound method for getting the number of
	 * message_bundle elements.
	 */
	public int getMessage_bundleCount() {
		// Counts message_bundle children only.
		return sizeOfElement("message_bundle");
	}


	/**
	 * Java bound method remove a message_bundle
	 * element  at 
	 * a specific index from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removeMessage_bundle(int index) {
		// The schema needs at least one message_bundle, so removing the last leaves a
		// nonconforming document.
		return removeElement(index, "message_bundle");
	}
}
