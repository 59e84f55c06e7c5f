/*
 * Copies an entity's values into the positional input records used by its create, store, remove
 * and finder operations. Each method treats the IndexedRecord as a List and writes each value at a
 * fixed index with set, which replaces an existing element. The record must therefore already hold
 * enough slots: create and store write indexes 0 to 11, while remove and the finders write only
 * index 0.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSSI_f6b62738;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIBeanInjector_f6b62738;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class DMSSIBeanInjectorImpl_f6b62738 implements DMSSIBeanInjector_f6b62738 {
	
	/**
	 * Fills the twelve slots in a fixed order: key, object path, then the bean's attributes. A
	 * consumer reads values by position, so reordering these calls moves values into different
	 * slots.
	 */
	public void ejbCreate(  ConcreteBean ConcreteBean, IndexedRecord functionData  ) {
		// The bean must be a ConcreteDMSSI_f6b62738; any other ConcreteBean makes this cast throw
		// ClassCastException before the record is touched.
		ConcreteDMSSI_f6b62738 concreteBean = (ConcreteDMSSI_f6b62738) ConcreteBean;
		((List) functionData ).set( 0, concreteBean.getDmPrimaryKey());
		((List) functionData ).set( 1, concreteBean.getCimObjectPath());
		((List) functionData ).set( 0, concreteBean.getDmPrimaryKey());
		((List) functionData ).set( 2, concreteBean.getVendor());
		((List) functionData ).set( 3, concreteBean.getType());
		((List) functionData ).set( 4, concreteBean.getModel());
		((List) functionData ).set( 5, concreteBean.getSerial());
		((List) functionData ).set( 6, new Integer(concreteBean.getEnabledStatus()));
		((List) functionData ).set( 7, new Integer(concreteBean.getRequestedStatus()));
		((List) functionData ).set( 8, concreteBean.getIpAddress());
		((List) functionData ).set( 9, concreteBean.getElementName());
		((List) functionData ).set( 10, concreteBean.getCimom());
		((List) functionData ).set( 11, concreteBean.getWwn());
	}
	
	/**
	 * Uses the same slot layout as ejbCreate, so slot 8 holds the IP address whether the record
	 * was filled for a create or a store.
	 */
	public void ejbStore(  ConcreteBean ConcreteBean, IndexedRecord functionData  ) {
		ConcreteDMSSI_f6b62738 concreteBean = (ConcreteDMSSI_f6b62738) ConcreteBean;
		((List) functionData ).set( 0, concreteBean.getDmPrimaryKey());
		((List) functionData ).set( 1, concreteBean.getCimObjectPath());
		((List) functionData ).set( 0, concreteBean.getDmPrimaryKey());
		((List) functionData ).set( 2, concreteBean.getVendor());
		((List) functionData ).set( 3, concreteBean.getType());
		((List) functionData ).set( 4, concreteBean.getModel());
		((List) functionData ).set( 5, concreteBean.getSerial());
		((List) functionData ).set( 6, new Integer(concreteBean.getEnabledStatus()));
		((List) functionData ).set( 7, new Integer(concreteBean.getRequestedStatus()));
		((List) functionData ).set( 8, concreteBean.getIpAddress());
		((List) functionData ).set( 9, concreteBean.getElementName());
		((List) functionData ).set( 10, concreteBean.getCimom());
		((List) functionData ).set( 11, concreteBean.getWwn());
	}
	
	/**
	 * Removing needs only the primary key, so only slot 0 is written and any other slots keep
	 * their existing contents.
	 */
	public void ejbRemove(  ConcreteBean ConcreteBean, IndexedRecord functionData  ) {
		ConcreteDMSSI_f6b62738 concreteBean = (ConcreteDMSSI_f6b62738) ConcreteBean;
		((List) functionData ).set( 0, concreteBean.getDmPrimaryKey());
		((List) functionData ).set( 0, concreteBean.getDmPrimaryKey());
	}
	
	/**
	 * The key object is cast to String, so a key of another type throws ClassCastException; a null
	 * key is stored as null.
	 */
	public void ejbFindByPrimaryKey( Object primaryKey, IndexedRecord functionData ) {
		((List) functionData ).set( 0, (String) primaryKey);
	}

	/**
	 * Each finder from here on puts its single String argument into slot 0 unchanged, including
	 * null.
	 */
	public void ejbFindBySerial( String serialNumber, IndexedRecord functionData ) {
		((List) functionData ).set( 0, serialNumber);
	}

	public void ejbFindByWWN( String wwn, IndexedRecord functionData ) {
		((List) functionData ).set( 0, wwn);
	}

	public void findDmStorageControllerByDmFCPortsKey_Local( String parentKey, IndexedRecord functionData ) {
		((List) functionData ).set( 0, parentKey);
	}

	public void findDmstoragecontrollerByDmstoragepoolKey_Local( String Key, IndexedRecord functionData ) {
		((List) functionData ).set( 0, Key);
	}

	public void findDmstoragecontrollerByDmphysicalpackageKey_Local( String parentKey, IndexedRecord functionData ) {
		((List) functionData ).set( 0, parentKey);
	}

	public void findDmssiByDmssistorageprocessorsystemKey_Local( String Key, IndexedRecord functionData ) {
		((List) functionData ).set( 0, Key);
	}

	public void findDmssiByDmssivolKey_Local( String parentKey, IndexedRecord functionData ) {
		((List) functionData ).set( 0, parentKey);
	}
}
