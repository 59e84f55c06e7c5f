package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanCacheEntryImpl_aaf71d9d;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCMDISKBeanCacheEntry_aaf71d9d;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCMDISKBeanInjector_aaf71d9d;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCPOOLBeanInternalLocalHome_5cef7619;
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
 * This ConcreteBean is coupled to a particular combination of schema and settings.
 */
public class ConcreteDMSVCMDISK_aaf71d9d extends com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean implements ConcreteBeanWithLink {
    /** Object holding the reusable functionality we use. */
    private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory
            .getInstance(this);

    /** Data from the flat table. */
    private DMSVCMDISKBeanCacheEntry_aaf71d9d dataCacheEntry;

    /** Link to the one entity we have a relationship with. */
    private AssociationLink dmsvcpoolLink;

    /** Foreign key for the dmsvcpoolLink (in case the target of the link is unavailable). */
    private String dmsvcpoolKey;

    /* (non-Javadoc)
     * @see javax.ejb.EntityBean#setEntityContext(javax.ejb.EntityContext)
     */
    public void setEntityContext(EntityContext ctx) {
        // The bean class receives the context before the extension does.
        super.setEntityContext(ctx);
        instanceExtension.setEntityContext(ctx);
    }

    /* (non-Javadoc)
     * @see javax.ejb.EntityBean#unsetEntityContext()
     */
    public void unsetEntityContext() {
        // The bean class is cleared first, then the extension.
        super.unsetEntityContext();
        instanceExtension.unsetEntityContext();
    }

    /* (non-Javadoc)
     * @see javax.ejb.EntityBean#ejbActivate()
     */
    public void ejbActivate() {
        // Bean first, then extension, matching the other lifecycle callbacks.
        super.ejbActivate();
        instanceExtension.ejbActivate();
    }

    /* (non-Javadoc)
     * @see javax.ejb.EntityBean#ejbLoad()
     */
    public void ejbLoad() {
        // super.ejbLoad is not called here. It runs from hydrate, after the extension hands over
        // the loaded cache entry.
        instanceExtension.ejbLoad();
    }

    /* (non-Javadoc)
     * @see javax.ejb.EntityBean#ejbPassivate()
     */
    public void ejbPassivate() {
        // Bean first, then extension, matching the other lifecycle callbacks.
        super.ejbPassivate();
        instanceExtension.ejbPassivate();
    }

    /* (non-Javadoc)
     * @see javax.ejb.EntityBean#ejbRemove()
     */
    public void ejbRemove() throws RemoveException {
        // The bean's removal logic runs before the extension. An exception from super.ejbRemove
        // skips the extension's removal.
        super.ejbRemove();
        instanceExtension.ejbRemove();
    }

    /* (non-Javadoc)
     * @see javax.ejb.EntityBean#ejbStore()
     */
    public void ejbStore() {
        // The bean may adjust fields in its ejbStore through the setters, so it runs before the
        // extension writes the cache entry out.
        super.ejbStore();
        instanceExtension.ejbStore();
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.cpmi.PMConcreteBeanInstance#_WSCB_getInstanceInfo()
     */
    public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
        // The extension itself serves as the instance info object.
        return instanceExtension;
    }

