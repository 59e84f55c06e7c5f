/*
 * Copies an entity's persistent fields into positional JCA records, one method for each database
 * operation. Create and store fill thirteen slots from the bean's getters. Remove fills only the
 * key slot, and each finder puts its single argument in slot 0. Whatever reads these records
 * depends on this slot order, so moving a field to another slot here needs the same change there.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.ConcreteElements_98b99108;
import com.ibm.storage.management.ecatalog.websphere_deploy.ElementsBeanInjector_98b99108;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class ElementsBeanInjectorImpl_98b99108 implements ElementsBeanInjector_98b99108 {

	/**
	 * Slots 0 to 12 take the bean's fields in a fixed order. Slot 7 wraps the primitive
	 * availability flag in a Boolean. Slots 8 and 9 pass the users and owner info objects through
	 * the shared stream converter before they go into the record.
	 */
	public void ejbCreate(ConcreteBean bean, IndexedRecord record) {
		ConcreteElements_98b99108 ejbObject = (ConcreteElements_98b99108)bean;
		((List)record).set(0, ejbObject.getElementID());
		((List)record).set(1, ejbObject.getParentID());
		((List)record).set(2, ejbObject.getNickname());
		((List)record).set(3, ejbObject.getBaseType());
		((List)record).set(4, ejbObject.getSpecificType());
		((List)record).set(5, ejbObject.getCapacity());
		((List)record).set(6, ejbObject.getCapacityType());
		((List)record).set(7, new Boolean(ejbObject.getIsAvailable()));
		((List)record).set(8, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(ejbObject.getUsers()));
		((List)record).set(9, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(ejbObject.getOwnerInfo()));
		((List)record).set(10, ejbObject.getSuperParentID());
		((List)record).set(11, ejbObject.getElementType());
		((List)record).set(12, ejbObject.getElementKey());
	}

	/**
	 * Fills the record exactly as ejbCreate does, so a change to the slot layout in one method
	 * must be copied to the other.
	 */
	public void ejbStore(ConcreteBean bean, IndexedRecord record) {
		ConcreteElements_98b99108 ejbObject = (ConcreteElements_98b99108)bean;
		((List)record).set(0, ejbObject.getElementID());
		((List)record).set(1, ejbObject.getParentID());
		((List)record).set(2, ejbObject.getNickname());
		((List)record).set(3, ejbObject.getBaseType());
		((List)record).set(4, ejbObject.getSpecificType());
		((List)record).set(5, ejbObject.getCapacity());
		((List)record).set(6, ejbObject.getCapacityType());
		((List)record).set(7, new Boolean(ejbObject.getIsAvailable()));
		((List)record).set(8, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(ejbObject.getUsers()));
		((List)record).set(9, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(ejbObject.getOwnerInfo()));
		((List)record).set(10, ejbObject.getSuperParentID());
		((List)record).set(11, ejbObject.getElementType());
		((List)record).set(12, ejbObject.getElementKey());
	}

	/**
	 * Only slot 12, the element key, is set, so the row to remove is identified by that value
	 * alone.
	 */
	public void ejbRemove(ConcreteBean bean, IndexedRecord record) {
		ConcreteElements_98b99108 ejbObject = (ConcreteElements_98b99108)bean;
		((List)record).set(12, ejbObject.getElementKey());
	}

	public void ejbFindByPrimaryKey(Object key, IndexedRecord record) {
		// The key must be a String; any other key type throws a ClassCastException here.
		String primaryKey = (String)key;
		((List)record).set(0, primaryKey);
	}

	/**
	 * The parent ID is the finder's only input and goes in slot 0.
	 */
	public void ejbFindElementByParentID(String theParent, IndexedRecord indexedRecord) {
		((List)indexedRecord).set(0, theParent);
	}

	public void ejbFindElementbyElementID(String elementID, IndexedRecord indexedRecord) {
		((List)indexedRecord).set(0, elementID);
	}
}
