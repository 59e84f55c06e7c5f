/*
 * Copies bean fields into the indexed record in the slot order the function set reads: slot 0
 * POOLID, slot 1 description, slot 2 location. Create and store fill all three slots, remove fills
 * only the key, and the two finders place the lookup key in slot 0.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.ConcretePools_208500ca;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class PoolsBeanInjectorImpl_208500ca implements com.ibm.storage.management.ecatalog.websphere_deploy.PoolsBeanInjector_208500ca {

	/**
	 * The record must already hold at least three elements, because List.set replaces an element
	 * and never grows the list.
	 */
	public void ejbCreate(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean bean, IndexedRecord data) {
		ConcretePools_208500ca ejb = (ConcretePools_208500ca) bean;
		((List) data).set(0, ejb.getPoolID());
		((List) data).set(1, ejb.getDescription());
		((List) data).set(2, ejb.getLocation());
	}

	public void ejbStore(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean bean, IndexedRecord data) {
		ConcretePools_208500ca ejb = (ConcretePools_208500ca) bean;
		((List) data).set(0, ejb.getPoolID());
		((List) data).set(1, ejb.getDescription());
		((List) data).set(2, ejb.getLocation());
	}

	public void ejbRemove(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean bean, IndexedRecord data) {
		ConcretePools_208500ca ejb = (ConcretePools_208500ca) bean;
		((List) data).set(0, ejb.getPoolID());
	}

	/**
	 * The key must be a String; any other type fails the cast with ClassCastException.
	 */
	public void ejbFindByPrimaryKey(Object key, IndexedRecord data) {
		((List) data).set(0, (String) key);
	}

	public void ejbFindPoolbyPoolID(String key, IndexedRecord data) {
		((List) data).set(0, key);
	}
}
