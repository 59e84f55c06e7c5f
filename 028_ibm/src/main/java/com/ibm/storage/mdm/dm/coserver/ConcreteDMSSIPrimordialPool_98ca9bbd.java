package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanCacheEntryImpl_98ca9bbd;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIPrimordialPoolBeanCacheEntry_98ca9bbd;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIPrimordialPoolBeanInjector_98ca9bbd;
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

public class ConcreteDMSSIPrimordialPool_98ca9bbd extends DMSSIPrimordialPoolBean
	implements ConcreteBeanWithMMLink {

	private ConcreteBeanInstanceExtension instanceExtension;
	private DMSSIPrimordialPoolBeanCacheEntry_98ca9bbd dataCacheEntry;

	private String dmstoragecontrollerKey;
	private AssociationLink dmstoragecontrollerLink;
	private AssociationLink dmvolumeLink;
	private AssociationLink dmphysicalpackageLink;	

    
    public ConcreteDMSSIPrimordialPool_98ca9bbd() {
        // Built in the constructor because every lifecycle callback, finder and setter delegates
        // to it. None of them may run before it exists.
        instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
    }	
    

	@Override
	public void setEntityContext(EntityContext context) {
		// The superclass sees the context first, then the extension. The same super-then-extension
		// order is kept in the other callbacks.
		super.setEntityContext(context);
        instanceExtension.setEntityContext(context);
	}

    @Override
	public void unsetEntityContext() 
    {
        super.unsetEntityContext();    
        instanceExtension.unsetEntityContext();
    }    

	@Override
	public void ejbActivate() 
    {
        super.ejbActivate();
        instanceExtension.ejbActivate();
    }

    /**
     * Unlike the other callbacks, this one never calls super.ejbLoad. The bean's own load step
     * runs later from hydrate, once the cache entry has been supplied.
     */
    public void ejbLoad() 
    {
        instanceExtension.ejbLoad();
    }

    @Override
	public void ejbPassivate() {
        super.ejbPassivate();
        instanceExtension.ejbPassivate();
    }

    @Override
	public void ejbRemove() throws RemoveException 
    {
        super.ejbRemove();
        instanceExtension.ejbRemove();
    }

    public void ejbStore() 
    {
        // The bean's own store logic runs before the extension's store.
        super.ejbStore();
        instanceExtension.ejbStore();
    }  

	public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() 
    {
        // The extension object itself serves as the instance info.
        return instanceExtension;
    }

	private DMSSIPrimordialPoolBeanInjector_98ca9bbd getInjector() 
    {
        // The extension returns its injector untyped. The cast assumes it was created for this
        // bean type.
        return (DMSSIPrimordialPoolBeanInjector_98ca9bbd)instanceExtension.getInjector();
    }
    
	@Override
	public void hydrate(Object p) {
		dataCacheEntry =
            (DMSSIPrimordialPoolBeanCacheEntry_98ca9bbd)p;
        dmstoragecontrollerKey = dataCacheEntry.getDmstoragecontrollerKey();
		super.ejbLoad();
	}

	public void resetCMP() 
    {
        // After this call, every attribute getter, createPrimaryKey and setter throws
        // NullPointerException until hydrate or ejbCreate supplies a new entry.
        dataCacheEntry = null;    
    }

	public void resetCMR() 
    {
        // Clearing the links makes each getter rebuild its link on next use.
        // dmstoragecontrollerKey is kept, and the next hydrate overwrites it.
        dmstoragecontrollerLink = null;
        dmvolumeLink = null;
        dmphysicalpackageLink = null;
    }

	public String ejbFindByPrimaryKey(String key) 
    throws FinderException 
    {    
        // The extension performs the lookup, and its result is cast to the String primary key
        // type.
        return (String)instanceExtension.ejbFindByPrimaryKey(key); 
    }

	public Collection ejbFindAll_Local() 
    throws FinderException 
    {    
        // The FindAll query takes no input record, hence null.
        return (Collection)instanceExtension.executeFind("FindAll", null); 
    }  

    public Object ejbFindByPrimaryKey(Object key) 
        throws FinderException
    {
        // Non-String keys throw ClassCastException here rather than reaching the finder.
        return ejbFindByPrimaryKey((String)key);        
    }

    public String ejbFindByPrimaryKeyForCMR_Local(String key) 
        throws FinderException
    {
        // Uses the same lookup as ejbFindByPrimaryKey.
        return (String)instanceExtension.ejbFindByPrimaryKey(key);        
    }    

	public String ejbCreate(String dmPrimaryKey) throws CreateException {
		
		// Every getter and setter here dereferences dataCacheEntry, so it must exist before
		// super.ejbCreate runs, since that call may set fields through them. Swapping these two
		// lines would make any such setter throw NullPointerException.
		dataCacheEntry = new DMSSIPrimordialPoolBeanCacheEntryImpl_98ca9bbd();
		super.ejbCreate(dmPrimaryKey);
		// The key returned is whatever the extension yields after super.ejbCreate has filled the
		// cache entry.
		return (String) instanceExtension.ejbCreate();
	}
 
	public void ejbPostCreate(String dmPrimaryKey) throws CreateException {
		super.ejbPostCreate(dmPrimaryKey);
		// The superclass post-create runs before the extension's.
		instanceExtension.ejbPostCreate();
	}

	public String ejbCreate(Vector rlinks) throws CreateException {
		// Same order as the key-based create: a fresh cache entry comes first, then the superclass
		// fills it, and then the extension completes the create.
		dataCacheEntry = new DMSSIPrimordialPoolBeanCacheEntryImpl_98ca9bbd();
		super.ejbCreate(rlinks);
		return (String) instanceExtension.ejbCreate();
	}
 
	public void ejbPostCreate(Vector rlinks) throws CreateException {
		super.ejbPostCreate(rlinks);
		instanceExtension.ejbPostCreate();
	}	

    public Object createPrimaryKey() 
    {
		// The primary key is read straight from the cache entry, so this must not be called before
		// hydrate or ejbCreate.
		return getDmPrimaryKey();
    }  

    public int getNumberOfFields() 
    {
        // The setters use indices 0 to 20 and the links use 22, 23 and 24, so 25 is one more than
        // the highest index in use. A new field or link needs an unused index, and this count must
        // then cover it.
        return 25;
    }

	public AssociationLink getLink(String linkName) {

		// Unknown link names fall through and return null rather than throwing. A null linkName
		// throws NullPointerException.
		if(linkName.equals("dmstoragecontroller")) 
			return getDmstoragecontrollerLink();
        else if(linkName.equals("dmvolume")) 
			return getDmvolumeLink();
        else if(linkName.equals("dmphysicalpackage")) 
			return getDmphysicalpackageLink();

		return null;
	}

	public Object executeFinderForLink(String linkName, Object param) 
	throws FinderException {
		
        // param must be a String key, or the cast throws ClassCastException. Unknown link names
        // return null.
        if(linkName.equals("dmstoragecontroller")) 
            return ((DMStorageControllerBeanInternalLocalHome_5e71fda4)instanceExtension.getHomeForLink(linkName)).findByPrimaryKeyForCMR((String)param);
        else if(linkName.equals("dmvolume")) 
            return ((DMVolumeBeanInternalLocalHome_4999cf8f)instanceExtension.getHomeForLink(linkName)).findDmvolumeByDmstoragepoolKey_Local((String)param);
        else if(linkName.equals("dmphysicalpackage")) 
            return ((DMPhysicalPackageBeanInternalLocalHome_06bbc440)instanceExtension.getHomeForLink(linkName)).findDmphysicalpackageByDmstoragepoolKey_Local((String)param);     
        else            
            return null;
	}

	/**
	 * This method was generated for supporting the association named
	 * dmstoragecontroller.
	 */
	public DMStorageControllerLocal getDmstoragecontroller() {
		// Goes through the lazily built link. The value is cast to the local interface of the
		// related controller.
		return (DMStorageControllerLocal)getDmstoragecontrollerLink().getValue();
	}
    
	/**
	 * This method was generated for supporting the association named
	 * dmstoragecontroller.
	 */
	public void setDmstoragecontroller(DMStorageControllerLocal newDMStorageController) {
		// The new controller is stored on the link only. The cached dmstoragecontrollerKey field
		// is not changed here, but getDmstoragecontrollerKey reads the link's key once the link
		// exists.
		getDmstoragecontrollerLink().setValue(newDMStorageController);
	}

    public String getDmstoragecontrollerKey() 
    {
        // Before the link has been built, the key comes from the value captured in hydrate. Once
        // the link exists, its key takes over, so a change made through setDmstoragecontroller is
        // seen here.
        if (dmstoragecontrollerLink == null) 
            return dmstoragecontrollerKey;
        
        return (String)dmstoragecontrollerLink.getKey();
    }    	

	private AssociationLink getDmstoragecontrollerLink() 
    {
        if (dmstoragecontrollerLink == null)
             dmstoragecontrollerLink = instanceExtension.createLink("dmstoragecontroller", dmstoragecontrollerKey, 22);

		return dmstoragecontrollerLink;
	} 
	
 	/**
	 * Finds several DMStoragePool objects under DMStorageController
	 * 
	 * @return A collection of DMStoragePool objects
	 */
	public java.util.Collection ejbFindDmstoragepoolByDmstoragecontrollerKey_Local(java.lang.String key)
	throws javax.ejb.FinderException
	{
	    // A non-null result means the extension already holds the associated keys. Element 0 is
	    // the collection of pools, and no query is run in that case.
	    Object[] keys = (Object[])instanceExtension.getAssociatedKeys("dmstoragecontroller", key);
	    
	    if (keys != null) 
	        return (Collection) keys[0];
            
        // Only reached when no keys are held. The injector copies the controller key into the
        // named input record before the find executes.
        IndexedRecord inputRec = (IndexedRecord)instanceExtension.getInputRecord("findDmstoragepoolByDmstoragecontrollerKey_Local");
        getInjector().findDmstoragepoolByDmstoragecontrollerKey_Local(key, inputRec);
        
	    return (Collection) instanceExtension.executeFind("findDmstoragepoolByDmstoragecontrollerKey_Local", inputRec);
	}	

    public Collection getDmvolume() 
    {
        // The link value is cast to a Collection of related volumes.
        return (Collection)getDmvolumeLink().getValue();
    }

    public void setDmvolume(Collection newDMVolumes) 
    {
        getDmvolumeLink().setValue(newDMVolumes);
    }

	private AssociationLink getDmvolumeLink() 
    {
		if (dmvolumeLink == null) {
			// The key is null because this bean stores no key for the volume side. The only cached
			// key is the storage controller key.
			dmvolumeLink = instanceExtension.createLink("dmvolume", null, 23);
		}
		return dmvolumeLink;
	}

	/**
	 * Finds the DMStoragePool of a DMVolume
	 */
	public String ejbFindDmstoragepoolByDmvolumeKey_Local(java.lang.String key)
	throws javax.ejb.FinderException
	{
	    // Here the result is a single pool key (String), not a collection, because each volume
	    // resolves to one pool.
	    Object[] keys = (Object[])instanceExtension.getAssociatedKeys("dmvolume", key);
	    
	    if (keys != null) 
	        return (String)keys[0];
            
        IndexedRecord inputRec = (IndexedRecord)instanceExtension.getInputRecord("findDmstoragepoolByDmvolumeKey_Local");
        getInjector().findDmstoragepoolByDmvolumeKey_Local(key, inputRec);
        
	    return (String) instanceExtension.executeFind("findDmstoragepoolByDmvolumeKey_Local", inputRec);
	}	

    public Collection getDmphysicalpackage() 
    {
        return (Collection)getDmphysicalpackageLink().getValue();
    }

    public void setDmphysicalpackage(Collection newDMPhysicalPackages) 
    {
        getDmphysicalpackageLink().setValue(newDMPhysicalPackages);
    }

	private AssociationLink getDmphysicalpackageLink() 
    {
		if (dmphysicalpackageLink == null) {
			// Built on first use with a null key and index 24, like the volume link with index 23.
			dmphysicalpackageLink = instanceExtension.createLink("dmphysicalpackage", null, 24);
		}
		return dmphysicalpackageLink;
	}    
    
	/**
	 * Finds several DMStoragePool objects under DMPhysicalPackage
	 * 
	 * @return A collection of DMStoragePool objects
	 */
	public java.util.Collection ejbFindDmstoragepoolByDmphysicalpackageKey_Local(java.lang.String key)
	throws javax.ejb.FinderException
	{
	    // Same cache-then-query pattern as the controller finder. The result is a collection of
	    // pool keys for the given physical package.
	    Object[] keys = (Object[])instanceExtension.getAssociatedKeys("dmphysicalpackage", key);
	    
	    if (keys != null) 
	        return (Collection) keys[0];
            
        IndexedRecord inputRec = (IndexedRecord)instanceExtension.getInputRecord("findDmstoragepoolByDmphysicalpackageKey_Local");
        getInjector().findDmstoragepoolByDmphysicalpackageKey_Local(key, inputRec);
        
	    return (Collection) instanceExtension.executeFind("findDmstoragepoolByDmphysicalpackageKey_Local", inputRec);
	}
    
	// Many-to-many link tuple methods

	public void createDmstoragepoolDmphysicalpackageTuple(String key1, String key2) 
    {
        IndexedRecord inputRec = (IndexedRecord)instanceExtension.getInputRecord("CreateDmstoragepoolDmphysicalpackageTuple");
        getInjector().createDmstoragepoolDmphysicalpackageTuple(key1, key2, inputRec);
        instanceExtension.executeMMCreate("CreateDmstoragepoolDmphysicalpackageTuple", inputRec);
	}

	public void removeDmstoragepoolDmphysicalpackageTuple(String key1, String key2) 
    {    
        IndexedRecord inputRec = (IndexedRecord)instanceExtension.getInputRecord("RemoveDmstoragepoolDmphysicalpackageTuple");
        getInjector().removeDmstoragepoolDmphysicalpackageTuple(key1, key2, inputRec);
         instanceExtension.executeMMCreate("RemoveDmstoragepoolDmphysicalpackageTuple", inputRec);
	}

	public void createTupleForLink(String linkName, Object key1, Object key2) 
    {		
        // Only dmphysicalpackage is handled as a tuple link. Any other name is silently ignored,
        // and nothing is created.
        if (linkName.equals("dmphysicalpackage"))
            createDmstoragepoolDmphysicalpackageTuple((String)key1, (String)key2);        
	}

	public void removeTupleForLink(String linkName,	Object key1, Object key2) 
    {	
        // Mirrors createTupleForLink: names other than dmphysicalpackage do nothing.
        if (linkName.equals("dmphysicalpackage"))
            removeDmstoragepoolDmphysicalpackageTuple((String)key1, (String)key2);
	}	
    
	/**
	 * This method was generated for supporting the attribute named
	 * dmPrimaryKey.  This method returns the value of the 'dmPrimaryKey'
	 * field.
	 * 
	 * @return String
	 */
	public String getDmPrimaryKey() {
		return dataCacheEntry.getDmPrimaryKey();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * dmPrimaryKey.  This method sets the 'dmPrimaryKey' field to the
	 * specified value.
	 * 
	 * @param newDMPrimaryKey
	 *            java.lang.String
	 */
	public void setDmPrimaryKey(String newDMPrimaryKey) {
		((CBEntityChangeNotification)instanceExtension).markDirty(0, getDmPrimaryKey(), newDMPrimaryKey);		
		// This write must stay after markDirty, because markDirty takes the old value from the
		// getter. With the lines swapped it would be handed the new value twice. Each setter
		// passes its own fixed index, from 0 here up to 20 for the last attribute, and no two
		// setters may share one.
		dataCacheEntry.setDmPrimaryKey(newDMPrimaryKey);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * totalManagedSpace.  This method returns the value of the
	 * 'totalManagedSpace' field.
	 * 
	 * @return Long
	 */
	public Long getTotalManagedSpace() {
		return dataCacheEntry.getTotalManagedSpace();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * totalManagedSpace.  This method sets the 'totalManagedSpace' field to
	 * the specified value.
	 * 
	 * @param newTotalManagedSpace
	 *            java.lang.Long
	 */
	public void setTotalManagedSpace(Long newTotalManagedSpace) {
		((CBEntityChangeNotification)instanceExtension).markDirty(1, getTotalManagedSpace(), newTotalManagedSpace);		
		dataCacheEntry.setTotalManagedSpace(newTotalManagedSpace);
	}
	/**
	 * This method was generated for supporting the attribute named poolID.
	 * This method returns the value of the 'poolID' field.
	 * 
	 * @return String
	 */
	public String getPoolID() {
		return dataCacheEntry.getPoolID();
	}
	/**
	 * This method was generated for supporting the attribute named poolID.
	 * This method sets the 'poolID' field to the specified value.
	 * 
	 * @param newPoolID
	 *            java.lang.String
	 */
	public void setPoolID(String newPoolID) {
		((CBEntityChangeNotification)instanceExtension).markDirty(2, getPoolID(), newPoolID);		
		dataCacheEntry.setPoolID(newPoolID);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * cimObjectPath.  This method returns the value of the 'cimObjectPath'
	 * field.
	 * 
	 * @return String
	 */
	public String getCimObjectPath() {
		return dataCacheEntry.getCimObjectPath();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * cimObjectPath.  This method sets the 'cimObjectPath' field to the
	 * specified value.
	 * 
	 * @param newCimObjectPath
	 *            java.lang.String
	 */
	public void setCimObjectPath(String newCimObjectPath) {
		((CBEntityChangeNotification)instanceExtension).markDirty(3, getCimObjectPath(), newCimObjectPath);		
		dataCacheEntry.setCimObjectPath(newCimObjectPath);
	}
	/**
	 * This method was generated for supporting the attribute named primordial.
	 * This method returns the value of the 'primordial' field.
	 * 
	 * @return boolean
	 */
	public boolean getPrimordial() {
		return dataCacheEntry.getPrimordial();
	}
	/**
	 * This method was generated for supporting the attribute named primordial.
	 * This method sets the 'primordial' field to the specified value.
	 * 
	 * @param newPrimordial
	 *            boolean
	 */
	public void setPrimordial(boolean newPrimordial) {
		((CBEntityChangeNotification)instanceExtension).markDirty(4, getPrimordial(), newPrimordial);		
		dataCacheEntry.setPrimordial(newPrimordial);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * remainingManagedSpace.  This method returns the value of the
	 * 'remainingManagedSpace' field.
	 * 
	 * @return long
	 */
	public long getRemainingManagedSpace() {
		return dataCacheEntry.getRemainingManagedSpace();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * remainingManagedSpace.  This method sets the 'remainingManagedSpace'
	 * field to the specified value.
	 * 
	 * @param newRemainingManagedSpace
	 *            long
	 */
	public void setRemainingManagedSpace(long newRemainingManagedSpace) {
		((CBEntityChangeNotification)instanceExtension).markDirty(5, getRemainingManagedSpace(), newRemainingManagedSpace);		
		dataCacheEntry.setRemainingManagedSpace(newRemainingManagedSpace);
	}
	/**
	 * This method was generated for supporting the attribute named status.
	 * This method returns the value of the 'status' field.
	 * 
	 * @return String
	 */
	public String getStatus() {
		return dataCacheEntry.getStatus();
	}
	/**
	 * This method was generated for supporting the attribute named status.
	 * This method sets the 'status' field to the specified value.
	 * 
	 * @param newStatus
	 *            java.lang.String
	 */
	public void setStatus(String newStatus) {
		((CBEntityChangeNotification)instanceExtension).markDirty(6, getStatus(), newStatus);		
		dataCacheEntry.setStatus(newStatus);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * elementName.  This method returns the value of the 'elementName' field.
	 * 
	 * @return String
	 */
	public String getElementName() {
		return dataCacheEntry.getElementName();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * elementName.  This method sets the 'elementName' field to the specified
	 * value.
	 * 
	 * @param newElementName
	 *            java.lang.String
	 */
	public void setElementName(String newElementName) {
		((CBEntityChangeNotification)instanceExtension).markDirty(7, getElementName(), newElementName);		
		dataCacheEntry.setElementName(newElementName);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * dataRedMin.  This method returns the value of the
	 * 'dataRedMin' field.
	 * 
	 * @return Integer
	 */
	public Integer getDataRedMin() {
		return dataCacheEntry.getDataRedMin();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * dataRedMin.  This method sets the 'dataRedMin' field to the
	 * specified value.
	 * 
	 * @param newDataRedMin
	 *            java.lang.Integer
	 */
	public void setDataRedMin(Integer newDataRedMin) {
		((CBEntityChangeNotification)instanceExtension).markDirty(8, getDataRedMin(), newDataRedMin);		
		dataCacheEntry.setDataRedMin(newDataRedMin);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * dataRedMax.  This method returns the value of the
	 * 'dataRedMax' field.
	 * 
	 * @return Integer
	 */
	public Integer getDataRedMax() {
		return dataCacheEntry.getDataRedMax();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * dataRedMax.  This method sets the 'dataRedMax' field to the
	 * specified value.
	 * 
	 * @param newDataRedMax
	 *            java.lang.Integer
	 */
	public void setDataRedMax(Integer newDataRedMax) {
		((CBEntityChangeNotification)instanceExtension).markDirty(9, getDataRedMax(), newDataRedMax);		
		dataCacheEntry.setDataRedMax(newDataRedMax);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * dataRedDefault.  This method returns the value of the
	 * 'dataRedDefault' field.
	 * 
	 * @return Integer
	 */
	public Integer getDataRedDefault() {
		return dataCacheEntry.getDataRedDefault();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * dataRedDefault.  This method sets the 'dataRedDefault' field to
	 * the specified value.
	 * 
	 * @param newDataRedDefault
	 *            java.lang.Integer
	 */
	public void setDataRedDefault(Integer newDataRedDefault) {
		((CBEntityChangeNotification)instanceExtension).markDirty(10, getDataRedDefault(), newDataRedDefault);		
		dataCacheEntry.setDataRedDefault(newDataRedDefault);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * packageRedMin.  This method returns the value of the
	 * 'packageRedMin' field.
	 * 
	 * @return Integer
	 */
	public Integer getPackageRedMin() {
		return dataCacheEntry.getPackageRedMin();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * packageRedMin.  This method sets the 'packageRedMin' field to
	 * the specified value.
	 * 
	 * @param newPackageRedMin
	 *            java.lang.Integer
	 */
	public void setPackageRedMin(Integer newPackageRedMin) {
		((CBEntityChangeNotification)instanceExtension).markDirty(11, getPackageRedMin(), newPackageRedMin);		
		dataCacheEntry.setPackageRedMin(newPackageRedMin);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * packageRedMax.  This method returns the value of the
	 * 'packageRedMax' field.
	 * 
	 * @return Integer
	 */
	public Integer getPackageRedMax() {
		return dataCacheEntry.getPackageRedMax();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * packageRedMax.  This method sets the 'packageRedMax' field to
	 * the specified value.
	 * 
	 * @param newPackageRedMax
	 *            java.lang.Integer
	 */
	public void setPackageRedMax(Integer newPackageRedMax) {
		((CBEntityChangeNotification)instanceExtension).markDirty(12, getPackageRedMax(), newPackageRedMax);		
		dataCacheEntry.setPackageRedMax(newPackageRedMax);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * packageRedDefault.  This method returns the value of the
	 * 'packageRedDefault' field.
	 * 
	 * @return Integer
	 */
	public Integer getPackageRedDefault() {
		return dataCacheEntry.getPackageRedDefault();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * packageRedDefault.  This method sets the 'packageRedDefault'
	 * field to the specified value.
	 * 
	 * @param newPackageRedDefault
	 *            java.lang.Integer
	 */
	public void setPackageRedDefault(Integer newPackageRedDefault) {
		((CBEntityChangeNotification)instanceExtension).markDirty(13, getPackageRedDefault(), newPackageRedDefault);		
		dataCacheEntry.setPackageRedDefault(newPackageRedDefault);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * deltaResMin.  This method returns the value of the
	 * 'deltaResMin' field.
	 * 
	 * @return Integer
	 */
	public Integer getDeltaResMin() {
		return dataCacheEntry.getDeltaResMin();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * deltaResMin.  This method sets the 'deltaResMin' field to the
	 * specified value.
	 * 
	 * @param newDeltaResMin
	 *            java.lang.Integer
	 */
	public void setDeltaResMin(Integer newDeltaResMin) {
		((CBEntityChangeNotification)instanceExtension).markDirty(14, getDeltaResMin(), newDeltaResMin);		
		dataCacheEntry.setDeltaResMin(newDeltaResMin);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * deltaResMax.  This method returns the value of the
	 * 'deltaResMax' field.
	 * 
	 * @return Integer
	 */
	public Integer getDeltaResMax() {
		return dataCacheEntry.getDeltaResMax();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * deltaResMax.  This method sets the 'deltaResMax' field to the
	 * specified value.
	 * 
	 * @param newDeltaResMax
	 *            java.lang.Integer
	 */
	public void setDeltaResMax(Integer newDeltaResMax) {
		((CBEntityChangeNotification)instanceExtension).markDirty(15, getDeltaResMax(), newDeltaResMax);		
		dataCacheEntry.setDeltaResMax(newDeltaResMax);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * deltaResDefault.  This method returns the value of the
	 * 'deltaResDefault' field.
	 * 
	 * @return Integer
	 */
	public Integer getDeltaResDefault() {
		return dataCacheEntry.getDeltaResDefault();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * deltaResDefault.  This method sets the 'deltaResDefault' field
	 * to the specified value.
	 * 
	 * @param newDeltaResDefault
	 *            java.lang.Integer
	 */
	public void setDeltaResDefault(Integer newDeltaResDefault) {
		((CBEntityChangeNotification)instanceExtension).markDirty(16, getDeltaResDefault(), newDeltaResDefault);		
		dataCacheEntry.setDeltaResDefault(newDeltaResDefault);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * elementType.  This method returns the value of the 'elementType' field.
	 * 
	 * @return Integer
	 */
	public Integer getElementType() {
		return dataCacheEntry.getElementType();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * elementType.  This method sets the 'elementType' field to the specified
	 * value.
	 * 
	 * @param newElementType
	 *            java.lang.Integer
	 */
	public void setElementType(Integer newElementType) {
		((CBEntityChangeNotification)instanceExtension).markDirty(17, getElementType(), newElementType);		
		dataCacheEntry.setElementType(newElementType);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * capabilitiesElementName.  This method returns the value of the
	 * 'capabilitiesElementName' field.
	 * 
	 * @return String
	 */
	public String getCapabilitiesElementName() {
		return dataCacheEntry.getCapabilitiesElementName();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * capabilitiesElementName.  This method sets the
	 * 'capabilitiesElementName' field to the specified value.
	 * 
	 * @param newCapabilitiesElementName
	 *            java.lang.String
	 */
	public void setCapabilitiesElementName(String newCapabilitiesElementName) {
		((CBEntityChangeNotification)instanceExtension).markDirty(18, getCapabilitiesElementName(), newCapabilitiesElementName);		
		dataCacheEntry.setCapabilitiesElementName(newCapabilitiesElementName);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * redundancy.  This method returns the value of the 'redundancy' field.
	 * 
	 * @return String
	 */
	public String getRedundancy() {
		return dataCacheEntry.getRedundancy();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * redundancy.  This method sets the 'redundancy' field to the specified
	 * value.
	 * 
	 * @param newRedundancy
	 *            java.lang.String
	 */
	public void setRedundancy(String newRedundancy) {
		((CBEntityChangeNotification)instanceExtension).markDirty(19, getRedundancy(), newRedundancy);		
		dataCacheEntry.setRedundancy(newRedundancy);
	}
	/**
	 * This method was generated for supporting the attribute named
	 * dmstoragecontroller_dmPrimaryKey.  This method returns the value of the
	 * 'dmstoragecontroller_dmPrimaryKey' field.
	 * 
	 * @return String
	 */
	public String getDmstoragecontroller_dmPrimaryKey() {
		// Read directly from the cache entry, not through the link. Compare
		// getDmstoragecontrollerKey, which prefers the link's key once the link exists.
		return dataCacheEntry.getDmstoragecontroller_dmPrimaryKey();
	}
	/**
	 * This method was generated for supporting the attribute named
	 * dmstoragecontroller_dmPrimaryKey.  This method sets the
	 * 'dmstoragecontroller_dmPrimaryKey' field to the specified value.
	 * 
	 * @param newDmstoragecontroller_dmPrimaryKey
	 *            java.lang.String
	 */
	public void setDmstoragecontroller_dmPrimaryKey(
			String newDmstoragecontroller_dmPrimaryKey) {
		((CBEntityChangeNotification)instanceExtension).markDirty(20, getDmstoragecontroller_dmPrimaryKey(), newDmstoragecontroller_dmPrimaryKey);		
		dataCacheEntry.setDmstoragecontroller_dmPrimaryKey(newDmstoragecontroller_dmPrimaryKey);
	}
}
