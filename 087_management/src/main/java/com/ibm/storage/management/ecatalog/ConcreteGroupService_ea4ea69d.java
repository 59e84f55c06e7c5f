/*
 * Binds an entity bean's persistent fields to a cache entry object and hands container lifecycle
 * and finder work to a per-instance persistence extension. Each lifecycle callback runs the
 * inherited bean logic first and then the extension, except ejbLoad, where the inherited load is
 * deferred to hydrate so it runs only after the cache entry is in place. Accessors read and write
 * the cache entry, and each setter reports the old and new value to the extension by field index
 * before writing. Finders fetch a named input record, let the injector fill it with arguments, and
 * execute the query under the same name.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.GroupServiceBeanCacheEntry_ea4ea69d;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupServiceBeanInjector_ea4ea69d;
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
   ConcreteGroupService_ea4ea69d
extends GroupServiceBean implements EntityBean, ConcreteBean {
   /**
    * One extension per bean instance, created with this instance; every lifecycle, finder and
    * dirty-tracking call below goes through it.
    */
   private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
   /**
    * Holds the current field values; it is null until ejbCreate or hydrate assigns it and again
    * after resetCMP, and every getter and setter dereferences it.
    */
   private GroupServiceBeanCacheEntry_ea4ea69d dataCacheEntry;   
   
   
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
      // The inherited ejbLoad is not called here; hydrate calls it after installing the loaded
      // cache entry.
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

   private GroupServiceBeanInjector_ea4ea69d getInjector()
      {
      return ((GroupServiceBeanInjector_ea4ea69d)instanceExtension.getInjector());
      }

   public void hydrate(Object dataCacheEntry){
      // Assigned before super.ejbLoad so the inherited load logic sees the new values; an entry of
      // another bean type fails this cast with ClassCastException.
      this.dataCacheEntry = ((GroupServiceBeanCacheEntry_ea4ea69d)dataCacheEntry);
      super.ejbLoad();
   }
   public void resetCMP() {
      this.dataCacheEntry = null;
   }
   public void resetCMR() {
   }


   public GroupServiceKey
   ejbFindByPrimaryKey(GroupServiceKey k) throws FinderException
      {
      return (GroupServiceKey)instanceExtension.ejbFindByPrimaryKey(k);
      }

   public Collection
   ejbFindbyGroupID_Local(String p1) throws FinderException
      {
      // The record name must match the one given to executeFind; the injector writes p1 into this
      // record before the query runs.
      IndexedRecord _inputRecord = (IndexedRecord)instanceExtension.getInputRecord("FindbyGroupID");
      getInjector().ejbFindbyGroupID(p1, _inputRecord);
      return ((Collection)instanceExtension.executeFind("FindbyGroupID", _inputRecord));
      }

   public Collection
   ejbFindbyServiceName_Local(String p1) throws FinderException
      {
      IndexedRecord _inputRecord = (IndexedRecord)instanceExtension.getInputRecord("FindbyServiceName");
      getInjector().ejbFindbyServiceName(p1, _inputRecord);
      return ((Collection)instanceExtension.executeFind("FindbyServiceName", _inputRecord));
      }


   /**
    * Untyped entry point that casts and delegates, so a key of any other type throws
    * ClassCastException.
    */
   public Object ejbFindByPrimaryKey(Object k) throws FinderException
      {
      return ejbFindByPrimaryKey((GroupServiceKey)k);
      }

   public GroupServiceKey
   ejbFindByPrimaryKeyForCMR_Local(GroupServiceKey k) throws FinderException
      {
      return (GroupServiceKey)instanceExtension.ejbFindByPrimaryKey(k);
      }




   public GroupServiceKey
   ejbCreate(String p1, String p2) throws CreateException
      {
      // A fresh entry is installed before the inherited ejbCreate so field writes during creation
      // land in it rather than in null or in an entry left from earlier use of this instance.
      dataCacheEntry = new com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupServiceBeanCacheEntryImpl_ea4ea69d();
      super.ejbCreate(p1, p2);
      return (GroupServiceKey)instanceExtension.ejbCreate();
      }

   public void
   ejbPostCreate(String p1, String p2) throws CreateException
      {
      super.ejbPostCreate(p1, p2);
      instanceExtension.ejbPostCreate();
      }
   public Object createPrimaryKey()
   {
      // Composite key taken from the current cache entry: groupID "g1" and serviceName "s1" give a
      // key holding "g1" and "s1".
      GroupServiceKey key = new GroupServiceKey();
      key.groupID = (String) getGroupID();
      key.serviceName = (String) getServiceName();
      return key;
   }
   /**
    * Matches the dirty-tracking indices 0 and 1 used by the two setters.
    */
   public int getNumberOfFields() {
      return 2;
   }

   public String getGroupID(){
      return (String) this.dataCacheEntry.getGroupID();
   }
   public void setGroupID(String groupID){
      // The old value is read before the write; reading it afterwards would make old and new equal
      // and hide the change.
      String oldValue = getGroupID();
      String newValue = groupID;
      ((CBEntityChangeNotification)instanceExtension).markDirty(0, oldValue, newValue);
      this.dataCacheEntry.setGroupID(groupID);
   }

   public String getServiceName(){
      return (String) this.dataCacheEntry.getServiceName();
   }
   public void setServiceName(String serviceName){
      String oldValue = getServiceName();
      String newValue = serviceName;
      ((CBEntityChangeNotification)instanceExtension).markDirty(1, oldValue, newValue);
      this.dataCacheEntry.setServiceName(serviceName);
   }
}
