/*
 * Copies a ServerLocationMapping bean's fields, or a finder's arguments, into the positional
 * IndexedRecord that the function set reads. Create and store fill slots 0 to 4 in the order
 * serverLocation, username, password, uniqueName, notificationPort, which matches how the function
 * set's Create and Store read them.
 */
package com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ess.mapping.ConcreteServerLocationMapping_d4b2c089;
import com.ibm.storage.hw.ess.mapping.ESSServerMappingKey;
import com.ibm.storage.hw.ess.mapping.websphere_deploy.ServerLocationMappingBeanInjector_d4b2c089;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Class to "inject" CMP bean fields and key fields 
 * into Resource adapter I-Record, for CMP DeployedObject ServerLocationMapping.
 */
public class ServerLocationMappingBeanInjectorImpl_d4b2c089 implements ServerLocationMappingBeanInjector_d4b2c089 {

	/**
	 * The record must already have five slots, since List.set replaces an element and throws
	 * IndexOutOfBoundsException rather than growing the list.
	 */
	public void ejbCreate(ConcreteBean cmpBean, IndexedRecord record) {
		ConcreteServerLocationMapping_d4b2c089 bean = (ConcreteServerLocationMapping_d4b2c089) cmpBean;
		((List)record).set(0, bean.getServerLocation());
		((List)record).set(1, bean.getUsername());
		((List)record).set(2, bean.getPassword());
		((List)record).set(3, bean.getUniqueName());
		((List)record).set(4, bean.getNotificationPort());
	}
	 

	public void ejbStore(ConcreteBean cmpBean, IndexedRecord record) {
		ConcreteServerLocationMapping_d4b2c089 bean = (ConcreteServerLocationMapping_d4b2c089) cmpBean;
		
		((List)record).set(0, bean.getServerLocation());
		((List)record).set(1, bean.getUsername());
		((List)record).set(2, bean.getPassword());
		((List)record).set(3, bean.getUniqueName());
		((List)record).set(4, bean.getNotificationPort());
	}
	 
	 
	/**
	 * Only slot 0 is written, the key that Remove uses in its WHERE clause.
	 */
	public void ejbRemove(ConcreteBean cmpBean, IndexedRecord record) {
		ConcreteServerLocationMapping_d4b2c089 bean = (ConcreteServerLocationMapping_d4b2c089) cmpBean;
		((List)record).set(0, bean.getServerLocation());
	}


	/**
	 * Slot 0 gets the Integer that FindServerLocationWithNotificationPort casts back and binds.
	 */
	public void ejbFindServerLocationWithNotificationPort(java.lang.Integer notificationPort, IndexedRecord record) {
		((List)record).set(0,notificationPort);
	}


	/**
	 * pkey must be a String, or this cast fails.
	 */
	public void ejbFindByPrimaryKey(Object pkey, IndexedRecord record) {
		((List)record).set(0,(java.lang.String)pkey);
	}


	/**
	 * Writes two slots, serverLocation then essName, taken from the key's fields.
	 */
	public void findServerlocationmappingByServerlocationmappingESSServerMappingInverseKey_Local(ESSServerMappingKey key, IndexedRecord record) {
		((List)record).set(0, key.serverLocation);
		((List)record).set(1, key.essName);
	}

}
