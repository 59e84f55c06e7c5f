/*
 * Copies values from a bean, or from finder arguments, into positional slots of a caller-supplied
 * IndexedRecord, which each method writes as a List through set. Create and store fill the same
 * slots 0 to 9 in the same layout, remove fills only slot 0, and each finder puts its one argument
 * in slot 0. Because set replaces elements rather than adding them, the record must already hold
 * an element at every index written, or set throws IndexOutOfBoundsException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSVCFCPort_5001cdfe;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCFCPortBeanInjector_5001cdfe;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Implementation of the bean injector.
 * Copies the cmp field values of the bean, or the finder arguments,
 * into the IndexedRecord passed to each method.
 */

public class DMSVCFCPortBeanInjectorImpl_5001cdfe implements DMSVCFCPortBeanInjector_5001cdfe {

	/**
	 * Slot 0 takes the bean's key and slot 2 the port type, boxed as an Integer because the record
	 * holds objects; this layout must stay the same as ejbStore's.
	 */
	@Override
	public void ejbCreate(ConcreteBean bean, IndexedRecord pk) {
		// A bean of any other concrete type makes this cast throw ClassCastException.
		ConcreteDMSVCFCPort_5001cdfe concrete = (ConcreteDMSVCFCPort_5001cdfe) bean;

		((List<Object>) pk).set( 0, concrete.getDmPrimaryKey());
		((List<Object>) pk).set( 1, concrete.getCimObjectPath());

		((List<Object>) pk).set( 0, concrete.getDmPrimaryKey());
		((List<Object>) pk).set( 2, new Integer(concrete.getPortType()));
		((List<Object>) pk).set( 3, concrete.getPermanentAddress());
		((List<Object>) pk).set( 4, concrete.getDeviceID());
		((List<Object>) pk).set( 5, concrete.getStatus());
		((List<Object>) pk).set( 6, concrete.getName());
		((List<Object>) pk).set( 7, concrete.getSystemName());
		((List<Object>) pk).set( 8, concrete.getDmStorageControllerKey());
		((List<Object>) pk).set( 9, concrete.getDmssistorageprocessorsystemKey());
	}

	/**
	 * Writes the same ten slots as ejbCreate, so both produce records with the same layout.
	 */
	@Override
	public void ejbStore(ConcreteBean bean, IndexedRecord pk) {
		ConcreteDMSVCFCPort_5001cdfe concrete = (ConcreteDMSVCFCPort_5001cdfe) bean;

		((List<Object>) pk).set( 0, concrete.getDmPrimaryKey());
		((List<Object>) pk).set( 1, concrete.getCimObjectPath());

		((List<Object>) pk).set( 0, concrete.getDmPrimaryKey());
		((List<Object>) pk).set( 2, new Integer(concrete.getPortType()));
		((List<Object>) pk).set( 3, concrete.getPermanentAddress());
		((List<Object>) pk).set( 4, concrete.getDeviceID());
		((List<Object>) pk).set( 5, concrete.getStatus());
		((List<Object>) pk).set( 6, concrete.getName());
		((List<Object>) pk).set( 7, concrete.getSystemName());
		((List<Object>) pk).set( 8, concrete.getDmStorageControllerKey());
		((List<Object>) pk).set( 9, concrete.getDmssistorageprocessorsystemKey());
	}

	/**
	 * Only the key slot is written; the other slots keep whatever the record already held.
	 */
	@Override
	public void ejbRemove(ConcreteBean bean, IndexedRecord pk) {
		ConcreteDMSVCFCPort_5001cdfe concrete = (ConcreteDMSVCFCPort_5001cdfe) bean;

		((List<Object>) pk).set( 0, concrete.getDmPrimaryKey());

		((List<Object>) pk).set( 0, concrete.getDmPrimaryKey());
	}

	/**
	 * The key is cast to String, so a key of another type throws ClassCastException, while null is
	 * stored as null.
	 */
	@Override
	public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord pk) {
		((List<Object>) pk).set( 0, (String)primaryKey );
	}

	/**
	 * The argument goes straight into slot 0, null included.
	 */
	@Override
	public void findDmFCPortsByDmStorageControllerKey_Local(String dmStorageControllerKey, IndexedRecord pk) {
		((List<Object>) pk).set( 0, dmStorageControllerKey);

	}

	@Override
	public void findDmfcportByDmssistorageprocessorsystemKey_Local(String dmssistorageprocessorsystemKey,
			IndexedRecord pk) {
		((List<Object>) pk).set( 0, dmssistorageprocessorsystemKey);

	}
}
