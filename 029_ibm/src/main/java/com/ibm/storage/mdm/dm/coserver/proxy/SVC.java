/*
 * Client-side proxy that turns each public operation into a remote SOAP RPC on one shared Apache
 * SOAP Call, optionally wrapped in a pair of audit messages. The constructor first looks up an
 * optional TCP no-delay setter. createCall then builds the Call with a transport that carries the
 * credentials and registers serializers for the two result types. Every operation resolves the
 * endpoint through getURL, rewrites the Call's method name, encoding, target and parameters,
 * invokes it, and turns a SOAP fault into a SOAPException. Because each request overwrites the
 * Call's state, the operations and endpoint accessors are synchronized on the instance.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;

import java.net.URL;

import org.apache.soap.SOAPException;

public class SVC {
    /**
     * The one Call reused by every operation. Each operation overwrites its method name, target
     * URI, encoding style and parameters before invoking, so two requests on one instance must not
     * overlap. It is built once by createCall in the constructor.
     */
    private org.apache.soap.rpc.Call call;

    /**
     * Endpoint passed to invoke. It is null until setEndPoint is called or getURL first parses
     * stringURL; after that getURL returns this cached value.
     */
    private URL url = null;

    /**
     * Fallback endpoint text that getURL parses when no URL has been set. If it were null or
     * empty, getURL would return null and every operation would throw a client SOAPException
     * before sending.
     */
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";

    /**
     * Reflective handle to the transport's setTcpNoDelay(Boolean). It stays null when the lookup
     * in the constructor fails, and createCall invokes it only when it is present.
     */
    private java.lang.reflect.Method setTcpNoDelayMethod;
    /**
     * When null, every operation skips both audit messages.
     */
    private String auditUser;
    /**
     * Sends the opening and closing audit messages. It is created with the same credentials as the
     * transport, and it receives the endpoint whenever setEndPoint is called.
     */
    private com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger auditLogger;

    /**
     * Class searched for setTcpNoDelay. It is static and is assigned on the first construction, so
     * later instances skip the assignment and reuse it.
     */
    static Class ibmSoapTransportClass;

    /**
     * Builds a proxy with no credentials and no audit user, so operations make the remote call
     * without any audit messages.
     */
    public SVC() {
        this(null, null);
    }

    /**
     * Passes a null audit user, so this proxy authenticates with the given credentials but never
     * sends audit messages.
     */
    public SVC(String userName, String password) {
        this(userName, password, null);
    }

    /**
     * The credentials go to both the SOAP transport and the audit logger. audituser only decides
     * whether audit messages are sent, and it becomes their first parameter.
     */
    public SVC(String userName, String password, String audituser) {
        try {
            if (ibmSoapTransportClass == null) {
                ibmSoapTransportClass = com.ibm.storage.mdm.dm.soap.IBMSOAPTransport.class;
            }
            Class[] arg_types = { Boolean.class };
            // This lookup must come before createCall below, which reads the field. Any failure,
            // such as the method not existing, is swallowed and leaves the field null, so the Call
            // is still built, just without the no-delay setting.
            this.setTcpNoDelayMethod = ibmSoapTransportClass.getMethod("setTcpNoDelay", arg_types);
        } catch (Exception e) {
            //ignore
        }
    	// createCall is called from the constructor, so an overriding subclass version would run
    	// before that subclass's own fields are initialized.
    	this.call = createCall(userName, password);
    	// This is assigned after createCall, so auditUser is still null while createCall runs.
    	this.auditUser = audituser;
    	// No endpoint is handed to the logger here; it gets one only from a later setEndPoint
    	// call.
    	this.auditLogger = new com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger(userName, password);
    }

    /**
     * Sets the endpoint for both the SOAP calls and the audit logger. Passing null makes the next
     * getURL fall back to parsing stringURL again.
     */
    public synchronized void setEndPoint(URL url) {
        this.url = url;
        this.auditLogger.setEndPoint(url);
    }

    /**
     * Returns the set endpoint, or the default parsed from stringURL on first use. It throws
     * MalformedURLException only if that default text cannot be parsed.
     */
    public synchronized URL getEndPoint() throws java.net.MalformedURLException {
        return getURL();
    }

    /**
     * Resolves the endpoint lazily: a set URL wins, otherwise stringURL is parsed once and cached
     * in url. It is not synchronized itself, but it is only reached from synchronized methods,
     * which keeps the check-then-assign from racing.
     */
    private URL getURL() throws java.net.MalformedURLException {
        if (this.url == null && this.stringURL != null && this.stringURL.length() > 0) {
            this.url = new java.net.URL(this.stringURL);
        }
        return this.url;
    }

    /**
     * Sends getIP with the key as parameter "key" and returns the server's string. The audit list
     * grows in order: audit user, method name, then one outcome entry. That entry is the exception
     * message, the fault string, or the fixed code added on success. So a transport failure with
     * message "refused" closes with [user, getIP, refused], while success closes with [user,
     * getIP, HWN020001I].
     */
    public synchronized java.lang.String getIP(java.lang.String key) throws Exception {
        // Every operation uses this same target URI, so the method name set on the Call is what
        // tells the server which operation to run.
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        // The endpoint is checked before any state on the shared Call changes. A missing URL
        // therefore throws a client-side SOAPException without sending a request or writing audit
        // messages.
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getIP");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        // This is read back from the Call right after setMethodName, so it equals this operation's
        // name.
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	// The opening message sits inside the try. If sending it throws, the finally still
            	// sends the closing message with the two items collected so far.
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            // Replaces the parameters left on the shared Call by the previous operation.
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                // soapURL is the SOAPAction value and is empty here. getURL now returns the
                // endpoint already resolved by the check above.
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                // Records the failure text as the outcome, then rethrows the same exception
                // unchanged.
                messageParams.add(e.getMessage());
                throw e;
            }
            // A server-side fault does not make invoke throw. It is detected here and turned into
            // a SOAPException that carries the fault's code and string.
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                // Only the fault code and fault string carry over into the exception.
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                messageParams.add("HWN020001I");
                // The cast requires the server's return value to be a String. The outcome code is
                // appended before the return so the finally block sees it.
                return ((java.lang.String)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                // The closing message is sent on every exit path once an audit user is set,
                // carrying whatever outcome entry was appended.
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * Same request flow as getIP with one "key" parameter. The server must return a non-null
     * Boolean, because the value is cast and unboxed directly to the primitive.
     */
    public synchronized boolean getCollectionComplete(java.lang.String key) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getCollectionComplete");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                messageParams.add("HWN020001I");
                // Unboxing to boolean gives the caller a primitive. A Boolean.TRUE reply returns
                // true.
                return (((Boolean)(ret.getValue())).booleanValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * The key travels under the wire name EJBPK instead of "key". Unlike the string-returning
     * operations, the audit outcome is the message key carried inside the returned
     * StringArrayResult.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getMDiskGroups(java.lang.String key) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getMDiskGroups");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            // The server sees only the name EJBPK; the Java argument name does not travel, so this
            // name must match what the remote operation expects.
            params.addElement(new org.apache.soap.rpc.Parameter("EJBPK", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                // This requires a non-null StringArrayResult, because its message key is read to
                // become the audit outcome. A result with message key K closes with [user,
                // getMDiskGroups, K].
                messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)ret.getValue()).getMsgKey());
                // The response can decode to this class because createCall registered the
                // StringArrayResult mapping.
                return ((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * Identical flow to getIP: one "key" parameter, a String result, and the fixed success code as
     * the audit outcome.
     */
    public synchronized java.lang.String getCIMOM(java.lang.String key) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getCIMOM");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                messageParams.add("HWN020001I");
                // The server's value must be a String for this cast to succeed.
                return ((java.lang.String)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * Sends the key as "key" and returns the decoded value as a raw Vector. The element types are
     * whatever the SOAP decoding produced, so callers must know what the server puts in it.
     */
    public synchronized java.util.Vector getAllUsingESS(java.lang.String key) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getAllUsingESS");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                messageParams.add("HWN020001I");
                return ((java.util.Vector)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * Same shape as getAllUsingESS; only the remote method name written to the shared Call
     * differs.
     */
    public synchronized java.util.Vector getVirtualDisks(java.lang.String key) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getVirtualDisks");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                messageParams.add("HWN020001I");
                return ((java.util.Vector)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * Sends "key" rather than EJBPK, unlike getMDiskGroups, and returns a StringArrayResult whose
     * message key is logged as the outcome.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsedBySFS(java.lang.String key) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getAllUsedBySFS");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                // The result must be non-null here, because its message key is read before the
                // value is returned.
                messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)ret.getValue()).getMsgKey());
                return ((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * Works like getMDiskGroups: the key travels as EJBPK, and the result's message key becomes
     * the audit outcome.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getManagedDisksByMDiskGroup(java.lang.String key) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getManagedDisksByMDiskGroup");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("EJBPK", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)ret.getValue()).getMsgKey());
                return ((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * Returns a raw Vector for the "key" parameter, and the audit outcome is the fixed success
     * code.
     */
    public synchronized java.util.Vector getManagedDisks(java.lang.String key) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getManagedDisks");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                messageParams.add("HWN020001I");
                return ((java.util.Vector)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * The single parameter goes on the wire as ssiKey, matching the Java argument name; otherwise
     * the flow matches getManagedDisks.
     */
    public synchronized java.util.Vector getAllUsingSSI(java.lang.String ssiKey) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getAllUsingSSI");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            // If the server expects a different parameter name, this wire name is what must
            // change.
            params.addElement(new org.apache.soap.rpc.Parameter("ssiKey", String.class, ssiKey, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                messageParams.add("HWN020001I");
                return ((java.util.Vector)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * The result is cast to Map, so the server's value must decode to a Map implementation. The
     * fixed success code is logged as the outcome.
     */
    public synchronized java.util.Map getAttributes(java.lang.String key) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getAttributes");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                messageParams.add("HWN020001I");
                // A value of any other type fails this cast, after the outcome code has already
                // been appended.
                return ((java.util.Map)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * Takes no arguments. Like the other operations, it sends both audit messages only when
     * auditUser is set.
     */
    public synchronized java.util.Vector getAll() throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getAll");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            // Guarded by an auditUser check, as in the other operations.
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            // The empty vector is still set, so the parameter left by the previous operation on
            // the shared Call is not sent with this argument-free request.
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                // A fault here closes the audit with [user, getAll, faultString] before the
                // exception reaches the caller.
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                messageParams.add("HWN020001I");
                return ((java.util.Vector)ret.getValue());
            }
        } finally {
            // The closing message is sent on every exit when an audit user is set.
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * Sends the key as EJBPK and expects a HashtableResult, decoded through the mapping registered
     * in createCall. Its message key becomes the audit outcome.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(java.lang.String key) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getMOAttributes");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("EJBPK", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                // This requires a non-null HashtableResult, because its message key is read before
                // the value is returned.
                messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.HashtableResult)ret.getValue()).getMsgKey());
                return ((com.ibm.storage.mdm.dm.coserver.common.HashtableResult)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * Sends storageControllerKey under that same wire name. It returns a StringArrayResult whose
     * message key becomes the closing message's outcome.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPortWWPNs(java.lang.String storageControllerKey) throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVC";
        String soapURL = "";
        if (getURL() == null) throw new SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT, "A URL must be specified via SVC.setEndPoint(URL).");

        this.call.setMethodName("getPortWWPNs");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetObjectURI);
        java.util.Vector params = null;

        java.util.Vector messageParams = new java.util.Vector();
        messageParams.add(this.auditUser);
        messageParams.add(this.call.getMethodName());
        String messageID = null;
        com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger logger = null;
        try {
            if (this.auditUser != null) {
            	this.auditLogger.message(0, null, null, "HWN050000I", messageParams);
            }

            params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("storageControllerKey", String.class, storageControllerKey, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);

            org.apache.soap.rpc.Response result = null;
            try {
                result = this.call.invoke(getURL(), soapURL);
            }
            catch (Exception e) {
                messageParams.add(e.getMessage());
                throw e;
            }
            if (result.generatedFault()) {
                org.apache.soap.Fault fault = result.getFault();
                this.call.setFullTargetObjectURI(targetObjectURI);
                messageParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
            }
            else {
                org.apache.soap.rpc.Parameter ret = result.getReturnValue();
                // As in the other StringArrayResult operations, the result is cast twice: once to
                // read its message key and once to return it.
                messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)ret.getValue()).getMsgKey());
                return ((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)ret.getValue());
            }
        } finally {
            if (this.auditUser != null) {
                this.auditLogger.message(0, null, null, "HWN050001I", messageParams);
            }
        }
    }

    /**
     * Builds the one Call this proxy reuses: a transport carrying the credentials, switched to TCP
     * no-delay when possible, plus type mappings for the two result classes. The returned Call has
     * no method name, target or parameters yet; each operation supplies them before invoking.
     */
    protected org.apache.soap.rpc.Call createCall(String userName, String password) {
        com.ibm.storage.mdm.dm.soap.IBMSOAPTransport t = new com.ibm.storage.mdm.dm.soap.IBMSOAPTransport();
        t.setUserName(userName);
        t.setPassword(password);
        try {
            if (this.setTcpNoDelayMethod != null) {
                // Invoked reflectively with Boolean.TRUE, matching the Boolean parameter type used
                // in the lookup. Any failure is ignored and the transport keeps its default
                // setting.
                this.setTcpNoDelayMethod.invoke(t, new Object[] {Boolean.TRUE});
            }
        } catch (Exception e) {
            // ignore
        }
        org.apache.soap.rpc.Call c = new org.apache.soap.rpc.Call();
        // The transport is attached before any operation uses the Call, because it carries the
        // credentials set above.
        c.setSOAPTransport(t);
        org.apache.soap.encoding.SOAPMappingRegistry smr = c.getSOAPMappingRegistry();

        // registry here and registry1 below both refer to the Call's own mapping registry, so both
        // mappings land where invoke looks them up.
        org.apache.soap.encoding.SOAPMappingRegistry registry = smr;
        // These serializers map HashtableResult in the SOAP encoding namespace, one instance for
        // encoding and one for decoding. getMOAttributes depends on this mapping to decode its
        // response into that class.
        XSDAnyTypeSerializer ser = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer deser = new XSDAnyTypeSerializer();
        // type mapping for com.ibm.storage.mdm.dm.coserver.common.HashtableResult
        registry.mapTypes(org.apache.soap.Constants.NS_URI_SOAP_ENC,
                          new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResult"),
                          com.ibm.storage.mdm.dm.coserver.common.HashtableResult.class, ser, deser);

        org.apache.soap.encoding.SOAPMappingRegistry registry1 = smr;
        // This second pair does the same for StringArrayResult, which getMDiskGroups,
        // getAllUsedBySFS, getManagedDisksByMDiskGroup and getPortWWPNs rely on.
        XSDAnyTypeSerializer ser1 = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer deser1 = new XSDAnyTypeSerializer();
        // type mapping for com.ibm.storage.mdm.dm.coserver.common.StringArrayResult
        registry1.mapTypes(org.apache.soap.Constants.NS_URI_SOAP_ENC,
                           new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"),
                           com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class, ser1, deser1);
        // The constructor stores this Call in the call field, and every operation then shares it.
        return c;
    }

}
