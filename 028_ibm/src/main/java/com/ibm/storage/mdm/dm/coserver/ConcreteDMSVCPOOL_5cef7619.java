/*
 * Implements a container-managed entity bean whose 27 persistent fields live in a cache entry and
 * whose four relationships live in lazily created association links. Lifecycle callbacks, finders
 * and relationship updates are delegated to a per-instance runtime extension built at
 * construction. hydrate or ejbCreate must install a cache entry before any field accessor runs;
 * resetCMP and resetCMR drop that state again. Each setter reports the field index with its old
 * and new value to the extension before writing. Finders fetch a named input record, let the
 * injector fill it from the parameters, and run the named query through the extension.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanCacheEntryImpl_5cef7619;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCPOOLBeanCacheEntry_5cef7619;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCPOOLBeanInjector_5cef7619;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithMMLink;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

public class ConcreteDMSVCPOOL_5cef7619 extends com.ibm.storage.mdm.dm.coserver.DMSVCPOOLBean implements ConcreteBeanWithMMLink
{

 /**
  * Built from this instance during field initialisation, so it exists before any container
  * callback, accessor or finder in the class runs.
  */
 private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
 
/**
 * Holds the values of every persistent field; null after resetCMP and replaced by hydrate or
 * either ejbCreate.
 */
private DMSVCPOOLBeanCacheEntry_5cef7619 dataCacheEntry;
/**
 * Each link field is created on first use by its getter and cleared by resetCMR, so the next
 * access builds a fresh link.
 */
private AssociationLink dmsvcmdiskLink;

/**
 * Foreign key copied from the cache entry in hydrate; it seeds the controller link and answers
 * getDmstoragecontrollerKey while that link has not been built.
 */
private String dmstoragecontrollerKey;
private AssociationLink dmstoragecontrollerLink;

private AssociationLink dmvolumeLink;

private AssociationLink dmphysicalpackageLink;



 /**
  * Each callback runs the bean's own logic first and then lets the extension update its runtime
  * state.
  */
 public void setEntityContext(EntityContext entityContext) { super.setEntityContext( entityContext); instanceExtension.setEntityContext( entityContext); }
 public void unsetEntityContext() { super.unsetEntityContext(); instanceExtension.unsetEntityContext(); }
 public void ejbActivate() { super.ejbActivate(); instanceExtension.ejbActivate(); }
 /**
  * The superclass ejbLoad is not called here; hydrate calls it once the loaded cache entry and
  * controller key are in place, so the bean's load logic sees current data.
  */
 public void ejbLoad() { instanceExtension.ejbLoad(); } 
 public void ejbPassivate() { super.ejbPassivate(); instanceExtension.ejbPassivate(); }
 public void ejbRemove() throws RemoveException { super.ejbRemove(); instanceExtension.ejbRemove(); }
 public void ejbStore() { super.ejbStore(); instanceExtension.ejbStore(); } 

 public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() { return this.instanceExtension; }

 /**
  * The cast assumes the extension's injector is this bean's generated injector, which all finders
  * and tuple methods use to fill input records.
  */
 private DMSVCPOOLBeanInjector_5cef7619 getInjector()
 {
  return (DMSVCPOOLBeanInjector_5cef7619) this.instanceExtension.getInjector();
 }
/**
* @see ConcreteBeanWithMMLink#hydrate
*/
 public void hydrate(Object dataCacheEntry)
 {
  // The argument must be a DMSVCPOOLBeanCacheEntry_5cef7619, otherwise this cast throws
  // ClassCastException before any state changes.
  this.dataCacheEntry = (DMSVCPOOLBeanCacheEntry_5cef7619) dataCacheEntry;
  // Reads the key before super.ejbLoad so that getDmstoragecontrollerKey already returns the
  // loaded value during the bean's load logic.
  dmstoragecontrollerKey = this.dataCacheEntry.getDmstoragecontrollerKey();
  super.ejbLoad();
 }
