/*
 * Persists one host-info entity with a Long primary key, created from a HostInfoData object.
 * Lifecycle calls go to the superclass first and then to a persistence extension, except ejbLoad,
 * whose superclass step runs in hydrate. All 21 field values sit in a cache entry. Each setter
 * reports the field index, the old value and the new value to markDirty before writing. There are
 * no relationship links.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.hicollection.HostInfoData;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMHostInfoBeanCacheEntryImpl_0c4f3306;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMHostInfoBeanCacheEntry_0c4f3306;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMHostInfoBeanInjector_0c4f3306;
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

public class ConcreteDMHostInfo_0c4f3306 extends DMHostInfoBean
  implements EntityBean, ConcreteBean
{
  /**
   * Obtained from the factory for this instance. It backs finding, creation, loading and dirty
   * tracking.
   */
  private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
  /**
   * Null until hydrate or ejbCreate sets it, and again after resetCMP. Every getter and setter
   * dereferences it, so it throws NullPointerException in that state.
   */
  private DMHostInfoBeanCacheEntry_0c4f3306 dataCacheEntry;

  /**
   * Superclass first, then extension. The other lifecycle methods keep this order, apart from
   * ejbLoad.
   */
  public void setEntityContext(EntityContext context)
  {
    super.setEntityContext(context);
    this.instanceExtension.setEntityContext(context);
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
   * Only the extension is called here. super.ejbLoad is deferred to hydrate so that it runs after
   * the cache entry is set.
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

  /**
   * Casts the extension's injector to the bean-specific type. No method in this class calls it.
   */
  private DMHostInfoBeanInjector_0c4f3306 getInjector() {
    return (DMHostInfoBeanInjector_0c4f3306)this.instanceExtension.getInjector();
  }

  /**
   * A cache entry of any other type throws ClassCastException.
   */
  public void hydrate(Object cacheEntry)
  {
    this.dataCacheEntry = ((DMHostInfoBeanCacheEntry_0c4f3306)cacheEntry);

    super.ejbLoad();
  }

  public void resetCMP() {
    this.dataCacheEntry = null;
  }

  /**
   * Empty because this bean has no relationship links to clear.
   */
  public void resetCMR() {
  }

  public Long ejbFindByPrimaryKey(Long primaryKey) throws FinderException
  {
    return (Long)this.instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }

  /**
   * A key that is not a Long, for example an Integer 5, fails the cast with ClassCastException
   * rather than being converted.
   */
  public Object ejbFindByPrimaryKey(Object primaryKey) throws FinderException
  {
    return ejbFindByPrimaryKey((Long)primaryKey);
  }

  /**
   * Looks up the key in the same way as ejbFindByPrimaryKey.
   */
  public Long ejbFindByPrimaryKeyForCMR_Local(Long primaryKey) throws FinderException
  {
    return (Long)this.instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }

  /**
   * The cache entry must exist before super.ejbCreate(data), since any setter called there writes
   * into it. The Long key that is returned comes from the extension.
   */
  public Long ejbCreate(HostInfoData data)
    throws CreateException
  {
    this.dataCacheEntry = new DMHostInfoBeanCacheEntryImpl_0c4f3306();

    super.ejbCreate(data);

    return (Long)this.instanceExtension.ejbCreate();
  }

  public void ejbPostCreate(HostInfoData data)
    throws CreateException
  {
    super.ejbPostCreate(data);
    this.instanceExtension.ejbPostCreate();
  }

  /**
   * Reads the key from the cache entry, so it needs hydrate or ejbCreate to have run first.
   */
  public Object createPrimaryKey()
  {
    return getDmPrimaryKey();
  }

  /**
   * The setters number the fields 0 to 20 in their markDirty calls, giving 21. A new field would
   * need index 21 and a count of 22.
   */
  public int getNumberOfFields()
  {
    return 21;
  }

  public Long getDmPrimaryKey()
  {
    return this.dataCacheEntry.getDmPrimaryKey();
  }

  /**
   * Index 0. The current key is fetched before it is overwritten, so markDirty receives both the
   * old and the new value.
   */
  public void setDmPrimaryKey(Long value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(0, getDmPrimaryKey(), value);
    this.dataCacheEntry.setDmPrimaryKey(value);
  }

  public String getPrivilegeID()
  {
    return this.dataCacheEntry.getPrivilegeID();
  }

  /**
   * Index 1; the old value is read first, as in every setter below.
   */
  public void setPrivilegeID(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(1, getPrivilegeID(), value);
    this.dataCacheEntry.setPrivilegeID(value);
  }

  public String getPrivilegeName()
  {
    return this.dataCacheEntry.getPrivilegeName();
  }

  public void setPrivilegeName(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(2, getPrivilegeName(), value);
    this.dataCacheEntry.setPrivilegeName(value);
  }

  public String getPrivilegeCaption()
  {
    return this.dataCacheEntry.getPrivilegeCaption();
  }

  public void setPrivilegeCaption(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(3, getPrivilegeCaption(), value);
    this.dataCacheEntry.setPrivilegeCaption(value);
  }

  public boolean getPrivilegeGranted()
  {
    return this.dataCacheEntry.getPrivilegeGranted();
  }

  /**
   * Index 4, a boolean; the old value comes from the getter before the write.
   */
  public void setPrivilegeGranted(boolean value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(4, getPrivilegeGranted(), value);
    this.dataCacheEntry.setPrivilegeGranted(value);
  }

  public int getActivities()
  {
    return this.dataCacheEntry.getActivities();
  }

  /**
   * Index 5, an int.
   */
  public void setActivities(int value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(5, getActivities(), value);
    this.dataCacheEntry.setActivities(value);
  }

  public String getHostID()
  {
    return this.dataCacheEntry.getHostID();
  }

  public void setHostID(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(6, getHostID(), value);
    this.dataCacheEntry.setHostID(value);
  }

  public String getHostCaption()
  {
    return this.dataCacheEntry.getHostCaption();
  }

  public void setHostCaption(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(7, getHostCaption(), value);
    this.dataCacheEntry.setHostCaption(value);
  }

  public String getHostElementName()
  {
    return this.dataCacheEntry.getHostElementName();
  }

  public void setHostElementName(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(8, getHostElementName(), value);
    this.dataCacheEntry.setHostElementName(value);
  }

  public String getStorageID()
  {
    return this.dataCacheEntry.getStorageID();
  }

  public void setStorageID(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(9, getStorageID(), value);
    this.dataCacheEntry.setStorageID(value);
  }

  public int getIdType()
  {
    return this.dataCacheEntry.getIdType();
  }

  /**
   * Index 10, the second int field.
   */
  public void setIdType(int value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(10, getIdType(), value);
    this.dataCacheEntry.setIdType(value);
  }

  public String getCollectionID()
  {
    return this.dataCacheEntry.getCollectionID();
  }

  public void setCollectionID(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(11, getCollectionID(), value);
    this.dataCacheEntry.setCollectionID(value);
  }

  public String getCollectionName()
  {
    return this.dataCacheEntry.getCollectionName();
  }

  public void setCollectionName(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(12, getCollectionName(), value);
    this.dataCacheEntry.setCollectionName(value);
  }

  public String getCollectionCaption()
  {
    return this.dataCacheEntry.getCollectionCaption();
  }

  public void setCollectionCaption(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(13, getCollectionCaption(), value);
    this.dataCacheEntry.setCollectionCaption(value);
  }

  public String getCollectionOperationalStatus()
  {
    return this.dataCacheEntry.getCollectionOperationalStatus();
  }

  public void setCollectionOperationalStatus(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(14, getCollectionOperationalStatus(), value);
    this.dataCacheEntry.setCollectionOperationalStatus(value);
  }

  public long getCollectionPathCount()
  {
    return this.dataCacheEntry.getCollectionPathCount();
  }

  /**
   * Index 15, a long; the same read-then-write order applies.
   */
  public void setCollectionPathCount(long value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(15, getCollectionPathCount(), value);
    this.dataCacheEntry.setCollectionPathCount(value);
  }

  public long getCollectionMaxPathCount()
  {
    return this.dataCacheEntry.getCollectionMaxPathCount();
  }

  /**
   * Index 16, the other long field.
   */
  public void setCollectionMaxPathCount(long value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(16, getCollectionMaxPathCount(), value);
    this.dataCacheEntry.setCollectionMaxPathCount(value);
  }

  public String getAssignedStorageController()
  {
    return this.dataCacheEntry.getAssignedStorageController();
  }

  /**
   * Index 17; a plain string column, unrelated to any link.
   */
  public void setAssignedStorageController(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(17, getAssignedStorageController(), value);
    this.dataCacheEntry.setAssignedStorageController(value);
  }

  public String getAssignedVolume()
  {
    return this.dataCacheEntry.getAssignedVolume();
  }

  public void setAssignedVolume(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(18, getAssignedVolume(), value);
    this.dataCacheEntry.setAssignedVolume(value);
  }

  public String getControllerCOP()
  {
    return this.dataCacheEntry.getControllerCOP();
  }

  /**
   * Index 19.
   */
  public void setControllerCOP(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(19, getControllerCOP(), value);
    this.dataCacheEntry.setControllerCOP(value);
  }

  public String getVolumeDeviceNumber()
  {
    return this.dataCacheEntry.getVolumeDeviceNumber();
  }

  /**
   * Index 20, the last of the 21 fields counted by getNumberOfFields.
   */
  public void setVolumeDeviceNumber(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(20, getVolumeDeviceNumber(), value);
    this.dataCacheEntry.setVolumeDeviceNumber(value);
  }
}
