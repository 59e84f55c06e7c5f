/*
 * Every call shares one Call object whose parameters are replaced for each operation, which is why
 * invokeRemoteMethod is synchronized. The endpoint URL is looked up on the first call and kept.
 * Each public method maps errors the same way: its declared checked exceptions and runtime
 * exceptions pass through, and any other exception becomes a RemoteException.
 */
package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;
import com.ibm.storage.mdm.pm.client.PerfMgrProxy;
import com.ibm.storage.mdm.pm.client.WorkloadProfileProxy;
import com.ibm.storage.mdm.pm.client.WorkloadProfileService;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadAnalysis;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.SOAPHTTPConnection;

/**
 * WorkloadProfileService over SOAP RPC, through the stateless SOAP facade. Every operation is
 * sent as the single SOAP method requestWorkloadProfileService with two parameters: the
 * operation name and its arguments, each encoded to a String by PerfMgrProxy. The result comes
 * back as one encoded String; an exception raised on the server comes back the same way and is
 * thrown here.
 */
public class WorkloadProfileSoap implements WorkloadProfileService {
    /**
     * The one SOAP method that every operation goes through; the operation itself travels as the
     * strMethodName parameter.
     */
    private static final String SOAP_METHOD = "requestWorkloadProfileService";
    /**
     * Set as the Call's target object URI, which identifies the service; the address the request
     * is sent to comes from getServiceUrl.
     */
    private static final String TARGET_URL = "http://mdm.storage.ibm.com/pm/StatelessSoapFacade";
    private Properties propEnv;
    private Call call;
    /**
     * Null until the first call resolves it.
     */
    private URL urlService;

    /**
     * Opens no connection and resolves no endpoint; it only configures the transport and the Call,
     * so a bad endpoint first shows up on the first operation.
     */
    public WorkloadProfileSoap(Properties propEnv, String strUname, String strPwd) throws MalformedURLException {
        this.propEnv = propEnv;
        this.call = new Call();
        // As for the other SOAP services: https selects IBMSOAPTransport, anything else the SOAP
        // library's HTTP connection; credentials are set only when both are given.
        String strSoapProtoType = propEnv.getProperty("com.ibm.storage.mdm.pm.AppServerSoapProto");
        SOAPHTTPConnection transport;
        if ((strSoapProtoType != null) && strSoapProtoType.equalsIgnoreCase("https")) {
            transport = new IBMSOAPTransport();
        } else {
            transport = new SOAPHTTPConnection();
        }
        if ((strUname != null) && (strPwd != null)) {
            transport.setUserName(strUname);
            transport.setPassword(strPwd);
        }
        transport.setTcpNoDelay(Boolean.TRUE);
        call.setSOAPTransport(transport);
        // Both the parameters and the result use SOAP section 5 encoding.
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        call.setTargetObjectURI(TARGET_URL);
        call.setMethodName(SOAP_METHOD);
    }

    /**
     * RemoteException extends IOException, so a RemoteException from invokeRemoteMethod leaves
     * through the IOException clause unchanged rather than being wrapped; the same holds in every
     * public method here.
     */
    public void createProfile(WorkloadProfileData wpData) throws RemoteException, CreateException, IOException {
        try {
            // A null result class means the server must send back null; any other value raises
            // ClassCastException, which passes through as a RuntimeException.
            invokeRemoteMethod("createProfile", new Object[] { wpData }, null);
        } catch (CreateException ex) {
            throw ex;
        } catch (IOException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            // Reached by the SOAPException of a fault, or by a server exception this method does
            // not declare, such as a FinderException.
            throw new RemoteException("WorkloadProfileSoap.createProfile() failed.", ex);
        }
    }

    public void modifyProfile(WorkloadProfileData wpData) throws RemoteException, FinderException, IOException {
        try {
            invokeRemoteMethod("modifyProfile", new Object[] { wpData }, null);
        } catch (FinderException ex) {
            throw ex;
        } catch (IOException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RemoteException("WorkloadProfileSoap.modifyProfile() failed.", ex);
        }
    }

    public void deleteProfile(String name) throws RemoteException, FinderException, RemoveException, IOException {
        try {
            invokeRemoteMethod("deleteProfile", new Object[] { name }, null);
        } catch (FinderException ex) {
            throw ex;
        } catch (RemoveException ex) {
            throw ex;
        } catch (IOException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RemoteException("WorkloadProfileSoap.deleteProfile() failed.", ex);
        }
    }

