/*
 * Forwards storage configuration requests, such as host queries, volume creation and deletion, and
 * access assignment and removal, to a remote rpcrouter servlet as Apache SOAP RPC calls. A single
 * Call, built by createCall with an IBMSOAPTransport holding the credentials and with serializers
 * for the result types, is reused by every operation. Each operation overwrites the call's method
 * name, target URI and parameters, then invokes it, so all of them are synchronized on the
 * instance. The endpoint comes from setEndPoint or is built lazily from a default string by
 * getURL. When an audit user is set, each operation writes a start audit message before invoking
 * and an end audit message afterwards.
 */
package com.ibm.totalstorage.vlm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.proxy.MDMMessageLogger;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

public class DMStorageConfiguration {
	/**
	 * Shared by every operation. Each one resets the method name, encoding style, target object
	 * URI and parameter list before invoking, so arguments from an earlier operation never reach
	 * the wire.
	 */
	private Call call;
	/**
	 * Null until setEndPoint supplies a URL or getURL first builds one from stringURL. After that,
	 * the built default is cached here and reused.
	 */
	private URL url = null;
	/**
	 * Fallback endpoint parsed by getURL. It is assigned only here, so it stays non-empty, and
	 * getURL builds from it whenever url is null.
	 */
	private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
	/**
	 * Found by reflection in the constructor. If the transport class has no
	 * setTcpNoDelay(Boolean), the lookup fails, this stays null and createCall skips the option.
	 */
	private Method setTcpNoDelayMethod;

    // The user name that will appear in the audit messages.
    private String auditUser;
    
    // The object that will do the audit logging.
    private MDMMessageLogger auditLogger;
    
	
	/**
	 * Cached Class objects for int[] and long[], filled on first use by loadClass("[I") and
	 * loadClass("[J"). They are static, so one lookup serves every instance; if two instances load
	 * at once, both get the same Class object.
	 */
	static Class intArrayClass;
	static Class longArrayClass;
	
	/**
	 * Constructs a new proxy.
	 */
	public DMStorageConfiguration() {
		// Passes null credentials and, through the three-argument constructor, a null audit user,
		// so proxies made this way write no audit messages.
		this(null, null);
	}

	/**
	 * Constructs a new proxy.
	 */
	public DMStorageConfiguration(String userName, String password) {
        // A null audit user turns off audit logging in every operation, but the logger is still
        // created with these credentials.
        this(userName, password, null);
        
	}
    
    
	/**
	 * Constructs a new proxy.
	 */
	public DMStorageConfiguration(String userName, String password, String auditUser) {
			
		// This lookup must run before createCall below, which reads setTcpNoDelayMethod. In the
		// reverse order the field would still be null there and the option would never be applied.
		try {
            Class clazz = IBMSOAPTransport.class;
            setTcpNoDelayMethod =  clazz.getMethod("setTcpNoDelay", Boolean.class);
        }
		catch (Exception ex) {
			// Any failure of the lookup, such as NoSuchMethodException, only disables the no-delay
			// option; construction still succeeds.
			setTcpNoDelayMethod = null;
		}
        
		// createCall is protected and is called from the constructor, so an override in a subclass
		// runs before that subclass's own field initializers have run.
		call = createCall(userName, password);
        this.auditUser = auditUser;
        
        // The logger gets the same credentials as the transport, but it has no endpoint until
        // setEndPoint is called.
        auditLogger = new MDMMessageLogger(userName, password);
	}
	
	/**
	 * Permits the client to set the URL of the running servlet. Defaults to
	 * http://localhost:9080/DMCoserverSoap/servlet/rpcrouter.
	 * 
	 * @param url
	 *            The new URL.
	 */
	public synchronized void setEndPoint(URL url) {
		// Passing null clears the endpoint, and the next getURL call rebuilds it from the default
		// string.
		this.url = url;
        
        // Points the audit logger at the same endpoint as the SOAP calls. The default URL that
        // getURL builds is not passed on, so this method is the only place the logger's endpoint
        // is set.
        auditLogger.setEndPoint(url);

	}
	
	/**
	 * Gets the endpoint that is being used by the proxy.
	 * 
	 * @throw MalformedURLException If no endpoint was set and the default
	 *        URL string cannot be parsed.
	 */
	public synchronized URL getEndPoint() throws MalformedURLException {
		// Synchronized like the operations because getURL may write the url field the first time
		// it runs.
		return getURL();
	}

	/**
	 * Returns the endpoint URL, creating it from the default URL string if
	 * none has been set.
	 * 
	 * @throws MalformedURLException
	 */
	private URL getURL() throws MalformedURLException {
		// Builds the default only once: after the first success url is non-null, and later calls
		// return the cached object. A malformed default string throws MalformedURLException out of
		// every operation, since each one calls this first.
		if (url == null && stringURL != null && stringURL.length() > 0) {
			this.url = new URL(stringURL);
		}

		// Returns null only when url is unset and stringURL is null or empty.
		return this.url;
	}


