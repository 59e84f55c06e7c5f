/*
 * Backs the copyset entity bean with container-managed persistence. Its seven persistent fields
 * live in a cache entry object, and most lifecycle callbacks run CopysetBean logic first and then
 * the container's instance extension. Finders fill a named input record and then execute the query
 * of the same name. hydrate installs the cache entry handed to it and only then runs the
 * superclass load, which ejbLoad itself skips. Setters report each change with its field index
 * before writing, and the primary key is rebuilt from copysetID and sessionName.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.ejb.websphere_deploy.CopysetBeanCacheEntry_f5b9c0fe;
import com.ibm.storage.rm.ejb.websphere_deploy.CopysetBeanInjector_f5b9c0fe;
import com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanCacheEntryImpl_f5b9c0fe;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

public class ConcreteCopyset_f5b9c0fe extends CopysetBean implements EntityBean, ConcreteBean {

	/**
	 * Container-side helper created in the constructor; every callback, finder and setter
	 * delegates to it, so it must exist before the container calls anything.
	 */
	private ConcreteBeanInstanceExtension instanceExtension;

	// cmp fields
	private CopysetBeanCacheEntry_f5b9c0fe dataCacheEntry;

	public ConcreteCopyset_f5b9c0fe() {
		instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
	}

	public void setEntityContext(EntityContext context) {
		super.setEntityContext(context);
		instanceExtension.setEntityContext(context);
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
	 * Does not call super.ejbLoad: the superclass load runs from hydrate instead, once the cache
	 * entry is in place.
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

	/**
	* Gets a reference to the CopysetBean Concrete Bean instance extension.
	* @return The ConcreteBeanInstanceExtension object for this bean.
	*/
	public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
		return instanceExtension;
	}

	private CopysetBeanInjector_f5b9c0fe getInjector() {
		return (CopysetBeanInjector_f5b9c0fe) instanceExtension.getInjector();
	}

	/**
	 * The entry is assigned before super.ejbLoad so that any getter the superclass load calls
	 * reads this entry instead of a null or stale one.
	 */
	public void hydrate(Object o) {
		dataCacheEntry = (CopysetBeanCacheEntry_f5b9c0fe) o;
		super.ejbLoad();
	}

	/**
	 * After this, every CMP getter and setter throws NullPointerException until hydrate or
	 * ejbCreate sets a new entry.
	 */
	public void resetCMP() {
		dataCacheEntry = null;
	}

	public void resetCMR() {
	}

	public CopysetKey ejbFindByPrimaryKey(CopysetKey pk) throws FinderException {
		return (CopysetKey) instanceExtension.ejbFindByPrimaryKey(pk);
	}

	/**
	 * Each parameterised finder fetches the input record for FINDER_NAME, lets the injector copy
	 * the arguments into it, then executes under that same name. This wildcard finder casts its
	 * result to a single CopysetKey.
	 */
	public CopysetKey ejbFindCopysetUsingWildcard_Local(java.lang.String sessionName, java.lang.String copysetPattern) throws FinderException {
		final String FINDER_NAME = "FindCopysetUsingWildcard";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbFindCopysetUsingWildcard(sessionName, copysetPattern, input);
		return (CopysetKey) instanceExtension.executeFind(FINDER_NAME, input);
	}

	/**
	 * The ForRead variants use their own finder name and injector method, so they run a separate
	 * named query with the same arguments.
	 */
	public CopysetKey ejbFindCopysetUsingWildcardForRead_Local(java.lang.String sessionName, java.lang.String copysetPattern) throws FinderException {
		final String FINDER_NAME = "FindCopysetUsingWildcardForRead";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbFindCopysetUsingWildcardForRead(sessionName, copysetPattern, input);
		return (CopysetKey) instanceExtension.executeFind(FINDER_NAME, input);
	}

	/**
	 * Finders that match many rows cast the executeFind result to a Collection instead of a single
	 * key.
	 */
	public java.util.Collection ejbFindAllCopysetsBySession_Local(java.lang.String sessionName) throws FinderException {
		final String FINDER_NAME = "FindAllCopysetsBySession";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbFindAllCopysetsBySession(sessionName, input);
		return (java.util.Collection) instanceExtension.executeFind(FINDER_NAME, input);
	}

	public java.util.Collection ejbFindAllCopysetsBySessionForRead_Local(java.lang.String sessionName) throws FinderException {
		final String FINDER_NAME = "FindAllCopysetsBySessionForRead";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbFindAllCopysetsBySessionForRead(sessionName, input);
		return (java.util.Collection) instanceExtension.executeFind(FINDER_NAME, input);
	}

	public java.util.Collection ejbFindAllInvalidCopysets_Local(java.lang.String sessionName) throws FinderException {
		final String FINDER_NAME = "FindAllInvalidCopysets";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbFindAllInvalidCopysets(sessionName, input);
		return (java.util.Collection) instanceExtension.executeFind(FINDER_NAME, input);
	}

	public java.util.Collection ejbFindAllNonVerifiedCopysets_Local(java.lang.String sessionName) throws FinderException {
		final String FINDER_NAME = "FindAllNonVerifiedCopysets";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbFindAllNonVerifiedCopysets(sessionName, input);
		return (java.util.Collection) instanceExtension.executeFind(FINDER_NAME, input);
	}

	/**
	 * Generic entry point: it casts to CopysetKey, so a key of any other type throws
	 * ClassCastException.
	 */
	public Object ejbFindByPrimaryKey(Object pk) throws FinderException {
		return this.ejbFindByPrimaryKey((CopysetKey) pk);
	}

	public CopysetKey ejbFindByPrimaryKeyForCMR_Local(CopysetKey pk) throws FinderException {
		return (CopysetKey) instanceExtension.ejbFindByPrimaryKey(pk);
	}

	/**
	 * A fresh cache entry is created before super.ejbCreate because any setter it calls reads the
	 * old value through dataCacheEntry for markDirty and would fail on null. The extension then
	 * supplies the returned key.
	 */
	public CopysetKey ejbCreate(java.lang.String copysetID, java.lang.String sessionName) throws CreateException {
		dataCacheEntry = new CopysetBeanCacheEntryImpl_f5b9c0fe();
		super.ejbCreate(copysetID, sessionName);
		return (CopysetKey) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(java.lang.String copysetID, java.lang.String sessionName) throws CreateException {
		super.ejbPostCreate(copysetID, sessionName);
		instanceExtension.ejbPostCreate();
	}

	/**
	 * Builds the key from the two identifying fields; for example, copysetID "CS1" and sessionName
	 * "S1" give a CopysetKey holding those two strings.
	 */
	public Object createPrimaryKey() {
		CopysetKey key = new CopysetKey();
		key.copysetID = this.getCopysetID();
		key.sessionName = this.getSessionName();
		return key;
	}

	/**
	 * Equals the count of CMP fields, whose markDirty indices in the setters below run from 0
	 * through 6.
	 */
	public int getNumberOfFields() {
		return 7;
	}

	// cmp attributes.
	public String getCopysetID() {
		return dataCacheEntry.getCopysetID();
	}

	/**
	 * Each setter passes its field index, the old value from the getter and the new value to
	 * markDirty before overwriting, since the old value is gone once the entry is written.
	 */
	public void setCopysetID(String v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(0, getCopysetID(), v);
		dataCacheEntry.setCopysetID(v);
	}

	public String getConsistencyLevel() {
		return dataCacheEntry.getConsistencyLevel();
	}

	public void setConsistencyLevel(String v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(1, getConsistencyLevel(), v);
		dataCacheEntry.setConsistencyLevel(v);
	}

	public String getSessionName() {
		return dataCacheEntry.getSessionName();
	}

	public void setSessionName(String v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(2, getSessionName(), v);
		dataCacheEntry.setSessionName(v);
	}

	public boolean getInGame() {
		return dataCacheEntry.getInGame();
	}

	public void setInGame(boolean v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(3, getInGame(), v);
		dataCacheEntry.setInGame(v);
	}

	public boolean getIsValid() {
		return dataCacheEntry.getIsValid();
	}

	public void setIsValid(boolean v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(4, getIsValid(), v);
		dataCacheEntry.setIsValid(v);
	}

	public CmdResult getLastResult() {
		return dataCacheEntry.getLastResult();
	}

	public void setLastResult(CmdResult v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(5, getLastResult(), v);
		dataCacheEntry.setLastResult(v);
	}

	public boolean getIsVerified() {
		return dataCacheEntry.getIsVerified();
	}

	public void setIsVerified(boolean v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(6, getIsVerified(), v);
		dataCacheEntry.setIsVerified(v);
	}

}
