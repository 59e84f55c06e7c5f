/*
 * Implements the device-credential service over SOAP RPC. Every operation becomes one call to a
 * single remote method, which takes two parameters: the operation name and the arguments, each
 * encoded to a string by PerfMgrProxy. The constructor picks the transport and fixes the encoding,
 * target object and method on one Call object that all operations reuse. invokeRemoteMethod
 * replaces that object's parameters, sends it to an endpoint resolved on first use, and decodes
 * the string reply. It then returns the reply, rethrows it if it is an exception, or rejects it if
 * its type does not fit. The public methods rethrow their declared exceptions unchanged and wrap
 * other checked failures in RemoteException.
 */
package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;
import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.client.PerfMgrProxy;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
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

public class DevCredSoap implements DevCredService {
    /**
     * The single remote method name for all operations; the operation itself is chosen by the
     * strMethodName parameter.
     */
    private static final String SOAP_METHOD="requestDevCredService";
    /**
     * Used as the target object URI that names the service on the server, not as the address the
     * request goes to; that address comes from getServiceUrl.
     */
    private static final String TARGET_URL="http://mdm.storage.ibm.com/pm/StatefulSoapFacade";
    private Properties propEnv=null;
    private String     strUname=null;
    private String     strPwd=null;
    /**
     * Shared by all operations; each invocation overwrites its parameter list before sending.
     */
    private Call       call=null;
    private URL        urlService=null;
    private String     strTargetUrl=null;
    private String     strSessionId=null;
    static Class classDevCredData = null;
    static Class classCollection = null;
    static Class classDevCredDataArray = null;
    static Class classString = null;
    static Class classStringArray = null;

    public DevCredSoap(Properties propEnv,
                       String     strUname,
                       String     strPwd) throws MalformedURLException {
        this.propEnv=propEnv;
        this.strUname=strUname;
        this.strPwd=strPwd;
        this.call=new Call();
        this.urlService=null;
        this.strTargetUrl=TARGET_URL;
        this.strSessionId = null;
        // Only the value https, in any letter case, selects the https transport; a missing
        // property or any other value uses plain SOAP over HTTP.
        String strSoapProtoType=propEnv.getProperty("com.ibm.storage.mdm.pm.AppServerSoapProto");
        if ((strSoapProtoType!=null)&&
            (strSoapProtoType.equalsIgnoreCase("https"))) {
            IBMSOAPTransport trprtSOAP = new IBMSOAPTransport();
            // Login details are set on the transport only when both the user name and the password
            // are given.
            if ((strUname!=null)&&(strPwd!=null)) {
                 trprtSOAP.setUserName(strUname);
                 trprtSOAP.setPassword(strPwd);
            }
            // TCP_NODELAY turns off Nagle's algorithm, so small request packets are sent without
            // waiting to be combined.
            trprtSOAP.setTcpNoDelay(new Boolean(true));
            call.setSOAPTransport(trprtSOAP);
        } else {
            SOAPHTTPConnection shcSOAP = new SOAPHTTPConnection();
            if ((strUname!=null)&&(strPwd!=null)) {
                shcSOAP.setUserName(strUname);
                shcSOAP.setPassword(strPwd);
            }
            shcSOAP.setTcpNoDelay(new Boolean(true));
            call.setSOAPTransport(shcSOAP);
        }
        // The standard SOAP encoding, the target object and the method name stay fixed for the
        // life of this object; only the parameters change per call.
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(this.strTargetUrl);
        call.setMethodName(SOAP_METHOD);
    }

