package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStorageProcessorSystemBeanCacheEntryImpl_6a68f9a1;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMFCPortBeanInternalLocalHome_3efd00be;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIBeanInternalLocalHome_f6b62738;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStorageProcessorSystemBeanCacheEntry_6a68f9a1;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStorageProcessorSystemBeanInjector_6a68f9a1;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

/** @generated */
public class ConcreteDMSSIStorageProcessorSystem_6a68f9a1 extends
		DMSSIStorageProcessorSystemBean implements ConcreteBeanWithLink {

	/** @generated */
	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory
			.getInstance(this);

	/** @generated */
	private DMSSIStorageProcessorSystemBeanCacheEntry_6a68f9a1 dataCacheEntry;

	/** @generated */
	private String dmssiKey;

	/** @generated */
	private AssociationLink dmssiLink;

	/** @generated */
	private AssociationLink dmfcportLink;

	/** @generated */
	public void setEntityContext(EntityContext context) {
		super.setEntityContext(context);
		instanceExtension.setEntityContext(context);
	}

	/** @generated */
	public void unsetEntityContext() {
		super.unsetEntityContext();
		instanceExtension.unsetEntityContext();
	}

	/** @generated */
	public void ejbActivate() {
		super.ejbActivate();
		instanceExtension.ejbActivate();

	}

	/** @generated */
	public void ejbLoad() {
		instanceExtension.ejbLoad();
	}

	/** @generated */
	public void ejbPassivate() {
		super.ejbPassivate();
		instanceExtension.ejbPassivate();
	}

	/** @generated */
	public void ejbRemove() throws RemoveException {
		super.ejbRemove();
		instanceExtension.ejbRemove();
	}

	/** @generated */
	public void ejbStore() {
		super.ejbStore();
		instanceExtension.ejbStore();
	}

	/** @generated */
	public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
		return instanceExtension;
	}

	/** @generated */
	private DMSSIStorageProcessorSystemBeanInjector_6a68f9a1 getInjector() {
		return (DMSSIStorageProcessorSystemBeanInjector_6a68f9a1) instanceExtension
				.getInjector();
	}

	/** @generated */
	public void hydrate(Object d) {
		dataCacheEntry = (DMSSIStorageProcessorSystemBeanCacheEntry_6a68f9a1) d;

		dmssiKey = dataCacheEntry.getDmssiKey();

		super.ejbLoad();
	}

	/** @generated */
	public void resetCMP() {
		dataCacheEntry = null;
	}

	/** @generated */
	public void resetCMR() {
		dmssiLink = null;
		dmfcportLink = null;
	}

	/** @generated */
	public String ejbFindByName_Local(String name) throws FinderException {
		IndexedRecord __input = instanceExtension.getInputRecord("FindByName");
		getInjector().ejbFindByName(name, __input);
		return (String) instanceExtension.executeFind("FindByName", __input);
	}

	/** @generated */
	public String ejbFindByPrimaryKey(String primaryKey)
			throws FinderException {
		return (String) instanceExtension.ejbFindByPrimaryKey(primaryKey);
	}

	/** @generated */
	public Object ejbFindByPrimaryKey(Object primaryKey)
			throws FinderException {
		return ejbFindByPrimaryKey((String) primaryKey);
	}

	/** @generated */
	public String ejbFindByPrimaryKeyForCMR_Local(String primaryKey)
			throws FinderException {
		return (String) instanceExtension.ejbFindByPrimaryKey(primaryKey);
	}

	/** @generated */
	public String ejbCreate(String key) throws CreateException {
		dataCacheEntry = new DMSSIStorageProcessorSystemBeanCacheEntryImpl_6a68f9a1();

		super.ejbCreate(key);
		return (String) instanceExtension.ejbCreate();
	}

	/** @generated */
	public void ejbPostCreate(String key) throws CreateException {
		super.ejbPostCreate(key);
		instanceExtension.ejbPostCreate();
	}

	/** @generated */
	public String ejbCreate(Vector v) throws CreateException {
		dataCacheEntry = new DMSSIStorageProcessorSystemBeanCacheEntryImpl_6a68f9a1();

		super.ejbCreate(v);
		return (String) instanceExtension.ejbCreate();
	}

	/** @generated */
	public void ejbPostCreate(Vector v) throws CreateException {
		super.ejbPostCreate(v);
		instanceExtension.ejbPostCreate();
	}

	/** @generated */
	public Object createPrimaryKey() {
		return getDmPrimaryKey();
	}

	/** @generated */
	public int getNumberOfFields() {
		return 6;
	}

	/** @generated */
	public AssociationLink getLink(String name) {
		if (name.equals("dmssi")) {
			return getDmssiLink();
		}
		if (name.equals("dmfcport")) {
			return getDmfcportLink();
		}
		return null;
	}

	/** @generated */
	public Object executeFinderForLink(String name, java.lang.Object arg)
			throws FinderException {
		if (name.equals("dmssi")) {
			return ((DMSSIBeanInternalLocalHome_f6b62738) instanceExtension
					.getHomeForLink("dmssi"))
					.findByPrimaryKeyForCMR((java.lang.String) arg);
		}
		if (name.equals("dmfcport")) {
			return ((DMFCPortBeanInternalLocalHome_3efd00be) instanceExtension
					.getHomeForLink("dmfcport"))
					.findDmfcportByDmssistorageprocessorsystemKey_Local((java.lang.String) arg);
		}
		return null;
	}

	/** @generated */
	public DMSSILocal getDmssi() {
		return (DMSSILocal) getDmssiLink().getValue();
	}

	/** @generated */
	public void setDmssi(DMSSILocal obj) {
		getDmssiLink().setValue(obj);
	}

	/** @generated */
	public String getDmssiKey() {
		if (dmssiLink == null)
			return dmssiKey;
		else
			return (String) dmssiLink.getKey();
	}

	/** @generated */
	private AssociationLink getDmssiLink() {
		if (dmssiLink == null) {
			dmssiLink = instanceExtension.createLink("dmssi", dmssiKey, 4);
		}
		return dmssiLink;
	}

	/** @generated */
	public Collection ejbFindDmssistorageprocessorsystemByDmssiKey_Local(
			String dmssiKey) throws FinderException {
		Object[] keys = instanceExtension.getAssociatedKeys("dmssi", dmssiKey);
		if (keys != null) {
			return (Collection) keys[0];
		}

		IndexedRecord __input = instanceExtension
				.getInputRecord("findDmssistorageprocessorsystemByDmssiKey_Local");
		getInjector()
				.findDmssistorageprocessorsystemByDmssiKey_Local(dmssiKey,
						__input);
		return (Collection) instanceExtension.executeFind(
				"findDmssistorageprocessorsystemByDmssiKey_Local", __input);
	}

	/** @generated */
	public Collection getDmfcport() {
		return (Collection) getDmfcportLink().getValue();
	}

	/** @generated */
	public void setDmfcport(Collection obj) {
		getDmfcportLink().setValue(obj);
	}

	/** @generated */
	private AssociationLink getDmfcportLink() {
		if (dmfcportLink == null) {
			dmfcportLink = instanceExtension.createLink("dmfcport", null, 5);
		}
		return dmfcportLink;
	}

	/** @generated */
	public String ejbFindDmssistorageprocessorsystemByDmfcportKey_Local(
			String dmfcportKey) throws FinderException {
		Object[] keys = instanceExtension.getAssociatedKeys("dmfcport",
				dmfcportKey);
		if (keys != null) {
			return (String) keys[0];
		}

		IndexedRecord __input = instanceExtension
				.getInputRecord("findDmssistorageprocessorsystemByDmfcportKey_Local");
		getInjector()
				.findDmssistorageprocessorsystemByDmfcportKey_Local(
						dmfcportKey, __input);
		return (String) instanceExtension.executeFind(
				"findDmssistorageprocessorsystemByDmfcportKey_Local", __input);
	}

	/** @generated */
	public String getDmPrimaryKey() {
		return dataCacheEntry.getDmPrimaryKey();
	}

	/** @generated */
	public void setDmPrimaryKey(String o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(0,
				getDmPrimaryKey(), o);
		dataCacheEntry.setDmPrimaryKey(o);
	}

	/** @generated */
	public String getName() {
		return dataCacheEntry.getName();
	}

	/** @generated */
	public void setName(String o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(1, getName(),
				o);
		dataCacheEntry.setName(o);
	}

	/** @generated */
	public String getCimObjectPath() {
		return dataCacheEntry.getCimObjectPath();
	}

	/** @generated */
	public void setCimObjectPath(String o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(2,
				getCimObjectPath(), o);
		dataCacheEntry.setCimObjectPath(o);
	}

	/** @generated */
	public String getDmssi_dmPrimaryKey() {
		return dataCacheEntry.getDmssi_dmPrimaryKey();
	}

	/** @generated */
	public void setDmssi_dmPrimaryKey(String o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(3,
				getDmssi_dmPrimaryKey(), o);
		dataCacheEntry.setDmssi_dmPrimaryKey(o);
	}

}
