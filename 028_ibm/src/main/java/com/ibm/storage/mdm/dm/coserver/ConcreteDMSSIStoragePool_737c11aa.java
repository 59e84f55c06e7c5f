/*
 * Implements a WebSphere container-managed entity bean for a storage pool, on top of
 * DMSSIStoragePoolBean. Persistent field values live in a cache entry object, and lifecycle,
 * finder, create and change-tracking work is delegated to a per-instance
 * ConcreteBeanInstanceExtension. The three relationships (one storage controller, a collection of
 * volumes and a many-to-many collection of physical packages) are AssociationLinks, each created
 * lazily on first use. Relationship finders first ask the extension for already-associated keys,
 * and only otherwise build an input record through the injector and run a named find. Getters and
 * setters dereference dataCacheEntry, so hydrate or ejbCreate must have set it before they are
 * called.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanCacheEntryImpl_737c11aa;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStoragePoolBeanCacheEntry_737c11aa;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStoragePoolBeanInjector_737c11aa;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMVolumeBeanInternalLocalHome_4999cf8f;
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

public class ConcreteDMSSIStoragePool_737c11aa extends
        DMSSIStoragePoolBean implements ConcreteBeanWithMMLink {

    // WebSphere Member Variables
    private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory
            .getInstance(this);

    /**
     * Holds all persistent field values; hydrate or ejbCreate sets it, and resetCMP clears it to
     * null, after which any getter or setter would dereference null.
     */
    private DMSSIStoragePoolBeanCacheEntry_737c11aa dataCacheEntry;

    /**
     * Storage controller key copied from the cache entry in hydrate; it seeds the lazily created
     * controller link and is returned by getDmstoragecontrollerKey while that link does not exist.
     */
    private String dmstoragecontrollerKey;

    /**
     * Null until a controller accessor first needs it, and again after resetCMR;
     * getDmstoragecontrollerLink recreates it on demand.
     */
    private AssociationLink dmstoragecontrollerLink;

    /**
     * Lazily created volume link, reset to null by resetCMR.
     */
    private AssociationLink dmvolumeLink;

    /**
     * Lazily created physical package link, reset to null by resetCMR.
     */
    private AssociationLink dmphysicalpackageLink;

    public ConcreteDMSSIStoragePool_737c11aa() {
    }

    /**
     * The superclass sees the context before the extension does, so both have it once this
     * returns.
     */
    public void setEntityContext(EntityContext parm1) {
        super.setEntityContext(parm1);
        instanceExtension.setEntityContext(parm1);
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
     * Only the extension runs here; the superclass ejbLoad is called from hydrate, after the
     * loaded cache entry is in place, so the bean's own load logic can read the fields through the
     * getters.
     */
    public void ejbLoad() {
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

    /**
     * The bean's store logic runs first, so any field changes it makes are already in the cache
     * entry when the extension's ejbStore is called.
     */
    public void ejbStore() {
        super.ejbStore();
        instanceExtension.ejbStore();
    }

    /**
     * The extension object itself serves as the instance info, so no separate object is kept.
     */
    public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
        return instanceExtension;
    }

    /**
     * Casts the extension's injector to this bean's injector type; the finders and tuple
     * operations use it to place their arguments into input records.
     */
    private DMSSIStoragePoolBeanInjector_737c11aa getInjector() {
        return (DMSSIStoragePoolBeanInjector_737c11aa) instanceExtension
                .getInjector();
    }

    /**
     * The cache entry and controller key are set before super.ejbLoad, so the superclass load
     * logic reads the fresh values rather than stale or null ones.
     */
    public void hydrate(Object o) {
        dataCacheEntry = (DMSSIStoragePoolBeanCacheEntry_737c11aa) o;
        dmstoragecontrollerKey = dataCacheEntry.getDmstoragecontrollerKey();
        super.ejbLoad();
    }

    /**
     * Drops only the field values; the relationship links are cleared separately by resetCMR.
     */
    public void resetCMP() {
        dataCacheEntry = null;
    }

    /**
     * After this, the next relationship access rebuilds each link, the controller link from
     * dmstoragecontrollerKey and the others with a null key.
     */
    public void resetCMR() {
        dmstoragecontrollerLink = null;
        dmvolumeLink = null;
        dmphysicalpackageLink = null;
    }

    /**
     * The extension does the lookup; its result is cast to the String key type.
     */
    public String ejbFindByPrimaryKey(String pk) throws FinderException {
        return (String) instanceExtension.ejbFindByPrimaryKey(pk);
    }

    /**
     * Untyped overload that casts the key to String, so a non-String key throws ClassCastException
     * before any lookup.
     */
    public Object ejbFindByPrimaryKey(Object pk) throws FinderException {
        return ejbFindByPrimaryKey((String) pk);
    }

    /**
     * Performs the same extension lookup as ejbFindByPrimaryKey(String).
     */
    public String ejbFindByPrimaryKeyForCMR_Local(String pk)
            throws javax.ejb.FinderException {
        return (String) instanceExtension.ejbFindByPrimaryKey(pk);

    }

    /**
     * An empty cache entry must exist before super.ejbCreate, because any setter the superclass
     * create logic calls writes to dataCacheEntry.
     */
    public String ejbCreate(String primaryKey) throws CreateException {
        dataCacheEntry = new DMSSIStoragePoolBeanCacheEntryImpl_737c11aa();
        super.ejbCreate(primaryKey);
        return (String) instanceExtension.ejbCreate();
    }

    public void ejbPostCreate(String primaryKey) throws CreateException {
        super.ejbPostCreate(primaryKey);
        instanceExtension.ejbPostCreate();
    }

    /**
     * The Vector overload follows the same order: fresh cache entry, then superclass create, then
     * the extension's create result is cast to String.
     */
    public String ejbCreate(Vector primaryKey)
            throws CreateException {
        dataCacheEntry = new DMSSIStoragePoolBeanCacheEntryImpl_737c11aa();
        super.ejbCreate(primaryKey);
        return (String) instanceExtension.ejbCreate();
    }

    public void ejbPostCreate(Vector primaryKey)
            throws CreateException {
        super.ejbPostCreate(primaryKey);
        instanceExtension.ejbPostCreate();
    }

    /**
     * The primary key is the dmPrimaryKey field read from the cache entry, so it needs a non-null
     * dataCacheEntry.
     */
    public Object createPrimaryKey() {
        return this.getDmPrimaryKey();
    }

    /**
     * Indices 0 to 20 are used for field dirty marks and 22 to 24 for the three links, so a count
     * of 25 covers indices 0 through 24; no index 21 appears in this class.
     */
    public int getNumberOfFields() {
        return 25;
    }

    /**
     * Maps a role name to its lazy link getter, which may create the link as a side effect; an
     * unrecognized role name returns null.
     */
    public AssociationLink getLink(String rolename) {
        if (rolename.equals("dmstoragecontroller"))
            return getDmstoragecontrollerLink();
        else if (rolename.equals("dmvolume"))
            return getDmvolumeLink();
        else if (rolename.equals("dmphysicalpackage"))
            return getDmphysicalpackageLink();
        return null;
    }

    /**
     * The role name chooses both the home fetched from the extension and the finder. The
     * controller is looked up by its own primary key, while volumes and physical packages are
     * found by this pool's key; any other role returns null.
     */
    public Object executeFinderForLink(String findMethodToExecute, Object keys)
            throws FinderException {
        if (findMethodToExecute.equals("dmstoragecontroller")) {
            DMStorageControllerBeanInternalLocalHome_5e71fda4 dmstoragecontrollerHome = (DMStorageControllerBeanInternalLocalHome_5e71fda4) instanceExtension
                    .getHomeForLink("dmstoragecontroller");
            return dmstoragecontrollerHome
                    .findByPrimaryKeyForCMR((String) keys);
        } else if (findMethodToExecute.equals("dmvolume")) {
            DMVolumeBeanInternalLocalHome_4999cf8f dmvolumeHome = (DMVolumeBeanInternalLocalHome_4999cf8f) instanceExtension
                    .getHomeForLink("dmvolume");
            return dmvolumeHome.findDmvolumeByDmstoragepoolKey_Local((String) keys);
        } else if (findMethodToExecute.equals("dmphysicalpackage")) {
            DMPhysicalPackageBeanInternalLocalHome_06bbc440 dmphysicalpackageHome = (DMPhysicalPackageBeanInternalLocalHome_06bbc440) instanceExtension
                    .getHomeForLink("dmphysicalpackage");
            return dmphysicalpackageHome
                    .findDmphysicalpackageByDmstoragepoolKey_Local((String) keys);
        }
        return null;
    }

    /**
     * Reads through the link, creating it first if needed, and casts its value to the controller
     * local interface.
     */
    public DMStorageControllerLocal getDmstoragecontroller() {
        return (DMStorageControllerLocal) getDmstoragecontrollerLink()
                .getValue();
    }

    public void setDmstoragecontroller(
            DMStorageControllerLocal dmstoragecontroller) {
        // Writes through the link; the cached dmstoragecontrollerKey field is not updated here.
        getDmstoragecontrollerLink().setValue(dmstoragecontroller);
    }

    /**
     * Before any link exists this returns the key loaded by hydrate without creating a link; once
     * the link exists, its current key is returned instead.
     */
    public String getDmstoragecontrollerKey() {
        if (dmstoragecontrollerLink == null)
            return dmstoragecontrollerKey;
        else
            return (String) dmstoragecontrollerLink.getKey();
    }

    /**
     * The link starts from the hydrated key and uses slot 22, one past the last CMP field index,
     * 20.
     */
    private AssociationLink getDmstoragecontrollerLink() {
        if (dmstoragecontrollerLink == null)
            dmstoragecontrollerLink = instanceExtension.createLink(
                    "dmstoragecontroller", dmstoragecontrollerKey, 22);
        return dmstoragecontrollerLink;
    }

    /**
     * Finder Method for through contained dmstoragecontroller on
     * parent-children relationship.
     */
    public Collection ejbFindDmstoragepoolByDmstoragecontrollerKey_Local(
            String dmstoragecontrollerKey) throws javax.ejb.FinderException {

        // A non-null result means the extension already knows the pools tied to this controller
        // key, and its first element is returned directly without querying.
        Object keys[] = instanceExtension.getAssociatedKeys("dmstoragecontroller",
                dmstoragecontrollerKey);
        
        if (keys != null)
            return (Collection) keys[0];

        // The same name selects the input record and the find to execute, so the two calls must
        // agree.
        final String findMethodName = "findDmstoragepoolByDmstoragecontrollerKey_Local";

        // Obtain the record that will control the find
        IndexedRecord findRecord = instanceExtension.getInputRecord(findMethodName);

        // Get the injector, delegate to it, to set up the find argument in
        // the record
        getInjector().findDmstoragepoolByDmstoragecontrollerKey_Local(dmstoragecontrollerKey,
                findRecord);

        // Finally, execute the find
        return (Collection) instanceExtension.executeFind(findMethodName, findRecord);
    }

    /**
     * The value is cast to Collection, since a pool holds many volumes.
     */
    public Collection getDmvolume() {
        return (Collection) getDmvolumeLink().getValue();
    }

    public void setDmvolume(Collection dmvolume) {
        getDmvolumeLink().setValue(dmvolume);
    }

    /**
     * Created with a null key and slot 23, because the volume side has no single stored key on
     * this bean.
     */
    private AssociationLink getDmvolumeLink() {
        if (dmvolumeLink == null)
            dmvolumeLink = instanceExtension.createLink("dmvolume", null, 23);
        return dmvolumeLink;
    }

    /**
     * Finder Method for through contained dmvolume on parent-children
     * relationship.
     */
    public String ejbFindDmstoragepoolByDmvolumeKey_Local(
            String dmvolumeKey) throws javax.ejb.FinderException {

        // Returns a single String key, because each volume maps to one pool; known associations
        // short-circuit the query, as in the controller finder.
        Object keys[] = instanceExtension.getAssociatedKeys("dmvolume",
                dmvolumeKey);
        
        if (keys != null)
            return (String) keys[0];

        // Must match the name used by both getInputRecord and executeFind below.
        final String findMethodName = "findDmstoragepoolByDmvolumeKey_Local";

        // Obtain the record that will control the find
        IndexedRecord findRecord = instanceExtension.getInputRecord(findMethodName);

        // Get the injector, delegate to it, to set up the find argument in
        // the record
        getInjector().findDmstoragepoolByDmvolumeKey_Local(dmvolumeKey, findRecord);

        // Finally, execute the find
        return (String) instanceExtension.executeFind(findMethodName, findRecord);
    }

    public Collection getDmphysicalpackage() {
        return (Collection) getDmphysicalpackageLink().getValue();
    }

    /**
     * Replaces the link's value with the given collection.
     */
    public void setDmphysicalpackage(Collection dmphysicalpackage) {
        getDmphysicalpackageLink().setValue(dmphysicalpackage);
    }

    /**
     * Created with a null key and slot 24, the last index counted by getNumberOfFields.
     */
    private AssociationLink getDmphysicalpackageLink() {
        if (dmphysicalpackageLink == null)
            dmphysicalpackageLink = instanceExtension.createLink(
                    "dmphysicalpackage", null, 24);
        return dmphysicalpackageLink;
    }

    /**
     * Finder Method for through each Dynamic module on a Many-to-Many
     * Relationship.
     */
    public Collection ejbFindDmstoragepoolByDmphysicalpackageKey_Local(
            String dmphysicalpackageKey) throws javax.ejb.FinderException {

        // Returns a Collection, because a package can belong to many pools; the first element of
        // known associated keys is used when the extension has them.
        Object keys[] = instanceExtension.getAssociatedKeys("dmphysicalpackage",
                dmphysicalpackageKey);

        if (keys != null)
            return (Collection) keys[0];

        // Must match the name used by both getInputRecord and executeFind below.
        final String findMethodName = "findDmstoragepoolByDmphysicalpackageKey_Local";

        // Obtain the record that will control the find
        IndexedRecord findRecord = instanceExtension.getInputRecord(findMethodName);

        // Get the injector, delegate to it, to set up the find argument in
        // the record
        getInjector().findDmstoragepoolByDmphysicalpackageKey_Local(dmphysicalpackageKey,
                findRecord);

        // Finally, execute the find
        return (Collection) instanceExtension.executeFind(findMethodName, findRecord);
    }

    /**
     * Adds one pool-package pairing; the named record carries both keys, as placed by the
     * injector, into the extension's many-to-many execute call.
     */
    public void createDmstoragepoolDmphysicalpackageTuple(String sourceKey,
            String targetKey) {

        final String createMethodName = "CreateDmstoragepoolDmphysicalpackageTuple";

        // Obtain the record that will control the MM creation
        IndexedRecord createRecord = instanceExtension.getInputRecord(createMethodName);

        // Ask the injector to 'inject' the input specific to this operation into
        // the record
        getInjector().createDmstoragepoolDmphysicalpackageTuple(sourceKey, targetKey, createRecord);

        // Finally, execute the call (which is a create operation for MM
        // relations)
        instanceExtension.executeMMCreate(createMethodName, createRecord);
    }

    /**
     * The remove is driven by its own record name, RemoveDmstoragepoolDmphysicalpackageTuple,
     * passed to the same executeMMCreate entry point that the create uses.
     */
    public void removeDmstoragepoolDmphysicalpackageTuple(String sourceKey,
            String targetKey) {

        final String removeMethodName = "RemoveDmstoragepoolDmphysicalpackageTuple";

        // Obtain the record that will control the MM create (which is
        // analogous to remove)
        IndexedRecord deleteRecord = instanceExtension.getInputRecord(removeMethodName);

        // Ask the injector to 'inject' the input specific to this operation into
        // the record
        getInjector().removeDmstoragepoolDmphysicalpackageTuple(sourceKey, targetKey,
                deleteRecord);

        // Finally, execute the call (which is a create operation for MM
        // relations)
        instanceExtension.executeMMCreate(removeMethodName, deleteRecord);
    }

    /**
     * Only the physical package role has link tuples; calls for any other role do nothing.
     */
    public void createTupleForLink(String roleName, Object sourceKey,
            Object targetKey) {
        if (roleName.equals("dmphysicalpackage"))
            createDmstoragepoolDmphysicalpackageTuple((String) sourceKey, (String) targetKey);
        return;
    }

    /**
     * As with create, only the physical package role is acted on.
     */
    public void removeTupleForLink(String roleName, Object sourceKey,
            Object targetKey) {
        if (roleName.equals("dmphysicalpackage"))
            removeDmstoragepoolDmphysicalpackageTuple((String) sourceKey, (String) targetKey);
        return;
    }

    // WebSphere CMP getter and setter methods

    /**
     * Attribute dmPrimaryKey
     */
    public String getDmPrimaryKey() {
        // Reads directly from the cache entry; there is no dirty tracking on reads.
        return dataCacheEntry.getDmPrimaryKey();
    }

    /**
     * The old value is read through the getter before the cache entry is overwritten, so markDirty
     * receives field index 0, the previous value and the new value, in that order.
     */
    public void setDmPrimaryKey(String dmPrimaryKey) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(0,
                getDmPrimaryKey(), dmPrimaryKey);
        dataCacheEntry.setDmPrimaryKey(dmPrimaryKey);
    }

    /**
     * Attribute totalManagedSpace
     */
    public Long getTotalManagedSpace() {
        return dataCacheEntry.getTotalManagedSpace();
    }

    /**
     * Same pattern at field index 1: the dirty mark is sent with the old value first, then the
     * cache entry is written.
     */
    public void setTotalManagedSpace(Long totalManagedSpace) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(1,
                getTotalManagedSpace(), totalManagedSpace);
        dataCacheEntry.setTotalManagedSpace(totalManagedSpace);
    }

    /**
     * Attribute poolID
     */
    public String getPoolID() {
        return dataCacheEntry.getPoolID();
    }

    /**
     * Field index 2; the order of notify-then-write matches every other setter.
     */
    public void setPoolID(String poolID) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(2, getPoolID(),
                poolID);
        dataCacheEntry.setPoolID(poolID);
    }

    /**
     * Attribute cimObjectPath
     */
    public String getCimObjectPath() {
        return dataCacheEntry.getCimObjectPath();
    }

    public void setCimObjectPath(String cimObjectPath) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(3,
                getCimObjectPath(), cimObjectPath);
        dataCacheEntry.setCimObjectPath(cimObjectPath);
    }

    /**
     * Attribute primordial
     */
    public boolean getPrimordial() {
        return dataCacheEntry.getPrimordial();
    }

    /**
     * Field index 4; the primitive boolean old and new values are both passed to markDirty.
     */
    public void setPrimordial(boolean primordial) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(4,
                getPrimordial(), primordial);
        dataCacheEntry.setPrimordial(primordial);
    }

    /**
     * Attribute remainingManagedSpace
     */
    public long getRemainingManagedSpace() {
        return dataCacheEntry.getRemainingManagedSpace();
    }

    /**
     * Field index 5 holds a primitive long, so unlike the Long at index 1 it can never be null.
     */
    public void setRemainingManagedSpace(long remainingManagedSpace) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(5,
                getRemainingManagedSpace(), remainingManagedSpace);
        dataCacheEntry.setRemainingManagedSpace(remainingManagedSpace);
    }

    /**
     * Attribute status
     */
    public String getStatus() {
        return dataCacheEntry.getStatus();
    }

    public void setStatus(String status) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(6, getStatus(),
                status);
        dataCacheEntry.setStatus(status);
    }

    /**
     * Attribute elementName
     */
    public String getElementName() {
        return dataCacheEntry.getElementName();
    }

    public void setElementName(String elementName) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(7,
                getElementName(), elementName);
        dataCacheEntry.setElementName(elementName);
    }

    /**
     * Attribute dataRedMin
     */
    public Integer getDataRedMin() {
        return dataCacheEntry.getDataRedMin();
    }

    /**
     * Field index 8; the setters for indices 8 to 17 take Integer objects, so null is a possible
     * value.
     */
    public void setDataRedMin(Integer dataRedMin) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(8,
                getDataRedMin(), dataRedMin);
        dataCacheEntry.setDataRedMin(dataRedMin);
    }

    /**
     * Attribute dataRedMax
     */
    public Integer getDataRedMax() {
        return dataCacheEntry.getDataRedMax();
    }

    public void setDataRedMax(Integer dataRedMax) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(9,
                getDataRedMax(), dataRedMax);
        dataCacheEntry.setDataRedMax(dataRedMax);
    }

    /**
     * Attribute dataRedDefault
     */
    public Integer getDataRedDefault() {
        return dataCacheEntry.getDataRedDefault();
    }

    public void setDataRedDefault(Integer dataRedDefault) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(10,
                getDataRedDefault(), dataRedDefault);
        dataCacheEntry.setDataRedDefault(dataRedDefault);
    }

    /**
     * Attribute packageRedMin
     */
    public Integer getPackageRedMin() {
        return dataCacheEntry.getPackageRedMin();
    }

    public void setPackageRedMin(Integer packageRedMin) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(11,
                getPackageRedMin(), packageRedMin);
        dataCacheEntry.setPackageRedMin(packageRedMin);
    }

    /**
     * Attribute packageRedMax
     */
    public Integer getPackageRedMax() {
        return dataCacheEntry.getPackageRedMax();
    }

    public void setPackageRedMax(Integer packageRedMax) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(12,
                getPackageRedMax(), packageRedMax);
        dataCacheEntry.setPackageRedMax(packageRedMax);
    }

    /**
     * Attribute packageRedDefault
     */
    public Integer getPackageRedDefault() {
        return dataCacheEntry.getPackageRedDefault();
    }

    public void setPackageRedDefault(Integer packageRedDefault) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(13,
                getPackageRedDefault(), packageRedDefault);
        dataCacheEntry.setPackageRedDefault(packageRedDefault);
    }

    /**
     * Attribute deltaResMin
     */
    public Integer getDeltaResMin() {
        return dataCacheEntry.getDeltaResMin();
    }

    public void setDeltaResMin(Integer deltaResMin) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(14,
                getDeltaResMin(), deltaResMin);
        dataCacheEntry.setDeltaResMin(deltaResMin);
    }

    /**
     * Attribute deltaResMax
     */
    public Integer getDeltaResMax() {
        return dataCacheEntry.getDeltaResMax();
    }

    public void setDeltaResMax(Integer deltaResMax) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(15,
                getDeltaResMax(), deltaResMax);
        dataCacheEntry.setDeltaResMax(deltaResMax);
    }

    /**
     * Attribute deltaResDefault
     */
    public Integer getDeltaResDefault() {
        return dataCacheEntry.getDeltaResDefault();
    }

    public void setDeltaResDefault(Integer deltaResDefault) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(16,
                getDeltaResDefault(), deltaResDefault);
        dataCacheEntry.setDeltaResDefault(deltaResDefault);
    }

    /**
     * Attribute elementType
     */
    public Integer getElementType() {
        return dataCacheEntry.getElementType();
    }

    public void setElementType(Integer elementType) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(17,
                getElementType(), elementType);
        dataCacheEntry.setElementType(elementType);
    }

    /**
     * Attribute capabilitiesElementName
     */
    public String getCapabilitiesElementName() {
        return dataCacheEntry.getCapabilitiesElementName();
    }

    /**
     * Field index 18, following the same notify-then-write order.
     */
    public void setCapabilitiesElementName(String capabilitiesElementName) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(18,
                getCapabilitiesElementName(), capabilitiesElementName);
        dataCacheEntry.setCapabilitiesElementName(capabilitiesElementName);
    }

    /**
     * Attribute redundancy
     */
    public String getRedundancy() {
        return dataCacheEntry.getRedundancy();
    }

    /**
     * Field index 19, the last field before the controller key column.
     */
    public void setRedundancy(String redundancy) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(19,
                getRedundancy(), redundancy);
        dataCacheEntry.setRedundancy(redundancy);
    }

    /**
     * Attribute dmstoragecontroller_dmPrimaryKey
     */
    public String getDmstoragecontroller_dmPrimaryKey() {
        return dataCacheEntry.getDmstoragecontroller_dmPrimaryKey();
    }

    /**
     * Field index 20 is stored separately from the controller link; setting it does not change
     * dmstoragecontrollerKey or dmstoragecontrollerLink in this class.
     */
    public void setDmstoragecontroller_dmPrimaryKey(
            String dmstoragecontroller_dmPrimaryKey) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(20,
                getDmstoragecontroller_dmPrimaryKey(),
                dmstoragecontroller_dmPrimaryKey);
        dataCacheEntry
                .setDmstoragecontroller_dmPrimaryKey(dmstoragecontroller_dmPrimaryKey);
    }
}
