/*
 * Client-side proxy that turns each public call into a SOAP RPC against one remote service and
 * returns the typed result object the server sends back. The constructor builds one Apache SOAP
 * Call with a credentialed transport and type mappings for five result classes. Every operation
 * then reconfigures that same Call (method name, encoding, target URI, parameters), invokes it at
 * the URL from getURL and unwraps the return value. Because the Call and the URL are shared
 * instance state, the operations, setEndPoint and getEndPoint are synchronized, so calls on one
 * instance run one at a time. When an end-user was given, each operation writes a start audit
 * message before the request and an end message carrying the outcome afterwards.
 */
package com.ibm.totalstorage.vlm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;
import com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger;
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
 * Class SANVolumeController
 * 
 * SOAP client proxy for the SANVolumeController service. Each operation is
 * invoked through a shared Call object and, when an end-user is set, audited
 * before and after the call.
 */
public class SANVolumeController

{
    // The Call object used by all methods to invoke the SANVolumeController server.
    private Call call ;

    // URL of the server
    private URL url = null;
    /**
     * Fallback endpoint string. getURL parses it into url the first time an operation or
     * getEndPoint runs while no URL has been set. It is never reassigned in this class, so it
     * matters only while url is null.
     */
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
    /**
     * Reflective handle to a setTcpNoDelay(Boolean) method on the transport class, looked up once
     * per instance in the constructor. It stays null when the lookup fails, and createCall then
     * leaves the transport's own default in place.
     */
    private Method setTcpNoDelayMethod = null;

    // END-USER information
    private String auditUser = null;
    /**
     * Logger built with the same credentials as the transport. It receives the start and end audit
     * messages only while auditUser is non-null, and setEndPoint hands it the same URL that the
     * service calls use.
     */
    private MDMMessageLogger auditLogger = null;

    /**
     * Construct a SANVolumeController with no default user name and password.
     */    
    public SANVolumeController() {
        // Delegates with null credentials, which createCall passes unchanged to the transport and
        // which also go to the audit logger.
        this(null, null);
    }

    /**
     * Construct a SANVolumeController with a default user name and password.
     * @param userName user name used to authenticate when no user name is
     * supplied.
     * @param password password used to authenticate when no password is
     * supplied.
     */
    public SANVolumeController(String userName,
                                String password) {
        // Delegates with a null end-user, so no operation on this instance writes audit messages.
        this(userName, password, null);
    }
    
    /**
     * Construct a SANVolumeController with a default user name, password and
     * an end-user that each operation should be logged on behalf of.
     * @param userName user name used to authenticate when no user name is
     * supplied.
     * @param password password used to authenticate when no password is
     * supplied.
     * @param auditUser end-user that each operation should be logged on behalf
     * of.
     */
    public SANVolumeController(String userName,
                                String password,
                                String auditUser) {
        super();

        try {
            // Both Class objects come from the static cache and are loaded on first use. A
            // ClassNotFoundException becomes NoClassDefFoundError in loadClass, which is an Error
            // and therefore passes through the catch below rather than being swallowed.
            Class c_IBMSOAPTransport = (classIBMSOAPTransport == null) ? (classIBMSOAPTransport = loadClass("com.ibm.storage.mdm.dm.soap.IBMSOAPTransport")) : classIBMSOAPTransport;
            Class c_Boolean = (classBoolean == null) ? (classBoolean = loadClass("java.lang.Boolean")) : classBoolean;
            // This lookup has to finish before createCall runs, because createCall reads
            // setTcpNoDelayMethod. A NoSuchMethodException or SecurityException is swallowed here
            // and only leaves the field null.
            setTcpNoDelayMethod = c_IBMSOAPTransport.getMethod("setTcpNoDelay", new Class[] {c_Boolean});
        } catch (Exception e) {
             //Do nothing
        }

        // createCall is protected and is called from the constructor, so an override in a subclass
        // runs before that subclass's own field initializers.
        call = createCall(userName, password);
        // Stored after the Call is built. A null value turns off both audit messages in every
        // operation.
        this.auditUser = auditUser;
        auditLogger = new MDMMessageLogger(userName, password);
    }

