/*
 * Client proxy that calls five remote SOAP RPC operations (deleteCIMOMs, getAllCIMOMs, addCIMOMs,
 * testConnection, modifyCIMOMs) and returns their decoded result objects. The constructor builds
 * one Apache SOAP Call with a credentialed transport and registered type mappings. Each public
 * operation then reconfigures that shared Call with its method name, encoding, target namespace
 * and parameters, and invokes it at the end point URL. The end point is the value given to
 * setEndPoint or, if none is set, a default string parsed on first use. When an audit user is
 * present, every operation logs one message before the call and another in a finally block,
 * sharing a vector that gathers the user, the method name and the outcome.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

/**
 * This class implements SOAP client side interfaces, which begin with
 * instantiating this class. After setting desired end point url, you can
 * uniformly access desired business operation methods as simple as Java method
 * invocations.
 *
 * @see <code>CIMOM#setEndPoint(java.net.URL)</code>
 */
public class CIMOM {
    /**
     * Single Call reused by every operation; each operation overwrites its method name and params,
     * which is why all callers of it are synchronized.
     */
    private Call call;
    /**
     * Explicit end point; null means getURL falls back to stringURL, and setEndPoint(null)
     * restores that fallback.
     */
    private URL url = null;
    /**
     * Default end point, parsed lazily by getURL only while url is null.
     */
    private java.lang.String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
    /**
     * Reflected setter for the transport's no-delay option, or null when the lookup failed;
     * createCall invokes it only when present.
     */
    private final java.lang.reflect.Method setTcpNoDelayMethod;
    /**
     * Identity written into the audit vector; when null, no audit messages are logged at all,
     * though null is still added as the vector's first entry.
     */
    private java.lang.String auditUser;
    private MDMMessageLogger auditLogger;

    /**
     * No credentials and no audit user, so audit logging stays off for this instance.
     */
    public CIMOM()
    {
        this(null, null, null);
    }

    public CIMOM(final java.lang.String aUserName, final java.lang.String aPassword)
    {
        this(aUserName, aPassword, null);
    }

    /**
     * The order of steps matters: setTcpNoDelayMethod must be assigned before createCall runs,
     * because createCall reads it to decide whether to enable no-delay on the new transport.
     */
    public CIMOM(final java.lang.String aUserName, final java.lang.String aPassword,
                 final java.lang.String anAuditUser)
    {
        java.lang.reflect.Method setTcpNoDelay;
        try {
            // The catch below handles only Exceptions such as NoSuchMethodException; a missing
            // class surfaces from loadClass as NoClassDefFoundError, which is an Error and passes
            // through to the caller.
            final java.lang.Class transportClass
            = classIBMSOAPTransport == null ? (classIBMSOAPTransport = loadClass("com.ibm.storage.mdm.dm.soap.IBMSOAPTransport"))
                    : classIBMSOAPTransport;
            setTcpNoDelay = transportClass
                    .getMethod("setTcpNoDelay", classBoolean == null ? (classBoolean = loadClass("java.lang.Boolean"))
                            : classBoolean);
        }
        catch (final Exception e) {
            // If the setter is absent, the proxy still works; the transport simply keeps its
            // default socket setting.
            setTcpNoDelay = null;
        }
        setTcpNoDelayMethod = setTcpNoDelay;
        this.call = createCall(aUserName, aPassword);
        this.auditUser = anAuditUser;
        // The logger gets the same credentials as the transport, and setEndPoint later forwards
        // the URL to it.
        this.auditLogger = new MDMMessageLogger(aUserName, aPassword);
    }

    /**
     * Also forwards the URL to the audit logger, so log messages and SOAP calls target the same
     * end point.
     */
    public synchronized void setEndPoint(final java.net.URL anURL)
    {
        this.url = anURL;
        this.auditLogger.setEndPoint(anURL);
    }

    /**
     * May return the default URL built from stringURL rather than one set by the caller, and
     * throws MalformedURLException if that string cannot be parsed.
     */
    public synchronized java.net.URL getEndPoint() throws java.net.MalformedURLException
    {
        return getURL();
    }

    /**
     * Not synchronized itself; it is reached only from synchronized methods, which guard the lazy
     * write to url.
     */
    private URL getURL() throws MalformedURLException
    {
        // Caches the parsed default in url, so later calls skip the parse until setEndPoint
        // replaces it.
        if (this.url == null && this.stringURL != null && this.stringURL.length() > 0) {
            this.url = new java.net.URL(this.stringURL);
        }

        return this.url;
    }

