/*
 * Maps the persistent state and relationships of a DMESSLSSBean entity onto a
 * ConcreteBeanInstanceExtension, which handles loading, storing, finding and link creation. Field
 * values live in a cache entry object. hydrate installs that entry when data is loaded, and
 * ejbCreate installs a fresh one. Getters read from the entry; each setter first reports its field
 * index with the old and new values through markDirty, then writes. The three relationships are a
 * single storage controller and two collections, volumes and physical packages. Each is wrapped
 * lazily in an AssociationLink on first use and dropped again by resetCMR. Finders check the
 * extension's associated keys first, then fill an input record through the injector and run a
 * named query.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanCacheEntryImpl_3b322f32;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSLSSBeanInjector_3b322f32;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMVolumeBeanInternalLocalHome_4999cf8f;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;

import javax.resource.cci.IndexedRecord;

//Enterprise Bean Class
public class ConcreteDMESSLSS_3b322f32 extends com.ibm.storage.mdm.dm.coserver.DMESSLSSBean
   implements com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithMMLink
{

   // Instance Extension
   private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance( this );
   
   /**
    * Each lifecycle callback below runs the superclass logic first and then lets the extension
    * act, so the bean's own hooks see state before the extension changes it.
    */
   public void setEntityContext(javax.ejb.EntityContext ejbEntityContext)
   {
      super.setEntityContext(ejbEntityContext);
      instanceExtension.setEntityContext(ejbEntityContext);
   }
   public void unsetEntityContext()
   {
      super.unsetEntityContext();
      instanceExtension.unsetEntityContext();
   }
   public void ejbActivate()
   {
      super.ejbActivate();
      instanceExtension.ejbActivate();
   }
   public void ejbLoad()
   {
      // super.ejbLoad is not called here; it runs inside hydrate instead, after dataCacheEntry has
      // been assigned, so the superclass can read loaded field values.
      instanceExtension.ejbLoad();
   }
   public void ejbPassivate()
   {
      super.ejbPassivate();
      instanceExtension.ejbPassivate();
   }
   public void ejbRemove() throws javax.ejb.RemoveException
   {
      super.ejbRemove();
      instanceExtension.ejbRemove();
   }
   public void ejbStore()
   {
      super.ejbStore();
      instanceExtension.ejbStore();
   }
  
   /**
    * The extension object itself serves as the instance info handed to the persistence runtime.
    */
   public com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
   {
      return instanceExtension;
   }
   
   /**
    * The cast assumes the extension was configured with this bean's injector type; the
    * relationship finders and tuple methods rely on it to fill query input records.
    */
   private DMESSLSSBeanInjector_3b322f32 getInjector()
   {
      return (DMESSLSSBeanInjector_3b322f32) instanceExtension.getInjector();
   }

   // CMP Field management
   private com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSLSSBeanCacheEntry_3b322f32 dataCacheEntry; 
   
   // Relationship Fields management
   private String dmstoragecontrollerKey; 
   /**
    * Links stay null until first requested, so a loaded bean pays nothing for relationships it
    * never touches; resetCMR returns all three to this state.
    */
   private AssociationLink dmstoragecontrollerLink; 
   private AssociationLink dmvolumeLink; 
   private AssociationLink dmphysicalpackageLink; 
   // hydrate method, called by extension base
   public void hydrate(Object cacheEntry)
   {
      // The cast fixes the runtime type of the cache entry; passing any other object raises
      // ClassCastException before any field changes.
      dataCacheEntry = (com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSLSSBeanCacheEntry_3b322f32)cacheEntry;
      
      // Relationship Fields
      dmstoragecontrollerKey = dataCacheEntry.getDmstoragecontrollerKey();
      
      // Called last so the superclass sees a fully populated cache entry.
      super.ejbLoad();
   }
   
   // resetCMP method, called by extension base
   public void resetCMP()
   {
      // After this, every CMP getter and setter throws NullPointerException until hydrate or
      // ejbCreate assigns a new entry.
      dataCacheEntry = null;
   }
   
   // resetCMR method, called by extension base
   public void resetCMR()
   {
      // Relationship Fields
      dmstoragecontrollerLink = null;
      // Clearing the links makes the next access rebuild them from the current key, rather than
      // reusing an association from earlier state.
      dmvolumeLink = null;
      dmphysicalpackageLink = null;
   }
         
   public java.lang.String ejbFindByPrimaryKey(java.lang.String primaryKey)
      throws javax.ejb.FinderException
   {
      // The String key goes straight to the extension, and its result is cast back to the String
      // primary key type.
      return (java.lang.String)instanceExtension.ejbFindByPrimaryKey(primaryKey);
   }
   
   public java.util.Collection ejbFindAll_Local()
      throws javax.ejb.FinderException
   {
      // "FindAll" takes no input record, so null is passed in place of one.
      return (java.util.Collection) instanceExtension.executeFind("FindAll", null);
   }
   

     public Object ejbFindByPrimaryKey(Object primaryKey)
        throws javax.ejb.FinderException
   {
      // Generic entry point; a non-String key fails with ClassCastException before any lookup.
      return (Object) ejbFindByPrimaryKey((java.lang.String) primaryKey);
   }

   public java.lang.String ejbFindByPrimaryKeyForCMR_Local(java.lang.String primaryKey)
      throws javax.ejb.FinderException
   {
      // Same lookup as ejbFindByPrimaryKey, exposed under the name the relationship machinery
      // calls when resolving a link.
      return (java.lang.String)instanceExtension.ejbFindByPrimaryKey(primaryKey);
   }
         
   public java.lang.String ejbCreate(java.lang.String dmPrimaryKey)
      throws javax.ejb.CreateException
   {
      // The entry must exist before super.ejbCreate runs, since any field setter called there
      // dereferences dataCacheEntry.
      dataCacheEntry = new DMESSLSSBeanCacheEntryImpl_3b322f32();
      super.ejbCreate(dmPrimaryKey);  
   
      // The extension supplies the returned primary key, presumably read through createPrimaryKey
      // from the values set above.
      return (java.lang.String)instanceExtension.ejbCreate();
   }

   public void ejbPostCreate(java.lang.String dmPrimaryKey)
      throws javax.ejb.CreateException
   {
      super.ejbPostCreate(dmPrimaryKey);
      // Relationship setup happens here rather than in ejbCreate, after the superclass post-create
      // work.
      instanceExtension.ejbPostCreate();
   }
   public java.lang.String ejbCreate(java.util.Vector cimPath)
      throws javax.ejb.CreateException
   {
      // Same ordering as the String constructor: the entry is in place before the superclass fills
      // fields from the path vector.
      dataCacheEntry = new DMESSLSSBeanCacheEntryImpl_3b322f32();
      super.ejbCreate(cimPath);  
   
      return (java.lang.String)instanceExtension.ejbCreate();
   }

   public void ejbPostCreate(java.util.Vector cimPath)
      throws javax.ejb.CreateException
   {
      super.ejbPostCreate(cimPath);
      instanceExtension.ejbPostCreate();
   }
   public Object createPrimaryKey()
   {
      // The primary key comes from the dmPrimaryKey field at index 0, so it is only valid once
      // that field has been set.
      return getDmPrimaryKey();
   }   
   public int getNumberOfFields()
   {
      // Covers CMP indexes 0 to 28 used by markDirty and link indexes 30 to 32 used by createLink,
      // all below 33.
      return 33;
   }
   /**
    * Dispatches on the relationship name; an unknown name returns null, and a null name throws
    * NullPointerException from equals.
    */
   public com.ibm.ws.ejbpersistence.associations.AssociationLink getLink(java.lang.String linkName)
   {
      if(linkName.equals("dmstoragecontroller")){
         // Goes through the lazy getter, so asking for a link also creates it.
         return getDmstoragecontrollerLink();
      }
      if(linkName.equals("dmvolume")){
         return getDmvolumeLink();
      }
      if(linkName.equals("dmphysicalpackage")){
         return getDmphysicalpackageLink();
      }
      return null;
   }
   
   /**
    * Resolves the far side of a named relationship. The storage controller is found by its own
    * primary key, which gives one bean. Volumes and physical packages are found by this bean's key
    * through their reverse finders.
    */
   public Object executeFinderForLink(java.lang.String linkName, java.lang.Object key)
      throws javax.ejb.FinderException
   {
      if(linkName.equals("dmstoragecontroller")){
         return((DMStorageControllerBeanInternalLocalHome_5e71fda4)instanceExtension.getHomeForLink("dmstoragecontroller")).findByPrimaryKeyForCMR((java.lang.String)key);
      }
      if(linkName.equals("dmvolume")){
         return ((DMVolumeBeanInternalLocalHome_4999cf8f)instanceExtension.getHomeForLink("dmvolume")).findDmvolumeByDmstoragepoolKey_Local((java.lang.String)key);
      }
      if(linkName.equals("dmphysicalpackage")){
         return ((DMPhysicalPackageBeanInternalLocalHome_06bbc440)instanceExtension.getHomeForLink("dmphysicalpackage")).findDmphysicalpackageByDmstoragepoolKey_Local((java.lang.String)key);
      }
      // Unknown link names yield null rather than an exception.
      return null;
   }
   

   // Begin of getter/setter for relationship field.
   public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal getDmstoragecontroller() {
      // The link's value is cast to the local interface, so the link must hold a
      // DMStorageControllerLocal or null.
      return (com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal)getDmstoragecontrollerLink().getValue();
   } 
   public void setDmstoragecontroller(com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal value){
      // Writes go through the link, so it tracks the association change rather than this bean
      // writing the key directly.
      getDmstoragecontrollerLink().setValue(value);
   }
   
   
   /**
    * Until the link exists this returns the key copied in hydrate; once created, the link's key
    * takes over. For example, a bean hydrated with key "A" returns "A" here. After
    * setDmstoragecontroller points it at a controller keyed "B", it returns "B".
    */
   public String getDmstoragecontrollerKey(){
      if (dmstoragecontrollerLink == null)
         return dmstoragecontrollerKey;
      else
         return (String)dmstoragecontrollerLink.getKey(); 
   }
   
   private AssociationLink getDmstoragecontrollerLink(){
  
      if (dmstoragecontrollerLink == null){
         // Seeds the link with the loaded foreign key and field index 30.
         dmstoragecontrollerLink = instanceExtension.createLink("dmstoragecontroller", dmstoragecontrollerKey,30);
  
      }
      return dmstoragecontrollerLink;
   }
   
   
   /**
    * Reverse finder: returns the collection of beans whose storage controller has the given key.
    */
   public java.util.Collection ejbFindDmstoragepoolByDmstoragecontrollerKey_Local(String dmstorageControllerKey)
      throws javax.ejb.FinderException
   {
      // A non-null result means the extension already knows the associated keys, and its first
      // element is returned without a query.
      Object[] keys = instanceExtension.getAssociatedKeys("dmstoragecontroller", dmstorageControllerKey);
      if(keys != null){
         return (java.util.Collection)keys[0];
      }
      // Otherwise a fresh input record for the named query is fetched, the injector writes the key
      // into it, and the same query name is executed.
      IndexedRecord input = (IndexedRecord)instanceExtension.getInputRecord("findDmstoragepoolByDmstoragecontrollerKey_Local");
      getInjector().findDmstoragepoolByDmstoragecontrollerKey_Local(dmstorageControllerKey,input);
      return (java.util.Collection) instanceExtension.executeFind("findDmstoragepoolByDmstoragecontrollerKey_Local",input);
      
   }
   
   // End of getter/setter for relationship field.
   
   // Begin of getter/setter for relationship field.
   public java.util.Collection getDmvolume() {
      // The value is a Collection of related volume beans, materialised on demand by the link.
      return (java.util.Collection)getDmvolumeLink().getValue();
   } 
   public void setDmvolume(java.util.Collection value){
      getDmvolumeLink().setValue(value);
   }
   
   
   
   private AssociationLink getDmvolumeLink(){
  
      if (dmvolumeLink == null){
         // No key is stored on this side of the relationship, so the link starts with null and
         // field index 31.
         dmvolumeLink = instanceExtension.createLink("dmvolume", null,31);
  
      }
      return dmvolumeLink;
   }
   
   
   /**
    * Returns a single String key rather than a collection: each volume maps back to at most one
    * bean of this type.
    */
   public java.lang.String ejbFindDmstoragepoolByDmvolumeKey_Local(String dmvolumeKey)
      throws javax.ejb.FinderException
   {
      // Same shortcut as the storage controller finder: known associated keys skip the query
      // entirely.
      Object[] keys = instanceExtension.getAssociatedKeys("dmvolume", dmvolumeKey);
      if(keys != null){
         return (java.lang.String)keys[0];
      }
      IndexedRecord input = (IndexedRecord)instanceExtension.getInputRecord("findDmstoragepoolByDmvolumeKey_Local");
      getInjector().findDmstoragepoolByDmvolumeKey_Local(dmvolumeKey,input);
      // The query result is cast to String, matching the single-valued return type.
      return (java.lang.String) instanceExtension.executeFind("findDmstoragepoolByDmvolumeKey_Local",input);
      
   }
   
   // End of getter/setter for relationship field.
   
   // Begin of getter/setter for relationship field.
   public java.util.Collection getDmphysicalpackage() {
      // The value is a Collection of physical package beans; this is the relationship that also
      // has tuple create and remove methods below.
      return (java.util.Collection)getDmphysicalpackageLink().getValue();
   } 
   public void setDmphysicalpackage(java.util.Collection value){
      getDmphysicalpackageLink().setValue(value);
   }
   
   
   
   private AssociationLink getDmphysicalpackageLink(){
  
      if (dmphysicalpackageLink == null){
         // Like dmvolume, this side holds no key, so the link starts with null and field index 32.
         dmphysicalpackageLink = instanceExtension.createLink("dmphysicalpackage", null,32);
  
      }
      return dmphysicalpackageLink;
   }
   
   
   /**
    * Reverse finder over physical packages: if the key is already known it is served from
    * associated keys, otherwise the named query runs.
    */
   public java.util.Collection ejbFindDmstoragepoolByDmphysicalpackageKey_Local(String dmphysicalpackageKey)
      throws javax.ejb.FinderException
   {
      Object[] keys = instanceExtension.getAssociatedKeys("dmphysicalpackage", dmphysicalpackageKey);
      if(keys != null){
         return (java.util.Collection)keys[0];
      }
      IndexedRecord input = (IndexedRecord)instanceExtension.getInputRecord("findDmstoragepoolByDmphysicalpackageKey_Local");
      getInjector().findDmstoragepoolByDmphysicalpackageKey_Local(dmphysicalpackageKey,input);
      return (java.util.Collection) instanceExtension.executeFind("findDmstoragepoolByDmphysicalpackageKey_Local",input);
      
   }
   
   public void createDmstoragepoolDmphysicalpackageTuple(java.lang.String dmstoragepoolDmphysicalpackageKey, java.lang.String dmstoragepoolDmphysicalpackageDmphysicalpackageKey) {
      // Fetches an input record for the named create query, has the injector fill both keys into
      // it, and runs the many-to-many operation.
      IndexedRecord input = (IndexedRecord)instanceExtension.getInputRecord("CreateDmstoragepoolDmphysicalpackageTuple");
      getInjector().removeDmstoragepoolDmphysicalpackageTuple(dmstoragepoolDmphysicalpackageKey, dmstoragepoolDmphysicalpackageDmphysicalpackageKey, input);
      instanceExtension.executeMMCreate("CreateDmstoragepoolDmphysicalpackageTuple",input);
      
   } 
   public void removeDmstoragepoolDmphysicalpackageTuple(java.lang.String dmstoragepoolDmphysicalpackageKey, java.lang.String dmstoragepoolDmphysicalpackageDmphysicalpackageKey) {
      // Fetches the record for the named remove query, has the injector fill both keys, and
      // submits it through executeMMCreate.
      IndexedRecord input = (IndexedRecord)instanceExtension.getInputRecord("RemoveDmstoragepoolDmphysicalpackageTuple");
      getInjector().removeDmstoragepoolDmphysicalpackageTuple(dmstoragepoolDmphysicalpackageKey, dmstoragepoolDmphysicalpackageDmphysicalpackageKey, input);
      instanceExtension.executeMMCreate("RemoveDmstoragepoolDmphysicalpackageTuple",input);
      
   } 
   
   // End of getter/setter for relationship field.
   

   // Relationship Field management methods
   public void createTupleForLink(java.lang.String linkName, java.lang.Object key1,java.lang.Object key2){
      // Only dmphysicalpackage has tuple rows; calls for any other link name are ignored.
      if(linkName.equals("dmphysicalpackage")){
         createDmstoragepoolDmphysicalpackageTuple((java.lang.String)key1, (java.lang.String)key2);
      }
   }
   
   public void removeTupleForLink(java.lang.String linkName, java.lang.Object key1,java.lang.Object key2){
      // Mirrors createTupleForLink: only the dmphysicalpackage link removes a tuple, and other
      // names do nothing.
      if(linkName.equals("dmphysicalpackage")){
         removeDmstoragepoolDmphysicalpackageTuple((java.lang.String)key1, (java.lang.String)key2);
      }
   }
   
   // Getters and setters for fields
   public java.lang.String getDmPrimaryKey() {
      // Every getter reads straight from dataCacheEntry and throws NullPointerException while it
      // is null.
      return this.dataCacheEntry.getDmPrimaryKey();
   }
   /**
    * The old value is read before the write so markDirty receives old and new together; field
    * index 0 identifies dmPrimaryKey. Swapping these two steps would report the new value as the
    * old one.
    */
   public void setDmPrimaryKey(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 0, getDmPrimaryKey(),  value);
   
      this.dataCacheEntry.setDmPrimaryKey(value);
   }
   public java.lang.Long getTotalManagedSpace() {
      return this.dataCacheEntry.getTotalManagedSpace();
   }
   /**
    * Each setter follows the same pattern with its own index; the indexes run 0 to 28 in
    * declaration order and must stay in step with the cache entry's field layout.
    */
   public void setTotalManagedSpace(java.lang.Long value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 1, getTotalManagedSpace(),  value);
   
      this.dataCacheEntry.setTotalManagedSpace(value);
   }
   public java.lang.String getPoolID() {
      return this.dataCacheEntry.getPoolID();
   }
   public void setPoolID(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 2, getPoolID(),  value);
   
      this.dataCacheEntry.setPoolID(value);
   }
   public java.lang.String getCimObjectPath() {
      return this.dataCacheEntry.getCimObjectPath();
   }
   public void setCimObjectPath(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 3, getCimObjectPath(),  value);
   
      this.dataCacheEntry.setCimObjectPath(value);
   }
   public float getCapacity() {
      return this.dataCacheEntry.getCapacity();
   }
   /**
    * The primitive float is passed as-is, and the same markDirty-then-write order applies.
    */
   public void setCapacity(float value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 4, getCapacity(),  value);
   
      this.dataCacheEntry.setCapacity(value);
   }
   public float getFree() {
      return this.dataCacheEntry.getFree();
   }
   public void setFree(float value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 5, getFree(),  value);
   
      this.dataCacheEntry.setFree(value);
   }
   public java.lang.String getId() {
      return this.dataCacheEntry.getId();
   }
   public void setId(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 6, getId(),  value);
   
      this.dataCacheEntry.setId(value);
   }
   public java.lang.String getStatus() {
      return this.dataCacheEntry.getStatus();
   }
   public void setStatus(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 7, getStatus(),  value);
   
      this.dataCacheEntry.setStatus(value);
   }
   public int getVolumes() {
      return this.dataCacheEntry.getVolumes();
   }
   /**
    * Index 8 for the int volume count.
    */
   public void setVolumes(int value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 8, getVolumes(),  value);
   
      this.dataCacheEntry.setVolumes(value);
   }
   public boolean getPrimordial() {
      return this.dataCacheEntry.getPrimordial();
   }
   /**
    * Index 9 for the primordial flag.
    */
   public void setPrimordial(boolean value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 9, getPrimordial(),  value);
   
      this.dataCacheEntry.setPrimordial(value);
   }
   public long getRemainingManagedSpace() {
      return this.dataCacheEntry.getRemainingManagedSpace();
   }
   /**
    * Index 10 for the long remaining managed space.
    */
   public void setRemainingManagedSpace(long value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 10, getRemainingManagedSpace(),  value);
   
      this.dataCacheEntry.setRemainingManagedSpace(value);
   }
   public java.lang.String getElementName() {
      return this.dataCacheEntry.getElementName();
   }
   public void setElementName(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 11, getElementName(),  value);
   
      this.dataCacheEntry.setElementName(value);
   }
   public java.lang.Integer getDataRedMin() {
      return this.dataCacheEntry.getDataRedMin();
   }
   /**
    * Indexes 12 to 20 cover the data, package and delta minimum, maximum and default Integer
    * fields in that order.
    */
   public void setDataRedMin(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 12, getDataRedMin(),  value);
   
      this.dataCacheEntry.setDataRedMin(value);
   }
   public java.lang.Integer getDataRedMax() {
      return this.dataCacheEntry.getDataRedMax();
   }
   public void setDataRedMax(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 13, getDataRedMax(),  value);
   
      this.dataCacheEntry.setDataRedMax(value);
   }
   public java.lang.Integer getDataRedDefault() {
      return this.dataCacheEntry.getDataRedDefault();
   }
   public void setDataRedDefault(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 14, getDataRedDefault(),  value);
   
      this.dataCacheEntry.setDataRedDefault(value);
   }
   public java.lang.Integer getPackageRedMin() {
      return this.dataCacheEntry.getPackageRedMin();
   }
   public void setPackageRedMin(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 15, getPackageRedMin(),  value);
   
      this.dataCacheEntry.setPackageRedMin(value);
   }
   public java.lang.Integer getPackageRedMax() {
      return this.dataCacheEntry.getPackageRedMax();
   }
   public void setPackageRedMax(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 16, getPackageRedMax(),  value);
   
      this.dataCacheEntry.setPackageRedMax(value);
   }
   public java.lang.Integer getPackageRedDefault() {
      return this.dataCacheEntry.getPackageRedDefault();
   }
   public void setPackageRedDefault(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 17, getPackageRedDefault(),  value);
   
      this.dataCacheEntry.setPackageRedDefault(value);
   }
   public java.lang.Integer getDeltaResMin() {
      return this.dataCacheEntry.getDeltaResMin();
   }
   public void setDeltaResMin(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 18, getDeltaResMin(),  value);
   
      this.dataCacheEntry.setDeltaResMin(value);
   }
   public java.lang.Integer getDeltaResMax() {
      return this.dataCacheEntry.getDeltaResMax();
   }
   public void setDeltaResMax(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 19, getDeltaResMax(),  value);
   
      this.dataCacheEntry.setDeltaResMax(value);
   }
   public java.lang.Integer getDeltaResDefault() {
      return this.dataCacheEntry.getDeltaResDefault();
   }
   public void setDeltaResDefault(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 20, getDeltaResDefault(),  value);
   
      this.dataCacheEntry.setDeltaResDefault(value);
   }
   public java.lang.Integer getElementType() {
      return this.dataCacheEntry.getElementType();
   }
   /**
    * Index 21; the value is an Integer and may be null.
    */
   public void setElementType(java.lang.Integer value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 21, getElementType(),  value);
   
      this.dataCacheEntry.setElementType(value);
   }
   public java.lang.String getCapabilitiesElementName() {
      return this.dataCacheEntry.getCapabilitiesElementName();
   }
   public void setCapabilitiesElementName(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 22, getCapabilitiesElementName(),  value);
   
      this.dataCacheEntry.setCapabilitiesElementName(value);
   }
   public java.lang.String getRankID() {
      return this.dataCacheEntry.getRankID();
   }
   public void setRankID(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 23, getRankID(),  value);
   
      this.dataCacheEntry.setRankID(value);
   }
   public java.lang.String getRedundancy() {
      return this.dataCacheEntry.getRedundancy();
   }
   public void setRedundancy(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 24, getRedundancy(),  value);
   
      this.dataCacheEntry.setRedundancy(value);
   }
   public java.lang.String getLss() {
      return this.dataCacheEntry.getLss();
   }
   /**
    * Index 25.
    */
   public void setLss(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 25, getLss(),  value);
   
      this.dataCacheEntry.setLss(value);
   }
   public java.lang.String getBasedon() {
      return this.dataCacheEntry.getBasedon();
   }
   public void setBasedon(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 26, getBasedon(),  value);
   
      this.dataCacheEntry.setBasedon(value);
   }
   public java.lang.String getStoragetype() {
      return this.dataCacheEntry.getStoragetype();
   }
   public void setStoragetype(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 27, getStoragetype(),  value);
   
      this.dataCacheEntry.setStoragetype(value);
   }
   public java.lang.String getDmstoragecontroller_dmPrimaryKey() {
      return this.dataCacheEntry.getDmstoragecontroller_dmPrimaryKey();
   }
   /**
    * Index 28 is the last CMP field. It stores the storage controller's primary key as plain data,
    * separate from the AssociationLink at index 30.
    */
   public void setDmstoragecontroller_dmPrimaryKey(java.lang.String value) {
      ((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification) instanceExtension).markDirty( 28, getDmstoragecontroller_dmPrimaryKey(),  value);
   
      // Writing here updates only the cache entry; an existing dmstoragecontroller link keeps its
      // own key.
      this.dataCacheEntry.setDmstoragecontroller_dmPrimaryKey(value);
   }
}
