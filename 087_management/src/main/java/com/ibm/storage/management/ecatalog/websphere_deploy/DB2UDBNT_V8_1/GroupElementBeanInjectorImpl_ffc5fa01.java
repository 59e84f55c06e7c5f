/*
 * Copies bean or key fields into an IndexedRecord by position, so position 0 holds a group ID and
 * position 1 an element ID, the same order in which the function set's SQL reads them. Create and
 * remove take both IDs from the bean, the single-column finders write only the value searched for,
 * and the primary-key finder unpacks a GroupElementKey.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.ConcreteGroupElement_ffc5fa01;
import com.ibm.storage.management.ecatalog.GroupElementKey;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupElementBeanInjector_ffc5fa01;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class GroupElementBeanInjectorImpl_ffc5fa01
 implements GroupElementBeanInjector_ffc5fa01
{

 public void ejbCreate(ConcreteBean bean, IndexedRecord id)
 {
  ConcreteGroupElement_ffc5fa01 cBean = (ConcreteGroupElement_ffc5fa01)bean;

  ((List)id).set(0, cBean.getGroupID());

  ((List)id).set(1, cBean.getElementID());
 }

 public void ejbStore(ConcreteBean bean, IndexedRecord id)
 {
  ConcreteGroupElement_ffc5fa01 cBean = (ConcreteGroupElement_ffc5fa01)bean;
 }

 public void ejbRemove(ConcreteBean bean, IndexedRecord id)
 {
  ConcreteGroupElement_ffc5fa01 cBean = (ConcreteGroupElement_ffc5fa01)bean;

  ((List)id).set(0, cBean.getGroupID());

  ((List)id).set(1, cBean.getElementID());
 }

 /**
  * Only position 0 is set, matching the single parameter the element-ID query reads.
  */
 public void ejbFindbyElementID(String elementID, IndexedRecord id)
 {
  ((List)id).set(0, elementID);
 }

 public void ejbFindbyGroupID(String groupID, IndexedRecord id)
 {
  ((List)id).set(0, groupID);
 }

 /**
  * The object must be a GroupElementKey, otherwise the cast throws ClassCastException.
  */
 public void ejbFindByPrimaryKey(Object obj, IndexedRecord id)
 {
  GroupElementKey key = (GroupElementKey)obj;

  ((List)id).set(0, key.groupID);

  ((List)id).set(1, key.elementID);
 }
}
