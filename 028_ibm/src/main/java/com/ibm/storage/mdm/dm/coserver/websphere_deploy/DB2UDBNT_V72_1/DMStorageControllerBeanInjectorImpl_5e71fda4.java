package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMStorageController_5e71fda4;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInjector_5e71fda4;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Populates IndexedRecords from DMStorageController beans.
 */
public class DMStorageControllerBeanInjectorImpl_5e71fda4 implements DMStorageControllerBeanInjector_5e71fda4 {

    /**
     * Constructs an DMStorageControllerBeanInjectorImpl_5e71fda4
     */
    public DMStorageControllerBeanInjectorImpl_5e71fda4() {
        super();
    }

    /**
     * Populate the parameters for an EJB create into an IndexedRecord.
     *
     * @param bean             EJB Bean to be used for prepare.
     * @param iRecToPopulate   IndexedRecord to use for IO.
     */
    public void ejbCreate(ConcreteBean bean, IndexedRecord iRecToPopulate) {

        // The cast assumes the container always passes a ConcreteDMStorageController_5e71fda4. Any
        // other ConcreteBean throws ClassCastException before the record is touched. The record is
        // treated as a List, so List.set only replaces existing slots. A record with fewer than 11
        // entries throws IndexOutOfBoundsException partway through, leaving some slots written.
        // Each getter is tied to a fixed slot, 0 (key) through 10 (cimom), and the code that reads
        // the record depends on those positions. The two status ints are boxed because a List
        // holds only objects.
        ConcreteDMStorageController_5e71fda4 concreteBean = (ConcreteDMStorageController_5e71fda4)bean;

        ((List)iRecToPopulate).set(0,concreteBean.getDmPrimaryKey());
        ((List)iRecToPopulate).set(1,concreteBean.getCimObjectPath());

        ((List)iRecToPopulate).set(0,concreteBean.getDmPrimaryKey());
        ((List)iRecToPopulate).set(2,concreteBean.getVendor());
        ((List)iRecToPopulate).set(3,concreteBean.getType());
        ((List)iRecToPopulate).set(4,concreteBean.getModel());
        ((List)iRecToPopulate).set(5,concreteBean.getSerial());
        ((List)iRecToPopulate).set(6,new Integer(concreteBean.getEnabledStatus()));
        ((List)iRecToPopulate).set(7,new Integer(concreteBean.getRequestedStatus()));
        ((List)iRecToPopulate).set(8,concreteBean.getIpAddress());
        ((List)iRecToPopulate).set(9,concreteBean.getElementName());
        ((List)iRecToPopulate).set(10,concreteBean.getCimom());
    }

    /**
     * Populate the parameters for an EJB store into an IndexedRecord.
     *
     * @param bean             EJB Bean to be used for prepare.
     * @param iRecToPopulate   IndexedRecord to use for IO.
     */
    public void ejbStore(ConcreteBean bean, IndexedRecord iRecToPopulate) {

        // The store layout is slot for slot the same as ejbCreate, so a column added or moved in
        // one method must be changed in the other as well.
        ConcreteDMStorageController_5e71fda4 concreteBean = (ConcreteDMStorageController_5e71fda4)bean;

        ((List)iRecToPopulate).set(0,concreteBean.getDmPrimaryKey());
        ((List)iRecToPopulate).set(1,concreteBean.getCimObjectPath());

        ((List)iRecToPopulate).set(0,concreteBean.getDmPrimaryKey());
        ((List)iRecToPopulate).set(2,concreteBean.getVendor());
        ((List)iRecToPopulate).set(3,concreteBean.getType());
        ((List)iRecToPopulate).set(4,concreteBean.getModel());
        ((List)iRecToPopulate).set(5,concreteBean.getSerial());
        ((List)iRecToPopulate).set(6,new Integer(concreteBean.getEnabledStatus()));
        ((List)iRecToPopulate).set(7,new Integer(concreteBean.getRequestedStatus()));
        ((List)iRecToPopulate).set(8,concreteBean.getIpAddress());
        ((List)iRecToPopulate).set(9,concreteBean.getElementName());
        ((List)iRecToPopulate).set(10,concreteBean.getCimom());
    }

    /**
     * Populate the parameters for an EJB remove into an IndexedRecord.
     *
     * @param bean             EJB Bean to be used for prepare.
     * @param iRecToPopulate   IndexedRecord to use for IO.
     */
    public void ejbRemove(ConcreteBean bean, IndexedRecord iRecToPopulate) {

        // A remove needs only the key, so only slot 0 is written. The record may be shorter than
        // the 11 slots create and store use.
        ConcreteDMStorageController_5e71fda4 concreteBean = (ConcreteDMStorageController_5e71fda4)bean;

        ((List)iRecToPopulate).set(0,concreteBean.getDmPrimaryKey());

        ((List)iRecToPopulate).set(0,concreteBean.getDmPrimaryKey());
    }

    /**
     * Populate the parameters for an EJB findByPrimaryKey into an IndexedRecord.
     *
     * @param primaryKey       Primary Key to used in populating IndexedRecord.
     * @param iRecToPopulate   IndexedRecord to use for IO.
     */
    public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord iRecToPopulate) {
        ((List)iRecToPopulate).set(0, (String) primaryKey );
    }

    /**
     * Populate the parameters for an EJB findBySerial into an IndexedRecord.
     *
     * @param p0               String value for query parameter 1.
     * @param iRecToPopulate   IndexedRecord to use for IO.
     */
    public void ejbFindBySerial(String p0, IndexedRecord iRecToPopulate) {
        ((List)iRecToPopulate).set(0, p0 );
    }

    /**
     * Populate the parameters for an Finder into an IndexedRecord.
     *
     * @param p0               Parameter 1 of type String to use in creating the query.
     * @param iRecToPopulate   IndexedRecord to use for IO.
     */
    public void findDmStorageControllerByDmFCPortsKey_Local(String p0, IndexedRecord iRecToPopulate) {
        ((List)iRecToPopulate).set(0, p0 );
    }

    /**
     * Populate the parameters for an Finder into an IndexedRecord.
     *
     * @param p0               Parameter 1 of type String to use in creating the query.
     * @param iRecToPopulate   IndexedRecord to use for IO.
     */
    public void findDmstoragecontrollerByDmstoragepoolKey_Local(String p0, IndexedRecord iRecToPopulate) {
        ((List)iRecToPopulate).set(0, p0 );
    }

    /**
     * Populate the parameters for an Finder into an IndexedRecord.
     *
     * @param p0               Parameter 1 of type String to use in creating the query.
     * @param iRecToPopulate   IndexedRecord to use for IO.
     */
    public void findDmstoragecontrollerByDmphysicalpackageKey_Local(String p0, IndexedRecord iRecToPopulate) {
        ((List)iRecToPopulate).set(0, p0 );
    }

} // class DMStorageControllerBeanInjectorImpl_5e71fda4
