package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMFCPort_3efd00be;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMFCPortBeanInjector_3efd00be;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * This class injects concrete bean fields into the corresponding persistent
 * representation unique for each type of persistence and persistence mechanism
 * provider.
 */
public class DMFCPortBeanInjectorImpl_3efd00be implements DMFCPortBeanInjector_3efd00be  {

	public DMFCPortBeanInjectorImpl_3efd00be() {}

	/**
	 * Inserts the changes into the RawBean to effect an ejbCreate.
	 */

  public void ejbCreate (ConcreteBean concreteBean, IndexedRecord indexedRecord)
  {
    // This throws ClassCastException if the bean is not this concrete type.
    ConcreteDMFCPort_3efd00be ci = (ConcreteDMFCPort_3efd00be) concreteBean;
    // IndexedRecord extends List, so this cast always holds. The positions used are 0 to 9 in
    // extractor order, and the record must already hold at least 10 elements, because List.set
    // never grows it.
    List list = (List) indexedRecord;
		// DMPRIMARYKEY
		list.set(0, ci.getDmPrimaryKey() );
		// CIMOBJECTPATH
		list.set(1, ci.getCimObjectPath() );
		// DMPRIMARYKEY
		list.set(0, ci.getDmPrimaryKey() );
		// PORTTYPE
		list.set(2, new Integer(ci.getPortType()) );
		// PERMANENTADDRESS
		list.set(3, ci.getPermanentAddress() );
		// DEVICEID
		list.set(4, ci.getDeviceID() );
		// STATUS
		list.set(5, ci.getStatus() );
		// NAME
		list.set(6, ci.getName() );
		// SYSTEMNAME
		list.set(7, ci.getSystemName() );
		//DMSTORAGECONTROLLER_DMPRIMAR11
		list.set(8, ci.getDmStorageControllerKey() );
		//DMSSISTORAGEPROCESSORSYSTEM_13
		list.set(9, ci.getDmssistorageprocessorsystemKey() );
  }

	/**
	 * Inserts the changes into the RawBean to effect an ejbStore.
	 */
  public void ejbStore (ConcreteBean concreteBean, IndexedRecord indexedRecord)
  {
    // This throws ClassCastException if the bean is not this concrete type.
    ConcreteDMFCPort_3efd00be ci = (ConcreteDMFCPort_3efd00be) concreteBean;
    // The positions match ejbCreate, so any column reordering has to change both methods and the
    // extractor together.
    List list = (List) indexedRecord;
		// DMPRIMARYKEY
		list.set(0, ci.getDmPrimaryKey() );
		// CIMOBJECTPATH
		list.set(1, ci.getCimObjectPath() );
		// DMPRIMARYKEY
		list.set(0, ci.getDmPrimaryKey() );
		// PORTTYPE
		list.set(2, new Integer(ci.getPortType()) );
		// PERMANENTADDRESS
		list.set(3, ci.getPermanentAddress() );
		// DEVICEID
		list.set(4, ci.getDeviceID() );
		// STATUS
		list.set(5, ci.getStatus() );
		// NAME
		list.set(6, ci.getName() );
		// SYSTEMNAME
		list.set(7, ci.getSystemName() );
		//DMSTORAGECONTROLLER_DMPRIMAR11
		list.set(8, ci.getDmStorageControllerKey() );
		//DMSSISTORAGEPROCESSORSYSTEM_13
		list.set(9, ci.getDmssistorageprocessorsystemKey() );
  }

	/**
	 * Inserts the changes into the RawBean to effect an ejbRemove.
	 */
  public void ejbRemove (ConcreteBean concreteBean, IndexedRecord indexedRecord)
  {
    // Removal needs only the key, so position 0 is the only one filled.
    ConcreteDMFCPort_3efd00be ci = (ConcreteDMFCPort_3efd00be) concreteBean;
    List list = (List) indexedRecord;
		list.set(0, ci.getDmPrimaryKey() );
		// DMPRIMARYKEY
		list.set(0, ci.getDmPrimaryKey() );
  }

	//// Finder methods ////

   /**
	 * Fills the IndexedRecord for the finder method ejbFindByPrimaryKey
	 * with the primary key value.
     */
    public void ejbFindByPrimaryKey (Object bean_pk, IndexedRecord ir)
    {
        // The key must be a String, matching what extractPrimaryKey returns. Any other type throws
        // ClassCastException.
        List record = (List)ir;
	// Set the value for bean_pk.
        record.set(0,(String)bean_pk);
    }

	
	/**
	 * Fills the IndexedRecord for the finder method:
	 * ejbFindByPermanentAddress
	 *
	 * This method fills the variables in the WHERE clause of the finder query.
	 *
	 * @param permanentAddress the permanent address to search for
	 * @param ir is the RawBean created for this query.
	 */
  public void ejbFindByPermanentAddress (String permanentAddress, IndexedRecord ir)
  {
	  // The single query parameter goes in position 0, and a null address is passed through
	  // unchanged.
	  List record = (List)ir;
	  // Set the value for permanentAddress.
	  record.set(0, permanentAddress);
  }

	
	/**
	 * Fills the IndexedRecord for the finder method:
	 * findDmFCPortsByDmStorageControllerKey_Local
	 *
	 * This method fills the variables in the WHERE clause of the finder query.
	 *
	 * @param localKey
   * @param ir is the RawBean created for this query.
	 */
  public void findDmFCPortsByDmStorageControllerKey_Local (String localKey, IndexedRecord ir)
  {
   	// The storage controller key fills position 0, and a null key is stored as is.
   	List record = (List)ir;

		// Inject the foreign key attribute values for finder 
		record.set(0, localKey);
  }

  /**
   * Fills the IndexedRecord for the finder method:
   * findDmfcportByDmssistorageprocessorsystemKey_Local
   *
   * @param localKey The related key
   * @param ir The RawBean created for this statement
   */
  public void findDmfcportByDmssistorageprocessorsystemKey_Local (String localKey, IndexedRecord ir)
  {
	  // The related key fills position 0 in the same way as the storage controller finder.
	  List record = (List)ir;
	  // Inject the foreign key attribute values for finder 
	  record.set(0, localKey);
  }
}
