/*
 * Copies the fields of a point bean, or a finder's arguments, into numbered slots of a CCI indexed
 * record, which every method treats as a java.util.List. Create and store fill the same five slots
 * in the same order, remove fills only slots 0 and 2, and each finder writes its arguments into
 * slots from 0 upward. The int and boolean getters are boxed before being set. Because List.set
 * replaces existing slots, the record must already hold at least as many elements as the highest
 * index written.
 */
package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.rm.ejb.ConcretePoint_1223d069;
import com.ibm.storage.rm.ejb.PointKey;
import com.ibm.storage.rm.ejb.websphere_deploy.PointBeanInjector_1223d069;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class PointBeanInjectorImpl_1223d069 implements PointBeanInjector_1223d069 {

	public void ejbCreate(ConcreteBean bean, IndexedRecord input_record) {
		// The cast throws ClassCastException if the runtime passes any bean other than a
		// ConcretePoint_1223d069.
		ConcretePoint_1223d069 beanToUse = (ConcretePoint_1223d069)bean;
		((List)input_record).set(0, beanToUse.getPointID());
		((List)input_record).set(1, new java.lang.Integer(beanToUse.getPointNumber()));
		((List)input_record).set(2, beanToUse.getSessionID());
		((List)input_record).set(3, new java.lang.Boolean(beanToUse.getAddedToGroupBySession()));
		((List)input_record).set(4, beanToUse.getCopysetID());
	}
	
	public void ejbStore(ConcreteBean bean, IndexedRecord input_record) {
		ConcretePoint_1223d069 beanToUse = (ConcretePoint_1223d069)bean;
		((List)input_record).set(0, beanToUse.getPointID());
		((List)input_record).set(1, new java.lang.Integer(beanToUse.getPointNumber()));
		((List)input_record).set(2, beanToUse.getSessionID());
		((List)input_record).set(3, new java.lang.Boolean(beanToUse.getAddedToGroupBySession()));
		((List)input_record).set(4, beanToUse.getCopysetID());
	}
	
	/**
	 * Writes only the point ID (slot 0) and session ID (slot 2); slots 1, 3 and 4 keep whatever
	 * the record already held.
	 */
	public void ejbRemove(ConcreteBean bean, IndexedRecord input_record) {
		ConcretePoint_1223d069 beanToUse = (ConcretePoint_1223d069)bean;
		((List)input_record).set(0, beanToUse.getPointID());
		((List)input_record).set(2, beanToUse.getSessionID());
	}
	
	/**
	 * Uses the same two-slot layout as ejbFindPointByCopyset: session name in slot 0, copyset ID
	 * in slot 1.
	 */
	public void ejbFindPointByCopysetForRead(java.lang.String theSessionName, java.lang.String theCopysetID, IndexedRecord output_record) {
		((List)output_record).set(0, theSessionName);
		((List)output_record).set(1, theCopysetID);
	}
	
	public void ejbFindPointBySessionID(java.lang.String sessionID, IndexedRecord output_record) {
		((List)output_record).set(0, sessionID);
	}
	
	/**
	 * Key order is session ID then point ID, which is the reverse of the order ejbCreate uses for
	 * these two values (point ID in slot 0, session ID in slot 2).
	 */
	public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord output_record) {   
		PointKey ourKey = (PointKey)primaryKey;
		((List)output_record).set(0, ourKey.sessionID);
		((List)output_record).set(1, ourKey.pointID);
	}
	
	public void ejbFindPointByCopyset(java.lang.String theSessionName, java.lang.String theCopysetID, IndexedRecord output_record) {
		((List)output_record).set(0, theSessionName);
		((List)output_record).set(1, theCopysetID);
	}
	
}
