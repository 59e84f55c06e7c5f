package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSVC_247498df;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBeanInjector_247498df;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Writes bean fields and finder arguments into JCA records, which are cast to List because
 * IndexedRecord extends List.
 */
public class DMSVCBeanInjectorImpl_247498df implements DMSVCBeanInjector_247498df
{

    public DMSVCBeanInjectorImpl_247498df()
    { }


    public void ejbCreate(ConcreteBean theBean, IndexedRecord record)
    {

        // inject values from bean into IndexedRecord

        ConcreteDMSVC_247498df bean = (ConcreteDMSVC_247498df)theBean;

        // The record must already hold at least 17 slots. Slot 0 takes the key and slots 1 to 16
        // take CimObjectPath through TimeZone, in the same order the extractor reads columns 2 to
        // 17. List.set throws IndexOutOfBoundsException on a shorter record, and int and long
        // values are boxed because the list holds objects.
        List l = (List)record;

        // slot 0 holds the primary key, data columns start at 1
        int index = 1;

        // get column name and column value from bean fields
        l.set(0, bean.getDmPrimaryKey());

        // get column name and column value from bean fields
        l.set(index++, bean.getCimObjectPath());

        // field values in DMSVC for bean DMSVC

        // get column name and column value from bean fields
        l.set(0, bean.getDmPrimaryKey());

        // get column name and column value from bean fields
        l.set(index++, bean.getVendor());

        // get column name and column value from bean fields
        l.set(index++, bean.getType());

        // get column name and column value from bean fields
        l.set(index++, bean.getModel());

        // get column name and column value from bean fields
        l.set(index++, bean.getSerial());

        // get column name and column value from bean fields
        l.set(index++, new Integer(bean.getEnabledStatus()));

        // get column name and column value from bean fields
        l.set(index++, new Integer(bean.getRequestedStatus()));

        // get column name and column value from bean fields
        l.set(index++, bean.getIpAddress());

        // get column name and column value from bean fields
        l.set(index++, bean.getElementName());

        // get column name and column value from bean fields
        l.set(index++, bean.getCimom());

        // get column name and column value from bean fields
        l.set(index++, new Long(bean.getAllocatedCapacity()));

        // get column name and column value from bean fields
        l.set(index++, new Long(bean.getAvailableCapacity()));

        // get column name and column value from bean fields
        l.set(index++, new Long(bean.getBackendStorageCapacity()));

        // get column name and column value from bean fields
        l.set(index++, new Long(bean.getPoolCapacity()));

        // get column name and column value from bean fields
        l.set(index++, bean.getName());

        // get column name and column value from bean fields
        l.set(index++, bean.getTimeZone());

        return;
    }


    public void ejbStore(ConcreteBean theBean, IndexedRecord record)
    {

        // inject values from bean into IndexedRecord

        ConcreteDMSVC_247498df bean = (ConcreteDMSVC_247498df)theBean;

        // Uses the same 17-slot layout as ejbCreate, so a column added to one method has to be
        // added to the other at the same slot.
        List l = (List)record;

        // slot 0 holds the primary key, data columns start at 1
        int index = 1;


        // get column name and column value from bean fields
        l.set(0, bean.getDmPrimaryKey());

        // get column name and column value from bean fields
        l.set(index++, bean.getCimObjectPath());

        // field values in DMSVC for bean DMSVC

        // get column name and column value from bean fields
        l.set(0, bean.getDmPrimaryKey());

        // get column name and column value from bean fields
        l.set(index++, bean.getVendor());

        // get column name and column value from bean fields
        l.set(index++, bean.getType());

        // get column name and column value from bean fields
        l.set(index++, bean.getModel());

        // get column name and column value from bean fields
        l.set(index++, bean.getSerial());

        // get column name and column value from bean fields
        l.set(index++, new Integer(bean.getEnabledStatus()));

        // get column name and column value from bean fields
        l.set(index++, new Integer(bean.getRequestedStatus()));

        // get column name and column value from bean fields
        l.set(index++, bean.getIpAddress());

        // get column name and column value from bean fields
        l.set(index++, bean.getElementName());

        // get column name and column value from bean fields
        l.set(index++, bean.getCimom());

        // get column name and column value from bean fields
        l.set(index++, new Long(bean.getAllocatedCapacity()));

        // get column name and column value from bean fields
        l.set(index++, new Long(bean.getAvailableCapacity()));

        // get column name and column value from bean fields
        l.set(index++, new Long(bean.getBackendStorageCapacity()));

        // get column name and column value from bean fields
        l.set(index++, new Long(bean.getPoolCapacity()));

        // get column name and column value from bean fields
        l.set(index++, bean.getName());

        // get column name and column value from bean fields
        l.set(index++, bean.getTimeZone());

        return;
    }


