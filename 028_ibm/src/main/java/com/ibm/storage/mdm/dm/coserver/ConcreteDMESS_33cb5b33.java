package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSBeanCacheEntryImpl_33cb5b33;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSBeanCacheEntry_33cb5b33;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSBeanInjector_33cb5b33;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMFCPortBeanInternalLocalHome_3efd00be;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanInternalLocalHome_fdfae9c2;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink;

import java.util.Collection;

import javax.ejb.EntityContext;

public class ConcreteDMESS_33cb5b33 extends DMESSBean implements ConcreteBeanWithLink {


	/** Concrete Bean Extension used by many Bean helper methods */
	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
  
  /** CMP Data Cache for storing the loaded or new CMP field values */
  private DMESSBeanCacheEntry_33cb5b33 dataCacheEntry;

  /** Link for the 'dmFCPorts' Relationship */
  private AssociationLink dmFCPortsLink;
  /** Link for the 'dmstoragepool' Relationship */
  private AssociationLink dmstoragepoolLink;
  /** Link for the 'dmphysicalpackage' Relationship */
  private AssociationLink dmphysicalpackageLink;


	//====================================================================
	//  Lifecycle Methods - Called by the EJB Container
	//====================================================================

  /** setEntityContext - Lifecycle Method
   *  Save the context in the bean super class and in the ConcreteBeanInstanceExtension.
   */
	public void setEntityContext(EntityContext ctx) {
		// The superclass receives the context first, then the extension, the same order used by
		// the other lifecycle methods below.
		super.setEntityContext(ctx);
		instanceExtension.setEntityContext(ctx);
	}

  /** unsetEntityContext - Lifecycle Method
   *  Unsets the context in the bean super class and in the ConcreteBeanInstanceExtension.
   */
	public void unsetEntityContext() {
		super.unsetEntityContext();
		instanceExtension.unsetEntityContext();
	}

  /** ejbActivate - Lifecycle Method
   */
	public void ejbActivate() {
		super.ejbActivate();
		instanceExtension.ejbActivate();
	}

  /** ejbLoad - Lifecycle Method
   *  Delegates to the ConcreteBeanInstanceExtension; the super class ejbLoad is called from hydrate.
   */
	public void ejbLoad() {
    // The superclass ejbLoad is not called here. It runs from hydrate once the loaded cache entry
    // is in place, so calling it here as well would run it a second time, and possibly before the
    // values are loaded.
    instanceExtension.ejbLoad();

	}

  /** ejbPassivate - Lifecycle Method
   */
	public void ejbPassivate() {
		super.ejbPassivate();
		instanceExtension.ejbPassivate();
	}

  /** ejbRemove - Lifecycle Method
   */
	public void ejbRemove() throws javax.ejb.RemoveException {
		super.ejbRemove();
		instanceExtension.ejbRemove();
	}

  /** ejbStore - Lifecycle Method
   *
   *  Call the ejbStore in the bean super class, then in the
   *  ConcreteBeanInstanceExtension.
   */
	public void ejbStore() {
		super.ejbStore();
		instanceExtension.ejbStore();
	}


  //====================================================================
  //  Instance Methods for Bean Internal Use
  //====================================================================

