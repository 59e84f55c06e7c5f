/*
 * Copies the fields of a physical-package bean into a positional indexed record for each
 * persistence operation, and copies finder and link parameters into such records. Every method
 * casts the record to a List and writes with set(index, value), so the record must already hold
 * enough elements: ejbCreate and ejbStore reach index 23, the others reach index 0 or 1. The bean
 * methods first cast the ConcreteBean to the physical-package concrete class, so any other bean
 * type throws ClassCastException before any slot is written. The class keeps no state, so one
 * instance can serve any number of calls.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMESSPhysicalPackage_7a7cc093;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSPhysicalPackageBeanInjector_7a7cc093;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Raw types are allowed here because the records are handled as plain List values that hold Object
 * elements.
 */
@SuppressWarnings("rawtypes")
public class DMESSPhysicalPackageBeanInjectorImpl_7a7cc093 implements  DMESSPhysicalPackageBeanInjector_7a7cc093
{
  /**
   * Fills slots 0 to 23 for an insert; each index is fixed, so changing one moves a value into a
   * different position of the record.
   */
  public void ejbCreate(ConcreteBean xcb, IndexedRecord xir)
  {
     ConcreteDMESSPhysicalPackage_7a7cc093 cb = (ConcreteDMESSPhysicalPackage_7a7cc093) xcb;
     List ir = (List) xir;

           // Slot 0 takes the primary key and slot 1 the object path; List.set past the record's
           // current size throws IndexOutOfBoundsException rather than growing it.
           ir.set( /* dmPrimaryKey */ 0, cb.getDmPrimaryKey());
           ir.set( /* cimObjectPath */ 1, cb.getCimObjectPath());

                // primitive values are wrapped before being put into the record
           ir.set( /* dmPrimaryKey */ 0, cb.getDmPrimaryKey());
           // The int, boolean and float getters are boxed here, e.g. a removal-conditions value of
           // 3 is stored as Integer 3 in slot 2; the other getters are passed through as they are.
           ir.set( /* removalConditions */ 2,  new Integer (cb.getRemovalConditions()));
           ir.set( /* removable */ 3,  new Boolean (cb.getRemovable()));
           ir.set( /* replaceable */ 4,  new Boolean (cb.getReplaceable()));
           ir.set( /* hotSwappable */ 5,  new Boolean (cb.getHotSwappable()));
           ir.set( /* height */ 6,  new Float (cb.getHeight()));
           ir.set( /* width */ 7,  new Float (cb.getWidth()));
           ir.set( /* weight */ 8,  new Float (cb.getWeight()));
           ir.set( /* tag */ 9, cb.getTag());
           ir.set( /* elementName */ 10, cb.getElementName());
           ir.set( /* manufacturer */ 11, cb.getManufacturer());
           ir.set( /* model */ 12, cb.getModel());
           ir.set( /* otherIdentifyingInfo */ 13, cb.getOtherIdentifyingInfo());
           ir.set( /* poweredOn */ 14,  new Boolean (cb.getPoweredOn()));
           ir.set( /* name */ 15, cb.getName());
           ir.set( /* depth */ 16,  new Float (cb.getDepth()));
           ir.set( /* canBeFRUed */ 17,  new Boolean (cb.getCanBeFRUed()));
           // Slot 18 takes the storage-controller primary key, and slot 23 further down takes a
           // separate storage-controller key getter; both are read from the same bean at call
           // time.
           ir.set( /* dmStorageController_dmPrimaryKey */ 18, cb.getDmStorageControllerPK());
           ir.set( /* location */ 19, cb.getLocation());
           ir.set( /* ddmCap */ 20,  new Float (cb.getDdmCap()));
           ir.set( /* ddmSpeed */ 21, cb.getDdmSpeed());
           ir.set( /* rankID */ 22, cb.getRankID());

           ir.set( /* dmstoragecontrollerKey */ 23, cb.getDmstoragecontrollerKey());
          
}

