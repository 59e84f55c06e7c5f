/*
 * Client-side proxy that turns Java method calls into SOAP RPC requests against one remote
 * endpoint and returns the decoded result objects. Every request goes through a single shared Call
 * object, which is built once in the constructor with credentials and type mappings. Each request
 * method follows the same steps: it resolves the endpoint, sets the method name, encoding and
 * target on the shared call, sends the parameters, and then either returns the decoded result or
 * throws a SOAPException built from the fault. Request methods are synchronized because they all
 * change that shared call. When an audit user is set, each request logs a start message and, in a
 * finally block, an end message whose parameter vector has grown to include the outcome.
 */
package com.ibm.totalstorage.vlm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import java.lang.reflect.Method;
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
 * Credentials are bound to the transport when createCall runs from the constructor, and no setter
 * for them is shown, so an instance talks with the credentials it was created with.
 */
public class ArrayController {
    /**
     * One Call is reused by every request. Its method name, encoding, target URI and parameters
     * are overwritten on each request, which is why every request method is synchronized on this
     * instance.
     */
    private Call call;

    /**
     * Holds the endpoint given to setEndPoint. When null, getURL builds a URL from stringURL on
     * first use and caches it here.
     */
    private URL url = null;

    /**
     * Default endpoint string, used only while url is null. getURL parses it only if it is
     * non-null and non-empty.
     */
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";

    /**
     * Reflected transport method, looked up in the constructor. It stays null when the lookup
     * fails, and createCall then skips the no-delay option.
     */
    private Method setTcpNoDelayMethod;

    /**
     * Name written to the audit entries. When it is null, no request method emits audit messages,
     * although each still builds the audit vector.
     */
    private String auditUser;
    
    /**
     * Logger created from the same credentials as the transport. It receives a start message and
     * an end message for each audited request.
     */
    private MDMMessageLogger auditLogger;

    /**
     * Create an ArrayController object
     */
    public ArrayController() {
        // Passes null credentials and, through the next constructor, a null audit user, so
        // auditing is off.
        this(null, null);
    }

    /**
     * Create an ArrayController object identifying the username/password to
     * use to authenticate to the web service
     */
    public ArrayController(String username, String password) {
        // A null auditUser disables the start and end audit messages for every request.
        this(username, password, null);
    }

    /**
     * Create a proxy used to call methods on a remote ArrayController with
     * auditing. A user name/password to be used for authenticating to the
     * server must be specified. An audit user name for logging information may
     * be specified.
     */
    public ArrayController(String username, String password, String auditUser) {
        // The lookup must run before createCall, because createCall reads setTcpNoDelayMethod; if
        // it ran later, the option would never be set. Any exception is swallowed and leaves the
        // field null, including NoSuchMethodException when the transport has no public
        // setTcpNoDelay(Boolean).
        try {
            Class cls = IBMSOAPTransport.class;
            // getMethod finds only a public method whose single parameter type is exactly Boolean,
            // not primitive boolean.
            setTcpNoDelayMethod = cls.getMethod("setTcpNoDelay", new Class[] {Boolean.class});
        } catch (Exception e) {
        }

        // createCall is overridable and runs while this constructor is still executing, so a
        // subclass override would see its own fields not yet initialized.
        call = createCall(username, password);
        this.auditUser = auditUser;
        this.auditLogger = new MDMMessageLogger(username, password);
    }

    /**
     * Set the Web service endpoint address
     */
    public synchronized void setEndPoint(URL url) {
        // Replaces any cached URL, including one that getURL built from the default string.
        // Passing null makes the next getURL fall back to the default again.
        this.url = url;
        // Forwards the same URL, possibly null, to the audit logger. The logger is not given the
        // default URL that getURL builds.
        auditLogger.setEndPoint(url);
    }

    /**
     * Get the Web service endpoint address
     */
    public synchronized URL getEndPoint() throws java.net.MalformedURLException {
        // Calling this also caches the URL built from the default string when no endpoint was set.
        // It can throw MalformedURLException if that string does not parse.
        return getURL();
    }

    /**
     * An explicit endpoint always wins; otherwise the default string is parsed once and cached, so
     * later calls skip parsing. It returns null only when url is null and stringURL is null or
     * empty.
     */
    private URL getURL() throws java.net.MalformedURLException {
        if (url == null && stringURL != null && stringURL.length() > 0) {
            // An unparsable string makes the URL constructor throw MalformedURLException, which
            // reaches the request method before anything is sent.
            url = new java.net.URL(stringURL);
        }
        return url;
    }

