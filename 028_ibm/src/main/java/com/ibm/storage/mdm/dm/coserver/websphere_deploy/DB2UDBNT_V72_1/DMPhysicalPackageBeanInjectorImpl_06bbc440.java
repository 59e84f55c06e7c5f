/*
 * Writes physical-package values into a JCA IndexedRecord by position through List.set. ejbCreate
 * and ejbStore fill slots 0 through 19 in the same order, and ejbRemove writes only the primary
 * key to slot 0. Each finder writes one key to slot 0, and each relationship-tuple method writes
 * its two keys to slots 0 and 1. The record must already have an element at each slot written, or
 * set throws IndexOutOfBoundsException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMPhysicalPackage_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInjector_06bbc440;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class DMPhysicalPackageBeanInjectorImpl_06bbc440
   implements DMPhysicalPackageBeanInjector_06bbc440
{
   public void ejbCreate(ConcreteBean concreteBean, IndexedRecord record)
   {
      int i;
      i = 0;
      // Trace of i: the primary key goes to slot 0 and the CIM object path to slot 1. The call
      // set(0, ...) then rewrites slot 0 from the same getter without moving i. So
      // RemovalConditions lands in slot 2 and the last storage-controller key in slot 19.
      ConcreteDMPhysicalPackage_06bbc440 bean = (ConcreteDMPhysicalPackage_06bbc440)concreteBean;
      ((List)record).set(i++, bean.getDmPrimaryKey());
      ((List)record).set(i++, bean.getCimObjectPath());
        ((List)record).set(0, bean.getDmPrimaryKey());
      ((List)record).set(i++, new Integer(bean.getRemovalConditions()));
      ((List)record).set(i++, new Boolean(bean.getRemovable()));
      ((List)record).set(i++, new Boolean(bean.getReplaceable()));
      ((List)record).set(i++, new Boolean(bean.getHotSwappable()));
      ((List)record).set(i++, new Float(bean.getHeight()));
      ((List)record).set(i++, new Float(bean.getWidth()));
      ((List)record).set(i++, new Float(bean.getWeight()));
      ((List)record).set(i++, bean.getTag());
      ((List)record).set(i++, bean.getElementName());
      ((List)record).set(i++, bean.getManufacturer());
      ((List)record).set(i++, bean.getModel());
      ((List)record).set(i++, bean.getOtherIdentifyingInfo());
      ((List)record).set(i++, new Boolean(bean.getPoweredOn()));
      ((List)record).set(i++, bean.getName());
      ((List)record).set(i++, new Float(bean.getDepth()));
      ((List)record).set(i++, new Boolean(bean.getCanBeFRUed()));
      ((List)record).set(i++, bean.getDmStorageControllerPK());
      ((List)record).set(i++, bean.getDmstoragecontrollerKey());
   }

   /**
    * Uses the same 20-slot layout as ejbCreate, including the second write to slot 0. Booleans go
    * in as Boolean and floats as Float, and slots 18 and 19 take the storage-controller key from
    * two different getters on the bean.
    */
   public void ejbStore(ConcreteBean concreteBean, IndexedRecord record)
   {
      int i;
      i = 0;
      ConcreteDMPhysicalPackage_06bbc440 bean = (ConcreteDMPhysicalPackage_06bbc440)concreteBean;
      ((List)record).set(i++, bean.getDmPrimaryKey());
      ((List)record).set(i++, bean.getCimObjectPath());
        ((List)record).set(0, bean.getDmPrimaryKey());
      ((List)record).set(i++, new Integer(bean.getRemovalConditions()));
      ((List)record).set(i++, new Boolean(bean.getRemovable()));
      ((List)record).set(i++, new Boolean(bean.getReplaceable()));
      ((List)record).set(i++, new Boolean(bean.getHotSwappable()));
      ((List)record).set(i++, new Float(bean.getHeight()));
      ((List)record).set(i++, new Float(bean.getWidth()));
      ((List)record).set(i++, new Float(bean.getWeight()));
      ((List)record).set(i++, bean.getTag());
      ((List)record).set(i++, bean.getElementName());
      ((List)record).set(i++, bean.getManufacturer());
      ((List)record).set(i++, bean.getModel());
      ((List)record).set(i++, bean.getOtherIdentifyingInfo());
      ((List)record).set(i++, new Boolean(bean.getPoweredOn()));
      ((List)record).set(i++, bean.getName());
      ((List)record).set(i++, new Float(bean.getDepth()));
      ((List)record).set(i++, new Boolean(bean.getCanBeFRUed()));
      ((List)record).set(i++, bean.getDmStorageControllerPK());
      ((List)record).set(i++, bean.getDmstoragecontrollerKey());
   }

   public void ejbRemove(ConcreteBean concreteBean, IndexedRecord record)
   {
      int i;
      i = 0;
      // Slot 0 is written twice with the primary key, and nothing else in the record changes.
      ConcreteDMPhysicalPackage_06bbc440 bean = (ConcreteDMPhysicalPackage_06bbc440)concreteBean;
      ((List)record).set(i++, bean.getDmPrimaryKey());
        ((List)record).set(0, bean.getDmPrimaryKey());
   }

   /**
    * The storage-controller key goes into slot 0 exactly as it is passed in.
    */
   public void ejbFindByStorageController(String key, IndexedRecord record)
   {
      int i = 0;

      ((List)record).set(i++, key);
   }

   /**
    * Unlike the host-info injector, this method casts the key to String, so a Long or any other
    * type throws ClassCastException.
    */
   public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord record)
   {
      int i = 0;

      ((List)record).set(i++, (String)primaryKey);
   }

   public void findDmphysicalpackageByDmstoragecontrollerKey_Local(String key, IndexedRecord record)
   {
      int i = 0;

      ((List)record).set(i++, key);
   }

   public void findDmphysicalpackageByDmstoragepoolKey_Local(String key, IndexedRecord record)
   {
      int i = 0;

      ((List)record).set(i++, key);
   }

   /**
    * The package key goes to slot 0 and the pool key to slot 1;
    * removeDmphysicalpackageDmstoragepoolTuple uses the same two-slot order.
    */
   public void createDmphysicalpackageDmstoragepoolTuple(String packageKey, String poolKey, IndexedRecord record)
   {
      int i = 0;

      ((List)record).set(i++, packageKey);
      ((List)record).set(i++, poolKey);
   }

   public void removeDmphysicalpackageDmstoragepoolTuple(String packageKey, String poolKey, IndexedRecord record)
   {
      int i = 0;

      ((List)record).set(i++, packageKey);
      ((List)record).set(i++, poolKey);
   }

}
