/*
 * Builds the command that asks a storage server for rank-level performance samples.
 * constructCommand looks up queryRankPerformance(NIESSID) on NIPerformanceService by reflection
 * and wraps it in a NIPerformanceServiceCommand, with the inherited essID as its single argument.
 * It then addresses the command to the given server, sets a return address naming this ESS server,
 * and marks it as a performance sample query. If the lookup fails, it logs the error and returns
 * null, so callers must check for null before sending.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NIPerformanceServiceCommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIPerformanceService;

import java.lang.reflect.Method;

/**
 * Implements a NIQuery subclass that fetches rank-level performance samples
 * from ESS NI.
 * 
 */
public class NIRankPerformanceQuery extends NIPerformanceQuery {

    private static final Logger         logger             = NILoggerFactory.getLogger(NIRankPerformanceQuery.class);
    /**
     * Must name a public method of NIPerformanceService that takes exactly one NIESSID; otherwise
     * getMethod fails and constructCommand returns null.
     */
    private static final String         METHOD_QUERY_RANK_PERF = "queryRankPerformance";

    /**
     * Constructor for NIRankPerformanceQuery
     * 
     * @param sr
     * @param essID
     */
    public NIRankPerformanceQuery(NIMRCommandCommunicator sr, NIESSID essID) {
        super(sr, essID);

    }

    /**
     * Constructs a rank-level performance request.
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
            methodObj = perfServClass.getMethod(METHOD_QUERY_RANK_PERF, new Class[] { NIESSID.class });
        } catch (Exception e) {
            logger.throwable(e);
            logger.error("Service method unavailable");
            // Returns null instead of rethrowing, so a missing service method yields no command
            // rather than an exception for the caller.
            return null;
        }
        // Order and type must match the single NIESSID parameter of the looked-up method.
        Object[] arg = { essID };

        cmdPerformance = new NIPerformanceServiceCommand(methodObj, arg);
        cmdPerformance.getAddress().setDestinationAddress(new NIMessageRouterAddress(1, destServer));
        cmdPerformance.getAddress().setReturnAddress(new NIMessageRouterAddress(22,
                NIMessageRouterMetaData.getEssServerName()));
        cmdPerformance.setPerformanceSampleQuery(true);

        return cmdPerformance;

    }
}
