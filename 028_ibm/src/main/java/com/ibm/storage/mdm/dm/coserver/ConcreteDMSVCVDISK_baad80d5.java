/*
 * Provides a persistence-backed entity bean for one storage volume record: each field lives in a
 * cache entry object, and lifecycle, finder and create calls are forwarded to a container
 * extension obtained for this instance. The container fills the bean through hydrate, which
 * installs the cache entry and the storage-pool key before the superclass load logic runs. Every
 * setter first reports the old and new values to the extension under a fixed field index, then
 * writes the cache entry. The single relation to a storage pool is held in a lazily built
 * association link that takes over from the cached key once created.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCVDISKBeanCacheEntryImpl_baad80d5;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCVDISKBeanCacheEntry_baad80d5;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCVDISKBeanInjector_baad80d5;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink;

import javax.resource.cci.IndexedRecord;

public class ConcreteDMSVCVDISK_baad80d5 extends DMSVCVDISKBean implements ConcreteBeanWithLink // with WebSphere extensions

{

  // WebSphere methods, fields
  private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
  /**
   * Holds all persistent field values; every getter and setter dereferences it, so it must be set
   * by hydrate or ejbCreate before any field access, and resetCMP leaves the bean unusable until
   * one of those runs again.
   */
  private DMSVCVDISKBeanCacheEntry_baad80d5 dataCacheEntry;
  /**
   * Pool key taken from the cache entry at hydrate time; it seeds the association link and is
   * reported by getDmstoragepoolKey only while no link exists.
   */
  private String dmstoragepoolKey;
  /**
   * Built on first use by getDmstoragepoolLink and cleared by resetCMR, after which the next
   * access rebuilds it from dmstoragepoolKey.
   */
  private AssociationLink dmstoragepoolLink;

  public void setEntityContext(javax.ejb.EntityContext ctx)
  {
    super.setEntityContext(ctx);
    instanceExtension.setEntityContext(ctx);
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

  /**
   * The superclass load is not called here; it runs from hydrate, after the cache entry and pool
   * key are in place, so superclass code sees populated fields.
   */
  public void ejbLoad()
  {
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
   * Returns the extension itself, which therefore serves as this bean's instance-info object for
   * the container.
   */
  public com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
  {
    return instanceExtension;
  }

  private DMSVCVDISKBeanInjector_baad80d5 getInjector()
  {
    return (DMSVCVDISKBeanInjector_baad80d5) instanceExtension.getInjector();
  }

  /**
   * The order matters: the entry must be stored before the pool key is read from it and before
   * super.ejbLoad, since any field getter reached from there reads dataCacheEntry.
   */
  public void hydrate(Object entry)
  {
    dataCacheEntry = (DMSVCVDISKBeanCacheEntry_baad80d5) entry;
    dmstoragepoolKey = dataCacheEntry.getDmstoragepoolKey();
    super.ejbLoad();
  }

  public void resetCMP()
  {
    dataCacheEntry = null;
  }

  /**
   * Only the link is dropped; dmstoragepoolKey stays, so a rebuilt link starts from the last
   * hydrated key rather than any value set through the old link.
   */
  public void resetCMR()
  {
    dmstoragepoolLink = null;
  }
  // Home methods

  public String ejbFindByPrimaryKey(String primaryKey) throws javax.ejb.FinderException
  {
    return (String) instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }

  // *** Entity Bean Find All method ***

  public java.util.Collection ejbFindAll_Local() throws javax.ejb.FinderException
  {
    // A null input record is passed because this finder takes no arguments.
    return (java.util.Collection) instanceExtension.executeFind("FindAll", null);
  }

    /**
     * Casts to String, so a non-String key fails with ClassCastException before any lookup
     * happens.
     */
    public Object ejbFindByPrimaryKey(Object primaryKey) throws javax.ejb.FinderException
    {
        return ejbFindByPrimaryKey((String)primaryKey);
    }


  public String ejbFindByPrimaryKeyForCMR_Local(String primaryKey) throws javax.ejb.FinderException
  {
    return (String) instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }

  public String ejbCreate(String dmPrimaryKey) throws javax.ejb.CreateException
  {
    // A fresh entry is installed before super.ejbCreate so that any setter it calls writes into
    // this entry instead of a null or previously used one.
    dataCacheEntry = new DMSVCVDISKBeanCacheEntryImpl_baad80d5();
    super.ejbCreate(dmPrimaryKey);
    return (String) instanceExtension.ejbCreate();
  }

  public void ejbPostCreate(String dmPrimaryKey) throws javax.ejb.CreateException
  {
    super.ejbPostCreate(dmPrimaryKey);
    instanceExtension.ejbPostCreate();
  }

  public String ejbCreate(java.util.Vector roleKeys) throws javax.ejb.CreateException
  {
    // Same order as the single-key create: new entry first, then the superclass create, then the
    // extension creates the record and yields the key.
    dataCacheEntry = new DMSVCVDISKBeanCacheEntryImpl_baad80d5();
    super.ejbCreate(roleKeys);
    return (String) instanceExtension.ejbCreate();
  }

  public void ejbPostCreate(java.util.Vector roleKeys) throws javax.ejb.CreateException
  {
    super.ejbPostCreate(roleKeys);
    instanceExtension.ejbPostCreate();
  }

  public Object createPrimaryKey()
  {
    // The primary key is read straight from the cache entry, so it reflects the last
    // setDmPrimaryKey value.
    return getDmPrimaryKey();
  }

  public int getNumberOfFields()
  {
    // Matches the indices used here: markDirty uses 0 through 23 for the field setters and the
    // pool link is created with index 24, giving 25 slots.
    return 25;
  }

  public AssociationLink getLink(String cmrName)
  {
    // Only the name "dmstoragepool" is known; any other name yields null, and a null name throws
    // NullPointerException from equals.
    if (cmrName.equals("dmstoragepool"))
      return getDmstoragepoolLink();

    return null;
  }

  public Object executeFinderForLink(String finderMethodName, Object key) throws javax.ejb.FinderException
  {
               
    // The key is cast to String and resolved through the pool home obtained for this link name;
    // unknown finder names return null.
    if (finderMethodName.equals("dmstoragepool"))    
      return ((DMStoragePoolBeanInternalLocalHome_fdfae9c2) instanceExtension.getHomeForLink("dmstoragepool")).findByPrimaryKeyForCMR((String)key);    
               
    return null;
  }
  // CMR fields

  public DMStoragePoolLocal getDmstoragepool()
  {
    // Reading through the link lets the extension resolve the related pool from its key; the link
    // is created first if it does not exist.
    return (DMStoragePoolLocal) getDmstoragepoolLink().getValue();
  }

  public void setDmstoragepool(DMStoragePoolLocal dmstoragepool)
  {
    getDmstoragepoolLink().setValue(dmstoragepool);
  }

  /**
   * Once a link exists its key wins, so a pool assigned through setDmstoragepool is reported here
   * even though dmstoragepoolKey still holds the hydrated value.
   */
  public String getDmstoragepoolKey()
  {
    if (dmstoragepoolLink == null)
      return dmstoragepoolKey;
    else
      return (String) dmstoragepoolLink.getKey();
  }

  private AssociationLink getDmstoragepoolLink()
  {
    // Index 24 is the relation's slot after the 24 field indices 0 through 23.
    if (dmstoragepoolLink == null)
      dmstoragepoolLink = instanceExtension.createLink("dmstoragepool", dmstoragepoolKey, 24);
    return dmstoragepoolLink;
  }

  // Finder methods

  public java.util.Collection ejbFindDmvolumeByDmstoragepoolKey_Local(String key) throws javax.ejb.FinderException
  {
    // Cache lookup

    Object[] res = instanceExtension.getAssociatedKeys("dmstoragepool", key);
    // A non-null result means the extension already knows the volumes tied to this pool key, and
    // the first array element holds that collection, so no query is run.
    if (res != null)
      return (java.util.Collection) res[0];

    // Construct input data
    IndexedRecord dataIn = instanceExtension.getInputRecord("findDmvolumeByDmstoragepoolKey_Local");
    // The injector copies the key into the record obtained under the same finder name that is then
    // passed to executeFind.
    getInjector().findDmvolumeByDmstoragepoolKey_Local(key, dataIn);

    // Execute finder
    return (java.util.Collection) instanceExtension.executeFind("findDmvolumeByDmstoragepoolKey_Local", dataIn);

  }

  // Local interface methods

  public String getDmPrimaryKey()
  {
    // Throws NullPointerException if no cache entry has been set by hydrate or ejbCreate, or after
    // resetCMP.
    return dataCacheEntry.getDmPrimaryKey();
  }

  /**
   * The old value is read through the getter before the entry is written; swapping the two steps
   * would report the new value as the old one. Index 0 is this field's slot in the 25-slot layout.
   */
  public void setDmPrimaryKey(String dmPrimaryKey)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(0, getDmPrimaryKey(), dmPrimaryKey);
    dataCacheEntry.setDmPrimaryKey(dmPrimaryKey);

  }

  public float getCapacity()
  {
    return dataCacheEntry.getCapacity();
  }

  /**
   * Same pattern for field index 1: report old and new capacity to the extension, then store the
   * new value.
   */
  public void setCapacity(float capacity)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(1, getCapacity(), capacity);
    dataCacheEntry.setCapacity(capacity);

  }

  public String getUnits()
  {
    return dataCacheEntry.getUnits();
  }

  public void setUnits(String units)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(2, getUnits(), units);
    dataCacheEntry.setUnits(units);

  }

  public int getEnabledStatus()
  {
    return dataCacheEntry.getEnabledStatus();
  }

  public void setEnabledStatus(int enabledStatus)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(3, getEnabledStatus(), enabledStatus);
    dataCacheEntry.setEnabledStatus(enabledStatus);

  }

  public int getRequestedStatus()
  {
    return dataCacheEntry.getRequestedStatus();
  }

  public void setRequestedStatus(int requestedStatus)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(4, getRequestedStatus(), requestedStatus);
    dataCacheEntry.setRequestedStatus(requestedStatus);

  }

  public String getCimObjectPath()
  {
    return dataCacheEntry.getCimObjectPath();
  }

  public void setCimObjectPath(String cimObjectPath)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(5, getCimObjectPath(), cimObjectPath);
    dataCacheEntry.setCimObjectPath(cimObjectPath);

  }

  public long getBlockSize()
  {
    return dataCacheEntry.getBlockSize();
  }

  /**
   * Index 6; the long values are passed to markDirty as they are, with no conversion in this
   * class.
   */
  public void setBlockSize(long blockSize)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(6, getBlockSize(), blockSize);
    dataCacheEntry.setBlockSize(blockSize);

  }

  public long getConsumableBlocks()
  {
    return dataCacheEntry.getConsumableBlocks();
  }

  public void setConsumableBlocks(long consumableBlocks)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(7, getConsumableBlocks(), consumableBlocks);
    dataCacheEntry.setConsumableBlocks(consumableBlocks);

  }

  public String getDeviceID()
  {
    return dataCacheEntry.getDeviceID();
  }

  public void setDeviceID(String deviceID)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(8, getDeviceID(), deviceID);
    dataCacheEntry.setDeviceID(deviceID);

  }

  public String getGroupName()
  {
    return dataCacheEntry.getGroupName();
  }

  public void setGroupName(String groupName)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(9, getGroupName(), groupName);
    dataCacheEntry.setGroupName(groupName);

  }

  public String getGroupID()
  {
    return dataCacheEntry.getGroupID();
  }

  public void setGroupID(String groupID)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(10, getGroupID(), groupID);
    dataCacheEntry.setGroupID(groupID);

  }

  public int getNativeStatus()
  {
    return dataCacheEntry.getNativeStatus();
  }

  public void setNativeStatus(int nativeStatus)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(11, getNativeStatus(), nativeStatus);
    dataCacheEntry.setNativeStatus(nativeStatus);

  }

  public long getNumberOfBlocks()
  {
    return dataCacheEntry.getNumberOfBlocks();
  }

  public void setNumberOfBlocks(long numberOfBlocks)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(12, getNumberOfBlocks(), numberOfBlocks);
    dataCacheEntry.setNumberOfBlocks(numberOfBlocks);

  }

  public String getSystemName()
  {
    return dataCacheEntry.getSystemName();
  }

  public void setSystemName(String systemName)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(13, getSystemName(), systemName);
    dataCacheEntry.setSystemName(systemName);

  }

  public String getPoolID()
  {
    return dataCacheEntry.getPoolID();
  }

  public void setPoolID(String poolID)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(14, getPoolID(), poolID);
    dataCacheEntry.setPoolID(poolID);

  }

  public long getThrottle()
  {
    return dataCacheEntry.getThrottle();
  }

  public void setThrottle(long throttle)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(15, getThrottle(), throttle);
    dataCacheEntry.setThrottle(throttle);

  }

  public int getType()
  {
    return dataCacheEntry.getType();
  }

  public void setType(int type)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(16, getType(), type);
    dataCacheEntry.setType(type);

  }

  public int getPackageRedundancy()
  {
    return dataCacheEntry.getPackageRedundancy();
  }

  public void setPackageRedundancy(int packageRedundancy)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(17, getPackageRedundancy(), packageRedundancy);
    dataCacheEntry.setPackageRedundancy(packageRedundancy);

  }

  public int getDataRedundancy()
  {
    return dataCacheEntry.getDataRedundancy();
  }

  public void setDataRedundancy(int dataRedundancy)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(18, getDataRedundancy(), dataRedundancy);
    dataCacheEntry.setDataRedundancy(dataRedundancy);

  }

  public String getName()
  {
    return dataCacheEntry.getName();
  }

  public void setName(String name)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(19, getName(), name);
    dataCacheEntry.setName(name);

  }

  public int getNameFormat()
  {
    return dataCacheEntry.getNameFormat();
  }

  public void setNameFormat(int nameFormat)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(20, getNameFormat(), nameFormat);
    dataCacheEntry.setNameFormat(nameFormat);

  }

  public boolean getIsAssigned()
  {
    return dataCacheEntry.getIsAssigned();
  }

  /**
   * Index 21; the boolean old and new values go to markDirty before the entry changes.
   */
  public void setIsAssigned(boolean isAssigned)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(21, getIsAssigned(), isAssigned);
    dataCacheEntry.setIsAssigned(isAssigned);

  }

  public String getElementName()
  {
    return dataCacheEntry.getElementName();
  }

  public void setElementName(String elementName)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(22, getElementName(), elementName);
    dataCacheEntry.setElementName(elementName);

  }

  public String getDmstoragepool_dmPrimaryKey()
  {
    return dataCacheEntry.getDmstoragepool_dmPrimaryKey();
  }

  /**
   * Index 23 is the last field slot; this column is written independently of the association link,
   * so setting it does not change what getDmstoragepoolKey returns while a link exists.
   */
  public void setDmstoragepool_dmPrimaryKey(String dmstoragepool_dmPrimaryKey)

  {
    ((CBEntityChangeNotification) instanceExtension).markDirty(23, getDmstoragepool_dmPrimaryKey(), dmstoragepool_dmPrimaryKey);
    dataCacheEntry.setDmstoragepool_dmPrimaryKey(dmstoragepool_dmPrimaryKey);

  }

}