  /** _WSCB_getInstanceInfo - returns the ConcreteBeanInstanceExtension
   *  which is used by some of the bean helper methods.
   */
  public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
    // Helper methods reach the extension through this accessor, typed as
    // PMConcreteBeanInstanceInfo.
    return instanceExtension;
  }

  /** getInjector - returns the Bean Injector from the ConcreteBeanInstanceExtension.
   */
  private DMESSBeanInjector_33cb5b33 getInjector() {
    // The cast assumes the extension was built for this bean type and returns this bean's
    // injector.
    return (DMESSBeanInjector_33cb5b33) instanceExtension.getInjector();
  }


  //====================================================================
  //  Instance Methods for Bean Internal Use
  //      hydrate, resetCMP, resetCMR
  //====================================================================

  /** hydrate - stores the CMP Data Cache Entry and calls the super class ejbLoad.
   *
   *  @param entry the CMP Data Cache Entry containing CMP field values for the requested instance
   */
  public void hydrate(Object entry) {
    // The entry must be stored before super.ejbLoad runs, because every CMP getter reads
    // dataCacheEntry, and the superclass may read fields while loading.
    this.dataCacheEntry = (DMESSBeanCacheEntry_33cb5b33) entry;
    super.ejbLoad();
  }

  /** resetCMP - clears the CMP Data Cache
   */
  public void resetCMP() {
    // After this, every CMP getter and setter throws a NullPointerException until hydrate or
    // ejbCreate installs a new entry.
    this.dataCacheEntry = null;
  }

  /** resetCMR - reset the Link for each of the Relationship fields
   */
  public void resetCMR() {
    // Dropping the links discards cached relationship state. Each link is rebuilt on its next
    // access by the matching get...Link method.
    this.dmFCPortsLink = null;
    this.dmstoragepoolLink = null;
    this.dmphysicalpackageLink = null;
  }


  //====================================================================
  //  Finder Methods
  //====================================================================

  //====================================================================
  //  ejbFindByPrimaryKey
  //====================================================================
  
  /** ejbFindByPrimaryKey
   */
	public String ejbFindByPrimaryKey(String primaryKey) throws javax.ejb.FinderException {

		return (String) instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }  //ejbFindByPrimaryKey
  
  //====================================================================
  //  FindBySerial
  //====================================================================
  
  /** ejbFindBySerial(serial)
   *
   *  @param serial value of the attribute on the input Bean whose value will be matched
   */
  public String ejbFindBySerial_Local(String serial) throws javax.ejb.FinderException {
    
		// The injector copies serial into the input record before the named query runs. The result
		// is cast to a single String key, so this finder yields one bean, not a collection.
		javax.resource.cci.IndexedRecord queryInputRecord =
					 instanceExtension.getInputRecord("FindBySerial");			 
		getInjector().ejbFindBySerial(serial, queryInputRecord);
		return (String)
					instanceExtension.executeFind("FindBySerial", queryInputRecord);
    					
	}  //ejbFindBySerial_Local

  //====================================================================
  //  FindByWWN
  //====================================================================
  
  /** ejbFindByWWN(wwn)
   *
   *  @param wwn value of the attribute on the input Bean whose value will be matched
   */
  public String ejbFindByWWN_Local(String wwn) throws javax.ejb.FinderException {
    
		// Same pattern as FindBySerial, with the query named FindByWWN and wwn as the injected
		// value.
		javax.resource.cci.IndexedRecord queryInputRecord =
					 instanceExtension.getInputRecord("FindByWWN");			 
		getInjector().ejbFindByWWN(wwn, queryInputRecord);
		return (String)
					instanceExtension.executeFind("FindByWWN", queryInputRecord);
    					
	}  //ejbFindByWWN_Local

  //====================================================================
  //  FindAll
  //====================================================================
  
  /** ejbFindAll()
   */
  public Collection ejbFindAll_Local() throws javax.ejb.FinderException {
		// FindAll takes no parameters, so no input record is built, and the result is a Collection
		// of keys.
		return (Collection)  instanceExtension.executeFind("FindAll", null);
  }  //ejbFindAll_Local


  //====================================================================
  //  ejbFindByPrimaryKey(Object)
  //====================================================================

  /** Calls ejbFindByPrimaryKey(String)
   */
	public Object ejbFindByPrimaryKey(Object primaryKey) throws javax.ejb.FinderException {
      // A key of any other type fails the cast with a ClassCastException rather than a
      // FinderException.
      return ejbFindByPrimaryKey((java.lang.String)primaryKey);
  }

  /** ejbFindByPrimaryKeyForCMR_Local()
   */
  public String ejbFindByPrimaryKeyForCMR_Local(java.lang.String primaryKey)
        throws javax.ejb.FinderException {
      // Same lookup as ejbFindByPrimaryKey, exposed under the name used for relationship
      // navigation.
      return (String)instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }



  //====================================================================
  //  EJBCreate Methods
  //====================================================================

  /** ejbCreate(java.lang.String dmPrimaryKey)
   */
  public String ejbCreate(java.lang.String dmPrimaryKey) throws javax.ejb.CreateException {
    // A fresh cache entry has to exist before super.ejbCreate, since any setter it calls
    // dereferences dataCacheEntry. After resetCMP the field is null and the first such call would
    // throw a NullPointerException.
    dataCacheEntry = new DMESSBeanCacheEntryImpl_33cb5b33();
    super.ejbCreate(dmPrimaryKey);
    // The value returned by the extension is cast to String because the primary key of this bean
    // is the String dmPrimaryKey.
    return (String)instanceExtension.ejbCreate();
  }

  /** ejbPostCreate(java.lang.String dmPrimaryKey)
   */
  public void ejbPostCreate(java.lang.String dmPrimaryKey) throws javax.ejb.CreateException {
    super.ejbPostCreate(dmPrimaryKey);
    instanceExtension.ejbPostCreate();
  }

  /** ejbCreate(java.util.Vector inputRecords)
   */
  public String ejbCreate(java.util.Vector inputRecords) throws javax.ejb.CreateException {
    // Same ordering rule as the single-key ejbCreate: the cache entry is allocated before the
    // superclass fills it from the records.
    dataCacheEntry = new DMESSBeanCacheEntryImpl_33cb5b33();
    super.ejbCreate(inputRecords);
    return (String)instanceExtension.ejbCreate();
  }

  /** ejbPostCreate(java.util.Vector inputRecords)
   */
  public void ejbPostCreate(java.util.Vector inputRecords) throws javax.ejb.CreateException {
    super.ejbPostCreate(inputRecords);
    instanceExtension.ejbPostCreate();
  }


  //====================================================================
  //  createPrimaryKey
  //====================================================================

  /** create a primary key instance from CMP value of the primary key field.
   */
	public Object createPrimaryKey() {
		// The primary key is the CMP field dmPrimaryKey (field 9), so it reads from the cache
		// entry and needs one to be present.
		return this.getDmPrimaryKey();
	}


  //====================================================================
  //  Other Instance Methods
  //====================================================================


  /** getNumberOfFields()
   */
  public int getNumberOfFields() {
    // 19 matches 16 CMP fields, numbered 0 to 15 below, plus the 3 relationship fields. Adding or
    // removing a field changes this count.
    return 19;
  }

  //====================================================================
  //  getLink(String fieldName)
  //====================================================================

  /** Return the link-object for the field-name specified on input.
   *  The link-object is then either initialized
   *  (if it was previously reset, i.e. null), or returned as is.
   *
   *  @param fieldName the name of the 1-to-many CMR field of interest
   *  @return a link object for the specified 1-to-many CMR field
   */
  public AssociationLink getLink(String fieldName) {
    // A null fieldName throws a NullPointerException here, and an unrecognised name returns null.
    // The names must match those passed to createLink below.
    if (fieldName.equals("dmFCPorts"))
      return getDmFCPortsLink();
    else if (fieldName.equals("dmstoragepool"))
      return getDmstoragepoolLink();
    else if (fieldName.equals("dmphysicalpackage"))
      return getDmphysicalpackageLink();

    else return null;
  }

  //====================================================================
  //  executeFinderForLink(String fieldName, Object sourceKey)
  //====================================================================

  /** Invoke the finder on the related home for the named link,
   *  or return null for an unknown field name.
   */
  public Object executeFinderForLink(String fieldName, Object sourceKey)
      throws javax.ejb.FinderException {

    // sourceKey must be a String, or the cast throws a ClassCastException. An unknown field name
    // returns null without running any finder.
    if (fieldName.equals("dmFCPorts")) {
      return ((DMFCPortBeanInternalLocalHome_3efd00be)
              this.instanceExtension.getHomeForLink("dmFCPorts"))
              .findDmFCPortsByDmStorageControllerKey_Local( (String) sourceKey);
    } else if (fieldName.equals("dmstoragepool")) {
      return ((DMStoragePoolBeanInternalLocalHome_fdfae9c2)
              this.instanceExtension.getHomeForLink("dmstoragepool"))
              .findDmstoragepoolByDmstoragecontrollerKey_Local( (String) sourceKey);
    } else if (fieldName.equals("dmphysicalpackage")) {
      return ((DMPhysicalPackageBeanInternalLocalHome_06bbc440)
              this.instanceExtension.getHomeForLink("dmphysicalpackage"))
              .findDmphysicalpackageByDmstoragecontrollerKey_Local( (String) sourceKey);
    }
    else
      return null;
  }


  //====================================================================
  //  Getter and Setter Methods for the Relationship Fields
  //      dmFCPorts
  //      dmstoragepool
  //      dmphysicalpackage
  //====================================================================

  //====================================================================
  //  1-many Relationship - dmFCPorts
  //====================================================================

  public Collection getDmFCPorts() {

    // The link supplies the collection of related beans. A first call after resetCMR creates the
    // link before reading it.
    Collection p_dmFCPorts = (Collection) getDmFCPortsLink().getValue();

    return p_dmFCPorts;
  }

  public void setDmFCPorts(Collection dmFCPorts) {
    // The collection is handed to the link, which holds the relationship state for dmFCPorts.
    getDmFCPortsLink().setValue(dmFCPorts);
  }

  /** getDmFCPortsLink
   */
  private AssociationLink getDmFCPortsLink() {
    // The link is created lazily, so after resetCMR the next get or set builds a new link rather
    // than reusing relationship state from a previous instance.
    if (dmFCPortsLink == null)
      dmFCPortsLink = instanceExtension.createLink("dmFCPorts", null,16); 
    return dmFCPortsLink;
  }

  /** ejbFindDmStorageControllerByDmFCPortsKey_Local
   */
  public java.lang.String ejbFindDmStorageControllerByDmFCPortsKey_Local(java.lang.String targetBeanKey)
      throws javax.ejb.FinderException {

    Object[] cachedKeys = instanceExtension.getAssociatedKeys("dmFCPorts", targetBeanKey);

    // A non-null result means the extension already knows the owning controller for this target
    // key. Only element 0 is used, because each target belongs to one controller. A null result
    // falls through to a database query.
    if (cachedKeys != null)
      return (String) cachedKeys[0];
    else {
			// The query name must be the same string in getInputRecord and executeFind, so that
			// the record filled by the injector is the one the query runs with.
			javax.resource.cci.IndexedRecord queryInputRecord =
					 instanceExtension.getInputRecord("findDmStorageControllerByDmFCPortsKey_Local");			 
			getInjector().findDmStorageControllerByDmFCPortsKey_Local(targetBeanKey,
			    queryInputRecord);
			return (String)
					instanceExtension.executeFind("findDmStorageControllerByDmFCPortsKey_Local", queryInputRecord);
    }
  }
  //====================================================================
  //  1-many Relationship - dmstoragepool
  //====================================================================

  public Collection getDmstoragepool() {

    // Same lazy-link access as getDmFCPorts, for the dmstoragepool relationship.
    Collection p_dmstoragepool = (Collection) getDmstoragepoolLink().getValue();

    return p_dmstoragepool;
  }

  public void setDmstoragepool(Collection dmstoragepool) {
    getDmstoragepoolLink().setValue(dmstoragepool);
  }

  /** getDmstoragepoolLink
   */
  private AssociationLink getDmstoragepoolLink() {
    if (dmstoragepoolLink == null)
      dmstoragepoolLink = instanceExtension.createLink("dmstoragepool", null,17); 
    return dmstoragepoolLink;
  }

  /** ejbFindDmstoragecontrollerByDmstoragepoolKey_Local
   */
  public java.lang.String ejbFindDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String targetBeanKey)
      throws javax.ejb.FinderException {

    Object[] cachedKeys = instanceExtension.getAssociatedKeys("dmstoragepool", targetBeanKey);

    if (cachedKeys != null)
      return (String) cachedKeys[0];
    else {
			javax.resource.cci.IndexedRecord queryInputRecord =
					 instanceExtension.getInputRecord("findDmstoragecontrollerByDmstoragepoolKey_Local");			 
			getInjector().findDmstoragecontrollerByDmstoragepoolKey_Local(targetBeanKey,
			    queryInputRecord);
			return (String)
					instanceExtension.executeFind("findDmstoragecontrollerByDmstoragepoolKey_Local", queryInputRecord);
    }
  }
  //====================================================================
  //  1-many Relationship - dmphysicalpackage
  //====================================================================

  public Collection getDmphysicalpackage() {

    // Same lazy-link access as getDmFCPorts, for the dmphysicalpackage relationship.
    Collection p_dmphysicalpackage = (Collection) getDmphysicalpackageLink().getValue();

    return p_dmphysicalpackage;
  }

  public void setDmphysicalpackage(Collection dmphysicalpackage) {
    getDmphysicalpackageLink().setValue(dmphysicalpackage);
  }

  /** getDmphysicalpackageLink
   */
  private AssociationLink getDmphysicalpackageLink() {
    if (dmphysicalpackageLink == null)
      dmphysicalpackageLink = instanceExtension.createLink("dmphysicalpackage", null,18); 
    return dmphysicalpackageLink;
  }

  /** ejbFindDmstoragecontrollerByDmphysicalpackageKey_Local
   */
  public java.lang.String ejbFindDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String targetBeanKey)
      throws javax.ejb.FinderException {

    Object[] cachedKeys = instanceExtension.getAssociatedKeys("dmphysicalpackage", targetBeanKey);

    if (cachedKeys != null)
      return (String) cachedKeys[0];
    else {
			javax.resource.cci.IndexedRecord queryInputRecord =
					 instanceExtension.getInputRecord("findDmstoragecontrollerByDmphysicalpackageKey_Local");			 
			getInjector().findDmstoragecontrollerByDmphysicalpackageKey_Local(targetBeanKey,
			    queryInputRecord);
			return (String)
					instanceExtension.executeFind("findDmstoragecontrollerByDmphysicalpackageKey_Local", queryInputRecord);
    }
  }

  //=================================================================================
  //  Getter and Setter Methods for the CMP Fields
  //=================================================================================

