package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSFS_3b898a04;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSBeanInjector_3b898a04;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * This class implements an interface to manipulate the primary keys for
 * Container managed EJBs. This class implementation uses the Concrete Class
 * generated prior to deployment to implement the interface methods.
 */

public class DMSFSBeanInjectorImpl_3b898a04 implements DMSFSBeanInjector_3b898a04
{
	/**
	 * The class has no fields, so one instance can serve any number of beans.
	 */
	public DMSFSBeanInjectorImpl_3b898a04()
	{}

	/**
	 * Populate the persistent fields in the IndexedRecord, for this ejb ejbCreate
	 */
	public void ejbCreate(ConcreteBean cb, IndexedRecord pkci)
	{
		// The record is filled by List.set, which replaces existing entries, so pkci must already
		// hold at least 11 slots (indices 0 to 10) or set throws IndexOutOfBoundsException. The
		// cast throws ClassCastException if cb is not a ConcreteDMSFS_3b898a04. The int status
		// values are boxed to Integer at slots 6 and 7.
		ConcreteDMSFS_3b898a04 concreteBean = (ConcreteDMSFS_3b898a04) cb;
		((List)pkci).set(0, concreteBean.getDmPrimaryKey());
		((List)pkci).set(1, concreteBean.getCimObjectPath());
		((List)pkci).set(0, concreteBean.getDmPrimaryKey());
		((List)pkci).set(2, concreteBean.getVendor());
		((List)pkci).set(3, concreteBean.getType());
		((List)pkci).set(4, concreteBean.getModel());
		((List)pkci).set(5, concreteBean.getSerial());
		((List)pkci).set(6, new Integer(concreteBean.getEnabledStatus()));
		((List)pkci).set(7, new Integer(concreteBean.getRequestedStatus()));
		((List)pkci).set(8, concreteBean.getIpAddress());
		((List)pkci).set(9, concreteBean.getElementName());
		((List)pkci).set(10, concreteBean.getCimom());
	}
	
	/**
	 * Populate the persistent fields in the IndexedRecord, for this ejb
	 */
	public void ejbStore(ConcreteBean cb, IndexedRecord pkci)
	{
		// The slot layout here must match ejbCreate exactly: 0 primary key, 1 object path, 2
		// vendor, 3 type, 4 model, 5 serial, 6 and 7 statuses, 8 IP address, 9 element name, 10
		// cimom. Reordering either method alone puts values under the wrong columns.
		ConcreteDMSFS_3b898a04 concreteBean = (ConcreteDMSFS_3b898a04) cb;
		((List)pkci).set(0, concreteBean.getDmPrimaryKey());
		((List)pkci).set(1, concreteBean.getCimObjectPath());
		((List)pkci).set(0, concreteBean.getDmPrimaryKey());
		((List)pkci).set(2, concreteBean.getVendor());
		((List)pkci).set(3, concreteBean.getType());
		((List)pkci).set(4, concreteBean.getModel());
		((List)pkci).set(5, concreteBean.getSerial());
		((List)pkci).set(6, new Integer(concreteBean.getEnabledStatus()));
		((List)pkci).set(7, new Integer(concreteBean.getRequestedStatus()));
		((List)pkci).set(8, concreteBean.getIpAddress());
		((List)pkci).set(9, concreteBean.getElementName());
		((List)pkci).set(10, concreteBean.getCimom());
	}
        
	/**
	 * Populate the primary key in the IndexedRecord, for this ejb
	 */
	public void ejbRemove(ConcreteBean cb, IndexedRecord pkci)
	{
		// Only slot 0 is written, so the record needs just one slot here, and it holds the same
		// primary key as slot 0 in ejbCreate and ejbStore.
		ConcreteDMSFS_3b898a04 concreteBean = (ConcreteDMSFS_3b898a04) cb;
		((List)pkci).set(0, concreteBean.getDmPrimaryKey());
		((List)pkci).set(0, concreteBean.getDmPrimaryKey());
	}
	/**
	 * Populate the finder argument in the IndexedRecord, for this finder method.
	 */
	public void ejbFindByCIMOM(String primaryKey,
		             IndexedRecord pkci)
	{
		((List)pkci).set(0, primaryKey);
	}

	/**
	 * Populate the primary key in the IndexedRecord, for this finder method.
	 */
	public void ejbFindByPrimaryKey(Object primaryKey,
		             IndexedRecord pkci)
	{
		((List)pkci).set(0, (String) primaryKey);
	}

	/**
	 * Populate the foreign key in the IndexedRecord, for this finder method.
	 */
	public void findDmStorageControllerByDmFCPortsKey_Local(String primaryKey,
		             IndexedRecord pkci)
	{
		((List)pkci).set(0, primaryKey);
	}

	/**
	 * Populate the foreign key in the IndexedRecord, for this finder method.
	 */
	public void findDmstoragecontrollerByDmstoragepoolKey_Local(String primaryKey,
		             IndexedRecord pkci)
	{
		((List)pkci).set(0, primaryKey);
	}

	/**
	 * Populate the foreign key in the IndexedRecord, for this finder method.
	 */
	public void findDmstoragecontrollerByDmphysicalpackageKey_Local(String primaryKey,
		             IndexedRecord pkci)
	{
		((List)pkci).set(0, primaryKey);
	}

	/**
	 * Populate the foreign key in the IndexedRecord, for this finder method.
	 */
	public void findDmsfsByDmsfsavailablelunKey_Local(String primaryKey,
		             IndexedRecord pkci)
	{
		((List)pkci).set(0, primaryKey);
	}

	/**
	 * Populate the foreign key in the IndexedRecord, for this finder method.
	 */
	public void findDmsfsByDmsfsvolumeKey_Local(String primaryKey,
		             IndexedRecord pkci)
	{
		((List)pkci).set(0, primaryKey);
	}
}