    /**
     * Set the URL through which Web Services will be invoked. This method
     * overrides any default URL.
     * @param url new URL.
     */
    public synchronized void setEndPoint(URL url) {
        // Setting url makes every later operation and getEndPoint use it, and getURL stops falling
        // back to the default string. Passing null brings that fallback back on the next call. The
        // audit logger gets the same URL on the next line.
        this.url = url;
        auditLogger.setEndPoint(url);
    }

    /**
     * Get the URL through which Web Services will be invoked.
     * @return the URL, or the default URL if none has been set.
     */
    public synchronized URL getEndPoint() throws MalformedURLException {
        // Goes through getURL, so calling this before any operation already parses and caches the
        // default string. A malformed default surfaces here as MalformedURLException.
        return getURL();
    }

    /**
     * Returns the URL of the service, building it from the default URL
     * string when none has been set.
     */
    private URL getURL() throws MalformedURLException {
       // Lazy default: the default string is parsed only when no URL has been set and the string
       // is non-empty. Otherwise the current value, possibly null, is returned unchanged.
       if ( url == null
            && stringURL != null
            && stringURL.length() > 0) {
            // The parsed URL is cached in url, so later calls skip the parse; a later setEndPoint
            // replaces it.
            url = new URL(stringURL);
          }
       return url;
    }
    
    /**
    * Returns List of string Hashtables of System volumes used by a System storage device, sps
    * @param pStorContrEJBPK   System storage device primary key.
    * @return Vector of string arrays of volume info.
    * @exception Exception thrown by sps, propagated through by soap
    */
    public synchronized StringArrayResult getAllUsingDevice ( String pStorContrEJBPK ) throws Exception

