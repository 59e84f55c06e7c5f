/*
 * Client proxy for a remote SOAP RPC service, built on one Apache SOAP Call object that every
 * operation reuses. Each public operation points the Call at its remote method, sends at most one
 * SOAP-encoded string parameter, invokes it against the endpoint URL and casts the returned value
 * to the expected Java type. The operations are synchronized because they all overwrite the shared
 * Call and read the endpoint URL, which is built lazily. When an audit user is given, each
 * operation sends a start message through the audit logger. It then sends an end message from a
 * finally block, carrying a vector to which the outcome is appended. The constructor looks up the
 * optional transport method before calling createCall, because createCall reads that lookup.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

public class SSI
{
	/**
	 * Shared by every operation. Its method name, target URI and parameters are replaced on each
	 * request, so two unsynchronized requests would mix them.
	 */
	private Call call;
	/**
	 * Stays null until setEndPoint assigns it or getURL first builds it from stringURL. After that
	 * it is cached.
	 */
	private java.net.URL url = null;
	/**
	 * Default endpoint, read only while url is null.
	 */
	private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
	/**
	 * Reflective handle on the transport's setTcpNoDelay(Boolean). It stays null when the lookup
	 * fails, and createCall then skips the call.
	 */
	private java.lang.reflect.Method setTcpNoDelayMethod;
	/**
	 * Null turns auditing off. When set, it is the first entry of every audit vector.
	 */
	private java.lang.String auditUser;
	/**
	 * Separate channel for audit messages. It shares the credentials and endpoint of the SOAP
	 * calls.
	 */
	private MDMMessageLogger auditLogger;
	
  /**
   * Constructor
   */
  public SSI()
  {
  	// Null credentials reach the transport, and auditUser is null, so no audit messages are sent.
  	this(null,null);
  }
    /**
     * Constructor
     */
    public SSI(java.lang.String userName, java.lang.String password)
    {
        // Audit user is null here, so operations run without audit messages.
        this(userName, password,null);
    }
    /**
   * Constructor
   */
  public SSI(java.lang.String userName, java.lang.String password, java.lang.String auditUser)
  {
    // Look up the optional setTcpNoDelay(Boolean) on the transport; ignored if absent
    try
    {
        Class transportClass;
        Class booleanClass;
        
        transportClass = IBMSOAPTransport.class;
        booleanClass = Boolean.class;
        // getMethod throws when the method does not exist. The empty catch leaves
        // setTcpNoDelayMethod null, so construction never fails on this lookup.
        setTcpNoDelayMethod = transportClass.getMethod("setTcpNoDelay", booleanClass);
    }
    catch (Exception exception) { }
    
    // Must follow the lookup above, because createCall reads setTcpNoDelayMethod. An override of
    // createCall runs before auditUser and auditLogger are assigned.
    call = createCall(userName, password);
    
    this.auditUser = auditUser;
    // The logger gets the same credentials as the transport, but it is a separate object from the
    // Call.
    auditLogger = new MDMMessageLogger(userName, password);
  }
  
  /**
   * Forwards the URL to the audit logger too, so audit messages follow the service endpoint.
   * Passing null makes the next getURL rebuild the URL from stringURL.
   */
  public synchronized void setEndPoint(java.net.URL url) {
	  this.url = url;
	  this.auditLogger.setEndPoint(url);
  }
  
	/**
	 * May build and cache the default URL as a side effect, so a malformed stringURL surfaces here
	 * as MalformedURLException.
	 */
	public synchronized java.net.URL getEndPoint() throws java.net.MalformedURLException{
		return this.getURL();
	}
	
	/**
	 * Builds the URL only when none is cached and the default string is non-empty. It returns null
	 * only when url is null and stringURL is null or empty. It is called only from synchronized
	 * methods, which keeps the lazy assignment single-threaded.
	 */
	private java.net.URL getURL() throws java.net.MalformedURLException{
		if (url == null && stringURL != null && stringURL.length()>0) this.url = new java.net.URL(stringURL);
		return this.url;
	}

  /**
   * Every remote operation below follows the same sequence: guard on the URL, configure the Call,
   * start the audit, set the parameters, invoke, then map a fault to an exception or cast the
   * result, with the end audit in finally.
   */
  public synchronized java.lang.String getIP(java.lang.String key)
    throws java.lang.Exception
  {
    // Target object URI that the server routes on, shared by every operation. The SOAPAction
    // header is empty.
    java.lang.String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSI";
    java.lang.String action = "";
    
    // Raises a client fault before the Call is touched or any audit message is sent, so nothing is
    // logged for this failure.
    if (this.getURL() == null) {
		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,  "A URL must be specified via SSI.setEndPoint(URL).");	
	}
    
    // These setters must run before the audit vector is built, because the vector reads the method
    // name back from the Call.
    call.setMethodName("getIP");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setTargetObjectURI(methodURI);
    
    // The audit vector starts as [auditUser, methodName] and gains exactly one outcome entry on
    // each path reaching invoke. Example: user "u1" and a successful getIP end as ["u1", "getIP",
    // "HWN020001I"]. The same Vector instance goes to both logger calls.
    java.util.Vector auditInputParams = new java.util.Vector();
    auditInputParams.add(this.auditUser);
    auditInputParams.add(call.getMethodName());
    java.lang.String auditMsgKey = null;
    java.lang.Object auditResponse = null;
    try{
    	// Start message only when auditing. It is sent before the parameters are set, so an
    	// exception thrown later still reaches the finally end message.
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050000I", auditInputParams);
    	}
    	/** Params **/
    	java.util.Vector params = new java.util.Vector();
    	// One SOAP-encoded xsd string parameter named "key", carrying the caller's value.
    	params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	// Replaces whatever parameters the previous operation left on the shared Call.
    	call.setParams(params);

    	//Invoke Call
    	Response resp;
    	try
    	{
    		// Transport or encoding failures land in the catch. Their message is appended to the
    		// audit vector, and the same exception is rethrown unchanged.
    		resp = call.invoke(this.getURL(), action);
    	}
    	catch (Exception ex)
    	{
    		auditInputParams.add(ex.getMessage());
    		throw ex;
    	}

    	// A SOAP fault is not an exception from invoke. It is checked here and converted to a
    	// SOAPException that keeps the server's fault code and fault string, and the fault string
    	// also goes to the audit vector.
    	if (resp.generatedFault())
    	{
    		//Handle Fault
    		org.apache.soap.Fault fault = resp.getFault();
    		call.setFullTargetObjectURI(methodURI);      
    		auditInputParams.add(fault.getFaultString());
    		throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	else
    	{
    		//Handle Response
    		Parameter returnValue = resp.getReturnValue();

    		//Return Value
    		auditInputParams.add("HWN020001I");
    		// The fixed success key is appended before the cast. If the server returns a
    		// non-String, the ClassCastException still produces an end message with that key.
    		return (java.lang.String) returnValue.getValue();
    	}
    }
    finally
    {
    	// Runs on every path after the try starts: return, fault, invoke exception or cast
    	// failure. In each case the end message carries the vector with its outcome entry.
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050001I", auditInputParams);
    	}
    }
  }

  /**
   * Same flow as getIP, with the result cast to Vector. The element types depend on how the
   * server's array is deserialized and are not checked here.
   */
  public synchronized java.util.Vector getVolumes(java.lang.String key) throws java.lang.Exception
  {
    java.lang.String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSI";
    java.lang.String action = "";

    if (this.getURL() == null) {
	throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,  "A URL must be specified via SSI.setEndPoint(URL).");	
}
    
    call.setMethodName("getVolumes");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setTargetObjectURI(methodURI);
    
    java.util.Vector auditInputParams = new java.util.Vector();
    auditInputParams.add(this.auditUser);
    auditInputParams.add(call.getMethodName());
    java.lang.String auditMsgKey = null;
    java.lang.Object auditResponse = null;
    try{
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050000I", auditInputParams);
    	}
        /** Params **/
        java.util.Vector params = new java.util.Vector();
        params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        //Invoke Call
        Response resp;
    	try
    	{
    		resp = call.invoke(this.getURL(), action);
    	}
    	catch (Exception ex)
    	{
    		auditInputParams.add(ex.getMessage());
    		throw ex;
    	}

    	if (resp.generatedFault())
    	{
    		//Handle Fault
    		org.apache.soap.Fault fault = resp.getFault();
    		call.setFullTargetObjectURI(methodURI);      
    		auditInputParams.add(fault.getFaultString());
    		throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	else
    	{
    		//Handle Response
    		Parameter returnValue = resp.getReturnValue();

    		//Return Value
    		auditInputParams.add("HWN020001I");
    		// Only the container type is cast. Callers must check the type of each element
    		// themselves.
    		return (java.util.Vector) returnValue.getValue();
    	}
    }
    finally
    {
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050001I", auditInputParams);
    	}
    }
  }

  /**
   * Same flow as getIP. It sends "key" and returns the deserialized Vector unchanged.
   */
  public synchronized java.util.Vector getAllUsedBySVC(java.lang.String key)
    throws java.lang.Exception
  {
    java.lang.String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSI";
    java.lang.String action = "";
    if (this.getURL() == null) {
	throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,  "A URL must be specified via SSI.setEndPoint(URL).");	
}
    call.setMethodName("getAllUsedBySVC");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setTargetObjectURI(methodURI);
    
    java.util.Vector auditInputParams = new java.util.Vector();
    auditInputParams.add(this.auditUser);
    auditInputParams.add(call.getMethodName());
    java.lang.String auditMsgKey = null;
    java.lang.Object auditResponse = null;
    try{
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050000I", auditInputParams);
    	}
    	/** Params **/
    	java.util.Vector params = new java.util.Vector();
    	params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	//Invoke Call
    	Response resp;
    	try
    	{
    		resp = call.invoke(this.getURL(), action);
    	}
    	catch (Exception ex)
    	{
    		auditInputParams.add(ex.getMessage());
    		throw ex;
    	}

    	if (resp.generatedFault())
    	{
    		//Handle Fault
    		org.apache.soap.Fault fault = resp.getFault();
    		call.setFullTargetObjectURI(methodURI);      
    		auditInputParams.add(fault.getFaultString());
    		throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	else
    	{
    		//Handle Response
    		Parameter returnValue = resp.getReturnValue();

    		//Return Value
    		auditInputParams.add("HWN020001I");
    		return (java.util.Vector) returnValue.getValue();
    	}
    }
    finally
    {
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050001I", auditInputParams);
    	}
    }
  }

  /**
   * Same flow, except for the parameter name and the audit outcome. The end message records the
   * result's own message key rather than the fixed success key.
   */
  public synchronized com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(java.lang.String ejbPK) throws java.lang.Exception
  {
    java.lang.String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSI";
    java.lang.String action = "";
    if (this.getURL() == null) {
	throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,  "A URL must be specified via SSI.setEndPoint(URL).");	
}
    call.setMethodName("getMOAttributes");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setTargetObjectURI(methodURI);
    
    java.util.Vector auditInputParams = new java.util.Vector();
    auditInputParams.add(this.auditUser);
    auditInputParams.add(call.getMethodName());
    java.lang.String auditMsgKey = null;
    java.lang.Object auditResponse = null;
    try
    {
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050000I", auditInputParams);
    	}
    	/** Params **/
    	java.util.Vector params = new java.util.Vector();
        // This operation names its parameter "EJBPK" instead of "key". The server matches
        // parameters by name, so the two spellings are not interchangeable.
        params.addElement(new Parameter("EJBPK", String.class, ejbPK, "http://schemas.xmlsoap.org/soap/encoding/"));
        call.setParams(params);
        //Invoke Call
    	Response resp;
    	try
    	{
    		// Invokes against the same cached URL that the guard checked.
    		resp = call.invoke(getURL(), action);

    	}
    	catch (Exception e)
    	{
    		auditInputParams.add(e.getMessage());
    		throw e;
    	}

    	if (resp.generatedFault())
    	{
    		//Handle Fault
    		org.apache.soap.Fault fault = resp.getFault();
    		call.setFullTargetObjectURI(methodURI);      
    		auditInputParams.add(fault.getFaultString());
    		throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	else
    	{
    		//Handle Response
    		Parameter returnValue = resp.getReturnValue();

    		//Return Value
    		auditInputParams.add(((HashtableResult) returnValue.getValue()).getMsgKey());
    		// The value deserializes as HashtableResult because createCall registered that type.
    		// The audit entry just above reads getMsgKey from it, so a null return value throws
    		// NullPointerException before this cast runs.
    		return (com.ibm.storage.mdm.dm.coserver.common.HashtableResult) returnValue.getValue();
    	}
    }
    finally
    {
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050001I", auditInputParams);
    	}
    }
  }

  /**
   * Same flow as getMOAttributes, but with the StringArrayResult type registered in createCall.
   * The end message carries that result's message key.
   */
  public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsedBySFS(java.lang.String key) throws java.lang.Exception
  {
    java.lang.String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSI";
    java.lang.String action = "";

    if (this.getURL() == null) {
	throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,  "A URL must be specified via SSI.setEndPoint(URL).");	
}
    
    call.setMethodName("getAllUsedBySFS");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setTargetObjectURI(methodURI);
    
    java.util.Vector auditInputParams = new java.util.Vector();
    auditInputParams.add(this.auditUser);
    auditInputParams.add(call.getMethodName());
    java.lang.String auditMsgKey = null;
    java.lang.Object auditResponse = null;
    try{
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050000I", auditInputParams);
    	}
    	/** Params **/
    	java.util.Vector params = new java.util.Vector();
    	params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);

    	//Invoke Call
    	Response resp;
    	try
    	{
    		resp = call.invoke(this.getURL(), action);
    	}
    	catch (Exception ex)
    	{
    		auditInputParams.add(ex.getMessage());
    		throw ex;
    	}

    	if (resp.generatedFault())
    	{
    		//Handle Fault
    		org.apache.soap.Fault fault = resp.getFault();
    		call.setFullTargetObjectURI(methodURI);      
    		auditInputParams.add(fault.getFaultString());
    		throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	else
    	{
    		//Handle Response
    		Parameter returnValue = resp.getReturnValue();

    		//Return Value
    		auditInputParams.add(((StringArrayResult) returnValue.getValue()).getMsgKey());
    		// A null return value fails one line earlier, when getMsgKey is called for the audit
    		// vector, and the finally block then logs without an outcome entry.
    		return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) returnValue.getValue();
    	}
    }
    finally
    {
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050001I", auditInputParams);
    	}
    }
  }

  /**
   * Same flow as getIP, with the result cast to the Map interface.
   */
  public synchronized java.util.Map getAttributes(java.lang.String key) throws java.lang.Exception
  {
    java.lang.String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSI";
    java.lang.String action = "";
    if (this.getURL() == null) {
	throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,  "A URL must be specified via SSI.setEndPoint(URL).");	
}
    call.setMethodName("getAttributes");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setTargetObjectURI(methodURI);
    java.util.Vector auditInputParams = new java.util.Vector();
    auditInputParams.add(this.auditUser);
    auditInputParams.add(call.getMethodName());
    java.lang.String auditMsgKey = null;
    java.lang.Object auditResponse = null;
    try{
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050000I", auditInputParams);
    	}
    	/** Params **/
    	java.util.Vector params = new java.util.Vector();
    	params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);

    	//Invoke Call
    	Response resp;
    	try
    	{
    		resp = call.invoke(this.getURL(), action);
    	}
    	catch (Exception ex)
    	{
    		auditInputParams.add(ex.getMessage());
    		throw ex;
    	}

    	if (resp.generatedFault())
    	{
    		//Handle Fault
    		org.apache.soap.Fault fault = resp.getFault();
    		call.setFullTargetObjectURI(methodURI);      
    		auditInputParams.add(fault.getFaultString());
    		throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	else
    	{
    		//Handle Response
    		Parameter returnValue = resp.getReturnValue();

    		//Return Value
    		auditInputParams.add("HWN020001I");
    		// The concrete Map class is whatever the registry's map deserializer produces. Callers
    		// should rely only on the Map interface.
    		return (java.util.Map) returnValue.getValue();
    	}
    }
    finally
    {
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050001I", auditInputParams);
    	}
    }
  }

  /**
   * The only operation without an argument. Apart from that it follows the same audited flow and
   * returns a Vector.
   */
  public synchronized java.util.Vector getAll() throws java.lang.Exception
  {
    java.lang.String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSI";
    java.lang.String action = "";
    if (this.getURL() == null) {
	throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,  "A URL must be specified via SSI.setEndPoint(URL).");	
}
    call.setMethodName("getAll");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setTargetObjectURI(methodURI);
    java.util.Vector auditInputParams = new java.util.Vector();
    auditInputParams.add(this.auditUser);
    auditInputParams.add(call.getMethodName());
    java.lang.String auditMsgKey = null;
    java.lang.Object auditResponse = null;
    try{
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050000I", auditInputParams);
    	}
    	/** Params **/
    	java.util.Vector params = new java.util.Vector();
    	// An empty vector is still set, so the previous operation's "key" parameter is not resent
    	// to getAll.
    	call.setParams(params);

    	//Invoke Call
    	Response resp;
    	try
    	{
    		resp = call.invoke(this.getURL(), action);
    	}
    	catch (Exception ex)
    	{
    		auditInputParams.add(ex.getMessage());
    		throw ex;
    	}

    	if (resp.generatedFault())
    	{
    		//Handle Fault
    		org.apache.soap.Fault fault = resp.getFault();
    		call.setFullTargetObjectURI(methodURI);      
    		auditInputParams.add(fault.getFaultString());
    		throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	else
    	{
    		//Handle Response
    		Parameter returnValue = resp.getReturnValue();

    		//Return Value
    		auditInputParams.add("HWN020001I");
    		return (java.util.Vector) returnValue.getValue();
    	}
    }
    finally
    {
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050001I", auditInputParams);
    	}
    }
  }

  /**
   * Same flow as getIP, with the returned Boolean unboxed into a primitive.
   */
  public synchronized boolean getCollectionComplete(java.lang.String key) throws java.lang.Exception
  {
    java.lang.String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSI";
    java.lang.String action = "";
    if (this.getURL() == null) {
	throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,  "A URL must be specified via SSI.setEndPoint(URL).");	
}
    call.setMethodName("getCollectionComplete");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setTargetObjectURI(methodURI);
    java.util.Vector auditInputParams = new java.util.Vector();
    auditInputParams.add(this.auditUser);
    auditInputParams.add(call.getMethodName());
    java.lang.String auditMsgKey = null;
    java.lang.Object auditResponse = null;
    try{
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050000I", auditInputParams);
    	}
    	/** Params **/
    	java.util.Vector params = new java.util.Vector();
    	params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);

    	//Invoke Call
    	Response resp;
    	try
    	{
    		resp = call.invoke(this.getURL(), action);
    	}
    	catch (Exception ex)
    	{
    		auditInputParams.add(ex.getMessage());
    		throw ex;
    	}

    	if (resp.generatedFault())
    	{
    		//Handle Fault
    		org.apache.soap.Fault fault = resp.getFault();
    		call.setFullTargetObjectURI(methodURI);      
    		auditInputParams.add(fault.getFaultString());
    		throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	else
    	{
    		//Handle Response
    		Parameter returnValue = resp.getReturnValue();

    		//Return Value
    		auditInputParams.add("HWN020001I");
    		// Unboxing throws NullPointerException if the server returns no value. The success key
    		// is already appended at that point.
    		return ((Boolean) returnValue.getValue()).booleanValue();
    	}
    }
    finally
    {
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050001I", auditInputParams);
    	}
    }
  }

  /**
   * Same flow as getIP, with the result cast to String.
   */
  public synchronized java.lang.String getCIMOM(java.lang.String key) throws java.lang.Exception
  {
    java.lang.String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSI";
    java.lang.String action = "";
    if (this.getURL() == null) {
	throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,  "A URL must be specified via SSI.setEndPoint(URL).");	
}    
    call.setMethodName("getCIMOM");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setTargetObjectURI(methodURI);
    java.util.Vector auditInputParams = new java.util.Vector();
    auditInputParams.add(this.auditUser);
    auditInputParams.add(call.getMethodName());
    java.lang.String auditMsgKey = null;
    java.lang.Object auditResponse = null;
    try{
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050000I", auditInputParams);
    	}
    	/** Params **/
    	java.util.Vector params = new java.util.Vector();
    	params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);

    	//Invoke Call
    	Response resp;
    	try
    	{
    		resp = call.invoke(this.getURL(), action);
    	}
    	catch (Exception ex)
    	{
    		auditInputParams.add(ex.getMessage());
    		throw ex;
    	}

    	if (resp.generatedFault())
    	{
    		//Handle Fault
    		org.apache.soap.Fault fault = resp.getFault();
    		call.setFullTargetObjectURI(methodURI);      
    		auditInputParams.add(fault.getFaultString());
    		throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	else
    	{
    		//Handle Response
    		Parameter returnValue = resp.getReturnValue();

    		//Return Value
    		auditInputParams.add("HWN020001I");
    		return (java.lang.String) returnValue.getValue();
    	}
    }
    finally
    {
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050001I", auditInputParams);
    	}
    }
  }

  /**
   * Same flow as getAllUsedBySFS, sending the controller key under the parameter name
   * "storageControllerKey".
   */
  public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPortWWPNs(java.lang.String storageControllerKey) throws java.lang.Exception
  {
    java.lang.String methodURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SSI";
    java.lang.String action = "";
    if (this.getURL() == null) {
	throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,  "A URL must be specified via SSI.setEndPoint(URL).");	
}
    call.setMethodName("getPortWWPNs");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setTargetObjectURI(methodURI);
    
    java.util.Vector auditInputParams = new java.util.Vector();
    auditInputParams.add(this.auditUser);
    auditInputParams.add(call.getMethodName());
    java.lang.String auditMsgKey = null;
    java.lang.Object auditResponse = null;
    try{
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050000I", auditInputParams);
    	}
    	/** Params **/
    	java.util.Vector params = new java.util.Vector();
    	// The parameter name must match what the server expects for this method. It differs from
    	// the "key" used elsewhere.
    	params.addElement(new Parameter("storageControllerKey", String.class, storageControllerKey, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);

    	//Invoke Call
    	Response resp;
    	try
    	{
    		resp = call.invoke(this.getURL(), action);
    	}
    	catch (Exception ex)
    	{
    		auditInputParams.add(ex.getMessage());
    		throw ex;
    	}

    	if (resp.generatedFault())
    	{
    		//Handle Fault
    		org.apache.soap.Fault fault = resp.getFault();
    		call.setFullTargetObjectURI(methodURI);      
    		auditInputParams.add(fault.getFaultString());
    		throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	else
    	{
    		//Handle Response
    		Parameter returnValue = resp.getReturnValue();

    		//Return Value
    		auditInputParams.add(((StringArrayResult) returnValue.getValue()).getMsgKey());
    		// The cast relies on the StringArrayResult mapping registered in createCall. Without
    		// that mapping the value would not deserialize to this class.
    		return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) returnValue.getValue();
    	}
    }
    finally
    {
    	if (this.auditUser != null)
    	{
    		auditLogger.message(0, null, null, "HWN050001I", auditInputParams);
    	}
    }
  }

  /**
   * Builds the only Call this proxy uses. It is called once from the constructor, so an override
   * replaces the transport and type mappings for every operation. The returned Call must have a
   * transport and a mapping registry ready for invoke.
   */
  protected Call createCall(java.lang.String userName, java.lang.String password)
  {
    /** Create serializer registry and call **/
	
    IBMSOAPTransport transport = new IBMSOAPTransport();
    // Credentials live on the transport, so they apply to every invoke made through this Call.
    transport.setUserName(userName);
	transport.setPassword(password);

    // Null when the constructor lookup failed. Reflective invocation errors are swallowed, so the
    // Call is still built without the TCP option.
    if (setTcpNoDelayMethod != null) {
        try {
            setTcpNoDelayMethod.invoke(transport, Boolean.TRUE);
        } catch (Exception ex) { }
    }
    
    Call call = new org.apache.soap.rpc.Call();
    // Without this transport the Call would not use the credentials set above.
    call.setSOAPTransport(transport);
    /** Create serializer registry and call **/
    SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
    /** Serializer **/
    XSDAnyTypeSerializer serializer = new XSDAnyTypeSerializer(); 
    // Each registered type gets its own serializer and deserializer instances. This pair is
    // registered below for HashtableResult under SOAP encoding, in the namespace given in the
    // QName.
    XSDAnyTypeSerializer deserializer = new XSDAnyTypeSerializer();
    /** Serializer **/
    smr.mapTypes(org.apache.soap.Constants.NS_URI_SOAP_ENC, new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResult"), HashtableResult.class, serializer, deserializer);
    /** Serializer **/
    XSDAnyTypeSerializer serializer111 = new XSDAnyTypeSerializer(); 
    XSDAnyTypeSerializer deserializer111 = new XSDAnyTypeSerializer();
    // The second registration covers StringArrayResult, used by getAllUsedBySFS and getPortWWPNs.
    // String, Vector, Map and Boolean results rely on the registry's built-in mappings.
    smr.mapTypes(org.apache.soap.Constants.NS_URI_SOAP_ENC,  new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"), StringArrayResult.class, serializer111, deserializer111);
    // The caller stores this Call in the field, and the Call is then reused by every synchronized
    // operation.
    return call;
  }
}
