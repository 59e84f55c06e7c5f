/*
 * Client-side proxy that forwards per-key attribute queries to a remote SOAP RPC service and
 * writes an audit trail for each query. Every public getter reuses one Apache SOAP Call. It sets
 * the remote method name, encoding and target URI, wraps the key as the single "key" parameter,
 * invokes the call against the endpoint URL, turns a SOAP fault into a SOAPException and casts the
 * returned value to the Java result type. The Call and its transport are built once in the
 * constructor from the supplied credentials. The endpoint is resolved lazily and falls back to a
 * built-in default URL when none was set. Because each query rewrites the shared Call before
 * invoking it, the getters and the endpoint accessors are synchronized on the instance, and when
 * an audit user is given each query logs a start message and, in a finally block, an end message
 * carrying the outcome.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import java.lang.reflect.Method;
import java.util.Vector;

import org.apache.soap.rpc.Call;

/**
 * Every getter follows the same sequence; only the remote method name and the cast applied to the
 * returned value differ, so a change to the request or audit pattern has to be repeated in each of
 * them.
 */
public class SVCMDISK {

    /**
     * A URL that specifies the endpoint of the SOAP server.
     */
    private java.net.URL url = null;

    /**
     * The default URL.
     */
    private java.lang.String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
    
    /**
     * Shared by all getters; reuse relies on each getter overwriting the method name, target URI
     * and parameters before invoking, while holding the instance lock.
     */
    private org.apache.soap.rpc.Call call;

    /**
     * Reflective handle to the transport's setTcpNoDelay(Boolean); it stays null when the lookup
     * throws an Exception, and createCall then leaves the transport's default setting.
     */
    private Method setTcpNoDelayMethod;
    /**
     * When null, no audit message is written by any getter; when set, it is the first entry of
     * every audit parameter list.
     */
    private String auditUser;
    /**
     * Built with the same credentials as the SOAP call, and setEndPoint gives it the same URL as
     * this proxy.
     */
    private MDMMessageLogger auditLogger;

    /**
     * No credentials and no audit user, so auditing is off.
     */
    public SVCMDISK() { this(null, null);}

    /**
     * Passes a null audit user, which turns off the audit messages in every getter.
     */
    public SVCMDISK(String user, String password) { this(user, password, null); }
    public SVCMDISK(String user, String password, String auditUser) {
        try {
            // The lookup has to run before createCall below, which reads setTcpNoDelayMethod.
            // loadClass reports a missing class as NoClassDefFoundError, an Error that the catch
            // of Exception does not stop, whereas a missing method is swallowed and leaves the
            // field null.
            setTcpNoDelayMethod = (ibmSOAPTransportClass == null ? (ibmSOAPTransportClass = loadClass("com.ibm.storage.mdm.dm.soap.IBMSOAPTransport")) : ibmSOAPTransportClass).getMethod("setTcpNoDelay", new Class[] {(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass)});
        } catch (Exception e) {}

        // createCall is protected, so an overriding version runs here, after the reflective lookup
        // but before auditUser and auditLogger are assigned.
        call = createCall(user, password);
        this.auditUser = auditUser;
        auditLogger = new MDMMessageLogger(user, password);
    }

    /**
     * Passing null clears the explicit endpoint, so the next getURL call rebuilds the default URL
     * from stringURL.
     */
    public synchronized void setEndPoint(java.net.URL url) { this.url = url; auditLogger.setEndPoint(url); }
    /**
     * Returns the default endpoint when none was set, creating and caching it on first use; a
     * malformed default surfaces here as MalformedURLException.
     */
    public synchronized java.net.URL getEndPoint() throws java.net.MalformedURLException { return getURL(); }
    /**
     * Not synchronized itself, but it is called only from synchronized methods, which keeps the
     * lazy creation of url under the instance lock.
     */
    private java.net.URL getURL() throws java.net.MalformedURLException {
	if (this.url == null) {
			  // Returns null only when stringURL is null or empty; the getters turn that null into
			  // a client-side SOAPException.
			  if (stringURL != null && stringURL.length() > 0) this.url = new java.net.URL(stringURL); else return null;
	}
	return this.url;
    }