	/**
	 * operation: getHostInfo input: (1)pStroageControllerPK java.lang.String;
	 * (2)pFilters java.util.Map; (3)pIncludeVolumes boolean;
	 * (4)pPerformExtCollection boolean; return value:
	 * (retVal)HashtableResultExt;
	 *  
	 */
	public synchronized HashtableResultExt getHostInfo(String pStroageControllerPK,
			Map pFilters, boolean pIncludeVolumes,
			boolean pPerformExtCollection) throws Exception {
		
		// Target object URI of the remote service. Every operation in this proxy sets this same
		// value on the shared call.
		final String NAMESPACE =
			"http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver."
			+ "DMStorageConfiguration";
		// An empty SOAPAction is sent. The remote method is named by the method name and the
		// target object URI set on the call.
		String soapAction = "";

		// Resolved before the shared call is touched, so a missing endpoint raises a client-side
		// SOAPException and leaves the call's state unchanged.
		URL realURL = getURL();
		if (realURL == null) {
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					"A URL must be specified via "
					+ "DMStorageConfiguration.setEndPoint(URL).");
		}

		// All three settings must be written on every invocation, because the shared call still
		// holds whatever the previous operation set.
		call.setMethodName("getHostInfo");
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		call.setTargetObjectURI(NAMESPACE);

		// Initialize parameters for audit logging.
		Vector auditParms = new Vector();
		// The audit list starts as [auditUser, method name]. At most one outcome entry is added
		// later: the exception message from invoke, the fault string, or the result's message key.
		auditParms.add(auditUser);
		auditParms.add(call.getMethodName());
		Object ret = null; // return value.
		
