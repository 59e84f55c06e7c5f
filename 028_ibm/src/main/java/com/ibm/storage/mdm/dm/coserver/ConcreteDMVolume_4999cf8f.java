/*
 * Concrete persistence subclass of DMVolumeBean. Each EJB lifecycle callback runs the bean's own
 * logic and then forwards to a per-instance extension object, which also performs finds and
 * creates. Persistent field values live in a cache entry object: the extension hands a loaded
 * entry in through hydrate, which then runs the bean's ejbLoad, and every setter reports the old
 * and new value with a field index to the extension before writing the entry. The one
 * relationship, to a storage pool, is kept as a lazily built association link, and a plain key
 * field stands in until that link exists.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMVolumeBeanCacheEntry_4999cf8f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMVolumeBeanInjector_4999cf8f;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

public class ConcreteDMVolume_4999cf8f extends com.ibm.storage.mdm.dm.coserver.DMVolumeBean implements ConcreteBeanWithLink {

    /**
     * Created per instance with this bean as its argument; every callback, finder, create and link
     * operation below goes through it, and _WSCB_getInstanceInfo returns it as the instance info.
     */
    private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);

    public void setEntityContext(EntityContext context) {
        super.setEntityContext(context);
        instanceExtension.setEntityContext(context);

    }
  
    public void unsetEntityContext() {
        super.unsetEntityContext();
        instanceExtension.unsetEntityContext();
    }
  
    public void ejbActivate() {
        super.ejbActivate();
        instanceExtension.ejbActivate();
    }

    public void ejbLoad() {
        // super.ejbLoad() is called from hydrate once the cache entry is set.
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
  
    public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
        return instanceExtension; 
    }
  
    private DMVolumeBeanInjector_4999cf8f getInjector()
    {
        return (DMVolumeBeanInjector_4999cf8f)instanceExtension.getInjector(); 
    }
  
    // Callback utilities
    public void hydrate(Object o) {
        // The cast requires the passed object to be this bean's cache entry type, else
        // ClassCastException. The entry is set before super.ejbLoad runs, so any getter called
        // from the bean's load logic reads the new values.
        dataCacheEntry = (DMVolumeBeanCacheEntry_4999cf8f)o;
        // Copies the pool key from the entry, so that getDmstoragepoolKey and any link built later
        // by getDmstoragepoolLink use the freshly loaded key.
        dmstoragepoolKey = dataCacheEntry.getDmstoragepoolKey();
        super.ejbLoad();
    }
  
    public void resetCMP() {
        // After this, every field getter and setter throws NullPointerException until hydrate or
        // ejbCreate sets a new entry.
        dataCacheEntry = null;
    }

    public void resetCMR() {
        // Drops the cached link so the next getDmstoragepoolLink call rebuilds it from
        // dmstoragepoolKey.
        dmstoragepoolLink = null;
    }

    // Finder wrappers
    public String ejbFindByPrimaryKey(String pk) throws javax.ejb.FinderException {
        return (String)instanceExtension.ejbFindByPrimaryKey(pk);
    }

    public Object ejbFindByPrimaryKey(Object pk)
        throws javax.ejb.FinderException
    {
        // Generic overload that casts the key to String and delegates; a non-String key throws
        // ClassCastException.
        return ejbFindByPrimaryKey((java.lang.String)pk);
    }
  
    public String ejbFindByPrimaryKeyForCMR_Local(String pk) throws javax.ejb.FinderException {
        // Performs the same extension lookup as ejbFindByPrimaryKey(String).
        return (String)instanceExtension.ejbFindByPrimaryKey(pk);
    }
  
    // Create method
    public String ejbCreate(java.lang.String dmPrimaryKey) throws CreateException
    {
        // A fresh entry must exist before super.ejbCreate runs, because the field setters write
        // into dataCacheEntry and would otherwise throw NullPointerException.
        dataCacheEntry = new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMVolumeBeanCacheEntryImpl_4999cf8f();
        super.ejbCreate(dmPrimaryKey);
        // The extension creates the persistent record after the bean has set its fields, and its
        // result is returned as the String primary key.
        return (String)instanceExtension.ejbCreate();
    }
    public void ejbPostCreate(java.lang.String dmPrimaryKey) throws CreateException
    {
        super.ejbPostCreate(dmPrimaryKey);
        instanceExtension.ejbPostCreate();
    }
  
    /**
     * The primary key is the dmPrimaryKey value read from the cache entry.
     */
    public Object createPrimaryKey() {
        return getDmPrimaryKey();
    }

    public int getNumberOfFields() {
        // Counts the persistent slots: indexes 0 to 12 are passed to markDirty by the thirteen
        // field setters, and index 13 is given to the dmstoragepool link in getDmstoragepoolLink,
        // making 14.
        return 14;
    }
    public AssociationLink getLink(String linkName) {
        // Only the name "dmstoragepool" is recognised; any other name returns null, and a null
        // name throws NullPointerException.
        if (linkName.equals("dmstoragepool")) {
            return getDmstoragepoolLink();
        } 
        return null;
    }
  
    public Object executeFinderForLink(String linkName, Object key)
        throws javax.ejb.FinderException
    {
        if (linkName.equals("dmstoragepool")) {
            // Finds the pool through the home the extension supplies for this link; the key must
            // be a String or the cast fails.
            return ((DMStoragePoolBeanInternalLocalHome_fdfae9c2)instanceExtension.getHomeForLink("dmstoragepool")).findByPrimaryKeyForCMR(
            (java.lang.String)key);
        }
        return null;
    }
  
    // methods for dmstoragepool
    public DMStoragePoolLocal getDmstoragepool() {
        // Builds the link if needed, then casts its current value to the pool's local interface.
        return (DMStoragePoolLocal)getDmstoragepoolLink().getValue();
    }
  
    public void setDmstoragepool(DMStoragePoolLocal value){
        getDmstoragepoolLink().setValue(value);    
    }
  
    public String getDmstoragepoolKey() {
        // Until a link exists, the key loaded in hydrate is returned directly, so reading the key
        // does not force a link to be created.
        if (dmstoragepoolLink == null) {
            return dmstoragepoolKey;
        } else {
            return (String)dmstoragepoolLink.getKey();
        }
    }
  
    private AssociationLink getDmstoragepoolLink() {
        if (dmstoragepoolLink == null) {
            // Created once from the current key with slot index 13, one past the last field index
            // the setters use; after this, the key is read from the link rather than from
            // dmstoragepoolKey.
            dmstoragepoolLink = instanceExtension.createLink("dmstoragepool", dmstoragepoolKey, 13);
        }
        return dmstoragepoolLink;
    }
  
    public Collection ejbFindDmvolumeByDmstoragepoolKey_Local(java.lang.String dmstoragepoolKey) throws javax.ejb.FinderException  {
      // A non-null result means the extension already knows the associated keys, and its first
      // element is returned as the collection without running a query.
      Object[] objects = instanceExtension.getAssociatedKeys("dmstoragepool", dmstoragepoolKey);
      if (objects != null) {
          return (Collection)objects[0];
      }
      // Otherwise the input record is fetched by finder name, filled with the pool key by the
      // injector, and executed under the same name; all three names must match.
      IndexedRecord record = instanceExtension.getInputRecord("findDmvolumeByDmstoragepoolKey_Local");
      getInjector().findDmvolumeByDmstoragepoolKey_Local(dmstoragepoolKey, record);
      return (Collection)instanceExtension.executeFind("findDmvolumeByDmstoragepoolKey_Local", record);
  }

    // Field wrappers
    public String getDmPrimaryKey() {
        return dataCacheEntry.getDmPrimaryKey();
    }
  
    /**
     * Reports slot 0 with the current and new value before overwriting; the old value has to be
     * read first, since after the write the getter returns the new one. The cast requires the
     * extension to implement CBEntityChangeNotification.
     */
    public void setDmPrimaryKey(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(0, getDmPrimaryKey(), value);
        dataCacheEntry.setDmPrimaryKey(value);
    }
  
    public float getCapacity() {
        return dataCacheEntry.getCapacity();
    }
  
    /**
     * Same pattern with slot 1; each setter below uses the next index, ending at 12 for
     * setDmstoragepool_dmPrimaryKey.
     */
    public void setCapacity(float value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(1, getCapacity(), value);
        dataCacheEntry.setCapacity(value);
    }
  
    public String getUnits() {
        return dataCacheEntry.getUnits();
    }
  
    public void setUnits(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(2, getUnits(), value);
        dataCacheEntry.setUnits(value);
    }
  
    public int getEnabledStatus() {
        return dataCacheEntry.getEnabledStatus();
    }
  
    public void setEnabledStatus(int value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(3, getEnabledStatus(), value);
        dataCacheEntry.setEnabledStatus(value);
    }
  
    public int getRequestedStatus() {
        return dataCacheEntry.getRequestedStatus();
    }
  
    public void setRequestedStatus(int value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(4, getRequestedStatus(), value);
        dataCacheEntry.setRequestedStatus(value);
    }
  
    public String getCimObjectPath() {
        return dataCacheEntry.getCimObjectPath();
    }
  
    public void setCimObjectPath(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(5, getCimObjectPath(), value);
        dataCacheEntry.setCimObjectPath(value);
    }
  
    public int getPackageRedundancy() {
        return dataCacheEntry.getPackageRedundancy();
    }
  
    public void setPackageRedundancy(int value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(6, getPackageRedundancy(), value);
        dataCacheEntry.setPackageRedundancy(value);
    }
  
    public int getDataRedundancy() {
        return dataCacheEntry.getDataRedundancy();
    }
  
    public void setDataRedundancy(int value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(7, getDataRedundancy(), value);
        dataCacheEntry.setDataRedundancy(value);
    }
  
    public boolean getIsAssigned() {
        return dataCacheEntry.getIsAssigned();
    }
  
    public void setIsAssigned(boolean value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(8, getIsAssigned(), value);
        dataCacheEntry.setIsAssigned(value);
    }
  
    public int getNameFormat() {
        return dataCacheEntry.getNameFormat();
    }
  
    public void setNameFormat(int value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(9, getNameFormat(), value);
        dataCacheEntry.setNameFormat(value);
    }
  
    public String getName() {
        return dataCacheEntry.getName();
    }
  
    public void setName(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(10, getName(), value);
        dataCacheEntry.setName(value);
    }
  
    public String getElementName() {
        return dataCacheEntry.getElementName();
    }
  
    public void setElementName(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(11, getElementName(), value);
        dataCacheEntry.setElementName(value);
    }
  
    public String getDmstoragepool_dmPrimaryKey() {
        return dataCacheEntry.getDmstoragepool_dmPrimaryKey();
    }
  
    /**
     * This value is kept in the cache entry apart from the dmstoragepool link; setting it here
     * changes neither dmstoragepoolKey nor the link.
     */
    public void setDmstoragepool_dmPrimaryKey(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(12, getDmstoragepool_dmPrimaryKey(), value);
        dataCacheEntry.setDmstoragepool_dmPrimaryKey(value);
    }
  
    // Instance variables
    private DMVolumeBeanCacheEntry_4999cf8f dataCacheEntry;
    /**
     * Pool key copied from the cache entry in hydrate; read only while dmstoragepoolLink is null.
     */
    private String dmstoragepoolKey;
    /**
     * Built on first use by getDmstoragepoolLink and cleared by resetCMR.
     */
    private AssociationLink dmstoragepoolLink;
}
