/*
 * Concrete persistence subclass of DMESSFCPortBean that keeps its field values in a cache entry
 * object and hands every lifecycle callback, finder and create call to a
 * ConcreteBeanInstanceExtension. Setters report the field index with the old and new value to the
 * extension before writing the cache entry, so the extension can track changes. Two relationships,
 * to a storage controller and to a storage processor system, are held as association links that
 * are created lazily from keys captured at hydrate time. The getters dereference dataCacheEntry,
 * so hydrate or one of the ejbCreate overloads must run before any field is read or written.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSFCPortBeanCacheEntryImpl_224cb493;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSFCPortBeanCacheEntry_224cb493;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSFCPortBeanInjector_224cb493;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

public class ConcreteDMESSFCPort_224cb493 extends DMESSFCPortBean implements ConcreteBeanWithLink {
   /**
    * Built once per instance with this bean passed in; every callback, finder and link below goes
    * through this shared extension.
    */
   private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
   /**
    * Holds all persistent field values; it is null until hydrate or ejbCreate assigns it, and null
    * again after resetCMP, when any field getter or setter would throw NullPointerException.
    */
   private DMESSFCPortBeanCacheEntry_224cb493 dataCacheEntry;
   /**
    * Relationship keys copied from the cache entry in hydrate; they only seed the links when those
    * are first created, after which the key getters read the link instead.
    */
   private String dmStorageControllerKey;
   private String dmssistorageprocessorsystemKey;
   /**
    * Lazily built by the private link getters and cleared by resetCMR.
    */
   private AssociationLink dmStorageControllerLink;
   private AssociationLink dmssistorageprocessorsystemLink;

   public void setEntityContext(EntityContext ctx) {
      super.setEntityContext(ctx);
      this.instanceExtension.setEntityContext(ctx);
   }

   public void unsetEntityContext() {
      super.unsetEntityContext();
      this.instanceExtension.unsetEntityContext();
   }

   public void ejbActivate() {
      super.ejbActivate();
      this.instanceExtension.ejbActivate();
   }

   /**
    * Unlike the other callbacks, super.ejbLoad is not called here; it runs from hydrate once the
    * cache entry and keys are in place.
    */
   public void ejbLoad() {
      this.instanceExtension.ejbLoad();
   }

   public void ejbPassivate() {
      super.ejbPassivate();
      this.instanceExtension.ejbPassivate();
   }

   public void ejbRemove() throws RemoveException {
      super.ejbRemove();
      this.instanceExtension.ejbRemove();
   }

   public void ejbStore() {
      super.ejbStore();
      this.instanceExtension.ejbStore();
   }

   public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
      return this.instanceExtension;
   }

   private DMESSFCPortBeanInjector_224cb493 getInjector() {
      return (DMESSFCPortBeanInjector_224cb493)this.instanceExtension.getInjector();
   }

   /**
    * The cache entry and both keys are assigned before super.ejbLoad so that the superclass sees
    * loaded values when it calls the getters.
    */
   public void hydrate(Object cacheEntry) {
      this.dataCacheEntry = (DMESSFCPortBeanCacheEntry_224cb493)cacheEntry;
      this.dmStorageControllerKey = this.dataCacheEntry.getDmStorageControllerKey();
      this.dmssistorageprocessorsystemKey = this.dataCacheEntry.getDmssistorageprocessorsystemKey();
      super.ejbLoad();
   }

   public void resetCMP() {
      this.dataCacheEntry = null;
   }

   /**
    * Dropping the links makes the next relationship access rebuild them from the keys captured in
    * hydrate.
    */
   public void resetCMR() {
      this.dmStorageControllerLink = null;
      this.dmssistorageprocessorsystemLink = null;
   }

   public String ejbFindByPrimaryKey(String key) throws FinderException {
      return (String)this.instanceExtension.ejbFindByPrimaryKey(key);
   }

   /**
    * Generic overload; a key that is not a String fails with ClassCastException before the
    * extension is reached.
    */
   public Object ejbFindByPrimaryKey(Object key) throws FinderException {
      return this.ejbFindByPrimaryKey((String)key);
   }

   public String ejbFindByPrimaryKeyForCMR_Local(String key) throws FinderException {
      return (String)this.instanceExtension.ejbFindByPrimaryKey(key);
   }

   public String ejbCreate(String dmPrimaryKey) throws CreateException {
      // A fresh cache entry must exist before super.ejbCreate, because any setter the superclass
      // calls writes into dataCacheEntry; the key returned is the one the extension produces after
      // that.
      this.dataCacheEntry = new DMESSFCPortBeanCacheEntryImpl_224cb493();
      super.ejbCreate(dmPrimaryKey);
      return (String)this.instanceExtension.ejbCreate();
   }

   public void ejbPostCreate(String dmPrimaryKey) throws CreateException {
      super.ejbPostCreate(dmPrimaryKey);
      this.instanceExtension.ejbPostCreate();
   }

   public String ejbCreate(Vector dirtyData) throws CreateException {
      this.dataCacheEntry = new DMESSFCPortBeanCacheEntryImpl_224cb493();
      super.ejbCreate(dirtyData);
      return (String)this.instanceExtension.ejbCreate();
   }

   public void ejbPostCreate(Vector dirtyData) throws CreateException {
      super.ejbPostCreate(dirtyData);
      this.instanceExtension.ejbPostCreate();
   }

   public Object createPrimaryKey() {
      return this.getDmPrimaryKey();
   }

   /**
    * Matches the field indexes used in this class: 0 to 9 for the markDirty calls in the setters,
    * and 10 and 11 for the two links.
    */
   public int getNumberOfFields() {
      return 12;
   }

   /**
    * Unknown link names yield null rather than an exception; a null name throws
    * NullPointerException from equals.
    */
   public AssociationLink getLink(String linkName) {
      if (linkName.equals("dmStorageController")) {
         return this.getDmStorageControllerLink();
      } else {
         return linkName.equals("dmssistorageprocessorsystem") ? this.getDmssistorageprocessorsystemLink() : null;
      }
   }

   /**
    * Looks up the related home through the extension by the same link name and runs its CMR finder
    * with the key cast to String; an unrecognised finder name returns null.
    */
   public Object executeFinderForLink(String finderName, Object key) throws FinderException {
      if (finderName.equals("dmStorageController")) {
         DMStorageControllerBeanInternalLocalHome_5e71fda4 storageControllerHome = (DMStorageControllerBeanInternalLocalHome_5e71fda4)this.instanceExtension.getHomeForLink("dmStorageController");
         return storageControllerHome.findByPrimaryKeyForCMR((String)key);
      } else {
         if (finderName.equals("dmssistorageprocessorsystem")) {
            DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1 processorSystemHome = (DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1)this.instanceExtension.getHomeForLink("dmssistorageprocessorsystem");
            return processorSystemHome.findByPrimaryKeyForCMR((String)key);
         }

         return null;
      }
   }

   public DMStorageControllerLocal getDmStorageController() {
      return (DMStorageControllerLocal)this.getDmStorageControllerLink().getValue();
   }

   public void setDmStorageController(DMStorageControllerLocal dmStorageController) {
      this.getDmStorageControllerLink().setValue(dmStorageController);
   }

   public String getDmStorageControllerKey() {
      // Before the link exists the key captured in hydrate is returned, so reading the key does
      // not force a link to be created.
      return this.dmStorageControllerLink == null ? this.dmStorageControllerKey : (String)this.dmStorageControllerLink.getKey();
   }

   private AssociationLink getDmStorageControllerLink() {
      if (this.dmStorageControllerLink == null) {
         // Index 10 identifies this relationship to the extension, following the field indexes 0
         // to 9.
         this.dmStorageControllerLink = this.instanceExtension.createLink("dmStorageController", this.dmStorageControllerKey, 10);
      }

      return this.dmStorageControllerLink;
   }

   public Collection ejbFindDmFCPortsByDmStorageControllerKey_Local(String key) throws FinderException {
      // A non-null result means the extension already holds the associated keys for this
      // controller, and its first element is returned as the collection without running a query.
      Object[] values = this.instanceExtension.getAssociatedKeys("dmStorageController", key);
      if (values != null) {
         return (Collection)values[0];
      } else {
         // Otherwise the named query's input record is fetched, filled with the key by the
         // injector, and executed under the same query name.
         IndexedRecord indexedRecord = this.instanceExtension.getInputRecord("findDmFCPortsByDmStorageControllerKey_Local");
         this.getInjector().findDmFCPortsByDmStorageControllerKey_Local(key, indexedRecord);
         return (Collection)this.instanceExtension.executeFind("findDmFCPortsByDmStorageControllerKey_Local", indexedRecord);
      }
   }

   public DMSSIStorageProcessorSystemLocal getDmssistorageprocessorsystem() {
      return (DMSSIStorageProcessorSystemLocal)this.getDmssistorageprocessorsystemLink().getValue();
   }

   public void setDmssistorageprocessorsystem(DMSSIStorageProcessorSystemLocal dmssistorageprocessorsystem) {
      this.getDmssistorageprocessorsystemLink().setValue(dmssistorageprocessorsystem);
   }

   public String getDmssistorageprocessorsystemKey() {
      // Same rule as the controller key: the hydrated key until the link exists, the link's key
      // afterwards.
      return this.dmssistorageprocessorsystemLink == null ? this.dmssistorageprocessorsystemKey : (String)this.dmssistorageprocessorsystemLink.getKey();
   }

   private AssociationLink getDmssistorageprocessorsystemLink() {
      if (this.dmssistorageprocessorsystemLink == null) {
         // Index 11 identifies this second relationship to the extension.
         this.dmssistorageprocessorsystemLink = this.instanceExtension.createLink("dmssistorageprocessorsystem", this.dmssistorageprocessorsystemKey, 11);
      }

      return this.dmssistorageprocessorsystemLink;
   }

   public Collection ejbFindDmfcportByDmssistorageprocessorsystemKey_Local(String key) throws FinderException {
      // Same two-step lookup as the controller finder, using this relationship's name and its own
      // named query.
      Object[] values = this.instanceExtension.getAssociatedKeys("dmssistorageprocessorsystem", key);
      if (values != null) {
         return (Collection)values[0];
      } else {
         IndexedRecord indexedRecord = this.instanceExtension.getInputRecord("findDmfcportByDmssistorageprocessorsystemKey_Local");
         this.getInjector().findDmfcportByDmssistorageprocessorsystemKey_Local(key, indexedRecord);
         return (Collection)this.instanceExtension.executeFind("findDmfcportByDmssistorageprocessorsystemKey_Local", indexedRecord);
      }
   }

   public String getDmPrimaryKey() {
      // The primary key lives in the cache entry like the other fields; createPrimaryKey returns
      // it after ejbCreate.
      return this.dataCacheEntry.getDmPrimaryKey();
   }

   /**
    * The old value is read before the cache entry is written; reversing the two steps would report
    * the new value as both old and new to markDirty.
    */
   public void setDmPrimaryKey(String _newValue) {
      ((CBEntityChangeNotification)this.instanceExtension).markDirty(0, this.getDmPrimaryKey(), _newValue);
      this.dataCacheEntry.setDmPrimaryKey(_newValue);
   }

   public int getPortType() {
      return this.dataCacheEntry.getPortType();
   }

   /**
    * Field index 1; the int old and new values go to markDirty the same way as the String fields.
    */
   public void setPortType(int _newValue) {
      ((CBEntityChangeNotification)this.instanceExtension).markDirty(1, this.getPortType(), _newValue);
      this.dataCacheEntry.setPortType(_newValue);
   }

   public String getPermanentAddress() {
      return this.dataCacheEntry.getPermanentAddress();
   }

   public void setPermanentAddress(String _newValue) {
      ((CBEntityChangeNotification)this.instanceExtension).markDirty(2, this.getPermanentAddress(), _newValue);
      this.dataCacheEntry.setPermanentAddress(_newValue);
   }

   public String getDeviceID() {
      return this.dataCacheEntry.getDeviceID();
   }

   public void setDeviceID(String _newValue) {
      ((CBEntityChangeNotification)this.instanceExtension).markDirty(3, this.getDeviceID(), _newValue);
      this.dataCacheEntry.setDeviceID(_newValue);
   }

   public String getStatus() {
      return this.dataCacheEntry.getStatus();
   }

   public void setStatus(String _newValue) {
      ((CBEntityChangeNotification)this.instanceExtension).markDirty(4, this.getStatus(), _newValue);
      this.dataCacheEntry.setStatus(_newValue);
   }

   public String getName() {
      return this.dataCacheEntry.getName();
   }

   public void setName(String _newValue) {
      ((CBEntityChangeNotification)this.instanceExtension).markDirty(5, this.getName(), _newValue);
      this.dataCacheEntry.setName(_newValue);
   }

   public String getSystemName() {
      return this.dataCacheEntry.getSystemName();
   }

   public void setSystemName(String _newValue) {
      ((CBEntityChangeNotification)this.instanceExtension).markDirty(6, this.getSystemName(), _newValue);
      this.dataCacheEntry.setSystemName(_newValue);
   }

   public String getCimObjectPath() {
      return this.dataCacheEntry.getCimObjectPath();
   }

   public void setCimObjectPath(String _newValue) {
      ((CBEntityChangeNotification)this.instanceExtension).markDirty(7, this.getCimObjectPath(), _newValue);
      this.dataCacheEntry.setCimObjectPath(_newValue);
   }

   /**
    * Indexes 8 and 9 are plain cached fields, separate from the association links at indexes 10
    * and 11 and from the keys read in hydrate.
    */
   public String getDmStorageController_dmPrimaryKey() {
      return this.dataCacheEntry.getDmStorageController_dmPrimaryKey();
   }

   public void setDmStorageController_dmPrimaryKey(String _newValue) {
      ((CBEntityChangeNotification)this.instanceExtension).markDirty(8, this.getDmStorageController_dmPrimaryKey(), _newValue);
      this.dataCacheEntry.setDmStorageController_dmPrimaryKey(_newValue);
   }

   public String getDmssistorageprocessorsystem_dmPrimaryKey() {
      return this.dataCacheEntry.getDmssistorageprocessorsystem_dmPrimaryKey();
   }

   public void setDmssistorageprocessorsystem_dmPrimaryKey(String _newValue) {
      ((CBEntityChangeNotification)this.instanceExtension).markDirty(9, this.getDmssistorageprocessorsystem_dmPrimaryKey(), _newValue);
      this.dataCacheEntry.setDmssistorageprocessorsystem_dmPrimaryKey(_newValue);
   }
}
