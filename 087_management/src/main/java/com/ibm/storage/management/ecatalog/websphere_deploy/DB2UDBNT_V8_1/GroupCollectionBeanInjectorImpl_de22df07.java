package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.websphere_deploy.GroupCollectionBeanInjector_de22df07;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import javax.resource.cci.IndexedRecord;

/**
 * Copies bean fields or a key into the input records read by the function set, in the positions it
 * expects: GROUPID at 0, GROUPTYPE at 1 and DESCRIPTION at 2. The record must already hold enough
 * slots, because List.set does not grow a list.
 */
public class GroupCollectionBeanInjectorImpl_de22df07 implements GroupCollectionBeanInjector_de22df07
{

/**
 * Fills all three positions in the order that the INSERT binds to parameters 1 to 3.
 */
public void ejbCreate(ConcreteBean theBean, IndexedRecord theRecord)
{
    // Redefine theBean to
    // com.ibm.storage.management.ecatalog.ConcreteGroupCollection_de22df07
    com.ibm.storage.management.ecatalog.ConcreteGroupCollection_de22df07 bean = (com.ibm.storage.management.ecatalog.ConcreteGroupCollection_de22df07) theBean;

    ((java.util.List) theRecord).set(0, bean.getGroupID());
    ((java.util.List) theRecord).set(1, bean.getGroupType());
    ((java.util.List) theRecord).set(2, bean.getDescription());
}

/**
 * This method extract the fields of the bean that are mapped to the database and place
 * them on the record provided as input to this function.
 */

public void ejbStore(ConcreteBean theBean, IndexedRecord theRecord)
{
    // Redefine theBean to
    // com.ibm.storage.management.ecatalog.ConcreteGroupCollection_de22df07
    com.ibm.storage.management.ecatalog.ConcreteGroupCollection_de22df07 bean = (com.ibm.storage.management.ecatalog.ConcreteGroupCollection_de22df07) theBean;

    ((java.util.List) theRecord).set(0, bean.getGroupID());
    ((java.util.List) theRecord).set(1, bean.getGroupType());
    ((java.util.List) theRecord).set(2, bean.getDescription());
}

/**
 * This method extract the primary key fields of the bean that are mapped to the
 * database and place them on the record provided as input to this function.
 */

public void ejbRemove(ConcreteBean theBean, IndexedRecord theRecord)
{
    // Redefine theBean to
    // com.ibm.storage.management.ecatalog.ConcreteGroupCollection_de22df07
    com.ibm.storage.management.ecatalog.ConcreteGroupCollection_de22df07 bean = (com.ibm.storage.management.ecatalog.ConcreteGroupCollection_de22df07) theBean;

    ((java.util.List) theRecord).set(0, bean.getGroupID());
}

/**
 * This method extract the primary key fields of an Object and place them on the
 * record provided as input to this function.
 */

public void ejbFindByPrimaryKey(Object pKey, IndexedRecord theRecord)
{
    // Redefine pKey to java.lang.String
    java.lang.String key = (java.lang.String) pKey;

    ((java.util.List) theRecord).set(0, key);
}

}