/**
 * @see ConcreteBeanWithMMLink#resetCMP
 */
 public void resetCMP()
 {
  // After this every CMP getter and setter throws NullPointerException until hydrate or ejbCreate
  // installs a new entry.
  this.dataCacheEntry = null;
 }

/**
 * @see ConcreteBeanWithMMLink#resetCMR
 */
 public void resetCMR()
 {
  // Only the links are dropped; dmstoragecontrollerKey keeps its last hydrated value and seeds the
  // next controller link.
  dmsvcmdiskLink = null;
  dmstoragecontrollerLink = null;
  dmvolumeLink = null;
  dmphysicalpackageLink = null;
 }


   /**
 * @see DMSVCPOOLBean#ejbFindByInstanceID
 */
 public java.lang.String ejbFindByInstanceID_Local(java.lang.String instanceID)
        throws FinderException
 {
  // The input record is looked up by query name, filled by the injector with instanceID, then
  // executed under the same name; the result is cast to String, so the query must yield a single
  // key.
  IndexedRecord inputRecord = instanceExtension.getInputRecord("FindByInstanceID");
  getInjector().ejbFindByInstanceID(instanceID, inputRecord);
  return (java.lang.String) instanceExtension.executeFind("FindByInstanceID", inputRecord);
 }
 /**
 * @see DMSVCPOOLBean#ejbFindByPrimaryKey
 */
 public java.lang.String ejbFindByPrimaryKey(java.lang.String dmPrimaryKey)
        throws FinderException
 {
  // Primary-key lookup goes straight to the extension without an injector step; the ForCMR variant
  // below does the same.
  return (java.lang.String) instanceExtension.ejbFindByPrimaryKey(dmPrimaryKey);
 }
/**
 * @see DMSVCPOOLBean#ejbFindAll
 */
 public java.util.Collection ejbFindAll_Local()
        throws FinderException
 {
  // No parameters are needed, so a null input record is passed.
  return (java.util.Collection) instanceExtension.executeFind("FindAll", null);
 }
/**
* @see DMSVCPOOLBean#ejbFindByPrimaryKey
*/
public Object ejbFindByPrimaryKey(Object ejbpFinderParam0)
 throws FinderException
{
 // Generic entry point used by the runtime; a key that is not a String fails the cast with
 // ClassCastException.
 return ejbFindByPrimaryKey((java.lang.String) ejbpFinderParam0);
}
/**
 * @see DMSVCPOOLBean#ejbFindByPrimaryKeyForCMR
 */
 public java.lang.String ejbFindByPrimaryKeyForCMR_Local(java.lang.String dmPrimaryKey)
        throws FinderException
 {
  return (java.lang.String) instanceExtension.ejbFindByPrimaryKey(dmPrimaryKey);
 }
