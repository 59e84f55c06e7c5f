/*
 * Copies the persistent fields of an async master query monitor bean, or of its key, into fixed
 * positions of an IndexedRecord used as a List, with one method per persistence action. Positions
 * follow one order: 0 essName, 1 sessionNumber, 2 lssNumber, 3 ssid, 4 queryIsRunning. The finder
 * by running status is the exception and puts its flag at 0. The record must already hold enough
 * elements, because List.set throws for an index at or past its size.
 */
package com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorKey;
import com.ibm.storage.hw.ess.xdc.ConcreteAsyncMasterQueryMonitor_4e9b7f10;
import com.ibm.storage.hw.ess.xdc.websphere_deploy.AsyncMasterQueryMonitorBeanInjector_4e9b7f10;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Fills the IndexedRecord read by AsyncMasterQueryMonitorBeanFunctionSet_4e9b7f10, using the same
 * positions that set of functions reads.
 */
public class AsyncMasterQueryMonitorBeanInjectorImpl_4e9b7f10 implements AsyncMasterQueryMonitorBeanInjector_4e9b7f10
{
/**
 * Fills positions 0 to 4 in table column order.
 */
public void ejbCreate(ConcreteBean conBean, IndexedRecord record)
{
	// Fails with ClassCastException unless the bean is this deployment's concrete class.
	ConcreteAsyncMasterQueryMonitor_4e9b7f10 bean = (ConcreteAsyncMasterQueryMonitor_4e9b7f10) conBean;
      //icif===================ESSNAME==================================
			((List)record).set(0, bean.getEssName());
      //icif=================SESSIONNUMBER===================================
			((List)record).set(1, bean.getSessionNumber());
      //icif===============LSSNUMBER=====================================
			((List)record).set(2, bean.getLssNumber());
      //icif===============SSID=====================================
			((List)record).set(3, bean.getSsid());
      //icif===============QUERYISRUNNING==========================
			((List)record).set(4, new Boolean(bean.getQueryIsRunning()));
}

/**
 * Fills the same five positions as ejbCreate. Store then rebinds them, putting the key last.
 */
public void ejbStore(ConcreteBean conBean, IndexedRecord record)
{
	// Reads the bean's current field values, so the record reflects its state at store time.
	ConcreteAsyncMasterQueryMonitor_4e9b7f10 bean = (ConcreteAsyncMasterQueryMonitor_4e9b7f10) conBean;
      //icif=================ESSNAME===================================
			((List)record).set(0, bean.getEssName()); 
      //icif=================SESSIONNUMBER===================================
			((List)record).set(1, bean.getSessionNumber()); 
      //icif=================LSSNUMBER===================================
			((List)record).set(2, bean.getLssNumber()); 
      //icif=================SSID===================================
			((List)record).set(3, bean.getSsid()); 
      //icif================QUERYISRUNNING==========================
			((List)record).set(4, new Boolean(bean.getQueryIsRunning()));
}

/**
 * Fills only positions 0 to 2, the three key fields; ssid and the running flag are not written.
 */
public void ejbRemove(ConcreteBean conBean, IndexedRecord record)
{
	ConcreteAsyncMasterQueryMonitor_4e9b7f10 bean = (ConcreteAsyncMasterQueryMonitor_4e9b7f10) conBean;
      //icif=================ESSNAME===================================
			((List)record).set(0, bean.getEssName()); 
      //icif=================SESSIONNUMBER===================================
			((List)record).set(1, bean.getSessionNumber()); 
      //icif=================LSSNUMBER===================================
			((List)record).set(2, bean.getLssNumber()); 
}

/**
 * Position 0 holds the running flag the finder selects by.
 */
public void ejbFindAllAsyncMasterQueryWithRunningStatus(boolean val, IndexedRecord record) {
	((List)record).set(0, new Boolean(val));
}

/**
 * Needs only the key, not a bean: the three key fields go to positions 0 to 2, as in ejbRemove.
 */
public void ejbFindByPrimaryKey(Object key,IndexedRecord record) {
	// The key's fields are read directly, and a key of another class fails with
	// ClassCastException.
	AsyncMasterQueryMonitorKey keyval = (AsyncMasterQueryMonitorKey) key;
      //icif=====================ESSNAME===================================
			((List)record).set(0, keyval.essName);
      //icif=====================SESSIONNUMBER===================================
			((List)record).set(1, keyval.sessionNumber);
      //icif=====================LSSNUMBER===================================
			((List)record).set(2, keyval.lssNumber);
}
}
