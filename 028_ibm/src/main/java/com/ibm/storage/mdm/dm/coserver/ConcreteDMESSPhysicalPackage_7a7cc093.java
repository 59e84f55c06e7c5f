/*
 * Implements a container-managed entity bean for a physical package record. Its persistent field
 * values live in a cache-entry object, and lifecycle, finder, create and relationship work is
 * handed to a persistence runtime extension. The runtime fills the bean through hydrate, and each
 * setter reports the field index, old value and new value before writing into the entry. Two
 * relationships are kept as lazily built association links: a single-valued storage controller
 * link seeded from a hydrated foreign key, and a collection-valued storage pool link whose
 * membership rows are written and deleted through named input records. Finders fill an input
 * record through the injector and run it by name.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanCacheEntryImpl_7a7cc093;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSPhysicalPackageBeanCacheEntry_7a7cc093;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSPhysicalPackageBeanInjector_7a7cc093;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2;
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

/**
 * Serves both the single-valued link callbacks (getLink, executeFinderForLink) and the
 * many-to-many row callbacks (createTupleForLink, removeTupleForLink) that the runtime invokes by
 * relationship name.
 */
public class ConcreteDMESSPhysicalPackage_7a7cc093 extends DMESSPhysicalPackageBean implements ConcreteBeanWithMMLink
{
  /**
   * Built once per bean instance from this; every lifecycle callback, finder, create and dirty
   * notification goes through it, and it doubles as the instance info and the change-notification
   * target.
   */
  private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
  /**
   * Holds all persistent field values; every getter and setter dereferences it, so hydrate or
   * ejbCreate must install it before any field access, and resetCMP sets it back to null.
   */
  private DMESSPhysicalPackageBeanCacheEntry_7a7cc093 dataCacheEntry;

  /**
   * Built on first use by getDmstoragecontrollerLink and cleared by resetCMR.
   */
  private AssociationLink dmstoragecontrollerLink;
  /**
   * Foreign key captured by hydrate; it seeds the link and answers getDmstoragecontrollerKey while
   * no link exists.
   */
  private String dmstoragecontrollerKey;

  /**
   * Collection-valued link, built on first use by getDmstoragepoolLink and cleared by resetCMR.
   */
  private AssociationLink dmstoragepoolLink;