    /**
     * Encodes the credentials into one string and sends it as the only argument; an encoding
     * failure becomes IllegalArgumentException before anything is sent.
     */
    public void createCredentials(DevCredData dcdCreds)
                        throws RemoteException, CreateException {
        String[] sParms=null;
        String strEncodedParm;
        try {
            strEncodedParm = PerfMgrProxy.encodeObject(dcdCreds, false);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to encode parameter "+
                       dcdCreds.toString()+" (" + e.toString() + "}");
        }
        sParms = new String[] {strEncodedParm};
        // Declared exceptions and RemoteException are rethrown as they came, including ones the
        // server returned in its reply. A SOAP fault arrives as SOAPException and, like any other
        // checked exception, is wrapped in RemoteException; runtime exceptions pass through
        // unwrapped.
        try {
            invokeRemoteMethod("createCredentials",sParms,null);
        } catch (CreateException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (SOAPException ex) {
            throw new RemoteException("DevCredSoap.createCredentials() failed.", ex);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RemoteException("DevCredSoap.createCredentials() failed.", ex);
        }
    }

    /**
     * Same encoding and exception handling as createCredentials, with FinderException as the
     * declared business exception.
     */
    public void modifyCredentials(DevCredData dcdCreds)
                        throws RemoteException, FinderException {
        String[] sParms=null;
        String strEncodedParm;
        try {
            strEncodedParm = PerfMgrProxy.encodeObject(dcdCreds, false);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to encode parameter "+
                       dcdCreds.toString()+" (" + e.toString() + "}");
        }
        sParms = new String[] {strEncodedParm};
        try {
            invokeRemoteMethod("modifyCredentials",sParms,null);
        } catch (FinderException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (SOAPException ex) {
            throw new RemoteException("DevCredSoap.modifyCredentials() failed.", ex);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RemoteException("DevCredSoap.modifyCredentials() failed.", ex);
        }
    }

    /**
     * The name string itself is encoded and sent as the only argument; FinderException and
     * RemoveException returned by the server are rethrown unchanged.
     */
    public void deleteCredentials(String name)
                        throws RemoteException, FinderException, RemoveException {
        String[] sParms=null;
        String strEncodedParm;
        try {
            strEncodedParm = PerfMgrProxy.encodeObject(name, false);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to encode parameter "+
                       name+" (" + e.toString() + "}");
        }
        sParms = new String[] {strEncodedParm};
        try {
            invokeRemoteMethod("deleteCredentials",sParms,null);
        } catch (FinderException ex) {
            throw ex;
        }  catch (RemoveException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (SOAPException ex) {
            throw new RemoteException("DevCredSoap.deleteCredentials() failed.", ex);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RemoteException("DevCredSoap.deleteCredentials() failed.", ex);
        }
    }

    /**
     * Passes DevCredData.class as the expected type, so a null reply or a reply of another type
     * ends in ClassCastException from invokeRemoteMethod.
     */
    public DevCredData getCredentials(String name)
                        throws RemoteException, FinderException {
        DevCredData dcdCreds=null;
        String[] sParms=null;
        String strEncodedParm;
        try {
            strEncodedParm = PerfMgrProxy.encodeObject(name, false);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to encode parameter "+
                       name+" (" + e.toString() + "}");
        }
        sParms = new String[] {strEncodedParm};
        try {
            dcdCreds=(DevCredData)invokeRemoteMethod("getCredentials",sParms,
                                                     DevCredData.class);
            return dcdCreds;
        } catch (FinderException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (SOAPException ex) {
            throw new RemoteException("DevCredSoap.getCredentials() failed.", ex);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RemoteException("DevCredSoap.getCredentials() failed.", ex);
        }
    }

