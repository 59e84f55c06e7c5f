package com.ibm.tivoli.tsm.ve.vcloudsuite;

import com.ibm.tivoli.tsm.ve.vmware.LookupServiceHelper;
import com.vmware.vsphereautomation.lookup.RuntimeFaultFaultMsg;

import java.util.Map;

/**
 * Helpers for opening a vCloud Suite connection.
 */
public class VConnectionUtil {

    /**
     * The node id of the vCenter management server registered under the given instance name
     * (compared without case); InvalidMgmInstNameException when no node has that name.
     */
    public static String getvCenterMgmtServerNodeId(LookupServiceHelper lsServiceHelper, String vcMgmtServerHost)
            throws RuntimeFaultFaultMsg, InvalidMgmInstNameException {
        Map<String, String> nodes = lsServiceHelper.findMgmtNodes();
        for (Map.Entry<String, String> node : nodes.entrySet()) {
            if (node.getValue() != null && node.getValue().equalsIgnoreCase(vcMgmtServerHost)) {
                return node.getKey();
            }
        }
        throw new InvalidMgmInstNameException("vCenter Management Server instance name '" + vcMgmtServerHost
                + "' is not registered; registered: " + nodes.values());
    }
}
