package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.BaseEntityBeanCacheEntry_95c751f3;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.BaseEntityBeanInjector_95c751f3;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.BaseEntityBeanCacheEntryImpl_95c751f3;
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
import javax.resource.cci.IndexedRecord;

/**
 * Bean implementation class for Enterprise Bean: BaseEntity
 */
public class ConcreteBaseEntity_95c751f3 extends BaseEntityBean implements EntityBean , ConcreteBean {
	/**
	 * Created per instance and bound to this bean. Lifecycle, finder and persistence calls all go
	 * through it.
	 */
	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
	// this is the component cache entry that is pointed to by this instance.  It is stored in the default data slot
	private BaseEntityBeanCacheEntry_95c751f3 dataCacheEntry;

	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#setEntityContext(javax.ejb.EntityContext)
	 */
	public void setEntityContext(EntityContext context) {
		// In each lifecycle method the bean's own logic runs first and the persistence extension
		// second.
		super.setEntityContext(context);
		instanceExtension.setEntityContext(context);
	}
	
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#unsetEntityContext()
	 */
	public void unsetEntityContext() {
		super.unsetEntityContext();
		instanceExtension.unsetEntityContext();		
	}
			
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#ejbActivate()
	 */
	public void ejbActivate() {
		super.ejbActivate();
		instanceExtension.ejbActivate();
	}
	
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#ejbLoad()
	 */
	public void ejbLoad() {
		// super.ejbLoad is not called here. hydrate calls it once dataCacheEntry is set, so the
		// bean's load logic sees loaded fields.
		instanceExtension.ejbLoad();
	}
	
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#ejbPassivate()
	 */
	public void ejbPassivate() {
		super.ejbPassivate();
		instanceExtension.ejbPassivate();
	}
	
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#ejbRemove()
	 */
	public void ejbRemove() throws RemoveException {
		super.ejbRemove();
		instanceExtension.ejbRemove();
	}
	
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#ejbStore()
	 */
	public void ejbStore() {	
        super.ejbStore();
        instanceExtension.ejbStore();
	}
	
	/**
     * This method will return information pertaining to this bean
     * instance such as its <code>EntityContext</code>.
     *
     * @return An object containing information relevant to this bean instance.
     * This object will be an instance of implementation classes of <code>PMConcreteBeanInstanceInfo</code>.
     */
    public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()  {
        return instanceExtension;
    } 
	
    private BaseEntityBeanInjector_95c751f3 getInjector() {
		return (BaseEntityBeanInjector_95c751f3) instanceExtension.getInjector();
	}
	
	// wasCMP methods
		
	/**
	 * Loads a cache object into this bean instance.  The type of the cache object
	 * depends on the underlying data store persistence mechanism.
	 */
	public void hydrate(Object data) {
		// A data object of any other type throws ClassCastException.
		dataCacheEntry = (BaseEntityBeanCacheEntry_95c751f3) data;
		
		super.ejbLoad();
	}
	
	/** 
	 * Reset all CMP values in this bean instance
	 */
	public void resetCMP(){
		// Until hydrate or ejbCreate assigns a new entry, every getter and setter throws
		// NullPointerException.
		dataCacheEntry = null;
	}
	
	/** 
	 * Reset the CMR values in this bean instance
	 */
	public void resetCMR(){
	}
	
	/**
	 * Finder method
	 */
	public String ejbFindByCIMObjectPath_Local(String in_CIMObjectPath) throws FinderException {
		// The injector writes the finder argument into the record before the query runs. The
		// finder name must be identical in both calls.
		IndexedRecord record = instanceExtension.getInputRecord("FindByCIMObjectPath");
		getInjector().ejbFindByCIMObjectPath(in_CIMObjectPath, record);
        return (String) instanceExtension.executeFind("FindByCIMObjectPath",record);	
	}
	
	/**
	 * Finder method
	 */
	public String ejbFindByPrimaryKey(String key) throws FinderException {
		return (String) instanceExtension.ejbFindByPrimaryKey(key);
	}
	
	/**
	 * Finder method
	 */
	public Collection ejbFindAll_Local() throws FinderException {
        // FindAll takes no parameters, so no input record is passed.
        return (Collection) instanceExtension.executeFind("FindAll", null);	
	}
	
	/**
     * Called by a CMR finder to get the keys of a collection of objects.
     * The key for this bean is returned.
	 */	
	public Object ejbFindByPrimaryKey(Object key) throws FinderException {
		// CMR entry point. A non-String key throws ClassCastException.
		return ejbFindByPrimaryKey((String) key);
	} 
	
	/**
	 * Finds the BaseEntityBean instance specified by the primary key.
	 * This method is called by another bean's CMR find method.
	 * The return value is the pkey of the matching instance.
	 */
	public String ejbFindByPrimaryKeyForCMR_Local(String key) throws FinderException {
	    // Since we know the primary key, we can call the normal
	    // ejbFindByPrimaryKey method.
		return (String) instanceExtension.ejbFindByPrimaryKey(key);
	}
	
	/**
	 * Represents the hook that user-written code can implement an ejbCreate method.
	 * Calls the bean class create method and the auto-generated ejbCreate.
	 * The return parameter is the primary key.
	 */
	public String ejbCreate(String in_DmPrimaryKey) throws CreateException {
		// create empty cache object
		dataCacheEntry = new BaseEntityBeanCacheEntryImpl_95c751f3();
		
		// call user code ejbCreate method: this will perform any pre create initialization.
		super.ejbCreate(in_DmPrimaryKey);
		
		// create the instance in the underlying datastore
		return (String) instanceExtension.ejbCreate();		
	}
	
	/**
	 * Creates the user-written ejbPostCreate and the auto-generated ejbPostCreate.
	 */
	public void ejbPostCreate(String in_DmPrimaryKey) throws CreateException {
		// perform any post create logic in the user code
		super.ejbPostCreate(in_DmPrimaryKey);
		// perform any post create logic in the generated code
		instanceExtension.ejbPostCreate();
	}
	
	/**
	 * The ejbCreate method creates a primary key.
	 */
	public Object createPrimaryKey() {
		//user defined case create pkey in ejbCreate, so just return the one that was passed in
                return getDmPrimaryKey();
	}
	
	/**
	 * Returns a count of the generated fields to the caller.
	 */
	public int getNumberOfFields() {
		// Must equal the number of persistent fields. The setters mark dirty indexes 0 and 1.
		return 2;
		}

	
/**
	 * @return Returns the dmPrimaryKey.
	 */
	public String getDmPrimaryKey() {
// Throws NullPointerException when no cache entry is loaded.
return dataCacheEntry.getDmPrimaryKey();
}
	/** 
	 * @see BaseEntity#setDmPrimaryKey(java.lang.String)
	 */
	public void setDmPrimaryKey(String dmPrimaryKey) {
((CBEntityChangeNotification) instanceExtension).markDirty(0, this.getDmPrimaryKey(), dmPrimaryKey);
// markDirty must read the old value before it is overwritten here. Reversing the two lines would
// report the new value as the old one.
dataCacheEntry.setDmPrimaryKey(dmPrimaryKey);
}
	/**
	 * @return Returns the cimObjectPath.
	 */
	public String getCimObjectPath() {
return dataCacheEntry.getCimObjectPath();
}
	/** 
	 * @see BaseEntity#setCimObjectPath(java.lang.String)
	 */
	public void setCimObjectPath(String cimObjectPath) {
((CBEntityChangeNotification) instanceExtension).markDirty(1, this.getCimObjectPath(), cimObjectPath);
dataCacheEntry.setCimObjectPath(cimObjectPath);
}
}
