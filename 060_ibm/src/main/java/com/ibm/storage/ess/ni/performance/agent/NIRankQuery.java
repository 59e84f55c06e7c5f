/*
 * Builds the command that asks a storage server for its ranks through the logical configuration
 * service. constructCommand looks up getRanks(NIESSID) on NILogicalConfigurationService by
 * reflection and wraps it in a NILogicalConfigCommand, with the inherited essID as its only
 * argument. It addresses the command to the given server with a return address naming this ESS
 * server and sets the performance sample flag. If the lookup fails, it logs the error and returns
 * null, so callers must handle a null command.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NILogicalConfigCommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.lang.reflect.Method;

/**
 * Implements a NIQuery subclass that fetches ranks
 * from ESS NI.
 * 
 */
public class NIRankQuery extends NIPerformanceQuery {

    private static final Logger         logger             = NILoggerFactory.getLogger(NIRankQuery.class);
    /**
     * Must name a public method of NILogicalConfigurationService that takes exactly one NIESSID,
     * or constructCommand returns null.
     */
    private static final String         METHOD_QUERY_RANKS = "getRanks";

    /**
     * Constructor for NIRankQuery
     * 
     * @param sr
     * @param essID
     */
    public NIRankQuery(NIMRCommandCommunicator sr, NIESSID essID) {
        super(sr, essID);

    }

    /**
     * Constructs a rank query by creating a NILogicalConfigCommand.
     * 
     * @param destServer
     * @return the command, or null if the service method is unavailable.
     * @throws Exception
     */
    @Override
    protected NICommand constructCommand(String destServer) throws Exception {
        
        NICommand cmdLogicalConfig;
        Method methodObj = null;
        Class logicalConfigClass = NILogicalConfigurationService.class;
        try {
            methodObj = logicalConfigClass.getMethod(METHOD_QUERY_RANKS, new Class[] { NIESSID.class });
        } catch (Exception e) {
            logger.throwable(e);
            logger.error("Service method unavailable");
            // Any lookup failure ends here with a logged null result instead of a thrown
            // exception.
            return null;
        }
        Object[] arg = { essID };
        
        cmdLogicalConfig = new NILogicalConfigCommand(methodObj, arg);
        cmdLogicalConfig.getAddress().setDestinationAddress(new NIMessageRouterAddress(1, destServer));
        cmdLogicalConfig.getAddress().setReturnAddress(new NIMessageRouterAddress(22,
                NIMessageRouterMetaData.getEssServerName()));
        // Set exactly as in the two performance sample queries, even though this is a logical
        // configuration request.
        cmdLogicalConfig.setPerformanceSampleQuery(true);
        
        return cmdLogicalConfig;

    }
}
