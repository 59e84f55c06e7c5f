/*
 * Client-side SOAP RPC proxy that forwards each remote method to one service object, named by a
 * fixed target URI, over a single shared Apache SOAP Call. createCall builds that Call once, with
 * a transport given the user name and password and with type mappings for the result classes. Each
 * remote method resolves the endpoint, sets method name, encoding and target on the shared Call,
 * packs its arguments into SOAP-encoded Parameters and invokes. It turns a SOAP fault into a
 * SOAPException and casts the return value. With an audit user set, each call logs a start message
 * and, in finally, an end message carrying the user, method name and outcome.
 */
package com.ibm.storage.mdm.dm.coserver.proxy;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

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
* Proxy class that lets the client directly invoke Web service methods.
*/

public class DMFabric {

    /**
     * The one Call shared by every remote method; each request overwrites its method name, target
     * URI and parameters, so use of it must stay serialized through the synchronized methods.
     */
    private Call call;
    /**
     * Explicit endpoint; while null, getURL falls back to parsing stringURL on its next use.
     */
    private java.net.URL url = null;

    /**
     * Default endpoint text, parsed into url only when no endpoint has been set.
     */
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
    /**
     * Looked up reflectively so construction still works if IBMSOAPTransport has no public
     * setTcpNoDelay(Boolean); left null in that case, and createCall then skips the call.
     */
    private java.lang.reflect.Method setTcpNoDelayMethod;
    /**
     * When null, no audit messages are logged, although each remote method still builds its audit
     * vector.
     */
    private String auditUser;
    /**
     * Receives the start and end audit messages; created with the same credentials as the
     * transport.
     */
    private MDMMessageLogger auditLogger;

    /**
     * No credentials and no audit user, so auditing stays off.
     */
    public DMFabric() {
        this( null, null );
    }

    /**
     * Credentials only; auditing stays off because the audit user passed on is null.
     */
    public DMFabric( String user, String password ) {
        this( user, password, null );
    }

    public DMFabric( String user, String password, String auditUser ) {

        // The lookup has to come before createCall, which reads setTcpNoDelayMethod; any failure,
        // such as the method being absent, is ignored and leaves the field null.
        try {
            setTcpNoDelayMethod = IBMSOAPTransport.class
                            .getMethod("setTcpNoDelay", new Class[] { Boolean.class } );
        } catch( Exception e ) {
        }

        // createCall is overridable and runs here before auditUser and auditLogger are assigned,
        // so an override must not depend on them; fields of a subclass are also not yet
        // initialised when it runs.
        call = createCall( user, password );

        // A non-null value turns on the HWN050000I and HWN050001I messages in every remote method.
        this.auditUser = auditUser;
        // The logger keeps its own endpoint, which setEndPoint keeps in step with the proxy's.
        auditLogger = new MDMMessageLogger( user, password );
    }
    /**
    * Sets the target endpoint address to which requests are sent.
    * @param endpoint The endpoint address for the Web service.
    */
    public synchronized void setEndPoint (java.net.URL endpoint) {
        // Passing null restores the default: the next getURL call parses stringURL again.
        url = endpoint;
        // Forwarded so audit messages go to the same endpoint as the service requests.
        auditLogger.setEndPoint( endpoint );
    }

    /**
    * Returns the endpoint address.
    * @return The endpoint address.
    */
    public synchronized java.net.URL getEndPoint() throws java.net.MalformedURLException {
        // May parse the default string as a side effect, hence the MalformedURLException in the
        // signature.
        return getURL();
    }

    /**
     * An explicit url wins; otherwise a non-empty stringURL is parsed once and cached in url.
     * Returns null only when url is unset and stringURL is null or empty.
     */
    private URL getURL() throws java.net.MalformedURLException {
        if( url == null && stringURL != null && stringURL.length() > 0 ) {
            url = new URL( stringURL );
        }

        return url;
    }


