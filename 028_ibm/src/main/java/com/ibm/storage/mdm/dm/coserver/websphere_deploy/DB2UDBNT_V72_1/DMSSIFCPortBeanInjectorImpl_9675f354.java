package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSSIFCPort_9675f354;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIFCPortBeanInjector_9675f354;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Injects the persistent data of a concrete DMSSIFCPort bean, or finder
 * parameters, into indexed records.
 */
public class DMSSIFCPortBeanInjectorImpl_9675f354
        implements DMSSIFCPortBeanInjector_9675f354 {

    /**
     * Default constructor.
     */
    public DMSSIFCPortBeanInjectorImpl_9675f354() {
    }

    /**
     * Injects data into the passed in record for use on the ejbCreate method
     * of the passed in concrete bean.
     *
     * @param b ConcreteBean that data should be taken from.
     * @param r IndexedRecord that bean data should be injected into.
     */
    public void ejbCreate(ConcreteBean b, IndexedRecord r) {
        // The cast throws ClassCastException unless b is a ConcreteDMSSIFCPort_9675f354, and r
        // must also be a List. Slot order is 0 primary key, 1 CIM object path, 2 port type boxed
        // as Integer, then 3 to 9 in the order below. That order must follow the record's column
        // order, or values land in the wrong columns.
        ConcreteDMSSIFCPort_9675f354 dmssifcport = (ConcreteDMSSIFCPort_9675f354)b;
        ((List)r).set(0, dmssifcport.getDmPrimaryKey());
        ((List)r).set(1, dmssifcport.getCimObjectPath());
                ((List)r).set(0, dmssifcport.getDmPrimaryKey());
                ((List)r).set(2, new Integer(dmssifcport.getPortType()));
                ((List)r).set(3, dmssifcport.getPermanentAddress());
                ((List)r).set(4, dmssifcport.getDeviceID());
                ((List)r).set(5, dmssifcport.getStatus());
                ((List)r).set(6, dmssifcport.getName());
                ((List)r).set(7, dmssifcport.getSystemName());
                ((List)r).set(8, dmssifcport.getDmStorageControllerKey());
                ((List)r).set(9, dmssifcport.getDmssistorageprocessorsystemKey());
    }

    /**
     * Injects data into the passed in record for use on the ejbStore method of
     * the passed in concrete bean.
     *
     * @param b ConcreteBean that data should be taken from.
     * @param r IndexedRecord that bean data should be injected into.
     */
    public void ejbStore(ConcreteBean b, IndexedRecord r) {
        // Writes the same ten slots in the same order as ejbCreate, so a field added to one method
        // belongs in the other as well. List.set does not grow the record, so it must already hold
        // at least ten entries or an IndexOutOfBoundsException is thrown.
        ConcreteDMSSIFCPort_9675f354 dmssifcport = (ConcreteDMSSIFCPort_9675f354)b;
        ((List)r).set(0, dmssifcport.getDmPrimaryKey());
        ((List)r).set(1, dmssifcport.getCimObjectPath());
                ((List)r).set(0, dmssifcport.getDmPrimaryKey());
                ((List)r).set(2, new Integer(dmssifcport.getPortType()));
                ((List)r).set(3, dmssifcport.getPermanentAddress());
                ((List)r).set(4, dmssifcport.getDeviceID());
                ((List)r).set(5, dmssifcport.getStatus());
                ((List)r).set(6, dmssifcport.getName());
                ((List)r).set(7, dmssifcport.getSystemName());
                ((List)r).set(8, dmssifcport.getDmStorageControllerKey());
                ((List)r).set(9, dmssifcport.getDmssistorageprocessorsystemKey());
    }

    /**
     * Injects data into the passed in record for use on the ejbRemove method of
     * the passed in concrete bean.
     *
     * @param b ConcreteBean that data should be taken from.
     * @param r IndexedRecord that bean data should be injected into.
     */
    public void ejbRemove(ConcreteBean b, IndexedRecord r) {
        // Removal takes only the primary key, in slot 0.
        ConcreteDMSSIFCPort_9675f354 dmssifcport = (ConcreteDMSSIFCPort_9675f354)b;
        ((List)r).set(0, dmssifcport.getDmPrimaryKey());
                ((List)r).set(0, dmssifcport.getDmPrimaryKey());
    }

    /**
     * Injects the primary key into the passed in record for use on the
     * ejbFindByPrimaryKey method.
     *
     * @param key Primary Key used as parameter.
     * @param r IndexedRecord that the key should be injected into.
     */
    public void ejbFindByPrimaryKey(Object key, IndexedRecord r) {
        ((List)r).set(0, (String)key);
    }
    /**
     * Injects the storage controller key finder parameter into the passed in record.
     *
     * @param parmdmstoragecontrollerkey finder value
     * @param r IndexedRecord that the parameter should be injected into.
     */
     public void findDmFCPortsByDmStorageControllerKey_Local(String parmdmstoragecontrollerkey, IndexedRecord r) {
        ((List)r).set(0, parmdmstoragecontrollerkey);
    }
              
    /**
     * Injects the storage processor system key finder parameter into the passed in record.
     *
     * @param parmdmssistorageprocessorsystemkey finder value
     * @param r IndexedRecord that the parameter should be injected into.
     */
     public void findDmfcportByDmssistorageprocessorsystemKey_Local(String parmdmssistorageprocessorsystemkey, IndexedRecord r) {
        ((List)r).set(0, parmdmssistorageprocessorsystemkey);
    }
              
}
