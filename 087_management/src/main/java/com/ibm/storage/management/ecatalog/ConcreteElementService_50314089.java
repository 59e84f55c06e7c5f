package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanCacheEntryImpl_50314089;
import com.ibm.storage.management.ecatalog.websphere_deploy.ElementServiceBeanCacheEntry_50314089;
import com.ibm.storage.management.ecatalog.websphere_deploy.ElementServiceBeanInjector_50314089;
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
 * ConcreteElementService_50314089 extends the Container-Managed Persistence Bean 
 * implementation class which in turn extends non-concrete subclass of the 
 * abstract persistent runtime.
 */
public class ConcreteElementService_50314089 extends ElementServiceBean implements EntityBean, ConcreteBean {

	/**
	 * The instance extension is the glue that ties this class with the persistent runtime.
	 * The runtime invokes methods on the instance extension to handle transactions, synchronization,
	 * persistence, and other behaviors.  The instance extension calls back on methods in this subclass
	 * to get updates and update the instance's fields.
	 */
	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory
		.getInstance(this);

	/**
	 * Each instance of this bean's value data is held in a corresponding InstanceData object in
	 * the cache.  This variable holds an instance reference to the cache entry that holds
	 * this instance's value data.
	 */
	private ElementServiceBeanCacheEntry_50314089 dataCacheEntry;

	/**
	 * The following method stores the entity context into this bean instance and into the 
	 * instance extension object
	 */
	public void setEntityContext(EntityContext context) {
		// The superclass and the instance extension each keep the same context.
		super.setEntityContext(context);
		instanceExtension.setEntityContext(context);
	}

	/**
	 * The following method unsets the entity context from this bean instance and from the 
	 * instance extension object
	 */
	public void unsetEntityContext() {
		super.unsetEntityContext();
		instanceExtension.unsetEntityContext();
	}

	/**
	 * This method is called when the bean is taken out of the pool and associated with an
	 * EJB object.  It also informs the instance extension object of the activation.
	 */
	public void ejbActivate() {
		super.ejbActivate();
		instanceExtension.ejbActivate();
	}

	/**
	 * This method is called at the beginning of a transaction before the persistent runtime
	 * synchronizes the values in the bean's container-managed fields with values from the actual
	 * data store.  The instance extension class uses this method to pass control to the persistent
	 * runtime, which drives the value synchronization and calls back on the hydrate() method to 
	 * actually hydrate the container-managed fields from values previously loaded from the store.
	 */
	public void ejbLoad() {
		// The runtime calls hydrate() from here, and hydrate runs super.ejbLoad once the cache
		// entry is set.
		instanceExtension.ejbLoad();
	}
	
	/**
	 * This method is called before the bean returns to the pool.  It also informs the
	 * instance extension object of the passivation.
	 */
	public void ejbPassivate() {
		super.ejbPassivate();
		instanceExtension.ejbPassivate();
	}

	/**
	* This method is part of the bean remove processing.
	* Also calls the instance extension ejbRemove method.
	*/	
	
	public void ejbRemove() throws RemoveException {
		super.ejbRemove();
		instanceExtension.ejbRemove();
	}

	/**
	 * The method is called by the persistent runtime framework at the end of a transaction just
	 * before values from the bean's container-managed fields are flushed to a data store.  The
	 * persistent runtime calls this method through the instance extension rather than calling
	 * this method directly.
	 */
	public void ejbStore() {
		super.ejbStore();
		instanceExtension.ejbStore();
	}

