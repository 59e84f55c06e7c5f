/*
 * A client-side SOAP RPC proxy that reads single values of a remote object, which is named by a
 * string key. Each public getter sends one RPC, carrying one "key" string parameter, to a fixed
 * target namespace. It then casts the return value to the Java return type, or throws a
 * SOAPException when the server answers with a fault. The constructors build one Call, using the
 * given credentials, through createCall and reuse it for every request. The endpoint is either the
 * URL passed to setEndPoint or a built-in default string that is parsed lazily. When an audit user
 * is supplied, every request is bracketed by a start audit message and an end audit message. All
 * public methods are synchronized, because each request rewrites the shared Call's method name,
 * target and parameters.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;

public class SVCVDISK  {
	
	/**
	 * The one Call shared by all requests; it holds the transport with the credentials and is
	 * reconfigured at the start of every getter.
	 */
	private org.apache.soap.rpc.Call call;
	/**
	 * Stays null until setEndPoint supplies a URL or getURL parses stringURL; after that, getURL
	 * returns the cached object.
	 */
	private URL url = null;
	/**
	 * Default endpoint, parsed by getURL only when no URL has been set; it is never reassigned in
	 * this class.
	 */
	private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
	/**
	 * Left null when the reflective lookup in the constructor fails; createCall checks for null
	 * before invoking it.
	 */
	private java.lang.reflect.Method setTcpNoDelayMethod;
	/**
	 * Controls auditing: when null, no audit messages are sent. When set, it is the first element
	 * of every audit parameter vector.
	 */
	private String auditUser;
	/**
	 * Built with the same credentials as the Call; its endpoint changes only through setEndPoint.
	 */
	private MDMMessageLogger auditLogger;
	
	/**
	 * No credentials and no audit user, so requests go out without a user name or password and
	 * nothing is audited.
	 */
	public  SVCVDISK(){
		this(null, null);
	}


	/**
	 * Credentials are passed on, but auditUserMacro is null, so auditing stays off.
	 */
	public  SVCVDISK(String username,String password){
		this(username, password, null);
	}

	public  SVCVDISK(String username,String password, String auditUserMacro){
		// setTcpNoDelay is looked up reflectively and skipped if it is not available
		try {
		    this.setTcpNoDelayMethod = IBMSOAPTransport.class.getMethod("setTcpNoDelay", new Class[] { Boolean.class });
		} catch (Exception ex) {
		}	

	
		// Must come after the reflective lookup, because createCall reads setTcpNoDelayMethod. An
		// overriding createCall runs before auditUser and auditLogger are assigned, so it sees
		// them as null.
		call=createCall(username, password);
		this.auditUser = auditUserMacro;
		auditLogger = new MDMMessageLogger(username, password);
	}
	
	/**
	 * Sets the endpoint URL
	 * @param url endpoint URL
	 *
	 */
	public synchronized void setEndPoint(URL url){
		// Passing null here makes the next getURL fall back to parsing stringURL again, because
		// getURL only parses when url is null.
		this.url = url;
		// The audit logger is told of the same endpoint, including a null one.
		auditLogger.setEndPoint(url);
	}
	
	/**
	 * Gets the endpoint URL
	 * @returns endpoint URL
	 *
	 */
	public synchronized URL getEndPoint() throws MalformedURLException{
		// Goes through getURL, so the first call with no URL set parses and caches the default
		// string; a malformed string surfaces here as MalformedURLException.
		return getURL();
	}
	
	/**
	 * Returns null only when url is unset and stringURL is null or empty. Every getter turns that
	 * null into a client-side SOAPException before sending anything.
	 */
	private URL getURL() throws MalformedURLException{
		if ((url == null) && 
				(stringURL != null) && (stringURL.length() > 0) ){
			url = new URL(stringURL);
		}
		
		return url;
	}
	
    /**
     * Sends getNativeStatus and unboxes the returned Integer. A null return value fails the
     * unboxing with a NullPointerException, and a value of another type fails the cast with a
     * ClassCastException.
     */
    public synchronized int getNativeStatus(java.lang.String key) throws Exception{
        final String namespace="http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCVDISK";
        // Passed to invoke as the SOAPAction URI; the target object and method name, not this
        // value, select the remote operation.
        final String method="";
        URL url = getURL();
        // Checked before the shared Call or the audit log is touched, so a missing endpoint
        // produces no audit messages.
        if (url == null) throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via SVCVDISK.setEndPoint(URL).");
		final String methodName="getNativeStatus";
        // Method name, encoding style and target are set on every request, because the previous
        // request on this shared Call may have left different values.
        call.setMethodName(methodName);
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
		// Audit vector: the first two entries are the audit user and the method name, and one
		// outcome entry is appended later. For example, a successful call ends as [user,
		// "getNativeStatus", "HWN020001I"].
		Vector parms=new Vector();
		parms.add(auditUser);
		parms.add(call.getMethodName());
		Map results = null;
		Response response = null;
		try{
            // The start message is sent only for audited instances; it shares the vector that
            // later gains the outcome entry.
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", parms);
            }
            Vector params=new Vector();
            // A fresh vector with exactly one SOAP-encoded String parameter named "key" replaces
            // whatever parameters the previous request left on the Call.
            params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            try{
	            // getURL runs a second time here but returns the URL cached by the earlier check.
	            response=call.invoke(getURL(),method);
            }catch(Exception e){
            	// A transport or invocation failure records its message as the outcome entry and
            	// rethrows the same exception unchanged; the finally block still sends the end
            	// message.
            	parms.add(e.getMessage());throw e;
            }
            
            // A server-side fault is rethrown as a SOAPException that carries the fault's own code
            // and string, after its string is recorded for the audit.
            if(response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
				parms.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }else{
                Parameter result=response.getReturnValue();
                parms.add("HWN020001I");
                return ((Integer)result.getValue()).intValue();
            }
        }
        finally{
        	// Runs on success, fault and transport error alike, so once the try block is entered
        	// an audited request always gets its end message.
        	if(auditUser!=null)auditLogger.message(0L, null, null, "HWN050001I", parms);
        }
        
    }

    /**
     * Same request flow as getNativeStatus, but with the remote method getThrottle; the return
     * value must arrive as a Long and is unboxed to long.
     */
    public synchronized long getThrottle(java.lang.String key) throws Exception{
        final String namespace="http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCVDISK";
        final String method="";
        URL url = getURL();
        if (url == null) throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via SVCVDISK.setEndPoint(URL).");
		final String methodName="getThrottle";
        call.setMethodName(methodName);
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
		Vector parms=new Vector();
		parms.add(auditUser);
		parms.add(call.getMethodName());
		Map results = null;
		Response response = null;
		try{
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", parms);
            }
            Vector params=new Vector();
            params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            try{
	            response=call.invoke(getURL(),method);
            }catch(Exception e){
            	// The exception message, which may be null, is appended so the end message still
            	// has an outcome entry.
            	parms.add(e.getMessage());throw e;
            }
            
            if(response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
				parms.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }else{
                Parameter result=response.getReturnValue();
                parms.add("HWN020001I");
                // Casts to Long rather than Integer, so an integer-typed reply from the server
                // fails with ClassCastException.
                return ((Long)result.getValue()).longValue();
            }
        }
        finally{
        	if(auditUser!=null)auditLogger.message(0L, null, null, "HWN050001I", parms);
        }
        
    }

    /**
     * Requests getConsumableBlocks for the key and unboxes a Long result, following the same audit
     * and fault handling as the other getters.
     */
    public synchronized long getConsumableBlocks(java.lang.String key) throws Exception{
        final String namespace="http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCVDISK";
        final String method="";
        URL url = getURL();
        if (url == null) throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via SVCVDISK.setEndPoint(URL).");
		final String methodName="getConsumableBlocks";
        call.setMethodName(methodName);
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
		Vector parms=new Vector();
		parms.add(auditUser);
		parms.add(call.getMethodName());
		Map results = null;
		Response response = null;
		try{
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", parms);
            }
            Vector params=new Vector();
            params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            try{
	            response=call.invoke(getURL(),method);
            }catch(Exception e){
            	parms.add(e.getMessage());throw e;
            }
            
            if(response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
				parms.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }else{
                Parameter result=response.getReturnValue();
                parms.add("HWN020001I");
                // A null return value fails here with a NullPointerException during unboxing,
                // after the success entry has already been appended to the audit vector.
                return ((Long)result.getValue()).longValue();
            }
        }
        finally{
        	if(auditUser!=null)auditLogger.message(0L, null, null, "HWN050001I", parms);
        }
        
    }

    /**
     * Requests getGroupId and returns the value cast to String; unlike the numeric getters, a null
     * return value is passed back to the caller as null.
     */
    public synchronized String getGroupId(java.lang.String key) throws Exception{
        final String namespace="http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCVDISK";
        final String method="";
        URL url = getURL();
        if (url == null) throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via SVCVDISK.setEndPoint(URL).");
		final String methodName="getGroupId";
        call.setMethodName(methodName);
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
		Vector parms=new Vector();
		parms.add(auditUser);
		parms.add(call.getMethodName());
		Map results = null;
		Response response = null;
		try{
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", parms);
            }
            Vector params=new Vector();
            params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            try{
	            response=call.invoke(getURL(),method);
            }catch(Exception e){
            	parms.add(e.getMessage());throw e;
            }
            
            if(response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
				parms.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }else{
                Parameter result=response.getReturnValue();
                parms.add("HWN020001I");
                // No conversion beyond the cast; a non-String value raises ClassCastException.
                return ((java.lang.String)result.getValue());
            }
        }
        finally{
        	if(auditUser!=null)auditLogger.message(0L, null, null, "HWN050001I", parms);
        }
        
    }

    /**
     * Requests getNumberOfBlocks and unboxes a Long result through the same shared-Call flow.
     */
    public synchronized long getNumberOfBlocks(java.lang.String key) throws Exception{
        final String namespace="http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCVDISK";
        final String method="";
        URL url = getURL();
        if (url == null) throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via SVCVDISK.setEndPoint(URL).");
		final String methodName="getNumberOfBlocks";
        call.setMethodName(methodName);
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
		Vector parms=new Vector();
		parms.add(auditUser);
		parms.add(call.getMethodName());
		Map results = null;
		Response response = null;
		try{
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", parms);
            }
            Vector params=new Vector();
            params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            try{
	            response=call.invoke(getURL(),method);
            }catch(Exception e){
            	parms.add(e.getMessage());throw e;
            }
            
            if(response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
				parms.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }else{
                Parameter result=response.getReturnValue();
                parms.add("HWN020001I");
                return ((Long)result.getValue()).longValue();
            }
        }
        finally{
        	if(auditUser!=null)auditLogger.message(0L, null, null, "HWN050001I", parms);
        }
        
    }

    /**
     * Requests getRequestedStatus and unboxes an Integer result, just as getNativeStatus and
     * getEnabledStatus do.
     */
    public synchronized int getRequestedStatus(java.lang.String key) throws Exception{
        final String namespace="http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCVDISK";
        final String method="";
        URL url = getURL();
        if (url == null) throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via SVCVDISK.setEndPoint(URL).");
		final String methodName="getRequestedStatus";
        call.setMethodName(methodName);
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
		Vector parms=new Vector();
		parms.add(auditUser);
		parms.add(call.getMethodName());
		Map results = null;
		Response response = null;
		try{
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", parms);
            }
            Vector params=new Vector();
            params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            try{
	            response=call.invoke(getURL(),method);
            }catch(Exception e){
            	parms.add(e.getMessage());throw e;
            }
            
            if(response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
				parms.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }else{
                Parameter result=response.getReturnValue();
                parms.add("HWN020001I");
                return ((Integer)result.getValue()).intValue();
            }
        }
        finally{
        	if(auditUser!=null)auditLogger.message(0L, null, null, "HWN050001I", parms);
        }
        
    }

    /**
     * Requests getAttributes and returns the decoded value cast to Map. A null value passes
     * through as null, and the map is whatever object the SOAP deserializer produced.
     */
    public synchronized Map getAttributes(java.lang.String key) throws Exception{
        final String namespace="http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCVDISK";
        final String method="";
        URL url = getURL();
        if (url == null) throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via SVCVDISK.setEndPoint(URL).");
		final String methodName="getAttributes";
        call.setMethodName(methodName);
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
		Vector parms=new Vector();
		parms.add(auditUser);
		parms.add(call.getMethodName());
		Map results = null;
		Response response = null;
		try{
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", parms);
            }
            Vector params=new Vector();
            params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            try{
	            response=call.invoke(getURL(),method);
            }catch(Exception e){
            	parms.add(e.getMessage());throw e;
            }
            
            if(response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
				parms.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }else{
                Parameter result=response.getReturnValue();
                parms.add("HWN020001I");
                // The Map is handed back to the caller as is, without any copy being made here.
                return ((Map)result.getValue());
            }
        }
        finally{
        	if(auditUser!=null)auditLogger.message(0L, null, null, "HWN050001I", parms);
        }
        
    }

    /**
     * Requests getBlockSize and unboxes a Long result; the audit vector and fault path match the
     * other getters.
     */
    public synchronized long getBlockSize(java.lang.String key) throws Exception{
        final String namespace="http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCVDISK";
        final String method="";
        URL url = getURL();
        if (url == null) throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via SVCVDISK.setEndPoint(URL).");
		final String methodName="getBlockSize";
        call.setMethodName(methodName);
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
		Vector parms=new Vector();
		parms.add(auditUser);
		parms.add(call.getMethodName());
		Map results = null;
		Response response = null;
		try{
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", parms);
            }
            Vector params=new Vector();
            params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            try{
	            response=call.invoke(getURL(),method);
            }catch(Exception e){
            	parms.add(e.getMessage());throw e;
            }
            
            if(response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
				parms.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }else{
                Parameter result=response.getReturnValue();
                parms.add("HWN020001I");
                return ((Long)result.getValue()).longValue();
            }
        }
        finally{
        	if(auditUser!=null)auditLogger.message(0L, null, null, "HWN050001I", parms);
        }
        
    }

    /**
     * Requests getEnabledStatus and unboxes an Integer result.
     */
    public synchronized int getEnabledStatus(java.lang.String key) throws Exception{
        final String namespace="http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCVDISK";
        final String method="";
        URL url = getURL();
        if (url == null) throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via SVCVDISK.setEndPoint(URL).");
		final String methodName="getEnabledStatus";
        call.setMethodName(methodName);
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
		Vector parms=new Vector();
		parms.add(auditUser);
		parms.add(call.getMethodName());
		Map results = null;
		Response response = null;
		try{
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", parms);
            }
            Vector params=new Vector();
            params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            try{
	            response=call.invoke(getURL(),method);
            }catch(Exception e){
            	parms.add(e.getMessage());throw e;
            }
            
            if(response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
				parms.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }else{
                Parameter result=response.getReturnValue();
                parms.add("HWN020001I");
                return ((Integer)result.getValue()).intValue();
            }
        }
        finally{
        	if(auditUser!=null)auditLogger.message(0L, null, null, "HWN050001I", parms);
        }
        
    }

    /**
     * Requests getPoolId and returns the value cast to String, passing a null value through
     * unchanged.
     */
    public synchronized String getPoolId(java.lang.String key) throws Exception{
        final String namespace="http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.SVCVDISK";
        final String method="";
        URL url = getURL();
        if (url == null) throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                    "A URL must be specified via SVCVDISK.setEndPoint(URL).");
		final String methodName="getPoolId";
        call.setMethodName(methodName);
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(namespace);
		Vector parms=new Vector();
		parms.add(auditUser);
		parms.add(call.getMethodName());
		Map results = null;
		Response response = null;
		try{
            if (auditUser != null) {
                auditLogger.message(0L, null, null, "HWN050000I", parms);
            }
            Vector params=new Vector();
            params.addElement(new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
            call.setParams(params);
            try{
	            response=call.invoke(getURL(),method);
            }catch(Exception e){
            	parms.add(e.getMessage());throw e;
            }
            
            if(response.generatedFault()) {
                Fault fault = response.getFault();
                call.setFullTargetObjectURI(namespace);
				parms.add(fault.getFaultString());
                throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
            }else{
                Parameter result=response.getReturnValue();
                parms.add("HWN020001I");
                return ((java.lang.String)result.getValue());
            }
        }
        finally{
        	if(auditUser!=null)auditLogger.message(0L, null, null, "HWN050001I", parms);
        }
        
    }

    /**
     * Called once from the main constructor. It builds the transport with the credentials and
     * attaches it to a new Call, which all requests then share.
     */
    protected org.apache.soap.rpc.Call createCall(java.lang.String userID, java.lang.String password){
        //Use a custom transport instead of the default
        IBMSOAPTransport m_callTransport = new IBMSOAPTransport();
        m_callTransport.setUserName(userID);
        m_callTransport.setPassword(password);
		// TCP no-delay is turned on only when the constructor found the setter, and any reflective
		// failure is swallowed, so the Call is still returned without it.
		if (setTcpNoDelayMethod != null) {
			try {
				setTcpNoDelayMethod.invoke(m_callTransport, new Object[] {Boolean.TRUE });
			} catch (Exception ex) {
			}
		}
        Call call = new Call();
        // The custom transport replaces the Call's default one, so every invoke sends the user
        // name and password set above.
        call.setSOAPTransport(m_callTransport);
        call.getSOAPMappingRegistry();
       	return call;
    }
	
}
