/*
 * Copies a volume bean's state into a JCA IndexedRecord workspace, one slot per column, for the
 * persistence layer's create, store, remove or finder call. Create and store fill slots 0 through
 * 12 in the same order the extractor in this document reads data columns back, so slot i matches
 * dataFieldIndexes[i]. Remove and both finders fill only slot 0, with either the primary key or
 * the storage pool key.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMVolume_4999cf8f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMVolumeBeanInjector_4999cf8f;

/**
 * Holds no state, so one instance can serve any number of beans; each method writes only into the
 * workspace it is given.
 */
public class DMVolumeBeanInjectorImpl_4999cf8f 
	implements DMVolumeBeanInjector_4999cf8f
{

	public DMVolumeBeanInjectorImpl_4999cf8f(){
  		super();
	}//end of default constructor
	
	/**
	 * The workspace is used as a List, which IndexedRecord extends, so it needs at least thirteen
	 * existing slots or set throws IndexOutOfBoundsException. Primitive values are boxed: capacity
	 * as Float; the statuses, redundancies and name format as Integer; and isAssigned as Boolean
	 * in slot 8. The extractor reads that column back as a short and treats only 1 as true.
	 */
	public void ejbCreate(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean bean, javax.resource.cci.IndexedRecord workspace)
	{
		// Throws ClassCastException if the bean is not a ConcreteDMVolume_4999cf8f.
		ConcreteDMVolume_4999cf8f concreteBean = (ConcreteDMVolume_4999cf8f)bean;
		((java.util.List)workspace).set(0, concreteBean.getDmPrimaryKey());
		((java.util.List)workspace).set(1, concreteBean.getCimObjectPath());
		((java.util.List)workspace).set(0, concreteBean.getDmPrimaryKey());
		((java.util.List)workspace).set(2, new Float(concreteBean.getCapacity()));
		((java.util.List)workspace).set(3, concreteBean.getUnits());
		((java.util.List)workspace).set(4, new Integer(concreteBean.getEnabledStatus()));
		((java.util.List)workspace).set(5, new Integer(concreteBean.getRequestedStatus()));
		((java.util.List)workspace).set(6, new Integer(concreteBean.getPackageRedundancy()));
		((java.util.List)workspace).set(7, new Integer(concreteBean.getDataRedundancy()));
		((java.util.List)workspace).set(8, new Boolean(concreteBean.getIsAssigned()));
		((java.util.List)workspace).set(9, new Integer(concreteBean.getNameFormat()));
		((java.util.List)workspace).set(10, concreteBean.getName());
		((java.util.List)workspace).set(11, concreteBean.getElementName());
		((java.util.List)workspace).set(12, concreteBean.getDmstoragepoolKey());
	}//end of ejbCreate()
	
	/**
	 * Writes the same thirteen slots as ejbCreate, so any change to column order must be made in
	 * both methods and in the extractor together.
	 */
	public void ejbStore(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean bean, javax.resource.cci.IndexedRecord workspace)
	{
		ConcreteDMVolume_4999cf8f concreteBean = (ConcreteDMVolume_4999cf8f)bean;
		((java.util.List)workspace).set(0, concreteBean.getDmPrimaryKey());
		((java.util.List)workspace).set(1, concreteBean.getCimObjectPath());
		((java.util.List)workspace).set(0, concreteBean.getDmPrimaryKey());
		((java.util.List)workspace).set(2, new Float(concreteBean.getCapacity()));
		((java.util.List)workspace).set(3, concreteBean.getUnits());
		((java.util.List)workspace).set(4, new Integer(concreteBean.getEnabledStatus()));
		((java.util.List)workspace).set(5, new Integer(concreteBean.getRequestedStatus()));
		((java.util.List)workspace).set(6, new Integer(concreteBean.getPackageRedundancy()));
		((java.util.List)workspace).set(7, new Integer(concreteBean.getDataRedundancy()));
		((java.util.List)workspace).set(8, new Boolean(concreteBean.getIsAssigned()));
		((java.util.List)workspace).set(9, new Integer(concreteBean.getNameFormat()));
		((java.util.List)workspace).set(10, concreteBean.getName());
		((java.util.List)workspace).set(11, concreteBean.getElementName());
		((java.util.List)workspace).set(12, concreteBean.getDmstoragepoolKey());
	}//end of ejbStore()
	
	/**
	 * Only the primary key identifies the row, so the other slots are left as they were.
	 */
	public void ejbRemove(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean bean, javax.resource.cci.IndexedRecord workspace)
	{
		ConcreteDMVolume_4999cf8f concreteBean = (ConcreteDMVolume_4999cf8f)bean;
		((java.util.List)workspace).set(0, concreteBean.getDmPrimaryKey());
		((java.util.List)workspace).set(0, concreteBean.getDmPrimaryKey());
	}//end of ejbRemove()
	
	/**
	 * The key must be a String, or the cast throws ClassCastException; a null key is placed in
	 * slot 0 as it is.
	 */
	public void ejbFindByPrimaryKey(Object primaryKey, javax.resource.cci.IndexedRecord workspace)
	{
		((java.util.List)workspace).set(0, (String)primaryKey);
	}//end of ejbFindByPrimaryKey()
	
	/**
	 * Places the storage pool key in slot 0; this is the same value that ejbCreate writes into
	 * slot 12 from getDmstoragepoolKey.
	 */
	public void findDmvolumeByDmstoragepoolKey_Local(String dmstoragepoolKey, javax.resource.cci.IndexedRecord workspace)
	{
		((java.util.List)workspace).set(0, dmstoragepoolKey);
	}//end of findDmvolumeByDmstoragepoolKey_Local()
}//end of DMVolumeBeanInjectorImpl_4999cf8f Class
