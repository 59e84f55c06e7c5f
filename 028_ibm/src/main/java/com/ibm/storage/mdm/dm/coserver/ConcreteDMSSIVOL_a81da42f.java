package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanCacheEntryImpl_a81da42f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIBeanInternalLocalHome_f6b62738;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIVOLBeanCacheEntry_a81da42f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIVOLBeanInjector_a81da42f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2;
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
public class ConcreteDMSSIVOL_a81da42f extends DMSSIVOLBean implements
		ConcreteBeanWithLink {

	/** @generated */
	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory
			.getInstance(this);

	/** @generated */
	private DMSSIVOLBeanCacheEntry_a81da42f dataCacheEntry;

	/** @generated */
	private String dmssiKey;

	/** @generated */
	private AssociationLink dmssiLink;

	/** @generated */
	private String dmstoragepoolKey;

	/** @generated */
	private AssociationLink dmstoragepoolLink;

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
	private DMSSIVOLBeanInjector_a81da42f getInjector() {
		return (DMSSIVOLBeanInjector_a81da42f) instanceExtension.getInjector();
	}

	/** @generated */
	public void hydrate(Object d) {
		dataCacheEntry = (DMSSIVOLBeanCacheEntry_a81da42f) d;

		dmssiKey = dataCacheEntry.getDmssiKey();

		dmstoragepoolKey = dataCacheEntry.getDmstoragepoolKey();

		super.ejbLoad();
	}

	/** @generated */
	public void resetCMP() {
		dataCacheEntry = null;
	}

	/** @generated */
	public void resetCMR() {
		dmssiLink = null;
		dmstoragepoolLink = null;
	}

	/** @generated */
	public String ejbFindByPrimaryKey(String primaryKey) throws FinderException {
		return (String) instanceExtension.ejbFindByPrimaryKey(primaryKey);
	}

	/** @generated */
	public Collection ejbFindAll_Local() throws FinderException {
		return (Collection) instanceExtension.executeFind("FindAll", null);
	}

	/** @generated */
	public Object ejbFindByPrimaryKey(Object primaryKey)
			throws FinderException {
		return ejbFindByPrimaryKey((String) primaryKey);
	}

	/** @generated */
	public String ejbFindByPrimaryKeyForCMR_Local(String dmPrimaryKeyKey)
			throws FinderException {
		return (String) instanceExtension.ejbFindByPrimaryKey(dmPrimaryKeyKey);
	}

	/** @generated */
	public String ejbCreate(String key) throws CreateException {
		dataCacheEntry = new DMSSIVOLBeanCacheEntryImpl_a81da42f();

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
		dataCacheEntry = new DMSSIVOLBeanCacheEntryImpl_a81da42f();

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
		return 18;
	}

	/** @generated */
	public AssociationLink getLink(String name) {
		if (name.equals("dmssi")) {
			return getDmssiLink();
		}
		if (name.equals("dmstoragepool")) {
			return getDmstoragepoolLink();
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
		if (name.equals("dmstoragepool")) {
			return ((DMStoragePoolBeanInternalLocalHome_fdfae9c2) instanceExtension
					.getHomeForLink("dmstoragepool"))
					.findByPrimaryKeyForCMR((java.lang.String) arg);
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
			dmssiLink = instanceExtension.createLink("dmssi", dmssiKey, 16);
		}
		return dmssiLink;
	}

	/** @generated */
	public Collection ejbFindDmssivolByDmssiKey_Local(String dmssiKey)
			throws FinderException {
		Object[] keys = instanceExtension.getAssociatedKeys("dmssi", dmssiKey);
		if (keys != null) {
			return (Collection) keys[0];
		}

		IndexedRecord __input = instanceExtension
				.getInputRecord("findDmssivolByDmssiKey_Local");
		getInjector().findDmssivolByDmssiKey_Local(dmssiKey, __input);
		return (Collection) instanceExtension.executeFind(
				"findDmssivolByDmssiKey_Local", __input);
	}

	/** @generated */
	public DMStoragePoolLocal getDmstoragepool() {
		return (DMStoragePoolLocal) getDmstoragepoolLink().getValue();
	}

	/** @generated */
	public void setDmstoragepool(DMStoragePoolLocal obj) {
		getDmstoragepoolLink().setValue(obj);
	}

	/** @generated */
	public String getDmstoragepoolKey() {
		if (dmstoragepoolLink == null)
			return dmstoragepoolKey;
		else
			return (String) dmstoragepoolLink.getKey();
	}

	/** @generated */
	private AssociationLink getDmstoragepoolLink() {
		if (dmstoragepoolLink == null) {
			dmstoragepoolLink = instanceExtension.createLink("dmstoragepool",
					dmstoragepoolKey, 17);
		}
		return dmstoragepoolLink;
	}

	/** @generated */
	public Collection ejbFindDmvolumeByDmstoragepoolKey_Local(
			String dmstoragepoolKey) throws FinderException {
		Object[] keys = instanceExtension.getAssociatedKeys("dmstoragepool",
				dmstoragepoolKey);
		if (keys != null) {
			return (Collection) keys[0];
		}

		IndexedRecord __input = instanceExtension
				.getInputRecord("findDmvolumeByDmstoragepoolKey_Local");
		getInjector().findDmvolumeByDmstoragepoolKey_Local(dmstoragepoolKey,
				__input);
		return (Collection) instanceExtension.executeFind(
				"findDmvolumeByDmstoragepoolKey_Local", __input);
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
	public float getCapacity() {
		return dataCacheEntry.getCapacity();
	}

	/** @generated */
	public void setCapacity(float o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(1,
				getCapacity(), o);
		dataCacheEntry.setCapacity(o);
	}

	/** @generated */
	public String getUnits() {
		return dataCacheEntry.getUnits();
	}

	/** @generated */
	public void setUnits(String o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(2,
				getUnits(), o);
		dataCacheEntry.setUnits(o);
	}

	/** @generated */
	public int getEnabledStatus() {
		return dataCacheEntry.getEnabledStatus();
	}

	/** @generated */
	public void setEnabledStatus(int o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(3,
				getEnabledStatus(), o);
		dataCacheEntry.setEnabledStatus(o);
	}

	/** @generated */
	public int getRequestedStatus() {
		return dataCacheEntry.getRequestedStatus();
	}

	/** @generated */
	public void setRequestedStatus(int o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(4,
				getRequestedStatus(), o);
		dataCacheEntry.setRequestedStatus(o);
	}

	/** @generated */
	public String getDeviceID() {
		return dataCacheEntry.getDeviceID();
	}

	/** @generated */
	public void setDeviceID(String o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(5,
				getDeviceID(), o);
		dataCacheEntry.setDeviceID(o);
	}

	/** @generated */
	public String getSystemName() {
		return dataCacheEntry.getSystemName();
	}

	/** @generated */
	public void setSystemName(String o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(6,
				getSystemName(), o);
		dataCacheEntry.setSystemName(o);
	}

	/** @generated */
	public String getCimObjectPath() {
		return dataCacheEntry.getCimObjectPath();
	}

	/** @generated */
	public void setCimObjectPath(String o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(7,
				getCimObjectPath(), o);
		dataCacheEntry.setCimObjectPath(o);
	}

	/** @generated */
	public int getPackageRedundancy() {
		return dataCacheEntry.getPackageRedundancy();
	}

	/** @generated */
	public void setPackageRedundancy(int o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(8,
				getPackageRedundancy(), o);
		dataCacheEntry.setPackageRedundancy(o);
	}

	/** @generated */
	public int getDataRedundancy() {
		return dataCacheEntry.getDataRedundancy();
	}

	/** @generated */
	public void setDataRedundancy(int o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(9,
				getDataRedundancy(), o);
		dataCacheEntry.setDataRedundancy(o);
	}

	/** @generated */
	public String getName() {
		return dataCacheEntry.getName();
	}

	/** @generated */
	public void setName(String o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(10,
				getName(), o);
		dataCacheEntry.setName(o);
	}

	/** @generated */
	public int getNameFormat() {
		return dataCacheEntry.getNameFormat();
	}

	/** @generated */
	public void setNameFormat(int o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(11,
				getNameFormat(), o);
		dataCacheEntry.setNameFormat(o);
	}

	/** @generated */
	public boolean getIsAssigned() {
		return dataCacheEntry.getIsAssigned();
	}

	/** @generated */
	public void setIsAssigned(boolean o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(12,
				getIsAssigned(), o);
		dataCacheEntry.setIsAssigned(o);
	}
	
	public String getElementName() {
    	return dataCacheEntry.getElementName();
	}

    public void setElementName(String o) {
    	((CBEntityChangeNotification) instanceExtension).markDirty(13, getElementName(), o);
    	dataCacheEntry.setElementName(o);
	}

	/** @generated */
	public String getDmstoragepool_dmPrimaryKey() {
		return dataCacheEntry.getDmstoragepool_dmPrimaryKey();
	}

	/** @generated */
	public void setDmstoragepool_dmPrimaryKey(String o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(14,
				getDmstoragepool_dmPrimaryKey(), o);
		dataCacheEntry.setDmstoragepool_dmPrimaryKey(o);
	}

	/** @generated */
	public String getDmssi_dmPrimaryKey() {
		return dataCacheEntry.getDmssi_dmPrimaryKey();
	}

	/** @generated */
	public void setDmssi_dmPrimaryKey(String o) {
		((CBEntityChangeNotification) instanceExtension).markDirty(15,
				getDmssi_dmPrimaryKey(), o);
		dataCacheEntry.setDmssi_dmPrimaryKey(o);
	}

}