  /**
   * Calls the superclass first and then the extension; the other lifecycle callbacks keep this
   * order, except ejbLoad.
   */
  public void setEntityContext(EntityContext paramEntityContext)
   {
     super.setEntityContext(paramEntityContext);
     instanceExtension.setEntityContext(paramEntityContext);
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
    * super.ejbLoad is not called here but from hydrate, after the cache entry and controller key
    * are installed, so the superclass runs against loaded values.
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

   public void ejbRemove() throws RemoveException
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
    * The extension itself is returned as the instance info.
    */
   public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
   {
     return instanceExtension;
   }

   /**
    * The cast assumes the extension holds the injector generated for this bean; any other type
    * throws ClassCastException.
    */
   private DMESSPhysicalPackageBeanInjector_7a7cc093 getInjector()
   {
     return (DMESSPhysicalPackageBeanInjector_7a7cc093)instanceExtension.getInjector();
   }

   /**
    * The argument must be a cache entry for this bean or the cast fails. The controller key is
    * copied out so getDmstoragecontrollerKey can answer before any link is built.
    */
   public void hydrate(Object paramObject)
   {
     dataCacheEntry = ((DMESSPhysicalPackageBeanCacheEntry_7a7cc093)paramObject);
     dmstoragecontrollerKey = dataCacheEntry.getDmstoragecontrollerKey();

     super.ejbLoad();
   }

   /**
    * After this, every field getter and setter throws NullPointerException until hydrate or
    * ejbCreate installs a new entry.
    */
   public void resetCMP()
   {
     dataCacheEntry = null;
   }

   /**
    * Dropping both links makes the next access rebuild them: the controller link from the current
    * dmstoragecontrollerKey, the pool link with no key.
    */
   public void resetCMR()
   {
     dmstoragecontrollerLink = null;
     dmstoragepoolLink = null;
   }



   public String ejbFindByPrimaryKey(String dmPrimaryKey)
     throws FinderException
   {
     return (String)instanceExtension.ejbFindByPrimaryKey(dmPrimaryKey);
   }


   /**
    * Named query "FindByRankID": the extension supplies the input record, the injector copies both
    * arguments into it, and the extension runs it and returns the result as a Collection.
    */
   public Collection ejbFindByRankID_Local(String rankID, String dmMemberSystem)
     throws FinderException
   {
     IndexedRecord inputRecord = instanceExtension.getInputRecord("FindByRankID");
     getInjector().ejbFindByRankID(rankID, dmMemberSystem, inputRecord);
     return (Collection)instanceExtension.executeFind("FindByRankID", inputRecord);
   }

   /**
    * Generic entry point; a key that is not a String throws ClassCastException before any lookup.
    */
   public Object ejbFindByPrimaryKey(Object primaryKey)
     throws FinderException
   {
     return ejbFindByPrimaryKey((String)primaryKey);
   }


   /**
    * Same lookup as ejbFindByPrimaryKey(String), under a separate name.
    */
   public String ejbFindByPrimaryKeyForCMR_Local(String dmPrimaryKey)
     throws FinderException
   {
     return (String)instanceExtension.ejbFindByPrimaryKey(dmPrimaryKey);
   }

   /**
    * A fresh cache entry is created before super.ejbCreate because the field setters write into
    * dataCacheEntry; whatever the extension's ejbCreate returns is cast to String and becomes the
    * key.
    */
   public String ejbCreate(String dmPrimaryKey)
    throws CreateException
  {
    this.dataCacheEntry = new DMESSPhysicalPackageBeanCacheEntryImpl_7a7cc093();
    super.ejbCreate(dmPrimaryKey);
    return (String)instanceExtension.ejbCreate();
  }

  /**
   * Superclass post-create runs before the extension's.
   */
  public void ejbPostCreate(String dmPrimaryKey)
    throws CreateException
  {
    super.ejbPostCreate(dmPrimaryKey);
    instanceExtension.ejbPostCreate();
  }

  /**
   * Same ordering as the single-key create, passing the Vector of keys to the superclass.
   */
  public String ejbCreate(Vector pks) throws CreateException
  {
    this.dataCacheEntry = new DMESSPhysicalPackageBeanCacheEntryImpl_7a7cc093();
    super.ejbCreate(pks);
    return (String)instanceExtension.ejbCreate();
  }

  public void ejbPostCreate(Vector pks)
    throws CreateException
  {
    super.ejbPostCreate(pks);
    instanceExtension.ejbPostCreate();
  }

  /**
   * Reads the key from the cache entry, so an entry must be present.
   */
  public Object createPrimaryKey()
  {
    return getDmPrimaryKey();
  }

  /**
   * The setters mark indices 0 through 23 dirty and the links are created with indices 25 and 26,
   * all below this count of 27.
   */
  public int getNumberOfFields()
  {
    return 27;
  }

  /**
   * Maps a relationship name to its lazily built link; any other name, including a differently
   * cased one, gives null, and a null name throws NullPointerException.
   */
  public AssociationLink getLink(String linkName)
  {
    if (linkName.equals("dmstoragecontroller"))
      return getDmstoragecontrollerLink();
    if (linkName.equals("dmstoragepool")) {
      return getDmstoragepoolLink();
    }

    return null;
  }

  /**
   * Resolves related beans by key through the home the extension keeps for each link: the
   * controller by its primary key, the pools through the pool home's finder with the given key. An
   * unknown name returns null.
   */
  public Object executeFinderForLink(String linkName, Object key) throws FinderException
  {
    if (linkName.equals("dmstoragecontroller"))
      return ((DMStorageControllerBeanInternalLocalHome_5e71fda4)this.instanceExtension.getHomeForLink("dmstoragecontroller")).findByPrimaryKeyForCMR((String)key);
    if (linkName.equals("dmstoragepool")) {
      return ((DMStoragePoolBeanInternalLocalHome_fdfae9c2)this.instanceExtension.getHomeForLink("dmstoragepool")).findDmstoragepoolByDmphysicalpackageKey_Local((String)key);
    }

    return null;
  }

  /**
   * Builds the link if absent and casts its value to the controller's local interface.
   */
  public DMStorageControllerLocal getDmstoragecontroller()
  {
    return (DMStorageControllerLocal)getDmstoragecontrollerLink().getValue();
  }

  /**
   * Only the link changes; neither dmstoragecontrollerKey nor the dmstoragecontroller_dmPrimaryKey
   * field is written here.
   */
  public void setDmstoragecontroller(DMStorageControllerLocal dmstoragecontroller)
  {
    getDmstoragecontrollerLink().setValue(dmstoragecontroller);
  }

  /**
   * Before the link exists the hydrated key is returned; once built, the key comes from the link
   * instead.
   */
  public String getDmstoragecontrollerKey()
  {
    if (this.dmstoragecontrollerLink == null)
    {
      return this.dmstoragecontrollerKey;
    }

    return (String)this.dmstoragecontrollerLink.getKey();
  }

  /**
   * The link is seeded with the hydrated controller key and field index 25.
   */
  private AssociationLink getDmstoragecontrollerLink()
  {
    if (this.dmstoragecontrollerLink == null)
    {
      this.dmstoragecontrollerLink = this.instanceExtension.createLink("dmstoragecontroller", this.dmstoragecontrollerKey, 25);
    }

    return this.dmstoragecontrollerLink;
  }

  /**
   * If the extension already holds associated keys for this controller, the first array element is
   * returned without a query; otherwise the named finder runs with the key copied into its input
   * record.
   */
  public Collection ejbFindDmphysicalpackageByDmstoragecontrollerKey_Local(String dmstoragecontrollerKey) throws FinderException {
    Object[] associatedObjects = this.instanceExtension.getAssociatedKeys("dmstoragecontroller", dmstoragecontrollerKey);
    if (associatedObjects != null)
    {
      return (Collection)associatedObjects[0];
    }

    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("findDmphysicalpackageByDmstoragecontrollerKey_Local");
    getInjector().findDmphysicalpackageByDmstoragecontrollerKey_Local(dmstoragecontrollerKey, inputRecord);
    return (Collection)this.instanceExtension.executeFind("findDmphysicalpackageByDmstoragecontrollerKey_Local", inputRecord);
  }

  public Collection getDmstoragepool()
  {
    return (Collection)getDmstoragepoolLink().getValue();
  }

  public void setDmstoragepool(Collection dmstoragepool)
  {
    getDmstoragepoolLink().setValue(dmstoragepool);
  }

  /**
   * Created with a null key, since this side holds no single pool key; field index 26.
   */
  private AssociationLink getDmstoragepoolLink() {
    if (this.dmstoragepoolLink == null)
    {
      this.dmstoragepoolLink = this.instanceExtension.createLink("dmstoragepool", null, 26);
    }

    return this.dmstoragepoolLink;
  }

  /**
   * Same cached-then-query pattern as the controller finder, keyed by a pool key.
   */
  public Collection ejbFindDmphysicalpackageByDmstoragepoolKey_Local(String dmstoragepoolKey) throws FinderException {
    Object[] associatedObjects = this.instanceExtension.getAssociatedKeys("dmstoragepool", dmstoragepoolKey);
    if (associatedObjects != null)
    {
      return (Collection)associatedObjects[0];
    }

    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("findDmphysicalpackageByDmstoragepoolKey_Local");
    getInjector().findDmphysicalpackageByDmstoragepoolKey_Local(dmstoragepoolKey, inputRecord);
    return (Collection)this.instanceExtension.executeFind("findDmphysicalpackageByDmstoragepoolKey_Local", inputRecord);
  }

  /**
   * Writes one membership row pairing a package key with a pool key through the named record.
   */
  public void createDmphysicalpackageDmstoragepoolTuple(String dmphysicalpackageKey, String dmstoragepoolKey) {
    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("CreateDmphysicalpackageDmstoragepoolTuple");
    getInjector().createDmphysicalpackageDmstoragepoolTuple(dmphysicalpackageKey, dmstoragepoolKey, inputRecord);
    this.instanceExtension.executeMMCreate("CreateDmphysicalpackageDmstoragepoolTuple", inputRecord);
  }

  /**
   * Builds the removal record by name and runs it through executeMMCreate.
   */
  public void removeDmphysicalpackageDmstoragepoolTuple(String dmphysicalpackageKey, String dmstoragepoolKey) {
    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("RemoveDmphysicalpackageDmstoragepoolTuple");
    getInjector().removeDmphysicalpackageDmstoragepoolTuple(dmphysicalpackageKey, dmstoragepoolKey, inputRecord);
    this.instanceExtension.executeMMCreate("RemoveDmphysicalpackageDmstoragepoolTuple", inputRecord);
  }

  /**
   * Only the pool link has membership rows; other names are ignored. sideAKey is taken as the
   * package key and sideBKey as the pool key, both cast to String.
   */
  public void createTupleForLink(String linkName, Object sideAKey, Object sideBKey) {
    if (linkName.equals("dmstoragepool")) {
      createDmphysicalpackageDmstoragepoolTuple((String)sideAKey, (String)sideBKey);
    }
  }

  /**
   * Mirrors createTupleForLink: only the pool link is handled and other names do nothing.
   */
  public void removeTupleForLink(String linkName, Object sideAKey, Object sideBKey)
  {
    if (linkName.equals("dmstoragepool"))
      removeDmphysicalpackageDmstoragepoolTuple((String)sideAKey, (String)sideBKey);
  }

  /**
   * The accessors below share one pattern: the getter reads the cache entry, and the setter first
   * calls markDirty with the field index, the current value read through the getter and the new
   * value, then writes the entry. The old value must be read before the write, or the notification
   * would carry the new value twice.
   */
  public String getDmPrimaryKey()
  {
    return this.dataCacheEntry.getDmPrimaryKey();
  }

  /**
   * Index 0; changing the primary key is reported like any other field.
   */
  public void setDmPrimaryKey(String dmPrimaryKey)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(0, getDmPrimaryKey(), dmPrimaryKey);
    this.dataCacheEntry.setDmPrimaryKey(dmPrimaryKey);
  }

