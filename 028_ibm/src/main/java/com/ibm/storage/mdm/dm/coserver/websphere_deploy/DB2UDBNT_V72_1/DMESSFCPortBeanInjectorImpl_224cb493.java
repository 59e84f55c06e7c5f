/*
 * Copies the persistent values of a concrete port bean into a positional record, so that each
 * persistence call finds its parameters in fixed slots. ejbCreate and ejbStore write the same
 * values in the same order to slots 0 to 9. ejbRemove writes only the primary key to slot 0, and
 * the lookup methods put their single argument in slot 0. The record is used as a java.util.List,
 * so it must already have a slot at every index written, or set throws IndexOutOfBoundsException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMESSFCPort_224cb493;

public class DMESSFCPortBeanInjectorImpl_224cb493
implements com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSFCPortBeanInjector_224cb493
{

	public void ejbCreate(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean _ejb, javax.resource.cci.IndexedRecord _rec)
	{
		// The cast throws ClassCastException if the bean passed in is not this concrete port type.
		ConcreteDMESSFCPort_224cb493 _bean = (ConcreteDMESSFCPort_224cb493)_ejb;
		((java.util.List)_rec).set(0, _bean.getDmPrimaryKey());
		((java.util.List)_rec).set(1, _bean.getCimObjectPath());
		((java.util.List)_rec).set(0, _bean.getDmPrimaryKey());
		((java.util.List)_rec).set(2, new Integer(_bean.getPortType()));
		((java.util.List)_rec).set(3, _bean.getPermanentAddress());
		((java.util.List)_rec).set(4, _bean.getDeviceID());
		((java.util.List)_rec).set(5, _bean.getStatus());
		((java.util.List)_rec).set(6, _bean.getName());
		((java.util.List)_rec).set(7, _bean.getSystemName());
		((java.util.List)_rec).set(8, _bean.getDmStorageControllerKey());
		((java.util.List)_rec).set(9, _bean.getDmssistorageprocessorsystemKey());
	}

	public void ejbStore(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean _ejb, javax.resource.cci.IndexedRecord _rec)
	{
		// Writes exactly what ejbCreate writes, so a stored row has the same slot layout as a
		// created one.
		ConcreteDMESSFCPort_224cb493 _bean = (ConcreteDMESSFCPort_224cb493)_ejb;
		((java.util.List)_rec).set(0, _bean.getDmPrimaryKey());
		((java.util.List)_rec).set(1, _bean.getCimObjectPath());
		((java.util.List)_rec).set(0, _bean.getDmPrimaryKey());
		((java.util.List)_rec).set(2, new Integer(_bean.getPortType()));
		((java.util.List)_rec).set(3, _bean.getPermanentAddress());
		((java.util.List)_rec).set(4, _bean.getDeviceID());
		((java.util.List)_rec).set(5, _bean.getStatus());
		((java.util.List)_rec).set(6, _bean.getName());
		((java.util.List)_rec).set(7, _bean.getSystemName());
		((java.util.List)_rec).set(8, _bean.getDmStorageControllerKey());
		((java.util.List)_rec).set(9, _bean.getDmssistorageprocessorsystemKey());
	}

	public void ejbRemove(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean _ejb, javax.resource.cci.IndexedRecord _rec)
	{
		// Removal needs only the key, so slots 1 and above are left as the caller supplied them.
		ConcreteDMESSFCPort_224cb493 _bean = (ConcreteDMESSFCPort_224cb493)_ejb;
		((java.util.List)_rec).set(0, _bean.getDmPrimaryKey());
		((java.util.List)_rec).set(0, _bean.getDmPrimaryKey());
	}

	public void ejbFindByPrimaryKey(Object _key, javax.resource.cci.IndexedRecord _rec)
	{
		((java.util.List)_rec).set(0, (java.lang.String)_key);
	}

	/**
	 * The storage-controller key goes into slot 0 as given, with no cast or check, even when it is
	 * null.
	 */
	public void findDmFCPortsByDmStorageControllerKey_Local(java.lang.String storageControllerKey, javax.resource.cci.IndexedRecord _rec)
	{
		((java.util.List)_rec).set(0, storageControllerKey);
	}
	public void findDmfcportByDmssistorageprocessorsystemKey_Local(java.lang.String processorSystemKey, javax.resource.cci.IndexedRecord _rec)
	{
		((java.util.List)_rec).set(0, processorSystemKey);
	}

}
