// Stand-in for the volume service's web-service locator
// (com.ibm.shiraz.functions.volume.VolumeSessionEJBServiceLocator): hands out a SOAP client bound
// to an endpoint.
package com.ibm.shiraz.functions.volume;

public class VolumeSessionEJBServiceLocator extends org.apache.axis.client.Service {

    public VolumeSessionEJB getVolumeSessionEJB(java.net.URL endpoint) throws javax.xml.rpc.ServiceException {
        try {
            return new VolumeSessionEJBSoapBindingStub(endpoint, this);
        } catch (org.apache.axis.AxisFault e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
    }
}
