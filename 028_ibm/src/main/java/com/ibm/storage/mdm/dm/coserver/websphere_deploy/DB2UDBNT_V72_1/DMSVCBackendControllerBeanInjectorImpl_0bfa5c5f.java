package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSVCBackendController_0bfa5c5f;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBackendControllerBeanInjector_0bfa5c5f;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Copies bean fields into the positional parameter records for the insert, update, delete and
 * finder statements.
 */
public class DMSVCBackendControllerBeanInjectorImpl_0bfa5c5f implements DMSVCBackendControllerBeanInjector_0bfa5c5f 
{
   /**
    * Insert dmsvcbackendcontroller table.
    * @param bean bean instance containing field values.
    * @param row container instance to receive parameter values.
    */
	public void ejbCreate(ConcreteBean bean, IndexedRecord row) 
 	{
 		
		// Positions 0 to 13 follow the same field order as the extractor's indexes 0 to 13, so
		// moving a field here without moving it there mismatches the columns. IndexedRecord
		// extends List, so set replaces the element at each position, and the record must already
		// hold at least fourteen entries.
		ConcreteDMSVCBackendController_0bfa5c5f theBean = 
		(ConcreteDMSVCBackendController_0bfa5c5f)bean;
		((List<Object>)row).set(0,(String)theBean.getDmPrimaryKey()); 
				((List<Object>)row).set(1,(String)theBean.getCimObjectPath()); 
				((List<Object>)row).set(0,(String)theBean.getDmPrimaryKey()); 
				((List<Object>)row).set(2,(String)theBean.getName()); 
				((List<Object>)row).set(3,(String)theBean.getStatus()); 
				((List<Object>)row).set(4,(String)theBean.getSystemName()); 
				((List<Object>)row).set(5,(String)theBean.getDeviceID()); 
				((List<Object>)row).set(6,(String)theBean.getWwnn()); 
				((List<Object>)row).set(7,(String)theBean.getWwpn()); 
				((List<Object>)row).set(8,(String)theBean.getWwpnPathCount()); 
				((List<Object>)row).set(9,new Integer(theBean.getEnabledStatus())); 
				((List<Object>)row).set(10,new Integer(theBean.getRequestedStatus())); 
				((List<Object>)row).set(11,(String)theBean.getSerial()); 
				((List<Object>)row).set(12,(String)theBean.getVendor()); 
				((List<Object>)row).set(13,(String)theBean.getDmsvcKey()); 
	
		 	}

   /**
    * Update dmsvcbackendcontroller table.
    * @param bean bean instance containing field values.
    * @param row container instance to receive parameter values.
    */
	public void ejbStore(ConcreteBean bean, IndexedRecord row) 
 	{
		// Writes the same fourteen positions as ejbCreate, with the primary key at position 0.
		ConcreteDMSVCBackendController_0bfa5c5f theBean = 
		(ConcreteDMSVCBackendController_0bfa5c5f)bean;

		((List<Object>)row).set(0,(String)theBean.getDmPrimaryKey()); 
		((List<Object>)row).set(1,(String)theBean.getCimObjectPath()); 
		((List<Object>)row).set(0,(String)theBean.getDmPrimaryKey()); 
		((List<Object>)row).set(2,(String)theBean.getName()); 
		((List<Object>)row).set(3,(String)theBean.getStatus()); 
		((List<Object>)row).set(4,(String)theBean.getSystemName()); 
		((List<Object>)row).set(5,(String)theBean.getDeviceID()); 
		((List<Object>)row).set(6,(String)theBean.getWwnn()); 
		((List<Object>)row).set(7,(String)theBean.getWwpn()); 
		((List<Object>)row).set(8,(String)theBean.getWwpnPathCount()); 
		((List<Object>)row).set(9,new Integer(theBean.getEnabledStatus())); 
		((List<Object>)row).set(10,new Integer(theBean.getRequestedStatus())); 
		((List<Object>)row).set(11,(String)theBean.getSerial()); 
		((List<Object>)row).set(12,(String)theBean.getVendor()); 
		((List<Object>)row).set(13,(String)theBean.getDmsvcKey()); 
	}
   /**
    * Delete from dmsvcbackendcontroller table.
    * @param bean bean instance containing field values.
    * @param row container instance to receive parameter values.
    */
	public void ejbRemove(ConcreteBean bean, IndexedRecord row) 
 	{
		// A delete takes only the primary key, at position 0.
		ConcreteDMSVCBackendController_0bfa5c5f theBean = 
		(ConcreteDMSVCBackendController_0bfa5c5f)bean;

		 ((List<Object>)row).set(0,(String)theBean.getDmPrimaryKey()); 
		 ((List<Object>)row).set(0,(String)theBean.getDmPrimaryKey()); 
	}

	/**
	 * Inject ejbFindByPrimaryKey values
	 * @param keyValue primary key to look up
	 * @param _record container instance to receive parameter values.
	 */
	public void ejbFindByPrimaryKey(Object keyValue, IndexedRecord _record) 
	{
		((List<Object>)_record).set(0,(String)keyValue);		
	}

	/**
	 * Inject ejbFindByWWN values
	 * @param wwnkey WWN to look up
	 * @param _record container instance to receive parameter values.
	 */
	public void ejbFindByWWN(String wwnkey, IndexedRecord _record) 
	{
		((List<Object>)_record).set(0,wwnkey);		
	}

	/**
	 * Inject findDmsvcbackendcontrollerByDmsvcKey_Local values
	 * @param keyValue dmsvc key to look up
	 * @param _record container instance to receive parameter values.
	 */
	public void findDmsvcbackendcontrollerByDmsvcKey_Local(String keyValue, IndexedRecord _record) 
	{
		((List<Object>)_record).set(0,keyValue);		
	}


}
