package com.ibm.storage.hw.pathmgt.ess;

import com.ibm.storage.hw.pathmgt.ess.websphere_deploy.ESSPathBeanCacheEntry_68804ce1;

import javax.resource.cci.IndexedRecord;

/**
 * ConcreteBeanClass is a class that extends the
 * bean implementation class of
 * the Enterprise Java Bean.  It holds the data for the ESSPath bean.
 * 
 * Bean description: data for the ESSPath bean.
 * 
 * The name for this ConcreteBeanClass is: ConcreteESSPath_68804ce1
 */
public class ConcreteESSPath_68804ce1
   extends com.ibm.storage.hw.pathmgt.ess.ESSPathBean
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

   /**
    * Only the extension is called here. The bean class's ejbLoad runs from hydrate, once a cache
    * entry has been installed.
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


   ///////////////////////////////////////////////////////////////
   //Implementation of com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean

   public com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo  _WSCB_getInstanceInfo() {
      return instanceExtension;
   }

   /**
    * entryObj must be an ESSPathBeanCacheEntry_68804ce1, or the cast throws ClassCastException.
    */
   public void hydrate(Object entryObj) {

      dataCacheEntry = (ESSPathBeanCacheEntry_68804ce1)entryObj;

      //hydrate does the equivalent of ejbLoad, so only the
      //bean class's ejbLoad() is called here, not the extension's.
      super.ejbLoad();
   }

   /**
    * After this, every field getter and setter throws NullPointerException until hydrate or
    * ejbCreate installs a new entry.
    */
   public void resetCMP() {
      //reseting CMP field values means the data cache entry really
      //has no values to be returned
      dataCacheEntry = null;
   }

   public void resetCMR() {
   }


   //Finder methods
   public ESSPathKey ejbFindByPrimaryKey(ESSPathKey key) throws javax.ejb.FinderException {
      return (ESSPathKey)instanceExtension.ejbFindByPrimaryKey(key);
   }

   public java.util.Collection ejbFindAllPaths_Local() throws javax.ejb.FinderException {
      // This query takes no parameters, so no input record is passed.
      return (java.util.Collection)instanceExtension.executeFind("FindAllPaths", null);
   }

   public java.util.Collection ejbFindAllPathsForLocation_Local(String serverLocation) throws javax.ejb.FinderException {

      IndexedRecord inputRecord = instanceExtension.getInputRecord("FindAllPathsForLocation");
      // The injector writes serverLocation into the input record, so it must run before
      // executeFind uses that record.
      getInjector().ejbFindAllPathsForLocation(serverLocation, inputRecord);

      return (java.util.Collection)instanceExtension.executeFind("FindAllPathsForLocation", inputRecord);
   }

   public Object ejbFindByPrimaryKey(Object key) throws javax.ejb.FinderException {
      // Any key that is not an ESSPathKey throws ClassCastException here.
      return ejbFindByPrimaryKey((com.ibm.storage.hw.pathmgt.ess.ESSPathKey)key);
   }

   //Local finder used for CMR relationships
   public ESSPathKey ejbFindByPrimaryKeyForCMR_Local(ESSPathKey key) throws javax.ejb.FinderException {
      return (ESSPathKey)instanceExtension.ejbFindByPrimaryKey(key);
   }

   //Creates
   public ESSPathKey ejbCreate(String pathID, Integer pathType, String serverLocation)
      throws javax.ejb.CreateException {

      //A new cache entry holds the field values of the created bean.
      dataCacheEntry = new com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1.ESSPathBeanCacheEntryImpl_68804ce1();

      // super.ejbCreate runs only after dataCacheEntry is set above, because any field getter or
      // setter it reaches needs that entry.
      super.ejbCreate(pathID, pathType, serverLocation);
      // The key comes from the extension only after the fields have been filled in.
      return (ESSPathKey)instanceExtension.ejbCreate();
   }

   public void ejbPostCreate(String pathID,
      Integer pathType,
      String serverLocation)
      throws javax.ejb.CreateException {
      super.ejbPostCreate(pathID, pathType, serverLocation);
      instanceExtension.ejbPostCreate();
   }

   ////////////////////////////////////////////////////////////
   //Local implementation for CMP fields

   //Primary key built from the key fields
   public Object createPrimaryKey() {

      // The key uses the same three fields as keyFromBean in the home bean. pathState and both
      // port arrays are not part of it.
      com.ibm.storage.hw.pathmgt.ess.ESSPathKey key = new com.ibm.storage.hw.pathmgt.ess.ESSPathKey();

      key.pathType = getPathType();
      key.pathID = getPathID();
      key.serverLocation = getServerLocation();

      return key;

   }

   public int getNumberOfFields() {
      // Counts the six CMP fields, indexed 0 to 5 by markDirty in the setters below.
      return 6;
   }
   
   // ESSPathBeanCacheEntry_68804ce1 object used to return field values
   private com.ibm.storage.hw.pathmgt.ess.websphere_deploy.ESSPathBeanCacheEntry_68804ce1 dataCacheEntry;

   // Extension object the container callbacks are delegated to
   private com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension instanceExtension = 
      com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory.getInstance(this);

   // Casts the generic injector returned by the extension to the ESSPath injector.
   private com.ibm.storage.hw.pathmgt.ess.websphere_deploy.ESSPathBeanInjector_68804ce1 getInjector() {

      return (com.ibm.storage.hw.pathmgt.ess.websphere_deploy.ESSPathBeanInjector_68804ce1)instanceExtension.getInjector();

   }

   public String getPathID() {
      return dataCacheEntry.getPathID();
   }
   
   /**
    * markDirty gets the old value from the cache entry, so it must run before the entry is
    * overwritten. Index 0 is pathID, 1 pathType, 2 serverLocation, 3 pathState, 4 sourcePorts and
    * 5 targetPorts.
    */
   public void setPathID(String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(0, getPathID(), value);
      dataCacheEntry.setPathID(value);
   }
   
   public java.lang.Integer getPathType() {
      return dataCacheEntry.getPathType();
   }
   
   public void setPathType(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(1, getPathType(), value);
      dataCacheEntry.setPathType(value);
   }
   
   public String getServerLocation() {
      return dataCacheEntry.getServerLocation();
   }
   
   public void setServerLocation(String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(2, getServerLocation(), value);
      dataCacheEntry.setServerLocation(value);
   }
   
   public java.lang.Integer getPathState() {
      return dataCacheEntry.getPathState();
   }
   
   public void setPathState(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(3, getPathState(), value);
      dataCacheEntry.setPathState(value);
   }
   
   public String[] getSourcePorts() {
      return dataCacheEntry.getSourcePorts();
   }
   
   public void setSourcePorts(String[] value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(4, getSourcePorts(), value);
      dataCacheEntry.setSourcePorts(value);
   }
   
   public String[] getTargetPorts() {
      return dataCacheEntry.getTargetPorts();
   }
   
   public void setTargetPorts(String[] value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(5, getTargetPorts(), value);
      dataCacheEntry.setTargetPorts(value);
   }


}
