/*
 * Copies a concrete bean's fields into the positional record that the function set binds as SQL
 * parameters. Slot 0 is the key, slot 1 the object path, and slots 2 to 10 the DMCIMOM columns in
 * table order. Create and store fill every slot; remove and the finders set only slot 0. List.set
 * does not grow a list, so the record must already have enough slots or an
 * IndexOutOfBoundsException follows.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMCIMOM_d320aecd;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMCIMOMBeanInjector_d320aecd;
import com.ibm.vap.converters.VapAbstractConverter;
import com.ibm.vap.converters.VapTrimStringConverter;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class DMCIMOMBeanInjectorImpl_d320aecd implements DMCIMOMBeanInjector_d320aecd {

	/**
	 * The SLP attributes pass through the trim-string converter's dataFrom before being stored in
	 * slot 5. Every other field is copied as the bean returns it.
	 */
	public void ejbCreate(ConcreteBean concreteBean, IndexedRecord ir) {

		ConcreteDMCIMOM_d320aecd bean = (ConcreteDMCIMOM_d320aecd) concreteBean;

		((List) ir).set(0, bean.getDmPrimaryKey());
		((List) ir).set(1, bean.getCimObjectPath());
		((List) ir).set(0, bean.getDmPrimaryKey());
		((List) ir).set(2, bean.getPort());
		((List) ir).set(3, bean.getNamespace());
		((List) ir).set(4, bean.getIpAddress());
		((List) ir).set(5, ((VapAbstractConverter) VapTrimStringConverter.singleton()).dataFrom(bean.getSlpAttributes()));
		((List) ir).set(6, bean.getIndicationPort());
		((List) ir).set(7, bean.getUsername());
		((List) ir).set(8, bean.getPassword());
		((List) ir).set(9, bean.getProtocol());
		((List) ir).set(10, bean.getSoftwareLevel());

	}

	/**
	 * Fills the slots exactly as ejbCreate does. This keeps Store and StoreUsingOCC binding the
	 * same positions as Create.
	 */
	public void ejbStore(ConcreteBean concreteBean, IndexedRecord ir) {

		ConcreteDMCIMOM_d320aecd bean = (ConcreteDMCIMOM_d320aecd) concreteBean;

		((List) ir).set(0, bean.getDmPrimaryKey());
		((List) ir).set(1, bean.getCimObjectPath());
		((List) ir).set(0, bean.getDmPrimaryKey());
		((List) ir).set(2, bean.getPort());
		((List) ir).set(3, bean.getNamespace());
		((List) ir).set(4, bean.getIpAddress());
		((List) ir).set(5, ((VapAbstractConverter) VapTrimStringConverter.singleton()).dataFrom(bean.getSlpAttributes()));
		((List) ir).set(6, bean.getIndicationPort());
		((List) ir).set(7, bean.getUsername());
		((List) ir).set(8, bean.getPassword());
		((List) ir).set(9, bean.getProtocol());
		((List) ir).set(10, bean.getSoftwareLevel());

	}

	/**
	 * Only the key is needed, because Remove reads nothing but slot 0.
	 */
	public void ejbRemove(ConcreteBean concreteBean, IndexedRecord ir) {

		ConcreteDMCIMOM_d320aecd bean = (ConcreteDMCIMOM_d320aecd) concreteBean;

		((List) ir).set(0, bean.getDmPrimaryKey());
		((List) ir).set(0, bean.getDmPrimaryKey());

	}

	/**
	 * The primary key is cast to String, so a key of any other type throws ClassCastException.
	 */
	public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord ir) {

		((List) ir).set(0, (String) (primaryKey));

	}

	/**
	 * The reference key goes into slot 0, the same slot the key-based finders bind.
	 */
	public void findDmcimomByDmreferenceKey_Local(String dmReferenceKey, IndexedRecord ir) {


		((List) ir).set(0, (String) (dmReferenceKey));
	}

}
