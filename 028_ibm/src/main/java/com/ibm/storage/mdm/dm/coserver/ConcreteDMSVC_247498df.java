/*
 * Backs a container-managed entity bean for a storage-controller record by extending the bean
 * class and handing persistence work to a ConcreteBeanInstanceExtension obtained at construction.
 * The seventeen persistent fields live in a cache entry object, which ejbCreate creates or hydrate
 * supplies, and every field getter and setter reads or writes that entry. Setters first report the
 * old and new value by field index 0 to 16. The four collection relationships are AssociationLink
 * objects built on first use with indices 17 to 20. Finders fetch an input record from the
 * extension, let the injector fill in the parameter, then run the named query through the
 * extension.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBeanCacheEntryImpl_247498df;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMFCPortBeanInternalLocalHome_3efd00be;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBackendControllerBeanInternalLocalHome_0bfa5c5f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBeanCacheEntry_247498df;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBeanInjector_247498df;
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

/**
 * ConcreteBean for <code>DMSVC</code> bean.
 */
public class ConcreteDMSVC_247498df extends com.ibm.storage.mdm.dm.coserver.DMSVCBean
        implements ConcreteBeanWithLink 
{

    /**
     * Lifecycle calls, finders and link lookups go through this object; it is assigned only in the
     * constructor.
     */
    private ConcreteBeanInstanceExtension instanceExtension = null;
    /**
     * Holds the values of all seventeen persistent fields and is null until ejbCreate or hydrate
     * sets it, and again after resetCMP. Every field getter and setter dereferences it, so they
     * may only run while an entry is in place.
     */
    private DMSVCBeanCacheEntry_247498df dataCacheEntry;
    /**
     * Each of these four links is built on first use by its private accessor and all are cleared
     * together by resetCMR, so null here means the link has not been built since the last reset.
     */
    private AssociationLink dmsvcbackendcontrollerLink;
    private AssociationLink dmFCPortsLink;
    private AssociationLink dmstoragepoolLink;
    private AssociationLink dmphysicalpackageLink;

    public ConcreteDMSVC_247498df() {
        // Passing this binds the extension to this bean instance; it must happen before anything
        // else, since every other method uses instanceExtension.
        instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this); 
    }

    /**
     * Sets the entity context.
     */
    public void setEntityContext(EntityContext ctx) {
      // The bean class receives the context first, then the extension, the same
      // bean-then-extension order most lifecycle methods here follow.
      super.setEntityContext(ctx);
      instanceExtension.setEntityContext(ctx);
    }

    /**
     * Unsets the entity context.
     */
    public void unsetEntityContext() {
      // Unsetting keeps the bean-first order, so the extension is the last to release the context.
      super.unsetEntityContext();
      instanceExtension.unsetEntityContext();
    }

    /**
     * Called on ejbActivate.
     */
    public void ejbActivate() {
        super.ejbActivate();
        instanceExtension.ejbActivate();
    }

    /**
     * Called on ejbLoad.
     */
    public void ejbLoad() {
        // Unlike the other lifecycle methods, the bean's own ejbLoad is not called here; it runs
        // in hydrate, once the cache entry it would read is set.
        instanceExtension.ejbLoad();
    }

    /**
     * Called on ejbPassivate.
     */
    public void ejbPassivate() {
        super.ejbPassivate();
        instanceExtension.ejbPassivate();
    }

    /**
     * Called on ejbRemove.
     */
    public void ejbRemove() throws RemoveException {
        super.ejbRemove();
        // The bean's removal logic runs first, so a RemoveException thrown by the bean class
        // propagates before the extension's removal step is reached.
        instanceExtension.ejbRemove();
    }

    /**
     * Called on ejbStore.
     */
    public void ejbStore() {
        super.ejbStore();
        // The bean class stores first, so any values it sets during its ejbStore are already in
        // the cache entry when the extension's store step runs.
        instanceExtension.ejbStore();
    }

    /**
     * Returns instance information object.
     */
    public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
        // The extension object itself is returned as the instance information, so it is what
        // implements PMConcreteBeanInstanceInfo for this bean.
        return instanceExtension;
    }

    /**
     * Returns the Injector instance.
     */
    private DMSVCBeanInjector_247498df getInjector() {
        // Finders use this to write their parameters into input records; the cast requires the
        // extension's injector to be the DMSVC-specific type.
        return (DMSVCBeanInjector_247498df)instanceExtension.getInjector();
    }

    /**
     * Hydrate the data from the cache
     */
    public void hydrate(Object cacheData) {
        // The cast requires the cache data to be a DMSVCBeanCacheEntry_247498df; any other type
        // fails with ClassCastException before the bean's ejbLoad runs.
        dataCacheEntry = (DMSVCBeanCacheEntry_247498df)cacheData;
        // Call Bean implementation of ejbLoad
        super.ejbLoad();
    }

    /**
     * Resets the dataCacheEntry to null.
     */
    public void resetCMP() {
        // After this, field getters and setters fail until hydrate or ejbCreate installs a new
        // entry.
        dataCacheEntry = null;
    }
    
    /**
     * Resets CMRs.
     */
    public void resetCMR() {
        // Dropping the links makes the next getter or setter for each relationship build a fresh
        // one through createLink.
        dmsvcbackendcontrollerLink = null;
        dmFCPortsLink = null;
        dmstoragepoolLink = null;
        dmphysicalpackageLink = null;
    }
    
    
    /**
     * FinderDescriptor for Finder <code>FindByIP_Local</code>.
     */
    public String ejbFindByIP_Local(java.lang.String p1)
      throws javax.ejb.FinderException {
        // The input record is looked up by the query name without the _Local suffix. The injector
        // places p1 into that record, and the same query name is executed. The result is cast to
        // String, the key type, so this finder yields one key.
        IndexedRecord finderInput = (IndexedRecord) instanceExtension.getInputRecord("FindByIP");
        getInjector().ejbFindByIP(p1, finderInput);
        return (String) instanceExtension.executeFind("FindByIP", finderInput);
    }

    /**
     * FinderDescriptor for finder <code>ejbFindByPrimaryKey</code>.
     */
    public String ejbFindByPrimaryKey(java.lang.String key)
      throws javax.ejb.FinderException {
        // Lookup by key goes entirely through the extension, with no input record or injector
        // step.
        return (String) instanceExtension.ejbFindByPrimaryKey(key);
    }

    /**
     * FinderDescriptor for Finder <code>FindBySerial_Local</code>.
     */
    public String ejbFindBySerial_Local(java.lang.String p1)
      throws javax.ejb.FinderException {
        // Same three steps as FindByIP: fetch the FindBySerial record, let the injector store p1,
        // then run the query and cast the single key.
        IndexedRecord finderInput = (IndexedRecord) instanceExtension.getInputRecord("FindBySerial");
        getInjector().ejbFindBySerial(p1, finderInput);
        return (String) instanceExtension.executeFind("FindBySerial", finderInput);
    }

    /**
     * FinderDescriptor for Finder <code>FindAll_Local</code>.
     */
    public java.util.Collection ejbFindAll_Local()
      throws javax.ejb.FinderException {
        // The query takes no parameter, so a null record is passed instead of one from
        // getInputRecord, and the result is a Collection of keys rather than one key.
        return (java.util.Collection) instanceExtension.executeFind("FindAll", (IndexedRecord)null);
    }

    /**
     * FinderDescriptor for finder <code>ejbFindByPrimaryKey</code>.
     */
    public Object ejbFindByPrimaryKey(Object key)
      throws javax.ejb.FinderException {
        // Generic entry point that forwards to the String overload; a key that is not a String
        // throws ClassCastException.
        return (String) ejbFindByPrimaryKey((String)key);
    }

    /**
     * FinderDescriptor for finder <code>ejbFindByPrimaryKeyForCMR_Local</code>.
     */
    public String ejbFindByPrimaryKeyForCMR_Local(java.lang.String key)
      throws javax.ejb.FinderException {
        // Same lookup as ejbFindByPrimaryKey, offered under the finder name the relationship
        // finders use.
        return (String) instanceExtension.ejbFindByPrimaryKey(key);
    }

    /**
     * Called on ejbCreate.
     */
    public String ejbCreate(java.lang.String dmPrimaryKey) 
      throws CreateException {
        // Set data cache for field/linkdata into cache entry.
        dataCacheEntry = new DMSVCBeanCacheEntryImpl_247498df();
        
        // Call Bean implementation of ejbCreate
        super.ejbCreate(dmPrimaryKey);

        // Call super internal create to insert fields and handle links.
        return (String) instanceExtension.ejbCreate();
    }
    
    /**
     * Called on ejbPostCreate.
     */
    public void ejbPostCreate(java.lang.String dmPrimaryKey) 
      throws CreateException {
        // Post-create keeps the bean-first order: the bean class finishes its part, then the
        // extension, which was handed the new entity in ejbCreate.
        super.ejbPostCreate(dmPrimaryKey);
        instanceExtension.ejbPostCreate();
    }
    
    /**
     * Called on ejbCreate.
     */
    public String ejbCreate(java.util.Vector params) 
      throws CreateException {
        // Set data cache for field/linkdata into cache entry.
        dataCacheEntry = new DMSVCBeanCacheEntryImpl_247498df();
        
        // Call Bean implementation of ejbCreate
        super.ejbCreate(params);

        // Call super internal create to insert fields and handle links.
        return (String) instanceExtension.ejbCreate();
    }
    
    /**
     * Called on ejbPostCreate.
     */
    public void ejbPostCreate(java.util.Vector params) 
      throws CreateException {
        // Pairs with the Vector ejbCreate, which, like the String overload, installs a fresh cache
        // entry before the bean runs, so the entry is present here.
        super.ejbPostCreate(params);
        instanceExtension.ejbPostCreate();
    }
    
    
    /**
     * Allocates primary key object.
     */
    public Object createPrimaryKey() {
        // The key is the dmPrimaryKey field read from the cache entry, so it is whatever the
        // bean's ejbCreate stored there. It fails if no entry is set.
        return getDmPrimaryKey();
    }

    /**
     * getNumberOfFields
     */
    public int getNumberOfFields() {
       // 21 counts the seventeen persistent fields, marked dirty at indices 0 to 16, plus the four
       // links created with indices 17 to 20. Adding a field or link means changing this count and
       // those indices together.
       return 21;
    }
    
    
    /**
     * Returns the <code>AssociationLink</code> for the named link, or null if unknown.
     *
     */
    public AssociationLink getLink(String name) {
        // Names are matched exactly and case-sensitively. An unknown name returns null, and a null
        // name throws NullPointerException from equals. Asking for a known link also builds it if
        // it does not exist yet.
        if (name.equals("dmsvcbackendcontroller")) {
            return getDmsvcbackendcontrollerLink();
        } else if (name.equals("dmFCPorts")) {
            return getDmFCPortsLink();
        } else if (name.equals("dmstoragepool")) {
            return getDmstoragepoolLink();
        } else if (name.equals("dmphysicalpackage")) {
            return getDmphysicalpackageLink();
        }
        return null;
    }
    
    /**
     * Executes the finder declared in the relationship of the named link.
     */
    public Object executeFinderForLink(String linkName, Object key)
      throws FinderException {
        // Each link name selects the local home of the related bean and a finder keyed by this
        // bean's key, cast to String. For example, dmFCPorts calls
        // findDmFCPortsByDmStorageControllerKey_Local on the DMFCPort home. An unrecognized name
        // returns null.
        if (linkName.equals("dmsvcbackendcontroller")) {
            return ((DMSVCBackendControllerBeanInternalLocalHome_0bfa5c5f)
                ((ConcreteBeanInstanceExtension)instanceExtension).getHomeForLink("dmsvcbackendcontroller"))
                    .findDmsvcbackendcontrollerByDmsvcKey_Local((java.lang.String)key);
        } else if (linkName.equals("dmFCPorts")) {
            return ((DMFCPortBeanInternalLocalHome_3efd00be)
                ((ConcreteBeanInstanceExtension)instanceExtension).getHomeForLink("dmFCPorts"))
                    .findDmFCPortsByDmStorageControllerKey_Local((java.lang.String)key);
        } else if (linkName.equals("dmstoragepool")) {
            return ((DMStoragePoolBeanInternalLocalHome_fdfae9c2)
                ((ConcreteBeanInstanceExtension)instanceExtension).getHomeForLink("dmstoragepool"))
                    .findDmstoragepoolByDmstoragecontrollerKey_Local((java.lang.String)key);
        } else if (linkName.equals("dmphysicalpackage")) {
            return ((DMPhysicalPackageBeanInternalLocalHome_06bbc440)
                ((ConcreteBeanInstanceExtension)instanceExtension).getHomeForLink("dmphysicalpackage"))
                    .findDmphysicalpackageByDmstoragecontrollerKey_Local((java.lang.String)key);
        }
        return null;
    }
    
    /**
     * Getter for the collection-valued field/link <code>dmsvcbackendcontroller</code>.
     */
    public java.util.Collection getDmsvcbackendcontroller() {
        // The accessor builds the link on demand, so link is not null here; the value is cast to
        // Collection because the relationship is many-valued.
        AssociationLink link = getDmsvcbackendcontrollerLink();

        return (Collection)link.getValue();
    }

    /**
     * Setter for the collection-valued field/link <code>dmsvcbackendcontroller</code>.
     */
    public void setDmsvcbackendcontroller(java.util.Collection value) {
        AssociationLink link = getDmsvcbackendcontrollerLink();

        // The new collection is passed straight to the link's setValue; no copy or check is made
        // in this class.
        link.setValue(value);
    }

    /**
     * Accessor for <code>dmsvcbackendcontroller</code> link.
     */
    private AssociationLink getDmsvcbackendcontrollerLink() {
        if (dmsvcbackendcontrollerLink == null) {
            // Index 17 follows the last persistent field index, 16; every link in this class is
            // created with a null second argument.
            dmsvcbackendcontrollerLink = instanceExtension.createLink("dmsvcbackendcontroller", null, 17);
        }
        return dmsvcbackendcontrollerLink;
    }

    public java.lang.String ejbFindDmsvcByDmsvcbackendcontrollerKey_Local(java.lang.String p1)
      throws javax.ejb.FinderException {
        // The extension may already hold the keys linked to p1 through this relationship. If it
        // returns an array, element 0 is the answer and no query runs.
        Object[] optReadResults = instanceExtension.getAssociatedKeys("dmsvcbackendcontroller", p1);
        if (optReadResults != null) {
            return (String) optReadResults[0];
        }
        // Otherwise fall back to the usual finder path: fetch the record named after this method,
        // let the injector put p1 into it, and execute that query.
        IndexedRecord finderInput = (IndexedRecord) instanceExtension.getInputRecord("findDmsvcByDmsvcbackendcontrollerKey_Local");
        getInjector().findDmsvcByDmsvcbackendcontrollerKey_Local(p1, finderInput);
        return (String) instanceExtension.executeFind("findDmsvcByDmsvcbackendcontrollerKey_Local", finderInput);
    }

    /**
     * Getter for the collection-valued field/link <code>dmFCPorts</code>.
     */
    public java.util.Collection getDmFCPorts() {
        AssociationLink link = getDmFCPortsLink();

        // Same lazy link pattern as dmsvcbackendcontroller; the value is a Collection because the
        // relationship is many-valued.
        return (Collection)link.getValue();
    }

    /**
     * Setter for the collection-valued field/link <code>dmFCPorts</code>.
     */
    public void setDmFCPorts(java.util.Collection value) {
        AssociationLink link = getDmFCPortsLink();

        link.setValue(value);
    }

    /**
     * Accessor for <code>dmFCPorts</code> link.
     */
    private AssociationLink getDmFCPortsLink() {
        if (dmFCPortsLink == null) {
            // Index 18, next after the dmsvcbackendcontroller link's 17.
            dmFCPortsLink = instanceExtension.createLink("dmFCPorts", null, 18);
        }
        return dmFCPortsLink;
    }

    public java.lang.String ejbFindDmStorageControllerByDmFCPortsKey_Local(java.lang.String p1)
      throws javax.ejb.FinderException {
        // A non-null array from the extension short-circuits the query, and only its first key is
        // returned.
        Object[] optReadResults = instanceExtension.getAssociatedKeys("dmFCPorts", p1);
        if (optReadResults != null) {
            return (String) optReadResults[0];
        }
        // Falls back to running findDmStorageControllerByDmFCPortsKey_Local with p1 injected into
        // its input record.
        IndexedRecord finderInput = (IndexedRecord) instanceExtension.getInputRecord("findDmStorageControllerByDmFCPortsKey_Local");
        getInjector().findDmStorageControllerByDmFCPortsKey_Local(p1, finderInput);
        return (String) instanceExtension.executeFind("findDmStorageControllerByDmFCPortsKey_Local", finderInput);
    }

    /**
     * Getter for the collection-valued field/link <code>dmstoragepool</code>.
     */
    public java.util.Collection getDmstoragepool() {
        AssociationLink link = getDmstoragepoolLink();

        return (Collection)link.getValue();
    }

    /**
     * Setter for the collection-valued field/link <code>dmstoragepool</code>.
     */
    public void setDmstoragepool(java.util.Collection value) {
        AssociationLink link = getDmstoragepoolLink();

        link.setValue(value);
    }

    /**
     * Accessor for <code>dmstoragepool</code> link.
     */
    private AssociationLink getDmstoragepoolLink() {
        if (dmstoragepoolLink == null) {
            // Index 19, third of the four link indices.
            dmstoragepoolLink = instanceExtension.createLink("dmstoragepool", null, 19);
        }
        return dmstoragepoolLink;
    }

    public java.lang.String ejbFindDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String p1)
      throws javax.ejb.FinderException {
        // Checks the extension's known keys first, then queries as in the other relationship
        // finders.
        Object[] optReadResults = instanceExtension.getAssociatedKeys("dmstoragepool", p1);
        if (optReadResults != null) {
            return (String) optReadResults[0];
        }
        IndexedRecord finderInput = (IndexedRecord) instanceExtension.getInputRecord("findDmstoragecontrollerByDmstoragepoolKey_Local");
        getInjector().findDmstoragecontrollerByDmstoragepoolKey_Local(p1, finderInput);
        return (String) instanceExtension.executeFind("findDmstoragecontrollerByDmstoragepoolKey_Local", finderInput);
    }

    /**
     * Getter for the collection-valued field/link <code>dmphysicalpackage</code>.
     */
    public java.util.Collection getDmphysicalpackage() {
        AssociationLink link = getDmphysicalpackageLink();

        return (Collection)link.getValue();
    }

    /**
     * Setter for the collection-valued field/link <code>dmphysicalpackage</code>.
     */
    public void setDmphysicalpackage(java.util.Collection value) {
        AssociationLink link = getDmphysicalpackageLink();

        link.setValue(value);
    }

    /**
     * Accessor for <code>dmphysicalpackage</code> link.
     */
    private AssociationLink getDmphysicalpackageLink() {
        if (dmphysicalpackageLink == null) {
            // Index 20 is the last link index; 20 + 1 gives the 21 that getNumberOfFields returns.
            dmphysicalpackageLink = instanceExtension.createLink("dmphysicalpackage", null, 20);
        }
        return dmphysicalpackageLink;
    }

    public java.lang.String ejbFindDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String p1)
      throws javax.ejb.FinderException {
        // If the extension already has the associated keys, the first one is returned without a
        // query.
        Object[] optReadResults = instanceExtension.getAssociatedKeys("dmphysicalpackage", p1);
        if (optReadResults != null) {
            return (String) optReadResults[0];
        }
        // Otherwise runs findDmstoragecontrollerByDmphysicalpackageKey_Local with p1 set by the
        // injector.
        IndexedRecord finderInput = (IndexedRecord) instanceExtension.getInputRecord("findDmstoragecontrollerByDmphysicalpackageKey_Local");
        getInjector().findDmstoragecontrollerByDmphysicalpackageKey_Local(p1, finderInput);
        return (String) instanceExtension.executeFind("findDmstoragecontrollerByDmphysicalpackageKey_Local", finderInput);
    }

    /**
     * Getter for <code>allocatedCapacity</code> field.
     */
    public long getAllocatedCapacity() {
        // Reads straight from the cache entry, so this throws NullPointerException when no entry
        // is installed.
        return (this.dataCacheEntry.getAllocatedCapacity());
    }

    /**
     * Setter for <code>allocatedCapacity</code> field.
     */
    public void setAllocatedCapacity(long newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(0, this.getAllocatedCapacity(), newValue);
        // The old value is read from the entry before it is overwritten, so markDirty gets index 0
        // with the previous and new values. Swapping the two lines would report the new value as
        // the old one.
        this.dataCacheEntry.setAllocatedCapacity(newValue);
    }

    /**
     * Getter for <code>availableCapacity</code> field.
     */
    public long getAvailableCapacity() {
        return (this.dataCacheEntry.getAvailableCapacity());
    }

    /**
     * Setter for <code>availableCapacity</code> field.
     */
    public void setAvailableCapacity(long newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(1, this.getAvailableCapacity(), newValue);
        // Index 1; markDirty has already received the old value read through the getter.
        this.dataCacheEntry.setAvailableCapacity(newValue);
    }

    /**
     * Getter for <code>backendStorageCapacity</code> field.
     */
    public long getBackendStorageCapacity() {
        return (this.dataCacheEntry.getBackendStorageCapacity());
    }

    /**
     * Setter for <code>backendStorageCapacity</code> field.
     */
    public void setBackendStorageCapacity(long newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(2, this.getBackendStorageCapacity(), newValue);
        // Index 2 for backendStorageCapacity; same read-old-then-write order.
        this.dataCacheEntry.setBackendStorageCapacity(newValue);
    }

    /**
     * Getter for <code>enabledStatus</code> field.
     */
    public int getEnabledStatus() {
        return (this.dataCacheEntry.getEnabledStatus());
    }

    /**
     * Setter for <code>enabledStatus</code> field.
     */
    public void setEnabledStatus(int newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(3, this.getEnabledStatus(), newValue);
        // The int fields follow the same pattern; enabledStatus is index 3.
        this.dataCacheEntry.setEnabledStatus(newValue);
    }

    /**
     * Getter for <code>model</code> field.
     */
    public java.lang.String getModel() {
        return (this.dataCacheEntry.getModel());
    }

    /**
     * Setter for <code>model</code> field.
     */
    public void setModel(java.lang.String newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(4, this.getModel(), newValue);
        // String fields use the same order; model is index 4, and the old value may be null if
        // never set.
        this.dataCacheEntry.setModel(newValue);
    }

    /**
     * Getter for <code>poolCapacity</code> field.
     */
    public long getPoolCapacity() {
        return (this.dataCacheEntry.getPoolCapacity());
    }

    /**
     * Setter for <code>poolCapacity</code> field.
     */
    public void setPoolCapacity(long newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(5, this.getPoolCapacity(), newValue);
        this.dataCacheEntry.setPoolCapacity(newValue);
    }

    /**
     * Getter for <code>requestedStatus</code> field.
     */
    public int getRequestedStatus() {
        return (this.dataCacheEntry.getRequestedStatus());
    }

    /**
     * Setter for <code>requestedStatus</code> field.
     */
    public void setRequestedStatus(int newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(6, this.getRequestedStatus(), newValue);
        // requestedStatus is index 6; each field keeps one fixed index used only by its own
        // setter.
        this.dataCacheEntry.setRequestedStatus(newValue);
    }

    /**
     * Getter for <code>serial</code> field.
     */
    public java.lang.String getSerial() {
        return (this.dataCacheEntry.getSerial());
    }

    /**
     * Setter for <code>serial</code> field.
     */
    public void setSerial(java.lang.String newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(7, this.getSerial(), newValue);
        // serial is index 7, the value the FindBySerial query receives as p1.
        this.dataCacheEntry.setSerial(newValue);
    }

    /**
     * Getter for <code>type</code> field.
     */
    public java.lang.String getType() {
        return (this.dataCacheEntry.getType());
    }

    /**
     * Setter for <code>type</code> field.
     */
    public void setType(java.lang.String newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(8, this.getType(), newValue);
        this.dataCacheEntry.setType(newValue);
    }

    /**
     * Getter for <code>vendor</code> field.
     */
    public java.lang.String getVendor() {
        return (this.dataCacheEntry.getVendor());
    }

    /**
     * Setter for <code>vendor</code> field.
     */
    public void setVendor(java.lang.String newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(9, this.getVendor(), newValue);
        this.dataCacheEntry.setVendor(newValue);
    }

    /**
     * Getter for <code>dmPrimaryKey</code> field.
     */
    public java.lang.String getDmPrimaryKey() {
        return (this.dataCacheEntry.getDmPrimaryKey());
    }

    /**
     * Setter for <code>dmPrimaryKey</code> field.
     */
    public void setDmPrimaryKey(java.lang.String newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(10, this.getDmPrimaryKey(), newValue);
        // dmPrimaryKey is marked dirty at index 10 like any other field; createPrimaryKey reads
        // this same entry value.
        this.dataCacheEntry.setDmPrimaryKey(newValue);
    }

    /**
     * Getter for <code>name</code> field.
     */
    public java.lang.String getName() {
        return (this.dataCacheEntry.getName());
    }

    /**
     * Setter for <code>name</code> field.
     */
    public void setName(java.lang.String newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(11, this.getName(), newValue);
        this.dataCacheEntry.setName(newValue);
    }

    /**
     * Getter for <code>ipAddress</code> field.
     */
    public java.lang.String getIpAddress() {
        return (this.dataCacheEntry.getIpAddress());
    }

    /**
     * Setter for <code>ipAddress</code> field.
     */
    public void setIpAddress(java.lang.String newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(12, this.getIpAddress(), newValue);
        // ipAddress is index 12, the value the FindByIP query receives as p1.
        this.dataCacheEntry.setIpAddress(newValue);
    }

    /**
     * Getter for <code>elementName</code> field.
     */
    public java.lang.String getElementName() {
        return (this.dataCacheEntry.getElementName());
    }

    /**
     * Setter for <code>elementName</code> field.
     */
    public void setElementName(java.lang.String newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(13, this.getElementName(), newValue);
        this.dataCacheEntry.setElementName(newValue);
    }

    /**
     * Getter for <code>cimom</code> field.
     */
    public java.lang.String getCimom() {
        return (this.dataCacheEntry.getCimom());
    }

    /**
     * Setter for <code>cimom</code> field.
     */
    public void setCimom(java.lang.String newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(14, this.getCimom(), newValue);
        // cimom is index 14.
        this.dataCacheEntry.setCimom(newValue);
    }

    /**
     * Getter for <code>timeZone</code> field.
     */
    public java.lang.String getTimeZone() {
        return (this.dataCacheEntry.getTimeZone());
    }

    /**
     * Setter for <code>timeZone</code> field.
     */
    public void setTimeZone(java.lang.String newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(15, this.getTimeZone(), newValue);
        this.dataCacheEntry.setTimeZone(newValue);
    }

    /**
     * Getter for <code>cimObjectPath</code> field.
     */
    public java.lang.String getCimObjectPath() {
        return (this.dataCacheEntry.getCimObjectPath());
    }

    /**
     * Setter for <code>cimObjectPath</code> field.
     */
    public void setCimObjectPath(java.lang.String newValue) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(16, this.getCimObjectPath(), newValue);
        // cimObjectPath is index 16, the last field index; link indices start right after it at
        // 17.
        this.dataCacheEntry.setCimObjectPath(newValue);
    }

   
}
