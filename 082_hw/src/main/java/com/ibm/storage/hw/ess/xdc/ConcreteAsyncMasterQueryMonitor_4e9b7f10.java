/*
 * Concrete CMP entity bean that keeps its five field values in a swappable cache entry and passes
 * container callbacks on to a persistence extension object. Getters read the entry, and setters
 * first report the old and new value to the extension under a field index, then write the entry.
 * An entry must be in place before any field access. ejbCreate creates a new one, hydrate installs
 * one supplied from outside, and resetCMP clears it. The running-status finder fills a named input
 * record through the injector, then has the extension execute the query of the same name.
 */
package com.ibm.storage.hw.ess.xdc;

import com.ibm.storage.hw.ess.xdc.websphere_deploy.AsyncMasterQueryMonitorBeanCacheEntry_4e9b7f10;

import javax.resource.cci.IndexedRecord;

/**
 * ConcreteBeanClass is a class that extends the
 * bean implementation class of
 * the Enterprise Java Bean.  It holds the data for the AsyncMasterQueryMonitor bean.
 * 
 * The name for this ConcreteBeanClass is: ConcreteAsyncMasterQueryMonitor_4e9b7f10
 */
public class ConcreteAsyncMasterQueryMonitor_4e9b7f10
   extends com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean
   implements javax.ejb.EntityBean,
              com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean
{

   /**
    * Each container callback runs the bean class's version first, then the extension's.
    */
   public void setEntityContext(javax.ejb.EntityContext context) {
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

   public void ejbLoad() {
      // Unlike the other callbacks, the bean class's ejbLoad is not called here; it runs in
      // hydrate, once dataCacheEntry has been set.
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


   ///////////////////////////////////////////////////////////////
   //Implementation of com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean

   public com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo  _WSCB_getInstanceInfo() {
      // The extension object itself is returned as the instance info, so it must also be a
      // PMConcreteBeanInstanceInfo.
      return instanceExtension;
   }

   public void hydrate(Object entryObj) {

      // Set before super.ejbLoad, so any getter called from there reads this entry instead of a
      // null or earlier one.
      dataCacheEntry = (AsyncMasterQueryMonitorBeanCacheEntry_4e9b7f10)entryObj;

      //hydrate does the equivalent of ejbLoad, so only the
      //bean class's ejbLoad() is called here, not the extension's.
      super.ejbLoad();
   }

   public void resetCMP() {
      // Until hydrate or ejbCreate sets a new entry, every getter and setter throws
      // NullPointerException.
      dataCacheEntry = null;
   }

   /**
    * Left empty; this class holds no relationship state to clear.
    */
   public void resetCMR() {
   }


   //Finder methods
   public AsyncMasterQueryMonitorKey ejbFindByPrimaryKey(AsyncMasterQueryMonitorKey key) throws javax.ejb.FinderException {
      return (AsyncMasterQueryMonitorKey)instanceExtension.ejbFindByPrimaryKey(key);
   }

   public java.util.Collection ejbFindAllAsyncMasterQueryWithRunningStatus_Local(boolean queryIsRunning) throws javax.ejb.FinderException {

      // The same query name is used in both calls. The injector writes queryIsRunning into the
      // record, and executeFind runs that query with it.
      IndexedRecord inputRecord = instanceExtension.getInputRecord("FindAllAsyncMasterQueryWithRunningStatus");
      getInjector().ejbFindAllAsyncMasterQueryWithRunningStatus(queryIsRunning, inputRecord);

      return (java.util.Collection)instanceExtension.executeFind("FindAllAsyncMasterQueryWithRunningStatus", inputRecord);
   }

   public Object ejbFindByPrimaryKey(Object key) throws javax.ejb.FinderException {
      // Object overload for generic callers; a key of another type fails with ClassCastException.
      return ejbFindByPrimaryKey((com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorKey)key);
   }

   //Creates
   public AsyncMasterQueryMonitorKey ejbCreate(String essName, Integer sessionNumber, Integer lssNumber)
      throws javax.ejb.CreateException {

      //A new cache entry holds the field values of the created bean.
      dataCacheEntry = new com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1.AsyncMasterQueryMonitorBeanCacheEntryImpl_4e9b7f10();

      // The entry already exists, so if the bean class's ejbCreate calls the setters, they have an
      // entry to write into.
      super.ejbCreate(essName, sessionNumber, lssNumber);
      return (AsyncMasterQueryMonitorKey)instanceExtension.ejbCreate();
   }

   public void ejbPostCreate(String essName,
      Integer sessionNumber,
      Integer lssNumber)
      throws javax.ejb.CreateException {
      super.ejbPostCreate(essName, sessionNumber, lssNumber);
      instanceExtension.ejbPostCreate();
   }

   ////////////////////////////////////////////////////////////
   //Local implementation for CMP fields

   //Primary key built from the key fields
   public Object createPrimaryKey() {

      // Built from the current entry, so a bean with essName "A", session 2 and LSS 3 gives a key
      // holding exactly those three values; ssid and queryIsRunning are not part of it.
      com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorKey key = new com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorKey();

      key.essName = getEssName();
      key.sessionNumber = getSessionNumber();
      key.lssNumber = getLssNumber();

      return key;

   }

   public int getNumberOfFields() {
      // Counts the five CMP fields, indexed 0 to 4 by markDirty in the setters below.
      return 5;
   }
   
   // AsyncMasterQueryMonitorBeanCacheEntry_4e9b7f10 object used to return field values
   private com.ibm.storage.hw.ess.xdc.websphere_deploy.AsyncMasterQueryMonitorBeanCacheEntry_4e9b7f10 dataCacheEntry;

   // Extension object the container callbacks are delegated to
   private com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension instanceExtension = 
      com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory.getInstance(this);

   private com.ibm.storage.hw.ess.xdc.websphere_deploy.AsyncMasterQueryMonitorBeanInjector_4e9b7f10 getInjector() {

      // Finders use this injector to put their arguments into the query's input record.
      return (com.ibm.storage.hw.ess.xdc.websphere_deploy.AsyncMasterQueryMonitorBeanInjector_4e9b7f10)instanceExtension.getInjector();

   }

   public String getEssName() {
      return dataCacheEntry.getEssName();
   }
   
   /**
    * The old value is read for markDirty before the entry is written; swapping the two lines would
    * report the new value as both old and new.
    */
   public void setEssName(String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(0, getEssName(), value);
      dataCacheEntry.setEssName(value);
   }
   
   public java.lang.Integer getSessionNumber() {
      return dataCacheEntry.getSessionNumber();
   }
   
   public void setSessionNumber(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(1, getSessionNumber(), value);
      dataCacheEntry.setSessionNumber(value);
   }
   
   public java.lang.Integer getLssNumber() {
      return dataCacheEntry.getLssNumber();
   }
   
   public void setLssNumber(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(2, getLssNumber(), value);
      dataCacheEntry.setLssNumber(value);
   }
   
   public java.lang.Integer getSsid() {
      return dataCacheEntry.getSsid();
   }
   
   /**
    * Index 3. Unlike indexes 0 to 2, ssid is not one of the key fields.
    */
   public void setSsid(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(3, getSsid(), value);
      dataCacheEntry.setSsid(value);
   }
   
   public boolean getQueryIsRunning() {
      // A primitive boolean, so unlike the other fields this one is never null.
      return dataCacheEntry.getQueryIsRunning();
   }
   
   /**
    * The old and new flags are boxed so they can be passed like the other fields' values. For
    * example, turning a stopped query on passes Boolean false, then Boolean true.
    */
   public void setQueryIsRunning(boolean value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(4, new Boolean(getQueryIsRunning()), new Boolean(value));
      dataCacheEntry.setQueryIsRunning(value);
   }


}
