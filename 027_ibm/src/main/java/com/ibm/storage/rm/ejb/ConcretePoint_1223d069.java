/*
 * Persists a point entity through the EJB container: five persistent fields live in a per-instance
 * cache entry, and the instance extension handles loading, storing, creation and queries.
 * Lifecycle callbacks run the PointBean step before forwarding to the extension. Finders fill a
 * named query's input record through the injector before the extension executes it. Three creation
 * forms each install a fresh cache entry before PointBean initializes, and each has a matching
 * post-create. The primary key is built from the session and point IDs.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanCacheEntryImpl_1223d069;
import com.ibm.storage.rm.ejb.websphere_deploy.PointBeanCacheEntry_1223d069;
import com.ibm.storage.rm.ejb.websphere_deploy.PointBeanInjector_1223d069;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

public class ConcretePoint_1223d069 extends PointBean implements
		EntityBean, ConcreteBean {

	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory
			.getInstance(this);

	/**
	 * Null until ejbCreate or hydrate sets it, and null again after resetCMP. The accessors
	 * dereference it without a check.
	 */
	private PointBeanCacheEntry_1223d069 dataCacheEntry;

	public ConcretePoint_1223d069() {
	}

	public void setEntityContext(EntityContext pEntityContext) {
		super.setEntityContext(pEntityContext);
		instanceExtension.setEntityContext(pEntityContext);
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
	 * Leaves PointBean's load step to hydrate, which runs it only after installing the cache
	 * entry.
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

	public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
		return instanceExtension;
	}

	private PointBeanInjector_1223d069 getInjector() {
		return (PointBeanInjector_1223d069) instanceExtension.getInjector();
	}

	/**
	 * The cache entry is set first and PointBean's load step runs second, so that step sees the
	 * new field values through the getters.
	 */
	public void hydrate(Object pDataCacheEntry) {
		dataCacheEntry = (PointBeanCacheEntry_1223d069) pDataCacheEntry;
		super.ejbLoad();
	}

	public void resetCMP() {
		dataCacheEntry = null;
	}

	public void resetCMR() {
	}

	public PointKey ejbFindByPrimaryKey(PointKey pPK) throws FinderException {
		return (PointKey) instanceExtension.ejbFindByPrimaryKey(pPK);
	}

	/**
	 * Fetches the input record for the named query, lets the injector fill it with the two
	 * arguments, then executes that same query and casts the result to a Collection. The other two
	 * finders do the same with their own query names.
	 */
	public Collection ejbFindPointByCopyset_Local(
			String initialNeutralCopysetID, String initialSessionID)
			throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindPointByCopyset");
		getInjector().ejbFindPointByCopyset(initialNeutralCopysetID,
				initialSessionID, inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindPointByCopyset", inputRecord);
	}

	public Collection ejbFindPointByCopysetForRead_Local(String copysetID,
			String sessionID) throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindPointByCopysetForRead");
		getInjector().ejbFindPointByCopysetForRead(copysetID, sessionID,
				inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindPointByCopysetForRead", inputRecord);
	}

	public Collection ejbFindPointBySessionID_Local(String initialSessionID)
			throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindPointBySessionID");
		getInjector().ejbFindPointBySessionID(initialSessionID, inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindPointBySessionID", inputRecord);
	}

	/**
	 * Object form of the lookup. Anything but a PointKey fails at the cast with
	 * ClassCastException.
	 */
	public Object ejbFindByPrimaryKey(Object pPK) throws FinderException {
		return ejbFindByPrimaryKey((PointKey) pPK);
	}

	public PointKey ejbFindByPrimaryKeyForCMR_Local(PointKey pPK)
			throws FinderException {
		return (PointKey) instanceExtension.ejbFindByPrimaryKey(pPK);
	}

	/**
	 * A new cache entry is set before PointBean's ejbCreate, so setter calls made there have
	 * somewhere to write.
	 */
	public PointKey ejbCreate(String initialSessionID, String initialPointID)
			throws CreateException {
		dataCacheEntry = new PointBeanCacheEntryImpl_1223d069();
		super.ejbCreate(initialSessionID, initialPointID);
		return (PointKey) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(String initialSessionID, String initialPointID)
			throws CreateException {
		super.ejbPostCreate(initialSessionID, initialPointID);
		instanceExtension.ejbPostCreate();
	}

	/**
	 * This four-argument form also carries the point number and copyset ID. The order of steps is
	 * the same.
	 */
	public PointKey ejbCreate(String initialSessionID, String initialPointID,
			int initialPointNumber, String initialCopysetID)
			throws CreateException {
		dataCacheEntry = new PointBeanCacheEntryImpl_1223d069();
		super.ejbCreate(initialSessionID, initialPointID, initialPointNumber,
				initialCopysetID);
		return (PointKey) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(String initialSessionID, String initialPointID,
			int initialPointNumber, String initialCopysetID)
			throws CreateException {
		super.ejbPostCreate(initialSessionID, initialPointID,
				initialPointNumber, initialCopysetID);
		instanceExtension.ejbPostCreate();
	}

	/**
	 * This three-argument form carries the copyset ID but no point number.
	 */
	public PointKey ejbCreate(String initialSessionID, String initialPointID,
			String initialCopysetID) throws CreateException {
		dataCacheEntry = new PointBeanCacheEntryImpl_1223d069();
		super
				.ejbCreate(initialSessionID, initialPointID,
						initialCopysetID);
		return (PointKey) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(String initialSessionID, String initialPointID,
			String initialCopysetID) throws CreateException {
		super.ejbPostCreate(initialSessionID, initialPointID,
				initialCopysetID);
		instanceExtension.ejbPostCreate();
	}

	/**
	 * The key uses only the session and point IDs. For example, session S and point P give a
	 * PointKey of S and P, whatever the other three fields hold.
	 */
	public Object createPrimaryKey() {
		PointKey newPK = new PointKey();
		newPK.sessionID = getSessionID();
		newPK.pointID = getPointID();
		return newPK;
	}

	/**
	 * Matches the dirty indexes 0 to 4 used by the setters.
	 */
	public int getNumberOfFields() {
		return 5;
	}

	public String getPointID() {
		return dataCacheEntry.getPointID();
	}

	/**
	 * The old value is read through the getter before the cache entry is written, so markDirty
	 * receives both the old and the new value. Indexes run 0 to 4 in setter order.
	 */
	public void setPointID(String value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(0,
				getPointID(), value);
		dataCacheEntry.setPointID(value);
	}

	public int getPointNumber() {
		return dataCacheEntry.getPointNumber();
	}

	public void setPointNumber(int value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(1,
				getPointNumber(), value);
		dataCacheEntry.setPointNumber(value);
	}

	public String getSessionID() {
		return dataCacheEntry.getSessionID();
	}

	public void setSessionID(String value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(2,
				getSessionID(), value);
		dataCacheEntry.setSessionID(value);
	}

	public boolean getAddedToGroupBySession() {
		return dataCacheEntry.getAddedToGroupBySession();
	}

	public void setAddedToGroupBySession(boolean value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(3,
				getAddedToGroupBySession(), value);
		dataCacheEntry.setAddedToGroupBySession(value);
	}

	public String getCopysetID() {
		return dataCacheEntry.getCopysetID();
	}

	public void setCopysetID(String value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(4,
				getCopysetID(), value);
		dataCacheEntry.setCopysetID(value);
	}
}