/** 
* @see DMSVCPOOLBean#ejbCreate
*/
public java.lang.String ejbCreate(java.lang.String dmPrimaryKey)
 throws CreateException
{
 // A fresh entry is required before super.ejbCreate, because each CMP setter it might call writes
 // through dataCacheEntry and would otherwise hit null.
 dataCacheEntry = new DMSVCPOOLBeanCacheEntryImpl_5cef7619();
 super.ejbCreate(dmPrimaryKey );
 // The extension performs the insert and returns the key, cast to String to match the bean's
 // primary-key type.
 return (java.lang.String) instanceExtension.ejbCreate();
}
/**
* @see DMSVCPOOLBean#ejbPostCreate
*/
public void ejbPostCreate(java.lang.String dmPrimaryKey)
 throws CreateException
{
 super.ejbPostCreate(dmPrimaryKey );
 instanceExtension.ejbPostCreate();
}
/** 
* @see DMSVCPOOLBean#ejbCreate
*/
public java.lang.String ejbCreate( Vector values)
 throws CreateException
{
 // Same order as the single-key create: install the empty entry, let the bean fill it from values,
 // then let the extension persist it.
 dataCacheEntry = new DMSVCPOOLBeanCacheEntryImpl_5cef7619();
 
 super.ejbCreate(values );
 return (java.lang.String) instanceExtension.ejbCreate();
}
/**
* @see DMSVCPOOLBean#ejbPostCreate
*/
public void ejbPostCreate( Vector values)
 throws CreateException
{
 super.ejbPostCreate(values );
 instanceExtension.ejbPostCreate();
}
 /**
  * Reads the key from the cache entry, so it is valid only after create or hydrate.
  */
 public Object createPrimaryKey()
{
 return getDmPrimaryKey();
}
/** 
 * Used by the runtime to get the number of fields.
 */
 public int getNumberOfFields()
{
 // The markDirty indices below run from 0 to 26 and the link indices from 28 to 31, all under this
 // count.
 return 32;
}
 /**
  * Names are matched case-sensitively; an unknown name returns null, and a null name throws
  * NullPointerException from equals. Asking for a link builds it if absent.
  */
 public AssociationLink getLink(String linkName)
{
 if ( linkName.equals("dmsvcmdisk") )
  return getDmsvcmdiskLink();
 if ( linkName.equals("dmstoragecontroller") )
  return getDmstoragecontrollerLink();
 if ( linkName.equals("dmvolume") )
  return getDmvolumeLink();
 if ( linkName.equals("dmphysicalpackage") )
  return getDmphysicalpackageLink();
 return null;
}
/**
 * Generic execution of finder operations for CMR (based on link name).
 */
public Object executeFinderForLink(String linkName, Object key)
 throws FinderException
{
 // Each relationship resolves its target home from the extension and calls that home's finder with
 // key cast to String; for example "dmvolume" with key "P1" calls
 // findDmvolumeByDmstoragepoolKey_Local("P1"). Unknown names fall through to null.
 if ( linkName.equals("dmsvcmdisk") )
  return (( com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCMDISKBeanInternalLocalHome_aaf71d9d) instanceExtension.getHomeForLink("dmsvcmdisk")).findDmsvcmdiskByDmsvcpoolKey_Local((java.lang.String) key );
 else if ( linkName.equals("dmstoragecontroller") )
  return (( com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4) instanceExtension.getHomeForLink("dmstoragecontroller")).findByPrimaryKeyForCMR((java.lang.String) key );
 else if ( linkName.equals("dmvolume") )
  return (( com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMVolumeBeanInternalLocalHome_4999cf8f) instanceExtension.getHomeForLink("dmvolume")).findDmvolumeByDmstoragepoolKey_Local((java.lang.String) key );
 else if ( linkName.equals("dmphysicalpackage") )
  return (( com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440) instanceExtension.getHomeForLink("dmphysicalpackage")).findDmphysicalpackageByDmstoragepoolKey_Local((java.lang.String) key );
 return null;
}
 public Collection getDmsvcmdisk() 
{
 // The link's value is cast to Collection, so this relationship holds many targets.
 return (Collection) getDmsvcmdiskLink().getValue();
}
 public void setDmsvcmdisk(Collection dmsvcmdisk) 
{
 getDmsvcmdiskLink().setValue(dmsvcmdisk);
}
 private AssociationLink getDmsvcmdiskLink()
{
 if (dmsvcmdiskLink == null)
 {
  // A collection link has no foreign key on this side, so it is created with a null key; 28 is the
  // index passed for this link.
  dmsvcmdiskLink = instanceExtension.createLink("dmsvcmdisk",null,28);
 }
 return dmsvcmdiskLink;
}

/**
 * Find on non-CMR key for 1-n side (dmsvcmdisk). 
 */
