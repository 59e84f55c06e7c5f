/*
 * Fills the indexed input records of the bean's persistence calls, either from a bean or from a
 * search argument. Each method treats the record as a java.util.List, which IndexedRecord extends,
 * and overwrites slots by index with set, so the record must already hold enough slots. Create and
 * store write all four bean values, remove writes only the primary key, and each finder writes its
 * one argument to slot 0.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSSIStorageProcessorSystem_6a68f9a1;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStorageProcessorSystemBeanInjector_6a68f9a1;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Copies bean fields into the positional input records used by the persistence functions. The
 * slots follow DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1: 0 primary key, 1 CIM object
 * path, 2 name, 3 key of the owning DMSSI.
 */
public class DMSSIStorageProcessorSystemBeanInjectorImpl_6a68f9a1 implements
DMSSIStorageProcessorSystemBeanInjector_6a68f9a1
{
    public DMSSIStorageProcessorSystemBeanInjectorImpl_6a68f9a1()
    {
    }

    /**
     * The bean must be a ConcreteDMSSIStorageProcessorSystem_6a68f9a1, or the cast throws
     * ClassCastException; a record with fewer than four slots makes set throw
     * IndexOutOfBoundsException.
     */
    public void ejbCreate(ConcreteBean abstractBean, IndexedRecord input)
    {
        List inputList = (List) input;
        ConcreteDMSSIStorageProcessorSystem_6a68f9a1 castBean = (ConcreteDMSSIStorageProcessorSystem_6a68f9a1) abstractBean;
        inputList.set(0, castBean.getDmPrimaryKey());
        inputList.set(1, castBean.getCimObjectPath());
        inputList.set(2, castBean.getName());
        inputList.set(3, castBean.getDmssiKey());
    }

    /**
     * Writes the same four slots as ejbCreate, so an update carries every value, changed or not.
     */
    public void ejbStore(ConcreteBean abstractBean, IndexedRecord input)
    {
        List inputList = (List) input;
        ConcreteDMSSIStorageProcessorSystem_6a68f9a1 castBean = (ConcreteDMSSIStorageProcessorSystem_6a68f9a1) abstractBean;
        inputList.set(0, castBean.getDmPrimaryKey());
        inputList.set(1, castBean.getCimObjectPath());
        inputList.set(2, castBean.getName());
        inputList.set(3, castBean.getDmssiKey());
    }

    public void ejbRemove(ConcreteBean abstractBean, IndexedRecord input)
    {
        List inputList = (List) input;
        ConcreteDMSSIStorageProcessorSystem_6a68f9a1 castBean = (ConcreteDMSSIStorageProcessorSystem_6a68f9a1) abstractBean;
        inputList.set(0, castBean.getDmPrimaryKey());
    }

    /**
     * The key is cast to String, so a key object of any other type throws ClassCastException.
     */
    public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord inputRecord)
    {
        List inputList = (List) inputRecord;
        inputList.set(0, (String) primaryKey);
    }

    public void ejbFindByName(String name, IndexedRecord inputRecord)
    {
        List inputList = (List) inputRecord;
        inputList.set(0, name);
    }

    public void findDmssistorageprocessorsystemByDmssiKey_Local(String key, IndexedRecord inputRecord)
    {
        List inputList = (List) inputRecord;
        inputList.set(0, key);
    }

    public void findDmssistorageprocessorsystemByDmfcportKey_Local(String key, IndexedRecord inputRecord)
    {
        List inputList = (List) inputRecord;
        inputList.set(0, key);
    }
}
