/*
 * Calls three RPC-style SOAP operations (getMOs, getMOAttributes, addCIMOMs) on a coserver
 * endpoint through one Apache SOAP Call. That Call is built once in the constructor with a
 * credentialed transport and a mapping registry for the custom result and argument types. Each
 * operation resolves the endpoint, rewrites the shared Call's method name, encoding and target
 * URI, sets its single parameter, invokes, and converts a SOAP fault into a SOAPException. When an
 * audit user is given, a start and an end audit message bracket every call, and the end message
 * carries the error text, fault string or result message key. Public methods are synchronized
 * because they mutate the shared Call and cached URL.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

/**
 * SOAP client proxy for the DMInternal coserver service, with audit logging of each call.
 */
public class DMInternal {

    // Auditing related attributes
    private String auditUser;

    /**
     * Built from the same credentials as the transport; setEndPoint keeps its endpoint in step
     * with the one used for calls.
     */
    private MDMMessageLogger auditLogger;

    /** Default service endpoint **/
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";

    /** Service endpoint **/
    private URL url = null;

    /**
     * Shared by every operation method, which overwrites method name, target URI and parameters
     * before each invoke, so access must stay inside the synchronized methods.
     */
    private Call call;

    /**
     * Stays null when the reflective lookup fails, and createCall then simply skips the no-delay
     * setting.
     */
    private Method setTcpNoDelayMethod; // IBMSOAPTransport.setTcpNoDelay method

    /**
     * An empty constructor.
     */
    public DMInternal() {
        // Null credentials go to the transport and the logger, and with no audit user no audit
        // messages are written.
        this(null, null);
    }

    /**
     * The constructor; no audit user is set.
     */
    public DMInternal(String userName, String password) {
        this(userName, password, null);
    }

    /**
     * The constructor; calls are audited when auditUser is not null.
     */
    public DMInternal(String userName, String password, String auditUser) {
        // Try using a high-performance TCP setting
        try {
            Class cls = IBMSOAPTransport.class;

            // Any exception from this lookup is swallowed, leaving setTcpNoDelayMethod null rather
            // than failing construction.
            setTcpNoDelayMethod = cls.getMethod("setTcpNoDelay", Boolean.class);
        }
        catch (Exception ex) {
        }

        // Must run after the lookup above, because createCall reads setTcpNoDelayMethod to decide
        // whether to enable no-delay.
        call = createCall(userName, password);
        this.auditUser = auditUser;
        auditLogger = new MDMMessageLogger(userName, password);
    }

    /**
     * Set the target endpoint for SOAP calls
     */
    public synchronized void setEndPoint(java.net.URL endPoint) {
        // Passing null here makes the next getURL call fall back to parsing stringURL again.
        url = endPoint;
        // Update URL used for Auditing
        auditLogger.setEndPoint(endPoint);
    }

    public synchronized java.net.URL getEndPoint() throws MalformedURLException {
        // If no endpoint was set, this returns the default parsed from stringURL and can throw
        // MalformedURLException.
        return getURL();
    }

    private URL getURL() throws MalformedURLException {
        // The parsed default is cached in url, so later calls reuse it until setEndPoint replaces
        // it.
        if (url == null && stringURL != null && stringURL.length() > 0)
            url = new URL(stringURL);

        return url;
    }

    public synchronized StringArrayResult getMOs(java.lang.String aCIMOMPK) throws Exception {
        final String methodNamespaceURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMInternal";
        final java.lang.String SOAPACTION = "";

        // Checked before the shared Call is modified, so a missing endpoint leaves the Call's
        // previous settings untouched.
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMInternal.setEndPoint(URL).");
        }

        call.setMethodName("getMOs");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(methodNamespaceURI);

