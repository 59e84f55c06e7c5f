/*
 * Client proxy that calls four remote SOAP operations, each taking one string key, through an
 * Apache SOAP rpcrouter endpoint, falling back to a localhost URL when none is set. The
 * constructor first looks up an optional no-delay setter by reflection, then builds one Call bound
 * to a transport that carries the credentials, plus an audit logger given the same credentials.
 * All operation methods are synchronized because they overwrite and reuse that single Call. Each
 * one sets the method name and target, sends the key, turns a returned fault into a SOAPException
 * and casts the return value. When an audit user is set, a start message and an end message are
 * logged around each call, sharing one vector that records the outcome.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import java.net.URL;

public class SSIVOL {


    /**
     * Shared by all operations; the method name, target URI and params are overwritten on every
     * call, so two calls must not overlap on one instance.
     */
    private org.apache.soap.rpc.Call call;

    /**
     * Stays null until setEndPoint sets it or getURL first builds it from stringURL; after that it
     * is cached.
     */
    private URL url = null;
    /**
     * Default endpoint, parsed only when no URL has been set.
     */
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";

    /**
     * Null when the lookup in the constructor fails, which makes createCall skip the no-delay
     * step.
     */
    private java.lang.reflect.Method setTcpNoDelayMethod;
    /**
     * When null, no audit messages are written at all; otherwise it is the first entry of every
     * audit vector.
     */
    private String auditUser;
    private MDMMessageLogger auditLogger;

    public SSIVOL() {
        // With a null audit user, calls made through this instance write no audit messages.
        this(null, null);
    }

    public SSIVOL(String user, String password) {
        this(user, password, null);
    }

    public SSIVOL(String user, String password, String auditUser) {

        // this is how we set TCP_NODELAY on the sockets made by
        // the IBM SOAP transport (it has an 'obscure' method
        // setTcpNoDelay() that is used to control this.)
        try {
            // A missing method is swallowed and leaves this field null, so createCall skips the
            // no-delay step. A missing transport class gives
            // NoClassDefFoundError, which this catch does not take.
            setTcpNoDelayMethod = com.ibm.storage.mdm.dm.soap.IBMSOAPTransport.class.getMethod("setTcpNoDelay",
                                                                                                                                                                                                                                       new Class[] {
                                                                                                                                                                                                                                           Boolean.class
                                                                                                                                                                                                                                       });
        } catch (Exception e) {
            // nop - gulp
        }

        // Must run after the reflective lookup above, because createCall reads setTcpNoDelayMethod
        // to decide whether to enable no-delay.
        this.call = createCall(user, password);
        this.auditUser = auditUser;
        // Gets the same credentials as the transport; its endpoint is updated only through
        // setEndPoint.
        this.auditLogger = new MDMMessageLogger(user, password);
    }


    /**
     * Also passes the URL to the audit logger so both point at one endpoint. Passing null makes
     * the next getURL rebuild the default URL.
     */
    public synchronized void setEndPoint(java.net.URL url) {
        this.url = url;
        auditLogger.setEndPoint(url);
    }


    /**
     * Can create and cache the default URL as a side effect, so it may throw
     * MalformedURLException.
     */
    public synchronized java.net.URL getEndPoint() throws java.net.MalformedURLException {
        return getURL();
    }


    /**
     * Not synchronized itself; every caller shown is a synchronized method, which guards the lazy
     * write to url.
     */
    private java.net.URL getURL() throws java.net.MalformedURLException {
        if (url == null && stringURL != null && stringURL.length() > 0)
            url = new java.net.URL(stringURL);
        return url;
    }


    /**
     * Returns the remote float for the key; faults and transport errors surface as exceptions
     * after the end audit message is logged.
     */
    public synchronized float getCapacity(java.lang.String key) throws java.lang.Exception {
        final String targetURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSIVOL";
        final String soapAction = "";
        // Done before the Call is touched. getURL falls back to the default string, so a URL
        // exists unless the default cannot be parsed.
        if (getURL() == null)
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,
                                                    "A URL must be specified via SSIVOLProxy.setEndPoint(URL).");

        this.call.setMethodName("getCapacity");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetURI);
        // Audit vector: user, method name, then one outcome entry. Example: a successful call by
        // audit user "u" ends as [u, getCapacity, HWN020001I], and a fault ends as [u,
        // getCapacity, fault string].
        java.util.Vector vec = new java.util.Vector();
        vec.add(this.auditUser);
        vec.add(this.call.getMethodName());
        org.apache.soap.rpc.Response resp = null;

        try {
            // Logged before the request is built, when the vector holds only the user and method
            // name.
            if (this.auditUser != null)
                this.auditLogger.message(0, null, null, "HWN050000I", vec);

            java.util.Vector params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key",
                                                                String.class,
                                                                key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);
            try {
                // On a transport failure the exception message is recorded and the same exception
                // is rethrown, so the finally block logs it.
                resp = this.call.invoke(getURL(), soapAction);
            } catch (Exception e) {
                vec.add(e.getMessage());
                throw e;
            }
            // A fault becomes a SOAPException that carries the server's fault code and fault
            // string, after the fault string is added to the audit vector.
            if (resp.generatedFault()) {
                org.apache.soap.Fault fault = resp.getFault();
                this.call.setFullTargetObjectURI(targetURI);
                vec.add(fault.getFaultString());
                throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
            }
            org.apache.soap.rpc.Parameter result = resp.getReturnValue();
            // Added only once the response is known not to be a fault.
            vec.add("HWN020001I");
            // A return value that is not a Float raises ClassCastException, and a null one raises
            // NullPointerException. By then the success code is already in the vector.
            return ((java.lang.Float)result.getValue()).floatValue();
        } finally {
            // Runs on every path (success, fault or exception) when an audit user is set, so each
            // start message is paired with an end message.
            if (this.auditUser != null)
                this.auditLogger.message(0, null, null, "HWN050001I", vec);
        }
    }


    /**
     * Same request and audit sequence as getCapacity, but the return value must be an Integer.
     */
    public synchronized int getRequestedStatus(java.lang.String key) throws java.lang.Exception {
        final String targetURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSIVOL";
        final String soapAction = "";
        if (getURL() == null)
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,
                                                    "A URL must be specified via SSIVOLProxy.setEndPoint(URL).");

        this.call.setMethodName("getRequestedStatus");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetURI);
        java.util.Vector vec = new java.util.Vector();
        vec.add(this.auditUser);
        vec.add(this.call.getMethodName());
        org.apache.soap.rpc.Response resp = null;

        try {
            if (this.auditUser != null)
                this.auditLogger.message(0, null, null, "HWN050000I", vec);

            java.util.Vector params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key",
                                                                String.class,
                                                                key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);
            try {
                resp = this.call.invoke(getURL(), soapAction);
            } catch (Exception e) {
                vec.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                org.apache.soap.Fault fault = resp.getFault();
                this.call.setFullTargetObjectURI(targetURI);
                vec.add(fault.getFaultString());
                throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
            }
            org.apache.soap.rpc.Parameter result = resp.getReturnValue();
            vec.add("HWN020001I");
            // A null or non-Integer return value throws here after the success code has been
            // recorded.
            return ((java.lang.Integer)result.getValue()).intValue();
        } finally {
            if (this.auditUser != null)
                this.auditLogger.message(0, null, null, "HWN050001I", vec);
        }
    }


    /**
     * Same sequence as getCapacity, but the value is returned as a String.
     */
    public synchronized java.lang.String getUnits(java.lang.String key) throws java.lang.Exception {
        final String targetURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSIVOL";
        final String soapAction = "";
        if (getURL() == null)
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,
                                                    "A URL must be specified via SSIVOLProxy.setEndPoint(URL).");

        this.call.setMethodName("getUnits");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetURI);
        java.util.Vector vec = new java.util.Vector();
        vec.add(this.auditUser);
        vec.add(this.call.getMethodName());
        org.apache.soap.rpc.Response resp = null;

        try {
            if (this.auditUser != null)
                this.auditLogger.message(0, null, null, "HWN050000I", vec);

            java.util.Vector params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key",
                                                                String.class,
                                                                key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);
            try {
                resp = this.call.invoke(getURL(), soapAction);
            } catch (Exception e) {
                vec.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                org.apache.soap.Fault fault = resp.getFault();
                this.call.setFullTargetObjectURI(targetURI);
                vec.add(fault.getFaultString());
                throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
            }
            org.apache.soap.rpc.Parameter result = resp.getReturnValue();
            vec.add("HWN020001I");
            // Unlike the numeric operations, a null return value is passed back as null instead of
            // throwing.
            return (java.lang.String)result.getValue();
        } finally {
            if (this.auditUser != null)
                this.auditLogger.message(0, null, null, "HWN050001I", vec);
        }
    }


    /**
     * Same sequence as getRequestedStatus, with only the remote method name different.
     */
    public synchronized int getEnabledStatus(java.lang.String key) throws java.lang.Exception {
        final String targetURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSIVOL";
        final String soapAction = "";
        if (getURL() == null)
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,
                                                    "A URL must be specified via SSIVOLProxy.setEndPoint(URL).");

        this.call.setMethodName("getEnabledStatus");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetURI);
        java.util.Vector vec = new java.util.Vector();
        vec.add(this.auditUser);
        vec.add(this.call.getMethodName());
        org.apache.soap.rpc.Response resp = null;

        try {
            if (this.auditUser != null)
                this.auditLogger.message(0, null, null, "HWN050000I", vec);

            java.util.Vector params = new java.util.Vector();
            params.addElement(new org.apache.soap.rpc.Parameter("key",
                                                                String.class,
                                                                key, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(params);
            try {
                resp = this.call.invoke(getURL(), soapAction);
            } catch (Exception e) {
                vec.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                org.apache.soap.Fault fault = resp.getFault();
                this.call.setFullTargetObjectURI(targetURI);
                vec.add(fault.getFaultString());
                throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
            }
            org.apache.soap.rpc.Parameter result = resp.getReturnValue();
            vec.add("HWN020001I");
            // Same Integer conversion rules as getRequestedStatus.
            return ((java.lang.Integer)result.getValue()).intValue();
        } finally {
            if (this.auditUser != null)
                this.auditLogger.message(0, null, null, "HWN050001I", vec);
        }
    }


    /**
     * Called once from the constructor. It builds the transport that holds the user name and
     * password, which every later invoke on the returned Call uses.
     */
    protected org.apache.soap.rpc.Call createCall(String user, String password) {
        com.ibm.storage.mdm.dm.soap.IBMSOAPTransport transport = new com.ibm.storage.mdm.dm.soap.IBMSOAPTransport();
        transport.setUserName(user);
        transport.setPassword(password);
        // Skipped when the reflective lookup failed. A failure during invoke is swallowed too,
        // leaving the transport's own default.
        if (this.setTcpNoDelayMethod != null) {
            try {
                // set tcpnodelay to TRUE
                this.setTcpNoDelayMethod.invoke(transport, new Object[] {Boolean.TRUE});
            } catch (Exception e) {
                // nop - gulp
            }
        }

        // The transport is attached before the Call is returned, so invoke sends through it.
        org.apache.soap.rpc.Call call = new org.apache.soap.rpc.Call();
        call.setSOAPTransport(transport);
        call.getSOAPMappingRegistry();

        return call;
    }
}
