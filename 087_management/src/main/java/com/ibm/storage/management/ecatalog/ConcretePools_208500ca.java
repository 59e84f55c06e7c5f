/*
 * Stores a pool's identifier, description and location in a cache entry and routes container
 * callbacks, primary-key lookups and finders through a persistence extension bound to this
 * instance. Two create paths, with one or three arguments, each install a fresh entry, run the
 * matching inherited create and then let the extension produce the key. The primary key is the
 * pool identifier alone, while all three fields take part in dirty tracking under indices 0 to 2.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.PoolsBeanCacheEntry_208500ca;
import com.ibm.storage.management.ecatalog.websphere_deploy.PoolsBeanInjector_208500ca;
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

public class
   ConcretePools_208500ca
extends PoolsBean implements EntityBean, ConcreteBean {
   /**
    * Created when this instance is constructed and used for the instance's whole life.
    */
   private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
   /**
    * Null outside the span between ejbCreate or hydrate and resetCMP; accessors require it to be
    * set.
    */
   private PoolsBeanCacheEntry_208500ca dataCacheEntry;   
   
   
   public void setEntityContext(EntityContext c)
      {
      super.setEntityContext(c);
      instanceExtension.setEntityContext(c);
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

   public void ejbLoad()
      {
      // Unlike the other callbacks, the inherited ejbLoad is not called here but from hydrate.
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
      // The extension itself is returned as this instance's persistence info.
      return instanceExtension;
      }

   private PoolsBeanInjector_208500ca getInjector()
      {
      // The cast assumes the extension hands back the pool-specific injector used by
      // FindPoolbyPoolID.
      return ((PoolsBeanInjector_208500ca)instanceExtension.getInjector());
      }

   public void hydrate(Object dataCacheEntry){
      this.dataCacheEntry = ((PoolsBeanCacheEntry_208500ca)dataCacheEntry);
      super.ejbLoad();
   }
   public void resetCMP() {
      this.dataCacheEntry = null;
   }
   public void resetCMR() {
   }


   public String
   ejbFindByPrimaryKey(String k) throws FinderException
      {
      // The key type is a plain String, so no key object is built for lookups.
      return (String)instanceExtension.ejbFindByPrimaryKey(k);
      }

   public Collection
   ejbFindAllPools_Local() throws FinderException
      {
      // No parameters, so no input record is fetched and null is passed.
      return ((Collection)instanceExtension.executeFind("FindAllPools", null));
      }

   public Collection
   ejbFindPoolbyPoolID_Local(String p1) throws FinderException
      {
      // The injector copies p1 into the named record; the name passed to executeFind must be the
      // same.
      IndexedRecord _inputRecord = (IndexedRecord)instanceExtension.getInputRecord("FindPoolbyPoolID");
      getInjector().ejbFindPoolbyPoolID(p1, _inputRecord);
      return ((Collection)instanceExtension.executeFind("FindPoolbyPoolID", _inputRecord));
      }


   public Object ejbFindByPrimaryKey(Object k) throws FinderException
      {
      return ejbFindByPrimaryKey((String)k);
      }

   public String
   ejbFindByPrimaryKeyForCMR_Local(String k) throws FinderException
      {
      return (String)instanceExtension.ejbFindByPrimaryKey(k);
      }




   public String
   ejbCreate(String p1) throws CreateException
      {
      // Each create overload installs its own fresh entry so values from a previous use of this
      // instance cannot leak into the new pool.
      dataCacheEntry = new com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanCacheEntryImpl_208500ca();
      super.ejbCreate(p1);
      return (String)instanceExtension.ejbCreate();
      }

   public void
   ejbPostCreate(String p1) throws CreateException
      {
      super.ejbPostCreate(p1);
      instanceExtension.ejbPostCreate();
      }

   public String
   ejbCreate(String p1, String p2, String p3) throws CreateException
      {
      dataCacheEntry = new com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanCacheEntryImpl_208500ca();
      // The three-argument path passes all values to the inherited create; the extension derives
      // the key afterwards.
      super.ejbCreate(p1, p2, p3);
      return (String)instanceExtension.ejbCreate();
      }

   public void
   ejbPostCreate(String p1, String p2, String p3) throws CreateException
      {
      super.ejbPostCreate(p1, p2, p3);
      instanceExtension.ejbPostCreate();
      }
   public Object createPrimaryKey()
   {
      // Only poolID forms the key; description and location may change without affecting identity.
      String key = getPoolID();
      return key;
   }
   public int getNumberOfFields() {
      // Three tracked fields: poolID 0, description 1, location 2.
      return 3;
   }

   public String getPoolID(){
      return (String) this.dataCacheEntry.getPoolID();
   }
   public void setPoolID(String poolID){
      String oldValue = getPoolID();
      String newValue = poolID;
      ((CBEntityChangeNotification)instanceExtension).markDirty(0, oldValue, newValue);
      this.dataCacheEntry.setPoolID(poolID);
   }

   public String getDescription(){
      return (String) this.dataCacheEntry.getDescription();
   }
   public void setDescription(String description){
      String oldValue = getDescription();
      String newValue = description;
      ((CBEntityChangeNotification)instanceExtension).markDirty(1, oldValue, newValue);
      this.dataCacheEntry.setDescription(description);
   }

   public String getLocation(){
      return (String) this.dataCacheEntry.getLocation();
   }
   public void setLocation(String location){
      // Reported as index 2; the extension receives old and new value before the entry changes.
      String oldValue = getLocation();
      String newValue = location;
      ((CBEntityChangeNotification)instanceExtension).markDirty(2, oldValue, newValue);
      this.dataCacheEntry.setLocation(location);
   }
}
