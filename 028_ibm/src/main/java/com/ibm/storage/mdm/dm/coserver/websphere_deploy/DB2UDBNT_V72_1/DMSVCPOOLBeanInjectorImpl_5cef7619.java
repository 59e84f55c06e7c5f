/*
 * Copies values from a storage-pool bean, or from finder and relationship arguments, into a
 * caller-supplied indexed record, position by position, so the record can act as the key or row
 * for a persistence operation. Every method casts the IndexedRecord to java.util.List and calls
 * set at fixed indexes. The record must therefore already hold at least as many slots as the
 * highest index used, or set throws IndexOutOfBoundsException. Create and store fill the same 27
 * slots in the same order, while the other methods fill only slot 0 or slots 0 and 1. The class
 * keeps no fields, so one instance can serve any number of calls.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSVCPOOL_5cef7619;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCPOOLBeanInjector_5cef7619;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Each method takes the record to fill as its last argument and returns nothing, so callers see
 * the result only through the changed record.
 */
public class DMSVCPOOLBeanInjectorImpl_5cef7619 implements DMSVCPOOLBeanInjector_5cef7619  {
	public DMSVCPOOLBeanInjectorImpl_5cef7619()
	{
		super();
	}
   
	// create
	public void ejbCreate(ConcreteBean bean, IndexedRecord keySchema)
	{
  		// The cast requires the bean to be the concrete storage-pool type; any other ConcreteBean
  		// throws ClassCastException before the record is touched. Slots 0 and 1 take the primary
  		// key and object path, slots 2 through 25 take the pool attributes, and slot 26 takes the
  		// controller key. Primitive getters are boxed: for example, a remaining space of 500
  		// becomes Long 500 at slot 5. The record's slot order must match this layout exactly.
  		ConcreteDMSVCPOOL_5cef7619 instance = (ConcreteDMSVCPOOL_5cef7619) bean;

	  	((List) keySchema).set(0, instance.getDmPrimaryKey());

		((List) keySchema).set(1, instance.getCimObjectPath());

	  	((List) keySchema).set(0, instance.getDmPrimaryKey());
		((List) keySchema).set(2, instance.getTotalManagedSpace());
		((List) keySchema).set(3, instance.getPoolID());
		((List) keySchema).set(4,new Boolean(instance.getPrimordial()));
		((List) keySchema).set(5,new Long(instance.getRemainingManagedSpace()));
		((List) keySchema).set(6, instance.getStatus());
		((List) keySchema).set(7, instance.getElementName());
		((List) keySchema).set(8, instance.getCapabilitiesElementName());
		((List) keySchema).set(9, instance.getElementType());
		((List) keySchema).set(10, instance.getDeltaResDefault());
		((List) keySchema).set(11, instance.getDeltaResMax());
		((List) keySchema).set(12, instance.getDeltaResMin());
		((List) keySchema).set(13, instance.getPackageRedDefault());
		((List) keySchema).set(14, instance.getPackageRedMax());
		((List) keySchema).set(15, instance.getPackageRedMin());
		((List) keySchema).set(16, instance.getDataRedDefault());
		((List) keySchema).set(17, instance.getDataRedMax());
		((List) keySchema).set(18, instance.getDataRedMin());
		((List) keySchema).set(19, instance.getRedundancy());
		((List) keySchema).set(20, new Integer(instance.getExtentSize()));
		((List) keySchema).set(21, instance.getName());
		((List) keySchema).set(22, new Integer(instance.getNativeStatus()));
		((List) keySchema).set(23, new Integer(instance.getNumberOfBackendVolumes()));
		((List) keySchema).set(24, new Integer(instance.getNumberOfStorageVolumes()));
		((List) keySchema).set(25, instance.getInstanceID());


 		((List) keySchema).set(26, instance.getDmstoragecontrollerKey());
	}

///////////////////////////////////////////////

