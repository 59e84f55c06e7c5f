/*
 * Backs the driver entity bean with container-managed persistence. Fourteen persistent fields sit
 * in a cache entry, and most lifecycle callbacks run DriverBean logic first and then the
 * container's instance extension. Finders fill a named input record and then execute the query of
 * that name. There are two create paths: one sets just the session and driver names, and a full
 * one also takes type, sequence, control class and source and target services. A select method
 * looks up shadowing drivers through an internal home. Keys are rebuilt from sessionName and
 * driverName.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanCacheEntryImpl_3df48948;
import com.ibm.storage.rm.ejb.websphere_deploy.DriverBeanCacheEntry_3df48948;
import com.ibm.storage.rm.ejb.websphere_deploy.DriverBeanInjector_3df48948;
import com.ibm.storage.rm.ejb.websphere_deploy.DriverBeanInternalLocalHome_3df48948;
import com.ibm.storage.rm.hwdrv.DriverControl;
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

public class ConcreteDriver_3df48948 extends DriverBean implements EntityBean, ConcreteBean {

	/**
	 * Every callback, finder, select and setter goes through this helper, which is created in the
	 * constructor.
	 */
	private ConcreteBeanInstanceExtension instanceExtension;

	// cmp fields
	private DriverBeanCacheEntry_3df48948 dataCacheEntry;

	public ConcreteDriver_3df48948() {
		instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
	}

	/**
	 * The context reaches DriverBean first and then the extension; unsetEntityContext, activate,
	 * passivate, remove and store follow the same order.
	 */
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
	 * Leaves super.ejbLoad to hydrate, which runs it after the data is installed.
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
	* Gets a reference to the DriverBean Concrete Bean instance extension.
	* @return The ConcreteBeanInstanceExtension object for this bean.
	*/
	public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
		return instanceExtension;
	}

	private DriverBeanInjector_3df48948 getInjector() {
		return (DriverBeanInjector_3df48948) instanceExtension.getInjector();
	}

	/**
	 * The cache entry is set first so that DriverBean's load code sees the new values through the
	 * getters rather than a null entry.
	 */
	public void hydrate(Object o) {
		dataCacheEntry = (DriverBeanCacheEntry_3df48948) o;
		super.ejbLoad();
	}

	/**
	 * Drops the field values; the instance cannot read or write CMP fields again until hydrate or
	 * ejbCreate.
	 */
	public void resetCMP() {
		dataCacheEntry = null;
	}

	public void resetCMR() {
	}

	public DriverKey ejbFindByPrimaryKey(DriverKey pk) throws FinderException {
		return (DriverKey) instanceExtension.ejbFindByPrimaryKey(pk);
	}

	/**
	 * This is the only finder here with no parameters: it passes null as the input record and
	 * never calls the injector.
	 */
	public java.util.Collection ejbFindAllDrivers_Local() throws FinderException {
		final String FINDER_NAME = "FindAllDrivers";
		return (java.util.Collection) instanceExtension.executeFind(FINDER_NAME, null);
	}

	/**
	 * Parameterised finders fetch the record by FINDER_NAME, let the injector copy the arguments
	 * in, then execute under the same name, so one string drives both calls.
	 */
	public java.util.Collection ejbFindByHWCGName_Local(java.lang.String hwcgName) throws FinderException {
		final String FINDER_NAME = "FindByHWCGName";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbFindByHWCGName(hwcgName, input);
		return (java.util.Collection) instanceExtension.executeFind(FINDER_NAME, input);
	}

	/**
	 * FindBySequence and FindDriverBySequenceForRead take the same sequence and session arguments
	 * but run different named queries.
	 */
	public java.util.Collection ejbFindBySequence_Local(java.lang.String sequence, java.lang.String session) throws FinderException {
		final String FINDER_NAME = "FindBySequence";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbFindBySequence(sequence, session, input);
		return (java.util.Collection) instanceExtension.executeFind(FINDER_NAME, input);
	}

	public java.util.Collection ejbFindDriverByBox_Local(java.lang.String box) throws FinderException {
		final String FINDER_NAME = "FindDriverByBox";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbFindDriverByBox(box, input);
		return (java.util.Collection) instanceExtension.executeFind(FINDER_NAME, input);
	}

	public java.util.Collection ejbFindDriverBySequenceForRead_Local(java.lang.String sequence, java.lang.String session) throws FinderException {
		final String FINDER_NAME = "FindDriverBySequenceForRead";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbFindDriverBySequenceForRead(sequence, session, input);
		return (java.util.Collection) instanceExtension.executeFind(FINDER_NAME, input);
	}

	public java.util.Collection ejbFindDriversBySession_Local(java.lang.String session) throws FinderException {
		final String FINDER_NAME = "FindDriversBySession";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbFindDriversBySession(session, input);
		return (java.util.Collection) instanceExtension.executeFind(FINDER_NAME, input);
	}

	/**
	 * Casts to DriverKey; a key of any other type throws ClassCastException.
	 */
	public Object ejbFindByPrimaryKey(Object pk) throws FinderException {
		return this.ejbFindByPrimaryKey((DriverKey) pk);
	}

	public DriverKey ejbFindByPrimaryKeyForCMR_Local(DriverKey pk) throws FinderException {
		return (DriverKey) instanceExtension.ejbFindByPrimaryKey(pk);
	}

	/**
	 * Gets the internal home for the Driver bean from the extension and delegates to its
	 * findForSelect method, returning that Collection unchanged.
	 */
	public java.util.Collection ejbSelectIsAnyDriverInSequenceShadowing(java.lang.String sequence, java.lang.String session) throws FinderException {
		DriverBeanInternalLocalHome_3df48948 home = (DriverBeanInternalLocalHome_3df48948) instanceExtension.getHomeForSelect("Driver", false);
		return home.findForSelectIsAnyDriverInSequenceShadowing(sequence, session);
	}

	/**
	 * Its query name is the select method's own name, ejbSelectIsAnyDriverInSequenceShadowing,
	 * rather than a Find... name like the other finders.
	 */
	public java.util.Collection ejbFindForSelectIsAnyDriverInSequenceShadowing_Local(java.lang.String sequence, java.lang.String session) throws FinderException {
		final String FINDER_NAME = "ejbSelectIsAnyDriverInSequenceShadowing";
		IndexedRecord input = instanceExtension.getInputRecord(FINDER_NAME);
		getInjector().ejbSelectIsAnyDriverInSequenceShadowing(sequence, session, input);
		return (java.util.Collection) instanceExtension.executeFind(FINDER_NAME, input);
	}

	/**
	 * The cache entry must exist before super.ejbCreate because each setter reads the old value
	 * through dataCacheEntry for markDirty. The extension then returns the new DriverKey.
	 */
	public DriverKey ejbCreate(java.lang.String sessionName, java.lang.String driverName) throws CreateException {
		dataCacheEntry = new DriverBeanCacheEntryImpl_3df48948();
		super.ejbCreate(sessionName, driverName);
		return (DriverKey) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(java.lang.String sessionName, java.lang.String driverName) throws CreateException {
		super.ejbPostCreate(sessionName, driverName);
		instanceExtension.ejbPostCreate();
	}

	/**
	 * The full create path also declares DriverException from DriverBean's create; the cache entry
	 * is prepared the same way first.
	 */
	public DriverKey ejbCreate(java.lang.String sessionName, java.lang.String driverName, java.lang.String type, java.lang.String sequenceName, java.lang.String controlClass, Service sourceService, Service targetService) throws CreateException, DriverException {
		dataCacheEntry = new DriverBeanCacheEntryImpl_3df48948();
		super.ejbCreate(sessionName, driverName, type, sequenceName, controlClass, sourceService, targetService);
		return (DriverKey) instanceExtension.ejbCreate();
	}

	/**
	 * Its parameters mirror the seven-argument ejbCreate, since each entity create method is
	 * paired with a post-create of the same signature.
	 */
	public void ejbPostCreate(java.lang.String sessionName, java.lang.String driverName, java.lang.String type, java.lang.String sequenceName, java.lang.String controlClass, Service sourceService, Service targetService) throws CreateException {
		super.ejbPostCreate(sessionName, driverName, type, sequenceName, controlClass, sourceService, targetService);
		instanceExtension.ejbPostCreate();
	}

	/**
	 * Builds the key from sessionName and then driverName; for example, session "S1" and driver
	 * "D1" give a DriverKey holding those two strings.
	 */
	public Object createPrimaryKey() {
		DriverKey key = new DriverKey();
		key.sessionName = this.getSessionName();
		key.driverName = this.getDriverName();
		return key;
	}

	/**
	 * Equals the number of CMP fields; markDirty indices in the setters run from 0 through 13.
	 */
	public int getNumberOfFields() {
		return 14;
	}

	// cmp attributes.
	public String getDriverName() {
		return dataCacheEntry.getDriverName();
	}

	/**
	 * Every setter reports its field index, the current value and the new one to markDirty before
	 * writing, since the old value is lost afterwards.
	 */
	public void setDriverName(String v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(0, getDriverName(), v);
		dataCacheEntry.setDriverName(v);
	}

	public String getType() {
		return dataCacheEntry.getType();
	}

	public void setType(String v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(1, getType(), v);
		dataCacheEntry.setType(v);
	}

	public boolean getIsShadowing() {
		return dataCacheEntry.getIsShadowing();
	}

	public void setIsShadowing(boolean v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(2, getIsShadowing(), v);
		dataCacheEntry.setIsShadowing(v);
	}

	public String getControlClass() {
		return dataCacheEntry.getControlClass();
	}

	public void setControlClass(String v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(3, getControlClass(), v);
		dataCacheEntry.setControlClass(v);
	}

	public int getNumberOfPairs() {
		return dataCacheEntry.getNumberOfPairs();
	}

	/**
	 * For primitive fields, the old and new int or boolean values go to markDirty the same way as
	 * object fields.
	 */
	public void setNumberOfPairs(int v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(4, getNumberOfPairs(), v);
		dataCacheEntry.setNumberOfPairs(v);
	}

	public DriverControl getCgInfo() {
		return dataCacheEntry.getCgInfo();
	}

	public void setCgInfo(DriverControl v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(5, getCgInfo(), v);
		dataCacheEntry.setCgInfo(v);
	}

	public String getSequenceName() {
		return dataCacheEntry.getSequenceName();
	}

	public void setSequenceName(String v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(6, getSequenceName(), v);
		dataCacheEntry.setSequenceName(v);
	}

	public String getSessionName() {
		return dataCacheEntry.getSessionName();
	}

	public void setSessionName(String v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(7, getSessionName(), v);
		dataCacheEntry.setSessionName(v);
	}

	public Service getSourceHWService() {
		return dataCacheEntry.getSourceHWService();
	}

	public void setSourceHWService(Service v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(8, getSourceHWService(), v);
		dataCacheEntry.setSourceHWService(v);
	}

	public Service getTargetHWService() {
		return dataCacheEntry.getTargetHWService();
	}

	public void setTargetHWService(Service v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(9, getTargetHWService(), v);
		dataCacheEntry.setTargetHWService(v);
	}

	public boolean getIsDefined() {
		return dataCacheEntry.getIsDefined();
	}

	public void setIsDefined(boolean v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(10, getIsDefined(), v);
		dataCacheEntry.setIsDefined(v);
	}

	public String getTimestamp() {
		return dataCacheEntry.getTimestamp();
	}

	public void setTimestamp(String v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(11, getTimestamp(), v);
		dataCacheEntry.setTimestamp(v);
	}

	public String getHwConsistencyGroupName() {
		return dataCacheEntry.getHwConsistencyGroupName();
	}

	public void setHwConsistencyGroupName(String v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(12, getHwConsistencyGroupName(), v);
		dataCacheEntry.setHwConsistencyGroupName(v);
	}

	public boolean getInUse() {
		return dataCacheEntry.getInUse();
	}

	/**
	 * The last field, index 13, which matches getNumberOfFields.
	 */
	public void setInUse(boolean v) {
		((CBEntityChangeNotification) instanceExtension).markDirty(13, getInUse(), v);
		dataCacheEntry.setInUse(v);
	}

}