		try {
			// The start message is written inside the try block, so if writing it throws, the
			// finally block still attempts the end message.
			if (null != auditUser) { // don't even go through the trouble if there's no user.
				auditLogger.message(0L, null, null, "HWN050000I", auditParms);
			}
            
			// Build and populate the parameters for the invocation.
			Vector params = new Vector();
			// Each Parameter holds a wire name, a declared Java type, a value and the SOAP
			// encoding style URI. The string literal, not the Java argument name, is the name
			// sent.
			params.addElement(new Parameter("pStroageControllerPK",
					String.class,
							pStroageControllerPK,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("pFilters",
					Map.class,
							pFilters,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			// The boolean is boxed because Parameter holds an Object. The declared type
			// boolean.class, not Boolean, is what selects the serializer for the value.
			params.addElement(new Parameter("pIncludeVolumes",
					boolean.class,
					new Boolean(pIncludeVolumes),
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("pPerformExtCollection",
					boolean.class,
					new Boolean(pPerformExtCollection),
			"http://schemas.xmlsoap.org/soap/encoding/"));
			// Replaces the whole parameter list left on the call by the previous operation.
			call.setParams(params);
		
			// Invoke the call, recording any exception message for the audit log.
            Response resp = null;
            try {
                // Transport and client-side errors leave invoke as exceptions. Their message is
                // recorded for the end audit message, and the same exception is rethrown
                // unchanged.
                resp = call.invoke(realURL, soapAction);
            }
            catch (Exception ex) {
                auditParms.add(ex.getMessage());
                throw ex;
            }

            // A SOAP fault arrives as a normal response, not as an exception. It is checked here
            // and turned into a SOAPException that carries the server's fault code and fault
            // string.
            if (resp.generatedFault()) {
				Fault fault = resp.getFault();

				call.setFullTargetObjectURI(NAMESPACE);

				auditParms.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

            // The return value is cast to HashtableResultExt twice: once to record its message key
            // for the audit log, and once for the return. A value of another type raises
            // ClassCastException, which reaches the caller with no outcome entry in the audit
            // list.
            Parameter result = resp.getReturnValue();
			auditParms.add(((HashtableResultExt)result.getValue()).getMsgKey());
            return (HashtableResultExt) result.getValue();
			
		}
		finally {
			// Runs on success, fault and exception alike, so each start message is paired with an
			// end message. For example, a fault leaves [auditUser, "getHostInfo", faultString] in
			// the list.
			if (null != auditUser) {
				auditLogger.message(0L, null, null, "HWN050001I", auditParms);
			}
		}
		
	}
    

	/**
	 * operation: getHostTypes input: (1)pPK java.lang.String; return value:
	 * (retVal)HostTypeArrayResultExt;
	 *  
	 */
	public synchronized HostTypeArrayResultExt getHostTypes(String pPK) throws Exception {
		
		// Same sequence as getHostInfo: resolve the URL, reconfigure the shared call, write the
		// start audit message, invoke, turn a fault into SOAPException, and write the end audit
		// message in finally.
		final String NAMESPACE =
			"http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver."
			+ "DMStorageConfiguration";
		String soapAction = "";

		URL realURL = getURL();
		if (realURL == null) {
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					"A URL must be specified via "
					+ "DMStorageConfiguration.setEndPoint(URL).");
		}

		call.setMethodName("getHostTypes");
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		call.setTargetObjectURI(NAMESPACE);

		// Initialize parameters for audit logging.
		Vector auditParms = new Vector();
		auditParms.add(auditUser);
		auditParms.add(call.getMethodName());
		Object ret = null; // return value.
		
		try {
			if (null != auditUser) { // don't even go through the trouble if there's no user.
				auditLogger.message(0L, null, null, "HWN050000I", auditParms);
			}
            
			// Build and populate the parameters for the invocation.
			Vector params = new Vector();
			// The only argument. It is wrapped without any check, so a null key is handed to the
			// SOAP layer as is.
			params.addElement(new Parameter("pPK",
					String.class,
							pPK,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
		
			// Invoke the call, recording any exception message for the audit log.
            Response resp = null;
            try {
                resp = call.invoke(realURL, soapAction);
            }
            catch (Exception ex) {
                auditParms.add(ex.getMessage());
                throw ex;
            }

            if (resp.generatedFault()) {
				Fault fault = resp.getFault();

				call.setFullTargetObjectURI(NAMESPACE);

				auditParms.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

            // Deserialized through the HostTypeArrayResultExt mapping registered in createCall. On
            // success, its message key becomes the last audit entry.
            Parameter result = resp.getReturnValue();
            auditParms.add(((HostTypeArrayResultExt)result.getValue()).getMsgKey());
            return (HostTypeArrayResultExt) result.getValue();
			
		}
		finally {
			if (null != auditUser) {
				auditLogger.message(0L, null, null, "HWN050001I", auditParms);
			}
		}
		
	}
	

	/**
	 * operation: getSupportedVolumeSizeRange input: (1)dmPoolEJBPK
	 * java.lang.String; (2)dataRedundancy int; (3)packageRedundancy int;
	 * (4)deltaReservation int; return value: (retVal)LongArrayResultExt;
	 *  
	 */
	public synchronized LongArrayResultExt getSupportedVolumeSizeRange(String dmPoolEJBPK,
			int dataRedundancy, int packageRedundancy, int deltaReservation ) throws Exception {
		// Uses the same invoke and audit pattern as the other operations. The pool key is followed
		// by three int arguments.
		final String NAMESPACE =
			"http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver."
			+ "DMStorageConfiguration";
		String soapAction = "";
		
		URL realURL = getURL();
		if (realURL == null) {
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					"A URL must be specified via "
					+ "DMStorageConfiguration.setEndPoint(URL).");
		}

		call.setMethodName("getSupportedVolumeSizeRange");
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		call.setTargetObjectURI(NAMESPACE);

		// Initialize parameters for audit logging.
		Vector auditParms = new Vector();
		auditParms.add(auditUser);
		auditParms.add(call.getMethodName());
		Object ret = null; // return value.
		
		try {
			if (null != auditUser) { // don't even go through the trouble if there's no user.
				auditLogger.message(0L, null, null, "HWN050000I", auditParms);
			}
            
			// Build and populate the parameters for the invocation.
			Vector params = new Vector();
			params.addElement(new Parameter("dmPoolEJBPK",
					String.class,
							dmPoolEJBPK,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			// Each int is boxed into an Integer, and int.class as the declared type makes it
			// encode as a primitive int. None of the three values is range-checked here.
			params.addElement(new Parameter("dataRedundancy",
					int.class,
					new Integer(dataRedundancy),
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("packageRedundancy",
					int.class,
					new Integer(packageRedundancy),
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("deltaReservation",
					int.class,
					new Integer(deltaReservation),
			"http://schemas.xmlsoap.org/soap/encoding/"));
			
			call.setParams(params);
		
			// Invoke the call, recording any exception message for the audit log.
            Response resp = null;
            try {
                resp = call.invoke(realURL, soapAction);
            }
            catch (Exception ex) {
                auditParms.add(ex.getMessage());
                throw ex;
            }

            if (resp.generatedFault()) {
				Fault fault = resp.getFault();

				call.setFullTargetObjectURI(NAMESPACE);

				auditParms.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}
            

            // Relies on the LongArrayResultExt mapping from createCall to turn the response into
            // that class before the cast.
            Parameter result = resp.getReturnValue();
            auditParms.add(((LongArrayResultExt)result.getValue()).getMsgKey());
            return (LongArrayResultExt) result.getValue();
			
		}
		finally {
			if (null != auditUser) {
				auditLogger.message(0L, null, null, "HWN050001I", auditParms);
			}
		}
	}
	

	/**
	 * operation: getAssignedWWPNs input: (1)volumeDMPKs java.lang.String[];
	 * (2)filters java.util.Map; return value: (retVal)HashtableResultExt;
	 *  
	 */
	public synchronized HashtableResultExt getAssignedWWPNs(String[] volumeDMPKs, Map filters)
	throws Exception {
		// Both the array and the map are wrapped exactly as passed. Neither is checked here for
		// null or emptiness.
		final String NAMESPACE =
			"http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver."
			+ "DMStorageConfiguration";
		String soapAction = "";

		URL realURL = getURL();
		if (realURL == null) {
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					"A URL must be specified via "
					+ "DMStorageConfiguration.setEndPoint(URL).");
		}

		call.setMethodName("getAssignedWWPNs");
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		call.setTargetObjectURI(NAMESPACE);

		// Initialize parameters for audit logging.
		Vector auditParms = new Vector();
		auditParms.add(auditUser);
		auditParms.add(call.getMethodName());
		Object ret = null; // return value.
		
		try {
			if (null != auditUser) { // don't even go through the trouble if there's no user.
				auditLogger.message(0L, null, null, "HWN050000I", auditParms);
			}
            
			// Build and populate the parameters for the invocation.
			Vector params = new Vector();
			// The declared type String[].class, not the runtime class of the argument, is what the
			// mapping registry uses to choose the array encoding.
			params.addElement(new Parameter("volumeDMPKs",
					String[].class,
							volumeDMPKs,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			// The map relies on the default mappings of the call's registry. createCall explicitly
			// registers only the five result-related types.
			params.addElement(new Parameter("filters",
					Map.class,
							filters,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
		
			// Invoke the call, recording any exception message for the audit log.
            Response resp = null;
            try {
                resp = call.invoke(realURL, soapAction);
            }
            catch (Exception ex) {
                auditParms.add(ex.getMessage());
                throw ex;
            }

            if (resp.generatedFault()) {
				Fault fault = resp.getFault();

				call.setFullTargetObjectURI(NAMESPACE);

				auditParms.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

            Parameter result = resp.getReturnValue();
            auditParms.add(((HashtableResultExt)result.getValue()).getMsgKey());
            return (HashtableResultExt) result.getValue();
			
		}
		finally {
			if (null != auditUser) {
				auditLogger.message(0L, null, null, "HWN050001I", auditParms);
			}
		}
		
	}
	

	/**
	 * operation: deleteVolumes input: (1)volumeDMPKs java.lang.String[]; return
	 * value: (retVal)StringArrayResultExt;
	 *  
	 */
	public synchronized StringArrayResultExt deleteVolumes(String[] volumeDMPKs)
	throws Exception {		final String NAMESPACE =
			"http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver."
			+ "DMStorageConfiguration";
		// Same pattern as the other operations. On a fault, the finally block writes the end audit
		// message with the fault string before the SOAPException reaches the caller.
		String soapAction = "";

		URL realURL = getURL();
		if (realURL == null) {
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					"A URL must be specified via "
					+ "DMStorageConfiguration.setEndPoint(URL).");
		}

		call.setMethodName("deleteVolumes");
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		call.setTargetObjectURI(NAMESPACE);

		// Initialize parameters for audit logging.
		Vector auditParms = new Vector();
		auditParms.add(auditUser);
		auditParms.add(call.getMethodName());
		Object ret = null; // return value.
		
		try {
			if (null != auditUser) { // don't even go through the trouble if there's no user.
				auditLogger.message(0L, null, null, "HWN050000I", auditParms);
			}
            
			// Build and populate the parameters for the invocation.
			Vector params = new Vector();
			params.addElement(new Parameter("volumeDMPKs",
					String[].class,
							volumeDMPKs,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
		
			// Invoke the call, recording any exception message for the audit log.
            Response resp = null;
            try {
                resp = call.invoke(realURL, soapAction);
            }
            catch (Exception ex) {
                auditParms.add(ex.getMessage());
                throw ex;
            }

            if (resp.generatedFault()) {
				Fault fault = resp.getFault();

				call.setFullTargetObjectURI(NAMESPACE);

				auditParms.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

            Parameter result = resp.getReturnValue();
            // On success, the StringArrayResultExt message key becomes the last entry in the audit
            // list.
            auditParms.add(((StringArrayResultExt)result.getValue()).getMsgKey());
            return (StringArrayResultExt) result.getValue();
			
		}
		finally {
			if (null != auditUser) {
				auditLogger.message(0L, null, null, "HWN050001I", auditParms);
			}
		}
		
	}
	

	/**
	 * operation: getAssignedHostInfo input: (1)pVolumeDMPKs java.lang.String[];
	 * (2)pFilters java.util.Map; return value: (retVal)HashtableResultExt;
	 *  
	 */
	public synchronized HashtableResultExt getAssignedHostInfo(String[] pVolumePKs, Map pFilters)
	throws Exception {
		// Sends two parameters in a fixed order, volume keys then filters, and expects a
		// HashtableResultExt in return.
		final String NAMESPACE =
			"http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver."
			+ "DMStorageConfiguration";
		String soapAction = "";

		URL realURL = getURL();
		if (realURL == null) {
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					"A URL must be specified via "
					+ "DMStorageConfiguration.setEndPoint(URL).");
		}

		call.setMethodName("getAssignedHostInfo");
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		call.setTargetObjectURI(NAMESPACE);

		// Initialize parameters for audit logging.
		Vector auditParms = new Vector();
		auditParms.add(auditUser);
		auditParms.add(call.getMethodName());
		Object ret = null; // return value.
		
		try {
			if (null != auditUser) { // don't even go through the trouble if there's no user.
				auditLogger.message(0L, null, null, "HWN050000I", auditParms);
			}
            
			// Build and populate the parameters for the invocation.
			Vector params = new Vector();
			// The wire name is the literal "pVolumeDMPKs", not the Java argument name pVolumePKs.
			// Only the literal is sent.
			params.addElement(new Parameter("pVolumeDMPKs",
					String[].class,
							pVolumePKs,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("pFilters",
					Map.class,
							pFilters,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
		
			// Invoke the call, recording any exception message for the audit log.
            Response resp = null;
            try {
                resp = call.invoke(realURL, soapAction);
            }
            catch (Exception ex) {
                auditParms.add(ex.getMessage());
                throw ex;
            }

            if (resp.generatedFault()) {
				Fault fault = resp.getFault();

				call.setFullTargetObjectURI(NAMESPACE);

				auditParms.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

            Parameter result = resp.getReturnValue();
            auditParms.add(((HashtableResultExt)result.getValue()).getMsgKey());
            return (HashtableResultExt) result.getValue();
			
		}
		finally {
			if (null != auditUser) {
				auditLogger.message(0L, null, null, "HWN050001I", auditParms);
			}
		}
		
	}
	

	/**
	 * operation: removeAccess input: (1)volumeDMPK java.lang.String; (2)hostWWPNs
	 * java.lang.String[]; return value: (retVal)StringArrayResultExt;
	 *  
	 */
	public synchronized StringArrayResultExt removeAccess(String volumeDMPK, String[] hostWWPNs)
	throws Exception {	
		// Sends a single volume key and an array of host WWPNs under the remote method name
		// removeAccess.
		final String NAMESPACE =
			"http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver."
			+ "DMStorageConfiguration";
		String soapAction = "";

		URL realURL = getURL();
		if (realURL == null) {
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					"A URL must be specified via "
					+ "DMStorageConfiguration.setEndPoint(URL).");
		}

		call.setMethodName("removeAccess");
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		call.setTargetObjectURI(NAMESPACE);

		// Initialize parameters for audit logging.
		Vector auditParms = new Vector();
		auditParms.add(auditUser);
		auditParms.add(call.getMethodName());
		Object ret = null; // return value.
		
		try {
			if (null != auditUser) { // don't even go through the trouble if there's no user.
				auditLogger.message(0L, null, null, "HWN050000I", auditParms);
			}
            
			// Build and populate the parameters for the invocation.
			Vector params = new Vector();
			params.addElement(new Parameter("volumeDMPK",
					String.class,
							volumeDMPK,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			// The WWPN array is sent as given, and its length is not checked here, so an empty
			// array is wrapped like any other.
			params.addElement(new Parameter("hostWWPNs",
					String[].class,
							hostWWPNs,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
		
			// Invoke the call, recording any exception message for the audit log.
            Response resp = null;
            try {
                resp = call.invoke(realURL, soapAction);
            }
            catch (Exception ex) {
                auditParms.add(ex.getMessage());
                throw ex;
            }

            if (resp.generatedFault()) {
				Fault fault = resp.getFault();

				call.setFullTargetObjectURI(NAMESPACE);

				auditParms.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}
            
            Parameter result = resp.getReturnValue();
            auditParms.add(((StringArrayResultExt)result.getValue()).getMsgKey());
            return (StringArrayResultExt) result.getValue();
			
		}
		finally {
			if (null != auditUser) {
				auditLogger.message(0L, null, null, "HWN050001I", auditParms);
			}
		}
		
	}
	

	/**
	 * operation: assignAccess input: (1)volumeDMPK java.lang.String;
	 * (2)fcPortEJBPKs java.lang.String[]; (3)deviceNumbers java.lang.String[];
	 * (4)hostWWPNs java.lang.String[]; (5)hostType int; (6)protocol int;
	 * (7)activities int[]; return value: (retVal)HashtableResultExt;
	 *  
	 */
	public synchronized HashtableResultExt assignAccess(String volumeDMPK, String[] fcPortEJBPKs,
			String[] deviceNumbers, String[] hostWWPNs, int hostType, int protocol, int[] activities)
	throws Exception {
		// Both assignAccess overloads send the remote method name "assignAccess". This one sends
		// seven parameters; the other sends eight, with hostNames inserted after hostType.
		final String NAMESPACE =
			"http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver."
			+ "DMStorageConfiguration";
		String soapAction = "";

		URL realURL = getURL();
		if (realURL == null) {
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					"A URL must be specified via "
					+ "DMStorageConfiguration.setEndPoint(URL).");
		}

		call.setMethodName("assignAccess");
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		call.setTargetObjectURI(NAMESPACE);

		// Initialize parameters for audit logging.
		Vector auditParms = new Vector();
		auditParms.add(auditUser);
		auditParms.add(call.getMethodName());
		Object ret = null; // return value.
		
		try {
			if (null != auditUser) { // don't even go through the trouble if there's no user.
				auditLogger.message(0L, null, null, "HWN050000I", auditParms);
			}
            
			// Build and populate the parameters for the invocation.
			Vector params = new Vector();
			params.addElement(new Parameter("volumeDMPK",
					String.class,
							volumeDMPK,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("fcPortEJBPKs",
					String[].class,
							fcPortEJBPKs,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("deviceNumbers",
					String[].class,
							deviceNumbers,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("hostWWPNs",
					String[].class,
							hostWWPNs,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("hostType",
					int.class,
					new Integer(hostType),
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("protocol",
					int.class,
					new Integer(protocol),
			"http://schemas.xmlsoap.org/soap/encoding/"));
			// The int[] class comes from the static cache and is loaded on first use from the JVM
			// descriptor "[I". int[].class would give the same Class object.
			params.addElement(new Parameter("activities",
					intArrayClass == null ? (intArrayClass = loadClass("[I")) : intArrayClass,
							activities,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
		
			// Invoke the call, recording any exception message for the audit log.
            Response resp = null;
            try {
                resp = call.invoke(realURL, soapAction);
            }
            catch (Exception ex) {
                auditParms.add(ex.getMessage());
                throw ex;
            }

            if (resp.generatedFault()) {
				Fault fault = resp.getFault();

				call.setFullTargetObjectURI(NAMESPACE);

				auditParms.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

            Parameter result = resp.getReturnValue();
            auditParms.add(((HashtableResultExt)result.getValue()).getMsgKey());
            return (HashtableResultExt) result.getValue();
			
		}
		finally {
			if (null != auditUser) {
				auditLogger.message(0L, null, null, "HWN050001I", auditParms);
			}
		}
		
	}
	

	/**
	 * operation: assignAccess input: (1)volumeDMPK java.lang.String;
	 * (2)fcPortEJBPKs java.lang.String[]; (3)deviceNumbers java.lang.String[];
	 * (4)hostWWPNs java.lang.String[]; (5)hostType int; (6)hostNames
	 * java.lang.String[]; (7)protocol int; (8)activities int[]; return value:
	 * (retVal)HashtableResultExt;
	 *  
	 */
	public synchronized HashtableResultExt assignAccess(String volumeDMPK, String[] fcPortEJBPKs,
			String[] deviceNumbers, String[] hostWWPNs, int hostType, String[] hostNames,
			int protocol, int[] activities) throws Exception {
		// Same as the seven-argument overload up to hostType. Here hostNames is sent sixth, which
		// moves protocol and activities one place later in the parameter vector.
		final String NAMESPACE =
			"http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver."
			+ "DMStorageConfiguration";
		String soapAction = "";

		URL realURL = getURL();
		if (realURL == null) {
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					"A URL must be specified via "
					+ "DMStorageConfiguration.setEndPoint(URL).");
		}

		call.setMethodName("assignAccess");
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		call.setTargetObjectURI(NAMESPACE);

		// Initialize parameters for audit logging.
		Vector auditParms = new Vector();
		auditParms.add(auditUser);
		auditParms.add(call.getMethodName());
		Object ret = null; // return value.
		
		try {
			if (null != auditUser) { // don't even go through the trouble if there's no user.
				auditLogger.message(0L, null, null, "HWN050000I", auditParms);
			}
            
			// Build and populate the parameters for the invocation.
			Vector params = new Vector();
			params.addElement(new Parameter("volumeDMPK",
					String.class,
							volumeDMPK,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("fcPortEJBPKs",
					String[].class,
							fcPortEJBPKs,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("deviceNumbers",
					String[].class,
							deviceNumbers,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("hostWWPNs",
					String[].class,
							hostWWPNs,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("hostType",
					int.class,
					new Integer(hostType),
			"http://schemas.xmlsoap.org/soap/encoding/"));
			// The extra argument of this overload. It is declared as String[] like the other name
			// and key arrays.
			params.addElement(new Parameter("hostNames",
					String[].class,
							hostNames,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("protocol",
					int.class,
					new Integer(protocol),
			"http://schemas.xmlsoap.org/soap/encoding/"));
			// Shares the cached int[] class with the other overload. Whichever overload runs first
			// fills intArrayClass.
			params.addElement(new Parameter("activities",
					intArrayClass == null ? (intArrayClass = loadClass("[I")) : intArrayClass, 
							activities,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
		
			// Invoke the call, recording any exception message for the audit log.
            Response resp = null;
            try {
                resp = call.invoke(realURL, soapAction);
            }
            catch (Exception ex) {
                auditParms.add(ex.getMessage());
                throw ex;
            }

            if (resp.generatedFault()) {
				Fault fault = resp.getFault();

				call.setFullTargetObjectURI(NAMESPACE);

				auditParms.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

            Parameter result = resp.getReturnValue();
            auditParms.add(((HashtableResultExt)result.getValue()).getMsgKey());
            return (HashtableResultExt) result.getValue();
			
		}
		finally {
			if (null != auditUser) {
				auditLogger.message(0L, null, null, "HWN050001I", auditParms);
			}
		}
		
	}
	

	/**
	 * operation: createVolumes input: (1)pSize long; (2)pSourcePoolDMPK
	 * java.lang.String; (3)pVolumeNames java.lang.String[]; (4)pGoal
	 * java.util.Map; (5)pNrOfVolumes int; return value: (retVal)
	 * StringArrayResultExt;
	 *  
	 */
	public synchronized StringArrayResultExt createVolumes(long pSize, String pSourcePoolDMPK,
			String[] pVolumeNames, Map pGoal, int pNrOfVolumes) throws Exception {
		// Both createVolumes overloads send the remote method name "createVolumes" with different
		// parameter lists. This one sends a single size, a pool key, a name array, a goal map and
		// a count.
		final String NAMESPACE =
			"http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver."
			+ "DMStorageConfiguration";
		String soapAction = "";

		URL realURL = getURL();
		if (realURL == null) {
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					"A URL must be specified via "
					+ "DMStorageConfiguration.setEndPoint(URL).");
		}

		call.setMethodName("createVolumes");
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		call.setTargetObjectURI(NAMESPACE);

		// Initialize parameters for audit logging.
		Vector auditParms = new Vector();
		auditParms.add(auditUser);
		auditParms.add(call.getMethodName());
		Object ret = null; // return value.
		
		try {
			if (null != auditUser) { // don't even go through the trouble if there's no user.
				auditLogger.message(0L, null, null, "HWN050000I", auditParms);
			}
            
			// Build and populate the parameters for the invocation.
			Vector params = new Vector();
			// The long is boxed into a Long with long.class as its declared type. Neither it nor
			// pNrOfVolumes is range-checked here.
			params.addElement(new Parameter("pSize",
					long.class,
					new Long(pSize),
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("pSourcePoolDMPK",
					String.class,
							pSourcePoolDMPK,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("pVolumeNames",
					String[].class,
							pVolumeNames,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("pGoal",
					Map.class,
							pGoal,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("pNrOfVolumes",
					int.class,
					new Integer(pNrOfVolumes),
			"http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
		
			// Invoke the call, recording any exception message for the audit log.
            Response resp = null;
            try {
                resp = call.invoke(realURL, soapAction);
            }
            catch (Exception ex) {
                auditParms.add(ex.getMessage());
                throw ex;
            }

            if (resp.generatedFault()) {
				Fault fault = resp.getFault();

				call.setFullTargetObjectURI(NAMESPACE);

				auditParms.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

            Parameter result = resp.getReturnValue();
            auditParms.add(((StringArrayResultExt)result.getValue()).getMsgKey());
            return (StringArrayResultExt) result.getValue();
			
		}
		finally {
			if (null != auditUser) {
				auditLogger.message(0L, null, null, "HWN050001I", auditParms);
			}
		}
		
	}
	

	/**
	 * operation: createVolumes input: (1)sizes long[]; (2)sourcePoolDMPKs
	 * java.lang.String[]; (3)volumeNames java.lang.String[]; (4)goal
	 * java.util.Map; return value: (retVal)StringArrayResultExt;
	 *  
	 */
	public synchronized StringArrayResultExt createVolumes(long[] sizes, String[] sourcePoolDMPKs,
			String[] volumeNames, Map goal) throws Exception {
		// This overload sends parallel arrays of sizes, pool keys and names plus a goal map. The
		// array lengths are not compared here.
		final String NAMESPACE =
			"http://www.ibm.com/totalstorage/com.ibm.totalstorage.vlm.coserver."
			+ "DMStorageConfiguration";
		String soapAction = "";

		URL realURL = getURL();
		if (realURL == null) {
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
					"A URL must be specified via "
					+ "DMStorageConfiguration.setEndPoint(URL).");
		}

		call.setMethodName("createVolumes");
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		call.setTargetObjectURI(NAMESPACE);

		// Initialize parameters for audit logging.
		Vector auditParms = new Vector();
		auditParms.add(auditUser);
		auditParms.add(call.getMethodName());
		Object ret = null; // return value.
		
		try {
			if (null != auditUser) { // don't even go through the trouble if there's no user.
				auditLogger.message(0L, null, null, "HWN050000I", auditParms);
			}

			// Build and populate the parameters for the invocation.
			Vector params = new Vector();
			// The long[] class is cached like int[], loaded on first use from the JVM descriptor
			// "[J".
			params.addElement(new Parameter("sizes",
					longArrayClass == null ? (longArrayClass = loadClass("[J")) : longArrayClass,
							sizes,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("sourcePoolDMPKs",
					String[].class,
							sourcePoolDMPKs,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("volumeNames",
					String[].class,
							volumeNames,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			// The goal map uses the registry's default map handling, like the filter maps in the
			// other operations.
			params.addElement(new Parameter("goal",
					Map.class, goal,
			"http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
		
			// Invoke the call, recording any exception message for the audit log.
            Response resp = null;
            try {
                resp = call.invoke(realURL, soapAction);
            }
            catch (Exception ex) {
                auditParms.add(ex.getMessage());
                throw ex;
            }

            if (resp.generatedFault()) {
				Fault fault = resp.getFault();

				call.setFullTargetObjectURI(NAMESPACE);

				auditParms.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

            Parameter result = resp.getReturnValue();
            auditParms.add(((StringArrayResultExt)result.getValue()).getMsgKey());
            return (StringArrayResultExt) result.getValue();
			
		}
		finally {
			if (null != auditUser) {
				auditLogger.message(0L, null, null, "HWN050001I", auditParms);
			}
		}		
	}

	/**
	 * createCall is a factory method for the SOAP Call object.
	 */ 
	protected Call createCall(String userName, String password) {
		// Credentials are set on the transport, so every invoke through the returned call carries
		// them. Nulls from the no-argument constructor are passed through unchanged.
		IBMSOAPTransport transport = new IBMSOAPTransport();
		transport.setUserName(userName);
		transport.setPassword(password);

		// Applied only when the constructor found the method. Any exception from the reflective
		// call is ignored, leaving the transport's own default in place.
		if (setTcpNoDelayMethod != null) {
			try {
				setTcpNoDelayMethod.invoke(transport, new Object[] { Boolean.TRUE });
			} catch (Exception ex) {}
		}

		// Attaching the transport here means every invoke made through this call goes through
		// IBMSOAPTransport.
		Call call = new Call();
		call.setSOAPTransport(transport);
		
		// Types are mapped on this call's own registry, so the mappings apply only to calls made
		// through this Call object.
		SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
		
		// Register serializers for the custom result types.
		XSDAnyTypeSerializer serializerhostType = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer deserializerhostType = new XSDAnyTypeSerializer();
		// Each mapping ties an XML type name in the common namespace to a Java class, with a
		// separate XSDAnyTypeSerializer for each direction. The result casts in every operation
		// depend on these mappings. No operation here sends or casts to HostType directly.
		smr.mapTypes(Constants.NS_URI_SOAP_ENC,
				new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HostType"),
				com.ibm.storage.mdm.dm.coserver.common.HostType.class,
						serializerhostType, deserializerhostType);

		// Backs the results of getHostInfo, getAssignedWWPNs, getAssignedHostInfo and both
		// assignAccess overloads.
		XSDAnyTypeSerializer serializerHashtableResultExt = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer deserializerHashtableResultExt = new XSDAnyTypeSerializer();
		smr.mapTypes(Constants.NS_URI_SOAP_ENC,
				new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResultExt"),
				HashtableResultExt.class,
						serializerHashtableResultExt, deserializerHashtableResultExt);

		// Backs the result that getHostTypes casts to.
		XSDAnyTypeSerializer serializerHostTypeArrayResultExt = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer deserializerHostTypeArrayResultExt = new XSDAnyTypeSerializer();
		smr.mapTypes(Constants.NS_URI_SOAP_ENC,
				new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HostTypeArrayResultExt"),
				HostTypeArrayResultExt.class,
						serializerHostTypeArrayResultExt, deserializerHostTypeArrayResultExt);

		// Backs the result that getSupportedVolumeSizeRange casts to.
		XSDAnyTypeSerializer serializerLongArrayResultExt = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer deserializerLongArrayResultExt = new XSDAnyTypeSerializer();
		smr.mapTypes(Constants.NS_URI_SOAP_ENC,
				new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "LongArrayResultExt"),
				LongArrayResultExt.class,
						serializerLongArrayResultExt, deserializerLongArrayResultExt);

		// Backs the results of deleteVolumes, removeAccess and both createVolumes overloads.
		XSDAnyTypeSerializer serializerStringArrayResultExt = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer deserializerStringArrayResultExt = new XSDAnyTypeSerializer();
		smr.mapTypes(Constants.NS_URI_SOAP_ENC,
				new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResultExt"),
				StringArrayResultExt.class,
						serializerStringArrayResultExt, deserializerStringArrayResultExt);

		// The constructor stores this call in the field, and every later operation reconfigures
		// and reuses it.
		return call;
	}
	
    /**
     * Resolves a class name, here always a JVM array descriptor, to a Class object. It converts
     * ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the inline
     * parameter expressions that call it need no handler.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
