// Stand-in for the virtualisation SDK's lookup service registration (the SDK is not served): one
// service a node of the platform registered, with its endpoint and the name of its node.
package com.vmware.vsphereautomation.lookup;

public class LookupServiceRegistrationInfo {

    private final String nodeId;
    private final String serviceType;
    private final String endpointUrl;
    private final String nodeName;

    public LookupServiceRegistrationInfo(String nodeId, String serviceType, String endpointUrl, String nodeName) {
        this.nodeId = nodeId;
        this.serviceType = serviceType;
        this.endpointUrl = endpointUrl;
        this.nodeName = nodeName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getEndpointUrl() {
        return endpointUrl;
    }

    public String getNodeName() {
        return nodeName;
    }
}
