/*
 * Keeps a pool element's two key fields in a cache entry and forwards container callbacks, key
 * lookups and named finders to a persistence extension created for this instance. Data reaches the
 * bean either through ejbCreate, which installs an empty entry before the inherited create runs,
 * or through hydrate, which installs a loaded entry and then runs the inherited load. Setters
 * record each change with the extension under a fixed field index before updating the entry.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.PoolElementBeanCacheEntry_f4a8b0f6;
import com.ibm.storage.management.ecatalog.websphere_deploy.PoolElementBeanInjector_f4a8b0f6;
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
   ConcretePoolElement_f4a8b0f6
extends PoolElementBean implements EntityBean, ConcreteBean {
   /**
    * Shared by every method here; it also serves as the instance info and, cast, as the
    * change-notification target.
    */
   private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
   private PoolElementBeanCacheEntry_f4a8b0f6 dataCacheEntry;   
   
   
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
      // Only the extension runs here; the inherited load happens in hydrate once data is
      // available.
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
      return instanceExtension;
      }

   private PoolElementBeanInjector_f4a8b0f6 getInjector()
      {
      return ((PoolElementBeanInjector_f4a8b0f6)instanceExtension.getInjector());
      }

   public void hydrate(Object dataCacheEntry){
      // Replaces any earlier entry; the cast requires the pool element entry type.
      this.dataCacheEntry = ((PoolElementBeanCacheEntry_f4a8b0f6)dataCacheEntry);
      super.ejbLoad();
   }
   public void resetCMP() {
      // After this, getters and setters throw NullPointerException until hydrate or ejbCreate
      // installs a new entry.
      this.dataCacheEntry = null;
   }
   /**
    * Nothing to clear: the only per-instance data in this class is the cache entry.
    */
   public void resetCMR() {
   }


   public PoolElementKey
   ejbFindByPrimaryKey(PoolElementKey k) throws FinderException
      {
      return (PoolElementKey)instanceExtension.ejbFindByPrimaryKey(k);
      }

   public Collection
   ejbFindbyElementID_Local(String p1) throws FinderException
      {
      // Same three steps as the other parameterised finder: get the named record, inject p1,
      // execute under the identical name.
      IndexedRecord _inputRecord = (IndexedRecord)instanceExtension.getInputRecord("FindbyElementID");
      getInjector().ejbFindbyElementID(p1, _inputRecord);
      return ((Collection)instanceExtension.executeFind("FindbyElementID", _inputRecord));
      }

   public Collection
   ejbFindbyPoolID_Local(String p1) throws FinderException
      {
      IndexedRecord _inputRecord = (IndexedRecord)instanceExtension.getInputRecord("FindbyPoolID");
      getInjector().ejbFindbyPoolID(p1, _inputRecord);
      return ((Collection)instanceExtension.executeFind("FindbyPoolID", _inputRecord));
      }


   public Object ejbFindByPrimaryKey(Object k) throws FinderException
      {
      return ejbFindByPrimaryKey((PoolElementKey)k);
      }

   public PoolElementKey
   ejbFindByPrimaryKeyForCMR_Local(PoolElementKey k) throws FinderException
      {
      // Performs the same lookup as ejbFindByPrimaryKey, through the extension.
      return (PoolElementKey)instanceExtension.ejbFindByPrimaryKey(k);
      }




   public PoolElementKey
   ejbCreate(String p1, String p2) throws CreateException
      {
      // Must precede super.ejbCreate, otherwise any field write during creation would hit a null
      // entry.
      dataCacheEntry = new com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolElementBeanCacheEntryImpl_f4a8b0f6();
      super.ejbCreate(p1, p2);
      return (PoolElementKey)instanceExtension.ejbCreate();
      }

   public void
   ejbPostCreate(String p1, String p2) throws CreateException
      {
      super.ejbPostCreate(p1, p2);
      instanceExtension.ejbPostCreate();
      }
   public Object createPrimaryKey()
   {
      // Both fields form the key, e.g. poolID "p1" with elementID "e1", so two rows may share a
      // poolID as long as the elementIDs differ.
      PoolElementKey key = new PoolElementKey();
      key.poolID = (String) getPoolID();
      key.elementID = (String) getElementID();
      return key;
   }
   public int getNumberOfFields() {
      return 2;
   }

   public String getPoolID(){
      return (String) this.dataCacheEntry.getPoolID();
   }
   public void setPoolID(String poolID){
      // Index 0 is poolID and index 1 is elementID, within the two fields reported by
      // getNumberOfFields.
      String oldValue = getPoolID();
      String newValue = poolID;
      ((CBEntityChangeNotification)instanceExtension).markDirty(0, oldValue, newValue);
      this.dataCacheEntry.setPoolID(poolID);
   }

   public String getElementID(){
      return (String) this.dataCacheEntry.getElementID();
   }
   public void setElementID(String elementID){
      // Captured before setElementID on the entry so the extension receives the value being
      // replaced.
      String oldValue = getElementID();
      String newValue = elementID;
      ((CBEntityChangeNotification)instanceExtension).markDirty(1, oldValue, newValue);
      this.dataCacheEntry.setElementID(elementID);
   }
}