public java.lang.String ejbFindDmsvcpoolByDmsvcmdiskKey_Local(java.lang.String key)
    throws FinderException
{
 // Keys already known to the extension short-circuit the query: a non-null array returns its first
 // element, for example ["P1"] yields "P1" without touching the database.
 Object [] nonCMRKeys = instanceExtension.getAssociatedKeys("dmsvcmdisk", key);
 if (nonCMRKeys != null)
  return (java.lang.String) nonCMRKeys[0];
 // Only when no associated keys are known does the finder build and execute the named query.
 IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmsvcpoolByDmsvcmdiskKey_Local");
 getInjector().findDmsvcpoolByDmsvcmdiskKey_Local(key, inputRecord);
 return (java.lang.String) instanceExtension.executeFind("findDmsvcpoolByDmsvcmdiskKey_Local", inputRecord);
}

/**
 * get-cmr
 */
 public DMStorageControllerLocal getDmstoragecontroller() 
{
 // A single-valued relationship, cast to DMStorageControllerLocal; the link is built from
 // dmstoragecontrollerKey if absent.
 return (DMStorageControllerLocal) getDmstoragecontrollerLink().getValue();
}
/**
 * set-cmr
 */
 public void setDmstoragecontroller(DMStorageControllerLocal dmstoragecontroller) 
{
 getDmstoragecontrollerLink().setValue(dmstoragecontroller);
}
/**
 * get-cmr-key
 */
 public String getDmstoragecontrollerKey() 
{
 // Before the link exists the hydrated key is returned without building the link; afterwards the
 // link's key wins, so changes made through setDmstoragecontroller are reflected.
 if (dmstoragecontrollerLink == null)
  return dmstoragecontrollerKey;
 return (String) dmstoragecontrollerLink.getKey();
}
private AssociationLink getDmstoragecontrollerLink()
{
 if (dmstoragecontrollerLink == null)
 {
  // Unlike the collection links, this one starts from the stored foreign key, so a bean loaded by
  // hydrate points at its controller without a query.
  dmstoragecontrollerLink = instanceExtension.createLink("dmstoragecontroller",dmstoragecontrollerKey,29);
 }
 return dmstoragecontrollerLink;
}

/**
 * Find on non-CMR key for 1-n side (dmstoragecontroller). 
 */
public java.util.Collection ejbFindDmstoragepoolByDmstoragecontrollerKey_Local(java.lang.String key)
    throws FinderException
{
 // Same cache-then-query order as the other non-CMR finders, but the first element is returned as
 // a Collection, since one controller key can match many rows here.
 Object [] nonCMRKeys = instanceExtension.getAssociatedKeys("dmstoragecontroller", key);
 if (nonCMRKeys != null)
  return (java.util.Collection) nonCMRKeys[0];
 IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmstoragepoolByDmstoragecontrollerKey_Local");
 getInjector().findDmstoragepoolByDmstoragecontrollerKey_Local(key, inputRecord);
 return (java.util.Collection) instanceExtension.executeFind("findDmstoragepoolByDmstoragecontrollerKey_Local", inputRecord);
}

 public Collection getDmvolume() 
{
 return (Collection) getDmvolumeLink().getValue();
}
 public void setDmvolume(Collection dmvolume) 
{
 getDmvolumeLink().setValue(dmvolume);
}
 private AssociationLink getDmvolumeLink()
{
 if (dmvolumeLink == null)
 {
  // Collection link seeded with a null key, index 30.
  dmvolumeLink = instanceExtension.createLink("dmvolume",null,30);
 }
 return dmvolumeLink;
}

/**
 * Find on non-CMR key for 1-n side (dmvolume). 
 */
