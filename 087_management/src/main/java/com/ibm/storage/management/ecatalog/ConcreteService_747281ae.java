/*
 * Holds a service's seven persistent fields in a cache entry and delegates container callbacks,
 * key lookups and finders to a persistence extension tied to this instance. The service name alone
 * is the primary key. Finders either run without input, passing a null record, or fetch a named
 * record that the injector fills with the name argument. Each setter reads the current value,
 * reports the change under its field index from 0 to 6, then writes the entry; ejbCreate and
 * hydrate are the only places an entry is installed.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.ServiceBeanCacheEntry_747281ae;
import com.ibm.storage.management.ecatalog.websphere_deploy.ServiceBeanInjector_747281ae;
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
   ConcreteService_747281ae
extends ServiceBean implements EntityBean, ConcreteBean {
   /**
    * All persistence work in this class, including dirty tracking, passes through this one
    * extension.
    */
   private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
   private ServiceBeanCacheEntry_747281ae dataCacheEntry;   
   
   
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
      // Defers the inherited load to hydrate, which runs it after the entry is assigned.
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

   private ServiceBeanInjector_747281ae getInjector()
      {
      return ((ServiceBeanInjector_747281ae)instanceExtension.getInjector());
      }

   public void hydrate(Object dataCacheEntry){
      this.dataCacheEntry = ((ServiceBeanCacheEntry_747281ae)dataCacheEntry);
      // Runs after the assignment so the inherited load reads the newly supplied values.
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
      return (String)instanceExtension.ejbFindByPrimaryKey(k);
      }

   public Collection
   ejbFindAllServices_Local() throws FinderException
      {
      // A query without arguments: the record is null and the result is the collection returned by
      // the extension.
      return ((Collection)instanceExtension.executeFind("FindAllServices", null));
      }

   public Collection
   ejbFindServicebyServiceName_Local(String p1) throws FinderException
      {
      IndexedRecord _inputRecord = (IndexedRecord)instanceExtension.getInputRecord("FindServicebyServiceName");
      // Fills the FindServicebyServiceName record with p1 before it is executed under the same
      // name.
      getInjector().ejbFindServicebyServiceName(p1, _inputRecord);
      return ((Collection)instanceExtension.executeFind("FindServicebyServiceName", _inputRecord));
      }

   public Collection
   ejbFindbyLocationOnly_Local() throws FinderException
      {
      // Also takes no argument, so, as with FindAllServices, no input record is built.
      return ((Collection)instanceExtension.executeFind("FindbyLocationOnly", null));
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
      // Installed before the inherited create so that values set during creation have an entry to
      // go into.
      dataCacheEntry = new com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanCacheEntryImpl_747281ae();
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
   ejbCreate(String p1, String p2, String p3, int p4, String p5, byte[] p6, String p7) throws CreateException
      {
      dataCacheEntry = new com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanCacheEntryImpl_747281ae();
      // All seven values go to the inherited create; the extension then returns the key, a String.
      super.ejbCreate(p1, p2, p3, p4, p5, p6, p7);
      return (String)instanceExtension.ejbCreate();
      }

   public void
   ejbPostCreate(String p1, String p2, String p3, int p4, String p5, byte[] p6, String p7) throws CreateException
      {
      super.ejbPostCreate(p1, p2, p3, p4, p5, p6, p7);
      instanceExtension.ejbPostCreate();
      }
   public Object createPrimaryKey()
   {
      // The service name is the whole key; the other six fields are not part of identity.
      String key = getServiceName();
      return key;
   }
   public int getNumberOfFields() {
      // Seven tracked fields, indices 0 to 6 in declaration order: for example setLock reports
      // index 6 and setPortNumber index 3.
      return 7;
   }

   public String getServiceName(){
      return (String) this.dataCacheEntry.getServiceName();
   }
   public void setServiceName(String serviceName){
      String oldValue = getServiceName();
      String newValue = serviceName;
      ((CBEntityChangeNotification)instanceExtension).markDirty(0, oldValue, newValue);
      this.dataCacheEntry.setServiceName(serviceName);
   }

   public String getServiceType(){
      return (String) this.dataCacheEntry.getServiceType();
   }
   public void setServiceType(String serviceType){
      String oldValue = getServiceType();
      String newValue = serviceType;
      ((CBEntityChangeNotification)instanceExtension).markDirty(1, oldValue, newValue);
      this.dataCacheEntry.setServiceType(serviceType);
   }

   public String getHostName(){
      return (String) this.dataCacheEntry.getHostName();
   }
   public void setHostName(String hostName){
      String oldValue = getHostName();
      String newValue = hostName;
      ((CBEntityChangeNotification)instanceExtension).markDirty(2, oldValue, newValue);
      this.dataCacheEntry.setHostName(hostName);
   }

   public int getPortNumber(){
      return (int) this.dataCacheEntry.getPortNumber();
   }
   public void setPortNumber(int portNumber){
      // The previous int is read first so the extension sees it alongside the new one.
      int oldValue = getPortNumber();
      int newValue = portNumber;
      ((CBEntityChangeNotification)instanceExtension).markDirty(3, oldValue, newValue);
      this.dataCacheEntry.setPortNumber(portNumber);
   }

   public String getUserName(){
      return (String) this.dataCacheEntry.getUserName();
   }
   public void setUserName(String userName){
      String oldValue = getUserName();
      String newValue = userName;
      ((CBEntityChangeNotification)instanceExtension).markDirty(4, oldValue, newValue);
      this.dataCacheEntry.setUserName(userName);
   }

   public byte[] getPassword(){
      return (byte[]) this.dataCacheEntry.getPassword();
   }
   public void setPassword(byte[] password){
      // Both values are array references taken from the entry and the caller, not copies made
      // here.
      byte[] oldValue = getPassword();
      byte[] newValue = password;
      ((CBEntityChangeNotification)instanceExtension).markDirty(5, oldValue, newValue);
      this.dataCacheEntry.setPassword(password);
   }

   public String getLock(){
      return (String) this.dataCacheEntry.getLock();
   }
   public void setLock(String lock){
      // Reading before the write keeps the reported old value distinct from the new one.
      String oldValue = getLock();
      String newValue = lock;
      ((CBEntityChangeNotification)instanceExtension).markDirty(6, oldValue, newValue);
      this.dataCacheEntry.setLock(lock);
   }
}
