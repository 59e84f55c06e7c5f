/*
 * Builds the command that asks a storage server for volume-level performance samples.
 * constructCommand looks up queryLogicalVolumePerformanceForSamples(NIESSID) on
 * NIPerformanceService by reflection and wraps it, with the inherited essID as its one argument,
 * in a NIVolumePerformanceServiceCommand. It addresses the command to the given server, sets a
 * return address naming this ESS server, and flags it as a performance sample query. A failed
 * lookup is logged and gives null, which callers must check.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NIVolumePerformanceServiceCommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIPerformanceService;

import java.lang.reflect.Method;

/**
 * Implements a NIQuery subclass that fetches volume-level performance samples
 * from ESS NI.
 * 
 */
public class NIVolumePerformanceQuery extends NIPerformanceQuery {

    private static final Logger         logger             = NILoggerFactory.getLogger(NIVolumePerformanceQuery.class);
    /**
     * Must name a public method of NIPerformanceService that takes exactly one NIESSID; a mismatch
     * makes constructCommand return null.
     */
    private static final String         METHOD_QUERY_VOLUME_PERF = "queryLogicalVolumePerformanceForSamples";

    /**
     * Constructor for NIVolumePerformanceQuery
     * 
     * @param sr
     * @param essID
     */
    public NIVolumePerformanceQuery(NIMRCommandCommunicator sr, NIESSID essID) {
        super(sr, essID);

    }

    /**
     * Constructs a volume-level performance request.
     * 
     * @param destServer
     * @return the command, or null if the service method is unavailable.
     */
    @Override
    protected NICommand constructCommand(String destServer) throws Exception {

        NICommand cmdPerformance;
        Method methodObj = null;
        Class perfServClass = NIPerformanceService.class;
        try {
            methodObj = perfServClass.getMethod(METHOD_QUERY_VOLUME_PERF, new Class[] { NIESSID.class });
        } catch (Exception e) {
            logger.throwable(e);
            logger.error("Service method unavailable");
            // Returning null rather than rethrowing leaves it to the caller to skip sending.
            return null;
        }
        Object[] arg = { essID };

        // Uses a volume-specific command class, whereas the rank performance query wraps its
        // method in NIPerformanceServiceCommand.
        cmdPerformance = new NIVolumePerformanceServiceCommand(methodObj, arg);
        cmdPerformance.getAddress().setDestinationAddress(new NIMessageRouterAddress(1, destServer));
        cmdPerformance.getAddress().setReturnAddress(new NIMessageRouterAddress(22,
                NIMessageRouterMetaData.getEssServerName()));
        cmdPerformance.setPerformanceSampleQuery(true);

        return cmdPerformance;

    }
}
