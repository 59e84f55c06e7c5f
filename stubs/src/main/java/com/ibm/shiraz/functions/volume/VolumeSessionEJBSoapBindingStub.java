// Stand-in for the volume service's SOAP client (com.ibm.shiraz.functions.volume.VolumeSessionEJBSoapBindingStub):
// sends each operation as an RPC call through the web-service runtime, with the stub's user name
// and password.
package com.ibm.shiraz.functions.volume;

import javax.xml.namespace.QName;

public class VolumeSessionEJBSoapBindingStub extends org.apache.axis.client.Stub implements VolumeSessionEJB {

    private static final String NS = "http://volume.functions.shiraz.ibm.com";

    public VolumeSessionEJBSoapBindingStub(java.net.URL endpoint, javax.xml.rpc.Service service)
            throws org.apache.axis.AxisFault {
        this.service = service == null ? new org.apache.axis.client.Service() : service;
        this.cachedEndpoint = endpoint;
    }

    public boolean setAccessInfo(String dmCoServerSOAPURL, String userName, String password)
            throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call call = (org.apache.axis.client.Call) service.createCall();
            call.setTargetEndpointAddress(cachedEndpoint);
            call.setUsername(cachedUsername);
            call.setPassword(cachedPassword);
            // Unlike a WSDL2Java-generated Axis stub, this one sets no operation description, type
            // mappings, SOAPAction or encoding style on its call.
            call.setOperationName(new QName(NS, "setAccessInfo"));
            Object ret = call.invoke(new Object[] { dmCoServerSOAPURL, userName, password });
            return Boolean.TRUE.equals(ret) || "true".equals(String.valueOf(ret));
        } catch (javax.xml.rpc.ServiceException e) {
            throw new java.rmi.RemoteException(e.getMessage(), e);
        }
    }
}