/* field 0 */
  public String getVendor() {
    // Reads straight from the cache entry, with no copy held on the bean; each getter in this
    // section does the same.
    return this.dataCacheEntry.getVendor();
  }

  public void setVendor(String vendor) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(0, this.getVendor(), vendor);
    this.dataCacheEntry.setVendor(vendor);
  }

/* field 1 */
  public String getType() {
    return this.dataCacheEntry.getType();
  }

  public void setType(String type) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(1, this.getType(), type);
    this.dataCacheEntry.setType(type);
  }

/* field 2 */
  public String getModel() {
    return this.dataCacheEntry.getModel();
  }

  public void setModel(String model) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(2, this.getModel(), model);
    this.dataCacheEntry.setModel(model);
  }

/* field 3 */
  public String getSerial() {
    return this.dataCacheEntry.getSerial();
  }

  public void setSerial(String serial) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(3, this.getSerial(), serial);
    this.dataCacheEntry.setSerial(serial);
  }

/* field 4 */
  public String getCodeLevel() {
    return this.dataCacheEntry.getCodeLevel();
  }

  public void setCodeLevel(String codeLevel) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(4, this.getCodeLevel(), codeLevel);
    this.dataCacheEntry.setCodeLevel(codeLevel);
  }

/* field 5 */
  public String getCache() {
    return this.dataCacheEntry.getCache();
  }

  public void setCache(String cache) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(5, this.getCache(), cache);
    this.dataCacheEntry.setCache(cache);
  }