    /**
     * This two-argument overload shows the pattern that every request method below repeats. It
     * checks the endpoint, configures the shared call, logs the audit start, invokes, maps a fault
     * or decodes the result, and logs the audit end in finally.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsedByVirtualizer(java.lang.String pVirtualizerEJBPK, java.lang.String pDeviceType) throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        // Both this check and the invoke go through getURL. Because setEndPoint synchronizes on
        // the same monitor, the endpoint cannot change between them. The check throws a
        // client-code SOAPException before the shared call is touched.
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        // These three setters must run on every request because the Call is shared. Leaving one
        // out would send the previous request's method name, encoding or target.
        call.setMethodName("getAllUsedByVirtualizer");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        // The audit vector grows in place. Element 0 is the audit user (possibly null), element 1
        // is the remote method name, and a third element is added later for the outcome. Example:
        // with auditUser "ops", a successful request ends logged as ["ops",
        // "getAllUsedByVirtualizer", result message key].
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            // The start message is logged inside the try, so the end message in finally is paired
            // with it. If this logging call throws, the finally block still attempts the end
            // message.
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            // Each argument is sent as a SOAP-encoded string parameter under a literal name, and
            // the value is handed to Parameter as given, null included.
            params.addElement(new Parameter("pVirtualizerEJBPK", String.class, pVirtualizerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            params.addElement(new Parameter("pDeviceType", String.class, pDeviceType, "http://schemas.xmlsoap.org/soap/encoding/"));
            // setParams replaces the parameters that the previous request left on the shared call.
            call.setParams(params);
            Response resp = null;
            try {
                // Transport errors are caught only to record e.getMessage(), which may be null, as
                // the audit outcome; the same exception is then rethrown unchanged.
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            // A fault arrives as a normal response rather than an exception, so it is checked
            // explicitly. It is converted into a SOAPException that carries only the fault code
            // and fault string to the caller.
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                // Resets the target URI on the shared call before the exception is thrown. The
                // next request sets the target again at its start in any case.
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                // The return value is decoded through the type mappings registered in createCall.
                // It must be non-null and a StringArrayResult; otherwise a NullPointerException or
                // ClassCastException escapes, and the end audit entry is logged without an outcome
                // element.
                Parameter result2 = resp.getReturnValue();
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)result2.getValue()).getMsgKey());
                // Returns the same decoded object whose message key was just logged.
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result2.getValue();
            }
        } finally {
            // Runs on success, fault and exception alike, so every audited request gets a closing
            // message holding however many elements the vector reached: two or three.
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * Same request pattern with a single device-type parameter, returning the decoded
     * StringArrayResult.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getStorageControllers(java.lang.String pDeviceType) throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        call.setMethodName("getStorageControllers");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            // Only one parameter is sent. setParams below still discards any second parameter left
            // by the two-argument getAllUsedByVirtualizer.
            params.addElement(new Parameter("pDeviceType", String.class, pDeviceType, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response resp = null;
            try {
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result2 = resp.getReturnValue();
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)result2.getValue()).getMsgKey());
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result2.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * This one-argument overload sends the same remote method name as the two-argument form but
     * only the primary-key parameter, so the two requests differ only in their parameter lists.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsedByVirtualizer(java.lang.String pVirtualizerEJBPK) throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        call.setMethodName("getAllUsedByVirtualizer");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("pVirtualizerEJBPK", String.class, pVirtualizerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response resp = null;
            try {
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result2 = resp.getReturnValue();
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)result2.getValue()).getMsgKey());
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result2.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * Returns a HashtableResult, the only method here that does. Without the matching mapping
     * registered in createCall, the response could not be deserialized to this class.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(java.lang.String pStorageControllerEJBPK) throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        call.setMethodName("getMOAttributes");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("pStorageControllerEJBPK", String.class, pStorageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response resp = null;
            try {
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result2 = resp.getReturnValue();
                // The cast target must match the class the response was decoded to. A result
                // decoded as another registered class fails here with ClassCastException, before
                // the return.
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.HashtableResult)result2.getValue()).getMsgKey());
                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResult) result2.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * Same pattern. The parameter is sent under the literal name controllerEJBPK, unlike the
     * pStorageControllerEJBPK name used by other methods; because it is a string literal, renaming
     * the Java argument does not change the request.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllFCPorts(java.lang.String controllerEJBPK) throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        call.setMethodName("getAllFCPorts");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("controllerEJBPK", String.class, controllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response resp = null;
            try {
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result2 = resp.getReturnValue();
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)result2.getValue()).getMsgKey());
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result2.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * Returns a BooleanResult decoded by its own registered mapping. As for every result type, its
     * message key is what goes into the audit outcome.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.BooleanResult isInvCollComplete(java.lang.String pStorageControllerEJBPK) throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        call.setMethodName("isInvCollComplete");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("pStorageControllerEJBPK", String.class, pStorageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response resp = null;
            try {
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result2 = resp.getReturnValue();
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.BooleanResult)result2.getValue()).getMsgKey());
                return (com.ibm.storage.mdm.dm.coserver.common.BooleanResult) result2.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * The only method returning a StringResult. It sends the volume key under the literal name
     * storageVolumeEJBPK.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringResult getStoragePool(java.lang.String storageVolumeEJBPK) throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        call.setMethodName("getStoragePool");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("storageVolumeEJBPK", String.class, storageVolumeEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response resp = null;
            try {
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result2 = resp.getReturnValue();
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringResult)result2.getValue()).getMsgKey());
                return (com.ibm.storage.mdm.dm.coserver.common.StringResult) result2.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * Same pattern, keyed by a storage-pool key, returning a StringArrayResult.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllVolumesByStoragePool(java.lang.String storagePoolEJBPK) throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        call.setMethodName("getAllVolumesByStoragePool");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("storagePoolEJBPK", String.class, storagePoolEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response resp = null;
            try {
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result2 = resp.getReturnValue();
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)result2.getValue()).getMsgKey());
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result2.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * Same pattern, sending the controller key under the literal name storageControllerEJBPK.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStoragePools(java.lang.String storageControllerEJBPK) throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        call.setMethodName("getAllStoragePools");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("storageControllerEJBPK", String.class, storageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response resp = null;
            try {
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result2 = resp.getReturnValue();
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)result2.getValue()).getMsgKey());
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result2.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * Takes no arguments but still goes through the full pattern, including the endpoint check and
     * auditing.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStorageControllers() throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        call.setMethodName("getAllStorageControllers");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            // The empty vector must still be set; otherwise the shared call would resend the
            // parameters of whichever request ran before.
            Vector params = new Vector();
            call.setParams(params);
            Response resp = null;
            try {
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result2 = resp.getReturnValue();
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)result2.getValue()).getMsgKey());
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result2.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * Returns an IntegerResult, whose message key becomes the audit outcome just as for the other
     * result types.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.IntegerResult getCollectionStatus(java.lang.String pStorageControllerEJBPK) throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        call.setMethodName("getCollectionStatus");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("pStorageControllerEJBPK", String.class, pStorageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response resp = null;
            try {
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result2 = resp.getReturnValue();
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.IntegerResult)result2.getValue()).getMsgKey());
                return (com.ibm.storage.mdm.dm.coserver.common.IntegerResult) result2.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * Sends the key under the literal name storageControllerKey rather than an EJBPK-style name.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPortWWPNs(java.lang.String storageControllerKey) throws Exception {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.ArrayController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArrayController.setEndPoint(URL).");
        }
        call.setMethodName("getPortWWPNs");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);
        Vector auditParams = new Vector();
        auditParams.add(auditUser);
        auditParams.add(call.getMethodName());
        Object result = null;
        Throwable throwable = null;
        try {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", auditParams);
            }
            Vector params = new Vector();
            params.addElement(new Parameter("storageControllerKey", String.class, storageControllerKey, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            Response resp = null;
            try {
                resp = call.invoke(getURL(), SOAPActionURI);
            } catch (Exception e) {
                auditParams.add(e.getMessage());
                throw e;
            }
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                call.setFullTargetObjectURI(targetObjectURI);
                auditParams.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            } else {
                Parameter result2 = resp.getReturnValue();
                auditParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)result2.getValue()).getMsgKey());
                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result2.getValue();
            }
        } finally {
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050001I", auditParams);
            }
        }
    }

    /**
     * Builds the transport and Call used for the object's whole life. It is protected so a
     * subclass can supply a different Call, and it depends on setTcpNoDelayMethod having been
     * looked up first.
     */
    protected Call createCall(String username, String password) {
        IBMSOAPTransport t = new IBMSOAPTransport();
        // The credentials go onto the transport, so every request made through the returned call
        // uses them. The null values from the no-argument constructor are passed along as they
        // are.
        t.setUserName(username);
        t.setPassword(password);
        // Reflection is used so the no-delay option is enabled only when the transport provides
        // the method. Any failure while invoking it is ignored, and the call is built without it.
        if (setTcpNoDelayMethod != null) {
            try {
                setTcpNoDelayMethod.invoke(t, new Object[] {Boolean.TRUE});
            } catch (Exception e) {
            }
        }
        Call call = new Call();
        call.setSOAPTransport(t);
        // The mappings are registered on this Call's own registry, so they apply only to requests
        // made through it.
        SOAPMappingRegistry smr1 = call.getSOAPMappingRegistry();
        // Each type gets a fresh serializer/deserializer pair: the fourth mapTypes argument
        // serializes and the fifth deserializes. All five types share the SOAP encoding style and
        // one namespace.
        XSDAnyTypeSerializer x6 = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer x7 = new XSDAnyTypeSerializer();
        smr1.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResult"), com.ibm.storage.mdm.dm.coserver.common.HashtableResult.class, x6, x7);
        x6 = new XSDAnyTypeSerializer();
        x7 = new XSDAnyTypeSerializer();
        smr1.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringResult"), com.ibm.storage.mdm.dm.coserver.common.StringResult.class, x6, x7);
        x6 = new XSDAnyTypeSerializer();
        x7 = new XSDAnyTypeSerializer();
        smr1.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "BooleanResult"), com.ibm.storage.mdm.dm.coserver.common.BooleanResult.class, x6, x7);
        x6 = new XSDAnyTypeSerializer();
        x7 = new XSDAnyTypeSerializer();
        smr1.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "IntegerResult"), com.ibm.storage.mdm.dm.coserver.common.IntegerResult.class, x6, x7);
        x6 = new XSDAnyTypeSerializer();
        x7 = new XSDAnyTypeSerializer();
        // The five registered classes are exactly the return types the request methods cast to. A
        // new request method that returns another type needs its own mapTypes entry here.
        smr1.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"), com.ibm.storage.mdm.dm.coserver.common.StringArrayResult.class, x6, x7);
        return call;
    }

}
