/*
 * Adapts the abstract element entity bean to container-managed persistence, keeping its 13
 * persistent field values in a per-instance cache entry. Lifecycle callbacks run the inherited
 * logic first and then hand off to a persistence extension obtained for this instance. Load and
 * create both set the cache entry before the inherited load or create hook runs. Every accessor
 * reads or writes that entry, and every setter first reports the old and new value under a fixed
 * field index so the extension can track changes. Finders fill a named input record through the
 * injector and run the matching named query.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanCacheEntryImpl_98b99108;
import com.ibm.storage.management.ecatalog.websphere_deploy.ElementsBeanCacheEntry_98b99108;
import com.ibm.storage.management.ecatalog.websphere_deploy.ElementsBeanInjector_98b99108;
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

public class ConcreteElements_98b99108
        extends ElementsBean
        implements EntityBean, ConcreteBean {

    /**
     * Bound to this instance when it is constructed. It is the single path to persistence for
     * lifecycle callbacks, finders and change tracking, and setters cast it to the
     * change-notification type.
     */
    private ConcreteBeanInstanceExtension instanceExtension
            = ConcreteBeanInstanceExtensionFactory.getInstance(this);
    /**
     * Holds every persistent field value. It stays null until hydrate or an ejbCreate assigns it,
     * and resetCMP sets it back to null. Any getter or setter called while it is null throws
     * NullPointerException.
     */
    private ElementsBeanCacheEntry_98b99108 dataCacheEntry;

    /**
     * Each lifecycle callback calls the superclass first and the extension second, so the bean's
     * own hook runs before persistence work.
     */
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
     * The superclass load hook is not called here. The extension's load leads to hydrate, which
     * calls super.ejbLoad only after the cache entry is in place.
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

    /**
     * Exposes the extension itself as the container-facing instance info.
     */
    public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
        return instanceExtension;
    }

    /**
     * The extension's injector is cast to the element-specific type, which knows how to place
     * finder arguments into input records.
     */
    private ElementsBeanInjector_98b99108 getInjector() {
        return (ElementsBeanInjector_98b99108) instanceExtension.getInjector();
    }

// Cache


    public void hydrate(Object cacheEntry) {
        // The entry must be assigned before super.ejbLoad runs, so any field the superclass hook
        // reads comes from the freshly loaded data.
        dataCacheEntry = (ElementsBeanCacheEntry_98b99108) cacheEntry;
        super.ejbLoad();
    }

    public void resetCMP() {
        // Drops the cached values. Accessors fail until the next hydrate or create.
        dataCacheEntry = null;
    }

    public void resetCMR() {
        // no CMR
    }

// Finders

    public String ejbFindByPrimaryKey(String key)
            throws FinderException {
        // Delegates the lookup to the extension and returns its result cast to the String key
        // type.
        return (String) instanceExtension.ejbFindByPrimaryKey(key);
    }

    public String ejbFindElementbyElementID_Local(java.lang.String ElementID)
            throws FinderException {
        // Each parameterised finder follows the same three steps. It fetches the named query's
        // input record, has the injector copy the argument into it, and runs the query under that
        // same name.
        IndexedRecord iR0 = instanceExtension.getInputRecord("FindElementbyElementID");
        getInjector().ejbFindElementbyElementID(ElementID, iR0);
        return (String) instanceExtension.executeFind("FindElementbyElementID", iR0);
    }

    public java.util.Collection ejbFindAllElements_Local()
            throws FinderException {
        // This query takes no arguments, so no record is built and null is passed.
        return (java.util.Collection) instanceExtension.executeFind("FindAllElements", null);
    }

    public java.util.Collection ejbFindElementByParentID_Local(java.lang.String ParentID)
            throws FinderException {
        IndexedRecord iR0 = instanceExtension.getInputRecord("FindElementByParentID");
        getInjector().ejbFindElementByParentID(ParentID, iR0);
        return (java.util.Collection) instanceExtension.executeFind("FindElementByParentID", iR0);
    }


    public Object ejbFindByPrimaryKey(Object key)
            throws FinderException {
        // The generic entry point casts to String, so a key of any other type raises
        // ClassCastException.
        return ejbFindByPrimaryKey((String) key);
    }

    public String ejbFindByPrimaryKeyForCMR_Local(String key)
            throws FinderException {
        // Performs the same lookup as ejbFindByPrimaryKey, under the name used for relationship
        // lookups.
        return (String) instanceExtension.ejbFindByPrimaryKey(key);
    }

