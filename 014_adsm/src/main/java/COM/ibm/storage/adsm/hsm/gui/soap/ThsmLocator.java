/*
 * Axis service locator that builds ThsmStub proxies for the thsm port. getthsm() with no arguments
 * parses the fixed default address and delegates to getthsm(URL). The two getPort forms choose a
 * stub by interface or by port name, wrapping construction failures in ServiceException. Each stub
 * takes the current WSDD service name as its port name, so setthsmWSDDServiceName only affects
 * stubs created after it is called.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

public class ThsmLocator extends org.apache.axis.client.Service implements Thsm {

    // Use to get a proxy class for thsm
    private final java.lang.String thsm_address = "http://localhost:80";

    public java.lang.String getthsmAddress() {
        return thsm_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String thsmWSDDServiceName = "thsm";

    public java.lang.String getthsmWSDDServiceName() {
        return thsmWSDDServiceName;
    }

    public void setthsmWSDDServiceName(java.lang.String name) {
        thsmWSDDServiceName = name;
    }

    public ThsmPortType getthsm() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(thsm_address);
        }
        catch (java.net.MalformedURLException e) {
            // A malformed default address surfaces as ServiceException, the only checked exception
            // callers expect.
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getthsm(endpoint);
    }

    public ThsmPortType getthsm(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // Stub construction can throw AxisFault, which is rethrown as ServiceException.
            ThsmStub _stub = new ThsmStub(portAddress, this);
            _stub.setPortName(getthsmWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Only interfaces assignable to ThsmPortType get a stub; any other interface falls
            // through to the exception below.
            if (ThsmPortType.class.isAssignableFrom(serviceEndpointInterface)) {
                ThsmStub _stub = new ThsmStub(new java.net.URL(thsm_address), this);
                _stub.setPortName(getthsmWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // With no port name, lookup falls back to matching on the interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // The local part "thsm" returns a stub at the default address. Any other name gets an
        // interface-matched stub whose port name is replaced by the given QName.
        if ("thsm".equals(inputPortName)) {
            return getthsm();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("soap.gui.hsm.adsm.storage.ibm.COM", "thsm");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Built lazily on the first call and then reused; it always holds the single unqualified
        // QName "thsm".
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("", "thsm"));
        }
        return ports.iterator();
    }

}
