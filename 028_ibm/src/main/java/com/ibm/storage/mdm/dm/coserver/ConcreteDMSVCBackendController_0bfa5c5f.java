/*
 * Holds the persistent state of an entity bean in a cache entry and passes the bean's lifecycle to
 * a persistence extension object. The extension is created along with the instance, and each
 * lifecycle callback goes to it after the superclass. Either ejbCreate or hydrate installs the
 * cache entry that every field accessor reads and writes, and resetCMP drops it. Before storing a
 * value, each setter reports the field's index with its old and new values. The single "dmsvc"
 * relationship is kept as a key until first use, when a lazily built association link replaces it.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBackendControllerBeanCacheEntryImpl_0bfa5c5f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBackendControllerBeanCacheEntry_0bfa5c5f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBackendControllerBeanInjector_0bfa5c5f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBeanInternalLocalHome_247498df;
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

public class ConcreteDMSVCBackendController_0bfa5c5f
  extends DMSVCBackendControllerBean
  implements ConcreteBeanWithLink
{
  /**
   * Created during field initialisation with this instance, so it already exists when
   * setEntityContext forwards to it.
   */
  private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
  /**
   * Holds every persistent field value. It is null before ejbCreate or hydrate and again after
   * resetCMP, when any field getter or setter throws NullPointerException.
   */
  private DMSVCBackendControllerBeanCacheEntry_0bfa5c5f dataCacheEntry;
  /**
   * Related dmsvc key copied from the cache entry by hydrate. It seeds the link and is what
   * getDmsvcKey returns while no link exists.
   */
  private String dmsvcKey;
  private AssociationLink dmsvcLink;
  
  public ConcreteDMSVCBackendController_0bfa5c5f() {}
  
  public void setEntityContext(EntityContext context)
  {
    super.setEntityContext(context);
    instanceExtension.setEntityContext(context);                            
  }
  
  public void unsetEntityContext()
  {
    super.unsetEntityContext();
    instanceExtension.unsetEntityContext();                            
  }
  
  
  public void ejbActivate()
  {
    super.ejbActivate();
    instanceExtension.ejbActivate();
  }
  /**
   * The superclass ejbLoad is not called here. hydrate calls it once the cache entry and key are
   * in place, so the bean's load logic sees freshly loaded data.
   */
  public void ejbLoad()
  {
    instanceExtension.ejbLoad();
  }
  
  public void ejbPassivate()
  {
    super.ejbPassivate();
    instanceExtension.ejbPassivate();
    
  }
  public void ejbRemove() throws RemoveException
  {
    super.ejbRemove();
    instanceExtension.ejbRemove();
  }
  public void ejbStore()
  {
    super.ejbStore();
    instanceExtension.ejbStore();
  }
  public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
  {
    return (PMConcreteBeanInstanceInfo)instanceExtension;
  }
  private DMSVCBackendControllerBeanInjector_0bfa5c5f getInjector()
  {
    return (DMSVCBackendControllerBeanInjector_0bfa5c5f)instanceExtension.getInjector();
  }
  
  /**
   * The cast throws ClassCastException for an entry of any other type. The key is copied before
   * super.ejbLoad so that any relationship access during that call uses the loaded key.
   */
  public void hydrate(Object cacheEntry)
  {
    dataCacheEntry = ((DMSVCBackendControllerBeanCacheEntry_0bfa5c5f)cacheEntry);
    
    dmsvcKey = dataCacheEntry.getDmsvcKey();
    
    super.ejbLoad();
  }
  
  public void resetCMP()
  {
    dataCacheEntry = null;
  }
  
  
  /**
   * Only the link is cleared. dmsvcKey keeps its last hydrated value, so the next getDmsvcLink
   * rebuilds the link from that key.
   */
  public void resetCMR()
  {
    dmsvcLink = null;                
  }          
  
  public String ejbFindByPrimaryKey(String primaryKey)
    throws FinderException
  {
    return (String)instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }
  
  
  
  
  public Collection ejbFindAll_Local()
    throws FinderException
  {
    return (Collection)instanceExtension.executeFind("FindAll", null);                
  }
  
  
  /**
   * The injector writes the WWN argument into the record fetched for the "FindByWWN" query, and
   * then the extension runs that query. The name must match in both calls.
   */
  public Collection ejbFindByWWN_Local(String WWN)
    throws FinderException
  {
    IndexedRecord inputRecord = instanceExtension.getInputRecord("FindByWWN");
    
    getInjector().ejbFindByWWN(WWN, inputRecord);
    
    return (Collection)instanceExtension.executeFind("FindByWWN", inputRecord);                
  }
  
  /**
   * Casts to String, so a key of any other type throws ClassCastException rather than
   * FinderException.
   */
  public Object ejbFindByPrimaryKey(Object o)
    throws FinderException
  {
    return ejbFindByPrimaryKey((String)o); 
  }
  
  public String ejbFindByPrimaryKeyForCMR_Local(String o)
    throws FinderException
  {
    return (String)instanceExtension.ejbFindByPrimaryKey((String)o);            
  }
  
  
  /**
   * The fresh cache entry is installed before super.ejbCreate so that any field access in that
   * call has an entry to write to. The returned key then comes from the extension's ejbCreate.
   */
  public String ejbCreate(String dmPrimaryKey)
    throws CreateException
  {                    
    dataCacheEntry = new DMSVCBackendControllerBeanCacheEntryImpl_0bfa5c5f();
    
    super.ejbCreate(dmPrimaryKey);
    return (String)instanceExtension.ejbCreate();
  }
  
  
  public void ejbPostCreate(String dmPrimaryKey)
    throws CreateException
  {
    super.ejbPostCreate(dmPrimaryKey);
    instanceExtension.ejbPostCreate();
  }
  
  
  
  
  public String ejbCreate(Vector dmsvcKey)
    throws CreateException
  {                    
    dataCacheEntry = new DMSVCBackendControllerBeanCacheEntryImpl_0bfa5c5f();
    
    super.ejbCreate(dmsvcKey);
    return (String)instanceExtension.ejbCreate();
  }
  
  
  public void ejbPostCreate(Vector dmsvcKey)
    throws CreateException
  {
    super.ejbPostCreate(dmsvcKey);
    instanceExtension.ejbPostCreate();
  }
  
  
  public Object createPrimaryKey()
  {
    return getDmPrimaryKey();
  }
  
  /**
   * The setters pass indices 0 to 13 to markDirty and the dmsvc link is created with 14, which
   * accounts for the 15.
   */
  public int getNumberOfFields()
  {
    return 15;
  }
  
  /**
   * Only "dmsvc" has a link, and any other name returns null. A null name throws
   * NullPointerException.
   */
  public AssociationLink getLink(String fieldName)
  {
    if(fieldName.equals("dmsvc")) return getDmsvcLink();
    
    return null;
  }
  
  
  
  
  
  
  
  /**
   * For "dmsvc" the key is resolved through the related bean's internal home. Other names return
   * null without running a query.
   */
  public Object executeFinderForLink(String fieldName, Object primaryKey)
    throws FinderException
  {
    if( fieldName.equals("dmsvc") )                
    {
      DMSVCBeanInternalLocalHome_247498df home = (DMSVCBeanInternalLocalHome_247498df)instanceExtension.getHomeForLink("dmsvc");
      return home.findByPrimaryKeyForCMR((String)primaryKey);
      
    }
    
    return null;
  }
  
  
  
  
  
  
  
  public DMSVCLocal getDmsvc()
  {
    return (DMSVCLocal)getDmsvcLink().getValue();
  }
  public void setDmsvc(DMSVCLocal inDmsvc)
  {
    getDmsvcLink().setValue(inDmsvc);
  }
  
  
  /**
   * Before the link exists this returns the hydrated key. Afterwards the link's key is returned,
   * so a value set through setDmsvc shows here even though dmsvcKey itself is never updated.
   */
  public String getDmsvcKey()
  {
    return dmsvcLink == null ? dmsvcKey : (String)dmsvcLink.getKey();
  }
  
  
  
  
  
  
  private AssociationLink getDmsvcLink()
  {
    if(dmsvcLink==null) dmsvcLink = instanceExtension.createLink("dmsvc", dmsvcKey, 14);
    return dmsvcLink;
  }
  
  
  
  /**
   * If the extension already holds the keys associated with the given dmsvc key, the first array
   * element is returned as the result and no query runs. Otherwise the injector fills the named
   * query's input record and the extension executes that query.
   */
  public Collection ejbFindDmsvcbackendcontrollerByDmsvcKey_Local(String inDmsvcKey)
    throws FinderException
  {
    Object[] keys = instanceExtension.getAssociatedKeys("dmsvc", (String)inDmsvcKey);
    
    if(keys != null){
      return (Collection)keys[0];
    }
    else
    {
      IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmsvcbackendcontrollerByDmsvcKey_Local");
      
      getInjector().findDmsvcbackendcontrollerByDmsvcKey_Local(inDmsvcKey, inputRecord);
      
      return (Collection)instanceExtension.executeFind("findDmsvcbackendcontrollerByDmsvcKey_Local", inputRecord);                
    }                
  }
  
  
  
  
  public String getDmPrimaryKey()
  {            
    return dataCacheEntry.getDmPrimaryKey();
  }
  
  /**
   * The old value is read and passed to markDirty before the entry is overwritten; in the opposite
   * order the new value would be reported as the old one. Every setter below follows the same
   * pattern, using indices 0 to 13 in the order declared.
   */
  public void setDmPrimaryKey(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(0, getDmPrimaryKey(), val);
    
    dataCacheEntry.setDmPrimaryKey(val);
  }
  
  
  
  

  
  
  public String getName()
  {            
    return dataCacheEntry.getName();
  }
  
  public void setName(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(1, getName(), val);
    
    dataCacheEntry.setName(val);
  }
  
  
  
  

  
  
  public String getStatus()
  {            
    return dataCacheEntry.getStatus();
  }
  
  public void setStatus(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(2, getStatus(), val);
    
    dataCacheEntry.setStatus(val);
  }
  
  
  
  

  
  
  public String getSystemName()
  {            
    return dataCacheEntry.getSystemName();
  }
  
  public void setSystemName(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(3, getSystemName(), val);
    
    dataCacheEntry.setSystemName(val);
  }
  
  
  
  

  
  
  public String getDeviceID()
  {            
    return dataCacheEntry.getDeviceID();
  }
  
  public void setDeviceID(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(4, getDeviceID(), val);
    
    dataCacheEntry.setDeviceID(val);
  }
  
  
  
  

  
  
  public String getWwnn()
  {            
    return dataCacheEntry.getWwnn();
  }
  
  public void setWwnn(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(5, getWwnn(), val);
    
    dataCacheEntry.setWwnn(val);
  }
  
  
  
  

  
  
  public String getWwpn()
  {            
    return dataCacheEntry.getWwpn();
  }
  
  public void setWwpn(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(6, getWwpn(), val);
    
    dataCacheEntry.setWwpn(val);
  }
  
  
  
  

  
  
  public String getWwpnPathCount()
  {            
    return dataCacheEntry.getWwpnPathCount();
  }
  
  public void setWwpnPathCount(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(7, getWwpnPathCount(), val);
    
    dataCacheEntry.setWwpnPathCount(val);
  }
  
  
  
  

  
  
  public int getEnabledStatus()
  {            
    return dataCacheEntry.getEnabledStatus();
  }
  
  public void setEnabledStatus(int val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(8, getEnabledStatus(), val);
    
    dataCacheEntry.setEnabledStatus(val);
  }
  
  
  
  

  
  
  public int getRequestedStatus()
  {            
    return dataCacheEntry.getRequestedStatus();
  }
  
  public void setRequestedStatus(int val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(9, getRequestedStatus(), val);
    
    dataCacheEntry.setRequestedStatus(val);
  }
  
  
  
  

  
  
  public String getSerial()
  {            
    return dataCacheEntry.getSerial();
  }
  
  public void setSerial(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(10, getSerial(), val);
    
    dataCacheEntry.setSerial(val);
  }
  
  
  
  

  
  
  public String getVendor()
  {            
    return dataCacheEntry.getVendor();
  }
  
  public void setVendor(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(11, getVendor(), val);
    
    dataCacheEntry.setVendor(val);
  }
  
  
  
  

  
  
  public String getCimObjectPath()
  {            
    return dataCacheEntry.getCimObjectPath();
  }
  
  public void setCimObjectPath(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(12, getCimObjectPath(), val);
    
    dataCacheEntry.setCimObjectPath(val);
  }
  
  
  
  

  
  
  public String getDmsvc_dmPrimaryKey()
  {            
    return dataCacheEntry.getDmsvc_dmPrimaryKey();
  }
  
  /**
   * This writes only the cache entry. Neither dmsvcKey nor an existing link changes, so
   * getDmsvcKey does not reflect this value.
   */
  public void setDmsvc_dmPrimaryKey(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(13, getDmsvc_dmPrimaryKey(), val);
    
    dataCacheEntry.setDmsvc_dmPrimaryKey(val);
  }
  
  
  
  
  
  
  
  
}
