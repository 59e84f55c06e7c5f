/*
 * Holds the persistent state of an entity bean in a cache entry and passes each lifecycle callback
 * to a persistence extension after the superclass. Either ejbCreate or hydrate installs the cache
 * entry behind all field accessors, and each setter reports the field's index with its old and new
 * values before storing. The bean has two relationships, "dmStorageController" and
 * "dmssistorageprocessorsystem". Each starts as a key copied by hydrate and is replaced on first
 * use by a lazily created association link. Relationship finders reuse keys the extension already
 * holds and otherwise run a named query whose input record the injector fills.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCFCPortBeanCacheEntryImpl_5001cdfe;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCFCPortBeanCacheEntry_5001cdfe;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCFCPortBeanInjector_5001cdfe;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4;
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

public class ConcreteDMSVCFCPort_5001cdfe
  extends DMSVCFCPortBean
  implements ConcreteBeanWithLink
{
  /**
   * Created along with the instance, so it exists before any lifecycle callback forwards to it.
   */
  private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
  /**
   * Null before ejbCreate or hydrate and after resetCMP. Any field getter or setter then throws
   * NullPointerException.
   */
  private DMSVCFCPortBeanCacheEntry_5001cdfe dataCacheEntry;
  /**
   * Hydrated key for the storage controller relationship. getDmStorageControllerKey returns it
   * only while dmStorageControllerLink is null.
   */
  private String dmStorageControllerKey;
  private AssociationLink dmStorageControllerLink;
  /**
   * Hydrated key for the second relationship. It is used in the same way as
   * dmStorageControllerKey.
   */
  private String dmssistorageprocessorsystemKey;
  private AssociationLink dmssistorageprocessorsystemLink;
  
  public ConcreteDMSVCFCPort_5001cdfe() {}
  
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
   * The superclass load hook runs from hydrate instead, after both relationship keys and the cache
   * entry have been set.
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
  private DMSVCFCPortBeanInjector_5001cdfe getInjector()
  {
    return (DMSVCFCPortBeanInjector_5001cdfe)instanceExtension.getInjector();
  }
  
  /**
   * Both keys are copied before super.ejbLoad, so relationship access inside that call sees the
   * loaded keys. An entry of any other type throws ClassCastException at the cast.
   */
  public void hydrate(Object cacheEntry)
  {
    dataCacheEntry = ((DMSVCFCPortBeanCacheEntry_5001cdfe)cacheEntry);
    
    dmStorageControllerKey = dataCacheEntry.getDmStorageControllerKey();
    
    dmssistorageprocessorsystemKey = dataCacheEntry.getDmssistorageprocessorsystemKey();
    
    super.ejbLoad();
  }
  
  public void resetCMP()
  {
    dataCacheEntry = null;
  }
  
  
  /**
   * Both links are dropped, but the two keys remain. The next link access rebuilds each link from
   * the last hydrated key, not from any value set on the discarded link.
   */
  public void resetCMR()
  {
    dmStorageControllerLink = null;                
    dmssistorageprocessorsystemLink = null;                
  }          
  
  public String ejbFindByPrimaryKey(String primaryKey)
    throws FinderException
  {
    return (String)instanceExtension.ejbFindByPrimaryKey(primaryKey);
  }
  
  
  
  
  /**
   * Casts to String, so a key of any other type throws ClassCastException.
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
   * The new cache entry must exist before super.ejbCreate runs so that field access there has an
   * entry to write to. The extension's ejbCreate supplies the returned key.
   */
  public String ejbCreate(String dmPrimaryKey)
    throws CreateException
  {                    
    dataCacheEntry = new DMSVCFCPortBeanCacheEntryImpl_5001cdfe();
    
    super.ejbCreate(dmPrimaryKey);
    return (String)instanceExtension.ejbCreate();
  }
  
  
  public void ejbPostCreate(String dmPrimaryKey)
    throws CreateException
  {
    super.ejbPostCreate(dmPrimaryKey);
    instanceExtension.ejbPostCreate();
  }
  
  
  
  
  /**
   * Follows the same order as the String overload: cache entry, then superclass, then extension.
   */
  public String ejbCreate(Vector dmssistorageprocessorsystemKey)
    throws CreateException
  {                    
    dataCacheEntry = new DMSVCFCPortBeanCacheEntryImpl_5001cdfe();
    
    super.ejbCreate(dmssistorageprocessorsystemKey);
    return (String)instanceExtension.ejbCreate();
  }
  
  
  public void ejbPostCreate(Vector dmssistorageprocessorsystemKey)
    throws CreateException
  {
    super.ejbPostCreate(dmssistorageprocessorsystemKey);
    instanceExtension.ejbPostCreate();
  }
  
  
  public Object createPrimaryKey()
  {
    return getDmPrimaryKey();
  }
  
  /**
   * The setters use markDirty indices 0 to 9, and the two links are created with 10 and 11, for a
   * total of 12.
   */
  public int getNumberOfFields()
  {
    return 12;
  }
  
  /**
   * Each recognised name returns its lazily built link. Unknown names return null, and a null name
   * throws NullPointerException.
   */
  public AssociationLink getLink(String fieldName)
  {
    if(fieldName.equals("dmStorageController")) return getDmStorageControllerLink();
    if(fieldName.equals("dmssistorageprocessorsystem")) return getDmssistorageprocessorsystemLink();
    
    return null;
  }
  
  
  
  
  
  
  
  /**
   * The field name picks which related bean's internal home resolves the key, and each home's
   * result is returned as is. Unknown names return null without running a query.
   */
  public Object executeFinderForLink(String fieldName, Object primaryKey)
    throws FinderException
  {
    if( fieldName.equals("dmStorageController") )                
    {
      DMStorageControllerBeanInternalLocalHome_5e71fda4 home = (DMStorageControllerBeanInternalLocalHome_5e71fda4)instanceExtension.getHomeForLink("dmStorageController");
      return home.findByPrimaryKeyForCMR((String)primaryKey);
      
    }
    
    if( fieldName.equals("dmssistorageprocessorsystem") )                
    {
      DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1 home = (DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1)instanceExtension.getHomeForLink("dmssistorageprocessorsystem");
      return home.findByPrimaryKeyForCMR((String)primaryKey);
      
    }
    
    return null;
  }
  
  
  
  
  
  
  
  public DMStorageControllerLocal getDmStorageController()
  {
    return (DMStorageControllerLocal)getDmStorageControllerLink().getValue();
  }
  public void setDmStorageController(DMStorageControllerLocal inDmStorageController)
  {
    getDmStorageControllerLink().setValue(inDmStorageController);
  }
  
  
  /**
   * Once the link exists its key takes precedence, so a related bean assigned through
   * setDmStorageController is reflected here.
   */
  public String getDmStorageControllerKey()
  {
    return dmStorageControllerLink == null ? dmStorageControllerKey : (String)dmStorageControllerLink.getKey();
  }
  
  
  
  
  
  
  /**
   * The link is created once from the hydrated key and then reused until resetCMR clears it.
   */
  private AssociationLink getDmStorageControllerLink()
  {
    if(dmStorageControllerLink==null) dmStorageControllerLink = instanceExtension.createLink("dmStorageController", dmStorageControllerKey, 10);
    return dmStorageControllerLink;
  }
  
  
  
  /**
   * If the extension already holds the associated keys, the first array element is returned and no
   * query runs. Otherwise the injector writes the controller key into the named query's input
   * record and the query is executed.
   */
  public Collection ejbFindDmFCPortsByDmStorageControllerKey_Local(String inDmStorageControllerKey)
    throws FinderException
  {
    Object[] keys = instanceExtension.getAssociatedKeys("dmStorageController", (String)inDmStorageControllerKey);
    
    if(keys != null){
      return (Collection)keys[0];
    }
    else
    {
      IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmFCPortsByDmStorageControllerKey_Local");
      
      getInjector().findDmFCPortsByDmStorageControllerKey_Local(inDmStorageControllerKey, inputRecord);
      
      return (Collection)instanceExtension.executeFind("findDmFCPortsByDmStorageControllerKey_Local", inputRecord);                
    }                
  }
  
  public DMSSIStorageProcessorSystemLocal getDmssistorageprocessorsystem()
  {
    return (DMSSIStorageProcessorSystemLocal)getDmssistorageprocessorsystemLink().getValue();
  }
  public void setDmssistorageprocessorsystem(DMSSIStorageProcessorSystemLocal inDmssistorageprocessorsystem)
  {
    getDmssistorageprocessorsystemLink().setValue(inDmssistorageprocessorsystem);
  }
  
  
  public String getDmssistorageprocessorsystemKey()
  {
    return dmssistorageprocessorsystemLink == null ? dmssistorageprocessorsystemKey : (String)dmssistorageprocessorsystemLink.getKey();
  }
  
  
  
  
  
  
  /**
   * Built once from dmssistorageprocessorsystemKey and reused until resetCMR.
   */
  private AssociationLink getDmssistorageprocessorsystemLink()
  {
    if(dmssistorageprocessorsystemLink==null) dmssistorageprocessorsystemLink = instanceExtension.createLink("dmssistorageprocessorsystem", dmssistorageprocessorsystemKey, 11);
    return dmssistorageprocessorsystemLink;
  }
  
  
  
  /**
   * Follows the same cache-then-query path as the storage controller finder, but under this
   * relationship's name and query.
   */
  public Collection ejbFindDmfcportByDmssistorageprocessorsystemKey_Local(String inDmssistorageprocessorsystemKey)
    throws FinderException
  {
    Object[] keys = instanceExtension.getAssociatedKeys("dmssistorageprocessorsystem", (String)inDmssistorageprocessorsystemKey);
    
    if(keys != null){
      return (Collection)keys[0];
    }
    else
    {
      IndexedRecord inputRecord = instanceExtension.getInputRecord("findDmfcportByDmssistorageprocessorsystemKey_Local");
      
      getInjector().findDmfcportByDmssistorageprocessorsystemKey_Local(inDmssistorageprocessorsystemKey, inputRecord);
      
      return (Collection)instanceExtension.executeFind("findDmfcportByDmssistorageprocessorsystemKey_Local", inputRecord);                
    }                
  }
  
  
  
  
  public String getDmPrimaryKey()
  {            
    return dataCacheEntry.getDmPrimaryKey();
  }
  
  /**
   * The old value is read for markDirty before the entry is overwritten, since after the write it
   * would be lost. Every setter below does the same, with indices 0 to 9 in the order declared.
   */
  public void setDmPrimaryKey(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(0, getDmPrimaryKey(), val);
    
    dataCacheEntry.setDmPrimaryKey(val);
  }
  
  
  
  

  
  
  public int getPortType()
  {            
    return dataCacheEntry.getPortType();
  }
  
  public void setPortType(int val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(1, getPortType(), val);
    
    dataCacheEntry.setPortType(val);
  }
  
  
  
  

  
  
  public String getPermanentAddress()
  {            
    return dataCacheEntry.getPermanentAddress();
  }
  
  public void setPermanentAddress(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(2, getPermanentAddress(), val);
    
    dataCacheEntry.setPermanentAddress(val);
  }
  
  
  
  

  
  
  public String getDeviceID()
  {            
    return dataCacheEntry.getDeviceID();
  }
  
  public void setDeviceID(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(3, getDeviceID(), val);
    
    dataCacheEntry.setDeviceID(val);
  }
  
  
  
  

  
  
  public String getStatus()
  {            
    return dataCacheEntry.getStatus();
  }
  
  public void setStatus(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(4, getStatus(), val);
    
    dataCacheEntry.setStatus(val);
  }
  
  
  
  

  
  
  public String getName()
  {            
    return dataCacheEntry.getName();
  }
  
  public void setName(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(5, getName(), val);
    
    dataCacheEntry.setName(val);
  }
  
  
  
  

  
  
  public String getSystemName()
  {            
    return dataCacheEntry.getSystemName();
  }
  
  public void setSystemName(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(6, getSystemName(), val);
    
    dataCacheEntry.setSystemName(val);
  }
  
  
  
  

  
  
  public String getCimObjectPath()
  {            
    return dataCacheEntry.getCimObjectPath();
  }
  
  public void setCimObjectPath(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(7, getCimObjectPath(), val);
    
    dataCacheEntry.setCimObjectPath(val);
  }
  
  
  
  

  
  
  public String getDmStorageController_dmPrimaryKey()
  {            
    return dataCacheEntry.getDmStorageController_dmPrimaryKey();
  }
  
  /**
   * This updates only the cache entry. dmStorageControllerKey and any existing link are unchanged,
   * so getDmStorageControllerKey does not report this value.
   */
  public void setDmStorageController_dmPrimaryKey(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(8, getDmStorageController_dmPrimaryKey(), val);
    
    dataCacheEntry.setDmStorageController_dmPrimaryKey(val);
  }
  
  
  
  

  
  
  public String getDmssistorageprocessorsystem_dmPrimaryKey()
  {            
    return dataCacheEntry.getDmssistorageprocessorsystem_dmPrimaryKey();
  }
  
  /**
   * Index 9 is the last markDirty index. This write, too, leaves the relationship key and link
   * untouched.
   */
  public void setDmssistorageprocessorsystem_dmPrimaryKey(String val)
  {  
    ((CBEntityChangeNotification)instanceExtension).markDirty(9, getDmssistorageprocessorsystem_dmPrimaryKey(), val);
    
    dataCacheEntry.setDmssistorageprocessorsystem_dmPrimaryKey(val);
  }
  
  
  
  
  
  
}