  public String getCimObjectPath()
  {
    return this.dataCacheEntry.getCimObjectPath();
  }

  public void setCimObjectPath(String cimObjectPath)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(1, getCimObjectPath(), cimObjectPath);
    this.dataCacheEntry.setCimObjectPath(cimObjectPath);
  }

  public int getRemovalConditions()
  {
    return this.dataCacheEntry.getRemovalConditions();
  }

  /**
   * Index 2; the int form of markDirty receives the old and new ints.
   */
  public void setRemovalConditions(int removalConditions)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(2, getRemovalConditions(), removalConditions);
    this.dataCacheEntry.setRemovalConditions(removalConditions);
  }

  public boolean getRemovable()
  {
    return this.dataCacheEntry.getRemovable();
  }

  /**
   * Index 3; boolean fields pass old and new booleans.
   */
  public void setRemovable(boolean removable)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(3, getRemovable(), removable);
    this.dataCacheEntry.setRemovable(removable);
  }

  public boolean getReplaceable()
  {
    return this.dataCacheEntry.getReplaceable();
  }

  public void setReplaceable(boolean replaceable)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(4, getReplaceable(), replaceable);
    this.dataCacheEntry.setReplaceable(replaceable);
  }

  public boolean getHotSwappable()
  {
    return this.dataCacheEntry.getHotSwappable();
  }

  public void setHotSwappable(boolean hotSwappable)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(5, getHotSwappable(), hotSwappable);
    this.dataCacheEntry.setHotSwappable(hotSwappable);
  }

  public float getHeight()
  {
    return this.dataCacheEntry.getHeight();
  }

  /**
   * Index 6; float fields pass old and new floats, so changing height from 1.5 to 2.0 reports 6,
   * 1.5, 2.0.
   */
  public void setHeight(float height)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(6, getHeight(), height);
    this.dataCacheEntry.setHeight(height);
  }

  public float getWidth()
  {
    return this.dataCacheEntry.getWidth();
  }

  public void setWidth(float width)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(7, getWidth(), width);
    this.dataCacheEntry.setWidth(width);
  }

  public float getWeight()
  {
    return this.dataCacheEntry.getWeight();
  }

  public void setWeight(float weight)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(8, getWeight(), weight);
    this.dataCacheEntry.setWeight(weight);
  }

  public String getTag()
  {
    return this.dataCacheEntry.getTag();
  }

  public void setTag(String tag)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(9, getTag(), tag);
    this.dataCacheEntry.setTag(tag);
  }

  public String getElementName()
  {
    return this.dataCacheEntry.getElementName();
  }

  public void setElementName(String elementName)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(10, getElementName(), elementName);
    this.dataCacheEntry.setElementName(elementName);
  }

  public String getManufacturer()
  {
    return this.dataCacheEntry.getManufacturer();
  }

  public void setManufacturer(String manufacturer)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(11, getManufacturer(), manufacturer);
    this.dataCacheEntry.setManufacturer(manufacturer);
  }

  public String getModel()
  {
    return this.dataCacheEntry.getModel();
  }

  public void setModel(String model)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(12, getModel(), model);
    this.dataCacheEntry.setModel(model);
  }

  public String getOtherIdentifyingInfo()
  {
    return this.dataCacheEntry.getOtherIdentifyingInfo();
  }

  public void setOtherIdentifyingInfo(String otherIdentifyingInfo)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(13, getOtherIdentifyingInfo(), otherIdentifyingInfo);
    this.dataCacheEntry.setOtherIdentifyingInfo(otherIdentifyingInfo);
  }

  public boolean getPoweredOn()
  {
    return this.dataCacheEntry.getPoweredOn();
  }

  public void setPoweredOn(boolean poweredOn)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(14, getPoweredOn(), poweredOn);
    this.dataCacheEntry.setPoweredOn(poweredOn);
  }

  public String getName()
  {
    return this.dataCacheEntry.getName();
  }

  public void setName(String name)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(15, getName(), name);
    this.dataCacheEntry.setName(name);
  }

  public float getDepth()
  {
    return this.dataCacheEntry.getDepth();
  }

  public void setDepth(float depth)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(16, getDepth(), depth);
    this.dataCacheEntry.setDepth(depth);
  }

  public String getLocation()
  {
    return this.dataCacheEntry.getLocation();
  }

  public void setLocation(String location)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(17, getLocation(), location);
    this.dataCacheEntry.setLocation(location);
  }

  public float getDdmCap()
  {
    return this.dataCacheEntry.getDdmCap();
  }

  public void setDdmCap(float ddmCap)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(18, getDdmCap(), ddmCap);
    this.dataCacheEntry.setDdmCap(ddmCap);
  }

  public String getDdmSpeed()
  {
    return this.dataCacheEntry.getDdmSpeed();
  }

  public void setDdmSpeed(String ddmSpeed)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(19, getDdmSpeed(), ddmSpeed);
    this.dataCacheEntry.setDdmSpeed(ddmSpeed);
  }

  public String getRankID()
  {
    return this.dataCacheEntry.getRankID();
  }

  /**
   * Index 20.
   */
  public void setRankID(String rankID)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(20, getRankID(), rankID);
    this.dataCacheEntry.setRankID(rankID);
  }

  public boolean getCanBeFRUed()
  {
    return this.dataCacheEntry.getCanBeFRUed();
  }

  public void setCanBeFRUed(boolean canBeFRUed)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(21, getCanBeFRUed(), canBeFRUed);
    this.dataCacheEntry.setCanBeFRUed(canBeFRUed);
  }

  public String getDmStorageControllerPK()
  {
    return this.dataCacheEntry.getDmStorageControllerPK();
  }

  /**
   * Index 22; this plain field is separate from the controller link and its key.
   */
  public void setDmStorageControllerPK(String dmStorageControllerPK)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(22, getDmStorageControllerPK(), dmStorageControllerPK);
    this.dataCacheEntry.setDmStorageControllerPK(dmStorageControllerPK);
  }

  public String getDmstoragecontroller_dmPrimaryKey()
  {
    return this.dataCacheEntry.getDmstoragecontroller_dmPrimaryKey();
  }

  /**
   * Index 23; written only through this setter, not by setDmstoragecontroller.
   */
  public void setDmstoragecontroller_dmPrimaryKey(String dmstoragecontroller_dmPrimaryKey)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(23, getDmstoragecontroller_dmPrimaryKey(), dmstoragecontroller_dmPrimaryKey);
    this.dataCacheEntry.setDmstoragecontroller_dmPrimaryKey(dmstoragecontroller_dmPrimaryKey);
  }
}