/* field 6 */
  public String getNvs() {
    return this.dataCacheEntry.getNvs();
  }

  public void setNvs(String nvs) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(6, this.getNvs(), nvs);
    this.dataCacheEntry.setNvs(nvs);
  }

/* field 7 */
  public int getEnabledStatus() {
    // The int status fields follow the same dirty-tracking pattern as the String fields, passing
    // old and new int values.
    return this.dataCacheEntry.getEnabledStatus();
  }

  public void setEnabledStatus(int enabledStatus) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(7, this.getEnabledStatus(), enabledStatus);
    this.dataCacheEntry.setEnabledStatus(enabledStatus);
  }

/* field 8 */
  public int getRequestedStatus() {
    return this.dataCacheEntry.getRequestedStatus();
  }

  public void setRequestedStatus(int requestedStatus) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(8, this.getRequestedStatus(), requestedStatus);
    this.dataCacheEntry.setRequestedStatus(requestedStatus);
  }

/* field 9 */
  public String getDmPrimaryKey() {
    return this.dataCacheEntry.getDmPrimaryKey();
  }

  public void setDmPrimaryKey(String dmPrimaryKey) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(9, this.getDmPrimaryKey(), dmPrimaryKey);
    this.dataCacheEntry.setDmPrimaryKey(dmPrimaryKey);
  }

