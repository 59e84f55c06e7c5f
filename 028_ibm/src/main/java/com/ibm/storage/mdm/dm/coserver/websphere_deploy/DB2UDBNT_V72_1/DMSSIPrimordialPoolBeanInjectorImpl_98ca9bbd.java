/*
 * Copies a primordial pool bean's persistent properties, or only key values, into a positional
 * record, with one method per persistence operation. ejbCreate and ejbStore write the same 21
 * slots in the same order, so a given slot carries the same property in both; every other method
 * fills only the first one or two slots. Each method relies on IndexedRecord also being a
 * java.util.List and on the record already being long enough, since List.set replaces an existing
 * element and throws IndexOutOfBoundsException for a slot that does not exist.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSSIPrimordialPool_98ca9bbd;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIPrimordialPoolBeanInjector_98ca9bbd;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Has no fields, so one instance can serve any number of beans and records.
 */
public class DMSSIPrimordialPoolBeanInjectorImpl_98ca9bbd implements DMSSIPrimordialPoolBeanInjector_98ca9bbd
{
    /**
     * Slot 0 gets the primary key and slot 20 the storage controller key. The two primitive
     * getters are boxed, so a primordial value of true becomes Boolean.TRUE in slot 4, and a
     * remaining space of 500 becomes Long 500 in slot 5.
     */
    public void ejbCreate(ConcreteBean bean, IndexedRecord mappingRecord)
    {
        // A bean of any other concrete class throws ClassCastException here, before the record is
        // touched.
        ConcreteDMSSIPrimordialPool_98ca9bbd thisBean = (ConcreteDMSSIPrimordialPool_98ca9bbd)bean;
        ((List)mappingRecord).set(0, thisBean.getDmPrimaryKey());
        ((List)mappingRecord).set(1, thisBean.getCimObjectPath());
        ((List)mappingRecord).set(0, thisBean.getDmPrimaryKey());
        ((List)mappingRecord).set(2, thisBean.getTotalManagedSpace());
        ((List)mappingRecord).set(3, thisBean.getPoolID());
        ((List)mappingRecord).set(4, new Boolean(thisBean.getPrimordial()));
        ((List)mappingRecord).set(5, new Long(thisBean.getRemainingManagedSpace()));
        ((List)mappingRecord).set(6, thisBean.getStatus());
        ((List)mappingRecord).set(7, thisBean.getElementName());
        ((List)mappingRecord).set(8, thisBean.getCapabilitiesElementName());
        ((List)mappingRecord).set(9, thisBean.getElementType());
        ((List)mappingRecord).set(10, thisBean.getDeltaResDefault());
        ((List)mappingRecord).set(11, thisBean.getDeltaResMax());
        ((List)mappingRecord).set(12, thisBean.getDeltaResMin());
        ((List)mappingRecord).set(13, thisBean.getPackageRedDefault());
        ((List)mappingRecord).set(14, thisBean.getPackageRedMax());
        ((List)mappingRecord).set(15, thisBean.getPackageRedMin());
        ((List)mappingRecord).set(16, thisBean.getDataRedDefault());
        ((List)mappingRecord).set(17, thisBean.getDataRedMax());
        ((List)mappingRecord).set(18, thisBean.getDataRedMin());
        ((List)mappingRecord).set(19, thisBean.getRedundancy());
        ((List)mappingRecord).set(20, thisBean.getDmstoragecontrollerKey());
    }