    /**
     * Sends the array as a single SOAP-encoded parameter and returns the server's CmdResult; a
     * SOAP fault is rethrown as SOAPException with the fault's code and string.
     */
    public synchronized CmdResult deleteCIMOMs(final DMCIMOM[] aCIMOMs) throws java.lang.Exception
    {
        final java.lang.String targetNS = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.CIMOM";
        final java.lang.String soapAction = "";
        // The check runs before any audit entry is written, so this failure produces no audit
        // messages.
        if (this.getURL() == null)
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via CIMOM.setEndPoint(URL).");
        // These three settings must be applied on every invocation, because the shared Call still
        // holds whatever the previous operation set.
        this.call.setMethodName("deleteCIMOMs");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetNS);
        // Audit layout is user, method name, then one outcome entry: for example, a successful
        // call by user u ends as [u, deleteCIMOMs, msgKey], and a fault as [u, deleteCIMOMs,
        // faultString].
        final java.util.Vector auditVec = new java.util.Vector();
        try {
            // Audit SOAP begin
            auditVec.add(this.auditUser);
            auditVec.add(this.call.getMethodName());
            // The begin message is logged with only the first two entries present.
            if (this.auditUser != null)
                this.auditLogger.message(0L, null, null, "HWN050000I", auditVec);

            // Build SOAP parameters
            final java.util.Vector _params = new java.util.Vector();
            // The parameter type is the class for the JVM name of a DMCIMOM array, looked up once
            // and cached in arrayDMCIMOM. If loading fails here, the error occurs outside the
            // inner try, so the end message carries only two entries.
            _params.addElement(
                    new Parameter("aCIMOMs", arrayDMCIMOM == null ? (arrayDMCIMOM = loadClass("[Lcom.ibm.storage.mdm.dm.coserver.common.DMCIMOM;")) : arrayDMCIMOM, aCIMOMs, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(_params);

            // SOAP invocation
            Response _resp = null;
            try {
                // getURL is called again rather than reusing the earlier check; it returns the
                // same cached URL.
                _resp = this.call.invoke(getURL(), soapAction);
            }
            catch (final Exception e) {
                // Transport or invocation errors add their message to the audit record before
                // being rethrown unchanged.
                auditVec.add(e.getMessage());
                throw e;
            }

            // SOAP parameter extraction
            if (_resp.generatedFault()) {
                // The fault string goes into the audit record, and the thrown SOAPException
                // carries the server's fault code and string.
                final Fault fault = _resp.getFault();
                this.call.setFullTargetObjectURI(targetNS);
                auditVec.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }
            else {
                // The return value is cast to the operation's result type; a response of another
                // type raises ClassCastException, which the finally block still audits.
                final Parameter result = _resp.getReturnValue();
                auditVec.add(((CmdResult) result.getValue()).getMsgKey());
                return (CmdResult) result.getValue();
            }
        }
        finally {
            // Runs on success, fault and exception alike, so each audited call logs exactly one
            // end message after its begin message.
            if (this.auditUser != null)
                this.auditLogger.message(0L, null, null, "HWN050001I",
                        auditVec);
        }
    }

    /**
     * Takes no arguments, so an empty parameter vector is set; this clears any params left on the
     * shared Call by an earlier operation.
     */
    public synchronized CIMOMArrayResult getAllCIMOMs() throws java.lang.Exception
    {
        final java.lang.String targetNS = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.CIMOM";
        final java.lang.String soapAction = "";
        if (this.getURL() == null)
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via CIMOM.setEndPoint(URL).");
        this.call.setMethodName("getAllCIMOMs");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetNS);
        final java.util.Vector auditVec = new java.util.Vector();
        try {
            // Audit SOAP begin
            auditVec.add(this.auditUser);
            auditVec.add(this.call.getMethodName());
            if (this.auditUser != null)
                this.auditLogger.message(0L, null, null, "HWN050000I", auditVec);

            // Build SOAP parameters
            final java.util.Vector _params = new java.util.Vector();
            this.call.setParams(_params);

            // SOAP invocation
            Response _resp = null;
            try {
                _resp = this.call.invoke(getURL(), soapAction);
            }
            catch (final Exception e) {
                auditVec.add(e.getMessage());
                throw e;
            }

            // SOAP parameter extraction
            if (_resp.generatedFault()) {
                final Fault fault = _resp.getFault();
                this.call.setFullTargetObjectURI(targetNS);
                auditVec.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }
            else {
                final Parameter result = _resp.getReturnValue();
                auditVec.add(((CIMOMArrayResult) result.getValue()).getMsgKey());
                return (CIMOMArrayResult) result.getValue();
            }
        }
        finally {
            if (this.auditUser != null)
                this.auditLogger.message(0L, null, null, "HWN050001I",
                        auditVec);
        }
    }

