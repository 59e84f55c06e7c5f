/*
 * Client-side proxy that sends six remote configuration operations as SOAP RPC requests through
 * one reused Call object: reading one or several properties, setting one or several, and
 * encrypting or decrypting a string. Each public operation resolves the endpoint, points the
 * shared Call at its method, builds the parameters, invokes the Call, turns a SOAP fault into a
 * SOAPException, and casts the return value to a result class registered in createCall. When an
 * audit user is given, each operation writes one audit message before the request and another in a
 * finally block. Both messages carry a Vector that grows with the outcome. The Call and the
 * endpoint are shared mutable state, so the public methods are synchronized.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import java.net.URL;
import java.util.Map;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;

public class DMConfig {

	/**
	 * Single Call used by every operation, and each request overwrites its method name, target URI
	 * and parameters. Without the synchronized methods, concurrent requests could mix these
	 * settings.
	 */
	private Call call;
	/**
	 * Set by setEndPoint, or built from stringURL by getURL on first use.
	 */
	private URL url = null;
	/**
	 * Default endpoint text, used only while url is null.
	 */
	private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
	/**
	 * Reflected setter for the transport's TCP no-delay option. It stays null when the lookup
	 * fails, and createCall then skips the option.
	 */
	private java.lang.reflect.Method setTcpNoDelayMethod;

	/**
	 * Uses anonymous connection to the Data Manager.
	 */
	public DMConfig() {
		// A null audit user disables both audit messages in every operation.
		this(null, null);
	}

	/**
	 * Uses authenticated connection to the Data Manager.
	 */
	public DMConfig(String userName, String password) {
		this(userName, password, null);
	}
	
	/**
	 * Uses authenticated connection to the Data Manager and also turns on auditing.
	 */
	public DMConfig(String userName, String password, String auditUser) {
		try {
			// Must run before createCall, which reads this field. A lookup failure is swallowed,
			// so a transport without the method still yields a working Call.
			setTcpNoDelayMethod = IBMSOAPTransport.class.getMethod("setTcpNoDelay", new Class[] { Boolean.class });
		} catch (Exception e) {
		}

		// The credentials go into the transport of the shared Call and are also passed to the
		// audit logger below.
		call = createCall(userName, password);
		// When null, no audit message is written, although the logger is still created.
		this.auditUser = auditUser;
		this.auditLogger = new MDMMessageLogger(userName, password);
	}

	/**
	 * This is the URL that this caller will use to send SOAP requests to the remote DMCoserver SOAP interface.
	 */
	public synchronized void setEndPoint(URL url) {
		this.url = url;
		// Keeps the audit logger on the same endpoint as the requests.
		auditLogger.setEndPoint(url);
	}

	/**
	 * This is the URL that this caller will use to send SOAP requests to the remote DMCoserver SOAP interface.
	 */
	public synchronized URL getEndPoint() throws java.net.MalformedURLException {
		// May build and cache the default URL as a side effect, so a MalformedURLException can
		// surface from this getter.
		return getURL();
	}

	private URL getURL() throws java.net.MalformedURLException {
		// The fallback depends only on url being null, so calling setEndPoint(null) restores the
		// default endpoint on the next use.
		if (url == null) {
			// A null or empty default would leave url null, which every operation reports as a
			// client SOAPException.
			if (stringURL != null && stringURL.length() > 0)
				url = new URL(stringURL);
		}
		return url;
	}

	/**
	 * Recorded as the first audit argument; null turns auditing off.
	 */
	private String auditUser;
	private MDMMessageLogger auditLogger;
	/**
	 * Retrieves the MDM properties named in the query.
	 */
	public synchronized HashtableResult getMDMProperties(String[] query) throws Exception {
		// Target object URI shared by all six operations; the SOAPAction value is sent empty.
		String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMConfig";
		String soapActionURI = "";

		// Checked before the shared Call is touched, so a missing endpoint fails without changing
		// the Call's settings.
		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMConfig.setEndPoint(URL).");

		// These settings and the parameters below replace whatever the previous request left on
		// the shared Call.
		call.setMethodName("getMDMProperties");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(methodURI);

		Response resp = null;
		// Audit arguments start as [auditUser, method name] and gain at most one more entry: the
		// exception message, the fault string, or the result's message key. A successful call
		// yields, for example, [auditUser, "getMDMProperties", msgKey].
		java.util.Vector auditArgs = new java.util.Vector();
		auditArgs.add(auditUser);
		auditArgs.add(call.getMethodName());
		
		HashtableResult result = null;
		Throwable rx = null;
		try {
			
			// Logged before the request, so a record exists even if invocation throws.
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050000I", auditArgs);

			java.util.Vector params = new java.util.Vector();
			// Sent as a SOAP-encoded string array named query.
			params.addElement(new Parameter("query", String[].class, query, "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);


			try {
				// getURL returns the URL already resolved by the check above.
				resp = call.invoke(getURL(), soapActionURI);
			} catch (Exception ex) {
				// Transport or encoding failures are recorded for the closing audit message and
				// rethrown unchanged.
				auditArgs.add(ex.getMessage());
				throw ex;
			}

			// Check the response.
			if (resp.generatedFault()) {
				// A server fault becomes a SOAPException carrying the server's fault code and
				// string, after the string is added to the audit arguments.
				Fault fault = resp.getFault();
				call.setFullTargetObjectURI(methodURI);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

			// Get the result.
			Parameter result_ = resp.getReturnValue();
			// The cast works because createCall maps the HashtableResult type to this class.
			result = (HashtableResult) result_.getValue();
			// On success, the result's message key becomes the last audit argument.
			auditArgs.add(result.getMsgKey());
			return (HashtableResult) result_.getValue();
		} finally {
			// Runs on success and on failure, so every opening audit message gets a closing one.
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050001I", auditArgs);
		}
	}
	
	/**
	 * Administrative method to decrypt a password.
	 */
	public synchronized StringResult decrypt(String password) throws Exception {
		String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMConfig";
		String soapActionURI = "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMConfig.setEndPoint(URL).");

		// Same request, fault and audit sequence as getMDMProperties, but with a single string
		// parameter and a StringResult return.
		call.setMethodName("decrypt");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(methodURI);

		Response resp = null;
		java.util.Vector auditArgs = new java.util.Vector();
		auditArgs.add(auditUser);
		auditArgs.add(call.getMethodName());
		
		StringResult result = null;
		Throwable rx = null;
		try {
			
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050000I", auditArgs);

			java.util.Vector params = new java.util.Vector();
			// Sent as a plain SOAP string parameter named password.
			params.addElement(new Parameter("password", String.class, password, "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);


			try {
				resp = call.invoke(getURL(), soapActionURI);
			} catch (Exception ex) {
				auditArgs.add(ex.getMessage());
				throw ex;
			}

			// Check the response.
			if (resp.generatedFault()) {
				Fault fault = resp.getFault();
				call.setFullTargetObjectURI(methodURI);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

			// Get the result.
			Parameter result_ = resp.getReturnValue();
			// Relies on the StringResult mapping registered in createCall.
			result = (StringResult) result_.getValue();
			auditArgs.add(result.getMsgKey());
			return (StringResult) result_.getValue();
		} finally {
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050001I", auditArgs);
		}
	}
	
	/**
	 * Administrative method to encrypt a password.
	 */
	public synchronized StringResult encrypt(String plain) throws Exception {
		String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMConfig";
		String soapActionURI = "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMConfig.setEndPoint(URL).");

		// Mirror of decrypt: it takes one string named plain and returns a StringResult.
		call.setMethodName("encrypt");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(methodURI);

		Response resp = null;
		java.util.Vector auditArgs = new java.util.Vector();
		auditArgs.add(auditUser);
		auditArgs.add(call.getMethodName());
		
		StringResult result = null;
		Throwable rx = null;
		try {
			
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050000I", auditArgs);

			java.util.Vector params = new java.util.Vector();
			// Parameter name plain is the name the remote method receives.
			params.addElement(new Parameter("plain", String.class, plain, "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);


			try {
				resp = call.invoke(getURL(), soapActionURI);
			} catch (Exception ex) {
				auditArgs.add(ex.getMessage());
				throw ex;
			}

			// Check the response.
			if (resp.generatedFault()) {
				Fault fault = resp.getFault();
				call.setFullTargetObjectURI(methodURI);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

			// Get the result.
			Parameter result_ = resp.getReturnValue();
			result = (StringResult) result_.getValue();
			auditArgs.add(result.getMsgKey());
			return (StringResult) result_.getValue();
		} finally {
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050001I", auditArgs);
		}
	}
	
	/**
	 * Administratively sets the MDM properties.
	 */
	public synchronized CmdResult setMDMProperties(Map properties) throws Exception {
		String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMConfig";
		String soapActionURI = "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMConfig.setEndPoint(URL).");

		// Sends the whole map in one request, in contrast to setMDMProperty, which sends one key
		// per call.
		call.setMethodName("setMDMProperties");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(methodURI);

		Response resp = null;
		java.util.Vector auditArgs = new java.util.Vector();
		auditArgs.add(auditUser);
		auditArgs.add(call.getMethodName());
		
		CmdResult result = null;
		Throwable rx = null;
		try {
			
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050000I", auditArgs);

			java.util.Vector params = new java.util.Vector();
			// Declared with Map as its Java type; createCall adds no mapping of its own for it.
			params.addElement(new Parameter("properties", Map.class, properties, "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);


			try {
				resp = call.invoke(getURL(), soapActionURI);
			} catch (Exception ex) {
				auditArgs.add(ex.getMessage());
				throw ex;
			}

			// Check the response.
			if (resp.generatedFault()) {
				Fault fault = resp.getFault();
				call.setFullTargetObjectURI(methodURI);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

			// Get the result.
			Parameter result_ = resp.getReturnValue();
			// Both setters return a CmdResult, the first type mapped in createCall.
			result = (CmdResult) result_.getValue();
			auditArgs.add(result.getMsgKey());
			return (CmdResult) result_.getValue();
		} finally {
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050001I", auditArgs);
		}
	}

	/**
	 * Sets a single MDM property.
	 */
	public synchronized CmdResult setMDMProperty(String key, String value) throws Exception {
		String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMConfig";
		String soapActionURI = "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMConfig.setEndPoint(URL).");

		// The server receives two string parameters and returns a CmdResult.
		call.setMethodName("setMDMProperty");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(methodURI);

		Response resp = null;
		java.util.Vector auditArgs = new java.util.Vector();
		auditArgs.add(auditUser);
		auditArgs.add(call.getMethodName());
		
		CmdResult result = null;
		Throwable rx = null;
		try {
			
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050000I", auditArgs);

			java.util.Vector params = new java.util.Vector();
			// The key parameter is added before the value parameter, which fixes their order in
			// the request.
			params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("value", String.class, value, "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);


			try {
				resp = call.invoke(getURL(), soapActionURI);
			} catch (Exception ex) {
				auditArgs.add(ex.getMessage());
				throw ex;
			}

			// Check the response.
			if (resp.generatedFault()) {
				Fault fault = resp.getFault();
				call.setFullTargetObjectURI(methodURI);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

			// Get the result.
			Parameter result_ = resp.getReturnValue();
			result = (CmdResult) result_.getValue();
			auditArgs.add(result.getMsgKey());
			return (CmdResult) result_.getValue();
		} finally {
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050001I", auditArgs);
		}
	}

	/**
	 * Gets a single MDM property.
	 */
	public synchronized StringResult getMDMProperty(String key) throws Exception {
		String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMConfig";
		String soapActionURI = "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMConfig.setEndPoint(URL).");

		// Single-key counterpart of getMDMProperties, returning a StringResult instead of a
		// HashtableResult.
		call.setMethodName("getMDMProperty");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(methodURI);

		Response resp = null;
		java.util.Vector auditArgs = new java.util.Vector();
		auditArgs.add(auditUser);
		auditArgs.add(call.getMethodName());
		
		StringResult result = null;
		Throwable rx = null;
		try {
			
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050000I", auditArgs);

			java.util.Vector params = new java.util.Vector();
			// Sent as a SOAP string parameter named key.
			params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);


			try {
				resp = call.invoke(getURL(), soapActionURI);
			} catch (Exception ex) {
				auditArgs.add(ex.getMessage());
				throw ex;
			}

			// Check the response.
			if (resp.generatedFault()) {
				Fault fault = resp.getFault();
				call.setFullTargetObjectURI(methodURI);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			}

			// Get the result.
			Parameter result_ = resp.getReturnValue();
			// The cast relies on the StringResult mapping in createCall.
			result = (StringResult) result_.getValue();
			auditArgs.add(result.getMsgKey());
			return (StringResult) result_.getValue();
		} finally {
			// Closing audit message, written whether the request succeeded or threw.
			if (auditUser != null)
				auditLogger.message(0, null, null, "HWN050001I", auditArgs);
		}
	}

	/**
	 * Builds a Call whose transport carries the given credentials and whose registry can decode
	 * the three result classes. Because the method is protected, a subclass can supply a different
	 * Call.
	 */
	protected Call createCall(String user, String password) {
		// Create a call.
		IBMSOAPTransport st = new IBMSOAPTransport();
		// set dispatch user and password.
		st.setUserName(user);
		// Null credentials from the anonymous constructor are passed through unchanged.
		st.setPassword(password);

		// turn on tcpNoDelay if this method exists
		if (setTcpNoDelayMethod != null) {
			try {
				// Turns on no-delay for this transport. A failing invocation is ignored and leaves
				// the transport's default setting.
				setTcpNoDelayMethod.invoke(st, new Object[] { Boolean.TRUE });
			} catch (java.lang.Exception ex) {
			}
		}

		Call call = new Call();
		// Every request made with this Call goes through the transport configured above.
		call.setSOAPTransport(st);
		// Mappings are added to the Call's own registry, so they apply only to this Call.
		SOAPMappingRegistry smr = call.getSOAPMappingRegistry();

		// Each mapping gets its own serializer and deserializer instance, all of the same class.
		XSDAnyTypeSerializer ser_0 = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer dser_0 = new XSDAnyTypeSerializer();
		// Lets the return values of setMDMProperties and setMDMProperty be cast to CmdResult.
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new org.apache.soap.util.xml.QName("http://common.mdm.storage.ibm.com/", "CmdResult"), CmdResult.class, ser_0, dser_0);
		XSDAnyTypeSerializer ser_1 = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer dser_1 = new XSDAnyTypeSerializer();
		// Lets the return value of getMDMProperties be cast to HashtableResult.
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResult"), HashtableResult.class, ser_1, dser_1);

		XSDAnyTypeSerializer ser_2 = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer dser_2 = new XSDAnyTypeSerializer();
		// Lets the return values of decrypt, encrypt and getMDMProperty be cast to StringResult.
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringResult"), StringResult.class, ser_2, dser_2);

		// The method name, target URI and parameters are still unset here; each operation fills
		// them in per request.
		return call;
	}
	
}
