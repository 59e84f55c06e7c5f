/*
 * Copies an entity bean's values into the positional slots of an IndexedRecord, which each method
 * casts to java.util.List and fills with set calls at fixed indexes. For create and store, the
 * bean's getters fill slots 0 through 28 in one fixed order. For remove, only the primary key goes
 * into slot 0. The finder and relationship-tuple methods put one key into slot 0, or two keys into
 * slots 0 and 1. List.set replaces existing elements and never grows the list, so the record
 * passed in must already hold at least as many elements as the highest index written.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMESSLSS_3b322f32;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSLSSBeanInjector_3b322f32;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Holds no fields, so one instance keeps no state between calls and the order in which its methods
 * are called does not matter.
 */
public class DMESSLSSBeanInjectorImpl_3b322f32 implements DMESSLSSBeanInjector_3b322f32 {

	/**
	* Injects the data object with the current values of the bean.
	*/
	public void ejbCreate(	ConcreteBean concreteBean, IndexedRecord record) {
		// The cast throws ClassCastException if a different bean type is passed. Each getter's
		// result goes to a fixed index, so inserting a column anywhere shifts every later index,
		// and the code reading the record must agree. Primitive getter results are boxed before
		// storage: getPrimordial goes into slot 4 as a Boolean, getRemainingManagedSpace into slot
		// 5 as a Long, getCapacity and getFree into slots 20 and 21 as Floats, and getVolumes into
		// slot 23 as an Integer. The other getters' results are stored as returned.
		ConcreteDMESSLSS_3b322f32	bean = (ConcreteDMESSLSS_3b322f32)concreteBean;
		((List)record).set(0, bean.getDmPrimaryKey());
		((List)record).set(1, bean.getCimObjectPath());
		((List)record).set(0, bean.getDmPrimaryKey());
		((List)record).set(2, bean.getTotalManagedSpace());
		((List)record).set(3, bean.getPoolID());
		((List)record).set(4, new Boolean(bean.getPrimordial()));
		((List)record).set(5, new Long(bean.getRemainingManagedSpace()));
		((List)record).set(6, bean.getStatus());
		((List)record).set(7, bean.getElementName());
		((List)record).set(8, bean.getCapabilitiesElementName());
		((List)record).set(9, bean.getElementType());
		((List)record).set(10, bean.getDeltaResDefault());
		((List)record).set(11, bean.getDeltaResMax());
		((List)record).set(12, bean.getDeltaResMin());
		((List)record).set(13, bean.getPackageRedDefault());
		((List)record).set(14, bean.getPackageRedMax());
		((List)record).set(15, bean.getPackageRedMin());
		((List)record).set(16, bean.getDataRedDefault());
		((List)record).set(17, bean.getDataRedMax());
		((List)record).set(18, bean.getDataRedMin());
		((List)record).set(19, bean.getRedundancy());
		((List)record).set(20, new Float(bean.getCapacity()));
		((List)record).set(21, new Float(bean.getFree()));
		((List)record).set(22, bean.getId());
		((List)record).set(23, new Integer(bean.getVolumes()));
		((List)record).set(24, bean.getRankID());
		((List)record).set(25, bean.getLss());
		((List)record).set(26, bean.getBasedon());
		((List)record).set(27, bean.getStoragetype());
		((List)record).set(28, bean.getDmstoragecontrollerKey());
	}