public java.lang.String ejbFindDmstoragepoolByDmvolumeKey_Local(java.lang.String key)
    throws FinderException
{
 // A cached associated key returns the first element as a String; otherwise the named query runs
 // with key supplied by the injector.
 Object [] nonCMRKeys = instanceExtension.getAssociatedKeys("dmvolume", key);
 if (nonCMRKeys != null)
  return (java.lang.String) nonCMRKeys[0];
 IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmstoragepoolByDmvolumeKey_Local");
 getInjector().findDmstoragepoolByDmvolumeKey_Local(key, inputRecord);
 return (java.lang.String) instanceExtension.executeFind("findDmstoragepoolByDmvolumeKey_Local", inputRecord);
}

 public Collection getDmphysicalpackage() 
{
 return (Collection) getDmphysicalpackageLink().getValue();
}
 public void setDmphysicalpackage(Collection dmphysicalpackage) 
{
 getDmphysicalpackageLink().setValue(dmphysicalpackage);
}
 private AssociationLink getDmphysicalpackageLink()
{
 if (dmphysicalpackageLink == null)
 {
  // Collection link seeded with a null key, index 31.
  dmphysicalpackageLink = instanceExtension.createLink("dmphysicalpackage",null,31);
 }
 return dmphysicalpackageLink;
}

/**
 * Find on non-CMR key for m-n side (dmphysicalpackage)
 */
public java.util.Collection ejbFindDmstoragepoolByDmphysicalpackageKey_Local(java.lang.String key)
    throws FinderException
{
 // As with the controller finder, one key can match many rows, so the cached first element or
 // query result is returned as a Collection.
 Object [] nonCMRKeys = instanceExtension.getAssociatedKeys("dmphysicalpackage", key);
 if (nonCMRKeys != null)
  return (java.util.Collection) nonCMRKeys[0];
 IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmstoragepoolByDmphysicalpackageKey_Local");
 getInjector().findDmstoragepoolByDmphysicalpackageKey_Local(key, inputRecord);
 return (java.util.Collection) instanceExtension.executeFind("findDmstoragepoolByDmphysicalpackageKey_Local", inputRecord);
}

/** 
 * Create tuple of m-n (dmphysicalpackage) relationship.
 */
public void createDmstoragepoolDmphysicalpackageTuple(java.lang.String param_dmstoragepool, java.lang.String param_dmphysicalpackage)
{
 IndexedRecord inputRecord = instanceExtension.getInputRecord("CreateDmstoragepoolDmphysicalpackageTuple");
 getInjector().removeDmstoragepoolDmphysicalpackageTuple(param_dmstoragepool, param_dmphysicalpackage, inputRecord);
 instanceExtension.executeMMCreate("CreateDmstoragepoolDmphysicalpackageTuple", inputRecord);
}
/**
 * Remove tuple of m-n (dmphysicalpackage) relationship.
 */
public void removeDmstoragepoolDmphysicalpackageTuple(java.lang.String param_dmstoragepool, java.lang.String param_dmphysicalpackage)
{
 IndexedRecord inputRecord = instanceExtension.getInputRecord("RemoveDmstoragepoolDmphysicalpackageTuple");
 getInjector().removeDmstoragepoolDmphysicalpackageTuple(param_dmstoragepool, param_dmphysicalpackage, inputRecord);
 instanceExtension.executeMMCreate("RemoveDmstoragepoolDmphysicalpackageTuple", inputRecord);
}
/**
 * Generic createTuple is used by the runtime for manipulating m-n relationships.
 */
public void createTupleForLink(String linkName, Object param_this, Object param_target)
{
 // Only the dmphysicalpackage relationship takes part in tuple creation; any other link name does
 // nothing. Both parameters are cast to String.
 if (linkName.equals("dmphysicalpackage"))
 {
  createDmstoragepoolDmphysicalpackageTuple((java.lang.String)param_this, (java.lang.String)param_target);
 }
}
/**
 * Generic removeTuple is used by the runtime for manipulating m-n relationships.
 */
