/*
 * Adapts the abstract group entity bean to container-managed persistence, with its three fields
 * (GroupID, GroupType, Description) held in a cache entry. Lifecycle callbacks call the superclass
 * and then a per-instance persistence extension. Load and create assign the cache entry before the
 * inherited hook runs. Setters report field index, old value and new value to the extension before
 * writing. The group ID serves as primary key.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupCollectionBeanCacheEntryImpl_de22df07;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupCollectionBeanCacheEntry_de22df07;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupCollectionBeanInjector_de22df07;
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

public class ConcreteGroupCollection_de22df07
        extends GroupCollectionBean
        implements EntityBean, ConcreteBean {

    /**
     * Created once per bean instance. It performs loading, storing, finding and change tracking.
     */
    private ConcreteBeanInstanceExtension instanceExtension
            = ConcreteBeanInstanceExtensionFactory.getInstance(this);
    private GroupCollectionBeanCacheEntry_de22df07 dataCacheEntry;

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

    /**
     * The inherited load hook runs from hydrate instead, after the data has arrived.
     */
    public void ejbLoad() {
        instanceExtension.ejbLoad();
    }

    public void ejbPassivate() {
        super.ejbPassivate();
        instanceExtension.ejbPassivate();
    }

    public void ejbRemove()
            throws RemoveException {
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

    private GroupCollectionBeanInjector_de22df07 getInjector() {
        return (GroupCollectionBeanInjector_de22df07) instanceExtension.getInjector();
    }

// Cache


    public void hydrate(Object cacheEntry) {
        // The entry is assigned first, so super.ejbLoad sees loaded values.
        dataCacheEntry = (GroupCollectionBeanCacheEntry_de22df07) cacheEntry;
        super.ejbLoad();
    }

    public void resetCMP() {
        // After this, accessors throw NullPointerException until hydrate or create runs again.
        dataCacheEntry = null;
    }

    public void resetCMR() {
        // no CMR
    }

// Finders

    public String ejbFindByPrimaryKey(String key)
            throws FinderException {
        return (String) instanceExtension.ejbFindByPrimaryKey(key);
    }

    public java.util.Collection ejbFindAllGroups_Local()
            throws FinderException {
        // This query takes no parameters, so null replaces an input record.
        return (java.util.Collection) instanceExtension.executeFind("FindAllGroups", null);
    }


    public Object ejbFindByPrimaryKey(Object key)
            throws FinderException {
        // Casts the generic key to String, and any other key type raises ClassCastException.
        return ejbFindByPrimaryKey((String) key);
    }

    public String ejbFindByPrimaryKeyForCMR_Local(String key)
            throws FinderException {
        return (String) instanceExtension.ejbFindByPrimaryKey(key);
    }

// Create methods

    public String ejbCreate(java.lang.String GroupID)
            throws CreateException {
        // The entry is created before super.ejbCreate so that accessors reached during creation
        // have somewhere to store values.
        dataCacheEntry = new GroupCollectionBeanCacheEntryImpl_de22df07();
        super.ejbCreate(GroupID);
        return (String) instanceExtension.ejbCreate();
    }

    public void ejbPostCreate(java.lang.String GroupID)
            throws CreateException {
        super.ejbPostCreate(GroupID);
        instanceExtension.ejbPostCreate();
    }

    public String ejbCreate(java.lang.String GroupID, java.lang.String GroupType, java.lang.String Description)
            throws CreateException {
        dataCacheEntry = new GroupCollectionBeanCacheEntryImpl_de22df07();
        super.ejbCreate(GroupID, GroupType, Description);
        return (String) instanceExtension.ejbCreate();
    }

    public void ejbPostCreate(java.lang.String GroupID, java.lang.String GroupType, java.lang.String Description)
            throws CreateException {
        super.ejbPostCreate(GroupID, GroupType, Description);
        instanceExtension.ejbPostCreate();
    }

    public Object createPrimaryKey() {
        // The key is the GroupID value read from the cache entry.
        return getGroupID();
    }

    public int getNumberOfFields() {
        // Matches the three field indices 0, 1 and 2 used by the setters.
        return 3;
    }


// Attributes

    public String getGroupID() {
        return dataCacheEntry.getGroupID();
    }

    /**
     * The old value is read before the write, so markDirty(0, old, new) carries both. For example,
     * changing "g1" to "g2" reports (0, "g1", "g2").
     */
    public void setGroupID(String groupID) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(0, getGroupID(), groupID);
        dataCacheEntry.setGroupID(groupID);
    }

    public String getGroupType() {
        return dataCacheEntry.getGroupType();
    }

    public void setGroupType(String groupType) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(1, getGroupType(), groupType);
        dataCacheEntry.setGroupType(groupType);
    }

    public String getDescription() {
        return dataCacheEntry.getDescription();
    }

    public void setDescription(String description) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(2, getDescription(), description);
        dataCacheEntry.setDescription(description);
    }


}
