/*
 * Copies bean fields or finder arguments into the input record of each persistence operation,
 * treating the record as a List and filling slots by position. Create and store write the key at
 * slot 0 and the object path at slot 1, while remove and both finders write only slot 0.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteBaseEntity_95c751f3;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.BaseEntityBeanInjector_95c751f3;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import javax.resource.cci.IndexedRecord;

public class BaseEntityBeanInjectorImpl_95c751f3 implements BaseEntityBeanInjector_95c751f3
{
  public void ejbCreate(ConcreteBean concreteBean, IndexedRecord record)
  {
    // List.set needs the record to already hold slots 0 and 1; an empty record throws
    // IndexOutOfBoundsException.
    ConcreteBaseEntity_95c751f3 bean = (ConcreteBaseEntity_95c751f3)concreteBean;
    ((java.util.List) record).set(0, bean.getDmPrimaryKey());
    ((java.util.List) record).set(1, bean.getCimObjectPath());
  }
  public void ejbStore(ConcreteBean concreteBean, IndexedRecord record)
  {
    ConcreteBaseEntity_95c751f3 bean = (ConcreteBaseEntity_95c751f3)concreteBean;
    ((java.util.List) record).set(0, bean.getDmPrimaryKey());
    ((java.util.List) record).set(1, bean.getCimObjectPath());
  }
  public void ejbRemove(ConcreteBean concreteBean, IndexedRecord record)
  {
    ConcreteBaseEntity_95c751f3 bean = (ConcreteBaseEntity_95c751f3)concreteBean;
    ((java.util.List) record).set(0, bean.getDmPrimaryKey());
  }
  public void ejbFindByCIMObjectPath(String cimObjectPath, IndexedRecord record)
  {
    ((java.util.List) record).set(0, cimObjectPath);
  }
  public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord record)
  {
    // A key that is not a String throws ClassCastException here.
    String pk = (String)primaryKey;
    ((java.util.List) record).set(0, pk);
  }
}
