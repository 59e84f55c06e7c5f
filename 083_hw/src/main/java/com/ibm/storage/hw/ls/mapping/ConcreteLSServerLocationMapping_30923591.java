/*
 * Concrete entity bean for a server location record that is keyed by the location string alone and
 * also holds a username, password, unique name and notification port. Field values live in a cache
 * entry that ejbCreate or hydrate supplies and resetCMP clears. Each setter reports its field
 * index, old value and new value to the persistence extension before writing the cache entry.
 * Finders either run a named query with no input or build the query's input record, let the
 * injector fill in the parameters, and run it through the extension.
 */
package com.ibm.storage.hw.ls.mapping;

import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;

import javax.resource.cci.IndexedRecord;

/*
 * Class: com.ibm.storage.hw.ls.mapping.ConcreteLSServerLocationMapping_30923591
 */
public class ConcreteLSServerLocationMapping_30923591
	extends com.ibm.storage.hw.ls.mapping.LSServerLocationMappingBean
	implements javax.ejb.EntityBean, com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean
{	
	/**
	 * Bound to this instance at construction; except for ejbLoad, each lifecycle hook runs the
	 * superclass first and then this extension.
	 */
	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
	/**
	 * Field storage for all five persistent values; null before ejbCreate or hydrate and after
	 * resetCMP, when any accessor would throw NullPointerException.
	 */
	private com.ibm.storage.hw.ls.mapping.websphere_deploy.LSServerLocationMappingBeanCacheEntry_30923591 dataCacheEntry;

	public ConcreteLSServerLocationMapping_30923591()
	{
		super();
	}
	public void setEntityContext(javax.ejb.EntityContext context)
	{
		super.setEntityContext(context);
		this.instanceExtension.setEntityContext(context);
	}
	public void unsetEntityContext()
	{
		super.unsetEntityContext();
		this.instanceExtension.unsetEntityContext();
	}
	public void ejbActivate()
	{
		super.ejbActivate();
		this.instanceExtension.ejbActivate();
	}
	/**
	 * Forwards to the extension only; the superclass load hook is deferred to hydrate so it runs
	 * after the data arrives.
	 */
	public void ejbLoad()
	{
		this.instanceExtension.ejbLoad();
	}
	public void ejbPassivate()
	{
		super.ejbPassivate();
		this.instanceExtension.ejbPassivate();
	}
	public void ejbRemove()
		throws javax.ejb.RemoveException
	{
		super.ejbRemove();
		this.instanceExtension.ejbRemove();
	}
	public void ejbStore()
	{
		super.ejbStore();
		this.instanceExtension.ejbStore();
	}
	public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
	{
	    return this.instanceExtension;		
	}
    private com.ibm.storage.hw.ls.mapping.websphere_deploy.LSServerLocationMappingBeanInjector_30923591 getInjector()
    {
    	    return (com.ibm.storage.hw.ls.mapping.websphere_deploy.LSServerLocationMappingBeanInjector_30923591)this.instanceExtension.getInjector();
    }
	/**
	 * Installs the loaded data first, then calls the superclass ejbLoad so that hook sees the new
	 * values.
	 */
	public void hydrate(Object data)
	{
		this.dataCacheEntry = (com.ibm.storage.hw.ls.mapping.websphere_deploy.LSServerLocationMappingBeanCacheEntry_30923591) data;
		super.ejbLoad();
	}
	public void resetCMP()
	{
		this.dataCacheEntry = null;
	}
	public void resetCMR()
	{
	}
	/**
	 * The primary key is the plain location string, so the extension's result is cast back to
	 * String.
	 */
	public java.lang.String ejbFindByPrimaryKey(java.lang.String primaryKey)
		throws javax.ejb.FinderException
	{
		return (java.lang.String) this.instanceExtension.ejbFindByPrimaryKey(primaryKey);
	}

	/**
	 * Runs the named query with no input record, since it takes no parameters.
	 */
	public java.util.Collection ejbFindAllServerLocations_Local()
		throws javax.ejb.FinderException
	{
		return (java.util.Collection) this.instanceExtension.executeFind("FindAllServerLocations", null);
	}
	/**
	 * The injector writes the port into the named query's input record before the query runs; the
	 * home wraps the resulting collection as local objects.
	 */
	public java.util.Collection ejbFindServerLocationWithNotificationPort_Local(java.lang.Integer notificationPort)
		throws javax.ejb.FinderException
	{
		IndexedRecord query = this.instanceExtension.getInputRecord("FindServerLocationWithNotificationPort");
		getInjector().ejbFindServerLocationWithNotificationPort(notificationPort, query);
		return (java.util.Collection)this.instanceExtension.executeFind("FindServerLocationWithNotificationPort", query);
	}
	/**
	 * Generic finder entry that casts to String and defers to the typed finder; a non-String key
	 * raises ClassCastException.
	 */
	public java.lang.Object ejbFindByPrimaryKey(java.lang.Object primaryKey)
		throws javax.ejb.FinderException
	{
		return this.ejbFindByPrimaryKey((java.lang.String) primaryKey);
	}
	public java.lang.String ejbFindByPrimaryKeyForCMR_Local(java.lang.String primaryKey)
		throws javax.ejb.FinderException
	{
		return (java.lang.String) this.instanceExtension.ejbFindByPrimaryKey(primaryKey);
	}
	/**
	 * A fresh cache entry is created before the superclass ejbCreate, which receives only the
	 * location, so any setter it calls has storage to write into; the extension's ejbCreate
	 * returns the key.
	 */
	public java.lang.String ejbCreate(java.lang.String serverLocation)
		throws javax.ejb.CreateException
	{
		this.dataCacheEntry = new com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.LSServerLocationMappingBeanCacheEntryImpl_30923591();
		super.ejbCreate(serverLocation);
		return (java.lang.String)this.instanceExtension.ejbCreate();
	}
	public void ejbPostCreate(java.lang.String serverLocation)
		throws javax.ejb.CreateException
	{
		super.ejbPostCreate(serverLocation);
		this.instanceExtension.ejbPostCreate();
	}
	/**
	 * The key is the current location value itself; a location of "srv1" yields the key "srv1".
	 */
	public java.lang.Object createPrimaryKey()
	{
		return this.getServerLocation();
	}
	/**
	 * Five persistent fields, matching the markDirty indexes used below: 0 location, 1 username, 2
	 * password, 3 unique name, 4 notification port.
	 */
	public int getNumberOfFields()
	{
		return 5;
	}
	public java.lang.String getServerLocation()
	{
		return this.dataCacheEntry.getServerLocation();
	}
	/**
	 * Reads the old location before overwriting it, so markDirty receives the old and new values
	 * for index 0.
	 */
	public void setServerLocation(java.lang.String serverLocation)
	{
		((CBEntityChangeNotification)this.instanceExtension).markDirty(0, (java.lang.String)this.getServerLocation(), (java.lang.String) serverLocation);
		this.dataCacheEntry.setServerLocation(serverLocation);
	}
	public java.lang.String getUsername()
	{
		return this.dataCacheEntry.getUsername();
	}
	/**
	 * Index 1; the old value is read before the write, as in every setter here.
	 */
	public void setUsername(java.lang.String username)
	{
		((CBEntityChangeNotification)this.instanceExtension).markDirty(1, (java.lang.String)this.getUsername(), (java.lang.String) username);
		this.dataCacheEntry.setUsername(username);
	}
	public java.lang.String getPassword()
	{
		return this.dataCacheEntry.getPassword();
	}
	/**
	 * Index 2, with the same read-before-write order.
	 */
	public void setPassword(java.lang.String password)
	{
		((CBEntityChangeNotification)this.instanceExtension).markDirty(2, (java.lang.String)this.getPassword(), (java.lang.String) password);
		this.dataCacheEntry.setPassword(password);
	}
	public java.lang.String getUniqueName()
	{
		return this.dataCacheEntry.getUniqueName();
	}
	/**
	 * Index 3, with the same read-before-write order.
	 */
	public void setUniqueName(java.lang.String uniqueName)
	{
		((CBEntityChangeNotification)this.instanceExtension).markDirty(3, (java.lang.String)this.getUniqueName(), (java.lang.String) uniqueName);
		this.dataCacheEntry.setUniqueName(uniqueName);
	}
	public java.lang.Integer getNotificationPort()
	{
		return this.dataCacheEntry.getNotificationPort();
	}
	/**
	 * Index 4; the port is an Integer object, so the old and new values passed to markDirty may be
	 * null.
	 */
	public void setNotificationPort(java.lang.Integer notificationPort)
	{
		((CBEntityChangeNotification)this.instanceExtension).markDirty(4, (java.lang.Integer)this.getNotificationPort(), (java.lang.Integer) notificationPort);
		this.dataCacheEntry.setNotificationPort(notificationPort);
	}
}