    public WorkloadProfileData getProfile(String name) throws RemoteException, FinderException, IOException {
        try {
            // invokeRemoteMethod has already checked the class, so this cast cannot fail; a null
            // result also fails that check, so this never returns null.
            return (WorkloadProfileData) invokeRemoteMethod("getProfile", new Object[] { name },
                    WorkloadProfileData.class);
        } catch (FinderException ex) {
            throw ex;
        } catch (IOException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RemoteException("WorkloadProfileSoap.getProfile() failed.", ex);
        }
    }

    public Collection getAllProfiles() throws RemoteException, FinderException, IOException {
        try {
            // With no arguments, the encoded array sent is empty.
            return (Collection) invokeRemoteMethod("getAllProfiles", new Object[0], Collection.class);
        } catch (FinderException ex) {
            throw ex;
        } catch (IOException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RemoteException("WorkloadProfileSoap.getAllProfiles() failed.", ex);
        }
    }

    public WorkloadAnalysis analyzeWorkload(Collection wpNames, PerfActivityTime pat)
            throws InvalidParameterException, RemoteException, SQLException, IOException {
        try {
            return (WorkloadAnalysis) invokeRemoteMethod("analyzeWorkload", new Object[] { wpNames, pat },
                    WorkloadAnalysis.class);
        } catch (InvalidParameterException ex) {
            // An InvalidParameterException or SQLException raised on the server comes back as the
            // decoded result and leaves here unchanged.
            throw ex;
        } catch (SQLException ex) {
            throw ex;
        } catch (IOException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RemoteException("WorkloadProfileSoap.analyzeWorkload() failed.", ex);
        }
    }

    /** The endpoint, from propEnv through WorkloadProfileProxy, resolved on first use. */
    private synchronized URL getServiceUrl() throws MalformedURLException {
        // Resolved under this object's lock; invokeRemoteMethod already holds the same lock when
        // it calls this, and Java monitors are reentrant.
        if (urlService == null) {
            urlService = WorkloadProfileProxy.getEndPoint(propEnv);
        }
        return urlService;
    }

    /**
     * Sends one operation through the shared Call. A null retClass means the operation returns
     * nothing; otherwise the decoded result must be an instance of retClass.
     */
    private synchronized Object invokeRemoteMethod(String strMethodName, Object[] args, Class retClass)
            throws Exception {
        String[] sa = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            try {
                // An encoding failure becomes an IllegalArgumentException, which every public
                // method lets through as a RuntimeException.
                sa[i] = PerfMgrProxy.encodeObject(args[i], false);
            } catch (Exception e) {
                throw new IllegalArgumentException("Unable to encode parameter " + args[i] + " (" + e + ")");
            }
        }
        Vector params = new Vector();
        // Two parameters in this order: the operation name, then the array of encoded arguments.
        params.addElement(new Parameter("strMethodName", String.class, strMethodName, Constants.NS_URI_SOAP_ENC));
        params.addElement(new Parameter("astrEncodedParms", String[].class, sa, Constants.NS_URI_SOAP_ENC));
        // Replaces the parameters the previous operation left on the shared Call; without the
        // lock, two threads could send each other's arguments.
        call.setParams(params);
        // The empty string is sent as the SOAPAction.
        Response response = call.invoke(getServiceUrl(), "");
        if (response.generatedFault()) {
            Fault fault = response.getFault();
            // A fault carries no encoded result; its code and text become a SOAPException, which
            // the public methods wrap in RemoteException.
            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        Object oRetVal;
        try {
            // A missing return value also fails inside this try and is reported as
            // IllegalStateException.
            oRetVal = PerfMgrProxy.decodeString((String) response.getReturnValue().getValue());
        } catch (Exception e) {
            throw new IllegalStateException("Unable to decode return object.  (" + e + ")");
        }
        // An exception raised on the server is rethrown as it is, so a FinderException from
        // getProfile reaches the caller as a FinderException.
        if (oRetVal instanceof Exception) {
            throw (Exception) oRetVal;
        }
        // For a void operation the value must be null; otherwise it must be an instance of
        // retClass. For getProfile, a decoded null makes isInstance false and raises
        // ClassCastException.
        if ((retClass == null) ? oRetVal != null : !retClass.isInstance(oRetVal)) {
            throw new ClassCastException("Invalid return value received from method " + strMethodName + ": "
                    + ((oRetVal == null) ? "null" : oRetVal.getClass().getName()));
        }
        return oRetVal;
    }
}
