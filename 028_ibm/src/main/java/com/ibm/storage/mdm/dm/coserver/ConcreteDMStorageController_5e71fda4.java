/*
 * Ties a storage-controller entity bean to a container persistence extension that does the
 * loading, storing and finding for it. Each lifecycle callback runs the superclass step and then
 * forwards to instanceExtension. Column values live in a swappable cache entry that is filled by
 * hydrate or ejbCreate. Every setter reports the old and new value to the extension, by a fixed
 * field index, before writing. Three to-many relationships are held as lazily created association
 * links, and each finder fills an input record through the injector before the extension runs the
 * named query.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStorageControllerBeanCacheEntryImpl_5e71fda4;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMFCPortBeanInternalLocalHome_3efd00be;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanCacheEntry_5e71fda4;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInjector_5e71fda4;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink;

import javax.resource.cci.IndexedRecord;

public class ConcreteDMStorageController_5e71fda4
		extends
			DMStorageControllerBean
		implements
			ConcreteBeanWithLink {

	/**
	 * Built once per instance with this bean as owner. Callbacks, finders, links and change
	 * notifications all go through it, and the setters cast it to CBEntityChangeNotification.
	 */
	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory
			.getInstance(this);

	/**
	 * Holds every CMP column value. It is null after resetCMP until hydrate or ejbCreate assigns a
	 * new entry, and any getter or setter called in that window throws NullPointerException.
	 */
	private DMStorageControllerBeanCacheEntry_5e71fda4 dataCacheEntry;

	/**
	 * The three link fields stay null until first use and are cleared together by resetCMR.
	 */
	private AssociationLink dmFCPortsLink; // multi-valued to-many

	private AssociationLink dmstoragepoolLink; // multi-valued to-many

	private AssociationLink dmphysicalpackageLink; // multi-valued to-many

	public void setEntityContext(javax.ejb.EntityContext ec) {
		super.setEntityContext(ec);
		instanceExtension.setEntityContext(ec);
	}

	public void unsetEntityContext() {
		super.unsetEntityContext();
		instanceExtension.unsetEntityContext();
	}

	public void ejbActivate() {
		super.ejbActivate();
		instanceExtension.ejbActivate();
	}

	/**
	 * Does not call super.ejbLoad here. The superclass load runs from hydrate, once the extension
	 * has supplied fresh data.
	 */
	public void ejbLoad() {
		instanceExtension.ejbLoad();
	}

	public void ejbPassivate() {
		super.ejbPassivate();
		instanceExtension.ejbPassivate();
	}

	public void ejbRemove() throws javax.ejb.RemoveException {
		super.ejbRemove();
		instanceExtension.ejbRemove();
	}

	public void ejbStore() {
		super.ejbStore();
		instanceExtension.ejbStore();
	}

	public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
		return instanceExtension;
	}

	private DMStorageControllerBeanInjector_5e71fda4 getInjector() {
		return (DMStorageControllerBeanInjector_5e71fda4) instanceExtension
				.getInjector();
	}

	/**
	 * The cache entry must be assigned before super.ejbLoad so that any field read during the
	 * superclass load sees the newly loaded values rather than stale or null ones.
	 */
	public void hydrate(Object data) {
		dataCacheEntry = (DMStorageControllerBeanCacheEntry_5e71fda4) data;

		super.ejbLoad();

	}

	/**
	 * Drops only the column data and leaves the relationship links intact; resetCMR clears those
	 * separately.
	 */
	public void resetCMP() {
		dataCacheEntry = null;
	}

	public void resetCMR() {
		dmFCPortsLink = null;
		dmstoragepoolLink = null;
		dmphysicalpackageLink = null;
	}

	public java.lang.String ejbFindByPrimaryKey(java.lang.String id)
			throws javax.ejb.FinderException {
		return (java.lang.String) instanceExtension.ejbFindByPrimaryKey(id);
	}

	/**
	 * The named input record is fetched empty and filled by the injector with the serial argument.
	 * The same query name is then passed to executeFind, so the two strings must match.
	 */
	public java.lang.String ejbFindBySerial_Local(java.lang.String serial)
			throws javax.ejb.FinderException {

		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindBySerial");

		getInjector().ejbFindBySerial(serial, inputRecord);

		return (java.lang.String) instanceExtension.executeFind("FindBySerial",
				inputRecord);
	}

	/**
	 * Passes a null input record because the FindAll query takes no parameters.
	 */
	public java.util.Collection ejbFindAll_Local()
			throws javax.ejb.FinderException {

		return (java.util.Collection) instanceExtension.executeFind("FindAll",
				null);
	}

	/**
	 * Generic overload that casts the key and delegates. A non-String key throws
	 * ClassCastException.
	 */
	public java.lang.Object ejbFindByPrimaryKey(java.lang.Object id)
			throws javax.ejb.FinderException {
		return ejbFindByPrimaryKey((java.lang.String) id);
	}

	public java.lang.String ejbFindByPrimaryKeyForCMR_Local(
			java.lang.String primaryKey) throws javax.ejb.FinderException {
		return (java.lang.String) instanceExtension
				.ejbFindByPrimaryKey(primaryKey);
	}

	/**
	 * A fresh cache entry is installed before super.ejbCreate, because any field accessor the
	 * superclass calls reads or writes dataCacheEntry. The extension then performs the insert and
	 * returns the key.
	 */
	public java.lang.String ejbCreate(java.lang.String primaryKey)
			throws javax.ejb.CreateException {
		dataCacheEntry = new DMStorageControllerBeanCacheEntryImpl_5e71fda4();

		super.ejbCreate(primaryKey);

		return (java.lang.String) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(java.lang.String primaryKey)
			throws javax.ejb.CreateException {
		super.ejbPostCreate(primaryKey);

		instanceExtension.ejbPostCreate();
	}

	/**
	 * Reads the key from the current cache entry, so it depends on ejbCreate or hydrate having
	 * run.
	 */
	public java.lang.Object createPrimaryKey() {
		return getDmPrimaryKey();
	}

	/**
	 * Covers CMP indices 0 to 10 used by the setters' markDirty calls plus link indices 11 to 13,
	 * giving 11 + 3 = 14.
	 */
	public int getNumberOfFields() {
		return 14;
	}

	/**
	 * Dispatches on the exact relationship name. An unknown name returns null, and a null name
	 * throws NullPointerException from equals.
	 */
	public AssociationLink getLink(String cmrName) {
		if (cmrName.equals("dmFCPorts")) {
			return getDmFCPortsLink();
		} else if (cmrName.equals("dmstoragepool")) {
			return getDmstoragepoolLink();
		} else if (cmrName.equals("dmphysicalpackage")) {
			return getDmphysicalpackageLink();
		}

		return null;
	}

	/**
	 * Resolves the related bean's internal home from the extension and runs its finder by this
	 * controller's key. For example, "dmstoragepool" with key K returns the pools whose controller
	 * key is K. An unrecognised name returns null.
	 */
	public Object executeFinderForLink(String cmrName, Object key)
			throws javax.ejb.FinderException {
		if (cmrName.equals("dmFCPorts")) {
			return ((DMFCPortBeanInternalLocalHome_3efd00be) instanceExtension
					.getHomeForLink("dmFCPorts"))
					.findDmFCPortsByDmStorageControllerKey_Local((String) key);
		} else if (cmrName.equals("dmstoragepool")) {
			return ((DMStoragePoolBeanInternalLocalHome_fdfae9c2) instanceExtension
					.getHomeForLink("dmstoragepool"))
					.findDmstoragepoolByDmstoragecontrollerKey_Local((String) key);
		} else if (cmrName.equals("dmphysicalpackage")) {
			return ((DMPhysicalPackageBeanInternalLocalHome_06bbc440) instanceExtension
					.getHomeForLink("dmphysicalpackage"))
					.findDmphysicalpackageByDmstoragecontrollerKey_Local((String) key);
		}

		return null;
	}

	public java.util.Collection getDmFCPorts() {
		return (java.util.Collection) getDmFCPortsLink().getValue();
	}

	public void setDmFCPorts(java.util.Collection ivCollection) {
		getDmFCPortsLink().setValue(ivCollection);
	}

	/**
	 * Created on first access with index 11, which follows the eleven CMP field indices 0 to 10.
	 */
	private AssociationLink getDmFCPortsLink() {
		if (dmFCPortsLink == null) {
			dmFCPortsLink = instanceExtension.createLink("dmFCPorts", null, 11);
		}
		return dmFCPortsLink;
	}

	/**
	 * Inverse lookup from a port key to its controller. Keys already known to the extension's
	 * association data are used first, and only the first element is returned. If none are known,
	 * the finder query is built and run.
	 */
	public java.lang.String ejbFindDmStorageControllerByDmFCPortsKey_Local(
			java.lang.String key) throws javax.ejb.FinderException {

		Object[] keys = instanceExtension.getAssociatedKeys("dmFCPorts", key);

		if (keys != null) {
			return (java.lang.String) keys[0];
		}

		IndexedRecord inRecord = instanceExtension
				.getInputRecord("findDmStorageControllerByDmFCPortsKey_Local");

		getInjector().findDmStorageControllerByDmFCPortsKey_Local(key,
				inRecord);

		return (java.lang.String) instanceExtension.executeFind(
				"findDmStorageControllerByDmFCPortsKey_Local", inRecord);
	}

	// relationship field: dmstoragepool

	public java.util.Collection getDmstoragepool() {
		// The cast assumes the link's value for this to-many relationship is a Collection.
		return (java.util.Collection) getDmstoragepoolLink().getValue();
	}

	public void setDmstoragepool(java.util.Collection value) {
		getDmstoragepoolLink().setValue(value);
	}

	/**
	 * Index 12 places this link after dmFCPorts in the combined field numbering.
	 */
	private AssociationLink getDmstoragepoolLink() {
		if (dmstoragepoolLink == null) {
			dmstoragepoolLink = instanceExtension.createLink("dmstoragepool",
					null, 12);
		}
		return dmstoragepoolLink;
	}

	/**
	 * Same cached-keys-then-query order as the port lookup, here resolving a storage pool key to
	 * its controller.
	 */
	public java.lang.String ejbFindDmstoragecontrollerByDmstoragepoolKey_Local(
			java.lang.String key) throws javax.ejb.FinderException {

		Object[] keys = instanceExtension.getAssociatedKeys("dmstoragepool",
				key);

		if (keys != null) {
			return (java.lang.String) keys[0];
		}

		IndexedRecord inRecord = instanceExtension
				.getInputRecord("findDmstoragecontrollerByDmstoragepoolKey_Local");

		getInjector().findDmstoragecontrollerByDmstoragepoolKey_Local(key,
				inRecord);

		return (java.lang.String) instanceExtension.executeFind(
				"findDmstoragecontrollerByDmstoragepoolKey_Local", inRecord);
	}

	// relationship field: dmphysicalpackage

	public java.util.Collection getDmphysicalpackage() {
		return (java.util.Collection) getDmphysicalpackageLink().getValue();
	}

	public void setDmphysicalpackage(java.util.Collection value) {
		getDmphysicalpackageLink().setValue(value);
	}

	/**
	 * Index 13 is the last slot counted by getNumberOfFields.
	 */
	private AssociationLink getDmphysicalpackageLink() {
		if (dmphysicalpackageLink == null) {
			dmphysicalpackageLink = instanceExtension.createLink(
					"dmphysicalpackage", null, 13);
		}
		return dmphysicalpackageLink;
	}

	/**
	 * Checks associated keys before running the named query, returning only the first cached key
	 * when one is present.
	 */
	public java.lang.String ejbFindDmstoragecontrollerByDmphysicalpackageKey_Local(
			java.lang.String key) throws javax.ejb.FinderException {

		Object[] keys = instanceExtension.getAssociatedKeys("dmphysicalpackage",
				key);

		if (keys != null) {
			return (java.lang.String) keys[0];
		}

		IndexedRecord inRecord = instanceExtension
				.getInputRecord("findDmstoragecontrollerByDmphysicalpackageKey_Local");

		getInjector().findDmstoragecontrollerByDmphysicalpackageKey_Local(key,
				inRecord);

		return (java.lang.String) instanceExtension.executeFind(
				"findDmstoragecontrollerByDmphysicalpackageKey_Local",
				inRecord);
	}

	// CMP field: dmPrimaryKey
	public java.lang.String getDmPrimaryKey() {
		// Throws NullPointerException if called while dataCacheEntry is null.
		return dataCacheEntry.getDmPrimaryKey();
	}

	/**
	 * Index 0 is the key column. The old value is read before the cache entry is overwritten;
	 * reversing the two steps would report the new value as both old and new.
	 */
	public void setDmPrimaryKey(java.lang.String dmPrimaryKey) {
		((CBEntityChangeNotification) instanceExtension)
				.markDirty(0, getDmPrimaryKey(), dmPrimaryKey);
		dataCacheEntry.setDmPrimaryKey(dmPrimaryKey);
	}

	// CMP field: vendor
	public java.lang.String getVendor() {
		return dataCacheEntry.getVendor();
	}

	public void setVendor(java.lang.String vendor) {
		((CBEntityChangeNotification) instanceExtension).markDirty(1,
				getVendor(), vendor);
		dataCacheEntry.setVendor(vendor);
	}

	// CMP field: type
	public java.lang.String getType() {
		return dataCacheEntry.getType();
	}

	public void setType(java.lang.String type) {
		((CBEntityChangeNotification) instanceExtension).markDirty(2,
				getType(), type);
		dataCacheEntry.setType(type);
	}

	// CMP field: model
	public java.lang.String getModel() {
		return dataCacheEntry.getModel();
	}

	public void setModel(java.lang.String model) {
		((CBEntityChangeNotification) instanceExtension).markDirty(3,
				getModel(), model);
		dataCacheEntry.setModel(model);
	}

	// CMP field: serial
	public java.lang.String getSerial() {
		return dataCacheEntry.getSerial();
	}

	public void setSerial(java.lang.String serial) {
		((CBEntityChangeNotification) instanceExtension).markDirty(4,
				getSerial(), serial);
		dataCacheEntry.setSerial(serial);
	}

	// CMP field: enabledStatus
	public int getEnabledStatus() {
		return dataCacheEntry.getEnabledStatus();
	}

	/**
	 * Int fields follow the same notify-then-write order as the String fields, with index 5.
	 */
	public void setEnabledStatus(int enabledStatus) {
		((CBEntityChangeNotification) instanceExtension).markDirty(5,
				getEnabledStatus(), enabledStatus);
		dataCacheEntry.setEnabledStatus(enabledStatus);
	}

	// CMP field: requestedStatus
	public int getRequestedStatus() {
		return dataCacheEntry.getRequestedStatus();
	}

	public void setRequestedStatus(int requestedStatus) {
		((CBEntityChangeNotification) instanceExtension).markDirty(6,
				getRequestedStatus(), requestedStatus);
		dataCacheEntry.setRequestedStatus(requestedStatus);
	}

	// CMP field: ipAddress
	public java.lang.String getIpAddress() {
		return dataCacheEntry.getIpAddress();
	}

	public void setIpAddress(java.lang.String ipAddress) {
		((CBEntityChangeNotification) instanceExtension).markDirty(7,
				getIpAddress(), ipAddress);
		dataCacheEntry.setIpAddress(ipAddress);
	}

	// CMP field: elementName
	public java.lang.String getElementName() {
		return dataCacheEntry.getElementName();
	}

	public void setElementName(java.lang.String elementName) {
		((CBEntityChangeNotification) instanceExtension).markDirty(8,
				getElementName(), elementName);
		dataCacheEntry.setElementName(elementName);
	}

	// CMP field: cimom
	public java.lang.String getCimom() {
		return dataCacheEntry.getCimom();
	}

	public void setCimom(java.lang.String cimom) {
		((CBEntityChangeNotification) instanceExtension).markDirty(9,
				getCimom(), cimom);
		dataCacheEntry.setCimom(cimom);
	}

	// CMP field: cimObjectPath
	public java.lang.String getCimObjectPath() {
		return dataCacheEntry.getCimObjectPath();
	}

	/**
	 * Index 10 is the highest CMP index and ends the range of column indices.
	 */
	public void setCimObjectPath(java.lang.String cimObjectPath) {
		((CBEntityChangeNotification) instanceExtension).markDirty(10,
				getCimObjectPath(), cimObjectPath);
		dataCacheEntry.setCimObjectPath(cimObjectPath);
	}
}
