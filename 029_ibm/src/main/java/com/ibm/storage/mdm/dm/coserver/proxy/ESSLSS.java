/*
 * Client-side proxy that sends SOAP RPC requests for storage queries, each keyed by a raw device
 * string, to one remote service namespace. A single Call object is built in the constructor. It
 * holds a transport with basic-auth credentials and is reused by every query. Each query rewrites
 * the call's method name, encoding, target and parameters, so all public query methods are
 * synchronized on the instance. The endpoint is resolved lazily from a built-in default string
 * unless setEndPoint supplies one. When an audit user is given, each query writes a start audit
 * message and, in a finally block, an end message built from the parameters gathered during the
 * call.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

public class ESSLSS  {
    
    /**
     * Shared, mutable request object reused by every query; its method name and params are
     * overwritten per call, which is why callers must go through the synchronized methods.
     */
    private org.apache.soap.rpc.Call call;
    /**
     * Stays null until setEndPoint is called or getURL first builds it from stringURL, after which
     * the built URL is cached here.
     */
    private java.net.URL url = null;
    /**
     * Fallback endpoint that getURL parses when no URL was set; stringURL is never reassigned in
     * this class.
     */
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
    /**
     * Looked up reflectively in the constructor; left null if the lookup throws, and createCall
     * then skips enabling the option.
     */
    private Method setTcpNoDelayMethod;
    /**
     * When null, auditing is off: neither the start nor the end audit message is written.
     */
    private String auditUser;
    /**
     * Built with the same credentials as the SOAP transport; setEndPoint keeps its endpoint in
     * step with this proxy's.
     */
    private MDMMessageLogger auditLogger;

    /**
     * No credentials and no audit user, so the transport gets null user name and password and no
     * audit messages are written.
     */
    public ESSLSS() {
        this(null, null);
	}
	
	public ESSLSS(String userName, String userPwd) {
        this(userName, userPwd, null);
	}
	
	/**
	 * The reflective lookup must run before createCall, because createCall reads
	 * setTcpNoDelayMethod; any failure is swallowed and only disables that option.
	 */
	public ESSLSS(String userName, String userPwd, String auditUser){
        try {
            setTcpNoDelayMethod = IBMSOAPTransport.class.getMethod("setTcpNoDelay", new Class[] { Boolean.class });
        }catch(Exception e){
        }
        call = createCall(userName, userPwd);
        this.auditUser = auditUser;
        auditLogger = new MDMMessageLogger(userName, userPwd);
    }

    /**
     * Also points the audit logger at the same URL; passing null makes the next getURL fall back
     * to the default string.
     */
    public synchronized void setEndPoint(java.net.URL url) {
        this.url = url;
        auditLogger.setEndPoint(url);
    }

    /**
     * May build and cache the URL from the default string, so it can throw MalformedURLException
     * if that string does not parse.
     */
    public synchronized java.net.URL getEndPoint() throws MalformedURLException {
        return this.getURL();
    }
    
    /**
     * Not synchronized itself; every caller shown is a synchronized method, so the lazy
     * check-then-assign runs under the instance lock.
     */
    private java.net.URL getURL() throws MalformedURLException {
        if (this.url == null && this.stringURL != null && this.stringURL.length() > 0) {
            this.url = new java.net.URL(this.stringURL);
        }
        return this.url;
    }
    
    /**
     * Sends getCapacity with the device as the single parameter and expects the server's return
     * value to be a Float, unboxed here.
     */
    public synchronized float getCapacity(String rawDevice) throws Exception {
        java.lang.String namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESSLSS";
        java.lang.String action = "";
        java.net.URL url = getURL();
        // Reached only when no URL was set and the default string is null or empty; the client
        // fault code marks this as a caller-side error.
        if (url == null) {
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESSLSS.setEndPoint(URL).");
        }
        // The shared call may still carry the previous query's method name and params, so all
        // three settings are reset before each request.
        call.setMethodName("getCapacity");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
        // Audit parameters are positional: user, method name, then at most one outcome entry; a
        // successful call yields [auditUser, "getCapacity", "HWN020001I"].
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        MDMMessage message = null;
        String i = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            // The remote method takes one SOAP-encoded string parameter named key, holding the raw
            // device string.
            params.addElement(new Parameter("key", String.class, rawDevice, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response response = null;
            try {
                // Transport or invocation errors are caught only to append their message to the
                // audit parameters, then rethrown unchanged so the caller still sees them.
                response = call.invoke(url, action);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            // A server-side fault is turned into a SOAPException that carries the server's fault
            // code and fault string, after the fault string is recorded for the end audit message.
            if (response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result = response.getReturnValue();
                // The success code is appended before returning so the finally block's end message
                // records the outcome.
                auditParams.add("HWN020001I");
                return ((java.lang.Float) result.getValue()).floatValue();
            }
        } finally {
            // Runs after success, fault or transport error alike, so every start audit message is
            // paired with an end message.
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }
    
    /**
     * Same request and audit flow as getCapacity; the return value is cast to a Vector as
     * delivered by the deserializer, without checking its elements.
     */
    public synchronized Vector getVolumes(String rawDevice) throws Exception {
        java.lang.String namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESSLSS";
        java.lang.String action = "";
        java.net.URL url = getURL();
        if (url == null) {
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESSLSS.setEndPoint(URL).");
        }
        call.setMethodName("getVolumes");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        MDMMessage message = null;
        String i = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("key", String.class, rawDevice, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response response = null;
            try {
                response = call.invoke(url, action);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result = response.getReturnValue();
                auditParams.add("HWN020001I");
                return (java.util.Vector) result.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }
    
    /**
     * Same flow as getCapacity with remote method getFree; expects a Float result.
     */
    public synchronized float getFree(String rawDevice) throws Exception {
        java.lang.String namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESSLSS";
        java.lang.String action = "";
        java.net.URL url = getURL();
        if (url == null) {
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESSLSS.setEndPoint(URL).");
        }
        call.setMethodName("getFree");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        MDMMessage message = null;
        String i = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("key", String.class, rawDevice, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response response = null;
            try {
                response = call.invoke(url, action);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result = response.getReturnValue();
                auditParams.add("HWN020001I");
                return ((java.lang.Float) result.getValue()).floatValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }
    
    /**
     * Same flow with remote method getVolumeCount; expects an Integer result, unboxed to int.
     */
    public synchronized int getVolumeCount(String rawDevice) throws Exception {
        java.lang.String namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESSLSS";
        java.lang.String action = "";
        java.net.URL url = getURL();
        if (url == null) {
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESSLSS.setEndPoint(URL).");
        }
        call.setMethodName("getVolumeCount");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        MDMMessage message = null;
        String i = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("key", String.class, rawDevice, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response response = null;
            try {
                response = call.invoke(url, action);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result = response.getReturnValue();
                auditParams.add("HWN020001I");
                return ((java.lang.Integer) result.getValue()).intValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }
    
    /**
     * Same flow with remote method getStatus; the return value is cast to String.
     */
    public synchronized java.lang.String getStatus(String rawDevice) throws Exception {
        java.lang.String namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESSLSS";
        java.lang.String action = "";
        java.net.URL url = getURL();
        if (url == null) {
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESSLSS.setEndPoint(URL).");
        }
        call.setMethodName("getStatus");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        MDMMessage message = null;
        String i = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("key", String.class, rawDevice, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response response = null;
            try {
                response = call.invoke(url, action);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result = response.getReturnValue();
                auditParams.add("HWN020001I");
                return (java.lang.String) result.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }
    
    /**
     * Same flow with remote method getRedundancy; the return value is cast to String.
     */
    public synchronized java.lang.String getRedundancy(String rawDevice) throws Exception {
        java.lang.String namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESSLSS";
        java.lang.String action = "";
        java.net.URL url = getURL();
        if (url == null) {
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESSLSS.setEndPoint(URL).");
        }
        call.setMethodName("getRedundancy");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        MDMMessage message = null;
        String i = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("key", String.class, rawDevice, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response response = null;
            try {
                response = call.invoke(url, action);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result = response.getReturnValue();
                auditParams.add("HWN020001I");
                return (java.lang.String) result.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }
    /**
     * Protected so a subclass can supply a differently configured call; the constructor invokes it
     * once, and the result is reused for the life of the proxy.
     */
    protected Call createCall(String userName, String userPwd) {
        IBMSOAPTransport transport = new IBMSOAPTransport();

        // try to set basic auth
        transport.setUserName(userName);
        // Credentials are passed as given, including null from the no-argument constructor.
        transport.setPassword(userPwd);
        
        // Enables the TCP no-delay option only when the reflective lookup succeeded; an exception
        // from the invoke is ignored and leaves the option at the transport's default.
        if (this.setTcpNoDelayMethod != null) {
            try {
                this.setTcpNoDelayMethod.invoke(transport, new Object[] { Boolean.TRUE });
            }catch(Exception e){
            }
        }
        org.apache.soap.rpc.Call call = new org.apache.soap.rpc.Call();
        // Every request made through this call uses the credentialed transport configured above.
        call.setSOAPTransport(transport);
        SOAPMappingRegistry smr = call.getSOAPMappingRegistry();

        XSDAnyTypeSerializer anyTypeSer = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer anyTypeDeser = new XSDAnyTypeSerializer();        
        // Registers the StringArrayResult type under the SOAP encoding namespace with
        // XSDAnyTypeSerializer instances for both serializing and deserializing. Without this
        // mapping the registry could not convert that type, so responses carrying it could not be
        // read.
        smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"), com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class,anyTypeSer, anyTypeDeser);
        return call;
    }


}
