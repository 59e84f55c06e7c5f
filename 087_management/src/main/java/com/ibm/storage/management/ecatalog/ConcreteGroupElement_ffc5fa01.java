/*
 * Adapts the abstract group-element entity bean to container-managed persistence, using a
 * two-field cache entry that links a group ID to an element ID. Lifecycle callbacks call the
 * superclass and then the per-instance persistence extension. Load and create assign the cache
 * entry before inherited hooks run. The primary key is a composite GroupElementKey built from both
 * fields. Two finders select rows by either field through named input records filled by the
 * injector.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupElementBeanCacheEntryImpl_ffc5fa01;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupElementBeanCacheEntry_ffc5fa01;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupElementBeanInjector_ffc5fa01;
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
import javax.resource.cci.IndexedRecord;

public class ConcreteGroupElement_ffc5fa01
        extends GroupElementBean
        implements EntityBean, ConcreteBean {

    private ConcreteBeanInstanceExtension instanceExtension
            = ConcreteBeanInstanceExtensionFactory.getInstance(this);
    private GroupElementBeanCacheEntry_ffc5fa01 dataCacheEntry;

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
     * The inherited load hook is left to hydrate, which runs it after setting the entry.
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

    private GroupElementBeanInjector_ffc5fa01 getInjector() {
        return (GroupElementBeanInjector_ffc5fa01) instanceExtension.getInjector();
    }

// Cache


    public void hydrate(Object cacheEntry) {
        // The order matters: the data must be present before the superclass load hook reads it.
        dataCacheEntry = (GroupElementBeanCacheEntry_ffc5fa01) cacheEntry;
        super.ejbLoad();
    }

    public void resetCMP() {
        dataCacheEntry = null;
    }

    public void resetCMR() {
        // no CMR
    }

// Finders

    public GroupElementKey ejbFindByPrimaryKey(GroupElementKey key)
            throws FinderException {
        // Delegates to the extension and casts the result to the composite key type.
        return (GroupElementKey) instanceExtension.ejbFindByPrimaryKey(key);
    }

    public java.util.Collection ejbFindbyElementID_Local(java.lang.String ElementID)
            throws FinderException {
        // The named record is filled by the injector with the element ID and then executed under
        // the same query name. The group finder below works the same way.
        IndexedRecord iR0 = instanceExtension.getInputRecord("FindbyElementID");
        getInjector().ejbFindbyElementID(ElementID, iR0);
        return (java.util.Collection) instanceExtension.executeFind("FindbyElementID", iR0);
    }

    public java.util.Collection ejbFindbyGroupID_Local(java.lang.String GroupID)
            throws FinderException {
        IndexedRecord iR0 = instanceExtension.getInputRecord("FindbyGroupID");
        getInjector().ejbFindbyGroupID(GroupID, iR0);
        return (java.util.Collection) instanceExtension.executeFind("FindbyGroupID", iR0);
    }


    public Object ejbFindByPrimaryKey(Object key)
            throws FinderException {
        // Any key not of type GroupElementKey raises ClassCastException.
        return ejbFindByPrimaryKey((GroupElementKey) key);
    }

    public GroupElementKey ejbFindByPrimaryKeyForCMR_Local(GroupElementKey key)
            throws FinderException {
        return (GroupElementKey) instanceExtension.ejbFindByPrimaryKey(key);
    }

// Create methods

    public GroupElementKey ejbCreate(java.lang.String GroupID, java.lang.String ElementID)
            throws CreateException {
        // The new entry must exist before super.ejbCreate touches any field.
        dataCacheEntry = new GroupElementBeanCacheEntryImpl_ffc5fa01();
        super.ejbCreate(GroupID, ElementID);
        return (GroupElementKey) instanceExtension.ejbCreate();
    }

    public void ejbPostCreate(java.lang.String GroupID, java.lang.String ElementID)
            throws CreateException {
        super.ejbPostCreate(GroupID, ElementID);
        instanceExtension.ejbPostCreate();
    }

    public Object createPrimaryKey() {
        // A new key object is built on each call, copying groupID and then elementID from the
        // cache entry. For example, the fields ("G1", "E7") yield a key with groupID "G1" and
        // elementID "E7".
        GroupElementKey key = new GroupElementKey();
        key.groupID = this.getGroupID();
        key.elementID = this.getElementID();
        return key;
    }

    public int getNumberOfFields() {
        // Two persistent fields, matching setter indices 0 and 1.
        return 2;
    }


// Attributes

    public String getGroupID() {
        return dataCacheEntry.getGroupID();
    }

    /**
     * Reads the current group ID before overwriting it, so markDirty(0, old, new) reports the
     * change.
     */
    public void setGroupID(String groupID) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(0, getGroupID(), groupID);
        dataCacheEntry.setGroupID(groupID);
    }

    public String getElementID() {
        return dataCacheEntry.getElementID();
    }

    public void setElementID(String elementID) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(1, getElementID(), elementID);
        dataCacheEntry.setElementID(elementID);
    }


}
