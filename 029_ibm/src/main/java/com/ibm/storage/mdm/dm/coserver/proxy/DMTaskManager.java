/*
 * A SOAP RPC client for a remote task-status service. Each request method checks the endpoint,
 * then reconfigures one shared Call with a method name, target URI and parameters, and invokes it.
 * It turns a SOAP fault into a SOAPException or returns the result object the registry
 * deserializes. The Call, its transport and its type mappings are built once in the constructor
 * and reused, so every public method that touches the Call or the endpoint is synchronized. When
 * an audit user is given, each request logs a start message and, in a finally block, an end
 * message that carries the outcome.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatusResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import org.apache.soap.Constants;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.util.xml.QName;

public class DMTaskManager {
    /**
     * Shared by all four request methods, which overwrite its method name, target URI and params
     * before each invoke.
     */
    private Call call;
    /**
     * Explicit endpoint. While it is null, getURL parses stringURL into it on first use.
     */
    private java.net.URL url = null;
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
	/**
	 * Null if the transport class has no such method. In that case createCall leaves the TCP
	 * no-delay setting alone.
	 */
	private java.lang.reflect.Method setTcpNoDelayMethod;
	/**
	 * When null, no audit messages are sent at all.
	 */
	private String auditUser;
	private MDMMessageLogger auditLogger;

    /**
     * Null credentials and no audit user, so this instance never logs audit messages.
     */
    public DMTaskManager() {
		this(null, null);
    }
    
    public DMTaskManager(String username, String password) {
        this(username, password, null);
    }

    public DMTaskManager(String username, String password, String auditUser) {
		try {
			// Must run before createCall, which reads this field. If the order were swapped, the
			// field would still be null and no-delay would never be set. A failed lookup is
			// swallowed and leaves the field null.
			setTcpNoDelayMethod = IBMSOAPTransport.class.getMethod("setTcpNoDelay", new Class[] { Boolean.class });
		} catch (Exception e) {
		
		}
        call = createCall(username, password);
		this.auditUser = auditUser;
		// The audit logger gets the same credentials as the SOAP transport but is a separate
		// object, so it needs its own endpoint (see setEndPoint).
		auditLogger = new MDMMessageLogger(username, password);
    }
    
    /**
     * Replaces the lazily parsed default. Passing null makes the next getURL parse stringURL
     * again.
     */
    public synchronized void setEndPoint(java.net.URL url) {
        this.url = url;
        
        // pass the endpoint on to the audit logger
        auditLogger.setEndPoint(url);
    }

    public synchronized java.net.URL getEndPoint() throws java.net.MalformedURLException {
		return getURL();
    }
    
    /**
     * Caches the parsed default in url, so the string is parsed at most once per non-null result.
     * A malformed string surfaces as MalformedURLException from every request method.
     */
    private java.net.URL getURL() throws java.net.MalformedURLException {
        if (url == null && (stringURL != null) && (stringURL.length()>0)) {
            url = new java.net.URL(stringURL);
        }
        return url;
    }
    
    /**
     * Sends one SOAP-encoded string parameter named "key" and returns the server's
     * DMTaskStatusResult.
     */
    public synchronized  com.ibm.storage.mdm.dm.coserver.common.DMTaskStatusResult getTaskStatus(java.lang.String key) throws Exception {
		String targetURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMTaskManager";
		String actionURI = "";
		// Checked before the shared Call is touched, so a missing endpoint leaves the Call's
		// previous settings intact.
		if (getURL() == null) {
			throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMTaskManagerProxy.setEndPoint(URL).");
		}
		call.setMethodName("getTaskStatus");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetURI);

		// Audit parameters in order: audit user, method name, then one outcome entry. The outcome
		// is the result's message key, or the exception or fault text. For example, a successful
		// call yields [user, "getTaskStatus", key].
		java.util.Vector msgParams = new java.util.Vector();
        msgParams.add(auditUser);
        msgParams.add(call.getMethodName());

        Thread t = null;
		String auditId = null;
		try {
	        // enable auditing if we have an auditUser.
    	    if (auditUser != null) {
            	// Start message, logged before the request so it appears even when the invoke
            	// fails.
            	auditLogger.message(0L, null, null, "HWN050000I", msgParams);
        	}

			java.util.Vector params = new java.util.Vector();
			{
				org.apache.soap.rpc.Parameter temp = new org.apache.soap.rpc.Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/");
				params.addElement(temp);
			}
			call.setParams(params);

			org.apache.soap.rpc.Response resp;
			try {
				// A transport error records its message and is rethrown unchanged, so the finally
				// block can log it.
				resp = call.invoke(getURL(), actionURI);
			} catch (Exception e) {
				msgParams.add(e.getMessage());		
        		throw e;
        	}

			// A server-side fault arrives as a normal response. It is converted into a
			// SOAPException carrying the fault code and string, after the fault string is added to
			// the audit parameters.
			if (resp.generatedFault()) {
				org.apache.soap.Fault fault = resp.getFault();
				// Restore the target object URI
				call.setFullTargetObjectURI(targetURI);
				msgParams.add(fault.getFaultString());
				java.lang.Exception e = new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
				throw e;
			}
			else {
				org.apache.soap.rpc.Parameter ret = resp.getReturnValue();
            	// If the return value is not a DMTaskStatusResult, the cast throws
            	// ClassCastException and the end message carries no outcome entry.
            	msgParams.add(((DMTaskStatusResult)ret.getValue()).getMsgKey());
            	return (com.ibm.storage.mdm.dm.coserver.common.DMTaskStatusResult) ret.getValue();
        	}
		}
        finally {
	        // Runs on success, fault and transport error alike, so each start message logged above
	        // is paired with an end message.
	        if (auditUser != null) {
            	auditLogger.message(0L, null, null, "HWN050001I", msgParams);
        	}
    	}
    }
    
    /**
     * Takes no arguments and returns every task status wrapped in a HashtableResult.
     */
    public synchronized  com.ibm.storage.mdm.dm.coserver.common.HashtableResult getAllTaskStatus() throws Exception {
		String targetURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMTaskManager";
		String actionURI = "";
		if (getURL() == null) {
			throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMTaskManagerProxy.setEndPoint(URL).");
		}
		call.setMethodName("getAllTaskStatus");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetURI);

		java.util.Vector msgParams = new java.util.Vector();
        msgParams.add(auditUser);
        msgParams.add(call.getMethodName());

        Thread t = null;
		String auditId = null;
		try {
	        // enable auditing if we have an auditUser.
    	    if (auditUser != null) {
            	auditLogger.message(0L, null, null, "HWN050000I", msgParams);
        	}

			java.util.Vector params = new java.util.Vector();
			// An empty vector is still set so that parameters left on the shared Call by an
			// earlier getTaskStatus or addTaskStatus are not resent.
			call.setParams(params);

			org.apache.soap.rpc.Response resp;
			try {
				resp = call.invoke(getURL(), actionURI);
			} catch (Exception e) {
				msgParams.add(e.getMessage());		
        		throw e;
        	}

			if (resp.generatedFault()) {
				org.apache.soap.Fault fault = resp.getFault();
				// Restore the target object URI
				call.setFullTargetObjectURI(targetURI);
				msgParams.add(fault.getFaultString());
				java.lang.Exception e = new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
				throw e;
			}
			else {
				org.apache.soap.rpc.Parameter ret = resp.getReturnValue();
            	msgParams.add(((HashtableResult)ret.getValue()).getMsgKey());
            	return (com.ibm.storage.mdm.dm.coserver.common.HashtableResult) ret.getValue();
        	}
		}
        finally {
	        if (auditUser != null) {
            	auditLogger.message(0L, null, null, "HWN050001I", msgParams);
        	}
    	}
    }
    
    /**
     * Sends a DMTaskStatus object and returns the server's CmdResult. The object is encoded
     * through the mapping that createCall registers for its class.
     */
    public synchronized  com.ibm.storage.mdm.common.CmdResult addTaskStatus(com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus status) throws Exception {
		String targetURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMTaskManager";
		String actionURI = "";
		if (getURL() == null) {
			throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMTaskManagerProxy.setEndPoint(URL).");
		}
		call.setMethodName("addTaskStatus");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetURI);

		java.util.Vector msgParams = new java.util.Vector();
        msgParams.add(auditUser);
        msgParams.add(call.getMethodName());

        Thread t = null;
		String auditId = null;
		try {
	        // enable auditing if we have an auditUser.
    	    if (auditUser != null) {
            	auditLogger.message(0L, null, null, "HWN050000I", msgParams);
        	}

			java.util.Vector params = new java.util.Vector();
			{
				// Serialization of this argument depends on the DMTaskStatus mapping registered in
				// createCall. Without it, invoke could not encode the parameter.
				org.apache.soap.rpc.Parameter temp = new org.apache.soap.rpc.Parameter("status", com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus.class, status, "http://schemas.xmlsoap.org/soap/encoding/");
				params.addElement(temp);
			}
			call.setParams(params);

			org.apache.soap.rpc.Response resp;
			try {
				resp = call.invoke(getURL(), actionURI);
			} catch (Exception e) {
				msgParams.add(e.getMessage());		
        		throw e;
        	}

			if (resp.generatedFault()) {
				org.apache.soap.Fault fault = resp.getFault();
				// Restore the target object URI
				call.setFullTargetObjectURI(targetURI);
				msgParams.add(fault.getFaultString());
				java.lang.Exception e = new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
				throw e;
			}
			else {
				org.apache.soap.rpc.Parameter ret = resp.getReturnValue();
            	// Same outcome rule as the other methods: on success, only the result's message
            	// key reaches the audit log.
            	msgParams.add(((CmdResult)ret.getValue()).getMsgKey());
            	return (com.ibm.storage.mdm.common.CmdResult) ret.getValue();
        	}
		}
        finally {
	        if (auditUser != null) {
            	auditLogger.message(0L, null, null, "HWN050001I", msgParams);
        	}
    	}
    }
    
    /**
     * Takes no arguments and returns the task keys in a StringArrayResult.
     */
    public synchronized  com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllTaskKeys() throws Exception {
		String targetURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMTaskManager";
		String actionURI = "";
		if (getURL() == null) {
			throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMTaskManagerProxy.setEndPoint(URL).");
		}
		call.setMethodName("getAllTaskKeys");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetURI);

		java.util.Vector msgParams = new java.util.Vector();
        msgParams.add(auditUser);
        msgParams.add(call.getMethodName());

        Thread t = null;
		String auditId = null;
		try {
	        // enable auditing if we have an auditUser.
    	    if (auditUser != null) {
            	auditLogger.message(0L, null, null, "HWN050000I", msgParams);
        	}

			java.util.Vector params = new java.util.Vector();
			// Clears any parameters an earlier call left on the shared Call.
			call.setParams(params);

			org.apache.soap.rpc.Response resp;
			try {
				resp = call.invoke(getURL(), actionURI);
			} catch (Exception e) {
				msgParams.add(e.getMessage());		
        		throw e;
        	}

			if (resp.generatedFault()) {
				org.apache.soap.Fault fault = resp.getFault();
				// Restore the target object URI
				call.setFullTargetObjectURI(targetURI);
				msgParams.add(fault.getFaultString());
				java.lang.Exception e = new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
				throw e;
			}
			else {
				org.apache.soap.rpc.Parameter ret = resp.getReturnValue();
            	msgParams.add(((StringArrayResult)ret.getValue()).getMsgKey());
            	return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) ret.getValue();
        	}
		}
        finally {
	        if (auditUser != null) {
            	auditLogger.message(0L, null, null, "HWN050001I", msgParams);
        	}
    	}
    }
    
    /**
     * Builds the transport with the given credentials, optionally turns on TCP no-delay, and
     * registers encoding mappings for the parameter and result classes the request methods use. It
     * is protected and called from the constructor, so an override runs before this class's own
     * constructor has finished.
     */
    protected Call createCall(String username, String password) {
        IBMSOAPTransport t = new IBMSOAPTransport();
        t.setUserName(username);
		t.setPassword(password);

		if (setTcpNoDelayMethod != null) {
			try {
				// Any failure here is ignored, and the transport keeps its default socket
				// behaviour.
				setTcpNoDelayMethod.invoke(t, new Object[] { Boolean.TRUE });
			} catch (Exception e) {
			}
		}

        Call c = new Call();
        c.setSOAPTransport(t);
        // The registry belongs to this Call and is changed in place, so mappings added below apply
        // to every later invoke on it.
        SOAPMappingRegistry smr = c.getSOAPMappingRegistry();

        {
            XSDAnyTypeSerializer ser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
            XSDAnyTypeSerializer dser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
            // Each block binds a SOAP-encoding QName to a Java class, using a fresh
            // XSDAnyTypeSerializer as both serializer and deserializer.
            smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/","DMTaskStatus"), com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus.class, ser, dser);
        }
        {
            XSDAnyTypeSerializer ser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
            XSDAnyTypeSerializer dser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
            // Uses a different namespace from the other four mappings, matching CmdResult's own
            // package.
            smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.mdm.storage.ibm.com/","CmdResult"), CmdResult.class, ser, dser);
        }
        {
            XSDAnyTypeSerializer ser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
            XSDAnyTypeSerializer dser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
            smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/","HashtableResult"), HashtableResult.class, ser, dser);
        }
        {
            XSDAnyTypeSerializer ser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
            XSDAnyTypeSerializer dser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
            // Needed so getTaskStatus can deserialize its return value into the class it casts to.
            smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/","DMTaskStatusResult"), DMTaskStatusResult.class, ser, dser);
        }
        {
            XSDAnyTypeSerializer ser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
            XSDAnyTypeSerializer dser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
            smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/","StringArrayResult"), StringArrayResult.class, ser, dser);
        }
        // Holds the configured transport and all five mappings, ready for the request methods to
        // set method name and params.
        return c;
    }

}
