/*
 * Backs a container-managed entity bean for a volume: each persistent value lives in a cache entry
 * object, and every lifecycle callback is forwarded to a per-instance persistence extension.
 * Creation installs a fresh empty cache entry, runs the superclass create logic, then lets the
 * extension produce the key. Loading hands a cache entry to hydrate, which copies the two foreign
 * keys before running the superclass load logic. Getters read the cache entry; setters report the
 * field index, old value and new value to the extension before writing. Two relationships, dmsfs
 * and dmstoragepool, are held as lazily created association links seeded from the hydrated keys.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanCacheEntryImpl_c4b8b526;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSVolumeBeanCacheEntry_c4b8b526;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSVolumeBeanInjector_c4b8b526;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;

import java.util.Vector;

import javax.resource.cci.IndexedRecord;

public class ConcreteDMSFSVolume_c4b8b526 extends com.ibm.storage.mdm.dm.coserver.DMSFSVolumeBean
                                           implements com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink
{

    /**
     * One extension per bean instance, built from this object; it receives every lifecycle
     * callback, serves as the instance info, and runs the finders, home lookups and link creation
     * below.
     */
    private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);

    /**
     * DECLARATION fields used during hydration
     */
    private String dmsfsKey;
    /**
     * Foreign key values copied in by hydrate; they are read only while the matching link is still
     * null, both by the key getters and to seed link creation.
     */
    private String dmstoragepoolKey;

    /**
     * This and the other paired callbacks run the superclass step first, then the extension step.
     */
    public void setEntityContext(javax.ejb.EntityContext entityContext)
    {
        super.setEntityContext(entityContext);
        instanceExtension.setEntityContext(entityContext);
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
     * The superclass ejbLoad is not called here; it runs at the end of hydrate instead, once the
     * cache entry and foreign keys are in place.
     */
    public void ejbLoad() {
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
     * The extension is itself the instance info object, so no separate wrapper is kept.
     */
    public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
    {
        return instanceExtension;
    }


    /**
     * Used only by the two relationship finders to fill their input records with the search key.
     */
    private DMSFSVolumeBeanInjector_c4b8b526 getInjector()
    {
        return (DMSFSVolumeBeanInjector_c4b8b526)instanceExtension.getInjector();
    }


    /**
     * Hydration of this foreign key values
     */

    public void hydrate(Object cacheEntryObj)
    {
        // Throws ClassCastException if the argument is not a DMSFSVolumeBeanCacheEntry_c4b8b526.
        dataCacheEntry = (DMSFSVolumeBeanCacheEntry_c4b8b526)cacheEntryObj;

        dmsfsKey = dataCacheEntry.getDmsfsKey();
        dmstoragepoolKey = dataCacheEntry.getDmstoragepoolKey();
        // Runs last so the superclass load logic sees populated getters and foreign keys.
        super.ejbLoad();

    }

    public void resetCMP()
    {
        // Until hydrate or an ejbCreate assigns a new entry, every field getter and setter will
        // throw NullPointerException.
        dataCacheEntry = null;
    }

    /**
     * Reset the links
     */
    public void resetCMR()
    {
        // Clearing the links makes the next link access rebuild them from dmsfsKey and
        // dmstoragepoolKey, and makes the key getters fall back to those fields.
        dmsfsLink = null;
        dmstoragepoolLink = null;
    }

    /**
     * Find by Primary Key
     */
    public String ejbFindByPrimaryKey(String primaryKey) throws javax.ejb.FinderException
    {
        // The String overload does the lookup; the Object overload below casts and delegates here,
        // so a non-String key throws ClassCastException.
        return (String)instanceExtension.ejbFindByPrimaryKey((Object)primaryKey);
    }
    
    public Object ejbFindByPrimaryKey(Object primaryKey) throws javax.ejb.FinderException
    {
        return ejbFindByPrimaryKey((String)primaryKey);
    }

    public String ejbFindByPrimaryKeyForCMR_Local(String primaryKey) throws javax.ejb.FinderException
    {
        return (String)instanceExtension.ejbFindByPrimaryKey((Object)primaryKey);
    }


    public String ejbCreate(String key) throws javax.ejb.CreateException
    {

        // Must come before super.ejbCreate, since any setter the superclass calls writes to
        // dataCacheEntry and would fail on null.
        dataCacheEntry = new DMSFSVolumeBeanCacheEntryImpl_c4b8b526();

        super.ejbCreate(key);
        // The extension supplies the new entity's key, cast to String.
        return (String)instanceExtension.ejbCreate();
    }



    public void ejbPostCreate(String key) throws javax.ejb.CreateException
    {
        super.ejbPostCreate(key);
        instanceExtension.ejbPostCreate();
    }






    public String ejbCreate(Vector vector, String key) throws javax.ejb.CreateException
    {

        // Same ordering as the single-argument create: cache entry first, then superclass, then
        // extension.
        dataCacheEntry = new DMSFSVolumeBeanCacheEntryImpl_c4b8b526();

        super.ejbCreate(vector, key);
        return (String)instanceExtension.ejbCreate();
    }



    public void ejbPostCreate(Vector vector, String key) throws javax.ejb.CreateException
    {
        super.ejbPostCreate(vector, key);
        instanceExtension.ejbPostCreate();

    }

    public Object createPrimaryKey()
    {

        // Reads from the cache entry, so it requires a create or hydrate to have run first.
        return getDmPrimaryKey();
    }

    public int getNumberOfFields()
    {

        // 18 slots: markDirty uses indexes 0 to 15 for the sixteen cached values, and createLink
        // uses 16 for dmsfs and 17 for dmstoragepool.
        return 18;
    }

    public com.ibm.ws.ejbpersistence.associations.AssociationLink getLink(String linkName)
    {
        // An unknown name returns null; a null linkName throws NullPointerException from equals.
        // Asking for a link creates it if it does not exist yet.
        com.ibm.ws.ejbpersistence.associations.AssociationLink returnLink = null;
        if(linkName.equals("dmsfs"))
        {
            returnLink = getDmsfsLink();
        }
        if(linkName.equals("dmstoragepool"))
        {
            returnLink = getDmstoragepoolLink();
        }
        return returnLink;
    }

    public Object executeFinderForLink(String linkName, Object key) throws javax.ejb.FinderException
    {
        // The key is cast to String and the home is looked up by the same link name; an unknown
        // name returns null.
        Object returnObj = null;
        if(linkName.equals("dmsfs"))
        {
            returnObj =
                ((com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSBeanInternalLocalHome_3b898a04)instanceExtension.getHomeForLink("dmsfs")).findByPrimaryKeyForCMR((String)key);
        }
        if(linkName.equals("dmstoragepool"))
        {
            returnObj =
                ((com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2)instanceExtension.getHomeForLink("dmstoragepool")).findByPrimaryKeyForCMR((String)key);
        }
        return returnObj;
    }


    public com.ibm.storage.mdm.dm.coserver.DMSFSLocal getDmsfs()
    {
        // Goes through the link, creating it on first use from dmsfsKey.
        return (com.ibm.storage.mdm.dm.coserver.DMSFSLocal) getDmsfsLink().getValue();
    }

    public void setDmsfs(com.ibm.storage.mdm.dm.coserver.DMSFSLocal dmsfs)
    {
        // Only the link is updated; the dmsfsKey field keeps its hydrated value.
        getDmsfsLink().setValue(dmsfs);
    }


    public String getDmsfsKey()
    {
        // Does not create the link; once a link exists its getKey result wins over the stored
        // dmsfsKey.
        String pk = null;

        if (this.dmsfsLink == null)
        {
            pk = this.dmsfsKey;
        }
        else
        {
            pk = (String) this.dmsfsLink.getKey();
        }

        return pk;
    }


    private com.ibm.ws.ejbpersistence.associations.AssociationLink getDmsfsLink()
    {
        if (this.dmsfsLink == null)
        {
            // Created at most once per instance, until resetCMR clears it; 16 is this
            // relationship's field slot.
            this.dmsfsLink = instanceExtension.createLink("dmsfs", this.dmsfsKey, 16);
        }

        return this.dmsfsLink;
    }


    public java.util.Collection ejbFindDmsfsvolumeByDmsfsKey_Local(String key)
                  throws javax.ejb.FinderException
    {
        // When the extension already holds associated keys, the first array element is returned as
        // the collection with no query.
        Object[] keyArray = instanceExtension.getAssociatedKeys("dmsfs", key);
        if (keyArray != null) // null means there is no association key to find associations, not empty
        {
            return (java.util.Collection)keyArray[0];
        }
        else
        {
            // Otherwise a finder input record is built by name, the injector writes the key into
            // it, and the extension runs the named find.
            IndexedRecord Input = (IndexedRecord)instanceExtension.getInputRecord("findDmsfsvolumeByDmsfsKey_Local");
            getInjector().findDmsfsvolumeByDmsfsKey_Local(key, Input);
            return (java.util.Collection)instanceExtension.executeFind("findDmsfsvolumeByDmsfsKey_Local", Input);
        }
    }

    public com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal getDmstoragepool()
    {
        return (com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal) getDmstoragepoolLink().getValue();
    }

    public void setDmstoragepool(com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal dmstoragepool)
    {
        getDmstoragepoolLink().setValue(dmstoragepool);
    }


    public String getDmstoragepoolKey()
    {
        // Mirrors getDmsfsKey: the stored dmstoragepoolKey applies only while no link exists.
        String pk = null;

        if (this.dmstoragepoolLink == null)
        {
            pk = this.dmstoragepoolKey;
        }
        else
        {
            pk = (String) this.dmstoragepoolLink.getKey();
        }

        return pk;
    }


    private com.ibm.ws.ejbpersistence.associations.AssociationLink getDmstoragepoolLink()
    {
        if (this.dmstoragepoolLink == null)
        {
            // Uses slot 17, one above the dmsfs link.
            this.dmstoragepoolLink = instanceExtension.createLink("dmstoragepool", this.dmstoragepoolKey, 17);
        }

        return this.dmstoragepoolLink;
    }


    public java.util.Collection ejbFindDmvolumeByDmstoragepoolKey_Local(String key)
                  throws javax.ejb.FinderException
    {
        // Same two paths as the dmsfs finder: cached associated keys first, otherwise a named
        // query built through the injector.
        Object[] keyArray = instanceExtension.getAssociatedKeys("dmstoragepool", key);
        if (keyArray != null) // null means there is no association key to find associations, not empty
        {
            return (java.util.Collection)keyArray[0];
        }
        else
        {
            IndexedRecord Input = (IndexedRecord)instanceExtension.getInputRecord("findDmvolumeByDmstoragepoolKey_Local");
            getInjector().findDmvolumeByDmstoragepoolKey_Local(key, Input);
            return (java.util.Collection)instanceExtension.executeFind("findDmvolumeByDmstoragepoolKey_Local", Input);
        }
    }

    
    /**
     * Holds all sixteen persistent values; assigned by ejbCreate or hydrate and cleared by
     * resetCMP.
     */
    private DMSFSVolumeBeanCacheEntry_c4b8b526 dataCacheEntry;
    /**
     * Both links stay null until first accessed, and after each resetCMR.
     */
    private AssociationLink dmsfsLink;
    private AssociationLink dmstoragepoolLink;
        public String getDmPrimaryKey()
    {
        return  dataCacheEntry.getDmPrimaryKey();
    }

    public void setDmPrimaryKey(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(0, getDmPrimaryKey(), value);
        // markDirty must run before this write so getDmPrimaryKey still yields the old value;
        // reversing the order would report the new value as both old and new.
        dataCacheEntry.setDmPrimaryKey(value);
    }

        public float getCapacity()
    {
        return  dataCacheEntry.getCapacity();
    }

    /**
     * Indexes follow field order: dmPrimaryKey is 0, capacity 1, and so on up to
     * dmsfs_dmPrimaryKey at 15.
     */
    public void setCapacity(float value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(1, getCapacity(), value);
        dataCacheEntry.setCapacity(value);
    }

        public String getUnits()
    {
        return  dataCacheEntry.getUnits();
    }

    public void setUnits(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(2, getUnits(), value);
        dataCacheEntry.setUnits(value);
    }

        public int getEnabledStatus()
    {
        return  dataCacheEntry.getEnabledStatus();
    }

    public void setEnabledStatus(int value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(3, getEnabledStatus(), value);
        dataCacheEntry.setEnabledStatus(value);
    }

        public int getRequestedStatus()
    {
        return  dataCacheEntry.getRequestedStatus();
    }

    public void setRequestedStatus(int value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(4, getRequestedStatus(), value);
        dataCacheEntry.setRequestedStatus(value);
    }

        public String getName()
    {
        return  dataCacheEntry.getName();
    }

    public void setName(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(5, getName(), value);
        dataCacheEntry.setName(value);
    }

        public String getElementName()
    {
        return  dataCacheEntry.getElementName();
    }

    public void setElementName(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(6, getElementName(), value);
        dataCacheEntry.setElementName(value);
    }

        public long getState()
    {
        return  dataCacheEntry.getState();
    }

    public void setState(long value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(7, getState(), value);
        dataCacheEntry.setState(value);
    }

        public float getSizeAllocated()
    {
        return  dataCacheEntry.getSizeAllocated();
    }

    public void setSizeAllocated(float value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(8, getSizeAllocated(), value);
        dataCacheEntry.setSizeAllocated(value);
    }

        public String getCimObjectPath()
    {
        return  dataCacheEntry.getCimObjectPath();
    }

    public void setCimObjectPath(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(9, getCimObjectPath(), value);
        dataCacheEntry.setCimObjectPath(value);
    }

        public int getPackageRedundancy()
    {
        return  dataCacheEntry.getPackageRedundancy();
    }

    public void setPackageRedundancy(int value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(10, getPackageRedundancy(), value);
        dataCacheEntry.setPackageRedundancy(value);
    }

        public int getDataRedundancy()
    {
        return  dataCacheEntry.getDataRedundancy();
    }

    public void setDataRedundancy(int value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(11, getDataRedundancy(), value);
        dataCacheEntry.setDataRedundancy(value);
    }

        public int getNameFormat()
    {
        return  dataCacheEntry.getNameFormat();
    }

    public void setNameFormat(int value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(12, getNameFormat(), value);
        dataCacheEntry.setNameFormat(value);
    }

        public boolean getIsAssigned()
    {
        return  dataCacheEntry.getIsAssigned();
    }

    public void setIsAssigned(boolean value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(13, getIsAssigned(), value);
        dataCacheEntry.setIsAssigned(value);
    }

        public String getDmstoragepool_dmPrimaryKey()
    {
        return  dataCacheEntry.getDmstoragepool_dmPrimaryKey();
    }

    /**
     * This cached column at index 14 is written independently of dmstoragepoolKey and the
     * dmstoragepool link; setting it leaves both unchanged.
     */
    public void setDmstoragepool_dmPrimaryKey(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(14, getDmstoragepool_dmPrimaryKey(), value);
        dataCacheEntry.setDmstoragepool_dmPrimaryKey(value);
    }

        public String getDmsfs_dmPrimaryKey()
    {
        return  dataCacheEntry.getDmsfs_dmPrimaryKey();
    }

    /**
     * Likewise at index 15, separate from dmsfsKey and the dmsfs link.
     */
    public void setDmsfs_dmPrimaryKey(String value)
    {
        ((CBEntityChangeNotification)instanceExtension).markDirty(15, getDmsfs_dmPrimaryKey(), value);
        dataCacheEntry.setDmsfs_dmPrimaryKey(value);
    }

}
