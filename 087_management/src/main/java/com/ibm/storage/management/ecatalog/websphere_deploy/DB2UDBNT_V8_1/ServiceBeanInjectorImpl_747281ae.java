/*
 * Copies a concrete service bean's fields, or a finder key, into the positional row that the
 * function set binds as SQL parameters. The slot order matches what the function set reads: 0
 * service name, 1 type, 2 host, 3 port, 4 user name, 5 password bytes, 6 lock.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.ConcreteService_747281ae;
import com.ibm.storage.management.ecatalog.websphere_deploy.ServiceBeanInjector_747281ae;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class ServiceBeanInjectorImpl_747281ae
   implements ServiceBeanInjector_747281ae 
{
   public void ejbCreate(ConcreteBean concreteBean, IndexedRecord row)
   {
      // Create and Store receive the full row. The port is wrapped in a new Integer, so slot 3 is
      // never null on this path.
      ConcreteService_747281ae concreteService_747281ae = (ConcreteService_747281ae)concreteBean;
      ((List)row).set(0,(String)concreteService_747281ae.getServiceName());
      ((List)row).set(1,(String)concreteService_747281ae.getServiceType());
      ((List)row).set(2,(String)concreteService_747281ae.getHostName());
      ((List)row).set(3,new Integer(concreteService_747281ae.getPortNumber()));
      ((List)row).set(4,(String)concreteService_747281ae.getUserName());
      ((List)row).set(5,(byte[])concreteService_747281ae.getPassword());
      ((List)row).set(6,(String)concreteService_747281ae.getLock());
   }
   public void ejbStore(ConcreteBean concreteBean, IndexedRecord row)
   {
      ConcreteService_747281ae concreteService_747281ae = (ConcreteService_747281ae)concreteBean;
      ((List)row).set(0,(String)concreteService_747281ae.getServiceName());
      ((List)row).set(1,(String)concreteService_747281ae.getServiceType());
      ((List)row).set(2,(String)concreteService_747281ae.getHostName());
      ((List)row).set(3,new Integer(concreteService_747281ae.getPortNumber()));
      ((List)row).set(4,(String)concreteService_747281ae.getUserName());
      ((List)row).set(5,(byte[])concreteService_747281ae.getPassword());
      ((List)row).set(6,(String)concreteService_747281ae.getLock());
   }
   public void ejbRemove(ConcreteBean concreteBean, IndexedRecord row)
   {
      // Sets only slot 0, the one parameter that Remove binds.
      ConcreteService_747281ae concreteService_747281ae = (ConcreteService_747281ae)concreteBean;
      ((List)row).set(0,(String)concreteService_747281ae.getServiceName());
   }
   /**
    * The primary key is placed in slot 0 as a String, where FindByPrimaryKey reads it.
    */
   public void ejbFindByPrimaryKey(Object key, IndexedRecord row)
   {
      ((List)row).set(0,(String)key);
   }
   /**
    * The service name goes to slot 0, which FindServicebyServiceName binds as its only parameter.
    */
   public void ejbFindServicebyServiceName(String key, IndexedRecord row)
   {
      ((List)row).set(0,(String)key);
   }
}
