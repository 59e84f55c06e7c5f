/*
 * Wraps one Apache SOAP RPC Call that sends string parameters with HTTP basic credentials and
 * reads back a CmdResult. The constructor fixes the target service URI, the CmdResult type mapping
 * and the credentials. Each invoke then sets the method and parameters on that same Call and posts
 * it to the given URL.
 */
package com.ibm.storage.mdm.dm.proxy;

import com.ibm.storage.mdm.common.CmdResult;

import java.net.URL;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.SOAPHTTPConnection;
import org.apache.soap.util.xml.QName;

/**
 * The SOAP RPC call the start-up proxies share: string parameters in, a CmdResult back, sent with
 * the proxy's credentials to one service of another server.
 */
class SoapCmdResultCall {

    private final Call call = new Call();
    private final String targetObjectURI;

    SoapCmdResultCall(String targetObjectURI, String userName, String password) {
        this.targetObjectURI = targetObjectURI;
        SOAPMappingRegistry smr = new SOAPMappingRegistry();
        BeanSerializer ser = new BeanSerializer();
        QName qn = new QName("http://www.ibm.com/mdm/com.ibm.storage.mdm.common", "CmdResult");
        // Maps the CmdResult type name to the bean serializer so the response's return value is
        // deserialized into a CmdResult object.
        smr.mapTypes(Constants.NS_URI_SOAP_ENC, qn, CmdResult.class, ser, ser);
        call.setSOAPMappingRegistry(smr);
        SOAPHTTPConnection transport = new SOAPHTTPConnection();
        transport.setUserName(userName);
        transport.setPassword(password);
        call.setSOAPTransport(transport);
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
    }

    /** Invokes a method with the named string parameters, in order, and returns its result. */
    synchronized CmdResult invoke(URL url, String method, String[] names, String[] values) throws SOAPException {
        // A proxy whose setEndPoint was never called passes null here, which is reported as a
        // client fault before anything is sent.
        if (url == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via setEndPoint(URL).");
        // The Call is reused across invocations, so each one resets target, method and parameters;
        // synchronized keeps concurrent callers from mixing them.
        call.setTargetObjectURI(targetObjectURI);
        call.setMethodName(method);
        Vector params = new Vector();
        // Names and values pair by index: setAccessInfo passes four of each, shutDown none.
        for (int i = 0; i < names.length; i++)
            params.addElement(new Parameter(names[i], String.class, values[i], Constants.NS_URI_SOAP_ENC));
        call.setParams(params);
        Response resp = call.invoke(url, "");
        // A server-side fault is rethrown as a SOAPException carrying its fault code and string.
        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        }
        return (CmdResult) resp.getReturnValue().getValue();
    }
}
