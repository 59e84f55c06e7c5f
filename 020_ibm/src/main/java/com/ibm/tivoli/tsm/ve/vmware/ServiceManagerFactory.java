package com.ibm.tivoli.tsm.ve.vmware;

import com.ibm.tivoli.tsm.ve.vcloudsuite.InvalidMgmNodeIDException;
import com.ibm.tivoli.tsm.ve.vcloudsuite.MgmServerConnectionException;
import com.vmware.vim25.InvalidLocaleFaultMsg;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vsphereautomation.lookup.RuntimeFaultFaultMsg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one connected service manager per vCenter management node.
 */
public class ServiceManagerFactory {

    private static final Map<String, ServiceManager> serviceManagers = new ConcurrentHashMap<String, ServiceManager>();

    /**
     * The node's service manager; a new one is connected when the node has none.
     */
    public static synchronized ServiceManager getServiceManager(PlatformServiceController platformServiceController,
            String nodeId) throws RuntimeFaultFaultMsg, com.vmware.vim25.RuntimeFaultFaultMsg, InvalidLocaleFaultMsg,
            InvalidLoginFaultMsg, InvalidMgmNodeIDException, MgmServerConnectionException {
        ServiceManager serviceManager = serviceManagers.get(nodeId);
        if (serviceManager == null) {
            serviceManager = new ServiceManager(platformServiceController, nodeId);
            serviceManager.connect();
            serviceManagers.put(nodeId, serviceManager);
        }
        return serviceManager;
    }

    /** Disconnects and forgets the node's service manager. */
    public static synchronized void disconnectNode(String nodeId) {
        ServiceManager serviceManager = serviceManagers.remove(nodeId);
        if (serviceManager != null) {
            serviceManager.disconnect();
        }
    }

    /** True when the node has a service manager whose web services session is live. */
    public static boolean connected(String nodeId) throws Exception {
        ServiceManager serviceManager = (nodeId == null) ? null : serviceManagers.get(nodeId);
        return serviceManager != null && serviceManager.connected();
    }
}
