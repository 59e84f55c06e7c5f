/*
 * Stores a physical-package entity bean's fields and two relationships by passing lifecycle
 * callbacks, finders and relationship-table writes to a container-supplied instance extension.
 * Field values live in a cache entry object, which ejbCreate creates or hydrate hands in. Getters
 * read that entry; setters first report the field index, old value and new value to markDirty,
 * then write. The storage-controller link (single value) and the storage-pool link (collection)
 * are built on first use and dropped by resetCMR. Finders fill a named input record through the
 * injector and run the query of the same name; the link-key finders first try keys the extension
 * already holds.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanCacheEntryImpl_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanCacheEntry_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInjector_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2;

import java.util.Collection;
import java.util.Vector;

import javax.resource.cci.IndexedRecord;

/**
 * The link methods getLink, executeFinderForLink, createTupleForLink and removeTupleForLink choose
 * their action by comparing a link name string. Any name other than "dmstoragecontroller" or
 * "dmstoragepool" gets null or no action, and a null name throws NullPointerException.
 */
public class ConcreteDMPhysicalPackage_06bbc440 extends com.ibm.storage.mdm.dm.coserver.DMPhysicalPackageBean
		implements com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithMMLink {

	/**
	 * Built in the field initializer with this, so it exists before setEntityContext runs. Every
	 * method below relies on it being non-null.
	 */
	private com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension instanceExtension = com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory
			.getInstance(this);

	/**
	 * Null until ejbCreate or hydrate assigns it, and reset to null by resetCMP. Every field
	 * getter and setter dereferences it, so calling one while it is null throws
	 * NullPointerException.
	 */
	private DMPhysicalPackageBeanCacheEntry_06bbc440 dataCacheEntry;

	/**
	 * Copied from the cache entry in hydrate. It seeds the controller link when that link is first
	 * built, and getDmstoragecontrollerKey returns it while no link exists.
	 */
	private String dmstoragecontrollerKey;
	private com.ibm.ws.ejbpersistence.associations.AssociationLink dmstoragecontrollerLink;

	/**
	 * No key field is kept for this link, so getDmstoragepoolLink always builds it with a null
	 * key.
	 */
	private com.ibm.ws.ejbpersistence.associations.AssociationLink dmstoragepoolLink;

	/**
	 * The superclass sees each callback before the extension does. The other callbacks below keep
	 * the same order, except ejbLoad.
	 */
	public void setEntityContext(javax.ejb.EntityContext ctx) {
		super.setEntityContext(ctx);
		instanceExtension.setEntityContext(ctx);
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
	 * The superclass ejbLoad is not called here; hydrate calls it once the cache entry is in
	 * place.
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

	public com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
		return instanceExtension;
	}

	private DMPhysicalPackageBeanInjector_06bbc440 getInjector() {
		return (DMPhysicalPackageBeanInjector_06bbc440) instanceExtension.getInjector();
	}

	/**
	 * The entry and the controller key are stored before super.ejbLoad, so anything that method
	 * reads through the getters sees the newly loaded data. A cache entry of any other type fails
	 * the cast with ClassCastException.
	 */
	public void hydrate(Object cacheEntry) {
		dataCacheEntry = (DMPhysicalPackageBeanCacheEntry_06bbc440) cacheEntry;
		dmstoragecontrollerKey = dataCacheEntry.getDmstoragecontrollerKey();

		super.ejbLoad();
	}

	/**
	 * Only the field data is dropped; relationship links survive until resetCMR.
	 */
	public void resetCMP() {
		dataCacheEntry = null;
	}

	/**
	 * After this, the next link access calls createLink again. The controller link is rebuilt from
	 * whatever dmstoragecontrollerKey holds at that moment.
	 */
	public void resetCMR() {
		this.dmstoragecontrollerLink = null;
		this.dmstoragepoolLink = null;
	}

	public String ejbFindByPrimaryKey(String oid) throws javax.ejb.FinderException {
		return (String) instanceExtension.ejbFindByPrimaryKey(oid);
	}

	public java.util.Collection ejbFindByStorageController_Local(String dmStorageControllerPK)
			throws javax.ejb.FinderException {
		// The same query name must be used for getInputRecord and executeFind, or the injector
		// fills a record for a different statement. The injector copies the controller key
		// argument into the record.
		IndexedRecord iRecord = instanceExtension.getInputRecord("FindByStorageController");
		getInjector().ejbFindByStorageController(dmStorageControllerPK, iRecord);
		return (Collection) instanceExtension.executeFind("FindByStorageController", iRecord);
	}

	/**
	 * A key that is not a String fails the cast with ClassCastException before any lookup happens.
	 */
	public java.lang.Object ejbFindByPrimaryKey(java.lang.Object key) throws javax.ejb.FinderException {
		return this.ejbFindByPrimaryKey((String) key);
	}

	public String ejbFindByPrimaryKeyForCMR_Local(String oid) throws javax.ejb.FinderException {
		return (String) instanceExtension.ejbFindByPrimaryKey(oid);
	}

	public String ejbCreate(String dmPrimaryKey) throws javax.ejb.CreateException {
		// The entry must exist before super.ejbCreate. Any setter it calls would otherwise
		// dereference a null entry. The key returned is whatever the extension's ejbCreate yields,
		// cast to String.
		this.dataCacheEntry = new DMPhysicalPackageBeanCacheEntryImpl_06bbc440();
		super.ejbCreate(dmPrimaryKey);
		return (String) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(String dmPrimaryKey) throws javax.ejb.CreateException {
		super.ejbPostCreate(dmPrimaryKey);
		instanceExtension.ejbPostCreate();
	}

	public String ejbCreate(Vector managedObjectPrimaryKeyPropsVector) throws javax.ejb.CreateException {
		// Same order as the String overload: a fresh entry first, then the superclass, then the
		// extension.
		this.dataCacheEntry = new DMPhysicalPackageBeanCacheEntryImpl_06bbc440();
		super.ejbCreate(managedObjectPrimaryKeyPropsVector);
		return (String) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(Vector managedObjectPrimaryKeyPropsVector) throws javax.ejb.CreateException {
		super.ejbPostCreate(managedObjectPrimaryKeyPropsVector);
		instanceExtension.ejbPostCreate();
	}

	public Object createPrimaryKey() {
		// Reads from the cache entry, so it only works after ejbCreate or hydrate has set one.
		return getDmPrimaryKey();
	}

	/**
	 * The markDirty indices used below (0 to 19) and the link indices (21 and 22) all fall below
	 * this value.
	 */
	public int getNumberOfFields() {
		return 23;
	}

	public com.ibm.ws.ejbpersistence.associations.AssociationLink getLink(String key) {
		// Asking for a link through this method builds it if it does not exist yet.
		if (key.equals("dmstoragecontroller"))
			return getDmstoragecontrollerLink();
		if (key.equals("dmstoragepool"))
			return getDmstoragepoolLink();
		return null;
	}

	public Object executeFinderForLink(String linkKey, Object primaryKey) throws javax.ejb.FinderException {
		// The controller side is fetched by its own primary key. The pool side is fetched by this
		// package's key through the pool home's finder, and both keys are cast to String.
		if (linkKey.equals("dmstoragecontroller"))
			return ((DMStorageControllerBeanInternalLocalHome_5e71fda4) instanceExtension
					.getHomeForLink("dmstoragecontroller")).findByPrimaryKeyForCMR((String) primaryKey);
		if (linkKey.equals("dmstoragepool"))
			return ((DMStoragePoolBeanInternalLocalHome_fdfae9c2) instanceExtension.getHomeForLink("dmstoragepool"))
					.findDmstoragepoolByDmphysicalpackageKey_Local((String) primaryKey);
		return null;
	}

	/**
	 * Getter and setter methods for attribute dmstoragecontroller
	 */
	public DMStorageControllerLocal getDmstoragecontroller() {
		// The cast requires the link's value to be a DMStorageControllerLocal; the link is built
		// on first use.
		return (DMStorageControllerLocal) getDmstoragecontrollerLink().getValue();
	}

	public void setDmstoragecontroller(DMStorageControllerLocal newValue) {
		getDmstoragecontrollerLink().setValue(newValue);
	}

	public String getDmstoragecontrollerKey() {
		// While no link exists, the hydrated copy is returned without building one. Once the link
		// exists, its getKey is used instead and the stored copy is no longer read.
		if (dmstoragecontrollerLink == null)
			return dmstoragecontrollerKey;
		else
			return (String) dmstoragecontrollerLink.getKey();
	}

	/**
	 * Accessor for getting the dmstoragecontroller link instance
	 */
	private com.ibm.ws.ejbpersistence.associations.AssociationLink getDmstoragecontrollerLink() {
		if (dmstoragecontrollerLink == null) {
			// The link is seeded with the hydrated controller key and index 21. A null key at this
			// point seeds the link with null.
			dmstoragecontrollerLink = instanceExtension.createLink("dmstoragecontroller",
					dmstoragecontrollerKey, 21);
		}
		return dmstoragecontrollerLink;
	}

	public java.util.Collection ejbFindDmphysicalpackageByDmstoragecontrollerKey_Local(String dmPrimaryKeyScn)
			throws javax.ejb.FinderException {
		// A non-null result from the extension short-circuits the query: its first element is
		// returned as the collection of matching package keys. Only a null result falls through to
		// the database query below.
		Object[] result = instanceExtension.getAssociatedKeys("dmstoragecontroller",
				dmPrimaryKeyScn);
		if (result != null)
			return (java.util.Collection) result[0];
		else {
			IndexedRecord iRecord = instanceExtension
					.getInputRecord("findDmphysicalpackageByDmstoragecontrollerKey_Local");
			getInjector().findDmphysicalpackageByDmstoragecontrollerKey_Local(dmPrimaryKeyScn, iRecord);
			return (Collection) instanceExtension.executeFind(
					"findDmphysicalpackageByDmstoragecontrollerKey_Local", iRecord);
		}
	}

	/**
	 * Getter and setter methods for attribute dmstoragepool
	 */
	public java.util.Collection getDmstoragepool() {
		// The pool side is many-valued, so the link value is cast to a Collection rather than a
		// single local reference.
		return (java.util.Collection) getDmstoragepoolLink().getValue();
	}

	public void setDmstoragepool(java.util.Collection newValue) {
		getDmstoragepoolLink().setValue(newValue);
	}

	/**
	 * Accessor for getting the dmstoragepool link instance
	 */
	private com.ibm.ws.ejbpersistence.associations.AssociationLink getDmstoragepoolLink() {
		if (dmstoragepoolLink == null) {
			// Index 22 identifies this link. The null key means nothing from the loaded data
			// pre-selects pools.
			dmstoragepoolLink = instanceExtension.createLink("dmstoragepool", null, 22);
		}
		return dmstoragepoolLink;
	}

	public java.util.Collection ejbFindDmphysicalpackageByDmstoragepoolKey_Local(String dmStoragePoolPKScn)
			throws javax.ejb.FinderException {
		// Same pattern as the controller-key finder: keys the extension already holds win, and
		// otherwise the named query runs.
		Object[] result = instanceExtension.getAssociatedKeys("dmstoragepool",
				dmStoragePoolPKScn);
		if (result != null)
			return (java.util.Collection) result[0];
		else {
			IndexedRecord iRecord = instanceExtension.getInputRecord("findDmphysicalpackageByDmstoragepoolKey_Local");
			getInjector().findDmphysicalpackageByDmstoragepoolKey_Local(dmStoragePoolPKScn, iRecord);
			return (Collection) instanceExtension.executeFind("findDmphysicalpackageByDmstoragepoolKey_Local",
					iRecord);
		}
	}

	public void createDmphysicalpackageDmstoragepoolTuple(String dmPhysicalPackageKey,
			String dmStoragePoolPrimaryKey) {
		// Writes one package–pool pair through the injector-filled record. The package key comes
		// first and the pool key second, in that order, into the injector.
		IndexedRecord iRecord = instanceExtension.getInputRecord("CreateDmphysicalpackageDmstoragepoolTuple");
		getInjector().createDmphysicalpackageDmstoragepoolTuple(dmPhysicalPackageKey, dmStoragePoolPrimaryKey, iRecord);
		instanceExtension.executeMMCreate("CreateDmphysicalpackageDmstoragepoolTuple", iRecord);
	}

	public void removeDmphysicalpackageDmstoragepoolTuple(String dmPhysicalPackageKey,
			String dmStoragePoolPrimaryKey) {
		IndexedRecord iRecord = instanceExtension.getInputRecord("RemoveDmphysicalpackageDmstoragepoolTuple");
		getInjector().removeDmphysicalpackageDmstoragepoolTuple(dmPhysicalPackageKey, dmStoragePoolPrimaryKey, iRecord);
		// The remove query name picks the statement, even though the same executeMMCreate call is
		// used as for creation.
		instanceExtension.executeMMCreate("RemoveDmphysicalpackageDmstoragepoolTuple", iRecord);
	}

	public void createTupleForLink(String linkKey, Object sourceKey, Object targetKey) {
		// Only the pool link writes tuples. A "dmstoragecontroller" name, or any other name, does
		// nothing here.
		if (linkKey.equals("dmstoragepool"))
			this.createDmphysicalpackageDmstoragepoolTuple((String) sourceKey, (String) targetKey);
	}

	public void removeTupleForLink(String linkKey, Object sourceKey, Object targetKey) {
		// Mirrors createTupleForLink; only "dmstoragepool" reaches the remove query.
		if (linkKey.equals("dmstoragepool"))
			this.removeDmphysicalpackageDmstoragepoolTuple((String) sourceKey, (String) targetKey);
	}

	/**
	 * Getter and setter methods for attribute DmPrimaryKey
	 */

	public String getDmPrimaryKey() {
		return dataCacheEntry.getDmPrimaryKey();
	}

	public void setDmPrimaryKey(String dmPrimaryKey) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(0,
				(this.getDmPrimaryKey()), dmPrimaryKey);
		dataCacheEntry.setDmPrimaryKey(dmPrimaryKey);
	}

	/**
	 * Getter and setter methods for attribute CimObjectPath
	 */

	public String getCimObjectPath() {
		return dataCacheEntry.getCimObjectPath();
	}

	public void setCimObjectPath(String cimObjectPath) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(1,
				(this.getCimObjectPath()), cimObjectPath);
		dataCacheEntry.setCimObjectPath(cimObjectPath);
	}

	/**
	 * Getter and setter methods for attribute RemovalConditions
	 */

	public int getRemovalConditions() {
		return dataCacheEntry.getRemovalConditions();
	}

	public void setRemovalConditions(int removalConditions) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(2,
				(this.getRemovalConditions()), removalConditions);
		dataCacheEntry.setRemovalConditions(removalConditions);
	}

	/**
	 * Getter and setter methods for attribute Removable
	 */

	public boolean getRemovable() {
		return dataCacheEntry.getRemovable();
	}

	public void setRemovable(boolean removable) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(3,
				(this.getRemovable()), removable);
		dataCacheEntry.setRemovable(removable);
	}

	/**
	 * Getter and setter methods for attribute Replaceable
	 */

	public boolean getReplaceable() {
		return dataCacheEntry.getReplaceable();
	}

	public void setReplaceable(boolean replaceable) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(4,
				(this.getReplaceable()), replaceable);
		dataCacheEntry.setReplaceable(replaceable);
	}

	/**
	 * Getter and setter methods for attribute HotSwappable
	 */

	public boolean getHotSwappable() {
		return dataCacheEntry.getHotSwappable();
	}

	public void setHotSwappable(boolean hotSwappable) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(5,
				(this.getHotSwappable()), hotSwappable);
		dataCacheEntry.setHotSwappable(hotSwappable);
	}

	/**
	 * Getter and setter methods for attribute Height
	 */

	public float getHeight() {
		return dataCacheEntry.getHeight();
	}

	public void setHeight(float height) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(6,
				(this.getHeight()), height);
		dataCacheEntry.setHeight(height);
	}

	/**
	 * Getter and setter methods for attribute Width
	 */

	public float getWidth() {
		return dataCacheEntry.getWidth();
	}

	public void setWidth(float width) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(7,
				(this.getWidth()), width);
		dataCacheEntry.setWidth(width);
	}

	/**
	 * Getter and setter methods for attribute Weight
	 */

	public float getWeight() {
		return dataCacheEntry.getWeight();
	}

	public void setWeight(float weight) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(8,
				(this.getWeight()), weight);
		dataCacheEntry.setWeight(weight);
	}

	/**
	 * Getter and setter methods for attribute Tag
	 */

	public String getTag() {
		return dataCacheEntry.getTag();
	}

	public void setTag(String tag) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(9,
				(this.getTag()), tag);
		dataCacheEntry.setTag(tag);
	}

	/**
	 * Getter and setter methods for attribute ElementName
	 */

	public String getElementName() {
		return dataCacheEntry.getElementName();
	}

	public void setElementName(String elementName) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(10,
				(this.getElementName()), elementName);
		dataCacheEntry.setElementName(elementName);
	}

	/**
	 * Getter and setter methods for attribute Manufacturer
	 */

	public String getManufacturer() {
		return dataCacheEntry.getManufacturer();
	}

	public void setManufacturer(String manufacturer) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(11,
				(this.getManufacturer()), manufacturer);
		dataCacheEntry.setManufacturer(manufacturer);
	}

	/**
	 * Getter and setter methods for attribute Model
	 */

	public String getModel() {
		return dataCacheEntry.getModel();
	}

	public void setModel(String model) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(12,
				(this.getModel()), model);
		dataCacheEntry.setModel(model);
	}

	/**
	 * Getter and setter methods for attribute OtherIdentifyingInfo
	 */

	public String getOtherIdentifyingInfo() {
		return dataCacheEntry.getOtherIdentifyingInfo();
	}

	public void setOtherIdentifyingInfo(String otherIdentifyingInfo) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(13,
				(this.getOtherIdentifyingInfo()), otherIdentifyingInfo);
		dataCacheEntry.setOtherIdentifyingInfo(otherIdentifyingInfo);
	}

	/**
	 * Getter and setter methods for attribute PoweredOn
	 */

	public boolean getPoweredOn() {
		return dataCacheEntry.getPoweredOn();
	}

	public void setPoweredOn(boolean poweredOn) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(14,
				(this.getPoweredOn()), poweredOn);
		dataCacheEntry.setPoweredOn(poweredOn);
	}

	/**
	 * Getter and setter methods for attribute Name
	 */

	public String getName() {
		return dataCacheEntry.getName();
	}

	public void setName(String name) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(15,
				(this.getName()), name);
		dataCacheEntry.setName(name);
	}

	/**
	 * Getter and setter methods for attribute Depth
	 */

	public float getDepth() {
		return dataCacheEntry.getDepth();
	}

	public void setDepth(float depth) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(16,
				(this.getDepth()), depth);
		dataCacheEntry.setDepth(depth);
	}

	/**
	 * Getter and setter methods for attribute CanBeFRUed
	 */

	public boolean getCanBeFRUed() {
		return dataCacheEntry.getCanBeFRUed();
	}

	public void setCanBeFRUed(boolean canBeFRUed) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(17,
				(this.getCanBeFRUed()), canBeFRUed);
		dataCacheEntry.setCanBeFRUed(canBeFRUed);
	}

	/**
	 * Getter and setter methods for attribute DmStorageControllerPK
	 */

	public String getDmStorageControllerPK() {
		return dataCacheEntry.getDmStorageControllerPK();
	}

	public void setDmStorageControllerPK(String dmStorageControllerPK) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(18,
				(this.getDmStorageControllerPK()), dmStorageControllerPK);
		dataCacheEntry.setDmStorageControllerPK(dmStorageControllerPK);
	}

	/**
	 * Getter and setter methods for attribute dmstoragecontroller_dmPrimaryKey
	 */

	public String getDmstoragecontroller_dmPrimaryKey() {
		return dataCacheEntry.getDmstoragecontroller_dmPrimaryKey();
	}

	public void setDmstoragecontroller_dmPrimaryKey(String dmstoragecontroller_dmPrimaryKey) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty(19,
				(this.getDmstoragecontroller_dmPrimaryKey()),
				dmstoragecontroller_dmPrimaryKey);
		dataCacheEntry.setDmstoragecontroller_dmPrimaryKey(dmstoragecontroller_dmPrimaryKey);
	}

}
