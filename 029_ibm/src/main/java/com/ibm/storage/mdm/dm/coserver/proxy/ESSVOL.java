/*
 * Queries four properties of a volume, selected by a string key, by sending SOAP RPC calls to one
 * fixed target object URI and unwrapping the typed return value. All four queries share a single
 * Call built in the constructor. That Call uses an IBMSOAPTransport carrying the given
 * credentials. Every public method is synchronized, so one thread's method name, target and
 * parameters cannot be overwritten by another before the call is invoked. The endpoint comes from
 * setEndPoint or, failing that, is parsed lazily from the built-in URL string. When an audit user
 * is supplied, each query logs a start message before the call and an end message in a finally
 * block.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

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

/** This class serves as an SOAP client proxy class for ESSVOL.

    This class provides the Java interface for the following methods:<br>
    <table border="1" cellpadding="3" cellspacing="0">
    <tr bgcolor="#ccccff">
        <th colspan="3" align="left">Public Members</th>
    </tr>
    <tr bgcolor="#e8eaff">
        <th align="left"><em>Type</em></th>
        <th align="left"><em>Method and any Parameters</em></th>
        <th align="left"><em>Description</em></th>
    </tr>
    <tr>
        <td valign="top"><code>float</code></td>
        <td valign="top"><code>getCapacity(String key)</code></td>
        <td valign="top">Obtain the requested amount of space for this volume. 
		</td>
    </tr>
    <tr>
        <td valign="top"><code>int</code></td>
        <td valign="top"><code>getRequestedStatus(String key)</code></td>
        <td valign="top">Obtain the current status for this volume. 
		</td>
    </tr>
    <tr>
        <td valign="top"><code>String</code></td>
        <td valign="top"><code>getUnits(String key)</code></td>
        <td valign="top">Obtain the current units for this volume. 
		</td>
    </tr>
    <tr>
        <td valign="top"><code>int</code></td>
        <td valign="top"><code>getEnabledStatus(String key)</code></td>
        <td valign="top">Obtain the current enablement status for this volume. 
		</td>
    </tr>
    </table>
*/
public class ESSVOL
{
    /**
     * Reused by every query; each query overwrites its method name, target URI and parameters
     * before invoking, so it must only be touched from synchronized methods.
     */
    private Call call;
    /**
     * Stays null until setEndPoint is called or getURL first parses stringURL.
     */
    private URL url = null;
    // stringURL can be changed to point to wherever your soap server is if
    // it gets installed at a different context than DMCoserverSoap.
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
    /**
     * Left null when IBMSOAPTransport has no public setTcpNoDelay(Boolean) method, in which case
     * createCall skips that setting.
     */
    private Method setTcpNoDelayMethod;

    /**
     * When null, no audit messages are written by any query.
     */
    private String auditUser;
    private MDMMessageLogger auditLogger;

    /**
     * Builds a client with null credentials and no audit user, so auditing is off.
     */
    public ESSVOL() {
        this( null, null );
    }

    public ESSVOL( String username, String password ) {
        this( username, password, null );
    }
    
    /**
     * The reflection lookup must run before createCall, because createCall reads
     * setTcpNoDelayMethod; reversing the order would leave TCP no-delay unset for the life of the
     * object.
     */
    public ESSVOL( String username, String password, String auditUser ) {
	
        // This reflection code allows setTcpNoDelay to be invoked
        // if the SOAP transport in use supports the method.
        try
        {
          // getMethod matches only a public method whose parameter is the Boolean wrapper class;
          // if none matches, the exception is swallowed and the field stays null.
          Class transportClass = IBMSOAPTransport.class;
          Class booleanClass = Boolean.class;
          setTcpNoDelayMethod = transportClass.getMethod("setTcpNoDelay",
            new Class[] { booleanClass } );
        }
        catch( Exception ex )
        {
          // do nothing
        }

        call = createCall( username, password );
	this.auditUser = auditUser;
	auditLogger = new MDMMessageLogger( username, password );
    }

    /**
     * Points later queries and the audit logger at the same URL. Passing null makes the next
     * getURL fall back to stringURL again.
     */
    public synchronized void setEndPoint( URL url ) {
        this.url = url;
	auditLogger.setEndPoint( url );
    }

    public synchronized URL getEndPoint() throws MalformedURLException{
        return getURL();
    }