    {
        // Namespace URI naming the remote service. Every operation uses the same value, and it is
        // also written back onto the Call when a fault arrives.
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        // An empty SOAPAction value is sent with each request of this operation.
        String SOAPActionURI = "";
        // Resolving the URL here also parses the default endpoint on first use. A null result
        // becomes a client-side SOAPException before the shared Call is touched.
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        // These three settings overwrite whatever the previous operation left on the shared Call.
        // The method name set here is also read back for the audit record.
        call.setMethodName( "getAllUsingDevice" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        // The audit record is built up as [end-user, operation name, outcome]. For example,
        // end-user u1 and a successful reply with message key K give [u1, getAllUsingDevice, K] in
        // the end message. The end-user is added even when it is null, but in that case nothing is
        // logged.
        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        StringArrayResult returnStringArrayResult = null;
        Response response = null;

        try {

            // The start message is written inside the try. If writing it or building the
            // parameters throws, the finally block still writes an end message, which then holds
            // no outcome entry.
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // One SOAP-encoded String parameter named pStorContrEJBPK. The Class for String comes
            // from the static cache. A null key is still added as a parameter value.
            params.addElement( new Parameter("pStorContrEJBPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), pStorContrEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            // setParams replaces the parameter list on the shared Call, so the parameters of the
            // previous operation are not sent again.
            call.setParams( params );

            
            try {

                // getURL is called again rather than reusing the earlier check. Because this
                // thread holds the monitor and setEndPoint is synchronized, url cannot change in
                // between.
                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                // A transport or invocation failure records its message, which may be null, as the
                // outcome and is rethrown unchanged.
                auditInfo.add(e.getMessage());
                throw e;
            }

            // A server-side fault is turned into a SOAPException carrying the fault code and fault
            // string, after the fault string is recorded as the outcome.
            if (response.generatedFault()) {

                Fault fault= response.getFault();

                // Resets the target object URI on the shared Call to the service namespace before
                // the exception leaves the method.
                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // The cast relies on the StringArrayResult mapping registered in createCall. A
                // reply deserialized to another type throws ClassCastException, and the end
                // message then carries no outcome.
                returnStringArrayResult = (StringArrayResult) result.getValue();
                // The audit record stores the result's message key, not its data, as the outcome.
                auditInfo.add(returnStringArrayResult.getMsgKey());
                return returnStringArrayResult;
            }

        } 

        finally {
            // Runs on success, fault and exception alike, so every start message written by this
            // operation is followed by an end message with the same end-user and operation name.
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Returns List of string Hashtables of System volumes used by a System storage pool, sps
    * @param storagePoolEJBPK   System storage pool primary key.
    * @return Vector of string arrays of volume info.
    * @exception Exception thrown by sps, propagated through by soap
    */
    public synchronized StringArrayResult getAllVolumesByStoragePool ( String storagePoolEJBPK ) throws Exception
    {
        // Same service namespace as the other operations; only the method name and the parameter
        // name differ.
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        // Throws before any state on the shared Call changes, so a missing URL leaves the previous
        // operation's settings in place.
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        // This remote method name becomes the second entry of the audit record.
        call.setMethodName( "getAllVolumesByStoragePool" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        StringArrayResult returnStringArrayResult = null;
        Response response = null;

        try {

            // Skipped entirely for a null end-user, as is the end message in the finally block.
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // The pool key is sent under the name storagePoolEJBPK, typed as a SOAP-encoded
            // String.
            params.addElement( new Parameter("storagePoolEJBPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), storagePoolEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            // Faults and successful replies are told apart through the response itself, not
            // through an exception from invoke.
            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // Example: a reply with message key K leaves the audit record as [end-user,
                // getAllVolumesByStoragePool, K] before the result is returned.
                returnStringArrayResult = (StringArrayResult) result.getValue();
                auditInfo.add(returnStringArrayResult.getMsgKey());
                return returnStringArrayResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Returns List of string Hashtables of MDiskGroups used by a System storage device, sps
    * @param pSVCEJBPK   System storage device primary key.
    * @return Vector of string arrays of volume info.
    * @exception Exception thrown by sps, propagated through by soap
    */
    public synchronized StringArrayResult getMDiskGroups ( String pSVCEJBPK ) throws Exception
    {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        // Each operation sets its own name on the shared Call, so a name left over from an earlier
        // call is never sent.
        call.setMethodName( "getMDiskGroups" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        // A fresh record is made for each call, so outcomes of earlier calls never appear in this
        // one.
        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        StringArrayResult returnStringArrayResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // pSVCEJBPK is the parameter name sent with the request; getManagedDisks sends its key
            // under the same name.
            params.addElement( new Parameter("pSVCEJBPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), pSVCEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                // The calling thread holds this instance's monitor for the whole round trip, so a
                // slow server also blocks the other operations and setEndPoint on the same
                // instance.
                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // The value was deserialized through the StringArrayResult mapping that createCall
                // registered on this Call.
                returnStringArrayResult = (StringArrayResult) result.getValue();
                auditInfo.add(returnStringArrayResult.getMsgKey());
                return returnStringArrayResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Returns List of string Hashtables of Fibre Channel ports of a System storage device, sps
    * @param controllerEJBPK   System storage controller primary key.
    * @return Vector of string arrays of volume info.
    * @exception Exception thrown by sps, propagated through by soap
    */
    public synchronized StringArrayResult getAllFCPorts ( String controllerEJBPK ) throws Exception {

        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        // Overwrites the method name left on the shared Call by whichever operation ran last.
        call.setMethodName( "getAllFCPorts" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        StringArrayResult returnStringArrayResult = null;
        Response response = null;

        try {

            // Logged before the parameters are built; the record holds only the end-user and the
            // operation name at this point.
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // The controller key goes out as controllerEJBPK.
            params.addElement( new Parameter("controllerEJBPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), controllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                // Adding the message before rethrowing lets the end message in the finally block
                // report why the call failed.
                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                // The server's fault code is kept, so callers can read it from the SOAPException
                // together with the fault string.
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // A reply of another type fails this cast with ClassCastException, which
                // propagates to the caller.
                returnStringArrayResult = (StringArrayResult) result.getValue();
                auditInfo.add(returnStringArrayResult.getMsgKey());
                return returnStringArrayResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Returns List of string Hashtables of System storage devices managed by SMC-DM.
    * @return Vector of string arrays of volume info for appropriate volumes.
    * @exception Exception thrown by sps, propagated through by soap
    */
    public synchronized StringArrayResult getAllStorageControllers () throws Exception 
    {
        // The same namespace is used even though this operation sends no key.
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        call.setMethodName( "getAllStorageControllers" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        StringArrayResult returnStringArrayResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            // No arguments: the vector stays empty.
            Vector params = new Vector();
            
            // Still needed with no arguments: setting an empty list stops the shared Call from
            // resending the parameters of the previous operation.
            call.setParams( params );

            
            try {

                // Invoked at the URL resolved through getURL, the same one checked at the top of
                // the method.
                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                returnStringArrayResult = (StringArrayResult) result.getValue();
                // Example: message key K gives the end record [end-user, getAllStorageControllers,
                // K].
                auditInfo.add(returnStringArrayResult.getMsgKey());
                return returnStringArrayResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Returns List of string Hashtables of System storage devices of a specific type managed by
    * SMC-DM, sps
    * @param pDeviceType   TYPE_ATTR_NAME  value.
    * @return Vector of string arrays of storage device info.
    * @exception Exception thrown by sps, propagated through by soap
    */
    public synchronized StringArrayResult getStorageControllers ( String pDeviceType ) throws Exception

    {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        // Method name for the type-filtered listing, set on the shared Call before the parameter
        // is attached.
        call.setMethodName( "getStorageControllers" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        StringArrayResult returnStringArrayResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // The device type string is sent as pDeviceType without any check here; an empty or
            // null value is sent as it is.
            params.addElement( new Parameter("pDeviceType", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), pDeviceType, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            // The fault branch records the fault string, so the end message can still be told
            // apart from a success.
            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // Cast to the list result type mapped in createCall; its message key becomes the
                // outcome.
                returnStringArrayResult = (StringArrayResult) result.getValue();
                auditInfo.add(returnStringArrayResult.getMsgKey());
                return returnStringArrayResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Returns List of string Hashtables of System devices used by a System storage device, sps
    * @param pSVCEJBPK   System storage device primary key.
    * @return Vector of string arrays of volume info.
    * @exception Exception thrown by sps, propagated through by soap
    */
    public synchronized StringArrayResult getManagedDisks ( String pSVCEJBPK ) throws Exception

    {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        // Remote method name for the disk listing; it also becomes the second audit entry.
        call.setMethodName( "getManagedDisks" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        StringArrayResult returnStringArrayResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // Sent as pSVCEJBPK, the same parameter name getMDiskGroups uses.
            params.addElement( new Parameter("pSVCEJBPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), pSVCEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                // A thrown exception here skips the fault check below and goes straight through
                // the catch and the finally block.
                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // The result is returned as received; only its message key is copied into the
                // audit record.
                returnStringArrayResult = (StringArrayResult) result.getValue();
                auditInfo.add(returnStringArrayResult.getMsgKey());
                return returnStringArrayResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Gets status of System collection, sps
    * @param pStorageControllerEJBPK  System storage device into Collection that should be checked.
    */
    public synchronized IntegerResult getCollectionStatus ( String pStorageControllerEJBPK ) throws Exception

    {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        call.setMethodName( "getCollectionStatus" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        // Unlike the list operations, this one expects an IntegerResult, which createCall maps so
        // the reply can be deserialized to it.
        IntegerResult returnIntegerResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // The storage controller key is sent as pStorageControllerEJBPK; isInvCollComplete and
            // getMOAttributes use the same name.
            params.addElement( new Parameter("pStorageControllerEJBPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), pStorageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // The cast must match the IntegerResult mapping. The audit outcome is again the
                // message key rather than the integer value.
                returnIntegerResult = (IntegerResult) result.getValue();
                auditInfo.add(returnIntegerResult.getMsgKey());
                return returnIntegerResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Gets the completion status of a System inventory collectionstatus, sps
    * @param pStorageControllerEJBPK  System storage device into Collection that should be checked.
    */
    public synchronized BooleanResult isInvCollComplete ( String pStorageControllerEJBPK ) throws Exception

    {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        call.setMethodName( "isInvCollComplete" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        // This operation returns a BooleanResult, the type registered third in createCall.
        BooleanResult returnBooleanResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // Same key and parameter name as getCollectionStatus, so both can be called with one
            // controller key.
            params.addElement( new Parameter("pStorageControllerEJBPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), pStorageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // A reply that is not a BooleanResult throws ClassCastException here, and the end
                // message then has no outcome entry.
                returnBooleanResult = (BooleanResult) result.getValue();
                auditInfo.add(returnBooleanResult.getMsgKey());
                return returnBooleanResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Returns List of string Hashtables of System devices used by a System storage device, sps
    * @param pSVCPoolEJBPK  System storage device primary key.
    * @return Vector of string arrays of volume info.
    * @exception Exception thrown by sps, propagated through by soap
    */
    public synchronized StringArrayResult getManagedDisksByGroup ( String pSVCPoolEJBPK ) throws Exception

    {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        // Remote method name for the per-group disk listing.
        call.setMethodName( "getManagedDisksByGroup" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        StringArrayResult returnStringArrayResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // The pool key goes out as pSVCPoolEJBPK, a name that differs from the pool key names
            // used by the other operations.
            params.addElement( new Parameter("pSVCPoolEJBPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), pSVCPoolEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // Example: message key K leaves the record as [end-user, getManagedDisksByGroup,
                // K].
                returnStringArrayResult = (StringArrayResult) result.getValue();
                auditInfo.add(returnStringArrayResult.getMsgKey());
                return returnStringArrayResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Returns System storage pool Name, sps
    * @param storageVolumeEJBPK  System storage volume  primary key.
    * @return String conatining the pool name.
    */
    public synchronized StringResult getStoragePool ( String storageVolumeEJBPK ) throws Exception

    {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        call.setMethodName( "getStoragePool" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        // This operation returns a StringResult rather than a list, matching the StringResult
        // mapping in createCall.
        StringResult returnStringResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // The volume key is sent as storageVolumeEJBPK.
            params.addElement( new Parameter("storageVolumeEJBPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), storageVolumeEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // The cast relies on the StringResult mapping; its message key, not the string
                // value, becomes the audit outcome.
                returnStringResult = (StringResult) result.getValue();
                auditInfo.add(returnStringResult.getMsgKey());
                return returnStringResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Returns List of string Hashtables of System volumes used by a System storage device, sps
    * @param storageControllerEJBPK   System storage device primary key.
    * @return Vector of string arrays of volume info.
    * @exception Exception thrown by sps, propagated through by soap
    */
    public synchronized StringArrayResult getAllStoragePools ( String storageControllerEJBPK ) throws Exception

    {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        // Remote method name for the pool listing of one controller.
        call.setMethodName( "getAllStoragePools" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        StringArrayResult returnStringArrayResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // The controller key is sent as storageControllerEJBPK.
            params.addElement( new Parameter("storageControllerEJBPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), storageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // The list result is cast and returned; its message key is recorded first.
                returnStringArrayResult = (StringArrayResult) result.getValue();
                auditInfo.add(returnStringArrayResult.getMsgKey());
                return returnStringArrayResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Returns List of PhysicalPackages name, physicalpackage id belonging to one storage pool, SPS
    * @param pStoragePoolPK  System Storage  Pool primary key.
    */
    public synchronized StringArrayResult getPhysicalPackages ( String pStoragePoolPK ) throws Exception

    {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        // Remote method name for the package listing of one pool.
        call.setMethodName( "getPhysicalPackages" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        StringArrayResult returnStringArrayResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // The pool key is sent as pStoragePoolPK.
            params.addElement( new Parameter("pStoragePoolPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), pStoragePoolPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // Example: message key K gives the end record [end-user, getPhysicalPackages, K].
                returnStringArrayResult = (StringArrayResult) result.getValue();
                auditInfo.add(returnStringArrayResult.getMsgKey());
                return returnStringArrayResult;
            }

        } 

        finally {
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }

    }

    /**
    * Returns List of string WWPNs of a System FC port group, sps.
    * @param storageControllerKey   Storage device  and controller primary key.
    * @return Vector of string 	WWPNs.
    * @exception Exception thrown by sps, propagated through by soap.
    */
    public synchronized StringArrayResult getPortWWPNs ( String storageControllerKey ) throws Exception 

    {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        // Remote method name for the port WWPN listing.
        call.setMethodName( "getPortWWPNs" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        StringArrayResult returnStringArrayResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // The key goes out as storageControllerKey.
            params.addElement( new Parameter("storageControllerKey", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), storageControllerKey, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // The WWPN list arrives as a StringArrayResult through the same mapping the other
                // list operations use.
                returnStringArrayResult = (StringArrayResult) result.getValue();
                auditInfo.add(returnStringArrayResult.getMsgKey());
                return returnStringArrayResult;
            }

        } 

        finally {
            // The end message is written whether the WWPN request succeeded, faulted or threw.
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }
        

    }

    /**
    * Returns all attributes in all ManagedObjects abstracted from an InventoryObject and exported. like wwpn.
    * @param pStorageControllerEJBPK   
    * @return Vector of MO attributes.
    * @exception Exception thrown by sps, propagated through by soap
    */
    public synchronized HashtableResult getMOAttributes ( String pStorageControllerEJBPK ) throws Exception

    {
        String targetObjectURI = "http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver.SANVolumeController";
        String SOAPActionURI = "";
        if (getURL() == null) {
            throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                 "A URL must be specified via SANVolumeController.setEndPoint(URL).");
        }

        call.setMethodName( "getMOAttributes" );
        call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

        Vector auditInfo = new Vector();
        auditInfo.add(auditUser);
        auditInfo.add(call.getMethodName());
        // The only operation here that returns a HashtableResult, the first type mapped in
        // createCall.
        HashtableResult returnHashtableResult = null;
        Response response = null;

        try {

            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050000I", auditInfo);
            }

            Vector params = new Vector();
            
            // Sent under the same pStorageControllerEJBPK name as getCollectionStatus and
            // isInvCollComplete.
            params.addElement( new Parameter("pStorageControllerEJBPK", ((classString == null) ? (classString = loadClass("java.lang.String")) : classString), pStorageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams( params );

            
            try {

                response = call.invoke( getURL(), SOAPActionURI );
                
            } catch ( Exception e ) {

                auditInfo.add(e.getMessage());
                throw e;
            }

            if (response.generatedFault()) {

                Fault fault= response.getFault();

                call.setFullTargetObjectURI( targetObjectURI );
                auditInfo.add(fault.getFaultString());
                throw new SOAPException (fault.getFaultCode(), fault.getFaultString());

            } else {
                Parameter result = response.getReturnValue();

                // The cast depends on the HashtableResult mapping; the message key becomes the
                // outcome in the audit record.
                returnHashtableResult = (HashtableResult) result.getValue();
                auditInfo.add(returnHashtableResult.getMsgKey());
                return returnHashtableResult;
            }

        } 

        finally {
            // Closes the audit pair for this operation in every exit path.
            if (auditUser != null) {
                auditLogger.message(0, null, null, "HWN050001I", auditInfo);
            }
        }
        

    }

    /**
     * Builds the single Call that every operation reuses: a transport carrying the credentials,
     * optional TCP no-delay, and type mappings for each result class the operations return.
     */
    protected Call createCall ( String username, String password ) {

        // The user name and password go to the transport unchanged, including null values.
        IBMSOAPTransport st = new IBMSOAPTransport();
        st.setUserName(username);
        st.setPassword(password);

       // setTcpNoDelay is invoked with TRUE only when the constructor found it. Any failure of the
       // reflective call is swallowed and the transport keeps its default.
       if ( setTcpNoDelayMethod != null ) {
            try {
                setTcpNoDelayMethod.invoke(st, new Object[] {Boolean.TRUE});
            } catch (Exception e) {
                // Do nothing
            }
        }

        // The transport is attached first, and the registry below is taken from this Call, so the
        // mappings apply to this Call's requests and responses.
        Call call = new Call();
        call.setSOAPTransport( st );

        SOAPMappingRegistry smr = call.getSOAPMappingRegistry();

        // Each mapping gets its own serializer and deserializer pair, passed as the fourth and
        // fifth arguments of mapTypes.
        XSDAnyTypeSerializer x1 = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer x2 = new XSDAnyTypeSerializer();
        // Maps the HashtableResult element in the common namespace to the HashtableResult class
        // under SOAP encoding; getMOAttributes casts its reply to this type.
        smr.mapTypes( "http://schemas.xmlsoap.org/soap/encoding/",
                   new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResult"),
                   (classHashtableResult == null) ? (classHashtableResult = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")) : classHashtableResult, x1, x2 );

        x1 = new XSDAnyTypeSerializer();
        x2 = new XSDAnyTypeSerializer();
        // StringResult mapping, used by getStoragePool.
        smr.mapTypes( "http://schemas.xmlsoap.org/soap/encoding/",
                   new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringResult"),
                   (classStringResult == null) ? (classStringResult = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult")) : classStringResult, x1, x2 );

        x1 = new XSDAnyTypeSerializer();
        x2 = new XSDAnyTypeSerializer();
        // BooleanResult mapping, used by isInvCollComplete.
        smr.mapTypes( "http://schemas.xmlsoap.org/soap/encoding/",
                   new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "BooleanResult"),
                   (classBooleanResult == null) ? (classBooleanResult = loadClass("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")) : classBooleanResult, x1, x2 );

        x1 = new XSDAnyTypeSerializer();
        x2 = new XSDAnyTypeSerializer();
        // IntegerResult mapping, used by getCollectionStatus.
        smr.mapTypes( "http://schemas.xmlsoap.org/soap/encoding/",
                   new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "IntegerResult"),
                   (classIntegerResult == null) ? (classIntegerResult = loadClass("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")) : classIntegerResult, x1, x2 );

        x1 = new XSDAnyTypeSerializer();
        x2 = new XSDAnyTypeSerializer();
        // StringArrayResult mapping, used by all the list operations; fresh serializer instances
        // are created for it as for the others.
        smr.mapTypes( "http://schemas.xmlsoap.org/soap/encoding/",
                   new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"),
                   (classStringArrayResult == null) ? (classStringArrayResult = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) : classStringArrayResult, x1, x2 );

        // Returned to the constructor, which stores it in the call field.
        return call;
    }
 
    // Class objects, loaded lazily and cached.
    static Class classBoolean;
    /**
     * These are cached per class, not per instance, so the first instance that needs a type loads
     * it and later instances reuse it. Writes are unsynchronized, so two threads may each load the
     * same name and store a result.
     */
    static Class classIBMSOAPTransport;
    /**
     * Used as the declared type of every String parameter sent by the operations.
     */
    static Class classString;
    static Class classHashtableResult;
    static Class classStringResult;
    static Class classBooleanResult;
    static Class classIntegerResult;
    static Class classStringArrayResult;

    /**
     * Resolves a class by name through Class.forName with this class's loader. A missing class
     * becomes NoClassDefFoundError, an unchecked Error, so callers need no checked exception
     * handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The message of the ClassNotFoundException is kept, but the exception itself is not
            // attached as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
