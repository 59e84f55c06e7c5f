/*
 * Client proxy for two remote SOAP operations, TestGet and Test, on one fixed target object, sent
 * over an authenticated transport. The constructor builds a single Call bound to that transport.
 * Each operation resolves the endpoint, sets the Call's method name, encoding and target, invokes
 * it, and turns a returned fault into a SOAPException. When an audit user is set, a start message
 * is logged before the invoke and an end message in a finally block. The endpoint accessors and
 * both operations are synchronized because they mutate the shared Call and url.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;

public class TestBean {

	private Call		 call;
	private URL url = null;
	/**
	 * Default endpoint, parsed lazily by getURL only while setEndPoint has not supplied one.
	 */
	private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
	private Method setTcpNoDelayMethod;  
	private String auditUser;
	private com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger auditLogger;

	public TestBean() {
			this(null, null, null);
	}
	
	public TestBean(String username, String password){
			this(username, password, null);
	}
	
	/**
	 * The reflective lookup must run before createCall, because createCall reads
	 * setTcpNoDelayMethod. The credentials go both to the transport and to the audit logger.
	 */
	public TestBean(String username, String password, String auditUser) {
		// setTcpNoDelay is looked up reflectively and left null when unavailable
		try {
			setTcpNoDelayMethod = 
				IBMSOAPTransport.class.getMethod(
					"setTcpNoDelay", 
					new Class[]
					{
						Boolean.class
					});
		} 
		catch(Exception exc) 
		{
			setTcpNoDelayMethod = null; 
		}

		this.call = createCall(username, password);
		this.auditUser = auditUser;
		this.auditLogger = new MDMMessageLogger(username, password);
	}
	
	public synchronized void setEndPoint(
		java.net.URL endPoint) {
			url = endPoint;
			auditLogger.setEndPoint(endPoint);
	}
	
	public synchronized java.net.URL getEndPoint() throws MalformedURLException {
		return getURL();
	}
	
	/**
	 * Parses stringURL on first use and caches it in url, so later calls reuse it. Returns null
	 * only when no endpoint was set and stringURL is null or empty; both operations check for that
	 * before invoking.
	 */
	private URL getURL() throws MalformedURLException{
		if((url == null) && (stringURL != null) && (stringURL.length() > 0))
			url = new URL(stringURL);
		return url;
	}
	
	public synchronized java.lang.String TestGet() throws java.lang.Exception {
		URL url;
		String targetObjectURI = "http://www.ibm.com/MDM/com.ibm.storage.mdm.dm.coserver.TestBean";
		String actionURI = "";
		url = getURL();
		if(url == null) {
			org.apache.soap.Fault fault = new org.apache.soap.Fault();
			fault.setFaultCode(org.apache.soap.Constants.FAULT_CODE_CLIENT);
			fault.setFaultString("A URL must be specified via TestBeanProxy.setEndPoint(URL).");
			throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
		}
		call.setMethodName("TestGet");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		// TestGet sends no arguments, so the parameter vector stays empty.
		Vector parameters = new Vector();	
		Vector auditMessageParams = new Vector();
		// Audit parameters start as [user, method name]. At most one more entry is appended: the
		// exception message, the fault string, or the completion code. The end message in the
		// finally block sees whichever was added.
		auditMessageParams.add(this.auditUser);
		auditMessageParams.add(call.getMethodName());
		String returnValue = null; 
		Response response = null;
		try{
			if(this.auditUser != null){
				this.auditLogger.message(0, null, null, "HWN050000I", auditMessageParams);
			}
			call.setParams(parameters);
			try{
				// On a transport failure the message is recorded for the end audit and the
				// original exception is rethrown unchanged.
				response = call.invoke(getURL(), actionURI );
			}
			catch(Exception e){
				auditMessageParams.add(e.getMessage());
				throw e;
			}
			// A server fault is rethrown as a SOAPException that keeps the fault's code and
			// string.
			if(response.generatedFault()) {
				Fault fault = response.getFault();
				call.setFullTargetObjectURI(targetObjectURI);
				auditMessageParams.add(fault.getFaultString());
				throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
			}
			Parameter result = response.getReturnValue();
			auditMessageParams.add("HWN020001I");
			// The cast requires the server's return value to be a String, or null when the value
			// is null.
			returnValue = (java.lang.String)result.getValue();
		}
		finally{
			if(this.auditUser != null){
				this.auditLogger.message(0, null, null, "HWN050001I", auditMessageParams);
			}
		}
		return returnValue;
	}
	
	public synchronized void Test() throws java.lang.Exception {
		URL url;
		String targetObjectURI = "http://www.ibm.com/MDM/com.ibm.storage.mdm.dm.coserver.TestBean";
		String actionURI = "";
		url = getURL();
		if(url == null) {
			org.apache.soap.Fault fault = new org.apache.soap.Fault();
			fault.setFaultCode(org.apache.soap.Constants.FAULT_CODE_CLIENT);
			fault.setFaultString("A URL must be specified via TestBeanProxy.setEndPoint(URL).");
			throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
		}
		call.setMethodName("Test");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector parameters = new Vector();	
		Vector auditMessageParams = new Vector();
		auditMessageParams.add(this.auditUser);
		auditMessageParams.add(call.getMethodName());
		Response response = null;
		try{
			if(this.auditUser != null){
				this.auditLogger.message(0, null, null, "HWN050000I", auditMessageParams);
			}
			call.setParams(parameters);
			try{
				response = call.invoke(getURL(), actionURI );
			}
			catch(Exception e){
				auditMessageParams.add(e.getMessage());
				throw e;
			}
			if(response.generatedFault()) {
				Fault fault = response.getFault();
				call.setFullTargetObjectURI(targetObjectURI);
				auditMessageParams.add(fault.getFaultString());
				throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
			}
			// Test returns nothing, so only the completion code is recorded on success.
			auditMessageParams.add("HWN020001I");
		}
		finally{
			if(this.auditUser != null){
				this.auditLogger.message(0, null, null, "HWN050001I", auditMessageParams);
			}
		}
		return;
	}
	
	protected Call createCall(String username, String password) {
		IBMSOAPTransport sndr = new IBMSOAPTransport();
		sndr.setUserName(username);
		sndr.setPassword(password);
		// TCP_NODELAY is requested only when the lookup succeeded. Any invocation error is
		// swallowed, leaving the transport as constructed.
		if (setTcpNoDelayMethod != null) {
		  try {
		    setTcpNoDelayMethod.invoke(sndr, new Object[]{Boolean.TRUE});		  
		  } catch (Exception e) {
		  }
		}
		Call call = new Call();
		call.setSOAPTransport(sndr);
		call.getSOAPMappingRegistry();
		return call;
	}

}
