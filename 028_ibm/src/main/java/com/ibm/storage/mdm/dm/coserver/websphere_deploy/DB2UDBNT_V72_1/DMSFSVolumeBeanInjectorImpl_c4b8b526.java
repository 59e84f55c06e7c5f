/*
 * Fills positional records from a DMSFSVolume bean for the create, store, remove and finder calls.
 * Create and store write all sixteen fields into positions 0 to 15, in the same field order that
 * the extractor reads its data columns. Remove and the finders write only a single key into
 * position 0. Each method writes through List.set, which works because a JCA IndexedRecord is a
 * java.util.List.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSFSVolume_c4b8b526;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSVolumeBeanInjector_c4b8b526;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class DMSFSVolumeBeanInjectorImpl_c4b8b526
    implements DMSFSVolumeBeanInjector_c4b8b526
{
    /**
     * Position 0 takes the primary key and positions 1 to 15 take the other fields. List.set does
     * not grow the list, so the record must already hold sixteen slots.
     */
    public void ejbCreate(ConcreteBean concreteBean, IndexedRecord rawData)
    {
        ConcreteDMSFSVolume_c4b8b526 bean = (ConcreteDMSFSVolume_c4b8b526) concreteBean;
        // Advanced after each set, so it ends at 16, one past the foreign key written last.
        int column = 0;
        // Set primary key column
        ((List) rawData).set(column++, bean.getDmPrimaryKey());
        // Set data columns.
        ((List) rawData).set(column++, bean.getCimObjectPath());
        // Set primary key column
        ((List) rawData).set(0, bean.getDmPrimaryKey());
        ((List) rawData).set(column++, new Float(bean.getCapacity()));
        ((List) rawData).set(column++, bean.getUnits());
        ((List) rawData).set(column++, new Integer(bean.getEnabledStatus()));
        ((List) rawData).set(column++, new Integer(bean.getRequestedStatus()));
        ((List) rawData).set(column++, new Integer(bean.getPackageRedundancy()));
        ((List) rawData).set(column++, new Integer(bean.getDataRedundancy()));
        ((List) rawData).set(column++, new Boolean(bean.getIsAssigned()));
        ((List) rawData).set(column++, new Integer(bean.getNameFormat()));
        ((List) rawData).set(column++, bean.getName());
        ((List) rawData).set(column++, bean.getElementName());
        ((List) rawData).set(column++, new Float(bean.getSizeAllocated()));
        ((List) rawData).set(column++, new Long(bean.getState()));
        ((List) rawData).set(column++, bean.getDmstoragepoolKey());
        ((List) rawData).set(column++, bean.getDmsfsKey());
    }
    
    /**
     * Writes the same sixteen positions as ejbCreate, in the same order and with the same boxing
     * of primitives, so both methods need a record of the same shape.
     */
    public void ejbStore(ConcreteBean concreteBean, IndexedRecord rawData)
    {
        ConcreteDMSFSVolume_c4b8b526 bean = (ConcreteDMSFSVolume_c4b8b526) concreteBean;
        int column = 0;
        // Set primary key column
        ((List) rawData).set(column++, bean.getDmPrimaryKey());
        // Set data columns.
        ((List) rawData).set(column++, bean.getCimObjectPath());
        // Set primary key column
        ((List) rawData).set(0, bean.getDmPrimaryKey());
        ((List) rawData).set(column++, new Float(bean.getCapacity()));
        ((List) rawData).set(column++, bean.getUnits());
        ((List) rawData).set(column++, new Integer(bean.getEnabledStatus()));
        ((List) rawData).set(column++, new Integer(bean.getRequestedStatus()));
        ((List) rawData).set(column++, new Integer(bean.getPackageRedundancy()));
        ((List) rawData).set(column++, new Integer(bean.getDataRedundancy()));
        ((List) rawData).set(column++, new Boolean(bean.getIsAssigned()));
        ((List) rawData).set(column++, new Integer(bean.getNameFormat()));
        ((List) rawData).set(column++, bean.getName());
        ((List) rawData).set(column++, bean.getElementName());
        ((List) rawData).set(column++, new Float(bean.getSizeAllocated()));
        ((List) rawData).set(column++, new Long(bean.getState()));
        ((List) rawData).set(column++, bean.getDmstoragepoolKey());
        ((List) rawData).set(column++, bean.getDmsfsKey());
    }
    
    /**
     * Only the primary key at position 0 is written; the other slots keep whatever the record
     * already holds.
     */
    public void ejbRemove(ConcreteBean concreteBean, IndexedRecord rawData)
    {
        ConcreteDMSFSVolume_c4b8b526 bean = (ConcreteDMSFSVolume_c4b8b526) concreteBean;
        // Set primary key column
        ((List) rawData).set(0, bean.getDmPrimaryKey());
        // Set primary key column
        ((List) rawData).set(0, bean.getDmPrimaryKey());
    }
    
    /**
     * The key must be a String, or the cast throws ClassCastException.
     */
    public void ejbFindByPrimaryKey(Object key, IndexedRecord rawData)
    {
        ((List) rawData).set(0, (String)key);
    }
    
    /**
     * The storage pool foreign key goes in position 0 as the only finder argument.
     */
    public void findDmvolumeByDmstoragepoolKey_Local(String key, IndexedRecord rawData)
    {
        ((List) rawData).set(0, key);
    }
    
    /**
     * The file system foreign key goes in position 0, in the same way as the storage pool finder.
     */
    public void findDmsfsvolumeByDmsfsKey_Local(String key, IndexedRecord rawData)
    {
        ((List) rawData).set(0, key);
    }
}