    /**
     * Returns null only when stringURL is null or empty; a malformed stringURL raises
     * MalformedURLException on each call until a valid URL is set.
     */
    private URL getURL() throws MalformedURLException{
        if( url == null ) {         
            if( stringURL != null &&  stringURL.length() > 0) {
                url = new URL( stringURL );
            }
        }
        return url;
    }
	

	/**
	 * Performs the getCapacity RPC with the key as its single parameter and returns the server's
	 * Float as a float. A missing URL, a transport error or a SOAP fault each end in an exception.
	 */
	public synchronized float getCapacity( String key) throws Exception {
	    final String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESSVOL";
	    final String mappingRegistryURI = "";
		// This local shadows the field, so the URL checked below is the same one passed to invoke.
		URL url = getURL();
		
		if( url == null ) {
		   throw new SOAPException( Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESSVOL.setEndPoint(URL)." );
	    }

        call.setMethodName( "getCapacity" );
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

	// Audit arguments start as [auditUser, "getCapacity"]. A third entry is added later: the
	// exception message, the fault string, or the success code. The end message in the finally
	// block therefore reports the outcome.
	Vector args = new Vector();
	args.add( auditUser );
	args.add( call.getMethodName() );
	Object retVal = null;
	Throwable exception = null;
	try {

	    // The start message is sent while args still holds only the user and method name.
	    if( auditUser != null ) {
		auditLogger.message( 0L, null, null, "HWN050000I", args );
	    }
	    Vector params = new Vector();
	    params.addElement( new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
        
	    call.setParams( params );
	    Response resp;
	    try {
		// The SOAPAction header is empty. A transport failure has its message recorded in args
		// before being rethrown, so the finally block logs it.
		resp = call.invoke( url, "" );
	    } catch( Exception e ) {
		args.add( e.getMessage() );
		throw e;
	    }

	    // Converts a server fault into a SOAPException that carries the server's own fault code
	    // and string.
	    if ( resp.generatedFault() ) {
		Fault fault = resp.getFault();
		call.setFullTargetObjectURI( targetObjectURI );
		args.add( fault.getFaultString() );
		throw new SOAPException(fault.getFaultCode(), fault.getFaultString() );
	    } else {
		Parameter result = resp.getReturnValue();
		args.add( "HWN020001I" );
		// The server must return a Float here; any other type fails the cast with
		// ClassCastException.
		return ((Float)result.getValue()).floatValue();
	    }
        } finally {
	   // Runs whether the query returned, faulted or failed in transport, so every logged start is
	   // paired with an end message.
	   if( auditUser != null ) {
	       auditLogger.message( 0L, null, null, "HWN050001I", args );
	   }
	}
    }

    
	/**
	 * Same flow as getCapacity, but the return value must be an Integer, which is unboxed to int.
	 */
	public synchronized int getRequestedStatus( String key) throws Exception {
	    final String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESSVOL";
	    final String mappingRegistryURI = "";
		URL url = getURL();
		
		if( url == null ) {
		   throw new SOAPException( Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESSVOL.setEndPoint(URL)." );
	    }

        call.setMethodName( "getRequestedStatus" );
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

	Vector args = new Vector();
	args.add( auditUser );
	args.add( call.getMethodName() );
	Object retVal = null;
	Throwable exception = null;
	try {

	    if( auditUser != null ) {
		auditLogger.message( 0L, null, null, "HWN050000I", args );
	    }
	    Vector params = new Vector();
	    params.addElement( new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
        
	    call.setParams( params );
	    Response resp;
	    try {
		resp = call.invoke( url, "" );
	    } catch( Exception e ) {
		args.add( e.getMessage() );
		throw e;
	    }

	    if ( resp.generatedFault() ) {
		Fault fault = resp.getFault();
		call.setFullTargetObjectURI( targetObjectURI );
		args.add( fault.getFaultString() );
		throw new SOAPException(fault.getFaultCode(), fault.getFaultString() );
	    } else {
		Parameter result = resp.getReturnValue();
		args.add( "HWN020001I" );
		return ((Integer)result.getValue()).intValue();
	    }
        } finally {
	   if( auditUser != null ) {
	       auditLogger.message( 0L, null, null, "HWN050001I", args );
	   }
	}
    }

    
	/**
	 * Same flow as getCapacity, but the return value is cast to String and returned as is, so a
	 * null result value comes back as null.
	 */
	public synchronized String getUnits( String key) throws Exception {
	    final String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESSVOL";
	    final String mappingRegistryURI = "";
		URL url = getURL();
		
		if( url == null ) {
		   throw new SOAPException( Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESSVOL.setEndPoint(URL)." );
	    }

        call.setMethodName( "getUnits" );
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

	Vector args = new Vector();
	args.add( auditUser );
	args.add( call.getMethodName() );
	Object retVal = null;
	Throwable exception = null;
	try {

	    if( auditUser != null ) {
		auditLogger.message( 0L, null, null, "HWN050000I", args );
	    }
	    Vector params = new Vector();
	    params.addElement( new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
        
	    call.setParams( params );
	    Response resp;
	    try {
		resp = call.invoke( url, "" );
	    } catch( Exception e ) {
		args.add( e.getMessage() );
		throw e;
	    }

	    if ( resp.generatedFault() ) {
		Fault fault = resp.getFault();
		call.setFullTargetObjectURI( targetObjectURI );
		args.add( fault.getFaultString() );
		throw new SOAPException(fault.getFaultCode(), fault.getFaultString() );
	    } else {
		Parameter result = resp.getReturnValue();
		args.add( "HWN020001I" );
		return ((String)result.getValue());
	    }
        } finally {
	   if( auditUser != null ) {
	       auditLogger.message( 0L, null, null, "HWN050001I", args );
	   }
	}
    }

    
	/**
	 * Same flow as getRequestedStatus; the server must return an Integer.
	 */
	public synchronized int getEnabledStatus( String key) throws Exception {
	    final String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.ESSVOL";
	    final String mappingRegistryURI = "";
		URL url = getURL();
		
		if( url == null ) {
		   throw new SOAPException( Constants.FAULT_CODE_CLIENT, "A URL must be specified via ESSVOL.setEndPoint(URL)." );
	    }

        call.setMethodName( "getEnabledStatus" );
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/" );
        call.setTargetObjectURI( targetObjectURI );

	Vector args = new Vector();
	args.add( auditUser );
	args.add( call.getMethodName() );
	Object retVal = null;
	Throwable exception = null;
	try {

	    if( auditUser != null ) {
		auditLogger.message( 0L, null, null, "HWN050000I", args );
	    }
	    Vector params = new Vector();
	    params.addElement( new Parameter("key", String.class, key, "http://schemas.xmlsoap.org/soap/encoding/"));
        
	    call.setParams( params );
	    Response resp;
	    try {
		resp = call.invoke( url, "" );
	    } catch( Exception e ) {
		args.add( e.getMessage() );
		throw e;
	    }

	    if ( resp.generatedFault() ) {
		Fault fault = resp.getFault();
		call.setFullTargetObjectURI( targetObjectURI );
		args.add( fault.getFaultString() );
		throw new SOAPException(fault.getFaultCode(), fault.getFaultString() );
	    } else {
		Parameter result = resp.getReturnValue();
		args.add( "HWN020001I" );
		return ((Integer)result.getValue()).intValue();
	    }
        } finally {
	   if( auditUser != null ) {
	       auditLogger.message( 0L, null, null, "HWN050001I", args );
	   }
	}
    }

    
    // This method builds the Call object used to communicate with the
    // server. You can override or replace this method as necessary.
    protected Call createCall( String username, String password ) {
	// The credentials live on the transport, so every query made through the resulting Call is
	// sent with them; both are null when the no-argument constructor was used.
	IBMSOAPTransport transport = new IBMSOAPTransport();
	transport.setUserName( username );
	transport.setPassword( password );
	// If setTcpNoDelay could not be found or invoking it throws, the transport keeps its default
	// socket setting and construction still succeeds.
	if( setTcpNoDelayMethod != null )
	{
		try
		{
		  setTcpNoDelayMethod.invoke( transport,
		    new Object[] { Boolean.TRUE } );
		}
		catch( Exception ex )
		{
		  // ignore failure
		}
	}

	// The returned Call holds only the transport; the method name, target and parameters are set
	// per query.
	Call call = new Call();
        call.setSOAPTransport( transport );

        call.getSOAPMappingRegistry();

        return call;
    }

}