	// store
	public void ejbStore(ConcreteBean bean, IndexedRecord keySchema)
	{
  		// Fills the same slots with the same values and boxing as ejbCreate. A column added to one
  		// method must be added at the same index in the other, or create and store records will
  		// disagree.
  		ConcreteDMSVCPOOL_5cef7619 instance = (ConcreteDMSVCPOOL_5cef7619) bean;

	  	((List) keySchema).set(0, instance.getDmPrimaryKey());

		((List) keySchema).set(1, instance.getCimObjectPath());

	  	((List) keySchema).set(0, instance.getDmPrimaryKey());
		((List) keySchema).set(2, instance.getTotalManagedSpace());
		((List) keySchema).set(3, instance.getPoolID());
		((List) keySchema).set(4,new Boolean(instance.getPrimordial()));
		((List) keySchema).set(5,new Long(instance.getRemainingManagedSpace()));
		((List) keySchema).set(6, instance.getStatus());
		((List) keySchema).set(7, instance.getElementName());
		((List) keySchema).set(8, instance.getCapabilitiesElementName());
		((List) keySchema).set(9, instance.getElementType());
		((List) keySchema).set(10, instance.getDeltaResDefault());
		((List) keySchema).set(11, instance.getDeltaResMax());
		((List) keySchema).set(12, instance.getDeltaResMin());
		((List) keySchema).set(13, instance.getPackageRedDefault());
		((List) keySchema).set(14, instance.getPackageRedMax());
		((List) keySchema).set(15, instance.getPackageRedMin());
		((List) keySchema).set(16, instance.getDataRedDefault());
		((List) keySchema).set(17, instance.getDataRedMax());
		((List) keySchema).set(18, instance.getDataRedMin());
		((List) keySchema).set(19, instance.getRedundancy());
		((List) keySchema).set(20, new Integer(instance.getExtentSize()));
		((List) keySchema).set(21, instance.getName());
		((List) keySchema).set(22, new Integer(instance.getNativeStatus()));
		((List) keySchema).set(23, new Integer(instance.getNumberOfBackendVolumes()));
		((List) keySchema).set(24, new Integer(instance.getNumberOfStorageVolumes()));
		((List) keySchema).set(25, instance.getInstanceID());


 		((List) keySchema).set(26, instance.getDmstoragecontrollerKey());
	}

/////////////////////////////////////////////////////

	public void ejbRemove(ConcreteBean bean, IndexedRecord keySchema)
	{
		// Only the primary key is written, into slot 0; every other slot keeps whatever the caller
		// put there.
		ConcreteDMSVCPOOL_5cef7619 instance = (ConcreteDMSVCPOOL_5cef7619) bean;

		((List) keySchema).set(0, instance.getDmPrimaryKey());
		((List) keySchema).set(0, instance.getDmPrimaryKey());
	}

    ////// Find by finder methods
    public void ejbFindByInstanceID(String instanceID, IndexedRecord keySchema)
    {
        ((List) keySchema).set(0,instanceID);
    }

    /**
     * The key is cast to String before it is stored at slot 0, so a key of any other type throws
     * ClassCastException. A null key passes the cast and is stored as null, provided the list
     * accepts null elements.
     */
    public void ejbFindByPrimaryKey(Object key, IndexedRecord keySchema)
    {
        ((List) keySchema).set(0,(String)key);
    }



//////
	// Key for finding storage pools by storage controller

	public void findDmstoragepoolByDmstoragecontrollerKey_Local (String dmstoragecontrollerKey, IndexedRecord keySchema)
	{
		((List)keySchema).set(0,dmstoragecontrollerKey);
	}

	// Key for finding storage pools by physical package

	public void findDmstoragepoolByDmphysicalpackageKey_Local (String dmphysicalpackageKey, IndexedRecord keySchema)
	{
		((List)keySchema).set(0,dmphysicalpackageKey);
	}

	// Keys for adding an entry to the Dmstoragepool_Dmphysicalpackage relationship

	public void createDmstoragepoolDmphysicalpackageTuple (String dmstoragepoolKey, String dmphysicalpackageKey, IndexedRecord keySchema)
	{
		((List)keySchema).set(0,dmstoragepoolKey);
		((List)keySchema).set(1,dmphysicalpackageKey);
	}

	// Keys for deleting an entry from the Dmstoragepool_Dmphysicalpackage relationship

	public void removeDmstoragepoolDmphysicalpackageTuple (String dmstoragepoolKey, String dmphysicalpackageKey, IndexedRecord keySchema)
	{
		((List)keySchema).set(0,dmstoragepoolKey);
		((List)keySchema).set(1,dmphysicalpackageKey);
	}

	// Key for finding storage pools by volume

	public void findDmstoragepoolByDmvolumeKey_Local (String dmvolumeKey, IndexedRecord keySchema)
	{
		((List)keySchema).set(0,dmvolumeKey);
	}

	// Key for finding SVC pools by managed disk

	public void findDmsvcpoolByDmsvcmdiskKey_Local (String dmsvcmdiskKey, IndexedRecord keySchema)
	{
		((List)keySchema).set(0,dmsvcmdiskKey);
	}

}
