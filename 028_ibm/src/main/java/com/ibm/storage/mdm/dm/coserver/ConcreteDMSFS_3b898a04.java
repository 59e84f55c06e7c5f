/*
 * Implements a container-managed entity bean on top of DMSFSBean. Persistent field values live in
 * a cache entry object, while lifecycle callbacks, finders and relationship links go through a
 * ConcreteBeanInstanceExtension built for this instance. Data arrives in one of two ways: hydrate
 * installs a loaded cache entry and then runs the superclass load, and ejbCreate installs a fresh
 * entry before the superclass create runs. Each setter reports the old and new value to the
 * extension under a fixed field index before it writes the entry. The five relationships are
 * AssociationLink fields, created on first use and cleared by resetCMR; their inverse finders
 * check keys the extension already holds before running a named query.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSBeanCacheEntryImpl_3b898a04;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMFCPortBeanInternalLocalHome_3efd00be;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSAvailableLUNBeanInternalLocalHome_2d140621;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSBeanCacheEntry_3b898a04;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSBeanInjector_3b898a04;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSVolumeBeanInternalLocalHome_c4b8b526;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2;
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

public class ConcreteDMSFS_3b898a04 extends DMSFSBean implements ConcreteBeanWithLink {
   /**
    * Created together with the bean and bound to it. Nearly every callback, finder and link
    * operation below is forwarded to this object, so it has to exist before the container calls
    * setEntityContext.
    */
   private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);

   /**
    * Holds every persistent field value. It is null until hydrate or ejbCreate assigns it, and
    * again after resetCMP; any field getter or setter called while it is null throws
    * NullPointerException.
    */
   private DMSFSBeanCacheEntry_3b898a04 dataCacheEntry; 

   // link declarations:
   private AssociationLink dmsfsavailablelunLink;
   private AssociationLink dmsfsvolumeLink;
   private AssociationLink dmFCPortsLink;
   private AssociationLink dmstoragepoolLink;
   private AssociationLink dmphysicalpackageLink;

   /**
    * The superclass handles the context first, then the extension; unsetEntityContext below
    * follows the same order.
    */
   public void setEntityContext(EntityContext entityContext) {
      super.setEntityContext(entityContext);
      instanceExtension.setEntityContext(entityContext);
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
    * Unlike the other callbacks, this does not call super.ejbLoad. The superclass load runs from
    * hydrate instead, once the loaded cache entry is in place.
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
    * Returns the extension itself, so the instance info and the lifecycle delegate are one object.
    */
   public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
      return instanceExtension;
   }

   /**
    * Narrows the extension's injector to this bean's type. Finders use it to copy their arguments
    * into a query input record.
    */
   private DMSFSBeanInjector_3b898a04 getInjector() {
      return (DMSFSBeanInjector_3b898a04)instanceExtension.getInjector();
   }

   /**
    * The argument must be a DMSFSBeanCacheEntry_3b898a04, or the cast throws ClassCastException.
    * super.ejbLoad runs only after the assignment, so superclass load logic sees the new values.
    */
   public void hydrate(Object data) {
      dataCacheEntry = (DMSFSBeanCacheEntry_3b898a04)data;
      super.ejbLoad();
   }

   /**
    * After this, field access fails until hydrate or ejbCreate supplies a new entry.
    */
   public void resetCMP() {
      dataCacheEntry = null;
   }

   /**
    * Clearing the links makes the next relationship access build a fresh link through the
    * extension.
    */
   public void resetCMR() {
      dmsfsavailablelunLink = null;
      dmsfsvolumeLink = null;
      dmFCPortsLink = null;
      dmstoragepoolLink = null;
      dmphysicalpackageLink = null;
   }

   /**
    * A named finder runs in three steps: get the input record for "FindByCIMOM", let the injector
    * place cimom into it, then execute the query. The result is cast to a single String key.
    */
   public String ejbFindByCIMOM_Local(String cimom) throws FinderException {
      IndexedRecord md = instanceExtension.getInputRecord("FindByCIMOM");
      getInjector().ejbFindByCIMOM(cimom,md);
      return (String)instanceExtension.executeFind("FindByCIMOM",md);
   }

   public String ejbFindByPrimaryKey(String dmPrimaryKey) throws FinderException {
      // The extension does the lookup; the CMR variant further down delegates the same way.
      return (String)instanceExtension.ejbFindByPrimaryKey(dmPrimaryKey);
   }

   public Collection ejbFindAll_Local() throws FinderException {
      // FindAll takes no arguments, so no input record is built and null is passed.
      return (Collection)instanceExtension.executeFind("FindAll",null);
   }

   /**
    * Generic entry point; a key that is not a String throws ClassCastException here.
    */
   public Object ejbFindByPrimaryKey(Object primaryKey) throws FinderException {
      return ejbFindByPrimaryKey((String)primaryKey);
   }

   public String ejbFindByPrimaryKeyForCMR_Local(String dmPrimaryKey) throws FinderException {
      return (String)instanceExtension.ejbFindByPrimaryKey(dmPrimaryKey);
   }

   public String ejbCreate(String cimom) throws CreateException {
      // The empty cache entry is assigned before super.ejbCreate, so any field access reached from
      // the superclass create has an entry to read and write. The primary key is then taken from
      // the extension.
      dataCacheEntry = (DMSFSBeanCacheEntry_3b898a04)new DMSFSBeanCacheEntryImpl_3b898a04();
      super.ejbCreate(cimom);
      return (String)instanceExtension.ejbCreate();
   }

   public void ejbPostCreate(String cimom) throws CreateException {
      // Superclass post-create runs before the extension's, in the same order as ejbCreate.
      super.ejbPostCreate(cimom);
      instanceExtension.ejbPostCreate();
   }

   public String ejbCreate(Vector foreignKey) throws CreateException {
      // Same sequence as the cimom constructor, only the superclass create receives the
      // foreign-key vector.
      dataCacheEntry = (DMSFSBeanCacheEntry_3b898a04)new DMSFSBeanCacheEntryImpl_3b898a04();
      super.ejbCreate(foreignKey);
      return (String)instanceExtension.ejbCreate();
   }

   public void ejbPostCreate(Vector foreignKey) throws CreateException {
      super.ejbPostCreate(foreignKey);
      instanceExtension.ejbPostCreate();
   }

   /**
    * The primary key is the dmPrimaryKey value held in the cache entry.
    */
   public Object createPrimaryKey() {
      return getDmPrimaryKey();
   }

   /**
    * The setters use indexes 0 to 10 and the links pass 0x0b to 0x0f (11 to 15), so the numbers
    * used in this class run from 0 through 15, which is sixteen values.
    */
   public int getNumberOfFields() {
      return 16;
   }

   /**
    * Comparison is exact and case-sensitive; for example "dmfcports" matches nothing and null is
    * returned. A null linkName throws NullPointerException.
    */
   public com.ibm.ws.ejbpersistence.associations.AssociationLink getLink(String linkName) {
      if (linkName.equals("dmsfsavailablelun")) {
         return getDmsfsavailablelunLink();
      }
      if (linkName.equals("dmsfsvolume")) {
         return getDmsfsvolumeLink();
      }
      if (linkName.equals("dmFCPorts")) {
         return getDmFCPortsLink();
      }
      if (linkName.equals("dmstoragepool")) {
         return getDmstoragepoolLink();
      }
      if (linkName.equals("dmphysicalpackage")) {
         return getDmphysicalpackageLink();
      }
      return null;
   }

   /**
    * Each branch takes the home the extension registers under the link name, casts it to that
    * target bean's internal home, and runs the finder on the target side with the key cast to
    * String. An unknown name returns null.
    */
   public Object executeFinderForLink(String linkName, Object key) throws FinderException {
      if (linkName.equals("dmsfsavailablelun")) {
         return ((DMSFSAvailableLUNBeanInternalLocalHome_2d140621)instanceExtension.getHomeForLink("dmsfsavailablelun")).findDmsfsavailablelunByDmsfsKey_Local((String)key);
      }
      if (linkName.equals("dmsfsvolume")) {
         return ((DMSFSVolumeBeanInternalLocalHome_c4b8b526)instanceExtension.getHomeForLink("dmsfsvolume")).findDmsfsvolumeByDmsfsKey_Local((String)key);
      }
      if (linkName.equals("dmFCPorts")) {
         return ((DMFCPortBeanInternalLocalHome_3efd00be)instanceExtension.getHomeForLink("dmFCPorts")).findDmFCPortsByDmStorageControllerKey_Local((String)key);
      }
      if (linkName.equals("dmstoragepool")) {
         return ((DMStoragePoolBeanInternalLocalHome_fdfae9c2)instanceExtension.getHomeForLink("dmstoragepool")).findDmstoragepoolByDmstoragecontrollerKey_Local((String)key);
      }
      if (linkName.equals("dmphysicalpackage")) {
         return ((DMPhysicalPackageBeanInternalLocalHome_06bbc440)instanceExtension.getHomeForLink("dmphysicalpackage")).findDmphysicalpackageByDmstoragecontrollerKey_Local((String)key);
      }
      return null;
   }

   public java.util.Collection getDmsfsavailablelun() {
      // Whatever the link holds is cast to Collection; the setter below hands the new collection
      // straight to the link.
      return (Collection)getDmsfsavailablelunLink().getValue();
   }

   public void setDmsfsavailablelun(java.util.Collection newValue) {
      getDmsfsavailablelunLink().setValue(newValue);
   }

   private com.ibm.ws.ejbpersistence.associations.AssociationLink getDmsfsavailablelunLink() {
      if( dmsfsavailablelunLink == null) {
         // Built once with the name, a null second argument and 0x0b, then reused until resetCMR
         // clears it.
         dmsfsavailablelunLink = instanceExtension.createLink("dmsfsavailablelun", null, 0x0b);         
      }
      return dmsfsavailablelunLink;
   }

   public String ejbFindDmsfsByDmsfsavailablelunKey_Local(String endKey) throws FinderException {
      // Inverse lookup: the extension is asked first for keys already associated with endKey on
      // this link. If it returns an array such as {"K1"}, "K1" is returned and no query runs.
      Object[] cmrKeys = (Object[])instanceExtension.getAssociatedKeys("dmsfsavailablelun", endKey);
      if (cmrKeys != null) {
         return (String)cmrKeys[0];
      } else {
         // When no keys are held, the named query runs with endKey injected, just as in the cimom
         // finder.
         IndexedRecord md = instanceExtension.getInputRecord("findDmsfsByDmsfsavailablelunKey_Local");
         getInjector().findDmsfsByDmsfsavailablelunKey_Local(endKey,md);
         return (String)instanceExtension.executeFind("findDmsfsByDmsfsavailablelunKey_Local",md);
      }
   }

   /**
    * Reads the volume relationship through its lazily created link.
    */
   public java.util.Collection getDmsfsvolume() {
      return (Collection)getDmsfsvolumeLink().getValue();
   }

   public void setDmsfsvolume(java.util.Collection newValue) {
      getDmsfsvolumeLink().setValue(newValue);
   }

   private com.ibm.ws.ejbpersistence.associations.AssociationLink getDmsfsvolumeLink() {
      if( dmsfsvolumeLink == null) {
         // Same lazy pattern as the LUN link, with 0x0c.
         dmsfsvolumeLink = instanceExtension.createLink("dmsfsvolume", null, 0x0c);         
      }
      return dmsfsvolumeLink;
   }

   public String ejbFindDmsfsByDmsfsvolumeKey_Local(String endKey) throws FinderException {
      // Returns the first key the extension already holds; the query runs only when it holds none.
      Object[] cmrKeys = (Object[])instanceExtension.getAssociatedKeys("dmsfsvolume", endKey);
      if (cmrKeys != null) {
         return (String)cmrKeys[0];
      } else {
         IndexedRecord md = instanceExtension.getInputRecord("findDmsfsByDmsfsvolumeKey_Local");
         getInjector().findDmsfsByDmsfsvolumeKey_Local(endKey,md);
         return (String)instanceExtension.executeFind("findDmsfsByDmsfsvolumeKey_Local",md);
      }
   }

   /**
    * The FC port relationship follows the same get and set pattern through its link.
    */
   public java.util.Collection getDmFCPorts() {
      return (Collection)getDmFCPortsLink().getValue();
   }

   public void setDmFCPorts(java.util.Collection newValue) {
      getDmFCPortsLink().setValue(newValue);
   }

   private com.ibm.ws.ejbpersistence.associations.AssociationLink getDmFCPortsLink() {
      if( dmFCPortsLink == null) {
         // Created with 0x0e; the physical package link further down uses 0x0d, so the numbers do
         // not follow declaration order.
         dmFCPortsLink = instanceExtension.createLink("dmFCPorts", null, 0x0e);         
      }
      return dmFCPortsLink;
   }

   public String ejbFindDmStorageControllerByDmFCPortsKey_Local(String endKey) throws FinderException {
      // The finder's name refers to a storage controller, but the link checked is "dmFCPorts" and
      // the key returned is a String key of this bean.
      Object[] cmrKeys = (Object[])instanceExtension.getAssociatedKeys("dmFCPorts", endKey);
      if (cmrKeys != null) {
         return (String)cmrKeys[0];
      } else {
         IndexedRecord md = instanceExtension.getInputRecord("findDmStorageControllerByDmFCPortsKey_Local");
         getInjector().findDmStorageControllerByDmFCPortsKey_Local(endKey,md);
         return (String)instanceExtension.executeFind("findDmStorageControllerByDmFCPortsKey_Local",md);
      }
   }

   /**
    * Storage pool collection, read and written through its link.
    */
   public java.util.Collection getDmstoragepool() {
      return (Collection)getDmstoragepoolLink().getValue();
   }

   public void setDmstoragepool(java.util.Collection newValue) {
      getDmstoragepoolLink().setValue(newValue);
   }

   private com.ibm.ws.ejbpersistence.associations.AssociationLink getDmstoragepoolLink() {
      if( dmstoragepoolLink == null) {
         // Created with 0x0f, the highest link number in this class.
         dmstoragepoolLink = instanceExtension.createLink("dmstoragepool", null, 0x0f);         
      }
      return dmstoragepoolLink;
   }

   public String ejbFindDmstoragecontrollerByDmstoragepoolKey_Local(String endKey) throws FinderException {
      // Same known-keys-first fallback as the other inverse finders, keyed on the storage pool
      // end.
      Object[] cmrKeys = (Object[])instanceExtension.getAssociatedKeys("dmstoragepool", endKey);
      if (cmrKeys != null) {
         return (String)cmrKeys[0];
      } else {
         IndexedRecord md = instanceExtension.getInputRecord("findDmstoragecontrollerByDmstoragepoolKey_Local");
         getInjector().findDmstoragecontrollerByDmstoragepoolKey_Local(endKey,md);
         return (String)instanceExtension.executeFind("findDmstoragecontrollerByDmstoragepoolKey_Local",md);
      }
   }

   /**
    * Physical package collection, read and written through its link.
    */
   public java.util.Collection getDmphysicalpackage() {
      return (Collection)getDmphysicalpackageLink().getValue();
   }

   public void setDmphysicalpackage(java.util.Collection newValue) {
      getDmphysicalpackageLink().setValue(newValue);
   }

   private com.ibm.ws.ejbpersistence.associations.AssociationLink getDmphysicalpackageLink() {
      if( dmphysicalpackageLink == null) {
         dmphysicalpackageLink = instanceExtension.createLink("dmphysicalpackage", null, 0x0d);         
      }
      return dmphysicalpackageLink;
   }

   public String ejbFindDmstoragecontrollerByDmphysicalpackageKey_Local(String endKey) throws FinderException {
      // Last inverse finder; only the query name and the link name differ from the others.
      Object[] cmrKeys = (Object[])instanceExtension.getAssociatedKeys("dmphysicalpackage", endKey);
      if (cmrKeys != null) {
         return (String)cmrKeys[0];
      } else {
         IndexedRecord md = instanceExtension.getInputRecord("findDmstoragecontrollerByDmphysicalpackageKey_Local");
         getInjector().findDmstoragecontrollerByDmphysicalpackageKey_Local(endKey,md);
         return (String)instanceExtension.executeFind("findDmstoragecontrollerByDmphysicalpackageKey_Local",md);
      }
   }

   public String getDmPrimaryKey() {
      // Every getter reads straight from the cache entry, with no check for null.
      return dataCacheEntry.getDmPrimaryKey();
   }

   /**
    * The old value is read through the getter before the entry is overwritten, so the extension
    * receives both values; swapping these two lines would report the new value as the old one. The
    * index 0 identifies this field.
    */
   public void setDmPrimaryKey(String dmPrimaryKey) {
      ((CBEntityChangeNotification)instanceExtension).markDirty(0, getDmPrimaryKey(), dmPrimaryKey);
      dataCacheEntry.setDmPrimaryKey(dmPrimaryKey);
   }

   public String getVendor() {
      return dataCacheEntry.getVendor();
   }

   /**
    * Index 1; each later setter uses the next index, in declaration order.
    */
   public void setVendor(String vendor) {
      ((CBEntityChangeNotification)instanceExtension).markDirty(1, getVendor(), vendor);
      dataCacheEntry.setVendor(vendor);
   }

   public String getType() {
      return dataCacheEntry.getType();
   }

   public void setType(String type) {
      ((CBEntityChangeNotification)instanceExtension).markDirty(2, getType(), type);
      dataCacheEntry.setType(type);
   }

   public String getModel() {
      return dataCacheEntry.getModel();
   }

   public void setModel(String model) {
      ((CBEntityChangeNotification)instanceExtension).markDirty(3, getModel(), model);
      dataCacheEntry.setModel(model);
   }

   public String getSerial() {
      return dataCacheEntry.getSerial();
   }

   public void setSerial(String serial) {
      ((CBEntityChangeNotification)instanceExtension).markDirty(4, getSerial(), serial);
      dataCacheEntry.setSerial(serial);
   }

   /**
    * Int-valued field; its setter passes int values to markDirty.
    */
   public int getEnabledStatus() {
      return dataCacheEntry.getEnabledStatus();
   }

   /**
    * Index 5; old and new are int values rather than Strings.
    */
   public void setEnabledStatus(int enabledStatus) {
      ((CBEntityChangeNotification)instanceExtension).markDirty(5, getEnabledStatus(), enabledStatus);
      dataCacheEntry.setEnabledStatus(enabledStatus);
   }

   public int getRequestedStatus() {
      return dataCacheEntry.getRequestedStatus();
   }

   /**
    * Index 6; the same old-then-new reporting as the other setters.
    */
   public void setRequestedStatus(int requestedStatus) {
      ((CBEntityChangeNotification)instanceExtension).markDirty(6, getRequestedStatus(), requestedStatus);
      dataCacheEntry.setRequestedStatus(requestedStatus);
   }

   public String getIpAddress() {
      return dataCacheEntry.getIpAddress();
   }

   public void setIpAddress(String ipAddress) {
      ((CBEntityChangeNotification)instanceExtension).markDirty(7, getIpAddress(), ipAddress);
      dataCacheEntry.setIpAddress(ipAddress);
   }

   public String getElementName() {
      return dataCacheEntry.getElementName();
   }

   public void setElementName(String elementName) {
      ((CBEntityChangeNotification)instanceExtension).markDirty(8, getElementName(), elementName);
      dataCacheEntry.setElementName(elementName);
   }

   public String getCimom() {
      return dataCacheEntry.getCimom();
   }

   public void setCimom(String cimom) {
      ((CBEntityChangeNotification)instanceExtension).markDirty(9, getCimom(), cimom);
      dataCacheEntry.setCimom(cimom);
   }

   public String getCimObjectPath() {
      return dataCacheEntry.getCimObjectPath();
   }

   /**
    * Index 10, the highest field index used by the setters.
    */
   public void setCimObjectPath(String cimObjectPath) {
      ((CBEntityChangeNotification)instanceExtension).markDirty(10, getCimObjectPath(), cimObjectPath);
      dataCacheEntry.setCimObjectPath(cimObjectPath);
   }
}
