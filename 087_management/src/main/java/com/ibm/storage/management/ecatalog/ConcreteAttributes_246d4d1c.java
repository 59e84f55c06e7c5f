package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.AttributesBeanCacheEntry_246d4d1c;
import com.ibm.storage.management.ecatalog.websphere_deploy.AttributesBeanInjector_246d4d1c;
import com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.AttributesBeanCacheEntryImpl_246d4d1c;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

/**
 * ConcreteAttributes_246d4d1c extends the Container-Managed Persistence Bean 
 * implementation class which in turn extends non-concrete subclass of the 
 * abstract persistent runtime.
 */
public class ConcreteAttributes_246d4d1c extends AttributesBean implements EntityBean, ConcreteBean {
	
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
	private AttributesBeanCacheEntry_246d4d1c dataCacheEntry;

	/**
	 * The following method stores the entity context into this bean instance and into the 
	 * instance extension object
	 */
	public void setEntityContext(EntityContext context) {
		// The superclass and the instance extension each keep the same context, so both calls are
		// needed.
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
		// super.ejbLoad is not called here. The runtime calls hydrate(), which runs it only after
		// the cache entry exists.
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
	private AttributesBeanInjector_246d4d1c getInjector() {
		return (AttributesBeanInjector_246d4d1c) instanceExtension.getInjector();
	}

	/**
	 * This method is called by the instance extension class.  It populates the container-
	 * managed fields with data held in a cache entry object and then runs the bean's load logic.
	 */
	public void hydrate(Object cacheEntry) {
		dataCacheEntry = (AttributesBeanCacheEntry_246d4d1c) cacheEntry;
		
		// dataCacheEntry must be assigned first, because every getter the load logic might call
		// reads from it.
		super.ejbLoad();
	}

	/**
	 * This callback method is made when a refresh occurs.  The instance extension calls this
	 * method to reset all of the unit of work's container-managed fields in an instance that
	 * has changes made to it but that is being refreshed.
	 */
	public void resetCMP() {
		// Until hydrate or ejbCreate assigns a new entry, every field getter and setter throws
		// NullPointerException.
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
	public AttributesKey ejbFindByPrimaryKey(AttributesKey key)
		throws FinderException {
		// Returns the key only. The container turns it into the bean object handed to the caller.
		return (AttributesKey) instanceExtension.ejbFindByPrimaryKey(key);
	}

	/** This method runs the FindAttributebyAttributeID query.  It creates the input record,
	 * lets the injector fill in the query parameters and executes the find.
	 */
	public Collection ejbFindAttributebyAttributeID_Local(String attributeID) throws FinderException {
		// The query name must be the same string in all three calls and must match a deployed
		// query definition.
		IndexedRecord inputRecord = instanceExtension.getInputRecord("FindAttributebyAttributeID");
		getInjector().ejbFindAttributebyAttributeID(attributeID,inputRecord);
		return (Collection) instanceExtension.executeFind("FindAttributebyAttributeID",inputRecord);
	}



	/**
	 * Explicit cast from Object to AttributesKey (Attributes bean's primary key data type) before
	 * calling ejbFindByPrimaryKey(AttributesKey).
	 */
	public Object ejbFindByPrimaryKey(Object key) throws FinderException {
		// Bridge for callers holding the key as Object. Any other type throws ClassCastException.
		return (Object) ejbFindByPrimaryKey((AttributesKey) key);
	}

	/**
	 * Finds the bean by its primary key for container-managed relationships.
	 */
	public AttributesKey ejbFindByPrimaryKeyForCMR_Local(AttributesKey key)
		throws FinderException {
		// Performs the same lookup as ejbFindByPrimaryKey, for relationship navigation.
		return (AttributesKey) instanceExtension.ejbFindByPrimaryKey(key);
	}

	/**
	 * Creates a new cache entry, sets the key fields and lets the instance extension
	 * return the primary key.
	 */
	public AttributesKey ejbCreate(String attributeID,String attributeName) throws CreateException {
		// The cache entry must exist before super.ejbCreate runs, because each setter reads the
		// old value from it and writes the new one into it. Swapping these two lines throws
		// NullPointerException.
		dataCacheEntry = new AttributesBeanCacheEntryImpl_246d4d1c();
		super.ejbCreate(attributeID,attributeName);
		// super.ejbCreate returns null, so the key handed back comes from the instance extension.
		return (AttributesKey) instanceExtension.ejbCreate();
	}
	
	/**
	 * Runs the bean's post-create logic and informs the instance extension.
	 */
	public void ejbPostCreate(String attributeID,String attributeName) throws CreateException {
		// Superclass post-create logic runs before the extension is told that creation has
		// finished.
		super.ejbPostCreate(attributeID,attributeName);
		instanceExtension.ejbPostCreate();
	}
	
	/**
	 * Creates a new cache entry, sets all fields and lets the instance extension
	 * return the primary key.
	 */
	public AttributesKey ejbCreate(String attributeID,String attributeName,Vector attributeValue,String attributeType)
	 throws CreateException {
		// Same ordering rule as the two-argument create: assign the entry first, then set the
		// fields.
		dataCacheEntry = new AttributesBeanCacheEntryImpl_246d4d1c();
		super.ejbCreate(attributeID,attributeName,attributeValue,attributeType);
		return (AttributesKey) instanceExtension.ejbCreate();
	}
	
	/**
	 * Runs the bean's post-create logic and informs the instance extension.
	 */
	public void ejbPostCreate(String attributeID,String attributeName,Vector attributeValue,String attributeType)
	 throws CreateException {
		super.ejbPostCreate(attributeID,attributeName,attributeValue,attributeType);
		instanceExtension.ejbPostCreate();
	}

	/**
	 * This extension method retrieves the current key for the bean.  This allows the runtime to
	 * obtain the current key values without using reflection.
	 */
	public Object createPrimaryKey() {
		// Builds a fresh key from the current cached values. A field that was never set stays null
		// in the key.
		AttributesKey key = new AttributesKey();

		key.attributeID = this.getAttributeID();
		key.attributeName = this.getAttributeName();
		return key;
	}

	/**
	 * This method returns the number of fields in this instance.  It is
	 * declared here to obey the ConcreteBean interface.
	 */
	public int getNumberOfFields () {
		// The value 4 matches the markDirty indices 0 to 3 used by the setters. A new field needs
		// this count raised and the next free index.
		return 4;
	}	
	

	/**
	 * This is the getter method for the attributeID container-managed field.
	 */
	public String getAttributeID() {
		// Reads straight from the cache entry, so this throws if the entry is null.
		return  dataCacheEntry.getAttributeID();
	}

	/**
	 * This is the setter method for the attributeID container-managed field.  To set this field, the
	 * bean instance marks the field as dirty and then sets the value in the cache entry.
	 */
	public void setAttributeID(String attributeID) {	
		((CBEntityChangeNotification)instanceExtension).markDirty(0, this.getAttributeID(), attributeID);
		// The old value is read for markDirty before this line overwrites it. Keep that order, or
		// old and new values would be the same.
		dataCacheEntry.setAttributeID(attributeID);;
	}

	/**
	 * This is the getter method for the attributeName container-managed field.
	 */
	public String getAttributeName() {
		return  dataCacheEntry.getAttributeName();
	}

	/**
	 * This is the setter method for the attributeName container-managed field.  To set this field, the
	 * bean instance marks the field as dirty and then sets the value in the cache entry.
	 */
	public void setAttributeName(String attributeName) {
		((CBEntityChangeNotification)instanceExtension).markDirty(1, this.getAttributeName(), attributeName);
		// Field index 1. Indices must stay unique and within the count returned by
		// getNumberOfFields.
		dataCacheEntry.setAttributeName(attributeName);;
	}

	/**
	 * This is the getter method for the attributeValue container-managed field.
	 */
	public Vector getAttributeValue() {
		return  dataCacheEntry.getAttributeValue();
	}

	/**
	 * This is the setter method for the attributeValue container-managed field.  To set this field, the
	 * bean instance marks the field as dirty and then sets the value in the cache entry.
	 */
	public void setAttributeValue(Vector attributeValue) {
		((CBEntityChangeNotification)instanceExtension).markDirty(2, this.getAttributeValue(), attributeValue);
		// Field index 2. The whole Vector is replaced, and the old reference is passed to
		// markDirty.
		dataCacheEntry.setAttributeValue(attributeValue);;
	}

	/**
	 * This is the getter method for the attributeType container-managed field.
	 */
	public String getAttributeType() {
		return  dataCacheEntry.getAttributeType();
	}

	/**
	 * This is the setter method for the attributeType container-managed field.  To set this field, the
	 * bean instance marks the field as dirty and then sets the value in the cache entry.
	 */
	public void setAttributeType(String attributeType) {
		((CBEntityChangeNotification)instanceExtension).markDirty(3, this.getAttributeType(), attributeType);
		// Field index 3, the last one counted by getNumberOfFields.
		dataCacheEntry.setAttributeType(attributeType);;
	}

}
