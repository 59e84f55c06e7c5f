/*
 * Forwards storage-controller queries to a remote SOAP RPC service and returns the reply as typed
 * result beans. Each public query method reconfigures one shared Apache SOAP Call (method name,
 * encoding, target URI, parameters) and invokes it against the endpoint. It then either throws a
 * SOAPException built from a returned fault or casts the return value to the expected result
 * class. The constructor builds the Call and its transport once, with credentials and a type
 * registry for five result classes. The query methods are synchronized so that concurrent callers
 * cannot overwrite each other's settings on that Call. When an audit user name is given, each
 * query also writes one message before and one after the remote call, through an MDMMessageLogger
 * that follows the same endpoint.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;

import java.net.MalformedURLException;

import org.apache.soap.Constants;
import org.apache.soap.rpc.Call;

/**
 * Instances hold mutable state that every query reuses: the Call and the resolved URL. The static
 * Class fields are shared by all instances.
 */
public class StorageController
{
            
    /**
     * Every query method reuses this one Call and overwrites its method name, target URI and
     * parameters before invoking it. After a query, its settings reflect only that query.
     */
    private org.apache.soap.rpc.Call call;
    /**
     * Endpoint in use. It stays null until setEndPoint is called or getURL first falls back to
     * stringURL.
     */
    private java.net.URL url  = null;

    /**
     * Default endpoint, which getURL parses only when no endpoint has been set.
     */
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";

    /**
     * Reflective handle to the transport's setTcpNoDelay(Boolean). It stays null when the lookup
     * fails, and createCall then skips enabling no-delay.
     */
    private java.lang.reflect.Method setTcpNoDelayMethod;

    /**
     * When this is null, the query methods write no audit messages, although they still build
     * their message arguments.
     */
    private String auditUser;
    /**
     * Created with the same credentials as the SOAP transport. setEndPoint keeps its endpoint in
     * step with this proxy's.
     */
    private MDMMessageLogger auditLogger;

    /**
     * These Class objects are loaded lazily. The inline null checks below call loadClass on first
     * use and reuse the stored value afterwards.
     */
    static java.lang.Class booleanClass;
    static java.lang.Class ibmSoapTransportClass;
    static java.lang.Class stringClass;
    static java.lang.Class hashtableResultClass;
    static java.lang.Class stringResultClass;
    static java.lang.Class booleanResultClass;
    static java.lang.Class integerResultClass;
    static java.lang.Class stringArrayResultClass;

    /**
     * No credentials and no audit user, so no query is audited.
     */
    public StorageController ()
    { this(null, null); }
    
    /**
     * Credentials but no audit user, so queries are sent authenticated but not audited.
     */
    public StorageController (String userName, String password)
    { this(userName, password, null); }

    /**
     * The reflective lookup must finish before createCall runs, because createCall reads
     * setTcpNoDelayMethod to decide whether to enable TCP no-delay.
     */
    public StorageController (String userName, String password, String auditUserName)
    {
        // Look up setTcpNoDelay reflectively; left null if the transport lacks it
        try
        {
            // Resolves IBMSOAPTransport and Boolean through the cached Class fields. Any
            // Exception, such as the method not existing, is swallowed and leaves the field null.
            // A missing class surfaces from loadClass as NoClassDefFoundError, which is an Error
            // and is not caught here.
            setTcpNoDelayMethod = (ibmSoapTransportClass == null ? (ibmSoapTransportClass = loadClass("com.ibm.storage.mdm.dm.soap.IBMSOAPTransport")) : ibmSoapTransportClass).getMethod("setTcpNoDelay", new java.lang.Class[] {(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass)});
        }
        catch (Exception ex)
        { }
        
        // createCall is protected and called from this constructor, so a subclass override runs
        // before the subclass's own field initializers have run.
        call = createCall(userName, password);
        // Stored as given. A null value turns off auditing in every query method.
        auditUser = auditUserName;

        // The logger is built even when auditUserName is null, so setEndPoint can always forward
        // the endpoint to it.
        auditLogger = new MDMMessageLogger(userName, password);
    }
    