    /**
     * Writes exactly the slots ejbCreate writes, so a new property has to go in at the same index
     * in both methods.
     */
    public void ejbStore(ConcreteBean bean, IndexedRecord mappingRecord)
    {
        ConcreteDMSSIPrimordialPool_98ca9bbd thisBean = (ConcreteDMSSIPrimordialPool_98ca9bbd)bean;
        ((List)mappingRecord).set(0, thisBean.getDmPrimaryKey());
        ((List)mappingRecord).set(1, thisBean.getCimObjectPath());
        ((List)mappingRecord).set(0, thisBean.getDmPrimaryKey());
        ((List)mappingRecord).set(2, thisBean.getTotalManagedSpace());
        ((List)mappingRecord).set(3, thisBean.getPoolID());
        ((List)mappingRecord).set(4, new Boolean(thisBean.getPrimordial()));
        ((List)mappingRecord).set(5, new Long(thisBean.getRemainingManagedSpace()));
        ((List)mappingRecord).set(6, thisBean.getStatus());
        ((List)mappingRecord).set(7, thisBean.getElementName());
        ((List)mappingRecord).set(8, thisBean.getCapabilitiesElementName());
        ((List)mappingRecord).set(9, thisBean.getElementType());
        ((List)mappingRecord).set(10, thisBean.getDeltaResDefault());
        ((List)mappingRecord).set(11, thisBean.getDeltaResMax());
        ((List)mappingRecord).set(12, thisBean.getDeltaResMin());
        ((List)mappingRecord).set(13, thisBean.getPackageRedDefault());
        ((List)mappingRecord).set(14, thisBean.getPackageRedMax());
        ((List)mappingRecord).set(15, thisBean.getPackageRedMin());
        ((List)mappingRecord).set(16, thisBean.getDataRedDefault());
        ((List)mappingRecord).set(17, thisBean.getDataRedMax());
        ((List)mappingRecord).set(18, thisBean.getDataRedMin());
        ((List)mappingRecord).set(19, thisBean.getRedundancy());
        ((List)mappingRecord).set(20, thisBean.getDmstoragecontrollerKey());
    }

    public void ejbRemove(ConcreteBean bean, IndexedRecord mappingRecord)
    {
        // A bean of any other concrete class throws ClassCastException here.
        ConcreteDMSSIPrimordialPool_98ca9bbd thisBean = (ConcreteDMSSIPrimordialPool_98ca9bbd)bean;
        ((List)mappingRecord).set(0, thisBean.getDmPrimaryKey());
        ((List)mappingRecord).set(0, thisBean.getDmPrimaryKey());
    }

    /**
     * The key must be a String, and any other key object throws ClassCastException. A null key
     * passes the cast and is stored as null.
     */
    public void ejbFindByPrimaryKey(Object pk,IndexedRecord mappingRecord)
    {
        ((List)mappingRecord).set(0, (String) pk);
    }

    /**
     * The finder parameter goes into slot 0 unchanged, null included.
     */
    public void findDmstoragepoolByDmstoragecontrollerKey_Local(String inputKey,IndexedRecord mappingRecord)
    {
        ((List)mappingRecord).set(0, inputKey);
    }

    /**
     * Same single-slot pattern as the controller-key finder, here with the physical package key.
     */
    public void findDmstoragepoolByDmphysicalpackageKey_Local(String inputKey,IndexedRecord mappingRecord)
    {
        ((List)mappingRecord).set(0, inputKey);
    }

    /**
     * key1 goes to slot 0 and key2 to slot 1, so swapping the arguments swaps the two values in
     * the link row.
     */
    public void createDmstoragepoolDmphysicalpackageTuple(String key1,String key2, IndexedRecord mappingRecord)
    {
        ((List)mappingRecord).set(0, key1);
        ((List)mappingRecord).set(1, key2);
    }

    /**
     * Uses the same slot order as createDmstoragepoolDmphysicalpackageTuple, so a pair has to be
     * passed in the order it was created.
     */
    public void removeDmstoragepoolDmphysicalpackageTuple(String key1,String key2, IndexedRecord mappingRecord)
    {
        ((List)mappingRecord).set(0, key1);
        ((List)mappingRecord).set(1, key2);
    }

    /**
     * Same single-slot pattern, here with the volume key.
     */
    public void findDmstoragepoolByDmvolumeKey_Local(String inputKey,IndexedRecord mappingRecord)
    {
        ((List)mappingRecord).set(0, inputKey);
    }

}
