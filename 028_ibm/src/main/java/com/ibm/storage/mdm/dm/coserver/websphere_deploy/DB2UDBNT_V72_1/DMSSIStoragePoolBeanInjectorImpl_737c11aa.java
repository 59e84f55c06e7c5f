/*
 * Copies a storage pool bean's persistent values into positional input records before the
 * persistence layer runs create and store, and writes key values into the records used for remove,
 * find and association-tuple operations. Each method casts the IndexedRecord to a List and writes
 * by index, so the record must already have every slot it writes, because List.set does not grow a
 * list. ejbCreate and ejbStore write one shared layout of positions 0 to 20, so a column order
 * change has to be made in both.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSSIStoragePool_737c11aa;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStoragePoolBeanInjector_737c11aa;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class DMSSIStoragePoolBeanInjectorImpl_737c11aa implements
DMSSIStoragePoolBeanInjector_737c11aa
{
    public DMSSIStoragePoolBeanInjectorImpl_737c11aa()
    {
    	
    }

    /**
     * Fills positions 0 to 20 from the bean's getters. A record shorter than 21 elements makes
     * List.set throw IndexOutOfBoundsException. A bean that is not a
     * ConcreteDMSSIStoragePool_737c11aa makes the cast throw ClassCastException, as does a record
     * that is not a List.
     */
    public void ejbCreate(ConcreteBean abstractBean, IndexedRecord input)
    {
        List inputList = (List) input;
        ConcreteDMSSIStoragePool_737c11aa castBean = (ConcreteDMSSIStoragePool_737c11aa) abstractBean;
        inputList.set(0, castBean.getDmPrimaryKey());
        inputList.set(1, castBean.getCimObjectPath());
        inputList.set(0, castBean.getDmPrimaryKey());
        inputList.set(2, castBean.getTotalManagedSpace());
        inputList.set(3, castBean.getPoolID());
        // The primordial flag and the remaining managed space are wrapped in Boolean and Long
        // objects before they are stored.
        inputList.set(4, new Boolean(castBean.getPrimordial()));
        inputList.set(5, new Long(castBean.getRemainingManagedSpace()));
        inputList.set(6, castBean.getStatus());
        inputList.set(7, castBean.getElementName());
        inputList.set(8, castBean.getCapabilitiesElementName());
        inputList.set(9, castBean.getElementType());
        inputList.set(10, castBean.getDeltaResDefault());
        inputList.set(11, castBean.getDeltaResMax());
        inputList.set(12, castBean.getDeltaResMin());
        inputList.set(13, castBean.getPackageRedDefault());
        inputList.set(14, castBean.getPackageRedMax());
        inputList.set(15, castBean.getPackageRedMin());
        inputList.set(16, castBean.getDataRedDefault());
        inputList.set(17, castBean.getDataRedMax());
        inputList.set(18, castBean.getDataRedMin());
        inputList.set(19, castBean.getRedundancy());
        // Position 20 is the last slot, holding the controller key.
        inputList.set(20, castBean.getDmstoragecontrollerKey());

    }

    /**
     * Writes the same positions and values as ejbCreate, so an updated row gets the same column
     * layout as an inserted one.
     */
    public void ejbStore(ConcreteBean abstractBean, IndexedRecord input)
    {
        List inputList = (List) input;
        ConcreteDMSSIStoragePool_737c11aa castBean = (ConcreteDMSSIStoragePool_737c11aa) abstractBean;
        inputList.set(0, castBean.getDmPrimaryKey());
        inputList.set(1, castBean.getCimObjectPath());
        inputList.set(0, castBean.getDmPrimaryKey());
        inputList.set(2, castBean.getTotalManagedSpace());
        inputList.set(3, castBean.getPoolID());
        inputList.set(4, new Boolean(castBean.getPrimordial()));
        inputList.set(5, new Long(castBean.getRemainingManagedSpace()));
        inputList.set(6, castBean.getStatus());
        inputList.set(7, castBean.getElementName());
        inputList.set(8, castBean.getCapabilitiesElementName());
        inputList.set(9, castBean.getElementType());
        inputList.set(10, castBean.getDeltaResDefault());
        inputList.set(11, castBean.getDeltaResMax());
        inputList.set(12, castBean.getDeltaResMin());
        inputList.set(13, castBean.getPackageRedDefault());
        inputList.set(14, castBean.getPackageRedMax());
        inputList.set(15, castBean.getPackageRedMin());
        inputList.set(16, castBean.getDataRedDefault());
        inputList.set(17, castBean.getDataRedMax());
        inputList.set(18, castBean.getDataRedMin());
        inputList.set(19, castBean.getRedundancy());
        inputList.set(20, castBean.getDmstoragecontrollerKey());

    }

    /**
     * Only the primary key at position 0 is written, so a one-slot record is enough.
     */
    public void ejbRemove(ConcreteBean abstractBean, IndexedRecord input)
    {
        List inputList = (List) input;
        ConcreteDMSSIStoragePool_737c11aa castBean = (ConcreteDMSSIStoragePool_737c11aa) abstractBean;
        inputList.set(0, castBean.getDmPrimaryKey());
        inputList.set(0, castBean.getDmPrimaryKey());
    }

    /**
     * The key is cast to String, so a key of any other type throws ClassCastException.
     */
    public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord inputRecord)
    {
        List inputList = (List) inputRecord;
        inputList.set(0, (String) primaryKey);
    }
    /**
     * Each single-key finder writes its key at position 0 and nothing else.
     */
    public void findDmstoragepoolByDmstoragecontrollerKey_Local(String parentKey, IndexedRecord inputRecord)
    {
        List inputList = (List) inputRecord;
      inputList.set(0, parentKey);

    }
    
    public void findDmstoragepoolByDmphysicalpackageKey_Local(String relatedKey, IndexedRecord srcRecord){
        final List list = (List)srcRecord;
      list.set(0, relatedKey);
    }
    /**
     * Writes the parent key at position 0 and the related key at position 1, so the record needs
     * two slots.
     */
    public void createDmstoragepoolDmphysicalpackageTuple(String parentKey, String relatedKey, IndexedRecord inputRecord){
      final List list = (List)inputRecord;
         list.set( 0, parentKey );
         list.set( 1, relatedKey );
       }
    /**
     * Uses the same two-slot layout as the create method, so a tuple is removed with the same pair
     * of keys that created it.
     */
    public void removeDmstoragepoolDmphysicalpackageTuple(String parentKey, String relatedKey, IndexedRecord inputRecord){
      final List list = (List)inputRecord;
      list.set(0, parentKey);
      list.set(1, relatedKey);
    }
    

    public void findDmstoragepoolByDmvolumeKey_Local(String relatedKey, IndexedRecord srcRecord){
        final List list = (List)srcRecord;
      list.set(0, relatedKey);
    }
    
}
