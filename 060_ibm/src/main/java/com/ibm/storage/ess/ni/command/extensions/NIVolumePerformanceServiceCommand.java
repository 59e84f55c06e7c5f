/*
 * Routes volume performance requests so each one runs on the receiving node and is also sent to
 * the peer with the same arguments.
 */
package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.commandagent.common.NIOwnership;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.lang.reflect.Method;

public class NIVolumePerformanceServiceCommand extends NICommand {

    private static final Logger logger = NILoggerFactory
        .getLogger(NIVolumePerformanceServiceCommand.class);

    private static final long serialVersionUID = 1L;

    /**
     * Extended command for VolumePerformanceService invocation
     * 
     * @param method
     *            method to invoke
     * @param params
     *            parameters for the method specified
     */
    public NIVolumePerformanceServiceCommand(Method method, Object[] params) {
        super(method, params);
    }

    public void applyOwnership(NIOwnership ownership) {
        reconstructParameters(false);
        // Ownership is ignored, so this node always claims the work, and peerParams is the same
        // array as params, so a change to one shows in the other.
        resourcesOnNode = true;
        peerParams = params;
    }
}
