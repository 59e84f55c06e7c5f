/*
 * Stores per-request results under numeric handles in one shared instance that is created lazily.
 * A caller reserves a handle, which installs an empty node with code 0 and no result. The caller
 * fills it with setError or setResult, reads it back, and then releases it. Every instance method
 * synchronizes on the receiver, so one handle can be written by one thread and read by another.
 */
package com.ibm.storage.ess.ni.agent.common.rmcutil;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class NIResultReceiver {
	private Map resultList = new HashMap();
	private long currentHandle = 0;

	private static NIResultReceiver resultReceiver = null;

	
	private static final Logger logger = NILoggerFactory.getLogger(NIDomainServiceAgent.class);

	private NIResultReceiver() {
	}

	public static synchronized NIResultReceiver getResultReceiver() {
		
		if (resultReceiver == null) {
			resultReceiver = new NIResultReceiver();
		}
		
		return resultReceiver; 
	}
	
	/**
	 * Returns the value before the increment, so handles run 0, 1, 2 and each reservation gets a
	 * new key.
	 */
	public synchronized long reserveHandle() {
		resultList.put(new Long(currentHandle), new ResultNode());
		return currentHandle++;
	}
	
	public synchronized void releaseHandle(long handle) {
		resultList.remove(new Long(handle));
	}

	/**
	 * The handle must be reserved and not yet released; otherwise get returns null and the field
	 * access throws NullPointerException, as in the getters below.
	 */
	public synchronized void setError(long handle, long code) {
		((ResultNode) resultList.get(new Long(handle))).code = code;
	}
	
	public synchronized void setResult(long handle, Object[] result) {
		((ResultNode) resultList.get(new Long(handle))).result = result;
	}
	
	public synchronized Object[] getResult(long handle) {
		return ((ResultNode) resultList.get(new Long(handle))).result;
	}
	
	public synchronized long getErrorCode(long handle) {
		return ((ResultNode) resultList.get(new Long(handle))).code;
	}
	
	/**
	 * Any nonzero code counts as an error, so a node that was never given a code reports false.
	 */
	public synchronized boolean hasError(long handle) {
		return ((ResultNode) resultList.get(new Long(handle))).code != 0x0;
	}

	
	private class ResultNode {
		public long code = 0x0;
		public Object[] result = null;

		public ResultNode() {}
		
		public String toString() {
			return "Result Node: (code = " + code + ", result = " + result + ")";
		}
		
	}
}
