package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.commandagent.common.NIOwnership;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.lang.reflect.Method;

/**
 * Routes logical configuration calls. Password changes go by cluster number, a fixed set of query
 * and volume methods go to both nodes, and everything else goes to the leader.
 */
public class NILogicalConfigCommand extends NICommand {

    private static final Logger logger = NILoggerFactory
        .getLogger(NILogicalConfigCommand.class);

    private static final long serialVersionUID = 1L;

    public static final String 
    METHOD_MODIFY_USER_ACCOUNT_PASSWORD = "changeRMPassword";
    public static final String 
    METHOD_QUERY_REPOSITORY_ALLOC = "queryExtentPoolRepositoryAlloc";
    public static final String 
    METHOD_QUERY_EXTENT_DESCRIPTORS = "queryExtentDescriptors";
    public static final String 
    METHOD_QUERY_SEFC_STORAGE = "getSefcStorage";
    public static final String 
    METHOD_CREATE_VOLUMES = "createVolumes";
    public static final String 
    METHOD_MODIFY_VOLUMES = "modifyVolumes";


    /**
     * Extended command for LogicalConfiguration invocation
     * 
     * @param method method to invoke
     * @param params parameters for the method specified
     */
    public NILogicalConfigCommand(Method method, Object[] params) {
        super(method, params);
    }

    /**
     * Extended command for LogicalConfiguration invocation
     * 
     * @param method method to invoke
     * @param params parameters for the method 
     * @param idempotent idempotency flag
     */
    public NILogicalConfigCommand(Method method, Object[] params, boolean idempotent) {
        super(method, params, idempotent);
    }

    public void applyOwnership(NIOwnership ownership) {
        reconstructParameters(false);

        if (methodName.equals(METHOD_MODIFY_USER_ACCOUNT_PASSWORD)) {
            // The fourth argument must be a non-null Integer cluster number. 2 means both
            // clusters; 0 and 1 are matched against this node's server number.
            int clusterNumber = (Integer) params[3];
            if (clusterNumber == 2) {
                resourcesOnNode = true;
                // Runs here, and the peer gets the same arguments.
                peerParams = params;
            } else if ((clusterNumber == 0) && (NIAgentCache.CACHE.getServerNum() == 0)) {
                resourcesOnNode = true;
            } else if ((clusterNumber == 1) && (NIAgentCache.CACHE.getServerNum() == 1)) {
                resourcesOnNode = true;
            } else {
                // A number naming the other server, or any value outside 0 to 2, goes to the peer
                // only.
                resourcesOnNode = false;
                peerParams = params;
            }
        } else if (methodName.equals(METHOD_QUERY_REPOSITORY_ALLOC)
            || methodName.equals(METHOD_QUERY_EXTENT_DESCRIPTORS)
            || methodName.equals(METHOD_QUERY_SEFC_STORAGE)
            || methodName.equals(METHOD_CREATE_VOLUMES)
            || methodName.equals(METHOD_MODIFY_VOLUMES)) {
            // these methods run on this node and are also sent to the peer
            resourcesOnNode = true;
            peerParams = params;
        } else {
            // all other methods go to the leader
            resourcesOnNode = ownership.isLeaderNode();
            if (!resourcesOnNode) {
                peerParams = params;
            }
        }
    }
}