	/**
	* Injects the data object with the current values of the bean.
	*/
	public void ejbStore(	ConcreteBean concreteBean, IndexedRecord record) {
		// Writes exactly the same index layout as ejbCreate, slot for slot. An edit to one
		// method's index list does not carry over to the other.
		ConcreteDMESSLSS_3b322f32	bean = (ConcreteDMESSLSS_3b322f32)concreteBean;
		((List)record).set(0, bean.getDmPrimaryKey());
		((List)record).set(1, bean.getCimObjectPath());
		((List)record).set(0, bean.getDmPrimaryKey());
		((List)record).set(2, bean.getTotalManagedSpace());
		((List)record).set(3, bean.getPoolID());
		((List)record).set(4, new Boolean(bean.getPrimordial()));
		((List)record).set(5, new Long(bean.getRemainingManagedSpace()));
		((List)record).set(6, bean.getStatus());
		((List)record).set(7, bean.getElementName());
		((List)record).set(8, bean.getCapabilitiesElementName());
		((List)record).set(9, bean.getElementType());
		((List)record).set(10, bean.getDeltaResDefault());
		((List)record).set(11, bean.getDeltaResMax());
		((List)record).set(12, bean.getDeltaResMin());
		((List)record).set(13, bean.getPackageRedDefault());
		((List)record).set(14, bean.getPackageRedMax());
		((List)record).set(15, bean.getPackageRedMin());
		((List)record).set(16, bean.getDataRedDefault());
		((List)record).set(17, bean.getDataRedMax());
		((List)record).set(18, bean.getDataRedMin());
		((List)record).set(19, bean.getRedundancy());
		((List)record).set(20, new Float(bean.getCapacity()));
		((List)record).set(21, new Float(bean.getFree()));
		((List)record).set(22, bean.getId());
		((List)record).set(23, new Integer(bean.getVolumes()));
		((List)record).set(24, bean.getRankID());
		((List)record).set(25, bean.getLss());
		((List)record).set(26, bean.getBasedon());
		((List)record).set(27, bean.getStoragetype());
		((List)record).set(28, bean.getDmstoragecontrollerKey());
	}

	/**
	* Injects the data object with the current values of the bean.
	*/
	public void ejbRemove(	ConcreteBean concreteBean, IndexedRecord record) {
		// Only slot 0 receives the primary key. Any other elements the record holds keep whatever
		// values they already had.
		ConcreteDMESSLSS_3b322f32	bean = (ConcreteDMESSLSS_3b322f32)concreteBean;
		((List)record).set(0, bean.getDmPrimaryKey());
		((List)record).set(0, bean.getDmPrimaryKey());

	}

	/**
	* Injects the data object "replacement-strings" Primary-Key needed for a search.
	*/
	public void ejbFindByPrimaryKey(Object key, IndexedRecord record){
		((List)record).set(0, (String)key);
	}

	/**
	* Injects the data object "replacement-strings" foreignKey needed for a search.
	*/
	public void findDmstoragepoolByDmstoragecontrollerKey_Local(String dmstoragecontrollerKey, IndexedRecord record){
		((List)record).set(0, dmstoragecontrollerKey);
	}

	/**
	* Injects the data object "replacement-strings" foreignKey needed for a search.
	*/
	public void findDmstoragepoolByDmphysicalpackageKey_Local(String dmphysicalpackageKey, IndexedRecord record){
		((List)record).set(0, dmphysicalpackageKey);
	}

	/**
	* Injects the data object "replacement-strings" keys of the relationship tuple.
	*/
	public void createDmstoragepoolDmphysicalpackageTuple(String dmstoragepoolKey, String dmphysicalpackageKey, IndexedRecord record){
		((List)record).set(0, dmstoragepoolKey);
		((List)record).set(1, dmphysicalpackageKey);
	}

	/**
	* Injects the data object "replacement-strings" keys of the relationship tuple.
	*/
	public void removeDmstoragepoolDmphysicalpackageTuple(String dmstoragepoolKey, String dmphysicalpackageKey, IndexedRecord record){
		((List)record).set(0, dmstoragepoolKey);
		((List)record).set(1, dmphysicalpackageKey);
	}

	/**
	* Injects the data object "replacement-strings" foreignKey needed for a search.
	*/
	public void findDmstoragepoolByDmvolumeKey_Local(String dmvolumeKey, IndexedRecord record){
		((List)record).set(0, dmvolumeKey);
	}

}
