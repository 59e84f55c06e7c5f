/*
 * Copies a host-info bean's persistent values into a JCA IndexedRecord by position, so the order
 * of the set calls fixes which slot each value lands in. ejbCreate and ejbStore fill the same 21
 * slots, 0 through 20, in the same order. ejbRemove writes only the primary key to slot 0, and
 * ejbFindByPrimaryKey writes the given key to slot 0. The record is written through List.set, so
 * it must already hold an element at each slot written, or set throws IndexOutOfBoundsException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMHostInfo_0c4f3306;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMHostInfoBeanInjector_0c4f3306;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class DMHostInfoBeanInjectorImpl_0c4f3306
   implements DMHostInfoBeanInjector_0c4f3306
{
   public void ejbCreate(ConcreteBean concreteBean, IndexedRecord record)
   {
      int i;
      i = 0;
      // The cast throws ClassCastException if the bean passed in is not a
      // ConcreteDMHostInfo_0c4f3306. Each set(i++, ...) writes and then advances i, so with i
      // starting at 0 the primary key lands in slot 0 and VolumeDeviceNumber in slot 20.
      ConcreteDMHostInfo_0c4f3306 bean = (ConcreteDMHostInfo_0c4f3306)concreteBean;
      ((List)record).set(i++, bean.getDmPrimaryKey());
      ((List)record).set(i++, bean.getPrivilegeID());
      ((List)record).set(i++, bean.getPrivilegeName());
      ((List)record).set(i++, bean.getPrivilegeCaption());
      ((List)record).set(i++, new Boolean(bean.getPrivilegeGranted()));
      ((List)record).set(i++, new Integer(bean.getActivities()));
      ((List)record).set(i++, bean.getHostID());
      ((List)record).set(i++, bean.getHostCaption());
      ((List)record).set(i++, bean.getHostElementName());
      ((List)record).set(i++, bean.getStorageID());
      ((List)record).set(i++, new Integer(bean.getIdType()));
      ((List)record).set(i++, bean.getCollectionID());
      ((List)record).set(i++, bean.getCollectionName());
      ((List)record).set(i++, bean.getCollectionCaption());
      ((List)record).set(i++, bean.getCollectionOperationalStatus());
      ((List)record).set(i++, new Long(bean.getCollectionPathCount()));
      ((List)record).set(i++, new Long(bean.getCollectionMaxPathCount()));
      ((List)record).set(i++, bean.getAssignedStorageController());
      ((List)record).set(i++, bean.getAssignedVolume());
      ((List)record).set(i++, bean.getControllerCOP());
      ((List)record).set(i++, bean.getVolumeDeviceNumber());
   }

   /**
    * Writes the same 21-slot layout as ejbCreate, with primitive values boxed as Boolean, Integer
    * or Long; if the order changes here but not in ejbCreate, the same value ends up in different
    * slots for the two operations.
    */
   public void ejbStore(ConcreteBean concreteBean, IndexedRecord record)
   {
      int i;
      i = 0;
      ConcreteDMHostInfo_0c4f3306 bean = (ConcreteDMHostInfo_0c4f3306)concreteBean;
      ((List)record).set(i++, bean.getDmPrimaryKey());
      ((List)record).set(i++, bean.getPrivilegeID());
      ((List)record).set(i++, bean.getPrivilegeName());
      ((List)record).set(i++, bean.getPrivilegeCaption());
      ((List)record).set(i++, new Boolean(bean.getPrivilegeGranted()));
      ((List)record).set(i++, new Integer(bean.getActivities()));
      ((List)record).set(i++, bean.getHostID());
      ((List)record).set(i++, bean.getHostCaption());
      ((List)record).set(i++, bean.getHostElementName());
      ((List)record).set(i++, bean.getStorageID());
      ((List)record).set(i++, new Integer(bean.getIdType()));
      ((List)record).set(i++, bean.getCollectionID());
      ((List)record).set(i++, bean.getCollectionName());
      ((List)record).set(i++, bean.getCollectionCaption());
      ((List)record).set(i++, bean.getCollectionOperationalStatus());
      ((List)record).set(i++, new Long(bean.getCollectionPathCount()));
      ((List)record).set(i++, new Long(bean.getCollectionMaxPathCount()));
      ((List)record).set(i++, bean.getAssignedStorageController());
      ((List)record).set(i++, bean.getAssignedVolume());
      ((List)record).set(i++, bean.getControllerCOP());
      ((List)record).set(i++, bean.getVolumeDeviceNumber());
   }

   public void ejbRemove(ConcreteBean concreteBean, IndexedRecord record)
   {
      int i;
      i = 0;
      // Only the primary key is written, to slot 0; every other slot of the record is left as it
      // was.
      ConcreteDMHostInfo_0c4f3306 bean = (ConcreteDMHostInfo_0c4f3306)concreteBean;
      ((List)record).set(i++, bean.getDmPrimaryKey());
   }

   public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord record)
   {
      // The key is cast to Long, so a key of any other type throws ClassCastException before the
      // record is written.
      int i = 0;

      ((List)record).set(i++, (Long)primaryKey);
   }

}
