/*
 * Implements a container-managed entity bean for a mapping keyed by server location and ESS name.
 * Field values live in a cache entry object, and lifecycle callbacks, finders and field changes
 * are forwarded to a per-instance extension object from the persistence runtime. Finders that take
 * parameters fetch a named input record, let the injector fill it from the arguments, then run the
 * same named query through the extension. The reference to a server location mapping is an
 * association link, created lazily and seeded with the foreign key that hydrate copies out of the
 * cache entry.
 */
package com.ibm.storage.hw.ess.mapping;

import com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanCacheEntryImpl_9cf23f82;
import com.ibm.storage.hw.ess.mapping.websphere_deploy.ESSServerMappingBeanCacheEntry_9cf23f82;
import com.ibm.storage.hw.ess.mapping.websphere_deploy.ESSServerMappingBeanInjector_9cf23f82;
import com.ibm.storage.hw.ess.mapping.websphere_deploy.ServerLocationMappingBeanInternalLocalHome_d4b2c089;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

public class ConcreteESSServerMapping_9cf23f82
  extends ESSServerMappingBean
  implements EntityBean, ConcreteBeanWithLink
{
  /**
   * Built once per bean instance from this object; the class delegates entity context, query
   * execution, dirty tracking and link creation to it.
   */
  private ConcreteBeanInstanceExtension instanceExtension = 
    ConcreteBeanInstanceExtensionFactory.getInstance(this);
  
  /**
   * Holds the persistent field values; resetCMP sets it to null, and only ejbCreate or hydrate
   * assigns it again, while the getters dereference it without a check.
   */
  private ESSServerMappingBeanCacheEntry_9cf23f82 dataCacheEntry;
  /**
   * Foreign key of the referenced server location mapping, copied from the cache entry in hydrate;
   * it seeds the link and answers getServerlocationmappingKey while no link exists.
   */
  private String serverlocationmappingKey;
  /**
   * Created on first access by getServerlocationmappingLink and set back to null by resetCMR.
   */
  private AssociationLink serverlocationmappingLink;
  
  public void setEntityContext(EntityContext entityContext)
  {
    super.setEntityContext(entityContext);
    this.instanceExtension.setEntityContext(entityContext);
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
   * Unlike the other callbacks, this one does not call the superclass; the superclass ejbLoad runs
   * from hydrate instead, after the cache entry and key are in place.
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
    throws RemoveException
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
  
  private ESSServerMappingBeanInjector_9cf23f82 getInjector()
  {
    return (ESSServerMappingBeanInjector_9cf23f82)this.instanceExtension.getInjector();
  }
  

  /**
   * The foreign key is copied before the superclass ejbLoad runs, so code there already sees
   * current field values and key.
   */
  public void hydrate(Object cacheEntry) {
    this.dataCacheEntry = ((ESSServerMappingBeanCacheEntry_9cf23f82)cacheEntry);
    this.serverlocationmappingKey = this.dataCacheEntry.getServerlocationmappingKey();
    super.ejbLoad();
  }
  

  public void resetCMP() { this.dataCacheEntry = null; }
  
  /**
   * With the link cleared, getServerlocationmappingKey falls back to the stored key and the next
   * link access creates a new link.
   */
  public void resetCMR()
  {
    this.serverlocationmappingLink = null;
  }
  
  public ESSServerMappingKey ejbFindByPrimaryKey(ESSServerMappingKey primaryKey)
    throws FinderException
  {
    return (ESSServerMappingKey)this.instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }
  
  /**
   * The query name must be the same in both calls, since the record built for it is the one
   * executed; the injector copies serverLocation into that record.
   */
  public Collection ejbFindAllESSServerMappingsFromLocation_Local(String serverLocation)
    throws FinderException
  {
    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("FindAllESSServerMappingsFromLocation");
    getInjector().ejbFindAllESSServerMappingsFromLocation(serverLocation, inputRecord);
    return (Collection)this.instanceExtension.executeFind("FindAllESSServerMappingsFromLocation", inputRecord);
  }

  /**
   * This query takes no parameters, so no input record is built and null is passed.
   */
  public Collection ejbFindAllEssServerMappings_Local() throws FinderException
  {
    return (Collection)this.instanceExtension.executeFind("FindAllEssServerMappings", null);
  }
  
  public Collection ejbFindLocationFromESSName_Local(String essName) throws FinderException
  {
    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("FindLocationFromESSName");
    getInjector().ejbFindLocationFromESSName(essName, inputRecord);
    return (Collection)this.instanceExtension.executeFind("FindLocationFromESSName", inputRecord);
  }
  
  /**
   * Untyped entry point; the cast throws ClassCastException when the key is not an
   * ESSServerMappingKey.
   */
  public Object ejbFindByPrimaryKey(Object primaryKey) throws FinderException
  {
    return ejbFindByPrimaryKey((ESSServerMappingKey)primaryKey);
  }
  
  /**
   * Same body as the typed ejbFindByPrimaryKey, offered under a separate name for relationship
   * lookups.
   */
  public ESSServerMappingKey ejbFindByPrimaryKeyForCMR_Local(ESSServerMappingKey key)
    throws FinderException
  {
    return (ESSServerMappingKey)this.instanceExtension.ejbFindByPrimaryKey(key);
  }
  
  /**
   * A new cache entry is assigned before super.ejbCreate so that any field setter reached from
   * there has an object to write into; the extension then supplies the primary key.
   */
  public ESSServerMappingKey ejbCreate(String serverLocation, String essName)
    throws CreateException
  {
    this.dataCacheEntry = new ESSServerMappingBeanCacheEntryImpl_9cf23f82();
    super.ejbCreate(serverLocation, essName);
    return (ESSServerMappingKey)this.instanceExtension.ejbCreate();
  }
  
  public void ejbPostCreate(String serverLocation, String essName)
    throws CreateException
  {
    super.ejbPostCreate(serverLocation, essName);
    this.instanceExtension.ejbPostCreate();
  }
  
  /**
   * Builds the composite key from the current values of the two key fields.
   */
  public Object createPrimaryKey()
  {
    ESSServerMappingKey key = new ESSServerMappingKey();
    
    key.serverLocation = getServerLocation();
    key.essName = getEssName();
    
    return key;
  }
  
  /**
   * Field count reported to the runtime; the setters below use dirty indices 0 through 3, and the
   * link is created with index 4.
   */
  public int getNumberOfFields() {
    return 5;
  }
  
  /**
   * Only the name serverlocationmapping is recognised; any other name returns null, and a null
   * name throws NullPointerException.
   */
  public AssociationLink getLink(String localMemberName) {
    if (localMemberName.equals("serverlocationmapping")) {
      return getServerlocationmappingLink();
    }
    return null;
  }
  
  /**
   * For the recognised name, the key is cast to String and looked up through the server location
   * mapping home; other names return null.
   */
  public Object executeFinderForLink(String localMemberName, Object key) throws FinderException {
    if (localMemberName.equals("serverlocationmapping")) {
      return ((ServerLocationMappingBeanInternalLocalHome_d4b2c089)this.instanceExtension.getHomeForLink("serverlocationmapping")).findByPrimaryKeyForCMR((String)key);
    }
    return null;
  }
  
  /**
   * Reading and writing the relationship both go through getServerlocationmappingLink, so the link
   * is created first if needed.
   */
  public ServerLocationMappingLocal getServerlocationmapping() {
    return (ServerLocationMappingLocal)getServerlocationmappingLink().getValue();
  }
  
  public void setServerlocationmapping(ServerLocationMappingLocal value) {
    getServerlocationmappingLink().setValue(value);
  }
  
  /**
   * The link's own key takes over once the link exists, so a value set through
   * setServerlocationmapping is reported here.
   */
  public String getServerlocationmappingKey() {
    if (this.serverlocationmappingLink == null) {
      return this.serverlocationmappingKey;
    }
    return (String)this.serverlocationmappingLink.getKey();
  }
  

  /**
   * The link is seeded with whatever serverlocationmappingKey holds at that moment, with index 4.
   */
  private AssociationLink getServerlocationmappingLink() { if (this.serverlocationmappingLink == null)
    {
      this.serverlocationmappingLink = this.instanceExtension.createLink("serverlocationmapping", this.serverlocationmappingKey, 4); }
    return this.serverlocationmappingLink;
  }
  
  public Collection ejbFindServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local(String serverlocationmappingKey)
    throws FinderException
  {
    // Keys already known for this association are returned without querying
    Object [] internalResults = this.instanceExtension.getAssociatedKeys("serverlocationmapping", serverlocationmappingKey);
    // Element 0 of the cached result holds the collection; if nothing is cached, the query runs
    // like the other parameterised finders.
    if (internalResults != null) {
      return (Collection)internalResults[0];
    }
    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local");
    getInjector().findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local(serverlocationmappingKey, inputRecord);
    return (Collection)this.instanceExtension.executeFind("findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local", inputRecord);
  }

  public String getEssName() {
    return this.dataCacheEntry.getEssName();
  }
  
  /**
   * The old value is read before the write so markDirty receives both old and new values under
   * index 0; swapping the two lines would report the new value as the old one.
   */
  public void setEssName(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(0, getEssName(), value);
    this.dataCacheEntry.setEssName(value);
  }
  

  public String getServerLocation() { return this.dataCacheEntry.getServerLocation(); }
  
  public void setServerLocation(String value)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(1, getServerLocation(), value);
    this.dataCacheEntry.setServerLocation(value);
  }
  
  public String [] getEssInformation() {
    return this.dataCacheEntry.getEssInformation();
  }
  
  /**
   * The same old-then-new order applies to each setter, with indices 1, 2 and 3 for location,
   * information and the stored location of the reference.
   */
  public void setEssInformation(String [] value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(2, getEssInformation(), value);
    this.dataCacheEntry.setEssInformation(value);
  }
  
  public String getServerlocationmapping_serverLocation() {
    return this.dataCacheEntry.getServerlocationmapping_serverLocation();
  }
  
  public void setServerlocationmapping_serverLocation(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(3, getServerlocationmapping_serverLocation(), value);
    this.dataCacheEntry.setServerlocationmapping_serverLocation(value);
  }
}