    /**
     * Same flow as deleteCIMOMs, but the reply is decoded as StringArrayResult, whose message key
     * becomes the audit outcome.
     */
    public synchronized StringArrayResult addCIMOMs(final DMCIMOM[] aCIMOMs)
            throws java.lang.Exception
    {
        final java.lang.String targetNS = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.CIMOM";
        final java.lang.String soapAction = "";
        if (this.getURL() == null)
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via CIMOM.setEndPoint(URL).");
        this.call.setMethodName("addCIMOMs");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetNS);
        final java.util.Vector auditVec = new java.util.Vector();
        try {
            // Audit SOAP begin
            auditVec.add(this.auditUser);
            auditVec.add(this.call.getMethodName());
            if (this.auditUser != null)
                this.auditLogger.message(0L, null, null, "HWN050000I", auditVec);

            // Build SOAP parameters
            final java.util.Vector _params = new java.util.Vector();
            _params.addElement(
                    new Parameter("aCIMOMs", arrayDMCIMOM == null ? (arrayDMCIMOM = loadClass("[Lcom.ibm.storage.mdm.dm.coserver.common.DMCIMOM;")) : arrayDMCIMOM, aCIMOMs, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(_params);

            // SOAP invocation
            Response _resp = null;
            try {
                _resp = this.call.invoke(getURL(), soapAction);
            }
            catch (final Exception e) {
                auditVec.add(e.getMessage());
                throw e;
            }

            // SOAP parameter extraction
            if (_resp.generatedFault()) {
                final Fault fault = _resp.getFault();
                this.call.setFullTargetObjectURI(targetNS);
                auditVec.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }
            else {
                final Parameter result = _resp.getReturnValue();
                auditVec.add(((StringArrayResult) result.getValue()).getMsgKey());
                return (StringArrayResult) result.getValue();
            }
        }
        finally {
            if (this.auditUser != null)
                this.auditLogger.message(0L, null, null, "HWN050001I",
                        auditVec);
        }
    }

    /**
     * Unlike the array operations, it sends one DMCIMOM, using the cached single-object class as
     * the parameter type.
     */
    public synchronized CmdResult testConnection(final DMCIMOM cimom) throws java.lang.Exception
    {
        final java.lang.String targetNS = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.CIMOM";
        final java.lang.String soapAction = "";
        if (this.getURL() == null)
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via CIMOM.setEndPoint(URL).");
        this.call.setMethodName("testConnection");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetNS);
        final java.util.Vector auditVec = new java.util.Vector();
        try {
            // Audit SOAP begin
            auditVec.add(this.auditUser);
            auditVec.add(this.call.getMethodName());
            if (this.auditUser != null)
                this.auditLogger.message(0L, null, null, "HWN050000I", auditVec);

            // Build SOAP parameters
            final java.util.Vector _params = new java.util.Vector();
            _params.addElement(
                    new Parameter("cimom", classDMCIMOM == null ? (classDMCIMOM = loadClass("com.ibm.storage.mdm.dm.coserver.common.DMCIMOM")) : classDMCIMOM, cimom, "http://schemas.xmlsoap.org/soap/encoding/"));
            this.call.setParams(_params);

            // SOAP invocation
            Response _resp = null;
            try {
                _resp = this.call.invoke(getURL(), soapAction);
            }
            catch (final Exception e) {
                auditVec.add(e.getMessage());
                throw e;
            }

            // SOAP parameter extraction
            if (_resp.generatedFault()) {
                final Fault fault = _resp.getFault();
                this.call.setFullTargetObjectURI(targetNS);
                auditVec.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }
            else {
                final Parameter result = _resp.getReturnValue();
                auditVec.add(((CmdResult) result.getValue()).getMsgKey());
                return (CmdResult) result.getValue();
            }
        }
        finally {
            if (this.auditUser != null)
                this.auditLogger.message(0L, null, null, "HWN050001I",
                        auditVec);
        }
    }

