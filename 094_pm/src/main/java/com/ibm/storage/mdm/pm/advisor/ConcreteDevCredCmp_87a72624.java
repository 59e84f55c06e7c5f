package com.ibm.storage.mdm.pm.advisor;

import com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1.DevCredCmpBeanCacheEntryImpl_87a72624;
import com.ibm.storage.mdm.pm.advisor.websphere_deploy.DevCredCmpBeanCacheEntry_87a72624;
import com.ibm.storage.mdm.pm.advisor.websphere_deploy.DevCredCmpBeanInjector_87a72624;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 *   Bean implementation concrete base class
 */
public class ConcreteDevCredCmp_87a72624
    extends DevCredCmpBean
    implements EntityBean, ConcreteBean
{
    //---------------------------------------------------------
    //  Used to delegate to the container's concrete bean implementation
    //---------------------------------------------------------
    private ConcreteBeanInstanceExtension instanceExtension =
    ConcreteBeanInstanceExtensionFactory.getInstance(this);

    //---------------------------------------------------------
    //  Keep a cache entry == to Abstract Schema fields
    //---------------------------------------------------------

    private DevCredCmpBeanCacheEntry_87a72624 dataCacheEntry;

    //
    // Retain entity context information.  This capability is sometimes used to
    // create and find additional entity beans within the home interface, or
    // to return the primary key needed to locate this entity bean.
    //
    public void setEntityContext(EntityContext context) {
        // The superclass keeps the context for getEntityContext(). The extension needs it as well,
        // so both must receive it.
        super.setEntityContext(context);
        instanceExtension.setEntityContext(context);
    }

    //
    // Release entity context information.  This is the opposite of
    // "setEntityContext".  It is used to undo whatever initialization was
    // done with "setEntityContext".
    //
    public void unsetEntityContext() {
        super.unsetEntityContext();
        instanceExtension.unsetEntityContext();
    }

    public void ejbActivate() { super.ejbActivate(); instanceExtension.ejbActivate(); }
    /**
     * super.ejbLoad() is left out here. It runs from hydrate() only after the loaded cache entry
     * is in place, so the superclass never sees stale fields.
     */
    public void ejbLoad() { instanceExtension.ejbLoad(); }
    public void ejbPassivate() { super.ejbPassivate(); instanceExtension.ejbPassivate(); }
    public void ejbRemove() throws RemoveException { super.ejbRemove(); instanceExtension.ejbRemove(); }
    public void ejbStore() { super.ejbStore(); instanceExtension.ejbStore(); }

    public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
    {
        return instanceExtension;
    }

    private DevCredCmpBeanInjector_87a72624 getInjector()
    {
        return (DevCredCmpBeanInjector_87a72624)instanceExtension.getInjector();
    }

    public void hydrate(Object _WSCB_dataCacheEntry) {
        // Any entry type other than DevCredCmpBeanCacheEntry_87a72624 fails here with
        // ClassCastException.
        this.dataCacheEntry = (DevCredCmpBeanCacheEntry_87a72624)_WSCB_dataCacheEntry;
        super.ejbLoad();
    }

    public void resetCMP() {
        // Until hydrate() or ejbCreate() supplies a new entry, every field getter and setter
        // throws NullPointerException.
        this.dataCacheEntry  = null;
    }

    public void resetCMR() {
    }

    //
    // These methods are the interface of this class for the EJB Finder helper
    //
    public String ejbFindByPrimaryKey(String primaryKey) throws FinderException {
        return (String)instanceExtension.ejbFindByPrimaryKey(primaryKey);
    }

    public java.util.Collection ejbFindAll_Local() throws FinderException {
        // Backs the home's findAll(). The name "FindAll" selects the container's query for it.
        return (java.util.Collection)instanceExtension.executeFind("FindAll", null);
    }

    //
    // These methods are the interface of this class for the EJB Home interface
    //

    public Object ejbFindByPrimaryKey(Object key) throws FinderException {
        // The generic home entry point. A key that is not a String fails with ClassCastException.
        return ejbFindByPrimaryKey((String)key);
    }

    //
    // These methods are the interface of this class for the RDB CMR helper
    //
    public String ejbFindByPrimaryKeyForCMR_Local(String primaryKey) throws FinderException {
        return (String)instanceExtension.ejbFindByPrimaryKey(primaryKey);
    }

    //
    // This method (which overrides an abstract method defined in this class, or
    // an ancestor) is where the container will let us carve out a piece of
    // memory to use as a cache.
    //
    public String ejbCreate(String deviceId, String deviceType, String primAddr, String secAddr, int primPort, int secPort, String userName, String password) throws CreateException
    {
        // Must come before super.ejbCreate(), because the superclass stores every argument through
        // setters that write into this entry.
        dataCacheEntry  = new DevCredCmpBeanCacheEntryImpl_87a72624();
        super.ejbCreate( deviceId, deviceType, primAddr, secAddr, primPort, secPort, userName, password );
        // The key returned to the container comes from the extension. The null returned by the
        // superclass is discarded.
        return (String)instanceExtension.ejbCreate();
    }

    public void ejbPostCreate(String deviceId, String deviceType, String primAddr, String secAddr, int primPort, int secPort, String userName, String password) throws CreateException
    {
        super.ejbPostCreate( deviceId, deviceType, primAddr, secAddr, primPort, secPort, userName, password );
        instanceExtension.ejbPostCreate();
    }

    public Object createPrimaryKey() {
        // The device id is the primary key, so setDeviceId() changes the entity's identity.
        return this.getDeviceId();
    }

    public int getNumberOfFields() {
        // Must equal the number of persistent fields. The setters use field indices 0 to 7.
        return 8;
    }

    public String getDeviceId() {
        return this.dataCacheEntry.getDeviceId();
    }

    /**
     * Each setter reports its field index, the old value and the new value to markDirty before
     * writing the cache. The indices follow the order of the create arguments.
     */
    public void setDeviceId(String deviceId) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(0, this.getDeviceId(), deviceId);
        this.dataCacheEntry.setDeviceId(deviceId);
    }

    public String getDeviceType() {
        return this.dataCacheEntry.getDeviceType();
    }

    public void setDeviceType(String deviceType) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(1, this.getDeviceType(), deviceType);
        this.dataCacheEntry.setDeviceType(deviceType);
    }

    public String getPrimAddr() {
        return this.dataCacheEntry.getPrimAddr();
    }

    public void setPrimAddr(String primAddr) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(2, this.getPrimAddr(), primAddr);
        this.dataCacheEntry.setPrimAddr(primAddr);
    }

    public String getSecAddr() {
        return this.dataCacheEntry.getSecAddr();
    }

    public void setSecAddr(String secAddr) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(3, this.getSecAddr(), secAddr);
        this.dataCacheEntry.setSecAddr(secAddr);
    }

    public int getPrimPort() {
        return this.dataCacheEntry.getPrimPort();
    }

    public void setPrimPort(int primPort) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(4, this.getPrimPort(), primPort);
        this.dataCacheEntry.setPrimPort(primPort);
    }

    public int getSecPort() {
        return this.dataCacheEntry.getSecPort();
    }

    public void setSecPort(int secPort) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(5, this.getSecPort(), secPort);
        this.dataCacheEntry.setSecPort(secPort);
    }

    public String getUserName() {
        return this.dataCacheEntry.getUserName();
    }

    public void setUserName(String userName) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(6, this.getUserName(), userName);
        this.dataCacheEntry.setUserName(userName);
    }

    public String getPassword() {
        return this.dataCacheEntry.getPassword();
    }

    public void setPassword(String password) {
        ((CBEntityChangeNotification)instanceExtension).markDirty(7, this.getPassword(), password);
        this.dataCacheEntry.setPassword(password);
    }

}