// Create methods

    public String ejbCreate(java.lang.String ElementID)
            throws CreateException {
        // The empty entry must exist before super.ejbCreate, because any accessor reached from
        // there reads or writes it. The extension then supplies the key that is returned.
        dataCacheEntry = new ElementsBeanCacheEntryImpl_98b99108();
        super.ejbCreate(ElementID);
        return (String) instanceExtension.ejbCreate();
    }

    public void ejbPostCreate(java.lang.String ElementID)
            throws CreateException {
        // Post-create also runs the bean's hook first, then the extension's.
        super.ejbPostCreate(ElementID);
        instanceExtension.ejbPostCreate();
    }

    public String ejbCreate(java.lang.String ElementID, java.lang.String ParentID, java.lang.String Nickname, java.lang.String BaseType, java.lang.String SpecificType, java.lang.String Capacity, java.lang.String CapacityType, boolean IsAvailable, java.util.Hashtable Users, java.util.Vector OwnerInfo, java.lang.String SuperParentID, java.lang.String ElementType, java.lang.String ElementKey)
            throws CreateException {
        // Uses the same order as the one-argument create, with all 13 values passed to the
        // superclass.
        dataCacheEntry = new ElementsBeanCacheEntryImpl_98b99108();
        super.ejbCreate(ElementID, ParentID, Nickname, BaseType, SpecificType, Capacity, CapacityType, IsAvailable, Users, OwnerInfo, SuperParentID, ElementType, ElementKey);
        return (String) instanceExtension.ejbCreate();
    }

    public void ejbPostCreate(java.lang.String ElementID, java.lang.String ParentID, java.lang.String Nickname, java.lang.String BaseType, java.lang.String SpecificType, java.lang.String Capacity, java.lang.String CapacityType, boolean IsAvailable, java.util.Hashtable Users, java.util.Vector OwnerInfo, java.lang.String SuperParentID, java.lang.String ElementType, java.lang.String ElementKey)
            throws CreateException {
        super.ejbPostCreate(ElementID, ParentID, Nickname, BaseType, SpecificType, Capacity, CapacityType, IsAvailable, Users, OwnerInfo, SuperParentID, ElementType, ElementKey);
        instanceExtension.ejbPostCreate();
    }

    public Object createPrimaryKey() {
        // The primary key is the ElementKey field (index 12), not ElementID.
        return getElementKey();
    }

    public int getNumberOfFields() {
        // Must equal the number of persistent fields. The setters use markDirty indices 0 through
        // 12.
        return 13;
    }


// Attributes

    public String getElementID() {
        // Getters only read the cache entry. They do no loading themselves.
        return dataCacheEntry.getElementID();
    }

    /**
     * Each setter reads the current value through its getter before overwriting it, so markDirty
     * receives the old and new values under the field's index. Reversing the two steps would
     * report the new value as the old one.
     */
    public void setElementID(String elementID) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(0, getElementID(), elementID);
        dataCacheEntry.setElementID(elementID);
    }

    public String getParentID() {
        return dataCacheEntry.getParentID();
    }

    public void setParentID(String parentID) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(1, getParentID(), parentID);
        dataCacheEntry.setParentID(parentID);
    }

    public String getNickname() {
        return dataCacheEntry.getNickname();
    }

    /**
     * For example, if the nickname is "a" and it is set to "x", markDirty(2, "a", "x") runs and
     * then the entry stores "x".
     */
    public void setNickname(String nickname) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(2, getNickname(), nickname);
        dataCacheEntry.setNickname(nickname);
    }

    public String getBaseType() {
        return dataCacheEntry.getBaseType();
    }

    public void setBaseType(String baseType) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(3, getBaseType(), baseType);
        dataCacheEntry.setBaseType(baseType);
    }

    public String getSpecificType() {
        return dataCacheEntry.getSpecificType();
    }

    public void setSpecificType(String specificType) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(4, getSpecificType(), specificType);
        dataCacheEntry.setSpecificType(specificType);
    }

    public String getCapacity() {
        return dataCacheEntry.getCapacity();
    }

    public void setCapacity(String capacity) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(5, getCapacity(), capacity);
        dataCacheEntry.setCapacity(capacity);
    }

    public String getCapacityType() {
        return dataCacheEntry.getCapacityType();
    }

    public void setCapacityType(String capacityType) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(6, getCapacityType(), capacityType);
        dataCacheEntry.setCapacityType(capacityType);
    }

    public boolean getIsAvailable() {
        return dataCacheEntry.getIsAvailable();
    }

    /**
     * The boolean field is reported as primitive old and new values at index 7.
     */
    public void setIsAvailable(boolean isAvailable) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(7, getIsAvailable(), isAvailable);
        dataCacheEntry.setIsAvailable(isAvailable);
    }

    public java.util.Hashtable getUsers() {
        return dataCacheEntry.getUsers();
    }

    /**
     * markDirty receives the current and new Hashtable references at index 8, not their contents.
     */
    public void setUsers(java.util.Hashtable users) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(8, getUsers(), users);
        dataCacheEntry.setUsers(users);
    }

    public java.util.Vector getOwnerInfo() {
        return dataCacheEntry.getOwnerInfo();
    }

    public void setOwnerInfo(java.util.Vector ownerInfo) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(9, getOwnerInfo(), ownerInfo);
        dataCacheEntry.setOwnerInfo(ownerInfo);
    }

    public String getSuperParentID() {
        return dataCacheEntry.getSuperParentID();
    }

    public void setSuperParentID(String superParentID) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(10, getSuperParentID(), superParentID);
        dataCacheEntry.setSuperParentID(superParentID);
    }

    public String getElementType() {
        return dataCacheEntry.getElementType();
    }

    public void setElementType(String elementType) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(11, getElementType(), elementType);
        dataCacheEntry.setElementType(elementType);
    }

    public String getElementKey() {
        return dataCacheEntry.getElementKey();
    }

    /**
     * Changing this field changes what createPrimaryKey returns.
     */
    public void setElementKey(String elementKey) {
        ((CBEntityChangeNotification) instanceExtension).markDirty(12, getElementKey(), elementKey);
        dataCacheEntry.setElementKey(elementKey);
    }


}