    /**
     * Gets the injector object we need to perform CMP. The injector object implements all the
     * vendor specific CMP functionality.
     * @return The injector.
     */
    private DMSVCMDISKBeanInjector_aaf71d9d getInjector() {
        // The cast assumes the extension was built with this bean's injector type. A mismatch
        // fails here with ClassCastException.
        return (DMSVCMDISKBeanInjector_aaf71d9d) instanceExtension.getInjector();
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.cpmi.PMConcreteBeanWithLink#hydrate(java.lang.Object)
     */
    public void hydrate(Object data) {
        // The cache entry and the pool key must be set before super.ejbLoad, because the bean
        // class's ejbLoad may read fields through the getters, which dereference dataCacheEntry.
        dataCacheEntry = (DMSVCMDISKBeanCacheEntry_aaf71d9d) data;
        dmsvcpoolKey = dataCacheEntry.getDmsvcpoolKey();
        // The bean's own ejbLoad runs here, once data is present. ejbLoad below only delegates to
        // the extension, which is expected to supply the data through this method.
        super.ejbLoad();
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.cpmi.PMConcreteBeanWithLink#resetCMP()
     */
    public void resetCMP() {
        // After this, every CMP getter and setter throws NullPointerException until hydrate or
        // ejbCreate installs a new entry.
        dataCacheEntry = null;
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.cpmi.PMConcreteBeanWithLink#resetCMR()
     */
    public void resetCMR() {
        // Dropping the link makes the next access rebuild it from dmsvcpoolKey. It also makes
        // getDmsvcpoolKey fall back to that stored key.
        dmsvcpoolLink = null;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#ejbFindByName(java.lang.String)
     */
    public String ejbFindByName_Local(String parm1) throws FinderException {
        // Get an input record specific to this finder.
        IndexedRecord inputRecord = instanceExtension.getInputRecord("FindByName");
        // Set all the arguments into the input record.
        getInjector().ejbFindByName(parm1, inputRecord);
        // Execute the finder.
        return (String) instanceExtension.executeFind("FindByName", inputRecord);
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.cpmi.PMConcreteBean#ejbFindByPrimaryKey(java.lang.String)
     */
    public String ejbFindByPrimaryKey(String primaryKey) throws FinderException {
        // This finder is special, doesn't use the input record and the finder hook properties.
        return (String) instanceExtension.ejbFindByPrimaryKey(primaryKey);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#ejbFindAll()
     */
    public Collection ejbFindAll_Local() throws FinderException {
        // Execute the finder.
        return (Collection) instanceExtension.executeFind("FindAll", null);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#ejbFindByStorageController(java.lang.String)
     */
    public Collection ejbFindByStorageController_Local(String parm1) throws FinderException {
        // Get an input record specific to this finder.
        IndexedRecord inputRecord = instanceExtension.getInputRecord("FindByStorageController");
        // Set all the arguments into the input record.
        getInjector().ejbFindByStorageController(parm1, inputRecord);
        // Execute the finder.
        return (Collection) instanceExtension.executeFind("FindByStorageController", inputRecord);
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.cpmi.PMConcreteBean#ejbFindByPrimaryKey(java.lang.Object)
     */
    public Object ejbFindByPrimaryKey(Object primaryKey) throws FinderException {
        // This finder is special, doesn't use the input record and the finder hook properties.
        return ejbFindByPrimaryKey((String) primaryKey);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#ejbFindByPrimaryKeyForCMR(java.lang.String)
     */
    public String ejbFindByPrimaryKeyForCMR_Local(String primaryKey) throws FinderException {
        // This finder used for CMRs is special, it uses the same code only the return type is
        // different.
        return (String) instanceExtension.ejbFindByPrimaryKey(primaryKey);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#ejbCreate(java.lang.String)
     */
    public String ejbCreate(String dmPrimaryKey) throws CreateException {
        // Allocate a data cache entry.
        dataCacheEntry = new DMSVCMDISKBeanCacheEntryImpl_aaf71d9d();
        // Call the bean class's ejbCreate() method.
        super.ejbCreate(dmPrimaryKey);
        // Get the columns inserted by the ejbCreate() method and put them in a cache entry.
        // And let the framework know about it.
        return (String) instanceExtension.ejbCreate();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#ejbPostCreate(java.lang.String)
     */
    public void ejbPostCreate(String dmPrimaryKey) throws CreateException {
        // The bean's post-create runs before the extension finishes its own post-create step.
        super.ejbPostCreate(dmPrimaryKey);
        instanceExtension.ejbPostCreate();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#ejbCreate(java.util.Vector)
     */
    public String ejbCreate(Vector dmsvcmdiskAGG) throws CreateException {
        // Allocate a data cache entry.
        dataCacheEntry = new DMSVCMDISKBeanCacheEntryImpl_aaf71d9d();
        // Call the bean class's ejbCreate() method.
        super.ejbCreate(dmsvcmdiskAGG);
        // Get the columns inserted by the ejbCreate() method and put them in a cache entry.
        // And let the framework know about it.
        return (String) instanceExtension.ejbCreate();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#ejbPostCreate(java.util.Vector)
     */
    public void ejbPostCreate(Vector dmsvcmdiskAGG) throws CreateException {
        // Same order as the String variant: bean first, then the extension.
        super.ejbPostCreate(dmsvcmdiskAGG);
        instanceExtension.ejbPostCreate();
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.cpmi.PMConcreteBeanWithLink#createPrimaryKey()
     */
    public Object createPrimaryKey() {
        // Usually we just build the key from one of the columns of the data cache entry.
        return getDmPrimaryKey();
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.cpmi.PMConcreteBeanWithLink#getNumberOfFields()
     */
    public int getNumberOfFields() {
        // 19 slots: the CMP fields passed to markDirty use indices 0 through 17, and the dmsvcpool
        // link is created at index 18 in getDmsvcpoolLink. Adding a field or link means
        // renumbering and changing this count to match.
        return 19;
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink#getLink(java.lang.String)
     */
    public AssociationLink getLink(String role) {
        // Only the "dmsvcpool" role is known. Any other role gets null, and a null role throws
        // NullPointerException.
        if (role.equals("dmsvcpool")) {
            return getDmsvcpoolLink();
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink#executeFinderForLink(java.lang.String, java.lang.Object)
     */
    public Object executeFinderForLink(String role, Object parmForFinder) throws FinderException {
        // Resolves the related pool through its internal home's CMR finder.
        if (role.equals("dmsvcpool")) {
            // The parameter must be a String pool key. Any other type fails here with
            // ClassCastException. The CMR finder variant of the pool home is used, not the public
            // findByPrimaryKey.
            return ((DMSVCPOOLBeanInternalLocalHome_5cef7619) instanceExtension.getHomeForLink("dmsvcpool"))
                    .findByPrimaryKeyForCMR((String) parmForFinder);
        }
        // Unknown roles yield null rather than an exception.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getDmsvcpool()
     */
    public DMSVCPOOLLocal getDmsvcpool() {
        // Reading the relationship creates the link if needed and resolves the target through it.
        return (DMSVCPOOLLocal) getDmsvcpoolLink().getValue();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setDmsvcpool(com.ibm.storage.mdm.dm.coserver.DMSVCPOOLLocal)
     */
    public void setDmsvcpool(final DMSVCPOOLLocal dmsvcpool) {
        // The change goes through the link, so getDmsvcpoolKey reports the new target's key from
        // then on.
        getDmsvcpoolLink().setValue(dmsvcpool);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getDmsvcpoolKey()
     */
    public String getDmsvcpoolKey() {
        // Until a link exists, the key loaded by hydrate is the answer. Once a link exists, its
        // key wins, because setDmsvcpool may have moved the relationship since the load.
        if (dmsvcpoolLink == null) {
            // No link created yet, so use the stored key.
            return dmsvcpoolKey;
        }
        // We asked for the target, so ask the target to get the key:
        return (String) dmsvcpoolLink.getKey();
    }

    /**
     * Gets the "link" that handles the "dmsvcpool" relationship.
     * @return The link.
     */
    private AssociationLink getDmsvcpoolLink() {
        if (dmsvcpoolLink == null) {
            // Built lazily from the stored foreign key, so an unresolved pool costs nothing until
            // it is used. Index 18 is the slot after the last CMP field and is counted by
            // getNumberOfFields.
            dmsvcpoolLink = instanceExtension.createLink("dmsvcpool", dmsvcpoolKey, 18);
        }
        return dmsvcpoolLink;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#ejbFindDmsvcmdiskByDmsvcpoolKey(java.lang.String)
     */
    public Collection ejbFindDmsvcmdiskByDmsvcpoolKey_Local(String dmsvcpoolKeyForFinder)
            throws FinderException {
        // Use the keys already associated with the pool if available, otherwise run the finder.
        Object[] keys = instanceExtension.getAssociatedKeys("dmsvcpool",
                dmsvcpoolKeyForFinder);
        if (keys != null) {
            // When the extension already holds the keys for this pool, they are returned without
            // running the query. The collection sits in the first array element.
            return (Collection) keys[0];
        }
        // Otherwise the finder runs against the store with the pool key bound by the injector.
        IndexedRecord inputRecord = instanceExtension
                .getInputRecord("findDmsvcmdiskByDmsvcpoolKey_Local");
        getInjector().findDmsvcmdiskByDmsvcpoolKey_Local(dmsvcpoolKeyForFinder, inputRecord);
        return (Collection) instanceExtension.executeFind("findDmsvcmdiskByDmsvcpoolKey_Local",
                inputRecord);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getBlockSize()
     */
    public long getBlockSize() {
        // Like every CMP getter, this reads the current cache entry and fails with
        // NullPointerException after resetCMP until the entry is reloaded.
        return dataCacheEntry.getBlockSize();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setBlockSize(long)
     */
    public void setBlockSize(long newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(0, getBlockSize(), newValue);
        // markDirty above has already read the old value through the getter, so this write must
        // stay after it. Swapping the two would report the new value as both old and new.
        dataCacheEntry.setBlockSize(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getCapacity()
     */
    public long getCapacity() {
        return dataCacheEntry.getCapacity();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setCapacity(long)
     */
    public void setCapacity(long newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(1, getCapacity(), newValue);
        dataCacheEntry.setCapacity(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getConsumableBlocks()
     */
    public long getConsumableBlocks() {
        return dataCacheEntry.getConsumableBlocks();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setConsumableBlocks(long)
     */
    public void setConsumableBlocks(long newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(2, getConsumableBlocks(), newValue);
        dataCacheEntry.setConsumableBlocks(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getEnabledStatus()
     */
    public int getEnabledStatus() {
        return dataCacheEntry.getEnabledStatus();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setEnabledStatus(int)
     */
    public void setEnabledStatus(int newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(3, getEnabledStatus(), newValue);
        dataCacheEntry.setEnabledStatus(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getName()
     */
    public String getName() {
        return dataCacheEntry.getName();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setName(java.lang.String)
     */
    public void setName(String newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(4, getName(), newValue);
        dataCacheEntry.setName(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getNativeStatus()
     */
    public int getNativeStatus() {
        return dataCacheEntry.getNativeStatus();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setNativeStatus(int)
     */
    public void setNativeStatus(int newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(5, getNativeStatus(), newValue);
        dataCacheEntry.setNativeStatus(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getNumberOfBlocks()
     */
    public long getNumberOfBlocks() {
        return dataCacheEntry.getNumberOfBlocks();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setNumberOfBlocks(long)
     */
    public void setNumberOfBlocks(long newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(6, getNumberOfBlocks(), newValue);
        dataCacheEntry.setNumberOfBlocks(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getPoolName()
     */
    public String getPoolName() {
        return dataCacheEntry.getPoolName();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setPoolName(java.lang.String)
     */
    public void setPoolName(String newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(7, getPoolName(), newValue);
        dataCacheEntry.setPoolName(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getRequestedStatus()
     */
    public int getRequestedStatus() {
        return dataCacheEntry.getRequestedStatus();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setRequestedStatus(int)
     */
    public void setRequestedStatus(int newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(8, getRequestedStatus(), newValue);
        dataCacheEntry.setRequestedStatus(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getDmPrimaryKey()
     */
    public String getDmPrimaryKey() {
        // Read from the cache entry, so it needs a loaded or newly created entry. createPrimaryKey
        // also depends on this.
        return dataCacheEntry.getDmPrimaryKey();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setDmPrimaryKey(java.lang.String)
     */
    public void setDmPrimaryKey(String newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(9, getDmPrimaryKey(), newValue);
        dataCacheEntry.setDmPrimaryKey(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getDeviceID()
     */
    public String getDeviceID() {
        return dataCacheEntry.getDeviceID();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setDeviceID(java.lang.String)
     */
    public void setDeviceID(String newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(10, getDeviceID(), newValue);
        dataCacheEntry.setDeviceID(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getSystemName()
     */
    public String getSystemName() {
        return dataCacheEntry.getSystemName();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setSystemName(java.lang.String)
     */
    public void setSystemName(String newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(11, getSystemName(), newValue);
        dataCacheEntry.setSystemName(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getElementName()
     */
    public String getElementName() {
        return dataCacheEntry.getElementName();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setElementName(java.lang.String)
     */
    public void setElementName(String newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(12, getElementName(), newValue);
        dataCacheEntry.setElementName(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getPoolID()
     */
    public String getPoolID() {
        return dataCacheEntry.getPoolID();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setPoolID(java.lang.String)
     */
    public void setPoolID(String newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(13, getPoolID(), newValue);
        dataCacheEntry.setPoolID(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getMode()
     */
    public int getMode() {
        return dataCacheEntry.getMode();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setMode(int)
     */
    public void setMode(int newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(14, getMode(), newValue);
        dataCacheEntry.setMode(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getCimObjectPath()
     */
    public String getCimObjectPath() {
        return dataCacheEntry.getCimObjectPath();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setCimObjectPath(java.lang.String)
     */
    public void setCimObjectPath(String newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(15, getCimObjectPath(), newValue);
        dataCacheEntry.setCimObjectPath(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getDmsvcpk()
     */
    public String getDmsvcpk() {
        return dataCacheEntry.getDmsvcpk();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setDmsvcpk(java.lang.String)
     */
    public void setDmsvcpk(String newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(16, getDmsvcpk(), newValue);
        dataCacheEntry.setDmsvcpk(newValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#getDmsvcpool_dmPrimaryKey()
     */
    public String getDmsvcpool_dmPrimaryKey() {
        return dataCacheEntry.getDmsvcpool_dmPrimaryKey();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean#setDmsvcpool_dmPrimaryKey(java.lang.String)
     */
    public void setDmsvcpool_dmPrimaryKey(String newValue) {
        ((CBEntityChangeNotification) instanceExtension)
                .markDirty(17, getDmsvcpool_dmPrimaryKey(), newValue);
        // 17 is the last CMP field index. The foreign key kept in the cache entry is separate from
        // dmsvcpoolKey, which hydrate copies from the entry only on load.
        dataCacheEntry.setDmsvcpool_dmPrimaryKey(newValue);
    }
}