        // Starts as [auditUser, "getMOs"] for the start message; one more entry (error message,
        // fault string or message key) is appended before the end message.
        Vector auditMsgParms = new Vector();
        auditMsgParms.add(auditUser);
        auditMsgParms.add(call.getMethodName());
        Object rtnObject = null;
        java.lang.Exception invokeException = null;
        try {
            // Logged before the request is sent, so a start entry exists even when the invoke
            // later fails.
            if (auditUser != null)
                auditLogger.message(0, null, null, "HWN050000I", auditMsgParms);

            // Build the parameters for this Webservice operation
            Vector _params = new Vector();

            _params.addElement(new Parameter("aCIMOMPK", String.class, aCIMOMPK, "http://schemas.xmlsoap.org/soap/encoding/"));

            call.setParams(_params);

            Response response;
            try {
                // Transport or client-side errors have their message recorded for the audit and
                // are rethrown unchanged to the caller.
                response = call.invoke(getURL(), SOAPACTION);
            }
            catch (Exception ex) {
                auditMsgParms.add(ex.getMessage());
                throw (ex);
            }

            Parameter ret;

            if (response.generatedFault()) {
                Fault f = response.getFault();
                // Resets the target URI on the shared Call before the fault is turned into a
                // SOAPException carrying the server's fault code and string.
                call.setFullTargetObjectURI(methodNamespaceURI);

                auditMsgParms.add(f.getFaultString());
                throw new SOAPException(f.getFaultCode(), f.getFaultString());
            }

            ret = response.getReturnValue();
            // Assumes the server returns a StringArrayResult; the message key is appended before
            // returning so the end audit message includes it.
            auditMsgParms.add(((StringArrayResult) ret.getValue()).getMsgKey());
            return (StringArrayResult) ret.getValue();
        }
        finally {
            // Runs on success, fault or exception, so with auditing on every start message is
            // paired with an end message holding two or three parameters.
            if (auditUser != null)
                auditLogger.message(0, null, null, "HWN050001I", auditMsgParms);
        }
    }

    /**
     * Follows the same steps as getMOs, but sends EJBPK and expects a HashtableResult in return.
     */
    public synchronized HashtableResult getMOAttributes(java.lang.String EJBPK) throws Exception {
        final String methodNamespaceURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMInternal";
        final java.lang.String SOAPACTION = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMInternal.setEndPoint(URL).");
        }

        call.setMethodName("getMOAttributes");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(methodNamespaceURI);

        Vector auditMsgParms = new Vector();
        auditMsgParms.add(auditUser);
        auditMsgParms.add(call.getMethodName());
        Object rtnObject = null;
        java.lang.Exception invokeException = null;
        try {
            if (auditUser != null)
                auditLogger.message(0, null, null, "HWN050000I", auditMsgParms);

            // Build the parameters for this Webservice operation
            Vector _params = new Vector();

            // EJBPK is sent as a SOAP-encoded string named exactly as the server operation
            // expects.
            _params.addElement(new Parameter("EJBPK", String.class, EJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));

            call.setParams(_params);

            Response response;
            try {
                response = call.invoke(getURL(), SOAPACTION);
            }
            catch (Exception ex) {
                auditMsgParms.add(ex.getMessage());
                throw (ex);
            }

            Parameter ret;

            if (response.generatedFault()) {
                Fault f = response.getFault();
                call.setFullTargetObjectURI(methodNamespaceURI);

                auditMsgParms.add(f.getFaultString());
                throw new SOAPException(f.getFaultCode(), f.getFaultString());
            }

            ret = response.getReturnValue();
            // A return value of any other type makes this cast throw after the invoke succeeded;
            // the end audit message is still written by the finally block.
            auditMsgParms.add(((HashtableResult) ret.getValue()).getMsgKey());
            return (HashtableResult) ret.getValue();
        }
        finally {
            if (auditUser != null)
                auditLogger.message(0, null, null, "HWN050001I", auditMsgParms);
        }
    }

    /**
     * Same request and audit sequence as getMOs, but sends an array of DMCIMOM objects as its one
     * argument.
     */
    public synchronized StringArrayResult addCIMOMs(DMCIMOM[] aCIMOMs) throws Exception {
        final String methodNamespaceURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMInternal";
        final java.lang.String SOAPACTION = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMInternal.setEndPoint(URL).");
        }

        call.setMethodName("addCIMOMs");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(methodNamespaceURI);

        Vector auditMsgParms = new Vector();
        auditMsgParms.add(auditUser);
        auditMsgParms.add(call.getMethodName());
        Object rtnObject = null;
        java.lang.Exception invokeException = null;
        try {
            if (auditUser != null)
                auditLogger.message(0, null, null, "HWN050000I", auditMsgParms);

            // Build the parameters for this Webservice operation
            Vector _params = new Vector();

            // Serializing this array relies on the DMCIMOM mapping registered in createCall.
            _params.addElement(new Parameter("aCIMOMs", DMCIMOM[].class, aCIMOMs, "http://schemas.xmlsoap.org/soap/encoding/"));

            call.setParams(_params);

            Response response;
            try {
                response = call.invoke(getURL(), SOAPACTION);
            }
            catch (Exception ex) {
                auditMsgParms.add(ex.getMessage());
                throw (ex);
            }

            Parameter ret;

            if (response.generatedFault()) {
                Fault f = response.getFault();
                call.setFullTargetObjectURI(methodNamespaceURI);

                auditMsgParms.add(f.getFaultString());
                throw new SOAPException(f.getFaultCode(), f.getFaultString());
            }

            ret = response.getReturnValue();
            auditMsgParms.add(((StringArrayResult) ret.getValue()).getMsgKey());
            return (StringArrayResult) ret.getValue();
        }
        finally {
            if (auditUser != null)
                auditLogger.message(0, null, null, "HWN050001I", auditMsgParms);
        }
    }

    /**
     * Receives the constructor's user name and password; the transport presents them on every
     * request made through the returned Call.
     */
    protected Call createCall(String auditUser, String auditPasswd) {
        // Assign security properties to IBMSOAPTransport object.
        // Create a IBMSOAPTransport object and set its properties.
        IBMSOAPTransport soapTransport = new IBMSOAPTransport();
        soapTransport.setUserName(auditUser);
        soapTransport.setPassword(auditPasswd);

        // Set a no-delay TCP/IP packet send flag to speed up communication performance
        // between client and server
        if (setTcpNoDelayMethod != null) {
            try {
                // Failure to enable no-delay is ignored and the transport keeps its default socket
                // behaviour.
                setTcpNoDelayMethod.invoke(soapTransport, new Object[] { Boolean.TRUE });
            }
            catch (Exception exception) {
            }
        }

        Call call = new Call();
        call.setSOAPTransport(soapTransport);

        // Register XML Schema data types with a SOAPMappingRegistry object.
        SOAPMappingRegistry soapMappingRegistry = call.getSOAPMappingRegistry();

        // HashtableResult mapping
        XSDAnyTypeSerializer sHashtableResult = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer dHashtableResult = new XSDAnyTypeSerializer();
        // Each custom type is mapped under the SOAP encoding namespace with separate serializer
        // and deserializer instances, so returned values decode to the classes the operation
        // methods cast to.
        soapMappingRegistry.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResult"),
                HashtableResult.class, sHashtableResult, dHashtableResult);
        // DMCIMOM mapping
        XSDAnyTypeSerializer sDMCIMOM = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer dDMCIMOM = new XSDAnyTypeSerializer();
        soapMappingRegistry.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "DMCIMOM"),
                DMCIMOM.class,
                sDMCIMOM, dDMCIMOM);
        // StringArrayResult mapping
        XSDAnyTypeSerializer sStringArrayResult = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer dStringArrayResult = new XSDAnyTypeSerializer();
        // Without this mapping the results of getMOs and addCIMOMs could not be decoded to
        // StringArrayResult.
        soapMappingRegistry.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"),
                StringArrayResult.class, sStringArrayResult, dStringArrayResult);

        // The returned Call has no method name, target URI or parameters yet; each operation
        // method sets those before invoking.
        return call;
    }

}
