/*
 * Implements a container-managed entity bean for a server location mapping whose primary key is
 * the server location string. Username, password, unique name and notification port are held in a
 * cache entry, and lifecycle callbacks, finders and dirty tracking are delegated to a per-instance
 * extension. Its one relationship is the inverse side of the ESS mapping reference: a lazily
 * created link with no seed key, resolved through the ESS mapping home's inverse finder. Getters
 * dereference the cache entry, so ejbCreate or hydrate must have assigned it first.
 */
package com.ibm.storage.hw.ess.mapping;

import com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ServerLocationMappingBeanCacheEntryImpl_d4b2c089;
import com.ibm.storage.hw.ess.mapping.websphere_deploy.ESSServerMappingBeanInternalLocalHome_9cf23f82;
import com.ibm.storage.hw.ess.mapping.websphere_deploy.ServerLocationMappingBeanCacheEntry_d4b2c089;
import com.ibm.storage.hw.ess.mapping.websphere_deploy.ServerLocationMappingBeanInjector_d4b2c089;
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

public class ConcreteServerLocationMapping_d4b2c089
  extends ServerLocationMappingBean
  implements EntityBean, ConcreteBeanWithLink
{
  /**
   * Per-instance extension built from this bean; it handles context, queries, dirty tracking and
   * links for the class.
   */
  private ConcreteBeanInstanceExtension instanceExtension = 
    ConcreteBeanInstanceExtensionFactory.getInstance(this);
  
  /**
   * Holds the persistent field values; null after resetCMP until hydrate or ejbCreate assigns one.
   */
  private ServerLocationMappingBeanCacheEntry_d4b2c089 dataCacheEntry;
  /**
   * Inverse link to the ESS mappings that reference this location; created on first access and set
   * to null by resetCMR.
   */
  private AssociationLink serverlocationmappingESSServerMappingInverseLink;
  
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
   * The superclass ejbLoad is not called here; it runs from hydrate once the cache entry is set.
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
  
  private ServerLocationMappingBeanInjector_d4b2c089 getInjector()
  {
    return (ServerLocationMappingBeanInjector_d4b2c089)this.instanceExtension.getInjector();
  }
  

  /**
   * This side keeps no foreign key field, so only the cache entry is installed before the
   * superclass load step.
   */
  public void hydrate(Object cacheEntry) {
    this.dataCacheEntry = ((ServerLocationMappingBeanCacheEntry_d4b2c089)cacheEntry);
    super.ejbLoad();
  }
  

  public void resetCMP() { this.dataCacheEntry = null; }
  
  public void resetCMR()
  {
    this.serverlocationmappingESSServerMappingInverseLink = null;
  }
  
  public String ejbFindByPrimaryKey(String primaryKey)
    throws FinderException
  {
    return (String)this.instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }
  
  /**
   * No parameters, so null is passed instead of an input record.
   */
  public Collection ejbFindAllServerLocations_Local() throws FinderException {
    return (Collection)this.instanceExtension.executeFind("FindAllServerLocations", null);
  }
  
  public Collection ejbFindServerLocationWithNotificationPort_Local(Integer notificationPort)
    throws FinderException
  {
    // The record fetched under this query name is filled by the injector with the notification
    // port, then executed under the same name.
    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("FindServerLocationWithNotificationPort");
    getInjector().ejbFindServerLocationWithNotificationPort(notificationPort, inputRecord);
    return (Collection)this.instanceExtension.executeFind("FindServerLocationWithNotificationPort", inputRecord);
  }
  
  /**
   * Untyped entry point; the cast throws ClassCastException for a key that is not a String.
   */
  public Object ejbFindByPrimaryKey(Object primaryKey)
    throws FinderException
  {
    return ejbFindByPrimaryKey((String)primaryKey);
  }
  
  /**
   * Same body as the String ejbFindByPrimaryKey, under a separate name for relationship lookups.
   */
  public String ejbFindByPrimaryKeyForCMR_Local(String key)
    throws FinderException
  {
    return (String)this.instanceExtension.ejbFindByPrimaryKey(key);
  }
  
  /**
   * The cache entry must exist before super.ejbCreate so any setter reached from there can write
   * into it; the extension then supplies the String key.
   */
  public String ejbCreate(String serverLocation)
    throws CreateException
  {
    this.dataCacheEntry = new ServerLocationMappingBeanCacheEntryImpl_d4b2c089();
    super.ejbCreate(serverLocation);
    return (String)this.instanceExtension.ejbCreate();
  }
  
  public void ejbPostCreate(String serverLocation)
    throws CreateException
  {
    super.ejbPostCreate(serverLocation);
    this.instanceExtension.ejbPostCreate();
  }
  
  /**
   * The primary key is the server location value itself, with no separate key class, matching the
   * String-typed finders.
   */
  public Object createPrimaryKey()
  {
    return getServerLocation();
  }
  
  /**
   * Field count reported to the runtime; setters use dirty indices 0 through 4 and the inverse
   * link uses index 5.
   */
  public int getNumberOfFields() {
    return 6;
  }
  
  /**
   * Only the inverse link name is recognised; any other name returns null.
   */
  public AssociationLink getLink(String localMemberName) {
    if (localMemberName.equals("serverlocationmappingESSServerMappingInverse")) {
      return getServerlocationmappingESSServerMappingInverseLink();
    }
    return null;
  }
  
  /**
   * Resolves the inverse side by passing the key, cast to String, to the ESS mapping home's finder
   * for mappings that reference that server location; other names return null.
   */
  public Object executeFinderForLink(String localMemberName, Object key) throws FinderException {
    if (localMemberName.equals("serverlocationmappingESSServerMappingInverse")) {
      return ((ESSServerMappingBeanInternalLocalHome_9cf23f82)this.instanceExtension.getHomeForLink("serverlocationmappingESSServerMappingInverse")).findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local((String)key);
    }
    return null;
  }
  

  /**
   * Seeded with a null key because this side stores no key of its own, with index 5.
   */
  private AssociationLink getServerlocationmappingESSServerMappingInverseLink() { if (this.serverlocationmappingESSServerMappingInverseLink == null)
    {
      this.serverlocationmappingESSServerMappingInverseLink = this.instanceExtension.createLink("serverlocationmappingESSServerMappingInverse", null, 5); }
    return this.serverlocationmappingESSServerMappingInverseLink;
  }
  
  public String ejbFindServerlocationmappingByServerlocationmappingESSServerMappingInverseKey_Local(ESSServerMappingKey esSServerMappingPK)
    throws FinderException
  {
    // Keys already known for this association are returned without querying
    Object [] internalResults = this.instanceExtension.getAssociatedKeys("serverlocationmappingESSServerMappingInverse", esSServerMappingPK);
    // Element 0 of the cached result is the referenced server location key; otherwise the named
    // query runs with the ESS mapping key injected into its record.
    if (internalResults != null) {
      return (String)internalResults[0];
    }
    IndexedRecord inputRecord = this.instanceExtension.getInputRecord("findServerlocationmappingByServerlocationmappingESSServerMappingInverseKey_Local");
    getInjector().findServerlocationmappingByServerlocationmappingESSServerMappingInverseKey_Local(esSServerMappingPK, inputRecord);
    return (String)this.instanceExtension.executeFind("findServerlocationmappingByServerlocationmappingESSServerMappingInverseKey_Local", inputRecord);
  }

  public String getServerLocation() {
    return this.dataCacheEntry.getServerLocation();
  }
  
  /**
   * The old value is read before the write so markDirty gets both values under index 0; the other
   * setters follow the same order with indices 1 to 4.
   */
  public void setServerLocation(String value) {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(0, getServerLocation(), value);
    this.dataCacheEntry.setServerLocation(value);
  }
  

  public String getUsername() { return this.dataCacheEntry.getUsername(); }
  
  public void setUsername(String value)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(1, getUsername(), value);
    this.dataCacheEntry.setUsername(value);
  }
  

  public String getPassword() { return this.dataCacheEntry.getPassword(); }
  
  /**
   * The password passes through markDirty and the cache entry like every other field, with no
   * other handling here.
   */
  public void setPassword(String value)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(2, getPassword(), value);
    this.dataCacheEntry.setPassword(value);
  }
  

  public String getUniqueName() { return this.dataCacheEntry.getUniqueName(); }
  
  public void setUniqueName(String value)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(3, getUniqueName(), value);
    this.dataCacheEntry.setUniqueName(value);
  }
  

  public Integer getNotificationPort() { return this.dataCacheEntry.getNotificationPort(); }
  
  public void setNotificationPort(Integer value)
  {
    ((CBEntityChangeNotification)this.instanceExtension).markDirty(4, getNotificationPort(), value);
    this.dataCacheEntry.setNotificationPort(value);
  }
}