    /**
     * Here the parameter is built inside the inner try, so a failure while building it is also
     * recorded as the audit outcome before being rethrown.
     */
    public synchronized CmdResult modifyCIMOMs(final DMCIMOM[] aCIMOMs) throws java.lang.Exception
    {
        final java.lang.String targetNS = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.CIMOM";
        final java.lang.String soapAction = "";
        if (this.getURL() == null)
            throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via CIMOM.setEndPoint(URL).");
        this.call.setMethodName("modifyCIMOMs");
        this.call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        this.call.setTargetObjectURI(targetNS);
        final java.util.Vector auditVec = new java.util.Vector();
        try {
            // Audit SOAP begin
            auditVec.add(this.auditUser);
            auditVec.add(this.call.getMethodName());
            if (this.auditUser != null)
                this.auditLogger.message(0L, null, null, "HWN050000I", auditVec);

            // Build SOAP parameters
            final java.util.Vector _params = new java.util.Vector();

            // SOAP invocation
            Response _resp = null;
            try {
                _params.addElement(
                        new Parameter("aCIMOMs", arrayDMCIMOM == null ? (arrayDMCIMOM = loadClass("[Lcom.ibm.storage.mdm.dm.coserver.common.DMCIMOM;")) : arrayDMCIMOM, aCIMOMs, "http://schemas.xmlsoap.org/soap/encoding/"));
                this.call.setParams(_params);
                _resp = this.call.invoke(getURL(), soapAction);
            }
            catch (final Exception e) {
                auditVec.add(e.getMessage());
                throw e;
            }

            // SOAP parameter extraction
            if (_resp.generatedFault()) {
                final Fault fault = _resp.getFault();
                this.call.setFullTargetObjectURI(targetNS);
                auditVec.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }
            else {
                final Parameter result = _resp.getReturnValue();
                auditVec.add(((CmdResult) result.getValue()).getMsgKey());
                return (CmdResult) result.getValue();
            }
        }
        finally {
            if (this.auditUser != null)
                this.auditLogger.message(0L, null, null, "HWN050001I",
                        auditVec);
        }
    }

    /**
     * Called from the constructor, so an override runs before a subclass's own field initializers;
     * it must not rely on subclass state.
     */
    protected Call createCall(final java.lang.String userName, final java.lang.String password)
    {
        final IBMSOAPTransport transport = new IBMSOAPTransport();
        transport.setUserName(userName);
        transport.setPassword(password);

        // The invoke result and any failure are ignored; a transport that rejects the option still
        // yields a working Call.
        if (this.setTcpNoDelayMethod != null)
            try {
                this.setTcpNoDelayMethod.invoke(transport, Boolean.TRUE);
            }
            catch (final Exception e) {
            }
        final Call call = new Call();

        // The credentialed transport set here carries every later invoke of this Call.
        call.setSOAPTransport(transport);

        // Registers the four transported types under SOAP encoding, each pairing an XML qualified
        // name with its Java class and a separate serializer and deserializer; without a mapping,
        // the library cannot encode or decode that type.
        final SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
        final XSDAnyTypeSerializer cmdResultSer = new XSDAnyTypeSerializer();
        final XSDAnyTypeSerializer cmdResultDeser = new XSDAnyTypeSerializer();

        smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/",
                new QName("http://common.mdm.storage.ibm.com/", "CmdResult"),
                classCmdResult == null ? (classCmdResult = loadClass("com.ibm.storage.mdm.common.CmdResult"))
                        : classCmdResult, cmdResultSer, cmdResultDeser);
        final XSDAnyTypeSerializer cimomArrayResultSer = new XSDAnyTypeSerializer();
        final XSDAnyTypeSerializer cimomArrayResultDeser = new XSDAnyTypeSerializer();

        smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/",
                new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "CIMOMArrayResult"),
                classCIMOMArrayResult == null ? (classCIMOMArrayResult = loadClass("com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult"))
                        : classCIMOMArrayResult, cimomArrayResultSer, cimomArrayResultDeser);
        final XSDAnyTypeSerializer dmcimomSer = new XSDAnyTypeSerializer();
        final XSDAnyTypeSerializer dmcimomDeser = new XSDAnyTypeSerializer();

        smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/",
                new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "DMCIMOM"),
                classDMCIMOM == null ? (classDMCIMOM = loadClass("com.ibm.storage.mdm.dm.coserver.common.DMCIMOM"))
                        : classDMCIMOM, dmcimomSer, dmcimomDeser);
        final XSDAnyTypeSerializer stringArrayResultSer = new XSDAnyTypeSerializer();
        final XSDAnyTypeSerializer stringArrayResultDeser = new XSDAnyTypeSerializer();

        smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/",
                new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"),
                classStringArrayResult == null ? (classStringArrayResult = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))
                        : classStringArrayResult, stringArrayResultSer, stringArrayResultDeser);
        return call;
    }

    /**
     * Turns a checked ClassNotFoundException into NoClassDefFoundError, so callers inside
     * expressions need no try block.
     */
    static java.lang.Class loadClass(final java.lang.String name)
    {
        try {
            return java.lang.Class.forName(name);
        }
        catch (final java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Class caches, each filled on first use by the conditional expressions that read it and
     * reused afterwards.
     */
    static Class classBoolean;
    static Class classIBMSOAPTransport;
    static Class arrayDMCIMOM;
    static Class classDMCIMOM;
    static Class classCmdResult;
    static Class classCIMOMArrayResult;
    static Class classStringArrayResult;
}
