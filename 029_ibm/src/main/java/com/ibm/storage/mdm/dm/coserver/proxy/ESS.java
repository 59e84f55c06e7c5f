/*
 * Client-side proxy that forwards disk-array queries to a remote SOAP RPC service, with one
 * synchronized public method per remote operation. Every operation follows the same path: resolve
 * the endpoint through getURL, retarget the single shared Call object, pack at most one String
 * argument, and invoke. It then either turns a SOAP fault into a SOAPException or casts the return
 * value to the declared type. When an audit user was supplied, an entry message is logged before
 * the request and an exit message in a finally block, with the outcome appended to the same
 * argument vector. The Call, its transport and its credentials are built once in the constructor
 * by createCall, so all requests on an instance share them; synchronized methods keep one request
 * from overwriting another's method name and parameters.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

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
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;

/**
 *	create ESS CO-Server interface
 */
public class ESS implements com.ibm.storage.mdm.dm.coserver.proxy.DiskArray {

	/**
	 * Single Call reused by every remote method; each method overwrites its method name, encoding
	 * style, target URI and parameters before invoking, which is why those methods are
	 * synchronized.
	 */
	private Call call;
	/**
	 * Endpoint in use; null until setEndPoint is called or getURL builds it lazily from stringURL.
	 */
	private URL url = null;
	/**
	 * Fallback endpoint that getURL parses only while url is still null; a malformed value would
	 * surface as MalformedURLException from the first remote call or from getEndPoint.
	 */
	private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
	/**
	 * Reflective handle to the transport's TCP no-delay setter; stays null when the lookup in the
	 * constructor fails, and createCall then skips that step.
	 */
	private Method setTcpNoDelayMethod;
	/**
	 * User name written as the first audit argument; when null, no entry or exit audit messages
	 * are sent, although each method still builds the argument vector.
	 */
	private String auditUser;
	/**
	 * Logger for entry and exit audit messages, created with the same credentials as the SOAP
	 * transport and kept pointed at the same endpoint by setEndPoint.
	 */
	private MDMMessageLogger auditLogger;



	/**
	 * Builds a proxy with no credentials and no audit user, so no audit messages are logged.
	 */
	public ESS() {
		this(null, null);
	}
	/**
	 * Credentials go to both the transport and the audit logger; the audit user stays null, so
	 * auditing is off.
	 */
	public ESS(String userName, String password) {
		this(userName, password, null);
		
	}
	/**
	 * Main constructor. The no-delay lookup must run before createCall, because createCall reads
	 * setTcpNoDelayMethod; any failure in the lookup, including the method being absent from the
	 * transport class, is swallowed and leaves the field null.
	 */
	public ESS(String userName, String password, String auditUser) {
		
		//look up IBMSOAPTransport.setTcpNoDelay if available, to minimize the network latency
		try { setTcpNoDelayMethod = (ibmSoapTransportClass == null 
				? (ibmSoapTransportClass = loadClass("com.ibm.storage.mdm.dm.soap.IBMSOAPTransport"))
				: ibmSoapTransportClass).getMethod("setTcpNoDelay",
						new Class[]{(booleanClass == null ? (booleanClass=loadClass("java.lang.Boolean")) : booleanClass)}); } catch (Exception e) {}
		
		// The Call and its transport are created once here and carry the credentials for every
		// later request; no method here replaces call, so the credentials are fixed for the life
		// of this instance.
		call = createCall(userName, password);
		this.auditUser = auditUser;
		// The audit logger gets the same credentials; the endpoint reaches it only through
		// setEndPoint, not when getURL falls back to stringURL.
		auditLogger = new MDMMessageLogger(userName, password);
	}
	/**
	 * Replaces the endpoint for both later SOAP requests and audit messages; passing null makes
	 * the next request rebuild the URL from stringURL.
	 */
	public synchronized void setEndPoint(URL url){
		this.url = url;
		auditLogger.setEndPoint(url);
	}
	/**
	 * Returns the endpoint that requests will use, building it from stringURL on first use if none
	 * was set.
	 */
	public synchronized URL getEndPoint() throws MalformedURLException{
		return getURL();
	}
	/**
	 * Lazily parses stringURL into url and caches it, so the parse happens once; returns null only
	 * when url is unset and stringURL is null or empty.
	 */
	private URL getURL() throws MalformedURLException{
		if(url == null){
			if(stringURL != null && stringURL.length() > 0)
				url = new URL(stringURL);
		}
		return url;
	}


