/*
 * Client-side proxy that calls a fixed set of remote operations over SOAP RPC and returns their
 * typed result objects, optionally writing an audit entry before and after each call. One Call
 * object, built once by createCall with the transport credentials and type mappings for the four
 * result classes, is reused by every operation, which is why the public methods are synchronized.
 * Each operation resolves the endpoint through getURL, sets method name, encoding and target URI
 * on the shared Call, and sends at most one string argument. It then turns a SOAP fault into a
 * SOAPException and casts the return value to its result class. The endpoint defaults to a fixed
 * local URL until setEndPoint supplies another.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;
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
 * SOAP RPC facade
 */
public class SFS {
    /**
     * Single RPC call object shared by every operation. Its method name, target URI and parameters
     * are overwritten on each invocation, so it is only touched while this object's lock is held.
     */
    private Call call;
    /**
     * Endpoint in use. Null means not yet resolved, and getURL then fills it lazily from
     * stringURL.
     */
    private URL url = null;
    /**
     * Fallback endpoint string, parsed by getURL only while no endpoint has been set.
     */
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
    /**
     * Reflective handle to the transport's setTcpNoDelay(Boolean). It stays null when that method
     * cannot be found, and createCall then skips the setting.
     */
    private Method setTcpNoDelayMethod;
    /**
     * User recorded in audit entries. When null, no audit message is logged by any operation.
     */
    private String auditUser;
    /**
     * Audit logger built with the same credentials as the transport; setEndPoint points it at the
     * same endpoint as the SOAP calls.
     */
    private MDMMessageLogger auditLogger;




    /**
     * Creates a proxy with null credentials and no audit user, so auditing is off.
     */
    public SFS() {
        this(null, null);
    }

    /**
     * The credentials go to both the SOAP transport and the audit logger. Auditing stays off
     * because no audit user is given.
     */
    public SFS(String username, String password) {
        this(username, password, null);
    }

    public SFS(String username, String password, String auditUser) {
        try {
            // The lookup must happen before createCall, which reads setTcpNoDelayMethod. Any
            // lookup failure is swallowed and leaves the field null.
            setTcpNoDelayMethod =
                IBMSOAPTransport.class.getMethod("setTcpNoDelay",
                    new Class[] { Boolean.class});
        } catch (Exception e) {}

        // createCall is protected, so an override runs here while this object is still being
        // constructed.
        call = createCall(username, password);
        this.auditUser = auditUser;
        this.auditLogger = new MDMMessageLogger(username, password);
    }

    /**
     * Also moves the audit logger to the new endpoint. Passing null clears the endpoint, so the
     * next getURL falls back to parsing stringURL again.
     */
    public synchronized void setEndPoint(URL endpoint) {
        url = endpoint;
        this.auditLogger.setEndPoint(endpoint);
    }

    /**
     * A malformed default string surfaces here as MalformedURLException, because resolution
     * happens on first read.
     */
    public synchronized URL getEndPoint()
        throws MalformedURLException {
        return getURL();
    }

    /**
     * Lazily resolves and caches the endpoint. For example, before any setEndPoint call url is
     * null, so the default string is parsed once and stored, and later calls return that same URL.
     * The result is null only when url is unset and the default string is null or empty. Every
     * caller shown is synchronized, so the cache is filled under the lock.
     */
    private URL getURL()
        throws MalformedURLException {
        if (url == null && stringURL != null && stringURL.length() > 0)
            url = new URL(stringURL);

        return url;
    }