  /**
   * Writes the same 24 slots as ejbCreate, so the two methods must be edited together to keep the
   * update and insert records in the same layout.
   */
  public void ejbStore(ConcreteBean xcb, IndexedRecord xir)
  {
     ConcreteDMESSPhysicalPackage_7a7cc093 cb = (ConcreteDMESSPhysicalPackage_7a7cc093) xcb;
     List ir = (List) xir;
           ir.set( /* dmPrimaryKey */ 0, cb.getDmPrimaryKey());
           ir.set( /* cimObjectPath */ 1, cb.getCimObjectPath());

                  // primitive values are wrapped before being put into the record
           ir.set( /* dmPrimaryKey */ 0, cb.getDmPrimaryKey());
           ir.set( /* removalConditions */ 2,  new Integer (cb.getRemovalConditions()));
           ir.set( /* removable */ 3,  new Boolean (cb.getRemovable()));
           ir.set( /* replaceable */ 4,  new Boolean (cb.getReplaceable()));
           ir.set( /* hotSwappable */ 5,  new Boolean (cb.getHotSwappable()));
           ir.set( /* height */ 6,  new Float (cb.getHeight()));
           ir.set( /* width */ 7,  new Float (cb.getWidth()));
           ir.set( /* weight */ 8,  new Float (cb.getWeight()));
           ir.set( /* tag */ 9, cb.getTag());
           ir.set( /* elementName */ 10, cb.getElementName());
           ir.set( /* manufacturer */ 11, cb.getManufacturer());
           ir.set( /* model */ 12, cb.getModel());
           ir.set( /* otherIdentifyingInfo */ 13, cb.getOtherIdentifyingInfo());
           ir.set( /* poweredOn */ 14,  new Boolean (cb.getPoweredOn()));
           ir.set( /* name */ 15, cb.getName());
           ir.set( /* depth */ 16,  new Float (cb.getDepth()));
           ir.set( /* canBeFRUed */ 17,  new Boolean (cb.getCanBeFRUed()));
           ir.set( /* dmStorageController_dmPrimaryKey */ 18, cb.getDmStorageControllerPK());
           ir.set( /* location */ 19, cb.getLocation());
           ir.set( /* ddmCap */ 20,  new Float (cb.getDdmCap()));
           ir.set( /* ddmSpeed */ 21, cb.getDdmSpeed());
           ir.set( /* rankID */ 22, cb.getRankID());

           ir.set( /* dmstoragecontrollerKey */ 23, cb.getDmstoragecontrollerKey());
          
}

  /**
   * Only slot 0 is written, with the primary key; no other bean field is copied.
   */
  public void ejbRemove(ConcreteBean xcb, IndexedRecord xir)
  {
     ConcreteDMESSPhysicalPackage_7a7cc093 cb = (ConcreteDMESSPhysicalPackage_7a7cc093) xcb;
     List ir = (List) xir;
     // remove table
           ir.set( /* dmPrimaryKey */ 0, cb.getDmPrimaryKey());

          
  // remove multiplicity 0_1
           ir.set( /* dmPrimaryKey */ 0, cb.getDmPrimaryKey());
          
  }

  /**
   * The key object is cast to String, so a key of any other type throws ClassCastException; a null
   * key is stored as null.
   */
  public void ejbFindByPrimaryKey(Object pK, IndexedRecord ir)
  {
     ((List) ir).set(0, (String) pK);
          }

  public void ejbFindByRankID(String p1, String p2, IndexedRecord ir)

  {
       ((List) ir).set(0, p1);
       ((List) ir).set(1, p2);
          }


  /**
   * Both single-key finders write their one argument to slot 0.
   */
  public void findDmphysicalpackageByDmstoragecontrollerKey_Local(String p1, IndexedRecord ir)

  {
         ((List) ir).set( 0 , p1);
          }

  public void findDmphysicalpackageByDmstoragepoolKey_Local(String p1, IndexedRecord ir)

  {
         ((List) ir).set( 0 , p1);
          }
  /**
   * Creating and removing a package/pool link use the same layout as the rank finder: the first
   * argument goes in slot 0 and the second in slot 1.
   */
  public void createDmphysicalpackageDmstoragepoolTuple(String p1, String p2, IndexedRecord ir)
  {

	   ((List) ir).set( 0 , p1);
       ((List) ir).set( 1 , p2);
  }
  public void removeDmphysicalpackageDmstoragepoolTuple(String p1, String p2, IndexedRecord ir)
  {

       ((List) ir).set( 0 , p1);
       ((List) ir).set( 1 , p2);
  }


  }
