/*
 * Implements a container-managed entity bean whose persistent fields live in a cache entry object,
 * with lifecycle, finder and relationship work handed to a persistence extension created in the
 * constructor. Each lifecycle callback runs the superclass method first and then the extension's.
 * ejbLoad is the exception: it only notifies the extension, and the superclass ejbLoad runs from
 * hydrate once the cache entry is installed. Setters report the field index with the old and new
 * values before writing to the cache entry. The two single-valued relationships are association
 * links created on first use from keys copied out of the cache entry during hydrate.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIFCPortBeanCacheEntryImpl_9675f354;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIFCPortBeanCacheEntry_9675f354;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIFCPortBeanInjector_9675f354;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

public class ConcreteDMSSIFCPort_9675f354 extends DMSSIFCPortBean implements com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink
{
  /**
   * Copied from the cache entry in hydrate. It seeds the link and is returned by
   * getDmStorageControllerKey only while no link exists.
   */
  private String dmStorageControllerKey;
  /**
   * Created lazily by getDmStorageControllerLink and cleared by resetCMR. While it is set, its key
   * takes precedence over dmStorageControllerKey.
   */
  private AssociationLink dmStorageControllerLink;
  private String dmssistorageprocessorsystemKey;
  private AssociationLink dmssistorageprocessorsystemLink;
  /**
   * Holds all CMP field values. It is null after resetCMP, so any getter or setter throws
   * NullPointerException until hydrate or ejbCreate assigns it again.
   */
  private DMSSIFCPortBeanCacheEntry_9675f354 dataCacheEntry;
  /**
   * Assigned in the constructor, so it exists before any container callback. It receives every
   * delegated call and is also returned as the bean's instance info.
   */
  private ConcreteBeanInstanceExtension instanceExtension;

  public ConcreteDMSSIFCPort_9675f354()
  {
    super();
    instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
  }

  public void setEntityContext(EntityContext context)
  {
    super.setEntityContext(context);
instanceExtension.setEntityContext(context);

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
// Does not call super.ejbLoad here, because that call is made from hydrate after the data have
// arrived.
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

  public com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
  {
    return instanceExtension;
  }

  private DMSSIFCPortBeanInjector_9675f354 getInjector()
  {
    return (DMSSIFCPortBeanInjector_9675f354) instanceExtension.getInjector();
  }

  public void hydrate(java.lang.Object cacheEntry)
  {

    // The keys are copied before super.ejbLoad runs, so by then the cache entry and both
    // relationship keys are in place.
    dataCacheEntry = (DMSSIFCPortBeanCacheEntry_9675f354) cacheEntry;
    dmStorageControllerKey = dataCacheEntry.getDmStorageControllerKey();
    dmssistorageprocessorsystemKey = dataCacheEntry.getDmssistorageprocessorsystemKey();
super.ejbLoad();

  }

  public void resetCMP()
  {

    // Only the field data are dropped; relationship links survive until resetCMR is called.
    dataCacheEntry = null;

  }

  public void resetCMR()
  {

    dmStorageControllerLink = null;
    dmssistorageprocessorsystemLink = null;

  }

  public java.lang.String ejbFindByPrimaryKey(java.lang.String primaryKey) throws javax.ejb.FinderException
  {

    return (String) instanceExtension.ejbFindByPrimaryKey(primaryKey);

  }

  public java.lang.Object ejbFindByPrimaryKey(java.lang.Object primaryKey) throws javax.ejb.FinderException
  {

    // Casts to String, so a key of any other type throws ClassCastException.
    return ejbFindByPrimaryKey((String) primaryKey);

  }

  public java.lang.String ejbFindByPrimaryKeyForCMR_Local(java.lang.String primaryKey) throws javax.ejb.FinderException
  {

    return (String) instanceExtension.ejbFindByPrimaryKey(primaryKey);

  }

  public java.lang.String ejbCreate(java.lang.String primaryKey) throws javax.ejb.CreateException
  {

    // The entry is created before super.ejbCreate so any setter reached during creation has
    // somewhere to write; without it the setter would throw NullPointerException.
    dataCacheEntry = new DMSSIFCPortBeanCacheEntryImpl_9675f354();
    super.ejbCreate(primaryKey);
    return (String) instanceExtension.ejbCreate();

  }

  public void ejbPostCreate(java.lang.String primaryKey) throws javax.ejb.CreateException
  {

    super.ejbPostCreate(primaryKey);
instanceExtension.ejbPostCreate();

  }

  public java.lang.String ejbCreate(Vector values) throws javax.ejb.CreateException
  {
    dataCacheEntry = new DMSSIFCPortBeanCacheEntryImpl_9675f354();
    super.ejbCreate(values);
    return (String) instanceExtension.ejbCreate();

  }

  public void ejbPostCreate(Vector values) throws javax.ejb.CreateException
  {

    super.ejbPostCreate(values);
instanceExtension.ejbPostCreate();

  }

  public java.lang.Object createPrimaryKey()
  {

    return getDmPrimaryKey();

  }

  public int getNumberOfFields()
  {

    // Twelve matches the indices in use: 0 to 9 are passed to markDirty by the field setters, and
    // 10 and 11 are passed to createLink for the two relationships.
    return 12;

  }

  public AssociationLink getLink(String roleName)
  {

    // Role names must match exactly. An unknown role returns null, and a null role throws
    // NullPointerException.
    if (roleName.equals("dmStorageController"))
      return getDmStorageControllerLink();
    if (roleName.equals("dmssistorageprocessorsystem"))
      return getDmssistorageprocessorsystemLink();
    return null;

  }

  public java.lang.Object executeFinderForLink(String roleName, Object key) throws FinderException
  {

    // Fetches the related bean's internal home registered for this role and casts the key to
    // String before calling its CMR finder.
    if (roleName.equals("dmStorageController"))
      return ((DMStorageControllerBeanInternalLocalHome_5e71fda4) instanceExtension.getHomeForLink("dmStorageController")).findByPrimaryKeyForCMR((String) key);
    if (roleName.equals("dmssistorageprocessorsystem"))
      return ((DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1) instanceExtension.getHomeForLink("dmssistorageprocessorsystem")).findByPrimaryKeyForCMR((String) key);
    return null;

  }

  public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal getDmStorageController()
  {

    return (DMStorageControllerLocal) getDmStorageControllerLink().getValue();

  }

  public void setDmStorageController(com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal storageController)
  {

    getDmStorageControllerLink().setValue(storageController);

  }

  public java.lang.String getDmStorageControllerKey()
  {

    // Once a link exists, its key wins, because setDmStorageController changes the link rather
    // than this field.
    if (dmStorageControllerLink == null)
      return dmStorageControllerKey;
    else
      return (String) dmStorageControllerLink.getKey();

  }

  private AssociationLink getDmStorageControllerLink()
  {

    // For example, after hydrate copies key "A", the first call builds a link for "A" at index 10.
    // Later calls reuse that link until resetCMR nulls it.
    if (dmStorageControllerLink == null)
      dmStorageControllerLink = instanceExtension.createLink("dmStorageController", dmStorageControllerKey, 10);
    return dmStorageControllerLink;

  }

  public java.util.Collection ejbFindDmFCPortsByDmStorageControllerKey_Local(String storageControllerKey) throws javax.ejb.FinderException
  {

    // If the extension already holds keys associated with this controller, the first array element
    // is returned as the result collection and no query runs.
    Object[] keys = instanceExtension.getAssociatedKeys("dmStorageController", storageControllerKey);
    if (keys != null)
      return (Collection) keys[0];

    // The same query name is used to get the input record and to execute it, so both strings must
    // change together. The injector fills the record with the controller key.
    IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmFCPortsByDmStorageControllerKey_Local");
    getInjector().findDmFCPortsByDmStorageControllerKey_Local(storageControllerKey, inputRecord);
    return (Collection) instanceExtension.executeFind("findDmFCPortsByDmStorageControllerKey_Local", inputRecord);

  }

  public com.ibm.storage.mdm.dm.coserver.DMSSIStorageProcessorSystemLocal getDmssistorageprocessorsystem()
  {

    return (DMSSIStorageProcessorSystemLocal) getDmssistorageprocessorsystemLink().getValue();

  }

  public void setDmssistorageprocessorsystem(com.ibm.storage.mdm.dm.coserver.DMSSIStorageProcessorSystemLocal storageProcessorSystem)
  {

    getDmssistorageprocessorsystemLink().setValue(storageProcessorSystem);

  }

  public java.lang.String getDmssistorageprocessorsystemKey()
  {

    if (dmssistorageprocessorsystemLink == null)
      return dmssistorageprocessorsystemKey;
    else
      return (String) dmssistorageprocessorsystemLink.getKey();

  }

  private AssociationLink getDmssistorageprocessorsystemLink()
  {

    // Same lazy creation as the controller link, using index 11 and the key copied during hydrate.
    if (dmssistorageprocessorsystemLink == null)
      dmssistorageprocessorsystemLink = instanceExtension.createLink("dmssistorageprocessorsystem", dmssistorageprocessorsystemKey, 11);
    return dmssistorageprocessorsystemLink;

  }

  public java.util.Collection ejbFindDmfcportByDmssistorageprocessorsystemKey_Local(String storageProcessorSystemKey) throws javax.ejb.FinderException
  {

    // Checks the extension for already-associated keys first, as the controller finder does. On a
    // miss it runs the named query with an injector-filled input record.
    Object[] keys = instanceExtension.getAssociatedKeys("dmssistorageprocessorsystem", storageProcessorSystemKey);
    if (keys != null)
      return (Collection) keys[0];

    IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmfcportByDmssistorageprocessorsystemKey_Local");
    getInjector().findDmfcportByDmssistorageprocessorsystemKey_Local(storageProcessorSystemKey, inputRecord);
    return (Collection) instanceExtension.executeFind("findDmfcportByDmssistorageprocessorsystemKey_Local", inputRecord);

  }

  public java.lang.String getDmPrimaryKey()
  {

    // Reads straight from the cache entry and so needs hydrate or ejbCreate to have run first.
    return dataCacheEntry.getDmPrimaryKey();

  }

  public void setDmPrimaryKey(java.lang.String dmPrimaryKey)
  {

    ((CBEntityChangeNotification) instanceExtension).markDirty(0, getDmPrimaryKey(), dmPrimaryKey);
    // This write must follow markDirty, because markDirty reads the old value through the getter;
    // reversing the two would report the new value as the old one.
    dataCacheEntry.setDmPrimaryKey(dmPrimaryKey);

  }

  public int getPortType()
  {

    return dataCacheEntry.getPortType();

  }

  public void setPortType(int portType)
  {

    ((CBEntityChangeNotification) instanceExtension).markDirty(1, getPortType(), portType);
    // Uses the int form of markDirty with index 1; the get-notify-write order matches the other
    // setters.
    dataCacheEntry.setPortType(portType);

  }

  public java.lang.String getPermanentAddress()
  {

    return dataCacheEntry.getPermanentAddress();

  }

  public void setPermanentAddress(java.lang.String permanentAddress)
  {

    ((CBEntityChangeNotification) instanceExtension).markDirty(2, getPermanentAddress(), permanentAddress);
    dataCacheEntry.setPermanentAddress(permanentAddress);

  }

  public java.lang.String getDeviceID()
  {

    return dataCacheEntry.getDeviceID();

  }

  public void setDeviceID(java.lang.String deviceID)
  {

    ((CBEntityChangeNotification) instanceExtension).markDirty(3, getDeviceID(), deviceID);
    dataCacheEntry.setDeviceID(deviceID);

  }

  public java.lang.String getStatus()
  {

    return dataCacheEntry.getStatus();

  }

  public void setStatus(java.lang.String status)
  {

    ((CBEntityChangeNotification) instanceExtension).markDirty(4, getStatus(), status);
    dataCacheEntry.setStatus(status);

  }

  public java.lang.String getName()
  {

    return dataCacheEntry.getName();

  }

  public void setName(java.lang.String name)
  {

    ((CBEntityChangeNotification) instanceExtension).markDirty(5, getName(), name);
    dataCacheEntry.setName(name);

  }

  public java.lang.String getSystemName()
  {

    return dataCacheEntry.getSystemName();

  }

  public void setSystemName(java.lang.String systemName)
  {

    ((CBEntityChangeNotification) instanceExtension).markDirty(6, getSystemName(), systemName);
    dataCacheEntry.setSystemName(systemName);

  }

  public java.lang.String getCimObjectPath()
  {

    return dataCacheEntry.getCimObjectPath();

  }

  public void setCimObjectPath(java.lang.String cimObjectPath)
  {

    ((CBEntityChangeNotification) instanceExtension).markDirty(7, getCimObjectPath(), cimObjectPath);
    dataCacheEntry.setCimObjectPath(cimObjectPath);

  }

  public java.lang.String getDmStorageController_dmPrimaryKey()
  {

    return dataCacheEntry.getDmStorageController_dmPrimaryKey();

  }

  public void setDmStorageController_dmPrimaryKey(java.lang.String dmStorageController_dmPrimaryKey)
  {

    ((CBEntityChangeNotification) instanceExtension).markDirty(8, getDmStorageController_dmPrimaryKey(), dmStorageController_dmPrimaryKey);
    // Writes only the stored foreign-key field at index 8. It does not touch
    // dmStorageControllerLink or dmStorageControllerKey, so getDmStorageControllerKey can differ
    // from this value.
    dataCacheEntry.setDmStorageController_dmPrimaryKey(dmStorageController_dmPrimaryKey);

  }

  public java.lang.String getDmssistorageprocessorsystem_dmPrimaryKey()
  {

    return dataCacheEntry.getDmssistorageprocessorsystem_dmPrimaryKey();

  }

  public void setDmssistorageprocessorsystem_dmPrimaryKey(java.lang.String dmssistorageprocessorsystem_dmPrimaryKey)
  {

    ((CBEntityChangeNotification) instanceExtension).markDirty(9, getDmssistorageprocessorsystem_dmPrimaryKey(), dmssistorageprocessorsystem_dmPrimaryKey);
    // Like the controller foreign-key setter, but at index 9. It leaves the storage processor
    // system link and its copied key unchanged.
    dataCacheEntry.setDmssistorageprocessorsystem_dmPrimaryKey(dmssistorageprocessorsystem_dmPrimaryKey);

  }
}
