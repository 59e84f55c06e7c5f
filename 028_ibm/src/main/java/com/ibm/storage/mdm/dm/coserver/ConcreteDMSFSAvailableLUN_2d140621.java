/*
 * Backs an entity bean with container-managed persistence: its persistent field values live in a
 * cache entry object, and a per-instance extension object handles lifecycle callbacks, finders,
 * dirty tracking and relationship links. Data comes in through hydrate, which stores the cache
 * entry, copies the two foreign keys and only then runs the superclass load logic. Each field
 * setter reports the old and new value to the extension under a fixed index before writing the
 * cache entry. The two associations (dmsfs and dmstoragepool) are held as links built on first use
 * from the stored keys. The cache entry must be assigned, by hydrate or ejbCreate, before any
 * field accessor runs.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanCacheEntryImpl_2d140621;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSAvailableLUNBeanCacheEntry_2d140621;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSAvailableLUNBeanInjector_2d140621;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSBeanInternalLocalHome_3b898a04;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2;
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

public class ConcreteDMSFSAvailableLUN_2d140621 extends com.ibm.storage.mdm.dm.coserver.DMSFSAvailableLUNBean implements com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink {


	/**
	 * Built once per instance around this bean and shared by every callback, finder and setter;
	 * setters cast it to CBEntityChangeNotification, so the factory's object must implement that
	 * interface or each setter throws ClassCastException.
	 */
	private  ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);


	/**
	 * Holds all persistent field values; it is null until hydrate or ejbCreate assigns it and
	 * again after resetCMP, and every field accessor dereferences it without a null check.
	 */
	private  DMSFSAvailableLUNBeanCacheEntry_2d140621 dataCacheEntry;


	/**
	 * Foreign key copied from the cache entry in hydrate; it seeds the dmsfs link and is what
	 * getDmsfsKey returns while that link has not been built.
	 */
	private  String dmsfsKey;


	/**
	 * Built lazily by getDmsfsLink and cleared by resetCMR; once set, getDmsfsKey reads the key
	 * from the link instead of dmsfsKey.
	 */
	private  AssociationLink dmsfsLink;


	private  String dmstoragepoolKey;


	/**
	 * Built lazily by getDmstoragepoolLink from dmstoragepoolKey and cleared by resetCMR.
	 */
	private  AssociationLink dmstoragepoolLink;



  /** Default Constructor **/
  public ConcreteDMSFSAvailableLUN_2d140621() { }

  /** Entity Bean Context Methods **/

  public void setEntityContext(javax.ejb.EntityContext ejbContext)  {
    // Each callback runs the superclass version first and then forwards to the extension; ejbLoad
    // is the one exception.
    super.setEntityContext( ejbContext );
    instanceExtension.setEntityContext( ejbContext );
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
    // super.ejbLoad is not called here; hydrate calls it after the cache entry and keys are in
    // place, so the bean's own load logic sees loaded values.
    instanceExtension.ejbLoad();
  }

  public void ejbPassivate() {
    super.ejbPassivate();
    instanceExtension.ejbPassivate();
  }

  public void ejbRemove() throws javax.ejb.RemoveException {
    super.ejbRemove();
    instanceExtension.ejbRemove();
  }

  public void ejbStore() {
    super.ejbStore();
    instanceExtension.ejbStore();
  }

  /*-- Methods that use injectors for special processing for annotations --*/

  public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo(){
      // The extension object itself serves as the instance info.
      return instanceExtension;
  }

  private com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSAvailableLUNBeanInjector_2d140621 getInjector() {
	// The injector writes finder arguments into the input records that the finders pass to the
	// extension.
	return (com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSAvailableLUNBeanInjector_2d140621) instanceExtension.getInjector();
	}

  /*-- Load/Store role --*/

  public void hydrate(Object cac) {
	// The argument must be a DMSFSAvailableLUNBeanCacheEntry_2d140621 or the cast throws; the keys
	// are copied before super.ejbLoad so links built during that call use the new keys.
	dataCacheEntry = (DMSFSAvailableLUNBeanCacheEntry_2d140621) cac;
	dmsfsKey	= dataCacheEntry.getDmsfsKey();
	dmstoragepoolKey	= dataCacheEntry.getDmstoragepoolKey();
    super.ejbLoad();
  }

  public void resetCMP () {
    // After this, every field getter and setter throws NullPointerException until hydrate or
    // ejbCreate supplies a new entry.
    dataCacheEntry  		= null;
  }

  public void resetCMR () {
    // Dropping the links makes the next getDmsfs or getDmstoragepool rebuild them from the stored
    // keys, and makes the key getters fall back to the plain key fields.
    dmsfsLink	 		= null;
    dmstoragepoolLink	 		= null;
  }

  /*-- Finders --*/

    public java.lang.String ejbFindByPrimaryKey (java.lang.String key)  
                        throws javax.ejb.FinderException
    {
	// The lookup is done entirely by the extension; its result is cast to String.
	return (String) instanceExtension.ejbFindByPrimaryKey(key);
	}

    public java.util.Collection ejbFindByNodeWWN_Local (java.lang.String finderInputValue)  
                        throws javax.ejb.FinderException
    {
    	// Finder pattern: fetch the input record for a named query, let the injector write the
    	// argument into it, then execute the same named query; both name strings must match.
    	IndexedRecord inputRecord = instanceExtension.getInputRecord("FindByNodeWWN");
		getInjector().ejbFindByNodeWWN(finderInputValue, inputRecord);
	return (java.util.Collection) instanceExtension.executeFind("FindByNodeWWN",inputRecord);
	}

    public java.util.Collection ejbFindByPortWWN_Local (java.lang.String finderInputValue)  
                        throws javax.ejb.FinderException
    {
    	IndexedRecord inputRecord = instanceExtension.getInputRecord("FindByPortWWN");
		getInjector().ejbFindByPortWWN(finderInputValue, inputRecord);
	return (java.util.Collection) instanceExtension.executeFind("FindByPortWWN",inputRecord);
	}

  /**
   * Generic overload; a key that is not a String makes the cast throw ClassCastException.
   */
  public java.lang.Object ejbFindByPrimaryKey (java.lang.Object key)
                        throws javax.ejb.FinderException 
    { return ejbFindByPrimaryKey((String)key); }


	public java.lang.String ejbFindByPrimaryKeyForCMR_Local (java.lang.String findForCMRParm)  
                        throws javax.ejb.FinderException
    {
	// Same extension lookup as ejbFindByPrimaryKey, under the separate entry point used for
	// relationship finders.
	return (String) instanceExtension.ejbFindByPrimaryKey(findForCMRParm);
	}

  /* Creator Methods */
    public java.lang.String ejbCreate(java.lang.String dmPrimaryKey) throws javax.ejb.CreateException
    {
        // A fresh cache entry is assigned before super.ejbCreate so any field accessor the
        // superclass calls has somewhere to read and write; without it those calls would throw
        // NullPointerException.
        dataCacheEntry  	= new DMSFSAvailableLUNBeanCacheEntryImpl_2d140621();
        super.ejbCreate(dmPrimaryKey);
        // The key returned by the extension is cast to String as this bean's primary key type.
        return (String) instanceExtension.ejbCreate();
    }

    public java.lang.String ejbCreate(java.util.Vector pksAssociationLink, java.lang.String dmPrimaryKey) throws javax.ejb.CreateException
    {
        dataCacheEntry  	= new DMSFSAvailableLUNBeanCacheEntryImpl_2d140621();
        super.ejbCreate(pksAssociationLink, dmPrimaryKey);
        return (String) instanceExtension.ejbCreate();
    }

  /* Post Creator Methods */
    public void ejbPostCreate(java.lang.String dmPrimaryKey) throws javax.ejb.CreateException
    { 
        // Superclass post-create logic runs first, then the extension completes its post-create
        // work.
        super.ejbPostCreate(dmPrimaryKey);
        instanceExtension.ejbPostCreate();
    }

    public void ejbPostCreate(java.util.Vector pksAssociationLink, java.lang.String dmPrimaryKey) throws javax.ejb.CreateException
    { 
        super.ejbPostCreate(pksAssociationLink, dmPrimaryKey);
        instanceExtension.ejbPostCreate();
    }

    public Object createPrimaryKey(){
    	// The primary key is the dmPrimaryKey field read from the cache entry.
    	return getDmPrimaryKey();
  }

  /*-- Business Methods --*/

   public int getNumberOfFields() {
	   // The setters pass indices 0 to 19 to markDirty and the links are created with 20 and 21,
	   // so 22 covers that whole numbering.
	   return 22;
   }

    public AssociationLink getLink(String associationName) {
  			// associationName must be non-null because equals is called on it; an unknown name
  			// returns null, and a known one builds its link if it does not exist yet.
  			if (associationName.equals("dmsfs"))
  				return getDmsfsLink();
  			else if (associationName.equals("dmstoragepool"))
  				return getDmstoragepoolLink();
  			return null;
    }

    public Object executeFinderForLink(String associationName, Object key)  throws javax.ejb.FinderException {
        // Picks the related bean's internal local home by association name and looks the key up by
        // primary key; an unknown name returns null, and a key that is not a String throws
        // ClassCastException.
        if (associationName.equals("dmsfs"))
            return ((com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSBeanInternalLocalHome_3b898a04)instanceExtension.getHomeForLink("dmsfs")).findByPrimaryKeyForCMR((String)key);
        else if (associationName.equals("dmstoragepool"))
            return ((com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2)instanceExtension.getHomeForLink("dmstoragepool")).findByPrimaryKeyForCMR((String)key);
        return null;
    }
    public com.ibm.storage.mdm.dm.coserver.DMSFSLocal getDmsfs(){
         // Builds the link from dmsfsKey on first use, then returns its current value cast to the
         // local interface.
         return (com.ibm.storage.mdm.dm.coserver.DMSFSLocal) getDmsfsLink().getValue();
     }

    public void setDmsfs(com.ibm.storage.mdm.dm.coserver.DMSFSLocal dmsfs){
         (getDmsfsLink()).setValue(dmsfs);
     }
     public String getDmsfsKey(){
        // Before the link exists this returns the key copied in hydrate; afterwards the link's key
        // wins, including any change made through setDmsfs.
        if (dmsfsLink ==  null) {
           return dmsfsKey;
        }
         return (String) dmsfsLink.getKey();
     }


	private AssociationLink getDmsfsLink() {
	if (dmsfsLink == null) {
		// Index 20 continues the numbering after the 0 to 19 field indices used by the setters.
		dmsfsLink = instanceExtension.createLink("dmsfs",dmsfsKey,20);
		}
		return dmsfsLink;
	}


	public java.util.Collection ejbFindDmsfsavailablelunByDmsfsKey_Local (java.lang.String finderInputValue)  
                        throws javax.ejb.FinderException
    {
		// When the extension already holds prefetched results for this association and key,
		// element 0 of that array is returned and no query runs; otherwise the named finder
		// executes.
		Object[] preFetchedBeans = instanceExtension.getAssociatedKeys("dmsfs",finderInputValue);
    	if (preFetchedBeans != null){ 
	return (java.util.Collection) preFetchedBeans[0];
		}	
	IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmsfsavailablelunByDmsfsKey_Local");
		getInjector().findDmsfsavailablelunByDmsfsKey_Local(finderInputValue, inputRecord);
	return (java.util.Collection) instanceExtension.executeFind("findDmsfsavailablelunByDmsfsKey_Local",inputRecord);
	}
    /**
     * Same lazy-link pattern as getDmsfs, built from dmstoragepoolKey.
     */
    public com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal getDmstoragepool(){
         return (com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal) getDmstoragepoolLink().getValue();
     }

    public void setDmstoragepool(com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal dmstoragepool){
         (getDmstoragepoolLink()).setValue(dmstoragepool);
     }
     public String getDmstoragepoolKey(){
        // Falls back to the key copied in hydrate only while the link has not been built.
        if (dmstoragepoolLink ==  null) {
           return dmstoragepoolKey;
        }
         return (String) dmstoragepoolLink.getKey();
     }


	private AssociationLink getDmstoragepoolLink() {
	if (dmstoragepoolLink == null) {
		// Index 21 follows the dmsfs link's 20.
		dmstoragepoolLink = instanceExtension.createLink("dmstoragepool",dmstoragepoolKey,21);
		}
		return dmstoragepoolLink;
	}


	public java.util.Collection ejbFindDmvolumeByDmstoragepoolKey_Local (java.lang.String finderInputValue)  
                        throws javax.ejb.FinderException
    {
		// Prefetched results for the dmstoragepool association short-circuit the query, as in the
		// dmsfs finder.
		Object[] preFetchedBeans = instanceExtension.getAssociatedKeys("dmstoragepool",finderInputValue);
    	if (preFetchedBeans != null){ 
	return (java.util.Collection) preFetchedBeans[0];
		}	
	IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmvolumeByDmstoragepoolKey_Local");
		getInjector().findDmvolumeByDmstoragepoolKey_Local(finderInputValue, inputRecord);
	return (java.util.Collection) instanceExtension.executeFind("findDmvolumeByDmstoragepoolKey_Local",inputRecord);
	}

     public String getDmPrimaryKey() {
         // Field getters read straight from the cache entry and throw NullPointerException if it
         // is null.
         return dataCacheEntry.getDmPrimaryKey();
     }

     public void setDmPrimaryKey(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(0, getDmPrimaryKey(), srcValue);
		dataCacheEntry.setDmPrimaryKey(srcValue);
     }

     public float getCapacity() {
         return dataCacheEntry.getCapacity();
     }

     public void setCapacity(float srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(1, getCapacity(), srcValue);
		dataCacheEntry.setCapacity(srcValue);
     }

     public String getUnits() {
         return dataCacheEntry.getUnits();
     }

     public void setUnits(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(2, getUnits(), srcValue);
		dataCacheEntry.setUnits(srcValue);
     }

     public int getEnabledStatus() {
         return dataCacheEntry.getEnabledStatus();
     }

     public void setEnabledStatus(int srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(3, getEnabledStatus(), srcValue);
		dataCacheEntry.setEnabledStatus(srcValue);
     }

     public int getRequestedStatus() {
         return dataCacheEntry.getRequestedStatus();
     }

     public void setRequestedStatus(int srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(4, getRequestedStatus(), srcValue);
		dataCacheEntry.setRequestedStatus(srcValue);
     }

     public String getLunID() {
         return dataCacheEntry.getLunID();
     }

     public void setLunID(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(5, getLunID(), srcValue);
		dataCacheEntry.setLunID(srcValue);
     }

     public String getNodeWWN() {
         return dataCacheEntry.getNodeWWN();
     }

     public void setNodeWWN(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(6, getNodeWWN(), srcValue);
		dataCacheEntry.setNodeWWN(srcValue);
     }

     public String getPortWWN() {
         return dataCacheEntry.getPortWWN();
     }

     public void setPortWWN(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(7, getPortWWN(), srcValue);
		dataCacheEntry.setPortWWN(srcValue);
     }

     public String getVendor() {
         return dataCacheEntry.getVendor();
     }

     public void setVendor(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(8, getVendor(), srcValue);
		dataCacheEntry.setVendor(srcValue);
     }

     public String getProduct() {
         return dataCacheEntry.getProduct();
     }

     public void setProduct(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(9, getProduct(), srcValue);
		dataCacheEntry.setProduct(srcValue);
     }

     public long getState() {
         return dataCacheEntry.getState();
     }

     public void setState(long srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(10, getState(), srcValue);
		dataCacheEntry.setState(srcValue);
     }

     public String getCimObjectPath() {
         return dataCacheEntry.getCimObjectPath();
     }

     public void setCimObjectPath(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(11, getCimObjectPath(), srcValue);
		dataCacheEntry.setCimObjectPath(srcValue);
     }

     public int getPackageRedundancy() {
         return dataCacheEntry.getPackageRedundancy();
     }

     public void setPackageRedundancy(int srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(12, getPackageRedundancy(), srcValue);
		dataCacheEntry.setPackageRedundancy(srcValue);
     }

     public int getDataRedundancy() {
         return dataCacheEntry.getDataRedundancy();
     }

     public void setDataRedundancy(int srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(13, getDataRedundancy(), srcValue);
		dataCacheEntry.setDataRedundancy(srcValue);
     }

     public String getName() {
         return dataCacheEntry.getName();
     }

     public void setName(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(14, getName(), srcValue);
		dataCacheEntry.setName(srcValue);
     }

     public int getNameFormat() {
         return dataCacheEntry.getNameFormat();
     }

     public void setNameFormat(int srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(15, getNameFormat(), srcValue);
		dataCacheEntry.setNameFormat(srcValue);
     }

     public boolean getIsAssigned() {
         return dataCacheEntry.getIsAssigned();
     }

     public void setIsAssigned(boolean srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(16, getIsAssigned(), srcValue);
		dataCacheEntry.setIsAssigned(srcValue);
     }

     public String getElementName() {
         return dataCacheEntry.getElementName();
     }

     public void setElementName(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(17, getElementName(), srcValue);
		dataCacheEntry.setElementName(srcValue);
     }

     public String getDmstoragepool_dmPrimaryKey() {
         return dataCacheEntry.getDmstoragepool_dmPrimaryKey();
     }

     public void setDmstoragepool_dmPrimaryKey(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(18, getDmstoragepool_dmPrimaryKey(), srcValue);
		dataCacheEntry.setDmstoragepool_dmPrimaryKey(srcValue);
     }

     public String getDmsfs_dmPrimaryKey() {
         return dataCacheEntry.getDmsfs_dmPrimaryKey();
     }

     public void setDmsfs_dmPrimaryKey(String srcValue) {
    	(( CBEntityChangeNotification ) instanceExtension).markDirty(19, getDmsfs_dmPrimaryKey(), srcValue);
		dataCacheEntry.setDmsfs_dmPrimaryKey(srcValue);
     }

}