    public void ejbRemove(ConcreteBean theBean, IndexedRecord record)
    {

        // inject values from bean into IndexedRecord

        ConcreteDMSVC_247498df bean = (ConcreteDMSVC_247498df)theBean;

        // Only slot 0 is written, so the remove record needs just the primary key and any other
        // slots keep their previous contents.
        List l = (List)record;

        // get column name and column value from bean fields
        l.set(0, bean.getDmPrimaryKey());

        // field values in DMSVC for bean DMSVC

        // get column name and column value from bean fields
        l.set(0, bean.getDmPrimaryKey());

        return;
    }


    public void ejbFindByIP(String ipaddress, IndexedRecord record)
    {

        //  Finder: DMSVC.ejbFindByIP
        List l = (List)record;

        // Each finder writes its single argument into slot 0 and leaves the rest of the record
        // untouched.
        int index = 0;

        // Finder arguments
        l.set(index++, ipaddress);

        return;
    }


    public void ejbFindByPrimaryKey(Object pk, IndexedRecord record)
    {

        //  Finder: DMSVC.ejbFindByPrimaryKey
        List l = (List)record;

        // pk must be a String, and any other key type throws ClassCastException here.
        int index = 0;

        // Finder arguments
        l.set(index++, ((String)pk));

        return;
    }


    public void ejbFindBySerial(String serialno, IndexedRecord record)
    {

        //  Finder: DMSVC.ejbFindBySerial
        List l = (List)record;

        int index = 0;

        // Finder arguments
        l.set(index++, serialno);

        return;
    }


    public void findDmStorageControllerByDmFCPortsKey_Local(String key, IndexedRecord record)
    {

        // new Cursor: DMSVC.findDMSTORAGECONTROLLERByDMFCPORTSKey
        List l = (List)record;

        // The relationship finders each take one key string and place it in slot 0, like the named
        // finders.
        int index = 0;

        // Finder arguments
        l.set(index++, key);

        return;
    }


    public void findDmstoragecontrollerByDmstoragepoolKey_Local(String key, IndexedRecord record)
    {

        // new Cursor: DMSVC.findDMSTORAGECONTROLLERByDMSTORAGEPOOLKey
        List l = (List)record;

        int index = 0;

        // Finder arguments
        l.set(index++, key);

        return;
    }


    public void findDmstoragecontrollerByDmphysicalpackageKey_Local(String key, IndexedRecord record)
    {

        // new Cursor: DMSVC.findDMSTORAGECONTROLLERByDMPHYSICALPACKAGEKey
        List l = (List)record;

        int index = 0;

        // Finder arguments
        l.set(index++, key);

        return;
    }


    public void findDmsvcByDmsvcbackendcontrollerKey_Local(String key, IndexedRecord record)
    {

        // new Cursor: DMSVC.findDMSVCByDMSVCBACKENDCONTROLLERKey
        List l = (List)record;

        int index = 0;

        // Finder arguments
        l.set(index++, key);

        return;
    }

}
