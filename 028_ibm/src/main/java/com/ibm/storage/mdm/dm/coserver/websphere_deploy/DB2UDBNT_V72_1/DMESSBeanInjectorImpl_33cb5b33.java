/*
 * Copies a DMESS bean's values, or a finder's argument, into the positional parameter record that
 * each persistence operation passes in, filling it before its statement runs. Create and store
 * write all sixteen fields at positions 0 to 15, in the same order the extractor reads them back.
 * Remove writes only the key, and each finder writes its single argument at position 0. Every
 * method treats the record as a List and uses set, so the record must already hold enough slots,
 * or List.set throws IndexOutOfBoundsException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMESS_33cb5b33;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSBeanInjector_33cb5b33;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

// Class DMESSBeanInjectorImpl for bean: DMESSBean
public class DMESSBeanInjectorImpl_33cb5b33
    implements DMESSBeanInjector_33cb5b33
{

  /**
   * Constructor.
   */
  public DMESSBeanInjectorImpl_33cb5b33() { }


  /**
   * Parameter injection and extraction for ejbCreate.
   */
  public void ejbCreate(ConcreteBean bean,
     IndexedRecord indexedRecord)
   {
    // The cast needs the generated concrete DMESS class, and any other ConcreteBean throws
    // ClassCastException. The two status ints are boxed into Integer at positions 6 and 7 because
    // a List holds only objects.
    ConcreteDMESS_33cb5b33 concreteBean = (ConcreteDMESS_33cb5b33)bean;

        ((List) indexedRecord).set(0,concreteBean.getDmPrimaryKey()); /* PK */          
        ((List) indexedRecord).set(1,concreteBean.getCimObjectPath());          
        ((List) indexedRecord).set(0,concreteBean.getDmPrimaryKey()); /* PK */          
        ((List) indexedRecord).set(2, concreteBean.getVendor());          
        ((List) indexedRecord).set(3, concreteBean.getType());          
        ((List) indexedRecord).set(4, concreteBean.getModel());          
        ((List) indexedRecord).set(5, concreteBean.getSerial());          
        ((List) indexedRecord).set(6, new Integer(concreteBean.getEnabledStatus()));          
        ((List) indexedRecord).set(7, new Integer(concreteBean.getRequestedStatus()));          

        ((List) indexedRecord).set(8, concreteBean.getIpAddress());          
        ((List) indexedRecord).set(9, concreteBean.getElementName());          
        ((List) indexedRecord).set(10, concreteBean.getCimom());          
        ((List) indexedRecord).set(11, concreteBean.getCodeLevel());          
        ((List) indexedRecord).set(12, concreteBean.getCache());          
        ((List) indexedRecord).set(13, concreteBean.getNvs());          
        ((List) indexedRecord).set(14, concreteBean.getWwn());          
        ((List) indexedRecord).set(15, concreteBean.getMtms());          
  }

  /**
   * Parameter injection for ejbStore.
   */
  public void ejbStore(ConcreteBean bean,
      IndexedRecord indexedRecord)
    {
    // Writes the same sixteen positions as ejbCreate, so any change to field order has to be made
    // in both methods and in the extractor's column list.
    ConcreteDMESS_33cb5b33 concreteBean = (ConcreteDMESS_33cb5b33)bean;

        ((List) indexedRecord).set(0,concreteBean.getDmPrimaryKey()); /* PK */          
        ((List) indexedRecord).set(1,concreteBean.getCimObjectPath());          
        ((List) indexedRecord).set(0,concreteBean.getDmPrimaryKey()); /* PK */          
        ((List) indexedRecord).set(2, concreteBean.getVendor());          
        ((List) indexedRecord).set(3, concreteBean.getType());          
        ((List) indexedRecord).set(4, concreteBean.getModel());          
        ((List) indexedRecord).set(5, concreteBean.getSerial());          
        ((List) indexedRecord).set(6, new Integer(concreteBean.getEnabledStatus()));          
        ((List) indexedRecord).set(7, new Integer(concreteBean.getRequestedStatus()));          

        ((List) indexedRecord).set(8, concreteBean.getIpAddress());          
        ((List) indexedRecord).set(9, concreteBean.getElementName());          
        ((List) indexedRecord).set(10, concreteBean.getCimom());          
        ((List) indexedRecord).set(11, concreteBean.getCodeLevel());          
        ((List) indexedRecord).set(12, concreteBean.getCache());          
        ((List) indexedRecord).set(13, concreteBean.getNvs());          
        ((List) indexedRecord).set(14, concreteBean.getWwn());          
        ((List) indexedRecord).set(15, concreteBean.getMtms());          
  }

  /**
   * Parameter injection and extraction for ejbRemove.
   */
  public void ejbRemove(ConcreteBean bean,
     IndexedRecord indexedRecord)
  {
    // Only the key at position 0 is supplied for removal; none of the other fields are written.
    ConcreteDMESS_33cb5b33 concreteBean = (ConcreteDMESS_33cb5b33)bean;
        ((List) indexedRecord).set(0,concreteBean.getDmPrimaryKey()); /* PK */          
        ((List) indexedRecord).set(0,concreteBean.getDmPrimaryKey()); /* PK */          
  }

  /**
   * Parameter injection and extraction for ejbFindByPrimaryKey .
   */
  public void ejbFindByPrimaryKey(Object pk,
    IndexedRecord indexedRecord)
  {
    List paramsList;
        // set the parameters in the query
        paramsList = ((List) indexedRecord);
        // The key must be a String, which is what the extractor produces; any other key type fails
        // here with ClassCastException.
        paramsList.set(0,(String)pk);
  }
  /**
   * Parameter injection for ejbFindBySerial.
   */
    
  public void ejbFindBySerial(String SERIAL ,
    IndexedRecord indexedRecord)
  {
    List paramsList;
          // set the parameters in the query
          paramsList = ((List) indexedRecord);
          // The serial is the only parameter, so it goes at position 0, and the record needs at
          // least one slot.
          paramsList.set(0,SERIAL);
  }
  /**
   * Parameter injection for ejbFindByWWN.
   */
    
  public void ejbFindByWWN(String WWN ,
    IndexedRecord indexedRecord)
  {
    List paramsList;
          // set the parameters in the query
          paramsList = ((List) indexedRecord);
          // The WWN string is the single query parameter, placed at position 0.
          paramsList.set(0,WWN);
  }


  /**
   * Puts dmfcportsKey at position 0 as the only query parameter; the two _Local finders below
   * follow the same pattern.
   */
  public void findDmStorageControllerByDmFCPortsKey_Local(String dmfcportsKey,
    IndexedRecord indexedRecord)
  {
    List paramsList;
    // set the parameters in the query
    paramsList = ((List) indexedRecord);
    paramsList.set(0,dmfcportsKey);
  }

  /**
   * Same single-slot pattern, with dmstoragepoolKey at position 0.
   */
  public void findDmstoragecontrollerByDmstoragepoolKey_Local(String dmstoragepoolKey,
    IndexedRecord indexedRecord)
  {
    List paramsList;
    // set the parameters in the query
    paramsList = ((List) indexedRecord);
    paramsList.set(0,dmstoragepoolKey);
  }

  /**
   * Same single-slot pattern, with dmphysicalpackageKey at position 0.
   */
  public void findDmstoragecontrollerByDmphysicalpackageKey_Local(String dmphysicalpackageKey,
    IndexedRecord indexedRecord)
  {
    List paramsList;
    // set the parameters in the query
    paramsList = ((List) indexedRecord);
    paramsList.set(0,dmphysicalpackageKey);
  }

}
