/*
 * Copies a bean's state into an IndexedRecord, treated as a java.util.List, at fixed positions for
 * create, store, remove and three lookups. Positions 0 to 15 follow the same order as the
 * extractor's data columns 1 to 16, so index n here corresponds to column n+1 there. Primitive
 * values are boxed, and the assigned flag is written as a Boolean. Remove and the lookups fill
 * only position 0 with a single key value.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSSIVOL_a81da42f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIVOLBeanInjector_a81da42f;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class DMSSIVOLBeanInjectorImpl_a81da42f implements DMSSIVOLBeanInjector_a81da42f
{
    /**
     * The record must already hold at least 16 elements, because List.set replaces an existing
     * slot and throws IndexOutOfBoundsException for a missing one.
     */
    public void ejbCreate( ConcreteBean rawBean, IndexedRecord ir )
    {

        // Throws ClassCastException if the bean passed in is not of this concrete type.
        ConcreteDMSSIVOL_a81da42f bean = (ConcreteDMSSIVOL_a81da42f)rawBean;

       ((List)ir).set(0,bean.getDmPrimaryKey());
       ((List)ir).set(1,bean.getCimObjectPath());

       ((List)ir).set(0,bean.getDmPrimaryKey());
       ((List)ir).set(2,new Float(bean.getCapacity()));
       ((List)ir).set(3,bean.getUnits());
       ((List)ir).set(4,new Integer(bean.getEnabledStatus()));
       ((List)ir).set(5,new Integer(bean.getRequestedStatus()));
       ((List)ir).set(6,new Integer(bean.getPackageRedundancy()));
       ((List)ir).set(7,new Integer(bean.getDataRedundancy()));
       ((List)ir).set(8,new Boolean(bean.getIsAssigned()));
       ((List)ir).set(9,new Integer(bean.getNameFormat()));
       ((List)ir).set(10,bean.getName());
       ((List)ir).set(11,bean.getElementName());
       ((List)ir).set(12,bean.getDeviceID());
       ((List)ir).set(13,bean.getSystemName());
       ((List)ir).set(14,bean.getDmstoragepoolKey());
       ((List)ir).set(15,bean.getDmssiKey());
    }

    /**
     * Uses the same slot layout as ejbCreate, so a change to one column order must be made in both
     * methods and in the extractor.
     */
    public void ejbStore( ConcreteBean rawBean, IndexedRecord ir )
    {

        ConcreteDMSSIVOL_a81da42f bean = (ConcreteDMSSIVOL_a81da42f)rawBean;

       ((List)ir).set(0,bean.getDmPrimaryKey());
       ((List)ir).set(1,bean.getCimObjectPath());

       ((List)ir).set(0,bean.getDmPrimaryKey());
       ((List)ir).set(2,new Float(bean.getCapacity()));
       ((List)ir).set(3,bean.getUnits());
       ((List)ir).set(4,new Integer(bean.getEnabledStatus()));
       ((List)ir).set(5,new Integer(bean.getRequestedStatus()));
       ((List)ir).set(6,new Integer(bean.getPackageRedundancy()));
       ((List)ir).set(7,new Integer(bean.getDataRedundancy()));
       ((List)ir).set(8,new Boolean(bean.getIsAssigned()));
       ((List)ir).set(9,new Integer(bean.getNameFormat()));
       ((List)ir).set(10,bean.getName());
       ((List)ir).set(11,bean.getElementName());
       ((List)ir).set(12,bean.getDeviceID());
       ((List)ir).set(13,bean.getSystemName());
       ((List)ir).set(14,bean.getDmstoragepoolKey());
       ((List)ir).set(15,bean.getDmssiKey());
    }

    /**
     * Only the primary key is written; the record needs just slot 0 to exist.
     */
    public void ejbRemove( ConcreteBean rawBean, IndexedRecord ir )
    {
        ConcreteDMSSIVOL_a81da42f bean = (ConcreteDMSSIVOL_a81da42f)rawBean;

        ((List)ir).set(0,bean.getDmPrimaryKey());
        ((List)ir).set(0,bean.getDmPrimaryKey());
    }

    /**
     * A key that is not a String throws ClassCastException at this cast.
     */
    public void ejbFindByPrimaryKey( Object primaryKey, IndexedRecord ir )
    {
        String typedPrimaryKey = (String)primaryKey;
        ((List)ir).set(0,typedPrimaryKey);
    }

    /**
     * Puts the storage pool key in slot 0 as the lookup value; the record must already hold at
     * least one element.
     */
    public void findDmvolumeByDmstoragepoolKey_Local( String value, IndexedRecord ir )
    {
        ((List)ir).set(0,value);
    }

    /**
     * Puts the DMSSI key in slot 0 as the lookup value, in the same way as the storage pool
     * lookup.
     */
    public void findDmssivolByDmssiKey_Local( String value, IndexedRecord ir )
    {
        ((List)ir).set(0,value);
    }
}
