/*
 * Persists one fibre-channel port entity through an extension object obtained from a persistence
 * factory. Field values live in a separate cache entry that every getter and setter goes through.
 * Each setter first passes the field index and the old and new values to markDirty. Lifecycle
 * calls go to the superclass first and then to the extension. Two single-valued links, to a
 * storage controller and to a processor system, are built lazily from keys copied out of the cache
 * entry, and each has a finder that returns the ports for a given related key.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanCacheEntryImpl_3efd00be;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMFCPortBeanCacheEntry_3efd00be;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMFCPortBeanInjector_3efd00be;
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

public class ConcreteDMFCPort_3efd00be extends DMFCPortBean
  implements ConcreteBeanWithLink
{
  /**
   * Created at construction with this bean. The finders, links and dirty tracking below all go
   * through it.
   */
  private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
  /**
   * Holds every persistent field value. It is null until hydrate or ejbCreate sets it, and again
   * after resetCMP. Every field getter and setter dereferences it, so calling one in that state
   * throws NullPointerException.
   */
  private DMFCPortBeanCacheEntry_3efd00be dataCacheEntry;
  /**
   * Raw controller key copied from the cache entry in hydrate. It is used only until the matching
   * link exists; after that the link's key is reported instead.
   */
  private String dmStorageControllerKey;
  /**
   * Built on first use by getDmStorageControllerLink and cleared by resetCMR.
   */
  private AssociationLink dmStorageControllerLink;
  private String dmssistorageprocessorsystemKey;
  private AssociationLink dmssistorageprocessorsystemLink;

  /**
   * Superclass first, then extension. unsetEntityContext, ejbActivate, ejbPassivate, ejbRemove and
   * ejbStore keep the same order.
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
   * Only the extension is called here. super.ejbLoad runs later from hydrate, once a cache entry
   * holding the loaded values is in place.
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

  private DMFCPortBeanInjector_3efd00be getInjector() {
    return (DMFCPortBeanInjector_3efd00be)this.instanceExtension.getInjector();
  }

  /**
   * Any object other than this bean's cache entry type fails the cast with ClassCastException.
   * Both relationship keys are copied before super.ejbLoad, so the key getters already return the
   * loaded keys if the superclass calls them.
   */
  public void hydrate(Object cacheEntry)
  {
    this.dataCacheEntry = ((DMFCPortBeanCacheEntry_3efd00be)cacheEntry);
    this.dmStorageControllerKey = this.dataCacheEntry.getDmStorageControllerKey();
    this.dmssistorageprocessorsystemKey = this.dataCacheEntry.getDmssistorageprocessorsystemKey();

    super.ejbLoad();
  }

  public void resetCMP() {
    this.dataCacheEntry = null;
  }

  /**
   * With the links gone, the key getters fall back to the stored key fields, and the next link
   * access builds a new link from those keys.
   */
  public void resetCMR() {
    this.dmStorageControllerLink = null;
    this.dmssistorageprocessorsystemLink = null;
  }

  /**
   * The extension supplies an input record for the named query and the injector fills it from
   * permanentAddress. The same query name is then passed to executeFind, so the two names must
   * stay identical.
   */
  public String ejbFindByPermanentAddress_Local(String permanentAddress)
    throws FinderException
  {
    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("FindByPermanentAddress");
    getInjector().ejbFindByPermanentAddress(permanentAddress, inputRecord);
    return (String)this.instanceExtension.executeFind("FindByPermanentAddress", inputRecord);
  }

  public String ejbFindByPrimaryKey(String primaryKey) throws FinderException
  {
    return (String)this.instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }

  /**
   * Generic entry point. A key that is not a String fails with ClassCastException before any
   * lookup happens.
   */
  public Object ejbFindByPrimaryKey(Object primaryKey) throws FinderException
  {
    return ejbFindByPrimaryKey((String)primaryKey);
  }

  public String ejbFindByPrimaryKeyForCMR_Local(String primaryKey) throws FinderException
  {
    return (String)this.instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }

  /**
   * The cache entry is created before super.ejbCreate because every setter writes into it. A
   * setter called from the superclass without it would throw NullPointerException. The key
   * returned comes from the extension, not straight from primaryKey.
   */
  public String ejbCreate(String primaryKey)
    throws CreateException
  {
    this.dataCacheEntry = new DMFCPortBeanCacheEntryImpl_3efd00be();

    super.ejbCreate(primaryKey);

    return (String)this.instanceExtension.ejbCreate();
  }

  public void ejbPostCreate(String primaryKey)
    throws CreateException
  {
    super.ejbPostCreate(primaryKey);
    this.instanceExtension.ejbPostCreate();
  }

  /**
   * Same order as the String variant: a new cache entry, then superclass setup from data, then the
   * extension's key.
   */
  public String ejbCreate(Vector data)
    throws CreateException
  {
    this.dataCacheEntry = new DMFCPortBeanCacheEntryImpl_3efd00be();

    super.ejbCreate(data);

    return (String)this.instanceExtension.ejbCreate();
  }

  public void ejbPostCreate(Vector data)
    throws CreateException
  {
    super.ejbPostCreate(data);
    this.instanceExtension.ejbPostCreate();
  }

  /**
   * Reads the key from the cache entry, so the result is only meaningful after creation or
   * hydrate.
   */
  public Object createPrimaryKey()
  {
    return getDmPrimaryKey();
  }

  /**
   * Ten persistent fields use markDirty indices 0 to 9, and the two links are created with indices
   * 10 and 11, giving 12.
   */
  public int getNumberOfFields()
  {
    return 12;
  }

  /**
   * Names are matched exactly, so a name such as "dmStorageControllers" returns null. A null
   * linkName throws NullPointerException.
   */
  public AssociationLink getLink(String linkName)
  {
    if (linkName.equals("dmStorageController"))
      return getDmStorageControllerLink();
    if (linkName.equals("dmssistorageprocessorsystem")) {
      return getDmssistorageprocessorsystemLink();
    }
    return null;
  }

  /**
   * Looks up the related home through the extension and calls its CMR finder. The key must be a
   * String or the cast fails. Unknown link names return null without any lookup.
   */
  public Object executeFinderForLink(String linkName, Object key)
    throws FinderException
  {
    if (linkName.equals("dmStorageController"))
    {
      DMStorageControllerBeanInternalLocalHome_5e71fda4 controllerHome = (DMStorageControllerBeanInternalLocalHome_5e71fda4)this.instanceExtension.getHomeForLink("dmStorageController");

      return controllerHome.findByPrimaryKeyForCMR((String)key);
    }
    if (linkName.equals("dmssistorageprocessorsystem"))
    {
      DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1 processorSystemHome = (DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1)this.instanceExtension.getHomeForLink("dmssistorageprocessorsystem");

      return processorSystemHome.findByPrimaryKeyForCMR((String)key);
    }
    return null;
  }

  /**
   * Goes through the lazily built link, so the first call here creates that link from
   * dmStorageControllerKey.
   */
  public DMStorageControllerLocal getDmStorageController()
  {
    return (DMStorageControllerLocal)getDmStorageControllerLink().getValue();
  }

  public void setDmStorageController(DMStorageControllerLocal storageController) {
    getDmStorageControllerLink().setValue(storageController);
  }

  /**
   * Example: after hydrate stores the key "C1", and before any link access, this returns "C1".
   * Once the link exists, its getKey result is returned instead.
   */
  public String getDmStorageControllerKey() {
    return this.dmStorageControllerLink == null ? this.dmStorageControllerKey : (String)this.dmStorageControllerLink.getKey();
  }

  /**
   * Index 10 ties this link to the count that getNumberOfFields reports.
   */
  private AssociationLink getDmStorageControllerLink() {
    if (this.dmStorageControllerLink == null)
    {
      this.dmStorageControllerLink = this.instanceExtension.createLink("dmStorageController", this.dmStorageControllerKey, 10);
    }

    return this.dmStorageControllerLink;
  }

  /**
   * If the extension already holds associated keys for this controller key, element 0 of its
   * result is returned as the collection and no query runs. Otherwise the named finder runs
   * through an input record filled by the injector.
   */
  public Collection ejbFindDmFCPortsByDmStorageControllerKey_Local(String controllerKey)
    throws FinderException
  {
    Object[] associatedKeys = this.instanceExtension.getAssociatedKeys("dmStorageController", controllerKey);

    if (associatedKeys != null)
    {
      return (Collection)associatedKeys[0];
    }

    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("findDmFCPortsByDmStorageControllerKey_Local");
    getInjector().findDmFCPortsByDmStorageControllerKey_Local(controllerKey, inputRecord);
    return (Collection)this.instanceExtension.executeFind("findDmFCPortsByDmStorageControllerKey_Local", inputRecord);
  }

  public DMSSIStorageProcessorSystemLocal getDmssistorageprocessorsystem()
  {
    // Calling this creates the processor-system link if it does not exist yet.
    return (DMSSIStorageProcessorSystemLocal)getDmssistorageprocessorsystemLink().getValue();
  }

  public void setDmssistorageprocessorsystem(DMSSIStorageProcessorSystemLocal processorSystem) {
    getDmssistorageprocessorsystemLink().setValue(processorSystem);
  }

  public String getDmssistorageprocessorsystemKey() {
    return this.dmssistorageprocessorsystemLink == null ? this.dmssistorageprocessorsystemKey : (String)this.dmssistorageprocessorsystemLink.getKey();
  }

  /**
   * Index 11 is the last of the 12 slots counted by getNumberOfFields.
   */
  private AssociationLink getDmssistorageprocessorsystemLink() {
    if (this.dmssistorageprocessorsystemLink == null)
    {
      this.dmssistorageprocessorsystemLink = this.instanceExtension.createLink("dmssistorageprocessorsystem", this.dmssistorageprocessorsystemKey, 11);
    }

    return this.dmssistorageprocessorsystemLink;
  }

  /**
   * Same shortcut as the controller finder: associated keys from the extension take precedence.
   * The query name must match in both the getInputRecord and executeFind calls.
   */
  public Collection ejbFindDmfcportByDmssistorageprocessorsystemKey_Local(String processorSystemKey)
    throws FinderException
  {
    Object[] associatedKeys = this.instanceExtension.getAssociatedKeys("dmssistorageprocessorsystem", processorSystemKey);

    if (associatedKeys != null)
    {
      return (Collection)associatedKeys[0];
    }

    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("findDmfcportByDmssistorageprocessorsystemKey_Local");
    getInjector().findDmfcportByDmssistorageprocessorsystemKey_Local(processorSystemKey, inputRecord);
    return (Collection)this.instanceExtension.executeFind("findDmfcportByDmssistorageprocessorsystemKey_Local", inputRecord);
  }

  public String getDmPrimaryKey()
  {
    return this.dataCacheEntry.getDmPrimaryKey();
  }

  /**
   * The old value is read through the getter and passed to markDirty with index 0 before the entry
   * is overwritten. Swapping these two steps would report the new value as the old one.
   */
  public void setDmPrimaryKey(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(0, getDmPrimaryKey(), value);
    this.dataCacheEntry.setDmPrimaryKey(value);
  }

  public int getPortType()
  {
    return this.dataCacheEntry.getPortType();
  }

  /**
   * Index 1; the old and new int values go to markDirty before the cache entry changes.
   */
  public void setPortType(int value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(1, getPortType(), value);
    this.dataCacheEntry.setPortType(value);
  }

  public String getPermanentAddress()
  {
    return this.dataCacheEntry.getPermanentAddress();
  }

  /**
   * Index 2; this is the column used by ejbFindByPermanentAddress_Local.
   */
  public void setPermanentAddress(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(2, getPermanentAddress(), value);
    this.dataCacheEntry.setPermanentAddress(value);
  }

  public String getDeviceID()
  {
    return this.dataCacheEntry.getDeviceID();
  }

  public void setDeviceID(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(3, getDeviceID(), value);
    this.dataCacheEntry.setDeviceID(value);
  }

  public String getStatus()
  {
    return this.dataCacheEntry.getStatus();
  }

  public void setStatus(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(4, getStatus(), value);
    this.dataCacheEntry.setStatus(value);
  }

  public String getName()
  {
    return this.dataCacheEntry.getName();
  }

  public void setName(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(5, getName(), value);
    this.dataCacheEntry.setName(value);
  }

  public String getSystemName()
  {
    return this.dataCacheEntry.getSystemName();
  }

  public void setSystemName(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(6, getSystemName(), value);
    this.dataCacheEntry.setSystemName(value);
  }

  public String getCimObjectPath()
  {
    return this.dataCacheEntry.getCimObjectPath();
  }

  public void setCimObjectPath(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(7, getCimObjectPath(), value);
    this.dataCacheEntry.setCimObjectPath(value);
  }

  public String getDmStorageController_dmPrimaryKey()
  {
    return this.dataCacheEntry.getDmStorageController_dmPrimaryKey();
  }

  /**
   * Index 8. This column value lives in the cache entry and is separate from the key held by the
   * dmStorageController link.
   */
  public void setDmStorageController_dmPrimaryKey(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(8, getDmStorageController_dmPrimaryKey(), value);
    this.dataCacheEntry.setDmStorageController_dmPrimaryKey(value);
  }

  public String getDmssistorageprocessorsystem_dmPrimaryKey()
  {
    return this.dataCacheEntry.getDmssistorageprocessorsystem_dmPrimaryKey();
  }

  /**
   * Index 9, the highest persistent-field index. The count of 12 in getNumberOfFields depends on
   * these indices staying 0 to 9.
   */
  public void setDmssistorageprocessorsystem_dmPrimaryKey(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(9, getDmssistorageprocessorsystem_dmPrimaryKey(), value);
    this.dataCacheEntry.setDmssistorageprocessorsystem_dmPrimaryKey(value);
  }
}