    /**
     * Sends an empty argument array because the operation takes no parameters; the reply must
     * decode to a non-null Collection.
     */
    public Collection getAllCredentials() throws RemoteException, FinderException {
        Collection coData=null;
        String[] sParms=null;
        sParms = new String[] {};
        try {
            coData=(Collection)invokeRemoteMethod("getAllCredentials",sParms,
                                                  Collection.class);
            return coData;
        } catch (FinderException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (SOAPException ex) {
            throw new RemoteException("DevCredSoap.getAllCredentials() failed.", ex);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RemoteException("DevCredSoap.getAllCredentials() failed.", ex);
        }
    }

    /**
     * The whole name array is encoded as one string, so the server receives a single-element
     * argument array, not one element per name.
     */
    public DevCredData[] validateCredentials(String[] sa) throws InvalidParameterException, RemoteException, FinderException {
        DevCredData[] dda=null;
        String[] sParms=null;
        String strEncodedParm;
        try {
            strEncodedParm = PerfMgrProxy.encodeObject(sa, false);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to encode parameter "+
                       sa+" (" + e.toString() + "}");
        }
        sParms = new String[] {strEncodedParm};
        try {
            dda=(DevCredData[])invokeRemoteMethod("validateCredentials",sParms,
                                                  DevCredData[].class);
            return dda;
        } catch (InvalidParameterException ex) {
            throw ex;
        } catch (FinderException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (SOAPException ex) {
            throw new RemoteException("DevCredSoap.validateCredentials() failed.", ex);
        } catch (RuntimeException ex) {
            throw ex;
       } catch (Exception ex) {
            throw new RemoteException("DevCredSoap.validateCredentials() failed.", ex);
        }
    }
    /**
     * Resolves the endpoint from the environment once and caches it; the second null check inside
     * the lock keeps two threads from resolving it at the same time.
     */
    private URL getServiceUrl() throws MalformedURLException {
        if (this.urlService==null) {
            synchronized(this) {
                if (this.urlService==null) {
                    this.urlService=DevCredProxy.getEndPoint(this.propEnv);
                }
            }
        }
        return this.urlService;
    }

    /**
     * Sends one request and turns the reply into either a return value or an exception; retClass
     * null means the operation returns nothing.
     */
    private Object invokeRemoteMethod(String strMethodName,
                                      String[] sa,
                                      Class retClass)
      throws Exception {
        Response     response = null;
        Fault        fault = null;
        String       strReturn = null;
        Vector       params = new Vector();
        Parameter    sysParm1       = null;
        Parameter    sysParm2       = null;
        Object       oRetVal        = null;
        // Every request carries exactly these two parameters, both SOAP-encoded: the operation
        // name and the array of already encoded arguments.
        sysParm1 = new Parameter("strMethodName",
                                String.class,
                                strMethodName,
                                Constants.NS_URI_SOAP_ENC);
        sysParm2 = new Parameter("astrEncodedParms",
                                String[].class,
                                sa,
                                Constants.NS_URI_SOAP_ENC);
        params.addElement(sysParm1);
        params.addElement(sysParm2);
        // Replacing the parameters on the shared Call means each invocation sends only this
        // operation's arguments.
        call.setParams(params);
        response=call.invoke(this.getServiceUrl(),"");
        // A SOAP fault becomes a SOAPException carrying the fault code and text, which the public
        // methods wrap in RemoteException.
        if (response.generatedFault()) {
            fault=response.getFault();
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        } else {
            // The reply value is cast to a string and decoded back into an object; a decode
            // failure becomes IllegalStateException.
            strReturn=(String)response.getReturnValue().getValue();
            try {
                oRetVal=PerfMgrProxy.decodeString(strReturn);
            } catch (Exception e) {
                throw new IllegalStateException("Unable to decode return object.  (" + e.toString() + ")");
            }
            // An exception object in the reply is thrown as is, so server-side errors such as
            // FinderException reach the caller with their own type.
            if ((oRetVal != null) && (oRetVal instanceof Exception)) {
               throw ((Exception)oRetVal);
            } else if (((oRetVal != null) || (retClass == null)) &&
                         ((oRetVal == null) || (retClass != null)) &&
                         ((oRetVal == null) || retClass.isInstance(oRetVal))) {
                // Reached in only two cases: no expected type with a null reply, as for the void
                // operations, or an expected type with a non-null reply that is an instance of it.
                return oRetVal;
            } else {
                // For example, retClass null with a non-null reply, or retClass DevCredData.class
                // with a null reply, ends here.
                throw new ClassCastException("Invalid return value received from method " + strMethodName + ": " + ((oRetVal == null) ? "null" : oRetVal.getClass().getName()));
            }
        }
    }
}