public void removeTupleForLink(String linkName, Object param_this, Object param_target)
{
 // Mirrors createTupleForLink: other link names are ignored and both parameters must be Strings.
 if (linkName.equals("dmphysicalpackage"))
 {
  removeDmstoragepoolDmphysicalpackageTuple((java.lang.String)param_this, (java.lang.String)param_target);
 }
}
/**
 * Every accessor below reads or writes dataCacheEntry directly, so none may run while it is null.
 */
public String getDmPrimaryKey()
{
 return dataCacheEntry.getDmPrimaryKey();
}
/**
 * The old value is read before the entry is overwritten; swapping the two steps would report the
 * new value as the old one. Index 0 identifies this field to the extension.
 */
public void setDmPrimaryKey(String val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(0, getDmPrimaryKey(), val);
 dataCacheEntry.setDmPrimaryKey(val);
}

public Long getTotalManagedSpace()
{
 return dataCacheEntry.getTotalManagedSpace();
}
/**
 * Each setter follows the same pattern with its own fixed index, from 1 here up to 26 for the
 * controller key field, and the index must stay unique per field.
 */
public void setTotalManagedSpace(Long val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(1, getTotalManagedSpace(), val);
 dataCacheEntry.setTotalManagedSpace(val);
}

public String getPoolID()
{
 return dataCacheEntry.getPoolID();
}
public void setPoolID(String val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(2, getPoolID(), val);
 dataCacheEntry.setPoolID(val);
}

public String getCimObjectPath()
{
 return dataCacheEntry.getCimObjectPath();
}
public void setCimObjectPath(String val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(3, getCimObjectPath(), val);
 dataCacheEntry.setCimObjectPath(val);
}

/**
 * Primitive fields such as this int return the entry's value directly and cannot be null, unlike
 * the Integer and Long fields.
 */
public int getExtentSize()
{
 return dataCacheEntry.getExtentSize();
}
/**
 * The int old and new values are passed to markDirty as shown; the index 4 places this field after
 * the four String and Long fields before it.
 */
public void setExtentSize(int val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(4, getExtentSize(), val);
 dataCacheEntry.setExtentSize(val);
}

public String getName()
{
 return dataCacheEntry.getName();
}
public void setName(String val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(5, getName(), val);
 dataCacheEntry.setName(val);
}

public int getNativeStatus()
{
 return dataCacheEntry.getNativeStatus();
}
public void setNativeStatus(int val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(6, getNativeStatus(), val);
 dataCacheEntry.setNativeStatus(val);
}

public int getNumberOfBackendVolumes()
{
 return dataCacheEntry.getNumberOfBackendVolumes();
}
public void setNumberOfBackendVolumes(int val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(7, getNumberOfBackendVolumes(), val);
 dataCacheEntry.setNumberOfBackendVolumes(val);
}

public int getNumberOfStorageVolumes()
{
 return dataCacheEntry.getNumberOfStorageVolumes();
}
public void setNumberOfStorageVolumes(int val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(8, getNumberOfStorageVolumes(), val);
 dataCacheEntry.setNumberOfStorageVolumes(val);
}

public String getStatus()
{
 return dataCacheEntry.getStatus();
}
public void setStatus(String val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(9, getStatus(), val);
 dataCacheEntry.setStatus(val);
}

public String getInstanceID()
{
 return dataCacheEntry.getInstanceID();
}
public void setInstanceID(String val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(10, getInstanceID(), val);
 dataCacheEntry.setInstanceID(val);
}

public String getElementName()
{
 return dataCacheEntry.getElementName();
}
public void setElementName(String val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(11, getElementName(), val);
 dataCacheEntry.setElementName(val);
}

public boolean getPrimordial()
{
 return dataCacheEntry.getPrimordial();
}
/**
 * The boolean field uses index 12; its old value is read before the write, as in every setter.
 */
public void setPrimordial(boolean val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(12, getPrimordial(), val);
 dataCacheEntry.setPrimordial(val);
}

public long getRemainingManagedSpace()
{
 return dataCacheEntry.getRemainingManagedSpace();
}
/**
 * Index 13 marks the long field; it follows the same read-old, notify, write order.
 */