    /**
     * Synchronized with the queries, so the endpoint cannot change while a query is using it.
     */
    public synchronized void setEndPoint(java.net.URL endPoint)
    {
        url = endPoint;
        // Keeps the audit logger pointed at the same server as the SOAP calls. Passing null clears
        // url here, so the next getURL falls back to stringURL.
        auditLogger.setEndPoint(endPoint);
    }

    /**
     * Returns the resolved endpoint and parses the default on first access. MalformedURLException
     * can come only from parsing that default string.
     */
    public synchronized java.net.URL getEndPoint()
    throws MalformedURLException
    {
        return getURL();
    }

    /**
     * Caches the parsed default lazily. It has no lock of its own but is reached only from
     * synchronized methods.
     */
    private java.net.URL getURL()
    throws java.net.MalformedURLException
    {
        // Parses stringURL only when no endpoint is held and the default is non-empty. Otherwise
        // url is returned unchanged, which may be null.
        if (url == null && stringURL != null && stringURL.length() > 0)
        {
            url = new java.net.URL(stringURL);
        }
        return url;
    }



    
    /**
     * Queries by device type and returns the remote StringArrayResult. Every query below repeats
     * these steps: check the endpoint, configure the shared Call, log the start, set parameters,
     * invoke, then turn a fault into an exception or cast the return value, with the closing audit
     * message always written in finally.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getStorageControllers(java.lang.String pDeviceType)
	throws org.apache.soap.SOAPException,java.lang.Exception
  	{
    	// Target object URI of the remote service. It is reapplied on every query because the Call
    	// is shared.
    	java.lang.String Namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.StorageController";
    	// Empty SOAPAction value, passed to invoke.
    	java.lang.String actionURI = "";
        
    	// Fails fast with a client fault, before the shared Call is touched, when no endpoint
    	// resolves.
    	if( this.getURL() == null )
        {
      		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via StorageController.setEndPoint(URL).");
    	}
  		// These settings replace whatever the previous query left on the shared Call.
  		call.setMethodName("getStorageControllers");
  		// SOAP section 5 encoding, the same style each Parameter below declares.
  		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    	
    	call.setTargetObjectURI(Namespace);

    	java.util.Vector params = null;

    	// Audit arguments are, in order: the audit user, the remote method name, and then at most
    	// one outcome entry (exception message, fault string or result message key). For example,
    	// a fault whose string is "bad key" leaves [auditUser, "getStorageControllers", "bad
    	// key"].
    	java.util.Vector messageParams = new java.util.Vector();
    	messageParams.add(auditUser);
    	// Read back from the Call, so this is the name set just above.
    	messageParams.add(call.getMethodName());

        // The try starts after the endpoint check. A missing URL therefore throws with no audit
        // message, while every later failure still reaches the finally block.
        try
        {
            if (auditUser != null)
            {
                // The start message is logged with only the user and method name, before any
                // outcome is known. The same Vector is later handed to the closing message after
                // more entries are appended.
                auditLogger.message(0L, null, null, "HWN050000I", messageParams);
            }
            // A fresh vector per query, so parameters left on the shared Call by an earlier query
            // are discarded.
            params = new java.util.Vector ();
	  
	  	// One SOAP-encoded String parameter under this method's own name. A null argument is still
	  	// added, as a Parameter with a null value.
	  	params.addElement( new org.apache.soap.rpc.Parameter("pDeviceType", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), pDeviceType , "http://schemas.xmlsoap.org/soap/encoding/"));
		call.setParams(params);
	  		
	  	// Stays null only if invoke throws, and in that case the method never reaches the fault
	  	// check.
	  	org.apache.soap.rpc.Response resp = null;

            try
            {
                // getURL returns the same value checked above, because setEndPoint is blocked by
                // this method's lock.
                resp = call.invoke(this.getURL(), actionURI);
            }
            catch (Exception ex)
            {
                // Records the failure text for the closing audit message, then rethrows the
                // original exception unchanged.
                messageParams.add(ex.getMessage());

                throw ex;
            }
	  	
	  	// A server-side fault becomes a SOAPException that carries the server's fault code and
	  	// fault string.
	  	if( resp.generatedFault() )
        	{
      			org.apache.soap.Fault fault = resp.getFault();
	    		// Sets the shared Call's full target URI to the bare namespace before the fault is
	    		// thrown.
	    		call.setFullTargetObjectURI( Namespace );
	    		// The fault string becomes the outcome entry of the closing audit message.
	    		messageParams.add(fault.getFaultString());
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    		}
	  	else
        	{
      			// The return value is cast to the expected bean. If the server returns another
      			// type, the cast on the next line throws ClassCastException, and the closing
      			// message then has no outcome entry.
      			org.apache.soap.rpc.Parameter result = resp.getReturnValue();

            // The bean's message key becomes the outcome entry of the closing audit message.
            messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue()).getMsgKey());

	      		return ((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue());
    		}
        }
        finally
        {
            // Runs on success, fault and exception alike. Each audited query that passed the
            // endpoint check therefore writes exactly two messages.
            if (auditUser != null)
            { auditLogger.message(0L, null, null, "HWN050001I", messageParams); }
        }
  	}



    
    /**
     * Same flow as getStorageControllers. It sends the key as pStorageControllerEJBPK and returns
     * a HashtableResult, the only query with that type; createCall registers its mapping.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(java.lang.String pStorageControllerEJBPK)
	throws org.apache.soap.SOAPException,java.lang.Exception
  	{
    	java.lang.String Namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.StorageController";
    	java.lang.String actionURI = "";
        
    	if( this.getURL() == null )
        {
      		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via StorageController.setEndPoint(URL).");
    	}
  		call.setMethodName("getMOAttributes");
  		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    	
    	call.setTargetObjectURI(Namespace);

    	java.util.Vector params = null;

    	java.util.Vector messageParams = new java.util.Vector();
    	messageParams.add(auditUser);
    	messageParams.add(call.getMethodName());

        try
        {
            if (auditUser != null)
            {
                auditLogger.message(0L, null, null, "HWN050000I", messageParams);
            }
            params = new java.util.Vector ();
	  
	  	// The parameter name here differs from getStorageControllers. Each query sends its own
	  	// name, so a method copied from another needs this string changed as well.
	  	params.addElement( new org.apache.soap.rpc.Parameter("pStorageControllerEJBPK", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), pStorageControllerEJBPK , "http://schemas.xmlsoap.org/soap/encoding/"));
		call.setParams(params);
	  		
	  	org.apache.soap.rpc.Response resp = null;

            try
            {
                resp = call.invoke(this.getURL(), actionURI);
            }
            catch (Exception ex)
            {
                messageParams.add(ex.getMessage());

                throw ex;
            }
	  	
	  	// A fault on this Call is reported exactly as in the other queries: the code and string
	  	// come from the server's fault.
	  	if( resp.generatedFault() )
        	{
      			org.apache.soap.Fault fault = resp.getFault();
	    		call.setFullTargetObjectURI( Namespace );
	    		messageParams.add(fault.getFaultString());
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    		}
	  	else
        	{
      			org.apache.soap.rpc.Parameter result = resp.getReturnValue();

            // A reply of a different bean type fails here with ClassCastException before the
            // return.
            messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.HashtableResult) result.getValue()).getMsgKey());

	      		return ((com.ibm.storage.mdm.dm.coserver.common.HashtableResult) result.getValue());
    		}
        }
        finally
        {
            if (auditUser != null)
            { auditLogger.message(0L, null, null, "HWN050001I", messageParams); }
        }
  	}



    
    /**
     * Same flow, with parameter controllerEJBPK, returning a StringArrayResult.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllFCPorts(java.lang.String controllerEJBPK)
	throws org.apache.soap.SOAPException,java.lang.Exception
  	{
    	java.lang.String Namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.StorageController";
    	java.lang.String actionURI = "";
        
    	if( this.getURL() == null )
        {
      		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via StorageController.setEndPoint(URL).");
    	}
  		call.setMethodName("getAllFCPorts");
  		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    	
    	call.setTargetObjectURI(Namespace);

    	java.util.Vector params = null;

    	java.util.Vector messageParams = new java.util.Vector();
    	messageParams.add(auditUser);
    	messageParams.add(call.getMethodName());

        try
        {
            if (auditUser != null)
            {
                auditLogger.message(0L, null, null, "HWN050000I", messageParams);
            }
            params = new java.util.Vector ();
	  
	  	params.addElement( new org.apache.soap.rpc.Parameter("controllerEJBPK", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), controllerEJBPK , "http://schemas.xmlsoap.org/soap/encoding/"));
		call.setParams(params);
	  		
	  	org.apache.soap.rpc.Response resp = null;

            try
            {
                // The shared Call still holds the settings applied above, since the lock keeps
                // other queries out until this method returns.
                resp = call.invoke(this.getURL(), actionURI);
            }
            catch (Exception ex)
            {
                messageParams.add(ex.getMessage());

                throw ex;
            }
	  	
	  	if( resp.generatedFault() )
        	{
      			org.apache.soap.Fault fault = resp.getFault();
	    		call.setFullTargetObjectURI( Namespace );
	    		messageParams.add(fault.getFaultString());
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    		}
	  	else
        	{
      			org.apache.soap.rpc.Parameter result = resp.getReturnValue();

            messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue()).getMsgKey());

	      		return ((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue());
    		}
        }
        finally
        {
            if (auditUser != null)
            { auditLogger.message(0L, null, null, "HWN050001I", messageParams); }
        }
  	}



    
    /**
     * Same flow, with parameter pStoragePoolPK, returning a StringArrayResult.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPhysicalPackages(java.lang.String pStoragePoolPK)
	throws org.apache.soap.SOAPException,java.lang.Exception
  	{
    	java.lang.String Namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.StorageController";
    	java.lang.String actionURI = "";
        
    	if( this.getURL() == null )
        {
      		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via StorageController.setEndPoint(URL).");
    	}
  		call.setMethodName("getPhysicalPackages");
  		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    	
    	call.setTargetObjectURI(Namespace);

    	java.util.Vector params = null;

    	java.util.Vector messageParams = new java.util.Vector();
    	messageParams.add(auditUser);
    	messageParams.add(call.getMethodName());

        try
        {
            if (auditUser != null)
            {
                auditLogger.message(0L, null, null, "HWN050000I", messageParams);
            }
            params = new java.util.Vector ();
	  
	  	// A null storage pool key is sent as a null parameter value; the result depends on the
	  	// server.
	  	params.addElement( new org.apache.soap.rpc.Parameter("pStoragePoolPK", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), pStoragePoolPK , "http://schemas.xmlsoap.org/soap/encoding/"));
		call.setParams(params);
	  		
	  	org.apache.soap.rpc.Response resp = null;

            try
            {
                resp = call.invoke(this.getURL(), actionURI);
            }
            catch (Exception ex)
            {
                messageParams.add(ex.getMessage());

                throw ex;
            }
	  	
	  	if( resp.generatedFault() )
        	{
      			org.apache.soap.Fault fault = resp.getFault();
	    		call.setFullTargetObjectURI( Namespace );
	    		messageParams.add(fault.getFaultString());
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    		}
	  	else
        	{
      			org.apache.soap.rpc.Parameter result = resp.getReturnValue();

            messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue()).getMsgKey());

	      		return ((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue());
    		}
        }
        finally
        {
            if (auditUser != null)
            { auditLogger.message(0L, null, null, "HWN050001I", messageParams); }
        }
  	}



    
    /**
     * Same flow, returning a BooleanResult; createCall registers the mapping that deserializes it.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.BooleanResult isInvCollComplete(java.lang.String pStorageControllerEJBPK)
	throws org.apache.soap.SOAPException,java.lang.Exception
  	{
    	java.lang.String Namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.StorageController";
    	java.lang.String actionURI = "";
        
    	if( this.getURL() == null )
        {
      		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via StorageController.setEndPoint(URL).");
    	}
  		call.setMethodName("isInvCollComplete");
  		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    	
    	call.setTargetObjectURI(Namespace);

    	java.util.Vector params = null;

    	java.util.Vector messageParams = new java.util.Vector();
    	messageParams.add(auditUser);
    	messageParams.add(call.getMethodName());

        try
        {
            if (auditUser != null)
            {
                auditLogger.message(0L, null, null, "HWN050000I", messageParams);
            }
            params = new java.util.Vector ();
	  
	  	params.addElement( new org.apache.soap.rpc.Parameter("pStorageControllerEJBPK", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), pStorageControllerEJBPK , "http://schemas.xmlsoap.org/soap/encoding/"));
		call.setParams(params);
	  		
	  	org.apache.soap.rpc.Response resp = null;

            try
            {
                resp = call.invoke(this.getURL(), actionURI);
            }
            catch (Exception ex)
            {
                messageParams.add(ex.getMessage());

                throw ex;
            }
	  	
	  	if( resp.generatedFault() )
        	{
      			org.apache.soap.Fault fault = resp.getFault();
	    		call.setFullTargetObjectURI( Namespace );
	    		messageParams.add(fault.getFaultString());
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    		}
	  	else
        	{
      			org.apache.soap.rpc.Parameter result = resp.getReturnValue();

            // The BooleanResult's message key, not its boolean value, is what goes into the audit
            // message.
            messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.BooleanResult) result.getValue()).getMsgKey());

	      		return ((com.ibm.storage.mdm.dm.coserver.common.BooleanResult) result.getValue());
    		}
        }
        finally
        {
            if (auditUser != null)
            { auditLogger.message(0L, null, null, "HWN050001I", messageParams); }
        }
  	}



    
    /**
     * Same flow, with parameter storageVolumeEJBPK, returning a StringResult, the only query of
     * that type.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringResult getStoragePool(java.lang.String storageVolumeEJBPK)
	throws org.apache.soap.SOAPException,java.lang.Exception
  	{
    	java.lang.String Namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.StorageController";
    	java.lang.String actionURI = "";
        
    	if( this.getURL() == null )
        {
      		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via StorageController.setEndPoint(URL).");
    	}
  		call.setMethodName("getStoragePool");
  		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    	
    	call.setTargetObjectURI(Namespace);

    	java.util.Vector params = null;

    	java.util.Vector messageParams = new java.util.Vector();
    	messageParams.add(auditUser);
    	messageParams.add(call.getMethodName());

        try
        {
            if (auditUser != null)
            {
                auditLogger.message(0L, null, null, "HWN050000I", messageParams);
            }
            params = new java.util.Vector ();
	  
	  	params.addElement( new org.apache.soap.rpc.Parameter("storageVolumeEJBPK", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), storageVolumeEJBPK , "http://schemas.xmlsoap.org/soap/encoding/"));
		call.setParams(params);
	  		
	  	org.apache.soap.rpc.Response resp = null;

            try
            {
                resp = call.invoke(this.getURL(), actionURI);
            }
            catch (Exception ex)
            {
                messageParams.add(ex.getMessage());

                throw ex;
            }
	  	
	  	if( resp.generatedFault() )
        	{
      			org.apache.soap.Fault fault = resp.getFault();
	    		call.setFullTargetObjectURI( Namespace );
	    		messageParams.add(fault.getFaultString());
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    		}
	  	else
        	{
      			org.apache.soap.rpc.Parameter result = resp.getReturnValue();

            // As in the other queries, getMsgKey is read from the cast bean before the same value
            // is returned.
            messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringResult) result.getValue()).getMsgKey());

	      		return ((com.ibm.storage.mdm.dm.coserver.common.StringResult) result.getValue());
    		}
        }
        finally
        {
            if (auditUser != null)
            { auditLogger.message(0L, null, null, "HWN050001I", messageParams); }
        }
  	}



    
    /**
     * Same flow, with parameter storagePoolEJBPK, returning a StringArrayResult.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllVolumesByStoragePool(java.lang.String storagePoolEJBPK)
	throws org.apache.soap.SOAPException,java.lang.Exception
  	{
    	java.lang.String Namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.StorageController";
    	java.lang.String actionURI = "";
        
    	if( this.getURL() == null )
        {
      		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via StorageController.setEndPoint(URL).");
    	}
  		call.setMethodName("getAllVolumesByStoragePool");
  		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    	
    	call.setTargetObjectURI(Namespace);

    	java.util.Vector params = null;

    	java.util.Vector messageParams = new java.util.Vector();
    	messageParams.add(auditUser);
    	messageParams.add(call.getMethodName());

        try
        {
            if (auditUser != null)
            {
                auditLogger.message(0L, null, null, "HWN050000I", messageParams);
            }
            params = new java.util.Vector ();
	  
	  	params.addElement( new org.apache.soap.rpc.Parameter("storagePoolEJBPK", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), storagePoolEJBPK , "http://schemas.xmlsoap.org/soap/encoding/"));
		call.setParams(params);
	  		
	  	org.apache.soap.rpc.Response resp = null;

            try
            {
                resp = call.invoke(this.getURL(), actionURI);
            }
            catch (Exception ex)
            {
                messageParams.add(ex.getMessage());

                throw ex;
            }
	  	
	  	if( resp.generatedFault() )
        	{
      			org.apache.soap.Fault fault = resp.getFault();
	    		call.setFullTargetObjectURI( Namespace );
	    		messageParams.add(fault.getFaultString());
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    		}
	  	else
        	{
      			org.apache.soap.rpc.Parameter result = resp.getReturnValue();

            messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue()).getMsgKey());

	      		return ((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue());
    		}
        }
        finally
        {
            if (auditUser != null)
            { auditLogger.message(0L, null, null, "HWN050001I", messageParams); }
        }
  	}



    
    /**
     * Same flow, with parameter storageControllerEJBPK, returning a StringArrayResult.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStoragePools(java.lang.String storageControllerEJBPK)
	throws org.apache.soap.SOAPException,java.lang.Exception
  	{
    	java.lang.String Namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.StorageController";
    	java.lang.String actionURI = "";
        
    	if( this.getURL() == null )
        {
      		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via StorageController.setEndPoint(URL).");
    	}
  		call.setMethodName("getAllStoragePools");
  		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    	
    	call.setTargetObjectURI(Namespace);

    	java.util.Vector params = null;

    	java.util.Vector messageParams = new java.util.Vector();
    	messageParams.add(auditUser);
    	messageParams.add(call.getMethodName());

        try
        {
            if (auditUser != null)
            {
                auditLogger.message(0L, null, null, "HWN050000I", messageParams);
            }
            params = new java.util.Vector ();
	  
	  	params.addElement( new org.apache.soap.rpc.Parameter("storageControllerEJBPK", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), storageControllerEJBPK , "http://schemas.xmlsoap.org/soap/encoding/"));
		call.setParams(params);
	  		
	  	org.apache.soap.rpc.Response resp = null;

            try
            {
                resp = call.invoke(this.getURL(), actionURI);
            }
            catch (Exception ex)
            {
                messageParams.add(ex.getMessage());

                throw ex;
            }
	  	
	  	if( resp.generatedFault() )
        	{
      			org.apache.soap.Fault fault = resp.getFault();
	    		call.setFullTargetObjectURI( Namespace );
	    		messageParams.add(fault.getFaultString());
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    		}
	  	else
        	{
      			org.apache.soap.rpc.Parameter result = resp.getReturnValue();

            messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue()).getMsgKey());

	      		return ((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue());
    		}
        }
        finally
        {
            if (auditUser != null)
            { auditLogger.message(0L, null, null, "HWN050001I", messageParams); }
        }
  	}



    
    /**
     * Takes no arguments. Otherwise it follows the same flow and returns a StringArrayResult.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStorageControllers()
	throws org.apache.soap.SOAPException,java.lang.Exception
  	{
    	java.lang.String Namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.StorageController";
    	java.lang.String actionURI = "";
        
    	if( this.getURL() == null )
        {
      		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via StorageController.setEndPoint(URL).");
    	}
  		call.setMethodName("getAllStorageControllers");
  		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    	
    	call.setTargetObjectURI(Namespace);

    	java.util.Vector params = null;

    	java.util.Vector messageParams = new java.util.Vector();
    	messageParams.add(auditUser);
    	messageParams.add(call.getMethodName());

        try
        {
            if (auditUser != null)
            {
                auditLogger.message(0L, null, null, "HWN050000I", messageParams);
            }
            params = new java.util.Vector ();
	  
	  	// setParams is still called, with the empty vector, so that parameters left on the shared
	  	// Call by an earlier query are not sent again.
	  	call.setParams(params);
	  		
	  	org.apache.soap.rpc.Response resp = null;

            try
            {
                resp = call.invoke(this.getURL(), actionURI);
            }
            catch (Exception ex)
            {
                messageParams.add(ex.getMessage());

                throw ex;
            }
	  	
	  	if( resp.generatedFault() )
        	{
      			org.apache.soap.Fault fault = resp.getFault();
	    		call.setFullTargetObjectURI( Namespace );
	    		messageParams.add(fault.getFaultString());
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    		}
	  	else
        	{
      			org.apache.soap.rpc.Parameter result = resp.getReturnValue();

            messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue()).getMsgKey());

	      		return ((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue());
    		}
        }
        finally
        {
            if (auditUser != null)
            { auditLogger.message(0L, null, null, "HWN050001I", messageParams); }
        }
  	}



    
    /**
     * Same flow, with parameter pStorageControllerEJBPK, returning an IntegerResult.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.IntegerResult getCollectionStatus(java.lang.String pStorageControllerEJBPK)
	throws org.apache.soap.SOAPException,java.lang.Exception
  	{
    	java.lang.String Namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.StorageController";
    	java.lang.String actionURI = "";
        
    	if( this.getURL() == null )
        {
      		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via StorageController.setEndPoint(URL).");
    	}
  		call.setMethodName("getCollectionStatus");
  		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    	
    	call.setTargetObjectURI(Namespace);

    	java.util.Vector params = null;

    	java.util.Vector messageParams = new java.util.Vector();
    	messageParams.add(auditUser);
    	messageParams.add(call.getMethodName());

        try
        {
            if (auditUser != null)
            {
                auditLogger.message(0L, null, null, "HWN050000I", messageParams);
            }
            params = new java.util.Vector ();
	  
	  	params.addElement( new org.apache.soap.rpc.Parameter("pStorageControllerEJBPK", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), pStorageControllerEJBPK , "http://schemas.xmlsoap.org/soap/encoding/"));
		call.setParams(params);
	  		
	  	org.apache.soap.rpc.Response resp = null;

            try
            {
                resp = call.invoke(this.getURL(), actionURI);
            }
            catch (Exception ex)
            {
                messageParams.add(ex.getMessage());

                throw ex;
            }
	  	
	  	if( resp.generatedFault() )
        	{
      			org.apache.soap.Fault fault = resp.getFault();
	    		call.setFullTargetObjectURI( Namespace );
	    		messageParams.add(fault.getFaultString());
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    		}
	  	else
        	{
      			org.apache.soap.rpc.Parameter result = resp.getReturnValue();

            // The IntegerResult's message key, not its number, goes into the closing audit
            // message.
            messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.IntegerResult) result.getValue()).getMsgKey());

	      		return ((com.ibm.storage.mdm.dm.coserver.common.IntegerResult) result.getValue());
    		}
        }
        finally
        {
            if (auditUser != null)
            { auditLogger.message(0L, null, null, "HWN050001I", messageParams); }
        }
  	}



    
    /**
     * Same flow, with parameter storageControllerKey, returning a StringArrayResult.
     */
    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPortWWPNs(java.lang.String storageControllerKey)
	throws org.apache.soap.SOAPException,java.lang.Exception
  	{
    	java.lang.String Namespace = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.StorageController";
    	java.lang.String actionURI = "";
        
    	if( this.getURL() == null )
        {
      		throw new org.apache.soap.SOAPException(org.apache.soap.Constants.FAULT_CODE_CLIENT,"A URL must be specified via StorageController.setEndPoint(URL).");
    	}
  		call.setMethodName("getPortWWPNs");
  		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    	
    	call.setTargetObjectURI(Namespace);

    	java.util.Vector params = null;

    	java.util.Vector messageParams = new java.util.Vector();
    	messageParams.add(auditUser);
    	messageParams.add(call.getMethodName());

        try
        {
            if (auditUser != null)
            {
                auditLogger.message(0L, null, null, "HWN050000I", messageParams);
            }
            params = new java.util.Vector ();
	  
	  	params.addElement( new org.apache.soap.rpc.Parameter("storageControllerKey", (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), storageControllerKey , "http://schemas.xmlsoap.org/soap/encoding/"));
		call.setParams(params);
	  		
	  	org.apache.soap.rpc.Response resp = null;

            try
            {
                resp = call.invoke(this.getURL(), actionURI);
            }
            catch (Exception ex)
            {
                messageParams.add(ex.getMessage());

                throw ex;
            }
	  	
	  	if( resp.generatedFault() )
        	{
      			org.apache.soap.Fault fault = resp.getFault();
	    		call.setFullTargetObjectURI( Namespace );
	    		messageParams.add(fault.getFaultString());
            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    		}
	  	else
        	{
      			org.apache.soap.rpc.Parameter result = resp.getReturnValue();

            messageParams.add(((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue()).getMsgKey());

	      		return ((com.ibm.storage.mdm.dm.coserver.common.StringArrayResult) result.getValue());
    		}
        }
        finally
        {
            if (auditUser != null)
            { auditLogger.message(0L, null, null, "HWN050001I", messageParams); }
        }
  	}



    /**
     * Builds the transport and the Call that this proxy uses for its whole lifetime. It is
     * protected, so a subclass can supply a differently configured Call.
     */
    protected org.apache.soap.rpc.Call createCall(String userName, String password)
    {
    	// Credentials are set on the transport, so they apply to every request sent through this
    	// Call. The null user and password from the no-argument constructor are passed through as
    	// they are.
    	com.ibm.storage.mdm.dm.soap.IBMSOAPTransport soapTransport = new com.ibm.storage.mdm.dm.soap.IBMSOAPTransport();
        soapTransport.setUserName(userName);
        soapTransport.setPassword(password);

        // Enables TCP no-delay only when the constructor found setTcpNoDelay. Failures while
        // invoking it are ignored, and the transport keeps its default.
        if (setTcpNoDelayMethod != null)
        {
            try { setTcpNoDelayMethod.invoke(soapTransport, new Object[] {Boolean.TRUE}); }
            catch (Exception ex) { }
        }
    	org.apache.soap.rpc.Call call = new Call();
    	// Binds the credentialed transport to the new Call, so every invoke on this Call goes
    	// through it.
    	call.setSOAPTransport(soapTransport);

    	// The registry maps each result bean's XML type name, under SOAP encoding, to its Java
    	// class. invoke can then deserialize replies into the classes the queries cast to.
    	org.apache.soap.encoding.SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
    	XSDAnyTypeSerializer beanSer;
    	XSDAnyTypeSerializer beanDeser;

    	// Each type gets a new serializer and deserializer pair; the same XSDAnyTypeSerializer
    	// class fills both roles.
    	beanSer = new XSDAnyTypeSerializer();
    	beanDeser = new XSDAnyTypeSerializer();
    	// Each mapping loads its class through the cached static field. A missing result class
    	// ends construction with NoClassDefFoundError.
    	smr.mapTypes(Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResult"), (hashtableResultClass == null ? (hashtableResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")) : hashtableResultClass), beanSer, beanDeser);

    	beanSer = new XSDAnyTypeSerializer();
    	beanDeser = new XSDAnyTypeSerializer();
    	smr.mapTypes(Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringResult"), (stringResultClass == null ? (stringResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringResult")) : stringResultClass), beanSer, beanDeser);

    	beanSer = new XSDAnyTypeSerializer();
    	beanDeser = new XSDAnyTypeSerializer();
    	smr.mapTypes(Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "BooleanResult"), (booleanResultClass == null ? (booleanResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")) : booleanResultClass), beanSer, beanDeser);

    	beanSer = new XSDAnyTypeSerializer();
    	beanDeser = new XSDAnyTypeSerializer();
    	smr.mapTypes(Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "IntegerResult"), (integerResultClass == null ? (integerResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")) : integerResultClass), beanSer, beanDeser);

    	beanSer = new XSDAnyTypeSerializer();
    	beanDeser = new XSDAnyTypeSerializer();
    	// StringArrayResult is the return type of seven of the eleven queries.
    	smr.mapTypes(Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResult"), (stringArrayResultClass == null ? (stringArrayResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")) : stringArrayResultClass), beanSer, beanDeser);

    	return (call);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * the inline lazy-loading expressions can call it without a try block.
     */
    static java.lang.Class loadClass(String className)
    {
        try
        { return (java.lang.Class.forName(className)); }
        catch (ClassNotFoundException ex)
        { throw (new NoClassDefFoundError(ex.getMessage())); }
    }
}