	/**
	 * This method returns the bean's instance extension.  This may be needed by the persistent
	 * runtime framework to get runtime-specific information about the instance.  It is declared
	 * here to obey the ConcreteBean interface.
	 */
	public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
		return instanceExtension;
	}	

	/**
	 * This convenience method gets a reference to the bean's injector and casts it to the
	 * appropriate type, so the concrete bean instance can call the sql-definition methods directly.
	 */
	private ElementServiceBeanInjector_50314089 getInjector() {
		return (ElementServiceBeanInjector_50314089) instanceExtension.getInjector();
	}

	/**
	 * This method is called by the instance extension class.  It populates the container-
	 * managed fields with data held in a cache entry object and then runs the bean's load logic.
	 */
	public void hydrate(Object cacheEntry) {
		dataCacheEntry = (ElementServiceBeanCacheEntry_50314089) cacheEntry;
		// Runs after the assignment above, so getters called by the load logic can read the entry.
		super.ejbLoad();
		
	}

	/**
	 * This callback method is made when a refresh occurs.  The instance extension calls this
	 * method to reset all of the unit of work's container-managed fields in an instance that
	 * has changes made to it but that is being refreshed.
	 */
	public void resetCMP() {
		// Getters and setters throw NullPointerException until hydrate or ejbCreate assigns a new
		// entry.
		dataCacheEntry = null;
	}

   /**
    * This callback method is made when a refresh occurs.  The instance extension calls this
     * method to reset the unit of work's container-managed relationships in an instance that
     * has changes made to it but that is being refreshed.  This bean has no relationships.
     */
	public void resetCMR() {
	}

	/**
	 * Finds the bean by its primary key through the instance extension.
	 */
	public ElementServiceKey ejbFindByPrimaryKey(ElementServiceKey key)
		throws FinderException {
		// Returns only the key. The container resolves it to the bean object.
		return (ElementServiceKey) instanceExtension.ejbFindByPrimaryKey(key);
	}

	/** This method runs the FindElementIDbyServiceName query.  It creates the input record,
	 * lets the injector fill in the query parameters and executes the find.
	 */
	public Collection ejbFindElementIDbyServiceName_Local(String serviceName) throws FinderException {
		// Takes the same parameter as FindbyServiceName but runs a separate query definition. The
		// name string must match in all three calls.
		IndexedRecord inputRecord = instanceExtension.getInputRecord("FindElementIDbyServiceName");
		getInjector().ejbFindElementIDbyServiceName(serviceName,inputRecord);
		return (Collection) instanceExtension.executeFind("FindElementIDbyServiceName",inputRecord);
	}



	/** This method runs the FindbyElementID query.  It creates the input record,
	 * lets the injector fill in the query parameters and executes the find.
	 */
	public Collection ejbFindbyElementID_Local(String elementID) throws FinderException {
		// A row's key is element ID plus service name, so one element ID can match several rows.
		IndexedRecord inputRecord = instanceExtension.getInputRecord("FindbyElementID");
		getInjector().ejbFindbyElementID(elementID,inputRecord);
		return (Collection) instanceExtension.executeFind("FindbyElementID",inputRecord);
	}



	/** This method runs the FindbyElementIDandServiceName query.  It creates the input record,
	 * lets the injector fill in the query parameters and executes the find.
	 */
	public Collection ejbFindbyElementIDandServiceName_Local(String elementID,String serviceName) throws FinderException {
		// Parameters are passed to the injector with elementID first and serviceName second. Since
		// both form the key, at most one row matches.
		IndexedRecord inputRecord = instanceExtension.getInputRecord("FindbyElementIDandServiceName");
		getInjector().ejbFindbyElementIDandServiceName(elementID,serviceName,inputRecord);
		return (Collection) instanceExtension.executeFind("FindbyElementIDandServiceName",inputRecord);
	}



	/** This method runs the FindbyServiceName query.  It creates the input record,
	 * lets the injector fill in the query parameters and executes the find.
	 */
	public Collection ejbFindbyServiceName_Local(String serviceName) throws FinderException {
		// Returns every row for the service name, or an empty collection when none match.
		IndexedRecord inputRecord = instanceExtension.getInputRecord("FindbyServiceName");
		getInjector().ejbFindbyServiceName(serviceName,inputRecord);
		return (Collection) instanceExtension.executeFind("FindbyServiceName",inputRecord);
	}



	/**
	 * Explicit cast from Object to ElementServiceKey (ElementService bean's primary key data type) before
	 * calling ejbFindByPrimaryKey(ElementServiceKey).
	 */
	public Object ejbFindByPrimaryKey(Object key) throws FinderException {
		// Bridge for callers holding the key as Object. Any other type throws ClassCastException.
		return (Object) ejbFindByPrimaryKey((ElementServiceKey) key);
	}

	/**
	 * Finds the bean by its primary key for container-managed relationships.
	 */
	public ElementServiceKey ejbFindByPrimaryKeyForCMR_Local(ElementServiceKey key)
		throws FinderException {
		// Performs the same lookup as ejbFindByPrimaryKey, for relationship navigation.
		return (ElementServiceKey) instanceExtension.ejbFindByPrimaryKey(key);
	}

	/**
	 * Creates a new cache entry, sets the key fields and lets the instance extension
	 * return the primary key.
	 */
	public ElementServiceKey ejbCreate(String elementID,String serviceName) throws CreateException {
		// The entry must exist before super.ejbCreate calls the setters, which read and write
		// through it.
		dataCacheEntry = new ElementServiceBeanCacheEntryImpl_50314089();
		super.ejbCreate(elementID,serviceName);
		// The key comes from the instance extension, not from the superclass create.
		return (ElementServiceKey) instanceExtension.ejbCreate();
	}
	
	/**
	 * Runs the bean's post-create logic and informs the instance extension.
	 */
	public void ejbPostCreate(String elementID,String serviceName) throws CreateException {
		// Superclass post-create logic runs before the extension is notified.
		super.ejbPostCreate(elementID,serviceName);
		instanceExtension.ejbPostCreate();
	}
	
	/**
	 * This extension method retrieves the current key for the bean.  This allows the runtime to
	 * obtain the current key values without using reflection.
	 */
	public Object createPrimaryKey() {
		// Both container-managed fields are key fields, so the key holds the whole bean state.
		ElementServiceKey key = new ElementServiceKey();

		key.elementID = this.getElementID();
		key.serviceName = this.getServiceName();
		return key;
	}

	/**
	 * This method returns the number of fields in this instance.  It is
	 * declared here to obey the ConcreteBean interface.
	 */
	public int getNumberOfFields () {
		// The value 2 matches the markDirty indices 0 and 1. Raise it and use index 2 for any new
		// field.
		return 2;
	}	
	

	/**
	 * This is the getter method for the elementID container-managed field.
	 */
	public String getElementID() {
		// Throws if no cache entry is assigned.
		return  dataCacheEntry.getElementID();
	}

	/**
	 * This is the setter method for the elementID container-managed field.  To set this field, the
	 * bean instance marks the field as dirty and then sets the value in the cache entry.
	 */
	public void setElementID(String elementID) {	
		((CBEntityChangeNotification)instanceExtension).markDirty(0, this.getElementID(), elementID);
		// The old value is read for markDirty before this overwrites it. Keep the order.
		dataCacheEntry.setElementID(elementID);;
	}

	/**
	 * This is the getter method for the serviceName container-managed field.
	 */
	public String getServiceName() {
		// Throws if no cache entry is assigned.
		return  dataCacheEntry.getServiceName();
	}

	/**
	 * This is the setter method for the serviceName container-managed field.  To set this field, the
	 * bean instance marks the field as dirty and then sets the value in the cache entry.
	 */
	public void setServiceName(String serviceName) {
		((CBEntityChangeNotification)instanceExtension).markDirty(1, this.getServiceName(), serviceName);
		// Field index 1, the last one counted by getNumberOfFields.
		dataCacheEntry.setServiceName(serviceName);;
	}

}
