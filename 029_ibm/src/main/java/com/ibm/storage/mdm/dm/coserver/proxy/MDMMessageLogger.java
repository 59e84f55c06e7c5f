/*
 * Sends log requests to a remote message logger as SOAP RPC calls. Both logging methods pack their
 * arguments into SOAP parameters and hand them to invoke. invoke points the one shared Call at the
 * method and the endpoint, and throws a SOAPException when the reply is a fault. The endpoint is
 * built lazily from a default string unless setEndPoint replaces it. The Call and its transport
 * are built once in the constructor, and every public method that reaches them is synchronized, so
 * concurrent callers cannot mix each other's method names or parameters.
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

/**
 * SOAP RPC facade of the co-server's MDMMessageLogger bean. The other proxies write their audit
 * records through it; it writes none itself.
 */
public class MDMMessageLogger {

    /**
     * Reused for every request; invoke overwrites its method name, encoding, target and parameters
     * each time.
     */
    private Call call;
    private URL url = null;
    private String stringURL = "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
    /**
     * Looked up by reflection; it stays null when the lookup fails, and createCall then skips the
     * no-delay setting.
     */
    private Method setTcpNoDelayMethod;

    public MDMMessageLogger() {
        this(null, null);
    }

    public MDMMessageLogger(String username, String password) {
        try {
            // Must run before createCall, which reads this field.
            setTcpNoDelayMethod =
                IBMSOAPTransport.class.getMethod("setTcpNoDelay",
                    new Class[] { Boolean.class});
        } catch (Exception e) {}
        call = createCall(username, password);
    }

    /**
     * Setting null makes the next getURL rebuild the URL from the default string.
     */
    public synchronized void setEndPoint(URL endpoint) {
        url = endpoint;
    }

    public synchronized URL getEndPoint()
        throws MalformedURLException {
        return getURL();
    }

    private URL getURL()
        throws MalformedURLException {
        if (url == null && stringURL != null && stringURL.length() > 0)
            url = new URL(stringURL);

        return url;
    }

    /**
     * Logs a message by key on the co-server. parms may be null.
     */
    public synchronized void message(long traceId, String msgClassification, String msgSeqNum,
        String msgKey, Vector parms)
        throws Exception {
        Vector _arguments = new Vector();
        // Long.TYPE declares the parameter as a primitive long rather than a Long.
        _arguments.addElement(new Parameter("traceId", Long.TYPE, Long.valueOf(traceId), Constants.NS_URI_SOAP_ENC));
        _arguments.addElement(new Parameter("msgClassification", String.class, msgClassification, Constants.NS_URI_SOAP_ENC));
        _arguments.addElement(new Parameter("msgSeqNum", String.class, msgSeqNum, Constants.NS_URI_SOAP_ENC));
        _arguments.addElement(new Parameter("msgKey", String.class, msgKey, Constants.NS_URI_SOAP_ENC));
        _arguments.addElement(new Parameter("parms", Vector.class, parms, Constants.NS_URI_SOAP_ENC));
        invoke("message", _arguments);
    }

    /**
     * Logs free text on the co-server.
     */
    public synchronized void textMessage(long traceId, String msgClassification, String msgSeqNum,
        String msg)
        throws Exception {
        Vector _arguments = new Vector();
        _arguments.addElement(new Parameter("traceId", Long.TYPE, Long.valueOf(traceId), Constants.NS_URI_SOAP_ENC));
        _arguments.addElement(new Parameter("msgClassification", String.class, msgClassification, Constants.NS_URI_SOAP_ENC));
        _arguments.addElement(new Parameter("msgSeqNum", String.class, msgSeqNum, Constants.NS_URI_SOAP_ENC));
        _arguments.addElement(new Parameter("msg", String.class, msg, Constants.NS_URI_SOAP_ENC));
        invoke("textMessage", _arguments);
    }

    private void invoke(String methodName, Vector arguments)
        throws Exception {
        String targetObjectURI = "http://www.ibm.com/mdm/com.ibm.storage.mdm.dm.coserver.MDMMessageLogger";
        if (getURL() == null)
            throw new SOAPException("SOAP-ENV:Client", "A URL must be specified via MDMMessageLogger.setEndPoint(URL).");

        call.setMethodName(methodName);
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        call.setTargetObjectURI(targetObjectURI);
        call.setParams(arguments);

        // The empty string is the SOAPAction; a successful reply carries no value that is read, so
        // both logging methods return nothing.
        Response resp = call.invoke(getURL(), "");
        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);
            // The fault code and text go into the exception, so the caller sees the server's
            // reason for the fault.
            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
    }

    protected Call createCall(String username, String password) {
        IBMSOAPTransport transport = new IBMSOAPTransport();
        transport.setUserName(username);
        transport.setPassword(password);
        try {
            if (setTcpNoDelayMethod != null) {
                // Any failure of the reflective call is swallowed, and the transport keeps its
                // default setting.
                setTcpNoDelayMethod.invoke(transport, new Object[] {Boolean.valueOf(true)});
            }
        }
        catch (Exception e) {}

        Call call = new Call();
        call.setSOAPTransport(transport);
        return call;
    }

}
