/*
 * Fills the positional slots of an IndexedRecord that persistence operations on a storage-pool
 * bean read, casting each record to List and writing values by index. Finder and
 * relationship-tuple methods copy their key strings into slots 0 and 1. Create and store copy the
 * bean's fields into slots 0 to 20 in one fixed order, and remove writes only the primary key. The
 * caller must supply a record that already has every slot a method writes, because List.set
 * replaces an element and does not grow the list.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMStoragePool_fdfae9c2;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInjector_fdfae9c2;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class DMStoragePoolBeanInjectorImpl_fdfae9c2 implements DMStoragePoolBeanInjector_fdfae9c2
{

	/**
	 * Binds the single key argument into slot 0, the only slot this finder writes.
	 */
	public void findDmstoragepoolByDmstoragecontrollerKey_Local(String dmstoragecontrollerKey,
			IndexedRecord iRecord)
	{
		((List)iRecord).set(0, dmstoragecontrollerKey);
	}

	/**
	 * Same one-slot layout as the other finders, with the package key in slot 0.
	 */
	public void findDmstoragepoolByDmphysicalpackageKey_Local(String dmphysicalpackageKey,
			IndexedRecord iRecord)
	{
		((List)iRecord).set(0, dmphysicalpackageKey);
	}

	/**
	 * Slot 0 takes the pool key and slot 1 the package key; the remove method below uses the
	 * identical layout, so both operations share one record shape.
	 */
	public void createDmstoragepoolDmphysicalpackageTuple(String dmstoragepoolKey, String dmphysicalpackageKey,
			IndexedRecord ir)
	{
		((List)ir).set(0, dmstoragepoolKey);
		((List)ir).set(1, dmphysicalpackageKey);
	}

	public void removeDmstoragepoolDmphysicalpackageTuple(String dmstoragepoolKey, String dmphysicalpackageKey,
			IndexedRecord ir)
	{
		((List)ir).set(0, dmstoragepoolKey);
		((List)ir).set(1, dmphysicalpackageKey);		
	}

	/**
	 * The key is cast to String, so a primary key of any other type throws ClassCastException
	 * before the record is changed.
	 */
	public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord iRecord)
	{
		((List)iRecord).set(0, (String)primaryKey);
	}

	/**
	 * Copies the bean's state into slots 0 through 20, wrapping the primordial flag as Boolean and
	 * the remaining managed space as Long, with the storage controller key last in slot 20.
	 */
	public void ejbCreate(ConcreteBean concreteBean, IndexedRecord iRecord)
	{
		// A ConcreteBean of any other class throws ClassCastException here, before any slot is
		// written.
		ConcreteDMStoragePool_fdfae9c2 theBean = (ConcreteDMStoragePool_fdfae9c2)concreteBean;

		((List)iRecord).set(0, theBean.getDmPrimaryKey());
		((List)iRecord).set(1, theBean.getCimObjectPath());
		((List)iRecord).set(0, theBean.getDmPrimaryKey());
		((List)iRecord).set(2, theBean.getTotalManagedSpace());
		((List)iRecord).set(3, theBean.getPoolID());
		((List)iRecord).set(4, new Boolean(theBean.getPrimordial()));
		((List)iRecord).set(5, new Long(theBean.getRemainingManagedSpace()));
		((List)iRecord).set(6, theBean.getStatus());
		((List)iRecord).set(7, theBean.getElementName());
		((List)iRecord).set(8, theBean.getCapabilitiesElementName());
		((List)iRecord).set(9, theBean.getElementType());
		((List)iRecord).set(10, theBean.getDeltaResDefault());
		((List)iRecord).set(11, theBean.getDeltaResMax());
		((List)iRecord).set(12, theBean.getDeltaResMin());
		((List)iRecord).set(13, theBean.getPackageRedDefault());
		((List)iRecord).set(14, theBean.getPackageRedMax());
		((List)iRecord).set(15, theBean.getPackageRedMin());
		((List)iRecord).set(16, theBean.getDataRedDefault());
		((List)iRecord).set(17, theBean.getDataRedMax());
		((List)iRecord).set(18, theBean.getDataRedMin());
		((List)iRecord).set(19, theBean.getRedundancy());
		((List)iRecord).set(20, theBean.getDmstoragecontrollerKey());

	}

	/**
	 * Writes the same 21-slot layout as ejbCreate, so a field added or moved must change at the
	 * same index in both methods.
	 */
	public void ejbStore(ConcreteBean concreteBean, IndexedRecord iRecord)
	{
		ConcreteDMStoragePool_fdfae9c2 theBean = (ConcreteDMStoragePool_fdfae9c2)concreteBean;
		((List)iRecord).set(0, theBean.getDmPrimaryKey());
		((List)iRecord).set(1, theBean.getCimObjectPath());
		((List)iRecord).set(0, theBean.getDmPrimaryKey());
		((List)iRecord).set(2, theBean.getTotalManagedSpace());
		((List)iRecord).set(3, theBean.getPoolID());
		((List)iRecord).set(4, new Boolean(theBean.getPrimordial()));
		((List)iRecord).set(5, new Long(theBean.getRemainingManagedSpace()));
		((List)iRecord).set(6, theBean.getStatus());
		((List)iRecord).set(7, theBean.getElementName());
		((List)iRecord).set(8, theBean.getCapabilitiesElementName());
		((List)iRecord).set(9, theBean.getElementType());
		((List)iRecord).set(10, theBean.getDeltaResDefault());
		((List)iRecord).set(11, theBean.getDeltaResMax());
		((List)iRecord).set(12, theBean.getDeltaResMin());
		((List)iRecord).set(13, theBean.getPackageRedDefault());
		((List)iRecord).set(14, theBean.getPackageRedMax());
		((List)iRecord).set(15, theBean.getPackageRedMin());
		((List)iRecord).set(16, theBean.getDataRedDefault());
		((List)iRecord).set(17, theBean.getDataRedMax());
		((List)iRecord).set(18, theBean.getDataRedMin());
		((List)iRecord).set(19, theBean.getRedundancy());
		((List)iRecord).set(20, theBean.getDmstoragecontrollerKey());
	}

	/**
	 * A delete needs only the identity, so only slot 0 receives the primary key.
	 */
	public void ejbRemove(ConcreteBean concreteBean, IndexedRecord iRecord)
	{
        ConcreteDMStoragePool_fdfae9c2 theBean = (ConcreteDMStoragePool_fdfae9c2)concreteBean;
        ((List)iRecord).set(0, theBean.getDmPrimaryKey());
        ((List)iRecord).set(0, theBean.getDmPrimaryKey());
	}

	/**
	 * Writes its one string argument into slot 0, the same layout as the other single-key finders.
	 */
	public void findDmstoragepoolByDmvolumeKey_Local(String dmstoragecontrollerKey,
			IndexedRecord iRecord)
	{
		((List)iRecord).set(0, dmstoragecontrollerKey);
	}

}
