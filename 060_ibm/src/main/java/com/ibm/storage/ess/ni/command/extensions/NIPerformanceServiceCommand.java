package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.commandagent.common.NIOwnership;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.lang.reflect.Method;

/**
 * Performance service calls are never split by resource; leader status alone decides.
 */
public class NIPerformanceServiceCommand extends NICommand {

    private static final Logger logger = NILoggerFactory
        .getLogger(NIPerformanceServiceCommand.class);

    private static final long serialVersionUID = 1L;

    /**
     * Extended command for PerformanceService invocation
     * 
     * @param method
     *            method to invoke
     * @param params
     *            parameters for the method specified
     */
    public NIPerformanceServiceCommand(Method method, Object[] params) {
        super(method, params);
    }

    public void applyOwnership(NIOwnership ownership) {
        reconstructParameters(false);

        // all methods go to the leader node
        resourcesOnNode = ownership.isLeaderNode();
        // A non-leader forwards the unchanged arguments to the peer and does not run the call
        // itself.
        if (!resourcesOnNode) {
            peerParams = params;
        }
    }
}