public void setRemainingManagedSpace(long val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(13, getRemainingManagedSpace(), val);
 dataCacheEntry.setRemainingManagedSpace(val);
}

public Integer getDataRedMin()
{
 return dataCacheEntry.getDataRedMin();
}
/**
 * Integer fields from here to index 23 accept null, which is passed to markDirty and stored as is.
 */
public void setDataRedMin(Integer val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(14, getDataRedMin(), val);
 dataCacheEntry.setDataRedMin(val);
}

public Integer getDataRedMax()
{
 return dataCacheEntry.getDataRedMax();
}
public void setDataRedMax(Integer val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(15, getDataRedMax(), val);
 dataCacheEntry.setDataRedMax(val);
}

public Integer getDataRedDefault()
{
 return dataCacheEntry.getDataRedDefault();
}
public void setDataRedDefault(Integer val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(16, getDataRedDefault(), val);
 dataCacheEntry.setDataRedDefault(val);
}

public Integer getPackageRedMin()
{
 return dataCacheEntry.getPackageRedMin();
}
public void setPackageRedMin(Integer val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(17, getPackageRedMin(), val);
 dataCacheEntry.setPackageRedMin(val);
}

public Integer getPackageRedMax()
{
 return dataCacheEntry.getPackageRedMax();
}
public void setPackageRedMax(Integer val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(18, getPackageRedMax(), val);
 dataCacheEntry.setPackageRedMax(val);
}

public Integer getPackageRedDefault()
{
 return dataCacheEntry.getPackageRedDefault();
}
public void setPackageRedDefault(Integer val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(19, getPackageRedDefault(), val);
 dataCacheEntry.setPackageRedDefault(val);
}

public Integer getDeltaResMin()
{
 return dataCacheEntry.getDeltaResMin();
}
public void setDeltaResMin(Integer val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(20, getDeltaResMin(), val);
 dataCacheEntry.setDeltaResMin(val);
}

public Integer getDeltaResMax()
{
 return dataCacheEntry.getDeltaResMax();
}
public void setDeltaResMax(Integer val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(21, getDeltaResMax(), val);
 dataCacheEntry.setDeltaResMax(val);
}

public Integer getDeltaResDefault()
{
 return dataCacheEntry.getDeltaResDefault();
}
public void setDeltaResDefault(Integer val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(22, getDeltaResDefault(), val);
 dataCacheEntry.setDeltaResDefault(val);
}

public Integer getElementType()
{
 return dataCacheEntry.getElementType();
}
public void setElementType(Integer val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(23, getElementType(), val);
 dataCacheEntry.setElementType(val);
}

public String getCapabilitiesElementName()
{
 return dataCacheEntry.getCapabilitiesElementName();
}
public void setCapabilitiesElementName(String val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(24, getCapabilitiesElementName(), val);
 dataCacheEntry.setCapabilitiesElementName(val);
}

public String getRedundancy()
{
 return dataCacheEntry.getRedundancy();
}
public void setRedundancy(String val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(25, getRedundancy(), val);
 dataCacheEntry.setRedundancy(val);
}

/**
 * Column copy of the controller key kept in the cache entry, separate from dmstoragecontrollerKey
 * and the controller link.
 */
public String getDmstoragecontroller_dmPrimaryKey()
{
 return dataCacheEntry.getDmstoragecontroller_dmPrimaryKey();
}
/**
 * Index 26 is the highest field index; the link indices 28 to 31 and the field count 32 lie above
 * it.
 */
public void setDmstoragecontroller_dmPrimaryKey(String val)
{
 ((CBEntityChangeNotification)instanceExtension).markDirty(26, getDmstoragecontroller_dmPrimaryKey(), val);
 dataCacheEntry.setDmstoragecontroller_dmPrimaryKey(val);
}
}
