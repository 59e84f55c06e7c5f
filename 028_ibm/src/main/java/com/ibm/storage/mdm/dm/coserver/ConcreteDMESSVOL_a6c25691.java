package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSVOLBeanCacheEntryImpl_a6c25691;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSVOLBeanCacheEntry_a6c25691;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSVOLBeanInjector_a6c25691;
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

public class ConcreteDMESSVOL_a6c25691 extends DMESSVOLBean
    implements ConcreteBeanWithLink {

  /** member to access instance state and functions for this CB object */
  private ConcreteBeanInstanceExtension instanceExtension =
      ConcreteBeanInstanceExtensionFactory.getInstance(this);
  /** cache entry for this CB*/
  private DMESSVOLBeanCacheEntry_a6c25691 dataCacheEntry;
  /** field caching the key value for dmstoragepool */
  private String dmstoragepoolKey;
  /** CBEJB link object */
  private AssociationLink dmstoragepoolLink;
  

  /** prepare any action for the component contract provided: */
  public void setEntityContext(EntityContext ctx) {
    // The bean's own callback runs before the extension's; keep this order in every lifecycle
    // method below.
    super.setEntityContext(ctx);
    instanceExtension.setEntityContext(ctx);
  }

  /** prepare any action for the Component contract provided: */
  public void unsetEntityContext() {
    super.unsetEntityContext();
    instanceExtension.unsetEntityContext();
  }

  /** fills in state and prepare any action for the Component contract provided*/
  public void ejbActivate() {
    super.ejbActivate();
    instanceExtension.ejbActivate();
  }

  /** delegate loading to the instance extension; state arrives through hydrate */
  public void ejbLoad() {
    // super.ejbLoad() is not called here; the extension supplies state through hydrate, which then
    // runs the bean's own load logic.
    instanceExtension.ejbLoad();
  }

  /** prepare any action for the Component contract provided: */
  public void ejbPassivate() {
    super.ejbPassivate();
    instanceExtension.ejbPassivate();
  }

  /** delete this bean instance */
  public void ejbRemove() throws RemoveException {
    super.ejbRemove();
    instanceExtension.ejbRemove();
  }

  /** save state and prepare any action for the Component contract*/
  public void ejbStore() {
    super.ejbStore();
    instanceExtension.ejbStore();
  }

  /** @return concrete bean instance information */
  public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
    return instanceExtension;
  }

  /** @return concrete bean injector for this CB*/
  private DMESSVOLBeanInjector_a6c25691 getInjector() {
    return (DMESSVOLBeanInjector_a6c25691)instanceExtension.getInjector();
  }


  /**
   * hydrate this object with a cache entry
   * 
   * @param cbce
   *            the cache entry to read data from
   */
  public void hydrate(Object cbce) {
    // The cache entry must be assigned before super.ejbLoad(), because every CMP getter reads from
    // dataCacheEntry and would throw NullPointerException while it is still null.
    dataCacheEntry = (DMESSVOLBeanCacheEntry_a6c25691)cbce;
    dmstoragepoolKey = dataCacheEntry.getDmstoragepoolKey();
    super.ejbLoad();
  }

  /** reset all locally cached cmp values */
  public void resetCMP() {
    // After this, CMP getters and setters fail until hydrate or ejbCreate installs a new cache
    // entry.
    dataCacheEntry = null;
  }



  /** reset all locally cached cmr fields */
  public void resetCMR() {
    // Clearing the link makes the next access rebuild it from dmstoragepoolKey.
    dmstoragepoolLink = null;
  }

  /**
   * delegate to extension
   * @see com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension#ejbFindByPrimaryKey 
   */
  public String ejbFindByPrimaryKey(String pkey) 
    throws FinderException {
    return (String)instanceExtension.ejbFindByPrimaryKey(pkey);
  }

  /** local home accessor */
  public Collection ejbFindAll_Local() throws FinderException {
    // FindAll takes no parameters, so no input record is passed.
    return (Collection)instanceExtension.executeFind("FindAll",null);
  }



  public Object ejbFindByPrimaryKey(Object pkey) throws FinderException {
    // A key that is not a String throws ClassCastException here rather than reaching the finder.
    return ejbFindByPrimaryKey((String)pkey);
  }

  /* finder called on 1-side of a 1:N local relationship. */

  public String ejbFindByPrimaryKeyForCMR_Local(String pkey) 
    throws FinderException {
    // This performs the same primary-key lookup as ejbFindByPrimaryKey and is reached from the
    // other side of the relationship.
    return (String)instanceExtension.ejbFindByPrimaryKey(pkey);
  }

  /**
   * ejb create method 
   *
   * @arg dmPrimaryKey primary key for new instance
   * 
   * @return new primary key for this instance
   */

  public String ejbCreate(String dmPrimaryKey)
       throws CreateException
  {
     // The cache entry must exist before super.ejbCreate runs, since each setter reads the old
     // value from dataCacheEntry before writing the new one.
     dataCacheEntry=new DMESSVOLBeanCacheEntryImpl_a6c25691();
     super.ejbCreate(dmPrimaryKey);
     return (String)instanceExtension.ejbCreate();
  }

  /**
   * ejb post create method 
   */

  public void ejbPostCreate(String dmPrimaryKey)
       throws CreateException { 
    super.ejbPostCreate(dmPrimaryKey);
    instanceExtension.ejbPostCreate();
  }

  /**
   * ejb create method 
   *
   * @arg container managed fields for new instance
   * 
   * @return new primary key for this instance
   */
  public String ejbCreate(Vector dmPrimaryKey)
       throws CreateException
  {
     // Same ordering rule as the String create: allocate the cache entry before the bean's create
     // logic touches any field.
     dataCacheEntry=new DMESSVOLBeanCacheEntryImpl_a6c25691();
     super.ejbCreate(dmPrimaryKey);
     return (String)instanceExtension.ejbCreate();
  }

  /**
   * ejb post create method 
   */

  public void ejbPostCreate(Vector dmPrimaryKey)
       throws CreateException { 
    super.ejbPostCreate(dmPrimaryKey);
    instanceExtension.ejbPostCreate();
  }

  /** 
   * allocate new primary key from member fields
   */ 
  public Object createPrimaryKey()
  {
    // The key is read from the cache entry, so this gives a meaningful result only after create
    // has stored it.
    return getDmPrimaryKey();
  }

  /** @return the number of primitive fields backed by this CB */
  public int getNumberOfFields() {
    return 18;
  }



  /**
   * setup local links for this CB
   * @see com.ibm.ws.ejbpersistence.associations.AssociationLink
   */
  public AssociationLink getLink(String x) {
    // Only "dmstoragepool" is a known link name; any other name yields null, and a null name
    // throws NullPointerException.
    if(x.equals("dmstoragepool"))
      return getDmstoragepoolLink();
    return null;
  }

  /**
   * execute a finder on a particular link for this CB
   * @see com.ibm.ws.ejbpersistence.associations.AssociationLink
   */
  public Object executeFinderForLink(String x,Object key)
    throws FinderException {
    // Same single link name as getLink; the key must be a String, or the cast throws
    // ClassCastException.
    if(x.equals("dmstoragepool"))
      return ((DMStoragePoolBeanInternalLocalHome_fdfae9c2)
          instanceExtension.getHomeForLink("dmstoragepool")).findByPrimaryKeyForCMR((String)key);
    return null;
  }
  /* switching to customer getter/setter */

  public DMStoragePoolLocal getDmstoragepool() {
    return (DMStoragePoolLocal)getDmstoragepoolLink().getValue();
  }

  public void setDmstoragepool(DMStoragePoolLocal dir) {
     getDmstoragepoolLink().setValue(dir);
  }
 
  public String getDmstoragepoolKey() {
    // Until the link has been built, the key captured by hydrate is the answer. Once a link
    // exists, its key is the one to trust, because setDmstoragepool may have changed it.
    if(dmstoragepoolLink == null)
      return dmstoragepoolKey;
    else
      return (String)dmstoragepoolLink.getKey();
  }

  private AssociationLink getDmstoragepoolLink() {
    // The link is built lazily from the cached key, so hydrate must have stored dmstoragepoolKey
    // before the first relationship access.
    if(dmstoragepoolLink == null)
      dmstoragepoolLink = instanceExtension.createLink("dmstoragepool",dmstoragepoolKey,17);
    return dmstoragepoolLink;
  }


  /** finds the volumes of a storage pool, using already associated keys when available */
  public Collection ejbFindDmvolumeByDmstoragepoolKey_Local(String key)
    throws FinderException {
    // Keys already associated through the dmstoragepool relationship are returned directly, so no
    // query runs. Only when none are known is the injected finder executed.
    Object[] associated = instanceExtension.getAssociatedKeys("dmstoragepool",
        key);
    if(associated != null)
      return (Collection) associated[0];
    IndexedRecord input = instanceExtension.getInputRecord("findDmvolumeByDmstoragepoolKey_Local");
    getInjector().findDmvolumeByDmstoragepoolKey_Local(key,input);
    return (Collection)instanceExtension.executeFind("findDmvolumeByDmstoragepoolKey_Local",input);
  }



  public String getDmPrimaryKey() {
    return dataCacheEntry.getDmPrimaryKey();
  }
  public void setDmPrimaryKey(String value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(0,getDmPrimaryKey(),value); 
    dataCacheEntry.setDmPrimaryKey(value);
  }

  public float getCapacity() {
    return dataCacheEntry.getCapacity();
  }
  public void setCapacity(float value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(1,getCapacity(),value); 
    dataCacheEntry.setCapacity(value);
  }

  public String getUnits() {
    return dataCacheEntry.getUnits();
  }
  public void setUnits(String value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(2,getUnits(),value); 
    dataCacheEntry.setUnits(value);
  }

  public int getEnabledStatus() {
    return dataCacheEntry.getEnabledStatus();
  }
  public void setEnabledStatus(int value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(3,getEnabledStatus(),value); 
    dataCacheEntry.setEnabledStatus(value);
  }

  public int getRequestedStatus() {
    return dataCacheEntry.getRequestedStatus();
  }
  public void setRequestedStatus(int value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(4,getRequestedStatus(),value); 
    dataCacheEntry.setRequestedStatus(value);
  }

  public String getId() {
    return dataCacheEntry.getId();
  }
  public void setId(String value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(5,getId(),value); 
    dataCacheEntry.setId(value);
  }

  public String getVs() {
    return dataCacheEntry.getVs();
  }
  public void setVs(String value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(6,getVs(),value); 
    dataCacheEntry.setVs(value);
  }

  public String getCimObjectPath() {
    return dataCacheEntry.getCimObjectPath();
  }
  public void setCimObjectPath(String value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(7,getCimObjectPath(),value); 
    dataCacheEntry.setCimObjectPath(value);
  }

  public int getPackageRedundancy() {
    return dataCacheEntry.getPackageRedundancy();
  }
  public void setPackageRedundancy(int value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(8,getPackageRedundancy(),value); 
    dataCacheEntry.setPackageRedundancy(value);
  }

  public int getDataRedundancy() {
    return dataCacheEntry.getDataRedundancy();
  }
  public void setDataRedundancy(int value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(9,getDataRedundancy(),value); 
    dataCacheEntry.setDataRedundancy(value);
  }

  public String getName() {
    return dataCacheEntry.getName();
  }
  public void setName(String value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(10,getName(),value); 
    dataCacheEntry.setName(value);
  }

  public int getNameFormat() {
    return dataCacheEntry.getNameFormat();
  }
  public void setNameFormat(int value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(11,getNameFormat(),value); 
    dataCacheEntry.setNameFormat(value);
  }

  public boolean getIsAssigned() {
    return dataCacheEntry.getIsAssigned();
  }
  public void setIsAssigned(boolean value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(12,getIsAssigned(),value); 
    dataCacheEntry.setIsAssigned(value);
  }

  public String getElementName() {
    return dataCacheEntry.getElementName();
  }
  public void setElementName(String value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(13,getElementName(),value); 
    dataCacheEntry.setElementName(value);
  }

  public String getLss() {
    return dataCacheEntry.getLss();
  }
  public void setLss(String value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(14,getLss(),value); 
    dataCacheEntry.setLss(value);
  }

  public int getVolnumber() {
    return dataCacheEntry.getVolnumber();
  }
  public void setVolnumber(int value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(15,getVolnumber(),value); 
    dataCacheEntry.setVolnumber(value);
  }

  public String getDmstoragepool_dmPrimaryKey() {
    return dataCacheEntry.getDmstoragepool_dmPrimaryKey();
  }
  public void setDmstoragepool_dmPrimaryKey(String value) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(16,getDmstoragepool_dmPrimaryKey(),value); 
    dataCacheEntry.setDmstoragepool_dmPrimaryKey(value);
  }
  }
