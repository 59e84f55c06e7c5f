/*
 * Copies data from a concrete bean, a key object or a bare attribute ID into the positional
 * IndexedRecord that the function set reads. Create and store fill all four slots, remove and the
 * primary-key lookup fill slots 0 and 1, and the lookup by attribute ID fills only slot 0. The
 * attribute value passes through the converter's dataFrom before it goes into slot 2, which the
 * function set reads as a byte array.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.AttributesKey;
import com.ibm.storage.management.ecatalog.websphere_deploy.AttributesBeanInjector_246d4d1c;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

public class AttributesBeanInjectorImpl_246d4d1c implements AttributesBeanInjector_246d4d1c {

	public AttributesBeanInjectorImpl_246d4d1c() { }

	//  This method sets all the cmp fields to the IndexedRecord passed in
	public void ejbCreate(ConcreteBean concreteBean,
		javax.resource.cci.IndexedRecord inRecord) {
		// The cast throws ClassCastException for any other bean type. Slot order must match the
		// function set: 0 ID, 1 name, 2 converted value, 3 type.
		com.ibm.storage.management.ecatalog.ConcreteAttributes_246d4d1c cbean = (com.ibm.storage.management.ecatalog.ConcreteAttributes_246d4d1c) concreteBean;

			((java.util.List)inRecord).set(0, cbean.getAttributeID());
			((java.util.List)inRecord).set(1, cbean.getAttributeName());
			((java.util.List)inRecord).set(2, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(cbean.getAttributeValue()));
			((java.util.List)inRecord).set(3, cbean.getAttributeType());
	}

	//  This method sets all the cmp fields to the IndexedRecord passed in
	public void ejbStore(ConcreteBean concreteBean,
		javax.resource.cci.IndexedRecord inRecord) {
		// Writes the same four slots as ejbCreate. Store binds all of them, and slots 0 and 1
		// select the row to update.
		com.ibm.storage.management.ecatalog.ConcreteAttributes_246d4d1c cbean = (com.ibm.storage.management.ecatalog.ConcreteAttributes_246d4d1c) concreteBean;

		((java.util.List)inRecord).set(0, cbean.getAttributeID());
		((java.util.List)inRecord).set(1, cbean.getAttributeName());
		((java.util.List)inRecord).set(2, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(cbean.getAttributeValue()));
		((java.util.List)inRecord).set(3, cbean.getAttributeType());
	}

	//  This method sets the key fields to the IndexedRecord passed in
	public void ejbRemove(ConcreteBean concreteBean,
		javax.resource.cci.IndexedRecord inRecord) {
		// Only the key slots are set, because Remove reads no others.
		com.ibm.storage.management.ecatalog.ConcreteAttributes_246d4d1c cbean = (com.ibm.storage.management.ecatalog.ConcreteAttributes_246d4d1c) concreteBean;

		((java.util.List)inRecord).set(0, cbean.getAttributeID());
		((java.util.List)inRecord).set(1, cbean.getAttributeName());
	}

	//  This method converts a primaryKey object into an IndexedRecord
	public void ejbFindByPrimaryKey(Object primaryKey,
		javax.resource.cci.IndexedRecord inRecord) {

		// Reads the key's public fields directly; slots 2 and 3 keep whatever they held.
		AttributesKey key = (AttributesKey)primaryKey;
		((java.util.List)inRecord).set(0, key.attributeID);
		((java.util.List)inRecord).set(1, key.attributeName);
	}
	/**
	 * Sets only slot 0, the single parameter that both attribute-ID finders bind.
	 */
	public void ejbFindAttributebyAttributeID(String attributeid,
		javax.resource.cci.IndexedRecord inRecord) {

		((java.util.List)inRecord).set(0, attributeid);
	}
}
