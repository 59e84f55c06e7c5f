/*
 * Copies an ESSPath bean's fields, or a finder's arguments, into the positional IndexedRecord that
 * the function set's matching operation reads. Create and store use the order id, type, location,
 * state, source ports, target ports; remove uses the first three; the primary-key finder puts the
 * type first and the id second. Each call uses List.set, so the record must already have enough
 * slots.
 */
package com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.pathmgt.ess.ConcreteESSPath_68804ce1;
import com.ibm.storage.hw.pathmgt.ess.ESSPathKey;
import com.ibm.storage.hw.pathmgt.ess.websphere_deploy.ESSPathBeanInjector_68804ce1;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class ESSPathBeanInjectorImpl_68804ce1 implements ESSPathBeanInjector_68804ce1
{

public void ejbCreate(ConcreteBean conBean, IndexedRecord record)
{
	// The bean must be the concrete ESSPath type or the cast throws ClassCastException. Ports pass
	// through the converter's dataFrom because Create casts slots 4 and 5 to byte[], so its result
	// must be a byte array or null.
	ConcreteESSPath_68804ce1 bean = (ConcreteESSPath_68804ce1) conBean;
      
      //icif===================PATHID==================================
			((List)record).set(0, bean.getPathID());
      
      //icif=================PATHTYPE===================================
			((List)record).set(1, bean.getPathType());
      
      //icif===============SERVERLOCATION=====================================
			((List)record).set(2, bean.getServerLocation());
      
      //icif===============PATHSTATE=====================================
			((List)record).set(3, bean.getPathState());
      
      //icif===============SOURCEPORTS==========================
			((List)record).set(4, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom (bean.getSourcePorts()));
      
      //icif===============TARGETPORTS==========================
			((List)record).set(5, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom (bean.getTargetPorts()));
}
public void ejbStore(ConcreteBean conBean, IndexedRecord record)
{
	// Fills all six slots exactly as ejbCreate does, since Store reads the same slot order and
	// binds slots 0 to 2 as the key and the rest into SET.
	ConcreteESSPath_68804ce1 bean = (ConcreteESSPath_68804ce1) conBean;
      
      //icif=================PATHID===================================
			((List)record).set(0, bean.getPathID()); 
      
      //icif=================PATHTYPE===================================
			((List)record).set(1, bean.getPathType()); 
      
      //icif=================SERVERLOCATION===================================
			((List)record).set(2, bean.getServerLocation()); 
      
      //icif=================PATHSTATE===================================
			((List)record).set(3, bean.getPathState()); 
      
      //icif================SOURCEPORTS==========================
			((List)record).set(4, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom (bean.getSourcePorts()));
      
      //icif================TARGETPORTS==========================
			((List)record).set(5, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom (bean.getTargetPorts()));
}
public void ejbRemove(ConcreteBean conBean, IndexedRecord record)
{
	// Fills only key slots 0 to 2, which are all that Remove reads.
	ConcreteESSPath_68804ce1 bean = (ConcreteESSPath_68804ce1) conBean;
      
      //icif=================PATHID===================================
			((List)record).set(0, bean.getPathID()); 
      
      //icif=================PATHTYPE===================================
			((List)record).set(1, bean.getPathType()); 
      
      //icif=================SERVERLOCATION===================================
			((List)record).set(2, bean.getServerLocation()); 
}
/**
 * Puts the location string in slot 0, the only slot FindAllPathsForLocation and its FOR UPDATE
 * variant read.
 */
public void ejbFindAllPathsForLocation(String val, IndexedRecord record) {
	((List)record).set(0, val);
    
}
public void ejbFindByPrimaryKey(Object key,IndexedRecord record) {
	// Slot 0 takes the path type and slot 1 the path id, the reverse of ejbCreate, because
	// FindByPrimaryKey reads them in this order.
	ESSPathKey keyval = (ESSPathKey) key;
      
      //icif=====================PATHTYPE===================================
			((List)record).set(0, keyval.pathType);
      
      //icif=====================PATHID===================================
			((List)record).set(1, keyval.pathID);
      
      //icif=====================SERVERLOCATION===================================
			((List)record).set(2, keyval.serverLocation);
}
}