    /**
     * Calls the remote getAllUsingSVC with the key sent as parameter EJBPK and returns the
     * server's StringArrayResult. Failures propagate to the caller: transport exceptions are
     * rethrown unchanged, and SOAP faults become a SOAPException carrying the fault's code and
     * string.
     */
    public synchronized StringArrayResult getAllUsingSVC(String EJBPK)
        throws Exception {


        // Target object URI of the remote service. Every operation in this class sends the same
        // value.
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SFS";
        // Empty string passed to invoke as the SOAPAction value.
        String method = "";
        // Checked before the shared Call is touched, so with no resolvable endpoint nothing is
        // sent and no audit entry is written.
        if (getURL() == null)
            throw new SOAPException("SOAP-ENV:Client", "A URL must be specified via SFS.setEndPoint(URL).");

        // These three setters overwrite whatever the previous operation left on the shared Call.
        call.setMethodName("getAllUsingSVC");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        // The method name read back from the Call becomes the second audit parameter.
        String methodSignature = call.getMethodName();
        // The audit parameters grow as the call proceeds. They hold user and method name at the
        // start, then gain one more entry: the exception message, the fault string or the result's
        // message key. The finally block logs that list.
        Vector auditParameters = new Vector();

        auditParameters.add(auditUser);
        auditParameters.add(methodSignature);
        MDMPair p = null;
        MDMMessage message= null;

        try {
            // At this point the audit list holds only user and method name.
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050000I",
                    auditParameters);

            // setParams replaces the arguments of the previous operation with this single
            // SOAP-encoded string.
            Vector _arguments = new Vector();
            _arguments.addElement(new Parameter("EJBPK", String.class, EJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(_arguments);

            Response resp;


            try {
                // getURL is read again here. Under the lock it returns the URL already checked
                // above.
                resp = call.invoke(getURL(), method);
            }
            catch (Exception e) {
                 // The exception message is recorded for the closing audit entry before the same
                 // exception is rethrown.
                 auditParameters.add(e.getMessage());
                 throw e;
            }
            // A fault reply arrives as a normal Response, not as an exception, so it is checked
            // explicitly and converted.
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                // The fault string becomes the extra entry in the closing audit record.
                auditParameters.add(fault.getFaultString());

                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }

            Parameter result = resp.getReturnValue();
            // The result's message key is recorded for the closing audit entry. If the value is
            // not a StringArrayResult, the cast throws first and no key is added.
            auditParameters.add(((StringArrayResult)result.getValue()).getMsgKey());
            return (StringArrayResult) result.getValue();
        } finally {
            // Runs on success and on every failure after the endpoint check, so each start entry
            // is followed by an end entry when auditing is on.
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050001I",
                    auditParameters);
        }
    }
 
    /**
     * Same request and audit flow as getAllUsingSVC against the remote getIP operation, returning
     * a StringResult.
     */
    public synchronized StringResult getIP(String arrayPK)
        throws Exception {


        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SFS";
        String method = "";
        if (getURL() == null)
            throw new SOAPException("SOAP-ENV:Client", "A URL must be specified via SFS.setEndPoint(URL).");

        call.setMethodName("getIP");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        String methodSignature = call.getMethodName();
        Vector auditParameters = new Vector();

        auditParameters.add(auditUser);
        auditParameters.add(methodSignature);
        MDMPair p = null;
        MDMMessage message= null;

        try {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050000I",
                    auditParameters);

            Vector _arguments = new Vector();
            // The argument travels under the parameter name EJBPK, not under the Java parameter's
            // name.
            _arguments.addElement(new Parameter("EJBPK", String.class, arrayPK, "http://schemas.xmlsoap.org/soap/encoding/"));

            call.setParams(_arguments);

            Response resp;


            try {
                resp = call.invoke(getURL(), method);
            }
            catch (Exception e) {
                 auditParameters.add(e.getMessage());
                 throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParameters.add(fault.getFaultString());

                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }

            Parameter result = resp.getReturnValue();
        // The cast must match the type the server returns; StringResult is one of the mappings
        // registered in createCall.
        auditParameters.add(((StringResult)result.getValue()).getMsgKey());
            return (StringResult) result.getValue();
        } finally {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050001I",
                    auditParameters);
        }
    }
 
    /**
     * Same request and audit flow as getAllUsingSVC against the remote getAllUsingSSI operation,
     * with the key sent as EJBPK.
     */
    public synchronized StringArrayResult getAllUsingSSI(String EJBPK)
        throws Exception {


        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SFS";
        String method = "";
        if (getURL() == null)
            throw new SOAPException("SOAP-ENV:Client", "A URL must be specified via SFS.setEndPoint(URL).");

        call.setMethodName("getAllUsingSSI");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        String methodSignature = call.getMethodName();
        Vector auditParameters = new Vector();

        auditParameters.add(auditUser);
        auditParameters.add(methodSignature);
        MDMPair p = null;
        MDMMessage message= null;

        try {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050000I",
                    auditParameters);

            Vector _arguments = new Vector();
            _arguments.addElement(new Parameter("EJBPK", String.class, EJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(_arguments);

            Response resp;


            try {
                resp = call.invoke(getURL(), method);
            }
            catch (Exception e) {
                 auditParameters.add(e.getMessage());                   
                 throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParameters.add(fault.getFaultString());

                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }

            Parameter result = resp.getReturnValue();
        auditParameters.add(((StringArrayResult)result.getValue()).getMsgKey());
            return (StringArrayResult) result.getValue();
        } finally {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050001I",
                    auditParameters);
        }
    }
 
    /**
     * Same request and audit flow as getAllUsingSVC against the remote getMOAttributes operation,
     * but the reply is deserialized into a HashtableResult.
     */
    public synchronized HashtableResult getMOAttributes(String EJBPK)
        throws Exception {


        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SFS";
        String method = "";
        if (getURL() == null)
            throw new SOAPException("SOAP-ENV:Client", "A URL must be specified via SFS.setEndPoint(URL).");

        call.setMethodName("getMOAttributes");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        String methodSignature = call.getMethodName();
        Vector auditParameters = new Vector();

        auditParameters.add(auditUser);
        auditParameters.add(methodSignature);
        MDMPair p = null;
        MDMMessage message= null;

        try {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050000I",
                    auditParameters);

            Vector _arguments = new Vector();
            _arguments.addElement(new Parameter("EJBPK", String.class, EJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));

            call.setParams(_arguments);

            Response resp;


            try {
                resp = call.invoke(getURL(), method);
            }
            catch (Exception e) {
                 auditParameters.add(e.getMessage());
                 throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParameters.add(fault.getFaultString());

                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }

            Parameter result = resp.getReturnValue();
        // HashtableResult is mapped in createCall, so a reply typed that way arrives as this class
        // and the cast succeeds.
        auditParameters.add(((HashtableResult)result.getValue()).getMsgKey());
            return (HashtableResult) result.getValue();
        } finally {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050001I",
                    auditParameters);
        }
    }
 
    /**
     * Same request and audit flow as getAllUsingSVC against the remote getVirtualDisks operation,
     * returning a StringArrayResult.
     */
    public synchronized StringArrayResult getVirtualDisks(String MDisksPK)
        throws Exception {


        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SFS";
        String method = "";
        if (getURL() == null)
            throw new SOAPException("SOAP-ENV:Client", "A URL must be specified via SFS.setEndPoint(URL).");

        call.setMethodName("getVirtualDisks");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        String methodSignature = call.getMethodName();
        Vector auditParameters = new Vector();

        auditParameters.add(auditUser);
        auditParameters.add(methodSignature);
        MDMPair p = null;
        MDMMessage message= null;

        try {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050000I",
                    auditParameters);

            Vector _arguments = new Vector();
            // MDisksPK is sent under the parameter name EJBPK.
            _arguments.addElement(new Parameter("EJBPK", String.class, MDisksPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(_arguments);

            Response resp;


            try {
                resp = call.invoke(getURL(), method);
            }
            catch (Exception e) {
                 auditParameters.add(e.getMessage());
                 throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParameters.add(fault.getFaultString());

                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }

            Parameter result = resp.getReturnValue();
        auditParameters.add(((StringArrayResult)result.getValue()).getMsgKey());
            return (StringArrayResult) result.getValue();
        } finally {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050001I",
                    auditParameters);
        }
    }
 
    /**
     * Same request and audit flow as getAllUsingSVC against the remote getAllUsingESS operation,
     * with the key sent as EJBPK.
     */
    public synchronized StringArrayResult getAllUsingESS(String EJBPK)
        throws Exception {


        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SFS";
        String method = "";
        if (getURL() == null)
            throw new SOAPException("SOAP-ENV:Client", "A URL must be specified via SFS.setEndPoint(URL).");

        call.setMethodName("getAllUsingESS");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        String methodSignature = call.getMethodName();
        Vector auditParameters = new Vector();

        auditParameters.add(auditUser);
        auditParameters.add(methodSignature);
        MDMPair p = null;
        MDMMessage message= null;

        try {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050000I",
                    auditParameters);

            Vector _arguments = new Vector();
            _arguments.addElement(new Parameter("EJBPK", String.class, EJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(_arguments);

            Response resp;


            try {
                resp = call.invoke(getURL(), method);
            }
            catch (Exception e) {
                 auditParameters.add(e.getMessage());
                 throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParameters.add(fault.getFaultString());

                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }

            Parameter result = resp.getReturnValue();
        auditParameters.add(((StringArrayResult)result.getValue()).getMsgKey());
            return (StringArrayResult) result.getValue();
        } finally {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050001I",
                    auditParameters);
        }
    }
 
    /**
     * Same request and audit flow as getAllUsingSVC, but the remote getAll operation takes no
     * argument.
     */
    public synchronized StringArrayResult getAll()
        throws Exception {


        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SFS";
        String method = "";
        if (getURL() == null)
            throw new SOAPException("SOAP-ENV:Client", "A URL must be specified via SFS.setEndPoint(URL).");

        call.setMethodName("getAll");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        String methodSignature = call.getMethodName();
        Vector auditParameters = new Vector();

        auditParameters.add(auditUser);
        auditParameters.add(methodSignature);
        MDMPair p = null;
        MDMMessage message= null;

        try {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050000I",
                    auditParameters);

            // An empty parameter vector is still set, so arguments left on the shared Call by an
            // earlier operation are not sent again.
            Vector _arguments = new Vector();
            call.setParams(_arguments);

            Response resp;


            try {
                resp = call.invoke(getURL(), method);
            }
            catch (Exception e) {
                 auditParameters.add(e.getMessage());
                 throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParameters.add(fault.getFaultString());

                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }

            Parameter result = resp.getReturnValue();
        auditParameters.add(((StringArrayResult)result.getValue()).getMsgKey());
            return (StringArrayResult) result.getValue();
        } finally {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050001I",
                    auditParameters);
        }
    }
 
    /**
     * Same request and audit flow as getAllUsingSVC against the remote getCollectionComplete
     * operation. The BooleanResult is returned as received; its value is not inspected here.
     */
    public synchronized BooleanResult getCollectionComplete(String EJBPK)
        throws Exception {


        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SFS";
        String method = "";
        if (getURL() == null)
            throw new SOAPException("SOAP-ENV:Client", "A URL must be specified via SFS.setEndPoint(URL).");

        call.setMethodName("getCollectionComplete");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        String methodSignature = call.getMethodName();
        Vector auditParameters = new Vector();

        auditParameters.add(auditUser);
        auditParameters.add(methodSignature);
        MDMPair p = null;
        MDMMessage message= null;

        try {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050000I",
                    auditParameters);

            Vector _arguments = new Vector();
            // The key is sent as EJBPK.
            _arguments.addElement(new Parameter("EJBPK", String.class, EJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(_arguments);

            Response resp;


            try {
                resp = call.invoke(getURL(), method);
            }
            catch (Exception e) {
                 auditParameters.add(e.getMessage());
                 throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParameters.add(fault.getFaultString());

                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }

            Parameter result = resp.getReturnValue();
        auditParameters.add(((BooleanResult)result.getValue()).getMsgKey());
            return (BooleanResult) result.getValue();
        } finally {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050001I",
                    auditParameters);
        }
    }
 
    /**
     * Same request and audit flow as getAllUsingSVC against the remote getPortWWPNs operation,
     * returning a StringArrayResult.
     */
    public synchronized StringArrayResult getPortWWPNs(String storageControllerKey)
        throws Exception {


        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SFS";
        String method = "";
        if (getURL() == null)
            throw new SOAPException("SOAP-ENV:Client", "A URL must be specified via SFS.setEndPoint(URL).");

        call.setMethodName("getPortWWPNs");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        String methodSignature = call.getMethodName();
        Vector auditParameters = new Vector();

        auditParameters.add(auditUser);
        auditParameters.add(methodSignature);
        MDMPair p = null;
        MDMMessage message= null;

        try {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050000I",
                    auditParameters);

            Vector _arguments = new Vector();
            // This is the only operation here whose argument is sent under its own Java parameter
            // name rather than EJBPK.
            _arguments.addElement(new Parameter("storageControllerKey", String.class, storageControllerKey, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(_arguments);

            Response resp;


            try {
                resp = call.invoke(getURL(), method);
            }
            catch (Exception e) {
                 auditParameters.add(e.getMessage());
                 throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParameters.add(fault.getFaultString());

                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }

            Parameter result = resp.getReturnValue();
        auditParameters.add(((StringArrayResult)result.getValue()).getMsgKey());
            return (StringArrayResult) result.getValue();
        } finally {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050001I",
                    auditParameters);
        }
    }
 
    /**
     * Same request and audit flow as getAllUsingSVC against the remote getManagedDisks operation,
     * returning a StringArrayResult.
     */
    public synchronized StringArrayResult getManagedDisks(String MGDKey)
        throws Exception {


        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SFS";
        String method = "";
        if (getURL() == null)
            throw new SOAPException("SOAP-ENV:Client", "A URL must be specified via SFS.setEndPoint(URL).");

        call.setMethodName("getManagedDisks");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        String methodSignature = call.getMethodName();
        Vector auditParameters = new Vector();

        auditParameters.add(auditUser);
        auditParameters.add(methodSignature);
        MDMPair p = null;
        MDMMessage message= null;

        try {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050000I",
                    auditParameters);

            Vector _arguments = new Vector();
            // MGDKey is sent under the parameter name EJBPK.
            _arguments.addElement(new Parameter("EJBPK", String.class, MGDKey, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(_arguments);

            Response resp;


            try {
                resp = call.invoke(getURL(), method);
            }
            catch (Exception e) {
                 auditParameters.add(e.getMessage());
                 throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParameters.add(fault.getFaultString());

                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }

            Parameter result = resp.getReturnValue();
        auditParameters.add(((StringArrayResult)result.getValue()).getMsgKey());
            return (StringArrayResult) result.getValue();
        } finally {
            if(auditUser != null)
                this.auditLogger.message(0L, null,
                    null, "HWN050001I",
                    auditParameters);
        }
    }
 


    /**
     * Builds the Call that every operation reuses. It configures a custom SOAP transport with the
     * given credentials and optional TCP no-delay, attaches it, and registers deserializers for
     * the four result classes. The constructor calls it once, so every request from this proxy
     * goes through the same transport and mappings.
     */
    protected Call createCall(String username, String password) {
        // Credentials go on the transport, so every request made through the returned Call carries
        // them.
        IBMSOAPTransport transport = new IBMSOAPTransport();
        transport.setUserName(username);
        transport.setPassword(password);


        try {
            // Null when the constructor's lookup failed. TCP no-delay is then left at the
            // transport's default, and errors from the reflective invoke are ignored as well.
            if (setTcpNoDelayMethod != null) {
                setTcpNoDelayMethod.invoke(transport, new Object[] {Boolean.valueOf(true)});
            }
        }
        catch (Exception e) {}

        Call call = new Call();
        call.setSOAPTransport(transport);

        // Registering the result classes in this registry lets replies typed with these XML names
        // be deserialized into the classes that the operations cast to. Without a mapping, such a
        // reply would not be turned into its result class.
        SOAPMappingRegistry smr = call.getSOAPMappingRegistry();

        XSDAnyTypeSerializer ser;
        XSDAnyTypeSerializer dser;

        // Each mapping gets fresh serializer and deserializer instances of the same generic class.
        // The XML namespace is shared, and only the local type name differs between the four
        // mappings.
        ser = new XSDAnyTypeSerializer();
        dser = new XSDAnyTypeSerializer();
        smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResult"),
            HashtableResult.class,
            ser, dser);
        ser = new XSDAnyTypeSerializer();
        dser = new XSDAnyTypeSerializer();
        smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringResult"),
            StringResult.class,
            ser, dser);
        ser = new XSDAnyTypeSerializer();
        dser = new XSDAnyTypeSerializer();
        smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "BooleanResult"),
            BooleanResult.class,
            ser, dser);
        ser = new XSDAnyTypeSerializer();
        dser = new XSDAnyTypeSerializer();
        smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"),
            StringArrayResult.class,
            ser, dser);
    return call;
    }




}
