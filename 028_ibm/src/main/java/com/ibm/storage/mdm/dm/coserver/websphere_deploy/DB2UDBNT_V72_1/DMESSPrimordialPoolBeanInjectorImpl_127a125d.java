/*
 * Fills positional slots of a JCA IndexedRecord with values from a storage pool bean or with key
 * strings, so the record can be used for create, store, remove, finder and relation-tuple
 * operations. Each method casts the record to java.util.List and writes by index with set.
 * List.set replaces an existing element and never grows the list, so the caller must pass a record
 * already sized for the highest index used. The class keeps no state, and its methods can be
 * called in any order.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMESSPrimordialPool_127a125d;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSPrimordialPoolBeanInjector_127a125d;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Injector implementation of the DMESSPrimordialPool bean. It injects bean fields and
 * finder keys into the IndexedRecord it is given.
 */
public class DMESSPrimordialPoolBeanInjectorImpl_127a125d implements DMESSPrimordialPoolBeanInjector_127a125d
{
    
	/*
	 * EJB Lifecycle
	 */
	public void ejbCreate(ConcreteBean bean, IndexedRecord inputRecord) {
		
		// If the bean is not a ConcreteDMESSPrimordialPool_127a125d, this cast throws
		// ClassCastException before anything is written. The record must already hold at least 21
		// elements, because the last write goes to index 20. The layout is the primary key at 0,
		// the object path at 1, pool attributes at 2 to 19, and the storage controller key at 20.
		// The primitive primordial flag and remaining space are boxed into Boolean and Long,
		// because a List holds only objects.
		ConcreteDMESSPrimordialPool_127a125d inputBean = (ConcreteDMESSPrimordialPool_127a125d)bean;
		((List)inputRecord).set(0, inputBean.getDmPrimaryKey());

    ((List)inputRecord).set(1, inputBean.getCimObjectPath());

	  ((List)inputRecord).set(0, inputBean.getDmPrimaryKey());

			  ((List)inputRecord).set(2, inputBean.getTotalManagedSpace());

			  ((List)inputRecord).set(3, inputBean.getPoolID());

			  ((List)inputRecord).set(4, new Boolean(inputBean.getPrimordial()));

			  ((List)inputRecord).set(5, new Long(inputBean.getRemainingManagedSpace()));

			  ((List)inputRecord).set(6, inputBean.getStatus());

			  ((List)inputRecord).set(7, inputBean.getElementName());

			  ((List)inputRecord).set(8, inputBean.getCapabilitiesElementName());

			  ((List)inputRecord).set(9, inputBean.getElementType());

			  ((List)inputRecord).set(10, inputBean.getDeltaResDefault());

			  ((List)inputRecord).set(11, inputBean.getDeltaResMax());

			  ((List)inputRecord).set(12, inputBean.getDeltaResMin());

			  ((List)inputRecord).set(13, inputBean.getPackageRedDefault());

			  ((List)inputRecord).set(14, inputBean.getPackageRedMax());

			  ((List)inputRecord).set(15, inputBean.getPackageRedMin());

			  ((List)inputRecord).set(16, inputBean.getDataRedDefault());

			  ((List)inputRecord).set(17, inputBean.getDataRedMax());

			  ((List)inputRecord).set(18, inputBean.getDataRedMin());

			  ((List)inputRecord).set(19, inputBean.getRedundancy());
	
		  ((List)inputRecord).set(20, inputBean.getDmstoragecontrollerKey());
	}

