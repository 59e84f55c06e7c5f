/*
 * Copies a DMSVCVDISK bean's properties into a connector IndexedRecord for each persistence
 * operation. ejbCreate and ejbStore fill slots 0 to 23 in the same field order in which the
 * extractor in this package reads its columns, from primary key to storage-pool key. They box
 * primitives into Float, Integer, Long and Boolean. ejbRemove and the two finders fill only slot
 * 0, each with a key. The caller must supply a record that already has enough elements, since
 * List.set throws IndexOutOfBoundsException rather than growing the list.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSVCVDISK_baad80d5;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCVDISKBeanInjector_baad80d5;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * The DMSVCVDISKBeanInjectorImpl_baad80d5 class is used by
 * WebSphere to persist a DMSVCVDISK.
 */

public class DMSVCVDISKBeanInjectorImpl_baad80d5 implements DMSVCVDISKBeanInjector_baad80d5
{
    /**
     * The class has no fields; every method works only on its arguments.
     */
    public DMSVCVDISKBeanInjectorImpl_baad80d5()
    {
        super();
    }

    /**
     * Fills all 24 record slots from the bean: slot 2 gets capacity as a Float, and slot 8 gets
     * isAssigned as a Boolean, while the extractor reads that column back as a short.
     */
    public void ejbCreate(ConcreteBean bean, IndexedRecord ir)
    {
        // IndexedRecord extends List, so that cast only gives access to set; this bean cast throws
        // ClassCastException for any other bean type.
        ConcreteDMSVCVDISK_baad80d5 concreteBean = 
                               (ConcreteDMSVCVDISK_baad80d5) bean;
        ((List) ir).set(0, concreteBean.getDmPrimaryKey());
        ((List) ir).set(1, concreteBean.getCimObjectPath());
        ((List) ir).set(0, concreteBean.getDmPrimaryKey());
        ((List) ir).set(2, new java.lang.Float(concreteBean.getCapacity()));
        ((List) ir).set(3, concreteBean.getUnits());
        ((List) ir).set(4, new java.lang.Integer(concreteBean.getEnabledStatus()));
        ((List) ir).set(5, new java.lang.Integer(concreteBean.getRequestedStatus()));
        ((List) ir).set(6, new java.lang.Integer(concreteBean.getPackageRedundancy()));
        ((List) ir).set(7, new java.lang.Integer(concreteBean.getDataRedundancy()));
        ((List) ir).set(8, new java.lang.Boolean(concreteBean.getIsAssigned()));
        ((List) ir).set(9, new java.lang.Integer(concreteBean.getNameFormat()));
        ((List) ir).set(10, concreteBean.getName());
        ((List) ir).set(11, concreteBean.getElementName());
        ((List) ir).set(12, new java.lang.Long(concreteBean.getBlockSize()));
        ((List) ir).set(13, new java.lang.Long(concreteBean.getConsumableBlocks()));
        ((List) ir).set(14, concreteBean.getGroupName());
        ((List) ir).set(15, concreteBean.getGroupID());
        ((List) ir).set(16, new java.lang.Integer(concreteBean.getNativeStatus()));
        ((List) ir).set(17, new java.lang.Long(concreteBean.getNumberOfBlocks()));
        ((List) ir).set(18, concreteBean.getPoolID());
        ((List) ir).set(19, new java.lang.Long(concreteBean.getThrottle()));
        ((List) ir).set(20, new java.lang.Integer(concreteBean.getType()));
        ((List) ir).set(21, concreteBean.getSystemName());
        ((List) ir).set(22, concreteBean.getDeviceID());
        ((List) ir).set(23, concreteBean.getDmstoragepoolKey());
    }

    /**
     * Writes the same 24 slots in the same order as ejbCreate, so a change to a column must be
     * made in both methods and in the extractor.
     */
    public void ejbStore(ConcreteBean bean, IndexedRecord ir)
    {
        // Every property is read from the bean at call time, so the record shows the bean's state
        // at the moment ejbStore runs.
        ConcreteDMSVCVDISK_baad80d5 concreteBean = 
                              (ConcreteDMSVCVDISK_baad80d5) bean;
        ((List) ir).set(0, concreteBean.getDmPrimaryKey());
        ((List) ir).set(1, concreteBean.getCimObjectPath());
        ((List) ir).set(0, concreteBean.getDmPrimaryKey());
        ((List) ir).set(2, new java.lang.Float(concreteBean.getCapacity()));
        ((List) ir).set(3, concreteBean.getUnits());
        ((List) ir).set(4, new java.lang.Integer(concreteBean.getEnabledStatus()));
        ((List) ir).set(5, new java.lang.Integer(concreteBean.getRequestedStatus()));
        ((List) ir).set(6, new java.lang.Integer(concreteBean.getPackageRedundancy()));
        ((List) ir).set(7, new java.lang.Integer(concreteBean.getDataRedundancy()));
        ((List) ir).set(8, new java.lang.Boolean(concreteBean.getIsAssigned()));
        ((List) ir).set(9, new java.lang.Integer(concreteBean.getNameFormat()));
        ((List) ir).set(10, concreteBean.getName());
        ((List) ir).set(11, concreteBean.getElementName());
        ((List) ir).set(12, new java.lang.Long(concreteBean.getBlockSize()));
        ((List) ir).set(13, new java.lang.Long(concreteBean.getConsumableBlocks()));
        ((List) ir).set(14, concreteBean.getGroupName());
        ((List) ir).set(15, concreteBean.getGroupID());
        ((List) ir).set(16, new java.lang.Integer(concreteBean.getNativeStatus()));
        ((List) ir).set(17, new java.lang.Long(concreteBean.getNumberOfBlocks()));
        ((List) ir).set(18, concreteBean.getPoolID());
        ((List) ir).set(19, new java.lang.Long(concreteBean.getThrottle()));
        ((List) ir).set(20, new java.lang.Integer(concreteBean.getType()));
        ((List) ir).set(21, concreteBean.getSystemName());
        ((List) ir).set(22, concreteBean.getDeviceID());
        ((List) ir).set(23, concreteBean.getDmstoragepoolKey());
    }

    /**
     * Only the primary key goes into the record; no other bean property is read.
     */
    public void ejbRemove(ConcreteBean bean, IndexedRecord indexedRecord)
    {
        ConcreteDMSVCVDISK_baad80d5 concreteBean = 
                                (ConcreteDMSVCVDISK_baad80d5) bean;
        ((List) indexedRecord).set(0, concreteBean.getDmPrimaryKey());
        ((List) indexedRecord).set(0, concreteBean.getDmPrimaryKey());
    }

    /**
     * Casts the key to String, so a key of any other type throws ClassCastException; null passes
     * the cast.
     */
    public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord ir)
    {
        ((List) ir).set(0, (String) primaryKey);
    }

    /**
     * Puts the storage-pool key in slot 0, the same value that ejbCreate and ejbStore write to
     * slot 23.
     */
    public void findDmvolumeByDmstoragepoolKey_Local(String dmstoragepoolKey, IndexedRecord ir)
    {
        ((List) ir).set(0, dmstoragepoolKey);
    }
}
