package com.ibm.tivoli.tsm.ve.vmware;

import com.vmware.vsphereautomation.lookup.LookupServiceRegistrationInfo;
import com.vmware.vsphereautomation.lookup.LsPortType;
import com.vmware.vsphereautomation.lookup.LsService;
import com.vmware.vsphereautomation.lookup.RuntimeFaultFaultMsg;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.ws.BindingProvider;

/**
 * Finds the services registered with a platform services controller's lookup service: its single
 * sign-on service and, for each vCenter management node, the node's name and its vAPI and web
 * services endpoints.
 */
public class LookupServiceHelper {

    private static final String SSO_STS_TYPE = "cs.identity";
    private static final String VIM_TYPE = "vcenterserver";
    private static final String VAPI_TYPE = "cs.vapi";

    private final LsPortType lsPort;

    public LookupServiceHelper(String lookupServiceUrl) {
        lsPort = new LsService().getLsPort();
        ((BindingProvider) lsPort).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, lookupServiceUrl);
    }

    /** The URL of the single sign-on security token service, or null when none is registered. */
    public String findSsoUrl() throws RuntimeFaultFaultMsg {
        for (LookupServiceRegistrationInfo info : lsPort.list(SSO_STS_TYPE)) {
            return info.getEndpointUrl();
        }
        return null;
    }

    /** Node id and instance name of each vCenter management node. */
    public Map<String, String> findMgmtNodes() throws RuntimeFaultFaultMsg {
        Map<String, String> nodes = new LinkedHashMap<String, String>();
        for (LookupServiceRegistrationInfo info : lsPort.list(VIM_TYPE)) {
            nodes.put(info.getNodeId(), info.getNodeName());
        }
        return nodes;
    }

    /** The instance name of the management node, or null when there is no such node. */
    public String getMgmtNodeInstanceName(String nodeId) throws RuntimeFaultFaultMsg {
        return findMgmtNodes().get(nodeId);
    }

    public String findVapiUrl(String nodeId) throws RuntimeFaultFaultMsg {
        return findUrl(VAPI_TYPE, nodeId);
    }

    public String findVimUrl(String nodeId) throws RuntimeFaultFaultMsg {
        return findUrl(VIM_TYPE, nodeId);
    }

    private String findUrl(String serviceType, String nodeId) throws RuntimeFaultFaultMsg {
        for (LookupServiceRegistrationInfo info : lsPort.list(serviceType)) {
            if (nodeId.equals(info.getNodeId())) {
                return info.getEndpointUrl();
            }
        }
        return null;
    }
}