/* field 10 */
  public String getIpAddress() {
    return this.dataCacheEntry.getIpAddress();
  }

  public void setIpAddress(String ipAddress) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(10, this.getIpAddress(), ipAddress);
    this.dataCacheEntry.setIpAddress(ipAddress);
  }

/* field 11 */
  public String getElementName() {
    return this.dataCacheEntry.getElementName();
  }

  public void setElementName(String elementName) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(11, this.getElementName(), elementName);
    this.dataCacheEntry.setElementName(elementName);
  }

/* field 12 */
  public String getWwn() {
    return this.dataCacheEntry.getWwn();
  }

  public void setWwn(String wwn) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(12, this.getWwn(), wwn);
    this.dataCacheEntry.setWwn(wwn);
  }

/* field 13 */
  public String getCimom() {
    return this.dataCacheEntry.getCimom();
  }

  public void setCimom(String cimom) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(13, this.getCimom(), cimom);
    this.dataCacheEntry.setCimom(cimom);
  }

/* field 14 */
  public String getCimObjectPath() {
    return this.dataCacheEntry.getCimObjectPath();
  }

  public void setCimObjectPath(String cimObjectPath) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(14, this.getCimObjectPath(), cimObjectPath);
    this.dataCacheEntry.setCimObjectPath(cimObjectPath);
  }

/* field 15 */
  public String getMtms() {
    return this.dataCacheEntry.getMtms();
  }

  public void setMtms(String mtms) {
    ((CBEntityChangeNotification)instanceExtension).markDirty(15, this.getMtms(), mtms);
    this.dataCacheEntry.setMtms(mtms);
  }
}