  /**
   * Remote getIP: sends key as a SOAP-encoded String parameter and casts the return value to
   * String. The audit vector ends as [auditUser, "getIP", outcome], where outcome is the exception
   * message, the fault string, or the fixed normal-result key.
   */
  public synchronized String getIP(String key) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    // Checked before any state on call is changed, so a missing endpoint leaves the shared Call
    // untouched and throws a client-side SOAPException.
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    // The method name must be set before the audit vector is built, because the vector reads it
    // back from call.getMethodName().
    call.setMethodName("getIP");
    // Encoding style for the whole call; each parameter also names the same encoding explicitly.
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    // Set again on every request, so whatever an earlier request or the fault branch left on the
    // shared Call is overwritten before invoke.
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    // Index 0 of the audit vector; added even when null, so the method name always sits at index 1
    // and the outcome at index 2.
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        // The entry message carries only the two leading arguments; if the logger throws, the
        // exception propagates, but the finally block still attempts the exit message.
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	// The parameter type is the cached String class, loaded on first use through loadClass;
    	// key is passed as-is to the SOAP layer, null included.
    	params.addElement(new Parameter("key", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	// A fresh vector replaces whatever parameters the previous request on this instance left
    	// on the shared Call.
    	call.setParams(params);
    	// Declared outside the inner try so it can be read after it; on an exception the method
    	// leaves before resp is used.
    	Response resp = null;
    	try{
    		// getURL is consulted again here; under the instance lock it returns the same cached
    		// URL that was checked above.
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		// Transport or encoding errors become the outcome argument and are rethrown unchanged,
    		// so the exit message in finally still reports them; a null message is added as null,
    		// keeping three entries.
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   // A fault arrives as a normal reply rather than an exception from invoke, so it is
    	   // checked explicitly; the target URI is reset, the fault string becomes the outcome,
    	   // and the fault code and string are rethrown as a SOAPException, so callers never
    	   // receive a result from a faulted reply.
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	// The fixed normal-result key is used because a plain String carries no message key of its
    	// own, unlike the wrapper types returned by other methods.
    	auditArgs.add("HWN020001I");//normal
    	return (String)result.getValue();
    } finally{
    	// Runs on every path, whether success, fault or exception, and sends whatever outcome was
    	// appended; if the entry log or the parameter setup failed first, it carries only the user
    	// and the method name.
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Same request flow as getIP with a key argument; the return value is cast to Vector, and the
   * types of its elements are not checked here.
   */
  public synchronized Vector getAllUsedBySVC(String key) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getAllUsedBySVC");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("key", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		// Only invoke is covered by this catch; failures before it, such as a missing class
    		// from loadClass, skip the outcome slot entirely.
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   // Without this branch a fault reply would go on to the return-value cast as if it were
    	   // a result.
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add("HWN020001I");//normal
    	// Cast only; the caller receives the deserialized Vector with no checking of its contents.
    	return (Vector)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Sends key and unboxes the returned Boolean; the normal-result key is appended before
   * booleanValue runs, so a null return value throws NullPointerException after the audit vector
   * already records a normal outcome.
   */
  public synchronized boolean getCollectionComplete(String key) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getCollectionComplete");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("key", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add("HWN020001I");//normal
    	return ((Boolean)result.getValue()).booleanValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Sends the argument under the name storagePoolEJBPK and returns a StringArrayResult, which
   * deserializes through the mapping createCall registered.
   */
  public synchronized StringArrayResult getAllVolumesByStoragePool(String storagePoolEJBPK) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getAllVolumesByStoragePool");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("storagePoolEJBPK", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, storagePoolEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	// The outcome is the result's own message key rather than the fixed normal key, so the
    	// audit records the status the server reported; a null result value makes getMsgKey throw,
    	// leaving only the user and method name in the exit message.
    	auditArgs.add(((StringArrayResult)result.getValue()).getMsgKey());
    	// Casts the same value a second time; both casts act on the same object.
    	return (StringArrayResult)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Same shape as getIP: key in, String out, with the fixed normal key as the audit outcome.
   */
  public synchronized String getCIMOM(String key) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getCIMOM");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("key", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add("HWN020001I");//normal
    	return (String)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Sends controllerEJBPK and returns a StringArrayResult whose message key becomes the audit
   * outcome.
   */
  public synchronized StringArrayResult getAllFCPorts(String controllerEJBPK) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getAllFCPorts");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("controllerEJBPK", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, controllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add(((StringArrayResult)result.getValue()).getMsgKey());
    	return (StringArrayResult)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Key in, raw Vector out; same audit pattern as getAllUsedBySVC.
   */
  public synchronized Vector getVolumes(String key) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getVolumes");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("key", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add("HWN020001I");//normal
    	return (Vector)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Takes no arguments and returns a StringArrayResult whose message key becomes the audit
   * outcome; no String class lookup happens because no parameter is built.
   */
  public synchronized StringArrayResult getAllStorageControllers() throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getAllStorageControllers");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	// Installs an empty vector instead of skipping the step; otherwise the parameter left by
    	// the previous request on the shared Call would be sent again.
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add(((StringArrayResult)result.getValue()).getMsgKey());
    	return (StringArrayResult)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Unlike getAllUsedBySVC, which returns a raw Vector, this returns a StringArrayResult, so its
   * audit outcome is the result's message key.
   */
  public synchronized StringArrayResult getAllUsedBySFS(String key) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getAllUsedBySFS");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("key", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add(((StringArrayResult)result.getValue()).getMsgKey());
    	return (StringArrayResult)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Sends storageVolumeEJBPK and returns a StringResult, one of the three types createCall maps;
   * the audit outcome is its message key.
   */
  public synchronized StringResult getStoragePool(String storageVolumeEJBPK) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getStoragePool");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("storageVolumeEJBPK", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, storageVolumeEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add(((StringResult)result.getValue()).getMsgKey());
    	return (StringResult)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Key in, raw Vector out, with the fixed normal key as the audit outcome.
   */
  public synchronized Vector getLSSs(String key) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getLSSs");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("key", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add("HWN020001I");//normal
    	return (Vector)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Casts the deserialized value to java.util.Map; unlike getMOAttributes, no wrapper or message
   * key is involved, so the audit outcome is the fixed normal key.
   */
  public synchronized java.util.Map getAttributes(String key) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getAttributes");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("key", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, key, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add("HWN020001I");//normal
    	return (java.util.Map)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Sends storageControllerEJBPK and returns a StringArrayResult whose message key becomes the
   * audit outcome.
   */
  public synchronized StringArrayResult getAllStoragePools(String storageControllerEJBPK) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getAllStoragePools");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("storageControllerEJBPK", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, storageControllerEJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add(((StringArrayResult)result.getValue()).getMsgKey());
    	return (StringArrayResult)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Second no-argument operation; like getAllStorageControllers it installs an empty parameter
   * vector, but it returns a raw Vector and audits the fixed normal key.
   */
  public synchronized Vector getAll() throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getAll");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add("HWN020001I");//normal
    	return (Vector)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Sends EJBPK and returns a HashtableResult, the first wrapper type mapped in createCall; the
   * audit outcome is its message key.
   */
  public synchronized HashtableResult getMOAttributes(String EJBPK) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getMOAttributes");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("EJBPK", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, EJBPK, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add(((HashtableResult)result.getValue()).getMsgKey());
    	return (HashtableResult)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  


  /**
   * Sends the argument under the name storageControllerKey and returns a StringArrayResult whose
   * message key becomes the audit outcome.
   */
  public synchronized StringArrayResult getPortWWPNs(String storageControllerKey) throws Exception  {
    String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESS";
    String SOAPActionURI = "";
    
    if (getURL() == null){
    	throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESS.setEndPoint(URL).");
    }
    Vector params;

    call.setMethodName("getPortWWPNs");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    
    call.setTargetObjectURI(targetObjectURI);
    
    //add audit log
    Vector auditArgs = new Vector();
    auditArgs.add(auditUser);
    auditArgs.add(call.getMethodName());
    try{
        if(auditUser!=null){
        	auditLogger.message(0, null, null, "HWN050000I", auditArgs);  // Entry message for invoke target method
        }
    	params = new Vector();
    	params.addElement(new Parameter("storageControllerKey", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, storageControllerKey, "http://schemas.xmlsoap.org/soap/encoding/"));
    	call.setParams(params);
    	Response resp = null;
    	try{
    		resp = call.invoke(getURL(), SOAPActionURI);
    	} catch(Exception e){
    		auditArgs.add(e.getMessage());
    		throw e;
    	}
    	
    	// Check the response.
    	if (resp.generatedFault())
    	{
    	   Fault fault = resp.getFault();
    	   
    	   // Clear the last target object URI from the SOAP request
    	   call.setFullTargetObjectURI(targetObjectURI);
    	   auditArgs.add(fault.getFaultString());//add fault message to audit
    	    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    	}
    	Parameter result = resp.getReturnValue();
    	auditArgs.add(((StringArrayResult)result.getValue()).getMsgKey());
    	return (StringArrayResult)result.getValue();
    } finally{
    	if(auditUser!=null){
    		auditLogger.message(0, null, null, "HWN050001I", auditArgs); //invoke exit message
    	}
    }
  }
  

  /**
   * Builds the transport and Call used for every request. Credentials are set on a new transport,
   * TCP no-delay is enabled when the reflective setter was found, and the three result wrapper
   * types are registered so their replies deserialize into these classes. It is called from the
   * constructor only after setTcpNoDelayMethod is resolved.
   */
  protected org.apache.soap.rpc.Call createCall(String userName, String password) {
    IBMSOAPTransport transport = new IBMSOAPTransport();
    transport.setUserName(userName);
    transport.setPassword(password);
    // Null when the constructor's lookup failed; the invoke is also wrapped, so a failure there
    // only leaves the transport at its own default.
    if (setTcpNoDelayMethod != null) {
   		try { setTcpNoDelayMethod.invoke(transport, new Object[]{Boolean.TRUE}); } catch (Exception e) {}
    }
    Call call;
    call = new Call();
    call.setSOAPTransport(transport);
    // The mappings go into this Call's own registry, so they apply to every request sent through
    // it.
    org.apache.soap.encoding.SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
    com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer ser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
    com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer deser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
    // Each registration binds a SOAP-encoded QName in the common namespace to a Java class, using
    // one XSDAnyTypeSerializer instance as serializer and another as deserializer.
    smr.mapTypes(org.apache.soap.Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResult"),
            hashtableResultClass == null ? (hashtableResultClass=loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")) : hashtableResultClass , ser, deser);
    // A fresh pair for each type, so no serializer instance is shared between mappings.
    ser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
    deser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
    smr.mapTypes(org.apache.soap.Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringResult"),
            stringResultClass == null ? (stringResultClass=loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult")) : stringResultClass , ser, deser);
    ser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
    deser = new com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer();
    // Used by every method that casts its return value to StringArrayResult.
    smr.mapTypes(org.apache.soap.Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"),
            stringArrayResultClass == null ? (stringArrayResultClass=loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) : stringArrayResultClass , ser, deser);
    return call;
  }
  
	/**
	 * Resolves a class by name through Class.forName; a missing class becomes
	 * NoClassDefFoundError, an Error, so callers need not declare a checked exception. It also
	 * passes through the remote methods without being recorded as an audit outcome.
	 */
	static Class loadClass(String clsname){
		try { return Class.forName(clsname); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}
  
	/**
	 * Lazily filled class caches shared by all instances, each set on first use by the
	 * null-check-and-assign pattern at its call sites; nothing synchronizes them across instances,
	 * but a repeated load stores the same Class object, so a race only repeats the lookup.
	 */
	static Class booleanClass, ibmSoapTransportClass, stringClass, hashtableResultClass, stringResultClass, stringArrayResultClass;

}