	/**
	 * Writes exactly the same slot layout as ejbCreate, so a column moved in one method has to be
	 * moved in the other too, or stored rows would put values in the wrong positions.
	 */
	public void ejbStore(ConcreteBean bean, IndexedRecord inputRecord) {
		
		// Fails with ClassCastException on any other bean type, as in ejbCreate. The record again
		// needs at least 21 existing slots.
		ConcreteDMESSPrimordialPool_127a125d inputBean = (ConcreteDMESSPrimordialPool_127a125d)bean;
		((List)inputRecord).set(0, inputBean.getDmPrimaryKey());

    ((List)inputRecord).set(1, inputBean.getCimObjectPath());

	  ((List)inputRecord).set(0, inputBean.getDmPrimaryKey());

			  ((List)inputRecord).set(2, inputBean.getTotalManagedSpace());

			  ((List)inputRecord).set(3, inputBean.getPoolID());

			  ((List)inputRecord).set(4, new Boolean(inputBean.getPrimordial()));

			  ((List)inputRecord).set(5, new Long(inputBean.getRemainingManagedSpace()));

			  ((List)inputRecord).set(6, inputBean.getStatus());

			  ((List)inputRecord).set(7, inputBean.getElementName());

			  ((List)inputRecord).set(8, inputBean.getCapabilitiesElementName());

			  ((List)inputRecord).set(9, inputBean.getElementType());

			  ((List)inputRecord).set(10, inputBean.getDeltaResDefault());

			  ((List)inputRecord).set(11, inputBean.getDeltaResMax());

			  ((List)inputRecord).set(12, inputBean.getDeltaResMin());

			  ((List)inputRecord).set(13, inputBean.getPackageRedDefault());

			  ((List)inputRecord).set(14, inputBean.getPackageRedMax());

			  ((List)inputRecord).set(15, inputBean.getPackageRedMin());

			  ((List)inputRecord).set(16, inputBean.getDataRedDefault());

			  ((List)inputRecord).set(17, inputBean.getDataRedMax());

			  ((List)inputRecord).set(18, inputBean.getDataRedMin());

			  ((List)inputRecord).set(19, inputBean.getRedundancy());
	
		  ((List)inputRecord).set(20, inputBean.getDmstoragecontrollerKey());
	}
	
	/**
	 * Only the primary key is written, at slot 0, so a record with a single element is enough
	 * here.
	 */
	public void ejbRemove(ConcreteBean bean, IndexedRecord inputRecord) {
		
		// The bean is cast only to read its primary key. A wrong bean type still fails with
		// ClassCastException.
		ConcreteDMESSPrimordialPool_127a125d inputBean = (ConcreteDMESSPrimordialPool_127a125d)bean;
		((List)inputRecord).set(0, inputBean.getDmPrimaryKey());
		
		
		((List)inputRecord).set(0, inputBean.getDmPrimaryKey());
		
	}
	
	/*
	 * EJB Finders
	 */
	public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord ir) {
		
    ((List) ir).set(0, (String) primaryKey);
	}
	

    
	/*
	 * explicit Finders for relation with the storage controller
	 */
			public void findDmstoragepoolByDmstoragecontrollerKey_Local(String keyclass_findDmstoragepoolByDmstoragecontrollerKey_0,IndexedRecord ir) {
		((List)ir).set(0, keyclass_findDmstoragepoolByDmstoragecontrollerKey_0);
	}
	
	/*
	 * explicit Finders for relation with the physical package
	 */
			public void findDmstoragepoolByDmphysicalpackageKey_Local(String keyclass_findDmstoragepoolByDmphysicalpackageKey_0,IndexedRecord ir) {
		((List)ir).set(0, keyclass_findDmstoragepoolByDmphysicalpackageKey_0);
	}
		/**
		 * Writes the two key strings into slots 0 and 1 in argument order, so the record needs at
		 * least two elements. Swapping the arguments swaps the two columns.
		 */
		public void createDmstoragepoolDmphysicalpackageTuple(String keyclass_findDmstoragepoolByDmphysicalpackageKey_0, String keyclass_findDmstoragepoolByDmphysicalpackageKey_1,IndexedRecord ir) {
		((List)ir).set(0, keyclass_findDmstoragepoolByDmphysicalpackageKey_0);
		((List)ir).set(1, keyclass_findDmstoragepoolByDmphysicalpackageKey_1);
	}
		/**
		 * Uses the same two-slot order as the create tuple method, so passing the same pair of
		 * keys targets the same tuple that was created.
		 */
		public void removeDmstoragepoolDmphysicalpackageTuple(String keyclass_findDmstoragepoolByDmphysicalpackageKey_0, String keyclass_findDmstoragepoolByDmphysicalpackageKey_1,IndexedRecord ir) {
		((List)ir).set(0, keyclass_findDmstoragepoolByDmphysicalpackageKey_0);
		((List)ir).set(1, keyclass_findDmstoragepoolByDmphysicalpackageKey_1);
	}
	
	/*
	 * explicit Finders for relation with the volume
	 */
			public void findDmstoragepoolByDmvolumeKey_Local(String keyclass_findDmstoragepoolByDmvolumeKey_0,IndexedRecord ir) {
		((List)ir).set(0, keyclass_findDmstoragepoolByDmvolumeKey_0);
	}
    
}
