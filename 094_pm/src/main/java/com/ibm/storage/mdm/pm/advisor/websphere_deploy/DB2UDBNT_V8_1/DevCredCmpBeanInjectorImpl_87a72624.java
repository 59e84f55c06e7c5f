/*
 * Copies a concrete bean's persistent fields into the indexed record that the function set's SQL
 * methods read. Create and Store fill all eight slots, and Remove and find by key fill only slot
 * 0.
 */
package com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1;

public class DevCredCmpBeanInjectorImpl_87a72624 implements com.ibm.storage.mdm.pm.advisor.websphere_deploy.DevCredCmpBeanInjector_87a72624 {
	/**
	 * Slot order matches the INSERT column list in the function set's Create: the key in slot 0,
	 * the ports boxed into slots 4 and 5, and the password in slot 7.
	 */
	public void ejbCreate(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean concreteBean,javax.resource.cci.IndexedRecord indexedRecord) {
		com.ibm.storage.mdm.pm.advisor.ConcreteDevCredCmp_87a72624 pDevCredCmp = (com.ibm.storage.mdm.pm.advisor.ConcreteDevCredCmp_87a72624) concreteBean;
		((java.util.List)indexedRecord).set(0,pDevCredCmp.getDeviceId());
		((java.util.List)indexedRecord).set(1,pDevCredCmp.getDeviceType());
		((java.util.List)indexedRecord).set(2,pDevCredCmp.getPrimAddr());
		((java.util.List)indexedRecord).set(3,pDevCredCmp.getSecAddr());
		((java.util.List)indexedRecord).set(4,new Integer(pDevCredCmp.getPrimPort()));
		((java.util.List)indexedRecord).set(5,new Integer(pDevCredCmp.getSecPort()));
		((java.util.List)indexedRecord).set(6,pDevCredCmp.getUserName());
		((java.util.List)indexedRecord).set(7,pDevCredCmp.getPassword());
	}

	/**
	 * Uses the same layout as ejbCreate; Store and StoreUsingOCC bind slot 0 to the WHERE clause
	 * and slots 1 to 7 to the SET list.
	 */
	public void ejbStore(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean concreteBean, javax.resource.cci.IndexedRecord indexedRecord) {
		com.ibm.storage.mdm.pm.advisor.ConcreteDevCredCmp_87a72624 pDevCredCmp = (com.ibm.storage.mdm.pm.advisor.ConcreteDevCredCmp_87a72624) concreteBean;
		((java.util.List)indexedRecord).set(0,pDevCredCmp.getDeviceId());
		((java.util.List)indexedRecord).set(1,pDevCredCmp.getDeviceType());
		((java.util.List)indexedRecord).set(2,pDevCredCmp.getPrimAddr());
		((java.util.List)indexedRecord).set(3,pDevCredCmp.getSecAddr());
		((java.util.List)indexedRecord).set(4,new Integer(pDevCredCmp.getPrimPort()));
		((java.util.List)indexedRecord).set(5,new Integer(pDevCredCmp.getSecPort()));
		((java.util.List)indexedRecord).set(6,pDevCredCmp.getUserName());
		((java.util.List)indexedRecord).set(7,pDevCredCmp.getPassword());
	}

	/**
	 * Only the key is set, because Remove reads nothing but slot 0.
	 */
	public void ejbRemove(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean concreteBean, javax.resource.cci.IndexedRecord indexedRecord) {
		com.ibm.storage.mdm.pm.advisor.ConcreteDevCredCmp_87a72624 pDevCredCmp = (com.ibm.storage.mdm.pm.advisor.ConcreteDevCredCmp_87a72624) concreteBean;
		((java.util.List)indexedRecord).set(0,pDevCredCmp.getDeviceId());
	}

	/**
	 * The key is cast to String, so a key of any other type throws ClassCastException.
	 */
	public void ejbFindByPrimaryKey(Object primaryKey, javax.resource.cci.IndexedRecord indexedRecord) {
		((java.util.List)indexedRecord).set(0,(String) primaryKey);
	}

}
