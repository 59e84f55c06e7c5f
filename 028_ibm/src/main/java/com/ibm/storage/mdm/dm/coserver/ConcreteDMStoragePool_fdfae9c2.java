/*
 * Implements a container-managed entity bean that keeps its persistent field values in a cache
 * entry object and hands lifecycle, finder, create and dirty-tracking work to a persistence
 * extension obtained from a factory. Lifecycle callbacks run the inherited bean logic first and
 * then notify the extension, except ejbLoad, whose inherited part runs from hydrate once data is
 * in place. Three relationships are reached through association links that are built on first use
 * and dropped by resetCMR. Finders first ask the extension for already-associated keys and
 * otherwise fill an input record through the injector and run the named query. Each setter reports
 * the field index with its old and new value before storing the new value.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanCacheEntryImpl_fdfae9c2;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanCacheEntry_fdfae9c2;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInjector_fdfae9c2;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMVolumeBeanInternalLocalHome_4999cf8f;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithMMLink;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

public class ConcreteDMStoragePool_fdfae9c2 extends
        DMStoragePoolBean implements ConcreteBeanWithMMLink {

        /**
         * Built once per instance and bound to it; every persistence call in this class goes
         * through this object, which also serves as the instance info and is cast to the
         * change-notification type by the setters.
         */
        private ConcreteBeanInstanceExtension instanceExtension
                = ConcreteBeanInstanceExtensionFactory
                        .getInstance(this);

        /**
         * Holds every persistent field value; it is null after resetCMP until hydrate or ejbCreate
         * installs a new entry, and any getter or setter called in between throws
         * NullPointerException.
         */
        private DMStoragePoolBeanCacheEntry_fdfae9c2 dataCacheEntry;
        /**
         * Foreign key captured in hydrate; it seeds the controller link when that link is first
         * built and answers getDmstoragecontrollerKey until then.
         */
        private String dmstoragecontrollerKey;
        /**
         * The three links are built lazily by their private getters and set back to null by
         * resetCMR, so the next access builds a fresh link.
         */
        private AssociationLink dmstoragecontrollerLink;
        private AssociationLink dmvolumeLink;
        private AssociationLink dmphysicalpackageLink;

        // lifecycle methods
        public void setEntityContext(EntityContext ctx) {
            // Inherited logic runs before the extension is told, the same order used by the other
            // callbacks below.
            super.setEntityContext(ctx);
            instanceExtension.setEntityContext(ctx);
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
            // The inherited ejbLoad is not called here; hydrate calls it after the cache entry has
            // been set, so bean code never runs against a missing entry.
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
            return  instanceExtension;
        }

        private DMStoragePoolBeanInjector_fdfae9c2 getInjector() {
            // The cast holds only if the extension was created with this bean's injector type;
            // otherwise it throws ClassCastException.
            return (DMStoragePoolBeanInjector_fdfae9c2)instanceExtension.getInjector();
        }

        public void hydrate(java.lang.Object data) {
            // Order matters: the entry and the controller key must be set before super.ejbLoad,
            // because the getters the bean may call there read from dataCacheEntry.
            dataCacheEntry = (DMStoragePoolBeanCacheEntry_fdfae9c2)data;
            dmstoragecontrollerKey = dataCacheEntry.getDmstoragecontrollerKey();
            super.ejbLoad();
        }

        public void resetCMP() {
            // Only field data is cleared; dmstoragecontrollerKey keeps its last value until the
            // next hydrate.
            dataCacheEntry = null;
        }

        public void resetCMR() {

            dmstoragecontrollerLink = null;
            dmvolumeLink = null;
            dmphysicalpackageLink = null;
        }

        /**
         * The extension resolves the key and returns it, as the finder contract requires.
         */
        public String ejbFindByPrimaryKey(String key) throws FinderException {
            // return primary key on exit
            return (String)instanceExtension.ejbFindByPrimaryKey(key);
        }

        public java.util.Collection ejbFindAll_Local() throws FinderException {
            // The query takes no parameters, so no input record is built and null is passed.
            return (java.util.Collection)instanceExtension.executeFind("FindAll", null);
        }

        public Object ejbFindByPrimaryKey(Object primaryKey) throws FinderException {
            // A key that is not a String fails the cast with ClassCastException before any lookup.
            return ejbFindByPrimaryKey((String)primaryKey);
        }

        /**
         * Same lookup as ejbFindByPrimaryKey, offered separately for relationship navigation.
         */
        public String ejbFindByPrimaryKeyForCMR_Local(String key) throws FinderException {
            return (String)instanceExtension.ejbFindByPrimaryKey(key);
        }

        public String ejbCreate(String dmPrimaryKey) throws CreateException {
            // A new empty entry must exist before super.ejbCreate runs, since any setter called
            // there writes into dataCacheEntry and would otherwise hit null.
            dataCacheEntry = new DMStoragePoolBeanCacheEntryImpl_fdfae9c2();
            super.ejbCreate(dmPrimaryKey);
            // The key returned to the container comes from the extension, not from the argument
            // directly.
            return (String)instanceExtension.ejbCreate();
        }

        public void ejbPostCreate(String primaryKey) throws CreateException {
            super.ejbPostCreate(primaryKey);
            instanceExtension.ejbPostCreate();
        }

        public Object createPrimaryKey() {
            // The key is read from the cache entry, so it reflects whatever the create logic
            // stored there.
            return getDmPrimaryKey();
        }

        public int getNumberOfFields() {
            // The count spans field indexes 0 to 24: the setters mark 0 through 20 and the three
            // links are created with 22, 23 and 24.
            return 25;
        }

        /**
         * Maps a relationship name to its link, building the link on first request; an unknown
         * name yields null and a null name throws NullPointerException.
         */
        public AssociationLink getLink(String localHomeName) {
            if (localHomeName.equals("dmstoragecontroller")) {
                return getDmstoragecontrollerLink();
            }
            if (localHomeName.equals("dmvolume")) {
                return getDmvolumeLink();
            }
            if (localHomeName.equals("dmphysicalpackage")) {
                return getDmphysicalpackageLink();
            }
            return null;
        }

        public Object executeFinderForLink(String remoteHome, Object primaryKey)
                    throws FinderException {
                // The controller side is looked up by its own primary key, giving one bean, while
                // the volume and package sides are found by this pool's key, giving the related
                // set; an unrecognised name returns null.
                if (remoteHome.equals("dmstoragecontroller")) {
                    return ((com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4)instanceExtension.getHomeForLink("dmstoragecontroller")).findByPrimaryKeyForCMR((String)primaryKey);
                }
                if (remoteHome.equals("dmvolume")) {
                    return ((com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMVolumeBeanInternalLocalHome_4999cf8f)instanceExtension.getHomeForLink("dmvolume")).findDmvolumeByDmstoragepoolKey_Local((String)primaryKey);
                }
                if (remoteHome.equals("dmphysicalpackage")) {
                    return ((com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440)instanceExtension.getHomeForLink("dmphysicalpackage")).findDmphysicalpackageByDmstoragepoolKey_Local((String)primaryKey);
                }
                return null;
            }

        // CMR's
        public DMStorageControllerLocal getDmstoragecontroller() {
            // The link returns a plain Object, so the cast fails with ClassCastException if it
            // holds anything else.
            return (DMStorageControllerLocal)getDmstoragecontrollerLink().getValue();
        }

        public void setDmstoragecontroller(DMStorageControllerLocal dmstoragecontroller) {
            getDmstoragecontrollerLink().setValue(dmstoragecontroller);
        }

        /**
         * Before the link exists the key loaded by hydrate is reported; once built, the link's key
         * is used, so a change made through setDmstoragecontroller is reflected here.
         */
        public String getDmstoragecontrollerKey() {
            if(dmstoragecontrollerLink == null) {
                return dmstoragecontrollerKey;
            } else {
                return (String)dmstoragecontrollerLink.getKey();
            }
        }

        private AssociationLink getDmstoragecontrollerLink() {
            if (dmstoragecontrollerLink == null) {
                // Seeded with the hydrated foreign key so the related bean can be resolved without
                // reloading this one.
                dmstoragecontrollerLink = instanceExtension.createLink("dmstoragecontroller",
                                dmstoragecontrollerKey,
                                22);
            }
            return dmstoragecontrollerLink;
        }

        public java.util.Collection ejbFindDmstoragepoolByDmstoragecontrollerKey_Local(String foreignKey) throws FinderException {
            // If the extension already holds the keys for this foreign key, the first slot of the
            // returned array is the answer and no query runs.
            Object[] keyBlock = instanceExtension.getAssociatedKeys("dmstoragecontroller", foreignKey);
            if (keyBlock != null){
                return (java.util.Collection) keyBlock[0];
            }

            // Cache miss path: the injector copies the foreign key into the record before the
            // named query executes with it.
            IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmstoragepoolByDmstoragecontrollerKey_Local");
            getInjector().findDmstoragepoolByDmstoragecontrollerKey_Local(foreignKey, inputRecord);
            return (java.util.Collection)instanceExtension.executeFind("findDmstoragepoolByDmstoragecontrollerKey_Local", inputRecord);
            }

        public java.util.Collection getDmvolume() {
            return (java.util.Collection)getDmvolumeLink().getValue();
        }

        public void setDmvolume(java.util.Collection dmvolume) {
            getDmvolumeLink().setValue(dmvolume);
        }

        /**
         * Collection-valued links start without a key; the contents are fetched on demand through
         * executeFinderForLink.
         */
        private AssociationLink getDmvolumeLink() {
            if (dmvolumeLink == null) {
                dmvolumeLink = instanceExtension.createLink("dmvolume", null, 23);
            }
            return dmvolumeLink;
        }

        /**
         * Same cached-keys-then-query pattern as above, but this side is single-valued so the
         * result is one String key rather than a collection.
         */
        public String ejbFindDmstoragepoolByDmvolumeKey_Local(String dmPrimaryKey) throws FinderException {
            Object[] keyBlock = instanceExtension.getAssociatedKeys("dmvolume", dmPrimaryKey);
            if (keyBlock != null){
                return (String) keyBlock[0];
            }

            IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmstoragepoolByDmvolumeKey_Local");
            getInjector().findDmstoragepoolByDmvolumeKey_Local(dmPrimaryKey, inputRecord);
            return (String)instanceExtension.executeFind("findDmstoragepoolByDmvolumeKey_Local", inputRecord);
            }

        public java.util.Collection getDmphysicalpackage() {
            return (java.util.Collection)getDmphysicalpackageLink().getValue();
        }

        public void setDmphysicalpackage(java.util.Collection dmphysicalpackage) {
            getDmphysicalpackageLink().setValue(dmphysicalpackage);
        }

        private AssociationLink getDmphysicalpackageLink() {
            if (dmphysicalpackageLink == null) {
                dmphysicalpackageLink = instanceExtension.createLink("dmphysicalpackage", null, 24);
            }
            return dmphysicalpackageLink;
        }

        /**
         * Same pattern again for the package relationship; a non-null key block short-circuits the
         * query.
         */
        public java.util.Collection ejbFindDmstoragepoolByDmphysicalpackageKey_Local(String foreignKey) throws FinderException {
            Object[] keyBlock = instanceExtension.getAssociatedKeys("dmphysicalpackage", foreignKey);
            if (keyBlock != null){
                return (java.util.Collection) keyBlock[0];
            }

            IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmstoragepoolByDmphysicalpackageKey_Local");
            getInjector().findDmstoragepoolByDmphysicalpackageKey_Local(foreignKey, inputRecord);
            return (java.util.Collection)instanceExtension.executeFind("findDmstoragepoolByDmphysicalpackageKey_Local", inputRecord);
            }

        /**
         * The injector places both primary keys into the record, and the extension runs the named
         * statement that adds the pair.
         */
        public void createDmstoragepoolDmphysicalpackageTuple(String dmstoragepoolDmPrimaryKey, String dmphysicalpackageDmPrimaryKey) {
            IndexedRecord inputRecord = instanceExtension.getInputRecord("CreateDmstoragepoolDmphysicalpackageTuple");
            getInjector().createDmstoragepoolDmphysicalpackageTuple(dmstoragepoolDmPrimaryKey, dmphysicalpackageDmPrimaryKey, inputRecord);
            instanceExtension.executeMMCreate("CreateDmstoragepoolDmphysicalpackageTuple", inputRecord);
        }

        public void removeDmstoragepoolDmphysicalpackageTuple(String dmstoragepoolDmPrimaryKey, String dmphysicalpackageDmPrimaryKey) {
            // Mirrors the create path with the remove statement name; the same extension call is
            // used to run it.
            IndexedRecord inputRecord = instanceExtension.getInputRecord("RemoveDmstoragepoolDmphysicalpackageTuple");
            getInjector().removeDmstoragepoolDmphysicalpackageTuple(dmstoragepoolDmPrimaryKey, dmphysicalpackageDmPrimaryKey, inputRecord);
            instanceExtension.executeMMCreate("RemoveDmstoragepoolDmphysicalpackageTuple", inputRecord);
        }

    /**
     * Only the package relationship is handled here; for any other name the call does nothing.
     */
    public void createTupleForLink(String relationshipName, Object key, Object foreignKey) {
        if (relationshipName.equals("dmphysicalpackage")) {
            createDmstoragepoolDmphysicalpackageTuple((String)key, (String)foreignKey);
        }
    }

    /**
     * Like createTupleForLink, other relationship names are ignored without error.
     */
    public void removeTupleForLink(String relationshipName, Object key, Object foreignKey) {
        if (relationshipName.equals("dmphysicalpackage")) {
            removeDmstoragepoolDmphysicalpackageTuple((String)key, (String)foreignKey);
        }
    }

        public String getDmPrimaryKey() {
            return dataCacheEntry.getDmPrimaryKey();
        }

        public void setDmPrimaryKey(String dmPrimaryKey) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(0, getDmPrimaryKey(), dmPrimaryKey);
            // The old value is read through the getter before the entry is overwritten, so
            // markDirty sees both; for example, changing the key from "A" to "B" reports index 0
            // with old "A" and new "B", then stores "B".
            dataCacheEntry.setDmPrimaryKey(dmPrimaryKey);
        }

        public Long getTotalManagedSpace() {
            return dataCacheEntry.getTotalManagedSpace();
        }

        public void setTotalManagedSpace(Long totalManagedSpace) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(1, getTotalManagedSpace(), totalManagedSpace);
            // Field index 1; each setter below uses its own fixed index, so changing one index
            // means matching it with the field order the extension expects.
            dataCacheEntry.setTotalManagedSpace(totalManagedSpace);
        }

        public String getPoolID() {
            return dataCacheEntry.getPoolID();
        }

        public void setPoolID(String poolID) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(2, getPoolID(), poolID);
            // Example: with a current pool ID "P1", setPoolID("P2") reports index 2 with "P1" and
            // "P2" before the entry is updated.
            dataCacheEntry.setPoolID(poolID);
        }

        public String getCimObjectPath() {
            return dataCacheEntry.getCimObjectPath();
        }

        public void setCimObjectPath(String cimObjectPath) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(3, getCimObjectPath(), cimObjectPath);
            dataCacheEntry.setCimObjectPath(cimObjectPath);
        }

        public boolean getPrimordial() {
            return dataCacheEntry.getPrimordial();
        }

        public void setPrimordial(boolean primordial) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(4, getPrimordial(), primordial);
            // Primitive values are passed to markDirty just like the object-typed fields, with
            // index 4.
            dataCacheEntry.setPrimordial(primordial);
        }

        public long getRemainingManagedSpace() {
            return dataCacheEntry.getRemainingManagedSpace();
        }

        public void setRemainingManagedSpace(long remainingManagedSpace) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(5, getRemainingManagedSpace(), remainingManagedSpace);
            // Index 5; the old value is taken from the entry before the new one replaces it.
            dataCacheEntry.setRemainingManagedSpace(remainingManagedSpace);
        }

        public String getStatus() {
            return dataCacheEntry.getStatus();
        }

        public void setStatus(String status) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(6, getStatus(), status);
            dataCacheEntry.setStatus(status);
        }

        public String getElementName() {
            return dataCacheEntry.getElementName();
        }

        public void setElementName(String elementName) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(7, getElementName(), elementName);
            // Index 7; null is allowed as old or new value only as far as the cache entry and
            // markDirty accept it.
            dataCacheEntry.setElementName(elementName);
        }

        public Integer getDataRedMin() {
            return dataCacheEntry.getDataRedMin();
        }

        public void setDataRedMin(Integer dataRedMin) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(8, getDataRedMin(), dataRedMin);
            dataCacheEntry.setDataRedMin(dataRedMin);
        }

        public Integer getDataRedMax() {
            return dataCacheEntry.getDataRedMax();
        }

        public void setDataRedMax(Integer dataRedMax) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(9, getDataRedMax(), dataRedMax);
            // Indexes 8 through 16 cover the redundancy and delta bounds in declaration order,
            // minimum, maximum then default for each group.
            dataCacheEntry.setDataRedMax(dataRedMax);
        }

        public Integer getDataRedDefault() {
            return dataCacheEntry.getDataRedDefault();
        }

        public void setDataRedDefault(Integer dataRedDefault) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(10, getDataRedDefault(), dataRedDefault);
            dataCacheEntry.setDataRedDefault(dataRedDefault);
        }

        public Integer getPackageRedMin() {
            return dataCacheEntry.getPackageRedMin();
        }

        public void setPackageRedMin(Integer packageRedMin) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(11, getPackageRedMin(), packageRedMin);
            dataCacheEntry.setPackageRedMin(packageRedMin);
        }

        public Integer getPackageRedMax() {
            return dataCacheEntry.getPackageRedMax();
        }

        public void setPackageRedMax(Integer packageRedMax) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(12, getPackageRedMax(), packageRedMax);
            dataCacheEntry.setPackageRedMax(packageRedMax);
        }

        public Integer getPackageRedDefault() {
            return dataCacheEntry.getPackageRedDefault();
        }

        public void setPackageRedDefault(Integer packageRedDefault) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(13, getPackageRedDefault(), packageRedDefault);
            dataCacheEntry.setPackageRedDefault(packageRedDefault);
        }

        public Integer getDeltaResMin() {
            return dataCacheEntry.getDeltaResMin();
        }

        public void setDeltaResMin(Integer deltaResMin) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(14, getDeltaResMin(), deltaResMin);
            dataCacheEntry.setDeltaResMin(deltaResMin);
        }

        public Integer getDeltaResMax() {
            return dataCacheEntry.getDeltaResMax();
        }

        public void setDeltaResMax(Integer deltaResMax) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(15, getDeltaResMax(), deltaResMax);
            // Index 15; same read-old, mark, then store sequence as every other setter.
            dataCacheEntry.setDeltaResMax(deltaResMax);
        }

        public Integer getDeltaResDefault() {
            return dataCacheEntry.getDeltaResDefault();
        }

        public void setDeltaResDefault(Integer deltaResDefault) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(16, getDeltaResDefault(), deltaResDefault);
            dataCacheEntry.setDeltaResDefault(deltaResDefault);
        }

        public Integer getElementType() {
            return dataCacheEntry.getElementType();
        }

        public void setElementType(Integer elementType) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(17, getElementType(), elementType);
            // Index 17; as with all setters, a null dataCacheEntry makes this throw before
            // anything is marked.
            dataCacheEntry.setElementType(elementType);
        }

        public String getCapabilitiesElementName() {
            return dataCacheEntry.getCapabilitiesElementName();
        }

        public void setCapabilitiesElementName(String capabilitiesElementName) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(18, getCapabilitiesElementName(), capabilitiesElementName);
            dataCacheEntry.setCapabilitiesElementName(capabilitiesElementName);
        }

        public String getRedundancy() {
            return dataCacheEntry.getRedundancy();
        }

        public void setRedundancy(String redundancy) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(19, getRedundancy(), redundancy);
            // Index 19, the last of the plain attribute fields before the foreign key column.
            dataCacheEntry.setRedundancy(redundancy);
        }

        public String getDmstoragecontroller_dmPrimaryKey() {
            return dataCacheEntry.getDmstoragecontroller_dmPrimaryKey();
        }

        public void setDmstoragecontroller_dmPrimaryKey(String dmstoragecontroller_dmPrimaryKey) {
            ((CBEntityChangeNotification)instanceExtension).markDirty(20, getDmstoragecontroller_dmPrimaryKey(), dmstoragecontroller_dmPrimaryKey);
            // Index 20; this stores the foreign key column in the entry only and does not change
            // dmstoragecontrollerKey or an already built controller link.
            dataCacheEntry.setDmstoragecontroller_dmPrimaryKey(dmstoragecontroller_dmPrimaryKey);
        }

    }