    /**
    * Passthru method to the actual web service
    */

    public synchronized com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt 
                         getAllElementsInFabric( java.lang.String par1 ) 
                               throws java.lang.Exception {

            // Every remote method in this class sends to this same target object URI with an empty
            // SOAPAction.
            final String
                targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMFabric",
                soapActionURI = "";

            // Fails fast with a client-side fault, before touching the shared Call, when no
            // endpoint can be resolved.
            if( getURL() == null ) {
                throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                               "A URL must be specified via DMFabric.setEndPoint(URL)." );
            }

            // Overwrites whatever the previous request left on the shared Call; the name set here
            // is read back below into the audit vector.
            call.setMethodName( "getAllElementsInFabric" );

            // SOAP section 5 encoding, the same style under which createCall registered the result
            // types and under which each Parameter below is declared.
            call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );

            call.setTargetObjectURI( targetObjectURI );

            // Audit vector layout: index 0 the audit user, index 1 the method name, index 2 added
            // later with the result's message key on success or the failure text; a successful
            // call yields [user, "getAllElementsInFabric", msgKey].
            Vector auditParams = new Vector();
            auditParams.add( this.auditUser );
            auditParams.add( call.getMethodName() );

            com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result = null;
            Throwable throwable = null;

            try {

                // Logged inside the try so the end message in finally pairs with it on every path
                // that follows.
                if( auditUser != null ) {
                    auditLogger.message( 0L, null, null, "HWN050000I", auditParams );
                }

                Vector params = new Vector();

                // The single argument travels as a SOAP-encoded string part named dmEJBPK; the
                // part name has to match what the service side expects.
                params.addElement( new Parameter( "dmEJBPK",
                                        String.class, par1,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );

                // Replaces the previous request's parameter list on the shared Call.
                call.setParams(params);

                Response resp = null;
                try {
                    // Transport or marshalling failures are caught only to append their message to
                    // the audit vector, then rethrown unchanged so the caller sees the original
                    // exception.
                    resp = call.invoke(getURL(), soapActionURI);
                } catch( Exception e ) {
                    throwable = e;
                    auditParams.add( e.getMessage() );
                    throw e;
                }

                // A SOAP fault arrives as a normal Response, not an exception, so it is checked
                // explicitly and turned into a SOAPException with the fault's code and string;
                // only the string goes into the audit vector.
                if ( resp.generatedFault() ) {
                    java.lang.Exception e = null;

                    Fault fault = resp.getFault();

                    call.setFullTargetObjectURI(targetObjectURI);
                    throwable = e;
                    auditParams.add( fault.getFaultString() );
                    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
                }

                // The return value has to deserialize to HashtableResultExt through the mapping
                // registered in createCall; another type fails the cast with ClassCastException,
                // and a null value makes the getMsgKey call throw.
                Parameter retValue = resp.getReturnValue();
                result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt) retValue.getValue();
                auditParams.add( result.getMsgKey() );

                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt) retValue.getValue();

            } finally {

                // Runs after success, a thrown exception or a fault alike, so each start message
                // gets an end message holding whatever the vector contains by then.
                if( auditUser != null ) {
                    auditLogger.message( 
                                   0L, 
                                   null, 
                                   null,
                                   "HWN050001I", 
                                   auditParams );
                }

            }

    }
    /**
    * Passthru method to the actual web service
    */

    public synchronized com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt 
                         getZones( java.lang.String[] par1, java.lang.String par2 ) 
                               throws java.lang.Exception {

            final String
                targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMFabric",
                soapActionURI = "";

            if( getURL() == null ) {
                throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                               "A URL must be specified via DMFabric.setEndPoint(URL)." );
            }

            // From here the shared Call is reconfigured for getZones; the synchronized modifier
            // keeps another thread from interleaving its own settings until the invoke returns.
            call.setMethodName( "getZones" );

            call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );

            call.setTargetObjectURI( targetObjectURI );

            // Same audit layout as the other methods: user, method name, then outcome text.
            Vector auditParams = new Vector();
            auditParams.add( this.auditUser );
            auditParams.add( call.getMethodName() );

            com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result = null;
            Throwable throwable = null;

            try {

                if( auditUser != null ) {
                    auditLogger.message( 0L, null, null, "HWN050000I", auditParams );
                }

                Vector params = new Vector();

                // Two parts in this order: the WWPN string array as WWPNs, then the zone set id as
                // zoneSetInstanceID.
                params.addElement( new Parameter( "WWPNs",
                                        String[].class, par1,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                params.addElement( new Parameter( "zoneSetInstanceID",
                                        String.class, par2,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );

                call.setParams(params);

                Response resp = null;
                try {
                    // Only this catch records the exception text; if getMessage() returns null, a
                    // null element is added, which Vector accepts.
                    resp = call.invoke(getURL(), soapActionURI);
                } catch( Exception e ) {
                    throwable = e;
                    auditParams.add( e.getMessage() );
                    throw e;
                }

                // On the fault path the audit vector gets the fault string, while the thrown
                // SOAPException carries both code and string.
                if ( resp.generatedFault() ) {
                    java.lang.Exception e = null;

                    Fault fault = resp.getFault();

                    call.setFullTargetObjectURI(targetObjectURI);
                    throwable = e;
                    auditParams.add( fault.getFaultString() );
                    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
                }

                // The cast to HashtableResultExt relies on the QName mapping set up in createCall.
                Parameter retValue = resp.getReturnValue();
                result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt) retValue.getValue();
                auditParams.add( result.getMsgKey() );

                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt) retValue.getValue();

            } finally {

                // Emits the end message whether the call returned, threw or faulted.
                if( auditUser != null ) {
                    auditLogger.message( 
                                   0L, 
                                   null, 
                                   null,
                                   "HWN050001I", 
                                   auditParams );
                }

            }

    }
    /**
    * Passthru method to the actual web service
    */

    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt 
                         createSVCVolumes( java.lang.String par1, long par2, java.lang.String par3, int par4, 
                                 java.lang.String[] par5, boolean par6, java.lang.String[] par7 ) 
                               throws java.lang.Exception {

            final String
                targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMFabric",
                soapActionURI = "";

            if( getURL() == null ) {
                throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                               "A URL must be specified via DMFabric.setEndPoint(URL)." );
            }

            // Method name for the volume creation request; read back into the audit vector two
            // steps later.
            call.setMethodName( "createSVCVolumes" );

            call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );

            call.setTargetObjectURI( targetObjectURI );

            Vector auditParams = new Vector();
            auditParams.add( this.auditUser );
            auditParams.add( call.getMethodName() );

            com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt result = null;
            Throwable throwable = null;

            try {

                if( auditUser != null ) {
                    auditLogger.message( 0L, null, null, "HWN050000I", auditParams );
                }

                Vector params = new Vector();

                // Seven parts sent in declaration order; primitives are declared with their TYPE
                // classes so they are encoded as primitive SOAP values, and the values are boxed
                // because Parameter takes an Object.
                params.addElement( new Parameter( "SVCEJBPK",
                                        String.class, par1,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                // For par2 = 1024 the part Size is declared long and carries a Long of 1024.
                params.addElement( new Parameter( "Size",
                                        Long.TYPE, new Long(par2),
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                params.addElement( new Parameter( "SVCPOOLEJBPK",
                                        String.class, par3,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                // par4 is boxed as an Integer while the part is declared int.
                params.addElement( new Parameter( "VDiskNumber",
                                        Integer.TYPE, new Integer(par4),
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                params.addElement( new Parameter( "VDiskNames",
                                        String[].class, par5,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                // par6 is boxed as a Boolean while the part is declared boolean.
                params.addElement( new Parameter( "FormatOnCreate",
                                        Boolean.TYPE, new Boolean(par6),
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                // Host WWPNs go as a string array, encoded like VDiskNames above.
                params.addElement( new Parameter( "HostWWPNs",
                                        String[].class, par7,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );

                call.setParams(params);

                Response resp = null;
                try {
                    // Failures here are recorded in the audit vector and rethrown as they are.
                    resp = call.invoke(getURL(), soapActionURI);
                } catch( Exception e ) {
                    throwable = e;
                    auditParams.add( e.getMessage() );
                    throw e;
                }

                // Fault string to the audit vector, fault code and string into the thrown
                // SOAPException.
                if ( resp.generatedFault() ) {
                    java.lang.Exception e = null;

                    Fault fault = resp.getFault();

                    call.setFullTargetObjectURI(targetObjectURI);
                    throwable = e;
                    auditParams.add( fault.getFaultString() );
                    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
                }

                // Expects a StringArrayResultExt, one of the five types mapped in createCall.
                Parameter retValue = resp.getReturnValue();
                result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt) retValue.getValue();
                auditParams.add( result.getMsgKey() );

                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt) retValue.getValue();

            } finally {

                // End message, logged on every exit path when an audit user is set.
                if( auditUser != null ) {
                    auditLogger.message( 
                                   0L, 
                                   null, 
                                   null,
                                   "HWN050001I", 
                                   auditParams );
                }

            }

    }
    /**
    * Passthru method to the actual web service
    */

    public synchronized com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt 
                         getAllDiskArraysInFabric( java.lang.String par1 ) 
                               throws java.lang.Exception {

            final String
                targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMFabric",
                soapActionURI = "";

            if( getURL() == null ) {
                throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                               "A URL must be specified via DMFabric.setEndPoint(URL)." );
            }

            // Shares the target URI and audit handling of getAllElementsInFabric, differing only
            // in method name and result type.
            call.setMethodName( "getAllDiskArraysInFabric" );

            call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );

            call.setTargetObjectURI( targetObjectURI );

            Vector auditParams = new Vector();
            auditParams.add( this.auditUser );
            auditParams.add( call.getMethodName() );

            com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt result = null;
            Throwable throwable = null;

            try {

                if( auditUser != null ) {
                    auditLogger.message( 0L, null, null, "HWN050000I", auditParams );
                }

                Vector params = new Vector();

                // The same single dmEJBPK string part as getAllElementsInFabric.
                params.addElement( new Parameter( "dmEJBPK",
                                        String.class, par1,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );

                call.setParams(params);

                Response resp = null;
                try {
                    // An exception from invoke leaves resp null, but the rethrow means resp is
                    // never used in that case.
                    resp = call.invoke(getURL(), soapActionURI);
                } catch( Exception e ) {
                    throwable = e;
                    auditParams.add( e.getMessage() );
                    throw e;
                }

                // SOAP fault checked explicitly, since invoke returns faults instead of throwing
                // them.
                if ( resp.generatedFault() ) {
                    java.lang.Exception e = null;

                    Fault fault = resp.getFault();

                    call.setFullTargetObjectURI(targetObjectURI);
                    throwable = e;
                    auditParams.add( fault.getFaultString() );
                    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
                }

                // The StringArrayResultExt message key becomes the third audit element on success.
                Parameter retValue = resp.getReturnValue();
                result = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt) retValue.getValue();
                auditParams.add( result.getMsgKey() );

                return (com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt) retValue.getValue();

            } finally {

                // Closes the audit pair started before the request.
                if( auditUser != null ) {
                    auditLogger.message( 
                                   0L, 
                                   null, 
                                   null,
                                   "HWN050001I", 
                                   auditParams );
                }

            }

    }
    /**
    * Passthru method to the actual web service
    */

    public synchronized com.ibm.storage.mdm.dm.coserver.common.CmdResultExt 
                         addMDiskToMDiskGroup( java.lang.String par1, java.lang.String par2 ) 
                               throws java.lang.Exception {

            final String
                targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMFabric",
                soapActionURI = "";

            if( getURL() == null ) {
                throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                               "A URL must be specified via DMFabric.setEndPoint(URL)." );
            }

            // Reconfigures the shared Call for adding an MDisk to a group.
            call.setMethodName( "addMDiskToMDiskGroup" );

            call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );

            call.setTargetObjectURI( targetObjectURI );

            Vector auditParams = new Vector();
            auditParams.add( this.auditUser );
            auditParams.add( call.getMethodName() );

            com.ibm.storage.mdm.dm.coserver.common.CmdResultExt result = null;
            Throwable throwable = null;

            try {

                if( auditUser != null ) {
                    auditLogger.message( 0L, null, null, "HWN050000I", auditParams );
                }

                Vector params = new Vector();

                // Two string parts in this order: the pool key as SVCPOOLEJBPK and the MDisk key
                // as SVCMDISKEJBPK.
                params.addElement( new Parameter( "SVCPOOLEJBPK",
                                        String.class, par1,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                params.addElement( new Parameter( "SVCMDISKEJBPK",
                                        String.class, par2,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );

                call.setParams(params);

                Response resp = null;
                try {
                    // Exception text appended for the end audit message, then the same exception
                    // rethrown.
                    resp = call.invoke(getURL(), soapActionURI);
                } catch( Exception e ) {
                    throwable = e;
                    auditParams.add( e.getMessage() );
                    throw e;
                }

                // A fault becomes a SOAPException after its string is added to the audit vector.
                if ( resp.generatedFault() ) {
                    java.lang.Exception e = null;

                    Fault fault = resp.getFault();

                    call.setFullTargetObjectURI(targetObjectURI);
                    throwable = e;
                    auditParams.add( fault.getFaultString() );
                    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
                }

                // Result must be a CmdResultExt, mapped in createCall; its message key feeds the
                // audit vector.
                Parameter retValue = resp.getReturnValue();
                result = (com.ibm.storage.mdm.dm.coserver.common.CmdResultExt) retValue.getValue();
                auditParams.add( result.getMsgKey() );

                return (com.ibm.storage.mdm.dm.coserver.common.CmdResultExt) retValue.getValue();

            } finally {

                // End audit message on every path.
                if( auditUser != null ) {
                    auditLogger.message( 
                                   0L, 
                                   null, 
                                   null,
                                   "HWN050001I", 
                                   auditParams );
                }

            }

    }
    /**
    * Passthru method to the actual web service
    */

    public synchronized com.ibm.storage.mdm.dm.coserver.common.CmdResultExt 
                         createZone( java.lang.String par1, java.lang.String[] par2, java.lang.String par3, 
                                 java.lang.String par4, boolean par5 ) 
                               throws java.lang.Exception {

            final String
                targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMFabric",
                soapActionURI = "";

            if( getURL() == null ) {
                throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                               "A URL must be specified via DMFabric.setEndPoint(URL)." );
            }

            // Reconfigures the shared Call for zone creation.
            call.setMethodName( "createZone" );

            call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );

            call.setTargetObjectURI( targetObjectURI );

            Vector auditParams = new Vector();
            auditParams.add( this.auditUser );
            auditParams.add( call.getMethodName() );

            com.ibm.storage.mdm.dm.coserver.common.CmdResultExt result = null;
            Throwable throwable = null;

            try {

                if( auditUser != null ) {
                    auditLogger.message( 0L, null, null, "HWN050000I", auditParams );
                }

                Vector params = new Vector();

                // Five parts in order: EJBPK, WWPNs array, zoneName, zoneSetInstanceID, then
                // activate.
                params.addElement( new Parameter( "EJBPK",
                                        String.class, par1,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                params.addElement( new Parameter( "WWPNs",
                                        String[].class, par2,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                params.addElement( new Parameter( "zoneName",
                                        String.class, par3,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                params.addElement( new Parameter( "zoneSetInstanceID",
                                        String.class, par4,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                // par5 is boxed as a Boolean while the part is declared boolean.
                params.addElement( new Parameter( "activate",
                                        Boolean.TYPE, new Boolean(par5),
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );

                call.setParams(params);

                Response resp = null;
                try {
                    // Failures are recorded and rethrown unchanged.
                    resp = call.invoke(getURL(), soapActionURI);
                } catch( Exception e ) {
                    throwable = e;
                    auditParams.add( e.getMessage() );
                    throw e;
                }

                // SOAP fault mapped to SOAPException; fault string audited.
                if ( resp.generatedFault() ) {
                    java.lang.Exception e = null;

                    Fault fault = resp.getFault();

                    call.setFullTargetObjectURI(targetObjectURI);
                    throwable = e;
                    auditParams.add( fault.getFaultString() );
                    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
                }

                // CmdResultExt expected, as for addMDiskToMDiskGroup.
                Parameter retValue = resp.getReturnValue();
                result = (com.ibm.storage.mdm.dm.coserver.common.CmdResultExt) retValue.getValue();
                auditParams.add( result.getMsgKey() );

                return (com.ibm.storage.mdm.dm.coserver.common.CmdResultExt) retValue.getValue();

            } finally {

                // End audit message on every path.
                if( auditUser != null ) {
                    auditLogger.message( 
                                   0L, 
                                   null, 
                                   null,
                                   "HWN050001I", 
                                   auditParams );
                }

            }

    }
    /**
    * Passthru method to the actual web service
    */

    public synchronized com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt 
                         getAllHostsInFabric( java.lang.String par1 ) 
                               throws java.lang.Exception {

            final String
                targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMFabric",
                soapActionURI = "";

            if( getURL() == null ) {
                throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                               "A URL must be specified via DMFabric.setEndPoint(URL)." );
            }

            // Reconfigures the shared Call for listing hosts.
            call.setMethodName( "getAllHostsInFabric" );

            call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );

            call.setTargetObjectURI( targetObjectURI );

            Vector auditParams = new Vector();
            auditParams.add( this.auditUser );
            auditParams.add( call.getMethodName() );

            com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt result = null;
            Throwable throwable = null;

            try {

                if( auditUser != null ) {
                    auditLogger.message( 0L, null, null, "HWN050000I", auditParams );
                }

                Vector params = new Vector();

                // The same single dmEJBPK string part as the other fabric-wide queries.
                params.addElement( new Parameter( "dmEJBPK",
                                        String.class, par1,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );

                call.setParams(params);

                Response resp = null;
                try {
                    // Failures are recorded and rethrown unchanged.
                    resp = call.invoke(getURL(), soapActionURI);
                } catch( Exception e ) {
                    throwable = e;
                    auditParams.add( e.getMessage() );
                    throw e;
                }

                // SOAP fault mapped to SOAPException; fault string audited.
                if ( resp.generatedFault() ) {
                    java.lang.Exception e = null;

                    Fault fault = resp.getFault();

                    call.setFullTargetObjectURI(targetObjectURI);
                    throwable = e;
                    auditParams.add( fault.getFaultString() );
                    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
                }

                // Deserialized as HostArrayResultExt through its mapping in createCall.
                Parameter retValue = resp.getReturnValue();
                result = (com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt) retValue.getValue();
                auditParams.add( result.getMsgKey() );

                return (com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt) retValue.getValue();

            } finally {

                // End audit message on every path.
                if( auditUser != null ) {
                    auditLogger.message( 
                                   0L, 
                                   null, 
                                   null,
                                   "HWN050001I", 
                                   auditParams );
                }

            }

    }
    /**
    * Passthru method to the actual web service
    */

    public synchronized com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt 
                         getAliasesForWWPNs( java.lang.String[] par1, java.lang.String par2 ) 
                               throws java.lang.Exception {

            final String
                targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMFabric",
                soapActionURI = "";

            if( getURL() == null ) {
                throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                               "A URL must be specified via DMFabric.setEndPoint(URL)." );
            }

            // Reconfigures the shared Call for alias lookup.
            call.setMethodName( "getAliasesForWWPNs" );

            call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );

            call.setTargetObjectURI( targetObjectURI );

            Vector auditParams = new Vector();
            auditParams.add( this.auditUser );
            auditParams.add( call.getMethodName() );

            com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result = null;
            Throwable throwable = null;

            try {

                if( auditUser != null ) {
                    auditLogger.message( 0L, null, null, "HWN050000I", auditParams );
                }

                Vector params = new Vector();

                // Same two parts as getZones in the same order, array first, but the string part
                // is named EJBPK rather than zoneSetInstanceID.
                params.addElement( new Parameter( "WWPNs",
                                        String[].class, par1,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );
                params.addElement( new Parameter( "EJBPK",
                                        String.class, par2,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );

                call.setParams(params);

                Response resp = null;
                try {
                    // Failures are recorded and rethrown unchanged.
                    resp = call.invoke(getURL(), soapActionURI);
                } catch( Exception e ) {
                    throwable = e;
                    auditParams.add( e.getMessage() );
                    throw e;
                }

                // SOAP fault mapped to SOAPException; fault string audited.
                if ( resp.generatedFault() ) {
                    java.lang.Exception e = null;

                    Fault fault = resp.getFault();

                    call.setFullTargetObjectURI(targetObjectURI);
                    throwable = e;
                    auditParams.add( fault.getFaultString() );
                    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
                }

                // HashtableResultExt expected, as for getZones.
                Parameter retValue = resp.getReturnValue();
                result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt) retValue.getValue();
                auditParams.add( result.getMsgKey() );

                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt) retValue.getValue();

            } finally {

                // End audit message on every path.
                if( auditUser != null ) {
                    auditLogger.message( 
                                   0L, 
                                   null, 
                                   null,
                                   "HWN050001I", 
                                   auditParams );
                }

            }

    }
    /**
    * Passthru method to the actual web service
    */

    public synchronized com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt 
                         getAllZoneSetsInFabric( java.lang.String par1 ) 
                               throws java.lang.Exception {

            final String
                targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.DMFabric",
                soapActionURI = "";

            if( getURL() == null ) {
                throw new SOAPException( Constants.FAULT_CODE_CLIENT,
                               "A URL must be specified via DMFabric.setEndPoint(URL)." );
            }

            // Reconfigures the shared Call for listing zone sets.
            call.setMethodName( "getAllZoneSetsInFabric" );

            call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );

            call.setTargetObjectURI( targetObjectURI );

            Vector auditParams = new Vector();
            auditParams.add( this.auditUser );
            auditParams.add( call.getMethodName() );

            com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result = null;
            Throwable throwable = null;

            try {

                if( auditUser != null ) {
                    auditLogger.message( 0L, null, null, "HWN050000I", auditParams );
                }

                Vector params = new Vector();

                // Single dmEJBPK string part, as in the other fabric-wide queries.
                params.addElement( new Parameter( "dmEJBPK",
                                        String.class, par1,
                                        "http://schemas.xmlsoap.org/soap/encoding/" ) );

                call.setParams(params);

                Response resp = null;
                try {
                    // Failures are recorded and rethrown unchanged.
                    resp = call.invoke(getURL(), soapActionURI);
                } catch( Exception e ) {
                    throwable = e;
                    auditParams.add( e.getMessage() );
                    throw e;
                }

                // SOAP fault mapped to SOAPException; fault string audited.
                if ( resp.generatedFault() ) {
                    java.lang.Exception e = null;

                    Fault fault = resp.getFault();

                    call.setFullTargetObjectURI(targetObjectURI);
                    throwable = e;
                    auditParams.add( fault.getFaultString() );
                    throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
                }

                // HashtableResultExt expected; its message key becomes the third audit element.
                Parameter retValue = resp.getReturnValue();
                result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt) retValue.getValue();
                auditParams.add( result.getMsgKey() );

                return (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt) retValue.getValue();

            } finally {

                // End audit message on every path.
                if( auditUser != null ) {
                    auditLogger.message( 
                                   0L, 
                                   null, 
                                   null,
                                   "HWN050001I", 
                                   auditParams );
                }

            }

    }

    /**
     * Delegate the creation of a Call to a method which sub-classes can over-ride.
     */
    protected Call createCall( String user, String password ) {
        Call call = null;

        // here's the delegated call creation
        IBMSOAPTransport st = new IBMSOAPTransport();

        // Credentials live on the transport, so every request made through the returned Call
        // carries them.
        st.setUserName( user );
        st.setPassword( password );

	// Runs only if the constructor's reflective lookup succeeded; any failure while invoking it is
	// swallowed, so building the Call never fails because of this option.
	if( setTcpNoDelayMethod != null ) {
	    try {
	        setTcpNoDelayMethod.invoke( st,
	                           new Object[]{ Boolean.TRUE } );
	    } catch( Exception jlre ) {
	        // swallow
	    }
	}

        // The Call is bound to the configured transport before any request is made.
        call = new Call();
        call.setSOAPTransport( st );
        // Mappings are added to this Call's own registry, so they apply to every request and
        // response going through it.
        SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
        XSDAnyTypeSerializer ser = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer dser = new XSDAnyTypeSerializer();
        // Each class is bound to a QName in the common namespace under SOAP encoding, with its own
        // serializer and deserializer pair; without this, a CmdResultExt response could not become
        // the Java class the proxy methods cast to.
        smr.mapTypes( "http://schemas.xmlsoap.org/soap/encoding/",
                  new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "CmdResultExt"),
                  com.ibm.storage.mdm.dm.coserver.common.CmdResultExt.class, ser, dser );
        XSDAnyTypeSerializer ser1 = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer dser1 = new XSDAnyTypeSerializer();
        // No method here returns HostWithPorts directly; the mapping lets the registry handle
        // values of that type wherever they appear in a SOAP-encoded message.
        smr.mapTypes( "http://schemas.xmlsoap.org/soap/encoding/",
                  new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HostWithPorts"),
                  com.ibm.storage.mdm.dm.coserver.common.HostWithPorts.class, ser1, dser1 );
        XSDAnyTypeSerializer ser2 = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer dser2 = new XSDAnyTypeSerializer();
        // Needed by getAllElementsInFabric, getZones, getAliasesForWWPNs and
        // getAllZoneSetsInFabric.
        smr.mapTypes( "http://schemas.xmlsoap.org/soap/encoding/",
                  new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HashtableResultExt"),
                  com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt.class, ser2, dser2 );
        XSDAnyTypeSerializer ser3 = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer dser3 = new XSDAnyTypeSerializer();
        // Needed by getAllHostsInFabric.
        smr.mapTypes( "http://schemas.xmlsoap.org/soap/encoding/",
                  new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "HostArrayResultExt"),
                  com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt.class, ser3, dser3 );
        XSDAnyTypeSerializer ser4 = new XSDAnyTypeSerializer();
        XSDAnyTypeSerializer dser4 = new XSDAnyTypeSerializer();
        // Needed by createSVCVolumes and getAllDiskArraysInFabric.
        smr.mapTypes( "http://schemas.xmlsoap.org/soap/encoding/",
                  new QName("http://common.coserver.dm.mdm.storage.ibm.com/", "StringArrayResultExt"),
                  com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt.class, ser4, dser4 );

        // Returned without method name, target URI or parameters, which each remote method sets
        // before invoking.
        return call;
    }

}
