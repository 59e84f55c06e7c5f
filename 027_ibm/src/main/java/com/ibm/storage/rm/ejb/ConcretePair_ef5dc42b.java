/*
 * Persists a pair entity through the EJB container: each persistent field lives in a per-instance
 * cache entry, and the instance extension handles loading, storing, creation and queries.
 * Lifecycle callbacks run the PairBean step first and then forward to the extension, except
 * ejbLoad, whose PairBean step runs from hydrate once data has been installed. Finders have the
 * injector copy their arguments into the input record of a named query, then let the extension run
 * that query. Setters report field index, old value and new value to the extension as dirty before
 * writing the cache entry.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanCacheEntryImpl_ef5dc42b;
import com.ibm.storage.rm.ejb.websphere_deploy.PairBeanCacheEntry_ef5dc42b;
import com.ibm.storage.rm.ejb.websphere_deploy.PairBeanInjector_ef5dc42b;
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

public class ConcretePair_ef5dc42b extends PairBean implements
		EntityBean, ConcreteBean {

	/**
	 * Built during field initialization from this instance, so it exists before the constructor
	 * body and before any callback below. The same object is returned as instance info, cast to a
	 * change notifier in the setters, and asked for the injector.
	 */
	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory
			.getInstance(this);

	/**
	 * Holds the values of all 14 persistent fields. It is null until ejbCreate or hydrate sets it,
	 * and null again after resetCMP. Every getter and setter dereferences it without a check, so
	 * they throw NullPointerException while it is null.
	 */
	private PairBeanCacheEntry_ef5dc42b dataCacheEntry;

	public ConcretePair_ef5dc42b() {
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
	 * Unlike the other callbacks, this one does not call super.ejbLoad. Within this class that
	 * step runs only from hydrate, after the cache entry is in place, so PairBean's load logic
	 * works on the new values.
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
	 * Returns the extension itself, so the instance info and the extension are one object.
	 */
	public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
		return instanceExtension;
	}

	/**
	 * Casts the extension's injector to the pair-specific type, whose per-query methods the
	 * finders below call.
	 */
	private PairBeanInjector_ef5dc42b getInjector() {
		return (PairBeanInjector_ef5dc42b) instanceExtension.getInjector();
	}

	/**
	 * The cache entry is swapped in before PairBean's load step runs, so any field read during
	 * that step sees the new entry rather than the previous one or null.
	 */
	public void hydrate(Object pDataCacheEntry) {
		dataCacheEntry = (PairBeanCacheEntry_ef5dc42b) pDataCacheEntry;
		super.ejbLoad();
	}

	/**
	 * Drops the field values. Until hydrate or ejbCreate sets a new entry, any accessor call
	 * fails.
	 */
	public void resetCMP() {
		dataCacheEntry = null;
	}

	public void resetCMR() {
	}

	/**
	 * Delegates the key lookup to the extension and casts its result back to PairKey.
	 */
	public PairKey ejbFindByPrimaryKey(PairKey pKey) throws FinderException {
		return (PairKey) instanceExtension.ejbFindByPrimaryKey(pKey);
	}

	/**
	 * Every finder follows the same three steps with one query name: fetch that query's input
	 * record, let the injector copy the arguments into it, then execute the same named query. This
	 * one casts the result to a single PairKey. The other finders cast to Collection.
	 */
	public PairKey ejbFindBySourceTargetAndSession_Local(String sourceID,
			String targetID, String sessionName) throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindBySourceTargetAndSession");
		getInjector().ejbFindBySourceTargetAndSession(sourceID, targetID,
				sessionName, inputRecord);
		return (PairKey) instanceExtension.executeFind(
				"FindBySourceTargetAndSession", inputRecord);
	}

	public Collection ejbFindAllPairsByCopyset_Local(String copysetID,
			String sessionName) throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindAllPairsByCopyset");
		getInjector().ejbFindAllPairsByCopyset(copysetID, sessionName,
				inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindAllPairsByCopyset", inputRecord);
	}

	public Collection ejbFindAllPairsByCopysetsForRead_Local(
			String copysetCriteria, String sessionName) throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindAllPairsByCopysetsForRead");
		getInjector().ejbFindAllPairsByCopysetsForRead(copysetCriteria,
				sessionName, inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindAllPairsByCopysetsForRead", inputRecord);
	}

	public Collection ejbFindAllPairsByDriver_Local(String driverID,
			String sessionName) throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindAllPairsByDriver");
		getInjector()
				.ejbFindAllPairsByDriver(driverID, sessionName, inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindAllPairsByDriver", inputRecord);
	}

	public Collection ejbFindAllPairsByDriverForRead_Local(String driverID,
			String sessionName) throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindAllPairsByDriverForRead");
		getInjector().ejbFindAllPairsByDriverForRead(driverID, sessionName,
				inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindAllPairsByDriverForRead", inputRecord);
	}

	/**
	 * The boolean match is handed to the injector along with the two strings. How it is written
	 * into the record is left to the injector.
	 */
	public Collection ejbFindAllPairsByIsShadowing_Local(String driverID,
			String sessionName, boolean match) throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindAllPairsByIsShadowing");
		getInjector().ejbFindAllPairsByIsShadowing(driverID, sessionName,
				match, inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindAllPairsByIsShadowing", inputRecord);
	}

	public Collection ejbFindAllPairsByState_Local(String driverID,
			String sessionName, String state) throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindAllPairsByState");
		getInjector().ejbFindAllPairsByState(driverID, sessionName, state,
				inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindAllPairsByState", inputRecord);
	}

	public Collection ejbFindBySourceAndTarget_Local(String sourceID,
			String targetID) throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindBySourceAndTarget");
		getInjector().ejbFindBySourceAndTarget(sourceID, targetID, inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindBySourceAndTarget", inputRecord);
	}

	public Collection ejbFindPairBySessionName_Local(String sessionName)
			throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindPairBySessionName");
		getInjector().ejbFindPairBySessionName(sessionName, inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindPairBySessionName", inputRecord);
	}

	/**
	 * Takes four criteria, the most of any finder here, and passes all of them in order to the
	 * injector.
	 */
	public Collection ejbFindPairsByStateAndPendingState_Local(String state,
			String pendingState, String sessionID, String sessionName)
			throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindPairsByStateAndPendingState");
		getInjector().ejbFindPairsByStateAndPendingState(state, pendingState,
				sessionID, sessionName, inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindPairsByStateAndPendingState", inputRecord);
	}

	public Collection ejbFindPairsByStateInDriver_Local(String state,
			String sessionID, String sessionName) throws FinderException {
		IndexedRecord inputRecord = instanceExtension
				.getInputRecord("FindPairsByStateInDriver");
		getInjector().ejbFindPairsByStateInDriver(state, sessionID,
				sessionName, inputRecord);
		return (Collection) instanceExtension.executeFind(
				"FindPairsByStateInDriver", inputRecord);
	}

	/**
	 * Object form of the key lookup. A key that is not a PairKey fails with ClassCastException at
	 * the cast, before any lookup runs.
	 */
	public Object ejbFindByPrimaryKey(Object pKey) throws FinderException {
		return ejbFindByPrimaryKey((PairKey) pKey);
	}

	/**
	 * Performs the same lookup as ejbFindByPrimaryKey under a separate name.
	 */
	public PairKey ejbFindByPrimaryKeyForCMR_Local(PairKey pKey)
			throws FinderException {
		return (PairKey) instanceExtension.ejbFindByPrimaryKey(pKey);
	}

	/**
	 * A fresh cache entry must exist before super.ejbCreate, so any setter PairBean calls while
	 * initializing has an entry to write to. The extension's ejbCreate then supplies the returned
	 * key.
	 */
	public PairKey ejbCreate(String initialSourceID, String initialTargetID,
			String initialSessionName) throws CreateException {
		dataCacheEntry = new PairBeanCacheEntryImpl_ef5dc42b();
		super.ejbCreate(initialSourceID, initialTargetID, initialSessionName);
		return (PairKey) instanceExtension.ejbCreate();
	}

	/**
	 * Runs PairBean's post-create step, then the extension's, matching the three-argument
	 * ejbCreate.
	 */
	public void ejbPostCreate(String initialSourceID, String initialTargetID,
			String initialSessionName) throws CreateException {
		super.ejbPostCreate(initialSourceID, initialTargetID,
				initialSessionName);
		instanceExtension.ejbPostCreate();
	}

	/**
	 * Follows the same order as the three-argument form, with the copyset ID also passed to
	 * PairBean.
	 */
	public PairKey ejbCreate(String initialSourceID, String initialTargetID,
			String initialSessionName, String initialCopysetID)
			throws CreateException {
		dataCacheEntry = new PairBeanCacheEntryImpl_ef5dc42b();
		super.ejbCreate(initialSourceID, initialTargetID, initialSessionName,
				initialCopysetID);
		return (PairKey) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(String initialSourceID, String initialTargetID,
			String initialSessionName, String initialCopysetID)
			throws CreateException {
		super.ejbPostCreate(initialSourceID, initialTargetID,
				initialSessionName, initialCopysetID);
		instanceExtension.ejbPostCreate();
	}

	/**
	 * Builds the key from three of the fields. For example, source S1, target T1 and session A
	 * give a PairKey holding exactly those three values; the other eleven fields do not affect it.
	 */
	public Object createPrimaryKey() {
		PairKey newPK = new PairKey();
		newPK.sourceID = getSourceID();
		newPK.targetID = getTargetID();
		newPK.sessionName = getSessionName();
		return newPK;
	}

	/**
	 * Matches the dirty indexes 0 through 13 used by the setters below.
	 */
	public int getNumberOfFields() {
		return 14;
	}

	public String getSourceID() {
		return dataCacheEntry.getSourceID();
	}

	/**
	 * Every setter passes its fixed index, the current value read before the write, and the new
	 * value. Calling markDirty after the write would report the new value as the old one. Indexes
	 * run 0 to 13 in the order the setters appear here.
	 */
	public void setSourceID(String value) {
		((CBEntityChangeNotification) instanceExtension)
				.markDirty(0, getSourceID(), value);
		dataCacheEntry.setSourceID(value);
	}

	public String getTargetID() {
		return dataCacheEntry.getTargetID();
	}

	public void setTargetID(String value) {
		((CBEntityChangeNotification) instanceExtension)
				.markDirty(1, getTargetID(), value);
		dataCacheEntry.setTargetID(value);
	}

	public String getState() {
		return dataCacheEntry.getState();
	}

	public void setState(String value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(2,
				getState(), value);
		dataCacheEntry.setState(value);
	}

	public String getDriverID() {
		return dataCacheEntry.getDriverID();
	}

	public void setDriverID(String value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(3,
				getDriverID(), value);
		dataCacheEntry.setDriverID(value);
	}

	public String getPendingState() {
		return dataCacheEntry.getPendingState();
	}

	public void setPendingState(String value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(4,
				getPendingState(), value);
		dataCacheEntry.setPendingState(value);
	}

	public String getSessionName() {
		return dataCacheEntry.getSessionName();
	}

	public void setSessionName(String value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(5,
				getSessionName(), value);
		dataCacheEntry.setSessionName(value);
	}

	public boolean getIsNew() {
		return dataCacheEntry.getIsNew();
	}

	public void setIsNew(boolean value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(6,
				getIsNew(), value);
		dataCacheEntry.setIsNew(value);
	}

	public String getTimestamp() {
		return dataCacheEntry.getTimestamp();
	}

	public void setTimestamp(String value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(7,
				getTimestamp(), value);
		dataCacheEntry.setTimestamp(value);
	}

	public boolean getIsShadowing() {
		return dataCacheEntry.getIsShadowing();
	}

	public void setIsShadowing(boolean value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(8,
				getIsShadowing(), value);
		dataCacheEntry.setIsShadowing(value);
	}

	public boolean getIsConsistent() {
		return dataCacheEntry.getIsConsistent();
	}

	public void setIsConsistent(boolean value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(9,
				getIsConsistent(), value);
		dataCacheEntry.setIsConsistent(value);
	}

	public CmdResult getLastResult() {
		return dataCacheEntry.getLastResult();
	}

	public void setLastResult(CmdResult value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(10,
				getLastResult(), value);
		dataCacheEntry.setLastResult(value);
	}

	public int getPendingReasonCode() {
		return dataCacheEntry.getPendingReasonCode();
	}

	public void setPendingReasonCode(int value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(11,
				getPendingReasonCode(), value);
		dataCacheEntry.setPendingReasonCode(value);
	}

	public boolean getIsInHWConsistencyGroup() {
		return dataCacheEntry.getIsInHWConsistencyGroup();
	}

	public void setIsInHWConsistencyGroup(boolean value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(12,
				getIsInHWConsistencyGroup(), value);
		dataCacheEntry.setIsInHWConsistencyGroup(value);
	}

	public String getCopysetID() {
		return dataCacheEntry.getCopysetID();
	}

	/**
	 * Copyset ID is the last field, index 13, one below getNumberOfFields.
	 */
	public void setCopysetID(String value) {
		((CBEntityChangeNotification) instanceExtension).markDirty(13,
				getCopysetID(), value);
		dataCacheEntry.setCopysetID(value);
	}
}
