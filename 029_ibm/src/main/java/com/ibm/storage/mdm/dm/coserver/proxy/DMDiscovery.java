/*
 * Forwards discovery-management operations to a remote SOAP RPC service, one public method per
 * remote operation, and returns the server's CmdResult or LongResult reply. The constructor builds
 * one Apache SOAP Call through createCall, with the transport credentials and the type mappings
 * for both result classes, and every operation reuses it. Each operation sets the method name,
 * encoding, target URI and parameters on that shared Call, invokes it against the endpoint from
 * getURL, and turns a SOAP fault into a thrown SOAPException. When an audit user is set, the audit
 * logger gets one message before the invocation and one in a finally block after it. All public
 * operations are synchronized because they mutate the shared Call.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.LongResult;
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

public class DMDiscovery {
	/**
	 * Single Call shared by all operations; each operation overwrites its method name and
	 * parameters, so it must not be used by two threads at once.
	 */
	private Call call;
	/**
	 * Stays null until setEndPoint is called or getURL first builds it from stringURL.
	 */
	private URL url = null;
	/**
	 * Default endpoint, parsed lazily by getURL only when no URL has been set.
	 */
	private String stringURL =
			"http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
    /**
     * Reflective handle to the transport's setTcpNoDelay(Boolean); stays null if the lookup
     * throws, and createCall then skips that setting.
     */
    private Method setTcpNoDelayMethod;
    /**
     * When null, no audit messages are sent; otherwise it is the first element of every audit
     * argument vector.
     */
    private String auditUser;
    private MDMMessageLogger auditLogger;
  
	/**
	 * Builds a proxy with null credentials and no audit user, so no audit messages are sent.
	 */
	public DMDiscovery() {
		this(null, null);
	}
		/**
		 * Passes a null audit user, so calls are authenticated but not audited.
		 */
		public DMDiscovery(String userName, String password) {
			this(userName, password, null);
		}
		public DMDiscovery(String userName, String password, String auditUser) {
            try {
                // Must run before createCall, because createCall reads this field; in the other
                // order it would still be null and TCP no-delay would never be set on the
                // transport.
                setTcpNoDelayMethod = IBMSOAPTransport.class.
                                            getMethod("setTcpNoDelay",  new Class[] { Boolean.class });
            } catch(Exception e) {/*absorb*/}
			// The transport's user name and password are fixed here for the life of this Call.
			call = createCall(userName, password);
                this.auditUser = auditUser;
                // The audit logger gets the same credentials as the SOAP transport.
                this.auditLogger = new MDMMessageLogger(userName, password);
		}
	/**
	 * Passes the same URL to the audit logger. Passing null makes the next getURL rebuild the URL
	 * from stringURL.
	 */
	public synchronized void setEndPoint(URL url) {
		this.url = url;
            this.auditLogger.setEndPoint(this.url);
	}
	/**
		 * @return URL
		 * @throws MalformedURLException
		 */
	public synchronized URL getEndPoint() throws MalformedURLException {
		// Returns the explicitly set URL, or the default parsed from stringURL; a malformed
		// stringURL surfaces here as MalformedURLException.
		return getURL();
	}
		private URL getURL() throws MalformedURLException {
		// Lazy default: the URL is parsed only when none is set and stringURL is non-empty, and is
		// then cached in url. Every caller is synchronized, so this check-then-set runs under the
		// instance lock.
		if (url == null && stringURL != null && stringURL.length() > 0)
			url = new URL(stringURL);
		return url;
	}
        /*
     * Deregister a MO instance.
     * @param  vpd  VPD of the MO to be deregistered.
     * @return CmdResult
     * @exception Exception 
     */
	public synchronized com.ibm.storage.mdm.common.CmdResult deregisterMO(String vpd) throws Exception {
		// Every operation uses the same target object URI and an empty SOAPAction; only the method
		// name and the parameters differ.
		String targetUri 	= "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMDiscovery";
		String soapaction 	= "";

		// Guard run before any state on the shared Call is changed, so a missing endpoint leaves
		// the Call as it was.
		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMDiscovery.setEndPoint(URL).");

		// Replaces the method name left by the previous operation on the shared Call; it is read
		// back into the audit arguments just below.
		call.setMethodName("deregisterMO");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetUri);
		// Audit vector layout: index 0 is the audit user, index 1 the remote method name, and one
		// more element is appended later: the exception message, the fault string, or the result's
		// message key.
		Vector auditArgs                = new Vector();
        auditArgs.add(this.auditUser);
        auditArgs.add(this.call.getMethodName());
        Fault fault = null;
        Response resp = null;
		try {
            if(this.auditUser != null) {
                // Sent while the vector still holds only the user and method name.
                this.auditLogger.message(0L,null,null, "HWN050000I", auditArgs);
                }
             Vector params = new Vector();
			// The string "vpd" becomes the element name in the SOAP body, so the server must
			// expect exactly that name; renaming the Java argument has no effect on the wire.
			params.addElement(new Parameter("vpd", String.class,vpd, "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
            try {
                // getURL is called again rather than cached; under the same lock it returns the
                // value checked above.
                resp = call.invoke(getURL(), soapaction);
            } catch(Exception e) {
                // Transport or invocation failures are recorded as the third audit element and
                // rethrown unchanged, so the finally block still logs them.
                auditArgs.add(e.getMessage());
                throw e;
            }
			// A server-side fault is not returned to the caller; its code and string are rethrown
			// as a SOAPException, and the fault string becomes the third audit element.
			if (resp.generatedFault()) {
				fault = resp.getFault();
				call.setFullTargetObjectURI(targetUri);
                auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			} else {
				Parameter ret = resp.getReturnValue();
                // The reply is cast to CmdResult twice, once to take its message key for auditing
                // and once to return it; a reply of another type ends in a ClassCastException
                // before the return.
                auditArgs.add(((com.ibm.storage.mdm.common.CmdResult) ret.getValue()).getMsgKey());
				return (CmdResult) ret.getValue();
			}
		} finally {
            // Runs on success, fault and exception alike, so each audited start message is paired
            // with an end message holding three elements, or two if the audit log call itself
            // failed first.
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050001I", auditArgs);
                }
            }
	}
        /*
     * Collect data for the MO identified by the given VPD.
     * @param  vpd    VPD of the MO instance.
     * @return CmdResult
     * @exception Exception 
     */
	public synchronized com.ibm.storage.mdm.common.CmdResult collect(String vpd) throws Exception {
		String targetUri 	= "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMDiscovery";
		String soapaction 	= "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMDiscovery.setEndPoint(URL).");

		// Same request, fault handling and audit sequence as deregisterMO; only the remote method
		// name differs.
		call.setMethodName("collect");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetUri);
		Vector auditArgs                = new Vector();
        auditArgs.add(this.auditUser);
        auditArgs.add(this.call.getMethodName());
        Fault fault = null;
        Response resp = null;
		try {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050000I", auditArgs);
                }
             Vector params = new Vector();
			// The wire name is again "vpd", matching the deregisterMO operation.
			params.addElement(new Parameter("vpd", String.class,vpd, "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
            try {
                resp = call.invoke(getURL(), soapaction);
            } catch(Exception e) {
                auditArgs.add(e.getMessage());
                throw e;
            }
			if (resp.generatedFault()) {
				fault = resp.getFault();
				call.setFullTargetObjectURI(targetUri);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			} else {
				Parameter ret = resp.getReturnValue();
				auditArgs.add(((com.ibm.storage.mdm.common.CmdResult) ret.getValue()).getMsgKey());
				return (CmdResult) ret.getValue();
			}
		} finally {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050001I", auditArgs);
                }
            }
	}
        /*
     * Collect extended information for the specified MO instance.
     * @param  vpd              The VPD of the MO instance for which the data is required.
     * @param  type             Type of extended information to collect.
     * @return CmdResult 
     * @exception Exception 
     */
	public synchronized com.ibm.storage.mdm.common.CmdResult collectExtendedInformation(String vpd,int type) throws Exception {
		String targetUri 	= "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMDiscovery";
		String soapaction 	= "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMDiscovery.setEndPoint(URL).");

		// Sends two parameters, named "pVpd" and "pCollectionType", which differ from the "vpd"
		// used by collect and deregisterMO.
		call.setMethodName("collectExtendedInformation");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetUri);
		Vector auditArgs                = new Vector();
        auditArgs.add(this.auditUser);
        auditArgs.add(this.call.getMethodName());
        Fault fault = null;
        Response resp = null;
		try {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050000I", auditArgs);
                }
             Vector params = new Vector();
			params.addElement(new Parameter("pVpd", String.class,vpd, "http://schemas.xmlsoap.org/soap/encoding/"));
			// The int is boxed into an Integer but declared as int.class, so it is serialized as a
			// primitive int; for example type 2 is sent as the value 2.
			params.addElement(new Parameter("pCollectionType", int.class,new Integer(type), "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
            try {
                resp = call.invoke(getURL(), soapaction);
            } catch(Exception e) {
                auditArgs.add(e.getMessage());
                throw e;
            }
			if (resp.generatedFault()) {
				fault = resp.getFault();
				call.setFullTargetObjectURI(targetUri);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			} else {
				Parameter ret = resp.getReturnValue();
				auditArgs.add(((com.ibm.storage.mdm.common.CmdResult) ret.getValue()).getMsgKey());
				return (CmdResult) ret.getValue();
			}
		} finally {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050001I", auditArgs);
                }
            }
	}
        /*
     * Initialize the Discovery Manager.
     * @return CmdResult
     * @exception Exception 
     */
	public synchronized com.ibm.storage.mdm.common.CmdResult initializeDM() throws Exception {
		String targetUri 	= "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMDiscovery";
		String soapaction 	= "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMDiscovery.setEndPoint(URL).");

		// Takes no arguments; the empty vector set below is still needed so that parameters left
		// on the shared Call by an earlier operation are not sent again.
		call.setMethodName("initializeDM");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetUri);
		Vector auditArgs                = new Vector();
        auditArgs.add(this.auditUser);
        auditArgs.add(this.call.getMethodName());
        Fault fault = null;
        Response resp = null;
		try {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050000I", auditArgs);
                }
             Vector params = new Vector();
			// Clears any parameters from the previous operation on the shared Call.
			call.setParams(params);
            try {
                resp = call.invoke(getURL(), soapaction);
            } catch(Exception e) {
                auditArgs.add(e.getMessage());
                throw e;
            }
			if (resp.generatedFault()) {
				fault = resp.getFault();
				call.setFullTargetObjectURI(targetUri);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			} else {
				Parameter ret = resp.getReturnValue();
				auditArgs.add(((com.ibm.storage.mdm.common.CmdResult) ret.getValue()).getMsgKey());
				return (CmdResult) ret.getValue();
			}
		} finally {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050001I", auditArgs);
                }
            }
	}
        /*
     * Initialize the Discovery Manager Cleanup.
     * @return CmdResult
     * @exception Exception 
     */
	public synchronized com.ibm.storage.mdm.common.CmdResult initializeCleanup() throws Exception {
		String targetUri 	= "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMDiscovery";
		String soapaction 	= "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMDiscovery.setEndPoint(URL).");

		// Parameterless like initializeDM; the same empty-vector reset applies.
		call.setMethodName("initializeCleanup");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetUri);
		Vector auditArgs                = new Vector();
        auditArgs.add(this.auditUser);
        auditArgs.add(this.call.getMethodName());
        Fault fault = null;
        Response resp = null;
		try {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050000I", auditArgs);
                }
             Vector params = new Vector();
			call.setParams(params);
            try {
                resp = call.invoke(getURL(), soapaction);
            } catch(Exception e) {
                auditArgs.add(e.getMessage());
                throw e;
            }
			if (resp.generatedFault()) {
				fault = resp.getFault();
				call.setFullTargetObjectURI(targetUri);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			} else {
				Parameter ret = resp.getReturnValue();
				auditArgs.add(((com.ibm.storage.mdm.common.CmdResult) ret.getValue()).getMsgKey());
				return (CmdResult) ret.getValue();
			}
		} finally {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050001I", auditArgs);
                }
            }
	}
        /* 
     * Register a MO instance.
     *
     * @param  MOInfo - Array of MO artifacts, sent as the "pParameter" argument.
     *@return CmdResult
     *@exception Exception
     */
	public synchronized com.ibm.storage.mdm.common.CmdResult registerMO(String[] MOInfo) throws Exception {
		String targetUri 	= "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMDiscovery";
		String soapaction 	= "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMDiscovery.setEndPoint(URL).");

		// The whole String array goes as one SOAP-encoded array parameter, so its element order
		// and length are whatever the caller passed.
		call.setMethodName("registerMO");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetUri);
		Vector auditArgs                = new Vector();
        auditArgs.add(this.auditUser);
        auditArgs.add(this.call.getMethodName());
        Fault fault = null;
        Response resp = null;
		try {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050000I", auditArgs);
                }
             Vector params = new Vector();
			// Wire name "pParameter"; an array parameter relies on the mapping registry's default
			// array handling rather than the custom mappings added in createCall.
			params.addElement(new Parameter("pParameter", String[].class,MOInfo, "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
            try {
                resp = call.invoke(getURL(), soapaction);
            } catch(Exception e) {
                auditArgs.add(e.getMessage());
                throw e;
            }
			if (resp.generatedFault()) {
				fault = resp.getFault();
				call.setFullTargetObjectURI(targetUri);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			} else {
				Parameter ret = resp.getReturnValue();
				auditArgs.add(((com.ibm.storage.mdm.common.CmdResult) ret.getValue()).getMsgKey());
				return (CmdResult) ret.getValue();
			}
		} finally {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050001I", auditArgs);
                }
            }
	}
        /*
     * Calculate the allocated capacity for the given identifier.
     * @param  family identifier sent as the "idenitifier" argument.
     * @return LongResult
     * @exception Exception
     */
	public synchronized com.ibm.storage.mdm.dm.coserver.common.LongResult calculateAllocatedCapacity(String family) throws Exception {
		String targetUri 	= "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMDiscovery";
		String soapaction 	= "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMDiscovery.setEndPoint(URL).");

		// Returns a LongResult rather than a CmdResult; the result type is registered in
		// createCall.
		call.setMethodName("calculateAllocatedCapacity");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetUri);
		Vector auditArgs                = new Vector();
        auditArgs.add(this.auditUser);
        auditArgs.add(this.call.getMethodName());
        Fault fault = null;
        Response resp = null;
		try {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050000I", auditArgs);
                }
             Vector params = new Vector();
			// The wire name is spelled "idenitifier" and must match the server's name exactly.
			params.addElement(new Parameter("idenitifier", String.class,family, "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
            try {
                resp = call.invoke(getURL(), soapaction);
            } catch(Exception e) {
                auditArgs.add(e.getMessage());
                throw e;
            }
			if (resp.generatedFault()) {
				fault = resp.getFault();
				call.setFullTargetObjectURI(targetUri);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			} else {
				Parameter ret = resp.getReturnValue();
				// LongResult also supplies getMsgKey, so the audit layout matches the CmdResult
				// operations.
				auditArgs.add(((com.ibm.storage.mdm.dm.coserver.common.LongResult) ret.getValue()).getMsgKey());
				return (LongResult) ret.getValue();
			}
		} finally {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050001I", auditArgs);
                }
            }
	}
        /* 
     * Send server host and credentials to the Discovery Manager.
     *
     * @param  hostname
     * @param  userid
     * @param  password
     *@return CmdResult
     *@exception Exception
     */
	public synchronized com.ibm.storage.mdm.common.CmdResult setServerInfo(String hostname,String userid,String password) throws Exception {
		String targetUri 	= "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMDiscovery";
		String soapaction 	= "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMDiscovery.setEndPoint(URL).");

		// The three values are sent as separate string parameters. The audit vector holds only the
		// user, the method name and the outcome, never these credentials.
		call.setMethodName("setServerInfo");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetUri);
		Vector auditArgs                = new Vector();
        auditArgs.add(this.auditUser);
        auditArgs.add(this.call.getMethodName());
        Fault fault = null;
        Response resp = null;
		try {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050000I", auditArgs);
                }
             Vector params = new Vector();
			params.addElement(new Parameter("hostname", String.class,hostname, "http://schemas.xmlsoap.org/soap/encoding/"));
			params.addElement(new Parameter("userid", String.class,userid, "http://schemas.xmlsoap.org/soap/encoding/"));
			// The password is sent as an ordinary SOAP-encoded string in the request body.
			params.addElement(new Parameter("password", String.class,password, "http://schemas.xmlsoap.org/soap/encoding/"));
			call.setParams(params);
            try {
                resp = call.invoke(getURL(), soapaction);
            } catch(Exception e) {
                auditArgs.add(e.getMessage());
                throw e;
            }
			if (resp.generatedFault()) {
				fault = resp.getFault();
				call.setFullTargetObjectURI(targetUri);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			} else {
				Parameter ret = resp.getReturnValue();
				auditArgs.add(((com.ibm.storage.mdm.common.CmdResult) ret.getValue()).getMsgKey());
				return (CmdResult) ret.getValue();
			}
		} finally {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050001I", auditArgs);
                }
            }
	}
        /*
     * Calculate the total capacity.
     *
     * @return LongResult
     *@exception Exception
     */
	public synchronized com.ibm.storage.mdm.dm.coserver.common.LongResult calculateTotalCapacity() throws Exception {
		String targetUri 	= "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMDiscovery";
		String soapaction 	= "";

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DMDiscovery.setEndPoint(URL).");

		// Parameterless like initializeDM; it is audited the same way and returns a LongResult.
		call.setMethodName("calculateTotalCapacity");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetUri);
		Vector auditArgs                = new Vector();
        auditArgs.add(this.auditUser);
        auditArgs.add(this.call.getMethodName());
        Fault fault = null;
        Response resp = null;
		try {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050000I", auditArgs);
                }
             Vector params = new Vector();
			// Resets parameters left on the shared Call by the previous operation.
			call.setParams(params);
            try {
                resp = call.invoke(getURL(), soapaction);
            } catch(Exception e) {
                auditArgs.add(e.getMessage());
                throw e;
            }
			if (resp.generatedFault()) {
				fault = resp.getFault();
				call.setFullTargetObjectURI(targetUri);
				auditArgs.add(fault.getFaultString());
				throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
			} else {
				Parameter ret = resp.getReturnValue();
				auditArgs.add(((com.ibm.storage.mdm.dm.coserver.common.LongResult) ret.getValue()).getMsgKey());
				return (LongResult) ret.getValue();
			}
		} finally {
            if(this.auditUser != null) {
                this.auditLogger.message(0L,null,null, "HWN050001I", auditArgs);
                }
            }
	}

	/**
	 * Protected and called from the constructor, so an override runs before auditUser and
	 * auditLogger are set and must not rely on them.
	 */
	protected Call createCall(String userName, String password) {
		// A new transport per Call; the credentials set here are the only ones the proxy ever
		// sends.
		IBMSOAPTransport transport = new IBMSOAPTransport();
		transport.setUserName(userName);
		transport.setPassword(password);
            // The reflective call is made only if the constructor's lookup succeeded; any failure
            // in invoking it is swallowed and the transport keeps its default setting.
            if(setTcpNoDelayMethod != null) {
                try {
                    setTcpNoDelayMethod.invoke(transport, new Object[] { Boolean.TRUE });
                } catch(Exception e) { /*absorb*/ }
        }
		// The Call is bound to the transport before the mappings are registered; the registry read
		// below belongs to this Call.
		Call call = new Call();
		call.setSOAPTransport(transport);
		// Both result types must be mapped here so that replies can be deserialized into CmdResult
		// and LongResult and the operations' casts succeed.
		SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
		XSDAnyTypeSerializer typeSer = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer typeDeser = new XSDAnyTypeSerializer();
		smr.mapTypes(
				"http://schemas.xmlsoap.org/soap/encoding/",
				new QName("http://common.mdm.storage.ibm.com/", "CmdResult"),
				CmdResult.class,
				typeSer,
				typeDeser);
		// Fresh serializer instances are created for the second mapping, so the two mappings do
		// not share serializer objects.
		typeSer = new XSDAnyTypeSerializer();
		typeDeser = new XSDAnyTypeSerializer();
		// Maps LongResult in its own namespace, which differs from the CmdResult namespace, to the
		// LongResult class.
		smr.mapTypes(
				"http://schemas.xmlsoap.org/soap/encoding/",
				new QName(
						"http://common.coserver.dm.mdm.storage.ibm.com/",
						"LongResult"),
				LongResult.class,
				typeSer,
				typeDeser);
		// The returned Call is stored in the call field and reused by every later operation.
		return call;
	}
    }