    /**
     * Asks the remote service for the native status of the item named by key and unboxes the
     * returned Integer; a value of another type fails with ClassCastException after the success
     * code was already added to the audit parameters.
     */
    public synchronized int getNativeStatus(java.lang.String key) throws Exception {
        String targetObjectURI =  "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCMDISK";
        // Passed to invoke as the SOAPAction URI, so the request carries an empty action and
        // relies on the target object URI and method name set on the call.
        String methodName = "";

        // The endpoint check runs before the try block, so a missing endpoint throws without
        // writing any audit message.
        if  (getURL() == null) throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via SVCMDISK.setEndPoint(URL).");

        // These three setters must run on every query because the shared Call still holds whatever
        // the previous getter set.
        call.setMethodName("getNativeStatus");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        // The audit parameters start as [auditUser, method name] and gain at most one outcome
        // entry: the exception message, the fault string, or HWN020001I on success. For audit user
        // "ops", a successful getNativeStatus ends with [ops, getNativeStatus, HWN020001I].
        Vector auditMessageParameters = new Vector();
        auditMessageParameters.add(auditUser);
        auditMessageParameters.add(call.getMethodName());

        String message = null;
        try {
            // The start message is logged inside the try, so even if this call throws, the finally
            // block still logs the end message.
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050000I", auditMessageParameters);
        
        java.util.Vector params = new java.util.Vector();
        // The String class is loaded once and cached in the static stringClass; the key is
        // SOAP-encoded as the request's only parameter, named "key".
        params.addElement(new org.apache.soap.rpc.Parameter("key", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), key, "http://schemas.xmlsoap.org/soap/encoding/"));
        // setParams installs this new vector, so the parameters left by the previous query are not
        // sent.
        call.setParams(params);
        org.apache.soap.rpc.Response resp;

        try {
            // getURL is evaluated again here and returns the URL cached by the check above.
            resp = call.invoke(getURL(), methodName);
        } catch (Exception e) {
            // Transport errors are recorded in the audit parameters and then rethrown unchanged,
            // which is why the method declares throws Exception.
            message = e.getMessage();
            auditMessageParameters.add(message); //exception message
            throw e;
        }

        // A fault returned by the server becomes a SOAPException with the server's fault code and
        // string, so callers see both transport failures and remote faults as exceptions.
        if (resp.generatedFault()) {
            org.apache.soap.Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);
            message = fault.getFaultString();
            auditMessageParameters.add(message); //fault string
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter result = resp.getReturnValue();
        auditMessageParameters.add("HWN020001I"); //operation data
        return ((Integer)result.getValue()).intValue();
        } finally {
            // Runs on every exit from the try: success, transport error, fault, failed cast, or a
            // failure of the start message itself.
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050001I", auditMessageParameters);
        }
    }

    /**
     * Same request and audit pattern as getNativeStatus for remote method getCapacity; the result
     * is unboxed from Long to long.
     */
    public synchronized long getCapacity(java.lang.String key) throws Exception {
        String targetObjectURI =  "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCMDISK";
        String methodName = "";

        if  (getURL() == null) throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via SVCMDISK.setEndPoint(URL).");

        call.setMethodName("getCapacity");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        Vector auditMessageParameters = new Vector();
        auditMessageParameters.add(auditUser);
        auditMessageParameters.add(call.getMethodName());

        String message = null;
        try {
            // A null auditUser skips both audit messages, but the parameter vector is still built.
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050000I", auditMessageParameters);
        
        java.util.Vector params = new java.util.Vector();
        params.addElement(new org.apache.soap.rpc.Parameter("key", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), key, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        org.apache.soap.rpc.Response resp;

        try {
            resp = call.invoke(getURL(), methodName);
        } catch (Exception e) {
            message = e.getMessage();
            auditMessageParameters.add(message); //exception message
            throw e;
        }

        if (resp.generatedFault()) {
            org.apache.soap.Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);
            message = fault.getFaultString();
            auditMessageParameters.add(message); //fault string
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter result = resp.getReturnValue();
        auditMessageParameters.add("HWN020001I"); //operation data
        // The value must arrive as a Long; an Integer fails this cast even though it would fit in
        // a long.
        return ((Long)result.getValue()).longValue();
        } finally {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050001I", auditMessageParameters);
        }
    }

    /**
     * Same pattern with remote method getConsumableBlocks; the returned value must be a Long.
     */
    public synchronized long getConsumableBlocks(java.lang.String key) throws Exception {
        String targetObjectURI =  "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCMDISK";
        String methodName = "";

        // If this throws, the shared Call is left as the previous query set it, because the
        // setters below have not run yet.
        if  (getURL() == null) throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via SVCMDISK.setEndPoint(URL).");

        call.setMethodName("getConsumableBlocks");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        Vector auditMessageParameters = new Vector();
        auditMessageParameters.add(auditUser);
        auditMessageParameters.add(call.getMethodName());

        String message = null;
        try {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050000I", auditMessageParameters);
        
        java.util.Vector params = new java.util.Vector();
        params.addElement(new org.apache.soap.rpc.Parameter("key", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), key, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        org.apache.soap.rpc.Response resp;

        try {
            resp = call.invoke(getURL(), methodName);
        } catch (Exception e) {
            message = e.getMessage();
            auditMessageParameters.add(message); //exception message
            throw e;
        }

        if (resp.generatedFault()) {
            org.apache.soap.Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);
            message = fault.getFaultString();
            auditMessageParameters.add(message); //fault string
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter result = resp.getReturnValue();
        auditMessageParameters.add("HWN020001I"); //operation data
        // The cast happens after HWN020001I is appended, so the end message reports success even
        // when the cast then throws.
        return ((Long)result.getValue()).longValue();
        } finally {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050001I", auditMessageParameters);
        }
    }

    /**
     * Same pattern with remote method getName; the value is cast, not converted, so a non-String
     * value fails with ClassCastException, while a null value is returned as null.
     */
    public synchronized java.lang.String getName(java.lang.String key) throws Exception {
        String targetObjectURI =  "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCMDISK";
        String methodName = "";

        if  (getURL() == null) throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via SVCMDISK.setEndPoint(URL).");

        call.setMethodName("getName");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        Vector auditMessageParameters = new Vector();
        auditMessageParameters.add(auditUser);
        auditMessageParameters.add(call.getMethodName());

        String message = null;
        try {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050000I", auditMessageParameters);
        
        java.util.Vector params = new java.util.Vector();
        params.addElement(new org.apache.soap.rpc.Parameter("key", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), key, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        org.apache.soap.rpc.Response resp;

        try {
            resp = call.invoke(getURL(), methodName);
        } catch (Exception e) {
            message = e.getMessage();
            // The message may be null for exceptions without one, and that null becomes the
            // outcome entry of the audit parameters.
            auditMessageParameters.add(message); //exception message
            throw e;
        }

        if (resp.generatedFault()) {
            org.apache.soap.Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);
            message = fault.getFaultString();
            auditMessageParameters.add(message); //fault string
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter result = resp.getReturnValue();
        auditMessageParameters.add("HWN020001I"); //operation data
        return (java.lang.String)result.getValue();
        } finally {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050001I", auditMessageParameters);
        }
    }

    /**
     * Same pattern with remote method getNumberOfBlocks; the returned value must be a Long.
     */
    public synchronized long getNumberOfBlocks(java.lang.String key) throws Exception {
        String targetObjectURI =  "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCMDISK";
        String methodName = "";

        if  (getURL() == null) throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via SVCMDISK.setEndPoint(URL).");

        call.setMethodName("getNumberOfBlocks");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        Vector auditMessageParameters = new Vector();
        auditMessageParameters.add(auditUser);
        auditMessageParameters.add(call.getMethodName());

        String message = null;
        try {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050000I", auditMessageParameters);
        
        java.util.Vector params = new java.util.Vector();
        params.addElement(new org.apache.soap.rpc.Parameter("key", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), key, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        org.apache.soap.rpc.Response resp;

        try {
            resp = call.invoke(getURL(), methodName);
        } catch (Exception e) {
            message = e.getMessage();
            // The audit entry is added before the rethrow, so the finally block logs it with the
            // end message.
            auditMessageParameters.add(message); //exception message
            throw e;
        }

        if (resp.generatedFault()) {
            org.apache.soap.Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);
            message = fault.getFaultString();
            auditMessageParameters.add(message); //fault string
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter result = resp.getReturnValue();
        auditMessageParameters.add("HWN020001I"); //operation data
        return ((Long)result.getValue()).longValue();
        } finally {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050001I", auditMessageParameters);
        }
    }

    /**
     * Same pattern with remote method getPoolName; the returned value is cast to String, so a null
     * value comes back as null.
     */
    public synchronized java.lang.String getPoolName(java.lang.String key) throws Exception {
        String targetObjectURI =  "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCMDISK";
        String methodName = "";

        if  (getURL() == null) throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via SVCMDISK.setEndPoint(URL).");

        call.setMethodName("getPoolName");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        Vector auditMessageParameters = new Vector();
        auditMessageParameters.add(auditUser);
        auditMessageParameters.add(call.getMethodName());

        String message = null;
        try {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050000I", auditMessageParameters);
        
        java.util.Vector params = new java.util.Vector();
        params.addElement(new org.apache.soap.rpc.Parameter("key", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), key, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        org.apache.soap.rpc.Response resp;

        try {
            resp = call.invoke(getURL(), methodName);
        } catch (Exception e) {
            message = e.getMessage();
            auditMessageParameters.add(message); //exception message
            throw e;
        }

        if (resp.generatedFault()) {
            org.apache.soap.Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);
            message = fault.getFaultString();
            auditMessageParameters.add(message); //fault string
            // The fault string appears twice: in the audit parameters and as the message of the
            // thrown exception.
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter result = resp.getReturnValue();
        auditMessageParameters.add("HWN020001I"); //operation data
        return (java.lang.String)result.getValue();
        } finally {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050001I", auditMessageParameters);
        }
    }

    /**
     * Same pattern with remote method getRequestedStatus; the returned value must be an Integer.
     */
    public synchronized int getRequestedStatus(java.lang.String key) throws Exception {
        String targetObjectURI =  "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCMDISK";
        String methodName = "";

        if  (getURL() == null) throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via SVCMDISK.setEndPoint(URL).");

        call.setMethodName("getRequestedStatus");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        Vector auditMessageParameters = new Vector();
        auditMessageParameters.add(auditUser);
        auditMessageParameters.add(call.getMethodName());

        String message = null;
        try {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050000I", auditMessageParameters);
        
        java.util.Vector params = new java.util.Vector();
        params.addElement(new org.apache.soap.rpc.Parameter("key", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), key, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        org.apache.soap.rpc.Response resp;

        try {
            resp = call.invoke(getURL(), methodName);
        } catch (Exception e) {
            message = e.getMessage();
            auditMessageParameters.add(message); //exception message
            throw e;
        }

        if (resp.generatedFault()) {
            org.apache.soap.Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);
            message = fault.getFaultString();
            auditMessageParameters.add(message); //fault string
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter result = resp.getReturnValue();
        auditMessageParameters.add("HWN020001I"); //operation data
        return ((Integer)result.getValue()).intValue();
        } finally {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050001I", auditMessageParameters);
        }
    }

    /**
     * Same pattern with remote method getBlockSize; the returned value must be a Long.
     */
    public synchronized long getBlockSize(java.lang.String key) throws Exception {
        String targetObjectURI =  "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCMDISK";
        String methodName = "";

        if  (getURL() == null) throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via SVCMDISK.setEndPoint(URL).");

        call.setMethodName("getBlockSize");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        Vector auditMessageParameters = new Vector();
        auditMessageParameters.add(auditUser);
        auditMessageParameters.add(call.getMethodName());

        String message = null;
        try {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050000I", auditMessageParameters);
        
        java.util.Vector params = new java.util.Vector();
        params.addElement(new org.apache.soap.rpc.Parameter("key", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), key, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        org.apache.soap.rpc.Response resp;

        try {
            resp = call.invoke(getURL(), methodName);
        } catch (Exception e) {
            message = e.getMessage();
            auditMessageParameters.add(message); //exception message
            throw e;
        }

        if (resp.generatedFault()) {
            org.apache.soap.Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);
            message = fault.getFaultString();
            auditMessageParameters.add(message); //fault string
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter result = resp.getReturnValue();
        auditMessageParameters.add("HWN020001I"); //operation data
        return ((Long)result.getValue()).longValue();
        } finally {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050001I", auditMessageParameters);
        }
    }

    /**
     * Same pattern with remote method getEnabledStatus; the returned value must be an Integer.
     */
    public synchronized int getEnabledStatus(java.lang.String key) throws Exception {
        String targetObjectURI =  "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCMDISK";
        String methodName = "";

        if  (getURL() == null) throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via SVCMDISK.setEndPoint(URL).");

        call.setMethodName("getEnabledStatus");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        Vector auditMessageParameters = new Vector();
        auditMessageParameters.add(auditUser);
        auditMessageParameters.add(call.getMethodName());

        String message = null;
        try {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050000I", auditMessageParameters);
        
        java.util.Vector params = new java.util.Vector();
        params.addElement(new org.apache.soap.rpc.Parameter("key", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), key, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        org.apache.soap.rpc.Response resp;

        try {
            resp = call.invoke(getURL(), methodName);
        } catch (Exception e) {
            message = e.getMessage();
            auditMessageParameters.add(message); //exception message
            throw e;
        }

        if (resp.generatedFault()) {
            org.apache.soap.Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);
            message = fault.getFaultString();
            auditMessageParameters.add(message); //fault string
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter result = resp.getReturnValue();
        auditMessageParameters.add("HWN020001I"); //operation data
        return ((Integer)result.getValue()).intValue();
        } finally {
            if (auditUser != null) auditLogger.message(0L, null, null, "HWN050001I", auditMessageParameters);
        }
    }

    /**
     * Builds a transport that carries the credentials, turns on TCP no-delay when the reflective
     * lookup found the method, and wraps the transport in a new Call; because the constructor
     * calls it before auditUser and auditLogger are set, an override must not use them.
     */
    protected Call createCall(String username, String password) {
        IBMSOAPTransport transport = new IBMSOAPTransport();
        transport.setUserName(username);
        transport.setPassword(password);
        // setTcpNoDelay is looked up reflectively and may be absent
        if (setTcpNoDelayMethod != null) {
            try {
                // Failures of the reflective invocation are ignored, so the Call is still created
                // with the transport's default socket setting.
                setTcpNoDelayMethod.invoke(transport, new Object[]{Boolean.TRUE});
            } catch (Exception e) {}
        }
        Call soapCall = new Call();
        soapCall.setSOAPTransport(transport);
        soapCall.getSOAPMappingRegistry();
        return soapCall;
    }

    /**
     * Lazily filled caches of Class objects; two threads may both run loadClass for the same name,
     * which returns the same Class object through the same loader.
     */
    static Class booleanClass, ibmSOAPTransportClass, stringClass;
    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError; inside a getter that
     * error is thrown within the audited try, so the end message is still logged.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
