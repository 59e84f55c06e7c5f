/*
 * Backs a container-managed entity bean by keeping its twelve persistent fields in a cache entry
 * and its five relationships in lazily built association links, handing lifecycle callbacks,
 * finders and change tracking to one persistence extension. Lifecycle methods call the superclass
 * and then the extension, except ejbLoad, whose superclass call waits for hydrate. Each setter
 * reports old and new value by field index before writing the cache entry. Each relationship
 * finder first asks the extension for keys it already holds, and only otherwise runs a named query
 * whose input record the injector fills.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIBeanCacheEntryImpl_f6b62738;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMFCPortBeanInternalLocalHome_3efd00be;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIBeanCacheEntry_f6b62738;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIBeanInjector_f6b62738;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIVOLBeanInternalLocalHome_a81da42f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;

import java.util.Vector;

import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

public class ConcreteDMSSI_f6b62738 extends DMSSIBean implements com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink {
	/**
	 * Made per instance with this bean as owner; every finder, link, lifecycle step and dirty mark
	 * in the class goes through it, so it must exist before any of them runs.
	 */
	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory
			.getInstance(this);
	/**
	 * Holds the twelve persistent field values; it stays null until ejbCreate or hydrate sets it,
	 * and resetCMP clears it again, so any getter or setter called in between throws
	 * NullPointerException.
	 */
	private DMSSIBeanCacheEntry_f6b62738 dataCacheEntry = null;
	/**
	 * The five links are built on first use by their private getters and cleared by resetCMR,
	 * which makes the next access build a fresh link.
	 */
	private AssociationLink dmssistorageprocessorsystemLink;
	private AssociationLink dmssivolLink;
	private AssociationLink dmFCPortsLink;
	private AssociationLink dmstoragepoolLink;
	private AssociationLink dmphysicalpackageLink;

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
	 * The superclass ejbLoad is not called here but in hydrate, so bean logic runs only once
	 * loaded field data is in place.
	 */
	public void ejbLoad() {
		instanceExtension.ejbLoad();
	}

	public void ejbPassivate() {
		super.ejbPassivate();
		instanceExtension.ejbPassivate();
	}

	public void ejbRemove() throws RemoveException {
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

	private DMSSIBeanInjector_f6b62738 getInjector() {
		return (DMSSIBeanInjector_f6b62738) instanceExtension.getInjector();
	}

	/**
	 * Installs loaded data and then runs the superclass load, in that order, so getters used
	 * during that load read the new entry instead of null or stale values.
	 */
	public void hydrate(Object data) {
		dataCacheEntry = (DMSSIBeanCacheEntry_f6b62738) data;
		super.ejbLoad();
	}

	/**
	 * Only drops the field cache; links are cleared separately by resetCMR, so either kind of
	 * state can be reset without the other.
	 */
	public void resetCMP() {
		dataCacheEntry = null;
	}

	public void resetCMR() {
		dmssistorageprocessorsystemLink = null;
		dmssivolLink = null;
		dmFCPortsLink = null;
		dmstoragepoolLink = null;
		dmphysicalpackageLink = null;
	}

	/**
	 * Primary-key lookup is left wholly to the extension; the key itself is the returned identity.
	 */
	public String ejbFindByPrimaryKey(String A_dmPrimaryKey)
			throws javax.ejb.FinderException {
		return (String) instanceExtension.ejbFindByPrimaryKey(A_dmPrimaryKey);
	}

	/**
	 * The query name must match between getInputRecord and executeFind; the injector writes the
	 * serial into the record between the two calls.
	 */
	public String ejbFindBySerial_Local(String A_serial)
			throws javax.ejb.FinderException {
		IndexedRecord input = instanceExtension.getInputRecord("FindBySerial");
		getInjector().ejbFindBySerial(A_serial, input);
		return (String) instanceExtension.executeFind("FindBySerial", input);
	}

	public String ejbFindByWWN_Local(String A_wwn)
			throws javax.ejb.FinderException {
		IndexedRecord input = instanceExtension.getInputRecord("FindByWWN");
		getInjector().ejbFindByWWN(A_wwn, input);
		return (String) instanceExtension.executeFind("FindByWWN", input);
	}

	public java.util.Collection ejbFindAll_Local()
			throws javax.ejb.FinderException {
		// A null input record means this query takes no parameters.
		return (java.util.Collection) instanceExtension.executeFind("FindAll",
				null);
	}

	/**
	 * Untyped entry point that casts to String and delegates; a key of any other type throws
	 * ClassCastException.
	 */
	public Object ejbFindByPrimaryKey(Object primaryKey)
			throws javax.ejb.FinderException {
		return ejbFindByPrimaryKey((String) primaryKey);
	}

	public String ejbFindByPrimaryKeyForCMR_Local(String primaryKey)
			throws javax.ejb.FinderException {
		return (String) instanceExtension.ejbFindByPrimaryKey(primaryKey);
	}

	/**
	 * The cache entry is created before the superclass create runs, so any setter that create
	 * calls writes into a fresh entry rather than failing on null.
	 */
	public String ejbCreate(String dmPrimaryKey)
			throws javax.ejb.CreateException {
		dataCacheEntry = new DMSSIBeanCacheEntryImpl_f6b62738();
		super.ejbCreate(dmPrimaryKey);
		// The key returned comes from the extension after the superclass has set the fields.
		return (String) instanceExtension.ejbCreate();
	}

	/**
	 * Post-create follows the same order as the lifecycle callbacks: bean first, then the
	 * extension.
	 */
	public void ejbPostCreate(String dmPrimaryKey)
			throws javax.ejb.CreateException {
		super.ejbPostCreate(dmPrimaryKey);
		instanceExtension.ejbPostCreate();
	}

	public String ejbCreate(Vector args) throws javax.ejb.CreateException {
		// Same ordering as the String overload: a fresh entry must exist before the superclass
		// reads the arguments.
		dataCacheEntry = new DMSSIBeanCacheEntryImpl_f6b62738();
		super.ejbCreate(args);
		return (String) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(Vector args) throws javax.ejb.CreateException {
		super.ejbPostCreate(args);
		instanceExtension.ejbPostCreate();
	}

	public Object createPrimaryKey() {
		return getDmPrimaryKey();
	}

	/**
	 * Twelve CMP fields, dirty indexes 0 to 11, plus five links, indexes 12 to 16, give 17.
	 */
	public int getNumberOfFields() {
		return 17;
	}

	/**
	 * Matching is exact and case-sensitive; an unknown name yields null, and a null name throws
	 * NullPointerException.
	 */
	public AssociationLink getLink(String linkName) {
		if (linkName.equals("dmssistorageprocessorsystem"))
			return getDmssistorageprocessorsystemLink();
		if (linkName.equals("dmssivol"))
			return getDmssivolLink();
		if (linkName.equals("dmFCPorts"))
			return getDmFCPortsLink();
		if (linkName.equals("dmstoragepool"))
			return getDmstoragepoolLink();
		if (linkName.equals("dmphysicalpackage"))
			return getDmphysicalpackageLink();
		return null;

	}

	/**
	 * Picks the related bean's home by link name and runs its reverse finder with this side's key,
	 * which must be a String; an unknown name returns null without a lookup.
	 */
	public Object executeFinderForLink(String linkName,
			Object linkTargetPKey) throws FinderException {
		if (linkName.equals("dmssistorageprocessorsystem")) {
			DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1 home = (DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1) instanceExtension
					.getHomeForLink("dmssistorageprocessorsystem");
			return home
					.findDmssistorageprocessorsystemByDmssiKey_Local((String) linkTargetPKey);
		}
		if (linkName.equals("dmssivol")) {
			DMSSIVOLBeanInternalLocalHome_a81da42f home = (DMSSIVOLBeanInternalLocalHome_a81da42f) instanceExtension
					.getHomeForLink("dmssivol");
			return home.findDmssivolByDmssiKey_Local((String) linkTargetPKey);
		}
		if (linkName.equals("dmFCPorts")) {
			DMFCPortBeanInternalLocalHome_3efd00be home = (DMFCPortBeanInternalLocalHome_3efd00be) instanceExtension
					.getHomeForLink("dmFCPorts");
			return home
					.findDmFCPortsByDmStorageControllerKey_Local((String) linkTargetPKey);
		}
		if (linkName.equals("dmstoragepool")) {
			DMStoragePoolBeanInternalLocalHome_fdfae9c2 home = (DMStoragePoolBeanInternalLocalHome_fdfae9c2) instanceExtension
					.getHomeForLink("dmstoragepool");
			return home
					.findDmstoragepoolByDmstoragecontrollerKey_Local((String) linkTargetPKey);
		}
		if (linkName.equals("dmphysicalpackage")) {
			DMPhysicalPackageBeanInternalLocalHome_06bbc440 home = (DMPhysicalPackageBeanInternalLocalHome_06bbc440) instanceExtension
					.getHomeForLink("dmphysicalpackage");
			return home
					.findDmphysicalpackageByDmstoragecontrollerKey_Local((String) linkTargetPKey);
		}
		return null;
	}

	public java.util.Collection getDmssistorageprocessorsystem() {
		// The link's value is cast to Collection, so the related side of every link here is read
		// as a set of keys or beans.
		return (java.util.Collection) getDmssistorageprocessorsystemLink()
				.getValue();
	}

	public void setDmssistorageprocessorsystem(java.util.Collection value) {
		getDmssistorageprocessorsystemLink().setValue(value);
	}

	/**
	 * Index 12 continues after the last field index, 11; each later link takes the next number up
	 * to 16.
	 */
	private AssociationLink getDmssistorageprocessorsystemLink() {
		if (dmssistorageprocessorsystemLink == null)
			dmssistorageprocessorsystemLink = instanceExtension.createLink(
					"dmssistorageprocessorsystem", null, 12);
		return dmssistorageprocessorsystemLink;
	}

	/**
	 * Reverse lookup: finds this bean's key from a related key.
	 */
	public String ejbFindDmssiByDmssistorageprocessorsystemKey_Local(
			String dmssistorageprocessorsystem)
			throws javax.ejb.FinderException {
		Object fixedKeys[] = instanceExtension.getAssociatedKeys(
				"dmssistorageprocessorsystem", dmssistorageprocessorsystem);
		// Keys the extension already knows skip the query; only the first is returned, so this
		// lookup yields a single owner.
		if (fixedKeys != null)
			return (String) fixedKeys[0];
		// Otherwise the injector fills the named record with the key and the same name drives
		// executeFind.
		IndexedRecord input = instanceExtension
				.getInputRecord("findDmssiByDmssistorageprocessorsystemKey_Local");
		getInjector().findDmssiByDmssistorageprocessorsystemKey_Local(
				dmssistorageprocessorsystem, input);
		return (String) instanceExtension.executeFind(
				"findDmssiByDmssistorageprocessorsystemKey_Local", input);
	}

	public java.util.Collection getDmssivol() {
		return (java.util.Collection) getDmssivolLink().getValue();
	}

	public void setDmssivol(java.util.Collection value) {
		getDmssivolLink().setValue(value);
	}

	/**
	 * Lazily built link at index 13; reset by resetCMR.
	 */
	private AssociationLink getDmssivolLink() {
		if (dmssivolLink == null)
			dmssivolLink = instanceExtension.createLink("dmssivol", null, 13);
		return dmssivolLink;
	}

	/**
	 * Same pattern as the other reverse finders: known keys first, named query otherwise.
	 */
	public String ejbFindDmssiByDmssivolKey_Local(String dmssivol)
			throws javax.ejb.FinderException {
		Object fixedKeys[] = instanceExtension.getAssociatedKeys("dmssivol",
				dmssivol);
		if (fixedKeys != null)
			return (String) fixedKeys[0];
		IndexedRecord input = instanceExtension
				.getInputRecord("findDmssiByDmssivolKey_Local");
		getInjector().findDmssiByDmssivolKey_Local(dmssivol, input);
		return (String) instanceExtension.executeFind(
				"findDmssiByDmssivolKey_Local", input);
	}

	public java.util.Collection getDmFCPorts() {
		return (java.util.Collection) getDmFCPortsLink().getValue();
	}

	public void setDmFCPorts(java.util.Collection value) {
		getDmFCPortsLink().setValue(value);
	}

	/**
	 * Lazily built link at index 14.
	 */
	private AssociationLink getDmFCPortsLink() {
		if (dmFCPortsLink == null)
			dmFCPortsLink = instanceExtension.createLink("dmFCPorts", null, 14);
		return dmFCPortsLink;
	}

	/**
	 * Returns the first known associated key if the extension has any, else runs the named query.
	 */
	public String ejbFindDmStorageControllerByDmFCPortsKey_Local(
			String dmFCPorts) throws javax.ejb.FinderException {
		Object fixedKeys[] = instanceExtension.getAssociatedKeys("dmFCPorts",
				dmFCPorts);
		if (fixedKeys != null)
			return (String) fixedKeys[0];
		IndexedRecord input = instanceExtension
				.getInputRecord("findDmStorageControllerByDmFCPortsKey_Local");
		getInjector().findDmStorageControllerByDmFCPortsKey_Local(dmFCPorts,
				input);
		return (String) instanceExtension.executeFind(
				"findDmStorageControllerByDmFCPortsKey_Local", input);
	}

	public java.util.Collection getDmstoragepool() {
		return (java.util.Collection) getDmstoragepoolLink().getValue();
	}

	public void setDmstoragepool(java.util.Collection value) {
		getDmstoragepoolLink().setValue(value);
	}

	/**
	 * Lazily built link at index 15.
	 */
	private AssociationLink getDmstoragepoolLink() {
		if (dmstoragepoolLink == null)
			dmstoragepoolLink = instanceExtension.createLink("dmstoragepool",
					null, 15);
		return dmstoragepoolLink;
	}

	/**
	 * Known keys first, then a query whose name appears in both getInputRecord and executeFind and
	 * must stay identical.
	 */
	public String ejbFindDmstoragecontrollerByDmstoragepoolKey_Local(
			String dmstoragepool) throws javax.ejb.FinderException {
		Object fixedKeys[] = instanceExtension.getAssociatedKeys(
				"dmstoragepool", dmstoragepool);
		if (fixedKeys != null)
			return (String) fixedKeys[0];
		IndexedRecord input = instanceExtension
				.getInputRecord("findDmstoragecontrollerByDmstoragepoolKey_Local");
		getInjector().findDmstoragecontrollerByDmstoragepoolKey_Local(
				dmstoragepool, input);
		return (String) instanceExtension.executeFind(
				"findDmstoragecontrollerByDmstoragepoolKey_Local", input);
	}

	public java.util.Collection getDmphysicalpackage() {
		return (java.util.Collection) getDmphysicalpackageLink().getValue();
	}

	public void setDmphysicalpackage(java.util.Collection value) {
		getDmphysicalpackageLink().setValue(value);
	}

	/**
	 * Lazily built link at index 16, the last index, which is why getNumberOfFields returns 17.
	 */
	private AssociationLink getDmphysicalpackageLink() {
		if (dmphysicalpackageLink == null)
			dmphysicalpackageLink = instanceExtension.createLink(
					"dmphysicalpackage", null, 16);
		return dmphysicalpackageLink;
	}

	/**
	 * Last reverse finder; same two-step lookup as the others.
	 */
	public String ejbFindDmstoragecontrollerByDmphysicalpackageKey_Local(
			String dmphysicalpackage) throws javax.ejb.FinderException {
		Object fixedKeys[] = instanceExtension.getAssociatedKeys(
				"dmphysicalpackage", dmphysicalpackage);
		if (fixedKeys != null)
			return (String) fixedKeys[0];
		IndexedRecord input = instanceExtension
				.getInputRecord("findDmstoragecontrollerByDmphysicalpackageKey_Local");
		getInjector().findDmstoragecontrollerByDmphysicalpackageKey_Local(
				dmphysicalpackage, input);
		return (String) instanceExtension.executeFind(
				"findDmstoragecontrollerByDmphysicalpackageKey_Local", input);
	}

	/**
	 * Reads straight from the cache entry; no load is triggered here.
	 */
	public String getDmPrimaryKey() {
		return dataCacheEntry.getDmPrimaryKey();
	}

	/**
	 * The old value is read before the write so markDirty gets both; swapping the two steps would
	 * report the new value as the old one. Index 0 is this field's slot.
	 */
	public void setDmPrimaryKey(String value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(0, getDmPrimaryKey(), value_);
		dataCacheEntry.setDmPrimaryKey(value_);
	}

	public String getVendor() {
		return dataCacheEntry.getVendor();
	}

	/**
	 * Index 1; each setter below uses the next index up to 11 in the same order as the fields.
	 */
	public void setVendor(String value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(1, getVendor(), value_);
		dataCacheEntry.setVendor(value_);
	}

	public String getType() {
		return dataCacheEntry.getType();
	}

	public void setType(String value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(2, getType(), value_);
		dataCacheEntry.setType(value_);
	}

	public String getModel() {
		return dataCacheEntry.getModel();
	}

	public void setModel(String value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(3, getModel(), value_);
		dataCacheEntry.setModel(value_);
	}

	public String getSerial() {
		return dataCacheEntry.getSerial();
	}

	public void setSerial(String value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(4, getSerial(), value_);
		dataCacheEntry.setSerial(value_);
	}

	public int getEnabledStatus() {
		return dataCacheEntry.getEnabledStatus();
	}

	/**
	 * Int fields pass old and new values the same way as strings; index 5.
	 */
	public void setEnabledStatus(int value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(5, getEnabledStatus(), value_);
		dataCacheEntry.setEnabledStatus(value_);
	}

	public int getRequestedStatus() {
		return dataCacheEntry.getRequestedStatus();
	}

	/**
	 * Index 6.
	 */
	public void setRequestedStatus(int value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(6, getRequestedStatus(), value_);
		dataCacheEntry.setRequestedStatus(value_);
	}

	public String getIpAddress() {
		return dataCacheEntry.getIpAddress();
	}

	/**
	 * Index 7.
	 */
	public void setIpAddress(String value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(7, getIpAddress(), value_);
		dataCacheEntry.setIpAddress(value_);
	}

	public String getElementName() {
		return dataCacheEntry.getElementName();
	}

	/**
	 * Index 8.
	 */
	public void setElementName(String value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(8, getElementName(), value_);
		dataCacheEntry.setElementName(value_);
	}

	public String getCimom() {
		return dataCacheEntry.getCimom();
	}

	/**
	 * Index 9.
	 */
	public void setCimom(String value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(9, getCimom(), value_);
		dataCacheEntry.setCimom(value_);
	}

	public String getWwn() {
		return dataCacheEntry.getWwn();
	}

	/**
	 * Index 10; the WWN finder queries this stored value.
	 */
	public void setWwn(String value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(10, getWwn(), value_);
		dataCacheEntry.setWwn(value_);
	}

	public String getCimObjectPath() {
		return dataCacheEntry.getCimObjectPath();
	}

	/**
	 * Index 11, the highest field index; link indexes start at 12.
	 */
	public void setCimObjectPath(String value_) {
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension)
				.markDirty(11, getCimObjectPath(), value_);
		dataCacheEntry.setCimObjectPath(value_);
	}

}
